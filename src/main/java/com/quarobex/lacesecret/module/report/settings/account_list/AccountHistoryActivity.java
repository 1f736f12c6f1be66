/*
 * Lets the user pick account names from a history list fetched for a given screen, and returns the
 * picks to the caller as JSON. initData asks the presenter for the list, and showValue receives
 * it, pre-ticks the names the caller passed in and hands it to the adapter. The search box swaps
 * the adapter between the full list and a filtered list that holds the same bean objects, so ticks
 * survive filtering. After each change, setBtn and getSize re-sync the select-all button and the
 * save count, and both read only the rows the adapter currently shows.
 */
package com.quarobex.lacesecret.module.report.settings.account_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.HistoryBean;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountHistoryActivity extends QuavivioBaseActivity<AccountHistoryView, AccountHistoryPresenter>
    implements AccountHistoryView{
    RecyclerView recyclerView;
    TopBar topBar;
    SearchView search;
    Button btn_save;
    Button btn_clear;

    Adapter adapter;
    /**
     * Full list from the last showValue call; the search filter reads from this list.
     */
    List<HistoryBean> historyBeans = new ArrayList<>();
    /**
     * Beans the caller chose earlier; they are matched against the fetched list by account name
     * and then cleared, so they apply only to the first list received.
     */
    List<HistoryBean> chooseHistoryBeans;
    /**
     * Reused buffer for search results, cleared at the start of each text change.
     */
    List<HistoryBean> searchHistoryBeans = new ArrayList<>();
    String screen, title;

    @Override
    public AccountHistoryPresenter initPresenter() {
        return new AccountHistoryPresenter();
    }

    @Override
    protected void initVariable() {
        screen = getIntent().getStringExtra("screen");
        title = getIntent().getStringExtra("title");
        chooseHistoryBeans = getIntent().getParcelableArrayListExtra("historyBeans");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText(title);
        btn_save.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Only rows in the adapter's current data are written, so an active search narrows
                // what is saved. Keys count up from 1: ticking A and C in a list of A, B, C gives
                // {"1":"A","2":"C"}.
                JSONObject backJsonObject = new JSONObject();
                try {
                    int size = 0;
                    for (HistoryBean bean : adapter.getDatas()) {
                        if (bean.isChoose()) {
                            size++;
                            backJsonObject.put(size + "", bean.getAccountName());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.putExtra("backValue", backJsonObject.toString());
                // The three request-position extras go back unchanged, or as -1 when the starting
                // intent lacked them.
                intent.putExtra("EXTRA_REQUEST_POSITION",
                        getIntent().getIntExtra("EXTRA_REQUEST_POSITION", -1));
                intent.putExtra("EXTRA_REQUEST_POS",
                        getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
                intent.putExtra("EXTRA_REQUEST_POSI",
                        getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the mode. "true" means every shown row is ticked, so a tap clears
                // them all. Any other value ticks them all, including a null tag before setBtn has
                // run.
                if ("true".equals(btn_clear.getTag())) {
                    btn_clear.setText("全选");
                    btn_clear.setTag("false");
                    for (HistoryBean historyBean : adapter.getDatas()) {
                        historyBean.setChoose(false);
                    }
                } else {
                    btn_clear.setText("全不选");
                    btn_clear.setTag("true");
                    for (HistoryBean historyBean : adapter.getDatas()) {
                        historyBean.setChoose(true);
                    }
                }
                // Ticks change bean state only, so the rows must be rebound before their icons
                // update.
                adapter.notifyDataSetChanged();
                btn_save.setText("保存(" + getSize() + ")");
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        // Starts empty; rows appear once showValue delivers the fetched list.
        adapter = new Adapter(mInstance, new ArrayList<HistoryBean>());
        recyclerView.setAdapter(adapter);
        search.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String key) {
                searchHistoryBeans.clear();
                // An empty key restores the full list. Otherwise a case-sensitive substring test
                // on the account name picks the rows.
                if (StringUtils.isEmpty(key)) {
                    adapter.refreshData(historyBeans);
                } else {
                    for (HistoryBean bean : historyBeans) {
                        if (bean.getAccountName().contains(key)) {
                            searchHistoryBeans.add(bean);
                        }
                    }
                    adapter.refreshData(searchHistoryBeans);
                }
                // The shown set has changed, so the select-all state and the count are recomputed
                // for it.
                setBtn();
                btn_save.setText("保存(" + getSize() + ")");
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getHistoryList(screen);
    }

    @Override
    public void showValue(List<HistoryBean> historyBeans) {
        // The fetched list replaces the field, and the search filter reads from it from now on.
        this.historyBeans = historyBeans;
        // Each name the caller supplied ticks every fetched bean with an equal name, so duplicate
        // names are all ticked.
        if (!ListUtils.isEmpty(chooseHistoryBeans)) {
            for (HistoryBean chooseBean : chooseHistoryBeans) {
                for (HistoryBean historyBean : historyBeans) {
                    if (chooseBean.getAccountName().equals(historyBean.getAccountName())) {
                        historyBean.setChoose(true);
                    }
                }
            }
            chooseHistoryBeans.clear();
        }
        adapter.refreshData(historyBeans);
        setBtn();
        btn_save.setText("保存(" + getSize() + ")");
    }

    private void setBtn() {
        //false表示全选，true表示全不选
        boolean anyUnchosen = false;
        // One unticked shown row puts the button into select-all mode. An empty list counts as all
        // ticked, which gives tag "true".
        for (HistoryBean historyBean : adapter.getDatas()) {
            if (!historyBean.isChoose()) {
                anyUnchosen = true;
            }
        }
        if (anyUnchosen) {
            btn_clear.setText("全选");
            btn_clear.setTag("false");
        } else {
            btn_clear.setText("全不选");
            btn_clear.setTag("true");
        }
    }

    /**
     * Counts ticked beans among the shown rows only. For example, 5 shown rows with 2 ticked give
     * 2, whatever is ticked in rows the filter hides.
     */
    private int getSize() {
        int size = 0;
        for (HistoryBean historyBean : adapter.getDatas()) {
            if (historyBean.isChoose()) {
                size++;
            }
        }
        return size;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_history;
    }

    class Adapter extends CommonAdapter<HistoryBean> {

        public Adapter(Context context, List<HistoryBean> datas) {
            super(context, R.layout.item_history_list_input, datas);
        }

        @Override
        protected void convert(ViewHolder holder, HistoryBean historyBean, int position) {
            holder.setText(R.id.tvName, historyBean.getAccountName());
            ImageView imageView = holder.getView(R.id.choose);

            if (historyBean.isChoose()) {
                imageView.setImageResource(R.mipmap.icon_choose02_2x);
            } else {
                imageView.setImageResource(R.mipmap.icon_choose01_2x);
            }
            // The first row hides its divider and every later row shows one.
            if (position == 0) {
                holder.setVisible(R.id.divider,false);
            } else {
                holder.setVisible(R.id.divider,true);
            }
            // A tap flips the bean's tick and swaps the icon in place instead of rebinding, then
            // refreshes the select-all button and the save count. The listener is set again on
            // each bind, so it acts on the bean currently bound to this holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (historyBean.isChoose()) {
                        imageView.setImageResource(R.mipmap.icon_choose01_2x);
                        historyBean.setChoose(false);
                    } else {
                        imageView.setImageResource(R.mipmap.icon_choose02_2x);
                        historyBean.setChoose(true);
                    }
                    setBtn();
                    btn_save.setText("保存(" + getSize() + ")");
                }
            });

        }
    }
}
