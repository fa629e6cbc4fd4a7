/*
 * Lists shared devices in a two-column grid with pull-to-refresh and lets the user enter share
 * codes to add more. The activity is the view side of ShareContract: it asks SharePresenter for
 * devices, code handling and remote unlocks, and exposes showDevices, setRefreshing and
 * loadDevices through that contract. When opened with a code extra, it submits that code, or binds
 * by share keys when shareAll is set, instead of loading the list. Tapping a card opens its detail
 * screen, and sliding its switch asks the presenter for a remote unlock.
 */
package com.mivirel.device.ui.mine.mine;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.mivirel.device.contract.ShareContract;
import com.mivirel.device.remote.DeviceStateRemote;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.presenter.SharePresenter;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.listener.SlideSwitchListener;
import com.mivirel.device.utils.listener.TwoActionListener;
import com.mivirel.device.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：共享设备
*/
public class ShareDeviceActivity extends BaseAppCompatActivity<SharePresenter, DeviceStateRemote> implements View.OnClickListener, ShareContract.ShareView {
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private EmptyWrapper emptyWrapper;
    private BaseRecyclerViewAdapter<DeviceStatusModel> adapter = null;
    private List<DeviceStatusModel> devices = new ArrayList<>();
    /**
     * Counts the devices already received and is sent as the start of the next fetch; it is reset
     * to 0 before each full reload.
     */
    private int offset = 0;
    /**
     * showDevices treats a reply with fewer items than this as the end of the list.
     */
    private int pageSize = 1000;  //共享只显示一页
    boolean noMore = false;  //停止滚动更新
    private Handler handler = new Handler();

    private String devCode = "";
    private boolean shareAll = false;  //分享所有设备

    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_SHARE_ALL = "shareAll";

    @Override protected int getLayoutId() {
        return R.layout.activity_share_device;
    }

    @Override public void showDevices(List<DeviceStatusModel> ds) {
        // An offset of 0 marks a fresh load, so old items are dropped before appending. For
        // example, a first reply of 37 devices leaves offset at 37 and, being under 1000, sets
        // noMore.
        if (offset == 0) {
            devices.clear();
        }
        devices.addAll(ds);
        // The RecyclerView holds emptyWrapper rather than the adapter, so changes are announced
        // through the wrapper.
        emptyWrapper.notifyDataSetChanged();
        offset += ds.size();
        if (ds.size() < pageSize) {
            noMore = true;
        }
    }

    @Override public void setRefreshing(boolean refreshing) {
        // This acts only while the spinner is already showing, so it can stop a running refresh
        // but never start one.
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(refreshing);
        }
    }

    @Override protected void initView() {
        setClickListeners(new int[]{R.id.tv_add});
        initToolbar();
        setToolbarNavigation();

        DeviceViewUtils.setRefreshColors(swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Pull-to-refresh restarts from the first page and clears noMore before fetching.
                offset = 0;
                noMore = false;
                presenter.fetchDevices(offset, pageSize, true);
            }
        });

        adapter = new BaseRecyclerViewAdapter<DeviceStatusModel>(this, devices, R.layout.item_home_device) {
            @Override protected void convert(RecyclerViewHolder holder, final DeviceStatusModel model) {
                DeviceViewUtils.bindDeviceItem(ShareDeviceActivity.this, holder, model, new SlideSwitchListener() {
                    @Override public void onSwitchChanged(final SlideSwitch ss) {
                        // The presenter's confirm sets the switch on and its cancel sets it off,
                        // so the switch's final state follows that outcome.
                        presenter.unlockRemotely(ShareDeviceActivity.this, model.getDevCode(), model.getDevType(), new TwoActionListener() {
                            @Override public void onConfirm() {
                                ss.setState(true);
                            }

                            @Override public void onCancel() {
                                ss.setState(false);
                            }
                        });
                    }
                });
            }
        };

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));

        // showDevices notifies through this wrapper, so the wrapper has to exist before any
        // results arrive.
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyLayout(R.layout.layout_empty);
        recyclerView.setAdapter(emptyWrapper);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(View view, Object data) {
                DeviceStatusModel model = (DeviceStatusModel) data;
                Navigator.openDeviceDetail(ShareDeviceActivity.this, model, 0);
            }
        });
    }

    @Override protected void initData() {
        setActionTitle(R.string.share_device);
        Intent intent = getIntent();
        devCode = intent.getStringExtra(EXTRA_CODE);
        shareAll = intent.getBooleanExtra(EXTRA_SHARE_ALL, false);
        // A non-empty code means the screen was opened to accept a share, and in that case the
        // list is not loaded here.
        if (!TextUtils.isEmpty(devCode)) {
            if (shareAll) {
                presenter.bindByShareKeys(devCode);
            } else {
                presenter.submitShareCode(devCode);
            }
        } else {
            loadDevices();
        }
    }

    /**
     * Public through the view contract, so the list can be reloaded from the first page by a
     * caller outside this class.
     */
    @Override public void loadDevices() {
        offset = 0;
        presenter.fetchDevices(offset, pageSize, true);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                presenter.showShareCodeInput(this);
                break;
            default:
                break;
        }
    }

}
