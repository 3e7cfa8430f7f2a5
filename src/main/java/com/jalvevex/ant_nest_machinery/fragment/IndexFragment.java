/*
 * Drives the home screen: it binds the views, starts a location client and a one-time version
 * check, then fills a banner, a category grid, a grouping list, an activity grid, a notice marquee
 * and a paged recommendation grid from server replies routed through getResult by operation id.
 * Loading runs as a chain: the location listener calls getCitysListApi, case 205 calls
 * getIndexGoodsCategoryListApi, 233 calls getGoodsGroupingAPI, 234 calls getLineGoodsListAPI, 248
 * calls getNoticeListAPI, and 284 calls getGuessLikeListAPI. Cases 233, 234, 248 and 284 send the
 * next request before parsing their own reply, so a parse error there does not stop the chain.
 * Pull-down restarts the chain at the category request, and pull-up appends recommendation pages.
 * mPage, mType, mCurrentId and the coordinates are fields shared by all of these requests.
 */
package com.jalvevex.ant_nest_machinery.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.base.IntentBundleKey;
import com.jalvevex.ant_nest_machinery.activity.goods.GuessLikeActivity;
import com.jalvevex.ant_nest_machinery.activity.goods.HtmlGoodsDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.goods.NewGoodsListActivity;
import com.jalvevex.ant_nest_machinery.activity.goods.WashCarActivity;
import com.jalvevex.ant_nest_machinery.activity.interfaces.FragmentChangeListener;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetStringCallBack;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.activity.location.CitySelectActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.RecommendShared2Activity;
import com.jalvevex.ant_nest_machinery.activity.more.UpdateManager;
import com.jalvevex.ant_nest_machinery.activity.news.CompanyInfoDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.tools.HtmlAppGroupBuyActivity;
import com.jalvevex.ant_nest_machinery.activity.tools.HtmlSecondKillActivity;
import com.jalvevex.ant_nest_machinery.adpter.GoodsListIndexFavoriteGvAdapter2;
import com.jalvevex.ant_nest_machinery.adpter.IndexGoodsCategoryGvAdapter;
import com.jalvevex.ant_nest_machinery.adpter.IndexGoodsGroupingCategoryLvAdapter;
import com.jalvevex.ant_nest_machinery.adpter.IndexHotGoodsLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.Area;
import com.jalvevex.ant_nest_machinery.bean.AreaLimited;
import com.jalvevex.ant_nest_machinery.bean.CityBean;
import com.jalvevex.ant_nest_machinery.bean.CompanyNewsBean;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.GoodsCategoryBean;
import com.jalvevex.ant_nest_machinery.bean.IndexGoodsBean;
import com.jalvevex.ant_nest_machinery.bean.IndexGoodsCategoryBean;
import com.jalvevex.ant_nest_machinery.bean.IndexGoodsGroupingBean;
import com.jalvevex.ant_nest_machinery.bean.IndexGroupBean;
import com.jalvevex.ant_nest_machinery.bean.IndexShopListBean;
import com.jalvevex.ant_nest_machinery.bean.IndexShopListCategoryBean;
import com.jalvevex.ant_nest_machinery.bean.KefuBean;
import com.jalvevex.ant_nest_machinery.bean.UpdataVersionBean;
import com.jalvevex.ant_nest_machinery.bean.UserInfo;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.selfview.CustomTab;
import com.jalvevex.ant_nest_machinery.selfview.NetworkImageHolderView;
import com.jalvevex.ant_nest_machinery.util.CommonUtils;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.jalvevex.ant_nest_machinery.zactivity.EListEnum;
import com.jalvevex.ant_nest_machinery.zactivity.NavigationHelper;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class IndexFragment extends BaseFragment {

	public View view;
	@BindView(R.id.convenientBanner)
	ConvenientBanner convenientBanner;// 顶部广告栏控件

	/**
	 * Created and started in initLocation and stopped in onDestroyView.
	 */
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	@BindView(R.id.top_loc_tv)
	TextView top_loc_tv;
	@BindView(R.id.index_favorite_product_lv)
	GridView index_favorite_product_lv;
	@BindView(R.id.index_pull_refresh_scrollview)
	PullToRefreshScrollView mPullRefreshScrollView;
	@BindView(R.id.ll_actionbar)
	CustomTab mTab;
	@BindView(R.id.index_goods_category_gv)
	GridView index_goods_category_gv;
	@BindView(R.id.index_goods_grouping_lv)
	ListView index_goods_grouping_lv;
	@BindView(R.id.index_hot_goods_lv)
	GridView index_hot_goods_lv;

	/**
	 * The banner receives this same list instance in initBanner, so case 234 clears and refills it
	 * rather than replacing it.
	 */
	List<String> bannerList = new ArrayList<String>();
	List<IndexGroupBean> mGroupList = new ArrayList<IndexGroupBean>();

	/**
	 * Handed to the grouping adapter at construction; later data reaches that adapter through
	 * addAll in updateView1.
	 */
	IndexShopListCategoryBean.DataBean mGoodsCategoryBeanList = new IndexShopListCategoryBean.DataBean();

	/**
	 * These lists are the backing lists given to the adapters in initAdapter; the adapters'
	 * clearAll and addAll calls change what they show.
	 */
	List<IndexGoodsCategoryBean.DataEntity> mDataEntities = new ArrayList<IndexGoodsCategoryBean.DataEntity>();
	List<IndexGoodsGroupingBean.DataBean.ActivityBean> mHotGoodsBean = new ArrayList<IndexGoodsGroupingBean.DataBean.ActivityBean>();
	List<GoodsCategoryBean.DataEntity.DatasEntity> mGoodsCategoryBean = new ArrayList<GoodsCategoryBean.DataEntity.DatasEntity>();

	IndexGoodsCategoryGvAdapter mIndexGoodsCategoryGvAdapter;
	IndexGoodsGroupingCategoryLvAdapter mIndexGoodsGroupingCategoryLvAdapter;
	IndexHotGoodsLvAdapter mIndexHotGoodsLvAdapter;
	GoodsListIndexFavoriteGvAdapter2 mIndexFavoriteProductGvAdapter;

	/**
	 * Set by case 284 and read by the marquee click handler, whose position indexes the same order
	 * in which the titles were added.
	 */
	private CompanyNewsBean noticeBean;
	/**
	 * Coordinates are kept as strings and stay null until the first location fix, so a shop-list
	 * request made before that sends null values.
	 */
	private String mLatitude;
	private String mLongitude;

	private String mProvince;
	private String mLocCity;
	/**
	 * Area id chosen in case 205 or read back after a city is picked; it is sent with shop-list
	 * requests and saved as the city preference.
	 */
	private String mCurrentId;

	@BindView(R.id.marqueeView)
	MarqueeView marqueeView;
	private String yijianId;
	private FragmentChangeListener fragmentChangeListener;
	private Context mContext;

	// 网络图片
	private String images[] = { "http://images.example/images/pic_01.png",
			"http://images.example/images/pic_02.png",
			"http://images.example/images/pic_03.jpg", };
	/**
	 * Fields outlive view recreation, so these flags hold for the whole fragment instance, not for
	 * each onCreateView.
	 */
	private boolean mIsFirst = true;
	private boolean mVersionIsFirst = true;
	/**
	 * 1-based page of the recommendation grid. It is reset to 1 on pull-down and in case 284, and
	 * raised by loadMore.
	 */
	private int mPage = 1;
	private int mSize = 10;
	/**
	 * Total record count from the last 285 or 287 reply; loadMore compares it with the adapter's
	 * item count.
	 */
	private int mTotalRecord = 0;
	/**
	 * Sort label sent with getLineGoodsListAPI; getType replaces it when a tab is clicked.
	 */
	private String mType = "距离最近";
	// 获取底部状态按钮的数据
	private IndexShopListCategoryBean shopListBean;

	public View getView() {
		return super.getView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_index, null);
		ButterKnife.bind(this, view);
		// Must stay paired with the unregister in onDestroyView, or the bus keeps a reference to
		// this fragment after its view is gone.
		EventBus.getDefault().register(this);
		mContext = getActivity();
		// Hidden until case 234 shows it, so the tabs never appear before the groupings have
		// loaded.
		mTab.setVisibility(View.INVISIBLE);
		// Adapters are attached before location starts, because the replies this triggers fill
		// adapters through getResult.
		initAdapter();
		initLisener();
		initLocation();
		// Because mVersionIsFirst is a field, returning to this fragment with a new view does not
		// repeat the check.
		if (mVersionIsFirst) {
			UpdateVersion();
			mVersionIsFirst = false;
		}
		// Opens the detail of the clicked notice by passing its content. This relies on noticeBean
		// having been set by case 284, which is also the only place the marquee gets its list.
		marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
			@Override
			public void onItemClick(int position, TextView textView) {
				Intent mCompanyIntent = new Intent(mContext,CompanyInfoDetailActivity.class);
				mCompanyIntent.putExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL,	noticeBean.getData().getDatas().get(position).getContent());
				startActivity(mCompanyIntent);
			}
		});
		return view;

	}

	/**
	 * 检查版本更新
	 */
	public void UpdateVersion() {
		// Sends the installed version code together with the target CUSTOMER. Any failure while
		// building the request is caught and ignored by the outer catch.
		PackageInfo packageInfo;
		try {
			packageInfo = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
			final String versionCode = "" + packageInfo.versionCode;
			Map<String, String> map = new HashMap<>();
			map.put("version_code", versionCode);
			map.put("target", "CUSTOMER");
			// The endpoint can be overridden with the api.upgrade.url system property; otherwise
			// the built-in address is used.
			OkHttpUtils
					.post()
					.url(System.getProperty("api.upgrade.url", "http://203.0.113.10/app/system/upgrade?"))
					.params(map)
					.build()
					.execute(new GetStringCallBack() {
						@Override
						public void onBefore(Request request, int id) {
							super.onBefore(request, id);
						}

						@Override
						public void onAfter(int id) {
							super.onAfter(id);

						}

						@Override
						public void inProgress(float progress, long total, int id) {
							super.inProgress(progress, total, id);

						}

						@Override
						public void onError(Call call, Exception e, int id) {
							super.onError(call, e, id);

						}

						@Override
						public void onResponse(String response, int id) {
							super.onResponse(response, id);
							// Empty results are filtered with removeBrace before logging and
							// parsing.
							String match = CommonUtils.removeBrace(response);// 空结果过滤
							LogsUtil.api("post.onResponse=" + match);
							try {
								String result = match.trim();
								// isParse decides whether the reply describes an update. If it
								// does not, only a toast is shown.
								if (AppClient.isParse(match)) {
									UpdataVersionBean bean = new Gson().fromJson(result, UpdataVersionBean.class);
									PackageInfo packageInfo;
									packageInfo = mContext.getPackageManager()
											.getPackageInfo(mContext.getPackageName(), 0);
									// The code handed to UpdateManager is the installed one plus
									// one; for example, an installed versionCode of 12 gives "13".
									String versionCode = "" + (packageInfo.versionCode + 1);
									Log.i("TTLS", "getResult-->" + "versionCode" + versionCode);
									// Line breaks are stripped from the download URL before it is
									// handed to UpdateManager.
									String url = bean.getData().getUrl().replace("\r\n","").trim();
									new UpdateManager(mContext, versionCode, url, bean.getData().getComment()).checkUpdate();
								}else{
									ToastUtil.DisplayToast(mContext,"没有需要更新的版本");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});
		} catch (Exception e) {
		} 
	}
	

	/*
	 * 下拉刷新上拉加载
	 */
	private void initLisener() {
		// BOTH enables pull-down refresh and pull-up loading on the same scroll view.
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Pull-down resets paging and restarts the load chain at the category
						// request with an empty argument; the later cases then refetch groupings,
						// shops, notices and page 1.
						mPage = 1;
						getIndexGoodsCategoryListApi("");
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						loadMore();
					}
				});
	}

	private void loadMore() {
		// Asks for another page only while fewer items are shown than the server total. For
		// example, 20 shown of 35 with mPage 2 requests page 3 with size 10.
		if (mIndexFavoriteProductGvAdapter.getCount() < mTotalRecord) {
			mPage = mPage + 1;
			getGuessLikeListAPI(mPage, mSize, "loadMore");
		} else {
			ToastUtil.DisplayToast(mContext, "无更多数据!");
			// No request is made in this branch, so no getResult will end the refresh; it is ended
			// here instead, posted 200 ms later rather than inside the listener.
			mPullRefreshScrollView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mPullRefreshScrollView.onRefreshComplete();
				}
			}, 200);
		}
	}

	private void initAdapter() {
		mIndexGoodsCategoryGvAdapter = new IndexGoodsCategoryGvAdapter(
				mContext, mDataEntities);
		index_goods_category_gv.setAdapter(mIndexGoodsCategoryGvAdapter);
		mIndexGoodsCategoryGvAdapter
				.setItemClickListener(new ItemMultClickListener() {
					@Override
					public void onItemClick(View v, int position) {
						// Position 4 opens the wash-car screen with the item's id and name. Every
						// other position indexes EListEnum.values(), so the grid order must match
						// that enum's declaration order.
						if (position == 4) {
							IndexGoodsCategoryBean.DataEntity data2 = (IndexGoodsCategoryBean.DataEntity) mIndexGoodsCategoryGvAdapter.getItem(position);
							Intent intent = new Intent(mContext,WashCarActivity.class );// 洗车服务界面
							intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID,data2.getId());
							intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME,data2.getName());
							startActivity(intent);

						} else {
							EListEnum category = EListEnum.values()[position];
							NavigationHelper.skipListActivty(getContext(),category);


						}



					}

					@Override
					public void onItemSubViewClick(int subViewId, int position) {

					}
				});
		mIndexGoodsGroupingCategoryLvAdapter = new IndexGoodsGroupingCategoryLvAdapter(
				mContext, mGroupList, mGoodsCategoryBeanList);
		index_goods_grouping_lv.setAdapter(mIndexGoodsGroupingCategoryLvAdapter);
		mIndexGoodsGroupingCategoryLvAdapter
				.setItemClickListener(new ItemMultClickListener() {
					@Override
					public void onItemClick(View v, int position) {
						// Opens the goods detail screen with the group's goods id as a string and
						// its image.
						IndexGroupBean data = (IndexGroupBean) mIndexGoodsGroupingCategoryLvAdapter.getItem(position);
						Intent intent = new Intent(mContext,HtmlGoodsDetailActivity.class);
						intent.putExtra(Constant.CONFIG_INTENT_ID, "" +data.getGoods_id());
						intent.putExtra(Constant.CONFIG_INTENT_IMG, data.getImg());
						startActivity(intent);
					}

					@Override
					public void onItemSubViewClick(int subViewId, int position) {

					}
				});
		mIndexHotGoodsLvAdapter = new IndexHotGoodsLvAdapter(mContext,
				mHotGoodsBean);
		index_hot_goods_lv.setAdapter(mIndexHotGoodsLvAdapter);
		mIndexHotGoodsLvAdapter
				.setItemClickListener(new ItemMultClickListener() {
					@Override
					public void onItemClick(View v, int position) {
						IndexGoodsGroupingBean.DataBean.ActivityBean data = (IndexGoodsGroupingBean.DataBean.ActivityBean) mIndexHotGoodsLvAdapter.getItem(position);
						Intent intent;
						// Positions 0 and 3 both open the new-goods list, passing the item id as
						// the brand, first-category and category id. Positions 1 and 2 open the
						// seckill and group-buy pages. Any other position does nothing.
						if(position == 0){
							// 醉美新品
							 intent = new Intent(mContext, NewGoodsListActivity.class);
							intent.putExtra(Constant.CONFIG_INTENT_GOOGS_BRAND_ID, ""+ data.getId());
							intent.putExtra(Constant.CONFIG_INTENT_FIRST_GOOGS_CATEGORY_ID, "" + data.getId());
							intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, "" + data.getId());
							intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME,data.getTitle());
							startActivity(intent);
						}else if(position == 1){
							// 秒杀
							 intent = new Intent(mContext, HtmlSecondKillActivity.class);
							intent.putExtra(Constant.CONFIG_INTENT_INDEX_TITLE,"秒杀");
							startActivity(intent);
						}else if(position == 2){
							// 拼团
							 intent = new Intent(mContext, HtmlAppGroupBuyActivity.class);
							intent.putExtra(Constant.CONFIG_INTENT_INDEX_TITLE,"拼团");
							startActivity(intent);
						}else if(position == 3){
							// 醉美新品
							 intent = new Intent(mContext, NewGoodsListActivity.class);
							intent.putExtra(Constant.CONFIG_INTENT_GOOGS_BRAND_ID, ""+ data.getId());
							intent.putExtra(Constant.CONFIG_INTENT_FIRST_GOOGS_CATEGORY_ID, "" + data.getId());
							intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, "" + data.getId());
							intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME,data.getTitle());
							startActivity(intent);
						}
					}

					@Override
					public void onItemSubViewClick(int subViewId, int position) {

					}
				});

		mIndexFavoriteProductGvAdapter = new GoodsListIndexFavoriteGvAdapter2(mContext, mGoodsCategoryBean,1);
		index_favorite_product_lv.setAdapter(mIndexFavoriteProductGvAdapter);
		mIndexFavoriteProductGvAdapter	.setItemClickListener(new ItemMultClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// Opens the detail screen with the recommended item's id and image.
				GoodsCategoryBean.DataEntity.DatasEntity data =(GoodsCategoryBean.DataEntity.DatasEntity) mIndexFavoriteProductGvAdapter.getItem(position);
				Intent intent = new Intent(mContext, HtmlGoodsDetailActivity.class);
				LogsUtil.normal("data.getId()" + data.getId());
				intent.putExtra(Constant.CONFIG_INTENT_ID, "" +data.getId());
				intent.putExtra(Constant.CONFIG_INTENT_IMG, data.getImg());
				startActivity(intent);
			}
			@Override
			public void onItemSubViewClick(int subViewId, int position) {

			}
		});
	}

    /**
     * The tab index set here is also the index passed to updateView1, so tab 0, 1 or 2 picks the
     * title of the first group. mType changes only the next shop-list request.
     */
    @OnClick({R.id.rl_hot, R.id.rl_review, R.id.rl_distance})
    public void getType(View view) {
        // 获取选中按钮的状态
        switch (view.getId()) {
            case R.id.rl_hot:
                mTab.setCurrentPosition(2);
                mType  = "月洗最多";
					// Before the first 248 reply, shopListBean is null and only the tab and mType
					// change.
					if (shopListBean != null) updateView1(shopListBean.getData(), 2);
                break;
            case R.id.rl_review:
                mTab.setCurrentPosition(1);
                mType  = "评分最高";
					if (shopListBean != null) updateView1(shopListBean.getData(), 1);
                break;
            case R.id.rl_distance:
                mTab.setCurrentPosition(0);
				mType  = "距离最近";
				if (shopListBean != null) updateView1(shopListBean.getData(), 0);
				break;
        }
    }
	@OnClick(R.id.go_kind_rl)
	public void moreProduct() {
		// 跳转到为您优选界面
		Intent intent = new Intent(mContext, GuessLikeActivity.class);
		startActivity(intent);
	}

	private void initLocation() {
		// 定位初始化
		mLocationClient = new LocationClient(getActivity()
				.getApplicationContext());
		// 注册监听函数
		mLocationClient.registerLocationListener(myListener);
		// Options are applied before start so the first fix already uses them.
		initLocationOption();
		mLocationClient.start();
	}

	// 设置定位属性信息
	private void initLocationOption() {
		// High-accuracy mode with bd09ll coordinates and GPS off. Address details are requested
		// because the listener reads city and province.
		LocationClientOption option = new LocationClientOption();
		// 高精度模式 注意这里也可以设置其他扫描模式
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 返回百度经纬度坐标
		option.setCoorType("bd09ll");
		// 不打开GPS进行定位
		option.setOpenGps(false);
		// 返回定位的地址信息
		option.setIsNeedAddress(true);
		// 设置是否需要设备指示
		option.setNeedDeviceDirect(true);
		mLocationClient.setLocOption(option);
	}

	private void clearAll() {
		bannerList.clear();
	}

	private void initData() {
	}

	private class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {

			// Once a city has been picked in onActivityResult, IS_FIXED_ADDRESS is true and later
			// fixes are ignored entirely.
			if (!Constant.IS_FIXED_ADDRESS) { // 判断是否是用户自己选择的地址
				if (location == null) {
					// A null fix sets a default city and returns without calling getCitysListApi,
					// so the load chain does not start from this callback.
					mLocCity = "合肥市";

					return;
				}
				double longitude = location.getLongitude();
				double latitude = location.getLatitude();
				mLatitude = String.valueOf(latitude);
				mLongitude = String.valueOf(longitude);
				// String.valueOf turns a missing city into the text "null", which is why case 205
				// checks for that string as well as for empty.
				mLocCity = String.valueOf(location.getCity()); // 城市
				mProvince = String.valueOf(location.getProvince()); // 省份
				android.util.Log.i("TTLS", "定位到的市" + mLocCity+ "定位到的省" + mProvince);
				top_loc_tv.setText(mLocCity);

				// Province and city, plus the coordinates under CLNG and CLAT, are saved to
				// preferences before the city list is requested.
				AreaLimited location1 = new AreaLimited(mProvince, mLocCity);
				SharePreferenceUtils.getInstance(getActivity()).saveAreaLimited(
						location1);
				SharePreferenceUtils.getInstance(getActivity()).saveStrng("CLNG", mLongitude);
				SharePreferenceUtils.getInstance(getActivity()).saveStrng("CLAT", mLatitude);
				getCitysListApi();
			}
		}
	}

	private void initBanner() {
		// Pages are built from bannerList, so this must run after case 234 has refilled it.
		convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
			@Override
			public NetworkImageHolderView createHolder() {
				return new NetworkImageHolderView();
			}
		}, bannerList)

		// 设置两个点图片作为翻页指示器，不设置则没有指示器
		.setPageIndicator(new int[] { R.drawable.white_point,
				R.drawable.red_point })

				// 设置指示器的方向
				.setPageIndicatorAlign(
						ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)

				// 设置翻页的效果
				.setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);

	}

	@Override
	public void onResume() {
		// Auto-turning runs only while the fragment is resumed, every 3000 ms, and stops in
		// onPause.
		super.onResume();
		// 开始自动翻页
		convenientBanner.startTurning(3000);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 停止翻页
		convenientBanner.stopTurning();
	}

	@OnClick(R.id.index_top_location_rl)
	public void jumpToLocation() {
		Intent intent = new Intent(mContext, CitySelectActivity.class);
		// Request code 133 is matched in onActivityResult.
		startActivityForResult(intent,133);
	}
	private void scrollToTop() {
		android.util.Log.i("TTSS", "Banner焦点");
		convenientBanner.setFocusable(true);
		convenientBanner.setFocusableInTouchMode(true);
		// Giving the banner focus makes the enclosing ScrollView scroll it into view, which
		// returns the page to its top.
		convenientBanner.requestFocus();

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 133:// 选择城市
				if (resultCode == Activity.RESULT_OK) {
					// Setting this makes MyLocationListener ignore all later fixes.
					Constant.IS_FIXED_ADDRESS = true; // 用户固定选择的城市后上报位置之后的值不会再被修改了
					String city = data.getStringExtra(IntentBundleKey.LOCCITY);
					top_loc_tv.setText(city);
					// The area id is read back from the stored area, not from the returned intent.
					mCurrentId = SharePreferenceUtils.getInstance(getActivity()).getArea().getmId();
					// 保存当前区域到首选项
					PreferenceUtil.putCityIDPreference(mContext,
							Constant.CONFIG_PREFERENCE_CITY_ID, mCurrentId);
					// Reloads the shop list for the chosen area with the current page, size and
					// sort label.
					getLineGoodsListAPI(mLatitude, mLongitude,  mCurrentId, mPage, mSize, mType, "refresh");
				}
				break;
		}

	}

	/**
	 * Converts each category into an IndexGroupBean and its shops into IndexGoodsBean entries with
	 * their spec title/value pairs. Average price becomes a string by concatenation.
	 */
	private void updateView(IndexShopListBean.DataBean data) {
		List<IndexGroupBean> mGroupBeanlist = new ArrayList<IndexGroupBean>();
		List<List<IndexGoodsBean>> mGoodsBeanslist = new ArrayList<List<IndexGoodsBean>>();
		for (int p = 0; p < data.getDatas().size(); p++) {
			mGroupBeanlist.add(new IndexGroupBean(data.getDatas().get(p)
					.getName(), data.getDatas().get(p).getId(), "", data
					.getDatas().get(p).getStatus()));
			List<IndexShopListBean.DataBean.DatasBean.ShopListBean> shopList = data.getDatas().get(p).getShopList();
			List<IndexGoodsBean> list = new ArrayList<>();

			for (int j = 0; j < shopList.size(); j++) {
				List<IndexGoodsBean.ShopSpecBean> specs1 = new ArrayList<>();
				for (int k = 0; k < shopList.get(j).getShopSpec().size(); k++) {

					specs1.add(new IndexGoodsBean.ShopSpecBean(shopList.get(j).getShopSpec().get(k).getTitle(), shopList.get(j).getShopSpec().get(k).getValue()));
				}
				list.add(new IndexGoodsBean(
						shopList.get(j).getShopname(),
						shopList.get(j).getShop_face_img(),
						shopList.get(j).getShop_id(),
						shopList.get(j).getRunning_status(),
						shopList.get(j).getAverage_price() + "",
						shopList.get(j).getDistance(),
						shopList.get(j).getSell_num(),
						specs1));
			}
			mGoodsBeanslist.add(list);
		}
	}

	/**
	 * Builds four groups in fixed order; only the first title depends on i. For example, i = 1
	 * gives "附近代班", i = 2 gives "附近材料", and any other value gives "附近求租". Every group receives the
	 * same data object.
	 */
	private void updateView1(IndexShopListCategoryBean.DataBean data, int i) {
		try {
			List<IndexGroupBean> mGroupBeanlist = new ArrayList<IndexGroupBean>();

			IndexGroupBean group0;

			IndexGroupBean group2 = new IndexGroupBean("精品二手机", 1, "", "");
			IndexGroupBean group3 = new IndexGroupBean("配件商城", 5, "", "配件商城");
			IndexGroupBean group4 = new IndexGroupBean("全新设备", 1, "", "");
			if (i==1){
				 group0 = new IndexGroupBean("附近代班", 1, "", "");
			}else if (i==2){
				 group0 = new IndexGroupBean("附近材料", 1, "", "");

			}else {
				 group0 = new IndexGroupBean("附近求租", 1, "", "");
			}

			mGroupBeanlist.add(group0);
			mGroupBeanlist.add(group2);
			mGroupBeanlist.add(group3);
			mGroupBeanlist.add(group4);
			// The adapter is cleared before addAll, so repeated tab clicks replace the groups
			// instead of appending them.
			mIndexGoodsGroupingCategoryLvAdapter.clearAll();

			mIndexGoodsGroupingCategoryLvAdapter.addAll(mGroupBeanlist, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 网络请求数据显示
	 * 
	 * @param response
	 * @param operationId
	 */
	@Override
	public void getResult(String response, int operationId) {
		super.getResult(response, operationId);

		// Every reply, whatever its id, ends a running pull-to-refresh.
		mPullRefreshScrollView.onRefreshComplete();
		// 过滤{}
		String match;
		// Empty objects become empty strings before Gson parsing; for example {"data":{}} becomes
		// {"data":""}. Cases 308, 205, 224 and 201 parse the raw response instead of match.
		match = response.replace("{}", "\"\"");
		Gson gson = new Gson();
		switch (operationId) {
			case 234:// 首页分组及轮播图
				try {
					mTab.setVisibility(View.VISIBLE);
					// The shop-list request is sent first, using the current coordinates, area id,
					// page and sort label.
					getLineGoodsListAPI( mLatitude, mLongitude,  mCurrentId, mPage, mSize, mType, "refresh");
					IndexGoodsGroupingBean categoryBean = gson.fromJson(match,
							IndexGoodsGroupingBean.class);

					if (categoryBean != null) {
						if (bannerList != null) {
							bannerList.clear();
						}
						List<IndexGoodsGroupingBean.DataBean.HomeImgTopBean> bannerList2 = categoryBean.getData().getHomeImg_top();
						if (bannerList2 != null) {
							// Descriptions are joined after a leading space, each followed by "
							// #"; for example, descriptions A and B are saved as " A # B #".
							String vala =" ";
							for (int p = 0; p < bannerList2.size(); p++) {
								bannerList.add(""+bannerList2.get(p).getImg());
								vala+= bannerList2.get(p).getDescription() + " #";
							}
							PreferenceUtil.putSharePreference(mContext,
									Constant.CONFIG_PREFERENCE_BANNER, vala);
							// The banner is rebuilt only when the reply carries a banner list.
							initBanner();
						}
						// Activity items replace the old ones; their order sets the positions
						// handled by the click listener in initAdapter.
						mIndexHotGoodsLvAdapter.clearAll();
						mIndexHotGoodsLvAdapter.addAll(categoryBean.getData().getActivity());
					} else {
						ToastUtil.DisplayToast(mContext, "数据解析异常!");
					}
					scrollToTop();
				}catch (JsonSyntaxException e){
				ToastUtil.DisplayToast(mContext,"返回内容异常!");
				e.printStackTrace();
			}
				break;
			case 233:// 首页分类
				try {
					getGoodsGroupingAPI();
					IndexGoodsCategoryBean groupingBean = gson.fromJson(match,
							IndexGoodsCategoryBean.class);
					if (groupingBean != null) {
						mIndexGoodsCategoryGvAdapter.clearAll();
						mIndexGoodsCategoryGvAdapter.addAll(groupingBean.getData());
					} else {
						ToastUtil.DisplayToast(mContext, "数据解析异常!");
					}
				}catch (JsonSyntaxException e){
					ToastUtil.DisplayToast(mContext,"返回内容异常!");
					e.printStackTrace();
				}
				break;
			case 248:// 首页商品分组商铺列表
				try {
					getNoticeListAPI();
					// Kept in a field so getType can rebuild the groups later; the first rendering
					// uses tab 0.
					shopListBean = gson.fromJson(match, IndexShopListCategoryBean.class);
					if (shopListBean != null) {
							updateView1(shopListBean.getData(),0);
					} else {
						ToastUtil.DisplayToast(mContext, "数据解析异常!");
					}
				}catch (JsonSyntaxException e){
					ToastUtil.DisplayToast(mContext,"返回内容异常!");
					e.printStackTrace();
				}
				break;


			case 285:// 为您优选 刷新
				try {
					GoodsCategoryBean categoryBean2 = gson.fromJson(match,GoodsCategoryBean.class);
					if (categoryBean2 != null) {
						// A refresh replaces the grid content and updates the total used by
						// loadMore.
						mTotalRecord = categoryBean2.getData().getTotalRecord();
						mIndexFavoriteProductGvAdapter.clearAll();
						mIndexFavoriteProductGvAdapter.addAll(categoryBean2.getData().getDatas());
					} else {
						ToastUtil.DisplayToast(mContext, "数据解析异常!");
					}
				}catch (JsonSyntaxException e){
					ToastUtil.DisplayToast(mContext,"返回内容异常!");
					e.printStackTrace();
				}
				break;
			case 287:// 为您优选 加载更多
				try {
					GoodsCategoryBean categoryBean2 = gson.fromJson(match,GoodsCategoryBean.class);
					if (categoryBean2 != null) {
						mTotalRecord = categoryBean2.getData().getTotalRecord();
						// Load-more appends without clearing. If the page parses to null, mPage
						// has still been raised by loadMore.
						mIndexFavoriteProductGvAdapter.addAll(categoryBean2.getData().getDatas());
					} else {
						ToastUtil.DisplayToast(mContext, "数据解析异常!");
					}
				}catch (JsonSyntaxException e){
					ToastUtil.DisplayToast(mContext,"返回内容异常!");
					e.printStackTrace();
				}
				break;


			case 284:// 公告滚动列表
				try {
					// Paging resets here, so each notice reply also reloads the recommendation
					// grid from page 1.
					mPage = 1;
					getGuessLikeListAPI(mPage, mSize, "refresh");
					noticeBean = gson.fromJson(match, CompanyNewsBean.class);
					if (noticeBean != null) {
						List<String> companyNewsList = new ArrayList<>();
						// Titles are added in server order, which the marquee click handler relies
						// on when it indexes noticeBean by position.
						for (int p = 0; p < noticeBean.getData().getDatas().size(); p++) {
							companyNewsList.add(noticeBean.getData().getDatas().get(p).getTitle());
						}
						marqueeView.startWithList(companyNewsList);
					} else {
						ToastUtil.DisplayToast(mContext, "数据解析异常!");
					}
				}catch (JsonSyntaxException e){
					ToastUtil.DisplayToast(mContext,"返回内容异常!");
					e.printStackTrace();
				}
				break;
			case 405:
				try {
					if (response != null) {
						try {
							new JSONObject(response).getString("data");
						} catch (Exception e) {
							e.printStackTrace();
						}


					} else {
						ToastUtil.DisplayToast(mContext, "数据解析异常!");
					}
				}catch (JsonSyntaxException e){
					ToastUtil.DisplayToast(mContext,"返回内容异常!");
					e.printStackTrace();
				}
				break;

			case 308:// 客服电话
				try {
					KefuBean kefuBean = gson.fromJson(response, KefuBean.class);
					if (kefuBean != null) {
						// Shows a dial dialog with the number taken from data.
						DialogUtil.showDialDialog(mContext,kefuBean.getData());
					} else {
						ToastUtil.DisplayToast(mContext, "数据解析异常!");
					}
				}catch (JsonSyntaxException e){
					ToastUtil.DisplayToast(mContext,"返回内容异常!");
					e.printStackTrace();
				}
				break;

			case 205:// 获取限制地区
				try {
				CityBean cityBean = gson.fromJson(response, CityBean.class);
				// The chain continues only when a real city name is known, so a fix with no city
				// stops it at this point.
				if (cityBean != null&& !TextUtils.isEmpty(mLocCity)&&!mLocCity.equals("null")) {

					getIndexGoodsCategoryListApi("");
					Boolean isContains = false;
					for (int i = 0; i < cityBean.getData().size(); i++) {
						// The first city whose name is contained in the located name wins; for
						// example, a located name ending in 市 matches the server name without that
						// suffix.
						if (mLocCity.contains(cityBean.getData().get(i).getName())) {
							isContains = true;
							Area location1 = new Area("" + cityBean.getData().get(i).getId(), "" + cityBean.getData().get(i).getName());
							SharePreferenceUtils.getInstance(getActivity()).saveArea(location1);
							mCurrentId = "" + cityBean.getData().get(i).getId();
							break;
						}
					}

					// With no match, the first city in the list is used and the user is told that
					// service is not available in their city.
					if (!isContains) {
						ToastUtil.DisplayToast(mContext, "当前城市尚未开通服务!", 1);
						Area location1 = new Area("" + cityBean.getData().get(0).getId(), "" + cityBean.getData().get(0).getName());
						SharePreferenceUtils.getInstance(getActivity()).saveArea(location1);
						mCurrentId = "" + cityBean.getData().get(0).getId();
					}

					// 保存当前区域到首选项
					PreferenceUtil.putCityIDPreference(mContext,
							Constant.CONFIG_PREFERENCE_CITY_ID, mCurrentId);


				}
			}catch (JsonSyntaxException e){
				ToastUtil.DisplayToast(mContext,"返回内容异常!");
				e.printStackTrace();
			}
				break;
			case 224:// 邀请分享信息
				try {
				UserInfo info = gson.fromJson(response, UserInfo.class);
				if (info != null) {
					// Opens the share screen with the invite code, nickname and avatar from the
					// reply.
					Intent intent = new Intent(mContext,RecommendShared2Activity.class);
					intent.putExtra(Constant.CONFIG_INTENT_INVITE_CODE,info.getData().getInvite_code());
					intent.putExtra(Constant.CONFIG_INTENT_NICK_NAME,info.getData().getNickname());
					intent.putExtra(Constant.CONFIG_INTENT_USER_AVATAR,info.getData().getAvatar());
					startActivity(intent);
				}
				else{
				ToastUtil.DisplayToast(mContext, "数据解析异常!");
			}
				}catch (JsonSyntaxException e){
					ToastUtil.DisplayToast(mContext,"返回内容异常!");
					e.printStackTrace();
				}

			break;
			case 201:// 版本更新
				try {
					if (response != null) {
						PackageInfo packageInfo;
						try {
							UpdataVersionBean bean = gson.fromJson(
									response, UpdataVersionBean.class);
							packageInfo = mContext.getPackageManager()
									.getPackageInfo(mContext.getPackageName(), 0);
							// As in UpdateVersion, UpdateManager gets the installed code plus one
							// and the cleaned URL. Every exception inside the inner try is
							// swallowed.
							String versionCode = "" + (packageInfo.versionCode + 1);
							android.util.Log.i("TTLS", "getResult-->" + "versionCode" + versionCode);
							String url = bean.getData().getUrl()
									.replace("\r\n", "").trim();
							new UpdateManager(mContext, versionCode,
									url, bean.getData()
									.getComment()).checkUpdate();
						} catch (Exception e) {
						}

					} else {
						ToastUtil.DisplayToast(mContext, "数据解析异常!");
					}
				}catch (JsonSyntaxException e){
					ToastUtil.DisplayToast(mContext,"返回内容异常!");
					e.printStackTrace();

			}

			break;
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The first time the fragment becomes visible only the flag is cleared. Later times read
		// the stored area.
		if (isVisibleToUser) {
			if (mIsFirst) {
				mIsFirst = false;
			} else {
				SharePreferenceUtils.getInstance(getActivity())
						.getArea();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		// Stops the client started in initLocation so fixes no longer reach a fragment whose views
		// are gone.
		mLocationClient.stop();
	}

	/**
	 * greenrobot EventBus refuses to register a subscriber without an onEvent method, so this
	 * method lets the register call in onCreateView succeed.
	 */
	public void onEventMainThread(EventBean event) {
	}

}
