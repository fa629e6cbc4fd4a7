/*
 * Screen for changing the account's mobile number with an SMS check code. Tapping the code view
 * validates the number and calls sendCode; a reply with retCode 0 starts a countdown that disables
 * that view and sets codeSent. Tapping sure then requires codeSent plus a non-empty number and
 * code before submitMobileChange sends them with the session token, finishing the screen on
 * retCode 0. The Timer behind the countdown is cancelled on toolbar back and in onDestroy.
 */
package com.mivirel.device.ui.mine.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.helper.ActivityHelper;
import com.mivirel.device.base.helper.PhoneUtils;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.models.BaseModel;

import java.util.Timer;
import java.util.TimerTask;

public class MobileChangeActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @Bind(R.id.et_mobile)
    EditText mobileEt;
    @Bind(R.id.et_code)
    EditText codeEt;
    @Bind(R.id.tv_mobile)
    TextView mobileTv;
    @Bind(R.id.tv_code)
    TextView codeTv;
    @Bind(R.id.tv_code_time)
    TextView checkCodeTv;

    /**
     * Null until the first successful code request; stopCountDown checks for that.
     */
    private Timer countDownTimer = null;
    /**
     * Set only in startCountDown and never cleared, so once one code has been sent, later submits
     * pass this gate even after the countdown ends.
     */
    private boolean codeSent = false;

    /**
     * Posts request type 20 with token, mobile and verCode. The loading indicator is hidden in
     * onSuccess and onError; every server reply is toasted, and only retCode 0 closes the screen.
     */
    private void submitMobileChange(String mobile, String checkCode) {
        showLoading(getString(R.string.modifying));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("mobile", mobile);
        jsonObject.put("verCode", checkCode);

        addSubscription(RequestFactory.getPrimaryService().changeMobile(
                RequestFactory.buildRequest(20, jsonObject))
                .compose(RxSchedulers.getTransformer())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        hideLoading();
                        ToastUtils.show(data.getRetMsg(), new Object[0]);

                        if (data.getRetCode() == 0) {
                            MobileChangeActivity.this.finish();
                        }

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

    /**
     * Requests an SMS code (type 15, smsType 2) for phone, and here the loading indicator is
     * hidden in onCompleted rather than onSuccess. The number is not kept, so the submit step
     * rereads mobileEt and may send a different one.
     */
    private void sendCode(String phone) {
        showLoading(getString(R.string.sending));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        jsonObject.put("smsType", 2);

        addSubscription(RequestFactory.getPrimaryService().sendSmsCode(RequestFactory.buildRequest(15, jsonObject))
                .compose(RxSchedulers.getTransformer())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        if (data.getRetCode() == 0) {
                            startCountDown();
                        }

                        ToastUtils.show(data.getRetMsg(), new Object[0]);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_change;
    }

    @Override
    protected void initView() {
        initToolbar();

        setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ActivityHelper.hideKeyboard(MobileChangeActivity.this);
                // Stopping first keeps the Timer thread from posting to views after finish.
                stopCountDown();

                MobileChangeActivity.this.finish();
            }
        });

        setClickListeners(new int[]{R.id.tv_code_time, R.id.tv_sure});

        setIconText(mobileTv, "\ue679");

        setIconText(codeTv, "\ue61a");
    }

    @Override
    protected void initData() {
        setActionTitle(getString(R.string.modify_mobile));
    }

    /**
     * Ticks on the Timer's own thread every 1000 ms, starting at once, and posts each update to
     * checkCodeTv so the view changes on the UI thread. Trace: the first tick takes countdown from
     * 60 to 59 and shows 59 with a seconds suffix; the 60th tick reaches 0, re-enables the view,
     * restores the get_code text and cancels the Timer.
     */
    public void startCountDown() {
        codeSent = true;

        checkCodeTv.setEnabled(false);

        countDownTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            int countdown = 60;

            @Override
            public void run() {
                --countdown;

                checkCodeTv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown <= 0) {
                            checkCodeTv.setEnabled(true);
                            checkCodeTv.setText(getString(R.string.get_code));

                            stopCountDown();
                        } else {
                            String time = String.format("%d秒", countdown);
                            checkCodeTv.setText(time);
                        }
                    }
                });
            }
        };

        countDownTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Timer.cancel may be called more than once without effect, so back navigation and onDestroy
     * can both call this; the field itself is not reset.
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCountDown();
    }

    /**
     * The code request checks for an empty number and then the PhoneUtils format; submit checks
     * codeSent, then an empty mobile, then an empty code. Each failure shows a toast and returns.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code_time:
                String phone = mobileEt.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong(App.application.getString(R.string.phone_number_null), new Object[0]);
                    return;
                }

                if (!PhoneUtils.isPhoneNumber(phone)) {
                    ToastUtils.showLong(getString(R.string.mobile_illegal), new Object[0]);
                    return;
                }
                sendCode(phone);
                break;

            case R.id.tv_sure:
                if (!codeSent){
                    ToastUtils.show(getString(R.string.send_check_code_illegal),new Object[0]);
                    return;
                }
                String mobile = mobileEt.getText().toString().trim();
                String checkCode = codeEt.getText().toString().trim();

                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(getString(R.string.mobile_null), new Object[0]);
                    return;
                }

                if (TextUtils.isEmpty(checkCode)) {
                    ToastUtils.show(getString(R.string.check_code_null), new Object[0]);
                    return;
                }

                submitMobileChange(mobile, checkCode);

                break;

            default:
                break;
        }
    }
}
