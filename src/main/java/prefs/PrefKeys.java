package prefs;

import config.ApiConfig;

/**
 * Keys of stored settings (MMKV, PreferenceUtils), intent extras and header values, and a few
 * fixed timings.
 */
public class PrefKeys {
    /**
     * The user's consent to the privacy terms. The splash screen asks for it until it is stored,
     * login stores it, logout and withdrawal remove it, and SDK init, location and IM start wait for
     * it, so all these names stand for the one key.
     */
    public static final String PRIVACY_AGREED = "privacy_agreed";
    public static final String AGREEMENT_ACCEPTED = PRIVACY_AGREED;
    public static final String KEY_PRIVACY_GRANTED = PRIVACY_AGREED;
    public static final String INIT_ALLOWED = PRIVACY_AGREED;
    public static final String LOGGED_IN = PRIVACY_AGREED;
    public static final String LOGIN_KEY = PRIVACY_AGREED;
    public static final String LOCATION_ALLOWED = PRIVACY_AGREED;
    public static final String LOCATION_PROMPT_ENABLED = PRIVACY_AGREED;

    public static final String LOCATION_PROMPT_COUNT = "location_prompt_count";
    /** The splash banner, written when it is fetched and read by the splash screen. */
    public static final String BANNER = "splash_banner";
    public static final String SPLASH_BANNER = BANNER;
    public static final String SEARCH_HISTORY = "search_history";

    /** Help page on showing products, opened from the product hint. */
    public static final String A_PATTERN = "http://" + ApiConfig.WEB_HOST + "/product_guide";

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_SOURCE = "source";
    public static final String PUSH_NAME_KEY = "push_title";
    public static final String PUSH_ID_KEY = "push_id";

    public static final String DEFAULT_CHANNEL_ID = "letsgo_default";
    public static final String SHARE_CHANNEL_ID = "letsgo_share";

    /** Video cover: start (ms) and the length (ms) of the looped cover preview. */
    public static final int DEFAULT_COVER_START_TIME = 0;
    public static final int COVER_PREVIEW_DURATION = 3000;
    public static final int COVER_LOOP_DURATION = COVER_PREVIEW_DURATION;

    /** Extras of the chat notification, written by ChatMessageHandler. */
    public static class NotificationExtras {
        public static final String CONVERSATION_ID = "conversation_id";
        public static final String MEMBER_ID = "member_id";
    }

    /** The same extras, as NotificationBroadcastReceiver reads them: the talker is the sender. */
    public static class Extras {
        public static final String CONVERSATION_ID = NotificationExtras.CONVERSATION_ID;
        public static final String TALKER_ID = NotificationExtras.MEMBER_ID;
    }

    /** Parts of an HTTP Link header (RFC 5988). */
    public static class LinkRel {
        public static final String REL = "rel";
        public static final String NEXT = "next";
        public static final String PREV = "prev";
        public static final String FIRST = "first";
        public static final String LAST = "last";
    }
}
