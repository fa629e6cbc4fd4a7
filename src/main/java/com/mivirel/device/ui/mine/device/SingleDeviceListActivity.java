/*
 * Shows the devices of one type as a two-column grid and issues its own network requests instead
 * of using a presenter. initData reads the type and name extras and calls loadDeviceStatus. When
 * retCode is 0, showDevices replaces the list and at once calls loadMoreDeviceStatus, whose rows
 * appendDevices adds to the end. Each request sends the session token through RequestFactory's
 * primary service and is registered with addSubscription. Both success and error clear the loading
 * dialog and the refresh spinner. Pull-to-refresh resets offset and repeats the first load.
 */
package com.mivirel.device.ui.mine.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.base.recycler.BaseRecyclerViewAdapter;
import com.mivirel.device.base.recycler.OnItemClickListener;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.recycler.SpacesItemDecoration;
import com.mivirel.device.base.recycler.wrapper.EmptyWrapper;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.listener.SlideSwitchListener;
import com.mivirel.device.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：SingleDeviceListActivity
 * 描述：按设备类型显示的设备列表
 */
public class SingleDeviceListActivity extends BaseAppCompatActivity {

    public static final String TYPE_KEY = "type";
    public static final String NAME_KEY = "name";
    @Bind(R.id.swipe_refresh)  SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.recycler_view)  RecyclerView recyclerView;

    private BaseRecyclerViewAdapter<DeviceStatusModel> adapter;

    private  EmptyWrapper emptyWrapper;
    private String type;
    private  String name;
    private List<DeviceStatusModel> devices = new ArrayList<>();

    /**
     * Only refresh writes offset, resetting it to 0. length stays 1000, and both are passed
     * unchanged into each request.
     */
    private int offset = 0;
    private int length = 1000;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    /**
     * Sends a JSON body of token, offset, length and devType as request 34 through
     * queryDeviceStatus. With retCode 0 the returned list goes to showDevices. Any other retCode
     * shows retMsg in a toast.
     */
    private void loadDeviceStatus(int offset, int length, String typeCode , final boolean showLoading) {

        if (length < 0) {
            showToast(App.getInstance().getString(R.string.length_illegal));
        }

        // The first load and refresh pass true and the chained follow-up passes false, so only the
        // first two put up the loading dialog.
        if (showLoading) {
            showLoading(App.getInstance().getString(R.string.loading));
        }
        JSONObject data = new JSONObject();
        data.put("token", App.token);
        data.put("offset", offset);
        data.put("length", length);
        data.put("devType", typeCode);
        // The scheduler transformer is applied with compose before subscribing. The subscription
        // is handed to the base class through addSubscription.
        addSubscription(RequestFactory.getPrimaryService().queryDeviceStatus(RequestFactory.buildRequest(34, data))
                .compose(RxSchedulers.<DevStatusModel>getTransformer())
                .subscribe(new ApiSubscriber<DevStatusModel>() {
                    @Override
                    public void onSuccess(DevStatusModel data) {
                        // The dialog and spinner are cleared before retCode is checked, so a
                        // non-zero code also ends the loading state.
                        hideLoading();
                        setRefreshing(false);
                        if (data.getRetCode() == 0) {
                            showDevices(data.getDevStatusList());
                        } else {
                            showToast(data.getRetMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ApiSubscriber's own error handling runs first, then the dialog and
                        // spinner are cleared the same way as on success.
                        super.onError(e);
                        hideLoading();
                        setRefreshing(false);
                    }
                }));
    }

    /**
     * Uses the same body fields as loadDeviceStatus but is sent as request 32. Its result goes to
     * appendDevices, so the rows are added after the ones already shown instead of replacing them.
     */
    private void loadMoreDeviceStatus(int offset, int length, String typeCode , final boolean showLoading) {

        if (length < 0) {
            showToast(App.getInstance().getString(R.string.length_illegal));
        }

        if (showLoading) {
            showLoading(App.getInstance().getString(R.string.loading));
        }
        JSONObject data = new JSONObject();
        data.put("token", App.token);
        data.put("devType", typeCode);
        data.put("offset", offset);
        data.put("length", length);
        addSubscription(RequestFactory.getPrimaryService().queryDeviceStatus(RequestFactory.buildRequest(32, data))
                .compose(RxSchedulers.<DevStatusModel>getTransformer())
                .subscribe(new ApiSubscriber<DevStatusModel>() {
                    @Override
                    public void onSuccess(DevStatusModel data) {
                        hideLoading();
                        setRefreshing(false);
                        if (data.getRetCode() == 0) {
                            appendDevices(data.getDevStatusList());
                        } else {
                            showToast(data.getRetMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        setRefreshing(false);
                    }
                }));
    }


    /**
     * Refills the list the adapter was built on rather than reassigning it, and notifies the
     * wrapper attached to the RecyclerView. It then chains loadMoreDeviceStatus with the same
     * offset and length and no loading dialog.
     */
    public void showDevices(List<DeviceStatusModel> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        emptyWrapper.notifyDataSetChanged();
        loadMoreDeviceStatus(offset, length, type , false);
    }


    public void setRefreshing(boolean refreshing) {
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
                loadDeviceStatus(offset, length, type , true);
            }
        });

        // Cards are laid out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        //keep items with margin
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        // Rows reuse the shared DeviceViewUtils binder. The switch listener passed here has an
        // empty body, so moving a switch on this screen sends no request.
        adapter = new BaseRecyclerViewAdapter<DeviceStatusModel>(this, devices,R.layout.item_home_device) {
            @Override
            protected void convert(RecyclerViewHolder holder, final DeviceStatusModel model) {
                DeviceViewUtils.bindDeviceItem(SingleDeviceListActivity.this,holder,model, new SlideSwitchListener() {
                    @Override
                    public void onSwitchChanged(SlideSwitch ss) {
                    }
                });
            }
        };

        // The RecyclerView gets the wrapper, which is why showDevices and appendDevices notify
        // emptyWrapper rather than adapter.
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyLayout(R.layout.layout_empty);

        recyclerView.setAdapter(emptyWrapper);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // The click payload is cast to DeviceStatusModel, so row data must come from the
                // devices list.
                DeviceStatusModel deviceStatusModel = (DeviceStatusModel) data;
                Navigator.openDeviceDetail(SingleDeviceListActivity.this,deviceStatusModel, 0);
            }
        });

    }

    /**
     * Adds after the rows showDevices stored. Nothing here removes entries that are already
     * present.
     */
    public void appendDevices(List<DeviceStatusModel> devices) {
        this.devices.addAll(devices);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // If an extra is absent, type or name is null, and a null name appears as "null" in the
        // toolbar title.
        type = getIntent().getStringExtra(TYPE_KEY);
        name = getIntent().getStringExtra(NAME_KEY);
        setActionTitle(name + getString(R.string.list));
        loadDeviceStatus(offset, length, type , true);
    }

}
