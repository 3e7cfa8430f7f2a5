/*
 * Shows the details of one listing and fills the bound text views from the reply. Once the view
 * exists, it sends a detail request for the goods id held by the host DetailErShoujiActivity. The
 * reply comes back through getResult, which is tied to the request by the code passed to
 * postDetailGood. The host must be a DetailErShoujiActivity, because both the goods id and the
 * banner images go through casts to it. The view fields are valid only between ButterKnife.bind in
 * onCreateView and unbind in onDestroyView.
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
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailErShoujiActivity;
import com.jalvevex.ant_nest_machinery.zactivity.frag.BaseFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailErShouJiFragment extends BaseFragment {

    /**
     * Stored user, read in onViewCreated; its id and token go into the request only when the login
     * flag is set.
     */
    private User mUser = null;
    private Unbinder unbinder;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.machinetype)
    TextView machinetype;
    @BindView(R.id.labeltype)
    TextView labeltype;
    @BindView(R.id.device_type)
    TextView device_type;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.hours)
    TextView hours;
    @BindView(R.id.contact)
    TextView contact;


    /**
     * Request codes passed with each post and compared in getResult to choose how the reply is
     * handled.
     */
    private final static int SUCCESS_DETAIL = 0X01;
    private final static int SUCCESS_OFFER = 0X02;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.z_detail_ershouji, container, false);
        // The Unbinder is kept so onDestroyView can null the bound views; the @BindView fields
        // stay null until this runs.
        unbinder = ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();

        Map<String, String> map = new HashMap<>();
        // Login headers are added only when the stored login flag is true; otherwise the detail
        // request carries goods_id alone.
        if (PreferenceUtil.getBooleanSharePreference(getActivity(), Constant.CONFIG_IS_LOGIN, false)) {
            map.put("lt-id", mUser.getmId());
            map.put("lt-token", mUser.getmToken());
        }
        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        map.put("goods_id", ((DetailErShoujiActivity) getActivity()).getGoodsId());
        postDetailGood(map, SUCCESS_DETAIL);

    }



    @Override
    public void getResult(String result, int request) {
        super.getResult(result, request);
        if (request == SUCCESS_DETAIL) {
            try {
                // Every field below is read from the "data" object; if it is missing,
                // getJSONObject throws and the catch shows a parse-error toast, while a missing
                // field inside it only gives an empty string from optString. The images string is
                // split on ';', so "a.jpg;b.jpg" gives two banner entries and an empty string
                // gives one empty entry.
                JSONObject jsonObject = new JSONObject(result);
                ((DetailErShoujiActivity) getActivity()).initBannerWidget(Arrays.asList(jsonObject.getJSONObject("data").optString("images").split(";")));
                title.setText(jsonObject.getJSONObject("data").optString("title"));
                // Units are appended as literal text, so a missing value still shows its suffix
                // alone; for example, an empty price becomes "万".
                price.setText(jsonObject.getJSONObject("data").optString("price")+"万");
                machinetype.setText(jsonObject.getJSONObject("data").optString("type"));
                labeltype.setText(jsonObject.getJSONObject("data").optString("label"));
                device_type.setText(jsonObject.getJSONObject("data").optString("equipment_model"));
                area.setText(jsonObject.getJSONObject("data").optString("address"));
                tv_date.setText(jsonObject.getJSONObject("data").optString("date"));
                tv_year.setText(jsonObject.getJSONObject("data").optString("year")+"年");
                hours.setText(jsonObject.getJSONObject("data").optString("hour")+"小时");
                contact.setText(jsonObject.getJSONObject("data").optString("contact"));

            } catch (Exception e) {
                // Any failure, whether a JSON error or a cast failure, ends here, so views set
                // before the failure keep their new text.
                e.printStackTrace();
                ToastUtil.DisplayToast(getActivity(), "数据解析异常");
            }
        } else if (request == SUCCESS_OFFER) {
            // SUCCESS_OFFER only shows a confirmation toast; nothing in the view changes.
            ToastUtil.DisplayToast(getActivity(), "报价成功！");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; after this, the view fields are null.
        unbinder.unbind();
    }
}
