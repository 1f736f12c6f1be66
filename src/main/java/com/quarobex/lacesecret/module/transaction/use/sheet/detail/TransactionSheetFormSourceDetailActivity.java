/*
 * Shows one transaction record in detail and offers the actions that start from it. initVariable
 * reads the launch extras, initView builds the bottom sheet, the list header, the tag strips and
 * the floating buttons, and initData asks the presenter for the record. The view methods
 * showDetail, showData, showTags, showDocumentary, showOfferSystem and showFavoriteList fill the
 * screen and store detail, to_affairs, data and selectTags, which later click handlers read. The
 * overflow menu and floating buttons open edit, copy, history, warehouse, order and linked-affair
 * screens; a screen started for a result that returns RESULT_OK makes onActivityResult reload the
 * record. Back press hands a summary of the record and its tags to the caller.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail;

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
 * Acts as the view half of its presenter pair. The presenter is created by initPresenter and asked
 * for the record in initData, and later for tag updates, order creation and reminder updates. The
 * show methods and onUpdateTagSuccess receive what it returns. Fields such as detail, to_affairs,
 * data and popupMenu stay null until the matching callback has run, so the click handlers below
 * depend on the order in which data arrives.
 */
public class TransactionSheetFormSourceDetailActivity extends QuavivioBaseActivity<TransactionSheetFormDetailView, TransactionSheetFormDetailPresenter> implements TransactionSheetFormDetailView {

    /**
     * Intent extra keys shared with the caller and with the screens started from here.
     * EXTRA_PRINT_CHOOSE and EXTRA_POSITION are read only in onBackPressed, where they are sent
     * back to the caller.
     */
    public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    public static final String EXTRA_DATA_ID = "EXTRA_DATA_ID";
    public static final String EXTRA_AFFAIR_NAME = "EXTRA_AFFAIR_NAME";
    public static final String EXTRA_FROM_STEP = "EXTRA_FROM_STEP";
    public static final String EXTRA_FROM_OR_TO_AFFAIR = "EXTRA_FROM_OR_TO_AFFAIR"; //是否跳转到了关联或下一个事务
    public static final String EXTRA_PRINT_CHOOSE = "EXTRA_PRINT_CHOOSE";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";
    public static final String EXTRA_HOUSE_COLUMNS = "EXTRA_HOUSE_COLUMNS";
    public static final String EXTRA_INPUT_COLUMNS_BEANS = "EXTRA_INPUT_COLUMNS_BEANS";
    public static final String EXTRA_REQUEST_POSITION = "EXTRA_REQUEST_POSITION";

    /**
     * Request codes for startActivityForResult. onActivityResult reloads the record for any of
     * them on RESULT_OK, and only REQUEST_EDIT_FAVORITE_TAG gets extra handling.
     */
    private static final int REQUEST_ADD_TRANSACTION = 0x11;
    private static final int REQUEST_ORDER_ADD = 0x13;
    private static final int REQUEST_EDIT_FAVORITE_TAG = 0x12;
    /**
     * Codes for the offer system, synchronise setting and warehouse screens. They fall to the
     * default branch of onActivityResult, which has already reloaded the record by then.
     */
    public static final int REQUEST_OFFER_SYSTEM = 0x103;
    public static final int REQUEST_SYNCHRONIZE_SETTING = 0x104;
    public static final int WAREHOUSEAC = 0x102;
    /**
     * Strip of favourite tags. Its last cell is the add placeholder that showFavoriteList appends
     * on every call.
     */
    @BindView(R.id.lvTags)
    HorizontalListView lvTags;
    /**
     * Main field list. The header view built in initView sits above its rows, and showData
     * replaces its adapter on every call.
     */
    @BindView(R.id.listView)
    ScrollListView listView;
    /**
     * Read-only offer-system columns. They are shown inside ll_listOff only when the offer data's
     * type is not "1".
     */
    @BindView(R.id.listViewOff)
    ScrollListView listViewOff;
    /**
     * Main floating button. It is hidden in recycle mode. Otherwise it either opens the three
     * small buttons or goes straight to joining an order, depending on the record's
     * documentary_add.
     */
    @BindView(R.id.button_public_m)
    Button button_public_m;
    /**
     * The three small buttons revealed by show(): button_tag_s adds a main order, button_print_s
     * goes to company orders to add a sub-order, and button_public_s joins an existing sub-order.
     */
    @BindView(R.id.button_tag_s)
    Button button_tag_s;
    @BindView(R.id.button_public_s)
    Button button_public_s;
    @BindView(R.id.button_print_s)
    Button button_print_s;
    @BindView(R.id.ll_listOff)
    LinearLayout ll_listOff;
    /**
     * Visible only when the record's documentary_detachable is "1". Otherwise it is INVISIBLE, and
     * it becomes GONE while the bottom sheet is expanded.
     */
    @BindView(R.id.bt_add_transaction)
    Button bt_add_transaction;
    /**
     * Shown only for offer data of type "1". Its click either opens the offer system screen or
     * shows the server's message.
     */
    @BindView(R.id.button_offer_system)
    MoveButton button_offer_system;
    /**
     * Bottom sheet driven by behavior. Recycle mode hides it completely in showMoreDialog.
     */
    @BindView(R.id.llyBottomSheet)
    LinearLayout llyBottomSheet;
    @BindView(R.id.ivBottomSheetSwitch)
    ImageView ivBottomSheetSwitch;
    @BindView(R.id.topBar)
    TopBar topBar;
    /**
     * Enter and exit animations for the three small buttons. They are built once in initButton and
     * replayed by show and dismiss.
     */
    AnimationSet showTagAnim;
    AnimationSet hideTagAnim;
    AnimationSet showPrintAnim;
    AnimationSet hidePrintAnim;
    AnimationSet showPublicAnim;
    AnimationSet hidePublicAnim;

    /**
     * Renders the selected tags in the list header. It holds the same list object as selectTags,
     * so toggles in onUpdateTagSuccess appear on the next notify.
     */
    private TagAdapter topTagAdapter;

    /**
     * Overflow menu behind the top bar's more button. It is null until the first showDetail, which
     * is why the more button checks it before showing.
     */
    PopupMenu popupMenu;
    Menu menu;

    /**
     * Controls llyBottomSheet. The sheet toggle reads its state, and the callback reacts to state
     * changes.
     */
    BottomSheetBehavior behavior;

    /**
     * Fields of the source affair. They are shown in the header only when the record has a
     * from_affair.
     */
    ListView head_listView;

    TextView tvValue;

    LinearLayout ll_affairFrom;

    private ImageView iv_arrow;

    /**
     * Horizontal list of documentary numbers. Its data is also copied into the copy and
     * other-choice intents when the record has documentary_number_copy.
     */
    private RecyclerView documentaryListView;

    private LinearLayout ll_documentary;
    private DocumentaryAdapter documentaryAdapter;

