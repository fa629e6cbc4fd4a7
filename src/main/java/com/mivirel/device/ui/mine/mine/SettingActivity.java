/*
 * Settings screen that shows the signed-in user's nickname, avatar and mobile number, plus the
 * app's cache size, with rows leading to profile, mobile and password editing and a logout button.
 * User details are parsed from the JSON login record held by UserSession, both when data is first
 * loaded and whenever a FlagHolder event arrives on RxBus. The cache size arrives asynchronously
 * from AppCacheSizeHelper. Logout posts App.token to the server and leaves through
 * Navigator.logout only when the reply's return code is zero.
 */
package com.mivirel.device.ui.mine.mine;

import android.content.pm.PackageStats;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.helper.UserSession;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.data.FlagHolder;
import com.mivirel.device.fragment.ImageLoaderProvider;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.LoginModel;
import com.mivirel.device.models.UserModel;
import com.mivirel.device.utils.packagesize.AppCacheSizeHelper;
import com.mivirel.device.utils.packagesize.PackageSizeCallback;
import com.google.gson.Gson;

/**
 * 名称：设置界面
*/
public class SettingActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * ButterKnife injects these views from the layout, so the fields cannot be private.
     */
    @Bind(R.id.tv_cache)
    TextView cacheTv;
    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.img_header)
    ImageView headerImg;
    @Bind(R.id.tv_mobile)
    TextView mobileTv;

    /**
     * 收到事件后刷新用户信息
     */
    private void subscribeUserUpdate() {
        // Every FlagHolder posted on the bus re-reads the stored login info, whatever the event
        // carries.
        addSubscription(RxBus.getInstance().toObservable(FlagHolder.class)
                .compose(RxSchedulers.<FlagHolder>getTransformer())
                .subscribe(new ApiSubscriber<FlagHolder>() {
                    @Override
                    public void onSuccess(FlagHolder flagHolder) {
                        refreshUserInfo();
                    }
                }));
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // The data comes from the saved login record, not from the network; if parsing yields
        // null, the views keep their current text.
        String userJson = UserSession.getInstance().getLoginInfo();
        LoginModel loginModel = new Gson().fromJson(userJson, LoginModel.class);
        if (loginModel != null) {
            UserModel userInfo = loginModel.getUserInfo();
            nameTv.setText(userInfo.getNickName());
            ImageLoaderProvider.getImageLoader().displayRoundedUrl(this, headerImg, userInfo.getHeadimgUrl());
            mobileTv.setText(userInfo.getMobile());
        }
    }

    /**
     * 刷新缓存大小
     */
    private void refreshCacheSize() {
        String packageName = getPackageName();
        // The size query reports back through the callback, and only stats.cacheSize is formatted
        // and shown in the cache row.
        AppCacheSizeHelper.getInstance().getPackageSize(this, packageName, new PackageSizeCallback() {
            @Override public void onStatsReady(PackageStats stats, boolean succeeded) {
                String cacheSize = AppCacheSizeHelper.getInstance().formatSize(SettingActivity.this, stats.cacheSize);
                cacheTv.setText(cacheSize);
            }
        });
    }

    /**
     * 退出登陆
     */
    private void logout() {
        // The loading dialog is hidden in both onSuccess and onError, so it closes whether the
        // request answers or fails.
        showLoading(getString(R.string.exiting));
        JSONObject param = new JSONObject();
        param.put("token", App.token);
        addSubscription(RequestFactory.getPrimaryService().logout(RequestFactory.buildRequest(24, param))
                .compose(RxSchedulers.<BaseModel>getTransformer())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        hideLoading();
                        // The server's message is toasted for any reply, but only retCode 0 leaves
                        // the screen; other codes keep the user here.
                        ToastUtils.show(baseModel.getRetMsg());
                        if (baseModel.getRetCode() == 0) {
                            Navigator.logout(SettingActivity.this);
                        }
                    }

                    @Override public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override protected void initView() {
        subscribeUserUpdate();

        // The header, mobile and password rows and the exit button all route to onClick below.
        setClickListeners(new int[]{R.id.ll_header, R.id.ll_mobile, R.id.ll_password, R.id.tv_exit});
        initToolbar();
        setToolbarNavigation();
    }

    /**
     * The user rows are filled at once from the saved record, while the cache size is filled later
     * by its callback.
     */
    @Override protected void initData() {
        setActionTitle(getString(R.string.setting));
        refreshUserInfo();
        refreshCacheSize();
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_password:
                Navigator.openActivity(this, PasswordChangeActivity.class);
                break;
            case R.id.ll_mobile:
                Navigator.openActivity(this, MobileChangeActivity.class);
                break;
            case R.id.ll_header:
                Navigator.openActivity(this, MineInfoActivity.class);
                break;
            case R.id.tv_exit:
                logout();
                break;
            default:
                break;
        }
    }
}
