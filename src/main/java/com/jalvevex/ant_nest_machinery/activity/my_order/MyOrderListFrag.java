/*
 * Shows one status's orders in a pull list: load requests a page, and getResult clears the adapter
 * for page 1 or appends later pages, then stores the total for loadMore. Row buttons reach
 * onButton, which opens the payment, refund, after-sale or review screen for a result, confirms
 * receipt directly, or shows a cancel or delete dialog whose confirmation comes back over
 * EventBus. Results of those screens and of order actions all go through changed. Requests need
 * mUser, which is set only when the tab becomes visible.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.ant_nest_machinery.adpter.OrderLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.OrderAllSingleBean;
import com.jalvevex.ant_nest_machinery.bean.ReasultBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.fragment.BaseFragment;
import com.jalvevex.ant_nest_machinery.pay.PaymentActivity;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.PullListUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * One tab of 我的订单: the user's parts orders with one status (all when empty), paged, shown through
 * OrderLvAdapter with the buttons of each status. Loads when the pager shows it; a change reloads it
 * and sets result 145 on the menu so the mine tab reloads.
 */
public class MyOrderListFrag extends BaseFragment {
    private static final String KEY_STATUS = "status";

    private PullToRefreshListView base_lv;
    private View base_noorder_linear;
    /**
     * The list handed to OrderLvAdapter when it is created.
     */
    private final List<OrderAllSingleBean.DataEntity.DatasEntity> orders = new ArrayList<>();
    private OrderLvAdapter adapter;
    private User mUser;
    /**
     * The order whose button was pressed last; the cancel and delete confirmations act on it.
     */
    private OrderAllSingleBean.DataEntity.DatasEntity mItem;
    private int mPage = 1;
    private int mTotalRecord = 0;
    /**
     * Tracks the latest visibility hint; events are ignored while it is false.
     */
    private boolean isVisible = false;

