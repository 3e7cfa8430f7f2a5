/*
 * Collects a posting form for a piece of equipment (name, model, city, address, work type, begin
 * and end dates, day count, a radio choice, a daily wage and photos) and publishes it.
 * Province/city and work-type choices come from lists that are fetched through the base fragment
 * and cached. getResult(String, int) fills the cache and opens the picker, keyed by the request
 * code passed at fetch time. push() checks the fields in screen order, then uploads the photos
 * with this fragment as callback. getResult(ImgBean, int) then builds the release parameters from
 * the returned paths and the form, and the GOODS_RELEASE answer closes the screen, while two text
 * watchers keep pay2 equal to days times daily wage.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements GetBeanCallBack<ImgBean> so that uploadImgs can hand the uploaded image list back to
 * getResult(ImgBean, int).
 */
public class PushDaiBanFragment extends BaseFragment implements GetBeanCallBack<ImgBean>{
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls every
     * bound view field.
     */
    private Unbinder unbinder;
    //选择省市
    private OptionsPickerView pvOptions;

    //工程类型
    private OptionsPickerView constructionTypeOptions;

    /**
     * Request codes that tag each request so the matching getResult or onActivityResult branch can
     * tell the answers apart; SELECT_ADDRESS goes to startActivityForResult, the others go to
     * base-fragment requests.
     */
    private int SUCCESS_PROVINCECITY = 1;
    private int SUCCESS_CONSTRUCTIONTYPE = 2;
    private int SELECT_ADDRESS = 3;
    private int GOODS_RELEASE = 4;
    private int SUCCESS_EQUIPMENTMODEL = 5;

