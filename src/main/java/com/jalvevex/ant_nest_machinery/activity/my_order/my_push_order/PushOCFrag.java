/*
 * Shows the signed-in user's pushed orders with status "FINISHED" in a pull-to-refresh list, and
 * handles the action buttons on each row. Becoming visible loads the user from preferences and
 * calls refresh(), which asks for page 1; replies arrive in getResult, which dispatches on an
 * integer flag, and flag 246 fills the adapter. Row buttons either call an API directly, open the
 * order detail screen, or show a confirm dialog. That dialog's tag matches an EventBus action that
 * onEventMainThread answers by calling the confirm API. m_id carries the tapped order's id across
 * these asynchronous steps.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order;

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
import com.jalvevex.ant_nest_machinery.activity.user.LoginActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推单
 */

public class PushOCFrag extends BaseFragment {

    /**
     * Set to the hosting activity in onCreateView before the adapter is built, and used for
     * dialogs, toasts and intents.
     */
    private Context mContext;

    /**
     * Read from preferences each time the fragment becomes visible; while it is null, refresh()
     * does nothing.
     */
    private User mUser = null;
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.base_empty_linear)
    LinearLayout base_empty_linear;

    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;

    /**
     * Wraps orderAllBean; clearAll/addAll on the adapter are how pages replace or extend the shown
     * rows.
     */
    private OrderMyPushLvAdapter orderLvAdapter;
    /**
     * Id of the last tapped row, kept so the later confirm event and the 263 reply can act on that
     * order.
     */
    private String m_id = "";
    /**
     * refresh() resets the page to 1 and the size to 1000; loadMore() only increments the page.
     */
    private int mPage = 1;
    private int mSize = 1000;
    /**
     * Server total from the last 246 reply; loadMore() compares the adapter count against it.
     */
    private int mTotalRecord = 0;

    /**
     * Tracks setUserVisibleHint so EventBus actions are handled only while this fragment is the
     * visible one.
     */
    private Boolean isVisible = false;
    private Boolean isSelectAll = false;
    private List<OrderMyPushSingleBean.DataBean.DatasBean> orderAllBean = new ArrayList<>();
    private OrderMyPushSingleBean data = null;

    /**
     * True when the pending list request came from refresh(), telling the 246 branch to clear rows
     * before appending.
     */
    private boolean mIsRefresh = false;

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_all, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView so each created view is registered once.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initBaseView();
        initLisener();
        initAdapter();
        return view;
    }

    private void initLisener() {
        // BOTH lets a pull down call refresh() and a pull up call loadMore().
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
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onItemSubViewClick(int subViewId, int position) {

            }

            @Override
            public void onItemMulViewClick(int status, int button, int position) {
                OrderMyPushSingleBean.DataBean.DatasBean singleBean = (OrderMyPushSingleBean.DataBean.DatasBean) orderLvAdapter.getItem(position);

                // Stored before any branch runs because the confirm path finishes later in
                // onEventMainThread, which reads m_id rather than the row.
                m_id = "" + singleBean.getId();

                if (status == 1) {

                    switch (button) {
                        case 2:
                            
                            // The 263 branch of getResult then opens the refund application screen
                            // for m_id.
                            postIsRefundApplyOkApi(mUser.getmId(), mUser.getmToken(), "" + singleBean.getId());
                            break;

                        case 3:
                            // The "CONFIRM_ORDER_RECEPT" tag is the same action string
                            // onEventMainThread checks before calling getOrderConfirmApi.
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),
                                    getString(R.string.dialog_confirm_receive), "CONFIRM_ORDER_RECEPT");
                            break;


                        case 4:
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),
                                    getString(R.string.dialog_confirm_receive), "CONFIRM_ORDER_RECEPT");
                            break;
                    }
                } else if (status == 2) {
                    switch (button) {

                        //							评价
                        case 4:
                            // Both branches open the same detail screen with the same order code
                            // and type "0"; only the evaluate flag differs, 1 when the seller
                            // review status equals "待评价" and 0 otherwise.
                            if ("待评价".equals(singleBean.getSeller_review_status())) {
                                Intent intent = new Intent(mContext, PushOrderDetailActivity.class);
                                intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + singleBean.getId());
                                intent.putExtra(Constant.CONFIG_INTENT_ORDER_TYPE, "0");
                                startActivityForResult(intent, 146);
                            } else {
                                Intent intent = new Intent(mContext, PushOrderDetailActivity.class);
                                intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0);
                                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + singleBean.getId());
                                intent.putExtra(Constant.CONFIG_INTENT_ORDER_TYPE, "0");
                                startActivityForResult(intent, 146);
                            }
                            break;
                    }
                }
            }
        });
    }


    /**
     * Resets paging and sets mIsRefresh so the reply replaces the list instead of appending to it.
     */
    private void refresh() {
        if (mUser != null) {
            mIsRefresh = true;
            mPage = 1;
            mSize = 1000;
            getPushOrderListApi(mUser.getmId(), mUser.getmToken(), "FINISHED", mPage, mSize);
        }
    }

    /**
     * Example: with 20 rows shown and mTotalRecord 25, page 2 is requested; with 25 of 25, only
     * the toast is shown.
     */
    private void loadMore() {
        if (orderLvAdapter.getCount() < mTotalRecord) {
            mPage++;
            mIsRefresh = false;
            getPushOrderListApi(mUser.getmId(), mUser.getmToken(), "FINISHED", mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            // No request is made on this path, so getResult will not complete the pull indicator;
            // it is closed here after 200 ms instead.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);

        }
    }

    /**
     * Runs on every visibility gain, so a login made elsewhere is picked up before the next
     * refresh().
     */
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

        LogsUtil.normal("OrderConfirm.requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Refreshes after RESULT_OK for request 133, or after result code 145 for any request,
        // which includes the detail screens started with 146.
        if (resultCode == Activity.RESULT_OK && requestCode == 133) {
            LogsUtil.normal("ShopCarFragment.REQUESTCODE_NORMAL");
            refresh();
        }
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
            refresh();
        } else {
            isVisible = false;
        }
    }

    /**
     * EventBus delivers this on the main thread by its method name; both actions are ignored
     * unless this fragment is visible.
     */
    public void onEventMainThread(EventBean event) {
        LogsUtil.normal("OC.ShopCarFragment=" + event.getAction());
        if (event.getAction().equals("EVENT_JUMP_TO_SHOPCART") && isVisible) {
            getActivity().finish();
        }

        if (event.getAction().equals("CONFIRM_ORDER_RECEPT") && isVisible) {
            getOrderConfirmApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
    }

    @Override
    public void getResult(String result, int flag) {
        super.getResult(result, flag);
        // empty JSON objects become empty strings before parsing
        result = result.replace("{}", "\"\"");
        // Called first for every flag, so the pull indicator closes even when parsing below fails.
        base_lv.onRefreshComplete();

        Gson gson = new Gson();
        Log.i("TTLS", "result" + result + "type" + flag);
        switch (flag) {
            case 242:
                try {
                    LogsUtil.normal("修改数量:" + result);
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;

            case 246:
                try {
                    data = gson.fromJson(result, OrderMyPushSingleBean.class);
                    if (data != null) {

                        // A refresh clears the rows first; a load-more reply appends to the
                        // existing rows.
                        if (mIsRefresh) {//是刷新
                            orderLvAdapter.clearAll();
                        }
                        orderLvAdapter.addAll(data.getData().getDatas());
                        mTotalRecord = data.getData().getTotalRecord();
                        if (mTotalRecord == 0) {
                            ToastUtil.DisplayToast(mContext, "当前无数据~~");
                        }

                        // Visibility follows the size of this reply's page only, not the total
                        // number of rows in the adapter.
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
                    } catch (Exception e2) {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e2.getMessage());
                        e2.printStackTrace();
                    }
                }
                break;

            case 248:
                try {
                    ReasultBean data1 = gson.fromJson(result, ReasultBean.class);
                    // Only code "000" counts as success; it shows the server's data text and
                    // reloads the list.
                    if (data1 != null && data1.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, data1.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }

                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;

            case 263:
                try {

                    ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                    // Opens the refund screen whenever parsing yields a bean; the reply code is
                    // not checked.
                    if (bean != null) {
                        Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;

            case 405:
                try {

                    if (result != null) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // The server's "data" text is shown as the failure message; if the
                            // JSON is malformed, it is only logged.
                            String message = object.getString("data");
                            DialogUtil.showFailureDialog(mContext, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }

                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, so later events cannot act on released
        // views.
        EventBus.getDefault().unregister(this);
    }
}
