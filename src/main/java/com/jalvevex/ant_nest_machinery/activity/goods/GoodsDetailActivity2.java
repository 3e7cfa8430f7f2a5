/*
 * Shows one goods item and lets the user collect it, add it to the cart or buy it at once.
 * onCreate reads the goods id from the intent and requests the detail. getResult receives every
 * network answer and branches on its numeric code; the detail branch fills detailBean, and
 * updateView then builds the banner, the text views and the two-page tab pager. The cart and buy
 * buttons request the spec list, and buyType decides which attribute popup the answer opens. Both
 * popups share curSelectSpeces, curSelectAttrs, goods_speces_price and Constant.CURRENT_REST_NUM.
 * EventBus events, registered in onCreate and unregistered in onDestroy, reload the user and
 * switch the app bar's scroll flags.
 */
package com.jalvevex.ant_nest_machinery.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseFragmentActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetResultCallBack;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemClickListener;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.ant_nest_machinery.activity.order.OrderImmediateActivity;
import com.jalvevex.ant_nest_machinery.activity.search.SearchGoodsActivity;
import com.jalvevex.ant_nest_machinery.adpter.FragmentAdapter;
import com.jalvevex.ant_nest_machinery.adpter.PropertyAdapter;
import com.jalvevex.ant_nest_machinery.adpter.PropertyAttrsAdapter;
import com.jalvevex.ant_nest_machinery.adpter.SelectCallLableAdapter;
import com.jalvevex.ant_nest_machinery.bean.AttrSingleBean;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.GoodsListDetailBean;
import com.jalvevex.ant_nest_machinery.bean.GoodsResetNumberBean;
import com.jalvevex.ant_nest_machinery.bean.KefuListBean;
import com.jalvevex.ant_nest_machinery.bean.LableBean;
import com.jalvevex.ant_nest_machinery.bean.ReasultBean;
import com.jalvevex.ant_nest_machinery.bean.SearchBean;
import com.jalvevex.ant_nest_machinery.bean.ShopCartBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.selfview.GoodsImageHolderView;
import com.jalvevex.ant_nest_machinery.util.CommonUtils;
import com.jalvevex.ant_nest_machinery.util.DensityUtil;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The ...Api request methods, checkLogin and setTranslucentStatus are inherited from
 * BaseFragmentActivity, since none is declared here. Their answers come back through the
 * overridden getResult, each tagged with an integer code. Most fields are filled only after the
 * detail answer arrives, so handlers that read them expect that answer to have been handled first.
 */
public class GoodsDetailActivity2 extends BaseFragmentActivity {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;//顶部广告栏控件


