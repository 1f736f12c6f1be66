/*
 * Screen that adds or edits an order step: a name field, a three-column grid of affairs and a
 * horizontal row of tags. An empty step_id from the intent means add mode; otherwise initData asks
 * the presenter for the step and showValue fills the form. Each list keeps a trailing placeholder
 * item (affair_id null, or tag_id empty) that is drawn as the add cell and opens a picker.
 * onActivityResult replaces a list with the picker's result and appends a new placeholder. Save
 * joins the real ids into comma-separated strings, calls addInfo or updateInfo, and success()
 * returns RESULT_OK and finishes.
 */
package com.quarobex.lacesecret.module.company_orders.setting.stepinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.module.bean.StepInfoBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.company_orders.setting.StepSetting.StepSettingActivity;
import com.quarobex.lacesecret.module.transaction.use.filter.SelectTransactionTagActivity;
import com.quarobex.lacesecret.module.transaction.use.transaction_choose.SelectTransactionActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单设置 添加及编辑步骤
 */
public class StepInfoActivity extends QuavivioBaseActivity<StepInfoView, StepInfoPresenter> implements StepInfoView {
    /**
     * Extra key carrying the tapped tag cell's position to the tag picker.
     */
    private static final String EXTRA_SELECTED_POSITION = "EXTRA_SELECTED_POSITION";

    TopBar topBar;
    LinearLayout ll_name;
    EditText et_name;
    RecyclerView recyclerView;
    RecyclerView tagRecyclerView;
    LinearLayout ll_layout;
    Adapter adapter;
    TagAdapter tagAdapter;
    /**
     * Comes from the launching intent. Null or empty selects add mode. "0" is a special step:
     * showValue hides the affair section and locks the name for it.
     */
    String step_id;
    /**
     * Request codes that onActivityResult uses to tell the affair picker, the tag picker and the
     * move screen apart.
     */
    private final int REQUEST_SELECT_BEAN = 1;
    private static final int REQUEST_SELECT_TAG = 0x11;
    private static final int REQUEST_MOVE = 0x12;
    //事务的ids
    String affairIds = "";

    /**
     * Filled from et_name at save time and sent together with the joined id strings.
     */
    String step_name = "";

    //标签的ids
    String tagIds = "";

    @Override
    public StepInfoPresenter initPresenter() {
        return new StepInfoPresenter();
    }

