/*
 * Shows the about screen: a logo, the version text and five clickable rows that each lead to
 * another screen or action. initView registers the activity itself as the click listener for those
 * five row ids, and onClick dispatches on the clicked view's id. initData fills the title, the
 * logo and the version text. A click on any other view falls through the switch and does nothing.
 */
package com.mivirel.device.ui.mine.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.ServerConfig;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.models.FileModel;
import com.mivirel.device.utils.AppVersionUtils;
import com.mivirel.device.utils.UpdateChecker;

public class AboutActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Fixed argument passed to Navigator.openGuide when the welcome row is tapped.
     */
    private final static String GUIDE = "guide";

    @Bind(R.id.img_logo)
    ImageView logoImg;
    @Bind(R.id.tv_version)
    TextView versionTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        // Each id listed here needs a case in onClick, or the row becomes clickable but does
        // nothing.
        setClickListeners(R.id.ll_welcome, R.id.ll_about, R.id.ll_use_terms, R.id.ll_version, R.id.ll_download_page);
    }

    @Override
    protected void initData() {
        setActionTitle(getString(R.string.about));
        logoImg.setImageDrawable(getResources().getDrawable(R.mipmap.logo));
        // Joins the localized version label and the app's version name with a single space, so
        // label L and name N give "L N".
        versionTv.setText(getString(R.string.version) + " " + AppVersionUtils.getVersionName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_welcome:
                // 跳转欢迎页
                Navigator.openGuide(this, GUIDE);
                break;
            case R.id.ll_version:
                // 检查版本
                UpdateChecker.getInstance().checkUpdate(this, getSupportFragmentManager(), false, true);
                break;
            case R.id.ll_download_page:
                // Builds an ACTION_VIEW intent for the fixed download-page address and wraps it in
                // a chooser titled with the please_select_browser string, so the user picks which
                // app opens it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.vendor.example/app.html");
                intent.setData(content_url);
                startActivity(Intent.createChooser(intent, getString(R.string.please_select_browser)));
                break;
            case R.id.ll_about:
                // The about-us and terms rows differ only in their title string and ServerConfig
                // address; each packs both into a new FileModel and hands it to
                // Navigator.openWebView.
                FileModel aboutUsFile = new FileModel();
                aboutUsFile.title = getResources().getString(R.string.about_us);
                aboutUsFile.url = ServerConfig.aboutUsUrl;
                Navigator.openWebView(this, aboutUsFile);
                break;
            case R.id.ll_use_terms:
                FileModel useTermsFile = new FileModel();
                useTermsFile.title = getResources().getString(R.string.use_terms);
                useTermsFile.url = ServerConfig.agreementUrl;
                Navigator.openWebView(this, useTermsFile);
                break;
        }
    }
}
