package com.jalvevex.ant_nest_machinery;

import android.app.Application;

import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Sets up what the screens use but never set up themselves: the image loader, the saved-state
 * store on the application context, and the logger.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharePreferenceUtils.getInstance(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
