/*
 * Shows the detail of one pushed order. onCreate reads the order id, evaluate flag and order type
 * from the launching intent and requests the order detail with the stored user's id and token. It
 * then builds two list adapters, one for goods rows and one for offers. Answers come back through
 * getResult, keyed by request flag: 201 fills the goods, order fields and offers, and 254 checks a
 * logistics answer. Tapping evaluate on a goods row opens the evaluation screen with request code
 * 133. A successful return reloads the detail so that goods rows are replaced rather than
 * appended, and leaving the screen afterwards reports result 145 to the caller.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ArrowKeyMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.activity.my_order.OrderEvaActivity;
import com.jalvevex.ant_nest_machinery.adpter.GoodsPushItemLvAdapter2;
import com.jalvevex.ant_nest_machinery.adpter.OrderDetailOfferLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.LogisticsDetailBean2;
import com.jalvevex.ant_nest_machinery.bean.OrderPushDetailBean2;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class PushOrderDetailActivity extends BaseActivity {


    @BindView(R.id.address_detail_tv)
    TextView address_detail_tv;
    @BindView(R.id.address_name_tv)
    TextView address_name_tv;
    @BindView(R.id.address_phone_tv)
    TextView address_phone_tv;
    @BindView(R.id.base_linear)
    LinearLayout base_linear;
    @BindView(R.id.base_sv)
    ScrollView base_sv;
    /**
     * Set by loadIntent before initAdapter builds the goods adapter; 1 gives that adapter true as
     * its fourth argument, and any other value, including a missing extra (0), gives false.
     */
    int evaluate_flag;
    @BindView(R.id.goods_lv)
    ListView goods_lv;
    @BindView(R.id.goods_status_tv)
    TextView goods_status_tv;
    @BindView(R.id.logistics_name_tv)
    TextView logistics_name_tv;
    @BindView(R.id.logistics_status_tv)
    TextView logistics_status_tv;
    @BindView(R.id.order_number_tv)
    TextView order_number_tv;
    @BindView(R.id.order_remark_tv)
    TextView order_remark_tv;
    @BindView(R.id.order_service_tv)
    TextView order_service_tv;
    @BindView(R.id.order_status_tv)
    TextView order_status_tv;
    @BindView(R.id.order_time_tv)
    TextView order_time_tv;
    @BindView(R.id.pay_info_tv1)
    TextView pay_info_tv1;
    @BindView(R.id.pay_info_tv2)
    TextView pay_info_tv2;
    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;
    @BindView(R.id.logistics_tip_tv)
    TextView logistics_tip_tv;

    @BindView(R.id.offer_lv)
    ListView offer_lv;

    /**
     * Taken from the intent and passed on to the detail request, the goods adapter and the
     * evaluation screen.
     */
    private String orderType;

    /**
     * Handed to the offer adapter when it is built; getResult refills the adapter on every detail
     * answer.
     */
    private List<OrderPushDetailBean2.DataBean.OfferListBean> logisList = new ArrayList<>();
    private OrderDetailOfferLvAdapter offerLvAdapter = null;

    private OrderPushDetailBean2.DataBean.GoodsInfoBean datasEntityList = new OrderPushDetailBean2.DataBean.GoodsInfoBean();
    private GoodsPushItemLvAdapter2 adapter = null;

    private User mUser = null;

    private String m_orderId = "";
    private String m_type = "";

    private Boolean isOnlyRereshGoods = false;//仅仅刷新商品数据，不再执行物流操作
    private Boolean m_isScroll = false;

    private Boolean isFanxian = false;
    private String m_goodId = "";

    /**
     * Goods row whose refund button was tapped last; the row click listener sets it.
     */
    private OrderPushDetailBean2.DataBean.GoodsInfoBean m_goodInfo = null;
    private Handler mHander = null;

    /**
     * Set only after a successful evaluation return; while it is true, both the top back button
     * and the back key finish with result 145.
     */
    private Boolean isBackRefresh = false;

    /**
     * Parallel lists loaded from the exp_no and exp_name arrays; the entry at an index in one
     * matches the entry at the same index in the other, which getLogiCompanyCode relies on.
     */
    private List<String> logisCodes = new ArrayList<String>();
    private List<String> logisCompanys = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_order_detail2);
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.order_uncompleted_detail), 0);
        setTranslucentStatus(R.color.top_bar_bg);

        // loadIntent must run before initAdapter, because the goods adapter is built from the
        // evaluate_flag and orderType values that loadIntent reads.
        initView();
        loadIntent();
        initAdapter();
        // The Handler is created on the thread running onCreate; updataView posts message 1 to it
        // with a 200 ms delay.
        mHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 1: scroll the page to the bottom
                if (msg.what == 1) {
                    base_sv.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        };
    }

    private void initView() {
        Collections.addAll(logisCodes, getResources().getStringArray(R.array.exp_no));
        Collections.addAll(logisCompanys, getResources().getStringArray(R.array.exp_name));
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        //android版本号
        if (Build.VERSION.SDK_INT >= 11) {
            order_remark_tv.setTextIsSelectable(true);
        } else {
            // Below API 11, selection is built by hand: focus, click and long click are turned on,
            // an arrow-key movement method is set, and the current text is set again as spannable.
            order_remark_tv.setFocusableInTouchMode(true);
            order_remark_tv.setFocusable(true);
            order_remark_tv.setClickable(true);
            order_remark_tv.setLongClickable(true);
            order_remark_tv.setMovementMethod(ArrowKeyMovementMethod.getInstance());
            order_remark_tv.setText(order_remark_tv.getText(), TextView.BufferType.SPANNABLE);
        }

    }

    private void initData() {

    }

    //刷新视图数据
    private void updataView(OrderPushDetailBean2.DataBean datas) {

        // After an evaluation return the goods are cleared and then added again, and the flag is
        // reset so the next answer takes the full path; the full path appends goods without
        // clearing and also fills the status, order number and creation time.
        if (isOnlyRereshGoods) {
            LogsUtil.normal("updataView...1");
            isOnlyRereshGoods = false;
            adapter.clearAll();
            adapter.addAll(datas.getGoods_info());
        } else {
            LogsUtil.normal("updataView...2");
            adapter.addAll(datas.getGoods_info());

            //物流
            logistics_name_tv.setText(datas.getStatus());

            order_number_tv.setText(datas.getCode());
            order_time_tv.setText(datas.getCreate_time());


            if (m_type.equals("UNPAYMENT")) {
                pay_type_tv.setText("尚未支付");
            }


            if (m_isScroll) {
                LogsUtil.normal("滚动到底部");
                mHander.sendEmptyMessageDelayed(1, 200);
            }
        }
    }

    private void initAdapter() {

        offerLvAdapter = new OrderDetailOfferLvAdapter(this, logisList);
        offer_lv.setAdapter(offerLvAdapter);


        // For example, a launch with flag 0 or with no extra takes the else branch and passes
        // false.
        if (evaluate_flag == 1) {
            adapter = new GoodsPushItemLvAdapter2(this, datasEntityList, evaluate_flag, true, orderType);
        } else
            adapter = new GoodsPushItemLvAdapter2(this, datasEntityList, evaluate_flag, false, orderType);

        goods_lv.setAdapter(adapter);

        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(int resId, int position) {
                // position indexes the goods adapter, and the cast expects its items to be
                // GoodsInfoBean.
                OrderPushDetailBean2.DataBean.GoodsInfoBean item = (OrderPushDetailBean2.DataBean.GoodsInfoBean) adapter.getItem(position);

                // 0: refund, 1: evaluate
                if (resId == 0) {
                    // The refund branch only remembers the row and logs the order id.
                    m_goodInfo = item;
                    LogsUtil.normal("退款按钮.m_orderId=" + m_orderId);

                } else if (resId == 1) {

                    Intent mIntent = new Intent(PushOrderDetailActivity.this, OrderEvaActivity.class);
                    // Prefixing an empty string turns the goods id into a String extra, whatever
                    // its type.
                    mIntent.putExtra(Constant.CONFIG_INTENT_GOODS_ID, "" + item.getGoods_id());
                    mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, m_orderId);
                    mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_IS_FANXIAN, isFanxian);
                    mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_TYPE, orderType);
                    // onActivityResult matches request code 133 to reload the detail after an
                    // evaluation.
                    startActivityForResult(mIntent, 133);
                }
            }
        });
    }


    private void loadIntent() {
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);//订单Id
        evaluate_flag = getIntent().getIntExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0);
        orderType = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_TYPE);
        // This sends the detail request, which happens before onCreate reaches initAdapter.
        loadData();
    }

    private void loadData() {
        // getResult closes this dialog first thing, whatever the request flag.
        showProcessDialog();
        // mUser is set in initView, so initView must run before this.
        getPushOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_orderId, orderType);
    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {

        // Without a successful evaluation return no result is set, and the caller gets the default
        // canceled result.
        if (isBackRefresh) {
            setResult(145);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            LogsUtil.normal("onKeyDown.isBackRefresh");
            setResult(145);
            finish();
            // When isBackRefresh is false, the back key falls through to the default handling
            // below.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode);

        // Only RESULT_OK together with request 133 triggers a reload; any other pair is only
        // logged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 133) {  //评价
                isOnlyRereshGoods = true;
                isBackRefresh = true;
                loadData();
            }
        }


    }

    @Override
    public void getResult(String result, int requestflag) {
        super.getResult(result, requestflag);
        closeProcessDialog();
        // Every "{}" in the answer is replaced before parsing, so for example {"data":{}} becomes
        // {"data":""}.
        Gson gson = new Gson();
        // empty objects are turned into empty strings before parsing
        result = result.replace("{}", "\"\"");
        Log.i("TTLL", "result" + result + "type" + requestflag);
        
        // 201: push order detail
        if (requestflag == 201) {
            try {
                // Any parse error or null access in this block, such as a missing data or
                // offer_list, is caught below and only printed.
                OrderPushDetailBean2 bean = gson.fromJson(result, OrderPushDetailBean2.class);
                
                if (bean != null) {
                    updataView(bean.getData());
                    // This answer's offers replace the ones shown (the goods-only reload after
                    // an evaluation answers them again); an empty offer list shows the tip.
                    offerLvAdapter.clearAll();
                    if (bean.getData().getOffer_list().size()==0){
                        logistics_tip_tv.setVisibility(View.VISIBLE);
                    }else {
                        logistics_tip_tv.setVisibility(View.GONE);
                   offerLvAdapter.addAll(bean.getData().getOffer_list());
                    }
                    
                }
            } catch (Exception mE) {
                mE.printStackTrace();

            }
        }
        // 254: logistics query
        if (requestflag == 254) {
            try {
                JSONObject curObject = new JSONObject(result);
                // An answer without a code key is logged as a data error, and a code other than
                // "000" is ignored.
                if (curObject.has("code")) {
                    String code = curObject.getString("code");
                    // getString throws when data is absent, so an answer with a code but no data
                    // ends in the catch below.
                    String data = curObject.getString("data");
                    if (code.equals("000")) {
                        LogisticsDetailBean2 logisticsDetailBean = gson.fromJson(result, LogisticsDetailBean2.class);
                        if (data != null) {
                            Log.i("TTLS", "获取到的物流信息" + data);
                            String logisticsCode = logisticsDetailBean.getData().getNo();
                            // The tip is shown only when both the company and the number are null,
                            // and this branch never hides it.
                            if (logisticsDetailBean.getData().getCompany() == null && logisticsCode == null) {
                                logistics_tip_tv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    LogsUtil.error("数据异常");
                }
            } catch (Exception mE) {
                mE.printStackTrace();
                LogsUtil.error("isParse.Error=" + mE.getMessage());
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    private String getLogiCompanyCode(List<String> nos,
                                      List<String> names, String no) {
        try {
            // When no is absent, indexOf gives -1 and get(-1) throws, so the method returns an
            // empty string. For example, with nos [A, B] and names [X, Y], no B returns Y.
            int key = nos.indexOf(no);
            return (names.get(key));
        } catch (Exception mE) {
            mE.printStackTrace();
            return "";
        }


    }

    /**
     * Doubles every backslash and copies every other character unchanged, so the three characters
     * a\b become the four characters a\\b; an empty input gives an empty string.
     */
    public String getDecodeJSONStr(String jsonStr) {
        StringBuilder mBuilder = new StringBuilder();
        char c;
        for (int i = 0; i < jsonStr.length(); i++) {
            c = jsonStr.charAt(i);
            if (c == '\\') {
                mBuilder.append("\\\\");
            } else {
                mBuilder.append(c);
            }
        }
        return mBuilder.toString();
    }


}
