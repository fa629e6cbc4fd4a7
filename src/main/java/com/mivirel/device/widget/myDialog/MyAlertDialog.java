package com.mivirel.device.widget.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.device.R;

/**
 * 居中提示对话框：标题、内容、输入框、取消/确定按钮，各部分设置后才显示
 */
public class MyAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleTv;
    private TextView msgTv;
    protected EditText inputEt;
    private LinearLayout buttonLayout;
    private TextView negativeBtn;
    protected TextView positiveBtn;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        titleTv = new TextView(context);
        titleTv.setTextSize(18);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setTextColor(context.getResources().getColor(R.color.black));
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(padding, padding, padding, 0);
        titleTv.setVisibility(View.GONE);
        root.addView(titleTv);

        msgTv = new TextView(context);
        msgTv.setTextSize(16);
        msgTv.setTextColor(context.getResources().getColor(R.color.black));
        msgTv.setGravity(Gravity.CENTER);
        msgTv.setPadding(padding, padding, padding, 0);
        msgTv.setVisibility(View.GONE);
        root.addView(msgTv);

        inputEt = new EditText(context);
        inputEt.setSingleLine(true);
        inputEt.setVisibility(View.GONE);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.setMargins(padding, padding, padding, 0);
        root.addView(inputEt, inputParams);

        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.gray_line));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.topMargin = padding;
        root.addView(line, lineParams);

        buttonLayout = new LinearLayout(context);
        negativeBtn = createButton(R.color.gray_text);
        positiveBtn = createButton(R.color.action_color);
        root.addView(buttonLayout);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    private TextView createButton(int colorRes) {
        TextView button = new TextView(context);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(context.getResources().getColor(colorRes));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(0, padding, 0, padding);
        button.setVisibility(View.GONE);
        buttonLayout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public MyAlertDialog setTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        msgTv.setText(msg);
        msgTv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 显示输入框，hint 为输入提示（如原名称）
     */
    public MyAlertDialog setEditText(String hint) {
        inputEt.setHint(hint);
        inputEt.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeBtn, text, R.string.cancel, listener, true);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveBtn, text, R.string.sure, listener, true);
        return this;
    }

    /**
     * 文字为空时用默认文字；点击先回调，dismiss 为 true 时再关闭对话框
     */
    protected void setButton(TextView button, String text, int defaultTextRes, final View.OnClickListener listener, final boolean dismiss) {
        button.setText(TextUtils.isEmpty(text) ? context.getString(defaultTextRes) : text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (dismiss) {
                    dialog.dismiss();
                }
            }
        });
    }

    public TextView getNegativeButton() {
        return negativeBtn;
    }

    public EditText getInputView() {
        return inputEt;
    }

    public String getInputText() {
        return inputEt.getText().toString();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
