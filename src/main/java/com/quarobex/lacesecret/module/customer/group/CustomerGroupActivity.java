/*
 * Lists customer groups in one of two modes chosen by the boolean "data" extra. Manage mode lets
 * the user add groups, rename one by tapping it and delete one by long-pressing it; pick mode lets
 * the user select one group and return it to the caller. Groups are loaded from the server into
 * GroupAdapter when the view is built, and each add, update or delete request edits the adapter in
 * place on success instead of reloading the list. In manage mode the isChange flag records any
 * successful edit, so leaving by back or the toolbar home button returns RESULT_OK.
 */
package com.quarobex.lacesecret.module.customer.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.GroupAdapter;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CustomerGroupActivity extends ToolBarActivity {
    /**
     * Set from the "data" extra in initView and then used to choose the behaviour of every button,
     * tap and long press.
     */
    private boolean isManage = false;
    private GroupAdapter mAdapter = null;
    /**
     * Set only by successful add, update or delete callbacks and never reset, so one change makes
     * leaving manage mode return RESULT_OK.
     */
    private boolean isChange; // 是否有更改操作

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio_customer_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to false, so a caller that passes no extra gets pick mode.
        isManage = getIntent().getBooleanExtra("data", false);

        ListView listView = (ListView) findViewById(R.id.listview);
        mAdapter = new GroupAdapter(mInstance);
        mAdapter.setIsCustomer(true);
        listView.setAdapter(mAdapter);

        final Button btnAdd = (Button) findViewById(R.id.btn_add_group);
        TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddDialog();
            }
        });
        // Manage mode hides the confirm button, because it returns nothing but the changed flag to
        // the caller.
        if (isManage) {
            tvHint.setText(R.string.group_manage);
            findViewById(R.id.btn_start).setVisibility(View.GONE);
            btnAdd.setText(R.string.add_new_group);
        } else {
            btnAdd.setText(R.string.add_to_new_group);
            findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A negative position means nothing is picked, so RESULT_OK is only returned
                    // with a selection. The picked group goes back under "data", which the callers
                    // read with getSerializable.
                    if (mAdapter.getCurPostions() >= 0) {
                        ValueGroup group = mAdapter.getGroup(); // 分组
                        Intent intent = new Intent();
                        intent.putExtra("data", (Serializable) group);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.showToastTest(R.string.customernull);
                    }
                }
            });
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In manage mode a tap opens the rename dialog; in pick mode it only moves the
                // selection and redraws so the adapter can mark the chosen row.
                if (isManage) {
                    final ValueGroup group = mAdapter.getItem(position);
                    showEditDialog(group);
                } else {
                    mAdapter.setCurPostions(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long press deletes only in manage mode; in pick mode it returns false and leaves
                // the event unconsumed.
                if (isManage) {
                    final ValueGroup group = mAdapter.getItem(position);
                    createDeleteDialog(group);
                    return true;
                }

                return false;
            }
        });

        requestGroupList();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        // The title view is looked up with an id from the jiguang imui library's R class, which
        // has to match the id inside toolbar_center_title.
        TextView tvTitle = (TextView) findViewById(cn.jiguang.imui.R.id.title);
        if (isManage) {
            tvTitle.setText(R.string.group_manage);
        } else {
            // Pick mode shows the activity's own title.
            tvTitle.setText(getTitle());
        }
    }

    /**
     * 新增用户组的弹窗
     */
    private void showAddDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.add_new_group);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_group_name);

        builder.setView(view);

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(R.string.add, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The name is sent as typed; an empty name is not checked here and is left to the
                // server, whose code decides the outcome.
                String name = editText.getText().toString();
                request_AddGroup(name);
            }
        });
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    private void showEditDialog(final ValueGroup group) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.edit_group);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_group_name);

        builder.setView(view);

        // Prefilled with the current title so the user edits it rather than retyping it.
        editText.setText(group.getTitle());

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(R.string.queren, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = editText.getText().toString();
                updateGroup(group, name);
            }
        });
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    private void createDeleteDialog(final ValueGroup group) {
        // Cancel passes a null listener, so that button just dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(mInstance)
                .setMessage(R.string.hint_delete)
                .setPositiveButton(R.string.queren, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteGroup(group);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
    }

    private void request_AddGroup(String name) {
        OKHttpUtils.customerGroupCreate(name, null, new MyResultCallback<BaseJson<ValueGroup, ?>>() {
            @Override
            public void onResponse(BaseJson<ValueGroup, ?> response) {
                // Code 1 is treated as success; any other code shows the server's message and
                // leaves the list unchanged.
                if (response.getCode() == 1) {
                    ValueGroup group = response.getValue();
                    mAdapter.addItem(group);
                    if (!isManage)
                        mAdapter.setCurPostions(mAdapter.getCount()-1);
                    mAdapter.notifyDataSetChanged();

                    // Marks the list as changed, which is reported to the caller only in manage
                    // mode.
                    isChange = true;
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ToastUtil.showToastTest(R.string.hint_error);
            }
        });
    }

    private void updateGroup(final ValueGroup group, String name) {
        OKHttpUtils.updateGroupCreate(group.getId(), name, null, new MyResultCallback<BaseJson<ValueGroup, ?>>() {
            @Override
            public void onResponse(BaseJson<ValueGroup, ?> response) {
                if (response.getCode() == 1) {
                    ValueGroup newGroup = response.getValue();
                    // Only the title from the response is copied onto the existing object, so the
                    // row keeps the same instance and position in the adapter.
                    group.setTitle(newGroup.getTitle());
                    mAdapter.notifyDataSetChanged();

                    isChange = true;
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ToastUtil.showToastTest(R.string.hint_error);
            }
        });
    }

    private void deleteGroup(final ValueGroup group) {
        OKHttpUtils.deleteGroupCreate(group.getId(), new MyResultCallback<BaseJson<Boolean, ?>>() {
            @Override
            public void onResponse(BaseJson<Boolean, ?> response) {
                if (response.getCode() == 1) {
                    // Removes the object that was long-pressed; delete is reachable only in manage
                    // mode, so no pick selection is involved.
                    mAdapter.removeItem(group);
                    mAdapter.notifyDataSetChanged();

                    isChange = true;
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ToastUtil.showToastTest(R.string.hint_error);
            }
        });
    }

    private void requestGroupList() {
        OKHttpUtils.customerGroupList("0", new MyResultCallback<BaseJson<ArrayList<ValueGroup>, ExtraIndex>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<ValueGroup>, ExtraIndex> response) {
                if (response.getCode() == 1) {
                    List<ValueGroup> list = response.getValue();
                    // Replaces the adapter's data with the server list and redraws.
                    mAdapter.setDatas(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // A network failure shows a generic error and leaves the list as it was.
                ToastUtil.showToastTest(R.string.hint_error);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Handles the toolbar home button the same way onBackPressed does; outside manage
            // mode, or with no change, no result is set here and the caller gets RESULT_CANCELED.
            if (isManage && isChange) {
                setResult(RESULT_OK);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // setResult has to come before super.onBackPressed, which finishes the activity and
        // delivers the result.
        if (isManage && isChange) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
