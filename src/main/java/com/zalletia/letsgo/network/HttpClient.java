/*
 * Builds, once, the OkHttpClient that RestClient hands to Retrofit, with a disk cache, 30-second
 * timeouts, retries on connection failure, an authenticator and ZalletiaHeaderInterceptor. Each
 * request passes through the interceptor, which adds identification, city, offline-cache and token
 * headers only when the host is ApiConfig.TRUSTED_HOST. When that host answers with a 401, the
 * authenticator clears the session through ProfileManager, the same source the interceptor reads
 * the token from, and sends the user to the splash screen.
 */
package com.zalletia.letsgo.network;

import android.os.Build;

import config.ApiConfig;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.SplashActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.broadcast.NetworkWatcher;
import com.zalletia.letsgo.managers.ProfileManager;
import com.zalletia.letsgo.utils.StringUtil;
import com.zalletia.letsgo.utils.Utils;
import com.zalletia.letsgo.utils.VersionUtil;
import com.zalletia.letsgo.views.notification.ToastFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {

    /**
     * Created lazily by getClient and reused for every later call.
     */
    private static OkHttpClient client;

    private HttpClient() {

    }

    /**
     * Being static synchronized, the method already holds the HttpClient.class lock for the whole
     * call, so the inner block reacquires that same lock.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClient.class) {
                if (client == null) {
                    // Cache size is 64 * 1024 * 1024 = 67,108,864 bytes, kept in the application's
                    // cache directory.
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                            .cache(new Cache(XmApplication.getInstance().getCacheDir(), 64 * 1024 * 1024))
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            // An auth challenge from our own host means the session is gone: log out and restart
                            .authenticator((route, response) -> {
                                // Exact host match: a subdomain or any other host never triggers
                                // the logout.
                                if (response.request().url().host().equals(ApiConfig.TRUSTED_HOST)) {
                                    ProfileManager.getInstance().logout();
                                    final XmApplication instance = XmApplication.getInstance();
                                    // Posted to the application's handler because the
                                    // authenticator runs on whichever thread executes the call.
                                    instance.getHandler().post(() ->
                                            ToastFactory.makeToast(instance.getString(R.string.login_bill_invalid)).show());
                                    SplashActivity.enterSplashActivity(null);
                                }
                                // Returning null tells OkHttp not to retry, so the 401 response is
                                // delivered to the caller as it came.
                                return null;
                            });
                    // Added as an application interceptor, so its headers are in place before
                    // OkHttp's cache examines the request.
                    builder.addInterceptor(new ZalletiaHeaderInterceptor());
                    client = builder.build();
                }
            }
        }
        return client;
    }


    public static class ZalletiaHeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Requests are immutable; the extra headers go onto a copy built from this builder.
            Request.Builder builder = request.newBuilder();
            // Headers, including the token, are attached only for requests to ApiConfig.TRUSTED_HOST and
            // never leak to other hosts.
            if (request.url().host().equals(ApiConfig.TRUSTED_HOST)) {
                // Five fields joined by '&', e.g. letsgo&1.2.0&android&29&<channel>.
                builder.addHeader("User-Agent", String.format("%s&%s&%s&%s&%s",
                        "letsgo",
                        VersionUtil.getBaseVersionName(XmApplication.getInstance()),
                        "android",
                        Build.VERSION.SDK_INT,
                        NetworkWatcher.instance.channel));
                if (Utils.isObjectNotEmpty(ProfileManager.getInstance().getCity())) {
                    builder.addHeader("City-Code", ProfileManager.getInstance().getCity().getCode());
                }
                if (!NetworkWatcher.isConnected()) {
                    // While offline, accepts a cached response up to 86400 seconds (one day)
                    // stale; with nothing cached, OkHttp answers 504 instead of touching the
                    // network.
                    builder.addHeader("Cache-Control", "public, only-if-cached, max-stale=86400");
                }
                String token = ProfileManager.getInstance().getToken();
                if (StringUtil.isNotEmpty(token)) {
                    // A token abc gives the header "Token token=abc"; with an empty token the
                    // request carries no Authorization header.
                    builder.addHeader("Authorization", String.format("Token token=%s", token));
                }
            }
            Request requestWithHeader = builder.build();
            // Requests to other hosts go on as an unchanged copy.
            return chain.proceed(requestWithHeader);
        }
    }
}
