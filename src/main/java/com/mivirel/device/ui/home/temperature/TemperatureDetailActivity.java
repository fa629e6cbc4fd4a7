/*
 * Shows a temperature sensor's current temperature and humidity as text with a comfort word, and
 * places one cursor image over each scale image. initView measures the scale track width, which
 * initData then uses to turn each value into a left margin. setViewMargins applies the margin and
 * asks for a new layout.
 */
package com.mivirel.device.ui.home.temperature;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.helper.DimenUtils;
import com.mivirel.device.base.helper.ScreenUtils;

public class TemperatureDetailActivity extends BaseAppCompatActivity {

    public static final String TEMPERATURE_KEY = "temperature";
    public static final String HUMIDITY_KEY = "humidity";

    @Bind(R.id.img_tem_cursor)
    ImageView temCursorImg;
    @Bind(R.id.img_humidity_cursor)
    ImageView humidityCursorImg;
    @Bind(R.id.tv_tem_icon)
    TextView temIconTv;
    @Bind(R.id.tv_tem)
    TextView temTv;
    @Bind(R.id.tv_humidity_icon)
    TextView humidityIconTv;
    @Bind(R.id.tv_humidity)
    TextView humidityTv;
    @Bind(R.id.img_temperature)
    ImageView temperatureImg;

    private int temperatureValue;
    private int humidityValue;

    /**
     * Track width in pixels: the temperature image's width minus 10dp. It stays 0 until initView
     * runs, and initData divides it into cursor positions.
     */
    private int trackWidth = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature_detail;
    }

    /**
     * Sets up the toolbar and measures trackWidth, which initData reads for both cursors.
     */
    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();

        // temperature width
        trackWidth = DimenUtils.getViewWidth(temperatureImg, false) - DimenUtils.dpToPx(this, 10);

    }

    @Override
    protected void initData() {
        setActionTitle(R.string.temperature_sensor);
        setIcons();

        temperatureValue = getIntent().getIntExtra(TEMPERATURE_KEY, 0);
        humidityValue = getIntent().getIntExtra(HUMIDITY_KEY, 0);

        String humidityStr = getString(R.string.comfortable);
        // Humidity below 30 is dry and above 80 is damp; 30 to 80 inclusive counts as comfortable.
        if (humidityValue < 30) {
            humidityStr = getString(R.string.dry);
        } else if (humidityValue > 80) {
            humidityStr = getString(R.string.damp);
        }
        String v = humidityValue + "%";
        v = v + " " + humidityStr;
        humidityTv.setText(v);

        String temStr = getString(R.string.comfortable);
        // Temperature above 28 is hot and below 18 is cold; 18 to 28 inclusive counts as
        // comfortable.
        if (temperatureValue > 28) {
            temStr = getString(R.string.hot);
        } else if (temperatureValue < 18) {
            temStr = getString(R.string.cold);
        }
        v = temperatureValue + "℃";
        v = v + " " + temStr;
        temTv.setText(v);

        // temperature icon margin
        int maxRight = (ScreenUtils.getScreenWidth(this) - trackWidth) / 2;
        // The track is split into 12 units: -20 to 0 takes 2 units, 0 to 40 takes 8 and 40 to 60
        // takes 2. maxRight is the gap from the screen edge to the centred track, and values
        // outside -20 to 59 keep temLeft at 0.
        int temLeft = 0;
        int unitWidth = trackWidth / 12;
        // With trackWidth 600 and screen width 720, unitWidth is 50 and maxRight is 60. Then -10
        // gives 5 * 10 + 60 = 110, and 20 gives 10 * 20 + 160 = 360. Integer division truncates
        // step sizes, for example unitWidth 47 gives 94 / 20 = 4.
        if (temperatureValue >= -20 && temperatureValue < 0) {
            temLeft = unitWidth * 2 / 20 * (temperatureValue + 20) + maxRight;
        } else if (temperatureValue >= 0 && temperatureValue < 40) {
            temLeft = unitWidth * 8 / 40 * temperatureValue + (unitWidth * 2 + maxRight);
        } else if (temperatureValue >= 40 && temperatureValue < 60) {
            temLeft = unitWidth * 2 / 20 * (temperatureValue - 40) + (unitWidth * 10 + maxRight);
        }

        ViewGroup.MarginLayoutParams temParams = (ViewGroup.MarginLayoutParams) temCursorImg.getLayoutParams();
        setViewMargins(temCursorImg, temLeft, temParams.topMargin, temParams.rightMargin, temParams.bottomMargin);

        int humiLeft;
        // Humidity maps linearly over the whole track, plus the edge gap and half of the 10dp
        // trimmed from the track. For example, 45% of a 600px track is 270, plus 60, plus 5dp in
        // pixels.
        humiLeft = trackWidth * humidityValue / 100;
        humiLeft += maxRight;
        humiLeft += DimenUtils.dpToPx(this, 10) / 2;
        ViewGroup.MarginLayoutParams humiParams = (ViewGroup.MarginLayoutParams) humidityCursorImg.getLayoutParams();
        setViewMargins(humidityCursorImg, humiLeft, humiParams.topMargin, humiParams.rightMargin, humiParams.bottomMargin);
    }

    private void setIcons() {
        setIconText(temIconTv, "\ue63c");
        setIconText(humidityIconTv, "\ue614");
    }


    /**
     * Changes margins only when the view's layout params are margin params, and does nothing
     * otherwise. requestLayout makes the new margins take effect.
     */
    public static void setViewMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            view.requestLayout();
        }
    }
}
