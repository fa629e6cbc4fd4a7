/*
 * Wires eleven views of the curtain screen into fields of the activity and nulls them on unbind.
 * The views are the status text, name and icon, the open, close and pause images, the pause
 * container, three labels and a logo. bind reads every view from source in one pass, so the layout
 * must already be inflated. unbind only drops the references and touches no view itself.
 */
package com.mivirel.device.ui.home.curtains;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class MonorailSmartCurtainActivity$$ViewBinder<T extends MonorailSmartCurtainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required. The first id missing from source aborts binding with an error
        // naming that field. Fields assigned before it stay set while the rest stay unbound.
        target.statusTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'"), R.id.tv_status, "field 'statusTv'");
        target.statusNameTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_status_name, "field 'statusNameTv'"), R.id.tv_status_name, "field 'statusNameTv'");
        target.statusIconImg = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'"), R.id.img_status_icon, "field 'statusIconImg'");
        target.openCurtainImg = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.img_open_curtain, "field 'openCurtainImg'"), R.id.img_open_curtain, "field 'openCurtainImg'");
        target.closeCurtainImg = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.img_close_curtain, "field 'closeCurtainImg'"), R.id.img_close_curtain, "field 'closeCurtainImg'");
        target.pauseImg = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.img_pause, "field 'pauseImg'"), R.id.img_pause, "field 'pauseImg'");
        // pauseLL is cast to LinearLayout, so the ll_pause element in the layout must be a
        // LinearLayout or a subclass of it. Any other view type fails here.
        target.pauseLL = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_pause, "field 'pauseLL'"), R.id.ll_pause, "field 'pauseLL'");
        target.openCurtainTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_open_curtain, "field 'openCurtainTv'"), R.id.tv_open_curtain, "field 'openCurtainTv'");
        target.closeCurtainTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_close_curtain, "field 'closeCurtainTv'"), R.id.tv_close_curtain, "field 'closeCurtainTv'");
        target.pauseCurtainTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pause_curtain, "field 'pauseCurtainTv'"), R.id.tv_pause_curtain, "field 'pauseCurtainTv'");
        target.logoImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'"), R.id.img_logo, "field 'logoImg'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field back to null lets the activity stop holding its views after
        // unbinding. Code that reads these fields afterwards sees null.
        target.statusTv = null;
        target.statusNameTv = null;
        target.statusIconImg = null;
        target.openCurtainImg = null;
        target.closeCurtainImg = null;
        target.pauseImg = null;
        target.pauseLL = null;
        target.openCurtainTv = null;
        target.closeCurtainTv = null;
        target.pauseCurtainTv = null;
        target.logoImg = null;
    }
}
