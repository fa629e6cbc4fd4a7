package com.mivirel.device.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 请求时的加载对话框
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
