/*
 * Collects a machinery request post from a form and sends it to the server in two steps, first the
 * chosen images and then the form fields with the returned image paths. The pickers for machine
 * type, province and city are filled from the server on first tap, cached in lists and reused
 * afterward. The dates, map coordinates, city id and payment type are kept in fields by the
 * pickers and listeners and read again at submit time. push() checks the form, uploads the images,
 * and getResult(ImgBean, int) then posts the post. On success the activity closes and a refresh
 * event is sent.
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
import com.jalvevex.ant_nest_machinery.bean.ReasultBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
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
 * Receives text replies through getResult(String, int) and image upload replies through the
 * ImgBean callback; the reqType value decides which branch handles a reply.
 */
public class PushQiuZhuFragment extends BaseFragment implements GetBeanCallBack<ImgBean> {
    @BindView(R.id.address_iv)
    ImageView address_iv;
    @BindView(R.id.tv_address)
    TextView tv_address;//工地地点
    /**
     * Request code for the map address picker, checked in onActivityResult.
     */
    private int SELECT_ADDRESS = 1;
    private Unbinder unbinder;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.area)
    TextView area; //所在地区
    @BindView(R.id.ll_machinetype)
    LinearLayout ll_machinetype;
    @BindView(R.id.machinetype)
    TextView machinetype; //机械类型

    @BindView(R.id.amount)
    EditText amount;//需要数量
    @BindView(R.id.ll_begindate)
    LinearLayout ll_begindate; //机械开始进场时间
    @BindView(R.id.begindate)
    TextView tv_begindate;
    @BindView(R.id.ll_enddate)
    LinearLayout ll_enddate;//机械结束进场时间
    @BindView(R.id.enddate)
    TextView tv_enddate;

    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;//结款方式
    @BindView(R.id.pay_type_contract_rb)
    RadioButton pay_type_contract_rb;//合同约定
    @BindView(R.id.pay_type_appointment_rb)
    RadioButton pay_type_appointment_rb;//预约时间

    @BindView(R.id.telphone)
    EditText telphone;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.explain)
    EditText explain;
    @BindView(R.id.descrip)
    EditText descrip;
    @BindView(R.id.pay)
    EditText pay;//酬金
    @BindView(R.id.special)
    EditText special;//特殊要求

    @BindView(R.id.ll_area)
    LinearLayout ll_area;//地区

    /**
     * These codes go out with each network call and come back as reqType in getResult, so each
     * must differ from the others and from SELECT_ADDRESS.
     */
    private int SUCCESS_MACHINETYPE = 2;
    private int GOODS_RELEASE = 3;
    private int SUCCESS_EQUIPMENTMODEL = 4; //设备型号
    private int SUCCESS_PROVINCECITY = 5;
    private int SUCCESS_PAY_TYPE_SELECT_CONTRACT = 6; //合同约定还是预约时间
    private int SUCCESS_PAY_TYPE_SELECT = 7; //根据合同约定还是预约时间选择类型

    private User mUser = null;
    /**
     * Added to the layout in onViewCreated; its getUpLoadImagePath list is checked in push() and
     * then uploaded.
     */
    private SelectorImagesWidget selectorImagesWidget = SelectorImagesWidget.newInstance(9);

    private OptionsPickerView pvOptions;
    private OptionsPickerView machineTypeOptions;
    private OptionsPickerView equipmentModelOptions;
    private TimePickerView pvTime;
    @BindView(R.id.device_type)
    EditText device_type;//设备型号

    /**
     * Filled from the server reply and then reused, so the picker only needs loading once.
     */
    private ArrayList<TypeBean.Type> equipmentModelList = new ArrayList<TypeBean.Type>();

    /**
     * Stay 0.0 unless the map picker returns RESULT_OK, and are sent as they are.
     */
    private double lat = 0.0;
    private double lng = 0.0;

    /**
     * Rebuilt as a ';'-joined list of server image paths each time an upload result arrives.
     */
    private StringBuffer uploadFilePath = new StringBuffer();

    private ArrayList<TypeBean.Type> machineTypeList = new ArrayList<TypeBean.Type>();

    /**
     * Set by the payment radio buttons, then replaced in push() by the text of the checked button.
     */
    private String payType = "";

    /**
     * Hold the chosen start and end dates for the order check in push(); currentDate says which
     * one the shared time picker writes.
     */
    private Date bdate, edate;
    private int currentDate = 1;

    private ArrayList<AreaBean.Provinces.Province> provincesList = new
            ArrayList<AreaBean.Provinces.Province>();
    private ArrayList<ArrayList<AreaBean.Provinces.Province.City>> citiesList = new
            ArrayList<ArrayList<AreaBean.Provinces.Province.City>>();

    /**
     * Stays 0 until a city is chosen in the area picker.
     */
    private int city_id = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.z_push_qiuzhu, container, false);
        // The unbinder is kept so the view bindings can be released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Using replace rather than add means a rebuilt view holds one image selector, not a stack
        // of them.
        getChildFragmentManager().beginTransaction().replace(R.id.imgContainer, selectorImagesWidget).commit();
        // mUser supplies the lt-id and lt-token sent with the post; initPickerView must run before
        // any click listener here can open a picker.
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        initPickerView();
        address_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddressSelectMapActivity.class);
                startActivityForResult(intent, SELECT_ADDRESS);
            }
        });
        // Keeps the times of the last two taps so a double tap within 500 ms can be spotted.
        long[] mHits = new long[2];
        tv_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves the older tap into slot 0 before the newest time is stored.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // Taps at 1000 and 1300 ms leave mHits as [1000, 1300]; 1000 is at least 1300
                // minus 500, so the label is replaced. Taps at 1000 and 1700 ms fail the test.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    // Hides the read-only label and makes the address EditText editable in its
                    // place.
                    tv_address.setVisibility(View.GONE);
                    address.setFocusableInTouchMode(true);
                    address.setFocusable(true);
                    address.requestFocus();
                }
            }
        });
        machinetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //加载机械类型
                // A non-empty cache opens the picker straight away; an empty one asks the server,
                // and getResult opens the picker when the reply arrives.
                if (machineTypeList.size() > 0) {
                    machineTypeOptions.setPicker(machineTypeList);
                    machineTypeOptions.show();
                } else {
                    getEquipmentList(SUCCESS_MACHINETYPE);
                }
            }
        });
        pay_type_contract_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "合同约定";
                Map<String, String> map = new HashMap<String, String>();
                // The server gets type 0 for the contract button and 1 for the appointment button;
                // both replies return under the CONTRACT code and are shown as a dialog.
                map.put("type", "0");
                postPayTypeContent(map, SUCCESS_PAY_TYPE_SELECT_CONTRACT);
            }
        });
        pay_type_appointment_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "合同约定";
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", "1");
                postPayTypeContent(map, SUCCESS_PAY_TYPE_SELECT_CONTRACT);
            }
        });
        ll_begindate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the shared time picker to write the start date; the end-date listener sets
                // 2.
                currentDate = 1;
                pvTime.show();
            }
        });
        ll_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDate = 2;
                pvTime.show();
            }
        });
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same lazy loading as the machine type picker, but with two linked levels:
                // provinces and, per province, its cities.
                if (provincesList.size() > 0) {
                    //省市两级联动
                    pvOptions.setPicker(provincesList, citiesList);
                    pvOptions.show();
                } else {
                    getProvinceCityList(SUCCESS_PROVINCECITY);
                }
            }
        });
    }


    /**
     * 初始化选择框
     */
    private void initPickerView() {
        //条件选择器
        machineTypeOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the same list that was handed to setPicker, so the row chosen
                // maps to the matching type.
                machinetype.setText(machineTypeList.get(options1).getTitle());
            }
        }).setTitleText("机械类型").build();
        equipmentModelOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                device_type.setText(equipmentModelList.get(options1).getTitle());
            }
        }).setTitleText("设备型号").build();
        // 时间选择器
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A value of 1 writes the start date; any other value writes the end date.
                if (currentDate == 1) {
                  bdate = date;
                    tv_begindate.setText(getTime(date));
                } else  {
                    edate = date;
                    tv_enddate.setText(getTime(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setTitleText("选择时间").build();
        //条件选择器
        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                area.setText(provincesList.get(options1).getName() + provincesList.get(options1).getCities().get(option2).getName());
                // option2 indexes the cities of the chosen province, matching the citiesList row
                // built in getResult.
                city_id = provincesList.get(options1).getCities().get(option2).getId();
            }
        }).setTitleText("省市选择").build();

    }

    /**
     * Gives a four-digit year, then a two-digit month and day, split by dots.
     */
    private String getTime(Date date) {//格式化为 yyyy.MM.dd
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    @OnClick(R.id.push)
    public void push() {
        // Fields are checked from top to bottom; the first empty one shows a toast and stops the
        // submit.
        if ("".equals(area.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择地区");
            return;
        }
        if ("".equals(address.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择您的施工地点");
            return;
        }
        if ("".equals(machinetype.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择您的机械类型");
            return;
        }

        if ("".equals(amount.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写需租机械的数量");
            return;
        }

        if ("".equals(tv_begindate.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择机械进场时间");
            return;
        }
        if ("".equals(tv_enddate.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择机械最迟进场时间");
            return;
        }
        // Relies on both text views being filled only by the time picker, which also sets bdate
        // and edate; equal dates pass.
        if(bdate.getTime() > edate.getTime()) {
            ToastUtil.DisplayToast(getActivity(), "请开始日期不能大于结束日期");
            return;
        }
        // The checked button's text wins over the value set by the click listeners, so the label
        // shown on screen is what gets sent.
        int childCount = radiogroup.getChildCount();
        for(int i=0;i<childCount;i++){
            RadioButton radioButton = (RadioButton) radiogroup.getChildAt(i);
            if(radioButton.isChecked()){
                payType = radioButton.getText().toString();
            }
        }
        if ("".equals(payType.trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择结款方式");
            return;
        }

        if ("".equals(contact.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写联系人");
            return;
        }
        if ("".equals(telphone.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写联系电话");
            return;
        }

        if ("".equals(price.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写您的价格");
            return;
        }

        if ("".equals(descrip.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写详情描述");
            return;
        }

        // At least one image is required before anything is sent.
        if(selectorImagesWidget.getUpLoadImagePath().size() == 0) {
            ToastUtil.DisplayToast(getActivity(), "请上传设备图片");
            return;
        }
        // The upload starts only for a logged-in user; passing this sends the upload result to
        // getResult(ImgBean, int), which posts the form.
        if (checkLogin(getActivity())) {
            uploadImgs(selectorImagesWidget.getUpLoadImagePath(), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coordinates fall back to 0 when an extra is missing; the address text goes into the
        // editable field.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_ADDRESS) {
            lat = data.getDoubleExtra(
                    "lat_lng_extra_lat",
                    0);
            lng = data.getDoubleExtra(
                    "lat_lng_extra_lng",
                    0);
            String address_tv = data.getStringExtra("address_extra");
            address.setText(address_tv);
            // Tells the user that a double tap on the address opens it for editing.
            Toast.makeText(getActivity(), "双击具体地址可以编辑哦！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResult(String resultString, int reqType) {
        super.getResult(resultString, reqType);
        Gson gson = new Gson();
        // Replies are appended to the cache that the click listener reads on later taps.
        if (reqType == SUCCESS_MACHINETYPE) {
            TypeBean typeBean = gson.fromJson(resultString, TypeBean.class);
            ArrayList<TypeBean.Type> list = typeBean.getData();
            for (TypeBean.Type type : list) {
                machineTypeList.add(type);
            }
            machineTypeOptions.setPicker(machineTypeList);
            machineTypeOptions.show();
        } else if (reqType == SUCCESS_EQUIPMENTMODEL) { //设备型号
            TypeBean typeBean = gson.fromJson(resultString, TypeBean.class);
            ArrayList<TypeBean.Type> list = typeBean.getData();
            for (TypeBean.Type type : list) {
                equipmentModelList.add(type);
            }
            equipmentModelOptions.setPicker(equipmentModelList);
            equipmentModelOptions.show();
        } else if (reqType == SUCCESS_PROVINCECITY) {
            AreaBean areaBean = gson.fromJson(resultString, AreaBean.class);
            ArrayList<AreaBean.Provinces.Province> list = areaBean.getData().getProvinces();
            // A second tap's answer replaces the first one's, so no province is listed twice.
            provincesList.clear();
            citiesList.clear();
            for (AreaBean.Provinces.Province bean : list) {
                provincesList.add(bean);
                // citiesList is kept at the same index as provincesList, which the two-level
                // picker needs.
                citiesList.add(bean.getCities());
            }
            pvOptions.setPicker(provincesList, citiesList);
            pvOptions.show();
        } else if (reqType == GOODS_RELEASE) {
            ToastUtil.DisplayToast(getActivity(), "发布成功");
            // The host activity is closed, and other screens listening for REFRESHLIST are told to
            // reload.
            getActivity().finish();
            EventBus.getDefault().post(new EventBean("REFRESHLIST"));
        } else if (reqType == SUCCESS_PAY_TYPE_SELECT_CONTRACT) {
            ReasultBean reasultBean = gson.fromJson(resultString, ReasultBean.class);
            // The text the server returns for the chosen payment type is shown as a dialog.
            DialogUtil.showWaitDialog(getActivity(), reasultBean.getData()); //对话框请求
        }
    }

    @Override
    public void getResult(ImgBean datas, int reqType) {
        // The progress dialog is closed on any reply, before reqType is checked.
        closeProcessDialog();
        // uploadFilePath is a field; it is emptied on each upload result before this upload's paths
        // are appended.
        if (reqType == Constant.REQUEST_TYPE_UPLOAD_PICS) {
            uploadFilePath.setLength(0);
            for (ImageBeanForOrder data : datas.getData()) {
                // Each path is followed by ';', so paths a and b give "a;b;".
                uploadFilePath.append(data.getData() + ";");
            }

            Map<String, String> map = new HashMap<String, String>();
            map.put("lt-id", mUser.getmId());
            map.put("lt-token", mUser.getmToken());
            map.put("category_id", "2");
            map.put("lat", lat + "");
            map.put("lng", lng + "");
            map.put("city_id", city_id + "");
            map.put("value1", address.getText().toString().trim()); //所在的具体地址
            map.put("value2", machinetype.getText().toString().trim());//机械类型
            map.put("value3", device_type.getText().toString().trim());//设备型号
            // Units are added to the number, so an amount of 3 is sent as "3台".
            map.put("value4", amount.getText().toString().trim() + "台");//需要数量
            // value5 holds both dates joined by '-', for example "2021.01.02-2021.01.09"; value6
            // repeats only the end date.
            map.put("value5", tv_begindate.getText().toString().trim() + "-" + tv_enddate.getText().toString().trim());//机械进场时间
            map.put("value6", tv_enddate.getText().toString().trim());//机械结束进场日期
            map.put("value7", pay.getText().toString().trim()); //酬金计算方式
            map.put("value8", payType); //结款方式
            map.put("value9", contact.getText().toString().trim());//联系人
            map.put("value10", telphone.getText().toString().trim());//联系人电话
            // The price is sent with a per-shift unit suffix added.
            map.put("value11", price.getText().toString().trim() + "元/台班"); //价格
            map.put("value12", special.getText().toString().trim()); //特殊要求
            map.put("value13", explain.getText().toString().trim()); //其他说明
            map.put("value14", descrip.getText().toString().trim()); //详情描述
            // Removes the trailing ';', turning "a;b;" into "a;b".
            map.put("value15", uploadFilePath.toString().substring(0, uploadFilePath.toString().length() - 1)); //图片
            // The server reply comes back under GOODS_RELEASE, where the success toast and screen
            // close happen.
            postReleaseGood(map, GOODS_RELEASE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }
}
