// Stand-in for the app's backend, which can't be had: the parts-shop orders that 立即购买 creates
// (UNPAID 待付款, PAYED 待发货, SHIPPED 待收货, FINISHED 已完成, CANCELED 已取消), their refund and
// after-sale applications, the vouchers taken off them and the reviews of their goods; also the reviews of pushed orders.
// Payment never completes here (billing answers unpaid), so a bought order stays UNPAID.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

final class PartsOrderApi {
    private static final Map<String, String> TEXT = Map.of("UNPAID", "待付款", "PAYED", "待发货", "SHIPPED", "待收货",
            "FINISHED", "已完成", "CANCELED", "已取消");

    static void register(Map<String, Api> routes) {
        routes.put("cart/buyNow", PartsOrderApi::buyNow);
        routes.put("cart/checkMoney", PartsOrderApi::checkMoney);
        routes.put("order/list", r -> {
            String me = s(r.user(), "id"), status = r.get("status");
            boolean toReview = "REVIEW_WAITTING".equals(r.get("review_status"));
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> orders = new ArrayList<>(r.st.partsOrders);
            orders.sort(Comparator.comparing((JsonObject o) -> s(o, "create_time")).thenComparingInt(o -> Store.i(o, "id")).reversed());
            for (JsonObject o : orders) {
                if (!s(o, "user_id").equals(me) || o.has("deleted")) continue;
                if (!status.isEmpty() && !s(o, "status").equals(status)) continue;
                if (toReview && !s(o, "review_status").equals("待评价")) continue;
                rows.add(row(r.st, o));
            }
            return Store.page(rows, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        routes.put("order/detail", r -> {
            JsonObject o = mine(r, r.need("order_id", "缺少订单编号"));
            if (o == null) throw Fail.of("订单不存在");
            JsonObject d = row(r.st, o);
            String note = o.has("after_sale") ? "售后处理中" : s(o, "refund_status").equals("申请退款") ? "申请退款中" : "";
            d.addProperty("status", TEXT.get(s(o, "status")) + (note.isEmpty() ? "" : "（" + note + "）"));
            for (String k : new String[]{"remark", "address_name", "address_mobile", "address"}) d.addProperty(k, s(o, k));
            return d;
        });
        routes.put("order/refund", r -> {
            JsonObject o = mine(r, r.need("order_id", "缺少订单编号"));
            if (o == null) throw Fail.of("订单不存在");
            if (!s(o, "status").equals("PAYED") && !s(o, "status").equals("SHIPPED")) throw Fail.of("当前订单状态不能申请退款");
            if (o.has("refund_status")) throw Fail.of("该订单已申请过退款");
            String reason = r.need("reason", "请填写退款原因"), amount = r.get("money");
            if (!amount.matches("\\d+(\\.\\d{1,2})?") || num(amount) <= 0) throw Fail.of("请输入正确的退款金额");
            if (num(amount) > num(s(o, "total_money"))) throw Fail.of("退款金额不能超过订单金额");
            o.addProperty("refund_status", "申请退款");
            o.add("refund", obj("reason", reason, "money", money(num(amount)), "type", r.get("type"),
                    "images", r.get("images"), "create_time", Store.now()));
            return new JsonPrimitive("退款申请已提交");
        });
        routes.put("afterSales/apply", r -> {
            JsonObject o = mine(r, r.need("order_id", "缺少订单编号"));
            if (o == null) throw Fail.of("订单不存在");
            if (!s(o, "status").equals("FINISHED")) throw Fail.of("订单完成后才能申请售后");
            if (o.has("after_sale")) throw Fail.of("该订单已申请过售后");
            o.add("after_sale", obj("content", r.need("content", "请填写售后原因"), "create_time", Store.now()));
            return new JsonPrimitive("售后申请已提交");
        });
        routes.put("orderReview/review", r -> {
            JsonObject o = mine(r, r.need("order_id", "缺少订单编号"));
            if (o == null) throw Fail.of("订单不存在");
            if (!s(o, "status").equals("FINISHED")) throw Fail.of("订单完成后才能评价");
            JsonObject item = null;
            for (JsonObject x : goods(o)) if (s(x, "goods_id").equals(r.get("goods_id"))) item = x;
            if (item == null) throw Fail.of("该订单没有这件商品");
            if (item.has("reviewed")) throw Fail.of("该商品已评价");
            review(r, obj("goods_id", Integer.parseInt(s(item, "goods_id")), "order_id", s(o, "id")));
            item.addProperty("reviewed", true);
            boolean all = true;
            for (JsonObject x : goods(o)) all &= x.has("reviewed");
            if (all) o.addProperty("review_status", "已评价");
            return new JsonPrimitive("评价成功");
        });
        routes.put("order/userReview", r -> { // a party of a finished pushed order reviews the other one
            String me = s(r.user(), "id");
            JsonObject g = Store.find(r.st.goods, r.need("order_id", "缺少订单编号"));
            if (g == null || !GoodsApi.OFFER.contains(s(g, "category_id"))) throw Fail.of("订单不存在");
            boolean publisher = s(g, "user_id").equals(me);
            if (!publisher && !s(g, "seller_id").equals(me)) throw Fail.of("无权评价该订单");
            String side = publisher ? "seller_review_status" : "user_review_status";
            if (!OrderApi.status(g).equals("FINISHED") || !s(g, side).equals("待评价")) throw Fail.of("该订单不能评价");
            review(r, obj("target_id", Integer.parseInt(s(g, publisher ? "seller_id" : "user_id")), "order_id", s(g, "id")));
            g.addProperty(side, "已评价");
            return new JsonPrimitive("评价成功");
        });
    }

    /** The user's parts order with this id, or null when the id names none (another kind of order). */
    static JsonObject mine(Req r, String id) {
        JsonObject o = Store.find(r.st.partsOrders, id);
        if (o != null && (!s(o, "user_id").equals(s(r.user(), "id")) || o.has("deleted"))) throw Fail.of("订单不存在");
        return o;
    }

    /** The user's unpaid parts order, by id or by pay code; null when neither names a parts order. */
    static JsonObject unpaid(Req r, String id, String payCode) {
        for (JsonObject o : r.st.partsOrders) {
            if (id.isEmpty() ? s(o, "pay_code").equals(payCode) : s(o, "id").equals(id)) {
                mine(r, s(o, "id"));
                if (!s(o, "status").equals("UNPAID")) throw Fail.of("该订单不是待付款订单");
                return o;
            }
        }
        return null;
    }

    /** order/cancel, order/finish and order/delete on a parts order. */
    static JsonElement change(Req r, JsonObject o, String to) {
        String from = s(o, "status");
        if (to.equals("CANCELED") && !from.equals("UNPAID")) throw Fail.of("当前订单状态不能取消");
        if (to.equals("FINISHED") && !from.equals("SHIPPED")) throw Fail.of("订单尚未发货，不能确认收货");
        if (to.equals("deleted")) {
            if (!from.equals("CANCELED") && !from.equals("FINISHED")) throw Fail.of("进行中的订单不能删除");
            o.addProperty("deleted", true);
            return new JsonPrimitive("订单已删除");
        }
        o.addProperty("status", to);
        if (to.equals("FINISHED")) {
            o.addProperty("review_status", "待评价");
            return new JsonPrimitive("已确认收货");
        }
        for (JsonObject x : goods(o)) { // the stock it held goes back
            JsonObject sp = GoodsApi.spec(Store.find(r.st.goods, s(x, "goods_id")), s(x, "speces"));
            sp.addProperty("rest", Store.i(sp, "rest") + Store.i(x, "count"));
        }
        return new JsonPrimitive("订单已取消");
    }

    private static List<JsonObject> goods(JsonObject o) {
        return Store.list(o.get("goods"));
    }

    private static void review(Req r, JsonObject v) {
        JsonObject u = r.user();
        int mark = r.num("mark", 0);
        if (mark < 1 || mark > 5) throw Fail.of("请为订单打分");
        v.addProperty("id", r.st.newId());
        v.addProperty("user_id", Integer.parseInt(s(u, "id")));
        v.addProperty("mark", mark);
        v.addProperty("content", r.need("content", "请填写评价内容"));
        v.addProperty("images", r.get("images").replace(';', ' ').trim());
        v.addProperty("create_time", Store.now());
        r.st.reviews.add(v);
    }

    /**
     * An order row in OrderAllSingleBean's shape; the detail adds its own fields. A refund application shows as
     * refund_apply when it returns the goods (退货退款), else as cancel_apply.
     */
    private static JsonObject row(Store st, JsonObject o) {
        JsonObject refund = o.getAsJsonObject("refund");
        boolean back = s(refund, "type").equals("退货退款");
        JsonArray items = new JsonArray();
        for (JsonObject x : goods(o)) {
            JsonObject g = Store.find(st.goods, s(x, "goods_id"));
            items.add(obj("goods_id", x.get("goods_id"), "img", GoodsApi.firstImage(st, g), "title", GoodsApi.title(st, g),
                    "des", (s(x, "speces") + " " + s(x, "attrs")).trim(), "price", x.get("price"), "count", x.get("count"),
                    "review_status", s(o, "status").equals("FINISHED") ? x.has("reviewed") ? "已评价" : "待评价" : ""));
        }
        return obj("id", o.get("id"), "status", TEXT.get(s(o, "status")), "review_status", s(o, "review_status"),
                "refund_status", s(o, "refund_status"), "total_money", s(o, "total_money"), "pay_code", s(o, "pay_code"),
                "code", "YC" + s(o, "create_time").replaceAll("\\D", "").substring(0, 8) + String.format("%05d", Store.i(o, "id")),
                "create_time", s(o, "create_time"), "goods_info", items,
                "cancel_apply", obj("status", back ? "" : s(o, "refund_status"), "refuse_reason", ""),
                "refund_apply", obj("status", back ? s(o, "refund_status") : "", "type", s(refund, "type"), "refuse_reason", ""));
    }

    /** cart/buyNow: one goods in the chosen spec and count to the chosen address, awaiting payment. */
    private static JsonElement buyNow(Req r) {
        JsonObject u = r.user(), g = GoodsApi.goods(r, "goods_id");
        if (!GoodsApi.SHOP.contains(s(g, "category_id"))) throw Fail.of("该信息不能购买");
        JsonObject sp = GoodsApi.spec(g, r.get("speces"));
        int count = r.num("count", 0);
        if (count <= 0) throw Fail.of("请选择购买数量");
        if (count > Store.i(sp, "rest")) throw Fail.of(Store.i(sp, "rest") == 0 ? "该规格已售罄" : "库存不足，仅剩" + s(sp, "rest") + "件");
        JsonObject a = address(r, r.need("address_id", "请选择收货地址"));
        sp.addProperty("rest", Store.i(sp, "rest") - count);
        int id = r.st.newId();
        String total = money(num(s(sp, "price")) * count + num(r.get("freight")));
        JsonObject o = obj("id", id, "user_id", Integer.parseInt(s(u, "id")), "status", "UNPAID", "title", GoodsApi.title(r.st, g),
                "total_money", total, "pay_code", "P" + Store.now().replaceAll("\\D", "") + id, "remark", r.get("remark"),
                "address_name", s(a, "name"), "address_mobile", s(a, "mobile"), "address", s(a, "province") + s(a, "city") + s(a, "area") + s(a, "address"),
                "create_time", Store.now());
        JsonArray items = new JsonArray();
        items.add(obj("goods_id", Integer.parseInt(s(g, "id")), "speces", s(sp, "title"), "attrs", r.get("attrs"),
                "price", sp.get("price"), "count", count));
        o.add("goods", items);
        r.st.partsOrders.add(o);
        return obj("order_id", String.valueOf(id), "pay_code", s(o, "pay_code"), "total_money", total);
    }

    /**
     * cart/checkMoney: settles unpaid orders before payment. A voucher is taken off an order's total when it is the
     * user's, unused and the total reaches its threshold (full_money); it is then used up.
     */
    private static JsonElement checkMoney(Req r) {
        JsonObject o = null;
        for (JsonElement e : JsonParser.parseString(r.need("order_dtos", "缺少订单")).getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            o = unpaid(r, s(d, "order_id"), "");
            if (o == null) throw Fail.of("订单不存在");
            if (!d.has("voucher_id")) continue;
            JsonObject v = Store.find(r.st.vouchers, s(d, "voucher_id"));
            if (v == null || !s(v, "user_id").equals(s(r.user(), "id")) || v.has("used")) throw Fail.of("该优惠券不可用");
            if (num(s(v, "full_money")) > num(s(o, "total_money"))) throw Fail.of("订单满" + s(v, "full_money") + "元才能使用" + s(v, "title"));
            o.addProperty("total_money", money(num(s(o, "total_money")) - num(s(v, "money"))));
            o.addProperty("voucher_id", Store.i(v, "id"));
            v.addProperty("used", true);
        }
        if (o == null) throw Fail.of("缺少订单");
        return obj("order_id", s(o, "id"), "pay_code", s(o, "pay_code"), "total_money", s(o, "total_money"));
    }

    /** The user's receiving address (see ListsApi). */
    private static JsonObject address(Req r, String id) {
        JsonObject a = Store.find(r.st.addresses, id);
        if (a == null || !s(a, "user_id").equals(s(r.user(), "id"))) throw Fail.of("收货地址不存在");
        return a;
    }
}
