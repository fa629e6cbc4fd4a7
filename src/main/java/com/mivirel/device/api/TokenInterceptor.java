package com.mivirel.device.api;

import b.ad;
import b.v;

import java.io.IOException;

final class TokenInterceptor implements v {

    private static final TokenInterceptor INSTANCE = new TokenInterceptor();

    private TokenInterceptor() {
    }

    public static v getInstance() {
        return INSTANCE;
    }

    @Override
    public ad a(v.a_2 chain) throws IOException {
        return RetrofitFactory.addToken(chain);
    }

}
