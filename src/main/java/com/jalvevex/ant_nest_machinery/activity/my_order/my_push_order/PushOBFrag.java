package com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order;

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
import com.jalvevex.ant_nest_machinery.adpter.OrderMyPushLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.OrderMyPushSingleBean;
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
 * 已付款的推送订单列表Frag
 */
public class PushOBFrag extends BaseFragment {
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.base_empty_linear)
    LinearLayout base_empty_linear;
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;

    private Context mContext;
    private OrderMyPushLvAdapter orderLvAdapter;
    private User mUser = null;
    private String m_id = "";
    private int mPage = 1;
    private int mSize = 1000;
    private int mTotalRecord = 0;
    private Boolean isVisible = false;
    private Boolean isSelectAll = false;
    private List<OrderMyPushSingleBean.DataBean.DatasBean> orderAllBean = new ArrayList<>();
    private OrderMyPushSingleBean data = null;
    long over_time_long;
    private int seconds2 = 0;
    private Handler mHander2;

    boolean mIsRefresh = false;

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_all, null);
        ButterKnife.bind(this, view);
        // Pairs with unregister in onDestroyView. EventBus refuses a second registration of the
        // same object.
        EventBus.getDefault().register(this);
        //订阅事件源
        mContext = getActivity();
        initBaseView();
        initLisener();
        initAdapter();

         // The Handler binds to the looper of the thread running onCreateView. It is the main
         // thread, so seconds2 changes only there, while the Timer runs on its own thread.
         mHander2 = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);

                // Only messages with what == 2, the value startTime sends, advance the counter.
                if (msg.what == 2) {

                    seconds2 = (seconds2 + 1);

                    Log.i("TTLS", "seconds2--剩余时间" + seconds2);
                }
            }
        };

        return view;
    }
    /**
     * Once cancelled in onDestroyView, this Timer cannot schedule tasks again, so startTime would
     * throw afterwards.
     */
    Timer timerOB = new Timer();

    private void startTime() {
        // No delay, then one tick every 1000 ms until the Timer is cancelled.
        timerOB.schedule(new TimerTask() {

            @Override

            public void run() {

                // 需要做的事:发送消息

                Message message = new Message();

                message.what = 2;

                mHander2.sendMessage(message);

            }

        }, 0, 1000);// 立即启动timer，通过mHander2每秒发送一条消息
    }

    private void initLisener() {

        // Pulling down reloads from page 1. Pulling up calls loadMore.
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                loadMore();
            }
        });

    }

    private void initAdapter() {
        orderLvAdapter = new OrderMyPushLvAdapter(mContext, orderAllBean);
        base_lv.setAdapter(orderLvAdapter);
        orderLvAdapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemMulViewClick(int tab, int pos, int position) {
                //获取item元素id
                final OrderMyPushSingleBean.DataBean.DatasBean bean = (OrderMyPushSingleBean.DataBean.DatasBean) orderLvAdapter.getItem(position);
                // Kept in a field because a cancel is confirmed later through an EventBus event,
                // which reads this id, not the tapped row.
                m_id = bean.getId() + "";

                if (tab == 0) {
                    switch (pos) {

                        // 去支付
                        case 3:

                            Intent intent = new Intent(mContext, PaymentActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, bean.getPay_code());
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, m_id);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_IS_FROM_ORDER, true);
                            // Logs the remaining time as over_time_long minus seconds2, e.g. 600
                            // and 45 give 555.
                            Log.i("TTLS", "OAFrag--剩余时间" + (over_time_long-seconds2) + ",,,,seconds" + seconds2 + ",,,over_time_long" + over_time_long);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, m_id);
                            // Request code 133 is matched in onActivityResult to refresh the list
                            // after payment returns RESULT_OK.
                            startActivityForResult(intent, 133);
                            break;
                        // 取消订单
                        case 4:

                            String title = getString(R.string.dialog_kindly_reminder);
                            String text = getString(R.string.dialog_order_cancle);
                            // This action string must match the one checked in onEventMainThread,
                            // or the confirmation does nothing.
                            String action = "CONFIRM_ORDER_CANCEL";

                            DialogUtil.showDeleteDialog(mContext, title, text, action);

                            break;

                    }}else if(tab==1){
                    switch (pos) {
                        // 拒绝接单
                        case 3:
                            String title = getString(R.string.dialog_kindly_reminder);
                            String text = "确认拒绝接单?";
                            String action = "CONFIRM_ORDER_RECEIVE_REFUSE";

                            DialogUtil.showDeleteDialog(mContext, title, text, action);
                            break;
                        //确认接单
                        case 4:

                            // Receiving an order calls the server at once, with no confirmation
                            // dialog.
                            getReceiveOrderFinishApi(mUser.getmId(), mUser.getmToken(), m_id);
                            break;

                    }}
            }


            @Override
            public void onItemSubViewClick(int subViewId, int position) {

            }
        });
    }

    private void refresh() {
        // Nothing loads until initView has read the stored user, which happens when the page
        // becomes visible.
        if (mUser != null) {
            mIsRefresh = true;
            mPage = 1;
            mSize = 1000;
            getPushOrderListApi(mUser.getmId(), mUser.getmToken(), "PAYED", mPage, mSize);
        }

    }

    private void loadMore() {
        // Only asks the server again while fewer rows are shown than the total it reported, for
        // the page after the last one loaded.
        if (orderLvAdapter.getCount() < mTotalRecord) {
            mPage++;
            mIsRefresh = false;

            getPushOrderListApi(mUser.getmId(), mUser.getmToken(), "PAYED", mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            // 延迟200毫秒结束刷新
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);

        }
    }

    private void initView() {

        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    @OnClick(R.id.base_login_tv)
    public void jumpToLogin() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("OrderConfirm.requestCode=" + requestCode + "," + "resultCode=" + resultCode);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 133:
                        LogsUtil.normal("ShopCarFragment.REQUESTCODE_NORMAL");
                        refresh();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each time the page becomes visible, the user is read again and the list reloaded. isVisible
     * makes events be ignored while the page is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            initView();
            refresh();
        } else {
            isVisible = false;
        }
    }

    /**
     * EventBus calls this on the main thread. Each action acts only while this page is visible.
     */
    public void onEventMainThread(EventBean event) {

        LogsUtil.normal("OB.ShopCarFragment=" + event.getAction());

        if (event.getAction().equals("EVENT_REFRESH_ORDER_LIST")&&isVisible) {
            refresh();
        }
        if(event.getAction().equals("CONFIRM_ORDER_CANCEL")&&isVisible){
            getOrderCacelApi(mUser.getmId(), mUser.getmToken(),m_id);
        }
        if(event.getAction().equals("CONFIRM_ORDER_RECEIVE_REFUSE")&&isVisible){
            getReceiveOrderResufeApi(mUser.getmId(), mUser.getmToken(),m_id);
        }

    }


    @Override
    public void getResult(String resultBean, int requestId) {
        super.getResult(resultBean, requestId);
        // Every "{}" in the response, even one inside a string value, becomes "" before parsing,
        // so an empty object arrives as an empty string, e.g. {"data":{}} becomes {"data":""}.
        String result = resultBean.replace("{}", "\"\"");
        // The pull spinner is closed for every response, whatever the request id and whether
        // parsing then fails.
        base_lv.onRefreshComplete();
        Gson gson = new Gson();
        switch (requestId) {

            //推送订单列表
            case 246:

                try {
                    data = gson.fromJson(result, OrderMyPushSingleBean.class);
                    if (data != null) {
                        // A refresh replaces the list. A load-more appends to what is already
                        // shown.
                        if (mIsRefresh) {
                            //刷新的时候先清空列表
                            orderLvAdapter.clearAll();
                        }
                        orderLvAdapter.addAll(data.getData().getDatas());
                        // loadMore compares this total with the adapter count to decide whether
                        // another request is needed.
                        mTotalRecord = data.getData().getTotalRecord();
                        if (mTotalRecord == 0) {
                            ToastUtil.DisplayToast(mContext, "当前无数据~~");
                        }
                        // The seconds counter restarts at zero on every list load.
                        seconds2 = 0;

                        // The empty view follows the size of this response only, not the whole
                        // list.
                        if (data.getData().getDatas().size() == 0) {
                            base_noorder_linear.setVisibility(View.VISIBLE);

                        } else {
                            base_noorder_linear.setVisibility(View.GONE);

                        }
                        break;
                    }

                } catch (Exception e) {
                    try {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                        e.printStackTrace();
                    } catch (Exception e1) {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e1.getMessage());
                        e1.printStackTrace();
                    }
                }
                break;
            //确认接单完成
            case 247:

                try {
                    ReasultBean data = gson.fromJson(result, ReasultBean.class);
                    // Receiving counts as done only with code "000". Any other code shows a
                    // parse-error toast.
                    if (data != null && data.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext,data.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }

                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
          //取消订单
            case 248:

                try {
                    ReasultBean data = gson.fromJson(result, ReasultBean.class);
                    // Cancel refreshes and shows the dialog for any response that parses, whatever
                    // its code.
                    if (data != null) {
                        refresh();
                        DialogUtil.showSuccessDialog(mContext,data.getData(), "EVENT_EMPTY");

                    }

                } catch (Exception e) {

                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();

                }
                break;

            //修改数量
            case 405:
                try {


                    LogsUtil.normal("修改数量:" + result);
                    ReasultBean data = gson.fromJson(result, ReasultBean.class);
                    if (data != null) {
                        LogsUtil.normal("修改数量:" + data.getData());
                        ToastUtil.DisplayToast(mContext, data.getData());
                    }

                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }


                break;

            //申请退款
            case 263:
                try {
                    ReasultBean data = gson.fromJson(result, ReasultBean.class);
                    if (data != null) {

                        Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks and the event delivery, so neither reaches a fragment whose view is
        // gone.
        timerOB.cancel();
        EventBus.getDefault().unregister(this);

    }
}
