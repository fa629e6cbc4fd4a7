/*
 * Runs the home screen: a two-column grid of the user's devices, the current city with its
 * weather, and a drop-down menu for adding or sharing devices. The fragment asks
 * DeviceStatusPresenter for data and displays what comes back through its DeviceStatusView
 * methods. Loading is chained: showDevices replaces the grid with the user's own devices and then
 * requests the shared page, which appendDevices adds after them, and showLocation stores the city
 * before fetching weather for it. RxBus events reload the list, submit a share code, or bind from
 * a scanned URL, and each grid switch asks the presenter to unlock the device remotely.
 */
package com.mivirel.device.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.helper.DateFormatUtils;
import com.mivirel.device.base.helper.DimenUtils;
import com.mivirel.device.base.recycler.BaseRecyclerViewAdapter;
import com.mivirel.device.base.recycler.OnItemClickListener;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.recycler.SpacesItemDecoration;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.devicestatus.DeviceStatusView;
import com.mivirel.device.data.ActionHolder;
import com.mivirel.device.data.TitleHolder;
import com.mivirel.device.data.UrlHolder;
import com.mivirel.device.remote.WeatherStatusRemote;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.WeatherModel;
import com.mivirel.device.presenter.DeviceStatusPresenter;
import com.mivirel.device.ui.home.device.DeviceTypeAddActivity;
import com.mivirel.device.ui.home.device.ZXINGActivity;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.listener.SlideSwitchListener;
import com.mivirel.device.utils.listener.TwoActionListener;
import com.mivirel.device.widget.GifView;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.device.widget.topRightMenu.MenuItem;
import com.mivirel.device.widget.topRightMenu.TopRightMenu;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseFragment<DeviceStatusPresenter, WeatherStatusRemote> implements View.OnClickListener, DeviceStatusView {
    @Bind(R.id.gif_view_touch)
    GifView gifView;
    @Bind(R.id.ll_add_device)
    LinearLayout addDeviceLayout;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_location_icon)
    TextView locationIcon;
    @Bind(R.id.tv_location)
    TextView locationText;
    @Bind(R.id.tv_more)
    TextView moreText;

    @Bind(R.id.tv_temperature)
    TextView temperatureText;
    @Bind(R.id.tv_weather)
    TextView weatherText;

    /**
     * Built in initView; the presenter callbacks that use it must arrive after that.
     */
    BaseRecyclerViewAdapter<DeviceStatusModel> adapter = null;
    /**
     * Own devices first, then shared ones appended after them; the adapter reads this list
     * directly.
     */
    private List<DeviceStatusModel> devices = new ArrayList<>();

    private int offset = 0;
    /**
     * Page sizes for the own-device request and the shared-device request, which are paged
     * separately.
     */
    private int pageSize = 100;

    private int sharedOffset = 0;
    private int sharedPageSize = 100;

    /**
     * Last city reported by showLocation; it stays null until the first location arrives, and
     * loadWeather passes it as is.
     */
    private String location = null;

    private TopRightMenu topRightMenu = null;

    public static final String shareKey = "share";
    public final static String modelKey = "model";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    private void loadWeather() {
        presenter.loadWeather(location);
    }

    /**
     * Uses only the first result and its first daily entry, and updates nothing unless that entry
     * has a non-empty high. The hour must be strictly between 6 and 18 for the daytime text, so 7
     * through 17 use text_day while 6 and 18 use text_night.
     */
    @Override
    public void showWeather(WeatherModel model) {

        if (null == model)
            return;

        if (model.getResults().size() > 0) {

            WeatherModel.ResultsBean bean = model.getResults().get(0);
            if (bean.getDaily().size() > 0) {
                if (!TextUtils.isEmpty(bean.getDaily().get(0).getHigh())) {
                    temperatureText.setText(bean.getDaily().get(0).getLow() + " ~ " + bean.getDaily().get(0).getHigh() + "℃");

                    if (DateFormatUtils.getHour(new Date(System.currentTimeMillis())) > 6
                            && DateFormatUtils.getHour(new Date(System.currentTimeMillis())) < 18) {
                        weatherText.setText(bean.getDaily().get(0).getText_day());
                    } else {
                        weatherText.setText(bean.getDaily().get(0).getText_night());
                    }
                }
            }

        }
    }

    /**
     * ActionHolder resets both offsets and clears the grid before reloading, so the chained
     * shared-device load starts from the first page as well.
     */
    private void subscribeEvents() {
        this.addSubscription(RxBus.getInstance().toObservable(ActionHolder.class)
                .compose(RxSchedulers.getTransformer()).subscribe(new ApiSubscriber<ActionHolder>() {

                    @Override
                    public void onSuccess(ActionHolder actionHolder) {

                        devices.clear();
                        offset = 0;
                        sharedOffset = 0;
                        // showDevices 之后会加载分享给我的设备
                        presenter.loadDevStatus(offset, pageSize, false);
                    }
                }));


        this.addSubscription(RxBus.getInstance().toObservable(TitleHolder.class)
                .compose(RxSchedulers.getTransformer()).subscribe(new ApiSubscriber<TitleHolder>() {

                    @Override
                    public void onSuccess(TitleHolder titleHolder) {
                        presenter.submitShareCode(titleHolder.title);
                    }
                }));

        this.addSubscription(RxBus.getInstance().toObservable(UrlHolder.class)
                .compose(RxSchedulers.getTransformer()).subscribe(new ApiSubscriber<UrlHolder>() {

                    @Override
                    public void onSuccess(UrlHolder urlHolder) {
                        presenter.bindByShareKeys(urlHolder.url);
                    }
                }));
    }

    /**
     * The menu is built once on first use and reused afterwards.
     */
    private void showTopRightMenu() {
        if (null == topRightMenu) {
            topRightMenu = new TopRightMenu(getActivity());
            List<MenuItem> menuItems = new ArrayList<>();
            menuItems.add(new MenuItem("\ue684", getString(R.string.sys)));
            menuItems.add(new MenuItem("\ue62a", getString(R.string.hand_add)));
            menuItems.add(new MenuItem("\ue685", getString(R.string.share_device)));

            int width = DimenUtils.dpToPx(getActivity(), 180);
            int height = DimenUtils.dpToPx(getActivity(), 150);
            topRightMenu
                    .setWidth(width)
                    .setHeight(height)
                    .showIcon(true)
                    .dimBackground(true)
                    .needAnimationStyle(true)
                    .showShadow(true)
                    .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                    .addMenuList(menuItems)
                    .setOnMenuItemSelectedListener(new TopRightMenu.OnMenuItemSelectedListener() {
                        @Override
                        public void onMenuItemSelected(final int position) {

                            // Cases follow the order the items were added above, so reordering the
                            // list means changing these case numbers too.
                            switch (position) {

                                case 0:

                                    Navigator.openActivity(getActivity(), ZXINGActivity.class);
                                    break;
                                case 1:

                                    Navigator.openActivity(getActivity(), DeviceTypeAddActivity.class);
                                    break;
                                case 2:

                                    presenter.showShareCodeInput(getActivity());
                                    break;
                            }
                        }
                    });
        }
        topRightMenu.showAsDropDown(moreText, 0, 0);
    }

    /**
     * Replacing the list here and then requesting the shared page keeps own devices ahead of
     * shared ones and avoids duplicates on reload.
     */
    @Override
    public void showDevices(List<DeviceStatusModel> models) {
        devices.clear();
        devices.addAll(models);
        adapter.notifyDataSetChanged();

        presenter.loadMoreDevStatus(sharedOffset, sharedPageSize, false);
    }

    @Override
    public void setRefreshing(boolean isOn) {
        if (null != swipeRefresh && swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(isOn);
    }

    @Override
    protected void initView() {
        subscribeEvents();

        setClickListeners(R.id.tv_more, R.id.tv_add);

        DeviceViewUtils.setRefreshColors(swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDevices();
            }
        });

        adapter = new BaseRecyclerViewAdapter<DeviceStatusModel>(getActivity(), devices, R.layout.item_home_device) {

            @Override
            protected void convert(RecyclerViewHolder holder, final DeviceStatusModel model) {
                // The switch is only set on once the user confirms the unlock prompt; a cancel
                // sets it back off.
                DeviceViewUtils.bindDeviceItem(getActivity(), holder, model, new SlideSwitchListener() {
                    @Override
                    public void onSwitchChanged(final SlideSwitch ss) {

                        presenter.unlockRemotely(getActivity(), model.getDevCode(), model.getDevType(), new TwoActionListener() {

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
        // Two columns; findLastVisibleItemPosition from this manager is used by the scroll
        // listener below.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // With 10 items, the last is visible when this returns 9, since 9 + 1 equals the
                // item count of 10.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if ((lastVisibleItemPosition + 1) == adapter.getItemCount()) {
                    if (swipeRefresh.isRefreshing()) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                // The grid holds only DeviceStatusModel items, so the cast holds; the detail
                // screen is told whether the device is shared.
                DeviceStatusModel model = (DeviceStatusModel) item;
                Navigator.openDeviceDetail(getActivity(), model, model.getIsShare());
            }
        });
    }

    @Override
    public void appendDevices(List<DeviceStatusModel> models) {

        // The empty-state view appears only when the grid has no own devices and the shared page
        // is empty too: 0 own and 0 shared shows it, 0 own and 2 shared hides it.
        if (devices.size() == 0 && models.size() == 0) {
            gifView.setGifResource(R.raw.empty);
            addDeviceLayout.setVisibility(View.VISIBLE);
        } else {

            addDeviceLayout.setVisibility(View.GONE);
        }

        devices.addAll(models);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLocation(String loc) {
        // Stored before loadWeather, which reads this field.
        this.location = loc;
        loadWeather();

        locationText.setText(loc + " >");
    }

    @Override
    protected void initData() {
        setTitle(getResources().getString(R.string.my_device));
        setIconText(locationIcon, "\ue61c");
        setIconText(moreText, "\ue608");

        locationText.setText(getString(R.string.loading));

        // Only the first load passes true; later reloads pass false.
        presenter.loadDevStatus(offset, pageSize, true);
        presenter.locateCity();
    }

    @Override
    public void refreshDevices() {
        offset = 0;
        presenter.loadDevStatus(offset, pageSize, false);

        loadWeather();
    }

    @Override
    public void onClick(View view) {

        // Only tv_add and tv_more are registered in initView; tv_add opens the same screen as the
        // menu's second entry.
        switch (view.getId()) {

            case R.id.tv_add:
                Navigator.openActivity(getActivity(), DeviceTypeAddActivity.class);
                break;
            case R.id.tv_more:
                showTopRightMenu();
                break;
        }
    }
}
