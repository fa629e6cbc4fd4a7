// Stand-in for Reservoir's ReservoirPutCallback (obfuscated as com.a.a.g).
package com.a.a;

public interface g {
    void a();

    void a(Exception e);
}
