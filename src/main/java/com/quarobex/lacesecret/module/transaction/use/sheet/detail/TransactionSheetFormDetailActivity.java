/*
 * Shows one transaction record and acts as the view of TransactionSheetFormDetailPresenter. The
 * launch extras pick the record, initData asks the presenter for it, and the presenter answers
 * through the show callbacks, which fill the column list, tag strips, order numbers and offer
 * area. showDetail caches the record in detail, filters its onward links and rebuilds the top-bar
 * popup menu, whose items route to edit, copy, history, warehouse and custom-choice screens. Most
 * click handlers read detail, to_affairs and selectTags, so they act only once the presenter has
 * reported. A child screen returning RESULT_OK triggers a refetch, and the back key hands the
 * updated summary to the caller.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.AlertView.Style;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.company_orders.CompanyOrders;
import com.quarobex.lacesecret.module.company_orders.OrderChoose.OrdersChooseActivity;
import com.quarobex.lacesecret.module.company_orders.detachable.DetachableActivity;
import com.quarobex.lacesecret.module.company_orders.step.StepActivity;
import com.quarobex.lacesecret.module.customized.set.SettingActivity;
import com.quarobex.lacesecret.module.tag.favorite.edit.EditFavoriteTransactionTagActivity;
import com.quarobex.lacesecret.module.transaction.use.edit_history.TransactionEditHistoryActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.FavoriteTransactionActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseActivity;
import com.quarobex.lacesecret.module.transaction.use.offer_system.OfferSystemActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailObject;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.AudioHelper;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.views.AlertDialogView;
import com.quarobex.lacesecret.views.MoveButton;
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

import butterknife.BindView;

/**
 * Holds the screen state between presenter callbacks. detail, to_affairs and the tag lists are
 * replaced on each fetch, while the floating order buttons and their animations are built once in
 * initButton.
 */
public class TransactionSheetFormDetailActivity extends QuavivioBaseActivity<TransactionSheetFormDetailView, TransactionSheetFormDetailPresenter> implements TransactionSheetFormDetailView {

    /**
     * Summary sent back under the "selectTags" extra in onBackPressed. It starts as an empty
     * instance, so that extra is present even before showTags or onUpdateTagSuccess replace it
     * with the presenter's copy.
     */
    private TransactionDataSimple affair_list_info = new TransactionDataSimple();
    /**
     * Copied from presenter.editOption. The value 1 blocks editing in jumpSheetFormEdit and shows
     * presenter.editOptionMessage instead; any other value is forwarded to the edit screen.
     */
    private int editOption;
    /**
     * Both ids come from the launch intent in initVariable, so the empty defaults are replaced,
     * with null when an extra is missing. showDetail fills affairId from the record when it is
     * still empty.
     */
    private String affairId = "";
    private String dataId = "";
    /**
     * Extra keys read in initVariable and also written into the intents this screen starts, so the
     * detail, source-detail and edit screens exchange values under the same names.
     */
    public static final String EXTRA_DATA_ID = "EXTRA_DATA_ID";
    public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    public static final String EXTRA_AFFAIR_NAME = "EXTRA_AFFAIR_NAME";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";
    public static final String EXTRA_REQUEST_POSITION = "EXTRA_REQUEST_POSITION";
    public static final String EXTRA_FROM_STEP = "EXTRA_FROM_STEP";
    public static final String EXTRA_FROM_OR_TO_AFFAIR = "EXTRA_FROM_OR_TO_AFFAIR";
    public static final String EXTRA_INPUT_COLUMNS_BEANS = "EXTRA_INPUT_COLUMNS_BEANS";
    public static final String EXTRA_HOUSE_COLUMNS = "EXTRA_HOUSE_COLUMNS";
    /**
     * Read only in onBackPressed, where its boolean is copied onto affair_list_info.printChoose
     * before the summary is returned.
     */
    public static final String EXTRA_PRINT_CHOOSE = "EXTRA_PRINT_CHOOSE";


    /**
     * Request codes for startActivityForResult. onActivityResult refetches the record for any of
     * them on RESULT_OK, and only REQUEST_EDIT_FAVORITE_TAG also reads data from the result
     * intent.
     */
    private static final int REQUEST_ADD_TRANSACTION = 17;
    private static final int REQUEST_EDIT_FAVORITE_TAG = 18;
    private static final int REQUEST_ORDER_ADD = 19;
    public static final int WAREHOUSEAC = 258;
    public static final int REQUEST_OFFER_SYSTEM = 259;
    public static final int REQUEST_SYNCHRONIZE_SETTING = 260;
    @BindView(R.id.bt_add_transaction)
    Button bt_add_transaction;
    @BindView(R.id.listView)
    ScrollListView listView;
    @BindView(R.id.llyBottomSheet)
    LinearLayout llyBottomSheet;
    /**
     * Drives llyBottomSheet. initView starts it collapsed and not hideable, and its callback swaps
     * the switch icon and the floating buttons as the sheet opens or closes.
     */
    BottomSheetBehavior behavior;
    @BindView(R.id.ivBottomSheetSwitch)
    ImageView ivBottomSheetSwitch;
    @BindView(R.id.lvTags)
    HorizontalListView lvTags;
    /**
     * Created in showData. The copy and quick-copy menu actions read its data, so they rely on
     * showData having run at least once.
     */
    SheetDetailAdapter adapter;
    String affairName;
    @BindView(R.id.button_public_m)
    Button button_public_m;
    @BindView(R.id.button_offer_system)
    MoveButton button_offer_system;
    /**
     * Null until the first showDetail, so the top-bar more button does nothing before the record
     * arrives. menu is the same popup's Menu, filled with the record's other choices.
     */
    PopupMenu popupMenu;
    Menu menu;
    private HorizontalListView topHorizontalListView;
    private TagAdapter topTagAdapter;
    /**
     * Tags attached to this record. TagAdapter shows this list and FavoriteTagAdapter checks
     * favorites against it. After showTags both see the presenter's list object, so the add and
     * remove in onUpdateTagSuccess reach the top strip on the next notify.
     */
    private List<TagFavoriteModel> selectTags = new ArrayList<>();
    @BindView(R.id.topBar)
    TopBar topBar;
    /**
     * Show (as) and hide (ah) animation sets built in initButton. The digit pairs each set with
     * one sub button: 0 for the tag button, 1 for the print button and 2 for the second public
     * button.
     */
    AnimationSet as0;
    AnimationSet as1;
    AnimationSet ah0;
    AnimationSet ah1;
    @BindView(R.id.button_print_s)
    Button button_print_s;
    @BindView(R.id.button_public_s)
    Button button_public_s;
    @BindView(R.id.button_tag_s)
    Button button_tag_s;

