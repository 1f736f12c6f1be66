/*
 * Performs the two server calls for the input screen and reports back through ObjectInputView.
 * matching sends one column's query and turns the reply into a list of MatchingResultBean.
 * saveInput sends every column value and hands the new object's id to the view. Each request shows
 * progress first and hides it in onFinish, whatever the outcome.
 */
package com.quarobex.lacesecret.module.transaction.use.object;

import com.quarobex.lacesecret.module.bean.AffairCustomerAddResult;
import com.quarobex.lacesecret.module.bean.MatchingResultBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.Gson;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectInputPresenter extends BasePresent<ObjectInputView> {
    /**
     * tableId receives the activity's affairId, and content is the one-column JSON query.
     */
    public void matching(String tableId, String content) {
        view.showProgress();
        OKHttpUtils.matchingPurchase(tableId, content, new MyResultCallback<String>() {
            @Override
            public void onResponse(String json) {
                parseMatchingList(json);
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    private void parseMatchingList(String json) {
        ArrayList<MatchingResultBean> list = new ArrayList<>();
        // Gson is used only for the success flag and message; the records are then read from the
        // "value" array with org.json.
        BaseJson baseJson = new Gson().fromJson(json, BaseJson.class);
        if (!baseJson.isSuccess()) {
            view.toast(baseJson.getMessage());
            return;
        }
        try {
            JSONObject jsonObject1 = new JSONObject(json);
            JSONArray jsonArray = jsonObject1.getJSONArray("value");
            if (jsonArray == null || jsonArray.length() == 0) {
                view.showMatchingList(list);
                return;
            }
            // Each object becomes one bean with one MatchingItem per key, e.g.
            // {"name":"A","phone":"1"} gives two items; getString turns non-string values into
            // text.
            for (int i = 0; i < jsonArray.length(); i++) {
                MatchingResultBean bean = new MatchingResultBean();
                JSONObject object = jsonArray.getJSONObject(i);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = object.getString(key);

                    MatchingResultBean.MatchingItem matchingItem = new MatchingResultBean.MatchingItem(key, value);
                    bean.matchingItems.add(matchingItem);
                }
                list.add(bean);
            }
            view.showMatchingList(list);
        } catch (JSONException e) {
            e.printStackTrace();
            view.toast("数据解析错误");
            return;
        }
    }

    public void saveInput(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> inputColumns) {
        JSONObject jsonObject = new JSONObject();
        // Each column becomes a name-value pair; if two columns share a column_name, the later
        // value replaces the earlier one.
        for (TransactionSheetForm.GroupsBean.ColumnsBean column : inputColumns) {
            try {
                jsonObject.put(column.column_name, column.getColumn_name_value());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sendInputToServer(jsonObject.toString());
    }

    private void sendInputToServer(String content) {
        view.showProgress();
        OKHttpUtils.affairCustomerAdd(content, new MyResultCallback<BaseJson<AffairCustomerAddResult, ?>>() {
            @Override
            public void onResponse(BaseJson<AffairCustomerAddResult, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    // The returned object field is the new record's id, which the activity sends
                    // back to its caller.
                    view.addCustomerSuccess(baseJson.getValue().object);
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
}
