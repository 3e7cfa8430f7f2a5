/*
 * Withdrawal form that reads a name and an account number and submits them with the stored user's
 * id and token. A submit click validates the two fields, shows a progress dialog and calls
 * postConfirmWithdrawalAPI. getResult() closes the dialog, then handles two reply types. For 201
 * it returns RESULT_OK to the caller, finishes and toasts the reply's data text. For 405 it only
 * toasts that text, leaving the form open.
 */
package com.jalvevex.ant_nest_machinery.activity.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 提现
* */
public class ConfirmWithdrawalActivity extends BaseActivity {
    private User mUser;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.card_zfb_et)
    EditText mZFBCardEt;
    @BindView(R.id.card_wx_et)
    EditText mWXCardEt;
    /**
     * Starts as "0" and is overwritten with the fixed payment-type label just before each
     * submission.
     */
    private String type = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_withdrawals);
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle(getResources().getText(R.string.mine_confirm_withdrawal).toString(), 0);
        initBackButton(R.id.top_back_iv);
        initView();
    }


    @OnClick(R.id.submit_btn)
    public void confirmwithdrawalsubmit() {
        String name = mNameEt.getEditableText().toString().trim();
        String zfb = mZFBCardEt.getEditableText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty and shows
        // the error toast instead of sending.
        if (!TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(zfb)) {
            type = "支付宝";
            showProcessDialog();
            postConfirmWithdrawalAPI(name, zfb, type, mUser.getmId(), mUser.getmToken());
            Log.i("TTSS", "提现提交内容,name=" + name + ",zfb=" + zfb + mUser.getmId());
            Log.i("TTSS", "提交内容,name=" + name + ",zfb=" + zfb);
        } else {
            ToastUtil.DisplayToast(this, "姓名和账户不能为空!");
        }


    }

    private void initView() {
        // initView() runs last in onCreate, so mUser is set before any submit click can use it.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }


    @Override
    public void getResult(String response, int type) {
        super.getResult(response, type);
        closeProcessDialog();
        if (type == 201) {
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when "data" is absent. The catch then skips
                    // setResult and finish, so the screen stays open with no toast.
                    String data = jsonObject.getString("data");
                    // The result is set before finish() so the calling activity receives RESULT_OK
                    // in onActivityResult.
                    setResult(RESULT_OK);
                    finish();
                    ToastUtil.DisplayToast(this, "" + data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        if (type == 405) {
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    ToastUtil.DisplayToast(this, "" + data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
