/*
 * Registers request handlers on the Backend that answer post, comment, like, collection, subject,
 * topic, scene, moderation and upload requests by reading and changing rows in the shared Store.
 * Most list routes narrow the posts table through live, order the rows with hottest or newest,
 * then page them. Uploads follow Qiniu's protocol: uploadToken signs a put policy with HMAC-SHA1,
 * and the form, mkblk, bput and mkfile routes check that token. Block uploads keep their bytes in
 * the blocks map under a fresh ctx that each mkblk or bput call replaces, until mkfile joins the
 * blocks and stores the file in the Store's uploads.
 */
package backend;

import static backend.Backend.JSON;
import static backend.ContentRoutes.streamOf;
import static backend.Store.array;
import static backend.Store.contains;
import static backend.Store.out;
import static backend.Store.page;
import static backend.Store.ret;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the API stand-in (see Backend): posts, comments, likes and collections, subjects,
 * topics, scenes and moderation (PostAPI), the upload token, and Qiniu's upload protocol (form
 * upload at /, block upload at /mkblk, /bput, /mkfile) with the stored files served at
 * /uploads/<key> (ApiConfig.uploadDomain).
 */
class PostRoutes {
    private final Store s;
    /** Open block uploads: ctx -> the bytes of the block so far. */
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();

