package com.mivirel.device.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.device.R;

/**
 * 底部弹出的分享菜单：两个分享项，可选的说明文字和二维码
 */
public class ShareMenuDialog {

    private final Context context;
    private final Dialog dialog;
    private final TextView explanationTv;
    private final ImageView qrCodeIv;

    public ShareMenuDialog(Context context, String firstLabel, String secondLabel, int firstIconRes, int secondIconRes, final ShareMenuListener listener) {
        this.context = context;
        int padding = dp(15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, padding, 0, 0);

        explanationTv = new TextView(context);
        explanationTv.setTextColor(context.getResources().getColor(R.color.black));
        explanationTv.setGravity(Gravity.CENTER);
        explanationTv.setPadding(padding, 0, padding, padding);
        explanationTv.setVisibility(View.GONE);
        root.addView(explanationTv);

        qrCodeIv = new ImageView(context);
        qrCodeIv.setVisibility(View.GONE);
        root.addView(qrCodeIv, new LinearLayout.LayoutParams(dp(200), dp(200)));

        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.addView(createItem(firstLabel, firstIconRes, 1, listener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        itemLayout.addView(createItem(secondLabel, secondIconRes, 2, listener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(itemLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancelTv = new TextView(context);
        cancelTv.setTextSize(16);
        cancelTv.setTextColor(context.getResources().getColor(R.color.black));
        cancelTv.setGravity(Gravity.CENTER);
        cancelTv.setPadding(padding, padding, padding, padding);
        cancelTv.setText(R.string.cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancelTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 图标加文字的分享项，点击先关闭再回调 type
     */
    private View createItem(String label, int iconRes, final int type, final ShareMenuListener listener) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, dp(10), 0, dp(10));
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        item.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(context.getResources().getColor(R.color.gray_text));
        item.addView(text);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(type);
                }
            }
        });
        return item;
    }

    public TextView getExplanationView() {
        explanationTv.setVisibility(View.VISIBLE);
        return explanationTv;
    }

    public ImageView getQrCodeView() {
        qrCodeIv.setVisibility(View.VISIBLE);
        return qrCodeIv;
    }

    public void show() {
        dialog.show();
    }
}
