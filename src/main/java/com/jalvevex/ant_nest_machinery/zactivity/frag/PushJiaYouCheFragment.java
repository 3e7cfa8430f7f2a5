/*
 * Builds a posting form whose address comes from a map activity, whose machine type and
 * province/city come from option pickers filled from server lists on first tap, and whose photos
 * come from a child image-selector widget. Submitting checks the fields in order and uploads the
 * chosen images with this fragment as callback. getResult(ImgBean, int) then joins the returned
 * paths and posts the whole form. getResult(String, int) fills the pickers or, after a successful
 * post, closes the activity and broadcasts a refresh event. The pickers must exist before any
 * click or reply reaches them. lat, lng and city_id stay 0 until the map result or the area picker
 * sets them.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.address.AddressSelectMapActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetBeanCallBack;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.ImageBeanForOrder;
import com.jalvevex.ant_nest_machinery.bean.ImgBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.jalvevex.ant_nest_machinery.zactivity.data.AreaBean;
import com.jalvevex.ant_nest_machinery.zactivity.data.TypeBean;
import com.jalvevex.ant_nest_machinery.zactivity.widget.SelectorImagesWidget;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementing GetBeanCallBack<ImgBean> lets uploadImgs hand the upload reply back to
 * getResult(ImgBean, int).
 */