    PostRoutes(Backend b, Store s) {
        this.s = s;
        b.on("GET", "/v2/post/categories", r -> array(s.table("post_categories").stream().map(Store::out).collect(Collectors.toList())));
        b.on("GET", "/v2/posts", this::posts);
        b.on("GET", "/v2/posts/search", r -> list(r, p -> streamOf(p.path("_tags")).anyMatch(t -> t.asText().equals(r.str("tag"))), false));
        b.on("GET", "/v2/hot/posts", r -> list(r, p -> p.path("type").asInt() != 6, true));
        b.on("GET", "/v2/latest/posts", r -> list(r, p -> p.path("type").asInt() != 6, false));
        b.on("GET", "/v2/hot/articles", r -> list(r, p -> p.path("type").asInt() == 4, true));
        b.on("GET", "/v2/video_posts", r -> s.posts(s.newest(live(p -> p.path("type").asInt() == 5)).stream()
                .skip(Math.max(0, r.num("start", 0))).limit(r.limit(Store.PAGE)).collect(Collectors.toList()), r.user));
        b.on("GET", "/v2/timeline", this::timeline);
        b.on("GET", "/v2/posts/{id}", r -> {
            ObjectNode p = visible(r.id("id"), r.user);
            p.put("view_count", p.path("view_count").asInt() + 1);
            return s.post(p, r.user);
        });
        b.on("POST", "/v2/user/posts", this::createPost);
        b.on("PUT", "/v2/user/posts", this::updatePost);
        b.on("DELETE", "/v2/user/posts/{id}", r -> {
            own(r).put("_deleted", true);
            return ret(0, "已删除");
        });
        b.on("PATCH", "/v2/posts/{id}", r -> {
            ObjectNode p = own(r), body = r.object();
            if (body.has("is_topping")) p.put("is_topping", body.get("is_topping").asBoolean());
            if (body.has("is_hidden")) p.put("_hidden", body.get("is_hidden").asBoolean());
            if (body.has("is_delete")) p.put("_deleted", body.get("is_delete").asBoolean());
            return ret(0, "ok");
        });

        // comments
        b.on("GET", "/v2/posts/{id}/comments", r -> {
            int post = visible(r.id("id"), r.user).get("id").asInt();
            List<ObjectNode> comments = s.where("comments", c -> c.path("post_id").asInt() == post);
            comments.sort(Comparator.comparingLong(c -> commentTime(c)));
            return array(page(comments, r.page(), r.limit(Store.PAGE)).stream().map(this::comment).collect(Collectors.toList()));
        });
        b.on("POST", "/v2/posts/{id}/comments", this::postComment);
        b.on("DELETE", "/v2/posts/{id}/comments/{cid}", r -> {
            int me = r.requireUser();
            ObjectNode c = s.get("comments", r.id("cid"));
            ObjectNode post = s.get("posts", c.get("post_id").asInt());
            if (c.get("post_id").asInt() != r.id("id")) throw Backend.notFound("comment " + r.id("cid"));
            if (c.get("_from").asInt() != me && post.get("_user").asInt() != me) throw new Backend.Fail(403, "fail", "只能删除自己的评论");
            s.table("comments").remove(c);
            return ret(0, "已删除");
        });

        // likes, collections, shares, reports
        b.on("PUT", "/v2/user/favorite/posts/{id}", r -> like(r, true));
        b.on("DELETE", "/v2/user/favorite/posts/{id}", r -> like(r, false));
        b.on("GET", "/v2/posts/{id}/favoriters", r -> s.users(page(new ArrayList<>(s.rel("post_likes", visible(r.id("id"), r.user).get("id").asInt())),
                r.page(), Store.PAGE), r.user));
        b.on("PUT", "/v2/user/collection/posts/{id}", r -> mark(r, "post_collections", true));
        b.on("DELETE", "/v2/user/collection/posts/{id}", r -> mark(r, "post_collections", false));
        b.on("GET", "/v2/user/collection/posts", r -> {
            int me = r.requireUser();
            List<ObjectNode> posts = s.relatedTo("post_collections", me).stream().map(id -> s.find("posts", id))
                    .filter(p -> p != null && Store.live(p)).collect(Collectors.toList());
            return s.posts(page(posts, r.page(), Store.PAGE), me);
        });
        b.on("PUT", "/v2/user/worth/businesses/{id}", r -> poiMark(r, true));
        b.on("DELETE", "/v2/user/worth/businesses/{id}", r -> poiMark(r, false));
        b.on("PUT", "/v2/posts/{id}/share", r -> {
            ObjectNode post = visible(r.id("id"), r.user);
            ObjectNode body = r.object().put("_post", r.id("id")).put("_user", r.user == null ? 0 : r.user);
            // type 0: the author shares a check-in to a check-in activity, which lists it in its timeline
            if (body.path("type").asInt() == 0 && post.path("type").asInt() == 6) {
                if (post.get("_user").asInt() != r.requireUser()) throw new Backend.Fail(403, "fail", "只能分享自己的打卡");
                ObjectNode feed = s.get("feeds", body.path("id").asInt());
                if (!feed.path("is_checkin_activity").asBoolean()) throw Backend.invalid("这个活动不收打卡");
                post.put("feed_id", feed.get("id").asInt());
            }
            s.insert("post_shares", body);
            return ret(0, "ok");
        });
        b.on("POST", "/v2/report", r -> {
            ObjectNode body = r.object();
            if (!body.has("post_id") && !body.has("user_id")) throw Backend.invalid("post_id or user_id is required");
            body.put("_by", r.requireUser());
            s.insert("reports", body);
            return ret(0, "已收到你的举报");
        });
        b.on("POST", "/v2/posts/{id}/feedback", r -> note(r, "post_feedback"));
        b.on("POST", "/v2/posts/{id}/rec_click", r -> note(r, "rec_clicks"));

        // related lists
        b.on("GET", "/v2/feeds/{id}/posts", r -> inList(r, p -> p.path("feed_id").asInt() == s.get("feeds", r.id("id")).get("id").asInt()));
        b.on("GET", "/v2/businesses/{id}/posts", r -> inList(r, p -> p.path("_business").asInt() == s.get("businesses", r.id("id")).get("id").asInt()));
        b.on("GET", "/v2/topic/{id}/posts", r -> list(r, inTopic(s.get("topics", r.id("id")).get("id").asInt()), false));
        b.on("GET", "/v2/topics/{id}/feeds/recommendations", r -> list(r, inTopic(s.get("topics", r.id("id")).get("id").asInt()), true));
        b.on("GET", "/v2/topics", r -> array(page(s.table("topics"), r.page(), r.limit(Store.PAGE)).stream().map(this::topic).collect(Collectors.toList())));
        b.on("GET", "/v2/topics/{id}", r -> topic(s.get("topics", r.id("id"))));
        b.on("GET", "/v2/checkin_spots/{id}/posts", r -> list(r, p -> p.path("type").asInt() == 6 && p.path("_spot").asText().equals(r.str("id")), false));
        b.on("GET", "/v2/checkin_activities/{id}/posts", r -> list(r, p -> p.path("type").asInt() == 6 && p.path("feed_id").asText().equals(r.str("id"))
                && (r.num("has_image", 0) == 0 || p.path("pics").size() > 0), false));
        b.on("GET", "/v2/recommend_videos", r -> list(r, p -> p.path("type").asInt() == 5 && p.get("id").asInt() != r.num("post_id", 0)
                && (contains(p, "title", r.str("query")) || contains(p, "content", r.str("query"))), true));
        b.on("GET", "/v2/recommendation/posts", r -> {
            ObjectNode post = s.get("posts", r.id("post_id"));
            return list(r, p -> p != post && p.path("type").asInt() == post.path("type").asInt()
                    && (p.path("_category").equals(post.path("_category")) || p.path("_user").equals(post.path("_user"))), true);
        });
        b.on("GET", "/v2/audit/posts", this::auditPosts);
        b.on("POST", "/v2/audit", this::audit);

        // subjects, scenes, tags
        b.on("GET", "/v2/subjects", r -> array(page(s.where("subjects", j -> contains(j, "title", r.str("query"))
                && (r.str("category") == null || j.path("_category").asText().equals(r.str("category")))), r.page(), r.limit(Store.PAGE))
                .stream().map(this::subject).collect(Collectors.toList())));
        b.on("POST", "/v2/subjects", r -> {
            ObjectNode body = r.object();
            r.requireUser();
            String title = body.path("title").asText("").replace("#", "").trim();
            if (title.isEmpty()) throw Backend.invalid("话题名不能为空");
            ObjectNode known = s.find("subjects", "title", title);
            if (known != null) return subject(known);
            ObjectNode subject = JSON.createObjectNode().put("title", title).put("desc", body.path("desc").asText(""));
            return subject(s.insert("subjects", subject));
        });
        b.on("GET", "/v2/subjects/{id}", r -> subject(s.get("subjects", r.id("id"))));
        b.on("GET", "/v2/subjects/{id}/posts", r -> inSubject(r, s.get("subjects", r.id("id"))));
        b.on("GET", "/v2/subject", r -> subject(subjectByTitle(r)));
        b.on("GET", "/v2/subject/posts", r -> inSubject(r, subjectByTitle(r)));
        b.on("GET", "/v2/recommend_subjects", r -> {
            List<ObjectNode> used = live(p -> p.path("feed_id").asText().equals(r.str("feed_id")) || p.path("_business").asText().equals(r.str("business_id")));
            List<Integer> ids = used.stream().flatMap(p -> streamOf(p.path("_subjects"))).map(JsonNode::asInt).distinct().collect(Collectors.toList());
            s.where("subjects", j -> j.path("_category").asText().equals("hot")).forEach(j -> { if (!ids.contains(j.get("id").asInt())) ids.add(j.get("id").asInt()); });
            return array(ids.stream().map(id -> subject(s.get("subjects", id))).collect(Collectors.toList()));
        });
        b.on("GET", "/v2/scenes/{id}", r -> scene(s.get("scenes", r.id("id")), r));
        b.on("GET", "/v2/scenes/{id}/posts", r -> {
            ObjectNode scene = s.get("scenes", r.id("id"));
            List<ObjectNode> posts = live(p -> p.path("_category").equals(scene.path("_category")));
            return s.posts(page("hot".equals(r.str("sort_by")) ? s.hottest(posts) : s.newest(posts), r.page(), r.limit(Store.PAGE)), r.user);
        });
        b.on("GET", "/v2/categories/{category}/tags", r -> {
            ArrayNode tags = JSON.createArrayNode();
            s.where("feeds", f -> f.path("_category").asText().equals(r.str("category")))
                    .stream().flatMap(f -> streamOf(f.path("_tags"))).map(JsonNode::asText).distinct().forEach(tags::add);
            return tags;
        });
        b.on("GET", "/v2/categories/{category}/scene", r -> {
            for (ObjectNode scene : s.table("scenes")) {
                if (streamOf(scene.path("_feeds")).anyMatch(f -> s.get("feeds", f.asInt()).path("_category").asText().equals(r.str("category")))) return scene(scene, r);
            }
            throw Backend.notFound("scene of " + r.str("category"));
        });
        b.on("GET", "/v2/post/operations", r -> {
            ObjectNode ops = JSON.createObjectNode();
            ops.set("posts", s.posts(page(s.hottest(live(p -> p.path("type").asInt() != 6)), r.page(), Store.PAGE), r.user));
            ops.set("subjects", array(s.table("subjects").stream().map(this::subject).collect(Collectors.toList())));
            return ops;
        });
        b.on("PUT", "/v2/user/favorite/tags/{tag}", r -> tagMark(r, true));
        b.on("DELETE", "/v2/user/favorite/tags/{tag}", r -> tagMark(r, false));
        b.on("PUT", "/v1/user/interest", r -> {
            ArrayNode interests = JSON.createArrayNode();
            r.object().path("interest").forEach(interests::add);
            s.get("users", r.requireUser()).set("interests", interests);
            return ret(0, "ok");
        });
        b.on("POST", "/v2/businesses/{id}/covers", r -> {
            ObjectNode poi = s.get("businesses", r.id("id"));
            String url = r.object().path("cover_url").asText("");
            if (url.isEmpty()) throw Backend.invalid("cover_url is required");
            poi.putObject("cover").put("url", url);
            poi.put("photo_url", url).put("_cover_user", r.requireUser());
            poi.withArray("pics").insertObject(0).put("url", url);
            return ret(0, "封面已更新");
        });
        b.on("POST", "/phantom/products", r -> {
            String link = r.object().path("product_link").asText("");
            java.net.URI uri;
            try {
                uri = java.net.URI.create(link.trim());
            } catch (IllegalArgumentException e) {
                throw Backend.invalid("无法识别的商品链接");
            }
            if (uri.getHost() == null) throw Backend.invalid("无法识别的商品链接");
            String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
            String name = path.isEmpty() ? uri.getHost() : path.substring(path.lastIndexOf('/') + 1);
            return JSON.createObjectNode().put("name", name).put("jump_url", link.trim()).put("price_desc", uri.getHost())
                    .put("cover_url", s.base + "/img/" + Store.md5(link).substring(0, 6) + "/300x300.png");
        });

        // uploads
        b.on("GET", "/v2/upload_token", r -> ret(0, "ok").put("token", uploadToken(r.requireUser())));
        b.on("POST", "/v1/images", r -> {
            r.requireUser();
            byte[] image = r.files.get("image");
            if (image == null) throw Backend.invalid("image is required");
            String key = "img-" + Store.token(8) + ".webp";
            s.uploads.put(key, image);
            return JSON.createObjectNode().put("url", s.base + "/uploads/" + key);
        });
        b.on("POST", "/", this::formUpload);
        // The {size} in the path is never read here and any chunk length is accepted, while Qiniu
        // takes it as the declared size of the block being started.
        b.on("POST", "/mkblk/{size}", r -> block(r, null));
        b.on("POST", "/bput/{ctx}/{offset}", r -> block(r, r.str("ctx")));
        b.on("POST", "/mkfile/{size}/{rest*}", this::makeFile);
    }

