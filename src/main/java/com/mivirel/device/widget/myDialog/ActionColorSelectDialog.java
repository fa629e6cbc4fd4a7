package com.mivirel.device.widget.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.device.R;
import com.mivirel.device.models.local.ColorModel;
import com.mivirel.device.utils.DeviceViewUtils;

/**
 * 底部弹出的背景颜色选择，回调 6 位十六进制颜色（不带 #）
 */
public class ActionColorSelectDialog {

    private final Context context;
    private Dialog dialog;
    private OnColorSelectListener onColorSelectListener;

    public interface OnColorSelectListener {
        void onColorSelected(String color);
    }

    public ActionColorSelectDialog(Context context) {
        this.context = context;
    }

    public ActionColorSelectDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView titleTv = createRow(context.getResources().getColor(R.color.gray_text));
        titleTv.setText(R.string.change_device_background_color);
        root.addView(titleTv);

        for (ColorModel model : DeviceViewUtils.getColorModels()) {
            final int color = context.getResources().getColor(model.getColor());
            TextView item = createRow(Color.WHITE);
            item.setText(model.getName());
            item.setBackgroundColor(color);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onColorSelectListener != null) {
                        onColorSelectListener.onColorSelected(String.format("%06X", 0xFFFFFF & color));
                    }
                }
            });
            root.addView(item);
        }

        TextView cancelTv = createRow(context.getResources().getColor(R.color.black));
        cancelTv.setText(R.string.cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancelTv);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    private TextView createRow(int textColor) {
        TextView row = new TextView(context);
        row.setTextSize(16);
        row.setTextColor(textColor);
        row.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    public ActionColorSelectDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ActionColorSelectDialog setOnColorSelectListener(OnColorSelectListener listener) {
        this.onColorSelectListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
