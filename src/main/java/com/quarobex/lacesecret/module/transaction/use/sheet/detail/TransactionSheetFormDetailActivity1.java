/*
 * Shows one transaction record as a scrolling form, with a header for its selected tags, a link to
 * its source affair and a strip of documentary names, and a bottom sheet where favorite tags are
 * switched on or off for the record. The activity is the view side of a presenter. initData asks
 * the presenter for the record, and the presenter answers through showData, showDetail, showTags,
 * showDocumentary and showFavoriteList; some values are read from static fields on the presenter
 * class instead of being passed in. "1" flags in the loaded detail decide which order buttons
 * appear, both in showDetail and whenever the bottom sheet collapses. Menu items and order buttons
 * open other screens, and a RESULT_OK from the edit or tag-edit screen reloads the record. On
 * back, the tag selection from the latest update goes back to the caller together with its list
 * position.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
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
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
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
import com.quarobex.lacesecret.module.tag.favorite.edit.EditFavoriteTransactionTagActivity;
import com.quarobex.lacesecret.module.transaction.use.edit_history.TransactionEditHistoryActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.FavoriteTransactionActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailObject;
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

//事务表单详情
public class TransactionSheetFormDetailActivity1 extends QuavivioBaseActivity<TransactionSheetFormDetailView, TransactionSheetFormDetailPresenter> implements TransactionSheetFormDetailView {
    /**
     * Request code for the edit screen opened from the menu. An OK result reloads the record in
     * onActivityResult.
     */
    private static final int REQUEST_ADD_TRANSACTION = 17;
    /**
     * Request code for the favorite-tag editor. An OK result reloads the record just like an edit
     * does.
     */
    private static final int REQUEST_EDIT_FAVORITE_TAG = 18;
    /**
     * Shared by all four order-related launches. onActivityResult has no case for this code, so a
     * result under it changes nothing on this screen.
     */
    private static final int REQUEST_ORDER_ADD = 19;
    public static final int WAREHOUSEAC = 258;
    @BindView(R.id.ivBottomSheetSwitch)
    ImageView ivBottomSheetSwitch;
    public static final String EXTRA_REQUEST_POSITION = "EXTRA_REQUEST_POSITION";
    /**
     * Read in initIntentData, and forwarded to the warehouse and edit screens.
     */
    public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    public static final String EXTRA_AFFAIR_NAME = "EXTRA_AFFAIR_NAME";//跳转的事务名称
    public static final String EXTRA_DATA_ID = "EXTRA_DATA_ID";
    /**
     * Read back in onBackPressed and echoed to the caller, with -1 when the caller did not supply
     * it.
     */
    public static final String EXTRA_POSITION = "extra_position";
    /**
     * Key under which the current column list is handed to the copy screen.
     */
    public static final String EXTRA_INPUT_COLUMNS_BEANS = "EXTRA_INPUT_COLUMNS_BEANS";
    public static final String EXTRA_SELECTED_MACHINE = "EXTRA_SELECTED_MACHINE";
    public static final String INDEX_DETAILS = "INDEX_DETAILS";
    public static final String EXTRA_INPUT_SELECT_TAGS = "EXTRA_INPUT_SELECT_TAGS";
    public static final String EXTRA_HOUSE_COLUMNS = "EXTRA_HOUSE_COLUMNS";
    /**
     * Set only by showDetail and null until the presenter calls it. The main order button and the
     * collapse callback both check for null before reading its flags.
     */
    public TransactionSheetForm detail;
    private AlertDialog dialog;
    @BindView(R.id.listView)
    ScrollListView listView;

    @BindView(R.id.lvTags)
    HorizontalListView lvTags;
    @BindView(R.id.llyBottomSheet)
    LinearLayout llyBottomSheet;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.button_tag_s)
    Button button_tag_s;
    @BindView(R.id.button_print_s)
    Button button_print_s;
    @BindView(R.id.button_public_s)
    Button button_public_s;
    @BindView(R.id.button_public_m)
    Button button_public_m;
    @BindView(R.id.bt_add_transaction)
    Button bt_add_transaction;
    /**
     * Held per instance and set by initIntentData. In an instance opened for the source affair
     * from showData, affairId is null because no EXTRA_AFFAIR_ID is put.
     */
    String affairId = "";
    /**
     * Record id from the intent. It is sent to the presenter on load, tag updates and order
     * actions, and to every screen launched from here.
     */
    String transactionDataId = "";

    /**
     * All six sets are built once in initButton. The show sets spin a button in while moving it
     * from an offset to its place, and the hide sets spin it the other way while moving it out.
     */
    AnimationSet showTagAnimation;
    AnimationSet showPrintAnimation;
    AnimationSet showPublicAnimation;
    AnimationSet hideTagAnimation;
    AnimationSet hidePrintAnimation;
    AnimationSet hidePublicAnimation;
    SheetDetailAdapter sheetDetailAdapter;
    FavoriteTagAdapter favoriteTagAdapter;
    /**
     * The last column list given to showData, kept so offVoice can reset each media item's
     * picIndex and rebind the list.
     */
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> data;

    /**
     * Closes the fan of three order buttons. The main button reads button_print_s visibility as
     * the open or closed state, so hiding that button is what marks the fan closed. The rotation
     * goes back to 0.
     */
    private void dismiss() {
        button_print_s.setVisibility(View.GONE);
        button_public_s.setVisibility(View.GONE);
        button_tag_s.setVisibility(View.GONE);
        button_print_s.startAnimation(hidePrintAnimation);
        button_public_s.startAnimation(hidePublicAnimation);
        button_tag_s.startAnimation(hideTagAnimation);
        button_public_m.setRotation(0);
    }

    /**
     * Opens the fan by making the three satellite buttons visible with their entry animations.
     */
    private void show() {
        button_print_s.startAnimation(showPrintAnimation);
        button_public_s.startAnimation(showPublicAnimation);
        button_tag_s.startAnimation(showTagAnimation);
        button_print_s.setVisibility(View.VISIBLE);
        button_public_s.setVisibility(View.VISIBLE);
        button_tag_s.setVisibility(View.VISIBLE);
        // Tilts the main button 315 degrees as the open marker. It stays tilted until dismiss puts
        // it back to 0.
        button_public_m.setRotation(315);
    }

    private void initButton() {
        showTagAnimation = new AnimationSet(true);
        showPrintAnimation = new AnimationSet(true);
        showPublicAnimation = new AnimationSet(true);
        // Each show set turns its button through 3 × 360 = 1080 degrees around its own centre (0.5
        // of width and height).
        RotateAnimation rotate = new RotateAnimation(0f, 3 * 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showTagAnimation.addAnimation(rotate);
        RotateAnimation rotate2 = new RotateAnimation(0f, 3 * 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showPrintAnimation.addAnimation(rotate2);
        RotateAnimation rotate3 = new RotateAnimation(0f, 3 * 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showPublicAnimation.addAnimation(rotate3);
        // Offsets are absolute pixels, so the distance on screen depends on density. The tag
        // button comes in diagonally from (70, 70), print from 90 to the right, and public from 90
        // below.
        TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, 70f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 70f, Animation.ABSOLUTE, 0f);
        TranslateAnimation translate2 = new TranslateAnimation(Animation.ABSOLUTE, 90, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        TranslateAnimation translate3 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 90, Animation.ABSOLUTE, 0);
        showTagAnimation.addAnimation(translate);
        showPrintAnimation.addAnimation(translate2);
        showPublicAnimation.addAnimation(translate3);
        // All three run for 500 ms, so the buttons land together.
        showTagAnimation.setDuration(500);
        showPrintAnimation.setDuration(500);
        showPublicAnimation.setDuration(500);
        hideTagAnimation = new AnimationSet(true);
        hidePrintAnimation = new AnimationSet(true);
        hidePublicAnimation = new AnimationSet(true);
        // The hide sets turn by −1080 degrees, the opposite way to the show sets.
        RotateAnimation rotate6 = new RotateAnimation(0f, -3 * 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        hideTagAnimation.addAnimation(rotate6);
        RotateAnimation rotate7 = new RotateAnimation(0f, -3 * 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        hidePrintAnimation.addAnimation(rotate7);
        RotateAnimation rotate8 = new RotateAnimation(0f, -3 * 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        hidePublicAnimation.addAnimation(rotate8);
        // On hide, tag moves out to (90, 90), print moves 120 to the right, and public moves 120
        // down.
        TranslateAnimation translate6 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 90, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 90);
        TranslateAnimation translate7 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 120, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        TranslateAnimation translate8 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 120);
        hideTagAnimation.addAnimation(translate6);
        hidePrintAnimation.addAnimation(translate7);
        hidePublicAnimation.addAnimation(translate8);
        hideTagAnimation.setDuration(500);
        hidePrintAnimation.setDuration(500);
        hidePublicAnimation.setDuration(500);
        // Starts hidden, so the first tap on the main button finds button_print_s GONE and opens
        // the fan.
        button_print_s.setVisibility(View.GONE);
        button_public_s.setVisibility(View.GONE);
        button_tag_s.setVisibility(View.GONE);
        button_public_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until showDetail has set detail. "1" opens the fan of three
                // buttons. Anything else, including null, goes straight to the same order-choosing
                // flow as button_public_s.
                if (detail == null) return;
                if ("1".equals(detail.documentary_add)) {
                    // The print button's visibility serves as the fan's open flag, so tapping
                    // again while open closes it.
                    if (button_print_s.getVisibility() == View.GONE) {
                        show();
                    } else {
                        dismiss();
                    }
                } else {
                    // Only the positive button launches the chooser. The negative button's
                    // listener is empty, so cancel just closes the dialog.
                    new android.support.v7.app.AlertDialog.Builder(mInstance).setTitle("提示").setMessage("将会在公司子订单选个一个子订单加入，多选将加入拆分页").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(mInstance, OrdersChooseActivity.class);
                            // The chooser gets this record's id as "data_id" plus an isFromTrans
                            // flag.
                            intent.putExtra("data_id", transactionDataId);
                            intent.putExtra("isFromTrans", true);
                            startActivityForResult(intent, REQUEST_ORDER_ADD);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();

                }
            }
        });
        button_tag_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fan closes before the dialog opens, so it stays closed whichever answer is
                // chosen.
                dismiss();
                new android.support.v7.app.AlertDialog.Builder(mInstance).setTitle("提示").setMessage("将会新增一个主订单").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The presenter adds the main order directly, with null as the second
                        // argument. No activity result is involved.
                        mPresenter.addDocumentary(transactionDataId, null);

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();

            }
        });
        button_print_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                new android.support.v7.app.AlertDialog.Builder(mInstance).setTitle("提示").setMessage("会前往公司订单选择一个主单，再在主单下添加一个子单").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Goes to the company orders list, where a main order is picked, instead
                        // of to the order chooser.
                        Intent intent = new Intent(mInstance, CompanyOrders.class);
                        intent.putExtra("isFromTrans", true);
                        intent.putExtra("data_id", transactionDataId);
                        startActivityForResult(intent, REQUEST_ORDER_ADD);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
            }
        });
        button_public_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Same dialog and chooser launch as the main button uses when documentary_add is
                // not "1".
                new android.support.v7.app.AlertDialog.Builder(mInstance).setTitle("提示").setMessage("将会在公司子订单选个一个子订单加入，多选将加入拆分页").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mInstance, OrdersChooseActivity.class);
                        intent.putExtra("data_id", transactionDataId);
                        intent.putExtra("isFromTrans", true);
                        startActivityForResult(intent, REQUEST_ORDER_ADD);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { }
                }).create().show();
            }
        });
    }

    BottomSheetBehavior bottomSheetBehavior;
    private TagAdapter topTagAdapter;
    private HorizontalListView topHorizontalListView;
    private LinearLayout ll_documentary;
    private RecyclerView documentaryListView;
    private ImageView iv_arrow;
    private DocumentaryAdapter documentaryAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title comes from the caller's affair name extra and is null when the caller put
        // none.
        topBar.setText(getIntent().getStringExtra(EXTRA_AFFAIR_NAME));
        topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog();
            }
        });
        // BottomSheetBehavior.from requires llyBottomSheet to be a CoordinatorLayout child that
        // has a bottom-sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(llyBottomSheet);
        //初始为关闭状态
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Not hideable, so the sheet only moves between collapsed and expanded, and the
        // STATE_HIDDEN case below stays empty.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    // While expanded, every order button is hidden so none of them overlaps the
                    // open sheet, including the fan's satellites.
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
                        // On collapse the buttons come back under the same flag rules as
                        // showDetail. The satellites stay hidden, so the fan has to be reopened by
                        // hand.
                        if (detail == null) break;
                        // INVISIBLE keeps the button's layout space, while GONE for
                        // button_public_m removes it.
                        if ("1".equals(detail.documentary_detachable))
                            bt_add_transaction.setVisibility(View.VISIBLE);
                        else bt_add_transaction.setVisibility(View.INVISIBLE);
                        if ("1".equals(detail.documentary_join))
                            button_public_m.setVisibility(View.VISIBLE);
                        else button_public_m.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        ivBottomSheetSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state other than COLLAPSED, including dragging or settling, is treated as
                // open, so a tap collapses the sheet.
                int sheetBehaviorState = bottomSheetBehavior.getState();
                bottomSheetBehavior.setState(sheetBehaviorState == BottomSheetBehavior.STATE_COLLAPSED ?
                        BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // The header is inflated without a parent and added here, before showData first sets the
        // list adapter.
        View head = View.inflate(this, R.layout.header_transaction_sheet, null);
        topHorizontalListView = (HorizontalListView) head.findViewById(R.id.horizontalListView);
        affairFromLayout = (LinearLayout) head.findViewById(R.id.ll_affairFrom);
        affairFromValueView = (TextView) head.findViewById(R.id.tvValue);
        // The tag strip starts on the selectedTags list. showTags later swaps in a new list
        // through replaceData.
        topTagAdapter = new TagAdapter(this, selectedTags);
        topHorizontalListView.setAdapter(topTagAdapter);
        listView.addHeaderView(head);
        // Stays hidden until TagAdapter.notifyDataSetChanged finds tags to show.
        topHorizontalListView.setVisibility(View.GONE);
        //单据列表
        ll_documentary = (LinearLayout) head.findViewById(R.id.ll_documentary);
        documentaryListView = (RecyclerView) head.findViewById(R.id.documentaryListView);
        iv_arrow = (ImageView) head.findViewById(R.id.iv_arrow);
        // Starts empty. showDocumentary fills it or hides the whole section.
        documentaryAdapter = new DocumentaryAdapter(this, new ArrayList<String>());
        documentaryListView.setLayoutManager(new LinearLayoutManager(mInstance, LinearLayoutManager.HORIZONTAL, false));
        documentaryListView.setAdapter(documentaryAdapter);
        // Seeds the bottom sheet with only the placeholder tile before the presenter sends
        // favorites, and creates favoriteTagAdapter, which the tag calls below rely on.
        showFavoriteList(null);
        lvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TagFavoriteModel item = favoriteTagAdapter.getItem(position);
                if (StringUtils.isEmpty(item.tag_id)) {//添加
                    Intent intent = new Intent(mInstance, EditFavoriteTransactionTagActivity.class);
                    // Sends every favorite except the last item, which is the placeholder that
                    // showFavoriteList appends. For example, 3 tags plus the placeholder give a
                    // size of 4, so subList(0, 3) is sent.
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<>(favoriteTags.subList(0, favoriteTags.size() - 1)));
                    startActivityForResult(intent, REQUEST_EDIT_FAVORITE_TAG);
                } else {
                    // contains depends on TagFavoriteModel equality. The call sends 2 when the tag
                    // is already selected and 1 when it is not. The local selection only flips
                    // later, in onUpdateTagSuccess.
                    if (selectedTags.contains(item))
                        mPresenter.updateTag(transactionDataId, 2, item);
                    else mPresenter.updateTag(transactionDataId, 1, item);
                }
            }
        });
        bt_add_transaction.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Opens the detachable screen for this record under the shared order request code.
                Intent intent = new Intent(mInstance, DetachableActivity.class);
                intent.putExtra("data_id", transactionDataId);
                startActivityForResult(intent, REQUEST_ORDER_ADD);
            }
        });
        // Runs after the listeners above, once the bound buttons exist. It builds the animations
        // and hides the satellites.
        initButton();
    }

    @Override
    protected void initIntentData() {
        // Each of these is null when its extra is missing, as for instances opened from the
        // source-affair link, which put no affair id.
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        transactionDataId = getIntent().getStringExtra(EXTRA_DATA_ID);
        // A null affairName makes the warehouse and edit menu items show a message instead of
        // opening anything.
        affairName = getIntent().getStringExtra(EXTRA_AFFAIR_NAME);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_sheet_form_detail;
    }

    @Override
    protected void initData() {
        // Starts the load. The presenter's answers arrive through the show callbacks, not as a
        // return value.
        mPresenter.getTransactionData(transactionDataId, null);
    }

    @Override
    public TransactionSheetFormDetailPresenter initPresenter() {
        return new TransactionSheetFormDetailPresenter();
    }

    @Override
    public void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
        // Builds a new adapter on every call, including the calls from offVoice.
        sheetDetailAdapter = new SheetDetailAdapter(data, this);
        listView.setAdapter(sheetDetailAdapter);
        this.data = data;
        // Reads the presenter's static detail, not this activity's detail field, so the presenter
        // must have set it before calling showData.
        if (TransactionSheetFormDetailPresenter.detail.from_affair == null) {
            affairFromLayout.setVisibility(View.GONE);
        } else {
            affairFromLayout.setVisibility(View.VISIBLE);
            // Shows the source affair's name followed by "事务".
            affairFromValueView.setText(TransactionSheetFormDetailPresenter.detail.from_affair.from_affair_name + "事务");
            affairFromLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Viewing is allowed only when from_affair_view is exactly "1". Null or any
                    // other value shows a no-permission alert and stops there.
                    if (TransactionSheetFormDetailPresenter.detail.from_affair.from_affair_view == null || !"1".equals(TransactionSheetFormDetailPresenter.detail.from_affair.from_affair_view)) {
                        new AlertView("提示", "没有权限查看", null, new String[]{"确定"}, null, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {

                            }
                        }).show();
                        return;
                    }
                    // Opens a new instance of this same screen for the source record, passing only
                    // its data id and name.
                    Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity1.class);
                    intent.putExtra(EXTRA_DATA_ID, TransactionSheetFormDetailPresenter.detail.from_affair.from_affair_data_id);
                    intent.putExtra(EXTRA_AFFAIR_NAME, TransactionSheetFormDetailPresenter.detail.from_affair.from_affair_name);
                    TransactionSheetFormDetailActivity1.this.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void showDetail(TransactionSheetForm detail) {
        // Keeps the detail so the main button and the collapse callback can read its flags.
        // affairFrom is taken from it here.
        this.detail = detail;
        affairFrom = this.detail.from_affair;
        // These rules must stay in step with the STATE_COLLAPSED branch in initView.
        if ("1".equals(this.detail.documentary_detachable))
            bt_add_transaction.setVisibility(View.VISIBLE);
        else bt_add_transaction.setVisibility(View.INVISIBLE);
        if ("1".equals(this.detail.documentary_join)) {
            button_public_m.setVisibility(View.VISIBLE);
        } else {
            button_public_m.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, such as a cancel, is ignored.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_ADD_TRANSACTION:
            case REQUEST_EDIT_FAVORITE_TAG:
                // Reloads the whole record so the edits or tag changes appear.
                mPresenter.getTransactionData(transactionDataId, null);
                break;
        }
    }

    /**
     * Replaced by onUpdateTagSuccess and showTags, and returned to the caller in onBackPressed.
     */
    TransactionDataSimple selectedTransactionData = new TransactionDataSimple();
    /**
     * Shared by both tag adapters. FavoriteTagAdapter tests each favorite against this list to set
     * its check mark.
     */
    List<TagFavoriteModel> selectedTags = new ArrayList<>();
    /**
     * After showFavoriteList it always ends with the placeholder add tile.
     */
    ArrayList<TagFavoriteModel> favoriteTags = new ArrayList<>();
    LinearLayout affairFromLayout;
    TextView affairFromValueView;
    TransactionSheetForm.AffairFrom affairFrom;
    /**
     * Copied from the presenter's static editOption. A value of 1 blocks editing and shows the
     * presenter's message.
     */
    int editOption;
    String affairName;


    private void showMoreDialog() {
        // The menu is anchored below the top bar's more button.
        PopupMenu popMenu = new PopupMenu(this, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
        MenuInflater inflater = popMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_transaction_first_edit, popMenu.getMenu());
        popMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.menuCopyTransaction:
                        intent = new Intent(mInstance, FavoriteTransactionActivity.class);
                        // Copies the adapter's current column list into a new ArrayList for the
                        // copy screen.
                        intent.putParcelableArrayListExtra(EXTRA_INPUT_COLUMNS_BEANS, new ArrayList<>(sheetDetailAdapter.getDatas()));

                        startActivity(intent);
                        // Each launch is followed by offVoice, so audio stops and image positions
                        // reset before leaving.
                        offVoice();
                        break;
                    case R.id.menuInto:
                        if (affairName != null) {
                            intent = new Intent(mInstance, WarehouseActivity.class);
                            intent.putExtra("menuWarehouse", "1");
                            intent.putExtra("EXTRA_DATA_ID", transactionDataId);
                            intent.putExtra("EXTRA_AFFAIR_ID", affairId);
                            startActivity(intent);
                            offVoice();
                        } else showMessage("删除事务不能进行该操作");
                        break;
                    case R.id.menuOut:
                        if (affairName != null) {
                            intent = new Intent(mInstance, WarehouseActivity.class);
                            intent.putExtra("menuWarehouse", "2");
                            intent.putExtra("EXTRA_DATA_ID", transactionDataId);
                            intent.putExtra("EXTRA_AFFAIR_ID", affairId);
                            startActivity(intent);
                            offVoice();
                        }else showMessage("删除事务不能进行该操作");
                        break;
                    case R.id.theEditor:
                        if (affairName != null) {
                            // Read fresh from the presenter each time the edit item is chosen.
                            editOption = TransactionSheetFormDetailPresenter.editOption;
                            if (editOption != 1) {
                                Intent intent2 = new Intent(mInstance, TransactionSheetFormEditActivity.class);
                                intent2.putExtra("editOption", editOption);
                                intent2.putExtra(EXTRA_DATA_ID, transactionDataId);
                                intent2.putExtra(EXTRA_AFFAIR_ID, affairId);
                                // Forwards the affair name this screen was opened with.
                                intent2.putExtra(EXTRA_AFFAIR_NAME, getIntent().getStringExtra(EXTRA_AFFAIR_NAME));
                                startActivityForResult(intent2, REQUEST_ADD_TRANSACTION);
                                offVoice();
                            } else showMessage(TransactionSheetFormDetailPresenter.editOptionMessage);
                        } else showMessage("删除事务不能编辑");
                        break;
                    case R.id.menuEditHistory:
                        // With no data id there is no history to show, so only a toast appears.
                        if (StringUtils.isEmpty(transactionDataId)) {
                            toast("新建事务没有修改记录");
                            break;
                        }else {
                            intent = new Intent(mInstance, TransactionEditHistoryActivity.class);
                            intent.putExtra(EXTRA_DATA_ID, transactionDataId);
                            startActivity(intent);
                            offVoice();
                            break;
                        }
                }
                return false;
            }
        });
        popMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
        popMenu.show();
    }

    /**
     * 停止语音
     */
    private void offVoice() {
        // Stops any audio the shared AudioHelper is playing.
        if (AudioHelper.getInstance().isPlaying()) {
            // 停止播放
            AudioHelper.getInstance().stopPlayer();

        }
        // Skips the reset when the list is null or empty, or when its first column is null.
        if (data == null || data.isEmpty() || data.get(0) == null) return;
        for (int i = 0; i < data.size(); i++) {
            // Sets picIndex to 0 for every media item in every column.
            for (int m = 0; m < data.get(i).getMediaBeanList().size(); m++) {
                ((MediaBean) data.get(i).getMediaBeanList().get(m)).picIndex = 0;
            }
        }
        // Rebuilds the list through showData, which also reruns the source-affair header setup.
        showData(data);
        sheetDetailAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 200 is handled. An empty grantResults array means the request was
        // interrupted, so nothing happens.
        if (requestCode == 200) {
            if (grantResults.length < 1) return;
            // Only the first permission's result is checked.
            boolean allCallPhone = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (allCallPhone) {
                mInstance.checkCallingPermission("android.permission.CALL_PHONE");
                // Dials the number held in HolderSheetDetailObject's static number field directly
                // with ACTION_CALL.
                String uri = "tel:" + HolderSheetDetailObject.number;
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(uri)));
            } else Log.i("MainActivity", "没有权限操作这个请求");

        }
    }


    @Override
    public void onBackPressed() {
        // Stops audio and resets image positions before leaving.
        offVoice();
        Intent intent = new Intent();
        // The extra is always put, but RESULT_OK is set only when tags is non-null. Otherwise the
        // caller receives the default canceled result.
        intent.putExtra("selectTags", selectedTransactionData);
        if (selectedTransactionData.tags != null) {
            intent.putExtra("tags", new ArrayList<>(selectedTransactionData.tags));
            // Echoes the caller's list position, or -1 if none was given.
            intent.putExtra(EXTRA_POSITION, getIntent().getIntExtra(EXTRA_POSITION, -1));
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();


    }

    @Override
    public void onUpdateTagSuccess(TagFavoriteModel tags, TransactionDataSimple transaction) {
        // Takes the presenter's updated record as the one returned on back.
        this.selectedTransactionData = transaction;
        editOption = TransactionSheetFormDetailPresenter.editOption;
        // Toggles the local selection, removing the tag if present and adding it if not. This
        // relies on TagFavoriteModel equality.
        if (selectedTags.contains(tags))
            selectedTags.remove(tags);
        else selectedTags.add(tags);
        // The tag strip refresh shows or hides the header row, and the favorites refresh
        // recomputes every check mark.
        topTagAdapter.notifyDataSetChanged();
        favoriteTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTags(List<TagFavoriteModel> tags) {
        // Read from the presenter's static affair_list_info.
        this.selectedTransactionData = TransactionSheetFormDetailPresenter.affair_list_info;
        // Replaces the list reference. The strip gets it through replaceData, and
        // FavoriteTagAdapter reads the field directly when it recomputes checks.
        this.selectedTags = tags;
        topTagAdapter.replaceData(selectedTags);
        favoriteTagAdapter.notifyDataSetChanged();

    }

    @Override
    public void showDocumentary(List<String> datas) {
        // A null or empty list hides the whole documentary section.
        if (ListUtils.isEmpty(datas)) ll_documentary.setVisibility(View.GONE);
        else {
            ll_documentary.setVisibility(View.VISIBLE);
            documentaryAdapter.refreshData(datas);
        }

    }

    @Override
    public void showFavoriteList(ArrayList<TagFavoriteModel> datas) {
        // Keeps the caller's list itself and appends the placeholder to it, not to a copy. A null
        // list becomes a new list holding only the placeholder.
        this.favoriteTags = datas;
        if (favoriteTags == null) favoriteTags = new ArrayList<>();
        favoriteTags.add(new TagFavoriteModel());
        // The adapter is created once. Later calls only swap its data.
        if (favoriteTagAdapter == null) {
            favoriteTagAdapter = new FavoriteTagAdapter(this, favoriteTags);
            lvTags.setAdapter(favoriteTagAdapter);
        } else favoriteTagAdapter.refreshData(favoriteTags);

    }

    /**
     * Shows each documentary string as one item in the horizontal header list.
     */
    public class DocumentaryAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<String> {

        public DocumentaryAdapter(Context context, List<String> datas) {
            super(context, R.layout.item_top_documentary, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String item, int position) {
            holder.setText(R.id.tvName, item);
        }
    }

    /**
     * Header strip of the record's selected tags, shown only while it has items.
     */
    public class TagAdapter extends CommonAdapter<TagFavoriteModel> {
        public TagAdapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_tag_selected_without_delete, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel item, int position) {
            holder.setText(R.id.tvTagName, item.tag_title);
        }

        /**
         * Each refresh also sets the strip's visibility: GONE when the data is empty, VISIBLE
         * otherwise.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (ListUtils.isEmpty(mDatas)) topHorizontalListView.setVisibility(View.GONE);
            else topHorizontalListView.setVisibility(View.VISIBLE);
        }

        /**
         * Swaps in the given list reference without copying it, then refreshes.
         */
        public void replaceData(List<TagFavoriteModel> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Grid of favorite tags in the bottom sheet. An entry with a tag id is a real tag, and an
     * entry without one is the add tile.
     */
    class FavoriteTagAdapter extends CommonAdapter<TagFavoriteModel> {

        public FavoriteTagAdapter(Context context, List<TagFavoriteModel> darams) {
            super(context, R.layout.item_tag_grid, darams);
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel item, int position) {
            // check is not set here. It is computed in notifyDataSetChanged before each redraw.
            holder.setVisible(R.id.ivCheck, item.check);
            String title;
            // Real tags load their logo through ImageLoader. The add tile uses a local icon and
            // the title "添加".
            if (!StringUtils.isEmpty(item.tag_id)) {
                ImageLoader.getInstance().displayImage(item.tagImageListUrl, (ImageView) holder.getView(R.id.ivTagLogo), ImageOptionsUtils.company);
                title = item.tag_title;
            } else {
                holder.setImageResource(R.id.ivTagLogo, R.mipmap.icon_add_tag_2);
                title = "添加";
            }
            holder.setText(R.id.tvTagName, title);
        }

        @Override
        public void notifyDataSetChanged() {
            // Sets every favorite's check, the placeholder included, from selectedTags before
            // redrawing. It iterates the activity's favoriteTags, which showFavoriteList keeps as
            // the same list as mDatas.
            if (selectedTags != null && !ListUtils.isEmpty(favoriteTags)) {
                for (TagFavoriteModel item : favoriteTags) {
                    item.check = selectedTags.contains(item);
                }
            }
            super.notifyDataSetChanged();
        }

        @Override
        public void refreshData(List<TagFavoriteModel> darams) {
            this.mDatas = darams;
            notifyDataSetChanged();
        }
    }

}
