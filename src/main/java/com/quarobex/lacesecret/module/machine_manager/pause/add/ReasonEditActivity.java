/*
 * Screen for creating or editing a pause reason, with a name, a permission choice and, when
 * permission is "2", a grid of users. The intent extra stop_reason_id picks the mode: when it is
 * present, the reason is loaded into the form and saving calls update; otherwise saving calls add.
 * perUses holds the chosen users followed by one empty EmployeeUsersBean that the grid draws as an
 * add tile. Tapping that tile removes the placeholder and opens SelectEmployeeActivity with the
 * rest, and onActivityResult appends a new placeholder. The presenter reads the form back through
 * the getters, and finish or finished returns RESULT_OK to the caller.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.PauseReason;
import com.quarobex.lacesecret.module.bean.PauseReasonBean;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class ReasonEditActivity extends QuavivioBaseActivity<ReasonEditView, ReasonEditPresenter> implements ReasonEditView {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.rbUseOption1)
    RadioButton rbUseOption1;
    @BindView(R.id.rbUseOption2)
    RadioButton rbUseOption2;
    @BindView(R.id.rgUseOption)
    RadioGroup rgUseOption;
    @BindView(R.id.noScrollGridView)
    NoScrollGridView noScrollGridView;

    /**
     * Chooses ItemAdd for entries without a user_id and ItemUser for all others.
     */
    private MultiItemTypeAdapter adapter;
    /**
     * Replaced outright by showInfo and by a successful pick, so any list the adapter holds must
     * be refreshed after each replacement.
     */
    private List<EmployeeUsersBean> perUses;
    /**
     * Either "1" or "2", kept in step with the radio group; "2" is the only value that shows the
     * user grid.
     */
    private String permission;
    private final int REQUEST_SELECT_USER = 1;

    /**
     * Null when the intent carries no id, which makes the save button call add.
     */
    String stop_reason_id;
    @BindView(R.id.btn_save)
    Button btn_save;

    @Override
    public ReasonEditPresenter initPresenter() {
        return new ReasonEditPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reason_edit;
    }

    @Override
    protected void initVariable() {
        stop_reason_id = getIntent().getStringExtra("stop_reason_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        perUses = new ArrayList<>();
        btn_save.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isDoubleClick(topBar)) {
                    return;
                }
                if (stop_reason_id == null) {
                    presenter.add();
                } else {
                    presenter.update();
                }
            }
        });

        // A new reason starts with only the add tile, giving an empty selection.
        perUses.add(new EmployeeUsersBean());
        adapter = new MultiItemTypeAdapter(this, perUses);
        adapter.addItemViewDelegate(new ItemAdd());
        adapter.addItemViewDelegate(new ItemUser());
        noScrollGridView.setAdapter(adapter);
        // rbUseOption1 is checked before the listener is attached, so no change event fires and
        // these defaults must be set by hand.
        noScrollGridView.setVisibility(View.GONE);
        permission = "1";
        rbUseOption1.setChecked(true);

        rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The grid is visible only for option 2, and permission follows the checked
                // button.
                switch (checkedId) {
                    case R.id.rbUseOption1:
                        permission = "1";
                        noScrollGridView.setVisibility(View.GONE);
                        break;
                    case R.id.rbUseOption2:
                        permission = "2";
                        noScrollGridView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(stop_reason_id)) {
            presenter.getPauseInfo(stop_reason_id);
        }
    }

    @Override
    public void showInfo(PauseReasonBean pauseReasonBean) {
        etName.setText(pauseReasonBean.stop_reason_name);
        // Any permission other than "2", including null, shows option 1 with the grid hidden.
        permission = pauseReasonBean.permission;
        if ("2".equals(permission)) {
            rbUseOption2.setChecked(true);
            noScrollGridView.setVisibility(View.VISIBLE);
        } else {
            rbUseOption1.setChecked(true);
            noScrollGridView.setVisibility(View.GONE);
        }

        perUses = pauseReasonBean.users;
        if (perUses == null) {
            perUses = new ArrayList<>();
        }
        // Every loaded user is marked checked before the placeholder is appended at the end.
        for (EmployeeUsersBean userbean : perUses) {
            userbean.checked = true;
        }
        perUses.add(new EmployeeUsersBean());

        adapter.refreshData(perUses);
    }

    @Override
    public String getReasonName() {
        return etName.getText().toString();
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public List<EmployeeUsersBean> getUsers() {
        // Returns perUses as it stands, including its trailing placeholder entry.
        return perUses;
    }

    @Override
    public String getReasonId() {
        return stop_reason_id;
    }

    @Override
    public void finish(PauseReason resultBean) {
        // Reuses the launching intent, so the caller receives its own extras back along with the
        // saved reason.
        Intent intent = getIntent();
        intent.putExtra("pauseReasonBean", resultBean);
        Log.d("onActivityResult", "onActivityResult:avb " + resultBean.permission + resultBean.stop_reason_name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finished() {
        // Called after add, which returns no result object, so only RESULT_OK and the original
        // extras go back.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Draws the placeholder entry, the one with an empty user_id, as the tile that opens the
     * employee picker.
     */
    class ItemAdd implements ItemViewDelegate<EmployeeUsersBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_employee_add;
        }

        @Override
        public boolean isForViewType(EmployeeUsersBean item, int position) {
            return StringUtils.isEmpty(item.user_id);
        }

        @Override
        public void convert(ViewHolder holder, final EmployeeUsersBean item, final int position) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                    // drop the trailing "add" placeholder before passing the selection on; without
                    // it the selection screen is already opening, so the tap is ignored
                    if (perUses.isEmpty() || !StringUtils.isEmpty(perUses.get(perUses.size() - 1).user_id)) return;
                    perUses.remove(perUses.size() - 1);
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<Parcelable>(perUses));
                    // Resets isHide on each remaining user before the picker is launched.
                    for (int i = 0; i < perUses.size(); i++) {
                        perUses.get(i).isHide = false;
                    }
                    startActivityForResult(intent, REQUEST_SELECT_USER);
                }
            });

        }
    }

    /**
     * Draws a chosen user with name, phone, round avatar and a close button that removes that user
     * from the grid.
     */
    class ItemUser implements ItemViewDelegate<EmployeeUsersBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_employee_delete;
        }

        @Override
        public boolean isForViewType(EmployeeUsersBean item, int position) {
            return !StringUtils.isEmpty(item.user_id);
        }

        @Override
        public void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {

            holder.setVisible(R.id.ivClose, true);
            holder.setText(R.id.tvUserName, item.user_realname);
            holder.setText(R.id.tvUserTel, item.user_phonenum);
            ImageView ivAvatar = (ImageView) holder.getView(R.id.ivAvatar);

            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);

            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes from the adapter's own list and redraws. Only user rows get this
                    // handler, so the add tile is never removed here.
                    adapter.getData().remove(item);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches append exactly one placeholder, because ItemAdd removed it when the picker
        // opened. On OK, the picker's list replaces perUses; otherwise the list kept from before
        // the launch is reused. For example, [A, B, +] becomes [A, B] on launch; cancelling gives
        // [A, B, +], and picking A, B and C gives [A, B, C, +].
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_USER) {
                perUses = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                perUses.add(new EmployeeUsersBean());
                adapter.refreshData(perUses);
            }
        } else {
            if (requestCode == REQUEST_SELECT_USER) {
                perUses.add(new EmployeeUsersBean());
                adapter.refreshData(perUses);
            }
        }
    }
}
