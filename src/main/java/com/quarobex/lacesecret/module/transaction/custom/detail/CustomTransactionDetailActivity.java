/*
 * Edits one custom transaction definition: its name, category, rule settings and an ordered,
 * grouped list of columns. It handles a new definition when no affair id is passed and otherwise
 * loads an existing one by id through the presenter. showData has the presenter flatten the bean
 * into one row list, where a GROUP row opens a group, its COLUMN rows follow and an ADD row with
 * the same groupId closes it, and the edit handlers (drag, delete, move up or down, add group)
 * rewrite that list in place. Removing a row flagged isFirst sets hasDelete, which routes saving
 * through two confirmations. On save the presenter folds the rows back into the bean and either
 * adds or updates it, and success returns RESULT_OK and finishes. The category, rules, column
 * picker and sub-column editor screens send their edits back through onActivityResult.
 */
package com.quarobex.lacesecret.module.transaction.custom.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.transaction.custom.column.SystemColumnListActivity;
import com.quarobex.lacesecret.module.transaction.custom.column.sub.SystemSubColumnActivity;
import com.quarobex.lacesecret.module.transaction.custom.use_option.UseOptionActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quavivio.library.utils.CheckNumberUtil;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomTransactionDetailActivity extends QuavivioBaseActivity<CustomTransactionDetailView, CustomTransactionDetailPresenter> implements CustomTransactionDetailView {

    /**
     * Key under which the column-picker screen returns the full rewritten row list for
     * REQUEST_ADD_TO_COLUMN.
     */
    public static final String EXTRA_DETAIL = "EXTRA_DETAIL";
    /**
     * A null value means a new transaction is being created; a present value means the existing
     * one is loaded and later saved under that id.
     */
    public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    public static final String EXTRA_TO_GROUP_ID = "EXTRA_TO_GROUP_ID";

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.thing_category_choose) //选择分组
    LinearLayout thing_category_choose;
    @BindView(R.id.things_group_name)
    TextView things_group_name;

    /**
     * Replaced on every showData call and null before the first one, so the button handlers set up
     * in initView read it only when clicked.
     */
    Adapter adapter;
    /**
     * Kept so that showData can detach the previous helper before attaching a new one to the same
     * RecyclerView.
     */
    ItemTouchHelper touchHelper;
    @BindView(R.id.btnAddGroup)
    Button btnAddGroup;
    @BindView(R.id.btnSetRole)
    Button btnSetRole;

    HeaderViewHolder headerViewHolder;
    /**
     * Request codes that onActivityResult dispatches on; each one matches a single
     * startActivityForResult or launch call below.
     */
    private static final int REQUEST_ADD_TO_COLUMN = 18;
    private static final int REQUEST_SET_RULE = 19;
    public static final int REQUEST_SELECT_SUB_COLUMN = 20;
     public static final int REQUEST_CATEGORY = 33;
    /**
     * Sent to the sub-column editor along with the row, and read back from its result so that the
     * edited row replaces the one at the same data index.
     */
    public static final String EXTRA_SELECTED_POSITION = "EXTRA_SELECTED_POSITION";

    /**
     * The category chosen for the transaction; group_id is written into detail.affair_group_id on
     * every save.
     */
    String group_name = "";
    String group_id = "";
    String affairId;
    /**
     * Captured when a drag starts and read when it ends, to skip drops that change nothing and to
     * re-sort the group the row left.
     */
    int startGroupId;
    int startPosition;
    AlertDialog alertDialog;
    /**
     * The bean being edited. The rows are written back into it only at save time, while the name,
     * rules, seal account and calculations are written into it directly.
     */
    CustomTransactionDetailBean detail;

    @Override
    public CustomTransactionDetailPresenter initPresenter() {
        return new CustomTransactionDetailPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_custom_transaction_detai_recycle_viewl;
    }

    @Override
    protected void initVariable() {
        group_name = getIntent().getStringExtra("affair_group_title");
        group_id = getIntent().getStringExtra("affair_group_id");
        // affairId decides both whether initData fetches from the presenter and whether saving
        // adds or updates.
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // An empty category title is replaced by the unset-category label and the id is cleared,
        // so saving sends an empty affair_group_id.
        if(group_name.equals("")){

            group_name = "未设置类别";
            group_id = "";
        }

        things_group_name.setText(group_name);

        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // isDoubleClick drops rapid repeat taps on the top bar.
                if (isDoubleClick(topBar)) return;
                // Once any previously saved column flagged isFirst has been removed, saving first
                // passes through the two dialogs in showMessage; otherwise it saves at once.
                if (hasDelete){
                    showMessage("有字段被删除了，此事务的所有该字段的数据将会删除，确定要保存吗？");
                }else{
                    // The presenter folds a copy of the row list back into detail before the
                    // category id is set. addDetail is used when no affair id was passed and
                    // saveDetail otherwise, and onAddSuccess or onEdieSuccess then closes the
                    // screen.
                    presenter.transferListToDetail(detail, new ArrayList<>(adapter.getData()));

                    detail.affair_group_id = group_id;

                    if(affairId==null){
                        presenter.addDetail(detail);
                    }else{
                        presenter.saveDetail(detail, affairId);
                    }

                }
            }
        });

        thing_category_choose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent(CustomTransactionDetailActivity.this, CategoryChoose.class);
                // The chosen category comes back under REQUEST_CATEGORY.
                startActivityForResult(intent, REQUEST_CATEGORY);
            }
        });

        btnAddGroup.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {

                if (!ListUtils.isEmpty(adapter.getData())) {

                    // Adding a group appends its GROUP row and then its ADD row, so a GROUP row at
                    // size-2 means the last group still has no columns. For example, rows [..,
                    // GROUP g=5, ADD g=5] block another group.
                    if (adapter.getData().size() > 1 && adapter.getData().get(adapter.getData().size() - 2).getItemType() == CustomTransactionDetailBean.TYPE_GROUP) {

                        toast("已有未添加字段的分组");
                        return;
                    }
                }

                CustomTransactionDetailBean.GroupsBean.ColumnsBean columnsBean = new CustomTransactionDetailBean.GroupsBean.ColumnsBean();
                // The header and the ADD row share one groupId; other handlers use that shared id
                // to find where a group ends.
                columnsBean.groupId = CheckNumberUtil.getRandomIntValue();
                columnsBean.setItemType(CustomTransactionDetailBean.TYPE_GROUP);
                adapter.addData(columnsBean);

                CustomTransactionDetailBean.GroupsBean.ColumnsBean columnsBean2 = new CustomTransactionDetailBean.GroupsBean.ColumnsBean();
                columnsBean2.groupId = columnsBean.groupId;
                columnsBean2.setItemType(CustomTransactionDetailBean.TYPE_ADD);
                adapter.addData(columnsBean2);
                notifyDataSetChanged();
                // Adapter positions include the header view, so getItemCount()-1 is the new ADD
                // row.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });

        btnSetRole.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent(CustomTransactionDetailActivity.this, UseOptionActivity.class);
                // The rule screen gets the name, the current rules, the seal account and only the
                // rows whose is_algebra is "1" (via getGroup); its answer comes back under
                // REQUEST_SET_RULE.
                intent.putExtra("EXTRA_TRANSACTION_NAME", detail.affair_name);
                intent.putExtra("EXTRA_RULE_BEAN", detail.rules);
                intent.putExtra("EXTRA_SEALACCOUNT", detail.sealAccount);
                intent.putExtra("EXTRA_TITLES", new ArrayList<>(getGroup()));
                // Calculations are attached only when present; the result handler then overwrites
                // detail.calculations with whatever comes back.
                if (detail.calculations != null)
                    intent.putExtra("EXTRA_CALCULATION", new ArrayList<>(detail.calculations));
                startActivityForResult(intent, REQUEST_SET_RULE);
            }
        });

        // A new transaction has nothing to reload, so pull-to-refresh is turned off; otherwise a
        // pull rebuilds the whole list via initData.
        if (affairId == null) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    initData();
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {


        // A new transaction goes straight to showData with an empty bean, while an existing one is
        // requested from the presenter by id.
        if (affairId == null) {

            showData(new CustomTransactionDetailBean());
        } else {
            presenter.getDetail(affairId);
        }
    }

    private List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> getGroup() {
        // Collects the rows whose is_algebra is the string "1", in list order; rows with a null
        // is_algebra are skipped because the constant's equals is called.
        List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> list = new ArrayList<>();
        for (CustomTransactionDetailBean.GroupsBean.ColumnsBean columnsBeans : adapter.getData()) {
            if ("1".equals(columnsBeans.is_algebra))
                list.add(columnsBeans);
        }
        return list;
    }

    @Override
    public void showData(CustomTransactionDetailBean affair) {
        // Rebuilds everything from affair: the row list, a new adapter, drag support and the
        // header. A refresh therefore discards unsaved list edits, but it leaves hasDelete as it
        // was.
        detail = affair;
        topBar.setText(detail.affair_name);

        // The handlers below expect this list in runs of a GROUP row, its COLUMN rows and an ADD
        // row that carries the same groupId.
        ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean> list = presenter.transferDetailToList(detail);

        adapter = new Adapter(list);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        // The old helper is detached first, so that a refresh does not leave two touch helpers
        // driving the same RecyclerView.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        touchHelper = mItemTouchHelper;
        // Dragging is tied to the llyColumn view, which convert shows only on COLUMN rows.
        adapter.enableDragItem(mItemTouchHelper, R.id.llyColumn, true);
        // 开启拖拽
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // The sub-column list is hidden during the drag and shown again at the end only if
                // the row has sub-columns.
                viewHolder.itemView.findViewById(R.id.lvSubColumn).setVisibility(View.GONE);
                startPosition = pos;
                startGroupId = adapter.getItem(pos).groupId;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                if (adapter.getItem(pos) != null && !ListUtils.isEmpty(adapter.getItem(pos).columns)) {
                    viewHolder.itemView.findViewById(R.id.lvSubColumn).setVisibility(View.VISIBLE);
                }
                // Dropping a row back on its starting position changes nothing, so group ids and
                // sort order are left alone.
                if (startPosition == pos) return;

                // 分组操作
                int upPosition = pos - 1;
                // 说明上一条是分组
                if (upPosition >= 0 && upPosition < adapter.getItemCount()
                        && adapter.getItem(upPosition).getItemType() == CustomTransactionDetailBean.TYPE_ADD) {

                    // A row dropped right below an ADD row would sit past that group's closing
                    // marker. A single swap moves it above the marker, so [.., COL g=3, ADD g=3,
                    // X] becomes [.., COL g=3, X, ADD g=3], and pos follows the row.
                    for (int i = pos; i > upPosition; i--) {
                        Collections.swap(adapter.getData(), i, i - 1);
                    }
                    pos = upPosition;
                    notifyDataSetChanged();
                }

                // The group the row left is re-sorted first. The row then takes the groupId of the
                // row now above it, or 0 when there is none, and that group is re-sorted too.
                CustomTransactionDetailBean.resetGroupSort(adapter.getData(), startGroupId);
                // 整理所有字段的分组排序
                int newGroupId = getNewGroupId(pos);
                adapter.getItem(pos).groupId = newGroupId;
                CustomTransactionDetailBean.resetGroupSort(adapter.getData(), newGroupId);

            }
        });

        headerViewHolder = new HeaderViewHolder(this);

        // Only the name field of the header is used here; its add-column area and its ungrouped
        // column list are hidden.
        headerViewHolder.llyAddColumn.setVisibility(View.GONE);
        headerViewHolder.lvNoGroupColumn.setVisibility(View.GONE);
        // The text is set before the watcher is added, so only user edits reach
        // detail.affair_name, which is updated on each change.
        headerViewHolder.etTransactionName.setText(detail.affair_name);
        headerViewHolder.etTransactionName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                detail.affair_name = s.toString();
            }
        });

        adapter.addHeaderView(headerViewHolder.getView());


        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                Intent intent;
                switch (view.getId()) {
                    case R.id.llyAddColumn:
                        // The column picker receives a copy of every row plus the groupId of the
                        // tapped ADD row, and its result replaces the whole list.
                        SystemColumnListActivity.launch(mInstance, new ArrayList<>(CustomTransactionDetailActivity.this.adapter.getData()), CustomTransactionDetailActivity.this.adapter.getItem(position).groupId, REQUEST_ADD_TO_COLUMN);
                        break;
                    case R.id.tvDeleteGroup:
                        deleteGroup(position);
                        break;
                    case R.id.tvDeleteColumn:
                        // The row is removed only after confirmation; position is the row index
                        // captured when the delete link was tapped.
                        new AlertView("提示", "该事务删除的字段后事务所有数据下该字段数据将被删除？", "取消", null, new String[]{"确定"}, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position2) {
                                // Any index above -1 is the single confirm entry. Removing a row
                                // flagged isFirst arms the save warning, and the group the row
                                // belonged to is re-sorted after the removal.
                                if (position2 > -1) {
                                    if (CustomTransactionDetailActivity.this.adapter.getItem(position).isFirst) {
                                        hasDelete = true;
                                    }
                                    int groupId = CustomTransactionDetailActivity.this.adapter.getItem(position).groupId;
                                    CustomTransactionDetailActivity.this.adapter.remove(position);
                                    CustomTransactionDetailBean.resetGroupSort(CustomTransactionDetailActivity.this.adapter.getData(), groupId);
                                    CustomTransactionDetailActivity.this.adapter.notifyDataSetChanged();
                                }
                            }
                        }).setCancelable(false).show();
                        break;
                    case R.id.tvEdit:
                        intent = new Intent(mInstance, SystemSubColumnActivity.class);
                        // The editor gets the row and its index, and onActivityResult puts the
                        // returned row back at that index.
                        intent.putExtra("EXTRA_COLUMN", CustomTransactionDetailActivity.this.adapter.getItem(position));
                        intent.putExtra(EXTRA_SELECTED_POSITION, position);
                        startActivityForResult(intent, REQUEST_SELECT_SUB_COLUMN);
                        break;
                    case R.id.tvUpStepColumn:
                        replaceGroup(position, true);
                        break;
                    case R.id.tvDownStepColumn:
                        replaceGroup(position, false);
                        break;
                }
            }
        });


    }

    private void showMessage(String message) {
        // A single AlertDialog is created lazily and reused; its title, message and both buttons
        // are reset on each call.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(mInstance).create();
        }
        alertDialog.setTitle("提示");
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A second dialog asks again, and only its confirm entry runs the same save steps
                // as the direct path in the top-bar handler.
                new AlertView("提示", "事务字段数据删除后不可恢复，再次确认是否保存！", "取消", null, new String[]{"确定"}, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int i) {
                        if (i > -1) {
                            presenter.transferListToDetail(detail, new ArrayList<>(adapter.getData()));
                            detail.affair_group_id = group_id;
                            if(affairId==null){

                                presenter.addDetail(detail);
                            }else{
                                presenter.saveDetail(detail, affairId);
                            }



                        }
                    }
                }).setCancelable(false).show();
            }
        });
        // Negative only closes the dialog, leaving the list unsaved and hasDelete still set.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    // 组操作，删除组
    private void deleteGroup(final int position) {
        // 直接删除组内所有数据

        if (adapter.getItem(position + 1) != null && adapter.getItem(position + 1).getItemType() == CustomTransactionDetailBean.TYPE_ADD) {
            // An ADD row right after the GROUP row at position means the group has no columns, so
            // both rows are dropped without a dialog; an ADD row flagged isFirst still arms the
            // save warning.
            if (adapter.getItem(position + 1).isFirst) {
                hasDelete = true;
            }
            // The later row is removed first, so that position still points at the header.
            adapter.remove(position + 1);
            adapter.remove(position);
            notifyDataSetChanged();

        } else {
            // For a non-empty group the user picks: index 0 keeps the columns as ungrouped rows,
            // index 1 deletes them along with the group, and the third entry does nothing.
            new AlertView("提示", "是否确认删除该组？", null, null, new String[]{"只删除组，不删除字段", "同事删除组下所有的字段", "取消"}, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position1) {
                    if (position1 == 0) {
                        deleteGroup(position, true);
                    } else if (position1 == 1) {
                        deleteGroup(position, false);
                    }
                }
            }).setCancelable(false).show();
        }


    }

    /**
     * Moves the whole block of the group whose GROUP row is at position, from its header through
     * its ADD row, above the previous group or below the next one; when there is no group on that
     * side, nothing moves.
     */
    private void replaceGroup(int position, boolean isUp) {
        // 获取下移的组id
        int i = position + 1;
        int nextGroupId = 0;
        // The first ADD row after position closes this group, and its groupId is this group's own
        // id, which the down branch uses to skip past it.
        for (; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getItemType() == CustomTransactionDetailBean.TYPE_ADD) {
                nextGroupId = adapter.getItem(i).groupId;
                break;
            }
        }
        if (i >= adapter.getItemCount()) {
            i = 0;
        }
        // end is exclusive, so the block runs from the header through the closing ADD row. It is
        // copied into list because clearing the subList view also empties that view.
        int end = i + 1;

        List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> columnsBeans = adapter.getData().subList(position, end);
        List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> list = new ArrayList<>();
        for (CustomTransactionDetailBean.GroupsBean.ColumnsBean columnsBean : columnsBeans) {
            list.add(columnsBean);
        }
        if (isUp) {
            // Moving up: the nearest earlier GROUP row with a non-zero id is the previous group's
            // header. The block is reinserted at that index, which the removal does not shift
            // because it lies before position. For example, [G3,C,A3,G5,C,A5] at position 3
            // becomes [G5,C,A5,G3,C,A3].
            for (i = position - 1; i >= 0; i--) {
                if (adapter.getItem(i).getItemType() == CustomTransactionDetailBean.TYPE_GROUP && adapter.getItem(i).groupId != 0) {

                    adapter.getData().subList(position, end).clear();
                    adapter.addData(i, list);
                    notifyDataSetChanged();
                    break;
                }
            }
        } else {
            // Moving down: the first ADD row with a different id closes the next group. After the
            // block is removed, that row sits list.size() places earlier, hence i + 1 -
            // list.size(). For example, [G3,C,A3,G5,C,A5] at position 0 gives i=5, an insert at 3
            // and the result [G5,C,A5,G3,C,A3].
            for (; i < adapter.getData().size(); i++) {
                if (adapter.getItem(i).getItemType() == CustomTransactionDetailBean.TYPE_ADD && adapter.getItem(i).groupId != nextGroupId) {

                    adapter.getData().subList(position, end).clear();
                    adapter.addData(i + 1 - list.size(), list);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    /**
     * @param isJustDelete 仅仅删除组不删除字段
     */
    private void deleteGroup(int position, boolean isJustDelete) {

        // 删除组
        // 找到下一个组
        int i = position + 1;
        // i stops at this group's closing ADD row, which is the first ADD row after the header at
        // position.
        for (; i < adapter.getItemCount(); i++) {

            if (adapter.getItem(i).getItemType() == CustomTransactionDetailBean.TYPE_ADD) {
                break;
            }
        }
        if (i >= adapter.getItemCount()) {
            i = 0;
        }

        if (isJustDelete) {
            // 获取组内所有字段，删除但放入没有组内
            List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> subList = adapter.getData().subList(position + 1, i);
            List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> subColumns = new ArrayList<>();
            for (CustomTransactionDetailBean.GroupsBean.ColumnsBean columnsBean : subList) {
                columnsBean.groupId = 0;
                subColumns.add(columnsBean);
            }
            adapter.getData().subList(position, i + 1).clear();

            int j = 0;
            // The columns are reinserted just before the ADD row with groupId 0, or at index 0
            // when there is none, and then group 0 is re-sorted. For example, [C0,A0,G5,C5,C5,A5]
            // at position 2 becomes [C0,C,C,A0].
            for (; j < adapter.getItemCount(); j++) {
                if (adapter.getItem(j) != null && adapter.getItem(j).getItemType() == CustomTransactionDetailBean.TYPE_ADD && adapter.getItem(j).groupId == 0) {
                    break;
                }
            }
            if (j >= adapter.getItemCount()) {
                j = 0;
            }
            adapter.addData(j, subColumns);
            CustomTransactionDetailBean.resetGroupSort(adapter.getData(), 0);
        } else {
            // When the columns are deleted too, any removed row flagged isFirst arms the save
            // warning before the range from header to ADD row is cleared.
            for (CustomTransactionDetailBean.GroupsBean.ColumnsBean columnsBean : adapter.getData().subList(position, i + 1)) {
                if (columnsBean.isFirst) {
                    hasDelete = true;
                }
            }
            adapter.getData().subList(position, i + 1).clear();
        }


        notifyDataSetChanged();
    }

    // 取上一条的组id，没有则为0
    private int getNewGroupId(int position) {
        // The dropped row joins the group of the row above it, whether that row is a GROUP header
        // or a column; when there is no previous item, the row becomes ungrouped (0).
        CustomTransactionDetailBean.GroupsBean.ColumnsBean previousItem = ListUtils.getPreviousItem(adapter.getData(), position);
        if (previousItem == null) {
            return 0;
        }
        return previousItem.groupId;
    }

    /**
     * Set when a row flagged isFirst is removed, and while it is true, saving goes through
     * showMessage; nothing in this class sets it back to false.
     */
    boolean hasDelete;


    /**
     * A draggable adapter over the flat row list. A single item layout holds a group, a column and
     * an add section, and convert shows only the one that matches the row type.
     */
    class Adapter extends BaseItemDraggableAdapter<CustomTransactionDetailBean.GroupsBean.ColumnsBean, BaseViewHolder> {

        public boolean showSubColumn = false;

        public Adapter(List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> data) {
            super(R.layout.item_custom_group_column_add, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CustomTransactionDetailBean.GroupsBean.ColumnsBean item) {
            // All three sections are hidden first because views are recycled between rows of
            // different types.
            helper.setGone(R.id.llyGroup, false);
            helper.setGone(R.id.llyColumn, false);
            helper.setGone(R.id.llyAddColumn, false);
            switch (item.getItemType()) {
                case CustomTransactionDetailBean.TYPE_COLUMN:
                    helper.setGone(R.id.llyColumn, true);
                    helper.setText(R.id.tvColumnName, item.column_title);
                    // Only the value 1 checks a box, so a column_is_require of 2 shows unchecked
                    // and is also disabled below.
                    helper.setChecked(R.id.cbIsRequire, item.column_is_require == 1);
                    helper.setChecked(R.id.cbIsSummary, item.column_is_summary == 1);
                    final NoScrollListView noScrollListView = helper.getView(R.id.lvSubColumn);
                    helper.setGone(R.id.lvSubColumn, !showSubColumn);
                    // For column_is_virtual 1, the require, delete and edit controls are shown but
                    // summary is not, and the row's sub-columns are listed. When that list reports
                    // it was emptied, this row is removed and its group re-sorted.
                    if (item.column_is_virtual == 1) {
                        helper.setGone(R.id.llyIsRequire, true);
                        helper.setGone(R.id.llyIsSummary, false);
                        helper.setGone(R.id.tvDeleteColumn, true);
                        helper.setGone(R.id.tvEdit, true);
                        helper.setGone(R.id.ivArrow, true);
                        Log.d(TAG, "convert:fff "+item.columns);
                        noScrollListView.setVisibility(View.VISIBLE);
                        final ColumnAdapter adapter = new ColumnAdapter(mContext, item.columns);
                        adapter.setOnDataClearListener(new ColumnAdapter.OnDataClearListener() {
                            @Override
                            public void onClear() {
                                int groupId = item.groupId;
                                mData.remove(item);
                                CustomTransactionDetailBean.resetGroupSort(mData, groupId);
                                notifyDataSetChanged();
                            }
                        });
                        noScrollListView.setAdapter(adapter);

                    } else if (item.column_is_virtual == 2) {
                        helper.setGone(R.id.llyIsRequire, true);
                        helper.setGone(R.id.llyIsSummary, true);
                        helper.setGone(R.id.tvDeleteColumn, true);
                        helper.setGone(R.id.tvEdit, false);
                        helper.setGone(R.id.ivArrow, false);

                        noScrollListView.setVisibility(View.VISIBLE);
                        final ColumnAdapter adapter = new ColumnAdapter(mContext, item.columns);
                        adapter.parent_control_virtual = item.column_is_virtual;
                        adapter.setOnDataClearListener(new ColumnAdapter.OnDataClearListener() {
                            @Override
                            public void onClear() {
                                int groupId = item.groupId;
                                mData.remove(item);
                                CustomTransactionDetailBean.resetGroupSort(mData, groupId);
                                notifyDataSetChanged();
                            }
                        });
                        noScrollListView.setAdapter(adapter);

                    } else {
                        // For any other value, the row is a plain column with require, summary and
                        // delete, but no edit link and no sub-column list.
                        helper.setGone(R.id.llyIsRequire, true);
                        helper.setGone(R.id.llyIsSummary, true);
                        helper.setGone(R.id.tvDeleteColumn, true);
                        helper.setGone(R.id.tvEdit, false);
                        helper.setGone(R.id.ivArrow, false);
                        noScrollListView.setVisibility(View.GONE);
                    }

                    helper.addOnClickListener(R.id.tvDeleteColumn);
                    // Rows whose necessary is not 0 keep a visible but disabled delete link.
                    helper.getView(R.id.tvDeleteColumn).setEnabled(item.necessary == 0);
                    helper.addOnClickListener(R.id.tvEdit);
                    helper.getView(R.id.cbIsRequire).setEnabled(item.column_is_require != 2);
                    helper.setOnCheckedChangeListener(R.id.cbIsRequire, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // isPressed filters out the calls that setChecked makes during
                            // binding: a recycled checkbox still carries the listener of the row
                            // it showed before, which would otherwise write into that row.
                            if (!buttonView.isPressed()) {
                                return;
                            }
                            item.column_is_require = isChecked ? 1 : 0;
                        }
                    });
                    helper.setOnCheckedChangeListener(R.id.cbIsSummary, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (!buttonView.isPressed()) {
                                return;
                            }
                            item.column_is_summary = isChecked ? 1 : 0;
                        }
                    });
                    break;
                case CustomTransactionDetailBean.TYPE_GROUP:
                    helper.setGone(R.id.llyGroup, true);
                    final TextView tvGroupName = helper.getView(R.id.tvGroupName);
                    // The previous watcher is kept in the view's tag and removed before setText,
                    // so rebinding a recycled view does not copy this title into the row it showed
                    // before.
                    Object oldWatcher = tvGroupName.getTag(R.id.tvGroupName);
                    if (oldWatcher instanceof TextWatcher) {
                        tvGroupName.removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    tvGroupName.setText(item.column_title);
                    TextWatcher groupNameWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            item.column_title = s.toString();
                        }
                    };
                    tvGroupName.addTextChangedListener(groupNameWatcher);
                    tvGroupName.setTag(R.id.tvGroupName, groupNameWatcher);
                    // The delete, up and down links are routed to the activity's item-child
                    // listener.
                    helper.addOnClickListener(R.id.tvDeleteGroup);
                    helper.addOnClickListener(R.id.tvUpStepColumn);
                    helper.addOnClickListener(R.id.tvDownStepColumn);
                    break;
                case CustomTransactionDetailBean.TYPE_ADD:
                    helper.setGone(R.id.llyAddColumn, true);
                    helper.addOnClickListener(R.id.llyAddColumn);
                    break;
            }
        }
    }


    @Override
    public void notifyDataSetChanged() {
        // Delegates to the current adapter, which exists only after showData.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEdieSuccess() {
        // Both add and edit success return RESULT_OK with the launching intent and then close the
        // screen.
        setResult(RESULT_OK,getIntent());
        finish();
    }

    @Override
    public void onAddSuccess() {
        onEdieSuccess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CATEGORY:

                String index = data.getStringExtra("indexGroup");

                // Only an indexGroup of "1" updates the category; other values leave the name and
                // id as they were.
                if(index.equals("1")){
                    group_name = data.getStringExtra("group_title");
                    group_id = data.getStringExtra("group_id");

                    things_group_name.setText(group_name);
                }

                break;

            case REQUEST_SET_RULE:
                // The three results from the rules screen overwrite the bean directly, since they
                // are not part of the row list.
                detail.rules = data.getParcelableExtra("EXTRA_RULE_BEAN");
                detail.sealAccount = data.getParcelableExtra("sealAccount");
                detail.calculations = data.getParcelableArrayListExtra("calculationBeans");
                break;
            case REQUEST_ADD_TO_COLUMN:
                ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean> list = data.getParcelableArrayListExtra(EXTRA_DETAIL);
                // The returned list replaces all rows, because the picker was given the full list.
                adapter.replaceData(list);
                break;
            case REQUEST_SELECT_SUB_COLUMN:
                int position = data.getIntExtra(EXTRA_SELECTED_POSITION, -1);
                // -1 is the default when no index came back, and the result is then ignored.
                if (position == -1) return;
                CustomTransactionDetailBean.GroupsBean.ColumnsBean bean = data.getParcelableExtra("EXTRA_COLUMN");
                // The returned row replaces the one at the index that was sent to the editor.
                adapter.setData(position, bean);
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void setRefresh(boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void setListToBottom() {

    }

    /**
     * Inflates the header layout without a parent and fills its three fields through
     * ButterKnife.bind, which uses the generated binding for this class.
     */
    static class HeaderViewHolder {

        EditText etTransactionName;
        NoScrollListView lvNoGroupColumn;
        View llyAddColumn;
        private View view;

        HeaderViewHolder(Context context) {
            view = View.inflate(context, R.layout.header_custom_transaction, null);
            ButterKnife.bind(this, view);
        }

        public View getView() {
            return view;
        }
    }

}
