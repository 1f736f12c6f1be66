/*
 * Lists the templates carried in a bill detail received through the intent, marks the one whose
 * name equals the bill's template in use, and opens ModelDetailActivity for a tapped template.
 * initVariable reads the parcelable detail; initView sets the title and attaches a vertical list
 * backed by the inner Adapter, which reads billDetail for every row it binds. editSuccess, which
 * BillSettingModelPresenter.save calls after a successful update, returns RESULT_OK and closes the
 * screen.
 */
package com.quarobex.lacesecret.module.bill.setting.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.bill.setting.model.detail.ModelDetailActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BillSettingModelActivity extends QuavivioBaseActivity<BillSettingModelView, BillSettingModelPresenter> implements BillSettingModelView {

    /**
     * Intent key for the BillFormDetailResponse parcelable; initView reads its templates list
     * without a null check, so callers must supply it.
     */
    public static final String EXTRA_BILL_DETAIL = "EXTRA_BILL_DETAIL";
    public static final int EXTRA_MODEL_INFO = 1;

    Adapter adapter;
    BillFormDetailResponse billDetail;

    TopBar topBar;
    SwipeMenuRecyclerView recyclerView;

    @Override
    public BillSettingModelPresenter initPresenter() {
        return new BillSettingModelPresenter();
    }

    @Override
    protected void initVariable() {
        super.initVariable();

        // Must be set before initView runs, since initView and every row bind read billDetail.
        billDetail = getIntent().getParcelableExtra(EXTRA_BILL_DETAIL);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        topBar.setText("查看票据模板");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter(this, billDetail.templates);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void editSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_setting_model;
    }

    class Adapter extends CommonAdapter<BillFormDetailResponse.Templates> {

        public Adapter(Context context, List<BillFormDetailResponse.Templates> datas) {
            super(context, R.layout.item_bill_setting_model, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final BillFormDetailResponse.Templates item, int position) {
            holder.setText(R.id.tvTitle, item.template_name);

            // A row shows the selected icon only when billDetail and its use_template are present
            // and the row's template_name equals use_template.unified; with no use_template, for
            // example, every row is plain. template_name must be non-null because equals is called
            // on it.
            if (billDetail != null && billDetail.use_template != null && item.template_name.equals(billDetail.use_template.unified)) {
                holder.setImageResource(R.id.iv_model, R.mipmap.bill_model_select);
            } else {
                holder.setImageResource(R.id.iv_model, R.mipmap.bill_model);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // item is final, so the listener sends the tapped row's name and landscape
                    // flag, together with the bill id, to the detail screen.
                    Intent intent = new Intent(mInstance, ModelDetailActivity.class);
                    intent.putExtra("bill_id", billDetail.bill_id);
                    intent.putExtra("bill_template", item.template_name);
                    intent.putExtra("landscape",item.landscape);
                    startActivityForResult(intent, EXTRA_MODEL_INFO);
                }
            });
        }
    }
}
