/*
 * Feedback screen with a text field and a commit view; tapping commit opens a success dialog, and
 * that dialog's button finishes the activity.
 */
package com.mivirel.device.ui.mine.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.widget.myDialog.MyAlertDialog;

public class FeedbackActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @Bind(R.id.et_content)
    EditText contentEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        // Only tv_commit is routed to onClick.
        setClickListeners(new int[]{R.id.tv_commit});
    }

    @Override
    protected void initData() {
        setActionTitle(getString(R.string.feedback));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Each tap builds and shows a new dialog. The screen stays open until the user
                // presses its positive button, which calls finish on the outer activity rather
                // than on the dialog.
                new MyAlertDialog(this).builder()
                        .setMsg(getString(R.string.feedback_success_content))
                        .setPositiveButton(getString(R.string.know), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                FeedbackActivity.this.finish();
                            }
                        }).show();

                break;
            default:
                break;
        }
    }


}
