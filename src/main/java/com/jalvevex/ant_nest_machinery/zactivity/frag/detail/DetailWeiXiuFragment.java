/*
 * Shows one 维修 listing. Once the view exists, it posts the goods id from the hosting
 * DetailWeiXiuActivity. getResult then fills seven text fields and passes the image list to that
 * activity's banner. ButterKnife binds the fields in onCreateView and clears them in
 * onDestroyView. A parse failure is caught and reported with a toast.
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
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailWeiXiuActivity;
import com.jalvevex.ant_nest_machinery.zactivity.frag.BaseFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Detail page of one 维修 listing: the fields that the publish form sends, and its images in the
 * banner.
 */
public class DetailWeiXiuFragment extends BaseFragment {
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.server_type)
    TextView server_type;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.contact_number)
    TextView contact_number;
    @BindView(R.id.detail)
    TextView detail;
    private Unbinder unbinder;

    /**
     * Tag sent with the detail request and matched in getResult.
     */
    private static final int SUCCESS_DETAIL = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.z_detail_weixiu, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, String> map = new HashMap<>();
        // Requires a DetailWeiXiuActivity host; this cast is not inside a try.
        map.put("goods_id", ((DetailWeiXiuActivity) getActivity()).getGoodsId());
        postDetailGood(map, SUCCESS_DETAIL);
    }

    @Override
    public void getResult(String ret, int type) {
        super.getResult(ret, type);
        if (type == SUCCESS_DETAIL) {
            try {
                // A missing or non-object data throws into the catch; missing keys inside it show
                // as empty text because optString defaults to "".
                JSONObject data = new JSONObject(ret).getJSONObject("data");
                // Split on ;, so "x.png;y.png" yields two banner images, and an empty value yields
                // a single empty string.
                String images = data.optString("images");
                ((DetailWeiXiuActivity) getActivity()).initBannerWidget(Arrays.asList(images.split(";")));
                no.setText(data.optString("no"));
                year.setText(data.optString("year"));
                address.setText(data.optString("address"));
                // The service type is read from the key "is", not from "server_type".
                server_type.setText(data.optString("is"));
                contact.setText(data.optString("contact"));
                contact_number.setText(data.optString("contact_number"));
                detail.setText(data.optString("detail"));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.DisplayToast(getActivity(), "数据解析异常");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a second call throws.
        unbinder.unbind();
    }
}
