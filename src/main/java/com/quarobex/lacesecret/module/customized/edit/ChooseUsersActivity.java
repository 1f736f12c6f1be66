/*
 * Lets the user pick, for each choice passed in the "other_choices" extra, which employees act as
 * its target (type 1) or its printer (type 2), then returns the edited list. The outer adapter
 * shows one row per choice. On every bind it fetches that type's candidates, ticks the ids already
 * in choice_user and hands them to an inner horizontal adapter. Taps in the inner adapter write
 * the comma-joined checked ids back into the matching choice, and the save button checks and
 * returns that same choiceBeans list. The top-bar add menu opens the employee picker; its result
 * goes to the server, after which the outer list rebinds and reloads.
 */
package com.quarobex.lacesecret.module.customized.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Hosts the choice list. recyclerView, btn_save and topBar are set by
 * ChooseUsersActivity_ViewBinding, and initView reads choiceBeans, so it relies on initVariable
 * having filled it first.
 */
public class ChooseUsersActivity extends BaseActivity {
    RecyclerView recyclerView;
    Adapter adapter;
    Button btn_save;
    /**
     * Edited in place: outer rows read these choices, and inner taps write choice_user into them
     * by row position.
     */
    List<FastInfobean.ChoiceBean> choiceBeans;
    TopBar topBar;
    PopupMenu popupMenu;

    /**
     * Request codes that onActivityResult uses to tell the printer picker's result from the target
     * picker's.
     */
    public static final int REQUEST_SELECT_PRINTER = 0x102;

    public static final int REQUEST_SELECT_USER = 0x103;

    /**
     * in_ holds the type-1 candidate list last loaded by the adapter, and p_ holds the type-2
     * list. The add menu reads them; they stay empty until a row of that type has been bound and
     * its request has succeeded.
     */
    List<EmployeeUsersBean> in_EmployeeUsersBeans = new ArrayList<>();
    List<EmployeeUsersBean> p_EmployeeUsersBeans = new ArrayList<>();

    @Override
    protected void initVariable() {
        // A missing extra becomes an empty list, so the adapter and the save loop still run.
        choiceBeans = getIntent().getParcelableArrayListExtra("other_choices");
        if (choiceBeans == null) choiceBeans = new ArrayList<>();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_users;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        // The adapter is built on the same list object as choiceBeans, so a row position is also
        // that choice's index, which EmployeeAdapter relies on through pos.
        adapter = new Adapter(mInstance, choiceBeans);
        recyclerView.setAdapter(adapter);
        btn_save.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Blocks saving while a shown kind of choice (choice_type above 0, choice_value
                // "2") has no chosen user. It toasts the name plus "对象" for type 1 or "打印人" for
                // any other type, then "不能为空", and returns without finishing. For example, name
                // "A", type "2", value "2" and an empty choice_user give "A打印人不能为空". A non-numeric
                // choice_type makes parseInt throw NumberFormatException.
                for (FastInfobean.ChoiceBean bean : choiceBeans) {
                    int choiceType = Integer.parseInt(bean.getChoice_type());
                    if (choiceType <= 0) continue;
                    if (!StringUtils.isEmpty(bean.getChoice_user())) continue;
                    if (!"2".equals(bean.getChoice_value())) continue;
                    String choiceTypeTxt = choiceType == 1 ? "对象" : "打印人";
                    toast(bean.getChoice_name() + choiceTypeTxt + "不能为空");
                    return;
                }
                Intent mIntent = new Intent();
                // The choices go back as a new ArrayList under the same "other_choices" key they
                // came in on.
                mIntent.putExtra("other_choices", new ArrayList<FastInfobean.ChoiceBean>(choiceBeans));
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
        topBar.addRightBtn(R.mipmap.icon_add_white, R.id.topBtnMore, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh PopupMenu on each tap means menu_add is inflated into an empty menu, so
                // its items are not added twice.
                popupMenu = new PopupMenu(mInstance, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
                showMoreDialog();
                popupMenu.show();
            }
        });
    }

