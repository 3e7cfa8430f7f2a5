/*
 * Builds HTTP requests for the app's server API and hands each reply to a GetResultCallBack
 * together with an integer request type chosen by the calling method. Most endpoints are string
 * constants built from BASE_URL: GET templates are filled with String.format, while POST endpoints
 * get a form map. The request methods first store their callback in the shared static mCallback
 * and then call get, getWithOutCheck, post or postWithOutCheck, which copy that field before
 * sending so a later request cannot take over a pending reply. In the checked helpers a reply
 * whose JSON code is not "000" arrives with type 405, and a transport failure arrives with 404.
 * The two instance methods upload a batch of scaled pictures and count finished uploads in the pos
 * field, reporting once the whole batch has succeeded.
 */
package com.jalvevex.ant_nest_machinery.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetBeanCallBack;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetResultCallBack;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetStringCallBack;
import com.jalvevex.ant_nest_machinery.bean.CartCalcBean;
import com.jalvevex.ant_nest_machinery.bean.CountBean;
import com.jalvevex.ant_nest_machinery.bean.ImageBeanForOrder;
import com.jalvevex.ant_nest_machinery.bean.ImgBean;
import com.jalvevex.ant_nest_machinery.bean.LableBean;
import com.jalvevex.ant_nest_machinery.bean.StyleBean;
import com.jalvevex.ant_nest_machinery.util.CommonUtils;
import com.jalvevex.ant_nest_machinery.util.FileUtils;
import com.jalvevex.ant_nest_machinery.util.ImageUtils;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only instance state is the upload counter pos, so every endpoint method is static and can be
 * called without getInstance; only uploadImgs and fileUpload need an object.
 */
public class AppClient {

    /**
     * Callback of the most recent request-method call. Each request method overwrites it, and the
     * helper it calls copies it into a local cb before the network call, so the field only has to
     * be right between those two statements; a second request started before the first reply still
     * gets its own callback. Calling get or post directly without setting it first routes the
     * reply to whichever callback was stored last.
     */
    public static GetResultCallBack mCallback;

    public static final String TAG = "AppClient";

    /**
     * Read once, when the class is initialised, from the JVM system property api.base.url, falling
     * back to the built-in address. Every constant below that concatenates BASE_URL is fixed at
     * that same moment, so setting the property after the class has loaded changes nothing. The
     * value ends with '/', which is why the paths below are written without a leading one.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://203.0.113.10/YiChaoApp/");


    /**
     * Full external URL that is not under BASE_URL; String.format fills its three placeholders
     * left to right with the app id, the secret and the authorization code.
     */
    public static final String API_GET_WEIXIN_OPENID = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    /**
     * One placeholder, filled with the sns id by String.format.
     */
    public static final String API_GET_LOGIN_INFO = BASE_URL + "/user/sns?snsid=%s";

    /**
     * Constants ending in '?' are used either as POST targets, where the parameters travel in the
     * form body, or as GET URLs with no query. Constants with %s placeholders are GET templates
     * that String.format fills strictly in placeholder order.
     */
    public static final String API_GET_PROVINCE_LIST = BASE_URL + "shop/getProvinceList?";
    public static final String API_GET_CITYS_LIST = BASE_URL + "shop/getCity?";
    public static final String API_GET_CITYS_LIST_FROM_PROVINCE = BASE_URL + "shop/getCityList?id=%s";

    public static final String API_GET_BANNER_LIST = BASE_URL + "user/imgs?";

    public static final String API_POST_USER_REGISTER_INFO = BASE_URL + "user/signUp?";
    public static final String API_POST_USER_LEVEL_ACCOUNTS = BASE_URL + "pay/restMoneyForUserLevel?";  //会员升级

    public static final String API_POST_LOGIN_BY_CODE_INFO = BASE_URL + "user/login?";
    public static final String API_POST_LOGIN_BY_PASSWORD_INFO = BASE_URL + "user/login?";
    public static final String API_POST_USER_MODIFY_LOGIN_PWD = BASE_URL + "user/editPwd?"; //设置登录密码
    public static final String API_POST_USER_MODIFY_PAY_PWD = BASE_URL + "user/editPayPwd?"; //设置支付密码
    public static final String API_POST_LOGOUT_INFO = BASE_URL + "user/logout?";
    public static final String API_POST_AVATAR_INFO = BASE_URL + "user/updateIcon?";
    public static final String API_POST_NICK_NAME_INFO = BASE_URL + "user/updateNickname?";
    public static final String API_POST_GENDER_INFO = BASE_URL + "user/updateGender?";
    public static final String API_POST_BIRTH_INFO = BASE_URL + "user/updateBirthday?";
    public static final String API_POST_ADDRESS_INFO = BASE_URL + "user/updateAddress?";

    public static final String API_POST_CHANGE_PHONE_VALIDATE_CODE = BASE_URL + "user/checkMobile?"; //验证手机号码
    public static final String API_POST_CHANGE_PHONE_BY_CODE = BASE_URL + "user/editMobile?"; //修改手机号
    public static final String API_POST_PAY_PWD = BASE_URL + "user/checkPayPassword?"; //验证支付密码

    /**
     * The signed GET templates put lt-id and lt-token first, so callers must pass the user id and
     * token before the resource ids. %s also accepts int arguments and prints them as text, e.g.
     * pageNo 2 becomes "2".
     */
    public static final String API_GET_PUSH_ORDER_DETAIL_INFO = BASE_URL + "order/orderDetail?lt-id=%s&lt-token=%s&id=%s&type=%s";
    public static final String API_GET_ORDER_DETAIL_INFO = BASE_URL + "order/detail?lt-id=%s&lt-token=%s&order_id=%s";
    public static final String API_GET_ORDER_DETAIL_INFO_REFUND = BASE_URL + "manageOrder/refundDetail?lt-id=%s&lt-token=%s&order_id=%s";
    public static final String API_GET_LOGISTICS_INFORMATION_INFO = BASE_URL + "logisticsInfo/weishopInfo?";

    public static final String API_POST_RESERVER_INFO = BASE_URL + "cleanReserve/reserve?";
    public static final String API_GET_BOOKING_TIME = BASE_URL + "cleanReserve/rsvTime?"; //获取预约时间
    public static final String API_GET_WASH_CLOTHES_TITLE = BASE_URL + "cleanPrice/getTitle?type=%s";
    public static final String API_GET_CLOTHES_LIST_INFO = BASE_URL + "cleanPrice/list?categoryId=%s&city=%s";
    public static final String API_GET_OFFLINE_PAY_TIME = BASE_URL + "offlinePay/getPayInfo?";

    public static final String API_POST_SUGGEST_INFO = BASE_URL + "user/feedback?"; //意见反馈
    public static final String API_POST_COMPLAINT_INFO = BASE_URL + "user/complaint?"; //投诉反馈
    public static final String API_POST_CERTIFICATION = BASE_URL + "idCard/check?"; //实名认证

    public static final String API_POST_DISTRIBUTION = BASE_URL + "user/distributionApply?"; //专柜分销申请
    public static final String API_POST_ADD_NEWS = BASE_URL + "user/distribution?"; //专柜分销申请发布
    public static final String API_GET_MY_VOUCHER_INFO = BASE_URL + "voucher/list?lt-id=%s&lt-token=%s&no=%s&size=%s";
    public static final String API_GET_USER_VOUCHER_COUNT_INFO = BASE_URL + "voucher/count?lt-id=%s&lt-token=%s";
    public static final String API_GET_USER_ORDER_COUNT_INFO = BASE_URL + "order/orderCount?lt-id=%s&lt-token=%s";
    public static final String API_GET_UNCOMPLETED_ORDER = BASE_URL + "goods/offerList?lt-id=%s&lt-token=%s&goods_id=%s";
    public static final String API_GET_SELECT_PERSON_ORDER = BASE_URL + "goods/selectOffer?lt-id=%s&lt-token=%s&id=%s";
    /**
     * The FINISHED status is fixed in the template; only the user, token, page number and page
     * size are filled in.
     */
    public static final String API_GET_COMPLETED_ORDER = BASE_URL + "cleanReserve/ordersForUser?lt-id=%s&lt-token=%s&pageNo=%s&pageSize=%s&status=FINISHED";
    public static final String API_POST_PUSH_ORDER = BASE_URL + "order/orderList?";
    public static final String API_POST_CANCEL_ORDER = BASE_URL + "cleanReserve/cancel?";

    public static final String API_POST_PAY_BEFORE_INFO = BASE_URL + "cleanReserve/cleanRsvPay?";
    public static final String API_POST_PAY_RECHARGE_MONEY_INFO = BASE_URL + "user/getRechargeMoney?"; //获取充值方式
    public static final String API_POST_PAY_BEFORE_RECHARGE_INFO = BASE_URL + "user/getRechargeCode?"; //充值预支付
    public static final String API_POST_PAY_AFTER_INFO = BASE_URL + "pay/restmoney?";
    public static final String API_POST_REVERT_VOUCHER = BASE_URL + "cleanReserve/alipayFailed?";
    public static final String API_POST_INTEGRAL_PAY_AFTER_INFO = BASE_URL + "offlinePay/transferAccounts?";
    public static final String API_POST_PAY_AFTER_DELIVERY = BASE_URL + "pay/cashOnDelivery?"; //货到付款

    /**
     * The two Alipay templates and the WeChat recharge template take user id, token and one order
     * id. The WeChat order-pay template takes a pay code and a total money instead of an order id.
     */
    public static final String API_GET_ALIPAY_RECHARGE_PARMS = BASE_URL + "payParams/getRechargeByAliPayParams?lt-id=%s&lt-token=%s&order_id=%s";
    public static final String API_GET_ALIPAY_PAY_PARMS = BASE_URL + "payParams/getOrderByAliPayParams?lt-id=%s&lt-token=%s&order_id=%s";
    public static final String API_GET_WX_RECHARGE_PARMS = BASE_URL + "wXPayParams/getCodeForRechargePay?lt-id=%s&lt-token=%s&order_id=%s";
    public static final String API_GET_WX_PAY_PARMS = BASE_URL + "wXPayParams/getCodeForOrderPay?lt-id=%s&lt-token=%s&pay_code=%s&total_money=%s";

    public static final String API_GET_MINE_COLLECTION_INFO = BASE_URL + "favourites/favouriteGoodsList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public static final String API_GET_MINE_SHOP_COLLECTION_INFO = BASE_URL + "favourites/favouriteShopList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public static final String API_GET_MINE_HISTORY_BROW_INFO = BASE_URL + "user/browseHistoryList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public static final String API_POST_IS_MY_FAVOURITES = BASE_URL + "favourites/isfavourite?"; //商品

    public static final String API_POST_IS_MY_FAVOURITES_SHOP = BASE_URL + "favourites/isfavouriteShop?"; //线上商店

    public static final String API_POST_ADD_FAVOURITES = BASE_URL + "favourites/favouriteGoods?"; //商品
    public static final String API_POST_ADD_SHOP_FAVOURITES = BASE_URL + "favourites/favouriteShop?"; //线上商店
    public static final String API_POST_DEL_COLLECT = BASE_URL + "favourites/notFavouriteGoods?"; //删除我的收藏
    public static final String API_POST_DEL_SHOP_COLLECT = BASE_URL + "favourites/notFavouriteShop?";
    public static final String API_POST_DEL_SHOP_BROWSE_COLLECT = BASE_URL + "user/browseHistoryDel?";

    public static final String API_POST_ADD_TO_CARSHOP = BASE_URL + "cart/add?";
    public static final String API_GET_SHOPCAR_LIST = BASE_URL + "cart/list?lt-id=%s&lt-token=%s&pageNo=%s&pageSize=%s";
    public static final String API_POST_DEL_SHOP_CART = BASE_URL + "cart/delete?";
    public static final String API_POST_UPDATE_GOODS_NUM = BASE_URL + "cart/updateGoodsNum?"; //修改商品数量
    public static final String API_GET_CREATE_ORDER = BASE_URL + "cart/createOrder?lt-id=%s&lt-token=%s&ids=%s";
    public static final String API_POST_CREATE_ORDER = BASE_URL + "cart/createOrder?";
    public static final String API_POST_IMMEDIATE_BUT_GET_ORDERID = BASE_URL + "cart/buyNow?";

    /**
     * shop_ids is inserted as given, so a caller wanting several shops must pass an already joined
     * string.
     */
    public static final String API_GET_FREIGHT_PRICE_INFO = BASE_URL + "freight/search?lt-id=%s&lt-token=%s&shop_ids=%s";  //获取运费
    public static final String API_POST_SHOP_CART_CALC = BASE_URL + "cart/checkMoney?";

    public static final String API_GET_ADDRESS_URL = BASE_URL + "address/list?lt-id=%s&lt-token=%s&no=%s&size=%s";
    public static final String API_GET_ADDRESS_DEFAULT_URL = BASE_URL + "address/setDefault?";
    public static final String API_POST_MODIFY_ADDRESS = BASE_URL + "address/edit?";
    public static final String API_POST_ADD_ADDRESS = BASE_URL + "address/add?";

    public static final String API_POST_DEL_ADDRESS = BASE_URL + "address/delete?";
    /**
     * External Baidu geocoder URL with one placeholder for the location, which getBaiduCity fills
     * with "lat,lng".
     */
    public static final String API_GET_CITY_BY_BMAPI = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&location=%s&output=json&pois=1&mcode=YOUR_BAIDU_MCODE";

    public static final String UPDATA_VERSION_INFO = BASE_URL + "system/upgrade?";
    public static final String API_GET_USER_DETAIL = BASE_URL + "user/userDel?lt-id=%s&lt-token=%s";

    public static final String API_POST_ORDER = BASE_URL + "order/list?";
    public static final String API_GET_LINE_DETAIL_INFO = BASE_URL + "lineShop/shopDetail?lt-id=%s&lt-token=%s&id=%s";
    public static final String API_POST_ORDER_ANOTHER_ONE = BASE_URL + "order/anotherOne?";
    public static final String API_POST_ORDER_IMMEDIATE_ADD = BASE_URL + "order/add?";

    public static final String API_GET_I_INTEGRAL_LIST = BASE_URL + "bill/pointsBillList?";

    public static final String API_GET_PHONE_CODE = BASE_URL + "vercode/getCode?mobile=%s&vercode_type=%s";

    public static final String API_GET_VOUCHERCARDS_INFO = BASE_URL + "user/vouchercards?lt-id=%s&lt-token=%s";
    public static final String API_POST_VOUCHERCARDS_BEFORE = BASE_URL + "user/charge?";
    public static final String API_POST_VOUCHERCARDS_AFTER = BASE_URL + "payAccount/charge?";

    public static final String API_POST_FIND_PWD_INFO = BASE_URL + "user/forgetPwd?";
    public static final String API_POST_FIND_PAY_PWD_INFO = BASE_URL + "user/forgetPayPwd?";

    public static final String API_POST_MODIFY_PWD_INFO = BASE_URL + "user/updatePassword?";
    public static final String API_GET_COMPANY_INFO = BASE_URL + "shop/msgList?pageNo=%s&size=%s";
    public static final String API_GET_COMPANY_INFO_DETAIL = BASE_URL + "user/msgDetail?id=%s";
    public static final String API_GET_BANNER_DETAIL = BASE_URL + "user/getImgDetail?id=%s";
    public static final String API_POST_MODIFY_ORDER_LOGIS = BASE_URL + "manageOrder/editLogistics?";
    public static final String API_GET_ORDER_LOGIS_INFO = BASE_URL + "manageOrder/logistics?lt-id=%s&lt-token=%s&order_id=%s";
    public static final String API_GET_ORDER_LOGIS_PROGRESS = BASE_URL + "logisticsInfo/info?lt-id=%s&lt-token=%s&express_company=%s&express_code=%s";
    public static final String API_GET_REFUND_LIST = BASE_URL + "order/refundList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public static final String API_POST_REFUND_APPLY = BASE_URL + "order/refund?";
    public static final String API_POST_IS_REFUND_APPLY = BASE_URL + "refund/applyIsOk?";
    public static final String API_POST_REFUND_APPLY_PASS = BASE_URL + "refund/applyPass?";
    public static final String API_GET_CONSIGNEE_INFO_SUCESS = BASE_URL + "refund/getAddress?lt-id=%s&lt-token=%s&order_id=%s";
    public static final String API_POST_REFUND_APPLY_STATUS = BASE_URL + "refund/result?lt-id=%s&lt-token=%s&order_id=%s";
    public static final String API_POST_REFUND_OF_GOODS_APPLY_STATUS = BASE_URL + "refund/result?lt-id=%s&lt-token=%s&order_id=%s";
    public static final String API_POST_REFUND_APPLY_SURE = BASE_URL + "refund/sure?lt-id=%s&lt-token=%s&order_id=%s";
    public static final String API_POST_REFUND_APPLY_REPEAL = BASE_URL + "refund/cancel?lt-id=%s&lt-token=%s&order_id=%s";

