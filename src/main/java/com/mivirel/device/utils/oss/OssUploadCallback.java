package com.mivirel.device.utils.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * OSS上传回调（在上传线程中回调）
 */
public interface OssUploadCallback {

    void onSuccess(String url);

    void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
}
