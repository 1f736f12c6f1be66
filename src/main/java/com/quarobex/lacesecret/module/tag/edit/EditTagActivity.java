/*
 * Screen for adding a tag, or editing one when a tag id arrives in the intent. Save goes to
 * presenter.submit, the getters expose the form through EditTagView, and editSuccess and
 * showTagInfo take results back. Two tabs share one radio group and one grid adapter: tab 0 edits
 * perUses and permission, and tab 1 edits perViews and permission_view. setTab swaps the labels
 * and the adapter data between them. Each list normally ends with an empty EmployeeUsersBean that
 * renders as the add cell and opens the employee picker, and onActivityResult replaces the list
 * and appends a fresh placeholder.
 */
package com.quarobex.lacesecret.module.tag.edit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.TagIconBean;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.module.tag.batch.BatchTagActivity;
import com.quarobex.lacesecret.module.tag.icon.TagIconListActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.Request;

/**
 * 添加或编辑标签
 */
public class EditTagActivity extends QuavivioBaseActivity<EditTagView, EditTagPresenter> implements EditTagView {
    /**
     * Intent extra keys. The tag id and type are read in initVariable and forwarded unchanged to
     * BatchTagActivity.
     */
    public static final String EXTRA_TAG_GROUP = "EXTRA_TAG_GROUP";
    public static final String EXTRA_TAG_ID = "EXTRA_TAG_ID";
    public static final String EXTRA_TAG_TYPE = "EXTRA_TAG_TYPE";

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.rbUseOption1)
    RadioButton rbUseOption1;
    @BindView(R.id.rbUseOption2)
    RadioButton rbUseOption2;
    @BindView(R.id.rgUseOption)
    RadioGroup rgUseOption;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etGroup)
    TextView etGroup;
    @BindView(R.id.ivTagLogo)
    ImageView ivTagLogo;
    @BindView(R.id.llyTagLogo)
    View llyTagLogo;
    @BindView(R.id.tvProtectTip)
    TextView tvProtectTip;
    @BindView(R.id.cbProtect)
    CheckBox cbProtect;
    @BindView(R.id.cbProtect1)
    CheckBox cbProtect1;
    @BindView(R.id.llyProtect)
    View llyProtect;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.noScrollGridView)
    NoScrollGridView noScrollGridView;
    @BindView(R.id.btnSave)
    Button btnSave;


    /**
     * Request codes that onActivityResult switches on. A non-OK result restores a placeholder only
     * for the two employee-picker codes.
     */
    private final static int REQUEST_SELECT_ICON = 17;
    private final static int REQUEST_SELECT_USER = 18;
    private final static int REQUEST_SELECT_View = 19;

    /**
     * A null or empty tagId means add mode. type is sent with the group-list request, returned by
     * getCategory, and decides whether the batch button and the protection section appear.
     */
    String tagId;
    String type;
    /**
     * Id of the chosen group. It stays null until the user picks one or showTagInfo loads it, and
     * becomes the empty string when the leading ungrouped entry is picked.
     */
    String groupId;

    /**
     * Filled only after a successful group-list response, so it can still be null when showTagInfo
     * runs.
     */
    ArrayList<TagModelGroup> groups;
    private MultiItemTypeAdapter adapter;
    /**
     * Selected users and viewers. When consistent, each ends with exactly one bean whose user_id
     * is empty, and ItemAdd draws that bean as the add cell.
     */
    private List<EmployeeUsersBean> perUses;
    private List<EmployeeUsersBean> perViews;

    /**
     * '2' corresponds to rbUseOption2 and any other value to rbUseOption1. In add mode both start
     * at '1', and in edit mode they come from the loaded tag.
     */
    private String  permission;
    private String  permission_view;
    /**
     * Either the icon returned by TagIconListActivity or a bean rebuilt from the loaded tag's url.
     * In add mode it is null until the user picks one.
     */
    TagIconBean selectIcon;

    @Override
    public EditTagPresenter initPresenter() {
        return new EditTagPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_tag;
    }

    @Override
    protected void initVariable() {
        tagId = getIntent().getStringExtra(EXTRA_TAG_ID);
        type = getIntent().getStringExtra(EXTRA_TAG_TYPE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // In edit mode the lists start empty and are filled by showTagInfo. In add mode each gets
        // its placeholder here.
        perUses = new ArrayList<>();
        perViews = new ArrayList<>();
        if (tagId == null) {
            perUses.add(new EmployeeUsersBean());
            perViews.add(new EmployeeUsersBean());
            permission = "1";
            permission_view = "1";
        }

        //获取标签组列表
        OKHttpUtils.getTagGroupList(type, new MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>>() {
            @Override
            public void onError(Request request, Exception ex) {
                // Only a toast is shown, so groups stays null and the group field gets no click
                // handler.
                toast(ex.getMessage());
            }

            @Override
            public void onResponse(BaseJson<ArrayList<TagModelGroup>, ?> response) {
                // The list starts with an entry whose id is empty, followed by the server's groups
                // in order. Picking that first entry sets groupId to an empty string.
                if (response.isSuccess()) {
                    groups = new ArrayList<>();
                    TagModelGroup ungrouped = new TagModelGroup();
                    ungrouped.tag_group_title = "未分组";
                    ungrouped.tag_group_id = "";
                    groups.add(ungrouped);
                    groups.addAll(response.getValue());
                    // The handler is attached only once the list has arrived, so before that this
                    // code gives the group field no click action.
                    etGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> values = new ArrayList<>();
                            for (TagModelGroup group : groups) {
                                values.add(group.tag_group_title);
                            }
                            // Sheet labels come from groups in the same order, so a clicked
                            // position indexes groups directly, and the cancel position returns
                            // early.
                            new AlertView(null, null, "取消", null, values.toArray(new String[values.size()]), mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position == AlertView.CANCELPOSITION) {
                                        return;
                                    }
                                    try {
                                        TagModelGroup group = groups.get(position);
                                        groupId = group.tag_group_id;
                                        etGroup.setText(group.tag_group_title);
                                    } catch (Exception e) {
                                    }
                                }
                            }).setCancelable(true).show();
                        }
                    });
                    // Covers showTagInfo finishing before this response: groupId is already set,
                    // and its name is resolved here. showTagInfo does the same lookup when groups
                    // arrive first, so either order shows the name.
                    if (!StringUtil.isEmpty(groupId)) {
                        for (TagModelGroup group : groups) {
                            if (group.tag_group_id.equals(groupId)) {
                                etGroup.setText(group.tag_group_title);
                                break;
                            }
                        }
                    }
                } else {
                    toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });

        // Fixed offsets color the character at 0 and the three at 50 through 52 of the tip text
        // from the layout red.
        String protectContent = tvProtectTip.getText().toString();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(protectContent);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 50, 53, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvProtectTip.setText(spannableString);

        // One shared listener keeps the two protection boxes exclusive, as CheckBoxListener shows.
        CheckBoxListener checkBoxListener = new CheckBoxListener();
        cbProtect.setOnCheckedChangeListener(checkBoxListener);
        cbProtect1.setOnCheckedChangeListener(checkBoxListener);

        if (StringUtils.isEmpty(tagId)) {
            topBar.setText("添加标签");
        } else {
            topBar.setText("编辑标签");
            // Only types '4' and '6' get the right-hand button, and only in edit mode. It opens
            // BatchTagActivity with this tag id and type.
            if ("4".equals(type) || "6".equals(type)) {
                topBar.addRightBtn(R.mipmap.button_tag_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The batch screen starts only when CommonUtil.isFastClick returns true.
                        if (!CommonUtil.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(mInstance, BatchTagActivity.class);
                        intent.putExtra(EXTRA_TAG_ID, tagId);
                        intent.putExtra(EXTRA_TAG_TYPE, type);
                        startActivity(intent);
                    }
                });
            }
        }

        btnSave.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                presenter.submit();
            }
        });

        // The protection boxes are shown only for type '6', but getDataProtection reads them for
        // every type.
        if ("6".equals(type)) {
            llyProtect.setVisibility(View.VISIBLE);
        } else {
            llyProtect.setVisibility(View.GONE);
        }

        llyTagLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, TagIconListActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_ICON);
            }
        });

        // In edit mode the icon row starts unclickable. showTagInfo makes it, the name and the
        // description editable again when the tag's necessary field is '0'.
        if (StringUtils.isEmpty(tagId)) {
            llyTagLogo.setClickable(true);
            etName.setEnabled(true);
            etDesc.setEnabled(true);
        } else {
            llyTagLogo.setClickable(false);
        }

        // This check runs before the group listener is attached, so it does not touch the
        // permissions. The grid starts with a single placeholder until setTab or showTagInfo gives
        // the adapter perUses or perViews.
        rgUseOption.check(R.id.rbUseOption1);
        List<EmployeeUsersBean> mDatas = new ArrayList<>();
        mDatas.add(new EmployeeUsersBean());
        adapter = new MultiItemTypeAdapter(this, mDatas);
        adapter.addItemViewDelegate(new ItemAdd());
        adapter.addItemViewDelegate(new ItemUser());
        noScrollGridView.setAdapter(adapter);

        if (rbUseOption1.isChecked()) {
            noScrollGridView.setVisibility(View.GONE);
        } else {
            noScrollGridView.setVisibility(View.VISIBLE);
        }

        // Writes the permission of the tab that is showing. On tab 0, option 1 also resets
        // permission_view to '1'. On tab 1, option 2 is refused while permission is '1': checking
        // rbUseOption1 re-enters this listener, which hides the grid and keeps permission_view at
        // '1'.
        rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbUseOption1:
                        noScrollGridView.setVisibility(View.GONE);
                        if (tabLayout.getSelectedTabPosition() == 0)  {
                            permission = "1";
                            permission_view = "1";
                        } else {
                            permission_view = "1";
                        }
                        break;
                    case R.id.rbUseOption2:
                        if (tabLayout.getSelectedTabPosition() == 0)  {
                            permission = "2";
                        } else {
                            if ("1".equals(permission)) {
                                toast("使用对象为全部员工不可选查看对象对象为部分员工");
                                rbUseOption1.setChecked(true);
                                return;
                            }
                            permission_view = "2";
                        }

                        noScrollGridView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // The tabs are added before the selection listener exists, so the first tab, which addTab
        // selects, does not call setTab.
        tabLayout.addTab(tabLayout.newTab().setText("使用对象"));
        tabLayout.addTab(tabLayout.newTab().setText("查看对象"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(tagId)) {
            presenter.getTagInfo(tagId);
        }
    }

    /**
     * Relabels the radios, checks the option that matches the current tab's permission and points
     * the adapter at that tab's list. A check that changes the state runs the group listener,
     * which shows or hides the grid. A list with no entries, for example before showTagInfo fills
     * it, gets its placeholder back.
     */
    private void setTab() {
        if (tabLayout.getSelectedTabPosition() == 0) {
            rbUseOption1.setText("全体人员都能使用");
            rbUseOption2.setText("部分员工可以使用");
            if ("2".equals(permission)) {
                rbUseOption2.setChecked(true);
            } else {
                rbUseOption1.setChecked(true);
            }
            if (ListUtils.isEmpty(perUses)) {
                perUses.add(new EmployeeUsersBean());
            }
            adapter.refreshData(perUses);
        } else {
            rbUseOption1.setText("全体人员可见");
            rbUseOption2.setText("部分员工可见");
            if ("2".equals(permission_view)) {
                rbUseOption2.setChecked(true);
            } else {
                rbUseOption1.setChecked(true);
            }
            if (ListUtils.isEmpty(perViews)) {
                perViews.add(new EmployeeUsersBean());
            }
            adapter.refreshData(perViews);
        }
    }

    //选中的标签图标
    private void setIcon(TagIconBean icon) {
        // A null icon leaves the current image in place.
        if (icon == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(icon.tagImageListUrl, ivTagLogo);
    }

    @Override
    public String getInputName() {
        return etName.getText().toString().trim();
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public TagIconBean getIcon() {
        return selectIcon;
    }

    @Override
    public String getInputDesc() {
        return etDesc.getText().toString().trim();
    }

    @Override
    public String getUsePermission() {
        return permission;
    }

    @Override
    public String getUsePermissionView() {
        return permission_view;
    }

    @Override
    public List<EmployeeUsersBean> getViews() {
        return perViews;
    }

    @Override
    public List<EmployeeUsersBean> getUsers() {
        return perUses;
    }

    @Override
    public String getCategory() {
        return type;
    }

    /**
     * Encodes the two boxes: '1' for cbProtect alone, '2' for cbProtect1 alone, and '0' when
     * neither or both are checked. CheckBoxListener keeps both from staying checked together.
     */
    @Override
    public String getDataProtection() {
        if (!cbProtect1.isChecked() && cbProtect.isChecked()) {
            return "1";
        } else if (cbProtect1.isChecked() && !cbProtect.isChecked()) {
            return "2";
        } else {
            return "0";
        }
    }

    @Override
    public void editSuccess() {
        // Returns the launching intent with RESULT_OK, so the caller gets back the extras it sent.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void showTagInfo(TagModel info) {
        etName.setText(info.tag_title);
        groupId = info.tag_group_id;
        // A fresh bean carries the loaded url, so in edit mode getIcon is non-null even without a
        // new pick.
        selectIcon = new TagIconBean();
        selectIcon.check = true;
        selectIcon.tagImageListUrl = info.tagImageListUrl;
        setIcon(selectIcon );
        etDesc.setText(info.tag_desc);
        // Checking one box fires CheckBoxListener, which unchecks the other.
        cbProtect.setChecked("1".equals(info.data_protection));
        cbProtect1.setChecked("2".equals(info.data_protection));

        permission = info.permission;
        permission_view = info.permission_view;

        if (!ListUtils.isEmpty(info.perUsers)) {
            for (EmployeeUsersBean perUser : info.perUsers) {
                // perUses takes only entries whose allow is '1', while perViews below takes every
                // entry. All are marked checked.
                if ("1".equals(perUser.allow)) {
                    perUser.checked = true;
                    perUses.add(perUser);
                }
            }
        }

        if (!StringUtil.isEmpty(groupId) && groups != null) {
            for (TagModelGroup group : groups) {
                if (group.tag_group_id.equals(groupId)) {
                    etGroup.setText(group.tag_group_title);
                    break;
                }
            }
        }

        if (!ListUtils.isEmpty(info.perUsers)) {
            for (EmployeeUsersBean perUser : info.perUsers) {
                perUser.checked = true;
                perViews.add(perUser);
            }
        }
        // Restores the trailing placeholder on both lists. This assumes initView left them empty
        // in edit mode.
        perUses.add(new EmployeeUsersBean());
        perViews.add(new EmployeeUsersBean());

        // Only the current tab's list is shown. Checking option 2 for a '2' permission runs the
        // radio listener, which also makes the grid visible.
        if (tabLayout.getSelectedTabPosition() == 0) {
            if ("2".equals(info.permission)) {
                rbUseOption2.setChecked(true);
            }
            adapter.refreshData(perUses);
        } else {
            if ("2".equals(info.permission_view)) {
                rbUseOption2.setChecked(true);
            }
            adapter.refreshData(perViews);
        }

        if ("0".equals(info.necessary)) {
            etName.setEnabled(true);
            etDesc.setEnabled(true);
            llyTagLogo.setClickable(true);
        }
    }

    @Override
    public String getTagId() {
        return tagId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick puts back the placeholder that the add cell removed before launching
        // the selection screen. The branches below expect data to be non-null.
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_SELECT_USER) {
                perUses.add(new EmployeeUsersBean());
                adapter.refreshData(perUses);
            } else if (requestCode == REQUEST_SELECT_View) {
                perViews.add(new EmployeeUsersBean());
                adapter.refreshData(perViews);
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_ICON:
                // The picker returns its choice under EXTRA_CURRENT_CHECK.
                selectIcon =  data.getParcelableExtra("EXTRA_CURRENT_CHECK");
                setIcon(selectIcon);
                break;
            case REQUEST_SELECT_USER:
                // The returned list replaces perUses. Each picked user whose id is not yet in
                // perViews is inserted at the front, so the viewers' placeholder stays last.
                // Example: perViews [A, placeholder] and a pick of [A, B] give [B, A,
                // placeholder].
                perUses = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                boolean has;
                for (EmployeeUsersBean user : perUses) {
                    has = false;
                    for (EmployeeUsersBean viewer: perViews) {
                        if (user.user_id.equals(viewer.user_id)) {
                            has = true;
                        }
                    }
                    if (!has) {
                        perViews.add(0, user);
                    }
                }
                // The returned list has no placeholder, so one is appended to bring back the add
                // cell.
                perUses.add(new EmployeeUsersBean());
                adapter.refreshData(perUses);
                break;
            case REQUEST_SELECT_View:
                // The returned list replaces perViews wholesale, and the placeholder is then
                // appended again.
                perViews = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                perViews.add(new EmployeeUsersBean());
                adapter.refreshData(perViews);
                break;
        }
    }

    /**
     * Checking one box unchecks the other, while unchecking leaves the other alone, so neither box
     * may be checked. The nested setChecked(false) re-enters this listener with an unchecked box
     * and does nothing.
     */
    class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.cbProtect) {
                if (buttonView.isChecked()) {
                    cbProtect1.setChecked(false);
                }
            } else if (buttonView.getId() == R.id.cbProtect1) {
                if (buttonView.isChecked()) {
                    cbProtect.setChecked(false);
                }
            }
        }
    }

    /**
     * Draws any bean with an empty user_id, in practice the trailing placeholder, as the add cell
     * that opens SelectEmployeeActivity.
     */
    class ItemAdd implements ItemViewDelegate<EmployeeUsersBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_employee_add;
        }

        @Override
        public boolean isForViewType(EmployeeUsersBean item, int position) {
            return StringUtils.isEmpty(item.user_id);
        }

        @Override
        public void convert(ViewHolder holder, EmployeeUsersBean data, int position) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        // Drops the trailing placeholder so only real users go to the selection
                        // screen. The result handler appends a new one. Without the placeholder
                        // the selection screen is already opening, so the tap is ignored.
                        if (perUses.isEmpty() || !StringUtils.isEmpty(perUses.get(perUses.size() - 1).user_id)) return;
                        perUses.remove(perUses.size() - 1);
                        intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(perUses));
                        // Clears isHide, which the viewer branch sets on viewers who are also
                        // users.
                        for (EmployeeUsersBean user : perUses) {
                            user.isHide = false;
                        }
                        startActivityForResult(intent, REQUEST_SELECT_USER);
                    } else {
                        if (perViews.isEmpty() || !StringUtils.isEmpty(perViews.get(perViews.size() - 1).user_id)) return;
                        perViews.remove(perViews.size() - 1);
                        // Marks viewers who are also users with isHide. The null check skips the
                        // placeholder that usually ends perUses while tab 1 is showing.
                        for (EmployeeUsersBean user : perViews) {
                            for (EmployeeUsersBean user1 : perUses) {
                                if (user1.user_id != null && user.user_id.equals(user1.user_id)) {
                                    user.isHide = true;
                                }
                            }
                        }
                        intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(perViews));
                        startActivityForResult(intent, REQUEST_SELECT_View);
                    }
                }
            });
        }
    }

    /**
     * Draws a real employee with name, phone, round avatar and a close button.
     */
    class ItemUser implements ItemViewDelegate<EmployeeUsersBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_employee_delete;
        }

        @Override
        public boolean isForViewType(EmployeeUsersBean item, int position) {
            return !StringUtils.isEmpty(item.user_id);
        }

        @Override
        public void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {
            // On the viewer tab, entries also in perUses, compared with equals, get no close
            // button, so users cannot be removed from the viewers here.
            if (tabLayout.getSelectedTabPosition() == 0) {
                holder.setVisible(R.id.ivClose, true);
            } else {
                if (perUses.contains(item)) {
                    holder.setVisible(R.id.ivClose, false);
                } else {
                    holder.setVisible(R.id.ivClose, true);
                }
            }

            holder.setText(R.id.tvUserName, item.user_realname);
            holder.setText(R.id.tvUserTel, item.user_phonenum);
            ImageView imageView = holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, imageView, ImageOptionsUtils.roundUser);
            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry from the list the adapter currently holds and redraws. The
                    // placeholder has no close button, so it stays.
                    adapter.getData().remove(item);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
