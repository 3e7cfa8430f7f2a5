/*
 * Shows a paged pull-to-refresh list of goods for category "3", with sort, type, brand and
 * price/hour/year range filters. Every list request sends one shared param map: selector and
 * filter callbacks write into it, reset to page 1 and fetch again, pull-down clears all filters,
 * and pull-up asks for the next page. getResult routes answers by request code: 1 is a goods page,
 * 2 type names, 3 brand names, 4 range lists. Type and brand options are fetched the first time
 * their selector asks and then cached. Ranges are fetched at start and again when the filter
 * button finds them empty.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.NetWorkUtil;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.imp.ErShouJiAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.callback.ErShouJiDataCallBack;
import com.jalvevex.ant_nest_machinery.zactivity.callback.ErshouJiCallBack;
import com.jalvevex.ant_nest_machinery.zactivity.callback.ErshouJiEventCallBack;
import com.jalvevex.ant_nest_machinery.zactivity.callback.FilterDataCallBack;
import com.jalvevex.ant_nest_machinery.zactivity.callback.FilterDataSource;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBean;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBeanList;
import com.jalvevex.ant_nest_machinery.zactivity.data.ErshouJiEntity;
import com.jalvevex.ant_nest_machinery.zactivity.data.ErshouJiSelector;
import com.jalvevex.ant_nest_machinery.zactivity.data.ErshoujiFilter;
import com.jalvevex.ant_nest_machinery.zactivity.data.ShaiXuanBean;
import com.jalvevex.ant_nest_machinery.zactivity.data.TypeBean;
import com.jalvevex.ant_nest_machinery.zactivity.data.enums.ESelector;
import com.jalvevex.ant_nest_machinery.zactivity.data.selector.JiXingEntity;
import com.jalvevex.ant_nest_machinery.zactivity.data.selector.PaiXuEntity;
import com.jalvevex.ant_nest_machinery.zactivity.data.selector.PingPaiEntity;
import com.jalvevex.ant_nest_machinery.zactivity.dialog.imp.ErshouJIFilterDialog;
import com.jalvevex.ant_nest_machinery.zactivity.event.SelectorOnclick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListErShouJiFragment extends BaseFragment implements ErshouJiCallBack, ErshouJiEventCallBack, FilterDataCallBack,
        FilterDataSource {

    private PullToRefreshListView ershoujiList;
    private RelativeLayout paixu;
    private RelativeLayout jixing;
    private RelativeLayout pingpai;
    private RelativeLayout saixuan;
    private ErShouJiAdapter erShouJiAdapter;
    private ErShouJiDataCallBack dataCallBack;
    /**
     * Request codes that come back into getResult to pick the parser. They must stay distinct from
     * TYPE_LIST and from the 404/405 codes handled in BaseFragment.
     */
    private int SUCCESS_MACHINETYPE = 2;
    private int SUCCESS_LABELTYPE = 3;
    private int SUCCESS_SHAIXUAN = 4;
    private static final int TYPE_LIST = 1;
    /**
     * 1 means the next goods page replaces the adapter contents; loadMore sets 2, which makes
     * getResult append instead.
     */
    private int loadType = TYPE_LIST;
    /**
     * Kept across requests, so a filter stays in effect until a later selection overwrites it or
     * refresh clears it.
     */
    private Map<String, String> param = new HashMap<>();
    private int pageSize = 10;
    private int pageNo = 1;
    /**
     * Starts at 1 so the first request passes the page check in postCategoryGoodsList; every goods
     * response updates it.
     */
    private int totalPage = 1;
    private List<JiXingEntity> jiXingEntities = new ArrayList<>();
    private List<PingPaiEntity> pingPaiEntities = new ArrayList<>();
    private List<PaiXuEntity> paixuEntities = new ArrayList<>();
    /**
     * Replaced wholesale by each range response. The Item objects also carry the select flags that
     * dataCallBack reads.
     */
    private List<ShaiXuanBean.Data.ShaiXuan.Item> priceList = new ArrayList<>();
    private List<ShaiXuanBean.Data.ShaiXuan.Item> yearList = new ArrayList<>();
    private List<ShaiXuanBean.Data.ShaiXuan.Item> hourList = new ArrayList<>();
    /**
     * Set when the filter button was tapped before filter data arrived. The response handler then
     * clicks the button again to open the dialog, if the response brought any range.
     */
    private boolean autoShowShaixuan = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.z_fragment_ershouji, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Delivers REFRESHLIST events to onEventMainThread. Unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        paixu = (RelativeLayout) view.findViewById(R.id.paixu);
        jixing = (RelativeLayout) view.findViewById(R.id.jixing);
        pingpai = (RelativeLayout) view.findViewById(R.id.pingpai);
        saixuan = (RelativeLayout) view.findViewById(R.id.saixuan);
        // Sort, type and brand buttons share the same listener class and differ only in the
        // ESelector value.
        paixu.setOnClickListener(new SelectorOnclick(getChildFragmentManager(), ESelector.paixu, this, this));
        jixing.setOnClickListener(new SelectorOnclick(getChildFragmentManager(), ESelector.jixing, this, this));
        pingpai.setOnClickListener(new SelectorOnclick(getChildFragmentManager(), ESelector.pingpai, this, this));
        saixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three lists are empty when no range response has arrived yet, or when the
                // server returned no ranges.
                if (priceList.size() == 0 && hourList.size() == 0 && yearList.size() == 0) {
                    autoShowShaixuan = true;
                    showProcessDialog();
                    getShaixuan(SUCCESS_SHAIXUAN);
                } else {
                    // Cleared so that a range response still in flight, such as the one started in
                    // onViewCreated, does not open a second dialog.
                    autoShowShaixuan = false;
                    ErshouJIFilterDialog d = ErshouJIFilterDialog.newInstance(ListErShouJiFragment.this, ListErShouJiFragment.this);
                    d.show(getChildFragmentManager(), d.getFmTag());
                }
            }
        });

        erShouJiAdapter = new ErShouJiAdapter(getActivity());
        ershoujiList = (PullToRefreshListView) view.findViewById(R.id.ershoujiList);
        ershoujiList.setAdapter(erShouJiAdapter);
        initLisener();
        initPaixuEntity();
        // Initial query: page 1 of 10 items, with location and city taken from saved preferences.
        param.put("category_id", "3");
        param.put("pageNo", pageNo + "");
        param.put("pageSize", pageSize + "");
        param.put("lng", SharePreferenceUtils.getInstance(getActivity()).getString("CLNG"));
        param.put("lat", SharePreferenceUtils.getInstance(getActivity()).getString("CLAT"));
        param.put("city_id", PreferenceUtil.getCityIDPreference(getActivity(), Constant.CONFIG_PREFERENCE_CITY_ID));
        // The list and range requests start together. BaseFragment.getResult closes the dialog on
        // whichever answer comes first.
        showProcessDialog();
        postCategoryGoodsList(param, TYPE_LIST);
        getShaixuan(SUCCESS_SHAIXUAN);
    }

    private void initLisener() {
        // BOTH enables pull-down (refresh) and pull-up (loadMore).
        ershoujiList.setMode(PullToRefreshBase.Mode.BOTH);
        ershoujiList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

    /**
     * The order here is the order shown in the sort selector. callBack sends each name as
     * sort_type text, except the first entry, which it maps to an empty sort_type.
     */
    private void initPaixuEntity() {
        PaiXuEntity paixu = new PaiXuEntity("综合排序");
        PaiXuEntity price1 = new PaiXuEntity("按价格最低");
        PaiXuEntity price2 = new PaiXuEntity("按价格最高");
        PaiXuEntity hour = new PaiXuEntity("按小时数");
        PaiXuEntity year = new PaiXuEntity("按出厂年限");
        PaiXuEntity updateTime = new PaiXuEntity("按更新时间");
        PaiXuEntity seenum = new PaiXuEntity("按看车最多");
        paixuEntities.add(paixu);
        paixuEntities.add(price1);
        paixuEntities.add(price2);
        paixuEntities.add(hour);
        paixuEntities.add(year);
        paixuEntities.add(updateTime);
        paixuEntities.add(seenum);
    }

    /**
     * Pull-down drops every sort, type, brand and range choice and reloads page 1 with location
     * and city only.
     */
    private void refresh() {
        loadType = TYPE_LIST;
        pageNo = 1;
        param.put("pageNo", pageNo + "");
        param.put("type", "");
        param.put("label", "");
        param.put("sort_type", "");
        //重置筛选
        param.put("price_screen", "");
        param.put("hour_screen", "");
        param.put("year_screen", "");
        postCategoryGoodsList(param, TYPE_LIST);
    }

    private void loadMore() {
        // Makes loadType 2, so getResult appends. Example: after page 2 of 3 has loaded, pageNo
        // becomes 3 and the request is for page 3.
        loadType = TYPE_LIST + TYPE_LIST;
        pageNo++;
        param.put("pageNo", pageNo + "");
        postCategoryGoodsList(param, TYPE_LIST);
    }


    /**
     * 分类下的商品信息
     *
     * @param map
     * @param requestCode
     */
    public void postCategoryGoodsList(Map<String, String> map, int requestCode) {
        // Example: with totalPage 3 and pageNo 4, no request is sent, a no-more-data toast
        // appears, and the pull spinner is stopped after 300 ms.
        if (totalPage < pageNo) {
            ToastUtil.DisplayToast(getActivity(), "暂无更多数据");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ershoujiList.onRefreshComplete();
                }
            }, 300);
            return;
        }
        isNetConnect();
        AppClient.postCategoryGoodsList(map, requestCode, this);
    }


    /**
     * A separate copy because BaseFragment's version is private. It only shows a toast and never
     * stops the request that follows.
     */
    private void isNetConnect() {
        if (!NetWorkUtil.isNetWorkConnected(getActivity()) && getActivity() != null) {
            ToastUtil.DisplayToast(getActivity(), "当前网络未连接!");
        }
    }


    @Override
    public void getResult(String result, int requestCode) {
        // Calls super first so the loading dialog closes and 404/405 messages are shown before the
        // code is routed here.
        super.getResult(result, requestCode);
        Gson gson = new Gson();
        if (requestCode == TYPE_LIST) {
            // Stops the pull spinner whether the request came from a pull-down or a pull-up.
            if (ershoujiList.isRefreshing()) {
                ershoujiList.onRefreshComplete();
            }
            // A TypeToken is needed because Gson cannot recover the nested generic type from the
            // class alone.
            DataBeanList<DataBean<ErshouJiEntity>> dataResultList = gson.fromJson(result, new TypeToken<DataBeanList<DataBean<ErshouJiEntity>>>() {
            }.getType());
            if (loadType == TYPE_LIST) {
                erShouJiAdapter.refresh(dataResultList.getData().getDatas());
            } else {
                erShouJiAdapter.addData(dataResultList.getData().getDatas());
            }
            // Takes the page number from the server, so the next loadMore continues from the page
            // actually returned.
            pageNo = dataResultList.getData().getPageNumber();
            // A total of 0 (no results) is stored as 1. Example: an empty first page gives
            // totalPage 1, so the next pull-up makes pageNo 2 and stops at the page check.
            if (dataResultList.getData().getTotalPage() == 0) {
                totalPage = 1;
            } else {
                totalPage = dataResultList.getData().getTotalPage();
            }
        } else if (requestCode == SUCCESS_MACHINETYPE) {
            // Each title becomes a JiXingEntity appended to the cache. The options go to the
            // callback stored by the latest callBackEvent.
            TypeBean typeBean = gson.fromJson(result, TypeBean.class);
            for (TypeBean.Type type1 : typeBean.getData()) {
                JiXingEntity jiXingEntity = new JiXingEntity();
                jiXingEntity.setSelectName(type1.getTitle());
                jiXingEntities.add(jiXingEntity);
            }
            dataCallBack.callBackData("机型", jiXingEntities);
        } else if (requestCode == SUCCESS_LABELTYPE) {
            // Same as for types: titles become PingPaiEntity items in the brand cache, delivered
            // through the stored callback.
            TypeBean typeBean = gson.fromJson(result, TypeBean.class);
            for (TypeBean.Type type1 : typeBean.getData()) {
                PingPaiEntity pingPaiEntity = new PingPaiEntity();
                pingPaiEntity.setSelectName(type1.getTitle());
                pingPaiEntities.add(pingPaiEntity);
            }
            dataCallBack.callBackData("品牌", pingPaiEntities);
        } else if (requestCode == SUCCESS_SHAIXUAN) {
            // The three range lists are replaced. Each item's label is min, a hyphen, max, then
            // the unit; for example min 10, max 20 and unit "h" give "10-20h".
            ShaiXuanBean bean = gson.fromJson(result, ShaiXuanBean.class);
            priceList = bean.getData().getPrice().getList();
            yearList = bean.getData().getYear().getList();
            hourList = bean.getData().getHour().getList();
            String priceUnit = bean.getData().getPrice().getUnit();
            String yearUnit = bean.getData().getYear().getUnit();
            String hourUnit = bean.getData().getHour().getUnit();
            for (ShaiXuanBean.Data.ShaiXuan.Item item : priceList) {
                item.setName(item.getMin() + "-" + item.getMax() + priceUnit);
            }
            for (ShaiXuanBean.Data.ShaiXuan.Item item : yearList) {
                item.setName(item.getMin() + "-" + item.getMax() + yearUnit);
            }
            for (ShaiXuanBean.Data.ShaiXuan.Item item : hourList) {
                item.setName(item.getMin() + "-" + item.getMax() + hourUnit);
            }
            // The user tapped filter before data arrived, so the tap is replayed now that the
            // lists are filled. An answer with no ranges at all is not replayed, since the tap
            // would only fetch them again.
            if (autoShowShaixuan && priceList.size() + hourList.size() + yearList.size() > 0) {
                saixuan.performClick();
            }
        }
    }

    /**
     * Only the REFRESHLIST action is acted on, and it clears all filters the same way a pull-down
     * does.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("REFRESHLIST")) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so no events reach the fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void callBack(ErshouJiSelector entity) {
        Log.e("callBack ...", entity.getSelectorType().toString());
        // Any selection starts again from page 1, replacing the list instead of appending to it.
        loadType = TYPE_LIST;
        pageNo = 1;
        param.put("pageNo", pageNo + "");
        switch (entity.getSelectorType()) {
            // The first sort entry built in initPaixuEntity stands for no sorting and is sent as
            // an empty sort_type.
            case paixu:
                param.put("sort_type", entity.getSelectName());
                if ("综合排序".equals(entity.getSelectName())) {
                    param.put("sort_type", "");
                }
                postCategoryGoodsList(param, TYPE_LIST);
                break;
            case jixing:
                // Type and brand are sent by their display name, not by an id.
                param.put("type", entity.getSelectName());
                postCategoryGoodsList(param, TYPE_LIST);
                break;
            case pingpai:
                param.put("label", entity.getSelectName());
                postCategoryGoodsList(param, TYPE_LIST);
                break;
        }
    }

    @Override
    public void callBackEvent(ESelector type, ErShouJiDataCallBack callBack) {
        Log.e("callBackEvent ...", type.toString());
        // Stored so that type and brand answers, which arrive later in getResult, reach this same
        // selector.
        dataCallBack = callBack;
        switch (type) {
            case paixu:
                dataCallBack.callBackData("排序", paixuEntities);
                break;
            case jixing:
                // The fetch happens only while the cache is empty; after that the cached list is
                // handed back at once.
                if (jiXingEntities.size() == 0) {
                    getEquipmentList(SUCCESS_MACHINETYPE);//2
                } else {
                    dataCallBack.callBackData("机型", jiXingEntities);
                }
                break;
            case pingpai:
                if (pingPaiEntities.size() == 0) {
                    getLabelTypeList(SUCCESS_LABELTYPE);//3
                } else {
                    dataCallBack.callBackData("品牌", pingPaiEntities);
                }
                break;
        }
    }


    @Override
    public void dataCallBack(ErshoujiFilter price, ErshoujiFilter hour, ErshoujiFilter year) {
        // The selection is read from the select flags on the cached Items, not from the three
        // arguments. For each list the first selected item's id is used, and an empty string means
        // no choice.
        String p = "";
        String h = "";
        String y = "";
        for (ShaiXuanBean.Data.ShaiXuan.Item item : priceList) {
            if (item.isSelect()) {
                p = item.getId();
                break;
            }
        }
        for (ShaiXuanBean.Data.ShaiXuan.Item item : hourList) {
            if (item.isSelect()) {
                h = item.getId();
                break;
            }
        }
        for (ShaiXuanBean.Data.ShaiXuan.Item item : yearList) {
            if (item.isSelect()) {
                y = item.getId();
                break;
            }
        }
        if ("".equals(p) && "".equals(h) && "".equals(y)) {
            //重置筛选
            param.put("price_screen", "");
            param.put("hour_screen", "");
            param.put("year_screen", "");
        } else {
            //执行筛选
            param.put("price_screen", p);
            param.put("hour_screen", h);
            param.put("year_screen", y);
        }
        //筛选条件变化后从第一页重新加载
        loadType = TYPE_LIST;
        pageNo = 1;
        param.put("pageNo", pageNo + "");
        postCategoryGoodsList(param, TYPE_LIST);
    }

    @Override
    public List<ErshoujiFilter> priceDataSource() {
        // The returned list is new, but its elements are the same Item objects held in priceList,
        // so select flags set through them are what dataCallBack reads.
        List<ErshoujiFilter> r = new ArrayList<>();
        r.addAll(priceList);
        return r;
    }

    @Override
    public List<ErshoujiFilter> hourDataSource() {
        // Same sharing as priceDataSource, for the hour ranges.
        List<ErshoujiFilter> r = new ArrayList<>();
        r.addAll(hourList);
        return r;
    }

    @Override
    public List<ErshoujiFilter> yearDataSource() {
        // Same sharing as priceDataSource, for the year ranges.
        List<ErshoujiFilter> r = new ArrayList<>();
        r.addAll(yearList);
        return r;
    }

}
