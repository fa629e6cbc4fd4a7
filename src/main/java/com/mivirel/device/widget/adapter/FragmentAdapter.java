package com.mivirel.device.widget.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 首页底部导航的分页适配器，getTabView 提供图标+文字的 tab
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<Fragment> fragments;
    private final String[] titles;
    private final Drawable[] icons;

    public FragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles, Drawable[] icons) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * 图标使用 selector，选中状态由 TabLayout 设置
     */
    public View getTabView(int position) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(icons[position]);
        icon.setDuplicateParentStateEnabled(true);
        TextView title = new TextView(context);
        title.setText(titles[position]);
        title.setGravity(Gravity.CENTER);
        title.setDuplicateParentStateEnabled(true);
        layout.addView(icon);
        layout.addView(title);
        return layout;
    }
}
