/*
 * Holds one lazily created instance of each app service in a static volatile field, built by its
 * getter on first call with double-checked locking. Twelve getters lock on ServiceLocator.class,
 * while getCacheStore and getDataStore lock on their own service classes. The last five methods
 * are aliases that return the same shared instances under other names. No method in this class
 * resets a field.
 */
package app.service;

import app.account.AccountService;
import app.cache.UserService;
import app.data.DataStore;
import app.feed.FeedCache;
import app.location.LocationService;
import app.map.MapService;
import app.poi.SearchService;
import app.post.PostRepository;
import app.tag.TagService;
import app.user.UserInfoService;

import com.zalletia.letsgo.network.config.ConfigService;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.network.poi.PoiService;
import com.zalletia.letsgo.network.ticket.TicketService;

public class ServiceLocator {

    public static volatile AccountService accountService;

    /**
     * Named adService but typed and built as a FeedCache, which getAdService returns.
     */
    public static volatile FeedCache adService;

    public static volatile LocationService locationService;

    public static volatile ConfigService configService;

    public static volatile FeedService feedService;

    public static volatile MapService mapService;

    public static volatile UserInfoService userService;

    public static volatile PoiService poiService;

    public static volatile PostRepository postRepository;

    public static volatile SearchService searchService;

    public static volatile TagService tagService;

    public static volatile TicketService ticketService;

    /**
     * Holds a UserService from app.cache. It is a separate object from userService, which is a
     * UserInfoService.
     */
    public static volatile UserService cacheStore;

    public static volatile DataStore dataStore;

    public static FeedCache getAdService() {
        // The first check, without a lock, keeps later calls lock-free. The second, inside the
        // lock, stops two threads that both saw null from each building an instance. volatile
        // makes the published instance fully visible to threads that skip the lock.
        if (adService == null) {
            synchronized (ServiceLocator.class) {
                if (adService == null) adService = new FeedCache();
            }
        }

        return adService;
    }

    public static AccountService getAccountService() {
        if (accountService == null) {
            synchronized (ServiceLocator.class) {
                if (accountService == null) {
                    accountService = new AccountService();
                }
            }
        }

        return accountService;
    }

    public static LocationService getLocationService() {
        if (locationService == null) {
            synchronized (ServiceLocator.class) {
                if (locationService == null) {
                    locationService = new LocationService();
                }
            }
        }

        return locationService;
    }

    public static ConfigService getConfigService() {
        if (configService == null) {
            synchronized (ServiceLocator.class) {
                if (configService == null) {
                    configService = new ConfigService();
                }
            }
        }

        return configService;
    }

    public static FeedService getFeedService() {
        if (feedService == null) {
            synchronized (ServiceLocator.class) {
                if (feedService == null) {
                    feedService = new FeedService();
                }
            }
        }

        return feedService;
    }

    public static MapService getMapService() {
        if (mapService == null) {
            synchronized (ServiceLocator.class) {
                if (mapService == null) {
                    mapService = new MapService();
                }
            }
        }

        return mapService;
    }

    public static UserInfoService getUserService() {
        if (userService == null) {
            synchronized (ServiceLocator.class) {
                if (userService == null) {
                    userService = new UserInfoService();
                }
            }
        }

        return userService;
    }

    public static PoiService getPoiService() {
        if (poiService == null) {
            synchronized (ServiceLocator.class) {
                if (poiService == null) {
                    poiService = new PoiService();
                }
            }
        }

        return poiService;
    }

    public static PostRepository getPostRepository() {
        if (postRepository == null) {
            synchronized (ServiceLocator.class) {
                if (postRepository == null) {
                    postRepository = new PostRepository();
                }
            }
        }

        return postRepository;
    }

    public static SearchService getSearchService() {
        if (searchService == null) {
            synchronized (ServiceLocator.class) {
                if (searchService == null) {
                    searchService = new SearchService();
                }
            }
        }

        return searchService;
    }

    public static TagService getTagService() {
        if (tagService == null) {
            synchronized (ServiceLocator.class) {
                if (tagService == null) {
                    tagService = new TagService();
                }
            }
        }

        return tagService;
    }

    public static TicketService getTicketService() {
        if (ticketService == null) {
            synchronized (ServiceLocator.class) {
                if (ticketService == null) {
                    ticketService = new TicketService();
                }
            }
        }

        return ticketService;
    }

    public static UserService getCacheStore() {
        if (cacheStore == null) {
            // Locks on UserService.class instead of ServiceLocator.class, so it never waits on the
            // other getters. Any code that synchronizes on UserService.class shares this lock.
            synchronized (UserService.class) {
                if (cacheStore == null) {
                    cacheStore = new UserService();
                }
            }
        }

        return cacheStore;
    }

    public static DataStore getDataStore() {
        if (dataStore == null) {
            synchronized (DataStore.class) {
                if (dataStore == null) {
                    dataStore = new DataStore();
                }
            }
        }

        return dataStore;
    }

    /**
     * The following accessors hand out a service above under the name some callers use.
     */
    public static PostRepository getPostService() {
        // Same instance as getPostRepository, so whichever name is called first creates the shared
        // field, and it is created only once.
        return getPostRepository();
    }

    /**
     * Device reports go through ConfigService.reportDeviceInfo.
     */
    public static ConfigService getDeviceService() {
        // Same ConfigService as getConfigService and accountApi.
        return getConfigService();
    }

    /**
     * Account binding goes through ConfigService.bindAccount.
     */
    public static ConfigService accountApi() {
        return getConfigService();
    }

    /**
     * loginApi and smsApi share instances with getAccountService and getUserService, so state set
     * through one name is seen through the other.
     */
    public static AccountService loginApi() {
        return getAccountService();
    }

    public static UserInfoService smsApi() {
        return getUserService();
    }

}
