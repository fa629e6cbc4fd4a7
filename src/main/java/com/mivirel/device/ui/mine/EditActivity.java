/*
 * Lets the user edit one text value, a nickname or a signature, and hands it back to the caller.
 * initData reads the page type from the launching intent and sets a length limit, a title and a
 * Validator for that type, then fills in the old text. The save button built in
 * onCreateOptionsMenu trims the input and rejects empty or unchanged text. It then runs the
 * Validator and, on success, returns the text under EXTRA_CONTENT with RESULT_OK.
 */
package com.mivirel.device.ui.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.helper.ActivityHelper;
import com.mivirel.device.base.helper.ToastUtils;

/**
 * 修改昵称、签名
 */

public class EditActivity extends BaseAppCompatActivity {
    @Bind(R.id.tv_warning)
    TextView warningTv;
    @Bind(R.id.et_content)
    EditText contentEt;
    /**
     * EXTRA_PAGE_TYPE carries EXTRA_NICK_NAME or EXTRA_SIGNATURE as its value, and EXTRA_CONTENT
     * carries the old text in and the edited text out.
     */
    public static final String EXTRA_PAGE_TYPE = "pageType";
    public static final String EXTRA_NICK_NAME = "nickName";
    public static final String EXTRA_SIGNATURE = "signature";
    public static final String EXTRA_CONTENT = "content";
    private String pageType;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }


    @Override
    protected void initView() {
        initToolbar();
        // Back navigation hides the keyboard if it is shown and finishes without setting a result.
        setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityHelper.isKeyboardShown(EditActivity.this)) {
                    ActivityHelper.hideKeyboard(EditActivity.this);
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        pageType = getIntent().getStringExtra(EXTRA_PAGE_TYPE);
        // A page type that matches neither constant keeps the default title and a null validator,
        // so save then accepts any non-empty, changed text.
        if (!TextUtils.isEmpty(pageType)) {
            String title = getString(R.string.title);
            if (EXTRA_NICK_NAME.equals(pageType)) {
                warningTv.setVisibility(View.VISIBLE);
                title = getString(R.string.nickname);
                // The filter is set before the old text is filled in below, so an old nickname
                // longer than 12 characters is cut as well.
                contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                validator = new Validator() {
                    @Override
                    public boolean validate(String value) {
                        if (TextUtils.isEmpty(value)) {
                            ToastUtils.show(getString(R.string.nickname_null));
                            return false;
                        }
                        // Allows only ASCII letters, digits, underscore and CJK ideographs from
                        // U+4E00 to U+9FA5; Tom_01 passes, while Tom 01 fails on the space.
                        if (!value.matches("^[a-zA-Z0-9\u4e00-\u9fa5_]+$")) {
                            ToastUtils.show(getString(R.string.nickname_illegal));
                            return false;
                        }
                        return true;
                    }
                };
            } else if (EXTRA_SIGNATURE.equals(pageType)) {
                title = getString(R.string.signature);
                contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                validator = new Validator() {
                    @Override
                    public boolean validate(String value) {
                        if (TextUtils.isEmpty(value)) {
                            ToastUtils.show(getString(R.string.signature_null));
                            return false;
                        }
                        return true;
                    }
                };
            }
            setActionTitle(title);
            contentEt.setHint(title);
            contentEt.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        content = getIntent().getStringExtra(EXTRA_CONTENT);
        if (!TextUtils.isEmpty(content)) {
            contentEt.setText(content);
            Editable etext = contentEt.getText();
            // Puts the cursor after the last character, for example at 5 for hello, so typing adds
            // to the end.
            Selection.setSelection(etext, etext.length());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.message_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_delete);
        // Reuses the action view of the action_delete item as the save button.
        TextView tvButton = (TextView) menuItem.getActionView().findViewById(R.id.tv_button);
        tvButton.setTextColor(getResources().getColor(R.color.black));
        tvButton.setText(R.string.save);
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming comes before every check, so input of only spaces counts as empty and '
                // abc ' is saved as abc.
                String modifiedContent = contentEt.getText().toString().trim();
                if (TextUtils.isEmpty(modifiedContent)) {
                    ToastUtils.show(getString(R.string.not_empty));
                } else if (!modifiedContent.equals(content)) {
                    if (validator == null || validator.validate(modifiedContent)) {
                        // 成功的话需要保存
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_CONTENT, modifiedContent);
                        setResult(RESULT_OK, intent);
                        ActivityHelper.hideKeyboard(EditActivity.this);
                        finish();
                    }
                } else {
                    ToastUtils.show(getString(R.string.contents_not_same));
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    interface Validator {
        boolean validate(String value);
    }

    /**
     * Set only in initData for the two known page types and null otherwise.
     */
    private Validator validator;


}
