/*
 * Singleton OkHttp interceptor that hands each request chain to RetrofitFactory.addToken and
 * returns the response it gives back.
 */
package com.mivirel.device.api;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

final class TokenInterceptor implements Interceptor {

    /**
     * The private constructor and this field keep exactly one instance.
     */
    private static final TokenInterceptor INSTANCE = new TokenInterceptor();

    private TokenInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return RetrofitFactory.addToken(chain);
    }

}
