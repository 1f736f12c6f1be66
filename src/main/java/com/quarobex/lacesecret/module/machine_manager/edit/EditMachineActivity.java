/*
 * Screen that adds a machine when no machine arrives in the intent and edits the given one
 * otherwise. Through EditMachinePresenter it loads the model list and, in edit mode, the machine
 * detail, then fills the fields from the replies. The user can pick at most one model, add a model
 * through a dialog, or delete one. Saving hands control to the presenter, which reads the typed
 * values back through the EditMachineView getters and closes the screen with RESULT_OK on success.
 */
package com.quarobex.lacesecret.module.machine_manager.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.MachineDetailResponse;
import com.quarobex.lacesecret.module.bean.MachineModelBean;
import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class EditMachineActivity extends QuavivioBaseActivity<EditMachineView, EditMachinePresenter> implements EditMachineView {
    /**
     * Intent key for a parcelable MachineListBean. When it is absent, machine stays null and the
     * screen runs in add mode.
     */
    public static final String EXTRA_MACHINE_BEAN = "EXTRA_MACHINE_BEAN";
    TopBar topBar;
    EditText etMachineNo;
    RecyclerView recyclerView;
    EditText etHorse;
    EditText etDesc;


    /**
     * Wraps the adapter to add the add-model footer row, so every data change must also notify the
     * wrapper.
     */
    HeaderAndFooterWrapper headerAndFooterWrapper;
    Adapter adapter;
    /**
     * Rows awaiting a delete reply, keyed by the number sent with the request.
     */
    private final SparseArray<MachineModelBean> pendingDeletes = new SparseArray<>();
    /**
     * Incremented before every delete request, so the first key is 1 and keys are not reused while
     * the activity lives.
     */
    private int deleteSeq;
    MachineResponse.MachineListBean machine;
    /**
     * Built once in initView and reused; showEditDialog sets its title, hint and buttons each time
     * it opens.
     */
    AlertDialog editDialog;
    EditText dialogEditText;

    @Override
    public EditMachinePresenter initPresenter() {
        return new EditMachinePresenter();
    }

    @Override
    protected void initVariable() {
        machine = getIntent().getParcelableExtra(EXTRA_MACHINE_BEAN);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (machine == null) {
            topBar.setText("添加机台");
        } else {
            topBar.setText("编辑机台");
            showData();
        }
        etMachineNo.clearFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter(this, new ArrayList<>());
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        // The footer row opens the add-model dialog when tapped. It is given match-parent width
        // because a view inflated with a null parent has no layout params.
        View view = View.inflate(this, R.layout.view_add_machine_model, null);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        headerAndFooterWrapper.addFootView(view);
        recyclerView.setAdapter(headerAndFooterWrapper);
        headerAndFooterWrapper.notifyDataSetChanged();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog();
            }
        });
        editDialog = new AlertDialog.Builder(this).create();
        View editView = View.inflate(this, R.layout.view_edit_text_string, null);
        dialogEditText = editView.findViewById(R.id.etDepartmentName);

        editDialog.setView(editView);
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Returns early when isDoubleClick reports a repeat tap on the top bar. Otherwise
                // a null machine means add, and a present one means edit by its id.
                if (isDoubleClick(topBar)) {
                    return;
                }

                if (machine == null) {
                    presenter.addMachine();
                } else {
                    presenter.editMachine(machine.machine_id);
                }
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single choice: tapping the already selected row does nothing. Otherwise every
                // row is cleared and only the tapped one is marked, then both the adapter and the
                // wrapper are notified so the check icons redraw.
                if (adapter.getItem(position).select){
                    return;
                }
                for (MachineModelBean bean : adapter.getDatas()) {
                    bean.select = false;
                }
                adapter.getItem(position).select = true;
                adapter.notifyDataSetChanged();
                headerAndFooterWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void showData() {
        etMachineNo.setText(machine.machine_number);
    }

    public void showEditDialog() {
        editDialog.setTitle("添加机型");
        dialogEditText.setHint("请输入机型名称，不超过20个字符");
        editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty text sends nothing. AlertDialog buttons dismiss the dialog after the click
                // either way.
                String desc = dialogEditText.getText().toString();
                if (StringUtils.isEmpty(desc)) {
                    return;
                }
                presenter.addModel(desc);
                SoftInputUtils.hideSoftInput(mInstance, etDesc);
            }
        });
        editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    @Override
    protected void initData() {
        // Always reloads the model list; the detail request needs edit mode and a non-empty
        // machine_id. addModelSuccess calls this again, so both are fetched anew after a model is
        // added.
        presenter.getModelList();
        if (machine != null && !StringUtils.isEmpty(machine.machine_id)){
            presenter.getMachineDetail(machine.machine_id);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activvity_edit_machine;
    }

    @Override
    public void showList(ArrayList<MachineModelBean> datas) {
        // In edit mode, marks the first model whose name equals the machine's model_name, so the
        // saved model starts selected; the break keeps the mark to one row.
        if (machine != null && !ListUtils.isEmpty(datas)){
            for (MachineModelBean bean : datas) {
                if (bean.model_name.equals(machine.model_name)){
                    bean.select = true;
                    break;
                }
            }
        }
        adapter.refreshData(datas);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void addModelSuccess() {
        initData();
    }

    @Override
    public String getMachineNo() {
        return etMachineNo.getText().toString().trim();
    }

    @Override
    public String getMachineModelName() {
        // Returns the name of the first selected row, or an empty string when the list is empty or
        // nothing is selected; verifyInput rejects the empty string.
        if (ListUtils.isEmpty(adapter.getDatas())) {
            return "";
        }
        for (MachineModelBean bean : adapter.getDatas()) {
            if (bean.select) {
                return bean.model_name;
            }
        }
        return "";
    }

    @Override
    public String getMachineHorse() {
        return etHorse.getText().toString().trim();
    }

    @Override
    public String getMachineDesc() {
        return etDesc.getText().toString().trim();
    }

    @Override
    public void editSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void deleteSuccess(int position) {
        // The position is the key sent with the request; the row is looked up again by it.
        MachineModelBean machineModelBean = pendingDeletes.get(position);
        pendingDeletes.remove(position);
        // Rows may have shifted since the tap, so the index is looked up again. A key with no
        // pending row yields null, and indexOf then returns -1 unless the list holds a null.
        // Example: delete is tapped on row 2 under key 5, then row 0 is removed; indexOf now gives
        // 1.
        position = adapter.getDatas().indexOf(machineModelBean);
        if (position < 0) {
            return;
        }
        adapter.getDatas().remove(position);
        adapter.notifyItemRemoved(position);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void showMachineDetail(MachineDetailResponse response) {
        etHorse.setText(response.machine_horse);
        etDesc.setText(response.machine_des);
    }

    /**
     * Binds one model row: the name, a divider hidden on the last row, a check icon shown only
     * when the row is selected, and a delete button that queues a request.
     */
    class Adapter extends CommonAdapter<MachineModelBean> {

        public Adapter(Context context, List<MachineModelBean> datas) {
            super(context, R.layout.item_machine_model, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MachineModelBean machineModelBean, int position) {
            holder.setText(R.id.tvTitle, machineModelBean.model_name);
            // Last-row check: with 3 models, position 2 gives 2 + 1 == 3, so only that row hides
            // its divider.
            if (position + 1 == mDatas.size()) {
                holder.setVisible(R.id.viewLine, false);
            } else {
                holder.setVisible(R.id.viewLine, true);
            }
            holder.setVisible(R.id.ivCheck, machineModelBean.select);
            holder.setOnClickListener(R.id.tvDelete, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Stores the bean under a new key before sending, and the presenter hands that
                    // key back to deleteSuccess. Keying by bean rather than position keeps the
                    // reply pointing at the right row.
                    pendingDeletes.put(++deleteSeq, machineModelBean);
                    presenter.delete(machineModelBean.model_id, deleteSeq);
                }
            });
        }
    }
}
