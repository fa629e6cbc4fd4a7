/*
 * Shows a paged list of switch records for one device in a swipe-to-refresh list that loads more
 * pages on demand. initData reads the device and label arguments and fetches the first page, and
 * loadRecords appends each page to the shared records list and advances offset. Resetting offset
 * to 0, from a swipe or a MessageHolder event on RxBus, makes the next successful response replace
 * the list instead of extending it. The adapter groups rows by their getMd value, showing a date
 * header on the first row of each group and connector lines between rows of the same group.
 */
package com.mivirel.device.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.helper.DateFormatUtils;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.constants.SwitchStates;
import com.mivirel.device.data.MessageHolder;
import com.mivirel.device.models.RecordItemModel;
import com.mivirel.device.models.RecordsModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.ZmRefreshListener;
import com.mivirel.device.widget.adapter.AdapterViewHolder;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.device.widget.autoloadListView.LoadingFooter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Arguments must be set before initData runs, because it reads them without a null check on the
 * Bundle.
 */
public class DeviceRecordFragment extends BaseFragment {

    private CommonAdapter<RecordItemModel> adapter = null;

    @Bind(R.id.autoload_listview)
    AutoLoadListView listView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Backing list handed to the adapter; it is changed in place so the adapter always sees the
     * current rows.
     */
    private List<RecordItemModel> records = new ArrayList<>();

    public final static String devCodeKey = "devCode";
    private String devCode = "";

    private static final String devTypeKey = "devType";
    private String devType = "";

    /**
     * Count of records received since the last reset, sent as the next request's offset; 0 means
     * the next response replaces the list.
     */
    private int offset = 0;
    /**
     * Page size; a response shorter than this marks the end of the data.
     */
    private int pageLength = 20;

    private static final String POSITIVE_TEXT = "positive_text";
    private String positiveText;
    private static final String NEGATIVE_TEXT = "negative_text";
    private String negativeText;

