/*
 * Profile screen for the logged-in user: it reads the login JSON kept by UserSession, shows name,
 * nickname, signature, sex and avatar, and lets the editable items be changed. Nickname, signature
 * and sex are edited in other screens started for a result, and onActivityResult turns each result
 * into a key/value call to presenter.updateUserInfo. The presenter's reply arrives in
 * onModifyResult, which patches the label and the cached LoginModel when retCode is 0. The avatar
 * goes through CropImage, an OSS upload and then the same presenter call with the returned URL,
 * and changes are announced by posting a FlagHolder on RxBus.
 */
package com.mivirel.device.ui.mine.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.helper.SexParser;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.helper.UserSession;
import com.mivirel.device.contract.mineinfo.MineInfoView;
import com.mivirel.device.data.FlagHolder;
import com.mivirel.device.remote.BaseRemote;
import com.mivirel.device.fragment.ImageLoaderProvider;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.LoginModel;
import com.mivirel.device.models.UserModel;
import com.mivirel.device.presenter.UserInfoUpdatePresenter;
import com.mivirel.device.utils.oss.AliYunOssUtils;
import com.mivirel.device.utils.oss.OssUploadCallback;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class MineInfoActivity extends BaseAppCompatActivity<UserInfoUpdatePresenter,BaseRemote> implements View.OnClickListener, MineInfoView {

    @Bind(R.id.tv_username)
    TextView userNameTv;
    @Bind(R.id.tv_sex)
    TextView sexTv;
    @Bind(R.id.tv_signture)
    TextView signatureTv;
    @Bind(R.id.img_face)
    ImageView faceImg;
    @Bind(R.id.tv_nickname)
    TextView nicknameTv;


    /**
     * Request codes for the edit screens; onActivityResult switches on them alongside the
     * CropImage codes, so each must differ from those and from each other.
     */
    private final int signatureRequestCode = 10001;
    private final int nicknameRequestCode = 10002;
    private final int sexRequestCode = 10003;

    /**
     * Keys passed to presenter.updateUserInfo; onModifyResult switches on the same strings to
     * decide which label and UserModel field to patch.
     */
    private static final String KEY_NICKNAME = "nickName";
    private static final String KEY_SIGNATURE = "signature";
    private static final String KEY_HEADIMG_URL = "headimgUrl";
    private static final String KEY_SEX = "sex";

    /**
     * Uploads the cropped avatar at filePath to OSS while a loading indicator shows; a failure
     * only hides it and toasts a network error. On success the URL is first written into the
     * session's LoginModel, then a worker thread waits 1500 ms and hops to the UI thread to finish
     * the update.
     */
    private void uploadHeadImage(final String filePath) {
        showLoading(getString(R.string.loading));

        AliYunOssUtils.getInstance(MineInfoActivity.this).upload(filePath, new OssUploadCallback() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                hideLoading();
                ToastUtils.show(getString(R.string.network_anomaly));
            }

            @Override
            public void onSuccess(final String url) {
                String userJson = UserSession.getInstance().getLoginInfo();
                LoginModel loginModel = new Gson().fromJson(userJson, LoginModel.class);
                // Gson returns null when no login JSON is stored; the local write is then skipped,
                // but the URL is still sent to the presenter below.
                if (loginModel != null) {
                    loginModel.getUserInfo().setHeadimgUrl(url);
                    UserSession.getInstance().saveLoginInfo(loginModel);
                }

                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                        }

                        // The image view and loading indicator must be touched on the main thread,
                        // not on this worker thread.
                        MineInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();

                                presenter.updateUserInfo(KEY_HEADIMG_URL, url);

                                ImageLoaderProvider.getImageLoader().displayUrl(MineInfoActivity.this, faceImg, url);

                                RxBus.getInstance().post(new FlagHolder());

                            }
                        });

                    }
                }.start();

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }


    /**
     * Only a retCode of 0 updates the labels and the stored login; any other code leaves both
     * unchanged, yet the FlagHolder is posted and the server message toasted either way. A key
     * outside the three cases changes no label, but the login model is still saved again.
     */
    @Override
    public void onModifyResult(BaseModel baseModel, String key, String value) {
        if (baseModel.getRetCode() == 0) {

            //本地更新
            String userJson = UserSession.getInstance().getLoginInfo();
            LoginModel loginModel = new Gson().fromJson(userJson, LoginModel.class);
            UserModel userModel = loginModel.getUserInfo();

            switch (key) {
                case KEY_NICKNAME:
                    nicknameTv.setText(value);
                    userModel.setNickName(value);
                    break;
                case KEY_SIGNATURE:
                    signatureTv.setText(value);
                    userModel.setSignature(value);
                    break;
                case KEY_SEX:
                    // A parsed value of 1 shows the man label; any other number, 0 included, shows
                    // the woman label, and the number is stored as it is.
                    int sex = SexParser.toInt(value);
                    if (sex == 1) {
                        sexTv.setText(getString(R.string.man));
                    } else {
                        sexTv.setText(getString(R.string.woman));
                    }
                    userModel.setSex(sex);
                    break;
            }

            loginModel.setUserInfo(userModel);

            UserSession.getInstance().saveLoginInfo(loginModel);

        }

        RxBus.getInstance().post(new FlagHolder());

        ToastUtils.show(baseModel.getRetMsg(), new Object[0]);
    }


    @Override
    protected void initView() {

        setClickListeners(new int[]{R.id.btn_back, R.id.ll_nickname, R.id.ll_signature, R.id.ll_face, R.id.ll_sex});
    }

    @Override
    protected void initData() {
        setActionTitle(R.string.mine_info);

        initToolbar();
        setToolbarNavigation();

        presenter.reload();
    }

    /**
     * Fills all five views from the stored login JSON and does nothing when none is stored. Sex
     * codes 1 and 2 map to fixed male and female text; any other code, such as 0, leaves the label
     * empty, which onClick later treats as 2.
     */
    @Override
    public void showUserInfo() {
        String userJson = UserSession.getInstance().getLoginInfo();
        LoginModel loginModel = new Gson().fromJson(userJson, LoginModel.class);
        if (loginModel != null) {
            ImageLoaderProvider.getImageLoader().displayUrl(this, faceImg, loginModel.getUserInfo().getHeadimgUrl());

            String sex = "";
            int sexType = loginModel.getUserInfo().getSex();
            if (sexType == 1) {
                sex = "男";
            } else if (sexType == 2) {
                sex = "女";
            }
            sexTv.setText(sex);

            userNameTv.setText(loginModel.getUserInfo().getUserName());
            signatureTv.setText(loginModel.getUserInfo().getSignature());

            nicknameTv.setText(loginModel.getUserInfo().getNickName());

        }
    }

    /**
     * Only RESULT_OK results are handled; a cancelled editor or crop changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    // The path handed to uploadHeadImage comes from e() on the crop result, and
                    // f() is then called on a second result object read from the same intent.
                    uploadHeadImage(CropImage.getActivityResult(data).e().getPath());
                    CropImage.getActivityResult(data).f();
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE:
                    CropImage.getActivityResult(data).f();
                    break;
                case signatureRequestCode:
                    String newSignature = data.getStringExtra("content");
                    // Empty text sends no request. The signature label is set before the server
                    // answers, while the nickname label below waits for onModifyResult.
                    if (!TextUtils.isEmpty(newSignature)) {
                        signatureTv.setText(newSignature);
                        presenter.updateUserInfo(KEY_SIGNATURE, newSignature);
                    }
                    break;
                case nicknameRequestCode:
                    String newNickname = data.getStringExtra("content");
                    if (!TextUtils.isEmpty(newNickname)) {
                        presenter.updateUserInfo(KEY_NICKNAME, newNickname);
                    }

                    break;
                case sexRequestCode:
                    // A missing extra becomes 0 and is still sent, as the string "0".
                    int sex = data.getIntExtra("sex", 0);

                    presenter.updateUserInfo(KEY_SEX, String.valueOf(sex));

                    break;
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.ll_nickname:
                // Editors get the trimmed current text plus a field name, and reply with a
                // "content" extra that onActivityResult reads.
                Navigator.openEditForResult(this, nicknameTv.getText().toString().trim(), nicknameRequestCode, "nickName");

                break;
            case R.id.ll_signature:
                Navigator.openEditForResult(this, signatureTv.getText().toString().trim(), signatureRequestCode, "signature");
                break;
            case R.id.ll_face:
                CropImage.activity().setGuidelines(CropImageView.Guidelines.OFF).start(this);

                break;
            case R.id.ll_sex:

                // The preselected sex is read back from the label: exactly the man string gives 1,
                // and anything else, including an empty label, gives 2.
                Navigator.openSexSelectForResult(this, sexTv.getText().toString().trim().equals(getString(R.string.man)) ? 1 : 2, sexRequestCode);

                break;
        }
    }

}
