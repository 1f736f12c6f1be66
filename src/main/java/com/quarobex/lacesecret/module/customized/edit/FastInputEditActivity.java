/*
 * Edits a form made of groups, each holding rows of columns, loads it through the presenter and
 * submits it as a new record or an update. initData asks the presenter for an existing record when
 * a fast_input_id extra is present, and for a blank form otherwise; the answer arrives in
 * showValue, which stores fastInfobean and hands its groups to the outer Adapter. Each group binds
 * a nested ValueAdapter, and each of its rows gets a SheetAdapter on a ListView. These are indexed
 * by group and row in adapters, so that picker results, the price reminder and unit sync can reach
 * the right row. Saving checks required fields, sets choice flags, shows a choice dialog, may pass
 * through ChooseUsersActivity, and then calls fastAdd or fastUpdate; success returns the result to
 * the caller.
 */
package com.quarobex.lacesecret.module.customized.edit;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.listener.SoftKeyBoardListener;
import com.quarobex.lacesecret.module.bean.CalculationBean;
import com.quarobex.lacesecret.module.bean.FastBeanResponse;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.FastPriceBean;
import com.quarobex.lacesecret.module.bean.HouseFormsJson;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.customized.price_reminder.FastPriceActivity;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.utils.ColumnsBeanUtil;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.views.AlertDialogView1;
import com.quarobex.lacesecret.views.FastDialog;
import com.quarobex.lacesecret.views.MoveButton;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

/**
 * Implements FastInputEditView, whose callbacks below (showValue, setCache, showTagMessage,
 * setReMinder, success) receive results. The presenter comes from initPresenter and is reached
 * through the inherited presenter field.
 */
