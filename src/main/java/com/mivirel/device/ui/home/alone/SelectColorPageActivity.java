/*
 * Lets the user pick a display color for a device from a four-column grid of swatches, where the
 * swatch flagged as selected shows a check glyph. The swatch list is filled in initData. Binding
 * the selected row records its color resource and position, and the click handler uses these to
 * move the flag. Tapping a swatch also tints the logo area behind the device icon. The confirm
 * button turns the chosen color into six hex digits and sends it with the device code to the
 * server; on return code 0 it posts an ActionHolder on RxBus and closes.
 */
package com.mivirel.device.ui.home.alone;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.base.recycler.BaseRecyclerViewAdapter;
import com.mivirel.device.base.recycler.OnItemClickListener;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.recycler.SpacesItemDecoration;
import com.mivirel.device.data.ActionHolder;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.local.ColorModel;
import com.mivirel.device.models.local.IconAndIsSwitchModel;
import com.mivirel.device.utils.DeviceViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectColorPageActivity extends BaseAppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_DEV_CODE = "devCode";
    public static final String EXTRA_DEV_TYPE = "devType";
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.ll_logo_back)
    LinearLayout logoBackLayout;

    @Bind(R.id.img_logo)
    ImageView logoImage;
    /**
     * Bound to the colors list. convert also updates selectedColor and selectedPosition as a side
     * effect of drawing the selected row.
     */
    BaseRecyclerViewAdapter<ColorModel> adapter = null;
    private List<ColorModel> colors = new ArrayList<>();
    /**
     * Index of the swatch drawn as selected at the last bind; the click handler clears the flag at
     * this index.
     */
    private int selectedPosition = 0;
    private String devCode = "";
    private String devType = "";

    /**
     * A color resource id, not an ARGB value; it is resolved through getResources().getColor
     * before sending.
     */
    private int selectedColor = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_color;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        setClickListeners(new int[]{R.id.tv_sure});
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        adapter = new BaseRecyclerViewAdapter<ColorModel>(this, colors, R.layout.item_select_color) {
            @Override
            protected void convert(RecyclerViewHolder holder, ColorModel model) {
                RelativeLayout colorLayout = (RelativeLayout) holder.getView(R.id.rl_color);
                DeviceViewUtils.setBackgroundColorRes(colorLayout,model.getColor());
                holder.setText(R.id.tv_color_name,model.getName());
                TextView text = (TextView) holder.getView(R.id.tv_select);
                // Only the selected row writes the fields, so after notifyDataSetChanged they
                // follow the new selection once the grid rebinds.
                if ( model.isSelect()){
                    selectedColor = model.getColor();
                    selectedPosition = holder.getPosition();
                    text.setVisibility(View.VISIBLE);
                    setIconText(text, "\ue604");
                }else{
                    text.setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                ColorModel model = (ColorModel) item;
                if (model.isSelect()){ // 点选本身不执行
                    return;
                }
                // Clears the old flag first: the model at selectedPosition is unflagged and put
                // back at the same index, so the list order never changes.
                ColorModel selectModel = colors.get(selectedPosition);
                int idx = colors.indexOf(selectModel);
                selectModel.setSelect(false);
                colors.remove(idx);
                colors.add(idx, selectModel);

                // The tapped model is flagged and reinserted at its own index in the same way.
                // Rebinding then moves the check glyph and refreshes selectedColor and
                // selectedPosition.
                idx = colors.indexOf(item);
                model.setSelect(true);
                colors.remove(idx);
                colors.add(idx, model);
                adapter.notifyDataSetChanged();
                // The logo background changes at once, while selectedColor only catches up when
                // the grid rebinds.
                logoBackLayout.setBackgroundColor(getResources().getColor(model.getColor()));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setActionTitle(R.string.connect_success);

        devType = getIntent().getStringExtra(EXTRA_DEV_TYPE);
        IconAndIsSwitchModel model = DeviceViewUtils.getDeviceIconModel(devType);

        // Device types with no icon model fall back to the generic item_other image.
        int icon = (model != null) ? model.getIcon() : R.mipmap.item_other;
        logoImage.setImageDrawable(getResources().getDrawable(icon));


        devCode = getIntent().getStringExtra(EXTRA_DEV_CODE);

        // Clearing first keeps repeated initData calls from duplicating swatches.
        colors.clear();
        colors.addAll(DeviceViewUtils.getColorModels());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_sure:
                // The resource is resolved to ARGB and masked with 0xFFFFFF to drop the alpha,
                // then printed as six upper-case hex digits. For example, 0xFF3F51B5 becomes
                // "3F51B5", the form that BcUsbActivity.setTopBarColor prefixes with '#'.
                changeColor(String.format("%06X", (0xFFFFFF & getResources().getColor(selectedColor))));
                break;
        }
    }

    public void changeColor(final String color){
        // The loading indicator is hidden on both the success path and the error path.
        showLoading(getString(R.string.modifying));
        JSONObject object = new JSONObject();
        object.put("token", App.token);
        object.put("devCode", devCode);
        object.put("color", color);

        // The color change is sent through the renameDevice call, with the JSON body wrapped by
        // buildRequest as request type 12.
        addSubscription(
                RequestFactory.getPrimaryService().renameDevice(
                        RequestFactory.buildRequest(12, object))
                        .compose(RxSchedulers.<BaseModel>getTransformer())

                        .subscribe(new ApiSubscriber<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel model) {
                                hideLoading();
                                // The server's message is shown whatever the result. Only return
                                // code 0 posts a new ActionHolder to RxBus listeners and closes
                                // the page; otherwise the user stays here and can retry.
                                ToastUtils.show(model.getRetMsg());
                                if (model.getRetCode() == 0){
                                    RxBus.getInstance().post(new ActionHolder());
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base subscriber's error handling runs first, then the
                                // loading indicator is dismissed; the page stays open.
                                super.onError(e);
                                hideLoading();
                            }
                        })
        );
    }
}
