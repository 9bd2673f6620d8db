package config;

import android.graphics.Bitmap;

import com.zalletia.letsgo.pojo.proto.config.CityInfo;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * Hosts, keys and fixed values of the app. Every host comes from one setting, the system property
 * {@code letsgo.server} (scheme://host:port of the server the app talks to), which the start
 * command and the tests set; without it the app talks to this machine. No keys of a real service
 * are held here: the LeanCloud and WeChat ids are local ones that the local server accepts.
 */
public class ApiConfig {
    public static final String SERVER = trimSlash(System.getProperty("letsgo.server", "http://127.0.0.1:8080"));

    /** scheme://host:port of the API server; apiPath is the API version path under it. */
    public static final String baseUrl = SERVER;
    public static final String apiPath = "/v2";
    /** Retrofit base URL: the server root (the API paths carry their version). */
    public static final String BASE_URL = SERVER + "/";

    /** host:port of the server, for the web pages the app opens. */
    public static final String HOST = SERVER.replaceFirst("^[a-zA-Z]+://", "");
    public static final String WEB_HOST = HOST;
    public static final String h5Host = HOST;
    /** Host name alone (no port): requests to it get the API headers too. */
    public static final String TRUSTED_HOST = HOST.replaceFirst(":\\d+$", "");

    public static final String HOME_PAGE_URL = SERVER + "/";
    public static final String seatUrl = SERVER + "/seat";
    /** Public URL prefix of uploaded files: an upload under key k is served at uploadDomain/k. */
    public static final String uploadDomain = SERVER + "/uploads";
    /** host:port that Qiniu uploads go to (the upload host of PostRepository's UploadManager). */
    public static final String UPLOAD_HOST = HOST;
    /** Base of the WeChat OAuth API (/sns/oauth2/access_token, /sns/userinfo). */
    public static final String WECHAT_API_BASE = SERVER + "/";

    public static final String LEANCLOUD_SERVER_URL = SERVER;
    public static final String LEANCLOUD_APP_ID = "letsgo-local";
    public static final String LEANCLOUD_APP_KEY = "letsgo-local-key";
    public static final String weChatAppId = "wx-letsgo-local";
    public static final String UMENG_APP_KEY = "letsgo-local-umeng";
    public static final String UMENG_MESSAGE_SECRET = "letsgo-local-umeng-secret";
    /** Secret that goes with weChatAppId when a WeChat code is exchanged for a token. */
    public static final String weChatAppSecret = "wx-letsgo-local-secret";

    /** The app's own process (the manifest package). */
    public static final String MAIN_PROCESS_NAME = "com.zalletia.letsgo";

    public static final Bitmap.CompressFormat IMAGE_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    /** Request parameters left out of the signature. */
    public static final Collection<String> SIGN_EXCLUDED_KEYS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("sign")));

    /** The customer-service user that feedback and deep-linked chats talk to. */
    public static final int defaultChatUserId = 1;
    public static final int deepLinkTalkerId = defaultChatUserId;

    public static final String FEED_TYPE_DEFAULT = "home";
    public static final String DEFAULT_FEED_TYPE = FEED_TYPE_DEFAULT;
    public static final String FEED_TYPE_NEARBY = "nearby";
    public static final String FEED_TYPE_TAGGED = "tagged";

    public static final CityInfo defaultCity = new CityInfo().withName("上海").withDisplayName("上海").withLat("31.230416").withLng("121.473701");
    public static final CityInfo DEFAULT_CITY = defaultCity;

    /** Working directory for trimmed and compressed videos. */
    public static final String storageDir = new File(System.getProperty("java.io.tmpdir"), "letsgo").getPath();

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