    @BindView(R.id.device_name)
     EditText device_name;
    @BindView(R.id.device_type)
     EditText device_type;
    @BindView(R.id.ll_area)
     LinearLayout ll_area;
    @BindView(R.id.area)
     TextView area;
    @BindView(R.id.address)
     EditText address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.address_iv)
     ImageView address_iv;
    @BindView(R.id.work_type)
     TextView work_type;
    @BindView(R.id.other)
     EditText other;
    @BindView(R.id.ll_begindate)
     LinearLayout ll_begindate;
    @BindView(R.id.begindate)
     TextView tv_begindate;
    @BindView(R.id.ll_enddate)
     LinearLayout ll_enddate;
    @BindView(R.id.enddate)
     TextView tv_enddate;
    @BindView(R.id.days)
     EditText days;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.pay1)
     EditText pay1;
    @BindView(R.id.pay2)
     TextView pay2;

    //图片选择控件
    SelectorImagesWidget selectorImagesWidget = SelectorImagesWidget.newInstance(9);

    /**
     * Holds the server paths of the uploaded images, each followed by ';'; it is emptied and
     * refilled on each upload result.
     */
    private StringBuffer uploadFilePath = new StringBuffer();

    /**
     * Filled only by a SUCCESS_EQUIPMENTMODEL answer in getResult, then handed to
     * equipmentModelOptions.
     */
    private ArrayList<TypeBean.Type> equipmentModelList = new ArrayList<>();
    private ArrayList<AreaBean.Provinces.Province> provincesList = new ArrayList<>();
    /**
     * citiesList.get(i) holds the cities of provincesList.get(i); the two-level picker relies on
     * that alignment to map (options1, options2) to one city.
     */
    private ArrayList<ArrayList<AreaBean.Provinces.Province.City>> citiesList = new ArrayList<>();
    private ArrayList<TypeBean.Type> constructionTypeList = new ArrayList<>();

    /**
     * Tells the shared time picker which label the next selection goes to: 1 for the begin date,
     * anything else for the end date.
     */
    private int currentDate = 1;
    /**
     * 0 means no city picked yet, and push() refuses to submit until the province/city picker sets
     * it.
     */
    private int city_id = 0;
    /**
     * Filled from the map screen's result; stays 0 if the address was only typed, and is sent as
     * is.
     */
    private double lat = 0;
    private double lng = 0;
    /**
     * Text of the checked radio button, read in push(); while it is empty, submission is blocked.
     */
    private String broken = "";


    /**
     * Stored user read in onViewCreated; its id and token go into the release parameters.
     */
    private User mUser = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.z_push_daiban, container, false);
        // Binds the @BindView fields to views in rootView; they are usable only between here and
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //填充图片选择控件
        getChildFragmentManager().beginTransaction().replace(R.id.imgContainer, selectorImagesWidget).commit();
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        // Builds every picker before any listener below can show one or getResult can fill one.
        initPickerView();
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the province list only while the cache is empty; later taps reuse it.
                // The fetch's answer opens the picker itself in getResult.
                if (provincesList.size() > 0) {
                    pvOptions.setPicker(provincesList, citiesList);
                    pvOptions.show();
                } else {
                    getProvinceCityList(SUCCESS_PROVINCECITY);
                }
            }
        });

        address_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddressSelectMapActivity.class);
                // The chosen coordinates and address come back through onActivityResult under
                // SELECT_ADDRESS.
                startActivityForResult(intent, SELECT_ADDRESS);
            }
        });

        // Times of the last two taps on tv_address, kept across taps because the listener below
        // captures this array.
        long[] mHits = new long[2];
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length-1);//实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于500毫秒，即双击
                mHits[mHits.length-1] = SystemClock.uptimeMillis();
                // True when the previous tap was at most 500 ms before this one: taps at 1000 and
                // 1300 give mHits = [1000, 1300], and 1000 >= 800, so tv_address is set GONE;
                // nothing here shows it again.
                if (mHits[0] >= (SystemClock.uptimeMillis()-500)) {
                    tv_address.setVisibility(View.GONE);
                }
            }
        });

        work_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same caching as the area row: fetch on the first tap, reuse the list afterwards.
                if (constructionTypeList.size() > 0) {
                    constructionTypeOptions.setPicker(constructionTypeList);
                    constructionTypeOptions.show();
                } else {
                    getConstructionTypeList(SUCCESS_CONSTRUCTIONTYPE);
                }
            }
        });

        ll_begindate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the begin date as the target before the shared picker opens.
                currentDate = 1;
                pvTime.show();
            }
        });

        ll_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDate = 2;
                pvTime.show();
            }
        });

        days.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the total once the day count has changed; the wage watcher below does the
            // same for wage edits.
            @Override
            public void afterTextChanged(Editable s) {
                // An empty or unparsable day count or wage leaves the total empty.
                double dayCounts = 1;
                double workPrice = 0;
                try {
                    dayCounts = Double.parseDouble(days.getText().toString().trim());
                } catch (Exception e) {
                    ToastUtil.DisplayToast(getActivity(), "输入天数格式不对");
                    pay2.setText("");
                    return;
                }
                try {
                    workPrice = Double.parseDouble(pay1.getText().toString().trim());
                } catch (Exception e) {
                    ToastUtil.DisplayToast(getActivity(), "输入工资格式不对");
                    pay2.setText("");
                    return;
                }
                // "#.00" keeps two decimals and no leading zero: 3 days at 150 gives "450.00", and
                // 0.5 days at 1 gives ".50".
                DecimalFormat df = new DecimalFormat("#.00");
                pay2.setText(df.format(dayCounts * workPrice) + "");
            }
        });

        pay1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs in onTextChanged, where pay1 already holds the new text, so the same
            // days-times-wage computation applies.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A wage typed before any day count only shows a reminder and leaves pay2 as it
                // was.
                if ("".equals(days.getText().toString().trim())) {
                    ToastUtil.DisplayToast(getActivity(), "请先填写施工天数");
                } else {
                    double dayCounts = 1;
                    double workPrice = 0;
                    try {
                        dayCounts = Double.parseDouble(days.getText().toString().trim());
                    } catch (Exception e) {
                        ToastUtil.DisplayToast(getActivity(), "输入天数格式不对");
                        pay2.setText("");
                        return;
                    }
                    try {
                        workPrice = Double.parseDouble(pay1.getText().toString().trim());
                    } catch (Exception e) {
                        ToastUtil.DisplayToast(getActivity(), "输入工资格式不对");
                        pay2.setText("");
                        return;
                    }
                    DecimalFormat df = new DecimalFormat("#.00");
                    pay2.setText(df.format(dayCounts * workPrice) + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds the four pickers once; their data is set later with setPicker, just before each show,
     * from the cached lists.
     */
    private void initPickerView() {
        //选择地点
        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                area.setText(provincesList.get(options1).getName() + provincesList.get(options1).getCities().get(options2).getName());
                // The city id at the same (province, city) indices becomes the city_id sent on
                // release.
                city_id = provincesList.get(options1).getCities().get(options2).getId();
            }
        }).setTitleText("省市选择").build();

        //工程类型
        constructionTypeOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                work_type.setText(constructionTypeList.get(options1).getTitle());
            }
        }).setTitleText("施工类型").build();

        //设备型号
        equipmentModelOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            // Fills device_type from equipmentModelList at the chosen index, so the list must be
            // filled before this picker is shown.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                device_type.setText(equipmentModelList.get(options1).getTitle());
            }
        }).setTitleText("设备型号").build();

        //时间选择器
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The setType flags limit the picker to year, month and day; currentDate, set by
                // whichever row was tapped, picks the label.
                if (currentDate == 1) {
                    bdate = date;
                    tv_begindate.setText(getTime(date));
                } else {
                    edate = date;
                    tv_enddate.setText(getTime(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setTitleText("选择时间").build();

    }

    /**
     * Formats a date as yyyy.MM.dd for the two date labels, which value6 later joins.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    /**
     * Last picked dates, set by the time picker together with the matching label.
     */
    private Date bdate;     //开始时间
    private Date edate;     //结束时间

    //设备型号
    private OptionsPickerView equipmentModelOptions;
    //时间选择器
    private TimePickerView pvTime;


    //提交发布
    @OnClick(R.id.push)
    public void push() {
        // Checks stop at the first missing value with a toast, so each tap reports only one
        // problem.
        if ("".equals(device_name.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写设备名称");
            return;
        }
        if ("".equals(device_type.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写设备型号");
            return;
        }
        // Checks city_id rather than the area label, because only the picker sets it.
        if (city_id == 0) {
            ToastUtil.DisplayToast(getActivity(), "请选择施工地点");
            return;
        }
        if ("".equals(address.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择具体地址");
            return;
        }
        if ("".equals(work_type.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择施工类型");
            return;
        }

        if ("".equals(tv_begindate.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写开始日期");
            return;
        }
        if ("".equals(tv_enddate.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写结束日期");
            return;
        }
        if ("".equals(days.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写施工天数");
            return;
        }

        // Every child of radiogroup is cast to RadioButton, so the layout must hold nothing else
        // there; the text of the checked one becomes broken.
        int count = radiogroup.getChildCount();
        for (int i=0;i<count;i++) {
            RadioButton rb = (RadioButton) radiogroup.getChildAt(i);
            if (rb.isChecked()) {
                broken = rb.getText().toString();//返回选中的值
            }
        }
        if ("".equals(broken.trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择是否需要破碎");
            return;
        }

        // The total is checked: the watchers leave it empty unless both the days and the wage parse.
        if ("".equals(pay2.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请输入代班工资");
            return;
        }
        // At least one chosen image is required before anything is sent.
        if (selectorImagesWidget.getUpLoadImagePath().size() == 0) {
            ToastUtil.DisplayToast(getActivity(), "请上传设备图片");
            return;
        }

        // The upload runs only for a logged-in user; its result comes back to getResult(ImgBean,
        // int), which sends the release.
        if (checkLogin(getActivity())) {
			uploadImgs(selectorImagesWidget.getUpLoadImagePath(), this);
        }
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map screen returns its values under these extra keys; lat and lng fall back to 0
        // when absent.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_ADDRESS) {
            lat = data.getDoubleExtra("lat_lng_extra_lat", 0);
            lng = data.getDoubleExtra("lat_lng_extra_lng", 0);
            address.setText(data.getStringExtra("address_extra"));
            // Points the user to the double-tap on tv_address handled above.
            Toast.makeText(getActivity(),"双击具体地址可以编辑哦！",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        Gson gson = new Gson();
        if (requestCode == SUCCESS_PROVINCECITY) {
            // Refills the cached lists, keeping citiesList index-aligned with provincesList.
            // A second tap's answer replaces the first one's, so no province is listed twice.
            provincesList.clear();
            citiesList.clear();
            // Each province is appended together with its own city list in the same step, which
            // keeps the two lists aligned.
            for (AreaBean.Provinces.Province provinces : gson.fromJson(result, AreaBean.class).getData().getProvinces()) {
                provincesList.add(provinces);
                citiesList.add(provinces.getCities());
            }
            // Shows the picker at once, so the tap that started the fetch ends with the picker
            // open.
            pvOptions.setPicker(provincesList, citiesList);
            pvOptions.show();
        } else if (requestCode == SUCCESS_CONSTRUCTIONTYPE) {
            // Appends the work types; the work_type listener fetches only while this list is
            // empty.
            for (TypeBean.Type type : gson.fromJson(result, TypeBean.class).getData()) {
                constructionTypeList.add(type);
            }
            constructionTypeOptions.setPicker(constructionTypeList);
            constructionTypeOptions.show();
        } else if (requestCode == SUCCESS_EQUIPMENTMODEL) {
            // Appends the equipment models and shows their picker the same way.
            for (TypeBean.Type type : gson.fromJson(result, TypeBean.class).getData()) {
                equipmentModelList.add(type);
            }
            equipmentModelOptions.setPicker(equipmentModelList);
            equipmentModelOptions.show();
        } else if (requestCode == GOODS_RELEASE) {
            // Release succeeded: shows a toast, finishes the host activity and posts a
            // "REFRESHLIST" event on the default EventBus for any subscriber.
            ToastUtil.DisplayToast(getActivity(), "发布成功");
            getActivity().finish();
            EventBus.getDefault().post(new EventBean("REFRESHLIST"));
        }
    }

    @Override
    public void getResult(ImgBean result, int requestCode) {
        // Closes the progress dialog first, whatever the request code.
        closeProcessDialog();
        if (requestCode == Constant.REQUEST_TYPE_UPLOAD_PICS) {
            uploadFilePath.setLength(0); // only this upload's paths, not those of an earlier try
            for (ImageBeanForOrder image : result.getData()) {
                uploadFilePath.append(image.getData() + ";");
            }
            Map<String, String> params = new HashMap<>();
            // mUser was read in onViewCreated; push() starts the upload only after checkLogin
            // passes.
            params.put("lt-id",mUser.getmId());
            params.put("lt-token",mUser.getmToken());
            // category_id is fixed at "1" for every post from this form.
            params.put("category_id","1");
            params.put("lat", lat + "");
            params.put("lng", lng + "");
            params.put("city_id", city_id + "");
            params.put("value1", device_name.getText().toString().trim());
            params.put("value2", device_type.getText().toString().trim());
            params.put("value3", address.getText().toString().trim());
            params.put("value4", work_type.getText().toString().trim());
            params.put("value5", other.getText().toString().trim());
            // Begin and end labels joined by a hyphen, giving yyyy.MM.dd-yyyy.MM.dd.
            params.put("value6", tv_begindate.getText().toString().trim()+"-"+tv_enddate.getText().toString().trim());
            params.put("value7", days.getText().toString().trim());
            params.put("value8", broken);//是否需要破碎
            // The daily wage is sent with a "元/天" suffix; the total in value10 is sent as
            // displayed, e.g. "450.00".
            params.put("value9", pay1.getText().toString().trim() + "元/天");
            params.put("value10", pay2.getText().toString().trim());
            // Drops the trailing ';': paths a and b give "a;b;", which is sent as "a;b".
            params.put("value11", uploadFilePath.toString().substring(0, uploadFilePath.toString().length()-1));
            // Its answer reaches getResult(String, int) under GOODS_RELEASE.
            postReleaseGood(params, GOODS_RELEASE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches the push listener; no view field may be used
        // after this.
        unbinder.unbind();
    }
}
