/*
 * Builds and sends the settings of a transaction form: getSetInfo loads the form's column
 * definitions and hands them to the view, and the two save overloads serialize the edited columns
 * through transactionData and post them to one of two endpoints. Each request shows progress first
 * and hides it in onFinish, reporting success to the view or toasting the server message.
 * transactionData turns each column into JSON fields according to its column_control type,
 * collecting most values in a map that is copied into the result object last.
 */
package com.quarobex.lacesecret.module.customized.set;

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

public class SettingPresenter extends BasePresent<SettingView> {
    /**
     * Loads the column list for the given id; a successful reply goes to showData, and any other
     * reply's message is toasted.
     */
    public void getSetInfo(String id) {
        view.showProgress();
        OKHttpUtils.getSetInfo(id, new MyResultCallback<BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?> value) {
                if (value.isSuccess())
                    view.showData(value.getValue());
                else view.toast(value.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * Saves through updateFastSet; only the parameter order (id first) tells this overload apart
     * from the one that saves through updateGeneralSet, so swapping the arguments changes the
     * endpoint.
     */
    public void save(String id, List<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
        view.showProgress();
        OKHttpUtils.updateFastSet(id, transactionData(data), new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> value) {
                if (value.isSuccess()) view.updateSuccess();
                else view.toast(value.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * Same flow as the other save, but with the list first it posts to updateGeneralSet.
     */
    public void save(List<TransactionSheetForm.GroupsBean.ColumnsBean> data, String id) {
        view.showProgress();
        OKHttpUtils.updateGeneralSet(id, transactionData(data), new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> value) {
                if (value.isSuccess()) view.updateSuccess();
                else view.toast(value.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * 处理数据块
     */
    public String transactionData(List<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
        // Plain values are gathered here and written into jsonObject after the loop, so a map key
        // equal to a column name already put directly into jsonObject replaces that earlier value.
        Map map = new HashMap();
        JSONObject jsonObject = new JSONObject();
        // data must not be null, since the for-each would throw; an empty list yields "{}".
        for (TransactionSheetForm.GroupsBean.ColumnsBean itemData : data) {
            if (itemData.column_control == TransactionSheetForm.SECTION) {
            } else {
                switch (itemData.column_control) {
                    case TransactionSheetForm.ITEM_TEXT_NORMAL:
                    // A column named weight with value 5 yields weight=5 and, when it has units,
                    // weight_unit set to the selected unit's key; an empty value is left out but
                    // the unit is still sent.
                    case TransactionSheetForm.ITEM_WARE_HOUSE_UNIT: {
                        if (!StringUtils.isEmpty(itemData.getColumn_name_value())) {
                            map.put(itemData.column_name, itemData.getColumn_name_value());
                        }
                        if (!ListUtils.isEmpty(itemData.column_unit)) {
                            map.put(itemData.column_name + "_unit", itemData.getSelectUnit().key);
                        }
                        break;
                    }
                    case TransactionSheetForm.ITEM_OBJECT: {
                        // continue moves on to the next column, so an object column without
                        // sub-columns contributes nothing at all.
                        if (ListUtils.isEmpty(itemData.columns)) continue;
                        // The parent value is stored even when empty, while each sub-column below
                        // is added under its own name only if its value is non-empty.
                        map.put(itemData.column_name, itemData.getColumn_name_value());
                        for (TransactionSheetForm.GroupsBean.ColumnsBean regulars : itemData.columns) {
                            if (!StringUtils.isEmpty(regulars.getColumn_name_value())) {
                                map.put(regulars.column_name, regulars.getColumn_name_value());
                            }
                        }
                        break;
                    }
                    case TransactionSheetForm.ITEM_SINGLE_CHOICE:
                    // Choice columns send the selected key, not the displayed value.
                    case TransactionSheetForm.ITEM_COUSTOMER_MULTIS: {
                        map.put(itemData.column_name, itemData.column_unit_key);
                        break;
                    }
                    case TransactionSheetForm.ITEM_PICTURE:
                    case TransactionSheetForm.ITEM_VOICE: {
                        // comma separated urls are sent as comma separated file names
                        if (!StringUtils.isEmpty(itemData.getColumn_name_value())) {
                            // Each comma-separated URL is replaced by the file name
                            // URLUtil.guessFileName derives from it, keeping the URL order.
                            String[] urls = itemData.getColumn_name_value().split(",");
                            String[] fileNames = new String[urls.length];
                            for (int i = 0; i < urls.length; i++) {
                                fileNames[i] = URLUtil.guessFileName(urls[i], "", "");
                            }
                            StringBuilder builder = new StringBuilder();
                            for (String fileName : fileNames) {
                                builder.append(fileName).append(",");
                            }
                            // Drops the trailing comma left by the join loop: names x and y become
                            // "x,y," and then "x,y".
                            if (builder.length() > 0) builder.deleteCharAt(builder.length() - 1);
                            map.put(itemData.column_name, builder.toString());
                        }
                        break;
                    }
                    case TransactionSheetForm.ITEM_TEXT_LONG:
                    case TransactionSheetForm.ITEM_MULTI_CHOICE:
                    case TransactionSheetForm.ITEM_TIME:
                    case TransactionSheetForm.ITEM_HISTORY_LIST:
                    case TransactionSheetForm.ITEM_DOCUMENTARY_ID:
                    case TransactionSheetForm.ITEM_TIME_SCREEM:
                    case TransactionSheetForm.ITEM_TIME_FILTER:
                    case TransactionSheetForm.ITEM_DOCUMENTARY_CHOOSE:
                    case TransactionSheetForm.ITEM_BILL_CHOOSE:
                    case TransactionSheetForm.ITEM_ACCOUNT_USR:
                    case TransactionSheetForm.ITEM_ACCOUNT:
                    case TransactionSheetForm.ITEM_ACCOUNT_LIST:
                    case TransactionSheetForm.ITEM_QUANTITY_INFO:
                    case TransactionSheetForm.ITEM_CALCULATION_ROUNDING: {
                        map.put(itemData.column_name, itemData.getColumn_name_value());
                        break;
                    }
                    case TransactionSheetForm.ITEM_COUSTOMER_MULTIS_AGAIN: {
                        // The displayed value goes under name_unit and the key under the column
                        // name, so both halves of the choice reach the server.
                        map.put(itemData.column_name + "_unit", itemData.column_unit_value);
                        map.put(itemData.column_name, itemData.column_unit_key);
                        break;
                    }
                    case TransactionSheetForm.ITEM_COUSTOMER:
                    case TransactionSheetForm.ITEM_COUSTOMER_REPORTE: {
                        map.put(itemData.column_name, itemData.column_name_value);
                        map.put(itemData.column_name, itemData.column_unit_key);
                        break;
                    }
                    case TransactionSheetForm.ITEM_PRODUCT_LIST:
                    case TransactionSheetForm.ITEM_MACHINE_LIST:
                    case TransactionSheetForm.ITEM_MODEL_LIST:
                    case TransactionSheetForm.ITEM_PRODUCT_LIST_MULTIS:
                    case TransactionSheetForm.ITEM_MACHINE_LIST_MULTIS:
                    case TransactionSheetForm.ITEM_THANSACTION_MULTIS:
                    case TransactionSheetForm.ITEM_TAG_MILTIS:
                    case TransactionSheetForm.ITEM_STAFF_MULTIS:
                    case TransactionSheetForm.ITEM_COLLECTION_PNAME:
                    case TransactionSheetForm.ITEM_COLLECTION_LIST_MULTIS: {
                        if (!ListUtils.isEmpty(itemData.column_unit)) {
                            // These list columns are keyed by the first unit's key rather than by
                            // column_name; with no units nothing is sent.
                            map.put(itemData.column_unit.get(0).key, itemData.column_unit_key);
                        }
                        break;
                    }
                    case TransactionSheetForm.ITEM_MULTISETAGE_SORTING:
                    case TransactionSheetForm.ITEM_DEBT: {
                        // The value is sent as it is unless splitting on the range separator
                        // yields no parts, which only happens when the value consists of
                        // separators alone; then an empty string is sent.
                        if (itemData.column_name_value.split("至").length > 0) {
                            map.put(itemData.column_name, itemData.column_name_value);
                        } else {
                            map.put(itemData.column_name, "");
                        }
                        break;
                    }
                    // Builds an array of single-key objects: a selected unit without sub-units
                    // adds {unit key: "*"}, and a unit with sub-units adds {unit key: sub key} for
                    // each selected sub-unit, so unit area with sub-units n and s, only s
                    // selected, gives [{"area":"s"}].
                    case TransactionSheetForm.ITEM_TRANSACTION_HIGH: {
                        JSONArray columnsArray = new JSONArray();
                        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean unitData : itemData.column_unit) {
                            if (unitData.column_unit == null) {
                                JSONObject entry = new JSONObject();
                                // The entry reaches the array only when the unit is selected;
                                // unselected units without sub-units add nothing.
                                if (unitData.selected) {
                                    try {
                                        entry.put(unitData.key, "*");
                                        columnsArray.put(entry);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                continue;
                            } else {
                                for (TransactionSheetForm.GroupsBean
                                        .ColumnsBean.ColumnUnitBean subUnit : unitData.column_unit) {
                                    if (subUnit.selected) {
                                        JSONObject entry = new JSONObject();
                                        try {
                                            entry.put(unitData.key, subUnit.key);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        columnsArray.put(entry);
                                    }
                                }
                            }
                        }
                        try {
                            jsonObject.put(itemData.column_name, columnsArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
        // Copies every collected entry into jsonObject; on Android, JSONObject.put with a null
        // value removes the key, so null values are absent from the output rather than sent as
        // null.
        for (Object key : map.keySet()) {
            try {
                jsonObject.put((String) key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }
}