    // ---- lists

    List<ObjectNode> live(Predicate<ObjectNode> test) {
        return s.where("posts", p -> Store.live(p) && test.test(p));
    }

    Object list(Backend.Req r, Predicate<ObjectNode> test, boolean hot) {
        List<ObjectNode> posts = live(test);
        return s.posts(page(hot ? s.hottest(posts) : s.newest(posts), r.page(), r.limit(Store.PAGE)), r.user);
    }

    /** /v2/posts: by category ("tuijian": every category, hottest first), query, user and city. */
    Object posts(Backend.Req r) {
        String category = r.str("category"), query = r.str("query");
        boolean recommended = category == null || category.equals("tuijian");
        List<ObjectNode> posts = live(p -> p.path("type").asInt() != 6
                && (recommended || p.path("_category").asText().equals(category))
                && (query == null || contains(p, "title", query) || contains(p, "content", query))
                && (r.str("user_id") == null || p.path("_user").asText().equals(r.str("user_id"))));
        return s.posts(page(recommended && query == null ? s.hottest(posts) : s.newest(posts), r.page(), r.limit(Store.PAGE)), r.user);
    }

    /** Posts of a feed or business, filtered by type ("all", "video_post", "article"), selection and sort_by ("hot"/"time"). */
    Object inList(Backend.Req r, Predicate<ObjectNode> of) {
        String type = r.str("type");
        boolean selected = r.num("is_selected", 0) == 1;
        List<ObjectNode> posts = live(p -> of.test(p)
                && (type == null || type.equals("all") || type.equals("video_post") && p.path("type").asInt() == 5
                || type.equals("article") && p.path("type").asInt() == 4 || type.equals("post") && p.path("type").asInt() == 0)
                && (!selected || s.score(p) >= 3));
        return s.posts(page("hot".equals(r.str("sort_by")) ? s.hottest(posts) : s.newest(posts), r.page(), r.limit(Store.PAGE)), r.user);
    }

