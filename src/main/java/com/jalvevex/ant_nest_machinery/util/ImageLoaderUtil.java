package com.jalvevex.ant_nest_machinery.util;

import com.jalvevex.ant_nest_machinery.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Universal Image Loader display options shared by the screens.
 */
public class ImageLoaderUtil {

    /**
     * Round avatar; the default avatar shows while loading, for an empty address and on failure.
     */
    public static DisplayImageOptions mAvatorIconLoaderOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_default_avatar)
            .showImageForEmptyUri(R.drawable.icon_default_avatar)
            .showImageOnFail(R.drawable.icon_default_avatar)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(100))
            .build();
}
