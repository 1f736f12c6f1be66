/*
 * Shows the reminder settings loaded by the presenter and lets the user change and save them. Each
 * setting row is a TextView whose label is the only record of the chosen option: taps open an
 * action sheet that replaces the label, and saving maps every label back to a code string. The
 * codes go into reminderBean, which holds the last loaded bean so that fields this screen does not
 * show are sent back unchanged. After a successful update the presenter calls finished, which
 * returns RESULT_OK and closes the screen.
 */
package com.quarobex.lacesecret.module.personal.reminder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;

/**
 * 系统设置提醒
 */

public class ReminderActivity extends QuavivioBaseActivity<ReminderView,ReminderPresenter> implements ReminderView {

    /**
     * ReminderActivity_ViewBinding assigns these fields, and the save handler reads each setting
     * back from the text of its TextView.
     */
    TopBar topBar;
    TextView tv_sale;//销售
    TextView tv_purchase;//采购
    TextView tv_customer_tag;//客户甩标
    TextView tv_documentary;//单证
    TextView tv_son_documentary;//子单证
    TextView tv_join_documentary;//加入单证

    TextView tv_new_trans;

    TextView tv_image_shear;
    TextView tv_copy_order;
    /**
     * Row that holds tv_image_shear; showValue sets its visibility, which also decides whether
     * saving writes the image shear code.
     */
    LinearLayout ll_layout;
    /**
     * Last bean passed to showValue, possibly null; saving reuses it, or creates an empty one when
     * it is null.
     */
    ReminderBean reminderBean;

