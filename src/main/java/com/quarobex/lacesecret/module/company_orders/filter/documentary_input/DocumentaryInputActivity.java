/*
 * Lets the user pick or type an order number and returns it to the caller. Each edit to the input
 * field asks the presenter for matching numbers. The search is keyword-only when no
 * "customized_id" extra was passed, and keyword plus customer otherwise. The presenter's reply
 * comes back through showValue, which fills the list or hides it. Tapping a row copies its text
 * into the field, and the top-bar confirm button sends the trimmed field text back under
 * EXTRA_RESULT with RESULT_OK.
 */
package com.quarobex.lacesecret.module.company_orders.filter.documentary_input;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟单单号输入页面
 */
public class DocumentaryInputActivity extends QuavivioBaseActivity<DocumentaryInputView, DocumentaryInputPresenter> implements DocumentaryInputView {

    public static final String EXTRA_HISTORY_LIST = "EXTRA_HISTORY_LIST";
    /**
     * Key under which the confirmed text is written onto the launching intent before that same
     * intent is handed back as the result.
     */
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    /**
     * One string serves as both the top-bar title and the column label above the field.
     */
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    /**
     * Optional starting text for the field; when absent the field starts empty.
     */
    public static final String EXTRA_VALUE = "EXTRA_VALUE";

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.etValue)
    EditText etValue;
    @BindView(R.id.tvColumnName)
    TextView tvColumnName;
    Adapter adapter;
    /**
     * Last tapped list entry. Confirm returns the text in the input field instead. It starts as ""
     * so trim() never sees null.
     */
    String documentary_number = "";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layoutl;


    /**
     * 客户id，不为空时按客户搜索单号
     */
    String customized_id = null;


    @Override
    public DocumentaryInputPresenter initPresenter() {
        return new DocumentaryInputPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_input;
    }

    @Override
    protected void initVariable() {
        // Read with a literal key; a missing extra leaves this null, which selects the
        // keyword-only search everywhere below.
        customized_id = getIntent().getStringExtra("customized_id");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etValue.setHint("请选择");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        topBar.setText(getIntent().getStringExtra(EXTRA_TITLE));
        tvColumnName.setText(getIntent().getStringExtra(EXTRA_TITLE));
        topBar.setRightText("确定", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // The result reuses getIntent(), so the caller gets back every extra it sent plus
                // EXTRA_RESULT; the value is the field text, so typed text counts as much as a
                // tapped row.
                getIntent().putExtra(EXTRA_RESULT, etValue.getText().toString().trim());
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        adapter = new Adapter(this, new ArrayList<String>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // setText fires afterTextChanged below, so tapping a row also starts a new search
                // with that row's full text.
                etValue.setText(adapter.getItem(position));
                etValue.setSelection(etValue.getText().length());
                documentary_number = adapter.getItem(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed, so they trigger nothing here.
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
                if (StringUtils.isEmpty(customized_id)) {
                    presenter.getDocumentarySimpleList(editable.toString());

                } else {
                    presenter.getFastInputNumSimpleList(editable.toString(), customized_id);

                }
            }
        });
        // The watcher is already attached, so this call also fires a search for the starting
        // value.
        etValue.setText(getIntent().getStringExtra(EXTRA_VALUE));
        // getStringExtra may return null, so the cursor is moved to the end only when there is
        // real text to measure.
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_VALUE))) {
            etValue.setSelection(getIntent().getStringExtra(EXTRA_VALUE).length());
        }
    }

    @Override
    protected void initData() {

        // First load uses the current input text as the keyword.
        if (StringUtils.isEmpty(customized_id)) {
            presenter.getDocumentarySimpleList(etValue.getText().toString());

        } else {
            presenter.getFastInputNumSimpleList(etValue.getText().toString(), customized_id);

        }
    }

    @Override
    public void showValue(List<String> stringList) {
        // A null or empty reply hides the whole list area; the adapter keeps its previous rows,
        // which reappear only when a later non-empty reply replaces them.
        if (ListUtils.isEmpty(stringList)) {
            ll_layoutl.setVisibility(View.GONE);
        } else {
            ll_layoutl.setVisibility(View.VISIBLE);
            adapter.refreshData(stringList);
        }


    }

    /**
     * Shows each string as one row in the tvName text view of item_history_input.
     */
    class Adapter extends CommonAdapter<String> {

        public Adapter(Context context, List<String> datas) {
            super(context, R.layout.item_history_input, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {
            holder.setText(R.id.tvName, s);
        }
    }

}
