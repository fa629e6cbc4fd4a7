/*
 * Shows a QR code built from a share key fetched from the server. initData sets the title, starts
 * requestShareKey and fills in the explanation text. The request sends App.token to getAllShares
 * while a loading indicator is shown. A reply with retCode 0 has its key drawn by showQrCode into
 * the image view.
 */
package com.mivirel.device.ui.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.models.ShareAllModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ShareAllDeviceActivity extends BaseAppCompatActivity {

    @Bind(R.id.img_zxing)
    ImageView zxingImg;
    @Bind(R.id.tv_notice)
    TextView noticeTv;

    private void showQrCode(String key) {
        // Encodes the fixed prefix, a bar and the key as a 400 by 400 bitmap with the share icon
        // passed as its logo; for example, key abc gives share_all_device_code|abc.
        Bitmap generateBitmap = CodeUtils.createImage("share_all_device_code|" + key, 400, 400,
                BitmapFactory.decodeResource(getResources(), DeviceViewUtils.getShareIconRes()));

        zxingImg.setImageBitmap(generateBitmap);
    }

    private void requestShareKey() {
        showLoading(getString(R.string.requesting));
        JSONObject data = new JSONObject();
        data.put("token", App.token);
        addSubscription(RequestFactory.getPrimaryService()
                .getAllShares(RequestFactory.buildRequest(35, data))
                .compose(RxSchedulers.<ShareAllModel>getTransformer())
                .subscribe(new ApiSubscriber<ShareAllModel>() {

                    @Override
                    public void onError(Throwable e) {
                        // Lets the base subscriber handle the error first, then removes the
                        // loading indicator.
                        super.onError(e);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(ShareAllModel shareAllModel) {
                        hideLoading();
                        // The loading indicator is hidden for every reply, but only retCode 0
                        // draws a code; any other code leaves the image view unchanged.
                        if (shareAllModel.getRetCode() == 0) {
                            showQrCode(shareAllModel.getKey());
                        }
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_all_device;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
    }

    @Override
    protected void initData() {
        setActionTitle(R.string.share_all_device);
        requestShareKey();
        noticeTv.setText(DeviceViewUtils.getShareExplanation());
    }
}
