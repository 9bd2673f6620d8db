/*
 * Registers the content endpoints (configuration, cities, banners and ads, feeds, businesses,
 * search, check-in spots, tags and generated images) on the Backend passed in, each as a lambda or
 * method reference that reads the request's params and headers and answers from the shared Store.
 * The city of a request is resolved once per use by city(r): first from the city or city_name
 * parameter or the Located-City-Name header, then from City-Code, then the nearest city to the
 * coordinates, and otherwise the first city row. List routes filter rows with s.where, sort them
 * (by order, likes, distance, price or newest), cut one page with page(), and shape each row
 * through the Store's feed, poi, users or posts views. Some reads also write to the tables: feed
 * detail raises view_count and logs a view, and the pop-up banner records which device has seen
 * it. Backend runs each handler while holding the store's lock, so these edits need no locking of
 * their own.
 */
package backend;

import static backend.Backend.JSON;
import static backend.Store.array;
import static backend.Store.contains;
import static backend.Store.km;
import static backend.Store.out;
import static backend.Store.page;
import static backend.Store.ret;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Part of the API stand-in (see Backend): configuration, cities, banners and ads, feeds (events),
 * businesses (POIs), search, check-in spots and tags (ConfigAPI, AdAPI, FeedAPI, PoiApi,
 * SearchAPI, CheckInAPI, TagApi), and the placeholder images the seed's URLs point at.
 */
class ContentRoutes {
    private final Store s;

