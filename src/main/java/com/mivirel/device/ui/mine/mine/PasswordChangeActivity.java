/*
 * Password change form: onClick validates the old, new and repeated passwords, then
 * submitPasswordChange posts the old and new values with the session token as request type 18. A
 * retCode of 0 finishes the screen, and the server message is toasted for every reply.
 */
package com.mivirel.device.ui.mine.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.models.BaseModel;

public class PasswordChangeActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @Bind(R.id.et_old_password)
    EditText oldPwdEt;
    @Bind(R.id.et_new_password)
    EditText newPwdEt;
    @Bind(R.id.et_new_password_again)
    EditText newPwdAgainEt;

    /**
     * The loading indicator is hidden in onSuccess and onError; onCompleted only calls through to
     * the base subscriber.
     */
    private void submitPasswordChange(String oldPassword, String newPassword) {
        showLoading(getString(R.string.modifying));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("oldPwd", oldPassword);
        jsonObject.put("newPwd", newPassword);

        addSubscription(RequestFactory.getPrimaryService().changePassword(RequestFactory.buildRequest(18, jsonObject))
                .compose(RxSchedulers.getTransformer())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        hideLoading();


                        if (data.getRetCode() == 0) {
                            PasswordChangeActivity.this.finish();
                        }

                        ToastUtils.show(data.getRetMsg(), new Object[0]);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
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
    protected int getLayoutId() {
        return R.layout.activity_password_change;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();

        // Only tv_sure feeds onClick.
        setClickListeners(new int[]{R.id.tv_sure});

    }

    @Override
    protected void initData() {
        setActionTitle(getString(R.string.reset_password));
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: old empty, old
     * length, new empty, new length, confirm empty, then confirm equal to new.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Values are trimmed, so surrounding spaces are neither counted in the length
                // checks nor sent.
                String oldPassword = oldPwdEt.getText().toString().trim();
                String newPassword = newPwdEt.getText().toString().trim();
                String confirmPassword = newPwdAgainEt.getText().toString().trim();

                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.show(getString(R.string.old_password_null), new Object[0]);
                    return;
                }
                // Lengths from 6 to 16 inclusive pass: "12345" (5) fails, a 6- or 16-character
                // value passes, and 17 characters fail.
                if (oldPassword.length() < 6 || oldPassword.length() > 16) {
                    ToastUtils.show(getString(R.string.password_length_illegal), new Object[0]);
                    return;
                }

                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.show(getString(R.string.new_password_null), new Object[0]);
                    return;
                }

                if (newPassword.length() < 6 || newPassword.length() > 16) {
                    ToastUtils.show(getString(R.string.password_length_illegal), new Object[0]);
                    return;
                }

                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtils.show(getString(R.string.sure_password_null), new Object[0]);
                    return;
                }
                // Only the new and repeated values are compared; a new password equal to the old
                // one is not rejected here.
                if (!newPassword.equals(confirmPassword)) {
                    ToastUtils.show(getString(R.string.password_is_not_equals_old_password),new Object[0]);
                    return;
                }

                submitPasswordChange(oldPassword, newPassword);

                break;
            default:
                break;
        }
    }
}
