/*
 * Shows gateways in a two-column refreshable grid, with an online or offline badge on each item.
 * initData and each pull-to-refresh call the presenter's loadGatewayList. The view callbacks
 * showGateways and setRefreshing then replace the shared gateways list and stop the spinner.
 * Tapping an item opens that gateway's detail screen.
 */
package com.mivirel.device.ui.mine.device;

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

public class GatewayListActivity extends BaseAppCompatActivity<GatewayListPresenter, GatewayQueryRemote>
        implements GatewayListView {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private EmptyWrapper emptyWrapper;
    private BaseRecyclerViewAdapter<GatewayModel> adapter = null;
    private List<GatewayModel> gateways = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Only acts while the spinner is already running, so this can stop a refresh, but
        // setRefreshing(true) on an idle layout does nothing. The null check covers a call made
        // after unbind cleared the field.
        if (this.swipeRefresh != null && this.swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(refreshing);
        }

    }

    @Override
    public void showGateways(List<GatewayModel> gateways) {
        // Clears, then adds, so each result fully replaces the grid; an empty list shows the
        // layout_empty view through the wrapper.
        this.gateways.clear();
        this.gateways.addAll(gateways);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGateways();
            }
        });

        // Shares the gateways list, so showGateways only has to notify the wrapper after changing
        // the list.
        adapter = new BaseRecyclerViewAdapter<GatewayModel>(this, gateways, R.layout.item_device_two) {

            @Override
            protected void convert(RecyclerViewHolder holder, GatewayModel model) {
                bindItem(holder, model);
            }
        };

        GridLayoutManager layoutManager = new GridLayoutManager(GatewayListActivity.this, 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new SpacesItemDecoration(10));

        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyLayout(R.layout.layout_empty);
        recyclerView.setAdapter(emptyWrapper);

        // The listener is set on the inner adapter, which hands the tapped GatewayModel directly
        // to openGatewayDetail.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                GatewayModel model = (GatewayModel) item;
                Navigator.openGatewayDetail(GatewayListActivity.this, model);
            }
        });
    }

    private void bindItem(RecyclerViewHolder holder, GatewayModel model) {
        holder.setText(R.id.tv_name, model.getGwName());
        LinearLayout linear = (LinearLayout) holder.getView(R.id.ll_item);
        TextView icon = (TextView) holder.getView(R.id.tv_status_icon);
        TextView status = (TextView) holder.getView(R.id.tv_status);
        int bgColor;

        // 在线状态 1在线
        if (model.getOnline() == 1) {
            icon.setTextColor(getResources().getColor(R.color.green_ask));
            status.setTextColor(getResources().getColor(R.color.black));
            status.setText(getString(R.string.online));
            // bgColor holds a color resource id, not a color value; setBackgroundColorRes resolves
            // it.
            bgColor = R.color.action_color;
        } else {
            icon.setTextColor(getResources().getColor(R.color.gray));
            status.setTextColor(getResources().getColor(R.color.gray));
            status.setText(getString(R.string.offline));
            bgColor = R.color.gray_line;
        }

        DeviceViewUtils.setBackgroundColorRes(linear, bgColor);
        // Every item gets the same fixed glyph string on its status icon; only the text color
        // differs between the two states.
        setIconText(icon, "\ue66e");
    }

    @Override
    protected void initData() {
        setActionTitle(R.string.gateway_list);
        loadGateways();
    }

    private void loadGateways() {
        presenter.loadGatewayList();
    }

}
