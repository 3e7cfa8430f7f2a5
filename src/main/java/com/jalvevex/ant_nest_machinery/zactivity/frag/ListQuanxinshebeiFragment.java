/*
 * Shows a paged, pull-to-refresh list of new equipment that the user can narrow by sort order,
 * machine type, brand and price, hour and year ranges. Every list request goes through
 * postCategoryGoodsList with one shared param map, which refresh, loadMore, the selector callback
 * and the filter callback each edit before sending, with pageNo reset or advanced. Responses
 * arrive in getResult, which branches on the request code. The list code replaces or appends
 * adapter rows according to loadType, while the other codes fill cached selector and filter lists.
 * Type and brand options are fetched on first use and then served from those caches.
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
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.NetWorkUtil;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.imp.QuanxinshebeiAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 全新设备列表
 */
public class ListQuanxinshebeiFragment extends BaseFragment implements ErshouJiCallBack, ErshouJiEventCallBack, FilterDataCallBack, FilterDataSource {

    /**
     * Serves two roles: the request code for list queries, and the loadType value that means
     * replace the adapter rows. loadMore uses 2 to mean append.
     */
    private static final int TYPE_LIST = 1;//全新设备列表
    private RelativeLayout paixu;//排序
    private RelativeLayout jixing;//机型
    private RelativeLayout pingpai;//品牌
    private RelativeLayout saixuan;//筛选
    private PullToRefreshListView ershoujiList;//全新设备列表

    private ErShouJiDataCallBack dataCallBack;

    /**
     * Request codes for the type, brand and filter-range queries; getResult matches responses
     * against these values.
     */
    private int SUCCESS_MACHINETYPE = 2;
    private int SUCCESS_LABELTYPE = 3;
    private int SUCCESS_SHAIXUAN = 4;
    private int loadType = TYPE_LIST;
    /**
     * Query sent with every list request. Filter keys set here persist across requests until
     * refresh or the filter callback overwrites them, so choosing a brand and then a type sends
     * both.
     */
    private Map<String, String> param = new HashMap<String, String>();
    /**
     * pageNo is the next page to fetch and totalPage is the server's last page.
     * postCategoryGoodsList refuses to send when pageNo exceeds totalPage.
     */
    public int pageSize = 10;
    public int pageNo = 1;
    public int totalPage = 1;
    //全新设备列表适配器
    private QuanxinshebeiAdapter quanxinshebeiAdapter = new QuanxinshebeiAdapter();

    /**
     * Caches for the selector popups. Type and brand are filled once from the server; sort options
     * are filled locally by initPaixuEntity.
     */
    private List<JiXingEntity> jiXingEntities = new ArrayList<>();
    private List<PingPaiEntity> pingPaiEntities = new ArrayList<>();
    private List<PaiXuEntity> paixuEntities = new ArrayList<>();

    /**
     * Filter ranges from the server. The dialog reads them through the data-source methods and
     * marks its selections on these same item objects.
     */
    private List<ShaiXuanBean.Data.ShaiXuan.Item> priceList = new ArrayList<>();
    private List<ShaiXuanBean.Data.ShaiXuan.Item> yearList = new ArrayList<>();
    private List<ShaiXuanBean.Data.ShaiXuan.Item> hourList = new ArrayList<>();

