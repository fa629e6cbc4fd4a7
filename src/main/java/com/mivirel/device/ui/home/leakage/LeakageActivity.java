package com.mivirel.device.ui.home.leakage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.constants.SwitchStates;
import com.mivirel.device.contract.device.DeviceResetContract;
import com.mivirel.device.lock.contract.GatewayApi;
import com.mivirel.device.lock.presenter.AlarmPresenter;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.ui.home.DeviceRecordFragment;
import com.mivirel.device.utils.ViewUtils;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.ContentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：漏电器设备.
 */

public class LeakageActivity extends BaseDeviceActivity<AlarmPresenter, GatewayApi> implements DeviceResetContract.DeviceResetView {
    @Bind(R.id.img_status_icon)
    ImageView statusIconImg;
    @Bind(R.id.tv_status)
    TextView statusTv;
    @Bind(R.id.tv_leakage_icon)
    TextView leakageIconTv;
    @Bind(R.id.tv_leakage)
    TextView leakageTv;
    @Bind(R.id.tv_battery_icon)
    TextView batteryIconTv;
    @Bind(R.id.tv_battery)
    TextView batteryTv;
    @Bind(R.id.ll_back)
    LinearLayout backLL;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_content)
    MyViewPager mViewPager;
    private List<Fragment> fragments;
    /**
     * Intent extra holding the DeviceStatusModel. It is read in initData and dereferenced by
     * initViewPager and applyHeaderColor.
     */
    public static final String EXTRA_MODEL = "model";
    /**
     * Used as the argument key for the record fragment's device code, not read from the intent
     * here.
     */
    public static final String EXTRA_DEV_CODE = "devCode";
    /**
     * Defaults to 0 and is only handed on to the device actions menu.
     */
    public static final String EXTRA_SHARE = "share";
    private DeviceStatusModel deviceStatus;
    private ContentPagerAdapter pagerAdapter = null;
    private int shareFlag = 0;
    /**
     * Argument keys for the record fragment: the positive text carries the leakage label, the
     * negative text the normal label.
     */
    private final static String KEY_POSITIVE_TEXT = "positive_text";
    private final static String KEY_NEGATIVE_TEXT = "negative_text";
    private final static String KEY_DEV_TYPE = "devType";
    /**
     * The same padding is used for both sides of the tab indicator.
     */
    private static final int TAB_PADDING_DP = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leakage;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarBack();
        initTabs();
        // initViewPager reads deviceStatus, so the model must be assigned from the intent before
        // initView runs.
        initViewPager();
        ViewUtils.setTabIndicatorPadding(this, mTabLayout, TAB_PADDING_DP, TAB_PADDING_DP);
    }


    @Override
    protected void initData() {
        this.deviceStatus = getIntent().getParcelableExtra(EXTRA_MODEL);
        refreshStatus();
        this.shareFlag = getIntent().getIntExtra(EXTRA_SHARE, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.message_menu, menu);
        MenuItem item = menu.findItem(R.id.action_delete);
        View actionView = item.getActionView();
        TextView ivButton = (TextView) actionView.findViewById(R.id.tv_button);
        ivButton.setTextColor(getResources().getColor(R.color.white));
        ivButton.setTextSize(26);
        setViewText(ivButton, "\ue6e5");
        ivButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeviceActions(LeakageActivity.this, deviceStatus, shareFlag);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void initViewPager() {

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.historical_record));
        fragments = new ArrayList<>();
        DeviceRecordFragment recordFragment = new DeviceRecordFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DEV_CODE, deviceStatus.getDevCode());
        args.putString(KEY_DEV_TYPE, deviceStatus.getDevType());
        args.putString(KEY_POSITIVE_TEXT, getString(R.string.leakage));
        args.putString(KEY_NEGATIVE_TEXT, getString(R.string.normal));
        recordFragment.setArguments(args);
        fragments.add(recordFragment);
        // Titles and fragments each get one entry here, one per page.
        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
    }

    private void initTabs() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//固定一页显示完所有items，但是会挤压变形
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.action_color));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.action_color));
        // Elevation is given in pixels.
        ViewCompat.setElevation(mTabLayout, 10);//tablayout阴影
        //将TabLayout和ViewPager关联起来
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 刷新状态
     */
    private void refreshStatus() {
        // The header colour is applied first and calls into deviceStatus without a null check, so
        // the model must be non-null here.
        applyHeaderColor();
        // Defaults show the normal icon in white. They stay when there are no values or the model
        // is null.
        String icon = "\ue6a1";
        int color = getResources().getColor(R.color.white);
        if (deviceStatus != null) {
            setTitle(deviceStatus.getName());
            if (deviceStatus.getOnline() == 1) {
                statusIconImg.setImageResource(R.mipmap.online);
                statusTv.setTextColor(getResources().getColor(R.color.white));
                statusTv.setText(getString(R.string.online));
            } else {
                statusIconImg.setImageResource(R.mipmap.offline);
                statusTv.setTextColor(getResources().getColor(R.color.gray_text));
                statusTv.setText(getString(R.string.offline));
            }
            if (deviceStatus.getValues() != null) {
                if (deviceStatus.getValues().size() > 0) {
                    // Only the first value entry is read. An onoff equal to SWITCH_ON shows
                    // leakage in the leakage colour.
                    if (deviceStatus.getValues().get(0).getOnoff() == SwitchStates.SWITCH_ON) {
                        leakageTv.setText(getString(R.string.leakage));
                        icon = "\ue612";
                        color = getResources().getColor(R.color.leakage);
                    } else {
                        leakageTv.setText(getString(R.string.normal));
                        icon = "\ue6a1";
                        color = getResources().getColor(R.color.white);
                    }
                }
            }
            // Battery is shown raw with "%" appended, so a battery of 85 shows "85%".
            batteryTv.setText(deviceStatus.getBattery() + "%");
        }
        // Colour and icon are applied after the branches, so the icon and label always share one
        // colour.
        leakageIconTv.setTextColor(color);
        leakageTv.setTextColor(color);
        setViewText(batteryIconTv, "\ue732");
        setViewText(leakageIconTv, icon);
    }

    /**
     * 应用头部颜色
     */
    private void applyHeaderColor() {
        // The config colour is stored without "#". An empty or missing colour leaves the current
        // background, and a malformed value makes Color.parseColor throw.
        String color = "";
        if (deviceStatus.getConfig() != null) {
            color = deviceStatus.getConfig().getColor();
        }
        if (!TextUtils.isEmpty(color)) {
            backLL.setBackgroundColor(Color.parseColor("#" + color));
        }
    }

}
