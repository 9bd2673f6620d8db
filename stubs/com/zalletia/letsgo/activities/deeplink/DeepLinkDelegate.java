package com.zalletia.letsgo.activities.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkResult;

import java.util.Map;

/**
 * Stand-in for the dispatcher that DeepLinkDispatch's annotation processor generates for
 * DeepLinkProxyActivity: it looks the intent's link up in the module's registry and starts the
 * activity a route names, with the link's parameters as extras.
 */
public final class DeepLinkDelegate {
    private final AppDeepLinkModuleLoader loader;

    public DeepLinkDelegate(AppDeepLinkModuleLoader loader) {
        this.loader = loader;
    }

    public DeepLinkResult dispatchFrom(Activity activity) {
        Uri uri = activity.getIntent().getData();
        if (uri == null) {
            return new DeepLinkResult(false, null, "No Uri in given activity's intent.");
        }
        String uriString = uri.toString();
        DeepLinkEntry entry = loader.parseUri(uriString);
        if (entry == null) {
            return new DeepLinkResult(false, uriString, "No registered entity to handle deep link: " + uriString);
        }
        Intent intent = new Intent(activity, entry.getActivityClass());
        for (Map.Entry<String, String> parameter : entry.getParameters(uriString).entrySet()) {
            intent.putExtra(parameter.getKey(), parameter.getValue());
        }
        intent.putExtra(DeepLink.IS_DEEP_LINK, true);
        intent.setData(uri);
        activity.startActivity(intent);
        return new DeepLinkResult(true, uriString, null);
    }
}
