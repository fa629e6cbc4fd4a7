package com.mivirel.device.widget.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.device.R;
import com.mivirel.device.widget.inputView.PwdInputView;

/**
 * 底部弹出的 6 位数字密码输入，输满 6 位时回调
 */
public class ActionPasswordInputDialog {

    private static final int PASSWORD_LENGTH = 6;
    private final Context context;
    private Dialog dialog;
    private OnPasswordInputListener onInputListener;

    public interface OnPasswordInputListener {
        void onInput(String password);
    }

    public ActionPasswordInputDialog(Context context) {
        this.context = context;
    }

    public ActionPasswordInputDialog init() {
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView titleTv = new TextView(context);
        titleTv.setTextSize(16);
        titleTv.setTextColor(context.getResources().getColor(R.color.black));
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setText(R.string.password_null);
        root.addView(titleTv);

        PwdInputView inputView = new PwdInputView(context);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASSWORD_LENGTH && onInputListener != null) {
                    onInputListener.onInput(s.toString());
                }
            }
        });
        root.addView(inputView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        inputView.requestFocus();
        return this;
    }

    public ActionPasswordInputDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ActionPasswordInputDialog setOnInputListener(OnPasswordInputListener listener) {
        this.onInputListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
