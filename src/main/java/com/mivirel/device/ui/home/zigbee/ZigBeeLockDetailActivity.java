/*
 * Shows the detail screen of a ZigBee door lock from a DeviceStatusModel passed in the intent. It
 * shows a colored header with online state and battery level, an unlock button, a menu button, and
 * a two-tab pager holding a PasswordSummaryFragment and a DeviceRecordFragment. initData reads the
 * model and builds the views. initView, the unlock click and the menu click all read that model,
 * so it must be loaded first. Unlock and device actions are handed to the DoorLockPresenter.
 */
package com.mivirel.device.ui.home.zigbee;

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
import com.mivirel.device.contract.device.CardContract;
import com.mivirel.device.lock.contract.ProfileApi;
import com.mivirel.device.lock.presenter.DoorLockPresenter;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.ui.home.DeviceRecordFragment;
import com.mivirel.device.utils.ViewUtils;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.ContentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * zigbee门锁
 */
public class ZigBeeLockDetailActivity extends BaseDeviceActivity<DoorLockPresenter, ProfileApi>
        implements View.OnClickListener, CardContract.CardView {

    /**
     * Same string as the key PasswordSummaryFragment reads; if the two differ, the fragment cannot
     * find the device type.
     */
    private static final String KEY_DEV_TYPE = "devType";
    public static final String KEY_MODEL = "model";

    /**
     * Passed as both the left and the right value to setTabIndicatorPadding.
     */
    private static final int MARGIN_DP = 20;

    //状态
    @Bind(R.id.ll_status)
    LinearLayout statusLayout;
    @Bind(R.id.img_status_icon)
    ImageView statusIcon;
    @Bind(R.id.tv_battery_icon)
    TextView batteryIcon;
    @Bind(R.id.tv_status)
    TextView statusText;
    @Bind(R.id.tv_unlock)
    TextView unlockText;
    @Bind(R.id.tv_battery)
    TextView batteryText;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.vp_content)
    MyViewPager viewPager;

    @Bind(R.id.ll_back)
    LinearLayout backLayout;

    private List<String> titles;
    private List<Fragment> fragments;
    private ContentPagerAdapter adapter;

    private DeviceStatusModel device;
    private PasswordSummaryFragment passwordFragment;
    public static final String KEY_COLOR = "color";
    public static final String KEY_DEV_CODE = "devCode";
    private static final String KEY_POSITIVE_TEXT = "positive_text";
    private static final String KEY_NEGATIVE_TEXT = "negative_text";

    public static final String KEY_SHARE = "share";

    /**
     * Builds two pages paired by index with two titles: the password summary and the lock record.
     * Both get the device code and type. The password page also gets the config color, or an empty
     * string when the device has no config.
     */
    private void initViewPager() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.password_list));
        titles.add(getString(R.string.lock_record));

        fragments = new ArrayList<>();
        passwordFragment = new PasswordSummaryFragment();
        Bundle passwordBundle = new Bundle();
        passwordBundle.putString(KEY_DEV_TYPE, device.getDevType());
        passwordBundle.putString(KEY_DEV_CODE, device.getDevCode());
        passwordBundle.putString(KEY_COLOR, device.getConfig() != null ? device.getConfig().getColor() : "");
        passwordFragment.setArguments(passwordBundle);
        fragments.add(passwordFragment);


        DeviceRecordFragment recordFragment = new DeviceRecordFragment();
        Bundle recordBundle = new Bundle();
        recordBundle.putString(KEY_DEV_CODE, device.getDevCode());
        recordBundle.putString(KEY_DEV_TYPE, device.getDevType());
        recordBundle.putString(KEY_POSITIVE_TEXT, getString(R.string.check_password_success));
        recordBundle.putString(KEY_NEGATIVE_TEXT, getString(R.string.check_password_error));
        recordFragment.setArguments(recordBundle);
        fragments.add(recordFragment);

        adapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);

    }


    /**
     * Read from the intent in initView, 0 when the extra is absent, and handed to the device
     * action menu on each menu click.
     */
    private int shareState = 0;

    private void initTabs() {

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.action_color));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.action_color));
        ViewCompat.setElevation(tabLayout, 10);
        tabLayout.setupWithViewPager(viewPager);//给Tabs设置 ViewPager

    }

    private void showStatusViews() {
        setHeaderColor();
        statusLayout.setVisibility(View.VISIBLE);
        setViewText(batteryIcon, "\ue732");
        unlockText.setVisibility(View.VISIBLE);

    }

    /**
     * The config color is stored without a leading '#', so one is prepended: "3F51B5" becomes
     * "#3F51B5". A null or empty color leaves the default background, and a malformed one makes
     * Color.parseColor throw IllegalArgumentException.
     */
    private void setHeaderColor() {

        String color = "";
        if (device.getConfig() != null) {
            color = device.getConfig().getColor();
        }

        if (!TextUtils.isEmpty(color)) {
            backLayout.setBackgroundColor(Color.parseColor("#" + color));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bc_usb;
    }

    @Override
    protected void initData() {
        initToolbar();
        setToolbarBack();
        setClickListenersById(new int[]{R.id.tv_unlock});

        // Each later use of device depends on this extra, so it is read before the status views
        // and pages that use it are built.
        device = getIntent().getParcelableExtra(KEY_MODEL);


        showStatusViews();


        initTabs();
        initViewPager();

        // Runs last, once the tabs and both pages exist.
        ViewUtils.setTabIndicatorPadding(this, tabLayout, MARGIN_DP, MARGIN_DP);
    }

    @Override
    protected void initView() {
        setTitle(device.getName());

        // Only an online value of exactly 1 counts as online; 0 or any other value shows the
        // offline icon and gray text.
        if (device.getOnline() == 1) {
            statusIcon.setImageResource(R.mipmap.online);
            statusText.setTextColor(getResources().getColor(R.color.white));
            statusText.setText(getString(R.string.online));
        } else {
            statusIcon.setImageResource(R.mipmap.offline);
            statusText.setTextColor(getResources().getColor(R.color.gray_text));
            statusText.setText(getString(R.string.offline));
        }


        batteryText.setText(String.valueOf(device.getBattery()));

        shareState = getIntent().getIntExtra(KEY_SHARE, 0);
    }

    @Override
    public void onClick(View v) {
        // Only tv_unlock is registered in initData, so it is the only case handled. The unlock
        // request passes the lock's code and type with null as the last argument.
        switch (v.getId()) {
            case R.id.tv_unlock://开锁
                presenter.unlockDoor(this, device.getDevCode(), device.getDevType(), null);
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The action_delete item of the shared menu is reused: its action view's tv_button becomes
        // an icon button. Its click opens the presenter's device actions for this device and
        // shareState.
        MenuItem addItem = menu.findItem(R.id.action_delete);
        TextView tvButton = (TextView) addItem.getActionView().findViewById(R.id.tv_button);
        tvButton.setTextColor(getResources().getColor(R.color.white));
        // setTextSize with one argument takes scaled pixels, so this is 26sp.
        tvButton.setTextSize(26);
        setViewText(tvButton, "\ue6e5");
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                presenter.showDeviceActions(ZigBeeLockDetailActivity.this, device, shareState);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }
}
