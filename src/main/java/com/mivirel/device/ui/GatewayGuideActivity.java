/*
 * Guide screen that either closes or moves on to GatewayAddActivity, depending on which of its two
 * buttons is tapped.
 */
package com.mivirel.device.ui;

import android.view.View;

import com.mivirel.device.R;
import com.mivirel.device.Navigator;
import com.mivirel.device.base.BaseActivity;
import com.mivirel.device.ui.home.device.GatewayAddActivity;

public class GatewayGuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_guide;
    }

    @Override
    protected void initView() {
        // These are the only two ids that onClick handles.
        setClickListeners(R.id.tv_cancel, R.id.tv_next);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_next:
                // This screen is not finished here, so pressing back from the add screen returns
                // to this guide.
                Navigator.openActivity(this, GatewayAddActivity.class);
                break;
        }
    }
}
