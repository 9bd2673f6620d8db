/*
 * Each route handler is registered with the Backend in the constructor and reads or changes the
 * shared in-memory Store s, so the state a handler leaves is what the next request sees. A session
 * comes from an SMS code or a WeChat token obtained from the /sns routes, goes through login, and
 * then Store.login. Follows, blacklists, collected businesses and invitation likes are relation
 * sets in the Store, keyed by the target's id.
 */
package backend;

import static backend.Backend.JSON;
import static backend.Store.array;
import static backend.Store.out;
import static backend.Store.page;
import static backend.Store.ret;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Part of the API stand-in (see Backend): sign-in and sessions (AuthAPI, mobile + SMS code through
 * MobileAPI, and WeChat through the stand-in of WeChat's OAuth endpoints /sns/...), account
 * binding, users, follows, blacklist, messages, coupons and invitations (UserInfoAPI,
 * InvitationAPI, the user parts of ConfigAPI).
 */
class UserRoutes {
    private static final String[] EDITABLE = {"name", "avatar", "avatar_thumbnail", "introduction", "sex", "gender", "birthday",
            "district", "push_flag", "device_token", "bg_img_url", "interests", "tags"};
    private final Store s;

    UserRoutes(Backend b, Store s) {
        this.s = s;
        // SMS codes, signed as CommonUtils.sign does: md5 of the sorted k=v pairs (sign left out) + the app secret
        b.on("GET", "/v2/sms/request_code", r -> {
            String mobile = mobile(r.str("mobile"));
            if (!Store.md5("mobile=" + mobile + s.seed.get("sign_secret").asText()).equals(r.str("sign"))) throw new Backend.Fail(403, "fail", "签名错误");
            long now = System.currentTimeMillis() / 1000;
            for (ObjectNode c : s.table("sms_codes")) {
                if (c.get("mobile").asText().equals(mobile) && c.get("sent").asLong() > now - 60) throw new Backend.Fail(429, "fail", "发送太频繁，请一分钟后再试");
            }
            String code = Store.digits(6);
            s.table("sms_codes").add(0, JSON.createObjectNode().put("mobile", mobile).put("code", code).put("sent", now).put("expires", now + 600));
            // No text message is sent: the code is kept in sms_codes, the message text is kept in
            // s.sms, and a line is printed to standard output. A real SMS gateway would deliver
            // the text to the phone.
            s.sms.computeIfAbsent(mobile, m -> new ArrayList<>()).add("【走起】你的验证码是 " + code + "，10 分钟内有效。");
            System.out.println("[backend] SMS to " + mobile + ": code " + code);
            return JSON.createObjectNode().put("mobile", mobile).put("expires_in", 600);
        });

        // log-in, log-out
        b.on("POST", "/v1/access_tokens", this::login);
        b.on("POST", "/v1/logout", r -> {
            r.requireUser();
            String auth = r.header("Authorization").substring("Token token=".length()).trim();
            s.sessions.keySet().removeIf(key -> s.isToken(key, auth, r.header("Device-Id")));
            return ret(0, "已退出");
        });

        // WeChat's OAuth, as WeChat answers it: 200 with errcode/errmsg on failure
        b.on("GET", "/sns/oauth2/access_token", r -> {
            ObjectNode app = s.find("wechat_apps", "appid", String.valueOf(r.str("appid")));
            if (app == null || !app.get("secret").asText().equals(r.str("secret"))) return wechatError(40125, "invalid appsecret");
            if (!"authorization_code".equals(r.str("grant_type"))) return wechatError(40002, "invalid grant_type");
            ObjectNode code = s.find("wechat_codes", "code", String.valueOf(r.str("code")));
            if (code == null) return wechatError(40029, "invalid code");
            // The code is removed once it is used, so it works only once. Unlike WeChat's codes,
            // which expire after five minutes, a code here lasts until it is used.
            s.table("wechat_codes").remove(code);
            ObjectNode account = s.find("wechat_accounts", "openid", code.get("openid").asText());
            String token = Store.token(16);
            s.table("wechat_tokens").add(JSON.createObjectNode().put("access_token", token).put("openid", account.get("openid").asText())
                    .put("unionid", account.get("unionid").asText()));
            // The response reports expires_in 7200, but this code never times out rows in
            // wechat_tokens. The refresh_token is generated fresh and is not stored.
            return JSON.createObjectNode().put("access_token", token).put("expires_in", 7200).put("refresh_token", Store.token(16))
                    .put("openid", account.get("openid").asText()).put("scope", "snsapi_userinfo").put("unionid", account.get("unionid").asText());
        });
        b.on("GET", "/sns/userinfo", r -> {
            ObjectNode token = s.find("wechat_tokens", "access_token", String.valueOf(r.str("access_token")));
            if (token == null || !token.get("openid").asText().equals(r.str("openid"))) return wechatError(40001, "invalid credential, access_token is invalid");
            ObjectNode info = s.find("wechat_accounts", "openid", r.str("openid")).deepCopy();
            // The country is always "CN" and privilege is always an empty array, whereas WeChat
            // fills both from the user's account. The lang parameter that WeChat accepts is not
            // read here.
            info.put("country", "CN").putArray("privilege");
            return info;
        });

        // binding
        b.on("GET", "/v2/bind_state", r -> bindState(r.user, r.str("type"), r.str("value")));
        b.on("POST", "/v2/user/bind", r -> {
            ObjectNode body = r.object();
            return bind(r.requireUser(), body.path("type").asText(), body.path("value").asText(), body.path("check_code").asText());
        });
        b.on("GET", "/v2/user/bindmobile/{mobile}", r -> {
            String mobile = mobile(r.str("mobile"));
            ObjectNode state = bindState(r.user, "mobile", mobile);
            return state.put("mobile", mobile).put("bound", s.find("users", "mobile", mobile) != null);
        });
        b.on("POST", "/v2/user/bindmobile/{mobile}", r -> {
            ObjectNode body = r.object();
            String code = body.path("code").asText(body.path("check_code").asText(body.path("sms_code").asText()));
            return bind(r.requireUser(), "mobile", r.str("mobile"), code);
        });

        // users
        b.on("GET", "/v2/user/detail", r -> s.user(r.requireUser(), r.user));
        b.on("PATCH", "/v2/users", r -> {
            int me = r.requireUser();
            ObjectNode body = r.object(), user = s.get("users", me);
            if (body.hasNonNull("name") && body.get("name").asText().trim().isEmpty()) throw Backend.invalid("昵称不能为空");
            for (String k : EDITABLE) {
                if (body.hasNonNull(k)) user.set(k, body.get(k));
            }
            return s.user(me, me);
        });
        b.on("POST", "/v1/user/avatar", r -> {
            int me = r.requireUser();
            byte[] image = r.files.get("avatar");
            if (image == null) throw Backend.invalid("avatar is required");
            String key = "avatar-" + me + "-" + Store.token(4) + ".webp";
            s.uploads.put(key, image);
            String url = s.base + "/uploads/" + key;
            s.get("users", me).put("avatar", url).put("avatar_thumbnail", url);
            return JSON.createObjectNode().put("avatar", url).put("avatar_thumbnail", url);
        });
        b.on("GET", "/v2/recent_at_users", r -> {
            int me = r.requireUser();
            Set<Integer> ids = new LinkedHashSet<>(s.relatedTo("followings_of", me));
            s.table("comments").stream().filter(c -> s.get("posts", c.get("post_id").asInt()).get("_user").asInt() == me)
                    .map(c -> c.get("_from").asInt()).filter(u -> u != me).forEach(ids::add);
            return s.users(ids.stream().limit(10).collect(Collectors.toList()), me);
        });
        b.on("GET", "/v2/users/{id}", r -> s.user(s.get("users", r.id("id")).get("id").asInt(), r.user));
        b.on("GET", "/v2/users/{id}/posts", r -> {
            int user = s.get("users", r.id("id")).get("id").asInt(), type = r.num("type", 0);
            String postType = r.str("post_type");
            boolean own = r.user != null && r.user == user;
            List<ObjectNode> posts = s.newest(s.where("posts", p -> p.get("_user").asInt() == user
                    && (Store.live(p) || own && !p.path("_deleted").asBoolean())
                    && (type == 0 ? p.path("type").asInt() != 6 : p.path("type").asInt() == type)
                    && (postType == null || postType.equals("all") || postType.equals("video_post") && p.path("type").asInt() == 5
                    || postType.equals("article") && p.path("type").asInt() == 4)));
            return s.posts(page(posts, r.page(), Store.PAGE), r.user);
        });
        b.on("GET", "/v1/users/{id}/badges", r -> badges(s.user(s.get("users", r.id("id")).get("id").asInt(), null)));
        b.on("PUT", "/v2/user/followings/{id}", r -> follow(r, true));
        b.on("DELETE", "/v2/user/followings/{id}", r -> follow(r, false));
        b.on("GET", "/v2/users/{id}/followers", r -> s.users(page(new ArrayList<>(s.rel("followings_of", s.get("users", r.id("id")).get("id").asInt())),
                r.page(), Store.PAGE), r.user));
        b.on("GET", "/v2/users/{id}/followings", r -> s.users(page(s.relatedTo("followings_of", s.get("users", r.id("id")).get("id").asInt()),
                r.page(), Store.PAGE), r.user));
        b.on("GET", "/v2/user/interests", r -> {
            JsonNode mine = s.get("users", r.requireUser()).path("interests");
            return mine.isArray() ? mine : JSON.createArrayNode();
        });
        b.on("POST", "/v2/user/interests", r -> {
            ArrayNode interests = JSON.createArrayNode();
            r.object().path("interests").forEach(interests::add);
            s.get("users", r.requireUser()).put("has_selected_interest", true).set("interests", interests);
            return ret(0, "ok");
        });
        b.on("GET", "/v1/cs", r -> s.user(s.where("users", u -> "official".equals(u.path("type").asText())).get(0).get("id").asInt(), r.user));
        b.on("GET", "/v2/blacklist", r -> {
            int me = r.requireUser();
            return s.users(new ArrayList<>(s.rel("blacklist", me)), me);
        });
        b.on("PUT", "/v2/blacklist/{id}", r -> {
            int me = r.requireUser(), other = s.get("users", r.id("id")).get("id").asInt();
            if (other == me) throw Backend.invalid("不能拉黑自己");
            s.rel("blacklist", me).add(other);
            s.rel("followings_of", other).remove(me);
            s.rel("followings_of", me).remove(other);
            return ret(0, "已拉黑");
        });
        b.on("DELETE", "/v2/blacklist/{id}", r -> {
            s.rel("blacklist", r.requireUser()).remove(r.id("id"));
            return ret(0, "已移出黑名单");
        });

        // collected businesses
        b.on("PUT", "/v2/user/collect/businesses/{id}", r -> collectPoi(r, true));
        b.on("DELETE", "/v2/user/collect/businesses/{id}", r -> collectPoi(r, false));
        b.on("GET", "/v2/user/collect/businesses", r -> {
            int me = r.requireUser();
            return array(page(s.relatedTo("poi_collections", me), r.page(), Store.PAGE).stream()
                    .map(id -> s.poi(s.get("businesses", id), me, null, null)).collect(Collectors.toList()));
        });

        // messages: types 4 system, 5 likes, 6 comments, 7 follows
        b.on("GET", "/v2/messages", r -> {
            int me = r.requireUser(), type = r.num("sub_type", r.num("type", 4));
            List<ObjectNode> mine = s.where("messages", m -> m.get("_to").asInt() == me && m.path("_type").asInt() == type);
            mine.sort((x, y) -> Long.compare(s.sentAt(y), s.sentAt(x)));
            List<ObjectNode> shown = page(mine, r.page(), Store.PAGE);
            shown.forEach(m -> m.put("_read", true));
            return array(shown.stream().map(s::message).collect(Collectors.toList()));
        });
        b.on("GET", "/v2/messages/unread", r -> {
            int me = r.requireUser(), type = r.num("type", 4);
            long since = Long.parseLong(r.str("timestamp") == null ? "0" : r.str("timestamp"));
            return array(s.where("messages", m -> m.get("_to").asInt() == me && m.path("_type").asInt() == type && s.sentAt(m) > since)
                    .stream().map(s::message).collect(Collectors.toList()));
        });
        b.on("DELETE", "/v2/messages/{id}", r -> {
            int me = r.requireUser();
            ObjectNode m = s.get("messages", r.id("id"));
            if (m.get("_to").asInt() != me) throw Backend.notFound("message " + r.id("id"));
            s.table("messages").remove(m);
            return ret(0, "已删除");
        });

        // invitations ("let's go together")
        b.on("GET", "/v2/invitations", r -> invitations(r, i -> r.num("feed_id", 0) == 0 || i.path("_feed").asInt() == r.num("feed_id", 0)));
        b.on("GET", "/v2/user/invitations", r -> {
            int me = r.requireUser();
            return invitations(r, i -> i.get("_user").asInt() == me && (r.num("feed_id", 0) == 0 || i.path("_feed").asInt() == r.num("feed_id", 0)));
        });
        b.on("POST", "/v2/user/invitations", this::postInvitation);
        b.on("DELETE", "/v2/user/invitations/{id}", r -> {
            int me = r.requireUser();
            ObjectNode i = s.get("invitations", r.id("id"));
            if (i.get("_user").asInt() != me) throw new Backend.Fail(403, "fail", "只能删除自己的邀约");
            s.table("invitations").remove(i);
            return invitation(i, me);
        });
        b.on("PUT", "/v2/user/favorite/invitations/{id}", r -> likeInvitation(r, true));
        b.on("DELETE", "/v2/user/favorite/invitations/{id}", r -> likeInvitation(r, false));
        b.on("GET", "/v2/user/invite_info", r -> {
            int me = r.requireUser();
            JsonNode invite = s.seed.get("invite");
            int invited = s.where("users", u -> u.path("_invited_by").asInt() == me).size();
            ObjectNode info = JSON.createObjectNode().put("desc", invite.get("desc").asText()).put("invite_count", invited)
                    .put("earn_amount", String.valueOf(invited * invite.get("reward").asInt()));
            info.set("share_info", Store.shareInfo("和我一起走起", "邀请码 " + s.get("users", me).path("invite_code").asText(),
                    s.base + "/invite/" + s.get("users", me).path("invite_code").asText(), s.get("users", me).path("avatar").asText()));
            return info;
        });
    }

    static ObjectNode wechatError(int code, String message) {
        return JSON.createObjectNode().put("errcode", code).put("errmsg", message);
    }

    static String mobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw Backend.invalid("请输入正确的手机号");
        return mobile;
    }

    /** Mobile: the SMS code sent to the number; WeChat: an access token from the OAuth stand-in for that openid and unionid. */
    Object login(Backend.Req r) throws Exception {
        ObjectNode req = r.object();
        String type = req.path("type").asText();
        ObjectNode user;
        boolean isNew = false;
        if (type.equals("mobile")) {
            String mobile = mobile(req.path("mobile").asText(null));
            String code = s.smsCode(mobile);
            if (code == null || !code.equals(req.path("code").asText())) throw Backend.invalid("验证码错误或已过期");
            s.table("sms_codes").removeIf(c -> c.get("mobile").asText().equals(mobile));
            user = s.find("users", "mobile", mobile);
            if (user == null) {
                isNew = true;
                user = newUser("走起用户" + mobile.substring(7)).put("mobile", mobile);
            }
        } else if (type.equals("weixin")) {
            ObjectNode token = s.find("wechat_tokens", "access_token", req.path("access_token").asText());
            if (token == null || !token.get("openid").asText().equals(req.path("openid").asText())
                    || !token.get("unionid").asText().equals(req.path("unionid").asText())) {
                throw new Backend.Fail(401, "error", "unauthorized: invalid WeChat credential");
            }
            user = s.find("users", "union_id", token.get("unionid").asText());
            if (user == null) {
                isNew = true;
                user = newUser("微信用户").put("openid", token.get("openid").asText()).put("union_id", token.get("unionid").asText());
            }
        } else {
            throw Backend.invalid("unknown login type " + type);
        }
        if (req.hasNonNull("identifier")) user.put("login_device", req.get("identifier").asText());
        return s.login(user, isNew, r.header("Device-Id"));
    }

    ObjectNode newUser(String name) {
        ObjectNode user = JSON.createObjectNode().put("name", name).put("avatar", s.base + "/img/8ab17d/132x132.png")
                .put("push_flag", 15).put("invite_code", Store.token(3).toUpperCase());
        return s.insert("users", user);
    }

    /** 0: free to bind; 1: another account holds it (binding moves it here); 2: cannot bind, with the reason. */
    ObjectNode bindState(Integer me, String type, String value) {
        String field = "mobile".equals(type) ? "mobile" : "weixin".equals(type) ? "union_id" : null;
        if (field == null || value == null) return ret(2, "不支持的绑定类型");
        if (field.equals("mobile") && !value.matches("1\\d{10}")) return ret(2, "请输入正确的手机号");
        if (field.equals("union_id") && s.find("wechat_tokens", "unionid", value) == null) return ret(2, "微信授权已失效，请重新授权");
        ObjectNode holder = s.find("users", field, value);
        if (holder == null) return ret(0, "可以绑定");
        if (me != null && holder.get("id").asInt() == me) return ret(2, "已经绑定在当前账号");
        return ret(1, "已被账号“" + holder.path("name").asText() + "”使用，绑定后将从原账号解除");
    }

    Object bind(int me, String type, String value, String code) {
        ObjectNode state = bindState(me, type, value);
        if (state.get("code").asInt() == 2) throw Backend.invalid(state.get("message").asText());
        if (type.equals("mobile")) {
            String sent = s.smsCode(value);
            if (sent == null || !sent.equals(code)) throw Backend.invalid("验证码错误或已过期");
            s.table("sms_codes").removeIf(c -> c.get("mobile").asText().equals(value));
        }
        String field = type.equals("mobile") ? "mobile" : "union_id";
        ObjectNode holder = s.find("users", field, value);
        if (holder != null) holder.remove(field);
        ObjectNode user = s.get("users", me).put(field, value);
        if (field.equals("union_id")) user.put("openid", s.find("wechat_tokens", "unionid", value).get("openid").asText());
        return s.user(me, me).put("code", 0).put("message", "绑定成功");
    }

    Object follow(Backend.Req r, boolean on) {
        int me = r.requireUser(), other = s.get("users", r.id("id")).get("id").asInt();
        if (other == me) throw Backend.invalid("不能关注自己");
        if (on && s.rel("blacklist", other).contains(me)) throw new Backend.Fail(403, "fail", "对方已将你拉黑");
        if (on && s.rel("followings_of", other).add(me)) s.notify(other, 7, me, "关注了你", "letsgo://v1/users/" + me);
        if (!on) s.rel("followings_of", other).remove(me);
        return s.user(other, me);
    }

    Object collectPoi(Backend.Req r, boolean on) {
        int me = r.requireUser(), id = s.get("businesses", r.id("id")).get("id").asInt();
        if (on) s.rel("poi_collections", id).add(me);
        else s.rel("poi_collections", id).remove(me);
        return ret(0, on ? "已收藏" : "已取消收藏").put("collect_count", s.rel("poi_collections", id).size());
    }

    /** Badges whose "_metric" (a count of the user view) has reached "_min". */
    ObjectNode badges(ObjectNode user) {
        ObjectNode out = JSON.createObjectNode();
        ArrayNode got = out.putArray("acquired_badges"), not = out.putArray("not_acquired_badges");
        for (ObjectNode badge : s.table("badges")) {
            (user.path(badge.get("_metric").asText()).asInt() >= badge.get("_min").asInt() ? got : not).add(out(badge));
        }
        return out;
    }

    // ---- invitations

    ObjectNode invitation(ObjectNode i, Integer viewer) {
        ObjectNode v = Store.defaults(out(i), "fee_type", 0, "person_count_type", 0, "sex_type", 0);
        int id = i.get("id").asInt();
        v.put("timestamp", i.has("_at") ? i.get("_at").asLong() : s.time(i, "_days"));
        v.put("invitation_time", i.has("invitation_time") ? i.get("invitation_time").asLong() : s.time(i, "_at_days"));
        v.set("send_user", s.userBrief(i.get("_user").asInt()));
        v.put("liked", s.has("invitation_likes", id, viewer)).put("like_count", s.rel("invitation_likes", id).size());
        ObjectNode feed = i.has("_feed") ? s.find("feeds", i.get("_feed").asInt()) : null;
        if (feed != null) v.set("feed", s.feed(feed, viewer, null, null));
        ObjectNode poi = i.has("_business") ? s.find("businesses", i.get("_business").asInt()) : null;
        if (poi != null) v.set("business", s.poi(poi, viewer, null, null));
        return v;
    }

    Object invitations(Backend.Req r, java.util.function.Predicate<ObjectNode> test) {
        List<ObjectNode> rows = s.where("invitations", test);
        rows.sort((x, y) -> Long.compare(invitation(y, null).get("timestamp").asLong(), invitation(x, null).get("timestamp").asLong()));
        return array(page(rows, r.page(), Store.PAGE).stream().map(i -> invitation(i, r.user)).collect(Collectors.toList()));
    }

    Object postInvitation(Backend.Req r) throws Exception {
        int me = r.requireUser();
        ObjectNode body = r.object();
        String content = body.path("content").asText("").trim();
        if (content.isEmpty()) throw Backend.invalid("说点什么吧");
        ObjectNode i = JSON.createObjectNode().put("_user", me).put("content", content).put("_at", System.currentTimeMillis() / 1000);
        for (String k : new String[]{"invitation_time", "fee_type", "person_count_type", "sex_type"}) {
            if (body.hasNonNull(k)) i.set(k, body.get(k));
        }
        int feed = body.path("feed").path("id").asInt(0), poi = body.path("business").path("id").asInt(0);
        if (feed > 0) i.put("_feed", s.get("feeds", feed).get("id").asInt());
        if (poi > 0) i.put("_business", s.get("businesses", poi).get("id").asInt());
        return invitation(s.insert("invitations", i), me);
    }

    Object likeInvitation(Backend.Req r, boolean on) {
        int me = r.requireUser();
        ObjectNode i = s.get("invitations", r.id("id"));
        if (on && s.rel("invitation_likes", i.get("id").asInt()).add(me)) {
            s.notify(i.get("_user").asInt(), 5, me, "对你的邀约感兴趣", null);
        }
        if (!on) s.rel("invitation_likes", i.get("id").asInt()).remove(me);
        return invitation(i, me);
    }
}
