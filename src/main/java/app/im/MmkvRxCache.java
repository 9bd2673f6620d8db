/*
 * Stores Parcelable objects and lists as JSON strings in MMKV's default instance and returns them
 * through Observable.just. Every read and write therefore runs at call time, not on subscription.
 * Reads wrap the outcome in CacheResult, with a null value when nothing usable was found. One read
 * also migrates UserInfo entries stored in an older parcelable form. Building the shared instance
 * creates an RxDB directory under the app's files directory.
 */
package app.im;

import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.bean.UserInfoOld;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.util.CacheResult;
import app.util.CommonUtils;
import app.util.FileUtils;

import java.util.List;

import logging.Logger;

import io.reactivex.Observable;

public class MmkvRxCache {
  //创建线程安全的单例实现
  public static volatile MmkvRxCache instance;

  public MmkvRxCache() {
     FileUtils.createDir(XmApplication.getInstance().getFilesDir(), "RxDB");
  }

  public static MmkvRxCache getInstance() {
    if (instance == null) {
      synchronized (MmkvRxCache.class) {
        if (instance == null) {
          instance = new MmkvRxCache();
        }
      }
    }
    return instance;
  }


  public <T extends Parcelable> Observable<T> putParcelable(String key, T parcel) {
    MMKV mmkv = MMKV.defaultMMKV();
    // The value is encoded synchronously before the Observable is created, so it is stored even if
    // nobody subscribes.
    mmkv.encode( key, JSON.toJSONString(parcel) );
    return Observable.just(parcel);
  }

  public <T extends Parcelable> Observable<CacheResult<T>> getParcelableWithMigration(String key, Class<T> clazz) {
    MMKV mmkv = MMKV.defaultMMKV();
    String retrieved = mmkv.decodeString( key );
    // A missing or empty value gives CacheResult(null) without trying to parse.
    if(CommonUtils.isEmpty(retrieved)) {
      return Observable.just(new CacheResult<>(null));
    }

    T parcel = null;
    boolean error = false;
    try {
      parcel = JSON.parseObject(retrieved, clazz);
    } catch (Exception e) {
      error = true;
      Logger.warn("ex");
    }

    // When JSON parsing fails for UserInfo, the same key is read as a UserInfoOld parcelable and
    // converted through JSON. The key is then rewritten as JSON so later reads parse directly.
    if (error && clazz == UserInfo.class) {
      UserInfoOld old = mmkv.decodeParcelable(key, UserInfoOld.class);
      try {
        String x = JSON.toJSONString(old);
        parcel = JSON.parseObject(x, clazz);
        mmkv.encode(key, x);
      } catch (Exception e) {
        Logger.warn("ex");
      }
    }

    return Observable.just(new CacheResult<T>(parcel));
  }
  public <T extends Parcelable> Observable<CacheResult<T>> popParcelable(String key, Class<T> clazz) {
    MMKV mmkv = MMKV.defaultMMKV();
    String retrieved = mmkv.decodeString( key );
    T parcel = null;
    try {
      parcel = JSON.parseObject(retrieved, clazz);
    } catch (Exception e) {
      Logger.warn("ex");
    }
    // The key is removed even when parsing failed, so an unreadable entry is discarded rather than
    // kept.
    mmkv.remove(key);
    return Observable.just(new CacheResult<T>(parcel));
  }

  public <T> Observable<List<T>> putList(String key, List<T> datas, Class<T> clazz) {
    MMKV mmkv = MMKV.defaultMMKV();
    mmkv.encode(key, JSON.toJSONString(datas));
    return Observable.just(datas);
  }

  public <T> Observable<CacheResult<List<T>>> getList(String key, Class<T> clazz) {
    MMKV mmkv = MMKV.defaultMMKV();
    String retrieved = mmkv.decodeString(key);
    // There is no empty check or try block here, unlike the parcelable reads, so a parse exception
    // is thrown from this call itself instead of through the Observable.
    List<T> reval = JSON.parseArray(retrieved, clazz);
    return Observable.just(new CacheResult<List<T>>(reval));
  }
}
