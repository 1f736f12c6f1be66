/*
 * Shows one report form's settings as a list of rows and opens a separate screen for each row. The
 * form id and name come from the launching Intent in initVariable. initView sets the title,
 * attaches the row click handlers and hides every optional row. initData asks the presenter for
 * the form detail, which comes back through showData, is kept in detail, and is drawn by
 * refreshView. Every row screen except ReportSettingBeginActivity is started with REQUEST_EDIT,
 * and an OK result from any of them reloads the detail and passes RESULT_OK on to this screen's
 * caller.
 */
package com.quarobex.lacesecret.module.report.settings.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.module.report.settings.account.AccountListActivity;
import com.quarobex.lacesecret.module.report.settings.achievements.ReportSettingAchievementsActivity;
import com.quarobex.lacesecret.module.report.settings.begin.ReportSettingBeginActivity;
import com.quarobex.lacesecret.module.report.settings.comment.ReportSettingCommentActivity;
import com.quarobex.lacesecret.module.report.settings.costentry.CostEntryActivity;
import com.quarobex.lacesecret.module.report.settings.costfloat.CostFloatActivity;
import com.quarobex.lacesecret.module.report.settings.group.GroupSettingsListActivity;
import com.quarobex.lacesecret.module.report.settings.price.PriceListActivity;
import com.quarobex.lacesecret.module.report.settings.tag.ReportSettingTagActivity;
import com.quarobex.lacesecret.module.report.settings.user.ReportSettingUserActivity;
import com.quarobex.lacesecret.module.transaction.use.SealAccount.SealAccountActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseEditActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

/**
 * 报表设置详情页
 */
public class ReportFormSettingDetailActivity extends QuavivioBaseActivity<ReportFormSettingDetailView, ReportFormSettingDetailPresenter> implements ReportFormSettingDetailView {

    /**
     * Intent extra keys read in initVariable; the caller puts the form id and the title text under
     * them.
     */
    public static final String EXTRA_FORM_ID = "EXTRA_FORM_ID";
    public static final String EXTRA_FORM_NAME = "EXTRA_FORM_NAME";

    /**
     * One request code is shared by every row screen started for a result, so onActivityResult
     * cannot tell which screen returned and reloads the whole detail for any of them.
     */
    private static final int REQUEST_EDIT = 17;