    public static final String API_POST_AFTER_SALES_APPLY = BASE_URL + "afterSales/apply?";
    public static final String API_GET_AFTER_SALES_LIST = BASE_URL + "afterSales/list?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public static final String API_GET_GOOD_ATTR_INFO = BASE_URL + "goods/speces?lt-id=%s&lt-token=%s&goods_id=%s";
    public static final String API_POST_ATTR_GET_RESTNUM = BASE_URL + "goods/num?";
    public static final String API_POST_ORDER_EVALUATION = BASE_URL + "orderReview/review?";
    public static final String API_POST_PUSH_ORDER_EVALUATION = BASE_URL + "order/userReview?";

    public static final String API_GET_CERTIFICATION_INTRODUCTION = BASE_URL + "realnameAuth/declare?";
    public static final String API_GET_BRAND_LIST = BASE_URL + "labelAndBrand/brandList?category_id=%s";
    public static final String API_GET_LABEL_LIST = BASE_URL + "labelAndBrand/labelList?category_id=%s";
    public static final String API_GET_GOODS_KIND_NUM = BASE_URL + "goods/count?lt-id=%s&lt-token=%s&shop_id=%s";
    /**
     * Five placeholders, filled in order with user id, token, goods id, province and city.
     */
    public static final String API_GETI_IS_CAN_BUY = BASE_URL + "cart/canBuy?lt-id=%s&lt-token=%s&goods_id=%s&provice=%s&city=%s";

    public static final String API_GET_H5_URL = BASE_URL + "user/share_url?";

    public static final String API_GET_RECHARGE_OIL_BILL_LIST = BASE_URL + "autoRechargeOil/orderList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public static final String API_GET_RECHARGE_FLOW_BILL_LIST = BASE_URL + "autoRechargeFlow/orderList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public static final String API_GET_RECHARGE_MOBILE_BILL_LIST = BASE_URL + "autoRechargeMobileMoney/orderList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public static final String API_GE_TRANSFER_BILL_LIST = BASE_URL + "user/transferedUserList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s&recordType=%s";
    public static final String API_GET_BALANCE_HISTORY_URL = BASE_URL + "user/moneyrecords?lt-id=%s&lt-token=%s&no=%s&size=%s";
    public static final String API_POST_IDCARD_CERTIFICATION_STATUS = BASE_URL + "idCard/getStatus?"; //实名认证
    public static final String API_POST_IDCARD_CERTIFICATION_PIC_STATUS = BASE_URL + "user/getRealnameStatus?";
    public static final String API_POST_SHOP_CERTIFICATION_STATUS = BASE_URL + "shop/getShopStatus?"; // 商家入驻
    public static final String API_POST_WITHDRAW_STATUS = BASE_URL + "payAccount/result?"; //提现结果
    public static final String API_POST_RECHARGE_INFO = BASE_URL + "user/charge?";
    public static final String API_POST_RECHARGE_CARD = BASE_URL + "user/chargeByCard?"; // 充值
    public static final String API_POST_SETTLEMENT = BASE_URL + "user/recharge?"; // 结算
    public static final String API_POST_WITHDRAW = BASE_URL + "spreadAwards/apply?";
    public static final String API_POST_WITHDRAW_YUE = BASE_URL + "spreadAwards/withdraw?";
    public static final String API_POST_SHOP_INFO = BASE_URL + "user/getImages?"; // 获取商家认证信息

    public static final String API_GET_CASH_BACK_INTRODUCTION = BASE_URL + "activity/cashBackNotice?";
    public static final String API_POST_TRANSFERACCOUNTS = BASE_URL + "pay/transferForRestMoney?";
    public static final String API_POST_TRANSFER_CODE = BASE_URL + "pay/getTransferCode?";
    public static final String API_POST_TRANSFER_BACK_SUCESS = BASE_URL + "pay/transferForAliPayBack?";
    public static final String API_POST_APPLY_ONLINE_SHOP_CODE = BASE_URL + "onlineShop/applyOnlineShop?";  //线上开店
    public static final String API_POST_UPGRADE_MEMBER_CODE = BASE_URL + "userLevel/getLevelCode?";  //会员升级
    public static final String API_POST_RECHARGE_MOBILE_CODE = BASE_URL + "autoRechargeMobileMoney/createOrder?";
    public static final String API_POST_RECHARGE_FLOW_CHECK = BASE_URL + "autoRechargeFlow/checkMobile?";
    public static final String API_POST_RECHARGE_FLOW_CODE = BASE_URL + "autoRechargeFlow/createOrder?";
    public static final String API_POST_RECHARGE_OLIL_CHECK = BASE_URL + "autoRechargeOil/oilList?";
    public static final String API_POST_RECHARGE_OIL_CODE = BASE_URL + "autoRechargeOil/createOrder?";
    public static final String API_POST_RECHARGE_LIMIT = BASE_URL + "autoRechargeOil/overMobileAndOil?";
    public static final String API_POST_RECHARGE_MOBILE_ACCOUNTS = BASE_URL + "pay/restMoneyForMoblieRecharge?";
    public static final String API_POST_RECHARGE_FLOW_ACCOUNTS = BASE_URL + "pay/restMoneyForFlowRecharge?";
    public static final String API_POST_RECHARGE_OIL_ACCOUNTS = BASE_URL + "pay/restMoneyForOilRecharge?";

    public static final String INTRODUCE_FUNCTION_INFO = BASE_URL + "user/activityIntro?";
    public static final String COMMOM_PROBLEM_INFO = BASE_URL + "user/commonProblem?";
    public static final String API_GET_SHOP_DETAIL_INFO = BASE_URL + "shop/getShopInfo?";
    public static final String API_GET_USER_BASE_INFO = BASE_URL + "user/personInfo?lt-id=%s&lt-token=%s";
    public static final String API_GET_USER_INFO = BASE_URL + "user/info?lt-id=%s&lt-token=%s";
    public static final String API_POST_POINTS_RECORD_INFO = BASE_URL + "user/iPointsRecordList?";
    public static final String API_GET_BILL_LIST = BASE_URL + "bill/moneyBillList?";
    public static final String API_GET_BONUS_DETAIL_LIST = BASE_URL + "user/backDetail?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";

    public static final String API_POST_WITHDRAW_INFO = BASE_URL + "cleanReserve/withdraw?";
    /**
     * Has no trailing '?' and no placeholder, so the endsWith("%s") tests in the upload methods
     * fall through and the constant is used unchanged for the multipart POST.
     */
    public static final String API_POST_SHOP_PICTURE_INFO = BASE_URL + "aliYunOss/upload";
    public static final String API_POST_SUGGSEST = BASE_URL + "user/addRealInfo?";
    public static final String API_POST_SUMREWARD_INFO = BASE_URL + "spread/getSumRewards?";
    public static final String API_POST_MYREWARDDETAIL_INFO = BASE_URL + "spread/getRewards?";
    public static final String API_POST_MYRECOMMENDDETAIL_INFO = BASE_URL + "spreadAwards/memberList?";
    public static final String API_GET_MY_NEWS_INFO = BASE_URL + "user/msgList?";
    public static final String API_GET_EDIT_SHOP_INFO = BASE_URL + "user/editImages?";
    public static final String API_POST_EDIT_BANNER = BASE_URL + "user/realnameCheck?";

    public static final String API_GET_GOODS_LIST_DETAIL = BASE_URL + "goods/detail?";
    /**
     * These four have no '?' because they are only reached by form POSTs, where the parameters go
     * in the body.
     */
    public static final String API_POST_SEARCHUSER = BASE_URL + "favourites/searchUser";
    public static final String API_POST_ATTENTIONUSER = BASE_URL + "favourites/attentionUser";
    public static final String API_POST_ATTENTION = BASE_URL + "favourites/attention";
    public static final String API_POST_ISATTENTION = BASE_URL + "favourites/isAttention";

    public static final String API_POST_GOODS_SEARCH_INFO = BASE_URL + "goods/list?";
    public static final String API_GET_GOODS_BANNER_LIST = BASE_URL + "goods/firstCategoryList?category_id=%s";
    public static final String API_GET_FRUIT_CATEGORIES = BASE_URL + "category/list?";

    public static final String API_GET_GOODS_CATEGORY_ALL_LIST = BASE_URL + "category/queryFirstClass?";
    public static final String API_GET_INDEX_GOODS_CATEGORY_LIST = BASE_URL + "category/querySecondClass?super_id=%s";

    public static final String API_GET_LINE_CATEGORY_ALL_LIST = BASE_URL + "lineShop/shopList?";
    public static final String API_GET_BUSIBNESS_CATEGORIES = BASE_URL + "lineShop/categoryList?";
    public static final String API_GET_LINE_GUESS_LIKE_LIST = BASE_URL + "shop/homeList?";

    public static final String API_GET_GOODS_DETAIL = BASE_URL + "goods/detail?goods_id=%s";
    public static final String API_GET_GOODS_SALES = BASE_URL + "goods/sales?goods_id=%s&pageNo=%s&size=%s";
    public static final String API_GET_GOODS_REVIEW = BASE_URL + "orderReview/list?goods_id=%s&pageNo=%s&size=%s";
    public static final String API_GET_ORDER_REVIEW_INFO = BASE_URL + "order/userReviewList?";
    public static final String API_GET_GOODS_LIST_FROM_CATEGORY_LIST = BASE_URL + "goods/list?";


    public static final String API_GET_NEW_GOODS_LIST = BASE_URL + "goods/newGoods?pageNo=%s&pageSize=%s";
    public static final String API_GET_LINE_SHOP_LIST = BASE_URL + "goods/list?";
    public static final String API_GET_GUESS_LIKE_LIST = BASE_URL + "goods/list?";
    public static final String API_GET_GOODS_REST_NUMBER = BASE_URL + "goods/getRestNum?lt-id=%s&lt-token=%s&goods_ids=%s";
    public static final String API_GET_DISTRIBUTION_CENTER_BEFORE = BASE_URL + "order/getDistributionCenter?pageNo=%s&pageSize=%s";
    public static final String API_GET_NOTICE_LIST = BASE_URL + "notice/list?pageNo=%s&size=%s";

    public static final String API_GET_ORDER_LOCK = BASE_URL + "order/lock?order_id=%s";
    public static final String API_GET_ORDER_UNLOCKING = BASE_URL + "order/unlock?order_id=%s";


    public static final String API_GET_CASH_BACK_RELUS = BASE_URL + "activity/cashBackRule?";
    public static final String API_GET_RELUS = BASE_URL + "activity/sharePageTip?";
    public static final String API_POST_SHOP_REFUND_STATUS = BASE_URL + "onlineShop/agreeRefund?";
    public static final String API_POST_SHOP_RETURN_REFUND = BASE_URL + "onlineShop/agreeRefund?";
    public static final String API_POST_ORDER_RECEIVE = BASE_URL + "taskHall/receiveNow?lt-id=%s&lt-token=%s&goods_id=%s";
    public static final String API_POST_ORDER_CANCEL = BASE_URL + "order/cancel?lt-id=%s&lt-token=%s&order_id=%s";
    public static final String API_POST_ORDER_ONFIRM = BASE_URL + "order/finish?lt-id=%s&lt-token=%s&order_id=%s";
    public static final String API_POST_ORDER_DELETE = BASE_URL + "order/delete?lt-id=%s&lt-token=%s&order_id=%s";
    public static final String API_POST_ORDER_CHECK_GOODS_INFO = BASE_URL + "onlineShop/checkGoods?";
    public static final String API_POST_SHOP_DENY_REFUND_STATUS = BASE_URL + "onlineShop/refuseRefund?";
    public static final String API_POST_RECEIVE_QUOTED_ORDER = BASE_URL + "order/userOfferList?";
    public static final String API_POST_RECEIVE_USER_OFFER_ORDER = BASE_URL + "order/userOrderList?";
    public static final String API_POST_RECEIVE_ORDER_CANCEL = BASE_URL + "order/cancelOffer?lt-id=%s&lt-token=%s&id=%s";
    public static final String API_POST_RECEIVE_ORDER_RESUFE = BASE_URL + "order/refuseOrder?lt-id=%s&lt-token=%s&id=%s";
    public static final String API_POST_RECEIVE_ORDER_FINISH = BASE_URL + "order/orderFinish?lt-id=%s&lt-token=%s&id=%s";
    /**
     * This constant and the other extension-free goods/ and shop/ paths below are reached through
     * the pass-through methods at the end of the class, which take both the parameter map and the
     * reply type from the caller.
     */
    public static final String API_POST_CATEGORY_GOODS_LIST = BASE_URL + "goods/list";
    public static final String API_POST_LABEL_LIST = BASE_URL + "goods/labelTypeList";
    public static final String API_POST_SHAIXUAN_LIST = BASE_URL + "goods/usedMachineScreen";
    public static final String API_POST_CONSTRUCTIONTYPE_LIST = BASE_URL + "goods/constructionTypeList";
    public static final String API_POST_EQUIPMENTMODEL_LIST = BASE_URL + "goods/equipmentModelList";
    public static final String API_POST_EQUIPMENT_LIST = BASE_URL + "goods/equipmentList";
    public static final String API_POST_GOODS_RELEASE1 = BASE_URL + "goods/release";
    public static final String API_POST_PROVINCECITY_LIST = BASE_URL + "shop/getProvinceCityList";
    public static final String API_POST_MATERIAL_LIST = BASE_URL + "goods/materialTypeList";
    public static final String API_POST_GOODS_DETAIL = BASE_URL + "goods/detail";
    public static final String API_POST_GOODS_OFFER = BASE_URL + "goods/offer";
    public static final String API_POST_GOODS_OFFER_CONTENT = BASE_URL + "goods/offerMsg";
    public static final String API_POST_GOODS_PAY_TYPE = BASE_URL + "goods/payTypeMsg";
    public static final String API_POST_GOODS_RELEASE = BASE_URL + "onlineShop/addGoods?";
    public static final String API_POST_GOODS_MODIFY = BASE_URL + "onlineShop/editGoods?";
    public static final String API_POST_GOODS_EDIT_STATUS = BASE_URL + "onlineShop/editGoods?";
    public static final String API_POST_OPEN_SHOP_APPLY_INFO = BASE_URL + "lineShop/applyLineShop?";
    public static final String API_POST_MOD_SHOP_INFO = BASE_URL + "lineShop/editInfo?";

    public static final String API_GET_GOODS_GROUPING_LIST = BASE_URL + "shop/homeShow";
    public static final String API_GET_INDEX_SHOP_GOODS_CATEGORY_LIST = BASE_URL + "shop/getShopCategoryList?";
    public static final String API_GET_BUSINESS_SHOP_GOODS_CATEGORY_ALL_LIST = BASE_URL + "onlineShop/getShopCategory?"; // 我的店铺分类
    public static final String API_GET_SHOP_CSATEGORY_GOODS_LIST = BASE_URL + "shop/getShopGoodsList?";
    public static final String API_GET_SHOP_ORDER_LIST = BASE_URL + "onlineShop/orderList?";
    public static final String API_GET_SHOP_GOODS_CATEGORY_ALL_LIST = BASE_URL + "category/list?";
    public static final String API_GET_SHOP_GOODS_CATEGORY_THIRD_LIST = BASE_URL + "category/queryThirdClass?";
    public static final String API_GET_SHOP_GOODS_LIST = BASE_URL + "onlineShop/goodsList?";
    public static final String API_GET_SHOP_GOODS_DETAIL = BASE_URL + "onlineShop/goodsDetail?id=%s";

    /**
     * The last placeholder takes the refund status, which getShopRefundOrderList fills after the
     * page number and size.
     */
    public static final String API_GET_SHOP_REFUND_LIST = BASE_URL + "onlineShop/refundList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s&status=%s";
    public static final String API_GET_CROWD_FUNDING_INTRODUCTION = BASE_URL + "crowdFunding/intro?";

    public static final String API_GET_APPLY_SHOP = BASE_URL + "shop/apply?";

    public static final String API_POST_APPLY_ONLINE_ACCOUNTS = BASE_URL + "pay/restMoneyForApplyOnlineShop?";

    public static final String API_POST_ORDER_DELIVER_INFO = BASE_URL + "onlineShop/deliver?";

    public static final String API_POST_SERVICE_FREIGHT_INFO = BASE_URL + "onlineShop/setFreight?";
    public static final String API_POST_SHOP_DELIVERY_MONEY = BASE_URL + "onlineShop/setFreight?";

