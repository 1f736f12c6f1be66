/*
 * View contract for the machine model screen. The presenter passes the fetched beans to showList.
 */
package com.quarobex.lacesecret.module.transaction.use.machine_model;

import com.quarobex.lacesecret.module.bean.MachineModelBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface MachineModelListView extends BaseView{
    void showList(ArrayList<MachineModelBean> data);
}
