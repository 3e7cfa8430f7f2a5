// Stand-in for the app's backend, which can't be had: the mine tab's own lists, the user's
// receiving addresses (list, add, edit, default, delete), favourite goods, viewed goods and vouchers.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.StubServer.Api;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.obj;
import static stubserver.Store.s;

final class ListsApi {

    static void register(Map<String, Api> routes) {
        routes.put("address/list", r -> { // the default first, then in the order they were added
            String me = s(r.user(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : r.st.addresses) {
                if (!s(a, "user_id").equals(me)) continue;
                JsonObject o = a.deepCopy();
                o.remove("user_id");
                if (isDefault(a)) rows.add(0, o);
                else rows.add(o);
            }
            return Store.page(rows, r.num("no", 1), r.num("size", 10));
        });
        routes.put("address/add", r -> {
            JsonObject u = r.user();
            boolean first = true;
            for (JsonObject a : r.st.addresses) if (s(a, "user_id").equals(s(u, "id"))) first = false;
            JsonObject a = obj("id", r.st.newId(), "user_id", s(u, "id"), "is_default", first);
            fill(r, a);
            r.st.addresses.add(a);
            return new JsonPrimitive("添加成功");
        });
        routes.put("address/edit", r -> {
            fill(r, address(r));
            return new JsonPrimitive("修改成功");
        });
        routes.put("address/setDefault", r -> {
            JsonObject chosen = address(r);
            for (JsonObject a : r.st.addresses) {
                if (s(a, "user_id").equals(s(chosen, "user_id"))) a.addProperty("is_default", a == chosen);
            }
            return new JsonPrimitive("设置成功");
        });
        routes.put("address/delete", r -> {
            r.st.addresses.remove(address(r));
            return new JsonPrimitive("删除成功");
        });
        routes.put("favourites/favouriteGoodsList", r -> goodsPage(r, r.st.favourites));
        routes.put("user/browseHistoryList", r -> goodsPage(r, r.st.history));
        routes.put("user/browseHistoryDel", r -> {
            if (!r.st.history.remove(s(r.user(), "id") + ":" + r.need("id", "缺少商品编号"))) throw Fail.of("该浏览记录不存在");
            return new JsonPrimitive("删除成功");
        });
        routes.put("voucher/list", r -> { // the unused ones, the one that runs out first on top
            String me = s(r.user(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : r.st.vouchers) {
                if (s(v, "user_id").equals(me) && !v.has("used")) rows.add(v);
            }
            rows.sort(Comparator.comparing((JsonObject v) -> s(v, "end_time")));
            return Store.page(rows, r.num("no", 1), r.num("size", 10));
        });
    }

    /** goods/detail opened by a logged-in user: the goods goes to the end of the user's history. */
    static void viewed(Req r, JsonObject g) {
        JsonObject u = r.optUser();
        if (u == null) return;
        String key = s(u, "id") + ":" + s(g, "id");
        r.st.history.remove(key);
        r.st.history.add(key);
    }

    /** The user's goods among "user:goods" keys, the latest added first, as the rows of a goods list. */
    private static JsonObject goodsPage(Req r, Set<String> keys) {
        String prefix = s(r.user(), "id") + ":";
        List<JsonObject> rows = new ArrayList<>();
        for (String key : keys) {
            JsonObject g = key.startsWith(prefix) ? Store.find(r.st.goods, key.substring(prefix.length())) : null;
            if (g == null || g.has("deleted")) continue;
            rows.add(0, obj("id", g.get("id"), "img", GoodsApi.firstImage(r.st, g), "title", GoodsApi.title(r.st, g),
                    "price", g.get("price"), "market_price", g.get("market_price"), "mark", g.get("mark"),
                    "monthly_sales", g.get("monthly_sales")));
        }
        return Store.page(rows, r.num("pageNo", 1), r.num("size", 10));
    }

    private static boolean isDefault(JsonObject a) {
        return a.get("is_default").getAsBoolean();
    }

    /** The logged-in user's address named by address_id. */
    private static JsonObject address(Req r) {
        JsonObject a = Store.find(r.st.addresses, r.need("address_id", "缺少地址编号"));
        if (a == null || !s(a, "user_id").equals(s(r.user(), "id"))) throw Fail.of("该地址不存在");
        return a;
    }

    /** The form's fields of address/add and address/edit, checked before any is stored. */
    private static void fill(Req r, JsonObject a) {
        String name = r.need("name", "请填写收货人"), mobile = r.need("mobile", "请填写手机号码");
        if (!mobile.matches("1\\d{10}")) throw Fail.of("请填写正确的手机号码");
        JsonObject province = null, city = null;
        for (JsonObject p : r.st.provinces) {
            for (JsonObject c : Store.list(p.get("cities"))) {
                if (s(c, "id").equals(r.get("city_id"))) {
                    province = p;
                    city = c;
                }
            }
        }
        if (city == null) throw Fail.of("请选择所在地区");
        String address = r.need("address", "请填写详细地址");
        a.addProperty("name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("province", s(province, "name"));
        a.addProperty("city_id", Store.i(city, "id"));
        a.addProperty("city", s(city, "name"));
        a.addProperty("area", r.get("area"));
        a.addProperty("address", address);
        a.addProperty("lat", r.get("lat"));
        a.addProperty("lng", r.get("lng"));
    }
}
