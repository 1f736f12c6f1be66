/*
 * Edits one rounding rule and returns it to the caller: the column to round, the rounding type and
 * the number of decimals. The rule arrives as a parcelable under EXTRA_ROUNDING, and a blank one
 * is created if it is absent. The candidate columns arrive under EXTRA_TITLES. Picking a column
 * starts ChooseColumnActivity with REQUEST_COLUMN, and onActivityResult copies the chosen column's
 * name and title into the rule. Type and decimals are picked from action sheets and stored as
 * indexes. Saving requires a column name and sends the edited rule back under the same
 * EXTRA_ROUNDING key with RESULT_OK.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.blankj.utilcode.util.StringUtils;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.CalculationBean;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

public class CalculationRoundingActivity extends BaseActivity {

    public static final String EXTRA_ROUNDING = "EXTRA_ROUNDING";
    /**
     * Request code for the column picker, matched again in onActivityResult.
     */
    static final int REQUEST_COLUMN = 1;
    public static final String EXTRA_TITLES = "EXTRA_TITLES";
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.ll_column_name)
    LinearLayout ll_column_name;
    @BindView(R.id.tv_column_name)
    TextView tv_column_name;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_decimal)
    LinearLayout ll_decimal;
    @BindView(R.id.tv_decimal)
    TextView tv_decimal;

    /**
     * The rule being edited; every picker writes straight into this object, and the save button
     * returns it as it stands.
     */
    CalculationBean.CalculationRounding calculationRounding;
    /**
     * Columns offered by the column picker, exactly as the caller passed them.
     */
    List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> stringList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_calculation_rounding_edit;
    }

    @Override
    protected void initVariable() {
        calculationRounding = getIntent().getParcelableExtra(EXTRA_ROUNDING);
        // A missing extra yields null, so editing starts from a fresh rule instead of failing on
        // the first field access.
        if (calculationRounding == null) {
            calculationRounding = new CalculationBean.CalculationRounding();
        }
        stringList = getIntent().getParcelableArrayListExtra(EXTRA_TITLES);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Only the column name is checked; type and decimal keep whatever index they
                // already hold, including a new rule's defaults.
                if (StringUtils.isEmpty(calculationRounding.calculation_rounding_column_name)) {
                    toast("请选择舍入余数字段");
                    return;
                }
                Intent intent = new Intent();
                // The result uses the same key as the input, so a caller can read it back the way
                // it wrote it.
                intent.putExtra(EXTRA_ROUNDING, calculationRounding);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // The title is shown while the name is what gets validated and saved; both are set
        // together when a column is picked.
        tv_column_name.setText(calculationRounding.calculation_rounding_column_title);
        ll_column_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, ChooseColumnActivity.class);
                // "stringList" is the key ChooseColumnActivity reads its column list from.
                intent.putExtra("stringList", new ArrayList<>(stringList));
                startActivityForResult(intent, REQUEST_COLUMN);
            }
        });

        tv_type.setText(calculationRounding.getCalculationRoundingTypeTitle());
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertView alertView = new AlertView(null, null, "取消",
                        null, CalculationBean.calculation_rounding_type_titles,
                        mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Negative positions are ignored. Any other position is stored as the type
                        // index into calculation_rounding_type_titles, so picking the second row
                        // stores 1, and the label is refreshed from the bean's title getter.
                        if (position >= 0) {
                            calculationRounding.calculation_rounding_type = position;
                            tv_type.setText(calculationRounding.getCalculationRoundingTypeTitle());
                        }
                    }
                }).setCancelable(true);

                alertView.show();
            }
        });

        tv_decimal.setText(calculationRounding.getCalculationRoundingDecimalTitle());
        ll_decimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertView alertView = new AlertView(null, null, "取消",
                        null, CalculationBean.calculation_rounding_decimal_titles,
                        mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Same scheme as the type sheet: the row index becomes
                        // calculation_rounding_decimal, for example the first row stores 0.
                        if (position >= 0) {
                            calculationRounding.calculation_rounding_decimal = position;
                            tv_decimal.setText(calculationRounding.getCalculationRoundingDecimalTitle());
                        }
                    }
                }).setCancelable(true);

                alertView.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the rule unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_COLUMN: {
                // ChooseColumnActivity returns the tapped column under "column"; its name is kept
                // for saving and its title for display.
                CustomTransactionDetailBean.GroupsBean.ColumnsBean columnsBean = data.getParcelableExtra("column");
                if (columnsBean != null) {
                    calculationRounding.calculation_rounding_column_name = columnsBean.column_name;
                    calculationRounding.calculation_rounding_column_title = columnsBean.column_title;
                    tv_column_name.setText(calculationRounding.calculation_rounding_column_title);
                }
            }
            break;
        }
    }
}