    ContentRoutes(Backend b, Store s) {
        this.s = s;
        // config and places
        b.on("GET", "/v2/config", r -> out(s.seed.get("config")));
        b.on("GET", "/v2/current_city", r -> out(city(r)));
        b.on("GET", "/v2/geocode/regeo", r -> out(nearestCity(r.str("lat"), r.str("lng"))));
        b.on("GET", "/v2/cities", r -> rows("cities"));
        b.on("GET", "/v2/cities/all_list", r -> array(s.where("cities", c -> c.path("_abroad").asBoolean() == (r.num("type", 0) == 1))
                .stream().map(Store::out).collect(Collectors.toList())));
        b.on("GET", "/v2/cities/hot", r -> array(s.where("cities", c -> c.path("_hot").asBoolean() && c.path("_abroad").asBoolean() == (r.num("type", 0) == 1))
                .stream().map(Store::out).collect(Collectors.toList())));
        b.on("GET", "/v2/feed_categories", r -> rows("feed_categories"));
        b.on("GET", "/v2/main/categories", r -> rows("feed_categories"));
        b.on("GET", "/v2/filters", r -> array(s.where("filters", f -> f.path("_type").asInt() == r.num("type", 0))
                .stream().map(this::filter).collect(Collectors.toList())));
        b.on("GET", "/v2/interest", r -> s.seed.get("interests"));
        b.on("GET", "/v2/tabs", r -> rows("tabs"));
        b.on("GET", "/v2/config/video", r -> rows("musics"));
        b.on("GET", "/v2/user/mp_operation", r -> out(s.seed.get("mp_operation")));
        b.on("GET", "/v2/wx_troop_robots/{id}", r -> out(s.get("robots", r.id("id"))));
        b.on("GET", "/v2/jump_url", r -> {
            ObjectNode link = s.find("short_links", "code", r.str("code"));
            if (link == null) throw Backend.notFound("short link " + r.str("code"));
            return JSON.createObjectNode().put("jump_url", link.get("jump_url").asText());
        });
        b.on("GET", "/v2/h5_share_info", this::h5ShareInfo);
        b.on("POST", "/v2/share_report", r -> record(r, "share_reports"));
        b.on("POST", "/v2/push_click", r -> record(r, "push_clicks"));
        b.on("POST", "/v2/device_info", r -> {
            ObjectNode body = r.object();
            if (r.user != null && body.hasNonNull("device_token")) s.get("users", r.user).put("device_token", body.get("device_token").asText());
            body.put("_user", r.user == null ? 0 : r.user).put("_device", String.valueOf(r.header("Device-Id")));
            s.insert("devices", body);
            return ret(0, "ok");
        });

        // banners and ads
        b.on("GET", "/v2/ad", this::splashAd);
        b.on("GET", "/v2/banners", r -> banners(String.valueOf(r.num("type", 0)), r.str("category"), false));
        b.on("GET", "/v2/sub_banners", r -> banners(String.valueOf(r.num("type", 0)), r.str("category"), true));
        b.on("GET", "/v2/operation/banners", r -> banners("operation", null, false));
        b.on("GET", "/v2/home_post_banners", r -> banners("home", null, false));
        b.on("GET", "/v2/search_banners", r -> banners("search", null, false));
        b.on("GET", "/v2/tags/{tag}/banners", r -> banners("tag", r.str("tag"), false));
        b.on("GET", "/v2/users/{id}/go_card_banners", r -> banners("go_card", null, false));
        b.on("GET", "/v2/checkin_banners", r -> banners("checkin", null, false));
        b.on("GET", "/v2/home_operations", this::homeOperations);
        b.on("GET", "/v2/home_pop_banner", this::popBanner);

        // feeds
        b.on("GET", "/v2/main/feeds", r -> s.feeds(page(byOrder(inCity(r)), r.page(), r.limit(Store.PAGE)), r.user, lat(r), lng(r)));
        b.on("GET", "/v2/main", this::mainFeeds);
        b.on("GET", "/v2/categories/{type}/feeds", this::categoryFeeds);
        b.on("GET", "/v2/nearby/feeds", r -> s.feeds(page(nearby(r), r.page(), r.limit(Store.PAGE)), r.user, lat(r), lng(r)));
        b.on("GET", "/v1/nearby/lbs_feeds", r -> s.feeds(nearby(r), r.user, lat(r), lng(r)));
        b.on("GET", "/v2/feeds/search", r -> s.feeds(page(searchFeeds(r), r.page(), r.limit(Store.PAGE)), r.user, lat(r), lng(r)));
        b.on("GET", "/v2/feeds/{id}", this::feedDetail);
        b.on("GET", "/v2/feeds/{id}/favoriters", r -> s.users(page(new ArrayList<>(s.rel("feed_favorites", s.get("feeds", r.id("id")).get("id").asInt())),
                r.page(), r.limit(Store.PAGE)), r.user));
        b.on("GET", "/v2/feeds/{id}/post_covers", r -> array(s.newest(s.where("posts", p -> Store.live(p) && p.path("feed_id").asInt() == r.id("id")))
                .stream().flatMap(p -> streamOf(p.path("pics"))).limit(r.limit(9)).map(c -> (JsonNode) c.deepCopy()).collect(Collectors.toList())));
        b.on("GET", "/v2/recom/feeds", r -> {
            ObjectNode f = s.get("feeds", r.id("feed_id"));
            return s.feeds(page(byOrder(s.where("feeds", o -> o != f && o.path("_category").equals(f.path("_category"))
                    || o != f && o.path("_city").equals(f.path("_city")))), r.page(), r.limit(10)), r.user, lat(r), lng(r));
        });
        b.on("GET", "/v2/recom/feeds/random", r -> {
            List<ObjectNode> all = new ArrayList<>(s.table("feeds"));
            java.util.Collections.shuffle(all);
            return s.feeds(page(all, 1, r.limit(5)), r.user, lat(r), lng(r));
        });
        b.on("GET", "/v2/calender", this::calendar);
        b.on("GET", "/v2/calender/{date}/feeds", r -> {
            long day = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(r.str("date")).getTime() / 1000;
            return s.feeds(page(byOrder(s.where("feeds", f -> s.time(f, "_begin") < day + 86400 && s.time(f, "_end") >= day)),
                    r.page(), r.limit(Store.PAGE)), r.user, lat(r), lng(r));
        });
        b.on("PUT", "/v2/user/favorite/feeds/{id}", r -> favorite(r, true));
        b.on("DELETE", "/v2/user/favorite/feeds/{id}", r -> favorite(r, false));
        b.on("GET", "/v2/user/favorite/feeds", r -> {
            int me = r.requireUser();
            List<ObjectNode> feeds = s.relatedTo("feed_favorites", me).stream().map(id -> s.find("feeds", id)).collect(Collectors.toList());
            return s.feeds(page(feeds, r.page(), r.limit(Store.PAGE)), me, lat(r), lng(r));
        });
        b.on("GET", "/v2/nearby/hot_points", this::hotPoints);
        b.on("GET", "/v2/topic/{id}", r -> topic(s.get("topics", r.id("id"))));
        b.on("GET", "/v2/topic/{id}/feeds", r -> s.feeds(page(topicFeeds(s.get("topics", r.id("id")).get("id").asInt()), r.page(), r.limit(Store.PAGE)),
                r.user, lat(r), lng(r)));
        b.on("GET", "/v2/checkin_activities", r -> s.feeds(s.where("feeds", f -> f.path("is_checkin_activity").asBoolean()), r.user, lat(r), lng(r)));
        b.on("GET", "/v2/rank_items", r -> array(topicFeeds(r.id("rank_id")).stream().map(this::rankItem).collect(Collectors.toList())));
        b.on("PUT", "/v2/feeds/{id}/oos_register", r -> {
            ObjectNode f = s.get("feeds", r.id("id"));
            if (!f.path("oos_register_enabled").asBoolean()) throw Backend.invalid("这个活动不需要登记");
            s.rel("oos_registers", f.get("id").asInt()).add(r.requireUser());
            return ret(0, "登记成功，有票时通知你").put("action_text", "已登记").put("action_enabled", false);
        });

        // businesses
        b.on("GET", "/v2/businesses/categories", r -> array(page(s.table("poi_categories"), 1, r.limit(Store.PAGE)).stream().map(Store::out).collect(Collectors.toList())));
        b.on("GET", "/v2/businesses", r -> pois(r, s.where("businesses", p -> inCategory(r, p) && inCity(r, p)), r.str("sort_by")));
        b.on("GET", "/v2/businesses/search", r -> pois(r, s.where("businesses", p -> (contains(p, "name", r.str("keyword")) || contains(p, "address", r.str("keyword")))
                && inCity(r, p)), r.str("sort_by")));
        b.on("GET", "/v2/businesses/{id}", r -> {
            ObjectNode p = s.get("businesses", r.id("id"));
            ObjectNode v = s.poi(p, r.user, lat(r), lng(r));
            v.set("share_info", Store.shareInfo(p.path("name").asText(), p.path("recommend_reason").asText(), s.base + "/businesses/" + r.id("id"),
                    p.path("cover").path("url").asText()));
            return v;
        });
        b.on("GET", "/v2/businesses/{id}/products", r -> array(streamOf(s.get("businesses", r.id("id")).path("_products"))
                .map(p -> ((ObjectNode) p.deepCopy()).put("jump_url", "letsgo://v1/businesses/" + r.id("id"))).collect(Collectors.toList())));
        b.on("GET", "/v2/businesses/{id}/feeds", r -> s.feeds(page(byOrder(s.where("feeds", f -> f.path("_business").asInt() == r.id("id"))), 1, r.limit(Store.PAGE)),
                r.user, lat(r), lng(r)));
        b.on("GET", "/v2/business_topics/{id}", r -> {
            ObjectNode t = s.get("business_topics", r.id("id"));
            return out(t).set("share_info", Store.shareInfo(t.path("title").asText(), t.path("desc").asText(), s.base + "/business_topics/" + r.id("id"),
                    t.path("cover_url").asText()));
        });
        b.on("GET", "/v2/business_topics/{id}/businesses", r -> pois(r, refs(s.get("business_topics", r.id("id")).path("_businesses"), "businesses"), null));
        b.on("GET", "/v2/business_comments", r -> rows("business_comments"));
        b.on("GET", "/v2/business_rank", r -> pois(r, refs(s.get("scenes", r.id("scene_id")).path("_businesses"), "businesses"), "collect"));
        b.on("GET", "/v2/pois/search_city", r -> pois(r, searchPois(r, true), null));
        b.on("GET", "/v2/pois/search_nearby", r -> pois(r, searchPois(r, false), "distance"));
        b.on("GET", "/v2/pois/search_backup", r -> pois(r, searchPois(r, false), null));

        // search
        b.on("GET", "/v2/search/hot", r -> array(byLikes(inCity(r)).stream().limit(8).map(f -> JSON.createObjectNode()
                .put("title", f.path("title").asText()).put("jump_url", "letsgo://v1/feeds/" + f.get("id").asInt())
                .put("icon_url", f.path("covers").path(0).path("url").asText())).collect(Collectors.toList())));
        b.on("GET", "/v2/search/hot/words", r -> hotTags(10));
        b.on("GET", "/v2/search/hot/users", r -> s.users(s.table("users").stream().map(u -> u.get("id").asInt())
                .sorted(Comparator.comparingInt((Integer u) -> -s.rel("followings_of", u).size())).limit(10).collect(Collectors.toList()), r.user));
        b.on("GET", "/v2/search/hot/posts", r -> s.posts(page(s.hottest(s.where("posts", Store::live)), 1, 10), r.user));
        b.on("GET", "/v2/search/hot/businesses", r -> pois(r, s.where("businesses", p -> inCity(r, p)), "distance"));
        b.on("GET", "/v2/search/hot/feeds", r -> s.feeds(page(byLikes(inCity(r)), 1, 10), r.user, lat(r), lng(r)));
        b.on("GET", "/v2/users/search", r -> s.users(page(s.where("users", u -> contains(u, "name", r.str("query"))), r.page(), r.limit(Store.PAGE))
                .stream().map(u -> u.get("id").asInt()).collect(Collectors.toList()), r.user));
        b.on("GET", "/v1/tags", r -> array(page(s.where("tags", t -> contains(t, "title", r.str("query"))), r.page(), Store.PAGE).stream()
                .map(this::tag).collect(Collectors.toList())));
        b.on("GET", "/v2/hot/tags", r -> array(s.table("tags").stream().map(this::tag)
                .sorted(Comparator.comparingInt(t -> -t.path("participant_count").asInt())).limit(r.limit(10)).collect(Collectors.toList())));
        b.on("GET", "/v2/tags/{tag}", r -> {
            ObjectNode t = s.find("tags", "title", r.str("tag"));
            if (t == null) throw Backend.notFound("tag " + r.str("tag"));
            return tag(t);
        });

        // check-in spots
        b.on("GET", "/v2/checkin_spots", r -> spots(r, s.where("checkin_spots", p -> contains(p, "name", r.str("query"))), r.str("lat") != null));
        b.on("GET", "/v2/checkin_spots/search_city", r -> spots(r, s.where("checkin_spots", p -> contains(p, "name", r.str("query"))
                && p.path("city_name").asText().equals(city(r).path("name").asText())), false));
        b.on("GET", "/v2/checkin_spots/search_nearby", r -> spots(r, s.where("checkin_spots", p -> contains(p, "name", r.str("query"))), true));
        b.on("GET", "/v2/checkin_spots/search_backup", r -> spots(r, s.where("checkin_spots", p -> contains(p, "name", r.str("query"))
                || contains(p, "address", r.str("query"))), false));
        b.on("GET", "/v2/checkin_spots/{id}", r -> spot(spotRow(r.str("id")), r));
        b.on("GET", "/v2/checkin_spots/{id}/operation", r -> {
            ObjectNode spot = spotRow(r.str("id"));
            List<ObjectNode> mine = r.user == null ? new ArrayList<>() : s.newest(s.where("posts", p -> Store.live(p) && p.path("type").asInt() == 6
                    && p.path("_spot").asText().equals(spot.get("spot_id").asText()) && p.path("_user").asInt() == r.user));
            ObjectNode op = JSON.createObjectNode().put("has_checkin", !mine.isEmpty()).put("url", s.base + "/checkin_spots/" + spot.get("spot_id").asText());
            if (!mine.isEmpty()) op.put("post_id", mine.get(0).get("id").asInt());
            return op;
        });

        // placeholder images: /img/<rgb hex>/<w>x<h>.png, and uploaded files
        b.on("GET", "/img/{color}/{size}", this::image);
        b.on("GET", "/uploads/{key}", r -> {
            byte[] file = s.uploads.get(r.str("key"));
            if (file == null) throw Backend.notFound("file " + r.str("key"));
            return Backend.Reply.bytes(java.net.URLConnection.guessContentTypeFromName(r.str("key")) == null ? "application/octet-stream"
                    : java.net.URLConnection.guessContentTypeFromName(r.str("key")), file);
        });
    }

