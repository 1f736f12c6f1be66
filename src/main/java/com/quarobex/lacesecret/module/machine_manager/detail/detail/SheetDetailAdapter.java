/*
 * Renders a list of ColumnsBean form columns in a PinnedSectionListView, choosing each row's
 * layout and holder from its column_control value. getItemViewType maps column_control to a type.
 * On a first use, getView inflates that type's layout and stores a new holder in the view's tag,
 * then casts the tag back by the same type to bind the bean. Rows of type -1 are group headers and
 * are the only pinned type.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm.GroupsBean.ColumnsBean;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderDetailGroup;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailChoice;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailMedia;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailObject;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailSuper;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailTime;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetTextDetailLong;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetTextDetailNormal;
import com.quavivio.library.widget.PinnedSectionListView;

import java.util.List;

/**
 * 分区列表的adapter
 */
public class SheetDetailAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{

  /**
   * The context is passed to every holder except the group header holder.
   */
  private Context context;
  private LayoutInflater inflater;
  private List<ColumnsBean> datas;

  /**
   * Keeps the caller's list reference as it is; refreshData replaces it later.
   */
  public SheetDetailAdapter(List<ColumnsBean> datas, Context context) {
    this.datas = datas;
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  @Override public int getCount() {
    return datas.size();
  }

  /**
   * Returns the same list object the adapter renders, not a copy.
   */
  public List<ColumnsBean> getDatas() {
    return datas;
  }

  @Override public ColumnsBean getItem(int position) {
    return datas.get(position);
  }

  /**
   * Every row reports id 0, so item ids cannot tell rows apart.
   */
  @Override public long getItemId(int position) {
    return 0;
  }

  /**
   * Values at or above the type count fold into the last type. For example, column_control 50
   * gives 50 >= 43, so the method returns 42 and the row uses the default layout. Values below 43,
   * including -1 for headers, pass through unchanged: 8 stays 8.
   */
  @Override public int getItemViewType(int position) {
    ColumnsBean item = getItem(position);
    if (item.column_control >= getViewTypeCount()) {
      return getViewTypeCount() - 1;
    }
    return item.column_control;
  }

  @Override public int getViewTypeCount() {
    // Recycled views are bucketed by type; getItemViewType folds larger column_control values
    // into the last type, which falls to the default branch.
    return 43;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View view = convertView;

    ColumnsBean bean = getItem(position);
    int itemViewType = getItemViewType(position);
    // A holder is built only for a freshly inflated view; a recycled convertView already carries
    // its holder in the tag, and the casts below expect it to match this row's type.
    if (convertView == null) {
      Object vHolder;

      switch (itemViewType) {
        // 分组
        case -1:
          // Inflated with a null parent, so the list supplies the layout params.
          view = inflater.inflate(R.layout.view_machine_transaction_group, null);
          vHolder = new HolderDetailGroup(view);
          break;
        // 文本（单行）
        case 0:
        // Types 0 and 13 share the single-line text layout and holder.
        case 13:
          view = inflater.inflate(R.layout.item_transaction_sheet_text_normal, null);
          vHolder = new HolderSheetTextDetailNormal(view, context);
          break;
        // 文本（多行）
        case 1:
          view = inflater.inflate(R.layout.item_transaction_sheet_text_long, null);
          vHolder = new HolderSheetTextDetailLong(view, context);
          break;
        // 选择项
        case 2:
        case 3:
        case 7:
        case 9:
        case 10:
        case 11:
          view = inflater.inflate(R.layout.item_transaction_sheet_single_choice, null);
          vHolder = new HolderSheetDetailChoice(view, context);
          break;
        //图片 附件
        case 4:
        case 5:
          view = inflater.inflate(R.layout.item_transaction_sheet_media, null);
          vHolder = new HolderSheetDetailMedia(view, context);
          break;
        // 时间选择
        case 6:
          // Type 6 reuses the single-choice layout but binds it with the time holder.
          view = inflater.inflate(R.layout.item_transaction_sheet_single_choice, null);
          vHolder = new HolderSheetDetailTime(view, context);
          break;
        //关联对象
        case 8:
          view = inflater.inflate(R.layout.item_transaction_sheet_object, null);
          vHolder = new HolderSheetDetailObject(view, context);
          break;
        // Catches every type without its own case, such as 12 or 14 to 42, including the folded
        // value 42.
        default:
          view = inflater.inflate(R.layout.item_transaction_sheet_no, null);
          vHolder = new HolderSheetDetailSuper(view, context);
          break;
      }

      view.setTag(vHolder);
    }

    // The binding switch must list the same types as the creation switch, or the tag cast would
    // hit a holder of another class.
    if (itemViewType == -1) {
      HolderDetailGroup vHolder = (HolderDetailGroup) view.getTag();
      // Header rows show only the column name.
      vHolder.tvGroupName.setText(bean.column_name);
    } else {
      switch (itemViewType) {
        // 文本（单行）
        case 0:
        case 13:
          HolderSheetTextDetailNormal holderTextNormal = (HolderSheetTextDetailNormal) view.getTag();
          holderTextNormal.showData(bean);
          break;
        // 文本（多行）
        case 1:
          HolderSheetTextDetailLong holderTextLong = (HolderSheetTextDetailLong) view.getTag();
          holderTextLong.showData(bean);
          break;

        // 选择项
        case 2:
        case 3:
        case 7:
        case 9:
        case 10:
        case 11:
          HolderSheetDetailChoice holderChoice = (HolderSheetDetailChoice) view.getTag();
          // The choice, media, time and object holders also receive the row position, while the
          // text and default holders get only the bean.
          holderChoice.showData(bean, position);
          break;

        //图片 附件
        case 4:
        case 5:
          HolderSheetDetailMedia holderMedia = (HolderSheetDetailMedia) view.getTag();
          holderMedia.showData(bean, position);
          break;

        // 时间选择
        case 6:
          HolderSheetDetailTime holderTime = (HolderSheetDetailTime) view.getTag();
          holderTime.showData(bean, position);
          break;
        //关联对象
        case 8:
          HolderSheetDetailObject holderObject = (HolderSheetDetailObject) view.getTag();
          holderObject.showData(bean, position);
          break;

        default:
          HolderSheetDetailSuper holderNo = (HolderSheetDetailSuper) view.getTag();
          holderNo.showData(bean);
          break;
      }
    }

    return view;
  }

  /**
   * Swaps in the new list and notifies the list so it redraws from it.
   */
  public void refreshData(List<ColumnsBean> datas) {
    this.datas = datas;
    notifyDataSetChanged();
  }

  /**
   * Only group-header rows (type -1) stay pinned at the top while scrolling.
   */
  @Override public boolean isItemViewTypePinned(int viewType) {
    return viewType == -1;
  }
}
