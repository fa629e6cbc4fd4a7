/*
 * Shows and drives a two-part motorised device, a screens part and a curtain part, whose states
 * are the strings "0", "1" and "2" (shown as close, open and pause). Device data comes from the
 * intent in initData or from showDeviceStatus. refreshStatus then copies both states out of the
 * config and repaints the logo, the open/close button selection, the status texts, the title and
 * the back colour. A press in onClick chooses a command value from the cached state and sends it
 * through presenter.controlDevice, remembering the direction in lastAction. showCurtainStatus and
 * showScreensStatus then play an open or close animation chosen by that direction and store the
 * new state.
 */
package com.mivirel.device.ui.home.curtains;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.contract.device.GatewayContract;
import com.mivirel.device.lock.contract.AlarmApi;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.lock.presenter.CurtainPresenter;

import java.util.List;

public class MotorIntelligentCurtainActivity extends BaseDeviceActivity<CurtainPresenter, AlarmApi>
        implements View.OnClickListener, GatewayContract.GatewayView {
    /**
     * Intent keys: EXTRA_MODEL carries the parcelable DeviceStatusModel read in initData, and
     * EXTRA_SHARE an int read in initView and handed to showDeviceActions.
     */
    public static final String EXTRA_MODEL = "model";
    public static final String EXTRA_SHARE = "share";
    @Bind(R.id.tv_status)
    TextView statusTv;
    @Bind(R.id.tv_status_name)
    TextView statusNameTv;
    @Bind(R.id.img_status_icon)
    ImageView statusIconImg;
    @Bind(R.id.img_open_curtain)
    ImageView openCurtainImg;
    @Bind(R.id.img_close_curtain)
    ImageView closeCurtainImg;

    @Bind(R.id.img_open_screens)
    ImageView openScreensImg;
    @Bind(R.id.img_close_screens)
    ImageView closeScreensImg;
    @Bind(R.id.tv_open_screens)
    TextView openScreensTv;
    @Bind(R.id.tv_close_screens)
    TextView closeScreensTv;
    @Bind(R.id.tv_open_curtain)
    TextView openCurtainsTv;
    @Bind(R.id.tv_close_curtain)
    TextView closeCurtainsTv;

    @Bind(R.id.img_logo)
    ImageView logoImg;
    /**
     * Last known device; replaced in showDeviceStatus only by a non-null model, so a null update
     * repaints the previous data.
     */
    private DeviceStatusModel deviceStatus;
    /**
     * The frame animation currently on logoImg, started by the two status callbacks.
     */
    private AnimationDrawable aniDraws;


    /**
     * Stays 0 when the intent has no EXTRA_SHARE.
     */
    private int shareFlag = 0;
    /**
     * Both parts start as "0", so until data arrives onClick treats them as closed: a first press
     * on open sends "1", a first press on close sends "2".
     */
    private String curtainStatus = "0";
    private String screensStatus = "0";

    /**
     * Set to "1" or "0" only when a press sends a start command, never on a pause, so a pause
     * reuses the previous direction's animation; while still "" the close animation is used.
     */
    private String lastAction = "";

    /**
     * "0" selects only the close button, "1" only the open button, "2" neither; any other value
     * leaves both selections unchanged.
     */
    private void updateScreensState(String value) {
        switch (value) {
            case "0":
                openScreensImg.setSelected(false);
                closeScreensImg.setSelected(true);
                break;
            case "1":
                openScreensImg.setSelected(true);
                closeScreensImg.setSelected(false);
                break;
            case "2":
                openScreensImg.setSelected(false);
                closeScreensImg.setSelected(false);
                break;
            default:
                break;
        }
    }


    /**
     * The list must hold exactly two entries, otherwise both cached states keep their previous
     * values and are repainted as they are.
     */
    private void refreshStatus() {

        // onoffs holds the screens state first and the curtain state second
        if (deviceStatus.getConfig() != null && deviceStatus.getConfig().getOnoffs() != null) {
            List<String> values = deviceStatus.getConfig().getOnoffs();
            if (values.size() == 2) {
                screensStatus = values.get(0);
                curtainStatus = values.get(1);
            }
        }
        // The logo shows curtain_19 only for curtain "1"; "0", "2" and any other value show
        // curtain_01, replacing any animation drawable left on logoImg.
        int resId = R.mipmap.curtain_01;
        switch (curtainStatus) {
            case "1":
                resId = R.mipmap.curtain_19;
                break;
            case "0":
                resId = R.mipmap.curtain_01;
                break;
            default:
                resId = R.mipmap.curtain_01;
                break;
        }
        logoImg.setImageDrawable(getResources().getDrawable(resId));

        // The screens state affects only its buttons; the logo and status text follow the curtain
        // alone.
        updateScreensState(screensStatus);
        updateCurtainState(curtainStatus);

        if (deviceStatus != null) {
            updateStatusText();
            setTitle(deviceStatus.getName());
            if (deviceStatus.getConfig() != null) {
                setBackColor(deviceStatus.getConfig().getColor());
            }
        }
    }


    /**
     * Same selection rules as updateScreensState, applied to the curtain buttons.
     */
    private void updateCurtainState(String value) {
        switch (value) {
            case "0":
                openCurtainImg.setSelected(false);
                closeCurtainImg.setSelected(true);
                break;
            case "1":
                openCurtainImg.setSelected(true);
                closeCurtainImg.setSelected(false);
                break;
            case "2":
                openCurtainImg.setSelected(false);
                closeCurtainImg.setSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * Example: curtain "2" gives the pause string, an empty state gives the close string, and an
     * unknown value leaves results null, which is then passed to setText.
     */
    private void updateStatusText() {
        String results = null;
        if (!TextUtils.isEmpty(curtainStatus)) {
            switch (curtainStatus) {
                case "1":
                    results = getString(R.string.curtain_status_open);
                    break;
                case "0":
                    results = getString(R.string.curtain_status_close);
                    break;
                case "2":
                    results = getString(R.string.curtain_status_pause);
                    break;
                default:
                    break;
            }
        } else {
            results = getString(R.string.curtain_status_close);
        }
        statusNameTv.setText(results);
        // 判断在线离线
        if (deviceStatus.getOnline() == 1) {
            statusIconImg.setImageResource(R.mipmap.online);
            statusTv.setTextColor(getResources().getColor(R.color.white));
            statusTv.setText(getString(R.string.online));
        } else {
            statusIconImg.setImageResource(R.mipmap.offline);
            statusTv.setTextColor(getResources().getColor(R.color.gray_text));
            statusTv.setText(getString(R.string.offline));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_curtain;
    }

    @Override
    public void showDeviceStatus(final DeviceStatusModel deviceStatusModel) {
        if (deviceStatusModel != null) {
            deviceStatus = deviceStatusModel;
        }
        refreshStatus();
    }

    /**
     * Only the logo and the curtain buttons change here; the logo keeps this animation until the
     * next refreshStatus sets a still image. The cast requires the animation resource to be an
     * AnimationDrawable.
     */
    @Override
    public void showCurtainStatus(String status) {
        if (lastAction.equals("1")) {
            logoImg.setImageResource(R.drawable.curtain_open_animation);
        } else {
            logoImg.setImageResource(R.drawable.curtain_close_animation);
        }
        aniDraws = (AnimationDrawable) logoImg.getDrawable();
        aniDraws.start();
        curtainStatus = status;
        updateCurtainState(curtainStatus);
    }

    @Override
    protected void initView() {
        // Registers this activity for the listed views, so their presses arrive in onClick below.
        setClickListenersById(new int[]{R.id.img_switch, R.id.img_open_curtain, R.id.img_close_curtain
                , R.id.img_open_screens, R.id.img_close_screens});
        initToolbar();
        setToolbarBack();
        shareFlag = getIntent().getIntExtra(EXTRA_SHARE, 0);
    }

    @Override
    protected void initData() {
        // Without a model nothing is repainted and the layout's own defaults stay on screen.
        deviceStatus = getIntent().getParcelableExtra(EXTRA_MODEL);
        if (deviceStatus != null) {
            refreshStatus();
        }

    }

    /**
     * Mirrors showCurtainStatus for the screens part and uses the same logo animations, picked by
     * the same shared lastAction.
     */
    @Override
    public void showScreensStatus(String status) {
        if (lastAction.equals("1")) {
            logoImg.setImageResource(R.drawable.curtain_open_animation);
        } else {
            logoImg.setImageResource(R.drawable.curtain_close_animation);
        }
        aniDraws = (AnimationDrawable) logoImg.getDrawable();
        aniDraws.start();
        screensStatus = status;
        updateScreensState(screensStatus);
    }

    /**
     * type "1" addresses the screens and "2" the curtain. Example: with the curtain at "1",
     * pressing open sends "2" and keeps lastAction; pressing close then sends "0" and sets
     * lastAction "0". The cached state is not changed here, only by the status callbacks or
     * refreshStatus.
     */
    @Override
    public void onClick(View v) {
        String type;
        String value;
        // A press starts moving a paused or opposite-ended part, otherwise it pauses it
        switch (v.getId()) {
            case R.id.img_open_screens:
                type = "1";
                if (screensStatus.equals("2")
                        || screensStatus.equals("0")) {
                    value = "1";
                    lastAction = "1";
                } else {
                    value = "2";
                }
                presenter.controlDevice(this, deviceStatus.getDevCode(), deviceStatus.getDevType(), type, value);
                break;

            case R.id.img_close_screens:
                type = "1";
                if (screensStatus.equals("2")
                        || screensStatus.equals("1")) {
                    value = "0";
                    lastAction = "0";
                } else {
                    value = "2";
                }
                presenter.controlDevice(this, deviceStatus.getDevCode(), deviceStatus.getDevType(), type, value);
                break;

            case R.id.img_open_curtain:
                type = "2";
                if (curtainStatus.equals("2")
                        || curtainStatus.equals("0")) {
                    value = "1";
                    lastAction = "1";
                } else {
                    value = "2";

                }
                presenter.controlDevice(this, deviceStatus.getDevCode(), deviceStatus.getDevType(), type, value);
                break;

            case R.id.img_close_curtain:
                type = "2";
                if (curtainStatus.equals("2")
                        || curtainStatus.equals("1")) {
                    value = "0";
                    lastAction = "0";
                } else {
                    value = "2";

                }
                presenter.controlDevice(this, deviceStatus.getDevCode(), deviceStatus.getDevType(), type, value);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The action_delete item's action view is a text button filled with a single character at
        // size 26. Tapping it hands the current model and shareFlag to
        // presenter.showDeviceActions.
        View v = menu.findItem(R.id.action_delete).getActionView();
        TextView tv_button = (TextView) v.findViewById(R.id.tv_button);
        tv_button.setTextColor(getResources().getColor(R.color.white));
        tv_button.setTextSize(26);
        setViewText(tv_button, "\ue6e5");
        tv_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        presenter.showDeviceActions(MotorIntelligentCurtainActivity.this, deviceStatus, shareFlag);
                    }
                }
        );
        return super.onCreateOptionsMenu(menu);
    }
}
