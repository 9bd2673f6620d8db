/*
 * Parses a Link header value, made of comma-separated entries of the form <url>; key="value", into
 * first, previous, next and last page URLs. Each URL is filed under whichever PrefKeys.LinkRel
 * constant the entry's rel parameter names, entries it cannot read are skipped, and only the next
 * URL has a getter.
 */
package com.zalletia.letsgo.network;

import prefs.PrefKeys;

public class PageLinks {

    private String firstPage;

    private String prevPage;

    private String nextPage;

    private String lastPage;

    public PageLinks(String links) {
        // A null header leaves every URL null, so getNextPage returns null.
        if (links != null) {
            String[] linkArray = links.split(",");
            for (String link : linkArray) {
                String[] segments = link.split(";");
                // An entry with no ';' parameter has no rel to read and is skipped.
                if (segments.length < 2) {
                    continue;
                }
                String linkPart = segments[0].trim();
                if (!linkPart.startsWith("<") || !linkPart.endsWith(">")) {
                    continue;
                }
                // Strips the angle brackets, so "<u>" becomes "u".
                linkPart = linkPart.substring(1, linkPart.length() - 1);

                for (int i = 1; i < segments.length; i++) {
                    String[] rel = segments[i].trim().split("=");
                    // The key must equal PrefKeys.LinkRel.REL exactly after the segment is
                    // trimmed; parameters with other keys are ignored.
                    if (rel.length < 2 || !PrefKeys.LinkRel.REL.equals(rel[0])) {
                        continue;
                    }

                    String relValue = rel[1];
                    // Quotes are optional: "x" and x both give x.
                    if (relValue.startsWith("\"") && relValue.endsWith("\"")) {
                        relValue = relValue.substring(1, relValue.length() - 1);
                    }
                    // If two entries name the same rel, the later one overwrites the earlier.
                    if (PrefKeys.LinkRel.FIRST.equals(relValue)) {
                        firstPage = linkPart;
                    } else if (PrefKeys.LinkRel.PREV.equals(relValue)) {
                        prevPage = linkPart;
                    } else if (PrefKeys.LinkRel.NEXT.equals(relValue)) {
                        nextPage = linkPart;
                    } else if (PrefKeys.LinkRel.LAST.equals(relValue)) {
                        lastPage = linkPart;
                    }
                }
            }
        }
    }

    public String getNextPage() {
        return nextPage;
    }

}
