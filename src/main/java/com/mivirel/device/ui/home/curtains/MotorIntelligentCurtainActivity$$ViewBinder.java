/*
 * Attaches the curtain control screen's views to fields of its activity, then detaches them again.
 * bind looks up each view by its layout id under source, casts it to the field's type and assigns
 * it. unbind sets the same twelve fields back to null. bind therefore needs a layout that already
 * holds every id, and unbind should come once the screen no longer uses its views.
 */
package com.mivirel.device.ui.home.curtains;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

/**
 * The bound type may be MotorIntelligentCurtainActivity or any subclass. Every field written here
 * must be visible from this package, so none of them can be private.
 */
public class MotorIntelligentCurtainActivity$$ViewBinder<T extends MotorIntelligentCurtainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: findRequiredView fails with the quoted field description when an id
     * is absent. Fields assigned before that line stay set, and the ones after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView infers the target type from the field, so no explicit cast is written here. A
        // view of the wrong class still fails, and the failure names the field.
        target.statusTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'"), R.id.tv_status, "field 'statusTv'");
        target.statusNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_status_name, "field 'statusNameTv'"), R.id.tv_status_name, "field 'statusNameTv'");
        target.statusIconImg = finder.castView((View) finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'"), R.id.img_status_icon, "field 'statusIconImg'");
        target.openCurtainImg = finder.castView((View) finder.findRequiredView(source, R.id.img_open_curtain, "field 'openCurtainImg'"), R.id.img_open_curtain, "field 'openCurtainImg'");
        target.closeCurtainImg = finder.castView((View) finder.findRequiredView(source, R.id.img_close_curtain, "field 'closeCurtainImg'"), R.id.img_close_curtain, "field 'closeCurtainImg'");
        target.openScreensImg = finder.castView((View) finder.findRequiredView(source, R.id.img_open_screens, "field 'openScreensImg'"), R.id.img_open_screens, "field 'openScreensImg'");
        target.closeScreensImg = finder.castView((View) finder.findRequiredView(source, R.id.img_close_screens, "field 'closeScreensImg'"), R.id.img_close_screens, "field 'closeScreensImg'");
        target.openScreensTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_open_screens, "field 'openScreensTv'"), R.id.tv_open_screens, "field 'openScreensTv'");
        target.closeScreensTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_close_screens, "field 'closeScreensTv'"), R.id.tv_close_screens, "field 'closeScreensTv'");
        target.openCurtainsTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_open_curtain, "field 'openCurtainsTv'"), R.id.tv_open_curtain, "field 'openCurtainsTv'");
        target.closeCurtainsTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_close_curtain, "field 'closeCurtainsTv'"), R.id.tv_close_curtain, "field 'closeCurtainsTv'");
        target.logoImg = finder.castView((View) finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'"), R.id.img_logo, "field 'logoImg'");
    }

    /**
     * Clears exactly the fields that bind assigns, so the activity no longer holds these views
     * afterwards. Calling it without a prior bind only writes nulls.
     */
    @Override
    public void unbind(T target) {
        target.statusTv = null;
        target.statusNameTv = null;
        target.statusIconImg = null;
        target.openCurtainImg = null;
        target.closeCurtainImg = null;
        target.openScreensImg = null;
        target.closeScreensImg = null;
        target.openScreensTv = null;
        target.closeScreensTv = null;
        target.openCurtainsTv = null;
        target.closeCurtainsTv = null;
        target.logoImg = null;
    }
}
