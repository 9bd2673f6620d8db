/*
 * Builds image URLs for the acmeimg and acmecdn hosts by removing size suffixes and query strings,
 * or by appending an imageView2 resize query. URLs for other hosts, video-frame URLs and "-pre"
 * URLs pass through unchanged. getCoverUrl and getFirstCoverUrl turn Cover records into a resized
 * URL when a cover is wider than the requested width.
 */
package app.util;

import com.zalletia.letsgo.pojo.proto.Cover;

import java.util.List;

public class CoverUrlUtils {

    public static String normalizeUrl(String url) {
        if (url.contains("vframe/jpg/offset/")) return url;
        if (url.contains("acmeimg") || url.contains("acmecdn")) {
            if (url.endsWith("-pre")) return url;
            // For example, an acmecdn URL ending in "a.jpg-mwebp?x=1" becomes one ending in
            // "a.jpg".
            return stripSuffix(url);
        }
        return url;
    }

    public static String resizeUrl(String url, int width, int height) {
        if (url.contains("vframe/jpg/offset/")) return url;
        if (url.contains("acmeimg") || url.contains("acmecdn")) {
            if (url.endsWith("-pre")) return url;
            // An acmecdn URL ending "a.jpg-twebp", resized to width 300 and height 200, becomes
            // "a.jpg?imageView2/1/w/300/h/200/format/jpg/q/75|imageslim".
            return String.format("%s?imageView2/1/w/%d/h/%d/format/jpg/q/75|imageslim", stripSuffix(url), width, height);
        }
        return url;
    }

    public static String toMediumUrl(String url) {
        // The "-mwebp" suffix is appended even when normalizeUrl leaves the URL unchanged, for
        // example for other hosts or "-pre" URLs.
        return String.format("%s%s", normalizeUrl(url), "-mwebp");
    }

    public static String toIconUrl(String url) {
        return String.format("%s%s", normalizeUrl(url), "-iwebp");
    }

    public static String stripSuffix(String url) {
        if (url.contains("acmeimg") || url.contains("acmecdn")) {
            // Each suffix is removed wherever it occurs, and the regex then drops everything from
            // the first '?' to the end.
            url = url.replace("-owebp", "")
                    .replace("-mwebp", "")
                    .replace("-twebp", "")
                    .replace("-bwebp", "")
                    .replaceAll("\\?.*$", "");
        }
        return url;
    }

    public static String getCoverUrl(Cover cover, int minWidthMajor) {
        String ret = cover.getUrl();
        // Covers no wider than minWidthMajor keep their raw URL, which is not normalized.
        if (cover.getWidth() > minWidthMajor) {
            // Scales the height to keep the aspect ratio, multiplying before dividing so precision
            // is not lost. A 1080x1920 cover with minWidthMajor 540 gives 1920*540/1080 = 960.
            final int height = cover.getHeight() * minWidthMajor / cover.getWidth();
            ret = resizeUrl(cover.getUrl(), minWidthMajor, height);
        }
        return ret;
    }

    public static String getFirstCoverUrl(List<Cover> covers, int minWidthMajor) {
        if (CommonUtils.isNotEmptyList(covers)) {
            String ret = getCoverUrl(covers.get(0), minWidthMajor);
            return ret;
        }
        // Returns an empty string, not null, when CommonUtils.isNotEmptyList rejects the list.
        return "";
    }
}
