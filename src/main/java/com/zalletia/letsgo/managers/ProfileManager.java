/*
 * Keeps the signed-in user's token, profile, city and category list in memory, backed by DBManager
 * entries under the keys "userInfo", "userLocation" and "supportCategoryList". The constructor
 * loads the stored user into a BehaviorSubject, and the two save methods push each saved user into
 * it, so getUserObservable subscribers see the latest profile. The getters fill empty caches with
 * blocking reads from the store. City and categories fall back to built-in defaults when nothing
 * is stored. The token is never kept in raw form: it is an md5 of the stored auth token plus the
 * device utdid. logout clears the stored token and then drops the singleton so that the next
 * getInstance starts fresh.
 */
package com.zalletia.letsgo.managers;

import config.ApiConfig;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.config.CategoryInfo;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.ta.utdid2.device.UTDevice;
import com.zalletia.letsgo.utils.PrefUtil;
import com.zalletia.letsgo.utils.StringUtil;
import com.zalletia.letsgo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * @des 用于管理用户基本信息
 */
public class ProfileManager {
    private String token;
    private UserInfo user;
    private CityInfo city;
    private List<CategoryInfo> categories;
    /**
     * Replays the last user it received to each new subscriber; it is fed by the constructor's
     * load, publishUser and notifyUser.
     */
    private final BehaviorSubject<UserInfo> userSubject = BehaviorSubject.create();

    private volatile static ProfileManager instance;

