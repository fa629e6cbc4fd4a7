/*
 * Main screen that hosts three tab fragments in a pager with a tab bar, starts an update check and
 * watches connectivity. initData builds the tabs, checks for updates and then sets up network
 * handling, in that order. networkType is the shared state: checkNetwork sets it from
 * NetworkUtils, onNetworkChanged overwrites it, and isNetworkAvailable reads it to decide whether
 * the no-network dialog is shown or dismissed. The static networkListener points at this activity
 * from registration until onDestroy.
 */
package com.mivirel.device.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.ui.home.HomeFragment;
import com.mivirel.device.ui.mine.MineFragment;
import com.mivirel.device.ui.scene.SceneFragment;
import com.mivirel.device.utils.UpdateChecker;
import com.mivirel.device.utils.network.NetBroadcastReceiver;
import com.mivirel.device.utils.network.NetworkUtils;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.FragmentAdapter;
import com.mivirel.device.widget.myDialog.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseAppCompatActivity
        implements NetBroadcastReceiver.NetworkChangeListener {

    private FragmentAdapter adapter;
    @Bind(R.id.view_pager)
    MyViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    private List<Fragment> fragments;
    private NetBroadcastReceiver networkReceiver;
    private int networkType;
    private MyAlertDialog networkDialog = null;
    /**
     * Static, so it holds at most one listener. onDestroy clears it only if it still points at
     * this instance, which keeps a newer MainActivity's registration intact.
     */
    public static NetBroadcastReceiver.NetworkChangeListener networkListener;

    private void registerNetworkReceiver() {
        networkListener = this;
        // The receiver is registered only on N and later. Below that, networkReceiver stays null
        // and onDestroy skips unregistering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new NetBroadcastReceiver();
            registerReceiver(networkReceiver, filter);
        }
        // Runs one check at startup so a missing connection is reported without waiting for a
        // change event.
        checkNetwork();
    }

    private boolean checkNetwork() {
        // isNetworkAvailable is called twice below and returns the same value both times, because
        // networkType is not changed in between.
        networkType = NetworkUtils.getNetworkType(this);
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.network_illegal));
            showNetworkDialog();
        }
        return isNetworkAvailable();
    }

    private void dismissNetworkDialog() {
        // Nulling the field after dismissing makes the next showNetworkDialog build a fresh
        // dialog.
        if (networkDialog != null) {
            networkDialog.dismiss();
            networkDialog = null;
        }
    }

    private void showNetworkDialog() {
        // The dialog is built once and reused while the field is non-null, so repeated network
        // events show the same dialog instead of stacking new ones.
        if (networkDialog == null) {
            networkDialog = new MyAlertDialog(this).builder()
                    .setMsg(getString(R.string.network_illegal))
                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton(getString(R.string.setting), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the system Wi-Fi settings by action string; the negative
                            // button does nothing in its own handler.
                            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                            startActivity(intent);
                        }
                    })
                    .setCancelable(false);
        }

        // Not showing the dialog on a finishing activity avoids attaching a window to an activity
        // that is going away.
        if (!this.isFinishing()) {
            networkDialog.show();
        }
    }

    private void initTabs() {
        // With a limit of 3 and only three pages, every fragment stays alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);

        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new SceneFragment());
        fragments.add(new MineFragment());
        String[] titles = new String[]{getResources().getString(R.string.home),
                getResources().getString(R.string.scene), getResources().getString(R.string.mine)};
        Drawable[] drawables = new Drawable[]{
                getResources().getDrawable(R.drawable.tab_home_selecter),
                getResources().getDrawable(R.drawable.tab_scean_selecter),
                getResources().getDrawable(R.drawable.tab_mine_selecter)
        };

        adapter = new FragmentAdapter(getSupportFragmentManager(), this, fragments, titles,
                drawables);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Custom tab views are set after setupWithViewPager because that call creates the tabs
        // from the adapter. The loop assumes one tab per drawable, three here.
        for (int i = 0; i < drawables.length; i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    private void checkUpdate() {
        UpdateChecker.getInstance().checkUpdate(this,getSupportFragmentManager(),false,false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initTabs();
        checkUpdate();
        registerNetworkReceiver();
    }

    @Override
    public void onNetworkChanged(int networkType) {
        this.networkType = networkType;
        if (!isNetworkAvailable()) {
            showNetworkDialog();
            showToast(getString(R.string.network_anomaly));
        } else {
            dismissNetworkDialog();
        }
    }

    // only network types 1 and 0 count as available
    public boolean isNetworkAvailable() {
        // Wi-Fi and mobile count as available; NETWORK_NONE and any other value do not.
        if (networkType == NetworkUtils.NETWORK_WIFI) {
            return true;
        } else if (networkType == NetworkUtils.NETWORK_MOBILE) {
            return true;
        } else if (networkType == NetworkUtils.NETWORK_NONE) {
            return false;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // networkReceiver is null when registration was skipped below Android N.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (networkListener == this) {
            networkListener = null;
        }
    }

    @Override
    protected void onPause() {
        // Dismissing on pause also nulls the dialog, so after returning it is shown again only by
        // a later checkNetwork or onNetworkChanged.
        super.onPause();
        dismissNetworkDialog();
    }

}
