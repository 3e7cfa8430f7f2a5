/*
 * Runs a screen for paying to become a member. The user picks an amount by typing it, tapping a
 * preset in a grid built from embedded sample JSON, or picking a contact. The user also picks a
 * pay method, whose digit is kept in m_payType and highlighted by setPointStatus. confirmPay sends
 * the amount with the stored user's id and token, and server replies arrive in getResult, where an
 * integer type selects the handler; one reply carries an order id that leads to a pay-parameter
 * request and then to a pay implementation from PayImplFactory. Success shows a DialogUtil dialog
 * tagged "EVENT_PAY_SUCCESS", and that event reaching onEventMainThread marks the stored user as a
 * member and closes the screen with RESULT_OK.
 */
package com.jalvevex.ant_nest_machinery.activity.mine;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemClickListener;
import com.jalvevex.ant_nest_machinery.adpter.RechargeMoneyLableAdapter;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.ReasultBean;
import com.jalvevex.ant_nest_machinery.bean.RechargeFlowCheckBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.bean.WxReasultBean;
import com.jalvevex.ant_nest_machinery.bizz.paymanage.PayCallBack;
import com.jalvevex.ant_nest_machinery.bizz.paymanage.PayImplFactory;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UpgradeWithPayActivity extends BaseActivity {

    @BindView(R.id.recharge_mobile_classify_gv)
    GridView          recharge_mobile_classify_gv;
    @BindView(R.id.recharge_botton_sum_tv)
    TextView          recharge_botton_sum_tv;
    @BindView(R.id.recharge_money_et)
    TextView           recharge_money_et;
    @BindView(R.id.recharge_mobile_limit)
    TextView           recharge_mobile_limit;
    @BindView(R.id.recharge_balance_right_iv)
    TextView          recharge_balance_right_iv;
    @BindView(R.id.recharge_wx_right_iv)
    TextView          recharge_wx_right_iv;
    @BindView(R.id.recharge_aliy_right_iv)
    TextView          recharge_aliy_right_iv;

    View              view;

    private RechargeMoneyLableAdapter lableAdapter;
    /**
     * Preset amounts for the grid; initData replaces this empty list with the flows parsed from
     * the embedded JSON.
     */
    private List<RechargeFlowCheckBean.DataBean.FlowsBean> lableBeans = new ArrayList<>();
    private Context mContext;

    private User mUser = null;
    /**
     * Last preset amount chosen in the grid; only the item click handler in initAdapter writes it.
     */
    private String mRechargeMoney;
    /**
     * Order id taken from a type 216 reply with code "000"; it stays empty until then.
     */
    private String m_orderId = "";
    /**
     * Pay method as a digit string that is also an index into mTextView: "0" is
     * recharge_balance_right_iv, "1" is recharge_wx_right_iv and "2" is recharge_aliy_right_iv;
     * chargeCallBack later overwrites it with a display label.
     */
    private String m_payType = "1";
    String m_total;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_with_pay);
        ButterKnife.bind(this);
        // Must stay paired with the unregister in onDestroy, or EventBus keeps this activity and
        // keeps delivering events to it.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("开通会员", 0);
        // Set before initView and initData so every later toast, dialog and contact query has a
        // context.
        mContext = this;
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * de.greenrobot EventBus calls a method with this name on the main thread for each posted
     * EventBean; each branch compares the action string.
     */
    public void onEventMainThread(EventBean eventBean) {
        if (eventBean.getAction().equals("EVENT_PAY_SUCCESS")) {
            // The member flag is saved only when userModel is present, but the screen returns
            // RESULT_OK and closes either way.
            if (userModel != null) {
                userModel.setIs_member("是");
                // Stores the changed user under the "usermodel" key so the member flag outlives
                // this activity.
                SharePreferenceUtils.saveObject(this, "usermodel", userModel);
            }
            setResult(RESULT_OK);
            finish();

        }
        // Runs chargeCallBack, which shows the success dialog only while m_payType is still "1" or
        // "2".
        if (eventBean.getAction().equals("EVENT_WXPAY_SUCCESS")) {
            LogsUtil.normal("微信支付成功回调在此处");
            chargeCallBack();
        }
        if (eventBean.getAction().equals("EVENT_PAY_ERROR")) {
            LogsUtil.pay("支付失败");
        }
        if (eventBean.getAction().equals("EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO")) {

        }

    }

    /**
     * Empty until initView fills it, so a setPointStatus call before that loops zero times.
     */
    private TextView[] mTextView = new TextView[]{};

    @OnClick(R.id.recharge_wx_rl)
    public void jumpToWxPay() {
        setPointStatus(1);
    }

    @OnClick(R.id.recharge_aliy_rl)
    public void jumpToAliyPay() {
        setPointStatus(2);
    }

    /**
     * Sets m_payType to the index and colours the indicator at that index orange and the rest
     * gray. For example, index 2 stores "2" and highlights only recharge_aliy_right_iv. An index
     * outside 0 to 2 still changes m_payType but leaves every indicator gray.
     */
    private void setPointStatus(int index) {
        m_payType = index + "";
        for (int i = 0; i < mTextView.length; i++) {
            if (i == index)
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
            else
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
        }
    }

    @OnClick(R.id.order_submit_tv)
    public void confirmPay() {
        // The amount is sent as typed, and the only check is that it is not empty.
        String rechargeMoney = recharge_money_et.getText().toString();
        if (rechargeMoney.isEmpty()){
            ToastUtil.DisplayToast(mContext, "请输入充值金额");
            return;
        }
        if (!m_payType.equals("1") && m_payType.equals("2")) {

        } else {


        }
        // Reads mUser, which initView loads from SharePreferenceUtils.
        postPayBeforeRechargeApi(mUser.getmId(), mUser.getmToken(), rechargeMoney + "");
    }

    /**
     * Maps the digit in m_payType to a display label and shows the success dialog for "1" and "2".
     * Because m_payType is overwritten, a second call matches no branch, and later getResult
     * checks against "1" or "2" no longer match.
     */
    private void chargeCallBack() {

        if (m_payType.equals("0")) {
            m_payType = "余额";
        } else if (m_payType.equals("1")) {
            m_payType = "微信";
            DialogUtil.showSuccessDialog(mContext, "充值成功!", "EVENT_PAY_SUCCESS");
        } else if (m_payType.equals("2")) {
            m_payType = "支付宝";

            DialogUtil.showSuccessDialog(mContext, "充值成功!", "EVENT_PAY_SUCCESS");
        } else if (m_payType.equals("3")) {
        }
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mTextView = new TextView[]{recharge_balance_right_iv, recharge_wx_right_iv, recharge_aliy_right_iv};
        // Highlights the default method, recharge_wx_right_iv for "1". parseInt throws if
        // m_payType is not a digit, so this must run before chargeCallBack relabels it.
        setPointStatus(Integer.parseInt(m_payType));
    }

    private void initData() {
        //模拟数据
        Gson gson = new Gson();
        // Sample data with six presets whose p values are 10, 20, 30, 50, 100 and 300; p is the
        // value the grid copies into the amount field.
        String mob = "{\n" +
                "  \"data\": {\n" +
                "    \"companytype\": \"2\",\n" +
                "    \"name\": \"中国移动全国流量套餐\",\n" +
                "    \"company\": \"中国移动\",\n" +
                "    \"type\": \"1\",\n" +
                "    \"city\": \"全国\",\n" +
                "    \"flows\": [\n" +
                "      {\n" +
                "        \"id\": \"3\",\n" +
                "        \"v\": \"10元\",\n" +
                "        \"inprice\": \"10元\",\n" +
                "        \"p\": \"10\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": \"4\",\n" +
                "        \"v\": \"20元\",\n" +
                "        \"inprice\": \"20元\",\n" +
                "        \"p\": \"20\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": \"5\",\n" +
                "        \"v\": \"30元\",\n" +
                "        \"inprice\": \"30元\",\n" +
                "        \"p\": \"30\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": \"49\",\n" +
                "        \"v\": \"50元\",\n" +
                "        \"inprice\": \"50元\",\n" +
                "        \"p\": \"50\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": \"6\",\n" +
                "        \"v\": \"100元\",\n" +
                "        \"inprice\": \"100元\",\n" +
                "        \"p\": \"100\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": \"50\",\n" +
                "        \"v\": \"300元\",\n" +
                "        \"inprice\": \"300元\",\n" +
                "        \"p\": \"300\"\n" +
                "      } \n" +
                "       ]\n" +
                "  },\n" +
                "  \"code\": \"000\"\n" +
                "}";
        RechargeFlowCheckBean dataBean = gson.fromJson(mob, RechargeFlowCheckBean.class);
        // lableBeans now refers to these six parsed entries, so an adapter built afterwards shows
        // them.
        lableBeans = dataBean.getData().getFlows();

        // Reads mUser, so initView must already have run.
        postRechargeMoneyApi(mUser.getmId(), mUser.getmToken(), "");

    }

    /**
     * Builds the preset grid over lableBeans. Tapping position 3 marks it selected, redraws the
     * grid and copies its p, "50", into mRechargeMoney and recharge_money_et. Long clicks and
     * sub-view clicks do nothing.
     */
    private void initAdapter() {


        lableAdapter = new RechargeMoneyLableAdapter(mContext, lableBeans, "话费");
        recharge_mobile_classify_gv.setAdapter(lableAdapter);
        lableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                lableAdapter.setSelection(position);
                lableAdapter.notifyDataSetChanged();//更新界面，和UI界面相关的操作

                RechargeFlowCheckBean.DataBean.FlowsBean bean = (RechargeFlowCheckBean.DataBean.FlowsBean)lableAdapter.getItem(position);
                mRechargeMoney = bean.getP();
                recharge_money_et.setText(mRechargeMoney);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });

    }

    @OnClick(R.id.get_contact_info_rl)
    public void jumpToContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The pick comes back to onActivityResult under request code CONTACT.
        startActivityForResult(intent, CONTACT);
    }

    private static final int CONTACT = 18;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, and a pick with no data returns early.
        if (requestCode == CONTACT) {
            if (data == null) return;
            String[] sp = getPhoneContacts(data.getData());
            // sp[1] is the contact's first phone number, or null when the contact has no phone
            // row.
            recharge_money_et.setText(sp[1]);

        }
    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private String[] getPhoneContacts(Uri uri) {
        // Slot 0 holds the display name and slot 1 the first phone number; the method returns null
        // only when the contact query yields no cursor.
        String[] contat = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = mContext.getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row of the picked contact is read.
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contat[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // Phone rows live in a separate table and are matched by the contact's _ID, so a
            // second query is needed; only its first row is kept.
            Cursor phone = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId,
                    null,
                    null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contat[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                // Both cursors are closed before returning.
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contat;
    }


    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        Gson gson = new Gson();
        // Turns every empty object into an empty string, so {"code":"000","data":{}} becomes
        // {"code":"000","data":""} and data parses as a String. It also rewrites any "{}" inside
        // string values.
        result = result.replace("{}", "\"\"");
        try {
            // Any exception raised while parsing or handling, including a null code, ends in the
            // "返回内容异常!" toast.
            switch (type) {
                case 211:
                    ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                    if (reasultBean != null && reasultBean.getCode().equals("000")) {
                        String data = reasultBean.getData();
                        //设置充值金额
                        recharge_money_et.setText(data);
                    }
                    break;
                case 216:
                    LogsUtil.normal("type=" + type + ",result=" + result);
                    reasultBean = gson.fromJson(result, ReasultBean.class);
                    if (reasultBean != null && reasultBean.getCode().equals("000")) {
                        // The order id is stored and passed to the pay-parameter request matching
                        // m_payType; "3" and any other value request nothing.
                        m_orderId = reasultBean.getData();
                        if (m_payType.equals("2")) {
                            //支付宝
                            getAlipayRechargeParmsApi(mUser.getmId(), mUser.getmToken(),
                                    reasultBean.getData());
                        } else if (m_payType.equals("1")) {
                            //微信支付
                            getWxRechargeParmsApi(mUser.getmId(), mUser.getmToken(),
                                    reasultBean.getData());
                        } else if (m_payType.equals("3")) {
                        }
                    } else ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    break;
                case 305:
                    // The parsed parameters go to the implementation PayImplFactory returns for
                    // 5475, with null in the string slot; its success callback runs chargeCallBack
                    // and then shows the "支付成功" dialog.
                    WxReasultBean wxReasultBean = gson.fromJson(result, WxReasultBean.class);
                    if (wxReasultBean != null && wxReasultBean.getCode().equals("000")) {
                        PayImplFactory.getInstance().getPayImpl(5475).onPay(this, null, wxReasultBean, new PayCallBack() {
                            @Override
                            public void onPaySuccess() {
                                chargeCallBack();
                                //充值成功
                                DialogUtil.showSuccessDialog(mContext, "支付成功", "EVENT_PAY_SUCCESS");


                            }
                        });
                    }
                    break;
                case 289:
                    reasultBean = gson.fromJson(result, ReasultBean.class);
                    if (reasultBean != null && reasultBean.getCode().equals("000")) {
                        // Only m_payType "2" acts here: the data string goes to the implementation
                        // for 5474 with null in the parameter-object slot, and success runs
                        // chargeCallBack.
                        if (!m_payType.equals("1")) {
                            if (m_payType.equals("2")) {
                                //支付宝
                                PayImplFactory.getInstance().getPayImpl(5474).onPay(this, reasultBean.getData(), null, new
                                        PayCallBack() {

                                            @Override
                                            public void onPaySuccess() {
                                                chargeCallBack();
                                            }
                                        });
                            } else if (m_payType.equals("3")) {
                            }
                        }
                    }
                    break;
                case 227:
                    // Shows the success dialog on code "000"; any other code or a null bean shows
                    // the failure dialog.
                    LogsUtil.normal("API_POST_PAY_AFTER_SUCCESS.getResult=" + result);
                    reasultBean = gson.fromJson(result, ReasultBean.class);
                    if (reasultBean != null && reasultBean.getCode().equals("000")) {
                        //充值成功
                        DialogUtil.showSuccessDialog(mContext, "充值成功!", "EVENT_PAY_SUCCESS");

                    } else
                        DialogUtil.showFailureDialog(mContext, "出错了!");
                    break;
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(mContext, "返回内容异常!");
            e.printStackTrace();
        }
    }

}
