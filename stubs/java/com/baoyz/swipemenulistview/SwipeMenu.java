// Stand-in for baoyz SwipeMenuListView's SwipeMenu (obfuscated names kept).
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    final Context context;
    final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    /** addMenuItem */
    public void a(SwipeMenuItem item) {
        items.add(item);
    }
}