    Predicate<ObjectNode> inTopic(int topic) {
        return p -> p.has("feed_id") && s.find("feeds", p.get("feed_id").asInt()) != null
                && streamOf(s.find("feeds", p.get("feed_id").asInt()).path("_topics")).anyMatch(t -> t.asInt() == topic);
    }

    /** The signed-in user's timeline (their own posts and those of whom they follow), paged by Link header. */
    Object timeline(Backend.Req r) throws Exception {
        Integer me = r.user;
        List<Integer> authors = me == null ? null : new ArrayList<>(s.relatedTo("followings_of", me));
        if (authors != null) authors.add(me);
        List<ObjectNode> posts = s.newest(live(p -> p.path("type").asInt() != 6 && (authors == null || authors.contains(p.get("_user").asInt()))));
        int limit = r.limit(10), page = r.page(), last = Math.max(1, (posts.size() + limit - 1) / limit);
        Backend.Reply reply = Backend.Reply.json(200, s.posts(page(posts, page, limit), me));
        List<String> links = new ArrayList<>();
        for (Object[] l : new Object[][]{{1, "first"}, {page - 1, "prev"}, {page + 1, "next"}, {last, "last"}}) {
            int p = (Integer) l[0];
            if (p < 1 || p > last || (l[1].equals("prev") || l[1].equals("next")) && p == page) continue;
            Map<String, String> change = new HashMap<>();
            change.put("page", String.valueOf(p));
            change.put("limit", String.valueOf(limit));
            links.add("<" + r.urlWith(s.base, change) + ">; rel=\"" + l[1] + "\"");
        }
        reply.headers.put("Link", String.join(", ", links));
        return reply;
    }

