package com.mivirel.device.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.JobTest;
import com.mivirel.device.R;
import com.mivirel.device.ServerConfig;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.helper.UserSession;
import com.mivirel.device.models.UserModel;
import com.mivirel.device.ui.LoginActivity;
import com.mivirel.device.ui.MainActivity;
import com.mivirel.device.ui.SplashActivity;
import com.mivirel.device.ui.WebViewActivity;
import com.mivirel.device.ui.mine.EditActivity;
import com.mivirel.device.ui.mine.MineFragment;
import com.mivirel.device.ui.mine.SkinChangeActivity;
import com.mivirel.device.ui.mine.about.AboutActivity;
import com.mivirel.device.ui.mine.mine.FeedbackActivity;
import com.mivirel.device.ui.mine.mine.MineInfoActivity;
import com.mivirel.device.ui.mine.mine.SettingActivity;
import com.mivirel.device.ui.mine.mine.SexSelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends JobTest {

    @Test
    public void mineTabShowsProfileAndOpensItsScreens() {
        String mobile = newMobile();
        signUp(mobile, "123456");
        MainActivity main = start(MainActivity.class);
        View mine = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
        assertEquals(mobile, ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        int[] entries = {R.id.img_header, R.id.tv_left, R.id.ll_feedback, R.id.ll_skin, R.id.ll_about, R.id.ll_common_problem};
        List<Class<? extends Activity>> screens = Arrays.asList(MineInfoActivity.class, SettingActivity.class,
                FeedbackActivity.class, SkinChangeActivity.class, AboutActivity.class, WebViewActivity.class);
        Activity opened = null;
        for (int i = 0; i < entries.length; i++) {
            mine.findViewById(entries[i]).performClick();
            opened = follow(main, screens.get(i));
        }
        assertEquals(ServerConfig.questionUrl, loadedUrl((WebViewActivity) opened));
    }

    @Test
    public void profileNicknameAndSexReachServer() {
        String mobile = newMobile();
        signUp(mobile, "123456");
        SettingActivity setting = start(SettingActivity.class);
        MineInfoActivity info = start(MineInfoActivity.class);
        assertEquals(mobile, text(info, R.id.tv_nickname));

        click(info, R.id.ll_nickname);
        EditActivity edit = follow(info, EditActivity.class);
        type(edit, R.id.et_content, "小明_1");
        save(edit);
        returnResult(info, edit);
        assertEquals("修改成功", toast());
        assertEquals("小明_1", text(info, R.id.tv_nickname));
        assertEquals("小明_1", text(setting, R.id.tv_name));

        click(info, R.id.ll_sex);
        SexSelectActivity sex = follow(info, SexSelectActivity.class);
        click(sex, R.id.ll_woman);
        save(sex);
        returnResult(info, sex);
        assertEquals(info.getString(R.string.woman), text(info, R.id.tv_sex));

        UserModel saved = login(mobile);
        assertEquals("小明_1", saved.getNickName());
        assertEquals(2, saved.getSex());
    }

    @Test
    public void editRefusesEmptyIllegalOrUnchangedNickname() {
        signUp(newMobile(), "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra(EditActivity.EXTRA_PAGE_TYPE, EditActivity.EXTRA_NICK_NAME).putExtra(EditActivity.EXTRA_CONTENT, "old");
        EditActivity edit = start(EditActivity.class, intent);
        String[] inputs = {" ", "a b!", "old"};
        int[] messages = {R.string.not_empty, R.string.nickname_illegal, R.string.contents_not_same};
        for (int i = 0; i < inputs.length; i++) {
            type(edit, R.id.et_content, inputs[i]);
            save(edit);
            assertEquals(edit.getString(messages[i]), toast());
            assertFalse(edit.isFinishing());
        }
    }

    @Test
    public void headPhotoGoesThroughOssToProfile() throws Exception {
        String mobile = newMobile();
        signUp(mobile, "123456");
        MineInfoActivity info = start(MineInfoActivity.class);
        click(info, R.id.ll_face);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(info.getCacheDir(), "face.jpg");
        byte[] bytes = "jpeg bytes".getBytes();
        Files.write(photo.toPath(), bytes);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("修改成功", toast());

        String url = login(mobile).getHeadimgUrl();
        assertTrue(url, url.startsWith(ServerConfig.ossEndpoint));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void logoutClearsSessionAndDropsToken() throws Exception {
        String mobile = newMobile();
        String token = signUp(mobile, "123456").getToken();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageStats stats = new PackageStats(RuntimeEnvironment.getApplication().getPackageName());
        stats.cacheSize = 1_500_000;
        shadowOf(pm).addPackage(pm.getPackageInfo(stats.packageName, 0), stats);
        SettingActivity setting = start(SettingActivity.class);
        assertEquals(mobile, text(setting, R.id.tv_name));
        assertEquals(mobile, text(setting, R.id.tv_mobile));
        assertEquals("1.50 MB", text(setting, R.id.tv_cache));

        click(setting, R.id.tv_exit);
        assertEquals("已退出登录", toast());
        follow(setting, LoginActivity.class);
        assertNull(UserSession.getInstance().getToken());
        JSONObject params = new JSONObject();
        params.put("token", token);
        params.put("nickName", "x");
        assertNotEquals(0, RequestFactory.getPrimaryService().execute(RequestFactory.buildRequest(3, params)).toBlocking().first().getRetCode());

        SplashActivity splash = start(SplashActivity.class);
        idleFor(1500);
        follow(splash, LoginActivity.class);
    }

    @Test
    public void webPagesOpenTheirUrls() {
        LoginActivity login = start(LoginActivity.class);
        TextView agreement = login.findViewById(R.id.tv_agreement);
        Spanned spanned = (Spanned) agreement.getText();
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(agreement);
        assertEquals(ServerConfig.licenseUrl, loadedUrl(follow(login, WebViewActivity.class)));

        AboutActivity about = start(AboutActivity.class);
        click(about, R.id.ll_about);
        assertEquals(ServerConfig.aboutUsUrl, loadedUrl(follow(about, WebViewActivity.class)));
        click(about, R.id.ll_use_terms);
        WebViewActivity terms = follow(about, WebViewActivity.class);
        assertEquals(ServerConfig.agreementUrl, loadedUrl(terms));
        assertEquals(about.getString(R.string.use_terms), text(terms, R.id.tv_action_title));
    }

    @Test
    public void updateCheckOffersNewReleaseOrSaysLatest() {
        signUp(newMobile(), "123456");
        AboutActivity about = start(AboutActivity.class);
        click(about, R.id.ll_version);
        assertEquals("已是最新版本", toast());

        server.publishUpdate(2, "1.1", "修复问题", "http://127.0.0.1/app.apk");
        try {
            start(MainActivity.class);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(findText(dialog.getWindow().getDecorView(), "发现新版本 1.1"));
            click(about, R.id.ll_version);
            dialog = ShadowDialog.getLatestDialog();
            findText(dialog.getWindow().getDecorView(), about.getString(R.string.sure)).performClick();
            Intent view = shadowOf(about).getNextStartedActivity();
            assertEquals("http://127.0.0.1/app.apk", view.getDataString());
        } finally {
            server.publishUpdate(0, "", "", "");
        }
    }

    @Test
    public void feedbackShowsThanksAndCloses() {
        FeedbackActivity feedback = start(FeedbackActivity.class);
        type(feedback, R.id.et_content, "很好用");
        click(feedback, R.id.tv_commit);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, feedback.getString(R.string.feedback_success_content)));
        findText(dialog, feedback.getString(R.string.know)).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void screensFollowTheSystemLocale() {
        LoginActivity login = start(LoginActivity.class);
        String text = login.getString(R.string.agreement);
        assertEquals(text.substring(text.length() - 18), linked(login));

        RuntimeEnvironment.setQualifiers("zh-rCN");
        login = start(LoginActivity.class);
        assertEquals(login.getString(R.string.mivirel_agreement), linked(login));
    }

    // ---- helpers ----

    private static String linked(Activity login) {
        Spanned spanned = (Spanned) ((TextView) login.findViewById(R.id.tv_agreement)).getText();
        ClickableSpan span = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        return spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
    }

    private static String loadedUrl(WebViewActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** 点击工具栏菜单里的“保存” */
    private void save(Activity activity) {
        android.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_delete).getActionView().findViewById(R.id.tv_button).performClick();
        idle();
    }

    /** 把 from 的结果交回打开它的 to */
    private void returnResult(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    private UserModel login(String mobile) {
        JSONObject params = new JSONObject();
        params.put("mobile", mobile);
        params.put("password", "123456");
        return RequestFactory.getPrimaryService().login(RequestFactory.buildRequest(2, params)).toBlocking().first().getUserInfo();
    }
}
