package com.mivirel.device.widget.inputView;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

/**
 * 6 位数字密码输入框，默认以圆点显示
 */
public class PwdInputView extends EditText {

    public PwdInputView(Context context) {
        super(context);
        init();
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        setGravity(Gravity.CENTER);
    }

    /**
     * true 显示数字，false 以圆点遮挡
     */
    public void setPasswordVisible(boolean show) {
        setTransformationMethod(show ? null : PasswordTransformationMethod.getInstance());
    }

    public void setNumTextSize(float px) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setNumTextColor(int color) {
        setTextColor(color);
    }
}
