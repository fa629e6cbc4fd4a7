/*
 * Lazily builds three Retrofit instances, one from each RetrofitFactory method, and exposes
 * ApiService proxies over them. The create methods use double-checked locking on the volatile
 * fields, all sharing one lock on Retrofit.class, and build a new proxy on every call. The get
 * methods instead return one proxy per instance, cached in a holder class that the JVM initialises
 * on first access.
 */
package com.mivirel.device.api;

import retrofit2.Retrofit;

public class ServiceProvider {

    private static volatile Retrofit primaryRetrofit;
    private static volatile Retrofit secondaryRetrofit;
    private static volatile Retrofit tertiaryRetrofit;


    public static ApiService createPrimaryService() {
        if (null == primaryRetrofit) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a Retrofit instance.
            synchronized (Retrofit.class) {
                if (null == primaryRetrofit) {
                    primaryRetrofit = new RetrofitFactory().createPrimaryRetrofit();
                }
            }
        }
        return primaryRetrofit.create(ApiService.class);
    }

    public static ApiService getPrimaryService(){

        return PrimaryHolder.service;
    }

    /**
     * The holder class loads, and so calls createPrimaryService, only when getPrimaryService first
     * reads its field.
     */
    private static class PrimaryHolder {
        private static final ApiService service = createPrimaryService();
    }



    public static ApiService createSecondaryService() {
        if (null == secondaryRetrofit) {
            synchronized (Retrofit.class) {
                if (null == secondaryRetrofit) {
                    secondaryRetrofit = new RetrofitFactory().createSecondaryRetrofit();
                }
            }
        }
        return secondaryRetrofit.create(ApiService.class);
    }

    public static ApiService getSecondaryService(){
        return SecondaryHolder.service;
    }

    private static class SecondaryHolder {
        private static final ApiService service = createSecondaryService();
    }

    public static ApiService createTertiaryService() {
        if (null == tertiaryRetrofit) {
            synchronized (Retrofit.class) {
                if (null == tertiaryRetrofit) {
                    tertiaryRetrofit = new RetrofitFactory().createTertiaryRetrofit();
                }
            }
        }
        return tertiaryRetrofit.create(ApiService.class);
    }

    public static ApiService getTertiaryService(){
        return TertiaryHolder.service;
    }

    private static class TertiaryHolder {
        private static final ApiService service = createTertiaryService();
    }

}
