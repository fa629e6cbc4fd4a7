/*
 * Shows one lamp device from the DeviceStatusModel passed in the intent and sends user actions to
 * LightPresenter. The brightness bar sends a level only on release, the switch image asks for an
 * on/off toggle, and the toolbar button opens device actions with the share flag. Picking a colour
 * only tints the lamp background on screen. When the presenter reports a new online state through
 * showOnOff, the shared model is updated and refreshStatus redraws everything. initData must fill
 * deviceStatus before any refresh, click or menu handler runs, because each one dereferences it.
 */
package com.mivirel.device.ui.home.lamp;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.contract.device.DeviceSyncContract;
import com.mivirel.device.lock.contract.DeviceShareApi;
import com.mivirel.device.lock.presenter.LightPresenter;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.widget.seekBar.ColorPickerSeekBar;

/**
 * 功能说明：灯设备.
 */

public class LampActivity extends BaseDeviceActivity<LightPresenter, DeviceShareApi> implements View.OnClickListener, DeviceSyncContract.DeviceSyncView {
    /**
     * Intent extra key for the Parcelable DeviceStatusModel read in initData.
     */
    public static final String EXTRA_MODEL = "model";
    /**
     * Intent extra key for the int share flag.
     */
    public static final String EXTRA_SHARE = "share";
    @Bind(R.id.ll_lamp_back)
    LinearLayout lampBackLL;

    @Bind(R.id.seek_bar)
    SeekBar mSeekBar;
    @Bind(R.id.tv_current_light)
    TextView currentLightTv;
    @Bind(R.id.seek_bar_color)
    ColorPickerSeekBar mColorSelectBar;
    @Bind(R.id.ll_back)
    LinearLayout backLL;
    @Bind(R.id.ll_color_and_light)
    LinearLayout colorAndLightLL;
    @Bind(R.id.tv_light_icon)
    TextView lightIconTv;
    @Bind(R.id.tv_light_number)
    TextView lightNumberTv;


    @Bind(R.id.tv_status)
    TextView statusTv;
    @Bind(R.id.img_status_icon)
    ImageView statusIconImg;
    private DeviceStatusModel deviceStatus;
    /**
     * Defaults to 0 when the extra is missing; it is only passed on to showDeviceActions.
     */
    private int shareFlag = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lamp;
    }

    @Override
    public void showOnOff(int isOnline) {
        // Writes into the same model that onClick reads, so the next switch tap sends the updated
        // online value.
        deviceStatus.setOnline(isOnline);
        refreshStatus();
    }

    @Override
    protected void initView() {
        setClickListenersById(new int[]{R.id.img_switch});
        initToolbar();
        setToolbarBack();
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the label on every step; the device is only told on release, in
                // onStopTrackingTouch.
                currentLightTv.setText("设定亮度：" + progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is sent as a string, such as "40", with an empty last argument. The
                // level label is set right away, without waiting for a reply.
                presenter.setLight(deviceStatus.getDevType(), deviceStatus.getDevCode(), String.valueOf(seekBar.getProgress()), "");
                lightNumberTv.setText(seekBar.getProgress() + "%");

            }
        });
        // Colour changes go only to tintBackground; nothing is sent to the presenter here.
        mColorSelectBar.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int rgb, boolean fromUser) {
                tintBackground(rgb);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        setViewText(lightIconTv, "\ue620");
    }

    private void tintBackground(int rgb) {
        // Requires lampBackLL's background to be a GradientDrawable, otherwise the cast throws
        // ClassCastException.
        GradientDrawable background = (GradientDrawable) lampBackLL.getBackground();
        background.setColor(rgb);
        // Removes any filter on the drawable so the colour just set is what shows.
        background.clearColorFilter();
    }

    @Override
    protected void initData() {
        deviceStatus = getIntent().getParcelableExtra(EXTRA_MODEL);
        shareFlag = getIntent().getIntExtra(EXTRA_SHARE, 0);
        refreshStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_switch:
                // The current online value is passed so the presenter can decide what the toggle
                // sends.
                presenter.switchOnOff(this, deviceStatus.getDevCode(), deviceStatus.getDevType(), deviceStatus.getOnline());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The action view's text view is restyled as a white, 26-size icon, and its click opens
        // the device action sheet.
        MenuItem item = menu.findItem(R.id.action_delete);
        View actionView = item.getActionView();
        TextView ivButton = (TextView) actionView.findViewById(R.id.tv_button);
        ivButton.setTextColor(getResources().getColor(R.color.white));
        ivButton.setTextSize(26);
        setViewText(ivButton, "\ue6e5");
        ivButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeviceActions(LampActivity.this, deviceStatus, shareFlag);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void refreshStatus() {
        // A missing config is replaced by one with onoff "0" and colour "fc6e51", so the checks
        // below and later redraws always find a config.
        if (deviceStatus.getConfig() == null) {
            DeviceStatusModel.ConfigBean config = new DeviceStatusModel.ConfigBean();
            config.setOnoff("0");
            config.setColor("fc6e51");
            deviceStatus.setConfig(config);
        }
        if (deviceStatus.getConfig() != null && !TextUtils.isEmpty(deviceStatus.getConfig().getLevel())) {
            // A level of "60" shows as "60%"; an empty or missing level clears the label.
            lightNumberTv.setText(deviceStatus.getConfig().getLevel() + "%");
        } else {
            lightNumberTv.setText("");
        }
        // Only 1 counts as online; any other value greys both backgrounds and hides the colour and
        // brightness controls.
        if (deviceStatus.getOnline() == 1) {
            if (deviceStatus.getConfig() != null) {
                if (!TextUtils.isEmpty(deviceStatus.getConfig().getColor())) {
                    // The stored colour has no leading "#", so one is added. Color.parseColor
                    // throws IllegalArgumentException on a value it cannot parse.
                    backLL.setBackgroundColor(Color.parseColor("#" + deviceStatus.getConfig().getColor()));
                }
            }
            colorAndLightLL.setVisibility(View.VISIBLE);
        } else {
            backLL.setBackgroundColor(getResources().getColor(R.color.gray));
            tintBackground(getResources().getColor(R.color.gray));
            colorAndLightLL.setVisibility(View.GONE);
        }
        if (deviceStatus != null) {
            // The title and the online or offline icon and text are redrawn on every refresh,
            // including each showOnOff callback.
            setTitle(deviceStatus.getName());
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
    }

}
