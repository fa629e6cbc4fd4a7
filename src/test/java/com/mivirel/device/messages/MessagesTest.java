package com.mivirel.device.messages;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.igexin.sdk.PushManager;
import com.mivirel.device.App;
import com.mivirel.device.JobTest;
import com.mivirel.device.R;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.data.EmptyHolder;
import com.mivirel.device.data.NameHolder;
import com.mivirel.device.data.TokenHolder;
import com.mivirel.device.data.TripleHolder;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.ui.LoginActivity;
import com.mivirel.device.ui.MainActivity;
import com.mivirel.device.ui.SplashActivity;
import com.mivirel.device.ui.home.timing.TimeSelectActivity;
import com.mivirel.device.ui.home.timing.TimingAddActivity;
import com.mivirel.device.ui.home.timing.TimingListActivity;
import com.mivirel.device.ui.mine.ShareAllDeviceActivity;
import com.mivirel.device.ui.mine.message.MessageActivity;
import com.mivirel.device.ui.mine.message.MessageDetailActivity;
import com.mivirel.device.ui.mine.message.MessageFragment;
import com.mivirel.device.ui.mine.mine.ShareDeviceActivity;
import com.mivirel.device.ui.scene.SceneTypeAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends JobTest {

    private static final String GW = "AA:BB:CC:00:00:01";

    // the client id reaches the server at login; each pushed type reaches its effect; an alert reopens the app
    @Test
    public void pushesReachTheirEffects() throws Exception {
        String mobile = newMobile();
        signUp(mobile, "123456");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.tv_login);
        MainActivity main = follow(login, MainActivity.class);
        List<Object> bus = new ArrayList<>();
        Subscription sub = RxBus.getInstance().toObservable(Object.class).subscribe(bus::add);
        String devCode = server.addDevice(mobile, GW, "1206", "DD:00:01", "电表");

        server.setGatewayOnline(GW, false);
        idle();
        assertEquals(main.getString(R.string.gateway_offline), toast());
        server.setGatewayOnline(GW, true);
        server.report(devCode, "{\"power\":\"1.5\"}");
        idle();
        assertEquals(GW, ((NameHolder) bus.get(0)).name);
        TripleHolder reading = (TripleHolder) bus.get(1);
        assertEquals("DD:00:01 power 1.5", reading.first + " " + reading.second + " " + reading.third);

        // the add-device result is matched to the command the app recorded
        JSONObject add = new JSONObject();
        add.put("token", App.token);
        add.put("gwMac", GW);
        add.put("devMac", "DD:00:02");
        add.put("devName", "门磁");
        add.put("devType", "1208");
        App.addDeviceCmdId = RequestFactory.getPrimaryService().addDeviceToGateway(RequestFactory.buildRequest(5, add)).toBlocking().first().getCmdId();
        waitFor(() -> bus.size() == 3);
        assertTrue(bus.get(2) instanceof EmptyHolder);
        assertEquals(main.getString(R.string.add_device_success), toast());
        // scan result (the stand-in backend has no scan flow: pushed here as the backend would)
        push("{\"alert\":0,\"type\":10,\"devCode\":\"" + devCode + "\"}");
        assertEquals(devCode, ((TokenHolder) bus.get(3)).token);
        sub.unsubscribe();

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        background(RuntimeEnvironment.getApplication());
        server.alert(mobile, 1, "门磁报警");
        idle();
        Intent reopen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), reopen.getComponent().getClassName());
        assertTrue((reopen.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    // an unknown type, a result for another command, an unknown alert kind change nothing; the empty list
    @Test
    public void unknownOrForeignPushesChangeNothing() {
        signUp(newMobile(), "123456");
        MainActivity main = start(MainActivity.class);
        List<Object> bus = new ArrayList<>();
        Subscription sub = RxBus.getInstance().toObservable(Object.class).subscribe(bus::add);
        ShadowToast.reset();
        push("{\"alert\":0,\"type\":42,\"mac\":\"" + GW + "\"}");
        push("{\"alert\":0,\"type\":8,\"retCode\":0,\"cmdId\":\"not-mine\"}");
        push("{\"alert\":2,\"msgType\":1,\"notice\":{\"content\":\"?\"}}");
        sub.unsubscribe();
        assertTrue(bus.isEmpty());
        assertNull(toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(main, R.id.ll_notice);
        MessageActivity messages = follow(main, MessageActivity.class);
        assertEquals(Collections.emptyList(), contents(messages, 1));
        assertEquals(View.VISIBLE, page(messages, 1).findViewById(R.id.img_empty).getVisibility());
    }

    // stored alerts by type, the tab titles over their own lists, detail, delete one type, then all
    @Test
    public void alertsListedByTypeWithDetailAndDelete() {
        String mobile = newMobile();
        signUp(mobile, "123456");
        MainActivity main = start(MainActivity.class);
        server.alert(mobile, 1, "客厅烟雾报警");
        server.alert(mobile, 3, "服务即将到期");
        idle();
        click(main, R.id.ll_notice);
        MessageActivity messages = follow(main, MessageActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) messages.findViewById(R.id.tab_layout)).getChildAt(0);
        assertTrue(hasText(tabs.getChildAt(0), messages.getString(R.string.message_safe)));
        assertEquals(Arrays.asList("客厅烟雾报警"), contents(messages, 0));
        assertTrue(hasText(tabs.getChildAt(1), messages.getString(R.string.message_all)));
        assertEquals(Arrays.asList("服务即将到期", "客厅烟雾报警"), contents(messages, 1));

        list(messages, 1).performItemClick(null, 0, 0);
        MessageDetailActivity detail = follow(messages, MessageDetailActivity.class);
        assertEquals("服务即将到期", text(detail, R.id.tv_content));
        assertEquals(messages.getString(R.string.message_service), text(detail, R.id.tv_action_title));

        // 清空一种类型（全部页按页签序号清空）：只从存储中删去这一类
        ViewPager pager = messages.findViewById(R.id.view_pager);
        ((MessageFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1)).clearByType(0);
        idle();
        assertEquals(messages.getString(R.string.clear_success), toast());
        assertEquals(Arrays.asList("服务即将到期"), contents(messages, 1));
        assertEquals(Arrays.asList("服务即将到期"), contents(start(MessageActivity.class), 1));

        pager.setCurrentItem(1);
        menuAction(messages.getWindow().getDecorView()).performClick();
        idle();
        assertEquals(messages.getString(R.string.clear_success), toast());
        assertEquals(Collections.emptyList(), contents(messages, 1));
        assertEquals(View.VISIBLE, page(messages, 1).findViewById(R.id.img_empty).getVisibility());
        server.alert(mobile, 2, "网关固件升级");
        idle();
        assertEquals(Arrays.asList("网关固件升级"), contents(start(MessageActivity.class), 1));
    }

    // the key from the backend is really in the QR code, and redeeming it shares all the owner's devices (the shared-devices screen opened with extras)
    @Test
    public void shareAllQrCodeCarriesARedeemableKey() throws Exception {
        String owner = newMobile();
        signUp(owner, "123456");
        server.addDevice(owner, GW, "1208", "DD:00:03", "大门门磁");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_share_all_device);
        ShareAllDeviceActivity share = follow(main, ShareAllDeviceActivity.class);
        String qr = decode(((ImageView) share.findViewById(R.id.img_zxing)).getDrawable());
        assertTrue(qr, qr.matches("share_all_device_code\\|\\w+\\|\\w+"));

        signUp(newMobile(), "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDeviceActivity.class)
                .putExtra(ShareDeviceActivity.EXTRA_CODE, qr.substring("share_all_device_code|".length()))
                .putExtra(ShareDeviceActivity.EXTRA_SHARE_ALL, true);
        ShareDeviceActivity shared = start(ShareDeviceActivity.class, intent);
        assertTrue(hasText(shared.findViewById(R.id.recycler_view), "大门门磁"));
    }

    // a share-all key must be two keys the backend knows
    @Test
    public void shareAllKeyMustBeTwoKnownKeys() {
        signUp(newMobile(), "123456");
        ShareDeviceActivity shared = start(ShareDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareDeviceActivity.class)
                .putExtra(ShareDeviceActivity.EXTRA_CODE, "abcdef").putExtra(ShareDeviceActivity.EXTRA_SHARE_ALL, true));
        assertEquals(shared.getString(R.string.share_code_null), toast());
        start(ShareDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareDeviceActivity.class)
                .putExtra(ShareDeviceActivity.EXTRA_CODE, "abc|def").putExtra(ShareDeviceActivity.EXTRA_SHARE_ALL, true));
        assertEquals("分享码无效", toast());
    }

    // the shared-devices screen lists what was shared to me and adds by a typed share code
    @Test
    public void sharedDevicesScreenAddsByShareCode() {
        String owner = newMobile();
        String ownerToken = signUp(owner, "123456").getToken();
        String devCode = server.addDevice(owner, GW, "1210", "DD:00:04", "厨房漏水");
        JSONObject params = new JSONObject();
        params.put("token", ownerToken);
        params.put("devCode", devCode);
        String code = RequestFactory.getPrimaryService().shareDevice(RequestFactory.buildRequest(30, params)).toBlocking().first().getShareCode();

        signUp(newMobile(), "123456");
        ShareDeviceActivity shared = start(ShareDeviceActivity.class);
        assertFalse(hasText(shared.findViewById(R.id.recycler_view), "厨房漏水"));
        click(shared, R.id.tv_add);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        views(dialog, EditText.class).get(0).setText(code);
        clickText(dialog, shared.getString(R.string.sure_add));
        assertEquals("添加成功", toast());
        assertTrue(hasText(shared.findViewById(R.id.recycler_view), "厨房漏水"));
    }

    // three scene pages with their pictures; + opens the scene types, a tap tells the notice
    @Test
    public void scenesShowTheirPagesAndTheAddNotice() {
        signUp(newMobile(), "123456");
        MainActivity main = start(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        ViewGroup scene = (ViewGroup) main.findViewById(R.id.vp_content).getParent();
        for (int title : new int[]{R.string.whole_house_intelligence, R.string.intelligence_scene, R.string.simple_linkage}) {
            assertTrue(hasText(scene.findViewById(R.id.tab_layout), main.getString(title)));
        }
        for (ImageView logo : views(scene.findViewById(R.id.vp_content), ImageView.class)) {
            assertTrue(logo.getDrawable() != null);
        }
        menuAction(scene).findViewById(R.id.tv_button).performClick();
        SceneTypeAddActivity types = follow(main, SceneTypeAddActivity.class);
        ListView list = types.findViewById(R.id.listView);
        assertEquals(3, list.getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.image_type).performClick();
        assertEquals(types.getString(R.string.scene_add_notice), toast());
    }

    // timers are local pickers: an open time picked and cleared, a close time up to 23:59, repeat days ticked
    @Test
    public void timerPickersSetAndClear() {
        TimingListActivity timers = start(TimingListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TimingListActivity.class)
                .putExtra(TimingListActivity.EXTRA_DATA, new DeviceStatusModel()));
        click(timers, R.id.tv_timing_add);
        TimingAddActivity add = follow(timers, TimingAddActivity.class);
        click(add, R.id.ll_open_time);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(8);
        wheels.get(1).setValue(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("08:30", text(add, R.id.tv_open_time));
        click(add, R.id.tv_clear_open);
        assertEquals(add.getString(R.string.no_setting), text(add, R.id.tv_open_time));
        // 小时滚轮的最后一项是 23 点
        click(add, R.id.ll_close_time);
        picker = ShadowAlertDialog.getLatestAlertDialog();
        wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(wheels.get(0).getMaxValue());
        wheels.get(1).setValue(wheels.get(1).getMaxValue());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("23:59", text(add, R.id.tv_close_time));

        click(add, R.id.ll_repeat);
        TimeSelectActivity days = follow(add, TimeSelectActivity.class);
        ListView list = days.findViewById(R.id.listView);
        list.performItemClick(null, 1, 1);
        View monday = list.getAdapter().getView(1, null, list);
        assertEquals(days.getString(R.string.monday), ((TextView) monday.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, monday.findViewById(R.id.img_select).getVisibility());
    }

    // losing the network shows the dialog (its button opens the Wi-Fi settings); its return dismisses it
    @Test
    public void networkLossShowsTheDialogUntilItReturns() {
        signUp(newMobile(), "123456");
        MainActivity main = start(MainActivity.class);
        network(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(hasText(dialog.getWindow().getDecorView(), main.getString(R.string.network_illegal)));
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        assertFalse(dialog.isShowing());

        network(null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.setting));
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
    }

    // a closed main screen no longer hears the network
    @Test
    public void closedMainNoLongerWatchesTheNetwork() {
        signUp(newMobile(), "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        main.pause().stop().destroy();
        ShadowToast.reset();
        network(null);
        assertNull(toast());
    }

    // the token travels in the header; offline a request is not sent and the user is told
    @Test
    public void requestsCarryTheTokenAndStayHomeOffline() {
        signUp(newMobile(), "123456");
        assertEquals(0, RequestFactory.getPrimaryService().getAllShares(RequestFactory.buildRequest(35, new JSONObject()))
                .toBlocking().first().getRetCode());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ShareAllDeviceActivity share = start(ShareAllDeviceActivity.class);
        assertEquals(share.getString(R.string.network_illegal), toast());
        assertNull(((ImageView) share.findViewById(R.id.img_zxing)).getDrawable());
    }

    // ---- helpers ----

    private void push(String json) {
        PushManager.getInstance().deliver(json.getBytes(StandardCharsets.UTF_8));
        idle();
    }

    private static void background(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    private void network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    private static View page(MessageActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static ListView list(MessageActivity activity, int index) {
        return page(activity, index).findViewById(R.id.autoload_listview);
    }

    private static List<String> contents(MessageActivity activity, int index) {
        ListView list = list(activity, index);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_content)).getText().toString());
        }
        return shown;
    }

    private static View menuAction(View screen) {
        Toolbar bar = screen.findViewById(R.id.toolbar);
        return bar.getMenu().findItem(R.id.action_delete).getActionView();
    }

    private static String decode(android.graphics.drawable.Drawable drawable) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> found = new ArrayList<>();
        if (cls.isInstance(root)) {
            found.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), cls));
            }
        }
        return found;
    }

    private static boolean hasText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private void clickText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
