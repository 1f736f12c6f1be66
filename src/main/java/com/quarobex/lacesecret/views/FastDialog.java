/*
 * Shows a dialog with one row per ChoiceBean. Each row's check boxes act as a single-choice group,
 * and the pick is written back into the bean's choice value as a code string. The constructor
 * remembers the first bean whose choice type is "1" and gives the list to the inner adapter. The
 * adapter's binding reads that bean and the public type field to choose labels and to decide
 * whether a row is editable. Clicking a box updates the created flag of the beans whose parent id
 * names the clicked bean, then rebinds the list, so a row's editability follows its parent's
 * answer.
 */
package com.quarobex.lacesecret.views;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.google.gson.Gson;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FastDialog {

    TextView tv_ok;
    TextView tv_no;
    RecyclerView recyclerView;
    AlertDialog dialog;
    View view;
    /**
     * First bean with choice type "1", or null when there is none; rows whose parent id equals its
     * name are editable only while its value is non-empty and not "0".
     */
    FastInfobean.ChoiceBean inventoryChoiceBean;
    Adapter adapter;
    /**
     * Read each time a type "1" row is bound: null or "1" gives the outbound labels and any other
     * string gives the inbound ones, so it has to be set before the rows bind.
     */
    public String type = null;

    public FastDialog(Context context, final List<FastInfobean.ChoiceBean> data) {
        Log.d("FastDialog", "FastDialog: " + new Gson().toJson(data));
        dialog = new AlertDialog.Builder(context).create();
        view = View.inflate(context, R.layout.view_fast_dialog, null);
        dialog.setView(view);
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_no = view.findViewById(R.id.tv_no);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Each bean needs a non-null choice type because equals is called on it; the break keeps
        // the first match when several beans have type "1".
        for(FastInfobean.ChoiceBean choiceBean: data) {
            if (choiceBean.getChoice_type().equals("1")) {
                inventoryChoiceBean = choiceBean;
                break;
            }
        }

        // Built after the search above because the adapter's binding reads inventoryChoiceBean.
        adapter = new Adapter(context, data);
        recyclerView.setAdapter(adapter);


    }

    /**
     * isCancelable decides whether back press or a tap outside closes the dialog; the OK and
     * cancel views close it themselves once their listeners are set.
     */
    public void show(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.show();

    }

    /**
     * The callback runs before dismiss, so it can still read the choice values the rows wrote into
     * the beans.
     */
    public void setOk(final OnClickListener onClickListener) {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnClick();
                dialog.dismiss();
            }
        });
    }

    public void setNo(final OnClickListener onClickListener) {
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnClick();
                dialog.dismiss();
            }
        });
    }

    public interface OnClickListener {

        public void OnClick();

    }

    public interface onListener{
        void OnListener(String id);
    }


    /**
     * Binds each ChoiceBean to an item row through convert; box clicks write into the bound bean,
     * and setSonIsCreate walks mDatas to update the beans that depend on it.
     */
    class Adapter extends CommonAdapter<FastInfobean.ChoiceBean>{

        public Adapter(Context context, List<FastInfobean.ChoiceBean> datas) {
            super(context, R.layout.item_fast_dialog, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final FastInfobean.ChoiceBean choiceBean, int position) {

            LinearLayout ll_layout_2 = holder.getView(R.id.ll_layout_2);
            final CheckBox check0 = holder.getView(R.id.check10);
            final CheckBox check1 = holder.getView(R.id.check11);
            final CheckBox check2 = holder.getView(R.id.check12);
            final CheckBox check3 = holder.getView(R.id.check13);

            TextView tv_title = holder.getView(R.id.tv_title);
            tv_title.setText(choiceBean.getChoice_name());

            // Holders are recycled, so the hidden state is reset on every bind, and only a type
            // "2" bean without a parent id shows this layout again; the check states below are
            // cleared for the same reason.
            ll_layout_2.setVisibility(View.GONE);
            switch (choiceBean.getChoice_type()) {
                case "0":
                    check0.setText("是       ");
                    check1.setText("否");
                    break;
                case "1":
                    if (type != null) {
                        if (type.equals("1")) {
                            check0.setText("出库并通知");
                            check1.setText("出库不通知");
                        } else {
                            check0.setText("入库并通知");
                            check1.setText("入库不通知");
                        }
                    } else {
                        check0.setText("出库并通知");
                        check1.setText("出库不通知");
                    }

                    break;
                case "2":
                    if (StringUtil.isEmpty(choiceBean.getChoice_name_pid())) {
                        ll_layout_2.setVisibility(View.VISIBLE);
                    }
                    check0.setText("开票并打印");
                    check1.setText("开票不打印");
                    break;
            }
            //设置默认值
            check0.setChecked(false);
            check1.setChecked(false);
            check2.setChecked(false);
            check3.setChecked(false);
            if ("0".equals(choiceBean.getChoice_type())) {//为是否选择框
                // Yes/no codes: "1" checks the first box and "0" the second; any other value,
                // including empty, leaves both unchecked.
                switch (choiceBean.getChoice_value()) {
                    case "1":
                        check0.setChecked(true);
                        break;
                    case "0":
                        check1.setChecked(true);
                        break;
                }
            } else {//为过账通知选择框
                // The other types use four codes: "2" first box, "1" second, "4" third, "3"
                // fourth; a stored "3" checks check3, and anything else leaves all four unchecked.
                switch (choiceBean.getChoice_value()) {
                    case "1":
                        check1.setChecked(true);
                        break;
                    case "2":
                        check0.setChecked(true);
                        break;
                    case "3":
                        check3.setChecked(true);
                        break;
                    case "4":
                        check2.setChecked(true);
                        break;
                }
            }

            //控制创建设置是否可以被设置
            if (choiceBean.isCreated() && !"0".equals(choiceBean.getChoice_edit())
                    && (StringUtil.isEmpty(choiceBean.getChoice_name_pid())
                    || inventoryChoiceBean == null
                    || !inventoryChoiceBean.getChoice_name().equals(choiceBean.getChoice_name_pid())
                    || (!StringUtil.isEmpty(inventoryChoiceBean.getChoice_value()) && !inventoryChoiceBean.getChoice_value().equals("0")))) {
                // Enabled only if the bean is created and its edit flag is not "0", and in
                // addition it has no parent id, or there is no inventory bean, or its parent is
                // not the inventory bean, or the inventory bean's value is non-empty and not "0";
                // a child of the inventory bean whose value is "0" ends up disabled.
                check0.setEnabled(true);
                check1.setEnabled(true);
                check2.setEnabled(true);
                check3.setEnabled(true);
                check0.setTextColor(mContext.getResources().getColor(R.color.black333));
                check1.setTextColor(mContext.getResources().getColor(R.color.black333));
                check2.setTextColor(mContext.getResources().getColor(R.color.black333));
                check3.setTextColor(mContext.getResources().getColor(R.color.black333));
            } else {
                //禁用过账通知选择框
                check0.setEnabled(false);
                check1.setEnabled(false);
                check2.setEnabled(false);
                check3.setEnabled(false);
                check0.setTextColor(mContext.getResources().getColor(R.color.gray_9));
                check1.setTextColor(mContext.getResources().getColor(R.color.gray_9));
                check2.setTextColor(mContext.getResources().getColor(R.color.gray_9));
                check3.setTextColor(mContext.getResources().getColor(R.color.gray_9));
                check0.setChecked(false);
                check1.setChecked(false);
                check2.setChecked(false);
                check3.setChecked(false);
                // A disabled row also loses its stored value, so the old pick is cleared from the
                // bean and not only from the screen.
                choiceBean.setChoice_value("");
            }


            // A CheckBox toggles itself before onClick runs, so isChecked gives the new state;
            // unchecking the other three keeps at most one box checked, and unchecking this one
            // stores an empty value.
            check0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    if (check0.isChecked()) {
                        if ("0".equals(choiceBean.getChoice_type())) {
                            choiceBean.setChoice_value("1");
                        } else {
                            choiceBean.setChoice_value("2");
                        }
                    } else {
                        choiceBean.setChoice_value("");
                    }
                    setSonIsCreate(choiceBean);


                }
            });

            check1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check0.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    if (check1.isChecked()) {
                        if ("0".equals(choiceBean.getChoice_type())) {
                            choiceBean.setChoice_value("0");
                        } else {
                            choiceBean.setChoice_value("1");
                        }
                    } else {
                        choiceBean.setChoice_value("");
                    }
                    setSonIsCreate(choiceBean);
                }
            });

            // Stores the fixed code "4" whatever the choice type, matching the non-yes/no branch
            // of the binding above; check3 does the same with "3".
            check2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check0.setChecked(false);
                    check1.setChecked(false);
                    check3.setChecked(false);
                    if (check2.isChecked()) {
                        choiceBean.setChoice_value("4");
                    } else {
                        choiceBean.setChoice_value("");
                    }
                    setSonIsCreate(choiceBean);
                }
            });

            check3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check0.setChecked(false);
                    check1.setChecked(false);
                    check2.setChecked(false);
                    if (check3.isChecked()) {
                        choiceBean.setChoice_value("3");
                    } else {
                        choiceBean.setChoice_value("");
                    }
                    setSonIsCreate(choiceBean);
                }
            });

        }

        //设置判断子元素是否是创建时填写的内容
        private void setSonIsCreate(FastInfobean.ChoiceBean choiceBean) {
            // A child is any bean whose parent id equals this bean's name; it is marked created
            // only while this bean's value is non-empty and not "0", so picking "0" or clearing
            // the pick makes it non-created.
            for (FastInfobean.ChoiceBean child : mDatas) {//遍历设置所有子元素是否可创建
                if (!StringUtils.isEmpty(child.getChoice_name_pid())
                        && child.getChoice_name_pid().equals(choiceBean.getChoice_name())) {
                    if (!StringUtils.isEmpty(choiceBean.getChoice_value()) && !choiceBean.getChoice_value().equals("0")) {
                        child.setCreated(true);
                    } else {
                        child.setCreated(false);
                    }
                }
            }
            // Rebinds every row, including this one, so children pick up their new enabled state
            // and disabled children have their values cleared in convert.
            notifyDataSetChanged();
        }

    }


}