    /**
     * Draws the connector below a row only when the next row has the same getMd value; the last
     * row never gets one. For getMd values A, A, B, row 0 shows it and rows 1 and 2 do not. getMd
     * must not be null for any row that is compared.
     */
    private void setBottomLineVisible(AdapterViewHolder holder, RecordItemModel item, int position) {
        View bottom = holder.getView(R.id.tv_bottom_line);
        if (position + 1 < records.size()) {
            if (records.get(position + 1).getMd().equals(item.getMd())) {
                bottom.setVisibility(View.VISIBLE);
            } else {
                bottom.setVisibility(View.INVISIBLE);
            }
        } else {
            bottom.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirror of setBottomLineVisible for the line above a row: for A, A, B only row 1 shows it,
     * since row 0 has no predecessor and row 2 starts a new group.
     */
    private void setTopLineVisible(AdapterViewHolder holder, RecordItemModel item, int position) {
        View top = holder.getView(R.id.tv_top_line);
        if (position > 0) {
            if (records.get(position - 1).getMd().equals(item.getMd())) {
                top.setVisibility(View.VISIBLE);
            } else
                top.setVisibility(View.INVISIBLE);
        } else {
            top.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches one page starting at offset. On retCode 0 the page is appended and offset moves
     * forward, e.g. 20 rows leave the footer Idle for another load, while 13 rows set offset to 13
     * and the footer to TheEnd. If the response has no values list, the rows and footer state are
     * left as they were. A non-zero retCode shows its message, and both failure paths reset the
     * spinner and footer to Idle so the user can try again.
     */
    private void loadRecords(boolean showLoad) {
        if (showLoad)
            showLoading(getString(R.string.loading));

        JSONObject object = new JSONObject();
        object.put("token", App.token);
        object.put("devCode", devCode);
        object.put("devType", devType);
        object.put("offset", offset);
        object.put("length", pageLength);

        this.addSubscription(RequestFactory.getPrimaryService().getRecords(RequestFactory.buildRequest(10, object)).compose(RxSchedulers.getTransformer())
                .subscribe(new ApiSubscriber<RecordsModel>() {
                    @Override
                    public void onSuccess(RecordsModel recordsModel) {
                        hideLoading();

                        if (recordsModel.getRetCode() == 0) {
                            // Clearing here, after the response arrives, keeps the old rows on
                            // screen while a refresh is pending.
                            if (offset == 0)
                                records.clear();

                            if (null != recordsModel.getData().getValues()) {
                                records.addAll(recordsModel.getData().getValues());
                                offset += recordsModel.getData().getValues().size();

                                if (recordsModel.getData().getValues().size() < pageLength) {
                                    listView.setState(LoadingFooter.State.TheEnd);
                                } else {
                                    listView.setState(LoadingFooter.State.Idle);
                                }
                            }

                            adapter.notifyDataSetChanged();

                            swipeRefresh.setRefreshing(false);
                        } else {
                            ToastUtils.show(recordsModel.getRetMsg());
                            swipeRefresh.setRefreshing(false);
                            listView.setState(LoadingFooter.State.Idle);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        hideLoading();
                        swipeRefresh.setRefreshing(false);
                        listView.setState(LoadingFooter.State.Idle);
                    }
                }));
    }

    // The date header is shown on the first row and wherever the day changes
    private boolean bindDateHeader(AdapterViewHolder holder, RecordItemModel item, int position) {
        boolean show;
        LinearLayout line = (LinearLayout) holder.getView(R.id.ll_date);
        if (holder.getPosition() == 0) {
            line.setVisibility(View.VISIBLE);
            show = true;
        } else {
            if (position == 0) {
                line.setVisibility(View.GONE);
                show = false;
            } else {
                if (!records.get(position - 1).getMd().equals(item.getMd())) {
                    line.setVisibility(View.VISIBLE);
                    show = true;
                } else {
                    line.setVisibility(View.GONE);
                    show = false;
                }
            }
        }

        if (show) {
            TextView tvDate = (TextView) holder.getView(R.id.tv_date);
            // The record time is in seconds and Date takes milliseconds, so 1,700 becomes
            // 1,700,000.
            Date date = new Date(item.getTime() * 1000L);
            tvDate.setText(DateFormatUtils.formatDate(date));
            TextView tvWeek = (TextView) holder.getView(R.id.tv_week);
            // Date.getDay gives 0 for Sunday through 6 for Saturday.
            tvWeek.setText(DateFormatUtils.getWeekDay(date.getDay()));

            View bottomLine = holder.getView(R.id.tv_bottom_line);
            bottomLine.setVisibility(View.VISIBLE);
        }
        return show;
    }

    /**
     * Any MessageHolder posted on RxBus reloads the first page silently, without the loading
     * dialog.
     */
    private void subscribeRefreshEvent() {
        this.addSubscription(RxBus.getInstance().toObservable(MessageHolder.class)
                .compose(RxSchedulers.getTransformer()).subscribe(new ApiSubscriber<MessageHolder>() {

                    @Override
                    public void onSuccess(MessageHolder messageHolder) {

                        offset = 0;
                        loadRecords(false);
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_lock_records;
    }

    @Override
    protected void initView() {

        subscribeRefreshEvent();

        // Loading more keeps the current offset and shows the dialog; a pull-to-refresh resets
        // offset and relies on the swipe spinner instead.
        DeviceViewUtils.setupListRefresh(swipeRefresh, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {

                loadRecords(true);
            }

            @Override
            public void onRefresh() {

                offset = 0;
                loadRecords(false);
            }
        });

        adapter = new CommonAdapter<RecordItemModel>(getActivity(), records, R.layout.item_records) {

            @Override
            public void convert(AdapterViewHolder holder, RecordItemModel item) {
                // The same position is passed to every helper, so the header and connector lines
                // are judged against the same neighbours.
                int position = holder.getPosition();
                TextView tvContent = (TextView) holder.getView(R.id.tv_content);

                TextView tvPoint = (TextView) holder.getView(R.id.tv_point);

                bindDateHeader(holder, item, position);

                setTopLineVisible(holder, item, position);
                setBottomLineVisible(holder, item, position);
                String state = "";

                // Only SWITCH_ON gets the highlighted colours and positiveText; every other onoff
                // value is drawn gray with negativeText.
                if (item.getOnoff() == SwitchStates.SWITCH_ON) {
                    tvContent.setTextColor(getResources().getColor(R.color.action_color));
                    DeviceViewUtils.setBackgroundColorRes(tvPoint, R.color.lock_back);
                    state = positiveText;
                } else {
                    tvContent.setTextColor(getResources().getColor(R.color.gray));
                    DeviceViewUtils.setBackgroundColorRes(tvPoint, R.color.gray);
                    state = negativeText;
                }

                // If a label argument was missing, getString returns null and the row reads the
                // time followed by "null".
                tvContent.setText(item.getHms() + " " + state);
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

        // Bundle.getString returns null for a missing key, and that null is then sent as devCode
        // or devType in each request.
        devCode = this.getArguments().getString(devCodeKey);
        devType = this.getArguments().getString(devTypeKey);
        positiveText = this.getArguments().getString(POSITIVE_TEXT);
        negativeText = this.getArguments().getString(NEGATIVE_TEXT);

        loadRecords(true);
    }
}
