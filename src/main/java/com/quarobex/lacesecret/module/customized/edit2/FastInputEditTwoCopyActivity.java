/*
 * Shows a customized form's fast-input entry as an editable column list, gathers values from
 * picker screens, and saves it through the presenter. The mode comes from the launching Intent: a
 * non-empty fast_input_id loads an existing entry, a fastInfobean JSON extra without that id
 * starts a copy, and neither loads a blank form for customized_id. fastInfobean is the shared
 * model and adapter the shared view of its columns; showColumns builds adapter and needs
 * fastInfobean set first, and every save or result handler needs adapter. Each accepted picker
 * result updates one column by row position and then, after a short delay, may trigger a
 * price-reminder lookup.
 */
package com.quarobex.lacesecret.module.customized.edit2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.SoftKeyBoardListener;
import com.quarobex.lacesecret.module.bean.BillOrderResponse;
import com.quarobex.lacesecret.module.bean.FastBeanResponse;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.bean.ReminderInfoBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.bill.order.detail.BillReportDetailActivity;
import com.quarobex.lacesecret.module.bill.order.list.BillOrderListActivity;
import com.quarobex.lacesecret.module.customized.edit.ChooseUsersActivity;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.ColumnsBeanUtil;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.views.AlertDialogView1;
import com.quarobex.lacesecret.views.FastDialog;
import com.quarobex.lacesecret.views.MoveButton;
import com.quarobex.lacesecret.widget.TopBar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

/**
 * Edits a fast-input entry of a customized form; an entry can also be opened as a copy.
 */