    /** A post that may be shown to this viewer: hidden and deleted ones only to their author. */
    ObjectNode visible(int id, Integer viewer) {
        ObjectNode p = s.get("posts", id);
        if (!Store.live(p) && (viewer == null || p.get("_user").asInt() != viewer)) throw Backend.notFound("post " + id);
        return p;
    }

    ObjectNode own(Backend.Req r) {
        int me = r.requireUser();
        ObjectNode p = s.get("posts", r.id("id"));
        if (p.get("_user").asInt() != me) throw new Backend.Fail(403, "fail", "只能修改自己的帖子");
        return p;
    }

    // ---- writing posts

    /** Stores the client's XMPost, keeping references (feed, business, subjects, spot) as ids. */
    void fill(ObjectNode p, ObjectNode body) {
        for (String k : new String[]{"type", "title", "content", "desc", "pics", "video_url", "video_bak_url", "video_width", "video_height",
                "video_duration", "video_cover_start_time", "link_url", "at_users", "article", "go_life_products", "remark"}) {
            if (body.has(k) && !body.get(k).isNull()) p.set(k, body.get(k));
        }
        int feed = body.path("feed").path("id").asInt(body.path("feed_id").asInt(0));
        if (feed > 0) p.put("feed_id", s.get("feeds", feed).get("id").asInt());
        int business = body.path("business").path("id").asInt(0);
        if (business > 0) {
            ObjectNode poi = s.get("businesses", business);
            p.put("_business", business);
            Map<String, String> categories = new HashMap<>();
            categories.put("food", "food");
            categories.put("museum", "art");
            categories.put("venue", "art");
            categories.put("park", "travel");
            p.put("_category", categories.getOrDefault(poi.path("_category").asText(), "life"));
        }
        if (body.has("subjects")) {
            ArrayNode ids = p.putArray("_subjects");
            for (JsonNode j : body.get("subjects")) {
                ObjectNode subject = j.has("id") ? s.find("subjects", j.get("id").asInt()) : s.find("subjects", "title", j.path("title").asText());
                // a post's subjects are a set: one picked twice is kept once
                if (subject != null && streamOf(ids).noneMatch(x -> x.asInt() == subject.get("id").asInt())) ids.add(subject.get("id").asInt());
            }
        }
        String spot = body.path("checkin_spot").path("spot_id").asText(null);
        if (spot != null) p.put("_spot", spot);
    }

