/*
 * Receives connectivity broadcasts, reads the current network type through NetworkUtils and
 * forwards it to a NetworkChangeListener.
 */
package com.mivirel.device.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mivirel.device.ui.MainActivity;

public class NetBroadcastReceiver extends BroadcastReceiver {

    public NetworkChangeListener listener;

    private static final String TAG = "NetBroadcastReceiver";

    public NetBroadcastReceiver() {
        // The listener is copied from MainActivity's static field when the receiver is built. If
        // that field is still null then, no callback happens unless the public field is set later.
        listener =  MainActivity.networkListener;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG,"NetBroadcastReceiver" + " changed");
        if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")){
            int netWorkState = NetworkUtils.getNetworkType(context);
            if(listener != null){
               listener.onNetworkChanged(netWorkState);
            }
        }
    }


    public interface NetworkChangeListener{
        //网络变化时回调当前网络状态
        void onNetworkChanged(int networkType);

    }

}
