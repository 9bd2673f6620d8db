/*
 * Hands out one shared instance of each network service, creating it on the first call of its
 * getter and returning that same object afterwards. Every getter uses double-checked locking. An
 * unlocked null check serves the common case, and a second check inside a synchronized block makes
 * sure that two threads racing on the first call build only one instance. The fields are volatile,
 * so a thread that sees a non-null reference also sees the fully constructed service. AdService
 * and AuthService build their API proxies from RestClient's Retrofit in their constructors, so the
 * first use of either also builds the shared HTTP stack.
 */
package com.zalletia.letsgo.network;

import com.zalletia.letsgo.network.ad.AdService;
import com.zalletia.letsgo.network.auth.AuthService;
import com.zalletia.letsgo.network.config.ConfigService;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.network.mobile.MobileService;
import com.zalletia.letsgo.network.post.PostService;
import com.zalletia.letsgo.network.search.SearchService;
import com.zalletia.letsgo.network.tag.TagService;
import com.zalletia.letsgo.network.ticket.TicketService;
import com.zalletia.letsgo.network.user.UserService;
import com.zalletia.letsgo.network.wechat.WechatService;

public class APIManager {

    /**
     * Stays null until getAuthService first runs; volatile so the unlocked read in the getter
     * never observes a half-built object.
     */
    private static volatile AuthService authService;
    private static volatile ConfigService configService;
    private static volatile FeedService feedService;
    private static volatile MobileService mobileService;
    private static volatile PostService postService;
    private static volatile TicketService ticketService;
    private static volatile UserService userService;
    private static volatile WechatService wechatService;
    private static volatile SearchService searchService;
    private static volatile AdService adService;
    private static volatile TagService tagService;

    public static AuthService getAuthService() {
        // Fast path: once the field is set, the reference is returned without taking any lock.
        if (authService == null) {
            synchronized (APIManager.class) {
                // Checked again under the lock because another thread may have created the service
                // while this one was waiting.
                if (authService == null) {
                    authService = new AuthService();
                }
            }
        }
        return authService;
    }

    /**
     * Same pattern as getAuthService; most getters share the APIManager.class lock, so the
     * first-time creation of different services is serialized too.
     */
    public static ConfigService getConfigService() {
        if (configService == null) {
            synchronized (APIManager.class) {
                if (configService == null) {
                    configService = new ConfigService();
                }
            }
        }
        return configService;
    }

    public static FeedService getFeedService() {
        if (feedService == null) {
            synchronized (APIManager.class) {
                if (feedService == null) {
                    feedService = new FeedService();
                }
            }
        }
        return feedService;
    }

    public static MobileService getMobileService() {
        if (mobileService == null) {
            synchronized (APIManager.class) {
                if (mobileService == null) {
                    mobileService = new MobileService();
                }
            }
        }
        return mobileService;
    }

    public static PostService getPostService() {
        if (postService == null) {
            synchronized (APIManager.class) {
                if (postService == null) {
                    postService = new PostService();
                }
            }
        }
        return postService;
    }

    public static TicketService getTicketService() {
        if (ticketService == null) {
            synchronized (APIManager.class) {
                if (ticketService == null) {
                    ticketService = new TicketService();
                }
            }
        }
        return ticketService;
    }

    public static UserService getUserService() {
        if (userService == null) {
            // Locks on UserService.class instead of APIManager.class, so this creation does not
            // wait on the lock most other getters share.
            synchronized (UserService.class) {
                if (userService == null) {
                    userService = new UserService();
                }
            }
        }
        return userService;
    }

    public static WechatService getWechatService() {
        if (wechatService == null) {
            // Likewise locks on WechatService.class rather than APIManager.class.
            synchronized (WechatService.class) {
                if (wechatService == null) {
                    wechatService = new WechatService();
                }
            }
        }
        return wechatService;
    }

    public static SearchService getSearchService() {
        if (searchService == null) {
            synchronized (APIManager.class) {
                if (searchService == null) {
                    searchService = new SearchService();
                }
            }
        }
        return searchService;
    }

    public static AdService getAdService() {
        if (adService == null) {
            synchronized (APIManager.class) {
                if (adService == null) {
                    adService = new AdService();
                }
            }
        }
        return adService;
    }

    /**
     * TagService is constructed while the lock is held, so whatever work its constructor does
     * delays other threads creating services under APIManager.class.
     */
    public static TagService getTagService() {
        if (tagService == null) {
            synchronized (APIManager.class) {
                if (tagService == null) {
                    tagService = new TagService();
                }
            }
        }
        return tagService;
    }
}
