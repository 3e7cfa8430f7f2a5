/*
 * Shows the signed-in user's account page: a header with nickname, avatar, invite code and money
 * figures, four order icons with count badges, and entries that each open another screen, most of
 * them behind a login check. Whenever the page becomes visible, a refresh event arrives or certain
 * screens return, initView reads the stored user and either requests the user's base info or
 * resets the header to logged-out defaults. Network replies come back through getResult with a
 * numeric type tag that picks the parser: 224 fills the header through updateView and caches a
 * User, 288 sets the badges, 270 and 274 drive certification dialogs, 308 opens a dial dialog and
 * 405 re-runs initView. onCreateView registers with EventBus and onDestroyView unregisters. In
 * between, the event handler reacts to refresh, exit and upgrade actions.
 */
package com.jalvevex.ant_nest_machinery.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.logger.Logger;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.address.MyAddressActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.mine.CertificationActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.MyBrowseHistoryActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.MyCollectActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.MyVoucherActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.PersonDataActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.RecommendShared2Activity;
import com.jalvevex.ant_nest_machinery.activity.mine.RecommendSharedActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.UpgradeWithPayActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.membership_upgrade.MembershipUpgradeActivity;
import com.jalvevex.ant_nest_machinery.activity.more.IntroduceFunctionActivity;
import com.jalvevex.ant_nest_machinery.activity.more.SettingActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.MyOrderMenuActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order.MyPushOrderMenuActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.my_receive_order.MyReceiveOrderMenuActivity;
import com.jalvevex.ant_nest_machinery.activity.recharge.rewards_member.MembershipGradeActivity;
import com.jalvevex.ant_nest_machinery.activity.recharge.rewards_member.TeamPersonsActivity;
import com.jalvevex.ant_nest_machinery.activity.shop.open_shop.AuthenticationApplyIdentityActivity;
import com.jalvevex.ant_nest_machinery.activity.user.LoginActivity;
import com.jalvevex.ant_nest_machinery.bean.CertificationStatusBean;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.KefuBean;
import com.jalvevex.ant_nest_machinery.bean.OrderCountBean;
import com.jalvevex.ant_nest_machinery.bean.ReasultBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.bean.UserInfo;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.ImageLoaderUtil;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

//我的
public class MineFragment extends BaseFragment {

    /**
     * Type tag of the base-info reply in getResult; that branch parses UserInfo, caches a User and
     * calls updateView.
     */
    private static final int REQUEST_InitLoginUser = 224;

    /**
     * updateView fills this with yesterday_money, not a balance, and the logged-out branch resets
     * it to 0; the next field gets money with a ￥ prefix, or ￥0.00 when logged out.
     */
    @BindView(R.id.mine_balance_amount)
    TextView mine_balance_amount;
    @BindView(R.id.mine_integral_amount)
    TextView mine_integral_amount;
    @BindView(R.id.mine_mid1_tv)
    TextView mine_mid1_tv;
    @BindView(R.id.mine_mid2_tv)
    TextView mine_mid2_tv;

