/*
 * Lets the user pick customer groups and members from the inherited customer list and hands the
 * picks back to the calling screen, or, on a single pick, asks for an amount and posts it to the
 * server. initVariable copies the launch extras into flags that steer both save methods.
 * onSaveButton walks company-grouped items and onSaveButtonUser walks user-grouped items. Each
 * builds a comma-joined id string and a matching name string through addString, then returns them
 * with the collected beans in the result Intent.
 */
package com.quarobex.lacesecret.module.report.settings.begin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CustomerByCompanyBean;
import com.quarobex.lacesecret.module.bean.CustomerByUserBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.customer.list.CustomerListActivity;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportSettingBeginAddActivity extends CustomerListActivity {

    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";
    @BindView(R.id.rbByUser)
    RadioButton rbByUser;
    @BindView(R.id.rbByCompany)
    RadioButton rbByCompany;
    @BindView(R.id.rgFilter)
    RadioGroup rgFilter;
    List<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> column_unit;
    /**
     * When set, a selected group in company mode also adds each of its sub items to the returned
     * superInfos list, while the id string still gets a single group entry for it.
     */
    boolean isFromUserVisible;

    @Override
    protected void initVariable() {
        super.initVariable();
        // Apart from column_unit and isFromUserVisible, these fields belong to the base class;
        // missing boolean extras fall back to false.
        isMults = getIntent().getBooleanExtra("isMults", false);
        isAll = getIntent().getBooleanExtra("isAll", false);
        forms_objects = getIntent().getStringExtra("forms_objects");
        column_unit = getIntent().getParcelableArrayListExtra("column_unit");
        again_type = getIntent().getStringExtra("again_type");
        isFilter = getIntent().getBooleanExtra("isFilter", false);
        isFromUserVisible = getIntent().getBooleanExtra("isFromUserVisible", false);
        modular = "0";
        // A non-empty forms_objects forces filter mode even when the isFilter extra was false, so
        // selected groups are expanded into their members.
        if (!StringUtils.isEmpty(forms_objects)) {
            isFilter = true;
        }
    }

    @Override
    protected boolean enableLongClick() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The by-user option is offered only in multi-select mode; otherwise it is removed from
        // the layout.
        if (isMults) {
            rbByUser.setVisibility(View.VISIBLE);
        } else {
            rbByUser.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveButton(List<MultiItemEntity> data) {
        // pGgroupId holds the id of the latest group reported as a whole, and it stays set for the
        // items that follow until another group is selected.
        String pGgroupId = "";
        // Both output strings are reset here, because addString appends to whatever they already
        // hold.
        listString = "";
        names = "";
        List<CustomerByCompanyBean.Group> groups = new ArrayList<>();
        List<CustomerByCompanyBean.SuperInfo> superInfos = new ArrayList<>();
        //group包含userlist。
        //先遍历，再内部判断是否重复添加

        for (MultiItemEntity multiItemEntity : data) {
            // Created fresh for each item; only the member branch uses it, to keep duplicates out
            // of superInfos.
            boolean isNew = true;
            switch (multiItemEntity.getItemType()) {
                // 组
                case 0:
                    CustomerByCompanyBean.Group group = (CustomerByCompanyBean.Group) multiItemEntity;
                    // Every group goes into the groups list, whether or not it is selected.
                    groups.add(group);
                    // 过滤组
                    if (group.isSelect) {
                        // In filter mode a selected group is expanded: each sub item is added with
                        // prefix 1@ for type 0 and 2@ otherwise. The break then leaves the switch,
                        // so the group itself is not added and pGgroupId is not updated.
                        if (isFilter) {
                            for (CustomerByCompanyBean.SuperInfo superInfo : group.getSubItems()) {
                                if (superInfo.type == 0) {
                                    addString("1@" + superInfo.id, superInfo.name + "(公司)");
                                } else {
                                    addString("2@" + superInfo.id, superInfo.name + "(个人)");
                                }
                                boolean isNewMember = true;
                                // A linear scan by id keeps a member who appears in several groups
                                // to one entry in superInfos, though addString has already run for
                                // each appearance.
                                for (CustomerByCompanyBean.SuperInfo tempInfo : superInfos) {
                                    if (superInfo.id.equals(tempInfo.id)) {
                                        isNewMember = false;
                                    }
                                }
                                if (isNewMember) {
                                    superInfos.add(superInfo);
                                }
                            }
                            break;
                        }
                        // 多选公司选择组
                        if (isFromUserVisible) {
                            for (CustomerByCompanyBean.SuperInfo superInfo : group.getSubItems()) {
                                boolean isNewMember = true;
                                for (CustomerByCompanyBean.SuperInfo superInfo2 : superInfos)
                                    if (superInfo.id.equals(superInfo2.id)) {
                                        isNewMember = false;
                                    }
                                if (isNewMember) {
                                    superInfos.add(superInfo);
                                }
                            }
                        }

                        //多选
                        pGgroupId = group.id;
                        String id = "3@" + pGgroupId;
                        // Cuts the title at its last full-width opening parenthesis. For example,
                        // with the title Sales（3） the index is 5, which gives Sales plus the group
                        // suffix; an index of 0 or -1 keeps the whole title.
                        int index = group.title.lastIndexOf("（");
                        String nameG = index > 0 ? group.title.substring(0, index) + "(组)" : group.title + "(组)";
                        addString(id, nameG);
                    }
                    break;

                // 成员
                case 1:
                    CustomerByCompanyBean.SuperInfo user = (CustomerByCompanyBean.SuperInfo) multiItemEntity;
                    if (user.type == 0) {
                        // Type 0 members compare customerGroupId and type 1 members compare
                        // groupId against pGgroupId, so a selected member of the group just
                        // reported whole is dropped.
                        if (user.isSelect && !pGgroupId.equals(user.customerGroupId)) {
                            addString("1@" + user.id, user.name + "(公司)");
                            for (CustomerByCompanyBean.SuperInfo superInfo : superInfos) {
                                if (user.id.equals(superInfo.id)) {
                                    isNew = false;
                                }
                            }
                            if (isNew) {
                                superInfos.add(user);
                            }
                        }
                    } else if (user.type == 1) {
                        if (user.isSelect && !pGgroupId.equals(user.groupId)) {
                            addString("2@" + user.id, user.name + "(个人)");

                            for (CustomerByCompanyBean.SuperInfo superInfo : superInfos) {
                                if (user.id.equals(superInfo.id)) {
                                    isNew = false;
                                }
                            }

                            if (isNew) {
                                superInfos.add(user);
                            }
                        }
                    }
                    break;
            }
        }

        Intent intent = new Intent();
        // Passes back the positions the caller sent in, under request names, with -1 when an extra
        // is absent.
        intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_POSITION", -1));
        intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
        intent.putExtra("names", names);
        intent.putExtra("ids", listString);
        // The lists are wrapped in ArrayList, a Serializable type that putExtra accepts.
        intent.putExtra("groups", new ArrayList<>(groups));
        intent.putExtra("superInfos", new ArrayList<>(superInfos));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSaveButtonUser(List<MultiItemEntity> data) {

        // Same flow for user-grouped items. In filter mode each member of a selected group gets a
        // 2@ id. Otherwise the group becomes one 3@ entry and the members after it with its id are
        // skipped. Results go under the usergroups and customerUsers keys.
        String pGgroupId = "";
        listString = "";
        names = "";

        List<CustomerByUserBean.Group> groups = new ArrayList<>();
        List<CustomerByUserBean.CustomerUser> customerUsers = new ArrayList<>();

        for (MultiItemEntity multiItemEntity : data) {
            // isNew starts false here and is set true per member before the duplicate scan.
            boolean isNew = false;
            switch (multiItemEntity.getItemType()) {
                // 组
                case 0:
                    CustomerByUserBean.Group group = (CustomerByUserBean.Group) multiItemEntity;

                    groups.add(group);
                    // 过滤组
                    if (group.isSelect) {
                        if (isFilter) {
                            for (CustomerByUserBean.CustomerUser superInfo : group.getSubItems()) {
                                // Names added through filter expansion carry no suffix, unlike the
                                // member branch below.
                                addString("2@" + superInfo.id, superInfo.customer_name);
                                isNew = true;
                                for (CustomerByUserBean.CustomerUser tempInfo : customerUsers) {
                                    if (tempInfo.id.equals(superInfo.id)) {
                                        isNew = false;
                                    }
                                }
                                if (isNew) {
                                    customerUsers.add(superInfo);
                                }
                            }
                            break;
                        }

                        //多选
                        pGgroupId = group.id;
                        String id = "3@" + pGgroupId;
                        int index = group.title.lastIndexOf("（");
                        String nameG = index > 0 ? group.title.substring(0, index) + "(组)" : group.title + "(组)";
                        addString(id, nameG);
                    }
                    break;

                // 成员
                case 1:
                    CustomerByUserBean.CustomerUser user = (CustomerByUserBean.CustomerUser) multiItemEntity;

                    if (user.isSelect && !pGgroupId.equals(user.groupId)) {
                        String id = "2@" + user.id;
                        String nameUser = user.customer_name + "(个人)";
                        addString(id, nameUser);
                        isNew = true;
                        for (CustomerByUserBean.CustomerUser superInfo : customerUsers) {
                            if (superInfo.id.equals(user.id)) {
                                isNew = false;
                            }
                        }

                        if (isNew) {
                            customerUsers.add(user);
                        }
                    }
                    break;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_POSITION", -1));
        intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
        intent.putExtra("names", names);
        intent.putExtra("ids", listString);
        intent.putExtra("usergroups", new ArrayList<>(groups));
        intent.putExtra("customerUsers", new ArrayList<>(customerUsers));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Comma-joined ids and their display names, filled in matching order by addString.
     */
    String listString;
    String names;

    /**
     * Appends an id and its name to the two matching strings. For example, after the reset, adding
     * 3@7 and then 2@9 gives the ids 3@7,2@9, with the names in the same order.
     */
    private void addString(String id, String nameUser) {
        if (StringUtils.isEmpty(listString)) {
            listString = id;
            names = nameUser;
        } else {
            listString = listString + "," + id;
            names = names + "," + nameUser;
        }

    }

    @Override
    protected void onCompanySelect(String groupId, String name, int position) {
        // A single company pick is not returned to the caller; its 1@ id is sent together with an
        // entered amount through addBegin.
        String id = "1@" + groupId;
        showAddDialog(id, "请输入[" + name + "(公司)]的累计额");
    }

    @Override
    protected void onUserSelect(String groupId, String userId, String name) {
        // Same flow for a person, using the 2@ prefix.
        String id = "2@" + userId;
        showAddDialog(id, "请输入[" + name + "(个人)]的累计额");
    }

    @Override
    protected void onCompanySelectMults(CustomerByCompanyBean.SuperInfo customer, int position) {
        super.onCompanySelectMults(customer, position);

    }

    @Override
    protected void onUserSelectMults(CustomerByCompanyBean.SuperInfo user, int position) {
        super.onUserSelectMults(user, position);

    }


    private void showAddDialog(final String id, String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View contentView = View.inflate(this, R.layout.view_edit_text, null);
        final EditText dialogEditText = (EditText) contentView.findViewById(R.id.etDepartmentName);
        dialogEditText.setHint("欠本公司的填写正数，本公司欠款填写负数");
        alertDialog.setTitle("新增");
        alertDialog.setView(contentView);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                double amount = StringUtils.toDouble(dialogEditText.getText().toString());
                addBegin(id, amount);
                SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Sends the amount as text built by string concatenation, so 100 becomes 100.0. On success the
     * screen finishes with RESULT_OK and no data; on failure the server message is shown and the
     * screen stays open. onFinish hides the progress shown at the start.
     */
    private void addBegin(String id, double value) {
        showProgress();
        OKHttpUtils.addReportBegin(id, value + "", new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                hideProgress();
            }
        });
    }

}
