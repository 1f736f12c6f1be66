/*
 * Loads the company order list, changes an order's state and adds an order to a main order through
 * OKHttpUtils, passing each asynchronous result to the CompanyOrdersListView held by BasePresent.
 * A successful list load first stores the rule flags, statistics and list from the response in
 * public fields, then hands the list to the view. Other callers can read those fields afterwards.
 * List and state requests show progress before sending and hide it in onFinish. DcumentaryId is a
 * Parcelable wrapper around one documentary id string.
 */
package com.quarobex.lacesecret.module.company_orders;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import com.quarobex.lacesecret.module.bean.CompanyOrderSimple;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The public fields are null until a list request succeeds, and each later success replaces them.
 */
public class CompanyOrdersListPresenter extends BasePresent<CompanyOrdersListView> {
    public String documentary_modular_control;
    public String documentary_modular_report;
    public String documentary_modular_adjustment;
    public String statistics;
    public List<CompanyOrderSimple.CompanyOrderDate> listValue;
    /**
     * 获取订单列表
     */
    public void getCompanyOrdersList(int start, int pageSize, String time, String key,final CompanyOrders companyOrders) {
        view.showProgress();
        // Paging values go out as decimal strings, so start 40 with pageSize 20 is sent as "40"
        // and "20".
        OKHttpUtils.getCompanyOrderList(start + "", pageSize + "", time, key, new MyResultCallback<BaseJson<CompanyOrderSimple, CompanyOrderSimple.ExtraBean>>() {
            @Override
            public void onResponse(BaseJson<CompanyOrderSimple, CompanyOrderSimple.ExtraBean> response) {
                super.onResponse(response);
                // On success the rule flags come from extra and the data from value. Codes 2255
                // and 2931 toast a fixed no-permission message and finish the screen that was
                // passed in. Code 1021 toasts the server message and also finishes the screen.
                // Code 2257 calls view.showCode, and any other code only shows the server message.
                if (response.isSuccess()) {
                        CompanyOrderSimple value = response.getValue();
                        // getExtra() and getRule() are dereferenced with no check, so a successful
                        // response is expected to carry both.
                        documentary_modular_control = response.getExtra().getRule().documentary_modular_control;
                        documentary_modular_report = response.getExtra().getRule().documentary_modular_report;
                        documentary_modular_adjustment = response.getExtra().getRule().documentary_modular_adjustment;
                    statistics = value.getStatistics();
                    listValue = new ArrayList<CompanyOrderSimple.CompanyOrderDate>();
                    listValue = value.getList();
                        view.showOrdersData(listValue);
                } else if (response.getCode()==2255||response.getCode()==2931) {
                    Toast.makeText(companyOrders, "无权限访问", Toast.LENGTH_SHORT).show();
                    companyOrders.finish();
                }else if (response.getCode()==1021) {
                    Toast.makeText(companyOrders, response.getMessage(), Toast.LENGTH_SHORT).show();
                    companyOrders.finish();
                }else if (response.getCode() == 2257){
                    view.showCode();
                }else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
                // The refresh indicator is stopped here together with the progress, because the
                // view documents refreshing as its pull-to-refresh callback.
                view.refreshing(false);
                view.hideProgress();
            }
        });
    }

    /**
     * 改变订单状态
     */
    public void changeOrderState(String state,String token, final int position) {
        // The position is never sent in the request. It only reaches changeOk, so the view can
        // update that row after a successful change.
        view.showProgress();
        OKHttpUtils.changeOrderState(state, token, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                        view.toast(response.getMessage());
                        view.changeOk(position);
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Unlike the list request, a failed state change reports the exception message to
                // the user.
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    //添加订单到主订单
    public void addDocumentarySlave(String slave_documentary_id, String documentary_slave) {
        // No progress is shown and onFinish is empty, so the view hears back only through
        // success() or a toast.
        OKHttpUtils.addSlaveDocumentary(slave_documentary_id, documentary_slave, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.success();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The only constructor reads from a Parcel, so instances come from CREATOR when a parcel is
     * unpacked.
     */
    public static class DcumentaryId implements Parcelable {

        private String documentary_id;

        public String getDocumentary_id() {
            return documentary_id;
        }
        // 实现Parcelable接口，需要重写一个Creator类

        public static final Creator<DcumentaryId> CREATOR = new Creator<DcumentaryId>() {
            @Override
            public DcumentaryId createFromParcel(Parcel source) {
                return new DcumentaryId(source);
            }
            @Override
            public DcumentaryId[] newArray(int size) {
                return new DcumentaryId[size];
            }
        };
        protected DcumentaryId(Parcel in){
            // This read must mirror writeToParcel, which writes just this one string.
            this.documentary_id = in.readString();
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no special objects such as file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.documentary_id);
        }
    }
}