    Object createPost(Backend.Req r) throws Exception {
        int me = r.requireUser();
        ObjectNode body = r.object();
        String text = body.path("title").asText("") + body.path("content").asText("");
        if (text.trim().isEmpty() && body.path("pics").size() == 0 && !body.hasNonNull("video_url")) throw Backend.invalid("内容不能为空");
        ObjectNode p = JSON.createObjectNode().put("_user", me).put("_category", "life").put("type", 0).put("view_count", 0)
                .put("_days", (System.currentTimeMillis() / 1000 - s.now) / 86400.0);
        fill(p, body);
        if (p.path("type").asInt() == 6 && !p.has("_spot")) throw Backend.invalid("打卡需要选择打卡点");
        s.insert("posts", p);
        for (Integer follower : s.rel("followings_of", me)) {
            s.notify(follower, 4, me, s.get("users", me).path("name").asText() + " 发布了新内容", "letsgo://v1/posts/" + p.get("id").asInt());
        }
        return s.post(p, me);
    }

    Object updatePost(Backend.Req r) throws Exception {
        ObjectNode body = r.object();
        r.vars.put("id", body.path("id").asText());
        ObjectNode p = own(r);
        fill(p, body);
        return s.post(p, r.user);
    }

    // ---- comments, likes

    long commentTime(ObjectNode c) {
        return c.has("_at") ? c.get("_at").asLong() : s.time(c, "_days");
    }

    ObjectNode comment(ObjectNode c) {
        ObjectNode v = out(c);
        v.put("timestamp", commentTime(c));
        v.set("from_user", s.userBrief(c.get("_from").asInt()));
        if (c.has("_to")) v.set("to_user", s.userBrief(c.get("_to").asInt()));
        else v.putObject("to_user").put("id", 0); // a plain comment: the app reads id 0 as "no reply"
        return v;
    }

    Object postComment(Backend.Req r) throws Exception {
        int me = r.requireUser();
        ObjectNode post = visible(r.id("id"), me);
        ObjectNode body = r.object();
        String content = body.path("content").asText("").trim();
        if (content.isEmpty()) throw Backend.invalid("评论不能为空");
        ObjectNode c = JSON.createObjectNode().put("post_id", post.get("id").asInt()).put("_from", me).put("content", content)
                .put("_at", System.currentTimeMillis() / 1000);
        int to = body.path("to_user").path("id").asInt(0);
        if (to > 0) c.put("_to", s.get("users", to).get("id").asInt());
        s.insert("comments", c);
        String jump = "letsgo://v1/posts/" + post.get("id").asInt();
        s.notify(post.get("_user").asInt(), 6, me, "评论了你：" + content, jump);
        if (to > 0 && to != post.get("_user").asInt()) s.notify(to, 6, me, "回复了你：" + content, jump);
        return comment(c);
    }

    Object like(Backend.Req r, boolean on) {
        int me = r.requireUser();
        ObjectNode p = visible(r.id("id"), me);
        boolean added = on ? s.rel("post_likes", p.get("id").asInt()).add(me) : s.rel("post_likes", p.get("id").asInt()).remove(me);
        if (on && added) s.notify(p.get("_user").asInt(), 5, me, "赞了你的帖子", "letsgo://v1/posts/" + p.get("id").asInt());
        return s.post(p, me);
    }

    Object mark(Backend.Req r, String kind, boolean on) {
        int me = r.requireUser();
        int id = visible(r.id("id"), me).get("id").asInt();
        if (on) s.rel(kind, id).add(me);
        else s.rel(kind, id).remove(me);
        return ret(0, on ? "已收藏" : "已取消收藏");
    }

    Object poiMark(Backend.Req r, boolean on) {
        int me = r.requireUser();
        int id = s.get("businesses", r.id("id")).get("id").asInt();
        if (on) s.rel("poi_worth", id).add(me);
        else s.rel("poi_worth", id).remove(me);
        return ret(0, "ok").put("worth_count", s.rel("poi_worth", id).size());
    }

    Object tagMark(Backend.Req r, boolean on) {
        int me = r.requireUser();
        ObjectNode tag = s.find("tags", "title", r.str("tag"));
        if (tag == null) throw Backend.notFound("tag " + r.str("tag"));
        if (on) s.rel("tag_follows", tag.get("id").asInt()).add(me);
        else s.rel("tag_follows", tag.get("id").asInt()).remove(me);
        return ret(0, "ok");
    }

    Object note(Backend.Req r, String table) {
        visible(r.id("id"), r.user);
        ObjectNode row = JSON.createObjectNode().put("_post", r.id("id")).put("_user", r.user == null ? 0 : r.user)
                .put("body", new String(r.body, StandardCharsets.UTF_8));
        s.insert(table, row);
        return ret(0, "ok");
    }

