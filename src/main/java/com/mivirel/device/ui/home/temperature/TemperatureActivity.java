/*
 * Shows a temperature and humidity sensor: online state, battery, current readings and a comfort
 * label built from those readings. initData registers the click ids and reads the model from the
 * intent, and initView then fills the icon glyphs and calls refreshStatus. refreshStatus stores
 * the parsed readings in fields that onClick later passes to the comfort detail screen. The two
 * "more" rows open the chart screen for either temperature or humidity.
 */
package com.mivirel.device.ui.home.temperature;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.base.helper.SexParser;
import com.mivirel.device.contract.device.AlarmContract;
import com.mivirel.device.lock.contract.PasswordApi;
import com.mivirel.device.lock.presenter.GatewayPresenter;
import com.mivirel.device.models.DeviceStatusModel;

/**
 * 温湿度详情
 */
public class TemperatureActivity extends BaseDeviceActivity<GatewayPresenter, PasswordApi> implements View.OnClickListener, AlarmContract.AlarmView {

    @Bind(R.id.img_status_icon)
    ImageView statusIconImg;
    @Bind(R.id.ll_back)
    LinearLayout backLl;
    @Bind(R.id.tv_status)
    TextView statusTv;
    @Bind(R.id.tv_battery_icon)
    TextView batteryIconTv;
    @Bind(R.id.tv_battery)
    TextView batteryTv;
    @Bind(R.id.tv_tem_icon)
    TextView temIconTv;
    @Bind(R.id.tv_tem)
    TextView temTv;
    @Bind(R.id.tv_tem_more)
    TextView temMoreTv;
    @Bind(R.id.tv_humidity_icon)
    TextView humidityIconTv;
    @Bind(R.id.tv_humidity)
    TextView humidityTv;
    @Bind(R.id.tv_humidity_more)
    TextView humidityMoreTv;
    @Bind(R.id.tv_tem_status)
    TextView temStatusTv;


    public static final String MODEL_KEY = "model";//设备model
    /**
     * Passed to the chart screen to choose which reading it plots.
     */
    public static final String TYPE_TEMPERATURE = "temperature";
    public static final String TYPE_HUMIDITY = "humidity";
    public static final String SHARE_KEY = "share";

    private DeviceStatusModel deviceModel;
    /**
     * Both stay 0 until refreshStatus finds a reading, so with no readings the detail screen is
     * opened with zeros.
     */
    private int temperatureValue = 0;
    private int humidityValue = 0;
    private int shareMode = 0;


    private void bindIconFonts() {
        setViewText(batteryIconTv, "\ue732");
        setViewText(temIconTv, "\ue63c");
        setViewText(humidityIconTv, "\ue614");
        setViewText(temMoreTv, "\ue690");
        setViewText(humidityMoreTv, "\ue690");


    }

    /**
     * Unlike the smoke screen, the battery is shown here without a percent sign. The readings come
     * only from the first values entry. The raw strings are shown with their units, and the
     * readings are also parsed into ints for the comfort label.
     */
    private void refreshStatus() {

        if (null != deviceModel) {
            setTitle(deviceModel.getName());

            if (deviceModel.getOnline() == 1) {
                statusIconImg.setImageResource(R.mipmap.online);
                statusTv.setTextColor(getResources().getColor(R.color.white));
                statusTv.setText(getString(R.string.online));
            } else {
                statusIconImg.setImageResource(R.mipmap.offline);
                statusTv.setTextColor(getResources().getColor(R.color.gray_text));
                statusTv.setText(getString(R.string.offline));
            }
            batteryTv.setText(deviceModel.getBattery() + "");

            String status = "";
            if (deviceModel.getValues() != null && deviceModel.getValues().size() > 0) {
                temTv.setText(deviceModel.getValues().get(0).getT() + "℃");
                humidityTv.setText(deviceModel.getValues().get(0).getH() + "%");

                temperatureValue = SexParser.toInt(deviceModel.getValues().get(0).getT());
                humidityValue = SexParser.toInt(deviceModel.getValues().get(0).getH());
                // A humidity label and a temperature label are chained. For example, humidity 25
                // and temperature 30 give the dry text followed by the hot text, while humidity 50
                // and temperature 22 leave the label empty, so it shows the comfortable text. The
                // bounds are strict, so 30 %, 80 %, 18 ℃ and 28 ℃ count as normal.
                if (humidityValue < 30) {
                    status = getString(R.string.dry);
                } else if (humidityValue > 80) {
                    status = getString(R.string.damp);
                }
                if (temperatureValue > 28) {
                    status += getString(R.string.hot);
                } else if (temperatureValue < 18) {
                    status += getString(R.string.cold);
                }
            }
            status = TextUtils.isEmpty(status) ? getString(R.string.comfortable) : status;
            // A space and a fixed suffix character follow the label, so it shows as a link to the
            // detail screen.
            temStatusTv.setText(status + " \uff1e");
            // Unlike the smoke screen, the config colour is passed on without an emptiness check.
            if (null != deviceModel.getConfig()) {
                setBackColor(deviceModel.getConfig().getColor());
            }
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature;
    }

    @Override
    protected void initData() {
        // onClick handles only these three ids; any other registered view would fall through the
        // switch with no effect.
        setClickListenersById(new int[]{R.id.tv_tem_status, R.id.ll_humidity_more, R.id.ll_temperature_more});
        initToolbar();
        setToolbarBack();
        deviceModel = getIntent().getParcelableExtra(MODEL_KEY);

    }

    @Override
    protected void initView() {

        bindIconFonts();
        refreshStatus();
        shareMode = getIntent().getIntExtra(SHARE_KEY, 0);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tem_status:
                Navigator.openTemperatureDetail(TemperatureActivity.this, temperatureValue, humidityValue);
                break;
            case R.id.ll_temperature_more:
                // Both chart rows dereference deviceModel, so they assume the intent carried a
                // model.
                Navigator.openTemperatureChart(this, deviceModel.getDevCode(), deviceModel.getDevType(), TYPE_TEMPERATURE);
                break;
            case R.id.ll_humidity_more:
                Navigator.openTemperatureChart(this, deviceModel.getDevCode(), deviceModel.getDevType(), TYPE_HUMIDITY);
                break;
        }
    }

    /**
     * Same toolbar action button as the smoke screen: the menu's delete item becomes an icon
     * button that opens the presenter's device actions for this model.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.message_menu, menu);
        View actionView = menu.findItem(R.id.action_delete).getActionView();
        TextView tvButton = (TextView) actionView.findViewById(R.id.tv_button);
        tvButton.setTextColor(getResources().getColor(R.color.white));
        tvButton.setTextSize(26);
        setViewText(tvButton, "\ue6e5");
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showDeviceActions(TemperatureActivity.this, deviceModel, shareMode);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

}