    /**
     * Needs popupMenu to be assigned already. It inflates the menu and routes its two items to the
     * employee picker, each under its own request code.
     */
    private void showMoreDialog() {
        popupMenu.getMenuInflater().inflate(R.menu.menu_add, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.addInfomationer:
                        Intent mIntent = new Intent(mInstance, SelectEmployeeActivity.class);
                        List<EmployeeUsersBean> employeeUsersBeans = new ArrayList<EmployeeUsersBean>();
                        EmployeeUsersBean itemBean;
                        // Pre-ticks the picker with every loaded type-1 candidate that has a
                        // user_id, sent as new beans that hold only the id and checked;
                        // "inventory" is set to "1" for this picker.
                        for (EmployeeUsersBean bean : in_EmployeeUsersBeans) {
                            if (bean.user_id != null) {
                                itemBean = new EmployeeUsersBean();
                                itemBean.user_id = bean.user_id;
                                itemBean.checked = true;
                                employeeUsersBeans.add(itemBean);
                            }
                        }
                        mIntent.putExtra("inventory", "1");
                        mIntent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<EmployeeUsersBean>(employeeUsersBeans));
                        startActivityForResult(mIntent, REQUEST_SELECT_USER);
                        break;
                    case R.id.addPrinter:
                        Intent mIntent1 = new Intent(mInstance, SelectEmployeeActivity.class);
                        List<EmployeeUsersBean> printerBeans = new ArrayList<EmployeeUsersBean>();
                        // Copies of the ids are marked checked, so the picker opens with every
                        // loaded printer candidate ticked and the row's own list stays as it is.
                        for (EmployeeUsersBean bean : p_EmployeeUsersBeans) {
                            EmployeeUsersBean printerBean = new EmployeeUsersBean();
                            printerBean.user_id = bean.user_id;
                            printerBean.checked = true;
                            printerBeans.add(printerBean);
                        }
                        mIntent1.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<EmployeeUsersBean>(printerBeans));
                        mIntent1.putExtra("print", "1");
                        startActivityForResult(mIntent1, REQUEST_SELECT_PRINTER);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_SELECT_PRINTER:
                        // The printer picker returns its ids in "BACK_DATE_ID"; an empty or
                        // missing value is sent as "".
                        String ids = data.getStringExtra("BACK_DATE_ID");
                        if (!StringUtils.isEmpty(ids)) uptdatePrinter(ids);
                        else uptdatePrinter("");
                        break;

