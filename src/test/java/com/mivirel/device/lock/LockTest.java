package com.mivirel.device.lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mivirel.device.App;
import com.mivirel.device.JobTest;
import com.mivirel.device.R;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.ui.MainActivity;
import com.mivirel.device.ui.home.alone.BcUsbActivity;
import com.mivirel.device.ui.home.zigbee.PasswordAddActivity;
import com.mivirel.device.ui.home.zigbee.PasswordDetailActivity;
import com.mivirel.device.ui.home.zigbee.ZigBeeLockDetailActivity;
import com.mivirel.device.widget.inputView.PwdInputView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LockTest extends JobTest {

    private String mobile;

    @Test
    public void deviceMenuRenamesRecoloursSharesAndDeletes() throws Exception {
        String devCode = device("1203", "前门");
        MainActivity main = start(MainActivity.class);
        ZigBeeLockDetailActivity lock = open(main, "前门", ZigBeeLockDetailActivity.class);

        rename(lock, "后门");
        assertEquals("后门", text(lock, R.id.tv_action_title));
        assertEquals("后门", stored(devCode).getName());

        menu(lock, "修改背景颜色");
        clickText(ShadowDialog.getLatestDialog(), "蓝色");
        int blue = lock.getResources().getColor(R.color.back_blue);
        assertEquals(blue, ((ColorDrawable) lock.findViewById(R.id.ll_back).getBackground()).getColor());
        assertEquals(String.format("%06X", 0xFFFFFF & blue), stored(devCode).getConfig().getColor());

        share(lock);

        menu(lock, "删除设备");
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("删除成功", toast());
        assertTrue(lock.isFinishing());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void zigBeeLockUnlocksAndShowsTheRecord() {
        device("1203", "前门");
        ZigBeeLockDetailActivity lock = open(start(MainActivity.class), "前门", ZigBeeLockDetailActivity.class);
        assertEquals("前门", text(lock, R.id.tv_action_title));
        assertEquals("在线", text(lock, R.id.tv_status));
        assertEquals("100", text(lock, R.id.tv_battery));

        click(lock, R.id.tv_unlock);
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("开锁成功", toast());
        clickText(lock.getWindow().getDecorView(), "开锁记录");
        ViewGroup records = lock.findViewById(R.id.autoload_listview);
        assertTrue(text(records.getChildAt(0), R.id.tv_content).endsWith(" 密码验证成功"));
    }

    @Test
    public void lockPasswordsAddEditDelete() {
        device("1203C", "密码锁");
        ZigBeeLockDetailActivity lock = open(start(MainActivity.class), "密码锁", ZigBeeLockDetailActivity.class);
        click(lock, R.id.tv_set_password);
        clickText(ShadowDialog.getLatestDialog(), "自己使用");
        PasswordAddActivity add = follow(lock, PasswordAddActivity.class);
        assertEquals(mobile, text(add, R.id.et_phone_number));
        click(add, R.id.ll_create_type);
        pick(1);
        type(add, R.id.et_lock_password, "123456");
        validity(add);
        click(add, R.id.tv_sure);
        assertEquals("密码已下发", toast());
        assertTrue(add.isFinishing());

        // 全部、密码两页有它，指纹、门卡两页没有
        List<ViewGroup> lists = lists(lock);
        assertEquals(1, ((ListView) lists.get(1)).getAdapter().getCount());
        assertEquals(0, ((ListView) lists.get(2)).getAdapter().getCount());
        ViewGroup all = lists.get(0);
        assertEquals("12****", text(all.getChildAt(0), R.id.tv_password));

        PasswordDetailActivity detail = openPassword(lock, all);
        click(detail, R.id.ll_password_owner);
        input("张三");
        click(detail, R.id.ll_end_time);
        pick(2031);
        click(detail, R.id.tv_sure);
        assertEquals("修改成功", toast());
        clickText(ShadowDialog.getLatestDialog(), "知道了");
        assertTrue(detail.isFinishing());
        assertEquals("张三", text(all.getChildAt(0), R.id.tv_name));
        assertTrue(text(all.getChildAt(0), R.id.tv_time).contains("至2031-"));

        swipeDelete(all, 0);
        assertEquals("删除成功", toast());
        assertEquals(0, all.getChildCount());
        assertEquals(View.VISIBLE, ((View) all.getParent()).findViewById(R.id.img_empty).getVisibility());
    }

    @Test
    public void standAloneLockMenuWorksByMac() throws Exception {
        String devCode = device("1203S", "单门锁");
        MainActivity main = start(MainActivity.class);
        BcUsbActivity lock = open(main, "单门锁", BcUsbActivity.class);
        assertEquals("单门锁", text(lock, R.id.tv_action_title));

        rename(lock, "大门");
        assertEquals("大门", text(lock, R.id.tv_action_title));
        assertEquals("大门", stored(devCode).getName());

        menu(lock, "修改背景颜色");
        clickText(ShadowDialog.getLatestDialog(), "红色");
        assertEquals(lock.getResources().getColor(R.color.back_red), ((ColorDrawable) lock.findViewById(R.id.ll_back).getBackground()).getColor());

        share(lock);

        menu(lock, "删除设备");
        assertEquals("删除成功", toast());
        assertTrue(lock.isFinishing());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void temporaryPasswordFromTheTypedKey() throws Exception {
        device("1203S", "单门锁");
        BcUsbActivity lock = open(start(MainActivity.class), "单门锁", BcUsbActivity.class);
        click(lock, R.id.tv_sure);
        pick(9);
        assertEquals("一个月", text(lock, R.id.tv_time));
        enterKey("123456");
        assertTrue(text(lock, R.id.input_password).matches("\\d{6}"));
        assertEquals("密码有效时长：一个月，过期自动失效", text(lock, R.id.tv_notice));

        click(lock, R.id.img_send);
        clickText(ShadowDialog.getLatestDialog(), "短信");
        String sms = shadowOf(lock).getNextStartedActivity().getStringExtra("sms_body");
        Matcher m = Pattern.compile("临时开锁密码：\\d{6}，有效时间：(.+)至(.+)，请在有效期内使用。").matcher(sms);
        assertTrue(sms, m.find());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals(30 * 24 * 3600 * 1000L, format.parse(m.group(2)).getTime() - format.parse(m.group(1)).getTime());
    }

    @Test
    public void validityPickerOpenedTwiceStillOffersTenChoices() {
        device("1203S", "单门锁");
        BcUsbActivity lock = open(start(MainActivity.class), "单门锁", BcUsbActivity.class);
        click(lock, R.id.tv_sure);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        click(lock, R.id.tv_sure);
        NumberPicker wheel = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), NumberPicker.class);
        assertEquals(9, wheel.getMaxValue());
        pick(wheel.getMaxValue());
        assertEquals("一个月", text(lock, R.id.tv_time));
        enterKey("123456");
        assertTrue(text(lock, R.id.input_password).matches("\\d{6}"));
    }

    @Test
    public void sharedDeviceMenuSharesAndDropsOnlyTheShare() throws Exception {
        String devCode = device("1203", "前门");
        String ownerToken = App.token;
        String code = share(open(start(MainActivity.class), "前门", ZigBeeLockDetailActivity.class));
        signUp(newMobile(), "123456");
        JSONObject params = new JSONObject();
        params.put("token", App.token);
        params.put("shareCode", code);
        assertEquals(0, RequestFactory.getPrimaryService().redeemShareCode(RequestFactory.buildRequest(31, params)).toBlocking().first().getRetCode());

        MainActivity main = start(MainActivity.class);
        ZigBeeLockDetailActivity lock = open(main, "前门", ZigBeeLockDetailActivity.class);
        assertEquals(1, lock.getIntent().getIntExtra(ZigBeeLockDetailActivity.KEY_SHARE, 0));
        share(lock);
        menu(lock, "删除设备");
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("删除成功", toast());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.recycler_view)).getChildCount());
        App.token = ownerToken;
        assertEquals("前门", stored(devCode).getName());
    }

    @Test
    public void passwordOfWrongLengthIsRefusedForAnotherPerson() {
        device("1203", "前门");
        ZigBeeLockDetailActivity lock = open(start(MainActivity.class), "前门", ZigBeeLockDetailActivity.class);
        click(lock, R.id.tv_set_password);
        clickText(ShadowDialog.getLatestDialog(), "给他人使用");
        PasswordAddActivity add = follow(lock, PasswordAddActivity.class);
        assertEquals("", text(add, R.id.et_phone_number));
        type(add, R.id.et_phone_number, "13812345678");
        type(add, R.id.et_password_owner, "李四");
        click(add, R.id.ll_create_type);
        pick(1);
        type(add, R.id.et_lock_password, "12345");
        validity(add);
        click(add, R.id.tv_sure);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开锁密码必须为6位数字"));
        assertFalse(add.isFinishing());

        type(add, R.id.et_lock_password, "654321");
        click(add, R.id.tv_sure);
        assertTrue(add.isFinishing());
        ViewGroup list = lists(lock).get(0);
        assertEquals(1, list.getChildCount());
        assertEquals("李四", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("65****", text(list.getChildAt(0), R.id.tv_password));
    }

    @Test
    public void recycledPasswordRowShowsNoOtherKey() {
        String devCode = device("1203C", "密码锁");
        saveKey(devCode, 0, "123456");
        saveKey(devCode, 3, "654321");  // 在锁上录入的门卡
        ZigBeeLockDetailActivity lock = open(start(MainActivity.class), "密码锁", ZigBeeLockDetailActivity.class);
        ListView all = (ListView) lists(lock).get(0);
        View row = all.getAdapter().getView(0, null, all);
        assertEquals("12****", text(row, R.id.tv_password));
        View card = all.getAdapter().getView(1, row, all);
        assertEquals("", text(card, R.id.tv_password));
        card.findViewById(R.id.tv_show).performClick();
        assertEquals("", text(card, R.id.tv_password));
    }

    @Test
    public void deletedPasswordCannotBeEdited() {
        device("1203", "前门");
        ZigBeeLockDetailActivity lock = open(start(MainActivity.class), "前门", ZigBeeLockDetailActivity.class);
        click(lock, R.id.tv_set_password);
        clickText(ShadowDialog.getLatestDialog(), "自己使用");
        PasswordAddActivity add = follow(lock, PasswordAddActivity.class);
        validity(add);
        click(add, R.id.tv_sure);
        ViewGroup list = lists(lock).get(0);
        PasswordDetailActivity detail = openPassword(lock, list);
        swipeDelete(list, 0);
        assertEquals(0, list.getChildCount());

        click(detail, R.id.ll_password_owner);
        input("王五");
        click(detail, R.id.tv_sure);
        assertEquals("密码不存在", toast());
        assertNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了"));
        assertFalse(detail.isFinishing());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void keyThatIsNotDigitsGivesNoPassword() {
        device("1203S", "单门锁");
        BcUsbActivity lock = open(start(MainActivity.class), "单门锁", BcUsbActivity.class);
        click(lock, R.id.tv_sure);
        ok();
        enterKey("12ab56");
        assertEquals("参数错误", toast());
        assertEquals("", text(lock, R.id.input_password));
        click(lock, R.id.img_send);
        assertEquals("请先获取动态密码", toast());
    }

    // ---- helpers ----

    /** 本用例用户名下的设备（单机锁不挂网关） */
    private String device(String devType, String name) {
        if (mobile == null) {
            mobile = newMobile();
            signUp(mobile, "123456");
        }
        boolean alone = devType.equals("1203S") || devType.equals("1203B");
        return server.addDevice(mobile, alone ? null : "GW" + mobile, devType, devType + mobile, name);
    }

    /** 服务端现存的设备（经应用自己的 reqType 6） */
    private DeviceStatusModel stored(String devCode) {
        JSONObject params = new JSONObject();
        params.put("token", App.token);
        params.put("offset", 0);
        params.put("length", 100);
        params.put("devCode", devCode);
        return RequestFactory.getPrimaryService().getDeviceStatus(RequestFactory.buildRequest(6, params))
                .toBlocking().first().getDevStatusList().get(0);
    }

    /** 经应用的 reqType 21 给设备存一个 keyType 类的密钥 */
    private void saveKey(String devCode, int keyType, String key) {
        JSONObject params = new JSONObject();
        params.put("token", App.token);
        params.put("devCode", devCode);
        params.put("name", "钥匙" + keyType);
        params.put("mobile", mobile);
        params.put("keyType", keyType);
        params.put("startTime", "2020-01-01");
        params.put("endTime", "2030-01-01");
        params.put("lockPwd", key);
        assertEquals(0, RequestFactory.getPrimaryService().saveLockPassword(RequestFactory.buildRequest(21, params))
                .toBlocking().first().getRetCode());
    }

    /** 点右上角菜单，再点菜单项 */
    private void menu(Activity activity, String item) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_delete).getActionView().findViewById(R.id.tv_button).performClick();
        idle();
        clickText(ShadowDialog.getLatestDialog(), item);
    }

    private void rename(Activity activity, String name) {
        menu(activity, "修改名称");
        input(name);
        assertEquals("修改成功", toast());
    }

    /** 在最近的输入对话框里输入并确定 */
    private void input(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        clickText(dialog, "确定");
    }

    /** 菜单“分享设备”：返回分享框二维码里的分享码，并断言短信文字带着它 */
    private String share(Activity activity) throws Exception {
        menu(activity, "分享设备");
        Dialog dialog = ShadowDialog.getLatestDialog();
        Bitmap qr = ((BitmapDrawable) find(dialog.getWindow().getDecorView(), ImageView.class).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertTrue(content.startsWith("share_device_code|"));
        clickText(dialog, "短信");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("分享码：" + content.substring(18) + "。"));
        return content.substring(18);
    }

    /** 选有效时间后，在弹出的密码框里输入密钥 */
    private void enterKey(String key) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PwdInputView.class).setText(key);
        idle();
    }

    /** 各密码页的列表（全部、密码、指纹、门卡） */
    private static List<ViewGroup> lists(Activity activity) {
        List<ViewGroup> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View root, List<ViewGroup> found) {
        if (root instanceof SwipeMenuListView) {
            found.add((ViewGroup) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), found);
            }
        }
    }

    private PasswordDetailActivity openPassword(Activity lock, ViewGroup list) {
        ((ListView) list).performItemClick(list.getChildAt(0), 0, 0);
        return follow(lock, PasswordDetailActivity.class);
    }

    /** 行左滑后出现的删除按钮 */
    private void swipeDelete(ViewGroup list, int position) {
        ((ViewGroup) ((ViewGroup) list.getChildAt(position)).getChildAt(1)).getChildAt(0).performClick();
        idle();
    }

    /** 有效期：从现在到 2030 年的今天此刻 */
    private void validity(Activity add) {
        click(add, R.id.ll_start_time);
        ok();
        click(add, R.id.ll_end_time);
        pick(2030);
    }

    /** 在最近的选择器里把第一个滚轮转到 value，按确定 */
    private void pick(int value) {
        find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), NumberPicker.class).setValue(value);
        ok();
    }

    private void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void clickText(Dialog dialog, String text) {
        assertNotNull(dialog);
        clickText(dialog.getWindow().getDecorView(), text);
    }

    /** 点按显示 text 的视图（或其可点的上层） */
    private void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no \"" + text + "\"", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

}
