/*
 * One class serves as both the address list and the add/edit form, chosen by whether the intent
 * carries an address. Every request goes through the BaseActivity wrappers with this activity as
 * the callback, and each answer comes back into getResult, told apart by its type code. The list
 * opens the form as a new instance of this class and reloads when it returns RESULT_OK. A delete
 * waits for the confirmation dialog, which answers over EventBus, so the list registers for events
 * in initList and unregisters in onDestroy. The form keeps its own copies of region and
 * coordinates, updated by the picker and the map screen.
 */
package com.jalvevex.ant_nest_machinery.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.bean.AddressBean;
import com.jalvevex.ant_nest_machinery.bean.ErrorBean;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.AbsRefreshAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.data.AreaBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The user's receiving addresses (address/list): set the default, edit, delete after a confirm, add. Started for a
 * result, a tapped address goes back whole under EXTRA_ADDRESS. Started with EXTRA_ADDRESS, it is the form that adds
 * (an address without id) or edits that address, and returns RESULT_OK once the stand-in has stored it.
 */
public class MyAddressActivity extends BaseActivity {
    /**
     * Carries a serializable address both into the form and back out of the list.
     */
    public static final String EXTRA_ADDRESS = "CONFIG_INTENT_ADDRESS";
    /**
     * Request codes for this screen's started activities; REQUEST_REGIONS is also sent as the type
     * of the regions request, so its answer arrives in getResult as type 4.
     */
    private static final int REQUEST_FORM = 1;
    private static final int REQUEST_MAP = 2;
    private static final int REQUEST_REGIONS = 4;

    private User mUser;
    private AbsRefreshAdapter<AddressBean.DataEntity.DatasEntity> adapter;
    private PullToRefreshListView base_lv;
    /**
     * Id picked for deletion, held between the tap and the dialog's answer; 0 means no delete is
     * pending.
     */
    private int deletingId;