public class FastInputEditTwoCopyActivity
        extends QuavivioBaseActivity<FastInputEditTwoView, FastInputEditTwoPresenter> implements FastInputEditTwoView {

    /**
     * Request code for ChooseUsersActivity; its result resumes the save that saveData paused, in
     * the REQUEST_CHOOSE_USERS branch of onActivityResult.
     */
    static final int REQUEST_CHOOSE_USERS = 0x1001;
    /**
     * Request code for launching a copy of this same screen; a RESULT_OK from the copy makes this
     * screen set a result of its own.
     */
    static final int REQUEST_CUSTOMIZED_COPY = 0x1002;

    /**
     * Model shared by every step: set from the Intent in initVariable or by showValue, read by
     * showColumns, changed by initData in copy mode, by transChoice and by the price-reminder
     * dialogs, and sent by fastAdd or fastUpdate. It can be null until one of those sets it.
     */
    FastInfobean fastInfobean;

    @BindView(R.id.topBar)
    TopBar topBar;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.btn_copy)
    MoveButton btn_copy;

    /**
     * Created only in showColumns; saveData, the price-reminder code and all result setters
     * dereference it, so they rely on showColumns having run.
     */
    SheetAdapter adapter;

    /**
     * Rebuilt from scratch on every tap of the more button, so its two items always get ids 1 and
     * 2.
     */
    PopupMenu popupMenu;


    /**
     * Non-empty means an existing entry: initData loads it, the top bar gets the more menu, and
     * saving calls fastUpdate instead of fastAdd.
     */
    String fast_input_id;
    String customized_title;
    String customized_id;
    String role_id;
    /**
     * Set by showPriceReminder and read later by the showPrice dialog callbacks to pick which
     * setting to write; after showPriceReminder it is true unless the reminder name is
     * purchase_price_reminder.
     */
    boolean isSale; // sale or purchase price reminder

    @Override
    public FastInputEditTwoPresenter initPresenter() {
        return new FastInputEditTwoPresenter();
    }

    @Override
    protected void initVariable() {
        // All extras are read here; Gson yields null when the fastInfobean extra is absent, and
        // that null is what later selects the load and blank-form paths instead of the copy path.
        fast_input_id = getIntent().getStringExtra("fast_input_id");
        customized_title = getIntent().getStringExtra("customized_title");
        customized_id = getIntent().getStringExtra("customized_id");
        role_id = getIntent().getStringExtra("role_id");
        String fastStr = getIntent().getStringExtra("fastInfobean");
        fastInfobean = new Gson().fromJson(fastStr, FastInfobean.class);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // An instance started with a model already in hand, which is how the copy button launches,
        // hides its own copy button.
        if (fastInfobean != null) {
            btn_copy.setVisibility(View.GONE);
        }

        topBar.setText(customized_title);
        // Existing entries get a more menu with save and data-chain items; new entries and copies
        // get a plain save text button instead.
        if (!StringUtils.isEmpty(fast_input_id)) {
            topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    popupMenu = new PopupMenu(mInstance, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
                    Menu menu = popupMenu.getMenu();

                    // Ids come from the menu size at insertion: 0 + 1 = 1 for the first item and 1
                    // + 1 = 2 for the second, matching the switch cases below.
                    menu.add(Menu.NONE, menu.size() + 1, menu.size() + 1, "保存");
                    menu.add(Menu.NONE, menu.size() + 1, menu.size() + 1, "数据链");

                    popupMenu.show();

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // When CommonUtil.isFastClick() returns false the tap is ignored.
                            if (!CommonUtil.isFastClick()) return false;

                            switch (item.getItemId()) {
                                case 1:
                                    saveData();
                                    break;
                                case 2:
                                    showToAffair();
                                    break;

                                default:
                                    break;
                            }

                            return false;
                        }
                    });

                }
            });

        } else {
            // For new entries and copies the save action sits on the top bar text, behind the same
            // fast-click guard.
            topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {

                    if (!CommonUtil.isFastClick()) return;

                    saveData();
                }
            });
        }

        btn_copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!CommonUtil.isFastClick()) return;

                // Launches this same activity with the current model as JSON but without
                // fast_input_id, so the copy runs the copy branch of initData and is saved with
                // fastAdd.
                Intent intent = new Intent(mInstance, FastInputEditTwoCopyActivity.class);
                intent.putExtra("customized_title", customized_title);
                intent.putExtra("customized_id", customized_id);
                intent.putExtra("role_id", role_id);
                intent.putExtra("fastInfobean", new Gson().toJson(fastInfobean));

                // A RESULT_OK from the copy is handled in the REQUEST_CUSTOMIZED_COPY branch of
                // onActivityResult.
                startActivityForResult(intent, REQUEST_CUSTOMIZED_COPY);


            }
        });
    }

    // data chain
    private void showToAffair() {
        // Builds the chain only from blocks that already carry a data_id; blocks without one are
        // skipped, and with no linked block nothing is shown.
        if (fastInfobean == null) return;
        if (ListUtils.isEmpty(fastInfobean.getBlocks())) return;

        final List<TransactionSheetForm.ToAffair> to_affairs = new ArrayList<>();
        for (FastInfobean.BlockBean blockBean : fastInfobean.getBlocks()) {
            if (!StringUtils.isEmpty(blockBean.data_id)) {
                TransactionSheetForm.ToAffair affair = new TransactionSheetForm.ToAffair();
                // The data id is the record opened below, and the affair name serves both as the
                // sheet title and as the name sent to the detail screen.
                affair.content_id = blockBean.data_id;
                affair.content_title = blockBean.affair_name;
                affair.affair_name = blockBean.affair_name;
                affair.affair_id = blockBean.affair_id;

                to_affairs.add(affair);
            }

        }

        if (ListUtils.isEmpty(to_affairs)) return;

        // Titles keep the order of to_affairs, so a sheet position indexes straight back into that
        // list.
        String[] titles = new String[to_affairs.size()];
        for (int i = 0; i < to_affairs.size(); i++) {
            titles[i] = to_affairs.get(i).content_title;
        }

        AlertView alertView = new AlertView(null, null, "取消",
                null,
                titles,
                mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

                // Positions outside the list are dropped before indexing.
                if (position < 0 || position >= to_affairs.size()) return;

                TransactionSheetForm.ToAffair reportRecord = to_affairs.get(position);
                if (reportRecord == null) return;

                Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                // Opens the linked record's detail screen by data id and affair name, flagged as
                // reached through the data chain.
                intent.putExtra("EXTRA_FROM_OR_TO_AFFAIR", true);
                intent.putExtra("EXTRA_DATA_ID", reportRecord.content_id);
                intent.putExtra("EXTRA_AFFAIR_NAME", reportRecord.affair_name);
                startActivity(intent);
            }
        });
        alertView.show();


    }


    private void onKeyBoardListener() {
        // When the soft keyboard hides, focus is taken off the list so no row stays focused.
        SoftKeyBoardListener.setListener(mInstance, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                listView.clearFocus();
            }
        });
    }


    private void saveData() {
        transColumns();
        // Required fields are checked across all blocks at once; ColumnsBeanUtil.isRequireEmpty
        // returns a message, and any non-empty message is toasted and stops the save.
        List<TransactionSheetForm.GroupsBean.ColumnsBean> columns = new ArrayList<>();
        for (FastInfobean.BlockBean blockBean : fastInfobean.getBlocks()) {
            columns.addAll(blockBean.columns);
        }
        String message = ColumnsBeanUtil.isRequireEmpty(columns);
        if (!StringUtil.isEmpty(message)) {
            toast(message);
            return;
        }

        // The created flags set here are read by the isNeedChoice test below, and the same choice
        // list is handed to FastDialog.
        transChoice(fastInfobean);

        // FastDialog shows the choice list; only its OK path continues the save.
        FastDialog fastDialog = new FastDialog(mInstance, fastInfobean.getOther_choices());
        fastDialog.show(true);

        fastDialog.setOk(new FastDialog.OnClickListener() {
            @Override
            public void OnClick() {
                // users still have to be chosen for some optional participants
                boolean isNeedChoice = false;
                // A choice needs users picked when it is not type 0, has choice_edit 1, was marked
                // created by transChoice, and has choice_value 2; the first such choice is enough.
                for (FastInfobean.ChoiceBean choice : fastInfobean.getOther_choices()) {
                    if ("0".equals(choice.getChoice_type())) continue;
                    if ("1".equals(choice.getChoice_edit())
                            && choice.isCreated()
                            && "2".equals(choice.getChoice_value())) {
                        isNeedChoice = true;
                        break;
                    }
                }

                if (isNeedChoice) {
                    Intent intent = new Intent(mInstance, ChooseUsersActivity.class);
                    // A fresh ArrayList of the choices is sent; the edited list comes back in the
                    // REQUEST_CHOOSE_USERS result and replaces the model's list before uploading.
                    intent.putExtra("other_choices", new ArrayList<>(fastInfobean.getOther_choices()));
                    startActivityForResult(intent, REQUEST_CHOOSE_USERS);
                } else {
                    // Upload happens only when presenter.checkUpload returns false; with no
                    // fast_input_id the entry is added, otherwise updated.
                    if (!presenter.checkUpload(fast_input_id, customized_id, fastInfobean)) {
                        if (StringUtils.isEmpty(fast_input_id)) {
                            presenter.fastAdd(customized_id, fastInfobean);
                        } else {
                            presenter.fastUpdate(fast_input_id, customized_id, fastInfobean);
                        }
                    }

                }


            }
        });

        // Cancel keeps the created flags transChoice set; the next save recomputes them anyway.
        fastDialog.setNo(new FastDialog.OnClickListener() {
            @Override
            public void OnClick() {
            }
        });

    }

    private void transColumns() {
        for (FastInfobean.BlockBean blockBean : fastInfobean.getBlocks()) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : blockBean.columns) {
                for (TransactionSheetForm.GroupsBean.ColumnsBean bean : adapter.getDatas()) {
                    if (columnsBean.column_name.equals(bean.column_name)) {
                        columnsBean = bean;
                    }
                }
            }
        }
    }

    /**
     * Decides per choice whether it counts as created. Type 0 is always created. Any other choice
     * is created only when some block's affair_id is in its relation list and none of those blocks
     * lists the choice's name in batch_choice_names. Example: relation [A] and block A with batch
     * names [Buyer]: choice Buyer stays false, choice Seller becomes true; with no block A both
     * stay false.
     */
    private void transChoice(FastInfobean fastInfobean) {

        for (FastInfobean.ChoiceBean choice : fastInfobean.getOther_choices()) {
            if ("0".equals(choice.getChoice_type())) {
                choice.setCreated(true);
                continue;
            }

            // Reset first so a flag left from an earlier save does not carry over.
            choice.setCreated(false);

            // No related affairs means the choice stays not created.
            if (ListUtils.isEmpty(choice.getelation_affair_id())) continue;

            boolean isDirect = true;
            boolean isBatch = false;

            for (String affair_id : choice.getelation_affair_id()) {
                // Once a related block claims the choice by name, scanning stops and the flag
                // cannot turn back.
                if (!isDirect) break;

                for (FastInfobean.BlockBean blockBean : fastInfobean.getBlocks()) {
                    if (!isDirect) break;

                    // isBatch records that at least one related block exists; isDirect turns false
                    // as soon as such a block lists the choice name.
                    if (blockBean.affair_id.equals(affair_id)) {
                        isBatch = true;
                        if (!ListUtils.isEmpty(blockBean.batch_choice_names)) {
                            for (String batch_choice_names : blockBean.batch_choice_names) {
                                if (choice.getChoice_name().equals(batch_choice_names)) {
                                    isDirect = false;
                                    break;
                                }
                            }
                        }
                    }

                }
            }


            if (isDirect && isBatch) {
                choice.setCreated(true);
            }

        }


    }

    @Override
    protected void initData() {

        // Mode dispatch: existing entry by id, copy of a passed-in model, or blank form for
        // customized_id.
        if (!StringUtils.isEmpty(fast_input_id)) {
            // load the existing entry
            presenter.getFastInputInfo(fast_input_id, customized_id);
        } else if (fastInfobean != null) {
            // copy mode
            if (fastInfobean.calculation_net_cost != null)
                fastInfobean.calculation_net_cost.customized_id = customized_id;
            // A copy gets the current customized_id on its net-cost rule, no document numbers, and
            // each block cleared of record id, edit option, sign, tags and batch choice names, so
            // nothing ties it to the source record.
            fastInfobean.documentary_numbers = "";

            if (!ListUtils.isEmpty(fastInfobean.getBlocks())) {
                for (FastInfobean.BlockBean block : fastInfobean.getBlocks()) {
                    block.editOption = 0;
                    block.editOptionMessage = "";
                    block.data_id = "";
                    block.sign = null;
                    block.tags = null;
                    block.batch_choice_names = null;
                }
            }

            // In copy mode the columns are built locally from the model rather than fetched, and
            // shown straight away.
            List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans =
                    presenter.transferToColumns(fastInfobean, customized_id);
            showColumns(columnsBeans);

        } else {
            // Blank form: only customized_id is known, so the form layout is fetched.
            presenter.getFastInputForm(customized_id);
        }
    }


    @Override
    public void showColumns(List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans) {
        // Rebuilds the adapter for the model in fastInfobean, which must already be set; the
        // model's calculations and the list view are handed to the adapter.
        adapter = new SheetAdapter(columnsBeans, this, "", 0, fastInfobean.getCalculations(), listView);

        adapter.setCalculation_net_cost(fastInfobean.calculation_net_cost);

        // Only the first start_the_defaults entry is used.
        if (!ListUtils.isEmpty(fastInfobean.start_the_defaults)) {
            adapter.setStart_the_defaults(fastInfobean.start_the_defaults.get(0));
        }

        // Optional synchronisation and unit settings are passed on only when the model has them.
        if (fastInfobean.synchronous_column != null) {
            adapter.setSynchronous_column(fastInfobean.synchronous_column);
        }

        if (fastInfobean.synchronous_columns != null) {
            adapter.setSynchronous_columns(fastInfobean.synchronous_columns);
        }

        if (fastInfobean.unit_synchro != null) {
            adapter.setUnit_synchro(fastInfobean.unit_synchro);
        }


        listView.setAdapter(adapter);

        // Rows ask for a price lookup through this callback, which runs the same check as the
        // delayed one after picker results.
        adapter.setOnAffairPriceReminder(new SheetAdapter.OnAffairPriceReminder() {
            @Override
            public void onGetAffairPriceReminder(int position) {
                getAffairPriceReminder(position);
            }
        });

        // price reminder
        if (fastInfobean.price_reminder != null) {
            // Runs after the adapter is in place; it also sets isSale, which the showPrice dialogs
            // read later.
            showPriceReminder(fastInfobean.price_reminder, fastInfobean.my_reminder);
        }
    }


    @Override
    public void showValue(FastInfobean fastInfobean) {
        // Stores the loaded model and stamps the current customized_id on its net-cost rule; it
        // does not build the column list, which showColumns does.
        if (fastInfobean.calculation_net_cost != null)
            fastInfobean.calculation_net_cost.customized_id = customized_id;
        this.fastInfobean = fastInfobean;

    }

    @Override
    public void showTagMessage(String message) {
        // Customer tag message. Checking the do-not-remind box before either button stores
        // customer_tag_reminder 1, which setObjectInputResult reads to stop asking for tag
        // messages.
        AlertDialogView1 alertDialogView = new AlertDialogView1(mInstance);
        alertDialogView.setTitle("提示");
        alertDialogView.setMessage(message);

        alertDialogView.setAgain("不再提示", "提示");
        alertDialogView.setAgainVisilily(true, false);
        alertDialogView.setOk(new AlertDialogView1.OnClickListener() {
            @Override
            public void onClick(View v, boolean isChecked, boolean status) {
                if (isChecked) {
                    ReminderBean reminderBean = new ReminderBean();
                    reminderBean.setCustomer_tag_reminder("1");
                    presenter.updateReminder(reminderBean);
                }
            }
        });

        // Cancel persists the same opt-out as OK, so the checkbox is honoured whichever button
        // closes the dialog.
        alertDialogView.setNo(new AlertDialogView1.OnClickListener() {
            @Override
            public void onClick(View v, boolean isChecked, boolean status) {
                if (isChecked) {
                    ReminderBean reminderBean = new ReminderBean();
                    reminderBean.setCustomer_tag_reminder("1");
                    presenter.updateReminder(reminderBean);
                }
            }
        });

        alertDialogView.show(true);
    }

    @Override
    public void success(FastBeanResponse fastBeanResponse) {
        // Hands the saved result back: the list position this screen was opened for (-1 when none
        // was passed), the fast list and preview bill when present, and the customized id and
        // title from the launching Intent.
        Intent intent = new Intent();

        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        if (fastBeanResponse.getFast_list() != null)
            intent.putExtra("fastBean", (Serializable) fastBeanResponse.getFast_list());
        if (fastBeanResponse.getPreview_bill() != null)
            intent.putExtra("previewBill", (Serializable) fastBeanResponse.getPreview_bill());

        intent.putExtra("customized_id", getIntent().getStringExtra("customized_id"));
        intent.putExtra("customized_title", getIntent().getStringExtra("customized_title"));

        setResult(RESULT_OK, intent);

        // Finishes right after setting the result, so this screen closes on every successful save.
        finish();
    }



    /**
     * Asks how price reminders should behave when the relevant setting, sale or purchase by
     * price_reminder.name, is empty or 0. The three sheet items are stored as position plus one: 0
     * becomes 1 (show a prompt), 1 becomes 2 (enter directly), 2 becomes 3 (neither). A name
     * matching neither leaves reminder empty, so the sheet opens with no type in its title and
     * writes the sale setting.
     */
    public void showPriceReminder(TransactionSheetForm.PriceReminder price_reminder, final ReminderBean my_reminder) {
        String reminder = "";
        isSale = true;
        String price;
        if ("sale_price_reminder".equals(price_reminder.name)) {
            reminder = my_reminder.getSale_price_reminder();
            isSale = true;
            price = "销售";
        } else if ("purchase_price_reminder".equals(price_reminder.name)) {
            reminder = my_reminder.getPurchase_price_reminder();
            isSale = false;
            price = "采购";
        } else {
            price = "";
        }

        if (StringUtils.isEmpty(reminder) || reminder.equals("0")) {
            // Frozen in a local so the tap writes the setting this sheet was opened for, even if
            // isSale changes before the tap.
            final boolean isSaleReminder = isSale;
            AlertView alertView = new AlertView(
                    "设置" + price + "提醒",
                    null,
                    "取消",
                    null,
                    new String[]{"弹提示框", "直接录入", "不提示、不录入"},
                    mInstance,
                    AlertView.Style.ActionSheet,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Negative positions are ignored; any other choice is stored and
                            // persisted through presenter.updateReminder.
                            if (position > -1) {
                                if (isSaleReminder) {
                                    my_reminder.setSale_price_reminder("" + (position + 1));
                                    presenter.updateReminder(my_reminder);
                                } else {
                                    my_reminder.setPurchase_price_reminder("" + (position + 1));
                                    presenter.updateReminder(my_reminder);
                                }
                            }
                        }
                    });

            alertView.setCancelable(true).show();
        }
    }

    @Override
    public void showPrice(final ReminderInfoBean value, int AffairsPosition, int pos) {
        // Acts on a price lookup result according to the stored setting for the current reminder
        // type: 1 shows the suggested price in a dialog, 2 writes it straight into the form, and
        // any other value, null included, does nothing.
        String fastReminder = "";
        if ("sale_price_reminder".equals(fastInfobean.price_reminder.name)) {
            fastReminder = fastInfobean.my_reminder.getSale_price_reminder();
        } else if ("purchase_price_reminder".equals(fastInfobean.price_reminder.name)) {
            fastReminder = fastInfobean.my_reminder.getPurchase_price_reminder();
        }
        switch (fastReminder == null ? "" : fastReminder) {
            case "1":

                AlertDialogView1 alertDialogView = new AlertDialogView1(mInstance);
                alertDialogView.setTitle("价格提醒");
                alertDialogView.setMessage(value.getShow());

                // OK always applies the suggested value. Before that, the first flag stores
                // setting 2, otherwise the second flag stores 3, and either change is persisted.
                alertDialogView.setOk(new AlertDialogView1.OnClickListener() {
                    @Override
                    public void onClick(View v, boolean isSelector, boolean status) {
                        if (isSelector || status) {
                            if (isSelector) {
                                if (isSale) {
                                    fastInfobean.my_reminder.setSale_price_reminder("2");
                                } else {
                                    fastInfobean.my_reminder.setPurchase_price_reminder("2");
                                }
                            } else {
                                if (isSale) {
                                    fastInfobean.my_reminder.setSale_price_reminder("3");
                                } else {
                                    fastInfobean.my_reminder.setPurchase_price_reminder("3");
                                }
                            }
                            presenter.updateReminder(fastInfobean.my_reminder);
                        }
                        updatePriceReminder(value);
                    }
                });

                // Cancel stores the same settings as OK but does not apply the suggested value;
                // only the setting-2 path refreshes the list.
                alertDialogView.setNo(new AlertDialogView1.OnClickListener() {
                    @Override
                    public void onClick(View v, boolean isSelector, boolean status) {
                        if (isSelector || status) {
                            if (isSelector) {
                                if (isSale) {
                                    fastInfobean.my_reminder.setSale_price_reminder("2");
                                } else {
                                    fastInfobean.my_reminder.setPurchase_price_reminder("2");
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                if (isSale) {
                                    fastInfobean.my_reminder.setSale_price_reminder("3");
                                } else {
                                    fastInfobean.my_reminder.setPurchase_price_reminder("3");
                                }
                            }
                            presenter.updateReminder(fastInfobean.my_reminder);
                        }
                    }
                });

                alertDialogView.show(true);
                break;
            case "2":
                updatePriceReminder(value);
                break;
        }
    }

    /**
     * Writes the suggested value and unit into the first adapter column whose name equals
     * price_reminder.query, then propagates it: unit update, value-and-unit sync, recalculation
     * with that column as the changed one, value sync, and a list refresh. Nothing happens when no
     * column matches or the result carries no value.
     */
    private void updatePriceReminder(ReminderInfoBean value) {
        if (value == null || value.getValue() == null) return;

        boolean isUpdate = false;
        String column_name = "";
        String column_name_value = "";
        String column_unit_key = "";
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = null;
        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : adapter.getDatas()) {
            if (fastInfobean.price_reminder.query.equals(bean.column_name)) {
                column_name = bean.column_name;
                column_unit_key = value.getValue().getColumn_unit_key();
                column_name_value = value.getValue().getColumn_name_value();
                bean.column_name_value = value.getValue().getColumn_name_value();
                bean.column_unit_key = value.getValue().getColumn_unit_key();
                columnsBean = bean;
                isUpdate = true;
                break;
            }
        }

        if (isUpdate) {
            adapter.updateUnit(column_name, column_unit_key);
            adapter.SynchroValueAndUnit(column_name, column_unit_key);
            // Recalculation runs after the unit sync and before the refresh, so the redraw shows
            // recomputed values.
            SheetAdapter.setCalculations(fastInfobean.getCalculations(), adapter.getDatas(), columnsBean, adapter, null);
            adapter.setSynchronousValue(column_name, column_name_value, "");
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setReMinder(ReminderBean reminderBean) {
        // Replaces the reminder settings that showPrice and setObjectInputResult read.
        fastInfobean.my_reminder = reminderBean;

    }

    /**
     * jump_bill_preview picks the target: 1 opens a single bill by preview_id, 2 opens the bill
     * list filtered by preview_id; 0, an empty value or an empty preview_id does nothing.
     */
    public void jumpPreview(BillOrderResponse billOrderResponse) {
        if (billOrderResponse == null) return;

        if (StringUtil.isEmpty(billOrderResponse.jump_bill_preview)
                || StringUtil.isEmpty(billOrderResponse.preview_id)
                || billOrderResponse.jump_bill_preview.equals("0")) return;

        if ("1".equals(billOrderResponse.jump_bill_preview)) {
            // jump to single bill
            Intent intent = new Intent(mInstance, BillReportDetailActivity.class);
            intent.putExtra("orderId", billOrderResponse.preview_id);
            intent.putExtra("is_preview", 1);
            intent.putExtra("landscape", billOrderResponse.landscape);
            startActivity(intent);

        } else if ("2".equals(billOrderResponse.jump_bill_preview)) {
            // jump to bill list
            Intent intent = new Intent(mInstance, BillOrderListActivity.class);
            intent.putExtra("billId", "");
            intent.putExtra("recycle", 0);
            intent.putExtra("BillType", 2);
            intent.putExtra("preview_id", billOrderResponse.preview_id);
            intent.putExtra("title", "预览的票据");
            startActivity(intent);
        }
    }


    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent intent) {

        // Cancelled or failed results are ignored entirely.
        if (resultCode != RESULT_OK) return;

        // Pickers pass back the row they were opened for; -1 when absent.
        int position = intent.getIntExtra("EXTRA_REQUEST_POSITION", -1);
        // Scheduled before the switch, but the delayed message is handled on the main looper only
        // after this method returns, so the price check sees the column values set below.
        priceReminderHandler(position);

        switch (reqCode) {
            // Request code 1 returns a customer name and id.
            case 1:
                setCustomerResult(position, intent.getStringExtra("BACK_CUSTOMER_NAME"),
                        intent.getStringExtra("BACK_CUSTOMER_ID"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_INPUT_LONG_TXT:
                setLongTextInputResult(position, intent.getStringExtra("EXTRA_INPUT"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_BILL_CHOOSE:
                getBillNumber(position, intent.getStringExtra("bill_order_number"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_STOP_REASON:
                getStopReason(position, intent.getStringExtra("stop_reason_id"),
                        intent.getStringExtra("stop_reason_name"));
                break;

            // Second half of saveData: the choices edited in ChooseUsersActivity replace the
            // model's list, then the same checkUpload and add-or-update logic runs.
            case REQUEST_CHOOSE_USERS:
                fastInfobean.setOther_choices(intent.<FastInfobean.ChoiceBean>getParcelableArrayListExtra("other_choices"));
                if (!presenter.checkUpload(fast_input_id, customized_id, fastInfobean)) {
                    if (StringUtils.isEmpty(fast_input_id)) {
                        presenter.fastAdd(customized_id, fastInfobean);
                    } else {
                        presenter.fastUpdate(fast_input_id, customized_id, fastInfobean);
                    }
                }

                break;

            case REQUEST_CUSTOMIZED_COPY:
                // A saved copy may carry a preview bill to open. This screen then sets its own
                // RESULT_OK with position -1 but does not finish, so it stays open.
                BillOrderResponse previewBill = (BillOrderResponse) intent.getSerializableExtra("previewBill");
                if (previewBill != null) jumpPreview(previewBill);

                Intent intent1 = new Intent();
                intent1.putExtra("position", -1);

                intent1.putExtra("customized_id", getIntent().getStringExtra("customized_id"));
                intent1.putExtra("customized_title", getIntent().getStringExtra("customized_title"));

                setResult(RESULT_OK, intent1);

                break;

            case TransactionSheetFormEditActivity.REQUEST_MULTI_SELECT:
                setMultiSelectResult(position, intent.<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean>getParcelableArrayListExtra("EXTRA_SELECT_BEANS"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_SELECT_PICS: {
                boolean isOriginImage = intent.getBooleanExtra("isCheckOrigin", false);
                setSelectPicsResult(position, (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items"),
                        isOriginImage);
                break;
            }

            case TransactionSheetFormEditActivity.REQUEST_HISTORY_INPUT:
                setHistoryInputResult(position, intent.getStringExtra("EXTRA_RESULT"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_OBJECT_INPUT:
                setObjectInputResult(position, intent.getStringExtra("EXTRA_OBJECT_ID"),
                        intent.<TransactionSheetForm.GroupsBean.ColumnsBean>getParcelableArrayListExtra("EXTRA_COLUMNS"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_RECORDER:
                setRecorderResult(position, intent.<MediaBean>getParcelableArrayListExtra("EXTRA_MEDIAS"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_PRODUCT:
                setProductResult(position, (ArrayList<ValueProductDetail>) intent.getSerializableExtra("data"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MODEL:
                setModelResult(position, intent.getStringExtra("EXTRA_SELECT_MODEL_NAME"),
                        intent.getStringExtra("EXTRA_SELECT_MODEL_ID"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MACHINE:
                setMachineResult(position, intent.getStringExtra("EXTRA_MACHINE_NO"),
                        intent.getStringExtra("EXTRA_MACHINE_ID"));
                break;

            case TransactionSheetFormEditActivity.WARE_HOUSE_AC:
                // Only when BACK is 1 is the warehouse row updated: its sub-columns are replaced,
                // and a non-empty inventoryId becomes the value when gather is empty, or the unit
                // key with gather as the value otherwise.
                if (!adapter.getDatas().isEmpty()) {
                    Bundle extras = intent.getExtras();
                    if (extras != null && extras.containsKey("BACK")
                            && extras.getString("BACK").equals("1") && !extras.isEmpty()) {
                        TransactionSheetForm.GroupsBean.ColumnsBean houseColumn = adapter.getDatas().get(position);
                        houseColumn.columns = extras.getParcelableArrayList("EXTRA_HOUSE_COLUMNS");
                        String inventoryId = extras.getString("inventoryId");
                        String gather = extras.getString("gather");
                        Log.d("onActivityResult", "onActivityResult:gather " + gather);
                        new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                                .serializeNulls().disableHtmlEscaping().create();
                        if (!"".equals(inventoryId) && inventoryId != null) {
                            if (StringUtils.isEmpty(gather)) {
                                houseColumn.setColumn_name_value(inventoryId);
                            } else {
                                houseColumn.setColumn_unit_key(inventoryId);
                                houseColumn.setColumn_name_value(gather);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // If the warehouse row is one of the net-cost conditions, setCalculationNet is
                // called once per matching condition.
                if (fastInfobean.calculation_net_cost != null) {
                    for (FastInfobean.Condition condition : fastInfobean.calculation_net_cost.condition) {
                        if (condition.column_name.equals(adapter.getDatas().get(position).column_name)) {
                            adapter.setCalculationNet();
                        }
                    }
                }
                break;

            case TransactionSheetFormEditActivity.EXTRA_PRODUCT_MULTIS:
                setProductMoreResult(position, intent.getStringExtra("BACK_DATE_NAME"),
                        intent.getStringExtra("BACK_DATE_ID"));
                break;

            case TransactionSheetFormEditActivity.EXTRA_MACHINE_MULTIS:
                setMachineMoreResult(position, intent.getStringExtra("BACK_DATE_NUB"),
                        intent.getStringExtra("BACK_DATE_ID"));
                break;

            case TransactionSheetFormEditActivity.EXTRA_SORTING:
                setSortingResult(position, intent.getStringExtra("VALUE_KEY"));
                break;

            case TransactionSheetFormEditActivity.EXTRA_TAG_MULTIS:
                setTagResult(position, intent.getStringExtra("BACK_DATE_NUB"),
                        intent.getStringExtra("BACK_DATE_ID"));
                break;

            case TransactionSheetFormEditActivity.EXTRA_STAFF_MULTIS:
                setStaffResult(position, intent.getStringExtra("BACK_DATE_NUB"),
                        intent.getStringExtra("BACK_DATE_ID"));
                break;

            case TransactionSheetFormEditActivity.EXTRA_THRANCATION_MULTIS:
                setTransactionResult(position, intent.getStringExtra("BACK_DATE_NUB"),
                        intent.getStringExtra("BACK_DATE_ID"));
                break;

            case TransactionSheetFormEditActivity.EXTRA_CHOOSE_TIME:
                setTimeScreem(position, intent.getStringExtra("begin"));
                break;

            case TransactionSheetFormEditActivity.EXTRA_HIGH_MULTIS: {
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> highBeans =
                        intent.getParcelableArrayListExtra("BACK_HIGH_EXTRA");
                setHighResult(position, intent.getStringExtra("backString"), highBeans);
                break;
            }

            case TransactionSheetFormEditActivity.ITEM_COUSTOMER_MULTIS: {
                // Multi-customer picks store the returned names string as the value and the ids
                // string as the unit key.
                TransactionSheetForm.GroupsBean.ColumnsBean customerColumn = adapter.getDatas().get(position);
                customerColumn.column_name_value = intent.getStringExtra("BACK_CUSTOMER_NAMES");
                customerColumn.column_unit_key = intent.getStringExtra("BACK_CUSTOMER_IDS");
                adapter.notifyDataSetChanged();
                break;
            }

            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_COLLECTION:
            // Both collection request codes share this branch; a result without a key leaves the
            // row unchanged.
            case TransactionSheetFormEditActivity.EXTRA_COLLECTION_MULTIS: {
                String collectionName = intent.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String collectionKey = intent.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (collectionKey != null) {
                    setCollectiionResult(position, collectionName, collectionKey);
                }
                break;
            }

            default:
                break;
        }

    }

    /**
     * Created with the default constructor, so it is bound to the looper of the thread that builds
     * the activity; msg.what carries the row position for getAffairPriceReminder.
     */
    private Handler mHadndler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getAffairPriceReminder(msg.what);
        }
    };

    /**
     * Requests a price reminder only when the changed row is one of price_reminder.condition and
     * every condition column present in the adapter has a value. Example: condition [customer,
     * product]; picking product while customer is empty sends nothing, filling customer afterwards
     * sends the request. Condition names with no matching column do not block it.
     */
    private void getAffairPriceReminder(int position) {
        if (position == -1 || fastInfobean == null) return;
        if (fastInfobean.price_reminder == null) return;

        boolean isPrice = false;

        for (String group : fastInfobean.price_reminder.condition) {
            if (group.equals(adapter.getItem(position).column_name)) {
                isPrice = true;

                for (String affair : fastInfobean.price_reminder.condition) {

                    for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : adapter.getDatas()) {
                        if (affair.equals(columnsBean.column_name)
                                && StringUtils.isEmpty(columnsBean.column_name_value)) {
                            isPrice = false;
                        }
                    }

                }
            }
        }

        if (!isPrice) return;

        presenter.getAffairPriceReminder(fastInfobean, position);
    }

    private void priceReminderHandler(final int position) {
        // Waits 300 ms on a throwaway thread, then posts the row position to mHadndler so the
        // check runs on the handler's thread; an interrupt prints the trace and skips the check.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Thread.sleep(300);
                    mHadndler.sendEmptyMessage(position);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    private void setLongTextInputResult(int position, String result) {
        // Each result setter below writes into the adapter's own column object at the row position
        // and calls notifyDataSetChanged so the row redraws.
        TransactionSheetForm.GroupsBean.ColumnsBean item = adapter.getItem(position);
        item.setColumn_name_value(result);
        adapter.notifyDataSetChanged();
    }


    private void setMachineResult(int position, String machineName, String machineId) {
        // Machine picks show the name and keep the id in column_unit_key, the same pattern as
        // model, staff, customer, tag and transaction picks.
        TransactionSheetForm.GroupsBean.ColumnsBean item = adapter.getItem(position);
        item.setColumn_name_value(machineName);
        item.column_unit_key = machineId;
        adapter.notifyDataSetChanged();
    }

    private void setModelResult(int position, String modelName, String modelId) {
        TransactionSheetForm.GroupsBean.ColumnsBean item = adapter.getItem(position);
        item.setColumn_name_value(modelName);
        item.column_unit_key = modelId;
        adapter.notifyDataSetChanged();

    }

    private void setProductResult(int position, ArrayList<ValueProductDetail> valueProductDetails) {
        // Only the first returned product is used; an empty or null list clears both value and
        // key.
        if (ListUtils.isEmpty(valueProductDetails)) {
            TransactionSheetForm.GroupsBean.ColumnsBean item = adapter.getItem(position);
            item.setColumn_name_value("");
            item.column_unit_key = "";
            adapter.notifyDataSetChanged();
        } else {
            TransactionSheetForm.GroupsBean.ColumnsBean item = adapter.getItem(position);
            item.setColumn_name_value(valueProductDetails.get(0).getItemName());
            item.column_unit_key = valueProductDetails.get(0).getItemId();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @param collectionName collection name
     * @param collectionId   collection key
     */
    private void setCollectiionResult(int position, String collectionName, String collectionId) {

        // Reached only when a collection key came back; the name is shown and the key kept in
        // column_unit_key.
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
        columnsBean.setColumn_name_value(collectionName);
        columnsBean.column_unit_key = collectionId;
        adapter.notifyDataSetChanged();
    }

    /**
     * Voucher number
     *
     * @param billnumber Document number
     */
    private void getBillNumber(int position, String billnumber) {
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
        columnsBean.setColumn_name_value(billnumber);
        adapter.notifyDataSetChanged();
    }

    private void getStopReason(int position, String resonId, String resonName) {
        // Stores the reason id as the unit key and its name as the shown value.
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
        columnsBean.column_unit_key = resonId;
        columnsBean.column_name_value = resonName;
        adapter.notifyDataSetChanged();

    }

    private void setRecorderResult(int position, ArrayList<MediaBean> medias) {
        // The recorder's media list goes through setMediaValue, while pictures go through
        // addMediaValue.
        adapter.getItem(position).setMediaValue(medias);
        adapter.notifyDataSetChanged();
    }

    private void setStaffResult(int position, String staffName, String staffId) {
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
        columnsBean.setColumn_name_value(staffName);
        columnsBean.column_unit_key = staffId;
        adapter.notifyDataSetChanged();
    }

    private void setProductMoreResult(int position, String productNames, String productIds) {
        // An exactly empty name string clears both value and key; anything else, null included, is
        // written as given.
        if (!"".equals(productNames)) {
            TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
            columnsBean.setColumn_name_value(productNames);
            columnsBean.column_unit_key = productIds;
            adapter.notifyDataSetChanged();
        } else {
            TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
            columnsBean.setColumn_name_value("");
            columnsBean.column_unit_key = "";
            adapter.notifyDataSetChanged();
        }
    }

    private void setMachineMoreResult(int position, String machineNub, String machineId) {
        // An empty number string leaves the row as it was, unlike setProductMoreResult which
        // clears it.
        if (!"".equals(machineNub)) {
            TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
            columnsBean.setColumn_name_value(machineNub);
            columnsBean.column_unit_key = machineId;
            adapter.notifyDataSetChanged();
        }
    }

    private void setSortingResult(int position, String key) {
        // The sorting key serves as both the shown value and the unit key; an empty key changes
        // nothing.
        if (!"".equals(key)) {
            TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
            columnsBean.setColumn_name_value(key);
            columnsBean.column_unit_key = key;

            adapter.notifyDataSetChanged();
        }
    }


    private void setCustomerResult(int position, String name, String id) {
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
        columnsBean.setColumn_name_value(name);
        columnsBean.column_unit_key = id;

        adapter.notifyDataSetChanged();
    }

    private void setTagResult(int position, String name, String id) {
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
        columnsBean.setColumn_name_value(name);
        columnsBean.column_unit_key = id;

        adapter.notifyDataSetChanged();
    }

    private void setTransactionResult(int position, String name, String id) {
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
        columnsBean.setColumn_name_value(name);
        columnsBean.column_unit_key = id;

        adapter.notifyDataSetChanged();
    }

    private void setTimeScreem(int position, String name) {
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
        columnsBean.setColumn_name_value(name);
        adapter.notifyDataSetChanged();
    }

    private void setHighResult(int position, String name, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> beans) {
        // Replaces the row's unit options with the returned beans, shows the returned string, and
        // clears the unit key.
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
        columnsBean.column_unit = beans;
        columnsBean.setColumn_name_value(name);
        columnsBean.column_unit_key = "";
        adapter.notifyDataSetChanged();
    }

    private void setObjectInputResult(int position, String objectName, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> objectColumns) {
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
        columnsBean.columns = objectColumns;
        columnsBean.setColumn_name_value(objectName);
        adapter.notifyDataSetChanged();

        // Once an object name is set, a customer tag message is requested unless the user opted
        // out with customer_tag_reminder 1.
        if (!StringUtils.isEmpty(objectName) && (fastInfobean.my_reminder == null
                || !"1".equals(fastInfobean.my_reminder.getCustomer_tag_reminder()))) {
            presenter.getTagMessage(objectName);
        }

    }

    private void setHistoryInputResult(int position, String result) {
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getItem(position);
        columnsBean.setColumn_name_value(result);
        adapter.notifyDataSetChanged();
    }

    private void setSelectPicsResult(final int position, ArrayList<ImageItem> images, boolean isOriginImage) {

        // An empty or null selection changes nothing.
        if (ListUtils.isEmpty(images)) {
            return;
        }

        List<File> files = new ArrayList<>();
        for (ImageItem image : images) {
            files.add(new File(image.path));
        }

        //不用原图，压缩
        if (!isOriginImage) {
            // Compressed output goes to the sheet pictures folder with a size limit of 200 and at
            // most 1280 by 720 before being attached.
            Luban.compress(files, new File(FileUtils.getSheetPicsPath()))
                    .putGear(4)
                    .setMaxSize(200)
                    .setMaxHeight(1280)
                    .setMaxWidth(720)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            FastInputEditTwoCopyActivity.this.showProgress();
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {

                            if (!ListUtils.isEmpty(fileList)) {
                                for (File file : fileList) {

                                    // Output already in the sheet pictures folder is skipped; any
                                    // other file is copied there under a millisecond timestamp
                                    // name.
                                    File parentFile = file.getParentFile();

                                    if (parentFile.equals(new File(FileUtils.getSheetPicsPath()))) {
                                        continue;
                                    }

                                    File targetFile = new File(FileUtils.getSheetPicsPath()
                                            + File.separator
                                            + System.currentTimeMillis() + ".jpg");

                                    //存储到指定位置
                                    FileUtils.copyFile(file.getAbsolutePath(), targetFile.getAbsolutePath());

                                }
                            }


                            // Attached media point at the compressor's output paths in fileList,
                            // not at the timestamped copies.
                            List<MediaBean> uploadFileBeans = new ArrayList<>();
                            for (File file : fileList) {
                                MediaBean uploadFileBean = new MediaBean();
                                uploadFileBean.url = file.getAbsolutePath();
                                uploadFileBeans.add(uploadFileBean);
                            }

                            // position is final so this later callback still targets the row the
                            // picker was opened for.
                            adapter.getItem(position).addMediaValue(uploadFileBeans);
                            adapter.notifyDataSetChanged();

                            FastInputEditTwoCopyActivity.this.hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure nothing is attached; a toast asks for a retry and the
                            // progress indicator is hidden.
                            e.printStackTrace();
                            FastInputEditTwoCopyActivity.this.toast("sorry! 图片处理失败，请重试。");
                            FastInputEditTwoCopyActivity.this.hideProgress();
                        }
                    });
        } else {
            // Original images are attached by their source paths without copying or compressing.
            List<MediaBean> uploadFileBeans = new ArrayList<>();
            for (File file : files) {
                MediaBean uploadFileBean = new MediaBean();
                uploadFileBean.url = file.getAbsolutePath();
                uploadFileBeans.add(uploadFileBean);
            }

            adapter.getItem(position).addMediaValue(uploadFileBeans);
            adapter.notifyDataSetChanged();

            FastInputEditTwoCopyActivity.this.hideProgress();
        }


    }

    /**
     * Joins the keys of selected beans with commas and drops the trailing comma: selected a and c
     * give a,c; none selected gives an empty value.
     */
    private void setMultiSelectResult(int position, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> beans) {
        String selectedValueKeys = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean customersBean : beans) {
            if (customersBean.selected) {
                selectedValueKeys += customersBean.key + ",";
            }
        }

        if (selectedValueKeys.length() > 0) {
            selectedValueKeys = selectedValueKeys.substring(0, selectedValueKeys.length() - 1);
        }

        adapter.getItem(position).setColumn_name_value(selectedValueKeys);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customized_edit_two;
    }
}