    public static final String API_POST_SERVICE_MOBILE_INFO = BASE_URL + "onlineShop/setMobile?";

    public static final String API_GET_KEFU_PHONE_NUMBER = BASE_URL + "user/getMobileNumber?shop_id=%s";
    public static final String API_POST_SYSTEM_URL = BASE_URL + "user/getJzUrl";
    public static final String API_GET_TEAM_PERSONS_LIST = BASE_URL + "spreadAwards/list?";
    public static final String API_GET_RECHARGE_BILL_LIST = BASE_URL + "spreadAwards/list?";
    public static final String API_GET_APPLY_BILL_LIST = BASE_URL + "spreadAwards/applyList?";
    public static final String API_POST_RECOMMEND_AWARDS_INFO = BASE_URL + "spreadAwards/list?";
    public static final String API_POST_PICTURE_INFO = BASE_URL + "upload/shop_upload?";
    /**
     * External URL that is not built from BASE_URL.
     */
    public static final String API_GET_UNION_PAY_URL = "http://101.231.204.84:8091/sim/getacptn";

    /**
     * Number of pictures in the current batch whose upload reply passed isParse. fileUpload
     * increments it and resets it to 0 once it equals the batch size. Because it belongs to the
     * instance, two batches run on the same object would add to one count, so each batch needs its
     * own AppClient.
     */
    int pos = 0;


    /**
     * Creates a fresh object on every call instead of reusing one, so each caller gets its own pos
     * counter.
     */
    public static AppClient getInstance() {
        return new AppClient();
    }

    /**
     * 获取客服电话
     */
    public static void getKefuPhone(String shop_id, GetResultCallBack resultCallback) {
        // mCallback is set before the request helper runs, because get copies the field at
        // dispatch; if the order were swapped, the reply would go to the previous caller's
        // callback.
        mCallback = resultCallback;
        // The shop id fills the single %s, e.g. shop_id "12" gives
        // user/getMobileNumber?shop_id=12.
        String url = String.format(API_GET_KEFU_PHONE_NUMBER, shop_id);
        get(url, 308);
    }

    /**
     * 获取系统链接
     */
    public static void getSystemUrl(String token, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // String.format with no arguments returns the template unchanged, so the request carries
        // only the path and the token is not sent. It shares reply type 308 with getKefuPhone, so
        // a shared callback cannot tell the two apart by type alone.
        String url = String.format(API_POST_SYSTEM_URL);
        get(url, 308);
    }

    /**
     * 支付宝获取充值付款参数
     */
    public static void getAlipayRechargeParms(String user_id, String token, String shop_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // The third argument, named shop_id here, fills the order_id slot of the template; the
        // reply type is 289.
        String url = String.format(API_GET_ALIPAY_RECHARGE_PARMS, user_id, token, shop_id);
        get(url, 289);
    }

    /**
     * 支付宝获取订单付款参数
     */
    public static void getAlipayPayParms(String user_id, String token, String shop_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // As in the recharge variant, shop_id lands in the order_id query slot; the reply comes
        // back with type 288.
        String url = String.format(API_GET_ALIPAY_PAY_PARMS, user_id, token, shop_id);
        get(url, 288);
    }

    /**
     * 微信获取订单付款参数
     */
    public static void getWxPayParms(String user_id, String token, String paycode, String money, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // paycode and money fill pay_code and total_money in that order; money is sent exactly as
        // the caller formatted it.
        String url = String.format(API_GET_WX_PAY_PARMS, user_id, token, paycode, money);
        get(url, 304);
    }

    /**
     * 微信获取充值参数
     */
    public static void getWxRechargeParms(String user_id, String token, String order_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // order_id fills the third slot; the reply type is 305, one above the order-pay variant.
        String url = String.format(API_GET_WX_RECHARGE_PARMS, user_id, token, order_id);
        get(url, 305);
    }

    /**
     * 获取我的推荐奖励列表
     */
    public static void getTeamPersonsList(String user_id, String token, String level, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Sent as a form POST with the level string forwarded unchanged; the reply type is 290.
        HashMap<String, String> params = new HashMap<>();
        params.put("lt-id", user_id);
        params.put("lt-token", token);
        params.put("level", level);
        post(API_GET_TEAM_PERSONS_LIST, params, 290);
    }

    /**
     * 修改用户基本信息
     */
    public static void postModifyUserBaseInfo(String ltId, String ltToken, String text, String type, GetResultCallBack resultCallback) {
        // type chooses both the form field and the endpoint, and all five branches reply with 222.
        // A type matching none of the five strings sends nothing, although mCallback has already
        // been replaced.
        mCallback = resultCallback;
        HashMap<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        // The type strings are compared with equals, so callers must pass these literals exactly,
        // including the Chinese ones.
        if ("nickName".equals(type)) {
            params.put("nickname", text);
            post(API_POST_NICK_NAME_INFO, params, 222);
        } else if ("gender".equals(type)) {
            params.put("gender", text);
            post(API_POST_GENDER_INFO, params, 222);
        } else if ("修改所在地区".equals(type)) {
            params.put("address", text);
            post(API_POST_ADDRESS_INFO, params, 222);
        } else if ("修改手机号".equals(type)) {
            params.put("mobile", text);
            // A mobile change goes to the online-shop setMobile endpoint rather than to a user/
            // path.
            post(API_POST_SERVICE_MOBILE_INFO, params, 222);
        } else if ("birthday".equals(type)) {
            params.put("birthday", text);
            post(API_POST_BIRTH_INFO, params, 222);
        }
    }

    /**
     * 验证手机号或修改手机号
     */
    public static void postChangePhoneValidateCode(String ltId, String ltToken, String mobile, String vercode, String type, GetResultCallBack resultCallback) {
        // "validateCode" only checks the verification code, so mobile is left out; any other type
        // adds mobile and posts the change itself. Both reply with 201.
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("vercode", vercode);
        if ("validateCode".equals(type)) {
            post(API_POST_CHANGE_PHONE_VALIDATE_CODE, params, 201);
        } else {
            params.put("mobile", mobile);
            post(API_POST_CHANGE_PHONE_BY_CODE, params, 201);
        }
    }

    /**
     * Uses getWithOutCheck, so the reply arrives with type 289 whatever its code field says, and
     * the caller must inspect the JSON itself.
     */
    public static void getBonusDetailList(String ltId, String ltToken, int pageNo, int size, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        String url = String.format(API_GET_BONUS_DETAIL_LIST, ltId, ltToken, pageNo, size);
        getWithOutCheck(url, 289);
    }

    /**
     * 获取验证码
     */
    public static void getPhoneCode(String mobile, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // mobile and the vercode type string fill the two placeholders; a passing reply is
        // reported with Constant.API_GET_PHONE_CODE_SUCCESS.
        String url = String.format(API_GET_PHONE_CODE, mobile, type);
        get(url, Constant.API_GET_PHONE_CODE_SUCCESS);
    }

    /**
     * 验证码登录
     */
    public static void postCodeLogin(String mobile, String vercode, GetResultCallBack resultCallback) {
        // Code login and password login post to the same user/login endpoint with type 286; only
        // the fields differ, vercode here and password plus jpushcode there.
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("vercode", vercode);
        post(API_POST_LOGIN_BY_CODE_INFO, params, 286);
    }

    /**
     * 密码登录
     */
    public static void postPasswordLogin(String mobile, String password, String jpushCode, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("jpushcode", jpushCode);
        post(API_POST_LOGIN_BY_PASSWORD_INFO, params, 286);
    }

    /**
     * 找回密码获取验证码
     */
    public static void getPhoneCodeFindPwd(String mobile, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Fixes the vercode type string and reports with a different constant from getPhoneCode,
        // so the caller can tell which code request answered.
        String url = String.format(API_GET_PHONE_CODE, mobile, "GTE_BACK_PWD");
        get(url, Constant.API_GET_PAY_PWD_PHONE_CODE_SUCCESS);
    }

    /**
     * 忘记登录密码或支付密码
     */
    public static void postForgetPwd(String mobile, String password, String vercode, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("vercode", vercode);
        // "PWD" resets the login password; any other value, null included, goes to the
        // pay-password reset. Both reply with 230.
        if ("PWD".equals(type)) {
            post(API_POST_FIND_PWD_INFO, params, 230);
        } else {
            post(API_POST_FIND_PAY_PWD_INFO, params, 230);
        }
    }

    public static void getProvinceList(GetResultCallBack resultCallback) {
        // The constant ends with '?' and has no query, so the GET goes out with an empty query
        // string; the reply type is 240.
        mCallback = resultCallback;
        get(API_GET_PROVINCE_LIST, 240);
    }

    public static void getCitysListFromProvince(String provinceId, GetResultCallBack resultCallback) {
        // Both city methods reply with 205: this one filters by province id, while getCitysList
        // fetches without a filter.
        mCallback = resultCallback;
        String url = String.format(API_GET_CITYS_LIST_FROM_PROVINCE, provinceId);
        get(url, 205);
    }

    public static void getCitysList(GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        get(API_GET_CITYS_LIST, 205);
    }

    /**
     * 用户注册
     */
    public static void postUserRegister(String mobile, String password, String payPassword, String vercode, String inviterMobile, GetResultCallBack resultCallback) {
        // All five fields are put even when inviterMobile is empty or null, and the map goes to
        // OkHttpUtils as it is.
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("pay_password", payPassword);
        params.put("mobile", mobile);
        params.put("vercode", vercode);
        params.put("inviter_mobile", inviterMobile);
        post(API_POST_USER_REGISTER_INFO, params, 207);
    }

    public static void postUserLogOut(String ltId, String ltToken, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        post(API_POST_LOGOUT_INFO, params, 231);
    }

    /**
     * 修改登录密码或支付密码
     */
    public static void postSettingLoginPwd(String ltId, String ltToken, String oldPassword, String newPassword, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        // Only the exact string for changing the login password selects editPwd; every other type
        // changes the pay password. Both reply with 201.
        if ("修改登录密码".equals(type)) {
            post(API_POST_USER_MODIFY_LOGIN_PWD, params, 201);
        } else {
            post(API_POST_USER_MODIFY_PAY_PWD, params, 201);
        }
    }

    public static void postUserFindBackPwd(String mobile, String vercode, String newPassword, GetResultCallBack resultCallback) {
        // Posts to the same forgetPwd endpoint as postForgetPwd with "PWD", but sends new_password
        // instead of password; both reply with 230.
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("vercode", vercode);
        params.put("new_password", newPassword);
        post(API_POST_FIND_PWD_INFO, params, 230);
    }

    public static void postUserModifyPwd(String ltId, String ltToken, String oldPassword, String newPassword, GetResultCallBack resultCallback) {
        // Unlike postSettingLoginPwd, this posts to user/updatePassword and replies with 200.
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        post(API_POST_MODIFY_PWD_INFO, params, 200);
    }

    public static void getBannerList(GetResultCallBack resultCallback) {
        // Banner GET without parameters; the reply type is 206.
        mCallback = resultCallback;
        get(API_GET_BANNER_LIST, 206);
    }

    /**
     * 首页分类：super_id为空时取一级分类，否则取二级分类
     */
    public static void getIndexGoodsCategoryList(String super_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        // Only the empty string selects level 1 with type 233; any other value, null included,
        // asks for level 2 under that super_id with type 232, so the callback can branch on the
        // type.
        if ("".equals(super_id)) {
            params.put("level", "1");
            post(API_GET_FRUIT_CATEGORIES, params, 233);
        } else {
            params.put("level", "2");
            params.put("super_id", super_id);
            post(API_GET_FRUIT_CATEGORIES, params, 232);
        }
    }

    public static void getMyShopGoodsCategoryList(String super_id, String level, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("super_id", super_id);
        params.put("level", level);
        // Only level "2" or "3" sends a request; for any other level nothing is posted, although
        // the callback was already swapped. super_id is put for both levels.
        if ("2".equals(level)) {
            post(API_GET_SHOP_GOODS_CATEGORY_ALL_LIST, params, 233);
        } else if ("3".equals(level)) {
            post(API_GET_SHOP_GOODS_CATEGORY_THIRD_LIST, params, 232);
        }
    }

    public static void getShopGoodsCategoryList(String ltId, String ltToken, String super_id, String level, String shop_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("shop_id", shop_id);
        // pageNo 1 with size 100000 asks for the whole category list in a single page.
        params.put("pageNo", "1");
        params.put("size", "100000");
        // Level "2" uses the owner's shop-category endpoint with type 233; anything else uses the
        // public shop-category list with type 232.
        if ("2".equals(level)) {
            post(API_GET_BUSINESS_SHOP_GOODS_CATEGORY_ALL_LIST, params, 233);
        } else {
            post(API_GET_INDEX_SHOP_GOODS_CATEGORY_LIST, params, 232);
        }
    }

    public static void getShopRefundOrderList(String ltId, String ltToken, int pageNo, int size, String type, String status, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // status fills the fifth slot after the page number and size; the type argument does not
        // enter the URL.
        String url = String.format(API_GET_SHOP_REFUND_LIST, ltId, ltToken, pageNo, size, status);
        get(url, 246);
    }

    /**
     * 商家同意或拒绝退款
     */
    public static void postRefundStatus(String ltId, String ltToken, String id, String status, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("id", id);
        // "REFUNDED" accepts the refund; any other status posts the refusal. Both reply with 259.
        if ("REFUNDED".equals(status)) {
            post(API_POST_SHOP_REFUND_STATUS, params, 259);
        } else {
            post(API_POST_SHOP_DENY_REFUND_STATUS, params, 259);
        }
    }

    public static void postReturnRefundStatus(String ltId, String ltToken, String id, String status, String money, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("id", id);
        // TextUtils.isEmpty treats null and "" alike, so money is left out in both cases and the
        // server receives only the id and credentials.
        if (!TextUtils.isEmpty(money)) {
            params.put("money", money);
        }
        post(API_POST_SHOP_RETURN_REFUND, params, 247);
    }

    public static void getGoodsGroupingAPI(GetResultCallBack resultCallback) {
        // The grouping list and the category banner both reply with 234.
        mCallback = resultCallback;
        get(API_GET_GOODS_GROUPING_LIST, 234);
    }

    public static void getGoodsBannerFromCategory(String category_id, GetResultCallBack resultCallback) {
        // The category id fills the one placeholder of goods/firstCategoryList.
        mCallback = resultCallback;
        String url = String.format(API_GET_GOODS_BANNER_LIST, category_id);
        get(url, 234);
    }

    public static void getNoticeList(GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // The page is fixed to 1 and the size to 100, giving notice/list?pageNo=1&size=100.
        String url = String.format(API_GET_NOTICE_LIST, 1, 100);
        get(url, 284);
    }

    public static void getLineGoodsList(String latitude, String longtitude, String cityId, int pageNo, int size, String activity, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lat", latitude);
        params.put("lng", longtitude);
        params.put("city_id", cityId);
        // "refresh" replies with 248 and anything else with 249, so the caller can tell a refresh
        // from loading more; the request itself is identical.
        if ("refresh".equals(type)) {
            post(API_GET_LINE_GUESS_LIKE_LIST, params, 248);
        } else {
            post(API_GET_LINE_GUESS_LIKE_LIST, params, 249);
        }
    }

    public static void getBannerDetail(String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // The id fills the one placeholder. Reply type 201 is shared by many unrelated requests,
        // so the callback passed in is what tells this reply apart.
        String url = String.format(API_GET_BANNER_DETAIL, id);
        get(url, 201);
    }

    /**
     * 分享规则说明
     */
    public static void getRuleInstruction(GetResultCallBack resultCallback) {
        // Parameterless GET of the share tips; reply type 203, shared with the function
        // introduction and the common problem pages.
        mCallback = resultCallback;
        get(API_GET_RELUS, 203);
    }

    /**
     * 确认提现
     */
    public static void postConfirmWithdrawal(String accountName, String account, String accountType, String ltId, String ltToken, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("account_name", accountName);
        params.put("account", account);
        params.put("account_type", accountType);
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        // Account details and credentials go in the form body of the cleanReserve/withdraw POST;
        // the reply type is 201.
        post(API_POST_WITHDRAW_INFO, params, 201);
    }

    /**
     * 获取可提现金额
     */
    public static void postSumReward(String ltId, String ltToken, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        HashMap<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        // Only credentials are posted; the reply type is 221.
        post(API_POST_SUMREWARD_INFO, params, 221);
    }

