/*
 * Submitting checks the text first. With no pictures it posts the review at once with an empty
 * picture string; otherwise it uploads them and posts from the upload callback. The two getResult
 * overloads split the work: the ImgBean one takes the upload answer and joins the addresses, and
 * the String one takes the review answer and closes the screen. The order id, goods id and order
 * type are read from the intent when the review is sent, so the caller's extras decide which
 * review request is made.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseFragmentActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetBeanCallBack;
import com.jalvevex.ant_nest_machinery.bean.ImageBeanForOrder;
import com.jalvevex.ant_nest_machinery.bean.ImgBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.jalvevex.ant_nest_machinery.zactivity.widget.SelectorImagesWidget;

import org.json.JSONObject;

import java.util.List;

/**
 * 去评价: stars, text and optional pictures for one goods of an order. With CONFIG_INTENT_ORDER_TYPE
 * (a pushed order, "0" publisher or "1" receiver) it reviews the other party (order/userReview),
 * without it a parts goods (orderReview/review). Pictures are uploaded first; success returns RESULT_OK.
 * A FragmentActivity, as the picture picker is a support fragment.
 */
public class OrderEvaActivity extends BaseFragmentActivity implements GetBeanCallBack<ImgBean> {
    /**
     * Holds at most 9 pictures; created with the activity, so the instance attached in onCreate is
     * the same one read on submit.
     */
    private final SelectorImagesWidget selectorImagesWidget = SelectorImagesWidget.newInstance(9);
    private User mUser;
    private EditText content_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_eva);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("评价", 0);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        content_et = findViewById(R.id.eva_content_et);
        // replace puts the picker into imgContainer; commit runs later, so the picker's views are
        // not there yet during onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.imgContainer, selectorImagesWidget).commit();
        findViewById(R.id.eva_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so text of only spaces counts as empty and nothing is sent.
                if (TextUtils.isEmpty(content_et.getText().toString().trim())) {
                    ToastUtil.DisplayToast(OrderEvaActivity.this, "请填写评价内容");
                    return;
                }
                List<String> paths = selectorImagesWidget.getUpLoadImagePath();
                if (paths.isEmpty()) {
                    send("");
                } else {
                    // The activity is both context and callback; the upload answer arrives in
                    // getResult(ImgBean, int).
                    AppClient.getInstance().uploadImgs(mUser.getmId(), mUser.getmToken(), paths,
                            Constant.UPLOAD_TYPE_ORDER_REVIEW, OrderEvaActivity.this, OrderEvaActivity.this);
                }
            }
        });
    }

    /** The uploaded pictures' addresses, joined with ';' as the publish forms send theirs. */
    @Override
    public void getResult(ImgBean bean, int type) {
        // Any other type is taken as a failed upload, and no review is sent.
        if (type != Constant.REQUEST_TYPE_UPLOAD_PICS) {
            ToastUtil.DisplayToast(this, "图片上传失败");
            return;
        }
        StringBuilder images = new StringBuilder();
        for (ImageBeanForOrder image : bean.getData()) {
            // The separator goes only before the second and later addresses; e.g. a, b and c
            // become a;b;c with no trailing ';'.
            images.append(images.length() == 0 ? "" : ";").append(image.getData());
        }
        send(images.toString());
    }

    private void send(String images) {
        // The rating is cut to a whole number, so 3.5 stars is sent as 3.
        int mark = (int) ((RatingBar) findViewById(R.id.eva_rating)).getRating();
        // getStringExtra gives null when the caller set no order type, which is the parts-goods
        // case; one argument is always sent as an empty string.
        AppClient.postOrderEvaInfoWithPicture(mUser.getmId(), mUser.getmToken(), String.valueOf(mark),
                getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID), getIntent().getStringExtra(Constant.CONFIG_INTENT_GOODS_ID),
                content_et.getText().toString().trim(), images, "", getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_TYPE), this);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        try {
            // The server's data text is shown on success and on failure alike; only 201 returns
            // RESULT_OK and closes, which OrderDetailActivity turns into a reload.
            ToastUtil.DisplayToast(this, new JSONObject(result).getString("data"));
            if (type == 201) {
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
        }
    }
}
