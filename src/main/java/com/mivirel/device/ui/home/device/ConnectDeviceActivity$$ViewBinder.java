/*
 * Connects the views of the device connection screen to fields of its activity and releases them
 * later. For each field, bind finds the view with a matching id under source, casts it explicitly
 * to the field's widget class and stores it. The fields include images, text labels, layout
 * containers and a GifView. unbind writes null into all eighteen fields, in the same order they
 * were bound. The activity's layout must contain every id before bind runs, because no lookup here
 * is optional.
 */
package com.mivirel.device.ui.home.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;
import com.mivirel.device.widget.GifView;

/**
 * Accepts ConnectDeviceActivity or any subclass of it. The fields assigned below must not be
 * private, because this class sets them directly.
 */
public class ConnectDeviceActivity$$ViewBinder<T extends ConnectDeviceActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Binding happens in the order written. If any id is missing or its view has the wrong class,
     * the call stops at that line and reports the quoted field name. Earlier fields are then left
     * assigned and later ones are left null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The layout element at gif_view_touch must be a GifView or a subclass of it. Any other
        // class fails the cast and stops the rest of the binding.
        target.mTouchGifView = (GifView) finder.castView((View) finder.findRequiredView(source, R.id.gif_view_touch, "field 'mTouchGifView'"), R.id.gif_view_touch, "field 'mTouchGifView'");
        target.noticeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'noticeTv'"), R.id.tv_notice, "field 'noticeTv'");
        target.deviceImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_device, "field 'deviceImg'"), R.id.img_device, "field 'deviceImg'");
        target.loadingImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_loading, "field 'loadingImg'"), R.id.img_loading, "field 'loadingImg'");
        target.handImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_hand, "field 'handImg'"), R.id.img_hand, "field 'handImg'");
        target.redImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_red, "field 'redImg'"), R.id.img_red, "field 'redImg'");
        target.menciImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_menci, "field 'menciImg'"), R.id.img_menci, "field 'menciImg'");
        target.wenshiduImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_wenshidu, "field 'wenshiduImg'"), R.id.img_wenshidu, "field 'wenshiduImg'");
        // Container fields are cast to RelativeLayout or LinearLayout. The layout must use those
        // classes or their subclasses at these ids.
        target.magnetometerRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_magnetometer, "field 'magnetometerRl'"), R.id.rl_magnetometer, "field 'magnetometerRl'");
        target.loadingLL = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_loading, "field 'loadingLL'"), R.id.ll_loading, "field 'loadingLL'");
        target.sensorRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_sensor, "field 'sensorRl'"), R.id.rl_sensor, "field 'sensorRl'");
        target.pirLidImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_pir_lid, "field 'pirLidImg'"), R.id.img_pir_lid, "field 'pirLidImg'");
        target.pirRedImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_pir_red, "field 'pirRedImg'"), R.id.img_pir_red, "field 'pirRedImg'");
        target.pirHandImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_pir_hand, "field 'pirHandImg'"), R.id.img_pir_hand, "field 'pirHandImg'");
        target.noticeLL = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_notice, "field 'noticeLL'"), R.id.ll_notice, "field 'noticeLL'");
        // The three step labels are bound individually, so each one needs its own id in the
        // layout.
        target.stepOneTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_step_one, "field 'stepOneTv'"), R.id.tv_step_one, "field 'stepOneTv'");
        target.stepTwoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_step_two, "field 'stepTwoTv'"), R.id.tv_step_two, "field 'stepTwoTv'");
        target.stepThreeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_step_three, "field 'stepThreeTv'"), R.id.tv_step_three, "field 'stepThreeTv'");
    }

    /**
     * Releases every view reference that bind stored. This lets the views be collected even while
     * the activity object lives on, and it is harmless if bind never ran.
     */
    @Override
    public void unbind(T target) {
        target.mTouchGifView = null;
        target.noticeTv = null;
        target.deviceImg = null;
        target.loadingImg = null;
        target.handImg = null;
        target.redImg = null;
        target.menciImg = null;
        target.wenshiduImg = null;
        target.magnetometerRl = null;
        target.loadingLL = null;
        target.sensorRl = null;
        target.pirLidImg = null;
        target.pirRedImg = null;
        target.pirHandImg = null;
        target.noticeLL = null;
        target.stepOneTv = null;
        target.stepTwoTv = null;
        target.stepThreeTv = null;
    }
}
