package com.zalletia.letsgo.activities.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkModule;

/**
 * The app's deep-link module: the @DeepLink routes of this module are what DeepLinkProxyActivity
 * dispatches to after its own links.
 */
@DeepLinkModule
public class AppDeepLinkModule {
}
