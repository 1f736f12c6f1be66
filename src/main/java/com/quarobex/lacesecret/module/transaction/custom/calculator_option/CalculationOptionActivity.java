/*
 * Shows an editable list of calculation entries that can be reordered by dragging, taken from the
 * EXTRA_CALCULATION extra. Adding or tapping an entry opens CalculationActivity for a result, and
 * onActivityResult then appends or replaces an entry in the adapter's list; delete removes an
 * entry in place. Saving returns a copy of the adapter's list, in its current dragged order, under
 * calculationBeans with RESULT_OK. The EXTRA_TITLES extra is forwarded to every
 * CalculationActivity launch. The presenter does no work here.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CalculationBean;
import com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation.CalculationActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

import java.util.ArrayList;
import java.util.List;

public class CalculationOptionActivity extends QuavivioBaseActivity<CalculationOptionView, CalculationOptionPresenter> implements CalculationOptionView {

    /**
     * The three view fields are package-private so that CalculationOptionActivity_ViewBinding can
     * assign them.
     */
    TopBar topBar;

    RecyclerView recyclerView;

    TextView tv_save;

    private List<CalculationBean> calculationBeans;

    Adapter adapter;

    /**
     * These request codes let onActivityResult tell an edit of an existing row from a new row.
     */
    static final int REQUEST_EDIT = 1;
    static final int REQUEST_ADD = 2;

    @Override
    protected void initVariable() {
        calculationBeans = getIntent().getParcelableArrayListExtra("EXTRA_CALCULATION");

        // Falls back to an empty list when the extra is absent, so the adapter always gets a
        // non-null list.
        if (calculationBeans == null) {
            calculationBeans = new ArrayList<>();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The right title button opens CalculationActivity without an entry, so its result is
        // appended.
        topBar.setRightText("添加", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {

                Intent intent = new Intent(mInstance, CalculationActivity.class);

                intent.putExtra("EXTRA_TITLES", new ArrayList(getIntent().getParcelableArrayListExtra("EXTRA_TITLES")));

                startActivityForResult(intent, REQUEST_ADD);
            }
        });

        adapter = new Adapter(calculationBeans);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));

        // The drag callback is tied to the adapter, so a drag moves items inside the adapter's
        // data, which is what save later copies.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // enable drag
        adapter.enableDragItem(itemTouchHelper, R.id.llCalculation, true);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Copies the adapter data at save time, so the returned order reflects any drags.
                intent.putExtra("calculationBeans", new ArrayList(adapter.getData()));

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_calculation_option;
    }

    @Override
    public CalculationOptionPresenter initPresenter() {
        return new CalculationOptionPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_EDIT:
                // Position is the index sent with the edit. It is -1 when the result lacks it, and
                // then nothing is replaced.
                int position = data.getIntExtra("position", -1);
                CalculationBean calculationBean = data.getParcelableExtra("EXTRA_CALCULATION");

                if (position != -1) {
                    List<CalculationBean> data1 = adapter.getData();
                    data1.set(position, calculationBean);
                    adapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_ADD:
                calculationBean = data.getParcelableExtra("EXTRA_CALCULATION");

                List<CalculationBean> data1 = adapter.getData();

                // New entries go to the end, and notifyDataSetChanged then redraws the whole list.
                data1.add(calculationBean);

                adapter.notifyDataSetChanged();
                break;
        }
    }

    class Adapter extends BaseItemDraggableAdapter<CalculationBean, BaseViewHolder> {

        public Adapter(List<CalculationBean> data) {
            super(R.layout.item_formula, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CalculationBean item) {
            String calculation_formula_title = item.calculation_formula_title;

            // The title gets the rounding suffix only when a rounding object with a column name is
            // set. A null rounding or a null column shows the bare title.
            if (item.calculation_rounding != null && item.calculation_rounding.calculation_rounding_column_name != null) {
                calculation_formula_title += "(有舍入)";
            }

            helper.setText(R.id.tv_formula, calculation_formula_title);

            helper.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by object rather than by position, so the right entry is removed
                    // even after drags have shifted it.
                    adapter.getData().remove(item);
                    adapter.notifyDataSetChanged();
                }
            });

            // The same llCalculation view is also the drag handle, so a tap edits the entry while
            // a long press drags it.
            helper.setOnClickListener(R.id.llCalculation, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mInstance, CalculationActivity.class);

                    intent.putExtra("EXTRA_CALCULATION", item);
                    intent.putExtra("EXTRA_TITLES", new ArrayList(getIntent().getParcelableArrayListExtra("EXTRA_TITLES")));

                    // The index is looked up at click time, so it matches the list order after any
                    // drags.
                    intent.putExtra("position", getData().indexOf(item));

                    startActivityForResult(intent, REQUEST_EDIT);
                }
            });

        }

    }

}
