// Stand-in for the app's backend, which can't be had: listings and shop goods (lists with paging,
// filters and sorting, details, publishing with value1..valueN, picture upload), bids on listings,
// favourites, specs with stock, the cart and the reviews of goods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.StubServer.Api;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.money;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.s;

final class GoodsApi {
    /** Shop goods: shown by GoodsDetailActivity2 (images space-separated, specs, attributes). */
    static final Set<String> SHOP = Set.of("4", "5");
    /** Listings that take bids: each is also its publisher's order (see OrderApi). */
    static final Set<String> OFFER = Set.of("1", "2", "6", "7", "8", "9", "10");

    /** goods/release: valueN is stored under FIELDS[category][N-1], the key its detail screen reads. */
    static final Map<String, String[]> FIELDS = new HashMap<>();

    static {
        FIELDS.put("1", new String[]{"title", "no", "address", "type", "demand", "date", "count", "is_break", "price", "money", "img"});
        FIELDS.put("2", new String[]{"address", "type", "no", "count", "date", "last_date", "money", "pay_type", "contact",
                "contact_number", "price", "special_tool", "special_explain", "detail", "images"});
        FIELDS.put("3", new String[]{"type", "label", "equipment_model", "address", "date", "year", "hour", "price", "contact",
                "contact_number", "detail", "images"});
        FIELDS.put("6", new String[]{"no", "year", "address", "is", "contact", "contact_number", "detail", "images"});
        FIELDS.put("7", new String[]{"address", "type", "count", "contact_nember", "contact", "price", "images"});
        FIELDS.put("8", new String[]{"type", "no", "begin_address", "end_address", "distance", "price", "pay_type", "detail",
                "contact", "contact_number", "images"});
        FIELDS.put("9", new String[]{"type", "address", "price", "contact_number", "pay_type", "detail", "images"});
        FIELDS.put("10", new String[]{"type", "no", "size", "begin_address", "end_address", "distance", "price", "pay_type",
                "detail", "contact", "contact_number", "images"});
    }

