/*
 * Routes a tapped post to the detail screen that matches its type, and builds the intents that
 * open this detail screen by post id, using the same extra key that PostVideoDetailActivity reads.
 * The type switch picks one of four destinations. For video posts it also maps the calling screen
 * to an entry code and, for the two search screens, forwards their query string. After routing it
 * records an analytics event chosen by the caller's class, even when the type matched no case. The
 * base class asks buildPostDetailAdapter for the list adapter.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalletia.letsgo.activities.base.BasePostDetailActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.pojo.proto.post.Comment;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.PostDetailAdapter;

import app.util.AnalyticsEvents;

import java.util.List;

public class PostDetailActivity extends BasePostDetailActivity {
    /**
     * Returns the intent without starting it, so the caller decides how and when to launch it.
     */
    public static Intent buildIntent(Context context, int postId) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("BasePostDetailActivity:postId", postId);
        return intent;
    }

    public static void launch(final Activity activity, XMPost post) {
        int type = post.getType();
        switch (type) {
            case 0:
            case 2: { // shown in this activity
                launch(activity, post.getId());
                break;
            }
            case 5: { // video
                // Only the two search screens replace this empty default with their current query.
                String postQuery = "";
                // Entry code for the video screen, chosen by the concrete class of the caller; any
                // caller not listed gets 0, and a MainActivity whose isHome is false gets 4, the
                // same code as PersonalCenterActivity.
                int adapterFragmentType;
                if (activity instanceof PostsInFeedActivity) {
                    adapterFragmentType = 1;
                } else if(activity instanceof SceneActivity) {
                    adapterFragmentType = 5;
                } else if (activity instanceof SearchActivity) {
                    adapterFragmentType = 6;
                    postQuery = ((SearchActivity) activity).getQueryString();
                } else if(activity instanceof SearchCenterActivity) {
                    adapterFragmentType = 6;
                    postQuery = ((SearchCenterActivity) activity).getQueryString();
                } else if(activity instanceof BusinessDetailActivity) {
                    adapterFragmentType = 2;
                } else if(activity instanceof PersonalCenterActivity) {
                    adapterFragmentType = 4;
                } else if(activity instanceof MainActivity) {
                    if (((MainActivity) activity).isHome) {
                        adapterFragmentType = 3;
                    } else {
                        adapterFragmentType = 4;
                    }
                } else {
                    adapterFragmentType = 0;
                }
                PostVideoDetailActivity.launch(activity, post.getId(), adapterFragmentType, postQuery);
                break;
            }
            case 4: {
                // article
                ArticleDetailActivity.launch(activity, post.getId());
                break;
            }
            case 6: {
                // the checkin post
                CheckInDetailActivity.launch(activity, post.getId());
                break;
            }
            // Any other type opens nothing, yet the analytics step below still runs.
            default: {
                break;
            }
        }
        // Events depend on the caller, not on the post type; ArticlesActivity reports only when
        // its getType() returns 0.
        if (activity instanceof MainActivity) {
            AnalyticsEvents.sendSimpleEvent("article_click_from_timeline");
        } else if (activity instanceof ArticlesActivity) {
            if (((ArticlesActivity) activity).getType() == 0) {
                AnalyticsEvents.sendEvent("poi_mention_item_click");
            }
        }
    }

    /**
     * Starts this screen directly for an id, without checking the post's type.
     */
    public static void launch(Activity activity, int id) {
        Intent intent = new Intent(activity, PostDetailActivity.class);
        intent.putExtra("BasePostDetailActivity:postId", id);
        activity.startActivity(intent);
    }

    /**
     * Called by the base class to build the list adapter from the loaded post, its comments and
     * the related posts.
     */
    @Override
    public RecyclerViewAppendAdapter buildPostDetailAdapter(Activity activity, XMPost post, List<Comment> list, List<XMPost> relatedPosts) {
        return new PostDetailAdapter(activity, post, list, relatedPosts);
    }
}
