/*
 * Base screen for the app's activities: on creation it locks portrait orientation, reads the
 * stored user, builds the loading and upload dialogs and looks up the shared header views. It also
 * offers helpers that set a layout under that header and tint the status bar behind it. Most
 * methods are request wrappers: each calls isNetConnect, then hands its arguments in order to the
 * matching AppClient call, with this activity as the GetResultCallBack. getResult is the default
 * handler for that callback; it logs each result and, on type 405 with the login-required message,
 * clears the stored session and asks for login. Header fields are usable only after a layout
 * holding their ids is set and initBaseView has run.
 */
package com.jalvevex.ant_nest_machinery.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetResultCallBack;
import com.jalvevex.ant_nest_machinery.bean.CartCalcBean;
import com.jalvevex.ant_nest_machinery.bean.CountBean;
import com.jalvevex.ant_nest_machinery.bean.ErrorBean;
import com.jalvevex.ant_nest_machinery.bean.LableBean;
import com.jalvevex.ant_nest_machinery.bean.StyleBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.MyStatusBarUtil;
import com.jalvevex.ant_nest_machinery.util.NetWorkUtil;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.StatusBarUtil;
import com.jalvevex.ant_nest_machinery.util.SystemBarTintManager;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * Implements GetResultCallBack so every wrapper below can pass this as the callback; a subclass
 * that overrides getResult replaces the 405 handling unless it calls super.getResult.
 */
public class BaseActivity extends Activity implements GetResultCallBack {

    /**
     * Read once in onCreate under the key "usermodel". Nothing in this class reloads it, so later
     * changes to the stored object, including the clearing done in getResult, are not reflected in
     * this field.
     */
    protected User userModel;//用户数据

    /**
     * Both dialogs are built in onCreate, so the show methods need onCreate to have run, while the
     * close methods also accept a null dialog.
     */
    public Dialog loadDialog;//数据加载对话框
    public Dialog uploadDialog;//数据上传对话框

    //头部控件
    public ImageView back_iv;
    /**
     * All six header fields are filled by initBaseView and stay null while the current layout
     * lacks their ids; setBaseTitle and setRightTitle use title_tv and right_tv without null
     * checks.
     */
    public TextView title_tv;
    public ImageView right_iv;
    public RelativeLayout top_default_rl;
    public RelativeLayout top_right_rl;
    public TextView right_tv;

    /**
     * Order matters here: the dialogs are created with this activity as context, and initBaseView
     * runs last. A subclass that sets its layout after super.onCreate gets no header views from
     * this first lookup, so showHeader repeats it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏

        userModel = (User) SharePreferenceUtils.readObject(this, "usermodel");
        loadDialog = DialogUtil.loadingDialog(this);
        uploadDialog = DialogUtil.showUploadDialog(this, "提交中,请稍后...");
        initBaseView();
    }

    /**
     * Looks up the header views by id in the current content view; an id missing from the layout
     * leaves its field null. Calling it again after setContentView points the fields at the new
     * layout, which is what showHeader does.
     */
    public void initBaseView() {
        back_iv = findViewById(R.id.top_back_iv);
        title_tv = findViewById(R.id.top_title_tv);
        right_iv = findViewById(R.id.top_right_iv);
        right_tv = findViewById(R.id.top_right_tv);

        top_right_rl = findViewById(R.id.top_right_rl);
        top_default_rl = findViewById(R.id.top_default_rl);
    }

    /**
     * No null check: calling this before onCreate has built loadDialog throws
     * NullPointerException.
     */
    public void showProcessDialog() {
        loadDialog.show();
    }

    /**
     * Dismisses only when the dialog exists and is showing, so it can be called on every response
     * path, including repeated calls.
     */
    public void closeProcessDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * Same precondition as showProcessDialog: uploadDialog must have been built in onCreate.
     */
    public void showUploadDialog() {
        uploadDialog.show();
    }

    /**
     * Like closeProcessDialog, this does nothing when the dialog is null or already hidden.
     */
    public void closeUploadDialog() {
        if (uploadDialog != null && uploadDialog.isShowing())
            uploadDialog.dismiss();
    }

