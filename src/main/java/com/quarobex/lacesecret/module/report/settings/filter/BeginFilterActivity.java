/*
 * Screen that lists filter columns for a report's starting filter, lets the user fill them in, and
 * returns them to the caller. On load it reuses columns the caller passed back in
 * EXTRA_BEGIN_VALUE; otherwise it asks the presenter to fetch them. Saving turns the adapter's
 * columns into a JSON condition string through the presenter and returns both that string and the
 * column list, so the caller can pass the list back later to restore the edits. Results from the
 * customer picker are written into the row at the returned position.
 */
package com.quarobex.lacesecret.module.report.settings.filter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;

public class BeginFilterActivity extends QuavivioBaseActivity<BeginFilterView, BeginFilterPresenter> implements BeginFilterView {

    public static final int CHOOSE_CUSTOMER = 1;
    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";
    public static final String EXTRA_BEGIN_DATA = "EXTRA_BEGIN_DATA";
    /**
     * Used both as input, to restore earlier edits, and as output when saving.
     */
    public static final String EXTRA_BEGIN_VALUE = "EXTRA_BEGIN_VALUE";

    String reportId;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    SheetAdapter adapter;

    @Override
    public BeginFilterPresenter initPresenter() {
        return new BeginFilterPresenter();
    }

    @Override
    protected void initVariable() {
        reportId = getIntent().getStringExtra(EXTRA_REPORT_ID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // The adapter starts with an empty list, and rows arrive later through showData.
        adapter = new SheetAdapter(new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>(), this, true);
        adapter.isModular = true;
        listView.setAdapter(adapter);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The columns are serialized with the presenter's control-type rules, so the
                // caller gets a ready JSON condition string.
                String conditionString = presenter.transactionData(adapter.getDatas());
                Intent intent = new Intent();
                intent.putExtra(EXTRA_BEGIN_DATA, conditionString);
                // A new ArrayList holding the same column objects is returned, so the caller can
                // send it back under EXTRA_BEGIN_VALUE the next time it opens this screen.
                intent.putExtra(EXTRA_BEGIN_VALUE, new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>(adapter.getDatas()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_begin_filter;
    }

    @Override
    protected void initData() {
        // initData also serves as the pull-to-refresh handler and rereads the launch intent. Once
        // the caller has supplied columns, a refresh shows them again instead of fetching from the
        // server.
        columnsBeans = getIntent().getParcelableArrayListExtra(EXTRA_BEGIN_VALUE);
        if (ListUtils.isEmpty(columnsBeans)) {
            presenter.getScreen("6");
        } else {
            showData(columnsBeans);
            // No request runs on this path, so the spinner is stopped here; the presenter only
            // stops it for fetched data.
            setRefreshing(false);
        }
    }

    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans = new ArrayList<>();

    @Override
    public void showData(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeanList) {
        adapter.refreshData(columnsBeanList);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void updateSuccess() {
        // Closes with RESULT_OK but, unlike the save button, attaches no data intent.
        setResult(RESULT_OK);
        finish();
    }

    @SuppressWarnings("唯一客户")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, and data is read only after a RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The row index is read from the result, defaulting to -1 when the extra is absent.
        int pos = data.getIntExtra("EXTRA_REQUEST_POSITION", -1);

        switch (requestCode) {
            case TransactionSheetFormEditActivity.ITEM_COUSTOMER_MULTIS: // customer picker result
                // The customer names become the row's displayed value, and the customer ids go
                // into column_unit_key, which transactionData sends for several control types.
                adapter.getDatas().get(pos).column_name_value = data.getStringExtra("BACK_CUSTOMER_NAMES");
                adapter.getDatas().get(pos).column_unit_key = data.getStringExtra("BACK_CUSTOMER_IDS");
                // Redraws the list so the edited row shows the chosen customers.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
