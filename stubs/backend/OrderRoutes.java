package backend;

import static backend.Backend.JSON;
import static backend.ContentRoutes.streamOf;
import static backend.Store.array;
import static backend.Store.out;
import static backend.Store.page;
import static backend.Store.ret;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the API stand-in (see Backend): tickets (with each event's ticket page, its buy link),
 * orders and payment (TicketAPI), and coupons, promotions and the incentive fund (UserInfoAPI). An
 * order starts unpaid (state 0) and holds its tickets for RESERVED_MINUTES; it becomes paid (2)
 * only through PATCH /v1/orders/{no} with order_state=client_paid, after a charge for it was made
 * through /v1/pay (or by that charge when it has nothing to pay); 3 cancelled, 5 refunded, 6
 * refund asked. An unpaid order may be deleted; a paid one only refunded.
 */
class OrderRoutes {
    private final Store s;

    OrderRoutes(Backend b, Store s) {
        this.s = s;
        // tickets
        b.on("GET", "/v1/feeds/{id}/tickets", r -> {
            ObjectNode feed = s.get("feeds", r.id("id"));
            ObjectNode info = JSON.createObjectNode();
            ArrayNode plays = info.putArray("plays");
            feed.path("_plays").forEach(p -> plays.add(play(p)));
            info.putArray("extra").add("联系人手机");
            return info;
        });
        // an event's ticket page (its buy link): each price places an order through the app's JS bridge handler "placeOrder"
        b.on("GET", "/feeds/{id}/tickets", r -> {
            ObjectNode feed = s.get("feeds", r.id("id"));
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(feed.path("title").asText()).append("</title></head><body><h1>").append(feed.path("title").asText()).append("</h1>");
            for (JsonNode p : feed.path("_plays")) {
                html.append("<h2>").append(p.path("desc").asText()).append("</h2>");
                for (JsonNode x : p.path("prices")) {
                    ObjectNode order = JSON.createObjectNode().put("place_order_url", s.base + "/v2/orders").put("feed_id", feed.get("id").asInt()).put("amount", 1);
                    order.putObject("play").put("id", p.get("id").asInt());
                    order.putObject("price").put("id", x.get("id").asInt());
                    html.append("<button data-order='").append(order).append("' onclick=\"WebViewJavascriptBridge.callHandler('placeOrder', this.dataset.order)\">")
                            .append(x.path("title").asText()).append(" ¥").append(x.path("price").asText()).append("</button>");
                }
            }
            return Backend.Reply.bytes("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        b.on("GET", "/v1/price", r -> prices(r.id("play_id")));
        b.on("GET", "/v1/shipping_list", r -> prices(r.id("play_id")));
        b.on("GET", "/v1/provinces", r -> units(s.table("provinces")));
        b.on("GET", "/v1/provinces/{p}/cities", r -> units(streamOf(unit(s.table("provinces"), r.str("p")).path("_cities")).map(c -> (ObjectNode) c).collect(Collectors.toList())));
        b.on("GET", "/v1/provinces/{p}/cities/{c}/districts", r -> {
            JsonNode city = unit(streamOf(unit(s.table("provinces"), r.str("p")).path("_cities")).map(c -> (ObjectNode) c).collect(Collectors.toList()), r.str("c"));
            return units(streamOf(city.path("_districts")).map(d -> (ObjectNode) d).collect(Collectors.toList()));
        });

        // orders
        b.on("POST", "/v2/orders", r -> createOrder(r, null));
        b.on("POST", "/v1/seat_orders", r -> createOrder(r, "seat"));
        b.on("GET", "/v2/orders/{id}", r -> order(mine(r, r.str("id"))));
        b.on("DELETE", "/v2/orders/{id}", r -> {
            ObjectNode o = mine(r, r.str("id"));
            int state = o.get("state").asInt();
            if (state == 2 || state == 6) throw Backend.invalid("进行中的订单不能删除");
            if (state == 0) releaseCoupon(o);
            s.table("orders").remove(o);
            return ret(0, "已删除");
        });
        b.on("PATCH", "/v2/orders", r -> {
            ObjectNode body = r.object();
            ObjectNode o = mine(r, body.path("order_no").asText());
            if (body.path("state").asInt() != 6) throw Backend.invalid("只能申请退款");
            if (o.get("state").asInt() != 2) throw Backend.invalid("该订单不能退款");
            o.put("state", 6);
            return order(o);
        });
        b.on("PUT", "/v2/go_orders/{no}/cancel", r -> {
            ObjectNode o = mine(r, r.str("no"));
            if (o.get("state").asInt() != 0) throw Backend.invalid("只能取消未支付的订单");
            o.put("state", 3);
            releaseCoupon(o);
            return ret(0, "订单已取消");
        });
        b.on("GET", "/v2/go_orders", r -> {
            int me = r.requireUser();
            List<ObjectNode> orders = s.where("orders", o -> o.get("_user").asInt() == me);
            orders.sort((x, y) -> Long.compare(y.get("_at").asLong(), x.get("_at").asLong()));
            return array(page(orders, Math.max(1, r.num("start", 1)), Store.PAGE).stream().map(this::goOrder).collect(Collectors.toList()));
        });
        b.on("GET", "/v2/orders/{no}/rec_go_life_products", r -> {
            ObjectNode o = mine(r, r.str("no"));
            String city = s.get("feeds", o.get("_feed").asInt()).path("_city").asText();
            ArrayNode out = JSON.createArrayNode();
            for (ObjectNode poi : s.where("businesses", p -> p.path("_city").asText().equals(city))) {
                for (JsonNode product : poi.path("_products")) {
                    ObjectNode rec = out.addObject().put("rec_reason_text", "离" + poi.path("name").asText() + "不远");
                    rec.set("go_life_product", ((ObjectNode) product.deepCopy()).put("jump_url", "letsgo://v1/businesses/" + poi.get("id").asInt()));
                }
            }
            return out;
        });
        b.on("GET", "/v2/order_banners", r -> {
            if (r.str("order_id") != null) mine(r, r.str("order_id"));
            return array(s.where("banners", x -> x.path("_slot").asText().equals("order")).stream().map(Store::out).collect(Collectors.toList()));
        });

        // payment: a Ping++ charge for the order's pay fee, then the client reports it paid
        b.on("POST", "/v1/pay", r -> {
            ObjectNode o = mine(r, r.str("order_no"));
            if (o.get("state").asInt() != 0) throw Backend.invalid("订单不是待支付状态");
            if (r.str("channel") == null) throw Backend.invalid("channel is required");
            if (r.num("amount", -1) != fen(o.get("_pay_fee").asText())) throw Backend.invalid("支付金额与订单不符");
            // Unlike a Ping++ charge, whose credential holds the chosen channel's payment
            // parameters for the client payment SDK and whose client_ip is the payer's address,
            // this charge gets a credential holding only its object tag, a fixed client_ip and a
            // fixed app id, so a client SDK has nothing to pay with. The order becomes paid only
            // through the later PATCH, or at once here when its pay fee is zero.
            ObjectNode charge = JSON.createObjectNode().put("id", "ch_" + Store.token(12)).put("object", "charge").put("livemode", false)
                    .put("paid", false).put("app", "app_letsgo_local").put("channel", r.str("channel")).put("order_no", o.get("order_id").asText())
                    .put("amount", r.num("amount", 0)).put("currency", "cny").put("subject", String.valueOf(r.str("subject")))
                    .put("body", String.valueOf(r.str("subject"))).put("client_ip", "127.0.0.1").put("created", System.currentTimeMillis() / 1000);
            charge.putObject("credential").put("object", "credential");
            s.table("charges").add(charge);
            if (fen(o.get("_pay_fee").asText()) == 0) paid(o, r.str("channel")); // nothing to charge: the client skips the payment SDK
            return charge;
        });
        b.on("PATCH", "/v1/orders/{no}", r -> {
            ObjectNode o = mine(r, r.str("no"));
            if (!"client_paid".equals(r.str("order_state"))) throw Backend.invalid("unknown order_state " + r.str("order_state"));
            List<ObjectNode> charges = s.where("charges", c -> c.get("order_no").asText().equals(o.get("order_id").asText()));
            if (charges.isEmpty()) throw Backend.invalid("订单还没有发起支付");
            // the charge paid is the latest one: an earlier try may have been declined
            if (o.get("state").asInt() == 0) paid(o, charges.get(charges.size() - 1).get("channel").asText());
            return ret(0, "支付成功");
        });
        b.on("POST", "/v1/data_proxy", r -> {
            ObjectNode body = r.object();
            s.insert("data_proxy", body.deepCopy().put("_user", r.user == null ? 0 : r.user));
            return JSON.createObjectNode().put("status", "success").set("data", body);
        });
        b.on("GET", "/v1/bonus", r -> shareInfo(mine(r, r.str("order_id")), "红包"));
        b.on("GET", "/v1/incentive_fund_share", r -> shareInfo(mine(r, r.str("order_id")), "奖励金"));

        // addresses
        b.on("POST", "/v1/user/expresses", r -> {
            int me = r.requireUser();
            ObjectNode e = express(JSON.createObjectNode().put("_user", me), r);
            s.insert("expresses", e);
            return out(e);
        });
        b.on("PATCH", "/v1/user/expresses/{id}", r -> {
            ObjectNode e = s.get("expresses", r.id("id"));
            if (e.get("_user").asInt() != r.requireUser()) throw Backend.notFound("address " + r.id("id"));
            return out(express(e, r));
        });

        // coupons and promotions
        b.on("GET", "/v2/user/coupons", r -> {
            int me = r.requireUser();
            if (r.str("feed_id") != null) {
                return array(usable(me, r.num("feed_id", 0), -1).stream().map(this::coupon).collect(Collectors.toList()));
            }
            int type = r.num("type", 0);
            List<ObjectNode> mine = s.where("user_coupons", c -> c.get("_user").asInt() == me && state(c) == type);
            return array(page(mine, r.page(), r.limit(Store.PAGE)).stream().map(this::coupon).collect(Collectors.toList()));
        });
        b.on("GET", "/v2/coupons", r -> {
            int me = r.requireUser();
            ObjectNode price = price(s.get("feeds", r.num("feed_id", 0)), r.num("play_id", 0), r.num("price_id", 0));
            return array(usable(me, r.num("feed_id", 0), fen(price.get("price").asText())).stream().map(this::coupon).collect(Collectors.toList()));
        });
        b.on("GET", "/v2/coupons/count", r -> ret(0, "ok").put("coupon_count", usable(r.requireUser(), r.num("feed_id", 0), -1).size()));
        b.on("POST", "/v2/coupons/redeem", this::redeem);
        b.on("PUT", "/v2/user/feed_coupons", r -> {
            fetch(r.requireUser(), r.object().path("id").asInt());
            return ret(0, "领取成功");
        });
        b.on("POST", "/v2/fetch_coupon", r -> {
            int me = r.requireUser();
            ObjectNode template = fetch(me, r.object().path("id").asInt());
            return feedCoupon(s, template, me);
        });
        b.on("PUT", "/v2/user/newbie_coupons", r -> {
            int me = r.requireUser();
            int n = 0;
            for (ObjectNode c : s.where("coupons", c -> c.path("_newbie").asBoolean())) {
                if (!owns(me, c.get("id").asInt())) {
                    give(me, c);
                    n++;
                }
            }
            if (n == 0) throw Backend.invalid("新人券已经领过了");
            return ret(0, "领取成功");
        });
        b.on("GET", "/v2/user/newbie_info", r -> {
            int me = r.requireUser();
            ObjectNode info = JSON.createObjectNode();
            List<ObjectNode> newbie = s.where("coupons", c -> c.path("_newbie").asBoolean());
            info.put("has_fetched", newbie.stream().allMatch(c -> owns(me, c.get("id").asInt())));
            info.set("coupons", array(newbie.stream().map(c -> feedCoupon(s, c, me)).collect(Collectors.toList())));
            return info;
        });
        b.on("GET", "/v2/incentive_fund", r -> {
            int me = r.requireUser();
            ObjectNode price = price(s.get("feeds", r.num("feed_id", 0)), r.num("play_id", 0), r.num("price_id", 0));
            int fund = Math.min(s.get("users", me).path("_incentive_fund").asInt(0), fen(price.get("price").asText()) / 10);
            return JSON.createObjectNode().put("incentive_fund", fund).put("message", fund > 0 ? "可用奖励金抵扣" : "暂无可用奖励金")
                    .put("incentive_fund_help_url", s.base + "/incentive_fund");
        });
        b.on("GET", "/v1/promotion/{id}", r -> out(s.get("promotions", r.id("id"))));
        b.on("GET", "/v1/user/promotions/{id}", r -> {
            int me = r.requireUser();
            ObjectNode p = s.get("promotions", r.id("id"));
            return out(p).put("has_fetched", s.has("promotion_fetches", p.get("id").asInt(), me));
        });
        b.on("PUT", "/v1/user/feed/{feed}/promotions/{id}", r -> {
            int me = r.requireUser();
            s.get("feeds", r.id("feed"));
            if (!s.rel("promotion_fetches", s.get("promotions", r.id("id")).get("id").asInt()).add(me)) throw Backend.invalid("已经领取过了");
            return ret(0, "领取成功");
        });
    }

    // ---- tickets

    ObjectNode play(JsonNode p) {
        ObjectNode v = JSON.createObjectNode().put("id", p.get("id").asInt()).put("type", p.path("type").asInt()).put("desc", p.path("desc").asText());
        if (p.has("remark")) v.put("remark", p.get("remark").asText());
        return v;
    }

    ObjectNode prices(int playId) {
        for (ObjectNode f : s.table("feeds")) {
            for (JsonNode p : f.path("_plays")) {
                if (p.get("id").asInt() != playId) continue;
                ObjectNode resp = JSON.createObjectNode();
                ArrayNode list = resp.putArray("price_list");
                p.path("prices").forEach(x -> list.add(((ObjectNode) x.deepCopy()).put("status", true)
                        .put("stock_desc", "余票充足")));
                resp.putArray("shipping_type_list").add("0").add("9");
                return resp;
            }
        }
        throw Backend.notFound("play " + playId);
    }

    ObjectNode price(ObjectNode feed, int playId, int priceId) {
        for (JsonNode p : feed.path("_plays")) {
            if (p.get("id").asInt() != playId) continue;
            for (JsonNode x : p.path("prices")) {
                if (x.get("id").asInt() == priceId) return (ObjectNode) x;
            }
        }
        throw Backend.invalid("场次或票价不存在");
    }

    static JsonNode unit(List<ObjectNode> units, String id) {
        return units.stream().filter(u -> u.get("id").asText().equals(id)).findFirst().orElseThrow(() -> Backend.notFound("area " + id));
    }

    static ArrayNode units(List<ObjectNode> units) {
        return array(units.stream().map(Store::out).collect(Collectors.toList()));
    }

    ObjectNode express(ObjectNode e, Backend.Req r) {
        for (String k : new String[]{"name", "mobile", "province", "city", "district", "address"}) {
            if (r.str(k) != null) e.put(k, r.str(k));
            else if (!e.has(k)) throw Backend.invalid(k + " is required");
        }
        UserRoutes.mobile(e.get("mobile").asText());
        return e;
    }

    // ---- orders

    static int fen(String yuan) {
        return new BigDecimal(yuan).movePointRight(2).intValueExact();
    }

    static String yuan(int fen) {
        return new BigDecimal(fen).movePointLeft(2).toPlainString();
    }

    ObjectNode mine(Backend.Req r, String orderId) {
        int me = r.requireUser();
        ObjectNode o = s.find("orders", "order_id", String.valueOf(orderId));
        if (o == null || o.get("_user").asInt() != me) throw Backend.notFound("order " + orderId);
        return o;
    }

    /** Prices the order from the feed's play and price, less the coupon and incentive fund it names. */
    Object createOrder(Backend.Req r, String kind) throws Exception {
        int me = r.requireUser();
        ObjectNode body = r.object();
        ObjectNode feed = s.get("feeds", body.path("feed_id").asInt());
        int playId = body.path("play").path("id").asInt(), amount = body.path("amount").asInt();
        ObjectNode price = price(feed, playId, body.path("price").path("id").asInt());
        if (amount < 1 || amount > price.path("max_buy").asInt(1)) throw Backend.invalid("购买数量需在 1 到 " + price.path("max_buy").asInt(1) + " 之间");
        String mobile = UserRoutes.mobile(body.path("mobile").asText(s.get("users", me).path("mobile").asText(null)));
        int total = fen(price.get("price").asText()) * amount, pay = total;
        ObjectNode o = JSON.createObjectNode().put("_user", me).put("_feed", feed.get("id").asInt()).put("_at", System.currentTimeMillis() / 1000)
                .put("order_id", "LG" + s.date(System.currentTimeMillis() / 1000, "yyyyMMdd") + Store.digits(6)).put("state", 0)
                .put("amount", amount).put("shipping_type", body.path("shipping_type").asInt(0)).put("contact_info", mobile)
                .put("_play", playId).put("_order_fee", yuan(total));
        o.set("price", out(price));
        ArrayNode items = JSON.createArrayNode();
        if (body.path("coupon_id").asInt(0) > 0) {
            ObjectNode owned = s.get("user_coupons", body.get("coupon_id").asInt());
            if (owned.get("_user").asInt() != me || !usable(me, feed.get("id").asInt(), total).contains(owned)) throw Backend.invalid("优惠券不可用");
            int off = Math.min(pay, s.get("coupons", owned.get("_coupon").asInt()).get("amount_cents").asInt());
            pay -= off;
            items.addObject().put("title", "优惠券").put("fee_cents", -off);
            owned.put("state", 1);
            o.put("_coupon", owned.get("id").asInt());
        }
        int fund = body.path("incentive_fund").asInt(0);
        if (fund > 0) {
            ObjectNode user = s.get("users", me);
            if (fund > user.path("_incentive_fund").asInt(0) || fund > pay) throw Backend.invalid("奖励金不足");
            user.put("_incentive_fund", user.path("_incentive_fund").asInt(0) - fund);
            pay -= fund;
            items.addObject().put("title", "奖励金").put("fee_cents", -fund);
        }
        o.set("_fee_items", items);
        o.put("_pay_fee", yuan(pay));
        if ("seat".equals(kind)) o.put("seat_info", body.path("extra").asText(""));
        s.table("orders").add(o);
        return order(o);
    }

    /** Minutes an unpaid order holds its tickets. */
    static final int RESERVED_MINUTES = 30;

    void paid(ObjectNode o, String channel) {
        o.put("state", 2).put("check_pass", Store.digits(8)).put("_channel", channel);
    }

    void releaseCoupon(ObjectNode o) {
        if (o.has("_coupon")) s.get("user_coupons", o.get("_coupon").asInt()).put("state", 0);
    }

    static final String[] STATES = {"待支付", "支付确认中", "已支付", "已取消", "已使用", "已退款", "退款中"};

    ObjectNode order(ObjectNode o) {
        ObjectNode v = out(o);
        ObjectNode feed = s.get("feeds", o.get("_feed").asInt());
        int state = o.get("state").asInt();
        v.set("feed", s.feed(feed, o.get("_user").asInt(), null, null));
        for (JsonNode p : feed.path("_plays")) if (p.get("id").asInt() == o.get("_play").asInt()) v.set("play", play(p));
        ObjectNode fee = v.putObject("fee").put("order_fee", o.get("_order_fee").asText()).put("pay_fee", o.get("_pay_fee").asText());
        fee.set("fee_items", o.get("_fee_items"));
        v.put("state_desc", STATES[state]).put("can_cancel", state == 0).put("can_refund", state == 2)
                .put("create_time", s.date(o.get("_at").asLong(), "yyyy-MM-dd HH:mm")).put("enable_check_pass_copy", state == 2)
                .put("reserved_time", s.date(o.get("_at").asLong() + RESERVED_MINUTES * 60, "yyyy-MM-dd HH:mm"))
                .put("pay_channel", "alipay".equals(o.path("_channel").asText()) ? "支付宝" : "wx".equals(o.path("_channel").asText()) ? "微信支付"
                        : o.has("_channel") ? o.get("_channel").asText() : "未支付");
        if (state == 2) v.put("sms", "取票密码 " + o.get("check_pass").asText() + "，请凭密码入场");
        ArrayNode items = v.putArray("order_items");
        ObjectNode item = items.addObject().put("amount", o.get("amount").asInt());
        item.set("price", o.get("price"));
        item.set("play", v.get("play")); // OrderDetailActivity reads each item's play
        v.putObject("detail_jump_action").put("title", "活动详情").put("url", "letsgo://v1/feeds/" + feed.get("id").asInt());
        return v;
    }

    ObjectNode goOrder(ObjectNode o) {
        ObjectNode feed = s.get("feeds", o.get("_feed").asInt());
        int state = o.get("state").asInt();
        String no = o.get("order_id").asText();
        ObjectNode v = JSON.createObjectNode().put("order_no", no).put("title", feed.path("title").asText())
                .put("cover_url", feed.path("covers").path(0).path("url").asText()).put("create_timestamp", o.get("_at").asLong())
                .put("item_count", o.get("amount").asInt()).put("item_desc", o.path("price").path("title").asText() + " x" + o.get("amount").asInt())
                .put("pay_fee", o.get("_pay_fee").asText()).put("state_desc", STATES[state]).put("can_cancel", state == 0)
                .put("detail_jump_url", "letsgo://v1/orders/" + no).put("valid_time", s.feed(feed, null, null, null).get("time").asText());
        v.put("reserved_minutes", state == 0 ? RESERVED_MINUTES : 0); // a paid or closed order holds nothing: the list shows its valid time
        if (state == 0) v.put("pay_jump_url", "letsgo://v1/pay_orders/" + no);
        return v;
    }

    ObjectNode shareInfo(ObjectNode o, String what) {
        ObjectNode feed = s.get("feeds", o.get("_feed").asInt());
        return Store.shareInfo("我在走起买了" + feed.path("title").asText() + "，送你" + what, feed.path("summary").asText(),
                s.base + "/share/" + o.get("order_id").asText(), feed.path("covers").path(0).path("url").asText());
    }

    // ---- coupons: templates in "coupons", a user's copies in "user_coupons" (state 0 usable, 1 used, 2 expired)

    int state(ObjectNode owned) {
        if (owned.get("state").asInt() == 0 && expires(owned) < System.currentTimeMillis() / 1000) return 2;
        return owned.get("state").asInt();
    }

    long expires(ObjectNode owned) {
        ObjectNode c = s.get("coupons", owned.get("_coupon").asInt());
        return s.time(owned, "_days") + c.path("_valid_days").asLong(30) * 86400;
    }

    ObjectNode coupon(ObjectNode owned) {
        ObjectNode v = out(s.get("coupons", owned.get("_coupon").asInt()));
        v.put("id", owned.get("id").asInt()).put("state", state(owned))
                .put("begin_date", s.date(s.time(owned, "_days"), "yyyy.MM.dd")).put("end_date", s.date(expires(owned), "yyyy.MM.dd"));
        return v;
    }

    /** Usable copies of the user for the feed (a coupon without a feed is good for any), whose requirement the total meets (-1: any total). */
    List<ObjectNode> usable(int user, int feed, int totalFen) {
        return s.where("user_coupons", c -> c.get("_user").asInt() == user && state(c) == 0
                && (!s.get("coupons", c.get("_coupon").asInt()).has("_feed") || s.get("coupons", c.get("_coupon").asInt()).get("_feed").asInt() == feed)
                && (totalFen < 0 || s.get("coupons", c.get("_coupon").asInt()).path("discount_requirement").asInt() * 100 <= totalFen));
    }

    boolean owns(int user, int template) {
        return s.where("user_coupons", c -> c.get("_user").asInt() == user && c.get("_coupon").asInt() == template).size() > 0;
    }

    ObjectNode give(int user, ObjectNode template) {
        return s.insert("user_coupons", JSON.createObjectNode().put("_user", user).put("_coupon", template.get("id").asInt()).put("state", 0)
                .put("_days", (System.currentTimeMillis() / 1000 - s.now) / 86400.0));
    }

    ObjectNode fetch(int user, int template) {
        ObjectNode c = s.get("coupons", template);
        if (!c.has("_feed")) throw Backend.invalid("这张券不能直接领取");
        if (owns(user, template)) throw Backend.invalid("已经领过这张券了");
        give(user, c);
        return c;
    }

    /** A coupon template as a feed shows it, with whether the viewer has it. */
    static ObjectNode feedCoupon(Store s, ObjectNode c, Integer viewer) {
        boolean fetched = viewer != null && s.where("user_coupons", u -> u.get("_user").asInt() == viewer && u.get("_coupon").asInt() == c.get("id").asInt()).size() > 0;
        return JSON.createObjectNode().put("id", c.get("id").asInt()).put("title", c.path("title").asText()).put("desc", c.path("scope_desc").asText())
                .put("amount", c.path("amount").asText()).put("condition", "满" + c.path("discount_requirement").asInt() + "元可用")
                .put("valid_date", "领取后" + c.path("_valid_days").asInt(30) + "天内有效").put("has_fetched", fetched);
    }

    /** A coupon code, or another user's invite code (once: it records who invited this user). */
    Object redeem(Backend.Req r) throws Exception {
        int me = r.requireUser();
        String code = r.object().path("invite_code").asText("").trim();
        ObjectNode template = s.find("coupons", "_code", code);
        ObjectNode inviter = s.find("users", "invite_code", code);
        if (inviter != null) {
            ObjectNode user = s.get("users", me);
            if (inviter.get("id").asInt() == me) throw Backend.invalid("不能使用自己的邀请码");
            if (user.has("_invited_by")) throw Backend.invalid("已经填写过邀请码了");
            user.put("_invited_by", inviter.get("id").asInt());
            template = s.where("coupons", c -> c.path("title").asText().equals("邀请奖励")).get(0);
            give(inviter.get("id").asInt(), template);
        } else if (template == null) {
            throw Backend.invalid("兑换码无效");
        } else if (owns(me, template.get("id").asInt())) {
            throw Backend.invalid("已经兑换过了");
        }
        return coupon(give(me, template));
    }
}
