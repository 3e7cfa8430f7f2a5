// Stand-in for the app's backend, which can't be had: the home tab (cities, categories, banners,
// the grouped home lists, notices) and the picker and filter lists the list and publish screens use.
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

import static stubserver.Store.obj;
import static stubserver.Store.s;

final class HomeApi {

    static void register(Map<String, Api> routes) {
        routes.put("shop/getCity", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : r.st.provinces) {
                for (JsonObject c : Store.list(p.get("cities"))) rows.add(obj("id", c.get("id"), "name", s(c, "name"), "province", s(p, "name")));
            }
            return Store.arr(rows);
        });
        routes.put("shop/getProvinceCityList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : r.st.provinces) {
                List<JsonObject> cities = new ArrayList<>();
                for (JsonObject c : Store.list(p.get("cities"))) cities.add(obj("id", c.get("id"), "name", s(c, "name")));
                rows.add(obj("id", p.get("id"), "name", s(p, "name"), "cities", Store.arr(cities)));
            }
            return obj("provinces", Store.arr(rows));
        });
        routes.put("category/list", r -> {
            if (!"1".equals(r.get("level"))) return Store.arr(new ArrayList<JsonObject>()); // no second level here
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : r.st.categories) rows.add(obj("id", c.get("id"), "name", s(c, "name"), "img", r.st.url(s(c, "img"))));
            return Store.arr(rows);
        });
        routes.put("shop/homeShow", r -> {
            List<JsonObject> top = new ArrayList<>(), act = new ArrayList<>();
            for (JsonObject b : r.st.banners) top.add(obj("img", r.st.url(s(b, "img")), "description", s(b, "description")));
            for (JsonObject a : r.st.activities) act.add(obj("id", a.get("id"), "img", r.st.url(s(a, "img")), "title", s(a, "title")));
            return obj("homeImg_top", Store.arr(top), "activity", Store.arr(act));
        });
        routes.put("shop/homeList", HomeApi::homeList);
        routes.put("notice/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : r.st.notices) {
                JsonObject o = n.deepCopy();
                o.addProperty("avatar", r.st.url(s(n, "avatar")));
                rows.add(o);
            }
            rows.sort(Comparator.comparing((JsonObject o) -> s(o, "create_time")).reversed());
            return Store.page(rows, r.num("pageNo", 1), r.num("size", 10));
        });
        routes.put("goods/equipmentList", r -> titles(r.st.pickers.get("equipment")));
        routes.put("goods/labelTypeList", r -> titles(r.st.pickers.get("label")));
        routes.put("goods/constructionTypeList", r -> titles(r.st.pickers.get("construction")));
        routes.put("goods/materialTypeList", r -> titles(r.st.pickers.get("material")));
        routes.put("goods/equipmentModelList", r -> {
            JsonElement models = r.st.pickers.getAsJsonObject("model").get(r.get("category_id"));
            if (models == null) throw Fail.of("该分类没有设备型号");
            return titles(models);
        });
        routes.put("goods/usedMachineScreen", r -> r.st.screens.deepCopy());
        routes.put("goods/payTypeMsg", r -> {
            JsonElement text = r.st.config.getAsJsonObject("payTypeMsg").get(r.get("type"));
            if (text == null) throw Fail.of("结款方式不存在");
            return new JsonPrimitive(text.getAsString());
        });
    }

    /** A picker list: [{"id","title"}]. */
    private static JsonElement titles(JsonElement names) {
        List<JsonObject> rows = new ArrayList<>();
        int id = 1;
        for (JsonElement n : names.getAsJsonArray()) rows.add(obj("id", id++, "title", n.getAsString()));
        return Store.arr(rows);
    }

    /** The grouped home lists for the user's city: nearby 求租/代班/材料, 二手机, 配件 and 全新设备. */
    private static JsonElement homeList(Req r) {
        String city = r.get("city_id"), lat = r.get("lat"), lng = r.get("lng");
        JsonObject answer = new JsonObject();
        String[][] groups = {{"qzList", "2"}, {"dbList", "1"}, {"clList", "9"}, {"esjList", "3"}, {"pjList", "5"}, {"qxList", "4"}};
        for (String[] group : groups) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : r.st.goods) {
                if (!s(g, "category_id").equals(group[1]) || !GoodsApi.listed(g)) continue;
                if (!GoodsApi.SHOP.contains(group[1]) && !city.isEmpty() && !s(g, "city_id").equals(city)) continue;
                rows.add(g);
            }
            if (group[1].equals("5")) rows.sort(Comparator.comparingInt((JsonObject g) -> Store.i(g, "monthly_sales")).reversed());
            else if (group[1].equals("3") || group[1].equals("4")) rows.sort(Comparator.comparingInt((JsonObject g) -> Store.i(g, "id")).reversed());
            else rows.sort(Comparator.comparingDouble(g -> GoodsApi.km(g, lat, lng)));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : rows.subList(0, Math.min(4, rows.size()))) items.add(homeItem(r.st, g, lat, lng));
            answer.add(group[0], Store.arr(items));
        }
        return answer;
    }

    private static JsonObject homeItem(Store st, JsonObject g, String lat, String lng) {
        JsonObject owner = Store.find(st.users, s(g, "user_id"));
        String cat = s(g, "category_id");
        JsonObject o = obj("id", g.get("id"), "img", GoodsApi.firstImage(st, g), "title", GoodsApi.title(st, g),
                "price", s(g, "price"), "user_id", s(g, "user_id"));
        if (!GoodsApi.SHOP.contains(cat) && !cat.equals("3")) {
            o.addProperty("mobile", GoodsApi.phone(g, owner));
            o.addProperty("distance", GoodsApi.distance(g, lat, lng));
            o.addProperty("city", GoodsApi.cityName(st, s(g, "city_id")));
        }
        for (String k : new String[]{"year", "hour", "address", "baozhen", "tuijian", "new_price", "text"}) {
            if (g.has(k)) o.addProperty(k, s(g, k));
        }
        return o;
    }
}
