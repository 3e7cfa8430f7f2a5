/*
 * Shows the receiving user's quoted orders in a pull-to-refresh list and lets the user cancel an
 * order from that list. When the tab becomes visible, the fragment loads the user from preferences
 * and requests page 1. Pulling down repeats that request and pulling up asks for the next page,
 * and every server reply comes back through getResult, which picks its handling by the integer
 * tag. A cancel tap stores the order id in m_id and opens a dialog tagged CONFIRM_ORDER_CANCEL;
 * the matching EventBus event sends the cancel request, and a successful reply refreshes the list.
 */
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
import com.jalvevex.ant_nest_machinery.adpter.OrderReceiveLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.OrderReceiveQuotedBean;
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

public class ReceiveOAFrag01 extends BaseFragment {
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.base_empty_linear)
    LinearLayout base_empty_linear;
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;
    private Context mContext;
    /**
     * Main-thread handler assigned in onCreateView, so startTime may only run after onCreateView,
     * or sendMessage would hit a null field.
     */
    private Handler mHander2;
    /**
     * Logged-in user, read from SharePreferenceUtils each time the tab becomes visible; refresh
     * sends nothing while it is null.
     */
    private User mUser = null;


    /**
     * Id of the order last tapped in the list, kept as a string; the cancel event and the tag 263
     * reply both read it, so a tap must set it before either arrives.
     */
    private String m_id = "";
    /**
     * Page number for the list request; refresh resets it to 1 and loadMore adds one.
     */
    private int mPage = 1;
    /**
     * Page size sent with every list request; loadMore asks for page 2 only when the server's
     * total exceeds the rows shown, e.g. more than 1000 after page 1.
     */
    private int mSize = 1000;
    /**
     * Total row count reported by the last list reply; loadMore compares the adapter's count
     * against it.
     */
    private int mTotalRecord = 0;
    /**
     * True while the tab is shown, as set by setUserVisibleHint; onEventMainThread ignores both of
     * its events while it is false.
     */
    private  Boolean isVisible=false;
    private  Boolean isSelectAll=false;
    /**
     * Backing list handed to the adapter; rows are added and removed through the adapter's addAll
     * and clearAll.
     */
    private List<OrderReceiveQuotedBean.DataBean.DatasBean> orderAllBean=new ArrayList<OrderReceiveQuotedBean.DataBean.DatasBean>();
    private  OrderReceiveLvAdapter orderLvAdapter;
    private OrderReceiveQuotedBean data = null;
    long over_time_long;
    /**
     * Seconds counted by mHander2, reset to 0 by each successful list reply.
     */
    private int seconds2 = 0;
    /**
     * Tells getResult whether the next list reply replaces the rows (refresh) or is appended to
     * them (loadMore).
     */
    boolean mIsRefresh = false;
    /**
     * Created once per fragment instance and cancelled in onDestroyView; a cancelled
     * java.util.Timer accepts no further tasks.
     */
    Timer timerOB = new Timer();

    public ReceiveOAFrag01() {
    }

    @Override
    public View getView() {
        return  super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the fragment machinery attaches the returned view to the
        // container later.
        view=inflater.inflate(R.layout.fragment_order_all, null);
        // Binding runs ReceiveOAFrag01_ViewBinding and must come before initLisener and
        // initAdapter, which both use base_lv.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView; while registered, onEventMainThread
        // receives EventBean posts on the main thread.
        EventBus.getDefault().register(this);
        mContext=getActivity();
        initBaseView();
        initLisener();
        initAdapter();
        // Each tick from startTime arrives as what == 2 and adds one to seconds2; other message
        // codes are ignored.
        mHander2=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what==2){
                    seconds2++;
                    Log.i("TTLS", "seconds2--剩余时间"+seconds2);
                }
            }
        };
        return view;
    }

    /**
     * Schedules a task with no initial delay that repeats every 1000 ms on the Timer's own thread,
     * until onDestroyView cancels the timer.
     */
    private  void startTime(){
        // Ticks once per second through mHander2
        timerOB.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs off the main thread, so it only posts a message and leaves the
                // counting in seconds2 to mHander2 on the main thread.
                Message msg=new Message();
                msg.what=2;
                mHander2.sendMessage(msg);

            }
        },0,1000);

    }

    private  void  initLisener(){
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page.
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

    private  void  initAdapter(){
        // The adapter wraps orderAllBean, so its count is the number of rows loaded so far across
        // all pages.
        orderLvAdapter=new OrderReceiveLvAdapter(mContext,orderAllBean);
        base_lv.setAdapter(orderLvAdapter);

        orderLvAdapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemMulViewClick(int mulPosition, int mulViewType, int position) {
                OrderReceiveQuotedBean.DataBean.DatasBean item=(OrderReceiveQuotedBean.DataBean.DatasBean) orderLvAdapter.getItem(position);
                m_id = "" + item.getId();
                if (mulPosition == 0) {
                    switch (mulViewType) {


                        case 3:

                            List<String> orderIds = new ArrayList<>();

                            orderIds.add("" + m_id);

                            break;

                        case 4:
                            // The last argument is the action CONFIRM_ORDER_CANCEL, the same
                            // string onEventMainThread checks before sending the cancel request
                            // for m_id.
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),
                                    getString(R.string.dialog_order_cancle), "CONFIRM_ORDER_CANCEL");

                            break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void onItemSubViewClick(int mulPosition, int subPosition) {

            }

        });
    }

    /**
     * Reloads from page 1, and mIsRefresh makes the list reply clear the adapter before adding
     * rows; does nothing while mUser is null, e.g. before the tab has first been shown.
     */
    private  void  refresh(){
        if(mUser!=null){
            mIsRefresh = true;
            mPage = 1;
            mSize = 1000;
            getReceiveOrderListApi(mUser.getmId(), mUser.getmToken(),
                    "PAYED", "已报价" ,  mPage, mSize);
        }

    }
    /**
     * Example: page 1 returns 1000 rows with a total of 1500, so 1000 < 1500 and page 2 is
     * requested and appended; with a total of 1000, no request is sent.
     */
    private  void  loadMore(){
        if ( orderLvAdapter.getCount() < mTotalRecord) {
            mPage++;
            mIsRefresh = false;
            getReceiveOrderListApi(mUser.getmId(), mUser.getmToken(),
                    "PAYED", "已报价" , mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            // No request is sent on this path, so getResult will not end the pull; the indicator
            // is closed here after 200 ms instead.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }
    /**
     * Rereads the stored user, so a user who logs in elsewhere is picked up the next time the tab
     * becomes visible.
     */
    private  void initView(){
        mUser=SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    @OnClick(R.id.base_login_tv)
    public  void jumpToLogin(){
        Intent intent =new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("OrderConfirm.requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Only a successful result with request code 133 reloads the list; any other result is
        // logged and ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 133:
                    LogsUtil.normal("ShopCarSingleFragment.REQUESTCODE_NORMAL");
                  refresh();
                    break;
                default:
                    break;
            }
        }
    }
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


    //接收自己发出来的广播
    public void onEventMainThread(EventBean event) {
        LogsUtil.normal("OB.ShopCarSingleFragment=" + event.getAction());

        // The list reloads only when this tab is visible; a hidden tab reloads anyway on its next
        // show.
        if (event.getAction().equals("EVENT_REFRESH_ORDER_LIST")) {
            if (isVisible){
                refresh();
            }

        }
        // Sends the cancel request for the row last stored in m_id; the visibility check keeps a
        // hidden instance from sending it.
        if (event.getAction().equals("CONFIRM_ORDER_CANCEL")) {
            if (isVisible){
                getReceiveOrderCacelApi(mUser.getmId(), mUser.getmToken(), m_id);

            }
        }
    }



    //联网返回集合
    @Override
    public void getResult(String result, int tag) {
        super.getResult(result, tag);
        // Turns every empty JSON object into an empty string before parsing, e.g. "remark":{}
        // becomes "remark":"", so Gson can read such fields into String properties.
        String result1 = result.replace("{}", "\"\"");
        // Ends the pull indicator before any parsing, so the indicator stops even when the reply
        // fails to parse.
        base_lv.onRefreshComplete();
        Gson gson = new Gson();
        switch (tag) {

            case 246:
                try {
                    data = gson.fromJson(result1, OrderReceiveQuotedBean.class);

                    if (data != null) {
                        // A refresh page replaces the rows; a loadMore page is appended after
                        // them.
                        if(mIsRefresh)
                        {orderLvAdapter.clearAll();}
                        orderLvAdapter.addAll(data.getData().getDatas());
                        mTotalRecord=data.getData().getTotalRecord();
                        if (mTotalRecord == 0) {
                            ToastUtil.DisplayToast(mContext, "当前无数据~~");
                        }

                        // Restarts the seconds counter of mHander2 from zero on each successful
                        // list reply.
                        seconds2=0;
                        // The empty-state view follows the size of the page just received, not the
                        // total number of rows in the adapter.
                        if (data.getData().getDatas().size()==0){
                            base_noorder_linear.setVisibility(View.VISIBLE);

                        }else {
                            base_noorder_linear.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception err) {

                    try {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + err.getMessage());
                        err.printStackTrace();
                    } catch (Exception err2) {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + err2.getMessage());
                        err2.printStackTrace();
                    }
                }
                break;
            case 247:
                try {


                    ReasultBean data = gson.fromJson(result1, ReasultBean.class);
                    // Success requires code "000"; the dialog shows the server's data text with
                    // action EVENT_EMPTY, and the list is then reloaded from page 1.
                    if (data != null && data.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, data.getData(), "EVENT_EMPTY");
                          refresh();//取消订单后自动刷新数据;

                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception err) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + err.getMessage());
                    err.printStackTrace();
                }
                break;
            case 263:
                try {

                    ReasultBean data = gson.fromJson(result1, ReasultBean.class);
                    // Any parsed reply, whatever its code, opens the refund application screen for
                    // the order in m_id.
                    if (data != null) {
                        Intent intent = new Intent(mContext,OrderRefundApplyActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(intent);
                    }
                } catch (Exception err) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + err.getMessage());
                    err.printStackTrace();
                }
                break;

            case 242:
                try {

                    LogsUtil.normal("修改数量:" + result1);
                } catch (Exception err) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + err.getMessage());
                    err.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops further ticks reaching mHander2 after the view is gone; the
        // EventBus unregistration matches the registration in onCreateView.
        timerOB.cancel();
        EventBus.getDefault().unregister(this);

    }


}
