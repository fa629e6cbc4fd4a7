/*
 * Shows one full-height image for the scene type given in the fragment's arguments.
 */
package com.mivirel.device.ui.scene;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.helper.DimenUtils;
import com.mivirel.device.base.helper.ScreenUtils;

/**
 * 场景ViewPager子项目页面
 */
public class SceneItemFragment extends BaseFragment {
    @Bind(R.id.img_logo)
    ImageView logoImg;
    /**
     * 1, 2 or 3 as set by SceneFragment; any other value keeps the default image.
     */
    private int type;       //场景类型

    private static final String ARG_TYPE = "type";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_scene;
    }

    @Override
    protected void initView() {}

    @Override
    protected void initData() {
        setTitle(getResources().getString(R.string.scene));
        // getArguments() is null when the fragment was created without a bundle, so this needs the
        // arguments that SceneFragment sets.
        type = getArguments().getInt(ARG_TYPE);

        Drawable drawable = getResources().getDrawable(R.mipmap.whole_house_intelligence);
        switch (type) {
            case 1://全屋智能
                drawable = getResources().getDrawable(R.mipmap.whole_house_intelligence);
                break;
            case 2://智能场景
                drawable = getResources().getDrawable(R.mipmap.intelligence_scene);
                break;
            case 3://简单联动
                drawable = getResources().getDrawable(R.mipmap.simple_linkage);
                break;
            default:break;
        }
        //设置logo图片高度
        ViewGroup.LayoutParams params = logoImg.getLayoutParams();
        // The image height is the screen height minus 80 dp in pixels; for example, a 1920 px
        // screen where 80 dp is 240 px gives 1680.
        params.height = ScreenUtils.getScreenHeight(getActivity()) - DimenUtils.dpToPx(getActivity(), 80.0F);
        logoImg.setLayoutParams(params);
        logoImg.setImageDrawable(drawable);
    }
}
