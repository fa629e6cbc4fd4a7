/*
 * Shows one smoke sensor: its logo, online state, smoke reading and battery, plus a single history
 * tab and a toolbar button for device actions. The device arrives as a parcelable
 * DeviceStatusModel under MODEL_KEY and is read in initData. The tab and pager setup and
 * refreshView all dereference that model, so initView depends on initData having run first. The
 * share mode is read in initView and only used later, when the toolbar button is tapped.
 */
package com.mivirel.device.ui.home.smoke;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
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
 * 烟雾传感器详情
 */
public class SmokeSensorActivity extends BaseDeviceActivity<CameraPresenter, UserApi> implements PasswordContract.PasswordView {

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


    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.vp_content)
    MyViewPager viewPager;

    /**
     * Intent extra keys for the caller; DEV_CODE_KEY also names the device code argument handed to
     * the history fragment.
     */
    public static final String MODEL_KEY = "model";
    public static final String SHARE_KEY = "share";
    public static final String DEV_CODE_KEY = "devCode";

    /**
     * Argument keys for DeviceRecordFragment; its labels for the on and off states travel as plain
     * strings so the fragment can show them.
     */
    private static final String DEV_TYPE_KEY = "devType";
    private static final String POSITIVE_TEXT_KEY = "positive_text";
    private static final String NEGATIVE_TEXT_KEY = "negative_text";

    private static final int TAB_MARGIN = 20;


    /**
     * Kept only so the pager's adapter has a named owner; nothing else reads it.
     */
    private ContentPagerAdapter pagerAdapter = null;
    private List<Fragment> fragments;

    private DeviceStatusModel deviceModel;
    /**
     * Defaults to 0 when the intent carries no share extra and is passed unchanged to the
     * presenter's action menu.
     */
    private int shareMode = 0;


    /**
     * Builds one tab: a DeviceRecordFragment for this device, labelled with the history title. The
     * two title and fragment lists must stay the same length and order, because the adapter pairs
     * them by index.
     */
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.historical_record));

        fragments = new ArrayList<>();

        DeviceRecordFragment fragment = new DeviceRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DEV_CODE_KEY, deviceModel.getDevCode());
        bundle.putString(DEV_TYPE_KEY, deviceModel.getDevType());
        // The smoke and normal strings match what refreshView shows for the same states.
        bundle.putString(POSITIVE_TEXT_KEY, getString(R.string.have_smoke));
        bundle.putString(NEGATIVE_TEXT_KEY, getString(R.string.normal));
        fragment.setArguments(bundle);
        fragments.add(fragment);


        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initTabs() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.action_color));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.action_color));
        ViewCompat.setElevation(tabLayout, 10f);
        //将ViewPager与TabLayout 绑定
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The icon starts at a default glyph, which is used when the model has no values. The text
     * colour is always white, whatever the state. The battery is shown with a percent sign, so a
     * reading of 85 appears as "85%".
     */
    private void refreshView() {
        // Runs before the null check below and reads deviceModel directly, so it needs the model
        // to be set.
        applyStatusColor();
        String iconCode = "\ue6a1";
        int color = getResources().getColor(R.color.white);
        if (null != deviceModel) {
            // Any device type other than this exact literal gets the generic smoke sensor logo.
            if (deviceModel.getDevType().equals("1244")) {
                logoImg.setImageDrawable(getResources().getDrawable(R.mipmap.item_car_sensor));
            } else {
                logoImg.setImageDrawable(getResources().getDrawable(R.mipmap.item_yangan));
            }
            setTitle(deviceModel.getName());

            // Only the value 1 counts as online; any other value shows the offline icon and grey
            // text.
            if (deviceModel.getOnline() == 1) {
                statusIconImg.setImageResource(R.mipmap.online);
                statusTv.setTextColor(getResources().getColor(R.color.white));
                statusTv.setText(getString(R.string.online));
            } else {
                statusIconImg.setImageResource(R.mipmap.offline);
                statusTv.setTextColor(getResources().getColor(R.color.gray_text));
                statusTv.setText(getString(R.string.offline));
            }
            // Only the first entry of values is read; an empty or null list leaves the smoke text
            // as laid out and keeps the default icon.
            if (deviceModel.getValues() != null && deviceModel.getValues().size() > 0) {
                if (deviceModel.getValues().get(0).getOnoff() == SwitchStates.SWITCH_ON) {
                    leakageTv.setText(getString(R.string.have_smoke));
                    iconCode = "\ue621";
                } else {
                    leakageTv.setText(getString(R.string.normal));
                    iconCode = "\ue6d3";
                }

            }
            batteryTv.setText(deviceModel.getBattery() + "%");

        }
        leakageIconTv.setTextColor(color);
        leakageTv.setTextColor(color);

        setViewText(batteryIconTv, "\ue732");
        setViewText(leakageIconTv, iconCode);
    }


    /**
     * Changes the background only when the config supplies a non-empty colour; a missing config or
     * an empty colour leaves the theme colour as it is.
     */
    private void applyStatusColor() {
        String color = "";
        if (deviceModel.getConfig() != null) {
            color = deviceModel.getConfig().getColor();
        }
        if (!TextUtils.isEmpty(color)) {
            setBackColor(color);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_leakage;
    }

    @Override
    protected void initData() {
        initToolbar();
        setToolbarBack();

        // Everything below, and refreshView in initView, reads this model.
        deviceModel = getIntent().getParcelableExtra(MODEL_KEY);
        initTabs();
        initViewPager();
        // Applies an indicator padding of 20 on each side after the tabs are attached to the
        // pager.
        ViewUtils.setTabIndicatorPadding(this, tabLayout, TAB_MARGIN, TAB_MARGIN);
    }

    @Override
    protected void initView() {
        refreshView();
        shareMode = getIntent().getIntExtra(SHARE_KEY, 0);
    }


    /**
     * Reuses the action view of the menu's delete item as a 26 sp icon-font button. A tap hands
     * the current model and share mode to the presenter's device action menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.message_menu, menu);
        View actionView = menu.findItem(R.id.action_delete).getActionView();
        TextView tvButton = (TextView) actionView.findViewById(R.id.tv_button);
        tvButton.setTextColor(getResources().getColor(R.color.white));
        tvButton.setTextSize(26);
        setViewText(tvButton, "\ue6e5");
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showDeviceActions(SmokeSensorActivity.this, deviceModel, shareMode);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

}