    @Override
    protected void initView(Bundle savedInstanceState){
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // A null bean means nothing usable was loaded, so a new bean is filled from the
                // labels alone.
                if(reminderBean==null)reminderBean=new ReminderBean();
                reminderBean.setDocumentary_add_reminder(getDocumentNo(tv_documentary.getText().toString()));
                reminderBean.setDocumentary_add_son_reminder(getDocumentNo(tv_son_documentary.getText().toString()));
                reminderBean.setDocumentary_join_reminder(getDocumentNo(tv_join_documentary.getText().toString()));
                reminderBean.setCustomer_tag_reminder(getDocumentNo(tv_customer_tag.getText().toString()));
                reminderBean.setPurchase_price_reminder(getPriceNo(tv_purchase.getText().toString()));
                reminderBean.setSale_price_reminder(getPriceNo(tv_sale.getText().toString()));
                reminderBean.setDocumentary_new_affair_join_reminder(getDocumentNo(tv_new_trans.getText().toString()));
                // When the row is hidden, the bean's previous image shear value is left as it was.
                if(ll_layout.getVisibility()==View.VISIBLE)reminderBean.setProduct_image_shear(getImageShearNo(tv_image_shear.getText().toString()));
                reminderBean.setDocumentary_copy_order(getCopyNo(tv_copy_order.getText().toString()));
                // The presenter calls finished() only on a successful response, so the screen
                // stays open when the update fails.
                presenter.updateReminder(reminderBean);
            }
        });
        // Sale and purchase share the three price options, whose order matches codes 1 to 3 in
        // getPriceNo.
        tv_sale.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String[] strings={"弹提示框","直接录入","不提示、不录入"};
                setReminder(strings,tv_sale);
            }
        });
        tv_purchase.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String[] strings={"弹提示框","直接录入","不提示、不录入"};
                setReminder(strings,tv_purchase);
            }
        });
        // The four document-style rows and tv_new_trans share two options, which getDocumentNo
        // saves as 0 or 1.
        tv_customer_tag.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String[] strings={"提示","不再提示"};
                setReminder(strings,tv_customer_tag);
            }
        });
        tv_documentary.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String[] strings={"提示","不再提示"};
                setReminder(strings,tv_documentary);
            }
        });
        tv_son_documentary.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String[] strings={"提示","不再提示"};
                setReminder(strings,tv_son_documentary);
            }
        });
        tv_join_documentary.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String[] strings={"提示","不再提示"};
                setReminder(strings,tv_join_documentary);
            }
        });
        tv_new_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] strings={"提示","不再提示"};
                setReminder(strings,tv_new_trans);
            }
        });
        // Image shear options map to codes 1 to 3 in getImageShearNo.
        tv_image_shear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] strings={"前端剪切","后台剪切","后台无损剪切"};
                setReminder(strings,tv_image_shear);
            }
        });
        // Copy order options map to codes 0 to 2 in getCopyNo.
        tv_copy_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] strings={"提示复用","不复用","直接复用"};
                setReminder(strings,tv_copy_order);
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the settings asynchronously; the results arrive through showValue.
        presenter.getReminderInfo();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.acrivity_reminder;
    }

    @Override
    public void showValue(ReminderBean value) {
        // Stored even when null, so the save handler knows it must create a fresh bean.
        reminderBean=value;
        if(value!=null) {
            tv_sale.setText(getPriceText(value.getSale_price_reminder()));
            tv_purchase.setText(getPriceText(value.getPurchase_price_reminder()));
            tv_customer_tag.setText(getDocumentaryText(value.getCustomer_tag_reminder()));
            tv_documentary.setText(getDocumentaryText(value.getDocumentary_add_reminder()));
            tv_son_documentary.setText(getDocumentaryText(value.getDocumentary_add_son_reminder()));
            tv_join_documentary.setText(getDocumentaryText(value.getDocumentary_join_reminder()));
            tv_new_trans.setText(getDocumentaryText(value.getDocumentary_new_affair_join_reminder()));

            tv_copy_order.setText(getCopyText(value.getDocumentary_copy_order()));
            // An empty image shear value hides the whole row; otherwise the row is shown with its
            // decoded label.
            if(StringUtils.isEmpty(reminderBean.getProduct_image_shear())) {
                ll_layout.setVisibility(View.GONE);
            }else {
                ll_layout.setVisibility(View.VISIBLE);
                tv_image_shear.setText(getImageShear(value.getProduct_image_shear()));
            }
        }else {
            // With no data, the price rows show the fallback label, which getPriceNo saves as 0.
            // The document rows show the first option, which getDocumentNo also saves as 0.
            tv_sale.setText("未设置");
            tv_purchase.setText("未设置");
            tv_customer_tag.setText("提示");
            tv_documentary.setText("提示");
            tv_son_documentary.setText("提示");
            tv_join_documentary.setText("提示");
            tv_new_trans.setText("提示");
        }
    }

    @Override
    public void finished() {
        // RESULT_OK tells the caller that the settings were saved.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Decodes a price code to its label. Any other code yields the fallback label, for example the
     * 0 that getPriceNo produces from that label, so an unset price round-trips unchanged.
     */
    private String getPriceText(String number){
        switch (number){
            case "1":
                return "弹提示框";
            case "2":
                return "直接录入";
            case "3":
                return "不提示、不录入";
        }
        return "未设置";
    }

    /**
     * Maps 0 and 1 to the two document options; any other code gives the fallback label, which
     * getDocumentNo would save as 0.
     */
    private String getDocumentaryText(String number){
        switch (number){
            case "0":
                return "提示";
            case "1":
                return "不再提示";
        }
        return "未设置";
    }

    private String getImageShear(String number){
        switch (number) {
            case "1":
                return "前端剪切";
            case "2":
                return "后台剪切";
            case "3":
                return "后台无损剪切";
        }
        return "未设置";
    }

    /**
     * Decodes copy codes 0 to 2. Because getCopyNo turns unknown text into 0, a row showing the
     * fallback label here reads back as the first option after a save.
     */
    private String getCopyText(String number){
        switch (number) {
            case "0":
                return "提示复用";
            case "1":
                return "不复用";
            case "2":
                return "直接复用";
        }
        return "未设置";
    }

    /**
     * Inverse of getCopyText; unknown text, such as the fallback label, becomes 0.
     */
    private String getCopyNo(String number){
        switch (number) {
            case "提示复用":
                return "0";
            case "不复用":
                return "1";
            case "直接复用":
                return "2";
        }
        return "0";
    }

    /**
     * Inverse of getImageShear; unknown text becomes 0, which getImageShear shows as the fallback
     * label.
     */
    private String getImageShearNo(String number){
        switch (number) {
            case "前端剪切":
                return "1";
            case "后台剪切":
                return "2";
            case "后台无损剪切":
                return "3";
        }
        return "0";
    }

    /**
     * Only the second document option maps to 1; the first option, the fallback label and any
     * other text all map to 0.
     */
    private String getDocumentNo(String number){
        switch (number){
            case "不再提示":
                return "1";
        }
        return "0";
    }
    /**
     * Inverse of getPriceText. For example, the price option at index 1 gives 2, and unknown text
     * such as the fallback label gives 0.
     */
    private String getPriceNo(String number){
        switch (number){
            case "弹提示框":
                return "1";
            case "直接录入":
                return"2";
            case "不提示、不录入":
                return"3";
        }
        return "0";
    }

    /**
     * Shows a cancelable action sheet of the given labels and writes the picked label into
     * textView, where it stays until the next pick or a save.
     */
    private void setReminder(final String[] strings, final TextView textView){
        AlertView alertView =new AlertView(null, null, "取消", null,
                strings, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Only non-negative positions index into strings, so a negative position leaves
                // the text unchanged.
                if (position > -1) {
                    textView.setText(strings[position]);
                }
            }
        }).setCancelable(true);
        alertView.show();
    }

    @Override
    public ReminderPresenter initPresenter() {
        // Supplies the presenter that initData and the save handler call.
        return new ReminderPresenter();
    }
}
