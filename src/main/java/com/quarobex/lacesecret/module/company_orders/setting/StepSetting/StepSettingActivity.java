/*
 * Lists a set of ordered steps loaded through the presenter, showing the first step in a fixed
 * header and the rest in a RecyclerView. The "step_id" extra picks the mode. When it is empty, the
 * screen edits steps: an add button, tapping opens StepInfoActivity, drag reorders, and swipe
 * reveals delete. When it is set, the screen picks a step: tapping a step calls stepTransfer from
 * step_id to that step, and on success the screen finishes with RESULT_OK. Any RESULT_OK back from
 * StepInfoActivity reloads the whole list.
 */
package com.quarobex.lacesecret.module.company_orders.setting.StepSetting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.StepBean;
import com.quarobex.lacesecret.module.company_orders.setting.stepinfo.StepInfoActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.List;

/**
 * des:订单步骤设置
 */
public class StepSettingActivity extends QuavivioBaseActivity<StepSettingView, StepSettingPresenter> implements StepSettingView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_topNotification)
    LinearLayout ll_topNotification;
    /**
     * Shared by both add and edit launches of StepInfoActivity, so either one returning OK
     * triggers a reload.
     */
    private final int REQUEST_STEP_ADD = 1;
    /**
     * Used only as the first argument of stepTransfer in pick mode.
     */
    String affairId;
    Adapter adapter;
    ItemTouchHelper touchHelper;
    /**
     * Null or empty selects edit mode; any other value selects pick mode and is the transfer
     * source.
     */
    String step_id;
    /**
     * Adapter position when a drag begins. It is compared at drag end to skip a request when the
     * row lands where it started.
     */
    int startPosition;
    @Override
    public StepSettingPresenter initPresenter() {
        return new StepSettingPresenter();
    }

    @Override
    protected void initVariable() {
        // Either extra may be absent. OrderSettingActivity sends neither, so both stay null there.
        affairId=getIntent().getStringExtra("affairId");
        step_id=getIntent().getStringExtra("step_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        // Only edit mode gets the add button. Pick mode instead retitles the bar and hides the top
        // notice.
        if (StringUtils.isEmpty(step_id)) {
            topBar.addRightBtn(R.mipmap.icon_add_white, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(mInstance, StepInfoActivity.class);
                    startActivityForResult(intent, REQUEST_STEP_ADD);
                }
            });
        } else {
            topBar.setText("步骤列表");
            ll_topNotification.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Fetches with the current step_id. On success the presenter hands the list to showValue.
        presenter.getStepList(step_id);
    }


    @Override
    public void showValue(List<StepBean> list) {

        // A null or empty result returns early, leaving the previous header and adapter unchanged.
        if (ListUtils.isEmpty(list))
            return;

        // With step_number 1 the header reads "第1步：".
        tv_group.setText("第" + list.get(0).getStep_number() + "步：");
        tv_name.setText(list.get(0).getStep_name());
        String stepId0 = list.get(0).getStep_id();
        // Removes the first step from the list passed in, so the header and the adapter never show
        // the same step. For example, 4 loaded steps give 1 header plus 3 rows.
        list.remove(0);
        // The header listener is replaced on every load, so it always captures the current first
        // step's id.
        ll_layout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (StringUtils.isEmpty(step_id)){
                    Intent intent = new Intent(mInstance, StepInfoActivity.class);
                    intent.putExtra("step_id", stepId0);
                    startActivityForResult(intent, REQUEST_STEP_ADD);
                } else {
                    presenter.stepTransfer(affairId,step_id,stepId0);
                }
            }
        });
        // A fresh adapter is built on every load rather than updating the existing one.
        adapter = new Adapter(list);
        recyclerView.setAdapter(adapter);

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        // Detaches the helper from the previous load. Without this, each reload would attach
        // another ItemTouchHelper to the same RecyclerView, and several helpers would handle one
        // gesture.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        touchHelper = itemTouchHelper;
        if (StringUtils.isEmpty(step_id)){
            // Dragging starts from the llyColumn view, and the true flag makes that a long press.
            // This is enabled only in edit mode.
            adapter.enableDragItem(itemTouchHelper, R.id.llyColumn, true);
            adapter.setOnItemDragListener(new OnItemDragListener() {
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                    startPosition=pos;
                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                    if (startPosition==pos)
                        return;
                    // Builds the new order as comma-separated ids, skipping id "0". Rows with ids
                    // 5, 0, 7 give "5,7". The header step is not in the adapter data, so it is
                    // never included.
                    String stepIds="";
                    for (StepBean bean:adapter.getData()){
                        if ("0".equals(bean.getStep_id()))
                            continue;
                        if (StringUtils.isEmpty(stepIds))
                            stepIds=bean.getStep_id();
                        else stepIds+=","+bean.getStep_id();
                    }
                    // On success the presenter toasts and reloads the list.
                    presenter.adjustmentStep(stepIds);
                }
            });
        }

    }

    @Override
    public void showSuccess(){
        // Reached after a successful stepTransfer. It reports OK to the caller and closes this
        // screen.
        setResult(RESULT_OK);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed child screens cause no reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_STEP_ADD) {
            initData();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_step_setting;
    }

    /**
     * Row adapter for all steps after the first, with drag support. Each row is a SwipeItemLayout
     * whose swipe reveals the tvDeclte delete button.
     */
    class Adapter extends BaseItemDraggableAdapter<StepBean, BaseViewHolder> {
        public Adapter(List<StepBean> data) {
            super(R.layout.item_step_setting, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, final StepBean item) {
            SwipeItemLayout swipeItemLayout = (SwipeItemLayout) helper.itemView;
            TextView tvGroup = helper.getView(R.id.tv_group);
            TextView tvName = helper.getView(R.id.tv_name);

            tvGroup.setText("第" + item.getStep_number() + "步：");
            tvName.setText(item.getStep_name());
            // Rows with id "0", and every row in pick mode, get no drawable, the standard
            // background, and no swipe. That hides delete on those rows.
            if ("0".equals(item.getStep_id())
                    || !StringUtils.isEmpty(step_id)) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                helper.itemView.setBackgroundColor(getResources().getColor(R.color.standardBgColor));
                swipeItemLayout.setSwipeEnable(false);
            } else {
                swipeItemLayout.setSwipeEnable(true);
            }

            // Same branch as the header: open the step for editing in edit mode, or transfer to it
            // in pick mode.
            helper.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (StringUtils.isEmpty(step_id)){
                        Intent intent = new Intent(mInstance, StepInfoActivity.class);
                        intent.putExtra("step_id", item.getStep_id());
                        startActivityForResult(intent, REQUEST_STEP_ADD);
                    } else {
                        presenter.stepTransfer(affairId,step_id,item.getStep_id());
                    }
                }
            });
            helper.getView(R.id.tvDeclte).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertView("提示", "确定要删除该步骤吗？", "取消", null, new String[]{"确定"}, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int pos) {
                            // The dialog's cancel button reports -1, so only the "确定" button
                            // deletes the step.
                            if (pos > -1) {
                                presenter.deleteStep(item.getStep_id());
                            }
                        }
                    }).show();
                }
            });
        }
    }


}
