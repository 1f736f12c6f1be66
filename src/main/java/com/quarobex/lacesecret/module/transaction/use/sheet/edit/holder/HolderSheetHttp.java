/*
 * Binds one form column whose value is picked from a list of options that the server supplies.
 * showData sets whether the field can be edited, fills in the column default, and wires two taps:
 * the clear icon and the value itself. Tapping the value fetches the options through
 * OKHttpUtils.getAccountCategory and opens a RecyclerViewDialog. In that dialog, typing re-ranks
 * the options through historicalScreen. A click writes the chosen option into the shared column
 * object. A long press, if the column allows it, toggles the default on the server and copies it
 * into every matching column of the adapter's group bean.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.views.RecyclerViewDialog;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The column and context used throughout are inherited from HolderSheetSuper and set by
 * super.showData.
 */
public class HolderSheetHttp extends HolderSheetSuper{

    public TextView tvValue;
    public ImageView ivDelete;
    public ImageView ivRight;
    public int position;
    /**
     * Kept so the default-option callback can reach the group bean's columns after the server
     * confirms.
     */
    SheetAdapter sheetAdapter;

    public HolderSheetHttp(View itemView, Context context) {
        super(itemView, context);
        tvValue = itemView.findViewById(R.id.tvValue);
        ivDelete = itemView.findViewById(R.id.ivDelete);
        ivRight = itemView.findViewById(R.id.ivRight);
    }

    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean columnsBean, int position, int editOption, SheetAdapter adapter) {
        super.showData(columnsBean);
        sheetAdapter = adapter;
        this.position = position;
        //设置可编辑状态
        if (editOption == 1) {
            // editOption 1 always makes the field read-only. editOption 2 locks it only when it
            // already holds a non-empty value, so a saved value stays fixed but an empty field can
            // still be filled. Any other value leaves it editable.
            ivDelete.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.INVISIBLE);
            tvValue.setEnabled(false);
        } else if (editOption == 2 && column.getColumn_name_value() != null && !column.getColumn_name_value().equals("")) {
            ivDelete.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.INVISIBLE);
            tvValue.setEnabled(false);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            tvValue.setEnabled(true);
        }

        // Shows the stored value first; the default fill below may replace it.
        tvValue.setText(column.getColumn_name_value());
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing also empties the unit key and value. The isColumnValueDelete flag stops
                // the default fill below from restoring column_default when this row is bound
                // again.
                column.setColumn_name_value("");
                column.column_unit_key="";
                column.column_unit_value="";
                column.isColumnValueDelete = true;
                tvValue.setText("");
            }
        });
        // The default is written into the column as well as the view, so it is kept as the real
        // value. It is applied only when the value is empty, a default exists, and the user has
        // not cleared the field.
        if (StringUtils.isEmpty(column.getColumn_name_value()) && !StringUtils.isEmpty(column.column_default) && !column.isColumnValueDelete) {
            tvValue.setText(column.column_default);
            column.setColumn_name_value(column.column_default);
        }
        //点击事件
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap fetches the option list again; no earlier result is reused.
                getHttp();
            }
        });
    }


    /**
     * On success the list goes to historicalData. On failure only a toast with the server message
     * is shown.
     */
    private void getHttp(){

        OKHttpUtils.getAccountCategory(new MyResultCallback<BaseJson<List<String>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<String>, ?> response) {
                if(response.isSuccess()){
                    historicalData(response.getValue());
                }else {
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The starting list is ranked against the current value, so that value and close matches
     * appear first.
     */
    private void historicalData(final List<String> historicalValue) {
        final RecyclerViewDialog<String> recyclerViewDialog = new RecyclerViewDialog<String>(context,
                historicalScreen(column.column_name_value, historicalValue), R.layout.item_input);
        recyclerViewDialog.getView(R.id.ll_top).setVisibility(View.VISIBLE);
        TextView tv_complete = (TextView) recyclerViewDialog.getView(R.id.tv_complete);
        // The complete button is hidden, so a choice is made only by tapping a list item.
        tv_complete.setVisibility(View.INVISIBLE);
        TextView tv_name = (TextView) recyclerViewDialog.getView(R.id.tvName);
        tv_name.setText(column.column_title + ":");

        final EditText etValue = (EditText) recyclerViewDialog.getView(R.id.etValue);
        etValue.setText(column.column_name_value);
        String hint = "请输入" + column.column_title;
        // When column_set_default is "1", the hint tells the user to long-press an option to make
        // it the default, which is the only case where long press acts.
        hint = "1".equals(column.column_set_default)?"长按选项设置默认":hint;
        etValue.setHint(hint);
        recyclerViewDialog.setRecycleListenner(new RecyclerViewDialog.RecycleListenner<String>() {
            @Override
            public void convert(ViewHolder holder, String data, int position) {
                holder.setText(R.id.tvName, data);
                // Marks the option equal to column_default with the iv_default icon. The else
                // branch hides the icon again, because recycled holders may still show it from an
                // earlier item.
                if(data.equals(column.column_default)){
                    holder.getView(R.id.iv_default).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.iv_default).setVisibility(View.GONE);
                }
            }
        });
        recyclerViewDialog.adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Writes the choice into the shared column. The previously shown text is saved as
                // tvValue's tag before it is overwritten.
                column.column_name_value = recyclerViewDialog.adapter.getItem(position);
                tvValue.setTag(tvValue.getText().toString());
                tvValue.setText(recyclerViewDialog.adapter.getItem(position));
                recyclerViewDialog.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Returning true consumes the long press even when defaults are not allowed, so
                // nothing else reacts to it.
                if(!"1".equals(column.column_set_default))
                    return true;
                final String option = recyclerViewDialog.adapter.getItem(position);
                String content = "确定设置[ " + option + " ]为默认选项吗？";
                // If the option already is the default, the prompt offers to cancel it instead of
                // setting it.
                if(recyclerViewDialog.adapter.getItem(position).equals(column.column_default)){
                    content = "确定取消[ " + option + " ] 的默认选项吗？";
                }
                new android.support.v7.app.AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage(content)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final JSONObject jsonObject = new JSONObject();
                                try {
                                    String defaultValue = recyclerViewDialog.adapter.getItem(position);
                                    // The choice toggles: sending "" clears the default. For
                                    // example, with default "A", a long press on "A" sends ""
                                    // while a long press on "B" sends "B".
                                    defaultValue = defaultValue.equals(column.column_default)?"":defaultValue;
                                    // The body is a one-key JSON object named by column_name, such
                                    // as {"name":"B"}, sent together with customized_id.
                                    jsonObject.put(column.column_name,defaultValue);
                                    OKHttpUtils.setDefaultOption(column.customized_id, jsonObject.toString(), new MyResultCallback<BaseJson<?, ?>>() {
                                        @Override
                                        public void onResponse(BaseJson<?, ?> response) {
                                            if(response.isSuccess()){
                                                try {
                                                    // Reads the value back from the same JSON object, so
                                                    // the local default matches exactly what was sent.
                                                    column.column_default = jsonObject.getString(column.column_name);
                                                    // Other copies of this column, matched by
                                                    // column_name in the group's columns and in each
                                                    // columnsBeanLists entry, get the same default so
                                                    // they stay in step.
                                                    for (TransactionSheetForm.GroupsBean.ColumnsBean item:sheetAdapter.getGroupBean().getColumns()){
                                                        if(item.column_name.equals(column.column_name))
                                                            item.column_default = jsonObject.getString(column.column_name);
                                                    }
                                                    for (FastInfobean.ColumnsBeanList item:sheetAdapter.getGroupBean().columnsBeanLists){
                                                        for (TransactionSheetForm.GroupsBean.ColumnsBean bean:item.columns){
                                                            if(bean.column_name.equals(column.column_name))
                                                                bean.column_default = jsonObject.getString(column.column_name);
                                                        }
                                                    }
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                                // Redraws the list so the default icon moves to the
                                                // new option, or disappears when the default was
                                                // cleared.
                                                recyclerViewDialog.adapter.notifyDataSetChanged();
                                            }
                                            // The server message is shown as a toast after success
                                            // and after failure.
                                            ToastUtil.showToastTest(response.getMessage());
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
                return true;
            }
        });
        recyclerViewDialog.show();

        // The watcher is added after etValue.setText, so the starting value does not trigger a
        // re-rank. Each later edit ranks the full fetched list again, not the list currently
        // shown.
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                List<String> list = historicalScreen(s.toString(), historicalValue);
                recyclerViewDialog.adapter.refreshData(list);
            }
        });
    }


    //输入框历史记录过滤
    private List<String> historicalScreen(String input, List<String> list) {

        // Returns a new list. An empty or missing source list gives an empty result.
        List<String> data = new ArrayList<>();
        if (ListUtils.isEmpty(list)) {
            return data;
        }

        // Empty input returns a copy of every item in its original order.
        if (StringUtils.isEmpty(input)) {
            //如果输入框内容为空，则显示当前所有内容
            data.addAll(list);
            return data;
        }
        List<String> temp = new ArrayList<>();
        temp.addAll(list);

        // Five buckets by match quality: 0 exact, 1 starts with the input, 2 contains the input
        // elsewhere, 3 item contained in the input, 4 no match. Nothing is dropped except null
        // items.
        List<List<String>> listList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            List<String> item = new ArrayList<>();
            listList.add(item);
        }
        for (String bean : temp) {
            if (bean == null) {
                continue;
            }
            int num = 4;
            // Example with input "ab" and list ["xab","abc","ab","a","z"]: "ab" goes to 0, "abc"
            // to 1, "xab" to 2, "a" to 3, "z" to 4, giving ["ab","abc","xab","a","z"].
            if (input.equals(bean)) {
                //输入框内容与当前内容完全相等
                num = 0;
            } else {
                if (bean.contains(input)) {
                    //输入框内容在当前内容范围内
                    if (bean.indexOf(input) == 0) {
                        //在当前内容头部匹配到
                        num = 1;
                    } else {
                        num = 2;
                    }
                } else {
                    if (input.contains(bean)) {
                        //当前内容在输入框内容范围内
                        num = 3;
                    }
                }
            }
            listList.get(num).add(bean);
        }
        // Buckets are joined in rank order. Inside a bucket, items keep their source order.
        for (int i = 0; i < 5; i++) {
            data.addAll(listList.get(i));
        }
        return data;
    }

}
