/*
 * initData gets the history either from the intent or from historicalData and passes it to
 * showValue. showValue fills historyList, sets up the list and its tap handler, and then watches
 * the input. Each change to the input reorders the whole history through filter, so the rows
 * always follow the current text. returnResult writes the trimmed input into the launching intent
 * and finishes. Both the top bar's confirm and, outside the description mode, a tap on a row lead
 * there.
 */
package com.quarobex.lacesecret.module.transaction.use.history_input;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.HouseFormsJson;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 历史记录输入：输入一个值或选一条该字段以前填过的值，结果放在 EXTRA_RESULT 里返回。
 * The history comes in EXTRA_HISTORY_LIST, or else is fetched for EXTRA_AFFAIR_ID and
 * EXTRA_COLUMN_NAME. The launching intent goes back as the result, so the caller's position
 * extras return with it.
 */
public class HistoryInputActivity extends QuavivioBaseActivity<HistoryInputView, HistoryInputPresenter> implements HistoryInputView {

    public static final String EXTRA_VALUE = "EXTRA_VALUE";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_COLUMN_NAME = "EXTRA_COLUMN_NAME";
    public static final String EXTRA_HISTORY_LIST = "EXTRA_HISTORY_LIST";
    public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    public static final String EXTRA_IS_DES = "EXTRA_IS_DES";

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.etValue)
    EditText etValue;
    @BindView(R.id.tvColumnName)
    TextView tvColumnName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Adapter adapter;

    String affairId;
    String columnName;
    boolean isDes;
    /**
     * Holds the history in arrival order; filter builds new lists from it and never reorders it.
     */
    ArrayList<String> historyList = new ArrayList<>();

    @Override
    public HistoryInputPresenter initPresenter() {
        return new HistoryInputPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_input;
    }

    @Override
    protected void initVariable() {
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        columnName = getIntent().getStringExtra(EXTRA_COLUMN_NAME);
        // The description mode flag, false unless the caller sets it.
        isDes = getIntent().getBooleanExtra(EXTRA_IS_DES, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        topBar.setText(title);
        tvColumnName.setText(title);
        // Without a title, the hint is just 请输入.
        etValue.setHint("请输入" + (title == null ? "" : title));
        topBar.setRightText("确定", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                returnResult();
            }
        });
    }

    @Override
    protected void initData() {
        List history = (List) getIntent().getSerializableExtra(EXTRA_HISTORY_LIST);
        // A caller that already holds the history passes it; otherwise it is fetched by column.
        if (history != null || StringUtils.isEmpty(columnName)) {
            showValue(history);
            return;
        }
        showProgress();
        OKHttpUtils.historicalData(affairId, columnName, new MyResultCallback<HouseFormsJson>() {
            @Override
            public void onResponse(HouseFormsJson response) {
                if (response.isSuccess()) {
                    showValue(response.getValue());
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                    // A failed reply still calls showValue, so the list, the tap handler and the
                    // text watcher are set up.
                    showValue(null);
                }
            }

            @Override
            public void onFinish() {
                hideProgress();
            }
        });
    }

    private void returnResult() {
        // The input is trimmed, e.g. "  12  " returns "12", and an empty input returns "".
        getIntent().putExtra(EXTRA_RESULT, etValue.getText().toString().trim());
        setResult(RESULT_OK, getIntent());
        SoftInputUtils.hideSoftInput(mInstance, etValue);
        finish();
    }

    private void showValue(List list) {
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                // Null entries are skipped, so filter never meets a null string.
                if (list.get(i) != null) {
                    historyList.add(list.get(i).toString());
                }
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter(this, historyList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Filling the field also fires the watcher, which reorders the rows around the
                // chosen value.
                etValue.setText(adapter.getItem(position));
                etValue.setSelection(etValue.getText().length());
                // In the description mode a tap only fills the field; the top bar confirms.
                if (isDes) {
                    return;
                }
                returnResult();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reorders the full history for the new text; with empty text, the rows are the
                // history in its original order.
                adapter.refreshData(filter(historyList, editable.toString()));
            }
        });

        // Set after the watcher is attached, so the starting value already orders the rows. A null
        // value leaves the field empty.
        etValue.setText(getIntent().getStringExtra(EXTRA_VALUE));
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_VALUE))) {
            // Puts the cursor after the starting value.
            etValue.setSelection(getIntent().getStringExtra(EXTRA_VALUE).length());
        }
    }

    /**
     * Orders the history by how well each entry matches the input: exact, starting with it,
     * containing it (shortest first), contained in it, then the rest.
     */
    static List<String> filter(List<String> history, String input) {
        // Example: input "ab" with history xaby, ab, abc, a, zz, cab puts ab in exact, abc in
        // starting, cab and xaby in containing, a in contained and zz in the rest. The result is
        // ab, abc, cab, xaby, a, zz.
        List<String> result = new ArrayList<>();
        if (StringUtils.isEmpty(input)) {
            result.addAll(history);
            return result;
        }
        List<List<String>> buckets = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            buckets.add(new ArrayList<String>());
        }
        // Each entry lands in the first bucket whose test it passes, so an exact match is never
        // counted again as one starting with the input.
        for (String code : history) {
            int index;
            if (input.equals(code)) {
                index = 0;
            } else if (code.startsWith(input)) {
                index = 1;
            } else if (code.contains(input)) {
                index = 2;
            } else if (input.contains(code)) {
                index = 3;
            } else {
                index = 4;
            }
            buckets.get(index).add(code);
        }
        // Only the containing bucket is sorted by length; the other buckets keep the history's
        // order.
        buckets.set(2, listSort(buckets.get(2)));
        for (List<String> bucket : buckets) {
            result.addAll(bucket);
        }
        return result;
    }

    /**
     * Returns a copy sorted by length, shorter entries first (the closer matches); entries of the
     * same length keep their order.
     */
    public static List<String> listSort(List<String> list) {
        List<String> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // String lengths are non-negative ints, so this difference cannot overflow.
                return a.length() - b.length();
            }
        });
        return sorted;
    }

    /**
     * Shows each history string in the row's tvName.
     */
    class Adapter extends CommonAdapter<String> {

        public Adapter(Context context, List<String> datas) {
            super(context, R.layout.item_history_input, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String item, int position) {
            holder.setText(R.id.tvName, item);
        }
    }
}
