/*
 * Serves as a base support-library fragment that inflates a shared layout with a header bar,
 * manages one reusable loading dialog and a login check, and wraps many AppClient network calls.
 * Each wrapper first runs a connectivity check that only shows a toast, and for some codes also
 * posts a cache-read event on EventBus. It then issues the request with this fragment as the
 * GetResultCallBack. getResult itself acts only on request code 405: it parses an ErrorBean with
 * Gson and, on one fixed message, clears stored user data and the login flag before showing a
 * login dialog. onCreateView must have run before the header views or setMidTitle are used.
 */
package com.jalvevex.ant_nest_machinery.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetResultCallBack;
import com.jalvevex.ant_nest_machinery.bean.CountBean;
import com.jalvevex.ant_nest_machinery.bean.ErrorBean;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.NetWorkUtil;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Implements GetResultCallBack so every wrapper can hand itself to AppClient; because Java
 * dispatch is virtual, a getResult defined in a subclass is the one reached through these
 * callbacks.
 */
public class BaseFragment extends Fragment implements GetResultCallBack {
    private String TAG = "BaseFragment";
    /**
     * Root view, assigned only in onCreateView; it stays null until then, and initBaseView looks
     * up the header views inside it.
     */
    public View view;
    /**
     * Header views filled by initBaseView; they are null before onCreateView, so calling
     * setMidTitle earlier throws a NullPointerException.
     */
    public TextView title_tv, right_tv;
    public RelativeLayout top_right_rl;

