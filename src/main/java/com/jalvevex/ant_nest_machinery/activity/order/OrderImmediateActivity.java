/*
 * onCreate builds a list of one shop and one row from the intent, then requests the address list
 * and shows its first entry. Submit needs an address and then calls cart/buyNow. getResult stores
 * the made order and calls settle, which pays at once without a voucher or posts cart/checkMoney
 * with one. Because made outlives a failed settle, a second submit skips creating the order again.
 * Both the direct and the voucher path end in pay, which opens PaymentActivity and finishes this
 * screen.
 */
package com.jalvevex.ant_nest_machinery.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.address.MyAddressActivity;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.activity.mine.MyVoucherActivity;
import com.jalvevex.ant_nest_machinery.adpter.OrderShopsLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.AddressBean;
import com.jalvevex.ant_nest_machinery.bean.CalcOrderBean;
import com.jalvevex.ant_nest_machinery.bean.CartCalcBean;
import com.jalvevex.ant_nest_machinery.bean.LableBean;
import com.jalvevex.ant_nest_machinery.bean.ShopBean;
import com.jalvevex.ant_nest_machinery.bean.ShopCartBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.pay.PaymentActivity;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 立即购买's order confirmation: the goods chosen on the goods detail with its spec, attributes and
 * count (OrderShopsLvAdapter), the total, the receiving address (the default one, or one chosen in
 * MyAddressActivity), a voucher chosen in MyVoucherActivity and a remark. Submitting creates the order (cart/buyNow,
 * answer 291), settles a chosen voucher on it (cart/checkMoney, answer 243) and opens PaymentActivity with its pay
 * code, id and amount.
 */