    // ---- subjects, topics, scenes

    ObjectNode subject(ObjectNode j) {
        ObjectNode v = out(j);
        int id = j.get("id").asInt();
        List<ObjectNode> posts = live(p -> streamOf(p.path("_subjects")).anyMatch(x -> x.asInt() == id));
        v.put("post_count", posts.size());
        v.put("pic_count", posts.stream().mapToInt(p -> p.path("pics").size()).sum());
        if (j.has("cover_url")) v.putObject("cover").put("url", j.get("cover_url").asText());
        return v;
    }

    ObjectNode subjectByTitle(Backend.Req r) throws Exception {
        String title = ContentRoutes.decode(r.str("title"));
        ObjectNode j = title == null ? null : s.find("subjects", "title", title.replace("#", "").trim());
        if (j == null) throw Backend.notFound("subject " + title);
        return j;
    }

    Object inSubject(Backend.Req r, ObjectNode subject) {
        int id = subject.get("id").asInt();
        boolean selected = r.num("is_selected", 0) == 1;
        List<ObjectNode> posts = live(p -> streamOf(p.path("_subjects")).anyMatch(x -> x.asInt() == id) && (!selected || s.score(p) >= 3));
        return s.posts(page(selected ? s.hottest(posts) : s.newest(posts), r.page(), Store.PAGE), r.user);
    }

    ObjectNode topic(ObjectNode t) {
        ObjectNode v = out(t);
        List<ObjectNode> posts = live(inTopic(t.get("id").asInt()));
        v.put("participant_count", (int) posts.stream().map(p -> p.get("_user").asInt()).distinct().count());
        v.put("pic_count", posts.stream().mapToInt(p -> p.path("pics").size()).sum());
        v.put("feed_count", (int) s.table("feeds").stream().filter(f -> streamOf(f.path("_topics")).anyMatch(x -> x.asInt() == t.get("id").asInt())).count());
        return v;
    }

    ObjectNode scene(ObjectNode scene, Backend.Req r) {
        ObjectNode v = out(scene);
        v.set("subjects", array(streamOf(scene.path("_subjects")).map(j -> subject(s.get("subjects", j.asInt()))).collect(Collectors.toList())));
        v.set("feeds", s.feeds(streamOf(scene.path("_feeds")).map(f -> s.get("feeds", f.asInt())).collect(Collectors.toList()), r.user, null, null));
        ArrayNode businesses = v.putArray("hot_businesses");
        streamOf(scene.path("_businesses")).map(b -> s.get("businesses", b.asInt())).forEach(b -> businesses.addObject()
                .put("title", b.path("name").asText()).put("address", b.path("address").asText())
                .put("cover_url", b.path("cover").path("url").asText()).put("jump_url", "letsgo://v1/businesses/" + b.get("id").asInt()));
        List<ObjectNode> posts = live(p -> p.path("_category").equals(scene.path("_category")));
        v.put("pic_count", posts.stream().mapToInt(p -> p.path("pics").size()).sum());
        v.set("users", s.users(posts.stream().map(p -> p.get("_user").asInt()).distinct().limit(10).collect(Collectors.toList()), r.user));
        return v;
    }

    // ---- moderation: users with "_auditor" pass (2), delete (3) or hide (4) posts

    int auditor(Backend.Req r) {
        int me = r.requireUser();
        if (!s.get("users", me).path("_auditor").asBoolean()) throw new Backend.Fail(403, "fail", "没有审核权限");
        return me;
    }

    Object audit(Backend.Req r) throws Exception {
        int me = auditor(r);
        ObjectNode body = r.object();
        ObjectNode p = s.get("posts", body.path("id").asInt());
        int state = body.path("state").asInt();
        if (state < 2 || state > 4) throw Backend.invalid("state must be 2, 3 or 4");
        p.put("_audit", state).put("_auditor", me).put("_deleted", state == 3).put("_hidden", state == 4);
        return ret(0, "ok");
    }

    /** Tabs: 0 all, 1 audited by me, 2 passed, 3 deleted, 4 hidden. */
    Object auditPosts(Backend.Req r) {
        int me = auditor(r), state = r.num("state", 0);
        List<ObjectNode> posts = s.newest(s.where("posts", p -> state == 0 || state == 1 && p.path("_auditor").asInt() == me
                || state > 1 && p.path("_audit").asInt() == state));
        return s.posts(page(posts, r.page(), Store.PAGE), me);
    }

