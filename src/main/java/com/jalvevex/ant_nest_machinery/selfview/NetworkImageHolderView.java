/*
 * Supplies the banner's page views. createView builds a centre-cropped ImageView and keeps it in
 * the field. UpdateUI then loads the given URL into that same view through Universal Image Loader,
 * which shows a placeholder while loading, for an empty URL and on failure.
 */
package com.jalvevex.ant_nest_machinery.selfview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.jalvevex.ant_nest_machinery.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page of the home banner: an image loaded from its URL.
 */
public class NetworkImageHolderView implements CBPageAdapter.Holder<String> {
    /**
     * Set by createView and drawn into by UpdateUI, so createView must run before UpdateUI on each
     * holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true).build();
        // Memory and disc caching let a page that scrolls back into view redraw without fetching
        // again.
        ImageLoader.getInstance().displayImage(data, imageView, options);
    }
}
