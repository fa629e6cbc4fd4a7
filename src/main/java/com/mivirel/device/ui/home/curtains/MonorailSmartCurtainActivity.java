/*
 * Shows a rail-mounted curtain device. The intent's DeviceStatusModel, or a newer one delivered
 * through showDeviceStatus, sets a status string ("0" closed, "1" open, "2" paused) that drives
 * the curtain picture, the selected state of the open, close and pause buttons, and the status
 * text. Button taps send control commands through ModePresenter. The presenter's callbacks
 * openCurtain, closeCurtain and pauseCurtain play or stop a frame animation on the logo and update
 * the shared status field. Online state, title and background color come from the same model.
 */
package com.mivirel.device.ui.home.curtains;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.contract.device.DoorLockContract;
import com.mivirel.device.lock.presenter.ModePresenter;
import com.mivirel.device.lock.contract.SceneApi;
import com.mivirel.device.models.DeviceStatusModel;

//智能导轨窗帘
public class MonorailSmartCurtainActivity extends BaseDeviceActivity<ModePresenter, SceneApi>
        implements View.OnClickListener, DoorLockContract.DoorLockView {

    public static final String MODEL_EXTRA = "model";
    public static final String SHARE_EXTRA = "share";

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

    @Bind(R.id.img_pause)
    ImageView pauseImg;

    @Bind(R.id.ll_pause)
    LinearLayout pauseLL;

    @Bind(R.id.tv_open_curtain)
    TextView openCurtainTv;

    @Bind(R.id.tv_close_curtain)
    TextView closeCurtainTv;

    @Bind(R.id.tv_pause_curtain)
    TextView pauseCurtainTv;

    @Bind(R.id.img_logo)
    ImageView logoImg;

    /**
     * Replaced only by a non-null model passed to showDeviceStatus.
     */
    private DeviceStatusModel model;

    /**
     * The most recently started open or close animation, which pauseCurtain stops.
     */
    private AnimationDrawable animation;

    private int share = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_curtains;
    }


    @Override
    public void showDeviceStatus(DeviceStatusModel model) {
        if (model != null) {
            this.model = model;
        }
        refreshStatus();
    }


    @Override
    protected void initData() {
        setClickListenersById(new int[]{R.id.img_switch,
                R.id.img_open_curtain, R.id.img_close_curtain, R.id.img_pause, R.id.img_reserve});
        initToolbar();
        setToolbarBack();
        model = getIntent().getParcelableExtra(MODEL_EXTRA);
        share = getIntent().getIntExtra(SHARE_EXTRA, 0);
    }


    @Override
    protected void initView() {
        // refreshStatus dereferences model, so it runs only when the intent carried one.
        if (model != null) {
            refreshStatus();
        }
    }

    /**
     * Shared curtain state: it stays "" until a model with a non-null onoff is read, and
     * afterwards holds "0", "1" or "2". The command callbacks set it directly.
     */
    private String status = "";

    private void refreshStatus() {
        int curtainDrawable = R.mipmap.curtain_01;
        // A null config or onoff keeps the previous status rather than clearing it.
        if (model.getConfig() != null && model.getConfig().getOnoff() != null) {
            status = model.getConfig().getOnoff();
        }
        // Any value other than "0", "1" or "2", including the initial "", keeps the closed picture
        // curtain_01.
        switch (status) {
            case "0"://关闭
                curtainDrawable = R.mipmap.curtain_01;
                break;
            case "1"://开启
                curtainDrawable = R.mipmap.curtain_19;
                break;
            case "2"://暂停
                curtainDrawable = R.mipmap.curtain_10;
                break;
        }
        logoImg.setImageDrawable(getResources().getDrawable(curtainDrawable));

        pauseLL.setVisibility(View.VISIBLE);
        updateCurtainButtons(status);

        if (model != null) {
            updateStatusText();
            setTitle(model.getName());
            if (model.getConfig() != null) {
                setBackColor(model.getConfig().getColor());
            }
        }
    }

    //根据开关状态显示文本
    private void updateStatusText() {
        String statusText = null;
        // An empty status reads as closed, but a non-empty value outside "0" to "2" leaves
        // statusText null.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "0"://关闭
                    statusText = getString(R.string.curtain_status_close);
                    break;
                case "1"://开启
                    statusText = getString(R.string.curtain_status_open);
                    break;
                case "2"://暂停
                    statusText = getString(R.string.curtain_status_pause);
                    break;
            }
        } else {
            statusText = getString(R.string.curtain_status_close);
        }

        statusNameTv.setText(statusText);
        // Only an online value of exactly 1 counts as online; any other number shows the offline
        // icon and gray text.
        if (model.getOnline() == 1) {
            statusIconImg.setImageResource(R.mipmap.online);
            statusTv.setTextColor(getResources().getColor(R.color.white));
            statusTv.setText(getString(R.string.online));
        } else {
            statusIconImg.setImageResource(R.mipmap.offline);
            statusTv.setTextColor(getResources().getColor(R.color.gray_text));
            statusTv.setText(getString(R.string.offline));
        }
    }

    //初始化打开关闭暂停键
    private void updateCurtainButtons(String status) {
        // Exactly one of the three buttons is selected for "0", "1" or "2", and any other value
        // leaves all three unselected.
        if (status.equals("1")) {
            openCurtainImg.setSelected(true);
            openCurtainTv.setSelected(true);
        } else {
            openCurtainImg.setSelected(false);
            openCurtainTv.setSelected(false);
        }

        if (status.equals("2")) {
            pauseImg.setSelected(true);
            pauseCurtainTv.setSelected(true);
        } else {
            pauseImg.setSelected(false);
            pauseCurtainTv.setSelected(false);
        }

        if (status.equals("0")) {
            closeCurtainImg.setSelected(true);
            closeCurtainTv.setSelected(true);
        } else {
            closeCurtainImg.setSelected(false);
            closeCurtainTv.setSelected(false);
        }
    }

    @Override
    public void openCurtain() {
        // An open callback while already open does nothing; from paused ("2"), the half open
        // animation plays instead of the full one.
        if (!status.equals("1")) {
            if (status.equals("2")) {
                logoImg.setImageResource(R.drawable.curtain_open_half_animation);
            } else {
                logoImg.setImageResource(R.drawable.curtain_open_animation);
            }
            // The cast expects the set resource to be an animation drawable, and the drawable is
            // read back from the view so that it can be started and kept for pauseCurtain.
            animation = ((AnimationDrawable) logoImg.getDrawable());
            animation.start();
            status = "1";
            updateCurtainButtons(status);
        }
    }

    @Override
    public void closeCurtain() {
        // Mirrors openCurtain: when already closed nothing happens, and from paused the half close
        // animation plays.
        if (!status.equals("0")) {
            if (status.equals("2")) {
                logoImg.setImageResource(R.drawable.curtain_close_half_animation);
            } else {
                logoImg.setImageResource(R.drawable.curtain_close_animation);
            }
            animation = ((AnimationDrawable) logoImg.getDrawable());
            animation.start();
            status = "0";
            updateCurtainButtons(status);
        }

    }

    @Override
    public void pauseCurtain() {
        if (!status.equals("2")) {
            // Stops a running animation so the picture stays on its current frame; if no animation
            // was started yet, only the status and buttons change.
            if (animation != null) {
                if (animation.isRunning()) {
                    animation.stop();
                } else {
                    animation.run();
                }
            }
            status = "2";
            updateCurtainButtons(status);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The last argument of each command matches the status value for that state ("1" open,
            // "0" close, "2" pause), and the third is a separate command code (1, 3 and 2). status
            // is not changed here; that happens in openCurtain, closeCurtain and pauseCurtain.
            case R.id.img_open_curtain:
                presenter.controlDevice(this, model.getDevCode(), model.getDevType(), "1", "1");
                break;
            case R.id.img_close_curtain:
                presenter.controlDevice(this, model.getDevCode(), model.getDevType(), "3", "0");
                break;
            case R.id.img_pause:
                presenter.controlDevice(this, model.getDevCode(), model.getDevType(), "2", "2");
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The delete item's action-view text is restyled as a white size-26 button; tapping it
        // opens the presenter's device actions with the current model and share flag.
        TextView deleteTv = (TextView) menu.findItem(R.id.action_delete).getActionView().findViewById(R.id.tv_button);
        deleteTv.setTextColor(getResources().getColor(R.color.white));
        deleteTv.setTextSize(26);
        setViewText(deleteTv, "\ue6e5");
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeviceActions(MonorailSmartCurtainActivity.this, model, share);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
