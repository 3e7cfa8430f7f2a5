/*
 * Screen for publishing a material listing. The user picks a material type and a province and city
 * from pickers whose lists are fetched from the server on the first tap. The address comes from a
 * map screen, or is typed after a double tap, and the user also fills in price, phone, notes, a
 * payment option and images. On submit, push checks each field and uploads the images; the upload
 * callback joins the returned paths and posts the whole form, and the post's callback shows
 * success, closes the activity and broadcasts a refresh event. Integer request codes send each
 * asynchronous reply to the right branch of the two getResult overloads. The fields lat, lng,
 * city_id and payType carry picker and map choices from the listeners into the final form.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Implements the image-upload callback so that uploadImgs in push can answer through
 * getResult(ImgBean, int).
 */
public class PushCaiLiaoFragment extends BaseFragment implements GetBeanCallBack<ImgBean> {
    @BindView(R.id.ll_cailiaotype)
    LinearLayout ll_cailiaotype;
    @BindView(R.id.cailiaotype)
    TextView cailiaotype;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.address_iv)
    ImageView address_iv;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.telphone)
    EditText telphone;
    @BindView(R.id.explain)
    EditText explain;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.area)
    TextView area;

    private OptionsPickerView cailiaoTypeOptions;
    private OptionsPickerView pvOptions;
    private Unbinder unbinder;

    /**
     * SELECT_ADDRESS is the map activity's request code, checked in onActivityResult; the other
     * three tag network replies so getResult can tell the type list, the province list and the
     * release reply apart.
     */
    private int SELECT_ADDRESS = 1;
    private int SUCCESS_ATERIALTYPE = 2;
    private int GOODS_RELEASE = 3;
    private int SUCCESS_PROVINCECITY = 4;
    SelectorImagesWidget selectorImagesWidget = SelectorImagesWidget.newInstance(9);
    private User mUser = null;
    /**
     * Both stay 0.0 unless the map screen returns a location, and are sent as strings in the form.
     */
    private double lat = 0.00;
    private double lng = 0.00;
    private StringBuffer uploadFilePath = new StringBuffer();

    /**
     * Filled from the server on the first tap of the type field; later taps reuse it without a
     * request.
     */
    private ArrayList<TypeBean.Type> cailiaoTypeList = new ArrayList<>();
    private String payType = "";
    private ArrayList<AreaBean.Provinces.Province> provincesList = new ArrayList<>();
    /**
     * Parallel to provincesList: entry i holds the cities of province i, the shape the two-level
     * picker needs so both option indices map back into these lists.
     */
    private ArrayList<ArrayList<AreaBean.Provinces.Province.City>> citiesList = new ArrayList<>();
    /**
     * Stays 0 until a city is picked; push requires the area text, which is set together with this
     * id, so any form that is sent carries a picked city.
     */
    private int city_id = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.z_push_cailiao, null);
        // The Unbinder is kept so onDestroyView can clear the view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the image selector into R.id.imgContainer; push later reads its upload paths.
        getChildFragmentManager().beginTransaction().replace(R.id.imgContainer, selectorImagesWidget).commit();
        // This user supplies the id and token sent with the form.
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        // The pickers must exist before any click listener below calls setPicker on them.
        initPickerView();

        address_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddressSelectMapActivity.class);
                startActivityForResult(intent, SELECT_ADDRESS);
            }
        });

        // Holds the times of the last two taps; a second tap within 500 ms turns the label into
        // the editable address field.
        long[] mHits = new long[2];
        tv_address.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shifts the previous tap into slot 0 and stores this tap in slot 1.
                        // Example: taps at 1000 and 1300 ms give [1000, 1300], and 1000 >= 1300 -
                        // 500, so the field opens; taps at 1000 and 1700 fail the check.
                        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                        if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                            // Hides the label and gives the address field focus so the text from
                            // the map can be edited by hand.
                            tv_address.setVisibility(View.GONE);
                            address.setFocusableInTouchMode(true);
                            address.setFocusable(true);
                            address.requestFocus();
                        }
                    }
                });

        cailiaotype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap only starts the request; getResult shows the picker when the list
                // arrives.
                if (cailiaoTypeList.size() > 0) {
                    cailiaoTypeOptions.setPicker(cailiaoTypeList);
                    cailiaoTypeOptions.show();
                } else {
                    getMaterialTypeList(SUCCESS_ATERIALTYPE);
                }
            }
        });

        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same lazy loading as the type field, using the province and city lists.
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
        cailiaoTypeOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes cailiaoTypeList, the list last passed to setPicker.
                cailiaotype.setText(cailiaoTypeList.get(options1).getTitle());
            }
        }).setTitleText("材料类型").build();

        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Shows the province and city names joined with no separator and keeps the city's
                // id for the form; options2 indexes the chosen province's cities, matching
                // citiesList.
                area.setText(provincesList.get(options1).getName() + provincesList.get(options1).getCities().get(options2).getName());
                city_id = provincesList.get(options1).getCities().get(options2).getId();
            }
        }).setTitleText("省市选择").build();
    }

    @OnClick(R.id.push)
    public void push() {
        // Checks run in a fixed order and stop at the first empty field with a toast naming it, so
        // each tap shows only one message.
        if ("".equals(cailiaotype.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择材料类型");
            return;
        }
        if ("".equals(area.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择地区");
            return;
        }
        if ("".equals(address.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择材料地点");
            return;
        }
        if ("".equals(price.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写材料报价");
            return;
        }
        if ("".equals(telphone.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写联系电话");
            return;
        }

        // Each child is cast to RadioButton, so the group must hold only radio buttons; the
        // checked one's text becomes the payment value, and if several were checked the last would
        // win.
        int count = radiogroup.getChildCount();
        for (int i = 0; i < count; i++) {
            RadioButton rb = (RadioButton) radiogroup.getChildAt(i);
            if (rb.isChecked()) {
                payType = rb.getText().toString();
            }
        }
        if ("".equals(payType.trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择结款方式");
            return;
        }

        if (selectorImagesWidget.getUpLoadImagePath().size() == 0) {
            ToastUtil.DisplayToast(getActivity(), "请上传图片");
            return;
        }
        // The upload starts only for a logged-in user; the rest of the submit continues in
        // getResult(ImgBean, int) when the upload answers.
        if (checkLogin(getActivity())) {
            uploadImgs(selectorImagesWidget.getUpLoadImagePath(), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored; the coordinate extras fall back
        // to 0 when absent.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_ADDRESS) {
            lat = data.getDoubleExtra("lat_lng_extra_lat", 0);
            lng = data.getDoubleExtra("lat_lng_extra_lng", 0);

            String addressStr = data.getStringExtra("address_extra");
            address.setText(addressStr);
            // The hint refers to the double-tap handler on tv_address.
            Toast.makeText(getActivity(), "双击维修地点可以编辑哦！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResult(ImgBean bean, int requestType) {
        // The progress dialog closes for both the success and the failure reply.
        closeProcessDialog();
        if (requestType == Constant.REQUEST_TYPE_UPLOAD_PICS) {
            uploadFilePath.setLength(0); // only this upload's paths, not those of an earlier try
            for (ImageBeanForOrder object : bean.getData()) {
                // Each returned path gets a trailing ';'.
                uploadFilePath.append(object.getData() + ";");
            }

            // The form holds the user's id and token, a fixed category id, the coordinates, the
            // city id, and value1 to value7 in form order.
            Map<String, String> map = new HashMap<>();
            map.put("lt-id", mUser.getmId());
            map.put("lt-token", mUser.getmToken());
            map.put("category_id", "9");
            map.put("lat", "" + lat);
            map.put("lng", "" + lng);
            map.put("city_id", "" + city_id);
            map.put("value1", cailiaotype.getText().toString().trim());//材料类型
            map.put("value2", address.getText().toString().trim());//材料地点
            map.put("value3", price.getText().toString().trim());//材料报价
            map.put("value4", telphone.getText().toString().trim());//联系电话
            map.put("value5", payType);//结款方式
            map.put("value6", explain.getText().toString().trim());//说明

            // Drops the trailing ';'. Example: paths a.jpg and b.jpg build "a.jpg;b.jpg;", which
            // is sent as "a.jpg;b.jpg".
            map.put("value7", uploadFilePath.toString().substring(0, uploadFilePath.toString().length() - 1));//图片(分号隔开)
            // The reply returns to getResult(String, int) tagged GOODS_RELEASE.
            postReleaseGood(map, GOODS_RELEASE);
        } else if (requestType == 404) {
            ToastUtil.DisplayToast(getActivity(), "图片上传失败，请重试");
        }
    }

    @Override
    public void getResult(String result, int requestType) {
        // The base handler runs for every reply before the codes below are checked.
        super.getResult(result, requestType);
        Gson gson = new Gson();
        if (requestType == SUCCESS_ATERIALTYPE) {
            TypeBean typeBean = gson.fromJson(result, TypeBean.class);
            for (TypeBean.Type array : typeBean.getData()) {
                cailiaoTypeList.add(array);
            }
            // Shows the picker right away, answering the tap that started the request.
            cailiaoTypeOptions.setPicker(cailiaoTypeList);
            cailiaoTypeOptions.show();
        } else if (requestType == SUCCESS_PROVINCECITY) {
            AreaBean area = gson.fromJson(result, AreaBean.class);
            // A second tap's answer replaces the first one's, so no province is listed twice.
            provincesList.clear();
            citiesList.clear();
            for (AreaBean.Provinces.Province province : area.getData().getProvinces()) {
                provincesList.add(province);
                citiesList.add(province.getCities());
            }
            pvOptions.setPicker(provincesList, citiesList);
            pvOptions.show();
        } else if (requestType == GOODS_RELEASE) {
            ToastUtil.DisplayToast(getActivity(), "发布成功");
            // Finishes the host activity, then posts REFRESHLIST on the default EventBus for
            // subscribers elsewhere to react to.
            getActivity().finish();
            EventBus.getDefault().post(new EventBean("REFRESHLIST"));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }
}
