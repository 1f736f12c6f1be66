/*
 * Lets the user pick or type a single text value for one column, offering values previously
 * entered for it. On start it reads the affair id, column name and a flag from the intent, fetches
 * the column's history through OKHttpUtils.historicalData, and lists it. Typing reorders that list
 * by how closely each entry matches the text. Picking an entry or pressing the top-bar button
 * returns the trimmed text as EXTRA_RESULT with RESULT_OK on the launching intent itself, so the
 * caller also gets back every extra it sent.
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

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.HouseFormsJson;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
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
import java.util.List;

public class HistoryInputExplainActivity extends QuavivioBaseActivity {


    public static final String EXTRA_VALUE = "EXTRA_VALUE";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_COLUMN_NAME = "EXTRA_COLUMN_NAME";
    public static final String EXTRA_HISTORY_LIST = "EXTRA_HISTORY_LIST";
    public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    public static final String EXTRA_IS_DES = "EXTRA_IS_DES";

    /**
     * Assigned by HistoryInputExplainActivity_ViewBinding from the layout's topBar, etValue and
     * recyclerView IDs.
     */
    TopBar topBar;
    EditText etValue;
    RecyclerView recyclerView;

    Adapter adapter;

    String affairId;
    String columnName;
    /**
     * When true, tapping a history entry only fills the field, and the user must still press the
     * top-bar button to return it.
     */
    boolean isDes;
    /**
     * Filled once from the server response in showValue, then used as the unfiltered source for
     * every reordering.
     */
    ArrayList<String> historyList = new ArrayList<>();

    /**
     * Anonymous presenter that only forwards attach to BasePresent, so the activity gets no
     * presenter behaviour of its own.
     */
    @Override
    public BasePresent  initPresenter() {
        return new BasePresent() {
            @Override
            public void attach(Object mvpView) {
                super.attach(mvpView);
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_input_explain;
    }

    @Override
    protected void initVariable() {
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        columnName = getIntent().getStringExtra(EXTRA_COLUMN_NAME);
        isDes = getIntent().getBooleanExtra(EXTRA_IS_DES, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText(getIntent().getStringExtra(EXTRA_TITLE));
        // Returns whatever is in the field, trimmed, whether it was typed or picked; the keyboard
        // is hidden before finish.
        topBar.setRightText("确定", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                getIntent().putExtra(EXTRA_RESULT,etValue.getText().toString().trim());
                setResult(RESULT_OK,getIntent());
                SoftInputUtils.hideSoftInput(mInstance,etValue);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a column name there is nothing to look up, so the screen closes with no result
        // set, which the caller receives as RESULT_CANCELED.
        if (StringUtils.isEmpty(columnName)) {
            finish();
            return;
        }
        // The progress indicator is cleared in onFinish rather than in either branch of
        // onResponse.
        showProgress();
        OKHttpUtils.historicalData(affairId, columnName, new MyResultCallback<HouseFormsJson>() {
            @Override
            public void onResponse(HouseFormsJson response) {
                if (response.isSuccess()) {
                    showValue(response.getValue());
                } else {
                    // A failed lookup shows the server's message and closes the screen without a
                    // result.
                    ToastUtil.showToastTest(response.getMessage());
                    finish();
                }
            }

            @Override
            public void onFinish() {
                hideProgress();
            }
        });
    }

    /**
     * Converts each element of the raw list with toString and appends it to historyList, then
     * creates the adapter over historyList itself.
     */
    private void showValue(List list) {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                historyList.add(list.get(i).toString());
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter(this, historyList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Moves the cursor to the end of the filled text; setText also fires the
                // TextWatcher below, which re-ranks the list around the picked entry.
                etValue.setText(adapter.getItem(position));
                etValue.setSelection(etValue.getText().length());
                if (isDes) {
                    return;
                }
                getIntent().putExtra(EXTRA_RESULT, etValue.getText().toString().trim());
                setResult(RESULT_OK, getIntent());
                SoftInputUtils.hideSoftInput(mInstance,etValue);
                finish();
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
                // With no history there is nothing to reorder, and the adapter is left untouched.
                if (ListUtils.isEmpty(historyList)) {
                    return;
                }
                String sourceCode = editable.toString();
                List<String> tempList = new ArrayList<>();
                // An empty query restores the full history in its original order.
                if (StringUtils.isEmpty(sourceCode)) {
                    tempList.addAll(historyList);
                    adapter.refreshData(tempList);
                } else {
                    List<String> tempSourceList = new ArrayList<>();
                    tempSourceList.addAll(historyList);
                    // Five buckets, filled in ranking order: 0 is an exact match, 1 an entry that
                    // starts with the text, 2 an entry containing it elsewhere, 3 an entry the
                    // text contains, and 4 no overlap. For example, text "ab" with history [zz,
                    // xab, a, abc, ab] fills the buckets as ab | abc | xab | a | zz, and that is
                    // the displayed order.
                    final List<List<String>> list_totle = new ArrayList<>();
                    for (int i = 0; i < 5; i++) {
                        final List<String> listStr = new ArrayList<>();
                        list_totle.add(listStr);
                    }
                    // Null entries are skipped, and the others keep their history order within a
                    // bucket.
                    for (String code : tempSourceList) {
                        if (code == null){
                            continue;
                        }
                        int index = -1;
                        if (sourceCode.equals(code)) {
                            //绝对匹配
                            index = 0;
                        }else if (code.contains(sourceCode)) {
                            if (code.indexOf(sourceCode) == 0) {
                                //非绝对匹配 开头匹配
                                index = 1;
                            }else {
                                //非绝对匹配 不是开头匹配
                                index = 2;
                            }
                        }else if(sourceCode.contains(code)){
                            //完全目标字符串包含列表字符串
                            index = 3;
                        }else {
                            //完全不匹配
                            index = 4;
                        }

                        list_totle.get(index).add(code);
                    }

                    if (list_totle != null){
                        // Only bucket 2 is reordered, by HistoryInputActivity.listSort; if that
                        // throws or returns an empty list, the bucket keeps its history order.
                        if (!ListUtils.isEmpty(list_totle.get(2))){
                            try {
                                List<String> subStrList = HistoryInputActivity.listSort(list_totle.get(2));
                                if (!ListUtils.isEmpty(subStrList)){
                                    list_totle.get(2).clear();
                                    list_totle.get(2).addAll(subStrList);
                                }
                            }catch (Exception e){

                            }
                        }
                    }

                    // Concatenating buckets 0 to 4 gives the ranked list; no bucket drops entries,
                    // so every non-null history entry stays visible.
                    for (int i = 0; i < 5; i++) {
                        final List<String> listStr = list_totle.get(i);
                        tempList.addAll(listStr);
                    }
                    adapter.refreshData(tempList);
                }


            }
        });

        // Prefilling after the watcher is attached runs the ranking for the initial value at once;
        // the selection then puts the cursor at the end.
        etValue.setText(getIntent().getStringExtra(EXTRA_VALUE));
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_VALUE))) {
            etValue.setSelection(getIntent().getStringExtra(EXTRA_VALUE).length());
        }
    }


    /**
     * Renders each history string into the tvName view of item_history_input.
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
