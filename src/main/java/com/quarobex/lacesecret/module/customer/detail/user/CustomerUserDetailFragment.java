/*
 * Shows the contacts of one customer as a list. The host fills it by calling showData; the
 * fragment does not load the data itself. initVariable reads the ids and permission strings from
 * the arguments, and initView creates an empty adapter. showData later refreshes that adapter, or
 * hides the list when there are no contacts. Each row can open CustomerEditActivity through the
 * host activity, or ask the presenter to make that contact the representative. setInfo passes a
 * response to the host when the host implements CustomerDetailMainView, and otherwise shows it
 * here.
 */
package com.quarobex.lacesecret.module.customer.detail.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.customer.add.CustomerEditActivity;
import com.quarobex.lacesecret.module.customer.detail.CustomerDetailMainActivity;
import com.quarobex.lacesecret.module.customer.detail.CustomerDetailMainView;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户信息: the contacts of the customer (detail.customers), shown through showData from the host.
 * With the edit permission each contact can be edited, and in a company with several contacts one
 * can be set as its representative.
 */
public class CustomerUserDetailFragment extends QuavivioBaseFragment<CustomerUserDetailView, CustomerUserDetailPresenter>
        implements CustomerUserDetailView {

    /**
     * Started through getActivity(), so the host reloads on it (like the company tab's 34).
     */
    public static final int REQUEST_EDIT_USER = 18;

    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.rvUsers)
    RecyclerView rvUsers;

    String userId;
    String companyId;
    /**
     * Permission strings from the arguments. Only customer_modular_customer_edit is checked here,
     * where "1" enables the row buttons; the two group strings are passed on to the edit screen.
     */
    String customer_modular_customer_edit;
    String customer_modular_group_secrecy;
    String customer_modular_group;
    /**
     * Set by showData before the adapter gets any rows. inCompany and the representative button
     * read it while rows bind.
     */
    CustomerDetailResponse detail;
    UserAdapter adapter;

    @Override
    public CustomerUserDetailPresenter initPresenter() {
        return new CustomerUserDetailPresenter();
    }

    @Override
    protected void initVariable() {
        userId = getArguments().getString(CustomerDetailMainActivity.EXTRA_USER_ID);
        companyId = getArguments().getString(CustomerDetailMainActivity.EXTRA_COMPANY_ID);
        customer_modular_customer_edit = getArguments().getString("customer_modular_customer_edit");
        customer_modular_group_secrecy = getArguments().getString("customer_modular_group_secrecy");
        customer_modular_group = getArguments().getString("customer_modular_group");
    }

    @Override
    protected void initView(View view) {
        rvUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; rows appear only after showData hands over the contacts.
        adapter = new UserAdapter(getActivity(), new ArrayList<CustomerDetailResponse.CustomersBean>());
        rvUsers.setAdapter(adapter);
    }

    public void showData(CustomerDetailResponse detail) {
        this.detail = detail;
        // With no contacts the no-data text replaces the list. The adapter is not refreshed in
        // that case, so it keeps whatever rows it had.
        if (ListUtils.isEmpty(detail.customers)) {
            tvNoData.setVisibility(View.VISIBLE);
            rvUsers.setVisibility(View.GONE);
            return;
        }
        tvNoData.setVisibility(View.GONE);
        rvUsers.setVisibility(View.VISIBLE);
        adapter.refreshData(detail.customers);
    }

    /**
     * The reload after a new representative: the host shows it on all of its tabs.
     */
    @Override
    public void setInfo(CustomerDetailResponse response, String uid) {
        if (getActivity() instanceof CustomerDetailMainView) {
            ((CustomerDetailMainView) getActivity()).setInfo(response);
        } else {
            showData(response);
        }
    }

    /**
     * The customer counts as in a company when the company info exists and its id is neither empty
     * nor "0". For example, company_id "0" gives false, which hides the representative button.
     */
    private boolean inCompany() {
        return detail != null && detail.companyInfo != null && !StringUtils.isEmpty(detail.companyInfo.company_id)
                && !"0".equals(detail.companyInfo.company_id);
    }

    /**
     * One contact with its details; edit and representative buttons need the edit permission "1".
     */
    class UserAdapter extends CommonAdapter<CustomerDetailResponse.CustomersBean> {

        UserAdapter(Context context, List<CustomerDetailResponse.CustomersBean> data) {
            super(context, R.layout.item_customer_user_detail, data);
        }

        @Override
        protected void convert(ViewHolder holder, final CustomerDetailResponse.CustomersBean user, int position) {
            ImageLoader.getInstance().displayImage(user.avatarImageListUrl, (ImageView) holder.getView(R.id.ivAvatar), ImageOptionsUtils.roundUser);
            holder.setText(R.id.tvName, user.customer_name);
            // The representative flag is the string "1". Any other value, including null, hides
            // the badge.
            boolean representative = "1".equals(user.representative);
            holder.setVisible(R.id.tvRepresentative, representative);
            // Shows up to three phone numbers, skipping blank ones.
            holder.setText(R.id.tvPhone, join(user.customer_phone, user.customer_phone2, user.customer_phone3));
            holder.setText(R.id.tvQQ, user.customer_qq);
            holder.setText(R.id.tvEmail, user.customer_email);
            Object group = user.getGroup2().getTitle();
            holder.setText(R.id.tvGroup, group == null ? "" : group.toString());
            holder.setText(R.id.tvComment, user.customer_notes);
            // One line per address: the title, then a full-width colon and the body only when the
            // body is not empty. For example, A with body B and C with no body give "A：B" and "C"
            // on two lines.
            StringBuilder address = new StringBuilder();
            if (!ListUtils.isEmpty(user.customer_add)) {
                for (CustomerDetailResponse.CustomerAdd add : user.customer_add) {
                    if (address.length() > 0) address.append("\n");
                    address.append(add.title).append(StringUtils.isEmpty(add.body) ? "" : "：" + add.body);
                }
            }
            holder.setText(R.id.tvAddress, address.toString());

            RecyclerView rvTags = holder.getView(R.id.rvTags);
            rvTags.setLayoutManager(new FlexboxLayoutManager(mContext));
            // A null tag list becomes an empty list. A new adapter is set on every bind, so a
            // reused row never keeps the previous contact's tags.
            rvTags.setAdapter(new TagAdapter(mContext, user.tags == null ? new ArrayList<TagFavoriteModel>() : user.tags));

            boolean canEdit = "1".equals(customer_modular_customer_edit);
            holder.setVisible(R.id.btnEdit, canEdit);
            // The representative button needs all four conditions: edit permission, a contact that
            // is not already the representative, a company, and more than one contact.
            holder.setVisible(R.id.btnRepresentative, canEdit && !representative && inCompany() && detail.customers.size() > 1);
            holder.setOnClickListener(R.id.btnEdit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(v)) return;
                    Intent intent = new Intent(getActivity(), CustomerEditActivity.class);
                    intent.putExtra(CustomerEditActivity.EXTRA_BEAN, user);
                    intent.putExtra("customer_modular_group_secrecy", customer_modular_group_secrecy);
                    intent.putExtra("customer_modular_group", customer_modular_group);
                    // Started from the activity, so the result goes to the host's onActivityResult
                    // and not to this fragment's.
                    getActivity().startActivityForResult(intent, REQUEST_EDIT_USER);
                }
            });
            holder.setOnClickListener(R.id.btnRepresentative, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(v)) return;
                    // Sends the tapped contact's id together with the company id and user id from
                    // the arguments.
                    presenter.setRepresentative(user.id, companyId, userId);
                }
            });
        }
    }

    /**
     * Skips empty values and puts two spaces between the rest. For example, ("138", "", "139")
     * gives "138  139", and all empty gives "".
     */
    private static String join(String... values) {
        StringBuilder text = new StringBuilder();
        for (String value : values) {
            if (StringUtils.isEmpty(value)) continue;
            if (text.length() > 0) text.append("  ");
            text.append(value);
        }
        return text.toString();
    }

    /**
     * Read-only tag chips; the company tab uses it too.
     */
    public static class TagAdapter extends CommonAdapter<TagFavoriteModel> {

        public TagAdapter(Context context, List<TagFavoriteModel> data) {
            super(context, R.layout.item_tag_selected_without_delete, data);
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel item, int position) {
            holder.setText(R.id.tvTagName, item.tag_title);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_customer_user_detail;
    }
}
