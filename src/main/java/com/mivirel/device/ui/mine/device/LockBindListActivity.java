/*
 * Shows the devices of one type, taken from the TYPE_KEY and NAME_KEY intent extras, as a
 * two-column grid wrapped in an empty-state adapter. initData asks the presenter for the first
 * load. The presenter answers through onDevicesLoaded, which replaces the list and then calls
 * loadMoreDevStatusByType; that result arrives in onMoreDevices and is appended. Pull-to-refresh
 * resets offset and repeats the first request. Each card's slide switch goes through the
 * presenter's unlockRemotely, and tapping a card opens its detail screen.
 */
package com.mivirel.device.ui.mine.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.Navigator;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.recycler.BaseRecyclerViewAdapter;
import com.mivirel.device.base.recycler.OnItemClickListener;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.recycler.SpacesItemDecoration;
import com.mivirel.device.base.recycler.wrapper.EmptyWrapper;
import com.mivirel.device.contract.devicetypestatus.DeviceListView;
import com.mivirel.device.remote.DeviceStatusQueryRemote;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.presenter.DeviceTypeStatusPresenter;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.listener.SlideSwitchListener;
import com.mivirel.device.utils.listener.TwoActionListener;
import com.mivirel.device.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：LockBindListActivity
 * 描述：按设备类型显示的设备列表
 */
public class LockBindListActivity extends BaseAppCompatActivity<DeviceTypeStatusPresenter, DeviceStatusQueryRemote> implements DeviceListView {

    public static final String TYPE_KEY = "type";
    public static final String NAME_KEY = "name";

    @Bind(R.id.swipe_refresh)  SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.recycler_view)  RecyclerView recyclerView;

    private BaseRecyclerViewAdapter<DeviceStatusModel> adapter;

    private  EmptyWrapper emptyWrapper;
    private String type;
    private  String name;
    /**
     * The adapter is built on this list and is never given another one, so the list is changed in
     * place and never reassigned.
     */
    private List<DeviceStatusModel> devices = new ArrayList<>();

    /**
     * Only refresh writes offset, and it resets it to 0. length stays 1000 for every request.
     */
    private int offset = 0;
    private int length = 1000;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void onDevicesLoaded(List<DeviceStatusModel> devices) {
        // Clears and refills the list instead of reassigning it so the adapter keeps its
        // reference. It notifies emptyWrapper because that is the adapter attached to the
        // RecyclerView.
        this.devices.clear();
        this.devices.addAll(devices);
        emptyWrapper.notifyDataSetChanged();
        // Chains the follow-up request with the same offset and length and false as the last
        // argument. The first load and refresh pass true. Its result comes back through
        // onMoreDevices.
        presenter.loadMoreDevStatusByType(offset, length, type , false);
    }

    @Override
    public void onRefreshFinished(boolean refreshing) {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    protected void initView() {

        initToolbar();
        setToolbarNavigation();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                presenter.loadDevStatusByType(offset, length, type , true);
            }
        });

        // Cards are laid out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        //keep items with margin
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        // The adapter wraps the shared devices list with the item_home_device row layout. convert
        // binds one model per row through DeviceViewUtils.
        adapter = new BaseRecyclerViewAdapter<DeviceStatusModel>(this, devices,R.layout.item_home_device) {
            @Override
            protected void convert(RecyclerViewHolder holder, final DeviceStatusModel model) {
                DeviceViewUtils.bindDeviceItem(LockBindListActivity.this,holder,model, new SlideSwitchListener() {
                    @Override
                    public void onSwitchChanged(final SlideSwitch ss) {
                        // The switch is not changed here. It is set only when the presenter calls
                        // back: onConfirm turns it on and onCancel turns it off.
                        presenter.unlockRemotely(LockBindListActivity.this, model.getDevCode(), model.getDevType(), new TwoActionListener() {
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

        // The RecyclerView is given the wrapper, not the raw adapter. That is why every data
        // change in this class notifies emptyWrapper. layout_empty is the layout given to the
        // wrapper for the empty case.
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyLayout(R.layout.layout_empty);

        recyclerView.setAdapter(emptyWrapper);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // The click payload is cast to DeviceStatusModel, so each row's data must be a
                // model from the devices list.
                DeviceStatusModel deviceStatusModel = (DeviceStatusModel) data;
                Navigator.openDeviceDetail(LockBindListActivity.this,deviceStatusModel, 0);
            }
        });

    }

    @Override
    public void onMoreDevices(List<DeviceStatusModel> devices) {
        // Appends after whatever onDevicesLoaded stored. Nothing here removes entries that are
        // already present.
        this.devices.addAll(devices);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // If an extra is absent, type or name is null, and a null name shows up as the text "null"
        // in the title.
        type = getIntent().getStringExtra(TYPE_KEY);
        name = getIntent().getStringExtra(NAME_KEY);
        setActionTitle(name + getString(R.string.list));
        presenter.loadDevStatusByType(offset, length, type , true);
    }

}
