/*
 * Shows one employee's permissions as parent rows with child rows beneath them, and lets the user
 * toggle them and save. launch or launch1 start it for a result with an employee id, an edit flag
 * and a modular value, and initVariable reads them back. initData asks RoleSettingPresenter to
 * load the rows, which come back through showRoleList into the shared roleSettingList. Clicks flip
 * checked flags in that same list, and Save hands it to the presenter, whose success callback
 * returns RESULT_OK and closes the screen.
 */
package com.quarobex.lacesecret.module.employee.role;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.RoleSettingBean;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class RoleSettingActivity extends QuavivioBaseActivity<RoleSettingView, RoleSettingPresenter> implements RoleSettingView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.listView)
    PinnedSectionListView listView;

    /**
     * Passed unchanged to both the load and the save request.
     */
    String employeeId;
    /**
     * Defaults to false when the extra is missing, which gives a read-only screen with no Save
     * action and no click listener.
     */
    boolean canEdit;
    /**
     * "1" when started by launch and "0" by launch1; only forwarded to the presenter's load
     * request.
     */
    String modular;
    /**
     * Starts empty, so the adapter reports zero rows until showRoleList swaps in the presenter's
     * list; the adapter reads this field on every call, so replacing the reference is enough.
     */
    List<RoleSettingBean> roleSettingList = new ArrayList<>();
    Adapter adapter;

    @Override
    public RoleSettingPresenter initPresenter() {
        return new RoleSettingPresenter();
    }

    @Override
    protected void initVariable() {
        // getStringExtra gives null for a missing extra, so a start that bypasses launch and
        // launch1 sends null values on to the presenter.
        employeeId = getIntent().getStringExtra("employeeId");
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        modular = getIntent().getStringExtra("modular");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_role_setting;
    }

    @Override
    protected void initData() {
        // Loading is asynchronous; rows appear later through showRoleList.
        presenter.getRoleSetting(employeeId,modular);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (canEdit) {
            topBar.setText("权限分配");
            // Save sends the whole current list, with every flag as toggled, not just the rows
            // that changed.
            topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    presenter.save(employeeId,roleSettingList);
                }
            });
        } else {
            topBar.setText("查看权限");
        }
        adapter = new Adapter();
        listView.setAdapter(adapter);
        // Without canEdit no listener is attached, so rows cannot be toggled at all.
        if(canEdit){
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A second gate: the presenter can refuse editing even when canEdit is true,
                    // and it shows its own toast when it does.
                    if (!presenter.canEdit())
                        return;
                    RoleSettingBean item = adapter.getItem(position);
                    item.checked = !item.checked;
                    // Unchecking a parent row (type 0) also unchecks its children. Checking a
                    // child never checks its parent, and re-checking a parent leaves its children
                    // unchecked.
                    if (item.type == 0 && !item.checked)
                        setSubUnChecked(item.name);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Finds children by comparing parentName with the parent's name across the whole list, not by
     * position; rows of other types are left alone.
     */
    private void setSubUnChecked(String parentName) {
        for (RoleSettingBean bean : roleSettingList) {
            if (bean.type == 1 && parentName.equals(bean.parentName))
                bean.checked = false;
        }
    }

    @Override
    public void showRoleList(List<RoleSettingBean> roleSettingList) {
        // Keeps the presenter's list object itself, so later clicks and the save call all work on
        // that same list; adapter must already exist from initView.
        this.roleSettingList = roleSettingList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateSuccess() {
        // RESULT_OK tells the caller that started this screen for a result that the save
        // succeeded.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * context must be an Activity because of the cast, and the result comes back to it under
     * requestCode.
     */
    public static void launch(Context context, String employeeId, boolean canEdit, int requestCode) {
        Intent intent = new Intent(context, RoleSettingActivity.class);
        intent.putExtra("employeeId", employeeId);
        intent.putExtra("canEdit", canEdit);
        intent.putExtra("modular","1");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
    /**
     * Same as launch except that modular is "0".
     */
    public static void launch1(Context context, String employeeId, boolean canEdit, int requestCode) {
        Intent intent = new Intent(context, RoleSettingActivity.class);
        intent.putExtra("employeeId", employeeId);
        intent.putExtra("canEdit", canEdit);
        intent.putExtra("modular","0");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Adapts roleSettingList directly; getView treats type 0 rows as parents and every other type
     * as a child.
     */
    class Adapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public int getViewTypeCount() {
            // ListView requires each getItemViewType result to be below this count, so each bean's
            // type must be 0 or 1.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return roleSettingList.get(position).type;
        }

        @Override
        public boolean isItemViewTypePinned(int position) {
            // Returns true only when the argument is 0.
            return position == 0;
        }

        @Override
        public int getCount() {
            return roleSettingList.size();
        }

        @Override
        public RoleSettingBean getItem(int position) {
            return roleSettingList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RoleSettingBean model = getItem(position);
            int itemViewType = getItemViewType(position);
            // Rows are inflated once and reused, with the Holder kept in the view's tag to avoid
            // repeated findViewById; every field is set again below because a recycled row still
            // shows its old content.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_role_setting, null);
                Holder holder = new Holder();
                holder.ivIcon = convertView.findViewById(R.id.ivIcon);
                holder.ivPlace = convertView.findViewById(R.id.ivPlace);
                holder.tvTitle = convertView.findViewById(R.id.tvTitle);
                convertView.setTag(holder);
            }
            Holder holder = (Holder) convertView.getTag();
            holder.tvTitle.setText(model.title);
            holder.ivIcon.setImageResource(model.getIconRes());
            // GONE removes the placeholder so parent rows sit flush; INVISIBLE keeps its space,
            // which indents child rows by the placeholder's width.
            if (itemViewType == 0) {
                holder.ivPlace.setVisibility(View.GONE);
            } else {
                holder.ivPlace.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        class Holder {
            ImageView ivIcon, ivPlace;
            TextView tvTitle;
        }
    }

    @Override
    public void toast(CharSequence msg) {
        // Presenter messages are shown through the base activity's alert.
        alert(msg.toString());
    }
}
