package com.mivirel.device.utils.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mivirel.device.ServerConfig;

import java.io.File;

/**
 * 阿里云OSS上传（头像）
 */
public class AliYunOssUtils {

    private final Context context;

    private AliYunOssUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AliYunOssUtils getInstance(Context context) {
        return new AliYunOssUtils(context);
    }

    /**
     * 上传文件，成功时回调文件的访问地址（ossEndpoint + 文件名）
     */
    public void upload(String filePath, final OssUploadCallback callback) {
        ClientConfiguration conf = new ClientConfiguration();
        // endpoint为IP地址时，SDK以此作为Host请求头
        conf.setIpWithHeader(Uri.parse(ServerConfig.ossEndpoint).getAuthority());
        OSS oss = new OSSClient(context, ServerConfig.ossEndpoint,
                new OSSPlainTextAKSKCredentialProvider(ServerConfig.ossAccessKeyId, ServerConfig.ossAccessKeySecret), conf);
        final String objectKey = "head/" + System.currentTimeMillis() + "_" + new File(filePath).getName();
        PutObjectRequest request = new PutObjectRequest(ServerConfig.ossBucket, objectKey, filePath);
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onSuccess(ServerConfig.ossEndpoint + objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(request, clientException, serviceException);
            }
        });
    }
}
