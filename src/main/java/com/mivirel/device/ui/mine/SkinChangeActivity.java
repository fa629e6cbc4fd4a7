/*
 * Shows the skin change layout and routes clicks on the night row, the only id it registers,
 * through onClick.
 */
package com.mivirel.device.ui.mine;

import android.view.View;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;

/**
 * 皮肤修改页面
 */
public class SkinChangeActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_skin;
    }

    @Override
    protected void initView() {
        setClickListeners(new int[]{R.id.ll_night});
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_night:
                break;
        }
    }
}
