/*
 * Binds four checkboxes in a supplied layout (view, add, edit and delete, in that order) to one
 * user's permissions in one module, and sends an add or remove request when the user toggles an
 * enabled box. The string form of setStatus seeds each box and attaches the shared listener. The
 * listener records which action was toggled in the action field and calls addPermission or
 * removePermission, which pass userId, action and module to OKHttpUtils. On a failed reply,
 * revertBox restores the box without firing the listener again. setUserId and setModule must be
 * called before a toggle, or the request is refused with a toast.
 */
package com.quarobex.lacesecret.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

/**
 * 多权限管理View，根据传过来的布局文件加载
 * 四个权限 看 新增 修改 删除 则第一个是 看 直到第四个
 */
public class MyPermissionsView {
    private View view;
    private Context mContext;
    private CheckBox checkBox_see,checkBox_add,checkBox_edit,checkBox_delete;
    private TextView tv_flag;
    private String userId, action, module;

    /**
     * Cached states in the same order as the boxes: index 0 view, 1 add, 2 edit, 3 delete.
     * getStatus returns this same array instance every time, so all callers share it.
     */
    private boolean[] mArray_Status = {false, false, false, false};

    public MyPermissionsView(Context mContext, View view) {
        this.mContext = mContext;
        this.view = view;
        // initView needs the view field set first; a null view leaves every widget field null and
        // only logs an error.
        initView();
    }

