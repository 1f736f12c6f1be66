/*
 * Sends the recycle bin's server requests through OKHttpUtils and passes results straight to
 * RecycleBinActivity. getTransactionBarList fetches the bars, refreshTransactionDataList fetches
 * one page of deleted records, and getransactionDataBlock restores a record and then calls the
 * activity's refreshData. The last successful bar list and page are kept in static fields that
 * every instance shares. The activity field used by the restore callback is set only by the two
 * fetch methods, so one of them must run first.
 */
package com.quarobex.lacesecret.module.transaction.use.recyclebin;

import android.widget.Toast;

import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionBarResponse;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class RecycleBinActivityPresenter extends BasePresent<RecycleBinActivityView> {
    int affairCategory;
    RecycleBinActivity activity;
    static List<TransactionBar> listTitle;
    static ArrayList<TransactionDataSimple> listValue;

    /**
     * Fetches the bars for a category; on success the selected list goes to getCallData, and
     * otherwise the server message is shown as a toast.
     */
    public void getTransactionBarList(int affair_category, final RecycleBinActivity recycleBinActivity) {
        this.affairCategory = affair_category;
        this.activity = recycleBinActivity;
        OKHttpUtils.getFavoriteTransactionBarList(affair_category, new MyResultCallback<BaseJson<TransactionBarResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<TransactionBarResponse, ?> baseJson) {
                super.onResponse(baseJson);
                if (baseJson.isSuccess()) {
                    listTitle = baseJson.getValue().selected;
                    recycleBinActivity.getCallData(listTitle);
                } else {
                    ToastUtil.showToastTest(baseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Requests one page for an affair id, sending the sort field and direction as strings. Success
     * goes to getCallData1, two specific failure codes show a no-permission toast and close the
     * activity, and any other failure shows the server message.
     */
    public void refreshTransactionDataList(int pageNo, String affair_id, String columnData, TransactionFilterBean filterBean, final RecycleBinActivity recycleBinActivity) {
        activity=recycleBinActivity;
        OKHttpUtils.getRecycleList(affair_id, pageNo, columnData,
                filterBean.orderField + "", filterBean.orderDir + "",new MyResultCallback<BaseJson<ArrayList<TransactionDataSimple>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TransactionDataSimple>, ?> baseJson) {
                super.onResponse(baseJson);
                if (baseJson.isSuccess()) {
                    listValue = baseJson.getValue();
                    recycleBinActivity.getCallData1(listValue);
                } else if (baseJson.getCode() == 2255||baseJson.getCode() == 2931){
                    Toast.makeText(recycleBinActivity,"无权限访问",Toast.LENGTH_SHORT).show();
                    recycleBinActivity.finish();
                } else {
                    ToastUtil.showToastTest(baseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network error only shows its message as a toast.
                ToastUtil.showToastTest(e.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Restores a record by sending its id with a fixed status value; on success the list reloads
     * through the activity saved earlier.
     */
    public void getransactionDataBlock(String data_id) {
        OKHttpUtils.transactionDataBlock(data_id, "99", new MyResultCallback<BaseJson<TransactionBarResponse,?>>() {
            @Override
            public void onResponse(BaseJson<TransactionBarResponse,?> baseJson) {
                super.onResponse(baseJson);
                if(baseJson.isSuccess()){
                    ToastUtil.showToastTest(baseJson.getMessage());
                    activity.refreshData();
                }else {
                    ToastUtil.showToastTest(baseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
            }
        });
    }


}
