// Stand-in for LChart's Line (obfuscated as c.b_2): its points and colours.
package com.linheimx.app.library.c;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    public List<a_2> entries = new ArrayList<>();
    public int lineColor = Color.BLACK;
    public int circleColor = Color.BLACK;

    /** setEntries */
    public void a(List<a_2> entries) {
        this.entries = entries;
    }

    /** setLineColor */
    public void a(int color) {
        lineColor = color;
    }

    /** setCircleColor */
    public void g(int color) {
        circleColor = color;
    }
}
