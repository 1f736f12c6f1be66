/*
 * Validates form fields and formats a quantity summary. The field check returns a message naming
 * the first field whose require flag is 1 and whose value is empty, or an empty string when all
 * fields pass. The whole-form overload applies that check group by group and row set by row set,
 * and stops at the first failure.
 */
package com.quarobex.lacesecret.utils;

import android.util.Log;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quavivio.library.utils.StringUtils;

import java.util.List;

/**
 * 表单工具类
 */
public class ColumnsBeanUtil {

    /**
     * 校验单组表单字段是否为空 返回提示信息
     *
     * @param columnsBeans 一组表单字段数据
     */
    public static String isRequireEmpty(List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans) {
        // Once one blank required field is found, later blanks are not reported.
        String messa = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean column : columnsBeans) {
            if (column.column_is_require == 1 && StringUtil.isEmpty(column.column_name_value)) {
                Log.d("n.column_title", "isRequireEmpty: " + column.column_title);
                messa = column.column_title + "不能为空";
                break;
            }
        }
        return messa;
    }

    /**
     * 校验表单字段是否为空 返回提示信息（一个表单 可能存在多个 分页）
     * @param body
     */
    public static String isRequireEmpty(FastInfobean body) {
        String message = "";
        // The inner break leaves only the row-set loop; the check after it leaves the group loop.
        for (FastInfobean.GroupBean groupBean : body.getGroups()) {
            for (FastInfobean.ColumnsBeanList sku : groupBean.columnsBeanLists) {
                message = isRequireEmpty(sku.columns);
                if (!StringUtil.isEmpty(message)) {
                    Log.d("n.column_title", "fisRequireEmpty:message " + message);
                    break;
                }
            }
            if (!StringUtil.isEmpty(message))
                break;
        }
        Log.d("n.column_title", "isRequireEmpty:message " + message);
        return message;
    }

    public static String getQuantityInfoShow(String quantityInfo) {
        if (StringUtils.isEmpty(quantityInfo)){
            return "";
        }else {
            // Counts pieces by splitting on '+'. "10+12+8" gives "3匹;10+12+8". Trailing empty
            // segments are dropped by split, so "10+" counts 1.
            return String.valueOf(quantityInfo.split("\\+").length)+"匹;"+quantityInfo;
        }
    }
}
