/*
 * Click listener that opens the activity class cla, with optional bundle extras, but only after
 * two gates. First, onClick checks the stored login flag and shows a login dialog if it is not
 * set. Then it posts an "idCard" certification-status request for the saved user, and the callback
 * decides from the JSON reply: code "000" with data "n" shows the certification dialog, and code
 * "000" with any other data starts cla. isHasCertification is a separate path that maps a status
 * string already in hand to the same outcomes.
 */
package com.jalvevex.ant_nest_machinery.zactivity.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetResultCallBack;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;

import org.json.JSONObject;

public class SkipOnclick implements View.OnClickListener {
    private Class  cla;
    /**
     * The bundle is read when the server reply arrives, so it must be set before that point; while
     * it is null the intent carries no extras.
     */
    private Bundle bundle = null;

    public SkipOnclick(Class cla) {
        this.cla = cla;
    }


    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        // A missing login key counts as false, so a user with no saved login state gets the login
        // dialog.
        if (!PreferenceUtil.getBooleanSharePreference(v.getContext(), Constant.CONFIG_IS_LOGIN, false)) {
            DialogUtil.showLoginDialog(v.getContext());
            return;
        }
        User user = SharePreferenceUtils.getInstance(v.getContext()).getUser();
        AppClient.postCertificationStatus(user.getmId(), user.getmToken(), "idCard", new GetResultCallBack() {
            @Override
            public void getResult(String result, int cmdId) {
                // Only replies tagged cmdId 274 are handled; any other cmdId is ignored.
                if (cmdId == 274) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("code")) {
                            String code = jsonObject.getString("code");
                            // getString throws if "data" is absent, which the catch below logs, so
                            // no dialog or screen opens.
                            String data = jsonObject.getString("data");
                            // A code other than "000" ends here with no dialog and no log entry.
                            if (code.equals("000")) {
                                // Comparing from the literal side keeps this check from throwing
                                // even if data were null.
                                if ("n".equals(data)) {
                                    DialogUtil.showCertificationFailDialog(v.getContext(), "实名认证", "没有实名认证的不能报价，去认证？");
                                } else {
                                    Intent intent = new Intent(v.getContext(), cla);
                                    if (bundle != null) {
                                        intent.putExtras(bundle);
                                    }
                                    v.getContext().startActivity(intent);
                                }
                            }
                        } else {
                            // A reply with no "code" key is only logged.
                            LogsUtil.error("数据异常");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogsUtil.error("isParse.Error=" + e.getMessage());
                    }
                }
            }
        });


    }


    /**
     * Maps a certification status string to an outcome, for example "审核通过" opens cla with the
     * bundle and "审核未通过" shows a dialog with remake as its message. Any status outside the four
     * listed does nothing.
     */
    public void isHasCertification(Context context, String status, String remake) {
        if ("审核中".equals(status)) {
            DialogUtil.showCertificationSuccessDialog(context, "实名认证审核中,请耐心等待");
        } else if ("审核通过".equals(status)) {
            Intent intent = new Intent(context, cla);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } else if ("审核未通过".equals(status)) {
            DialogUtil.showCertificationFailDialog(context, "实名认证审核未通过", remake);
        } else if ("未实名认证".equals(status)) {
            DialogUtil.showCertificationFailDialog(context, "实名认证", "没有实名认证的不能报价，去认证？");
        }
    }

}
