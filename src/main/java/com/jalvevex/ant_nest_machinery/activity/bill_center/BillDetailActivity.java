package com.jalvevex.ant_nest_machinery.activity.bill_center;

import android.os.Bundle;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;

/**
 * 账单详情: the header and what the caller hands in CONFIG_INTENT_BILL_DETAIL_DATA; there is no
 * detail request to load more.
 */
public class BillDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_bill_detail, "账单详情");
        ((TextView) findViewById(R.id.bill_detail_tv)).setText(getIntent().getStringExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA));
    }
}
