/*
 * Shows one 平板车 listing. Once the view exists, it posts the goods id taken from the hosting
 * DetailPingBanCheActivity. getResult then fills the ten text fields and hands the image list to
 * that activity's banner. ButterKnife binds the fields in onCreateView and releases them in
 * onDestroyView, so they are only usable between those two calls. Any parse failure in the answer
 * is caught and shown as a toast.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailPingBanCheActivity;
import com.jalvevex.ant_nest_machinery.zactivity.frag.BaseFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Detail page of one 平板车 listing: the fields that the publish form sends, and its images in
 * the banner.
 */
public class DetailPingBanCheFragment extends BaseFragment {
    @BindView(R.id.type)
    TextView tv_type;
    @BindView(R.id.no)
    TextView no;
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
    private Unbinder unbinder;

    /**
     * Tag passed with the detail request, so getResult can tell its answer apart from others.
     */
    private static final int SUCCESS_DETAIL = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.z_detail_pingbanche, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, String> map = new HashMap<>();
        // The host must be a DetailPingBanCheActivity; this cast is outside any try, so any other
        // host throws here.
        map.put("goods_id", ((DetailPingBanCheActivity) getActivity()).getGoodsId());
        postDetailGood(map, SUCCESS_DETAIL);
    }

    @Override
    public void getResult(String ret, int type) {
        super.getResult(ret, type);
        // Answers of other types get only the base class's handling.
        if (type == SUCCESS_DETAIL) {
            try {
                // getJSONObject throws when data is missing or is not an object, which lands in
                // the catch below; optString returns "" for missing keys, so absent fields show as
                // blank text.
                JSONObject data = new JSONObject(ret).getJSONObject("data");
                // The images value is ;-separated, e.g. "a.jpg;b.jpg" gives two banner items; an
                // empty value gives a one-element list holding an empty string.
                String images = data.optString("images");
                ((DetailPingBanCheActivity) getActivity()).initBannerWidget(Arrays.asList(images.split(";")));
                tv_type.setText(data.optString("type"));
                no.setText(data.optString("no"));
                begin_address.setText(data.optString("begin_address"));
                end_address.setText(data.optString("end_address"));
                distance.setText(data.optString("distance"));
                price.setText(data.optString("price"));
                pay_type.setText(data.optString("pay_type"));
                detail.setText(data.optString("detail"));
                contact.setText(data.optString("contact"));
                contact_number.setText(data.optString("contact_number"));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.DisplayToast(getActivity(), "数据解析异常");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; unbinding a second time throws.
        unbinder.unbind();
    }
}
