/*
 * Wraps AppClient requests for fragments, sharing one loading dialog and one result handler. Each
 * request method shows a toast when offline and shows the dialog, except getShaixuan and
 * postCertificationStatusApi1. It then passes the caller's request code with this as the callback.
 * getResult closes the dialog on every result and shows a toast for codes 405 and 404. A subclass
 * override that skips super leaves the dialog open. onResume reloads the saved user into
 * userModel.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetBeanCallBack;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetResultCallBack;
import com.jalvevex.ant_nest_machinery.bean.ImgBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.DialogUtil;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.NetWorkUtil;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BaseFragment extends Fragment implements GetResultCallBack {

    /**
     * Created on the first showProcessDialog and reused after that, so repeated calls never stack
     * dialogs. It stays bound to the activity that was current when it was created.
     */
    public Dialog loadDialog;

    /**
     * Read again from the "usermodel" entry on every onResume, so a change saved elsewhere is
     * picked up when the fragment comes back to the foreground.
     */
    protected User userModel;

    //显示进度加载对话框
    public void showProcessDialog() {
        // The null check builds the dialog only once; later calls just show the same instance
        // again.
        if (loadDialog == null) {
            loadDialog = DialogUtil.loadingDialog(getActivity());
            loadDialog.show();
        } else {
            loadDialog.show();
        }
    }

    //关闭进度加载对话框
    public void closeProcessDialog() {
        // Does nothing if the dialog was never created or is already hidden, so every result can
        // call this without checking.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userModel = (User) SharePreferenceUtils.readObject(getActivity(), "usermodel");
    }

    @Override
    public void getResult(String result, int requestCode) {
        closeProcessDialog();
        // For 405 the body is JSON and its "data" field is shown; optString gives an empty string
        // when the field is absent. A body that is not JSON lands in the catch and shows a generic
        // load-error toast.
        if (requestCode == 405) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                //显示返回的提示信息
                ToastUtil.DisplayToast(getContext(), jsonObject.optString("data"));
            } catch (Exception e) {
                e.printStackTrace();
                LogsUtil.error("isParse.Error=" + e.getMessage());
                ToastUtil.DisplayToast(getContext(), "数据加载异常");
            }
        } else if (requestCode == 404) {
            //请求信息反馈
            ToastUtil.DisplayToast(getContext(), result);
        }
    }

    /**
     * 判断是否登录
     *
     * @return
     */
    public boolean checkLogin(Context context) {
        // The flag defaults to false, so a user whose flag was never written counts as logged out
        // and gets the login dialog.
        boolean isLogin = PreferenceUtil.getBooleanSharePreference(context, Constant.CONFIG_IS_LOGIN, false);
        if (!isLogin) {
            DialogUtil.showLoginDialog(context);
            return false;
        }
        return true;
    }

    //判定网络信息
    private void isNetConnect() {
        // Only shows a warning; callers still send their request afterwards.
        if (!NetWorkUtil.isNetWorkConnected(getActivity()) && getActivity() != null) {
            ToastUtil.DisplayToast(getActivity(), "当前网络未连接!");
        }
    }

    /**
     * 图片上传接口
     *
     * @param paths
     * @param callBack
     * @method uploadImgs
     */
    public void uploadImgs(List<String> paths, GetBeanCallBack<ImgBean> callBack) {
        isNetConnect();
        showProcessDialog();
        // The result goes to the given callBack, not to this, so getResult does not receive it;
        // the dialog shown above is not closed here.
        AppClient.getInstance().uploadImgs("", "", paths, Constant.UPLOAD_TYPE_ORDER_REVIEW, getActivity(), callBack);
    }


    /**
     * 获取城市列表
     *
     * @param requestCode 请求码
     * @method getProvinceCityList
     */
    public void getProvinceCityList(int requestCode) {
        isNetConnect();
        showProcessDialog();
        AppClient.getProvinceCityList(requestCode, this);
    }


    /**
     * 获取施工类型
     *
     * @param requestCode 请求码
     * @method getConstructionTypeList
     */
    public void getConstructionTypeList(int requestCode) {
        isNetConnect();
        showProcessDialog();
        AppClient.getConstructionTypeList(requestCode, this);
    }


    /**
     * 机型数据列表
     */
    public void getEquipmentList(int requestCode) {
        isNetConnect();
        showProcessDialog();
        AppClient.getEquipmentList(requestCode, this);
    }


    /**
     * 物资类型
     */
    public void getMaterialTypeList(int requestCode) {
        isNetConnect();
        showProcessDialog();
        AppClient.getMaterialTypeList(requestCode, this);
    }

    /**
     * 品牌
     */
    public void getLabelTypeList(int requestCode) {
        isNetConnect();
        showProcessDialog();
        AppClient.getLabelTypeList(requestCode, this);
    }


    /**
     * 车型数据列表
     */
    public void getEquipmentModelList(Map<String, String> map, int requestCode) {
        isNetConnect();
        showProcessDialog();
        AppClient.getEquipmentModelList(map, requestCode, this);
    }


    /**
     * 获取筛选数据
     */
    public void getShaixuan(int requestCode) {
        // No loading dialog is shown for this request.
        isNetConnect();
        AppClient.getShaixuan(requestCode, this);
    }


    /**
     * 发布信息
     */
    public void postReleaseGood(Map<String, String> map, int requestCode) {
        isNetConnect();
        showProcessDialog();
        AppClient.postReleaseGood1(map, requestCode, this);
    }


    /**
     * 修改产品
     */
    public void postDetailGood(Map<String, String> map, int requestCode) {
        isNetConnect();
        showProcessDialog();
        AppClient.postDetailGood(map, requestCode, this);
    }


    /**
     * 发布询价
     */
    public void postOffer(Map<String, String> map, int requestCode) {
        isNetConnect();
        showProcessDialog();
        AppClient.postOffer(map, requestCode, this);
    }


    /**
     * 认证信息添加
     */
    public void postCertificationStatusApi1(final String userId, String token, String type) {
        isNetConnect();
        // No request code is passed and no dialog is shown; the result still arrives through this.
        AppClient.postCertificationStatus(userId, token, type, this);
    }


    /**
     * 求购/询价/报价内容
     */
    public void postOfferContent(Map<String, String> map, int requestCode) {
        isNetConnect();
        showProcessDialog();
        AppClient.postOfferContent(map, requestCode, this);
    }


    /**
     * 求购/询价/报价支付方式
     */
    public void postPayTypeContent(Map<String, String> map, int requestCode) {
        isNetConnect();
        showProcessDialog();
        AppClient.postPayTypeContent(map, requestCode, this);
    }

    /**
     * 添加关注
     *
     * @param map
     * @param requestCode
     */
    public void isAttention(Map<String, String> map, int requestCode) {
        isNetConnect();
        showProcessDialog();
        AppClient.isAttention(map, requestCode, this);
    }


    /**
     * 删除关注
     *
     * @param map
     * @param requestCode
     */
    public void attention(Map<String, String> map, int requestCode) {
        isNetConnect();
        showProcessDialog();
        AppClient.attention(map, requestCode, this);
    }

}
