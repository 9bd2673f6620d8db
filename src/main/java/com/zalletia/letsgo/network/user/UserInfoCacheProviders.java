/*
 * Declares an RxCache provider that keeps each user's UserInfo for one day, stored separately per
 * DynamicKey, using RxJava 1 Observables.
 */
package com.zalletia.letsgo.network.user;

import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import io.rx_cache.DynamicKey;
import io.rx_cache.LifeCache;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface UserInfoCacheProviders {
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Observable<UserInfo> cacheUserInfo(Observable<UserInfo> raw, DynamicKey key);
}
