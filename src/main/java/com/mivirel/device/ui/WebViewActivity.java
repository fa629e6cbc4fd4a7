/*
 * Loads the address from a serialized FileModel extra into a WebView, with the model's title in
 * the toolbar and a progress bar shown while loading. initView sets up the WebView before initData
 * calls loadUrl, so the settings and progress callback are in place for the first load.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.models.FileModel;

/**
 * 显示网络文件
 */
public class WebViewActivity extends BaseAppCompatActivity {
    public static final String DATA_KEY = "data";
    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Stays null when the Intent has no DATA_KEY extra.
     */
    private FileModel fileModel;

    private void setupWebChromeClient() {     // 添加WebView对象的WebChromeClient处理类
        setupWebSettings();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // At 100 the bar is hidden; any lower value shows it again and updates it, so
                    // later navigations redisplay progress.
                    if (newProgress == 100) {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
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
        initToolbar();
        setToolbarNavigation();
        setupWebChromeClient();
    }

    @Override
    protected void initData() {
        fileModel = (FileModel) getIntent().getSerializableExtra(DATA_KEY);
        // Without a FileModel this empty string is what gets loaded.
        String url = "";
        if (fileModel != null) {
            setActionTitle(fileModel.title);
            url = fileModel.url;
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
        }
        webView.loadUrl(url);
    }


}
