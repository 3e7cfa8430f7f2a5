/*
 * Repair-request form: the user fills in device model, year, area, address, urgency, contact,
 * phone and a fault description, picks images, and taps push. push checks the fields in order,
 * then uploads the images; the image reply in getResult(ImgBean, int) builds the post map and
 * calls postReleaseGood, and the GOODS_RELEASE reply closes the activity and broadcasts a refresh
 * event. Shared state links the steps: lat/lng come back from the map activity, city_id from the
 * area picker, yuyue from the radio group, and uploadFilePath from the image reply. onCreateView
 * must bind views before onViewCreated uses them, and initPickerView must run before any click can
 * show a picker.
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布维修
 */
public class PushWeiXiuFragment extends BaseFragment implements GetBeanCallBack<ImgBean> {

    /**
     * SELECT_ADDRESS tags the map activity result, and the others tag the replies handled in
     * getResult, so the values must stay distinct.
     */
    private int SELECT_ADDRESS = 0x1, GOODS_RELEASE = 0x2,SUCCESS_EQUIPMENTMODEL = 0x3,SUCCESS_PROVINCECITY = 0x4;
    private Unbinder unbinder;


    @BindView(R.id.device_type)
    EditText device_type;//设备型号

    @BindView(R.id.ll_year)
    LinearLayout ll_year;
    @BindView(R.id.year)
    TextView year;

    @BindView(R.id.address)
    EditText address;//维修地点
    @BindView(R.id.tv_address)
    TextView tv_address;//维修地点
    @BindView(R.id.address_iv)
    ImageView address_iv;//维修地点

    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;//急需维修还是预约维修
    /**
     * Filled by push from the checked radio button's text and sent as value4.
     */
    private String yuyue = "";
    @BindView(R.id.contact)
    EditText contact;//联系人姓名
    @BindView(R.id.telphone)
    EditText telphone;//联系电话
    @BindView(R.id.remark)
    EditText remark;//备注

    private User mUser = null;
    /**
     * The widget is placed in the layout in onViewCreated; push reads its chosen image paths.
     */
    private SelectorImagesWidget selectorImagesWidget = SelectorImagesWidget.newInstance(9);//上传图片的封装widget


    /**
     * 纬经度
     */
    private double lat = 0.0;
    /**
     * Both stay 0.0 until the map activity returns a location, and are sent as they are.
     */
    private double lng = 0.0;

    /**
     * Server paths of the uploaded images, each followed by ";".
     */
    private StringBuffer uploadFilePath = new StringBuffer();

