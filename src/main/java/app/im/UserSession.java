/*
 * Holds the process-wide login state: auth token, current UserInfo, post category list and
 * selected city. Each is kept in a field and filled lazily from MMKV storage on first read.
 * getUserInfo and getUserOrLogin fall back to the stored "userInfo" entry, and getUserOrLogin also
 * launches login when nothing is stored. Saves merge the incoming UserInfo into the current one
 * and update both the field and storage. logout drops the singleton, so the next getInstance
 * starts an empty session; clearSession also clears preferences and broadcasts a logged-out event.
 */
package app.im;

import com.alibaba.fastjson.JSON;
import com.ta.utdid2.device.UTDevice;
import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.TabCategory;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.bean.LoginStateEvent;
import app.util.CacheResult;
import app.util.CommonUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils2;

import config.ApiConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import logging.Logger;

import io.reactivex.Observable;

/**
 * hold authToken and userInfo
 */
public class UserSession {
    public volatile static UserSession instance;

    public String authToken;

    public UserInfo userInfo;

    public List<TabCategory> tabCategories;

    public CityInfo cityInfo;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Blocks until the cache emits, and returns null when no user entry is stored.
     */
    public static UserInfo loadUserInfo() {
        CacheResult<UserInfo> result = MmkvRxCache
                .getInstance()
                .getParcelableWithMigration("userInfo", UserInfo.class)
                .blockingFirst();
        if (result.isEmpty()) {
            return null;
        }
        return result.getValue();
    }

    public static void clearUserInfoCache() {
        MmkvRxCache
                .getInstance()
                .popParcelable("userInfo", UserInfo.class)
                .blockingFirst();
    }

    /**
     * Clears the fields on the old object as well, so code still holding a reference sees no token
     * or user. The stored user entry is removed synchronously, but only when an instance existed.
     */
    public static void logout() {
        if (CommonUtils.isPresent(instance)) {
            instance.authToken = null;
            instance.userInfo = null;

            instance = null;

            // clear cached user info
            clearUserInfoCache();
        }
    }

    public static void clearSession() {
        logout();
        PreferenceUtils.clear();
        // Posts a logged-out LoginStateEvent after the session and preferences are
        // cleared.
        EventBus.getDefault().post(new LoginStateEvent(false));
    }

    /**
     * When a user is already held, the new values are merged over it. The merged result is stored
     * and made current, and the call blocks until the write emits.
     */
    public UserInfo updateUserInfo(UserInfo newUserInfo) {
        if (userInfo != null) {
            newUserInfo = mergeUserInfo(userInfo, newUserInfo);
        }
        return MmkvRxCache.getInstance().putParcelable("userInfo", newUserInfo)
                .doOnNext(userInfo1 -> UserSession.this.setUser(userInfo1))
                .blockingFirst();
    }

    /**
     * The in-memory token is not the saved one but an MD5 of it joined with the device UTDID. It
     * is rebuilt from preferences only while the field is empty, and stays empty when no token was
     * saved.
     */
    public String getAuthToken() {
        synchronized (UserSession.class) {
            if (StringUtils2.isEmpty(authToken)) {
                String uuid = PreferenceUtils.getToken();
                if (StringUtils2.isNotEmpty(uuid)) {
                    authToken = StringUtils2.md5(uuid + UTDevice.getUtdid(XmApplication.getInstance()));
                }
            }
        }
        return authToken;
    }

    public Boolean hasAuthToken() {
        return StringUtils2.isNotEmpty(getAuthToken());
    }

    /**
     * Looks only at the in-memory user and returns false when none is loaded, unlike
     * isCurrentUser, which may load it from storage first.
     */
    public Boolean isUser(int userId) {
        return userInfo != null && userInfo.getId().equals(userId);
    }

    public static boolean isCurrentUser(Integer userId) {
        UserInfo userInfo = getInstance().getUserInfo();
        return userInfo != null && userInfo.getId().equals(userId);
    }

