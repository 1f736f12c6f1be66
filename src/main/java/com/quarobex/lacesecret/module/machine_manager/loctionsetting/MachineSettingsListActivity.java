/*
 * Lists machines in a draggable vertical list and saves the new order to the server after each
 * drag that ends at a different position. initData asks the presenter for the list, and the
 * presenter calls back showFormList. showFormList builds a fresh adapter and drag helper on every
 * call, so a reload replaces the whole list. When a drag ends, the ids are joined in their new
 * order and sent through changePosition. Pressing back returns the current rows in the result
 * Intent, while success and onActivityResult either close the screen or reload it.
 */
package com.quarobex.lacesecret.module.machine_manager.loctionsetting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.LinearLayout;

import cn.jiguang.imui.R;

import com.aitsuki.swipe.SwipeItemLayout;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MachineSettingsListActivity extends QuavivioBaseActivity<MachineSettingsListView, MachineSettingsListPresenter> implements MachineSettingsListView {

    /**
     * Filled by MachineSettingsListActivity_ViewBinding. initView dereferences all three views, so
     * binding has to run before it.
     */
    LinearLayout llyContent;
    TopBar topBar;
    RecyclerView recyclerView;
    public static final String EXTRA_REPORT_DETAIL = "EXTRA_REPORT_DETAIL";
    private static final int REQUEST_SETTING = 0x11;
    /**
     * Stays null until the first list arrives, and onBackPressed uses that to tell whether
     * anything was loaded.
     */
    Adapter adapter;
    /**
     * Kept so that the next showFormList call can detach the old helper from recyclerView.
     */
    ItemTouchHelper touchHelper;
    /**
     * Adapter position where the current drag began. onItemDragEnd compares against it to skip
     * drags that end where they started.
     */
    int startPosition;
    int startGroupId;
    @Override
    public MachineSettingsListPresenter initPresenter() {
        return new MachineSettingsListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        llyContent.setBackgroundResource(R.color.white);
        topBar.showLeftBtn();
        topBar.setText("位置管理");
    }

    @Override
    protected void initData() {
        presenter.getFormList("1", mInstance);
    }

    @Override
    public void showFormList(List<MachineResponse.MachineListBean> reports) {
        adapter = new Adapter(reports);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        // showFormList runs again on every reload, so the previous helper is detached first. This
        // leaves a single ItemTouchHelper handling gestures on recyclerView.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        touchHelper = itemTouchHelper;
        // Drags start from the row's llyColumn view. convert turns off swipe on that same view, so
        // rows can only be reordered.
        adapter.enableDragItem(itemTouchHelper, com.quarobex.lacemi.R.id.llyColumn, true);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                startPosition = pos;
                startGroupId = Integer.parseInt(adapter.getItem(pos).machine_id);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // A drag released at its starting index changes nothing, so no request is sent.
                if (startPosition == pos) {
                    return;
                }
                String Form_category_ids="";
                // Builds the ids in the adapter's current order. For example, rows with ids 7, 3
                // and 12 give "7,3,12".
                for (MachineResponse.MachineListBean bean : adapter.getData()) {
                    if (StringUtils.isEmpty(Form_category_ids)) {
                        Form_category_ids = bean.machine_id;
                    } else {
                        Form_category_ids += "," + bean.machine_id;
                    }
                }
                presenter.changePosition(Form_category_ids);
            }
        });
    }

    @Override
    public void success(boolean changePosition) {
        // Both branches report RESULT_OK to the caller. true closes the screen, and false keeps it
        // open and reloads the list.
        if (changePosition) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_OK);
            presenter.getFormList("1", mInstance);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_SETTING reloads the list; any other request code falls
        // to the empty default.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SETTING:
                initData();
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // Before any list has arrived there is nothing to return, so the normal back handling
        // runs.
        if (adapter == null) {
            super.onBackPressed();
            return;
        }
        Intent data = new Intent();
        // A new ArrayList holding the rows in their dragged order goes back under "groups" with
        // RESULT_OK.
        data.putExtra("groups", new ArrayList<>(adapter.getData()));
        setResult(RESULT_OK, data);
        finish();

    }

    /**
     * Binds each machine to item_group_setting, always showing the iv_group icon and the machine
     * number with the suffix rule below.
     */
    class Adapter extends BaseItemDraggableAdapter<MachineResponse.MachineListBean, BaseViewHolder> {

        public Adapter(List<MachineResponse.MachineListBean> data) {
            super(com.quarobex.lacemi.R.layout.item_group_setting, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MachineResponse.MachineListBean item) {
            ((SwipeItemLayout) helper.getView(com.quarobex.lacemi.R.id.llyColumn)).setSwipeEnable(false);
            helper.setVisible(com.quarobex.lacemi.R.id.iv_group, true);
            // append the machine suffix unless the number already ends with one
            if(item.machine_number.length()>2){
                // The length check above keeps substring's start index from going negative,
                // because with more than two characters both the last three and the last two can
                // be read. A value of two characters or fewer, such as "12", always becomes
                // "12号机台".
                if(item.machine_number.substring(item.machine_number.length()-3,item.machine_number.length()).equals("号机台")){
                    helper.setText(com.quarobex.lacemi.R.id.tv_group, item.machine_number);
                }else if(item.machine_number.substring(item.machine_number.length()-2,item.machine_number.length()).equals("机台")){
                    // A value ending in just "机台" is also shown unchanged, so "A机台" stays as it
                    // is.
                    helper.setText(com.quarobex.lacemi.R.id.tv_group, item.machine_number);
                }else{
                    helper.setText(com.quarobex.lacemi.R.id.tv_group, item.machine_number + "号机台");
                }
            }else{
                helper.setText(com.quarobex.lacemi.R.id.tv_group, item.machine_number + "号机台");
            }


        }
    }

    @Override
    protected int getLayoutResId() {
        return com.quarobex.lacemi.R.layout.activity_group_setting;
    }
}
