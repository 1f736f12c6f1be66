/*
 * Shows a two-level department tree in a pull-to-refresh list and returns the department the user
 * taps to the screen that started it. The presenter fetches the departments, and
 * showDepartmentList hands the grouped top-level entries to ParentAdapter. Each ParentAdapter row
 * gets its own nested list, whose two delegates choose between a normal sub-department row and an
 * add row. Add and edit go through one shared AlertDialog, and delete goes straight to the
 * presenter; every successful change reloads the whole list through editSuccess and initData. The
 * adapter, wrapper and dialog are created in initView, so showDepartmentList and showEditDialog
 * depend on it having run first.
 */
package com.quarobex.lacesecret.module.employee.department;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.views.SwipeListLayout;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollListView;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentActivity extends QuavivioBaseActivity<SelectDepartmentView,
        SelectDepartmentPresenter> implements SelectDepartmentView {

    /**
     * Intent extra key under which onSelectDepartment hands the chosen DepartmentsBean back to the
     * caller.
     */
    public static final String EXTRA_SELECT_BEAN = "EXTRA_SELECT_BEAN";

    /**
     * These three views are assigned by SelectDepartmentActivity_ViewBinding from the layout ids
     * of the same names.
     */
    TopBar topBar;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * adapter holds the rows, while headerAndFooterWrapper is the adapter attached to the
     * RecyclerView, so data changes are notified on the wrapper.
     */
    ParentAdapter adapter;
    HeaderAndFooterWrapper headerAndFooterWrapper;

    /**
     * Created once in initView and reused for every add and edit; showEditDialog resets the title,
     * text and buttons on each call.
     */
    EditText dialogEditText;
    AlertDialog editDialog;
    /**
     * Created lazily by the first showEditProgress call.
     */
    ProgressDialog progressDialog;

    @Override
    public SelectDepartmentPresenter initPresenter() {
        return new SelectDepartmentPresenter();
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.super_title_swipe_recycle_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.showLeftBtn();
        topBar.setText("部门信息");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh re-fetches the full list from the server through the presenter.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        // Starts empty and is filled by showDepartmentList once the presenter's request succeeds.
        adapter = new ParentAdapter(this, new ArrayList<EmployeeBean.DepartmentsBean>());
        headerAndFooterWrapper = new HeaderAndFooterWrapper<EmployeeBean.DepartmentsBean>(adapter);
        // Footer row below all department groups; tapping it opens the dialog in add mode.
        View view = View.inflate(this, R.layout.item_department_add, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        headerAndFooterWrapper.addFootView(view);
        recyclerView.setAdapter(headerAndFooterWrapper);
        headerAndFooterWrapper.notifyDataSetChanged();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three arguments are empty, so the dialog runs in add mode with an empty
                // parent id.
                showEditDialog("", "", "");
            }
        });

        editDialog = new AlertDialog.Builder(this).create();
        View dialogTextView = View.inflate(this, R.layout.view_edit_text_string, null);
        dialogEditText = dialogTextView.findViewById(R.id.etDepartmentName);
        editDialog.setView(dialogTextView);
    }

    /**
     * Opens the shared dialog in add mode when departName is empty and in edit mode otherwise.
     * Both buttons are set anew on each call, so the positive listener uses this call's arguments.
     * For example, showEditDialog("5", "0", "Sales") prefills Sales and on confirm calls
     * editDepartment("5", newName), while showEditDialog("", "5", "") clears the field and calls
     * addDepartment("5", newName).
     */
    public void showEditDialog(final String departId, final String parentId,
                               final String departName) {
        if (StringUtils.isEmpty(departName)) {
            editDialog.setTitle("添加部门");
            dialogEditText.setText("");
        } else {
            editDialog.setTitle("修改部门");
            dialogEditText.setText(departName);
            // Puts the cursor after the prefilled name so the user can keep typing at the end.
            dialogEditText.setSelection(departName.length());
        }
        editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String newDepartName = dialogEditText.getText().toString();
                // An empty entry sends nothing; the dialog still closes, because AlertDialog
                // buttons dismiss it after the click.
                if (StringUtils.isEmpty(newDepartName)) {
                    return;
                }

                // An existing name means editing, otherwise a new department is added under parentId
                if (!StringUtils.isEmpty(departName)) {
                    presenter.editDepartment(departId, newDepartName);
                } else {
                    presenter.addDepartment(parentId, newDepartName);
                }
            }
        });
        editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    @Override
    public void showProgress() {
        // The refresh spinner is the indicator for list loads; add, edit and delete use the
        // separate progress dialog instead.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initData() {
        // Also runs on pull-to-refresh and through editSuccess, so each successful change is
        // followed by a full reload.
        presenter.getDepartmentList();
    }

    @Override
    public void showDepartmentList(List<EmployeeBean.DepartmentsBean> departmentsBeans) {
        // Replaces the adapter's data, then notifies the wrapper, which is the adapter the
        // RecyclerView observes.
        adapter.refreshData(departmentsBeans);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void showEditProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }

        // Repeated calls reuse the same dialog instance.
        progressDialog.show();
    }

    @Override
    public void editSuccess() {
        // Reloads the whole list rather than patching the changed row.
        initData();
    }

    @Override
    public void hideEditProgress() {
        // Expects showEditProgress to have run first, since progressDialog is only created there;
        // the presenter calls the two in that order for each change.
        progressDialog.dismiss();
    }

    /**
     * Binds one top-level department per row, with its children in a nested NoScrollListView.
     */
    class ParentAdapter extends CommonAdapter<EmployeeBean.DepartmentsBean> {


        public ParentAdapter(Context context, List<EmployeeBean.DepartmentsBean> datas) {
            super(context, R.layout.item_department_edit, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final EmployeeBean.DepartmentsBean departmentsBean, int position) {
            holder.setText(R.id.tvDepartmentName, departmentsBean.department_name);
            // A new nested adapter is built on every bind because each row has its own children
            // list. The two delegates split that list by whether department_id is empty, so the
            // id-less placeholder the presenter appends becomes the add row.
            NoScrollListView noScrollListView = holder.getView(R.id.noScrollListView);
            MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<EmployeeBean.DepartmentsBean>
                    (mContext, departmentsBean.departments);
            adapter.addItemViewDelegate(new SubGroupNormalItemDelagate());
            adapter.addItemViewDelegate(new SubGroupAddItemDelagate());
            noScrollListView.setAdapter(adapter);

            holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditDialog(departmentsBean.department_id, departmentsBean.department_pid,
                            departmentsBean.department_name);
                }
            });

            holder.setOnClickListener(R.id.tvDepartmentName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectDepartment(departmentsBean);
                }
            });

            // The presenter's synthetic entry with id -1 gets no edit button; this is set on every
            // bind so that recycled rows do not keep an earlier visibility.
            holder.setVisible(R.id.tvEdit, !"-1".equals(departmentsBean.department_id));

            final SwipeListLayout swipeListLayout = (SwipeListLayout) holder.getView(R.id.swipeListLayout);
            holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the swiped-open row with animation, then asks the presenter to
                    // delete; the list reloads only if the server reports success.
                    swipeListLayout.setStatus(SwipeListLayout.Status.Close,true);
                    presenter.deleteDepartment(departmentsBean.department_id);
                }
            });
        }
    }

    /**
     * Delegate for real sub-departments, the entries with a non-empty department_id; it offers the
     * same edit, select and delete actions as a top-level row.
     */
    class SubGroupNormalItemDelagate implements ItemViewDelegate<EmployeeBean.DepartmentsBean> {

        @Override
        public boolean isForViewType(EmployeeBean.DepartmentsBean item, int position) {
            return !StringUtils.isEmpty(item.department_id);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_department_sub_edit;
        }

        @Override
        public void convert(com.zhy.adapter.abslistview.ViewHolder holder, final
        EmployeeBean.DepartmentsBean departmentsBean, int position) {
            holder.setText(R.id.tvDepartmentName, departmentsBean.department_name);
            holder.setOnClickListener(R.id.tvEdit,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showEditDialog(departmentsBean.department_id, departmentsBean.department_pid,
                                    departmentsBean.department_name);
                        }
                    });
            holder.setOnClickListener(R.id.tvDepartmentName, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelectDepartment(departmentsBean);
                }
            });
            final SwipeListLayout swipeListLayout = (SwipeListLayout) holder.getView(R.id.swipeListLayout);
            holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipeListLayout.setStatus(SwipeListLayout.Status.Close,true);
                    presenter.deleteDepartment(departmentsBean.department_id);
                }
            });
        }
    }

    /**
     * Delegate for the id-less placeholder that the presenter appends to each child list; its row
     * adds a new sub-department.
     */
    class SubGroupAddItemDelagate implements ItemViewDelegate<EmployeeBean.DepartmentsBean> {

        @Override
        public boolean isForViewType(EmployeeBean.DepartmentsBean item, int position) {
            return StringUtils.isEmpty(item.department_id);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_department_sub_add;
        }

        @Override
        public void convert(com.zhy.adapter.abslistview.ViewHolder holder, final EmployeeBean
                .DepartmentsBean departmentsBean, int position) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The placeholder's department_pid is its parent's id, so the new department
                    // is created under that parent.
                    showEditDialog("", departmentsBean.department_pid, "");
                }
            });
        }
    }

    /**
     * Puts the tapped bean into the intent that started this screen, sets RESULT_OK and closes, so
     * the caller receives the choice as its activity result. Tapping the -1 entry returns that
     * synthetic bean as well.
     */
    private void onSelectDepartment(EmployeeBean.DepartmentsBean departmentsBean) {
        Intent intent = getIntent();
        intent.putExtra(EXTRA_SELECT_BEAN, departmentsBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
