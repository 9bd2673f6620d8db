package com.zalletia.letsgo.activities.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the registry that DeepLinkDispatch's annotation processor generates from
 * AppDeepLinkModule (its served processor writes android.support code). It holds the module's
 * @DeepLink routes, of which the app declares none.
 */
public final class AppDeepLinkModuleLoader implements Parser {
    public static final List<DeepLinkEntry> REGISTRY = Collections.emptyList();

    @Override
    public DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
