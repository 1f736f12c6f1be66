/*
 * Feeds a PinnedSectionListView with one row per form column, choosing a row layout and a holder
 * class from each column's column_control. getItemViewType turns the control code into a view
 * type. getView inflates a layout and tags a holder on it only when no recycled view is offered,
 * then casts the tag back by the same view type and binds it with the column, row index,
 * editOption and the edit activity read from a static field of OrderSheetFormEditActivity. Clear
 * buttons on choice, multi and customer rows reset the column's stored value and unit key, then
 * call notifyDataSetChanged so the list redraws from the beans. refreshData swaps the backing list
 * and redraws.
 */
package com.quarobex.lacesecret.module.company_orders.edit.holder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.company_orders.edit.OrderSheetFormEditActivity;
import com.quavivio.library.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row is bound from the shared datas list, so any change a holder or click handler makes to
 * a bean is what the next redraw shows.
 */
public class OrderAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Held by reference, not copied; getDatas hands back this same list, so callers see the values
     * the holders wrote into its beans.
     */
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> datas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Only the second constructor sets this; it is passed to each OrderSheetChoice, where it
     * decides whether machine list rows show the delete icon.
     */
    private boolean supportDelete;
    /**
     * Only the first constructor sets this; it stays null otherwise and is handed to object rows
     * (types 8 and 12).
     */
    private String affairId;
    /**
     * Stays 0 when the second constructor is used; it is passed to every typed holder's showData
     * and checked by the choice click handler.
     */
    private int editOption = 0;
    /**
     * Re-read from the static field on every getView call, so each bind passes whatever instance
     * that field holds at that moment.
     */
    private OrderSheetFormEditActivity transactionSheetFormEditActivity;

    /**
     * Editing variant: sets affairId and editOption, while supportDelete keeps its default false.
     */
    public OrderAdapter(List<TransactionSheetForm.GroupsBean.ColumnsBean> datas, Context context, String affairId, int editOption) {
        this.affairId = affairId;
        this.datas = datas;
        this.context = context;
        this.editOption = editOption;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Delete-capable variant: affairId stays null and editOption stays 0.
     */
    public OrderAdapter(List<TransactionSheetForm.GroupsBean.ColumnsBean> datas, Context context, boolean supportDelete) {
        this.datas = datas;
        this.context = context;
        this.supportDelete = supportDelete;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    public List<TransactionSheetForm.GroupsBean.ColumnsBean> getDatas() {
        return datas;
    }

    @Override
    public TransactionSheetForm.GroupsBean.ColumnsBean getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Types run from 0 to 42; getItemViewType clamps larger controls to 42, which matches no case
     * in getView and so gets the plain base row.
     */
    @Override
    public int getViewTypeCount() {
        return 43;
    }

    @Override
    public boolean isItemViewTypePinned(int i) {
        // Only the group title type -1 is reported as pinned, so only title rows stick as section
        // headers.
        return i == -1;
    }

    @Override
    public int getItemViewType(int position) {
        //用来布局多种样式;
        // Controls past the declared count share the last type, which falls to the default branch.
        if (getItem(position).column_control >= getViewTypeCount()) {
            return getViewTypeCount() - 1;
        }
        // Example: column_control 3 yields type 3, a multi choice row, while 50 is clamped to 42
        // by the check above.
        return getItem(position).column_control;
    }


    /**
     * A recycled convertView is reused without checking its tag, so this relies on the list
     * offering only views of the same type; a mismatch would make the casts below throw
     * ClassCastException.
     */
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final TransactionSheetForm.GroupsBean.ColumnsBean column = getItem(i);
        Object holder = null;
        // The holders get this activity as the Context argument of their showData calls.
        transactionSheetFormEditActivity = OrderSheetFormEditActivity.transactionSheetFormEditActivity;
        int viewType = getItemViewType(i);
        // Layout and holder are created only for a fresh view; on later binds the existing holder
        // is fetched from the tag instead.
        if (convertView == null) {
            switch (viewType) {
                case -1://标题
                    convertView = inflater.inflate(R.layout.item_transaction_gruop_title, null);
                    holder = new OrderGroup(convertView);
                    break;
                case 0://单行输入框
                case 13:
                case 21:
                    // Controls 0, 13 and 21 share the single-line text layout and holder.
                    convertView = inflater.inflate(R.layout.item_transaction_sheet_text_normal, null);
                    holder = new OrderSheetTextNormal(convertView, context);
                    break;
                case 1://多行输入框
                    convertView = inflater.inflate(R.layout.item_transaction_sheet_text_long, null);
                    holder = new OrderSheetTextLong(convertView, context);
                    break;
                case 2://单选
                case 3://多选
                case 7://产品
                case 9://机台
                case 10://机型
                case 11://历史录入
                    // Six controls share the choice layout; OrderSheetChoice decides per control
                    // what tapping the value does.
                    convertView = inflater.inflate(R.layout.item_transaction_sheet_single_choice, null);
                    holder = new OrderSheetChoice(convertView, context, supportDelete);
                    break;
                case 4://上传照片
                case 5://上传附件
                    convertView = inflater.inflate(R.layout.item_transaction_sheet_media, null);
                    holder = new OrderSheetMedia(convertView, context);
                    break;
                case 6: //时间1日期，2时间，3日期时间
                    // The time row reuses the choice layout but gets its own holder, which also
                    // receives this adapter.
                    convertView = inflater.inflate(R.layout.item_transaction_sheet_single_choice, null);
                    holder = new OrderSheetTime(this, convertView, context);

                    break;
                case 8://对象
                case 12:
                    convertView = inflater.inflate(R.layout.item_transaction_sheet_object, null);
                    // Object rows get affairId and the view type, 8 or 12.
                    holder = new OrderSheetObject(convertView, context, affairId, viewType);
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 20:
                    // Controls 14 to 18 and 20 share the multi layout and holder.
                    convertView = inflater.inflate(R.layout.item_mulits, null);
                    holder = new OrderSheetMultis(convertView, context);
                    break;

                case 19:
                    // Type 19 uses the same multi layout but the customer holder.
                    convertView = inflater.inflate(R.layout.item_mulits, null);
                    holder = new OrderSheetCostomer(convertView,context);
                    break;

                default:
                    // Any other type, including the clamped 42, gets the plain layout and base
                    // holder.
                    convertView = inflater.inflate(R.layout.item_transaction_sheet_no, null);
                    holder = new OrderSheetSuper(convertView, context);
                    break;
            }
            // The tag is how the bind step below gets the holder back without calling findViewById
            // again.
            convertView.setTag(holder);
        }
        // Title rows only show the group name; the other types go through their holder's showData.
        if (viewType == -1) {
            ((OrderGroup) convertView.getTag()).tvGroupName.setText(column.column_name);
        } else {
            Log.i("log", "editOption-==============================" + editOption);
            switch (viewType) {
                case 0://单行输入框
                case 13:
                case 21:
                    ((OrderSheetTextNormal) convertView.getTag()).showData(column, i, editOption, transactionSheetFormEditActivity);
                    break;
                case 1://多行输入框
                    ((OrderSheetTextLong) convertView.getTag()).showData(column, i, editOption, transactionSheetFormEditActivity);
                    break;
                case 2://单选
                case 3://多选
                case 7://产品
                case 9://机台
                case 10://机型
                case 11://历史录入
                    final OrderSheetChoice sheetChoice = (OrderSheetChoice) convertView.getTag();
                    sheetChoice.showData(column, i, editOption, transactionSheetFormEditActivity);
                    // The listener is replaced on every bind so it always clears the column now
                    // shown in this recycled view; it clears the value, unit key and shown text,
                    // then notifyDataSetChanged rebinds every row.
                    sheetChoice.ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            column.setColumn_name_value("");
                            column.column_name_value = "";//控件值
                            column.column_unit_key = "";
                            sheetChoice.tvValue.setText("");
                            notifyDataSetChanged();
                        }
                    });
                    break;
                case 4://上传照片
                case 5://上传附件
                    ((OrderSheetMedia) convertView.getTag()).showData(column, i, editOption, transactionSheetFormEditActivity);
                    break;
                case 6: //时间1日期，2时间，3日期时间
                    ((OrderSheetTime) convertView.getTag()).showData(column, i, editOption, transactionSheetFormEditActivity);
                    break;
                case 8://对象
                case 12:
                    ((OrderSheetObject) convertView.getTag()).showData(column, i, editOption, transactionSheetFormEditActivity);
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 20:
                    final OrderSheetMultis sheetMultis = (OrderSheetMultis) convertView.getTag();
                    sheetMultis.showData(column, i, editOption, transactionSheetFormEditActivity);
                    // Clears the value and unit key only; the row's text changes when
                    // notifyDataSetChanged rebinds it.
                    sheetMultis.ivRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            column.setColumn_name_value("");
                            column.column_unit_key = "";
                            notifyDataSetChanged();
                        }
                    });
                    break;
                case 19:
                    final OrderSheetCostomer orderSheetCostomer = (OrderSheetCostomer) convertView.getTag();
                    orderSheetCostomer.showData(column, i, editOption, transactionSheetFormEditActivity);
                    // Set after the holder's showData, which installs an empty listener on
                    // ivRemove, so this one replaces it.
                    orderSheetCostomer.ivRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            column.setColumn_name_value("");
                            column.column_unit_key = "";
                            notifyDataSetChanged();
                        }
                    });
                    // falls through to the common showData call
                default:
                    ((OrderSheetSuper) convertView.getTag()).showData(column);
                    break;
            }
        }

        return convertView;
    }

    /**
     * 刷新数据
     *
     * @param columnBeans 表单的数据列表
     */
    public void refreshData(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnBeans) {
        // Replaces the reference rather than copying, so later getDatas calls return the list
        // passed here.
        this.datas = columnBeans;
        notifyDataSetChanged();
    }

}
