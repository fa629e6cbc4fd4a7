/*
 * Shows a splash image that fades in, warns if the network is down, then after 1.5 seconds opens
 * the guide when the installed version name differs from the one kept in UserSession, or otherwise
 * MainActivity when Navigator reports a login.
 */
package com.mivirel.device.ui;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.Navigator;
import com.mivirel.device.base.BaseActivity;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.helper.UserSession;
import com.mivirel.device.utils.network.NetworkUtils;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity  {
    @Bind(R.id.img_splash)
    ImageView splashImage;
    /**
     * Origin tag passed to Navigator.openGuide when the guide is opened from this screen.
     */
    public static final String FROM_SPLASH = "splash";

    /**
     * 检查网络，不可用时给出提示
     */
    private void checkNetwork() {
        // Only shows a toast; the delayed routing in initView still runs either way.
        if (!NetworkUtils.isNetworkAvailable(SplashActivity.this)) {
            ToastUtils.show(getResources().getString(R.string.network_illegal));
            return;
        }


    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        splashImage.setImageDrawable(getResources().getDrawable(R.mipmap.splash));
        // Fades from fully transparent to opaque over 1000 ms, ending before the 1500 ms delay
        // fires.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(1000);
        splashImage.setAnimation(alphaAnimation);
        checkNetwork();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 用户已离开启动页
                if (isFinishing()) {
                    return;
                }
                String pkName = getPackageName();
                try {
                    String versionName = getPackageManager().getPackageInfo(
                            pkName, 0).versionName;
                    // 当前版本与保存的版本不一致
                    String savedVersionName = UserSession.getInstance().getVersionName();
                    // Calling equals on the installed name means a null saved name, as on a first
                    // run, takes the guide branch.
                    if (!versionName.equals(savedVersionName)) {
                        // 跳转到引导页
                        Navigator.openGuide(SplashActivity.this, FROM_SPLASH);
                    } else {
                        // 已登录时进入主页
                        if (Navigator.checkLoggedIn(SplashActivity.this)) {
                            Navigator.openActivity(SplashActivity.this, MainActivity.class);
                        }
                    }
                    // Runs after either branch, so back does not return here; it is skipped only
                    // if getPackageInfo throws.
                    finish();
                } catch (PackageManager.NameNotFoundException e) {

                }

            }
        }, 1500);

    }

    @Override
    protected void initData() {

    }

}
