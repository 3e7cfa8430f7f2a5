package com.jalvevex.ant_nest_machinery.selfview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * One page of the goods detail banner: the home banner's page, with the goods picture shown whole.
 */
public class GoodsImageHolderView extends NetworkImageHolderView {

    @Override
    public View createView(Context context) {
        ImageView imageView = (ImageView) super.createView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }
}
