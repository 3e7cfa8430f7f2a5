package com.jalvevex.ant_nest_machinery.activity.mine;

import com.jalvevex.ant_nest_machinery.bean.EventBean;

/**
 * 我的浏览: the goods the user has viewed, the latest first; the favourites' screen over user/browseHistoryList.
 */
public class MyBrowseHistoryActivity extends MyCollectActivity {

    public MyBrowseHistoryActivity() {
        super("我的浏览", "browseHistory", "足迹", EventBean.CONFIRM_DELETE_BROWSE_COLLECT, "确定要删除这条浏览记录吗?");
    }
}
