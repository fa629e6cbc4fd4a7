package com.mivirel.device.account;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.JobTest;
import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.helper.UserSession;
import com.mivirel.device.models.LoginModel;
import com.mivirel.device.ui.ForgetPasswordActivity;
import com.mivirel.device.ui.LoginActivity;
import com.mivirel.device.ui.MainActivity;
import com.mivirel.device.ui.RegisterActivity;
import com.mivirel.device.ui.SupplyActivity;
import com.mivirel.device.ui.mine.mine.MobileChangeActivity;
import com.mivirel.device.ui.mine.mine.PasswordChangeActivity;
import com.mivirel.device.ui.mine.mine.SettingActivity;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends JobTest {

    /** 经应用自己的接口登录，返回后台的应答 */
    private LoginModel login(String mobile, String password) {
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("password", password);
        return RequestFactory.getPrimaryService().login(RequestFactory.buildRequest(2, body)).toBlocking().first();
    }

    /** 点“获取验证码”，等倒计时开始 */
    private void getCode(android.app.Activity activity) throws InterruptedException {
        click(activity, R.id.tv_code_time);
        waitFor(() -> text(activity, R.id.tv_code_time).endsWith("秒"));
        assertTrue(text(activity, R.id.tv_code_time).matches("[1-5]?[0-9]秒"));
        assertFalse(activity.findViewById(R.id.tv_code_time).isEnabled());
    }

    @Test
    public void logIn() {
        String mobile = newMobile();
        signUp(mobile, "123456");
        Navigator.logout(App.getInstance());
        LoginActivity login = start(LoginActivity.class);
        assertEquals(mobile, text(login, R.id.et_phone));
        type(login, R.id.et_pwd, "123456");
        List<String> logged = new ArrayList<>();
        Handler okhttpLog = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(okhttpLog);
        click(login, R.id.tv_login);
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(okhttpLog);
        assertEquals("登录成功", toast());
        assertNotNull(App.token);
        assertEquals(App.token, UserSession.getInstance().getToken());
        assertTrue(login.isFinishing());
        follow(login, MainActivity.class);
        // 发布版不把密码和令牌写进日志
        assertFalse(logged.toString(), logged.toString().contains("123456") || logged.toString().contains(App.token));
    }

    @Test
    public void logInRejectsEmptyFieldsAndWrongPassword() {
        String mobile = newMobile();
        signUp(mobile, "123456");
        Navigator.logout(App.getInstance());
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "");
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_phone, mobile);
        click(login, R.id.tv_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.tv_login);
        assertEquals("密码错误", toast());
        assertNull(App.token);
        assertFalse(login.isFinishing());
    }

    @Test
    public void register() throws InterruptedException {
        String mobile = newMobile();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_to_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_phone, mobile);
        getCode(register);
        assertEquals("验证码已发送", toast());
        type(register, R.id.et_code, server.lastSmsCode(mobile));
        type(register, R.id.et_password, "123456");
        click(register, R.id.ll_notice);
        click(register, R.id.tv_register);
        assertTrue(register.isFinishing());
        assertEquals(mobile, text(login, R.id.et_phone));
        assertEquals(0, login(mobile, "123456").getRetCode());
    }

    @Test
    public void registerRejectsTakenMobileAndWrongCode() throws InterruptedException {
        String taken = newMobile();
        signUp(taken, "123456");
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, taken);
        click(register, R.id.tv_code_time);
        assertEquals("该手机号已注册", toast());
        assertTrue(register.findViewById(R.id.tv_code_time).isEnabled());

        String mobile = newMobile();
        type(register, R.id.et_phone, mobile);
        getCode(register);
        type(register, R.id.et_code, "000000".equals(server.lastSmsCode(mobile)) ? "111111" : "000000");
        type(register, R.id.et_password, "123456");
        click(register, R.id.ll_notice);
        click(register, R.id.tv_register);
        assertEquals("验证码错误", toast());
        assertFalse(register.isFinishing());
        assertEquals("该手机号未注册", login(mobile, "123456").getRetMsg());
    }

    @Test
    public void supplyInfo() {
        String mobile = newMobile();
        JSONObject sms = new JSONObject();
        sms.put("mobile", mobile);
        sms.put("smsType", 1);
        RequestFactory.getPrimaryService().execute(RequestFactory.buildRequest(15, sms)).toBlocking().first();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplyActivity.class)
                .putExtra(SupplyActivity.MOBILE_KEY, mobile)
                .putExtra(SupplyActivity.CODE_KEY, server.lastSmsCode(mobile));
        SupplyActivity supply = start(SupplyActivity.class, intent);
        type(supply, R.id.et_name, "小明");
        type(supply, R.id.et_password, "123456");
        click(supply, R.id.tv_next);
        assertTrue(supply.isFinishing());
        LoginModel model = login(mobile, "123456");
        assertEquals(0, model.getRetCode());
        assertEquals("小明", model.getUserInfo().getNickName());
    }

    @Test
    public void forgetPassword() throws InterruptedException {
        String mobile = newMobile();
        signUp(mobile, "123456");
        Navigator.logout(App.getInstance());
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_phone, mobile);
        getCode(forget);
        type(forget, R.id.et_code, server.lastSmsCode(mobile));
        type(forget, R.id.et_new_password, "abcdef");
        type(forget, R.id.et_new_password_again, "abcdef");
        click(forget, R.id.tv_sure);
        assertTrue(forget.isFinishing());
        assertEquals("密码错误", login(mobile, "123456").getRetMsg());
        assertEquals(0, login(mobile, "abcdef").getRetCode());
    }

    @Test
    public void changeMobile() throws InterruptedException {
        String mobile = newMobile();
        signUp(mobile, "123456");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.ll_mobile);
        MobileChangeActivity change = follow(setting, MobileChangeActivity.class);
        String newMobile = newMobile();
        type(change, R.id.et_mobile, newMobile);
        getCode(change);
        type(change, R.id.et_code, server.lastSmsCode(newMobile));
        click(change, R.id.tv_sure);
        assertEquals("手机号修改成功", toast());
        assertTrue(change.isFinishing());
        assertEquals(0, login(newMobile, "123456").getRetCode());
        assertEquals("该手机号未注册", login(mobile, "123456").getRetMsg());
    }

    @Test
    public void changePassword() {
        String mobile = newMobile();
        signUp(mobile, "123456");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.ll_password);
        PasswordChangeActivity change = follow(setting, PasswordChangeActivity.class);
        type(change, R.id.et_old_password, "654321");
        type(change, R.id.et_new_password, "abcdef");
        type(change, R.id.et_new_password_again, "abcdef");
        click(change, R.id.tv_sure);
        assertEquals("原密码错误", toast());
        assertFalse(change.isFinishing());
        type(change, R.id.et_old_password, "123456");
        click(change, R.id.tv_sure);
        assertEquals("密码修改成功", toast());
        assertTrue(change.isFinishing());
        assertEquals(0, login(mobile, "abcdef").getRetCode());
    }
}
