/*
 * Shows a grid of employees, lets the user tick each one by choosing a period or template for it,
 * and hands the list back to the caller. initVariable reads the intent extras. initData then
 * either shows the passed selection or asks the presenter for all employees, which arrive in
 * showValue. Tapping an unticked cell opens an action sheet whose choice, sometimes followed by a
 * day-count dialog or date picker, sets the item's accountTime and ticks it. The grid shows the
 * same bean objects held in selectUsers, so every tick lands in the list that Save returns.
 */
package com.quarobex.lacesecret.module.transaction.use.SealAccount;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.SealAccount;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import org.feezu.liuli.timeselector.TimeSelector;

public class AddAccountActivity extends QuavivioBaseActivity<AddAccountView, AddAccountPresenter> implements AddAccountView {
    /**
     * Result extra key; its value is an ArrayList of EmployeeUsersBean that includes unticked
     * entries as well as ticked ones.
     */
    public static final String BACK_VALUE = "BACK_VALUE";
    /**
     * Replaced wholesale by the fetched list in showValue, so after a fetch it holds every
     * employee, not only the ticked ones.
     */
    private List<EmployeeUsersBean> selectUsers;
    /**
     * 印章
     */
    boolean isOrderSeal;

    /**
     * 0 : 选择封账时间 1 ： 设置模板
     */
    int addType;
    /**
     * Only read when addType is not 0, to build one action-sheet title per template.
     */
    BillFormDetailResponse detail;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.searchView)
    SearchView searchView;

    @BindView(R.id.topBar)
    TopBar topBar;

    EmployeeAdapter adapter;


    @Override
    public AddAccountPresenter initPresenter() {
        return new AddAccountPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_account;
    }

    @Override
    protected void initVariable() {
        // The starting selection, empty when none is passed. It is also read in showValue to carry
        // earlier picks over to fetched users.
        selectUsers = getIntent().getParcelableArrayListExtra("EXTRA_SELECTED_USERS");
        if (selectUsers == null) {
            selectUsers = new ArrayList<>();
        }
        isOrderSeal = getIntent().getBooleanExtra("isOrderSeal", false);
        addType = getIntent().getIntExtra("addType", 0);
        detail = getIntent().getParcelableExtra("EXTRA_TEMPS");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mInstance, 3));
        // Starts empty; initData or showValue fills it.
        adapter = new EmployeeAdapter(mInstance, R.layout.item_employee_choose, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                // A copy of the whole current list goes back; each bean's checked flag and
                // accountTime tell the caller what was picked.
                intent.putExtra(BACK_VALUE, new ArrayList<>(selectUsers));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Any other addType keeps the layout's own title.
        if (addType == 1) {
            topBar.setText("设置模板");
        }

        // Filters by a case-sensitive substring of the real name, so "王" keeps every name
        // containing it, and empty text keeps all because contains("") is true. When selectUsers
        // is empty the grid is left as it is.
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String content) {
                List<EmployeeUsersBean> dates = new ArrayList<>();
                List<EmployeeUsersBean> data = new ArrayList<>();
                if (!ListUtils.isEmpty(selectUsers)) {
                    for (EmployeeUsersBean employeeUsersBean : selectUsers) {
                        data.add(employeeUsersBean);
                    }
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getUser_realname().contains(content)) {
                            dates.add(data.get(i));
                        }
                    }
                    adapter.refreshData(dates);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Only the seal case fetches the full staff list; otherwise the grid shows just the passed
        // selection, and no request is made.
        if (isOrderSeal) {
            presenter.getEmployeeList();
        } else {
            adapter.refreshData(selectUsers);
        }


    }


    /**
     * Binds one cell per employee and runs the pick-a-time flow when a cell is tapped.
     */
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {

        public EmployeeAdapter(Context context, int layoutId, List<EmployeeUsersBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {
            holder.setText(R.id.tvUserName, item.user_realname);
            holder.setText(R.id.tvUserTel, item.user_phonenum);
            ImageView ivAvatar = holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);
            // The tick icon follows the bean's checked flag, which the tap handlers below flip.
            if (item.checked) {
                holder.setImageResource(R.id.ivChoose, R.mipmap.icon_choose02);
            } else {
                holder.setImageResource(R.id.ivChoose, R.mipmap.icon_choose01);
            }

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unticking needs no choice and leaves the old accountTime on the bean.
                    if (item.checked) {
                        item.checked = !item.checked;
                        notifyDataSetChanged();
                    } else {
                        String[] titles;
                        // Six fixed choices. Index 4 opens the day-count dialog and index 5 the
                        // date picker; any other index stores its own title, so index 2 stores
                        // "本月".
                        if (addType == 0) {
                            titles = new String[]{"当日", "本周", "本月", "本年", "自定义天数", "自定义时间"};
                        } else {
                            // One title per template in list order, so the picked position maps
                            // straight to a template name.
                            titles = new String[detail.templates.size()];
                            for (int i = 0; i < detail.templates.size(); i++) {
                                titles[i] = detail.templates.get(i).template_name;
                            }
                        }


                        new AlertView(null, null, "取消", null, titles, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // A negative position ends here with the item still unticked.
                                if (position < 0) {
                                    return;
                                }

                                // Template mode stores the template name as accountTime.
                                if (addType == 1) {
                                    if (position != -1) {
                                        item.accountTime = titles[position];
                                        item.checked = !item.checked;
                                        notifyDataSetChanged();
                                    }
                                } else if (position == 4) {
                                    showAddDialog(item, "设置自定义天数");
                                } else if (position == 5) {
                                    // The picked date string is stored as accountTime just as the
                                    // selector returns it, and the item is ticked only once a date
                                    // arrives.
                                    TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                                        @Override
                                        public void handle(String time) {
                                            item.accountTime = time;
                                            item.checked = !item.checked;
                                            notifyDataSetChanged();
                                        }
                                    }, "1970-1-1 00:00", "2099-12-31 23:59");
                                    // Year-month-day only, so no time of day is picked.
                                    timeSelector.setMode(TimeSelector.MODE.YMD);
                                    timeSelector.show();
                                } else {
                                    if (position != -1) {
                                        item.accountTime = titles[position];
                                        item.checked = !item.checked;
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        }).show();
                    }
                }
            });
        }

        /**
         * Returns the adapter's backing list itself, not a copy.
         */
        public List<EmployeeUsersBean> getData() {
            return mDatas;
        }
    }

    /**
     * Asks for a day count, so "7" is stored as "7天". Input other than digits leaves the item
     * unchecked.
     * Either button closes the dialog.
     */
    private void showAddDialog(final EmployeeUsersBean item, String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.view_edit_text1, null);
        final EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
        dialogEditText.setHint("请输入封账天数");
        alertDialog.setView(view);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String text = dialogEditText.getText().toString();
                // Needs one or more ASCII digits, so "" or "7.5" is ignored; the keyboard is
                // hidden either way.
                if (text.matches("\\d+")) {
                    item.accountTime = text + "天";
                    item.checked = !item.checked;
                    adapter.notifyDataSetChanged();
                }
                SoftInputUtils.hideSoftInput(mInstance, dialogEditText);

            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    @Override
    public void showValue(List<EmployeeUsersBean> value) {
        // A null list keeps the current grid and selection unchanged.
        if (value == null) {
            return;
        }
        // Matches by user_id against the earlier picks. A match is ticked and takes the earlier
        // accountTime; other users keep the flags they came with.
        for (EmployeeUsersBean user : value) {
            for (EmployeeUsersBean usersBean : selectUsers) {
                if (user.user_id.equals(usersBean.user_id)) {
                    user.checked = true;
                    user.accountTime=usersBean.accountTime;
                }
            }
        }

        // From here Save returns every fetched employee, ticked or not.
        selectUsers = value;
        adapter.refreshData(value);
    }

    List<SealAccount.Special> specials = new ArrayList<>();
}
