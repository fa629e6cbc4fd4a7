package com.mivirel.device.widget.myDialog;

import android.content.Context;
import android.view.View;

import com.mivirel.device.R;

/**
 * 输入对话框：输入框始终显示；确定按钮不自动关闭，由调用方校验后关闭
 */
public class MyAlertInputDialog extends MyAlertDialog {

    public MyAlertInputDialog(Context context) {
        super(context);
    }

    @Override
    public MyAlertInputDialog builder() {
        super.builder();
        inputEt.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertInputDialog setInputType(int inputType) {
        inputEt.setInputType(inputType);
        return this;
    }

    @Override
    public MyAlertInputDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveBtn, text, R.string.sure, listener, false);
        return this;
    }
}
