/*
 * Lists the lock password entries of one device, filtered by the type argument, in a swipe list.
 * Each row can be swiped to delete it, tapped to open PasswordDetailActivity, and a header button
 * opens the add screen. loadPasswords fetches the list, refills the shared passwordList and
 * notifies the adapter. It runs on first load, after a successful delete and whenever any
 * StateHolder arrives on RxBus. gwCode is only known after a successful load and is then passed to
 * deletes and to the detail and add screens.
 */
package com.mivirel.device.ui.home.zigbee;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mivirel.device.App;
import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.helper.DateFormatUtils;
import com.mivirel.device.base.helper.DimenUtils;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.data.StateHolder;
import com.mivirel.device.models.PasswordListModel;
import com.mivirel.device.models.PasswordModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.adapter.AdapterViewHolder;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.myDialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PasswordListFragment extends BaseFragment {
    @Bind(R.id.tv_set_password)
    TextView passwordSetTv;
    @Bind(R.id.swipe_menu_list_view)
    SwipeMenuListView mMenuListView;
    @Bind(R.id.img_empty)
    ImageView emptyImg;

    /**
     * The adapter is built over the passwordList instance itself, so loadPasswords changes that
     * list in place and then only notifies the adapter.
     */
    private CommonAdapter<PasswordModel> adapter = null;
    private List<PasswordModel> passwordList = new ArrayList<>();
    public static final String DEV_CODE_KEY = "devCode";
    private String devCode = "";
    public static final String COLOR_KEY = "color";
    public static final String TYPE_KEY = "type";
    private String gwCode = "";
    private String color = "";
    /**
     * -1 shows every key and leaves "type" out of the request. 0 shows key types 0 and -1. Any
     * other value shows only keys of exactly that type.
     */
    private int type = 0;

    /**
     * Deletes one entry by keyId, or by its parsed id when keyId is null. A success reloads the
     * list rather than removing the row locally.
     */
    private void deletePassword(final PasswordModel model) {
        showLoading(getString(R.string.deleting));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("gwCode", gwCode);
        jsonObject.put("keyId", model.getKeyId() == null ? Integer.valueOf(model.getId()) : model.getKeyId());
        addSubscription(RequestFactory.getPrimaryService().deletePassword(RequestFactory.buildRequest(22, jsonObject)).compose(RxSchedulers.<ResultModel>getTransformer()).subscribe(new ApiSubscriber<ResultModel>() {
            @Override
            public void onSuccess(ResultModel model) {
                hideLoading();
                if (model.getRetCode() == 0)
                    loadPasswords();
                ToastUtils.show(model.getRetMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }

    /**
     * Every StateHolder posted on RxBus, such as the one PasswordDetailActivity sends after a
     * save, triggers a full reload.
     */
    private void subscribeRefresh() {
        addSubscription(RxBus.getInstance().toObservable(StateHolder.class).subscribe(new ApiSubscriber<StateHolder>() {
            @Override
            public void onSuccess(StateHolder model) {
                loadPasswords();
            }
        }));
    }

    /**
     * Every row gets the same swipe menu with a single red delete item that is 90dp wide.
     */
    private void setupListView() {
        final SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.b(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.g(DimenUtils.dpToPx(getActivity(), 90));
                deleteItem.e(R.mipmap.ic_delete);
                deleteItem.setTitle(getString(R.string.delete));
                menu.a(deleteItem);
            }
        };
        mMenuListView.setMenuCreator(creator);
        mMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu holds only one item, so index 0 is always delete; position indexes
                // passwordList, which backs the adapter.
                switch (index) {
                    case 0:
                        PasswordModel model = passwordList.get(position);
                        deletePassword(model);
                        break;
                }
                // Returning false leaves closing the open swipe menu to the list view.
                return false;
            }
        });
        mMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PasswordModel model = passwordList.get(position);
                // Only entries with status 0 or 1, the ones bindPassword draws in action_color,
                // open the detail screen.
                if (model.getStatus() == 0 || model.getStatus() == 1)
                    Navigator.openPasswordDetail(getActivity(), model, color, gwCode, devCode);
            }
        });
    }

    /**
     * The list is fetched from the server and filtered here on the client by type.
     */
    private void loadPasswords() {
        showLoading(getString(R.string.loading));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        if (type != -1)
            jsonObject.put("type", type);
        addSubscription(RequestFactory.getPrimaryService().getPasswordList(RequestFactory.buildRequest(23, jsonObject)).compose(RxSchedulers.<PasswordListModel>getTransformer()).subscribe(new ApiSubscriber<PasswordListModel>() {
            @Override
            public void onSuccess(PasswordListModel model) {
                hideLoading();
                if (model.getRetCode() == 0) {
                    // The response is the only source of gwCode, which stays "" until the first
                    // successful load.
                    gwCode = model.getGwCode();
                    // The list is cleared first so that each reload replaces the rows instead of
                    // appending them.
                    passwordList.clear();
                    if (model.getKeyList().size() > 0) {
                        // For example, with type 3 and key types [0, 3, 4] in the response, only
                        // the type-3 key is kept, and the empty image is hidden.
                        switch (type) {
                            case -1:
                                passwordList.addAll(model.getKeyList());
                                break;
                            case 0:
                                for (PasswordModel password : model.getKeyList()) {
                                    if (password.getKeyType() == 0 || password.getKeyType() == -1)
                                        passwordList.add(password);
                                }
                                break;
                            default:
                                for (PasswordModel password : model.getKeyList()) {
                                    if (password.getKeyType() == type)
                                        passwordList.add(password);
                                }
                                break;
                        }
                        if (passwordList.size() > 0)
                            emptyImg.setVisibility(View.GONE);
                        else
                            emptyImg.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        emptyImg.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // On a nonzero retCode the previous rows and gwCode stay as they were.
                    ToastUtils.show(model.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_list;
    }

    @Override
    protected void initView() {
        // The refresh subscription comes first, before the adapter exists.
        subscribeRefresh();
        adapter = new CommonAdapter<PasswordModel>(getActivity(), passwordList, R.layout.item_password_layout) {

            // List rows are recycled, so every view that varies by key type is reset first. The
            // status picks the label and a colour resource, and the key type decides whether the
            // masked password and its show toggle appear.
            public void bindPassword(AdapterViewHolder holder, final PasswordModel model) {
                String statusStr = "";
                int color = R.color.action_color;
                setIconText((TextView) holder.getView(R.id.tv_face), "\ue6d3");
                setIconText((TextView) holder.getView(R.id.tv_status_icon), "\ue606");
                setIconText((TextView) holder.getView(R.id.tv_time_icon), "\ue62c");
                holder.setText(R.id.tv_name, model.getNickname());
                // A status outside 0 to 4 leaves the label empty and the colour at action_color.
                switch (model.getStatus()) {
                    case 0:
                        statusStr = getString(R.string.activation);
                        color = R.color.action_color;
                        break;
                    case 1:
                        statusStr = getString(R.string.using);
                        color = R.color.action_color;
                        break;
                    case 2:
                        statusStr = getString(R.string.wait_delete);
                        color = R.color.gray;
                        break;
                    case 3:
                        statusStr = getString(R.string.deleted);
                        color = R.color.gray;
                        break;
                    case 4:
                        statusStr = getString(R.string.invalid);
                        color = R.color.gray;
                        break;
                }
                holder.setText(R.id.tv_status, statusStr);
                // Both times are epoch seconds, converted to milliseconds with long arithmetic
                // before formatting.
                String timeStr = DateFormatUtils.formatDate(new Date(model.getStartTime() * 1000L)) + getString(R.string.to) + DateFormatUtils.formatDate(new Date(model.getExpireTime() * 1000L));
                holder.setText(R.id.tv_time, timeStr);
                final TextView passwordTv;
                String iconStr = "\ue633";
                final String prefix;
                // These resets clear a recycled row's old listener and password text before the
                // key type is applied.
                final TextView showIcon = (TextView) holder.getView(R.id.tv_show);
                showIcon.setVisibility(View.VISIBLE);
                showIcon.setOnClickListener(null);
                holder.setText(R.id.tv_password, "");
                switch (model.getKeyType()) {
                    case -1:
                    case 0:
                        passwordTv = (TextView) holder.getView(R.id.tv_password);
                        passwordTv.setVisibility(View.VISIBLE);
                        String password = model.getKey();
                        String prefixData = password;
                        // Only the first two characters stay visible, for example "123456" shows
                        // as "12****". Keys of two characters or fewer are shown whole before the
                        // mask, so "7" becomes "7****".
                        if (!TextUtils.isEmpty(password) && password.length() > 2)
                            prefixData = password.substring(0, 2);
                        passwordTv.setText(prefixData + "****");
                        prefix = prefixData;
                        DeviceViewUtils.setBackgroundColorRes(passwordTv, color);
                        showIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The toggle tells the masked state from the "****" in the current
                                // text and swaps between the full key and prefix + "****",
                                // changing the icon each time.
                                if (passwordTv.getText().toString().trim().contains("****")) {
                                    setIconText(showIcon, "\ue69f");
                                    passwordTv.setText(model.getKey());
                                } else {
                                    setIconText(showIcon, "\ue633");
                                    passwordTv.setText(prefix + "****");
                                }
                            }
                        });
                        break;
                    // Types 3 and 4 only change the icon; their password text stays empty and the
                    // icon has no click action.
                    case 3:
                        iconStr = "\ue616";
                        break;
                    case 4:
                        iconStr = "\ue6bd";
                        break;
                }
                setIconText(showIcon, iconStr);
            }

            @Override
            public void convert(AdapterViewHolder holder, PasswordModel data) {
                bindPassword(holder, data);
            }
        };
        mMenuListView.setAdapter(adapter);
        setupListView();

        // The action sheet cannot be cancelled. The first item opens the add screen with true and
        // the second with false, each passing the current colour, gwCode and devCode.
        passwordSetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog(getActivity()).init().setCancelable(false).addSheetItem(getString(R.string.for_own_use), ActionSheetDialog.SheetItemColor.ActionColor, new ActionSheetDialog.OnSheetItemListener() {
                    @Override
                    public void onItemClick(int which) {
                        Navigator.openPasswordAdd(getActivity(), color, gwCode, devCode, true);
                    }
                }).addSheetItem(getString(R.string.for_others_use), ActionSheetDialog.SheetItemColor.ActionColor, new ActionSheetDialog.OnSheetItemListener() {
                    @Override
                    public void onItemClick(int which) {
                        Navigator.openPasswordAdd(getActivity(), color, gwCode, devCode, false);
                    }
                }).show();
            }
        });
    }

    /**
     * The colour string is passed on when opening the detail and add screens; initData also
     * assigns it from the arguments.
     */
    public void setColor(String color) {
        this.color = color;
    }

    @Override
    protected void initData() {
        // A missing type argument reads as 0, which selects key types 0 and -1.
        type = getArguments().getInt(TYPE_KEY);
        devCode = getArguments().getString(DEV_CODE_KEY);
        color = getArguments().getString(COLOR_KEY);
        setIconText(passwordSetTv, "\ue63d");
        // The first load runs here, after type and devCode are set, since both go into the
        // request.
        loadPasswords();
    }

    public PasswordListFragment getSelf() {
        return this;
    }
}