    static java.util.stream.Stream<JsonNode> streamOf(JsonNode array) {
        List<JsonNode> items = new ArrayList<>();
        array.forEach(items::add);
        return items.stream();
    }

    ArrayNode rows(String table) {
        return array(s.table(table).stream().map(Store::out).collect(Collectors.toList()));
    }

    List<ObjectNode> refs(JsonNode ids, String table) {
        return streamOf(ids).map(id -> s.find(table, id.asInt())).filter(java.util.Objects::nonNull).collect(Collectors.toList());
    }

    ObjectNode record(Backend.Req r, String table) throws Exception {
        ObjectNode body = r.object();
        body.put("_user", r.user == null ? 0 : r.user);
        s.insert(table, body);
        return ret(0, "ok");
    }

    // ---- location of the request

    String lat(Backend.Req r) {
        return r.str("lat") != null ? r.str("lat") : r.header("Located-City-Latitude");
    }

    String lng(Backend.Req r) {
        return r.str("lng") != null ? r.str("lng") : r.header("Located-City-Longitude");
    }

    /** The city asked for (city / city_name), else the client's (City-Code, Located-City-Name, coordinates), else the first. */
    ObjectNode city(Backend.Req r) {
        for (String name : new String[]{r.str("city"), r.str("city_name"), decode(r.header("Located-City-Name"))}) {
            if (name == null) continue;
            for (ObjectNode c : s.table("cities")) {
                if (c.path("name").asText().equals(name) || c.path("code").asText().equals(name) || c.path("display_name").asText().equals(name)) return c;
            }
        }
        ObjectNode byCode = r.header("City-Code") == null ? null : s.find("cities", "code", r.header("City-Code"));
        if (byCode != null) return byCode;
        if (lat(r) != null && lng(r) != null) return nearestCity(lat(r), lng(r));
        return s.table("cities").get(0);
    }

