/*
 * Filter screen for transactions. It lets the user pick sort field, sort direction, product type,
 * elasticity, owner and up to eight tags. It returns them as a TransactionFilterBean to its
 * caller. The incoming bean comes from the intent in initVariable, and initData copies it back
 * into the radio groups and tag grid. Tags are picked in SelectTransactionTagActivity and come
 * back through onActivityResult. The confirm button writes every group's choice into the bean and
 * finishes with RESULT_OK.
 */
package com.quarobex.lacesecret.module.transaction.use.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.CustomRadioGroup;
import com.quavivio.library.widget.NoScrollGridView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TransactionFilterActivity extends QuavivioBaseActivity<TransactionFilterView, TransactionFilterPresenter> implements TransactionFilterView {
    public static final String EXTRA_FILTER = "EXTRA_FILTER";
    /**
     * Request code that marks the result coming back from the tag picker.
     */
    private static final int REQUEST_SELECT_TAG = 17;

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rbTimeDefault)
    RadioButton rbTimeDefault;
    @BindView(R.id.rbTimeAdd)
    RadioButton rbTimeAdd;
    @BindView(R.id.rbTimeEdit)
    RadioButton rbTimeEdit;
    @BindView(R.id.rgTimeSort)
    RadioGroup rgTimeSort;
    @BindView(R.id.rbSortDefault)
    RadioButton rbSortDefault;
    @BindView(R.id.rbSortDown)
    RadioButton rbSortDown;
    @BindView(R.id.rbSortUp)
    RadioButton rbSortUp;
    @BindView(R.id.rgSortRule)
    RadioGroup rgSortRule;
    @BindView(R.id.rbProductType1)
    RadioButton rbProductType1;
    @BindView(R.id.rbProductType2)
    RadioButton rbProductType2;
    @BindView(R.id.rbProductType3)
    RadioButton rbProductType3;
    @BindView(R.id.rbProductType4)
    RadioButton rbProductType4;
    @BindView(R.id.rbProductType5)
    RadioButton rbProductType5;
    @BindView(R.id.rgProductType)
    CustomRadioGroup rgProductType;
    @BindView(R.id.rbElasticAll)
    RadioButton rbElasticAll;
    @BindView(R.id.rbElasticHas)
    RadioButton rbElasticHas;
    @BindView(R.id.rbElasticNot)
    RadioButton rbElasticNot;
    @BindView(R.id.rgElastic)
    RadioGroup rgElastic;
    @BindView(R.id.rbOwnerAll)
    RadioButton rbOwnerAll;
    @BindView(R.id.rbOwnerMe)
    RadioButton rbOwnerMe;
    @BindView(R.id.rgOwner)
    RadioGroup rgOwner;
    @BindView(R.id.llyManagerTag)
    LinearLayout llyManagerTag;
    @BindView(R.id.noScrollGridView)
    NoScrollGridView noScrollGridView;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Holds the chosen tags; its list is the source for both the tag picker's preselection and the
     * returned selectTags.
     */
    Adapter adapter;
    /**
     * Null when the caller passed no filter; setResult then creates a fresh bean.
     */
    TransactionFilterBean filterBean;

    @Override
    public TransactionFilterPresenter initPresenter() {
        return new TransactionFilterPresenter();
    }

    @Override
    protected void initVariable() {
        filterBean = getIntent().getParcelableExtra(EXTRA_FILTER);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Default choice for every group. initData overrides these only for fields it can match,
        // so unmatched codes keep these defaults.
        rgTimeSort.check(R.id.rbTimeDefault);
        rgSortRule.check(R.id.rbSortDefault);
        rgProductType.check(R.id.rbProductType1);
        rgElastic.check(R.id.rbElasticAll);
        rgOwner.check(R.id.rbOwnerAll);

        final String tages = getIntent().getStringExtra("tages");
        adapter = new Adapter(this, new ArrayList<TagFavoriteModel>());
        noScrollGridView.setAdapter(adapter);

        // Passing the extra "tages" as "1" hides the add-tag row, so tags cannot be picked from
        // this screen.
        if("1".equals(tages)){
            llyManagerTag.setVisibility(View.GONE);
        }
        llyManagerTag.setOnClickListener(new View.OnClickListener() {   //添加标签
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, SelectTransactionTagActivity.class);
                // A copy of the current tags is sent so the picker can show them as selected, with
                // 8 as the most it may allow.
                intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<>(adapter.getData()));
                intent.putExtra("EXTRA_MAX_NUM", 8);
                startActivityForResult(intent, REQUEST_SELECT_TAG);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {   //确定之后要返回数据的地方
            @Override
            public void onClick(View v) {
                setResult();
            }
        });
    }

    private void setResult() {

        //创建最终需要返回的bean
        if (filterBean == null) {
            // An existing bean is reused, so any of its fields not written below keep the caller's
            // values.
            filterBean = new TransactionFilterBean();
        }

        //一个一个的把布局里面的值取出来后set进bean去
        switch (rgTimeSort.getCheckedRadioButtonId()) {     //时间排序
            case R.id.rbTimeAdd:
                filterBean.orderField = 1;
                break;
            case R.id.rbTimeDefault:
                filterBean.orderField = 0;
                break;
            case R.id.rbTimeEdit:
                filterBean.orderField = 2;
                break;
            default:
                break;
        }

        switch (rgSortRule.getCheckedRadioButtonId()) { //排序规则
            case R.id.rbSortDefault:
                filterBean.orderDir = 0;
                break;
            case R.id.rbSortDown:
                filterBean.orderDir = 1;
                break;
            case R.id.rbSortUp:
                filterBean.orderDir = 2;
                break;
            default:
                break;
        }

        switch (rgProductType.getCheckedRadioButtonId()) { //产品类型
            case R.id.rbProductType1:
                filterBean.product_type = 0;
                break;
            case R.id.rbProductType2:
                filterBean.product_type = 1;
                break;
            case R.id.rbProductType3:
                filterBean.product_type = 2;
                break;
            case R.id.rbProductType4:
                filterBean.product_type = 3;
                break;
            case R.id.rbProductType5:
                filterBean.product_type = 4;
                break;
            default:
                break;
        }

        switch (rgElastic.getCheckedRadioButtonId()) { //是否有弹性
            case R.id.rbElasticAll:
                filterBean.product_elasticity = 0;
                break;
            case R.id.rbElasticHas:
                // The elasticity codes do not follow button order: Has maps to 2 and Not maps to
                // 1. initData uses the same mapping, so rbElasticHas stores 2 and shows again as
                // rbElasticHas.
                filterBean.product_elasticity = 2;
                break;
            case R.id.rbElasticNot:
                filterBean.product_elasticity = 1;
                break;
            default:
                break;
        }

        switch (rgOwner.getCheckedRadioButtonId()) { //归属人
            case R.id.rbOwnerAll:
                filterBean.user_id = 0;
                break;
            case R.id.rbOwnerMe:
                // "Me" stores the current user's id, converted from the stored string to an int.
                filterBean.user_id = StringUtils.toInt(SPUtil.getInstance().getUserId());
                break;
            default:
                break;
        }
        // The list is copied, so later edits to the adapter do not change the returned bean.
        filterBean.selectTags = new ArrayList<>(adapter.getData());

        //把bean放回原intent的EXTRA_FILTER中（覆盖原值），设置返回结果并结束当前activity
        Intent result = getIntent();
        // The bean is written back into the launching intent, so its other extras, such as
        // "tages", go back to the caller too.
        result.putExtra(EXTRA_FILTER, filterBean);
        // This two-argument call is the framework's setResult; the private no-argument method of
        // the same name only overloads it.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void initData() {

        // With no incoming filter the defaults set in initView stay.
        if (filterBean == null) {
            return;
        }

        switch (filterBean.orderField) {    //如果之前有跳转过，那么就进行一个已选择选项的回显；
            case 0:
                rgTimeSort.check(R.id.rbTimeDefault);
                break;
            case 1:
                rgTimeSort.check(R.id.rbTimeAdd);
                break;
            case 2:
                rgTimeSort.check(R.id.rbTimeEdit);
                break;
            default:
                break;
        }

        switch (filterBean.orderDir) {
            case 0:
                rgSortRule.check(R.id.rbSortDefault);
                break;
            case 1:
                rgSortRule.check(R.id.rbSortDown);
                break;
            case 2:
                rgSortRule.check(R.id.rbSortUp);
                break;
            default:
                break;
        }

        switch (filterBean.product_type) {
            case 0:
                rgProductType.check(R.id.rbProductType1);
                break;
            case 1:
                rgProductType.check(R.id.rbProductType2);
                break;
            case 2:
                rgProductType.check(R.id.rbProductType3);
                break;
            case 3:
                rgProductType.check(R.id.rbProductType4);
                break;
            case 4:
                rgProductType.check(R.id.rbProductType5);
                break;
            default:
                break;
        }

        switch (filterBean.product_elasticity) {
            case 0:
                rgElastic.check(R.id.rbElasticAll);
                break;
            case 1:
                rgElastic.check(R.id.rbElasticNot);
                break;
            case 2:
                rgElastic.check(R.id.rbElasticHas);
                break;
            default:
                break;
        }

        // Any non-zero user_id is shown as "me", whatever id it holds.
        if (filterBean.user_id == 0) {
            rgOwner.check(R.id.rbOwnerAll);
        } else {
            rgOwner.check(R.id.rbOwnerMe);
        }

        adapter.refreshData(filterBean.selectTags);  //标签回显
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled tag picker leaves the current tags unchanged.
        if (resultCode != RESULT_OK) {  //必须是“成功状态”才能继续执行下去
            return;
        }

        switch (requestCode) {  //选择标签返回后刷新标签列表
            case REQUEST_SELECT_TAG:
                // The returned list replaces the tags shown in the grid, so tags removed in the
                // picker disappear here too.
                adapter.refreshData(data.<TagFavoriteModel>getParcelableArrayListExtra("EXTRA_SELECTED_TAGS"));
                // The scroll is posted 10 ms later, so it runs after this callback returns and the
                // refreshed grid has been handled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);   //滚动到底部
                    }
                }, 10);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transaction_filter;
    }

    /**
     * Grid adapter for the chosen tags, showing each title with a delete control.
     */
    class Adapter extends CommonAdapter<TagFavoriteModel> {
        public Adapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_customer_tag, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final TagFavoriteModel item, int position) {
            holder.setText(R.id.tvTagName, item.tag_title)
                    .setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing the item from the adapter's own list drops it from the next
                            // setResult and from what is sent to the tag picker.
                            mDatas.remove(item);
                            notifyDataSetChanged();
                        }
                    });
        }
    }
}