    public static MyOrderListFrag newInstance(String status) {
        MyOrderListFrag frag = new MyOrderListFrag();
        Bundle args = new Bundle();
        args.putString(KEY_STATUS, status);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each created view registers once.
        view = inflater.inflate(R.layout.fragment_order_all, null);
        EventBus.getDefault().register(this);
        base_lv = view.findViewById(R.id.base_lv);
        base_noorder_linear = view.findViewById(R.id.base_noorder_linear);
        adapter = new OrderLvAdapter(getActivity(), orders);
        base_lv.setAdapter(adapter);
        PullListUtil.setPulls(base_lv, () -> load(1), this::loadMore);
        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemMulViewClick(int status, int button, int position) {
                onButton(status, button, adapter.getOrerBeans(position));
            }

            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemSubViewClick(int subViewId, int position) {
            }
        });
        // Does nothing if the tab has not yet been made visible; otherwise it loads the first page
        // now that the adapter exists.
        load(1);
        return view;
    }

    /** The row buttons by OrderLvAdapter's status index; 查看物流, 提醒发货 and 已评价 do nothing. */
    private void onButton(int status, int button, OrderAllSingleBean.DataEntity.DatasEntity item) {
        mItem = item;
        String id = String.valueOf(item.getId());
        if (status == 0 && button == 3) { // 去支付
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, item.getPay_code());
            intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, id);
            intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, item.getTotal_money());
            // The payment, refund and after-sale screens share request 133; on RESULT_OK they
            // trigger changed.
            startActivityForResult(intent, 133);
        } else if (status == 0 && button == 4) {
            DialogUtil.showDeleteDialog(getActivity(), getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_order_cancle), "CONFIRM_ORDER_CANCEL");
        } else if (status == 1 && button == 1) { // 申请退款
            Intent intent = new Intent(getActivity(), OrderRefundApplyActivity.class);
            intent.putExtra(Constant.CONFIG_INTENT_ID, id);
            intent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, true);
            startActivityForResult(intent, 133);
        } else if (status == 2 && button == 4) { // 确认收货
            // Receipt is confirmed straight away, with no dialog; the answer arrives in getResult.
            getOrderConfirmApi(mUser.getmId(), mUser.getmToken(), id);
        } else if ((status == 4 || status == 5) && button == 1) { // 申请售后
            Intent intent = new Intent(getActivity(), OrderAfterSaleActivity.class);
            intent.putExtra(Constant.CONFIG_INTENT_ID, id);
            startActivityForResult(intent, 133);
        } else if (status == 5 && button == 4 && "待评价".equals(item.getReview_status())) { // 去评价
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, id);
            intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
            // Request 146 does not match onActivityResult's RESULT_OK test, so the review screen
            // counts only if it returns 145.
            startActivityForResult(intent, 146);
        } else if (status == 4 && button == 4 || status == 5 && button == 3 || status == 6 && button == 4) { // 删除
            DialogUtil.showDeleteDialog(getActivity(), getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_delete_order), "CONFIRM_ORDER_DELETE");
        }
    }

    /** Asks for a page; nothing before the tab has been shown with a logged-in user. */
    private void load(int page) {
        if (mUser != null) {
            mPage = page;
            // mPage is set before the request so getResult knows whether to clear the list.
            getOrderListApi(mUser.getmId(), mUser.getmToken(), getArguments().getString(KEY_STATUS), page, 10);
        }
    }

    private void loadMore() {
        if (adapter.getCount() < mTotalRecord) {
            // With 15 records and 10 shown, page 2 is asked for; once 15 are shown, no more is
            // reported.
            load(mPage + 1);
        } else {
            PullListUtil.showNoMore(getActivity(), base_lv);
        }
    }

    /** The menu returns 145 once an order has changed, so the mine tab reloads. */
    private void changed() {
        // The result is set on the host, so the host returns it whenever it finishes.
        getActivity().setResult(145);
        load(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // The user is reread each time the tab is shown, so a changed login is picked up.
            mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
            // The adapter is null before onCreateView; in that case onCreateView's own load covers
            // the first page.
            if (adapter != null) {
                load(1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so this means RESULT_OK with request 133, or result 145 from
        // any request.
        if (resultCode == Activity.RESULT_OK && requestCode == 133 || resultCode == 145) {
            changed();
        }
    }

    /** A confirmed dialog acts in the visible tab only: every tab hears it. */
    public void onEventMainThread(EventBean bean) {
        // mItem is null until a button has been pressed in this tab, so no action is taken.
        if (!isVisible || mItem == null) {
            return;
        }
        if ("CONFIRM_ORDER_CANCEL".equals(bean.getAction())) {
            getOrderCacelApi(mUser.getmId(), mUser.getmToken(), String.valueOf(mItem.getId()));
        } else if ("CONFIRM_ORDER_DELETE".equals(bean.getAction())) {
            getOrderDeleteApi(mUser.getmId(), mUser.getmToken(), String.valueOf(mItem.getId()));
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Stops the pull spinner on every response, whatever its type.
        base_lv.onRefreshComplete();
        try {
            if (requestCode == 246) {
                OrderAllSingleBean.DataEntity page = new Gson().fromJson(result, OrderAllSingleBean.class).getData();
                if (mPage == 1) {
                    adapter.clearAll();
                }
                adapter.addAll(page.getDatas());
                mTotalRecord = page.getTotalRecord();
                // The empty view shows only when no orders are held after the merge, not when a
                // later page comes back empty.
                base_noorder_linear.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            } else if (requestCode == 247 || requestCode == 248 || requestCode == 249) {
                // These three types show the server's message in a success dialog, then reload
                // page 1 through changed.
                DialogUtil.showSuccessDialog(getActivity(), new Gson().fromJson(result, ReasultBean.class).getData(), "EVENT_EMPTY");
                changed();
            } else if (requestCode == 405) {
                // The failure message is the response's data field; a body without it lands in the
                // catch.
                DialogUtil.showFailureDialog(getActivity(), new JSONObject(result).getString("data"));
            }
        } catch (Exception ex) {
            ToastUtil.DisplayToast(getActivity(), "返回内容异常!");
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
