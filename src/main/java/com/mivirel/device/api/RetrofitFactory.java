/*
 * Builds three Retrofit instances that share one client setup and differ only in base URL: the app
 * server, the update server and the API server. Each create method makes a fresh OkHttpClient with
 * 20-second read and connect timeouts, the shared token interceptor, a logging interceptor, a
 * NetworkInterceptor and a 100 MiB disk cache. It stores that client in its field, replacing any
 * earlier one. Responses are decoded by Gson and delivered as RxJava Observables, and while the
 * device is offline NetworkInterceptor serves from cache and alerts the UI.
 */
package com.mivirel.device.api;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.ServerConfig;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.data.StatusHolder;
import com.mivirel.device.utils.network.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * A single instance from TokenInterceptor.getInstance(), reused by every client this factory
     * builds.
     */
    Interceptor tokenInterceptor = TokenInterceptor.getInstance();

    private OkHttpClient primaryClient = null;
    private OkHttpClient secondaryClient = null;
    private OkHttpClient tertiaryClient = null;

    /**
     * 添加token请求
     *
     * @param chain 链
     * @return 实体
     * @throws IOException 异常
     */
    static Response addToken(Interceptor.Chain chain) throws IOException {
        // Copies the outgoing request and adds a token header only when App.token is neither null
        // nor empty, so requests made before a token exists go out without one.
        Request.Builder builder = chain.request().newBuilder();
        if (!TextUtils.isEmpty(App.token)) {
            builder.addHeader("token", App.token);
        }

        return chain.proceed(builder.build());
    }

    /**
     * 调试版打印请求和返回的内容；发布版不打印（其中有密码和token）
     */
    static HttpLoggingInterceptor.Level logLevel() {
        // Tests the FLAG_DEBUGGABLE bit of the running app: debuggable builds log full request and
        // response bodies, and all others log nothing.
        boolean debuggable = (App.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * 一般网络请求Retrofit
     *
     * @return primary Retrofit
     */
    public Retrofit createPrimaryRetrofit() {

        // 打印返回的json数据拦截器（仅调试版）
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(logLevel());


        // All three clients use this same cache directory; the size cap is 1024 * 1024 * 100 =
        // 104,857,600 bytes.
        File cacheFile = new File(App.getInstance().getCacheDir(), "cache");
        //网络缓存
        okhttp3.Cache cache = new okhttp3.Cache(cacheFile, 1024 * 1024 * 100);

        // OkHttp runs application interceptors in the order they were added. Logging therefore
        // sees the request after the token interceptor but before NetworkInterceptor, so any
        // FORCE_CACHE rewrite made there is not logged.
        primaryClient = new OkHttpClient.Builder()
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new NetworkInterceptor())
                .cache(cache)
                .build();

        // The joined URL must end in '/' or Retrofit.Builder.baseUrl throws; relative paths such
        // as SmartAppService/appService are then appended to it.
        return new Retrofit.Builder()
                .baseUrl(ServerConfig.appServerUrl + ServerConfig.apiPathPrefix)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(primaryClient).build();
    }

    /**
     * 远程升级Retrofit
     *
     * @return secondary Retrofit
     */
    public Retrofit createSecondaryRetrofit() {

        // 打印返回的json数据拦截器（仅调试版）
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(logLevel());

        File cacheFile = new File(App.getInstance().getCacheDir(), "cache");
        //网络缓存
        okhttp3.Cache cache = new okhttp3.Cache(cacheFile, 1024 * 1024 * 100);

        secondaryClient = new OkHttpClient.Builder()
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new NetworkInterceptor())
                .cache(cache)
                .build();

        // Same setup as the primary client; only the base URL differs.
        return new Retrofit.Builder()
                .baseUrl(ServerConfig.updateServerUrl + ServerConfig.apiPathPrefix)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(secondaryClient).build();
    }

    /**
     * 字符长传完成后续期操作的请求Retrofit
     *
     * @return tertiary Retrofit
     */
    public Retrofit createTertiaryRetrofit() {

        // 打印返回的json数据拦截器（仅调试版）
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(logLevel());

        File cacheFile = new File(App.getInstance().getCacheDir(), "cache");
        //网络缓存
        okhttp3.Cache cache = new okhttp3.Cache(cacheFile, 1024 * 1024 * 100);

        tertiaryClient = new OkHttpClient.Builder()
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new NetworkInterceptor())
                .cache(cache)
                .build();

        return new Retrofit.Builder()
                .baseUrl(ServerConfig.apiServerUrl + ServerConfig.apiPathPrefix)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(tertiaryClient).build();
    }

    /**
     * A non-static inner class, so each instance is tied to the RetrofitFactory that built it;
     * every client gets its own new instance.
     */
    class NetworkInterceptor implements Interceptor {


        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Request request = chain.request();


            // While offline, every request is rewritten to FORCE_CACHE, a toast is shown and a
            // StatusHolder event is posted on RxBus, once per request.
            if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
                // With FORCE_CACHE, OkHttp never reaches the network. If nothing usable is cached,
                // which includes any POST because its cache stores only GET responses, it answers
                // with a 504 instead.
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                ToastUtils.show(App.getInstance().getResources().getString(R.string.network_illegal), new Object[0]);
                RxBus.getInstance().post(new StatusHolder());
            }

            Response response = chain.proceed(request);

            if (NetworkUtils.isNetworkAvailable(App.getInstance())) {
                // 网络可用时不做处理
            }


            // Returns a rebuilt copy of the response with all of its fields unchanged.
            return response.newBuilder().build();
        }
    }
}
