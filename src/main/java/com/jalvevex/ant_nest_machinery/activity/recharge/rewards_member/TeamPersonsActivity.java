/*
 * Lists the people this user invited, one row each with nickname, mobile and join time. onCreate
 * lays out the list and starts the team request with the stored user's id and token. getResult
 * turns a type-290 reply's data array into rows of plain strings and binds them through a
 * SimpleAdapter. An empty array shows team_empty_tv instead of rows.
 */
package com.jalvevex.ant_nest_machinery.activity.recharge.rewards_member;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团队成员: the users this user invited (spreadAwards/list), with nickname, mobile and date.
 */
public class TeamPersonsActivity extends BaseActivity {
    /**
     * The order matters. These names are the JSON keys read for each person and also the
     * SimpleAdapter "from" keys, matched by position to item_title_tv, item_name_tv and
     * item_time_tv. So nickname goes to the title view and create_time to the time view.
     */
    private static final String[] FIELDS = {"nickname", "mobile", "create_time"};
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_persons);
        showHeader("团队成员");
        mListView = findViewById(R.id.team_lv);
        User user = SharePreferenceUtils.getInstance(this).getUser();
        // The last argument is passed through to the request as the string "1".
        getTeamPersonsListAPI(user.getmId(), user.getmToken(), "1");
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        try {
            if (type == 290) {
                // A reply without a "data" array throws JSONException, which ends in the "返回内容异常!"
                // toast and leaves the list unbound.
                JSONArray persons = new JSONObject(result).getJSONArray("data");
                List<Map<String, String>> rows = new ArrayList<>();
                for (int i = 0; i < persons.length(); i++) {
                    Map<String, String> row = new HashMap<>();
                    for (String field : FIELDS) {
                        // optString yields an empty string for a missing key, so a person lacking
                        // a field gets an empty cell rather than an exception.
                        row.put(field, persons.getJSONObject(i).optString(field));
                    }
                    rows.add(row);
                }
                // The empty view is attached before the adapter. With zero persons the list shows
                // team_empty_tv.
                mListView.setEmptyView(findViewById(R.id.team_empty_tv));
                // The commission row layout is reused here. Only three of its views are filled, so
                // item_money_tv keeps whatever the layout gives it.
                mListView.setAdapter(new SimpleAdapter(this, rows, R.layout.item_commission, FIELDS,
                        new int[]{R.id.item_title_tv, R.id.item_name_tv, R.id.item_time_tv}));
            } else {
                ToastUtil.DisplayFailure(this, result, type);
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
