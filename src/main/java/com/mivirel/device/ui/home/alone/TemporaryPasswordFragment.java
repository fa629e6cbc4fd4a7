/*
 * Issues and shares a time-limited password for the device whose MAC arrives in the fragment
 * arguments. Tapping the confirm view opens the presenter's time picker. The chosen duration comes
 * back through onValidTimeSelected, which opens the password input, and the entered password comes
 * back through sendPassword, which requests a dynamic and a non-dynamic password. In
 * onPasswordResult the dynamic result is kept for sharing and the other is shown in the input
 * view. The send icon builds a share message from the kept password and the validity window, then
 * opens the WeChat share menu.
 */
package com.mivirel.device.ui.home.alone;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.ServerConfig;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.helper.DimenUtils;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.contract.TemporaryPasswordContract.TemporaryPasswordView;
import com.mivirel.device.remote.TempPasswordQueryRemote;
import com.mivirel.device.models.TemporaryPasswordModel;
import com.mivirel.device.presenter.TemporaryPasswordPresenter;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.TimeWindowUtils;
import com.mivirel.device.widget.inputView.PwdInputView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class TemporaryPasswordFragment extends BaseFragment<TemporaryPasswordPresenter, TempPasswordQueryRemote> implements View.OnClickListener, TemporaryPasswordView {

    public static final String EXTRA_MAC = "mac";
    @Bind(R.id.input_password)
    PwdInputView passwordInputView;

    @Bind(R.id.tv_notice)
    TextView noticeText;

    @Bind(R.id.tv_time)
    TextView timeText;

    @Bind(R.id.tv_sure)
    TextView sureText;
    private String mac;
    private IWXAPI wxApi;
    /**
     * Validity in seconds; it defaults to one hour to match the label set in initData and is
     * replaced by each time-picker choice.
     */
    private int validSeconds = 3600;
    /**
     * Filled only by a dynamic password result; sharing is refused while it is empty.
     */
    private String password = "";
    private String timeLabel = "";

    private void initWeChat() {
        wxApi = WXAPIFactory.createWXAPI(getActivity(), ServerConfig.wxAppIdServer, true);
        wxApi.registerApp(ServerConfig.wxAppIdServer);
    }

    private void sharePassword() {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(getString(R.string.please_dynamic_password));
            return;
        }

        // The message interleaves fixed string resources with the app's device name, the kept
        // password and the window start and end derived from validSeconds.
        String shareFormatMessage = "【" + DeviceViewUtils.getAppDeviceName() + getString(R.string.share_pwd_1)
                + DeviceViewUtils.getAppDeviceName() + getString(R.string.share_pwd_2)
                + password + getString(R.string.share_pwd_3)
                + TimeWindowUtils.getWindowStart(validSeconds) + getString(R.string.to) +  TimeWindowUtils.getWindowEnd(validSeconds) + getString(R.string.share_pwd_4);
        DeviceViewUtils.showWeChatShareMenu(getActivity(), shareFormatMessage, wxApi);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temporary_password;
    }

    @Override
    protected void initView() {
        setClickListeners(new int[]{R.id.img_send, R.id.tv_sure});
        initWeChat();
    }

    @Override
    protected void initData() {
        timeLabel = getString(R.string.one_hour);
        timeText.setText(timeLabel);
        // BcUsbActivity stores the MAC under this same key when it creates the fragment.
        mac = getArguments().getString(EXTRA_MAC);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                presenter.showTimePicker(getActivity());
                break;

            case R.id.img_send:
                sharePassword();
                break;
        }
    }

    @Override
    public void sendPassword(String password) {
        // Two requests go out for the same input and duration: true asks for the dynamic password,
        // false for the one shown on screen. Each answer arrives separately in onPasswordResult.
        presenter.requestTemporaryPassword(true, validSeconds, password, mac);
        presenter.requestTemporaryPassword(false, validSeconds, password, mac);
    }

    @Override
    public void onValidTimeSelected(String time, int seconds) {
        timeLabel = time;
        timeText.setText(time);
        validSeconds = seconds;
        presenter.showPasswordInput(getActivity());
    }

    @Override
    public void onPasswordResult(boolean isDynamicPassword, TemporaryPasswordModel model) {
        if (isDynamicPassword) {
            password = model.getKeyValue();
        } else {
            passwordInputView.setVisibility(View.VISIBLE);
            passwordInputView.setPasswordVisible(true);
            passwordInputView.setNumTextSize(DimenUtils.dpToPx(getActivity(), 28));
            passwordInputView.setText(model.getKeyValue());
            passwordInputView.setNumTextColor(getResources().getColor(R.color.action_color));
            // timeText holds the latest picked label, so the notice states the duration the
            // password was requested with.
            noticeText.setText(getString(R.string.password_valid) + timeText.getText() + getString(R.string.password_limit));
        }
    }
}
