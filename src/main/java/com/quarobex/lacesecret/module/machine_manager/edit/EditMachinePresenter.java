/*
 * Presenter for the machine edit screen: each method calls one OKHttpUtils request and, on reply,
 * either passes the value or a success signal to EditMachineView or toasts the server message. Add
 * and edit read all form values from the view at call time, after verifyInput passes.
 */
package com.quarobex.lacesecret.module.machine_manager.edit;

import com.quarobex.lacesecret.module.bean.MachineDetailResponse;
import com.quarobex.lacesecret.module.bean.MachineModelBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

import okhttp3.Request;

public class EditMachinePresenter extends BasePresent<EditMachineView> {
    /**
     * Only onResponse and onFinish are overridden here; the progress shown first is hidden in
     * onFinish.
     */
    public void getMachineDetail(String id) {
        view.showProgress();
        OKHttpUtils.getMachineDetail(id, new MyResultCallback<BaseJson<MachineDetailResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<MachineDetailResponse, ?> response) {
                if (response.isSuccess()) {
                    view.showMachineDetail(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void getModelList() {
        view.showProgress();
        // Unlike the other requests here, this one also toasts the exception message on error and
        // calls the superclass in both onError and onFinish.
        OKHttpUtils.getMachineModelList(new MyResultCallback<BaseJson<ArrayList<MachineModelBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<MachineModelBean>, ?> response) {
                if (response.isSuccess()) {
                    view.showList(response.getValue());
                } else {
                    view.toast(response.getMessage());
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
                view.hideProgress();
            }
        });
    }

    public void addModel(String name) {
        view.showProgress();
        OKHttpUtils.addMachineModel(name, new MyResultCallback<BaseJson<Void, ?>>() {
            @Override
            public void onResponse(BaseJson<Void, ?> response) {
                if (response.isSuccess()) {
                    view.addModelSuccess();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void addMachine() {
        // Invalid input returns before any progress or request, with the message already toasted
        // by verifyInput.
        if (!verifyInput()) {
            return;
        }
        view.showProgress();
        // Reads the number, horse, description and selected model name from the view. On success
        // it calls editSuccess, which closes the screen.
        OKHttpUtils.addMachine(view.getMachineNo(), view.getMachineHorse(), view.getMachineDesc(), view.getMachineModelName(), new MyResultCallback<BaseJson<Void, ?>>() {
            @Override
            public void onResponse(BaseJson<Void, ?> response) {
                if (response.isSuccess()) {
                    view.editSuccess();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void editMachine(String id) {
        // Same checks and flow as addMachine, with the machine id sent first.
        if (!verifyInput()) {
            return;
        }
        view.showProgress();
        OKHttpUtils.editMachine(id, view.getMachineNo(), view.getMachineHorse(), view.getMachineDesc(), view.getMachineModelName(), new MyResultCallback<BaseJson<Void, ?>>() {
            @Override
            public void onResponse(BaseJson<Void, ?> response) {
                if (response.isSuccess()) {
                    view.editSuccess();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    private boolean verifyInput(){
        // Checks run in order, so when both the number and the model are empty only the number
        // message appears.
        if (StringUtils.isEmpty(view.getMachineNo())){
            view.toast("请输入机台编号");
            return false;
        }
        if (StringUtils.isEmpty(view.getMachineModelName())){
            view.toast("请选择公司机型");
            return false;
        }
        return true;
    }

    /**
     * The position argument is the activity's delete key and goes back unchanged to deleteSuccess.
     * No progress is shown, and only onResponse is overridden.
     */
    public void delete(String id, final int position) {
        OKHttpUtils.deleteModel(id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.deleteSuccess(position);
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }
}
