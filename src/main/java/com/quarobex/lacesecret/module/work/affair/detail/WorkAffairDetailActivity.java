/*
 * Shows one affair record and lets the user tag it, edit it, move stock in or out, view its edit
 * history or copy it. initVariable reads the record ids from the launching intent. initView wires
 * a bottom sheet of favorite tags and a header row of the record's selected tags. initData asks
 * the presenter for the record, and the presenter answers through showData, showTags,
 * showFavoriteList and onUpdateTagSuccess. Both tag adapters read the shared selectTags list, and
 * favoriteTags always ends with a blank entry that acts as the "add" button.
 */
package com.quarobex.lacesecret.module.work.affair.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.tag.favorite.edit.EditFavoriteTransactionTagActivity;
import com.quarobex.lacesecret.module.transaction.use.edit_history.TransactionEditHistoryActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.FavoriteTransactionActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.SheetDetailAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.AudioHelper;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.HorizontalListView;
import com.quavivio.library.widget.ScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WorkAffairDetailActivity extends QuavivioBaseActivity<WorkAffairDetailView, WorkAffairDetailPresenter>
		implements WorkAffairDetailView {
	/**
	 * Each instance keeps the ids read by its own initVariable call.
	 */
	String dataId, affairId;
	/**
	 * Intent extra keys; the ones used here are also forwarded to the edit and warehouse screens
	 * so those screens get the same ids and name.
	 */
	public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
	public static final String EXTRA_AFFAIR_NAME = "EXTRA_AFFAIR_NAME";
	public static final String EXTRA_DATA_ID = "EXTRA_DATA_ID";
	public static final String EXTRA_SELECTED_MACHINE = "EXTRA_SELECTED_MACHINE";
	public static final String EXTRA_HOUSE_COLUMNS = "EXTRA_HOUSE_COLUMNS";
	public static final String EXTRA_REQUEST_POSITION = "EXTRA_REQUEST_POSITION";
	public static final String EXTRA_INPUT_COLUMNS_BEANS = "EXTRA_INPUT_COLUMNS_BEANS";
	public static final String EXTRA_INPUT_SELECT_TAGS = "EXTRA_INPUT_SELECT_TAGS";

    private HorizontalListView topHorizontalListView;
    private TagAdapter topTagAdapter;
    LinearLayout llyBottomSheet;
    ImageView ivBottomSheetSwitch;
    BottomSheetBehavior behavior;
    public static final String INDEX_DETAILS="INDEX_DETAILS";
	TopBar topBar;
	ScrollListView listView;
	private AlertDialog dialog;
	/**
	 * Columns from the last showData call; offVoice walks and redisplays them.
	 */
	private List<TransactionSheetForm.GroupsBean.ColumnsBean> data;

	@Override
    protected int getLayoutResId() {
        return R.layout.activity_transaction_sheet_form_detail;
    }

	@Override
	public WorkAffairDetailPresenter initPresenter() {
		return new WorkAffairDetailPresenter();
	}

    @Override
    protected void initVariable() {
        // A missing extra leaves the field null: a null affairName blocks the edit and warehouse
        // menu items, and an empty dataId blocks the edit history.
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        dataId = getIntent().getStringExtra(EXTRA_DATA_ID);
        affairName = getIntent().getStringExtra(EXTRA_AFFAIR_NAME);
    }

	@Override
	protected void initView(Bundle savedInstanceState) {
		topBar.setText(getIntent().getStringExtra(EXTRA_AFFAIR_NAME));

        // The sheet starts GONE, collapsed and non-hideable; showTags shows it once the record's
        // tags are in, and a swipe cannot dismiss it.
        llyBottomSheet.setVisibility(View.GONE);
        // The behavior can only be taken from llyBottomSheet after view binding has filled that
        // field.
        behavior = BottomSheetBehavior.from(llyBottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setHideable(false);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Only the two settled states swap the icon, so the intermediate dragging and
                // settling states leave it as it was.
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        ivBottomSheetSwitch.setImageResource(R.drawable.bottom_sheet_close);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        ivBottomSheetSwitch.setImageResource(R.drawable.bottom_sheet_open);
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        ivBottomSheetSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than collapsed, including a sheet still settling, collapses the
                // sheet on click.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        // The selected-tag row sits in a list header, so it scrolls with the record's columns
        // instead of staying fixed.
        View headerView = View.inflate(this, R.layout.header_transaction_sheet, null);
        topHorizontalListView = (HorizontalListView) headerView.findViewById(R.id.horizontalListView);
        // The adapter starts on the initial selectTags list; showTags later hands it the
        // presenter's list through replaceData.
        topTagAdapter = new TagAdapter(this, selectTags);
        topHorizontalListView.setAdapter(topTagAdapter);
        listView.addHeaderView(headerView);

        // Hidden until TagAdapter.notifyDataSetChanged finds at least one selected tag.
        topHorizontalListView.setVisibility(View.GONE);

        // Passing null builds the favorites adapter with only the trailing add entry, so the sheet
        // has something to show before the presenter's list arrives.
        showFavoriteList(null); // 只显示添加，直到列表返回

        lvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TagFavoriteModel model = favoriteTagAdapter.getItem(position);
                if (StringUtils.isEmpty(model.tag_id)) { // 点击添加标签
                    Intent intent = new Intent(mInstance, EditFavoriteTransactionTagActivity.class);
                    // Drops the trailing add entry before sending the favorites, e.g. [A, B, add]
                    // of size 3 gives subList(0, 2) = [A, B].
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<>(favoriteTags.subList(0, favoriteTags.size() - 1)));
                    startActivityForResult(intent, REQUEST_EDIT_FAVORITE_TAG);
                } else { // 添加或删除交易单的标签
                    // contains relies on TagFavoriteModel's equals. Code 2 is sent when the tag is
                    // already on the record and 1 when it is not, and selectTags changes only once
                    // onUpdateTagSuccess reports success.
                    if (selectTags.contains(model)) { // 删除交易单的标签
                        presenter.updateTag(dataId, 2, model);
                    } else { // 添加到交易单中
                        presenter.updateTag(dataId, 1, model);
                    }
                }
            }
        });
	}

	SheetDetailAdapter adapter;
	String affairName;
	/**
	 * Copied from the presenter's static editOption on each edit attempt and on each successful
	 * tag update.
	 */
	int editOption;
	private void showMoreDialog() {
        PopupMenu popupMenu = new PopupMenu(this, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
        popupMenu.getMenuInflater().inflate(R.menu.menu_transaction_first_edit, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
					case R.id.theEditor:
						if (affairName!=null){
							// A value of 1 blocks editing and shows the presenter's static
							// editOptionMessage; any other value is passed on to the edit screen.
							editOption = WorkAffairDetailPresenter.editOption;
							if (editOption!=1){
								Intent intent = new Intent(mInstance, TransactionSheetFormEditActivity.class);
								intent.putExtra("editOption", editOption);
								intent.putExtra(EXTRA_DATA_ID, dataId);
								intent.putExtra(EXTRA_AFFAIR_ID, affairId);
								intent.putExtra(EXTRA_AFFAIR_NAME, getIntent().getStringExtra(EXTRA_AFFAIR_NAME));
								// Started for a result so that a RESULT_OK return reloads the
								// record in onActivityResult.
								startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
                                offVoice();
							}else {
								alert(WorkAffairDetailPresenter.editOptionMessage);
							}
						}else {
							alert("删除事务不能编辑");
						}
                        break;
                    case R.id.menuInto: // 入库
						if (affairName!=null){
							Intent intent = new Intent(mInstance, WarehouseActivity.class);
							// The same screen serves both directions; "1" is sent for the into
							// item and "2" for the out item.
							intent.putExtra("menuWarehouse", "1");
							intent.putExtra(EXTRA_DATA_ID, dataId);
							intent.putExtra(EXTRA_AFFAIR_ID, affairId);
							startActivity(intent);
                            offVoice();
						}else {
							alert("删除事务不能进行该操作");
						}
                        break;
                    case R.id.menuOut: // 出库
						if (affairName!=null){
							Intent intent = new Intent(mInstance, WarehouseActivity.class);
							intent.putExtra("menuWarehouse", "2");
							intent.putExtra(EXTRA_DATA_ID, dataId);
							intent.putExtra(EXTRA_AFFAIR_ID, affairId);
							startActivity(intent);
                            offVoice();
						}else {
							alert("删除事务不能进行该操作");
						}
                        break;
                    case R.id.menuEditHistory: // 修改记录
                    	if (StringUtils.isEmpty(dataId)){
							toast("新建事务没有修改记录");
						}else {
							Intent intent = new Intent(mInstance, TransactionEditHistoryActivity.class);
							intent.putExtra(EXTRA_DATA_ID, dataId);
							startActivity(intent);
                            offVoice();
						}
                        break;
                    case R.id.menuCopyTransaction: // 复写工单
                        Intent intent = new Intent(mInstance, FavoriteTransactionActivity.class);
                        // Copies the adapter's current columns into a new list; adapter is
                        // assigned only by showData, so this needs the record to have loaded.
                        intent.putParcelableArrayListExtra("EXTRA_INPUT_COLUMNS_BEANS", new ArrayList<>(adapter.getDatas()));
                        startActivity(intent);
                        offVoice();
                        break;
                }
                // Returning false reports that the click was not consumed.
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

    @Override
    protected void initData() {
        presenter.getTransactionData(dataId);
    }

    @Override
    public void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> values) {
        // A new adapter is built on every call instead of refreshing the old one, and data keeps
        // the same list for offVoice.
        adapter = new SheetDetailAdapter(values, this);
        listView.setAdapter(adapter);
        data = values;
    }

    @Override
    public void showTags(List<TagFavoriteModel> tags) {
        // The record's list replaces the initial one, and the same object is handed to
        // topTagAdapter. This way onUpdateTagSuccess's in-place add and remove reach both
        // adapters.
        selectTags = tags;
        topTagAdapter.replaceData(tags);
        favoriteTagAdapter.notifyDataSetChanged();
        // The sheet first becomes visible here, after the record's tags are known.
        llyBottomSheet.setVisibility(View.VISIBLE);
    }

    // ---- 底部收藏相关
    HorizontalListView lvTags;
    private static final int REQUEST_EDIT_FAVORITE_TAG = 18;
    /**
     * Shared by both adapters: it is the top row's data and the source of the favorites' check
     * marks.
     */
    List<TagFavoriteModel> selectTags = new ArrayList<>();
    ArrayList<TagFavoriteModel> favoriteTags = new ArrayList<>();

    class FavoriteTagAdapter extends CommonAdapter<TagFavoriteModel> {

        public FavoriteTagAdapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_tag_grid, datas);
        }

        @Override
        public void refreshData(List<TagFavoriteModel> datas) {
            // Swaps in the new list before notifying, so the overridden notifyDataSetChanged marks
            // check flags on the current favorites.
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged() {
            // Recomputes every favorite's check flag from selectTags before redrawing, so the
            // flags never need updating one by one elsewhere. The blank add entry is included and
            // gets whatever contains returns for it.
            if (selectTags != null && !ListUtils.isEmpty(favoriteTags)) {
                for (TagFavoriteModel model : favoriteTags) {
                    model.check = selectTags.contains(model);
                }
            }
            super.notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel tagEntity,
                               int position) {
            holder.setVisible(R.id.ivCheck, tagEntity.check);
            // An empty tag_id marks the blank add entry, which is drawn with the add icon and
            // label instead of a loaded logo.
            if (!StringUtils.isEmpty(tagEntity.tag_id)) {
                ImageLoader.getInstance().displayImage(tagEntity.tagImageListUrl,
                        (ImageView) holder.getView(R.id.ivTagLogo), ImageOptionsUtils.company);
                holder.setText(R.id.tvTagName, tagEntity.tag_title);
            } else {
                holder.setImageResource(R.id.ivTagLogo, R.mipmap.icon_add_tag_2);
                holder.setText(R.id.tvTagName, "添加");
            }
        }
    }

    FavoriteTagAdapter favoriteTagAdapter;

    @Override
    public void showFavoriteList(ArrayList<TagFavoriteModel> lists) {
        // A non-null list from the caller gets the add entry appended to it in place rather than
        // to a copy.
        favoriteTags = lists;
        if (lists == null) {
            favoriteTags = new ArrayList<>();
        }
        favoriteTags.add(new TagFavoriteModel()); // 添加一个标签用于添加标签使用
        // The first call, from initView, creates and attaches the adapter; later calls, such as
        // the result of the favorite-tag editor, only swap its data.
        if (favoriteTagAdapter == null) {
            favoriteTagAdapter = new FavoriteTagAdapter(this, favoriteTags);
            lvTags.setAdapter(favoriteTagAdapter);
        } else {
            favoriteTagAdapter.refreshData(favoriteTags);
        }
    }

	public class TagAdapter extends CommonAdapter<TagFavoriteModel> {

        public TagAdapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_tag_selected_without_delete, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel tagEntity,
                               int position) {
            holder.setText(R.id.tvTagName, tagEntity.tag_title);
        }

        @Override
        public void notifyDataSetChanged() {
            // Also toggles the header row after every refresh, so an empty selection hides it and
            // the first tag shows it again.
            super.notifyDataSetChanged();
            if (!ListUtils.isEmpty(mDatas)) {
                topHorizontalListView.setVisibility(View.VISIBLE);
            } else {
                topHorizontalListView.setVisibility(View.GONE);
            }
        }

        public void replaceData(List<TagFavoriteModel> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

    }

	@Override
	public void onUpdateTagSuccess(TagFavoriteModel model) {
		// The presenter's editOption is read again here, so a tag change may alter whether the
		// edit item opens the edit screen.
		editOption = WorkAffairDetailPresenter.editOption;
        if (selectTags.contains(model)) {
            // Toggles membership of the tag that the presenter just updated, then redraws both the
            // top row and the favorite check marks.
            selectTags.remove(model);
        } else {
            selectTags.add(model);
        }
        topTagAdapter.notifyDataSetChanged();
        favoriteTagAdapter.notifyDataSetChanged();
	}

	private static final int REQUEST_ADD_TRANSACTION = 17;
	public static final int WAREHOUSEAC = 0X102;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed returns change nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_EDIT_FAVORITE_TAG:
				showFavoriteList(data.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS"));
				break;
			case REQUEST_ADD_TRANSACTION:
				// Reloads the record after the edit screen reports success, which rebuilds the
				// column adapter through showData.
				presenter.getTransactionData(dataId);
				break;
		}
    }

	@Override
	public void onBackPressed() {
        // Stops playback and resets the media before the screen closes.
        offVoice();
        super.onBackPressed();
    }

	/**
	 * Run before leaving the screen for the back key or any menu destination. It stops any playing
	 * audio, sets picIndex to 0 on every media bean of every column, and then rebuilds the list so
	 * each column shows its media from index 0 again.
	 */
	private void offVoice() {
	 	if (AudioHelper.getInstance().isPlaying()) {
	 		AudioHelper.getInstance().stopPlayer();
	 	}
	 	// Skipped when no record has loaded yet, or when the first column is null.
	 	if (data != null && !data.isEmpty() && data.get(0)!=null) {
			for (int k = 0; k < data.size(); k++) {
				for (int j = 0; j < data.get(k).getMediaBeanList().size(); j++) {
					data.get(k).getMediaBeanList().get(j).picIndex = 0;
				}
			}
			showData(data);
			adapter.notifyDataSetChanged();
		}
   }
}
