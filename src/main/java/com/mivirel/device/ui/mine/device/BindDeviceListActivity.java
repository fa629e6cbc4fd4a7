/*
 * Lists the devices attached to one gateway in a two-column grid that can be pulled to refresh.
 * initData reads the gateway from the launching intent and requests the first page. The
 * presenter's answer arrives through showDeviceList, which appends to the shared devices list and
 * advances the offset. The recycler shows that list through EmptyWrapper, so an empty result shows
 * the empty layout. Each item's slide switch goes through the presenter's unlockRemotely call.
 */
package com.mivirel.device.ui.mine.device;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.recycler.BaseRecyclerViewAdapter;
import com.mivirel.device.base.recycler.OnItemClickListener;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.recycler.SpacesItemDecoration;
import com.mivirel.device.base.recycler.wrapper.EmptyWrapper;
import com.mivirel.device.contract.DevStatusContract;
import com.mivirel.device.remote.DeviceStatusRemote;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.presenter.DevStatusPresenter;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.listener.SlideSwitchListener;
import com.mivirel.device.utils.listener.TwoActionListener;
import com.mivirel.device.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定设备列表
 */
public class BindDeviceListActivity extends BaseAppCompatActivity<DevStatusPresenter, DeviceStatusRemote>
        implements DevStatusContract.StatusView {
    /**
     * Intent extra key under which the caller must put the GatewayModel; initData reads it.
     */
    public final static String EXTRA_DATA = "data";

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private EmptyWrapper emptyWrapper;
    private BaseRecyclerViewAdapter<DeviceStatusModel> adapter = null;
    private List<DeviceStatusModel> devices = new ArrayList<>();

    /**
     * Paging state: offset counts the devices already received and is the start index of the next
     * request. Pull-to-refresh resets it to 0.
     */
    private int offset = 0;
    private int pageSize = 1000;
    private boolean noMoreData = false;

    private Handler handler = new Handler();
    private GatewayModel gateway;

    /**
     * 获取设备列表状态
     */
    private void queryDeviceList() {
        // Relies on gateway having been set in initData; a refresh calls it with offset already
        // reset to 0.
        presenter.loadDevStatus(offset, pageSize, false, gateway.getGwCode());
    }

    private void setDeviceList(List<DeviceStatusModel> devices) {
        // A response for offset 0 replaces the list instead of appending to it, which keeps a
        // refresh from duplicating entries. Example: after a refresh, 3 devices arrive, so the
        // list is cleared and gets 3 items, offset becomes 3, and noMoreData turns true because 3
        // is below the page size of 1000.
        if (offset == 0) {
            this.devices.clear();
        }

        this.devices.addAll(devices);

        // Notifies through the wrapper because the wrapper is the adapter set on the recycler; the
        // inner adapter shares this.devices.
        emptyWrapper.notifyDataSetChanged();
        offset += devices.size();
        if (devices.size() < pageSize) {
            noMoreData = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void showDeviceList(List<DeviceStatusModel> devices) {
        setDeviceList(devices);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting offset before querying makes setDeviceList clear the old items when
                // the answer arrives.
                offset = 0;
                noMoreData = false;
                queryDeviceList();
            }
        });

        adapter = new BaseRecyclerViewAdapter<DeviceStatusModel>(this, devices, R.layout.item_home_device) {

            @Override
            protected void convert(RecyclerViewHolder holder, final DeviceStatusModel model) {
                DeviceViewUtils.bindDeviceItem(BindDeviceListActivity.this, holder, model, new SlideSwitchListener() {
                    @Override
                    public void onSwitchChanged(final SlideSwitch ss) {
                        // The switch's final state follows the listener's outcome: onConfirm turns
                        // it on and onCancel turns it off.
                        presenter.unlockRemotely(BindDeviceListActivity.this, model.getDevCode(), model.getDevType(), new TwoActionListener() {
                            @Override
                            public void onConfirm() {
                                ss.setState(true);
                            }

                            @Override
                            public void onCancel() {
                                ss.setState(false);
                            }
                        });
                    }
                });
            }
        };

        GridLayoutManager layoutManager = new GridLayoutManager(BindDeviceListActivity.this, 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new SpacesItemDecoration(10));

        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyLayout(R.layout.layout_empty);
        recyclerView.setAdapter(emptyWrapper);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                DeviceStatusModel model = (DeviceStatusModel) item;
                Navigator.openDeviceDetail(BindDeviceListActivity.this, model, 0);
            }
        });
    }

    @Override
    protected void initData() {
        // getParcelableExtra returns null when the extra is missing, so starting this screen
        // without a GatewayModel under EXTRA_DATA fails at getGwName.
        gateway = getIntent().getParcelableExtra(EXTRA_DATA);
        setActionTitle(gateway.getGwName());
        queryDeviceList();
    }
}
