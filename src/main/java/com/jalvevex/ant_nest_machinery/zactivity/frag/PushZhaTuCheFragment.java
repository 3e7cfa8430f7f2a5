/*
 * Runs a form fragment that collects a listing and posts it: machine type, model, cargo box size,
 * province and city, start and destination addresses, distance, price per kilometre, payment
 * method, notes, contact, phone and up to a picker widget's worth of photos. The type, model and
 * area pickers load their lists only on the first tap; the answer comes back through
 * getResult(String, int) under the tap's flag, fills the list and opens the picker. push() checks
 * every required field, then uploads the images. getResult(ImgBean, int) turns the upload answer
 * into the release request, and the GOODS_RELEASE answer closes the screen and broadcasts a list
 * refresh.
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
 * 发布渣土车
 */

public class PushZhaTuCheFragment extends BaseFragment implements GetBeanCallBack<ImgBean> {
    private Unbinder unbinder;

    /**
     * Request and response flags: SELECT_ADDRESS tags the map activity request, and the other
     * values tag base-class requests so getResult can tell their answers apart. They must stay
     * distinct.
     */
    private int SELECT_ADDRESS = 1;
    private int SUCCESS_MACHINETYPE = 2;
    private int GOODS_RELEASE = 3;
    private int SUCCESS_EQUIPMENTMODEL = 4;
    private int SUCCESS_PROVINCECITY = 5;

    private User mUser = null;

