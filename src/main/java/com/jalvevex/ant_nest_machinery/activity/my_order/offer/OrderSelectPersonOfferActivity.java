/*
 * Shows the people who bid on one order and lets the user pick one, which leads on to payment.
 * onCreate binds the views, builds the list adapter and wires pull-to-refresh, then loadIntent
 * reads the stored user and order id and requests the list. The same request repeats on pull-down,
 * and on pull-up while more rows are expected. Every server reply arrives in getResult keyed by an
 * integer tag: tag 214 refills the list, and tag 204 opens PaymentActivity with request code 133,
 * whose success makes onActivityResult close this screen with RESULT_OK.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order.offer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.activity.more.UpdateManager;
import com.jalvevex.ant_nest_machinery.adpter.OrderSelectPersonOfferLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.CalcOrderBean;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.OrderSelectPersonBean;
import com.jalvevex.ant_nest_machinery.bean.ShopCartBean;
import com.jalvevex.ant_nest_machinery.bean.UpdataVersionBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.pay.PaymentActivity;
import com.jalvevex.ant_nest_machinery.selfview.NetworkImageHolderView;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择报价人
 */
public class OrderSelectPersonOfferActivity extends BaseActivity {

    @BindView(R.id.index_pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;//顶部广告条
    @BindView(R.id.index_favorite_product_lv)
    ListView index_favorite_product_lv;

    /**
     * Image sources that initBanner hands to the banner.
     */
    List<String> bannerList = new ArrayList<>();
    /**
     * Adapter over mGoodsCategoryBean; loadMore compares its row count with mTotalRecord.
     */
    OrderSelectPersonOfferLvAdapter mCompanySelectModelGoodsLvAdapter;

    private Context mContext;
    private String[] images = new String[]{
            "http://www.images.example/images/pic_01.png",
            "http://www.images.example/images/pic_02.png",
            "http://www.images.example/images/pic_03.jpg",};

    private User mUser = null;
    public View view;
    /**
     * Paging state: mPage starts at 1 and loadMore raises it, while mTotalRecord holds the row
     * count of the last list reply.
     */
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    /**
     * Holds the extra read under CONFIG_INTENT_ORDER_ID and is sent with every list request.
     */
    private String goodsId;

    /**
     * Row data passed to the adapter's constructor in initAdapter.
     */
    List<OrderSelectPersonBean.DataBean> mGoodsCategoryBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_need_index);
        // Binding must come before initAdapter and initLisener, which use the bound ListView and
        // scroll view.
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        //注册事件
        EventBus.getDefault().register(this);
        // mContext must be set before initAdapter, which passes it to the adapter; the EventBus
        // registration above is undone in onDestroy.
        mContext = this;
        initAdapter();
        initLisener();
        // Runs last, after the listeners exist, because it fires the first request.
        loadIntent();
    }

    private void loadIntent() {
        // The stored user supplies the id and token that every request here sends.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        goodsId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("选择报价人", 0);
        // Asks for the list; the reply comes back through getResult with tag 214 handled as list
        // data.
        getUncompletedOrderListApi(mUser.getmId(), mUser.getmToken(), goodsId, 1);
    }

    private void initLisener() {
        // BOTH enables pull-down, which reloads page 1, and pull-up, which calls loadMore.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getUncompletedOrderListApi(mUser.getmId(), mUser.getmToken(), goodsId, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadMore();
            }
        });

    }

    /*
        加载更多
     */
    private void loadMore() {
        // More rows are requested only while the adapter shows fewer than mTotalRecord; for
        // example, 10 shown of 25 raises mPage to 2 and sends the request again.
        if (mCompanySelectModelGoodsLvAdapter.getCount() < mTotalRecord) {
            mPage++;
            getUncompletedOrderListApi(mUser.getmId(), mUser.getmToken(), goodsId, 1);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // No request goes out on this branch, so getResult never ends the refresh; the pull-up
            // indicator is closed here after 200 ms instead.
            mPullRefreshScrollView.postDelayed(new Runnable() {
                public void run() {
                    mPullRefreshScrollView.onRefreshComplete();
                }
            }, 200);
        }
    }


    private void initAdapter() {
        mCompanySelectModelGoodsLvAdapter = new OrderSelectPersonOfferLvAdapter(mContext, mGoodsCategoryBean);
        index_favorite_product_lv.setAdapter(mCompanySelectModelGoodsLvAdapter);
        // Reacts to a tap on a sub-view inside a row; whole-row taps do nothing.
        mCompanySelectModelGoodsLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemSubViewClick(int subViewId, int position) {
                // The row's id becomes a string by concatenation (42 gives "42") and is sent with
                // the user's id and token to getOrderSelectPerson.
                String id = "" + ((OrderSelectPersonBean.DataBean) mCompanySelectModelGoodsLvAdapter.getItem(position)).getId();
                getOrderSelectPerson(mUser.getmId(),mUser.getmToken(), id);
            }

            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    private void initBanner() {
        // Each page is a NetworkImageHolderView fed from bannerList, and the indicator uses the
        // white and red dot drawables aligned to the right.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList)
                .setPageIndicator(new int[]{R.drawable.white_point, R.drawable.red_point})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        //设置翻页的效果，不需要翻页效果可用不设
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
    }

    /**
     * Turns a page every 3000 ms while the screen is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(3000);
    }

    /**
     * Pairs with startTurning in onResume, so the banner stops while the screen is not in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    /*
     *   让banner获取焦点
     */
    private void scrollToTop() {
        Log.i("TTSS", "Banner焦点");
        // Focusable in touch mode is needed for requestFocus to succeed on a touch screen; once
        // the banner holds focus, the enclosing scroll view scrolls it into view.
        convenientBanner.setFocusable(true);
        convenientBanner.setFocusableInTouchMode(true);
        convenientBanner.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 133 is the request code used when getResult starts PaymentActivity for tag 204; a
        // successful payment passes RESULT_OK back and closes this screen too.
        if (requestCode == 133 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getResult(String result, int tag) {
        super.getResult(result, tag);
        // Ends any running pull-to-refresh on every reply, whatever the tag.
        mPullRefreshScrollView.onRefreshComplete();
        // Empty JSON objects become empty strings, so {"data":{}} turns into {"data":""}; tags 287
        // and 214 parse this form, and the other tags parse the raw result.
        String replacedResult = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        switch (tag) {
            case 201:
                if (result == null) {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                } else {
                    try {
                        UpdataVersionBean mUpdataVersionBean = gson.fromJson(result, UpdataVersionBean.class);
                        // The installed versionCode plus one, as a string: version 7 gives "8".
                        String versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode + 1 + "";
                        Log.i("TTLS", "getResult-->versionCode" + versionCode);
                        // Line breaks are stripped from the download URL before UpdateManager
                        // checks for an update; any exception in this block ends the case with no
                        // message.
                        String downLoadapkUrl = mUpdataVersionBean.getData().getUrl().replace(("\r\n"), "").trim();
                        UpdateManager updateManager = new UpdateManager(mContext, versionCode, downLoadapkUrl, mUpdataVersionBean.getData().getComment());
                        updateManager.checkUpdate();
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
                break;
            case 405:
                try {
                    if (result == null) {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    } else {
                        try {
                            // The data field is read and its value discarded; a missing field is
                            // only logged.
                            new JSONObject(result).getString("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 287:
                try {
                    // A parsed cart leads to no action here; only a null parse shows a toast.
                    ShopCartBean mShopCartBean = gson.fromJson(replacedResult, ShopCartBean.class);
                    if (mShopCartBean != null) {
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (JsonSyntaxException e1) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e1.printStackTrace();
                }
                break;
            case 214://列表数据
                try {
                    OrderSelectPersonBean mMessageBean = gson.fromJson(replacedResult, OrderSelectPersonBean.class);
                    if (mMessageBean != null) {
                        // Size of this reply's list, kept for loadMore.
                        mTotalRecord = mMessageBean.getData().size();
                        // An empty result empties the list (a reload after the last bid was
                        // withdrawn), shows a toast and returns.
                        if (mTotalRecord == 0){
                            mCompanySelectModelGoodsLvAdapter.clearAll();
                            ToastUtil.DisplayToast(this,"暂时没有报价人");
                            return;
                        }
                        mCompanySelectModelGoodsLvAdapter.clearAll();
                        mCompanySelectModelGoodsLvAdapter.addAll(mMessageBean.getData());
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                    break;
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 204:
                try {
                    // Parses the raw result; a null bean skips payment without a toast.
                    CalcOrderBean mCheckSaleBean = gson.fromJson(result, CalcOrderBean.class);
                    if (mCheckSaleBean != null) {
                        Intent intent = new Intent(this, PaymentActivity.class);
                        // The order id is sent twice, as its parsed value under ORDER_CODE and as
                        // a string under ORDER_ID.
                        intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, mCheckSaleBean.getData().getPay_code());
                        intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE,mCheckSaleBean.getData().getOrder_id());
                        intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, mCheckSaleBean.getData().getTotal_money());
                        intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, mCheckSaleBean.getData().getOrder_id()+"");
                        startActivityForResult(intent, 133);
                    }
                    break;
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收发来的消息
     *
     * @param mEventBean
     */
    public void onEventMainThread(EventBean mEventBean) {
    }

}
