/*
 * Shows a paged, pull-to-refresh list of goods for one category, requested with a
 * latitude/longitude pair, a city id and a sort type. onCreate binds the views and registers with
 * EventBus, builds the adapter, reads the intent and sends the first refresh, and then starts the
 * location client. The location listener later overwrites the coordinates, which the next list
 * request and startDriveNavi read. Answers come back through getResult, which fills the adapter.
 * Pull-down resets to page 1 and pull-up asks for the next page. Tapping a row opens its detail
 * screen.
 */
package com.jalvevex.ant_nest_machinery.activity.goods;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.adpter.IndexWashyCarLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.AddressBean;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.GoodsCategoryBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WashCarActivity extends BaseActivity{
    /**
     * Request codes matched in onActivityResult; with RESULT_OK, either one shows a success dialog
     * and reloads from page 1.
     */
    private static final int REQUESTCODE_ADD = 1;
    private static final int REQUESTCODE_CHANGE =2;
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;


    private List<AddressBean.DataEntity.DatasEntity> datasEntityList= new ArrayList<>();


    /**
     * Backing list handed to the adapter when it is built in initAdapter.
     */
    List<GoodsCategoryBean.DataEntity.DatasEntity>  newGoodsBeanList =new ArrayList<>();

    IndexWashyCarLvAdapter mIndexNewProductRushLvAdapter;
    private User mUser = null;
    /**
     * Paging state: mPage is 1-based and mTotalRecord is the total reported by the last parsed
     * answer, which loadMore compares with the adapter's row count.
     */
    private int mPage = 1;
    private int mSize=10;
    private int mTotalRecord=0;
    /**
     * True for a refresh and false for a load-more; getResult reads it to decide between replacing
     * and appending, and whether to give a page back on failure.
     */
    private boolean isRefresh;




    //定位相关代码
    private String mLatitude;
    private String mLongitude;
    private String mLocCity;

    private String mProvince;
    private String mCurrentCityId;


    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Sort type sent with every request; nothing in this class changes it.
     */
    private String mType="距离最近";
    /**
     * Category id from the intent, 0 when absent; it is sent to the list request as a string.
     */
    int category_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initLisener();
        // The adapter must exist before loadIntent, because loadIntent calls refresh, which calls
        // clearAll on it.
        initAdapter();
        loadIntent();
        // Location starts last, so the first request uses the intent or saved coordinates; a later
        // fix only affects the next request.
        initLocation();

    }
    private void loadIntent(){
        initBaseView();
        initBackButton(R.id.top_back_iv);
        String name = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME);
        top_title_tv.setText(name);
        category_id = getIntent().getIntExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID,0);
        // Without coordinates in the intent, the list starts from the last fix the home tab saved
        // ("" when there is none) until this screen's own fix arrives.
        mLatitude = getIntent().hasExtra(Constant.CONFIG_INTENT_ADDRESS_LAT) ? getIntent().getStringExtra(Constant.CONFIG_INTENT_ADDRESS_LAT) : SharePreferenceUtils.getInstance(this).getString("CLAT");
        mLongitude = getIntent().hasExtra(Constant.CONFIG_INTENT_ADDRESS_LNG) ? getIntent().getStringExtra(Constant.CONFIG_INTENT_ADDRESS_LNG) : SharePreferenceUtils.getInstance(this).getString("CLNG");
        // City id comes from the area saved in preferences.
        mCurrentCityId = SharePreferenceUtils.getInstance(this).getArea().getmId();
        refresh();
    }





    /**
     * 初始化定位
     */

    private void initLocation() {
        LogsUtil.normal("initLocation");
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        initLocationOption();
        //开始定位SDK
        mLocationClient.start();
    }

    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll gives Baidu-system latitude/longitude, the same pair startDriveNavi passes as the
        // navigation start point.
        option.setCoorType("bd09ll");
        // Address data is requested so that getCity and getProvince carry values.
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
    }

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // When a fixed address is set, fixes are ignored and the intent or saved coordinates
            // stay in use. A fix does not trigger a reload by itself.
            if(!Constant.IS_FIXED_ADDRESS){
                if (location == null) {
                    // With no location, only the city falls back to a fixed name; the coordinates
                    // keep their earlier values.
                    mLocCity= "合肥市";
                    return;
                }
                mLatitude = String.valueOf(location.getLatitude());
                mLongitude = String.valueOf(location.getLongitude());
                mLocCity = String.valueOf(location.getCity());

                mProvince = String.valueOf(location.getProvince());
                LogsUtil.normal("维度="+ location.getLatitude()+",经度:"+location.getLongitude());
            }

        }
    }





    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLisener() {
        // BOTH enables pull-down (refresh) and pull-up (loadMore).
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

    private void loadMore(){
        if (checkLogin(this)) {
            // Example with mTotalRecord 25 and page size 10: after page 1 the count is 10 and page
            // 2 is requested; at 20, page 3 follows; at 25 the count is no longer below the total,
            // so the toast shows.
            if (mIndexNewProductRushLvAdapter.getCount() < mTotalRecord) {
                isRefresh = false;
                // The page is advanced before the request; getResult takes it back if parsing
                // fails.
                mPage++;
                getLineCategoryGoodsListAPI(mLatitude,mLongitude,mCurrentCityId, mPage, mSize,mType,"loadMore",""+category_id);
            } else {
                ToastUtil.DisplayToast(this,"无更多数据!");
                // No request is sent on this path, so getResult will not close the pull indicator;
                // it is closed here after 200 ms instead.
                base_lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base_lv.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }
    private void refresh() {
        mPage = 1;
        mSize = 10;
        // Rows are cleared at once, before the answer arrives; getResult clears again because
        // isRefresh is true.
        mIndexNewProductRushLvAdapter.clearAll();
        isRefresh = true;
        getLineCategoryGoodsListAPI(mLatitude,mLongitude,mCurrentCityId, mPage, mSize,mType,"refresh",""+category_id);
    }
    private void initAdapter() {
        mIndexNewProductRushLvAdapter = new IndexWashyCarLvAdapter(this, newGoodsBeanList,1);
        base_lv.setAdapter(mIndexNewProductRushLvAdapter);
        mIndexNewProductRushLvAdapter.setItemClickListener(new ItemMultClickListener(){

            @Override
            public void onItemClick(View view, int position) {
                // The cast relies on the adapter holding the goods entries from newGoodsBeanList.
                GoodsCategoryBean.DataEntity.DatasEntity item = (GoodsCategoryBean.DataEntity.DatasEntity) mIndexNewProductRushLvAdapter.getItem(position);
                Intent intent = new Intent(WashCarActivity.this, GoodsDetailActivity2.class);
                // The detail screen receives the goods id as a string.
                intent.putExtra(Constant.CONFIG_INTENT_ID, ""+item.getId());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int subViewId, int position) {
                if (subViewId==0){
                    GoodsCategoryBean.DataEntity.DatasEntity item = (GoodsCategoryBean.DataEntity.DatasEntity) mIndexNewProductRushLvAdapter.getItem(position);
                }
            }

        });



    }



    /**
     * Opens Baidu Map navigation from the current coordinates to the given point. The start
     * strings are parsed as doubles here. A false return shows a failure toast; a
     * BaiduMapAppNotSupportNaviException leads to the install dialog.
     */
    public void startDriveNavi(double lat, double lng , String name) {
        LatLng latLng1 = new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude));
        LatLng latLng2 = new LatLng(lat, lng);
        NaviParaOption para = new NaviParaOption().startPoint(latLng1).
                endPoint(latLng2).startName(Constant.CURRENT_CURREENT_ADDR).endName(name);

        try {
            boolean b = BaiduMapNavigation.openBaiduMapNavi(para, this);
            if (!b) {
                ToastUtil.DisplayToast(this,"开启导航失败");
            }
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showDialog();
        }
    }
    /**
     * Confirm dismisses and sends the user to get the latest Baidu Map app; cancel only dismisses.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(WashCarActivity.this);

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }








    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, and request codes other than the two above, are ignored.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case REQUESTCODE_ADD:
                    DialogUtil.showSuccessDialog(this,"添加成功!");
                    refresh();
                    break;
                case REQUESTCODE_CHANGE:
                    DialogUtil.showSuccessDialog(this,"修改成功!");
                    refresh();
                    break;
            }
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // The indicator is closed first, so it closes for every request code, including those not
        // parsed here.
        base_lv.onRefreshComplete();
        // Every empty JSON object becomes an empty string before parsing, e.g. {"a":{}} becomes
        // {"a":""}.
        result = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        // The list answers (248 refresh, 249 load-more) are parsed; a parse exception shows a
        // toast, and a load-more gives its page back so that the next pull asks for it again.
        if (requestCode==248 || requestCode==249){
            try {
                    GoodsCategoryBean goodBean= gson.fromJson(result, GoodsCategoryBean.class);
                    if (goodBean!=null) {
                        // A refresh replaces the rows; a load-more appends after the rows already
                        // shown.
                        if (isRefresh){
                            mIndexNewProductRushLvAdapter.clearAll();
                        }
                        // The total is updated on each parsed answer and decides whether loadMore
                        // requests again. A missing data object throws, which lands in the catch
                        // below.
                        mTotalRecord=goodBean.getData().getTotalRecord();
                        if (mTotalRecord==0){
                            ToastUtil.DisplayToast(this,"没有获取到店铺信息");

                        }
                        // New entries are appended through the adapter's addAll.
                        mIndexNewProductRushLvAdapter.addAll(goodBean.getData().getDatas());
    
                    } else {
                        ToastUtil.DisplayToast(this,"数据解析异常!");
                    }

            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                if (!isRefresh) mPage--;
                e.printStackTrace();
            }
        }



    }



    /**
     * EventBus calls this on the main thread for each posted EventBean. Only EVENT_REFRESH_UI
     * reacts, by rereading the saved user and reloading page 1.
     */
    public void onEventMainThread(EventBean event) {

        String action = event.getAction();
        if(action.equals("EVENT_REFRESH_UI")){
            initView();
            refresh();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this finished activity, and stopping the client
        // ends location updates.
        EventBus.getDefault().unregister(this);
        mLocationClient.stop();
    }


}
