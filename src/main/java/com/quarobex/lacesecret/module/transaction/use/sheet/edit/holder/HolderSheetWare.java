/*
 * Binds a warehouse-match row in an editable sheet. It shows the matched value, or an unmatched
 * label in red, and on tap starts WarehouseEditActivity for a result. The launch carries the row
 * position, the affair id and the columns to edit. When the row has no unit key yet, the columns
 * are first prefilled from other sheet columns through the not-match mapping. That mapping also
 * supplies the titles sent as the match condition. The result comes back to the launching activity
 * under WARE_HOUSE_AC, so context must be an Activity.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseEditActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderSheetWare extends HolderSheetSuper {

    public TextView tvValue;
    public View llyContent;
    ImageView ivRight;

    public HolderSheetWare(View itemView, Context context, String affairId) {
        super(itemView,context);
        this.affairId = affairId;
        tvValue = (TextView) itemView.findViewById(R.id.tvValue);
        llyContent = itemView.findViewById(R.id.llyContent);
        ivRight = (ImageView) itemView.findViewById(R.id.ivRight);
    }

    SheetAdapter sheetAdapter;
    public int position;
    /**
     * Given at construction. When empty, jump falls back to the affair id of the bound column.
     */
    private String affairId;


    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean data, int position, final int editOption, SheetAdapter sheetAdapter){
        super.showData(data);
        this.sheetAdapter=sheetAdapter;
        this.position = position;

        // Same editOption rules as the other holders: 1 hides the arrow, 2 hides it once a value
        // exists, and anything else shows it.
        if(editOption==1){
            ivRight.setVisibility(View.INVISIBLE);
        }else if(editOption==2){
            if(!StringUtils.isEmpty(data.column_name_value)){
                ivRight.setVisibility(View.INVISIBLE);
            }else {
                ivRight.setVisibility(View.VISIBLE);
            }

        }else {
            ivRight.setVisibility(View.VISIBLE);

        }

        // An empty value shows the label "未匹配" in red. A filled value shows the text in black333.
        if(StringUtils.isEmpty(data.column_name_value)){
            tvValue.setText("未匹配");
            tvValue.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            tvValue.setTextColor(context.getResources().getColor(R.color.black333));
            tvValue.setText(data.column_name_value);
        }
        // Under option 2 a filled value is protected: the tap shows a toast instead of opening the
        // editor.
        llyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editOption==2){
                    if(!StringUtils.isEmpty(column.getColumn_name_value())){
                        Toast.makeText(context, "数据保护", Toast.LENGTH_SHORT).show();
                    }else {
                        jump(data,sheetAdapter);
                    }
                }else {
                    jump(data,sheetAdapter);
                }
            }
        })
        ;
    }

    private void jump(TransactionSheetForm.GroupsBean.ColumnsBean data, SheetAdapter sheetAdapter) {
        Intent intent = new Intent(context, WarehouseEditActivity.class);

        intent.putExtra("menuWarehouse", "3");
        // Without a unit key the row is unmatched, so its columns are prefilled from the sheet.
        // Otherwise the stored columns are sent as they are.
        if(StringUtils.isEmpty(data.getColumn_unit_key())){
            intent.putParcelableArrayListExtra("EXTRA_COLUMNS", new ArrayList<>(getColumns(data.column_not_match,sheetAdapter,data.columns)));

        }else {
            intent.putParcelableArrayListExtra("EXTRA_COLUMNS", new ArrayList<>(data.columns));

        }
        if(StringUtils.isEmpty(affairId)){
            intent.putExtra("EXTRA_AFFAIR_ID", column.affair_id);

        }else {
            intent.putExtra("EXTRA_AFFAIR_ID", affairId);
        }
        // Absent when there are no not-match entries. The extra is then omitted, because
        // ListUtils.isEmpty guards it.
        ArrayList<String> matchCondition=getMatchCondition(data.column_not_match,data.columns);
        if(!ListUtils.isEmpty(matchCondition)){
            intent.putExtra("EXTRA_MATCH_CONDITION", ListUtils.toString(matchCondition.toArray()));

        }
        // The position is sent along so the returned result can be applied to this same row.
        intent.putExtra("EXTRA_REQUEST_POSITION", position);
        intent.putExtra("gather","1");

        ((Activity)context).startActivityForResult(intent,TransactionSheetFormEditActivity.WARE_HOUSE_AC);


    }


    /**
     * Copies values across rows by name. For each mapping, the last sheet column whose name equals
     * from supplies the value, or "" if none does. Every target column named to gets that value.
     * The passed list is changed in place and returned.
     */
    public List<TransactionSheetForm.GroupsBean.ColumnsBean> getColumns(List<TransactionSheetForm.NotMatch> notMatches, SheetAdapter sheetAdapter, List<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {

        for(TransactionSheetForm.NotMatch notMatch:notMatches){
            String column_name_value="";
            for (TransactionSheetForm.GroupsBean.ColumnsBean column:sheetAdapter.getDatas()){
                if(notMatch.from.equals(column.column_name)){
                   column_name_value= column.column_name_value;
                }
            }
            for(TransactionSheetForm.GroupsBean.ColumnsBean column:columns){
                if(notMatch.to.equals(column.column_name)){
                    column.column_name_value = column_name_value;
                }
            }
        }
        return columns;
    }

    /**
     * Returns null for an empty mapping. Otherwise it returns the titles of target columns named
     * by each mapping's to, with repeats kept. For two mappings that hit one column each, the list
     * holds those two titles plus "颜色".
     */
    public ArrayList<String> getMatchCondition(List<TransactionSheetForm.NotMatch> notMatches, List<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {
        if(ListUtils.isEmpty(notMatches)){
            return null;
        }else {
            ArrayList<String> matchColumns=new ArrayList<>();
            for(TransactionSheetForm.NotMatch notMatch:notMatches){
                for(TransactionSheetForm.GroupsBean.ColumnsBean column:columns){
                    if(notMatch.to.equals(column.column_name)){
                        matchColumns.add(column.column_title);
                    }
                }
            }
            // "颜色" is added only if no mapped column already has that title, so it appears at most
            // once from this step.
            if(!matchColumns.contains("颜色")){
                matchColumns.add("颜色");
            }
            return  matchColumns;

        }
    }
}
