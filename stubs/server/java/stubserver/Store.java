// Stand-in for the app's backend, which can't be had: its in-memory state, loaded from the seed
// data file /seed.json on the classpath, plus the small JSON helpers the endpoint groups share.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String NEED_LOGIN = "需要登录！";

    /** An uploaded (or generated) file served back under BASE_URL + "files/". */
    static final class Upload {
        final String name, type;
        final byte[] bytes;

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final String base;
    JsonObject config, pickers, screens;
    List<JsonObject> provinces, categories, banners, activities, notices, users, shops, goods, offers, reviews, rewards, addresses, vouchers, partsOrders;
    final List<JsonObject> recharges = new ArrayList<>(), withdrawals = new ArrayList<>(), carts = new ArrayList<>();
    final Set<String> favourites = new LinkedHashSet<>(), follows = new HashSet<>();
    /** "user:goods" of the goods details a logged-in user opened, the latest view last. */
    final Set<String> history = new LinkedHashSet<>();
    final Map<String, Upload> files = new HashMap<>();
    private int nextId;

    Store(String base) {
        this.base = base;
        load();
    }

    void load() {
        JsonObject seed;
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("/seed.json is not on the classpath");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        config = seed.getAsJsonObject("config");
        pickers = seed.getAsJsonObject("pickers");
        screens = seed.getAsJsonObject("screens");
        provinces = list(seed.get("provinces"));
        categories = list(seed.get("categories"));
        banners = list(seed.get("banners"));
        activities = list(seed.get("activities"));
        notices = list(seed.get("notices"));
        users = list(seed.get("users"));
        shops = list(seed.get("shops"));
        goods = list(seed.get("goods"));
        offers = list(seed.get("offers"));
        reviews = list(seed.get("reviews"));
        rewards = list(seed.get("rewards"));
        addresses = list(seed.get("addresses"));
        vouchers = list(seed.get("vouchers"));
        partsOrders = list(seed.get("parts_orders"));
        recharges.clear();
        withdrawals.clear();
        carts.clear();
        files.clear();
        favourites.clear();
        history.clear();
        follows.clear();
        for (JsonElement e : seed.getAsJsonArray("favourites")) favourites.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("follows")) follows.add(e.getAsString());
        nextId = 1;
        for (List<JsonObject> l : List.of(users, shops, goods, offers, reviews, rewards, notices, addresses, vouchers, partsOrders)) {
            for (JsonObject o : l) nextId = Math.max(nextId, i(o, "id") + 1);
        }
        nextId = Math.max(nextId, 1001);
    }

    /** One id sequence for everything created here, so goods, offers and orders never share an id. */
    int newId() {
        return nextId++;
    }

    // ---- lookups ----

    static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (s(o, "id").equals(id) && !id.isEmpty()) return o;
        return null;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users) if (s(u, "mobile").equals(mobile)) return u;
        return null;
    }

    JsonObject category(String id) {
        return find(categories, id);
    }

    Upload file(String name) {
        Upload f = files.get(name);
        if (f == null && name.startsWith("seed/")) f = placeholder(name);
        return f;
    }

    /** Seed pictures ("files/seed/NAME") are drawn on demand: one solid colour per name. */
    private static Upload placeholder(String name) {
        BufferedImage img = new BufferedImage(240, 180, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
        g.fillRect(0, 0, 240, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Upload(name, "image/png", out.toByteArray());
    }

    // ---- rendering helpers ----

    /** A stored picture reference ("files/...") as an absolute URL; full URLs stay as they are. */
    String url(String ref) {
        if (ref.isEmpty() || ref.startsWith("http://") || ref.startsWith("https://")) return ref;
        return base + ref;
    }

    /** Each reference of a list split on inSep, made absolute and joined with outSep. */
    String urls(String refs, String inSep, String outSep) {
        StringBuilder b = new StringBuilder();
        for (String ref : refs.split(inSep)) {
            if (ref.trim().isEmpty()) continue;
            if (b.length() > 0) b.append(outSep);
            b.append(url(ref.trim()));
        }
        return b.toString();
    }

    /** {"pageNumber","totalPage","totalRecord","datas"}: the page shape both bean families read. */
    static JsonObject page(List<JsonObject> rows, int pageNo, int size) {
        if (size <= 0) size = 10;
        if (pageNo <= 0) pageNo = 1;
        JsonArray datas = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(rows.size(), pageNo * size); i++) datas.add(rows.get(i));
        return obj("pageNumber", pageNo, "totalPage", (rows.size() + size - 1) / size,
                "totalRecord", rows.size(), "datas", datas);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else o.addProperty(key, v.toString());
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static List<JsonObject> list(JsonElement e) {
        List<JsonObject> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsJsonObject());
        return l;
    }

    /** A field as text ("" when absent); numbers come back without a trailing ".0". */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        return (int) num(s(o, key));
    }

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    /** The first number in a text ("3台" gives 3, "200元/天" gives 200); 0 when there is none. */
    static double num(String text) {
        Matcher m = NUMBER.matcher(text == null ? "" : text);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