    @BindView(R.id.voucher_count_iv)
    ImageView voucher_count_iv;
    /**
     * Avatar target: updateView loads the user's avatar into it, and the logged-out branch cancels
     * any pending load before setting the default icon. A 136 result from request 133 reloads it
     * with rounded corners.
     */
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    /**
     * imageView1 to imageView4 anchor badges 1 to 4, which show the pay, ps, receive and review
     * waiting counts from type 288 replies.
     */
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.mine_identityTv)
    TextView mine_identityTv;

    //会员等级
    private String mLevel;
    /**
     * Overwritten with the reply's invite code on each updateView, so this default only lasts
     * until the first user-info reply is applied.
     */
    private String mInviteCode = "0011";
    private String mNickmame = " ";
    private String mIdentity;

    private String dataEntityAvatar;
    private User mUser;
    private Context mContext;

    /**
     * Created lazily by initView, and only while a user is stored. They are kept for the
     * fragment's lifetime, so repeated refreshes reuse the same badges instead of binding new ones
     * to the icons.
     */
    private Badge mMQBadgeView1;
    private Badge mMQBadgeView2;
    private Badge mMQBadgeView3;
    private Badge mMQBadgeView4;
    private UserInfo userInfo;

    // 是否实名认证
    private String is_check_card;
    @BindView(R.id.mineloginTv)
    TextView mineloginTv;
    public View view;
    /**
     * Assigned in onCreateView; hasjoinBlacklist and the exit event clear stored data through it,
     * so they depend on the view having been created.
     */
    private SharePreferenceUtils mPreferenceUtils;
    /**
     * Mirrors the last setUserVisibleHint value; the refresh event reads it so that a hidden page
     * does not reload.
     */
    private Boolean isVisible = false;

    private Boolean isShowSettlement = false;
    //店铺开店状态
    private String Online_shop_status;
    private String Line_shop_status;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        // 注册
        EventBus.getDefault().register(this);
        // The host activity from here on; every click handler, dialog and intent in this class
        // uses it.
        mContext = getActivity();
        top_title_tv.setText(R.string.home_mine);

        mPreferenceUtils = SharePreferenceUtils.getInstance(mContext);

        return view;
    }

    /**
     * Picks one of two renderings based on the stored user. With a user, it makes sure the four
     * badges exist and requests base info for that user. Without one, it puts every header field
     * back to its logged-out text and drops userInfo, which disables the share entry until a new
     * reply arrives.
     */
    private void initView() {

        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        if (mUser != null) {
            // Each badge is built only while still null: text size 12 (13 for the second badge),
            // padding 3 and a horizontal offset of 5, all in dp because of the true flags.
            if (mMQBadgeView1 == null) {
                mMQBadgeView1 = new QBadgeView(mContext).bindTarget(imageView1)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(12, true)
                        .setBadgePadding(3, true)
                        .setGravityOffset(5, 0, true);
            }
            if (mMQBadgeView2 == null) {
                mMQBadgeView2 = new QBadgeView(mContext).bindTarget(imageView2)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(13, true)
                        .setBadgePadding(3, true)
                        .setGravityOffset(5, 0, true);
            }
            if (mMQBadgeView3 == null) {
                mMQBadgeView3 = new QBadgeView(mContext).bindTarget(imageView3)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(12, true)
                        .setBadgePadding(3, true)
                        .setGravityOffset(5, 0, true);
            }
            if (mMQBadgeView4 == null) {
                mMQBadgeView4 = new QBadgeView(mContext).bindTarget(imageView4)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(12, true)
                        .setBadgePadding(3, true)
                        .setGravityOffset(5, 0, true);
            }

            // Sends the stored id and token; the header keeps its previous values until the reply
            // is applied.
            getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
        } else {
            mineloginTv.setText(R.string.mine_login_tip);
            mine_balance_amount.setText("0");
            mine_integral_amount.setText("￥0.00");
            mine_mid1_tv.setText("0.00(元)");
            mine_mid2_tv.setText("0.00(元)");
            mine_identityTv.setText("邀请码");
            userInfo = null;
            // Cancelling first stops an avatar load that is still in flight from replacing the
            // default icon set on the next line.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageResource(R.drawable.icon_default_avatar);
        }
    }

    /**
     * Logs the account out locally by clearing the stored user, the address and the login flag,
     * then re-renders the page through initView.
     */
    public void hasjoinBlacklist() {
        mPreferenceUtils.clearUser();
        mPreferenceUtils.clearAddress();
        PreferenceUtil.clearBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN);
        initView();
    }


    /**
     * Copies the reply into the header and into fields read elsewhere: mLevel feeds the upgrade
     * event's intent, and the avatar goes to Constant.CURRENT_AVATAR. A null data object leaves
     * everything unchanged.
     */
    private void updateView(UserInfo.DataEntity data1) {
        if (data1 == null) return;
        // 推荐人手机号码
        mineloginTv.setText("我的推荐人:" + data1.getInviter_mobile());
        mInviteCode = data1.getInvite_code();
        mNickmame = data1.getNickname();
        dataEntityAvatar = data1.getAvatar();
        is_check_card = data1.getIs_check_card();

        mIdentity = data1.getIs_member();
        Online_shop_status = data1.getOnline_shop_status();
        Line_shop_status = data1.getLine_shop_status();


        // 会员等级
        mLevel = data1.getLevel();
        mine_identityTv.setText("邀请码:" + mInviteCode);


        // The label ends up holding the nickname, so mineloginclick no longer matches its login
        // text and ignores taps.
        mineloginTv.setText("" + data1.getNickname());
        mine_balance_amount.setText("" + data1.getYesterday_money());
        mine_integral_amount.setText("￥" + data1.getMoney());
        // Values are concatenated as returned, with no formatting; for example, money 12.5 and
        // spread_awards 3 give 12.5(元) and 3(元).
        mine_mid1_tv.setText(data1.getMoney() + "(元)");
        mine_mid2_tv.setText(data1.getSpread_awards() + "(元)");

        // TextUtils.isEmpty also covers null, so CURRENT_AVATAR always receives a non-null string.
        if (TextUtils.isEmpty(dataEntityAvatar)) {
            dataEntityAvatar = "";
        }
        //保存到内存中
        Constant.CURRENT_AVATAR = dataEntityAvatar;
        Logger.t("logger").d("img--" + dataEntityAvatar);
        ImageLoader.getInstance().displayImage(dataEntityAvatar, imageView, ImageLoaderUtil.mAvatorIconLoaderOptions);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            initView();
        }
    }

    /* 跳转到我的订单 */
    @OnClick(R.id.mine_goto_order)
    public void myshoppingOrderclick() {

        // Opens the order menu on tab index 0. The request code 145 (36+109) is never checked
        // itself: onActivityResult refreshes whenever the result code is 145, whatever the
        // request.
        if (checkLogin(mContext)) {
            Intent intent = new Intent(mContext, MyOrderMenuActivity.class);
            intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 0);
            startActivityForResult(intent, 36 + 109);
        }

    }

    /* 会员等级  */
    @OnClick(R.id.mine_gotosure_order)
    public void jumpToMoney() {
        // Request 133 (102+31) is the same code the upgrade event uses, so a 136 result from this
        // screen also reloads the nickname and avatar from the stored user.
        if (checkLogin(mContext)) {
            Intent intent = new Intent(mContext, MembershipGradeActivity.class);
            startActivityForResult(intent, 102 + 31);
        }
    }


    @OnClick(R.id.mine_gotowithdraw)
    public void jumpToWithdraw() {
        if (checkLogin(mContext)) {
            // Request 132 (39+93) is the request onActivityResult refreshes on when the result is
            // RESULT_OK.
            Intent intent = new Intent(mContext, UpgradeWithPayActivity.class);
            startActivityForResult(intent, 39 + 93);
        }
    }

    /* 待付款 */
    @OnClick(R.id.order_dingwei)
    public void jumpToOrder0() {
        // This handler and the next three open tabs 1 to 4 of the same menu; 36+97 is again 133.
        if (checkLogin(mContext)) {
            Intent intent = new Intent(mContext, MyOrderMenuActivity.class);
            intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 1);
            startActivityForResult(intent, 36 + 97);
        }
    }

    /* 配送中 */
    @OnClick(R.id.order_peisong)
    public void jumpToOrder1() {
        if (checkLogin(mContext)) {
            Intent intent = new Intent(mContext, MyOrderMenuActivity.class);
            intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 2);
            startActivityForResult(intent, 36 + 97);
        }
    }

    /* 待接单  */
    @OnClick(R.id.order_shouhuo)
    public void jumpToOrder3() {
        if (checkLogin(mContext)) {
            Intent intent = new Intent(mContext, MyOrderMenuActivity.class);
            intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 3);
            startActivityForResult(intent, 36 + 109);
        }
    }

    /*待评价*/
    @OnClick(R.id.mine_order_yq)
    public void jumpToOrder4() {
        if (checkLogin(mContext)) {
            Intent intent = new Intent(mContext, MyOrderMenuActivity.class);
            intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 4);
            startActivityForResult(intent, 36 + 109);
        }
    }

    /* 我的优惠券 */
    @OnClick(R.id.mylayout_coupon)
    public void jumpToCoupon() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, MyVoucherActivity.class));
        }
    }

    /* 登录  */
    @OnClick(R.id.mineloginTv)
    public void mineloginclick() {
        // Compares the displayed text with a fixed label, so a tap opens login only while the
        // label reads exactly 立即登录.
        if (mineloginTv.getText().equals("立即登录")) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivityForResult(intent, 36 + 97);
        }

    }


    /* 个人信息  */
    @OnClick(R.id.mine_imgage)
    public void jumpToPersonData() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, PersonDataActivity.class));
        }
    }

    /* 我的收货地址  */
    @OnClick(R.id.mylayout_address)
    public void add_addressclick() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, MyAddressActivity.class));
        }
    }

    /*我的收藏  */
    @OnClick(R.id.mine_collect)
    public void my_collectclick() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, MyCollectActivity.class));
        }
    }

    /* 退出账户 */
    @OnClick(R.id.mylayout_setting)
    public void mysettingclick() {
        DialogUtil.exitAccountDialog(getActivity());
    }


    /* 设置 */
    @OnClick(R.id.setting_rl)
    public void myUserInfoclick() {
        // Opened without a login check; if Settings returns result code 145, the page refreshes.
        startActivityForResult(new Intent(mContext, SettingActivity.class), 36 + 109);
    }

    /* 认证 */
    @OnClick(R.id.mylayout_collection)
    public void myUpgradeclick() {

        if (checkLogin(mContext)) {
            // Request 133 (36+97); a result code of 136 triggers the nickname and avatar reload in
            // onActivityResult.
            startActivityForResult(new Intent(mContext, CertificationActivity.class), 36 + 97);
        }

    }

    @OnClick(R.id.mylayout_discount)
    public void myRecommendclick() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, RecommendSharedActivity.class));
        }
    }


    /* 待发单 */
    @OnClick(R.id.order_fadan)
    public void jumpToUpgrade() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, MyPushOrderMenuActivity.class));
        }
    }


    /* 我的接单 */
    @OnClick(R.id.order_jiedan)
    public void jumpToOrder2() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, MyReceiveOrderMenuActivity.class));
        }
    }


    /* 我的地址 */
    @OnClick(R.id.income_rl)
    public void jumpToIncome() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, MyAddressActivity.class));
        }
    }


    /* 认证状态查询 */
    @OnClick(R.id.order_address)
    public void jumpToccount() {
        if (checkLogin(mContext)) {
            // Uses mUser as last read by initView; the certification-status branch of getResult
            // handles the reply.
            postCertificationStatusApi1(mUser.getmId(), mUser.getmToken(), "idCard");
        }
    }

    /* 我的分享 */
    @OnClick(R.id.order_invitation)
    public void jumpToCoupon5() {
        if (checkLogin(mContext) && userInfo != null) {
            Intent intent = new Intent(mContext, RecommendShared2Activity.class);

            // Reads the invite code, nickname and avatar from the last user-info response, so this
            // click does nothing until that response has arrived.
            intent.putExtra(Constant.CONFIG_INTENT_INVITE_CODE, userInfo.getData().getInvite_code());
            intent.putExtra(Constant.CONFIG_INTENT_NICK_NAME, userInfo.getData().getNickname());
            intent.putExtra(Constant.CONFIG_INTENT_USER_AVATAR, userInfo.getData().getAvatar());
            startActivity(intent);
        }
    }


    /* 团队成员  */
    @OnClick(R.id.order_update)
    public void jumpToRechargeTip() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, TeamPersonsActivity.class));
        }
    }

    /* 功能介绍  */
    @OnClick(R.id.order_recharge)
    public void jumpToRecharge() {
        if (checkLogin(mContext)) {
            Intent intent = new Intent(mContext, IntroduceFunctionActivity.class);
            intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 0);
            startActivity(intent);
        }
    }

    /* 我的浏览 */
    @OnClick(R.id.order_history)
    public void jumpReview() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, MyBrowseHistoryActivity.class));
        }
    }

    /**
     * 接收到消息后的具体操作
     */
    public void onEventMainThread(EventBean event) {
        // The refresh event acts only while the page is visible. The exit event always clears the
        // stored account, and the upgrade event (from the membership dialog of the detail screens'
        // 报价, shown while another tab or screen is in front) always opens the upgrade.
        if (event.getAction().equals("EVENT_REFRESH_UI") && isVisible) {
            initView();
        }
        if (event.getAction().equals("EVENT_EXIT_ACCOUNT")) {
            Log.i("TTLL", "退出账户");
            mPreferenceUtils.clearUser();
            mPreferenceUtils.clearAddress();
            PreferenceUtil.clearBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN);
            initView();
        }
        if (event.getAction().equals("EVENT_CONFIRM_GO_UPGRADE")) {
            // mLevel stays null until a user-info reply has been applied. Request 133 lets a 136
            // result refresh the header afterwards.
            Intent intent = new Intent(mContext, MembershipUpgradeActivity.class);
            intent.putExtra(Constant.CONFIG_INTENT_USER_LEVEL_TYPE, mLevel);
            startActivityForResult(intent, 62 + 71);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only the result code, so any screen that returns 145 triggers a reload, whatever
        // request started it.
        if (resultCode == 36 + 109) {
            initView();
        }

        // -1 is Activity.RESULT_OK; request 132 comes from jumpToWithdraw.
        if (requestCode == 11 + 121 && resultCode == -1) {
            initView();
        }
        // Request 133 is shared by login, the upgrade event, certification, the membership grade
        // screen and two order tabs. Only a result code of 136 takes this path, and it reads the
        // stored user directly instead of requesting base info.
        if (requestCode == 62 + 71 && resultCode == 39 + 97) {
            User user = SharePreferenceUtils.getInstance(mContext).getUser();
            mineloginTv.setText(user.getmNick());
            // Rounded with radius 100. The default avatar shows while loading, for an empty URI
            // and on failure, and images are cached in memory only.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.icon_default_avatar) // 设置图片在下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.icon_default_avatar)// 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.icon_default_avatar)
                    .cacheInMemory(true)
                    .cacheOnDisc(false)
                    .resetViewBeforeLoading(false)
                    .displayer(new RoundedBitmapDisplayer(100)) // 设置成圆角图片
                    .build(); // 创建配置过得DisplayImageOption对象

            ImageLoader.getInstance().displayImage(user.getmImage(), imageView, options);
        }
    }


    /**
     * Maps a parsed certification status to a dialog: 申请中 and 审核通过 give success dialogs, and 审核不通过
     * shows the reason. Any other value, including null, opens the identity application screen.
     */
    public void isHasCertification(CertificationStatusBean.DataEntity data) {
        String status = data.getStatus();
        String reason = data.getReason();
        if ("申请中".equals(status)) {
            DialogUtil.showCertificationSuccessDialog(mContext, "审核中,请耐心等待");
        } else if ("审核通过".equals(status)) {
            DialogUtil.showCertificationSuccessDialog(mContext, "恭喜您已经审核通过");
        } else if ("审核不通过".equals(status)) {
            DialogUtil.showCertificationFailDialog(mContext, "审核未通过", reason);
        } else {
            Intent intent1 = new Intent(mContext, AuthenticationApplyIdentityActivity.class);
            intent1.putExtra("uid", "");
            intent1.putExtra("token", "");
            startActivity(intent1);
        }

    }


    /**
     * The string variant matches different labels: 审核中 instead of 申请中, and 审核未通过 instead of 审核不通过.
     * Unmatched values open CertificationActivity instead of the identity application screen.
     */
    public void isHasCertification(String status, String reason) {
        if ("审核中".equals(status)) {
            DialogUtil.showCertificationSuccessDialog(mContext, "审核中,请耐心等待");
        } else if ("审核通过".equals(status)) {
            DialogUtil.showCertificationSuccessDialog(mContext, "恭喜您已经审核通过");
        } else if ("审核未通过".equals(status)) {
            DialogUtil.showCertificationFailDialog(mContext, "审核未通过", reason);
        } else {
            Intent intent1 = new Intent(mContext, CertificationActivity.class);
            startActivity(intent1);
        }

    }


    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Empty JSON objects are turned into empty strings before Gson parses them; for example,
        // {"avatar":{}} becomes {"avatar":""}, so the field can bind to a String. Only the 224
        // branch uses this copy.
        String replace = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        if (type == REQUEST_InitLoginUser) {
            try {
                // The parsed response is kept in userInfo, which jumpToCoupon5 reads later. It
                // stays null until the first successful response of this type, and a logout
                // empties it again.
                userInfo = gson.fromJson(replace, UserInfo.class);
                // Gson returns null for an empty body, and the page then stays as it was.
                if (userInfo == null) {
                    return;
                }

                // Builds the cached User from mobile, nickname, avatar, is_check_card and
                // is_member, and fills the other constructor positions with fixed literals.
                User user = new User("", userInfo.getData().getMobile()
                        , "", userInfo.getData().getNickname(), "message",
                        userInfo.getData().getAvatar(), "", "code", "", "", userInfo.getData().getIs_check_card(), userInfo.getData().getIs_member());

                if (userInfo != null) {
                    // 保存对像
                    SharePreferenceUtils.saveObject(mContext, "usermodel", user);
                    updateView(userInfo.getData());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (type == 228) {
            try {
                ReasultBean resultBean = gson.fromJson(result, ReasultBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //认证状态查询
        if (type == 270) {
            try {
                // Success needs code 000. getString for data runs before that test, so a reply
                // without data throws and is only logged, even when its code would have opened
                // CertificationActivity.
                JSONObject obj = new JSONObject(result);
                if (obj.has("code")) {
                    String code = obj.getString("code");
                    String data = obj.getString("data");
                    if (code.equals("000")) {
                        CertificationStatusBean certificationStatusBean = gson.fromJson(result, CertificationStatusBean.class);
                        if (certificationStatusBean != null) {
                            isHasCertification(certificationStatusBean.getData());
                        }
                    } else {
                        // Any code other than 000 sends the user straight to the certification
                        // screen.
                        Intent intent = new Intent(mContext, CertificationActivity.class);
                        startActivity(intent);
                    }
                } else {
                    LogsUtil.error("数据异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogsUtil.error("isParse.Error=" + e.getMessage());
            }

        }
        //id认证查询
        if (type == 274) {
            try {
                JSONObject obj = new JSONObject(result);
                if (obj.has("code")) {
                    String code = obj.getString("code");
                    String data = obj.getString("data");
                    if (code.equals("000")) {
                        // A data value of n opens certification with request 133. Any other value
                        // under code 000 shows the already-certified dialog, and other codes do
                        // nothing.
                        if ("n".equals(data)) {
                            Intent intent = new Intent(mContext, CertificationActivity.class);
                            startActivityForResult(intent, 62 + 71);
                        } else {
                            DialogUtil.showCertificationSuccessDialog(mContext, "您已完成认证,无需重复提交");
                        }
                    }
                } else {
                    LogsUtil.error("数据异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogsUtil.error("isParse.Error=" + e.getMessage());
            }
        }
        //用户订单条数统计
        if (type == 288) {
            try {
                OrderCountBean orderCountBean = gson.fromJson(result, OrderCountBean.class);
                if (orderCountBean != null) {
                    // Each count above zero sets its badge number, and a zero or negative count
                    // hides that badge with animation. For example, counts 2, 0, 0, 1 leave badges
                    // on the first and fourth icons only.
                    if (orderCountBean.getData().getPayWaittingCount() > 0) {
                        mMQBadgeView1.setBadgeNumber(Integer.valueOf(orderCountBean.getData().getPayWaittingCount()));
                    } else {
                        LogsUtil.normal("没有了 mMQBadgeView1");
                        if (mMQBadgeView1 != null) {
                            LogsUtil.normal("隐藏了 mMQBadgeView1");
                            mMQBadgeView1.hide(true);
                        }
                    }
                    if (orderCountBean.getData().getPsWaittingCount() > 0) {
                        mMQBadgeView2.setBadgeNumber(Integer.valueOf(orderCountBean.getData().getPsWaittingCount()));
                    } else {
                        if (mMQBadgeView2 != null)
                            mMQBadgeView2.hide(true);
                    }
                    if (orderCountBean.getData().getReceiveWaittingCount() > 0) {
                        mMQBadgeView3.setBadgeNumber(Integer.valueOf(orderCountBean.getData().getReceiveWaittingCount()));
                    } else {
                        if (mMQBadgeView3 != null)
                            mMQBadgeView3.hide(true);
                    }
                    if (orderCountBean.getData().getReviewWaittingCount() > 0) {
                        mMQBadgeView4.setBadgeNumber(Integer.valueOf(orderCountBean.getData().getReviewWaittingCount()));
                    } else {
                        if (mMQBadgeView4 != null)
                            mMQBadgeView4.hide(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //客服电话查询
        if (type == 308) {
            try {
                KefuBean kefuBean = gson.fromJson(result, KefuBean.class);
                if (kefuBean != null) {
                    // The data field goes to the dial dialog unchanged.
                    DialogUtil.showDialDialog(mContext, kefuBean.getData());
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogsUtil.error("isParse.Error=" + e.getMessage());
            }

        }
        //判断是否登录的回调
        if (type == 405) {

            if (result != null) {

                try {
                    JSONObject object = new JSONObject(result);
                    String message = object.getString("data");
                    // Only this exact server text, with its full-width exclamation mark, re-runs
                    // initView; other data values are ignored, and parse errors are only printed.
                    if ("需要登录！".equals(message)) {
                        initView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A null result shows the parse-error toast instead.
                ToastUtil.DisplayToast(mContext, "数据解析异常!");
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so each view lifetime holds one
        // registration and no events reach a destroyed view.
        EventBus.getDefault().unregister(this);

    }

    @OnClick(R.id.mine_gotosure_order)
    public void myrecommendclick() {

    }
}