    // ---- Qiniu uploads: token = ak:sign:policy, sign = urlsafe-base64(hmac-sha1(sk, policy))

    String uploadToken(int user) throws Exception {
        JsonNode q = s.seed.get("qiniu");
        ObjectNode policy = JSON.createObjectNode().put("scope", q.get("bucket").asText())
                .put("deadline", System.currentTimeMillis() / 1000 + 3600).put("endUser", String.valueOf(user));
        String encoded = b64(JSON.writeValueAsBytes(policy));
        return q.get("access_key").asText() + ":" + sign(encoded) + ":" + encoded;
    }

    static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    String sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(s.seed.get("qiniu").get("secret_key").asText().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    /** Checks a token this server issued and that has not expired; 401 otherwise. */
    void checkToken(String token) throws Exception {
        String[] parts = token == null ? new String[0] : token.trim().split(":");
        if (parts.length != 3 || !parts[0].equals(s.seed.get("qiniu").get("access_key").asText()) || !sign(parts[2]).equals(parts[1])) {
            throw new Backend.Fail(401, "error", "bad token");
        }
        JsonNode policy = JSON.readTree(Base64.getUrlDecoder().decode(parts[2]));
        if (policy.path("deadline").asLong() < System.currentTimeMillis() / 1000) throw new Backend.Fail(401, "error", "expired token");
    }

    ObjectNode store(String key, byte[] data) throws Exception {
        // The hash is the hex SHA-1 of the data, and it also becomes the key when none is given.
        // Qiniu instead returns its own etag, a URL-safe Base64 string built from SHA-1 digests,
        // so hash and default key values from this code differ in form from Qiniu's.
        String hash = String.format("%040x", new java.math.BigInteger(1, MessageDigest.getInstance("SHA-1").digest(data)));
        if (key == null) key = hash;
        s.uploads.put(key, data);
        return JSON.createObjectNode().put("hash", hash).put("key", key);
    }

    Object formUpload(Backend.Req r) throws Exception {
        checkToken(r.str("token"));
        byte[] file = r.files.get("file");
        if (file == null) throw new Backend.Fail(400, "error", "file is required");
        if (r.str("crc32") != null && Long.parseLong(r.str("crc32")) != crc(file)) throw new Backend.Fail(406, "error", "crc32 not match");
        return store(r.str("key"), file);
    }

    static long crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    /** mkblk starts a block with its first chunk, bput adds the next chunk at the block's offset. */
    Object block(Backend.Req r, String ctx) throws Exception {
        checkToken(upToken(r));
        ByteArrayOutputStream block;
        if (ctx == null) {
            block = new ByteArrayOutputStream();
        } else {
            block = blocks.remove(ctx);
            if (block == null) throw new Backend.Fail(701, "error", "no such block context");
            if (block.size() != r.num("offset", -1)) throw new Backend.Fail(400, "error", "offset does not match");
        }
        block.write(r.body);
        String next = Store.token(16);
        blocks.put(next, block);
        // The checksum repeats the new ctx here, while Qiniu returns the block's SHA-1 in URL-safe
        // Base64.
        return JSON.createObjectNode().put("ctx", next).put("checksum", next).put("crc32", crc(r.body))
                .put("offset", block.size()).put("host", s.base).put("expired_at", System.currentTimeMillis() / 1000 + 3600);
    }

    static String upToken(Backend.Req r) {
        String auth = r.header("Authorization");
        return auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : null;
    }

    /** Joins the blocks named in the body (their last ctx, in order) into the file under /key/<base64>. */
    Object makeFile(Backend.Req r) throws Exception {
        checkToken(upToken(r));
        String[] rest = r.str("rest").split("/");
        String key = null;
        // Only the key pair is read from the path; other mkfile parameters that Qiniu honours,
        // such as mimeType or fname, are skipped.
        for (int i = 0; i + 1 < rest.length; i += 2) {
            if (rest[i].equals("key")) key = new String(Base64.getUrlDecoder().decode(rest[i + 1]), StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (String ctx : new String(r.body, StandardCharsets.UTF_8).split(",")) {
            ByteArrayOutputStream block = blocks.remove(ctx.trim());
            if (block == null) throw new Backend.Fail(701, "error", "no such block context");
            block.writeTo(file);
        }
        if (file.size() != r.num("size", -1)) throw new Backend.Fail(400, "error", "file size does not match");
        return store(key, file.toByteArray());
    }
}
