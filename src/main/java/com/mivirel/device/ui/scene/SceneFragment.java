/*
 * Scene tab screen: a toolbar with an add button above three swipeable pages, one per scene type.
 * initView installs the toolbar as the activity's action bar, links the tab layout to the pager,
 * then builds the pages and styles each tab. The add button in the options menu opens
 * SceneTypeAddActivity.
 */
package com.mivirel.device.ui.scene;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.helper.DimenUtils;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.FragmentMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景模块
 */
public class SceneFragment extends BaseFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.vp_content)
    MyViewPager viewPager;

    private List<Fragment> fragments;
    private String[] titles;
    private FragmentMessageAdapter pagerAdapter;

    /**
     * Argument key that SceneItemFragment reads back under the same name.
     */
    private static final String ARG_TYPE = "type";

    /**
     * 添加碎片
     */
    private void addFragment(int type) {
        // Each page gets its scene type only through this arguments bundle, which
        // SceneItemFragment reads in initData.
        SceneItemFragment fragment = new SceneItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        fragments.add(fragment);
    }

    /**
     * 加载ViewPager展示的fragment
     */
    private void initPages() {
        // titles[i] labels the page added at position i, so the title order must match the types
        // 1, 2 and 3 added below.
        titles = new String[] {getString(R.string.whole_house_intelligence), getString(R.string.intelligence_scene), getString(R.string.simple_linkage)};
        fragments = new ArrayList<>();
        addFragment(1);
        addFragment(2);
        addFragment(3);
        // Uses the child fragment manager because the pages live inside this fragment.
        pagerAdapter = new FragmentMessageAdapter(getChildFragmentManager(), getActivity(), fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        for (int i = 0; i < titles.length; i++) {
            // Expects one tab per page once the adapter is set, since setupTabs already linked the
            // tab layout to the pager; a missing tab would leave tab null here.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i, R.layout.tab_scene));
            // Child 0 of the tab layout is taken as the LinearLayout that holds the tabs, and its
            // dividers are drawn between tabs with 10 dp of padding.
            LinearLayout layout = (LinearLayout) tabLayout.getChildAt(0);
            //使分割线可见
            layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            //设置分割线样式
            layout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.layout_divider_vertical));
            //设置padding
            layout.setDividerPadding(DimenUtils.dpToPx(getContext(), 10.0F));
        }
    }

    /**
     * 初始化选项
     */
    private void setupTabs() {
        ViewCompat.setElevation(tabLayout, 10);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene;
    }

    @Override
    protected void initView() {
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupTabs();
        initPages();
    }

    @Override
    protected void initData() {
        setTitle(getResources().getString(R.string.scene));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The add button is the action view of the action_delete item; its text view shows a white
        // icon glyph at size 18.
        getActivity().getMenuInflater().inflate(R.menu.scene_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_delete);
        TextView textView = (TextView) menuItem.getActionView().findViewById(R.id.tv_button);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(18);
        setIconText(textView, "\ue608");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加场景选择类型界面
                Navigator.openActivity(getActivity(), SceneTypeAddActivity.class);
            }
        });
    }
}
