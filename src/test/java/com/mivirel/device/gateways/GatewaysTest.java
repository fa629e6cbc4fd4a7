package com.mivirel.device.gateways;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivirel.device.JobTest;
import com.mivirel.device.R;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.ui.MainActivity;
import com.mivirel.device.ui.mine.MineFragment;
import com.mivirel.device.ui.mine.device.BindDeviceListActivity;
import com.mivirel.device.ui.mine.device.DeviceTypeActivity;
import com.mivirel.device.ui.mine.device.GatewayDetailActivity;
import com.mivirel.device.ui.mine.device.GatewayListActivity;
import com.mivirel.device.ui.mine.device.LockBindListActivity;
import com.mivirel.device.ui.mine.device.SingleDeviceListActivity;
import com.mivirel.device.ui.mine.wifi.GatewaysActivity;
import com.mivirel.device.ui.mine.wifi.WifiSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.DatagramSocketImpl;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GatewaysTest extends JobTest {

    @Test
    public void deviceTypesAndDevicesOfOneType() {
        String mobile = newMobile();
        signUp(mobile, "123456");
        server.addDevice(mobile, "GW-T1", "1208", "MAC-T1", "前门门磁");
        server.addDevice(mobile, null, "1203S", "MAC-T2", "单机锁");
        DeviceTypeActivity types = fromMine(R.id.ll_device_list, DeviceTypeActivity.class);
        ListView list = types.findViewById(R.id.autoload_listview);
        assertEquals(Arrays.asList("网关", "门磁", "单机门锁"), texts(list));

        clickItem(list, "门磁");
        LockBindListActivity byType = follow(types, LockBindListActivity.class);
        assertEquals(Arrays.asList("前门门磁"), names(byType));

        clickItem(list, "单机门锁");
        SingleDeviceListActivity single = follow(types, SingleDeviceListActivity.class);
        assertEquals(Arrays.asList("单机锁"), names(single));

        clickItem(list, "网关");
        GatewayListActivity gateways = follow(types, GatewayListActivity.class);
        assertTrue(texts(gateways.findViewById(R.id.recycler_view)).contains("GW-T1"));
    }

    @Test
    public void gatewayDetailRenameBoundDevicesDelete() {
        String mobile = newMobile();
        signUp(mobile, "123456");
        server.addDevice(mobile, "GW-G1", "1213", "MAC-G1", "客厅灯");
        GatewayListActivity list = start(GatewayListActivity.class);
        View item = item(list.findViewById(R.id.recycler_view), "GW-G1");
        assertEquals("在线", ((TextView) item.findViewById(R.id.tv_status)).getText().toString());
        item.performClick();
        GatewayDetailActivity detail = follow(list, GatewayDetailActivity.class);
        assertEquals("GW-G1", ((TextView) detail.findViewById(R.id.tv_mac)).getText().toString());

        click(detail, R.id.ll_gateway_list);
        assertEquals(Arrays.asList("客厅灯"), names(follow(detail, BindDeviceListActivity.class)));
        click(detail, R.id.ll_setting_wifi);
        Intent wifi = shadowOf(detail).getNextStartedActivity();
        assertEquals(WifiSettingActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals("GW-G1", wifi.<GatewayModel>getParcelableExtra(WifiSettingActivity.EXTRA_DATA).getGwMac());

        click(detail, R.id.ll_gateway_name);
        answerRename("客厅网关");
        assertEquals("客厅网关", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("修改成功", toast());
        assertTrue(texts(start(GatewayListActivity.class).findViewById(R.id.recycler_view)).contains("客厅网关"));

        click(detail, R.id.tv_sure);
        assertTrue(detail.isFinishing());
        assertEquals("删除成功", toast());
        assertFalse(texts(start(GatewayListActivity.class).findViewById(R.id.recycler_view)).contains("客厅网关"));
    }

    @Test
    public void renameWithEmptyNameKeepsTheName() {
        String mobile = newMobile();
        signUp(mobile, "123456");
        server.addDevice(mobile, "GW-E1", "1213", "MAC-E1", "灯");
        GatewayListActivity list = start(GatewayListActivity.class);
        item(list.findViewById(R.id.recycler_view), "GW-E1").performClick();
        GatewayDetailActivity detail = follow(list, GatewayDetailActivity.class);
        click(detail, R.id.ll_gateway_name);
        answerRename("");
        assertEquals("参数错误", toast());
        assertEquals("GW-E1", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void offlineGatewayIsShownOffline() throws InterruptedException {
        String mobile = newMobile();
        signUp(mobile, "123456");
        server.addDevice(mobile, "GW-O1", "1213", "MAC-O1", "灯");
        GatewaysActivity list = start(GatewaysActivity.class);
        server.setGatewayOnline("GW-O1", false);
        waitFor(() -> "网关已离线".equals(toast()));
        assertEquals("网关已离线", toast());
        list = start(GatewaysActivity.class);
        View item = item(list.findViewById(R.id.recycler_view), "GW-O1");
        assertEquals("离线", ((TextView) item.findViewById(R.id.tv_status)).getText().toString());
    }

    // ---- Wi-Fi provisioning: the datagrams are captured by a socket implementation that sends nothing ----

    @Test
    public void wifiProvisioningEndsWithTheGatewayOnline() throws InterruptedException {
        String mobile = newMobile();
        signUp(mobile, "123456");
        server.addDevice(mobile, "GW-W1", "1213", "MAC-W1", "灯");
        server.setGatewayOnline("GW-W1", false);
        GatewaysActivity list = fromMine(R.id.ll_setting, GatewaysActivity.class);
        item(list.findViewById(R.id.recycler_view), "GW-W1").performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(WifiSettingActivity.class.getName(), next.getComponent().getClassName());

        provision(next, "HomeNet", "secret12");
        List<DatagramPacket> round = firstRound();
        byte[] decoded = Arrays.copyOf(chunks(round), 2 * round.size() - 2);
        assertEquals("HomeNet", new String(decoded, 3, decoded[2], StandardCharsets.UTF_8));
        assertEquals("secret12", new String(decoded, 3 + decoded[2], decoded.length - 3 - decoded[2], StandardCharsets.UTF_8));
        Dialog connecting = ShadowDialog.getLatestDialog();
        assertTrue(connecting.isShowing());

        server.setGatewayOnline("GW-W1", true);
        waitFor(() -> !connecting.isShowing());
        assertFalse(connecting.isShowing());
        assertEquals("WiFi设置成功", toast());
    }

    @Test
    public void ssidAndPasswordEncoding() throws InterruptedException {
        signUp(newMobile(), "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiSettingActivity.class);
        provision(intent, "Home5G", "pw1234");
        List<DatagramPacket> round = firstRound();
        // from port 4560 to 239.<chunk number, 0x40 on the last>.<2 bytes>, 10 zero bytes to port 6000
        assertEquals(4560, boundPort);
        for (int i = 0; i < round.size(); i++) {
            byte[] a = round.get(i).getAddress().getAddress();
            assertEquals(239, a[0] & 0xff);
            assertEquals(i == round.size() - 1 ? i | 0x40 : i, a[1]);
            assertEquals(6000, round.get(i).getPort());
            assertArrayEquals(new byte[10], round.get(i).getData());
        }
        // F3 F4 len(ssid) ssid pwd, padded to an even length, then CRC-16/MODBUS low byte first
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(0xF3);
        expected.write(0xF4);
        expected.write(6);
        expected.write("Home5Gpw1234".getBytes(StandardCharsets.US_ASCII), 0, 12);
        expected.write(0);
        int crc = crc(expected.toByteArray());
        expected.write(crc & 0xff);
        expected.write(crc >> 8);
        assertArrayEquals(expected.toByteArray(), chunks(round));
    }

    @Test
    public void wifiProvisioningThatCannotSendClosesItsDialog() throws InterruptedException {
        signUp(newMobile(), "123456");
        failSends = true;
        try {
            provision(new Intent(RuntimeEnvironment.getApplication(), WifiSettingActivity.class), "HomeNet", "secret12");
            Dialog connecting = ShadowDialog.getLatestDialog();
            waitFor(() -> !connecting.isShowing());
            assertFalse(connecting.isShowing());
        } finally {
            failSends = false;
        }
    }

    // ---- helpers ----

    private static final List<DatagramPacket> SENT = new ArrayList<>();
    private static boolean captureInstalled;
    private static int boundPort;
    private static volatile boolean failSends;

    private ActivityController<WifiSettingActivity> wifiScreen;

    /** Leaving the Wi-Fi screen stops the sender. */
    @After
    public void leaveWifiScreen() {
        if (wifiScreen != null) {
            wifiScreen.pause().stop().destroy();
        }
    }

    /** Opens the Wi-Fi screen connected to ssid, types the password and confirms; the sender runs on its own thread. */
    private void provision(Intent intent, String ssid, String password) {
        installCapture();
        wifiScreen = Robolectric.buildActivity(WifiSettingActivity.class, intent);
        WifiSettingActivity screen = wifiScreen.get();
        WifiManager wifi = (WifiManager) screen.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        wifi.setWifiEnabled(true);
        wifiScreen.setup();
        idle();
        assertEquals(ssid, ((TextView) screen.findViewById(R.id.tv_wifi)).getText().toString());
        type(screen, R.id.et_wifi_password, password);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.newThread());
        click(screen, R.id.tv_sure);
    }

    private static synchronized void installCapture() {
        if (!captureInstalled) {
            try {
                DatagramSocket.setDatagramSocketImplFactory(CapturingSocket::new);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            captureInstalled = true;
        }
        synchronized (SENT) {
            SENT.clear();
        }
    }

    /** The packets of the first pass over all addresses (up to the one marked last). */
    private List<DatagramPacket> firstRound() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            synchronized (SENT) {
                for (int k = 0; k < SENT.size(); k++) {
                    if ((SENT.get(k).getAddress().getAddress()[1] & 0x40) != 0) {
                        return new ArrayList<>(SENT.subList(0, k + 1));
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no datagrams sent");
    }

    /** The two address bytes each packet carries, in order. */
    private static byte[] chunks(List<DatagramPacket> round) {
        byte[] out = new byte[round.size() * 2];
        for (int i = 0; i < round.size(); i++) {
            byte[] a = round.get(i).getAddress().getAddress();
            out[2 * i] = a[2];
            out[2 * i + 1] = a[3];
        }
        return out;
    }

    private static int crc(byte[] data) {
        int crc = 0xffff;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xa001 : crc >> 1;
            }
        }
        return crc;
    }

    /** A datagram socket that only records what it is asked to send. */
    static class CapturingSocket extends DatagramSocketImpl {
        @Override
        protected void create() {
        }

        @Override
        protected void bind(int lport, InetAddress laddr) {
            localPort = lport;
        }

        @Override
        protected void send(DatagramPacket p) throws IOException {
            if (failSends) {
                throw new IOException("network unreachable");
            }
            synchronized (SENT) {
                boundPort = localPort;
                SENT.add(new DatagramPacket(Arrays.copyOfRange(p.getData(), p.getOffset(), p.getOffset() + p.getLength()),
                        p.getLength(), p.getAddress(), p.getPort()));
            }
        }

        @Override
        protected int peek(InetAddress i) throws IOException {
            throw new IOException("not received");
        }

        @Override
        protected int peekData(DatagramPacket p) throws IOException {
            throw new IOException("not received");
        }

        @Override
        protected void receive(DatagramPacket p) throws IOException {
            throw new IOException("not received");
        }

        @Override
        @Deprecated
        protected void setTTL(byte ttl) {
        }

        @Override
        @Deprecated
        protected byte getTTL() {
            return 0;
        }

        @Override
        protected void setTimeToLive(int ttl) {
        }

        @Override
        protected int getTimeToLive() {
            return 0;
        }

        @Override
        protected void join(InetAddress address) {
        }

        @Override
        protected void leave(InetAddress address) {
        }

        @Override
        protected void joinGroup(SocketAddress address, NetworkInterface netIf) {
        }

        @Override
        protected void leaveGroup(SocketAddress address, NetworkInterface netIf) {
        }

        @Override
        protected void close() {
        }

        @Override
        public void setOption(int optID, Object value) {
        }

        @Override
        public Object getOption(int optID) {
            return null;
        }
    }

    /** Opens the Mine tab's entry on the main screen and follows it. */
    private <A extends Activity> A fromMine(int entry, Class<A> cls) {
        MainActivity main = start(MainActivity.class);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                f.getView().findViewById(entry).performClick();
            }
        }
        return follow(main, cls);
    }

    private void answerRename(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class, null)).setText(name);
        find(dialog.getWindow().getDecorView(), TextView.class, "确定").performClick();
        idle();
    }

    private static View find(View root, Class<?> cls, String text) {
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<String> names(Activity screen) {
        List<String> names = new ArrayList<>();
        ViewGroup list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        } else if (root instanceof TextView && root.getId() == R.id.tv_name) {
            texts.add(((TextView) root).getText().toString());
        }
        return texts;
    }

    private static View item(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + name + " in " + texts(list));
    }

    private void clickItem(ListView list, String name) {
        View item = item(list, name);
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        idle();
    }
}
