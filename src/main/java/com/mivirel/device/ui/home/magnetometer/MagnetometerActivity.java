/*
 * Shows the detail screen of a device whose state appears as open door or normal, with its online
 * state, battery level and a single tab of history records. The device arrives as a
 * DeviceStatusModel Parcelable extra under MODEL_KEY. initData stores it in deviceModel, then
 * builds the status bar, tabs and pager from it, while initView paints the online, battery and
 * sensor views. The options menu button hands deviceModel and the share mode read from the intent
 * to the presenter.
 */
package com.mivirel.device.ui.home.magnetometer;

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
import com.mivirel.device.contract.device.TempPasswordContract;
import com.mivirel.device.lock.contract.LockApi;
import com.mivirel.device.lock.presenter.ThermostatPresenter;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.ui.home.DeviceRecordFragment;
import com.mivirel.device.utils.ViewUtils;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.ContentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 门磁
 */
public class MagnetometerActivity extends BaseDeviceActivity<ThermostatPresenter, LockApi> implements TempPasswordContract.TempPasswordView {
    /**
     * Intent extra keys: MODEL_KEY holds the Parcelable device model and SHARE_KEY the int share
     * mode. DEV_CODE_KEY is also used as an argument key for the record fragment.
     */
    public static final String MODEL_KEY = "model";
    public static final String DEV_CODE_KEY = "devCode";
    public static final String SHARE_KEY = "share";

