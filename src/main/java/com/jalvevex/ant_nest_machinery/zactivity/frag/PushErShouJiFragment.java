/*
 * Builds the form for posting a used machine for sale. Each selector row either shows a cached
 * picker list or, when that list is empty, asks the server for it; getResult(String, int) then
 * fills the list and opens its picker when the answer arrives with the matching request code.
 * Picker callbacks write the chosen text into the bound views, and the area picker also stores
 * city_id. Submitting runs push, which checks the required fields and login and then uploads the
 * selected images. Only after getResult(ImgBean, int) receives the upload answer is the release
 * request sent; its answer shows a toast, finishes the activity and posts a refresh event.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * Receives image-upload answers through GetBeanCallBack and string answers through the overridden
 * getResult(String, int); the ButterKnife-bound fields are valid only between onCreateView and
 * onDestroyView.
 */
public class PushErShouJiFragment extends BaseFragment implements GetBeanCallBack<ImgBean> {
    @BindView(R.id.ll_machinetype)
    LinearLayout ll_machinetype;
    @BindView(R.id.machinetype)
    TextView machinetype;
    @BindView(R.id.ll_labeltype)
    LinearLayout ll_labeltype;
    @BindView(R.id.labeltype)
    TextView labeltype;
    @BindView(R.id.device_type)
    EditText device_type;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.date)
    TextView tv_date;
    @BindView(R.id.ll_year)
    LinearLayout ll_year;
    @BindView(R.id.year)
    TextView tv_year;
    @BindView(R.id.hours)
    EditText hours;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.telphone)
    EditText telphone;
    @BindView(R.id.descrip)
    EditText descrip;
    @BindView(R.id.push_ershouji_pic_tip)
    ImageView push_ershouji_pic_tip;


    /**
     * Request codes sent with each server request and matched in getResult(String, int) to decide
     * which list to fill or whether the release succeeded, so they must stay distinct from each
     * other.
     */
    private int SUCCESS_MACHINETYPE = 1;
    private int SUCCESS_LABELTYPE = 2;
    private int SUCCESS_PROVINCECITY = 3;
    private int GOODS_RELEASE = 4;
    private int SUCCESS_EQUIPMENTMODEL = 5;

    /**
     * Changed only by getRememberPwd, which toggles it together with the checkbox image; push
     * refuses to submit while it is false.
     */
    boolean isRememberPwd = false;

    /**
     * Built in initPickerView before any click listener is set, so the listeners and getResult can
     * use them directly.
     */
    private OptionsPickerView machineTypeOptions, labelTypeOptions, pvOptions, equipmentModelOptions;
    private TimePickerView pvDate, pvYear;
    private Unbinder unbinder;
    private User mUser = null;
    /**
     * Created with the fragment, so the same widget instance is placed into the container each
     * time the view is created.
     */
    private SelectorImagesWidget selectorImagesWidget = SelectorImagesWidget.newInstance(9);

    private ArrayList<TypeBean.Type> equipmentModelList = new ArrayList<>();
    /**
     * Collects the server paths returned by the upload, each followed by ';', for the value12
     * parameter.
     */
    private StringBuffer uploadFilePath = new StringBuffer();
    private ArrayList<TypeBean.Type> machineTypeList = new ArrayList<>();
    private ArrayList<TypeBean.Type> labelTypeList = new ArrayList<>();
    private ArrayList<AreaBean.Provinces.Province> provincesList = new ArrayList<>();
    /**
     * Parallel to provincesList: entry i holds the cities of province i, which is the shape the
     * two-level picker needs.
     */
    private ArrayList<ArrayList<AreaBean.Provinces.Province.City>> citiesList = new ArrayList<>();
    /**
     * Id of the city last picked in the area picker, sent as city_id; it stays 0 until a city is
     * picked.
     */
    private int city_id = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.z_push_ershouji, container, false);
        // Binds the annotated fields and click methods to this view; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Done here rather than in onCreateView so the imgContainer view already exists in the
        // inflated layout.
        getChildFragmentManager().beginTransaction().replace(R.id.imgContainer, selectorImagesWidget).commit();
        // The stored user supplies lt-id and lt-token for the release request built in
        // getResult(ImgBean, int).
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();

        // The pickers must exist before the listeners below are set, since every listener shows
        // one of them.
        initPickerView();
        ll_machinetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A filled list means an earlier answer has arrived, so the picker is shown at
                // once; otherwise the request is sent, and getResult opens the picker when the
                // answer comes.
                if (machineTypeList.size() > 0) {
                    machineTypeOptions.setPicker(machineTypeList);
                    machineTypeOptions.show();
                } else {
                    getEquipmentList(SUCCESS_MACHINETYPE);
                }
            }
        });

        ll_labeltype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (labelTypeList.size() > 0) {
                    labelTypeOptions.setPicker(labelTypeList);
                    labelTypeOptions.show();
                } else {
                    getLabelTypeList(SUCCESS_LABELTYPE);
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
                    // Models are requested for category 3, the same category_id that is sent when
                    // the machine is released.
                    Map<String, String> map = new HashMap<>();
                    map.put("category_id", "3");
                    getEquipmentModelList(map, SUCCESS_EQUIPMENTMODEL);
                }
            }
        });
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with provincesList empty, a tap sends the request with
                // SUCCESS_PROVINCECITY; the answer fills both lists, calls setPicker and shows the
                // picker, so the next tap takes this branch.
                if (provincesList.size() > 0) {
                    pvOptions.setPicker(provincesList, citiesList);
                    pvOptions.show();
                } else {
                    getProvinceCityList(SUCCESS_PROVINCECITY);
                }
            }
        });
        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvDate.show();
            }
        });
        ll_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvYear.show();
            }
        });
    }

    private void initPickerView() {
        // Each options callback receives the selected index in options1 and looks up the title in
        // the same list the picker was given.
        machineTypeOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                machinetype.setText(machineTypeList.get(options1).getTitle());
            }
        }).setTitleText("机械类型").build();

        labelTypeOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                labeltype.setText(labelTypeList.get(options1).getTitle());
            }
        }).setTitleText("品牌类型").build();

        equipmentModelOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                device_type.setText(equipmentModelList.get(options1).getTitle());
            }
        }).setTitleText("设备型号").build();

        // options1 picks the province and option2 the city within it. Example: options1 = 2 and
        // option2 = 0 set the area text to the name of province 2 followed by the name of its
        // first city, with no separator, and set city_id to that city's id.
        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                area.setText(provincesList.get(options1).getName() + provincesList.get(options1).getCities().get(option2).getName());
                city_id = provincesList.get(options1).getCities().get(option2).getId();
            }
        }).setTitleText("省市选择").build();

        // setType shows only the year, month and day columns; the year picker below shows only the
        // year column.
        pvDate = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_date.setText(getDate(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择时间").build();

        pvYear = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_year.setText(getYear(date));
            }
        }).setType(new boolean[]{true, false, false, false, false, false})
                .setTitleText("选择年份").build();
    }

    /**
     * Formats the date as a four-digit year, a two-digit month and a two-digit day separated by
     * dots; a new formatter is created on each call.
     */
    private String getDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return dateFormat.format(date);
    }

    private String getYear(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        return dateFormat.format(date);
    }

    /**
     * The checks run in order, and the first failure shows its toast and stops; date, year, hours,
     * contact, telephone and description are not checked. Only when all checks pass and checkLogin
     * succeeds does the image upload start, with this fragment as the callback for its answer.
     */
    @OnClick(R.id.push)
    public void push() {
        if (!isRememberPwd) {
            ToastUtil.DisplayToast(getActivity(), "请勾选图片提示信息!");
        } else if ("".equals(machinetype.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择您的机械类型");
        } else if ("".equals(labeltype.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择您的品牌类型");
        } else if ("".equals(device_type.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写您的设备型号");
        } else if ("".equals(area.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择地区");
        } else if ("".equals(price.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写价格");
        } else if (selectorImagesWidget.getUpLoadImagePath().size() == 0) {
            ToastUtil.DisplayToast(getActivity(), "请上传设备图片");
        } else if (checkLogin(getActivity())) {
            uploadImgs(selectorImagesWidget.getUpLoadImagePath(), this);
        }
    }

    /**
     * Toggles the flag that push checks first and swaps the checkbox image to match.
     */
    @OnClick(R.id.login_remember_pwd_ll)
    public void getRememberPwd() {
        if (isRememberPwd) {
            isRememberPwd = false;
            push_ershouji_pic_tip.setImageResource(R.drawable.checkbox_normal);
        } else {
            isRememberPwd = true;
            push_ershouji_pic_tip.setImageResource(R.drawable.checkbox_pressed);
        }
    }


    @Override
    public void getResult(ImgBean result, int requestCode) {
        // The dialog is closed before either branch runs, so it also closes for an answer that has
        // neither code.
        closeProcessDialog();
        if (requestCode == Constant.REQUEST_TYPE_UPLOAD_PICS) {
            uploadFilePath.setLength(0); // only this upload's paths, not those of an earlier try
            // Each uploaded image's returned path is appended with a trailing ';'. Example: paths
            // a and b give 'a;b;'.
            for (ImageBeanForOrder order : result.getData()) {
                uploadFilePath.append(order.getData() + ";");
            }
            // All form text is sent trimmed, under value1 to value12 in the form's order; fields
            // left empty are sent as empty strings.
            Map<String, String> params = new HashMap<>();
            params.put("lt-id", mUser.getmId());
            params.put("lt-token", mUser.getmToken());
            params.put("category_id", "3");
            params.put("lat", "");
            params.put("lng", "");
            params.put("city_id", "" + city_id);
            params.put("value1", machinetype.getText().toString().trim());
            params.put("value2", labeltype.getText().toString().trim());
            params.put("value3", device_type.getText().toString().trim());
            params.put("value4", area.getText().toString().trim());
            params.put("value5", tv_date.getText().toString().trim());
            params.put("value6", tv_year.getText().toString().trim());
            params.put("value7", hours.getText().toString().trim());
            params.put("value8", price.getText().toString().trim());
            params.put("value9", contact.getText().toString().trim());
            params.put("value10", telphone.getText().toString().trim());
            params.put("value11", descrip.getText().toString().trim());
            // Drops the last ';', so 'a;b;' becomes 'a;b'.
            params.put("value12", uploadFilePath.toString().substring(0, uploadFilePath.toString().length() - 1));
            // The release answer comes back to getResult(String, int) with GOODS_RELEASE.
            postReleaseGood(params, GOODS_RELEASE);
        } else if (requestCode == 404) {
            ToastUtil.DisplayToast(getActivity(), "图片上传失败，请重试");
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        // Every answer goes to the base class first and is then parsed by request code.
        super.getResult(result, requestCode);
        Gson gson = new Gson();
        // Machine types, brands and models all share TypeBean: each answer's items are appended to
        // their list, which is handed to the picker and shown, completing the tap that sent the
        // request.
        if (requestCode == SUCCESS_MACHINETYPE) {
            TypeBean mTypeBean = gson.fromJson(result, TypeBean.class);
            for (TypeBean.Type type : mTypeBean.getData()) {
                machineTypeList.add(type);
            }
            machineTypeOptions.setPicker(machineTypeList);
            machineTypeOptions.show();
        } else if (requestCode == SUCCESS_LABELTYPE) {
            TypeBean mTypeBean = gson.fromJson(result, TypeBean.class);
            for (TypeBean.Type type : mTypeBean.getData()) {
                labelTypeList.add(type);
            }
            labelTypeOptions.setPicker(labelTypeList);
            labelTypeOptions.show();
        } else if (requestCode == SUCCESS_PROVINCECITY) {
            AreaBean mAreaBean = gson.fromJson(result, AreaBean.class);
            // A second tap's answer replaces the first one's, so no province is listed twice.
            provincesList.clear();
            citiesList.clear();
            for (AreaBean.Provinces.Province province : mAreaBean.getData().getProvinces()) {
                provincesList.add(province);
                // Adding both in the same pass keeps citiesList aligned by index with
                // provincesList.
                citiesList.add(province.getCities());
            }
            pvOptions.setPicker(provincesList, citiesList);
            pvOptions.show();
        } else if (requestCode == SUCCESS_EQUIPMENTMODEL) {
            TypeBean mTypeBean = gson.fromJson(result, TypeBean.class);
            for (TypeBean.Type type : mTypeBean.getData()) {
                equipmentModelList.add(type);
            }
            equipmentModelOptions.setPicker(equipmentModelList);
            equipmentModelOptions.show();
        } else if (requestCode == GOODS_RELEASE) {
            ToastUtil.DisplayToast(getActivity(), "发布成功");
            // finish only asks the activity to close, so the event below is still posted;
            // subscribers can use REFRESHLIST to reload their lists.
            getActivity().finish();
            EventBus.getDefault().post(new EventBean("REFRESHLIST"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; calling unbind a second time throws, so this must run once per
        // onCreateView.
        unbinder.unbind();
    }
}
