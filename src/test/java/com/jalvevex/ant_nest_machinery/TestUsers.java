package com.jalvevex.ant_nest_machinery;

import android.widget.EditText;

import com.jalvevex.ant_nest_machinery.activity.user.LoginActivity;

import org.robolectric.Robolectric;

/** Logs a seed user in as the app does: through LoginActivity against the backend stand-in. */
public final class TestUsers {

    public static final String PASSWORD = "123456";

    private TestUsers() {
    }

    /** Logs in through the login screen, as the user does. */
    public static void login(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        AppTestBase.waitFor("the login of " + mobile, login::isFinishing);
    }
}