    public static ProfileManager getInstance() {
        if (instance == null) {
            synchronized (ProfileManager.class) {
                if (instance == null) {
                    instance = new ProfileManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requires that getInstance has already run, since instance.token is dereferenced. Code still
     * holding the old object keeps its user, city and categories; only its token is cleared.
     */
    public static void reset() {
        instance.token = null;
        instance = null;
    }

    private ProfileManager() {
        // Errors from the stored read are only logged, which leaves userSubject without a value.
        DBManager.getInstance().load("userInfo", UserInfo.class)
                .subscribe(userSubject::onNext,
                        throwable -> Timber.e(throwable, "ProfileManager"));
    }

    public Boolean isCurrentUser(int userId) {
        // Reads the cached field rather than calling getUser, so it returns false until a user has
        // been loaded or saved.
        return user != null && user.getId().equals(userId);
    }

    // 获取 auth token
    public String getToken() {
        // Uses the same class lock as getInstance. While the stored preference is empty the token
        // stays null, and the build is retried on each later call.
        synchronized (ProfileManager.class) {
            if (StringUtil.isEmpty(token)) {
                String auth = PrefUtil.getAuthToken();
                if (StringUtil.isNotEmpty(auth)) {
                    // For a stored token t and device id d the cached value is md5(t + d), so the
                    // same t on another device yields a different token.
                    token = StringUtil.md5(auth + UTDevice.getUtdid(XmApplication.getInstance()));
                }
            }
        }
        return token;
    }

    public UserInfo getUser() {
        synchronized (ProfileManager.class) {
            // Falls back to a blocking read of the stored entry, and the result may still be null
            // when nothing is stored.
            if (Utils.isObjectEmpty(user)) {
                user = loadUser();
            }
        }
        return user;
    }

    public void setToken(String jwtToken) {
        synchronized (ProfileManager.class) {
            PrefUtil.setAuthToken(jwtToken);
            // The raw token goes to preferences and the hashed form is cached; getToken later
            // rebuilds the same hash from the preference, so both paths agree.
            token = StringUtil.md5(jwtToken + UTDevice.getUtdid(XmApplication.getInstance()));
        }
    }

    public Observable<UserInfo> getUserObservable() {
        return userSubject;
    }

    public Observable<UserInfo> saveUser(UserInfo u) {
        // The incoming user is merged onto the cached one, and the cache is set before the write
        // finishes.
        if (user != null) {
            u = mergeUser(user, u);
        }
        user = u;
        // doOnNext runs only when the returned Observable is subscribed and emits, so without a
        // subscriber publishUser never fires.
        return DBManager.getInstance().save("userInfo", u)
                .doOnNext(this::publishUser);
    }

    void publishUser(UserInfo u) {
        Timber.d("setUserinfo");
        userSubject.onNext(u);
        user = u;
    }

    private UserInfo loadUser() {
        // Blocks the calling thread until the read completes. toList gathers every emission,
        // giving an empty list when none arrive, and the first element is taken.
        List<UserInfo> users = DBManager.getInstance().read("userInfo", UserInfo.class).toList().toBlocking().first();
        return Utils.isNotEmpty(users) ? users.get(0) : null;
    }

    /**
     * Unlike saveUser, the cached user is not set before the write; notifyUser sets it only after
     * the blocking persist emits.
     */
    public UserInfo saveUserSync(UserInfo u) {
        if (user != null) {
            u = mergeUser(user, u);
        }

        return DBManager.getInstance().persist("userInfo", u)
                .doOnNext(this::notifyUser)
                .toBlocking().first();
    }

    void notifyUser(UserInfo u) {
        userSubject.onNext(u);
        user = u;
    }

    private UserInfo mergeUser(UserInfo old, UserInfo nu) {
        UserInfo merged = Utils.merge(old, nu);
        return merged;
    }

    public Boolean hasToken() {
        return StringUtil.isNotEmpty(getToken());
    }

    public void logout() {
        // Order matters. Clearing the preference first stops getToken from rebuilding the token
        // after reset drops it.
        PrefUtil.clearAuthToken();
        ProfileManager.reset();
    }

    public Observable<CityInfo> saveCity(CityInfo city) {
        // cacheCity caches the original argument, not the value the store emitted.
        return DBManager.getInstance().save("userLocation", city)
                .map(cityInstance -> cacheCity(city, cityInstance));
    }

    CityInfo cacheCity(CityInfo city, CityInfo cityInstance) {
        this.city = city;
        return city;
    }

    public Observable<CityInfo> loadCity() {
        // Each emitted city also overwrites the cached field through updateCity.
        return DBManager.getInstance().load("userLocation", CityInfo.class)
                .map(this::updateCity);
    }

    CityInfo updateCity(CityInfo city) {
        this.city = city;
        return city;
    }

    /**
     * With nothing stored, this falls back to ApiConfig.DEFAULT_CITY and caches that.
     */
    public CityInfo getCity() {
        if (city == null) {
            // Blocks until the load completes and takes the first stored city, if there is one.
            List<CityInfo> cities = loadCity().toList().toBlocking().first();
            if (Utils.isNotEmpty(cities)) {
                city = cities.get(0);
            } else {
                city = ApiConfig.DEFAULT_CITY;
            }
        }
        return city;
    }

    public Observable<List<CategoryInfo>> saveCategories(List<CategoryInfo> lazyCategoryList) {
        // The list the store emits replaces the cache through setCategories.
        return DBManager.getInstance().saveList("supportCategoryList", lazyCategoryList, CategoryInfo.class)
                .map(this::setCategories);
    }

    List setCategories(List categories) {
        this.categories = categories;
        return categories;
    }

    public Observable<List<CategoryInfo>> loadCategories() {
        return DBManager.getInstance().loadList("supportCategoryList", CategoryInfo.class)
                .map(this::updateCategories);
    }

    List updateCategories(List categories) {
        this.categories = categories;
        return categories;
    }

    public List<CategoryInfo> getCategories() {
        try {
            // An empty cached list counts as missing, so a stored empty list makes every call
            // re-read storage.
            if (Utils.isEmpty(categories)) {
                // This local variable shadows the field. Each element is one emitted list, so
                // get(0) is the stored category list itself.
                List<List<CategoryInfo>> categories = loadCategories().toList().toBlocking().first();
                if (Utils.isNotEmpty(categories) && Utils.isNotEmpty(categories.get(0))) {
                    this.categories = categories.get(0);
                } else {
                    // Defaults are returned but not cached, unlike getCity, which caches its
                    // fallback.
                    return getDefaultCategories();
                }
            }
            return this.categories;
        } catch (Exception e) {
            // Any exception from the read or the blocking wait also yields uncached defaults.
            return getDefaultCategories();
        }
    }

    public ArrayList<String> getCategoryNames() {
        ArrayList<String> names = new ArrayList<>();
        // Each call goes through getCategories, so it may block on storage when the cache is
        // empty.
        for (CategoryInfo ci : getCategories()) {
            names.add(ci.getName());
        }
        return names;
    }

    public ArrayList<String> getCategoryDisplayNames() {
        ArrayList<String> names = new ArrayList<>();
        for (CategoryInfo ci : getCategories()) {
            names.add(ci.getDisplayName());
        }
        return names;
    }

    public List<CategoryInfo> getDefaultCategories() {
        // Builds a new seven-entry list on each call, so callers may modify it freely.
        List<CategoryInfo> categoryInfos = new ArrayList<>();
        categoryInfos.add(new CategoryInfo().withName("exhibition").withDisplayName("展览").withMapIconUrl("http://img.cdn.example/43a49080-a24b-11e5-9f58-00163e002e64.png"));
        categoryInfos.add(new CategoryInfo().withName("travel").withDisplayName("运动").withMapIconUrl("http://img.cdn.example/0dacd2b8-5862-11e5-88f0-00163e002e64.png"));
        categoryInfos.add(new CategoryInfo().withName("diy").withDisplayName("DIY").withMapIconUrl("http://img.cdn.example/43af9d5e-a24b-11e5-9f58-00163e002e64.png"));
        categoryInfos.add(new CategoryInfo().withName("juhui").withDisplayName("聚会").withMapIconUrl("http://img.cdn.example/4365bb62-a24b-11e5-9f58-00163e002e64.png"));
        categoryInfos.add(new CategoryInfo().withName("show").withDisplayName("现场").withMapIconUrl("http://img.cdn.example/438b2f0a-a24b-11e5-9f58-00163e002e64.png"));
        categoryInfos.add(new CategoryInfo().withName("tandian").withDisplayName("探店").withMapIconUrl("http://img.cdn.example/43724382-a24b-11e5-9f58-00163e002e64.png"));
        categoryInfos.add(new CategoryInfo().withName("drama").withDisplayName("剧社").withMapIconUrl("http://img.cdn.example/0db07094-5862-11e5-88f0-00163e002e64.png"));
        return categoryInfos;
    }
}
