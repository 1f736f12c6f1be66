/*
 * Lists products from the server page by page in a grid or a list, and works both as a browser and
 * as a picker. As a browser it opens product detail or a photo viewer, unlocks password-protected
 * items, deletes, and does batch shelving and batch tagging. As a picker it returns the chosen
 * products to the caller through setResult. The intent extras max_num and screening choose the
 * mode: single pick, capped or uncapped multi-select, or a save-button flow. Each loadData call
 * copies the spinner and search choices into the shared columns list and sends it with page and
 * modular. The response fills productAdapter and refreshes the permission strings, which the
 * main-thread handler turns into top-bar buttons through upData. The photo browser and the item
 * click listener read the same adapter data and page counters, so the browser can ask for further
 * pages while the user swipes.
 */
package com.quarobex.lacesecret.module.product_library.product;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.BaseAdapter;
import com.quarobex.lacesecret.adapter.SpinnerAdapter;
import com.quarobex.lacesecret.app.APP;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.Spinner_Item;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValuePager;
import com.quarobex.lacesecret.module.bean.ValuePagerS;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.product_library.add.AddProductActivity;
import com.quarobex.lacesecret.module.product_library.choose.ProductChooseActivity;
import com.quarobex.lacesecret.module.product_library.confidential.ConfidentialListActivity;
import com.quarobex.lacesecret.module.product_library.detail.ProductDetailMainActivity;
import com.quarobex.lacesecret.module.product_library.product.sharelist.ShareListActivity;
import com.quarobex.lacesecret.module.tag.favorite.edit.EditFavoriteProductTagActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.utils.SwipeRefreshUitl;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.lacesecret.widget.photo_browser.BasePhotoBrowser;
import com.quarobex.lacesecret.widget.photo_browser.ProductPhotoBrowser;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

/**
 * description：选择产品
 */

