/*
 * Password-reset screen: tapping the code label asks the presenter to send a code for the trimmed
 * phone number, and confirming passes the trimmed phone, code, both passwords and whether a code
 * was sent. startCountdown and onResetSuccess are the ResetPasswordView callbacks. The countdown
 * disables the code label for 60 seconds, updates its text each second and enables it again at
 * zero. The timer is cancelled on success and on destroy.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.contract.user.ResetPasswordView;
import com.mivirel.device.remote.DeviceOpsRemote;
import com.mivirel.device.presenter.ResetPasswordPresenter;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends BaseAppCompatActivity<ResetPasswordPresenter, DeviceOpsRemote> implements View
        .OnClickListener, ResetPasswordView {

    @Bind(R.id.tv_mobile)
    TextView mobileTextView;

    @Bind(R.id.tv_code)
    TextView codeTextView;

    @Bind(R.id.tv_code_time)
    TextView checkCodeTextView;

    @Bind(R.id.et_phone)
    EditText phoneEditText;

    @Bind(R.id.et_code)
    EditText codeEditText;

    @Bind(R.id.et_new_password)
    EditText newPasswordEditText;

    @Bind(R.id.et_new_password_again)
    EditText newPasswordAgainEditText;


    // Countdown
    private Timer countdownTimer = null;
    /**
     * Set to true on the first startCountdown and stays true after the countdown ends; it is sent
     * with each reset request.
     */
    private boolean isCodeSent = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        setClickListeners(R.id.tv_code_time, R.id.tv_sure);

        setIconText(mobileTextView, "\ue679");
        setIconText(codeTextView, "\ue61a");
    }

    @Override
    protected void initData() {
        setActionTitle(R.string.forget_password);
    }


    @Override
    public void onResetSuccess() {
        cancelCountdown();
        finish();
    }

    @Override
    public void startCountdown() {
        isCodeSent = true;
        checkCodeTextView.setEnabled(false);
        countdownTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            // The counter is decremented before each update, so the first tick shows 59 and the
            // sixtieth reaches 0.
            int time = 60;

            @Override
            public void run() {
                time--;
                // TimerTask runs on the timer's own thread, so text changes are posted to the
                // view.
                checkCodeTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        // At zero the label is enabled again, shows the get-code text and stops
                        // the timer.
                        if (time <= 0) {
                            checkCodeTextView.setEnabled(true);
                            checkCodeTextView.setText(getString(R.string.get_code));
                            // Stop the countdown.
                            cancelCountdown();
                        } else {
                            // Shows the remaining seconds followed by a suffix character.
                            String checkCodeText = String.format("%d\u79d2", time);
                            checkCodeTextView.setText(checkCodeText);
                        }
                    }
                });
            }
        };
        // The first run is immediate, then one runs every 1000 ms.
        countdownTimer.schedule(timerTask, 0, 1000L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                presenter.resetPassword(phoneEditText.getText().toString().trim(), codeEditText.getText().toString()
                                .trim(), newPasswordEditText.getText().toString().trim(),
                        newPasswordAgainEditText.getText().toString().trim(), isCodeSent);
                break;
            case R.id.tv_code_time:
                presenter.sendCheckCode(phoneEditText.getText().toString().trim());
                break;
        }
    }

    public void cancelCountdown() {
        // Null until the first countdown; Timer.cancel has no effect when called again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountdown();
    }
}
