/*
 * Shared base for screens built on the support FragmentActivity. onCreate locks portrait and looks
 * up the header views, and subclasses call initBaseView again once their own layout is set. The
 * request wrappers check connectivity, then send through AppClient with this activity as the
 * callback, so answers come back into getResult. A subclass's override calls super first so that a
 * 405 "需要登录！" clears the stored user and login flag and shows the login dialog.
 */
package com.jalvevex.ant_nest_machinery.activity.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetResultCallBack;
import com.jalvevex.ant_nest_machinery.bean.ErrorBean;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.NetWorkUtil;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.StatusBarUtil;
import com.jalvevex.ant_nest_machinery.util.SystemBarTintManager;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

/**
 * The support FragmentActivity twin of BaseActivity: the shared header, the login check and the
 * 405 logout, and the request wrappers its subclasses send with this activity as the callback.
 */
public class BaseFragmentActivity extends FragmentActivity implements GetResultCallBack {

    //头部控件
    public TextView title_tv;
    /**
     * Header views stay null when the current layout has no matching ids; setBaseTitle makes the
     * right text visible only when given a resource id.
     */
    public TextView right_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass is held to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        // Runs before the subclass sets its layout, so subclasses call it again after setContentView.
        initBaseView();
    }

    public void initBaseView() {
        // Before setContentView these find nothing, so the lookup has to be repeated after the
        // layout is set.
        title_tv = findViewById(R.id.top_title_tv);
        right_tv = findViewById(R.id.top_right_tv);
    }

    protected void initBackButton(int viewId) {
        // The back button just finishes this activity, returning to the one below it.
        ImageView back = findViewById(viewId);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * rightStrId is a string resource id; 0 leaves the right text alone.
     */
    public void setBaseTitle(String content, int rightStrId) {
        title_tv.setText(content);
        // setBaseTitle("x", 0) sets only the title and leaves the right text as the layout has it.
        if (rightStrId != 0) {
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setText(rightStrId);
        }
    }

    /**
     * False, with the login dialog shown, when the user is not logged in.
     */
    public boolean checkLogin(Context mContext) {
        // The flag defaults to false, so a user who never logged in gets the dialog; getResult
        // clears it on an expired login.
        boolean isLogin = PreferenceUtil.getBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN, false);
        if (!isLogin) {
            DialogUtil.showLoginDialog(mContext);
            return false;
        }
        return true;
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorId 颜色资源
     */
    public void setTranslucentStatus(int colorId) {
        // From KitKat the status bar is made translucent so the tint view below can colour it;
        // from M the bar's icons are drawn dark. The result of the one-argument StatusBarLightMode
        // call is passed into its two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(colorId);
        boolean isGood = StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.StatusBarLightMode(this, isGood);
    }

    /**
     * Subclasses call super: a 405 answer "需要登录！" logs the user out and asks for a new login.
     */
    @Override
    public void getResult(String string, int type) {
        Log.i("TTSS", "BaseFragmentActivity,result=" + string + ",type=" + type);
        // Only a 405 whose data is exactly "需要登录！" logs out; other 405 answers are left to the
        // subclass.
        if (type == 405) {
            ErrorBean errorBean = new Gson().fromJson(string, ErrorBean.class);
            if (errorBean != null && "需要登录！".equals(errorBean.getData())) {
                SharePreferenceUtils sharePreferenceUtils = SharePreferenceUtils.getInstance(this);
                Log.i("TTLL", "退出账户");
                // Clears the stored user, the stored address and the login flag, so checkLogin
                // fails afterwards until the user logs in again.
                sharePreferenceUtils.clearUser();
                sharePreferenceUtils.clearAddress();
                PreferenceUtil.clearBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN);
                if (!PreferenceUtil.getBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN, false)) {
                    DialogUtil.showLoginDialog2(this);
                }
            }
        }
    }

    private void isNetConnect() {
        // Only warns; the wrappers send their request whether connected or not.
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            ToastUtil.DisplayToast(this, "当前网络未连接!");
        }
    }

    /**
     * 客服电话
     */
    public void getKefuPhoneApi(String shopId) {
        isNetConnect();
        // Each wrapper passes this activity as the callback, so the answer comes back into the
        // subclass's getResult.
        AppClient.getKefuPhone(shopId, this);
    }

    /**
     * 商品详情
     */
    public void getGoodsListDetailInfoApi(String goodsId, String userId, String userToken) {
        isNetConnect();
        AppClient.getGoodsListDetailInfo(goodsId, userId, userToken, this);
    }

    /**
     * 是否已收藏
     */
    public void postIsMyFavouritesApi(String userId, String userToken, String goodsId, String type) {
        isNetConnect();
        AppClient.postIsMyFavourites(userId, userToken, goodsId, type, this);
    }

    /**
     * 收藏
     */
    public void postAddMyFavouritesApi(String userId, String userToken, String goodsId, String type) {
        isNetConnect();
        AppClient.postAddMyFavourites(userId, userToken, goodsId, type, this);
    }

    /**
     * 取消收藏
     */
    public void postCancelMyFavouritesApi(String userId, String userToken, String goodsId, String type, String from) {
        isNetConnect();
        // Cancelling goes through the delete-from-collection call, which also takes the from
        // argument.
        AppClient.postDelFromCollect(userId, userToken, goodsId, type, from, this);
    }

    /**
     * 商品属性
     */
    public void getGoodAttrInfoApi(String userId, String userToken, String goodsId) {
        isNetConnect();
        AppClient.getGoodAttrInfo(userId, userToken, goodsId, this);
    }

    /**
     * 加入购物车
     */
    public void postAddToCarShopApi(String userId, String userToken, String goodsId, String price, String count,
                                    String speces, String attrs) {
        isNetConnect();
        // Price, count and the spec and attribute choices are all sent as strings.
        AppClient.postAddToCarShop(userId, userToken, goodsId, price, count, speces, attrs, this);
    }
}