    private TimePickerView pvTime;

    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.area)
    TextView area;
    private OptionsPickerView pvOptions;
    private OptionsPickerView equipmentModelOptions;
    /**
     * Filled from a server reply in getResult; options1 in the model picker callback indexes this
     * list.
     */
    private ArrayList<TypeBean.Type> equipmentModelList = new ArrayList<>();
    /**
     * An empty list means the areas have not been fetched yet, so the ll_area click loads them
     * instead of showing the picker.
     */
    private ArrayList<AreaBean.Provinces.Province> provincesList = new ArrayList<>();
    private ArrayList<ArrayList<AreaBean.Provinces.Province.City>> citiesList = new ArrayList<>();
    /**
     * Set in the area picker callback at the same moment area's text is set, and sent as city_id;
     * it is 0 until then.
     */
    private int city_id = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.z_push_weixiu, container, false);
        // The unbinder is kept so onDestroyView can release these views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The image widget is shown inside R.id.imgContainer as a child fragment of this one.
        getChildFragmentManager().beginTransaction().replace(R.id.imgContainer, selectorImagesWidget).commit();
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        // Must come before the listeners below, since they call show on the pickers built here.
        initPickerView();
        ll_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvTime.show();
            }
        });
        address_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddressSelectMapActivity.class);
                startActivityForResult(intent, SELECT_ADDRESS);
            }
        });
        // Two-slot record of the latest tap times on tv_address: each tap shifts the older time
        // into slot 0 and stores the new one in slot 1. Taps at 1000 and 1300 ms give 1000 >= 1300
        // - 500 = 800, which counts as a double tap and hides tv_address; taps at 1000 and 1600
        // give 1000 >= 1100, which is false.
        long[] mHits = new long[2];
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);//每次点击时，数组向前移动一位
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();//为数组最后一位赋值
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)){//双击事件
                    tv_address.setVisibility(View.GONE);
                }
            }
        });
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the list is empty, the fetch is made and the SUCCESS_PROVINCECITY reply in
                // getResult fills the lists and shows the picker.
                if(provincesList.size()>0){
                    pvOptions.setPicker(provincesList,citiesList);
                    pvOptions.show();
                }else {
                    getProvinceCityList(SUCCESS_PROVINCECITY);
                }
            }
        });
    }
    private void initPickerView(){
        //年份选择器
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The formatter gives a four-digit year, and "年" is appended to it.
                year.setText(getTime(date)+"年");
            }
        }).setType(new boolean[]{true, false, false, false, false, false}).setTitleText("选择年份").build();

        equipmentModelOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                device_type.setText(equipmentModelList.get(options1).getTitle());
            }
        }).setTitleText("设备型号").build();

        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // option2 indexes the chosen province's own city list, which matches how
                // citiesList is built; the two names are joined with no separator.
                area.setText(provincesList.get(options1).getName()+provincesList.get(options1).getCities().get(option2).getName());

                city_id = provincesList.get(options1).getCities().get(option2).getId();
            }
        }).setTitleText("省市选择").build();

    }
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is built on each call, using the default locale.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    /**
     * 发布
     */
    @OnClick(R.id.push)
    public void push(){
        // Checks run in this order, and the first empty field shows its message and stops push;
        // year is not checked.
        if("".equals(device_type.getText().toString().trim())){
            ToastUtil.DisplayToast(getActivity(),"请填写设备型号");
            return;
        }
        if("".equals(area.getText().toString().trim())){
            ToastUtil.DisplayToast(getActivity(),"请选择地区");
            return;
        }
        if("".equals(address.getText().toString().trim())){
            ToastUtil.DisplayToast(getActivity(),"请选择维修地点");
            return;
        }
        // Every child is cast to RadioButton, so the group must hold only radio buttons; if more
        // than one were checked, the last one wins.
        int childCount = radiogroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton rb = (RadioButton) radiogroup.getChildAt(i);
            if (rb.isChecked()){
                yuyue = rb.getText().toString();
            }
        }
        // An empty value means no button has been checked.
        if("".equals(yuyue.trim())){
            ToastUtil.DisplayToast(getActivity(),"请选择急需维修还是预约维修");
            return;
        }
        if("".equals(contact.getText().toString().trim())){
            ToastUtil.DisplayToast(getActivity(),"请填写联系人姓名");
            return;
        }
        if("".equals(telphone.getText().toString().trim())){
            ToastUtil.DisplayToast(getActivity(),"请填写联系电话");
            return;
        }
        if("".equals(remark.getText().toString().trim())){
            ToastUtil.DisplayToast(getActivity(),"请简单描述一下故障情况");
            return;
        }
        // Images are required. The upload starts only if checkLogin passes, and its reply comes
        // back to getResult(ImgBean, int) because this fragment is passed as the callback.
        if (selectorImagesWidget.getUpLoadImagePath().size() == 0) {
            ToastUtil.DisplayToast(getActivity(), "请上传图片");
        } else {
            if (checkLogin(getActivity())) {
                uploadImgs(selectorImagesWidget.getUpLoadImagePath(), this);
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Extras are read only on RESULT_OK for SELECT_ADDRESS; a missing coordinate becomes 0.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_ADDRESS) {
            lat = data.getDoubleExtra("lat_lng_extra_lat", 0);
            lng = data.getDoubleExtra("lat_lng_extra_lng", 0);
            address.setText(data.getStringExtra("address_extra"));
            // The hint refers to the double-tap on tv_address set up in onViewCreated.
            Toast.makeText(getActivity(), "双击维修地点可以编辑哦！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResult(String json, int requestType) {
        super.getResult(json, requestType);
        // After a successful post the host activity is closed, and REFRESHLIST is posted on
        // EventBus so subscribers can reload their lists.
        if (requestType == GOODS_RELEASE) {
            ToastUtil.DisplayToast(getActivity(), "发布成功");
            getActivity().finish();
            EventBus.getDefault().post(new EventBean("REFRESHLIST"));
        }else if(requestType == SUCCESS_EQUIPMENTMODEL){
            // Models from the reply are added to equipmentModelList, which options1 indexes in the
            // picker callback.
            TypeBean typeBean = new Gson().fromJson(json, TypeBean.class);
            for (TypeBean.Type type : typeBean.getData()){
                equipmentModelList.add(type);
            }
            equipmentModelOptions.setPicker(equipmentModelList);
            equipmentModelOptions.show();
        }else if(requestType == SUCCESS_PROVINCECITY){
            AreaBean areaBean = new Gson().fromJson(json, AreaBean.class);
            // The two lists are kept index-aligned: citiesList[i] holds the cities of
            // provincesList[i], as the picker requires.
            // A second tap's answer replaces the first one's, so no province is listed twice.
            provincesList.clear();
            citiesList.clear();
            for(AreaBean.Provinces.Province province:areaBean.getData().getProvinces()){
                provincesList.add(province);
                citiesList.add(province.getCities());
            }
            pvOptions.setPicker(provincesList,citiesList);
            pvOptions.show();
        }
    }

    @Override
    public void getResult(ImgBean imgBean, int requestType) {
        // The progress dialog is closed first, whatever the reply.
        closeProcessDialog();
        if (requestType == Constant.REQUEST_TYPE_UPLOAD_PICS) {
            uploadFilePath.setLength(0); // only this upload's paths, not those of an earlier try
            for (ImageBeanForOrder temp : imgBean.getData()) {
                // Two images give "a;b;", and the substring below cuts the last character to send
                // "a;b".
                uploadFilePath.append(temp.getData() + ";");
            }
            Map<String, String> map = new HashMap<>();
            // Credentials come from the user loaded in onViewCreated.
            map.put("lt-id", mUser.getmId());
            map.put("lt-token", mUser.getmToken());

            // The category is fixed at "6" for this form.
            map.put("category_id","6");
            // Numbers become strings by concatenation, so the default 0.0 is sent as "0.0" and an
            // unpicked city as "0".
            map.put("lat", lat+"");
            map.put("lng", lng+"");
            map.put("city_id", city_id+"");

            // value1 to value8 carry the model, year text, address, urgency label, contact, phone,
            // description and image paths, in that order.
            map.put("value1", device_type.getText().toString().trim());
            map.put("value2", year.getText().toString().trim());
            map.put("value3", address.getText().toString().trim());
            map.put("value4", yuyue);
            map.put("value5", contact.getText().toString().trim());
            map.put("value6", telphone.getText().toString().trim());
            map.put("value7", remark.getText().toString().trim());
            map.put("value8", uploadFilePath.toString().substring(0, uploadFilePath.toString().length() - 1));
            postReleaseGood(map, GOODS_RELEASE);
        } else if (requestType == 404) {
            ToastUtil.DisplayToast(getActivity(), "图片上传失败，请重试");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        unbinder.unbind();
    }
}
