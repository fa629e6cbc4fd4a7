package com.mivirel.device.widget.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivirel.device.R;

import java.util.List;

/**
 * 带文字 tab 的分页适配器
 */
public class FragmentMessageAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<Fragment> fragments;
    private final String[] titles;

    public FragmentMessageAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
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

    public View getTabView(int position) {
        TextView title = new TextView(context);
        title.setText(titles[position]);
        title.setGravity(Gravity.CENTER);
        return title;
    }

    /**
     * 用指定布局生成 tab：标题写入根 TextView 或 id 为 tv_title 的 TextView
     */
    public View getTabView(int position, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView title = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(R.id.tv_title);
        title.setText(titles[position]);
        return view;
    }
}
