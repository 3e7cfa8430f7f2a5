// Stand-in for the Baidu location SDK, which no registry serves: only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no positioning here: after start() the client reports ONE fix, posted to the main
 * thread, to every registered listener. The fix comes from the system property
 * {@code baidu.location} = "lat,lng,province,city" (default {@link #DEFAULT_LOCATION}); a value
 * that is not of that form gives a null fix, as when no position can be had.
 */
public class LocationClient {
    public static final String PROPERTY = "baidu.location";
    public static final String DEFAULT_LOCATION = "34.7466,113.6254,河南省,郑州市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation fix = readFix();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private BDLocation readFix() {
        String[] parts = System.getProperty(PROPERTY, DEFAULT_LOCATION).split(",");
        if (parts.length != 4) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return option.isNeedAddress
                    ? new BDLocation(lat, lng, parts[2].trim(), parts[3].trim())
                    : new BDLocation(lat, lng, null, null);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
