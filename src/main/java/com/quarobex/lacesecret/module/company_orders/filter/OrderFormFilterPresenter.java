/*
 * Loads the order filter columns from the server and saves the user's filter back. getScreen turns
 * on the refresh indicator, fetches the column list, passes it to the view, and turns the
 * indicator off in onFinish. saveData shows progress, flattens the columns into a JSON string with
 * transactionData, posts it with the given title id, and reports either success or the server
 * message. Both calls use the view held by the base presenter, so a view must be attached first.
 */
package com.quarobex.lacesecret.module.company_orders.filter;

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

public class OrderFormFilterPresenter extends BasePresent<OrderFormFilterView> {


    /**
     * Shorthand that passes "0" as new_spec.
     */
    public void getScreen(String supply_switch) {
        getScreen(supply_switch, "0");
    }

    public void getScreen(String supply_switch, String new_spec) {
        view.setRefreshing(true);
        OKHttpUtils.getOrderScreen(supply_switch, new_spec, new MyResultCallback<BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?> json) {
                // A failed response shows the server's message as a toast and leaves the current
                // list as it is.
                if (json.isSuccess()) {
                    view.showData(json.getValue());
                } else {
                    view.toast(json.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }
        });
    }

    public void saveData(String order_column_title_id, List<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
        view.showProgress();
        // The body is built before the request is sent, and the view is told of success only when
        // the server accepts it.
        OKHttpUtils.updateReportFormScreen(order_column_title_id, transactionData(data), new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> json) {
                if (json.isSuccess()) {
                    view.updateSuccess();
                } else {
                    view.toast(json.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * Builds one flat JSON object. Most control types put name/value pairs into a map that is
     * copied into the JSON at the end, while ITEM_TRANSACTION_HIGH writes an array straight into
     * the JSON. Because the map is copied last, a map key equal to that array's column name would
     * replace the array. SECTION rows and unknown control types add nothing.
     */
    public String transactionData(List<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
        Map<String, Object> map = new HashMap<>();
        JSONObject json = new JSONObject();

        for (TransactionSheetForm.GroupsBean.ColumnsBean datum : data) {

            switch (datum.column_control) {
                case TransactionSheetForm.SECTION:
                    break;
                case TransactionSheetForm.ITEM_TEXT_NORMAL:
                case TransactionSheetForm.ITEM_WARE_HOUSE_UNIT:
                    // Empty text is left out entirely, but the unit is still sent whenever the
                    // column has unit choices, under the column name plus "_unit", e.g. weight →
                    // weight_unit.
                    if (!StringUtils.isEmpty(datum.getColumn_name_value())) {
                        map.put(datum.column_name, datum.getColumn_name_value());
                    }
                    if (!ListUtils.isEmpty(datum.column_unit)) {
                        map.put(datum.column_name + "_unit", datum.getSelectUnit().key);
                    }
                    break;
                case TransactionSheetForm.ITEM_SINGLE_CHOICE:
                case TransactionSheetForm.ITEM_COUSTOMER_MULTIS:
                    // Choice-type columns send the selected key, not the displayed text.
                    map.put(datum.column_name, datum.column_unit_key);
                    break;
                case TransactionSheetForm.ITEM_TEXT_LONG:
                case TransactionSheetForm.ITEM_MULTI_CHOICE:
                case TransactionSheetForm.ITEM_TIME:
                case TransactionSheetForm.ITEM_HISTORY_LIST:
                case TransactionSheetForm.ITEM_TIME_SCREEM:
                case TransactionSheetForm.ITEM_TIME_FILTER:
                case TransactionSheetForm.ITEM_DOCUMENTARY_CHOOSE:
                case TransactionSheetForm.ITEM_BILL_CHOOSE:
                case TransactionSheetForm.ITEM_ACCOUNT_USR:
                case TransactionSheetForm.ITEM_ACCOUNT:
                case TransactionSheetForm.ITEM_ACCOUNT_LIST:
                case TransactionSheetForm.ITEM_NUM_CHOOSE:
                case TransactionSheetForm.ITEM_QUANTITY_INFO:
                case TransactionSheetForm.ITEM_CALCULATION_ROUNDING:
                    // These types send the value with no emptiness check, unlike the text case
                    // above.
                    map.put(datum.column_name, datum.getColumn_name_value());
                    break;
                case TransactionSheetForm.ITEM_PICTURE:
                case TransactionSheetForm.ITEM_VOICE:
                    if (!StringUtils.isEmpty(datum.getColumn_name_value())) {
                        String[] split = datum.getColumn_name_value().split(",");
                        String[] fileName = new String[split.length];
                        for (int i = 0; i < split.length; i++) {
                            fileName[i] = URLUtil.guessFileName(split[i], "", "");
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String s : fileName) {
                            stringBuilder.append(s).append(",");
                        }
                        // Drops the comma added after the last name; the guard only matters if the
                        // builder stayed empty.
                        if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        map.put(datum.column_name, stringBuilder.toString());
                    }
                    break;
                case TransactionSheetForm.ITEM_COUSTOMER_MULTIS_AGAIN:
                    // Sends the displayed value under name_unit and the key under the name itself.
                    map.put(datum.column_name + "_unit", datum.column_unit_value);
                    map.put(datum.column_name, datum.column_unit_key);
                    break;
                case TransactionSheetForm.ITEM_PRODUCT_LIST:
                case TransactionSheetForm.ITEM_MACHINE_LIST:
                case TransactionSheetForm.ITEM_MODEL_LIST:
                case TransactionSheetForm.ITEM_PRODUCT_LIST_MULTIS:
                case TransactionSheetForm.ITEM_MACHINE_LIST_MULTIS:
                case TransactionSheetForm.ITEM_THANSACTION_MULTIS:
                case TransactionSheetForm.ITEM_TAG_MILTIS:
                case TransactionSheetForm.ITEM_STAFF_MULTIS:
                case TransactionSheetForm.ITEM_COLLECTION_PNAME:
                case TransactionSheetForm.ITEM_COLLECTION_LIST_MULTIS:
                case TransactionSheetForm.ITEM_STOP_REASON:
                    // Without unit entries there is no key to store under, so the column is
                    // skipped.
                    if (ListUtils.isEmpty(datum.column_unit)) {
                        break;
                    }
                    // The map key comes from the first unit entry instead of column_name, and the
                    // selected key is the value.
                    map.put(datum.column_unit.get(0).key, datum.column_unit_key);
                    break;
                case TransactionSheetForm.ITEM_OBJECT:
                    // An object column with no child columns is skipped entirely, including its
                    // own value.
                    if (ListUtils.isEmpty(datum.columns)) {
                        break;
                    }
                    map.put(datum.column_name, datum.getColumn_name_value());
                    // Child values are flattened into the same top-level map, so a child whose
                    // column_name matches another column's replaces that entry.
                    for (TransactionSheetForm.GroupsBean.ColumnsBean column : datum.columns) {
                        if (!StringUtils.isEmpty(column.getColumn_name_value())) {
                            map.put(column.column_name, column.getColumn_name_value());
                        }
                    }
                    break;
                case TransactionSheetForm.ITEM_MULTISETAGE_SORTING:
                case TransactionSheetForm.ITEM_DEBT:
                    // split drops trailing empty strings, so a value made only of the separator
                    // gives an empty array and is sent as "". Any value with other characters,
                    // such as a range, is sent unchanged.
                    String s = datum.column_name_value.split("至").length > 0 ? datum.column_name_value : "";
                    map.put(datum.column_name, s);
                    break;
                case TransactionSheetForm.ITEM_COUSTOMER:
                case TransactionSheetForm.ITEM_COUSTOMER_REPORTE:
                    map.put(datum.column_name, datum.column_name_value);
                    map.put(datum.column_name, datum.column_unit_key);
                    break;
                case TransactionSheetForm.ITEM_DOCUMENTARY_ID:
                    map.put(datum.column_name, datum.getColumn_name_value());
                    break;
                case TransactionSheetForm.ITEM_TRANSACTION_HIGH:
                    // Encodes the selection tree. A top-level unit with no children adds {key:
                    // "*"} when selected, and each selected child adds {parentKey: childKey}. For
                    // example, parent "color" with children "red" and "blue" selected gives
                    // [{"color":"red"},{"color":"blue"}]. Unselected entries add nothing, so an
                    // empty array is still written.
                    JSONArray column_unitArray = new JSONArray();
                    for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean unitBean : datum.column_unit) {
                        if (unitBean.column_unit == null) {
                            JSONObject jsonObject = new JSONObject();
                            if (unitBean.selected) {
                                try {
                                    jsonObject.put(unitBean.key, "*");
                                    column_unitArray.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Leaf units stop here, so the nested loop below never reads a null
                            // child list.
                            continue;
                        }

                        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean unit : unitBean.column_unit) {
                            if (unit.selected) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(unitBean.key, unit.key);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                column_unitArray.put(jsonObject);
                            }
                        }
                    }
                    try {
                        json.put(datum.column_name, column_unitArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        // If one put fails, the error is printed and that key is left out; the remaining keys are
        // still added.
        for (String key : map.keySet()) {
            try {
                json.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Returns the compact string form that saveData posts.
        return json.toString();
    }
}
