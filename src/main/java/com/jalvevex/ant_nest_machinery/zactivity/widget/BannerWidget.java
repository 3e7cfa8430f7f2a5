/*
 * Shows a list of image strings as the pages of a ViewPager, one CENTER_CROP ImageView per page,
 * each filled by Universal Image Loader. imgList is the one copy of the data, read by the adapter
 * and replaced in place by setImgList. pagerAdapter exists only between onCreateView and
 * onDestroyView, so setImgList notifies the pager only while a view is showing. Because
 * getItemPosition returns POSITION_NONE, every notify rebuilds all pages.
 */
package com.jalvevex.ant_nest_machinery.zactivity.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable image banner. The images may be given at creation (or null) and replaced with
 * setImgList at any time, before or after the banner is shown.
 */
public class BannerWidget extends Fragment {
    /**
     * Final and refilled in place, so the adapter built in onCreateView keeps reading the current
     * contents; the caller's own list is never held.
     */
    private final List<String> imgList = new ArrayList<>();
    private PagerAdapter pagerAdapter;

    public static BannerWidget newInstance(List<String> imgs) {
        BannerWidget widget = new BannerWidget();
        widget.setImgList(imgs);
        return widget;
    }

    /**
     * A null or empty argument leaves zero pages.
     */
    public void setImgList(List<String> imgs) {
        imgList.clear();
        if (imgs != null) {
            imgList.addAll(imgs);
        }
        // With no view yet, or after it is destroyed, only the list changes; the next onCreateView
        // builds its pages from it.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The pager is built in code and fills its parent; no layout file is used.
        ViewPager pager = new ViewPager(inflater.getContext());
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                // No page view is reused; each instantiation makes a new ImageView, which
                // destroyItem removes.
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(imgList.get(position), imageView);
                parent.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                parent.removeView((View) object);
            }

            /**
             * Pages are rebuilt when the list is replaced.
             */
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        };
        pager.setAdapter(pagerAdapter);
        return pager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter stops setImgList from notifying a pager that is no longer on
        // screen.
        pagerAdapter = null;
    }
}
