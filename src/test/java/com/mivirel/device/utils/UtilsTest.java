package com.mivirel.device.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.models.MenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 没有页面用到的工具类和模型：直接调用，每个一个用例
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void hexUtilsReadsHighBytesAndWritesFourDigitEscapes() throws Exception {
        assertArrayEquals(new byte[]{0x00, 0x7F, (byte) 0x80, (byte) 0xFF}, HexUtils.hexToBytes("007F80FF"));
        String text = "A\né中ā";
        String escaped = "\\u0041\\u000a\\u00e9\\u4e2d\\u0101";
        assertEquals(escaped, HexUtils.toUnicodeEscape(text));
        assertEquals(text, HexUtils.fromUnicodeEscape(escaped));
    }

    @Test
    public void jsonUtilsWritesValidJsonWhateverFieldsAreNull() {
        JSONObject one = JSON.parseObject(JsonUtils.toJson(new Item()));
        assertEquals(3, one.size());
        assertEquals(7, one.getIntValue("id"));
        assertEquals("门 \"A\"\\\n2", one.getString("name"));
        assertEquals(true, one.getBoolean("online"));
        JSONArray two = JSON.parseArray(JsonUtils.toJson(Arrays.asList(new Item(), new Item())));
        assertEquals(2, two.size());
        assertEquals("门 \"A\"\\\n2", two.getJSONObject(1).getString("name"));
    }

    @Test
    public void deviceInfoUtilsTellsAMobileNetworkWithoutExtraInfo() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(mobile);
        assertEquals(2, DeviceInfoUtils.getNetworkType(app));
        shadowOf(mobile).setExtraInfo("CMNET");
        assertEquals(3, DeviceInfoUtils.getNetworkType(app));
    }

    @Test
    public void menuModelParsesALeafEntryWithoutChildOrDefaultField() throws Exception {
        MenuModel menu = new MenuModel().parse(new org.json.JSONObject("{\"title\":\"设置\"}"));
        assertEquals("设置", menu.title);
        assertEquals(0, menu.child.size());
        assertNull(menu.defaultField.location);
    }

    /** 字段依次为：数字、带引号反斜杠换行的字符串、空值、布尔、空值 */
    public static class Item {
        private int id = 7;
        private String name = "门 \"A\"\\\n2";
        private String note;
        private Boolean online = true;
        private String color;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        public Boolean isOnline() {
            return online;
        }

        public String getColor() {
            return color;
        }
    }
}