    /**
     * Header strip of selected tags. TagAdapter shows or hides it depending on whether it has
     * items.
     */
    private HorizontalListView topHorizontalListView;

    //当前事务id
    private String affairId = "";
    //当前事务data_id
    private String dataId = "";
    //当前事务名称
    String affairName;
    String documentary_number;
    //当前步骤的documentary_number
    String step_documentary_number;

    /**
     * Adapter for the main fields. showData replaces it on every call, and its data is the
     * starting point of both copy actions.
     */
    SheetDetailAdapter adapter;

    /**
     * Adapter for the source affair's fields. It is only created when from_affair_data is present.
     */
    SheetDetailAdapter headAdapter;

    /**
     * Tags currently attached to this record. showTags replaces the whole list, and
     * onUpdateTagSuccess toggles one model at a time. Membership is tested with List.contains, so
     * it depends on how TagFavoriteModel defines equality.
     */
    private List<TagFavoriteModel> selectTags = new ArrayList<>();

    /**
     * Source affair of this record, or null. It decides whether the header's source section is
     * shown, and its fields override same-named ones in both copy actions.
     */
    private TransactionSheetForm.AffairFrom affairFrom;

    @Override
    public TransactionSheetFormDetailPresenter initPresenter() {
        return new TransactionSheetFormDetailPresenter();
    }

    /**
     * Reads the launch extras before any view is built. affairId, dataId and the names become null
     * when an extra is missing. recycle defaults to 0, and only the value 1 switches on recycle
     * mode: the bottom sheet is hidden, the recycle menu is used, there are no dynamic choices and
     * no join button.
     */
    @Override
    protected void initVariable() {
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        dataId = getIntent().getStringExtra(EXTRA_DATA_ID);
        affairName = getIntent().getStringExtra(EXTRA_AFFAIR_NAME);
        documentary_number = getIntent().getStringExtra("documentary_number");
        step_documentary_number = getIntent().getStringExtra("step_documentary_number");
        recycle = getIntent().getIntExtra("RECYCLE", 0);
        // isFromOrToAffair is true for screens opened from a source or next affair link. Such
        // screens refuse further jumps through those links, so the chain stays one level deep.
        isFromOrToAffair = getIntent().getBooleanExtra(EXTRA_FROM_OR_TO_AFFAIR, false);
        // isFromStep is passed on to every affair opened from here. It also makes showDetail drop
        // next-affair entries whose content_type is "32".
        isFromStep = getIntent().getBooleanExtra(EXTRA_FROM_STEP, false);
    }

    /**
     * Recycle mode flag set from the "RECYCLE" extra; only 1 has meaning.
     */
    int recycle;
    /**
     * Wires the top bar, bottom sheet, list header, tag strips and floating buttons. None of this
     * needs the record, which arrives later through showDetail and showData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        topBar.setText(getIntent().getStringExtra(EXTRA_AFFAIR_NAME));
        // The more button does nothing until showDetail has created popupMenu.
        topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMenu != null)
                    popupMenu.show();
            }
        });

        // The sheet starts collapsed and cannot be hidden, so the callback only has the collapsed
        // and expanded states to handle.
        behavior = BottomSheetBehavior.from(llyBottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setHideable(false);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState){
                    // On collapse, the add and join buttons come back according to the record's
                    // flags. Before the first detail arrives, only the switch icon changes.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        ivBottomSheetSwitch.setImageResource(R.drawable.bottom_sheet_open);
                        if (detail == null)
                            break;
                        if ("1".equals(detail.documentary_detachable))
                            bt_add_transaction.setVisibility(View.VISIBLE);
                        else
                            bt_add_transaction.setVisibility(View.INVISIBLE);

                        // Uses the same rule as showDetail: the join button needs documentary_join
                        // "1" and must not be in recycle mode.
                        if("1".equals(detail.documentary_join) && recycle != 1)
                            button_public_m.setVisibility(View.VISIBLE);
                        else
                            button_public_m.setVisibility(View.GONE);
                        break;
                    // Expanding hides every floating button, including the small ones opened by
                    // show(), so nothing covers the sheet.
                    case BottomSheetBehavior.STATE_EXPANDED:
                        bt_add_transaction.setVisibility(View.GONE);
                        button_public_m.setVisibility(View.GONE);
                        button_print_s.setVisibility(View.GONE);
                        button_public_s.setVisibility(View.GONE);
                        button_tag_s.setVisibility(View.GONE);
                        ivBottomSheetSwitch.setImageResource(R.drawable.bottom_sheet_close);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Any state other than collapsed, such as a settling state during a drag, counts as open,
        // so a tap collapses the sheet.
        ivBottomSheetSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                else
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // The header view is inflated without a parent and added to listView below. Its children
        // are looked up here because it is not part of the bound layout.
        View view = View.inflate(this, R.layout.header_transaction_sheet, null);

        topHorizontalListView = (HorizontalListView) view.findViewById(R.id.horizontalListView);
        ll_affairFrom = (LinearLayout) view.findViewById(R.id.ll_affairFrom);
        head_listView = (ListView) view.findViewById(R.id.head_listView);
        tvValue = (TextView) view.findViewById(R.id.tvValue);
        ll_documentary =  (LinearLayout) view.findViewById(R.id.ll_documentary);
        documentaryListView =  (RecyclerView) view.findViewById(R.id.documentaryListView);
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);

        // Starts with an empty list; showDocumentary fills it later.
        documentaryAdapter = new DocumentaryAdapter(this, new ArrayList<String>());
        documentaryListView.setLayoutManager(new LinearLayoutManager(mInstance,LinearLayoutManager.HORIZONTAL,false));
        documentaryListView.setAdapter(documentaryAdapter);

        ll_documentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tag of "down" means the list is showing. A click flips the tag to "up" and
                // hides the list, and the next click does the reverse. iv_arrow must carry a tag
                // before the first click, because getTag().equals is called on it.
                if(iv_arrow.getTag().equals("down")){
                    iv_arrow.setTag("up");
                    iv_arrow.setImageResource(R.mipmap.icon_arrow_up);
                    documentaryListView.setVisibility(View.GONE);
                }else {
                    iv_arrow.setTag("down");
                    iv_arrow.setImageResource(R.mipmap.icon_arrow_down);
                    documentaryListView.setVisibility(View.VISIBLE);
                }
            }
        });

        topTagAdapter = new TagAdapter(this, selectTags);
        topHorizontalListView.setAdapter(topTagAdapter);
        // The header is added before showData gives listView its adapter. Older Android ListView
        // versions only accepted headers before setAdapter.
        listView.addHeaderView(view);
        // Stays hidden until TagAdapter sees a non-empty list.
        topHorizontalListView.setVisibility(View.GONE);

        // Seeds lvTags with only the add placeholder, so the strip works before any real
        // favourites are supplied.
        showFavoriteList(null);
        lvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Repeated taps on the strip are dropped when isDoubleClick reports true.
                if(isDoubleClick(lvTags)){
                    return;
                }
                TagFavoriteModel model = favoriteTagAdapter.getItem(i);
                // The placeholder has no tag_id. Tapping it opens the favourites editor with the
                // real favourites, which means the list without its last element. Example:
                // favourites A and B plus the placeholder give size 3, and subList(0, 2) passes
                // only A and B.
                if (StringUtils.isEmpty(model.tag_id))
                {
                    Intent intent = new Intent(mInstance, EditFavoriteTransactionTagActivity.class);
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<Parcelable>(favoriteTags.subList(0, favoriteTags.size() - 1)));
                    startActivityForResult(intent, REQUEST_EDIT_FAVORITE_TAG);
                    return;
                }
                // Tapping a selected tag asks the presenter to remove it (operation 2), and
                // tapping an unselected one asks to add it (operation 1). selectTags itself only
                // changes later, in onUpdateTagSuccess.
                if (selectTags.contains(model)) {
                    int position = selectTags.indexOf(model);
                    // Removal is refused when the tag records who added it and that user is not
                    // the current one. A null addUserId allows removal.
                    if(selectTags.get(position).addUserId != null && !selectTags.get(position).addUserId.equals(SPUtil.getInstance().getUserId())){
                        toast("不能删除非本人添加的标签！");
                        return;
                    }
                    presenter.updateTag(dataId, 2, model);
                }else {
                    presenter.updateTag(dataId, 1, model);
                }
            }
        });

        bt_add_transaction.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Sends the record's data id to DetachableActivity. An OK result reloads the
                // record.
                Intent intent = new Intent(mInstance, DetachableActivity.class);
                intent.putExtra("data_id",dataId);
                startActivityForResult(intent,REQUEST_ORDER_ADD);
            }
        });

        // Must run after the views are bound, since it sets up listeners and animations on the
        // floating buttons.
        initButton();

    }

    /**
     * The last record passed to showDetail, or null before that. The bottom sheet callback, the
     * menu and the floating buttons all read it.
     */
    TransactionSheetForm detail;
    boolean isFromOrToAffair = false;
    boolean isFromStep = false;

