/*
 * Shows the detail screen of a device whose state appears as people present or none, with its
 * online state, battery level and a single tab of history records. initData reads the
 * DeviceStatusModel extra under MODEL_KEY into deviceModel and builds the tabs and pager. initView
 * fills every status view through updateStatusViews and then reads the share mode. The options
 * menu button passes deviceModel and shareMode to the presenter. The leakage-named views hold the
 * presence status here.
 */
package com.mivirel.device.ui.home.pir;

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
import com.mivirel.device.contract.device.PasswordContract;
import com.mivirel.device.lock.contract.UserApi;
import com.mivirel.device.lock.presenter.CameraPresenter;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.ui.home.DeviceRecordFragment;
import com.mivirel.device.utils.ViewUtils;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.ContentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 人体感应
 */

public class PirSensorActivity extends BaseDeviceActivity<CameraPresenter, UserApi> implements PasswordContract.PasswordView {
    /**
     * Intent extra keys for the device model and the int share mode. DEV_CODE_KEY also names the
     * device code argument of the record fragment.
     */
    public static final String MODEL_KEY = "model";
    public static final String DEV_CODE_KEY = "devCode";
    public static final String SHARE_KEY = "share";
    /**
     * These keys are used only in the DeviceRecordFragment argument Bundle.
     */
    private static final String POSITIVE_TEXT_KEY = "positive_text";
    private static final String NEGATIVE_TEXT_KEY = "negative_text";
    private static final String DEV_TYPE_KEY = "devType";
    @Bind(R.id.img_logo)
    ImageView logoImg;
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
    private DeviceStatusModel deviceModel;
    private ContentPagerAdapter pagerAdapter = null;
    /**
     * Share mode from SHARE_KEY, 0 when the extra is absent. It is read in initView after the
     * status views are filled and is used only by the menu button.
     */
    private int shareMode = 0;
    /**
     * Builds a single page: a DeviceRecordFragment with the device code and type, and the moved
     * and normal texts as its positive and negative labels. The titles list is local because only
     * the adapter needs it.
     */
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.historical_record));


        Fragment recordFragment;
        fragments = new ArrayList<>();
        recordFragment = new DeviceRecordFragment();
        Bundle recordExtras = new Bundle();
        recordExtras.putString(DEV_CODE_KEY, deviceModel.getDevCode());
        recordExtras.putString(DEV_TYPE_KEY, deviceModel.getDevType());
        recordExtras.putString(POSITIVE_TEXT_KEY, getString(R.string.moved));
        recordExtras.putString(NEGATIVE_TEXT_KEY, getString(R.string.normal));
        recordFragment.setArguments(recordExtras);
        fragments.add(recordFragment);


        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);

    }

    /**
     * Fixed tabs with black text, action_color for the selection and the indicator, and elevation
     * 10. The tabs are tied to mViewPager before initViewPager sets its adapter.
     */
    private void initTabs() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.action_color));

        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.action_color));
        ViewCompat.setElevation(mTabLayout, 10);
        mTabLayout.setupWithViewPager(mViewPager);


    }

    /**
     * Fills every status view in one pass: it applies the device color, then the online state,
     * presence and battery. The presence text color stays white in every case; only the icon
     * string changes.
     */
    private void updateStatusViews() {
        applyThemeColor();
        String statusIcon = "\ue6a1";
        int color = getResources().getColor(R.color.white);
        // With no device model, the title, online and battery views keep their layout values, but
        // the presence views still get white text and the default icon.
        if (deviceModel != null) {
            setTitle(deviceModel.getName());
            // Only an online value of exactly 1 counts as online; anything else shows the offline
            // state.
            if (deviceModel.getOnline() == 1) {
                statusIconImg.setImageResource(R.mipmap.online);
                statusTv.setTextColor(getResources().getColor(R.color.white));
                statusTv.setText(getString(R.string.online));
            } else {
                statusIconImg.setImageResource(R.mipmap.offline);
                statusTv.setTextColor(getResources().getColor(R.color.gray_text));
                statusTv.setText(getString(R.string.offline));
            }

            // The first entry of getValues decides the state. SWITCH_ON gives have_people and one
            // icon; any other value gives no_people and another icon. An absent or empty list
            // keeps the default icon and leaves leakageTv's text unchanged.
            if (deviceModel.getValues() != null && deviceModel.getValues().size() > 0) {
                if (deviceModel.getValues().get(0).getOnoff() == SwitchStates.SWITCH_ON) {
                    leakageTv.setText(getString(R.string.have_people));
                    statusIcon = "\ue621";
                } else {
                    leakageTv.setText(getString(R.string.no_people));
                    statusIcon = "\ue6d3";
                }
            }

            // A battery of 60 shows as "60%".
            batteryTv.setText(deviceModel.getBattery() + "%");
        }
        leakageIconTv.setTextColor(color);
        leakageTv.setTextColor(color);
        setViewText(batteryIconTv, "\ue732");
        setViewText(leakageIconTv, statusIcon);
    }

    /**
     * Prefixes '#' to the configured hex color, so "FF8800" becomes "#FF8800". A missing config or
     * an empty color leaves backLL unchanged. An unreadable value makes parseColor throw
     * IllegalArgumentException.
     */
    private void applyThemeColor() {
        String color = "";
        if (deviceModel.getConfig() != null) {
            color = deviceModel.getConfig().getColor();
        }
        if (!TextUtils.isEmpty(color)) {
            backLL.setBackgroundColor(Color.parseColor("#" + color));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leakage;
    }

    @Override
    protected void initData() {
        logoImg.setImageDrawable(getResources().getDrawable(R.mipmap.item_chuangan));
        initToolbar();
        setToolbarBack();
        // Read before initViewPager, which takes the device code and type from it.
        deviceModel = getIntent().getParcelableExtra(MODEL_KEY);
        initTabs();
        initViewPager();
        // Runs after initTabs and initViewPager, passing TAB_PADDING for both padding arguments.
        ViewUtils.setTabIndicatorPadding(this, mTabLayout, TAB_PADDING, TAB_PADDING);

    }

    @Override
    protected void initView() {
        updateStatusViews();
        //是否是共享设备,默认0
        shareMode = getIntent().getIntExtra(SHARE_KEY, 0);
    }

    /**
     * Inflates message_menu and styles the action view of action_delete as a white text button of
     * size 26. Its click hands this activity, deviceModel and shareMode to the presenter's device
     * actions. The menu needs an action view that contains tv_button.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        MenuItem delete = menu.findItem(R.id.action_delete);
        final TextView tvButton = (TextView) delete.getActionView().findViewById(R.id.tv_button);
        tvButton.setTextColor(getResources().getColor(R.color.white));
        tvButton.setTextSize(26);
        setViewText(tvButton, "\ue6e5");
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showDeviceActions(PirSensorActivity.this, deviceModel, shareMode);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Used for both padding arguments in initData; a static field, so its place in the class does
     * not matter.
     */
    private static final int TAB_PADDING = 20;
}
