/*
 * Shows three guide images in a banner, in one of two modes chosen by the "page_type" extra.
 * "splash" shows the skip and enter controls, turns auto-play off and opens LoginActivity when
 * either is used. "guide" hides those controls, shows a back button and auto-plays. initData
 * stores the app's version name in UserSession.
 */
package com.mivirel.device.ui;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.mivirel.device.R;
import com.mivirel.device.Navigator;
import com.mivirel.device.base.BaseExitActivity;
import com.mivirel.device.base.helper.UserSession;

public class GuideActivity extends BaseExitActivity implements View.OnClickListener {

    @Bind(R.id.tv_guide_skip)
    TextView guideSkipTextView;

    @Bind(R.id.btn_guide_enter)
    Button guideEnterButton;

    @Bind(R.id.banner_guide)
    BGABanner guideBanner;

    @Bind(R.id.btn_back)
    ImageView backImageView;

    /**
     * Intent extra key whose value selects the mode in initView.
     */
    public static final String PAGE_TYPE_KEY = "page_type";
    private static final String SPLASH_PAGE_TYPE = "splash";
    private static final String GUIDE_PAGE_TYPE = "guide";
    private String pageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override
    protected void initView() {
        setClickListeners(R.id.btn_back);
        // Get the previous intent.
        pageType = getIntent().getStringExtra(PAGE_TYPE_KEY);
        // Any other value sets neither mode's visibility, but the images still load.
        if (pageType.equals(SPLASH_PAGE_TYPE)) {
            guideSkipTextView.setVisibility(View.VISIBLE);
            guideEnterButton.setVisibility(View.VISIBLE);
            backImageView.setVisibility(View.GONE);

            setupEnterSkip();
        } else if (pageType.equals(GUIDE_PAGE_TYPE)) {
            guideSkipTextView.setVisibility(View.GONE);
            guideEnterButton.setVisibility(View.GONE);
            backImageView.setVisibility(View.VISIBLE);
            enableAutoPlay();
        }
        loadGuideImages();
    }

    private void enableAutoPlay() {
        guideBanner.setAutoPlayAble(true);
    }

    private void setupEnterSkip() {
        guideBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner
                .GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // Open the login page.
                Navigator.openActivity(GuideActivity.this, LoginActivity.class);
                // Finishing removes this screen from the back stack once the login page opens.
                finish();
            }
        });
        // In splash mode the user pages through the images by hand.
        guideBanner.setAutoPlayAble(false);
    }

    private void loadGuideImages() {
        // Load the guide images.
        guideBanner.setData(new int[]{R.mipmap.guide_01, R.mipmap.guide_02, R.mipmap.guide_03});
    }

    @Override
    protected void initData() {
        // Add version name.
        String packageName = getPackageName();
        try {
            // Flags 0 request only basic package info, which is enough for versionName.
            String versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
            // Store to user session.
            UserSession.getInstance().setVersionName(versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

}
