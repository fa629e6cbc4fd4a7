package com.mivirel.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.mivirel.backend.BackendServer;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.helper.UserSession;
import com.mivirel.device.models.LoginModel;
import com.mivirel.device.service.DSIntentService;
import com.mivirel.device.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 用例基类：替身后台（127.0.0.1 上的空闲端口）每个进程启动一次（应用的 Retrofit 服务只创建一次），
 * ServerConfig 指向它；io 调度立即执行。用例各用自己的手机号（newMobile）。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    private static BackendServer shared;
    private static int mobiles;
    protected BackendServer server;
    // 本用例打开的页面，结束时关闭（页面在 RxBus 上的订阅随之取消，不会收到后面用例的事件）
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void pointAtServer() {
        if (shared == null) {
            shared = BackendServer.start();
        }
        server = shared;
        ServerConfig.appServerUrl = server.url();
        ServerConfig.updateServerUrl = server.url();
        ServerConfig.apiServerUrl = server.url();
        ServerConfig.baiduApiUrl = server.url();
        ServerConfig.ossEndpoint = server.ossUrl();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void resetSchedulers() {
        RxJavaHooks.reset();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.close();
        }
    }

    protected static String newMobile() {
        return String.format("139%08d", ++mobiles);
    }

    /** 经应用自己的接口注册并登录，保存登录信息（如同登录页所做） */
    protected LoginModel signUp(String mobile, String password) {
        JSONObject sms = new JSONObject();
        sms.put("mobile", mobile);
        sms.put("smsType", 1);
        RequestFactory.getPrimaryService().execute(RequestFactory.buildRequest(15, sms)).toBlocking().first();
        JSONObject register = new JSONObject();
        register.put("mobile", mobile);
        register.put("verCode", server.lastSmsCode(mobile));
        register.put("password", password);
        assertEquals(0, RequestFactory.getPrimaryService().execute(RequestFactory.buildRequest(1, register))
                .toBlocking().first().getRetCode());
        JSONObject login = new JSONObject();
        login.put("mobile", mobile);
        login.put("password", password);
        // 如同任一页面 onResume：注册推送服务取得 clientId，登录时带上
        PushManager.getInstance().registerPushIntentService(App.getInstance(), DSIntentService.class);
        idle();
        login.put("clientId", App.clientId);
        LoginModel model = RequestFactory.getPrimaryService().login(RequestFactory.buildRequest(2, login)).toBlocking().first();
        UserSession.getInstance().saveLoginInfo(model);
        UserSession.getInstance().saveMobile(mobile);
        UserSession.getInstance().setVersionName("1.0");
        return model;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** 等待后台线程（如推送）投递到主线程的任务 */
    protected void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    protected <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls));
    }

    protected <A extends Activity> A start(Class<A> cls, Intent intent) {
        ActivityController<A> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        A activity = screen.get();
        idle();
        return activity;
    }

    /** 断言 from 打开了 cls，并把它启动起来 */
    protected <A extends Activity> A follow(Activity from, Class<A> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** 首页设备列表里点按名为 name 的设备，断言打开了 cls */
    protected <A extends Activity> A open(MainActivity main, String name, Class<A> cls) {
        ViewGroup list = main.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (name.equals(text(item, R.id.tv_name))) {
                item.performClick();
                idle();
                return follow(main, cls);
            }
        }
        fail("no device " + name + " on the home list");
        return null;
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** root 下文字为 text 的视图 */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** root 下第一个 cls 类的视图 */
    protected static <V extends View> V find(View root, Class<V> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
