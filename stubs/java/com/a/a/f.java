// Stand-in for Reservoir's ReservoirGetCallback (obfuscated as com.a.a.f).
package com.a.a;

public interface f<T> {
    void a(T data);

    void a(Exception e);
}
