/*
 * Shows one listing's details and runs the quote flow for it. onViewCreated loads the stored user
 * and requests the goods detail, using the id held by the hosting DetailCaiLiaoActivity. Each
 * request carries a mode number, and getResult uses that number to tell replies apart: one kind
 * fills the bound TextViews and the activity's banner, one shows offer text in a dialog, and one
 * acts on a certification reply. Tapping the offer button starts the certification request, and
 * the dialog posts the entered price. getResult writes to views that exist only between
 * onCreateView and onDestroyView.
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
import android.widget.LinearLayout;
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
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailCaiLiaoActivity;
import com.jalvevex.ant_nest_machinery.zactivity.frag.BaseFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailCaiLiaoFragment extends BaseFragment {
    /**
     * Read from shared preferences in onViewCreated. offer() and the dialog read its id and token,
     * so they depend on onViewCreated having run first.
     */
    private User mUser = null;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView. Calling unbind a second time
     * throws.
     */
    private Unbinder unbinder;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.z_detail_cailiao,container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();

        // goods_id comes from the host activity, so this fragment must sit inside
        // DetailCaiLiaoActivity for the cast to succeed.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id",  ((DetailCaiLiaoActivity) getActivity()).getGoodsId());
        postDetailGood(params,SUCCESS_DETAIL);
    }
    /**
     * The binding class fills these fields when the view is created and sets them back to null in
     * onDestroyView.
     */
    @BindView(R.id.type)
    TextView tv_type;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.pay_type)
    TextView pay_type;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.contact_number)
    TextView contact_number;
    /**
     * Passed with each request and compared in getResult to pick the handling branch. Each value
     * must differ from the others and from 274.
     */
    private static final int SUCCESS_DETAIL = 1;
    private static final int SUCCESS_OFFER = 2;
    private static final int SUCCESS_OFFER_CONTENT = 3;
    @OnClick(R.id.offer)
    public void offer() {
        // First step of the offer flow. It sends the stored user's id and token with the "idCard"
        // type to the base class's certification request.
        postCertificationStatusApi1(mUser.getmId(),mUser.getmToken(),"idCard");
    }
    /**
     * Builds a dialog that shows content above a price box. Submitting an empty price shows a
     * toast and keeps the dialog open. Otherwise the price is posted with the user id, token and
     * goods id when checkLogin passes.
     */
    public void showOfferPrice(String content){
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_offer, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(),R.style.MyDialogStyle).setView(view)
                .create();
        dialog.show();
        // Changed after show(), once the dialog window exists, so that MATCH_PARENT makes the
        // dialog span the screen width.
        WindowManager.LayoutParams params =  dialog.getWindow().getAttributes();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        TextView content_text = view.findViewById(R.id.content_text);
        content_text.setText(content);
        view.findViewById(R.id.offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so a price made only of spaces counts as empty.
                String price = ((EditText) view.findViewById(R.id.price)).getText().toString()
                        .trim();
                if ("".equals(price)) {
                    ToastUtil.DisplayToast(getActivity(), "请先输入报价");
                } else {
                    if (checkLogin(getActivity())) {
                        Map<String, String> params = new HashMap<>();
                        params.put("lt-id", mUser.getmId());
                        params.put("lt-token", mUser.getmToken());
                        params.put("goods_id", ((DetailCaiLiaoActivity) getActivity()).getGoodsId());
                        params.put("price", price);
                        postOffer(params, SUCCESS_OFFER);
                    }
                    // Runs whether or not checkLogin passed, so a failed login check still closes
                    // the dialog without posting.
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void getResult(String result,int mode) {
        super.getResult(result, mode);
        // Every field is read from the "data" object. images is a ';'-separated string:
        // "a.jpg;b.jpg" gives two banner entries, and a missing key gives "" and so a one-element
        // list. optString leaves missing text fields empty. Only bad JSON or a missing "data"
        // object reaches the parse-error toast.
        if (mode == SUCCESS_DETAIL) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                ((DetailCaiLiaoActivity) getActivity()).initBannerWidget(Arrays.asList(jsonObject.getJSONObject("data").optString("images").split(";")));
                tv_type.setText(jsonObject.getJSONObject("data").optString("type"));
                price.setText(jsonObject.getJSONObject("data").optString("price"));
                address.setText(jsonObject.getJSONObject("data").optString("address"));
                pay_type.setText(jsonObject.getJSONObject("data").optString("pay_type"));
                detail.setText(jsonObject.getJSONObject("data").optString("detail"));
                contact_number.setText(jsonObject.getJSONObject("data").optString("contact_number"));

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.DisplayToast(getActivity(), "数据解析异常");
            }
        } else if (mode == SUCCESS_OFFER) {
            ToastUtil.DisplayToast(getActivity(), "报价成功！");
        }else if (mode == SUCCESS_OFFER_CONTENT) {
            // Gson maps the reply to ReasultBean, and its data string becomes the dialog text.
            showOfferPrice(new Gson().fromJson(result,ReasultBean.class).getData());
        } else if (mode == 274) {
            try {
                org.json.JSONObject temp = new org.json.JSONObject(result);
                if (temp.has("code")) {
                    String code = temp.getString("code");
                    String data = temp.getString("data");//是否实名认证
                    if (code.equals("000")) {
                        if (("n").equals(data)) {
                            DialogUtil.showCertificationFailDialog(getActivity(), "实名认证","没有实名认证的不能报价，去认证？");
                        } else {
                            if (("是").equals(userModel.getIs_member())) {
                                Map<String, String> params = new HashMap<>();
                                params.put("goods_id", ((DetailCaiLiaoActivity) getActivity()).getGoodsId());
                                postOfferContent(params, SUCCESS_OFFER_CONTENT);
                            } else {
                                DialogUtil.showMemberFailDialog(getActivity(), "会员认证","您现在不是会员不能报价，去认证？");
                            }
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
     * Maps a certification status to the next step. Under review shows a waiting notice, and
     * approved runs the same member check as getResult. Rejected shows failReason, and uncertified
     * prompts the user to certify. Any other status, including null, does nothing.
     */
    public void isHasCertification(String status,String failReason) {
        if ("审核中".equals(status)) {
            DialogUtil.showCertificationSuccessDialog(getActivity(), "实名认证审核中,请耐心等待");
        } else if ("审核通过".equals(status)) {
            if (("是").equals(userModel.getIs_member())) {
                Map<String, String> params = new HashMap<>();
                params.put("goods_id", ((DetailCaiLiaoActivity) getActivity()).getGoodsId());
                postOfferContent(params, SUCCESS_OFFER_CONTENT);
            } else {
                DialogUtil.showMemberFailDialog(getActivity(), "会员认证", "您现在不是会员不能报价，去认证？");
            }
        } else if ("审核未通过".equals(status)) {
            DialogUtil.showCertificationFailDialog(getActivity(), "审核未通过",failReason);
        } else if ("未实名认证".equals(status)) {
            DialogUtil.showCertificationFailDialog(getActivity(), "实名认证","没有实名认证的不能报价，去认证？");
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the offer listener after the base class has torn down
        // the view.
        unbinder.unbind();
    }
}
