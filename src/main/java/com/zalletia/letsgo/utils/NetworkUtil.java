/*
 * Classifies the current connection as wifi, a mobile generation or unknown. The no-argument
 * overload asks the system ConnectivityManager for the active network and passes it to the
 * NetworkInfo overload. That overload picks a label by connection type and, for mobile, maps the
 * radio subtype through networkGenerationOf. The label and the NetworkInfo it came from are
 * returned together in an immutable ConnectionStatus.
 */
package com.zalletia.letsgo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zalletia.letsgo.app.XmApplication;

import timber.log.Timber;

public class NetworkUtil {
    public static ConnectionStatus getConnectionStatus() {
        XmApplication app = XmApplication.getInstance();
        ConnectivityManager connectivityManager = (ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the overload below
        // turns that into "unknown".
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return getConnectionStatus(networkInfo);
    }

    public static ConnectionStatus getConnectionStatus(NetworkInfo info) {
        ConnectionStatus result;
        // With no network, the status carries a null networkInfo, so callers must check it before
        // use.
        if (info == null) {
            result = new ConnectionStatus(null, "unknown");
        } else {
            Timber.i("Type : " + info.getType() + "State : " + info.getState());
            // Only mobile and wifi get their own labels. Any other type, such as ethernet, is
            // logged and reported as "unknown" but keeps its NetworkInfo.
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    result = new ConnectionStatus(info, networkGenerationOf(info.getSubtype()));
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    result = new ConnectionStatus(info, "wifi");
                    break;
                default:
                    Timber.i("Unknown Network Type %d", info.getType());
                    result = new ConnectionStatus(info, "unknown");
            }
        }

        return result;
    }

    /**
     * Maps a TelephonyManager subtype to "2g", "3g" or "4g". Any subtype not listed here,
     * including newer ones, returns "unknown".
     */
    public static String networkGenerationOf(int networkType) {
        String networkGeneration;
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkGeneration = "2g";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                networkGeneration = "3g";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                networkGeneration = "4g";
                break;
            default:
                networkGeneration = "unknown";
        }

        return networkGeneration;
    }

    /**
     * Pairs the raw NetworkInfo, which is null when offline, with the label chosen above; both
     * fields are final.
     */
    public static class ConnectionStatus {
        public final NetworkInfo networkInfo;
        public final String connectionType;

        public ConnectionStatus(NetworkInfo networkInfo, String connectionType) {
            this.networkInfo = networkInfo;
            this.connectionType = connectionType;
        }
    }
}
