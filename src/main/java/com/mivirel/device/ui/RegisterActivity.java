/*
 * Registration screen with phone, SMS code and password inputs, an agreement toggle and a
 * 60-second countdown on the get-code button. The get-code and register taps both go to
 * presenter.checkMobileRegistered, differing only in the boolean passed. requestCode, register,
 * startCountdown and closeView are the RegisterContract.RegisterView methods open to the
 * presenter. register sends the agreeSelected and codeRequested flags along with the trimmed
 * inputs. A KeyHolder event on RxBus stops the countdown and closes the screen.
 */
package com.mivirel.device.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.helper.ActivityHelper;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.contract.RegisterContract;
import com.mivirel.device.data.KeyHolder;
import com.mivirel.device.presenter.RegisterPresenter;
import com.mivirel.device.remote.RegisterRemote;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseAppCompatActivity<RegisterPresenter, RegisterRemote>
        implements View.OnClickListener, RegisterContract.RegisterView {
    @Bind(R.id.et_phone)
    EditText phoneEt;
    @Bind(R.id.et_code)
    EditText codeEt;
    @Bind(R.id.et_password)
    EditText passwordEt;
    @Bind(R.id.img_cancel)
    ImageView cancelImg;
    @Bind(R.id.tv_code)
    TextView codeTv;
    @Bind(R.id.tv_mobile)
    TextView mobileTv;
    @Bind(R.id.tv_password)
    TextView passwordTv;
    @Bind(R.id.tv_agree_select)
    TextView agreeSelectTv;
    @Bind(R.id.tv_to_login)
    TextView toLoginTv;
    @Bind(R.id.ll_notice)
    LinearLayout noticeLL;
    @Bind(R.id.tv_code_time)
    TextView checkCodeTv;
    @Bind(R.id.img_header)
    ImageView logoImg;

    /**
     * Null until the first startCountdown; cancelCountdown checks for null before cancelling.
     */
    private Timer checkCodeTimer = null;
    /**
     * Toggled by taps on ll_notice and passed to presenter.register.
     */
    private boolean agreeSelected = false;
    /**
     * Set when a countdown starts and never reset in this class, so it stays true for the life of
     * the screen.
     */
    private boolean codeRequested = false;

    /**
     * Same watcher as on the login screen, but only the phone field gets a clear button here.
     */
    private void bindClearButton(EditText editText, final ImageView clearButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        initToolbar();
        // tv_register and ll_notice have no bound fields; onClick handles them by id.
        setClickListeners(new int[]{R.id.img_cancel, R.id.ll_notice, R.id.tv_register, R.id.tv_code_time,
                R.id.tv_to_login});
        bindClearButton(phoneEt, cancelImg);
        logoImg.setImageDrawable(getResources().getDrawable(R.mipmap.logo));

    }

    @Override
    protected void initData() {
        // Private-use icon characters; setIconText comes from the base activity.
        setIconText(mobileTv, "\ue679");
        setIconText(codeTv, "\ue61a");
        setIconText(passwordTv, "\ue606");

        addSubscription(RxBus.getInstance().toObservable(KeyHolder.class)
                .subscribe(new ApiSubscriber<KeyHolder>() {
                    @Override
                    public void onSuccess(KeyHolder keyHolder) {
                        Log.i("rxbus", "register");
                        // The countdown is stopped before finishing so the timer stops posting to
                        // this screen's views.
                        cancelCountdown();
                        finish();
                    }
                }));
    }

    @Override
    public void startCountdown() {
        codeRequested = true;
        // The button stays disabled until the countdown reaches zero.
        checkCodeTv.setEnabled(false);
        checkCodeTimer = new Timer();
        TimerTask task = new TimerTask() {
            // The counter belongs to the task. It is decremented on the timer's background thread
            // and read in the posted Runnable on the UI thread.
            int secondsLeft = 60;

            @Override
            public void run() {
                // The first run has no delay and later runs come every 1000 ms. Tick 1 shows 59
                // with the seconds suffix, and tick 60 reaches 0, which re-enables the button,
                // restores the get-code text and cancels the timer.
                secondsLeft--;
                // TimerTask runs on the Timer's own thread, so the view updates are posted to the
                // UI thread.
                checkCodeTv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (secondsLeft <= 0) {
                            checkCodeTv.setEnabled(true);
                            checkCodeTv.setText(getString(R.string.get_code));
                            cancelCountdown();
                        } else {
                            String text = String.format("%d秒", secondsLeft);
                            checkCodeTv.setText(text);
                        }
                    }
                });

            }
        };

        checkCodeTimer.schedule(task, 0, 1000);
    }

    @Override
    public void register() {
        // Sends the trimmed phone, code and password along with the agreement and code-requested
        // flags.
        presenter.register(phoneEt.getText().toString().trim(), codeEt.getText().toString().trim(),
                passwordEt.getText().toString().trim(), agreeSelected, codeRequested);
    }

    @Override
    public void requestCode() {
        presenter.sendSmsCode(phoneEt.getText().toString().trim());
    }

    @Override
    public void closeView() {
        finish();
    }

    public void cancelCountdown() {
        // A cancelled Timer cannot be scheduled again, which is why startCountdown builds a new
        // one each time.
        if (checkCodeTimer != null) {
            checkCodeTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                phoneEt.setText("");
                break;
            case R.id.tv_code_time:
                // false marks this check as coming from the get-code button.
                presenter.checkMobileRegistered(phoneEt.getText().toString().trim(), false);
                break;
            case R.id.ll_notice:
                // Unselected shows empty text; selected shows the check icon character.
                if (agreeSelected) {
                    agreeSelected = false;
                    agreeSelectTv.setText("");
                } else {
                    agreeSelected = true;
                    setIconText(agreeSelectTv, "\ue64e");
                }
                break;
            case R.id.tv_register:
                // true marks this check as coming from the register button.
                presenter.checkMobileRegistered(phoneEt.getText().toString().trim(), true);
                break;
            case R.id.tv_to_login:
                ActivityHelper.hideKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so its task stops updating the destroyed views.
        cancelCountdown();
    }
}
