/*
 * Shows the signed-in user's member level and whether membership is active, on a plain text page.
 * onCreate reads the stored user's id and token, so a user must already be saved, and starts the
 * user-info request. getResult then handles the reply according to its type code.
 */
package com.jalvevex.ant_nest_machinery.activity.recharge.rewards_member;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.bean.UserInfo;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;


/**
 * 会员等级: the user's level and membership from user/personInfo.
 */
public class MembershipGradeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTextPage("会员等级", "");
        User user = SharePreferenceUtils.getInstance(this).getUser();
        getUserInfoApi(user.getmId(), user.getmToken());
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        try {
            // Only a reply of type 219 is parsed. Any other type is passed to DisplayFailure with
            // its body and type code.
            if (type == 219) {
                // A body that is not valid JSON, or one without a data object, throws here. The
                // catch turns that into the "返回内容异常!" toast. The status line tests
                // "是".equals(...), so a null or any other is_member value reads as 未开通会员.
                UserInfo.DataEntity data = new Gson().fromJson(result, UserInfo.class).getData();
                ((TextView) findViewById(R.id.text_page_tv)).setText("会员等级:" + data.getLevel()
                        + "\n会员状态:" + ("是".equals(data.getIs_member()) ? "已开通会员" : "未开通会员"));
            } else {
                ToastUtil.DisplayFailure(this, result, type);
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
