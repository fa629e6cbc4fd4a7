package com.mivirel.device.base.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 页面辅助：软键盘
 */
public class ActivityHelper {

    /**
     * 隐藏当前焦点的软键盘
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    /**
     * 隐藏指定输入框的软键盘
     */
    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 软键盘是否显示（可见区域比根布局少三分之一以上）
     */
    public static boolean isKeyboardShown(Activity activity) {
        View rootView = activity.getWindow().getDecorView().getRootView();
        Rect outRect = new Rect();
        rootView.getWindowVisibleDisplayFrame(outRect);
        int heightDiff = rootView.getHeight() - outRect.bottom;
        return heightDiff > rootView.getHeight() / 3;
    }
}
