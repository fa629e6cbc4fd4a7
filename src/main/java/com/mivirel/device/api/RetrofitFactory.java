package com.mivirel.device.api;

import android.text.TextUtils;

import b.ab;
import b.ad;
import b.v;
import b.y;

import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.ServerConfig;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.data.StatusHolder;
import com.mivirel.device.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    v tokenInterceptor = TokenInterceptor.getInstance();

    private y primaryClient = null;
    private y secondaryClient = null;
    private y tertiaryClient = null;

    /**
     * 添加token请求
     *
     * @param chain 链
     * @return 实体
     * @throws IOException 异常
     */
    static ad addToken(v.a_2 chain) throws IOException {
        ab.a_2 builder = chain.a().f();
        if (!TextUtils.isEmpty(App.token)) {
            builder.b("token", App.token);
        }

        return chain.a(builder.d());
    }

    /**
     * 一般网络请求Retrofit
     *
     * @return primary Retrofit
     */
    public Retrofit createPrimaryRetrofit() {

        // 打印返回的json数据拦截器
        b.b.a_2 loggingInterceptor = new b.b.a_2();
        loggingInterceptor.a(b.b.a_2.a_3.BODY);


        File cacheFile = new File(App.getInstance().getCacheDir(), "cache");
        //网络缓存
        b.c cache = new b.c(cacheFile, 1024 * 1024 * 100);

        primaryClient = new y.a_2()
                .b(20000L, TimeUnit.MILLISECONDS)
                .a(20000L, TimeUnit.MILLISECONDS)
                .a(tokenInterceptor)
                .a(loggingInterceptor)
                .b(new NetworkInterceptor())
                .c();

        return new Retrofit.Builder()
                .baseUrl(ServerConfig.appServerUrl + ServerConfig.deviceId)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(primaryClient).build();
    }

    /**
     * 远程升级Retrofit
     *
     * @return secondary Retrofit
     */
    public Retrofit createSecondaryRetrofit() {

        // 打印返回的json数据拦截器
        b.b.a_2 loggingInterceptor = new b.b.a_2();
        loggingInterceptor.a(b.b.a_2.a_3.BODY);

        File cacheFile = new File(App.getInstance().getCacheDir(), "cache");
        //网络缓存
        b.c cache = new b.c(cacheFile, 1024 * 1024 * 100);

        secondaryClient = new y.a_2()
                .b(20000L, TimeUnit.MILLISECONDS)
                .a(20000L, TimeUnit.MILLISECONDS)
                .a(tokenInterceptor)
                .a(loggingInterceptor)
                .b(new NetworkInterceptor())
                .c();

        return new Retrofit.Builder()
                .baseUrl(ServerConfig.updateServerUrl + ServerConfig.deviceId)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(secondaryClient).build();
    }

    /**
     * 字符长传完成后续期操作的请求Retrofit
     *
     * @return tertiary Retrofit
     */
    public Retrofit createTertiaryRetrofit() {

        // 打印返回的json数据拦截器
        b.b.a_2 loggingInterceptor = new b.b.a_2();
        loggingInterceptor.a(b.b.a_2.a_3.BODY);

        File cacheFile = new File(App.getInstance().getCacheDir(), "cache");
        //网络缓存
        b.c cache = new b.c(cacheFile, 1024 * 1024 * 100);

        tertiaryClient = new y.a_2()
                .b(20000L, TimeUnit.MILLISECONDS)
                .a(20000L, TimeUnit.MILLISECONDS)
                .a(tokenInterceptor)
                .a(loggingInterceptor)
                .b(new NetworkInterceptor())
                .c();

        return new Retrofit.Builder()
                .baseUrl(ServerConfig.apiServerUrl + ServerConfig.deviceId)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(tertiaryClient).build();
    }

    class NetworkInterceptor implements v {


        @Override
        public ad a(v.a_2 chain) throws IOException {

            ab request = chain.a();


            if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
                request = request.f().a(b.d.b_4).d();
                ToastUtils.show(App.getInstance().getResources().getString(R.string.network_illegal), new Object[0]);
                StatusHolder holder = new StatusHolder();
                RxBus.getInstance().post(holder);
            }

            ad response = chain.a(request);

            if (NetworkUtils.isNetworkAvailable(App.getInstance())) {
                // 网络可用时不做处理
            }


            return response.i().a();
        }
    }
}
