/*
 * Builds the shared OkHttp client once and sets how its requests are decorated and how 401 answers
 * are handled. The client keeps a 64 MB disk cache in the app cache directory, uses 30-second
 * timeouts, runs HeaderInterceptor on every request and calls authenticate on a 401. Both of those
 * read ApiClient's base URL to tell API requests from others, while ApiClient builds its Retrofit
 * on getClient, so each class depends on the other.
 */
package app.service;

import android.content.Context;
import android.os.Build;

import com.ta.utdid2.device.UTDevice;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.broadcast.NetworkWatcher;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;

import config.ApiConfig;
import app.im.UserSession;
import app.notification.PushSender;
import app.util.AppInfo;
import app.util.CommonUtils;
import app.util.StringUtils2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class HttpClientProvider {
    public static volatile OkHttpClient client;

    public static OkHttpClient getClient() {
        // Every call takes the class lock, even after the client exists. The nested lock on the
        // same class is reentrant, so it cannot deadlock.
        synchronized (HttpClientProvider.class) {
            if (client == null) {
                synchronized (HttpClientProvider.class) {
                    if (client == null) {

                        // 1. create a http cache
                        Context context = XmApplication.getInstance();
                        int cacheSize = 1024 * 1024 * 64; // 64 mb

                        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                                .cache(new Cache(context.getCacheDir(), cacheSize));

                        // 2. configure connection and read timeout
                        int timeout = 30;
                        builder.connectTimeout(timeout, TimeUnit.SECONDS)
                                .readTimeout(timeout, TimeUnit.SECONDS)
                                .writeTimeout(timeout, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(true);

                        // 3. add interceptor to manipulate http headers
                        builder.addInterceptor(new HeaderInterceptor());

                        // 4. build the client
                        client = builder.authenticator((route, response) -> authenticate(route, response)).build();
                    }
                }
            }
            return client;
        }
    }

    // Clears the session and asks for a new login when the API host rejects the credentials; never retries.
    public static Request authenticate(Route route, Response response) throws IOException {
        Request request = null;
        String baseUrl = ApiClient.getInstance().getBaseUrl();
        // Matching is a substring test on the whole base URL string, so a host counts as the API
        // host if it appears anywhere in it. A 401 from any other host returns null and leaves the
        // session alone.
        boolean needLogin = baseUrl.contains(response.request().url().host());
        if (needLogin) {
            boolean signedIn = UserSession.getInstance().hasAuthToken();
            UserSession.clearSession();

            // Checked before clearSession. The prompt is posted to the app handler, so
            // showLoginPrompt runs there, not on the OkHttp thread.
            if (signedIn) {
                XmApplication.getInstance().getHandler().post(HttpClientProvider::showLoginPrompt);
            }

            // The login screen opens on every API 401, whether or not a token was held. The prompt
            // appears only when there was a token.
            LoginProxyActivity.launchLogin();
        }
        return request;
    }

    public static void showLoginPrompt() {
        PushSender.sendCritical(XmApplication.getInstance().getString(R.string.session_expired_message));
    }


    public static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder requestBuilder = originalRequest.newBuilder();

            String host = originalRequest.url().host();

            // Headers go only to hosts found in the base URL string or equal to
            // ApiConfig.TRUSTED_HOST. Other requests are rebuilt from the original and go out
            // unchanged.
            if (ApiClient.getInstance().getBaseUrl().contains(host) || host.equals(ApiConfig.TRUSTED_HOST)) {
                // add user agent
                String userAgent = String.format("%s&%s&%s&%s&%s", "letsgo", AppInfo.getChannel(XmApplication.getInstance()),
                        "android", Build.VERSION.SDK_INT, NetworkWatcher.networkState.connectionType);
                requestBuilder.addHeader("User-Agent", userAgent);

                // Each city header is added only when its value is present. Name and country code
                // are URL-encoded so that characters OkHttp would reject in a header value can
                // pass, while code and coordinates are sent as they are.
                CityInfo city = UserSession.getInstance().getUserCity();
                if (CommonUtils.isPresent(city)) {
                    if (CommonUtils.isPresent(city.getCode())) {
                        requestBuilder.addHeader("City-Code", UserSession.getInstance().getUserCity().getCode());
                    }

                    if (CommonUtils.isPresent(city.getName())) {
                        requestBuilder.addHeader("Located-City-Name", CommonUtils.urlEncode(UserSession.getInstance().getUserCity().getName()));
                    }

                    if (CommonUtils.isPresent(city.getLat())) {
                        requestBuilder.addHeader("Located-City-Latitude", city.getLat());
                    }

                    if (CommonUtils.isPresent(city.getLng())) {
                        requestBuilder.addHeader("Located-City-Longitude", city.getLng());
                    }

                    if (CommonUtils.isPresent(city.getCountryCode())) {
                        requestBuilder.addHeader("Located-Country-Code", CommonUtils.urlEncode(city.getCountryCode()));
                    }
                }

                // Without privacy consent the device identifier is never read, and a fixed
                // constant is sent as Device-Id instead.
                if (CommonUtils.isPrivacyAgreed()) {
                    requestBuilder.addHeader("Device-Id", UTDevice.getUtdid(XmApplication.getInstance()));
                } else {
                    requestBuilder.addHeader("Device-Id", "01234567890ABCDEF");
                }

                // if network is not present, use the cache if it is present
                if (!NetworkWatcher.isNetworkAvailable()) {
                    // 60 * 60 * 24 = 86400 seconds. Offline, OkHttp answers only from the cache,
                    // with entries up to a day stale, and returns a 504 if nothing cached fits.
                    String cacheControl = "public, only-if-cached, max-stale=" + 60 * 60 * 24; // 24 h
                    requestBuilder.addHeader("Cache-Control", cacheControl);
                }

                // Adding Authorization token
                String authToken = UserSession.getInstance().getAuthToken();
                // A null or empty token leaves the header off, so the request goes out without
                // credentials.
                if (StringUtils2.isNotEmpty(authToken)) {
                    requestBuilder.addHeader("Authorization", String.format("Token token=%s", authToken));
                }
            }

            Request newRequest = requestBuilder.build();
            return chain.proceed(newRequest);

        }
    }
}