public class FastInputEditActivity extends QuavivioBaseActivity<FastInputEditView, FastInputEditPresenter> implements FastInputEditView {
	/**
	 * Request code for FastPriceActivity, opened by toFastPrice. Its result carries the group and
	 * row back as EXTRA_REQUEST_POS and EXTRA_REQUEST_POSI, and showPrice applies it.
	 */
	public static final int REQUEST_PRICE_REMINDER = 4098;
	/**
	 * Request code for ChooseUsersActivity. The other_choices list it returns replaces
	 * fastInfobean's choices before the record is submitted.
	 */
	static final int REQUEST_CHOOSE_USERS = 0x1001;
	@BindView(R.id.topBar)
	TopBar topBar;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.result_all)
	MoveButton result_all;
	/**
	 * All four are copied from the launching intent in initVariable. An empty fast_input_id marks
	 * a new record: it picks getFastInputForm over getFastInputInfo at load time and fastAdd over
	 * fastUpdate at save time. Only role_id values "1" and "2" may delete rows that are already
	 * saved.
	 */
	String customized_title, customized_id, fast_input_id, role_id;
	Adapter adapter;
	/**
	 * Kept as a field so scrollToBottom can switch the outer list to stack from its end.
	 */
	LinearLayoutManager linearLayoutManager;

	@Override
	public FastInputEditPresenter initPresenter() {
		return new FastInputEditPresenter();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_customized_edit;
	}

	@Override
	protected void initVariable() {
		fast_input_id = getIntent().getStringExtra("fast_input_id");
		customized_title = getIntent().getStringExtra("customized_title");
		customized_id = getIntent().getStringExtra("customized_id");
		role_id = getIntent().getStringExtra("role_id");
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		topBar.setText(customized_title);
		// Save flow. Each step must pass before the next one runs, and any early return leaves the
		// form as it is, with nothing sent.
		topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
			public void onClick() {
			// Returns early when isDoubleClick reports a repeated tap on the top bar, so a second
			// tap does not start a second save.
			if (isDoubleClick(topBar))
					return;
				// A non-empty result from isRequireEmpty is shown as a toast and ends the save
				// before any dialog opens.
				String res = ColumnsBeanUtil.isRequireEmpty(fastInfobean);
				if (!StringUtil.isEmpty(res)) {
					toast(res);
					return;
				}
				// type passes the stock direction to FastDialog: "1" when a related column holds
				// "1", and "2" for any other value. It stays null when no choice has
				// relation_group_column_value or no column name matches it.
				String type = null;
			// For each choice with relation_group_column_value, every column of every row in every
			// group is tested by substring containment of its column_name. The last match visited
			// decides both type and the choice name ("通知出库" for "1", "通知入库" otherwise). Any
			// exception, such as equals on a null column value, stops the scan silently and the
			// save continues.
			try {	for (FastInfobean.ChoiceBean choiceBean : fastInfobean.getOther_choices()) {
					if (choiceBean.getRelation_group_column_value() != null) {
						for (FastInfobean.GroupBean groupBean : fastInfobean.getGroups()) {
							for (FastInfobean.ColumnsBeanList list : groupBean.columnsBeanLists) {
								for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : list.columns) {
									if (choiceBean.getRelation_group_column_value().contains(columnsBean.column_name)) {
										if (columnsBean.column_name_value.equals("1")) {
											type = "1";
											choiceBean.setChoice_name("通知出库");
										} else {
											type = "2";
											choiceBean.setChoice_name("通知入库");
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {

			}
				// transChoice must run before the dialog is built: the dialog gets the same choice
				// list, and the OK handler below reads the created flags that transChoice sets.
				transChoice(fastInfobean);
				FastDialog dialog = new FastDialog(mInstance, fastInfobean.getOther_choices());
				dialog.type = type;
				dialog.show(true);
				dialog.setOk(new FastDialog.OnClickListener() {
					@Override
					public void OnClick() {
						// needChooseUser is set by the first choice whose type is not "0", whose
						// choice_edit is "1", whose created flag is set and whose choice_value is
						// "2". One such choice is enough to route the save through
						// ChooseUsersActivity.
						boolean needChooseUser = false;
						for (FastInfobean.ChoiceBean bean : fastInfobean.getOther_choices()) {
							if (!"0".equals(bean.getChoice_type())){
								if ("1".equals(bean.getChoice_edit())&&bean.isCreated()&&"2".equals(bean.getChoice_value())) {
									needChooseUser = true;
									break;
								}
							}
						}
						if (needChooseUser) {
							// The edited choices come back in onActivityResult under
							// REQUEST_CHOOSE_USERS. The save continues there with the same
							// checkUpload and add/update step as the else branch.
							Intent intent = new Intent(mInstance, ChooseUsersActivity.class);
							intent.putExtra("other_choices", new ArrayList<>(fastInfobean.getOther_choices()));
							startActivityForResult(intent, REQUEST_CHOOSE_USERS);
						} else {
							// checkUpload also receives the pending delete_datas. Only when it
							// returns false does this handler submit directly; a true result means
							// nothing more is called from here.
							boolean hasUploads = presenter.checkUpload(fast_input_id, customized_id, fastInfobean, delete_datas);
							// An empty fast_input_id adds a new record. Otherwise the existing
							// record is updated, together with the comma-separated ids of deleted
							// rows.
							if (!hasUploads)
								if (StringUtils.isEmpty(fast_input_id))
									presenter.fastAdd(customized_id, fastInfobean);
								else
									presenter.fastUpdate(fast_input_id, customized_id, fastInfobean, delete_datas);
						}
					}
				});
				// No does nothing here. The choice names and created flags set above stay on
				// fastInfobean and are recomputed on the next save attempt.
				dialog.setNo(new FastDialog.OnClickListener() {
					@Override
					public void OnClick() {

					}
				});
			}
		});

		linearLayoutManager = new LinearLayoutManager(mInstance);
		recyclerView.setLayoutManager(linearLayoutManager);
		// The outer list starts with no groups and is filled when showValue calls refreshData.
		adapter = new Adapter(mInstance, new ArrayList<FastInfobean.GroupBean>());
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Registers a keyboard listener that clears focus in the outer list when the soft keyboard
	 * hides; show events are only logged.
	 */
	private void onKeyBoardListener() {
		SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				Log.e("软键盘", "键盘显示 高度" + height);
			}

			@Override
			public void keyBoardHide(int height) {
				Log.e("软键盘", "键盘隐藏 高度" + height);
				recyclerView.clearFocus();
			}
		});
	}

	/**
	 * Sets each choice's created flag in two passes and returns the same list it changed. In the
	 * first pass, a choice becomes created when it names related groups and at least one row of a
	 * matching group either has no batch_choice_names or does not list this choice's name.
	 * Example: with rows listing ["A"] and ["B"], choice "A" is created through the second row.
	 * Choices without relation_group_name stay false.
	 */
	private List<FastInfobean.ChoiceBean> transChoice(FastInfobean dataBean) {
		for (FastInfobean.ChoiceBean choice : dataBean.getOther_choices()) {
			choice.setCreated(false);
			if (choice.getRelation_group_name() != null) {
				for (String relation_group_name : choice.getRelation_group_name()) {
					for (FastInfobean.GroupBean groupBean : dataBean.getGroups()) {
						if (groupBean.getGroup_name().equals(relation_group_name)) {
							for (FastInfobean.ColumnsBeanList list : groupBean.columnsBeanLists) {
								if (ListUtils.isEmpty(list.batch_choice_names)) {
									choice.setCreated(true);
								} else {
									boolean isCreated = true;
									for (String batch_choice_name : list.batch_choice_names) {
										if (choice.getChoice_name().equals(batch_choice_name))
											isCreated = false;
									}
									// The flag is only ever switched on, so one row that does not
									// exclude the choice outweighs any number of rows that do.
									if (isCreated)
										choice.setCreated(isCreated);
								}
							}
						}
					}
				}
			}
		}

		// Second pass: type "0" choices are always created. A choice with choice_name_pid copies
		// the created flag of the choice whose name equals that pid, or gets false when the
		// parent's choice_value is empty. The parent's flag is read as it stands when the child is
		// reached, so for chains of pids the outcome follows list order.
		for (FastInfobean.ChoiceBean choice : dataBean.getOther_choices()) {
			if ("0".equals(choice.getChoice_type()))
				choice.setCreated(true);
			else if (!StringUtils.isEmpty(choice.getChoice_name_pid())) {
				for (FastInfobean.ChoiceBean choicePid : dataBean.getOther_choices()) {
					if (choicePid.getChoice_name().equals(choice.getChoice_name_pid())) {
						choice.setRelation_group_name(choice.getRelation_group_name());

						if (!StringUtils.isEmpty(choicePid.getChoice_value())) {
							choice.setCreated(choicePid.isCreated());
						} else   {
							choice.setCreated(false);
						}
					}
				}
			}
		}
		return dataBean.getOther_choices();
	}

	@Override
	protected void initData() {
		// A non-empty fast_input_id loads the saved record; otherwise an empty form for
		// customized_id is requested. Both answer through showValue.
		if (!StringUtils.isEmpty(fast_input_id)) {
			presenter.getFastInputInfo(fast_input_id, customized_id);
		} else {
			presenter.getFastInputForm(customized_id);
		}
	}

	@Override
	public void showValue(final FastInfobean fastInfobean) {
		this.fastInfobean = fastInfobean;
		// 初始化 窗口
		adapters.clear();
		for (int i = 0; i < fastInfobean.getGroups().size(); i++) {
			adapters.add(null);
			valueAdapters.add(null);
		}
		adapter.refreshData(fastInfobean.getGroups());
		// The total button appears only when getTotal is "1". Its click handler reads the
		// fastInfobean captured here.
		if ("1".equals(this.fastInfobean.getTotal())) {
			result_all.setVisibility(View.VISIBLE);
			result_all.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Sums each group's total_column: total_type "2" subtracts, "3" subtracts
					// every row but the last and remembers that last row as the target, and any
					// other type adds. Example with type "3" and rows 10, 5 and 7: the total
					// becomes -15 and is written into the third row. Values that fail to parse as
					// BigDecimal are logged and skipped.
					BigDecimal totalSalse = new BigDecimal("0");
					boolean isAleat = true;
					int GroupId = 0;
					int ColumnId = 0;
					int PosId = 0;
					for (FastInfobean.GroupBean group : fastInfobean.getGroups()) {
						int gposition = fastInfobean.getGroups().indexOf(group);
						if (!StringUtils.isEmpty(group.getTotal_column())) {
							for (FastInfobean.ColumnsBeanList list : group.columnsBeanLists) {
								int lposition = group.columnsBeanLists.indexOf(list);
								for (TransactionSheetForm.GroupsBean.ColumnsBean column : list.columns) {
									if (group.getTotal_column().equals(column.column_name)) {
										int pposition = list.columns.indexOf(column);
										// For types other than "3", empty values are skipped. Type
										// "3" treats an empty value as "0", so the last row can be
										// the target even while it is still blank.
										if (!StringUtils.isEmpty(column.column_name_value) || group.total_type.equals("3")) {
											try {

												if (group.total_type.equals("2")) {
													totalSalse = totalSalse.subtract(new BigDecimal(column.column_name_value));
												} else if (group.total_type.equals("3")) {
													String values = column.column_name_value;
													if (StringUtils.isEmpty(values)) {
														values = "0";
													}
													// The column loop only runs when the list has
													// columns, so this check always holds. Any matched
													// type "3" column therefore switches the outcome
													// from the action sheet to writing the result back.
													if (list.columns.size() >= 1) {
														isAleat = false;
														// Only the group's last row becomes the target. When
														// several type "3" groups exist, the last one
														// visited sets the target, and all their other rows
														// still add into the same total.
														if (lposition == group.columnsBeanLists.size() - 1) {
															GroupId = gposition;
															PosId = lposition;
															ColumnId = pposition;
														} else
															totalSalse = totalSalse.subtract(new BigDecimal(values));

													}
												} else {
													totalSalse = totalSalse.add(new BigDecimal(column.column_name_value));
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
							}
						}
					}
					// Cuts the total to two decimals toward zero, so 12.349 becomes 12.34 and
					// -1.005 becomes -1.00. The result is then passed through
					// CommonUtil.subZeroAndDot for display and copying.
					final String totals = totalSalse.setScale(2, BigDecimal.ROUND_DOWN) + "";
					final String showTotal = CommonUtil.subZeroAndDot(totals);
					// With no type "3" match, an action sheet shows the unscaled total and offers
					// to copy showTotal to the clipboard. Its first item does nothing.
					if (isAleat)
						new AlertView(null, null, "取消", null, new String[]{"合计销售总额" + totalSalse, "复制金额到剪切板",}, mInstance, AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
							public void onItemClick(Object o, int position) {
								switch (position) {
									case 0:

										break;
									case 1:
										ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
										cmb.setText(showTotal);
										toast("复制金额到剪切板成功");
										break;
								}
							}
						}).setCancelable(true).show();
					else {
						try {
							// Writes the total through the sheetAdapter field of the SheetAdapter
							// stored at adapters[GroupId][PosId], at the remembered column index.
							// This needs that row to have been bound at least once.
							SheetAdapter adapter = adapters.get(GroupId).get(PosId).sheetAdapter;
							adapter.updateNormalView(showTotal, ColumnId);
							adapter.notifyDataSetChanged();
							toast("合计销售总额：" + showTotal + "元并赋值成功");
						} catch (Exception e) {
							// Fallback when that fails: writes the value straight into the column
							// model, then notifies the SheetAdapter at the same row index in the
							// last entry of adapters.
							try {
								FastInfobean.GroupBean groupBean = fastInfobean.getGroups().get(GroupId);
								FastInfobean.ColumnsBeanList list = groupBean.columnsBeanLists.get(PosId);
								TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = list.columns.get(ColumnId);
								columnsBean.column_name_value = showTotal;
								toast("合计销售总额：" + showTotal + "元并赋值成功");
								adapters.get(adapters.size() - 1).get(PosId).notifyDataSetChanged();
							} catch (Exception e1) {

							}
						}
					}
				}
			});
		}
	}

	@Override
	public void setCache(FastInfobean fastInfobean) {
		// Refreshes static caches on SheetAdapter that every sheet reads: product names when
		// product_pname_type is "1", and colours when color_type is set. Each cache is nulled
		// before its request, so it stays null until a successful response arrives, and stays null
		// after a failed one.
		if (fastInfobean.fast_input_set != null && !StringUtils.isEmpty(fastInfobean.fast_input_set.getProduct_pname_type()) && "1".equals(fastInfobean.fast_input_set.getProduct_pname_type())) {
			SheetAdapter.productSimpleListCache = null;
			OKHttpUtils.productSimpleList("", null, "", new MyResultCallback<BaseJson<List<ValueProductDetail>, ?>>() {
				@Override
				public void onResponse(BaseJson<List<ValueProductDetail>, ?> response) {
					if (response.isSuccess()) {
						SheetAdapter.productSimpleListCache = response.getValue();
					}
				}
			});
		}
		if (fastInfobean.fast_input_set != null && !StringUtils.isEmpty(fastInfobean.fast_input_set.getColor_type())) {
			SheetAdapter.productColorCache = null;
			OKHttpUtils.historicalData(fastInfobean.fast_input_set.getColor_type(), "product_color", new MyResultCallback<HouseFormsJson>() {
				@Override
				public void onResponse(HouseFormsJson response) {
					if (response.isSuccess()) {
						SheetAdapter.productColorCache = response.getValue();
					}
				}
			});
		}
	}

	/**
	 * Empties both static caches. Within this class only setCache fills them again.
	 */
	private void deleteCache() {
		Log.e("deleteCache", "deleteCache");
		SheetAdapter.productSimpleListCache = null;
		SheetAdapter.productColorCache = null;
	}

	/**
	 * Android also calls onStop when a full-screen picker started from here covers this screen, so
	 * the caches are gone after returning from such a picker.
	 */
	@Override
	public void onStop() {
		super.onStop();
		deleteCache();
	}

	/**
	 * Shows the message with a "不再提示" checkbox. Whichever button is pressed, a checked box saves
	 * customer_tag_reminder "1" through the presenter. setObjectInputResult checks that flag
	 * before asking for tag messages again.
	 */
	@Override
	public void showTagMessage(String message) {

		AlertDialogView1 alertDialogView = new AlertDialogView1(mInstance);
		alertDialogView.setTitle("提示");
		alertDialogView.setMessage(message);
		alertDialogView.setAgain("不再提示", "提示");
		//复选框可见
		alertDialogView.setAgainVisilily(true, false);
		alertDialogView.setOk(new AlertDialogView1.OnClickListener() {
			@Override
			public void onClick(View alertDialog, boolean checked, boolean isLogin) {
				if (checked) {
					ReminderBean reminder = new ReminderBean();
					reminder.setCustomer_tag_reminder("1");
					presenter.updateReminder(reminder);
				}
			}
		});
		alertDialogView.setNo(new AlertDialogView1.OnClickListener() {
			@Override
			public void onClick(View alertDialog, boolean checked, boolean isLogin) {
				if (checked) {
					ReminderBean reminder = new ReminderBean();
					reminder.setCustomer_tag_reminder("1");
					presenter.updateReminder(reminder);
				}

			}
		});
		alertDialogView.show(true);
	}

	/**
	 * Returns the caller's own "position" extra (or -1), the saved list and preview bill when
	 * present, and the same customized id and title, then closes with RESULT_OK. The Serializable
	 * casts need those objects to implement Serializable; otherwise a ClassCastException is
	 * thrown.
	 */
	@Override
	public void success(FastBeanResponse response) {
		Intent intent = new Intent();
		intent.putExtra("position", getIntent().getIntExtra("position", -1));
		if (response.getFast_list() != null) {
			intent.putExtra("fastBean", (Serializable) response.getFast_list());
		}
		if (response.getPreview_bill() != null)
			intent.putExtra("previewBill", (Serializable) response.getPreview_bill());
		intent.putExtra("customized_id", getIntent().getStringExtra("customized_id"));
		intent.putExtra("customized_title", getIntent().getStringExtra("customized_title"));
		setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	public void setReMinder(ReminderBean reminder) {
		// Stored on fastInfobean, so showValue must already have run.
		fastInfobean.my_reminder = reminder;
	}

	/**
	 * Outer list with one item per group. Each bind builds a new ValueAdapter for the group, so
	 * calling notifyDataSetChanged here replaces the group's SheetAdapter list; its sheets are
	 * recreated as rows bind again.
	 */
	class Adapter extends CommonAdapter<FastInfobean.GroupBean> {

		public Adapter(Context context, List<FastInfobean.GroupBean> datas) {
			super(context, R.layout.item_fast_info, datas);
		}

		@Override
		protected void convert(ViewHolder holder, FastInfobean.GroupBean item, final int position) {

			final LinearLayout ll_lay = holder.getView(R.id.ll_lay);
			// The first group shows no title.
			if (position > 0) {
				holder.setVisible(R.id.tvTitle, true);
				holder.setText(R.id.tvTitle, item.getGroup_name());
			} else {
				holder.setVisible(R.id.tvTitle, false);
			}

			// ll_lay, the empty-group view, starts hidden. It is shown when the group has no rows,
			// or later when ValueAdapter reports that its last row was deleted.
			ll_lay.setVisibility(View.GONE);
			RecyclerView recyclerView = holder.getView(R.id.valueRecycle);
			recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));

			// The previous SheetAdapter list for this slot is emptied and the slot nulled. The new
			// ValueAdapter's constructor then stores its own fresh list there, so adapters no
			// longer exposes sheets from the previous bind.
			if (adapters.get(position) != null)
				adapters.get(position).clear();
			adapters.set(position, null);
			valueAdapters.set(position, null);
			if (ListUtils.isEmpty(item.columnsBeanLists)) {
				ll_lay.setVisibility(View.VISIBLE);
			}
			recyclerView.setAdapter(new ValueAdapter(mInstance, recyclerView, item.getCalculations(), item.columnsBeanLists, item.getAffair_id(), position, item.getGroup_type(), new EmptyListener() {
				@Override
				public void isEmpty() {
					ll_lay.setVisibility(View.VISIBLE);
				}
			}));
			// valueAdapters keeps the nested RecyclerView of each group, which updateAdaptersView
			// measures and refreshes.
			valueAdapters.set(position, recyclerView);
			holder.setOnClickListener(R.id.tv_add, new OnMultiClickListener() {
				@Override
				public void onMultiClick(View v) {
					// 加号
					FastInfobean.ColumnsBeanList columnsBean = new FastInfobean.ColumnsBeanList();
					// Appends a row whose columns come from columnsBeanCopy of the group's
					// template columns. It then rebinds the whole outer list and scrolls to the
					// group, not to the new row.
					columnsBean.columns = presenter.columnsBeanCopy(adapter.getItem(position).getColumns(), customized_id);
					adapter.getDatas().get(position).columnsBeanLists.add(columnsBean);
					Adapter.this.notifyDataSetChanged();
					scrollToBottom(position);
				}
			});
		}

	}

	/**
	 * Indexed as adapters[group][row]. A row has an entry only after it has been bound at least
	 * once, and lookups such as adapters.get(pos).get(posi) depend on that.
	 */
	ArrayList<List<SheetAdapter>> adapters = new ArrayList<List<SheetAdapter>>();
	/**
	 * Per group, the nested RecyclerView itself (not its adapter), filled during Adapter.convert.
	 */
	ArrayList<RecyclerView> valueAdapters = new ArrayList<RecyclerView>();
	boolean isSale = true;

	private void scrollToBottom(int position) {
		// Stack-from-end stays on for the outer list once set. The outer list then scrolls to the
		// group's position.
		linearLayoutManager.setStackFromEnd(true);
		recyclerView.getLayoutManager().scrollToPosition(position);
	}
	/**
	 * Waits 100 ms on a new thread, then sends top as the message's what value. The scroll in
	 * mHadndler therefore runs at least 100 ms after the notify call in updateAdaptersView.
	 */
	private void addEmptyDataHadndler(final int top) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(100);
					mHadndler.sendEmptyMessage(top);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Created on the main thread together with the activity, so handleMessage runs there and may
	 * touch views. It scrolls the outer list by msg.what pixels.
	 */
	private Handler mHadndler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			recyclerView.scrollBy(0, msg.what);
		}
	};
	/**
	 * getChildAt takes an index among the nested list's attached child views, and the top is read
	 * before notifyDataSetChanged. For any row after the first, the outer list then scrolls by
	 * that top offset. Example: a row whose view starts 300 px into the group scrolls the page by
	 * 300 px.
	 */
	void updateAdaptersView(int gposition,int lposition) {
		int y = valueAdapters.get(gposition).getChildAt(lposition).getTop();
		Log.e("top", "updateAdaptersView: " + y);
		valueAdapters.get(gposition).getAdapter().notifyDataSetChanged();
		if(lposition>0)
			addEmptyDataHadndler(y);
	}

	/**
	 * Within this class it is set only by showValue, and stays null until the presenter delivers
	 * data. The save flow, the total button, price, unit and result handlers all read it.
	 */
	public FastInfobean fastInfobean;

	/**
	 * Rows of one group, at index pos. Its sheetAdapters list is placed into adapters[pos] by the
	 * constructor and filled by row index as rows bind.
	 */
	class ValueAdapter extends CommonAdapter<FastInfobean.ColumnsBeanList> {
		List<CalculationBean> calculationBeans;

		final int pos;
		String affair_id, group_type;
		RecyclerView valueRecycle;
		EmptyListener emptyListener;
		List<SheetAdapter> sheetAdapters=new ArrayList<>();

		public ValueAdapter(Context context, RecyclerView recyclerView, List<CalculationBean> calculationBeans, List<FastInfobean.ColumnsBeanList> datas, String affair_id, int pos, String group_type, EmptyListener emptyListener) {
			super(context, R.layout.item_fast_value, datas);
			this.calculationBeans = calculationBeans;
			this.affair_id = affair_id;
			this.pos = pos;
			this.group_type = group_type;
			this.emptyListener = emptyListener;
			// Registering the list before any row binds lets convert fill the same list object
			// that the activity later reads through adapters.
			adapters.set(pos, sheetAdapters);
			this.valueRecycle = recyclerView;
		}

		@Override
		protected void convert(ViewHolder holder, final FastInfobean.ColumnsBeanList item, final int position) {

			final ListView listView = holder.getView(R.id.listView);
			final TextView tv_info = holder.getView(R.id.tv_info);
			TextView tv_add = holder.getView(R.id.tv_add);
			TextView tv_copy = holder.getView(R.id.tv_copy);
			TextView tv_delete = holder.getView(R.id.tv_delete);
			if (pos == 0) {
				holder.setVisible(R.id.ll_layout, false);
			} else {
				holder.setVisible(R.id.ll_layout, true);
			}
			// group_type "1" hides the add and copy buttons for every row of the group; any other
			// type shows them along with tv_info.
			if ("1".equals(group_type)) {
				tv_add.setVisibility(View.GONE);
				tv_copy.setVisibility(View.GONE);

			} else {
				tv_info.setVisibility(View.VISIBLE);
				tv_add.setVisibility(View.VISIBLE);
				tv_copy.setVisibility(View.VISIBLE);

			}


			if (item.columns != null) {
				SheetAdapter adapter;
				// Without calculations the shorter SheetAdapter constructor is used. Otherwise the
				// sheet also receives the calculations and its ListView.
				if (ListUtils.isEmpty(calculationBeans))
					adapter = new SheetAdapter(item.columns, mInstance, affair_id, item.editOption);
				else
					adapter = new SheetAdapter(item.columns, mInstance, affair_id, item.editOption, calculationBeans, listView);
				adapter.listView = listView;
				adapter.setPos(pos);
				adapter.setPosi(position);
				adapter.setData_id(item.data_id);
				adapter.setOfferPrice(fastInfobean.getGroups().get(pos).offer_price);
				adapter.setGroupBean(FastInputEditActivity.this.adapter.getItem(pos));

				listView.setAdapter(adapter);
				// Replaces the entry at this row index if one exists, otherwise appends. Appending
				// matches the row index only when rows bind in order 0, 1, 2 and so on.
				if (sheetAdapters.size() > position) {
					sheetAdapters.set(position, null);
					sheetAdapters.set(position,adapter);
				} else {
					sheetAdapters.add(adapter);
				}

				// Unit and colour sync settings are passed only when unit_synchro is set;
				// color_synchro_unit on its own is not passed.
				if (fastInfobean.getGroups().get(pos).unit_synchro != null) {
					adapter.setUnit_synchro(fastInfobean.getGroups().get(pos).unit_synchro);
					adapter.setColorsynchro(fastInfobean.getGroups().get(pos).color_synchro_unit);
				}

			} else {
				// A row without columns removes any entry at its index, which shifts the
				// SheetAdapters of later rows down by one in this list.
				if (sheetAdapters.size() > position) {
					sheetAdapters.set(position, null);
					sheetAdapters.remove(position);
				}

			}
			// sign
			RecyclerView signRecyclerView = holder.getView(R.id.signRecyclerView);
			LinearLayout ll_recyclerView = holder.getView(R.id.ll_recyclerView);
			// The sign and tag strips show only when the row has entries; each gets a horizontal
			// list.
			if (ListUtils.isEmpty(item.sign)) {
				ll_recyclerView.setVisibility(View.GONE);
			} else {
				ll_recyclerView.setVisibility(View.VISIBLE);
				signRecyclerView.setLayoutManager(new LinearLayoutManager(mInstance, LinearLayoutManager.HORIZONTAL, false));
				signRecyclerView.setAdapter(new SignAdapter(mInstance, item.sign));
			}

			RecyclerView tagRecycleView = holder.getView(R.id.tagRecycleView);
			LinearLayout ll_tagLayout = holder.getView(R.id.ll_tagLayout);
			if (ListUtils.isEmpty(item.tags)) {
				ll_tagLayout.setVisibility(View.GONE);
				tagRecycleView.setVisibility(View.GONE);
			} else {
				ll_tagLayout.setVisibility(View.VISIBLE);
				tagRecycleView.setVisibility(View.VISIBLE);
				tagRecycleView.setLayoutManager(new LinearLayoutManager(mInstance, LinearLayoutManager.HORIZONTAL, false));
				tagRecycleView.setAdapter(new TagAdapter(mInstance, item.tags));
			}
			// Here adapter is the outer Adapter field, since the local SheetAdapter is out of
			// scope. A copy of the group's template columns is appended, and only the new index is
			// notified.
			tv_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 加号
					FastInfobean.ColumnsBeanList columnsBean = new FastInfobean.ColumnsBeanList();
					columnsBean.columns = presenter.columnsBeanCopy(adapter.getItem(pos).getColumns(), customized_id);
					adapter.getDatas().get(pos).columnsBeanLists.add(columnsBean);
					notifyItemChanged(adapter.getDatas().get(pos).columnsBeanLists.size() - 1);
					scrollToBottom(pos);
				}
			});
			// Copy builds the new row from this row's current columns through columnsBeanCopy
			// instead of from the group template.
			tv_copy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//复制
					FastInfobean.ColumnsBeanList itemChild = new FastInfobean.ColumnsBeanList();
					itemChild.columns = presenter.columnsBeanCopy(item.columns, customized_id);
					adapter.getDatas().get(pos).columnsBeanLists.add(itemChild);
					notifyItemChanged(adapter.getDatas().get(pos).columnsBeanLists.size() - 1);
					scrollToBottom(pos);

				}
			});
			tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//删除
					Log.d("onClick", "onClick: " + item.data_id);
					// Users whose role_id is neither "1" nor "2" may delete only unsaved rows,
					// those with no data_id.
					if (!"1".equals(role_id)
							&& !"2".equals(role_id)
							&& !StringUtils.isEmpty(item.data_id))
						toast("非管理员无删除权限！");
					else {
						// A saved row's id is appended to delete_datas, which grows like "" then
						// "a1" then "a1,b2". fastUpdate later sends it.
						if (!StringUtils.isEmpty(adapter.getDatas().get(pos).columnsBeanLists.get(position).data_id)) {
							if (StringUtils.isEmpty(delete_datas) || delete_datas.length() == 0)
								delete_datas = adapter.getDatas().get(pos).columnsBeanLists.get(position).data_id;
							else
								delete_datas += "," + adapter.getDatas().get(pos).columnsBeanLists.get(position).data_id;
						}
						// The row is removed from the group's columnsBeanLists, the list this
						// adapter was built with. The range notify rebinds later rows so their
						// captured position values shift down as well.
						adapter.getDatas().get(pos).columnsBeanLists.remove(position);
						notifyItemRemoved(position);
						notifyItemRangeChanged(position, mDatas.size() - position);
						// When the last row is gone, EmptyListener shows the group's empty view.
						if(ListUtils.isEmpty(mDatas))
							emptyListener.isEmpty();
					}

				}
			});

			final TextView tv_change = holder.getView(R.id.tv_change);
			// inventory_notice_change "2" shows "通知变动" and "1" shows "取消通知"; any other value hides
			// the button. A tap flips the value in the row model only.
			if ("2".equals(item.inventory_notice_change)) {
				tv_change.setVisibility(View.VISIBLE);
				tv_change.setText("通知变动");
			} else if ("1".equals(item.inventory_notice_change)) {
				tv_change.setVisibility(View.VISIBLE);
				tv_change.setText("取消通知");
			} else {
				tv_change.setVisibility(View.GONE);
			}
			tv_change.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if ("2".equals(item.inventory_notice_change)) {
						item.inventory_notice_change = "1";
						tv_change.setText("取消通知");
					} else if ("1".equals(item.inventory_notice_change)) {
						item.inventory_notice_change = "2";
						tv_change.setText("通知变动");
					}
				}
			});
		}
	}

	static final int REQUEST_CUSTOMER = 1;
	static final int REQUEST_MULTI_SELECT = 17;
	static final int REQUEST_SELECT_PICS = 18;
	static final int REQUEST_HISTOTY_INPUT = 19;
	static final int REQUEST_OBJECT_INPUT = 20;
	static final int REQUEST_PRODUCT = 22;
	static final int REQUEST_PRODUCT_MODEL = 23;
	static final int REQUEST_PRODUCT_MACHINE = 24;
	static final int REQUEST_LONG_TEXT_INPUT = 32;
	static final int REQUEST_QUANTITY_INFO = 33;
	static final int REQUEST_FIELD_SORTING_VALUE = 0x105;
	static final int REQUEST_FIELD_TAG_VALUE = 0x106; //标签
	static final int REQUEST_FIELD_STAFF_VALUE = 0x107; //员工
	static final int REQUEST_FIELD_TRAN_VALUE = 0x108; //交易
	static final int REQUEST_FIELD_TIME_VALUE = 0x109; //当前时间
	static final int REQUEST_TRANSPRODUCT_MORE = 0x103;
	static final int REQUEST_TRANSMODEL_MORE = 0x104;

	/**
	 * Comma-separated data_id values of deleted saved rows, passed to checkUpload and fastUpdate.
	 * It starts empty and is never reset in this class.
	 */
	private String delete_datas = "";

	static final int REQUEST_SELECT_HIGH_WEATHER = 0x110; //高温
	static final int REQUEST_FIELD_CUSTOMER_VALUE = 0x111; //客户

	static final int REQUEST_SELECT_COLLECTION = 0x112;
	static final int REQUEST_SELECT_STORE = 0x113;
	static final int REQUEST_SELECT_ORIGINAL_NUMBER = 0x117;
	static final int REQUEST_CHOOSE_PRODUCT_SIMPLE = 0x123;
	static final int REQUEST_SELECT_COLOR = 0x124;

	/**
	 * position is the edited column, pos the group and posi the row. A position of -1 does
	 * nothing, and so does a group without offer_price, which does not reach toColorUnit either.
	 */
	private void toFastPrice(final int position, final int pos, final int posi) {
		if (position != -1) {
			if (fastInfobean.getGroups().get(pos) != null) {
				if (fastInfobean.getGroups().get(pos).offer_price != null) {
					// isCreate takes the outcome of the last condition whose column is the edited
					// column. A required condition passes only when the row's value for it is
					// filled. For a non-required one, skip compares the edited column with the
					// condition column, which the enclosing if has already matched.
					boolean isCreate = false;
					//循环查询条件相等的字段
					for (FastInfobean.Condition condition : fastInfobean.getGroups().get(pos).offer_price.condition) {
						//条件相等的option_columns
						if (condition.column_name.equals(adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).column_name)) {
							boolean isCreated = true;
							for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : adapter.getItem(pos).columnsBeanLists.get(posi).columns) {
								if (condition.column_name.equals(columnsBean.column_name)) {
									boolean skip;
									if(condition.column_is_require.equals("1"))
										skip=StringUtils.isEmpty(columnsBean.column_name_value);
									else
										skip=adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).column_name.equals(condition.column_name);
									if (skip)
										isCreated = false;
								}
							}
							isCreate = isCreated;
						}
					}
					if (isCreate) {
						// The query combines the first row of group 0 with the edited row's
						// columns, serialized by transactionData. If the server returns any
						// prices, FastPriceActivity opens with that same screen text; an empty
						// result goes on to unit sync.
						final List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans = new ArrayList<>();
						columnsBeans.addAll(adapter.getItem(0).columnsBeanLists.get(0).columns);
						columnsBeans.addAll(adapter.getItem(pos).columnsBeanLists.get(posi).columns);
						OKHttpUtils.getFastPriceReminder(customized_id, FastInputEditPresenter.transactionData(columnsBeans, "").toString()
								, 1, new MyResultCallback<BaseJson<List<FastPriceBean>, ?>>() {
									@Override
									public void onResponse(BaseJson<List<FastPriceBean>, ?> response) {
										if (!ListUtils.isEmpty(response.getValue())) {
											Intent intent = new Intent(mInstance, FastPriceActivity.class);
											intent.putExtra("customized_id", customized_id);
											intent.putExtra("screen", FastInputEditPresenter.transactionData(columnsBeans, "").toString());
											intent.putExtra("EXTRA_REQUEST_POS", pos);
											intent.putExtra("EXTRA_REQUEST_POSI", posi);
											startActivityForResult(intent, REQUEST_PRICE_REMINDER);
										} else {
											toColorUnit(position, pos, posi);
										}
									}
								});

					} else {
						toColorUnit(position, pos, posi);
					}

				}
			}
		}
	}

	/**
	 * needUnit is set only when the group has color_synchro_unit. If the edited column is the sync
	 * column, the request runs unless a required condition column in the row is still empty.
	 * Editing any other column always requests.
	 */
	private void toColorUnit(final int position, final int pos, final int posi) {
		final boolean[] needUnit = {false};
		if (position != -1) {
			if (fastInfobean.getGroups().get(pos) != null) {
				if (fastInfobean.getGroups().get(pos).color_synchro_unit != null) {

					if (adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).column_name.equals(fastInfobean.getGroups().get(pos).color_synchro_unit.column_name)) {
						needUnit[0] = true;
						//循环查询条件相等的字段
						for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : adapters.get(pos).get(posi).getDatas()) {
							for (TransactionSheetForm.ColorSynBean.SynUnitBean condition : fastInfobean.getGroups().get(pos).color_synchro_unit.condition) {
								//必录条件为空时不同步单位
								if (columnsBean.column_name.equals(condition.column_name)
										&& condition.column_is_require.equals("1") && StringUtils.isEmpty(columnsBean.column_name_value)) {
									needUnit[0] = false;
								}
							}
						}
					} else
						needUnit[0] = true;
				}
			}

		}
		if (needUnit[0]) {
			OKHttpUtils.getColorSynchroUnit(FastInputEditPresenter.transactionData(adapters.get(pos).get(posi).getDatas(), "").toString(), new MyResultCallback<BaseJson<Object, ?>>() {
				@Override
				public void onResponse(BaseJson<Object, ?> response) {
					if (!response.isSuccess() || response.getValue() == null) {
						return;
					}
					for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : adapters.get(pos).get(posi).getDatas()) {
						if (columnsBean.column_name.equals(adapters.get(pos).get(posi).color_synchro_unit.query)) {
							// Takes the text of the response value, drops its first and last
							// characters and splits on "=". A value printed like {k=v}, as a
							// one-entry Map prints, gives [k, v]. With exactly two parts the
							// column's unit key becomes v, and with two or more the sheet's unit
							// display is updated with the second part.
							String value = response.getValue().toString().substring(1, response.getValue().toString().length() - 1);
							String values[] = value.split("=");
							if (values.length == 2) {
								columnsBean.setColumn_unit_key(values[1]);
							}
							if (values.length > 1) {
								adapters.get(pos).get(posi).updateUnit(columnsBean.column_name, values[1]);
							}
						}
					}
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored. Pickers return the target as column position, group pos
		// and row posi, each -1 when absent.
		if (resultCode != RESULT_OK)
			return;
		int position = data.getIntExtra("EXTRA_REQUEST_POSITION", -1);
		int pos = data.getIntExtra("EXTRA_REQUEST_POS", -1);
		int posi = data.getIntExtra("EXTRA_REQUEST_POSI", -1);

		switch (requestCode) {
			case REQUEST_CUSTOMER: {
				final String customerName = data.getStringExtra("BACK_CUSTOMER_NAME");
				final String customerId = data.getStringExtra("BACK_CUSTOMER_ID");
				setCustomerResult(position, pos, posi, customerName, customerId);
				break;
			}
			case REQUEST_LONG_TEXT_INPUT: {
				String value = data.getStringExtra("EXTRA_INPUT");
				setLongTextInputResult(position, pos, posi, value);
				break;
			}
			case REQUEST_QUANTITY_INFO: {
				String value = data.getStringExtra("EXTRA_INPUT");
				setQuantityInfoResult(position, pos, posi, value);
				break;
			}
			case REQUEST_SELECT_COLOR: {
				String value = data.getStringExtra("EXTRA_RESULT");
				getColor(position, pos, posi, value);
				break;
			}
			case REQUEST_MULTI_SELECT:
			case REQUEST_HISTOTY_INPUT:
			case REQUEST_OBJECT_INPUT: {
				ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> beans;
				ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans;
				beans = data.getParcelableArrayListExtra("EXTRA_SELECT_BEANS");
				columnsBeans = data.getParcelableArrayListExtra("EXTRA_COLUMNS");
				String value = "";
				switch (requestCode) {
					case REQUEST_MULTI_SELECT:
						setMultiSelectResult(position, pos, posi, beans);
						break;
					case REQUEST_HISTOTY_INPUT:
						value = data.getStringExtra("EXTRA_RESULT");
						setHistoryInputResult(position, pos, posi, value);
						break;
					case REQUEST_OBJECT_INPUT:
						value = data.getStringExtra("EXTRA_OBJECT_ID");
						setObjectInputResult(position, pos, posi, value, columnsBeans);
						break;
				}
				break;
			}
			case REQUEST_SELECT_HIGH_WEATHER: {
				// The returned list is read but not stored.
				data.getParcelableArrayListExtra("BACK_HIGH_EXTRA");
				break;
			}
			case REQUEST_PRODUCT: {
				final ArrayList<ValueProductDetail> productValueList = (ArrayList<ValueProductDetail>) data.getSerializableExtra("data");
				setProductResult(position, pos, posi, productValueList);
				break;
			}
			case REQUEST_PRODUCT_MODEL: {
				final String modelName = data.getStringExtra("EXTRA_SELECT_MODEL_NAME");
				final String modelId = data.getStringExtra("EXTRA_SELECT_MODEL_ID");
				setModelResult(position, pos, posi, modelName, modelId);
				break;
			}
			case REQUEST_PRODUCT_MACHINE: {
				final String machineName = data.getStringExtra("EXTRA_MACHINE_NO");
				final String machineId = data.getStringExtra("EXTRA_MACHINE_ID");
				setMachineResult(position, pos, posi, machineName, machineId);
				break;
			}
			case REQUEST_FIELD_SORTING_VALUE: {
				final String standardName = data.getStringExtra("VALUE_KEY");
				setSortingResult(position, pos, posi, standardName);
				break;
			}
			case REQUEST_FIELD_TAG_VALUE: {
				final String BACK_DATE_NUB = data.getStringExtra("BACK_DATE_NUB");
				final String BACK_DATE_ID = data.getStringExtra("BACK_DATE_ID");
				setTagResult(position, pos, posi, BACK_DATE_NUB, BACK_DATE_ID);
				break;
			}
			case REQUEST_FIELD_STAFF_VALUE: {
				final String BACK_DATE_NUB = data.getStringExtra("BACK_DATE_NUB");
				final String BACK_DATE_ID = data.getStringExtra("BACK_DATE_ID");
				setStaffResult(position, pos, posi, BACK_DATE_NUB, BACK_DATE_ID);
				break;
			}
			case REQUEST_FIELD_TRAN_VALUE: {
				final String BACK_DATE_NUB = data.getStringExtra("BACK_DATE_NUB");
				final String BACK_DATE_ID = data.getStringExtra("BACK_DATE_ID");
				setTransactionResult(position, pos, posi, BACK_DATE_NUB, BACK_DATE_ID);
				break;
			}
			case REQUEST_FIELD_TIME_VALUE: {
				final String BACK_DATE_TIME = data.getStringExtra("begin");
				setTimeScreem(position, pos, posi, BACK_DATE_TIME);
				break;
			}
			case REQUEST_TRANSPRODUCT_MORE: {
				String value = data.getStringExtra("BACK_DATE_NAME");
				String key = data.getStringExtra("BACK_DATE_ID");
				setProductMoreResult(position, pos, posi, value, key);
				break;
			}
			case REQUEST_TRANSMODEL_MORE: {
				String value = data.getStringExtra("BACK_DATE_NUB");
				String key = data.getStringExtra("BACK_DATE_ID");
				setMachineMoreResult(position, pos, posi, value, key);
				break;
			}
			case REQUEST_SELECT_PICS: {
				final ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
				final boolean isCheckOrigin = data.getBooleanExtra("isCheckOrigin", false);
				setSelectPicsResult(position, pos, posi, imageItems, isCheckOrigin);
				break;
			}
			case REQUEST_SELECT_COLLECTION:
			case REQUEST_SELECT_STORE: {
				final String traName = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
				final String traId = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
				// A missing key leaves the column unchanged.
				if (traId != null) {
					setCollectiionResult(position, pos, posi, traName, traId);
				}
				break;
			}
			case REQUEST_FIELD_CUSTOMER_VALUE: {
				final String BACK_CUSTOMER_NAMES = data.getStringExtra("BACK_CUSTOMER_NAMES");
				final String BACK_CUSTOMER_IDS = data.getStringExtra("BACK_CUSTOMER_IDS");

				// Customer names and ids go into the column's value and unit key as returned, then
				// the row is refreshed.
				adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(BACK_CUSTOMER_NAMES);
				adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position)
						.setColumn_unit_key(BACK_CUSTOMER_IDS);
				updateAdaptersView(pos, posi);
				break;
			}
			case REQUEST_CHOOSE_PRODUCT_SIMPLE:
				final String productName = data.getStringExtra("productName");
				final String productId = data.getStringExtra("productId");
				getProductSimple(position, pos, posi, productName, productId);
				break;
			case REQUEST_SELECT_ORIGINAL_NUMBER: {
				final String bill_order_number = data.getStringExtra("bill_order_number");
				getBillNumber(position, pos, posi, bill_order_number);

				break;
			}
			case REQUEST_CHOOSE_USERS: {
				// Replaces the choices with the edited list and runs the same submit step as the
				// dialog's OK handler.
				fastInfobean.setOther_choices(data.<FastInfobean.ChoiceBean>getParcelableArrayListExtra("other_choices"));
				boolean hasUploads = presenter.checkUpload(fast_input_id, customized_id, fastInfobean, delete_datas);
				if (!hasUploads)
					if (StringUtils.isEmpty(fast_input_id))
						presenter.fastAdd(customized_id, fastInfobean);
					else
						presenter.fastUpdate(fast_input_id, customized_id, fastInfobean, delete_datas);
				break;
			}
			case REQUEST_PRICE_REMINDER:{
				FastPriceBean.PriceBean priceBean = data.getParcelableExtra("priceBean");
				String product_color=data.getStringExtra("product_color");
				showPrice(priceBean, pos, posi,product_color);
				break;
			}
		}
		// Only a product or history pick triggers the price reminder check, which can fall back to
		// unit sync.
		if (requestCode == REQUEST_PRODUCT || requestCode == REQUEST_HISTOTY_INPUT)
			toFastPrice(position, pos, posi);

	}

	/**
	 * Checks the bounds on adapters first, since a row may not have a SheetAdapter yet. For each
	 * row column named in offer_price.query: with a price, product_color gets the picked colour,
	 * every other query column gets the price value and unit, and the group's first calculation is
	 * recomputed. Without a price, only a non-empty colour is written.
	 */
	private void showPrice(FastPriceBean.PriceBean priceBean, final int pos, final int posi,String product_color) {
		if (adapters.size() <= pos) return;
		if (adapters.get(pos).size() <= posi) return;
		for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : adapters.get(pos).get(posi).getDatas()) {
			for(String column_name:fastInfobean.getGroups().get(pos).offer_price.query){
				//条件相等的option_columns
				if (column_name.equals(columnsBean.column_name)) {
					if (priceBean!=null) {
						if(columnsBean.column_name.equals("product_color"))
						{
							columnsBean.column_name_value=product_color;
							continue;
						}
						columnsBean.column_name_value = priceBean.value;
						columnsBean.column_unit_key = priceBean.unit;
						adapters.get(pos).get(posi).updateUnit(columnsBean.column_name, columnsBean.column_unit_key);
						if (fastInfobean.getGroups().get(pos).getCalculations() != null) {
							String calculate_value;
							// The calculation is first written into the model at the sheet's
							// calculatePosition. If that throws, the same value is sent to
							// updateNormalView instead.
							try {
								SheetAdapter currentAdapter = adapters.get(pos).get(posi).sheetAdapter;
								calculate_value = SheetAdapter.setCalculation(fastInfobean.getGroups().get(pos).getCalculations().get(0), adapters.get(pos).get(posi).getDatas());
								fastInfobean.getGroups().get(pos).columnsBeanLists.get(posi).columns.get(currentAdapter.calculatePosition).column_name_value = calculate_value;
								currentAdapter.notifyDataSetChanged();
							} catch (Exception e) {
								calculate_value = SheetAdapter.setCalculation(fastInfobean.getGroups().get(pos).getCalculations().get(0), adapters.get(pos).get(posi).getDatas());
								adapters.get(pos).get(posi).updateNormalView(calculate_value);
							}
						}
						continue;
					}else {
						if(!StringUtils.isEmpty(product_color) && columnsBean.column_name.equals("product_color"))
						{
							columnsBean.column_name_value=product_color;
							adapters.get(pos).get(posi).sheetAdapter.notifyDataSetChanged();
						}
					}
				}
			}

		}

		// Refreshes the row and, for any row after the first, schedules the delayed scroll.
		updateAdaptersView(pos, posi);
	}

	private void getColor(int position, int pos, int posi, String value) {
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(value);
		updateAdaptersView(pos, posi);
	}

	private void setLongTextInputResult(int position, int pos, int posi, String value) {
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(value);
		updateAdaptersView(pos, posi);
	}

	/**
	 * After the quantity is stored, the sheet's calculations run again with this column as the
	 * changed one, so derived values follow the new amount.
	 */
	private void setQuantityInfoResult(int position, int pos, int posi, String value) {
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(value);
		updateAdaptersView(pos, posi);
		// The recalculation is skipped when the group's SheetAdapter list has not been created
		// yet.
		if (adapters.get(pos) != null && adapters.get(pos).get(posi) != null) {
			SheetAdapter sheetAdapter = adapters.get(pos).get(posi);
			// 数量变化后重新计算
			SheetAdapter.setCalculations(sheetAdapter.getCalculationBeans(), sheetAdapter.getDatas(),
					sheetAdapter.getDatas().get(position), sheetAdapter, null);
		}
	}

	/**
	 * Joins the keys of selected beans with commas. Example: a, b and c with a and c selected give
	 * "a,c"; nothing selected gives "".
	 */
	private void setMultiSelectResult(int position, int pos, int posi, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> beans) {
		String value = "";
		for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean bean : beans) {
			if (bean.selected) {
				value += bean.key + ",";
			}
		}
		if (value.length() > 0) {
			value = value.substring(0, value.length() - 1);
		}
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(value);
		updateAdaptersView(pos, posi);
	}

	private void getBillNumber(int position, int pos, int posi, String bill_order_number) {
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(bill_order_number);
		updateAdaptersView(pos, posi);
	}

	private void setHistoryInputResult(int position, int pos, int posi, String value) {
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(value);
		updateAdaptersView(pos, posi);
	}

	/**
	 * Tag, customer, transaction, staff, model, machine and collection results all store the
	 * display text as the value and the id as the unit key, then refresh the row.
	 */
	private void setTagResult(int position, int pos, int posi, String BACK_DATE_NUB, String BACK_DATE_ID) {

		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(BACK_DATE_NUB);
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position)
				.setColumn_unit_key(BACK_DATE_ID);
		updateAdaptersView(pos, posi);
	}

	private void setCustomerResult(int position, int pos, int posi, String BACK_DATE_NUB, String BACK_DATE_ID) {

		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(BACK_DATE_NUB);
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position)
				.setColumn_unit_key(BACK_DATE_ID);

		updateAdaptersView(pos, posi);
	}

	private void setTimeScreem(int position, int pos, int posi, String BACK_DATE_TIME) {

		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(BACK_DATE_TIME);
		updateAdaptersView(pos, posi);
	}

	private void setTransactionResult(int position, int pos, int posi, String BACK_DATE_NUB, String BACK_DATE_ID) {
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(BACK_DATE_NUB);
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position)
				.setColumn_unit_key(BACK_DATE_ID);
		updateAdaptersView(pos, posi);
	}

	private void setStaffResult(int position, int pos, int posi, String BACK_DATE_NUB, String BACK_DATE_ID) {
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(BACK_DATE_NUB);
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position)
				.setColumn_unit_key(BACK_DATE_ID);
		updateAdaptersView(pos, posi);
	}

	private void setMachineMoreResult(int position, int pos, int posi, String backDateNub, String backDateId) {
		// Only an exact empty string is ignored; a null name is still written.
		if (!"".equals(backDateNub)) {
			adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(backDateNub);
			adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position)
					.setColumn_unit_key(backDateId);
			updateAdaptersView(pos, posi);
		}
	}

	private void setSortingResult(int position, int pos, int posi, String standardName) {
		if (!"".equals(standardName)) {
			// The standard name is stored as both the value and the unit key.
			adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(standardName);
			adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position)
					.setColumn_unit_key(standardName);
			updateAdaptersView(pos, posi);
		}

	}

	/**
	 * An empty or null list clears the column. Otherwise only the first product's name and id are
	 * used.
	 */
	private void setProductResult(int position, int pos, int posi, final ArrayList<ValueProductDetail> productValueList) {
		if (ListUtils.isEmpty(productValueList)) {
			adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).column_name_value = "";
			adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).column_unit_key = "";
		} else {
			adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).column_name_value = productValueList.get(0).getItemName();
			adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).column_unit_key = productValueList.get(0).getItemId();
		}
		updateAdaptersView(pos, posi);
	}

	private void getProductSimple(int position, int pos, int posi, String productName, String productId) {
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).column_name_value = productName;
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).column_unit_key = productId;
		updateAdaptersView(pos, posi);
	}

	private void setModelResult(int position, int pos, int posi, final String modelName, final String modelId) {
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(modelName);
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_unit_key(modelId);
		updateAdaptersView(pos, posi);
	}

	private void setMachineResult(int position, int pos, int posi, final String machineName, final String machineId) {
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(machineName);
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position)
				.setColumn_unit_key(machineId);
		updateAdaptersView(pos, posi);
	}

	private void setCollectiionResult(int position, int pos, int posi, String traName, String traId) {
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(traName);
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position)
				.setColumn_unit_key(traId);
		updateAdaptersView(pos, posi);
	}

	private void setProductMoreResult(int position, int pos, int posi, String value, String key) {
		// An empty value clears both fields. A null value goes through the first branch and is
		// stored as is.
		if (!"".equals(value)) {
			adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(value);
			adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position)
					.setColumn_unit_key(key);
		} else {
			adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value("");
			adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position)
					.setColumn_unit_key("");
		}
		updateAdaptersView(pos, posi);
	}

	/**
	 * Builds files from the picked paths and returns at once when nothing was picked. Unless the
	 * original was requested, they are compressed with Luban into the sheet pictures folder before
	 * being added to the column.
	 */
	private void setSelectPicsResult(final int position, final int pos, final int posi, ArrayList<ImageItem> imageItems, final boolean isCheckOrigin) {
		if (ListUtils.isEmpty(imageItems)) return;
		List<File> files = new ArrayList<>();
		for (ImageItem imageItem : imageItems) {
			files.add(new File(imageItem.path));
		}
		if (!isCheckOrigin) {
			Luban.compress(files, new File(FileUtils.getSheetPicsPath()))
					.putGear(4)
					.setMaxSize(200)                //设置最大体积
					.setMaxHeight(1280)             //最大高度
					.setMaxWidth(720)               //最大宽度
					.launch(new OnMultiCompressListener() {
						@Override
						public void onStart() {
							showProgress();
						}

						@Override
						public void onSuccess(List<File> fileList) {
							// Compressed files outside the sheet pictures folder get a timestamped
							// copy there; the media list below still uses each file's own path.
							if (!ListUtils.isEmpty(fileList)) {
								for (File f : fileList) {
									if (!f.getParentFile().equals(new File(FileUtils.getSheetPicsPath()))) {
										File copy = new File(FileUtils.getSheetPicsPath() + File.separator + System.currentTimeMillis() + ".jpg");
										FileUtils.copyFile(f.getAbsolutePath(), copy.getAbsolutePath());
									}
								}

							}
							List<MediaBean> mediaList = new ArrayList<>();
							for (File f : fileList) {
								MediaBean mediaBean = new MediaBean();
								mediaBean.url = f.getAbsolutePath();
								mediaList.add(mediaBean);
							}
							//这里获取已经存在的再加上
							List<MediaBean> mediaBeanList = getMediaBeanList(adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).getColumn_name_value(), adapter.getItem(pos).getColumns().get(position).column_control);
							mediaBeanList.addAll(mediaList);
							String[] names = new String[mediaBeanList.size()];
							for (int i = 0; i < mediaBeanList.size(); i++) {
								String url = mediaBeanList.get(i).url;
								// For the voice control, each url gets "@" plus its duration, the
								// form getMediaBeanList splits apart again.
								if (adapter.getItem(pos).getColumns().get(position).column_control == TransactionSheetForm.ITEM_VOICE) {
									//添加视频时长，用于视频长度格式化显示
									url += "@" + mediaBeanList.get(i).duration;
								}
								names[i] = url;
							}
							adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(ListUtils.toString(names));
							updateAdaptersView(pos, posi);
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
			// Original files are used as picked, with no compression and no progress dialog.
			List<MediaBean> mediaList = new ArrayList<>();
			for (File f : files) {
				MediaBean mediaBean = new MediaBean();
				mediaBean.url = f.getAbsolutePath();
				mediaList.add(mediaBean);
			}
			//这里获取已经存在的再加上
			List<MediaBean> mediaBeanList = getMediaBeanList(adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).getColumn_name_value(), adapter.getItem(pos).getColumns().get(position).column_control);
			mediaBeanList.addAll(mediaList);
			String[] names = new String[mediaBeanList.size()];
			for (int i = 0; i < mediaBeanList.size(); i++) {
				String url = mediaBeanList.get(i).url;
				if (adapter.getItem(pos).getColumns().get(position).column_control == TransactionSheetForm.ITEM_VOICE) {
					//添加视频时长，用于视频长度格式化显示
					url += "@" + mediaBeanList.get(i).duration;
				}
				names[i] = url;
			}
			adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(ListUtils.toString(names));
			updateAdaptersView(pos, posi);
		}
	}

	public String getCustomized_id() {
		return customized_id;
	}

	public FastInfobean getFastInfobean() {
		return fastInfobean;
	}

	/**
	 * Splits a comma-separated value into media entries. For type 5, an "@" suffix is read as a
	 * duration: "/a.mp3@12" gives url "/a.mp3" and duration 12. An empty value gives an empty
	 * list.
	 */
	public List<MediaBean> getMediaBeanList(String value, int type) {
		List<MediaBean> result = new ArrayList<>();
		if (!StringUtils.isEmpty(value)) {
			String vs[] = value.split(",");
			for (String v : vs) {
				MediaBean media = new MediaBean();
				media.url = v;
				if (type == 5
						&& media.url.contains("@")) {
					media.duration = StringUtils.toInt(v.split("@")[1]);
					media.url = media.url.substring(0, media.url.indexOf("@"));
				}
				media.picIndex = 0;
				result.add(media);
			}
		}
		return result;
	}

	/**
	 * Copies each returned sub-column's value and unit key into the sub-column with the same name
	 * under the target column, then stores the object id as the column value. Unless the tag
	 * reminder was turned off with "1", a non-empty id also requests tag messages.
	 */
	private void setObjectInputResult(int position, int pos, int posi, String value, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans) {
		for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : columnsBeans) {
			for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean1 : adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).columns) {
				if (columnsBean1.column_name.equals(columnsBean.column_name)) {
					columnsBean1.setColumn_name_value(columnsBean.getColumn_name_value());
					columnsBean1.setColumn_unit_key(columnsBean.column_unit_key);
				}
			}
		}
		adapter.getItem(pos).columnsBeanLists.get(posi).columns.get(position).setColumn_name_value(value);
		updateAdaptersView(pos, posi);
		// 获取客户信息
		if (!StringUtils.isEmpty(value))
			if (fastInfobean.my_reminder == null
					|| !"1".equals(fastInfobean.my_reminder.getCustomer_tag_reminder()))
				presenter.getTagMessage(value);
	}

	/**
	 * Horizontal row of tag icons and titles; icons are loaded with the round user image options.
	 */
	class TagAdapter extends CommonAdapter<FastInfobean.TagBean> {

		public TagAdapter(Context context, List<FastInfobean.TagBean> datas) {
			super(context, R.layout.item_transaction_data_lable, datas);
		}

		@Override
		protected void convert(ViewHolder holder, FastInfobean.TagBean item, int position) {

			ImageView img = holder.getView(R.id.tvUserIcon);
			ImageLoader.getInstance().displayImage(item.tagImageListUrl, img, ImageOptionsUtils.roundUser);
			holder.setText(R.id.tvUserName, item.tag_title);
		}
	}

	/**
	 * Sign chips with text and background colours from the item. Color.parseColor throws
	 * IllegalArgumentException on an unparsable colour, and the background must be a
	 * GradientDrawable for the cast to succeed.
	 */
	class SignAdapter extends CommonAdapter<FastInfobean.SignBean> {

		public SignAdapter(Context context, List<FastInfobean.SignBean> datas) {
			super(context, R.layout.item_transaction_data_sign, datas);
		}

		@Override
		protected void convert(ViewHolder holder, FastInfobean.SignBean item, int position) {

			TextView tvUserName = holder.getView(R.id.tvUserName);
			tvUserName.setText(item.getText());
			tvUserName.setTextColor(Color.parseColor(item.getFont_color()));
			GradientDrawable drawable = ((GradientDrawable) tvUserName.getBackground());
			drawable.setColor(Color.parseColor(item.getBackground()));
		}
	}

	/**
	 * Called by ValueAdapter when deleting a row leaves its group with no rows.
	 */
	public interface EmptyListener{
		void isEmpty();
	}
}
