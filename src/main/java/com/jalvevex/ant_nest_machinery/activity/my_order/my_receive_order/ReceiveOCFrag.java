/*
 * Shows the receiving user's finished orders in a pull-to-refresh list and reacts to the buttons
 * on each row. When the fragment becomes visible it reads the stored user and calls refresh, which
 * requests page 1 with the status pair "FINISHED"/"已完成". Pulling up requests further pages until
 * the adapter holds mTotalRecord rows. Network replies arrive through getResult, keyed by an
 * integer type, which either fills the adapter or opens follow-up screens and dialogs. Row actions
 * first store the order id in m_id, because the later refund launch and the EventBus-driven
 * receipt confirmation read the id from there rather than from the row.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order.my_receive_order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order.PushOrderDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.user.LoginActivity;
import com.jalvevex.ant_nest_machinery.adpter.OrderReceiveUserOfferLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.OrderReceiveUserOfferBean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveOCFrag extends BaseFragment{


    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.base_empty_linear)
    LinearLayout base_empty_linear ;
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear ;
    private Context mContext;
    private User mUser =null;
    /**
     * Id of the order whose row button was pressed last. It is overwritten on every row action, so
     * a confirmation that arrives after another row was tapped sends the newer id.
     */
    private String m_id ="";
    private OrderReceiveUserOfferLvAdapter orderLvAdapter;

    /**
     * Page numbers start at 1 and refresh resets them. With 1000 rows per page, any list shorter
     * than that arrives in a single request.
     */
    private int mPage =1;
    private int mSize =1000;
    /**
     * Total count reported by the last list reply. loadMore compares the adapter's count against
     * it, and it stays 0 until the first reply is parsed.
     */
    private int mTotalRecord =0;
    /**
     * Set only from setUserVisibleHint. The event handler acts only while it is true.
     */
    private Boolean isVisible =false;
    private Boolean isSelectAll=false;
    /**
     * Backing list handed to the adapter. Rows are later added and cleared through the adapter's
     * addAll and clearAll.
     */
    private List<OrderReceiveUserOfferBean.DataBean.DatasBean> orderAllBean=  new ArrayList<OrderReceiveUserOfferBean.DataBean.DatasBean>();
    private OrderReceiveUserOfferBean data = null ;
    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_all, null);
        ButterKnife.bind(this,view);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initBaseView();
        initLisener();
        initAdapter();
        return view;
    }
    /**
     * Tells getResult whether to clear the adapter before appending the next reply. It is true
     * after refresh and false after loadMore.
     */
    private boolean mIsRefresh = false ;
    private void initLisener() {

        // BOTH enables pull-down (refresh) and pull-up (loadMore) on the same list.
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

    private void initAdapter(){
        orderLvAdapter = new OrderReceiveUserOfferLvAdapter(mContext,orderAllBean);
        base_lv.setAdapter(orderLvAdapter);
        orderLvAdapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onItemSubViewClick(int pos, int subPos) {

            }

            @Override
            public void onItemMulViewClick(int viewType, int actionType, int position) {
                // viewType picks the button group and actionType picks the button within it. Any
                // other combination only updates m_id.
                OrderReceiveUserOfferBean.DataBean.DatasBean bean = (OrderReceiveUserOfferBean.DataBean.DatasBean) orderLvAdapter.getItem(position);
                m_id=""+bean.getId();
                if(viewType==1){
                    switch (actionType){
                        case 2://申请退款
                            postIsRefundApplyOkApi(mUser.getmId(),mUser.getmToken(),""+bean.getId());
                            break;
                        case 3://确认收货
                            // The dialog is given the action "CONFIRM_ORDER_RECEPT", the same
                            // string onEventMainThread matches to send the confirmation for m_id.
                            // Action types 3 and 4 behave identically.
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),getString(R.string.dialog_confirm_receive),"CONFIRM_ORDER_RECEPT");
                            break;
                        case 4://确认收货
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),getString(R.string.dialog_confirm_receive),"CONFIRM_ORDER_RECEPT");
                            break;
                    }
                }else if(viewType==2){
                    switch (actionType){
                        case 4://待评价

                            // Both branches open the detail screen with request code 146 and order
                            // type "1". Only the evaluate flag differs: 1 when the review status
                            // equals "待评价", 0 otherwise.
                            if("待评价".equals(bean.getUser_review_status())){

                                Intent intent = new Intent(mContext, PushOrderDetailActivity.class);
                                intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG,1);
                                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE,""+bean.getId());
                                intent.putExtra(Constant.CONFIG_INTENT_ORDER_TYPE,"1");
                                startActivityForResult(intent,146);
                            }else{
                                Intent intent = new Intent(mContext, PushOrderDetailActivity.class);
                                intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG,0);
                                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE,""+bean.getId());
                                intent.putExtra(Constant.CONFIG_INTENT_ORDER_TYPE,"1");
                                startActivityForResult(intent,146);

                            }
                            break;
                    }

                }

            }

        });
    }
    private void refresh() {
        // Without a stored user nothing is requested, so the list keeps whatever rows it already
        // has.
        if (mUser != null) {
            mIsRefresh = true;
            mPage = 1;
            // The page size is reset too, so every refresh asks for page 1 of 1000 rows.
            mSize = 1000;
            getReceiveOrderListApi(mUser.getmId(), mUser.getmToken(),"FINISHED", "已完成", mPage, mSize);
        }
    }

    private void loadMore() {
        // Example: with 20 rows shown and mTotalRecord 45, mPage goes from 1 to 2 and the next
        // page is requested. With 45 rows shown, only the toast appears.
        if (orderLvAdapter.getCount() < mTotalRecord) {
            mPage++;
            mIsRefresh = false;
            getReceiveOrderListApi(mUser.getmId(), mUser.getmToken(),"FINISHED", "已完成", mPage, mSize);

        } else {
            ToastUtil.DisplayToast(getActivity(),"无更多数据!");
            // The pull-up spinner is stopped after 200 ms, because no request is made whose reply
            // would stop it in getResult.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            },200);
        }
    }

    private void initView(){
        // Re-read on every visibility change, so a login made on another screen is picked up the
        // next time this tab is shown.
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    @OnClick(R.id.base_login_tv)
    public void jumpToLogin(){
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("OrderConfirm.requestCode="+requestCode+",resultCode="+resultCode);
        // A refresh follows either RESULT_OK for request 133, or result code 145 from any request,
        // such as the detail screen started with 146.
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==133){
                LogsUtil.normal("ShopCarFragment.REQUESTCODE_NORMAL");
                refresh();
            }
        }
        if(resultCode == 145){
            refresh();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //相当于Fragment的onResume
            isVisible =true;
            // The user must be loaded before refresh, since refresh does nothing while mUser is
            // null.
            initView();
            refresh();
        } else {
            //相当于Fragment的onPause
            isVisible =false;
        }
    }
    //EventBus接收
    public void onEventMainThread(EventBean bean) {
        LogsUtil.normal("OC.ShopCarFragment="+bean.getAction());
        // Finishes the hosting activity, but only if this fragment is the one on screen.
        if(bean.getAction().equals("EVENT_JUMP_TO_SHOPCART")){
            if(isVisible){
                getActivity().finish();
            }
        }
        if(bean.getAction().equals("CONFIRM_ORDER_RECEPT")){
            if(isVisible){

                getOrderConfirmApi(mUser.getmId(), mUser.getmToken(),""+m_id);
            }
        }
    }
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Every empty JSON object becomes an empty string before parsing. For example, {"data":{}}
        // becomes {"data":""}.
        result = result.replace("{}","\"\"");
        // The spinner is stopped before parsing, so it ends even when the reply fails to parse.
        base_lv.onRefreshComplete();
        Gson gson =new Gson();
        Log.i("TTLS","result"+result+"type"+type);
        switch (type){
            case  246:
                try{
                    data = gson.fromJson(result,OrderReceiveUserOfferBean.class);
                    if(data!=null){
                        // A refresh replaces the rows, while a page from loadMore is appended to
                        // them.
                        if(mIsRefresh){
                            orderLvAdapter.clearAll();
                        }
                        orderLvAdapter.addAll(data.getData().getDatas());
                        mTotalRecord =data.getData().getTotalRecord();
                        if(mTotalRecord==0){
                            ToastUtil.DisplayToast(mContext,"当前无数据~~");
                        }
                        // The no-order view follows the row count of this reply's page only.
                        if(data.getData().getDatas().size()==0){
                            base_noorder_linear.setVisibility(View.VISIBLE);
                        }else{
                            base_noorder_linear.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){
                    try {
                        ToastUtil.DisplayToastDebug(mContext,"返回内容异常!\n"+e.getMessage());
                        e.printStackTrace();
                    }catch (Exception e1){
                        ToastUtil.DisplayToastDebug(mContext,"返回内容异常!\n"+e1.getMessage());
                        e1.printStackTrace();
                    }
                }
                break;
            case 248:
                try{
                    ReasultBean b1 = gson.fromJson(result,ReasultBean.class);
                    // Only code "000" counts as success. The dialog then shows the reply's data
                    // text and the list is reloaded.
                    if(b1!=null && b1.getCode().equals("000")){
                        DialogUtil.showSuccessDialog(mContext,b1.getData(),"EVENT_EMPTY");
                        refresh();
                    }else{
                        ToastUtil.DisplayToast(mContext,"数据解析异常!");
                    }
                }catch (Exception e){
                    ToastUtil.DisplayToastDebug(mContext,"返回内容异常!\n"+e.getMessage());
                    e.printStackTrace();
                }
                break;
            case  242:
                try{
                    // Type 242 is only logged.
                    LogsUtil.normal("修改数量:"+result);

                }catch (Exception e){
                    ToastUtil.DisplayToastDebug(mContext,"返回内容异常!\n"+e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 263: {//查询是否可以退款
                try {
                    ReasultBean b1 = gson.fromJson(result, ReasultBean.class);
                    // A non-null parsed reply is enough to open the refund form for m_id.
                    if (b1 != null) {
                        Intent intent = new Intent(mContext,OrderRefundApplyActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_ID,m_id);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
            }
            break;
            case 405: {//查询是否可以退款
                try {
                    if(result!=null){
                        try{
                            // The reply's "data" string is shown in a failure dialog. A JSON error
                            // here only prints a stack trace.
                            JSONObject jsonObject = new JSONObject(result);
                            String msg= jsonObject.getString("data");
                            DialogUtil.showFailureDialog(mContext, msg);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }else{
                        ToastUtil.DisplayToast(mContext,"数据解析异常!");
                    }

                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
