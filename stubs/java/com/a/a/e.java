// Stand-in for Reservoir's ReservoirDeleteCallback (obfuscated as com.a.a.e).
package com.a.a;

public interface e {
    void a();

    void a(Exception e);
}
