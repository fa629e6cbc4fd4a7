package com.mivirel.device.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.JobTest;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiService;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.models.WeatherModel;
import com.mivirel.device.ui.MainActivity;
import com.mivirel.device.ui.home.HomeFragment;
import com.mivirel.device.ui.home.device.DeviceAddActivity;
import com.mivirel.device.ui.home.device.GatewayAddActivity;
import com.mivirel.device.ui.home.device.ZXINGActivity;
import com.mivirel.device.ui.home.lamp.LampActivity;
import com.mivirel.device.ui.home.magnetometer.MagnetometerActivity;
import com.mivirel.device.ui.mine.device.BindDeviceListActivity;
import com.mivirel.device.ui.mine.device.LockBindListActivity;
import com.mivirel.device.ui.mine.mine.ShareDeviceActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends JobTest {

    /** 定位得到的城市（百度定位替身经 Geocoder 取城市） */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        static int lookups;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            lookups++;
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void mainShowsItsTabsOffersAnUpdateAndWatchesTheNetwork() {
        signUp(newMobile(), "123456");
        server.publishUpdate(2, "1.1", "修复若干问题", server.url() + "app-1.1.apk");
        MainActivity main;
        try {
            main = start(MainActivity.class);
        } finally {
            server.publishUpdate(0, "", "", "");
        }
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals(1, found(update, "修复若干问题").size());
        clickText(update, "确定");
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.url() + "app-1.1.apk", download.getDataString());

        TabLayout tabs = (TabLayout) ((ViewGroup) main.findViewById(R.id.view_pager).getParent()).getChildAt(1);
        assertEquals("首页", tabTitle(tabs, 0));
        assertEquals("场景", tabTitle(tabs, 1));
        assertEquals("我的", tabTitle(tabs, 2));
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        idle();
        assertEquals(View.GONE, homeView(main).getVisibility());
        assertEquals(View.VISIBLE, main.getSupportFragmentManager().getFragments().get(2).getView().getVisibility());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("网络异常", toast());
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        assertEquals(1, found(offline, "网络不可用，请检查网络设置").size());
        shadowOf(cm).setActiveNetworkInfo(wifi);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(!offline.isShowing());
    }

    @Test
    public void homeListsMyDevicesThenSharedOnesAndOpensOne() {
        String owner = newMobile();
        String ownerToken = signUp(owner, "123456").getToken();
        String lampCode = server.addDevice(owner, "AA0000000101", "1213", "BB0000000101", "客厅灯");
        String shareCode = api().shareDevice(RequestFactory.buildRequest(30, body(ownerToken, "devCode", lampCode)))
                .toBlocking().first().getShareCode();
        String me = newMobile();
        signUp(me, "123456");
        server.addDevice(me, "AA0000000102", "1208", "BB0000000102", "前门门磁");
        assertEquals(0, api().redeemShareCode(RequestFactory.buildRequest(31, body(App.token, "shareCode", shareCode)))
                .toBlocking().first().getRetCode());

        MainActivity main = start(MainActivity.class);
        View home = homeView(main);
        assertEquals(View.GONE, home.findViewById(R.id.ll_add_device).getVisibility());
        assertEquals(2, cards(home).getChildCount());
        assertEquals("前门门磁", cardName(home, 0));
        assertEquals(View.GONE, card(home, 0).findViewById(R.id.img_share).getVisibility());
        assertEquals("客厅灯", cardName(home, 1));
        assertEquals(View.VISIBLE, card(home, 1).findViewById(R.id.img_share).getVisibility());

        card(home, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(LampActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(lampCode, ((DeviceStatusModel) detail.getParcelableExtra(HomeFragment.modelKey)).getDevCode());
        assertEquals(1, detail.getIntExtra(HomeFragment.shareKey, -1));
        Parcel parcel = Parcel.obtain();                                   // 如同系统传递页面参数
        parcel.writeParcelable(detail.getParcelableExtra(HomeFragment.modelKey), 0);
        parcel.setDataPosition(0);
        assertEquals(1, ((DeviceStatusModel) parcel.readParcelable(DeviceStatusModel.class.getClassLoader())).getIsShare());

        // 在设备页删除自己的设备后，首页重新加载
        card(home, 0).performClick();
        MagnetometerActivity door = follow(main, MagnetometerActivity.class);
        shadowOf(door).getOptionsMenu().findItem(R.id.action_delete).getActionView().findViewById(R.id.tv_button).performClick();
        clickText(ShadowDialog.getLatestDialog(), "删除设备");
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals(1, cards(home).getChildCount());
        assertEquals("客厅灯", cardName(home, 0));
    }

    @Test
    public void pullToRefreshShowsTheEmptyPromptWhenNoDeviceIsLeft() {
        String me = newMobile();
        signUp(me, "123456");
        String devCode = server.addDevice(me, "AA0000000201", "1210", "BB0000000201", "厨房漏水");
        MainActivity main = start(MainActivity.class);
        View home = homeView(main);
        assertEquals(1, cards(home).getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.ll_add_device).getVisibility());

        assertEquals(0, api().deleteDevice(RequestFactory.buildRequest(14, body(App.token, "devCode", devCode)))
                .toBlocking().first().getRetCode());
        pullToRefresh(home.findViewById(R.id.swipe_refresh));
        assertEquals(0, cards(home).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_add_device).getVisibility());
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void homeShowsTheCityAndItsWeather() {
        signUp(newMobile(), "123456");
        locateInHangzhou();

        MainActivity main = start(MainActivity.class);
        View home = homeView(main);
        assertEquals("杭州市 >", text(home, R.id.tv_location));
        int lookups = CityGeocoder.lookups;
        idleFor(3000);
        assertEquals("located again after the city was found", lookups, CityGeocoder.lookups);
        Map<String, Object> query = new HashMap<>();
        query.put("location", "杭州市");
        WeatherModel.DailyBean today = RequestFactory.getTertiaryService().getWeather(query).toBlocking().first()
                .getResults().get(0).getDaily().get(0);
        assertEquals(today.getLow() + " ~ " + today.getHigh() + "℃", text(home, R.id.tv_temperature));
        String sky = text(home, R.id.tv_weather);
        assertTrue(sky, sky.equals(today.getText_day()) || sky.equals(today.getText_night()));
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void homeClosedBeforeItsCityIsFoundStopsLocating() {
        signUp(newMobile(), "123456");
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        int lookups = CityGeocoder.lookups;
        locateInHangzhou();
        idleFor(3000);
        assertEquals(lookups, CityGeocoder.lookups);
    }

    @Test
    public void slideToUnlockOnAHomeLockCard() {
        String me = newMobile();
        signUp(me, "123456");
        String lock = server.addDevice(me, "AA0000000301", "1203", "BB0000000301", "大门锁");
        MainActivity main = start(MainActivity.class);
        View home = homeView(main);

        card(home, 0).findViewById(R.id.slide_switch).performClick();
        clickText(ShadowDialog.getLatestDialog(), "取消");
        assertEquals(0, unlockRecords(lock));

        card(home, 0).findViewById(R.id.slide_switch).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("开锁成功", toast());
        assertEquals(1, unlockRecords(lock));
    }

    @Test
    public void aLockCardShowsItsSwitchInPlaceOfTheStatusRow() {
        String me = newMobile();
        signUp(me, "123456");
        server.addDevice(me, "AA0000000311", "1203", "BB0000000311", "侧门锁");
        server.addDevice(me, "AA0000000312", "1208", "BB0000000312", "侧门门磁");
        View home = homeView(start(MainActivity.class));
        assertEquals(2, cards(home).getChildCount());
        int lock = "侧门锁".equals(cardName(home, 0)) ? 0 : 1;
        assertEquals("侧门锁", cardName(home, lock));
        assertEquals(View.VISIBLE, card(home, lock).findViewById(R.id.slide_switch).getVisibility());
        assertEquals(View.GONE, card(home, lock).findViewById(R.id.ll_status).getVisibility());
        assertEquals(View.GONE, card(home, 1 - lock).findViewById(R.id.slide_switch).getVisibility());
        assertEquals(View.VISIBLE, card(home, 1 - lock).findViewById(R.id.ll_status).getVisibility());
    }

    @Test
    public void slideToUnlockFromTheOtherListsThatShowALock() {
        String owner = newMobile();
        String ownerToken = signUp(owner, "123456").getToken();
        String shared = server.addDevice(owner, "AA0000000401", "1203", "BB0000000401", "仓库锁");
        String shareCode = api().shareDevice(RequestFactory.buildRequest(30, body(ownerToken, "devCode", shared)))
                .toBlocking().first().getShareCode();
        String me = newMobile();
        signUp(me, "123456");
        String mine = server.addDevice(me, "AA0000000402", "1203C", "BB0000000402", "后门锁");
        api().redeemShareCode(RequestFactory.buildRequest(31, body(App.token, "shareCode", shareCode))).toBlocking().first();

        Intent byType = new Intent(RuntimeEnvironment.getApplication(), LockBindListActivity.class);
        byType.putExtra(LockBindListActivity.TYPE_KEY, "1203C");
        byType.putExtra(LockBindListActivity.NAME_KEY, "门锁");
        unlockFirstCard(start(LockBindListActivity.class, byType));
        assertEquals(1, unlockRecords(mine));

        GatewayModel gateway = api().getGatewayList(RequestFactory.buildRequest(8, body(App.token, null, null)))
                .toBlocking().first().getGwList().get(0);
        Intent bound = new Intent(RuntimeEnvironment.getApplication(), BindDeviceListActivity.class);
        bound.putExtra(BindDeviceListActivity.EXTRA_DATA, gateway);
        unlockFirstCard(start(BindDeviceListActivity.class, bound));
        assertEquals(2, unlockRecords(mine));

        unlockFirstCard(start(ShareDeviceActivity.class));
        assertEquals(1, unlockRecords(shared));
    }

    @Test
    public void scanOpensTheGatewayOrDeviceScreenOfTheCode() {
        signUp(newMobile(), "123456");
        MainActivity main = start(MainActivity.class);
        ZXINGActivity scan = openScan(main);
        scan(scan, "0001|AA0000000501");
        Intent gateway = shadowOf(scan).getNextStartedActivity();
        assertEquals(GatewayAddActivity.class.getName(), gateway.getComponent().getClassName());
        assertEquals("AA0000000501", gateway.getStringExtra(GatewayAddActivity.EXTRA_MAC));
        assertTrue(scan.isFinishing());

        scan = openScan(main);
        scan(scan, "BB0000000501|1208");
        Intent device = shadowOf(scan).getNextStartedActivity();
        assertEquals(DeviceAddActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("BB0000000501", device.getStringExtra(DeviceAddActivity.EXTRA_MAC));
        assertEquals("1208", device.getStringExtra(DeviceAddActivity.EXTRA_TYPE));

        DeviceAddActivity add = start(DeviceAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceAddActivity.class)
                .putExtra(DeviceAddActivity.EXTRA_TYPE, "1210"));
        click(add, R.id.tv_sys);
        scan = follow(add, ZXINGActivity.class);
        scan(scan, "BB0000000502|1210");
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertEquals("BB0000000502", text(add.getWindow().getDecorView(), R.id.et_device_number));

        scan = openScan(main);
        scan(scan, "hello");
        assertEquals("无效的设备二维码", toast());
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertTrue(scan.isFinishing());

        scan = openScan(main);
        scan(scan, "share_all_device_code|AB12");
        assertEquals("分享码无效", toast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void acceptASharedDeviceByItsCode() {
        String owner = newMobile();
        String ownerToken = signUp(owner, "123456").getToken();
        String devCode = server.addDevice(owner, "AA0000000601", "1209", "BB0000000601", "走廊人体");
        String shareCode = api().shareDevice(RequestFactory.buildRequest(30, body(ownerToken, "devCode", devCode)))
                .toBlocking().first().getShareCode();
        signUp(newMobile(), "123456");
        MainActivity main = start(MainActivity.class);
        View home = homeView(main);
        assertEquals(0, cards(home).getChildCount());

        enterShareCode(main, "1");
        assertEquals("分享码无效", toast());
        assertEquals(0, cards(home).getChildCount());

        enterShareCode(main, shareCode);
        assertEquals("添加成功", toast());
        assertEquals(1, cards(home).getChildCount());
        assertEquals("走廊人体", cardName(home, 0));
        assertEquals(View.VISIBLE, card(home, 0).findViewById(R.id.img_share).getVisibility());
    }

    @Test
    public void scanAShareCodeOrAllDevicesOfAnotherUser() {
        String owner = newMobile();
        String ownerToken = signUp(owner, "123456").getToken();
        String smoke = server.addDevice(owner, "AA0000000701", "1220", "BB0000000701", "卧室烟感");
        server.addDevice(owner, "AA0000000701", "1208", "BB0000000702", "阳台门磁");
        String shareCode = api().shareDevice(RequestFactory.buildRequest(30, body(ownerToken, "devCode", smoke)))
                .toBlocking().first().getShareCode();
        String keys = api().getAllShares(RequestFactory.buildRequest(35, body(ownerToken, null, null))).toBlocking().first().getKey();
        signUp(newMobile(), "123456");
        MainActivity main = start(MainActivity.class);
        View home = homeView(main);

        scan(openScan(main), "share_device_code|" + shareCode);
        assertEquals("添加成功", toast());
        assertEquals(1, cards(home).getChildCount());
        assertEquals("卧室烟感", cardName(home, 0));

        scan(openScan(main), "share_all_device_code|" + keys);
        assertEquals("添加成功", toast());
        assertEquals(2, cards(home).getChildCount());
        assertEquals("阳台门磁", cardName(home, 1));
    }

    // ---- helpers ----

    private static void locateInHangzhou() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private static ApiService api() {
        return RequestFactory.getPrimaryService();
    }

    private static JSONObject body(String token, String key, String value) {
        JSONObject body = new JSONObject();
        body.put("token", token);
        if (key != null) {
            body.put(key, value);
        }
        body.put("offset", 0);
        body.put("length", 100);
        return body;
    }

    private int unlockRecords(String devCode) {
        return api().getRecords(RequestFactory.buildRequest(10, body(App.token, "devCode", devCode)))
                .toBlocking().first().getData().getValues().size();
    }

    private static String tabTitle(TabLayout tabs, int i) {
        return ((TextView) ((ViewGroup) tabs.getTabAt(i).getCustomView()).getChildAt(1)).getText().toString();
    }

    private static View homeView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    private static ViewGroup cards(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    private static View card(View root, int i) {
        return cards(root).getChildAt(i);
    }

    private static String cardName(View root, int i) {
        return text(card(root, i), R.id.tv_name);
    }

    private void unlockFirstCard(Activity list) {
        cards(list.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.slide_switch).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("开锁成功", toast());
    }

    private static ArrayList<View> found(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private void clickText(Dialog dialog, String text) {
        assertNotNull(dialog);
        for (View v : found(dialog, text)) {
            if (text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private void pullToRefresh(View swipe) {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 600, 0));
        idle();
    }

    /** 首页右上角菜单的第 item 项 */
    private void openMenu(MainActivity main, int item) {
        homeView(main).findViewById(R.id.tv_more).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(item).performClick();
        idle();
    }

    private ZXINGActivity openScan(MainActivity main) {
        openMenu(main, 0);
        return follow(main, ZXINGActivity.class);
    }

    private void enterShareCode(MainActivity main, String code) {
        openMenu(main, 2);
        Dialog input = ShadowDialog.getLatestDialog();
        findEdit(input.getWindow().getDecorView()).setText(code);
        clickText(input, "确定添加");
    }

    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private void scan(ZXINGActivity scan, String text) {
        for (Fragment f : scan.getSupportFragmentManager().getFragments()) {
            if (f instanceof CaptureFragment) {
                ((CaptureFragment) f).onScanned(text);
                idle();
                return;
            }
        }
        throw new AssertionError("no capture view");
    }
}
