/*
 * Sends detachable requests for one documentary id through OKHttpUtils and routes each reply to
 * the attached view. Data from a successful reply goes to showValue, addList or success, and a
 * failed reply shows its message through toast. Saving flattens the edited bean into one JSON
 * object: the source's columns go under the documentary id, and each other documentary's columns
 * go under its own number.
 */
package com.quarobex.lacesecret.module.company_orders.detachable;

import com.quarobex.lacesecret.module.bean.DetachableBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class DetachablePresenter extends BasePresent<DetachableView> {

    public void getDetachableInfo(final String documentaryId){
        OKHttpUtils.getDetachableInfo(documentaryId, new MyResultCallback<BaseJson<DetachableBean, ?>>() {
            @Override
            public void onResponse(BaseJson<DetachableBean, ?> response) {
                if(response.isSuccess()){
                    view.showValue(response.getValue());
                }else{
                    view.toast(response.getMessage());
                }
            }
        })    ;

    }
    /**
     * Builds the body from the source's affair columns first. For example, a column weight with
     * value 10 and unit kg gives {"weight":"10","weight_unit":"kg"} under key documentaryId, then
     * one object is added for each remaining documentary.
     */
    public void  savaDetachabkle(final String documentaryId,DetachableBean bean){
        JSONObject object = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try{
            List<TransactionSheetForm.GroupsBean.ColumnsBean> columns = bean.getSource().getAffair_columns();
            for(TransactionSheetForm.GroupsBean.ColumnsBean c : columns){
                jsonObject.put(c.column_name,c.column_name_value);
                jsonObject.put(c.column_name+"_unit",c.column_unit_key);
            }
            object.put(documentaryId,jsonObject);
            List<DetachableBean.Documentary> documentaries = bean.getDocumentary();
            for(DetachableBean.Documentary b : documentaries){
                // documentaries in state "2" are not sent
                if("2".equals(b.getDocumentary_state())){
                    continue;
                }
                columns = b.getAffair_columns();
                JSONObject jsonObject1 = new JSONObject();
                for(TransactionSheetForm.GroupsBean.ColumnsBean c : columns){
                    // Columns marked detachable 2 are left out, and documentary columns carry no
                    // unit key.
                    if(c.column_detachable==2){
                        continue;
                    }
                    jsonObject1.put(c.column_name,c.column_name_value);
                }
                // Two documentaries with the same number share a key, so the later one replaces
                // the earlier.
                object.put(b.getDocumentary_number(),jsonObject1);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

        OKHttpUtils.updataDetachable(documentaryId, object, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if(response.isSuccess()){
                    view.success();
                }else{
                    view.toast(response.getMessage());
                }
            }
        });
    }
    /**
     * A show_source of "1" makes the reply replace the whole screen through showValue; any other
     * value only appends the returned documentaries through addList.
     */
    public void  addDetachable(final String documentaryId,String detachable_number,final String show_source){
        OKHttpUtils.addDetachable(documentaryId, detachable_number, show_source, new MyResultCallback<BaseJson<DetachableBean, ?>>() {
            @Override
            public void onResponse(BaseJson<DetachableBean, ?> response) {
                if(response.isSuccess()){
                    if(show_source.equals("1")){
                        view.showValue(response.getValue());
                    }else {
                        view.addList(response.getValue().getDocumentary());
                    }
                } else {
                    view.toast(response.getMessage());
                }
            }

            // Left empty, so nothing runs when the request finishes.
            @Override
            public void onFinish() {

            }
        });
    }

}
