// Stand-in for the app's backend (no real one can be had): an in-memory server on 127.0.0.1 that speaks the app's protocol
// (POST …SmartAppService/appService by reqType, POST public/rest/update, GET public/rest/weather, GET geocoder/v2/ for the map's
// reverse geocoding), stores the profile photos the OSS SDK uploads, and pushes to the app through the Getui stand-in.
package com.mivirel.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class BackendServer {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern COLOR = Pattern.compile("^#?[0-9a-fA-F]{6}$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    private static final Set<String> LOCKS = new HashSet<>(Arrays.asList("1203", "1203C", "1203S", "1203B", "1221"));
    private static final Map<String, String> TYPE_NAMES = new LinkedHashMap<>();
    private static final Map<String, Integer> CHANNELS = new HashMap<>();
    // places known to the reverse geocoder: latitude, longitude, name, address
    private static final Object[][] PLACES = {
            {31.2304, 121.4737, "人民广场", "上海市黄浦区人民大道200号"},
            {39.9087, 116.3975, "天安门", "北京市东城区东长安街"},
            {23.1066, 113.3245, "广州塔", "广东省广州市海珠区阅江西路222号"},
            {22.5431, 114.0579, "市民中心", "广东省深圳市福田区福中三路"},
            {30.2590, 120.1490, "西湖", "浙江省杭州市西湖区龙井路1号"}};
    private static final long PAIRING_DELAY_MS = 500;

    static {
        String[] types = {"1203", "ZigBee门锁", "1203C", "ZigBee门锁(C款)", "1203S", "单机门锁", "1203B", "蓝牙门锁",
                "1206", "电表", "1207", "水表", "1208", "门磁", "1209", "人体感应器", "1210", "漏水传感器",
                "1211", "温湿度传感器", "1212", "开关", "1213", "灯", "1215", "温度传感器", "1216", "震动传感器",
                "1217", "紧急按钮", "1218", "插座", "1220", "烟雾传感器", "1221", "门禁", "1228", "一键开关",
                "1229", "二键开关", "1230", "三键开关", "1232", "智能触摸墙壁插座", "1242", "单轨智能窗帘面板",
                "1243", "一氧化碳报警器", "1244", "燃气报警器", "1245", "烟雾报警器", "1246", "智能窗帘电机"};
        for (int i = 0; i < types.length; i += 2) {
            TYPE_NAMES.put(types[i], types[i + 1]);
        }
        // switch channels kept in config.onoffs (1246: screen, curtain)
        CHANNELS.put("1228", 1);
        CHANNELS.put("1229", 2);
        CHANNELS.put("1230", 3);
        CHANNELS.put("1246", 2);
    }

    static class User {
        String mobile, password, nickName, userName, signature = "", headimgUrl = "";
        int sex;
        String shareAllKey;                                   // "k1|k2" (reqType 35)
        String clientId;                                      // Getui client id sent at login: pushes reach the user only through it
        final Set<String> shared = new LinkedHashSet<>();     // devCodes shared to this user
    }

    static class Gateway {
        int id, online = 1;
        String gwCode, gwMac, gwName, province, city, area, address;
        User owner;
    }

    static class Device {
        int gwId, online = 1, battery = 100;
        String devCode, devType, name, mac, gwCode, province, city, area, address;
        User owner;
        final JSONObject config = new JSONObject();
        final JSONObject status = new JSONObject();           // latest reported value of each field
        final List<JSONObject> records = new ArrayList<>();   // newest first
        final List<JSONObject> keys = new ArrayList<>();      // lock passwords
    }

    /** A business error: answered as retCode 1 with this retMsg. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private final HttpServer http;
    private final ServerSocket oss;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> daemon(r));
    private final ScheduledExecutorService pushes = Executors.newSingleThreadScheduledExecutor(r -> daemon(r));
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    private final Map<String, User> users = new LinkedHashMap<>();          // mobile → user
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();           // mobile|smsType → code
    private final Map<String, String> lastSms = new HashMap<>();            // mobile → last code sent
    private final Map<String, Gateway> gateways = new LinkedHashMap<>();    // gwCode → gateway
    private final Map<String, Device> devices = new LinkedHashMap<>();      // devCode → device
    private final Map<String, String> shareCodes = new HashMap<>();         // share code → devCode
    private final Map<String, byte[]> objects = new HashMap<>();            // OSS object path → bytes
    private final Map<String, String> objectTypes = new HashMap<>();
    private JSONObject release = new JSONObject().fluentPut("code", 0).fluentPut("ver", "").fluentPut("note", "").fluentPut("file", "");

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(workers);
        http.start();
        oss = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        workers.execute(this::serveObjects);
    }

    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The object store (OSS endpoint for the profile photos): "http://127.0.0.1:PORT/". */
    public String ossUrl() {
        return "http://127.0.0.1:" + oss.getLocalPort() + "/";
    }

    public void stop() {
        http.stop(0);
        try {
            oss.close();
        } catch (IOException e) {
            // closing anyway
        }
        workers.shutdownNow();
        pushes.shutdownNow();
    }

    // ---- test-facing: the SMS code "sent", and seeding for what the app's own flow cannot create ----

    /** The last SMS code sent to this mobile (reqType 15), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** A device of the given type owned by a registered user: on his gateway gwMac (added for him if missing) or stand-alone (gwMac null). Returns its devCode. */
    public synchronized String addDevice(String mobile, String gwMac, String devType, String mac, String name) {
        User owner = users.get(mobile);
        if (owner == null) {
            throw new IllegalArgumentException("no user " + mobile);
        }
        Gateway gw = null;
        if (gwMac != null) {
            gw = findGateway(owner, gwMac);
            if (gw == null) {
                gw = createGateway(owner, new JSONObject().fluentPut("gwMac", gwMac));
            }
        }
        return createDevice(owner, gw, devType, mac, name, new JSONObject()).devCode;
    }

    /**
     * The device reports readings, e.g. {"onoff":1}, {"T":"25.6","H":"40"}, {"energyDay":"1.2","energyMonth":"30","power":"0.4"}
     * (optional "time" in s, "battery" in %): they become its latest values and a record, and are pushed as monitoring data (type 9).
     */
    public void report(String devCode, String readingJson) {
        JSONObject push;
        synchronized (this) {
            Device d = devices.get(devCode);
            if (d == null) {
                throw new IllegalArgumentException("no device " + devCode);
            }
            JSONObject reading = JSON.parseObject(readingJson);
            if (reading.containsKey("battery")) {
                d.battery = reading.getIntValue("battery");
                reading.remove("battery");
            }
            long time = reading.containsKey("time") ? reading.getLongValue("time") : now();
            reading.remove("time");
            JSONArray datas = new JSONArray();
            for (Map.Entry<String, Object> e : reading.entrySet()) {
                datas.add(new JSONObject().fluentPut("zone", e.getKey()).fluentPut("value", String.valueOf(e.getValue())));
            }
            JSONObject rec = record(d, reading, time);
            if (time >= d.status.getLongValue("time")) {
                d.status.putAll(rec);
            }
            push = loggedIn(d) ? new JSONObject().fluentPut("alert", 0).fluentPut("type", 9).fluentPut("mac", d.mac)
                    .fluentPut("devCode", d.devCode).fluentPut("datas", datas) : null;
        }
        push(push);
    }

    /** The gateway goes on- or offline; pushed to its owner as type 7 (online, with its mac) or type 6 (offline). */
    public void setGatewayOnline(String gwMac, boolean online) {
        JSONObject push;
        synchronized (this) {
            Gateway gw = null;
            for (Gateway g : gateways.values()) {
                if (g.gwMac.equals(gwMac)) {
                    gw = g;
                }
            }
            if (gw == null) {
                throw new IllegalArgumentException("no gateway " + gwMac);
            }
            gw.online = online ? 1 : 0;
            push = reachable(gw.owner) ? new JSONObject().fluentPut("alert", 0).fluentPut("type", online ? 7 : 6)
                    .fluentPut("online", gw.online).fluentPut("mac", gw.gwMac) : null;
        }
        push(push);
    }

    /** An alarm message to a logged-in user (alert 1; msgType 1 safety, 2 project, 3 service). */
    public void alert(String mobile, int msgType, String content) {
        JSONObject push;
        synchronized (this) {
            push = reachable(users.get(mobile)) ? new JSONObject().fluentPut("alert", 1).fluentPut("msgType", msgType)
                    .fluentPut("notice", new JSONObject().fluentPut("content", content))
                    .fluentPut("time", format(now(), "yyyy-MM-dd HH:mm:ss")) : null;
        }
        push(push);
    }

    /** Publishes an app release, answered by public/rest/update. */
    public synchronized void publishUpdate(int code, String ver, String note, String file) {
        release = new JSONObject().fluentPut("code", code).fluentPut("ver", ver).fluentPut("note", note).fluentPut("file", file);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (method.equals("POST") && path.endsWith("SmartAppService/appService")) {
            send(ex, 200, "application/json; charset=utf-8", envelope(body, ex.getRequestHeaders().getFirst("token")));
        } else if (method.equals("POST") && path.endsWith("public/rest/update")) {
            synchronized (this) {
                body = release.toJSONString().getBytes(StandardCharsets.UTF_8);
            }
            send(ex, 200, "application/json; charset=utf-8", body);
        } else if (method.equals("GET") && path.endsWith("public/rest/weather")) {
            send(ex, 200, "application/json; charset=utf-8", weather(query(ex, "location")).toJSONString().getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && path.endsWith("geocoder/v2/")) {
            send(ex, 200, "application/json; charset=utf-8", reverseGeocode(query(ex, "location")).toJSONString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 405, null, new byte[0]);
        }
    }

    private synchronized byte[] envelope(byte[] body, String headerToken) {
        JSONObject res;
        try {
            JSONObject req = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            JSONObject c = req.getJSONObject("content") == null ? new JSONObject() : req.getJSONObject("content");
            if (c.getString("token") == null && headerToken != null) {
                c.put("token", headerToken);
            }
            res = handle(req.getIntValue("reqType"), c);
        } catch (Fail f) {
            res = new JSONObject().fluentPut("retCode", 1).fluentPut("retMsg", f.getMessage());
        } catch (RuntimeException e) {
            res = new JSONObject().fluentPut("retCode", 1).fluentPut("retMsg", "参数错误");
        }
        return res.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private JSONObject handle(int reqType, JSONObject c) {
        switch (reqType) {
            case 1: return register(c);
            case 2: return login(c);
            case 15: return sendSmsCode(c);
            case 17: return checkMobile(c);
            case 19: return resetPassword(c);
        }
        User me = tokens.get(c.getString("token"));
        if (me == null) {
            throw new Fail("登录已失效，请重新登录");
        }
        switch (reqType) {
            case 3: return updateProfile(me, c);
            case 18: return changePassword(me, c);
            case 20: return changeMobile(me, c);
            case 24: tokens.remove(c.getString("token")); return ok("已退出登录");
            case 4: return addGateway(me, c);
            case 8: return listGateways(me, c);
            case 11: return renameGateway(me, c);
            case 13: return deleteGateway(me, c);
            case 5: return addDevice(me, c);
            case 26: return addStandaloneDevice(me, c);
            case 6: return listDevices(me, c, false);
            case 34: return listDevices(me, c, true);
            case 32: return listSharedDevices(me, c);
            case 7: return listDeviceTypes(me);
            case 10: return records(me, c);
            case 12: return modifyDevice(me, accessible(me, c.getString("devCode")), c);
            case 27: return modifyDevice(me, accessible(me, c.getString("devMac")), c);
            case 14: return deleteDevice(me, accessible(me, c.getString("devCode")));
            case 28: return deleteDevice(me, accessible(me, c.getString("devMac")));
            case 25: return control(me, c);
            case 37: return controlChannel(me, c);
            case 21: return saveLockKey(me, c);
            case 22: return deleteLockKey(me, c);
            case 23: return listLockKeys(me, c);
            case 29: return temporaryPassword(me, c);
            case 30: return shareCode(me, c);
            case 31: return redeemShareCode(me, c);
            case 35: return shareAllKey(me);
            case 36: return redeemShareAllKey(me, c);
        }
        throw new Fail("不支持的请求类型");
    }

    // ---- accounts ----

    private JSONObject sendSmsCode(JSONObject c) {
        String mobile = mobile(c);
        int smsType = c.getIntValue("smsType");
        if (smsType != 1 && smsType != 2) {
            throw new Fail("参数错误");
        }
        if (smsType == 1 && users.containsKey(mobile)) {
            throw new Fail("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + smsType, code);
        lastSms.put(mobile, code);
        return ok("验证码已发送");
    }

    private JSONObject checkMobile(JSONObject c) {
        boolean used = users.containsKey(mobile(c));
        return ok(used ? "该手机号已注册" : "该手机号可以注册").fluentPut("unused", used ? 0 : 1);
    }

    private JSONObject register(JSONObject c) {
        String mobile = mobile(c);
        if (users.containsKey(mobile)) {
            throw new Fail("该手机号已注册");
        }
        String password = password(c.getString("password"));
        useSmsCode(mobile, 1, c.getString("verCode"));
        User u = new User();
        u.mobile = mobile;
        u.userName = mobile;
        u.password = password;
        u.nickName = isEmpty(c.getString("nickName")) ? mobile : c.getString("nickName");
        users.put(mobile, u);
        return ok("注册成功");
    }

    private JSONObject login(JSONObject c) {
        User u = users.get(c.getString("mobile"));
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (!u.password.equals(c.getString("password"))) {
            throw new Fail("密码错误");
        }
        String token = hex(16);
        tokens.put(token, u);
        u.clientId = c.getString("clientId");
        JSONObject info = new JSONObject().fluentPut("mobile", u.mobile).fluentPut("nickName", u.nickName).fluentPut("userName", u.userName)
                .fluentPut("signature", u.signature).fluentPut("headimgUrl", u.headimgUrl).fluentPut("sex", u.sex);
        return ok("登录成功").fluentPut("token", token).fluentPut("userInfo", info);
    }

    private JSONObject updateProfile(User me, JSONObject c) {
        if (c.containsKey("nickName")) {
            me.nickName = required(c, "nickName");
        } else if (c.containsKey("signature")) {
            me.signature = c.getString("signature");
        } else if (c.containsKey("headimgUrl")) {
            me.headimgUrl = required(c, "headimgUrl");
        } else if (c.containsKey("sex")) {
            int sex = c.getIntValue("sex");
            if (sex != 1 && sex != 2) {
                throw new Fail("参数错误");
            }
            me.sex = sex;
        } else {
            throw new Fail("参数错误");
        }
        return ok("修改成功");
    }

    private JSONObject changePassword(User me, JSONObject c) {
        if (!me.password.equals(c.getString("oldPwd"))) {
            throw new Fail("原密码错误");
        }
        me.password = password(c.getString("newPwd"));
        return ok("密码修改成功");
    }

    private JSONObject resetPassword(JSONObject c) {
        String mobile = mobile(c);
        User u = users.get(mobile);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        String password = password(c.getString("newPwd"));
        useSmsCode(mobile, 2, c.getString("verCode"));
        u.password = password;
        return ok("密码重置成功");
    }

    private JSONObject changeMobile(User me, JSONObject c) {
        String mobile = mobile(c);
        if (users.containsKey(mobile)) {
            throw new Fail("该手机号已注册");
        }
        useSmsCode(mobile, 2, c.getString("verCode"));
        users.remove(me.mobile);
        me.mobile = mobile;
        users.put(mobile, me);
        return ok("手机号修改成功");
    }

    private void useSmsCode(String mobile, int smsType, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile + "|" + smsType))) {
            throw new Fail("验证码错误");
        }
        smsCodes.remove(mobile + "|" + smsType);
    }

    // ---- gateways ----

    private JSONObject addGateway(User me, JSONObject c) {
        String gwMac = required(c, "gwMac");
        for (Gateway g : gateways.values()) {
            if (g.gwMac.equals(gwMac)) {
                throw new Fail("该网关已被绑定");
            }
        }
        createGateway(me, c);
        return listGateways(me, new JSONObject()).fluentPut("retMsg", "添加成功");
    }

    private Gateway createGateway(User owner, JSONObject c) {
        Gateway g = new Gateway();
        g.id = nextId++;
        g.gwCode = String.valueOf(100000000000L + g.id);
        g.gwMac = c.getString("gwMac");
        g.gwName = isEmpty(c.getString("gwName")) ? g.gwMac : c.getString("gwName");
        g.province = c.getString("province");
        g.city = c.getString("city");
        g.area = c.getString("area");
        g.address = c.getString("address");
        g.owner = owner;
        gateways.put(g.gwCode, g);
        return g;
    }

    private JSONObject listGateways(User me, JSONObject c) {
        JSONArray list = new JSONArray();
        for (Gateway g : gateways.values()) {
            if (g.owner == me && (!c.containsKey("online") || g.online == c.getIntValue("online"))) {
                list.add(new JSONObject().fluentPut("gwCode", g.gwCode).fluentPut("gwMac", g.gwMac).fluentPut("gwName", g.gwName)
                        .fluentPut("online", g.online).fluentPut("province", g.province).fluentPut("city", g.city)
                        .fluentPut("area", g.area).fluentPut("address", g.address));
            }
        }
        return ok("查询成功").fluentPut("gwList", list);
    }

    private JSONObject renameGateway(User me, JSONObject c) {
        Gateway g = myGateway(me, c.getString("gwCode"));
        g.gwName = required(c, "gwName");
        return ok("修改成功");
    }

    private JSONObject deleteGateway(User me, JSONObject c) {
        Gateway g = myGateway(me, c.getString("gwCode"));
        for (Device d : new ArrayList<>(devices.values())) {
            if (g.gwCode.equals(d.gwCode)) {
                removeDevice(d);
            }
        }
        gateways.remove(g.gwCode);
        return ok("删除成功");
    }

    private Gateway myGateway(User me, String gwCode) {
        Gateway g = gateways.get(gwCode);
        if (g == null || g.owner != me) {
            throw new Fail("网关不存在");
        }
        return g;
    }

    private Gateway findGateway(User owner, String gwMac) {
        for (Gateway g : gateways.values()) {
            if (g.owner == owner && g.gwMac.equals(gwMac)) {
                return g;
            }
        }
        return null;
    }

    // ---- devices ----

    private JSONObject addDevice(User me, JSONObject c) {
        Gateway gw = findGateway(me, c.getString("gwMac"));
        if (gw == null) {
            throw new Fail("网关不存在");
        }
        if (gw.online == 0) {
            throw new Fail("网关不在线");
        }
        Device d = createDevice(me, gw, required(c, "devType"), required(c, "devMac"), required(c, "devName"), c);
        String cmdId = hex(8);
        // the gateway reports the device joined a moment after the command was issued
        final JSONObject joined = new JSONObject().fluentPut("alert", 0).fluentPut("type", 8).fluentPut("retCode", 0)
                .fluentPut("cmdId", cmdId).fluentPut("devCode", d.devCode).fluentPut("mac", d.mac);
        if (reachable(me)) {
            pushes.schedule(() -> push(joined), PAIRING_DELAY_MS, TimeUnit.MILLISECONDS);
        }
        JSONObject model = new JSONObject().fluentPut("connImg", "").fluentPut("connGif", "").fluentPut("typeIcon", "");
        return ok("指令已下发，等待设备入网").fluentPut("cmdId", cmdId).fluentPut("devCode", d.devCode).fluentPut("deviceModel", model);
    }

    private JSONObject addStandaloneDevice(User me, JSONObject c) {
        createDevice(me, null, required(c, "devType"), required(c, "devMac"), required(c, "devName"), c);
        return ok("添加成功");
    }

    private Device createDevice(User owner, Gateway gw, String devType, String mac, String name, JSONObject address) {
        if (!TYPE_NAMES.containsKey(devType)) {
            throw new Fail("设备类型错误");
        }
        for (Device d : devices.values()) {
            if (d.mac.equals(mac)) {
                throw new Fail("该设备已被绑定");
            }
        }
        Device d = new Device();
        d.devCode = String.valueOf(200000000000L + nextId++);
        d.devType = devType;
        d.mac = mac;
        d.name = name;
        d.owner = owner;
        if (gw != null) {
            d.gwCode = gw.gwCode;
            d.gwId = gw.id;
        }
        d.province = address.getString("province");
        d.city = address.getString("city");
        d.area = address.getString("area");
        d.address = address.getString("address");
        d.config.put("color", "fc6e51");
        d.config.put("onoff", "0");
        if (CHANNELS.containsKey(devType)) {
            JSONArray onoffs = new JSONArray();
            for (int i = 0; i < CHANNELS.get(devType); i++) {
                onoffs.add("0");
            }
            d.config.put("onoffs", onoffs);
        }
        if (devType.equals("1213")) {
            d.config.put("level", "50");
        }
        devices.put(d.devCode, d);
        return d;
    }

    private JSONObject listDevices(User me, JSONObject c, boolean standaloneOnly) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.owner == me && (!standaloneOnly || d.gwCode == null) && matches(d, c)
                    && (c.getString("gwCode") == null || c.getString("gwCode").equals(d.gwCode))
                    && (c.getString("devCode") == null || c.getString("devCode").equals(d.devCode))) {
                list.add(d);
            }
        }
        return deviceList(page(list, c), 0);
    }

    private JSONObject listSharedDevices(User me, JSONObject c) {
        List<Device> list = new ArrayList<>();
        for (String devCode : me.shared) {
            if (matches(devices.get(devCode), c)) {
                list.add(devices.get(devCode));
            }
        }
        return deviceList(page(list, c), 1);
    }

    private boolean matches(Device d, JSONObject c) {
        return c.getString("devType") == null || c.getString("devType").equals(d.devType);
    }

    private JSONObject deviceList(List<Device> list, int isShare) {
        JSONArray array = new JSONArray();
        for (Device d : list) {
            JSONArray values = new JSONArray();
            if (!d.status.isEmpty()) {
                values.add(d.status);
            }
            array.add(new JSONObject().fluentPut("devCode", d.devCode).fluentPut("devType", d.devType).fluentPut("name", d.name)
                    .fluentPut("typeName", TYPE_NAMES.get(d.devType)).fluentPut("mac", d.mac).fluentPut("gwCode", d.gwCode)
                    .fluentPut("gwId", d.gwId).fluentPut("online", online(d)).fluentPut("battery", String.valueOf(d.battery))
                    .fluentPut("isShare", isShare).fluentPut("config", d.config).fluentPut("values", values));
        }
        return ok("查询成功").fluentPut("devStatusList", array);
    }

    private JSONObject listDeviceTypes(User me) {
        Set<String> types = new LinkedHashSet<>();
        for (Device d : devices.values()) {
            if (d.owner == me || me.shared.contains(d.devCode)) {
                types.add(d.devType);
            }
        }
        JSONArray list = new JSONArray();
        for (String type : types) {
            list.add(new JSONObject().fluentPut("deviceType", type).fluentPut("name", TYPE_NAMES.get(type)));
        }
        return ok("查询成功").fluentPut("devTypeList", list);
    }

    private JSONObject modifyDevice(User me, Device d, JSONObject c) {
        String name = c.getString("devName");
        String color = c.getString("color");
        if (isEmpty(name) && isEmpty(color) || !isEmpty(color) && !COLOR.matcher(color).matches()) {
            throw new Fail("参数错误");
        }
        if (!isEmpty(name)) {
            d.name = name;
        }
        if (!isEmpty(color)) {
            d.config.put("color", color.startsWith("#") ? color.substring(1) : color);
        }
        return ok("修改成功");
    }

    private JSONObject deleteDevice(User me, Device d) {
        if (d.owner == me) {
            removeDevice(d);
        } else {
            me.shared.remove(d.devCode);
        }
        return ok("删除成功");
    }

    private void removeDevice(Device d) {
        devices.remove(d.devCode);
        for (User u : users.values()) {
            u.shared.remove(d.devCode);
        }
        shareCodes.values().removeIf(d.devCode::equals);
    }

    /** reqType 25: on/off (onoff given) or remote unlock of a lock (no onoff). */
    private JSONObject control(User me, JSONObject c) {
        Device d = reachable(accessible(me, c.getString("devCode")));
        if (c.containsKey("onoff")) {
            int onoff = c.getIntValue("onoff");
            if (onoff != 0 && onoff != 1) {
                throw new Fail("参数错误");
            }
            d.config.put("onoff", String.valueOf(onoff));
            record(d, new JSONObject().fluentPut("onoff", onoff), now());
            return ok(onoff == 1 ? "已打开" : "已关闭");
        }
        if (!LOCKS.contains(d.devType)) {
            throw new Fail("参数错误");
        }
        record(d, new JSONObject().fluentPut("onoff", 1).fluentPut("keyId", 0), now());
        return ok("开锁成功");
    }

    /** reqType 37: curtains (num, open), lamp (brightness, lightColor), switches (num, onoff). */
    private JSONObject controlChannel(User me, JSONObject c) {
        Device d = reachable(accessible(me, c.getString("devCode")));
        if (c.containsKey("brightness")) {
            int level = c.getIntValue("brightness");
            if (level < 0 || level > 100) {
                throw new Fail("参数错误");
            }
            d.config.put("level", String.valueOf(level));
            record(d, new JSONObject().fluentPut("onoff", level > 0 ? 1 : 0), now());
            return ok("调光成功");
        }
        String value = c.containsKey("open") ? c.getString("open") : c.getString("onoff");
        int num = c.getIntValue("num");
        if (value == null || !Arrays.asList("0", "1", "2").contains(value)) {
            throw new Fail("参数错误");
        }
        if (d.devType.equals("1242")) {
            d.config.put("onoff", value);  // rail: num is the button (open/pause/close), open the resulting state
        } else {
            JSONArray onoffs = d.config.getJSONArray("onoffs");
            if (onoffs == null || num < 1 || num > onoffs.size()) {
                throw new Fail("参数错误");
            }
            onoffs.set(num - 1, value);
        }
        record(d, new JSONObject().fluentPut("onoff", value.equals("1") ? 1 : 0), now());
        return ok("操作成功");
    }

    /** reqType 10: the device's records, paged (offset, length) or as a chart (timeUnit day: hourly today; week / month: daily). */
    private JSONObject records(User me, JSONObject c) {
        Device d = accessible(me, c.getString("devCode"));
        JSONArray values = new JSONArray();
        String unit = c.getString("timeUnit");
        if (unit == null) {
            values.addAll(page(d.records, c));
        } else {
            values.addAll(chart(d, unit));
        }
        JSONObject data = new JSONObject().fluentPut("battery", d.battery).fluentPut("config", new JSONObject().fluentPut("color", d.config.getString("color")))
                .fluentPut("devCode", d.devCode).fluentPut("devType", d.devType).fluentPut("gwId", String.valueOf(d.gwId)).fluentPut("mac", d.mac)
                .fluentPut("name", d.name).fluentPut("online", online(d)).fluentPut("typeName", TYPE_NAMES.get(d.devType)).fluentPut("values", values);
        return ok("查询成功").fluentPut("data", data);
    }

    private List<JSONObject> chart(Device d, String unit) {
        ZonedDateTime today = LocalDate.now().atStartOfDay(ZoneId.systemDefault());
        ZonedDateTime from;
        switch (unit) {
            case "day": from = today; break;
            case "week": from = today.minusDays(6); break;
            case "month": from = today.minusDays(29); break;
            default: throw new Fail("参数错误");
        }
        TreeMap<Long, double[]> buckets = new TreeMap<>();  // hour of day (day) or day start in s → sumT, nT, sumH, nH
        for (JSONObject r : d.records) {
            long time = r.getLongValue("time");
            if (time < from.toEpochSecond() || r.getString("T") == null && r.getString("H") == null) {
                continue;
            }
            ZonedDateTime at = Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault());
            long key = unit.equals("day") ? at.getHour() : at.toLocalDate().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            double[] b = buckets.computeIfAbsent(key, k -> new double[4]);
            if (r.getString("T") != null) {
                b[0] += r.getDoubleValue("T");
                b[1]++;
            }
            if (r.getString("H") != null) {
                b[2] += r.getDoubleValue("H");
                b[3]++;
            }
        }
        List<JSONObject> values = new ArrayList<>();
        for (Map.Entry<Long, double[]> e : buckets.entrySet()) {
            double[] b = e.getValue();
            values.add(new JSONObject().fluentPut("time", e.getKey())
                    .fluentPut("T", b[1] > 0 ? String.format("%.1f", b[0] / b[1]) : null)
                    .fluentPut("H", b[3] > 0 ? String.format("%.1f", b[2] / b[3]) : null));
        }
        return values;
    }

    private JSONObject record(Device d, JSONObject fields, long time) {
        JSONObject rec = new JSONObject();
        rec.putAll(fields);
        rec.put("time", time);
        rec.put("md", format(time, "MM-dd"));
        rec.put("hms", format(time, "HH:mm:ss"));
        int i = 0;
        while (i < d.records.size() && d.records.get(i).getLongValue("time") > time) {
            i++;
        }
        d.records.add(i, rec);
        return rec;
    }

    /** A device the caller owns or has been shared, by devCode or mac. */
    private Device accessible(User me, String id) {
        for (Device d : devices.values()) {
            if ((d.devCode.equals(id) || d.mac.equals(id)) && (d.owner == me || me.shared.contains(d.devCode))) {
                return d;
            }
        }
        throw new Fail("设备不存在");
    }

    private Device reachable(Device d) {
        if (online(d) == 0) {
            throw new Fail("设备不在线");
        }
        return d;
    }

    private int online(Device d) {
        return d.gwCode == null ? d.online : gateways.get(d.gwCode).online & d.online;
    }

    // ---- lock passwords ----

    private JSONObject listLockKeys(User me, JSONObject c) {
        Device d = accessible(me, c.getString("devCode"));
        Integer type = c.getInteger("type");
        JSONArray list = new JSONArray();
        for (JSONObject key : d.keys) {
            int keyType = key.getIntValue("keyType");
            if (type == null || type == -1 || type == 0 && keyType <= 0 || type != 0 && keyType == type) {
                key.put("status", key.getLongValue("expireTime") < now() ? 4 : 1);
                list.add(key);
            }
        }
        return ok("查询成功").fluentPut("gwCode", d.gwCode).fluentPut("keyList", list);
    }

    /** reqType 21: add a password, or edit the one named by keyId. */
    private JSONObject saveLockKey(User me, JSONObject c) {
        Device d = accessible(me, c.getString("devCode"));
        String pwd = c.getString("lockPwd");
        if (pwd == null || pwd.length() != 6 || !DIGITS.matcher(pwd).matches()) {
            throw new Fail("密码须为6位数字");
        }
        long start = parseTime(c.getString("startTime"));
        long end = parseTime(c.getString("endTime"));
        if (end <= start) {
            throw new Fail("结束时间须晚于开始时间");
        }
        JSONObject key = c.getString("keyId") == null ? null : findKey(d, c.getString("keyId"));
        for (JSONObject other : d.keys) {
            if (other != key && pwd.equals(other.getString("key"))) {
                throw new Fail("该密码已存在");
            }
        }
        if (key == null) {
            int id = nextId++;
            key = new JSONObject().fluentPut("id", id).fluentPut("keyId", String.valueOf(id)).fluentPut("deviceCode", d.devCode)
                    .fluentPut("createTime", format(now(), "yyyy-MM-dd HH:mm:ss")).fluentPut("removed", 0);
            d.keys.add(key);
        }
        key.put("key", pwd);
        key.put("keyType", c.getIntValue("keyType"));
        key.put("nickname", required(c, "name"));
        key.put("mobile", c.getString("mobile"));
        key.put("startTime", start);
        key.put("expireTime", end);
        key.put("status", 1);
        return ok(c.getString("keyId") == null ? "密码已下发" : "修改成功").fluentPut("cmdId", hex(8)).fluentPut("keyId", key.getString("keyId"));
    }

    private JSONObject deleteLockKey(User me, JSONObject c) {
        Device d = accessible(me, c.getString("devCode"));
        d.keys.remove(findKey(d, c.getString("keyId")));
        return ok("删除成功");
    }

    private JSONObject findKey(Device d, String keyId) {
        for (JSONObject key : d.keys) {
            if (key.getString("keyId").equals(keyId)) {
                return key;
            }
        }
        throw new Fail("密码不存在");
    }

    /** reqType 29: a 6-digit password from the typed key, the lock's MAC and the time window (the next one if useOffset = 1). */
    private JSONObject temporaryPassword(User me, JSONObject c) {
        Device d = accessible(me, c.getString("decMac"));
        String key = c.getString("key");
        long refTime = c.getLongValue("refTime");
        if (key == null || !DIGITS.matcher(key).matches() || refTime <= 0) {
            throw new Fail("参数错误");
        }
        long windowStart = now() - now() % refTime + (c.getIntValue("useOffset") == 1 ? refTime : 0);
        byte[] hash = digest("SHA-256", (key + "|" + d.mac + "|" + windowStart + "|" + refTime).getBytes(StandardCharsets.UTF_8));
        long n = ((hash[0] & 0xffL) << 24 | (hash[1] & 0xffL) << 16 | (hash[2] & 0xffL) << 8 | (hash[3] & 0xffL)) % 1000000;
        return ok("获取成功").fluentPut("keyValue", String.format("%06d", n));
    }

    // ---- shares ----

    private JSONObject shareCode(User me, JSONObject c) {
        Device d = accessible(me, c.getString("devCode"));
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (shareCodes.containsKey(code));
        shareCodes.put(code, d.devCode);
        return ok("分享码已生成").fluentPut("shareCode", code);
    }

    private JSONObject redeemShareCode(User me, JSONObject c) {
        String devCode = shareCodes.get(c.getString("shareCode"));
        if (devCode == null) {
            throw new Fail("分享码无效");
        }
        if (devices.get(devCode).owner == me) {
            throw new Fail("不能添加自己的设备");
        }
        shareCodes.remove(c.getString("shareCode"));
        me.shared.add(devCode);
        return ok("添加成功");
    }

    private JSONObject shareAllKey(User me) {
        if (me.shareAllKey == null) {
            me.shareAllKey = hex(4) + "|" + hex(4);
        }
        return ok("获取成功").fluentPut("key", me.shareAllKey);
    }

    private JSONObject redeemShareAllKey(User me, JSONObject c) {
        String key = c.getString("key1") + "|" + c.getString("key2");
        User owner = null;
        for (User u : users.values()) {
            if (key.equals(u.shareAllKey)) {
                owner = u;
            }
        }
        if (owner == null) {
            throw new Fail("分享码无效");
        }
        if (owner == me) {
            throw new Fail("不能添加自己的设备");
        }
        for (Device d : devices.values()) {
            if (d.owner == owner) {
                me.shared.add(d.devCode);
            }
        }
        return ok("添加成功");
    }

    // ---- weather, objects ----

    /** Seniverse-style daily forecast for the city, worked out from the city and the date. */
    private JSONObject weather(String city) {
        JSONArray results = new JSONArray();
        if (!isEmpty(city)) {
            int h = (city + LocalDate.now()).hashCode() & 0x7fffffff;
            String[] sky = {"晴", "多云", "阴", "小雨", "雷阵雨"};
            int high = 15 + h % 20;
            JSONObject daily = new JSONObject().fluentPut("date", LocalDate.now().toString()).fluentPut("text_day", sky[h / 20 % 5])
                    .fluentPut("text_night", sky[h / 100 % 5]).fluentPut("high", String.valueOf(high)).fluentPut("low", String.valueOf(high - 4 - h / 500 % 6));
            results.add(new JSONObject().fluentPut("location", new JSONObject().fluentPut("name", city))
                    .fluentPut("daily", new JSONArray().fluentAdd(daily)));
        }
        return new JSONObject().fluentPut("results", results);
    }

    /** Baidu-style reverse geocoding of "lat,lng": the nearest known place within 5 km, with the distance to it. */
    private JSONObject reverseGeocode(String location) {
        double lat, lng;
        try {
            String[] ll = location.split(",");
            lat = Double.parseDouble(ll[0]);
            lng = Double.parseDouble(ll[1]);
        } catch (RuntimeException e) {
            return new JSONObject().fluentPut("status", 2).fluentPut("message", "Parameter Invalid");
        }
        String address = "", description = "";
        double best = 5000;
        for (Object[] place : PLACES) {
            double d = distance(lat, lng, (Double) place[0], (Double) place[1]);
            if (d <= best) {
                best = d;
                address = (String) place[3];
                description = place[2] + "附近" + Math.round(d) + "米";
            }
        }
        JSONObject result = new JSONObject().fluentPut("location", new JSONObject().fluentPut("lat", lat).fluentPut("lng", lng))
                .fluentPut("formatted_address", address).fluentPut("sematic_description", description);
        return new JSONObject().fluentPut("status", 0).fluentPut("result", result);
    }

    // great-circle distance in metres
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /**
     * The object store on a plain socket: for an IP endpoint the OSS SDK sends "PUT //objectKey", a request target that
     * HttpServer refuses with 400. PUT stores the body, GET returns it; one request per connection.
     */
    private void serveObjects() {
        while (!oss.isClosed()) {
            try (Socket socket = oss.accept()) {
                InputStream in = socket.getInputStream();
                String[] request = readLine(in).split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h; !(h = readLine(in)).isEmpty(); ) {
                    headers.put(h.substring(0, h.indexOf(':')).trim().toLowerCase(), h.substring(h.indexOf(':') + 1).trim());
                }
                String key = request[1].replaceFirst("^/+", "");
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                byte[] out = new byte[0];
                String status;
                synchronized (this) {
                    if (request[0].equals("PUT")) {
                        objects.put(key, body);
                        objectTypes.put(key, headers.getOrDefault("content-type", "application/octet-stream"));
                        status = "200 OK\r\nETag: " + etag(body) + "\r\nx-oss-request-id: " + hex(12);
                    } else if (request[0].equals("GET") && objects.containsKey(key)) {
                        out = objects.get(key);
                        status = "200 OK\r\nETag: " + etag(out) + "\r\nContent-Type: " + objectTypes.get(key);
                    } else {
                        status = "404 Not Found";
                    }
                }
                OutputStream o = socket.getOutputStream();
                o.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + out.length + "\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                o.write(out);
            } catch (IOException | RuntimeException e) {
                // a broken request: the connection is dropped
            }
        }
    }

    // ---- helpers ----

    private JSONObject ok(String msg) {
        return new JSONObject().fluentPut("retCode", 0).fluentPut("retMsg", msg);
    }

    private <T> List<T> page(List<T> list, JSONObject c) {
        int offset = c.getIntValue("offset");
        int length = c.containsKey("length") ? c.getIntValue("length") : Integer.MAX_VALUE;
        if (offset < 0 || length < 0) {
            throw new Fail("参数错误");
        }
        return new ArrayList<>(list.subList(Math.min(offset, list.size()), (int) Math.min((long) offset + length, list.size())));
    }

    private String mobile(JSONObject c) {
        String mobile = c.getString("mobile");
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            throw new Fail("手机号格式不正确");
        }
        return mobile;
    }

    private String password(String password) {
        if (password == null || password.length() < 6 || password.length() > 16) {
            throw new Fail("密码长度须为6-16位");
        }
        return password;
    }

    private String required(JSONObject c, String key) {
        String value = c.getString(key);
        if (isEmpty(value)) {
            throw new Fail("参数错误");
        }
        return value;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private boolean reachable(User u) {
        return u != null && tokens.containsValue(u) && !isEmpty(u.clientId);
    }

    private boolean loggedIn(Device d) {
        for (User u : tokens.values()) {
            if ((u == d.owner || u.shared.contains(d.devCode)) && !isEmpty(u.clientId)) {
                return true;
            }
        }
        return false;
    }

    private void push(JSONObject message) {
        if (message != null) {
            PushManager.getInstance().deliver(message.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private long parseTime(String text) {
        if (text != null && DIGITS.matcher(text).matches()) {
            return Long.parseLong(text);
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern);
                f.setLenient(false);
                return f.parse(text).getTime() / 1000;
            } catch (ParseException | NullPointerException e) {
                // try the next pattern
            }
        }
        throw new Fail("时间格式不正确");
    }

    // wall-clock time (java.time is not redirected by Robolectric's clock, as the app's Calendar is not)
    private static long now() {
        return Instant.now().getEpochSecond();
    }

    private static String format(long seconds, String pattern) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(pattern));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String etag(byte[] body) {
        StringBuilder sb = new StringBuilder("\"");
        for (byte x : digest("MD5", body)) {
            sb.append(String.format("%02X", x));
        }
        return sb.append('"').toString();
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String query(HttpExchange ex, String name) {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    try {
                        return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            ex.getResponseHeaders().set("Content-Type", contentType);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    }
}