    /**
     * Views bound by id through ReportFormSettingDetailActivity_ViewBinding. Each optional setting
     * pairs an lly container, which takes the click, with a tv label that shows the state of that
     * setting.
     */
    @BindView(R.id.topBar)
    TopBar topBar;

    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.llyTag)
    LinearLayout llyTag;

    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.llyComment)
    LinearLayout llyComment;

    @BindView(R.id.tvBegin)
    TextView tvBegin;
    @BindView(R.id.llyBegin)
    LinearLayout llyBegin;

    @BindView(R.id.tvView)
    TextView tvView;
    @BindView(R.id.llyView)
    LinearLayout llyView;

    @BindView(R.id.llyHouse)
    LinearLayout llyHouse;
    @BindView(R.id.tvHouse)
    TextView tvHouse;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    /**
     * The group row is never hidden in this class; its label shows either the group title or the
     * ungrouped text.
     */
    @BindView(R.id.lly_group)
    LinearLayout lly_group;
    /**
     * Prompt banner, shown only when the loaded detail carries a non-empty report_forms_prompt.
     */
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.llyAccount)
    LinearLayout llyAccount;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.llyAchievements)
    LinearLayout llyAchievements;
    @BindView(R.id.tvAchievements)
    TextView tvAchievements;
    @BindView(R.id.llyCompanyAccount)
    LinearLayout llyCompanyAccount;
    @BindView(R.id.tvCompanyAccount)
    TextView tvCompanyAccount;
    @BindView(R.id.llyInventoryHouse)
    LinearLayout llyInventoryHouse;
    @BindView(R.id.tvInventoryHouse)
    TextView tvInventoryHouse;
    @BindView(R.id.llyOfferPrice)
    LinearLayout llyOfferPrice;
    @BindView(R.id.tvOfferPrice)
    TextView tvOfferPrice;
    @BindView(R.id.llyCostFloat)
    LinearLayout llyCostFloat;
    @BindView(R.id.tvCostFloat)
    TextView tvCostFloat;
    @BindView(R.id.llyCostEntry)
    LinearLayout llyCostEntry;
    @BindView(R.id.tvCostEntry)
    TextView tvCostEntry;
    @Override
    public ReportFormSettingDetailPresenter initPresenter() {
        return new ReportFormSettingDetailPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_form_settings_detail;
    }

    /**
     * Read from the launching Intent and null if an extra was absent; formId goes unchanged to the
     * presenter.
     */
    String formId, formName;


    @Override
    protected void initVariable() {
        formId = getIntent().getStringExtra(EXTRA_FORM_ID);
        formName = getIntent().getStringExtra(EXTRA_FORM_NAME);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title comes from the name passed by the caller, not from the loaded detail, so it
        // shows before any data arrives.
        topBar.setText(formName);
        // Each row handler returns at once when isDoubleClick reports true for the given view.
        // Otherwise it starts its screen, and most of them pass the whole detail under
        // EXTRA_REPORT_DETAIL.
        lly_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(lly_group)) return;
                Intent intent = new Intent(mInstance, GroupSettingsListActivity.class);
                intent.putExtra("EXTRA_REPORT_DETAIL", detail);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        llyTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(llyTag)) return;
                Intent intent = new Intent(mInstance, ReportSettingTagActivity.class);
                intent.putExtra("isModular", true);
                intent.putExtra("EXTRA_REPORT_DETAIL", detail);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        llyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(llyComment)) return;
                Intent intent = new Intent(mInstance, ReportSettingCommentActivity.class);
                intent.putExtra("EXTRA_REPORT_DETAIL", detail);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        llyBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(llyBegin)) return;
                Intent intent = new Intent(mInstance, ReportSettingBeginActivity.class);
                // Only the report id is passed, and startActivity is used, so returning from this
                // screen never reaches onActivityResult and never triggers a reload.
                intent.putExtra("EXTRA_REPORT_ID", detail.report_forms_id);
                startActivity(intent);
            }
        });
        llyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(llyView)) return;
                Intent intent = new Intent(mInstance, ReportSettingUserActivity.class);
                intent.putExtra("EXTRA_REPORT_DETAIL", detail);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });

        llyHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(llyHouse)) return;
                Intent intent = new Intent(mInstance, WarehouseEditActivity.class);
                intent.putExtra("EXTRA_REPORT_DETAIL", detail);
                // WarehouseEditActivity serves both this row and the inventory-cost row below.
                // Both pass menuWarehouse "4", and the inventory-cost row also adds a title extra.
                intent.putExtra("menuWarehouse", "4");
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        llyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(llyAccount)) return;
                Intent intent = new Intent(mInstance, SealAccountActivity.class);
                // perUsers is copied into a new ArrayList before it is put as an extra. This read,
                // like the other detail reads in these handlers, needs showData to have stored a
                // detail first.
                intent.putExtra("EXTRA_SELECTED_USERS", new ArrayList<>(detail.perUsers));
                intent.putExtra("EXTRA_SEALACCOUNT", detail.sealAccount);
                intent.putExtra("report_forms_id", detail.report_forms_id);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        llyAchievements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(llyAchievements)) return;
                Intent intent = new Intent(mInstance, ReportSettingAchievementsActivity.class);
                intent.putExtra("EXTRA_SELECTED_USERS", new ArrayList<>(detail.perUsers));
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        llyCompanyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(view)) return;
                // The company account, offer price, cost float and cost entry rows pass no extras,
                // so those screens receive nothing from the loaded detail.
                Intent intent = new Intent(mInstance, AccountListActivity.class);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        llyInventoryHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(llyHouse)) return;
                Intent intent = new Intent(mInstance, WarehouseEditActivity.class);
                intent.putExtra("EXTRA_REPORT_DETAIL", detail);
                intent.putExtra("menuWarehouse", "4");
                intent.putExtra("title", "价格盘点列表");
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        llyOfferPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(llyHouse)) return;
                Intent intent = new Intent(mInstance, PriceListActivity.class);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        llyCostFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(llyHouse)) return;
                Intent intent = new Intent(mInstance, CostFloatActivity.class);
                startActivityForResult(intent, REQUEST_EDIT);

            }
        });
        llyCostEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(view)) return;
                Intent intent = new Intent(mInstance, CostEntryActivity.class);
                startActivityForResult(intent, REQUEST_EDIT);

            }
        });
        // Every optional row starts hidden. refreshView shows only the rows whose flag is not "2",
        // so a flag of "2" leaves its row hidden as set here.
        llyTag.setVisibility(View.GONE);
        llyBegin.setVisibility(View.GONE);
        llyComment.setVisibility(View.GONE);
        llyHouse.setVisibility(View.GONE);
        llyAccount.setVisibility(View.GONE);
        llyAchievements.setVisibility(View.GONE);
        llyCompanyAccount.setVisibility(View.GONE);
        llyInventoryHouse.setVisibility(View.GONE);
        llyOfferPrice.setVisibility(View.GONE);
        llyCostFloat.setVisibility(View.GONE);
        llyCostEntry.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The result arrives later through showData. onActivityResult also calls this method to
        // reload after an edit.
        presenter.getFormDetail(formId);
    }

    /**
     * The last detail delivered by the presenter; it is null until the first showData.
     */
    ReportFormDetailResponse detail;

    @Override
    public void showData(ReportFormDetailResponse detail) {
        // Stored before refreshView, so later taps send this same object on to the row screens.
        this.detail = detail;
        refreshView();
    }

    private void refreshView() {
        // A null response leaves every row as it was.
        if (detail == null) {
            return;
        }
        // The prompt text is set only when the banner is shown; an empty or missing prompt hides
        // the banner.
        if (StringUtils.isEmpty(detail.report_forms_prompt)) {
            ll_message.setVisibility(View.GONE);
        } else {
            ll_message.setVisibility(View.VISIBLE);
            tv_message.setText(detail.report_forms_prompt);
        }
        // A null group shows the ungrouped text in black333; otherwise the row shows the group
        // title in standardBlue.
        if (detail.group == null) {
            tvGroup.setText("未分组");
            tvGroup.setTextColor(getResources().getColor(R.color.black333));
        } else {
            tvGroup.setText(detail.group.report_forms_group_title);
            tvGroup.setTextColor(getResources().getColor(R.color.standardBlue));
        }
        // Each flag block below follows one pattern: any value other than "2" makes the row
        // visible, then getDisplayValue and getDisplayColor turn the flag into a label and a
        // color. For example, set_seal_account "0" shows the row labelled "未设置" in black333, and
        // "1" shows "已设置" in standardBlue. A null flag also counts as not "2", so its row shows
        // with an empty label in black333.
        if (!"2".equals(detail.set_seal_account)) {
            llyAccount.setVisibility(View.VISIBLE);
            if (detail.sealAccount == null) {
                tvAccount.setText(getDisplayValue(detail.set_seal_account));
                tvAccount.setTextColor(getResources().getColor(getDisplayColor(detail.set_seal_account)));
            } else {
                tvAccount.setText(getDisplayValue(detail.set_seal_account));
                tvAccount.setTextColor(getResources().getColor(getDisplayColor(detail.set_seal_account)));
            }
        }
        if (!"2".equals(detail.set_achievements)) {
            llyAchievements.setVisibility(View.VISIBLE);
            if ("1".equals(detail.set_achievements)) {
                tvAchievements.setText(getDisplayValue(detail.set_achievements));
                tvAchievements.setTextColor(getResources().getColor(getDisplayColor(detail.set_achievements)));
            } else {
                tvAchievements.setText(getDisplayValue(detail.set_achievements));
                tvAchievements.setTextColor(getResources().getColor(getDisplayColor(detail.set_achievements)));
            }
        }
        if (!"2".equals(detail.set_company_account)) {
            llyCompanyAccount.setVisibility(View.VISIBLE);
            if ("1".equals(detail.set_company_account)) {
                tvCompanyAccount.setText(getDisplayValue(detail.set_company_account));
                tvCompanyAccount.setTextColor(getResources().getColor(getDisplayColor(detail.set_company_account)));
            } else {
                tvCompanyAccount.setText(getDisplayValue(detail.set_company_account));
                tvCompanyAccount.setTextColor(getResources().getColor(getDisplayColor(detail.set_company_account)));
            }
        }
        // The tag row is shown only when tag_limit has at least one entry. With an empty list the
        // row stays hidden, although its label and color are still set.
        if (!"2".equals(detail.set_tag)) {
            if (detail.tag_limit.size() < 1) {
                llyTag.setVisibility(View.GONE);
            } else {
                llyTag.setVisibility(View.VISIBLE);
            }
            tvTag.setTextColor(getResources().getColor(getDisplayColor(detail.set_tag)));
            tvTag.setText(getDisplayValue(detail.set_tag));
        }
        if (!"2".equals(detail.set_begin)) {
            llyBegin.setVisibility(View.VISIBLE);
            tvBegin.setTextColor(getResources().getColor(getDisplayColor(detail.set_begin)));
            tvBegin.setText(getDisplayValue(detail.set_begin));
        }

        if (!"2".equals(detail.set_desc)) {
            llyComment.setVisibility(View.VISIBLE);
            tvComment.setTextColor(getResources().getColor(getDisplayColor(detail.set_desc)));
            tvComment.setText(getDisplayValue(detail.set_desc));
        }
        if (!"2".equals(detail.set_inventory)) {
            llyHouse.setVisibility(View.VISIBLE);
            tvHouse.setTextColor(getResources().getColor(getDisplayColor(detail.set_inventory)));
            tvHouse.setText(getDisplayValue(detail.set_inventory));
        }
        // The viewer row is always visible and shows the count followed by 人; a count of 3 gives
        // "3人".
        tvView.setText(detail.report_forms_count + "人");
        if (!"2".equals(detail.set_inventory_cost)) {
            llyInventoryHouse.setVisibility(View.VISIBLE);
            tvInventoryHouse.setTextColor(getResources().getColor(getDisplayColor(detail.set_inventory_cost)));
            tvInventoryHouse.setText(getDisplayValue(detail.set_inventory_cost));
        }
        if (!"2".equals(detail.set_offer_price)) {
            llyOfferPrice.setVisibility(View.VISIBLE);
            tvOfferPrice.setTextColor(getResources().getColor(getDisplayColor(detail.set_offer_price)));
            tvOfferPrice.setText(getDisplayValue(detail.set_offer_price));
        }
        if (!"2".equals(detail.set_cost_float)) {
            llyCostFloat.setVisibility(View.VISIBLE);
            tvCostFloat.setTextColor(getResources().getColor(getDisplayColor(detail.set_cost_float)));
            tvCostFloat.setText(getDisplayValue(detail.set_cost_float));
        }
        if (!"2".equals(detail.set_cost_entry)) {
            llyCostEntry.setVisibility(View.VISIBLE);
            tvCostEntry.setTextColor(getResources().getColor(getDisplayColor(detail.set_cost_entry)));
            tvCostEntry.setText(getDisplayValue(detail.set_cost_entry));
        }
    }

    /**
     * This maps a setting flag to its label. Any other string, or null, gives an empty label.
     */
    private String getDisplayValue(String value) {
        if (value == null) return "";
        switch (value) {
            case "0":
                return "未设置";
            case "1":
                return "已设置";
            case "2":
                return "无需设置";
            default:
                return "";
        }
    }

    /**
     * Maps a setting flag to a color resource: "1" gives standardBlue, "2" gives gray_9, and "0",
     * null or any other value gives black333.
     */
    private int getDisplayColor(String value) {
        if (value == null) return R.color.black333;
        switch (value) {
            case "1":
                return R.color.standardBlue;
            case "2":
                return R.color.gray_9;
            default:
                return R.color.black333;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen changes nothing here and sends no result on to the caller.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EDIT:
                // Reloads through the presenter and ignores the data Intent, so the screen shows
                // whatever the server now returns.
                initData();
                alert("设置成功");
                setResult(Activity.RESULT_OK);//让列表页判断需要刷新数据
                break;
        }
    }

}
