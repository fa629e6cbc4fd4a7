/*
 * Loads the configured smart-app page in a WebView and, each time progress reaches 100, calls the
 * page's JavaScript function changePic with three image values from the device model in a
 * ResultModel extra. The toolbar title comes from the devType extra. While open, the screen
 * listens on RxBus for EmptyHolder and TokenHolder events and finishes on either. initView
 * subscribes and configures the WebView before initData loads the URL.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.ServerConfig;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.data.EmptyHolder;
import com.mivirel.device.data.TokenHolder;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.utils.DeviceViewUtils;

/**
 * 显示网络文件
 */
public class WebViewForAnimationActivity extends BaseAppCompatActivity {
    public static final String DATA_KEY = "data";
    /**
     * Used only to pick the toolbar title.
     */
    public static final String DEV_TYPE_KEY = "devType";
    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    private ResultModel resultModel;
    private String devType;


    /**
     * Each subscription is handed to the base class's addSubscription; event contents are ignored
     * and any event of either type closes this screen.
     */
    private void subscribeEvents() {
        addSubscription(RxBus.getInstance().toObservable(EmptyHolder.class)
                .compose(RxSchedulers.<EmptyHolder>getTransformer())
                .subscribe(new ApiSubscriber<EmptyHolder>() {
                    @Override
                    public void onSuccess(EmptyHolder event) {
                        finish();
                    }

                }));
        addSubscription(RxBus.getInstance().toObservable(TokenHolder.class)
                .compose(RxSchedulers.<TokenHolder>getTransformer())
                .subscribe(new ApiSubscriber<TokenHolder>() {
                    @Override
                    public void onSuccess(TokenHolder event) {
                        finish();
                    }

                }));
    }

    /**
     * 转义后可放入JavaScript单引号字符串中
     */
    private static String escapeJs(String value) {
        // String.valueOf turns null into the text "null" instead of throwing. Backslashes are
        // escaped first so those added for quotes and line breaks are not doubled again; e.g. a'b
        // becomes a\'b.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private void setupWebChromeClient() {     // 添加WebView对象的WebChromeClient处理类
        setupWebSettings();
        webView.setFocusable(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    if (newProgress == 100) {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Runs on every load that reaches 100, so a reload calls changePic again;
                        // each argument sits inside a single-quoted JavaScript string, hence
                        // escapeJs.
                        webView.loadUrl("javascript:changePic('" + escapeJs(resultModel.getDeviceModel().getConnImg()) + "','" + escapeJs(resultModel.getDeviceModel().getConnGif()) + "','" + escapeJs(resultModel.getDeviceModel().getTypeIcon()) + "')");
                    } else {
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                }

            }

        });
    }

    /**
     * 配置webview
     */
    private void setupWebSettings() {
        webView.getSettings().setJavaScriptEnabled(true);           // 开启JavaScript支持
        webView.getSettings().setDomStorageEnabled(true);           // 启用DOM storage API功能
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);      // 设置缓存大小为8M
        String cachePath = getApplicationContext().getCacheDir().getAbsolutePath(); // 设置缓存路径
        webView.getSettings().setAppCachePath(cachePath);
        webView.getSettings().setAllowFileAccess(true);             // 启用WebView的文件访问
        webView.getSettings().setAppCacheEnabled(true);             // 设置允许应用程序缓存
        webView.getSettings().setUseWideViewPort(true);             // 宽视图
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        subscribeEvents();
        initToolbar();
        setToolbarNavigation();
        setupWebChromeClient();
    }

    @Override
    protected void initData() {
        devType = getIntent().getStringExtra(DEV_TYPE_KEY);
        // Without this extra the URL stays empty and no title is set.
        resultModel = getIntent().getParcelableExtra(DATA_KEY);
        String url = "";
        if (resultModel != null) {
            setActionTitle(DeviceViewUtils.getDeviceTypeName(this, devType));
            url = ServerConfig.smartAppUrl;
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
        }
        webView.loadUrl(url);
    }


}
