// Stand-in for the app's backend, which can't be had: orders and bids. A listing that takes bids is
// also its publisher's order (same id): OFFERED (已报价, taking bids; goods/selectOffer picks a bid
// and sets the amount and pay code, payment is then awaited), PAYED (已付款 / 已接单), FINISHED,
// CANCELED, CLOSED. Bids are rows of Store.offers. Also the reviews users received.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.StubServer.Api;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.money;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.s;

final class OrderApi {
    private static final Map<String, String> PUSH_TEXT = Map.of("OFFERED", "已报价", "PAYED", "已付款",
            "FINISHED", "已完成", "CANCELED", "已取消", "CLOSED", "已关闭");

    static void register(Map<String, Api> routes) {
        routes.put("goods/offerList", r -> {
            JsonObject g = GoodsApi.goods(r, "goods_id");
            if (!s(g, "user_id").equals(s(r.user(), "id"))) throw Fail.of("只能查看自己发布信息的报价");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : bids(r.st, s(g, "id"))) rows.add(bidRow(r.st, b, g));
            return Store.arr(rows);
        });
        routes.put("goods/selectOffer", OrderApi::selectOffer);
        routes.put("order/orderList", r -> {
            String me = s(r.user(), "id"), status = r.get("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : newest(r.st.goods)) {
                if (!GoodsApi.OFFER.contains(s(g, "category_id")) || !s(g, "user_id").equals(me) || g.has("push_deleted")) continue;
                if (!status.isEmpty() && !status(g).equals(status)) continue;
                rows.add(orderRow(r.st, g, PUSH_TEXT.get(status(g))));
            }
            return Store.page(rows, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        routes.put("order/userOfferList", r -> {
            String me = s(r.user(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : newest(r.st.offers)) {
                JsonObject g = Store.find(r.st.goods, s(b, "goods_id"));
                if (!s(b, "user_id").equals(me) || !s(b, "status").equals("已报价") || !status(g).equals("OFFERED")) continue;
                JsonObject info = goodsInfo(r.st, g);
                info.addProperty("total_money", money(num(s(b, "price")) * quantity(g)));
                rows.add(obj("id", b.get("id"), "order_id", g.get("id"), "price", s(b, "price"), "unit", s(b, "unit"),
                        "status", "已报价", "create_time", s(b, "create_time"), "goods_info", info));
            }
            return Store.page(rows, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        routes.put("order/userOrderList", r -> {
            String me = s(r.user(), "id"), status = r.need("status", "缺少订单状态");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : newest(r.st.goods)) {
                if (!s(g, "seller_id").equals(me) || !status(g).equals(status) || status.equals("OFFERED")) continue;
                rows.add(orderRow(r.st, g, status.equals("PAYED") ? "已接单" : PUSH_TEXT.get(status)));
            }
            return Store.page(rows, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        routes.put("order/cancelOffer", r -> cancelBid(r, myBid(r, r.need("id", "缺少报价编号"))));
        routes.put("order/cancel", OrderApi::cancel);
        routes.put("order/refuseOrder", r -> {
            JsonObject g = order(r, r.need("id", "缺少订单编号"));
            if (!s(g, "seller_id").equals(s(r.user(), "id"))) throw Fail.of("只有接单人可以拒绝接单");
            if (!status(g).equals("PAYED")) throw Fail.of("当前订单状态不能拒绝接单");
            g.addProperty("order_status", "CLOSED");
            return new JsonPrimitive("已拒绝接单，订单已关闭，款项将退回发布者");
        });
        routes.put("order/orderFinish", r -> finish(r, r.need("id", "缺少订单编号")));
        routes.put("order/finish", r -> {
            JsonObject p = PartsOrderApi.mine(r, r.need("order_id", "缺少订单编号"));
            return p != null ? PartsOrderApi.change(r, p, "FINISHED") : finish(r, r.get("order_id"));
        });
        routes.put("order/delete", r -> {
            JsonObject p = PartsOrderApi.mine(r, r.need("order_id", "缺少订单编号"));
            if (p != null) return PartsOrderApi.change(r, p, "deleted");
            JsonObject g = order(r, r.get("order_id"));
            if (!s(g, "user_id").equals(s(r.user(), "id"))) throw Fail.of("只能删除自己发布的订单");
            if (status(g).equals("OFFERED") || status(g).equals("PAYED")) throw Fail.of("进行中的订单不能删除");
            g.addProperty("push_deleted", true);
            return new JsonPrimitive("订单已删除");
        });
        routes.put("order/orderDetail", r -> {
            String me = s(r.user(), "id");
            JsonObject g = order(r, r.need("id", "缺少订单编号"));
            if (!s(g, "user_id").equals(me) && !s(g, "seller_id").equals(me)) throw Fail.of("无权查看该订单");
            List<JsonObject> offers = new ArrayList<>();
            for (JsonObject b : bids(r.st, s(g, "id"))) offers.add(bidRow(r.st, b, g));
            String text = "1".equals(r.get("type")) && status(g).equals("PAYED") ? "已接单" : PUSH_TEXT.get(status(g));
            return obj("goods_info", goodsInfo(r.st, g), "status", text, "code", code(g), "create_time", s(g, "create_time"),
                    "pay_status", payStatus(g), "total_money", s(g, "total_money"), "offer_list", Store.arr(offers));
        });
        routes.put("refund/applyIsOk", r -> {
            JsonObject g = order(r, r.need("order_id", "缺少订单编号"));
            if (!s(g, "user_id").equals(s(r.user(), "id"))) throw Fail.of("只有发布者可以申请退款");
            if (!status(g).equals("PAYED") && !status(g).equals("FINISHED")) throw Fail.of("该订单尚未付款，不能申请退款");
            return new JsonPrimitive("可以申请退款");
        });
        routes.put("order/userReviewList", r -> { // the reviews of a user, or with goods_id those of one goods
            r.optUser();
            String field = "goods_id", id = r.get("goods_id");
            if (id.isEmpty()) {
                JsonObject target = Store.find(r.st.users, r.need("user_id", "缺少用户"));
                if (target == null) throw Fail.of("用户不存在");
                field = "target_id";
                id = s(target, "id");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : newest(r.st.reviews)) {
                if (!s(v, field).equals(id)) continue;
                JsonObject from = Store.find(r.st.users, s(v, "user_id"));
                rows.add(obj("id", v.get("id"), "shopname", s(from, "nickname"), "avatar", r.st.url(s(from, "avatar")),
                        "mobile", s(from, "mobile"), "mark", v.get("mark"), "content", s(v, "content"),
                        "images", r.st.urls(s(v, "images"), " ", " "), "create_time", s(v, "create_time")));
            }
            return Store.page(rows, r.num("pageNo", 1), r.num("size", 10));
        });
    }

    static String status(JsonObject g) {
        return g == null ? "" : s(g, "order_status").isEmpty() ? "OFFERED" : s(g, "order_status");
    }

    /** The open bids on a listing. */
    static List<JsonObject> bids(Store st, String goodsId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : st.offers) if (s(b, "goods_id").equals(goodsId) && s(b, "status").equals("已报价")) rows.add(b);
        return rows;
    }

    /** The goods_info block of order rows and details. */
    static JsonObject goodsInfo(Store st, JsonObject g) {
        String cat = s(st.category(s(g, "category_id")), "name");
        String where = s(g, "address").isEmpty() ? s(g, "begin_address") + " → " + s(g, "end_address") : s(g, "address");
        return obj("goods_id", s(g, "id"), "img", GoodsApi.firstImage(st, g), "title", cat + "｜" + GoodsApi.title(st, g),
                "title1", where, "title2", s(g, "date").isEmpty() ? s(g, "create_time") : s(g, "date"),
                "des", "发布价：" + s(g, "price"), "count", quantity(g), "total_money", s(g, "total_money"),
                "user_review_status", s(g, "user_review_status"), "seller_review_status", s(g, "seller_review_status"));
    }

    /** The order awaiting payment that the user published or bought (a parts order), found by id or by pay code. */
    static JsonObject unpaidOrder(Req r, String id, String payCode) {
        JsonObject p = PartsOrderApi.unpaid(r, id, payCode);
        if (p != null) return p;
        String me = s(r.user(), "id");
        for (JsonObject g : r.st.goods) {
            if (!(id.isEmpty() ? s(g, "pay_code").equals(payCode) : s(g, "id").equals(id))) continue;
            if (!s(g, "user_id").equals(me)) break;
            if (!status(g).equals("OFFERED") || s(g, "offer_id").isEmpty()) throw Fail.of("该订单不是待付款订单");
            return g;
        }
        throw Fail.of("订单不存在");
    }

    /** How many units a bid's price is for: kilometres for 平板车/渣土车, else the listing's count. */
    private static int quantity(JsonObject g) {
        String cat = s(g, "category_id");
        return Math.max(1, (int) num(s(g, cat.equals("8") || cat.equals("10") ? "distance" : "count")));
    }

    private static String code(JsonObject g) {
        return "YC" + s(g, "create_time").replaceAll("\\D", "").substring(0, 8) + String.format("%05d", Store.i(g, "id"));
    }

    private static String payStatus(JsonObject g) {
        switch (status(g)) {
            case "OFFERED":
                return s(g, "offer_id").isEmpty() ? "待选择报价人" : "未支付";
            case "CANCELED":
                return "未支付";
            case "CLOSED":
                return "已退款";
            default:
                return "已支付";
        }
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> l = new ArrayList<>(rows);
        l.sort(Comparator.comparing((JsonObject o) -> s(o, "create_time")).thenComparingInt(o -> Store.i(o, "id")).reversed());
        return l;
    }

    private static JsonObject orderRow(Store st, JsonObject g, String statusText) {
        return obj("id", g.get("id"), "status", statusText, "seller_review_status", s(g, "seller_review_status"),
                "user_review_status", s(g, "user_review_status"), "pay_status", payStatus(g), "pay_code", s(g, "pay_code"),
                "price", s(g, "offer_price"), "unit", s(st.category(s(g, "category_id")), "unit"),
                "total_money", s(g, "total_money"), "code", code(g), "create_time", s(g, "create_time"),
                "goods_info", goodsInfo(st, g));
    }

    private static JsonObject bidRow(Store st, JsonObject b, JsonObject g) {
        JsonObject u = Store.find(st.users, s(b, "user_id"));
        return obj("id", b.get("id"), "user_id", s(b, "user_id"), "nickname", s(u, "nickname"), "avatar", st.url(s(u, "avatar")),
                "price", s(b, "price"), "unit", s(b, "unit"), "create_time", s(b, "create_time"),
                "selected", s(b, "id").equals(s(g, "offer_id")) ? "是" : "否");
    }

    /** An order by its id; the id of a bid on it names the same order. */
    private static JsonObject order(Req r, String id) {
        JsonObject b = Store.find(r.st.offers, id);
        JsonObject g = Store.find(r.st.goods, b != null ? s(b, "goods_id") : id);
        if (g == null || !GoodsApi.OFFER.contains(s(g, "category_id"))) throw Fail.of("订单不存在");
        return g;
    }

    private static JsonObject myBid(Req r, String id) {
        JsonObject b = Store.find(r.st.offers, id);
        if (b == null || !s(b, "user_id").equals(s(r.user(), "id")) || !s(b, "status").equals("已报价")) throw Fail.of("报价不存在");
        return b;
    }

    private static JsonElement cancelBid(Req r, JsonObject b) {
        JsonObject g = Store.find(r.st.goods, s(b, "goods_id"));
        if (!status(g).equals("OFFERED")) throw Fail.of("订单已成交，不能取消报价");
        if (s(g, "offer_id").equals(s(b, "id"))) clearSelection(g);
        b.addProperty("status", "已取消");
        return new JsonPrimitive("报价已取消");
    }

    private static void clearSelection(JsonObject g) {
        for (String k : new String[]{"offer_id", "seller_id", "offer_price", "total_money", "pay_code"}) g.remove(k);
    }

    private static JsonElement selectOffer(Req r) {
        JsonObject me = r.user();
        JsonObject b = Store.find(r.st.offers, r.need("id", "缺少报价编号"));
        if (b == null || !s(b, "status").equals("已报价")) throw Fail.of("报价不存在或已取消");
        JsonObject g = Store.find(r.st.goods, s(b, "goods_id"));
        if (!s(g, "user_id").equals(s(me, "id"))) throw Fail.of("只能选择自己发布信息的报价人");
        if (!status(g).equals("OFFERED")) throw Fail.of("该订单已选定报价人");
        String total = money(num(s(b, "price")) * quantity(g));
        g.addProperty("offer_id", s(b, "id"));
        g.addProperty("seller_id", s(b, "user_id"));
        g.addProperty("offer_price", s(b, "price"));
        g.addProperty("total_money", total);
        g.addProperty("pay_code", "P" + Store.now().replaceAll("\\D", "") + s(g, "id"));
        return obj("order_id", s(g, "id"), "pay_code", s(g, "pay_code"), "total_money", total);
    }

    private static JsonElement cancel(Req r) {
        String id = r.need("order_id", "缺少订单编号"), me = s(r.user(), "id");
        JsonObject p = PartsOrderApi.mine(r, id);
        if (p != null) return PartsOrderApi.change(r, p, "CANCELED");
        JsonObject b = Store.find(r.st.offers, id);
        if (b != null) return cancelBid(r, myBid(r, id));
        JsonObject g = order(r, id);
        if (!status(g).equals("OFFERED")) throw Fail.of("当前订单状态不能取消");
        if (s(g, "user_id").equals(me)) {
            g.addProperty("order_status", "CANCELED");
            for (JsonObject bid : bids(r.st, s(g, "id"))) bid.addProperty("status", "已关闭");
            return new JsonPrimitive("订单已取消");
        }
        if (s(g, "seller_id").equals(me)) return cancelBid(r, myBid(r, s(g, "offer_id")));
        throw Fail.of("无权操作该订单");
    }

    private static JsonElement finish(Req r, String id) {
        String me = s(r.user(), "id");
        JsonObject g = order(r, id);
        if (!s(g, "user_id").equals(me) && !s(g, "seller_id").equals(me)) throw Fail.of("无权操作该订单");
        if (status(g).equals("FINISHED")) throw Fail.of("该订单已完成");
        if (!status(g).equals("PAYED")) throw Fail.of("订单尚未付款，不能完成");
        g.addProperty("order_status", "FINISHED");
        g.addProperty("seller_review_status", "待评价");
        g.addProperty("user_review_status", "待评价");
        g.addProperty("finish_time", Store.now());
        return new JsonPrimitive("订单已完成");
    }
}
