/*
 * Fetches the ad banner for the configured slot id and position and caches it in MMKV under
 * KEY_AD_BANNER; a banner without a cover URL removes any cached banner instead. IntentService
 * runs onHandleIntent on a worker thread, one intent at a time.
 */
package com.zalletia.letsgo.service;

import android.app.IntentService;
import android.content.Intent;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.AppConstants;
import com.zalletia.letsgo.utils.AdSlotConfig;
import app.util.CommonUtils;
import com.zalletia.letsgo.network.APIManager;

import logging.Logger;

public class AdFetchService extends IntentService {

    public AdFetchService() {
        super("AdBannerFetchService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent does nothing; otherwise the intent's contents are not read.
        if (intent == null) {
            return;
        }
        int slotId = AdSlotConfig.getSlotId();
        int slotPosition = AdSlotConfig.getSlotPosition();
        APIManager.getAdService()
            .fetchBanner(slotId, slotPosition)
            .a(banner -> {
                Logger.info("fetch banner");
                if (CommonUtils.isEmpty((Object) banner.getCoverUrl())) {
                    MMKV.defaultMMKV().remove(AppConstants.KEY_AD_BANNER);
                } else {
                    MMKV.defaultMMKV().encode(AppConstants.KEY_AD_BANNER, banner);
                }
                Logger.info("fetch banner end");
            }, Logger::exception);

    }
}
