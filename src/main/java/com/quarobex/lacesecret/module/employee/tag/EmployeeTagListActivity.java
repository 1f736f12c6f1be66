/*
 * Screen managing which tags an employee may use, in three categories chosen by a radio group.
 * initData asks the presenter for the current category's groups. showTagList caches them, joins
 * every tag id into a comma list for the add screen, builds a fresh expandable adapter and opens
 * the first group. Search filters the cached groups in memory, and an empty query reloads from the
 * server instead. Tag rows open an edit screen or a removal dialog, and a RESULT_OK return from a
 * started screen reloads the list.
 */
package com.quarobex.lacesecret.module.employee.tag;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.module.tag.edit.EditTagActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.views.LinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavivio.library.utils.ListUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class EmployeeTagListActivity extends QuavivioBaseActivity<EmployeeTagListView, EmployeeTagListPresenter>
        implements EmployeeTagListView {
    /**
     * Both codes reload on RESULT_OK; the add and edit screens are both started with
     * REQUEST_EDIT_TAG.
     */
    public static final int REQUEST_SETTING_GROUP = 1;
    public static final int REQUEST_EDIT_TAG = 2;

    TopBar topBar;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    SearchView searchView;
    RadioGroup rgFilter;

    /**
     * Null until the first showTagList and replaced on every later call, which is why clearData
     * and searchTag check it for null.
     */
    EmployeeTagListAdapter adapter;

    String tag_category = "5"; // 客户:5 产品:4 事务:6
    String user_id;
    /**
     * Groups from the last load, kept as the source for in-memory search. It is null before the
     * first load, and then a search leaves the list as it is.
     */
    ArrayList<TagModelGroup> searchSources;
    /**
     * Comma-joined ids of every loaded tag, such as "7,9,12", passed to the add screen.
     */
    String tagIds;
    @Override
    public EmployeeTagListPresenter initPresenter() {
        return new EmployeeTagListPresenter();
    }

    @Override
    protected void initVariable() {
        user_id = getIntent().getStringExtra("user_id");
    }

    @Override
    protected void initData() {
        presenter.getEmployeeTagListModual(tagCategory(), getUserId_2());
    }

    /**
     * The category and user id accessors feed the presenter calls and the add screen's extras.
     */
    public String tagCategory() {
        return tag_category;
    }

    public String getUserId_2() {
        return user_id;
    }

    public String getTagIds() {
        return tagIds;
    }

    /**
     * An empty query reloads from the server rather than filtering, which brings back the full
     * group contents.
     */
    public void searchTag(String condition) {
        if (StringUtil.isEmpty(condition)) {
            initData(); // 初始化
            return;
        }
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        if (searchSources != null) {
            for (TagModelGroup group : searchSources) {
                ArrayList<TagModel> tagResList = new ArrayList<>();
                if (!ListUtils.isEmpty(group.tags)) {
                    for (TagModel tag : group.tags) {
                        // Case-sensitive substring match on the tag title.
                        if (tag.tag_title.contains(condition)) {
                            tagResList.add(tag);
                        }
                    }
                }
                // Groups with no matching tag are left out of the result.
                if (tagResList.size() > 0) {
                    // The group's own sub-item list is replaced by the matches, so its header
                    // count and its expanded rows show only those matches.
                    group.setSubItems(tagResList);
                    res.add(group);
                }
            }
            adapter.setNewData(new ArrayList<MultiItemEntity>(res));
        }
        // Runs whenever an adapter exists, collapsing whatever is currently shown.
        if (adapter != null) setExpand(); // 展开第一个
    }

    /**
     * Leaves only the first group open. It needs adapter to be set, which showTagList does before
     * calling it.
     */
    public void setExpand() {
        // 收起所有
        adapter.collapseAll();
        // 展开第一个
        if (adapter.getData().size() > 0) {
            adapter.expand(0);
        }
    }

    @Override
    public void showTagList(ArrayList<TagModelGroup> list) {
        // Kept so that searchTag can filter without another request.
        searchSources = list;
        String tagQuery = ""; // 标签 id 查询字段

        for (TagModelGroup group : list) {
            if (!ListUtils.isEmpty(group.tags)) {
                for (TagModel tag : group.tags) {
                    // The first id is taken as it is and later ones get a comma in front: tags 7,
                    // 9 and 12 give "7,9,12", and no tags give an empty string.
                    if (StringUtil.isEmpty(tagQuery)) {
                        tagQuery = tag.tag_id;
                    } else {
                        tagQuery = tagQuery + "," + tag.tag_id;
                    }
                }
            }
        }
        tagIds = tagQuery;
        // A new adapter is built on every load, so the expansion state of the previous list is
        // dropped. The groups are copied into a new MultiItemEntity list.
        adapter = new EmployeeTagListAdapter(new ArrayList<MultiItemEntity>((ArrayList<? extends MultiItemEntity>) list), EmployeeTagListActivity.this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The cast succeeds only for tag rows; for any other row the exception is
                    // caught and printed, and nothing opens.
                    TagModel tag = (TagModel) adapter.getItem(position);
                    Intent intent = new Intent(mInstance, EditTagActivity.class);
                    // The edit screen gets the current category and the tag id, and its RESULT_OK
                    // return reloads through REQUEST_EDIT_TAG.
                    intent.putExtra("EXTRA_TAG_TYPE", tag_category);
                    intent.putExtra("EXTRA_TAG_ID", tag.tag_id);
                    startActivityForResult(intent, REQUEST_EDIT_TAG);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        setExpand();
    }

    @Override
    public void refreshData() {
        // Reloads the current category, the same path that pull to refresh takes.
        initData();
    }

    @Override
    public void clearData() {
        // The null check is needed because no adapter exists before the first successful load.
        if (adapter != null) adapter.clear();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("员工标签权限");
        topBar.showLeftBtn();
        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mInstance, EmployeeTagEditActivity.class);
                // These extras tell the add screen which category and employee it edits, and which
                // tag ids are already present, using the comma list built in showTagList.
                intent.putExtra(EmployeeTagEditActivity.EXTRA_TAG_TYPE, tagCategory());
                intent.putExtra(EmployeeTagEditActivity.EXTRA_USER_ID, getUserId_2());
                intent.putExtra("column_unit_key", getTagIds());
                intent.putExtra("isModular", true);

                startActivityForResult(intent, REQUEST_EDIT_TAG);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(EmployeeTagListActivity.this));
        // Switching category clears the search and reloads that category's tags from the server.
        rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // An id other than the three buttons leaves the category unchanged but still
                // clears the search and reloads.
                switch (i) {
                    case R.id.TagByCustomer:
                        tag_category = "5";
                        break;
                    case R.id.TagByProduct:
                        tag_category = "4";
                        break;
                    case R.id.TagByAffair:
                        tag_category = "6";
                        break;
                }

                searchView.setText("");
                initData();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("TagManager", "setOnRefreshListener onRefresh");
                // The spinner is turned off right after the load is requested, not when the load
                // completes.
                initData();
                refreshing(false);
            }
        });

        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String condition) {
                searchTag(condition);
            }
        });

        // This layout manager replaces the one set earlier, so it is the one in effect.
        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(EmployeeTagListActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // super runs first, and without RESULT_OK the list stays as it is.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_EDIT_TAG:
            case REQUEST_SETTING_GROUP:
                initData();
                break;
        }
    }

    @Override
    public void refreshing(boolean showProgress) {
        swipeRefreshLayout.setRefreshing(showProgress);
    }

    private void deleteAlert(String message, final String tagid) {
        // Asks before removing a tag. Confirming sends the category, user id and tag id to the
        // presenter, and cancelling only dismisses the dialog.
        AlertDialog deleteDialog = new AlertDialog.Builder(EmployeeTagListActivity.this).setTitle("提示").setMessage(message)

                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // 移除员工标签库
                        presenter.updateEmployeeTag(tagCategory(), getUserId_2(), tagid);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        deleteDialog.show();
        // The button colors are set after show(), once the dialog's buttons exist.
        deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        deleteDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_employee_tag_list;
    }

    /**
     * Two-level expandable adapter: groups are the header rows and their tags are the child rows.
     * The activity reference is used for the removal dialog and for resources.
     */
    public class EmployeeTagListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        EmployeeTagListActivity activity;
        View.OnLongClickListener onLongClickListener;

        public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
            this.onLongClickListener = onLongClickListener;
        }

        public EmployeeTagListAdapter(ArrayList<MultiItemEntity> data, EmployeeTagListActivity activity) {
            super(data);
            // 0: 标签组, 1: 标签
            addItemType(0, R.layout.item_customer_group);
            addItemType(1, R.layout.item_employee_tag);
            this.activity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case 0: {
                    // Type 0 rows hold a TagModelGroup, and the header text is its title followed
                    // by its sub-item count in full-width brackets.
                    final TagModelGroup group = (TagModelGroup) item;
                    TextView tvGroupName = (TextView) helper.getView(R.id.tvGroupName);
                    ImageView ivArrow = (ImageView) helper.getView(R.id.ivArrow);
                    ImageView ivGroupIcon = (ImageView) helper.getView(R.id.ivIconGroup);
                    helper.setBackgroundRes(R.id.ivIconGroup, R.mipmap.icon_customer_group);

                    // 标签组名称
                    helper.setText(R.id.tvGroupName, group.tag_group_title + "（ " + group.getSubItems().size() + " ）");

                    // 展开收起图标切换
                    if (group.isExpanded()) {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_down1);
                    } else {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_down2);
                    }

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time because expanding or collapsing
                            // other groups shifts it after binding.
                            int pos = helper.getAdapterPosition();
                            if (group.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                                // Scrolls so that the header of the group just opened comes into
                                // view.
                                recyclerView.smoothScrollToPosition(pos);
                            }
                        }
                    });
                    break;
                }
                case 1: {
                    final TagModel info = (TagModel) item;
                    ImageView logo = (ImageView) helper.getView(R.id.ivTagLogo);
                    TextView tvDelete = (TextView) helper.getView(R.id.tvDelete);
                    // Delete opens the confirmation with the tag's title in the message, and
                    // removal happens only on confirm.
                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.deleteAlert("是否需要移除“" + info.tag_title + "”", info.tag_id);
                        }
                    });
                    // 设置标签图标
                    ImageLoader.getInstance().displayImage(info.tagImageListUrl, logo, ImageOptionsUtils.company);

                    // 标签名称
                    helper.setText(R.id.tvTitle, info.tag_title)
                            .setText(R.id.tvDesc, info.permission_view)
                            .setTextColor(R.id.tvTitle, activity.getResources().getColor(R.color.black333))
                            .setTextColor(R.id.tvDesc, activity.getResources().getColor(R.color.gray_9));
                    break;
                }
            }
        }
    }
}