    /**
     * 获取我的推荐成员列表
     */
    public static void postMyRecommendNumberDetail(String size, String pageNo, String lt_id, String lt_token, String level, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        HashMap<String, String> params = new HashMap<>();
        params.put("size", size);
        params.put("no", pageNo);
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("level", level);
        // Both levels post to the same member list endpoint; level "1" is reported as 223 and all
        // other levels as 225.
        if ("1".equals(level)) {
            post(API_POST_MYRECOMMENDDETAIL_INFO, params, 223);
        } else {
            post(API_POST_MYRECOMMENDDETAIL_INFO, params, 225);
        }
    }

    /**
     * 获取我的奖励明细
     */
    public static void postMyRewardDetail(String size, String pageNo, String lt_id, String lt_token, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        HashMap<String, String> params = new HashMap<>();
        params.put("size", size);
        // The page number goes out under the key no, not pageNo; the reply type is 222.
        params.put("no", pageNo);
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        post(API_POST_MYREWARDDETAIL_INFO, params, 222);
    }

    /**
     * 获取推荐奖励明细
     */
    public static void MyRecommendAwardsDetail(String size, String pageNo, String lt_id, String lt_token, String level, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        HashMap<String, String> params = new HashMap<>();
        // pageNo and size are already Strings, so appending "" leaves them unchanged, except that
        // a null argument becomes the text "null".
        params.put("pageNo", pageNo + "");
        params.put("size", size + "");
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("level", level);
        post(API_POST_RECOMMEND_AWARDS_INFO, params, 251);
    }


    /**
     * 提交实名认证
     */
    public static void postCertificationInfo(String lt_id, String lt_token, String realname, String idcard, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("realname", realname);
        params.put("idcard", idcard);
        // Real name and id card number are posted with credentials; the reply type is 201.
        post(API_POST_CERTIFICATION, params, 201);
    }

    /**
     * 专柜分销申请
     */
    public static void postDistributionInfo(String lt_id, String lt_token, String name, String DNI, String mobile, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("name", name);
        // The DNI value is forwarded under the literal key DNI.
        params.put("DNI", DNI);
        params.put("mobile", mobile);
        post(API_POST_DISTRIBUTION, params, 201);
    }

    /**
     * 提交真实姓名与公司名称
     */
    public static void postSuggestInfo(String lt_id, String lt_token, String realName, String companyName, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("real_name", realName);
        params.put("company_name", companyName);
        // Shares its name with the three-string feedback overload further down; Java picks by
        // argument count, so this four-string form posts real_name and company_name to
        // user/addRealInfo.
        post(API_POST_SUGGSEST, params, 201);
    }

    /**
     * 积分记录
     */
    public static void postMyPointRecordDetail(String size, String pageNo, String lt_id, String lt_token, String Content, GetResultCallBack resultCallback) {
        // Content is not put into the form; pageNo and size go in the body, and reply type 251 is
        // the same as for MyRecommendAwardsDetail.
        mCallback = resultCallback;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("size", size + "");
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        post(API_POST_POINTS_RECORD_INFO, params, 251);
    }

    /**
     * APP产品功能介绍
     */
    public static void getIntroduceFunctionInfo(GetResultCallBack resultCallback) {
        // Parameterless GET, replying with 203 like the rule and common-problem pages.
        mCallback = resultCallback;
        get(INTRODUCE_FUNCTION_INFO, 203);
    }

    /**
     * APP常见问题
     */
    public static void getCommonProblemInfo(GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        get(COMMOM_PROBLEM_INFO, 203);
    }

    public static void postUpdateVersionInfo(String versionCode, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        HashMap<String, String> params = new HashMap<>();
        params.put("version_code", versionCode);
        // target is fixed to CUSTOMER alongside the caller's version code; the reply type is 201.
        params.put("target", "CUSTOMER");
        post(UPDATA_VERSION_INFO, params, 201);
    }

    public static void getUserDelBefore(String ltId, String ltToken, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // GET of user detail with the id and token filled into the template; the reply type is
        // 241.
        String url = String.format(API_GET_USER_DETAIL, ltId, ltToken);
        get(url, 241);
    }

    public static void getBillList(String lt_id, String lt_token, int pageNo, int size, String type, String billType, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        HashMap<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("pageNo", pageNo + "");
        params.put("size", size + "");
        // billType chooses the endpoint: balanceBill and applyBill use the money bill list,
        // pointBill the team list, and any other value, null included, the integral flow. All four
        // reply with 201, so the caller must remember which bill it asked for; the type argument
        // does not reach the request.
        if ("balanceBill".equals(billType)) {
            post(API_GET_BILL_LIST, params, 201);  //余额账单
        } else if ("pointBill".equals(billType)) {
            post(API_GET_TEAM_PERSONS_LIST, params, 201);  //积分账单

        } else if ("applyBill".equals(billType)) {
            post(API_GET_BILL_LIST, params, 201);
        } else {
            post(API_GET_I_INTEGRAL_LIST, params, 201);  //积分流水
        }
    }

    public static void getRechargeMobileBillList(String ltId, String ltToken, int pageNo, int size, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // url starts empty and is filled only for the three recognised Chinese type strings; for
        // any other type the empty string reaches get unchanged. pageNo + "" turns the ints into
        // text, e.g. 3 becomes "3".
        String url = "";
        if ("话费充值账单".equals(type)) {
            url = String.format(API_GET_RECHARGE_MOBILE_BILL_LIST, ltId, ltToken, pageNo + "", size + "");
        } else if ("流量充值账单".equals(type)) {
            url = String.format(API_GET_RECHARGE_FLOW_BILL_LIST, ltId, ltToken, pageNo + "", size + "");
        } else if ("加油卡充值账单".equals(type)) {
            url = String.format(API_GET_RECHARGE_OIL_BILL_LIST, ltId, ltToken, pageNo + "", size + "");
        }
        get(url, 297);

    }

    /**
     * 转账账单
     */
    public static void getTransferBillListApi(String ltId, String ltToken, int pageNo, int size, String recordType, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // recordType fills the last placeholder after the page number and size; the reply type is
        // 295.
        String url = String.format(API_GE_TRANSFER_BILL_LIST, ltId, ltToken, pageNo + "", size + "", recordType);
        get(url, 295);
    }

    /**
     * 充值卡充值
     */
    public static void postMyRechargeCard(String password, String lt_id, String lt_token, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // Only the card password and credentials go in the form; the reply type is 201.
        post(API_POST_RECHARGE_CARD, params, 201);
    }

    /**
     * 新增或修改收货地址
     */
    public static void postModifyAddressInfo(String lt_id, String lt_token, String address_id, String cityId, String name, String mobile, String address,
                                             String lat, String lng, String province, String city, String area, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("city_id", cityId);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("address", address);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        // A non-empty address_id is sent twice, as aid and as address_id, and switches the POST
        // from address/add to address/edit; an empty or null one creates a new address. Both reply
        // with 201.
        if (!TextUtils.isEmpty(address_id))
            params.put("aid", address_id);
        if (!TextUtils.isEmpty(address_id)) {
            params.put("address_id", address_id);
            post(API_POST_MODIFY_ADDRESS, params, 201);
        } else {
            post(API_POST_ADD_ADDRESS, params, 201);
        }
    }

    /**
     * 删除收货地址
     */
    public static void postDelAddressInfo(String lt_id, String lt_token, String address_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("address_id", address_id);
        // Deletes by address_id; reply type 211, also used by postRechargeMoney.
        post(API_POST_DEL_ADDRESS, params, 211);
    }

    /**
     * 取消预约单
     */
    public static void postCancelOrder(String lt_id, String lt_token, String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", id);
        // The id argument goes out as order_id; the reply type is 218.
        post(API_POST_CANCEL_ORDER, params, 218);
    }

    /**
     * 专柜分销申请-发布
     */
    public static void postUserDistribution(String lt_id, String lt_token, String code, String price, String video, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("code", code);
        params.put("price", price);
        // The video string is sent under the key imgs; the reply type is 201.
        params.put("imgs", video);
        post(API_POST_ADD_NEWS, params, 201);
    }

