/*
 * Loads a report's filter fields from the server, lets the view edit them, and turns the edited
 * fields back into one JSON string for saving or printing. getScreen and getPrintScreen flatten
 * grouped columns into one list, with a header row per group, and hand it to the view. saveData
 * and print both run transactionData on the list the view passes back, so both send the same
 * shape. Printer choice is a separate pair: uptdatePrinter re-runs getPrintEmployee on success.
 * Results and errors reach the user only through the view.
 */
package com.quarobex.lacesecret.module.report.filter;

import android.util.Log;
import android.webkit.URLUtil;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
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

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own, so requests can overlap and each callback handles only its own
 * response through the shared view.
 */
public class ReportFormFilterPresenter extends BasePresent<ReportFormFilterView> {

    //加载数据
    public void getScreen(String chart_id) {
        // The spinner is switched off in onFinish, not in onResponse, so it is tied to the request
        // ending rather than to success.
        view.setRefreshing(true);
        OKHttpUtils.getReportFormScreen(chart_id, new MyResultCallback<BaseJson<TransactionSheetForm, ?>>() {
            @Override
            public void onResponse(BaseJson<TransactionSheetForm, ?> response) {
                if (response.isSuccess()) {
                    // Header rows and real columns are interleaved, e.g. groups A{x,y} and B{z}
                    // become [A-header, x, y, B-header, z].
                    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> list = new ArrayList<>();
                    if (response.getValue().groups != null) {
                        for (TransactionSheetForm.GroupsBean groupsBean : response.getValue().groups) {
                            TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = new TransactionSheetForm.GroupsBean.ColumnsBean();
                            // A column_control of -1 marks this row as a group header; it carries
                            // only the group's name.
                            columnsBean.column_control = -1;
                            columnsBean.column_name = groupsBean.group_name;
                            list.add(columnsBean);
                            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean1 : groupsBean.columns) {
                                list.add(columnsBean1);
                            }
                        }
                        view.showData(list);
                    } else {
                        // Ungrouped responses are shown from noGroups as they are, with no header
                        // rows added.
                        view.showData(new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>(response.getValue().noGroups));
                    }
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }
        });
    }

    /**
     * Same flattening as getScreen, but the fields come from the print-screen request keyed by
     * object, record and relateId.
     */
    public void getPrintScreen(String chart_object, String record_id, int relateId) {
        view.setRefreshing(true);
        OKHttpUtils.getReportPrintScreen(chart_object, record_id, relateId,new MyResultCallback<BaseJson<TransactionSheetForm, ?>>() {
            @Override
            public void onResponse(BaseJson<TransactionSheetForm, ?> response) {
                if (response.isSuccess()) {
                    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> list = new ArrayList<>();
                    if (response.getValue().groups != null) {
                        for (TransactionSheetForm.GroupsBean groupsBean : response.getValue().groups) {
                            TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = new TransactionSheetForm.GroupsBean.ColumnsBean();
                            columnsBean.column_control = -1;
                            columnsBean.column_name = groupsBean.group_name;
                            list.add(columnsBean);
                            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean1 : groupsBean.columns) {
                                list.add(columnsBean1);
                            }
                        }
                        view.showData(list);
                    } else {
                        view.showData(new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>(response.getValue().noGroups));
                    }
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }
        });
    }

