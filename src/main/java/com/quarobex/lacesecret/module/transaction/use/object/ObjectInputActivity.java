/*
 * Lets the user fill in values for a list of form columns passed in through the intent, search the
 * server for records matching one column, and return either a chosen match or a newly saved record
 * to the caller. HeaderAdapter edits the shared `columns` list in place as the user types, and the
 * matching button on a row sends that row's text to the presenter, which answers through
 * showMatchingList. Tapping a result copies its values into the columns with the same title and
 * finishes with RESULT_OK. Save sends every column, and the presenter answers through
 * addCustomerSuccess. `columns` is shared by both adapters, cleanInput and setResult, and is
 * returned to the caller in the result intent.
 */
package com.quarobex.lacesecret.module.transaction.use.object;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.MatchingResultBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectInputActivity extends QuavivioBaseActivity<ObjectInputView, ObjectInputPresenter> implements ObjectInputView {
    /**
     * These keys are read from the launching intent, and EXTRA_OBJECT_ID and EXTRA_COLUMNS are
     * also written back onto the result intent.
     */
    public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_COLUMNS = "EXTRA_COLUMNS";
    public static final String EXTRA_OBJECT_ID = "EXTRA_OBJECT_ID";

    // Views are bound by ObjectInputActivity_ViewBinding
    TopBar topBar;
    ListView listView;
    Button btnClean;
    Button btnSave;
    /**
     * When empty, the save button is hidden; otherwise it is sent as the table id of every
     * matching request.
     */
    String affairId;
    /**
     * The same list is edited by the text watchers, blanked by cleanInput, filled by setResult and
     * returned to the caller, so all of these see each other's changes.
     */
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns;
    Adapter adapter;
    /**
     * Bound from the layout, then replaced by a freshly inflated list when there are more than
     * three columns.
     */
    NoScrollListView inputList;
    HeaderAdapter headerAdapter;

    @Override
    public ObjectInputPresenter initPresenter() {
        return new ObjectInputPresenter();
    }

    @Override
    protected void initVariable() {
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        columns = getIntent().getParcelableArrayListExtra(EXTRA_COLUMNS);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText(getIntent().getStringExtra(EXTRA_TITLE));

        // With more than three columns, the inputs go into a separate list added as a header of
        // listView, so inputs and results scroll together; otherwise the layout's own inputList
        // holds them.
        if (columns != null && columns.size() > 3) {//大于3个需要头部
            inputList = (NoScrollListView) View.inflate(this, R.layout.view_no_scroll_list_view, null);
            headerAdapter = new HeaderAdapter(this, columns);
            inputList.setAdapter(headerAdapter);
            listView.addHeaderView(inputList);
        } else { //输入框在第一个listView 上
            headerAdapter = new HeaderAdapter(this, columns);
            inputList.setAdapter(headerAdapter);
        }

        adapter = new Adapter(this, new ArrayList<MatchingResultBean>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts the header count so positions index the result list, e.g. with the
                // input header present, tapping position 1 reads item 0.
                MatchingResultBean item = adapter.getItem(position - listView.getHeaderViewsCount());
                // Placeholder rows from an empty search cannot be picked.
                if (item.isNoData) {
                    return;
                }
                setResult(adapter.getItem(position - listView.getHeaderViewsCount()));
            }
        });

        btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanInput();
            }
        });
        if (StringUtils.isEmpty(affairId)) {
            btnSave.setVisibility(View.GONE);//不显示保存按钮
        } else {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.saveInput(columns);
                }
            });
        }
    }

    /**
     * Blanks every column's value and redraws, so each EditText is reset through convert; an empty
     * or missing column list does nothing.
     */
    private void cleanInput() {
        if (ListUtils.isEmpty(columns)) {
            return;
        }
        for (TransactionSheetForm.GroupsBean.ColumnsBean column : columns) {
            column.setColumn_name_value("");
        }
        headerAdapter.notifyDataSetChanged();
    }

    //当前返回时调用
    private void setResult(MatchingResultBean bean) {
        // Reuses the launching intent as the result, so any extras the caller put in come back
        // unchanged alongside the new ones.
        Intent data = getIntent();
        data.putExtra(EXTRA_OBJECT_ID, bean.getObjectId());
        if (!ListUtils.isEmpty(bean.matchingItems) && !ListUtils.isEmpty(columns)) {
            for (MatchingResultBean.MatchingItem matchingItem : bean.matchingItems) {
                for (TransactionSheetForm.GroupsBean.ColumnsBean column : columns) {
                    // Only exact title-to-key matches are copied and unmatched keys are ignored;
                    // if two items share a key, the later one in matchingItems wins.
                    if (column.column_title.equals(matchingItem.key)) {//都相同才设置
                        column.setColumn_name_value(matchingItem.value);
                    }
                }
            }
        }
        data.putExtra(EXTRA_COLUMNS, columns);
        // The caller's request positions are passed back as given, or as -1 when the caller did
        // not set them.
        data.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_REQUEST_POSITION", -1));
        data.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        data.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showMatchingList(ArrayList<MatchingResultBean> list) {
        // An empty result becomes two references to one placeholder bean, so Adapter draws row 0
        // with a hidden image and row 1 with the no-data image.
        if (ListUtils.isEmpty(list)) {
            MatchingResultBean empty = new MatchingResultBean();
            empty.isNoData = true;
            list.add(empty);
            list.add(empty);
        }
        adapter.refresh(list);
        SoftInputUtils.hideSoftInput(this, listView);
    }

    @Override
    public void addCustomerSuccess(String objectId) {
        // Returns the id of the newly saved record with the current columns, without the
        // request-position extras that setResult adds.
        Intent data = getIntent();
        data.putExtra(EXTRA_OBJECT_ID, objectId);
        data.putExtra(ObjectInputActivity.EXTRA_COLUMNS, columns);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_object_input;
    }

    /**
     * Shows one title and one editable value per column, and writes each edit straight back into
     * that column.
     */
    class HeaderAdapter extends CommonAdapter<TransactionSheetForm.GroupsBean.ColumnsBean> {
        public HeaderAdapter(Context context, List<TransactionSheetForm.GroupsBean.ColumnsBean> datas) {
            super(context, R.layout.item_object_input, datas);
        }

        @Override
        public void onViewHolderCreated(ViewHolder holder, View itemView) {
            // The watcher is attached once per created row view, so recycled rows never gather
            // extra watchers; it finds its column through the tag that convert sets.
            super.onViewHolderCreated(holder, itemView);
            ((EditText) holder.getView(R.id.etValue)).addTextChangedListener(new MyTextWatcher(holder));
        }

        @Override
        protected void convert(ViewHolder holder, final TransactionSheetForm.GroupsBean.ColumnsBean item, int i) {
            holder.setText(R.id.tvTitle, item.column_title + ":");
            final EditText etValue = holder.getView(R.id.etValue);
            // The tag must be set before setText, because setText fires afterTextChanged, which
            // uses the tag to pick the column; otherwise a recycled row would write its new text
            // into its old column.
            etValue.setTag(i);
            etValue.setText(item.getColumn_name_value());
            holder.setOnClickListener(R.id.tvMatching, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The query holds only this column, e.g. {"phone":"123"} built from the column
                    // name and the trimmed text.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(item.column_name, etValue.getText().toString().trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    presenter.matching(affairId, jsonObject.toString());
                }
            });
        }

        class MyTextWatcher implements TextWatcher {
            ViewHolder holder;

            public MyTextWatcher(ViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (holder == null) {
                    return;
                }
                // The tag holds the row index given to convert, so position indexes mDatas
                // directly.
                int position = (int) holder.getView(R.id.etValue).getTag();
                TransactionSheetForm.GroupsBean.ColumnsBean item = mDatas.get(position);
                item.setColumn_name_value(s.toString());
            }
        }
    }

    class Adapter extends CommonAdapter<MatchingResultBean> {
        public Adapter(Context context, List<MatchingResultBean> datas) {
            super(context, R.layout.item_object_maching, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MatchingResultBean item, int i) {
            TextView tvObject = holder.getView(R.id.tvObject);
            ImageView ivImage = holder.getView(R.id.iv_image);
            // The two placeholder rows differ only in the image: the first row keeps it invisible
            // and the second row shows it.
            if (item.isNoData) {
                if (i == 0) {
                    tvObject.setVisibility(View.GONE);
                    ivImage.setVisibility(View.INVISIBLE);
                } else {
                    tvObject.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);
                }
            } else {
                tvObject.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                tvObject.setText(item.toString());
            }
        }

        /**
         * Replaces the whole result list, so a new search never mixes with older results.
         */
        public void refresh(List<MatchingResultBean> items) {
            mDatas.clear();
            mDatas.addAll(items);
            notifyDataSetChanged();
        }
    }
}