    private boolean autoShowShaixuan = false;//点击筛选时未获取数据，等数据返回后自动弹出dialog

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.z_fragment_ershouji, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        paixu = (RelativeLayout) view.findViewById(R.id.paixu);
        jixing = (RelativeLayout) view.findViewById(R.id.jixing);
        pingpai = (RelativeLayout) view.findViewById(R.id.pingpai);
        saixuan = (RelativeLayout) view.findViewById(R.id.saixuan);
        //绑定事件
        paixu.setOnClickListener(new SelectorOnclick(getChildFragmentManager(), ESelector.paixu, this, this));
        jixing.setOnClickListener(new SelectorOnclick(getChildFragmentManager(), ESelector.jixing, this, this));
        pingpai.setOnClickListener(new SelectorOnclick(getChildFragmentManager(), ESelector.pingpai, this, this));
        saixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three lists empty means filter data has not arrived, or came back empty. In
                // that case it is fetched, and getResult reopens the dialog through the flag.
                if (priceList.size() == 0 && hourList.size() == 0 && yearList.size() == 0) {
                    autoShowShaixuan = true;
                    showProcessDialog();
                    getShaixuan(SUCCESS_SHAIXUAN);
                } else {
                    autoShowShaixuan = false;
                    ErshouJIFilterDialog ershouJIFilterDialog = ErshouJIFilterDialog.newInstance(ListQuanxinshebeiFragment.this, ListQuanxinshebeiFragment.this);
                    ershouJIFilterDialog.show(getChildFragmentManager(), ershouJIFilterDialog.getFmTag());
                }
            }
        });

        ershoujiList = (PullToRefreshListView) view.findViewById(R.id.ershoujiList);
        ershoujiList.setAdapter(quanxinshebeiAdapter);

        initLisener();
        initPaixuEntity();
        // Initial query asks for the first page of the fixed category with an empty location.
        // Filter keys are absent until a selection or a refresh adds them.
        param.put("category_id", "4");
        param.put("pageNo", "" + pageNo);
        param.put("pageSize", "" + pageSize);
        param.put("lng", "");
        param.put("lat", "");
        showProcessDialog();
        postCategoryGoodsList(param, TYPE_LIST);
        // Filter ranges are prefetched so that a later click on the filter button can usually open
        // the dialog at once.
        getShaixuan(SUCCESS_SHAIXUAN);
    }

    private void initLisener() {
        // BOTH enables pull-down, which reloads from page one, and pull-up, which fetches the next
        // page.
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

    private void initPaixuEntity() {
        PaiXuEntity paiXuEntity1 = new PaiXuEntity("综合排序");
        PaiXuEntity paiXuEntity2 = new PaiXuEntity("按价格最低");
        PaiXuEntity paiXuEntity3 = new PaiXuEntity("按价格最高");
        PaiXuEntity paiXuEntity4 = new PaiXuEntity("按小时数");
        PaiXuEntity paiXuEntity5 = new PaiXuEntity("按出厂年限");
        PaiXuEntity paiXuEntity6 = new PaiXuEntity("按更新时间");
        PaiXuEntity paiXuEntity7 = new PaiXuEntity("按看车最多");
        paixuEntities.add(paiXuEntity1);
        paixuEntities.add(paiXuEntity2);
        paixuEntities.add(paiXuEntity3);
        paixuEntities.add(paiXuEntity4);
        paixuEntities.add(paiXuEntity5);
        paixuEntities.add(paiXuEntity6);
        paixuEntities.add(paiXuEntity7);
    }

    /**
     * Clears every selector and filter key, so pull-down returns the unfiltered list from page one
     * and replaces the current rows.
     */
    private void refresh() {
        loadType = TYPE_LIST;
        pageNo = 1;
        param.put("pageNo", "" + pageNo);
        param.put("type", "");
        param.put("label", "");
        param.put("sort_type", "");
        param.put("price_screen", "");
        param.put("hour_screen", "");
        param.put("year_screen", "");
        postCategoryGoodsList(param, TYPE_LIST);
    }

    /**
     * Appends the next page under the current filters. Example: after page 1 with totalPage 3,
     * pageNo becomes 2 and getResult adds the rows. With totalPage 1, pageNo becomes 2 and
     * postCategoryGoodsList stops with a toast.
     */
    private void loadMore() {
        loadType = 2;//加载更多，追加数据
        pageNo++;
        param.put("pageNo", "" + pageNo);
        postCategoryGoodsList(param, TYPE_LIST);
    }

    /***
     * 新车接口
     * @param map
     * @param requestCode
     */
    public void postCategoryGoodsList(Map<String, String> map, final int requestCode) {
        // Guards against paging past the end. pageNo keeps the advanced value, and the next
        // refresh, selection or filter resets it to 1.
        if (totalPage < pageNo) {
            ToastUtil.DisplayToast(getActivity(), "暂无更多数据");
            // The no-argument Handler binds to the calling thread's looper, so the pull indicator
            // is closed on that thread 300 ms later.
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    ershoujiList.onRefreshComplete();
                }

            }, 300);
            return;
        }
        // Only shows a toast when offline; the request below is still sent.
        isNetConnect();
        AppClient.postCategoryGoodsList(map, requestCode, this);
    }


    private void isNetConnect() {
        if (!NetWorkUtil.isNetWorkConnected(getActivity())) {
            if (getActivity() != null)
                ToastUtil.DisplayToast(getActivity(), "当前网络未连接!");
        }
    }

    @Override
    public void getResult(String object, int requestCode) {
        super.getResult(object, requestCode);
        Gson gson = new Gson();
        if (requestCode == TYPE_LIST) {//全新设备列表
            //刷新或加载结束
            if (ershoujiList.isRefreshing()) {
                ershoujiList.onRefreshComplete();
            }
            DataBeanList<DataBean<ErshouJiEntity>> dataBeanList = gson.fromJson(object,
                    new TypeToken<DataBeanList<DataBean<ErshouJiEntity>>>() {
                    }.getType());
            // loadType 1 replaces the rows, as on the first load, refresh, selection or filter.
            // Value 2, set by loadMore, appends them.
            if (loadType == TYPE_LIST) {
                quanxinshebeiAdapter.refresh(dataBeanList.getData().getDatas());
            } else {
                quanxinshebeiAdapter.addData(dataBeanList.getData().getDatas());
            }
            // The server's page number overwrites the local counter, so loadMore continues from
            // the page that was actually returned.
            pageNo = dataBeanList.getData().getPageNumber();
            // A totalPage of 0 (no results) becomes 1, so page 1 still passes the guard in
            // postCategoryGoodsList on the next refresh or selection.
            if (dataBeanList.getData().getTotalPage() == 0) {
                totalPage = 1;
            } else {
                totalPage = dataBeanList.getData().getTotalPage();
            }
        } else if (requestCode == SUCCESS_MACHINETYPE) {//机型列表
            List<TypeBean.Type> typeList = gson.fromJson(object, TypeBean.class).getData();
            // Rows are appended to the cache. callBackEvent only requests this code while the
            // cache is empty, so each fetch starts from an empty list.
            for (TypeBean.Type type : typeList) {
                JiXingEntity jiXingEntity = new JiXingEntity();
                jiXingEntity.setSelectName(type.getTitle());
                jiXingEntities.add(jiXingEntity);
            }
            // dataCallBack was stored by callBackEvent before the request, so the waiting selector
            // receives the fetched options.
            dataCallBack.callBackData("机型", jiXingEntities);
        } else if (requestCode == SUCCESS_LABELTYPE) {//品牌列表
            List<TypeBean.Type> typeList = gson.fromJson(object, TypeBean.class).getData();
            for (TypeBean.Type type : typeList) {
                PingPaiEntity pingPaiEntity = new PingPaiEntity();
                pingPaiEntity.setSelectName(type.getTitle());
                pingPaiEntities.add(pingPaiEntity);
            }
            dataCallBack.callBackData("品牌", pingPaiEntities);
        } else if (requestCode == SUCCESS_SHAIXUAN) {//筛选数据
            ShaiXuanBean shaiXuanBean = gson.fromJson(object, ShaiXuanBean.class);
            // The lists are replaced by the server's lists, so later calls to the data-source
            // methods expose these new item objects.
            priceList = shaiXuanBean.getData().getPrice().getList();
            yearList = shaiXuanBean.getData().getYear().getList();
            hourList = shaiXuanBean.getData().getHour().getList();

            String priceUnit = shaiXuanBean.getData().getPrice().getUnit();
            String yearUnit = shaiXuanBean.getData().getYear().getUnit();
            String hourUnit = shaiXuanBean.getData().getHour().getUnit();
            // Builds display labels. For example, min 10 and max 20 give "10-20" followed by the
            // unit string.
            for (ShaiXuanBean.Data.ShaiXuan.Item item : priceList) {
                item.setName(item.getMin() + "-" + item.getMax() + priceUnit);
            }
            for (ShaiXuanBean.Data.ShaiXuan.Item item : yearList) {
                item.setName(item.getMin() + "-" + item.getMax() + yearUnit);
            }
            for (ShaiXuanBean.Data.ShaiXuan.Item item : hourList) {
                item.setName(item.getMin() + "-" + item.getMax() + hourUnit);
            }

            // Clicking the filter button while no filter data was loaded sets this flag. Clicking
            // again now opens the dialog through the same handler, since the lists are filled. An
            // answer with three empty lists is not replayed, as the click would only fetch again.
            if (autoShowShaixuan && priceList.size() + hourList.size() + yearList.size() > 0) {
                saixuan.performClick();
            }
        }
    }

    /*列表回调selector*/
    @Override
    public void callBack(ErshouJiSelector selector) {
        Log.e("callBack ...", selector.getSelectorType().toString());
        // Any selection reloads page one and replaces the rows. The values of the other selectors
        // and filters stay in param and are sent too.
        loadType = TYPE_LIST;
        pageNo = 1;
        param.put("pageNo", "" + pageNo);
        switch (selector.getSelectorType()) {
            case jixing:
                param.put("type", selector.getSelectName());
                postCategoryGoodsList(param, TYPE_LIST);
                break;
            case paixu:
                param.put("sort_type", selector.getSelectName());
                // The first sort option added by initPaixuEntity means no particular order, so it
                // is sent as an empty sort_type. Other option names are sent as they are.
                if ("综合排序".equals(selector.getSelectName())) {
                    param.put("sort_type", "");
                }
                postCategoryGoodsList(param, TYPE_LIST);
                break;
            case pingpai:
                param.put("label", selector.getSelectName());
                postCategoryGoodsList(param, TYPE_LIST);
                break;
            default:
                break;
        }
    }

    /*列表回调事件selector*/
    @Override
    public void callBackEvent(ESelector selector, ErShouJiDataCallBack dataCallBack) {
        Log.e("callBackEvent ...", selector.toString());
        // Kept for getResult, which answers the type and brand fetches through it once their
        // responses arrive.
        this.dataCallBack = dataCallBack;
        switch (selector) {
            case jixing:
                if (jiXingEntities.size() == 0) {
                    getEquipmentList(SUCCESS_MACHINETYPE);
                } else {
                    dataCallBack.callBackData("机型", jiXingEntities);
                }
                break;
            case paixu:
                // Sort options are built locally, so they are returned at once without a request.
                dataCallBack.callBackData("排序", paixuEntities);
                break;
            case pingpai:
                if (pingPaiEntities.size() == 0) {
                    getLabelTypeList(SUCCESS_LABELTYPE);
                } else {
                    dataCallBack.callBackData("品牌", pingPaiEntities);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dataCallBack(ErshoujiFilter priceFilter, ErshoujiFilter hourFilter, ErshoujiFilter yearFilter) {
        // The parameters are not read. Selections come from the isSelect flags on the stored item
        // lists, which the dialog receives through the data-source methods.
        String price_screen = "";
        String hour_screen = "";
        String year_screen = "";
        // The first selected item in each list wins, and an empty string means no range for that
        // dimension. Example: a price item with id p selected and nothing else gives price_screen
        // p and empty hour and year screens.
        for (ShaiXuanBean.Data.ShaiXuan.Item item : priceList) {
            if (item.isSelect()) {
                price_screen = item.getId();
                break;
            }
        }
        for (ShaiXuanBean.Data.ShaiXuan.Item item : hourList) {
            if (item.isSelect()) {
                hour_screen = item.getId();
                break;
            }
        }
        for (ShaiXuanBean.Data.ShaiXuan.Item item : yearList) {
            if (item.isSelect()) {
                year_screen = item.getId();
                break;
            }
        }
        if ("".equals(price_screen) && "".equals(hour_screen) && "".equals(year_screen)) {//如果都未选择，则重置
            param.put("price_screen", "");
            param.put("hour_screen", "");
            param.put("year_screen", "");
        } else {
            param.put("price_screen", price_screen);
            param.put("hour_screen", hour_screen);
            param.put("year_screen", year_screen);
        }
        // Applying the filter restarts at page one and replaces the rows.
        loadType = TYPE_LIST;
        pageNo = 1;
        param.put("pageNo", "" + pageNo);
        postCategoryGoodsList(param, TYPE_LIST);
    }

    @Override
    public List<ErshoujiFilter> priceDataSource() {
        // A new list is built on each call, but addAll copies references, so the dialog marks the
        // very items that dataCallBack later scans.
        List<ErshoujiFilter> ershoujiFilters = new ArrayList<>();
        ershoujiFilters.addAll(priceList);
        return ershoujiFilters;
    }

    @Override
    public List<ErshoujiFilter> hourDataSource() {
        // Shares the hour items the same way as priceDataSource does for prices.
        List<ErshoujiFilter> ershoujiFilters = new ArrayList<>();
        ershoujiFilters.addAll(hourList);
        return ershoujiFilters;
    }

    @Override
    public List<ErshoujiFilter> yearDataSource() {
        // Shares the year items the same way, so year selections reach dataCallBack.
        List<ErshoujiFilter> ershoujiFilters = new ArrayList<>();
        ershoujiFilters.addAll(yearList);
        return ershoujiFilters;
    }
}
