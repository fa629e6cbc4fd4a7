/*
 * Shows the seven weekdays as a tappable list where each tap flips a day's tick mark on or off,
 * for picking the days a timing repeats. The list object `timingTypes` is filled by `initData`,
 * drawn through `adapter`, and edited in place by the click listener. `initView` must run before
 * `initData`, because `initData` calls the adapter that `initView` creates.
 */
package com.mivirel.device.ui.home.timing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.models.local.TimingTypeModel;
import com.mivirel.device.widget.adapter.AdapterViewHolder;
import com.mivirel.device.widget.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择重复时间
 */

public class TimeSelectActivity extends BaseAppCompatActivity {

    @Bind(R.id.listView)
    ListView listView;

    private CommonAdapter<TimingTypeModel> adapter = null;
    /**
     * Backing list shared by the adapter and the click listener. Row position equals index here,
     * so position 0 is Sunday.
     */
    private List<TimingTypeModel> timingTypes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_select;
    }

    @Override
    protected void initView() {
        initToolbar();
        setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each row shows the day name and a tick image. The tick is visible only when
        // `getIsSelected()` returns exactly 1.
        adapter = new CommonAdapter<TimingTypeModel>(this, timingTypes, R.layout.item_timing_type) {
            @Override
            public void convert(AdapterViewHolder holder, TimingTypeModel item) {
                holder.setText(R.id.tv_name, item.getName());
                ImageView imgSelect = (ImageView) holder.getView(R.id.img_select);
                if (item.getIsSelected() == 1) {
                    imgSelect.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the tick's space in the layout, so the text
                    // stays put when the row is toggled.
                    imgSelect.setVisibility(View.INVISIBLE);
                }
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped day between 1 and 0. For example, a day at 0 becomes 1, and
                // tapping it again returns it to 0.
                TimingTypeModel item = timingTypes.get(position);
                if (item.getIsSelected() == 1) {
                    item.setIsSelected(0);
                } else {
                    item.setIsSelected(1);
                }
                // Stores the same object back at its index, since the model was already changed in
                // place.
                timingTypes.set(position, item);
                // Forces every row to be redrawn so that `convert` reflects the new flag.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // Clearing first keeps a repeated call from adding a second set of seven days.
        timingTypes.clear();
        // The second argument numbers the days from Monday 0 through Saturday 6, with Sunday 6
        // coming first in display order. Every day is built with 0 as its third argument.
        timingTypes.add(new TimingTypeModel(getString(R.string.sunday), 6, 0));
        timingTypes.add(new TimingTypeModel(getString(R.string.monday), 0, 0));
        timingTypes.add(new TimingTypeModel(getString(R.string.tuesday), 1, 0));
        timingTypes.add(new TimingTypeModel(getString(R.string.wednesday), 2, 0));
        timingTypes.add(new TimingTypeModel(getString(R.string.thursday), 3, 0));
        timingTypes.add(new TimingTypeModel(getString(R.string.friday), 4, 0));
        timingTypes.add(new TimingTypeModel(getString(R.string.saturday), 5, 0));

        // Throws a NullPointerException if it runs before `initView` has assigned the adapter.
        adapter.notifyDataSetChanged();
    }
}
