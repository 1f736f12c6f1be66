/*
 * Drives the transaction list screen: each public method sends one request through OKHttpUtils
 * and, in an anonymous MyResultCallback, turns the BaseJson reply into calls on the
 * SuperTransactionListView. Every method that shows a progress indicator before its request hides
 * it again in that callback's onFinish, so the show and hide calls stay paired. On success the
 * view receives the data or a refresh call; on failure the server or exception message is toasted,
 * except where errors are routed to showLoadBarFailed. The view field from BasePresent is used
 * directly, so it must be set before any method runs.
 */
package com.quarobex.lacesecret.module.transaction.use.list.base;

import com.quarobex.lacesecret.module.bean.BillOrderResponse;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionBarResponse;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Request;

public class SuperTransactionListPresenter extends BasePresent<SuperTransactionListView> {

    /**
     * Records the category of the last tab bar request; it is set before the request is sent.
     */
    int affairCategory;
    private String affair_recycle_bin;
    private String affair_all_modify_record_see;

    public void getTransactionBarList(int affairCategory) {
        this.affairCategory = affairCategory;
        view.showProgress();
        OKHttpUtils.getFavoriteTransactionBarList(affairCategory,new MyResultCallback<BaseJson<TransactionBarResponse, ExtraIndex>>() {
            @Override
            public void onResponse(BaseJson<TransactionBarResponse, ExtraIndex> json) {
                super.onResponse(json);
                if (json.isSuccess()) {
                    // A successful reply with no value is shown as an empty list instead of
                    // passing null to the view.
                    if (json.getValue() == null) {
                        view.showBarData(new ArrayList<>());
                    } else {
                        view.showBarData(json.getValue().selected);
                    }
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Network errors go to showLoadBarFailed, while server-side failures above only
                // toast the message.
                view.showLoadBarFailed();
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void refreshTransactionDataList(final int pageNo, String transactionId, String keyWord, TransactionFilterBean bean, final String lastClickTime) {
        // Page 1 is treated as a pull-to-refresh and uses the swipe indicator; any later page uses
        // the general progress indicator. pageNo is final so that onFinish can repeat the same
        // choice when hiding: for example, pageNo 3 shows and then hides the general indicator.
        if (pageNo == 1) {
            view.showSwipeProgress();
        } else {
            view.showProgress();
        }
        OKHttpUtils.getTransactionDataList(transactionId, pageNo, keyWord, bean, new MyResultCallback<BaseJson<ArrayList<TransactionDataSimple>, TransactionDataSimple.Extra>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TransactionDataSimple>, TransactionDataSimple.Extra> json) {
                super.onResponse(json);
                if (json.isSuccess()) {
                    // The list is shown only when both extra and its rule are present, because the
                    // role id is read from the rule. If extra is present but rule is null, the
                    // list is skipped, yet showRule still runs with null.
                    if(json.getExtra()!=null&&json.getExtra().rule!=null){
                        // lastClickTime is not sent with the request; it is passed back to the
                        // view unchanged.
                        view.showTransactionDataList(json.getValue(), json.getExtra().rule.role_id, lastClickTime);
                    }
                    if(json.getExtra()!=null){
                        view.showRule(json.getExtra().rule);
                    }
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Unlike the tab bar request, this error path does not call super and only toasts
                // the exception message.
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                if (pageNo == 1) {
                    view.hideSwipeProgress();
                } else {
                    view.hideProgress();
                }
            }
        });
    }

    // 删除事务
    public void getransactionDataBlock(String transactionId, final int position) {
        // A null id returns before any progress is shown, so no hide call is expected for it.
        if(transactionId==null) return ;
        view.showProgress();
        // The fixed second argument is sent as given, and position is only carried through to
        // deleteSuccess.
        OKHttpUtils.transactionDataBlock(transactionId, "-1", new MyResultCallback<BaseJson<TransactionBarResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<TransactionBarResponse, ?> json) {
                super.onResponse(json);
                if (json.isSuccess()) {
                    view.deleteSuccess(position);
                    ToastUtil.showToastTest( json.getMessage());
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Errors here reuse showLoadBarFailed, the same callback the tab bar load uses.
                view.showLoadBarFailed();
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });

    }

    public void getMyFavoriteListData() {
        // No progress is shown and no onError is overridden, so a failed request leaves the view
        // untouched apart from whatever the base callback does.
        OKHttpUtils.getFavoriteTagList("6", new MyResultCallback<BaseJson<ArrayList<TagFavoriteModel>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TagFavoriteModel>, ?> json) {
                if (json.isSuccess()) {
                    view.showFavoriteList(json.getValue());
                } else {
                    view.toast(json.getMessage());
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * 打印对象
     */
    public void getPrintEmployee(){
        // Both this and getNotificationEmployee deliver their lists to showEmployee, so the view
        // cannot tell which request a list came from. If both run together, whichever reply
        // arrives last is the one shown.
        OKHttpUtils.getPrintEmployee(new MyResultCallback<BaseJson<ArrayList<EmployeeUsersBean>,?>>(){
            @Override
            public void onResponse(BaseJson<ArrayList<EmployeeUsersBean>,?> json) {
                super.onResponse(json);
                if(json.isSuccess()){
                    view.showEmployee(json.getValue());
                }else{
                    view.toast(json.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 通知查看人
     */
    public void getNotificationEmployee(){
        // Handled the same way as getPrintEmployee; only the endpoint differs.
        OKHttpUtils.getNotificationEmployee(new MyResultCallback<BaseJson<ArrayList<EmployeeUsersBean>,?>>(){
            @Override
            public void onResponse(BaseJson<ArrayList<EmployeeUsersBean>,?> json) {
                super.onResponse(json);
                if(json.isSuccess()){
                    view.showEmployee(json.getValue());
                }else{
                    view.toast(json.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 快捷打印
     * @param operator_id
     * @param printer_id
     * @param notify_id
     * @param remark  备注
     * @param bill_preview 预览格式  0:刷新列表  2：web预览
     */
    public void billQuickPrint(String bill_id,String operator_id,String printer_id,String notify_id,String remark,final String bill_preview){
        // bill_preview picks what happens after a successful print: "0" refreshes the list, "2"
        // opens the preview with the returned BillOrderResponse, and any other value only shows
        // the toast.
        OKHttpUtils.billQuickPrint(bill_id,operator_id,"2",printer_id,notify_id,remark,bill_preview,new MyResultCallback<BaseJson<BillOrderResponse,?>>(){
            @Override
            public void onResponse(BaseJson<BillOrderResponse,?> json) {
                if(json.isSuccess()){
                    view.toast(json.getMessage());
                    if("0".equals(bill_preview)){
                        view.refresh();
                    }else if("2".equals(bill_preview)){
                        view.jumpPreview(json.getValue());
                    }
                }else{
                    view.toast(json.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 添加标签
     */
    public void addTags(final String dataId, String tagIds){
        view.showProgress();
        // Both branches toast the server message; only success also refreshes the list.
        OKHttpUtils.quickAddtag(dataId, tagIds, new MyResultCallback<BaseJson<?,?>>() {
            @Override
            public void onResponse(BaseJson<?,?> json) {
                if(json.isSuccess()){
                    view.toast(json.getMessage());
                    view.refresh();
                }else{
                    view.toast(json.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void setInventories(String dataId, String status_id){
        view.showProgress();
        // The fixed "2" argument is sent as given. With no onError override, error handling comes
        // only from the base callback, while onFinish still hides the progress.
        OKHttpUtils.setInventories(dataId,"2",status_id, new MyResultCallback<BaseJson<?,?>>() {
            @Override
            public void onResponse(BaseJson<?,?> json) {
                if(json.isSuccess()){
                    view.toast(json.getMessage());
                    view.refresh();
                }else{
                    view.toast(json.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
}