    @BindView(R.id.ll_machinetype)
    LinearLayout ll_machinetype;
    @BindView(R.id.machinetype)
    TextView machinetype;
    @BindView(R.id.device_type)
    EditText device_type;

    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.address_iv)
    ImageView address_iv;

    @BindView(R.id.address1)
    EditText address1;
    @BindView(R.id.tv_address1)
    TextView tv_address1;
    @BindView(R.id.address_iv1)
    ImageView address_iv1;

    @BindView(R.id.size)
    EditText size;
    @BindView(R.id.kilometre)
    EditText kilometre;
    @BindView(R.id.price)
    EditText price;

    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    @BindView(R.id.explain)
    EditText explain;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.telphone)
    EditText telphone;

    //地区选择
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.area)
    TextView area;

    private OptionsPickerView pvOptions;

    //lat和lng是可选择项，此处我们不展示
    private double lat = 0;
    private double lng = 0;

    /**
     * Both address icons start the map with the same SELECT_ADDRESS code, so this field (1 for the
     * start, 2 for the destination) decides which EditText onActivityResult fills.
     */
    private int currentAddr = 1;

    /**
     * 机械类型选择器
     */
    private OptionsPickerView machineTypeOptions;
    //机械类型的数据
    private ArrayList<TypeBean.Type> machineTypeList = new ArrayList<>();

    /**
     * 机械型号
     */
    private OptionsPickerView equipmentModelOptions;
    private ArrayList<TypeBean.Type> equipmentModelList = new ArrayList<>();

    private String payType = "";

    private SelectorImagesWidget selectorImagesWidget = SelectorImagesWidget.newInstance(9);

    /**
     * Built in getResult(ImgBean, int) as uploaded paths, each followed by ';', and sent as
     * value12.
     */
    private StringBuffer uploadFilePath = new StringBuffer();

    /**
     * Kept index-aligned: citiesList.get(i) holds the cities of provincesList.get(i), so the
     * cascaded picker's second column shows the chosen province's cities.
     */
    private ArrayList<AreaBean.Provinces.Province> provincesList = new ArrayList<>();
    private ArrayList<ArrayList<AreaBean.Provinces.Province.City>> citiesList = new ArrayList<>();
    /**
     * Set only by the area picker and sent as city_id. push() requires the area text, which only
     * that picker fills.
     */
    private int city_id = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.z_push_zhatuche, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The image selector lives in imgContainer as a child fragment, and push() later reads its
        // chosen paths.
        getChildFragmentManager().beginTransaction().replace(R.id.imgContainer, selectorImagesWidget).commit();


        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        initPickerView();

        address_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentAddr = 1;
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddressSelectMapActivity.class);
                startActivityForResult(intent, SELECT_ADDRESS);
            }
        });
        // Double-tap check: each tap shifts the array left and stores the new time. A tap counts
        // as a double tap when the earlier one is at most 500 ms old, e.g. taps at 1000 and 1300
        // give 1000 >= 1300 - 500. Hiding the label then exposes the EditText for manual editing.
        long[] mHits = new long[2];//双击编辑具体地址
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {// 双击
                    tv_address.setVisibility(View.GONE);

                    address.setFocusableInTouchMode(true);
                    address.setFocusable(true);
                    address.requestFocus();
                }
            }
        });

        address_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentAddr = 2;
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddressSelectMapActivity.class);
                startActivityForResult(intent, SELECT_ADDRESS);
            }
        });
        // Same double-tap scheme as for the start address, applied to the destination label and
        // field.
        long[] mHits1 = new long[2];//双击编辑具体地址
        tv_address1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.arraycopy(mHits1, 1, mHits1, 0, mHits1.length - 1);
                mHits1[mHits1.length - 1] = SystemClock.uptimeMillis();
                if (mHits1[0] >= (SystemClock.uptimeMillis() - 500)) {// 双击
                    tv_address1.setVisibility(View.GONE);

                    address1.setFocusableInTouchMode(true);
                    address1.setFocusable(true);
                    address1.requestFocus();
                }
            }
        });


        machinetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先判断本地是否有机械类型数据
                if (machineTypeList.size() > 0) {
                    machineTypeOptions.setPicker(machineTypeList);
                    machineTypeOptions.show();
                } else {
                    getEquipmentList(SUCCESS_MACHINETYPE);
                }
            }
        });


        device_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (equipmentModelList.size() > 0) {
                    equipmentModelOptions.setPicker(equipmentModelList);
                    equipmentModelOptions.show();
                } else {
                    Map<String, String> data = new HashMap<>();
                    // The same category value is sent again with the release request in
                    // getResult(ImgBean, int).
                    data.put("category_id", "10");
                    getEquipmentModelList(data, SUCCESS_EQUIPMENTMODEL);
                }

            }
        });


        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Province and city data load once. Afterwards the cached, aligned lists feed the
                // two-column picker directly.
                if (provincesList.size() > 0) {
                    pvOptions.setPicker(provincesList, citiesList);
                    pvOptions.show();
                } else {
                    getProvinceCityList(SUCCESS_PROVINCECITY);
                }
            }
        });
    }

    /**
     * 初始化选择器
     */
    private void initPickerView() {

        //机械类型挑选器
        machineTypeOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                machinetype.setText(machineTypeList.get(options1).getTitle());
            }
        }).setTitleText("机械类型").build();


        equipmentModelOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                device_type.setText(equipmentModelList.get(options1).getTitle());
            }
        }).setTitleText("机械型号").build();


        //省市，级联区域数据
        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                area.setText(provincesList.get(options1).getName() + provincesList.get(options1).getCities().get(option2).getName());
                city_id = provincesList.get(options1).getCities().get(option2).getId();

            }
        }).setTitleText("省市选择").build();

    }


    @OnClick({R.id.push})
    public void push() {
        if ("".equals(machinetype.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择您的机械类型");
            return;
        }

        if ("".equals(device_type.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写您的机械型号");
            return;
        }

        if ("".equals(size.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写您的货箱尺寸");
            return;
        }
        if ("".equals(area.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择地区");
            return;
        }

        if ("".equals(address.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择您的详细出发地点");
            return;
        }

        if ("".equals(address1.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择您的详细目的地点");
            return;
        }

        if ("".equals(kilometre.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写大约公里数");
            return;
        }

        if ("".equals(price.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写参考价");
            return;
        }


        // Every child is cast to RadioButton, so the group must hold only radio buttons. If more
        // than one were checked, the last one would win.
        int childCount = radiogroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton rb = (RadioButton) radiogroup.getChildAt(i);
            if (rb.isChecked()) {
                payType = rb.getText().toString();
            }
        }
        if ("".equals(payType.trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择结款方式");
            return;
        }
        if (checkLogin(getActivity())) {
            uploadImgs(selectorImagesWidget.getUpLoadImagePath(), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes and cancelled picks are ignored. The toast tells the
        // user about the double-tap edit above.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_ADDRESS) {
            if (currentAddr == 1) {
                address.setText(data.getStringExtra("address_extra"));
            } else {
                address1.setText(data.getStringExtra("address_extra"));
            }
            Toast.makeText(getActivity(), "双击具体地址可以编辑哦！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void getResult(ImgBean bean, int flag) {
        closeProcessDialog();
        if (flag == Constant.REQUEST_TYPE_UPLOAD_PICS) {
            uploadFilePath.setLength(0); // only this upload's paths, not those of an earlier try
            for (ImageBeanForOrder bean1 : bean.getData()) {
                uploadFilePath.append(bean1.getData() + ";");
            }
            Map<String, String> data = new HashMap<>();
            data.put("lt-id", mUser.getmId());
            data.put("lt-token", mUser.getmToken());
            data.put("category_id", "10");
            data.put("lat", "");
            data.put("lng", "");
            data.put("city_id", city_id + "");

            data.put("value1", machinetype.getText().toString().trim());
            data.put("value2", device_type.getText().toString().trim());
            data.put("value3", size.getText().toString().trim());
            data.put("value4", address.getText().toString().trim());
            data.put("value5", address1.getText().toString().trim());
            data.put("value6", kilometre.getText().toString().trim());
            // The unit is appended to the typed number, e.g. "8" is sent as "8元/公里".
            data.put("value7", price.getText().toString().trim() + "元/公里");
            data.put("value8", payType);
            data.put("value9", explain.getText().toString().trim());
            data.put("value10", contact.getText().toString().trim());
            data.put("value11", telphone.getText().toString().trim());

            // Drops the trailing separator, e.g. "a.jpg;b.jpg;" becomes "a.jpg;b.jpg".
            data.put("value12", uploadFilePath.toString().substring(0, uploadFilePath.toString().length() - 1));

            // The answer arrives in getResult(String, int) under GOODS_RELEASE.
            postReleaseGood(data, GOODS_RELEASE);
        } else if (flag == 404) {
            ToastUtil.DisplayToast(getActivity(), "图片上传失败，请重试");
        }
    }

    @Override
    public void getResult(String result, int flag) {
        super.getResult(result, flag);
        Gson gson = new Gson();
        if (flag == SUCCESS_MACHINETYPE) {
            TypeBean goodsClassBean = gson.fromJson(result, TypeBean.class);
            for (TypeBean.Type type : goodsClassBean.getData()) {
                machineTypeList.add(type);
            }

            machineTypeOptions.setPicker(machineTypeList);
            machineTypeOptions.show();
        } else if (flag == SUCCESS_EQUIPMENTMODEL) {
            TypeBean goodsClassBean = gson.fromJson(result, TypeBean.class);
            for (TypeBean.Type type : goodsClassBean.getData()) {
                equipmentModelList.add(type);
            }

            equipmentModelOptions.setPicker(equipmentModelList);
            equipmentModelOptions.show();
        } else if (flag == SUCCESS_PROVINCECITY) {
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
        } else if (flag == GOODS_RELEASE) {
            ToastUtil.DisplayToast(getActivity(), "发布成功");
            // The activity is finished and the refresh event is then posted so that other
            // subscribers reload their list.
            getActivity().finish();
            EventBus.getDefault().post(new EventBean("REFRESHLIST"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