    public void saveData(String chart_id, List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeanList) {
        // Paired with hideProgress in onFinish.
        view.showProgress();
        // Serialised once before the request, so the logged string and the uploaded string are the
        // same.
        String transactionData = transactionData(columnsBeanList);
        Log.d("transactionData", "transactionData: " + transactionData);
        OKHttpUtils.updateReportFormScreen(chart_id, transactionData, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.updateSuccess();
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

    //处理成需要的格式
    public String transactionData(List<TransactionSheetForm.GroupsBean.ColumnsBean> list) {
        // Each column type decides which keys it adds. Values are staged in a HashMap and copied
        // into jsonObject after the loop, so a later put under the same key replaces an earlier
        // one. Some types (plain text, units, attachments, object children) skip empty values,
        // while others write their value with no emptiness check.
        JSONObject jsonObject = new JSONObject();
        Map<String, Object> map = new HashMap<>();
        for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : list) {
            // SECTION rows add nothing and are skipped before the switch.
            if (columnsBean.column_control == TransactionSheetForm.SECTION) {
                continue;
            }

            switch (columnsBean.column_control) {
                case TransactionSheetForm.ITEM_TEXT_NORMAL:
                case TransactionSheetForm.ITEM_WARE_HOUSE_UNIT:
                    if (!StringUtils.isEmpty(columnsBean.getColumn_name_value())) {
                        map.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    }
                    if (!ListUtils.isEmpty(columnsBean.column_unit)) {
                        // The unit goes under "<name>_unit", e.g. a column weight with selected
                        // unit key kg yields weight_unit=kg. It is written even when the column's
                        // own value is empty.
                        map.put(columnsBean.column_name + "_unit", columnsBean.getSelectUnit().key);
                    }
                    break;
                case TransactionSheetForm.ITEM_MULTISETAGE_SORTING:
                case TransactionSheetForm.ITEM_DEBT:
                    // String.split drops trailing empty strings, so a value made only of 至
                    // separators splits into zero parts and is sent as an empty string. Any other
                    // value, e.g. "1至5", is sent whole and unsplit.
                    if (columnsBean.column_name_value.split("至").length > 0) {
                        map.put(columnsBean.column_name, columnsBean.column_name_value);
                    } else {
                        map.put(columnsBean.column_name, "");
                    }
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
                    // With no unit there is no key to write under. Here continue moves on to the
                    // next column and also skips the log line after the switch.
                    if (ListUtils.isEmpty(columnsBean.column_unit)) {
                        continue;
                    }
                    // The key comes from the first unit entry, not from column_name, and the value
                    // is the selection held in column_unit_key.
                    map.put(columnsBean.column_unit.get(0).key, columnsBean.column_unit_key);
                    break;
                case TransactionSheetForm.ITEM_PICTURE:
                case TransactionSheetForm.ITEM_VOICE:
                    // 只保留附件地址中的文件名
                    if (!StringUtils.isEmpty(columnsBean.getColumn_name_value())) {
                        // Each comma-separated URL is reduced to a file name by
                        // URLUtil.guessFileName, e.g. two URLs ending in /a.png and /b.png become
                        // "a.png,b.png".
                        String[] split = columnsBean.getColumn_name_value().split(",");
                        String[] fileNames = new String[split.length];
                        for (int i = 0; i < split.length; i++) {
                            fileNames[i] = URLUtil.guessFileName(split[i], "", "");
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < fileNames.length; i++) {
                            stringBuilder.append(fileNames[i]).append(",");
                        }
                        // This removes the trailing comma. A value of only commas splits into no
                        // elements and leaves the builder empty.
                        if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        map.put(columnsBean.column_name, stringBuilder.toString());
                    }
                    break;
                case TransactionSheetForm.ITEM_COUSTOMER_MULTIS_AGAIN:
                    // Writes two keys per column: the unit value under "<name>_unit" and the
                    // selected key under the plain name.
                    map.put(columnsBean.column_name + "_unit", columnsBean.column_unit_value);
                    map.put(columnsBean.column_name, columnsBean.column_unit_key);
                    break;
                case TransactionSheetForm.ITEM_MULTI_CHOICE:
                case TransactionSheetForm.ITEM_COUSTOMER_MULTIS:
                case TransactionSheetForm.ITEM_ACCOUNT_MULTIS:
                    // Sends column_unit_key, the selection's key field, rather than the display
                    // value.
                    map.put(columnsBean.column_name, columnsBean.column_unit_key);
                    break;
                case TransactionSheetForm.ITEM_TEXT_LONG:
                case TransactionSheetForm.ITEM_TIME:
                case TransactionSheetForm.ITEM_HISTORY_LIST:
                case TransactionSheetForm.ITEM_DOCUMENTARY_ID:
                case TransactionSheetForm.ITEM_TIME_SCREEM:
                case TransactionSheetForm.ITEM_TIME_FILTER:
                case TransactionSheetForm.ITEM_SINGLE_CHOOSE:
                case TransactionSheetForm.ITEM_BILL_CHOOSE:
                case TransactionSheetForm.ITEM_ACCOUNT_USR:
                case TransactionSheetForm.ITEM_ACCOUNT:
                case TransactionSheetForm.ITEM_ACCOUNT_LIST:
                case TransactionSheetForm.ITEM_QUANTITY_INFO:
                case TransactionSheetForm.ITEM_CALCULATION_ROUNDING:
                    // These types send getColumn_name_value() under the column name with no
                    // emptiness check.
                    map.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    break;
                case TransactionSheetForm.ITEM_SINGLE_CHOICE:
                case TransactionSheetForm.ITEM_COUSTOMER:
                case TransactionSheetForm.ITEM_COUSTOMER_REPORTE:
                    map.put(columnsBean.column_name, columnsBean.column_name_value);
                    // This replaces the value put on the previous line, so only column_unit_key is
                    // sent under this name.
                    map.put(columnsBean.column_name, columnsBean.column_unit_key);
                    break;
                case TransactionSheetForm.ITEM_OBJECT:
                    // An object column with no children is skipped entirely, including its own
                    // value.
                    if (ListUtils.isEmpty(columnsBean.columns)) {
                        continue;
                    }
                    map.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    for (TransactionSheetForm.GroupsBean.ColumnsBean child : columnsBean.columns) {
                        if (!StringUtils.isEmpty(child.getColumn_name_value())) {
                            // Children are flattened into the top-level object under their own
                            // names, and empty children are left out.
                            map.put(child.column_name, child.getColumn_name_value());
                        }
                    }
                    break;
                case TransactionSheetForm.ITEM_TRANSACTION_HIGH:

                    // Builds an array of one-key objects and writes it straight into jsonObject,
                    // not through the map.
                    JSONArray array = new JSONArray();
                    for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean : columnsBean.column_unit) {
                        JSONObject object;
                        // A unit with no sub-units counts as a whole selection: if it is selected
                        // it adds {key: "*"}, otherwise nothing.
                        if (columnUnitBean.column_unit == null) {
                            object = new JSONObject();
                            if (columnUnitBean.selected) {
                                try {
                                    object.put(columnUnitBean.key, "*");
                                    array.put(object);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            continue;
                        }
                        // Otherwise each selected sub-unit adds its own object, e.g. parent key
                        // color with red and blue selected gives [{color:red},{color:blue}]. The
                        // parent's own selected flag is not checked on this path.
                        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean unitBean : columnUnitBean.column_unit) {
                            if (unitBean.selected) {
                                object = new JSONObject();
                                try {
                                    object.put(columnUnitBean.key, unitBean.key);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                array.put(object);
                            }
                        }
                    }
                    try {
                        jsonObject.put(columnsBean.column_name, array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            Log.d("transactionData", "transactionData:map " + map.size() + map.toString());
        }
        // The copy runs after the loop, so a map key that matches an ITEM_TRANSACTION_HIGH column
        // name overwrites that array.
        for (String key : map.keySet()) {
            try {
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    /**
     * 查询打印机
     */
    public void getPrintEmployee() {
        // Fetches the employees offered as printers. Unlike the screen loaders, it neither shows
        // nor clears a spinner.
        OKHttpUtils.getPrintEmployee(new MyResultCallback<BaseJson<ArrayList<EmployeeUsersBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<EmployeeUsersBean>, ?> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    view.showEmployee(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Transport errors reach the user as the exception's message in a toast.
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 设置打印机
     */
    public void uptdatePrinter(String employeeUserId) {
        OKHttpUtils.uptdatePrinter(employeeUserId, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.toast(response.getMessage());
                    // Reloads the list after a successful change, so the view shows the new
                    // printer.
                    getPrintEmployee();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * @param recordType 单据类型
     * @param recordId   单据来源id
     */
    public void print(String recordType, String recordId, List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeanList) {
        // Uses the same serialisation as saveData, so a print request carries the same fields a
        // save of that list would.
        String detailData = transactionData(columnsBeanList);
        OKHttpUtils.billPrint(recordType, recordId, "2", detailData, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                // Both outcomes only show the server's message; success changes nothing else in
                // the view.
                if (response.isSuccess()) {
                    view.toast(response.getMessage());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
