package com.jalvevex.ant_nest_machinery.activity.my_order.my_receive_order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.ant_nest_machinery.activity.my_order.OrderRefundApplyActivity;
import com.jalvevex.ant_nest_machinery.activity.user.LoginActivity;
import com.jalvevex.ant_nest_machinery.adpter.OrderReceiveUserOfferLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.OrderReceiveUserOfferBean;
import com.jalvevex.ant_nest_machinery.bean.ReasultBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.fragment.BaseFragment;
import com.jalvevex.ant_nest_machinery.pay.PaymentActivity;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 我的接单---已接单，报价列表
 */
public class ReceiveOBFrag extends BaseFragment {
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;

    @BindView(R.id.base_empty_linear)
    LinearLayout base_empty_linear;

    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;

    private Context mContext;

    private Handler mHander2;

    //当前用户
    private User mUser = null;

    //请求单项Id
    private String m_id = "";

    //页码
    private int mPage = 1;
    private int mSize = 1000;
    private int mTotalRecord = 0;
    private Boolean isVisible = false;
    private Boolean isSelectAll = false;

    private OrderReceiveUserOfferLvAdapter orderLvAdapter;

    private List<OrderReceiveUserOfferBean.DataBean.DatasBean> orderAllBean = new ArrayList<>();
    private OrderReceiveUserOfferBean data = null;

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_all, null);
        ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView. EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
        mContext = getActivity();

        initBaseView();
        initLisener();
        initAdapter();

        // The Handler is created on the main thread and bound to its looper. It counts timer ticks
        // into seconds2.
        mHander2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2) {
                    seconds2++;
                    Log.i("TTLS", "seconds2--剩余时间" + seconds2);
                }
            }
        };
        return view;
    }

    private int seconds2 = 0;

    long over_time_long;

    boolean mIsRefresh = false;
    Timer timerOB = new Timer();

    /**
     * The task starts at once and then fires every 1000 ms on the timer's own thread. It posts a
     * message instead of changing fields directly.
     */
    private void startTime() {
        // 每秒发送一次计时消息
        timerOB.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                mHander2.sendMessage(message);
            }
        }, 0, 1000);

    }

    private void initLisener() {
        // 上拉、下拉状态监听器
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                loadMore();
            }
        });
    }

    private void initAdapter() {
        orderLvAdapter = new OrderReceiveUserOfferLvAdapter(mContext, orderAllBean);
        base_lv.setAdapter(orderLvAdapter);
        orderLvAdapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemSubViewClick(int subPosition, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemMulViewClick(int subId, int subPosition, int position) {
                // m_id keeps the id of the last clicked row. The confirm events arrive later
                // through EventBus and act on this id.
                OrderReceiveUserOfferBean.DataBean.DatasBean datasBean = (OrderReceiveUserOfferBean.DataBean.DatasBean) orderLvAdapter.getItem(position);
                m_id = "" + datasBean.getId();
                if (subId == 0) {
                    switch (subPosition) {
                        //去付款
                        case 3:
                            Intent intent = new Intent(mContext, PaymentActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, datasBean.getPay_code());
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, m_id);
                            intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, datasBean.getTotal_money());
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_IS_FROM_ORDER, true);
                            // The remaining time is over_time_long minus the seconds counted since
                            // the last list load. It is only logged.
                            Log.i("TTLS", "OAFrag--剩余时间" + (over_time_long - seconds2) + "" + ",,,,seconds" + seconds2 + ",,,over_time_long" + over_time_long);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, m_id);
                            // Request code 133 is matched in onActivityResult, which refreshes the
                            // list only when the result is RESULT_OK.
                            startActivityForResult(intent, 133);
                            break;
                        //取消订单
                        case 4:
                            // The tag passed here is the action string that onEventMainThread
                            // matches to send the cancel request.
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_order_cancle), "CONFIRM_ORDER_CANCEL");
                            break;
                    }
                } else if (subId == 1) {
                    switch (subPosition) {
                        //拒绝接单
                        case 3:
                            // The tag matches the refuse branch in onEventMainThread.
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder), "确认拒绝接单?", "CONFIRM_ORDER_RECEIVE_REFUSE");
                            break;
                        //完成接单
                        case 4:
                            // Completing an order calls the API directly, with no confirmation
                            // dialog. It needs mUser to be non-null.
                            getReceiveOrderFinishApi(mUser.getmId(), mUser.getmToken(), m_id);
                            break;
                    }
                }

            }
        });

    }

    private void refresh() {
        if (mUser != null) {
            mIsRefresh = true;
            mPage = 1;
            // With a page size of 1000, one request normally holds the whole list.
            mSize = 1000;
            /**
             * 我的报价  已接单
             */
            getReceiveOrderListApi(mUser.getmId(), mUser.getmToken(), "PAYED", "已接单", mPage, mSize);
        }
    }

    private void loadMore() {
        // When there is nothing more to fetch, no request is sent, so getResult will not stop the
        // spinner. It is stopped here after 200 ms instead.
        if (orderLvAdapter.getCount() < mTotalRecord) {
            mPage++;
            mIsRefresh = false;
            getReceiveOrderListApi(mUser.getmId(), mUser.getmToken(), "PAYED", "已接单", mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void initView() {
        //用户基本信息
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    /**
     * Opens the login screen from the logged-out placeholder.
     */
    @OnClick(R.id.base_login_tv)
    public void jumpToLogin() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * 响应OnActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("OrderConfirm.requestCode=" + requestCode + ",resultCode=" + resultCode);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    //正常支付效果
                    case 133:
                        LogsUtil.normal("ShopCarFragment.REQUESTCODE_NORMAL");
                        refresh();
                        break;
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, it reloads the stored user and then the list.
        // refresh does nothing while no user is stored.
        super.setUserVisibleHint(isVisibleToUser);
        //isVisible当前fragment是否可见
        if (isVisibleToUser) {
            isVisible = true;
            initView();
            refresh();
        } else {
            isVisible = false;
        }
    }

    /**
     * EventBus calls methods with this name on the main thread, so views and the adapter can be
     * touched here.
     */
    public void onEventMainThread(EventBean event) {
        LogsUtil.normal("OB.ShopCarFragment=" + event.getAction());
        if (event.getAction().equals("EVENT_REFRESH_ORDER_LIST")) {
            // EventBus delivers each event to every registered subscriber. Only the visible
            // fragment acts, so one confirmation sends one request.
            if (isVisible) {
                refresh();
            }
        }
        if (event.getAction().equals("CONFIRM_ORDER_CANCEL")) {
            if (isVisible) {
                getOrderCacelApi(mUser.getmId(), mUser.getmToken(), m_id);
            }
        }
        if (event.getAction().equals("CONFIRM_ORDER_RECEIVE_REFUSE")) {
            if (isVisible) {
                getReceiveOrderResufeApi(mUser.getmId(), mUser.getmToken(), m_id);
            }
        }
    }

    @Override
    public void getResult(String result, int reqcode) {
        super.getResult(result, reqcode);
        // Every "{}" in the reply, even one inside a string value, becomes an empty string before
        // parsing. For example, {"data":{}} turns into {"data":""}, so empty objects reach Gson as
        // empty strings.
        result = result.replace("{}", "\"\"");
        // The pull spinner is stopped for every request code, before parsing, so a reply that
        // fails to parse still ends the refresh.
        base_lv.onRefreshComplete();
        Gson gson = new Gson();
        switch (reqcode) {
            //获取订单列表
            case 246:
                try {
                    data = gson.fromJson(result, OrderReceiveUserOfferBean.class);
                    if (data != null) {
                        // Only a refresh clears the rows. A load-more reply is appended to the
                        // rows already shown.
                        if (mIsRefresh) {
                            orderLvAdapter.clearAll();
                        }
                        orderLvAdapter.addAll(data.getData().getDatas());
                        // The server total drives loadMore: another request is sent only while the
                        // adapter holds fewer rows than this.
                        mTotalRecord = data.getData().getTotalRecord();
                        if (mTotalRecord == 0) {
                            ToastUtil.DisplayToast(mContext, "当前无数据~~");
                        }
                        // The second counter restarts each time a list reply arrives.
                        seconds2 = 0;
                        // The "no order" panel follows the size of this reply alone, not the
                        // adapter's total row count.
                        if (data.getData().getDatas().size() == 0) {
                            base_noorder_linear.setVisibility(View.VISIBLE);
                        } else {
                            base_noorder_linear.setVisibility(View.GONE);

                        }
                    }
                } catch (Exception e) {
                    try {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                        e.printStackTrace();
                    } catch (Exception excetion) {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + excetion.getMessage());
                        excetion.printStackTrace();
                    }
                }
                break;
            case 247: {
                try {
                    ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                    // Request 247 needs code "000" to count as success. Requests 248 and 405 only
                    // need the reply to parse.
                    if (bean != null && bean.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, bean.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            }
            case 248: {
                try {
                    LogsUtil.normal("修改数量:" + result);
                    ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                    if (bean != null) {
                        DialogUtil.showSuccessDialog(mContext, bean.getData(), "EVENT_EMPTY");
                        refresh();
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            }
            case 405: {
                try {
                    LogsUtil.normal("修改数量:" + result);
                    ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                    if (bean != null) {
                        LogsUtil.normal("修改数量:" + bean.getData());
                        ToastUtil.DisplayToast(mContext, bean.getData());
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            }
            case 263: {
                try {

                    ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                    if (bean != null) {
                        // After reply 263, the refund form opens for the last clicked order.
                        Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After cancel, this Timer throws IllegalStateException on any further schedule call.
        timerOB.cancel();
        EventBus.getDefault().unregister(this);
    }
}
