package com.mivirel.device.widget.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.device.R;

/**
 * 图标加文字的提示对话框；设置 setOnCancelClickListener 后显示取消按钮
 */
public class MyImageMsgDialog {

    private final Context context;
    private final float density;
    private Dialog dialog;
    private ImageView iconIv;
    private TextView msgTv;
    private TextView cancelBtn;

    public MyImageMsgDialog(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public MyImageMsgDialog builder() {
        int padding = dp(15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        iconIv = new ImageView(context);
        iconIv.setVisibility(View.GONE);
        root.addView(iconIv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        msgTv = new TextView(context);
        msgTv.setTextSize(16);
        msgTv.setTextColor(context.getResources().getColor(R.color.black));
        msgTv.setGravity(Gravity.CENTER);
        msgTv.setVisibility(View.GONE);
        root.addView(msgTv);

        cancelBtn = new TextView(context);
        cancelBtn.setTextSize(16);
        cancelBtn.setTextColor(context.getResources().getColor(R.color.action_color));
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setPadding(padding, padding, padding, 0);
        cancelBtn.setVisibility(View.GONE);
        root.addView(cancelBtn);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    private int dp(int value) {
        return (int) (value * density);
    }

    public MyImageMsgDialog setMessage(String message) {
        msgTv.setText(message);
        msgTv.setVisibility(View.VISIBLE);
        return this;
    }

    public MyImageMsgDialog setIcon(Drawable icon) {
        iconIv.setImageDrawable(icon);
        iconIv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 图标宽高（dp）
     */
    public MyImageMsgDialog setImageSize(int width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconIv.getLayoutParams();
        params.width = dp(width);
        params.height = dp(height);
        iconIv.setLayoutParams(params);
        return this;
    }

    /**
     * 图标上下间距（dp）
     */
    public MyImageMsgDialog setImagePadding(int top, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconIv.getLayoutParams();
        params.topMargin = dp(top);
        params.bottomMargin = dp(bottom);
        iconIv.setLayoutParams(params);
        return this;
    }

    /**
     * 文字上下间距（dp）
     */
    public MyImageMsgDialog setMessagePadding(int top, int bottom) {
        msgTv.setPadding(msgTv.getPaddingLeft(), dp(top), msgTv.getPaddingRight(), dp(bottom));
        return this;
    }

    public MyImageMsgDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 点击取消按钮：先回调再关闭对话框
     */
    public MyImageMsgDialog setOnCancelClickListener(final View.OnClickListener listener) {
        cancelBtn.setVisibility(View.VISIBLE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public ImageView getIconView() {
        iconIv.setVisibility(View.VISIBLE);
        return iconIv;
    }

    public void show() {
        dialog.show();
    }

    /**
     * 可在非主线程调用，Dialog 会切回主线程关闭
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
