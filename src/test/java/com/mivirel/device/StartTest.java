package com.mivirel.device;

import android.widget.ImageView;

import com.mivirel.device.ui.GuideActivity;
import com.mivirel.device.ui.LoginActivity;
import com.mivirel.device.ui.MainActivity;
import com.mivirel.device.ui.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends JobTest {

    @Test
    public void firstRunGoesThroughGuideToLogin() {
        SplashActivity splash = start(SplashActivity.class);
        assertNotNull(((ImageView) splash.findViewById(R.id.img_splash)).getDrawable());
        idleFor(1500);
        assertTrue(splash.isFinishing());
        GuideActivity guide = follow(splash, GuideActivity.class);
        assertEquals(SplashActivity.FROM_SPLASH, guide.getIntent().getStringExtra(GuideActivity.PAGE_TYPE_KEY));
        click(guide, R.id.btn_guide_enter);
        follow(guide, LoginActivity.class);
    }

    @Test
    public void savedLoginGoesToMain() {
        String token = signUp(newMobile(), "123456").getToken();
        App.token = null;
        SplashActivity splash = start(SplashActivity.class);
        idleFor(1500);
        follow(splash, MainActivity.class);
        assertEquals(token, App.token);
    }

    @Test
    public void noSavedLoginGoesToLogin() {
        signUp(newMobile(), "123456");
        Navigator.logout(App.getInstance());
        SplashActivity splash = start(SplashActivity.class);
        idleFor(1500);
        follow(splash, LoginActivity.class);
    }
}
