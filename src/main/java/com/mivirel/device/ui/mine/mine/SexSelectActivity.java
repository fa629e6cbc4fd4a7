/*
 * Lets the user pick between two sex values and returns the choice to the caller. The starting
 * value comes from the EXTRA_SEX intent extra. Each row tap changes it and shows the check icon
 * only beside the chosen row. The Save button in the toolbar menu sends the value back under the
 * same key with RESULT_OK, then finishes.
 */
package com.mivirel.device.ui.mine.mine;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;

/**
 * 性别选择
 */
public class SexSelectActivity extends BaseAppCompatActivity implements View.OnClickListener {
    @Bind(R.id.tv_man)
    TextView manTv;
    @Bind(R.id.tv_woman)
    TextView womanTv;

    /**
     * 1 marks the man row and 2 the woman row; initData replaces this initial 1 with the intent
     * value.
     */
    private int sex = 1;

    public static final String EXTRA_SEX = "sex";

    @Override protected int getLayoutId() {
        return R.layout.activity_sex_select;
    }

    @Override protected void initView() {
        initToolbar();
        setToolbarNavigation();

        setClickListeners(new int[]{R.id.ll_man, R.id.ll_woman});
    }

    @Override protected void initData() {
        setActionTitle(getString(R.string.sex_modify));
        setIconText(manTv, "\ue604");
        setIconText(womanTv, "\ue604");

        Intent intent = getIntent();
        // With no extra the default is 0, which updateSexSelection treats like any value other
        // than 1, so the woman row is marked.
        sex = intent.getIntExtra(EXTRA_SEX, 0);
        updateSexSelection();
    }

    private void updateSexSelection() {
        if (sex == 1) {
            manTv.setVisibility(View.VISIBLE);
            womanTv.setVisibility(View.INVISIBLE);
        } else {
            manTv.setVisibility(View.INVISIBLE);
            womanTv.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_man:
                sex = 1;
                updateSexSelection();
                break;
            case R.id.ll_woman:
                sex = 2;
                updateSexSelection();
                break;
            default:
                break;
        }
    }

    /**
     * Save is the text view inside the action view of the reused message menu item, and its own
     * click listener returns the current sex and closes the screen.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        MenuItem item = menu.findItem(R.id.action_delete);
        View actionView = item.getActionView();
        final TextView btnFinish = (TextView) actionView.findViewById(R.id.tv_button);
        btnFinish.setTextColor(getResources().getColor(R.color.black));
        btnFinish.setText(R.string.save);
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SEX, sex);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
