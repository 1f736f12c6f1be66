/*
 * Saves the edited sheet. save shows progress, turns the rows into a JSON string with
 * transactionData, and posts it through OKHttpUtils.costAccountingUpdate. The response tells the
 * view whether to finish, and onFinish hides the progress again. transactionData chooses a key and
 * a value for each row based on its column_control and collects them in one map, so a later row
 * that uses the same key overwrites an earlier one.
 */
package com.quarobex.lacesecret.module.transaction.use.offer_system;

import android.webkit.URLUtil;

import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferSystemPresenter extends BasePresent<OfferSystemView> {

    public void save(String dataId, List<TransactionSheetForm.GroupsBean.ColumnsBean> datas) {

        view.showProgress();

        OKHttpUtils.costAccountingUpdate(dataId, transactionData(datas), new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> json) {

                // The server message is shown on both success and failure. On success,
                // updateSuccess is called first, which sets the result and finishes the activity.
                if (json.isSuccess()) view.updateSuccess();

                view.toast(json.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public String transactionData(List<TransactionSheetForm.GroupsBean.ColumnsBean> datas) {

        Map<String, String> values = new HashMap<>();

        for (TransactionSheetForm.GroupsBean.ColumnsBean data1 : datas) {

            // Section rows never contribute a value.
            if (data1.column_control == TransactionSheetForm.SECTION) continue;

            switch (data1.column_control) {

                case 16:
                case 17:
                case 18:
                case 10:
                case 14:
                case 20:
                case 7:
                case 9:
                case 28:
                case 29:
                case 24:
                    // These rows are sent under their first unit's key, with column_unit_key as
                    // the value. A row without units is skipped.
                    if (ListUtils.isEmpty(data1.column_unit)) continue;
                    values.put(data1.column_unit.get(0).key, data1.column_unit_key);
                    break;
                case 13:
                case 0:
                    // A row marked non-editable with "1" is not sent at all. Otherwise its value
                    // is sent, plus "<column_name>_unit" when the row has units and a selected
                    // unit.
                    if (data1.column_non_editable != null && data1.column_non_editable.equals("1"))
                        continue;
                    values.put(data1.column_name, data1.getColumn_name_value());
                    if (ListUtils.isEmpty(data1.column_unit) || data1.getSelectUnit() == null)
                        continue;
                    values.put(data1.column_name + "_unit", data1.getSelectUnit().key);
                    break;
                case 2:
                    values.put(data1.column_name, data1.getColumn_name_value());
                    // A non-empty column_unit_key replaces the value just stored under the same
                    // name.
                    if (!StringUtils.isEmpty(data1.column_unit_key))
                        values.put(data1.column_name, data1.column_unit_key);
                    break;
                case 23:
                case 35:
                case 54:
                case 53:
                case 34:
                case 1:
                case 11:
                case 6:
                case 3:
                case -2:
                    values.put(data1.column_name, data1.getColumn_name_value());
                    break;
                case 42:
                case 12:
                    values.put(data1.column_name, data1.getColumn_name_value());
                    // An input_mode of -1 leaves out the "<column_name>_input_mode" entry.
                    if (data1.input_mode != -1)
                        values.put(data1.column_name + "_input_mode", data1.input_mode + "");
                    break;
                case 8://对象
                    // An object row with no sub-columns is skipped. Sub-columns with empty values
                    // are left out, and the rest go in at the top level under their own names.
                    if (ListUtils.isEmpty(data1.columns)) continue;
                    values.put(data1.column_name, data1.getColumn_name_value());
                    for (TransactionSheetForm.GroupsBean.ColumnsBean subColumn : data1.columns) {
                        if (StringUtils.isEmpty(subColumn.getColumn_name_value())) continue;
                        values.put(subColumn.column_name, subColumn.getColumn_name_value());
                    }
                    break;
                case 4://多文件上传
                case 5://多图片上传
                    // Each comma-separated entry is reduced to the file name that
                    // URLUtil.guessFileName derives from it, and the names are rejoined with
                    // commas. An empty value is sent as "".
                    if (!StringUtils.isEmpty(data1.getColumn_name_value())) {
                        String[] oldNames = data1.getColumn_name_value().split(",");
                        String[] values1 = new String[oldNames.length];
                        for (int i = 0; i < oldNames.length; i++) {
                            values1[i] = URLUtil.guessFileName(oldNames[i], "", "");
                        }
                        StringBuilder sb = new StringBuilder();
                        for (String value : values1) {
                            sb.append(value).append(",");
                        }
                        // A value of only commas yields no entries and an empty builder;
                        // otherwise the builder ends with a comma.
                        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
                        values.put(data1.column_name, sb.toString());
                    } else {
                        values.put(data1.column_name, "");
                    }
                    break;
            }
        }

        // The values come from a HashMap, so the key order in the JSON is not fixed.
        JSONObject jsonObject = new JSONObject();
        Set set = values.keySet();
        for (Object key : set) {
            try {
                jsonObject.put((String) key, values.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject.toString();
    }

}
