/*
 * Hosts a device's settings screen as a tab strip over a pager that currently holds one
 * temporary-password tab. initView reads the device's name, MAC, top-bar color, type and share
 * flag from the launching intent. It then builds the tabs, the pager and a WeChat API handle, and
 * hands the MAC to the password fragment through its arguments. The toolbar's action button opens
 * the presenter's device menu, and the contract callbacks retitle the screen, close it or open a
 * share dialog.
 */
package com.mivirel.device.ui.home.alone;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.ServerConfig;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.contract.DeviceSettingContract;
import com.mivirel.device.remote.TempPasswordRemote;
import com.mivirel.device.presenter.DeviceSettingPresenter;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.ViewUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class BcUsbActivity extends BaseAppCompatActivity<DeviceSettingPresenter, TempPasswordRemote> implements DeviceSettingContract.Listener {

    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_MAC = "mac";
    public static final String EXTRA_DEV_CODE = "devCode";
    public static final String EXTRA_COLOR = "color";
    public static final String EXTRA_DEV_TYPE = "devType";
    public static final String EXTRA_IS_SHARE = "is_share";
    @Bind(R.id.ll_back)
    LinearLayout backLayout;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.vp_content)
    ViewPager viewPager;

    /**
     * Each page is the title and the fragment at the same index. TabPagerAdapter counts pages by
     * titles, so fragments must hold at least as many entries.
     */
    private List<String> titles;

    private List<Fragment> fragments;
    private String mac; // 设备的mac地址
    private String deviceName; // 设备名字
    private String color; // 顶端颜色值
    private String devType;
    /**
     * Used as both the start and the end padding of the tab indicator in initView.
     */
    private static final int TAB_PADDING = 20;

    private TabPagerAdapter pagerAdapter;
    /**
     * Share flag from the intent, 0 when the extra is absent; it is only forwarded to the device
     * menu.
     */
    private int isShare = 0;

    /**
     * Created in initWeChat during initView; shareToWeChat relies on it, so share callbacks must
     * arrive after initView has run.
     */
    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bc_usb;
    }

    @Override
    public void showDeviceName(String name) {
        setActionTitle(name);
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        deviceName = getIntent().getStringExtra(EXTRA_NAME);
        mac = getIntent().getStringExtra(EXTRA_MAC);
        color = getIntent().getStringExtra(EXTRA_COLOR);
        devType = getIntent().getStringExtra(EXTRA_DEV_TYPE);
        isShare = getIntent().getIntExtra(EXTRA_IS_SHARE, 0);

        // The tabs are styled and bound to the pager first, and the pager's adapter is attached
        // right after in initViewPager; tab titles come from the adapter's getPageTitle.
        initTabs();
        initViewPager();
        initWeChat();

        ViewUtils.setTabIndicatorPadding(this, tabLayout, TAB_PADDING, TAB_PADDING);
        setTopBarColor(color);
    }

    private void initWeChat() {
        wxApi = WXAPIFactory.createWXAPI(this, ServerConfig.wxAppIdServer, true);
        wxApi.registerApp(ServerConfig.wxAppIdServer);
    }

    @Override
    public void setTopBarColor(String color) {
        // A null or empty color leaves the layout's default background. The value is stored
        // without the leading '#', so "3F51B5" becomes "#3F51B5"; Color.parseColor throws
        // IllegalArgumentException on anything it cannot parse.
        if (!TextUtils.isEmpty(color)) {
            backLayout.setBackgroundColor(Color.parseColor("#" + color));
        }
    }

    @Override
    protected void initData() {
        // deviceName was read from the intent in initView; showDeviceName can later replace this
        // title.
        setActionTitle(deviceName);
    }


    private void initViewPager() {
        // Both lists are filled before the adapter is attached, because the adapter reads them on
        // every getCount, getItem and getPageTitle call.
        titles = new ArrayList<>();
        titles.add(getString(R.string.temporary_password));

        fragments = new ArrayList<>();
        TemporaryPasswordFragment temporaryPasswordFragment = new TemporaryPasswordFragment();
        Bundle bundle = new Bundle();
        // The fragment reads the MAC back from this key in its initData, so the key must match the
        // fragment's constant.
        bundle.putString(TemporaryPasswordFragment.EXTRA_MAC, mac);
        temporaryPasswordFragment.setArguments(bundle);
        fragments.add(temporaryPasswordFragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

    }

    private void initTabs() {
        // Fixed mode spreads the tabs across the width instead of scrolling. Unselected text is
        // black, while the selected tab text and the indicator use the action color.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.action_color)
        );

        tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(this, R.color.action_color));
        ViewCompat.setElevation(tabLayout, 10f);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void shareToWeChat(String message) {
        DeviceViewUtils.showShareDialog(this, wxApi, message);
    }

    /**
     * Serves pages straight from the activity's lists, so position p yields fragments[p] titled
     * titles[p]. As an inner class it reads the lists at call time.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The delete item's custom action view holds a TextView used as an icon: the string is a
        // glyph set through setIconText, drawn white at size 26.
        View view = menu.findItem(R.id.action_delete).getActionView();
        TextView textView = (TextView) view.findViewById(R.id.tv_button);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(26);
        setIconText(textView, "\ue6e5");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deviceName, mac, devType and isShare are read when the button is tapped, so they
                // carry the intent values stored in initView.
                presenter.openDeviceMenu(BcUsbActivity.this,deviceName, mac, devType, isShare);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

}
