package com.mivirel.device.adding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.JobTest;
import com.mivirel.device.R;
import com.mivirel.device.ServerConfig;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.ui.BaiduMapActivity;
import com.mivirel.device.ui.GatewayGuideActivity;
import com.mivirel.device.ui.MainActivity;
import com.mivirel.device.ui.home.alone.SelectColorPageActivity;
import com.mivirel.device.ui.home.device.ConnectDeviceActivity;
import com.mivirel.device.ui.home.device.DeviceAddActivity;
import com.mivirel.device.ui.home.device.DeviceTypeAddActivity;
import com.mivirel.device.ui.home.device.GatewayAddActivity;
import com.mivirel.device.ui.home.device.ZXINGActivity;
import com.sun.net.httpserver.HttpServer;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddingTest extends JobTest {

    /** 定位所在处的地址（百度定位替身经 Geocoder 取地址） */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        static int lookups;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            lookups++;
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "上海市黄浦区人民大道");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void addDeviceThroughGatewayAndPickItsColour() throws Exception {
        String mobile = newMobile();
        signUp(mobile, "123456");
        addGateway("AA00" + mobile, "客厅网关");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_add);
        DeviceTypeAddActivity types = follow(main, DeviceTypeAddActivity.class);
        clickItem(types, R.id.recycler_view, 4);                           // 门磁 1208
        DeviceAddActivity add = follow(types, DeviceAddActivity.class);

        type(add, R.id.et_device_name, "前门门磁");
        click(add, R.id.tv_sys);
        ZXINGActivity scan = follow(add, ZXINGActivity.class);
        ((CaptureFragment) scan.getSupportFragmentManager().getFragments().get(0)).onScanned("00124B0001" + mobile + "|1208");
        idle();
        assertEquals("00124B0001" + mobile, text(add, R.id.et_device_number));
        click(add, R.id.ll_select_gateway);
        ListView gateways = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        gateways.performItemClick(gateways.getAdapter().getView(0, null, gateways), 0, 0);
        idle();
        assertEquals("客厅网关", text(add, R.id.tv_gateway));

        click(add, R.id.tv_sure);
        waitFor(add::isFinishing);                                         // 入网推送（type 8，带 cmdId）
        assertEquals("设备添加成功", toast());
        Intent selectColour = shadowOf(add).getNextStartedActivity();
        Intent connect = shadowOf(add).getNextStartedActivity();
        assertEquals(ConnectDeviceActivity.class.getName(), connect.getComponent().getClassName());
        SelectColorPageActivity colour = start(SelectColorPageActivity.class, selectColour);
        clickItem(colour, R.id.recycler_view, 3);                          // 蓝色
        click(colour, R.id.tv_sure);
        assertTrue(colour.isFinishing());

        View item = ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("前门门磁", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(main.getResources().getColor(R.color.back_blue),
                ((GradientDrawable) item.findViewById(R.id.ll_item).getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void standAloneLockIsAddedWithoutGateway() {
        String mobile = newMobile();
        signUp(mobile, "123456");
        DeviceTypeAddActivity types = start(DeviceTypeAddActivity.class);
        clickItem(types, R.id.recycler_view, 1);                           // 门锁 1203
        DeviceAddActivity add = follow(types, DeviceAddActivity.class);
        assertEquals("ZigBee门锁", text(add, R.id.tv_device_type));
        click(add, R.id.ll_device_type);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("单机门锁", text(add, R.id.tv_device_type));
        assertEquals(View.GONE, add.findViewById(R.id.ll_select_gateway).getVisibility());

        type(add, R.id.et_device_name, "大门");
        type(add, R.id.et_device_number, "LK" + mobile);
        click(add, R.id.tv_sure);
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());
        DeviceStatusModel lock = myDevices().get(0);
        assertEquals("大门", lock.getName());
        assertEquals("1203S", lock.getDevType());
    }

    @Test
    @Config(shadows = StreetGeocoder.class)
    public void addGatewayFromTheGuideAtItsLocation() {
        String mobile = newMobile();
        signUp(mobile, "123456");
        locateAt(31.2310, 121.4740);
        GatewayGuideActivity guide = start(GatewayGuideActivity.class);
        click(guide, R.id.tv_next);
        GatewayAddActivity add = follow(guide, GatewayAddActivity.class);
        assertEquals("上海市黄浦区人民大道", text(add, R.id.et_gateway_address));
        int lookups = StreetGeocoder.lookups;
        idleFor(3000);
        assertEquals("located again after the address was found", lookups, StreetGeocoder.lookups);
        click(add, R.id.tv_address);
        assertEquals(BaiduMapActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        type(add, R.id.et_gateway_name, "书房网关");
        type(add, R.id.et_gateway_number, "GW" + mobile);
        click(add, R.id.tv_sure);
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());
        GatewayModel gateway = myGateways().get(0);
        assertEquals("书房网关", gateway.getGwName());
        assertEquals("GW" + mobile, gateway.getGwMac());
        assertEquals("上海市黄浦区人民大道", gateway.getAddress());
    }

    @Test
    @Config(shadows = StreetGeocoder.class)
    public void pickTheAddressOnTheMap() throws Exception {
        signUp(newMobile(), "123456");
        locateAt(31.2310, 121.4740);
        DeviceAddActivity add = start(DeviceAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceAddActivity.class)
                .putExtra(DeviceAddActivity.EXTRA_TYPE, "1208"));
        assertEquals("上海市黄浦区人民大道", text(add, R.id.et_device_address));
        click(add, R.id.tv_address);
        BaiduMapActivity map = follow(add, BaiduMapActivity.class);
        assertEquals("上海市黄浦区人民大道", text(map, R.id.tv_location));
        click(map, R.id.bmapView);                                         // 点选地图：逆地理编码
        waitFor(() -> text(map, R.id.tv_location).contains("附近"));
        assertEquals("上海市黄浦区人民大道200号人民广场附近73米", text(map, R.id.tv_location));
        click(map, R.id.tv_sure);
        assertTrue(map.isFinishing());
        assertEquals("上海市黄浦区人民大道200号人民广场附近73米", text(add, R.id.et_device_address));
    }

    // 地址服务答出非 JSON 的出错页：提示网络异常，地址不变，应用不崩溃
    @Test
    @Config(shadows = StreetGeocoder.class)
    public void aMapAddressErrorIsToldAndKeepsTheAddress() throws Exception {
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            byte[] page = "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        broken.start();
        try {
            ServerConfig.baiduApiUrl = "http://127.0.0.1:" + broken.getAddress().getPort() + "/";
            locateAt(31.2310, 121.4740);
            BaiduMapActivity map = start(BaiduMapActivity.class);
            assertEquals("上海市黄浦区人民大道", text(map, R.id.tv_location));
            click(map, R.id.bmapView);
            waitFor(() -> toast() != null);
            assertEquals("网络异常", toast());
            assertEquals("上海市黄浦区人民大道", text(map, R.id.tv_location));
        } finally {
            broken.stop(0);
        }
    }

    // 关闭地图页即停止定位
    @Test
    @Config(shadows = StreetGeocoder.class)
    public void closingTheMapStopsLocating() {
        locateAt(31.2310, 121.4740);
        ActivityController<BaiduMapActivity> map = Robolectric.buildActivity(BaiduMapActivity.class).setup();
        idle();
        assertEquals("上海市黄浦区人民大道", text(map.get(), R.id.tv_location));
        map.pause().stop().destroy();
        StreetGeocoder.lookups = 0;
        idleFor(5000);
        assertEquals(0, StreetGeocoder.lookups);
    }

    @Test
    @Config(shadows = StreetGeocoder.class)
    public void addDeviceScreenClosedBeforeItsAddressIsFoundStopsLocating() {
        signUp(newMobile(), "123456");
        Robolectric.buildActivity(DeviceAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceAddActivity.class)
                .putExtra(DeviceAddActivity.EXTRA_TYPE, "1208")).setup().pause().stop().destroy();
        int lookups = StreetGeocoder.lookups;
        locateAt(31.2310, 121.4740);
        idleFor(3000);
        assertEquals(lookups, StreetGeocoder.lookups);
    }

    @Test
    public void deviceNeedsANameAndAnOnlineGateway() {
        String mobile = newMobile();
        signUp(mobile, "123456");
        addGateway("AB00" + mobile, "离线网关");
        DeviceAddActivity add = start(DeviceAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceAddActivity.class)
                .putExtra(DeviceAddActivity.EXTRA_TYPE, "1208"));
        server.setGatewayOnline("AB00" + mobile, false);
        idle();
        assertEquals("网关已离线", toast());
        type(add, R.id.et_device_number, "00124B0002" + mobile);
        click(add, R.id.tv_sure);
        assertEquals("请输入设备名称", toast());

        type(add, R.id.et_device_name, "后门门磁");
        click(add, R.id.ll_select_gateway);
        assertEquals(0, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).getAdapter().getCount());
        click(add, R.id.tv_sure);
        assertEquals("请选择网关", toast());
        assertFalse(add.isFinishing());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertTrue(myDevices().isEmpty());
    }

    @Test
    public void duplicateGatewayMacIsRefused() {
        String mobile = newMobile();
        signUp(mobile, "123456");
        addGateway("GD" + mobile, "主网关");
        GatewayAddActivity add = start(GatewayAddActivity.class);
        type(add, R.id.et_gateway_number, "GD" + mobile);
        click(add, R.id.tv_sure);
        assertEquals("该网关已被绑定", toast());
        assertFalse(add.isFinishing());
        assertEquals(1, myGateways().size());
    }

    private void addGateway(String mac, String name) {
        JSONObject gw = new JSONObject();
        gw.put("token", App.token);
        gw.put("gwMac", mac);
        gw.put("gwName", name);
        assertEquals(0, RequestFactory.getPrimaryService().execute(RequestFactory.buildRequest(4, gw)).toBlocking().first().getRetCode());
    }

    private List<GatewayModel> myGateways() {
        JSONObject query = new JSONObject();
        query.put("token", App.token);
        return RequestFactory.getPrimaryService().getGatewayList(RequestFactory.buildRequest(8, query)).toBlocking().first().getGwList();
    }

    private List<DeviceStatusModel> myDevices() {
        JSONObject query = new JSONObject();
        query.put("token", App.token);
        query.put("offset", 0);
        query.put("length", 100);
        return RequestFactory.getPrimaryService().getDeviceStatus(RequestFactory.buildRequest(6, query)).toBlocking().first().getDevStatusList();
    }

    private static void locateAt(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private void clickItem(Activity activity, int id, int position) {
        ((RecyclerView) activity.findViewById(id)).getChildAt(position).performClick();
        idle();
    }

}
