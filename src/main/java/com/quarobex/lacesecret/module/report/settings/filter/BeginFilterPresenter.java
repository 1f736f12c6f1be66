/*
 * Fetches filter columns from the server and turns edited columns into a JSON condition string.
 * getScreen turns the view's refresh spinner on around the request and passes successful results
 * to the view. transactionData skips section rows and, according to each column's column_control,
 * writes values into a map keyed by column name or by a unit key. It then copies the map into a
 * JSONObject. Scan-record columns go straight into that object as a JSON array string, and a map
 * entry with the same key replaces them.
 */
package com.quarobex.lacesecret.module.report.settings.filter;

import android.webkit.URLUtil;

import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeginFilterPresenter extends BasePresent<BeginFilterView> {

    public void getScreen(String type) {
        // The spinner is turned off in onFinish below.
        view.setRefreshing(true);
        OKHttpUtils.getOrderScreen(type, new MyResultCallback<BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?> response) {
                if (response.isSuccess()) {
                    view.showData(response.getValue());
                } else {
                    // On failure only the message is shown, and the list already displayed stays
                    // unchanged.
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }
        });
    }

    public void saveData(String id, List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans) {
    }

    @SuppressWarnings("唯一客户")
    public String transactionData(List<TransactionSheetForm.GroupsBean.ColumnsBean> datas) {
        JSONObject params = new JSONObject();
        // Collects string values before they are copied into params. For a repeated key the last
        // put wins, so a later column, or a child in case 8, can replace an earlier value.
        Map<String, String> formParams = new HashMap<>();

        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : datas) {
            // Section rows are headers and carry no value.
            if (bean.column_control == TransactionSheetForm.SECTION) {
                continue;
            }
            switch (bean.column_control) {
                case 1:
                case 3:
                case 6:
                case 11:
                case 23:
                    // These control types are put even when empty.
                    formParams.put(bean.column_name, bean.getColumn_name_value());
                    break;
                case 0:
                case 13:
                    // For these types the value is sent only when non-empty. The selected unit
                    // goes under the name plus "_unit", so a column "weight" also gets a
                    // "weight_unit" entry.
                    if (!StringUtils.isEmpty(bean.getColumn_name_value()))
                        formParams.put(bean.column_name, bean.getColumn_name_value());
                    if (!ListUtils.isEmpty(bean.column_unit))
                        formParams.put(bean.column_name+"_unit", bean.getSelectUnit().key);
                    break;
                case 4:
                case 5:
                    if (!StringUtils.isEmpty(bean.getColumn_name_value())) {
                        // Each comma-separated entry is reduced to the file name that Android's
                        // URLUtil.guessFileName derives from it. For example, three entries give
                        // three names joined by two commas.
                        String[] strings = bean.getColumn_name_value().split(",");
                        String[] ids = new String[strings.length];
                        for (int i = 0; i < strings.length; i++) {
                            ids[i] = URLUtil.guessFileName(strings[i], "", "");
                        }
                        StringBuilder imgId = new StringBuilder();
                        for (String id : ids) {
                            imgId.append(id).append(",");
                        }
                        // Removes the trailing comma left by the loop.
                        if (imgId.length() > 0) imgId.deleteCharAt(imgId.length()-1);
                        formParams.put(bean.column_name, imgId.toString());
                    }
                    break;
                case 8:
                    // Sends the parent value under its own name, plus each non-empty child value
                    // under that child's name.
                    if (ListUtils.isEmpty(bean.columns)) break;
                    formParams.put(bean.column_name, bean.getColumn_name_value());
                    for (TransactionSheetForm.GroupsBean.ColumnsBean subBean : bean.columns) {
                        if (!StringUtils.isEmpty(subBean.getColumn_name_value()))
                            formParams.put(subBean.column_name, subBean.getColumn_name_value());
                    }
                    break;
                case 7:
                case 9:
                case 10:
                    if (ListUtils.isEmpty(bean.column_unit))
                        break;
                    // The key is the first unit's key, not the column name, and the value is the
                    // selected unit key.
                    formParams.put(bean.column_unit.get(0).key, bean.column_unit_key);
                    break;

                // the unit key written last replaces the display value
                case 2:
                case 19:
                case 22:
                    formParams.put(bean.column_name, bean.column_name_value);
                    formParams.put(bean.column_name, bean.column_unit_key);
                    break;
                case 15:
                    formParams.put(bean.column_name, bean.column_name_value);
                    break;
                case 14:
                case 16:
                    if (ListUtils.isEmpty(bean.column_unit)) break;
                    formParams.put(bean.column_unit.get(0).key, bean.column_unit_key);
                    break;
                case 34:
                case 35:
                case 53:
                case 54:
                    formParams.put(bean.column_name, bean.getColumn_name_value());
                    break;
                // Sends only the selected unit key under the column name.
                case 26:
                    formParams.put(bean.column_name, bean.column_unit_key);
                    break;
                case 25: // 扫描记录

                    // Builds an array of one-entry objects. A selected top-level unit with no
                    // children adds {key: "*"}. For a unit with children, each selected child adds
                    // {parentKey: childKey}, so project P with child c1 selected and c2 not gives
                    // [{"P":"c1"}].
                    JSONArray jsonArray = new JSONArray();
                    for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean : bean.column_unit) {
                        if (columnUnitBean.column_unit == null) { // 项目全部
                            JSONObject jsonObject = new JSONObject();
                            if (columnUnitBean.selected) {
                                try {
                                    jsonObject.put(columnUnitBean.key, "*");
                                    jsonArray.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            continue;
                        }
                        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean unitBean : columnUnitBean.column_unit) {
                            if (unitBean.selected) { // {“项目1”:“子项目1”}
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(columnUnitBean.key, unitBean.key);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }
                        }
                    }
                    try {
                        // Stored as a string rather than a nested array, and written directly to
                        // params, bypassing the map.
                        params.put(bean.column_name, jsonArray.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        for (String key : formParams.keySet()) {
            try {
                // With org.json, putting a null value removes the key, so a column whose value is
                // null is left out of the result.
                params.put(key, formParams.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params.toString();
    }
}