    @Override
    protected void initVariable() {
        // initView and initData both branch on step_id, so it is read here from the intent.
        step_id = getIntent().getStringExtra("step_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title follows the mode: "添加步骤" for add and "编辑步骤" for edit.
        if (StringUtils.isEmpty(step_id)) {
            topBar.setText("添加步骤");
        } else {
            topBar.setText("编辑步骤");
        }
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Drops the tap when isDoubleClick reports a repeat on topBar, so one save does
                // not fire two requests.
                if (isDoubleClick(topBar)) return;
                if (StringUtils.isEmpty(et_name.getText().toString())) {
                    toast("步骤名称不能为空");
                    return;
                }
                // The add cell is always in the list, so one item means no affair was picked. Step
                // "0" shows no affair grid and is saved without affairs.
                if (!"0".equals(step_id) && adapter.getDatas().size() <= 1) {
                    toast("事务不能为空");
                    return;
                }

                // Reset before joining so that a second save attempt, for example after a server
                // error, does not append the same ids again. Grid [affair "3", affair "7",
                // placeholder] gives "3,7".
                affairIds = "";
                // The placeholder add cell has a null affair_id and is skipped, so it never
                // reaches the id string.
                for (CustomTransactionategory.CustomTransaction bean : adapter.getDatas()) {
                    if(bean.affair_id == null){
                        continue;
                    }
                    if (StringUtils.isEmpty(affairIds)) {
                        affairIds = bean.affair_id;
                    } else {
                        affairIds += "," + bean.affair_id;
                    }
                }
                tagIds = "";
                // Same join for tags, where the placeholder is marked by an empty tag_id. Tags
                // "12" and "15" plus the placeholder give "12,15"; with no real tags the string
                // stays empty.
                for (TagFavoriteModel bean : tagAdapter.getDatas()) {
                    if (StringUtils.isEmpty(bean.tag_id)) {
                        continue;
                    }
                    if (StringUtils.isEmpty(tagIds)) {
                        tagIds = bean.tag_id;
                    } else {
                        tagIds += "," + bean.tag_id;
                    }
                }

                step_name = et_name.getText().toString();

                // The request is asynchronous. On success the presenter calls success(), which
                // closes the screen; on failure it toasts the message and the form stays open.
                if (StringUtils.isEmpty(step_id)) {
                    presenter.addInfo(step_name, affairIds, tagIds);
                } else {
                    presenter.updateInfo(step_id, step_name, affairIds, tagIds);
                }
            }
        });
        // At first the grid holds only the placeholder, so add mode opens with a single "点击添加"
        // cell.
        companyTransactionList.add(new CustomTransactionategory.CustomTransaction());
        adapter = new Adapter(mInstance, companyTransactionList);
        // Three affair cells per row.
        GridLayoutManager manager = new GridLayoutManager(mInstance, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mInstance);
        // Tags scroll horizontally in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(linearLayoutManager);
        List<TagFavoriteModel> tagList = new ArrayList<>();
        // Placeholder tag so that the "添加" cell is shown before any tag is picked.
        tagList.add(new TagFavoriteModel());
        tagAdapter = new TagAdapter(mInstance, tagList);
        tagRecyclerView.setAdapter(tagAdapter);
    }

    @Override
    protected void initData() {
        // Only edit mode loads from the server. Add mode keeps the placeholder-only lists.
        // onActivityResult also calls this after a move to reload the step.
        if (!StringUtils.isEmpty(step_id)) {
            presenter.getStepInfo(step_id);
        }
    }

    /**
     * Backs the affair grid at first. onActivityResult replaces it wholesale with the picker's
     * result.
     */
    List<CustomTransactionategory.CustomTransaction> companyTransactionList = new ArrayList<>();

    /**
     * Draws affair cells. A cell with an affair_id shows the name, a delete icon and a tap that
     * offers to move the affair; a cell without one is the add button.
     */
    class Adapter extends CommonAdapter<CustomTransactionategory.CustomTransaction> {
        List<CustomTransactionategory.CustomTransaction> value;

        public Adapter(Context context, List<CustomTransactionategory.CustomTransaction> data) {
            super(context, R.layout.item_transaction_label, data);
            this.value = data;
        }

        @Override
        protected void convert(ViewHolder holder, CustomTransactionategory.CustomTransaction bean, int position) {
            TextView tvName = holder.getView(R.id.tvName);
            // Built-in affairs ("1") are shown in blue and all others in dark grey.
            if ("1".equals(bean.affair_is_buildin)) {
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.standardBlue));
            } else {
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black333));
            }


            // Every cell shows things_lt1 and hides things_lt2.
            holder.setVisible(R.id.things_lt2, false);
            holder.setVisible(R.id.things_lt1, true);
            ImageView iv = holder.getView(R.id.ivDelete);
            if(bean.affair_id!= null) {
                iv.setVisibility(View.VISIBLE);
                holder.setText(R.id.tvName, bean.affair_name);
                holder.setBackgroundRes(R.id.tvName_iew, R.mipmap.thing_pic);
                holder.itemView.setEnabled(false);
                holder.getView(R.id.tvName_iew).setClickable(true);
                holder.getView(R.id.tvName_iew).setEnabled(true);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time. notifyDataSetChanged
                        // rebinds every cell, so the remaining delete icons capture their new
                        // positions.
                        mDatas.remove(position);
                        notifyDataSetChanged();
                    }
                });
                // Cells are recycled. The itemView listener is cleared so a listener left by an
                // add cell cannot fire on a real affair; only the tvName_iew area reacts here.
                holder.itemView.setEnabled(true);
                holder.itemView.setOnClickListener(null);
                holder.setOnClickListener(R.id.tvName_iew, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only on position 0, the index of the single "确定" entry in the
                        // others array; cancel does nothing.
                        new AlertView("提示", "请问是否要将改事务迁移到其他步骤中去", "取消", null, new String[]{"确定"}, StepInfoActivity.this.mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if(position == 0){
                                    // The move screen gets this step and the chosen affair. A
                                    // RESULT_OK return under REQUEST_MOVE reloads the step,
                                    // because the affair has left this step.
                                    Intent intent = new Intent(StepInfoActivity.this.mInstance, StepSettingActivity.class);
                                    intent.putExtra("step_id", step_id);
                                    intent.putExtra("affairId", bean.affair_id);
                                    StepInfoActivity.this.startActivityForResult(intent,REQUEST_MOVE);
                                }
                            }
                        }).setCancelable(true).show();
                    }
                });

            }else {
                // Placeholder branch: no delete icon, and the add image and text are shown.
                iv.setVisibility(View.GONE);
                holder.setText(R.id.tvName, "点击添加");
                holder.setBackgroundRes(R.id.tvName_iew, R.mipmap.addclient);
                holder.itemView.setEnabled(true);
                // The image is made non-clickable so taps reach the itemView listener below.
                holder.getView(R.id.tvName_iew).setClickable(false);
                holder.itemView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {

                        // Reuses this activity's own intent, retargeted to the picker, so its
                        // existing extras, including step_id, go along with it.
                        Intent intent = getIntent();
                        intent.setClass(mInstance, SelectTransactionActivity.class);
                        // Passes the affair ids already chosen so the picker can show them. If
                        // only the placeholder is present, the local affairIds stays null and is
                        // put as null.
                        if (!ListUtils.isEmpty(adapter.getDatas())) {
                            String affairIds = null;
                            for (CustomTransactionategory.CustomTransaction bean : adapter.getDatas()) {
                                if(bean.affair_id == null){
                                    continue;
                                }
                                if (StringUtils.isEmpty(affairIds)) {
                                    affairIds = bean.affair_id;
                                } else {
                                    affairIds += "," + bean.affair_id;
                                }
                            }
                            intent.putExtra("column_unit_key", affairIds);
                        }

                        intent.putExtra("extra_order_step", true);
                        intent.putExtra("step_id", step_id);
                        StepInfoActivity.this.startActivityForResult(intent, REQUEST_SELECT_BEAN);
                    }
                });
            }

        }
    }

    /**
     * Draws tag cells. The last cell, whose tag_id is empty, is the add button, and the cells
     * before it show the chosen tags.
     */
    class TagAdapter extends CommonAdapter<TagFavoriteModel> {

        public TagAdapter(Context mContext, List<TagFavoriteModel> mDatas) {
            super(mContext, R.layout.item_tag_grid, mDatas);
        }

        @Override
        public void refreshData(List<TagFavoriteModel> mDatas) {
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel bean, final int position) {

            TextView tvTagName = holder.getView(R.id.tvTagName);
            tvTagName.setTextSize(13);

            if (StringUtils.isEmpty(bean.tag_id)) {
                holder.setImageResource(R.id.ivTagLogo, R.mipmap.addclient);
                holder.setText(R.id.tvTagName, "添加");
                // The listener is attached to convertView. The else branch clears it, because a
                // recycled add cell would otherwise keep it.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mInstance, SelectTransactionTagActivity.class);
                        intent.putExtra("isModular", true);
                        // subList drops the trailing placeholder, so the picker gets only the real
                        // tags: [A, B, placeholder] becomes [A, B]. This relies on the placeholder
                        // always being last.
                        intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<Parcelable>(mDatas.subList(0, mDatas.size() - 1)));
                        // Lets up to 99 tags be chosen.
                        intent.putExtra("EXTRA_MAX_NUM", 99);
                        intent.putExtra("isChoose", true);
                        intent.putExtra(EXTRA_SELECTED_POSITION, position);
                        startActivityForResult(intent, REQUEST_SELECT_TAG);
                    }
                });
            } else {
                holder.getConvertView().setOnClickListener(null);
                ImageLoader.getInstance().displayImage(bean.tagImageListUrl, (ImageView) holder.getView(R.id.ivTagLogo), ImageOptionsUtils.company);
                holder.setText(R.id.tvTagName, bean.tag_title);
            }

            // The check mark is hidden for every tag cell.
            holder.setVisible(R.id.ivCheck, false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed returns change nothing, and both lists keep their current contents.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_SELECT_BEAN:
                // The picker's list becomes the whole grid, and a new placeholder is appended so
                // the add cell stays last.
                companyTransactionList = data.getParcelableArrayListExtra("BACK_DATE_LIST");
                companyTransactionList.add(new CustomTransactionategory.CustomTransaction());
                adapter.refreshData(companyTransactionList);
                break;
            case REQUEST_SELECT_TAG:
                // A missing extra is treated as no tags, so the list still ends up with just the
                // add cell.
                List<TagFavoriteModel> list = data.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS");
                if(list == null){
                    list = new ArrayList<>();
                }
                list.add(new TagFavoriteModel());
                tagAdapter.refreshData(list);
                break;
            case REQUEST_MOVE:
                // Reloads the step from the server so the grid no longer shows the moved affair.
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void success() {
        // RESULT_OK tells the caller that the step was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showValue(StepInfoBean value) {
        et_name.setText(value.getStep_name());
        // Step "0" hides the affair section and locks the name. Its grid keeps only the initial
        // placeholder, which the save check allows for this step.
        if ("0".equals(step_id)) {
            ll_layout.setVisibility(View.GONE);
            et_name.setEnabled(false);
        } else {
            ll_layout.setVisibility(View.VISIBLE);
            // Appends the placeholder to the server's list in place, so the add cell follows the
            // loaded affairs.
            value.getAffairs().add(new CustomTransactionategory.CustomTransaction());
            adapter.refreshData(value.getAffairs());
            et_name.setEnabled(true);
        }
        // With no tags from the server, a fresh list holding only the placeholder is used.
        // Otherwise the placeholder is appended to the loaded tags.
        if (ListUtils.isEmpty(value.getTags())) {
            List<TagFavoriteModel> tagList = new ArrayList<>();
            tagList.add(new TagFavoriteModel());
            tagAdapter.refreshData(tagList);
        } else {
            value.getTags().add(new TagFavoriteModel());
            tagAdapter.refreshData(value.getTags());
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_step_info;
    }
}
