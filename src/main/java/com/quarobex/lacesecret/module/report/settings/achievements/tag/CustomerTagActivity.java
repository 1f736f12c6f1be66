/*
 * Edits a list of customer tags, each with its own per-mille ratio, plus the ratio for customers
 * without a tag, and returns them to the caller. The tags, the no-tag ratio and a tag limit arrive
 * in the starting intent. The list is shown by an adapter that shares the same customerTags list,
 * so deletes and ratio edits change it in place. The add button opens
 * SelectProductChooseTagActivity with the current tags preselected, and its result replaces the
 * whole list. Only the top bar's save action returns the edited tags and no-tag ratio with
 * RESULT_OK.
 */
package com.quarobex.lacesecret.module.report.settings.achievements.tag;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.ReportAchievementsSetting;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.product_library.choose.SelectProductChooseTagActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomerTagActivity extends QuavivioBaseActivity<CustomerTagView, CustomerTagPresenter> implements CustomerTagView {
    /**
     * Request code for the tag picker, checked again in onActivityResult.
     */
    public static final int PRODUCT_SELECT_TAG = 1;
    /**
     * One list is both the adapter's data and what is returned on save, so every edit goes
     * straight into the result.
     */
    List<ReportAchievementsSetting.CustomerTag> customerTags;
    @BindView(R.id.topBar)
    TopBar topBar;
    Adapter adapter;

    @Override
    public CustomerTagPresenter initPresenter() {
        return new CustomerTagPresenter();
    }

    /**
     * Holds the no-tag ratio as bare digits. The ‰ sign is added only for display.
     */
    String no_customer_tag;
    /**
     * Parsed as an int when the picker opens, so it must hold a decimal integer string.
     */
    String customer_tag_limit;

    @Override
    protected void initVariable() {
        customerTags = getIntent().getParcelableArrayListExtra("customerTags");
        no_customer_tag=getIntent().getStringExtra("no_customer_tag");
        customer_tag_limit=getIntent().getStringExtra("customer_tag_limit");
        // A missing extra becomes an empty list so the adapter and the loops below can run without
        // null checks.
        if (customerTags == null) {
            customerTags = new ArrayList<>();
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_tag;
    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.ll_proportion)
    LinearLayout ll_proportion;
    @BindView(R.id.tv_proportion)
    TextView tv_proportion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                // Returns a fresh ArrayList of the current tags and the possibly edited no-tag
                // ratio. Closing the screen any other way sends no result data.
                intent.putExtra("customerTags", new ArrayList<>(customerTags));
                intent.putExtra("no_customer_tag",no_customer_tag);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ll_proportion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_proportion is passed in so the dialog can write the new value both into that
                // view and into no_customer_tag.
                showEditDialog("无标签客户","请输入提成比（数字，千分制）",tv_proportion);
            }
        });
        btnAdd.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Each current tag becomes a TagFavoriteModel marked checked, keeping its extract.
                // This lets the picker show it as already selected.
                List<TagFavoriteModel> list=new ArrayList<>();
                for (ReportAchievementsSetting.CustomerTag tag:customerTags) {
                    TagFavoriteModel model=new TagFavoriteModel();
                    model.tagImageListUrl=tag.tagImageListUrl;
                    model.tag_title=tag.tag_title;
                    model.tag_id=tag.tag_id;
                    model.extract=tag.extract;
                    model.check=true;
                    list.add(model);
                }
                Intent intent = new Intent(mInstance, SelectProductChooseTagActivity.class);
                intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<>(list));
                // A null or non-numeric customer_tag_limit makes parseInt throw here.
                intent.putExtra("EXTRA_MAX_NUM", Integer.parseInt(customer_tag_limit));
                intent.putExtra("tag_type", "5");
                intent.putExtra("isChoose", true);
                intent.putExtra("isAchievements", true);
                startActivityForResult(intent, PRODUCT_SELECT_TAG);
            }
        });

        // Shows a stored value such as "15" as "15‰". The edit dialogs strip this last character
        // back off.
        tv_proportion.setText(no_customer_tag+"‰");
        adapter = new Adapter(mInstance, customerTags);
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled picker leaves the list unchanged.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == PRODUCT_SELECT_TAG) {
                    List<TagFavoriteModel> selectedTags = data.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS");
                    // The list is cleared and rebuilt from the picker's selection, so deselected
                    // tags disappear. Ratios come from the returned models.
                    if (selectedTags != null) {
                        customerTags.clear();
                        for (TagFavoriteModel selectedTag : selectedTags) {
                            ReportAchievementsSetting.CustomerTag tag=new ReportAchievementsSetting.CustomerTag();
                            tag.tag_id=selectedTag.tag_id;
                            tag.tagImageListUrl=selectedTag.tagImageListUrl;
                            tag.tag_title=selectedTag.tag_title;
                            tag.extract=selectedTag.extract;
                            customerTags.add(tag);
                        }
                        // The same list object is handed back, so the adapter and the save action
                        // keep sharing it.
                        adapter.refreshData(customerTags);
                    }
                }

                break;
        }
    }

    /**
     * Rows show a tag's icon, title and ratio, with actions to delete the tag or edit its ratio.
     */
    class Adapter extends CommonAdapter<ReportAchievementsSetting.CustomerTag> {
        public Adapter(Context context, List<ReportAchievementsSetting.CustomerTag> datas) {
            super(context, R.layout.item_user_prop, datas);
        }

        @Override
        public void addData(List<ReportAchievementsSetting.CustomerTag> datas) {
            // Appends to the current list and redraws all rows.
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public void refreshData(List<ReportAchievementsSetting.CustomerTag> datas) {
            // Takes the caller's list by reference instead of copying it. Later changes to that
            // list show up after the next notify.
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, final ReportAchievementsSetting.CustomerTag o, final int position) {
            ImageView imageIcon = holder.getView(R.id.iv_imageIcon);
            ImageLoader.getInstance().displayImage(o.tagImageListUrl, imageIcon, ImageOptionsUtils.roundUser);
            holder.setText(R.id.tv_userName,o.tag_title);
            holder.setText(R.id.tv_percent,o.extract+"‰");
            // Kept so the edit dialog can update this row's text directly without a full refresh.
            final TextView tv_percent= (TextView) holder.getView(R.id.tv_percent);
            holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time. The refresh that follows rebinds
                    // the rows, so the remaining rows get new listeners with current positions.
                    customerTags.remove(position);
                    refreshData(customerTags);
                }
            });

            holder.setOnClickListener(R.id.ll_totalGoal, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog dialog = new AlertDialog.Builder(mInstance).create();
                    View view = View.inflate(mInstance, R.layout.view_edit_text, null);
                    final EditText dialogEditText = view.findViewById(R.id.etDepartmentName);
                    // Prefills the input without the trailing sign, so "20‰" becomes "20".
                    if (!StringUtils.isEmpty(tv_percent.getText().toString())) {
                        dialogEditText.setText(tv_percent.getText().toString().substring(0,
                                tv_percent.getText().toString().length() - 1));
                    }
                    dialog.setTitle(o.tag_title);
                    dialog.setView(view);
                    dialog.setMessage("无标签客户,请输入提成比（数字，千分制）");
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Empty input only shows a toast. Non-empty text updates both the row
                            // and the tag's extract, so it is included when the screen saves.
                            if (StringUtils.isEmpty(dialogEditText.getText().toString())) {
                                toast("请输入正确的提成比");
                            } else {
                                tv_percent.setText(dialogEditText.getText().toString() + "‰");
                                customerTags.get(position).extract=dialogEditText.getText().toString();
                            }
                        }
                    });

                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    /**
     * Edit dialog for the no-tag ratio. It prefills from textView, and on confirm it updates
     * textView and no_customer_tag.
     */
    private void showEditDialog(String title,String message,final TextView textView) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.view_edit_text, null);
        final EditText dialogEditText = view.findViewById(R.id.etDepartmentName);
        if (!StringUtils.isEmpty(textView.getText().toString())) {
            // Drops the last character, the ‰ sign, so "8‰" prefills as "8".
            dialogEditText.setText(textView.getText().toString().substring(0,
                    textView.getText().toString().length() - 1));
        }
        dialog.setTitle(title);
        dialog.setView(view);
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (StringUtils.isEmpty(dialogEditText.getText().toString())) {
                    toast("请输入正确的提成比");
                } else {
                    textView.setText(dialogEditText.getText().toString() + "‰");
                    // Stored without the sign, matching the format it arrived in and the value
                    // returned on save.
                    no_customer_tag=dialogEditText.getText().toString();
                }
            }
        });

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
