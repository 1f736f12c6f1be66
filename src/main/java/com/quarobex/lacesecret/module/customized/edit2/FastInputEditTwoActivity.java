/*
 * Edits one fast-input record as a list of sheet columns. The record arrives as JSON in the launch
 * intent or is loaded through the presenter, and it is saved back through the presenter.
 * initVariable reads the intent, and initView wires the top bar and copy button. initData then
 * either asks the presenter for data or builds the columns directly; showColumns creates the
 * SheetAdapter that most other methods read and write. Pickers started from list rows return
 * through onActivityResult, which writes the picked value into the adapter row at the returned
 * position. It then schedules a delayed price-reminder check for that row. Saving checks required
 * columns, marks which other choices can be created, and may route through ChooseUsersActivity
 * before the presenter adds or updates the record.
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

public class FastInputEditTwoActivity extends QuavivioBaseActivity<FastInputEditTwoView, FastInputEditTwoPresenter> implements FastInputEditTwoView {

    String customized_title;
    String customized_id;
    String role_id;
    String fast_input_id;
    /**
     * Set by showPriceReminder from the reminder's name: true for the sale reminder, false for the
     * purchase reminder. The dialog callbacks in showPrice read it to decide which reminder
     * preference to overwrite.
     */
    boolean isSale;
    /**
     * Created only in showColumns, so every method that reads rows through it needs showColumns to
     * have run first.
     */
    SheetAdapter adapter;
    /**
     * Holds the whole record: blocks with their columns, other choices, calculations, reminder
     * settings and sync settings. It comes from the intent JSON or from showValue, and it is the
     * object submitted on save.
     */
    FastInfobean fastInfobean;
    PopupMenu popupMenu;
    /**
     * Request codes for the two screens this activity starts itself. onActivityResult matches them
     * alongside the picker codes defined in TransactionSheetFormEditActivity.
     */
    static final int REQUEST_CHOOSE_USERS = 4097;
    static final int REQUEST_CUSTOMIZED_COPY = 4098;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.btn_copy)
    MoveButton btn_copy;

    /**
     * A Handler made without an explicit looper binds to the thread that constructs the activity.
     * priceReminderHandler posts to it from a background thread, and the message's what field
     * carries the row position on to getAffairPriceReminder.
     */
    private Handler mHadndler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getAffairPriceReminder(msg.what);
        }
    };

    @Override
    public FastInputEditTwoPresenter initPresenter() {
        return new FastInputEditTwoPresenter();
    }

    @Override
    protected void initVariable() {
        // Gson returns null for a missing extra, so fastInfobean stays null unless a caller passed
        // a serialized record. initData uses that null to choose between copying the passed record
        // and loading a blank form.
        Intent intent = getIntent();
        fast_input_id = intent.getStringExtra("fast_input_id");
        customized_title = intent.getStringExtra("customized_title");
        customized_id = intent.getStringExtra("customized_id");
        role_id = intent.getStringExtra("role_id");
        String stringExtra = intent.getStringExtra("fastInfobean");
        Gson gson = new Gson();
        fastInfobean = gson.fromJson(stringExtra, FastInfobean.class);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A record passed in through the intent is treated as a copy source, so the copy button is
        // hidden in that case.
        if (fastInfobean != null) {
            btn_copy.setVisibility(View.GONE);
        }
        topBar.setText(customized_title);

        // An existing record (non-empty fast_input_id) gets a More menu with save and data-chain
        // entries. A new record gets a plain save text button instead.
        if (!StringUtils.isEmpty(fast_input_id)) {
            topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is rebuilt on every click. Each item's id is the menu size plus one
                    // at the moment it is added: the first item gets id 1 (size 0) and the second
                    // gets id 2. The click handler below relies on those ids.
                    popupMenu = new PopupMenu(mInstance, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
                    Menu menu = popupMenu.getMenu();
                    menu.add(0, menu.size() + 1, menu.size() + 1, "保存");
                    menu.add(0, menu.size() + 1, menu.size() + 1, "数据链");
                    popupMenu.show();

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // CommonUtil.isFastClick acts as a gate here: when it returns false
                            // the click is ignored, so a quick repeat does not save twice.
                            if (!CommonUtil.isFastClick()) return false;
                            if (item.getItemId() == 1) {
                                saveData();
                            }

                            if (item.getItemId() == 2) {
                                FastInputEditTwoActivity.this.showToAffair();
                            }
                            return false;
                        }
                    });

                }
            });

        } else {
            topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    if (!CommonUtil.isFastClick()) return;
                    saveData();
                }
            });
        }

        // Hands the current record to the copy screen as JSON, together with the same title,
        // customized id and role id. The result comes back under REQUEST_CUSTOMIZED_COPY.
        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) return;
                Intent intent = new Intent(mInstance, FastInputEditTwoCopyActivity.class);
                intent.putExtra("customized_title", customized_title);
                intent.putExtra("customized_id", customized_id);
                intent.putExtra("role_id", role_id);
                intent.putExtra("fastInfobean", new Gson().toJson(fastInfobean));
                startActivityForResult(intent, REQUEST_CUSTOMIZED_COPY);
            }
        });
    }

    /**
     * Offers an action sheet of the linked affair records. Only blocks that already have a data_id
     * take part, so a new or freshly copied record, whose data_ids are cleared in initData, shows
     * no sheet. Choosing an entry opens that record's detail screen in from-or-to-affair mode.
     */
    private void showToAffair() {
        if (fastInfobean == null || ListUtils.isEmpty(fastInfobean.getBlocks())) {
            return;
        }
        ArrayList<TransactionSheetForm.ToAffair> to_affairs = new ArrayList<>();
        for (FastInfobean.BlockBean fastBloackBean : fastInfobean.getBlocks()) {
            if (StringUtils.isEmpty(fastBloackBean.data_id)) continue;
            TransactionSheetForm.ToAffair toAffair = new TransactionSheetForm.ToAffair();
            toAffair.content_id = fastBloackBean.data_id;
            // The block's affair_name serves as both the displayed title and the affair name
            // passed to the detail screen.
            toAffair.content_title = fastBloackBean.affair_name;
            toAffair.affair_name = fastBloackBean.affair_name;
            toAffair.affair_id = fastBloackBean.affair_id;
            to_affairs.add(toAffair);
        }

        if (ListUtils.isEmpty(to_affairs)) return;
        String[] titles = new String[to_affairs.size()];
        for (int i = 0; i < to_affairs.size(); i++) {
            titles[i] = to_affairs.get(i).content_title;
        }

        new AlertView(null,
                null,
                "取消",
                null,
                titles,
                mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The position is checked against the list because the sheet callback can report a
                // position outside the titles, for example for its cancel entry.
                if (position < 0 || position >= to_affairs.size()) return;
                TransactionSheetForm.ToAffair toAffair = to_affairs.get(position);
                if (toAffair == null) return;
                Intent toAffairIntent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                toAffairIntent.putExtra("EXTRA_FROM_OR_TO_AFFAIR", true);
                toAffairIntent.putExtra("EXTRA_DATA_ID", toAffair.content_id);
                toAffairIntent.putExtra("EXTRA_AFFAIR_NAME", toAffair.affair_name);
                startActivity(toAffairIntent);
            }
        }).show();
    }

    private void onKeyBoardListener() {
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

    /**
     * Save flow. First, collect the columns of all blocks and stop with a toast if ColumnsBeanUtil
     * reports a required column as empty. Next, recompute each other choice's created flag.
     * Finally, show the choices in FastDialog and submit once the user confirms.
     */
    private void saveData() {
        transColumns();
        List<TransactionSheetForm.GroupsBean.ColumnsBean> columns = new ArrayList<>();
        for (FastInfobean.BlockBean block : fastInfobean.getBlocks()) {
            columns.addAll(block.columns);
        }
        // A non-empty message means validation failed. The message text itself is shown to the
        // user, and nothing is submitted.
        String message = ColumnsBeanUtil.isRequireEmpty(columns);
        if (!StringUtil.isEmpty(message)) {
            toast(message);
            return;
        }

        // Must run before FastDialog is built, because the dialog and the OK handler both read the
        // created flags that transChoice sets.
        transChoice(fastInfobean);

        FastDialog fastDialog = new FastDialog(mInstance, fastInfobean.getOther_choices());
        fastDialog.show(true);
        fastDialog.setOk(new FastDialog.OnClickListener() {
            @Override
            public void OnClick() {
                // A user chooser is needed when at least one choice with a non-"0" type is
                // editable ("1"), was marked created, and has choice_value "2". If so, saving
                // continues in onActivityResult under REQUEST_CHOOSE_USERS with the choices that
                // screen returns.
                boolean isChooseUsers = false;
                for (FastInfobean.ChoiceBean bean : fastInfobean.getOther_choices()) {
                    if ("0".equals(bean.getChoice_type()))
                        continue;

                    if ("1".equals(bean.getChoice_edit()) && bean.isCreated() && "2".equals(bean.getChoice_value())) {
                        isChooseUsers = true;
                    }
                }
                if (isChooseUsers) {
                    Intent intent = new Intent(mInstance, ChooseUsersActivity.class);
                    intent.putExtra("other_choices", new ArrayList<>(fastInfobean.getOther_choices()));
                    startActivityForResult(intent, REQUEST_CHOOSE_USERS);
                } else if (!presenter.checkUpload(fast_input_id, customized_id, fastInfobean)) {
                    if (StringUtils.isEmpty(fast_input_id)) {
                        presenter.fastAdd(customized_id, fastInfobean);
                    } else {
                        presenter.fastUpdate(fast_input_id, customized_id, fastInfobean);
                    }
                }
            }
        });
        fastDialog.setNo(new FastDialog.OnClickListener() {
            @Override
            public void OnClick() {
            }
        });
    }

    private void transColumns() {
        for (FastInfobean.BlockBean fastBloackBean : fastInfobean.getBlocks()) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean blockColumn : fastBloackBean.columns) {
                for (TransactionSheetForm.GroupsBean.ColumnsBean adapterColumn : adapter.getDatas()) {
                    if (blockColumn.column_name.equals(adapterColumn.column_name)) {
                        blockColumn = adapterColumn;
                    }
                }
            }
        }
    }

    /**
     * Sets each other choice's created flag. A choice of type "0" is always created. Any other
     * choice is created only when some block's affair_id matches one of its related affair ids and
     * no matching block lists this choice's name in batch_choice_names. A choice with no related
     * ids stays not created. Example: related ids [X], and block X has batch_choice_names [n]. A
     * choice named n stays false, while a choice named m becomes true.
     */
    private void transChoice(FastInfobean fastInfobean) {
        for (FastInfobean.ChoiceBean choice : fastInfobean.getOther_choices()) {
            if ("0".equals(choice.getChoice_type())) {
                choice.setCreated(true);
                continue;
            }
            // Reset first, so a flag left over from an earlier save attempt never survives.
            boolean isCreated = false;//是否创建
            choice.setCreated(isCreated);

            boolean isCreatedOfButton;
            // isCreatedOfButton starts true and is cleared by the first conflicting block. Once it
            // is false, both loops stop early.
            if (!ListUtils.isEmpty(choice.getelation_affair_id())) {
                isCreatedOfButton = true;
                for (String affair_id : choice.getelation_affair_id()) {
                    if (!isCreatedOfButton) {
                        break;
                    }
                    for (FastInfobean.BlockBean block : fastInfobean.getBlocks()) {
                        if (!isCreatedOfButton) {
                            break;
                        }
                        if (block.affair_id.equals(affair_id)) {
                            // a related block that already used this choice blocks creation
                            if (!ListUtils.isEmpty(block.batch_choice_names)) {
                                for (String choiceName : block.batch_choice_names) {
                                    if (choice.getChoice_name().equals(choiceName)) {
                                        isCreatedOfButton = false;
                                        break;
                                    }
                                }
                            }
                            // Records that at least one related block exists. Creation still
                            // requires that no conflict was found.
                            isCreated = true;
                        }
                    }
                }
            } else {
                isCreatedOfButton = true;
            }
            // Both conditions must hold. With an empty relation list isCreated never becomes true,
            // so the else branch above leaves the choice uncreated.
            if (isCreatedOfButton && isCreated) {
                choice.setCreated(true);
            }
        }
    }

    @Override
    protected void initData() {
        // Three start paths. An existing id loads the stored record. A record passed in is copied
        // locally. Neither loads a blank form for the customized id.
        if (!StringUtils.isEmpty(fast_input_id)) {
            presenter.getFastInputInfo(fast_input_id, customized_id);
        } else {
            if (fastInfobean != null) {
                if (fastInfobean.calculation_net_cost != null) {
                    fastInfobean.calculation_net_cost.customized_id = customized_id;
                }
                // Clears the per-record identity fields (document numbers, block data ids, signs,
                // tags, used batch choices, edit options) so the copy is saved as a new record and
                // not tied to the source's linked data.
                fastInfobean.documentary_numbers = "";
                if (!ListUtils.isEmpty(fastInfobean.getBlocks())) {
                    for (FastInfobean.BlockBean fastBloackBean : fastInfobean.getBlocks()) {
                        fastBloackBean.editOption = 0;
                        fastBloackBean.editOptionMessage = "";

                        fastBloackBean.data_id = "";
                        fastBloackBean.sign = null;
                        fastBloackBean.tags = null;
                        fastBloackBean.batch_choice_names = null;
                    }
                }
                // The local path calls showColumns directly. The remote paths rely on the view
                // callbacks, so showValue must set fastInfobean before showColumns runs.
                List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans = presenter.transferToColumns(fastInfobean, customized_id);
                showColumns(columnsBeans);
            } else {
                presenter.getFastInputForm(customized_id);
            }
        }
    }

    @Override
    public void showColumns(List<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {
        // Dereferences fastInfobean throughout, so a null record here throws. Only the first entry
        // of start_the_defaults is passed to the adapter.
        adapter = new SheetAdapter(columns, this, "", 0, fastInfobean.getCalculations(), listView);
        adapter.setCalculation_net_cost(fastInfobean.calculation_net_cost);
        if (!ListUtils.isEmpty(fastInfobean.start_the_defaults)) {
            adapter.setStart_the_defaults(fastInfobean.start_the_defaults.get(0));
        }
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
        // The adapter asks for a price check through this callback. It goes straight to
        // getAffairPriceReminder, with no delay.
        adapter.setOnAffairPriceReminder(new SheetAdapter.OnAffairPriceReminder() {
            @Override
            public void onGetAffairPriceReminder(int position) {
                getAffairPriceReminder(position);
            }
        });
        // The reminder preference prompt appears only when the record carries a price_reminder
        // rule. showPriceReminder also expects my_reminder to be non-null.
        if (fastInfobean.price_reminder != null) {
            //价格提醒
            showPriceReminder(fastInfobean.price_reminder, fastInfobean.my_reminder);
        }
    }

    /**
     * Stores the loaded record and stamps the current customized_id onto its net-cost calculation.
     * This does not build the list; showColumns does that.
     */
    @Override
    public void showValue(FastInfobean fastInfobean) {
        if (fastInfobean.calculation_net_cost != null) {
            fastInfobean.calculation_net_cost.customized_id = customized_id;
        }
        this.fastInfobean = fastInfobean;
    }

    /**
     * Shows the customer tag message. On either button, a checked "不再提示" box stores
     * customer_tag_reminder "1". setObjectInputResult checks for that value and then stops
     * requesting tag messages.
     */
    @Override
    public void showTagMessage(String dataobject) {
        AlertDialogView1 dialogView = new AlertDialogView1(mInstance);
        dialogView.setTitle("提示");
        dialogView.setMessage(dataobject);
        dialogView.setAgain("不再提示", "提示");
        dialogView.setAgainVisilily(true, false);
        dialogView.setOk(new AlertDialogView1.OnClickListener() {
            @Override
            public void onClick(View view, boolean isAgain, boolean contacts) {
                if (isAgain) {
                    ReminderBean bean = new ReminderBean();
                    bean.setCustomer_tag_reminder("1");
                    presenter.updateReminder(bean);
                }
            }
        });
        dialogView.setNo(new AlertDialogView1.OnClickListener() {
            @Override
            public void onClick(View view, boolean isAgain, boolean contacts) {
                if (isAgain) {
                    ReminderBean bean = new ReminderBean();
                    bean.setCustomer_tag_reminder("1");
                    presenter.updateReminder(bean);
                }
            }
        });
        dialogView.show(true);
    }

    /**
     * Returns the saved result to the caller and closes the screen. The caller's own position
     * extra is echoed back (-1 if it was absent), and fast list and preview bill are attached only
     * when the response has them.
     */
    @Override
    public void success(FastBeanResponse fastBeanResponse) {
        Intent intent = new Intent();
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        if (fastBeanResponse.getFast_list() != null) {
            intent.putExtra("fastBean", (Serializable) fastBeanResponse.getFast_list());
        }
        if (fastBeanResponse.getPreview_bill() != null) {
            intent.putExtra("previewBill", (Serializable) fastBeanResponse.getPreview_bill());
        }
        intent.putExtra("customized_id", getIntent().getStringExtra("customized_id"));
        intent.putExtra("customized_title", getIntent().getStringExtra("customized_title"));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Asks the user to pick a reminder mode when the stored preference for this reminder is empty
     * or "0". Sheet item index 0, 1 or 2 is stored as "1", "2" or "3". showPrice then shows a
     * dialog for "1", applies the price directly for "2" and does nothing for "3".
     */
    public void showPriceReminder(final TransactionSheetForm.PriceReminder priceReminder, final ReminderBean my_reminder) {
        String now_price_reminder = "";
        String title = "";
        // If the name matches neither reminder, the preference stays "", the sheet title has no
        // type word, and a choice is stored as the sale preference, since isSale remains true.
        isSale = true;
        if ("sale_price_reminder".equals(priceReminder.name)) {
            now_price_reminder = my_reminder.getSale_price_reminder();
            isSale = true;
            title = "销售";
        } else if ("purchase_price_reminder".equals(priceReminder.name)) {
            now_price_reminder = my_reminder.getPurchase_price_reminder();
            isSale = false;
            title = "采购";
        }
        if (StringUtils.isEmpty(now_price_reminder) || now_price_reminder.equals("0")) {
            boolean finalIsSale = isSale;
            new AlertView("设置" + title + "提醒", null, "取消", null,
                    new String[]{"弹提示框", "直接录入", "不提示、不录入"},
                    mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position > -1) {
                        if (finalIsSale) {
                            my_reminder.setSale_price_reminder(position + 1 + "");
                            presenter.updateReminder(my_reminder);
                        } else {
                            my_reminder.setPurchase_price_reminder(position + 1 + "");
                            presenter.updateReminder(my_reminder);
                        }
                    }
                }
            }).setCancelable(true).show();
        }
    }

    /**
     * Handles a price lookup result according to the stored preference for the current reminder. A
     * null or unrecognised preference matches no case and is ignored.
     */
    @Override
    public void showPrice(final ReminderInfoBean value, int requestCode, int position) {
        String reminder = "";
        if ("sale_price_reminder".equals(fastInfobean.price_reminder.name)) {
            reminder = fastInfobean.my_reminder.getSale_price_reminder();
        } else if ("purchase_price_reminder".equals(fastInfobean.price_reminder.name)) {
            reminder = fastInfobean.my_reminder.getPurchase_price_reminder();
        }
        switch (reminder == null ? "" : reminder) {
            case "3":
                break;
            case "2":
                updatePriceReminder(value);
                break;
            case "1":
                AlertDialogView1 dialogView = new AlertDialogView1(mInstance);
                dialogView.setTitle("价格提醒");
                dialogView.setMessage(value.getShow());
                dialogView.setOk(new AlertDialogView1.OnClickListener() {
                    @Override
                    public void onClick(View view, boolean isAgain, boolean contacts) {
                        // Either box changes the preference before the price is applied. The
                        // isAgain box switches to "2" (apply directly next time); otherwise the
                        // contacts box switches to "3" (no prompt and no apply). The price is
                        // applied on OK whether or not a box was checked.
                        if (isAgain || contacts) {
                            if (isAgain) {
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
                // Cancel never applies the price, but the same boxes still update and upload the
                // preference.
                dialogView.setNo(new AlertDialogView1.OnClickListener() {
                    @Override
                    public void onClick(View view, boolean isAgain, boolean contacts) {
                        if (isAgain || contacts) {
                            if (isAgain) {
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
                dialogView.show(true);
                break;
        }
    }

    /**
     * Writes the looked-up value and unit key into the first column whose name equals the
     * reminder's query column. It then runs the adapter's unit update, value and unit sync, the
     * calculations for that column, synchronous values and a refresh, in that order. If no column
     * matches, nothing changes.
     */
    private void updatePriceReminder(ReminderInfoBean value) {
        if (value == null || value.getValue() == null) return;
        boolean found = false;
        TransactionSheetForm.GroupsBean.ColumnsBean priceReminderColumnBean = null;
        String unitKey = "";
        String columnName = "";
        String nameValue = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : adapter.getDatas()) {
            if (fastInfobean.price_reminder.query.equals(bean.column_name)) {
                priceReminderColumnBean = bean;
                found = true;
                columnName = bean.column_name;
                unitKey = value.getValue().getColumn_unit_key();
                nameValue = value.getValue().getColumn_name_value();
                bean.column_name_value = value.getValue().getColumn_name_value();
                bean.column_unit_key = value.getValue().getColumn_unit_key();
                break;
            }
        }
        if (found) {
            adapter.updateUnit(columnName, unitKey);
            adapter.SynchroValueAndUnit(columnName, unitKey);
            // Recalculation runs after the value and unit are stored and synced, so any formula
            // that uses this column reads the new price.
            SheetAdapter.setCalculations(fastInfobean.getCalculations(), adapter.getDatas(), priceReminderColumnBean, adapter, null);
            adapter.setSynchronousValue(columnName, nameValue, "");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the cached preferences with the presenter's copy, so later reminder checks in
     * showPrice and setObjectInputResult read the updated values.
     */
    @Override
    public void setReMinder(ReminderBean value) {
        fastInfobean.my_reminder = value;
    }

    /**
     * Acts only when both jump_bill_preview and preview_id are non-empty. "0" does nothing, "1"
     * opens the bill detail in preview mode, "2" opens the bill list filtered by the preview id,
     * and any other value does nothing.
     */
    public void jumpPreview(BillOrderResponse billOrderResponse) {
        if (billOrderResponse == null) return;
        if (StringUtil.isEmpty(billOrderResponse.jump_bill_preview)
                || StringUtil.isEmpty(billOrderResponse.preview_id)) {
            return;
        }
        if (billOrderResponse.jump_bill_preview.equals("0")) {
            //do nothing
            return;
        } else if ("1".equals(billOrderResponse.jump_bill_preview)) {
            //跳转单据详情
            Intent detailIntent = new Intent(mInstance, BillReportDetailActivity.class);
            detailIntent.putExtra("orderId", billOrderResponse.preview_id);
            detailIntent.putExtra("is_preview", 1);
            detailIntent.putExtra("landscape", billOrderResponse.landscape);
            startActivity(detailIntent);
        } else if ("2".equals(billOrderResponse.jump_bill_preview)) {
            //跳转单据列表
            Intent listIntent = new Intent(mInstance, BillOrderListActivity.class);
            listIntent.putExtra("billId", "");
            listIntent.putExtra("recycle", 0);
            listIntent.putExtra("BillType", 2);
            listIntent.putExtra("preview_id", billOrderResponse.preview_id);
            listIntent.putExtra("title", "预览的票据");
            startActivity(listIntent);
        }
    }

    /**
     * Only RESULT_OK is handled, and data is dereferenced without a null check. The row position
     * comes from EXTRA_REQUEST_POSITION and defaults to -1. The row handlers index the adapter
     * with it directly, while getAffairPriceReminder ignores -1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        int position = data.getIntExtra("EXTRA_REQUEST_POSITION", -1);
        // The check is scheduled before the switch but runs at least 300 ms later on the main
        // thread, after the switch below has stored the returned value in the row.
        priceReminderHandler(position);
        switch (requestCode) {
            case 1://客户
                setCustomerResult(position, data.getStringExtra("BACK_CUSTOMER_NAME"), data.getStringExtra("BACK_CUSTOMER_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_CHOOSE_TIME://开始时间
                setTimeScreem(position, data.getStringExtra("begin"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_PRODUCT://产品
                setProductResult(position, (ArrayList<ValueProductDetail>) data.getSerializableExtra("data"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MODEL://型号
                setModelResult(position, data.getStringExtra("EXTRA_SELECT_MODEL_NAME"), data.getStringExtra("EXTRA_SELECT_MODEL_ID"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MACHINE://机号
                setMachineResult(position, data.getStringExtra("EXTRA_MACHINE_NO"), data.getStringExtra("EXTRA_MACHINE_ID"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_HISTORY_INPUT://历史记录录入
                setHistoryInputResult(position, data.getStringExtra("EXTRA_RESULT"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_OBJECT_INPUT://对象录入
                setObjectInputResult(position, data.getStringExtra("EXTRA_OBJECT_ID"), data.getParcelableArrayListExtra("EXTRA_COLUMNS"));
                break;

            case TransactionSheetFormEditActivity.EXTRA_MACHINE_MULTIS://机号
                setMachineMoreResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_SELECT_PICS://选择图片
                boolean isCheckOrigin = data.getBooleanExtra("isCheckOrigin", false);
                setSelectPicsResult(position, (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"), isCheckOrigin);
                break;

            case TransactionSheetFormEditActivity.REQUEST_RECORDER://录音
                setRecorderResult(position, data.getParcelableArrayListExtra("EXTRA_MEDIAS"));
                break;

            case TransactionSheetFormEditActivity.EXTRA_STAFF_MULTIS://员工
                setStaffResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_MULTI_SELECT://多选
                setMultiSelectResult(position, data.getParcelableArrayListExtra("EXTRA_SELECT_BEANS"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_STOP_REASON://作废原因
                getStopReason(position, data.getStringExtra("stop_reason_id"), data.getStringExtra("stop_reason_name"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_BILL_CHOOSE://单据编号
                getBillNumber(position, data.getStringExtra("bill_order_number"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_INPUT_LONG_TXT://长文录入
                setLongTextInputResult(position, data.getStringExtra("EXTRA_INPUT"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_COLLECTION://集合
                String backCollectionName = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String backCollectionKey = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (backCollectionKey != null) {
                    setCollectiionResult(position, backCollectionName, backCollectionKey);
                }
                break;
            case TransactionSheetFormEditActivity.EXTRA_COLLECTION_MULTIS://多选集合
                String backCollectionMultiName = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String backCollectionMultiKey = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (backCollectionMultiKey != null) {
                    setCollectiionResult(position, backCollectionMultiName, backCollectionMultiKey);
                }
                break;

            case TransactionSheetFormEditActivity.EXTRA_SORTING://查询
                setSortingResult(position, data.getStringExtra("VALUE_KEY"));
                break;

            case TransactionSheetFormEditActivity.EXTRA_PRODUCT_MULTIS://产品
                setProductMoreResult(position, data.getStringExtra("BACK_DATE_NAME"), data.getStringExtra("BACK_DATE_ID"));
                break;

            case TransactionSheetFormEditActivity.EXTRA_TAG_MULTIS://标签
                setTagResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_HIGH_MULTIS://高级
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> back_high_extra = data.getParcelableArrayListExtra("BACK_HIGH_EXTRA");
                setHighResult(position, data.getStringExtra("backString"), back_high_extra);
                break;
            case TransactionSheetFormEditActivity.EXTRA_THRANCATION_MULTIS://交易
                setTransactionResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;

            // Multi-customer picks are written straight into the row: names as the displayed value
            // and ids as the unit key.
            case TransactionSheetFormEditActivity.ITEM_COUSTOMER_MULTIS:
                adapter.getDatas().get(position).column_name_value = data.getStringExtra("BACK_CUSTOMER_NAMES");
                adapter.getDatas().get(position).column_unit_key = data.getStringExtra("BACK_CUSTOMER_IDS");
                adapter.notifyDataSetChanged();
                break;
            // Second half of the save flow started in saveData: the chooser's edited choices
            // replace the record's choices, and the same checkUpload, add or update decision
            // follows.
            case REQUEST_CHOOSE_USERS:
                fastInfobean.setOther_choices(data.getParcelableArrayListExtra("other_choices"));
                if (!presenter.checkUpload(fast_input_id, customized_id, fastInfobean)) {
                    if (StringUtils.isEmpty(fast_input_id)) {
                        presenter.fastAdd(customized_id, fastInfobean);
                    } else {
                        presenter.fastUpdate(fast_input_id, customized_id, fastInfobean);
                    }
                }
                break;
            // Warehouse result. Sub-columns and ids are applied only when the bundle's BACK is
            // "1". With a non-empty inventoryId and no gather text, the id becomes the displayed
            // value. With gather text, gather is displayed and the id becomes the unit key.
            case TransactionSheetFormEditActivity.WARE_HOUSE_AC:
                //库存
                if (!adapter.getDatas().isEmpty()) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey("BACK")
                            && bundle.getString("BACK").equals("1") && !bundle.isEmpty()) {
                        adapter.getDatas().get(position).columns = bundle.getParcelableArrayList("EXTRA_HOUSE_COLUMNS");
                        String inventoryId = bundle.getString("inventoryId");
                        String gather = bundle.getString("gather");
                        Log.d("onActivityResult", "onActivityResult:gather " + gather);
                        Gson gson = new GsonBuilder()
                                .excludeFieldsWithoutExposeAnnotation()
                                .serializeNulls()
                                .disableHtmlEscaping()
                                .create();

                        if (!"".equals(inventoryId) && inventoryId != null) {
                            if (StringUtils.isEmpty(gather)) {
                                adapter.getDatas().get(position).setColumn_name_value(inventoryId);
                            } else {
                                adapter.getDatas().get(position).setColumn_unit_key(inventoryId);
                                adapter.getDatas().get(position).setColumn_name_value(gather);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // Net-cost recalculation runs when the returned row is one of the net-cost
                // condition columns.
                if (fastInfobean.calculation_net_cost != null) {
                    for (FastInfobean.Condition co : fastInfobean.calculation_net_cost.condition) {
                        if (co.column_name.equals(adapter.getDatas().get(position).column_name)) {
                            adapter.setCalculationNet();
                        }
                    }
                }
                break;
            // After a copy is saved, the preview jump may open. This screen then sets a result
            // with position -1 and its own ids but stays open.
            case REQUEST_CUSTOMIZED_COPY:
                BillOrderResponse billOrderResponse = (BillOrderResponse) data.getSerializableExtra("previewBill");
                if (billOrderResponse != null) {
                    jumpPreview(billOrderResponse);
                }
                Intent intent = new Intent();
                intent.putExtra("position", -1);
                intent.putExtra("customized_id", getIntent().getStringExtra("customized_id"));
                intent.putExtra("customized_title", getIntent().getStringExtra("customized_title"));
                setResult(RESULT_OK, intent);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the price-reminder check for a row after a 300 ms pause. The background thread only
     * sleeps and posts; the check itself runs in mHadndler's handleMessage.
     */
    private void priceReminderHandler(final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(300);
                    mHadndler.sendEmptyMessage(what);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Requests a price lookup only when the changed row is one of the reminder's condition columns
     * and every condition column in the list has a value. Example: conditions [A, B] and the user
     * fills A while B is empty, so no request is sent; once both are filled, a change to either
     * one sends it.
     */
    private void getAffairPriceReminder(int position) {
        if (position == -1 || fastInfobean == null || fastInfobean.price_reminder == null) return;
        boolean isShow = false;
        for (String name : fastInfobean.price_reminder.condition) {
            if (name.equals(adapter.getItem(position).column_name)) {
                isShow = true;
                for (String nameAll : fastInfobean.price_reminder.condition) {
                    for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : adapter.getDatas()) {
                        if (nameAll.equals(columnsBean.column_name) && StringUtils.isEmpty(columnsBean.column_name_value)) {
                            isShow = false;
                        }
                    }
                }
            }
        }
        if (isShow) {
            presenter.getAffairPriceReminder(fastInfobean, position);
        }
    }

    private void setLongTextInputResult(int position, String value) {
        adapter.getItem(position).setColumn_name_value(value);
        adapter.notifyDataSetChanged();
    }

    private void setMachineResult(int position, String backString, String id) {
        adapter.getItem(position).setColumn_name_value(backString);
        adapter.getItem(position).column_unit_key = id;
        adapter.notifyDataSetChanged();
    }

    private void setModelResult(int position, String model_name, String id) {
        adapter.getItem(position).setColumn_name_value(model_name);
        adapter.getItem(position).column_unit_key = id;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the first returned product is used. An empty or null list clears both the displayed
     * value and the key.
     */
    private void setProductResult(int position, ArrayList<ValueProductDetail> data) {
        if (ListUtils.isEmpty(data)) {
            adapter.getItem(position).setColumn_name_value("");
            adapter.getItem(position).column_unit_key = "";
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItem(position).setColumn_name_value(data.get(0).getItemName());
            adapter.getItem(position).column_unit_key = data.get(0).getItemId();
            adapter.notifyDataSetChanged();
        }
    }

    private void setCollectiionResult(int position, String backCollectionName, String backCollectionKey) {
        adapter.getItem(position).setColumn_name_value(backCollectionName);
        adapter.getItem(position).column_unit_key = backCollectionKey;
        adapter.notifyDataSetChanged();
    }

    private void getBillNumber(int position, String name) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.notifyDataSetChanged();
    }

    private void getStopReason(int position, String stop_reason_id, String stop_reason_name) {
        adapter.getItem(position).column_unit_key = stop_reason_id;
        adapter.getItem(position).column_name_value = stop_reason_name;
        adapter.notifyDataSetChanged();
    }

    private void setRecorderResult(int position, ArrayList<MediaBean> medias) {
        adapter.getItem(position).setMediaValue(medias);
        adapter.notifyDataSetChanged();
    }

    private void setStaffResult(int position, String name, String id) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = id;
        adapter.notifyDataSetChanged();
    }

    private void setProductMoreResult(int position, String name, String id) {
        // An empty name clears the row. A null name does not equal "" and so takes the first
        // branch, storing null.
        if (!"".equals(name)) {
            adapter.getItem(position).setColumn_name_value(name);
            adapter.getItem(position).column_unit_key = id;
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItem(position).setColumn_name_value("");
            adapter.getItem(position).column_unit_key = "";
            adapter.notifyDataSetChanged();
        }
    }

    private void setMachineMoreResult(int position, String name, String id) {
        // Unlike the product case, an empty name leaves the row unchanged and does not clear it.
        if (!"".equals(name)) {
            adapter.getItem(position).setColumn_name_value(name);
            adapter.getItem(position).column_unit_key = id;
            adapter.notifyDataSetChanged();
        }
    }

    private void setSortingResult(int position, String key_value) {
        if (!"".equals(key_value)) {
            adapter.getItem(position).setColumn_name_value(key_value);
            adapter.getItem(position).column_unit_key = key_value;
            adapter.notifyDataSetChanged();
        }
    }

    private void setCustomerResult(int position, String backCreateCustomerName, String backCreateCustomerId) {
        adapter.getItem(position).setColumn_name_value(backCreateCustomerName);
        adapter.getItem(position).column_unit_key = backCreateCustomerId;
        adapter.notifyDataSetChanged();
    }

    private void setTagResult(int position, String name, String id) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = id;
        adapter.notifyDataSetChanged();
    }

    private void setTransactionResult(int position, String name, String id) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = id;
        adapter.notifyDataSetChanged();
    }

    private void setTimeScreem(int position, String timeStr) {
        adapter.getItem(position).setColumn_name_value(timeStr);
        adapter.notifyDataSetChanged();
    }

    /**
     * The advanced picker's unit list replaces the row's units. The key is cleared because the
     * displayed text comes from the picker rather than from a single key.
     */
    private void setHighResult(int position, String back_high_string, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> back_high_extra) {
        adapter.getItem(position).column_unit = back_high_extra;
        adapter.getItem(position).setColumn_name_value(back_high_string);
        adapter.getItem(position).column_unit_key = "";
        adapter.notifyDataSetChanged();
    }

    private void setObjectInputResult(int position, String objectId, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {
        adapter.getItem(position).columns = columns;
        adapter.getItem(position).setColumn_name_value(objectId);
        adapter.notifyDataSetChanged();
        // Tag messages are requested only for a non-empty object id and only while the user has
        // not turned them off. A null reminder object counts as not turned off.
        if (!StringUtils.isEmpty(objectId) && (fastInfobean.my_reminder == null || !"1".equals(fastInfobean.my_reminder.getCustomer_tag_reminder()))) {
            presenter.getTagMessage(objectId);
        }
    }

    private void setHistoryInputResult(int position, String result) {
        adapter.getItem(position).setColumn_name_value(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends picked images to the row's media. The list is compressed unless the user chose
     * originals. Originals are added by their existing paths without any copying.
     */
    private void setSelectPicsResult(final int position, ArrayList<ImageItem> list, boolean isCheckOrigin) {
        if (ListUtils.isEmpty(list)) return;
        List<File> changeFiles = new ArrayList<>();
        for (ImageItem imageItem : list) {
            changeFiles.add(new File(imageItem.path));
        }
        // Compression writes into the sheet pictures directory, with the size and dimension limits
        // set below. showProgress is called in onStart and hideProgress in both callbacks.
        if (!isCheckOrigin) {
            Luban.compress(changeFiles, new File(FileUtils.getSheetPicsPath()))
                    .putGear(4)
                    .setMaxSize(200)
                    .setMaxHeight(1280)
                    .setMaxWidth(720)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            showProgress();
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            if (!ListUtils.isEmpty(fileList)) {
                                for (File f : fileList) {
                                    //如果和新目录不是一个地方 拷贝到新目录
                                    if (!f.getParentFile().equals(new File(FileUtils.getSheetPicsPath()))) {
                                        File newFile = new File(FileUtils.getSheetPicsPath() + File.separator + System.currentTimeMillis() + ".jpg");
                                        FileUtils.copyFile(f.getAbsolutePath(), newFile.getAbsolutePath());
                                    }
                                }
                            }
                            List<MediaBean> medias = new ArrayList<>();
                            for (File file : fileList) {
                                MediaBean mediaBean = new MediaBean();
                                mediaBean.url = file.getAbsolutePath();
                                medias.add(mediaBean);
                            }
                            adapter.getItem(position).addMediaValue(medias);
                            adapter.notifyDataSetChanged();

                            hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            toast("sorry! 图片处理失败，请重试。");
                            hideProgress();
                        }
                    });
        } else {
            List<MediaBean> mediaBeans = new ArrayList<>();
            for (File file : changeFiles) {
                MediaBean mediaBean = new MediaBean();
                mediaBean.url = file.getAbsolutePath();
                mediaBeans.add(mediaBean);
            }

            adapter.getItem(position).addMediaValue(mediaBeans);
            adapter.notifyDataSetChanged();

            hideProgress();
        }

    }


    /**
     * Stores the selected keys as one comma-separated string. Example: units a, b and c with a and
     * c selected give "a,c,", which is trimmed to "a,c". With nothing selected the value is "".
     */
    private void setMultiSelectResult(int position, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> back_high_extra) {
        String keys = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean bean : back_high_extra) {
            if (bean.selected) {
                keys += bean.key + ",";
            }
        }

        if (keys.length() > 0)
            keys = keys.substring(0, keys.length() - 1);

        adapter.getItem(position).setColumn_name_value(keys);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customized_edit_two;
    }

}
