/*
 * Screen that lists the addable device types in a three-column grid and routes a tap on an item by
 * its type code. Code 0001 opens the gateway form, and every other code opens the device form with
 * that type. initData fills the list the adapter already holds, and the scan view opens the code
 * scanner.
 */
package com.mivirel.device.ui.home.device;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.Navigator;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.recycler.BaseRecyclerViewAdapter;
import com.mivirel.device.base.recycler.OnItemClickListener;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.recycler.SpacesItemDecoration;
import com.mivirel.device.models.local.LocalDeviceModel;
import com.mivirel.device.utils.DeviceViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加设备
 */
public class DeviceTypeAddActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @Bind(R.id.tv_qr_code)
    TextView codeTv;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseRecyclerViewAdapter<LocalDeviceModel> adapter = null;
    /**
     * Shared with the adapter by reference, so initData refills it in place rather than replacing
     * it.
     */
    private List<LocalDeviceModel> deviceTypes = new ArrayList<>();
    private void openDeviceAdd(String devType) {
        switch(devType) {
            case "0001":
                Navigator.openActivity(this, GatewayAddActivity.class);
                break;
            default:
                Navigator.openDeviceAdd(this, devType);
                break;
        }
    }

    private void setupRecyclerView() {
        // Three cells per row, with a spacing decoration of 1 between items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(1));
        adapter = new BaseRecyclerViewAdapter<LocalDeviceModel>(this, deviceTypes, R.layout.item_add_device) {
            @Override
            protected void convert(RecyclerViewHolder holder, LocalDeviceModel item) {
                ((ImageView) holder.getView(R.id.img_device_logo)).setImageResource(item.getIcon());
                // Each cell shows the model's icon resource and its name.
                holder.setText(R.id.tv_device_name, item.getName());
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object) {
                // The clicked object is that row's LocalDeviceModel, and its type code picks the
                // destination screen.
                LocalDeviceModel deviceTypeModel = (LocalDeviceModel) object;
                openDeviceAdd(deviceTypeModel.getType());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        setClickListeners(new int[]{R.id.tv_qr_code});
        setupRecyclerView();
    }

    @Override
    protected void initData() {
        setActionTitle(R.string.add_device);
        setIconText(codeTv, "\ue61f");
        // Cleared first so that repeated initData calls do not duplicate entries. The adapter must
        // already exist, since setupRecyclerView creates it in initView.
        deviceTypes.clear();
        deviceTypes.addAll(DeviceViewUtils.getLocalDeviceList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_qr_code:
                Navigator.openActivity(this, ZXINGActivity.class);
                break;
            default:
                break;
        }
    }
}
