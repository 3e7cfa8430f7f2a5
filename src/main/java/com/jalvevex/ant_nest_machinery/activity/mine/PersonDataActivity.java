/*
 * Lets the user change the nickname and avatar: onCreate loads the current profile, the submit
 * button sends a nickname, and the avatar button sends the first image picked in the embedded
 * selector. Responses come back through getResult by type: 219 fills the screen, 222 confirms the
 * nickname and 269 carries the new avatar address. After a confirmed change, the preference-stored
 * User is updated and saved, and an EventBean is posted.
 */
package com.jalvevex.ant_nest_machinery.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseFragmentActivity;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.bean.UserInfo;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.ImageLoaderUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.jalvevex.ant_nest_machinery.zactivity.widget.SelectorImagesWidget;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 个人信息: shows the avatar, mobile and nickname from user/personInfo; a new nickname or a picked
 * avatar is sent, kept in the stored user, and the mine tab is told to reload.
 */
public class PersonDataActivity extends BaseFragmentActivity {
    private ImageView mAvatarIv;
    private TextView mMobileTv;
    private EditText mNickEt;
    /**
     * A single instance kept for the activity's life; uploadAvatar reads the chosen paths from it.
     */
    private SelectorImagesWidget selectorImagesWidget = SelectorImagesWidget.newInstance(1);
    private User mUser;
    /**
     * The nickname actually sent, kept so that a confirmation stores that value even if the field
     * was edited while the request was out.
     */
    private String mSentNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("个人信息", 0);
        mAvatarIv = findViewById(R.id.person_avatar_iv);
        mMobileTv = findViewById(R.id.person_mobile_tv);
        mNickEt = findViewById(R.id.person_nick_et);
        // The transaction commits asynchronously; the selector is only read later, on a click.
        getSupportFragmentManager().beginTransaction().replace(R.id.imgContainer, selectorImagesWidget).commit();
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNickname();
            }
        });
        findViewById(R.id.person_avatar_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadAvatar();
            }
        });
        // Read after the views are wired; the profile request uses this user's id and token.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        AppClient.getUserInfo(mUser.getmId(), mUser.getmToken(), this);
    }

    private void saveNickname() {
        String nickname = mNickEt.getText().toString().trim();
        // The name is trimmed first, so a field of only spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.DisplayToast(this, "请输入昵称");
            return;
        }
        mSentNick = nickname;
        AppClient.postModifyNick(mUser.getmId(), mUser.getmToken(), nickname, this);
    }

    private void uploadAvatar() {
        List<String> paths = selectorImagesWidget.getUpLoadImagePath();
        // With nothing chosen the list is empty and no request goes out; only the first path is
        // uploaded.
        if (paths.isEmpty()) {
            ToastUtil.DisplayToast(this, "请选择头像");
            return;
        }
        AppClient.postUploadAvator(mUser.getmId(), mUser.getmToken(), paths.get(0), this, this);
    }

    /** Keeps the change in the stored user and has the mine tab reload. */
    private void saveUser() {
        SharePreferenceUtils.getInstance(this).saveUser(mUser);
        EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        try {
            if (type == 219) {
                // A response without data fails on the first getter and lands in the catch as
                // 返回内容异常.
                UserInfo.DataEntity data = new Gson().fromJson(result, UserInfo.class).getData();
                mMobileTv.setText("手机号:" + data.getMobile());
                mNickEt.setText(data.getNickname());
                ImageLoader.getInstance().displayImage(data.getAvatar(), mAvatarIv, ImageLoaderUtil.mAvatorIconLoaderOptions);
            } else if (type == 222) {
                mUser.setmNick(mSentNick);
                saveUser();
                ToastUtil.DisplayToast(this, new JSONObject(result).optString("data"));
            } else if (type == 269) {
                JSONObject answer = new JSONObject(result);
                // An avatar response whose code is not 000 shows its data text and leaves the
                // stored user unchanged.
                if (!"000".equals(answer.optString("code"))) {
                    ToastUtil.DisplayToast(this, answer.optString("data"));
                    return;
                }
                String avatar = answer.optString("data");
                mUser.setmImage(avatar);
                saveUser();
                ImageLoader.getInstance().displayImage(avatar, mAvatarIv, ImageLoaderUtil.mAvatorIconLoaderOptions);
                ToastUtil.DisplayToast(this, "头像已更换");
            } else {
                // Types not handled above, failures included, go to DisplayFailure with the raw
                // body.
                ToastUtil.DisplayFailure(this, result, type);
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
