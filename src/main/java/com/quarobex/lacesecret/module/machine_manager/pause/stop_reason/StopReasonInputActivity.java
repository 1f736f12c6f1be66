/*
 * Lets the user pick a stop reason from a list that narrows as they type, and returns the choice
 * to the caller. Each text change, including the prefill from EXTRA_VALUE at the end of initView,
 * asks StopReasonInputPresenter for reasons matching the text. showValue then shows them, or hides
 * the list block when none match. Tapping a row writes its id and name onto this activity's own
 * starting intent, sets that as a RESULT_OK result and finishes.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.stop_reason;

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
import com.quarobex.lacesecret.module.bean.StopReasonBean;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StopReasonInputActivity extends QuavivioBaseActivity<StopReasonInputView, StopReasonInputPresenter>
    implements StopReasonInputView {
  /**
   * EXTRA_VALUE is read in initView to prefill the text box.
   */
  public static final String EXTRA_VALUE = "EXTRA_VALUE";
  public static final String EXTRA_RESULT = "EXTRA_RESULT";
  public static final String EXTRA_TITLE = "EXTRA_TITLE";
  public static final String EXTRA_HISTORY_LIST = "EXTRA_HISTORY_LIST";
  /**
   * Last picked reason; both stay empty until a row is tapped.
   */
  String stop_reason_id = "";
  String stop_reason_name = "";

  @BindView(R.id.topBar) TopBar topBar;
  @BindView(R.id.etValue) EditText etValue;
  @BindView(R.id.tvColumnName) TextView tvColumnName;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.ll_layout) LinearLayout ll_layoutl;

  Adapter adapter;

  @Override protected int getLayoutResId() {
    return R.layout.activity_history_input;
  }

  @Override public StopReasonInputPresenter initPresenter() {
    return new StopReasonInputPresenter();
  }

  @Override protected void initVariable() {
  }

  @Override protected void initView(Bundle savedInstanceState) {
    etValue.setHint("请选择停机事由");
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    topBar.setText("选择停机事由");
    tvColumnName.setText("停机事由");

    adapter = new Adapter(this, new ArrayList<StopReasonBean>());
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        etValue.setText(adapter.getItem(position).stop_reason_name);
        etValue.setSelection(etValue.getText().length());
        stop_reason_id = adapter.getItem(position).stop_reason_id;
        stop_reason_name = adapter.getItem(position).stop_reason_name;
        // Trimmed id and name go back under "stop_reason_id" and "stop_reason_name" for the caller
        // to read.
        getIntent().putExtra("stop_reason_id", stop_reason_id.trim());
        getIntent().putExtra("stop_reason_name", stop_reason_name.trim());
        // Reusing getIntent() as the result means the caller also gets back every extra it passed
        // in.
        setResult(RESULT_OK, getIntent());
        finish();
      }

      @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
      }
    });

    etValue.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Every keystroke starts a new request; the filtering by text happens in the presenter.
        presenter.getDocumentarySimpleList(s.toString());
      }
    });

    // The watcher is already attached, so setting the prefill starts a filtered request right
    // away.
    etValue.setText(getIntent().getStringExtra(EXTRA_VALUE));
    // Moves the cursor to the end of the prefill, but only when there is one.
    if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_VALUE))) {
      etValue.setSelection(getIntent().getStringExtra(EXTRA_VALUE).length());
    }
  }

  @Override protected void initData() {
    presenter.getDocumentarySimpleList("");
  }

  @Override public void showValue(List<StopReasonBean> result) {
    // An empty or null result hides the whole list block without changing the adapter's rows.
    if (!ListUtils.isEmpty(result)){
      ll_layoutl.setVisibility(View.VISIBLE);
      adapter.refreshData(result);
    }else {
      ll_layoutl.setVisibility(View.GONE);
    }

  }

  /**
   * Shows only each reason's name in item_history_input.
   */
  class Adapter extends CommonAdapter<StopReasonBean> {

    public Adapter(Context context, List<StopReasonBean> data) {
      super(context, R.layout.item_history_input, data);
    }

    @Override
    protected void convert(ViewHolder holder, StopReasonBean bean, int position) {
      holder.setText(R.id.tvName, bean.stop_reason_name);
    }
  }
}