    static String decode(String header) {
        return header == null ? null : URLDecoder.decode(header, java.nio.charset.StandardCharsets.UTF_8);
    }

    ObjectNode nearestCity(String lat, String lng) {
        if (lat == null || lng == null) throw Backend.invalid("lat and lng are required");
        return s.table("cities").stream().min(Comparator.comparingDouble(c -> km(c, lat, lng))).get();
    }

    boolean inCity(Backend.Req r, ObjectNode row) {
        return row.path("_city").asText().equals(city(r).path("code").asText());
    }

    /** The request's category, "all" (or none) for every one. */
    static boolean inCategory(Backend.Req r, ObjectNode row) {
        return r.str("category") == null || r.str("category").equals("all") || row.path("_category").asText().equals(r.str("category"));
    }

    List<ObjectNode> inCity(Backend.Req r) {
        return s.where("feeds", f -> inCity(r, f));
    }

    // ---- feeds

    List<ObjectNode> byOrder(List<ObjectNode> feeds) {
        feeds.sort(Comparator.comparingInt(f -> f.path("order").asInt()));
        return feeds;
    }

    List<ObjectNode> byLikes(List<ObjectNode> feeds) {
        feeds.sort(Comparator.comparingInt(f -> -s.rel("feed_favorites", f.get("id").asInt()).size()));
        return feeds;
    }

