/*
 * Form that creates a lock password for a device, identified by the gateway and device codes
 * passed in the intent. Picker callbacks record the user's choices in the fields `keyType`,
 * `createType`, `refTimeSeconds` and the start/end millis. `submitPassword` reads those fields and
 * the text views, checks them in a fixed order, and sends one request. On success it posts a
 * `StateHolder` on `RxBus` and closes. When the intent marks the password as for the logged-in
 * user, the phone and name are filled from the stored login and locked.
 */
package com.mivirel.device.ui.home.zigbee;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.helper.ActivityHelper;
import com.mivirel.device.base.helper.DateFormatUtils;
import com.mivirel.device.base.helper.PhoneUtils;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.helper.UserSession;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.data.StateHolder;
import com.mivirel.device.models.LockPasswordResult;
import com.mivirel.device.models.LoginModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新增密码界面
 */

public class PasswordAddActivity extends BaseAppCompatActivity implements View.OnClickListener {

    public static final String EXTRA_DEV_CODE = "devCode";// 设备编号
    public static final String EXTRA_GW_CODE = "gwCode";
    public static final String EXTRA_COLOR = "color";
    public static final String EXTRA_IS_FOR_OWN = "isForOwn";// 是否为自己生成密码

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_lock_password)
    LinearLayout lockPasswordLayout;
    @Bind(R.id.ll_ref_time)
    LinearLayout refTimeLayout;
    @Bind(R.id.tv_start_time)
    TextView startTimeView;
    @Bind(R.id.tv_end_time)
    TextView endTimeView;
    @Bind(R.id.tv_create_type)
    TextView createTypeView;
    @Bind(R.id.tv_password_type)
    TextView passwordTypeView;
    @Bind(R.id.tv_ref_time)
    TextView refTimeView;
    @Bind(R.id.et_phone_number)
    EditText phoneEdit;
    @Bind(R.id.et_password_owner)
    EditText ownerEdit;
    @Bind(R.id.et_lock_password)
    EditText lockPasswordEdit;

    /**
     * Holds the toolbar color with '#' prepended once `initColor` finds a non-empty extra.
     */
    private String colorValue;

    private String gwCode;
    private String devCode;

    private boolean isForOwn = false;

    private int keyType = 0;// 密码类型： 0：普通密码   1：动态密码
    private int createType = 0;// 创建方式：0 系统生成  1：手写
    /**
     * 0 means no interval has been picked yet. `submitPassword` refuses a dynamic password while
     * it is still 0.
     */
    private int refTimeSeconds = 0;//刷新间隔

    /**
     * Epoch millis of the chosen start and end, where 0 means not chosen yet. They serve only the
     * ordering checks between the two pickers; the request sends the formatted text instead.
     */
    private long startTimeMillis = 0;
    private long endTimeMillis = 0;

    /**
     * Always opens on the current date and time, not on a previously chosen value.
     */
    private void showTimePicker(TimePickerView.OnTimeSelectListener listener) {
        TimePickerView pvTime = new TimePickerView.Builder(this, listener)
                .isCenterLabel(false)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void showOptionsPicker(List<String> list, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView picker = new OptionsPickerView.Builder(this, listener).build();
        picker.setPicker(list);
        picker.show();
    }

    /**
     * The extra is expected without '#'. For example, "FF0000" becomes "#FF0000".
     * `Color.parseColor` throws `IllegalArgumentException` on a malformed value, and an empty or
     * missing extra leaves the toolbar unchanged.
     */
    private void initColor() {
        colorValue = getIntent().getStringExtra(EXTRA_COLOR);
        if (!TextUtils.isEmpty(colorValue)) {
            colorValue = '#' + colorValue;
            toolbar.setBackgroundColor(Color.parseColor(colorValue));
        }
    }

    /**
     * The label list and the switch below are matched by index, so an entry added or reordered in
     * one must be matched in the other.
     */
    private void initRefTimeOptions() {
        final List<String> options = new ArrayList<>();
        options.add("5分钟");
        options.add("15分钟");
        options.add("30分钟");
        options.add("1小时");
        options.add("3小时");
        options.add("6小时");
        options.add("12小时");
        options.add("24小时");
        options.add("48小时");
        options.add("一周");
        options.add("一个月");

        OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                refTimeView.setText(options.get(options1));
                // Converts the chosen index into seconds. For example, index 3 ("1小时") gives 60*60
                // = 3600, and index 10 ("一个月") gives 30*86400 = 2592000.
                switch (options1) {
                    case 0:
                        refTimeSeconds = 300;
                        break;
                    case 1:
                        refTimeSeconds = 900;
                        break;
                    case 2:
                        refTimeSeconds = 1800;
                        break;
                    case 3:
                        refTimeSeconds = 3600;
                        break;
                    case 4:
                        refTimeSeconds = 10800;
                        break;
                    case 5:
                        refTimeSeconds = 21600;
                        break;
                    case 6:
                        refTimeSeconds = 43200;
                        break;
                    case 7:
                        refTimeSeconds = 86400;
                        break;
                    case 8:
                        refTimeSeconds = 172800;
                        break;
                    case 9:
                        refTimeSeconds = 604800;
                        break;
                    case 10:
                        refTimeSeconds = 2592000;
                        break;
                }
            }
        };
        showOptionsPicker(options, listener);
    }

    /**
     * Validates in this order and stops at the first failure: password length, phone present,
     * phone format, owner, start time, end time, and then the refresh interval (dynamic passwords
     * only). Only after every check passes does it show the loading dialog and send the request.
     */
    private void submitPassword() {
        String lockPassword = generatePassword();
        // Only the length is checked, so a hand-written value of any six characters passes here.
        if (lockPassword.length() != 6) {
            DeviceViewUtils.showAlertDialog(this, getString(R.string.remind),
                    getString(R.string.lock_password_illegl), null);
            return;
        }
        String phoneNumber = phoneEdit.getText().toString().trim();
        // Stops when the helper returns true for an empty value. The same pattern repeats for the
        // owner and both times.
        if (DeviceViewUtils.warnIfEmpty(phoneNumber, getString(R.string.mobile_null))) {
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.show(getString(R.string.mobile_illegal));
            return;
        }
        String owner = ownerEdit.getText().toString().trim();
        if (DeviceViewUtils.warnIfEmpty(owner, getString(R.string.owner_name_null))) {
            return;
        }
        // Start and end are sent as the formatted text shown on screen. They are empty until a
        // time has been picked.
        String startTime = startTimeView.getText().toString().trim();
        if (DeviceViewUtils.warnIfEmpty(startTime, getString(R.string.start_time_null))) {
            return;
        }
        String endTime = endTimeView.getText().toString().trim();
        if (DeviceViewUtils.warnIfEmpty(endTime, getString(R.string.end_time_null))) {
            return;
        }

        JSONObject params = new JSONObject();
        params.put("token", App.token);
        params.put("devCode", devCode);
        params.put("gwCode", gwCode);
        params.put("mobile", phoneNumber);
        params.put("name", owner);
        params.put("keyType", keyType);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("lockPwd", lockPassword);

        // Only dynamic passwords carry `refTime`. A stale interval left over from choosing dynamic
        // and then switching back to ordinary is never sent.
        if (keyType == 1) {
            if (refTimeSeconds == 0) {
                DeviceViewUtils.showAlertDialog(this, null, getString(R.string.ref_time_null), null);
                return;
            }
            params.put("refTime", refTimeSeconds);
        }

        showLoading(getString(R.string.sending));
        // Request id 21 wraps the JSON parameters. The subscription is registered with
        // `addSubscription` and runs through the shared scheduler transformer.
        addSubscription(RequestFactory.getPrimaryService().saveLockPassword(RequestFactory.buildRequest(21, params))
                .compose(RxSchedulers.<LockPasswordResult>getTransformer())
                .subscribe(new ApiSubscriber<LockPasswordResult>() {
                    @Override
                    public void onSuccess(LockPasswordResult data) {
                        hideLoading();
                        // A return code of 0 counts as success. It broadcasts a `StateHolder` and
                        // closes the screen. The server's message is toasted whether or not the
                        // code is 0.
                        if (data.getRetCode() == 0) {
                            RxBus.getInstance().post(new StateHolder());
                            PasswordAddActivity.this.finish();
                        }
                        ToastUtils.show(data.getRetMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets the base subscriber handle the error first, then dismisses the
                        // loading dialog that was shown before sending.
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    /**
     * `createType` 0 means a six-digit random value made by `DeviceViewUtils`. Otherwise the
     * trimmed text typed in `lockPasswordEdit` is used.
     */
    private String generatePassword() {
        if (createType == 0) {
            return String.valueOf(DeviceViewUtils.randomDigits(6));
        } else {
            return lockPasswordEdit.getText().toString().trim();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_add;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        setClickListeners(new int[]{R.id.ll_password_type, R.id.ll_create_type, R.id.ll_start_time, R.id.ll_end_time, R.id.tv_sure, R.id.ll_ref_time});
    }

    @Override
    protected void initData() {
        setActionTitle(R.string.set_lock_password);
        gwCode = getIntent().getStringExtra(EXTRA_GW_CODE);
        devCode = getIntent().getStringExtra(EXTRA_DEV_CODE);
        // Defaults to false, so the phone and owner fields stay editable unless the caller sets
        // this extra.
        isForOwn = getIntent().getBooleanExtra(EXTRA_IS_FOR_OWN, false);

        initColor();

        if (isForOwn) {// 自己
            // Parses the stored login JSON with Gson. If the JSON or its user info is null, the
            // fields are left empty and editable.
            String json = UserSession.getInstance().getLoginInfo();
            LoginModel loginModel = new Gson().fromJson(json, LoginModel.class);
            if (loginModel != null && loginModel.getUserInfo() != null) {
                phoneEdit.setText(loginModel.getUserInfo().getMobile());
                // Turning off both focusable flags keeps the prefilled phone and name from being
                // edited.
                phoneEdit.setFocusable(false);
                phoneEdit.setFocusableInTouchMode(false);
                ownerEdit.setText(loginModel.getUserInfo().getNickName());
                ownerEdit.setFocusable(false);
                ownerEdit.setFocusableInTouchMode(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:// 确定
                submitPassword();
                break;

            case R.id.ll_password_type:// 选择密码类型
                final List<String> options = new ArrayList<>();
                options.add(getString(R.string.common_password));
                options.add(getString(R.string.dynamic_password));
                // Index 1 selects a dynamic password and shows the refresh-interval row. Any other
                // index selects an ordinary password and hides it.
                OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 选择密码类型
                        if (options1 == 1) {
                            keyType = 1;
                            refTimeLayout.setVisibility(View.VISIBLE);
                        } else {// 普通密码
                            keyType = 0;
                            refTimeLayout.setVisibility(View.GONE);
                        }
                        passwordTypeView.setText(options.get(options1));
                    }
                };
                showOptionsPicker(options, listener);
                break;

            case R.id.ll_create_type:// 生成方式
                // Closes the soft keyboard before the create-type picker opens.
                ActivityHelper.hideKeyboard(PasswordAddActivity.this);
                final List<String> createOptions = new ArrayList<>();
                createOptions.add(getString(R.string.auto_create));
                createOptions.add(getString(R.string.hand_write));
                OptionsPickerView.OnOptionsSelectListener createTypeListener = new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Index 0 hides the manual password input, since the value will be
                        // generated. Index 1 shows it.
                        if (options1 == 0) {// 系统生成
                            createType = 0;
                            lockPasswordLayout.setVisibility(View.GONE);
                        } else if (options1 == 1) {// 手写
                            createType = 1;
                            lockPasswordLayout.setVisibility(View.VISIBLE);
                        }
                        createTypeView.setText(createOptions.get(options1));
                    }
                };
                showOptionsPicker(createOptions, createTypeListener);
                break;

            case R.id.ll_start_time:// 开始时间
                TimePickerView.OnTimeSelectListener startTimeListener = new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Rejects a start later than an already chosen end, while an equal time is
                        // accepted. For example, with the end at 10:00, picking 11:00 shows a
                        // toast and leaves the previous start in place.
                        if (endTimeMillis != 0 && date.getTime() > endTimeMillis) {
                            ToastUtils.show(PasswordAddActivity.this.getString(R.string.select_start_time_illegal));
                        } else {
                            startTimeMillis = date.getTime();
                            startTimeView.setText(DateFormatUtils.formatDate(date));
                        }
                    }
                };
                showTimePicker(startTimeListener);
                break;
            case R.id.ll_end_time:// 结束时间
                TimePickerView.OnTimeSelectListener endTimeListener = new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The mirror check: it rejects an end earlier than an already chosen
                        // start. While no start is set (0), any end is accepted.
                        if (startTimeMillis != 0 && startTimeMillis > date.getTime()) {
                            ToastUtils.show(PasswordAddActivity.this.getString(R.string.select_end_time_illegal));
                        } else {
                            endTimeMillis = date.getTime();
                            endTimeView.setText(DateFormatUtils.formatDate(date));
                        }
                    }
                };
                showTimePicker(endTimeListener);
                break;
            case R.id.ll_ref_time:// 刷新间隔
                // Builds the interval list and opens its picker anew on each tap.
                initRefTimeOptions();
                break;
        }
    }
}
