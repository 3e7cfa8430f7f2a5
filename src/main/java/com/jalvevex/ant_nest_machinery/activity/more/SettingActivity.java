/*
 * Offers two actions: the update button reads the installed versionCode and sends it, and
 * getResult turns a type-201 answer into an UpdateManager dialog; the exit button opens the
 * exit-account dialog.
 */
package com.jalvevex.ant_nest_machinery.activity.more;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.bean.UpdataVersionBean;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

/**
 * 设置: the version check (as the home page makes it) and the log out (the mine tab's exit dialog).
 * It always returns 145, on which the mine tab reloads.
 */
public class SettingActivity extends BaseActivity {
    private int mVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        showHeader("设置");
        // 36 + 109 is 145. It is set at creation so the caller receives it however the screen
        // closes.
        setResult(36 + 109);
        findViewById(R.id.setting_update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the lookup throws, the last value read is sent, which is 0 on the first
                    // click.
                    mVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                postUpdateVersionInfoAPI("" + mVersionCode);
            }
        });
        findViewById(R.id.setting_exit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.exitAccountDialog(SettingActivity.this);
            }
        });
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        if (type == 201) {
            try {
                UpdataVersionBean bean = new Gson().fromJson(result, UpdataVersionBean.class);
                // Line breaks and edge spaces are stripped so the address opens as one URL.
                String url = bean.getData().getUrl().replace("\r\n", "").trim();
                // The dialog's label is the installed code plus one, not a value from the
                // response: installed 7 shows 发现新版本 8.
                new UpdateManager(this, "" + (mVersionCode + 1), url, bean.getData().getComment()).checkUpdate();
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        } else if (type == 405) {
            ToastUtil.DisplayToast(this, "没有需要更新的版本");
        } else if (type == 404) {
            ToastUtil.DisplayToast(this, "网络连接失败,请稍后再试");
        }
    }
}
