/*
 * Shows one lock password entry received through the intent and lets the user edit its owner name,
 * its six-digit password and its start and end times, then saves them with one server request.
 * Dialogs and the time picker only write into the on-screen TextViews. saveChanges later reads
 * those texts back, so the views are the working copy of the edit. On a successful save the
 * activity posts a StateHolder on RxBus, updates the parcelled model and finishes. initData must
 * run after the views are bound because fillData writes straight into them.
 */
package com.mivirel.device.ui.home.zigbee;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.helper.ActivityHelper;
import com.mivirel.device.base.helper.DateFormatUtils;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.data.StateHolder;
import com.mivirel.device.models.LockPasswordResult;
import com.mivirel.device.models.PasswordModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.myDialog.MyAlertDialog;

import java.util.Calendar;
import java.util.Date;

public class PasswordDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_lock_password)
    TextView lockPasswordTv;
    @Bind(R.id.tv_phone_number)
    TextView phoneNumberTv;
    @Bind(R.id.tv_password_owner)
    TextView passwordOwnerTv;
    @Bind(R.id.tv_start_time)
    TextView timeStartTv;
    @Bind(R.id.tv_end_time)
    TextView timeEndTv;
    @Bind(R.id.ll_lock_password)
    LinearLayout lockPasswordLL;
    @Bind(R.id.ll_mobile)
    LinearLayout mobileLL;

    /**
     * Parcelable entry taken from the intent in fillData. It holds the baseline that saveChanges
     * compares against and is updated in place only after the server accepts a save.
     */
    private PasswordModel model;
    private String color;
    public static final String MODEL_EXTRA = "model";
    public static final String COLOR_EXTRA = "color";
    public static final String GW_CODE_EXTRA = "gwCode";
    public static final String DEV_CODE_EXTRA = "devCode";
    private String gwCode;
    private String devCode;
    private final static String NAME_KEY = "name";
    private final static String START_TIME_KEY = "startTime";
    private final static String END_TIME_KEY = "endTime";
    private final static String LOCK_PWD_KEY = "lockPwd";
    private MyAlertDialog dialog;
    /**
     * Epoch milliseconds of the chosen start and end; 0 means no value, which turns off the
     * cross-check in showTimePicker. fillData seeds both from the model.
     */
    private long startTimeMillis = 0;
    private long endTimeMillis = 0;

    /**
     * key picks which TextView the confirmed text goes to, LOCK_PWD_KEY or NAME_KEY; any other key
     * drops the input. Both buttons hide the soft keyboard before anything else. The dialog is
     * kept in a field so the listeners can read its input view.
     */
    private void showInputDialog(String title, String hint, final String key) {
        dialog = new MyAlertDialog(this).builder().setTitle(title).setEditText(hint).setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.hideSoftInput(PasswordDetailActivity.this, dialog.getInputView());
            }
        }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.hideSoftInput(PasswordDetailActivity.this, dialog.getInputView());
                if (key.equals(LOCK_PWD_KEY))
                    lockPasswordTv.setText(dialog.getInputText());
                else if (key.equals(NAME_KEY))
                    passwordOwnerTv.setText(dialog.getInputText());
            }
        });

        // Password input is limited to at most six digits, which matches the exact length of 6
        // that saveChanges requires.
        if (key.equals(LOCK_PWD_KEY)) {
            EditText editText = dialog.getInputView();
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
        dialog.show();
    }

    /**
     * One picker serves both ends of the range, and key says which end is being set. A start later
     * than the end, or an end earlier than the start, is rejected with a toast; equal times pass.
     * For example, with endTimeMillis 5000 a start of 6000 is refused and the old start stays.
     */
    private void showTimePicker(final String key) {
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateFormatUtils.formatDate(date);
                if (key.equals(START_TIME_KEY)) {
                    if (endTimeMillis != 0 && date.getTime() > endTimeMillis)
                        ToastUtils.show(getString(R.string.select_start_time_illegal));
                    else {
                        startTimeMillis = date.getTime();
                        timeStartTv.setText(time);
                    }

                } else if (key.equals(END_TIME_KEY)) {
                    if (startTimeMillis != 0 && startTimeMillis > date.getTime())
                        ToastUtils.show(getString(R.string.select_end_time_illegal));
                    else {
                        endTimeMillis = date.getTime();
                        timeEndTv.setText(time);
                    }
                }
            }
        }).isCenterLabel(false).build();
        // The picker always opens at the current time, not at the value already shown.
        Calendar calendar = Calendar.getInstance();
        timePickerView.setDate(calendar);
        timePickerView.show();
    }

    /**
     * Reads gwCode, devCode and the model from the intent and copies the model into the views.
     * Times arrive as epoch seconds and are shown as formatted dates.
     */
    private void fillData() {
        gwCode = getIntent().getStringExtra(GW_CODE_EXTRA);
        devCode = getIntent().getStringExtra(DEV_CODE_EXTRA);
        model = getIntent().getParcelableExtra(MODEL_EXTRA);
        passwordOwnerTv.setText(model.getNickname());
        // The 1000L factor keeps the multiplication in long arithmetic; 1500000000 * 1000 would
        // overflow an int, but as a long it gives 1500000000000 ms.
        startTimeMillis = model.getStartTime() * 1000L;
        timeStartTv.setText(DateFormatUtils.formatDate(new Date(model.getStartTime() * 1000L)));
        endTimeMillis = model.getExpireTime() * 1000L;
        timeEndTv.setText(DateFormatUtils.formatDate(new Date(model.getExpireTime() * 1000L)));
        // For key types 3 and 4 the password and mobile rows are hidden and their TextViews are
        // left empty.
        if (model.getKeyType() == 4 || model.getKeyType() == 3) {
            lockPasswordLL.setVisibility(View.GONE);
            mobileLL.setVisibility(View.GONE);
        } else {
            lockPasswordLL.setVisibility(View.VISIBLE);
            mobileLL.setVisibility(View.VISIBLE);
            lockPasswordTv.setText(model.getKey());
            phoneNumberTv.setText(model.getMobile());
        }
    }

    /**
     * The extra is a hex colour without '#', for example "3A7BD5" becomes "#3A7BD5" before
     * parsing. An empty or missing extra keeps the default toolbar background.
     */
    private void applyColor() {
        color = getIntent().getStringExtra(COLOR_EXTRA);
        if (!TextUtils.isEmpty(color)) {
            color = "#" + color;
            toolbar.setBackgroundColor(Color.parseColor(color));
        }
    }

    private void modifyOwner() {
        showInputDialog(getResources().getString(R.string.modify_lock_owner), getResources().getString(R.string.hint_lock_owner), NAME_KEY);
    }

    /**
     * All values come back from the displayed texts, not from fields. The password length is
     * checked first. Then the save is refused when all four texts still equal the model's values,
     * times compared as formatted strings. Only after that is the request built and sent.
     */
    private void saveChanges() {
        JSONObject jsonObject = new JSONObject();
        final String name = passwordOwnerTv.getText().toString().trim();
        final String lockPassword = lockPasswordTv.getText().toString().trim();
        final String startTime = timeStartTv.getText().toString().trim();
        final String endTime = timeEndTv.getText().toString().trim();

        // The six-character rule applies only to key types other than 3 and 4, whose password row
        // is hidden.
        if (model.getKeyType() != 4 && model.getKeyType() != 3 && lockPassword.length() != 6)
            DeviceViewUtils.showAlertDialog(this, getString(R.string.remind), getString(R.string.lock_password_illegl), null);
        else if (name.equals(model.getNickname()) && lockPassword.equals(model.getKey()) && startTime.equals(DateFormatUtils.formatDate(new Date(model.getStartTime() * 1000L))) && endTime.equals(DateFormatUtils.formatDate(new Date(model.getExpireTime() * 1000L))))
            ToastUtils.show(getString(R.string.please_select_content));
        else {
            // Entries without a keyId fall back to their numeric id, parsed from the string getId
            // returns.
            jsonObject.put("keyId", model.getKeyId() == null ? Integer.valueOf(model.getId()) : model.getKeyId());
            jsonObject.put("token", App.token);
            jsonObject.put("devCode", devCode);
            jsonObject.put("gwCode", gwCode);
            jsonObject.put("mobile", model.getMobile());
            jsonObject.put("name", name);
            jsonObject.put("keyType", model.getKeyType());
            jsonObject.put("lockPwd", lockPassword);
            // Times are sent as the formatted display text rather than as epoch seconds.
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            showLoading(getResources().getString(R.string.modifying));
            // The request is registered with addSubscription. The response handling below runs on
            // whatever thread RxSchedulers' transformer selects.
            addSubscription(RequestFactory.getPrimaryService().saveLockPassword(RequestFactory.buildRequest(21, jsonObject)).compose(RxSchedulers.<LockPasswordResult>getTransformer()).subscribe(new ApiSubscriber<LockPasswordResult>() {
                @Override
                public void onSuccess(LockPasswordResult result) {
                    hideLoading();
                    // A StateHolder on RxBus is what makes PasswordListFragment reload its list
                    // after a successful save.
                    if (result.getRetCode() == 0) {
                        RxBus.getInstance().post(new StateHolder());
                    }
                    ToastUtils.show(result.getRetMsg());
                    // On a nonzero retCode only the server message is shown; the model stays
                    // unchanged and the screen stays open for another try.
                    if (result.getRetCode() != 0)
                        return;
                    PasswordDetailActivity.this.model.setNickname(name);
                    PasswordDetailActivity.this.model.setKey(lockPassword);
                    // The formatted times are parsed back and cut to seconds to match the model's
                    // int fields, for example 1500000000000 ms becomes 1500000000.
                    PasswordDetailActivity.this.model.setStartTime((int) (DateFormatUtils.parseToMillis(startTime) / 1000L));
                    PasswordDetailActivity.this.model.setExpireTime((int) (DateFormatUtils.parseToMillis(endTime) / 1000L));
                    // Key types 3 and 4 close at once. The others first show a confirmation that
                    // includes the model's mobile number and close when it is dismissed.
                    if (PasswordDetailActivity.this.model.getKeyType() == 4 || PasswordDetailActivity.this.model.getKeyType() == 3)
                        finish();
                    else
                        DeviceViewUtils.showAlertDialog(PasswordDetailActivity.this, null, "开锁密码设置成功，并向手机号" + PasswordDetailActivity.this.model.getMobile() + "发送密码短信", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                }

                @Override
                public void onError(Throwable e) {
                    // The loading indicator is hidden after the base error handling so it never
                    // stays on screen after a failure.
                    super.onError(e);
                    hideLoading();
                }
            }));
        }
    }

    private void modifyLockPassword() {
        showInputDialog(getResources().getString(R.string.modify_lock_password), getResources().getString(R.string.hint_lock_password), LOCK_PWD_KEY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_detail;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        setClickListeners(new int[]{R.id.ll_lock_password, R.id.ll_password_owner, R.id.ll_start_time, R.id.ll_end_time, R.id.tv_sure});
    }

    @Override
    protected void initData() {
        applyColor();
        fillData();
        setActionTitle(R.string.password_detail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                saveChanges();
                break;
            case R.id.ll_lock_password:
                modifyLockPassword();
                break;
            case R.id.ll_password_owner:
                modifyOwner();
                break;
            case R.id.ll_start_time:
                showTimePicker(START_TIME_KEY);
                break;
            case R.id.ll_end_time:
                showTimePicker(END_TIME_KEY);
                break;
        }
    }
}
