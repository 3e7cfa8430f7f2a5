package com.jalvevex.ant_nest_machinery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.bean.Area;
import com.jalvevex.ant_nest_machinery.bean.AreaLimited;
import com.jalvevex.ant_nest_machinery.bean.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's saved state. The logged-in user (getUser/saveUser), the chosen area and the located
 * area are kept as JSON; saveObject/readObject keep any Serializable under "obj_" + key, so the
 * profile copy "usermodel" is an entry of its own beside the logged-in user.
 */
public class SharePreferenceUtils {
    private static final String PREFS_NAME = "ant_nest_store";
    private static final String KEY_USER = "login_user";
    private static final String KEY_AREA = "area";
    private static final String KEY_AREA_LIMITED = "area_limited";
    private static final String KEY_ADDRESS = "user_address";
    private static final String OBJECT_PREFIX = "obj_";

    private static SharePreferenceUtils instance;
    private final Context appContext;
    private final Gson gson = new Gson();

    private SharePreferenceUtils(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * The instance bound to the application context; a null context returns the current one.
     */
    public static synchronized SharePreferenceUtils getInstance(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (instance == null || instance.appContext != app) {
                instance = new SharePreferenceUtils(app);
            }
        }
        return instance;
    }

    /**
     * The application context the store is bound to (null before the first getInstance).
     */
    public static Context getAppContext() {
        return instance == null ? null : instance.appContext;
    }

    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : getAppContext();
        return c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        return prefs(appContext);
    }

    private <T> T readJson(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    private void saveJson(String key, Object value) {
        prefs().edit().putString(key, gson.toJson(value)).apply();
    }

    public User getUser() {
        return readJson(KEY_USER, User.class);
    }

    public void saveUser(User user) {
        saveJson(KEY_USER, user);
    }

    public void clearUser() {
        prefs().edit().remove(KEY_USER).apply();
    }

    public void clearAddress() {
        prefs().edit().remove(KEY_ADDRESS).apply();
    }

    public Area getArea() {
        return readJson(KEY_AREA, Area.class);
    }

    public void saveArea(Area area) {
        saveJson(KEY_AREA, area);
    }

    public AreaLimited getAreaLimited() {
        return readJson(KEY_AREA_LIMITED, AreaLimited.class);
    }

    public void saveAreaLimited(AreaLimited area) {
        saveJson(KEY_AREA_LIMITED, area);
    }

    public void saveStrng(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is saved under key.
     */
    public String getString(String key) {
        return prefs().getString(key, "");
    }

    /**
     * Writes a Serializable object, Base64-encoded, under key.
     */
    public static void saveObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            prefs(context).edit()
                    .putString(OBJECT_PREFIX + key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
                    .apply();
        } catch (Exception e) {
            LogsUtil.error("saveObject " + key + ": " + e);
        }
    }

    /**
     * The object saved under key, or null when there is none.
     */
    public static Object readObject(Context context, String key) {
        String encoded = prefs(context).getString(OBJECT_PREFIX + key, null);
        if (encoded == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            LogsUtil.error("readObject " + key + ": " + e);
            return null;
        }
    }
}
