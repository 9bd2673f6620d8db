/*
 * URL helpers that work on strings and android.net.Uri. They test for an http or https prefix, add
 * or remove acmeimg/acmecdn image suffixes, and set or remove single query parameters by
 * rebuilding the query. nextPageUrl reads the next-page link out of a LinkParser built from the
 * given string.
 */
package app.util;

import android.net.Uri;

import java.util.Set;

import app.service.LinkParser;

import logging.Logger;

public class UrlUtils {

    public static boolean isHttpUrl(String url) {
        // Lower-casing makes the prefix test case-insensitive, and a null URL returns false.
        url = (url != null) ? url.toLowerCase() : url;
        return url != null && (url.startsWith("http") || url.startsWith("https"));
    }

    public static String toMediumWebp(String url) {
        // Unlike CoverUrlUtils.toMediumUrl, this keeps any query string and has no special case
        // for "-pre" or video-frame URLs.
        return String.format("%s%s", stripImageSuffix(url), "-mwebp");
    }

    public static String setQueryParameter(String url, String key, String value) {
        final Uri uri = Uri.parse(url);
        Set<String> keys = uri.getQueryParameterNames();
        // A new key is appended to the end of the existing query, which is left untouched.
        if (!keys.contains(key)) return uri.buildUpon().appendQueryParameter(key, value).toString();

        // An existing key is replaced by rebuilding the whole query in the original key order.
        // Because getQueryParameter returns only the first value, any repeated key keeps just its
        // first value: "?a=1&b=2" set b=3 gives "?a=1&b=3".
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String currKey : keys) {
            String currVal = currKey.equals(key) ? value : uri.getQueryParameter(currKey);
            builder.appendQueryParameter(currKey, currVal);
        }
        return builder.build().toString();
    }

    public static String removeQueryParameter(String url, String key) {
        final Uri uri = Uri.parse(url);
        Set<String> keys = uri.getQueryParameterNames();
        // The original string is returned as is when the key is absent. Otherwise the query is
        // rebuilt with every remaining key keeping only its first value.
        if (!keys.contains(key)) return url;
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String currKey : keys) {
            if (!currKey.equals(key)) {
                builder.appendQueryParameter(currKey, uri.getQueryParameter(currKey));
            }
        }
        return builder.build().toString();
    }

    public static String stripImageSuffix(String url) {
        if ((url.indexOf("acmeimg") > -1 ||
                url.indexOf("acmecdn") > -1)) {
            // Only the four size suffixes are removed. The query string is kept, unlike in
            // CoverUrlUtils.stripSuffix.
            url = url.replace("-owebp", "")
                    .replace("-mwebp", "")
                    .replace("-twebp", "")
                    .replace("-bwebp", "");
        }
        return url;
    }

    public static String nextPageUrl(String nextUrl) {
        LinkParser parser = new LinkParser(nextUrl);
        // The next-page value is logged, then returned exactly as LinkParser exposes it.
        Logger.logFormat("[HttpUtil] nextPageUrl is %s", parser.nextUrl);
        return parser.nextUrl;
    }

    public static String toThumbWebp(String url) {
        return String.format("%s%s", stripImageSuffix(url), "-twebp");
    }
}