    static void register(Map<String, Api> routes) {
        routes.put("goods/list", GoodsApi::list);
        routes.put("goods/detail", r -> {
            JsonObject g = goods(r, "goods_id");
            g.addProperty("views", Store.i(g, "views") + 1);
            ListsApi.viewed(r, g);
            return detail(r.st, g);
        });
        routes.put("goods/release", GoodsApi::release);
        routes.put("aliYunOss/upload", r -> {
            Store.Upload f = r.files.get("img");
            if (f == null || f.bytes.length == 0) throw Fail.of("请选择要上传的图片");
            String ext = f.name.contains(".") ? f.name.substring(f.name.lastIndexOf('.')).toLowerCase() : ".jpg";
            String type = f.type.startsWith("image/") ? f.type : ext.equals(".png") ? "image/png" : "image/jpeg";
            String name = (r.get("directory").isEmpty() ? "upload" : r.get("directory").replaceAll("[^A-Za-z0-9_]", "_"))
                    + "/" + r.st.newId() + ext;
            r.st.files.put(name, new Store.Upload(name, type, f.bytes));
            return new JsonPrimitive(r.st.url("files/" + name));
        });
        routes.put("goods/offerMsg", r -> {
            JsonObject g = goods(r, "goods_id");
            if (!OFFER.contains(s(g, "category_id"))) throw Fail.of("该信息不接受报价");
            List<JsonObject> bids = OrderApi.bids(r.st, s(g, "id"));
            double low = Double.MAX_VALUE;
            for (JsonObject b : bids) low = Math.min(low, num(s(b, "price")));
            String unit = s(r.st.category(s(g, "category_id")), "unit");
            return new JsonPrimitive("【" + title(r.st, g) + "】已有" + bids.size() + "人报价"
                    + (bids.isEmpty() ? "，快来第一个报价" : "，当前最低报价" + money(low) + unit)
                    + "。请填写您的报价（" + unit + "），发布者选定报价人并付款后订单生效。");
        });
        routes.put("goods/offer", GoodsApi::offer);
        routes.put("goods/speces", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sp : specs(goods(r, "goods_id"))) {
                rows.add(obj("title", s(sp, "title"), "price", sp.get("price"), "rest_num", sp.get("rest"), "sell_num", sp.get("sell")));
            }
            return Store.arr(rows);
        });
        routes.put("goods/num", r -> new JsonPrimitive(s(spec(goods(r, "goods_id"), r.get("speces")), "rest")));
        routes.put("favourites/isfavourite", r -> {
            JsonObject u = r.optUser(), g = goods(r, "goods_id");
            if (u == null || !r.st.favourites.contains(s(u, "id") + ":" + s(g, "id"))) throw new Fail("999", "未收藏");
            return new JsonPrimitive("已收藏");
        });
        routes.put("favourites/favouriteGoods", r -> {
            JsonObject u = r.user(), g = goods(r, "goods_id");
            if (!r.st.favourites.add(s(u, "id") + ":" + s(g, "id"))) throw Fail.of("您已收藏过该商品");
            return new JsonPrimitive("收藏成功");
        });
        routes.put("favourites/notFavouriteGoods", r -> {
            JsonObject u = r.user(), g = goods(r, "goods_id");
            if (!r.st.favourites.remove(s(u, "id") + ":" + s(g, "id"))) throw Fail.of("该商品不在收藏中");
            return new JsonPrimitive("取消收藏成功");
        });
        routes.put("cart/add", GoodsApi::addToCart);
        routes.put("orderReview/list", r -> { // the reviews of one goods, newest first
            String id = s(goods(r, "goods_id"), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : r.st.reviews) {
                if (!s(v, "goods_id").equals(id)) continue;
                rows.add(obj("id", v.get("id"), "nickname", s(Store.find(r.st.users, s(v, "user_id")), "nickname"),
                        "mark", v.get("mark"), "content", s(v, "content"), "images", r.st.urls(s(v, "images"), " ", " "),
                        "create_time", s(v, "create_time")));
            }
            rows.sort(Comparator.comparing((JsonObject v) -> s(v, "create_time")).reversed());
            return Store.page(rows, r.num("pageNo", 1), r.num("size", 10));
        });
    }

    // ---- lookups and shared rendering ----

    static JsonObject goods(Req r, String key) {
        JsonObject g = Store.find(r.st.goods, r.need(key, "缺少商品编号"));
        if (g == null || g.has("deleted")) throw Fail.of("该信息不存在或已删除");
        return g;
    }

    /** Shown in the category lists: open listings (still taking bids), and all sale goods. */
    static boolean listed(JsonObject g) {
        if (g.has("deleted")) return false;
        return !OFFER.contains(s(g, "category_id")) || OrderApi.status(g).equals("OFFERED");
    }

    static String imageKey(String category) {
        return category.equals("1") ? "img" : "images";
    }

    /** The listing's pictures as absolute URLs joined with sep. */
    static String images(Store st, JsonObject g, String sep) {
        return st.urls(s(g, imageKey(s(g, "category_id"))), ";", sep);
    }

    static String firstImage(Store st, JsonObject g) {
        return images(st, g, ";").split(";")[0];
    }

    /** A listing's heading: its own title, or what the publish form gave (type and model). */
    static String title(Store st, JsonObject g) {
        if (!s(g, "title").isEmpty()) return s(g, "title");
        String name = (s(g, "type") + " " + s(g, "no")).trim();
        return name.isEmpty() ? s(st.category(s(g, "category_id")), "name") : name;
    }

    static String phone(JsonObject g, JsonObject owner) {
        for (String k : new String[]{"contact_number", "contact_nember"}) if (!s(g, k).isEmpty()) return s(g, k);
        return s(owner, "mobile");
    }

    static String cityName(Store st, String cityId) {
        for (JsonObject p : st.provinces) {
            for (JsonObject c : Store.list(p.get("cities"))) if (s(c, "id").equals(cityId)) return s(c, "name");
        }
        return "";
    }

    /** Kilometres between the listing and the given point; MAX_VALUE when either is unknown. */
    static double km(JsonObject g, String lat, String lng) {
        if (s(g, "lat").isEmpty() || lat.isEmpty() || lng.isEmpty() || lat.equals("null")) return Double.MAX_VALUE;
        double la1 = Math.toRadians(num(s(g, "lat"))), la2 = Math.toRadians(num(lat));
        double dLa = la2 - la1, dLo = Math.toRadians(num(lng) - num(s(g, "lng")));
        double a = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String distance(JsonObject g, String lat, String lng) {
        double km = km(g, lat, lng);
        return km == Double.MAX_VALUE ? "--" : String.format(java.util.Locale.ROOT, "%.1f", km);
    }

    static List<JsonObject> specs(JsonObject g) {
        return Store.list(g.get("specs"));
    }

    static JsonObject spec(JsonObject g, String title) {
        for (JsonObject sp : specs(g)) if (s(sp, "title").equals(title.trim())) return sp;
        throw Fail.of("请选择正确的规格");
    }

    /** A row of goods/list: the stored keys plus the names the list entities read. */
    private static JsonObject listItem(Store st, JsonObject g, String lat, String lng) {
        String cat = s(g, "category_id");
        JsonObject owner = Store.find(st.users, s(g, "user_id"));
        JsonObject o = g.deepCopy();
        o.remove("specs");
        o.remove("attrs");
        String imgs = images(st, g, ";");
        o.addProperty(imageKey(cat), imgs);
        o.addProperty("city", cityName(st, s(g, "city_id")));
        if (!SHOP.contains(cat)) { // the fields of the list entities' common base
            o.addProperty("imgUrl", imgs);
            o.addProperty("telPhone", phone(g, owner));
            o.addProperty("userPhoto", st.url(s(owner, "avatar")));
            o.addProperty("addressInfo", s(g, "address").isEmpty() ? s(g, "begin_address") + " → " + s(g, "end_address") : s(g, "address"));
            boolean trip = cat.equals("8") || cat.equals("10");
            o.addProperty("addressDistance", trip ? s(g, "distance") + "公里" : distance(g, lat, lng));
        }
        switch (cat) {
            case "2":
                o.addProperty("device_name", s(g, "type"));
                o.addProperty("device_num", s(g, "count"));
                break;
            case "8":
                o.addProperty("devType", (s(g, "type") + " " + s(g, "no")).trim());
                break;
            case "9":
                o.addProperty("proType", s(g, "type"));
                o.addProperty("payType", s(g, "pay_type"));
                break;
            case "10":
                o.addProperty("devName", (s(g, "type") + " " + s(g, "no")).trim());
                break;
            case "3":
            case "4":
                o.addProperty("img", imgs);
                o.addProperty("deviceName", title(st, g));
                o.addProperty("adress", s(g, "address"));
                o.addProperty("totalPrice", s(g, "price"));
                break;
            case "5":
                o.addProperty("img", imgs.split(";")[0]);
                break;
            default:
        }
        o.addProperty("title", title(st, g));
        return o;
    }

    /** goods/detail: shop goods in GoodsDetailActivity2's shape, listings with the keys their detail screen reads. */
    static JsonObject detail(Store st, JsonObject g) {
        String cat = s(g, "category_id");
        JsonObject owner = Store.find(st.users, s(g, "user_id"));
        JsonObject o = g.deepCopy();
        o.remove("specs");
        o.remove("attrs");
        o.addProperty("nickname", s(owner, "nickname"));
        o.addProperty("avatar", st.url(s(owner, "avatar")));
        o.addProperty("city", cityName(st, s(g, "city_id")));
        if (!SHOP.contains(cat)) {
            o.addProperty(imageKey(cat), images(st, g, ";"));
            o.addProperty("title", title(st, g));
            return o;
        }
        o.addProperty("images", images(st, g, " "));
        JsonArray specs = new JsonArray();
        for (JsonObject sp : specs(g)) {
            specs.add(obj("title", s(sp, "title"), "price", sp.get("price"),
                    "goodsNum", obj("rest_num", sp.get("rest"))));
        }
        o.add("goodsSpecesInfo", specs);
        o.add("goodsAttrsInfo", g.has("attrs") ? g.get("attrs").deepCopy() : new JsonArray());
        return o;
    }

    // ---- endpoints ----

    /** goods/list: a category's listings (filters, sort, paging), a home activity's goods or, with guess_you_like=y, 为您优选. */
    private static JsonElement list(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        String lat = r.get("lat"), lng = r.get("lng");
        if ("y".equals(r.get("guess_you_like"))) {
            for (JsonObject g : r.st.goods) if (SHOP.contains(s(g, "category_id")) && listed(g)) rows.add(g);
            rows.sort(Comparator.comparingInt((JsonObject g) -> Store.i(g, "monthly_sales")).reversed());
        } else if (Store.find(r.st.activities, r.get("category_id")) != null) { // a home activity's goods, newest first
            JsonElement ids = Store.find(r.st.activities, r.get("category_id")).get("goods");
            for (JsonObject g : r.st.goods) if (listed(g) && ids != null && ids.getAsJsonArray().contains(g.get("id"))) rows.add(g);
            rows.sort(sort(""));
        } else {
            String cat = r.need("category_id", "缺少分类");
            if (r.st.category(cat) == null) throw Fail.of("分类不存在");
            String city = r.get("city_id");
            for (JsonObject g : r.st.goods) {
                if (!s(g, "category_id").equals(cat) || !listed(g)) continue;
                if (!SHOP.contains(cat) && !city.isEmpty() && !s(g, "city_id").equals(city)) continue;
                if (!r.get("type").isEmpty() && !s(g, "type").equals(r.get("type"))) continue;
                if (!r.get("label").isEmpty() && !s(g, "label").equals(r.get("label"))) continue;
                if (!inRange(r, "price", num(s(g, "price")))) continue;
                if (!inRange(r, "hour", num(s(g, "hour")))) continue;
                if (!inRange(r, "year", Calendar.getInstance().get(Calendar.YEAR) - num(s(g, "year")))) continue;
                rows.add(g);
            }
            rows.sort(sort(r.get("sort_type")));
        }
        JsonObject page = Store.page(rows, r.num("pageNo", 1), r.num("pageSize", 10));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : page.getAsJsonArray("datas")) items.add(listItem(r.st, e.getAsJsonObject(), lat, lng));
        // A home activity's goods come in the shop goods' form, whose list shows img as one picture.
        if (Store.find(r.st.activities, r.get("category_id")) != null) for (JsonObject o : items) o.addProperty("img", s(o, "img").split(";")[0]);
        page.add("datas", Store.arr(items));
        return page;
    }

    /** The 筛选 filters: NAME_screen holds the id of a range of goods/usedMachineScreen. */
    private static boolean inRange(Req r, String name, double value) {
        String id = r.get(name + "_screen");
        if (id.isEmpty()) return true;
        for (JsonObject range : Store.list(r.st.screens.getAsJsonObject(name).get("list"))) {
            if (s(range, "id").equals(id)) return value >= num(s(range, "min")) && value <= num(s(range, "max"));
        }
        throw Fail.of("筛选条件不存在");
    }

    private static Comparator<JsonObject> sort(String type) {
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject g) -> s(g, "create_time")).thenComparingInt(g -> Store.i(g, "id")).reversed();
        switch (type) {
            case "按价格最低":
                return Comparator.comparingDouble((JsonObject g) -> num(s(g, "price"))).thenComparing(newest);
            case "按价格最高":
                return Comparator.comparingDouble((JsonObject g) -> -num(s(g, "price"))).thenComparing(newest);
            case "按小时数":
                return Comparator.comparingDouble((JsonObject g) -> num(s(g, "hour"))).thenComparing(newest);
            case "按出厂年限":
                return Comparator.comparingDouble((JsonObject g) -> -num(s(g, "year"))).thenComparing(newest);
            case "按看车最多":
                return Comparator.comparingInt((JsonObject g) -> -Store.i(g, "views")).thenComparing(newest);
            case "按更新时间":
            case "":
                return newest;
            default:
                throw Fail.of("不支持的排序方式");
        }
    }

    private static JsonElement release(Req r) {
        JsonObject u = r.user();
        String cat = r.need("category_id", "缺少分类");
        String[] keys = FIELDS.get(cat);
        if (keys == null) throw Fail.of("该分类不能发布");
        if (!"是".equals(s(u, "is_check_card"))) throw Fail.of("实名认证后才能发布");
        JsonObject g = obj("id", r.st.newId(), "category_id", Integer.parseInt(cat), "user_id", s(u, "id"),
                "city_id", r.get("city_id"), "lat", r.get("lat"), "lng", r.get("lng"), "create_time", Store.now(), "views", 0);
        if (r.st.category(cat) == null || cityName(r.st, r.get("city_id")).isEmpty()) throw Fail.of("请选择地区");
        for (int n = 1; n <= keys.length; n++) {
            if (!r.params.containsKey("value" + n)) throw Fail.of("缺少参数value" + n);
            g.addProperty(keys[n - 1], r.get("value" + n));
        }
        if (r.get("value" + keys.length).isEmpty()) throw Fail.of("请上传图片");
        for (String k : new String[]{"contact_number", "contact_nember"}) {
            if (!s(g, k).isEmpty() && !s(g, k).matches("1\\d{10}")) throw Fail.of("请填写正确的联系电话");
        }
        if (cat.equals("3")) {
            g.addProperty("title", (s(g, "label") + " " + s(g, "equipment_model")).trim());
            g.addProperty("baozhen", "否");
            g.addProperty("tuijian", "否");
        }
        if (OFFER.contains(cat)) g.addProperty("order_status", "OFFERED");
        r.st.goods.add(g);
        return new JsonPrimitive("发布成功");
    }

    private static JsonElement offer(Req r) {
        JsonObject u = r.user(), g = goods(r, "goods_id");
        if (!OFFER.contains(s(g, "category_id"))) throw Fail.of("该信息不接受报价");
        if (!OrderApi.status(g).equals("OFFERED")) throw Fail.of("该信息已停止报价");
        if (s(g, "user_id").equals(s(u, "id"))) throw Fail.of("不能对自己发布的信息报价");
        if (!"是".equals(s(u, "is_check_card"))) throw Fail.of("没有实名认证的不能报价");
        if (!"是".equals(s(u, "is_member"))) throw Fail.of("您现在不是会员不能报价");
        String price = r.get("price");
        if (!price.matches("\\d+(\\.\\d{1,2})?") || num(price) <= 0) throw Fail.of("请输入正确的报价");
        for (JsonObject b : OrderApi.bids(r.st, s(g, "id"))) {
            if (s(b, "user_id").equals(s(u, "id"))) {
                if (s(b, "id").equals(s(g, "offer_id"))) throw Fail.of("您的报价已被选中，不能修改");
                b.addProperty("price", price);
                b.addProperty("create_time", Store.now());
                return new JsonPrimitive("报价已更新");
            }
        }
        r.st.offers.add(obj("id", r.st.newId(), "goods_id", s(g, "id"), "user_id", s(u, "id"), "price", price,
                "unit", s(r.st.category(s(g, "category_id")), "unit"), "status", "已报价", "create_time", Store.now()));
        return new JsonPrimitive("报价成功");
    }

    private static JsonElement addToCart(Req r) {
        JsonObject u = r.user(), g = goods(r, "goods_id");
        if (!SHOP.contains(s(g, "category_id"))) throw Fail.of("该信息不能加入购物车");
        JsonObject sp = spec(g, r.get("speces"));
        int count = r.num("count", 0);
        if (count <= 0) throw Fail.of("请选择购买数量");
        for (JsonObject c : r.st.carts) {
            if (s(c, "user_id").equals(s(u, "id")) && s(c, "goods_id").equals(s(g, "id"))
                    && s(c, "speces").equals(s(sp, "title")) && s(c, "attrs").equals(r.get("attrs"))) {
                count += Store.i(c, "count");
            }
        }
        if (count > Store.i(sp, "rest")) throw Fail.of(Store.i(sp, "rest") == 0 ? "该规格已售罄" : "库存不足，仅剩" + s(sp, "rest") + "件");
        r.st.carts.removeIf(c -> s(c, "user_id").equals(s(u, "id")) && s(c, "goods_id").equals(s(g, "id"))
                && s(c, "speces").equals(s(sp, "title")) && s(c, "attrs").equals(r.get("attrs")));
        r.st.carts.add(obj("id", r.st.newId(), "user_id", s(u, "id"), "goods_id", s(g, "id"), "speces", s(sp, "title"),
                "attrs", r.get("attrs"), "price", s(sp, "price"), "count", count, "create_time", Store.now()));
        return new JsonPrimitive("已加入购物车（共" + count + "件）");
    }
}
