package stubserver;

import com.google.gson.JsonArray;

/** Test-only: the 筛选 ranges (goods/usedMachineScreen) of a backend that has set up none. */
public final class ScreenHooks {

    private ScreenHooks() {
    }

    /** Empties the price, year and hour ranges until the next reset. */
    public static void clearRanges(StubServer server) {
        synchronized (server.store) {
            for (String name : new String[]{"price", "year", "hour"}) {
                server.store.screens.getAsJsonObject(name).add("list", new JsonArray());
            }
        }
    }
}
