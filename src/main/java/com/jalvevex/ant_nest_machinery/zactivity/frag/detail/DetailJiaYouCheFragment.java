/*
 * Shows one listing's details and runs the offer flow for it. onViewCreated requests the details
 * for the host DetailJiaYouChActivity's goods id, and getResult fills the text views. Tapping
 * offer sends a certification status request. Its reply either shows a certification or membership
 * dialog, or asks for the offer content, whose reply opens the price dialog from showOfferPrice.
 * Submitting a price posts the offer, and the SUCCESS_OFFER reply shows a toast; each step is
 * chained through the request code given to its post and compared in getResult.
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
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailJiaYouChActivity;
import com.jalvevex.ant_nest_machinery.zactivity.frag.BaseFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailJiaYouCheFragment extends BaseFragment {

    /**
     * Stored user, read in onViewCreated; its id and token are used by offer() and by the price
     * dialog.
     */
    private User mUser = null;
    private Unbinder unbinder;

    @BindView(R.id.machinetype)
    TextView machinetype;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.contact_nember)
    TextView contact_nember;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.price)
    TextView price;


    /**
     * Codes paired with each post call and matched in getResult; the reply to offer() is matched
     * there by 274 instead.
     */
    private final static int SUCCESS_DETAIL = 0X01;
    private final static int SUCCESS_OFFER = 0X02;
    private final static int SUCCESS_OFFER_CONTENT = 0X03;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.z_detail_jiayouche, container, false);
        unbinder = ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();

        Map<String, String> map = new HashMap<>();
        // Unlike the offer request, the detail request carries no login headers.
        map.put("goods_id", ((DetailJiaYouChActivity) getActivity()).getGoodsId());
        postDetailGood(map, SUCCESS_DETAIL);

    }

    /**
     * Wired to the offer view by the view binding; it starts the chain by asking for certification
     * status with the stored user's id and token.
     */
    @OnClick(R.id.offer)
    public void offer() {
        postCertificationStatusApi1(mUser.getmId(), mUser.getmToken(), "idCard");
    }


    /**
     * Opens a full-width dialog that shows data as the offer content and holds a price field; its
     * offer button checks the price and posts it.
     */
    public void showOfferPrice(String data) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_offer, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.MyDialogStyle).setView(view).create();
        dialog.show();
        // The width is changed after show(), on the window's current attributes, so the dialog
        // spans the screen width.
        WindowManager.LayoutParams params =
                dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

        TextView content_text = view.findViewById(R.id.content_text);
        content_text.setText(data);

        view.findViewById(R.id.offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText price = view.findViewById(R.id.price);
                String priceS = price.getText().toString().trim();
                // The trimmed input is checked, so whitespace alone counts as empty, and the toast
                // leaves the dialog open for another try.
                if ("".equals(priceS)) {
                    ToastUtil.DisplayToast(getActivity(), "请先输入报价");
                } else {
                    // When checkLogin fails, no offer is sent, but the dialog is still dismissed
                    // below. The price is sent as trimmed text with no numeric check, so " 12 "
                    // goes out as "12".
                    if (checkLogin(getActivity())) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("lt-id", mUser.getmId());
                        map.put("lt-token", mUser.getmToken());
                        map.put("goods_id", ((DetailJiaYouChActivity) getActivity()).getGoodsId());
                        map.put("price", priceS);
                        postOffer(map, SUCCESS_OFFER);
                    }
                    dialog.dismiss();
                }

            }
        });
    }

    @Override
    public void getResult(String result, int request) {
        super.getResult(result, request);
        // Each reply is dispatched by the request code it was posted with; an unknown code does
        // nothing.
        if (request == SUCCESS_DETAIL) {
            try {
                // A missing "data" object throws and lands in the catch with a toast, while
                // missing fields inside it show as empty text. Images are split on ';', so
                // "a.jpg;b.jpg" gives two banner entries.
                JSONObject jsonObject = new JSONObject(result);
                ((DetailJiaYouChActivity) getActivity()).initBannerWidget(Arrays.asList(jsonObject.getJSONObject("data").optString("images").split(";")));
                machinetype.setText(jsonObject.getJSONObject("data").optString("type"));
                address.setText(jsonObject.getJSONObject("data").optString("address"));
                count.setText(jsonObject.getJSONObject("data").optString("count"));
                contact_nember.setText(jsonObject.getJSONObject("data").optString("contact_nember"));
                contact.setText(jsonObject.getJSONObject("data").optString("contact"));
                price.setText(jsonObject.getJSONObject("data").optString("price"));

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.DisplayToast(getActivity(), "数据解析异常");
            }
        } else if (request == SUCCESS_OFFER) {
            ToastUtil.DisplayToast(getActivity(), "报价成功！");

        } else if (request == SUCCESS_OFFER_CONTENT) {
            // Gson maps the whole reply onto ReasultBean, and its data becomes the dialog's
            // content text.
            Gson gson = new Gson();
            ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
            showOfferPrice(reasultBean.getData());
        } else if (request == 274) {
            // result of the certification status request sent by offer()
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only a reply with code "000" acts; any other code does nothing visible, and a
                // reply without a code is only logged.
                if (jsonObject.has("code")) {
                    String code = jsonObject.getString("code");
                    String data = jsonObject.getString("data");
                    if (code.equals("000")) {
                        // A data value of "n" shows the certification dialog; any other value
                        // moves on to the membership check, which either requests the offer
                        // content or shows the membership dialog.
                        if ("n".equals(data)) {
                            DialogUtil.showCertificationFailDialog(getActivity(), "实名认证", "没有实名认证的不能报价，去认证？");


                        } else {
                            //判断是否是会员
                            if ("是".equals(userModel.getIs_member())) {
                                // Requests the offer content; its SUCCESS_OFFER_CONTENT reply
                                // opens the price dialog.
                                Map<String, String> map = new HashMap<>();
                                map.put("goods_id", ((DetailJiaYouChActivity) getActivity()).getGoodsId());
                                postOfferContent(map, SUCCESS_OFFER_CONTENT);

                            } else {
                                DialogUtil.showMemberFailDialog(getActivity(), "会员认证", "您现在不是会员不能报价，去认证？");
                            }

                        }
                    }
                } else {
                    LogsUtil.error("数据异常");
                }
            } catch (Exception e) {
                // Errors in this branch are only logged, unlike the detail branch, which also
                // shows a toast.
                e.printStackTrace();
                LogsUtil.error("isParse.Error=" + e.getMessage());
            }
        }

    }

    /**
     * Maps a certification status string to a dialog or, for a passed status held by a member, to
     * the offer content request. reason is shown only for the rejected status, and any unmatched
     * status does nothing.
     */
    public void isHasCertification(String data, String reason) {
        if ("审核中".equals(data)) {
            DialogUtil.showCertificationSuccessDialog(getActivity(), "实名认证审核中,请耐心等待");

        } else if ("审核通过".equals(data)) {
            //判断是否是会员
            if ("是".equals(userModel.getIs_member())) {
                Map<String, String> map = new HashMap<>();
                map.put("goods_id", ((DetailJiaYouChActivity) getActivity()).getGoodsId());
                postOfferContent(map, SUCCESS_OFFER_CONTENT);

            } else {
                DialogUtil.showMemberFailDialog(getActivity(), "会员认证", "您现在不是会员不能报价，去认证？");
            }

        } else if ("审核未通过".equals(data)) {
            DialogUtil.showCertificationFailDialog(getActivity(), "审核未通过", reason);


        } else if ("未实名认证".equals(data)) {
            DialogUtil.showCertificationFailDialog(getActivity(), "实名认证", "没有实名认证的不能报价，去认证？");


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the offer click listener.
        unbinder.unbind();
    }
}