    /**
     * Created lazily by showProcessDialog and kept after dismissal, so at most one dialog instance
     * exists per fragment.
     */
    public Dialog loadDialog;

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * Holds the activity captured when the view is created; onCreateView is the only place that
     * assigns it.
     */
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the view is not attached here. The fragment framework
        // attaches the returned view, and layout params on the XML root are not resolved against a
        // parent.
        view = inflater.inflate(R.layout.fragment_base_listview, null);
        mContext = getActivity();
        // Must run after inflation because it calls findViewById on view; swapping these two lines
        // would dereference a null view.
        initBaseView();
        return view;
    }

    public void initBaseView() {
        // Looks up the header views by id in the inflated base layout; a missing id leaves the
        // matching field null.
        title_tv = (TextView) view.findViewById(R.id.top_title_tv);
        right_tv = (TextView) view.findViewById(R.id.top_right_tv);
        top_right_rl = (RelativeLayout) view.findViewById(R.id.top_right_rl);
    }

    /**
     * rightText is a string resource id, with 0 meaning no right-hand text. For example,
     * setMidTitle(name, 0) hides right_tv but keeps its space because it uses INVISIBLE; a
     * non-zero id shows right_tv with that string.
     */
    public void setMidTitle(String name, int rightText) {
        title_tv.setText(name);
        if (rightText == 0) {
            right_tv.setVisibility(View.INVISIBLE);
        } else {
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setText(getResources().getString(rightText));
        }

    }

    /**
     * The dialog is created on the first call and reused afterwards, so a load after
     * closeProcessDialog shows the same dialog again.
     */
    public void showProcessDialog() {
        if (loadDialog == null) {
            // The dialog is built with the activity current at the first call, and that same
            // instance is reused after later dismissals.
            loadDialog = DialogUtil.loadingDialog(getActivity());
        }
        loadDialog.show();
    }

    /**
     * 判断是否登录
     *
     * @param context
     * @return
     */
    public boolean checkLogin(Context context) {
        // Uses false as the default, so a missing flag counts as logged out. In that case it shows
        // the login dialog and returns false, which tells the caller not to proceed.
        if (!PreferenceUtil.getBooleanSharePreference(context, Constant.CONFIG_IS_LOGIN, false)) {
            DialogUtil.showLoginDialog(context);
            return false;
        }
        return true;
    }

    /**
     * Dismisses the dialog but keeps the reference, so showProcessDialog shows it again rather
     * than creating a new one.
     */
    public void closeProcessDialog() {
        // The null and isShowing checks make a close before any show, or a repeated close, do
        // nothing.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * Only request code 405 is handled here; any other code returns without action, and subclasses
     * that need the data override this method.
     */
    @Override
    public void getResult(String sourceData, int requestCode) {
        if (requestCode == 405) {//请求结果错误码
            LogsUtil.normal("BaseFragment-----API_ERROR_REBACK=" + sourceData);

            // Gson maps the JSON text onto ErrorBean; the null check below guards against a null
            // parse result before getData is read.
            ErrorBean errorBean = new Gson().fromJson(sourceData, ErrorBean.class);
            // Calls equals on the literal, so a null data field simply fails the test instead of
            // throwing.
            if(errorBean !=null && "需要登录！".equals(errorBean.getData())){
                //清空用户数据
                SharePreferenceUtils sp = SharePreferenceUtils.getInstance(getActivity());
                // Clears stored user and address data and then the login flag, so a later
                // checkLogin returns false and shows its dialog.
                sp.clearUser();
                sp.clearAddress();
                PreferenceUtil.clearBooleanSharePreference(getActivity(),Constant.CONFIG_IS_LOGIN);
                Log.i("TTLL", "退出账户");
                // Right after the clear, the flag reads back as its default false, so this branch
                // shows the second login dialog variant.
                if (!PreferenceUtil.getBooleanSharePreference(getActivity(), Constant.CONFIG_IS_LOGIN, false)) {

                        DialogUtil.showLoginDialog2(getActivity());

                }
            }




        }
    }

    /**
     * Only warns: it neither returns a value nor throws, so every wrapper still sends its request
     * right after calling it, even when offline.
     */
    private void isNetConnect() {
        if (!NetWorkUtil.isNetWorkConnected(getActivity()) && getActivity() != null) {
            ToastUtil.DisplayToast(getActivity(), "当前网络未连接!");
        }
    }

    /**
     * Like the no-argument check, but when offline, codes 205 and 206 also post an
     * EVENT_GET_CACHE_CONTENT EventBean on the default EventBus so subscribers can load cached
     * content. Any other code, such as 220, gets only the toast.
     */
    private void isNetConnect(int type) {
        if (!NetWorkUtil.isNetWorkConnected(getActivity()) && getActivity() != null) {
            ToastUtil.DisplayToast(getActivity(), "当前网络未连接!");
            switch (type) {
                case 205:
                    //读取缓存数据
                    EventBus.getDefault().post(new EventBean("EVENT_GET_CACHE_CONTENT"));
                    break;
                case 206:
                    //读取缓存数据
                    EventBus.getDefault().post(new EventBean("EVENT_GET_CACHE_CONTENT"));
                    break;
                default:
                    break;
            }
        }
    }

    public void getCitysListApi() {
        // Code 205: when offline this shows the toast and posts the cache event, and the request
        // below is still sent.
        isNetConnect(205);
        AppClient.getCitysList(this);
    }

    public void getBannerListApi() {
        isNetConnect();
        // The method reference compiles because GetResultCallBack has a single abstract method. It
        // is bound to this, so it reaches the same virtual getResult as passing this directly.
        AppClient.getBannerList(this::getResult);
    }

    public void getSystemUrlApi() {
        isNetConnect();
        AppClient.getSystemUrl("", this::getResult);
    }

    /**
     * From here on, most wrappers follow one pattern: a connectivity warning, then the matching
     * AppClient call with the arguments forwarded unchanged and in order, plus this as the
     * callback.
     */
    public void getIndexGoodsCategoryListApi(String cityId) {
        isNetConnect();
        AppClient.getIndexGoodsCategoryList(cityId, this);
    }

    public void getGoodsGroupingAPI() {
        isNetConnect();
        AppClient.getGoodsGroupingAPI(this);
    }

    public void getNoticeListAPI() {
        isNetConnect();
        AppClient.getNoticeList(this);
    }

    /**
     * All seven filter and paging arguments are forwarded in the order given, with this as the
     * callback as the last argument.
     */
    public void getLineGoodsListAPI(String cityId, String isToday, String
            sort, int page, int pageNum, String endTime, String startTime) {
        isNetConnect();
        AppClient.getLineGoodsList(cityId, isToday, sort, page, pageNum, endTime, startTime, this);
    }

    public void getLineGoodsListAPI(int page, int pageNum, String cityId) {
        isNetConnect();
    }

    /**
     * userId and token lead the argument list here and in most wrappers below, passed straight
     * through to AppClient.
     */
    public void getClothListInfo(String userId, String token) {
        isNetConnect();
        AppClient.getClothListInfo(userId, token, this);
    }

    /**
     * Unlike most list wrappers, page and pageNum are taken and forwarded as strings rather than
     * ints.
     */
    public void postMyRewardDetailAPI(String userId, String token, String page, String pageNum) {
        isNetConnect();
        AppClient.postMyRewardDetail(userId, token, page, pageNum, this);
    }

    public void postRecommendAwardsDetailAPI(String userId, String token, String page, String pageNum, String status) {
        isNetConnect();
        AppClient.postMyRecommendNumberDetail(userId, token, page, pageNum, status, this);
    }

    /**
     * Takes a type argument where the two wrappers above take status, and forwards it in the same
     * position before the callback.
     */
    public void postMyRecommendAwardsDetailAPI(String userId, String token, String page, String pageNum, String type) {
        isNetConnect();
        AppClient.MyRecommendAwardsDetail(userId, token, page, pageNum,type, this);

    }

    public void postMyPointRecordDetailAPI(String userId, String token, String page, String pageNum, String status) {
        isNetConnect();
        AppClient.postMyPointRecordDetail(userId, token, page, pageNum, status, this);
    }

    /**
     * cardId is forwarded after userId and token; any response reaches getResult through this
     * callback.
     */
    public void postMyRechargeCardAPI(String userId, String token, String cardId) {
        isNetConnect();
        AppClient.postMyRechargeCard(userId, token, cardId, this);
    }

    public void getUncompletedOrderListApi(String userId, String token, String cityId, int page) {
        isNetConnect();
        AppClient.getUncompletedOrderList(userId, token, cityId, page, this);
    }

    public void postUpdateVersionInfoAPI(String clientType) {
        isNetConnect();
        AppClient.postUpdateVersionInfo(clientType, this);
    }

    public void postCancelOrderApi(String userId, String token, String cancelId) {
        isNetConnect();
        AppClient.postCancelOrder(userId, token, cancelId, this);
    }

    public void getCompanyInfoApi(int page, int pageSize) {
        // Code 220 matches no case in isNetConnect(int), so when offline only the toast appears
        // and no cache event is posted.
        isNetConnect(220);
        AppClient.getCompanyInfo(page, pageSize, this);
    }

    public void getMyNewsApi(String userId, String token, int page, int pageSize, String messageInfoType) {
        // Uses the same code 220 as getCompanyInfoApi, so it gets the same toast-only offline
        // behaviour.
        isNetConnect(220);
        AppClient.getMyNewsInfo(userId, token, page, pageSize, messageInfoType, this);
    }

    public void getUserBaseInfoApi(String userId, String token) {
        isNetConnect();
        AppClient.getUserBaseInfo(userId, token, this);
    }

    public void getVoucherCountInfoApi(String userId, String token) {
        isNetConnect();
        AppClient.getVoucherCountInfo(userId, token, this);
    }

    public void getOrderCountInfoApi(String userId, String token) {
        isNetConnect();
        AppClient.getOrderCountInfoApi(userId, token, this);
    }

    public void postCertificationStatusApi1(String userId, String token, String status) {
        isNetConnect();
        AppClient.postCertificationStatus(userId, token, status, this);
    }

    public void getVoucherCardInfoApi(String userId, String token) {
        isNetConnect();
        AppClient.getVoucherCardInfo(userId, token, this);
    }

    /**
     * pageSize is a string here and follows cityId in the forwarded arguments.
     */
    public void postShopIndexGoodsInfoApi(String userid, String token, String cityId, String pageSize) {
        isNetConnect();
        AppClient.postShopIndexGoodsInfo(userid, token, cityId, pageSize, this);
    }

    public void postSuggestInfoApi(String userId, String token, String suggstContent) {
        isNetConnect();
        AppClient.postSuggestInfo(userId, token, suggstContent, this);
    }

    public void postCompliantInfoApi(String userId, String token, String suggstContent, String newstEntityId) {
        isNetConnect();
        AppClient.postCompliantInfo(userId, token, suggstContent, newstEntityId, this);
    }

    public void getGoodsSalesApi(String userId, String token, String goodsId) {
        isNetConnect();
        AppClient.getGoodsSales(userId, token, goodsId, this);
    }

    public void getGoodsREviewApi(String userId, String token, String goodsId) {
        isNetConnect();
        AppClient.getGoodsReview(userId, token, goodsId, this);
    }

    /**
     * page and pageSize are ints here, forwarded after userId and token.
     */
    public void getShopCarListApi(String userId, String token, int page, int pageSize) {
        isNetConnect();
        AppClient.getShopCarList(userId, token, page, pageSize, this);
    }

    public void postDelFromShopCartApi(String userId, String token, String cartId) {
        isNetConnect();
        AppClient.postDelFromShopCart(userId, token, cartId, this);
    }

    /**
     * The CountBean list is handed to AppClient as given; this wrapper does not read or change it.
     */
    public void postUpdateGoodsNumApi(String userId, String token, List<CountBean> countGoodsNumBeans) {
        isNetConnect();
        AppClient.postUpdateGoodsNum(userId, token, countGoodsNumBeans, this);
    }

    /**
     * status comes before the paging ints; the push-order wrapper below uses the same argument
     * order.
     */
    public void getOrderListApi(String userId, String token, String status, int page, int pageSize) {
        isNetConnect();
        AppClient.getOrderList(userId, token, status, page, pageSize, this);
    }

    public void getPushOrderListApi(String userId, String token, String status, int page, int pageSize) {
        isNetConnect();
        AppClient.getPushOrderList(userId, token, status, page, pageSize, this);
    }

    public void getOrderCacelApi(String userId, String token, String orderId) {
        isNetConnect();
        AppClient.getOrderOrderCancel(userId, token, orderId, this);
    }

    public void getOrderConfirmApi(String userId, String token, String orderId) {
        isNetConnect();
        AppClient.getOrderConfirm(userId, token, orderId, this);
    }

    public void getOrderDeleteApi(String userId, String token, String orderId) {
        isNetConnect();
        AppClient.getOrderDelete(userId, token, orderId, this);
    }

    /**
     * Paged refund list; page and pageSize are ints forwarded after the credentials.
     */
    public void getRefundListApi(String userId, String token, int page, int pageSize) {
        isNetConnect();
        AppClient.getRefundList(userId, token, page, pageSize, this);
    }

    public void postIsRefundApplyOkApi(String userId, String token, String orderId) {
        isNetConnect();
        AppClient.postIsRefundApplyOk(userId, token, orderId, this);
    }

    public void postIsReturnOfGoodsApplyOkApi(String userId, String token, String orderId) {
        isNetConnect();
        AppClient.postIsReturnOfGoodsApplyOk(userId, token, orderId, this);
    }

    public void getRefundStatusApi(String userId, String token, String regundId) {
        isNetConnect();
        AppClient.getRefundStatus(userId, token, regundId, this);
    }

    public void getRefunOfGoodsdStatusApi(String userId, String token, String regundId) {
        isNetConnect();
        AppClient.getRefunOfGoodsdStatus(userId, token, regundId, this);
    }

    /**
     * Both status and type are forwarded ahead of the paging ints, in the order given.
     */
    public void getReceiveOrderListApi(String userId, String token, String status, String type, int page, int pageSize) {
        isNetConnect();
        AppClient.getReceiveOrderList(userId, token, status, type, page, pageSize, this);
    }

    public void getReceiveOrderCacelApi(String userId, String token, String orderId) {
        isNetConnect();
        AppClient.getReceiveOrderOrderCancel(userId, token, orderId, this);
    }

    public void getReceiveOrderResufeApi(String userId, String token, String orderId) {
        isNetConnect();
        AppClient.getReceiveOrderOrderRefuse(userId, token, orderId, this);
    }

    public void getReceiveOrderFinishApi(String userId, String token, String orderId) {
        isNetConnect();
        AppClient.getReceiveOrderOrderFinish(userId, token, orderId, this);
    }

    public void getAfterSaleListApi(String userId, String token, int page, int pageSize) {
        isNetConnect();
        AppClient.getAfterSaleList(userId, token, page, pageSize, this);
    }

    public void getRefundSureApi(String userId, String token, String orderId) {
        isNetConnect();
        AppClient.getRefundSureApi(userId, token, orderId, this);
    }

    public void getRefundRepealApi(String userId, String token, String orderId) {
        isNetConnect();
        AppClient.getRefundRepeal(userId, token, orderId, this);
    }

    /**
     * groupId and page come before the credentials here, the reverse of most wrappers, and they
     * are forwarded in that order.
     */
    public void getGoodsCategoryListApi(int groupId, int page, String userId, String token) {
        isNetConnect();
        AppClient.getGoodsCategoryList(groupId, page, userId, token, this);
    }

    /**
     * tel_set and cardMoney follow the credentials, unchanged.
     */
    public void pstRechargeMobileMoneyCodeApi(String userId, String token, String tel_set, String cardMoney) {
        isNetConnect();
        AppClient.pstRechargeMobileMoneyCode(userId, token, tel_set, cardMoney, this);
    }

    public void pstRechargeFlowCheckApi(String userId, String token, String tel_set) {
        isNetConnect();
        AppClient.pstRechargeFlowCheck(userId, token, tel_set, this);
    }

    /**
     * productId, number, transNum and tel_set are forwarded in this exact order; the oil wrapper
     * below uses the same order.
     */
    public void pstRechargeMobileFlowCodeApi(String userId, String token, String productId, String number, String transNum, String tel_set) {
        isNetConnect();
        AppClient.pstRechargeMobileFlowCode(userId, token, productId, number, transNum, tel_set, this);
    }

    public void pstRechargeOilCheckApi(String userId, String token, String tel_set) {
        isNetConnect();
        AppClient.pstRechargeOilCheck(userId, token, tel_set, this);
    }

    public void pstRechargeOilCodeApi(String userId, String token, String productId, String number, String transNum, String tel_set) {
        isNetConnect();
        AppClient.pstRechargeOilCodeApi(userId, token, productId, number, transNum, tel_set, this);
    }

    public void pstRechargeLimitApi(String userId, String token) {
        isNetConnect();
        AppClient.pstRechargeLimitApi(userId, token, this);
    }

    /**
     * beginTime and endTime follow the paging ints, forwarded unchanged.
     */
    public void getBillListApi(String userId, String token, int page, int pageSize, String beginTime, String endTime) {
        isNetConnect();
        AppClient.getBillList(userId, token, page, pageSize, beginTime, endTime, this);
    }

    /**
     * longs and lats are forwarded in that order to AppClient.getBaiduCity.
     */
    public void getBaiduCityApi(String longs, String lats) {
        isNetConnect();
        AppClient.getBaiduCity(longs, lats, this);
    }

    /**
     * flag is an int and keyword comes last before the callback.
     */
    public void getShopGoodsListApi(String userId, String token, String shopId, int flag, int page, String keyword) {
        isNetConnect();
        AppClient.getShopGoodsList(userId, token, shopId, flag, page, keyword, this);
    }

    public void postShopGoodStatusApi(String userId, String token, String goodsId, String goodsStatus) {
        isNetConnect();
        AppClient.postShopGoodStatus(userId, token, goodsId, goodsStatus, this);
    }

    public void postMyFavouritesApi(String userId, String token, int page, int pageSize, String cityId, String categoryId) {
        isNetConnect();
        AppClient.postMyFavourites(userId, token, page, pageSize, cityId, categoryId, this);
    }

    /**
     * collectionType, collectionId and goodsBrandId are forwarded in this order after the
     * credentials.
     */
    public void postDelFromCollectApi(String userId, String token, String collectionType, String collectionId, String goodsBrandId) {
        isNetConnect();
        AppClient.postDelFromCollect(userId, token, collectionType, collectionId, goodsBrandId, this);
    }

    public void postApplyOnlineShopCodeApi(String userId, String token, String merchantId, String cityId, String goodsBrandId) {
        isNetConnect();
        AppClient.postApplyOnlineShopCode(userId, token, merchantId, cityId, goodsBrandId, this);
    }

    public void getShopRefundOrderListApi(String userId, String token, int page, int pageSize, String cityId, String goodsBrandId) {
        isNetConnect();
        AppClient.getShopRefundOrderList(userId, token, page, pageSize, cityId, goodsBrandId, this);
    }

    public void postRefundStatusApi(String userId, String token, String orderId, String status) {
        isNetConnect();
        AppClient.postRefundStatus(userId, token, orderId, status, this);
    }

    /**
     * Same as postRefundStatusApi, with an extra reason string forwarded after status.
     */
    public void postReturnRefundStatusApi(String userId, String token, String orderId, String status, String reason) {
        isNetConnect();
        AppClient.postReturnRefundStatus(userId, token, orderId, status, reason, this);
    }

    public void getShopOrderListApi(String userId, String token, int page, int pageSize, String cityId) {
        isNetConnect();
        AppClient.getShopOrderList(userId, token, page, pageSize, cityId, this);
    }

    public void getLineShopCategoriesInfoApi(String userId, String token, String cityId, String shopId) {
        isNetConnect();
        AppClient.getLineShopCategoriesInfo(userId, token, cityId, shopId, this);
    }

    public void getLineGoodsCategoryListApi(String userId, String token, int page, int pageSize, String goodsCategoryId) {
        isNetConnect();
        AppClient.getLineGoodsCategoryList(userId, token, page, pageSize, goodsCategoryId, this);
    }

    /**
     * Paging arguments come before cityId here, and no credentials are sent.
     */
    public void getGuessLikeListAPI(int page, int pageSize, String cityId) {
        isNetConnect();
        AppClient.getGuessLikeList(page, pageSize, cityId, this);
    }

    /**
     * Only the token is sent, with no userId.
     */
    public void getKefuPhoneApi(String token) {
        isNetConnect();
        AppClient.getKefuPhone(token, this);
    }

    /**
     * cityId precedes the paging ints, and goodsCategoryId is the last argument before the
     * callback.
     */
    public void getShopCategoryGoodsListApi(String userId, String token, String cityId, int page, int pageSize, String goodsCategoryId) {
        isNetConnect();
        AppClient.getShopCategoryGoodsList(userId, token, cityId, page, pageSize, goodsCategoryId, this);
    }

}
