/*
 * Binds GuideActivity's skip label, enter button, banner and back image by required-id lookup and
 * a cast to each field's type, and nulls all four on unbind.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.mivirel.device.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.guideSkipTextView = finder.castView(finder.findRequiredView(source, R.id.tv_guide_skip, "field 'guideSkipTv'"), R.id.tv_guide_skip, "field 'guideSkipTv'");
        target.guideEnterButton = finder.castView(finder.findRequiredView(source, R.id.btn_guide_enter, "field 'guideEnterBtn'"), R.id.btn_guide_enter, "field 'guideEnterBtn'");
        target.guideBanner = finder.castView(finder.findRequiredView(source, R.id.banner_guide, "field 'mBanner'"), R.id.banner_guide, "field 'mBanner'");
        // The back image comes from R.id.btn_back, the id the activity also registers for clicks.
        target.backImageView = finder.castView(finder.findRequiredView(source, R.id.btn_back, "field 'backBtn'"), R.id.btn_back, "field 'backBtn'");
    }

    @Override
    public void unbind(T target) {
        target.guideSkipTextView = null;
        target.guideEnterButton = null;
        target.guideBanner = null;
        target.backImageView = null;
    }
}
