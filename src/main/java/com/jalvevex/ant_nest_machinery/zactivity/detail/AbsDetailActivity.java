/*
 * Base screen for detail pages. onCreate inflates a layout with a banner slot and a content slot,
 * reads an optional goods_id extra, and then asks the subclass for banner images and a content
 * fragment. A null banner source hides the banner slot, and a non-null source fills it with a
 * BannerWidget fragment. initBannerWidget can later show or refresh the banner, creating the
 * widget if onCreate did not. getGoodsId returns whatever id onCreate read.
 */
package com.jalvevex.ant_nest_machinery.zactivity.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.zactivity.widget.BannerWidget;

import java.util.Arrays;
import java.util.List;

public abstract class AbsDetailActivity extends FragmentActivity {
    /**
     * Stays empty when the Intent has no extras. It becomes null when extras exist but hold no
     * goods_id, because Bundle.getString returns null for a missing key.
     */
    private String goodsId = "";

    /**
     * Null until a banner is first attached, either in onCreate or in initBannerWidget. That null
     * check is how initBannerWidget decides between creating the widget and updating it.
     */
    private BannerWidget bannerWidget;
    private FrameLayout bannerFragment;

    /**
     * Fixed image sources that back imgList. Subclasses can return imgList from getBannerSource to
     * show them.
     */
    private final String[] imgArray=new String[]{"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1566010895861&di=4d3866c6b5685c18d87874cfe52a2f82&imgtype=0&src=http%3A%2F%2Fpic33.nipic.com%2F20131007%2F13639685_123501617185_2.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1566010895860&di=d1d37e1b5c4228e68c8dc89663ddb8d0&imgtype=0&src=http%3A%2F%2Fpic25.nipic.com%2F20121112%2F9252150_150552938000_2.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1566010895860&di=89ff3cb03c34ee03615209fea63d9044&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F13%2F93%2F09%2F83F58PICUiG_1024.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1566010895859&di=4b69373bc738db69f542dc0d146d9833&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F13%2F16%2F45%2F68p58PICJZr_1024.png"};


    /**
     * Arrays.asList returns a fixed-size view over imgArray, so calling add or remove on imgList
     * throws UnsupportedOperationException.
     */
    protected  List<String> imgList = Arrays.asList(imgArray);

    /**
     * onCreate calls this twice, once for the null check and once for the transaction, and only
     * the second result is attached. Each call must therefore give the same answer about null.
     */
    protected abstract Fragment getContent();

    /**
     * A null result hides the banner slot in onCreate. initBannerWidget calls this method again
     * when it first creates the widget.
     */
    protected abstract List<String> getBannerSource();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_detail_actvity);
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goods_id");
        }
        bannerFragment = (FrameLayout) findViewById(R.id.bannerWidget);
        FrameLayout containerContent = (FrameLayout) findViewById(R.id.containerWidget);
        // getBannerSource is called twice here: once for the test and once to build the widget.
        if (null!=getBannerSource()) {
            bannerWidget = BannerWidget.newInstance(getBannerSource());
            getSupportFragmentManager().beginTransaction().replace(bannerFragment.getId(), bannerWidget).commit();
        } else {
            // Hiding the slot leaves bannerWidget null, so a later initBannerWidget call makes the
            // slot visible again and attaches a new widget.
            bannerFragment.setVisibility(View.GONE);
        }
        // A null content fragment leaves the content slot empty. Because commit is asynchronous,
        // the fragment is attached after onCreate returns.
        if (null!=getContent())
            getSupportFragmentManager().beginTransaction().replace(containerContent.getId(), getContent()).commit();
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Requires onCreate to have run first, because it uses bannerFragment. On the first call it
     * builds the widget from getBannerSource and then overrides the widget's images with the
     * argument. Later calls only replace the image list on the existing widget.
     */
    public void initBannerWidget(List<String> imgList) {
        if (bannerWidget == null) {
            bannerFragment.setVisibility(View.VISIBLE);
            bannerWidget = BannerWidget.newInstance(getBannerSource());
            bannerWidget.setImgList(imgList);
            getSupportFragmentManager().beginTransaction().replace(bannerFragment.getId(), bannerWidget).commit();
        } else {
            bannerWidget.setImgList(imgList);
        }
    }

}
