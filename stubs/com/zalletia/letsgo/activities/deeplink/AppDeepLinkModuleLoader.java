package com.zalletia.letsgo.activities.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry.Type;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the registry that DeepLinkDispatch's annotation processor generates from
 * AppDeepLinkModule (its served processor writes android.support code). It lists the module's
 * @DeepLink routes, one entry per annotation of the activities in this package.
 */
public final class AppDeepLinkModuleLoader implements Parser {
    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
        new DeepLinkEntry("letsgo://v1/feeds/{id}", Type.CLASS, FeedDetailActivity.class, null),
        new DeepLinkEntry("letsgo://v1/users/{id}", Type.CLASS, PersonalCenterActivity.class, null),
        new DeepLinkEntry("letsgo://v1/topics/{id}", Type.CLASS, TopicFeedsActivity.class, null),
        new DeepLinkEntry("letsgo://v1/edit_profile", Type.CLASS, PersonalProfileActivity.class, null),
        new DeepLinkEntry("letsgo://v1/explore", Type.CLASS, PostEditActivity.class, null),
        new DeepLinkEntry("letsgo://v1/feedback", Type.CLASS, ChattingActivity.class, null),
        new DeepLinkEntry("letsgo://v1/invite", Type.CLASS, InviteFriendActivity.class, null)));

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
