// Stand-in for LChart's Lines (obfuscated as c.c).
package com.linheimx.app.library.c;

import java.util.ArrayList;
import java.util.List;

public class c {

    public final List<b_2> lines = new ArrayList<>();

    /** addLine */
    public void a(b_2 line) {
        lines.add(line);
    }
}