    /**
     * 发表评论包含图片
     */
    public static void postOrderEvaInfoWithPicture(String user_id, String lt_token, String mark, String order_id,
                                                   String goods_id, String content, String pics, String speces, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", user_id);
        params.put("lt-token", lt_token);
        params.put("mark", mark);
        params.put("order_id", order_id);
        params.put("goods_id", goods_id);
        params.put("content", content);
        params.put("images", pics);
        // A non-empty type marks a push-order review: type is added, speces is not, and
        // order/userReview is used. Otherwise speces is added and orderReview/review is used. Both
        // reply with 201.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
            post(API_POST_PUSH_ORDER_EVALUATION, params, 201);
        } else {
            params.put("speces", speces);
            post(API_POST_ORDER_EVALUATION, params, 201);
        }
    }

    public static void getOrderReceive(String user_id, String lt_token, String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        String url = String.format(API_POST_ORDER_RECEIVE, user_id, lt_token, id);
    }

    public static void getUncompletedOrderList(String user_id, String lt_token, String id, int index, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // The template has three placeholders, so index is an extra argument that String.format
        // ignores; the reply type is 214.
        String url = String.format(API_GET_UNCOMPLETED_ORDER, user_id, lt_token, id, index);
        get(url, 214);
    }

    public static void getOrderSelectPerson(String user_id, String lt_token, String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Fills user, token and offer id; the reply type is 204.
        String url = String.format(API_GET_SELECT_PERSON_ORDER, user_id, lt_token, id);
        get(url, 204);
    }

    public static void getCompletedOrderList(String user_id, String lt_token, int index, int size, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // index and size fill pageNo and pageSize, while status is fixed to FINISHED by the
        // template; the reply type is 215.
        String url = String.format(API_GET_COMPLETED_ORDER, user_id, lt_token, index, size);
        get(url, 215);
    }

    public static void getOrderLock(String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Lock takes only the order id, with no user credentials, and replies with 276.
        String url = String.format(API_GET_ORDER_LOCK, id);
        get(url, 276);
    }

    public static void getOrderUnlocking(String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Unlock mirrors getOrderLock with the same single placeholder and replies with 277.
        String url = String.format(API_GET_ORDER_UNLOCKING, id);
        get(url, 277);


    }

    /**
     * 推单订单详情
     */
    public static void getPushOrderDetailInfo(String user_id, String lt_token, String id, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Four slots filled in order with user, token, id and type; the reply type is 201.
        String url = String.format(API_GET_PUSH_ORDER_DETAIL_INFO, user_id, lt_token, id, type);
        get(url, 201);
    }

    /**
     * 订单详情
     */
    public static void getOrderDetailInfo(String user_id, String lt_token, String order_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Fills user, token and order id; the reply type is 201.
        String url = String.format(API_GET_ORDER_DETAIL_INFO, user_id, lt_token, order_id);
        get(url, 201);
    }

    /**
     * 物流信息
     */
    public static void getLogisticsInformationInfo(String user_id, String lt_token, String company_code, String wuliu_code, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", user_id);
        params.put("lt-token", lt_token);
        params.put("express_company", company_code);
        params.put("express_code", wuliu_code);
        // Despite the GET-style constant name, this is a form POST; the reply type is 254.
        post(API_GET_LOGISTICS_INFORMATION_INFO, params, 254);
    }

    /**
     * 获取充值方式
     */
    public static void postRechargeMoney(String user_id, String lt_token, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        // Only credentials are posted and the type argument stays out of the form; the reply type
        // is 211.
        params.put("lt-id", user_id);
        params.put("lt-token", lt_token);
        post(API_POST_PAY_RECHARGE_MONEY_INFO, params, 211);
    }

    /**
     * 充值预支付
     */
    public static void postPayBeforeRecharge(String user_id, String lt_token, String rechargeType, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", user_id);
        params.put("lt-token", lt_token);
        // The rechargeType argument is sent under the key money; the reply type is 216.
        params.put("money", rechargeType);
        post(API_POST_PAY_BEFORE_RECHARGE_INFO, params, 216);
    }

    /**
     * 余额支付；金额为空时货到付款
     */
    public static void postPayAfterInfo(String user_id, String lt_token, String orderId, String price, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", user_id);
        params.put("lt-token", lt_token);
        params.put("order_id", orderId);
        // price must not be null, since isEmpty is called on it directly. An empty price posts to
        // the cash-on-delivery endpoint without pay_money; a non-empty one posts pay_money to the
        // balance-pay endpoint. Both reply with 217.
        if (price.isEmpty()) {
            post(API_POST_PAY_AFTER_DELIVERY, params, 217);
        } else {
            params.put("pay_money", price);
            post(API_POST_PAY_AFTER_INFO, params, 217);
        }
    }

    /**
     * 余额支付（单个或多个订单）
     */
    public static void postPayAfterInfo(String user_id, String lt_token, String billNo, List<Integer> idList, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", user_id);
        params.put("lt-token", lt_token);
        // Exactly one id goes out as order_id, e.g. [42] gives order_id=42. Any other size, an
        // empty list included, goes through CommonUtils.getListIds into order_ids. billNo is not
        // put into the form.
        if (idList.size() == 1) {
            params.put("order_id", String.valueOf(idList.get(0)));
        } else {
            params.put("order_ids", CommonUtils.getListIds(idList));
        }
        post(API_POST_PAY_AFTER_INFO, params, 217);
    }

    /**
     * 线下转账支付
     */
    public static void postLinePayAfterInfo(String user_id, String lt_token, String name, String account, String bank, String img, String order_id, String price, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", user_id);
        params.put("lt-token", lt_token);
        params.put("name", name);
        params.put("account", account);
        params.put("bank", bank);
        params.put("img", img);
        params.put("order_id", order_id);
        params.put("pay_money", price);
        // All payment proof fields go to offlinePay/transferAccounts; the reply type is 217, the
        // same as for the balance payments.
        post(API_POST_INTEGRAL_PAY_AFTER_INFO, params, 217);
    }

    /**
     * 支付宝支付失败后回调
     */
    public static void postShopIndexGoodsInfo(String user_id, String lt_token, String orderId, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", user_id);
        params.put("lt-token", lt_token);
        params.put("order_id", orderId);
        // Posts only credentials and order_id to cleanReserve/alipayFailed; the type argument is
        // not sent.
        post(API_POST_REVERT_VOUCHER, params, 201);
    }

    /**
     * 获取分类店铺列表
     */
    public static void getLineCategoryGoodsListInfo(String latitude, String longtitude, String no, String size, String category_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lat", latitude);
        params.put("lng", longtitude);
        // no and size are already Strings; the category page is posted to lineShop/shopList with
        // reply type 200.
        params.put("pageNo", no + "");
        params.put("size", size + "");
        params.put("category_id", category_id);
        post(API_GET_LINE_CATEGORY_ALL_LIST, params, 200);
    }

    /**
     * 获取分类商品列表
     */
    public static void getLineCategoryGoodsList(String latitude, String longtitude, String no, int startPage, int size,
                                                String activity, String type, String category_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lat", latitude);
        params.put("lng", longtitude);
        // startPage and size are sent, while the no argument is not. "refresh" replies with 248
        // and anything else with 249, the same as getLineGoodsList.
        params.put("pageNo", startPage + "");
        params.put("pageSize", size + "");
        params.put("category_id", category_id);
        if ("refresh".equals(type)) {
            post(API_GET_LINE_SHOP_LIST, params, 248);
        } else {
            post(API_GET_LINE_SHOP_LIST, params, 249);
        }
    }

    /**
     * 获取店铺详情
     */
    public static void getLineDetailInfo(String lt_id, String lt_token, String shop_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Fills user, token and shop id into the lineShop detail template; the reply type is 201.
        String url = String.format(API_GET_LINE_DETAIL_INFO, lt_id, lt_token, shop_id);
        get(url, 201);
    }

    /**
     * 商品详情
     */
    public static void getGoodsListDetailInfo(String goods_id, String user_id, String lt_token, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        // Credentials are added only when user_id is non-empty; an empty or null user_id sends
        // goods_id alone. The reply type is 235.
        if (!TextUtils.isEmpty(user_id)) {
            params.put("lt-id", user_id);
            params.put("lt-token", lt_token);
        }
        params.put("goods_id", goods_id);
        post(API_GET_GOODS_LIST_DETAIL, params, 235);
    }

    /**
     * 商品余量
     */
    public static void getGoodsRestNumber(String user_id, String lt_token, String goods_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // goods_id fills the goods_ids slot, so several ids must already be joined by the caller;
        // the reply type is 266.
        String url = String.format(API_GET_GOODS_REST_NUMBER, user_id, lt_token, goods_id);
        get(url, 266);
    }

    /**
     * 获取认证说明
     */
    public static void getCertificationInstruction(GetResultCallBack resultCallback) {
        // Parameterless GET of the certification notes; the reply type is 252.
        mCallback = resultCallback;
        get(API_GET_CERTIFICATION_INTRODUCTION, 252);
    }


    /**
     * 判断商品或店铺是否已经收藏
     */
    public static void postIsMyFavourites(String lt_id, String lt_token, String goods_id, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // Only "goods" and "线上" send a request, and both reply with 236. postAddMyFavourites
        // expects "商品" for goods, so the same caller string does not serve both methods.
        if ("goods".equals(type)) {
            params.put("goods_id", goods_id);
            post(API_POST_IS_MY_FAVOURITES, params, 236);
        } else if ("线上".equals(type)) {
            params.put("shop_id", goods_id);
            post(API_POST_IS_MY_FAVOURITES_SHOP, params, 236);
        }

    }

    /**
     * 添加商品或店铺到我的收藏
     */
    public static void postAddMyFavourites(String lt_id, String lt_token, String goods_id, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // "商品" adds a goods favourite; "线上" adds a shop favourite with type fixed to "1". Both
        // reply with 237, and other types post nothing.
        if ("商品".equals(type)) {
            params.put("goods_id", goods_id);
            post(API_POST_ADD_FAVOURITES, params, 237);
        } else if ("线上".equals(type)) {
            params.put("shop_id", goods_id);
            params.put("type", "1");
            post(API_POST_ADD_SHOP_FAVOURITES, params, 237);
        }
    }

    /**
     * 我的收藏、店铺收藏或浏览足迹列表
     */
    public static void postMyFavourites(String lt_id, String lt_token, int pageNo, int size, String type, String from, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // A GET despite the method name: SHOP lists favourite shops with 239, browseHistory lists
        // the browsing history with 238, and anything else lists favourite goods, also with 238.
        // from does not enter the URL.
        if ("SHOP".equals(type)) {
            get(String.format(API_GET_MINE_SHOP_COLLECTION_INFO, lt_id, lt_token, pageNo, size), 239);
        } else if ("browseHistory".equals(type)) {
            get(String.format(API_GET_MINE_HISTORY_BROW_INFO, lt_id, lt_token, pageNo, size), 238);
        } else {
            get(String.format(API_GET_MINE_COLLECTION_INFO, lt_id, lt_token, pageNo, size), 238);
        }
    }

    /**
     * 取消收藏或删除足迹
     */
    public static void postDelFromCollect(String lt_id, String lt_token, String id, String type, String from, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // Three types, three endpoints, one reply type 256; the id is sent as goods_id, shop_id or
        // id respectively, and only the goods case is logged.
        if ("商品".equals(type)) {
            params.put("goods_id", id);
            post(API_POST_DEL_COLLECT, params, 256);
            LogsUtil.normal("取消收藏商品goods_id" + id);
        } else if ("线上".equals(type)) {
            params.put("shop_id", id);
            params.put("type", "1");
            post(API_POST_DEL_SHOP_COLLECT, params, 256);
        } else if ("足迹".equals(type)) {
            params.put("id", id);
            post(API_POST_DEL_SHOP_BROWSE_COLLECT, params, 256);
        }
    }

    /**
     * 加入购物车
     */
    public static void postAddToCarShop(String lt_id, String lt_token, String goods_id, String price, String count, String speces, String attrs, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("goods_id", goods_id);
        params.put("price", price);
        params.put("count", count);
        params.put("speces", speces);
        params.put("attrs", attrs);
        // All seven fields are posted even when null or empty; the reply type is 238.
        post(API_POST_ADD_TO_CARSHOP, params, 238);
    }

    public static void getShopCarList(String lt_id, String lt_token, int pageNo, int size, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Page number and size fill the last two slots; reply type 239, shared with the favourite
        // shop list.
        String url = String.format(API_GET_SHOPCAR_LIST, lt_id, lt_token, pageNo, size);
        get(url, 239);
    }

    public static void postDelFromShopCart(String lt_id, String lt_token, String ids, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // ids is sent as one string, so several cart lines must be joined by the caller; the reply
        // type is 240.
        params.put("ids", ids);
        post(API_POST_DEL_SHOP_CART, params, 240);
    }

    /**
     * 修改购物车第一项商品数量
     */
    public static void postUpdateGoodsNum(String lt_id, String lt_token, List<CountBean> countList, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // Only the first CountBean is sent, and an empty list throws IndexOutOfBoundsException
        // before any request. Prefixing "" turns the id and count into text, e.g. 5 becomes "5".
        params.put("cart_id", "" + countList.get(0).getCartId());
        params.put("count", "" + countList.get(0).getNum());
        post(API_POST_UPDATE_GOODS_NUM, params, 242);
    }

    public static void getFreightPriceInfo(String lt_id, String lt_token, String shop_ids, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // shop_ids fills the third slot as given; the reply type is 244.
        String url = String.format(API_GET_FREIGHT_PRICE_INFO, lt_id, lt_token, shop_ids);
        get(url, 244);
    }

    public static void getServiceAddressList(String pageNo, String pageSize, String extra, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // The template has two placeholders, so extra is ignored by String.format and the URL ends
        // in pageNo=<pageNo>&pageSize=<pageSize>; the reply type is 271.
        String url = String.format(API_GET_DISTRIBUTION_CENTER_BEFORE, pageNo, pageSize, extra);
        get(url, 271);
    }

    public static void postCreateOrder(String lt_id, String lt_token, String ids, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        HashMap<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("ids", ids);
        // Posts the cart ids to cart/createOrder; the reply type is 256.
        post(API_POST_CREATE_ORDER, params, 256);
    }

    /**
     * 同步POST请求，返回响应第一行，失败返回空串
     */
    public static String doPost(String url, HashMap<String, String> params) {
        // Blocking POST over HttpURLConnection, so it must not run on Android's main thread. It
        // returns the first line of the body on HTTP 200 and "" on any other status or any
        // exception.
        try {
            URL requestUrl = new URL(url);
            // The logged URL shows each key with *** in place of its value, so values are not
            // written to the log; the request itself is sent to url.
            StringBuilder stringBuilder = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (stringBuilder.length() > 0) stringBuilder.append("&");
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append("=");
                    stringBuilder.append("***");
                }
            }
            String postUrl = url + stringBuilder.toString();
            LogsUtil.api("postUrl.url=" + postUrl);
            HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod("POST");
            // The body comes from paseParams; a null or empty map makes it throw, which the outer
            // catch turns into a return of "".
            String body = paseParams(params);
            connection.setDoOutput(true);
            // try-with-resources closes the output stream once the body is written, before the
            // response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                out.write(body.getBytes());
            }
            try {
                // Only status 200 reads the body; any other status passes through the finally and
                // then returns "".
                if (connection.getResponseCode() == 200) {
                    InputStream inputStream = connection.getInputStream();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                        // readLine stops at the first line break, so a multi-line reply is cut to
                        // its first line, and an empty body gives null.
                        return reader.readLine();
                    }
                }
            } finally {
                // The connection is released whether or not the body was read.
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Joins the map into key=value pairs separated by '&', with no encoding. Every pair is
     * prefixed by '&' and substring(1) drops the first one: {a=1, b=2} builds "&a=1&b=2" and
     * returns "a=1&b=2", in HashMap iteration order.
     */
    private static String paseParams(HashMap<String, String> params) {
        String result = "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            result = result + "&" + entry.getKey() + "=" + entry.getValue();
        }
        // For an empty map result is "", and substring(1) throws StringIndexOutOfBoundsException.
        return result.substring(1);
    }

    /**
     * 购物车结算金额计算
     */
    public static void postShopCartCalc(String lt_id, String lt_token, String pay_code, String remark, List<CartCalcBean> calcList, String address_id,
                                        String freight, String type, String voucher, String total_money, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("pay_code", pay_code);
        // order_dtos is sent as the text of a JSON array with one object per CartCalcBean.
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < calcList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("order_id", calcList.get(i).getOrderId());
                object.put("remark", calcList.get(i).getRemark());
                Double voucherMoney = calcList.get(i).getVoucherMoney();
                // Voucher fields are added only when the voucher money is not 0.0: beans (order 1,
                // 0.0) and (order 2, 5.0, voucher 7) give [{order_id 1, remark}, {order_id 2,
                // remark, voucher_id "7", voucher_money "5.0"}]. A null Double throws on unboxing,
                // the catch ends the loop, and the array keeps the objects built before it.
                if (voucherMoney.doubleValue() == 0.0) {
                    Log.i("TTLLA", "voucherMoney为空");
                } else {
                    object.put("voucher_id", "" + calcList.get(i).getVoucherId());
                    object.put("voucher_money", "" + voucherMoney);
                }
                jsonArray.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("order_dtos", jsonArray.toString());
        params.put("address_id", address_id);
        // pay_code is sent twice, also under order_id; the voucher argument is not put into the
        // form.
        params.put("order_id", pay_code);
        params.put("type", type);
        params.put("freight", freight);
        params.put("total_money", total_money);
        // Reply type 243, shared with the immediate-order and order-again requests.
        post(API_POST_SHOP_CART_CALC, params, 243);
    }

    /**
     * 立即购买获取订单
     */
    public static void postNowBuyOrderId(String lt_id, String lt_token, String goods_id, String count, String address_id, String speces, String attrs,
                                         String freight, String remark, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("goods_id", goods_id);
        params.put("address_id", address_id);
        params.put("speces", speces);
        params.put("attrs", attrs);
        params.put("freight", freight);
        params.put("remark", remark);
        params.put("count", count);
        // Posts goods, count, address, spec, attributes, freight and remark to cart/buyNow; the
        // reply type is 291.
        post(API_POST_IMMEDIATE_BUT_GET_ORDERID, params, 291);
    }

    /**
     * 立即下单
     */
    public static void postImmediateOrderAdd(String lt_id, String lt_token, String address_id, String remark, String ps_method, String total_money,
                                             String voucher_id, String voucher_money, List<LableBean> goodsList, String isFanxian,
                                             List<LableBean> attrList, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("address_id", address_id);
        params.put("remark", remark);
        params.put("ps_method", ps_method);
        params.put("total_money", total_money);
        params.put("voucher_id", voucher_id);
        params.put("voucher_money", voucher_money);
        // Each LableBean maps its id to goods_id and its title to count. An exception stops the
        // loop and keeps the objects already added.
        JSONArray goodsArray = new JSONArray();
        try {
            for (int i = 0; i < goodsList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("goods_id", goodsList.get(i).getId());
                object.put("count", goodsList.get(i).getTitle());
                goodsArray.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("add_order_dtos", goodsArray.toString());
        // Any non-empty isFanxian is sent as the fixed value 是; empty or null leaves is_fanxian
        // out.
        if (!TextUtils.isEmpty(isFanxian)) {
            params.put("is_fanxian", "是");
        }
        // For attributes the mapping turns round: the title goes to value and the id to attr.
        JSONArray attrArray = new JSONArray();
        try {
            for (int i = 0; i < attrList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("value", attrList.get(i).getTitle());
                object.put("attr", attrList.get(i).getId());
                attrArray.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("dtos", attrArray.toString());
        post(API_POST_ORDER_IMMEDIATE_ADD, params, 243);
    }

    /**
     * 再来一单
     */
    public static void postAnotherOneOrder(String lt_id, String lt_token, String order_id, String address_id, String remark, String ps_method,
                                           String freight, String voucher_id, String voucher_money, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", order_id);
        params.put("address_id", address_id);
        params.put("remark", remark);
        params.put("ps_method", ps_method);
        params.put("freight", freight);
        params.put("voucher_id", voucher_id);
        params.put("voucher_money", voucher_money);
        // Posts the order to repeat with address, delivery, freight and voucher; the reply type is
        // 243.
        post(API_POST_ORDER_ANOTHER_ONE, params, 243);
    }

    /**
     * 订单列表；已完成订单只取待评价的
     */
    public static void getOrderList(String lt_id, String lt_token, String status, int pageNo, int size, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", size + "");
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // An empty status lists all orders. FINISHED also sends review_status REVIEW_WAITTING, so
        // only finished orders still waiting for a review are asked for; any other status is sent
        // as is. A null status is not equal to "" and is put as null.
        if (!"".equals(status)) {
            if ("FINISHED".equals(status)) {
                params.put("review_status", "REVIEW_WAITTING");
                params.put("status", status);
            } else {
                params.put("status", status);
            }
        }
        post(API_POST_ORDER, params, 246);
    }

    /**
     * 推单订单列表
     */
    public static void getPushOrderList(String lt_id, String lt_token, String status, int pageNo, int size, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", size + "");
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // Same status rules as getOrderList, but posted to order/orderList; the reply type is 246.
        if (!"".equals(status)) {
            if ("FINISHED".equals(status)) {
                params.put("review_status", "REVIEW_WAITTING");
                params.put("status", status);
            } else {
                params.put("status", status);
            }
        }
        post(API_POST_PUSH_ORDER, params, 246);
    }

    public static void getOrderOrderCancel(String lt_id, String lt_token, String order_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Cancel, confirm and delete are GETs despite the POST-style constant names; they reply
        // with 247, 248 and 249, the same numbers some list methods use for refresh and load-more.
        String url = String.format(API_POST_ORDER_CANCEL, lt_id, lt_token, order_id);
        get(url, 247);
    }

    public static void getOrderConfirm(String lt_id, String lt_token, String order_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        String url = String.format(API_POST_ORDER_ONFIRM, lt_id, lt_token, order_id);
        get(url, 248);
    }

    public static void getOrderDelete(String lt_id, String lt_token, String order_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        String url = String.format(API_POST_ORDER_DELETE, lt_id, lt_token, order_id);
        get(url, 249);
    }

    /**
     * 接单列表：已报价，或已接单/已完成
     */
    public static void getReceiveOrderList(String lt_id, String lt_token, String status, String type, int pageNo, int size, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", size + "");
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // 已报价 lists quoted offers without status; 已接单 and 已完成 send the status to the user order
        // list. Any other type sends nothing.
        if ("已报价".equals(type)) {
            post(API_POST_RECEIVE_QUOTED_ORDER, params, 246);
        } else if ("已接单".equals(type) || "已完成".equals(type)) {
            params.put("status", status);
            post(API_POST_RECEIVE_USER_OFFER_ORDER, params, 246);
        }
    }

    public static void getReceiveOrderOrderCancel(String lt_id, String lt_token, String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Cancel and refuse both reply with 247 and finish with 248, so their replies are told
        // apart only by the callback object passed in.
        String url = String.format(API_POST_RECEIVE_ORDER_CANCEL, lt_id, lt_token, id);
        get(url, 247);
    }

    public static void getReceiveOrderOrderRefuse(String lt_id, String lt_token, String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        String url = String.format(API_POST_RECEIVE_ORDER_RESUFE, lt_id, lt_token, id);
        get(url, 247);
    }

    public static void getReceiveOrderOrderFinish(String lt_id, String lt_token, String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        String url = String.format(API_POST_RECEIVE_ORDER_FINISH, lt_id, lt_token, id);
        get(url, 248);
    }

    public static void getGoodsDetail(String goods_id, String lt_id, String lt_token, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // The template has one placeholder, so only goods_id enters the URL and lt_id and lt_token
        // are ignored by String.format; the reply type is 257.
        String url = String.format(API_GET_GOODS_DETAIL, goods_id, lt_id, lt_token);
        get(url, 257);
    }

    public static void getShopGoodsDetail(String lt_id, String lt_token, String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Only id fills the template and credentials are not sent; it shares reply type 257 with
        // getGoodsDetail.
        String url = String.format(API_GET_SHOP_GOODS_DETAIL, id);
        get(url, 257);
    }

    public static void getGoodsSales(String pageNo, String size, String goods_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // goods_id comes first in the template although it is the last parameter, followed by
        // pageNo and size; the reply type is 201.
        String url = String.format(API_GET_GOODS_SALES, goods_id, pageNo, size);
        get(url, 201);
    }

    public static void getGoodsReview(String pageNo, String size, String goods_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        String url = String.format(API_GET_GOODS_REVIEW, goods_id, pageNo, size);
        get(url, 201);
    }

    public static void getGoodsCategoryList(int pageNo, int size, String category_id, String sort_type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("category_id", category_id);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", size + "");
        // Posts category, page, page size and sort type to goods/list; the reply type is 233.
        params.put("sort_type", sort_type);
        post(API_GET_GOODS_LIST_FROM_CATEGORY_LIST, params, 233);
    }

    public static void getNewsGoodsList(int pageNo, int size, String category_id, String sort_type, String ids, String brand_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", size + "");
        params.put("category_id", category_id);
        params.put("sort_type", sort_type);
        params.put("ids", ids);
        params.put("brand_id", brand_id);
        // Same endpoint as getGoodsCategoryList but adds the ids and brand_id filters and replies
        // with 283.
        post(API_GET_GOODS_LIST_FROM_CATEGORY_LIST, params, 283);
    }

    public static void getBrandListFromCategoryAPI(String category_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // The category id fills brandList's one placeholder; the reply type is 306.
        String url = String.format(API_GET_BRAND_LIST, category_id);
        get(url, 306);
    }

    public static void getLabelFromCategory(String category_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // The category id fills labelList's one placeholder; the reply type is 307.
        String url = String.format(API_GET_LABEL_LIST, category_id);
        get(url, 307);
    }

    /**
     * 判断商品在该地区是否可购买
     */
    public static void getIsCanBuy(String lt_id, String lt_token, String goods_id, String province, String city, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Uses getWithOutCheck, so a reply with a non-000 code still arrives as 259 and the caller
        // reads the JSON to decide whether the goods can be bought.
        String url = String.format(API_GETI_IS_CAN_BUY, lt_id, lt_token, goods_id, province, city);
        getWithOutCheck(url, 259);
    }

    /**
     * 申请退款
     */
    public static void postRefundApplyInfo(String lt_id, String lt_token, String order_id, String reason, String images, String type, String money, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", order_id);
        params.put("reason", reason);
        // images must not be null, since isEmpty is called on it; an empty string leaves images
        // out. The reply type is 261.
        if (!images.isEmpty()) {
            params.put("images", images);
        }
        params.put("money", money);
        params.put("type", type);
        post(API_POST_REFUND_APPLY, params, 261);
    }

    public static void postIsRefundApplyOk(String lt_id, String lt_token, String order_id, GetResultCallBack resultCallback) {
        // Both applyIsOk checks post the same form; the refund check replies with 263 and the
        // return-of-goods check with 264.
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", order_id);
        post(API_POST_IS_REFUND_APPLY, params, 263);
    }

    /**
     * 264 is also the reply type of postAfterSaleApply.
     */
    public static void postIsReturnOfGoodsApplyOk(String lt_id, String lt_token, String order_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", order_id);
        post(API_POST_IS_REFUND_APPLY, params, 264);
    }

    public static void getRefundStatus(String lt_id, String lt_token, String order_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Refund status and return-of-goods status use identical templates; only the reply type,
        // 278 against 279, differs.
        String url = String.format(API_POST_REFUND_APPLY_STATUS, lt_id, lt_token, order_id);
        get(url, 278);
    }

    public static void getRefundSureApi(String lt_id, String lt_token, String order_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Confirms the refund by GET; the reply type is 280.
        String url = String.format(API_POST_REFUND_APPLY_SURE, lt_id, lt_token, order_id);
        get(url, 280);
    }

    public static void getRefundRepeal(String lt_id, String lt_token, String order_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Cancels the refund by GET; the reply type is 281.
        String url = String.format(API_POST_REFUND_APPLY_REPEAL, lt_id, lt_token, order_id);
        get(url, 281);
    }

    public static void getRefunOfGoodsdStatus(String lt_id, String lt_token, String order_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        String url = String.format(API_POST_REFUND_OF_GOODS_APPLY_STATUS, lt_id, lt_token, order_id);
        get(url, 279);
    }

    /**
     * 退货填写物流信息
     */
    public static void postRefundApplyPass(String lt_id, String lt_token, String order_id, String company, String wuliu_no, String money, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", order_id);
        params.put("company", company);
        params.put("wuliu_no", wuliu_no);
        params.put("money", money);
        // company and wuliu_no carry the return shipment details; the reply type is 262.
        post(API_POST_REFUND_APPLY_PASS, params, 262);
    }

    public static void getRefundList(String lt_id, String lt_token, int pageNo, int size, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Page number and size fill the last two slots; the reply type is 260.
        String url = String.format(API_GET_REFUND_LIST, lt_id, lt_token, pageNo, size);
        get(url, 260);
    }

    public static void getConsigneeInfo(String lt_id, String lt_token, String order_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Fills user, token and order id; the reply type is 282.
        String url = String.format(API_GET_CONSIGNEE_INFO_SUCESS, lt_id, lt_token, order_id);
        get(url, 282);
    }

    public static void postAfterSaleApply(String lt_id, String lt_token, String order_id, String content, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", order_id);
        params.put("content", content);
        // Posts the after-sales request; the reply type is 264.
        post(API_POST_AFTER_SALES_APPLY, params, 264);
    }

    public static void getAfterSaleList(String lt_id, String lt_token, int pageNo, int size, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Page number and size fill the last two slots; the reply type is 265.
        String url = String.format(API_GET_AFTER_SALES_LIST, lt_id, lt_token, pageNo, size);
        get(url, 265);
    }

    public static void getGoodAttrInfo(String lt_id, String lt_token, String goods_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        String url = String.format(API_GET_GOOD_ATTR_INFO, lt_id, lt_token, goods_id);
        // Uses getWithOutCheck, so the reply arrives as 267 whatever its code.
        getWithOutCheck(url, 267);
    }

    public static void postAttrGetRestNum(String lt_id, String lt_token, String goods_id, String speces, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("goods_id", goods_id);
        params.put("speces", speces);
        // Posts goods_id and the chosen speces to look up the remaining stock; the reply type is
        // 268.
        post(API_POST_ATTR_GET_RESTNUM, params, 268);
    }

    public static void getAddressList(String lt_id, String lt_token, int pageNo, int size, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Page number and size fill the no and size slots; the reply type is 201.
        String url = String.format(API_GET_ADDRESS_URL, lt_id, lt_token, pageNo, size);
        get(url, 201);
    }

    public static void getVoucherList(String lt_id, String lt_token, int pageNo, int size, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Page number and size fill the no and size slots; the reply type is 201.
        String url = String.format(API_GET_MY_VOUCHER_INFO, lt_id, lt_token, pageNo, size);
        get(url, 201);
    }

    public static void postModifyNick(String lt_id, String lt_token, String nickname, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("nickname", nickname);
        // Sends the same request as the nickName branch of postModifyUserBaseInfo, with reply type
        // 222.
        post(API_POST_NICK_NAME_INFO, params, 222);
    }

    public static void getUserBaseInfo(String lt_id, String lt_token, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Fills the person-info template; the reply type is 224.
        String url = String.format(API_GET_USER_BASE_INFO, lt_id, lt_token);
        get(url, 224);
    }

    public static void getVoucherCountInfo(String lt_id, String lt_token, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // The reply type is 228.
        String url = String.format(API_GET_USER_VOUCHER_COUNT_INFO, lt_id, lt_token);
        get(url, 228);
    }

    public static void getOrderCountInfoApi(String lt_id, String lt_token, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Reply type 288, the same number getAlipayPayParms uses.
        String url = String.format(API_GET_USER_ORDER_COUNT_INFO, lt_id, lt_token);
        get(url, 288);
    }

    /**
     * 获取我的消息列表
     */
    public static void getMyNewsInfo(String lt_id, String ltToken, int pageNo, int size, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", size + "");
        params.put("pageNo", pageNo + "");
        params.put("lt-id", lt_id);
        params.put("lt-token", ltToken);
        // Both branches post the same map with reply type 220, so type has no effect on the
        // request.
        if ("1".equals(type)) {
            post(API_GET_MY_NEWS_INFO, params, 220);
        } else {
            post(API_GET_MY_NEWS_INFO, params, 220);
        }
    }

    /**
     * 获取商家信息
     */
    public static void getCompanyInfo(int pageNo, int size, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Page number and size fill the template; reply type 220, the same as getMyNewsInfo.
        String url = String.format(API_GET_COMPANY_INFO, pageNo, size);
        get(url, 220);
    }

    /**
     * 商家信息详情
     */
    public static void getCompanyInfoDetail(String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        String url = String.format(API_GET_COMPANY_INFO_DETAIL, id);
        get(url, 201);
    }

    /**
     * 取我的个人信息
     */
    public static void getUserInfo(String lt_id, String ltToken, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Uses the person-info template like getUserBaseInfo but replies with 219 instead of 224.
        String url = String.format(API_GET_USER_BASE_INFO, lt_id, ltToken);
        get(url, 219);
    }

    public static void getBookingTime(GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Booking time and current time fetch the same URL; only the reply type, 212 or 213,
        // differs.
        String url = String.format(API_GET_BOOKING_TIME);
        get(url, 212);
    }

    public static void getCurrentTime(GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        get(API_GET_BOOKING_TIME, 213);
    }

    public static void getOfflinePayInfoTime(GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        get(API_GET_OFFLINE_PAY_TIME, 208);
    }

    public static void getClothListInfo(String categoryId, String cityId, GetResultCallBack resultCallback) {
        // categoryId and then cityId fill the template in order; the reply type is 209.
        mCallback = resultCallback;
        get(String.format(API_GET_CLOTHES_LIST_INFO, categoryId, cityId), 209);
    }

    public static void postSuggestInfo(String lt_id, String lt_token, String contentString, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("content", contentString);
        post(API_POST_SUGGEST_INFO, params, 201);
    }

    public static void postCompliantInfo(String lt_id, String lt_token, String contentString, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("content", contentString);
        // The type argument is posted as category; the reply type is 201.
        params.put("category", type);
        post(API_POST_COMPLAINT_INFO, params, 201);
    }

    /**
     * 设置默认地址
     */
    public static void setDefaultAddress(String lt_id, String lt_token, String address_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("address_id", address_id);
        // Posts to address/setDefault even though the constant name says GET; the reply type is
        // 210.
        post(API_GET_ADDRESS_DEFAULT_URL, params, 210);
    }

    /**
     * 获取分享链接
     */
    public static void getRecommendInviter(String lt_id, String lt_token, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        post(API_GET_H5_URL, params, 201);
    }

    /**
     * 提现结果
     */
    public static void postWithDrawStatus(String lt_id, String lt_token, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // Only credentials are posted; the reply type is 275.
        post(API_POST_WITHDRAW_STATUS, params, 275);
    }

    /**
     * 商家入驻或实名认证状态
     */
    public static void postCertificationStatus(String lt_id, String lt_token, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // shop replies with 270 and idCard with 274; other types send nothing.
        if ("shop".equals(type)) {
            post(API_POST_SHOP_CERTIFICATION_STATUS, params, 270);
        } else if ("idCard".equals(type)) {
            post(API_POST_IDCARD_CERTIFICATION_STATUS, params, 274);
        }
    }

    /**
     * 开始入驻
     */
    public static void getApplyShopInfo(String lt_id, String lt_token, String shopname, String type, String citizenId, String mobile, String
            contact, String licenseImg, String city, String lat, String lng, String address, String idcard_just, String idcard_back,
                                        String from, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("shopname", shopname);
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("citizen_id", citizenId);
        params.put("contact", contact);
        params.put("mobile", mobile);
        params.put("license_img", licenseImg);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("address", address);
        // "edit" sends the form to user/editImages and anything else to shop/apply, both with
        // reply type 233.
        if ("edit".equals(from)) {
            post(API_GET_EDIT_SHOP_INFO, params, 233);
        } else {
            post(API_GET_APPLY_SHOP, params, 233);
        }
    }

    /**
     * 获取用户评价列表
     */
    public static void getOrderRevCiewInfo(String lt_id, String lt_token, String user_id, int pageNo, int size, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("pageNo", pageNo + "");
        params.put("size", size + "");
        params.put("user_id", user_id);
        // The ints pageNo and size are turned into text, and user_id chooses whose reviews are
        // listed; the reply type is 244.
        post(API_GET_ORDER_REVIEW_INFO, params, 244);
    }

    /**
     * 商家认证图片资料
     */
    public static void getShopInfo(String lt_id, String lt_token, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // Only credentials are posted; the reply type is 201.
        post(API_POST_SHOP_INFO, params, 201);
    }

    /**
     * 获取充值卡数量余额
     */
    public static void getVoucherCardInfo(String lt_id, String lt_token, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Fills the voucher card template with id and token; the reply type is 225.
        String url = String.format(API_GET_VOUCHERCARDS_INFO, lt_id, lt_token);
        get(url, 225);
    }

    /**
     * 充值卡充值
     */
    public static void postVouchercardsBefore(String lt_id, String lt_token, String vcode, String type, String price, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("vid", vcode);
        params.put("type", type);
        params.put("money", price);
        // vcode is sent as vid; the reply type is 226.
        post(API_POST_VOUCHERCARDS_BEFORE, params, 226);
    }

    /**
     * 充卡
     */
    public static void postVouchercardsAfter(String lt_id, String lt_token, String money, String password, String rating_code, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("chargeMoney", money);
        params.put("pay_code", password);
        // password goes to pay_code and rating_code to pay_method; the reply type is 227.
        params.put("pay_method", rating_code);
        post(API_POST_VOUCHERCARDS_AFTER, params, 227);
    }

    /**
     * 申请提现
     */
    public static void postWithDraw(String lt_id, String lt_token, String money, String accountName, String account, String remark, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("money", money);
        params.put("account_name", accountName);
        params.put("account", account);
        params.put("remark", remark);
        // postWithDraw and postWithDrawBank build the same form and post it to the same
        // spreadAwards/apply endpoint with reply type 201.
        post(API_POST_WITHDRAW, params, 201);
    }

    /**
     * 提现到余额
     */
    public static void postWithDrawYue(String lt_id, String lt_token, String money, String accountName, String account, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("money", money);
        params.put("account_name", accountName);
        params.put("account", account);
        // The same fields without remark, posted to spreadAwards/withdraw.
        post(API_POST_WITHDRAW_YUE, params, 201);
    }

    /**
     * 提现到银行卡
     */
    public static void postWithDrawBank(String lt_id, String lt_token, String money, String accountName, String account, String remark, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("money", money);
        params.put("account_name", accountName);
        params.put("account", account);
        params.put("remark", remark);
        post(API_POST_WITHDRAW, params, 201);
    }

    /**
     * 结算转账
     */
    public static void postSettlement(String ltId, String ltToken, String money, String mobile, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("money", money);
        params.put("mobile", mobile);
        // Posts money and mobile to user/recharge; the reply type is 201.
        post(API_POST_SETTLEMENT, params, 201);
    }

    /**
     * 获取转账二维码参数准备
     */
    public static void postTransferCode(String ltId, String ltToken, String money, String mobile, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("mobile", mobile);
        // The transfer code, online shop and member upgrade requests share reply type 293; here
        // only credentials and mobile are posted.
        post(API_POST_TRANSFER_CODE, params, 293);
    }

    /**
     * 申请开通线上店铺
     */
    public static void postApplyOnlineShopCode(String ltId, String ltToken, String shopName, String nickName, String mobile, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("shopname", shopName);
        params.put("contact", nickName);
        params.put("mobile", mobile);
        post(API_POST_APPLY_ONLINE_SHOP_CODE, params, 293);
    }

    /**
     * 会员升级
     */
    public static void postMembershipUpgradeCode(String ltId, String ltToken, String finishLevel, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("finish_level", finishLevel);
        post(API_POST_UPGRADE_MEMBER_CODE, params, 293);

    }

    /**
     * 话费充值下单
     */
    public static void pstRechargeMobileMoneyCode(String ltId, String ltToken, String mobile, String money, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("mobile", mobile);
        params.put("money", money);
        // Mobile, flow and oil order creation all reply with 296.
        post(API_POST_RECHARGE_MOBILE_CODE, params, 296);
    }

    /**
     * 余额支付充值类订单
     */
    public static void postRechargeMobileAccount(String ltId, String ltToken, String order_id, String tradeNo, String tradeTime, String orderId, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        // The last String argument, orderId, is sent as orderid, while order_id, tradeNo and
        // tradeTime stay out. type chooses among five payment endpoints, all replying with 217; an
        // unknown type sends nothing.
        params.put("orderid", orderId);
        if ("话费充值".equals(type)) {
            post(API_POST_RECHARGE_MOBILE_ACCOUNTS, params, 217);
        } else if ("流量充值".equals(type)) {
            post(API_POST_RECHARGE_FLOW_ACCOUNTS, params, 217);
        } else if ("加油卡充值".equals(type)) {
            post(API_POST_RECHARGE_OIL_ACCOUNTS, params, 217);
        } else if ("会员升级".equals(type)) {
            post(API_POST_USER_LEVEL_ACCOUNTS, params, 217);
        } else if ("线上开店".equals(type)) {
            post(API_POST_APPLY_ONLINE_ACCOUNTS, params, 217);
        }
    }

    /**
     * 提交手机流量充值前判断手机号码
     */
    public static void pstRechargeFlowCheck(String ltId, String ltToken, String mobile, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("mobile", mobile);
        // postWithOutCheck still checks the code, so a non-000 reply arrives as 405 and a passing
        // one as 298.
        postWithOutCheck(API_POST_RECHARGE_FLOW_CHECK, params, 298);
    }

    /**
     * 手机流量充值
     */
    public static void pstRechargeMobileFlowCode(String ltId, String ltToken, String mobile, String flow_price, String flow_id, String flow_name, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("mobile", mobile);
        params.put("flow_price", flow_price);
        params.put("flow_id", flow_id);
        params.put("flow_name", flow_name);
        post(API_POST_RECHARGE_FLOW_CODE, params, 296);
    }

    /**
     * 获取加油卡面额
     */
    public static void pstRechargeOilCheck(String ltId, String ltToken, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Formatting with no arguments keeps the URL as is; it is fetched by GET with reply type
        // 298, the same as the flow check.
        String url = String.format(API_POST_RECHARGE_OLIL_CHECK);
        get(url, 298);
    }

    /**
     * 加油卡充值
     */
    public static void pstRechargeOilCodeApi(String ltId, String ltToken, String type, String price, String oil_id, String cardNum, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("oil_number", type);
        params.put("oil_id", oil_id);
        // type is sent as oil_number and oil_id as is; price and cardNum are not put into the
        // form.
        post(API_POST_RECHARGE_OIL_CODE, params, 296);
    }

    /**
     * 充值限制
     */
    public static void pstRechargeLimitApi(String ltId, String ltToken, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        // Posts credentials through postWithOutCheck; the reply type is 299.
        postWithOutCheck(API_POST_RECHARGE_LIMIT, params, 299);
    }

    /**
     * 支付宝二维码转账
     */
    public static void postAliPayBack(String ltId, String ltToken, String order_id, String back_money, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        // order_id is sent under the key code; the reply type is 294.
        params.put("code", order_id);
        post(API_POST_TRANSFER_BACK_SUCESS, params, 294);
    }

    /**
     * 余额转账
     */
    public static void postTransferAccount(String ltId, String ltToken, String transferId, String money, String mobile, String transferType, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("money", money);
        params.put("mobile", mobile);
        // Only money and mobile go with the credentials; the reply type is 292.
        post(API_POST_TRANSFERACCOUNTS, params, 292);
    }

    /**
     * 百度接口调用
     */
    public static void getBaiduCity(String lat, String lng, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // lat and lng are joined with a comma into the single location slot, e.g. 30.5 and 114.3
        // give location=30.5,114.3. The reply passes through get, so it is reported as 232 only
        // when its JSON has code "000", and as 405 otherwise.
        String url = String.format(API_GET_CITY_BY_BMAPI, lat + "," + lng);
        get(url, 232);
    }

    /**
     * 开店申请
     */
    public static void postOpenShopApply(String ltId, String ltToken, String storeName, String phone, String userName, String address,
                                         String cityId, String longitude, String latitude, String ids, String type, String
                                                 cardPhoto, String cardBackPhoto, String cardId, String shopPhoto, String yingyeUrl, String shopType, String yingyeCode,
                                         String uploadImgCount, String category_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("shopname", storeName);
        params.put("mobile", phone);
        params.put("contact", userName);
        params.put("city", cityId);
        params.put("address", address);
        params.put("lng", longitude);
        params.put("lat", latitude);
        params.put("card_face", cardPhoto);
        params.put("card_back", cardBackPhoto);
        params.put("card_person", cardId);
        params.put("shopface", shopPhoto);
        params.put("license",yingyeUrl);
        params.put("company_name", shopType);
        params.put("license_number", yingyeCode);
        params.put("category_id", category_id);
        // category_id is sent as given with the other application fields; the reply type is 233.
        post(API_POST_OPEN_SHOP_APPLY_INFO, params, 233);
    }

    /**
     * 修改店铺信息
     */
    public static void postModShopApplyApi(String lt_id, String lt_token, String type, String phone, String nickname, String address, String cityId,
                                           String longitude, String latitude, String img, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("mobile", phone);
        params.put("contact", nickname);
        params.put("city", cityId);
        params.put("address", address);
        params.put("lng", longitude);
        params.put("lat", latitude);
        params.put("shopface", img);
        // Posts the edited contact, city, position and shop image to lineShop/editInfo; the reply
        // type is 233.
        post(API_POST_MOD_SHOP_INFO, params, 233);
    }

    /**
     * 支付密码验证
     */
    public static void postPayPwd(String lt_id, String lt_token, String pwd, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("password", pwd);
        // The reply type is 267, also used by getGoodAttrInfo.
        post(API_POST_PAY_PWD, params, 267);
    }

    /**
     * 余额明细
     */
    public static void getBalanceHistory(String ltId, String ltToken, int pageNo, int size, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        String url = String.format(API_GET_BALANCE_HISTORY_URL, ltId, ltToken, pageNo, size);
        get(url, 201);
    }

    /**
     * 搜索内容
     */
    public static void postSearchContent(String searchContent, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("title", searchContent);
        params.put("pageNo", "1");
        // Asks for up to 1000 hits in a single first page; the reply type is 255.
        params.put("pageSize", "1000");
        post(API_POST_GOODS_SEARCH_INFO, params, 255);
    }

    /**
     * 获取店铺分类商品，category_id为"category_id"或"-1"时不按分类筛选
     */
    public static void getShopCategoryGoodsList(String lt_id, String lt_token, String category_id, int pageNo, int size, String shop_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("size", size + "");
        params.put("shop_id", shop_id);
        // The literal "category_id" and "-1" both mean all categories and leave the filter out;
        // any other value, null included, is sent.
        if (!"category_id".equals(category_id) && !"-1".equals(category_id)) {
            params.put("category_id", category_id);
        }
        post(API_GET_SHOP_CSATEGORY_GOODS_LIST, params, 238);
    }

    /**
     * 分类列表
     */
    public static void getFruitCategoriesInfo(String lt_id, String lt_token, String level, String super_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("level", level);
        params.put("super_id", super_id);
        // Both levels post to category/list; level "2" replies with 233 and any other level with
        // 235.
        if ("2".equals(level)) {
            post(API_GET_FRUIT_CATEGORIES, params, 233);
        } else {
            post(API_GET_FRUIT_CATEGORIES, params, 235);
        }
    }

    /**
     * 店铺分类列表
     */
    public static void getLineShopCategoriesInfo(String lt_id, String lt_token, String level, String super_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("level", level);
        params.put("super_id", super_id);
        // Level "2" goes to category/list like getFruitCategoriesInfo; other levels use
        // lineShop/categoryList with reply type 235.
        if ("2".equals(level)) {
            post(API_GET_FRUIT_CATEGORIES, params, 233);
        } else {
            post(API_GET_BUSIBNESS_CATEGORIES, params, 235);
        }
    }

    /**
     * 分类为空时取一级分类，否则取该分类下的店铺列表
     */
    public static void getLineGoodsCategoryList(String latitude, String longtitude, int no, int size, String category_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        // An empty category GETs the first-class categories as 233, ignoring position and paging;
        // otherwise position, page and category are posted to lineShop/shopList as 232. The map is
        // created before the branch but only used by the POST.
        if ("".equals(category_id)) {
            get(String.format(API_GET_GOODS_CATEGORY_ALL_LIST), 233);
        } else {
            params.put("lat", latitude);
            params.put("lng", longtitude);
            params.put("pageNo", no + "");
            params.put("size", size + "");
            params.put("category_id", category_id);
            post(API_GET_LINE_CATEGORY_ALL_LIST, params, 232);
        }
    }

    /**
     * 获取猜你喜欢的商品列表
     */
    public static void getGuessLikeList(int pageNo, int size, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", size + "");
        // city_id is fixed to "1" and guess_you_like to "y"; "refresh" replies with 285 and
        // anything else with 287.
        params.put("city_id", "1");
        params.put("guess_you_like", "y");
        if ("refresh".equals(type)) {
            post(API_GET_GUESS_LIKE_LIST, params, 285);
        } else {
            post(API_GET_GUESS_LIKE_LIST, params, 287);
        }
    }

    /**
     * 实名认证图片
     */
    public static void postShopImagesInfo(String lt_id, String lt_token, String idcard1, String idcard2, String idcard3, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("card_in_hand", idcard1);
        params.put("card_front", idcard2);
        params.put("card_back", idcard3);
        // The three id-card images go to user/realnameCheck under card_in_hand, card_front and
        // card_back; the reply type is 201.
        post(API_POST_EDIT_BANNER, params, 201);
    }

    /**
     * 发布商品
     */
    public static void postReleaseGood(String lt_id, String lt_token, String shopId, String spuImg, String spuImgUrls, String itemImgUrls, String title,
                                       String itemDetail, String featureLabels, String price, String marketPrice, String specialPrice, String seckillCount,
                                       String seckillBegin, String seckillEnd, String category_id, List<StyleBean> styleBeanList, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("img", spuImg);
        params.put("images", spuImgUrls);
        params.put("introduce_images", itemImgUrls);
        params.put("title", title);
        // The seckill fields are sent only when specialPrice is non-empty; count, begin and end
        // travel with it.
        if (!TextUtils.isEmpty(specialPrice)) {
            params.put("seckill_price", specialPrice);
            params.put("seckill_count", seckillCount);
            params.put("seckill_begin", seckillBegin);
            params.put("secikill_end", seckillEnd);
        }
        params.put("category_id", category_id);
        JSONArray jsonArray = new JSONArray();
        // Each style whose toString is non-empty becomes a {title, price, rest_num} object. The
        // element at index 0 also sets the form price, but only if it passes that check. A
        // JSONException leaves a partly filled object that is still added.
        for (int i = 0; i < styleBeanList.size(); i++) {
            if (!styleBeanList.get(i).toString().isEmpty()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("title", styleBeanList.get(i).getTitle());
                    object.put("price", styleBeanList.get(i).getPrice());
                    object.put("rest_num", styleBeanList.get(i).getRest());
                    if (i == 0) {
                        params.put("price", styleBeanList.get(i).getPrice());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(object);
            }
        }
        // speces carries the JSON array text; an empty style list sends "[]". The reply type is
        // 236.
        params.put("speces", jsonArray.toString());
        post(API_POST_GOODS_RELEASE, params, 236);
    }

    /**
     * 商品修改信息接口
     */
    public static void postGoodModifyInfo(String lt_id, String lt_token, String goods_id, String thumbnail,
                                          String banner, String introUrls, String title, String title_img_url, String businessModel, String price, String old_price, String specialPrice,
                                          String seckill_count, String seckill_begin, String seckill_end, String category_one_id, List<StyleBean> styleBeanList, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("goods_id", goods_id);
        params.put("img", thumbnail);
        params.put("images", banner);
        params.put("introduce_images", introUrls);
        params.put("title", title);

        // title_img_url + "" turns a null value into the text "null".
        params.put("text", title_img_url + "");
        params.put("feature_labels", businessModel);
        // price is set from the argument here and can be overwritten below by the first style if
        // it is an existing one.
        params.put("price", price);
        params.put("market_price", old_price);
        if (!TextUtils.isEmpty(specialPrice)) {
            params.put("seckill_price", specialPrice);
            params.put("seckill_count", seckill_count);
            params.put("seckill_begin", seckill_begin);
            params.put("secikill_end", seckill_end);
        }
        params.put("category_id", category_one_id);
        JSONArray oldjsonArray = new JSONArray();
        JSONArray newJsongArray = new JSONArray();
        for (int i = 0; i < styleBeanList.size(); i++) {
            if (!styleBeanList.get(i).toString().isEmpty()) {
                // A style counts as new if any of its three ids is 0, and it is added to new_spec
                // only when isFullData() holds. Styles with all three ids set go to old_speces and
                // keep them, e.g. speces_id 3, price_id 5 and num_id 8 go out with the title,
                // price and stock.
                if (styleBeanList.get(i).getSpeces_id() == 0 || styleBeanList.get(i).getPrice_id() == 0 || styleBeanList.get(i).getNum_id() == 0) {
                    if (styleBeanList.get(i).isFullData()) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("title", styleBeanList.get(i).getTitle());
                            object.put("speces_price", styleBeanList.get(i).getPrice());
                            object.put("rest_num", styleBeanList.get(i).getRest());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        newJsongArray.put(object);
                    }
                } else {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("speces_id", styleBeanList.get(i).getSpeces_id());
                        object.put("title", styleBeanList.get(i).getTitle());
                        object.put("speces_price", styleBeanList.get(i).getPrice());
                        object.put("rest_num", styleBeanList.get(i).getRest());

                        object.put("num_id", styleBeanList.get(i).getNum_id());
                        object.put("price_id", styleBeanList.get(i).getPrice_id());
                        // Only index 0, and only when it is an existing style, overrides the form
                        // price.
                        if (i == 0) {
                            params.put("price", styleBeanList.get(i).getPrice());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    oldjsonArray.put(object);
                }
            }
        }
        // Both arrays are sent even when empty, as "[]"; the reply type is 237.
        params.put("old_speces", oldjsonArray.toString());
        params.put("new_spec", newJsongArray.toString());
        post(API_POST_GOODS_MODIFY, params, 237);
    }

    /**
     * 我的店铺商品列表
     */
    public static void getShopGoodsList(String lt_id, String lt_token, String category_id, int pageNo, int size, String status, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("pageNo", pageNo + "");
        params.put("size", size + "");
        params.put("status", status);
        params.put("category_id", category_id);
        // status and category_id are sent as given; the reply type is 238.
        post(API_GET_SHOP_GOODS_LIST, params, 238);
    }

    /**
     * 上下架接口
     */
    public static void postShopGoodStatus(String lt_id, String lt_token, String id, String operationType, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("goods_id", id);
        params.put("status", operationType);
        // Putting goods on or off the shelf reuses the editGoods endpoint with only goods_id and
        // status; the reply type is 239.
        post(API_POST_GOODS_EDIT_STATUS, params, 239);
    }

    /**
     * 获取店铺商品数量
     */
    public static void getShopGoodsKindsNum(String lt_id, String lt_token, String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // The shop id fills the last slot; the reply type is 201.
        String url = String.format(API_GET_GOODS_KIND_NUM, lt_id, lt_token, id);
        get(url, 201);
    }

    public static void postSetDeliveryMoney(String lt_id, String lt_token, String price, String distribution_type, String type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("freight", price);
        // Only freight is posted with credentials; postWithOutCheck replies with 200 on code 000
        // and 405 otherwise.
        postWithOutCheck(API_POST_SERVICE_FREIGHT_INFO, params, 200);
    }

    /**
     * 获取店铺基本信息
     */
    public static void getShopDetailInfo(String lt_id, String lt_token, String shop_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", shop_id);
        // Only shop_id is posted and the credentials are not sent; the reply type is 240.
        post(API_GET_SHOP_DETAIL_INFO, params, 240);
    }

    /**
     * 订单物流信息
     */
    public static void getOrderLogisInfo(String lt_id, String lt_token, String order_id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Fills user, token and order id; the reply type is 241.
        String url = String.format(API_GET_ORDER_LOGIS_INFO, lt_id, lt_token, order_id);
        get(url, 241);
    }

    /**
     * 物流跟踪信息
     */
    public static void getLogisProgressInfo(String lt_id, String lt_token, String company, String wuliu_no, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Company and tracking number fill the last two slots; the reply type is 242.
        String url = String.format(API_GET_ORDER_LOGIS_PROGRESS, lt_id, lt_token, company, wuliu_no);
        get(url, 242);
    }

    /**
     * 店铺订单列表
     */
    public static void getShopOrderList(String lt_id, String lt_token, int no, int size, String status, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("pageNo", no + "");
        params.put("size", size + "");
        params.put("status", status);
        // status and paging go in the form; the reply type is 243.
        post(API_GET_SHOP_ORDER_LIST, params, 243);
    }

    /**
     * 获取用户评价列表
     */
    public static void getOrderReviewInfo(String lt_id, String lt_token, String good_id, GetResultCallBack resultCallback) {
        // The query is appended to the '?'-ending constant, giving
        // order/userReviewList?lt-id=..&lt-token=..&goods_id=..; reply type 244, the same as
        // getOrderRevCiewInfo, which posts to that path.
        mCallback = resultCallback;
        get(String.format(API_GET_ORDER_REVIEW_INFO + "lt-id=%s&lt-token=%s&goods_id=%s", lt_id, lt_token, good_id), 244);
    }

    /**
     * 商品完善物流号
     */
    public static void postModifyLogisticInfo(String lt_id, String lt_token, String order_id, String express_company, String express_code, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", order_id);
        params.put("logistics_company", express_company);
        params.put("logistics_no", express_code);
        // Company and number go out as logistics_company and logistics_no; the reply type is 245.
        post(API_POST_MODIFY_ORDER_LOGIS, params, 245);
    }

    /**
     * 订单发货
     */
    public static void postOrderDeliverInfo(String lt_id, String lt_token, String id, String name, String no, String img, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", id);
        params.put("logistics_company", name);
        params.put("logistics_no", no);
        params.put("deliver_img", img);
        // Adds the delivery image to the logistics fields; the reply type is 200.
        post(API_POST_ORDER_DELIVER_INFO, params, 200);
    }

    /**
     * 核对货物信息
     */
    public static void postOrderheckGoods(String lt_id, String lt_token, String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", id);
        // Posts the order id for the goods check; the reply type is 201.
        post(API_POST_ORDER_CHECK_GOODS_INFO, params, 201);
    }

    /**
     * 获取退款详情
     */
    public static void getRefundOrderDetail(String lt_id, String lt_token, String id, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // Fills user, token and id into the refund detail template; the reply type is 201.
        String url = String.format(API_GET_ORDER_DETAIL_INFO_REFUND, lt_id, lt_token, id);
        get(url, 201);
    }

    /**
     * GET请求；返回码不是000时以405回调
     */
    public static void get(String url, final int type) {
        // Logs the filled URL before sending.
        LogsUtil.api("get.url=" + url);
        final GetResultCallBack cb = mCallback; // the screen that sent this request gets its answer
        // The request id is set to type, which OkHttpUtils hands back as id; the handlers still
        // report with the captured type itself.
        OkHttpUtils.get().url(url).id(type).build().execute(new GetStringCallBack() {
            @Override
            public void onBefore(Request request, final int id) {
                // The onBefore, onAfter and inProgress overrides only forward to
                // GetStringCallBack.
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(final int id) {
                super.onAfter(id);
            }

            @Override
            public void inProgress(final float progress, final long total, final int id) {
                super.inProgress(progress, total, id);
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                super.onError(call, e, id);
                // Transport errors report the exception text with type 404, whatever type was
                // asked for.
                cb.getResult(e.toString(), 404);
            }

            @Override
            public void onResponse(final String response, final int id) {
                super.onResponse(response, id);
                // removeBrace runs before both the log and the code check, and its trimmed result
                // is what the callback receives.
                String json = CommonUtils.removeBrace(response);
                LogsUtil.api("get.response=" + json);

                try {
                    // Code "000" delivers the reply with the caller's type; any other code, a
                    // missing code or unparsable text delivers it with 405.
                    if (isParse(json)) {
                        cb.getResult(json.trim(), type);
                    } else {
                        cb.getResult(json.trim(), 405);
                    }
                } catch (Exception e) {
                    // Exceptions thrown inside the callback are caught and printed here, so a
                    // failing handler does not reach OkHttpUtils.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * GET请求，不校验返回码
     */
    public static void getWithOutCheck(String url, final int type) {
        // Works like get but skips isParse, so every response is delivered with the requested
        // type.
        LogsUtil.api("getWithOutCheck.url=" + url);
        final GetResultCallBack cb = mCallback; // the screen that sent this request gets its answer
        OkHttpUtils.get().url(url).id(type).build().execute(new GetStringCallBack() {
            @Override
            public void onBefore(Request request, final int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(final int id) {
                super.onAfter(id);
            }

            @Override
            public void inProgress(final float progress, final long total, final int id) {
                super.inProgress(progress, total, id);
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                super.onError(call, e, id);
                LogsUtil.api("onError=" + e.getMessage());
                cb.getResult(e.toString(), 404);
            }

            @Override
            public void onResponse(final String response, final int id) {
                super.onResponse(response, id);
                String json = CommonUtils.removeBrace(response);
                // Any reply, error code or not, is delivered with type, and an exception from the
                // callback is not caught here.
                cb.getResult(json.trim(), type);
                LogsUtil.api("onResponse2=" + json);
            }
        });
    }


    /**
     * Form POST whose replies follow the same rules as get: code 000 gives type, anything else
     * 405, and a transport failure 404.
     */
    public static void post(final String url, Map<String, String> params, final int type) {
        StringBuilder stringBuilder = new StringBuilder();
        // A null map skips the log loop, and the same null is then handed to OkHttpUtils.params.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (stringBuilder.length() > 0) stringBuilder.append("&");
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                stringBuilder.append("***");
            }
        }
        String postUrl = url + stringBuilder.toString();
        LogsUtil.api("postUrl.url=" + postUrl);
        final GetResultCallBack cb = mCallback; // the screen that sent this request gets its answer
        // No id is set on this request, so the id the handlers see is not type; results use the
        // captured type.
        OkHttpUtils.post().url(url).params(params).build().execute(new GetStringCallBack() {
            @Override
            public void onBefore(Request request, final int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(final int id) {
                super.onAfter(id);
            }

            @Override
            public void inProgress(final float progress, final long total, final int id) {
                super.inProgress(progress, total, id);
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                super.onError(call, e, id);
                cb.getResult(e.toString(), 404);
            }

            @Override
            public void onResponse(final String response, final int id) {
                super.onResponse(response, id);
                // removeBrace is applied before logging and before the code check, as in get.
                String json = CommonUtils.removeBrace(response);
                LogsUtil.api("post.onResponse=" + json);
                try {
                    if (isParse(json)) {
                        cb.getResult(json.trim(), type);
                    } else {
                        cb.getResult(json.trim(), 405);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the same masked log line as post; the handlers below differ only in what they check.
     */
    public static void postWithOutCheck(final String url, Map<String, String> params, final int type) {
        StringBuilder stringBuilder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (stringBuilder.length() > 0) stringBuilder.append("&");
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                stringBuilder.append("***");
            }
        }
        String postUrl = url + stringBuilder.toString();
        LogsUtil.api("postWithOutCheck.url=" + postUrl);
        final GetResultCallBack cb = mCallback; // the screen that sent this request gets its answer
        OkHttpUtils.post().url(url).params(params).build().execute(new GetStringCallBack() {
            @Override
            public void onBefore(Request request, final int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(final int id) {
                super.onAfter(id);
            }

            @Override
            public void inProgress(final float progress, final long total, final int id) {
                super.inProgress(progress, total, id);
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                super.onError(call, e, id);
                cb.getResult(e.toString(), 404);
            }

            @Override
            public void onResponse(final String response, final int id) {
                super.onResponse(response, id);
                try {
                    // The raw response is checked and delivered without removeBrace; code 000
                    // gives type and anything else 405.
                    if (isParse(response)) {
                        cb.getResult(response.trim(), type);
                    } else {
                        cb.getResult(response.trim(), 405);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传店铺图片
     */
    public static void postUploadShopPicture(String lt_id, String lt_token, String imagePath, String type, Context context,
                                             GetResultCallBack resultCallback) {
        // The callback is stored before the file check, so even an upload that returns early
        // replaces mCallback.
        mCallback = resultCallback;
        File file = new File(imagePath);
        Log.i(TAG, "uploadPic.uid=" + lt_id + ",path=" + imagePath + ",file=" + file);

        // A missing file returns before any request, so the callback is never called.
        if (!file.exists()) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);

        String url;
        // API_POST_AVATAR_INFO ends with '?', so this test is false and the else branch uses
        // API_POST_SHOP_PICTURE_INFO unchanged.
        if (API_POST_AVATAR_INFO.endsWith("%s")) {
            url = String.format(API_POST_SHOP_PICTURE_INFO, lt_id, lt_token);
        } else {
            url = API_POST_SHOP_PICTURE_INFO;
        }
        final GetResultCallBack cb = mCallback; // the screen that sent this request gets its answer
        // Multipart POST with the file under the field img plus the two credential fields. It uses
        // a plain StringCallback, so there is no removeBrace or code check.
        OkHttpUtils.post().addFile("img", file.getName(), file).url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors report e.getMessage(), which may be null, with type 404.
                        cb.getResult(e.getMessage(), 404);
                        LogsUtil.api("onError--response=" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogsUtil.api("response=" + response);
                        // Every response is delivered as 269.
                        cb.getResult(response.toString(), 269);
                    }
                });
    }

    /**
     * Uploads each path in turn through fileUpload, all feeding one shared ImgBean; the final
     * callback comes from fileUpload once every picture of the batch has succeeded.
     */
    public void uploadImgs(String uid, String tokenString, List<String> paths, String direct, Context context,
                           GetBeanCallBack<ImgBean> getResultCallback) {

        // The shared ImgBean collects each successful reply in arrival order, which need not match
        // the order of paths.
        ArrayList<ImageBeanForOrder> tempList = new ArrayList<>();
        ImgBean forOrderList = new ImgBean(tempList);
        for (int i = 0; i < paths.size(); i++) {
            try {
                // Blocks the calling thread for 500 ms before each picture; the loop does not wait
                // for any upload reply, because fileUpload returns as soon as the request is
                // queued.
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String path = paths.get(i);
            //这儿的等比例压缩图片
            Bitmap bitmap = ImageUtils.decodeBitmapWithOrientationMax(path, 360, 600);
            try {
                // The scaled bitmap is written under the app's base path in Download, and the
                // returned file is what gets uploaded.
                File file = ImageUtils.saveToFile2(FileUtils.getInst().getBasePath() + "/Download", true, bitmap);
                // Each call gets paths.size() as the total that fileUpload counts successes
                // against.
                fileUpload(uid, tokenString, file, context, getResultCallback, forOrderList, paths.size(), direct);
                Log.i(TAG, "上传第:" + i + "张,一共多少张:" + paths.size());
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("TEST", "Error=" + e.getMessage());
                getResultCallback.getResult(forOrderList, 404); // a picture that can't be read fails the batch
            }
        }
    }


    /**
     * 单张上传，全部成功后回调汇总结果
     */
    public void fileUpload(String uid, String tokenString, File file, Context context, GetBeanCallBack<ImgBean> getResultCallback, ImgBean
            imgBean, int picCount, String directory) {
        // Uploads one file and adds its parsed reply to imgBean, delivering the batch only when
        // pos reaches picCount.
        Log.i(TAG, "uploadPic.uid=" + uid + ",file=" + file);
        // A missing file returns without a request or a callback, so pos does not advance for it.
        if (!file.exists()) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", uid);
        params.put("lt-token", tokenString);
        // directory is forwarded from the caller next to the credentials.
        params.put("directory", directory);

        String url;
        // API_POST_SHOP_PICTURE_INFO ends in upload, not %s, so the constant is used as is.
        if (API_POST_SHOP_PICTURE_INFO.endsWith("%s")) {
            url = String.format(API_POST_SHOP_PICTURE_INFO, uid, tokenString);
        } else {
            url = API_POST_SHOP_PICTURE_INFO;
        }
        OkHttpUtils.post().addFile("img", file.getName(), file).url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getResultCallback.getResult(imgBean, 404);
                        Log.e(TAG, "单张上传onError:" + e.getMessage() + "\nImgUrl=" + API_POST_SHOP_PICTURE_INFO);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogsUtil.api("response=" + response);
                        // Only a reply with code 000 is parsed with Gson into an ImageBeanForOrder
                        // and added to the shared ImgBean.
                        if (isParse(response)) {
                            ImageBeanForOrder bean = new Gson().fromJson(response, ImageBeanForOrder.class);
                            imgBean.getData().add(bean);
                            // pos is incremented before the comparison, so the third success of a
                            // three-picture batch makes it 3, equal to picCount: it is reset to 0
                            // and the filled ImgBean is delivered with
                            // Constant.REQUEST_TYPE_UPLOAD_PICS. Earlier successes deliver
                            // nothing.
                            if (picCount == ++pos) {
                                pos = 0;
                                Log.i(TAG, "图片上传最终:" + imgBean.getData().size());
                                getResultCallback.getResult(imgBean, Constant.REQUEST_TYPE_UPLOAD_PICS);
                            }
                        } else {
                            getResultCallback.getResult(imgBean, 404); // a refused picture fails the batch
                        }
                    }
                });
    }


    /**
     * 修改用户头像
     */
    public static void postUploadAvator(String lt_id, String lt_token, String imagePath, Context context, GetResultCallBack resultCallback) {
        // Like postUploadShopPicture, this stores the callback first and returns with no callback
        // when the file is missing.
        mCallback = resultCallback;
        File file = new File(imagePath);
        Log.i(TAG, "uploadPic.uid=" + lt_id + ",path=" + imagePath + ",file=" + file);

        if (!file.exists()) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);

        String url;
        // API_POST_AVATAR_INFO ends with '?', so it is used unformatted.
        if (API_POST_AVATAR_INFO.endsWith("%s")) {
            url = String.format(API_POST_AVATAR_INFO, lt_id, lt_token);
        } else {
            url = API_POST_AVATAR_INFO;
        }
        final GetResultCallBack cb = mCallback; // the screen that sent this request gets its answer
        OkHttpUtils.post().addFile("img", file.getName(), file).url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cb.getResult(e.getMessage(), 404);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogsUtil.api("response=" + response);
                        // Every response is delivered as 269, the same type as the shop picture
                        // upload.
                        cb.getResult(response.toString(), 269);
                        CommonUtils.removeBrace(response);
                    }
                });
    }


    /**
     * 判断返回的json中code是否为"000"
     */
    public static boolean isParse(String json) {
        // Returns true only when the text is a JSON object whose code field reads "000"; every
        // other case, exceptions included, returns false.
        JSONObject jobj = null;
        try {
            jobj = new JSONObject(json);
            if (jobj.has("code")) {
                // getString also returns numbers as text, so {"code":0} yields "0" and fails while
                // {"code":"000"} passes; a reply with no code field fails too.
                String code = jobj.getString("code");
                if (code.equals("000")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // Text that is not a JSON object, such as an array or an HTML page, lands here and is
            // logged as a parse error.
            e.printStackTrace();
            LogsUtil.error("isParse.Error=" + e.getMessage());
            return false;
        }
    }

    // 获取分类商品列表
    public static void postCategoryGoodsList(Map<String, String> map, int type, GetResultCallBack resultCallback) {
        // These pass-through methods take the form map and the reply type from the caller and only
        // choose the endpoint.
        mCallback = resultCallback;
        post(API_POST_CATEGORY_GOODS_LIST, map, type);
    }

    // 获取省市数据
    public static void getProvinceCityList(int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // No parameters: post receives null, skips its log loop and passes null on to OkHttpUtils.
        post(API_POST_PROVINCECITY_LIST, null, type);
    }

    // 获取施工类型数据
    public static void getConstructionTypeList(int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_CONSTRUCTIONTYPE_LIST, null, type);
    }

    // 获取设备数据
    public static void getEquipmentList(int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_EQUIPMENT_LIST, null, type);
    }

    // 获取材质分类数据信息
    public static void getMaterialTypeList(int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_MATERIAL_LIST, null, type);
    }

    // 获取标签分类数据信息
    public static void getLabelTypeList(int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_LABEL_LIST, null, type);
    }

    // 获取筛选分类数据信息
    public static void getShaixuan(int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_SHAIXUAN_LIST, null, type);
    }

    // 获取设备型号分类数据信息
    public static void getEquipmentModelList(Map<String, String> map, int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_EQUIPMENTMODEL_LIST, map, type);
    }

    /**
     * Posts a release form built by the caller to goods/release, whereas postReleaseGood builds
     * its own form for onlineShop/addGoods.
     */
    public static void postReleaseGood1(Map<String, String> map, int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_GOODS_RELEASE1, map,type);
    }

    // 商品详情
    public static void postDetailGood(Map<String, String> map, int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_GOODS_DETAIL, map, type);
    }

    // 报价
    public static void postOffer(Map<String, String> map, int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_GOODS_OFFER, map, type);
    }

    // 报价信息
    public static void postOfferContent(Map<String, String> map, int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_GOODS_OFFER_CONTENT, map, type);
    }

    // 支付方式信息
    public static void postPayTypeContent(Map<String, String> map, int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_GOODS_PAY_TYPE, map, type);
    }

    // 是否加关注
    public static void isAttention(Map<String, String> map, int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_ISATTENTION, map, type);
    }

    // 加关注
    public static void attention(Map<String, String> map, int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_ATTENTION, map, type);
    }

    // 搜索用户
    public static void searchUser(Map<String, String> params, int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        // The caller's map and type go straight to post, so reply handling follows post's code
        // check.
        post(API_POST_SEARCHUSER, params, type);
    }

    // 关注用户
    public static void attentionUser(Map<String, String> params, int type, GetResultCallBack resultCallback) {
        mCallback = resultCallback;
        post(API_POST_ATTENTIONUSER, params, type);
    }

}
