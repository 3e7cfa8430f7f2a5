/*
 * Shows a pull-to-refresh list of orders loaded for the stored user, and turns each row's buttons
 * into screen launches, confirm dialogs or order API calls. setUserVisibleHint loads the user and
 * calls refresh. refresh and loadMore request a page from the list API, and each reply comes back
 * through getResult, keyed by request code, where it fills the adapter or reacts to an order
 * action. A row click stores the order id in m_id. Later EventBus confirmations, API replies and
 * screen results all read that shared id. onActivityResult and several replies call refresh again
 * so the list reloads from page one.
 */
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

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.ant_nest_machinery.activity.my_order.OrderAfterSaleActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.OrderDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.OrderRefundApplyActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.offer.OrderSelectPersonOfferActivity;
import com.jalvevex.ant_nest_machinery.adpter.OrderMyPushLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.OrderMyPushSingleBean;
import com.jalvevex.ant_nest_machinery.bean.ReasultBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.fragment.BaseFragment;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PushOAFrag extends BaseFragment {
    /**
     * Set to the host activity in onCreateView. Used for adapters, dialogs, toasts and intents.
     */
    private Context mContext;
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;
    private OrderMyPushLvAdapter orderLvAdapter;
    private User mUser = null;
    /**
     * Id of the order whose button was clicked last. The dialog confirm events and the 263/264
     * replies act on this id, not on a row position.
     */
    private String m_id = "";
    /**
     * Page number sent to the list API. refresh resets it to 1 and loadMore increments it.
     */
    private int mPage = 1;
    /**
     * Page size. refresh puts it back to 1000, so one page usually holds the whole list.
     */
    private int mSize = 1000;
    /**
     * Total count from the last list reply. loadMore compares the adapter's count against it.
     */
    private int mTotalRecord = 0;
    /**
     * Tracks the visibility given to setUserVisibleHint. Every EventBus action in
     * onEventMainThread checks it first.
     */
    private Boolean isVisible = false;
    /**
     * Backing list handed to the adapter in initAdapter. The adapter's clearAll and addAll calls
     * change it.
     */
    private List<OrderMyPushSingleBean.DataBean.DatasBean> orderAllBean = new ArrayList<>();
    private OrderMyPushSingleBean data = null;
    /**
     * Counter raised once per timer message in mHander and reset to 0 after each successful list
     * parse.
     */
    private int seconds = 0;
    private Handler mHander;
    long over_time_long;
    String pay_status;
    /**
     * True for a reload from page one and false for an appended page. getResult reads it to decide
     * whether to clear the adapter first.
     */
    boolean mIsRefresh = false;

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //此处填入布局(xml),由inflater填充
        view = inflater.inflate(R.layout.fragment_order_all, null);
        // Binding must run before initLisener and initAdapter, because both use the bound base_lv.
        ButterKnife.bind(this, view);
        // Registration is undone in onDestroyView. Without it, onEventMainThread would never
        // receive the dialog confirmations.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initBaseView();
        initLisener();
        initAdapter();
        // Does nothing when mUser is still null. The user is only loaded by initView, through
        // setUserVisibleHint or the EVENT_REFRESH_UI event.
        refresh();
        //创建倒计时
        mHander = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // With startTime's 1000 ms period, this goes up by one roughly every
                        // second until getResult resets it.
                        seconds++;
                        Log.i("TTLS", "seconds--剩余时间" + seconds);
                        break;
                    default:
                        break;
                }
            }
        };
        return view;
    }

    /*
     * 定时器
     */
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            mHander.sendMessage(message);
        }
    };

    /**
     * Sends a what=1 message to mHander right away and then every 1000 ms, until timer is
     * cancelled in onDestroyView.
     */
    private void startTime() {
        //规定当前对象，在时间过后，根据mHander.handleMessage(Message msg)中规定的msg.what来执行操作
        //3 时间to多久，4 每次时间间隔
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHander.sendMessage(message);
            }
        }, 0, 1000);

    }

    private void initLisener() {
        // BOTH enables pull-down and pull-up, which lead to refresh and loadMore in the listener
        // below.
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉更新
                refresh();
            }


            /**
             * 上拉加载更多回调函数
             *
             * @param refreshView The originalRefreshView which generated this call
             */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {  // 上拉加载
                loadMore();
            }

        });
    }

    private void initAdapter() {
        orderLvAdapter = new OrderMyPushLvAdapter(mContext, orderAllBean);
        base_lv.setAdapter(orderLvAdapter);
        orderLvAdapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemMulViewClick(int type, int choice, int position) {
                LogsUtil.normal("type=" + type + ",choice=" + choice);
                // The row's bean is taken from the adapter by position. Its id and pay status are
                // stored before the type/choice dispatch.
                OrderMyPushSingleBean.DataBean.DatasBean item = (OrderMyPushSingleBean.DataBean.DatasBean) orderLvAdapter.getItem(position);
                m_id = "" + item.getId();
                pay_status = "" + item.getPay_status();
                // type and choice come from the adapter's button callback. Each handled pair maps
                // to exactly one action, and any other pair does nothing.
                if (type == 0) {
                    switch (choice) {
                        case 3: {//立即支付
                            Intent intent = new Intent(mContext, OrderSelectPersonOfferActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, item.getPay_code());
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, m_id);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_IS_FROM_ORDER, true);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, item.getGoods_info().getGoods_id());
                            // Request code 133 makes onActivityResult refresh the list when that
                            // screen returns RESULT_OK.
                            startActivityForResult(intent, 133);
                            break;
                        }
                        case 4:  //取消订单
                            // The last argument is the same action name that onEventMainThread
                            // handles, which then cancels the order stored in m_id.
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_order_cancle), "CONFIRM_ORDER_CANCEL");
                            break;
                    }
                } else if (type == 1) {
                    switch (choice) {
                        case 4: //确认收货
                            // Calls the receive API at once, with no confirmation dialog, unlike
                            // the delete and cancel choices.
                            getReceiveOrderFinishApi(mUser.getmId(), mUser.getmToken(), m_id);
                            break;

                        case 1: //申请退款
                            Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, true);
                            intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivityForResult(intent, 133);
                            break;
                        case 3: //删除订单
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_delete_order), "CONFIRM_ORDER_DELETE");
                            break;
                    }
                } else if (type == 2) {
                    switch (choice) {
                        case 4: //去评价
                            // Only the evaluate flag differs between the two branches: 1 when the
                            // seller review status equals this literal, otherwise 0.
                            if ("待评价".equals(item.getSeller_review_status())) {
                                Intent mIntent = new Intent(mContext, PushOrderDetailActivity.class);
                                mIntent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                                mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + item.getId());
                                mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_TYPE, "0");
                                // Replies to request code 146 only trigger a refresh when the
                                // result code is 145, which onActivityResult checks whatever the
                                // request code was.
                                startActivityForResult(mIntent, 146);
                            } else {
                                Intent mIntent = new Intent(mContext, PushOrderDetailActivity.class);
                                mIntent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0);
                                mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + item.getId());
                                mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_TYPE, "0");
                                startActivityForResult(mIntent, 146);
                            }
                            break;
                    }
                } else if (type == 3) {
                    switch (choice) {
                        case 1: //申请售后
                            Intent mIntentAfterSales = new Intent(mContext, OrderAfterSaleActivity.class);
                            mIntentAfterSales.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            // Started without a request code, so coming back from this screen does
                            // not reload the list.
                            startActivity(mIntentAfterSales);
                            break;
                        case 3:
                            Intent intent1 = new Intent(mContext, OrderDetailActivity.class);
                            intent1.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, item.getId() + "");
                            intent1.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                            startActivityForResult(intent1, 146);
                            break;
                        case 2:
                            // This row action goes through an API call first, not straight to a
                            // screen. Its reply is handled by request code in getResult.
                            postIsRefundApplyOkApi(mUser.getmId(), mUser.getmToken(), item.getId() + "");
                            break;
                        case 4:
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_delete_order), "CONFIRM_ORDER_DELETE");
                            break;
                    }
                } else if (type == 5) {
                    switch (choice) {
                        case 4:
                            Intent intent1 = new Intent(mContext, OrderDetailActivity.class);
                            intent1.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, item.getId() + "");
                            intent1.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                            startActivityForResult(intent1, 146);
                            break;
                        case 1:
                            Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                            // Same refund screen as type 1 choice 1, but with the refund flag
                            // false.
                            intent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, false);
                            intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivityForResult(intent, 133);
                            break;
                        case 3:
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_delete_order), "CONFIRM_ORDER_DELETE");

                            break;

                    }
                } else if (type == 6) {
                    switch (choice) {
                        case 4:
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_delete_order), "CONFIRM_ORDER_DELETE");
                            break;

                    }
                } else if (type == 4) {
                    switch (choice) {
                        case 2:
                            postIsRefundApplyOkApi(mUser.getmId(), mUser.getmToken(), item.getId() + "");
                            break;
                        case 1: //申请售后
                            Intent mIntentAfterSales = new Intent(mContext, OrderAfterSaleActivity.class);
                            mIntentAfterSales.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivity(mIntentAfterSales);
                            break;
                        case 4:
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_delete_order), "CONFIRM_ORDER_DELETE");
                            break;
                    }
                }
            }

            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(int viewType, int position) {

            }
        });
    }

    /**
     * Starts over from page one with a 1000-item page. mIsRefresh=true makes getResult clear the
     * adapter before adding the reply's rows.
     */
    private void refresh() {
        if (mUser != null) {
            mIsRefresh = true;
            mPage = 1;
            mSize = 1000;
            getPushOrderListApi(mUser.getmId(), mUser.getmToken(), "", mPage, mSize);
        }
    }

    private void loadMore() {
        // More pages are requested only while the adapter reports fewer rows than the server
        // total. Example: total 1200 with 1000 rows loaded requests page 2. With 1000 of 1000
        // loaded, it shows a toast instead.
        if (orderLvAdapter.getCount() < mTotalRecord) {
            mPage++;
            mIsRefresh = false;
            getPushOrderListApi(mUser.getmId(), mUser.getmToken(), "", mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            // With no request sent, getResult never calls onRefreshComplete. This delayed call
            // stops the pull-up indicator instead.
            base_lv.postDelayed(new Runnable() {

                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void initView() {

        // Reloads the stored user each time the fragment becomes visible or receives
        // EVENT_REFRESH_UI, so the API calls use the current account's id and token.
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 133) {

            LogsUtil.normal("ShopCarFragment.REQUESTCODE_NORMAL");
            refresh();
        }
        // Result code 145 refreshes the list for any request code, including the 146 launches from
        // the row buttons.
        if (resultCode == 145) {

            refresh();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            initView();
            // setUserVisibleHint can be called before onCreateView has bound base_lv. refresh only
            // calls the API, so it does not touch the view here.
            refresh();
        } else {
            isVisible = false;
        }
    }

    /**
     * EventBus EventBus.getDefault().post(new EventBean("EVENT_REFRESH_ORDER_LIST"));
     * 监听接收
     */
    public void onEventMainThread(EventBean bean) {
        //刷新界面
        LogsUtil.normal("OA.ShopCarFragment=" + bean.getAction());
        // Every action below requires isVisible, so a hidden instance ignores the broadcast. More
        // than one condition can match only if the action strings were equal, which they are not.
        if (bean.getAction().equals("EVENT_REFRESH_ORDER_LIST") && isVisible) {
            refresh();
        }
        //切换账号,刷新界面
        if (bean.getAction().equals("EVENT_REFRESH_UI") && isVisible) {
            initView();
        }
        //支付页面跳转，关闭当前页面
        if (bean.getAction().equals("EVENT_JUMP_TO_SHOPCART") && isVisible) {

            // Closes the whole host activity, not only this fragment.
            getActivity().finish();
        }
        if (bean.getAction().equals("CONFIRM_ORDER_DELETE") && isVisible) {
            // Uses m_id from the last row click, which should be the row whose dialog was just
            // confirmed.
            getOrderDeleteApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
        if (bean.getAction().equals("CONFIRM_ORDER_CANCEL") && isVisible) {
            getOrderCacelApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
        if (bean.getAction().equals("CONFIRM_ORDER_RECEPT") && isVisible) {
            getOrderConfirmApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Stops the pull indicator for every reply, whatever its request code.
        base_lv.onRefreshComplete();
        // Turns every empty JSON object into an empty string before Gson runs. For example,
        // {"data":{}} becomes {"data":""}.
        String json = result.replace("{}", "\"\"");
        Log.i("TTLS", "result" + json);
        Gson gson = new Gson();
        switch (requestCode) {
            case 246: {//我发布的订单列表
                try {
                    data = gson.fromJson(json, OrderMyPushSingleBean.class);
                    if (data != null) {
                        if (mIsRefresh) {
                            // Clears only on a refresh. Replies to loadMore are appended after the
                            // rows already shown.
                            orderLvAdapter.clearAll();
                        }
                        orderLvAdapter.addAll(data.getData().getDatas());
                        mTotalRecord = data.getData().getTotalRecord();
                        if (mTotalRecord == 0) {
                            ToastUtil.DisplayToast(mContext, "当前无数据~~");
                        }
                        seconds = 0;
                        // The empty view depends on this reply's page size, not on the adapter's
                        // total. A reply to a later page with no rows would show it even though
                        // earlier rows remain.
                        if (data.getData().getDatas().size() == 0) {
                            base_noorder_linear.setVisibility(View.VISIBLE);
                        } else {
                            base_noorder_linear.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + ex.getMessage());
                    ex.printStackTrace();
                }
                break;
            }
            case 247: {
                try {
                    ReasultBean bean = gson.fromJson(json, ReasultBean.class);
                    // Success is code "000". The success dialog shows the reply's data text and is
                    // followed by a reload from page one.
                    if (bean != null && bean.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, bean.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }

                } catch (Exception ex) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + ex.getMessage());
                    ex.printStackTrace();
                }
                break;
            }
            case 248: {
                try {
                    ReasultBean bean = gson.fromJson(json, ReasultBean.class);
                    if (bean != null && bean.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, bean.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }

                } catch (Exception ex) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + ex.getMessage());
                    ex.printStackTrace();
                }
                break;
            }
            case 249: {
                // Handled in the same way as 247 and 248: the success dialog plus refresh, or a
                // toast on any other code.
                try {
                    ReasultBean bean = gson.fromJson(json, ReasultBean.class);
                    if (bean != null && bean.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, bean.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }

                } catch (Exception ex) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + ex.getMessage());
                    ex.printStackTrace();
                }
                break;
            }
            case 405:
                try {
                    if (json != null) {
                        try {
                            // Reads the reply's "data" field as the failure message. A missing
                            // field throws JSONException, which is only printed.
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            DialogUtil.showFailureDialog(mContext, data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception ex) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + ex.getMessage());
                    ex.printStackTrace();
                }
                break;
            case 263: {
                try {
                    ReasultBean bean = gson.fromJson(json, ReasultBean.class);
                    // Opens the refund screen whenever the reply parses, without checking its
                    // code. It uses m_id from the last click.
                    if (bean != null) {
                        Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, true);
                        intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(intent);
                    }

                } catch (Exception ex) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + ex.getMessage());
                    ex.printStackTrace();
                }
                break;
            }
            case 264: {
                try {
                    ReasultBean bean = gson.fromJson(json, ReasultBean.class);
                    // Same as 263 but with the refund flag false.
                    if (bean != null) {
                        Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, false);
                        intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(intent);
                    }

                } catch (Exception ex) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops every task scheduled on this Timer. A cancelled Timer rejects later scheduling.
        timer.cancel();
        // Matches the register call in onCreateView so that the destroyed view no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }


}
