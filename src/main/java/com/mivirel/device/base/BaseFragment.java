/*
 * Abstract support Fragment base that inflates the subclass's layout in onCreateView and binds
 * views to it. In onActivityCreated it fills presenter and model from the type arguments, runs
 * initView, attaches the presenter for AttachableView fragments and runs initData. The lookup
 * helpers work either on a given view or on getView(), which exists only after onCreateView, so
 * helpers built on findView(int) belong in initView or later. Toasts and the loading dialog use
 * the host activity, and onDestroy unsubscribes and unbinds.
 */
package com.mivirel.device.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivirel.device.R;
import com.mivirel.device.base.helper.TypeArgs;
import com.mivirel.device.utils.typeface.TypefaceUtils;
import com.mivirel.device.widget.dialog.LoadingDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * @description Fragment基类
 */
public abstract class BaseFragment<T extends BasePresenter,E extends BaseDataModel> extends Fragment implements BaseView {

    /**
     * Set in onActivityCreated from type argument index 0, before initView.
     */
    public T presenter;
    /**
     * Set in onActivityCreated from type argument index 1 and handed to the presenter in attach.
     */
    public E model;
    private LoadingDialog loadingDialog;
    /**
     * Null until initToolbar runs, so setToolbarNavigation must come after it.
     */
    private Toolbar toolbar;
    /**
     * Stays null until the first addSubscription call; onDestroy unsubscribes everything it holds.
     */
    private CompositeSubscription subscriptions;

    /**
     * 获取布局资源id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * @param id 控件的id
     * @description 根据id查找view
     */
    @SuppressWarnings("unchecked")
    protected final <U extends View> U findView(View view, int id) {
        // Searches the given view, so it works before getView() is available, for example on the
        // view just inflated in onCreateView.
        return view.findViewById(id);
    }

    /**
     * @param title
     * @description 设置标题
     */
    protected final void setTitle(int title) {
        // Resolves the string resource and delegates; an unknown id throws
        // Resources.NotFoundException.
        setTitle(getResources().getString(title));
    }

    /*
     * @description 初始化toolbar并设为宿主Activity的ActionBar
     *
     * */
    public void initToolbar(AppCompatActivity activity) {
        // Looks the toolbar up through getView(), so it must be called once the view exists. The
        // given activity then uses this fragment's toolbar as its support action bar.
        this.toolbar = findView(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
    }


    public void setIconText(TextView textView, String iconText) {
        textView.setText(iconText);
        TypefaceUtils.applyTypeface(textView);
    }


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
            // Resolves ids through findView(int), so it needs the fragment's view to exist; ids
            // not in the layout give null and are skipped.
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
                if (view != null && this instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) this);
                }
            }
        }
    }

    /**
     * @param id 控件的id
     * @description 根据id查找view
     */
    @SuppressWarnings("unchecked")
    protected final <U extends View> U findView(int id) {
        // getView() is null before onCreateView returns and after the view is destroyed, so
        // calling this outside that span throws NullPointerException.
        return getView().findViewById(id);
    }

    /*Provide initialisation operation like finding view, setting text, initialisation of preferences, member variable*/
    protected abstract void initView();

    /*Provide initialisation of data e.g. loading a web service call*/
    protected abstract void initData();


    @Override
    public void showLoading(String message) {
        // The dialog is built on getActivity(), so the fragment must be attached the first time it
        // is shown.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * @param title 标题
     * @description 设置Action Bar的title v
     */
    protected final void setTitle(String title) {
        // Needs a tv_action_title view inside this fragment's layout; a null or empty title keeps
        // the current text.
        TextView mTitle = findView(R.id.tv_action_title);
        if (mTitle != null && !TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    @Override
    public void showToast(String message) {
        // Uses the host activity as context, so the fragment must be attached when this is called.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void finishActivity() {

    }

    public void setToolbarNavigation() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initView can use findView(int) and the bound views.
        this.presenter = TypeArgs.getTypeArgument(this, 0);
        this.model = TypeArgs.getTypeArgument(this, 1);
        initView();
        // Attach comes after initView and before initData, so loading can go through a presenter
        // that already holds this view; other fragments skip it.
        if (this instanceof AttachableView)
            presenter.attach(this, model);
        // Initialise data for fields or call Network service here
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds to the inflated view, since it is not yet part of the host window. Inflating with
        // the container and attachToRoot false gives the layout params from the parent, while the
        // fragment manager adds the view itself.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions, the ButterKnife bindings and this fragment's own
        // subscriptions.
        if(this.presenter != null){
            this.presenter.unsubscribeAll();
        }
        ButterKnife.unbind(this);
        if (subscriptions != null) subscriptions.unsubscribe();
    }

}
