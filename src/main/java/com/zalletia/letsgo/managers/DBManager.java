/*
 * Lazily builds one RxStore backed by a file named "RxDB" under the application's files directory,
 * converting values with Jackson. The store is created once by a double-checked getInstance and is
 * then reached either directly through getStore or through thin wrappers. save and persist make
 * the same put call, and load and read make the same get call. Each wrapper returns the store's
 * Observable unchanged.
 */
package com.zalletia.letsgo.managers;

import au.com.gridstone.rxstore.RxStore;
import au.com.gridstone.rxstore.converters.JacksonConverter;

import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.utils.FileUtil;

import java.io.File;
import java.util.List;

import rx.Observable;

public class DBManager {
    private final RxStore store;
    /**
     * Marked volatile so the unlocked first check in getInstance never sees a partly constructed
     * manager.
     */
    private volatile static DBManager instance;

    public static DBManager getInstance() {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager();
                }
            }
        }

        return instance;
    }

    private DBManager() {
        // Needs XmApplication.getInstance() to return the running application, so the first
        // getInstance call must come after the application object exists.
        File dbFile = FileUtil.resolveChildFile(XmApplication.getInstance().getFilesDir(), "RxDB");
        store = RxStore.with(dbFile).using(new JacksonConverter());
    }

    public RxStore getStore() {
        return store;
    }

    public <T> Observable<T> save(String key, T obj) {
        return store.put(key, obj);
    }

    public <T> Observable<T> persist(String key, T obj) {
        return store.put(key, obj);
    }

    public <T> Observable<T> load(String key, Class<T> clazz) {
        return store.get(key, clazz);
    }

    public <T> Observable<T> read(String key, Class<T> clazz) {
        return store.get(key, clazz);
    }

    public <T> Observable<List<T>> loadList(String key, Class<T> clazz) {
        return store.getList(key, clazz);
    }

    /**
     * The element class is passed because generic lists lose their element type at runtime, and
     * the converter needs it to rebuild the items.
     */
    public <T> Observable<List<T>> saveList(String key, List<T> obj, Class<T> clazz) {
        return store.putList(key, obj, clazz);
    }
}
