/*
 * Signs the user in with mobile and password. The button calls login, which checks that both
 * fields are non-empty, shows the progress dialog and posts the request. getResult closes that
 * dialog for every reply. A type-286 reply is unpacked into a User and stored, the login flag is
 * set, listeners are told to refresh, and the screen closes with RESULT_LOGIN. Type 405 shows the
 * server's message, 404 shows a network-failure toast, and any other type shows nothing.
 */
package com.jalvevex.ant_nest_machinery.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Login with mobile and password (user/login, answer 286). On success the user is saved (id and
 * token for the requests) together with the profile copy under "usermodel", the login flag is set,
 * EVENT_REFRESH_UI is posted and the screen closes with result 136.
 */
public class LoginActivity extends BaseActivity {
    /**
     * The result MineFragment's login request (133) waits for to redraw the nickname and avatar.
     */
    private static final int RESULT_LOGIN = 136;

    /**
     * These fields are read only when the login button is pressed, after onCreate has bound them.
     */
    private EditText login_mobile_et;
    private EditText login_password_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The status bar colour is set before initBaseView and the title setup, which then fill
        // the shared top bar from activity_login.
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("登录", 0);
        login_mobile_et = (EditText) findViewById(R.id.login_mobile_et);
        login_password_et = (EditText) findViewById(R.id.login_password_et);
        Button login_btn = (Button) findViewById(R.id.login_btn);
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Both inputs are trimmed first, so a field of only spaces counts as empty. Mobile is checked
     * before password, so only the first missing one is toasted and no request is sent.
     */
    private void login() {
        String mobile = login_mobile_et.getText().toString().trim();
        String password = login_password_et.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.DisplayToast(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.DisplayToast(this, "请输入密码");
            return;
        }
        // The dialog opened here is closed at the start of getResult, whatever the reply type.
        showProcessDialog();
        // No push service is in the app, so no registration id goes with the login.
        postPasswordLoginAPI(mobile, password, "");
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The dialog is closed before parsing, so it also goes away when the reply turns out to be
        // malformed.
        closeProcessDialog();
        try {
            if (type == 286) {
                // A 286 reply must carry a "data" object, or this throws and the catch shows
                // "返回内容异常!".
                JSONObject data = new JSONObject(result).getJSONObject("data");
                // Each field is read with optString, so a missing key becomes an empty string
                // instead of failing the login. The two "" arguments are filled with empty strings
                // on purpose.
                User user = new User(data.optString("id"), data.optString("mobile"), data.optString("token"),
                        data.optString("nickname"), "", data.optString("avatar"), data.optString("level"), "",
                        data.optString("invite_code"), data.optString("inviter_mobile"),
                        data.optString("is_check_card"), data.optString("is_member"));
                // The same User is written twice: through the instance used elsewhere to read id
                // and token, and as the object stored under "usermodel".
                SharePreferenceUtils.getInstance(this).saveUser(user);
                SharePreferenceUtils.saveObject(this, "usermodel", user);
                PreferenceUtil.putBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN, true);
                // The user and the login flag are stored before the event is posted and the screen
                // finishes.
                EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
                setResult(RESULT_LOGIN);
                finish();
            } else if (type == 405) {
                // For 405 the "data" field holds the message text shown to the user, for example a
                // wrong-password notice.
                ToastUtil.DisplayToast(this, new JSONObject(result).optString("data"));
            } else if (type == 404) {
                ToastUtil.DisplayToast(this, "网络连接失败,请稍后再试");
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
