/*
 * Waiting screen shown while a device is being added and paired. initData reads a type code string
 * from EXTRA_TYPE and picks the visible layout, the notice text, the device image and the looping
 * animations for that code. Codes it does not list fall into a default branch that looks the same
 * as code "1211". subscribeEvents, called from initView, closes the screen as soon as an
 * EmptyHolder or a TokenHolder event is posted on RxBus. Both subscriptions are handed to
 * addSubscription.
 */
package com.mivirel.device.ui.home.device;

import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.data.EmptyHolder;
import com.mivirel.device.data.TokenHolder;
import com.mivirel.device.widget.GifView;

public class ConnectDeviceActivity extends BaseAppCompatActivity {
    /**
     * EXTRA_TYPE must be present, because initData switches on its value and a switch on a null
     * String throws NullPointerException.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_DATA = "data";

    @Bind(R.id.gif_view_touch)
    GifView mTouchGifView;
    @Bind(R.id.tv_notice)
    TextView noticeTv;
    @Bind(R.id.img_device)
    ImageView deviceImg;
    @Bind(R.id.img_loading)
    ImageView loadingImg;

    @Bind(R.id.img_hand)
    ImageView handImg;
    @Bind(R.id.img_red)
    ImageView redImg;
    @Bind(R.id.img_menci)
    ImageView menciImg;
    @Bind(R.id.img_wenshidu)
    ImageView wenshiduImg;
    @Bind(R.id.rl_magnetometer)
    RelativeLayout magnetometerRl;
    @Bind(R.id.ll_loading)
    LinearLayout loadingLL;


    @Bind(R.id.rl_sensor)
    RelativeLayout sensorRl;
    @Bind(R.id.img_pir_lid)
    ImageView pirLidImg;
    @Bind(R.id.img_pir_red)
    ImageView pirRedImg;
    @Bind(R.id.img_pir_hand)
    ImageView pirHandImg;

    @Bind(R.id.ll_notice)
    LinearLayout noticeLL;
    @Bind(R.id.tv_step_one)
    TextView stepOneTv;
    @Bind(R.id.tv_step_two)
    TextView stepTwoTv;
    @Bind(R.id.tv_step_three)
    TextView stepThreeTv;


    /**
     * Type code read from the intent in initData.
     */
    private String deviceType;


