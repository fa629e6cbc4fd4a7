/*
 * Screen for a device's timings. It reads a `DeviceStatusModel` from the launching intent and
 * opens `TimingAddActivity` from its add button.
 */
package com.mivirel.device.ui.home.timing;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.models.DeviceStatusModel;

/**
 * 定时列表界面
 */

public class TimingListActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Intent key under which the caller must put a Parcelable `DeviceStatusModel`.
     */
    public static final String EXTRA_DATA = "data";

    @Bind(R.id.tv_timing_add)
    TextView addView;

    private DeviceStatusModel deviceStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_list;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        setClickListeners(new int[]{R.id.tv_timing_add});
        // Sets the add button's text to a single icon glyph, rendered through the base class's
        // `setIconText`.
        setIconText(addView, "\ue608");
    }

    @Override
    protected void initData() {
        // `getParcelableExtra` yields null when the extra is absent, so `deviceStatus` may be
        // null.
        deviceStatus = getIntent().getParcelableExtra(EXTRA_DATA);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_timing_add:
                Navigator.openActivity(this, TimingAddActivity.class);
                break;
        }
    }
}
