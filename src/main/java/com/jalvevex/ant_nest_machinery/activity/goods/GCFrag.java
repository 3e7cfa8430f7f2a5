/*
 * Shows the reviews of one goods item in a list. onCreateView builds an empty adapter, registers
 * on the default EventBus and asks for page 1 with the goods id already saved in preferences. A
 * later EVENT_GET_GOODS_DETAIL event asks again with the id carried in its message. Both paths go
 * through loadReviews, which skips an empty id. The answer comes to getResult under code 201,
 * which replaces the adapter's rows and shows the empty label when no rows came back. The
 * registration made in onCreateView is undone in onDestroyView, so it follows the view's life.
 */
package com.jalvevex.ant_nest_machinery.activity.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.adpter.GoodsReviewAdapter;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.GoodsReviewBean;
import com.jalvevex.ant_nest_machinery.fragment.BaseFragment;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The second tab of GoodsDetailActivity2: the reviews of the goods whose id the activity stores
 * under CONFIG_PREFERENCE_GOODS_ID (and posts with EVENT_GET_GOODS_DETAIL), first page only.
 */
public class GCFrag extends BaseFragment {
    /**
     * Sent as the size argument; only page "1" is ever requested, so the tab shows a single page
     * of this size.
     */
    private static final int PAGE_SIZE = 20;

    private ListView gc_review_lv;
    private TextView gc_empty_tv;
    private GoodsReviewAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goods_gc, container, false);
        gc_review_lv = (ListView) view.findViewById(R.id.gc_review_lv);
        gc_empty_tv = (TextView) view.findViewById(R.id.gc_empty_tv);
        mAdapter = new GoodsReviewAdapter(getActivity(), new ArrayList<GoodsReviewBean.DataEntity.DatasEntity>());
        gc_review_lv.setAdapter(mAdapter);
        EventBus.getDefault().register(this);
        // The saved id can still be empty at this point; loadReviews then sends nothing, and the
        // event handler can supply the id later.
        loadReviews(PreferenceUtil.getGoodsIDPreference(getActivity(), Constant.CONFIG_PREFERENCE_GOODS_ID));
        return view;
    }

    private void loadReviews(String goodsId) {
        if (!TextUtils.isEmpty(goodsId)) {
            // The wrapper hands its arguments to AppClient.getGoodsReview(pageNo, size, goods_id).
            getGoodsREviewApi("1", "" + PAGE_SIZE, goodsId);
        }
    }

    public void onEventMainThread(EventBean event) {
        if ("EVENT_GET_GOODS_DETAIL".equals(event.getAction())) {
            loadReviews(event.getMsg());
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // mAdapter stays null until onCreateView runs, so an answer that arrives before it is
        // ignored.
        if (type == 201 && mAdapter != null) {
            try {
                GoodsReviewBean bean = new Gson().fromJson(result, GoodsReviewBean.class);
                // Clearing before adding makes each answer replace the list, so two requests (one
                // from preferences, one from the event) do not show the reviews twice.
                mAdapter.clearAll();
                if (bean != null && bean.getData() != null && bean.getData().getDatas() != null) {
                    mAdapter.addAll(bean.getData().getDatas());
                }
                // The label is decided from the adapter after filling, so an answer with no data
                // block also shows it.
                gc_empty_tv.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
