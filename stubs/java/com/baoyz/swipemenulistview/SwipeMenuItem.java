// Stand-in for baoyz SwipeMenuListView's SwipeMenuItem (obfuscated names kept).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    Drawable background;
    int width;
    int iconRes;
    String title;

    public SwipeMenuItem(Context context) {
    }

    /** setBackground(Drawable) */
    public void b(Drawable background) {
        this.background = background;
    }

    /** setWidth */
    public void g(int width) {
        this.width = width;
    }

    /** setIcon(resId) */
    public void e(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
