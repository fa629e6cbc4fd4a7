/*
 * Builds the password tab area of a lock screen: initView reads the device type from the
 * arguments. For type 1203C it shows a raised tab strip over four PasswordListFragment pages. For
 * any other type it collapses the strip to zero height and shows one page. Each page is created by
 * addPasswordList from the device code and color held in fields, and is paired by position with a
 * title in the FragmentMessageAdapter.
 */
package com.mivirel.device.ui.home.zigbee;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.FragmentMessageAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 密码显示界面
 */
public class PasswordSummaryFragment extends BaseFragment {

    /**
     * Entry i titles fragments entry i, so both must keep the same length and order.
     */
    private String[] titles; //标题
    private List<Fragment> fragments;
    private static final String KEY_TYPE = "type";
    private static final String KEY_COLOR = "color";
    /**
     * The host activity stores its arguments under these same strings, so the values must stay
     * equal on both sides.
     */
    public static final String KEY_DEV_CODE = "devCode";
    public static final String KEY_DEV_TYPE = "devType";

    private FragmentMessageAdapter adapter;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.vp_content)
    MyViewPager viewPager;
    private String color = "";
    private String devCode = "";
    private String devType = "";

    /**
     * The context must be an Activity, because it is cast to one to reach its window manager.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    /**
     * Reaches the private mTabStrip field of the tab layout's runtime class by reflection and
     * gives each tab an equal share of the width (width 0, weight 1) with side margins.
     * getDeclaredField looks only at that exact class, and if the field is not found it logs and
     * returns with nothing changed.
     */
    public static void applyTabStripMargins(Context context, TabLayout tabLayout, int leftDp, int rightDp) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to whole pixels by truncation: at density 2.0, leftDp 20 gives 40 px; at
        // 1.5, a value of 15 gives 22.
        int left = (int) (getDisplayMetrics(context).density * leftDp);
        int right = (int) (getDisplayMetrics(context).density * rightDp);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Padding is cleared so that only the margins set the gap between tabs.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams
                    .MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Each page gets its own Bundle with the list type and the current devCode and color, so those
     * fields must already be set when this runs.
     */
    private void addPasswordList(int type) {

        PasswordListFragment fragment = new PasswordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_DEV_CODE, devCode);
        bundle.putString(KEY_COLOR, color);
        fragment.setArguments(bundle);
        fragments.add(fragment);
    }

    private void setupSingleTab() {
        devCode = getArguments().getString(KEY_DEV_CODE);
        color = getArguments().getString(KEY_COLOR);
        viewPager.setOffscreenPageLimit(1);
        titles = new String[]{getString(R.string.password)};

        fragments = new ArrayList<>();
        addPasswordList(0);


        adapter = new FragmentMessageAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
        viewPager.setAdapter(adapter);
        // initView links the tab layout to the pager before this runs, which is what lets getTabAt
        // return a tab for each title.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }

    }

    private void hideTabLayout() {
        ViewCompat.setElevation(tabLayout, 0);
        ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
        // Zero height keeps the strip in the layout and linked to the pager while taking no space,
        // since only one page exists.
        layoutParams.height = 0;
        tabLayout.setLayoutParams(layoutParams);
        tabLayout.setupWithViewPager(viewPager);//给Tabs设置 ViewPager
    }

    private void setupFourTabs() {
        devCode = getArguments().getString(KEY_DEV_CODE);
        color = getArguments().getString(KEY_COLOR);
        viewPager.setOffscreenPageLimit(4);


        titles = new String[]{
                getString(R.string.password_all),
                getString(R.string.password),
                getString(R.string.password_finger),
                getString(R.string.password_nfc)};


        fragments = new ArrayList<>();

        // Types -1, 0, 3 and 4 pair by position with the four titles above.
        addPasswordList(-1);
        addPasswordList(0);
        addPasswordList(3);
        addPasswordList(4);

        adapter = new FragmentMessageAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
        viewPager.setAdapter(adapter);

        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }


    }

    private void showTabLayout() {
        ViewCompat.setElevation(tabLayout, 10);
        tabLayout.setupWithViewPager(viewPager);//给Tabs设置 ViewPager
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_summary;
    }

    @Override
    protected void initView() {
        devType = getArguments().getString(KEY_DEV_TYPE);
        // The tab strip is set up before the pages in both branches so the later getTabAt calls
        // find tabs.
        if (devType.equals("1203C")) {
            showTabLayout();
            setupFourTabs();
        } else {
            hideTabLayout();
            setupSingleTab();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Only affects pages created after this call, and setupSingleTab and setupFourTabs overwrite
     * it with the argument value.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public PasswordSummaryFragment getFragment() {
        return this;
    }
}
