/*
 * Shows an electricity meter device's screen. The DeviceStatusModel passed in the intent fills the
 * on/off status, this month's and today's energy figures, the title and the background color. Live
 * power readings arrive as TripleHolder events on RxBus and are filtered by the device's MAC.
 * Tapping the switch image asks ElectricPresenter to switch the device, and the presenter's
 * toggleSwitch callback flips the local "1"/"0" flag and redraws the status text. The toolbar
 * action opens the presenter's device action menu with the share flag.
 */
package com.mivirel.device.ui.home.ammeter;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.constants.SwitchStates;
import com.mivirel.device.contract.device.LockSettingContract;
import com.mivirel.device.data.TripleHolder;
import com.mivirel.device.lock.presenter.ElectricPresenter;
import com.mivirel.device.lock.contract.DeviceApiImpl;
import com.mivirel.device.models.DeviceStatusModel;

//电表
public class AmmeterActivity extends BaseDeviceActivity<ElectricPresenter, DeviceApiImpl>
        implements View.OnClickListener, LockSettingContract.LockSettingView {
    /**
     * Intent extra keys: MODEL_EXTRA carries the parcelable device model, and SHARE_EXTRA an int
     * (default 0) passed on to the device action menu.
     */
    public static final String MODEL_EXTRA = "model";
    public static final String SHARE_EXTRA = "share";
    @Bind(R.id.tv_status)
    TextView statusTv;

    //本月用电
    @Bind(R.id.tv_month)
    TextView monthTv;

    //今日用电
    @Bind(R.id.tv_today)
    TextView todayTv;

    //实时功率
    @Bind(R.id.tv_current_power)
    TextView currentPowerTv;

    private DeviceStatusModel model;
    private int share = 0;


    /**
     * Only events whose first value equals this device's MAC and whose second value is "power" are
     * shown; a holder whose third value is 12 gives "12 kwh>". It reads model, so model must be
     * set before an event is handled.
     */
    private void updatePowerText(TripleHolder holder) {
        if (holder.first.equals(model.getMac()) && holder.second.equals("power")) {
            currentPowerTv.setText(holder.third + " kwh>");
        }
    }

    private void subscribePowerUpdates() {
        // The subscription is registered with addSubscription, and events pass through
        // RxSchedulers' transformer before updatePowerText runs.
        addSubscription(RxBus.getInstance().toObservable(TripleHolder.class)
                .compose(RxSchedulers.getTransformer())
                .subscribe(new ApiSubscriber<TripleHolder>() {
                    @Override
                    public void onSuccess(TripleHolder tripleHolder) {
                        updatePowerText(tripleHolder);
                    }
                }));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ammeter;
    }

    @Override
    protected void initData() {
        subscribePowerUpdates();
        setClickListenersById(new int[]{R.id.img_switch});
        initToolbar();
        setToolbarBack();
        // The model is read after the RxBus subscription is made, and power events use it for the
        // MAC check.
        model = getIntent().getParcelableExtra(MODEL_EXTRA);
    }


    @Override
    protected void initView() {
        refreshStatus();
        // share is read only here, and is used when the toolbar action opens the device menu.
        share = getIntent().getIntExtra(SHARE_EXTRA, 0);
    }


    private void refreshStatus() {
        if (model != null) {
            updateSwitchStatus();
            setTitle(model.getName());
            // Only the first entry of the values list supplies the month and day figures; a null
            // or empty list leaves those texts as laid out.
            if (model.getValues() != null && model.getValues().size() > 0) {
                monthTv.setText(model.getValues().get(0).getEnergyMonth() + " kwh>");
                todayTv.setText(model.getValues().get(0).getEnergyDay() + " kwh>");
            }
            if (model.getConfig() != null) {
                setBackColor(model.getConfig().getColor());
            }
        }
    }

    @Override
    public void toggleSwitch() {
        if (model.getConfig() != null) {
            if ("1".equals(model.getConfig().getOnoff())) {
                model.getConfig().setOnoff("0");
            } else {
                model.getConfig().setOnoff("1");
            }
        }
        updateSwitchStatus();
    }

    private void updateSwitchStatus() {
        // A missing config or an empty onoff shows closed; only exactly "1" shows open.
        if (model.getConfig() == null || TextUtils.isEmpty(model.getConfig().getOnoff())) {
            statusTv.setText(getString(R.string.ammeter_status_close));
        } else {
            if (model.getConfig().getOnoff().equals("1")) {
                statusTv.setText(getString(R.string.ammeter_status_open));
            } else {
                statusTv.setText(getString(R.string.ammeter_status_close));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_switch:
                // The state sent is SWITCH_ON when the local flag is "1", and SWITCH_OFF
                // otherwise, including when config is missing.
                presenter.switchElectric(this, model.getDevCode(), model.getDevType(), model.getConfig() != null && "1".equals(model.getConfig().getOnoff()) ? SwitchStates.SWITCH_ON : SwitchStates.SWITCH_OFF);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The menu's delete item uses a custom action view; its inner text view is styled as a
        // white, size-26 button whose own click listener opens the device actions.
        TextView deleteTv = (TextView) menu.findItem(R.id.action_delete).getActionView().findViewById(R.id.tv_button);
        deleteTv.setTextColor(getResources().getColor(R.color.white));
        deleteTv.setTextSize(26);
        setViewText(deleteTv, "\ue6e5");
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeviceActions(AmmeterActivity.this, model, share);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
