/*
 * Finds a user by mobile number and lets the signed-in user follow or unfollow them. Each
 * non-blank edit of the search box sends a search request. Its reply replaces the list with a
 * single user row. Tapping a row's child control sends a follow or unfollow request chosen from
 * the row's current label. getResult() tells the two replies apart by the request type passed with
 * each call. It then rewrites the remembered row's label from the reply text and shows that text
 * as a toast.
 */
package com.jalvevex.ant_nest_machinery.activity.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.adpter.SearchAttentionAdapter;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchAttentionActivity extends BaseActivity{
    private EditText search;
    private TextView cancel;
    private RecyclerView listView;
    private SearchAttentionAdapter attentionAdapter;
    /**
     * Request type codes passed to searchUser and attentionUser and handed back as getResult()'s
     * type argument.
     */
    private int SUCCESS_SEARCH = 1;
    private int SUCCESS_ATTENTION = 2;
    private User mUser = null; // 用户登录信息
    private List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Both parameter maps get the id and token once in initView() and are reused. Only mobile,
     * user_id and type are overwritten per request.
     */
    private Map<String, String> paramSearch = new HashMap<>();
    private Map<String, String> paramAttention = new HashMap<>();
    /**
     * The row map and position from the latest tap, kept so getResult() can update that row when
     * the follow reply arrives.
     */
    private Map<String, Object> tempData = new HashMap<>();
    private int updateIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_attention);
        initView();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        paramSearch.put("lt-id", mUser.getmId());
        paramSearch.put("lt-token", mUser.getmToken());
        paramAttention.put("lt-id", mUser.getmId());
        paramAttention.put("lt-token", mUser.getmToken());
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search = (EditText) findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text sends nothing and leaves the previous result
                // shown. Otherwise every edit searches, so typing "138" sends three requests, for
                // "1", "13" and "138".
                if (!"".equals(s.toString().trim())) {
                    paramSearch.put("mobile",s.toString().trim());
                    searchUser(paramSearch, SUCCESS_SEARCH);
                }
            }
        });
        listView = (RecyclerView) findViewById(R.id.listView);
        attentionAdapter = new SearchAttentionAdapter(this, list);
        attentionAdapter.setItemChildClickListener(new SearchAttentionAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(final Map<String, Object> map, int index) {
                updateIndex = index;
                tempData = map;
                // Appending "" turns the stored id object into the string the request needs.
                paramAttention.put("user_id", map.get("userID") + "");
                // A row labelled as followed sends type "0" to unfollow. Any other label sends
                // type "1" to follow.
                if ("已关注".equals(map.get("attention"))) {
                    paramAttention.put("type","0");
                } else {
                    paramAttention.put("type","1");
                }
                attentionUser(paramAttention, SUCCESS_ATTENTION);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listView.setLayoutManager(manager);
        listView.setAdapter(attentionAdapter);

        System.out.println(mUser.getmId());


    }

    @Override
    public void getResult(String response, int type) {
        super.getResult(response, type);
        try{
            JSONObject jsonObject=new JSONObject(response);
            // A code other than "000" shows the reply's data text for either request type and
            // changes nothing in the list.
            if("000".equals(jsonObject.optString("code"))){
                if (type == SUCCESS_SEARCH) {
                    System.out.println(jsonObject.optString("code"));
                    if ("000".equals(jsonObject.optString("code"))) {
                        // getJSONObject throws if data is not an object; the catch at the end then
                        // shows the loading-error toast.
                        JSONObject data = jsonObject.getJSONObject("data");
                        Map<String, Object> map = new HashMap<>();
                        map.put("icon",data.optString("avatar"));
                        map.put("name",data.optString("nickname"));
                        map.put("attention",data.optString("relation"));
                        map.put("userID",data.optString("user_id"));
                        // Clearing first means the list never holds more than the one user from
                        // the latest search.
                        list.clear();
                        list.add(map);
                        attentionAdapter.update(list);
                    }
                }

                if (type == SUCCESS_ATTENTION) {
                    if ("000".equals(jsonObject.optString("code"))) {
                        // The label is flipped locally from the reply text rather than by
                        // searching again. Any other data text leaves the row unchanged but is
                        // still shown as a toast.
                        if ("取消关注成功".equals(jsonObject.optString("data"))) {
                            tempData.put("attention", "未关注");
                            attentionAdapter.updata(tempData, updateIndex);
                        } else if ("关注成功".equals(jsonObject.optString("data"))) {
                            tempData.put("attention", "已关注");
                            attentionAdapter.updata(tempData, updateIndex);
                        }
                        Toast.makeText(this, jsonObject.optString("data"), Toast.LENGTH_SHORT).show();
                    }
                }
            }else{
                Toast.makeText(this, jsonObject.optString("data"), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e) {
            e.printStackTrace();
            ToastUtil.DisplayToast(this, "数据加载异常");
        }
    }

}