public class PushJiaYouCheFragment extends BaseFragment implements GetBeanCallBack<ImgBean> {
    private Unbinder unbinder;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.address_iv)
    ImageView address_iv;
    @BindView(R.id.ll_machinetype)
    LinearLayout ll_machinetype;
    @BindView(R.id.machinetype)
    TextView machinetype;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.telphone)
    EditText telphone;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.area)
    TextView area;
    /**
     * Request codes: SELECT_ADDRESS is matched against the map activity's result in
     * onActivityResult, and the other three tag server replies so getResult(String, int) can tell
     * them apart.
     */
    private int SELECT_ADDRESS = 1;
    private int SUCCESS_MACHINETYPE = 2;
    private int GOODS_RELEASE = 3;
    private int SUCCESS_PROVINCECITY = 4;
    private User mUser = null;
    /**
     * Child fragment holding the picked images; it is attached into imgContainer in onViewCreated,
     * and its upload path list is both the empty check in push and the input to uploadImgs.
     */
    private SelectorImagesWidget selectorImagesWidget = SelectorImagesWidget.newInstance(9);

    private OptionsPickerView pvOptions, machineTypeOptions;
    private double lat = 0;
    private double lng = 0;

    /**
     * Buffer for the uploaded file paths, each followed by ';', reused across submissions.
     */
    private StringBuffer uploadFilePath = new StringBuffer();

    private ArrayList<TypeBean.Type> machineTypeList = new ArrayList<>();
    private ArrayList<AreaBean.Provinces.Province> provincesList = new ArrayList<>();
    /**
     * Indexed in parallel with provincesList: entry i holds the cities of province i, the
     * two-level shape the area picker is given.
     */
    private ArrayList<ArrayList<AreaBean.Provinces.Province.City>> citiesList = new ArrayList<>();

    /**
     * Set only by the area picker's selection and sent as city_id, so it stays 0 until a city is
     * picked.
     */
    private int city_id = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.z_push_jiayouche, container, false);
        // The Unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Using replace rather than add keeps a single widget in the container if the view is
        // created again.
        getChildFragmentManager().beginTransaction().replace(R.id.imgContainer, selectorImagesWidget).commit();
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        // The pickers are built before the click listeners below, which call setPicker and show on
        // them.
        initPickerView();
        address_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddressSelectMapActivity.class);
                startActivityForResult(intent, SELECT_ADDRESS);
            }
        });
        // Two-slot history of tap times, kept outside the listener so it survives between clicks;
        // the array is final so the anonymous class can write into it.
        final long[] mHits = new long[2];
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于500，即双击
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // Example: taps at 1000 ms and 1300 ms leave mHits as [1000, 1300], and 1000 >=
                // 1300 - 500 holds, so the label hides and the address field takes focus for
                // editing. Taps 600 ms apart fail the test.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    tv_address.setVisibility(View.GONE);
                    address.setFocusableInTouchMode(true);
                    address.setFocusable(true);
                    address.requestFocus();
                }
            }
        });
        machinetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty list means an earlier fetch succeeded, so the picker opens from it;
                // otherwise the reply handled in getResult(String, int) fills the list and opens
                // the picker.
                if (machineTypeList.size() > 0) {
                    machineTypeOptions.setPicker(machineTypeList);
                    machineTypeOptions.show();
                } else {
                    getEquipmentList(SUCCESS_MACHINETYPE);
                }
            }
        });
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (provincesList.size() > 0) {
                    pvOptions.setPicker(provincesList, citiesList);
                    pvOptions.show();
                } else {
                    getProvinceCityList(SUCCESS_PROVINCECITY);
                }
            }
        });

    }

    private void initPickerView() {
        machineTypeOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes machineTypeList, the same list handed to setPicker.
                machinetype.setText(machineTypeList.get(options1).getTitle());
            }
        }).setTitleText("机械类型").build();
        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // option2 indexes the chosen province's own city list. The label joins both names
                // with no separator, and the city id is kept for the post.
                area.setText(provincesList.get(options1).getName() + provincesList.get(options1).getCities().get(option2).getName());
                city_id = provincesList.get(options1).getCities().get(option2).getId();
            }
        }).setTitleText("省市选择").build();
    }

    @OnClick(R.id.push)
    public void push() {
        // Checks run top to bottom and stop at the first empty value with one toast. Price is not
        // checked, so it can be posted with only its unit text.
        if ("".equals(area.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择地区");
            return;
        }
        if ("".equals(address.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择加油地点");
            return;
        }
        if ("".equals(machinetype.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择机械类型");
            return;
        }
        if ("".equals(amount.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写加油量");
            return;
        }
        if ("".equals(telphone.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写联系电话");
            return;
        }
        if ("".equals(contact.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写现场联系人");
            return;
        }
        if (selectorImagesWidget.getUpLoadImagePath().size() == 0) {
            ToastUtil.DisplayToast(getActivity(), "请上传图片");
            return;
        }
        // Nothing is sent until the login check passes. The upload reply arrives in
        // getResult(ImgBean, int), which then submits the form.
        if (checkLogin(getActivity())) {
            uploadImgs(selectorImagesWidget.getUpLoadImagePath(), this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coordinates fall back to 0 when the extras are absent; filling the address here is what
        // lets the address check in push pass.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_ADDRESS) {
            lat = data.getDoubleExtra("lat_lng_extra_lat", 0);
            lng = data.getDoubleExtra("lat_lng_extra_lng", 0);
            address.setText(data.getStringExtra("address_extra"));
            Toast.makeText(getActivity(), "双击具体地址可以编辑哦！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResult(ImgBean result, int requestType) {
        closeProcessDialog();
        // Only the upload reply leads on to posting the form.
        if (requestType == Constant.REQUEST_TYPE_UPLOAD_PICS) {
            uploadFilePath.setLength(0); // only this upload's paths, not those of an earlier try
            for (ImageBeanForOrder s : result.getData()) {
                uploadFilePath.append(s.getData() + ";");
            }
            Map<String, String> params = new HashMap<>();
            // Credentials come from the user loaded in onViewCreated; category_id is a fixed value
            // for this form.
            params.put("lt-id", mUser.getmId());
            params.put("lt-token", mUser.getmToken());
            params.put("category_id", "7");
            params.put("lat", lat + "");
            params.put("lng", lng + "");
            params.put("city_id", city_id + "");
            params.put("value1", address.getText().toString().trim());
            params.put("value2", machinetype.getText().toString().trim());
            // The unit text is appended to whatever number the user typed.
            params.put("value3", amount.getText().toString().trim() + "升");
            params.put("value4", telphone.getText().toString().trim());
            params.put("value5", contact.getText().toString().trim());
            params.put("value6", price.getText().toString().trim() + "元/升");
            // Drops the trailing ';': paths a and b build "a;b;", which becomes "a;b".
            params.put("value7", uploadFilePath.toString().substring(0, uploadFilePath.toString().length() - 1));
            postReleaseGood(params, GOODS_RELEASE);
        }
    }

    @Override
    public void getResult(String result, int requestType) {
        // The base class sees every reply first, before the request-type branches below.
        super.getResult(result, requestType);
        Gson gson = new Gson();
        // Machine types are appended and the picker opens at once, because this fetch only starts
        // from a tap on the field.
        if (requestType == SUCCESS_MACHINETYPE) {
            TypeBean typeBean = gson.fromJson(result, TypeBean.class);
            for (TypeBean.Type type : typeBean.getData()) {
                machineTypeList.add(type);
            }
            machineTypeOptions.setPicker(machineTypeList);
            machineTypeOptions.show();
        } else if (requestType == SUCCESS_PROVINCECITY) {
            AreaBean areaBean = gson.fromJson(result, AreaBean.class);
            // A second tap's answer replaces the first one's, so no province is listed twice.
            provincesList.clear();
            citiesList.clear();
            for (AreaBean.Provinces.Province province : areaBean.getData().getProvinces()) {
                provincesList.add(province);
                citiesList.add(province.getCities());
            }
            pvOptions.setPicker(provincesList, citiesList);
            pvOptions.show();
        } else if (requestType == GOODS_RELEASE) {
            ToastUtil.DisplayToast(getActivity(), "发布成功");
            getActivity().finish();
            EventBus.getDefault().post(new EventBean("REFRESHLIST"));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; this must run only once per binding, since a second unbind
        // throws.
        unbinder.unbind();
    }
}
