package com.mivirel.device.screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.JobTest;
import com.mivirel.device.R;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.ui.MainActivity;
import com.mivirel.device.ui.home.ammeter.AmmeterActivity;
import com.mivirel.device.ui.home.curtains.MonorailSmartCurtainActivity;
import com.mivirel.device.ui.home.curtains.MotorIntelligentCurtainActivity;
import com.mivirel.device.ui.home.lamp.LampActivity;
import com.mivirel.device.ui.home.leakage.LeakageActivity;
import com.mivirel.device.ui.home.magnetometer.MagnetometerActivity;
import com.mivirel.device.ui.home.pir.PirSensorActivity;
import com.mivirel.device.ui.home.smoke.SmokeSensorActivity;
import com.mivirel.device.ui.home.temperature.TemperatureActivity;
import com.mivirel.device.ui.home.temperature.TemperatureChartActivity;
import com.mivirel.device.ui.home.temperature.TemperatureDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class DeviceScreensTest extends JobTest {

    private String mobile;

    /** 新用户名下、网关 GW+手机号上的设备 */
    private String device(String devType, String name) {
        if (mobile == null) {
            mobile = newMobile();
            signUp(mobile, "123456");
        }
        return server.addDevice(mobile, "GW" + mobile, devType, devType + mobile, name);
    }

    private <A extends Activity> A open(String name, Class<A> cls) {
        return open(start(MainActivity.class), name, cls);
    }

    @Test
    public void lampSwitchesAndDims() {
        device("1213", "客厅灯");
        LampActivity lamp = open("客厅灯", LampActivity.class);
        assertEquals("在线", text(lamp, R.id.tv_status));
        assertEquals("50%", text(lamp, R.id.tv_light_number));
        click(lamp, R.id.img_switch);
        assertEquals("已关闭", toast());
        click(lamp, R.id.img_switch);
        assertEquals("已打开", toast());
        SeekBar bar = lamp.findViewById(R.id.seek_bar);
        bar.setProgress(80);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        assertEquals("调光成功", toast());
        assertEquals("80%", text(open("客厅灯", LampActivity.class), R.id.tv_light_number));
    }

    @Test
    public void meterSwitchesAndShowsEnergyAndLivePower() throws InterruptedException {
        String devCode = device("1206", "电表");
        server.report(devCode, "{\"energyDay\":\"1.2\",\"energyMonth\":\"30\"}");
        AmmeterActivity meter = open("电表", AmmeterActivity.class);
        assertEquals("30 kwh>", text(meter, R.id.tv_month));
        assertEquals("1.2 kwh>", text(meter, R.id.tv_today));
        assertEquals("已断电", text(meter, R.id.tv_status));
        click(meter, R.id.img_switch);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "确定要通电吗？"));
        findText(dialog, "确定").performClick();
        idle();
        assertEquals("已打开", toast());
        assertEquals("已通电", text(meter, R.id.tv_status));
        server.report(devCode, "{\"power\":\"0.4\"}");
        waitFor(() -> text(meter, R.id.tv_current_power).equals("0.4 kwh>"));
        assertEquals("0.4 kwh>", text(meter, R.id.tv_current_power));
        assertEquals("已通电", text(open("电表", AmmeterActivity.class), R.id.tv_status));
    }

    @Test
    public void curtainsOpenPauseCloseAndShowStateAfterRefresh() {
        device("1246", "电机窗帘");
        device("1242", "导轨窗帘");
        MainActivity main = start(MainActivity.class);
        MotorIntelligentCurtainActivity motor = open(main, "电机窗帘", MotorIntelligentCurtainActivity.class);
        assertEquals("已关闭", text(motor, R.id.tv_status_name));
        click(motor, R.id.img_open_curtain);
        assertEquals("操作成功", toast());
        assertTrue(motor.findViewById(R.id.img_open_curtain).isSelected());
        click(motor, R.id.img_open_curtain);
        assertFalse(motor.findViewById(R.id.img_open_curtain).isSelected());
        click(motor, R.id.img_open_screens);
        assertTrue(motor.findViewById(R.id.img_open_screens).isSelected());

        MonorailSmartCurtainActivity rail = open(main, "导轨窗帘", MonorailSmartCurtainActivity.class);
        assertEquals("已关闭", text(rail, R.id.tv_status_name));
        click(rail, R.id.img_open_curtain);
        assertTrue(rail.findViewById(R.id.img_open_curtain).isSelected());
        click(rail, R.id.img_pause);
        assertTrue(rail.findViewById(R.id.img_pause).isSelected());

        main = start(MainActivity.class);
        motor = open(main, "电机窗帘", MotorIntelligentCurtainActivity.class);
        assertEquals("已暂停", text(motor, R.id.tv_status_name));
        assertTrue(motor.findViewById(R.id.img_open_screens).isSelected());
        rail = open(main, "导轨窗帘", MonorailSmartCurtainActivity.class);
        assertEquals("已暂停", text(rail, R.id.tv_status_name));
        click(rail, R.id.img_close_curtain);
        assertTrue(rail.findViewById(R.id.img_close_curtain).isSelected());
        assertEquals("已关闭", text(open("导轨窗帘", MonorailSmartCurtainActivity.class), R.id.tv_status_name));
    }

    @Test
    public void sensorsShowStatusBatteryAndHistory() {
        String[][] sensors = {{"1209", "人体感应"}, {"1220", "烟雾"}, {"1208", "门磁"}, {"1210", "漏水"}};
        for (String[] s : sensors) {
            server.report(device(s[0], s[1]), "{\"onoff\":1,\"battery\":80}");
        }
        MainActivity main = start(MainActivity.class);
        PirSensorActivity pir = open(main, "人体感应", PirSensorActivity.class);
        assertEquals("有人", text(pir, R.id.tv_leakage));
        assertEquals("80%", text(pir, R.id.tv_battery));
        assertTrue(history(pir).get(0).endsWith(" 有人移动"));
        SmokeSensorActivity smoke = open(main, "烟雾", SmokeSensorActivity.class);
        assertEquals("有烟雾", text(smoke, R.id.tv_leakage));
        assertTrue(history(smoke).get(0).endsWith(" 有烟雾"));
        MagnetometerActivity door = open(main, "门磁", MagnetometerActivity.class);
        assertEquals("开门", text(door, R.id.tv_marge));
        assertTrue(history(door).get(0).endsWith(" 开门"));
        LeakageActivity leak = open(main, "漏水", LeakageActivity.class);
        assertEquals("漏水", text(leak, R.id.tv_leakage));
        assertEquals("80%", text(leak, R.id.tv_battery));
        assertTrue(history(leak).get(0).endsWith(" 漏水"));
    }

    @Test
    public void historyLoadsTheNextPageAtTheEndAndAgainAfterAFailedRequest() {
        String devCode = device("1209", "人体感应");
        long now = Instant.now().getEpochSecond();
        for (int i = 0; i < 25; i++) {
            server.report(devCode, "{\"onoff\":" + (i % 2) + ",\"time\":" + (now - i * 60) + "}");
        }
        PirSensorActivity pir = open("人体感应", PirSensorActivity.class);
        assertEquals(20, history(pir).size());
        ListView list = pir.findViewById(R.id.autoload_listview);
        SwipeRefreshLayout swipe = pir.findViewById(R.id.swipe_refresh);
        String token = App.token;
        App.token = "expired";                                             // 这一页请求失败，之后仍能翻页
        list.setSelection(19);
        idle();
        assertEquals("登录已失效，请重新登录", toast());
        App.token = token;
        list.setSelection(0);
        list.setSelection(19);
        idle();
        List<String> rows = history(pir);
        assertEquals(25, rows.size());
        assertTrue(rows.get(24).endsWith(" 正常"));

        App.token = "expired";                                             // 下拉刷新失败，刷新圈停下
        list.setSelection(0);
        idle();
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 600, 0));
        idle();
        App.token = token;
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(swipe.isRefreshing());
    }

    /** 历史记录页签里各行的文字 */
    private static List<String> history(Activity activity) {
        ListView list = activity.findViewById(R.id.autoload_listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list), R.id.tv_content));
        }
        return rows;
    }

    @Test
    public void temperatureShowsValuesComfortAndCharts() {
        String devCode = device("1211", "卧室温湿度");
        long now = Instant.now().getEpochSecond();
        server.report(devCode, "{\"T\":\"20\",\"H\":\"50\",\"time\":" + (now - 10 * 86400) + "}");
        server.report(devCode, "{\"T\":\"25\",\"H\":\"40\",\"time\":" + (now - 86400) + "}");
        server.report(devCode, "{\"T\":\"30\",\"H\":\"20\"}");
        TemperatureActivity screen = open("卧室温湿度", TemperatureActivity.class);
        assertEquals("30℃", text(screen, R.id.tv_tem));
        assertEquals("20%", text(screen, R.id.tv_humidity));
        assertEquals("干燥偏热 \uff1e", text(screen, R.id.tv_tem_status));
        click(screen, R.id.tv_tem_status);
        TemperatureDetailActivity detail = follow(screen, TemperatureDetailActivity.class);
        assertEquals("30℃ 偏热", text(detail, R.id.tv_tem));
        assertEquals("20% 干燥", text(detail, R.id.tv_humidity));
        click(screen, R.id.ll_humidity_more);
        TemperatureChartActivity chart = follow(screen, TemperatureChartActivity.class);
        assertEquals("湿度", text(chart, R.id.tv_type));
        assertEquals(1, points(chart, "一天"));
        assertEquals(2, points(chart, "一周"));
        assertEquals(3, points(chart, "一个月"));
    }

    @Test
    public void chartWithNoDataDrawsNoPoints() {
        device("1215", "温度计");
        TemperatureActivity screen = open("温度计", TemperatureActivity.class);
        assertEquals("舒适 \uff1e", text(screen, R.id.tv_tem_status));
        click(screen, R.id.ll_temperature_more);
        TemperatureChartActivity chart = follow(screen, TemperatureChartActivity.class);
        assertEquals("温度", text(chart, R.id.tv_type));
        assertEquals(0, points(chart, "一天"));
        assertEquals(0, points(chart, "一周"));
    }

    @Test
    public void temperatureSensorWithoutHumidityShowsItsTemperature() {
        server.report(device("1215", "温度计"), "{\"T\":\"12.5\"}");
        TemperatureActivity screen = open("温度计", TemperatureActivity.class);
        assertEquals("12.5℃", text(screen, R.id.tv_tem));
    }

    @Test
    public void chartKeepsLateDaysOfTheMonthAndHighHumidityOnTheAxes() {
        String devCode = device("1211", "卧室温湿度");
        LocalDate day = LocalDate.now();
        while (day.getDayOfMonth() < 25) {
            day = day.minusDays(1);
        }
        long noon = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        server.report(devCode, "{\"T\":\"20\",\"H\":\"90\",\"time\":" + noon + "}");
        TemperatureActivity screen = open("卧室温湿度", TemperatureActivity.class);
        click(screen, R.id.ll_humidity_more);
        ShadowCanvas month = drawn(follow(screen, TemperatureChartActivity.class), "一个月");
        // 点落在 y 轴（第一条线）与 x 轴（第二条线）围成的范围内
        assertEquals(1, month.getCirclePaintHistoryCount());
        assertTrue(month.getDrawnCircle(0).centerX <= month.getDrawnLine(1).stopX);
        assertTrue(month.getDrawnCircle(0).centerY >= month.getDrawnLine(0).startY);
    }

    /** 点按页签 tab 后，当前页图表画出的点数 */
    private int points(TemperatureChartActivity chart, String tab) {
        return drawn(chart, tab).getCirclePaintHistoryCount();
    }

    /** 点按页签 tab 后，当前页图表画在画布上的内容 */
    private ShadowCanvas drawn(TemperatureChartActivity chart, String tab) {
        ((View) findText(chart.findViewById(R.id.tab_layout), tab).getParent()).performClick();
        idle();
        ViewPager pager = chart.findViewById(R.id.vp_content);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getVisibility() == View.VISIBLE) {
                View line = page.findViewById(R.id.line_chart);
                Canvas canvas = new Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888));
                line.draw(canvas);
                return shadowOf(canvas);
            }
        }
        fail("no chart shown");
        return null;
    }

    @Test
    public void curtainAndMeterShowTheirStateWithoutAnOnOffValueOrAnOpeningModel() {
        String rail = device("1242", "导轨窗帘");
        String meter = device("1206", "电表");
        String motor = device("1246", "电机窗帘");
        MonorailSmartCurtainActivity railScreen = start(MonorailSmartCurtainActivity.class,
                withoutOnOff(MonorailSmartCurtainActivity.class, rail));
        assertEquals("已关闭", text(railScreen, R.id.tv_status_name));

        AmmeterActivity meterScreen = start(AmmeterActivity.class, withoutOnOff(AmmeterActivity.class, meter));
        click(meterScreen, R.id.img_switch);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals("已通电", text(meterScreen, R.id.tv_status));

        // 未带设备打开电机窗帘页，设备状态随后由 presenter 送到
        MotorIntelligentCurtainActivity motorScreen = start(MotorIntelligentCurtainActivity.class);
        motorScreen.presenter.loadDeviceStatus(motor);
        idle();
        assertEquals("在线", text(motorScreen, R.id.tv_status));
        assertEquals("已关闭", text(motorScreen, R.id.tv_status_name));
    }

    /** 打开 cls 的 Intent，带着服务端的这台设备，但其配置里没有开关值 */
    private Intent withoutOnOff(Class<?> cls, String devCode) {
        JSONObject params = new JSONObject();
        params.put("token", App.token);
        params.put("offset", 0);
        params.put("length", 1);
        params.put("devCode", devCode);
        DeviceStatusModel model = RequestFactory.getPrimaryService().getDeviceStatus(RequestFactory.buildRequest(6, params))
                .toBlocking().first().getDevStatusList().get(0);
        model.getConfig().setOnoff(null);
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("model", model);
    }

    @Test
    public void offlineDeviceRefusesControl() {
        device("1213", "客厅灯");
        server.setGatewayOnline("GW" + mobile, false);
        LampActivity lamp = open("客厅灯", LampActivity.class);
        assertEquals("离线", text(lamp, R.id.tv_status));
        click(lamp, R.id.img_switch);
        assertEquals("设备不在线", toast());
        assertEquals("离线", text(lamp, R.id.tv_status));
    }
}
