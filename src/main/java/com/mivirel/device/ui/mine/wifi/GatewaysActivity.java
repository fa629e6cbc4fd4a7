/*
 * Shows the gateways from the presenter in a two-column grid with pull-to-refresh, and opens the
 * Wi-Fi setting screen for a tapped gateway. initView builds the adapter over the shared gateways
 * list and wraps it in an EmptyWrapper, which it sets on the recycler view. initData asks the
 * presenter for the list, and so does each pull-down. The result arrives through showGateways,
 * which refills that same list and refreshes the wrapper, so initView must have run before any
 * result comes back.
 */
package com.mivirel.device.ui.mine.wifi;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.recycler.BaseRecyclerViewAdapter;
import com.mivirel.device.base.recycler.OnItemClickListener;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.recycler.SpacesItemDecoration;
import com.mivirel.device.base.recycler.wrapper.EmptyWrapper;
import com.mivirel.device.contract.gatewaylist.GatewayListView;
import com.mivirel.device.remote.GatewayQueryRemote;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.presenter.GatewayListPresenter;
import com.mivirel.device.utils.DeviceViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网关列表
 */
public class GatewaysActivity extends BaseAppCompatActivity<GatewayListPresenter, GatewayQueryRemote> implements GatewayListView {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Draws each gateway cell; it is given the gateways list itself at construction, so it sees
     * every later change to that list.
     */
    private BaseRecyclerViewAdapter<GatewayModel> adapter = null;
    /**
     * Wraps the adapter so the empty layout shows when there are no gateways; change notifications
     * go through it, not the inner adapter.
     */
    private EmptyWrapper emptyWrapper;
    private List<GatewayModel> gateways = new ArrayList<>();

    /**
     * Colours a cell by status: an online value of exactly 1 gives a green icon, black online text
     * and the action background; any other value, including 0, is drawn as offline in gray on the
     * gray-line background.
     */
    private void bindGatewayItem(RecyclerViewHolder holder, GatewayModel gateway) {
        holder.setText(R.id.tv_name, gateway.getGwName());
        LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_item);
        TextView statusIconTv = (TextView) holder.getView(R.id.tv_status_icon);
        TextView statusTv = (TextView) holder.getView(R.id.tv_status);
        int colorId;
        if (gateway.getOnline() == 1) {
            statusIconTv.setTextColor(getResources().getColor(R.color.green_ask));
            statusTv.setTextColor(getResources().getColor(R.color.black));
            statusTv.setText(getString(R.string.online));
            colorId = R.color.action_color;
        } else {
            statusIconTv.setTextColor(getResources().getColor(R.color.gray));
            statusTv.setTextColor(getResources().getColor(R.color.gray));
            statusTv.setText(getString(R.string.offline));
            colorId = R.color.gray_line;
        }
        DeviceViewUtils.setBackgroundColorRes(layout, colorId);
        setIconText(statusIconTv, "\ue66e");
    }

    private void loadGateways() {
        presenter.loadGatewayList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void showGateways(List<GatewayModel> gatewayList) {
        // Clears and refills the existing list instead of assigning a new one, because the adapter
        // keeps the reference it was built with.
        gateways.clear();
        gateways.addAll(gatewayList);
        emptyWrapper.notifyDataSetChanged();
    }

    /**
     * 控制刷新进度条是否显示
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Changes the spinner only while it is already showing, so a call with true while idle has
        // no effect; the null check covers calls after unbind has cleared the field.
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(isRefreshing);
        }
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        //添加下拉刷新监听
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGateways();
            }
        });
        adapter = new BaseRecyclerViewAdapter<GatewayModel>(this, gateways, R.layout.item_device_two) {
            @Override
            protected void convert(RecyclerViewHolder holder, GatewayModel gateway) {
                bindGatewayItem(holder, gateway);
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        //空列表处理
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyLayout(R.layout.layout_empty);
        recyclerView.setAdapter(emptyWrapper);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                // Items come from the gateways list, so the cast to GatewayModel holds; the chosen
                // gateway is passed on to the Wi-Fi setting screen.
                GatewayModel gateway = (GatewayModel) item;
                Navigator.openWifiSetting(GatewaysActivity.this, gateway);
            }
        });
    }

    @Override
    protected void initData() {
        setActionTitle(R.string.gateway_list);
        loadGateways();
    }
}
