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

    public static final String DEV_CODE_KEY = "devCode";
    public static final String DEV_TYPE_KEY = "devType";
    public static final String TYPE_KEY = "type";//时间类型
    public static final String TEM_TYPE_KEY = "tem_type";//温湿度类型

    private List<String> titles;
    private List<Fragment> fragments;

    private static final int TAB_MARGIN = 20;


    private String devCode;
    private String devType;
    private String temType;

    private ContentPagerAdapter pagerAdapter;

    private void initFragments() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.one_day));
        titles.add(getString(R.string.one_week));
        titles.add(getString(R.string.one_month));

        fragments = new ArrayList<>();

        TemperatureChartFragment fragment = new TemperatureChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DEV_CODE_KEY, devCode);
        bundle.putString(DEV_TYPE_KEY, devType);
        bundle.putString(TEM_TYPE_KEY, temType);
        bundle.putInt(TYPE_KEY, ChartTypes.CHART_DAY);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        TemperatureChartFragment fragment2 = new TemperatureChartFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString(DEV_CODE_KEY, devCode);
        bundle2.putString(DEV_TYPE_KEY, devType);
        bundle2.putString(TEM_TYPE_KEY, temType);
        bundle2.putInt(TYPE_KEY, ChartTypes.CHART_WEEK);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        TemperatureChartFragment fragment3 = new TemperatureChartFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString(DEV_CODE_KEY, devCode);
        bundle3.putString(DEV_TYPE_KEY, devType);
        bundle3.putString(TEM_TYPE_KEY, temType);
        bundle3.putInt(TYPE_KEY, ChartTypes.CHART_MONTH);
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);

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


    @Override
    protected void initData() {
        temType = getIntent().getStringExtra(TEM_TYPE_KEY);
        devCode = getIntent().getStringExtra(DEV_CODE_KEY);
        devType = getIntent().getStringExtra(DEV_TYPE_KEY);
        initToolbar();
        setToolbarNavigation();
        setupTabLayout();
        initFragments();
        ViewUtils.setTabIndicatorPadding(this, tabLayout, TAB_MARGIN, TAB_MARGIN);

    }

    @Override
    protected void initView() {
        setActionTitle(R.string.temperature_sensor);
    }

}
