/*
 * Screen for creating or editing a cabinet: it collects a name, a set of locks, a product
 * selection and a use permission with an optional list of users, then hands them to
 * EditConfidentialPresenter for saving. An incoming cabinet_id selects edit mode, which loads the
 * current cabinet through the presenter and fills the form in showAccountInfo; without it the form
 * starts blank and save calls add. Locks, users and products are picked in other screens started
 * for a result. onActivityResult writes their answers back into the fields that the presenter
 * later reads through the view getters.
 */
package com.quarobex.lacesecret.module.product_library.confidential.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CabinetInfo;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.module.product_library.confidential.lock.LockListActivity;
import com.quarobex.lacesecret.module.product_library.product.ShareChoose.ShareChooseActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EditConfidentialActivity extends QuavivioBaseActivity<EditConfidentialView, EditConfidentialPresenter> implements EditConfidentialView {
    private static final int REQUEST_SELECT_ICON = 17;
    private static final int REQUEST_SELECT_USER = 18;
    private static final int REQUEST_MERGE = 19;
    private static final int REQUEST_CHOOSE_LOCK = 20;
    /**
     * Grid adapter over perUses; it draws each entry with ItemAdd or ItemUser depending on whether
     * its user_id is empty.
     */
    private MultiItemTypeAdapter adapter;
    /**
     * Chosen users followed by one placeholder entry with no user_id, which draws as the add cell;
     * getUsers returns this list as it stands, placeholder included.
     */
    private List<EmployeeUsersBean> perUses;
    /**
     * Product details last returned by the product chooser, passed back in when it opens again;
     * null until the chooser has answered once.
     */
    private List<ValueProductDetail> valueProductDetails;
    /**
     * "1" hides the user grid and "2" shows it; this value is sent as the use permission on save.
     */
    private String permission;
    /**
     * Starts as an empty string; it is replaced by the server's ids when editing and by the
     * chooser's ids after a pick.
     */
    private String productIds = "";
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.cabinetRecycleView)
    RecyclerView cabinetRecycleView;
    @BindView(R.id.rbUseOption1)
    RadioButton rbUseOption1;
    @BindView(R.id.rbUseOption2)
    RadioButton rbUseOption2;
    @BindView(R.id.rgUseOption)
    RadioGroup rgUseOption;
    @BindView(R.id.noScrollGridView)
    NoScrollGridView noScrollGridView;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.ll_lock)
    LinearLayout ll_lock;
    @BindView(R.id.tv_product)
    TextView tv_product;
    /**
     * Null when the screen is opened to add a cabinet; it decides between add and update on save,
     * and whether initData loads anything.
     */
    String cabinet_id;
    String cabinet_name;
    /**
     * Locks chosen so far; a copy is sent to LockListActivity, and the list is replaced by that
     * screen's answer.
     */
    List<CabinetInfo.Lock> locks;
    /**
     * Source that getLockIds reads from; it is replaced by a new adapter after each lock
     * selection.
     */
    private CabinetAdapter cabinetAdapter;

    @Override
    public EditConfidentialPresenter initPresenter() {
        return new EditConfidentialPresenter();
    }

    @Override
    protected void initVariable() {
        Intent intent = getIntent();
        cabinet_id = intent.getStringExtra("cabinet_id");
        cabinet_name = intent.getStringExtra("cabinet_name");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_condifident;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        locks = new ArrayList<>();
        perUses = new ArrayList<>();
        // A missing name means add mode, so a fixed add title is shown instead.
        if (StringUtils.isEmpty(cabinet_name)) {
            topBar.setText("添加保密柜");
        } else {
            topBar.setText(cabinet_name);
        }

        btn_save.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isDoubleClick(topBar)) return;
                // Only a null id chooses add; any other value, even an empty string, goes to
                // update.
                if (cabinet_id == null) {
                    presenter.add();
                } else {
                    presenter.update(cabinet_id);
                }
            }
        });

        // Seeds the list with the placeholder so the grid shows the add cell before any user is
        // chosen.
        perUses.add(new EmployeeUsersBean());
        adapter = new MultiItemTypeAdapter<>(this, perUses);
        adapter.addItemViewDelegate(new ItemAdd());
        adapter.addItemViewDelegate(new ItemUser());
        noScrollGridView.setAdapter(adapter);

        // The form starts in permission "1" with the grid hidden; the radio listener below keeps
        // permission and grid visibility in step when the user switches.
        noScrollGridView.setVisibility(View.GONE);
        permission = "1";
        rbUseOption1.setChecked(true);
        rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

        //RecycleView
        cabinetRecycleView.setLayoutManager(new LinearLayoutManager(mInstance, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty and hidden; showAccountInfo fills it, or a lock selection replaces it.
        cabinetAdapter = new CabinetAdapter(mInstance, new ArrayList<CabinetInfo.Lock>());
        cabinetRecycleView.setAdapter(cabinetAdapter);
        cabinetRecycleView.setVisibility(View.GONE);

        ll_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, LockListActivity.class);
                // A copy, so the chooser gets the current selection without sharing this list.
                intent.putExtra("locks", new ArrayList<>(locks));
                startActivityForResult(intent, REQUEST_CHOOSE_LOCK);
            }
        });

        tv_product.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mInstance, ShareChooseActivity.class);
                intent.putExtra("cabinet_id", cabinet_id);
                intent.putExtra("max_share_number", 999999);
                if (valueProductDetails != null) {
                    intent.putExtra("valueProductDetails", new ArrayList<>(valueProductDetails));
                }
                // Request code 259 is matched by the literal case in onActivityResult.
                startActivityForResult(intent, 259);
            }
        });
    }

    @Override
    protected void initData() {
        // Only edit mode has data to load; a new cabinet keeps the blank form.
        if (!StringUtils.isEmpty(cabinet_id)) {
            presenter.getCabinetInfo(cabinet_id);
        }
    }

    @Override
    public String getUsePermission() {
        return permission;
    }

    @Override
    public String getCabinetName() {
        return etName.getText().toString();
    }

    @Override
    public String getProductIds() {
        return productIds;
    }

    @Override
    public String getLockIds() {

        // Joins each lock_id with a trailing comma: locks a and b give "a,b,", and no locks give
        // an empty string.
        StringBuilder sb = new StringBuilder();
        List<CabinetInfo.Lock> data = cabinetAdapter.getDatas();
        for (CabinetInfo.Lock info : data) {
            String lock_id = info.lock_id;
            sb.append(lock_id + ",");
        }

        return sb.toString();
    }

    @Override
    public List<EmployeeUsersBean> getUsers() {
        return perUses;
    }

    @Override
    public void editSuccess() {
        // Sets RESULT_OK and returns the incoming intent; the presenter in this document calls
        // finished instead.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void showAccountInfo(CabinetInfo info) {
        etName.setText(info.cabinet_name);
        // With locks present, the row is shown with a count such as 已选3个 for three locks;
        // otherwise the lock list is reset and the row hidden.
        if (!ListUtils.isEmpty(info.locks)) {
            locks = info.locks;
            cabinetAdapter.refreshData(info.locks);
            cabinetRecycleView.setVisibility(View.VISIBLE);
            tvDesc.setText("已选" + info.locks.size() + "个");
        } else {
            locks = new ArrayList<>();
            cabinetRecycleView.setVisibility(View.GONE);
            tvDesc.setText("");
        }
        tv_product.setText(info.product_pnames);
        productIds = info.product_ids;

        permission = info.permission;
        // Only "2" selects the user list; any other value, null included, checks the first option
        // and hides the grid.
        if ("2".equals(permission)) {
            rbUseOption2.setChecked(true);
            noScrollGridView.setVisibility(View.VISIBLE);
        } else {
            rbUseOption1.setChecked(true);
            noScrollGridView.setVisibility(View.GONE);
        }

        perUses = info.users;
        if (perUses == null) perUses = new ArrayList<>();
        // Marks each loaded user as checked before the placeholder is appended, so the placeholder
        // itself stays unmarked.
        for (EmployeeUsersBean perUs : perUses) {
            perUs.checked = true;
        }

        perUses.add(new EmployeeUsersBean());
        adapter.refreshData(perUses);
    }

    @Override
    public void finished() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Answers are applied only on RESULT_OK; any other result just restores the add cell for
        // the user picker.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_SELECT_USER:
                        // The returned selection replaces the list whole, then a fresh placeholder
                        // is appended because ItemAdd removed it before starting the picker.
                        perUses = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                        perUses.add(new EmployeeUsersBean());
                        adapter.refreshData(perUses);
                        break;

                    case REQUEST_CHOOSE_LOCK:
                        locks.clear();
                        // locks now refers to the returned list, and a new CabinetAdapter is built
                        // on it so getLockIds reads the new selection.
                        locks = data.getParcelableArrayListExtra("selectLocks");
                        if (!ListUtils.isEmpty(locks)) {
                            cabinetAdapter = new CabinetAdapter(mInstance, locks);
                            cabinetRecycleView.setAdapter(cabinetAdapter);
                            cabinetRecycleView.setVisibility(View.VISIBLE);
                            tvDesc.setText("已选" + locks.size() + "个");
                        } else {
                            cabinetRecycleView.setVisibility(View.GONE);
                            tvDesc.setText("");
                        }
                        break;
                    case 259:
                        String productNames = data.getStringExtra("productNames");
                        // The names are only shown; the ids go to the presenter on save, and the
                        // details go back to the chooser next time it opens.
                        productIds = data.getStringExtra("productIds");
                        valueProductDetails = data.getParcelableArrayListExtra("valueProductDetails");
                        tv_product.setText(productNames);
                        break;
                }
                break;
            default:
                // Puts back the placeholder that ItemAdd removed, so the add cell reappears after
                // a cancelled pick.
                if (requestCode == REQUEST_SELECT_USER) {
                    perUses.add(new EmployeeUsersBean());
                    adapter.refreshData(perUses);
                }
                break;
        }

    }

    /**
     * Draws the placeholder entry as the add cell and opens the employee picker from it.
     */
    class ItemAdd implements ItemViewDelegate<EmployeeUsersBean> {
        @Override
        public boolean isForViewType(EmployeeUsersBean item, int position) {
            return StringUtils.isEmpty(item.user_id);
        }

        @Override
        public void convert(com.zhy.adapter.abslistview.ViewHolder holder, EmployeeUsersBean employeeUsersBean, int position) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                    // drop the trailing "add" placeholder before passing the selection on; without
                    // it the selection screen is already opening, so the tap is ignored
                    if (perUses.isEmpty() || !StringUtils.isEmpty(perUses.get(perUses.size() - 1).user_id)) return;
                    // Removing the placeholder first means the picker receives only real users.
                    perUses.remove(perUses.size() - 1);
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(perUses));
                    // Clears isHide on each user still in the list before the picker opens.
                    for (EmployeeUsersBean perUse : perUses) {
                        perUse.isHide = false;
                    }

                    startActivityForResult(intent, REQUEST_SELECT_USER);
                }
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_employee_add;
        }
    }

    /**
     * Draws a chosen user with name, phone, a round avatar and a close button.
     */
    class ItemUser implements ItemViewDelegate<EmployeeUsersBean> {
        @Override
        public boolean isForViewType(EmployeeUsersBean item, int position) {
            return !StringUtils.isEmpty(item.user_id);
        }

        @Override
        public void convert(com.zhy.adapter.abslistview.ViewHolder holder, EmployeeUsersBean item, int position) {
            holder.setVisible(R.id.ivClose, true);
            holder.setText(R.id.tvUserName, item.user_realname);
            holder.setText(R.id.tvUserTel, item.user_phonenum);

            ImageView ivAvatar = holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);

            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes this user from the adapter's list and redraws the grid.
                    adapter.getData().remove(item);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_employee_delete;
        }
    }

    /**
     * One item in the horizontal row per lock, showing the lock's name.
     */
    class CabinetAdapter extends CommonAdapter<CabinetInfo.Lock> {

        public CabinetAdapter(Context context, List<CabinetInfo.Lock> datas) {
            super(context, R.layout.item_cabinet_lock, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CabinetInfo.Lock info, int position) {
            holder.setText(R.id.tvLock, info.lock_name);
        }
    }
}
