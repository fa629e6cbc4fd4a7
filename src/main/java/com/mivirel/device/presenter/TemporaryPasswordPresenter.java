/*
 * Lets the user pick a validity period, fetch a temporary password for it, and type a password
 * into a dialog. The picker turns the chosen row into a label and a number of seconds for the
 * view, which can pass those seconds to requestTemporaryPassword. The result comes back through
 * onPasswordResult, and typed passwords go to sendPassword. timeOptions is the only state and is
 * rebuilt on every picker call.
 */
package com.mivirel.device.presenter;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.contract.TemporaryPasswordContract;
import com.mivirel.device.models.TemporaryPasswordModel;
import com.mivirel.device.utils.TimeWindowUtils;
import com.mivirel.device.widget.myDialog.ActionPasswordInputDialog;

import java.util.ArrayList;
import java.util.List;

public class TemporaryPasswordPresenter extends TemporaryPasswordContract.BaseTemporaryPasswordPresenter {
    /**
     * Both showTimePicker overloads share this list, and its order must match the index cases in
     * the selection switch.
     */
    private List<String> timeOptions = new ArrayList<>();

    @Override
    public void showTimePicker(Activity activity) {
        // Clearing first keeps repeated calls from adding the ten labels again.
        timeOptions.clear();
        timeOptions.add("15分钟");
        timeOptions.add("30分钟");
        timeOptions.add("1小时");
        timeOptions.add("3小时");
        timeOptions.add("6小时");
        timeOptions.add("12小时");
        timeOptions.add("24小时");
        timeOptions.add("48小时");
        timeOptions.add("一周");
        timeOptions.add("一个月");
        showTimePicker(activity, timeOptions);
    }

    private void showTimePicker(Activity activity, final List<String> options) {
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the selected row index, and both the label and the seconds below
                // come from it. For example, row 2 gives 60*60 = 3600 seconds.
                String time = options.get(options1);
                // validity period in seconds
                int refTime = 0;
                switch (options1) {
                    case 0:
                        refTime = 15*60;
                        break;
                    case 1:
                        refTime = 30*60;
                        break;
                    case 2:
                        refTime = 60*60;
                        break;
                    case 3:
                        refTime = 3*60*60;
                        break;
                    case 4:
                        refTime = 6*60*60;
                        break;
                    case 5:
                        refTime = 12*60*60;
                        break;
                    case 6:
                        refTime = 24*60*60;
                        break;
                    case 7:
                        refTime = 2*24*60*60;
                        break;
                    case 8:
                        refTime = 7*24*60*60;
                        break;
                    case 9:
                        refTime = 30*24*60*60;
                        break;
                }
                view.onValidTimeSelected(time, refTime);
            }
        }).build();
        optionsPickerView.setPicker(options);
        // Preselects row 2, so an untouched picker starts at the 3600-second entry.
        optionsPickerView.setSelectOptions(2);
        optionsPickerView.show();
    }

    public void requestTemporaryPassword(final boolean offset, int refTime, String key, String decMac) {
        showLoading(App.getInstance().getString(R.string.requesting));

        JSONObject jsonObject = new JSONObject();
        // useOffset is 1 only when offset is true and TimeWindowUtils.isInCurrentWindow(refTime)
        // returns true; every other case sends 0.
        if (offset) {
            boolean inCurrentWindow = TimeWindowUtils.isInCurrentWindow(refTime);
            if (inCurrentWindow) {
                jsonObject.put("useOffset", 1);
            } else {
                jsonObject.put("useOffset", 0);
            }
        }  else {
            jsonObject.put("useOffset", 0);
        }
        jsonObject.put("token", App.token);
        jsonObject.put("refTime", refTime);
        jsonObject.put("key", key);
        jsonObject.put("decMac", decMac);
        requestManager.add(api.queryTemporaryPassword(jsonObject)
                .subscribe(new ApiSubscriber<TemporaryPasswordModel>() {
                    @Override
                    public void onSuccess(TemporaryPasswordModel model) {
                        hideLoading();
                        if (model.getRetCode()==0) {
                            // The view gets the caller's offset flag, not the computed useOffset,
                            // so the two can differ from what the server was told.
                            view.onPasswordResult(offset, model);
                        } else {
                            // Failure messages here go through ToastUtils rather than the view.
                            ToastUtils.show(model.getRetMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                })
        );
    }

    @Override
    public void showPasswordInput(Activity activity) {
        final ActionPasswordInputDialog dialog = new ActionPasswordInputDialog(activity)
                .init()
                .setCancelable(true);
        dialog.setOnInputListener(new ActionPasswordInputDialog.OnPasswordInputListener() {
            @Override
            public void onInput(String password) {
                // The password is forwarded before the dialog is dismissed. The dialog is final so
                // the listener can close it.
                view.sendPassword(password);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
