/*
 * Drives the profile tab. It shows the logged-in user's avatar, nickname, signature and an icon
 * glyph chosen by the sex value, and routes taps on its rows to other screens. initView subscribes
 * to FlagHolder events on RxBus and registers the click ids. initData sets the title and the left
 * icon, then fills the profile from the login JSON held by UserSession. Each FlagHolder event
 * re-reads that JSON through refreshUserInfo, so posting one refreshes this tab. onClick maps each
 * registered id to an activity or to the common problem web page.
 */
package com.mivirel.device.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.ServerConfig;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.helper.UserSession;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.data.FlagHolder;
import com.mivirel.device.fragment.ImageLoaderProvider;
import com.mivirel.device.models.FileModel;
import com.mivirel.device.models.LoginModel;
import com.mivirel.device.models.UserModel;
import com.mivirel.device.ui.home.device.ZXINGActivity;
import com.mivirel.device.ui.mine.about.AboutActivity;
import com.mivirel.device.ui.mine.device.DeviceTypeActivity;
import com.mivirel.device.ui.mine.message.MessageActivity;
import com.mivirel.device.ui.mine.mine.FeedbackActivity;
import com.mivirel.device.ui.mine.mine.MineInfoActivity;
import com.mivirel.device.ui.mine.mine.SettingActivity;
import com.mivirel.device.ui.mine.wifi.GatewaysActivity;
import com.google.gson.Gson;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_left)
    TextView leftTv;
    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_sign)
    TextView signTv;
    @Bind(R.id.tv_sex)
    TextView sexTv;
    @Bind(R.id.img_header)
    ImageView headerImg;

    /**
     * The event payload is ignored; each FlagHolder that arrives only triggers a fresh read of the
     * stored user info.
     */
    private void subscribeUserUpdates() {
        addSubscription(RxBus.getInstance()
                .toObservable(FlagHolder.class)
                .compose(RxSchedulers.<FlagHolder>getTransformer())
                .subscribe(new ApiSubscriber<FlagHolder>() {
                    @Override
                    public void onSuccess(FlagHolder flagHolder) {
                        refreshUserInfo();
                    }

                }));
    }

    private void refreshUserInfo() {
        // Reads the stored login JSON on every call instead of keeping a parsed model, so each
        // refresh reflects the latest saved session. When parsing yields null, the views keep
        // their current content.
        String userJson = UserSession.getInstance().getLoginInfo();
        LoginModel loginModel = new Gson().fromJson(userJson, LoginModel.class);
        if (loginModel != null) {
            UserModel userInfo = loginModel.getUserInfo();
            ImageLoaderProvider.getImageLoader().displayRoundedUrl(getActivity(), headerImg, userInfo.getHeadimgUrl());
            nameTv.setText(userInfo.getNickName());
            signTv.setText(userInfo.getSignature());
            // A sex value of 1 selects one icon-font glyph; every other value, including 0,
            // selects the other.
            if (userInfo.getSex() == 1) {
                setIconText(sexTv, "\ue619");
            } else {
                setIconText(sexTv, "\ue683");

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        subscribeUserUpdates();
        // Each of these eleven ids has a case in onClick; an id added here without a matching case
        // is ignored by the switch.
        setClickListeners(new int[]{R.id.ll_device_list,R.id.ll_sys, R.id.ll_setting, R.id.ll_notice, R.id.ll_common_problem, R.id.ll_feedback
                , R.id.ll_about, R.id.img_header, R.id.tv_left,R.id.ll_skin, R.id.ll_share_all_device});
    }


    @Override
    protected void initData() {
        setTitle(getResources().getString(R.string.mine));
        // Sets the icon-font glyph of the left header text, which onClick uses to open
        // SettingActivity.
        setIconText(leftTv, "\ue629");
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 关于
            case R.id.ll_about:
                Navigator.openActivity(getActivity(), AboutActivity.class);
                break;
            // 修改个人资料
            case R.id.img_header:
                Navigator.openActivity(getActivity(), MineInfoActivity.class);
                break;
            case R.id.ll_notice:
                Navigator.openActivity(getActivity(), MessageActivity.class);
                break;

            case R.id.tv_left:
                Navigator.openActivity(getActivity(), SettingActivity.class);
                break;

            case R.id.ll_device_list:
                Navigator.openActivity(getActivity(), DeviceTypeActivity.class);
                break;
            case R.id.ll_share_all_device:
                Navigator.openActivity(getActivity(), ShareAllDeviceActivity.class);
                break;
            // ll_sys opens ZXINGActivity and ll_setting opens GatewaysActivity; SettingActivity is
            // reached only through tv_left.
            case R.id.ll_sys:
                Navigator.openActivity(getActivity(), ZXINGActivity.class);
                break;
            case R.id.ll_setting:
                Navigator.openActivity(getActivity(), GatewaysActivity.class);
                break;
            // 常见问题
            case R.id.ll_common_problem:
                // This entry opens no activity: a FileModel carrying the localized title and
                // ServerConfig.questionUrl is passed to the web view opener.
                FileModel fileModel = new FileModel();
                fileModel.title = getResources().getString(R.string.common_problem);
                fileModel.url = ServerConfig.questionUrl;
                Navigator.openWebView(getActivity(),fileModel);
                break;
            case R.id.ll_skin:
                Navigator.openActivity(getActivity(), SkinChangeActivity.class);
                break;
            case R.id.ll_feedback:
                Navigator.openActivity(getActivity(), FeedbackActivity.class);
                break;
        }
    }
}
