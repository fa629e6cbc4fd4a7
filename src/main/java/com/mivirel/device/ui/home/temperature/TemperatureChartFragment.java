/*
 * Shows a line chart of one device's temperature or humidity history for a day, week or month.
 * initData reads the chart type, device identifiers and reading kind from the fragment arguments,
 * sets the axis units and label, styles the Y axis, and starts requestRecords. When the records
 * response succeeds, drawChart turns each record into a point and hands the single line to the
 * chart. The axis-unit fields are written in initData and read later by setupYAxis and drawChart,
 * so they must be set before either runs.
 */
package com.mivirel.device.ui.home.temperature;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.helper.DateFormatUtils;
import com.mivirel.device.base.helper.DimenUtils;
import com.mivirel.device.base.helper.SexParser;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.constants.ChartTypes;
import com.mivirel.device.models.RecordItemModel;
import com.mivirel.device.models.RecordsModel;
import com.linheimx.app.library.a.b_2;
import com.linheimx.app.library.c.a_2;
import com.linheimx.app.library.c.c;
import com.linheimx.app.library.charts.LineChart;
import com.linheimx.app.library.f.d;
import com.linheimx.app.library.f.e;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TemperatureChartFragment extends BaseFragment {

    /**
     * Values compared against the tem_type argument; any other value falls through to the humidity
     * branches in drawChart.
     */
    public static final String TEMPERATURE_TYPE_KEY = "temperature";
    public static final String HUMIDITY_TYPE_KEY = "humidity";

    /**
     * Argument keys that callers must fill before initData runs, which reads all four.
     */
    public static final String TYPE_KEY = "type";
    public static final String DEV_CODE_KEY = "devCode";
    public static final String DEV_TYPE_KEY = "devType";
    public static final String TEM_TYPE_KEY = "tem_type";

    @Bind(R.id.line_chart)
    LineChart lineChart;
    @Bind(R.id.tv_type)
    TextView typeTv;
    private int chartType = ChartTypes.CHART_DAY; // 1 -> day ; 2 -> week ; 3 -> month;
    /**
     * Filled in initData and read by drawChart once the response arrives; stays empty if chartType
     * matches none of the three constants.
     */
    private String xAxisUnit = "";
    private String yAxisUnit = "";
    private String devCode;
    private String devType;
    private String temType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temperature_chart;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // If the type matches none of the three constants, no request is issued and the chart is
        // never drawn.
        chartType = getArguments().getInt(TYPE_KEY);
        devCode = getArguments().getString(DEV_CODE_KEY);
        devType = getArguments().getString(DEV_TYPE_KEY);
        temType = getArguments().getString(TEM_TYPE_KEY);
        if (chartType == ChartTypes.CHART_DAY) {
            requestRecords("day");
            xAxisUnit = getResources().getString(R.string.unit_hour);
        } else if (chartType == ChartTypes.CHART_WEEK) {
            requestRecords("week");
            xAxisUnit = getResources().getString(R.string.unit_day);
        } else if (chartType == ChartTypes.CHART_MONTH) {
            requestRecords("month");
            xAxisUnit = getResources().getString(R.string.unit_day);
        }

        // A temType matching neither key leaves the label unchanged and yAxisUnit empty.
        if (temType.equals(TEMPERATURE_TYPE_KEY)) {
            typeTv.setText(getResources().getString(R.string.temperature));
            yAxisUnit = getResources().getString(R.string.unit_temperature);
        } else if (temType.equals(HUMIDITY_TYPE_KEY)) {
            typeTv.setText(getResources().getString(R.string.humidity));
            yAxisUnit = getResources().getString(R.string.unit_humidity);
        }

        // Runs after yAxisUnit is assigned just above, so the Y axis gets the chosen unit; the X
        // axis is styled only in drawChart.
        setupYAxis();
    }

    /**
     * Styles the X axis, converts each record to an (x, value) point for the selected reading and
     * replaces the chart's lines. Records whose chosen reading is null are skipped, so they leave
     * a gap rather than a zero point.
     */
    private void drawChart(List<RecordItemModel> recordItemModelList) {
        // 初始化X轴标签
        b_2 xValueAdapter = new b_2(0);
        d xAxis = lineChart.get_XAxis();
        xAxis.a(xAxisUnit);
        xAxis.a(xValueAdapter);
        xAxis.c(DimenUtils.spToPx(getActivity(), 14));
        xAxis.d(0f);
        xAxis.b(getResources().getColor(R.color.action_color));
        xAxis.d(getResources().getColor(R.color.action_color));
        xAxis.f(DimenUtils.spToPx(getActivity(), 12));

        com.linheimx.app.library.c.b_2 chartSet_1 = new com.linheimx.app.library.c.b_2();

        List<a_2> values_1 = new ArrayList<>();
        // 第一条线
        if (chartType == ChartTypes.CHART_DAY) {
            for (int i = 0; i < recordItemModelList.size(); i++) {
                RecordItemModel item = recordItemModelList.get(i);
                a_2 entity = null;
                if (temType.equals(TEMPERATURE_TYPE_KEY)) {
                    if (item.getT() != null) entity = new a_2(item.getTime(), SexParser.parseValue(item.getT()));
                } else {
                    if (item.getH() != null) entity = new a_2(item.getTime(), SexParser.parseValue(item.getH()));
                }
                if (entity != null) values_1.add(entity);
            }
        } else {
            for (int i = 0; i < recordItemModelList.size(); i++) {
                RecordItemModel item = recordItemModelList.get(i);
                // Week and month records carry a time in seconds; multiplying by 1000L gives
                // milliseconds as a long, so a value such as 1700000000 does not overflow int, and
                // the day of month becomes x.
                int time = DateFormatUtils.getDay(new Date(item.getTime() * 1000L));
                a_2 entity = null;
                if (temType.equals(TEMPERATURE_TYPE_KEY)) {
                    if (item.getT() != null) entity = new a_2(time, SexParser.parseValue(item.getT()));
                } else {
                    if (item.getH() != null) entity = new a_2(time, SexParser.parseValue(item.getH()));
                }
                if (entity != null) values_1.add(entity);

            }
        }
        chartSet_1.a(values_1);


        c lines = new c();
        chartSet_1.g(getResources().getColor(R.color.action_color));
        chartSet_1.a(getResources().getColor(R.color.action_color));
        lines.a(chartSet_1);
        lineChart.setLines(lines);

        // Fixed Y ranges: -10 to 50 for temperature, 0 to 100 for any other reading kind.
        if (temType.equals(TEMPERATURE_TYPE_KEY)) {
            lineChart.setYMax_Min(-10, 50);
        } else {
            lineChart.setYMax_Min(0, 100);
        }
        // 一天按小时，一周和一个月按日期（1-31）
        lineChart.setXAix_MaxMin(0, chartType == ChartTypes.CHART_DAY ? 24 : 31);
    }

    /**
     * Shows a loading indicator and posts a records request with the token, device code, device
     * type and time unit ("day", "week" or "month"). The subscription is registered through
     * addSubscription.
     */
    private void requestRecords(String timeUnit) {
        showLoading(getString(R.string.loading));

        JSONObject json = new JSONObject();
        json.put("token", App.token);
        json.put("devCode", devCode);
        json.put("devType", devType);
        json.put("timeUnit", timeUnit);

        addSubscription(
                RequestFactory.getPrimaryService().getRecords(RequestFactory.buildRequest(10, json))
                        .compose(RxSchedulers.getTransformer())
                        .subscribe(new ApiSubscriber<RecordsModel>() {
                            @Override
                            public void onSuccess(RecordsModel recordsModel) {
                                hideLoading();
                                // A retCode of 0 draws the returned values; any other code shows
                                // the server message as a toast and leaves the chart empty.
                                if (recordsModel.getRetCode() == 0) { // success
                                    // draw chart
                                    drawChart(recordsModel.getData().getValues());
                                } else {
                                    ToastUtils.show(recordsModel.getRetMsg());
                                }
                            }

                            // The loading indicator is hidden on both success and error, so it
                            // cannot stay visible after a failed request.
                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                hideLoading();
                            }
                        }));
    }

    /**
     * Styles the Y axis with the unit chosen in initData; it must run after yAxisUnit is set or
     * the axis shows an empty unit.
     */
    private void setupYAxis() {
        e yLeft = lineChart.get_YAxis();
        yLeft.a(yAxisUnit);
        yLeft.c(DimenUtils.spToPx(getActivity(), 14));
        yLeft.b(getResources().getColor(R.color.action_color));
        yLeft.a(new b_2(1));
        yLeft.d(0f);
        yLeft.d(Color.parseColor("#000000"));
        yLeft.f(DimenUtils.spToPx(getActivity(), 12));
    }
}
