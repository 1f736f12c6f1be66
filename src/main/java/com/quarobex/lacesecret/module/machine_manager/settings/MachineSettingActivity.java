/*
 * Screen for viewing and editing one machine's settings: the presenter loads a settings bean,
 * showSettingsInfo stores it in info, and refreshView and refreshTag rebuild the operator grid,
 * tag strip and summary-permission label from it. Taps on the tag strip's trailing add tile, the
 * operator area and the summary row launch picker screens with startActivityForResult.
 * onActivityResult writes each picker's answer back into info before redrawing. info is the one
 * shared state that every handler reads and mutates, so it has to be loaded before anything else
 * touches it. The top bar's save action hands the current info to the presenter for upload.
 */
package com.quarobex.lacesecret.module.machine_manager.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.MachineDetailResponse;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.module.machine_manager.column.SelectTagColumnActivity;
import com.quarobex.lacesecret.module.transaction.use.filter.SelectTransactionTagActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 机器设置
public class MachineSettingActivity extends QuavivioBaseActivity<MachineSettingView, MachineSettingPresenter>
        implements MachineSettingView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tvChangeTransactionName)
    TextView tvChangeTransactionName;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.llyChangeTransaction)
    LinearLayout llyChangeTransaction;
    @BindView(R.id.llyabstract)
    LinearLayout llyabstract;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.llyView)
    LinearLayout llyView;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.controlRecyclerView)
    RecyclerView controlRecyclerView;
    @BindView(R.id.tv_countp)
    TextView tv_countp;
    /**
     * Request codes 17 to 23 are distinct so onActivityResult can tell which picker answered; only
     * the select-tag, select-user, select-column and change-transaction codes have a case there.
     */
    private static final int REQUEST_SELECT_CHANGE_TRANSACTION = 17; // 换型
    private static final int REQUEST_SELECT_PRODUCE_TRANSACTION = 18; // 加工
    private static final int REQUEST_CHOOSE_CHANGE_TAG = 19;
    private static final int REQUEST_CHOOSE_PRODUCE_TAG = 20;
    private static final int REQUEST_SELECT_TAG = 21;
    private static final int REQUEST_SELECT_USER = 22;
    public static final String EXTRA_SELECTED = "EXTRA_SELECTED";
    private static final String EXTRA_SELECTED_POSITION = "EXTRA_SELECTED_POSITION";
    public static final String EXTRA_SINGLE_CHOICE = "EXTRA_SINGLE_CHOICE";
    public static final String EXTRA_REPORT_DETAIL = "EXTRA_REPORT_DETAIL";
    private static final int REQUEST_SELECT_COLUMB = 23; // 选择专栏
    /**
     * Tags passed in by the caller; set to an empty list when the extra is absent.
     */
    List<TagFavoriteModel> previousSelected;
    boolean singleChoice;
    /**
     * Settings being edited; replaced by a fresh empty bean if the server returns none, and
     * updated in place by each applied picker result.
     */
    MachineDetailResponse.MachineSettingsBean info;
    ControlAdapter controladapter;// 操作人员
    TagAdapter tagAdapter;// 标签
    final String TAG = "progress";


    @Override
    public MachineSettingPresenter initPresenter() {
        return new MachineSettingPresenter();
    }

    @Override
    protected void initVariable() {
        previousSelected = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED);

        if (previousSelected == null) {
            previousSelected = new ArrayList<>();
        }
        singleChoice = getIntent().getBooleanExtra(EXTRA_SINGLE_CHOICE, false);
    }

    /**
     * The save action sends info as it stands; presenter.save ignores the tap while info is still
     * null, before the load has delivered a bean.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                if (isDoubleClick(topBar)) return;
                presenter.save(info);
            }
        });

        llyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(llyView)) return;
                Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                // The current operators go to the picker as preselected only when there are some;
                // an empty or null list sends no extra.
                if (!ListUtils.isEmpty(controladapter.getDatas()))
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(controladapter.getDatas()));
                startActivityForResult(intent, REQUEST_SELECT_USER);
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getMachineSettings(this);
        alert(getString(R.string.machine_setting), false);
    }

    /**
     * A null response becomes an empty bean so refreshView and refreshTag can dereference info;
     * refreshView runs first and builds the operator adapter.
     */
    @Override
    public void showSettingsInfo(MachineDetailResponse.MachineSettingsBean info) {
        this.info = info;
        if (info == null) {
            this.info = new MachineDetailResponse.MachineSettingsBean();
        }
        refreshView();
        refreshTag();
    }

    @Override
    public void saveSuccess() {
        alert("设置成功", true);
    }

    @Override
    public void updateSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Appends a placeholder tag with no tag_id as the add tile, so info.tags ends with it while
     * the strip is shown; each call adds one more, so the placeholder has to be removed before the
     * next call, which the add click does.
     */
    private void refreshTag() {
        if (info.tags == null) {
            info.tags = new ArrayList<>();
        }
        info.tags.add(new TagFavoriteModel());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mInstance);

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        tagAdapter = new TagAdapter(mInstance, info.tags);

        recyclerView.setAdapter(tagAdapter);

        // The placeholder is left out of the count: three real tags plus the add tile give four
        // items, and the label reads 已选3个.
        tv_count.setText("已选" + (tagAdapter.getItemCount() - 1) + "个");

        tagAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (isDoubleClick(view)) return;

                // 最后一项为“添加”
                if (position == info.tags.size() - 1) {
                    Intent intent = new Intent(mInstance, SelectTransactionTagActivity.class);
                    intent.putExtra("isModular", true);
                    // Drops the placeholder before copying, so the picker receives only real tags,
                    // with up to 99 allowed; refreshTag re-adds the tile on either result.
                    ListUtils.removeLast(info.tags);
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<>(info.tags));
                    intent.putExtra("EXTRA_MAX_NUM", 99);
                    intent.putExtra(EXTRA_SELECTED_POSITION, 2);
                    startActivityForResult(intent, REQUEST_SELECT_TAG);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Rebuilds the operator grid from info.users and refreshes the labels; it runs after every
     * applied picker result and after each operator removal.
     */
    private void refreshView() {
        if (info.produced_affair_name != null) {
            tvChangeTransactionName.setText(info.produced_affair_name);
        }
        controlRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        if (info.users == null) {
            controladapter = new ControlAdapter(mInstance, new ArrayList<EmployeeUsersBean>());
            tv_countp.setText("0个");
        } else {
            Iterator<EmployeeUsersBean> iterator = info.users.iterator();
            while (iterator.hasNext()) {
                EmployeeUsersBean user = iterator.next();
                // Each user is marked checked before display, including those just returned from
                // the employee picker.
                user.checked = true;
            }
            controladapter = new ControlAdapter(mInstance, info.users);
            tv_countp.setText(controladapter.getItemCount() + "个");
        }
        controlRecyclerView.setAdapter(controladapter);

        // Nulls become empty strings so the equals checks and the extras sent to the column picker
        // never carry null.
        if (info.produced_affair_summary_permission == null) info.produced_affair_summary_permission = "";
        if (info.produced_affair_summary == null) info.produced_affair_summary = "";

        // Permission 1 shows 全部 and 2 shows 部分; any other value leaves the label text as it was.
        if ("1".equals(info.produced_affair_summary_permission)) {
            tvChoose.setText("全部");
        }

        if ("2".equals(info.produced_affair_summary_permission)) {
            tvChoose.setText("部分");
        }

        llyabstract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mInstance, SelectTagColumnActivity.class);
                intent.putExtra("AFFAIR_SUMMARY_PERMISSION", info == null ? "" : info.produced_affair_summary_permission);
                intent.putExtra("PRODUCED_AFFAIR_SUMMARY", info == null ? "" : info.produced_affair_summary);
                // The column picker gets the current permission, summary and summary list plus the
                // machineSettingActivity flag 1; its answer comes back under the same keys.
                intent.putExtra("summarys", new ArrayList<>(info.summarys));
                intent.putExtra("machineSettingActivity", "1");
                startActivityForResult(intent, REQUEST_SELECT_COLUMB);
            }
        });
    }

    /**
     * Three-column grid of the chosen operators, each shown with a close button.
     */
    class ControlAdapter extends CommonAdapter<EmployeeUsersBean> {
        public ControlAdapter(Context context, List<EmployeeUsersBean> datas) {
            super(context, R.layout.item_employee_delete, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {
            holder.setText(R.id.tvUserName, item.user_realname);
            holder.setVisible(R.id.tvUserTel, false);
            ImageView ivAvatar = holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);
            holder.setVisible(R.id.ivClose, true);
            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the user from the adapter list, then refreshView recreates the
                    // adapter and the count from info.users.
                    mDatas.remove(item);
                    refreshView();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Horizontal tag strip whose last item is the add tile.
     */
    class TagAdapter extends CommonAdapter<TagFavoriteModel> {

        public TagAdapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_tag_grid, datas);
        }

        @Override
        public void refreshData(List<TagFavoriteModel> datas) {
            // Swaps in the new list reference rather than copying into the old one, then redraws.
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel item, int position) {
            // An empty tag_id marks the placeholder added by refreshTag, which is drawn as the add
            // tile.
            if (StringUtils.isEmpty(item.tag_id)) {
                holder.setImageResource(R.id.ivTagLogo, R.mipmap.icon_add_tag_round);
                holder.setText(R.id.tvTagName, "添加");
            } else {
                ImageLoader.getInstance().displayImage(item.tagImageListUrl, (ImageView) holder.getView(R.id.ivTagLogo),
                        ImageOptionsUtils.company);
                holder.setText(R.id.tvTagName, item.tag_title);
            }
            holder.setVisible(R.id.ivCheck, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only on RESULT_OK, and every applied result ends with refreshView.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_CHANGE_TRANSACTION:
                    info.produced_affair_id = data.getStringExtra("EXTRA_AFFAIR_ID");
                    info.produced_affair_name = data.getStringExtra("EXTRA_AFFAIR_NAME");
                    break;
                case REQUEST_SELECT_TAG:
                    // The returned tags replace info.tags, and refreshTag then appends a new add
                    // tile and rebuilds the tag adapter.
                    info.tags = data.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS");
                    tagAdapter.refreshData(info.tags);
                    refreshTag();
                    break;
                case REQUEST_SELECT_USER:
                    // A missing extra yields null here, and refreshView treats a null list as an
                    // empty grid showing 0个.
                    info.users = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                    controladapter.refreshData(info.users);
                    break;
                case REQUEST_SELECT_COLUMB:
                    info.produced_affair_summary_permission = data.getStringExtra("AFFAIR_SUMMARY_PERMISSION");
                    info.produced_affair_summary = data.getStringExtra("PRODUCED_AFFAIR_SUMMARY");
                    info.summarys = data.getParcelableArrayListExtra("summarys");
                    break;
            }
            refreshView();
        } else {
            // A cancelled tag pick still needs refreshTag, because the add click removed the
            // placeholder tile before launching the picker.
            if (requestCode == REQUEST_SELECT_TAG) {
                refreshTag();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_machine_settings_new;
    }
}
