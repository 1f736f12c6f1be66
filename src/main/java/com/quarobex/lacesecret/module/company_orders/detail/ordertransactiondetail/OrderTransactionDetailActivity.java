/*
 * Shows one order transaction as a read-only list of form columns, with a menu to view its edit
 * history or open the editor. The ids and name come from the launching intent, initData asks the
 * presenter to load the transaction by dataId, and the presenter answers through showData. Editing
 * is allowed or refused by looking at the presenter's static editOption fields, which the last
 * successful load set. After the editor returns RESULT_OK the data is reloaded. Leaving by back
 * press or finishing a menu action stops any playing audio and resets each media item's picIndex
 * before the list is rebuilt.
 */
package com.quarobex.lacesecret.module.company_orders.detail.ordertransactiondetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.company_orders.edit.OrderSheetFormEditActivity;
import com.quarobex.lacesecret.module.transaction.use.edit_history.TransactionEditHistoryActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.SheetDetailAdapter;
import com.quarobex.lacesecret.utils.AudioHelper;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.HorizontalListView;
import com.quavivio.library.widget.ScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets its views through Butter Knife bindings and its presenter from initPresenter.
 */
public class OrderTransactionDetailActivity extends QuavivioBaseActivity<OrderTransactionDetailView, OrderTransactionDetailPresenter> implements OrderTransactionDetailView {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.listView)
    ScrollListView listView;
    @BindView(R.id.ivBottomSheetSwitch)
    ImageView ivBottomSheetSwitch;
    @BindView(R.id.lvTags)
    HorizontalListView lvTags;
    @BindView(R.id.llyBottomSheet)
    LinearLayout llyBottomSheet;

    private AlertDialog dialog;
    private HorizontalListView topHorizontalListView;
    private TagAdapter topTagAdapter;
    /**
     * Read in initIntent; when it is null the editor entry refuses with an alert and opens
     * nothing.
     */
    String affairName;

    public static final String INDEX_DETAILS = "INDEX_DETAILS";

    public static final String EXTRA_INPUT_SELECT_TAGS = "EXTRA_INPUT_SELECT_TAGS";
    public static final String EXTRA_INPUT_COLUMNS_BEANS = "EXTRA_INPUT_COLUMNS_BEANS";
    public static final String EXTRA_SELECTED_MACHINE = "EXTRA_SELECTED_MACHINE";
    public static final String EXTRA_REQUEST_POSITION = "EXTRA_REQUEST_POSITION";
    public static final String EXTRA_HOUSE_COLUMNS = "EXTRA_HOUSE_COLUMNS";
    /**
     * The same list object backs topTagAdapter, so onUpdateTagSuccess changes it in place and then
     * only needs notifyDataSetChanged.
     */
    List<TagFavoriteModel> selectedTags = new ArrayList<>();

    ArrayList<TagFavoriteModel> selectedTagList = new ArrayList<>();
    public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    public static final String EXTRA_DATA_ID = "EXTRA_DATA_ID";
    public static final String EXTRA_AFFAIR_NAME = "EXTRA_AFFAIR_NAME";

    /**
     * Each instance keeps the ids read by its own initIntent call.
     */
    String affairId;
    String dataId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_sheet_form_detail;
    }

    @Override
    protected void initIntent() {
        // dataId is later passed to every load and to both screens opened from the menu, so a
        // missing extra leaves it null.
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        dataId = getIntent().getStringExtra(EXTRA_DATA_ID);
        affairName = getIntent().getStringExtra(EXTRA_AFFAIR_NAME);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is read from the intent again rather than from affairName, so it shows the
        // same value.
        topBar.setText(getIntent().getStringExtra(EXTRA_AFFAIR_NAME));
        topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });
        // Both the bottom-sheet switch and the bottom tag strip stay hidden here, because this
        // screen only displays the transaction.
        ivBottomSheetSwitch.setVisibility(View.GONE);
        lvTags.setVisibility(View.GONE);

        // The tag strip lives in a list header, so it scrolls with the columns; it starts hidden
        // and TagAdapter shows it only once it has tags.
        View header = View.inflate(this, R.layout.header_transaction_sheet, null);
        topHorizontalListView = (HorizontalListView) header.findViewById(R.id.horizontalListView);
        topTagAdapter = new TagAdapter(this, selectedTags);
        topHorizontalListView.setAdapter(topTagAdapter);
        listView.addHeaderView(header);
        topHorizontalListView.setVisibility(View.GONE);
    }


    @Override
    protected void initData() {
        // Results arrive asynchronously in showData, or the screen closes if the server reports
        // failure.
        mPresenter.getTransactionData(dataId);
    }

    @Override
    public OrderTransactionDetailPresenter initPresenter() {
        return new OrderTransactionDetailPresenter();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results from any child screen are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADD_TRANSACTION:
                // Reloads after a saved edit so the list shows the new values instead of the ones
                // loaded at start.
                mPresenter.getTransactionData(dataId);
                break;
            default:
                break;
        }

    }



    @Override
    public void onBackPressed() {
        offVoice();
        super.onBackPressed();
    }


    /**
     * 停止音频播放
     */
    private void offVoice() {
        // AudioHelper is a shared singleton, so this stops whatever it is playing, even if another
        // screen started it.
        boolean isPlaying = AudioHelper.getInstance().isPlaying();
        if(isPlaying) {
            AudioHelper.getInstance().stopPlayer();
        }
        // data is null until the first showData call. Every media item of every column gets
        // picIndex set back to 0, and the list is then rebuilt through showData with a fresh
        // adapter.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < data.get(i).getMediaBeanList().size(); j++) {
                    data.get(i).getMediaBeanList().get(j).picIndex = 0;
                }
            }
            showData(data);
            sheetDetailAdapter.notifyDataSetChanged();
        }
    }

    private void showMoreDialog() {
        // Anchored to the more button that initView added to the top bar under R.id.topBtnMore, so
        // the menu drops below it.
        PopupMenu popupMenu = new PopupMenu(OrderTransactionDetailActivity.this, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
        popupMenu.getMenuInflater().inflate(R.menu.menu_transaction_order_edit, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.menuEditHistory: {
                        // With no dataId there is nothing to fetch history for, so a toast is
                        // shown and the menu call ends early, which skips offVoice.
                        if (StringUtils.isEmpty(dataId)) {
                            toast("新建事务没有修改记录");
                            return false;
                        }
                        Intent intent = new Intent(mInstance, TransactionEditHistoryActivity.class);
                        // The literal key is the same string as EXTRA_DATA_ID.
                        intent.putExtra("EXTRA_DATA_ID", dataId);
                        intent.putExtra("EXTRA_TYPE", "1");
                        startActivity(intent);
                    }
                    break;
                    case R.id.theEditor: {
                        if(affairName == null) {
                            alert("删除事务不能编辑");
                            return false;
                        } else {
                            // The copied value is the one from the most recent successful load. A
                            // value of 1 blocks editing with the server's message, and any other
                            // value is forwarded to the editor.
                            editOption = OrderTransactionDetailPresenter.editOption;
                            if(editOption == 1) {
                                alert(OrderTransactionDetailPresenter.editOptionMessage);
                                return false;
                            } else {
                                Intent intent = new Intent(mInstance, OrderSheetFormEditActivity.class);
                                intent.putExtra("editOption", editOption);
                                intent.putExtra(EXTRA_DATA_ID, dataId);
                                intent.putExtra(EXTRA_AFFAIR_ID, affairId);
                                intent.putExtra(EXTRA_AFFAIR_NAME, getIntent().getStringExtra(EXTRA_AFFAIR_NAME));
                                // The result comes back in onActivityResult under
                                // REQUEST_ADD_TRANSACTION, which triggers a reload.
                                startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
                            }
                        }
                        break;
                    }
                    default:
                        return false;
                }
                // Reached only after one of the two cases breaks, including right after starting
                // another screen; the early-return paths skip it.
                offVoice();
                return false;
            }
        });

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });

        popupMenu.show();
    }


    public static final int WAREHOUSEAC = 0x102;


    /**
     * Request code shared by the editor launch and onActivityResult; both must use this value.
     */
    private static final int REQUEST_ADD_TRANSACTION = 17;
    private static final int REQUEST_EDIT_FAVORITE_TAG = 18;
    int editOption;


    @Override
    public void onUpdateTagSuccess(TagFavoriteModel tagFavoriteModel) {
        // Caches the presenter's current edit permission at the moment a tag update is reported.
        editOption = OrderTransactionDetailPresenter.editOption;

        // Toggles the tag: one already in the list is removed and a new one is added. Membership
        // depends on how TagFavoriteModel defines equals.
        if (selectedTags.contains(tagFavoriteModel)) {
            selectedTags.remove(tagFavoriteModel);
        } else {
            selectedTags.add(tagFavoriteModel);
        }
        topTagAdapter.notifyDataSetChanged();
    }

    SheetDetailAdapter sheetDetailAdapter;

    private List<TransactionSheetForm.GroupsBean.ColumnsBean> data;

    @Override
    public void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
        // Each call replaces the adapter instead of updating it, and keeps the list so that
        // offVoice can reset its media items later.
        sheetDetailAdapter = new SheetDetailAdapter(data, this);
        listView.setAdapter(sheetDetailAdapter);
        this.data = data;
    }

    /**
     * Shows each tag's title in the header strip and ties the strip's visibility to whether it has
     * any items.
     */
    public class TagAdapter extends CommonAdapter<TagFavoriteModel> {

        public TagAdapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_tag_selected_without_delete, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel item, int position) {
            holder.setText(R.id.tvTagName, item.tag_title);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (!ListUtils.isEmpty(mDatas)) {
                topHorizontalListView.setVisibility(View.VISIBLE);
            } else {
                topHorizontalListView.setVisibility(View.GONE);
            }
        }

        public void replaceData(List<TagFavoriteModel> data) {
            // Swaps in a new backing list, then goes through notifyDataSetChanged so the strip's
            // visibility follows it.
            this.mDatas = data;
            notifyDataSetChanged();
        }

    }
}
