/*
 * Lets the user edit a product search filter and send it back to the screen that opened this one.
 * A SearchFilter arrives in the launching intent under "data", or a new one is made if it is
 * absent. initData checks the radio buttons that match the filter's codes and fills the summary
 * labels. After that, the group listeners write each new choice back as a code string and update
 * the matching label. Chosen tags live in the grid adapter; they are edited on a separate
 * tag-picking screen and can be removed one by one. The top-bar filter button and the summary text
 * both return the filter and tag list with RESULT_OK.
 */
package com.quarobex.lacesecret.module.product_library.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.SearchFilter;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.views.MyRadioGroup;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.widget.NoScrollGridView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ProductChooseActivityOld extends BaseActivity implements MyRadioGroup.OnCheckedChangeListener {

    /**
     * Request code for the tag-picking screen; onActivityResult matches the returned result
     * against it.
     */
    private static final int PRODUCT_SELECT_TAG = 33;
    @BindView(R.id.tag_product)
    LinearLayout tag_product;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.noScrollGridView)
    NoScrollGridView noScrollGridView;
    /**
     * Grid adapter whose list is the working set of selected tags. The tag picker is seeded from
     * it, and getFileter returns a copy of it.
     */
    Adapter adapter;
    /**
     * Filter being edited. Every listener writes its code straight into this object, which is sent
     * back whole.
     */
    private SearchFilter mSearchFilter;
    /**
     * Tags passed in by the caller. The adapter only gets a copy, so later edits go to the
     * adapter's list and not here, until getFileter replaces this field.
     */
    private ArrayList<TagFavoriteModel> produtListTag;

    private MyRadioGroup proCateGroup2;
    private MyRadioGroup proCateGroup3;
    private MyRadioGroup proCateGroup4;
    private MyRadioGroup proCateGroup6;
    private TextView wantOrderCompony;
    private EditText et_attr;
    @BindView(R.id.topBar)
    TopBar topBar;
    /**
     * Summary labels, one per option group, showing the text of the selected option; the digit in
     * each name matches the group with the same digit.
     */
    private TextView proCate1;
    private TextView proCate2;
    private TextView proCate3;
    private TextView proCate4;
    private TextView proCate5;
    private TextView proCate6;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_choose_old;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both this button and the summary text end the screen through getFileter, which returns
        // the current state.
        topBar.addRightBtn(R.mipmap.iconfont_shaixuan02, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFileter();
            }
        });
        // A missing extra means a fresh filter, so the rest of the screen can assume mSearchFilter
        // is non-null.
        mSearchFilter = (SearchFilter) getIntent().getSerializableExtra("data");
        if (mSearchFilter == null) {
            mSearchFilter = new SearchFilter();
        }
        proCateGroup2 = findViewById(R.id.proCateGroup2);
        proCateGroup3 = findViewById(R.id.proCateGroup3);
        proCateGroup4 = findViewById(R.id.proCateGroup4);

        proCateGroup6 = findViewById(R.id.proCateGroup6);
        et_attr = findViewById(R.id.et_attr);
        wantOrderCompony = findViewById(R.id.wantOrderCompony);

        proCate1 = findViewById(R.id.proCate1);
        proCate2 = findViewById(R.id.proCate2);
        proCate3 = findViewById(R.id.proCate3);
        proCate4 = findViewById(R.id.proCate4);
        proCate5 = findViewById(R.id.proCate5);
        proCate6 = findViewById(R.id.proCate6);
        // Runs before any group listener is attached, so the check() calls inside it do not go
        // through the listeners and initData sets the labels itself. It also loads produtListTag,
        // which the adapter below needs.
        initData();
        wantOrderCompony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFileter();
            }
        });
        proCateGroup2.setOnCheckedChangeListener(this);
        proCateGroup3.setOnCheckedChangeListener(this);
        proCateGroup4.setOnCheckedChangeListener(this);
        // Keyword-type group: picking "all" hides the keyword box and closes the keyboard, while
        // any other type shows the box, focuses it and opens the keyboard.
        proCateGroup6.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                //更新填表页面数据
                RadioButton radioButton = group.findViewById(checkedId);
                //根据id获取checkRadio
                if (checkedId == R.id.attr_all) {
                    //全部
                    et_attr.setVisibility(View.GONE);
                    SoftInputUtils.hideSoftInput(mInstance, et_attr);
                } else {
                    et_attr.setVisibility(View.VISIBLE);
                    et_attr.requestFocus();
                    SoftInputUtils.showSoftInput(mInstance, et_attr);
                }
                // Codes do not follow button order: attr_type stores "4" while attr_flower_height
                // stores "5". initData must use the same table in reverse.
                switch (checkedId) {
                    case R.id.attr_all:
                        proCate6.setText(radioButton.getText().toString());
                        mSearchFilter.setKeywordType("0");
                        break;
                    case R.id.attr_model:
                        proCate6.setText(radioButton.getText().toString());
                        mSearchFilter.setKeywordType("1");
                        break;
                    case R.id.attr_price:
                        proCate6.setText(radioButton.getText().toString());
                        mSearchFilter.setKeywordType("2");
                        break;
                    case R.id.attr_material:
                        proCate6.setText(radioButton.getText().toString());
                        mSearchFilter.setKeywordType("3");
                        break;
                    case R.id.attr_flower_height:
                        proCate6.setText(radioButton.getText().toString());
                        mSearchFilter.setKeywordType("5");
                        break;
                    case R.id.attr_flower_width:
                        proCate6.setText(radioButton.getText().toString());
                        mSearchFilter.setKeywordType("6");
                        break;
                    case R.id.attr_pull_height:
                        proCate6.setText(radioButton.getText().toString());
                        mSearchFilter.setKeywordType("7");
                        break;
                    case R.id.attr_rate:
                        proCate6.setText(radioButton.getText().toString());
                        mSearchFilter.setKeywordType("8");
                        break;
                    case R.id.attr_remark:
                        proCate6.setText(radioButton.getText().toString());
                        mSearchFilter.setKeywordType("9");
                        break;
                    case R.id.attr_type:
                        proCate6.setText(radioButton.getText().toString());
                        mSearchFilter.setKeywordType("4");
                        break;
                }
            }
        });
        // Built after initData so it receives the tags from the intent. Copying the list keeps
        // produtListTag apart from deletions made in the grid.
        adapter = new Adapter(this, produtListTag != null
                ? new ArrayList<TagFavoriteModel>(produtListTag) : new ArrayList<TagFavoriteModel>());
        noScrollGridView.setAdapter(adapter);
        tag_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current tags as the starting selection, with a limit of 8. The reply
                // comes back in onActivityResult under the same extra key.
                Intent intentSelectTag = new Intent(mInstance, SelectProductChooseTagActivity.class);
                intentSelectTag.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS",
                        new ArrayList<>(adapter.getData()));
                intentSelectTag.putExtra("EXTRA_MAX_NUM", 8);
                ProductChooseActivityOld.this.startActivityForResult(intentSelectTag,PRODUCT_SELECT_TAG);
            }
        });
    }

    /**
     * Collects the screen's state into the filter and the launching intent, sets that as the
     * result and closes. The keyword is read from the text box even when the box is hidden for the
     * "all" type.
     */
    private void getFileter() {
        mSearchFilter.setKeyword(et_attr.getText().toString());
        // Reuses the intent this screen was started with, so its incoming extras travel back along
        // with the two written here.
        Intent intent = getIntent();
        // The status list is rebuilt on each call from status1 and elasticity, each added only
        // when it is not "0". For example, with status1 "2" and elasticity "0", only "2" is added.
        mSearchFilter.clearStatus();
        if (!mSearchFilter.getStatus1().equals("0")) {
            mSearchFilter.addStatus(mSearchFilter.getStatus1());
        }
        if (!mSearchFilter.getElasticity().equals("0")) {
            mSearchFilter.addStatus(mSearchFilter.getElasticity());
        }

        // Snapshot of the adapter's list, so removals after this point do not change what was
        // sent.
        produtListTag = new ArrayList<>(adapter.getData());
        intent.putExtra("produtListTag", produtListTag);
        if (produtListTag != null) {
            Log.i("log", "produtListTag=======================1111111111111111111==" + produtListTag);
        }

        intent.putExtra("data", mSearchFilter);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shared listener for the date, category and order groups. The button id alone tells which
     * field to set, since each id belongs to exactly one group.
     */
    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        //更新填表页面数据
        switch (checkedId) {
            case R.id.proCateradio20:
                proCate2.setText(group.getCheckedText());
                mSearchFilter.setDateFilter("0");
                break;
            case R.id.proCateradio21:
                proCate2.setText(group.getCheckedText());
                mSearchFilter.setDateFilter("1");
                break;
            case R.id.proCateradio22:
                proCate2.setText(group.getCheckedText());
                mSearchFilter.setDateFilter("2");
                break;
            case R.id.proCateradio23:
                proCate2.setText(group.getCheckedText());
                mSearchFilter.setDateFilter("3");
                break;
            case R.id.proCateradio24:
                proCate2.setText(group.getCheckedText());
                mSearchFilter.setDateFilter("4");
                break;

            // Category codes are out of button order: button 32 stores "4", 33 stores "2" and 34
            // stores "3".
            case R.id.proCateradio30:
                proCate3.setText(group.getCheckedText());
                mSearchFilter.setCategory("0");
                break;
            case R.id.proCateradio31:
                proCate3.setText(group.getCheckedText());
                mSearchFilter.setCategory("1");
                break;
            case R.id.proCateradio32:
                proCate3.setText(group.getCheckedText());
                mSearchFilter.setCategory("4");
                break;
            case R.id.proCateradio33:
                proCate3.setText(group.getCheckedText());
                mSearchFilter.setCategory("2");
                break;
            case R.id.proCateradio34:
                proCate3.setText(group.getCheckedText());
                mSearchFilter.setCategory("3");
                break;

            // Order codes skip "1": buttons 40 to 44 store "0", "2", "4", "3" and "5".
            case R.id.proCateradio40:
                proCate4.setText(group.getCheckedText());
                mSearchFilter.setOrderField("0");
                break;
            case R.id.proCateradio41:
                proCate4.setText(group.getCheckedText());
                mSearchFilter.setOrderField("2");
                break;
            case R.id.proCateradio42:
                proCate4.setText(group.getCheckedText());
                mSearchFilter.setOrderField("4");
                break;
            case R.id.proCateradio43:
                proCate4.setText(group.getCheckedText());
                mSearchFilter.setOrderField("3");
                break;
            case R.id.proCateradio44:
                proCate4.setText(group.getCheckedText());
                mSearchFilter.setOrderField("5");
                break;

        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        switch (mSearchFilter.getDateFilter()) {
            case "0":
                proCateGroup2.check(R.id.proCateradio20);
                break;
            case "1":
                proCateGroup2.check(R.id.proCateradio21);
                break;
            case "2":
                proCateGroup2.check(R.id.proCateradio22);
                break;
            case "3":
                proCateGroup2.check(R.id.proCateradio23);
                break;
            case "4":
                proCateGroup2.check(R.id.proCateradio24);
                break;
        }
        proCate2.setText(proCateGroup2.getCheckedText());

        switch (mSearchFilter.getCategory()) {
            case "0":
                proCateGroup3.check(R.id.proCateradio30);
                break;
            case "1":
                proCateGroup3.check(R.id.proCateradio31);
                break;
            case "2":
                proCateGroup3.check(R.id.proCateradio33);
                break;
            case "3":
                proCateGroup3.check(R.id.proCateradio34);
                break;
            case "4":
                proCateGroup3.check(R.id.proCateradio32);
                break;
        }
        proCate3.setText(proCateGroup3.getCheckedText());

        switch (mSearchFilter.getOrderField()) {
            case "0":
                proCateGroup4.check(R.id.proCateradio40);
                break;
            case "2":
                proCateGroup4.check(R.id.proCateradio41);
                break;
            case "4":
                proCateGroup4.check(R.id.proCateradio42);
                break;
            case "3":
                proCateGroup4.check(R.id.proCateradio43);
                break;
            case "5":
                proCateGroup4.check(R.id.proCateradio44);
                break;
        }
        proCate4.setText(proCateGroup4.getCheckedText());
        switch (mSearchFilter.getKeywordType()) {
            case "0":
                proCateGroup6.check(R.id.attr_all);
                break;
            case "1":
                proCateGroup6.check(R.id.attr_model);
                break;
            case "2":
                proCateGroup6.check(R.id.attr_price);
                break;
            case "3":
                proCateGroup6.check(R.id.attr_material);
                break;
            case "4":
                proCateGroup6.check(R.id.attr_type);
                break;
            case "5":
                proCateGroup6.check(R.id.attr_flower_height);
                break;
            case "6":
                proCateGroup6.check(R.id.attr_flower_width);
                break;
            case "7":
                proCateGroup6.check(R.id.attr_pull_height);
                break;
            case "8":
                proCateGroup6.check(R.id.attr_rate);
                break;
            case "9":
                proCateGroup6.check(R.id.attr_remark);
                break;
             default:
                 break;
        }
        proCate6.setText(proCateGroup6.getCheckedText());
        // The keyword box is shown only for a specific type, and it is refilled with the saved
        // keyword so reopening the screen shows the last search text.
        if (proCateGroup6.getCheckedRadioButtonId() == R.id.attr_all) {
            et_attr.setVisibility(View.GONE);
        } else {
            et_attr.setVisibility(View.VISIBLE);
            et_attr.setText(mSearchFilter.getKeyword());
        }

        produtListTag = new ArrayList<>();
        // Caller's tag list, which is null when the extra is absent; the adapter setup substitutes
        // an empty list in that case.
        produtListTag = (ArrayList<TagFavoriteModel>) intent.getSerializableExtra("produtListTag");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves the current tags as they were.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PRODUCT_SELECT_TAG:
                // Replaces the grid's tags with the picker's selection.
                adapter.refreshData(data.<TagFavoriteModel>getParcelableArrayListExtra("EXTRA_SELECTED_TAGS"));
                //稍后滚动到底部
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 10);

                break;
        }
    }

    /**
     * Shows each tag's title with a delete icon. Removing works on the adapter's own list, which
     * is the one later read through getData.
     */
    class Adapter extends CommonAdapter<TagFavoriteModel> {

        public Adapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_customer_tag, datas);
        }

        @Override
        protected void convert(ViewHolder viewHolder, final TagFavoriteModel item, int position) {
            viewHolder.setText(R.id.tvTagName, item.tag_title);
            viewHolder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the tag captured for this row rather than by position, then redraws
                    // the grid.
                    mDatas.remove(item);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