    private SearchBean bean;
    @BindView(R.id.top_collect_iv)
    ImageView top_collect_iv;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.bottom_price_tv)
    TextView bottom_price_tv;
    @BindView(R.id.bottom_deliver_tv)
    TextView bottom_deliver_tv;
    @BindView(R.id.detail_rl)
    RelativeLayout detail_rl;
    @BindView(R.id.item_add_iv)
    LinearLayout item_add_iv;
    @BindView(R.id.item_delete_iv)
    LinearLayout item_delete_iv;
    @BindView(R.id.item_count_tv)
    TextView item_count_tv;
    @BindView(R.id.detail_stock_tv)
    TextView detail_stock_tv;
    @BindView(R.id.item_name_tv)
    TextView item_name_tv;
    @BindView(R.id.item_descrip_tv)
    TextView item_descrip_tv;
    @BindView(R.id.item_lable_tv)
    TextView item_lable_tv;
    @BindView(R.id.item_ratingbar)
    RatingBar item_ratingbar;
    @BindView(R.id.item_ratingbar_tv)
    TextView item_ratingbar_tv;
    @BindView(R.id.item_sale_tv)
    TextView item_sale_tv;
    @BindView(R.id.item_price_tv)
    TextView item_price_tv;
    @BindView(R.id.item_overdue_tv)
    TextView item_overdue_tv;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;

    @BindView(R.id.item_total_sale_tv)
    TextView item_total_sale_tv;
    @BindView(R.id.bottom_linear)
    LinearLayout bottom_linear;
    private CoordinatorLayout app_coordlinear;
    private AppBarLayout app_barLayout;
    private AppBarLayout.LayoutParams mParams;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentAdapter adapter;
    private String[] title;

    /**
     * Refilled by updateView from the space-separated image string and handed to the banner.
     * Constant.goodPhotos is pointed at this same list object, so it sees every later clear and
     * refill.
     */
    private ArrayList<String> bannerList = new ArrayList<>();

    /**
     * Comes from the launching intent in loadIntent. It is sent with every request about this
     * goods and is written to preferences.
     */
    private String goods_id;
    private String goods_img;
    /**
     * Set from the detail price in the 235 branch of getResult. countSub and countAdd parse it
     * with Double.valueOf, so it must hold a number string such as "25.0".
     */
    private String goods_price;
    private Double unitPrice=0.0;

    public List<Fragment> mFragments = new ArrayList<>();


    /**
     * Read from SharePreferenceUtils in initView and read again on EVENT_REFRESH_UI. The Api calls
     * take its id and token.
     */
    private User mUser;
    /**
     * Chooses whether the collect icon cancels or adds the favourite. The 236 and 237 branches of
     * getResult set it to true, and the 256 and 405 branches set it to false.
     */
    private boolean isCollect = false;
    /**
     * With isFromSearch, this chooses where the back arrow and the back key lead. The list case is
     * tested first.
     */
    private boolean isBackToList = false;
    private Boolean isFromSearch = false;
    /**
     * Set in updateView as the detail's shop id turned into a string, and used by jumpToChat to
     * ask for the shop's service phones.
     */
    private String mShopId;


    /**
     * Ceiling for the main-page quantity, taken from the first spec's stock.
     */
    private int restNum = 0;

    /**
     * Filled in the 235 branch of getResult. The 236, 405 and 267 branches and the buy-now confirm
     * button read it, so they expect a detail answer to have arrived already.
     */
    private GoodsListDetailBean detailBean = null;

    /**
     * The calls run in a set order. ButterKnife.bind must come before initView, which writes a
     * bound view. initView must come before loadIntent, because loadIntent reads mUser to send the
     * logged-in request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        EventBus.getDefault().register(this);
        initView();
        loadIntent();
        initAdapter();
    }

    /**
     * Runs again on EVENT_REFRESH_UI, so a login made elsewhere replaces mUser here.
     */
    private void initView() {
        top_title_tv.setText(getText(R.string.goods_detail));
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        LogsUtil.normal("mUser="+mUser);
    }

    /**
     * Called from updateView, so each rebuild of the page creates a new FragmentAdapter and new
     * fragments. It also takes the screen size and the app bar's first on-screen Y, which the
     * EVENT_ENABLE_DISTANCE handler compares against later.
     */
    private void initFragment() {
        app_coordlinear = (CoordinatorLayout) findViewById(R.id.app_coordlinear);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        title = getResources().getStringArray(R.array.seller_detail_menu);
        //创建适配器对象
        adapter = new FragmentAdapter(getSupportFragmentManager(), this, getFragments(), title);
        //给viewpager赋值
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        //绑定tablayout和Viewpager
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(tabLayout.MODE_FIXED);//所有的item会将tablayout的空间占满

        app_barLayout = (AppBarLayout) findViewById(R.id.app_barLayout);
        // These are the layout params of the app bar's first child. onEventMainThread changes
        // their scroll flags, so the events that read mParams need this method to have run.
        mParams = (AppBarLayout.LayoutParams) app_barLayout.getChildAt(0).getLayoutParams();


        m_screenHeight = DensityUtil.getScreenHeight(this);// 全局工具类方法
        m_screenWight = DensityUtil.getScreenWidth(this);// 全局工具类方法

        int[] location = new int[2];
        // getLocationOnScreen writes x into location[0] and y into location[1]. Only the y value
        // is kept, as the reference point for the scroll-distance ratio.
        app_barLayout.getLocationOnScreen(location);
        m_firstYHeight = location[1];

        LogsUtil.normal("getScrollFlags.First=" + mParams.getScrollFlags() + ",m_firstYHeight=" + m_firstYHeight);

    }

    /**
     * The order of this list sets the page order in the pager. A new fragment instance is made on
     * every call.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new GAFrag());
        fragmentList.add(new GCFrag());
        return fragmentList;
    }

    /**
     * The goods id is also written to preferences under CONFIG_PREFERENCE_GOODS_ID before the
     * request is sent. The stored login flag decides whether the detail request carries the user's
     * id and token or two empty strings.
     */
    private void loadIntent() {
        goods_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);
        isBackToList = getIntent().getBooleanExtra(Constant.CONFIG_IS_BACKTO_LIST, false);
        isFromSearch = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_IS_FROM_SEARCH, false);
        goods_img = getIntent().getStringExtra(Constant.CONFIG_INTENT_IMG);
        Log.i("TTLS", "商品ID" + goods_id + ",isBackToList=" + isBackToList);
        PreferenceUtil.putGoodsIDPreference(this, Constant.CONFIG_PREFERENCE_GOODS_ID, goods_id);

        if (PreferenceUtil.getBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN, false)) {
            getGoodsListDetailInfoApi(goods_id, mUser.getmId(), mUser.getmToken());
        } else {
            getGoodsListDetailInfoApi(goods_id, "", "");
        }

    }

    /**
     * Called from the 236, 405 and 235 (no user) branches of getResult, and it can run more than
     * once. Each run resets the text views, refills bannerList from scratch and rebuilds the
     * banner and pager.
     */
    private void updateView(GoodsListDetailBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        mShopId = dataBean.getShop_id() + "";
        item_name_tv.setText(dataBean.getTitle());
        item_descrip_tv.setText(dataBean.getFeature_labels());
        // getMark is turned into a float through its string form, so any numeric type works; for
        // example, a mark of 4.5 gives a rating of 4.5.
        item_ratingbar.setRating(Float.parseFloat(dataBean.getMark() + ""));
        item_ratingbar_tv.setText(dataBean.getMark() + getString(R.string.goods_month_mark));
        item_sale_tv.setText("月销" + dataBean.getMonthly_sales() + "笔");
        // goods_speces_price starts as the base price. The popups send or parse it unless a spec
        // click has replaced it.
        item_price_tv.setText(dataBean.getPrice()+"");
		goods_speces_price=dataBean.getPrice()+"";
        item_overdue_tv.setText(getString(R.string.goods_price_currency_symbol2)+ dataBean.getMarket_price());
        List<GoodsListDetailBean.DataBean.GoodsSpecesInfoBean> specesList = dataBean.getGoodsSpecesInfo();
        // The first spec's stock is the ceiling for the main-page quantity checked in countAdd; a
        // goods without specs has none to sell.
        restNum = specesList.isEmpty() ? 0 : specesList.get(0).getGoodsNum().getRest_num();

        // The image field is split on single spaces; for example, "a.jpg b.jpg" gives two banner
        // pages. Two spaces in a row would add an empty entry.
        String[] img_split = dataBean.getImages().split(" ");
        // The list is cleared first so that repeated updateView calls do not stack duplicate
        // pages.
        bannerList.clear();
        for (int i = 0; i < img_split.length; i++) {
            bannerList.add(img_split[i]);
        }
        Constant.goodPhotos=bannerList;
        // This uses the field detailBean rather than the parameter. Every caller passes
        // detailBean.getData(), so both refer to the same object.
        PreferenceUtil.putGoodsDetailDesPreference(this, Constant.CONFIG_PREFERENCE_GOODS_DES, detailBean.getData().getDescription());

        // The banner is set up only after bannerList is filled, because setPages receives the list
        // that was filled just above.
        initBanner();
        initFragment();


        // Posted last, once the pager exists, with the goods id in string form.
        EventBus.getDefault().post(new EventBean("EVENT_GET_GOODS_DETAIL", detailBean.getData().getId()+""));
    }

    /**
     * Builds the single-entry list that the buy-now confirm sends to OrderImmediateActivity. The
     * list is cleared first, so it never holds more than this one item. newNum is the quantity
     * from the popup counter and newPrice is the parsed spec price.
     */
    private void initData(GoodsListDetailBean.DataBean dataBean,int newNum,double newPrice) {
        selectedBeanList.clear();
        ShopCartBean.DataEntity.DatasEntity datasEntity = new ShopCartBean.DataEntity.DatasEntity(
                dataBean.getTitle(),
                newPrice,
                -1,
                newNum,
                dataBean.getMarket_price() + "",
                dataBean.getFeature_labels(),
                dataBean.getId(),
                "",
                dataBean.getMark(),
                goods_img,1);
        selectedBeanList.add(datasEntity);
    }

    /**
     * Each page is built by a new GoodsImageHolderView that receives one URL from bannerList.
     * Turning starts in onResume and stops in onPause.
     */
    private void initBanner() {
        //设置集合
        convenientBanner.setPages(new CBViewHolderCreator<GoodsImageHolderView>() {
                                      @Override
                                      public GoodsImageHolderView createHolder() {
                                          return new GoodsImageHolderView();
                                      }
                                  },
                //网络图片地址
                bannerList)
                //小点集合属性设置
                .setPageIndicator(new int[]{R.drawable.white_point, R.drawable.red_point})
                //设置翻页动画
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);


    }

    //点击收藏商品
    @OnClick(R.id.top_collect_iv)
    public void collectClick() {
        // Nothing happens unless checkLogin passes. The answer is handled in getResult, where the
        // 237 branch turns the icon red and the 256 branch turns it black.
        if (checkLogin(this)) {
            if (isCollect) {
                postCancelMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "商品", "");
            } else {
                postAddMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "商品");
            }
        }
    }

    //弹出商品属性界面
    @OnClick(R.id.goto_shopcar_tv)
    public void addToCarshopClick() {
        // buyType 1 makes the 267 branch of getResult open the add-to-cart popup
        // (showAttrSelectDialog). The value is read only when that answer is handled.
        if (checkLogin(this)) {
            getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
            buyType = 1;
            SharePreferenceUtils.getInstance(this).getAreaLimited();
        }
    }

    //弹出商品属性
    @OnClick(R.id.goto_buy_now_tv)
    public void goToBuyNowClick() {
        // buyType 2 makes the 267 branch open showAttrSelectDialog2, the popup that leads to the
        // order screen.
        if (checkLogin(this)) {
            buyType = 2;
            getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
        }
    }

    //弹出商品属性
    @OnClick(R.id.goto_buy_tv)
    public void goToBuyClick() {
        // This button also uses buyType 1, so it opens the same cart popup as the cart button.
        if (checkLogin(this)) {
            getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
            buyType = 1;
        }
    }

    /**
     * Lowers the main-page counter by one, down to a floor of 1. For example, "3" becomes "2"; at
     * "1" a toast is shown and the text stays "1". The counter text must be an integer.
     */
    @OnClick(R.id.item_delete_iv)
    public void countSub() {
        int cur_num = Integer.parseInt(item_count_tv.getText().toString().trim());
        Double unit = Double.valueOf(goods_price);

        Double allPrice = 0.0;
        if (cur_num > 1) {
            cur_num--;
            item_delete_iv.setClickable(true);
        } else {
            ToastUtil.DisplayToast(this, "数量为1不能再减少");
            cur_num = 1;
        }
        allPrice = unit * cur_num;
        item_count_tv.setText(cur_num + "");
    }

    /**
     * Raises the main-page counter by one, up to restNum. For example, with restNum 5, pressing at
     * "5" tries 6, shows a toast and leaves the text unchanged. With restNum 0, every press is
     * refused.
     */
    @OnClick(R.id.item_add_iv)
    public void countAdd() {
        int cur_num = Integer.parseInt(item_count_tv.getText().toString().trim());
        cur_num++;
        if (cur_num > restNum) {
            ToastUtil.DisplayToast(this, "商品剩余不足");
            return;
        }
        Double unit = Double.valueOf(goods_price);

        Double allPrice = 0.0;
        allPrice = unit * cur_num;
        item_count_tv.setText(cur_num + "");
        Log.i("TTLS", "购物金额" + allPrice);
    }

    /**
     * Created once in initAdapter with an empty list. showBrandSelectDialog replaces its rows each
     * time the phone popup opens.
     */
    SelectCallLableAdapter selectableAdapter;
    private PopupWindow pop;

    /**
     * Tapping a row reads the row item as a phone number and opens the dialer with "tel:" plus
     * that number. ACTION_DIAL only fills in the number; the user places the call. The row tap
     * then closes pop, which at that moment is the phone popup opened by showBrandSelectDialog.
     */
    private void initAdapter() {
        List<KefuListBean.DataBean> list=new ArrayList<>();

        selectableAdapter = new SelectCallLableAdapter(this, list);
        selectableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String phone = (String) selectableAdapter.getItem(position);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                pop.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });


    }

    /**
     * Opens a full-width popup at the bottom of the window and dims the activity to 0.7 alpha; the
     * dismiss listener restores 1.0. The shared pop field is overwritten, so the row-click handler
     * in initAdapter closes this popup.
     */
    private void showBrandSelectDialog(Context mContext, List<KefuListBean.DataBean> list, View locView) {
        LogsUtil.normal("locView="+locView);
        setBackgroundAlpha(0.7f);
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.layout_select_withdraw_type, null);
        double xPix = DensityUtil.getScreenHeight(this);
        Double yPix = xPix * 0.3;
        pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        pop.update();
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.toastdig);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        ListView selectLv = (ListView) view.findViewById(R.id.select_lv);
        if (selectableAdapter != null) {
            selectLv.setAdapter(selectableAdapter);
        }


        // The adapter's rows are replaced with the service list from the 308 answer, so rows from
        // an earlier opening do not pile up.
        selectableAdapter.clearAll();
        selectableAdapter.addAll(list);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 设置背景颜色变亮
                setBackgroundAlpha(1.0f);
            }
        });
    }

    //商品属性
    private void showAttrSelectDialog(final Context mContext, final List<AttrSingleBean.DataEntity> list,final GoodsListDetailBean detailBean) {
        // Add-to-cart popup. The attribute groups come from mGoodsAttrsInfoBeen, which the 235
        // branch fills; the spec group comes from list, the 267 answer. Choosing a spec fetches
        // its stock into Constant.CURRENT_REST_NUM, and confirm sends the add-to-cart request. The
        // 238 branch of getResult closes the popup.
        setBackgroundAlpha(0.7f);
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.layout_select_good_attribute, null);
        // The popup is 70% of the screen height; for example, a 1920 px screen gives 1344 px after
        // intValue truncates.
        double xPix = DensityUtil.getScreenHeight(this);
        Double yPix = xPix * 0.7;
        pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, yPix.intValue());

        pop.update();
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.toastdig);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        ImageView pic_iv = (ImageView) view.findViewById(R.id.attr_pic_iv);//商品图像
        ImageView delete_iv = (ImageView) view.findViewById(R.id.attr_delete_iv);//删除对话框

        TextView price_tv = (TextView) view.findViewById(R.id.attr_price_tv);//商品单价
        TextView stock_tv = (TextView) view.findViewById(R.id.attr_stock_tv);//商品库存
        TextView descrip_tv = (TextView) view.findViewById(R.id.attr_descrip_tv);//商品属性详情
        TextView peces_tv = (TextView) view.findViewById(R.id.speces_descrip_tv);//商品规格详情
        TextView other_descrip_tv = (TextView) view.findViewById(R.id.attr_other_descrip_tv);//商品其他描述
        TextView sub_tv = (TextView) view.findViewById(R.id.attr_sub_tv);
        TextView count_tv = (TextView) view.findViewById(R.id.attr_count_tv);
        TextView add_tv = (TextView) view.findViewById(R.id.attr_add_tv);

        ListView speces_lv = (ListView) view.findViewById(R.id.speces_lv);
        ListView attr_lv = (ListView) view.findViewById(R.id.attr_lv);
        Button confirm_btn = (Button) view.findViewById(R.id.attr_confirm_btn);

        // The first entry of the space-separated image string becomes the popup's thumbnail.
        String[] img_split =detailBean.getData().getImages().split(" ");

        ImageLoader.getInstance().displayImage(img_split[0], pic_iv);
        price_tv.setText("¥" + detailBean.getData().getPrice());
        // The stock text starts from the CURRENT_REST_NUM left by the 235 branch or by the last
        // spec stock query, whichever came last.
        stock_tv.setText(getString(R.string.goods_reset_number) + Constant.CURRENT_REST_NUM + getString(R.string.goods_piece));

        //商品属性
        List<HashMap<String, Object>> proMap = new ArrayList<HashMap<String, Object>>();

        final PropertyAttrsAdapter Attrsadapter = new PropertyAttrsAdapter(this, proMap);
        // The "select attributes" hint appears only when the goods has attributes; otherwise
        // descrip_tv keeps its layout text.
        if (mGoodsAttrsInfoBeen.size() != 0) {
            descrip_tv.setText(R.string.goods_select_attrs);
        }
        // Each attribute becomes one map with "type" set to its title and "lable" set to its value
        // string split by CommonUtils.getListFromString on ",". The adapter reads these two keys
        // to draw one row of choices per attribute.
        for (int i = 0; i < mGoodsAttrsInfoBeen.size(); i++) {
            HashMap<String, Object> group1 = new HashMap<String, Object>();
            group1.put("type", mGoodsAttrsInfoBeen.get(i).getTitle());
            ArrayList<String> lable1 = new ArrayList<String>();
            List<String> stringList = CommonUtils.getListFromString(mGoodsAttrsInfoBeen.get(i).getValue(), ",");
            for (int j = 0; j < stringList.size(); j++) {
                lable1.add(stringList.get(j));
            }
            group1.put("lable", stringList);
            proMap.add(group1);
        }

        Attrsadapter.initAttrsSelectProMap(proMap);
        attr_lv.setAdapter(Attrsadapter);
        Attrsadapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            // Walks the adapter's current choice for every attribute group; an empty title means
            // that group is still unchosen. If any group is unchosen, the prompt lists those
            // groups' ids and the method returns. Otherwise it shows the joined titles.
            @Override
            public void onItemSubViewClick(int position, int selectPosition) {
                Boolean isChooseUnion = true;
                List<LableBean> selectProMap = Attrsadapter.getAttrsSelectProMap();
                String title_str = "";
                String id_str = "";
                for (int i = 0; i < selectProMap.size(); i++) {
                    if (TextUtils.isEmpty(selectProMap.get(i).getTitle())) {
                        isChooseUnion = false;
                        id_str += selectProMap.get(i).getId() + " ";
                    } else {
                        title_str += selectProMap.get(i).getTitle() + " ";
                        // curSelectAttrs is overwritten with the running string each time a chosen
                        // title is added, so it ends as all chosen titles joined with trailing
                        // spaces, for example "L red ".
                        curSelectAttrs = title_str;
                    }
                }
                if (TextUtils.isEmpty(id_str)) {
                    descrip_tv.setText(getString(R.string.goods_already_select_peces) + ":" + title_str);
                } else {
                    descrip_tv.setText(getString(R.string.goods_select_attrs) + id_str);
                    return;
                }

            }

            @Override
            public void onItemMulViewClick(int position, int parentPosition, int childPosition) {

            }
        });

        //商品规格
        List<HashMap<String, Object>> proMap1 = new ArrayList<HashMap<String, Object>>();
        // The spec list is shown as a single group with the literal title "规格" and one label per
        // entry of list, in the order of the 267 answer.
        final PropertyAdapter adapter = new PropertyAdapter(this, proMap1);

        HashMap<String, Object> group2 = new HashMap<String, Object>();
        group2.put("type", "规格");
        ArrayList<String> lable2 = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            String title = list.get(i).getTitle();//规格名称
            lable2.add(title);
        }

        group2.put("lable", lable2);

        proMap1.add(group2);
        adapter.initSelectProMap(proMap1);
        speces_lv.setAdapter(adapter);
        // Maps each spec title to its price for the click handler below. If two specs share a
        // title, HashMap keeps the later price.
        specesObject = new HashMap<String, Double>();
        for (int j = 0; j < list.size(); j++) {
            specesObject.put(list.get(j).getTitle(), list.get(j).getPrice());
        }

        peces_tv.setText(getString(R.string.goods_select_peces) + "规格");
        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            // For the single spec group, this records the chosen title with a trailing space in
            // curSelectSpeces. It looks up that title's price and, once a spec is chosen, asks the
            // server for its stock. The price lookup runs even when nothing is chosen yet.
            @Override
            public void onItemSubViewClick(int position, int selectPosition) {
                Boolean isChooseUnion = true;
                List<LableBean> selectProMap = adapter.getSelectProMap();
                String id_str = "";
                for (int i = 0; i < selectProMap.size(); i++) {
                    if (TextUtils.isEmpty(selectProMap.get(i).getTitle())) {
                        isChooseUnion = false;
                        id_str += selectProMap.get(i).getId() + " ";
                    } else {
                        curSelectSpeces = selectProMap.get(i).getTitle() + " ";
                    }
                    // String.valueOf on a missing Double gives the text "null", which the next
                    // check tests for. A title mapped to 99.0 gives "99.0".
                    goods_speces_price = String.valueOf(specesObject.get(selectProMap.get(i).getTitle()));
                    Log.i("ttll","goods_speces_price"+goods_speces_price);
                    if("null".equals(goods_speces_price)){
                        price_tv.setText(getString(R.string.goods_price2));
                    }else{
                        price_tv.setText(getString(R.string.goods_price2)+goods_speces_price+getString(R.string.goods_price_currency_symbol));
                        Log.i("ttll","goods_speces_price 不为空"+goods_speces_price);
                    }

                }
                if (TextUtils.isEmpty(id_str)) {
                    peces_tv.setText(getString(R.string.goods_already_select_peces) + curSelectSpeces);
                    isChooseUnion = true;
                } else {
                    peces_tv.setText(getString(R.string.goods_select_peces) + id_str);
                    return;
                }
                //规格选择完成
                //获取规格当前库存
                AppClient.getInstance();
                // The stock query sends curSelectSpeces with its trailing space, for example
                // "Large ". The answer's data field must be an integer string; it replaces
                // Constant.CURRENT_REST_NUM, which the counter buttons and the confirm button then
                // read.
                AppClient.postAttrGetRestNum(mUser.getmId(), mUser.getmToken(), goods_id, curSelectSpeces, new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int code) {
                        LogsUtil.normal("result=" + result);

                        Gson gson = new Gson();
                        ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                        Constant.CURRENT_REST_NUM = Integer.parseInt(bean.getData());
                        stock_tv.setText(getResources().getString(R.string.goods_reset_number) + Constant.CURRENT_REST_NUM + getResources().getString(R.string.goods_piece));
                        // A stock of 0 sets the counter to "0" so that it matches the sold-out
                        // check. Otherwise the counter resets to "1" for each new spec.
                        if (Constant.CURRENT_REST_NUM == 0) {
                            count_tv.setText("0");
                        } else {
                            count_tv.setText("1");
                        }
                    }
                });
            }

            @Override
            public void onItemMulViewClick(int position, int parentPosition, int childPosition) {

            }
        });

        // Sets the alpha back directly and then dismisses; the dismiss listener restores the same
        // alpha again.
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                pop.dismiss();
            }
        });

        // Floor of 1. A counter at "0" after a sold-out spec shows the toast and stays "0",
        // because sub_num is written back unchanged.
        sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sub_num = Integer.parseInt(count_tv.getText().toString());
                if (sub_num > 1) {
                    sub_num--;
                } else {
                    ToastUtil.DisplayToast(mContext, "数量不能再减了哦~~");
                }
                count_tv.setText(sub_num + "");
            }
        });
        // Ceiling is the selected spec's stock; for example, with stock 3, pressing at "3" tries 4
        // and is refused.
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int add_num = Integer.parseInt(count_tv.getText().toString());
                add_num++;
                if (add_num > Constant.CURRENT_REST_NUM) {
                    ToastUtil.DisplayToast(mContext, "数量超出范围啦~~");
                    return;
                }
                count_tv.setText(add_num + "");
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sold-out spec blocks the cart request. Otherwise the chosen quantity is sent;
                // Constant.CURRENT_REST_NUM keeps the stock.
                if (Constant.CURRENT_REST_NUM == 0) {
                    ToastUtil.DisplayToast(mContext, "抱歉,此组合商品已售罄!请重新商品属性", 1);
                } else {
                    List<LableBean> selectMap = adapter.getSelectProMap();
                    postAddToCarShopApi(mUser.getmId(), mUser.getmToken(), goods_id, goods_speces_price, count_tv.getText().toString(), curSelectSpeces, curSelectAttrs);
                }
            }
        });
        // This also covers closing the popup from the 238 branch of getResult or from the back
        // key.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 设置背景颜色变亮
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * goods_speces_price holds the base price from updateView until a spec click replaces it with
     * String.valueOf of the mapped price. curSelectAttrs and curSelectSpeces start as " " and are
     * not reset when a popup opens, so they keep the last popup's choices.
     */
    String curSelect = " ";
    String goods_speces_price = "";
    String curSelectAttrs=" ";
    String curSelectSpeces=" ";
    /**
     * Rebuilt by each popup from the 267 answer; it maps spec title to price.
     */
    HashMap<String,Double> specesObject;
    /**
     * Set in the 235 branch of getResult. Both popups call size() on it, so the detail must be
     * loaded before either popup opens.
     */
    private List<GoodsListDetailBean.DataBean.GoodsAttrsInfoBean> mGoodsAttrsInfoBeen;
    private List<GoodsListDetailBean.DataBean.GoodsSpecesInfoBean> mGoodsSpecesInfoBeen;

    /**
     * Replaced on each buy-now confirm by the spec adapter's selection list, then sent as a
     * Serializable extra. That cast works only if the runtime list is serializable.
     */
    List<LableBean> lastSelect_to_buy=new ArrayList<>();
    /**
     * Buy-now popup. Its layout, sizing, attribute handling and spec handling follow
     * showAttrSelectDialog, apart from some literal texts. Its confirm builds a one-item order
     * with initData and opens OrderImmediateActivity instead of sending a cart request.
     */
    private void showAttrSelectDialog2(final Context mContext, final List<AttrSingleBean.DataEntity> list,final GoodsListDetailBean detailBean) {
        setBackgroundAlpha(0.7f);
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.layout_select_good_attribute, null);
        double xPix = DensityUtil.getScreenHeight(this);
        Double yPix = xPix * 0.7;
        pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, yPix.intValue());

        pop.update();
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setAnimationStyle(R.style.toastdig);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        ImageView pic_iv = (ImageView) view.findViewById(R.id.attr_pic_iv);//商品图像
        ImageView delete_iv = (ImageView) view.findViewById(R.id.attr_delete_iv);//删除对话框

        TextView price_tv = (TextView) view.findViewById(R.id.attr_price_tv);//商品单价
        TextView stock_tv = (TextView) view.findViewById(R.id.attr_stock_tv);//商品库存
        TextView descrip_tv = (TextView) view.findViewById(R.id.attr_descrip_tv);//商品属性详情
        TextView peces_tv = (TextView) view.findViewById(R.id.speces_descrip_tv);//商品规格详情
        TextView other_descrip_tv = (TextView) view.findViewById(R.id.attr_other_descrip_tv);//商品其他描述
        TextView sub_tv = (TextView) view.findViewById(R.id.attr_sub_tv);
        TextView count_tv = (TextView) view.findViewById(R.id.attr_count_tv);
        TextView add_tv = (TextView) view.findViewById(R.id.attr_add_tv);

        ListView speces_lv = (ListView) view.findViewById(R.id.speces_lv);
        ListView attr_lv = (ListView) view.findViewById(R.id.attr_lv);
        Button confirm_btn = (Button) view.findViewById(R.id.attr_confirm_btn);

        String[] img_split =detailBean.getData().getImages().split(" ");

        ImageLoader.getInstance().displayImage(img_split[0], pic_iv);
        price_tv.setText("¥" + detailBean.getData().getPrice());
        stock_tv.setText(getString(R.string.goods_reset_number) + Constant.CURRENT_REST_NUM + getString(R.string.goods_piece));

        //商品属性
        List<HashMap<String, Object>> proMap = new ArrayList<HashMap<String, Object>>();

        final PropertyAttrsAdapter Attrsadapter = new PropertyAttrsAdapter(this, proMap);
        if (mGoodsAttrsInfoBeen.size() != 0) {
            descrip_tv.setText(getString(R.string.goods_select_attrs));
        }
        for (int i = 0; i < mGoodsAttrsInfoBeen.size(); i++) {
            HashMap<String, Object> group1 = new HashMap<String, Object>();
            group1.put("type", mGoodsAttrsInfoBeen.get(i).getTitle());
            ArrayList<String> lable1 = new ArrayList<String>();
            List<String> stringList = CommonUtils.getListFromString(mGoodsAttrsInfoBeen.get(i).getValue(), ",");
            for (int j = 0; j < stringList.size(); j++) {
                lable1.add(stringList.get(j));
            }
            group1.put("lable", stringList);
            proMap.add(group1);
        }

        Attrsadapter.initAttrsSelectProMap(proMap);
        attr_lv.setAdapter(Attrsadapter);
        Attrsadapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(int position, int selectPosition) {
                Boolean isChooseUnion = true;
                List<LableBean> selectProMap = Attrsadapter.getAttrsSelectProMap();
                String title_str = "";
                String id_str = "";
                for (int i = 0; i < selectProMap.size(); i++) {
                    if (TextUtils.isEmpty(selectProMap.get(i).getTitle())) {
                        isChooseUnion = false;
                        id_str += selectProMap.get(i).getId() + " ";
                    } else {
                        title_str += selectProMap.get(i).getTitle() + " ";
                        curSelectAttrs = title_str;
                    }
                }
                if (TextUtils.isEmpty(id_str)) {
                    descrip_tv.setText(getString(R.string.goods_already_select_peces) + ":" + title_str);
                } else {
                    descrip_tv.setText(getString(R.string.goods_select_attrs) + id_str);
                    return;
                }

            }

            @Override
            public void onItemMulViewClick(int position, int parentPosition, int childPosition) {

            }
        });

        //商品规格
        List<HashMap<String, Object>> proMap1 = new ArrayList<HashMap<String, Object>>();
        final PropertyAdapter adapter = new PropertyAdapter(this, proMap1);

        HashMap<String, Object> group2 = new HashMap<String, Object>();
        group2.put("type", "规格");
        ArrayList<String> lable2 = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            String title = list.get(i).getTitle();//规格名称
            lable2.add(title);
        }

        group2.put("lable", lable2);

        proMap1.add(group2);
        adapter.initSelectProMap(proMap1);
        speces_lv.setAdapter(adapter);
        specesObject = new HashMap<String, Double>();
        for (int j = 0; j < list.size(); j++) {
            specesObject.put(list.get(j).getTitle(), list.get(j).getPrice());
        }

        peces_tv.setText(getString(R.string.goods_select_peces) + "规格");
        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(int position, int selectPosition) {
                Boolean isChooseUnion = true;
                List<LableBean> selectProMap = adapter.getSelectProMap();
                String id_str = "";
                for (int i = 0; i < selectProMap.size(); i++) {
                    if (TextUtils.isEmpty(selectProMap.get(i).getTitle())) {
                        isChooseUnion = false;
                        id_str += selectProMap.get(i).getId() + " ";
                    } else {
                        curSelectSpeces = selectProMap.get(i).getTitle() + " ";
                    }
                    // As in the cart popup, a missing map entry becomes the string "null" through
                    // String.valueOf, and a found price such as 99.0 becomes "99.0".
                    goods_speces_price = String.valueOf(specesObject.get(selectProMap.get(i).getTitle()));
                    if (TextUtils.isEmpty(goods_speces_price)) {
                        goods_speces_price = " ";
                    } else {
                        price_tv.setText(getString(R.string.goods_price2) + goods_speces_price + getString(R.string.goods_price_currency_symbol));
                    }

                }
                if (TextUtils.isEmpty(id_str)) {
                    peces_tv.setText("已选:" + curSelectSpeces);
                    isChooseUnion = true;
                } else {
                    peces_tv.setText("请选择 " + id_str);
                    return;
                }
                //规格选择完成
                //获取规格当前库存
                AppClient.getInstance();
                // Stock for the chosen spec, fetched the same way as in the cart popup. The answer
                // overwrites the shared Constant.CURRENT_REST_NUM.
                AppClient.postAttrGetRestNum(mUser.getmId(), mUser.getmToken(), goods_id, curSelectSpeces, new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int code) {
                        LogsUtil.normal("result=" + result);

                        Gson gson = new Gson();
                        ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                        Constant.CURRENT_REST_NUM = Integer.parseInt(bean.getData());
                        stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");
                        if (Constant.CURRENT_REST_NUM == 0) {
                            count_tv.setText("0");
                        } else {
                            count_tv.setText("1");
                        }
                    }
                });
            }

            @Override
            public void onItemMulViewClick(int position, int parentPosition, int childPosition) {

            }
        });

        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                pop.dismiss();
            }
        });

        // Floor of 1, with the same behaviour at "0" as the cart popup's minus button.
        sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sub_num = Integer.parseInt(count_tv.getText().toString());
                if (sub_num > 1) {
                    sub_num--;
                } else {
                    ToastUtil.DisplayToast(mContext, "数量不能再减了哦~~");
                }
                count_tv.setText(sub_num + "");
            }
        });
        // Ceiling is Constant.CURRENT_REST_NUM, as in the cart popup.
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int add_num = Integer.parseInt(count_tv.getText().toString());
                add_num++;
                if (add_num > Constant.CURRENT_REST_NUM) {
                    ToastUtil.DisplayToast(mContext, "数量超出范围啦~~");
                    return;
                }
                count_tv.setText(add_num + "");
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sold-out spec opens no order, as in the cart popup. Otherwise the chosen
                // quantity is the item count for initData; Constant.CURRENT_REST_NUM keeps the stock.
                if (Constant.CURRENT_REST_NUM == 0) {
                    ToastUtil.DisplayToast(mContext, "抱歉,此组合商品已售罄!请重新商品属性", 1);
                    return;
                }
                 // Takes the spec choice now, because the popup and its adapter are closed before
                 // the order screen starts.
                 lastSelect_to_buy= adapter.getSelectProMap();
                // GoodsDetailActivity2.this.detailBean reaches the field, because the method
                // parameter of the same name would shadow it. The 267 branch passes that same
                // field, so both name one object. goods_speces_price must parse as a double; the
                // counter text must parse as an int.
                initData(GoodsDetailActivity2.this.detailBean.getData(),Integer.parseInt(count_tv.getText().toString()),Double.valueOf(goods_speces_price));//单商品
                // The popup is dismissed before the next screen starts, which also runs the
                // dismiss listener that restores the window alpha.
                if(pop!=null){
                    pop.dismiss();
                }
                for(int i=0;i<lastSelect_to_buy.size();i++){
                    LogsUtil.normal("lastSelect_to_buy"+lastSelect_to_buy.size()+"lastSelect_to_buy.name"+lastSelect_to_buy.get(i).getTitle());
                }

                Intent intent = new Intent(GoodsDetailActivity2.this, OrderImmediateActivity.class);
                intent.putExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST, (Serializable) selectedBeanList);
                intent.putExtra(Constant.CONFIG_INENT_ORDER_SPECES, (Serializable) lastSelect_to_buy);
                // The total is the entry's price times its count; for example, a price of 12.5 and
                // a count of 3 pass 37.5.
                intent.putExtra(Constant.CONFIG_INENT_ORDER_SUM_PRICE, selectedBeanList.get(0).getPrice() * selectedBeanList.get(0).getCount());
                intent.putExtra(Constant.CONFIG_INENT_ORDER_ATTRS, curSelectAttrs);
                intent.putExtra(Constant.CONFIG_INENT_IS_CASH_BACK, true);
                intent.putExtra(Constant.CONFIG_INENT_IS_BUY_NOW, true);

                // Request code 133 tags this launch, so a returned result can be matched to it.
                startActivityForResult(intent, 133);
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 设置背景颜色变亮
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, so 0.7 makes it 70% opaque behind a popup
        // and 1.0 makes it fully opaque again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 获取店铺客服电话
     */
    @OnClick(R.id.goto_chat_tv)
    public void jumpToChat() {
        // The service phone answer comes back under code 308, and that branch of getResult opens
        // the phone popup.
        getKefuPhoneApi(mShopId);

    }

    /**
     * Turning every 3000 ms starts here and is stopped in onPause, so the banner turns only while
     * the activity is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    /**
     * One dispatcher for every async answer; each code has its own independent if. str turns each
     * "{}" into "\"\"", so that an empty JSON object binds to a String field; for example {"a":{}}
     * becomes {"a":""}. Only the 235 and 267 branches parse str; the others parse the raw result.
     */
    @Override
    public void getResult(String result, int code) {
        super.getResult(result, code);
        String str = result.replace("{}", "\"\"");
        Gson gson = new Gson();

        // Detail answer. It fills detailBean, the attribute and spec lists and the starting stock.
        // With a user it only sends the favourite check and leaves building the page to a later
        // branch; without a user it builds the page at once.
        if (code == 235) {
            try {
                detailBean = gson.fromJson(str, GoodsListDetailBean.class);
                if (detailBean != null) {
                    mGoodsAttrsInfoBeen=detailBean.getData().getGoodsAttrsInfo();
                    mGoodsSpecesInfoBeen=detailBean.getData().getGoodsSpecesInfo();

                    // The first spec's rest count becomes the starting Constant.CURRENT_REST_NUM
                    // shown in both attribute popups; an empty spec list gives 0.
                    Constant.CURRENT_REST_NUM=mGoodsSpecesInfoBeen.isEmpty() ? 0 : mGoodsSpecesInfoBeen.get(0).getGoodsNum().getRest_num();
                    if(mUser!=null){
                        postIsMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "goods");
                    }else {
                        updateView(detailBean.getData());
                    }
                    // goods_price is set only after updateView or the favourite request, and only
                    // the main-page counter buttons read it.
                    goods_price=""+detailBean.getData().getPrice();
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                ToastUtil.DisplayToast(this, "错误的返回内容!\n" + e.getMessage());
                e.printStackTrace();
            }
        }

        // updateView runs before the bean is checked, so any answer to the favourite check builds
        // the page. It relies on detailBean from the 235 branch. Any parsed bean marks the goods as
        // collected.
        if (code == 236) {
            updateView(detailBean.getData());

            try {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                if (bean != null) {
                    Log.i("TTLS", "是否收藏" + bean.getData());
                    top_collect_iv.setImageResource(R.drawable.icon_collect_red);
                    isCollect = true;
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        // Add-favourite answer. The body's data text is shown as the toast, and the icon and flag
        // switch to collected.
        if (code == 237) {
            try {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                if (bean != null) {
                    ToastUtil.DisplayToast(this, bean.getData());
                    isCollect = true;
                    top_collect_iv.setImageResource(R.drawable.icon_collect_red);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        // Cancel-favourite answer, which switches the icon and flag back. A parse failure is only
        // printed, with no toast.
        if (code == 256) {
            try {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                if (bean != null) {
                    ToastUtil.DisplayToast(this, bean.getData());
                    isCollect = false;
                    top_collect_iv.setImageResource(R.drawable.icon_collect_black);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // When the body's code is "000", the spec info is requested again; that answer arrives
        // under 267 and opens the popup chosen by buyType. Any other code shows the body's data
        // text.
        if (code == 259) {//商品属性
            try {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                if (bean != null&&bean.getCode().equals("000")) {
                    getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
                } else {
                    ToastUtil.DisplayToast(this, bean.getData());
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        // Add-to-cart answer. It shows the server text and closes whatever popup pop refers to at
        // that moment.
        if (code == 238) {
            try {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                if (bean != null) {
                    ToastUtil.DisplayToast(this, bean.getData());
                    if(pop!=null){
                        pop.dismiss();
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        // When the body's code is "999", the page is built and the goods is shown as not
        // collected. Any other body opens a failure dialog carrying "EVENT_EMPTY". A parse failure
        // is only printed.
        if (code == 405) {
            try {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);

                if (bean != null&&bean.getCode().equals("999")) {
                    updateView(detailBean.getData());
                    top_collect_iv.setImageResource(R.drawable.icon_collect_black);
                    isCollect = false;
                } else {
                    DialogUtil.showFailureDialog(this,bean.getData(),"EVENT_EMPTY");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The first entry's rest_num becomes both the main counter text and the stock line; for
        // example, 4 gives a count of "4". An empty data list throws inside the try and ends in
        // the generic toast.
        if (code == 266) {
            try {
                GoodsResetNumberBean bean = gson.fromJson(result, GoodsResetNumberBean.class);

                if (bean != null) {
                    int rest_num = bean.getData().get(0).getRest_num();
                    item_count_tv.setText(rest_num + "");
                    detail_stock_tv.setText("库存还剩" + rest_num + "份");
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        // Spec answer. buyType 1 opens the cart popup and 2 the buy-now popup; with 0, the
        // starting value, nothing opens.
        if (code == 267) {//商品属性
            try {
                AttrSingleBean bean = gson.fromJson(str, AttrSingleBean.class);

                if (bean != null) {
                    if(buyType==1){
                        showAttrSelectDialog(this, bean.getData(), detailBean);
                    }else if(buyType==2){
                        showAttrSelectDialog2(this,bean.getData(),detailBean);
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        // Service phone answer. The list fills the phone popup; this branch has no try block,
        // unlike the others.
        if (code == 308) {
            KefuListBean bean = gson.fromJson(result, KefuListBean.class);
            if (bean != null) {
                showBrandSelectDialog(this, bean.getData(),bottom_linear);
            }
        }

    }

    /**
     * Same three-way choice as the back key in onKeyDown. Returning to the list starts
     * GoodsFiltrationListActivity again; returning to search starts SearchGoodsActivity with
     * CONFIG_PREFERENCE_IS_SEARCH_DIRECT set. Each case finishes this activity.
     */
    @OnClick(R.id.top_back_iv)
    public void jumpToBack() {
        if (isBackToList) {
            startActivity(new Intent(this, GoodsFiltrationListActivity.class));
            finish();
        } else if (isFromSearch) {
            Intent intent = new Intent(GoodsDetailActivity2.this, SearchGoodsActivity.class);
            intent.putExtra(Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, true);
            startActivity(intent);

            finish();
        } else {
            finish();
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the ACTION_DOWN of the back key is handled. The list and search cases consume it by
        // returning true; in the plain case it falls through to super, which runs the default back
        // handling.
        int action = event.getAction();

        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            if (isBackToList) {
                startActivity(new Intent(this, GoodsFiltrationListActivity.class));
                finish();
                return true;
            } else if (isFromSearch) {
                Intent intent = new Intent(GoodsDetailActivity2.this, SearchGoodsActivity.class);
                intent.putExtra(Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, true);
                startActivity(intent);

                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * The greenrobot EventBus delivers events to methods named onEventMainThread on the main
     * thread. EVENT_ENABLE_ROLL and EVENT_ENABLE_DISTANCE use mParams and app_barLayout, so they
     * need initFragment to have run.
     */
    public void onEventMainThread(EventBean event) {
        int[] location = new int[2];
        if (event.getAction().equals("EVENT_REFRESH_UI")) {
            // initView reloads the stored user; the favourite check then sends a request whose
            // answer goes through getResult again.
            initView();
            if (mUser != null) {
                postIsMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "goods");
            }
        }
        if (event.getAction().equals("EVENT_ENABLE_ROLL")) {
            // The flags are written only when they differ from scroll plus enter-always.
            if (mParams.getScrollFlags() != (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)) {
                mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL| AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            }
        }

        if (event.getAction().equals("EVENT_ENABLE_DISTANCE")) {
            app_barLayout.getLocationOnScreen(location);
            int y = location[1];
            // The ratio is how far the app bar has moved up since initFragment, divided by the
            // screen width. For example, a first Y of 200, a current Y of -700 and a width of 1080
            // give 900/1080 ≈ 0.83, which is above 0.804, so the flags switch to
            // enter-always-collapsed.
            double kdistance_Y = (m_firstYHeight - y) * 1.0 / (m_screenWight * 1.0);

            if(mParams.getScrollFlags()!=(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED)&&kdistance_Y > 0.804){
                mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private int m_screenHeight = 0;//屏幕高度
    /**
     * Screen width in pixels from initFragment; it is the divisor in the EVENT_ENABLE_DISTANCE
     * ratio.
     */
    private int m_screenWight=0;//屏幕宽度
    /**
     * The app bar's on-screen Y when initFragment ran, used as the zero point for the scroll
     * ratio.
     */
    private int m_firstYHeight = 0;//APP_BAR打开高度Y轴坐标
    /**
     * 0 until a cart or buy button is pressed; 1 opens the cart popup and 2 the buy-now popup when
     * the 267 answer arrives.
     */
    public int buyType=0;
    /**
     * Filled by initData with exactly one entry and sent to OrderImmediateActivity by the buy-now
     * confirm.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> selectedBeanList=new ArrayList<>();
}