    /**
     * Falls back to ApiConfig.defaultCity when nothing is stored, and caches that default in the
     * field for later calls.
     */
    public CityInfo getUserCity() {
        if (cityInfo == null) {
            CacheResult<CityInfo> result = MmkvRxCache.getInstance().getParcelableWithMigration("userLocation", CityInfo.class).blockingFirst();
            if (!result.isEmpty()) {
                cityInfo = result.getValue();
            } else {
                cityInfo = ApiConfig.defaultCity;
            }
        }
        return cityInfo;
    }

    /**
     * Reads the JSON straight from the default MMKV instance. It returns null when the entry is
     * missing or parsing throws, and an empty cached list triggers a fresh read each time.
     */
    public List<TabCategory> getCategories() {
        try {
            if (CommonUtils.isEmptyList(tabCategories)) {
                String content = MMKV.defaultMMKV().getString("supportPostCategoryList", null);
                if (content == null) {
                    return null;
                }
                tabCategories = JSON.parseArray(content, TabCategory.class);
                return tabCategories;
            }
            return tabCategories;
        } catch (Exception ignored) {
            return null;
        }
    }

    public UserInfo getUserOrLogin() {
        synchronized (UserSession.class) {
            if (CommonUtils.isEmpty(userInfo)) {
                userInfo = loadUserInfo();
                if (userInfo == null) {
                    // Login is launched, but null is still returned here, so callers must handle a
                    // missing user.
                    LoginProxyActivity.launchLogin();
                }
            }
            return userInfo;
        }
    }

    public UserInfo getUserInfo() {
        synchronized (UserSession.class) {
            if (CommonUtils.isEmpty(userInfo)) {
                userInfo = loadUserInfo();
                return userInfo;
            }
            return userInfo;
        }
    }

    /**
     * The raw token goes to preferences and the hashed form to memory, matching what getAuthToken
     * rebuilds later from preferences.
     */
    public void setAuthToken(String authToken) {
        synchronized (UserSession.class) {
            PreferenceUtils.saveToken(authToken);
            this.authToken = StringUtils2.md5(authToken + UTDevice.getUtdid(XmApplication.getInstance()));
        }
    }

    public Observable<List<TabCategory>> saveCategories(List<TabCategory> categoryList) {
        return MmkvRxCache.getInstance().putList("supportPostCategoryList", categoryList, TabCategory.class)
                .doOnNext(tabCategories -> setCategories(tabCategories));
    }

    public Observable<CityInfo> saveCity(final CityInfo cityInfo) {
        return MmkvRxCache.getInstance().putParcelable("userLocation", cityInfo)
                .map(cityInfo1 -> setCity(cityInfo, cityInfo1));
    }

    public void saveCityBlocking(CityInfo cityInfo) {
        saveCity(cityInfo).blockingFirst();
    }

    /**
     * Returns null rather than an Observable when the id is 0. Unlike updateUserInfo, the field is
     * updated before the write is subscribed.
     */
    public Observable<UserInfo> saveUserInfo(UserInfo userInfo) {
        if (userInfo.getId() == 0) {
            return null;
        }
        if (this.userInfo != null) {
            userInfo = mergeUserInfo(this.userInfo, userInfo);
        }
        this.userInfo = userInfo;
        return MmkvRxCache.getInstance().putParcelable("userInfo", userInfo)
                .doOnNext(userInfo1 -> setUserInfo(userInfo1));
    }

    private void setCategories(List tabCategories) throws Exception {
        this.tabCategories = tabCategories;
    }

    private CityInfo setCity(CityInfo cityInfo, CityInfo cache) throws Exception {
        this.cityInfo = cityInfo;
        return cityInfo;
    }

    private void setUser(UserInfo userInfo) throws Exception {
        this.userInfo = userInfo;
    }

    private void setUserInfo(UserInfo user) throws Exception {
        Logger.debug("setUserinfo");
        this.userInfo = user;
    }

    /**
     * Merging is left to CommonUtils.copyGetters, called with the current user first and the
     * server copy second.
     */
    public static UserInfo mergeUserInfo(UserInfo current, UserInfo server) {
        return CommonUtils.copyGetters(current, server);
    }
}