    /**
     * The id must exist in the current layout, because findViewById then returns null and
     * setOnClickListener throws. Each call replaces any earlier click listener on that view.
     */
    protected void initBackButton(int viewId) {
        ImageView back = findViewById(viewId);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The screen's layout under the shared header, with the header's colour behind the status bar.
     */
    protected void showPage(int layoutId, String title) {
        // setContentView must come first because showHeader finds the header views in this layout.
        // R.color.top_bar_bg is a colour resource id, not a colour value, matching what
        // setTranslucentStatus expects.
        setContentView(layoutId);
        setTranslucentStatus(R.color.top_bar_bg);
        showHeader(title);
    }

    /**
     * The shared header of the layout just set: back closes the screen, and the title.
     */
    protected void showHeader(String title) {
        // Re-run so the fields point at the header of the layout set most recently rather than at
        // whatever the onCreate lookup found.
        initBaseView();
        initBackButton(R.id.top_back_iv);
        // Passing 0 leaves the right-hand text view untouched, so only the title changes.
        setBaseTitle(title, 0);
    }

    /**
     * The page of a screen that shows only what it is handed: the header with the title and back over the text.
     */
    protected void showTextPage(String title, String text) {
        // R.layout.activity_text_page must hold both the shared header ids and text_page_tv; if
        // text_page_tv is missing, findViewById returns null and setText throws.
        showPage(R.layout.activity_text_page, title);
        ((TextView) findViewById(R.id.text_page_tv)).setText(text);
    }

    /**
     * A nonzero rightStrId is used as a string resource id: right_tv is shown and given that text.
     * With 0, right_tv keeps its earlier visibility and text; for example setBaseTitle("A", 0)
     * after setRightTitle(...) leaves the earlier right text showing.
     */
    public void setBaseTitle(String content, int rightStrId) {
        title_tv.setText(content);
        if (rightStrId != 0) {
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setText(rightStrId);
        }
    }

    /**
     * Reads CONFIG_IS_LOGIN with default false, so a flag that was never written counts as logged
     * out. When false it shows the login dialog on mContext and returns false, letting the caller
     * stop its action.
     */
    public boolean checkLogin(Context mContext) {
        boolean isLogin = PreferenceUtil.getBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN, false);
        if (!isLogin) {
            DialogUtil.showLoginDialog(mContext);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Unlike setBaseTitle, both arguments are string resource ids and right_tv is always made
     * visible; rightStrId must name a real string, since setText looks it up as a resource.
     */
    public void setRightTitle(int titleStrId, int rightStrId) {
        title_tv.setText(titleStrId);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(rightStrId);

    }

    /**
     * 设置状态栏颜色
     *
     * @param colorId 颜色
     */
    public void setTranslucentStatus(int colorId) {
        // From KitKat, the translucent status flag is OR-ed into the window's existing flags and
        // written back, which lets content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        // From Marshmallow, the decor view's system UI flags are replaced rather than OR-ed with
        // light status bar plus layout fullscreen, so other visibility flags set earlier are
        // cleared.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // A new tint manager is created on each call and paints colorId, a colour resource id,
        // behind the status bar.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(colorId);
        // The result of the one-argument StatusBarLightMode call is fed into the two-argument
        // overload as its flag.
        boolean isGood = StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.StatusBarLightMode(this, isGood);
    }

    /**
     * Activity.onTouchEvent is reached only by touches that no view consumed, so tapping empty
     * space while a view has focus hides the keyboard. In that case the method returns
     * hideSoftInputFromWindow's result and skips super; flag 0 asks for no extra hide options.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     * @param alpha
     */
    protected void setStatusBar(int color, int alpha) {
        // Unlike setTranslucentStatus, no window flags are set here; color and alpha go straight
        // to MyStatusBarUtil.setColor.
        MyStatusBarUtil.setColor(this, color, alpha);
    }

    /**
     * Default handler for every wrapper below, and it logs each result with its type. Only type
     * 405 is inspected. Its body is parsed as an ErrorBean, and when data equals the
     * login-required message exactly, the stored user, address and login flag are cleared and the
     * second login dialog is shown. Any other type or message is ignored here.
     */
    @Override
    public void getResult(String string, int type) {
        Log.i("TTSS", "BaseActivity,result=" + string + ",type=" + type);
        if (type == 405) {
            // Gson returns null for empty input, which the null check covers; malformed JSON makes
            // Gson throw JsonSyntaxException, which is not caught here.
            ErrorBean errorBean = new Gson().fromJson(string, ErrorBean.class);
            // Putting the constant first keeps a null getData() from throwing; the match is exact,
            // including the full-width exclamation mark.
            if (errorBean != null && "需要登录！".equals(errorBean.getData())) {
                SharePreferenceUtils sharePreferenceUtils = SharePreferenceUtils.getInstance(BaseActivity.this);
                Log.i("TTLL", "退出账户");
                sharePreferenceUtils.clearUser();
                sharePreferenceUtils.clearAddress();
                PreferenceUtil.clearBooleanSharePreference(BaseActivity.this, Constant.CONFIG_IS_LOGIN);
                // The flag is read back with default false right after clearing, so the dialog
                // appears unless the clear left the flag true.
                boolean isLogin = PreferenceUtil.getBooleanSharePreference(BaseActivity.this, Constant.CONFIG_IS_LOGIN, false);
                if (!isLogin) {
                    DialogUtil.showLoginDialog2(BaseActivity.this);
                }
            }
        }
    }

    /**
     * Only warns: it shows a toast when there is no connection and returns nothing, so every
     * wrapper goes on to call AppClient either way.
     */
    private void isNetConnect() {
        if (!NetWorkUtil.isNetWorkConnected(BaseActivity.this)) {
            ToastUtil.DisplayToast(BaseActivity.this, "当前网络未连接!");
        }
    }

    //修改登录密码、忘记登录密码公共参数
    public void postForgetPwdAPI(String token, String code, String password, String passwordConf) {
        // Nothing here compares password with passwordConf; both are passed through exactly as
        // given.
        isNetConnect();
        AppClient.postForgetPwd(token, code, password, passwordConf, this);
    }


    /**
     * 获取验证码
     *
     * @param phone
     * @param type
     */
    public void getPhoneCodeAPI(String phone, String type) {
        // phone and type go to AppClient.getPhoneCode unchanged; password recovery uses
        // getPhoneCodeFindPwdAPI, which takes no type.
        isNetConnect();
        AppClient.getPhoneCode(phone, type, this);
    }

    /**
     * 获取验证码-找回密码
     *
     * @param phone
     */
    public void getPhoneCodeFindPwdAPI(String phone) {
        isNetConnect();
        AppClient.getPhoneCodeFindPwd(phone, this);
    }

    /**
     * 获取路线多个商家
     */
    public void getLineGoodsCategoryListApi(String userId, String userToken, int pageIndex, int pageSize, String lineId) {
        // pageIndex and pageSize are ints passed through with no range check, so 0 or negative
        // values reach AppClient as they are.
        isNetConnect();
        AppClient.getLineGoodsCategoryList(userId, userToken, pageIndex, pageSize, lineId, this);
    }

    /**
     * 获取首页导航列表
     *
     * @param type 类型 0:配送商品分类1:商城分类2:商家商品分类
     */
    public void getIndexGoodsCategoryListApi(String type) {
        // type is a String, so the numeric codes listed above are sent as text, for example "1"
        // rather than 1.
        isNetConnect();
        AppClient.getIndexGoodsCategoryList(type, this);
    }

    /**
     * 获取商家导航
     */
    public void getShopGoodsCategoryListApi(String type, String shopId) {
        // Calls AppClient.getMyShopGoodsCategoryList with type before shopId.
        isNetConnect();
        AppClient.getMyShopGoodsCategoryList(type, shopId, this);
    }

    /**
     * 获取单个路线，单个商家
     *
     * @param userId
     * @param userToken
     * @param lineId
     * @param shopId
     */
    public void getLineShopCategoriesInfoApi(String userId, String userToken, String lineId, String shopId) {
        isNetConnect();
        AppClient.getLineShopCategoriesInfo(userId, userToken, lineId, shopId, this);
    }

    /**
     * 扫码获取单个路线，获取单个商家，商品分类id，获取商品列表
     *
     * @param userId
     * @param userToken
     * @param lineId     路线Id
     * @param shopId     商家Id
     * @param categoryID 分类Id
     */
    public void getLineCategoryGoodsList(String userId, String userToken, String lineId, String shopId, String categoryID) {
        // Distinct from getLineCategoryGoodsListAPI below: this one calls
        // getLineCategoryGoodsListInfo with user, route, shop and category ids, while the other
        // calls getLineCategoryGoodsList with location and paging.
        isNetConnect();
        AppClient.getLineCategoryGoodsListInfo(userId, userToken, lineId, shopId, categoryID, this);
    }

    /**
     * Location, city, sort and category values are Strings; pageIndex and pageSize are the only
     * int arguments.
     */
    public void getLineCategoryGoodsListAPI(String latitude, String longitude, String cityId, int pageIndex, int pageSize, String sortType, String loadType, String categoryId) {
        isNetConnect();
        AppClient.getLineCategoryGoodsList(latitude, longitude, cityId, pageIndex, pageSize, sortType, loadType, categoryId, this);
    }

    /**
     * 设置密码
     */
    public void postSettingLoginPwdAPI(String userId, String userToken, String phone, String msgCode, String password) {
        isNetConnect();
        // The phone and msgCode go along with the user id and token, so the code must already have
        // been requested through getPhoneCodeAPI.
        AppClient.postSettingLoginPwd(userId, userToken, phone, msgCode, password, this);
    }


    /**
     * 找回密码
     *
     * @param phone    手机号
     * @param code     验证码
     * @param password 密码
     */
    public void postUserFindBackPwdAPI(String phone, String code, String password) {
        isNetConnect();
        // No user id or token is sent, only phone, code and the new password.
        AppClient.postUserFindBackPwd(phone, code, password, this);
    }


    /**
     * 密码登录
     *
     * @param phone    手机号
     * @param password 密码
     */
    public void postPasswordLoginAPI(String phone, String password, String applicationId) {
        isNetConnect();
        // applicationId travels with the credentials; the base getResult does not store the
        // returned user, so a subclass must handle the login result.
        AppClient.postPasswordLogin(phone, password, applicationId, this);
    }

    /**
     * 验证码登录
     *
     * @param phone 手机号
     * @param code  验证码
     */
    public void postCodeLoginAPI(String phone, String code) {
        isNetConnect();
        // Only phone and code are sent; the code comes from an earlier getPhoneCodeAPI request.
        AppClient.postCodeLogin(phone, code, this);
    }

    //进行注册
    public void postUserRegisterApi(String phone, String code, String password, String referCode, String applicationId) {
        isNetConnect();
        // referCode and applicationId travel with the registration data unchanged; empty values
        // are not replaced here.
        AppClient.postUserRegister(phone, code, password, referCode, applicationId, this);
    }


    //获取banner信息详情
    public void getBannerDetailApi(String bannerId) {
        isNetConnect();
        // bannerId is the only value sent, with no user credentials.
        AppClient.getBannerDetail(bannerId, this);
    }

    /**
     * 获取公司信息
     */
    public void getCompanyInfoDetailApi(String id) {
        isNetConnect();
        // A single id selects the company; getCompanyInfoApi further down fetches a paged list
        // instead.
        AppClient.getCompanyInfoDetail(id, this);
    }

    //意见反馈
    public void postSuggestInfoApi(String userId, String userToken, String content) {
        // Differs from postSuggestInfoAPI only by letter case and by sending no phone; each calls
        // its own AppClient.postSuggestInfo overload.
        isNetConnect();
        AppClient.postSuggestInfo(userId, userToken, content, this);
    }

    /**
     * 推荐人员
     */
    public void getRecommendInviterAPI(String userId, String userToken) {
        isNetConnect();
        AppClient.getRecommendInviter(userId, userToken, this);
    }

    //规则说明
    public void getRuleInstructionAPI() {
        isNetConnect();
        // Takes no arguments, like the other fixed-content calls for introduction and common
        // problems.
        AppClient.getRuleInstruction(this);
    }

    //获取提现信息
    public void postConfirmWithdrawalAPI(String userId, String userToken, String withdraw, String bankId, String password) {
        isNetConnect();
        // The password travels with the withdrawal request; postWithDrawApi is the variant that
        // also sends a payout type.
        AppClient.postConfirmWithdrawal(userId, userToken, withdraw, bankId, password, this);
    }

    //功能介绍
    public void getIntroduceFunctionInfoAPI() {
        isNetConnect();
        AppClient.getIntroduceFunctionInfo(this);
    }


    //常见问题
    public void getCommonProblemInfoAPI() {
        isNetConnect();
        AppClient.getCommonProblemInfo(this);
    }

    //版本更新
    public void postUpdateVersionInfoAPI(String versionCode) {
        isNetConnect();
        // versionCode is passed as a String, so any number-to-text conversion happens in the
        // caller.
        AppClient.postUpdateVersionInfo(versionCode, this);
    }


    /**
     * 获取城市列表
     */
    public void getCitysListApi() {
        isNetConnect();
        // Fetches the full city list; getCitysListWithProvinceApi narrows it by province.
        AppClient.getCitysList(this);
    }

    /**
     * Uses AppClient.getCitysListFromProvince with provinceId as its only value.
     */
    public void getCitysListWithProvinceApi(String provinceId) {
        isNetConnect();
        AppClient.getCitysListFromProvince(provinceId, this);
    }

    /**
     * 获取地址列表
     */
    public void getAddressListApi(String userId, String userToken, int pageIndex, int pageSize) {
        isNetConnect();
        // Paged like the other list calls, with the user id and token first.
        AppClient.getAddressList(userId, userToken, pageIndex, pageSize, this);
    }


    /**
     * 设置默认收货地址
     *
     * @param addressId 地址Id
     */
    public void setDefaultAddressApi(String userId, String userToken, String addressId) {
        isNetConnect();
        // addressId picks which saved address becomes the default.
        AppClient.setDefaultAddress(userId, userToken, addressId, this);
    }

    /**
     * 修改收获地址信息
     *
     * @param addressId 收获地址id,传了证明修改，不传，代表的增加动作
     */
    public void postModifyAddressInfoApi(String userId, String userToken, String addressId, String cityId, String name
            , String mobile, String address, String lat, String lng, String province
            , String city, String area) {
        // All twelve values are Strings passed in this exact order: cityId comes before the
        // contact fields, and province, city and area come last.
        isNetConnect();
        AppClient.postModifyAddressInfo(userId, userToken, addressId, cityId
                , name, mobile, address, lat, lng, province, city, area, this);
    }


    /**
     * 删除收货地址
     *
     * @param addressId 地址Id
     */
    public void postDelAddressInfoApi(String userId, String userToken, String addressId) {
        isNetConnect();
        // Only the address id and user credentials are sent.
        AppClient.postDelAddressInfo(userId, userToken, addressId, this);
    }

    /**
     * 预约时间段
     */
    public void getBookingTimeApi() {
        isNetConnect();
        // No arguments; the server decides the available time slots.
        AppClient.getBookingTime(this);
    }

    /**
     * 服务器当前时间
     */
    public void getCurrentTimeApi() {
        isNetConnect();
        // Returns the server's time rather than the device clock, through the usual callback.
        AppClient.getCurrentTime(this);
    }

    /**
     * 待抢订单列表
     */
    public void getUncompletedOrderListApi(String userId, String userToken, String goodsId, int index) {
        isNetConnect();
        // index is a single int with no page size, unlike the other list calls.
        AppClient.getUncompletedOrderList(userId, userToken, goodsId, index, this);
    }

    /**
     * 多人抢单时，可选员工
     */
    public void getOrderSelectPerson(String userId, String userToken, String orderId) {
        isNetConnect();
        // orderId selects the order whose selectable staff are returned.
        AppClient.getOrderSelectPerson(userId, userToken, orderId, this);
    }

    /**
     * 已抢订单列表
     *
     * @param pageIndex
     * @param pageSize
     */
    public void getCompletedOrderListApi(String userId, String userToken, int pageIndex, int pageSize) {
        isNetConnect();
        // Unlike getUncompletedOrderListApi, this call takes both pageIndex and pageSize.
        AppClient.getCompletedOrderList(userId, userToken, pageIndex, pageSize, this);
    }

    /**
     * 订单锁单
     */
    public void getOrderLockApi(String orderId) {
        isNetConnect();
        // Lock and unlock take only the order id, with no user id or token.
        AppClient.getOrderLock(orderId, this);
    }

    /**
     * 订单解锁
     */
    public void getOrderUnlockingApi(String orderId) {
        isNetConnect();
        // Counterpart of getOrderLockApi with the same single argument.
        AppClient.getOrderUnlocking(orderId, this);
    }

    /**
     * 订单详情
     */
    public void getOrderDetailInfoApi(String userId, String userToken, String orderId) {
        isNetConnect();
        // User id and token come before the order id, the usual order for user-scoped calls.
        AppClient.getOrderDetailInfo(userId, userToken, orderId, this);
    }

    /**
     * 推送消息详情
     *
     * @param userId
     * @param userToken
     * @param orderId   订单id
     * @param orderType 订单类型
     */
    public void getPushOrderDetailInfoApi(String userId, String userToken, String orderId, String orderType) {
        isNetConnect();
        // orderType is sent alongside orderId as a String.
        AppClient.getPushOrderDetailInfo(userId, userToken, orderId, orderType, this);
    }

    /**
     * 路线详情
     */
    public void getLineDetailInfoApi(String userId, String userToken, String lineId) {
        isNetConnect();
        // lineId is the only request-specific value.
        AppClient.getLineDetailInfo(userId, userToken, lineId, this);
    }

    /**
     * 获取快递信息
     */
    public void getLogisticsInformationInfoApi(String userId, String userToken, String orderId, String logisticsId) {
        isNetConnect();
        // Both orderId and logisticsId are needed to pick the shipment.
        AppClient.getLogisticsInformationInfo(userId, userToken, orderId, logisticsId, this);
    }


    /**
     * 预充值
     *
     * @param userId
     * @param userToken
     * @param price
     */
    public void postRechargeMoneyApi(String userId, String userToken, String price) {
        isNetConnect();
        // price is a String, passed without parsing or validation.
        AppClient.postRechargeMoney(userId, userToken, price, this);
    }


    /**
     * 预付款
     */
    public void postPayBeforeRechargeApi(String userId, String userToken, String price) {
        isNetConnect();
        // Same arguments as postRechargeMoneyApi but calls AppClient.postPayBeforeRecharge.
        AppClient.postPayBeforeRecharge(userId, userToken, price, this);
    }


    /**
     * 获取订单支付的参数
     *
     * @param orderId 订单id
     * @param amount  余额支付时的支付金额（若不传，默认全部使用余额支付）
     */
    public void postPayAfterInfoApi(String userId, String userToken, String orderId, String amount) {
        isNetConnect();
        // Two overloads share this name; this one sends amount as a single String.
        AppClient.postPayAfterInfo(userId, userToken, orderId, amount, this);
    }

    /**
     * 获取订单支付的参数（后付款订单合并支付）
     *
     * @param orderId 订单id
     * @param amount  余额支付时的支付金额（若不传，默认全部使用余额支付）
     */
    public void postPayAfterInfoApi(String userId, String userToken, String orderId, List<Integer> amount) {
        isNetConnect();
        // This overload sends a List<Integer> of amounts for merged orders; the compiler picks it
        // when the last argument is a List.
        AppClient.postPayAfterInfo(userId, userToken, orderId, amount, this);
    }

    /**
     * 支付线上路线
     */
    public void postLinePayAfterInfoAPI(String userId, String userToken, String lineId, String shopId
            , String orderId, String amount, String couponId, String deliveryFee) {
        isNetConnect();
        // couponId and deliveryFee come after amount; all eight values are Strings passed in
        // order.
        AppClient.postLinePayAfterInfo(userId, userToken, lineId, shopId, orderId, amount, couponId, deliveryFee, this);
    }


    //获取代金券
    public void getVoucherListApi(String userId, String userToken, int pageIndex, int pageSize) {
        isNetConnect();
        // Paged voucher list for the given user.
        AppClient.getVoucherList(userId, userToken, pageIndex, pageSize, this);
    }

    /**
     * 账户注销
     */
    public void getUserDelApi(String userId, String userToken) {
        isNetConnect();
        // Calls AppClient.getUserDelBefore, the only account-deletion call in this class.
        AppClient.getUserDelBefore(userId, userToken, this);
    }

    /**
     * 历史账单页面
     */
    public void getBillListApi(String userId, String userToken, int pageIndex, int pageSize, String year, String month) {
        isNetConnect();
        // year and month are separate Strings, whereas the transfer and phone-recharge histories
        // take a single date.
        AppClient.getBillList(userId, userToken, pageIndex, pageSize, year, month, this);
    }


    /**
     * 历史转账记录
     *
     * @param pageIndex
     * @param pageSize
     * @param userId
     * @param userToken
     */
    public void getTransferBillListApi(String userId, String userToken, int pageIndex, int pageSize, String date) {
        isNetConnect();
        // The AppClient method keeps the Api suffix: getTransferBillListApi.
        AppClient.getTransferBillListApi(userId, userToken, pageIndex, pageSize, date, this);
    }

    /**
     * 历史充值
     */
    public void getRechargeMobileBillListApi(String userId, String userToken, int pageIndex, int pageSize, String date) {
        isNetConnect();
        // Same argument shape as getTransferBillListApi, sent to getRechargeMobileBillList.
        AppClient.getRechargeMobileBillList(userId, userToken, pageIndex, pageSize, date, this);
    }

    /**
     * 个人中心
     */
    public void getUserInfoApi(String userId, String userToken) {
        isNetConnect();
        // Only user id and token; the result reaches getResult like every other call.
        AppClient.getUserInfo(userId, userToken, this);
    }

    /**
     * 订单评价
     */
    public void postOrderEvaInfoApiWithPicture(String userId, String userToken, String orderId, String content,
                                               String score1, String score2, String score3,
                                               String anonymous, String coverUrlList) {
        isNetConnect();
        // The three scores and anonymous are Strings, and coverUrlList is one String rather than a
        // list.
        AppClient.postOrderEvaInfoWithPicture(userId, userToken, orderId, content, score1, score2, score3, anonymous, coverUrlList, this);
    }

    /**
     * 分销申请
     */
    public void postUserDistribution(String userId, String userToken, String bankNumber, String bankName, String bankOwner) {
        isNetConnect();
        // Same parameters as postDistributionInfoAPI but a different AppClient method,
        // postUserDistribution.
        AppClient.postUserDistribution(userId, userToken, bankNumber, bankName, bankOwner, this);
    }


    //获取实名认证信息
    public void postCertificationInfoAPI(String userId, String userToken, String realName, String idCard) {
        isNetConnect();
        // realName and idCard are passed as given; nothing is checked here.
        AppClient.postCertificationInfo(userId, userToken, realName, idCard, this);
    }

    //获取分销信息
    public void postDistributionInfoAPI(String userId, String userToken, String bankNumber, String bankName, String bankOwner) {
        isNetConnect();
        // Mirrors postUserDistribution's arguments and sends them to
        // AppClient.postDistributionInfo.
        AppClient.postDistributionInfo(userId, userToken, bankNumber, bankName, bankOwner, this);
    }

    //意见反馈
    public void postSuggestInfoAPI(String userId, String userToken, String content, String phone) {
        isNetConnect();
        // Differs from postSuggestInfoApi by the phone value, sent after content.
        AppClient.postSuggestInfo(userId, userToken, content, phone, this);
    }

    /**
     * 修改昵称
     *
     * @param nickname
     */
    public void postModifyNickApi(String userId, String userToken, String nickname) {
        isNetConnect();
        // nickname is passed as given; postModifyUserBaseInfoApi also sends sex.
        AppClient.postModifyNick(userId, userToken, nickname, this);
    }

    /**
     * 上传头像
     */
    public void postUploadAvatorApi(String userId, String userToken, String filePath, Context mContext) {
        isNetConnect();
        // Takes a Context besides this activity; it is passed before the callback argument.
        AppClient.postUploadAvator(userId, userToken, filePath, mContext, this);
    }

    /**
     * 线上订单绑定代金券
     *
     * @param userId
     * @param userToken
     * @param orderId
     */
    public void postVouchercardsBeforeApi(String userId, String userToken, String orderId, String day, String amount) {
        isNetConnect();
        // Paired with postVouchercardsAfterApi: same arguments, one for online orders and one for
        // back-office orders.
        AppClient.postVouchercardsBefore(userId, userToken, orderId, day, amount, this);
    }

    /**
     * 后台订单绑定代金券
     *
     * @param userId
     * @param userToken
     */
    public void postVouchercardsAfterApi(String userId, String userToken, String orderId, String day, String amount) {
        isNetConnect();
        // Counterpart of postVouchercardsBeforeApi sent to postVouchercardsAfter.
        AppClient.postVouchercardsAfter(userId, userToken, orderId, day, amount, this);
    }


    /**
     * 提现申请
     *
     * @param userId
     * @param userToken
     * @param withdraw
     * @param bankId
     * @param password
     * @param type      0微信，1支付宝，2银行卡
     */
    public void postWithDrawApi(String userId, String userToken, String withdraw, String bankId, String password, String type) {
        isNetConnect();
        // type is a String, so the payout codes listed above go out as text.
        AppClient.postWithDraw(userId, userToken, withdraw, bankId, password, type, this);
    }

    /**
     * 转赠余额
     */
    public void postWithDrawYueApi(String userId, String userToken, String phone, String surplusRate, String payPassword) {
        isNetConnect();
        // surplusRate and payPassword are Strings passed unchanged.
        AppClient.postWithDrawYue(userId, userToken, phone, surplusRate, payPassword, this);
    }

    /**
     * 线下转账（凭证上传）
     *
     * @param userId
     * @param userToken
     */
    public void postWithDrawBankApi(String userId, String userToken, String amount, String filePath, String remark, String type) {
        isNetConnect();
        // filePath is forwarded as given together with amount, remark and type.
        AppClient.postWithDrawBank(userId, userToken, amount, filePath, remark, type, this);
    }


    /**
     * 订单结算
     *
     * @param userId
     * @param userToken
     * @param amount
     * @param orderId
     */
    public void postSettlementApi(String userId, String userToken, String orderId, String amount) {
        isNetConnect();
        // orderId comes before amount here, the reverse of the javadoc order.
        AppClient.postSettlement(userId, userToken, orderId, amount, this);
    }

    /**
     * 线上转赠获取推荐人
     */
    public void postTransferCodeApi(String userId, String userToken, String code,String  shopId) {
        isNetConnect();
        // shopId follows the code as the last value.
        AppClient.postTransferCode(userId, userToken, code,shopId, this);
    }

    /**
     * 获取微信支付宝支付参数
     */
    public void postMembershipUpgradeCodeApi(String userId, String userToken, String number) {
        isNetConnect();
        // number is the only request-specific value.
        AppClient.postMembershipUpgradeCode(userId, userToken, number, this);
    }

    public void postAliPayBackApi(String userId, String userToken, String orderId, String sign) {
        isNetConnect();
        // orderId and sign are passed through as received.
        AppClient.postAliPayBack(userId, userToken, orderId, sign, this);
    }

    public void postTransferAccountApi(String userId, String userToken, String amount, String mobile, String password, String month) {
        isNetConnect();
        // month is sent after the password, as the last value.
        AppClient.postTransferAccount(userId, userToken, amount, mobile, password, month, this);
    }

    public void postRechargeMobileAccountApi(String userId, String userToken, String amount, String mobile, String password, String month, String mode) {
        isNetConnect();
        // Same arguments as postTransferAccountApi plus mode, sent last.
        AppClient.postRechargeMobileAccount(userId, userToken, amount, mobile, password, month, mode, this);
    }

    public void postPayPwdAPI(String userId, String userToken, String password) {
        isNetConnect();
        // The password is sent as given.
        AppClient.postPayPwd(userId, userToken, password, this);
    }

    public void getBalanceHistoryApi(String userId, String userToken, int pageIndex, int pageSize) {
        isNetConnect();
        // Paged balance history for the given user.
        AppClient.getBalanceHistory(userId, userToken, pageIndex, pageSize, this);
    }

    public void getGoodsCategoryListApi(int pageIndex, int pageSize, String type, String shopId) {
        isNetConnect();
        // Here pageIndex and pageSize come first, before type and shopId.
        AppClient.getGoodsCategoryList(pageIndex, pageSize, type, shopId, this);
    }

    public void getNewsGoodsListAPI(int pageIndex, int pageSize, String categoryId, String sortType, String ids, String brandId) {
        isNetConnect();
        // Paging ints come first; the category, sort, ids and brand filters are Strings passed
        // unchanged.
        AppClient.getNewsGoodsList(pageIndex, pageSize, categoryId, sortType, ids, brandId, this);
    }

    public void getBrandListFromCategoryAPI(String coupledId) {
        isNetConnect();
        // Takes one coupledId; the AppClient method keeps the API suffix.
        AppClient.getBrandListFromCategoryAPI(coupledId, this);
    }

    public void getLabelFromCategoryAPI(String coupledId) {
        isNetConnect();
        // Same single coupledId as the brand lookup, sent to getLabelFromCategory.
        AppClient.getLabelFromCategory(coupledId, this);
    }

    public void getCertificationInstructionAPI() {
        isNetConnect();
        // No arguments.
        AppClient.getCertificationInstruction(this);
    }

    public void postMyFavouritesApi(String userId, String userToken, int pageIndex, int pageSize, String type, String from) {
        isNetConnect();
        // type and from are passed after paging; postDelFromCollectApi takes the same pair.
        AppClient.postMyFavourites(userId, userToken, pageIndex, pageSize, type, from, this);
    }

    public void postDelFromCollectApi(String userId, String userToken, String id, String type, String from) {
        isNetConnect();
        // id, type and from select the entry to remove.
        AppClient.postDelFromCollect(userId, userToken, id, type, from, this);
    }

    public void postCreateOrderApi(String userId, String userToken, String skuId) {
        isNetConnect();
        // A single skuId is sent.
        AppClient.postCreateOrder(userId, userToken, skuId, this);
    }


    public void postShopCartCalcApi(String userId, String userToken, String cartId, String addressId, List<CartCalcBean> skuList, String type
            , String voucherId, String role, String time, String daty) {
        // skuList is a List<CartCalcBean>; daty is passed as the last value.
        isNetConnect();
        AppClient.postShopCartCalc(userId, userToken, cartId, addressId, skuList, type, voucherId, role, time, daty, this);
    }


    public void postImmediateOrderAddApi(String userId, String userToken, String time, String addressId, String role, String daty1,
                                         String note, String type, List<LableBean> skuList, String voucherId, List<LableBean> skuList1) {
        // Two lists of LableBean: skuList goes before voucherId and skuList1 after it, in
        // AppClient's order.
        isNetConnect();
        AppClient.postImmediateOrderAdd(userId, userToken, time, addressId, role, daty1, note, type, skuList, voucherId, skuList1, this);
    }

    /**
     * pageIndex comes before pageSize here, both as Strings.
     */
    public void getServiceAddressListApi(String pageIndex, String pageSize, String orderId) {
        // Sent to AppClient.getServiceAddressList with orderId last.
        isNetConnect();
        AppClient.getServiceAddressList(pageIndex, pageSize, orderId, this);
    }

    public void postNowBuyOrderIdApi(String goodsInfo, String remark, String deliveryType, String shopId, String addressId, String memo, String beginTime,
                                     String endTime, String couponId) {
        // No user id or token; goodsInfo is one String carrying the goods.
        isNetConnect();
        AppClient.postNowBuyOrderId(goodsInfo, remark, deliveryType, shopId, addressId, memo, beginTime, endTime, couponId, this);
    }

    //再下一单,准备完成，
    public void postAnotherOneOrderApi(String goodsInfo, String remark, String deliveryType, String shopId, String addressId, String memo, String beginTime,
                                       String endTime, String couponId) {
        // Same nine arguments as postNowBuyOrderIdApi but calls postAnotherOneOrder.
        isNetConnect();
        AppClient.postAnotherOneOrder(goodsInfo, remark, deliveryType, shopId, addressId, memo, beginTime, endTime, couponId, this);
    }

    /**
     * 首页搜索
     */
    public void postSearchContentApi(String content) {
        isNetConnect();
        // content is the only argument.
        AppClient.postSearchContent(content, this);
    }

    public void postRefundApplyInfoApi(String userId, String userToken, String orderId, String amount, String mobile, String reason
            , String remark) {
        // reason and remark are the last two values.
        isNetConnect();
        AppClient.postRefundApplyInfo(userId, userToken, orderId, amount, mobile, reason, remark, this);
    }


    //收货姓名
    public void getConsigneeInfoApi(String userId, String userToken, String lat) {
        isNetConnect();
        // The single location value is named lat; no longitude is passed.
        AppClient.getConsigneeInfo(userId, userToken, lat, this);
    }

    public void postRefundApplyPassApi(String userId, String userToken, String id, String orderId, String amount, String status) {
        // status is sent last, after id, orderId and amount.
        isNetConnect();
        AppClient.postRefundApplyPass(userId, userToken, id, orderId, amount, status, this);
    }


    public void postAfterSaleApplyApi(String userId, String userToken, String orderId, String reason) {
        // reason is the only request-specific value besides orderId.
        isNetConnect();
        AppClient.postAfterSaleApply(userId, userToken, orderId, reason, this);
    }

    /**
     * 上传图片
     */
    public void postUploadPictureApi(String userId, String userToken, String filePath, String filePath1, Context mContext) {
        // Calls the same AppClient.postUploadShopPicture as postUploadShopPictureApi; here the two
        // Strings are named filePath and filePath1.
        isNetConnect();
        AppClient.postUploadShopPicture(userId, userToken, filePath, filePath1, mContext, this);
    }


    public void postUploadShopPictureApi(String userId, String userToken, String files, String content, Context context) {
        // Same AppClient call as postUploadPictureApi, with the Strings named files and content.
        isNetConnect();
        AppClient.postUploadShopPicture(userId, userToken, files, content, context, this);
    }

    public void getCompanyInfoApi(int pageIndex, int pageSize) {
        isNetConnect();
        // Paged, with no user credentials.
        AppClient.getCompanyInfo(pageIndex, pageSize, this);
    }


    public void getKefuPhoneApi(String id) {
        isNetConnect();
        // A single id is sent.
        AppClient.getKefuPhone(id, this);
    }


    /**
     * 奖励明细列表
     */
    public void getBonusDetailListAPI(String userId, String userToken, int pageIndex, int pageSize) {
        isNetConnect();
        // Paged reward list for the given user.
        AppClient.getBonusDetailList(userId, userToken, pageIndex, pageSize, this);
    }

    /**
     * 团队成员
     */
    public void getTeamPersonsListAPI(String userId, String userToken, String level) {
        isNetConnect();
        // level is a String filter.
        AppClient.getTeamPersonsList(userId, userToken, level, this);
    }

    /**
     * 设置用户信息
     *
     * @param nickName
     * @param sex
     */
    public void postModifyUserBaseInfoApi(String userId, String userToken, String nickName, String sex) {
        isNetConnect();
        // nickName and sex are both Strings.
        AppClient.postModifyUserBaseInfo(userId, userToken, nickName, sex, this);
    }


    /**
     * 绑定新手机证码
     *
     * @param userId
     * @param userToken
     * @param phone
     * @param code
     * @param oldPhone
     */
    public void postChangePhoneValidateCodeAPI(String userId, String userToken, String phone, String code, String oldPhone) {
        isNetConnect();
        // oldPhone is sent last, after the new phone and code.
        AppClient.postChangePhoneValidateCode(userId, userToken, phone, code, oldPhone, this);
    }

    public void getUserBaseInfoApi(String userId, String mobile) {
        // Identifies the user by id and mobile, with no token.
        isNetConnect();
        AppClient.getUserBaseInfo(userId, mobile, this);
    }


    /**
     * 订单评论
     *
     * @param userId
     * @param userToken
     * @param pageIndex
     * @param pageSize
     */
    public void getOrderReviewInfoApi(String userId, String userToken, String reviewUserId, int pageIndex, int pageSize) {
        isNetConnect();
        // reviewUserId comes before paging; the AppClient method is getOrderRevCiewInfo.
        AppClient.getOrderRevCiewInfo(userId, userToken, reviewUserId, pageIndex, pageSize, this);
    }

    /**
     * 获取百度城市，根据经纬度
     */
    public void getBaiduCityApi(String longitude, String latitude) {
        isNetConnect();
        // longitude comes before latitude here, the reverse of getLineCategoryGoodsListAPI.
        AppClient.getBaiduCity(longitude, latitude, this);
    }


    /**
     * 获取省份列表
     */
    public void getProvinceListApi() {
        isNetConnect();
        // No arguments.
        AppClient.getProvinceList(this);
    }


    /**
     * @param userId
     * @param userToken
     * @param applyName       申请人信息
     * @param applyPhone      申请人信息
     * @param province        省
     * @param city            市
     * @param district        区/县
     * @param street          街道
     * @param address         详细地址
     * @param address_lng     经度
     * @param address_lat     纬度
     * @param businessLicense 营业执照
     * @param identityCard    身份证
     */
    public void getApplyShopInfoApi(String userId, String userToken, String applyName, String applyPhone, String province
            , String city, String district, String street, String address, String address_lng, String address_lat
            , String businessLicense, String street_lng, String street_lat, String identityCard) {
        isNetConnect();
        // Fifteen Strings in order; street_lng and street_lat sit between businessLicense and
        // identityCard, not beside street as the javadoc lists them.
        AppClient.getApplyShopInfo(userId, userToken, applyName, applyPhone, province, city, district, street, address,
                address_lng, address_lat, businessLicense, street_lng, street_lat, identityCard, this);
    }

    public void postOpenShopApplyApi(String userId, String userToken, String applyName, String applyPhone, String province
            , String city, String district, String street, String address, String address_lng, String address_lat
            , String identity_card, String identity_card_down, String images, String name, String phone, String logo
            , String profile, String categoryId, String remark) {
        // Twenty Strings: both identity card sides, images, name, phone, logo, profile, categoryId
        // and remark follow the address fields.
        isNetConnect();
        AppClient.postOpenShopApply(userId, userToken, applyName, applyPhone, province, city, district, street, address,
                address_lng, address_lat, identity_card, identity_card_down, images, name, phone, logo, profile, categoryId, remark, this);

    }

    /***
     * 修改公司信息
     *
     * @param applyName
     * @param applyPhone
     * @param province
     * @param city
     * @param district
     * @param street
     * @param address
     */
    public void postModShopApplyApi(String userId, String userToken, String applyName, String applyPhone, String id
            , String province, String city, String district, String street, String address) {
        isNetConnect();
        // id comes after applyPhone and before the address fields; no coordinates are sent.
        AppClient.postModShopApplyApi(userId, userToken, applyName, applyPhone, id, province, city, district, street, address, this);
    }


    /**
     * 指定路线某一个商品详情
     *
     * @param userId
     * @param userToken
     * @param lineId    路线
     */
    public void getGoodsDetailApi(String userId, String userToken, String lineId) {
        isNetConnect();
        // lineId sits where getShopGoodsDetailApi sends goodsId.
        AppClient.getGoodsDetail(userId, userToken, lineId, this);
    }

    /**
     * 自营某一个商品详情
     *
     * @param userId
     * @param userToken
     * @param goodsId   商品id
     */
    public void getShopGoodsDetailApi(String userId, String userToken, String goodsId) {
        isNetConnect();
        // goodsId is the only request-specific value.
        AppClient.getShopGoodsDetail(userId, userToken, goodsId, this);
    }

    public void getShopCarListApi(String userId, String authorization, int pageIndex, int pageSize) {
        // authorization takes the place that other wrappers give userToken.
        isNetConnect();
        AppClient.getShopCarList(userId, authorization, pageIndex, pageSize, this);
    }


    public void postDelFromShopCartApi(String userId, String authorization, String skuIds) {
        // skuIds is one String, not a list.
        isNetConnect();
        AppClient.postDelFromShopCart(userId, authorization, skuIds, this);
    }

    public void postUpdateGoodsNumApi(String userId, String authorization, List<CountBean> datas) {
        // datas is a List<CountBean> passed as is.
        isNetConnect();
        AppClient.postUpdateGoodsNum(userId, authorization, datas, this);
    }

    public void getFreightPriceInfoApi(String userId, String authorization, String addressId) {
        // addressId selects the destination for the freight price.
        isNetConnect();
        AppClient.getFreightPriceInfo(userId, authorization, addressId, this);
    }

    /**
     * 合作方的分类
     */
    public void getFruitCategoriesInfoApi(String userId, String userToken, String cooperationIds, String onlyMembers) {
        isNetConnect();
        // cooperationIds and onlyMembers are single Strings.
        AppClient.getFruitCategoriesInfo(userId, userToken, cooperationIds, onlyMembers, this);
    }

    /***
     *
     * 发布商品信息
     *
     * @param userId
     * @param userToken
     * @param name
     * @param price
     * @param market
     * @param stock
     * @param som
     * @param categoryId
     * @param attributeId
     * @param brand
     * @param fromAddress
     * @param fromTime
     * @param coverUrl
     * @param description
     * @param expressMode
     * @param expressMoney
     * @param fiducialVo
     */
    public void postReleaseGoodApi(String userId, String userToken, String name, String price, String market, String stock, String som
            , String categoryId, String attributeId, String brand, String fromAddress, String fromTime, String coverUrl
            , String description, String expressMode, String expressMoney, List<StyleBean> fiducialVo) {
        isNetConnect();
        // fiducialVo, a List<StyleBean>, goes last; all other fields are Strings in signature
        // order.
        AppClient.postReleaseGood(userId, userToken, name, price, market, stock, som, categoryId, attributeId, brand,
                fromAddress, fromTime, coverUrl, description, expressMode, expressMoney, fiducialVo, this);

    }

    public void postGoodModifyInfoApi(String userId, String userToken, String id, String name, String price, String market
            , String stock, String som, String categoryId, String attributeId, String brand, String coverUrl
            , String description, String fromAddress, String fromTime, String expressCharge, List<StyleBean> content) {
        isNetConnect();
        // Field order differs from postReleaseGoodApi: coverUrl and description come before
        // fromAddress and fromTime, and the single expressCharge is sent in place of expressMode
        // and expressMoney.
        AppClient.postGoodModifyInfo(userId, userToken, id, name, price, market, stock, som, categoryId, attributeId, brand,
                coverUrl, description, fromAddress, fromTime, expressCharge, content, this);
    }

    /***
     * 设置配送费
     *
     * @param userId
     * @param userToken
     * @param time
     * @param delivery
     */
    public void postSetDeliveryMoneyApi(String userId, String userToken, String time, String delivery, String skuIds) {
        isNetConnect();
        // skuIds is one String, sent after time and delivery.
        AppClient.postSetDeliveryMoney(userId, userToken, time, delivery, skuIds, this);
    }

    /**
     * 上传logo,上传营业执照
     */
    public void postShopImagesInfoApi(String userId, String userToken, String type, String cover, String fileUrl) {
        isNetConnect();
        // type, cover and fileUrl are passed unchanged.
        AppClient.postShopImagesInfo(userId, userToken, type, cover, fileUrl, this);
    }

    //获取订单物流信息
    public void getOrderLogisInfoApi(String userId, String userToken, String link) {
        isNetConnect();
        // link is the only request-specific value.
        AppClient.getOrderLogisInfo(userId, userToken, link, this);
    }

    /***
     * 获取物流信息及查看物流进度
     *
     * @param userId
     * @param userToken
     * @param orderId
     */
    public void getLogisProgressInfoApi(String userId, String userToken, String orderId, String coverId) {
        isNetConnect();
        // coverId follows orderId.
        AppClient.getLogisProgressInfo(userId, userToken, orderId, coverId, this);
    }


    /**
     * 商家订单列表
     */
    public void getShopOrderListApi(String userId, String userToken, int pageIndex, int pageSize, String delivered) {
        isNetConnect();
        // delivered is a String filter after paging.
        AppClient.getShopOrderList(userId, userToken, pageIndex, pageSize, delivered, this);
    }

    /**
     * 物流信息修改
     */
    public void postModifyLogisticInfoApi(String userId, String userToken, String company, String content, String data) {
        isNetConnect();
        // company, content and data are sent as given.
        AppClient.postModifyLogisticInfo(userId, userToken, company, content, data, this);
    }

    /**
     * 核销代金卷
     */
    public void postOrderheckGoodApi(String userId, String userToken, String datas) {
        isNetConnect();
        // datas is one String.
        AppClient.postOrderheckGoods(userId, userToken, datas, this);
    }


    /**
     * 发货
     */
    public void postOrderDeliverInfoApi(String userId, String userToken, String commentNumber, String commentContent, String orderId, String orderCode) {
        isNetConnect();
        // orderId and orderCode are sent last.
        AppClient.postOrderDeliverInfo(userId, userToken, commentNumber, commentContent, orderId, orderCode, this);
    }


    /**
     * 取得退款图片
     */
    public void getRefundOrderDetailApi(String userId, String goodsReceiptId, String shopId) {
        isNetConnect();
        // No token is sent: only userId, goodsReceiptId and shopId.
        AppClient.getRefundOrderDetail(userId, goodsReceiptId, shopId, this);
    }


    /**
     * 获取订单支付宝支付的参数
     */
    public void getAlipayPayParmsApi(String userId, String userToken, String price) {
        isNetConnect();
        // price is a String.
        AppClient.getAlipayPayParms(userId, userToken, price, this);
    }

    /**
     * 获取预充值支付宝支付的参数
     */
    public void getAlipayRechargeParmsApi(String userId, String coverUrl, String price) {
        isNetConnect();
        // The second argument is named coverUrl but sits where getAlipayPayParmsApi has userToken.
        AppClient.getAlipayRechargeParms(userId, coverUrl, price, this);
    }


    /**
     * 获取订单微信支付的参数
     *
     * @param userId
     * @param userToken
     * @param price
     * @param info
     */
    public void getWxPayParmsApi(String userId, String userToken, String price, String info) {
        isNetConnect();
        // info is sent after price.
        AppClient.getWxPayParms(userId, userToken, price, info, this);
    }


    /**
     * 获取预充值微信支付的参数
     */
    public void getWxRechargeParmsApi(String userId, String coverUrl, String price) {
        isNetConnect();
        // Same shape as getAlipayRechargeParmsApi, with coverUrl second.
        AppClient.getWxRechargeParms(userId, coverUrl, price, this);
    }

    /**
     * 获取商城列表
     */
    public void getGoodsGroupingAPI() {
        isNetConnect();
        // No arguments.
        AppClient.getGoodsGroupingAPI(this);
    }


    /**
     * 根据类型查询banner
     */
    public void getGoodsBannerFromCategoryAPI(String type) {
        isNetConnect();
        // type selects the banners.
        AppClient.getGoodsBannerFromCategory(type, this);
    }

    //获取借口时间
    public void getOfflinePayInfoTimeApi() {
        isNetConnect();
        // No arguments.
        AppClient.getOfflinePayInfoTime(this);
    }

    /**
     * 显示用户
     */
    public void searchUser(Map<String, String> params, int type) {
        isNetConnect();
        // params is a map forwarded whole with type, without being copied or checked here.
        AppClient.searchUser(params, type, this);
    }

    /**
     * 取消关注
     */
    public void attentionUser(Map<String, String> params, int type) {
        isNetConnect();
        // Same shape as searchUser: a map and an int type.
        AppClient.attentionUser(params, type, this);
    }
}
