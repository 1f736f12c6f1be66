/*
 * Shows a two-level checklist of column units passed in through the "transaction_unit" intent
 * extra, lets the user tick them, and returns the result to the caller. FatherAdapter draws the
 * top-level items, and each item that has column_unit children gets its own nested SonAdapter.
 * Both adapters change the `selected` flags on the same bean objects held in columnUnitBeans, so
 * the two levels stay in step through that shared list. Ticking a parent sets all of its children
 * to the same state. Ticking a child marks the parent selected when at least one child is
 * selected. Saving joins the selected top-level values with commas and returns them, with the list
 * and three echoed position extras, under RESULT_OK.
 */
package com.quarobex.lacesecret.module.report.filter.use;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TransactionHighFilterActivity extends QuavivioBaseActivity<TransactionHighFilterView,TransactionHighFilterPresenter> implements TransactionHighFilterView{
    /**
     * Result extra key under which the ticked list is sent back to the caller.
     */
    public static final String BACK_HIGH_EXTRA="BACK_HIGH_EXTRA";
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.fatherRecyclerView)
    RecyclerView fatherRecyclerView;
    FatherAdapter fatherAdapter;
    /**
     * Holds only the SonAdapter most recently built, because every FatherAdapter bind replaces it.
     */
    SonAdapter sonAdapter;
    /**
     * Shared model. The parent rows, child rows and save handler all read and write the selected
     * flags on these same instances.
     */
    List<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> columnUnitBeans;
    /**
     * Comma-joined values of the selected top-level items, rebuilt from scratch on each save.
     */
    String backString="";
    @Override
    public TransactionHighFilterPresenter initPresenter() {
        return new TransactionHighFilterPresenter();
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        // The caller must put the units under "transaction_unit". Without them the screen closes
        // at once.
        columnUnitBeans=getIntent().getParcelableArrayListExtra("transaction_unit");
        // Falls back to an empty list so that later setup, which builds the adapter from this
        // field, does not get null while the activity is finishing.
        if (columnUnitBeans==null){
            columnUnitBeans=new ArrayList<>();
            toast("数据有问题");
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        topBar.setText("事务高级筛选");
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Reset before joining so that a second save does not append to the first. For
                // example, if A and C of A, B, C are selected, this gives "A,C". If nothing is
                // selected it stays "". Child selections are not included, only top-level values.
                backString="";
                for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean:columnUnitBeans){
                    if (columnUnitBean.selected){
                        if (backString.equals("")){
                            backString=columnUnitBean.value;
                        }else {
                            backString+=","+columnUnitBean.value;
                        }
                    }
                }
                Intent intent = new Intent();
                // Reads the caller's "EXTRA_HIGH_FILTER" value and returns it under
                // "EXTRA_REQUEST_POSITION". Each echoed position defaults to -1 when the caller
                // did not supply it.
                intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_HIGH_FILTER",-1));
                intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS",-1));
                intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI",-1));
                // Returns the whole list, wrapped in a new ArrayList, so the caller receives every
                // item's selected flag and not only the joined string.
                intent.putExtra(BACK_HIGH_EXTRA,new ArrayList(columnUnitBeans));
                intent.putExtra("backString",backString);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        fatherRecyclerView.setLayoutManager(new LinearLayoutManager(mInstance, LinearLayoutManager.VERTICAL,false));
        fatherAdapter=new FatherAdapter(mInstance,columnUnitBeans);
        fatherRecyclerView.setAdapter(fatherAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transaction_high_filter;
    }
    /**
     * Binds one top-level unit per row: its text, its tick icon, an optional nested child list,
     * and a click that toggles the whole group.
     */
    class FatherAdapter extends CommonAdapter<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean>{

        public FatherAdapter(Context context,  List<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> list) {
            super(context, R.layout.item_father_adpater, list);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean, int position) {
            holder.setText(R.id.tv_father,columnUnitBean.value);
            // The v_view divider shows only under the last row.
            if (position!=mDatas.size()-1){
                holder.setVisible(R.id.v_view,false);
            }else {
                holder.setVisible(R.id.v_view,true);
            }
            ImageView imageView= (ImageView) holder.getView(R.id.iv_father);
            if (columnUnitBean.selected){
                imageView.setImageResource(R.mipmap.icon_role_affair_selected);
            }else {
                imageView.setImageResource(R.mipmap.icon_role_affair_normal);
            }
            RecyclerView sonRecyclerView= (RecyclerView) holder.getView(R.id.son_RecyclerView);
            // Each bind creates a fresh SonAdapter and passes this row's position, so child clicks
            // can find and update their parent in columnUnitBeans.
            if (columnUnitBean.column_unit!=null){
                sonRecyclerView.setVisibility(View.VISIBLE);
                sonRecyclerView.setLayoutManager(new LinearLayoutManager(mInstance, LinearLayoutManager.VERTICAL,false));
                sonAdapter=new SonAdapter(mInstance,columnUnitBean.column_unit,position);
                sonRecyclerView.setAdapter(sonAdapter);
            }else {
                sonRecyclerView.setVisibility(View.GONE);
            }
            // Toggles this parent. When it has children, all of them are forced to the same state.
            holder.setOnClickListener(R.id.ll_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (columnUnitBean.selected){
                        columnUnitBean.selected=false;
                        imageView.setImageResource(R.mipmap.icon_role_affair_normal);
                        if (columnUnitBean.column_unit!=null){
                            for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean1:columnUnitBean.column_unit){
                                columnUnitBean1.selected=false;
                            }
                            // Rebinding the row rebuilds the nested list, so the children's check
                            // boxes show their new state. A parent without children only needs the
                            // icon change above.
                            notifyItemChanged(position);
                        }
                    }else {
                        columnUnitBean.selected=true;
                        imageView.setImageResource(R.mipmap.icon_role_affair_selected);
                        if (columnUnitBean.column_unit!=null){
                            for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean1:columnUnitBean.column_unit){
                                columnUnitBean1.selected=true;
                            }
                            notifyItemChanged(position);
                        }
                    }
                }
            });
        }
    }
    /**
     * Binds the child units of one parent row. It keeps that parent's index so each click can
     * update the parent's state.
     */
    class SonAdapter extends CommonAdapter<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean>{
        int fatherPosition;
        public SonAdapter(Context context, List<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> mDatas,int fatherPosition) {
            super(context, R.layout.item_son_adpater, mDatas);
            this.fatherPosition=fatherPosition;
        }

        @Override
        protected void convert(ViewHolder holder, TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean, int position) {
            holder.setText(R.id.tv_son,columnUnitBean.value);
            ImageView imageView= (ImageView) holder.getView(R.id.cb_son);
            // Stamps each child bean with the index of its parent row.
            columnUnitBean.position=fatherPosition;
            if (columnUnitBean.selected){
                imageView.setImageResource(R.mipmap.check_box_checked);
            }else {
                imageView.setImageResource(R.mipmap.check_box_normal);
            }
            holder.setOnClickListener(R.id.ll_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (columnUnitBean.selected){
                        columnUnitBean.selected=false;
                        imageView.setImageResource(R.mipmap.check_box_normal);
                    }else {
                        columnUnitBean.selected=true;
                        imageView.setImageResource(R.mipmap.check_box_checked);
                    }
                    // The parent's state is derived again after every child click. For example,
                    // with children [on, off], clicking the first gives [off, off], so the parent
                    // becomes unselected. Clicking either child again selects the parent.
                    if (isSelectSon(fatherPosition)){
                        columnUnitBeans.get(fatherPosition).selected=true;
                    }else {
                        columnUnitBeans.get(fatherPosition).selected=false;
                    }
                    // Rebinds the parent row so its icon matches. The rebind also rebuilds this
                    // nested list.
                    fatherAdapter.notifyItemChanged(fatherPosition);
                }
            });
        }

        /**
         * 根据子项是否有被选中确定主项是否被选中
         */
        private boolean isSelectSon(int position){
            // Scans every child without stopping early. It relies on column_unit being non-null,
            // which holds because SonAdapter is only created for parents that have children.
            boolean selected=false;
            for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean:columnUnitBeans.get(position).column_unit){
                if (columnUnitBean.selected){
                    selected=true;
                }
            }
            return selected;
        }

        @Override
        public void refreshData(List<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> datas) {
            // Swaps in the new list reference and redraws every row.
            this.mDatas=datas;
            notifyDataSetChanged();
        }
    }
}