    /**
     * Loading animation taken from loadingImg, started only when a device image is chosen.
     */
    private AnimationDrawable aniDraws;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_device;
    }

    /**
     * Either event ends the screen; the payload of the event is ignored. The stream goes through
     * the RxSchedulers transformer before onSuccess is called.
     */
    private void subscribeEvents() {
        addSubscription(RxBus.getInstance().toObservable(EmptyHolder.class).compose(RxSchedulers.<EmptyHolder>getTransformer())
                .subscribe(new ApiSubscriber<EmptyHolder>() {
                    @Override
                    public void onSuccess(final EmptyHolder emptyHolder) {
                        finish();
                    }
                }));

        addSubscription(RxBus.getInstance().toObservable(TokenHolder.class).compose(RxSchedulers.<TokenHolder>getTransformer())
                .subscribe(new ApiSubscriber<TokenHolder>() {
                    @Override
                    public void onSuccess(final TokenHolder tokenHolder) {
                        finish();
                    }
                }));
    }

    /**
     * The lid moves between its window coordinates and a point 30 px right and 30 px up, and the
     * hand moves 40 px left. These numbers are given as TranslateAnimation deltas. Each animation
     * takes 2 s per leg, and repeat count -1 with REVERSE swings it back and forth with no end.
     * The hand image is made visible before its animation starts.
     */
    private void startPirAnimation() {
        int[] location = new int[2];
        pirLidImg.getLocationInWindow(location);
        int fromXDelta = location[0];
        int toXDelta = fromXDelta + 30;
        int fromYDelta = location[1];
        int toYDelta = fromYDelta - 30;
        Animation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        pirLidImg.startAnimation(translateAnimation);

        pirHandImg.setVisibility(View.VISIBLE);
        location = new int[2];
        pirHandImg.getLocationInWindow(location);
        fromXDelta = location[0];
        toXDelta = fromXDelta - 40;
        fromYDelta = location[1];
        toYDelta = fromYDelta + 0;
        translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        pirHandImg.startAnimation(translateAnimation);
    }

    /**
     * Fades pirRedImg from 0.1 to full opacity in 1 s and back again, so one full pulse takes 2 s
     * and repeats with no end.
     */
    private void startRedAnimation() {
        float fromAlpha = 0.1f;
        float toAlpha = 1f;
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        pirRedImg.startAnimation(alphaAnimation);
    }


    @Override
    protected void initView() {
        subscribeEvents();
        initToolbar();
        setToolbarNavigation();

    }

    /**
     * Shows wenshiduImg in place of menciImg; showMenciLayout does the reverse. Both start the
     * same hand and red-light animations.
     */
    private void showMagnetometerLayout() {
        magnetometerRl.setVisibility(View.VISIBLE);
        menciImg.setVisibility(View.GONE);
        wenshiduImg.setVisibility(View.VISIBLE);
        startHandAnimation();
    }

    private void showMenciLayout() {
        magnetometerRl.setVisibility(View.VISIBLE);
        menciImg.setVisibility(View.VISIBLE);
        wenshiduImg.setVisibility(View.GONE);
        startHandAnimation();
    }

    /**
     * The hand moves 15 px left and 15 px down in 2 s and back, measured from its window
     * coordinates like startPirAnimation. The red light gets the same 2 s pulse as
     * startRedAnimation.
     */
    private void startHandAnimation() {
        int[] location = new int[2];
        handImg.getLocationInWindow(location);
        int fromXDelta = location[0];
        int toXDelta = fromXDelta - 15;
        int fromYDelta = location[1];
        int toYDelta = fromYDelta + 15;
        Animation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        handImg.startAnimation(translateAnimation);
        float fromAlpha = 0.1f;
        float toAlpha = 1f;
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        redImg.startAnimation(alphaAnimation);
    }


    @Override
    protected void initData() {
        // Every optional layout is hidden first, so each case below only has to turn on its own
        // views.
        mTouchGifView.setVisibility(View.GONE);
        magnetometerRl.setVisibility(View.GONE);
        sensorRl.setVisibility(View.GONE);
        loadingLL.setVisibility(View.GONE);
        setActionTitle(R.string.add_device);
        deviceType = getIntent().getStringExtra(EXTRA_TYPE);
        // deviceRes 0 means no device image and no loading animation; only the touch codes keep
        // both defaults.
        int noticeRes = R.string.please_touch;
        int deviceRes = 0;
        switch (deviceType) {
            case "1203":
            case "1203C":
                loadingLL.setVisibility(View.GONE);
                mTouchGifView.setVisibility(View.VISIBLE);
                mTouchGifView.setGifResource(R.raw.wait_connect);
                noticeRes = R.string.please_touch;
                break;
            // Sensor layout with its own lid, hand and red-light animations, in place of the
            // magnetometer layout.
            case "1209":
                loadingLL.setVisibility(View.VISIBLE);
                sensorRl.setVisibility(View.VISIBLE);
                deviceRes = R.mipmap.loading_pir;
                startPirAnimation();
                startRedAnimation();
                noticeRes = R.string.please_reset_red;
                break;
            case "1208":
                magnetometerRl.setVisibility(View.VISIBLE);
                loadingLL.setVisibility(View.VISIBLE);
                deviceRes = R.mipmap.loading_menci;
                showMenciLayout();
                noticeRes = R.string.please_reset_red;
                break;
            // Codes "1211", "1220", "1213", "1210" and "1218" share the layout with wenshiduImg
            // and differ only in the device image.
            case "1211":
                magnetometerRl.setVisibility(View.VISIBLE);
                loadingLL.setVisibility(View.VISIBLE);
                showMagnetometerLayout();
                deviceRes = R.mipmap.loading_temperature;
                noticeRes = R.string.please_reset_red;
                break;
            case "1220":
                magnetometerRl.setVisibility(View.VISIBLE);
                loadingLL.setVisibility(View.VISIBLE);
                showMagnetometerLayout();
                deviceRes = R.mipmap.loading_smoke_sensor;
                noticeRes = R.string.please_reset_red;
                break;
            case "1213":
                magnetometerRl.setVisibility(View.VISIBLE);
                loadingLL.setVisibility(View.VISIBLE);
                showMagnetometerLayout();
                deviceRes = R.mipmap.loading_lamp;
                noticeRes = R.string.please_reset_red;
                break;
            case "1210":
                magnetometerRl.setVisibility(View.VISIBLE);
                loadingLL.setVisibility(View.VISIBLE);
                showMagnetometerLayout();
                deviceRes = R.mipmap.loading_louye;
                noticeRes = R.string.please_reset_red;
                break;
            case "1218":
                magnetometerRl.setVisibility(View.VISIBLE);
                loadingLL.setVisibility(View.VISIBLE);
                showMagnetometerLayout();
                deviceRes = R.mipmap.loading_plug;
                noticeRes = R.string.please_reset_red;
                break;
            // These three codes replace the single notice with three step lines, each a bold
            // heading followed by its content through Html.fromHtml. noticeTv is hidden but still
            // receives the step_one text below.
            case "1228":
            case "1229":
            case "1230":
                noticeTv.setVisibility(View.GONE);
                noticeLL.setVisibility(View.VISIBLE);
                stepOneTv.setText(Html.fromHtml("<font color='black' size='14'><strong>" + getString(R.string.step_one) + "</strong></font>" + "<font color='#333333' size='12'>" + getString(R.string.step_one_content) + "</font>"));
                stepTwoTv.setText(Html.fromHtml("<font color='black' size='14'><strong>" + getString(R.string.step_two) + "</strong></font>" + "<font color='#333333' size='12'>" + getString(R.string.step_two_content) + "</font>"));
                stepThreeTv.setText(Html.fromHtml("<font color='black' size='14'><strong>" + getString(R.string.step_three) + "</strong></font>" + "<font color='#333333' size='12'>" + getString(R.string.step_three_content) + "</font>"));
                magnetometerRl.setVisibility(View.VISIBLE);
                loadingLL.setVisibility(View.VISIBLE);
                deviceRes = R.mipmap.loading_one_key_switch;
                noticeRes = R.string.step_one;
                break;
            // magnetometerRl is hidden here but made visible again by showMagnetometerLayout. An
            // unknown code therefore ends with the same views, image and notice as "1211".
            default:
                magnetometerRl.setVisibility(View.GONE);
                loadingLL.setVisibility(View.VISIBLE);
                showMagnetometerLayout();
                deviceRes = R.mipmap.loading_temperature;
                noticeRes = R.string.please_reset_red;
                break;
        }
        noticeTv.setText(getResources().getString(noticeRes));
        // The cast requires loadingImg's layout drawable to be an AnimationDrawable.
        if (deviceRes != 0) {
            deviceImg.setImageDrawable(getResources().getDrawable(deviceRes));
            aniDraws = (AnimationDrawable) loadingImg.getDrawable();
            aniDraws.start();
        }
    }
}
