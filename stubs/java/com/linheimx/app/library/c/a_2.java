// Stand-in for LChart's Entry (obfuscated as c.a_2): one point.
package com.linheimx.app.library.c;

public class a_2 {

    public final double x;
    public final double y;

    public a_2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
