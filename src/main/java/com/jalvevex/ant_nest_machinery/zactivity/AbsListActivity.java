/*
 * Base screen for server-paged lists: subclasses supply the adapter, title, tip label and tip
 * click, and this class builds the header and pull-to-refresh list fragments from them. Pulling
 * down calls the subclass refresh and pulling up calls loadMore; both set pageNo and call
 * postCategoryGoodsList, whose replies return through getResult. The base getResult closes the
 * loading dialog and handles error replies. For type 1 it copies the server's page number and page
 * count into pageNo and totalPage, which gate the next request. An EventBean whose action is
 * REFRESHLIST reloads the first page.
 */
package com.jalvevex.ant_nest_machinery.zactivity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetResultCallBack;
import com.jalvevex.ant_nest_machinery.bean.ErrorBean;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.NetWorkUtil;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.AbsRefreshAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.data.DaiBanEnitity;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBean;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBeanList;
import com.jalvevex.ant_nest_machinery.zactivity.widget.HeadWidget;
import com.jalvevex.ant_nest_machinery.zactivity.widget.RefresListWidget;

import de.greenrobot.event.EventBus;

import java.util.Map;

public abstract class AbsListActivity extends FragmentActivity  implements GetResultCallBack{


    protected RefresListWidget refresListWidget;
    protected HeadWidget headWidget;
    /**
     * Page state shared with subclasses: pageSize is sent as the page length, pageNo is the page
     * being requested, and totalPage is the last page the server reported.
     */
    public int pageSize=10;

    public int pageNo=1;
    public int totalPage=1;
    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener2=new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            refresh();
        }
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            loadMore();
        }
    };
    protected abstract void refresh();
    protected abstract void loadMore();
    protected abstract AbsRefreshAdapter getrefreshAdapter();
    protected abstract String getTitleName();
    protected abstract String getTipName();
    protected abstract View.OnClickListener getTipOnclick();

    /**
     * Read from preferences in onCreate, so subclasses can use them only after super.onCreate
     * returns.
     */
    public  String lat;
    public  String lng;
    public  String cityID;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_list_activity);
        // Pairs with the unregister in onDestroy and lets EventBus deliver EventBean posts to
        // onEventMainThread.
        EventBus.getDefault().register(this);

        // The abstract getters run during the base onCreate. Subclasses must therefore have their
        // adapter and labels ready from field initializers, not from their own onCreate body.
        headWidget=HeadWidget.newInstance(getTitleName(),getTipName(),getTipOnclick());
        refresListWidget=RefresListWidget.newInstance(getrefreshAdapter(),onRefreshListener2);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.headWidget,headWidget)
                .commit();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.listWidget,refresListWidget)
                .commit();

        this.lng = SharePreferenceUtils.getInstance(this).getString("CLNG");
        this.lat = SharePreferenceUtils.getInstance(this).getString("CLAT");
        this.cityID=PreferenceUtil.getCityIDPreference(this, Constant.CONFIG_PREFERENCE_CITY_ID);

        // Created here, so showProcessDialog works only after this onCreate has run.
        loadDialog = DialogUtil.loadingDialog(this);
    }


    public PullToRefreshListView getListView(){
        if(refresListWidget!=null){
            return refresListWidget.getListView();
        }else{
            return null;
        }
    }
    public Dialog loadDialog;
    public void showProcessDialog(){
        loadDialog.show();
    }
    public void closeProcessDialog(){
        if(loadDialog!=null&&loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

    /**
     * EventBus finds this method by its name and runs it on the main thread for each posted
     * EventBean.
     */
    public void onEventMainThread(EventBean eventBean){
        if(eventBean.getAction().equals("REFRESHLIST")){
            refresh();
        }
    }
    @Override
    public void getResult(String result, int type) {
        Log.i("TTSS","AbsListActivity,result="+result+",type="+type);
        closeProcessDialog();
        Gson gson=new Gson();
        // A 405 reply is error JSON whose data field is a message. The login-required message
        // clears the stored user, address and login flag, then shows the login dialog when the
        // flag reads false; any other message is shown as a toast.
        if(type==405){
            ErrorBean error=gson.fromJson(result,ErrorBean.class);
            if(error!=null){
                if("需要登录！".equals(error.getData())){
                    SharePreferenceUtils instance = SharePreferenceUtils.getInstance(this);
                    Log.i("TTLL","退出账户");
                    instance.clearUser();
                    instance.clearAddress();
                    PreferenceUtil.clearBooleanSharePreference(this,Constant.CONFIG_IS_LOGIN);
                    boolean login = PreferenceUtil.getBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN, false);
                    if(!login){
                        DialogUtil.showLoginDialog2(this);
                    }
                }else{
                    ToastUtil.DisplayToast(this,error.getData());
                }
            }
        }else if(type==404){
            ToastUtil.DisplayToast(this,result);
        }else if(type==1){
            DataBeanList<DataBean<DaiBanEnitity>>  bean=gson.fromJson(result,
                    new TypeToken<DataBeanList<DataBean<DaiBanEnitity>>>(){}.getType());
            // Only the page fields are read here. totalPage is kept at 1 or more so that page 1
            // still passes the gate: a reported count of 0 stores 1.
            pageNo=bean.getData().getPageNumber();
            totalPage=Math.max(1,bean.getData().getTotalPage());
        }
    }
    private void isNetConnect() {
        // This only warns; the request below is still sent when offline.
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            ToastUtil.DisplayToast(this, "当前网络未连接!");
        }
    }
    public void postCategoryGoodsList(Map<String, String> param,int type){
        // Subclasses raise pageNo before calling, so this stops paging past the end. With
        // totalPage 3, a pull-up that moves pageNo to 4 shows the no-more-data toast and sends
        // nothing.
        if(totalPage<pageNo){
            ToastUtil.DisplayToast(this,"暂无更多数据");
            // No reply will come to end the pull-up, so the list's refreshing state is ended here
            // after 300 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getListView().onRefreshComplete();
                }
            }, 300);
        }else{

            isNetConnect();
            AppClient.postCategoryGoodsList(param,type,this);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