    List<ObjectNode> topicFeeds(int topic) {
        return byOrder(s.where("feeds", f -> streamOf(f.path("_topics")).anyMatch(t -> t.asInt() == topic)));
    }

    ObjectNode topic(ObjectNode t) {
        ObjectNode v = Store.defaults(out(t), "type", 2, "feed_type", 2, "price_type", 0, "action_type_2", 0, "banner_type", 0, "action_enabled", false);
        v.put("topic_cover_url", t.path("banner_url").asText());
        v.put("child_count", topicFeeds(t.get("id").asInt()).size());
        v.set("share_info", Store.shareInfo(t.path("title").asText(), t.path("desc").asText(), s.base + "/topics/" + t.get("id").asInt(), t.path("banner_url").asText()));
        return v;
    }

    /** Filters of the feed lists: category ("all" for every one), tag, time window and sort order. */
    List<ObjectNode> filterFeeds(Backend.Req r, String category) {
        long now = System.currentTimeMillis() / 1000, day = 86400;
        String time = r.str("time");
        List<ObjectNode> feeds = s.where("feeds", f -> inCity(r, f)
                && (category == null || category.equals("all") || f.path("_category").asText().equals(category))
                && (r.str("tag") == null || streamOf(f.path("_tags")).anyMatch(t -> t.asText().equals(r.str("tag"))))
                && s.time(f, "_end") >= now
                && (time == null
                || time.equals("in_one_week") && s.time(f, "_begin") <= now + 7 * day
                || time.equals("in_one_month") && s.time(f, "_begin") <= now + 30 * day
                || time.equals("on_weekends") && coversWeekend(s.time(f, "_begin"), s.time(f, "_end"))
                || time.equals("near_the_end") && s.time(f, "_end") <= now + 7 * day));
        String sort = r.str("sort_by");
        if ("distance".equals(sort)) {
            feeds.sort(Comparator.comparingDouble(f -> distanceOf(r, f)));
        } else if ("price".equals(sort)) {
            feeds.sort(Comparator.comparingDouble(f -> f.path("price1").asDouble()));
        } else if ("new".equals(sort)) {
            feeds.sort(Comparator.comparingLong(f -> -s.time(f, "_created")));
        } else {
            byOrder(feeds);
        }
        return feeds;
    }

    static boolean coversWeekend(long begin, long end) {
        Calendar c = Calendar.getInstance();
        for (long t = Math.max(begin, System.currentTimeMillis() / 1000); t <= end; t += 86400) {
            c.setTimeInMillis(t * 1000);
            int d = c.get(Calendar.DAY_OF_WEEK);
            if (d == Calendar.SATURDAY || d == Calendar.SUNDAY) return true;
        }
        return false;
    }

    double distanceOf(Backend.Req r, ObjectNode feed) {
        ObjectNode b = feed.has("_business") ? s.find("businesses", feed.get("_business").asInt()) : null;
        double d = km(b, lat(r), lng(r));
        return d < 0 ? Double.MAX_VALUE : d;
    }

    /** One page of a category, with a Link header (first, prev, next, last) that the client follows. */
    Object categoryFeeds(Backend.Req r) throws Exception {
        List<ObjectNode> all = filterFeeds(r, r.str("type"));
        int limit = r.limit(10), page = r.page(), last = Math.max(1, (all.size() + limit - 1) / limit);
        Backend.Reply reply = Backend.Reply.json(200, s.feeds(page(all, page, limit), r.user, lat(r), lng(r)));
        List<String> links = new ArrayList<>();
        links.add(link(r, 1, limit, "first"));
        if (page > 1) links.add(link(r, page - 1, limit, "prev"));
        if (page < last) links.add(link(r, page + 1, limit, "next"));
        links.add(link(r, last, limit, "last"));
        reply.headers.put("Link", String.join(", ", links));
        return reply;
    }

    String link(Backend.Req r, int page, int limit, String rel) {
        Map<String, String> change = new HashMap<>();
        change.put("page", String.valueOf(page));
        change.put("limit", String.valueOf(limit));
        return "<" + r.urlWith(s.base, change) + ">; rel=\"" + rel + "\"";
    }

    List<ObjectNode> nearby(Backend.Req r) {
        if (lat(r) == null || lng(r) == null) throw Backend.invalid("lat and lng are required");
        double radius = r.num("radius", 50000) / 1000.0; // metres, as the map sends it
        List<ObjectNode> feeds = s.where("feeds", f -> distanceOf(r, f) <= radius && inCategory(r, f));
        feeds.sort(Comparator.comparingDouble(f -> distanceOf(r, f)));
        return feeds;
    }

