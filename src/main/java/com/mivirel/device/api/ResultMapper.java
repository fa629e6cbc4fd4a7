/*
 * Unwraps a BaseResult into its data for an Rx map step. Any code other than 200, or null data,
 * becomes an ApiException.
 */
package com.mivirel.device.api;

import android.text.TextUtils;

import com.mivirel.device.App;
import com.mivirel.device.Navigator;
import com.mivirel.device.models.BaseResult;

import rx.functions.Func1;

public class ResultMapper<T> implements Func1<BaseResult<T>, T> {
    @Override public T call(BaseResult<T> result) {
        return extractData(result);
    }

    public T extractData(BaseResult<T> result) {

        // A 401 logs the user out but does not return here, so it still reaches the non-200 check
        // below and throws.
        if (result.getCode() == 401){
            Navigator.logout(App.application);
        }

        T data = result.getData();

        if (200 != result.getCode()) {
            // Defaults to an empty string, so the exception message is never null.
            String message = "";
            if (!TextUtils.isEmpty(result.getMessage())) {
                message = result.getMessage();
            }
            throw new ApiException(message);

        }

        if (data == null) {
            throw new ApiException("数据为空");
        }

        return data;
    }
}
