/*
 * Abstract AppCompatActivity base whose onCreate locks portrait, inflates the layout and binds
 * views, then fills presenter and model from the type arguments. It then runs initView, attaches
 * the presenter for AttachableView screens and runs initData. An optional Toolbar installed by
 * initToolbar becomes the support action bar, and the navigation helpers depend on it. Helpers for
 * titles, click listeners, view lookup, one reused loading dialog and RxJava subscriptions share
 * state with onDestroy, which releases them. Back on the task root needs a second press within two
 * seconds, and each resume hands the push services to PushManager.
 */
package com.mivirel.device.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivirel.device.R;
import com.mivirel.device.base.helper.ActivityHelper;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.helper.TypeArgs;
import com.mivirel.device.service.DSIntentService;
import com.mivirel.device.service.DSPushService;
import com.mivirel.device.utils.typeface.TypefaceUtils;
import com.mivirel.device.utils.language.LocaleHelper;
import com.mivirel.device.utils.language.MyContextWrapper;
import com.mivirel.device.widget.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.PushManager;

import java.util.Date;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * @description v7基础activity
 */
public abstract class BaseAppCompatActivity<T extends BasePresenter, E extends BaseDataModel> extends AppCompatActivity implements BaseView {

    /**
     * Set in onCreate from type argument index 0 before initView, so subclasses can use it from
     * initView onward.
     */
    public T presenter;
    /**
     * Set in onCreate from type argument index 1 and handed to the presenter in attach.
     */
    public E model;
    /**
     * Stays null until the first addSubscription call; onDestroy unsubscribes everything it holds.
     */
    private CompositeSubscription subscriptions;
    /**
     * Null until initToolbar runs. setNavigationClickListener and setToolbarNavigation dereference
     * it, so both must be called after initToolbar.
     */
    private Toolbar toolbar;
    /**
     * Created on the first showLoading call, reused afterwards and cancelled in onDestroy.
     */
    private LoadingDialog loadingDialog;
    //返回键点击完之后退出时间
    private long lastBackPressTime = 0;

    /**
     * 获取布局资源id
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * @description 设置标题
     * @param title
     */
    protected final void setActionTitle(int title) {
        // Resolves the string resource and delegates; an unknown id throws
        // Resources.NotFoundException.
        setActionTitle(getResources().getString(title));
    }

    /**
     * Replaces any navigation listener already on the toolbar, including the one set by
     * setToolbarNavigation.
     */
    public void setNavigationClickListener(View.OnClickListener listener){
        toolbar.setNavigationOnClickListener(listener);
    }



    public void setIconText(TextView textView, String iconText) {
        textView.setText(iconText);
        TypefaceUtils.applyTypeface(textView);
    }

    /**
     * Lets onDestroy cancel all of this screen's subscriptions together. Once the composite is
     * unsubscribed, RxJava unsubscribes any subscription added later immediately.
     */
    public void addSubscription(Subscription subs) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subs);
    }

    /**
     * @param ids 需要监听事件的view id 数组
     * @description 注册点击事件
     */
    protected final void setClickListeners(int... ids) {
        if (ids != null) {
            // Each id is looked up and passed on as a one-element array; an id absent from the
            // layout gives null, which the View overload skips.
            for (int id : ids) setClickListeners(findView(id));
        }
    }

    /**
     * @param views 需要监听事件的view，可变参数
     * @description 注册点击事件
     */
    protected final void setClickListeners(View... views) {
        if (views != null) {
            for (View view : views) {
                // Nothing is registered unless the concrete activity implements
                // View.OnClickListener, and null views are ignored.
                if (view != null && this instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) this);
                }
            }
        }
    }
    /**
     * @param title 标题
     * @description 设置Action Bar的title v
     */
    protected final void setActionTitle(String title) {
        // Needs a tv_action_title view in the layout; a null or empty title keeps the current
        // text.
        TextView mTitle = findView(R.id.tv_action_title);
        if (mTitle != null && !TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    @Override
    @RequiresApi(api = 24)
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale LocaleHelper returns, so this activity's
        // resources resolve in that locale.
        super.attachBaseContext(MyContextWrapper.wrapWithLocale(newBase, LocaleHelper.getLocale(this)));
    }

    /**
     * @param id 控件的id
     * @description 根据id查找view
     */
    @SuppressWarnings("unchecked")
    protected final <U extends View> U findView(int id) {
        // Cast to the caller's target type; an id whose view has another type throws
        // ClassCastException where the result is assigned.
        return findViewById(id);
    }

    /*Provide initialisation operation like finding view, setting text, initialisation of preferences, member variable*/
    protected abstract void initView();

    /*Provide initialisation of data e.g. loading a web service call*/
    protected abstract void initData();

    @Override
    public void showLoading(String message) {
        // One instance is reused across calls. Each call resets both cancel flags and replaces the
        // message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /*
     * @description 初始化toolbar并设为ActionBar，不显示默认标题
     *
     * */
    public void initToolbar() {
        // Requires a view with id toolbar. After setSupportActionBar, getSupportActionBar is
        // backed by that toolbar, and its built-in title is switched off.
        this.toolbar = findView(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void setToolbarNavigation() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Hides the keyboard first, while this activity's window is still present, and
                    // then finishes.
                    ActivityHelper.hideKeyboard(BaseAppCompatActivity.this);
                    BaseAppCompatActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the portrait lock applies from the start of creation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横屏
        super.onCreate(savedInstanceState);
        // View is drawn on canvas of screen. It is a good practice to mention which layout is to be used
        setContentView(getLayoutId());
        // Bind our view elements to member variables here
        ButterKnife.bind(this);
        // Indexes 0 and 1 follow the order of T and E in the class declaration, and both are set
        // before initView and attach use them.
        this.presenter = TypeArgs.getTypeArgument(this, 0);
        this.model = TypeArgs.getTypeArgument(this, 1);
        // Configure tool bar elements or member variables here
        initView();
        // Attach sits between initView and initData, so the presenter gets ready views and data
        // loading can use it. Screens that are not an AttachableView skip it.
        if (this instanceof AttachableView)
            presenter.attach(this, model);
        // Initialise data for fields or call Network service here
        initData();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions, the ButterKnife bindings, the ImmersionBar
        // instance and this screen's subscriptions, then cancels the loading dialog so its window
        // does not outlive the activity.
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.unsubscribeAll();
        }
        ButterKnife.unbind(this);
        ImmersionBar.with(this).destroy();
        if (subscriptions != null) subscriptions.unsubscribe();
        if (loadingDialog != null)
            loadingDialog.cancel();
    }
    /**
     * Milliseconds within which a second back press on the root screen is passed on instead of
     * intercepted.
     */
    private long backPressInterval = 2000;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Only back on the task's root activity is intercepted. Example: with lastBackPressTime 0,
        // a press at t = 10000 ms is stored and answered with a hint; a press at 11500 ms is 1500
        // ms later, under 2000, so the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isTaskRoot()) {
            long curBackPressTime = new Date().getTime();
            // 连续二次返回退出
            if (curBackPressTime - lastBackPressTime < backPressInterval) {
                consumed = super.onKeyDown(keyCode, event);
            } else { // 超过2s，重新计时
                lastBackPressTime = curBackPressTime;
                ToastUtils.show(getString(R.string.exit_by_press_again));
                consumed = true;
            }
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and passes the application context together with the push service
        // and intent service classes.
        PushManager.getInstance().initialize(this.getApplicationContext(), DSPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DSIntentService.class);
    }
}
