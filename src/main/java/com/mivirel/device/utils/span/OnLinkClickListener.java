/*
 * Callback invoked with the View on which a link was clicked.
 */
package com.mivirel.device.utils.span;

import android.view.View;

public interface OnLinkClickListener {
    void onLinkClick(View view);
}