public class ChooseProductActivity extends QuavivioBaseActivity<ProductView, ProductPresenter>
        implements ProductView, View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, ProductPhotoBrowser.ProductEventListener {
    /**
     * choose_pro_change replaces this adapter with a new instance whenever the grid/list mode
     * flips, so every listener and flag (select, modular, max num) must be set again on the new
     * one.
     */
    private ProductAdapter productAdapter = null;
    /**
     * Values other than 0 and 1 cap how many items can be checked; the click listener compares
     * numCount with this value, so 3 refuses a fourth check.
     */
    private int Max_num = 0;                                      //可选产品最大数量  0：非选择模式  1：单选
    private int screening = 0;                        //筛选  0：不是  1：是
    /**
     * Passed to the adapter and sent with every search request. initView forces it to "0" when
     * screening is 1, and the tag bottom sheet is offered only while it is "1".
     */
    private String modular = "1";     //0：只显示非客户资料   1：显示全部
    /**
     * While true, taps on items toggle their check instead of opening them. initView derives it
     * from Max_num and screening, and the batch and cancel buttons flip it.
     */
    private boolean isSelect = false;                                         //编辑还是保存
    private NoDataViewUtils noDataViewUtils;
    private SwipeRefreshUitl mSwipeRefreshViewUtil = null;

    /**
     * All permission strings below start empty and are overwritten from value.rule after each
     * successful load. The code enables a feature only when its string equals "1", so every
     * permission check fails until the first response arrives.
     */
    private String product_modular_delete = "";     //产品库模版删除
    private String product_modular_add = "";        //产品库模版添加
    private String product_modular_public = "";      //公共模块配置
    private String product_modular_private = "";        //配置私有
    private String product_modular_supplier = "";         //客户模块
    private String product_modular_public_see = "";         //公共模块浏览
    private String product_modular_private_see = "";        //私有配置浏览
    private String product_modular_template = "";           //模版浏览
    private String product_modular_batch_share = "";           //批量分享
    private String product_confidential_set = "";           //机密配置
    private String product_confidential_use = "";          //机密使用
    private String product_watermark = "";                    //水印配置


    /**
     * The presenter serves updateReminder (crop type) and getAllproduct (the select-everything
     * request).
     */
    @Override
    public ProductPresenter initPresenter() {
        return new ProductPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__choose_product;
    }

    private RecyclerView mRecyclerView;


    /**
     * Adapter for the horizontal favourite-tag strip. The last entry is the blank TagFavoriteModel
     * appended by showFavoriteList, which convert draws as the add tile instead of a tag.
     */
    public class FavoriteTagAdapter extends CommonAdapter<TagFavoriteModel> {

        public FavoriteTagAdapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_tag_grid, datas);
        }

        /**
         * Assigns the passed list as the backing data instead of copying from it, then redraws.
         * The add-tile entry that showFavoriteList appended therefore comes along with the list.
         */
        @Override
        public void refreshData(List<TagFavoriteModel> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder viewHolder, TagFavoriteModel favoriteModel, int position) {
            // The strip is not a selector, so the check mark is hidden on every cell.
            viewHolder.setVisible(R.id.ivCheck, false);
            // A non-empty tag_id marks a real tag with a logo and title; the blank placeholder has
            // none and falls into the add-tile branch.
            if (!StringUtils.isEmpty(favoriteModel.tag_id)) {
                ImageLoader.getInstance()
                        .displayImage(favoriteModel.tagImageListUrl, (ImageView) viewHolder.getView(R.id.ivTagLogo),
                                ImageOptionsUtils.company);
                viewHolder.setText(R.id.tvTagName, favoriteModel.tag_title);
            } else { // add favorite in current recyclerview
                viewHolder.setImageResource(R.id.ivTagLogo, R.mipmap.icon_add_tag_2);
                viewHolder.setText(R.id.tvTagName, "添加");
            }
        }
    }

    /**
     * Stays true while initSpinnerData builds the spinners, so their initial selection callbacks
     * do not each start a load; loadData's onFinish sets it back to false.
     */
    private boolean isSpinner;
    private RecyclerView.LayoutManager layoutLinear, layoutGrid;
    private LinearLayout choose_pro_head_layout;
    private TextView choose_pro_count;
    private View rlEdit, rlCancle, rlSelect;
    TextView tv_edit_batch, tv_add_pro;
    RelativeLayout Item_more_Layout;
    RelativeLayout rl_edit;
    LinearLayout rl_save, ll_layout;
    TextView btn_save, btn_down, btn_up;
    BottomSheetBehavior behavior;      //底部弹出栏Behavior
    ImageView ivBottomSheetSwitch;
    LinearLayout llyBottomSheet;
    HorizontalListView lvTags;
    FavoriteTagAdapter favoriteTagAdapter;
    Menu menu;
    TopBar topBar;
    /**
     * Products preselected by the caller through EXTRA_SELECT_PRODUCT, or null when that extra is
     * absent. When present, the click listener keeps it in step with every check and uncheck, and
     * saveProduct returns it instead of the current page's selection, so picks made before a new
     * search survive.
     */
    List<ValueProductDetail> savePros;
    Button button_public_m, button_print_s, button_public_s;
    List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;
    /**
     * Set when a filter result comes back; saveProduct and saveAllProduct then report isSearch as
     * true regardless of the search box state.
     */
    boolean isFromFilter;
    TextView btn_chooseAll;
    AnimationSet as1, as2, ah1, ah2;
    /**
     * The caller's EXTRA_REQUEST_POSITION, -1 when absent. It is not used for display and is
     * echoed back in the result intent.
     */
    int position;
    boolean isSearch;
    /**
     * Filter string returned by the filter screen as BACK_TO_STRING. It is sent with every search
     * request and with getAllproduct.
     */
    String screen = "";
    String tvValue = "";
    PopupMenu popupMenu;
    String share;

    /**
     * Extra keys under which toFilter hands the current columns and the sort list to the filter
     * screen.
     */
    public static final String PUT_COLUMNS = "PUT_COLUMNS";
    public static final String PUT_LIST_TOPROCH = "PUT_LIST_TOPROCH";
    /**
     * Apart from these constants, the code uses the literal request codes 4 for add/detail screens
     * and 5 for the filter screen.
     */
    public static final int REQUEST_SHARE = 1;
    private static final int REQUEST_EDIT_FAVORITE_TAG = 18;
    private static final int REQUEST_UPDATE_FAVORITE_TAG = 19;

    /**
     * Runs on the main thread after every successful load, so it has to cope with being repeated.
     * With screening 1, the add button is added only while fewer than two right buttons exist,
     * because initView already placed the filter button. With screening 0, each branch resets the
     * right buttons before adding its own.
     */
    private void upData() {
        // Without add permission, the add text is greyed out and never gets a click listener, so
        // tapping it does nothing.
        if ("1".equals(product_modular_add)) {
            tv_add_pro.setOnClickListener(this);
            if (screening == 1 && topBar.getRightBtnList().size() < 2) {
                topBar.addRightBtn(R.mipmap.icon_add_white, new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(mInstance, AddProductActivity.class);
                        intent.putExtra("product_modular_template", product_modular_template);
                        Log.d("product_", "onMultiClick: " + product_confidential_use);
                        intent.putExtra("product_confidential_use", product_confidential_use);
                        intent.putExtra("product_confidential_set", product_confidential_set);
                        startActivityForResult(intent, 4);
                    }
                });
            }
        } else {
            tv_add_pro.setTextColor(getResources().getColor(R.color.gray89));
        }
        // tv_edit_batch receives its click listener only in this branch, so without both flags the
        // batch button is hidden and has no handler.
        if ("1".equals(product_modular_private) && "1".equals(SPUtil.getInstance().getAppletAuth())) {
            //只有同时具有私有产品和小程序配置权限的用户才可批量上下架
            tv_edit_batch.setOnClickListener(this);
            tv_edit_batch.setVisibility(View.VISIBLE);
            btn_down.setVisibility(View.VISIBLE);
            btn_up.setVisibility(View.VISIBLE);
        } else {
            tv_edit_batch.setVisibility(View.GONE);
        }
        // When the stored crop type is "0", a sheet that cannot be cancelled forces a choice. The
        // chosen index plus one is saved as a string, so the first option stores "1" and the third
        // stores "3"; a position of -1 is ignored.
        if (screening == 0 && "0".equals(SPUtil.getInstance().getProductImageShear())) {
            //'1'：移动端剪切   '2'：后台剪切  '3'：无损剪切
            new AlertView("", "请设置产品库模版剪切类型", null, null,
                    new String[]{"前端剪切", "后台剪切", "后台无损剪切"},
                    mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object obj, int position) {
                    if (position > -1) {
                        ReminderBean reminderBean = new ReminderBean();
                        reminderBean.setProduct_image_shear(position + 1 + "");
                        presenter.updateReminder(reminderBean);
                    }
                }
            }).setCancelable(false).show();
        }
        //有分享权限和保密设置权限为分享保密， 只有分享权限为分享，只有保密权限为保密

        if (screening == 0) {
            // With both flags, the bar gets a single more button. Each press builds a new
            // PopupMenu anchored to topBtnMore, and showMoreDialog fills it with share, secret and
            // filter entries.
            if ("1".equals(product_modular_batch_share) && "1".equals(product_confidential_set)) {
                topBar.resetRightBtns();
                topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early unless CommonUtil.isFastClick() reports true; onClick uses
                        // the same guard.
                        if (!CommonUtil.isFastClick()) return;
                        popupMenu = new PopupMenu(mInstance, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
                        menu = popupMenu.getMenu();
                        showMoreDialog();
                        popupMenu.show();
                    }
                });
            } else if ("1".equals(product_modular_batch_share)) {
                topBar.resetRightBtns();
                topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        toFilter();
                    }
                });
                topBar.addRightBtn(R.mipmap.icon_share_picture, new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(mInstance, ShareListActivity.class);
                        startActivity(intent);
                    }
                });
            } else if ("1".equals(product_confidential_set)) {
                topBar.resetRightBtns();
                topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        toFilter();
                    }
                });
                topBar.addRightBtn(R.mipmap.icon_confidential_set, new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        toConfidentialSet();
                    }
                });
            }
        }
    }

    /**
     * Sends the current filter state to the filter screen. Columns, sort list, included tags and
     * excluded tags go in new ArrayLists, and each only when it is non-empty. The answer comes
     * back to onActivityResult under request code 5.
     */
    private void toFilter() {
        Intent intent = new Intent(mInstance, ProductChooseActivity.class);
        if (!ListUtils.isEmpty(columns))
            intent.putParcelableArrayListExtra(PUT_COLUMNS, new ArrayList<>(columns));
        if (!ListUtils.isEmpty(listColumnsBeans))
            intent.putParcelableArrayListExtra(PUT_LIST_TOPROCH, new ArrayList<>(listColumnsBeans));
        if (!ListUtils.isEmpty(tagFavoriteModels))
            intent.putExtra("EXTRA_SELECTED_TAGS", new ArrayList<>(tagFavoriteModels));
        if (!ListUtils.isEmpty(tagNoModels))
            intent.putExtra("EXTRA_SELECTED_NO_TAGS", new ArrayList<>(tagNoModels));
        startActivityForResult(intent, 5);
    }

    private void toConfidentialSet() {
        Intent intent5 = new Intent(mInstance, ConfidentialListActivity.class);
        startActivity(intent5);
    }

    /**
     * Product ids from the column_unit_key extra split on commas, so "12,15" becomes ["12","15"].
     * loadData toggles the check mark of products whose id appears here on each page it loads.
     */
    String[] strArray;
    String column_unit_key;

    /**
     * Prepares the application-wide favourite-tag version counter and loads the default filter
     * columns. The search listeners, initSpinnerData and loadData all read and write this columns
     * list.
     */
    @Override
    protected void initData() {
        super.initData();
        ((APP) getApplicationContext()).initProduct_list_frequently_tag_version();
        columns = ScreenColumnBean.getProductColumns();
    }


    /**
     * Missing max_num and screening extras both default to 0, which means browse mode: nothing is
     * preselected, and taps open products.
     */
    @Override
    protected void initVariable() {
        column_unit_key = getIntent().getStringExtra("column_unit_key");
        Max_num = getIntent().getIntExtra("max_num", 0);
        screening = getIntent().getIntExtra("screening", 0);
        tvValue = getIntent().getStringExtra("tvValue");
        position = getIntent().getIntExtra("EXTRA_REQUEST_POSITION", -1);
        share = getIntent().getStringExtra("share");
        strArray = null;
        // Splitting an empty string would give one empty id, so "" is skipped; a null extra also
        // leaves strArray null, and loadData then skips the matching step.
        if (!"".equals(column_unit_key)) {
            if (column_unit_key != null) {
                strArray = column_unit_key.split(",");
            }
        }
        savePros = getIntent().getParcelableArrayListExtra(EXTRA_SELECT_PRODUCT);
    }

    //显示cab操作
    private void showMoreDialog() {
        // Inflates menu_cabinet into the popup built in upData and routes its three entries. The
        // listener returns false for every item.
        popupMenu.getMenuInflater().inflate(R.menu.menu_cabinet, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new android.support.v7.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuShare:
                        Intent intent4 = new Intent(mInstance, ShareListActivity.class);
                        startActivity(intent4);
                        break;
                    case R.id.menuSecret:
                        toConfidentialSet();
                        break;
                    case R.id.menuFilter:
                        toFilter();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The filter button added here is the first right button. upData's count check and resets rely
     * on it being there.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                toFilter();
            }
        });
        addAnimation();
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        FrameLayout flt_choose = (FrameLayout) findViewById(R.id.flt_choose);
        rlEdit = findViewById(R.id.rl_edit);
        rlCancle = findViewById(R.id.rl_cancle);
        rlSelect = findViewById(R.id.rl_bottom);
        tv_edit_batch = (TextView) findViewById(R.id.tv_edit_batch);
        tv_add_pro = (TextView) findViewById(R.id.tv_add_pro);
        findViewById(R.id.choose_pro_change).setSelected(true);
        findViewById(R.id.choose_pro_change).setOnClickListener(this);
        findViewById(R.id.choose_pro_complete).setOnClickListener(this);
        choose_pro_count = (TextView) findViewById(R.id.choose_pro_count);      //选择产品总数
        choose_pro_head_layout = (LinearLayout) findViewById(R.id.choose_pro_head_layout);
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), null);
        // Single pick hides the edit bar and the choose frame, because the first tap returns the
        // result and closes the screen.
        if (Max_num == 1) {
            rl_edit.setVisibility(View.GONE);
            flt_choose.setVisibility(View.GONE);
        }
        if (screening == 1) {
            modular = "0";
        }
        // Max_num 0 shows the edit bar (batch, add) and hides the selection bar. Any other value
        // enters select mode with the selection bar visible.
        if (Max_num == 0) {         //0不多选
            isSelect = false;
            rlEdit.setVisibility(View.VISIBLE);
            rlSelect.setVisibility(View.GONE);

        } else {
            isSelect = true;
            rlSelect.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_cancle).setOnClickListener(this);
        findViewById(R.id.btn_up).setOnClickListener(this);
        findViewById(R.id.btn_down).setOnClickListener(this);
        findViewById(R.id.btn_check).setOnClickListener(this);
        mSwipeRefreshViewUtil = new SwipeRefreshUitl(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        layoutLinear = new LinearLayoutManager(mInstance);
        // Starts as a three-column grid; choose_pro_change was marked selected above, and that
        // selected state means the grid is showing.
        layoutGrid = new GridLayoutManager(mInstance, 3);
        mRecyclerView.setLayoutManager(layoutGrid);
        productAdapter = new ProductAdapter(mInstance);
        productAdapter.setIsList(false);
        productAdapter.setIsSelect(isSelect);
        productAdapter.setModular(modular);
        productAdapter.setMaxNum(Max_num);
        mRecyclerView.setAdapter(productAdapter);
        // Load-more does nothing until more than six items are loaded, so scrolling a short first
        // page does not request page 2.
        new LoadMoreRecycleViewUtils(mRecyclerView) {
            @Override
            public void onLoadMore() {
                if (productAdapter.getData().size() > 6) {
                    loadData(false);
                }
            }
        };
        productAdapter.setmListener(mMyItemClickListener);
        productAdapter.setmLongClickListener(mMyItemLongClickListener);

        // After a 50 ms delay, shows the refresh indicator and builds the spinners;
        // initSpinnerData ends with the first loadData(true).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshViewUtil.setSwipeRefreshLoadingState();
                initSpinnerData();
            }
        }, 50);

        searchView = (SearchView) findViewById(R.id.searchView);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Puts the trimmed search text into every column whose control type is 2, reloads
                // from page 1 and hides the keyboard. Returning true consumes the editor action.
                for (ScreenColumnBean columnBean : columns) {
                    if (2 == columnBean.getColumn_control()) {
                        columnBean.setColumn_value_name(searchView.getText().toString().trim());
                    }
                }
                loadData(true);
                SoftInputUtils.hideSoftInput(mInstance, searchView);
                isSearch = true;
                return true;
            }
        });
        searchView.setOnTextClearListener(new SearchView.OnTextClearListener() {
            @Override
            public void onClear() {
                // Clearing blanks only the column named product_pname and resets isSearch; no
                // reload happens until the next search, spinner change or refresh.
                for (ScreenColumnBean columnBean : columns) {
                    if ("product_pname".equals(columnBean.getColumn_name())) {
                        columnBean.setColumn_value_name("");
                    }
                }
                isSearch = false;
            }
        });
        // Screening mode hides the edit, cancel and selection bars, shows the save bar and forces
        // select mode. numCount is set to 99999 as in batch mode, although the click listener's
        // screening branch skips the cap check anyway.
        if (screening == 1) {
            rl_edit.setVisibility(View.GONE);
            rlCancle.setVisibility(View.GONE);
            rlSelect.setVisibility(View.GONE);
            rl_save.setVisibility(View.VISIBLE);
            isSelect = true;
            numCount = 99999;
            productAdapter.setIsSelect(isSelect);
            productAdapter.notifyDataSetChanged();
        }
        btn_save.setOnClickListener(this);
        btn_chooseAll.setOnClickListener(this);

        //底部弹出标签栏设置

        behavior = BottomSheetBehavior.from(llyBottomSheet);

        // The sheet starts collapsed and cannot be hidden, and its toggle icon stays invisible
        // until the sheet expands.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setHideable(false);
        ivBottomSheetSwitch.setVisibility(View.INVISIBLE);

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                switch (newState) {
                    // Collapsing leaves private mode and strips the blank placeholder rows; any
                    // exception during this is swallowed.
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        ivBottomSheetSwitch.setVisibility(View.INVISIBLE);
                        ivBottomSheetSwitch.setImageResource(R.drawable.bottom_sheet_open);

                        try {
                            productAdapter.isPrivateModel = false;
                            emptyModelRefresh(false);
                            productAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                        break;
                    }
                    // Expanding shows the toggle with the add icon when tag_type is 0 and the
                    // delete icon otherwise, enters private mode and appends a placeholder row.
                    // The fan buttons set tag_type before they expand the sheet, so this state
                    // callback sees the new value.
                    case BottomSheetBehavior.STATE_EXPANDED:
                        ivBottomSheetSwitch.setVisibility(View.VISIBLE);
                        if (tag_type == 0)
                            ivBottomSheetSwitch.setImageResource(R.mipmap.product_main_tag_add);
                        else
                            ivBottomSheetSwitch.setImageResource(R.mipmap.product_main_tag_delete);
                        try {
                            productAdapter.isPrivateModel = true;
                            emptyModelRefresh(true);
                            productAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // Expands from collapsed; from any other state, it asks for collapsed.
        ivBottomSheetSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                } else {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        lvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isDoubleClick(lvTags))
                    return;
                // The item may be the trailing add tile, which has an empty tag_id.
                TagFavoriteModel favoriteModel = favoriteTagAdapter.getItem(position);
                // The add tile opens the editor with every real tag, meaning the list without its
                // last placeholder entry; with three tags plus the tile, subList(0, 3) is sent.
                if (StringUtils.isEmpty(favoriteModel.tag_id)) {
                    Intent intentTag = new Intent(mInstance, EditFavoriteProductTagActivity.class);
                    intentTag.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<>(favoriteTagAdapter.getData().subList(0, favoriteTagAdapter.getData().size() - 1)));
                    startActivityForResult(intentTag, REQUEST_EDIT_FAVORITE_TAG);
                } else {
                    // Joins the ids of checked products in the current adapter data; checked
                    // products 12 and 15 give "12,15". With nothing checked, it shows a toast and
                    // sends no request.
                    String product_id = "";
                    for (ValueProductDetail valueProductDetail : productAdapter.getData()) {
                        if (valueProductDetail.isCheck()) {
                            if (product_id.equals("")) {
                                product_id = valueProductDetail.product_id;
                            } else {
                                product_id = product_id + "," + valueProductDetail.product_id;
                            }
                        }
                    }
                    if (product_id.equals("")) {
                        toast("请至少选择一项");
                        return;
                    }
                    // Sends "1" to add the tag when tag_type is 0 and "2" to remove it otherwise;
                    // on success, onRefresh reloads from page 1 so the rows show their new tags.
                    OKHttpUtils.product_batch_tag(product_id, favoriteModel.tag_id, tag_type == 0 ? "1" : "2", new MyResultCallback<BaseJson<?, ?>>() {
                        @Override
                        public void onResponse(BaseJson<?, ?> response) {
                            if (response.isSuccess()) {
                                onRefresh();
                            } else {
                                toast(response.getMessage());
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            toast(e.getMessage());
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            }
        });
    }

    //键盘隐藏
    private void hiddenKeyboard() {
        // Hides the soft keyboard through the decor view's window token; if the system returns no
        // InputMethodManager, nothing happens.
        InputMethodManager inputmanger = (InputMethodManager) mInstance.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmanger != null) {
            inputmanger.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //空白图形列表
    private void emptyModelRefresh(boolean isPrivate) {
        // With true, appends one blank ValueProductDetail when at least four items are loaded, so
        // three items get no placeholder. With false, removes every row whose product_id is empty.
        // loadData strips placeholders before each request and adds one back after the response
        // while the sheet is expanded.
        if (isPrivate) {
            if (productAdapter.getData().size() >= 4) {
                ValueProductDetail valueProductDetail = new ValueProductDetail();
                productAdapter.getData().add(valueProductDetail);
            }
        } else {
            Iterator<ValueProductDetail> iterator = productAdapter.getData().iterator();
            while (iterator.hasNext()) {
                if (StringUtil.isEmpty(iterator.next().product_id)) {
                    iterator.remove();
                }
            }
        }
    }


    //圆盘按钮
    private void addAnimation() {
        // The show sets as1 and as2 spin each small button 1080 degrees (three turns) about its
        // centre while sliding it in from 90 px to the right or 90 px below, over 500 ms.
        as1 = new AnimationSet(true);
        as2 = new AnimationSet(true);
        RotateAnimation rotate1 = new RotateAnimation(0, 1080f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        RotateAnimation rotate2 = new RotateAnimation(0, 1080f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        as1.addAnimation(rotate1);
        as2.addAnimation(rotate2);
        TranslateAnimation animation1 = new TranslateAnimation(Animation.ABSOLUTE, 90, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        TranslateAnimation animation2 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 90, Animation.ABSOLUTE, 0);
        as1.addAnimation(animation1);
        as2.addAnimation(animation2);
        as1.setDuration(500);
        as2.setDuration(500);

        // The hide sets ah1 and ah2 spin the buttons the opposite way while sliding them out 120
        // px to the right or downward, also over 500 ms.
        ah1 = new AnimationSet(true);
        ah2 = new AnimationSet(true);
        RotateAnimation rotate3 = new RotateAnimation(0, -1080f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        RotateAnimation rotate4 = new RotateAnimation(0, -1080f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        ah1.addAnimation(rotate3);
        ah2.addAnimation(rotate4);
        TranslateAnimation animation3 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 120, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        TranslateAnimation animation4 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 120);
        ah1.addAnimation(animation3);
        ah2.addAnimation(animation4);
        ah1.setDuration(500);
        ah2.setDuration(500);

        // The main button opens the fan while the print button is hidden and closes it otherwise,
        // so the print button's visibility is the fan's state.
        button_public_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (button_print_s.getVisibility() == View.GONE) {
                    show();
                } else {
                    dismiss();
                }
            }
        });
        button_print_s.setVisibility(View.GONE);
        button_public_s.setVisibility(View.GONE);
        // The print button selects add (tag_type 0) and the public button selects delete (tag_type
        // 1). Each closes the fan and expands the sheet, whose state callback then picks the
        // matching icon.
        button_print_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag_type = 0;
                dismiss();
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        button_public_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag_type = 1;
                dismiss();
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * The buttons are set to GONE before their hide animations start. The main button's rotation
     * returns to 0 and ll_layout is hidden.
     */
    private void dismiss() {
        button_print_s.setVisibility(View.GONE);
        button_public_s.setVisibility(View.GONE);
        button_print_s.startAnimation(ah1);
        button_public_s.startAnimation(ah2);
        button_public_m.setRotation(0);
        ll_layout.setVisibility(View.GONE);
    }

    /**
     * Starts the slide-in animations, makes the buttons visible, turns the main button 315 degrees
     * and shows ll_layout.
     */
    private void show() {
        button_print_s.startAnimation(as1);
        button_public_s.startAnimation(as2);
        button_print_s.setVisibility(View.VISIBLE);
        button_public_s.setVisibility(View.VISIBLE);
        button_public_m.setRotation(315);
        ll_layout.setVisibility(View.VISIBLE);
    }

    int tag_type = 0;                       //显示操作 点击的是增加还是删除  0 增加  1 删除
    /**
     * 0 means the favourite list has not been loaded on this screen yet. Other values are compared
     * with the APP counter to decide whether the list is stale.
     */
    private int product_list_frequently_tag_version = 0; //产品自定义标签列表版本

    //我的常用标签列表
    public void getMyFavoriteListData() {
        // Requests the favourite tags with type "4". On success it shows them, calls the APP
        // update method, then copies the APP version into the local field, so the local and app
        // values match until the app counter moves again. A failed response shows the server
        // message.
        OKHttpUtils.getFavoriteTagList("4", new MyResultCallback<BaseJson<ArrayList<TagFavoriteModel>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TagFavoriteModel>, ?> response) {
                if (response.isSuccess()) {
                    showFavoriteList(response.getValue());
                    APP mApp = (APP) getApplicationContext();
                    mApp.updateProduct_list_frequently_tag_version();
                    product_list_frequently_tag_version = mApp.getProduct_list_frequently_tag_version();
                } else {
                    toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * A null list is replaced by an empty one, and a blank model is appended to the list passed
     * in, which is the add tile. The first call creates the adapter; later calls refresh it.
     */
    public void showFavoriteList(ArrayList<TagFavoriteModel> value) {
        if (value == null) {
            value = new ArrayList<>();
        }
        value.add(new TagFavoriteModel());
        if (favoriteTagAdapter == null) {
            favoriteTagAdapter = new FavoriteTagAdapter(this, value);
            lvTags.setAdapter(favoriteTagAdapter);
        } else {
            favoriteTagAdapter.refreshData(value);
        }
    }


    ProgressDialog mProgressDialog;

    /**
     * Tags chosen as included and excluded on the filter screen; toFilter hands them back when the
     * filter is opened again.
     */
    List<TagFavoriteModel> tagFavoriteModels;
    List<TagFavoriteModel> tagNoModels;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The version check runs before the resultCode test, so even a cancelled return reloads
        // the favourite tags when they are stale, but only after they have been loaded once.
        APP mApp = (APP) getApplicationContext();
        if (product_list_frequently_tag_version > 0 && mApp.getProduct_list_frequently_tag_version() > product_list_frequently_tag_version) {
            getMyFavoriteListData();
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // The filter result restores the filter string, sort order, tag choices and columns, and
        // then lines the search box and spinners up with the restored columns.
        if (requestCode == 5) {
            Log.d("saveProduct", "onAc: " + isSearch);
            isFromFilter = true;
            screen = data.getStringExtra("BACK_TO_STRING");
            listColumnsBeans = data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
            tagFavoriteModels = data.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS");
            tagNoModels = data.getParcelableArrayListExtra("EXTRA_SELECTED_NO_TAGS");
            ArrayList<ScreenColumnBean> columns = data.getParcelableArrayListExtra("BACK_TO_PRODUCT");
            // When BACK_TO_PRODUCT is missing, the old columns stay and no reload happens, even
            // though the other fields were already replaced.
            if (columns != null) {
                this.columns = data.getParcelableArrayListExtra("BACK_TO_PRODUCT");
                for (ScreenColumnBean columnBean : this.columns) {
                    if (2 == columnBean.getColumn_control()) {
                        searchView.setText(columnBean.getColumn_value_name());
                    }
                    // Each column is compared with every spinner adapter. A title match sets that
                    // adapter's position, with an empty key meaning position 0; a key that is not
                    // a number throws NumberFormatException.
                    for (SpinnerAdapter adapter : adapters) {
                        if (columnBean.getColumn_name().equals(adapter.getTitle())) {
                            if ("".equals(columnBean.getColumn_key())) {
                                adapter.setCurPostions(0);
                            } else {
                                adapter.setCurPostions(Integer.parseInt(columnBean.getColumn_key()));
                            }
                        }
                        // Control types 0, 9 and 26 are tied to header children 0, 1 and 2, which
                        // assumes initSpinnerData added the spinners in that order.
                        if (0 == columnBean.getColumn_control()) {
                            if (!"".equals(columnBean.getColumn_key())) {
                                ((AppCompatSpinner) choose_pro_head_layout.getChildAt(0))
                                        .setSelection(Integer.parseInt(columnBean.getColumn_key()));
                            }
                        }
                        if (9 == columnBean.getColumn_control()) {
                            if (!"".equals(columnBean.getColumn_key())) {
                                ((AppCompatSpinner) choose_pro_head_layout.getChildAt(1))
                                        .setSelection(Integer.parseInt(columnBean.getColumn_key()));
                            }
                        }
                        if (26 == columnBean.getColumn_control()) {
                            if (!"".equals(columnBean.getColumn_value_name())) {
                                ((AppCompatSpinner) choose_pro_head_layout.getChildAt(2))
                                        .setSelection(Integer.parseInt(columnBean.getColumn_key()));
                            }
                        }
                    }
                }
                // Reloads from page 1 with the restored filters.
                onRefresh();
            }
        }
        // Code 4 is used by the add-product and product-detail screens; on return the list is
        // reloaded.
        if (requestCode == 4) {
            loadData(true);
        }
        if (requestCode == 4) {
            onRefresh();
        }
        // The editor returns the new favourite list; showFavoriteList appends the add tile to it
        // again.
        if (requestCode == REQUEST_EDIT_FAVORITE_TAG) {
            showFavoriteList(data.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS"));
        }
    }

    /**
     * Reuses one lazily created ProgressDialog, replacing only its message, and shows it if it is
     * not already showing; touching outside it does not dismiss it.
     */
    private void createDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mInstance);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    private void closeDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Shared filter state. It is read and written by the search box, the spinners, the filter
     * result and loadData, and sent with each search request.
     */
    private List<ScreenColumnBean> columns;


    /**
     * One adapter per spinner, matched to columns through its title, which is set to the column
     * name.
     */
    private List<SpinnerAdapter> adapters = new ArrayList<>();
    private SearchView searchView;
    /**
     * Records the chosen position in the spinner's adapter, and reloads from page 1 unless the
     * spinners are still being built.
     */
    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ((SpinnerAdapter) parent.getAdapter()).setCurPostions(position);
            if (!isSpinner) {
                mSwipeRefreshViewUtil.setSwipeRefreshLoadingState();
                loadData(true);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Creates one equal-width spinner for each column whose label is one of the three known
     * values, then starts the first load. Each Spinner_Item id equals its index ("0" to "4"),
     * which loadData relies on when it parses the id back into an index.
     */
    private void initSpinnerData() {
        isSpinner = true;
        choose_pro_head_layout.removeAllViews();
        for (ScreenColumnBean columnBean : columns) {
            ArrayList<Spinner_Item> items = new ArrayList<>();

            switch (columnBean.getColumn_value()) {
                case "产品类别":
                    items.add(new Spinner_Item("0", "所有类别"));
                    items.add(new Spinner_Item("1", "面料"));
                    items.add(new Spinner_Item("2", "大边"));
                    items.add(new Spinner_Item("3", "睫毛"));
                    items.add(new Spinner_Item("4", "小边"));
                    break;

                case "排序字段":
                    items.add(new Spinner_Item("0", "默认排序"));
                    items.add(new Spinner_Item("1", "添加时间"));
                    items.add(new Spinner_Item("2", "产品型号"));
                    items.add(new Spinner_Item("3", "修改时间"));
                    break;

                case "查看记录":
                    items.add(new Spinner_Item("0", "查看记录"));
                    items.add(new Spinner_Item("1", "1天以内"));
                    items.add(new Spinner_Item("2", "3天以内"));
                    items.add(new Spinner_Item("3", "7天以内"));
                    items.add(new Spinner_Item("4", "30天以内"));
                    break;
            }
            // Columns with any other label get no spinner and are left out of adapters.
            if (items.size() == 0) continue;
            AppCompatSpinner spinner = new AppCompatSpinner(mInstance);
            spinner.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the row equally. Each spinner is 45 dp tall, and its
            // dropdown spans the screen width and opens 45 dp down, below the spinner.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, PixelUtil.Dp2Px(mInstance, 45));
            params.weight = 1;
            spinner.setLayoutParams(params);
            spinner.setBackgroundDrawable(null);
            spinner.setDropDownWidth(PixelUtil.getScreenWidth(mInstance));
            spinner.setDropDownVerticalOffset(PixelUtil.Dp2Px(mInstance, 45));//设置下拉显示位置
            SpinnerAdapter adapter = new SpinnerAdapter(mInstance);
            adapter.setTitle(columnBean.getColumn_name());
            adapter.setDatas(items);
            spinner.setAdapter(adapter);
            spinner.setSelection(0);
            spinner.setOnItemSelectedListener(listener);
            choose_pro_head_layout.addView(spinner);
            adapters.add(adapter);
        }
        // Runs while isSpinner is still true; the load's onFinish clears the flag, so later
        // spinner changes reload.
        loadData(true);
    }

    /**
     * Used by pull-to-refresh and after successful batch, tag and filter actions: shows the
     * indicator and reloads from page 1.
     */
    @Override
    public void onRefresh() {
        Log.d("isRefresh", "onRefresh:rinidaye ");
        mSwipeRefreshViewUtil.setSwipeRefreshLoadingState();
        loadData(true);
    }

    @Override
    public void onClick(View v) {
        // Every button here goes through the isFastClick guard, and the keyboard is hidden before
        // the action runs.
        if (!CommonUtil.isFastClick()) return;
        hiddenKeyboard();
        switch (v.getId()) {
            case R.id.btn_up:
                productUp();
                break;
            case R.id.btn_down:
                productDown();
                break;
            // Leaves batch mode: clears the select-all flag and select mode, and shows the edit
            // bar again instead of the cancel bar.
            case R.id.btn_cancle:
                isSelect = false;
                rlEdit.setVisibility(View.VISIBLE);
                rlCancle.setVisibility(View.GONE);
                productAdapter.setIsAll(false);
                productAdapter.setIsSelect(isSelect);
                productAdapter.notifyDataSetChanged();
                break;
            // Marks every item through the adapter's isAll flag instead of toggling items one by
            // one.
            case R.id.btn_check:
                productAdapter.setIsAll(true);
                productAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_save:
                saveProduct();
                break;
            //查询全部
            case R.id.btn_chooseAll:
                // Asks the presenter for every product matching the current filter string, columns
                // and share value; saveAllProduct is the view callback that takes such a full
                // list.
                presenter.getAllproduct(screen, columns, share);
                break;

            case R.id.tv_edit_batch:        //批量
                // Batch mode runs with Max_num 0. Without numCount 99999, the click listener's cap
                // test (numCount == Max_num, 0 == 0) would refuse the very first check.
                isSelect = true;
                numCount = 99999;
                rlCancle.setVisibility(View.VISIBLE);
                rlEdit.setVisibility(View.GONE);
                productAdapter.setIsSelect(isSelect);
                productAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_add_pro:
                Intent intent = new Intent(mInstance, AddProductActivity.class);
                intent.putExtra("product_modular_template", product_modular_template);
                intent.putExtra("product_confidential_use", product_confidential_use);
                intent.putExtra("product_confidential_set", product_confidential_set);
                startActivityForResult(intent, 4);
                break;
            // Returns the adapter's checked products under "data" in the launching intent and
            // closes.
            case R.id.choose_pro_complete:
                Intent intent1 = getIntent();
                intent1.putExtra("data", productAdapter.getSelectProduct());
                setResult(Activity.RESULT_OK, intent1);
                finish();
                break;
            case R.id.choose_pro_change:
                // Placeholder rows are stripped and the sheet collapsed first, so the new adapter
                // starts from real products only.
                emptyModelRefresh(false);
                try {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } catch (Exception e) {

                }
                // Selected means the grid is showing, so this branch switches to the list. It
                // loads the favourite tags when never loaded or stale, then builds a list-mode
                // adapter over the same data.
                if (v.isSelected()) {
                    APP mApp = (APP) getApplicationContext();
                    if (product_list_frequently_tag_version == 0 || mApp.getProduct_list_frequently_tag_version() > product_list_frequently_tag_version) {
                        getMyFavoriteListData();
                    }
                    mRecyclerView.setLayoutManager(layoutLinear);
                    productAdapter = new ProductAdapter(mInstance, productAdapter.getData());
                    productAdapter.setmListener(mMyItemClickListener);
                    productAdapter.setmLongClickListener(mMyItemLongClickListener);
                    productAdapter.setIsList(true);
                    mRecyclerView.setAdapter(productAdapter);
                    productAdapter.setIsSelect(isSelect);
                    productAdapter.setModular(modular);
                    productAdapter.setMaxNum(Max_num);
                    v.setSelected(false);
                    // The tag sheet and its fan button appear only in list mode, with private
                    // permission "1" and modular "1".
                    if (product_modular_private.equals("1") && modular.equals("1")) {
                        llyBottomSheet.setVisibility(View.VISIBLE);
                        button_public_m.setVisibility(View.VISIBLE);
                    } else {
                        llyBottomSheet.setVisibility(View.GONE);
                        button_public_m.setVisibility(View.GONE);
                    }
                } else {
                    // Back to the grid: a grid-mode adapter is built over the same data, and the
                    // tag sheet and fan are hidden.
                    mRecyclerView.setLayoutManager(layoutGrid);
                    productAdapter = new ProductAdapter(mInstance, productAdapter.getData());
                    productAdapter.setmListener(mMyItemClickListener);
                    productAdapter.setmLongClickListener(mMyItemLongClickListener);
                    productAdapter.setIsList(false);
                    mRecyclerView.setAdapter(productAdapter);
                    productAdapter.setIsSelect(isSelect);
                    productAdapter.setModular(modular);
                    productAdapter.setMaxNum(Max_num);
                    v.setSelected(true);
                    llyBottomSheet.setVisibility(View.GONE);
                    button_public_m.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * 数据加载
     *
     * @param isRefresh 是否是刷新
     */

    private void loadData(final boolean isRefresh) {
        // Placeholders are stripped and the photo browser highlight reset before the request; a
        // refresh restarts at page 1.
        emptyModelRefresh(false);
        onBeforeLoadData(isRefresh);
        if (isRefresh)
            page = 1;
        // 设置筛选了的
        if (!ListUtils.isEmpty(adapters) && !ListUtils.isEmpty(columns)) {
            // Copies each spinner's choice into its matching column: column_key takes the item id
            // and column_value_name its label. A sort spinner at "2" stores key "2" and the name
            // of item 2.
            for (ScreenColumnBean auxiliaryFrameBean : columns) {
                for (SpinnerAdapter adapter : adapters) {
                    if (adapter.getTitle().equals(auxiliaryFrameBean.getColumn_name())) {
                        auxiliaryFrameBean.setColumn_key(adapter.getSpinnnerId());
                        auxiliaryFrameBean.setColumn_value_name(adapter.getItem(Integer.parseInt(adapter.getSpinnnerId())).getItem_name());
                    }
                }
            }
        }
        // onFinish undoes what this load set up: it clears isSpinner, stops the refresh indicator,
        // hides the browser's loading text and closes this dialog.
        createDialog("正在加载...");
        OKHttpUtils.product_search2(page, screen, columns, modular, new MyResultCallback<BaseJson<ValuePager<ValueProductDetail>, ?>>() {
            @Override
            public void onFinish() {
                isSpinner = false;
                mSwipeRefreshViewUtil.setSwipeRefreshLoadedState();
                if (null != photoBrowser) {
                    photoBrowser.hideLoadingMessage();
                }
                closeDialog();
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                onLoadDataError(request, e);
                ToastUtil.showToastTest(R.string.hint_error);
                // A failed first page shows the empty view; for later pages the loaded rows stay.
                if (page <= 1)
                    noDataViewUtils.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(BaseJson<ValuePager<ValueProductDetail>, ?> response) {
                // Code 1 is success; the two codes below close the screen, and any other code is
                // shown as a message.
                if (response.getCode() == 1) {
                    ValuePager<ValueProductDetail> data = response.getValue();
                    ValuePager<ValueProductDetail> value = response.getValue();
                    // Permissions are copied before the handler message is sent, so upData sees
                    // the new values.
                    if (value != null && value.rule != null) {
                        // 权限配置
                        product_modular_delete = value.rule.product_modular_delete;
                        product_modular_add = value.rule.product_modular_add;
                        product_modular_public = value.rule.product_modular_public;
                        product_modular_public_see = value.rule.product_modular_public_see;
                        product_watermark = value.rule.product_watermark;
                        product_modular_private_see = value.rule.product_modular_private_see;
                        product_modular_private = value.rule.product_modular_private;
                        product_modular_supplier = value.rule.product_modular_supplier;
                        product_modular_template = value.rule.product_modular_template;
                        product_modular_batch_share = value.rule.product_modular_batch_share;
                        product_confidential_set = value.rule.product_confidential_set;
                        product_confidential_use = value.rule.product_confidential_use;
                    }

                    // upData runs through the handler created with the activity on the main
                    // thread, where the top bar and buttons can be changed.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);

                    if (data != null) {
                        ArrayList<ValueProductDetail> list = data.getList();
                        // A non-empty page moves page forward, so a first refresh turns page 1
                        // into 2 and the next load-more asks for page 2.
                        if (list != null && list.size() > 0) {
                            page++;
                            for (int listSize = 0; listSize < list.size(); listSize++) {
                                // Toggles the check of each product whose id appears in strArray;
                                // an id listed twice is toggled twice and ends up as it started.
                                if (strArray != null && strArray.length != 0) {
                                    for (int strArraySize = 0; strArraySize < strArray.length; strArraySize++) {
                                        if (list.get(listSize).getProduct_id().equals(strArray[strArraySize])) {
                                            ValueProductDetail productDetail = list.get(listSize);
                                            productDetail.setIsCheck(!productDetail.isCheck());
                                        }
                                    }
                                }
                            }
                            // A refresh replaces the adapter data; load-more appends to it.
                            if (isRefresh) {
                                productAdapter.setData(list);
                            } else {
                                productAdapter.addData(list);
                            }
                            noDataViewUtils.setVisibility(View.GONE);
                            productAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page clears the list and shows the empty view. An
                            // empty later page only shows a no-more-data toast and leaves page
                            // unchanged, so the next load-more asks for the same page again.
                            if (page <= 1) {
                                productAdapter.clean();
                                productAdapter.notifyDataSetChanged();
                                noDataViewUtils.setVisibility(View.VISIBLE);
                            } else {
                                noDataViewUtils.setVisibility(View.GONE);
                                ToastUtil.showToastTest(R.string.datanull);
                            }
                        }
                    } else {
                        if (page <= 1) {
                            productAdapter.clean();
                            productAdapter.notifyDataSetChanged();
                            noDataViewUtils.setVisibility(View.VISIBLE);
                        } else
                            ToastUtil.showToastTest(R.string.datanull);
                    }
                } else if (response.getCode() == 2255 || response.getCode() == 2931) {
                    // Either of these two codes closes the screen and shows a no-access toast.
                    finish();
                    Toast.makeText(ChooseProductActivity.this, "无权限访问", Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                    if (page <= 1) {
                        productAdapter.clean();
                        productAdapter.notifyDataSetChanged();
                        noDataViewUtils.setVisibility(View.VISIBLE);
                    }
                }
                // Runs for every response code and updates the photo browser and the counts. While
                // the sheet is expanded, one placeholder is added back because loadData stripped
                // it.
                onLoadDataResponse(response, isRefresh);
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    emptyModelRefresh(true);
                    productAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Message 1, sent after each successful load, runs upData on the main thread; other codes are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    upData();
                    break;
                default:
                    break;
            }
        }
    };


    //产品上架
    private void productUp() {
        // Joins the ids of the selected products that pass the state check with commas, so ids 3
        // and 8 give "3,8". No request is sent when nothing qualifies; on success the list reloads
        // and a success toast shows.
        ArrayList<ValueProductDetail> selectProduct = productAdapter.getSelectProduct();
        if (selectProduct.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (ValueProductDetail detail : selectProduct) {
                if (!detail.getItemStateText().equals(R.string.up_shelf)) {
                    if (StringUtils.isEmpty(sb.toString())) {
                        sb.append(detail.getProduct_id());
                    } else {
                        sb.append("," + detail.getProduct_id());
                    }
                }
            }
            if (!StringUtils.isEmpty(sb.toString())) {
                OKHttpUtils.product_Batch_On(sb.toString(), new MyResultCallback<BaseJson>() {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                    }

                    @Override
                    public void onResponse(BaseJson response) {
                        if (response.getCode() == 1) {
                            onRefresh();
                            ToastUtil.showToastTest("操作成功");
                        } else {
                            ToastUtil.showToastTest(response.getMessage());
                        }
                    }
                });
            }
        }
    }

    //产品下架
    private void productDown() {
        // Mirrors productUp, but sends the joined ids to the batch take-down call.
        ArrayList<ValueProductDetail> selectProduct = productAdapter.getSelectProduct();
        if (selectProduct.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (ValueProductDetail detail : selectProduct) {
                if (!detail.getItemStateText().equals(R.string.unup_shelf)) {
                    if (StringUtils.isEmpty(sb.toString())) {
                        sb.append(detail.getProduct_id());
                    } else {
                        sb.append("," + detail.getProduct_id());
                    }
                }
            }
            if (!StringUtils.isEmpty(sb.toString())) {
                OKHttpUtils.product_Batch_Off(sb.toString(), new MyResultCallback<BaseJson>() {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                    }

                    @Override
                    public void onResponse(BaseJson response) {
                        if (response.getCode() == 1) {
                            onRefresh();
                            ToastUtil.showToastTest("操作成功");
                        } else {
                            ToastUtil.showToastTest(response.getMessage());
                        }
                    }
                });
            }
        }
    }

    //产品删除
    private void delete(final int position) {
        // The row is looked up by the position captured at long-press. On success that row is
        // removed locally without a reload; failures show a message.
        OKHttpUtils.product_delete(productAdapter.getItem(position).getItemId(), new MyResultCallback<BaseJson>() {
            @Override
            public void onResponse(BaseJson response) {
                super.onResponse(response);
                if (response.getCode() == 1) {
                    productAdapter.rmoveItem(position);
                    productAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ToastUtil.showToastTest(R.string.hint_error);
            }
        });
    }

    /**
     * Counts checks only when Max_num is above 0; in batch and screening modes it is set to 99999
     * and not counted.
     */
    private int numCount = 0;  //选择多产品的时候显示总数

    /**
     * Chooses what a tap does: toggle a check, return a pick, or open the product, depending on
     * isSelect, Max_num, screening and grid/list mode.
     */
    BaseAdapter.MyItemClickListener mMyItemClickListener = new BaseAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
            // Select mode as set by the activity (picker, batch or screening).
            if (isSelect) {
                ValueProductDetail productDetail = productAdapter.getItem(position);
                // Single pick toggles the tapped item and returns the selection at once, so the
                // result holds just that item.
                if (Max_num == 1) {
                    productDetail.setIsCheck(!productDetail.isCheck());
                    Intent intent1 = getIntent();
                    intent1.putExtra("data", productAdapter.getSelectProduct());
                    setResult(Activity.RESULT_OK, intent1);
                    finish();
                } else {
                    if (screening != 1) {
                        // Cap check: with Max_num 3 and numCount 3, tapping an unchecked item only
                        // shows the limit toast, while tapping a checked one still unchecks it.
                        if (numCount == Max_num && productDetail.isCheck() == false) {   // 控制不能多选
                            ToastUtil.showToastTest(String.format(getResources().getString(R.string.hint_select_product_max), numCount));
                        } else {
                            productDetail.setIsCheck(!productDetail.isCheck());
                            if (Max_num > 0) {
                                if (productDetail.isCheck()) {
                                    numCount = numCount + 1;
                                } else {
                                    numCount = numCount - 1;
                                }
                                choose_pro_count.setText(String.format(getResources().getString(R.string.hint_select_pro), numCount));
                            }
                            // Updates the checkbox directly in the tapped holder, whose type
                            // depends on isList, instead of redrawing the whole list.
                            if (productAdapter.isList()) {
                                ProductAdapter.ListViewHolder listViewHolder = (ProductAdapter.ListViewHolder) viewHolder;
                                listViewHolder.chooseProListCheck.setChecked(productDetail.isCheck());
                            } else {
                                ProductAdapter.GridViewHolder gridViewHolder = (ProductAdapter.GridViewHolder) viewHolder;
                                gridViewHolder.chooseProListCheck.setChecked(productDetail.isCheck());
                            }
                            // Keeps savePros in step with the tap; contains and remove rely on
                            // ValueProductDetail equality.
                            if (savePros != null) {
                                if (productDetail.isCheck()) {
                                    if (!savePros.contains(productDetail))
                                        savePros.add(productDetail);
                                } else {
                                    if (savePros.contains(productDetail))
                                        savePros.remove(productDetail);
                                }
                            }
                        }
                    } else {
                        // Screening mode toggles with no cap; the count and savePros are handled
                        // as in the capped path.
                        productDetail.setIsCheck(!productDetail.isCheck());
                        if (Max_num > 0) {
                            if (productDetail.isCheck()) {
                                numCount = numCount + 1;
                            } else {
                                numCount = numCount - 1;
                            }
                            choose_pro_count.setText(String.format(getResources().getString(R.string.hint_select_pro), numCount));
                        }
                        if (productAdapter.isList()) {
                            ProductAdapter.ListViewHolder listViewHolder = (ProductAdapter.ListViewHolder) viewHolder;
                            listViewHolder.chooseProListCheck.setChecked(productDetail.isCheck());
                        } else {
                            ProductAdapter.GridViewHolder gridViewHolder = (ProductAdapter.GridViewHolder) viewHolder;
                            gridViewHolder.chooseProListCheck.setChecked(productDetail.isCheck());
                        }
                        if (savePros != null) {
                            if (productDetail.isCheck()) {
                                if (!savePros.contains(productDetail))
                                    savePros.add(productDetail);
                            } else {
                                if (savePros.contains(productDetail))
                                    savePros.remove(productDetail);
                            }
                        }
                    }
                }
            } else {
                // The adapter is in select mode while the activity is not: this path toggles
                // without the cap check and without updating savePros.
                if (productAdapter.isSelect()) {
                    ValueProductDetail productDetail = productAdapter.getItem(position);
                    if (Max_num == 1) {     //多选和单选判断
                        productDetail.setIsCheck(!productDetail.isCheck());
                        Intent intent1 = getIntent();
                        intent1.putExtra("data", productAdapter.getSelectProduct());
                        setResult(Activity.RESULT_OK, intent1);
                        finish();
                    } else {
                        productDetail.setIsCheck(!productDetail.isCheck());
                        if (Max_num > 0) {
                            if (productDetail.isCheck()) {
                                numCount = numCount + 1;
                            } else {
                                numCount = numCount - 1;
                            }
                            choose_pro_count.setText(String.format(getResources().getString(R.string.hint_select_pro), numCount));
                        }
                        if (productAdapter.isList()) {
                            ProductAdapter.ListViewHolder listViewHolder = (ProductAdapter.ListViewHolder) viewHolder;
                            listViewHolder.chooseProListCheck.setChecked(productDetail.isCheck());
                        } else {
                            ProductAdapter.GridViewHolder gridViewHolder = (ProductAdapter.GridViewHolder) viewHolder;
                            gridViewHolder.chooseProListCheck.setChecked(productDetail.isCheck());
                        }
                    }
                } else {
                    // Browse mode. A product with is_cabinet "2" that is not yet unlocked first
                    // asks for a password, and an empty password only shows a toast.
                    if (!productAdapter.isList()) {     //grid
                        hiddenKeyboard();
                        if ("2".equals(productAdapter.getData().get(position).is_cabinet) && !productAdapter.getData().get(position).isUnLock) {
                            AlertDialog alertDialog = new AlertDialog.Builder(mInstance).create();
                            View dialogView = View.inflate(mInstance, R.layout.view_edit_text_password, null);
                            final EditText editText = (EditText) dialogView.findViewById(R.id.etDepartmentName);
                            editText.setHint("请输入密码，即可查看产品图片");
                            alertDialog.setView(dialogView);
                            alertDialog.setMessage("输入密码");
                            dialogView.setFocusable(true);
                            dialogView.setFocusableInTouchMode(true);
                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String pass = editText.getText().toString();
                                    if (StringUtils.isEmpty(pass)) {
                                        toast("密码不能为空");
                                        return;
                                    }
                                    unlockProduct(productAdapter.getData().get(position).product_id, pass, position);
                                }
                            });
                            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            alertDialog.show();
                        } else {
                            // An unlocked or unprotected grid item opens the photo browser at the
                            // tapped index.
                            onProductItemClickedInGrid(position);
                        }
                    } else {
                        hiddenKeyboard();
                        if ("2".equals(productAdapter.getData().get(position).is_cabinet) && !productAdapter.getData().get(position).isUnLock) {
                            AlertDialog alertDialog = new AlertDialog.Builder(mInstance).create();
                            View dialogView = View.inflate(mInstance, R.layout.view_edit_text_password, null);
                            final EditText editText = (EditText) dialogView.findViewById(R.id.etDepartmentName);
                            editText.setHint("请输入密码，即可查看产品图片");
                            alertDialog.setView(dialogView);
                            alertDialog.setMessage("输入密码");
                            dialogView.setFocusable(true);
                            dialogView.setFocusableInTouchMode(true);
                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String pass = editText.getText().toString();
                                    if (StringUtils.isEmpty(pass)) {
                                        toast("密码不能为空");
                                        return;
                                    }
                                    unlockProduct(productAdapter.getData().get(position).product_id, pass, position);
                                }
                            });
                            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            alertDialog.show();
                        } else {
                            // In the list, opening detail needs public or private browse
                            // permission.
                            if ("1".equals(product_modular_public_see) || "1".equals(product_modular_private_see)) {
                                onProductItemClicked(position);
                            } else {
                                Toast.makeText(ChooseProductActivity.this, "无权限访问", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Offers deletion only with delete permission "1", after a confirm dialog. It returns true in
     * every case, so the long press is consumed even without permission.
     */
    BaseAdapter.MyItemLongClickListener mMyItemLongClickListener = new BaseAdapter.MyItemLongClickListener() {
        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, final int postion) {
            if ("1".equals(product_modular_delete)) {
                new AlertDialog.Builder(mInstance)
                        .setMessage(getString(R.string.hint_delete))
                        .setPositiveButton(R.string.queren, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                delete(postion);
                            }
                        }).setNegativeButton(R.string.cancel, null).create().show();
            }
            return true;
        }
    };

    /**
     * Total items and pages across all pages, parsed from the last successful response. The photo
     * browser is sized by the total, and its loading text shows the page count.
     */
    protected int responseTotalCount = 0;

    protected int responsePageCount = 0;

    /**
     * True only while a browser exists and is showing; the error, response and back handlers check
     * this before touching it.
     */
    protected boolean photoBrowserIsActive() {
        ProductPhotoBrowser photoBrowser = ChooseProductActivity.this.photoBrowser;
        return photoBrowser != null && photoBrowser.isShowing();
    }

    /**
     * A refresh clears the browser highlight (-1), since the rows it pointed to are about to be
     * replaced.
     */
    protected void onBeforeLoadData(boolean isRefresh) {
        if (isRefresh) {
            productAdapter.setPhotoBrowserSelectedIndex(-1);
        }
    }

    /**
     * A failed load closes an open browser, because it cannot show the page it asked for.
     */
    protected void onLoadDataError(Request request, Exception error) {
        if (photoBrowserIsActive()) {
            photoBrowser.hideLoadingMessage();
            photoBrowser.hide();
        }
    }

    /**
     * page has already moved forward when this runs, so pageSize × (page − 2) is the first index
     * of the page just loaded. With pageSize 20, loading the second page leaves page at 3, so
     * index 20 is reloaded; the first page reloads index 0.
     */
    protected void onLoadDataResponse(BaseJson<ValuePager<ValueProductDetail>, ?> response, boolean isRefresh) {
        if (photoBrowserIsActive()) {
            photoBrowser.hideLoadingMessage();
            if (response.getCode() == 1) {
                photoBrowser.reloadPhotoAtIndex(response.getValue().getPageSize() * (page - 2));
            } else photoBrowser.hide();
        }
        if (response.getCode() == 1) {
            // Both counts arrive as strings; a value that is not a number throws
            // NumberFormatException.
            responseTotalCount = Integer.parseInt(response.getValue().getTotalCount());
            responsePageCount = Integer.parseInt(response.getValue().getPageCount());
        }
    }

    /**
     * Variant for the ValuePagerS response type; unlike onLoadDataResponse, it leaves the loading
     * message showing.
     */
    protected void onLoadDataResponseS(BaseJson<ValuePagerS<ValueProductDetail>, ?> response, boolean isRefresh) {
        if (photoBrowserIsActive()) {
            if (response.getCode() == 1) {
                photoBrowser.reloadPhotoAtIndex(response.getValue().getPageSize() * (page - 2));
            } else photoBrowser.hide();
        }
        if (response.getCode() == 1) {
            responseTotalCount = Integer.parseInt(response.getValue().getTotalCount());
            responsePageCount = Integer.parseInt(response.getValue().getPageCount());
        }
    }

    /**
     * 点了大图的事件处理，使图片浏览器显示
     *
     * @param position 位置
     */
    protected void onProductItemClickedInGrid(int position) {
        // The browser's photo count is the total across all pages, not the loaded count, so
        // swiping past loaded items reaches willCreatePage's loading branch. The instance is
        // stored so back, load errors and responses can reach it.
        ProductPhotoBrowser photoBrowser = new ProductPhotoBrowser(this);
        photoBrowser.setProductEventListener(this);
        photoBrowser.setPhotoCount(responseTotalCount);
        photoBrowser.setInitializePhotoIndex(position);
        photoBrowser.show(this);
        this.photoBrowser = photoBrowser;
    }

    /**
     * 点了列表形式下的项目的事件处理
     *
     * @param position 位置
     */
    protected void onProductItemClicked(int position) {
        // Opens the detail screen for the tapped row. Permission extras are added only when their
        // flag is "1", and the password stored by unlockProduct is passed along. Request code 4
        // makes onActivityResult reload on return.
        ArrayList<ValueProductDetail> products = productAdapter.getData();
        Intent intent = new Intent(mInstance, ProductDetailMainActivity.class);
        intent.putExtra("productId", products.get(position).getProduct_id());
        intent.putExtra("productName", products.get(position).getItemName());
        intent.putExtra("password", products.get(position).password);
        intent.putExtra("itemName", products.get(position).getItemName());
        intent.putExtra("flag", 1);
        //添加是否是公共配置
        if (product_modular_public_see.equals("1")) {
            intent.putExtra("Product_modular_public", product_modular_public);
            intent.putExtra("product_modular_public_see", product_modular_public_see);
        }
        // 私有配置浏览权限
        if (product_modular_private_see.equals("1")) {
            intent.putExtra("Product_modular_private", product_modular_private);
            intent.putExtra("product_modular_private_see", product_modular_private_see);
        }
        if (product_modular_supplier.equals("1")) {
            intent.putExtra("product_modular_supplier", product_modular_supplier);
        }
        // 机密使用配置
        if (product_confidential_use.equals("1")) {
            intent.putExtra("product_confidential_use", product_confidential_use);
        }
        //机密设置配置
        if (product_confidential_set.equals("1")) {
            intent.putExtra("product_confidential_set", product_confidential_set);
        }
        //产品水印配置
        if (product_watermark.equals("1")) {
            intent.putExtra("product_watermark", product_watermark);
        }
        startActivityForResult(intent, 4);
    }
    //产品解锁

    private void unlockProduct(String product_id, String password, final int position) {
        // The server message is shown on success and failure alike. On success the row gets the
        // three image URLs, is marked unlocked and keeps the password, is redrawn, and then opens
        // in the current grid/list mode; on failure its stored password is cleared.
        showProgressDialog("正在验证密码...");
        OKHttpUtils.unLockProduct(product_id, password, new MyResultCallback<BaseJson<ValueProductDetail, ?>>() {
            @Override
            public void onResponse(BaseJson<ValueProductDetail, ?> response) {
                toast(response.getMessage());
                if (response.isSuccess()) {
                    productAdapter.getData().get(position).setProductImageUrl(response.getValue().getProductImageUrl());
                    productAdapter.getData().get(position).setProductImagePreviewUrl(response.getValue().getProductImagePreviewUrl());
                    productAdapter.getData().get(position).setProductImageListUrl(response.getValue().getProductImageListUrl());
                    productAdapter.getData().get(position).isUnLock = true;
                    productAdapter.getData().get(position).password = password;
                    productAdapter.notifyItemChanged(position);
                    if (productAdapter.isList()) {
                        onProductItemClicked(position);
                    } else {
                        onProductItemClickedInGrid(position);
                    }
                } else {
                    productAdapter.getData().get(position).password = "";
                }
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
    }

    protected ProductPhotoBrowser photoBrowser;


    @Override
    public void willCreatePage(BasePhotoBrowser browser, int position, Photo photo) {
        if (position < productAdapter.getItemCount()) {
            ValueProductDetail product = productAdapter.getItem(position);
            photo.setUrl(product.getProductImagePreviewUrl());
            photo.setRawUrl(product.getImageUrl());
            photo.setPhotoName(product.getItemName());
            photo.setCompany_name(product.getCompany().getCompany_shortname());
        } else {
            ProductPhotoBrowser productPhotoBrowser = (ProductPhotoBrowser) browser;
            productPhotoBrowser.showLoadingMessage(String.format("正在加载第%d页,共%d页", page, responsePageCount));
            loadData(false);
        }
    }

    /**
     * Scrolls the grid or list to the photo being viewed and highlights that row in the adapter.
     */
    @Override
    public void didChangePage(BasePhotoBrowser browser, int position) {
        // 选中当前的Page
        mRecyclerView.getLayoutManager().scrollToPosition(position);
        // 刷新adapter
        productAdapter.setPhotoBrowserSelectedIndex(position);
    }

    /**
     * Redraws the list when the browser closes, so the adapter can redraw rows without the
     * browser's highlight.
     */
    @Override
    public void willHide(BasePhotoBrowser browser) {
        // 刷新adapter
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void didViewProductInfo(ProductPhotoBrowser browser, int position) {
        // The browse-permission check matches onProductItemClicked. Unlike that method, this one
        // also always passes the template permission extra.
        if ("1".equals(product_modular_public_see) || "1".equals(product_modular_private_see)) {
            ArrayList<ValueProductDetail> products = productAdapter.getData();
            if ("2".equals(products.get(position).is_cabinet) && !products.get(position).isUnLock) {
                // A locked item asks for its password first; once unlocked it opens in a new browser.
                browser.hide();
                mMyItemClickListener.onItemClick(null, null, position);
                return;
            }
            Intent intent = new Intent(mInstance, ProductDetailMainActivity.class);
            intent.putExtra("productId", products.get(position).getProduct_id());
            intent.putExtra("productName", products.get(position).getItemName());
            intent.putExtra("flag", 1);
            intent.putExtra("password", products.get(position).password);
            if (product_modular_public_see.equals("1")) {
                intent.putExtra("Product_modular_public", product_modular_public);
                intent.putExtra("product_modular_public_see", product_modular_public_see);
            }
            if (product_watermark.equals("1")) {
                intent.putExtra("product_watermark", product_watermark);
            }
            if (product_modular_private_see.equals("1")) {
                intent.putExtra("Product_modular_private", product_modular_private);
                intent.putExtra("product_modular_private_see", product_modular_private_see);
            }
            if (product_modular_supplier.equals("1")) {
                intent.putExtra("product_modular_supplier", product_modular_supplier);
            }
            intent.putExtra("product_modular_template", product_modular_template);
            if (product_confidential_use.equals("1")) {
                intent.putExtra("product_confidential_use", product_confidential_use);
            }
            if (product_confidential_set.equals("1")) {
                intent.putExtra("product_confidential_set", product_confidential_set);
            }
            startActivityForResult(intent, 4);
        } else {
            Toast.makeText(ChooseProductActivity.this, "无权限访问", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Next page number to request: set to 1 on refresh and moved forward after each non-empty
     * page.
     */
    private int page = 1;


    /**
     * Back closes an open photo browser first; only with no browser showing does it leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (photoBrowserIsActive()) {
            photoBrowser.hide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * EXTRA_SELECT_PRODUCT is read as input and written back as output; the other two keys carry
     * the joined ids and names in the result.
     */
    public static final String EXTRA_SELECT_PRODUCT = "EXTRA_SELECT_PRODUCT";
    public static final String BACK_DATE_ID = "BACK_DATE_ID";//存放ID
    public static final String BACK_DATE_NAME = "BACK_DATE_NAME";//存放名字

    //保存产品事件
    private void saveProduct() {
        // With preselected products, it returns the whole savePros list, including picks from
        // earlier searches, and skips the id/name joining.
        if (savePros != null) {
            Intent intent1 = getIntent();
            intent1.putExtra(EXTRA_SELECT_PRODUCT, new ArrayList<>(savePros));
            setResult(Activity.RESULT_OK, intent1);
            finish();
            return;
        }
        ArrayList<ValueProductDetail> selectProduct = productAdapter.getSelectProduct();
        String productid = "";
        String productname = "";
        // Joins the selected products in order; products A (id 3) and B (id 8) give ids "3,8" and
        // names "A,B". With nothing selected, both are empty strings.
        if (selectProduct.size() > 0) {
            for (ValueProductDetail detail : selectProduct) {
                if ("".equals(productid)) {
                    productname = detail.getItemName();
                    productid = detail.getProduct_id();
                } else {
                    productname = productname + "," + detail.getItemName();
                    productid = productid + "," + detail.getProduct_id();
                }
            }
        }
        Intent intent = getIntent();
        intent.putExtra(BACK_DATE_ID, productid);
        intent.putExtra(BACK_DATE_NAME, productname);       //产品的名字拼接
        intent.putExtra("pros", selectProduct);
        // isSearch is reported as true after any filter result; otherwise it follows the search
        // box.
        if (isFromFilter) {
            intent.putExtra("isSearch", isFromFilter);

        } else {
            intent.putExtra("isSearch", isSearch);
        }
        // Echoes the caller's three position extras, each -1 when the caller did not send it.
        intent.putExtra("EXTRA_REQUEST_POSITION", position);
        intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Takes a full product list and returns it the same way saveProduct does, with every item's
     * display name set from product_pname.
     */
    @Override
    public void saveAllProduct(List<ValueProductDetail> selectProduct) {

        // Preselected picks are replaced wholesale by the full list, not merged with it.
        if (savePros != null) {
            savePros.clear();
            if (selectProduct.size() > 0) {
                for (ValueProductDetail detail : selectProduct) {
                    detail.setItemName(detail.product_pname);
                    savePros.add(detail);
                }
            }
            Intent intent1 = getIntent();
            intent1.putExtra(EXTRA_SELECT_PRODUCT, new ArrayList<>(savePros));
            setResult(Activity.RESULT_OK, intent1);
            finish();
            return;
        }
        String productid = "";
        String productname = "";
        if (selectProduct.size() > 0) {
            for (ValueProductDetail detail : selectProduct) {
                detail.setItemName(detail.getProduct_pname());
                if ("".equals(productid)) {
                    productname = detail.getProduct_pname();
                    productid = detail.getProduct_id();
                } else {
                    productname = productname + "," + detail.getProduct_pname();
                    productid = productid + "," + detail.getProduct_id();
                }
            }
        }
        Intent intent = getIntent();
        intent.putExtra(BACK_DATE_ID, productid);
        intent.putExtra(BACK_DATE_NAME, productname);
        // Copied into a new ArrayList because the incoming list is typed only as List.
        intent.putExtra("pros", new ArrayList<>(selectProduct));
        if (isFromFilter) {
            intent.putExtra("isSearch", isFromFilter);
        } else {
            intent.putExtra("isSearch", isSearch);
        }
        intent.putExtra("EXTRA_REQUEST_POSITION", position);
        intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
        setResult(RESULT_OK, intent);
        finish();
    }
}
