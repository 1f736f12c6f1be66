/*
 * Lets the user choose who may view records under one rule, and returns the edited rule to the
 * caller. The rule bean arrives in the intent. initData fills the labels, starts the employee
 * request through the presenter and checks the radio button for the stored viewOption. The
 * presenter answers through showUserList, which builds the grid and ticks users from allowViewIds
 * plus the signed-in user. The checkbox state lives on the user beans themselves, and save reads
 * it back from the adapter and sends the rule with RESULT_OK.
 */
package com.quarobex.lacesecret.module.transaction.custom.view_option;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.mvp.MvpActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ViewOptionActivity extends MvpActivity<ViewOptionView, ViewOptionPresenter> implements ViewOptionView {
    /**
     * Intent keys; EXTRA_RULE_BEAN carries both the incoming rule and the rule that save hands
     * back.
     */
    public static final String EXTRA_TRANSACTION_NAME = "EXTRA_TRANSACTION_NAME";
    public static final String EXTRA_IS_BILL = "EXTRA_IS_BILL";
    public static final String EXTRA_IS_CUSTOMIZED = "EXTRA_IS_CUSTOMIZED";
    public static final String EXTRA_SELECTED_USERS = "EXTRA_SELECTED_USERS";
    public static final String EXTRA_RULE_BEAN = "EXTRA_RULE_BEAN";
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.etTransactionName)
    TextView etTransactionName;
    @BindView(R.id.rbViewOption1)
    RadioButton rbViewOption1;
    @BindView(R.id.rbViewOption2)
    RadioButton rbViewOption2;
    @BindView(R.id.rgViewOption)
    RadioGroup rgViewOption;
    @BindView(R.id.gvEmployee)
    GridView gvEmployee;
    @BindView(R.id.llyShade)
    View llyShade;
    @BindView(R.id.etTransactionText)
    TextView etTransactionText;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.tv_view)
    TextView tv_view;

    /**
     * Filled from the intent in initVariable with a default of false, so initData can unbox them
     * without a null check.
     */
    private Boolean is_bill, is_customized;
    private String transactionName; //票据传进来name
    private CustomTransactionDetailBean.RulesBean rulesBean; //可使用的rulebeans
    private EmployeeAdapter adapter;
    /**
     * Users whose checked flags setSelected recomputes; null until showUserList assigns it.
     */
    private List<EmployeeUsersBean> selectUsers;

    @Override
    public ViewOptionPresenter initPresenter() {
        return new ViewOptionPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_view_option;
    }

    @Override
    protected void initVariable() {
        rulesBean = getIntent().getParcelableExtra(EXTRA_RULE_BEAN);
        is_bill = getIntent().getBooleanExtra(EXTRA_IS_BILL, false);
        is_customized = getIntent().getBooleanExtra(EXTRA_IS_CUSTOMIZED, false);
        transactionName = getIntent().getStringExtra(EXTRA_TRANSACTION_NAME);
        // Without a rule bean nothing can be shown or saved, so the screen shows a toast and
        // closes at once.
        if (rulesBean == null) {
            ToastUtil.showToastTest("参数错误");
            finish();
        } else {
            // selectUsers is still unset here, so this call returns at once; the marking happens
            // when showUserList calls setSelected again.
            setSelected();
        }
    }

    /**
     * Recomputes each listed user's checked flag: a user is ticked when the numeric user_id is in
     * allowViewIds or when the user is the signed-in user. For example, allowViewIds [4] with
     * current user id "9" ticks users 4 and 9 and clears every other user. An empty or missing
     * allowViewIds is replaced by a new list so contains has a list to search.
     */
    private void setSelected() {
        if (ListUtils.isEmpty(selectUsers)) {
            return;
        }
        if (ListUtils.isEmpty(rulesBean.allowViewIds)) {
            rulesBean.allowViewIds = new ArrayList<>();
        }
        for (EmployeeUsersBean bean : selectUsers) {
            int user_id = StringUtils.toInt(bean.user_id);
            bean.checked = rulesBean.allowViewIds.contains(user_id) || bean.user_id.equals(SPUtil.getInstance().getUserId());
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //解决穿透gridview点击问题
        llyShade.setOnClickListener(null);
        // The shade is visible only for option 1, so the employee checkboxes under it can be
        // toggled only while option 2 is selected.
        rgViewOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbViewOption1: {
                        llyShade.setVisibility(View.VISIBLE);
                    }
                    break;
                    case R.id.rbViewOption2: {
                        llyShade.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        });
        // The top-bar save action is where the edited rule is written back to the caller.
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                save();
            }
        });
    }

    private void save() {
        // allowViewIds is rebuilt from scratch, so under option 1 it goes back empty, and under
        // option 2 only users ticked in the grid are kept. With neither button checked, viewOption
        // keeps its old value.
        rulesBean.allowViewIds = new ArrayList<>();
        if (rgViewOption.getCheckedRadioButtonId() == R.id.rbViewOption1) {
            rulesBean.viewOption = 1;
        }
        if (rgViewOption.getCheckedRadioButtonId() == R.id.rbViewOption2) {
            rulesBean.viewOption = 2;
            // adapter is null until the employee list has arrived; in that case option 2 is saved
            // with no ids.
            if (adapter != null && !ListUtils.isEmpty(adapter.getData())) {
                for (EmployeeUsersBean bean : adapter.getData()) {
                    if (bean.checked)
                        rulesBean.allowViewIds.add(StringUtils.toInt(bean.user_id));
                }
            }
        }

        // The same rule bean is handed back under EXTRA_RULE_BEAN for the caller to read from the
        // result intent.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RULE_BEAN, rulesBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        // is_bill takes precedence over is_customized; with neither set, the labels keep their
        // layout text.
        if (is_bill) {
            topBar.setText("票据查看权限");
            etTransactionText.setText("票据名称:");
            tv_use.setText("拥有该票据“使用权限”的人员可以互相查看大家开的票据包括预览票据，没有使用权限的人无权查看！");
            tv_view.setText("只能查看自己的开的票据信息（选中该规则时，可以在已分配的“使用权限”名单中指定某些人可以查看所有人开的票据）");
        } else if (is_customized) {
            topBar.setText("开始录入查看权限");
            etTransactionText.setText("快速录入名称:");
            tv_use.setText("拥有该快速录入“使用权限”的人员可以互相查看，没有使用权限的人无权查看！");
            tv_view.setText("只能查看自己的开的快速录入（选中该规则时，可以在已分配的“使用权限”名单中指定某些人可以查看所有人开的快速录入）");
        }
        etTransactionName.setText(transactionName);

        // The list request is asynchronous, so the radio button below is checked before the grid
        // is filled. Checking it fires the group listener, which sets the shade.
        presenter.getAllEmployeeList();
        if (rulesBean.viewOption == 1) {
            rbViewOption1.setChecked(true);
        }
        if (rulesBean.viewOption == 2) {
            rbViewOption2.setChecked(true);
        }
    }


    @Override
    public void showUserList(List<EmployeeUsersBean> users) {
        // When useOption is 1, every fetched user is listed; otherwise only users whose id appears
        // in allowUseIds are listed. For example, allowUseIds [3, 7] with users "3", "5" and "7"
        // lists users 3 and 7.
        if(rulesBean.useOption==1){
            selectUsers=users;
            setSelected();
            for (EmployeeUsersBean bean:users) {
                for(Integer userId:rulesBean.allowViewIds){
                    if(userId.toString().equals(bean.getUser_id())){
                        bean.checked=true;
                    }
                }
            }
            // The adapter wraps this same list, so toggles in the grid change these beans and save
            // reads them back.
            adapter = new EmployeeAdapter(this, R.layout.item_employee, users);
            gvEmployee.setAdapter(adapter);
        }else {
            selectUsers=new ArrayList<>();
            for (EmployeeUsersBean bean:users) {
                boolean isUsed=false;
                for(Integer userId:rulesBean.allowUseIds){
                    if(userId.toString().equals(bean.getUser_id())){
                        isUsed=true;
                    }
                }
                if(isUsed){
                    selectUsers.add(bean);
                }
            }
            setSelected();
            for (EmployeeUsersBean bean:selectUsers) {
                for(Integer userId:rulesBean.allowViewIds){
                    if(userId.toString().equals(bean.getUser_id())){
                        bean.checked=true;
                    }
                }
            }
            // Only the filtered users reach the grid, so save can record view ids only for users
            // who already hold use permission.
            adapter = new EmployeeAdapter(this, R.layout.item_employee, selectUsers);
            gvEmployee.setAdapter(adapter);
        }

    }


    /**
     * This screen draws no progress, empty or error states.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    //员工列表适配器
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {
        private String me;

        public EmployeeAdapter(Context context, int layoutId, List<EmployeeUsersBean> datas) {
            super(context, layoutId, datas);
            me = SPUtil.getInstance().getUserId();
        }

        @Override
        protected void convert(final ViewHolder viewHolder, final EmployeeUsersBean item, int position) {
            viewHolder.setText(R.id.tvUserName1, item.user_realname);
            viewHolder.setText(R.id.tvUserTel, item.user_phonenum);
            ImageView iv = viewHolder.getView(R.id.ivVip);
            if (item.role_id.equals("1") || item.role_id.equals("2")) {
                iv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the cell layout.
                iv.setVisibility(View.INVISIBLE);
            }

            ImageView ivAlbar = viewHolder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAlbar,
                    ImageOptionsUtils.roundUser);
            viewHolder.setChecked(R.id.cbCheck, item.checked);
            viewHolder.setVisible(R.id.cbCheck, true);
            viewHolder.setOnClickListener(R.id.cbCheck, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.checked = !item.checked;
                    viewHolder.setChecked(R.id.cbCheck, item.checked);
                }
            });
        }

        @Override
        public List<EmployeeUsersBean> getData() {
            // Returns the adapter's backing list, which save walks to collect the ticked users.
            return mDatas;
        }
    }
}