public class OrderImmediateActivity extends BaseActivity {
    /**
     * Request codes for the two pickers, matched in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 150;
    private static final int REQUEST_VOUCHER = 151;

    private User mUser;
    /**
     * The row's goods, rebuilt from the detail's choice together with its spec text; its goods id
     * and count go to cart/buyNow.
     */
    private ShopCartBean.DataEntity.DatasEntity goods;
    /**
     * Spec titles joined by single spaces; stays empty when none were chosen.
     */
    private String speces = "";
    private String attrs;
    /**
     * Empty until an address is shown; submit refuses to go on while it is empty.
     */
    private String addressId = "";
    private OrderShopsLvAdapter adapter;
    /**
     * The total the detail computed, kept so a voucher's discount can be shown against it.
     */
    private double sumPrice;
    /**
     * The chosen voucher as JSON; while it is null, settle pays without calling cart/checkMoney.
     */
    private JSONObject voucher;
    private CalcOrderBean.DataBean made; // the order once cart/buyNow has made it

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_order_immediate, "确认订单");
        mUser = SharePreferenceUtils.getInstance(this).getUser();

        // The caller must send a non-empty list; only its first entry is used.
        ShopCartBean.DataEntity.DatasEntity chosen = ((List<ShopCartBean.DataEntity.DatasEntity>)
                getIntent().getSerializableExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST)).get(0);
        // Each title is appended and the result trimmed; e.g. titles A then B give "A", then "A
        // B", with no leading space.
        for (LableBean spec : (List<LableBean>) getIntent().getSerializableExtra(Constant.CONFIG_INENT_ORDER_SPECES)) {
            speces = (speces + " " + spec.getTitle()).trim();
        }
        // The caller must send this extra, since trim is called on it.
        attrs = getIntent().getStringExtra(Constant.CONFIG_INENT_ORDER_ATTRS).trim();
        // The row shows the spec and attributes that the detail chose.
        goods = new ShopCartBean.DataEntity.DatasEntity(chosen.getTitle(), chosen.getPrice(), chosen.getCart_id(), chosen.getCount(),
                chosen.getMarket_price(), chosen.getFeature_labels(), chosen.getGoods_id(), (speces + " " + attrs).trim(),
                chosen.getMark(), chosen.getImg(), chosen.getStatus());
        // The adapter takes rows per shop, so the one goods sits in row 0 under a single shop
        // entry built from an empty string.
        List<List<ShopCartBean.DataEntity.DatasEntity>> rows = new ArrayList<>();
        rows.add(new ArrayList<ShopCartBean.DataEntity.DatasEntity>());
        rows.get(0).add(goods);
        List<ShopBean.DataEntity.DatasEntity> shops = new ArrayList<>();
        shops.add(new ShopBean.DataEntity.DatasEntity(""));
        adapter = new OrderShopsLvAdapter(this, shops, rows);
        ((ListView) findViewById(R.id.order_shops_lv)).setAdapter(adapter);
        // Falls back to 0 when the caller sent no total.
        sumPrice = getIntent().getDoubleExtra(Constant.CONFIG_INENT_ORDER_SUM_PRICE, 0);
        ((TextView) findViewById(R.id.order_total_tv)).setText(String.format("合计：￥%.2f", sumPrice));
        // The adapter's item click opens the voucher picker; sub-view clicks do nothing.
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivityForResult(new Intent(OrderImmediateActivity.this, MyVoucherActivity.class), REQUEST_VOUCHER);
            }

            @Override
            public void onItemSubViewClick(int subViewId, int position) {
            }
        });

        findViewById(R.id.order_address_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(OrderImmediateActivity.this, MyAddressActivity.class), REQUEST_ADDRESS);
            }
        });
        findViewById(R.id.order_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the address list arrives, or when the user has none, addressId is empty
                // and nothing is sent.
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtil.DisplayToast(OrderImmediateActivity.this, "请选择收货地址");
                    return;
                }
                showProcessDialog();
                if (made != null) { // made before the voucher was refused
                    settle();
                    return;
                }
                // The remark is read from the adapter's first row at submit time, so edits made up
                // to that moment are sent.
                postNowBuyOrderIdApi(mUser.getmId(), mUser.getmToken(), String.valueOf(goods.getGoods_id()), String.valueOf(goods.getCount()),
                        addressId, speces, attrs, "0", adapter.getRemarkList().get(0));
            }
        });
        // Asks for page 1 with up to 100 addresses; the answer comes back as type 201.
        getAddressListApi(mUser.getmId(), mUser.getmToken(), 1, 100);
    }

    private void showAddress(AddressBean.DataEntity.DatasEntity a) {
        // Setting addressId here is what lets submit go ahead.
        addressId = String.valueOf(a.getId());
        ((TextView) findViewById(R.id.order_address_tv)).setText(a.getName() + " " + a.getMobile() + "\n"
                + a.getProvince() + a.getCity() + a.getArea() + a.getAddress());
    }

    /** Without a voucher the made order is paid as it is; with one, the stand-in first takes it off. */
    private void settle() {
        // With no voucher, the order cart/buyNow made is already payable.
        if (voucher == null) {
            pay(made);
            return;
        }
        List<CartCalcBean> orders = new ArrayList<>();
        // order_id is parsed as an int. When settle runs from getResult, a throw here lands in its
        // catch and shows the error toast while made stays set, so the next submit retries settle.
        orders.add(new CartCalcBean(Integer.parseInt(made.getOrder_id()), adapter.getRemarkList().get(0),
                voucher.optDouble("money"), voucher.optInt("id")));
        // The voucher's id and money go both into the per-order entry and into the call; answer
        // 243 carries the order to pay.
        postShopCartCalcApi(mUser.getmId(), mUser.getmToken(), made.getPay_code(), adapter.getRemarkList().get(0), orders,
                addressId, "0", "", voucher.optString("id"), made.getTotal_money());
    }

    private void pay(CalcOrderBean.DataBean order) {
        Intent intent = new Intent(this, PaymentActivity.class);
        // The amount passed on is the server's total, not the total shown on this screen.
        intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, order.getPay_code());
        intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, order.getOrder_id());
        intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, order.getTotal_money());
        startActivity(intent);
        // Finishing removes this form, so going back from payment does not return to it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the current address and voucher as they were.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            showAddress((AddressBean.DataEntity.DatasEntity) data.getSerializableExtra(MyAddressActivity.EXTRA_ADDRESS));
        } else if (requestCode == REQUEST_VOUCHER && resultCode == RESULT_OK && data != null) {
            try {
                // A string that does not parse leaves the earlier voucher in place and the display
                // unchanged.
                voucher = new JSONObject(data.getStringExtra(MyVoucherActivity.EXTRA_VOUCHER));
            } catch (JSONException e) {
                return;
            }
            // The total shown is sumPrice less the voucher's money; e.g. 120.00 with a 20 voucher
            // shows 合计：￥100.00.
            adapter.updateVoucher(true, 0, voucher.optString("title") + " -￥" + voucher.optString("money"));
            ((TextView) findViewById(R.id.order_total_tv)).setText(String.format("合计：￥%.2f", sumPrice - voucher.optDouble("money")));
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Closed for every answer, including the address list, for which no dialog was opened.
        closeProcessDialog();
        try {
            if (type == 201) { // the addresses, the default one first
                // Only the first address is shown; an empty list leaves addressId empty, so submit
                // asks for an address.
                List<AddressBean.DataEntity.DatasEntity> list = new Gson().fromJson(result, AddressBean.class).getData().getDatas();
                if (!list.isEmpty()) {
                    showAddress(list.get(0));
                }
            } else if (type == 291) {
                // Stored before settle, so if settle fails the next submit reuses this order
                // instead of calling cart/buyNow again.
                made = new Gson().fromJson(result, CalcOrderBean.class).getData();
                settle();
            } else if (type == 243) { // the voucher is taken off
                // The order with the voucher taken off is paid, and pay finishes the screen.
                pay(new Gson().fromJson(result, CalcOrderBean.class).getData());
            } else if (type == 405) {
                // made and voucher keep their values, so the user can submit again after reading
                // the message.
                ToastUtil.DisplayToast(this, new JSONObject(result).getString("data"));
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