    /**
     * These keys are used only in the Bundle handed to DeviceRecordFragment, together with
     * DEV_CODE_KEY.
     */
    private static final String POSITIVE_TEXT_KEY = "positive_text";
    private static final String NEGATIVE_TEXT_KEY = "negative_text";
    private static final String DEV_TYPE_KEY = "devType";
    @Bind(R.id.img_logo)
    ImageView logoImg;
    @Bind(R.id.ll_status)
    LinearLayout statusLL;
    @Bind(R.id.img_status_icon)
    ImageView statusIconImg;
    @Bind(R.id.tv_marge_icon)
    TextView magnetIconTv;
    @Bind(R.id.tv_marge)
    TextView magnetTv;
    @Bind(R.id.tv_battery_icon)
    TextView batteryIconTv;
    @Bind(R.id.tv_status)
    TextView statusTv;
    @Bind(R.id.tv_battery)
    TextView batteryTv;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_content)
    MyViewPager mViewPager;
    @Bind(R.id.ll_back)
    LinearLayout backLL;

    /**
     * Share mode from the SHARE_KEY extra, 0 when the extra is absent; it is only forwarded to the
     * presenter from the menu button.
     */
    private int shareMode = 0;
    /**
     * titles and fragments are parallel lists: entry i of titles labels page i of fragments in the
     * pager adapter.
     */
    private List<String> titles;

    private List<Fragment> fragments;
    private ContentPagerAdapter pagerAdapter;

    /**
     * Set from the intent in initData; the status, pager and menu code all read the device from
     * it.
     */
    private DeviceStatusModel deviceModel;

    /**
     * Builds one page: a DeviceRecordFragment whose arguments carry the device code and type, plus
     * the open-door and close-door texts as its positive and negative labels. The adapter receives
     * both lists, so adding a page needs an entry in each list at the same index.
     */
    private void initViewPager() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.historical_record));

        Fragment recordFragment;
        fragments = new ArrayList<>();
        recordFragment = new DeviceRecordFragment();
        Bundle recordExtras = new Bundle();
        recordExtras.putString(DEV_CODE_KEY, deviceModel.getDevCode());
        recordExtras.putString(DEV_TYPE_KEY, deviceModel.getDevType());
        recordExtras.putString(POSITIVE_TEXT_KEY, getString(R.string.open_door));
        recordExtras.putString(NEGATIVE_TEXT_KEY, getString(R.string.close_door));
        recordFragment.setArguments(recordExtras);
        fragments.add(recordFragment);

        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);

    }

    /**
     * Styles the tabs: fixed mode, black text, action_color for the selected tab and the
     * indicator, and elevation 10. setupWithViewPager ties the tabs to mViewPager; initData calls
     * this before initViewPager sets the adapter.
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
     * Passed as both padding arguments to ViewUtils.setTabIndicatorPadding in initData.
     */
    private static final int TAB_PADDING = 20;

    /**
     * Applies the device color first, then makes statusLL visible and sets the battery icon text.
     */
    private void showStatusBar() {
        applyThemeColor();
        statusLL.setVisibility(View.VISIBLE);
        setViewText(batteryIconTv, "\ue732");

    }

    /**
     * Reads the hex color from the device config and prefixes '#', so "3F51B5" becomes "#3F51B5".
     * A missing config, or a null or empty color, leaves backLL unchanged. A value that parseColor
     * cannot read makes it throw IllegalArgumentException.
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
        return R.layout.activity_bc_usb;
    }

    @Override
    protected void initData() {
        logoImg.setImageDrawable(getResources().getDrawable(R.mipmap.item_menci));
        initToolbar();
        setToolbarBack();
        // Must run before showStatusBar and initViewPager, because both read deviceModel.
        deviceModel = getIntent().getParcelableExtra(MODEL_KEY);
        showStatusBar();
        initTabs();
        initViewPager();
        // Runs after initTabs and initViewPager, so the tab layout already has its page.
        ViewUtils.setTabIndicatorPadding(this, mTabLayout, TAB_PADDING, TAB_PADDING);
    }

    @Override
    protected void initView() {
        setTitle(deviceModel.getName());
        if (deviceModel != null) {

            // Only an online value of exactly 1 counts as online; any other value shows the
            // offline icon, gray text and the offline label.
            if (deviceModel.getOnline() == 1) {
                statusIconImg.setImageResource(R.mipmap.online);
                statusTv.setTextColor(getResources().getColor(R.color.white));
                statusTv.setText(getString(R.string.online));
            } else {
                statusIconImg.setImageResource(R.mipmap.offline);
                statusTv.setTextColor(getResources().getColor(R.color.gray_text));
                statusTv.setText(getString(R.string.offline));
            }


            batteryTv.setText(String.valueOf(deviceModel.getBattery()));

            //是否是共享设备,默认0
            shareMode = getIntent().getIntExtra(SHARE_KEY, 0);
            // Defaults for a device with no values: the default icon string and white for both
            // magnet views. In that case magnetTv's text is left as it was.
            String iconName = "\ue6a1";
            int color = getResources().getColor(R.color.white);
            if (deviceModel.getValues() != null && deviceModel.getValues().size() > 0) {
                // Only the first entry of getValues decides the state. SWITCH_ON shows the
                // open-door text in the leakage color with a different icon; any other value shows
                // normal in white.
                if (deviceModel.getValues().get(0).getOnoff() == SwitchStates.SWITCH_ON) {
                    magnetTv.setText(getString(R.string.open_door));
                    iconName = "\ue612";
                    color = getResources().getColor(R.color.leakage);
                } else {
                    magnetTv.setText(getString(R.string.normal));
                    iconName = "\ue6a1";
                    color = getResources().getColor(R.color.white);
                }
            }
            // Replaces the plain number set above with a percent form, so a battery of 85 shows as
            // "85%".
            batteryTv.setText(deviceModel.getBattery() + "%");
            magnetIconTv.setTextColor(color);
            magnetTv.setTextColor(color);
            setViewText(batteryIconTv, "\ue732");
            setViewText(magnetIconTv, iconName);
        }
    }


    /**
     * Inflates message_menu and turns the action view of action_delete into a white text button of
     * size 26. Clicking it asks the presenter to show device actions for deviceModel with
     * shareMode. The lookup needs action_delete to have an action view that contains tv_button.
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
                presenter.showDeviceActions(MagnetometerActivity.this, deviceModel, shareMode);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

}
