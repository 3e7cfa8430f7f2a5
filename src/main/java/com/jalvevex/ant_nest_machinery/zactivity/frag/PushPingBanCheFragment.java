/*
 * Builds and submits a listing form for a transport job: machine type, model, area, start and
 * destination addresses, distance, price, payment method, notes, contact details and up to a set
 * of images from an embedded image selector. onCreateView binds the views, and onViewCreated
 * attaches the image widget, reads the stored user, builds the pickers and wires the tap handlers.
 * Picker data is fetched on first tap and comes back through getResult(String, int), which
 * dispatches on the request-code fields. push validates the form and starts the image upload with
 * this fragment as callback. The upload result in getResult(ImgBean, int) builds the post
 * parameters, and the release result finishes the activity.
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
 * Implements GetBeanCallBack<ImgBean> so that uploadImgs in push can hand the upload result back
 * to getResult(ImgBean, int).
 */
public class PushPingBanCheFragment extends BaseFragment implements GetBeanCallBack<ImgBean> {

    @BindView(R.id.address_iv)
    ImageView address_iv;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.address_iv1)
    ImageView address_iv1;
    @BindView(R.id.address1)
    EditText address1;
    @BindView(R.id.tv_address1)
    TextView tv_address1;

    @BindView(R.id.ll_machinetype)
    LinearLayout ll_machinetype;
    @BindView(R.id.machinetype)
    TextView machinetype;
    private OptionsPickerView machineTypeOptions;

    /**
     * SELECT_ADDRESS pairs startActivityForResult with onActivityResult; the other codes tag
     * network requests so getResult(String, int) knows which response it has.
     */
    private int SELECT_ADDRESS = 1;
    private int SUCCESS_MACHINETYPE = 2;
    private int GOODS_RELEASE = 3;
    private int SUCCESS_EQUIPMENTMODEL = 4;
    private int SUCCESS_PROVINCECITY = 5;

    @BindView(R.id.device_type)
    EditText device_type;
    private OptionsPickerView equipmentModelOptions;

    private User mUser = null;
    private Unbinder unbinder;
    private ArrayList<TypeBean.Type> equipmentModelList = new ArrayList<>();
    private double lat = 0;
    private double lng = 0;
    /**
     * Set to 1 or 2 just before the map screen opens, so onActivityResult knows whether the picked
     * address goes into the start field (1) or the destination field (any other value).
     */
    private int currentAddr = 1;
    private ArrayList<TypeBean.Type> machineTypeList = new ArrayList<>();
    /**
     * Filled in push from the checked radio button's label and sent as value7.
     */
    private String payType = "";

    /**
     * Created with the fragment and attached as a child in onViewCreated; push reads its upload
     * paths.
     */
    private SelectorImagesWidget selectorImagesWidget = SelectorImagesWidget.newInstance(9);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.z_push_pingbanche, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // replace puts the widget into imgContainer, swapping out any fragment already in that
        // container.
        getChildFragmentManager().beginTransaction().replace(R.id.imgContainer,selectorImagesWidget).commit();
        // The user read here supplies the id and token sent with the final post.
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        // Pickers must exist before any handler below or getResult calls setPicker or show on
        // them.
        initPickerView();

        address_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentAddr = 1;
                Intent intent = new Intent();
                intent.setClass(getActivity(),AddressSelectMapActivity.class);
                startActivityForResult(intent,SELECT_ADDRESS);
            }
        });

        // Double-tap detection: mHits holds the last two tap times, shifted left on each tap with
        // the newest stored last. Taps at 1000 and 1300 ms give {1000, 1300}, and 1000 >= 1300 -
        // 500 counts as a double tap; the initial 0 fails unless uptime is under 500 ms.
        long[] mHits = new long[2];
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    // Hides the label and makes the address field focusable in touch mode so it
                    // can take keyboard input.
                    tv_address.setVisibility(View.GONE);
                    address.setFocusableInTouchMode(true);
                    address.setFocusable(true);
                    address.requestFocus();
                }
            }
        });

        address_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentAddr = 2;
                Intent intent = new Intent();
                intent.setClass(getActivity(),AddressSelectMapActivity.class);
                startActivityForResult(intent,SELECT_ADDRESS);
            }
        });

        // A separate array, so taps on the start label never count toward a double tap on the
        // destination label.
        long[] mHits1 = new long[2];
        tv_address1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.arraycopy(mHits1, 1, mHits1, 0, mHits1.length - 1);
                mHits1[mHits1.length - 1] = SystemClock.uptimeMillis();
                if (mHits1[0] >= (SystemClock.uptimeMillis() - 500)) {
                    tv_address1.setVisibility(View.GONE);
                    address1.setFocusableInTouchMode(true);
                    address1.setFocusable(true);
                    address1.requestFocus();
                }
            }
        });

        machinetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type list is kept after its first load; only an empty list triggers a fetch,
                // whose response shows the picker in getResult.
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
                // Same lazy pattern as the type picker: the province and city lists are fetched
                // once, and the fetch result opens the picker.
                if (provincesList.size() > 0){
                    pvOptions.setPicker(provincesList, citiesList);
                    pvOptions.show();
                }else {
                    getProvinceCityList(SUCCESS_PROVINCECITY);
                }
            }
        });

    }


    /**
     * Each listener indexes the list that was passed to setPicker with the chosen positions, so
     * those lists must not change between showing and selecting.
     */
    private void initPickerView() {

        machineTypeOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the chosen row in machineTypeList.
                machinetype.setText(machineTypeList.get(options1).getTitle());
            }
        }).setTitleText("机械类型").build();


        equipmentModelOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                device_type.setText(equipmentModelList.get(options1).getTitle());
            }
        }).setTitleText("机械型号").build();

        // Two-level picker: options1 picks the province and option2 picks a city within that
        // province's list.
        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                area.setText(provincesList.get(options1).getName()
                        + provincesList.get(options1).getCities().get(option2).getName());
                // For options1 = 2 and option2 = 0, the area text is the third province's name
                // followed by its first city's name, and city_id becomes that city's id.
                city_id = provincesList.get(options1).getCities().get(option2).getId();
            }
        }).setTitleText("省市选择").build();
    }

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
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.area)
    TextView area;
    private OptionsPickerView pvOptions;

    @OnClick(R.id.push)
    public void push() {
        // Each check trims, so text made only of spaces counts as empty; the first empty field
        // shows a prompt and stops the submit.
        if ("".equals(machinetype.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请选择您的机械类型");
            return;
        }
        if ("".equals(device_type.getText().toString().trim())) {
            ToastUtil.DisplayToast(getActivity(), "请填写您的机械型号");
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

        // Every child is cast to RadioButton, so the group must hold only radio buttons; the label
        // of the checked one becomes payType.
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

        // Images are uploaded only when checkLogin returns true; the post itself continues in
        // getResult(ImgBean, int) once the upload answers.
        if (checkLogin(getActivity())) {
            uploadImgs(selectorImagesWidget.getUpLoadImagePath(), this);
        }

    }

    /**
     * Stays 0 until a city is chosen in the area picker; sent as city_id.
     */
    private int city_id = 0;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled map screen or a different request code leaves both address fields unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_ADDRESS) {

            if (currentAddr == 1) {
                address.setText(data.getStringExtra("address_extra"));
            } else {
                address1.setText(data.getStringExtra("address_extra"));
            }
            Toast.makeText(getActivity(), "双击具体地址可以编辑哦！", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Collects the uploaded paths as "path;" pieces for value11.
     */
    private StringBuffer uploadFilePath = new StringBuffer();


    @Override
    public void getResult(ImgBean bean, int requestType) {
        // The progress dialog is closed first, whether the upload succeeded or failed.
        closeProcessDialog();

        if (requestType == Constant.REQUEST_TYPE_UPLOAD_PICS) {
            uploadFilePath.setLength(0); // only this upload's paths, not those of an earlier try
            // Two uploaded paths a and b give "a;b;", and value11 drops the last character to send
            // "a;b".
            for (ImageBeanForOrder temp : bean.getData()) {
                uploadFilePath.append(temp.getData() + ";");
            }
            Map<String, String> map = new HashMap<>();
            map.put("lt-id", mUser.getmId());
            map.put("lt-token", mUser.getmToken());

            map.put("category_id", "8");
            map.put("lat", "");
            map.put("lng", "");
            map.put("city_id", city_id + "");


            map.put("value1", machinetype.getText().toString().trim());
            map.put("value2", device_type.getText().toString().trim());
            map.put("value3", address.getText().toString().trim());
            map.put("value4", address1.getText().toString().trim());
            map.put("value5", kilometre.getText().toString().trim());
            // The price is sent with a per-kilometre unit suffix appended to the number typed.
            map.put("value6", price.getText().toString().trim() + "元/公里");
            map.put("value7", payType);
            map.put("value8", explain.getText().toString().trim());
            map.put("value9", contact.getText().toString().trim());
            map.put("value10", telphone.getText().toString().trim());

            map.put("value11", uploadFilePath.toString().substring(0, uploadFilePath.toString().length() - 1));
            postReleaseGood(map, GOODS_RELEASE);
        } else if (requestType == 404) {

            ToastUtil.DisplayToast(getActivity(), "图片上传失败，请重试");
        }
    }

    /**
     * Parallel lists: citiesList.get(i) holds the cities of provincesList.get(i), which is the
     * layout the two-level picker expects.
     */
    private ArrayList<AreaBean.Provinces.Province> provincesList = new ArrayList<>();
    private ArrayList<ArrayList<AreaBean.Provinces.Province.City>> citiesList = new ArrayList<>();

    @Override
    public void getResult(String json, int requestType) {
        // The base class handles the response first, and then this method dispatches on the
        // request code.
        super.getResult(json, requestType);
        Gson gson = new Gson();
        if (requestType == SUCCESS_MACHINETYPE) {
            TypeBean typeBean = gson.fromJson(json, TypeBean.class);
            // The items are appended without clearing, which works because the click handler
            // fetches only while the list is empty.
            for (TypeBean.Type temp : typeBean.getData()) {
                machineTypeList.add(temp);
            }
            machineTypeOptions.setPicker(machineTypeList);
            machineTypeOptions.show();
        } else if (requestType == SUCCESS_EQUIPMENTMODEL) {
            TypeBean typeBean = gson.fromJson(json, TypeBean.class);
            for (TypeBean.Type temp : typeBean.getData()) {
                equipmentModelList.add(temp);
            }
            equipmentModelOptions.setPicker(equipmentModelList);
            equipmentModelOptions.show();

        }else if (requestType == SUCCESS_PROVINCECITY){
            AreaBean areaBean = gson.fromJson(json, AreaBean.class);
            // Each province and its city list are added in the same step, keeping the indexes
            // aligned for the two-level picker.
            // A second tap's answer replaces the first one's, so no province is listed twice.
            provincesList.clear();
            citiesList.clear();
            for(AreaBean.Provinces.Province temp : areaBean.getData().getProvinces()){
                provincesList.add(temp);
                citiesList.add(temp.getCities());
            }

            pvOptions.setPicker(provincesList, citiesList);
            pvOptions.show();
        } else if (requestType == GOODS_RELEASE) {

            // After a successful post, the activity is finished and an event is posted so that
            // subscribers to REFRESHLIST can reload their lists.
            ToastUtil.DisplayToast(getActivity(), "发布成功");
            getActivity().finish();
            EventBus.getDefault().post(new EventBean("REFRESHLIST"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the view hierarchy is gone, so the fragment holds no stale
        // references.
        unbinder.unbind();
    }
}
