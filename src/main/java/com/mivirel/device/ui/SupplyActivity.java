/*
 * Collects a name and password for a user already identified by a mobile number and code passed in
 * the starting Intent, and sends all four values to SupplyPresenter.register when the next button
 * is clicked.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.contract.SupplyContract;
import com.mivirel.device.remote.DeviceDeleteRemote;
import com.mivirel.device.presenter.SupplyPresenter;

/**
 * 补充用户信息Activity
 */
public class SupplyActivity extends BaseAppCompatActivity<SupplyPresenter,DeviceDeleteRemote> implements View.OnClickListener,SupplyContract.OnSupplyListener {
    /**
     * Intent extra keys the caller fills; initData stores null for any that is absent.
     */
    public static final String MOBILE_KEY = "mobile";
    public static final String CODE_KEY = "code";
    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_pwd)
    TextView pwdTv;
    @Bind(R.id.et_name)
    EditText nameEt;
    @Bind(R.id.et_password)
    EditText passwordEt;
    private String mobile;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        // Registers tv_next, whose clicks onClick below handles.
        setClickListeners(R.id.tv_next);

    }

    @Override
    protected void initData() {
        setActionTitle(R.string.supply);
        setIconText(nameTv,"\ue6d3");
        setIconText(pwdTv,"\ue606");
        mobile = getIntent().getStringExtra(MOBILE_KEY);
        code = getIntent().getStringExtra(CODE_KEY);

    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                // Both fields are trimmed, so input of only spaces reaches the presenter as an
                // empty string; mobile and code go as read in initData.
                presenter.register(mobile,code,nameEt.getText().toString().trim(),passwordEt.getText().toString().trim());
                break;
            default:
                break;
        }
    }
}
