/*
 * Parses an HTTP Link header into next, previous, first and last page URLs, matched against the
 * relation values in PrefKeys.LinkRel. Any other relation is ignored, and a relation that never
 * appears leaves its field null.
 */
package app.service;

import prefs.PrefKeys;

public class LinkParser {

    public String nextUrl;
    public String prevUrl;
    public String firstUrl;
    public String lastUrl;

    public LinkParser(String linkHeader) {
        if (linkHeader != null) {
            // Entries are split on commas and then on semicolons, so neither may appear inside a
            // URL. For example, <u2>; rel="next", <u9>; rel="last" sets nextUrl to u2 and lastUrl
            // to u9.
            String[] links = linkHeader.split(",");
            for (String link : links) {

                String[] url_and_meta = link.split(";");

                if (url_and_meta.length >= 2) {
                    String url = url_and_meta[0].trim();
                    if (url.startsWith("<") && url.endsWith(">")) {
                        url = url.substring(1, url.length() - 1);

                        for (int i = 1; i < url_and_meta.length; i++) {
                            // Only the whole parameter is trimmed, so rel = "next", with spaces
                            // around =, leaves rel[0] as "rel " and does not match. Quotes are
                            // stripped only when the value both starts and ends with one.
                            String[] rel = url_and_meta[i].trim().split("=");

                            if (rel.length >= 2 && PrefKeys.LinkRel.REL.equals(rel[0])) {
                                String ref = rel[1];
                                if (ref.startsWith("\"") && ref.endsWith("\"")) {
                                    ref = ref.substring(1, ref.length() - 1);
                                }

                                if (PrefKeys.LinkRel.NEXT.equals(ref)) {
                                    nextUrl = url;
                                } else if (PrefKeys.LinkRel.PREV.equals(ref)) {
                                    prevUrl = url;
                                } else if (PrefKeys.LinkRel.FIRST.equals(ref)) {
                                    firstUrl = url;
                                } else if (PrefKeys.LinkRel.LAST.equals(ref)) {
                                    lastUrl = url;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public String getFirstUrl() {
        return firstUrl;
    }
}
