/*
 * Screen metric lookup plus a reflection-based change that makes the tabs of a support TabLayout
 * equal in width with side margins. The margin helper reads the private "mTabStrip" field to reach
 * the layout that holds the tab views, then replaces each child's layout params.
 */
package com.mivirel.device.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class ViewUtils {
	/**
	 * 得到context屏幕宽高信息
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		// The context must be an Activity, because the metrics come from its window manager.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		return displayMetrics;
	}

	/**
	 * 设置tab两边修饰
	 */
	public static void setTabIndicatorPadding(Context context, TabLayout tabs,
			int left, int right) {
		Field field = null;
		Class<?> tabLayout = tabs.getClass();
		try {
			field = tabLayout.getDeclaredField("mTabStrip");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		field.setAccessible(true);

		LinearLayout tabStrip = null;
		try {
			tabStrip = (LinearLayout) field.get(tabs);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		// Margins are given in dp and scaled by screen density; for example, 8 dp at density 2.0
		// gives 16 px.
		left = (int) (getDisplayMetrics(context).density * left);
		right = (int) (getDisplayMetrics(context).density * right);
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			View tabView = tabStrip.getChildAt(i);
			tabView.setPadding(0, 0, 0, 0);
			// Width 0 with weight 1 shares the strip width equally among the tabs.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.MATCH_PARENT, 1);
			params.leftMargin = left;
			params.rightMargin = right;

			tabView.setLayoutParams(params);

			tabView.invalidate();
		}
	}
}
