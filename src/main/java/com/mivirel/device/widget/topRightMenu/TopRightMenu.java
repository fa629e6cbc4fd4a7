package com.mivirel.device.widget.topRightMenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivirel.device.R;
import com.mivirel.device.utils.DeviceViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 右上角弹出菜单
 */
public class TopRightMenu {

    private static final float DIM_ALPHA = 0.7f;
    private final Activity activity;
    private PopupWindow popupWindow;
    private final List<MenuItem> menuItems = new ArrayList<>();
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    private boolean showShadow = true;
    private int animationStyle;
    private OnMenuItemSelectedListener onMenuItemSelectedListener;

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(int position);
    }

    public TopRightMenu(Activity activity) {
        this.activity = activity;
    }

    public TopRightMenu setWidth(int width) {
        this.width = width;
        return this;
    }

    public TopRightMenu setHeight(int height) {
        this.height = height;
        return this;
    }

    public TopRightMenu showIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    public TopRightMenu dimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean needAnimationStyle) {
        this.needAnimationStyle = needAnimationStyle;
        return this;
    }

    public TopRightMenu showShadow(boolean showShadow) {
        this.showShadow = showShadow;
        return this;
    }

    public TopRightMenu setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public TopRightMenu addMenuList(List<MenuItem> items) {
        menuItems.addAll(items);
        return this;
    }

    public TopRightMenu setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.onMenuItemSelectedListener = listener;
        return this;
    }

    private PopupWindow buildPopup() {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menuItems.size(); i++) {
            final int position = i;
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, 0, padding, 0);
            if (showIcon) {
                TextView iconTv = new TextView(activity);
                iconTv.setTextSize(18);
                iconTv.setTextColor(activity.getResources().getColor(R.color.action_color));
                iconTv.setPadding(0, 0, padding, 0);
                DeviceViewUtils.setIconText(iconTv, menuItems.get(i).getIcon());
                row.addView(iconTv);
            }
            TextView textTv = new TextView(activity);
            textTv.setTextSize(16);
            textTv.setTextColor(activity.getResources().getColor(R.color.black));
            textTv.setText(menuItems.get(i).getText());
            row.addView(textTv);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (onMenuItemSelectedListener != null) {
                        onMenuItemSelectedListener.onMenuItemSelected(position);
                    }
                }
            });
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }

        PopupWindow popup = new PopupWindow(content, width, height, true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        popup.setBackgroundDrawable(background);
        if (showShadow) {
            popup.setElevation(6 * density);
        }
        if (needAnimationStyle && animationStyle != 0) {
            popup.setAnimationStyle(animationStyle);
        }
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimBackground) {
                    setBackgroundAlpha(1f);
                }
            }
        });
        return popup;
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (popupWindow == null) {
            popupWindow = buildPopup();
        }
        if (dimBackground) {
            setBackgroundAlpha(DIM_ALPHA);
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }
}
