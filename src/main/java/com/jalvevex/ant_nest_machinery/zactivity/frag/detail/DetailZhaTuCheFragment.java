/*
 * Shows one listing's details, fetched by the goods id the host activity supplies, and lets the
 * user send a price offer after a chain of server checks. onViewCreated posts a detail request.
 * getResult then branches on the request code each reply carries: it fills the bound text views,
 * opens the offer dialog or reports the outcome. The offer path runs offer(), then the
 * certification check (code 274), then postOfferContent, showOfferPrice and finally postOffer.
 * Every step shares the cached user and the goods id from DetailZhaTuCheActivity.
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
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailZhaTuCheActivity;
import com.jalvevex.ant_nest_machinery.zactivity.frag.BaseFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailZhaTuCheFragment extends BaseFragment {
    /**
     * Filled by ButterKnife in onCreateView and set back to null in onDestroyView; each field
     * shows one key of the detail reply's data object.
     */
    @BindView(R.id.type)
    TextView tv_type;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.begin_address)
    TextView begin_address;
    @BindView(R.id.end_address)
    TextView end_address;
    @BindView(R.id.distance)
    TextView distance;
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
    /**
     * Handle from ButterKnife.bind that onDestroyView uses to release the views; it must be
     * unbound only once.
     */
    private Unbinder unbinder;

    /**
     * Request codes passed to the post helpers and matched in getResult, so they must stay
     * distinct from each other and from 274, the certification reply code.
     */
    private static final int SUCCESS_DETAIL = 1;
    private static final int SUCCESS_OFFER = 2;
    private static final int SUCCESS_OFFER_CONTENT = 3;
    /**
     * Read in onViewCreated, so offer() and the dialog's offer button rely on that having run
     * first; its id and token go into both the certification check and the offer body.
     */
    private User mUser = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.z_detail_zhatuche, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        Map<String, String> map=new HashMap<>();
        // The cast requires the host to be DetailZhaTuCheActivity; any other host throws
        // ClassCastException here and at every later goods id lookup.
        map.put("goods_id",((DetailZhaTuCheActivity)getActivity()).getGoodsId());
        // The reply returns through getResult as SUCCESS_DETAIL, which fills the text views and
        // hands the image list to the activity's banner.
        postDetailGood(map,SUCCESS_DETAIL);
    }
    @OnClick(R.id.offer)
    public void offer(){
        // The offer dialog is not opened here; the click first asks for the certification status,
        // and getResult handles that reply under code 274.
        postCertificationStatusApi1(mUser.getmId(), mUser.getmToken(),"idCard");
    }
    /**
     * Builds the offer dialog with title as its prompt text; the getResult SUCCESS_OFFER_CONTENT
     * branch calls it with the server's data string.
     */
    public void showOfferPrice(String title){
        final View view= LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_offer,null,false);
        final AlertDialog dialog=new AlertDialog.Builder(getActivity(),R.style.MyDialogStyle).setView(view).create();
        dialog.show();
        // Stretches the shown dialog window to the full screen width by rewriting its layout
        // attributes after show().
        WindowManager.LayoutParams layoutParams=dialog.getWindow().getAttributes();
        layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        ((TextView) view.findViewById(R.id.content_text)).setText(title);
        view.findViewById(R.id.offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty.
                String price=((EditText) view.findViewById(R.id.price)).getText().toString().trim();
                // On empty input only a toast appears and the dialog stays open for another try.
                if("".equals(price)){
                    ToastUtil.DisplayToast(getActivity(),"请先输入报价");
                }else {
                    // When checkLogin fails no request is sent, but the dialog is still dismissed
                    // below.
                    if(checkLogin(getActivity())){
                        Map<String, String> bodyParams = new HashMap<>();
                        bodyParams.put("lt-id", mUser.getmId());
                        bodyParams.put("lt-token", mUser.getmToken());
                        bodyParams.put("goods_id",((DetailZhaTuCheActivity)getActivity()).getGoodsId());
                        bodyParams.put("price",price);
                        // The reply comes back as SUCCESS_OFFER, which only shows a success toast.
                        postOffer(bodyParams,SUCCESS_OFFER);
                    }
                    dialog.dismiss();
                }
            }
        });
    }
    @Override
    public void getResult(String ret, int type) {
        super.getResult(ret, type);
        // Each field is read with optString, so a missing key shows as empty text. A missing data
        // object or invalid JSON throws, and only the parse error toast appears.
        if(type==SUCCESS_DETAIL){
            try {
                JSONObject jsonObject=new JSONObject(ret);
                // split drops trailing empty pieces: "a.jpg;b.jpg;" gives two banner entries,
                // while a missing images key gives "", which splits into one empty entry.
                String images=jsonObject.getJSONObject("data").optString("images");
                ((DetailZhaTuCheActivity)getActivity()).initBannerWidget(Arrays.asList(images.split(";")));
                tv_type.setText(jsonObject.getJSONObject("data").optString("type"));
                no.setText(jsonObject.getJSONObject("data").optString("no"));
                size.setText(jsonObject.getJSONObject("data").optString("size"));
                begin_address.setText(jsonObject.getJSONObject("data").optString("begin_address"));
                end_address.setText(jsonObject.getJSONObject("data").optString("end_address"));
                distance.setText(jsonObject.getJSONObject("data").optString("distance"));
                price.setText(jsonObject.getJSONObject("data").optString("price"));
                pay_type.setText(jsonObject.getJSONObject("data").optString("pay_type"));
                detail.setText(jsonObject.getJSONObject("data").optString("detail"));
                contact.setText(jsonObject.getJSONObject("data").optString("contact"));
                contact_number.setText(jsonObject.getJSONObject("data").optString("contact_number"));
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.DisplayToast(getActivity(),"数据解析异常");
            }
        }
        else if(type==SUCCESS_OFFER){
            // The reply body is not inspected; any reply tagged SUCCESS_OFFER shows the toast.
            ToastUtil.DisplayToast(getActivity(),"报价成功！");
        } else if (type==SUCCESS_OFFER_CONTENT){
            // The reply is mapped onto ReasultBean, and its data string becomes the prompt text of
            // the offer dialog.
            ReasultBean p= new Gson().fromJson(ret,ReasultBean.class);
            showOfferPrice(p.getData());
        }
        // result of postCertificationStatusApi1
        else if (type == 274) {
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // A reply without a code is only logged. A reply with a code but no data key makes
                // getString throw into the catch below.
                if (jsonObject.has("code")) {
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("data");
                    // Only code "000" goes on; any other code ends the click with no message.
                    if (code.equals("000")) {
                        // A data value of "n" counts as not certified. Otherwise userModel's
                        // member flag must equal "是" before the offer text is requested.
                        if ("n".equals(message)) {
                            DialogUtil.showCertificationFailDialog(getActivity(), "实名认证", "没有实名认证的不能报价，去认证？");
                        } else if (!"是".equals(userModel.getIs_member())) {
                            DialogUtil.showMemberFailDialog(getActivity(), "会员认证", "您现在不是会员不能报价，去认证？");
                        } else {
                            Map<String, String> map=new HashMap<>();
                            map.put("goods_id",((DetailZhaTuCheActivity)getActivity()).getGoodsId());
                            // The reply arrives as SUCCESS_OFFER_CONTENT and opens showOfferPrice.
                            postOfferContent(map,SUCCESS_OFFER_CONTENT);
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
     * Maps a status text to the same outcomes as the 274 branch. Pending, not passed (with the
     * server's reason) and not certified each show a dialog. Passed goes on to the membership
     * check and the offer text request. Any other status does nothing.
     */
    public void isHasCertification(String status, String reason) {
        if ("审核中".equals(status)) {
            DialogUtil.showCertificationSuccessDialog(getActivity(), "实名认证审核中,请耐心等待");
        } else if ("审核通过".equals(status)) {
            if (!"是".equals(userModel.getIs_member())) {
                DialogUtil.showMemberFailDialog(getActivity(), "会员认证", "您现在不是会员不能报价，去认证？");
            } else {
                Map<String, String> map=new HashMap<>();
                map.put("goods_id",((DetailZhaTuCheActivity)getActivity()).getGoodsId());
                postOfferContent(map,SUCCESS_OFFER_CONTENT);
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
        // After this the bound text view fields are null, and a second unbind would throw.
        unbinder.unbind();
    }
}
