/*
 * Shows a temperature or humidity history as three chart tabs, one each for a day, a week and a
 * month, in a tab layout above a pager. The device code, device type and reading type come from
 * the intent in initData. They are read before the fragments are built, because every fragment
 * copies them into its arguments. The three fragments differ only in the chart period constant
 * under TYPE_KEY.
 */
package com.mivirel.device.ui.home.temperature;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.constants.ChartTypes;
import com.mivirel.device.utils.ViewUtils;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.ContentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 温湿度记录
 */
public class TemperatureChartActivity extends BaseAppCompatActivity {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.vp_content)
    MyViewPager viewPager;

    /**
     * The same keys serve both as the intent extras this screen reads and as the argument keys of
     * each TemperatureChartFragment.
     */
    public static final String DEV_CODE_KEY = "devCode";
    public static final String DEV_TYPE_KEY = "devType";
    public static final String TYPE_KEY = "type";//时间类型
    public static final String TEM_TYPE_KEY = "tem_type";//温湿度类型

    /**
     * Titles and fragments are paired by index in the adapter, so the day, week and month order
     * must match in both lists.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    private static final int TAB_MARGIN = 20;


    private String devCode;
    private String devType;
    private String temType;

    private ContentPagerAdapter pagerAdapter;

    /**
     * Builds a separate Bundle for each fragment, because each one needs its own period value.
     */
    private void initFragments() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.one_day));
        titles.add(getString(R.string.one_week));
        titles.add(getString(R.string.one_month));

        fragments = new ArrayList<>();

        TemperatureChartFragment dayFragment = new TemperatureChartFragment();
        Bundle dayBundle = new Bundle();
        dayBundle.putString(DEV_CODE_KEY, devCode);
        dayBundle.putString(DEV_TYPE_KEY, devType);
        dayBundle.putString(TEM_TYPE_KEY, temType);
        dayBundle.putInt(TYPE_KEY, ChartTypes.CHART_DAY);
        dayFragment.setArguments(dayBundle);
        fragments.add(dayFragment);
        TemperatureChartFragment weekFragment = new TemperatureChartFragment();
        Bundle weekBundle = new Bundle();
        weekBundle.putString(DEV_CODE_KEY, devCode);
        weekBundle.putString(DEV_TYPE_KEY, devType);
        weekBundle.putString(TEM_TYPE_KEY, temType);
        weekBundle.putInt(TYPE_KEY, ChartTypes.CHART_WEEK);
        weekFragment.setArguments(weekBundle);
        fragments.add(weekFragment);

        TemperatureChartFragment monthFragment = new TemperatureChartFragment();
        Bundle monthBundle = new Bundle();
        monthBundle.putString(DEV_CODE_KEY, devCode);
        monthBundle.putString(DEV_TYPE_KEY, devType);
        monthBundle.putString(TEM_TYPE_KEY, temType);
        monthBundle.putInt(TYPE_KEY, ChartTypes.CHART_MONTH);
        monthFragment.setArguments(monthBundle);
        fragments.add(monthFragment);

        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
    }


    private void setupTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.action_color));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.action_color));
        ViewCompat.setElevation(tabLayout, 10f);
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature_chart;
    }


    /**
     * The extras come first, and initFragments must run after them; moved earlier, every fragment
     * would receive null codes. A missing extra is passed on as null.
     */
    @Override
    protected void initData() {
        temType = getIntent().getStringExtra(TEM_TYPE_KEY);
        devCode = getIntent().getStringExtra(DEV_CODE_KEY);
        devType = getIntent().getStringExtra(DEV_TYPE_KEY);
        initToolbar();
        setToolbarNavigation();
        setupTabLayout();
        initFragments();
        // Indicator padding of 20 on each side, the same value the smoke screen uses.
        ViewUtils.setTabIndicatorPadding(this, tabLayout, TAB_MARGIN, TAB_MARGIN);

    }

    @Override
    protected void initView() {
        // The title is the same fixed string for temperature and humidity charts.
        setActionTitle(R.string.temperature_sensor);
    }

}
