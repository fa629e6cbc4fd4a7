/*
 * Fills ten view fields of a LampActivity from its layout and clears them later. bind looks up
 * each view by resource id inside source and casts it to its field's type, and unbind sets the
 * same ten fields back to null. The activity must call bind before reading these fields, and after
 * unbind they stay null until bind runs again.
 */
package com.mivirel.device.ui.home.lamp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;
import com.mivirel.device.widget.seekBar.ColorPickerSeekBar;

public class LampActivity$$ViewBinder<T extends LampActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A single missing id stops the whole bind with an exception, so fields bound before it stay
     * set and the later ones are never assigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; it only carries the found view into the cast that
        // follows.
        View view;
        // The quoted text names the field in the error raised when this id is absent from source.
        view = finder.findRequiredView(source, R.id.ll_lamp_back, "field 'lampBackLL'");
        target.lampBackLL = finder.castView(view, R.id.ll_lamp_back, "field 'lampBackLL'");
        view = finder.findRequiredView(source, R.id.seek_bar, "field 'mSeekBar'");
        target.mSeekBar = finder.castView(view, R.id.seek_bar, "field 'mSeekBar'");
        view = finder.findRequiredView(source, R.id.tv_current_light, "field 'currentLightTv'");
        target.currentLightTv = finder.castView(view, R.id.tv_current_light, "field 'currentLightTv'");
        view = finder.findRequiredView(source, R.id.seek_bar_color, "field 'mColorSelectBar'");
        target.mColorSelectBar = finder.castView(view, R.id.seek_bar_color, "field 'mColorSelectBar'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'backLL'");
        target.backLL = finder.castView(view, R.id.ll_back, "field 'backLL'");
        view = finder.findRequiredView(source, R.id.ll_color_and_light, "field 'colorAndLightLL'");
        target.colorAndLightLL = finder.castView(view, R.id.ll_color_and_light, "field 'colorAndLightLL'");
        view = finder.findRequiredView(source, R.id.tv_light_icon, "field 'lightIconTv'");
        target.lightIconTv = finder.castView(view, R.id.tv_light_icon, "field 'lightIconTv'");
        view = finder.findRequiredView(source, R.id.tv_light_number, "field 'lightNumberTv'");
        target.lightNumberTv = finder.castView(view, R.id.tv_light_number, "field 'lightNumberTv'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
        target.statusTv = finder.castView(view, R.id.tv_status, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'");
        target.statusIconImg = finder.castView(view, R.id.img_status_icon, "field 'statusIconImg'");
    }

    /**
     * Drops the view references so the activity no longer holds them; reading any of these fields
     * afterwards gives null.
     */
    @Override
    public void unbind(T target) {
        target.lampBackLL = null;
        target.mSeekBar = null;
        target.currentLightTv = null;
        target.mColorSelectBar = null;
        target.backLL = null;
        target.colorAndLightLL = null;
        target.lightIconTv = null;
        target.lightNumberTv = null;
        target.statusTv = null;
        target.statusIconImg = null;
    }
}
