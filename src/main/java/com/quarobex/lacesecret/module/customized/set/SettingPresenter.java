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

/**
 * Loads and saves the column settings of a customized sheet, and turns the edited columns into one
 * JSON string for the server.
 */
public class SettingPresenter extends BasePresent<SettingView> {
    /**
     * Progress is shown before the request and hidden again in onFinish.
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
     * The parameter order picks the endpoint: (id, data) posts to updateFastSet and (data, id)
     * posts to updateGeneralSet.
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
     * This has the same body as the other save, but it sends through updateGeneralSet.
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
        // Values collect in map, keyed by field name. Case 25 writes straight into jsonObject, and
        // map is copied in last, so a map entry wins when both use the same key.
        Map map = new HashMap();
        JSONObject jsonObject = new JSONObject();
        for (TransactionSheetForm.GroupsBean.ColumnsBean itemData : data) {
            // Control -1, and any control not listed below, adds nothing to the result.
            if (itemData.column_control == -1) {
            } else {
                switch (itemData.column_control) {
                    case 0:
                    case 13: {
                        // Empty text is left out rather than sent blank.
                        if (!StringUtils.isEmpty(itemData.getColumn_name_value())) {
                            map.put(itemData.column_name, itemData.getColumn_name_value());
                        }
                        // The selected unit goes under the name plus "_unit", so "width" gives
                        // "width_unit".
                        if (!ListUtils.isEmpty(itemData.column_unit)) {
                            map.put(itemData.column_name + "_unit", itemData.getSelectUnit().key);
                        }
                        break;
                    }
                    case 8: {
                        // continue moves on to the next column, so a group with no sub columns
                        // sends nothing, not even its own value.
                        if (ListUtils.isEmpty(itemData.columns)) continue;
                        map.put(itemData.column_name, itemData.getColumn_name_value());
                        // Each non-empty sub column goes under its own name at the top level, not
                        // nested under the group.
                        for (TransactionSheetForm.GroupsBean.ColumnsBean regulars : itemData.columns) {
                            if (!StringUtils.isEmpty(regulars.getColumn_name_value())) {
                                map.put(regulars.column_name, regulars.getColumn_name_value());
                            }
                        }
                        break;
                    }
                    case 2:
                    case 26: {
                        // This sends the selected unit key, not the display text.
                        map.put(itemData.column_name, itemData.column_unit_key);
                        break;
                    }
                    case 4:
                    case 5: {
                        // comma separated urls are sent as comma separated file names
                        if (!StringUtils.isEmpty(itemData.getColumn_name_value())) {
                            String[] urls = itemData.getColumn_name_value().split(",");
                            String[] fileNames = new String[urls.length];
                            for (int i = 0; i < urls.length; i++) {
                                // The content disposition and MIME type are empty, so each name is
                                // guessed from the URL path alone.
                                fileNames[i] = URLUtil.guessFileName(urls[i], "", "");
                            }
                            StringBuilder builder = new StringBuilder();
                            for (String fileName : fileNames) {
                                builder.append(fileName).append(",");
                            }
                            // This drops the trailing comma, so two names give "a,b" rather than
                            // "a,b,".
                            if (builder.length() > 0) builder.deleteCharAt(builder.length() - 1);
                            map.put(itemData.column_name, builder.toString());
                        }
                        break;
                    }
                    case 1:
                    case 3:
                    case 6:
                    case 11:
                    case 21:
                    case 23:
                    case 30:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 38:
                    case 53:
                    case 54: {
                        map.put(itemData.column_name, itemData.getColumn_name_value());
                        break;
                    }
                    case 31: {
                        // The display value goes under the name plus "_unit", and the key goes
                        // under the bare name.
                        map.put(itemData.column_name + "_unit", itemData.column_unit_value);
                        map.put(itemData.column_name, itemData.column_unit_key);
                        break;
                    }
                    case 19:
                    case 22: {
                        map.put(itemData.column_name, itemData.column_name_value);
                        map.put(itemData.column_name, itemData.column_unit_key);
                        break;
                    }
                    case 7:
                    case 9:
                    case 10:
                    case 14:
                    case 16:
                    case 17:
                    case 18:
                    case 20:
                    case 28:
                    case 29: {
                        if (!ListUtils.isEmpty(itemData.column_unit)) {
                            // The value is keyed by the first unit's key, not by column_name.
                            map.put(itemData.column_unit.get(0).key, itemData.column_unit_key);
                        }
                        break;
                    }
                    case 15:
                    case 27: {
                        if (itemData.column_name_value.split("至").length > 0) {
                            map.put(itemData.column_name, itemData.column_name_value);
                        } else {
                            map.put(itemData.column_name, "");
                        }
                        break;
                    }
                    case 25: {
                        // Each selected choice becomes a one-entry object. A unit with no sub
                        // units gives {unitKey: "*"}; otherwise each selected sub unit gives
                        // {unitKey: subKey}.
                        JSONArray columnsArray = new JSONArray();
                        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean unitData : itemData.column_unit) {
                            if (unitData.column_unit == null) {
                                JSONObject entry = new JSONObject();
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
        // The HashMap order does not matter to JSONObject. A null value leaves its key out of the
        // result.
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
