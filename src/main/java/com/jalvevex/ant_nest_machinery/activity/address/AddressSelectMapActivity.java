/*
 * Listens for location fixes and fills in an address form. Each fix is kept in fix, shown as
 * province, city and coordinates, and used to prefill the address field while that field is blank.
 * Confirming needs both a typed address and at least one fix, then returns them as extras. The
 * location client is started at the end of onCreate and stopped in onDestroy, so fixes arrive only
 * while the activity lives.
 */
package com.jalvevex.ant_nest_machinery.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

/**
 * Lets the user set an address. The position is the current location fix; confirming returns
 * RESULT_OK with "lat_lng_extra_lat", "lat_lng_extra_lng" (double) and "address_extra" (String).
 */
public class AddressSelectMapActivity extends BaseActivity {
    /**
     * Public so the caller can read the result back under the same keys; MyAddressActivity does
     * this in its onActivityResult.
     */
    public static final String EXTRA_LAT = "lat_lng_extra_lat";
    public static final String EXTRA_LNG = "lat_lng_extra_lng";
    public static final String EXTRA_ADDRESS = "address_extra";

    private EditText addressEt;
    private TextView positionTv;
    private LocationClient locationClient;
    /**
     * Latest fix, null until the first non-null callback; confirm refuses to return while it is
     * still null.
     */
    private BDLocation fix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select_map);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("选择地址", 0);
        addressEt = findViewById(R.id.address_select_et);
        positionTv = findViewById(R.id.address_select_position_tv);
        findViewById(R.id.address_select_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null callback is skipped, so the previous fix and the texts on screen stay as
                // they were.
                if (location == null) {
                    return;
                }
                // Each new fix replaces the last one, so confirm sends the most recent
                // coordinates.
                fix = location;
                positionTv.setText(location.getProvince() + location.getCity()
                        + "（" + location.getLatitude() + "，" + location.getLongitude() + "）");
                // Prefills only a blank field, so later fixes never overwrite what the user has
                // typed.
                if (addressEt.getText().toString().trim().length() == 0) {
                    addressEt.setText(location.getProvince() + location.getCity());
                    // Puts the cursor after the prefilled text so typing continues the address.
                    addressEt.setSelection(addressEt.getText().length());
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        // Asks the client to include address fields, which the listener reads through getProvince
        // and getCity.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private void confirm() {
        String address = addressEt.getText().toString().trim();
        // The address is checked before the fix, so a blank field gets its own message even while
        // locating.
        if (address.length() == 0) {
            ToastUtil.DisplayToast(this, "请输入详细地址");
            return;
        }
        if (fix == null) {
            ToastUtil.DisplayToast(this, "正在定位，请稍后");
            return;
        }
        Intent data = new Intent();
        // Coordinates go back as doubles; the receiver turns them into strings itself.
        data.putExtra(EXTRA_LAT, fix.getLatitude());
        data.putExtra(EXTRA_LNG, fix.getLongitude());
        data.putExtra(EXTRA_ADDRESS, address);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client so no more fixes are delivered to a finished activity.
        locationClient.stop();
    }
}