    private long clickTime = 0;

    AnimationSet as2;
    AnimationSet ah2;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transaction_sheet_form_detail;
    }

    @Override
    public TransactionSheetFormDetailPresenter initPresenter() {
        return new TransactionSheetFormDetailPresenter();
    }

    /**
     * Reads the launch extras. RECYCLE defaults to 0, and the value 1 puts the screen in recycle
     * mode, which hides the bottom sheet, swaps in the recycle menu, drops the record's other
     * choices and keeps the join button off.
     */
    @Override
    protected void initVariable() {
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        dataId = getIntent().getStringExtra(EXTRA_DATA_ID);
        affairName = getIntent().getStringExtra(EXTRA_AFFAIR_NAME);
        documentary_number = getIntent().getStringExtra("documentary_number");
        step_documentary_number = getIntent().getStringExtra("step_documentary_number");
        recycle = getIntent().getIntExtra("RECYCLE", 0);
        isFromOrToAffair = getIntent().getBooleanExtra(EXTRA_FROM_OR_TO_AFFAIR,false);
        isFromStep = getIntent().getBooleanExtra(EXTRA_FROM_STEP, false);
    }

    /**
     * Builds the parts that do not depend on the record: the bottom sheet and its switch, the list
     * header with its source, order-number and tag strips, the favorite tag row and the floating
     * buttons. Everything filled from the record waits for the presenter callbacks.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText(getIntent().getStringExtra(EXTRA_AFFAIR_NAME));
        // The popup is created in showDetail, hence the null check: taps made before the record
        // arrives are ignored.
        topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMenu != null) {
                    popupMenu.show();
                }
            }
        });
        behavior = BottomSheetBehavior.from(llyBottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setHideable(false);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        ivBottomSheetSwitch.setImageResource(R.drawable.bottom_sheet_close);
                        bt_add_transaction.setVisibility(View.GONE);
                        button_public_m.setVisibility(View.GONE);
                        button_print_s.setVisibility(View.GONE);
                        button_public_s.setVisibility(View.GONE);
                        button_tag_s.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        ivBottomSheetSwitch.setImageResource(R.drawable.bottom_sheet_open);
                        if (detail == null) {
                            break;
                        }
                        if ("1".equals(detail.documentary_detachable)) {
                            bt_add_transaction.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE keeps the button's space in the layout, whereas the join
                            // button below uses GONE and gives its space up.
                            bt_add_transaction.setVisibility(View.INVISIBLE);
                        }
                        if ("1".equals(detail.documentary_join) && recycle != 1) {
                            button_public_m.setVisibility(View.VISIBLE);
                        } else {
                            button_public_m.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        ivBottomSheetSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    //展开
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    //折叠
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        // The header is added to listView as a list header, so the source block, order-number
        // strip and selected-tag strip scroll with the columns. Their views are looked up here
        // once and reused by the show callbacks.
        View headerView = View.inflate(this, R.layout.header_transaction_sheet, null);
        topHorizontalListView = headerView.findViewById(R.id.horizontalListView);
        ll_affairFrom = headerView.findViewById(R.id.ll_affairFrom);
        head_listView = headerView.findViewById(R.id.head_listView);
        tvValue = headerView.findViewById(R.id.tvValue);
        ll_documentary = headerView.findViewById(R.id.ll_documentary);
        documentaryListView = headerView.findViewById(R.id.documentaryListView);
        iv_arrow = headerView.findViewById(R.id.iv_arrow);
        documentaryAdapter = new DocumentaryAdapter(this, new ArrayList<String>());
        documentaryListView.setLayoutManager(new LinearLayoutManager(mInstance, LinearLayoutManager.HORIZONTAL, false));
        documentaryListView.setAdapter(documentaryAdapter);
        // The arrow's tag holds the strip state. "down" means the order numbers are showing, so a
        // tap hides them and stores "up", and the next tap reverses it. getTag() is called on
        // every tap, so the arrow needs a tag before the first one.
        ll_documentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_arrow.getTag().equals("down")) {
                    iv_arrow.setTag("up");
                    iv_arrow.setImageResource(R.mipmap.icon_arrow_up);
                    documentaryListView.setVisibility(View.GONE);
                } else {
                    iv_arrow.setTag("down");
                    iv_arrow.setImageResource(R.mipmap.icon_arrow_down);
                    documentaryListView.setVisibility(View.VISIBLE);
                }
            }
        });
        topTagAdapter = new TagAdapter(this, selectTags);
        topHorizontalListView.setAdapter(topTagAdapter);
        listView.addHeaderView(headerView);
        // Hidden until TagAdapter.notifyDataSetChanged finds selected tags.
        topHorizontalListView.setVisibility(View.GONE);
        // Seeds favoriteTags with only the add placeholder and creates favoriteTagAdapter. lvTags
        // then shows a single add cell, and the adapter exists before showTags calls
        // notifyDataSetChanged on it.
        showFavoriteList(null);
        lvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isDoubleClick(lvTags)) {
                    return;
                }
                TagFavoriteModel item = favoriteTagAdapter.getItem(position);
                // An empty tag_id marks the add placeholder appended in showFavoriteList.
                if (StringUtils.isEmpty(item.tag_id)) {
                    //添加按钮
                    Intent intent = new Intent(mInstance, EditFavoriteTransactionTagActivity.class);
                    // subList drops that trailing placeholder, so only real favorites are sent.
                    // With three favorites plus the placeholder the list has four entries, and
                    // subList(0, 3) passes the first three.
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<Parcelable>(favoriteTags.subList(0, favoriteTags.size() - 1)));
                    startActivityForResult(intent, REQUEST_EDIT_FAVORITE_TAG);
                } else {
                    // contains and indexOf rely on TagFavoriteModel's equals. A selected tag is
                    // removed with the code 2 and an unselected one added with 1; the local lists
                    // change only when onUpdateTagSuccess reports back.
                    if (selectTags.contains(item)) {
                        int i = selectTags.indexOf(item);
                        // Removal is refused only when addUserId is set and differs from the
                        // signed-in user; a tag with no addUserId can be removed by anyone.
                        if (selectTags.get(i).addUserId != null && !selectTags.get(i).addUserId.equals(SPUtil.getInstance().getUserId())) {
                            toast("不能删除非本人添加的标签！");
                            return;
                        }
                        presenter.updateTag(dataId, 2, item);
                    } else {
                        presenter.updateTag(dataId, 1, item);
                    }
                }
            }
        });
        // Opens DetachableActivity with this record's data_id, and a RESULT_OK return refetches
        // under REQUEST_ORDER_ADD. The button is visible only while the record's
        // documentary_detachable is "1".
        bt_add_transaction.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mInstance, DetachableActivity.class);
                intent.putExtra("data_id", dataId);
                startActivityForResult(intent, REQUEST_ORDER_ADD);
            }
        });
        initButton();
    }


    ScrollListView listViewOff;
    LinearLayout ll_listOff;
    FavoriteTagAdapter favoriteTagAdapter;
    /**
     * After showFavoriteList this list ends with one placeholder whose tag_id is empty.
     * FavoriteTagAdapter.notifyDataSetChanged walks this list to set check flags.
     */
    ArrayList<TagFavoriteModel> favoriteTags = new ArrayList<>();
    LinearLayout ll_affairFrom;
    ListView head_listView;
    SheetDetailAdapter headAdapter;
    String documentary_number;
    String step_documentary_number;
    int recycle;
    TextView tvValue;
    /**
     * Null until the first showDetail. The join-button handler and the bottom-sheet callback
     * return early while it is null.
     */
    TransactionSheetForm detail;
    /**
     * True when this screen was opened by following a source or onward link. It then blocks
     * following further links from the source block and from the onward-link sheet, and it limits
     * which type-3 choices reach the menu.
     */
    boolean isFromOrToAffair = false;
    boolean isFromStep = false;//判断是否是从计划任务进入
    private TransactionSheetForm.AffairFrom affairFrom;
    /**
     * Filtered copy of detail.to_affairs, or null when the record has none; showToAffair lists and
     * opens these entries.
     */
    List<TransactionSheetForm.ToAffair> to_affairs;
    private ImageView iv_arrow;
    private LinearLayout ll_documentary;
    private RecyclerView documentaryListView;
    private DocumentaryAdapter documentaryAdapter;
    /**
     * Last column list passed to showData, kept so offVoice can reset media positions and redraw.
     */
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> data;

    /**
     * Takes a freshly fetched record. It fills affairId if the launch gave none, sets the add and
     * join buttons, builds the source block and filters the onward links. It then builds a new
     * popup menu holding the record's other choices, before showMoreDialog adds the fixed items.
     */
    @Override
    public void showDetail(TransactionSheetForm detail) {
        affairFrom = detail.from_affair;
        if(StringUtils.isEmpty(affairId)){//说明是从计划进来的，没有传递affairId过来，得自己从数据中获取
             affairId = detail.affair_id;
        }
        this.detail = detail;
        if ("1".equals(detail.documentary_detachable)) {
            bt_add_transaction.setVisibility(View.VISIBLE);
        } else {
            bt_add_transaction.setVisibility(View.INVISIBLE);
        }
        // The join button shows only when the record allows joining and the screen is not in
        // recycle mode; the bottom-sheet callback repeats this rule on collapse.
        if ("1".equals(detail.documentary_join) && recycle != 1) {
            button_public_m.setVisibility(View.VISIBLE);
        } else {
            button_public_m.setVisibility(View.GONE);
        }
        if (affairFrom == null) {
            ll_affairFrom.setVisibility(View.GONE);
            head_listView.setVisibility(View.GONE);
        } else {
            ll_affairFrom.setVisibility(View.VISIBLE);
            head_listView.setVisibility(View.VISIBLE);
            tvValue.setText(detail.from_affair.from_affair_name + "事务");
            // A new listener is set on each showDetail, but it reads the affairFrom field, so it
            // acts on the latest record.
            ll_affairFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFromOrToAffair) {
                        //过滤二次进入来源或者去向
                    } else if (affairFrom.from_affair_view != null && "1".equals(affairFrom.from_affair_view)) {
                        // The source opens only when from_affair_view is "1". The new screen gets
                        // EXTRA_FROM_OR_TO_AFFAIR as true, which is the flag that in this class
                        // blocks following further links. Otherwise a one-button AlertView shows a
                        // message and nothing else happens.
                        Intent intent1 = new Intent(mInstance, TransactionSheetFormSourceDetailActivity.class);
                        intent1.putExtra(EXTRA_FROM_OR_TO_AFFAIR, true);
                        intent1.putExtra(EXTRA_FROM_STEP, isFromStep);
                        intent1.putExtra(EXTRA_DATA_ID, affairFrom.from_affair_data_id);
                        intent1.putExtra(EXTRA_AFFAIR_NAME, affairFrom.from_affair_name);
                        startActivity(intent1);
                    } else {
                        new AlertView("提示", "没有权限查看", null, new String[]{"确定"}, null, mInstance, Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                            }
                        }).show();
                    }
                }
            });
            // The source columns use the same SheetDetailAdapter as the main list. When
            // from_affair_data is null, the header list keeps whatever adapter it had.
            if (affairFrom.from_affair_data != null) {
                headAdapter = new SheetDetailAdapter(affairFrom.from_affair_data, mInstance);
                head_listView.setAdapter(headAdapter);
            }
        }
        // From a planned-task entry, the "32" entries are dropped; showToAffair would send those
        // to StepActivity. Types "31", "32", "31" leave two entries. Otherwise every entry is
        // kept.
        if (!ListUtils.isEmpty(detail.to_affairs)) {
            ArrayList<TransactionSheetForm.ToAffair> temp = new ArrayList<>();
            if (isFromStep) {
                //是从计划任务进来，只取去向事务，去向任务不能做操作
                for (int i = 0; i < detail.to_affairs.size(); i++) {
                    if (!"32".equals(detail.to_affairs.get(i).content_type)) {
                        temp.add(detail.to_affairs.get(i));
                    }
                }
            } else {
                temp.addAll(detail.to_affairs);
            }
            // When detail.to_affairs is empty, the else branch below clears to_affairs.
            to_affairs = temp;
        } else {
            to_affairs = null;
        }
        // A new popup is built on every showDetail, so a refetch after a child screen returns
        // replaces the menu instead of adding its items a second time.
        popupMenu = new PopupMenu(this, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
        menu = popupMenu.getMenu();
        // In recycle mode no record choices are added, and only the recycle menu from
        // showMoreDialog appears.
        if (!ListUtils.isEmpty(detail.other_choices) && recycle != 1) {
            for (int i = 0; i < detail.other_choices.size(); i++) {
                TransactionSheetForm.Content content = detail.other_choices.get(i);
                // A choice is kept when its type is empty or anything but "3". A type-3 choice
                // opens the onward-link sheet, so it is kept only when there are onward links and
                // this screen was not itself opened from a link.
                if (StringUtils.isEmpty(content.content_type) || !"3".equals(content.content_type)
                        || (!isFromOrToAffair && !ListUtils.isEmpty(to_affairs))) {
                    // The id and order are the choice's index + 1, so the first choice is id 1,
                    // the second 2, and so on, even when an earlier choice is skipped.
                    menu.add(0, i + 1, i + 1, content.content_title);
                }
            }
        }
        // Inflates the fixed items into the same menu after the record's choices and installs the
        // click router.
        showMoreDialog();
    }

    /**
     * @param isInMactch 作为一个标识进行入库单，出库单编辑到明细详情到判断，判断要选择整页编辑还是单页编辑
     */
    private void jumpSheetFormEdit(boolean isInMactch) {
        // A null affairName blocks editing with an alert. Otherwise editOption is refreshed from
        // the presenter first, and the edit screen is started with REQUEST_ADD_TRANSACTION, so a
        // RESULT_OK return refetches this record.
        if (affairName != null) {
            editOption = presenter.editOption;
            if (editOption != 1) {
                Intent intent = new Intent(mInstance, TransactionSheetFormEditActivity.class);
                intent.putExtra("editOption", editOption);
                intent.putExtra(EXTRA_DATA_ID, dataId);
                intent.putExtra(EXTRA_AFFAIR_ID, affairId);
                intent.putExtra("step_documentary_number", step_documentary_number);
                intent.putExtra(EXTRA_AFFAIR_NAME, getIntent().getStringExtra(EXTRA_AFFAIR_NAME));
                // EXTRA_IN_MACTH is added only when the caller asked for it, detail is loaded, and
                // the record's affair_name is one of the two inventory sheet names this class
                // checks.
                if (isInMactch && detail != null && ("入库单".equals(detail.affair_name) || "出库单".equals(detail.affair_name))) {
                    intent.putExtra("EXTRA_IN_MACTH", true);
                }
                startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
                // Stops any playing audio and resets media positions as this screen is covered.
                offVoice();
            } else {
                alert(presenter.editOptionMessage);
            }
        } else {
            alert("删除事务不能编辑");
        }
    }

    /**
     * Chooses which fixed items to inflate. Recycle mode gets the recycle menu and the bottom
     * sheet is hidden; a record whose affair_name is one of the two inventory names gets the
     * inventory menu; any other record gets the general menu. The listener routes known ids by
     * R.id and sends every other id to the record-choice lookup in the default branch.
     */
    private void showMoreDialog() {
        if ((recycle == 1)) {
            llyBottomSheet.setVisibility(View.GONE);
            popupMenu.getMenuInflater().inflate(R.menu.menu_recycle, popupMenu.getMenu());
        } else if (detail == null || !("入库单".equals(detail.affair_name) || "出库单".equals(detail.affair_name))) {
            popupMenu.getMenuInflater().inflate(R.menu.menu_transaction_first_edit, popupMenu.getMenu());
        } else {
            popupMenu.getMenuInflater().inflate(R.menu.menu_transaction_inventory_edit, popupMenu.getMenu());
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Both items open the editor, and only inMatch asks for the inventory detail
                    // variant.
                    case R.id.inMatch:
                    case R.id.theEditor:
                        jumpSheetFormEdit((item.getItemId() == R.id.inMatch));
                        break;
                    case R.id.menuCopyTransaction:
                        Intent intent3 = new Intent(mInstance, FavoriteTransactionActivity.class);
                        List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeanList = new ArrayList<>();
                        for (TransactionSheetForm.GroupsBean.ColumnsBean b : adapter.getDatas()) {
                            columnsBeanList.add(b);
                        }
                        // Source columns replace current ones that share a column_name and move to
                        // the end. With current A, B, C and source B, the list becomes A, B, C, B;
                        // the loop removes both Bs to leave A, C, and the final add gives A, C, B.
                        if (affairFrom != null && affairFrom.from_affair_data != null) {
                            for (TransactionSheetForm.GroupsBean.ColumnsBean b : affairFrom.from_affair_data) {
                                columnsBeanList.add(b);
                                // The inner loop removes every entry of columnsBeanList whose
                                // column_name equals b's, b just appended included, and the add
                                // after the loop puts b back once. Keep this add/remove/add order
                                // in step with the identical block under quiklyCopy.
                                for (int i = 0; i < columnsBeanList.size(); i++) {
                                    if (b.column_name.equals(columnsBeanList.get(i).column_name)) {
                                        columnsBeanList.remove(i);
                                        i--;
                                    }
                                }
                                columnsBeanList.add(b);
                            }
                        }

                        intent3.putParcelableArrayListExtra(EXTRA_INPUT_COLUMNS_BEANS, new ArrayList<Parcelable>
                                (columnsBeanList));
                        // Order numbers travel with the copy only when the record has a
                        // documentary_number_copy value. documentaryAdapter's list is copied into
                        // a new ArrayList for the extra.
                        if (!StringUtils.isEmpty(detail.documentary_number_copy)) {
                            intent3.putExtra("documentary_numbers", new ArrayList<>(documentaryAdapter.getDatas()));
                            intent3.putExtra("documentary_number_copy", detail.documentary_number_copy);
                        }
                        startActivity(intent3);
                        offVoice();
                        break;
                    case R.id.menuEditHistory://查看修改记录

                        // With no dataId a toast is shown instead of the history screen.
                        if (StringUtils.isEmpty(dataId)) {
                            toast("新建事务没有修改记录");
                        } else {
                            Intent intent = new Intent(mInstance, TransactionEditHistoryActivity.class);
                            intent.putExtra(EXTRA_DATA_ID, dataId);
                            startActivity(intent);
                            offVoice();
                        }
                        break;
                    // menuInto and menuOut open the same WarehouseActivity, told apart by
                    // menuWarehouse "1" or "2". WAREHOUSEAC falls to the default case in
                    // onActivityResult, where the fetch before the switch still refreshes this
                    // record.
                    case R.id.menuInto://进库
                        if (affairName != null) {
                            Intent intent1 = new Intent(mInstance, WarehouseActivity.class);
                            intent1.putExtra("menuWarehouse", "1");
                            intent1.putExtra(EXTRA_DATA_ID, dataId);
                            intent1.putExtra(EXTRA_AFFAIR_ID, affairId);
                            startActivityForResult(intent1, WAREHOUSEAC);
                            offVoice();
                        } else {
                            alert("删除事务不能进行该操作");
                        }
                        break;
                    case R.id.menuOut://出库
                        if (affairName != null) {
                            Intent intent2 = new Intent(mInstance, WarehouseActivity.class);
                            intent2.putExtra("menuWarehouse", "2");
                            intent2.putExtra(EXTRA_DATA_ID, dataId);
                            intent2.putExtra(EXTRA_AFFAIR_ID, affairId);
                            startActivityForResult(intent2, WAREHOUSEAC);
                            offVoice();
                        } else {
                            alert("删除事务不能进行该操作");
                        }
                        break;
                    // Quick copy merges columns exactly like the copy action, but opens the edit
                    // screen directly. It carries no EXTRA_DATA_ID, only the affair id and the
                    // record's affair_name.
                    case R.id.quiklyCopy://快速
                        Intent intent4 = new Intent(mInstance, TransactionSheetFormEditActivity.class);
                        List<TransactionSheetForm.GroupsBean.ColumnsBean> temp = new ArrayList<>();
                        for (TransactionSheetForm.GroupsBean.ColumnsBean b : adapter.getDatas()) {
                            temp.add(b);
                        }
                        if (affairFrom != null && affairFrom.from_affair_data != null) {
                            for (TransactionSheetForm.GroupsBean.ColumnsBean b : affairFrom.from_affair_data) {
                                temp.add(b);
                                for (int i = 0; i < temp.size(); i++) {
                                    if (b.column_name.equals(temp.get(i).column_name)) {
                                        temp.remove(i);
                                        i--;
                                    }
                                }
                                temp.add(b);
                            }
                        }
                        intent4.putParcelableArrayListExtra(EXTRA_INPUT_COLUMNS_BEANS, new ArrayList<Parcelable>(temp));
                        intent4.putExtra(EXTRA_AFFAIR_ID, affairId);
                        intent4.putExtra(EXTRA_AFFAIR_NAME, detail.affair_name);
                        if (detail != null && !StringUtils.isEmpty(detail.documentary_number_copy)) {
                            intent4.putExtra("documentary_numbers", new ArrayList<>(documentaryAdapter.getDatas()));
                            intent4.putExtra("documentary_number_copy", detail.documentary_number_copy);
                        }
                        startActivity(intent4);
                        offVoice();
                        break;
                    default:
                        // Any other id is a record choice added in showDetail with id index + 1,
                        // so id 2 selects other_choices.get(1). Type "0" goes to the presenter,
                        // "1" opens the edit screen for that content, "2" opens SettingActivity
                        // with the choice's columns under REQUEST_SYNCHRONIZE_SETTING, and "3"
                        // opens the onward-link sheet.
                        for (int i = 1; i < detail.other_choices.size() + 1; i++) {
                            if (item.getItemId() == i) {
                                if ("0".equals(detail.other_choices.get(i - 1).content_type)) {
                                    presenter.getTransactionOtherChoices(dataId, detail.other_choices.get(i - 1).content_id);
                                } else if ("1".equals(detail.other_choices.get(i - 1).content_type)) {
                                    Intent intent5 = new Intent(mInstance, TransactionSheetFormEditActivity.class);
                                    intent5.putExtra(EXTRA_DATA_ID, dataId);
                                    intent5.putExtra("content_id", detail.other_choices.get(i - 1).content_id);
                                    intent5.putExtra("content_title", detail.other_choices.get(i - 1).content_title);
                                    if (!StringUtils.isEmpty(detail.documentary_number_copy)) {
                                        intent5.putExtra("documentary_numbers", new ArrayList(documentaryAdapter.getDatas()));
                                        intent5.putExtra("documentary_number_copy", detail.documentary_number_copy);
                                    }
                                    startActivity(intent5);
                                } else if ("2".equals(detail.other_choices.get(i - 1).content_type)) {
                                    Intent intent6 = new Intent(mInstance, SettingActivity.class);
                                    List column = detail.other_choices.get(i - 1).columns;
                                    intent6.putExtra("columns", new ArrayList(column));
                                    startActivityForResult(intent6, REQUEST_SYNCHRONIZE_SETTING);
                                } else if ("3".equals(detail.other_choices.get(i - 1).content_type)) {
                                    showToAffair();
                                }
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Starts the only fetch made at startup. The presenter then reports through the show
     * callbacks, and onActivityResult repeats the same call with the same ids.
     */
    @Override
    protected void initData() {
        presenter.getTransactionData(dataId, step_documentary_number);
    }

    /**
     * Rebuilds the main column list with a new adapter on every call, including the calls from
     * offVoice, and re-arms the double-tap shortcut to the editor.
     */
    @Override
    public void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
        adapter = new SheetDetailAdapter(data, this);
        listView.setAdapter(adapter);
        listView.setOnMyClickListener(new ScrollListView.OnMyClickListener() {
            @Override
            public void onMyDoubleClick() {
                // A double tap asks for the inventory detail editor when any warehouse-control
                // column still has no value. One empty warehouse column among filled ones gives
                // true; if every warehouse column is filled, the flag stays false.
                Boolean isInMatch = false;//判断是进入入库单编辑页面还是入库编辑明细详情页面
                for (int i = 0; i < adapter.getDatas().size(); i++) {
                    TransactionSheetForm.GroupsBean.ColumnsBean bean = adapter.getDatas().get(i);
                    if (bean != null && bean.column_control == TransactionSheetForm.ITEM_WARE_HOUSE && StringUtils.isEmpty(bean.column_name_value)) {
                        isInMatch = true;
                    }
                }
                jumpSheetFormEdit(isInMatch);
            }
        });
        this.data = data;
    }

    /**
     * Takes the presenter's summary and tag list. replaceData makes the top strip share the
     * selectTags list object, and notifying favoriteTagAdapter recomputes which favorites show a
     * check mark.
     */
    @Override
    public void showTags(List<TagFavoriteModel> list) {
        this.affair_list_info = presenter.affair_list_info;
        selectTags = list;
        topTagAdapter.replaceData(selectTags);
        favoriteTagAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the order-number row when there are none. Otherwise refreshData replaces the strip's
     * contents, which the copy actions later read back through getDatas.
     */
    @Override
    public void showDocumentary(List<String> documentary_numbers) {
        if (ListUtils.isEmpty(documentary_numbers)) {
            ll_documentary.setVisibility(View.GONE);
        } else {
            ll_documentary.setVisibility(View.VISIBLE);
            documentaryAdapter.refreshData(documentary_numbers);
        }
    }

    /**
     * Type "1" shows the floating offer button and hides the inline offer list; any other type
     * shows the offer columns inline instead. A null value only hides the button and leaves the
     * inline list as it was.
     */
    @Override
    public void showOfferSystem(final TransactionSheetForm.OfferSystemBean offer_system_data) {
        if (offer_system_data != null) {
            if ("1".equals(offer_system_data.type)) {
                button_offer_system.setVisibility(View.VISIBLE);
                ll_listOff.setVisibility(View.GONE);
                button_offer_system.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-empty message blocks the offer screen and is shown in a one-button
                        // AlertView. An empty one opens OfferSystemActivity with the offer data
                        // and dataId, and its RESULT_OK return refetches the record.
                        if (StringUtils.isEmpty(offer_system_data.message)) {
                            Intent intent = new Intent(mInstance, OfferSystemActivity.class);
                            intent.putExtra("offer_system_data", offer_system_data);
                            intent.putExtra("data_id", dataId);
                            startActivityForResult(intent, REQUEST_OFFER_SYSTEM);
                        } else {
                            new AlertView("提示", offer_system_data.message, null, new String[]{"确定"}, null, mInstance, Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                }
                            }).show();
                        }
                    }
                });
            } else {

                button_offer_system.setVisibility(View.GONE);
                ll_listOff.setVisibility(View.VISIBLE);
                SheetDetailAdapter adapter = new SheetDetailAdapter(offer_system_data.columns, this);
                listViewOff.setAdapter(adapter);
            }
        } else {
            button_offer_system.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the given list itself, not a copy, and appends one placeholder to it, so the caller's
     * list gains that entry too; null is replaced by a new empty list first. The first call
     * creates the adapter, and later calls swap its data.
     */
    @Override
    public void showFavoriteList(ArrayList<TagFavoriteModel> tags) {
        this.favoriteTags = tags;
        if (tags == null) {
            favoriteTags = new ArrayList<>();
        }
        //末尾增加一个添加标签；
        favoriteTags.add(new TagFavoriteModel());
        if (favoriteTagAdapter == null) {
            favoriteTagAdapter = new FavoriteTagAdapter(this, favoriteTags);
            lvTags.setAdapter(favoriteTagAdapter);

        } else {
            favoriteTagAdapter.refreshData(favoriteTags);
        }
    }

    /**
     * Applies a confirmed add or remove locally by toggling item in selectTags, then redraws both
     * strips. This setResult carries no data; if the user leaves with the back key, onBackPressed
     * sets a fuller result over it.
     */
    @Override
    public void onUpdateTagSuccess(TagFavoriteModel item, TransactionDataSimple data) {
        affair_list_info = data;
        editOption = presenter.editOption;
        if (selectTags.contains(item)) {
            selectTags.remove(item);
        } else {
            selectTags.add(item);
        }
        topTagAdapter.notifyDataSetChanged();
        favoriteTagAdapter.notifyDataSetChanged();
        setResult(RESULT_OK);
    }

    /**
     * 收藏列表适配器
     */
    public class FavoriteTagAdapter extends CommonAdapter<TagFavoriteModel> {

        public FavoriteTagAdapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_tag_grid, datas);
        }

        /**
         * Swaps the backing list and goes through the overridden notifyDataSetChanged, so check
         * flags are refreshed too.
         */
        @Override
        public void refreshData(List<TagFavoriteModel> data) {
            mDatas = data;
            notifyDataSetChanged();
        }

        /**
         * Recomputes every favorite's check flag from selectTags before redrawing. It walks the
         * favoriteTags field rather than mDatas; showFavoriteList keeps them the same list.
         */
        @Override
        public void notifyDataSetChanged() {
            if (selectTags != null) {
                if (!ListUtils.isEmpty(favoriteTags)) {
                    for (TagFavoriteModel model : favoriteTags) {
                        model.check = selectTags.contains(model);
                    }
                }

            }
            super.notifyDataSetChanged();
        }

        /**
         * The placeholder row, with its empty tag_id, shows the add icon and a fixed label. Real
         * tags load tagImageListUrl through Universal Image Loader with the company display
         * options, and the check mark follows the flag set in notifyDataSetChanged.
         */
        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel tagModel, int position) {
            holder.setVisible(R.id.ivCheck, tagModel.check);
            if (!StringUtils.isEmpty(tagModel.tag_id)) {
                ImageLoader.getInstance().displayImage(tagModel.tagImageListUrl, (ImageView) holder.getView(R.id.ivTagLogo),
                        ImageOptionsUtils.company);
                holder.setText(R.id.tvTagName, tagModel.tag_title);
            } else {
                holder.setImageResource(R.id.ivTagLogo, R.mipmap.icon_add_tag_2);
                holder.setText(R.id.tvTagName, "添加");
            }
        }
    }

    /**
     * 已经选择了的标签的列表适配器
     */
    public class TagAdapter extends CommonAdapter<TagFavoriteModel> {

        public TagAdapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_tag_selected_without_delete, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel tagModel, int position) {
            holder.setText(R.id.tvTagName, tagModel.tag_title);
        }

        /**
         * Shows the selected-tag strip in the header only while the adapter has tags, so every
         * redraw also keeps the strip's visibility in step.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (!ListUtils.isEmpty(mDatas)) {
                topHorizontalListView.setVisibility(View.VISIBLE);
            } else {
                topHorizontalListView.setVisibility(View.GONE);
            }
        }

        /**
         * Assigns the list itself, so later changes to that list show up after the next notify.
         */
        public void replaceData(List<TagFavoriteModel> data) {
            mDatas = data;
            notifyDataSetChanged();
        }

    }

    /**
     * Ignores anything but RESULT_OK. The fetch before the switch runs for every request code,
     * including WAREHOUSEAC, REQUEST_OFFER_SYSTEM and REQUEST_SYNCHRONIZE_SETTING, which fall to
     * default; the listed cases fetch again after their own step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        presenter.getTransactionData(dataId, step_documentary_number);
        switch (requestCode) {
            case REQUEST_ADD_TRANSACTION:
                presenter.getTransactionData(dataId, step_documentary_number);
                break;
            case REQUEST_EDIT_FAVORITE_TAG:
                // The tag editor returns the chosen favorites under the same EXTRA_SELECTED_TAGS
                // key this screen sent, and showFavoriteList appends the add placeholder to them.
                ArrayList<TagFavoriteModel> tags = data.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS");
                showFavoriteList(tags);
                presenter.getTransactionData(dataId, step_documentary_number);
                break;
            case REQUEST_ORDER_ADD:
                presenter.getTransactionData(dataId, step_documentary_number);
                break;
            default:
                break;
        }
    }

    /**
     * Handles request code 200 only. When the first result is granted, the dialer opens with the
     * number held in HolderSheetDetailObject.number; a denial is only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 200:
                // If request is cancelled, the result arrays are empty.请求被取消了，为空
                if (grantResults.length < 1) {
                    return;
                }
                boolean canCallPhone = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (canCallPhone) {
                    mInstance.checkCallingPermission(Manifest.permission.CALL_PHONE);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + HolderSheetDetailObject.number));
                    startActivity(intent);
                } else {
                    Log.i("MainActivity", "没有权限操作这个请求");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Hides the three sub buttons with their hide animations and turns the join button back to 0
     * degrees. The join button's handler uses the print button's visibility to choose between show
     * and dismiss.
     */
    private void dismiss() {
        button_print_s.setVisibility(View.GONE);
        button_public_s.setVisibility(View.GONE);
        button_tag_s.setVisibility(View.GONE);
        button_print_s.startAnimation(ah1);
        button_public_s.startAnimation(ah2);
        button_tag_s.startAnimation(ah0);
        button_public_m.setRotation(0);
    }

    /**
     * Plays the spin-in animations, shows the three sub buttons and turns the join button to 315
     * degrees, the open state that dismiss undoes.
     */
    private void show() {
        button_print_s.startAnimation(as1);
        button_public_s.startAnimation(as2);
        button_tag_s.startAnimation(as0);
        button_print_s.setVisibility(View.VISIBLE);
        button_public_s.setVisibility(View.VISIBLE);
        button_tag_s.setVisibility(View.VISIBLE);
        button_public_m.setRotation(315);
    }

    /**
     * Offers the onward links as an AlertView action sheet with a cancel entry. Nothing is shown
     * when there are no links or when this screen was itself opened from a link.
     */
    private void showToAffair() {
        if (ListUtils.isEmpty(to_affairs)) {
            return;
        }
        if (isFromOrToAffair) {
            return;
        }
        String[] menu_contents = new String[to_affairs.size()];
        for (int i = 0; i < to_affairs.size(); i++) {
            menu_contents[i] = to_affairs.get(i).content_title;
        }
        new AlertView(null, null, "取消", null, menu_contents, mInstance, Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, final int position) {
                // The bounds check acts only on a position that names an entry of to_affairs; any
                // other position is ignored.
                if (position >= 0 && position < to_affairs.size()) {
                    TransactionSheetForm.ToAffair toAffair = to_affairs.get(position);
                    if (toAffair == null) {
                        return;
                    }
                    if ("31".equals(toAffair.content_type)) {
                        Intent intent = new Intent(mInstance, TransactionSheetFormSourceDetailActivity.class);
                        intent.putExtra(EXTRA_FROM_STEP, isFromStep);
                        intent.putExtra(EXTRA_FROM_OR_TO_AFFAIR, true);
                        intent.putExtra(EXTRA_DATA_ID, toAffair.content_id);
                        intent.putExtra(EXTRA_AFFAIR_NAME, toAffair.affair_name);
                        startActivity(intent);
                    } else if ("32".equals(toAffair.content_type)) {
                        // The main order number is content_id without its last three characters,
                        // so a 12-character id gives its first 9. This screen then closes.
                        String main_documentary_number = toAffair.content_id.substring(0, (toAffair.content_id.length() - 3));
                        Intent intent = new Intent(mInstance, StepActivity.class);
                        intent.putExtra("documentary_number", toAffair.content_id);
                        intent.putExtra("main_documentary_number", main_documentary_number);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }).show();

    }

    /**
     * Builds three spin-in and three spin-out sets once. Each spins 1080 degrees, three full
     * turns, about its centre for 500 ms, forwards when showing and backwards when hiding, while
     * sliding between an offset and the button's own place. It then hides the sub buttons and
     * attaches all four click handlers.
     */
    private void initButton() {
        as0 = new AnimationSet(true);
        as1 = new AnimationSet(true);
        as2 = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotateAnimation1 = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotateAnimation2 = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        as0.addAnimation(rotateAnimation);
        as1.addAnimation(rotateAnimation1);
        as2.addAnimation(rotateAnimation2);
        // Show offsets in pixels: the tag button flies in from 70 right and 70 down, the print
        // button from 90 right, and the second public button from 90 down.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 70, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 70, Animation.ABSOLUTE, 0);
        TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.ABSOLUTE, 90, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 90, Animation.ABSOLUTE, 0);
        as0.addAnimation(translateAnimation);
        as1.addAnimation(translateAnimation1);
        as2.addAnimation(translateAnimation2);
        as0.setDuration(500);
        as1.setDuration(500);
        as2.setDuration(500);
        ah0 = new AnimationSet(true);
        ah1 = new AnimationSet(true);
        ah2 = new AnimationSet(true);
        RotateAnimation rotateAnimation3 = new RotateAnimation(0, -1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotateAnimation4 = new RotateAnimation(0, -1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotateAnimation5 = new RotateAnimation(0, -1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ah0.addAnimation(rotateAnimation3);
        ah1.addAnimation(rotateAnimation4);
        ah2.addAnimation(rotateAnimation5);
        // Hide offsets move outward and farther: the tag button to 90 right and 90 down, the print
        // button to 120 right, and the second public button to 120 down.
        TranslateAnimation translateAnimation3 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 90, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 90);
        TranslateAnimation translateAnimation4 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 120, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        TranslateAnimation translateAnimation5 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 120);
        ah0.addAnimation(translateAnimation3);
        ah1.addAnimation(translateAnimation4);
        ah2.addAnimation(translateAnimation5);
        ah0.setDuration(500);
        ah1.setDuration(500);
        ah2.setDuration(500);
        button_print_s.setVisibility(View.GONE);
        button_public_s.setVisibility(View.GONE);
        button_tag_s.setVisibility(View.GONE);
        // INVISIBLE in recycle mode. showDetail and the bottom-sheet callback later switch the
        // button between VISIBLE and GONE from the record.
        button_public_m.setVisibility(recycle == 1 ? View.INVISIBLE : View.VISIBLE);
        // With detail missing, the tap does nothing. When documentary_add is "1", the button opens
        // or closes the three sub buttons; otherwise it joins a sub-order directly, first showing
        // a notice unless the join reminder is already "1".
        button_public_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) {
                    return;
                }
                if ("1".equals(detail.documentary_add)) {
                    if (button_print_s.getVisibility() == View.GONE) {
                        show();
                    } else {
                        dismiss();
                    }
                } else if (detail.my_reminder != null && !"1".equals(detail.my_reminder.getDocumentary_join_reminder())) {
                    final AlertDialogView dialogView = new AlertDialogView(mInstance);
                    dialogView.setMessage("将会在公司子订单选一个子订单加入，多选将加入拆分页。");
                    dialogView.setOk(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View v, boolean isSelected) {
                            Intent intent = new Intent(mInstance, OrdersChooseActivity.class);
                            intent.putExtra("data_id", dataId);
                            intent.putExtra("isFromTrans", true);
                            startActivityForResult(intent, REQUEST_ORDER_ADD);
                            // Ticking the dialog's box, under either button, stores "1" and sends
                            // the reminder to the presenter, so the check above skips the dialog
                            // next time.
                            if (isSelected) {
                                detail.my_reminder.setDocumentary_join_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.setNo(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View v, boolean isSelected) {
                            if (isSelected) {
                                detail.my_reminder.setDocumentary_join_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.show(true);
                } else {
                    // A null my_reminder or a stored "1" skips the notice and opens the order
                    // chooser at once.
                    Intent intent = new Intent(mInstance, OrdersChooseActivity.class);
                    intent.putExtra("data_id", dataId);
                    intent.putExtra("isFromTrans", true);
                    startActivityForResult(intent, REQUEST_ORDER_ADD);
                }
            }
        });
        // Closes the sub buttons, then asks the presenter to add a main order. A notice governed
        // by the add reminder comes first, in the same way as the join notice.
        button_tag_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (detail.my_reminder != null && !"1".equals(detail.my_reminder.getDocumentary_add_reminder())) {
                    final AlertDialogView dialogView = new AlertDialogView(mInstance);
                    dialogView.setMessage("将会新增一个主订单。");
                    dialogView.setOk(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View v, boolean isSelected) {
                            presenter.addDocumentary(dataId, step_documentary_number);
                            if (isSelected) {
                                detail.my_reminder.setDocumentary_add_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.setNo(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View v, boolean isSelected) {
                            if (isSelected) {
                                detail.my_reminder.setDocumentary_add_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.show(true);
                } else {
                    presenter.addDocumentary(dataId, step_documentary_number);
                }
            }
        });
        // Closes the sub buttons and opens CompanyOrders with data_id, behind a notice governed by
        // the add-son reminder. A RESULT_OK return comes back under REQUEST_ORDER_ADD and
        // refetches.
        button_print_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (detail.my_reminder != null && !"1".equals(detail.my_reminder.getDocumentary_add_son_reminder())) {
                    final AlertDialogView dialogView = new AlertDialogView(mInstance);
                    dialogView.setMessage("会前往公司订单选择一个主单，再在主单下添加一个子单。");
                    dialogView.setOk(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View v, boolean isSelected) {
                            Intent intent = new Intent(mInstance, CompanyOrders.class);
                            intent.putExtra("isFromTrans", true);
                            intent.putExtra("data_id", dataId);
                            startActivityForResult(intent, REQUEST_ORDER_ADD);
                            if (isSelected) {
                                detail.my_reminder.setDocumentary_add_son_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.setNo(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View v, boolean isSelected) {
                            if (isSelected) {
                                detail.my_reminder.setDocumentary_add_son_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.show(true);
                } else {
                    Intent intent = new Intent(mInstance, CompanyOrders.class);
                    intent.putExtra("isFromTrans", true);
                    intent.putExtra("data_id", dataId);
                    startActivityForResult(intent, REQUEST_ORDER_ADD);
                }
            }
        });
        // Same join flow as the join button's own fallback, after closing the sub buttons. Both
        // use the join reminder, so ticking the box in either place silences both.
        button_public_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (detail.my_reminder != null && !"1".equals(detail.my_reminder.getDocumentary_join_reminder())) {
                    final AlertDialogView dialogView = new AlertDialogView(mInstance);
                    dialogView.setMessage("将会在公司子订单选一个子订单加入，多选将加入拆分页。");
                    dialogView.setOk(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View v, boolean isSelected) {
                            Intent intent = new Intent(mInstance, OrdersChooseActivity.class);
                            intent.putExtra("data_id", dataId);
                            intent.putExtra("isFromTrans", true);
                            startActivityForResult(intent, REQUEST_ORDER_ADD);
                            if (isSelected) {
                                detail.my_reminder.setDocumentary_join_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.setNo(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View v, boolean isSelected) {
                            if (isSelected) {
                                detail.my_reminder.setDocumentary_join_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.show(true);
                } else {
                    Intent intent = new Intent(mInstance, OrdersChooseActivity.class);
                    intent.putExtra("data_id", dataId);
                    intent.putExtra("isFromTrans", true);
                    startActivityForResult(intent, REQUEST_ORDER_ADD);
                }
            }
        });
    }


    /**
     * Returns RESULT_OK with the summary under "selectTags", its printChoose copied from the
     * launch extra, "isGoOut" false and the caller's EXTRA_POSITION echoed back, -1 when none was
     * given. It then finishes without calling super.
     */
    @Override
    public void onBackPressed() {
        offVoice();
        Intent data = new Intent();
        if (affair_list_info != null) {
            affair_list_info.printChoose = getIntent().getBooleanExtra(EXTRA_PRINT_CHOOSE, false);
            data.putExtra("selectTags", affair_list_info);
        }
        data.putExtra("isGoOut", false);
        data.putExtra(EXTRA_POSITION, getIntent().getIntExtra(EXTRA_POSITION, -1));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Stops playing audio and resets the picIndex of every media item in every column to 0, then
     * rebuilds the list through showData so the rows redraw from those reset positions. The guard
     * skips the reset when no column list has arrived or its first entry is null.
     */
    private void offVoice() {
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
        if (data != null && !data.isEmpty() && data.get(0) != null) {
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < data.get(i).getMediaBeanList().size(); j++) {
                    data.get(i).getMediaBeanList().get(j).picIndex = 0;
                }
            }
            showData(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * RecyclerView adapter that shows each order number as plain text. Its list is what the copy
     * and choice actions forward as documentary_numbers.
     */
    public class DocumentaryAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<String> {
        public DocumentaryAdapter(Context context, List<String> list) {
            super(context, R.layout.item_top_documentary, list);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String documentary, int position) {
            holder.setText(R.id.tvName, documentary);
        }
    }

}
