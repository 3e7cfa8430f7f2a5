/*
 * Full-screen picture viewer. onCreate reads the URL list and the start index from the intent. It
 * fills a ViewPager whose adapter builds one fit-centre ImageView per page and loads its URL
 * through Universal Image Loader. A page listener keeps an "n/total" label in step. The adapter
 * and showIndex both read photos, so the intent must carry that list.
 */
package com.jalvevex.ant_nest_machinery.selfview.photepicker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows the pictures given in "photos" (their URLs) one per page, starting at "current_item",
 * with the page number over them.
 */
public class PhotoPagerActivity extends Activity {
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_CURRENT_ITEM = "current_item";

    private ArrayList<String> photos;
    private TextView photo_index_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        photo_index_tv = findViewById(R.id.photo_index_tv);
        ViewPager pager = findViewById(R.id.photo_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own view, which instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoPagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.getInstance().displayImage(photos.get(position), imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the views of pages the pager releases, so only pages near the current
                // one keep an ImageView.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Defaults to the first page; without smooth scrolling the pager jumps straight to the
        // index.
        int current = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        pager.setCurrentItem(current, false);
        // Called directly because the pager reports no selection when it is already on the index,
        // for example 0.
        showIndex(current);
    }

    private void showIndex(int position) {
        // Counts from one: position 2 of 5 photos shows 3/5.
        photo_index_tv.setText((position + 1) + "/" + photos.size());
    }
}
