/*
 * Form for a new timing with a repeat setting, an open time and a close time. Each time is stored
 * only as "HH:MM" text in a TextView. Both times are chosen in a two-column hour/minute picker
 * whose option lists `initData` builds once. The clear buttons reset a time to the "no setting"
 * text, and the repeat row opens `TimeSelectActivity` for a result.
 */
package com.mivirel.device.ui.home.timing;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.OptionsPickerView;
import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增定时界面
 */

public class TimingAddActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed when `TimeSelectActivity` is opened for a result.
     */
    private static final int REQUEST_CODE_REPEAT = 1001;

    @Bind(R.id.tv_open_time)
    TextView openTimeView;
    @Bind(R.id.tv_close_time)
    TextView closeTimeView;

    private List<String> hourOptions = new ArrayList<>();
    private List<String> minuteOptions = new ArrayList<>();

    /**
     * Puts back the placeholder text. `showTimePicker` does not preselect an entry when the text
     * does not split into exactly two parts around ':'.
     */
    private void clearTime(TextView tv) {
        tv.setText(getString(R.string.no_setting));
    }

    /**
     * Builds a fresh picker on each call, with the target TextView captured. On confirm, the
     * target's text becomes the chosen hour and minute strings joined by ':'. For example, indices
     * 7 and 5 give "07:05".
     */
    private void showTimePicker(final TextView target) {
        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                target.setText(hourOptions.get(options1) + ":" + minuteOptions.get(option2));
            }
        }).build();
        picker.setNPicker(hourOptions, minuteOptions, null);
        // Reopens the picker on the time already shown. `indexOf` looks up each half of the text,
        // which works because both the text and the option lists use two-digit, zero-padded
        // strings.
        String[] arrays = target.getText().toString().split(":");
        if (arrays.length == 2) {
            picker.setSelectOptions(hourOptions.indexOf(arrays[0]), minuteOptions.indexOf(arrays[1]));
        }
        picker.show();
    }

    /**
     * Appends "00" through "59", 60 entries, with the tens digit from `i` and the units digit from
     * `j`.
     */
    private void initMinuteOptions() {
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j <= 9; j++) {
                minuteOptions.add((i + "") + j);
            }
        }
    }

    /**
     * Appends "00" through "23", 24 entries. The `i * 10 + j < 24` bound stops the last decade
     * early: at `i`=2, `j`=4 gives 24 and ends the loop.
     */
    private void initHourOptions() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j <= 9 && i * 10 + j < 24; j++) {
                hourOptions.add((i + "") + j);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_add;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        setClickListeners(new int[]{R.id.ll_repeat, R.id.ll_open_time, R.id.ll_close_time, R.id.tv_clear_open, R.id.tv_clear_close});
    }

    @Override
    protected void initData() {
        setActionTitle(R.string.timing_add);
        // Both option lists are appended to without being cleared, so these two calls must run
        // only once per activity.
        initHourOptions();
        initMinuteOptions();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_repeat:// 选择重复时间
                Navigator.openForResult(this, TimeSelectActivity.class, REQUEST_CODE_REPEAT);
                break;
            case R.id.ll_open_time:// 打开时间
                showTimePicker(openTimeView);
                break;
            case R.id.tv_clear_open:// 清空
                clearTime(openTimeView);
                break;
            case R.id.ll_close_time:// 关闭时间
                showTimePicker(closeTimeView);
                break;
            case R.id.tv_clear_close:// 清空
                clearTime(closeTimeView);
                break;
        }
    }
}
