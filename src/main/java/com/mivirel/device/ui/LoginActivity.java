/*
 * Login screen with phone and password fields, clear buttons, icon-font labels and a clickable
 * agreement link whose span arguments depend on the locale. On Android M and later it also asks
 * for runtime permissions. The base activity drives it through getLayoutId, initView and initData.
 * A tap on login passes the trimmed inputs to LoginPresenter, which reaches back through the
 * LoginContract.LoginView methods setPhone and openHome. The phone field is also filled by
 * KeyHolder events from RxBus, the same event type RegisterActivity listens for to close itself.
 */
package com.mivirel.device.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.ServerConfig;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.helper.ActivityHelper;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.contract.LoginContract;
import com.mivirel.device.data.KeyHolder;
import com.mivirel.device.models.FileModel;
import com.mivirel.device.presenter.LoginPresenter;
import com.mivirel.device.remote.LoginRemote;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.typeface.TypefaceUtils;
import com.mivirel.device.utils.span.LinkTextHelper;
import com.mivirel.device.utils.span.OnLinkClickListener;

public class LoginActivity extends BaseAppCompatActivity<LoginPresenter, LoginRemote>
        implements View.OnClickListener, LoginContract.LoginView {

    @Bind(R.id.et_phone)
    EditText phoneEt;
    @Bind(R.id.et_pwd)
    EditText pwdEt;
    @Bind(R.id.img_cancel)
    ImageView cancelImg;
    @Bind(R.id.img_cancel1)
    ImageView pwdCancelImg;
    @Bind(R.id.tv_notice)
    TextView noticeTv;
    @Bind(R.id.tv_agreement)
    TextView agreementTv;
    @Bind(R.id.tv_to_register)
    TextView toRegisterTv;
    @Bind(R.id.tv_mobile)
    TextView mobileTv;
    @Bind(R.id.tv_password)
    TextView passwordTv;
    @Bind(R.id.rl_back)
    RelativeLayout backRl;
    @Bind(R.id.tv_login)
    TextView loginTv;
    @Bind(R.id.img_header)
    ImageView logoImg;
    /**
     * Tags the request made in checkPermissions so onRequestPermissionsResult can tell it apart
     * from other results.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * The clear icon shows only while the field holds text. The watcher fires on every change,
     * including setText("") from onClick, so tapping the icon also hides it. Until the first edit,
     * its visibility is whatever the layout declares.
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

    private void setIconText() {
        // These are private-use characters that draw as icons only once TypefaceUtils applies the
        // icon font to the three views.
        mobileTv.setText("\ue679");
        passwordTv.setText("\ue606");
        noticeTv.setText("\ue653");
        TypefaceUtils.applyTypeface(mobileTv, passwordTv, noticeTv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Adds a global layout listener and treats the keyboard as open when the hidden part of the
     * screen is more than a quarter of the root height. For example, with root height 2000 and
     * r.bottom 1200, heightDiff is 800, which beats 500. An input at y 1100 with height 150 then
     * gives offsetY 1100 + 150 - 1200 = 50, so root scrolls up by 50.
     */
    public void keepFocusedVisible(final View root, final View input) {
        root.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        root.getWindowVisibleDisplayFrame(r);

                        // 计算root 视图和 实际显示内容 大小的差值
                        int heightDiff = root.getRootView().getHeight() - r.bottom;

                        // 如果差值超过了root 视图的25% 就人为是键盘弹起
                        if (heightDiff > root.getRootView().getHeight() / 4) {

                            //移动 root 让隐藏在键盘下的 input 上移
                            int[] location = new int[2];
                            input.getLocationInWindow(location);
                            // offsetY is how far the input's bottom edge lies below the bottom of
                            // the visible frame.
                            int offsetY = location[1] + input.getHeight() - r.bottom;
                            root.scrollTo(0, offsetY);
                        } else {
                            // Once the keyboard is treated as closed, the scroll offset goes back
                            // to zero.
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }

    @Override
    public void setPhone(String phone) {
        // The cursor is moved to the end of the new text. phone must not be null, because length()
        // is called on it.
        phoneEt.setText(phone);
        phoneEt.setSelection(phone.length());
    }

    @Override
    protected void initView() {
        // Runtime permission checks only exist from API 23, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        }
        initToolbar();
        setToolbarNavigation();
        // Each id here must have a matching case in onClick. tv_forget has no bound field and is
        // handled by id alone.
        setClickListeners(new int[]{R.id.tv_login, R.id.img_cancel, R.id.img_cancel1, R.id.tv_forget,
                R.id.tv_to_register});
        bindClearButton(phoneEt, cancelImg);
        bindClearButton(pwdEt, pwdCancelImg);
        setIconText();
        logoImg.setImageDrawable(getResources().getDrawable(R.mipmap.logo));
        // Both branches open the same license page. They differ only in the numeric arguments
        // passed to LinkTextHelper and in the explicit 12 text size set for overseas locales.
        if (!DeviceViewUtils.isOverseasLocale(this)) {
            LinkTextHelper.applyClickableSpan(agreementTv, getString(R.string.agreement), 12, 1,
                    getResources().getColor(R.color.gray), new OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View view) {
                            // FileModel carries the page title and URL that Navigator.openWebView
                            // shows.
                            FileModel model = new FileModel();
                            model.title =
                                    LoginActivity.this.getResources()
                                            .getString(R.string.mivirel_agreement);
                            model.url = ServerConfig.licenseUrl;
                            Navigator.openWebView(LoginActivity.this, model);
                        }
                    });
        } else {
            agreementTv.setTextSize(12);
            LinkTextHelper.applyClickableSpan(agreementTv, getString(R.string.agreement), 18, 0,
                    getResources().getColor(R.color.gray), new OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View view) {
                            FileModel model = new FileModel();
                            model.title =
                                    LoginActivity.this.getResources()
                                            .getString(R.string.mivirel_agreement);
                            model.url = ServerConfig.licenseUrl;
                            Navigator.openWebView(LoginActivity.this, model);
                        }
                    });
        }
    }

    @Override
    protected void initData() {
        // Asks the presenter to restore the saved account before the bus subscription is set up.
        presenter.restoreAccount();

        // The subscription is handed to addSubscription so the base activity holds it.
        addSubscription(RxBus.getInstance().toObservable(KeyHolder.class)
                .subscribe(new ApiSubscriber<KeyHolder>() {
                    @Override
                    public void onSuccess(KeyHolder keyHolder) {
                        Log.i("rxbus", "login");
                        // keyHolder.key is put into the phone field through setPhone, so it gets
                        // the same cursor placement as a restored account.
                        setPhone(keyHolder.key);
                    }
                }));
    }

    @Override
    public void openHome() {
        Navigator.openMain(this);
    }

    public void checkPermissions() {
        // A request is made if any one of the six checked permissions is missing. The request
        // array lists seven permissions with CAMERA first, and it adds WRITE_EXTERNAL_STORAGE,
        // which the check does not test.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CHANGE_WIFI_STATE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[] {
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CHANGE_WIFI_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                    , PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onClick(View v) {
        // Cases match the ids registered in initView; any other id is ignored.
        switch (v.getId()) {
            case R.id.img_cancel:
                phoneEt.setText("");
                break;
            case R.id.img_cancel1:
                pwdEt.setText("");
                break;
            case R.id.tv_login:
                // Both values are trimmed before being sent; any further checks are left to
                // presenter.login.
                presenter.login(phoneEt.getText().toString().trim(),
                        pwdEt.getText().toString().trim());
                break;
            case R.id.tv_to_register:
                // The keyboard is hidden before the register screen opens.
                ActivityHelper.hideKeyboard(this);
                Navigator.openActivity(this, RegisterActivity.class);
                break;
            case R.id.tv_forget:
                Navigator.openActivity(this, ForgetPasswordActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back finishes this activity directly and returns true, so the default back handling in
        // super never runs; every other key goes to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // The Android docs say grantResults is empty when a request is cancelled, hence the length
        // guard below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only grantResults[0] is checked, which is the CAMERA entry given the request
                // order in checkPermissions.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        // onStart and onStop only delegate to super.
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
