/*
 * Shows the list of device types in a refreshable list and routes a tap to the screen matching the
 * type's code. initData and each pull-to-refresh ask the presenter for the types, and
 * showDeviceTypes replaces the shared deviceTypes list that the adapter renders. The list has no
 * paging: load-more does nothing, and each result marks the footer as finished.
 */
package com.mivirel.device.ui.mine.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;

import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.contract.DeviceTypeContract;
import com.mivirel.device.remote.DeviceListRemote;
import com.mivirel.device.fragment.ImageLoaderProvider;
import com.mivirel.device.models.DeviceTypeModel;
import com.mivirel.device.presenter.DeviceTypePresenter;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.ZmRefreshListener;
import com.mivirel.device.widget.adapter.AdapterViewHolder;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.device.widget.autoloadListView.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表
 */
public class DeviceTypeActivity extends BaseAppCompatActivity<DeviceTypePresenter, DeviceListRemote>
        implements DeviceTypeContract.DeviceTypeView {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.autoload_listview)
    AutoLoadListView autoLoadListView;
    CommonAdapter<DeviceTypeModel> adapter;

    /**
     * Backing list shared by the adapter and the click handler, so a tapped position indexes
     * straight into it.
     */
    List<DeviceTypeModel> deviceTypes = new ArrayList<>();

    /**
     * 获取设备类型
     */
    private void loadDeviceTypes() {
        presenter.loadDeviceTypes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_type;
    }

    @Override
    public void showDeviceTypes(List<DeviceTypeModel> types) {
        // Clears before adding, so every response, whether the first load or a refresh, fully
        // replaces the previous types.
        deviceTypes.clear();
        deviceTypes.addAll(types);
        adapter.notifyDataSetChanged();
        // All types come in one response, so the footer is set to its end state straight away.
        autoLoadListView.setState(LoadingFooter.State.TheEnd);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();

        // Only the refresh callback loads data; the load-more callback is empty.
        DeviceViewUtils.setupListRefresh(swipeRefresh, autoLoadListView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                loadDeviceTypes();
            }
        });

        // Raw CommonAdapter: convert casts each item to DeviceTypeModel and passes it to bindData,
        // which sets the name and picks the icon source.
        adapter = new CommonAdapter(this, deviceTypes, R.layout.item_device) {
            public void bindData(AdapterViewHolder helper, DeviceTypeModel model) {
                helper.setText(R.id.tv_name, model.getName());
                ImageView icon = (ImageView) helper.getView(R.id.img_icon);
                // Type code "0001" gets a fixed local mipmap image, and every other type loads its
                // icon from the model's URL. equals is called on getDeviceType, so a null type
                // code throws here.
                if (model.getDeviceType().equals("0001"))
                    ImageLoaderProvider.getImageLoader().displayResource(DeviceTypeActivity.this, icon, R.mipmap.wangguan);
                else {
                    ImageLoaderProvider.getImageLoader().displayUrl(DeviceTypeActivity.this, icon, model.getIconUrl());
                }
            }

            @Override
            public void convert(AdapterViewHolder helper, Object item) {
                bindData(helper, (DeviceTypeModel) item);
            }

        };

        autoLoadListView.setAdapter(adapter);
        autoLoadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceTypeModel deviceType = deviceTypes.get(position);
                // A switch on a String compares with equals. A type code that matches no case
                // makes the tap do nothing, and a null code throws NullPointerException.
                switch (deviceType.getDeviceType()) {
                    // Code "0001" opens GatewayListActivity without passing any data.
                    case "0001":
                        Navigator.openActivity(DeviceTypeActivity.this, GatewayListActivity.class);
                        break;
                    // "1203S" goes to the single-device list, unlike "1203" below, which is
                    // grouped with the codes that open the lock bind list; both targets receive
                    // the type code and the display name.
                    case "1203S":
                        Navigator.openSingleDeviceList(DeviceTypeActivity.this, deviceType.getDeviceType(), deviceType.getName());
                        break;
                    case "1203":
                    case "1203C":
                    case "1206":
                    case "1210":
                    case "1211":
                    case "1208":
                    case "1209":
                    case "1220":
                    case "1213":
                    case "1218":
                    case "1221":
                    case "1228":
                    case "1229":
                    case "1230":
                    case "1232":
                    case "1242":
                    case "1243":
                    case "1244":
                    case "1245":
                    case "1246":
                        Navigator.openLockBindList(DeviceTypeActivity.this, deviceType.getDeviceType(), deviceType.getName());
                        break;
                }

            }
        });
    }

    @Override
    protected void initData() {
        setActionTitle(getString(R.string.device_list));
        loadDeviceTypes();
    }
}
