// Stand-in for LChart's DefaultValueAdapter (obfuscated as a.b_2): axis labels with a fixed number of digits.
package com.linheimx.app.library.a;

import java.util.Locale;

public class b_2 {

    private final int digits;

    public b_2(int digits) {
        this.digits = digits;
    }

    /** value2String */
    public String a(double value) {
        return String.format(Locale.US, "%." + digits + "f", value);
    }
}
