/*
 * Lists the three addable scene types as tall images with names; tapping an image only shows a
 * notice. initView builds the adapter over imageTypes, and initData fills that list with three
 * drawable ids, so initView must run first.
 */
package com.mivirel.device.ui.scene;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.helper.DimenUtils;
import com.mivirel.device.base.helper.ScreenUtils;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.fragment.ImageLoaderProvider;
import com.mivirel.device.widget.adapter.AdapterViewHolder;
import com.mivirel.device.widget.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能场景-选择添加的场景类型
 */
public class SceneTypeAddActivity extends BaseAppCompatActivity {

    @Bind(R.id.listView)
    ListView listView;

    private CommonAdapter<Integer> adapter = null;
    private List<Integer> imageTypes = new ArrayList<>();
    /**
     * Name ids in the same order as the drawable ids added to imageTypes; the two are matched by
     * position.
     */
    private final int[] typeNames = {R.string.whole_house_intelligence, R.string.intelligence_scene, R.string.simple_linkage};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_type_add;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();

        adapter = new CommonAdapter(this, imageTypes, R.layout.item_scene_add) {
            @Override
            public void convert(AdapterViewHolder holder, Object t) {
                bindImage(holder, (Integer)t);
            }

            public void bindImage(AdapterViewHolder holder, final Integer item) {
                ImageView imageType = (ImageView) holder.getView(R.id.image_type);
                //设置图片高度
                ViewGroup.LayoutParams params = imageType.getLayoutParams();
                // Each image is half of the screen height minus 20 dp; for example, 1920 px where
                // 20 dp is 60 px gives (1920 − 60) / 2 = 930 px.
                params.height = (ScreenUtils.getScreenHeight(SceneTypeAddActivity.this) - DimenUtils.dpToPx(SceneTypeAddActivity.this, 20.0F))/2;
                imageType.setLayoutParams(params);
                ImageLoaderProvider.getImageLoader().displayResource(SceneTypeAddActivity.this, imageType, item.intValue());
                // indexOf compares Integer values, so each drawable id finds its position, 0 to 2,
                // and the matching name; a repeated id would take the name of its first position.
                holder.setText(R.id.tv_name, getString(typeNames[imageTypes.indexOf(item)]));
                imageType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show(getString(R.string.scene_add_notice));
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setActionTitle(R.string.add_scene);
        imageTypes.add(R.mipmap.whole_house_intelligence_add);
        imageTypes.add(R.mipmap.intelligence_scene_add);
        imageTypes.add(R.mipmap.simple_linkage_add);
        // Needed because the list is filled after the adapter was created and set.
        adapter.notifyDataSetChanged();
    }
}
