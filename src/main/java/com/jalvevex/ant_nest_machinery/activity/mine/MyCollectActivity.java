/*
 * Shows a paged list of goods for the user. The constructor arguments pick the list type sent to
 * postMyFavouritesApi, the delete type, the dialog text and the EventBus action that confirms a
 * delete. A long press stores the row's id in deletingId and shows the dialog. The confirm arrives
 * as an event: onEventMainThread sends postDelFromCollectApi for that id and clears it, and the
 * delete answer (code 256) reloads page 1. getResult also handles the list answer (code 238),
 * using mPage to choose between replacing and appending. The EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.jalvevex.ant_nest_machinery.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.goods.GoodsDetailActivity2;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.adpter.IndexWashyCarLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.ErrorBean;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.GoodsCategoryBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.PullListUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 我的收藏: the user's favourite goods, paged (pull down reloads, pull up adds a page), in the parts list's rows. A tap
 * opens the goods detail; a long press asks, and the confirm removes the goods from the list. MyBrowseHistoryActivity
 * is the same screen over the viewing history, through the other constructor.
 */
public class MyCollectActivity extends BaseActivity {
    /**
     * Fixed per screen by the constructor; these are the only things a subclass varies.
     */
    private final String title, listType, deleteType, deleteAction, deleteMessage;
    private PullToRefreshListView base_lv;
    private IndexWashyCarLvAdapter adapter;
    private User mUser;
    private int mPage = 1;
    private int mTotalRecord = 0;
    /**
     * The id waiting for the dialog's confirm. Empty means no delete is pending, so a confirm
     * event that comes without a long press sends nothing.
     */
    private String deletingId = "";

    /**
     * The platform creates activities through the no-argument constructor, so this one fills in
     * the favourites' values.
     */
    public MyCollectActivity() {
        this("我的收藏", "", "商品", EventBean.CONFIRM_DELETE_COLLECT_GOODS, "确定要取消收藏该商品吗?");
    }

    /**
     * @param listType   postMyFavouritesApi's type: "" for the favourite goods, "browseHistory" for the history
     * @param deleteType postDelFromCollectApi's type: "商品" or "足迹"
     */
    protected MyCollectActivity(String title, String listType, String deleteType, String deleteAction, String deleteMessage) {
        this.title = title;
        this.listType = listType;
        this.deleteType = deleteType;
        this.deleteAction = deleteAction;
        this.deleteMessage = deleteMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_new_product, title);
        // Registration happens before any dialog can post its confirm and is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The user is read once; its id and token go into every request this screen sends.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        base_lv = findViewById(R.id.base_lv);
        PullListUtil.setPulls(base_lv, this::refresh, this::loadMore);
        adapter = new IndexWashyCarLvAdapter(this, new ArrayList<GoodsCategoryBean.DataEntity.DatasEntity>(), 1) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // super builds the row first. The long-press listener is then set on every call,
                // which replaces any listener a recycled row still had.
                View row = super.getView(position, convertView, parent);
                row.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The id is read through item(position) when the press happens, from the
                        // position this getView call captured.
                        deletingId = "" + item(position).getId();
                        DialogUtil.showDeleteDialog(MyCollectActivity.this, getString(R.string.dialog_kindly_reminder),
                                deleteMessage, deleteAction);
                        // Returning true consumes the long press, so the row's tap does not fire
                        // as well.
                        return true;
                    }
                });
                return row;
            }
        };
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyCollectActivity.this, GoodsDetailActivity2.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + item(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int subViewId, int position) {
            }
        });
        base_lv.setAdapter(adapter);
        refresh();
    }

    private GoodsCategoryBean.DataEntity.DatasEntity item(int position) {
        return (GoodsCategoryBean.DataEntity.DatasEntity) adapter.getItem(position);
    }

    private void refresh() {
        mPage = 1;
        postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPage, 10, listType, "");
    }

    private void loadMore() {
        if (adapter.getCount() < mTotalRecord) {
            // The pre-increment sends the next page number and keeps it in mPage, which getResult
            // reads to decide whether to clear. Example: total 25 and 20 shown, so page 3 is
            // requested.
            postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), ++mPage, 10, listType, "");
        } else {
            PullListUtil.showNoMore(this, base_lv);
        }
    }

    public void onEventMainThread(EventBean event) {
        if (deleteAction.equals(event.getAction()) && !deletingId.isEmpty()) {
            postDelFromCollectApi(mUser.getmId(), mUser.getmToken(), deletingId, deleteType, "");
            // The id is cleared right after sending, so a repeated confirm event does not send the
            // delete twice.
            deletingId = "";
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        base_lv.onRefreshComplete();
        Gson gson = new Gson();
        if (type == 238) {
            GoodsCategoryBean.DataEntity page = gson.fromJson(result, GoodsCategoryBean.class).getData();
            // mPage still holds the page just requested, so page 1 replaces the rows and later
            // pages append to them.
            if (mPage == 1) {
                adapter.clearAll();
            }
            adapter.addAll(page.getDatas());
            // The total is stored after the rows are added, so the next loadMore compares the new
            // count against it.
            mTotalRecord = page.getTotalRecord();
        } else if (type == 256) {
            ToastUtil.DisplayToast(this, gson.fromJson(result, ErrorBean.class).getData());
            // After a delete the list reloads from page 1, so the removed row disappears and the
            // total is updated.
            refresh();
        } else if (type == 405) {
            ToastUtil.DisplayToast(this, gson.fromJson(result, ErrorBean.class).getData());
        } else if (type == 404) {
            ToastUtil.DisplayToast(this, "网络连接失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
