/*
 * Tracks connectivity for the app. A cached NetworkUtil.ConnectionStatus is filled once when the
 * class loads and replaced on every broadcast that onReceive handles. isNetworkAvailable trusts
 * that cache first and asks ConnectivityManager directly only when the cache shows no connected or
 * connecting network.
 */
package com.zalletia.letsgo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalletia.letsgo.app.XmApplication;

import com.zalletia.letsgo.utils.NetworkUtil;

import logging.Logger;

public class NetworkWatcher extends BroadcastReceiver {

    public static NetworkUtil.ConnectionStatus networkState;
    static {
        networkState = NetworkUtil.getConnectionStatus();
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) XmApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = networkState.networkInfo;
        // A network that is still connecting counts as available here, while the fallback
        // isNetworkConnected accepts only a fully connected one.
        boolean isConnected = info != null && info.isConnectedOrConnecting();
        if (!isConnected) {
            isConnected = isNetworkConnected();
        }
        return isConnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
        // The broadcast's "networkInfo" extra decides which branch runs below; a missing extra is
        // treated as disconnected.
        boolean connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (networkInfo != null) {
            Logger.info("Type : %s State: %s", networkInfo.getType(), networkInfo.getState());
        }
        if (connected) {
            networkState = NetworkUtil.getConnectionStatus(networkInfo);
            Logger.info("Connect to Network, we get It: %s", networkState);
        } else {
            // Without usable info from the intent, the status is rebuilt through the no-argument
            // lookup rather than cleared.
            networkState = NetworkUtil.getConnectionStatus();
            Logger.info("Didn't Connect to Network, But we get It: %s", networkState);
        }
    }
}
