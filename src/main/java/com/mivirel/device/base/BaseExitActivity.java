/*
 * Abstract FragmentActivity base for screens that swap fragments in the window's content area.
 * switchFragment hides every added fragment and shows the one with the requested tag, creating and
 * adding it on first use. onCreate locks portrait, inflates the layout, binds views and fills
 * presenter and model from the type arguments. It then runs initView, attaches the presenter for
 * AttachableView screens and runs initData. Title, click listener, view lookup, loading dialog and
 * subscription helpers share state with onDestroy, which unsubscribes and unbinds. On the task's
 * root screen, back must be pressed twice within two seconds to leave.
 */
package com.mivirel.device.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivirel.device.R;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.helper.TypeArgs;
import com.mivirel.device.utils.language.LocaleHelper;
import com.mivirel.device.utils.language.MyContextWrapper;
import com.mivirel.device.widget.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;

import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseExitActivity<T extends BasePresenter,E extends BaseDataModel> extends FragmentActivity implements BaseView {

    /**
     * Set in onCreate from type argument index 0 before initView runs.
     */
    public T presenter;
    /**
     * Set in onCreate from type argument index 1 and passed with this view to the presenter in
     * attach.
     */
    public E model;
    /**
     * Stays null until the first addSubscription call; onDestroy unsubscribes all it holds.
     */
    private CompositeSubscription subscriptions;
    /**
     * Created by the first showLoading call and reused by later ones.
     */
    private LoadingDialog loadingDialog;
    //返回键点击完之后退出时间
    private long lastBackPressTime = 0;
    /**
     * Milliseconds within which a second back press on the root screen is passed on.
     */
    private long backPressInterval = 2000;

    private void setStatusBar(){
        String model = Build.MODEL;
        if (model.contains("VIVO") || model.contains("OPPO") || model.contains("oppo") ||
                model.contains("vivo")) {
            ImmersionBar.with(this).b(false).a(R.color.black).f();
        }else{
            if (OSUtils.b()) {
                Log.i("system:", "MIUI");
            } else if (OSUtils.h()) {
                Log.i("system:", "FlymeOS");
            }else{
                ImmersionBar.with(this).b(true).a(R.color.action_color).f();
            }
        }
    }

    protected abstract int getLayoutId();

    /**
     * @description 设置标题
     */
    protected final void setActionTitle(int title) {
        // Resolves the string resource and delegates; an unknown id throws
        // Resources.NotFoundException.
        setActionTitle(getResources().getString(title));
    }

    /**
     * @description 切换Fragment
     */
    protected final void switchFragment(Class<? extends BaseFragment> targetFragmentClz, String tag, Bundle data) {
        // All changes go into one transaction, so hiding the old fragments and showing or adding
        // the target take effect together on commit. Any exception is caught and printed, leaving
        // the screen as it was: for example, reflection failing on a class without a public
        // no-argument constructor, or a commit after the state was saved.
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    // Every added fragment, the target included, is hidden first; the target is
                    // then shown again, so it is the only fragment this transaction makes visible.
                    ft.hide(fragment);
                }
            }
            Fragment targetFragment = fm.findFragmentByTag(tag);
            // An existing fragment is found by tag and keeps its old arguments; data is applied
            // only when a new instance is created.
            if (targetFragment != null) {
                ft.show(targetFragment);
            } else {
                targetFragment = targetFragmentClz.newInstance();
                if (data != null) {
                    targetFragment.setArguments(data);
                }
                // New fragments go into android.R.id.content under the given tag, so a later call
                // with the same tag finds them and does not add a second one.
                ft.add(android.R.id.content, targetFragment, tag);
            }
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 设置Action Bar的title
     * @param title 标题
     */
    protected final void setActionTitle(String title) {
        // Needs a tv_action_title view in the layout; a null or empty title leaves the text
        // unchanged.
        TextView mTitle = findView(R.id.tv_action_title);
        if (mTitle != null && !TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    /**
     * Lets onDestroy cancel all of this screen's subscriptions at once. After that, RxJava
     * unsubscribes any newly added subscription immediately.
     */
    public void addSubscription(Subscription subs) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subs);
    }

    /**
     * @description 注册点击事件
     * @param ids 需要监听事件的view id 数组
     */
    protected final void setClickListeners(int... ids) {
        if (ids != null) {
            // Each id becomes a one-element array for the View overload; ids not in the layout
            // yield null and are skipped there.
            for (int id : ids) setClickListeners(findView(id));
        }
    }
    /**
     * @description 注册点击事件
     * @param views 需要监听事件的view，可变参数
     */
    protected final void setClickListeners(View... views) {
        if (views != null) {
            for (View view : views) {
                // Registers listeners only when the concrete activity implements
                // View.OnClickListener, and skips null views.
                if (view != null && this instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) this);
                }
            }
        }
    }

    @Override
    @RequiresApi(api = 24)
    protected void attachBaseContext(Context newBase) {
        Log.d("======","attachBaseContext");
        // Wraps the base context with the locale from LocaleHelper, so this activity's resources
        // resolve in it.
        super.attachBaseContext(MyContextWrapper.wrapWithLocale(newBase, LocaleHelper.getLocale(this)));
    }

    /**
     * @description 根据id查找view
     * @param id 控件的id
     */
    @SuppressWarnings("unchecked")
    protected final <U extends View> U findView(int id) {
        // Cast to the caller's target type; a view of another type throws ClassCastException at
        // the assignment.
        return findViewById(id);
    }

    /*Provide initialisation operation like finding view, setting text, initialisation of preferences, member variable*/
    protected abstract void initView();

    /*Provide initialisation of data e.g. loading a web service call*/
    protected abstract void initData();

    @Override
    public void showLoading(String message) {
        // One instance is reused. Each call sets both cancel flags again and replaces the message.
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
        // Keeps the instance for reuse; does nothing if showLoading never ran.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so portrait applies from the start of creation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横屏
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Indexes 0 and 1 match the positions of T and E in the class declaration, and both are
        // set before initView.
        this.presenter = TypeArgs.getTypeArgument(this, 0);
        this.model = TypeArgs.getTypeArgument(this, 1);
        // Configure tool bar elements or member variables here
        initView();
        // Attach comes after initView so views exist, and before initData so loading can use the
        // attached presenter; other screens skip it.
        if (this instanceof AttachableView)
            presenter.attach(this, model);
        // Initialise data for fields or call Network service here
        initData();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions, the ButterKnife bindings, the ImmersionBar
        // instance and this screen's subscriptions.
        super.onDestroy();
        if(this.presenter != null){
            this.presenter.unsubscribeAll();
        }
        ButterKnife.unbind(this);
        ImmersionBar.with(this).destroy();
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Only back on the task's root activity is intercepted. Example: a first press at t =
        // 10000 ms is recorded and shows a hint; a second at 11500 ms is 1500 ms later, under
        // 2000, so the default back handling runs.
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
    }
}