    List<ObjectNode> searchFeeds(Backend.Req r) {
        String q = r.str("query");
        return byOrder(s.where("feeds", f -> (contains(f, "title", q) || contains(f, "summary", q))
                && (r.str("tag") == null || streamOf(f.path("_tags")).anyMatch(t -> t.asText().equals(r.str("tag"))))
                && (r.str("city_name") == null || inCity(r, f))));
    }

    Object feedDetail(Backend.Req r) {
        ObjectNode f = s.get("feeds", r.id("id"));
        f.put("view_count", f.path("view_count").asInt() + 1);
        s.insert("feed_views", JSON.createObjectNode().put("_feed", f.get("id").asInt()).put("utm_source", String.valueOf(r.str("utm_source"))));
        ObjectNode v = s.feed(f, r.user, lat(r), lng(r));
        ArrayNode coupons = v.putArray("coupons");
        for (ObjectNode c : s.where("coupons", c -> c.path("_feed").asInt() == f.get("id").asInt())) {
            coupons.add(OrderRoutes.feedCoupon(s, c, r.user));
        }
        v.set("post_covers", array(s.newest(s.where("posts", p -> Store.live(p) && p.path("feed_id").asInt() == f.get("id").asInt()))
                .stream().flatMap(p -> streamOf(p.path("pics"))).limit(5).map(c -> (JsonNode) c.deepCopy()).collect(Collectors.toList())));
        return v;
    }

    Object favorite(Backend.Req r, boolean on) {
        int me = r.requireUser();
        ObjectNode f = s.get("feeds", r.id("id"));
        if (on) s.rel("feed_favorites", f.get("id").asInt()).add(me);
        else s.rel("feed_favorites", f.get("id").asInt()).remove(me);
        return JSON.createObjectNode().put("liked", on).put("likes", s.rel("feed_favorites", f.get("id").asInt()).size());
    }

    Object mainFeeds(Backend.Req r) throws Exception {
        ArrayNode out = JSON.createArrayNode();
        List<ObjectNode> local = byOrder(inCity(r));
        if (!local.isEmpty()) {
            ObjectNode slide = out.addObject().put("id", 1).put("type", 1).put("title", city(r).path("name").asText() + "正在发生");
            slide.set("activities", s.feeds(page(local, 1, 5), r.user, lat(r), lng(r)));
        }
        for (ObjectNode t : s.table("topics")) {
            List<ObjectNode> feeds = topicFeeds(t.get("id").asInt()).stream().filter(f -> inCity(r, f)).collect(Collectors.toList());
            if (feeds.isEmpty()) continue;
            ObjectNode group = out.addObject().put("id", 100 + t.get("id").asInt()).put("type", 2).put("title", t.path("title").asText())
                    .put("cover_url", t.path("banner_url").asText()).put("jump_url", "letsgo://v1/topics/" + t.get("id").asInt());
            group.set("activities", s.feeds(feeds, r.user, lat(r), lng(r)));
        }
        List<ObjectNode> videos = s.newest(s.where("posts", p -> Store.live(p) && p.path("type").asInt() == 5));
        if (!videos.isEmpty()) {
            out.addObject().put("id", 200).put("type", 13).put("title", "视频").set("posts", s.posts(page(videos, 1, 6), r.user));
        }
        return out;
    }

    Object calendar(Backend.Req r) throws Exception {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String month = r.str("month") != null ? r.str("month") : new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        Calendar c = Calendar.getInstance();
        c.setTime(new java.text.SimpleDateFormat("yyyy-MM").parse(month));
        int m = c.get(Calendar.MONTH);
        ArrayNode days = JSON.createArrayNode();
        for (; c.get(Calendar.MONTH) == m; c.add(Calendar.DAY_OF_MONTH, 1)) {
            long t = c.getTimeInMillis() / 1000;
            if (s.table("feeds").stream().anyMatch(f -> s.time(f, "_begin") < t + 86400 && s.time(f, "_end") >= t)) days.add(day.format(c.getTime()));
        }
        return days;
    }

    Object hotPoints(Backend.Req r) {
        ObjectNode feed = s.get("feeds", r.id("feed_id"));
        ObjectNode at = feed.has("_business") ? s.find("businesses", feed.get("_business").asInt()) : null;
        String lat = at != null ? at.get("lat").asText() : lat(r), lng = at != null ? at.get("lng").asText() : lng(r);
        List<ObjectNode> points = new ArrayList<>();
        for (ObjectNode f : s.table("feeds")) {
            if (f == feed || !f.path("_city").equals(feed.path("_city"))) continue;
            points.add(JSON.createObjectNode().put("id", f.get("id").asInt()).put("type", 0).set("feed", s.feed(f, r.user, lat, lng)));
        }
        for (ObjectNode b : s.table("businesses")) {
            if (b == at || !b.path("_city").equals(feed.path("_city"))) continue;
            points.add(JSON.createObjectNode().put("id", 1000 + b.get("id").asInt()).put("type", 1).set("business", s.poi(b, r.user, lat, lng)));
        }
        points.sort(Comparator.comparingDouble(p -> km(p.has("feed") ? p.path("feed").path("business") : p.path("business"), lat, lng)));
        return array(page(points, 1, r.limit(10)));
    }

