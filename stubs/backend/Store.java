package backend;

import static backend.Backend.JSON;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in server's data (part of the API stand-in, see Backend): the seed (seed.json beside
 * this class) loaded into mutable collections, the state that requests add (sessions, likes,
 * follows, comments, orders, ...), and the views the endpoints answer with. Keys of a seed record
 * that start with "_" are the server's own (references, dates as day offsets) and never leave it;
 * "{server}" in the seed stands for this server's URL.
 */
class Store {
    static final int PAGE = 20;
    private static final SecureRandom RANDOM = new SecureRandom();

    final String base;
    final ObjectNode seed;
    /** Seconds since the epoch at start; the seed's day offsets count from here. */
    final long now = System.currentTimeMillis() / 1000;
    final Map<String, List<ObjectNode>> tables = new HashMap<>();
    /** Relations such as "post_likes:3" -> user ids, "followings:2" -> user ids. */
    final Map<String, Set<Integer>> relations = new HashMap<>();
    /** Session key (UserInfo.key_string) -> user id. */
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> sessionDevices = new HashMap<>();
    final Map<String, List<String>> sms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Integer> ids = new HashMap<>();

    Store(String base) throws IOException {
        this.base = base;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            String text = new String(Backend.readAll(in), StandardCharsets.UTF_8).replace("{server}", base);
            seed = (ObjectNode) JSON.readTree(text);
        }
        for (Iterator<String> it = seed.fieldNames(); it.hasNext(); ) {
            String name = it.next();
            if (!seed.get(name).isArray() || !seed.get(name).path(0).isObject()) continue;
            List<ObjectNode> rows = new ArrayList<>();
            seed.get(name).forEach(n -> rows.add((ObjectNode) n));
            tables.put(name, rows);
        }
        for (ObjectNode rel : table("relations")) {
            rel(rel.get("_kind").asText(), rel.get("_of").asInt()).add(rel.get("_user").asInt());
        }
    }

    // ---- tables and relations

    List<ObjectNode> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    ObjectNode find(String table, int id) {
        return find(table, "id", String.valueOf(id));
    }

    ObjectNode find(String table, String key, String value) {
        for (ObjectNode row : table(table)) {
            if (row.hasNonNull(key) && row.get(key).asText().equals(value)) return row;
        }
        return null;
    }

    ObjectNode get(String table, int id) {
        ObjectNode row = find(table, id);
        if (row == null) throw Backend.notFound(table.replaceAll("s$", "") + " " + id);
        return row;
    }

    List<ObjectNode> where(String table, Predicate<ObjectNode> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /** Adds a row under a new id (one more than the largest id of its table). */
    ObjectNode insert(String table, ObjectNode row) {
        int max = ids.computeIfAbsent(table, t -> table(t).stream().mapToInt(r -> r.path("id").asInt()).max().orElse(0));
        ids.put(table, max + 1);
        row.put("id", max + 1);
        table(table).add(row);
        return row;
    }

    Set<Integer> rel(String kind, int of) {
        return relations.computeIfAbsent(kind + ":" + of, k -> new LinkedHashSet<>());
    }

    boolean has(String kind, int of, Integer user) {
        return user != null && rel(kind, of).contains(user);
    }

    /** Ids of the rows whose relation of this kind holds the user (e.g. the posts a user liked). */
    List<Integer> relatedTo(String kind, int user) {
        List<Integer> out = new ArrayList<>();
        relations.forEach((key, users) -> {
            if (key.startsWith(kind + ":") && users.contains(user)) out.add(Integer.parseInt(key.substring(kind.length() + 1)));
        });
        return out;
    }

    // ---- values

    /** A copy of a record without the server's own keys. */
    static ObjectNode out(JsonNode row) {
        ObjectNode copy = row.deepCopy();
        List<String> own = new ArrayList<>();
        copy.fieldNames().forEachRemaining(k -> { if (k.startsWith("_")) own.add(k); });
        copy.remove(own);
        return copy;
    }

    /** Puts each key/value pair (ints, booleans, strings) the row has no value for. */
    static ObjectNode defaults(ObjectNode row, Object... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            String k = (String) pairs[i];
            if (row.hasNonNull(k)) continue;
            Object v = pairs[i + 1];
            if (v instanceof Integer) row.put(k, (Integer) v);
            else if (v instanceof Boolean) row.put(k, (Boolean) v);
            else row.put(k, String.valueOf(v));
        }
        return row;
    }

    static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static ArrayNode array(Collection<? extends JsonNode> items) {
        ArrayNode array = JSON.createArrayNode();
        array.addAll(items);
        return array;
    }

    static ObjectNode ret(int code, String message) {
        return JSON.createObjectNode().put("code", code).put("message", message);
    }

    /** Seconds since the epoch of a row's "_days" offset (days before start are negative). */
    long time(JsonNode row, String key) {
        return row.has(key) ? now + (long) (row.get(key).asDouble() * 86400) : now;
    }

    String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static boolean contains(JsonNode row, String key, String query) {
        return query == null || row.path(key).asText().toLowerCase().contains(query.toLowerCase());
    }

    /** Great-circle distance in km, or -1 when either side has no coordinates. */
    static double km(JsonNode a, String lat, String lng) {
        if (a == null || !a.hasNonNull("lat") || lat == null || lng == null) return -1;
        double la1 = Math.toRadians(a.get("lat").asDouble()), la2 = Math.toRadians(Double.parseDouble(lat));
        double dLng = Math.toRadians(Double.parseDouble(lng) - a.get("lng").asDouble());
        double c = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLng);
        return 6371 * Math.acos(Math.min(1, c));
    }

    static String distance(double km) {
        if (km < 0) return null;
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    // ---- sessions, SMS, WeChat

    /**
     * Whether the token is md5(key_string + device id), with the request's Device-Id or the one the
     * session logged in with (after consent is withdrawn the client sends a placeholder id, its token unchanged).
     */
    boolean isToken(String key, String given, String device) {
        return md5(key + device).equals(given) || md5(key + sessionDevices.get(key)).equals(given);
    }

    /** Sets req.user from "Authorization: Token token=md5(key_string + Device-Id)"; 401 if it matches no session. */
    void authenticate(Backend.Req req) {
        String auth = req.header("Authorization");
        if (auth == null || !auth.startsWith("Token token=")) return;
        String given = auth.substring("Token token=".length()).trim();
        String device = req.header("Device-Id");
        for (Map.Entry<String, Integer> s : sessions.entrySet()) {
            if (isToken(s.getKey(), given, device)) {
                req.user = s.getValue();
                return;
            }
        }
        throw new Backend.Fail(401, "error", "unauthorized: the token matches no session");
    }

    ObjectNode login(ObjectNode user, boolean isNew, String device) {
        String key = token(16);
        sessions.put(key, user.get("id").asInt());
        sessionDevices.put(key, device);
        ObjectNode view = user(user.get("id").asInt(), user.get("id").asInt());
        return view.put("key_string", key).put("is_new", isNew);
    }

    synchronized List<String> smsOutbox(String mobile) {
        return new ArrayList<>(sms.getOrDefault(mobile, new ArrayList<>()));
    }

    /** The newest code sent to the number, if it is still valid (10 minutes). */
    String smsCode(String mobile) {
        for (ObjectNode c : table("sms_codes")) {
            if (c.get("mobile").asText().equals(mobile) && c.get("expires").asLong() > System.currentTimeMillis() / 1000) {
                return c.get("code").asText();
            }
        }
        return null;
    }

    synchronized String issueWechatCode(String openid) {
        if (find("wechat_accounts", "openid", openid) == null) throw Backend.notFound("WeChat account " + openid);
        String code = token(12);
        table("wechat_codes").add(JSON.createObjectNode().put("code", code).put("openid", openid));
        return code;
    }

    // ---- views

    int count(String table, Predicate<ObjectNode> test) {
        return (int) table(table).stream().filter(test).count();
    }

    static boolean live(JsonNode post) {
        return !post.path("_deleted").asBoolean() && !post.path("_hidden").asBoolean();
    }

    /** A user as others see them; the user themself also gets their private fields and counts. */
    ObjectNode user(int id, Integer viewer) {
        ObjectNode u = out(get("users", id));
        boolean self = viewer != null && viewer == id;
        u.put("follower_count", rel("followings_of", id).size());
        u.put("following_count", relatedTo("followings_of", id).size());
        u.put("post_count", count("posts", p -> live(p) && p.path("_user").asInt() == id && p.path("type").asInt() != 6));
        u.put("video_post_count", count("posts", p -> live(p) && p.path("_user").asInt() == id && p.path("type").asInt() == 5));
        u.put("checkin_count", count("posts", p -> live(p) && p.path("_user").asInt() == id && p.path("type").asInt() == 6));
        u.put("liked_count", table("posts").stream().filter(p -> p.path("_user").asInt() == id)
                .mapToInt(p -> rel("post_likes", p.get("id").asInt()).size()).sum());
        u.put("is_following", has("followings_of", id, viewer));
        u.put("is_blocked", viewer != null && rel("blacklist", viewer).contains(id));
        u.put("conversation_id", String.valueOf(id));
        if (!u.hasNonNull("avatar_thumbnail")) u.put("avatar_thumbnail", u.path("avatar").asText());
        if (!u.has("tags")) u.putArray("tags");
        defaults(u, "account_type", 0, "state", 0, "push_flag", 15, "has_selected_interest", u.has("interests"), "badge_count", 0);
        u.put("is_paying_user", count("orders", o -> o.path("_user").asInt() == id && o.path("state").asInt() == 2) > 0);
        u.putObject("go_card").put("id", id).put("is_valid", get("users", id).path("_go_card").asBoolean());
        // membership: energy from posts, likes received and check-ins; a level per 50
        int energy = 10 * u.get("post_count").asInt() + u.get("liked_count").asInt() + 5 * u.get("checkin_count").asInt();
        boolean member = get("users", id).path("_go_card").asBoolean();
        ObjectNode m = u.putObject("membership_info").put("energy_value", energy).put("level", "Lv" + (1 + energy / 50))
                .put("level_desc", "走起 Lv" + (1 + energy / 50)).put("upgrade_progress", energy % 50 * 2)
                .put("upgrade_desc", "再获得 " + (50 - energy % 50) + " 能量升级").put("active", member)
                .put("detail_url", base + "/membership").put("introduction_url", base + "/membership/about")
                .put("jump_url", base + "/membership").put("desc", "发帖、获赞和打卡都能积累能量");
        if (member) m.put("badge_url", base + "/img/e9c46a/48x48.png");
        if (self) {
            u.put("incentive_fund", String.format("%.2f", get("users", id).path("_incentive_fund").asInt() / 100.0))
                    .put("incentive_fund_url", base + "/incentive_fund");
            u.set("expresses", array(where("expresses", e -> e.path("_user").asInt() == id).stream().map(Store::out).collect(Collectors.toList())));
            u.put("post_collection_count", relatedTo("post_collections", id).size());
            u.put("coupon_count", count("user_coupons", c -> c.path("_user").asInt() == id && c.path("state").asInt() == 0));
            u.put("unread_message_count", count("messages", x -> x.path("_to").asInt() == id && !x.path("_read").asBoolean()));
        } else {
            for (String k : new String[]{"mobile", "openid", "union_id", "birthday", "device_token", "invite_code", "push_flag"}) u.remove(k);
        }
        return u;
    }

    ObjectNode userBrief(int id) {
        ObjectNode u = get("users", id);
        return JSON.createObjectNode().put("id", id).put("name", u.path("name").asText()).put("introduction", u.path("introduction").asText())
                .put("avatar", u.path("avatar").asText()).put("avatar_thumbnail", u.path("avatar_thumbnail").asText(u.path("avatar").asText()));
    }

    /** Share info of a page; its thumbnail is the image's "-twebp" form (as app.util.UrlUtils.toThumbWebp names it). */
    static ObjectNode shareInfo(String title, String desc, String url, String image) {
        ObjectNode v = JSON.createObjectNode().put("title", title).put("desc", desc).put("url", url);
        if (image != null && !image.isEmpty()) v.put("image_url", image).put("thumbnail_url", image + "-twebp");
        return v;
    }

    ObjectNode poi(ObjectNode b, Integer viewer, String lat, String lng) {
        ObjectNode v = out(b);
        int id = b.get("id").asInt();
        v.put("collected", has("poi_collections", id, viewer));
        v.put("collect_count", rel("poi_collections", id).size());
        v.put("post_count", count("posts", p -> live(p) && p.path("_business").asInt() == id));
        v.put("feed_count", count("feeds", f -> f.path("_business").asInt() == id));
        v.put("invitation_count", count("invitations", i -> i.path("_business").asInt() == id));
        v.put("pic_count", b.path("pics").size());
        v.put("jump_url", "letsgo://v1/businesses/" + id);
        String d = distance(km(b, lat, lng));
        if (d != null) v.put("distance", d);
        if (b.has("_cover_user")) v.set("cover_user", userBrief(b.get("_cover_user").asInt()));
        return v;
    }

    /** A feed (event); its business, counts, dates and the viewer's favourite mark are computed. */
    ObjectNode feed(ObjectNode f, Integer viewer, String lat, String lng) {
        ObjectNode v = defaults(out(f), "type", 1, "feed_type", 1, "price_type", 3, "action_type_2", 0, "banner_type", 0,
                "action_enabled", false, "oos_register_enabled", false, "show_open_card_banner", false, "is_checkin_activity", false);
        int id = f.get("id").asInt();
        v.put("liked", has("feed_favorites", id, viewer));
        v.put("likes", rel("feed_favorites", id).size());
        v.put("followers", rel("feed_favorites", id).size());
        ArrayNode avatars = v.putArray("like_avatars");
        rel("feed_favorites", id).stream().limit(5).forEach(u -> avatars.add(get("users", u).path("avatar").asText()));
        v.put("post_count", count("posts", p -> live(p) && p.path("feed_id").asInt() == id));
        v.put("video_post_count", count("posts", p -> live(p) && p.path("feed_id").asInt() == id && p.path("type").asInt() == 5));
        v.put("article_post_count", count("posts", p -> live(p) && p.path("feed_id").asInt() == id && p.path("type").asInt() == 4));
        v.put("invitation_count", count("invitations", i -> i.path("_feed").asInt() == id));
        v.put("created_at", date(time(f, "_created"), "yyyy-MM-dd"));
        v.put("time", date(time(f, "_begin"), "MM.dd") + " - " + date(time(f, "_end"), "MM.dd"));
        // seconds until ticket sales open ("_sale", a day offset); the buy button stays off until then
        long remain = f.has("_sale") ? Math.max(0, time(f, "_sale") - System.currentTimeMillis() / 1000) : 0;
        v.put("remain_seconds", remain);
        if (remain > 0) v.put("action_enabled", false);
        v.put("category_desc", categoryName(f.path("_category").asText()));
        v.put("share_url", base + "/feeds/" + id);
        v.set("share_info", shareInfo(f.path("title").asText(), f.path("summary").asText(), base + "/feeds/" + id, f.path("covers").path(0).path("url").asText()));
        JsonNode b = f.has("_business") ? find("businesses", f.get("_business").asInt()) : null;
        if (b != null) {
            v.set("business", poi((ObjectNode) b, viewer, lat, lng));
            if (b.has("telephone")) v.put("provider_tel", b.get("telephone").asText());
            String d = distance(km(b, lat, lng));
            if (d != null) v.put("distance", d);
        }
        if (f.has("_user")) v.set("user", userBrief(f.get("_user").asInt()));
        return v;
    }

    String categoryName(String name) {
        ObjectNode c = find("feed_categories", "name", name);
        return c == null ? name : c.path("display_name").asText();
    }

    /** A post with its author, feed, business, subjects, counts and the viewer's marks. */
    ObjectNode post(ObjectNode p, Integer viewer) {
        ObjectNode v = defaults(out(p), "flag", 0, "mark_flag", 0, "is_topping", false, "is_on_spot", p.has("_spot"), "audit_id", p.get("id").asInt());
        int id = p.get("id").asInt();
        long t = time(p, "_days");
        v.put("timestamp", t);
        v.put("time", date(t, "yyyy-MM-dd HH:mm"));
        v.set("send_user", userBrief(p.get("_user").asInt()));
        v.put("like_count", rel("post_likes", id).size());
        v.put("comment_count", count("comments", c -> c.path("post_id").asInt() == id));
        v.put("liked", has("post_likes", id, viewer));
        v.put("is_collected", has("post_collections", id, viewer));
        v.put("pic_count", p.path("pics").size());
        if (!v.has("pics")) v.putArray("pics");
        ObjectNode feed = p.has("feed_id") ? find("feeds", p.get("feed_id").asInt()) : null;
        if (feed != null) {
            v.put("feed_title", feed.path("title").asText());
            v.set("feed", feed(feed, viewer, null, null));
        }
        ObjectNode b = p.has("_business") ? find("businesses", p.get("_business").asInt()) : null;
        if (b != null) v.set("business", poi(b, viewer, null, null));
        ArrayNode subjects = v.putArray("subjects");
        p.path("_subjects").forEach(s -> {
            ObjectNode subject = find("subjects", s.asInt());
            if (subject != null) subjects.add(JSON.createObjectNode().put("id", s.asInt()).put("title", subject.path("title").asText()));
        });
        if (p.has("_spot")) {
            ObjectNode spot = find("checkin_spots", "spot_id", p.get("_spot").asText());
            if (spot != null) v.set("checkin_spot", out(spot).put("jump_url", "letsgo://v1/checkin_spots/" + spot.get("spot_id").asText()));
        }
        v.set("share_info", shareInfo(p.path("title").asText(), p.path("type").asInt() == 4 ? null : p.path("content").asText(), base + "/posts/" + id, p.path("pics").path(0).path("url").asText()));
        return v;
    }

    ArrayNode posts(List<ObjectNode> rows, Integer viewer) {
        return array(rows.stream().map(p -> post(p, viewer)).collect(Collectors.toList()));
    }

    ArrayNode feeds(List<ObjectNode> rows, Integer viewer, String lat, String lng) {
        return array(rows.stream().map(f -> feed(f, viewer, lat, lng)).collect(Collectors.toList()));
    }

    ArrayNode users(Collection<Integer> ids, Integer viewer) {
        return array(ids.stream().map(u -> user(u, viewer)).collect(Collectors.toList()));
    }

    /** Newest first; score = likes + 2 x comments + views / 100, for "hot" orders. */
    double score(ObjectNode p) {
        int id = p.get("id").asInt();
        return rel("post_likes", id).size() + 2 * count("comments", c -> c.path("post_id").asInt() == id)
                + p.path("view_count").asInt() / 100.0;
    }

    List<ObjectNode> newest(List<ObjectNode> posts) {
        posts.sort((a, b) -> Long.compare(time(b, "_days"), time(a, "_days")));
        return posts;
    }

    List<ObjectNode> hottest(List<ObjectNode> posts) {
        posts.sort((a, b) -> Double.compare(score(b), score(a)));
        return posts;
    }

    /** A message to a user (types: 4 system, 5 likes, 6 comments, 7 follows), listed by /v2/messages. */
    void notify(int to, int type, Integer from, String content, String jumpUrl) {
        if (from != null && from == to) return;
        ObjectNode m = JSON.createObjectNode().put("_to", to).put("_type", type).put("content", content)
                .put("_at", System.currentTimeMillis());
        if (from != null) m.put("user_id", from);
        if (jumpUrl != null) m.put("jump_url", jumpUrl);
        insert("messages", m);
    }

    /** Milliseconds since the epoch when the message was sent. */
    long sentAt(ObjectNode m) {
        return m.has("_at") ? m.get("_at").asLong() : time(m, "_days") * 1000;
    }

    ObjectNode message(ObjectNode m) {
        ObjectNode v = out(m);
        v.put("time", date(sentAt(m) / 1000, "yyyy-MM-dd HH:mm:ss"));
        if (m.has("user_id")) {
            v.set("user", userBrief(m.get("user_id").asInt()));
            if (!m.has("title")) v.put("title", get("users", m.get("user_id").asInt()).path("name").asText());
        }
        return v;
    }
}