                    case REQUEST_SELECT_USER:
                        ArrayList<EmployeeUsersBean> newEmployeeUsers = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                        String userIds = "";
                        // Joins the non-empty user_id values with commas in list order, so ids
                        // "4", "" and "7" give "4,7".
                        for (EmployeeUsersBean bean : newEmployeeUsers) {
                            if (!StringUtils.isEmpty(bean.user_id)) if (userIds == "") {
                                userIds = bean.user_id;
                            } else {
                                userIds = userIds + "," + bean.user_id;
                            }
                        }
                        setEmployeeList(userIds);
                        break;
                }
                break;
        }
    }

    /**
     * Sends the joined ids with setFrequentlyList. On success, notifyDataSetChanged rebinds every
     * row, and because convert fetches on each bind, type-1 rows reload their candidates from the
     * server. A failed response is dropped without a message.
     */
    private void setEmployeeList(String ids) {
        OKHttpUtils.setFrequentlyList(ids, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> json) {
                if (json.isSuccess()) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Follows the same steps for printers, but toasts the server message whether or not the call
     * succeeds.
     */
    public void uptdatePrinter(String ids) {
        OKHttpUtils.uptdatePrinter(ids, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> json) {
                if (json.isSuccess()) {
                    toast(json.getMessage());
                    adapter.notifyDataSetChanged();
                } else {
                    toast(json.getMessage());
                }
            }
        });
    }

    /**
     * Outer row adapter over choiceBeans: it sets the row title and fills that row's inner
     * candidate list.
     */
    class Adapter extends CommonAdapter<FastInfobean.ChoiceBean> {

        public Adapter(Context context, List<FastInfobean.ChoiceBean> datas) {
            super(context, R.layout.item_choose_users, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final FastInfobean.ChoiceBean item, final int position) {
            // A row stays visible only when choice_edit is not "0", the item is created and
            // choice_value is "2". Other rows are hidden and sized 0x0 so they take no space; a
            // visible row gets the item layout's size back, as its view may have held a hidden row.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (!"0".equals(item.getChoice_edit()) && item.isCreated() && "2".equals(item.getChoice_value())) {
                holder.getConvertView().setVisibility(View.VISIBLE);
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            } else {
                holder.getConvertView().setVisibility(View.GONE);
                params.width = 0;
                params.height = 0;
            }
            // The layout manager is set again on every bind, so a reused row view starts with a
            // fresh horizontal one.
            final RecyclerView eRecyclerView = holder.getView(R.id.eRecycleView);
            eRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            Log.d("convert", "convert: a" + item.getChoice_user());
            // A choice_user of "3,8" splits into ["3","8"]; an empty or null value gives null, so
            // no candidate is ticked.
            final String[] users = !StringUtils.isEmpty(item.getChoice_user()) ? item.getChoice_user().split(",") : null;
            // Each bind sends a request, so scrolling back or notifyDataSetChanged fetches the
            // list again.
            switch (item.getChoice_type()) {
                case "1"://对象

                    holder.setText(R.id.tv_title, item.getChoice_name() + "对象");

                    OKHttpUtils.getFrequentlyList(new MyResultCallback<BaseJson<List<EmployeeUsersBean>, ?>>() {
                        @Override
                        public void onResponse(BaseJson<List<EmployeeUsersBean>, ?> json) {
                            if (json.isSuccess()) {
                                List<EmployeeUsersBean> result = json.getValue();
                                // Candidates whose user_id is in users are ticked; the others keep
                                // the checked value they were loaded with.
                                if (result != null && users != null)
                                    for (EmployeeUsersBean bean : result) {
                                        for (String user : users) {
                                            if (bean.user_id.equals(user)) {
                                                bean.checked = true;
                                            }
                                        }
                                    }
                                // The inner adapter gets this row's position so that taps write to
                                // the right choice. The fetched list becomes
                                // in_EmployeeUsersBeans, so with several type-1 rows the last one
                                // to respond sets it.
                                EmployeeAdapter adapter = new EmployeeAdapter("1", mContext, position, result);
                                in_EmployeeUsersBeans = result;
                                eRecyclerView.setAdapter(adapter);
                            } else {
                                toast(json.getMessage());
                            }
                        }
                    });
                    break;

                case "2"://打印人
                    holder.setText(R.id.tv_title, item.getChoice_name() + "打印人");
                    OKHttpUtils.getPrintEmployee(new MyResultCallback<BaseJson<ArrayList<EmployeeUsersBean>, ?>>() {

                        @Override
                        public void onError(Request request, Exception e) {
                            super.onError(request, e);
                        }

                        @Override
                        public void onResponse(BaseJson<ArrayList<EmployeeUsersBean>, ?> json) {
                            super.onResponse(json);
                            if (json.isSuccess()) {
                                List<EmployeeUsersBean> result = json.getValue();
                                if (result != null && users != null)
                                    for (EmployeeUsersBean bean : result) {
                                        for (String user : users) {
                                            if (bean.user_id.equals(user)) {
                                                bean.checked = true;
                                            }
                                        }
                                    }
                                // Same as type 1: the printer list becomes p_EmployeeUsersBeans,
                                // and the last type-2 row to respond sets it.
                                EmployeeAdapter adapter = new EmployeeAdapter("2", mContext, position, result);
                                p_EmployeeUsersBeans = result;
                                eRecyclerView.setAdapter(adapter);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
                    break;
                default:
                    // Rows with any other choice_type are hidden and get no inner list.
                    holder.getConvertView().setVisibility(View.GONE);
                    break;
            }

        }

    }

    /**
     * Shows one row's candidates. Type "1" lets many be ticked, other types only one. pos is the
     * outer row's index in choiceBeans.
     */
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {
        int pos;
        String type;

        public EmployeeAdapter(String type, Context context, int pos, List<EmployeeUsersBean> datas) {
            super(context, R.layout.item_employee_hori, datas);
            this.pos = pos;
            this.type = type;
        }

        @Override
        protected void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {
            holder.setText(R.id.tvUserTel, item.user_phonenum);
            ImageView ivAvatar = holder.getView(R.id.ivAvatar);
            holder.setText(R.id.tvUserName, item.user_realname);
            ImageLoader.getInstance().displayImage((item.avatarImageListUrl), ivAvatar, ImageOptionsUtils.roundUser);
            holder.setVisible(R.id.ivChoose, true);
            // icon_choose02 marks a ticked candidate, and icon_choose01 an unticked one.
            if (item.checked) {
                holder.setImageResource(R.id.ivChoose, R.mipmap.icon_choose02);
            } else {
                holder.setImageResource(R.id.ivChoose, R.mipmap.icon_choose01);
            }


            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(type)) {
                        // Type 1 toggles only the tapped candidate, then stores the whole ticked
                        // set in the choice.
                        item.checked = !item.checked;
                        notifyDataSetChanged();
                        choiceBeans.get(pos).setChoice_user(getUserChoose());
                    } else {
                        // single selection: clear every other user first
                        for (EmployeeUsersBean bean : getData()) {
                            if (!bean.user_id.equals(item.user_id)) {
                                bean.checked = false;
                            }
                        }
                        // The toggle runs after the others are cleared, so tapping the one ticked
                        // candidate again leaves none ticked, and "" is stored.
                        item.checked = !item.checked;
                        notifyDataSetChanged();
                        choiceBeans.get(pos).setChoice_user(getUserChoose());
                    }

                }
            });
        }

        /**
         * Exposes CommonAdapter's backing list, which is the same list object the outer row stored
         * in in_EmployeeUsersBeans or p_EmployeeUsersBeans.
         */
        public List<EmployeeUsersBean> getData() {
            return mDatas;
        }

        /**
         * Joins checked ids with commas in list order: "5" and then "9" checked give "5,9", and
         * none checked gives "".
         */
        private String getUserChoose() {
            String chosedMaterials = new String();
            for (EmployeeUsersBean bean : getData()) {
                if (bean.checked) {
                    if (StringUtils.isEmpty(chosedMaterials))
                        chosedMaterials = bean.user_id;
                    else
                        chosedMaterials = chosedMaterials + "," + bean.user_id;
                }
            }
            return chosedMaterials;
        }
    }
}
