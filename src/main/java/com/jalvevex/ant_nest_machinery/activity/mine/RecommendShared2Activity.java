/*
 * Shows the profile and invite code passed in the intent, and on 分享 asks the server for the
 * registration link with the stored user's id and token. When the type-201 response arrives, the
 * kept invite code and the returned link are joined into one plain-text message for the share
 * chooser.
 */
package com.jalvevex.ant_nest_machinery.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.ImageLoaderUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * 我的分享: the avatar, nickname and invite code it is handed; 分享 hands the invite with the link of
 * user/share_url to the system's share chooser.
 */
public class RecommendShared2Activity extends BaseActivity {
    /**
     * Kept because the share text is built later, in getResult, not when the screen opens.
     */
    private String mInviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_shared2);
        showHeader("我的分享");
        mInviteCode = getIntent().getStringExtra(Constant.CONFIG_INTENT_INVITE_CODE);
        ((TextView) findViewById(R.id.share_nick_tv)).setText(getIntent().getStringExtra(Constant.CONFIG_INTENT_NICK_NAME));
        ((TextView) findViewById(R.id.share_code_tv)).setText("邀请码:" + mInviteCode);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra(Constant.CONFIG_INTENT_USER_AVATAR),
                (ImageView) findViewById(R.id.share_avatar_iv), ImageLoaderUtil.mAvatorIconLoaderOptions);
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read from preferences at click time, not held since onCreate.
                User user = SharePreferenceUtils.getInstance(RecommendShared2Activity.this).getUser();
                getRecommendInviterAPI(user.getmId(), user.getmToken());
            }
        });
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        try {
            if (type == 201) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // The message gives the app name, then the invite code, then the link from the
                // response's data field.
                send.putExtra(Intent.EXTRA_TEXT, "我在" + getString(R.string.app_name) + ",邀请码:" + mInviteCode + ",注册地址:"
                        + new JSONObject(result).optString("data"));
                // createChooser makes the user pick the target app each time rather than using a
                // remembered default.
                startActivity(Intent.createChooser(send, "分享到"));
            } else {
                // Any other type, failures included, goes to DisplayFailure, and nothing is
                // shared.
                ToastUtil.DisplayFailure(this, result, type);
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
