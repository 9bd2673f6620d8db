/*
 * Sends a connectivity broadcast reporting a connected LTE mobile network and lets the main looper
 * deliver it. It then makes one real request through the app's HTTP client to check the User-Agent
 * that goes out. The broadcast must be delivered before the request is made for the network to
 * show in the header.
 */
package com.zalletia.letsgo.broadcast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.service.HttpClientProvider;

import backend.Backend;

import com.zalletia.letsgo.Screens;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The connectivity receiver (job 71): the network a CONNECTIVITY broadcast reports goes into the API requests' User-Agent. */
@RunWith(RobolectricTestRunner.class)
public class NetworkWatcherTest extends Screens {
  @Test
  public void connectivityBroadcastSetsTheNetworkOfTheUserAgent() throws Exception {
    NetworkInfo lte = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
        TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, lte));
    // The broadcast reaches its receiver only when the main looper runs its queued work.
    shadowOf(Looper.getMainLooper()).idle();

    String[] agent = new String[1];
    // A network interceptor on a copy of the app's client sees the request as it goes on the wire,
    // after the app's own interceptors have set headers.
    HttpClientProvider.getClient().newBuilder()
        .addNetworkInterceptor(chain -> {
          agent[0] = chain.request().header("User-Agent");
          return chain.proceed(chain.request());
        }).build()
        .newCall(new Request.Builder().url(Backend.shared().url() + "/v2/current_city").build()).execute().close();
    // Only the fixed prefix and the platform, number and network suffix are checked, and the LTE
    // type must show as 4g.
    assertTrue(agent[0], agent[0].startsWith("letsgo&") && agent[0].endsWith("&android&35&4g"));
  }
}
