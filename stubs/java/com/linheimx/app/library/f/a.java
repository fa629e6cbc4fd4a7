// Stand-in for LChart's Axis (obfuscated as f.a): unit, label format, colours and sizes.
package com.linheimx.app.library.f;

import android.graphics.Color;

import com.linheimx.app.library.a.b_2;

public class a {

    public String unit = "";
    public b_2 valueAdapter = new b_2(0);
    public int unitColor = Color.BLACK;
    public int labelColor = Color.BLACK;
    public float unitTextSize = 28f;
    public float labelTextSize = 24f;
    public float axisWidth = 2f;

    /** set_unit */
    public void a(String unit) {
        this.unit = unit;
    }

    /** set_ValueAdapter */
    public void a(b_2 adapter) {
        valueAdapter = adapter;
    }

    /** setUnitColor */
    public void b(int color) {
        unitColor = color;
    }

    /** setUnitTxtSize */
    public void c(float size) {
        unitTextSize = size;
    }

    /** setAxisWidth */
    public void d(float width) {
        axisWidth = width;
    }

    /** setLabelColor */
    public void d(int color) {
        labelColor = color;
    }

    /** setLabelTextSize */
    public void f(float size) {
        labelTextSize = size;
    }
}
