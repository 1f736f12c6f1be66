/*
 * Renders a transaction form's flattened rows in a pinned-section list, with one row per column.
 * getItemViewType turns each row's column_control code into a view type. When no recycled view is
 * given, getView inflates a layout and attaches a holder for that type. It then casts the tag back
 * using the same type and lets the holder fill the row. Rows of type -1 are group headers, which
 * the list pins while scrolling, and the caller replaces the row list as a whole through
 * refreshData.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderDetailGroup;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailChoice;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailGroupTotal;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailMedia;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailObject;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailSuper;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailTime;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailTotal;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetTextDetailLong;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetTextDetailNormal;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetFile;
import com.quavivio.library.widget.PinnedSectionListView;

import java.util.List;

public class SheetDetailAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
  /**
   * Rows in display order, with group headers inline as entries whose column_control is -1. The
   * list must not be null, because getCount and getItem read it directly.
   */
  private List<TransactionSheetForm.GroupsBean.ColumnsBean> datas;
  private Context context;
  private LayoutInflater inflater;

  /**
   * Returns the adapter's own list reference, so changes made through it appear only after
   * notifyDataSetChanged.
   */
  public List<TransactionSheetForm.GroupsBean.ColumnsBean> getDatas() {
    return datas;
  }

  public SheetDetailAdapter(List<TransactionSheetForm.GroupsBean.ColumnsBean> datas,Context context) {
    this.datas = datas;
    this.context = context;
    // The inflater is created once from the given context and reused for every row.
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    return datas.size();
  }

  @Override
  public TransactionSheetForm.GroupsBean.ColumnsBean getItem(int position) {
    return datas.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view;
    TransactionSheetForm.GroupsBean.ColumnsBean item = getItem(position);
    // The type chooses both the layout inflated below and the holder class cast to in the second
    // switch. Each case here must therefore create the holder class the matching binding case
    // expects, or the cast throws ClassCastException.
    int type = getItemViewType(position);
    // A non-null convertView comes from a row of the same view type, so its tag already holds the
    // right holder and only the binding step runs.
    if (convertView == null){
      switch (type){
        case -1://组名称
          // Inflating with a null parent drops the root layout parameters declared in the inflated
          // layout.
          view = inflater.inflate(R.layout.item_transaction_gruop_title,null);
          view.setTag(new HolderDetailGroup(view));
          break;

        case 0://文本(短)   只读
        case 13://子表
          view = inflater.inflate(R.layout.item_transaction_sheet_text_normal_read,null);
          view.setTag(new HolderSheetTextDetailNormal(view,context));
          break;

        case 1://文本(长)
          view = inflater.inflate(R.layout.item_transaction_sheet_text_long,null);
          view.setTag(new HolderSheetTextDetailLong(view,context));
          break;
        case 4://附件
        case 5://图片
          view = inflater.inflate(R.layout.item_transaction_sheet_media,null);
          view.setTag(new HolderSheetDetailMedia(view,context));
          break;
        case 6://时间
          // Time rows share the single-choice layout with the choice cases below but are bound by
          // a different holder class.
          view = inflater.inflate(R.layout.item_transaction_sheet_single_choice,null);
          view.setTag(new HolderSheetDetailTime(view,context));
          break;
        case 8://关联业务
        case 12://星级
          view = inflater.inflate(R.layout.item_transaction_sheet_object,null);
          view.setTag(new HolderSheetDetailObject(view,context));
          break;
        case 44://总计

          view = inflater.inflate(R.layout.item_transaction_sheet_total,null);
          view.setTag(new HolderSheetDetailTotal(view,context));
          break;
        case 47://分组总计
          view = inflater.inflate(R.layout.item_transaction_sheet_total_group,null);
          view.setTag(new HolderSheetDetailGroupTotal(view,context));
          break;
        case 56://文件夹
          view = inflater.inflate(R.layout.item_transaction_sheet_ware,null);
          view.setTag(new HolderSheetFile(view,context));
          break;
        case 34://单选
        case 35://多选
        case 54://无线多选
          view = inflater.inflate(R.layout.item_transaction_sheet_single_choice,null);
          view.setTag(new HolderSheetDetailChoice(view,context));
          break;
        case 53://填表说明
          // Filling instructions (53) reuse the long-text layout and holder of case 1.
          view = inflater.inflate(R.layout.item_transaction_sheet_text_long,null);
          view.setTag(new HolderSheetTextDetailLong(view,context));
          break;
        case -2:
        case 2://邮箱
        case 3://人民币
        case 7://地址
        case 9://电话
        case 10://网站
        case 11://身份证
        case 24://销售报价单(选择)
        case 28://项目单(选择)
        case 39://销售订单(选择)
          view = inflater.inflate(R.layout.item_transaction_sheet_single_choice,null);
          view.setTag(new HolderSheetDetailChoice(view,context));
          break;
        default:
          // Every code without a case gets the placeholder layout and the base holder, including
          // codes that getItemViewType clamps to the last type.
          view = inflater.inflate(R.layout.item_transaction_sheet_no,null);
          view.setTag(new HolderSheetDetailSuper(view,context));
          break;
      }
    }else {
      view = convertView;
    }

    // Binding runs for fresh and recycled views alike, so a holder's showData has to reset
    // anything an earlier row may have set on the view.
    switch (type){
      case -1://组名称
        HolderDetailGroup holderDetailGroup = ((HolderDetailGroup) view.getTag());
        // A header row shows only the group name that the presenter copied into column_name.
        holderDetailGroup.tvGroupName.setText(item.column_name);
        break;
      case 0://文本/数字
      case 13://子表
        ((HolderSheetTextDetailNormal) view.getTag()).showData(item);
        break;
      case 1://文本(长)
        ((HolderSheetTextDetailLong) view.getTag()).showData(item);
        break;
      case 4://附件
      case 5://图片
        ((HolderSheetDetailMedia) view.getTag()).showData(item,position);
        break;
      case 6://时间
        ((HolderSheetDetailTime) view.getTag()).showData(item,position);
        break;
      case 8://关联业务
      case 12://星级
        ((HolderSheetDetailObject) view.getTag()).showData(item,position);
        break;
      case 44://总计
        ((HolderSheetDetailTotal) view.getTag()).showData(item,position,true);
        break;
      case 47://分组总计
        ((HolderSheetDetailGroupTotal) view.getTag()).showData(item,position,true);
        break;
      case 56://文件夹
        ((HolderSheetFile) view.getTag()).showData(item,position,1,null);
        break;
      case -2:
      case 2://邮箱
      case 3://人民币
      case 7://地址
      case 9://电话
      case 10://网站
      case 11://身份证
      case 34://单选
      case 35://多选
      case 54://无线多选
      case 24://销售报价单(选择)
      case 28://项目单(选择)
      case 39://销售订单(选择)
        ((HolderSheetDetailChoice) view.getTag()).showData(item,position);
        break;
      case 53://填表说明
        ((HolderSheetTextDetailLong) view.getTag()).showData(item);

        break;
      default:
        ((HolderSheetDetailSuper) view.getTag()).showData(item);
        break;
    }

    return view;
  }

  @Override
  public int getItemViewType(int position) {
    // The row type is the raw column_control from the server, except for the -1 header rows that
    // the presenter inserts. Codes past the declared count share the last type, which falls to the
    // default branch.
    int control = getItem(position).column_control;
    // For example, control 70 is at least 60, so the row gets type 59, which has no case in
    // getView.
    if (control >= getViewTypeCount()) {
      return getViewTypeCount() - 1;
    }
    return control;
  }

  @Override
  public int getViewTypeCount() {
    // View types therefore stop at 59. Every explicit non-negative case code, the largest being
    // 56, lies below this bound.
    return 60;
  }

  @Override
  public boolean isItemViewTypePinned(int viewType) {
    // Only header rows (type -1) stay pinned at the top while their section scrolls.
    return viewType == -1;
  }

  /**
   * Swaps in the new list reference and asks the list view to redraw the visible rows.
   */
  public void refreshData(List<TransactionSheetForm.GroupsBean.ColumnsBean> datas) {
    this.datas = datas;
    notifyDataSetChanged();
  }
}