    /** A filter menu; an item's selected_name (the menu's label once it is chosen) is its display name unless set. */
    ObjectNode filter(ObjectNode f) {
        ObjectNode v = out(f);
        v.path("items").forEach(i -> Store.defaults((ObjectNode) i, "selected_name", i.path("display_name").asText()));
        return v;
    }

    ObjectNode rankItem(ObjectNode f) {
        ObjectNode b = f.has("_business") ? s.find("businesses", f.get("_business").asInt()) : null;
        return JSON.createObjectNode().put("title", f.path("title").asText()).put("desc", f.path("summary").asText())
                .put("address", b == null ? "" : b.path("address").asText()).put("cover_url", f.path("covers").path(0).path("url").asText())
                .put("jump_url", "letsgo://v1/feeds/" + f.get("id").asInt());
    }

    // ---- banners

    /** Banners of a slot (and category); a feed or subject banner carries what it points at. */
    ArrayNode banners(String slot, String category, boolean sub) {
        ArrayNode out = JSON.createArrayNode();
        for (ObjectNode b : s.table("banners")) {
            if (!b.path("_slot").asText().equals(slot) || b.path("_sub").asBoolean() != sub) continue;
            if (category != null && !b.path("_category").asText().equals(category)) continue;
            out.add(banner(b));
        }
        return out;
    }

    ObjectNode banner(ObjectNode b) {
        ObjectNode v = out(b);
        int id = b.path("common_id").asInt();
        if (b.path("type").asInt() == 1 && s.find("feeds", id) != null) {
            v.set("feed", s.feed(s.find("feeds", id), null, null, null));
        } else if (b.path("type").asInt() == 10 && s.find("subjects", id) != null) {
            v.set("subject", out(s.find("subjects", id)));
        }
        if (b.has("_days")) v.put("expire_timestamp", s.time(b, "_days")).put("expire_time", s.time(b, "_days")); // seconds, as SplashAdActivity reads it
        return v;
    }

    /** The splash ad that has not expired, with its picture at the size of the screen asking. */
    Object splashAd(Backend.Req r) {
        int w = r.num("screen_width", 1080), h = r.num("screen_height", 1920);
        if (w <= 0 || h <= 0) throw Backend.invalid("screen size must be positive");
        for (ObjectNode b : s.table("banners")) {
            if (!b.path("_slot").asText().equals("ad") || s.time(b, "_days") < System.currentTimeMillis() / 1000) continue;
            ObjectNode v = banner(b);
            v.put("cover_url", String.format(b.get("cover_url").asText(), w, h)).put("size", w * h);
            return v;
        }
        return JSON.createObjectNode(); // no cover_url: the client drops its cached ad
    }

    Object homeOperations(Backend.Req r) {
        ArrayNode out = JSON.createArrayNode();
        for (ObjectNode op : s.table("home_operations")) {
            ObjectNode v = out(op);
            ArrayNode banners = v.putArray("banners");
            for (JsonNode id : op.path("_banners")) banners.add(banner(s.get("banners", id.asInt())));
            for (JsonNode name : op.path("_categories")) {
                ObjectNode category = s.find("post_categories", "name", name.asText());
                ObjectNode banner = banners.addObject().put("title", category.path("display_name").asText()).put("param1", name.asText());
                banner.set("posts", s.posts(page(s.hottest(s.where("posts", p -> Store.live(p) && p.path("_category").asText().equals(name.asText()))), 1, 4), r.user));
            }
            out.add(v);
        }
        return out;
    }

    /** A pop-up banner of the screen type that this device has not been shown yet; id -1 when none is left. */
    Object popBanner(Backend.Req r) {
        String device = String.valueOf(r.header("Device-Id"));
        for (ObjectNode b : s.table("pop_banners")) {
            if (b.path("_type").asInt() != r.num("type", 0)) continue;
            if (s.find("pop_shown", "key", device + "/" + b.get("id").asInt()) != null) continue;
            s.table("pop_shown").add(JSON.createObjectNode().put("key", device + "/" + b.get("id").asInt()));
            return out(b);
        }
        return JSON.createObjectNode().put("id", -1);
    }

    Object h5ShareInfo(Backend.Req r) throws Exception {
        String url = decode(r.str("url"));
        if (url == null) throw Backend.invalid("url is required");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/(feeds|posts)/(\\d+)").matcher(url);
        if (url.startsWith(s.base) && m.find()) {
            ObjectNode row = s.get(m.group(1), Integer.parseInt(m.group(2)));
            return (m.group(1).equals("feeds") ? s.feed(row, r.user, null, null) : s.post(row, r.user)).get("share_info");
        }
        return JSON.createObjectNode().put("title", java.net.URI.create(url).getHost()).put("url", url);
    }

