/*
 * Parses a pagination link value with PageLinks and returns the next-page URL it reports, logging
 * it first.
 */
package com.zalletia.letsgo.utils;

import com.zalletia.letsgo.network.PageLinks;

import timber.log.Timber;

public class HttpUtil {
    public static String extractNextPageUrl(String link) {
        PageLinks pageLinks = new PageLinks(link);
        Timber.i("[HttpUtil] nextPageUrl is %s", pageLinks.getNextPage());
        return pageLinks.getNextPage();
    }
}
