/*
 * Checks the two fields, then sends them with the stored user's id and token while a progress
 * dialog shows. getResult closes the dialog for any answer. On code 201 it marks the saved user as
 * checked, shows the answer's data text and finishes. Any other code goes to the failure toast.
 */
package com.jalvevex.ant_nest_machinery.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import org.json.JSONObject;

/**
 * 实名认证: sends the real name and ID number to idCard/check; on success the stored user counts as
 * certified and the screen closes.
 */
public class CertificationActivity extends BaseActivity {
    private EditText mNameEt;
    private EditText mIdCardEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        showHeader("实名认证");
        mNameEt = findViewById(R.id.real_name_et);
        mIdCardEt = findViewById(R.id.id_card_et);
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Both inputs are trimmed first, so input of only spaces counts as empty.
        String name = mNameEt.getText().toString().trim();
        String idCard = mIdCardEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.DisplayToast(this, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.DisplayToast(this, "请输入身份证号");
            return;
        }
        // The user is read from storage here to supply the id and token for the request.
        User user = SharePreferenceUtils.getInstance(this).getUser();
        showProcessDialog();
        postCertificationInfoAPI(user.getmId(), user.getmToken(), name, idCard);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The dialog is closed before any branch, so every answer removes it, success or not.
        closeProcessDialog();
        try {
            if (type == 201) {
                SharePreferenceUtils preferences = SharePreferenceUtils.getInstance(this);
                // The stored user is read again and saved back with only the flag changed, so its
                // other fields keep their current values.
                User user = preferences.getUser();
                user.setIs_check_card("是");
                preferences.saveUser(user);
                // The user is saved before the answer is parsed here. A malformed answer then
                // throws into the catch with the user already marked, and the screen stays open.
                ToastUtil.DisplayToast(this, new JSONObject(result).optString("data"));
                finish();
            } else {
                ToastUtil.DisplayFailure(this, result, type);
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
