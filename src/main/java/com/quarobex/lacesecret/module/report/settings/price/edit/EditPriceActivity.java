/*
 * A form for creating or editing one offer price, with a description, a number, a permission
 * choice and, for permission "2", a grid of chosen employees. An OfferPriceBean in the intent
 * switches the screen to edit mode and fills the form; without one the form starts blank with
 * permission "1". The employee list ends with an empty placeholder entry that the grid draws as
 * the add button, which opens SelectEmployeeActivity and rebuilds the list from its result. Save
 * hands off to EditPricePresenter, which reads the fields back through the getters and closes the
 * screen with RESULT_OK on success.
 */
package com.quarobex.lacesecret.module.report.settings.price.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.quarobex.lacesecret.module.bean.OfferPriceBean;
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

/**
 * 功能:商品报价
 *
 */

public class EditPriceActivity extends QuavivioBaseActivity<EditPriceView, EditPricePresenter>
        implements EditPriceView {

    private static final int REQUEST_SELECT_ICON = 17;
    private static final int REQUEST_SELECT_USER = 18;
    private static final int REQUEST_MERGE = 19;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etDesc)
    EditText etDesc;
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

    /**
     * Non-null only when the list screen passed a row to edit; on save it decides between update
     * and add.
     */
    OfferPriceBean offerPriceBean;
    private MultiItemTypeAdapter adapter;
    /**
     * Holds the selected employees followed by one empty EmployeeUsersBean. The empty user_id of
     * that last entry makes ItemAdd draw it as the add button.
     */
    private List<EmployeeUsersBean> perUses;
    /**
     * Holds "1" or "2" and is kept in step with the radio group; "2" shows the employee grid.
     */
    private String permission;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_price;
    }

    @Override
    public EditPricePresenter initPresenter() {
        return new EditPricePresenter();
    }

    @Override
    protected void initVariable() {
        // A missing extra leaves this null, which means add mode.
        offerPriceBean = getIntent().getParcelableExtra("offerPriceBean");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        perUses =  new ArrayList<>();
        btn_save.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Repeated taps are guarded twice: by the multi-click listener and by a
                // double-click check on the top bar.
                if (isDoubleClick(topBar))
                    return;

                if (offerPriceBean == null){
                    presenter.add();
                }else {
                    presenter.update(offerPriceBean.offer_price_id);
                }
            }
        });

        // Seeds the placeholder so the grid starts with only the add button.
        perUses.add(new EmployeeUsersBean());

        adapter = new MultiItemTypeAdapter(this, perUses);

        adapter.addItemViewDelegate(new ItemAdd());
        adapter.addItemViewDelegate(new ItemUser());
        noScrollGridView.setAdapter(adapter);
        // Hidden at first because permission starts as "1"; the radio listener below shows the
        // grid only for option 2.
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
        if (offerPriceBean != null){
            topBar.setText("报价价格编辑");
            // Runs after the radio listener is attached, so checking a radio button here also
            // fires that listener.
            showAccountInfo();
        }else {
            topBar.setText("新增报价价格");
        }
    }

    @Override
    public String getUsePermission() {
        // Sent to the server as is: "1" or "2", as set by the radio buttons or by the edited bean.
        return permission;
    }

    @Override
    public String getOfferPriceDes(){
        return etName.getText().toString();
    }

    @Override
    public String getOfferPriceNumber(){
        // The number is read from etDesc, while the description comes from etName.
        return etDesc.getText().toString();
    }

    @Override
    public List<EmployeeUsersBean> getUsers() {
        // Returns the live list, so its last element is the add placeholder except while the
        // selector is open.
        return perUses;
    }

    @Override
    public void editSuccess() {
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }


    public void showAccountInfo() {
        etName.setText(offerPriceBean.offer_price_des);
        etDesc.setText(offerPriceBean.offer_price_number);
        // Any value other than "2", null included, falls back to option 1.
        String permission = offerPriceBean.permission;
        this.permission = permission;
        if ("2".equals(permission)){
            rbUseOption2.setChecked(true);
            noScrollGridView.setVisibility(View.VISIBLE);
        }else {
            rbUseOption1.setChecked(true);
            noScrollGridView.setVisibility(View.GONE);
        }
        // Reuses the bean's own list and marks each existing user as checked before the
        // placeholder is appended. A null users list becomes an empty list, so the grid then shows
        // only the add button.
        perUses = offerPriceBean.users;
        if (perUses != null) {
            for (EmployeeUsersBean usersBean : perUses) {
                usersBean.checked = true;
            }
        }else {
            perUses = new ArrayList<>();
        }

        perUses.add(new EmployeeUsersBean());
        adapter.refreshData(perUses);
    }

    @Override
    public void finished() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The add button removed the placeholder before opening the selector, so a cancelled
        // selection must put it back or the grid would lose its add button.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_SELECT_USER){
                perUses.add(new EmployeeUsersBean());
                adapter.refreshData(perUses);
            }
            return;
        }

        if (requestCode == REQUEST_SELECT_USER) {
            // The list returned by the selector replaces the old selection entirely, then gets a
            // fresh placeholder.
            perUses = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
            perUses.add(new EmployeeUsersBean());
            adapter.refreshData(perUses);

        } else if (requestCode == REQUEST_MERGE) {
            // Passes RESULT_OK up and closes, as a successful save does.
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    class ItemAdd implements ItemViewDelegate<EmployeeUsersBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_employee_add;
        }

        @Override
        public boolean isForViewType(EmployeeUsersBean item, int position) {
            // Picks entries with an empty user_id, which in this list is the placeholder.
            return StringUtils.isEmpty(item.user_id);
        }

        @Override
        public void convert(ViewHolder holder, EmployeeUsersBean employeeBean, int position) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                    // Drops the placeholder so that only real users go to the selector as the
                    // current selection; onActivityResult adds it back whether the result is OK or
                    // not.
                    perUses.remove(perUses.size()-1);
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(perUses));
                    for (EmployeeUsersBean user: perUses) {
                        user.isHide = false;
                    }
                    startActivityForResult(intent, REQUEST_SELECT_USER);
                }
            });
        }

    }

    class ItemUser implements ItemViewDelegate<EmployeeUsersBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_employee_delete;
        }

        @Override
        public boolean isForViewType(EmployeeUsersBean item, int position) {
            // Each entry with a user_id is a selected employee and is drawn with a close button.
            return !StringUtils.isEmpty(item.user_id);
        }

        @Override
        public void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {
            holder.setVisible(R.id.ivClose, true);
            holder.setText(R.id.tvUserName, item.user_realname);
            holder.setText(R.id.tvUserTel, item.user_phonenum);
            ImageView ivAvatar = holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);

            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes only this user, so the placeholder stays at the end.
                    adapter.getData().remove(item);
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }
}
