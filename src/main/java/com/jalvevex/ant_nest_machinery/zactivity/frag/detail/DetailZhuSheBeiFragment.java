/*
 * Shows one listing's details, fetched by the goods id from DetailZhuSheBeiActivity, including
 * count, address, dates, money and the special tool fields, and runs the same offer flow as the
 * other detail screen. onViewCreated requests the details. getResult then routes every reply by
 * its request code to fill the views, check certification (code 274), fetch the offer prompt or
 * confirm the offer. The cached user supplies the id and token for the certification check and the
 * offer body.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.bean.ReasultBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailZhuSheBeiActivity;
import com.jalvevex.ant_nest_machinery.zactivity.frag.BaseFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailZhuSheBeiFragment extends BaseFragment {
    /**
     * Bound in onCreateView and cleared in onDestroyView; each field mirrors one key of the detail
     * reply's data object.
     */
    @BindView(R.id.type)
    TextView tv_type;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.last_date)
    TextView last_date;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.pay_type)
    TextView pay_type;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.contact_number)
    TextView contact_number;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.special_tool)
    TextView special_tool;
    @BindView(R.id.special_explain)
    TextView special_explain;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bindings exactly once.
     */
    private Unbinder unbinder;

    /**
     * The codes tag each request and pick the matching getResult branch, so they must not equal
     * one another or 274.
     */
    private static final int SUCCESS_DETAIL = 1;
    private static final int SUCCESS_OFFER = 2;
    private static final int SUCCESS_OFFER_CONTENT = 3;
    /**
     * Loaded in onViewCreated; offer() and the dialog read its id and token without a null check.
     */
    private User mUser = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.z_detail_zhushebei, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        Map<String, String> map = new HashMap<>();
        // The host must be DetailZhuSheBeiActivity; otherwise this cast, and every later goods id
        // lookup, throws ClassCastException.
        map.put("goods_id", ((DetailZhuSheBeiActivity) getActivity()).getGoodsId());
        // Handled in getResult's SUCCESS_DETAIL branch, which fills all fourteen text views and
        // the activity's banner.
        postDetailGood(map, SUCCESS_DETAIL);
    }

    @OnClick(R.id.offer)
    public void offer() {
        // A click only starts the certification query; the dialog opens later, and only if the 274
        // branch passes both checks.
        postCertificationStatusApi1(mUser.getmId(), mUser.getmToken(), "idCard");
    }

    /**
     * Inflates the offer layout into a dialog whose prompt is the given text; the offer button
     * inside sends the typed price.
     */
    public void showOfferPrice(String title) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_offer, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.MyDialogStyle).setView(view).create();
        dialog.show();
        // Widens the dialog to the full screen width once it is showing.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        ((TextView) view.findViewById(R.id.content_text)).setText(title);
        view.findViewById(R.id.offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After trimming, input made only of spaces counts as empty.
                String price = ((EditText) view.findViewById(R.id.price)).getText().toString().trim();
                // An empty price leaves the dialog open and asks for input instead.
                if ("".equals(price)) {
                    ToastUtil.DisplayToast(getActivity(), "请先输入报价");
                } else {
                    // If checkLogin fails no offer is posted, yet the dialog still closes.
                    if (checkLogin(getActivity())) {
                        Map<String, String> bodyParams = new HashMap<>();
                        bodyParams.put("lt-id", mUser.getmId());
                        bodyParams.put("lt-token", mUser.getmToken());
                        bodyParams.put("goods_id", ((DetailZhuSheBeiActivity) getActivity()).getGoodsId());
                        bodyParams.put("price", price);
                        // Answered through getResult's SUCCESS_OFFER branch, which shows a
                        // confirmation toast.
                        postOffer(bodyParams, SUCCESS_OFFER);
                    }
                    dialog.dismiss();
                }
            }
        });


    }

    @Override
    public void getResult(String ret, int type) {
        super.getResult(ret, type);
        // optString turns missing keys into empty text, but a missing data object or invalid JSON
        // throws and falls through to the error toast.
        if (type == SUCCESS_DETAIL) {
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // For example "1.png;2.png" becomes a two-entry list for the banner; an absent key
                // yields "", and splitting that gives a single empty entry.
                String images = jsonObject.getJSONObject("data").optString("images");
                ((DetailZhuSheBeiActivity) getActivity()).initBannerWidget(Arrays.asList(images.split(";")));
                detail.setText(jsonObject.getJSONObject("data").optString("detail"));
                tv_type.setText(jsonObject.getJSONObject("data").optString("type"));
                no.setText(jsonObject.getJSONObject("data").optString("no"));
                count.setText(jsonObject.getJSONObject("data").optString("count"));
                price.setText(jsonObject.getJSONObject("data").optString("price"));
                address.setText(jsonObject.getJSONObject("data").optString("address"));
                date.setText(jsonObject.getJSONObject("data").optString("date"));
                last_date.setText(jsonObject.getJSONObject("data").optString("last_date"));
                money.setText(jsonObject.getJSONObject("data").optString("money"));
                pay_type.setText(jsonObject.getJSONObject("data").optString("pay_type"));
                special_tool.setText(jsonObject.getJSONObject("data").optString("special_tool"));
                special_explain.setText(jsonObject.getJSONObject("data").optString("special_explain"));
                contact.setText(jsonObject.getJSONObject("data").optString("contact"));
                contact_number.setText(jsonObject.getJSONObject("data").optString("contact_number"));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.DisplayToast(getActivity(), "数据解析异常");
            }
        } else if (type == SUCCESS_OFFER) {
            // Any reply with this tag counts as success, since the body is not read.
            ToastUtil.DisplayToast(getActivity(), "报价成功！");
        } else if (type == SUCCESS_OFFER_CONTENT) {
            // Gson maps the reply onto ReasultBean, and its data string is passed on as the
            // dialog's prompt.
            ReasultBean p = new Gson().fromJson(ret, ReasultBean.class);
            showOfferPrice(p.getData());
        } else if (type == 274) {
            // result of postCertificationStatusApi1
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // A reply without a code is only logged. getString throws for a missing code or
                // data value, which also lands in the catch and the log.
                if (jsonObject.has("code")) {
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("data");
                    // Replies with any code other than "000" end the flow without a message.
                    if (code.equals("000")) {
                        // "n" in data means not certified. A certified user still needs
                        // userModel's member flag to be "是" before the offer text is fetched.
                        if ("n".equals(message)) {
                            DialogUtil.showCertificationFailDialog(getActivity(), "实名认证", "没有实名认证的不能报价，去认证？");
                        } else if (!"是".equals(userModel.getIs_member())) {
                            DialogUtil.showMemberFailDialog(getActivity(), "会员认证", "您现在不是会员不能报价，去认证？");
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("goods_id", ((DetailZhuSheBeiActivity) getActivity()).getGoodsId());
                            // This reply comes back as SUCCESS_OFFER_CONTENT and opens
                            // showOfferPrice.
                            postOfferContent(map, SUCCESS_OFFER_CONTENT);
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
    }

    /**
     * Decides from a status text, with the same outcomes as the 274 branch. Only "审核通过" goes on to
     * the membership check and the offer text request. The pending, rejected (with reason) and
     * uncertified cases each show a dialog, and an unknown status does nothing.
     */
    public void isHasCertification(String status, String reason) {
        if ("审核中".equals(status)) {
            DialogUtil.showCertificationSuccessDialog(getActivity(), "实名认证审核中,请耐心等待");
        } else if ("审核通过".equals(status)) {
            if (!"是".equals(userModel.getIs_member())) {
                DialogUtil.showMemberFailDialog(getActivity(), "会员认证", "您现在不是会员不能报价，去认证？");
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("goods_id", ((DetailZhuSheBeiActivity) getActivity()).getGoodsId());
                postOfferContent(map, SUCCESS_OFFER_CONTENT);
            }
        } else if ("审核未通过".equals(status)) {
            DialogUtil.showCertificationFailDialog(getActivity(), "审核未通过", reason);
        } else if ("未实名认证".equals(status)) {
            DialogUtil.showCertificationFailDialog(getActivity(), "实名认证", "没有实名认证的不能报价，去认证？");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the Unbinder; calling it again would throw.
        unbinder.unbind();
    }
}
