/*
 * Shows the company part of a customer's detail: showData fills the text fields and a tag list
 * from a CustomerDetailResponse, or shows a no-data view when the customer has no company.
 * Arguments read in initVariable turn the edit and data-transfer buttons on only for the value
 * "1". Those buttons launch company-picking or editing screens through the hosting activity, so
 * results reach that activity under the request codes declared here. The detail field is shared
 * state: showData sets it, and both click handlers read it through hasData.
 */
package com.quarobex.lacesecret.module.customer.detail.company;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.module.customer.company.add.CustomerCompanyEditActivity;
import com.quarobex.lacesecret.module.customer.company.list.CustomerCompanyListActivity;
import com.quarobex.lacesecret.module.customer.detail.user.CustomerUserDetailFragment;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

public class CustomerCompanyDetailFragment extends QuavivioBaseFragment<CustomerCompanyDetailView, CustomerCompanyDetailPresenter>
		implements CustomerCompanyDetailView {
	@BindView(R.id.tvNoData)
	TextView tvNoData;
	@BindView(R.id.llyContent)
	View llyContent;

	@BindView(R.id.tvCompanyName)
	TextView tvCompanyName;
	@BindView(R.id.tvCompanyAddress)
	TextView tvCompanyAddress;
	@BindView(R.id.tvScope)
	TextView tvScope;
	@BindView(R.id.tvFox)
	TextView tvFox;
	@BindView(R.id.tvEmail)
	TextView tvEmail;
	@BindView(R.id.tvPhone)
	TextView tvPhone;
	@BindView(R.id.tvQQ)
	TextView tvQQ;
	@BindView(R.id.tvGroup)
	TextView tvGroup;
	@BindView(R.id.tvComment)
	TextView tvComment;
	@BindView(R.id.rvTags)
	RecyclerView rvTags;

	@BindView(R.id.btnEdit)
	Button btnEdit;
	@BindView(R.id.btnCopyData)
	Button btnCopyData;

	/**
	 * Request codes passed to the hosting activity's startActivityForResult; the receiver tells a
	 * picked user company, an edited company and a transfer target apart by these values.
	 */
	public static final int REQUEST_SELECT_COMPANY_FOR_USER = 33;
	public static final int REQUEST_EDIT_COMPANY = 34;
	public static final int REQUEST_SELECT_COMPANY_FOR_COPY = 35;
	/**
	 * Null until showData runs, and click handlers treat that the same as a customer without a
	 * company.
	 */
	CustomerDetailResponse detail;
	String customer_modular_company_edit;
	String customer_modular_transfer;
	String customer_modular_group_secrecy;
	String customer_modular_group;

	@Override
	public CustomerCompanyDetailPresenter initPresenter() {
		return new CustomerCompanyDetailPresenter();
	}

	@Override
	protected void initVariable() {
		// A missing argument yields null, which initView treats as not allowed; getArguments must
		// be non-null here.
		customer_modular_company_edit = getArguments().getString("customer_modular_company_edit");
		customer_modular_transfer = getArguments().getString("customer_modular_transfer");
		customer_modular_group_secrecy = getArguments().getString("customer_modular_group_secrecy");
		customer_modular_group = getArguments().getString("customer_modular_group");
	}

	@Override
	protected void initView(View view) {
		rvTags.setNestedScrollingEnabled(false);
		rvTags.setLayoutManager(new FlexboxLayoutManager(getActivity()));

		// Any value other than "1" greys the button and attaches no listener, so initVariable must
		// already have run.
		if ("1".equals(customer_modular_transfer)) {
			btnCopyData.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (isDoubleClick(btnCopyData)) return;
					// A transfer needs a source company, so a customer without one only gets a
					// toast.
					if (!hasData()) {
						toast("此客户还没有公司");
					} else {
						new AlertView("提示", "您选择公司数据迁移，将会把改公司下的所有数据，包括其员工自带的数据全部迁移至您所选择的公司", "确定", null, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
							@Override
							public void onItemClick(Object o, int position) {
								// Started through the activity, not the fragment, so the chosen
								// target company arrives in the activity's onActivityResult with
								// code 35.
								Intent intent = new Intent(getActivity(), CustomerCompanyListActivity.class);
								getActivity().startActivityForResult(intent, REQUEST_SELECT_COMPANY_FOR_COPY);
							}
						}).setCancelable(false).show();
					}
				}
			});
		} else {
			btnCopyData.setBackgroundColor(getResources().getColor(R.color.gray89));
		}

		if ("1".equals(customer_modular_company_edit)) {
			btnEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isDoubleClick(btnEdit)) return;
					if (!hasData()) {
						// With no company, editing means assigning one; this is only possible when
						// the response lists customers, and the list opens with a placeholder
						// company of id "0" preselected.
						if (detail != null && !ListUtils.isEmpty(detail.customers)) {
							Intent intent = new Intent(getActivity(), CustomerCompanyListActivity.class);
							intent.putExtra("EXTRA_SELECT_COMPANY",
									new CustomerResponse.CustomerCompany("0", "无公司"));
							getActivity().startActivityForResult(intent, REQUEST_SELECT_COMPANY_FOR_USER);
						}
					} else {
						// With a company, its bean goes to the edit screen together with the two
						// group flags.
						Intent intent = new Intent(getActivity(), CustomerCompanyEditActivity.class);
						intent.putExtra("customer_modular_group_secrecy", customer_modular_group_secrecy);
						intent.putExtra("customer_modular_group", customer_modular_group);
						intent.putExtra("EXTRA_COMPANY_BEAN", detail.companyInfo);
						getActivity().startActivityForResult(intent, REQUEST_EDIT_COMPANY);
					}
				}
			});
		} else {
			btnEdit.setBackgroundColor(getResources().getColor(R.color.gray89));
		}
	}

	public void showData(CustomerDetailResponse detail) {
		// Stored first because hasData reads this field.
		this.detail = detail;
		CustomerDetailResponse.CompanyInfoBean bean = detail.companyInfo;
		if (!hasData()) {
			tvNoData.setVisibility(View.VISIBLE);
			llyContent.setVisibility(View.GONE);
			return;
		} else {
			tvNoData.setVisibility(View.GONE);
			llyContent.setVisibility(View.VISIBLE);
		}

		tvCompanyName.setText(bean.company_name);
		tvCompanyAddress.setText(bean.company_addr);
		tvScope.setText(bean.company_major);
		tvFox.setText(bean.company_fax);
		tvEmail.setText(bean.company_email);
		tvPhone.setText(bean.company_tel);
		tvQQ.setText(bean.company_qq);
		if (StringUtils.isEmpty(bean.groupTitle)) {
			tvGroup.setText("无分组");
		} else {
			tvGroup.setText(bean.groupTitle);
		}
		tvComment.setText(bean.company_notes);

		if (ListUtils.isEmpty(bean.customerCompanyTags)) {
			// A missing tag list is replaced on the bean itself, so the adapter always receives a
			// list.
			bean.customerCompanyTags = new ArrayList<>();
		}
		CustomerUserDetailFragment.TagAdapter adapter = new CustomerUserDetailFragment.TagAdapter(getActivity(), bean.customerCompanyTags);
		rvTags.setAdapter(adapter);
	}

	private boolean hasData() {
		// True only when company info exists and has a non-empty company_id; an info object with
		// an empty id counts as no company.
		return detail != null && detail.companyInfo != null && !StringUtils.isEmpty(detail.companyInfo.company_id);
	}

	@Override
	public int getLayout() {
		return R.layout.fragment_customer_company_detail;
	}

}