    // ---- businesses, spots, tags

    List<ObjectNode> searchPois(Backend.Req r, boolean cityOnly) {
        String q = r.str("query");
        return s.where("businesses", p -> (contains(p, "name", q) || contains(p, "address", q)) && (!cityOnly || inCity(r, p)));
    }

    ArrayNode pois(Backend.Req r, List<ObjectNode> rows, String sort) {
        if ("distance".equals(sort) && lat(r) != null) {
            rows.sort(Comparator.comparingDouble(p -> km(p, lat(r), lng(r))));
        } else if ("collect".equals(sort)) {
            rows.sort(Comparator.comparingInt(p -> -s.rel("poi_collections", p.get("id").asInt()).size()));
        }
        return array(page(rows, r.page(), r.limit(Store.PAGE)).stream().map(p -> s.poi(p, r.user, lat(r), lng(r))).collect(Collectors.toList()));
    }

    ObjectNode spotRow(String id) {
        ObjectNode spot = s.find("checkin_spots", "spot_id", id);
        if (spot == null) throw Backend.notFound("check-in spot " + id);
        return spot;
    }

    ObjectNode spot(ObjectNode p, Backend.Req r) {
        ObjectNode v = out(p);
        String id = p.get("spot_id").asText();
        List<ObjectNode> checkins = s.newest(s.where("posts", c -> Store.live(c) && c.path("type").asInt() == 6 && c.path("_spot").asText().equals(id)));
        v.put("checkin_count", checkins.size());
        Map<Integer, Integer> perUser = new LinkedHashMap<>();
        checkins.forEach(c -> perUser.merge(c.get("_user").asInt(), 1, Integer::sum));
        ArrayNode users = v.putArray("checkin_users");
        perUser.forEach((u, n) -> users.addObject().put("avatar", s.get("users", u).path("avatar").asText()).put("count", n));
        v.put("jump_url", "letsgo://v1/checkin_spots/" + id);
        v.put("map_url", s.base + "/img/264653/600x300.png");
        if (p.path("is_qrcode_checkin").asBoolean()) v.put("qrcode_url", s.base + "/checkin_spots/" + id + "/qrcode");
        String d = Store.distance(km(p, lat(r), lng(r)));
        if (d != null) v.put("distance", d);
        return v;
    }

    ArrayNode spots(Backend.Req r, List<ObjectNode> rows, boolean byDistance) {
        if (byDistance && lat(r) != null) rows.sort(Comparator.comparingDouble(p -> km(p, lat(r), lng(r))));
        return array(page(rows, r.page(), Store.PAGE).stream().map(p -> spot(p, r)).collect(Collectors.toList()));
    }

    ObjectNode tag(ObjectNode t) {
        String name = t.path("title").asText();
        ObjectNode v = out(t);
        v.put("participant_count", (int) s.table("posts").stream().filter(p -> Store.live(p) && streamOf(p.path("_tags")).anyMatch(x -> x.asText().equals(name)))
                .map(p -> p.get("_user").asInt()).distinct().count());
        v.put("pic_count", s.table("posts").stream().filter(p -> Store.live(p) && streamOf(p.path("_tags")).anyMatch(x -> x.asText().equals(name)))
                .mapToInt(p -> p.path("pics").size()).sum());
        v.put("feed_count", (int) s.table("feeds").stream().filter(f -> streamOf(f.path("_tags")).anyMatch(x -> x.asText().equals(name))).count());
        return v;
    }

    ArrayNode hotTags(int limit) {
        Map<String, Integer> uses = new HashMap<>();
        s.table("posts").stream().filter(Store::live).forEach(p -> p.path("_tags").forEach(t -> uses.merge(t.asText(), 1, Integer::sum)));
        ArrayNode out = JSON.createArrayNode();
        uses.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(limit).forEach(e -> out.add(e.getKey()));
        return out;
    }

    /** A plain PNG of the colour and size in the path. */
    Object image(Backend.Req r) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)x(\\d+)(\\.png)?(-owebp|-mwebp|-twebp|-bwebp|-pre)?").matcher(r.str("size"));
        if (!m.matches() || !r.str("color").matches("[0-9a-fA-F]{6}")) throw Backend.notFound("image");
        int w = Math.min(2048, Integer.parseInt(m.group(1))), h = Math.min(2048, Integer.parseInt(m.group(2)));
        BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        Color c = new Color(Integer.parseInt(r.str("color"), 16));
        g.setPaint(new java.awt.GradientPaint(0, 0, c, w, h, c.darker()));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        Backend.Reply reply = Backend.Reply.bytes("image/png", png.toByteArray());
        reply.headers.put("Cache-Control", "public, max-age=86400");
        return reply;
    }
}
