/*
 * Loads the customized lists for the view, showing progress around the request and choosing
 * between the no-permission state and the data.
 */
package com.quarobex.lacesecret.module.customized;

import com.quarobex.lacesecret.module.bean.CustomizedListBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class CustomizedListPresenter extends BasePresent<CustomizedListView>{

  public void getCustomizedList() {
    view.showProgress();

    OKHttpUtils.getCustomizedList(new MyResultCallback<BaseJson<List<CustomizedListBean>,?>>() {
      @Override
      public void onResponse(BaseJson<List<CustomizedListBean>, ?> json) {
        // Code 2258 makes the view show its no-permission state; any other code hands the value to
        // showData.
        if (json.getCode()==2258){
          view.showNoRight();
        }else {
          view.showData(json.getValue());
        }
      }

      @Override
      public void onFinish() {
        // Hides the progress shown at the start of getCustomizedList, then runs the base
        // callback's finish step.
        view.hideProgress();
        super.onFinish();
      }
    });
  }

}