    /**
     * Applies a loaded record to the screen. It sets the add and join buttons, the source-affair
     * header and the next-affair list, then rebuilds the overflow menu: dynamic choices first,
     * static items after them.
     */
    @Override
    public void showDetail(TransactionSheetForm detail) {
        this.affairFrom = detail.from_affair;
        // affairId is filled only when the launch extras had none. This is the case when the
        // screen is opened from a source or next affair link, which passes only a data id and a
        // name.
        if (StringUtils.isEmpty(affairId)) {
            affairId = detail.affair_id;
        }
        this.detail = detail;
        // INVISIBLE rather than GONE, as in the collapse handler, so the button keeps its place in
        // the layout.
        if("1".equals(detail.documentary_detachable))
            bt_add_transaction.setVisibility(View.VISIBLE);
        else
            bt_add_transaction.setVisibility(View.INVISIBLE);

        if("1".equals(detail.documentary_join) && recycle != 1)
            button_public_m.setVisibility(View.VISIBLE);
        else
            button_public_m.setVisibility(View.GONE);

        // Without a source affair, both the source row and its field list are hidden.
        if (affairFrom == null) {
            ll_affairFrom.setVisibility(View.GONE);
            head_listView.setVisibility(View.GONE);
        } else {
            ll_affairFrom.setVisibility(View.VISIBLE);
            head_listView.setVisibility(View.VISIBLE);
            tvValue.setText(detail.from_affair.from_affair_name + "事务");
            ll_affairFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Links are ignored on a screen that was itself opened through a link.
                    if(isFromOrToAffair)
                        return;
                    // A from_affair_view of "1" allows viewing: this activity opens again for the
                    // source data id, marked as a linked screen so it cannot jump further. Any
                    // other value shows a no-permission alert.
                    if (affairFrom.from_affair_view != null && "1".equals(affairFrom.from_affair_view)) {
                        Intent intent = new Intent(mInstance, TransactionSheetFormSourceDetailActivity.class);
                        intent.putExtra(EXTRA_FROM_OR_TO_AFFAIR, true);
                        intent.putExtra(EXTRA_FROM_STEP, isFromStep);
                        intent.putExtra(EXTRA_DATA_ID, affairFrom.from_affair_data_id);
                        intent.putExtra(EXTRA_AFFAIR_NAME, affairFrom.from_affair_name);
                        startActivity(intent);
                    } else {
                        new AlertView("提示", "没有权限查看", null, new String[]{"确定"}, null, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                            }
                        }).show();
                    }
                }
            });
            // headAdapter is only replaced when source data exists. Otherwise head_listView keeps
            // whatever adapter it had.
            if (affairFrom.from_affair_data != null) {
                headAdapter = new SheetDetailAdapter(affairFrom.from_affair_data, mInstance);
                head_listView.setAdapter(headAdapter);
            }
        }

        // to_affairs holds the next affairs offered by the action sheet in showToAffair. From a
        // step screen, entries with content_type "32", which open StepActivity, are dropped;
        // otherwise all entries are copied.
        if (!ListUtils.isEmpty(detail.to_affairs)) {
            ArrayList<TransactionSheetForm.ToAffair> list = new ArrayList<>();
            if(isFromStep){
                for (int i = 0; i < detail.to_affairs.size(); i++) {
                    if(!"32".equals(detail.to_affairs.get(i).content_type))
                        list.add(detail.to_affairs.get(i));
                }
            }else{
                list.addAll(detail.to_affairs);
            }
            // An empty or null list clears to_affairs below.
            to_affairs = list;
        }else{
            to_affairs = null;
        }

        // A fresh PopupMenu on every call, so a reload starts from an empty menu and items do not
        // pile up.
        popupMenu = new PopupMenu(this, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
        menu=popupMenu.getMenu();

        // Dynamic choices come from other_choices and are left out entirely in recycle mode.
        if (!ListUtils.isEmpty(detail.other_choices) && recycle != 1) {
            for (int index = 0; index < detail.other_choices.size(); index++) {
                TransactionSheetForm.Content otherChoice = detail.other_choices.get(index);
                // A choice with content_type "3" leads to the next-affair sheet. It is listed only
                // when there are next affairs and this screen is not itself a linked one.
                if(!StringUtils.isEmpty(otherChoice.content_type) && "3".equals(otherChoice.content_type)){
                    if(isFromOrToAffair || ListUtils.isEmpty(to_affairs))
                        continue;
                }
                // Dynamic choices get id index+1 from their position in other_choices, so they
                // run 1, 2, 3 and so on, with gaps for skipped choices. R.id values from the
                // inflated menu resources are generated resource ids and don't fall in this small range.
                menu.add(0,index+1,index+1,otherChoice.content_title);
            }
        }

        // The static menu items are inflated after the dynamic ones have been added.
        showMoreDialog();
    }
    /**
     * Null when the record has no next affairs. It can be an empty list when the step filter
     * removes every entry.
     */
    List<TransactionSheetForm.ToAffair> to_affairs;

    /**
     * Copy of the presenter's static editOption. It is refreshed when editing starts and after
     * each tag update.
     */
    private int editOption;
    /**
     * Opens the edit screen for the current record, or explains why it cannot. isFromFirst is true
     * for the inMatch menu item and for a double-click while a warehouse column is empty. It only
     * adds EXTRA_IN_MACTH when the record carries one of the two inventory affair names.
     */
    private void jumpSheetFormEdit(boolean isFromFirst){
        // A null affairName, meaning the launch intent had no name, is handled as a deleted affair
        // and blocks editing.
        if (affairName == null) {
            alert("删除事务不能编辑");
            return;
        }
        editOption = TransactionSheetFormDetailPresenter.editOption;
        // An editOption of 1 blocks editing and shows the presenter's message instead. Any other
        // value is passed on to the editor.
        if(editOption == 1){
            alert(TransactionSheetFormDetailPresenter.editOptionMessage);
            return;
        }
        Intent intent = new Intent(mInstance, TransactionSheetFormEditActivity.class);
        intent.putExtra("editOption",editOption);
        intent.putExtra(EXTRA_DATA_ID, dataId);
        intent.putExtra(EXTRA_AFFAIR_ID, affairId);
        intent.putExtra("step_documentary_number",step_documentary_number);
        intent.putExtra(EXTRA_AFFAIR_NAME,getIntent().getStringExtra(EXTRA_AFFAIR_NAME));
        if(isFromFirst){
            if(detail != null && ("入库单".equals(detail.affair_name) || "出库单".equals(detail.affair_name))){
                intent.putExtra("EXTRA_IN_MACTH",true);
            }
        }
        // An OK result from the editor reloads the record through onActivityResult.
        startActivityForResult(intent,REQUEST_ADD_TRANSACTION);
        // Stops audio and resets media state before the editor takes over.
        offVoice();
    }

    /**
     * Adds the static items to popupMenu and installs one listener for both static and dynamic
     * items. Recycle mode uses its own menu and also hides the bottom sheet. Records with the two
     * inventory affair names get an inventory menu; all others get the standard one.
     */
    private void showMoreDialog(){
        if(recycle == 1) {
            llyBottomSheet.setVisibility(View.GONE);
            popupMenu.getMenuInflater().inflate(R.menu.menu_recycle, popupMenu.getMenu());
        }
        else {
            if (detail != null && ("入库单".equals(detail.affair_name) || "出库单".equals(detail.affair_name))) {
                popupMenu.getMenuInflater().inflate(R.menu.menu_transaction_inventory_edit, popupMenu.getMenu());
            } else {
                popupMenu.getMenuInflater().inflate(R.menu.menu_transaction_first_edit, popupMenu.getMenu());
            }
        }
        // Static items are matched by resource id. Everything else falls to default, which maps
        // the numeric id back to a position in other_choices.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // inMatch and theEditor share the edit path and differ only in the isFromFirst
                    // flag.
                    case R.id.inMatch:
                    case R.id.theEditor: {
                        jumpSheetFormEdit(item.getItemId() == R.id.inMatch);
                    }

                    break;
                    // Quick copy opens the edit screen prefilled with this record's field values.
                    // No data id is sent, only the fields, the affair id and the affair name.
                    case R.id.quiklyCopy: {
                        Intent intent = new Intent(mInstance, TransactionSheetFormEditActivity.class);
                        List<TransactionSheetForm.GroupsBean.ColumnsBean> list = new ArrayList<>();
                        for (TransactionSheetForm.GroupsBean.ColumnsBean t : adapter.getDatas()) {
                            list.add(t);
                        }
                        //关联事务的字段替换同名字段
                        if(affairFrom != null && affairFrom.from_affair_data != null){
                            // For each source column, every entry with that column_name is
                            // removed, including the one just added, and then the source column is
                            // appended once. Example: fields [qty, note] with source [qty] become
                            // [qty, note, qtyS], then [note], then [note, qtyS].
                            for (TransactionSheetForm.GroupsBean.ColumnsBean t : affairFrom.from_affair_data) {
                                list.add(t);
                                for(int i = 0;i<list.size();i++){
                                    if(t.column_name.equals(list.get(i).column_name)){
                                        list.remove(i);
                                        i--;
                                    }
                                }
                                list.add(t);
                            }
                        }
                        intent.putParcelableArrayListExtra(EXTRA_INPUT_COLUMNS_BEANS, new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>(list));
                        intent.putExtra(EXTRA_AFFAIR_ID, affairId);
                        intent.putExtra(EXTRA_AFFAIR_NAME, detail.affair_name);

                        // Documentary numbers travel with the copy only when the record has a
                        // documentary_number_copy value.
                        if(detail != null && !StringUtils.isEmpty(detail.documentary_number_copy)){
                            intent.putExtra("documentary_numbers", new ArrayList<>(documentaryAdapter.getDatas()));
                            intent.putExtra("documentary_number_copy", detail.documentary_number_copy);
                        }

                        startActivity(intent);
                        offVoice();
                    }
                    break;
                    // Builds the same merged field list as quick copy, but sends it to
                    // FavoriteTransactionActivity.
                    case R.id.menuCopyTransaction: {
                        Intent intent = new Intent(mInstance, FavoriteTransactionActivity.class);
                        List<TransactionSheetForm.GroupsBean.ColumnsBean> list = new ArrayList<>();
                        for (TransactionSheetForm.GroupsBean.ColumnsBean t : adapter.getDatas()) {
                            list.add(t);
                        }
                        //关联事务的字段替换同名字段
                        if(affairFrom != null && affairFrom.from_affair_data != null){
                            // The same override merge as in quick copy: source columns replace
                            // same-named fields and end up at the tail.
                            for (TransactionSheetForm.GroupsBean.ColumnsBean t : affairFrom.from_affair_data) {
                                list.add(t);
                                for(int i = 0;i<list.size();i++){
                                    if(t.column_name.equals(list.get(i).column_name)){
                                        list.remove(i);
                                        i--;
                                    }
                                }
                                list.add(t);
                            }
                        }
                        intent.putParcelableArrayListExtra(EXTRA_INPUT_COLUMNS_BEANS, new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>(list));

                        if(!StringUtils.isEmpty(detail.documentary_number_copy)){
                            intent.putExtra("documentary_numbers", new ArrayList<>(documentaryAdapter.getDatas()));
                            intent.putExtra("documentary_number_copy", detail.documentary_number_copy);
                        }
                        startActivity(intent);
                        offVoice();
                    }
                    break;
                    case R.id.menuEditHistory: {
                        // A record without a data id has no edit history to show.
                        if(StringUtils.isEmpty(dataId)){
                            toast("新建事务没有修改记录");
                            return false;
                        }
                        Intent intent = new Intent(mInstance, TransactionEditHistoryActivity.class);
                        intent.putExtra("EXTRA_DATA_ID",dataId);
                        startActivity(intent);
                        offVoice();
                    }
                    break;
                    // menuInto and menuOut both open WarehouseActivity and share the
                    // deleted-affair check. The menuWarehouse value "1" or "2" is the only
                    // difference between them. An OK result reloads through the default branch of
                    // onActivityResult.
                    case R.id.menuInto: {
                        if (affairName == null) {
                            alert("删除事务不能进行该操作");
                            return false;
                        }
                        Intent intent = new Intent(mInstance, WarehouseActivity.class);
                        intent.putExtra("menuWarehouse", "1");
                        intent.putExtra("EXTRA_DATA_ID", dataId);
                        intent.putExtra(EXTRA_AFFAIR_ID, affairId);
                        startActivityForResult(intent, WAREHOUSEAC);
                        offVoice();
                    }
                    break;
                    case R.id.menuOut: {
                        if (affairName == null) {
                            alert("删除事务不能进行该操作");
                            return false;
                        }
                        Intent intent = new Intent(mInstance, WarehouseActivity.class);
                        intent.putExtra("menuWarehouse", "2");
                        intent.putExtra("EXTRA_DATA_ID", dataId);
                        intent.putExtra(EXTRA_AFFAIR_ID, affairId);
                        startActivityForResult(intent, WAREHOUSEAC);
                        offVoice();
                    }
                    break;
                    default:
                        // Dynamic ids are positions plus one, so id i selects other_choices[i-1].
                        // content_type "0" asks the presenter, "1" opens the editor for that
                        // content, "2" opens SettingActivity with the choice's columns, and "3"
                        // shows the next-affair sheet. Other types do nothing.
                        for (int i = 1; i < detail.other_choices.size() + 1; i++) {
                            if (item.getItemId() == i) {
                                if ("0".equals(detail.other_choices.get(i - 1).content_type)) {
                                    presenter.getTransactionOtherChoices(dataId, detail.other_choices.get(i - 1).content_id);
                                } else if ("1".equals(detail.other_choices.get(i - 1).content_type)) {
                                    Intent intent = new Intent(mInstance, TransactionSheetFormEditActivity.class);
                                    intent.putExtra(EXTRA_DATA_ID, dataId);
                                    intent.putExtra("content_id", detail.other_choices.get(i - 1).content_id);
                                    intent.putExtra("content_title", detail.other_choices.get(i - 1).content_title);

                                    if(!StringUtils.isEmpty(detail.documentary_number_copy)){
                                        intent.putExtra("documentary_numbers", new ArrayList<>(documentaryAdapter.getDatas()));
                                        intent.putExtra("documentary_number_copy", detail.documentary_number_copy);
                                    }

                                    startActivity(intent);
                                } else if ("2".equals(detail.other_choices.get(i - 1).content_type)) {
                                    Intent intent = new Intent(mInstance, SettingActivity.class);
                                    List<TransactionSheetForm.GroupsBean.ColumnsBean> datas = detail.other_choices.get(i - 1).columns;
                                    intent.putExtra("columns", new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>(datas));
                                    startActivityForResult(intent, REQUEST_SYNCHRONIZE_SETTING);
                                } else if ("3".equals(detail.other_choices.get(i - 1).content_type)) { //去下一个事务
                                    showToAffair();
                                }
                            }
                        }

                    break;
                }

                // false is returned for every item, including those already handled above.
                return false;
            }
        });
    }

    /**
     * Starts the load with the data id and the step's documentary number. These are the same
     * arguments every reload in onActivityResult uses.
     */
    @Override
    protected void initData() {
        presenter.getTransactionData(dataId,step_documentary_number);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transaction_sheet_form_detail;
    }


    /**
     * Installs a new adapter for the fields and keeps the list in data for offVoice. The
     * double-click listener sets isFromFirst to true when any column with the warehouse control
     * type has an empty value.
     */
    @Override
    public void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> list) {
        adapter = new SheetDetailAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setOnMyClickListener(new ScrollListView.OnMyClickListener() {
            @Override
            public void onMyDoubleClick() {
                Boolean choose = false;
                // Example: with three columns, where the second is a warehouse column whose
                // column_name_value is empty, choose ends true. Once that value is filled, choose
                // is false.
                for (int i = 0; i < adapter.getDatas().size(); i++) {
                    TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getDatas().get(i);
                    if (columnsBean != null) {
                        if (columnsBean.column_control == TransactionSheetForm.ITEM_WARE_HOUSE ) {
                            if(StringUtils.isEmpty(columnsBean.column_name_value)){
                                choose = true;
                            }
                        }
                    }
                }
                jumpSheetFormEdit(choose);
            }
        });
        data = list;
    }

    private List<TransactionSheetForm.GroupsBean.ColumnsBean> data;

    /**
     * Stops any playing audio, then sets picIndex back to 0 on every media item of every field and
     * rebuilds the field adapter, so the list redraws from that state. It is called before the
     * edit, copy, history and warehouse screens open and on back press.
     */
    private void offVoice(){
        if(AudioHelper.getInstance().isPlaying()){
            AudioHelper.getInstance().stopPlayer();
        }
        // Skipped when no fields have loaded or the first entry is null. Every field's
        // getMediaBeanList must return a list, because its size is read without a check.
        if(data != null && !data.isEmpty() && data.get(0) != null){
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
     * Summary sent back to the caller on back press. It starts as an empty object and is replaced
     * by showTags and onUpdateTagSuccess.
     */
    private TransactionDataSimple affair_list_info = new TransactionDataSimple();
    /**
     * Takes the summary from the presenter's static field and makes the given list the current
     * selection. It also points the header strip at that same list, so later toggles show there.
     * The favourites adapter's notify then recomputes each favourite's check mark.
     */
    @Override
    public void showTags(List<TagFavoriteModel> tags) {
        this.affair_list_info = TransactionSheetFormDetailPresenter.affair_list_info;
        selectTags = tags;
        topTagAdapter.replaceData(tags);
        favoriteTagAdapter.notifyDataSetChanged();
    }

    /**
     * An empty or null list hides the whole documentary row, arrow included. Otherwise the row is
     * shown and the numbers are replaced.
     */
    @Override
    public void showDocumentary(List<String> documentary_number) {
        if(ListUtils.isEmpty(documentary_number)){
            ll_documentary.setVisibility(View.GONE);
        }else {
            ll_documentary.setVisibility(View.VISIBLE);
            documentaryAdapter.refreshData(documentary_number);
        }
    }

    private long clickTime = 0L;
    /**
     * For offer data of type "1", a button is shown. It opens OfferSystemActivity, or shows the
     * server's message instead when one is present. Any other type hides the button and lists
     * offer_system_data.columns read-only. A null argument hides the button and leaves ll_listOff
     * as it was.
     */
    @Override
    public void showOfferSystem(final TransactionSheetForm.OfferSystemBean offer_system_data) {

        if (offer_system_data != null) {
            if ("1".equals(offer_system_data.type)) {
                button_offer_system.setVisibility(View.VISIBLE);
                ll_listOff.setVisibility(View.GONE);
                button_offer_system.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(StringUtils.isEmpty(offer_system_data.message)){
                            Intent intent = new Intent(mInstance,OfferSystemActivity.class);
                            intent.putExtra("offer_system_data",offer_system_data);
                            intent.putExtra("data_id",dataId);
                            startActivityForResult(intent,REQUEST_OFFER_SYSTEM);
                        }else{
                            new AlertView("提示", offer_system_data.message, null, new String[]{"确定"}, null, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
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
                // A local adapter, separate from the field adapter that copy and offVoice use.
                SheetDetailAdapter adapter = new SheetDetailAdapter(offer_system_data.columns, this);
                listViewOff.setAdapter(adapter);
            }
        } else {
            button_offer_system.setVisibility(View.GONE);
        }

    }

    /**
     * Favourite tags followed by one placeholder with no tag_id, which renders as the add cell.
     */
    ArrayList<TagFavoriteModel> favoriteTags = new ArrayList<>();
    FavoriteTagAdapter favoriteTagAdapter;
    /**
     * Adopts the given list, or a new one for null, and appends the placeholder to it, so the
     * caller's list is changed in place. Callers must pass a list without a placeholder, or the
     * strip shows two add cells.
     */
    @Override
    public void showFavoriteList(ArrayList<TagFavoriteModel> tags) {
        this.favoriteTags = tags;
        if (favoriteTags == null) {
            favoriteTags = new ArrayList<>();
        }
        favoriteTags.add(new TagFavoriteModel());
        // The adapter is created once. Later calls swap its data and let its notify recompute the
        // check marks.
        if (favoriteTagAdapter == null) {
            favoriteTagAdapter = new FavoriteTagAdapter(this, favoriteTags);
            lvTags.setAdapter(favoriteTagAdapter);
        } else {
            favoriteTagAdapter.refreshData(favoriteTags);
        }
    }

    /**
     * Mirrors the presenter's successful add or remove by toggling the model in selectTags. It
     * redraws both strips and sets RESULT_OK so the caller learns that tags changed.
     */
    @Override
    public void onUpdateTagSuccess(TagFavoriteModel model, TransactionDataSimple affair_list_info) {
        this.affair_list_info = affair_list_info;
        editOption = TransactionSheetFormDetailPresenter.editOption;
        if (selectTags.contains(model)) {
            selectTags.remove(model);
        } else {
            selectTags.add(model);
        }
        topTagAdapter.notifyDataSetChanged();
        favoriteTagAdapter.notifyDataSetChanged();
        setResult(RESULT_OK);
    }

    /**
     * Anything other than RESULT_OK is ignored. Every OK result reloads the record. The
     * favourite-tag editor's result also replaces the favourites with the EXTRA_SELECTED_TAGS
     * list, to which showFavoriteList appends the placeholder again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        presenter.getTransactionData(dataId,step_documentary_number);
        switch (requestCode) {
            case REQUEST_ADD_TRANSACTION:
                presenter.getTransactionData(dataId,step_documentary_number);
                break;
            case REQUEST_EDIT_FAVORITE_TAG:
                showFavoriteList(data.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS"));
                presenter.getTransactionData(dataId,step_documentary_number);
                break;
            case REQUEST_ORDER_ADD:
                presenter.getTransactionData(dataId,step_documentary_number);
                break;
            default:
                break;

        }

    }

    /**
     * Handles only request code 200 and looks at the first grant result alone. When it is granted,
     * the dialer opens with HolderSheetDetailObject.number; otherwise a log line is written. An
     * empty result array, which Android sends when the request is interrupted, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 200) {
            if (grantResults.length < 1) {
                return;

            }
            boolean isAllGranted = true;
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                isAllGranted = true;
            } else {
                isAllGranted = false;
            }
            if (isAllGranted) {
                //如果权限已授予
                mInstance.checkCallingPermission("android.permission.CALL_PHONE");
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + HolderSheetDetailObject.number));
                startActivity(intent);
            } else {
                Log.i("MainActivity", "没有权限操作这个请求");
            }
        }
    }

    /**
     * Hides the three small buttons, plays their exit animations and turns the main button back to
     * 0 degrees. button_print_s going GONE is what makes the next main-button click call show
     * again.
     */
    private void dismiss(){
        button_print_s.setVisibility(View.GONE);
        button_public_s.setVisibility(View.GONE);
        button_tag_s.setVisibility(View.GONE);
        button_print_s.startAnimation(hidePrintAnim);
        button_public_s.startAnimation(hidePublicAnim);
        button_tag_s.startAnimation(hideTagAnim);
        button_public_m.setRotation(0);
    }

    /**
     * Plays the enter animations, makes the three buttons visible and turns the main button to 315
     * degrees (360 - 45) as the open marker. The main button checks button_print_s's visibility to
     * choose between show and dismiss.
     */
    private void show(){
        button_print_s.startAnimation(showPrintAnim);
        button_public_s.startAnimation(showPublicAnim);
        button_tag_s.startAnimation(showTagAnim);
        button_print_s.setVisibility(View.VISIBLE);
        button_public_s.setVisibility(View.VISIBLE);
        button_tag_s.setVisibility(View.VISIBLE);
        button_public_m.setRotation(360 - 45);
    }

    /**
     * Lists the next affairs by content_title in an action sheet. The chosen position indexes
     * to_affairs directly, because the titles were built in the same order. Linked screens and
     * records without next affairs show nothing.
     */
    private void showToAffair(){
        if(ListUtils.isEmpty(to_affairs))
            return;
        if(isFromOrToAffair)
            return;
        String[] strings = new String[to_affairs.size()];
        for (int i = 0; i < to_affairs.size(); i++) {
            strings[i] = to_affairs.get(i).content_title;
        }
        new AlertView(
                null,
                null,
                "取消",
                null,
                strings,
                mInstance,
                AlertView.Style.ActionSheet,
                new OnItemClickListener() {
                    public void onItemClick(Object obj,int position) {
                        // Positions outside to_affairs are ignored, so only real entries lead
                        // anywhere.
                        if(position < 0 || position >= to_affairs.size())
                            return;
                        TransactionSheetForm.ToAffair toAffair = to_affairs.get(position);
                        if(toAffair == null)
                            return;
                        // content_type "31" opens another record in this activity as a linked
                        // screen. "32" opens StepActivity for that step and closes this screen.
                        if("31".equals(toAffair.content_type)){
                            Intent intent = new Intent(mInstance,TransactionSheetFormSourceDetailActivity.class);
                            intent.putExtra(EXTRA_FROM_STEP,isFromStep);
                            intent.putExtra(EXTRA_FROM_OR_TO_AFFAIR,true);
                            intent.putExtra(EXTRA_DATA_ID,toAffair.content_id);
                            intent.putExtra(EXTRA_AFFAIR_NAME,toAffair.affair_name);
                            startActivity(intent);
                        }else if("32".equals(toAffair.content_type)){
                            //去掉末尾三位得到主单号
                            String main_documentary_number = toAffair.content_id.substring(0,toAffair.content_id.length() - 3);
                            // main_documentary_number is content_id without its last three
                            // characters; for example, a 12-character content_id yields its first
                            // 9. content_id needs at least three characters, or substring throws.
                            Intent intent = new Intent(mInstance,StepActivity.class);
                            intent.putExtra("documentary_number",toAffair.content_id);
                            intent.putExtra("main_documentary_number",main_documentary_number);
                            startActivity(intent);
                            finish();
                        }
                    }
                }).show();
    }

    /**
     * Builds the enter and exit animations and the click handlers of the four floating buttons.
     * Each animation set pairs three full turns with a move over 500 ms. AnimationSet(true) makes
     * the turn and the move share one interpolator.
     */
    private void initButton(){
        //显示动画
        showTagAnim = new AnimationSet(true);
        showPrintAnim = new AnimationSet(true);
        showPublicAnim = new AnimationSet(true);

        // Each rotation pivots on the button's own centre, at 0.5 of its width and height.
        RotateAnimation rotate1 = new RotateAnimation(
                0, 360*3,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        showTagAnim.addAnimation(rotate1);
        RotateAnimation rotate2 = new RotateAnimation(
                0, 360*3,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        showPrintAnim.addAnimation(rotate2);
        RotateAnimation rotate3 = new RotateAnimation(
                0, 360*3,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        showPublicAnim.addAnimation(rotate3);

        // Enter moves start at pixel offsets (70,70), (90,0) and (0,90) for the tag, print and
        // public buttons, and end at their laid-out positions.
        TranslateAnimation anim1 = new TranslateAnimation(
                Animation.ABSOLUTE, 70,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 70,
                Animation.ABSOLUTE, 0
        );
        TranslateAnimation anim2 = new TranslateAnimation(
                Animation.ABSOLUTE, 90,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0
        );
        TranslateAnimation anim3 = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 90,
                Animation.ABSOLUTE, 0
        );
        showTagAnim.addAnimation(anim1);
        showPrintAnim.addAnimation(anim2);
        showPublicAnim.addAnimation(anim3);
        showTagAnim.setDuration(500);
        showPrintAnim.setDuration(500);
        showPublicAnim.setDuration(500);
        // 隐藏动画
        hideTagAnim = new AnimationSet(true);
        hidePrintAnim = new AnimationSet(true);
        hidePublicAnim = new AnimationSet(true);

        RotateAnimation rotate4 = new RotateAnimation(
                0, -360*3,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        hideTagAnim.addAnimation(rotate4);
        RotateAnimation rotate5 = new RotateAnimation(
                0, -360*3,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        hidePrintAnim.addAnimation(rotate5);
        RotateAnimation rotate6 = new RotateAnimation(
                0, -360*3,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        hidePublicAnim.addAnimation(rotate6);

        // Exit moves go from the laid-out position to (90,90), (120,0) and (0,120), further out
        // than the enter offsets, while turning the other way.
        TranslateAnimation anim4 = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 90,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 90
        );

        TranslateAnimation anim5 = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 120,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0
        );
        TranslateAnimation anim6 = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 120
        );
        hideTagAnim.addAnimation(anim4);
        hidePrintAnim.addAnimation(anim5);
        hidePublicAnim.addAnimation(anim6);
        hideTagAnim.setDuration(500);
        hidePrintAnim.setDuration(500);
        hidePublicAnim.setDuration(500);

        // All small buttons start hidden. The main one is INVISIBLE in recycle mode and VISIBLE
        // otherwise.
        button_print_s.setVisibility(View.GONE);
        button_public_s.setVisibility(View.GONE);
        button_tag_s.setVisibility(View.GONE);
        button_public_m.setVisibility(recycle == 1 ?View.INVISIBLE:View.VISIBLE);
        button_public_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until a record has loaded.
                if(detail == null)
                    return;
                // A documentary_add of "1" makes the three-option menu available. Otherwise the
                // button goes straight to joining an order.
                if("1".equals(detail.documentary_add)){
                    if(button_print_s.getVisibility() == View.GONE)
                        show();
                    else
                        dismiss();
                }else{
                        // A reminder flag of "1", or no reminder data at all, means the notice is
                        // skipped and the action runs at once. Otherwise a dialog runs the action
                        // on OK. On either button, a ticked box sets the flag to "1" and saves it
                        // through the presenter, so the dialog is skipped next time.
                        if (detail.my_reminder == null || "1".equals(detail.my_reminder.getDocumentary_join_reminder())) {
                            Intent intent = new Intent(mInstance, OrdersChooseActivity.class);
                            intent.putExtra("data_id", dataId);
                            intent.putExtra("isFromTrans", true);
                            startActivityForResult(intent, REQUEST_ORDER_ADD);
                        } else {
                            AlertDialogView dialogView = new AlertDialogView(mInstance);
                            dialogView.setMessage("将会在公司子订单选一个子订单加入，多选将加入拆分页。");
                            dialogView.setOk(new AlertDialogView.OnClickListener() {
                                @Override
                                public void onClick(View view, boolean isCheck) {
                                    Intent intent = new Intent(mInstance, OrdersChooseActivity.class);
                                    intent.putExtra("data_id", dataId);
                                    intent.putExtra("isFromTrans", true);
                                    startActivityForResult(intent, REQUEST_ORDER_ADD);
                                    if (isCheck) {
                                        detail.my_reminder.setDocumentary_join_reminder("1");
                                        presenter.updateReminder(detail.my_reminder);
                                    }
                                }
                            });
                            dialogView.setNo(new AlertDialogView.OnClickListener() {
                                @Override
                                public void onClick(View view, boolean isCheck) {
                                    if (isCheck) {
                                        detail.my_reminder.setDocumentary_join_reminder("1");
                                        presenter.updateReminder(detail.my_reminder);
                                    }
                                }
                            });
                            dialogView.show(true);
                        }
                    }
            }
        });
        // Adds a main order through the presenter, with the same reminder pattern using the
        // documentary_add_reminder flag. Unlike the main button, this handler reads detail without
        // a null check.
        button_tag_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs first, so the small buttons close before the action or the dialog
                // appears.
                dismiss();
                if (detail.my_reminder == null || "1".equals(detail.my_reminder.getDocumentary_add_reminder())) {
                    presenter.addDocumentary(dataId,step_documentary_number);
                } else {
                    AlertDialogView dialogView = new AlertDialogView(mInstance);
                    dialogView.setMessage("将会新增一个主订单。");
                    dialogView.setOk(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View view, boolean isCheck) {
                            presenter.addDocumentary(dataId,step_documentary_number);
                            if (isCheck) {
                                detail.my_reminder.setDocumentary_add_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.setNo(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View view, boolean isCheck) {
                            if (isCheck) {
                                detail.my_reminder.setDocumentary_add_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.show(true);
                }
            }
        });
        // Opens CompanyOrders to pick a main order and add a sub-order under it, gated by the
        // documentary_add_son_reminder flag.
        button_print_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (detail.my_reminder == null || "1".equals(detail.my_reminder.getDocumentary_add_son_reminder())) {
                    Intent intent = new Intent(mInstance, CompanyOrders.class);
                    intent.putExtra("isFromTrans", true);
                    intent.putExtra("data_id", dataId);
                    startActivityForResult(intent, REQUEST_ORDER_ADD);
                } else {
                    AlertDialogView dialogView = new AlertDialogView(mInstance);
                    dialogView.setMessage("会前往公司订单选择一个主单，再在主单下添加一个子单。");
                    dialogView.setOk(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View view, boolean isCheck) {
                            Intent intent = new Intent(mInstance, CompanyOrders.class);
                            intent.putExtra("isFromTrans", true);
                            intent.putExtra("data_id", dataId);
                            startActivityForResult(intent, REQUEST_ORDER_ADD);
                            if (isCheck) {
                                detail.my_reminder.setDocumentary_add_son_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.setNo(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View view, boolean isCheck) {
                            if (isCheck) {
                                detail.my_reminder.setDocumentary_add_son_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.show(true);
                }
            }
        });
        // The same join flow and documentary_join_reminder flag as the main button's direct path,
        // reached from the open menu instead.
        button_public_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (detail.my_reminder == null || "1".equals(detail.my_reminder.getDocumentary_join_reminder())) {
                    Intent intent = new Intent(mInstance, OrdersChooseActivity.class);
                    intent.putExtra("data_id", dataId);
                    intent.putExtra("isFromTrans", true);
                    startActivityForResult(intent, REQUEST_ORDER_ADD);
                } else {
                    AlertDialogView dialogView = new AlertDialogView(mInstance);
                    dialogView.setMessage("将会在公司子订单选一个子订单加入，多选将加入拆分页。");
                    dialogView.setOk(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View view, boolean isCheck) {
                            Intent intent = new Intent(mInstance, OrdersChooseActivity.class);
                            intent.putExtra("data_id", dataId);
                            intent.putExtra("isFromTrans", true);
                            startActivityForResult(intent, REQUEST_ORDER_ADD);
                            if (isCheck) {
                                detail.my_reminder.setDocumentary_join_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.setNo(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View view, boolean isCheck) {
                            if (isCheck) {
                                detail.my_reminder.setDocumentary_join_reminder("1");
                                presenter.updateReminder(detail.my_reminder);
                            }
                        }
                    });
                    dialogView.show(true);
                }
            }
        });

    }

    /**
     * Returns RESULT_OK with the record summary, whose printChoose is copied from the launch
     * intent. It also sends isGoOut false and the caller's position, which is -1 when none was
     * given. offVoice runs first to stop playback.
     */
    @Override
    public void onBackPressed() {
        offVoice();
        Intent intent = new Intent();
        // The summary is omitted only when showTags or onUpdateTagSuccess stored null into it.
        if(affair_list_info != null){
            affair_list_info.printChoose =  getIntent().getBooleanExtra(EXTRA_PRINT_CHOOSE,false);
            intent.putExtra("selectTags", affair_list_info);
        }
        intent.putExtra("isGoOut",false);
        intent.putExtra(EXTRA_POSITION,getIntent().getIntExtra(EXTRA_POSITION,-1));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Grid of favourite tags with a check mark on each selected one. The last item is the add
     * placeholder.
     */
    public class FavoriteTagAdapter extends CommonAdapter<TagFavoriteModel> {

        public FavoriteTagAdapter(Context context, List<TagFavoriteModel> mDatas) {
            super(context, R.layout.item_tag_grid, mDatas);
        }

        /**
         * Swaps in the new list reference and redraws through the overridden notify.
         */
        @Override
        public void refreshData(List<TagFavoriteModel> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        /**
         * Recomputes check on every favourite from selectTags before redrawing, so any path that
         * notifies this adapter shows fresh marks. It reads the activity's favoriteTags, which
         * showFavoriteList keeps as the same list it passes to refreshData.
         */
        @Override
        public void notifyDataSetChanged() {
            if (selectTags != null && !ListUtils.isEmpty(favoriteTags)) {
                for (TagFavoriteModel model : favoriteTags) {
                    model.check = selectTags.contains(model);
                }
            }
            super.notifyDataSetChanged();
        }

        /**
         * Items with a tag_id show their remote image and title. The placeholder shows the add
         * icon and label.
         */
        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel model, int position) {
            holder.setVisible(R.id.ivCheck, model.check);
            if (!StringUtils.isEmpty(model.tag_id)){
                ImageLoader.getInstance().displayImage(model.tagImageListUrl, (ImageView) holder.getView(R.id.ivTagLogo), ImageOptionsUtils.company);
                holder.setText(R.id.tvTagName, model.tag_title);
            } else {
                holder.setImageResource(R.id.ivTagLogo, R.mipmap.icon_add_tag_2);
                holder.setText(R.id.tvTagName, "添加");
            }


        }
    }

    /**
     * Title-only strip of the tags selected for this record, shown in the list header.
     */
    public class TagAdapter extends CommonAdapter<TagFavoriteModel> {

        public TagAdapter(Context context, List<TagFavoriteModel> mDatas) {
            super(context, R.layout.item_tag_selected_without_delete, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel model, int position) {
            holder.setText(R.id.tvTagName, model.tag_title);
        }

        /**
         * The strip is shown only when it has items. super runs first so the rows are redrawn
         * before the visibility changes.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if(!ListUtils.isEmpty(mDatas)){
                topHorizontalListView.setVisibility(View.VISIBLE);
            }else{
                topHorizontalListView.setVisibility(View.GONE);
            }
        }

        /**
         * Swaps in the list reference without copying, so later changes to that list appear after
         * the next notify.
         */
        public void replaceData(List<TagFavoriteModel> data){
            this.mDatas = data;
            notifyDataSetChanged();
        }
    }

    /**
     * RecyclerView adapter for documentary numbers, with one text cell per string. Its data is
     * copied into intents by the copy and other-choice actions.
     */
    public class DocumentaryAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<String>{

        public DocumentaryAdapter(Context context, List<String> datas) {
            super(context, R.layout.item_top_documentary, datas);
        }
        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String s, int position) {
            holder.setText(R.id.tvName, s);
        }
    }

}
