/*
 * Base activity for device pages that pairs a presenter and a data model with the page and
 * implements the shared DeviceView callbacks. onCreate locks the page to portrait, inflates the
 * subclass layout and binds views. It then obtains the presenter and model from the helper by
 * generic argument position and runs initData. After that it sets up the WeChat API, warns when
 * offline, attaches the presenter, and finally runs initView. The presenter reports back through
 * the methods here: loading dialog, toasts, title, back color, sharing and finishing. onDestroy
 * clears the presenter's requests and releases bindings, local subscriptions and the loading
 * dialog.
 */
package com.mivirel.device.base.device;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.ServerConfig;
import com.mivirel.device.base.helper.ActivityHelper;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.helper.TypeArgs;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.service.DSIntentService;
import com.mivirel.device.service.DSPushService;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.network.NetworkUtils;
import com.mivirel.device.utils.typeface.TypefaceUtils;
import com.mivirel.device.widget.dialog.LoadingDialog;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseDeviceActivity<T extends BaseDevicePresenter, E extends DeviceApi> extends AppCompatActivity implements DeviceView {

    protected abstract int getLayoutId();

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Assigned in onCreate before initData but attached only after it, so the presenter's view and
     * api are still null while initData runs.
     */
    public T presenter;

    public E model;


    /**
     * Created lazily by addSubscription and unsubscribed in onDestroy; stays null if nothing is
     * ever added.
     */
    private CompositeSubscription subscriptions;

    /**
     * Created on the first showLoading call and reused by every later call.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set only by initToolbar; setNavigationClick and setToolbarBack dereference it, so
     * initToolbar must run first.
     */
    private Toolbar toolbar;
    private IWXAPI wxApi;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet.
     */
    private long lastBackPressTime = 0;
    /**
     * Window in milliseconds within which a second back press at the task root is passed on.
     */
    private long exitInterval = 2000;
    LinearLayout backLayout;


    /**
     * The registered wxApi is later handed to the share dialog in shareWeChat.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, ServerConfig.wxAppIdServer, true);
        wxApi.registerApp(ServerConfig.wxAppIdServer);
    }

    private void checkNetwork() {
        // Only when no network is reported: a non-cancelable dialog whose negative button just
        // closes it and whose positive button opens settings, plus a short toast; the page still
        // continues loading.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            new MyAlertDialog(this)
                    .builder()
                    .setTitle("网络异常")
                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton(getString(R.string.setting), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openSettings(BaseDeviceActivity.this);
                        }
                    })
                    .setCancelable(false)
                    .show();
            showToast("网络异常，请检查网络");
        }
    }

    public void setNavigationClick(View.OnClickListener listener){
        toolbar.setNavigationOnClickListener(listener);
    }

    public void setViewText(TextView view, String text) {
        view.setText(text);
        // Typeface is applied after the text is set on each call.
        TypefaceUtils.applyTypeface(view);
    }

    /**
     * Empty default for pages that do not show status; the presenter passes null when the request
     * fails or returns an empty list.
     */
    @Override
    public void showDeviceStatus(DeviceStatusModel deviceStatus) {

    }

    public void addSubscription(Subscription s) {
        // Lazy creation means pages that never add a subscription keep the field null.
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    protected abstract void initData();

    @Override
    public void showTitle(String title) {
        setTitle(title);
    }

    protected abstract void initView();

    //-------------------------------------- 页面业务执行区域 --------------------------------------


    @Override
    public void showLoading(String message) {
        // One dialog is reused; each call resets it to cancelable by back key or outside touch and
        // replaces the message before showing.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(BaseDeviceActivity.this);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    //-------------------------------------- 常用动作 --------------------------------------

    /**
     * 设置点击监听
     */
    protected final void setClickListenersById(int... viewIds) {
        // Each id is looked up and passed on; ids not found give null views, which
        // setClickListeners skips.
        if (viewIds == null) {
            return;
        }
        for (int viewId : viewIds) {
            View view = findView(viewId);
            setClickListeners(view);
        }
    }

    /**
     * 设置点击监听
     */
    protected final void setClickListeners(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) continue;
            // Listeners are attached only when the subclass itself implements
            // View.OnClickListener; otherwise the call does nothing.
            if (this instanceof View.OnClickListener) {
                view.setOnClickListener((View.OnClickListener) this);
            }
        }
    }

    protected final void setTitleRes(int text) {

        // Resolves the resource id to text and then follows the setTitle rules below.
        setTitle(getResources().getString(text));
    }

    /**
     * 设置标题
     */
    protected final void setTitle(String title) {
        // showTitle lands here because a String argument picks this overload over
        // Activity.setTitle(CharSequence); a missing tv_action_title view or empty title leaves
        // the old text.
        TextView textView = findView(R.id.tv_action_title);
        if (textView != null && !TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
    }

    @Override
    public void setBackColor(String color) {
        // The color comes without '#', e.g. "FF0000" becomes "#FF0000"; Color.parseColor throws
        // IllegalArgumentException for an invalid value, and an empty color leaves the background
        // unchanged.
        backLayout = findViewById(R.id.ll_back);
        if (!TextUtils.isEmpty(color))
            backLayout.setBackgroundColor(Color.parseColor("#" + color));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void shareWeChat(String code) {
        // Combines the server share code with the wxApi registered in onCreate.
        DeviceViewUtils.showShareDialog(this, wxApi, code);
    }

    @Override
    public void finishPage() {
        finish();
    }

    /**
     * 查找页面元素操作
     */
    protected final <U extends View> U findView(int viewId) {
        // The generic return lets callers assign to any View subtype without a cast; a mismatched
        // type fails with ClassCastException at the assignment.
        return findViewById(viewId);
    }

    /**
     * toolbar设置
     */
    public void initToolbar() {
        toolbar = findView(R.id.toolbar);
        // The default action bar title is hidden because page titles go to the tv_action_title
        // view through setTitle.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void setToolbarBack(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyboard is hidden first so it does not stay up after the page closes.
                ActivityHelper.hideKeyboard(BaseDeviceActivity.this);
                BaseDeviceActivity.this.finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
// 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in the inflated
        // content.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Positions 0 and 1 match the order of T and E in the class declaration; attach below
        // needs the presenter to be non-null.
        presenter = TypeArgs.getTypeArgument(this, 0);
        model = TypeArgs.getTypeArgument(this, 1);

        initData();
        initWxApi();
        checkNetwork();
        if (this instanceof DeviceView) {
            // attach calls onBind synchronously, so onBind runs before initView and must not
            // depend on views it sets up.
            presenter.attach(this, model);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Pending presenter requests are dropped so their callbacks do not reach the destroyed
            // page.
            presenter.clearRequests();
        }
        ButterKnife.unbind(this);
        ImmersionBar.with(this).destroy();
        // Only the activity's own subscriptions; presenter requests were cleared above.
        if (subscriptions != null)
            subscriptions.unsubscribe();
        if (loadingDialog != null)
            loadingDialog.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // At the task root the first back press is consumed with a hint and a second one within
        // exitInterval goes to default handling. Example: press at 10000 ms shows the hint, at
        // 11500 ms the gap 1500 < 2000 passes it on; a press at 12500 ms instead (gap 2500) shows
        // the hint again and resets the time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isTaskRoot()) {
                long tempTime = new Date().getTime();
                if ((tempTime - lastBackPressTime) < exitInterval) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    lastBackPressTime = tempTime;
                    ToastUtils.show(getString(R.string.exit_by_press_again));
                    return true;
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push initialization and intent service registration are repeated on every resume.
        PushManager.getInstance().initialize(getApplicationContext(), DSPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DSIntentService.class);
    }
}