    // the form
    private AddressBean.DataEntity.DatasEntity editing;
    private EditText nameEt, mobileEt, addressEt;
    private TextView regionTv;
    /**
     * Working copies of the region and coordinates, filled from editing in initForm and changed
     * only by the picker and the map result.
     */
    private String province = "", city = "", lat = "", lng = "";
    /**
     * 0 means no region chosen yet, and save refuses to send in that case.
     */
    private int cityId;
    /**
     * Parallel lists: cities.get(i) holds the cities of provinces.get(i), so the picker's two
     * indexes address both lists at once.
     */
    private final ArrayList<AreaBean.Provinces.Province> provinces = new ArrayList<>();
    private final ArrayList<ArrayList<AreaBean.Provinces.Province.City>> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        editing = (AddressBean.DataEntity.DatasEntity) getIntent().getSerializableExtra(EXTRA_ADDRESS);
        // No address in the intent means list mode; otherwise this instance is the form.
        if (editing == null) {
            showPage(R.layout.activity_new_product, "收货地址");
            initList();
        } else {
            // An id of 0 (a fresh bean from the add button) titles the page as new; any other id
            // as edit.
            showPage(R.layout.activity_address_edit, editing.getId() == 0 ? "新增地址" : "编辑地址");
            initForm();
        }
    }

    private void initList() {
        // right_tv comes from the base header and becomes the add button here.
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("新增地址");
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh bean has id 0, so the form opens in add mode.
                openForm(new AddressBean.DataEntity.DatasEntity());
            }
        });
        // Registers only in list mode; onDestroy checks editing the same way before unregistering.
        EventBus.getDefault().register(this);
        base_lv = findViewById(R.id.base_lv);
        // Pull from the top only; each pull reloads the whole list.
        base_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }
        });
        adapter = new AbsRefreshAdapter<AddressBean.DataEntity.DatasEntity>() {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // Rows are reused, so bindRow resets every text and listener for the current item.
                if (row == null) {
                    row = LayoutInflater.from(MyAddressActivity.this).inflate(R.layout.item_address_lv, parent, false);
                }
                bindRow(row, getItem(position));
                return row;
            }
        };
        base_lv.setAdapter(adapter);
        refresh();
    }

    private void bindRow(View row, final AddressBean.DataEntity.DatasEntity item) {
        ((TextView) row.findViewById(R.id.item_name_tv)).setText(item.getName() + "  " + item.getMobile());
        ((TextView) row.findViewById(R.id.item_address_tv)).setText(item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        TextView defaultTv = row.findViewById(R.id.item_default_tv);
        defaultTv.setText(item.isIs_default() ? "默认地址" : "设为默认");
        defaultTv.setTextColor(getResources().getColor(item.isIs_default() ? R.color.z_accent : R.color.z_text_sub));
        defaultTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label of the address that is already the default sends nothing.
                if (!item.isIs_default()) {
                    setDefaultAddressApi(mUser.getmId(), mUser.getmToken(), "" + item.getId());
                }
            }
        });
        row.findViewById(R.id.item_edit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openForm(item);
            }
        });
        row.findViewById(R.id.item_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog answers through an EventBus event rather than a callback, so the id
                // is stored here for onEventMainThread.
                deletingId = item.getId();
                DialogUtil.showDeleteDialog(MyAddressActivity.this, getString(R.string.dialog_kindly_reminder),
                        "确定要删除该地址吗?", EventBean.CONFIRM_DELETE);
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a caller waiting for a result (the order confirmation) gets the tapped address.
                if (getCallingActivity() != null) {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_ADDRESS, item));
                    finish();
                }
            }
        });
    }

    private void openForm(AddressBean.DataEntity.DatasEntity address) {
        // Opens this same class in form mode; a RESULT_OK coming back makes onActivityResult
        // reload the list.
        startActivityForResult(new Intent(this, MyAddressActivity.class).putExtra(EXTRA_ADDRESS, address), REQUEST_FORM);
    }

    private void refresh() {
        // Reloads the list with the user's id and token; the answer is handled in getResult under
        // type 201.
        getAddressListApi(mUser.getmId(), mUser.getmToken(), 1, 100);
    }

    private void initForm() {
        nameEt = findViewById(R.id.address_name_et);
        mobileEt = findViewById(R.id.address_mobile_et);
        regionTv = findViewById(R.id.address_region_tv);
        addressEt = findViewById(R.id.address_detail_et);
        nameEt.setText(editing.getName());
        mobileEt.setText(editing.getMobile());
        addressEt.setText(editing.getAddress());
        // Copies the bean's values so the picker and map can change them without touching editing
        // before save.
        province = editing.getProvince();
        city = editing.getCity();
        cityId = editing.getCity_id();
        lat = editing.getLat();
        lng = editing.getLng();
        regionTv.setText(province + city);
        regionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The regions are fetched on the first tap; the answer opens the picker.
                if (provinces.isEmpty()) {
                    AppClient.getProvinceCityList(REQUEST_REGIONS, MyAddressActivity.this);
                } else {
                    pickRegion();
                }
            }
        });
        findViewById(R.id.address_map_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MyAddressActivity.this, AddressSelectMapActivity.class), REQUEST_MAP);
            }
        });
        findViewById(R.id.address_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void pickRegion() {
        OptionsPickerView picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the province and options2 its city, e.g. options1 = 2 and
                // options2 = 0 picks the first city of the third province.
                AreaBean.Provinces.Province.City chosen = cities.get(options1).get(options2);
                province = provinces.get(options1).getName();
                city = chosen.getName();
                cityId = chosen.getId();
                regionTv.setText(province + city);
            }
        }).setTitleText("省市选择").build();
        // Two lists set, so the picker shows two columns and options3 is not read.
        picker.setPicker(provinces, cities);
        picker.show();
    }

    private void save() {
        // One message at a time, in the order of the fields on screen.
        String name = nameEt.getText().toString().trim();
        String mobile = mobileEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        // The region counts as chosen only through cityId, so a new address with no picked city
        // stops here.
        if (name.isEmpty()) {
            ToastUtil.DisplayToast(this, "请输入收货人姓名");
        } else if (mobile.isEmpty()) {
            ToastUtil.DisplayToast(this, "请输入手机号码");
        } else if (cityId == 0) {
            ToastUtil.DisplayToast(this, "请选择所在地区");
        } else if (address.isEmpty()) {
            ToastUtil.DisplayToast(this, "请输入详细地址");
        } else {
            // A new address sends an empty id string; an edit sends its id, e.g. "15". The area is
            // not editable here and is passed on from editing.
            postModifyAddressInfoApi(mUser.getmId(), mUser.getmToken(), editing.getId() == 0 ? "" : "" + editing.getId(),
                    "" + cityId, name, mobile, address, lat, lng, province, city, editing.getArea());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the data read below is only touched when a screen
        // returned RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // REQUEST_FORM can arrive only in list mode and REQUEST_MAP only in form mode, since each
        // mode starts just one of them.
        if (requestCode == REQUEST_FORM) {
            refresh();
        } else if (requestCode == REQUEST_MAP) {
            // The doubles become strings, e.g. 30.25 becomes "30.25"; 0 is used if the extra is
            // missing.
            lat = "" + data.getDoubleExtra(AddressSelectMapActivity.EXTRA_LAT, 0);
            lng = "" + data.getDoubleExtra(AddressSelectMapActivity.EXTRA_LNG, 0);
            // The map screen's address text replaces whatever detail address was typed.
            addressEt.setText(data.getStringExtra(AddressSelectMapActivity.EXTRA_ADDRESS));
        }
    }

    public void onEventMainThread(EventBean event) {
        // Acts only when this screen stored a pending id, and clears it after sending so a
        // repeated event does not delete again.
        if (EventBean.CONFIRM_DELETE.equals(event.getAction()) && deletingId != 0) {
            postDelAddressInfoApi(mUser.getmId(), mUser.getmToken(), "" + deletingId);
            deletingId = 0;
        }
    }

    @Override
    public void getResult(String result, int type) {
        // The base class handles a 405 that means the login has expired before the toast below.
        super.getResult(result, type);
        Gson gson = new Gson();
        // The list view exists only in list mode, so in form mode there is nothing to stop.
        if (base_lv != null) {
            base_lv.onRefreshComplete();
        }
        // Branch order matters: errors first, then the regions answer, then by mode. In form mode
        // any other type is taken as a successful save; in list mode 201 is the list and anything
        // else is a success message followed by a reload.
        if (type == 405) {
            ToastUtil.DisplayToast(this, gson.fromJson(result, ErrorBean.class).getData());
        } else if (type == 404) {
            ToastUtil.DisplayToast(this, "网络连接失败");
        } else if (type == REQUEST_REGIONS) {
            // Each province and its city list are appended together, keeping the two lists'
            // indexes aligned.
            for (AreaBean.Provinces.Province p : gson.fromJson(result, AreaBean.class).getData().getProvinces()) {
                provinces.add(p);
                cities.add(p.getCities());
            }
            pickRegion();
        } else if (editing != null) { // 201: the form was stored
            ToastUtil.DisplayToast(this, gson.fromJson(result, ErrorBean.class).getData());
            setResult(RESULT_OK);
            finish();
        } else if (type == 201) {
            // Replaces the adapter's rows with the downloaded addresses.
            adapter.refresh(gson.fromJson(result, AddressBean.class).getData().getDatas());
        } else { // 210 default set, 211 deleted
            ToastUtil.DisplayToast(this, gson.fromJson(result, ErrorBean.class).getData());
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only in list mode, the only mode that registered.
        if (editing == null) {
            EventBus.getDefault().unregister(this);
        }
    }
}