    /**
     * This constructor takes mContext from the view; the Toasts in addPermission and
     * removePermission use mContext.
     */
    public MyPermissionsView(View view) {
        this.view = view;
        this.mContext = view != null ? view.getContext() : null;
        initView();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    private void initView() {
        if (view != null) {
            tv_flag = (TextView) view.findViewById(R.id.tv_flag);
            checkBox_see = (CheckBox) view.findViewById(R.id.checkbox_see);
            checkBox_add = (CheckBox) view.findViewById(R.id.checkbox_add);
            checkBox_edit = (CheckBox) view.findViewById(R.id.checkbox_edit);
            checkBox_delete = (CheckBox) view.findViewById(R.id.checkbox_delete);
        } else {
            Log.e("devuser","传递过来的布局文件是空的");
        }
    }

    /**
     * Reads the boxes at call time rather than trusting the cache, so values stored by
     * setStatus(ArrayList) are overwritten here.
     */
    public boolean[] getStatus() {
        mArray_Status[0] = checkBox_see.isChecked();
        mArray_Status[1] = checkBox_add.isChecked();
        mArray_Status[2] = checkBox_edit.isChecked();
        mArray_Status[3] = checkBox_delete.isChecked();

        return mArray_Status;
    }

    public ArrayList<Boolean> getStatus_list() {
        ArrayList<Boolean> status = new ArrayList<>();

        boolean[] array = getStatus();
        for (int i=0;i<array.length;i++) {
            status.add(array[i]);
        }

        return status;
    }

    /**
     * Each argument is "disable", "true" or anything else. "disable" greys the box, swaps in the
     * dimmed icon and attaches no listener; otherwise the box is checked only for "true".
     * setChecked runs before the listener is attached, so seeding never sends a request. Example:
     * ("true","disable","false","false") checks view, disables add, clears edit and delete, and
     * leaves action as "delete", the last enabled box.
     */
    public void setStatus(String checkBox_see_status, String checkBox_add_status,
                          String checkBox_edit_status, String checkBox_delete_status) {
        if (checkBox_see_status.equals("disable")) {
            checkBox_see.setEnabled(false);
            checkBox_see.setButtonDrawable(R.mipmap.iconfont_see_n);
        } else {
            checkBox_see.setChecked(checkBox_see_status.equals("true"));
            checkBox_see.setOnCheckedChangeListener(mListener);
            action = "view";
        }

        if (checkBox_add_status.equals("disable")) {
            checkBox_add.setEnabled(false);
            checkBox_add.setButtonDrawable(R.mipmap.iconfont_add_n);
        } else {
            checkBox_add.setChecked(checkBox_add_status.equals("true"));
            checkBox_add.setOnCheckedChangeListener(mListener);
            action = "save";
        }

        if (checkBox_edit_status.equals("disable")) {
            checkBox_edit.setEnabled(false);
            checkBox_edit.setButtonDrawable(R.mipmap.iconfont_edit_n);
        } else {
            checkBox_edit.setChecked(checkBox_edit_status.equals("true"));
            checkBox_edit.setOnCheckedChangeListener(mListener);
            action = "edit";
        }

        if (checkBox_delete_status.equals("disable")) {
            checkBox_delete.setEnabled(false);
            checkBox_delete.setButtonDrawable(R.mipmap.iconfont_delete_n);
        } else {
            checkBox_delete.setChecked(checkBox_delete_status.equals("true"));
            checkBox_delete.setOnCheckedChangeListener(mListener);
            action = "delete";
        }
    }

    /**
     * Shared by every enabled box; each toggle maps the box to its action name and sends the
     * matching request, so a check grants and an uncheck revokes.
     */
    CompoundButton.OnCheckedChangeListener mListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 按被点击的复选框确定操作类型
            if (buttonView == checkBox_see) {
                action = "view";
            } else if (buttonView == checkBox_add) {
                action = "save";
            } else if (buttonView == checkBox_edit) {
                action = "edit";
            } else if (buttonView == checkBox_delete) {
                action = "delete";
            }
            if (isChecked) {
                addPermission();
            } else {
                removePermission();
            }
        }
    };

    //增加权限
    private void addPermission() {
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(action) && !StringUtils.isEmpty(module)) {

            // Copied because action is a field the next toggle can overwrite before this reply
            // arrives; the copy keeps the revert on the box that sent this request.
            final String act = action;
            OKHttpUtils.request_EmpPermissionAdd(userId, action, module, new MyResultCallback<BaseJson>() {
                @Override
                public void onResponse(BaseJson baseJson) {
                    // Any code other than 1 counts as failure: the server message is shown and the
                    // box is unchecked again, matching the grant that did not happen.
                    if (baseJson.getCode() != 1) {
                        Toast.makeText(mContext,baseJson.getMessage(),Toast.LENGTH_SHORT).show();
                        revertBox(act, false);
                    }

                }
            });
        } else {
            // No request is sent, and the box keeps the state the user gave it.
            Toast.makeText(mContext,"数据不完整，无法操作",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps an action name back to its box; an unknown name does nothing.
     */
    private void revertBox(String act, boolean checked) {
        CheckBox box = null;
        if ("view".equals(act)) {
            box = checkBox_see;
        } else if ("save".equals(act)) {
            box = checkBox_add;
        } else if ("edit".equals(act)) {
            box = checkBox_edit;
        } else if ("delete".equals(act)) {
            box = checkBox_delete;
        }
        if (box == null) {
            return;
        }
        // The listener is detached around setChecked so the restore is not treated as a user
        // toggle and does not send a second request.
        box.setOnCheckedChangeListener(null);
        box.setChecked(checked);
        box.setOnCheckedChangeListener(mListener);
    }

    //删除权限
    private void removePermission() {
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(action) && !StringUtils.isEmpty(module)) {
            final String act = action;
            OKHttpUtils.request_EmpPermissionRemove(userId, action, module, new MyResultCallback<BaseJson>() {
                @Override
                public void onResponse(BaseJson baseJson) {
                    if (baseJson.getCode() != 1) {
                        Toast.makeText(mContext,baseJson.getMessage(),Toast.LENGTH_SHORT).show();
                        // A failed revoke re-checks the box, restoring the state it had before the
                        // click.
                        revertBox(act, true);
                    }
                }
            });
        } else {
            Toast.makeText(mContext,"数据不完整，无法操作",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets boxes and cache together; a box that already has the listener from the string setStatus
     * fires it here when its checked state changes.
     */
    public void setStatus(boolean see,boolean add,boolean edit,boolean delete) {
        checkBox_see.setChecked(see);
        checkBox_add.setChecked(add);
        checkBox_edit.setChecked(edit);
        checkBox_delete.setChecked(delete);

        mArray_Status[0] = see;
        mArray_Status[1] = add;
        mArray_Status[2] = edit;
        mArray_Status[3] = delete;
    }

    /**
     * Only the cache changes and the boxes keep their state. A list longer than four entries
     * throws ArrayIndexOutOfBoundsException, and a non-Boolean entry throws ClassCastException.
     */
    public void setStatus(ArrayList status) {
        for (int i=0; i<status.size(); i++) {
            mArray_Status[i] = (Boolean) status.get(i);
        }
    }

    /**
     * Both flag accessors work on tv_flag and need a non-null view at construction.
     */
    public String getFlag() {
        return tv_flag.getText().toString();
    }

    public void setFlag(String flag) {
        tv_flag.setText(flag);
    }
}
