/*
 * Screen for creating or editing a customer company. It reads an optional company bean and two
 * strings from the intent, fills the form from the bean, and lets the user pick a group and tags
 * in other screens through startActivityForResult. The top bar's save button calls the presenter,
 * which reads the form back through the CustomerCompanyEditView getters and calls onEditSuccess
 * when the server accepts it. The selected tag list is shared with TagAdapter, whose delete
 * buttons remove entries from it by position.
 */
package com.quarobex.lacesecret.module.customer.company.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.lacesecret.module.customer.group.list.CustomerGroupListActivity;
import com.quarobex.lacesecret.module.tag.favorite.list.FavoriteTagListActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomerCompanyEditActivity extends QuavivioBaseActivity<CustomerCompanyEditView, CustomerCompanyEditPresenter>
        implements CustomerCompanyEditView {

    /**
     * Intent key for the CompanyInfoBean parcelable. When it is absent, the screen works on a new
     * company.
     */
    public static final String EXTRA_COMPANY_BEAN = "EXTRA_COMPANY_BEAN";
    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    private final static int REQUEST_SELECT_GROUP = 0x10;
    private final static int REQUEST_SELECT_TAG = 0x11;

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etScope)
    EditText etScope;
    @BindView(R.id.etFax)
    EditText etFax;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.etQQ)
    EditText etQQ;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.llyGroup)
    LinearLayout llyGroup;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvTags)
    TextView tvTags;
    @BindView(R.id.llyTag)
    LinearLayout llyTag;
    @BindView(R.id.rvTags)
    RecyclerView rvTags;

    /**
     * Null when creating a company; getCompanyId then returns an empty id.
     */
    CustomerDetailResponse.CompanyInfoBean companyInfo;

    ValueGroup selectedGroup;
    /**
     * TagAdapter's delete buttons remove entries from this field by position, so every time the
     * field is reassigned, the new list is also passed to tagAdapter.refreshData.
     */
    ArrayList<TagFavoriteModel> selectedTags = new ArrayList<>();
    TagAdapter tagAdapter;
    /**
     * Read from the launching intent and passed on unchanged to the group list screen.
     */
    String customer_modular_group_secrecy;
    String customer_modular_group;

    @Override
    public CustomerCompanyEditPresenter initPresenter() {
        return new CustomerCompanyEditPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_company_edit;
    }

    @Override
    protected void initVariable() {
        customer_modular_group_secrecy = getIntent().getStringExtra("customer_modular_group_secrecy");
        customer_modular_group = getIntent().getStringExtra("customer_modular_group");
        companyInfo = getIntent().getParcelableExtra(EXTRA_COMPANY_BEAN);
        // A missing bean, an empty group id or the id "0" all mean no group. The placeholder then
        // gets id "0", so selectedGroup is never null afterwards.
        if (companyInfo == null || StringUtils.isEmpty(companyInfo.customerGroupId) || "0".equals(companyInfo.customerGroupId)){
            selectedGroup = new ValueGroup<>("无分组", "0");
        }else {
            selectedGroup = new ValueGroup<>(companyInfo.groupTitle, companyInfo.customerGroupId);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Ignores the tap when isDoubleClick reports a repeated click, which keeps a fast
                // double tap from starting two saves.
                if (isDoubleClick(topBar)) return;
                presenter.save();
            }
        });
        topBar.setText("公司信息编辑");
        // Flexbox layout lets the tag chips wrap across lines.
        rvTags.setLayoutManager(new FlexboxLayoutManager(CustomerCompanyEditActivity.this));
        tagAdapter = new TagAdapter(this,selectedTags);
        rvTags.setAdapter(tagAdapter);
        llyGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mInstance, CustomerGroupListActivity.class);
                // Sends the current group id, so the list can show which group is selected.
                intent.putExtra("EXTRA_SELECT_GROUP_ID", selectedGroup.getId());
                intent.putExtra("customer_modular_group_secrecy", customer_modular_group_secrecy);
                intent.putExtra("customer_modular_group", customer_modular_group);
                startActivityForResult(intent, REQUEST_SELECT_GROUP);
            }
        });
        llyTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mInstance, FavoriteTagListActivity.class);
                intent.putExtra("EXTRA_MAX_NUM", 8);
                // Sends a copy of the current selection, with a limit of 8 through EXTRA_MAX_NUM.
                intent.putParcelableArrayListExtra("EXTRA_SELECTED", new ArrayList<>(selectedTags));
                intent.putExtra("tag_category", "5");
                startActivityForResult(intent, REQUEST_SELECT_TAG);
            }
        });
    }

    @Override
    protected void initData() {
        // For a new company nothing is filled in, and the group label keeps the layout's text.
        if (companyInfo == null)
            return;
        etCompanyName.setText(companyInfo.company_name);
        etAddress.setText(companyInfo.company_addr);
        etScope.setText(companyInfo.company_major);
        etFax.setText(companyInfo.company_fax);
        etEmail.setText(companyInfo.company_email);
        etPhoneNum.setText(companyInfo.company_tel);
        etQQ.setText(companyInfo.company_qq);
        etComment.setText(companyInfo.company_notes);
        tvGroup.setText(selectedGroup.getTitle());
        if (!ListUtils.isEmpty(companyInfo.customerCompanyTags)){
            // Copies the bean's tags, so deleting chips does not change companyInfo's own list.
            selectedTags = new ArrayList<>(companyInfo.customerCompanyTags);
            tagAdapter.refreshData(selectedTags);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous group and tags as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_GROUP:
                // Changes the existing selectedGroup in place, including the "no group"
                // placeholder object.
                selectedGroup.setId(data.getStringExtra("BACK_SELECT_GROUP_ID"));
                selectedGroup.setTitle(data.getStringExtra("BACK_SELECT_GROUP_TITLE"));
                tvGroup.setText(selectedGroup.getTitle());
                break;
            case REQUEST_SELECT_TAG:
                // The picker's returned list replaces the selection as a whole.
                selectedTags = data.getParcelableArrayListExtra("EXTRA_SELECTED");
                tagAdapter.refreshData(selectedTags);
                break;
        }
    }

    /**
     * Leading and trailing spaces are trimmed, so input made only of spaces counts as empty when
     * the name is checked.
     */
    private String getInputText(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public String getCompanyName() {
        return getInputText(etCompanyName);
    }

    @Override
    public String getAddress() {
        return getInputText(etAddress);
    }

    @Override
    public String getScope() {
        return getInputText(etScope);
    }

    @Override
    public String getFax() {
        return getInputText(etFax);
    }

    @Override
    public String getEmail() {
        return getInputText(etEmail);
    }

    @Override
    public String getPhoneNumber() {
        return getInputText(etPhoneNum);
    }

    @Override
    public String getQQ() {
        return getInputText(etQQ);
    }

    @Override
    public String getComment() {
        return getInputText(etComment);
    }

    @Override
    public ValueGroup getSelectGroup() {
        return selectedGroup;
    }

    @Override
    public ArrayList<TagFavoriteModel> getSelectTags() {
        return selectedTags;
    }

    @Override
    public String getCompanyId() {
        return companyInfo == null?"":companyInfo.company_id;
    }

    @Override
    public void onEditSuccess() {
        // RESULT_OK tells the launching screen that the save succeeded.
        setResult(RESULT_OK);
        finish();
    }


    class TagAdapter extends CommonAdapter<TagFavoriteModel>{

        public TagAdapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_customer_tag, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel bean, final int position) {
            holder.setText(R.id.tvTagName, bean.tag_title);
            holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedTags.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
