/*
 * Shows a company's shop page: a header with name, avatar and follower count, a row of filter
 * spinners built from server data, and a paged product list that switches between a 3-column grid
 * and a linear list. initData first fetches the filter groups, then loadData reads the intent
 * extras to pick the user's own company or another one and loads the header, whose onAfter always
 * starts the first product refresh. request_Product is the single product loader shared by the
 * spinners, pull-to-refresh, load-more, returning from a product detail and the photo browser, all
 * of them reading and advancing the shared page counter. The follow checkbox toggles between
 * adding and cancelling a follow through mIsFollower, keeping followerCount and its label in step.
 */
package com.quarobex.lacesecret.module.shop.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.SpinnerAdapter;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.AttentionResult;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.module.bean.JsonOfferTitle;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.Spinner_Item;
import com.quarobex.lacesecret.module.bean.ValuePager;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.bean.ValueShopDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.company.detail.CompanyDetailActivity;
import com.quarobex.lacesecret.module.shop.product.detail.ProductDetailActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.utils.SwipeRefreshUitl;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.photo_browser.BasePhotoBrowser;
import com.quarobex.lacesecret.widget.photo_browser.ProductPhotoBrowser;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * Acts as its own click, refresh and photo-browser listener, so the browser calls back here to
 * fill pages and to sync the list as the user swipes.
 */
public class ShopDetailActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,ProductPhotoBrowser.ProductEventListener{

    private ImageView iv_avatar;
    private TextView tv_companyName;
    private TextView tv_follower;
    private TextView tv_product_count;
    private ImageView iv_waiter;
    private CheckBox checkbox_attention;

    private Toolbar toolbar;
    private LinearLayout tags;
    private TextView mTitle;
    /**
     * Not read or written by any method in this class.
     */
    private BaseJson<ValueShopDetail, ?> shop_info;
    private ImageView iv_picture;
    private HashMap<String, String> mParam;
    /**
     * Id of the company whose shop is shown; set in loadData and passed to every header, product
     * and follow request and to the company page.
     */
    private String commenId;
    /**
     * 1 means the user's own company (follow and waiter views hidden, list items open the product
     * detail), 2 means another company; read from the "flag" extra, default 1.
     */
    private int mFlag;
    private ShopProductDetailAdapter mAdapter;
    private SwipeRefreshUitl mSwipeRefreshViewUtil = null;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Next page to request: reset to 1 on refresh and incremented after each successful response,
     * so after a load it is one past the page just shown.
     */
    private int page;
    private int pageCount;
    /**
     * True means the next checkbox change adds a follow; a successful add sets it false and a
     * successful cancel sets it back to true.
     */
    private boolean mIsFollower = true;
    private CompanyEntity mCompany;
    private CompanyEntity shop_page_list;
    /**
     * Follower count of the company shown on this page.
     */
    private int followerCount;// 公司被关注数
    private LinearLayout ll_spinner;
    private NoDataViewUtils noDataViewUtils;
    /**
     * While true, spinner selections are ignored; set in initSpinnerData and cleared in
     * request_Product's onAfter, so selections reported while spinners are being built and before
     * the first product load ends don't start extra requests.
     */
    private boolean isSpinner = false;
    /**
     * One adapter per spinner, passed with every product request so the current positions set by
     * the spinners go along with it.
     */
    private List<SpinnerAdapter> adapters = new ArrayList<>();
    private RecyclerView rc_product;
    private RecyclerView.LayoutManager layoutLinear;
    private RecyclerView.LayoutManager layoutGrid;
    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A user choice records the new position on that spinner's adapter and reloads the
            // product list from page 1.
            if (!isSpinner) {
                ((SpinnerAdapter) parent.getAdapter()).setCurPostions(position);
                request_Product(commenId, true);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * 获取下拉分类数据类型
     */
    private void initSpinnerData() {
        // Set before the request so the setSelection(0) calls below don't trigger product loads.
        isSpinner = true;
        // Each JsonOfferTitle becomes one spinner: its key is the spinner title and its value list
        // holds the key/value pairs of the choices.
        OKHttpUtils.commontitle("6", new MyResultCallback<BaseJson<ArrayList<JsonOfferTitle>, ExtraIndex>>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            @Override
            public void onResponse(BaseJson<ArrayList<JsonOfferTitle>, ExtraIndex> json) {
                super.onResponse(json);
                if (json.getValue() != null) {
                    // Clears earlier spinners before adding new ones; a response with a null value
                    // leaves the row as it was.
                    ll_spinner.removeAllViews();
                    for (JsonOfferTitle spinnerBean : json.getValue()) {
                        AppCompatSpinner spinner = new AppCompatSpinner(mInstance);
                        spinner.setPadding(0, 0, 0, 0);
                        // Zero width with weight 1 shares the row equally among the spinners, e.g.
                        // three groups on a 1080px screen get 360px each, all 45dp tall.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, PixelUtil.Dp2Px(mInstance, 45));
                        layoutParams.weight = 1;
                        spinner.setLayoutParams(layoutParams);
                        spinner.setBackgroundDrawable(null);
                        // The drop-down opens 45dp lower, the spinner's own height, and spans the
                        // full screen width rather than the narrow spinner.
                        spinner.setDropDownVerticalOffset(PixelUtil.Dp2Px(mInstance, 45));
                        spinner.setDropDownWidth(PixelUtil.getScreenWidth(mInstance));

                        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(mInstance);
                        spinnerAdapter.setTitle(spinnerBean.getKey());
                        ArrayList<Spinner_Item> items = new ArrayList<>();
                        for (int i = 0; i < spinnerBean.getValue().size(); i++) {
                            Spinner_Item spinner_item = new Spinner_Item(spinnerBean.getValue().get(i).getKey(), spinnerBean.getValue().get(i).getValue());
                            items.add(spinner_item);
                        }
                        spinnerAdapter.setDatas(items);
                        spinner.setAdapter(spinnerAdapter);
                        spinner.setSelection(0);
                        spinner.setOnItemSelectedListener(listener);
                        ll_spinner.addView(spinner);
                        adapters.add(spinnerAdapter);

                    }
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Ends any pull-to-refresh animation, since no product request may follow to end
                // it.
                mSwipeRefreshViewUtil.setSwipeRefreshLoadedState();
                ToastUtil.showToastTest(getResources().getString(R.string.not_data));
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolBar();
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), null);
        tv_companyName = (TextView) findViewById(R.id.tv_companyName);
        ll_spinner = (LinearLayout) findViewById(R.id.ll_spinner);// 下拉菜单
        tags = (LinearLayout) findViewById(R.id.tags);
        tv_follower = (TextView) findViewById(R.id.tv_follower);
        tv_product_count = (TextView) findViewById(R.id.tv_product_count);
        iv_picture = (ImageView) findViewById(R.id.iv_picture);
        ImageLoader.getInstance().displayImage("drawable://2131558426", iv_picture);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        iv_avatar.setOnClickListener(this);
        iv_waiter = (ImageView) findViewById(R.id.iv_waiter);
        iv_waiter.setOnClickListener(this);
        checkbox_attention = (CheckBox) findViewById(R.id.checkbox_attention);
        // Any checked change, either direction, triggers a request; which one depends on
        // mIsFollower, not on the new checked state.
        checkbox_attention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mIsFollower) {
                    addAttention();
                } else {
                    cancelAttention();
                }
            }
        });

        final ImageButton checkbox_list_grid_exchange = (ImageButton) findViewById(R.id.checkbox_list_grid_exchange);
        checkbox_list_grid_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state is the mode: selected means linear list, unselected
                // means grid.
                checkbox_list_grid_exchange.setSelected(!checkbox_list_grid_exchange.isSelected());
                if (checkbox_list_grid_exchange.isSelected()) {
                    isList = true;
                } else {
                    isList = false;
                }
                refreshLayoutManage(isList);
            }
        });
        layoutLinear = new LinearLayoutManager(mInstance);
        // Grid with 3 columns; the recycler starts in this mode, matching isList being false.
        layoutGrid = new GridLayoutManager(mInstance, 3);

        // RecyclerView初始化
        rc_product = (RecyclerView) findViewById(R.id.recyclerView);
        rc_product.setLayoutManager(layoutGrid);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshViewUtil = new SwipeRefreshUitl(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The adapter is told the current mode and given itemListener, the same steps
        // refreshLayoutManage repeats when it rebuilds the adapter.
        mAdapter = new ShopProductDetailAdapter(mInstance);
        mAdapter.setIsList(isList);
        rc_product.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(itemListener);
        // The helper is built on rc_product and not kept; each onLoadMore appends the page in page
        // without resetting it.
        new LoadMoreRecycleViewUtils(rc_product) {
            @Override
            public void onLoadMore() {
                request_Product(commenId, false);
            }
        };
    }

    @Override
    protected void initData() {
        // Both start network work; the spinner request and the header request run at the same
        // time.
        initSpinnerData();
        loadData();
    }

    /**
     * 取消关注
     */
    private void cancelAttention() {
        OKHttpUtils.follow_cancel(commenId, new MyResultCallback<BaseJson>() {
            @Override
            public void onResponse(BaseJson result) {
                // Code 1 means success; the label, count and mIsFollower change only then, so a
                // failed cancel leaves the checkbox text and next action unchanged.
                if (result.getCode() == 1) {
                    checkbox_attention.setText(getResources().getString(R.string.cb_attention_no));
                    // e.g. 12 followers become 11 and the label shows that value.
                    --followerCount;
                    tv_follower.setText("粉丝 " + followerCount);
                    mIsFollower = true;
                } else {
                    ToastUtil.showToastTest(result.getMessage());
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
     * 添加关注
     */
    private void addAttention() {
        OKHttpUtils.follow_add(commenId, new MyResultCallback<BaseJson<AttentionResult, ?>>() {
            @Override
            public void onResponse(BaseJson<AttentionResult, ?> result) {
                if (result.getCode() == 1) {
                    checkbox_attention.setText(getResources().getString(R.string.cb_attention_yes));
                    // Pre-increment updates followerCount before the label is built, e.g. 11
                    // becomes 12 in both.
                    tv_follower.setText("粉丝 " + ++followerCount);
                    mIsFollower = false;
                } else {
                    ToastUtil.showToastTest(result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ToastUtil.showToastTest(R.string.hint_error);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Puts a custom title view inside the toolbar, hides the default title, and makes the back
     * icon finish the activity.
     */
    private void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_title, toolbar);
        mTitle = (TextView) findViewById(cn.jiguang.imui.R.id.title);
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title opens a link only when its tag holds a non-empty string, parsed as a
                // URI and handed to ACTION_VIEW.
                if (!TextUtils.isEmpty((String) mTitle.getTag())) {
                    Uri uri = Uri.parse((String) mTitle.getTag());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                item.getItemId();
                // Returning true marks every menu click as handled.
                return true;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInstance.finish();
            }
        });

    }

    /**
     * Decides whose shop is shown from the "flag" and "data" extras, then loads the header;
     * "directrule" is read as a string map for the shop-info request.
     */
    private void loadData() {
        mFlag = getIntent().getIntExtra("flag", 1);
        mParam = (HashMap<String, String>) getIntent().getSerializableExtra("directrule");
        switch (mFlag) {
            // Flag 1 always shows the user's own company, with its id taken from SPUtil.
            case 1:
                checkbox_attention.setVisibility(View.GONE);
                iv_waiter.setVisibility(View.GONE);
                commenId = SPUtil.getInstance().getCompanyId();
                adapterData2(commenId);
                break;
            case 2:
                commenId = getIntent().getStringExtra("data");
                // With a null "data" id nothing is loaded; flag values other than 1 and 2 also
                // load nothing.
                if (commenId != null) {
                    // An id equal to the user's own is switched to flag 1 so the page looks and
                    // behaves as the own-company view.
                    if (SPUtil.getInstance().getCompanyId().equals(commenId)) {
                        mFlag = 1;
                        checkbox_attention.setVisibility(View.GONE);
                        iv_waiter.setVisibility(View.GONE);
                        //确保id一样，查看自己公司
                        commenId = SPUtil.getInstance().getCompanyId();
                        adapterData2(commenId);
                    } else {
                        adapterData2(commenId);
                    }
                }
                break;
        }

    }



    /**
     * Loads one page of products for the company with the current spinner choices; isRefresh true
     * restarts at page 1 and replaces the list, false appends the page in page.
     */
    private void request_Product(final String commenId, final boolean isRefresh) {
        // Must run before page is reset, so a refresh clears the photo-browser highlight first.
        onBeforeLoadData(isRefresh);
        if (isRefresh) {
            page = 1;
        }
        //查询公司数据
        OKHttpUtils.shop_product_request(page, commenId, adapters, new MyResultCallback<BaseJson<ValuePager<ValueProductDetail>, ?>>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            @Override
            public void onResponse(BaseJson<ValuePager<ValueProductDetail>, ?> json) {
                //刷新数据成功
                if (json.getCode() == 1) {
                    //获取集合类数据
                    /**
                     * isRefresh 代表当前是否为刷新操作 true为刷新 ---------------刷新   false为加载更多------------加载更多
                     */
                    ArrayList<ValueProductDetail> list = json.getValue().getList();
                    // The header count comes from the server total, not from the number of loaded
                    // items.
                    tv_product_count.setText(getResources().getString(R.string.product_count)+" " + json.getValue().getTotalCount());
                    if (isRefresh) {
                        mAdapter.setData(list);// 刷新
                    } else {
                        mAdapter.addData(list);// 加载更多
                    }
                    mAdapter.notifyDataSetChanged();
                    // Advanced only on success, so a failed load-more retries the same page next
                    // time.
                    page++;
                    // The empty view is shown when the adapter holds no items after a refresh or
                    // append, e.g. a refresh returning an empty list.
                    if (mAdapter.getData().size() > 0)
                        noDataViewUtils.setVisibility(View.GONE);
                    else
                        noDataViewUtils.setVisibility(View.VISIBLE);
                } else if (json.getCode() == 2255 || json.getCode() == 2931) {
                    Toast.makeText(ShopDetailActivity.this, "无权限访问", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                    noDataViewUtils.setVisibility(View.VISIBLE);
                }
                // Called after page++ so onLoadDataResponse can derive which page just arrived
                // from page.
                onLoadDataResponse(json);

            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after success or error, so spinner selections start loading products once
                // any product request has finished.
                isSpinner = false;
                mSwipeRefreshViewUtil.setSwipeRefreshLoadedState();  // 设置刷新完成

            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                noDataViewUtils.setVisibility(View.VISIBLE);
                onLoadDataError(request, e);
            }
        });
    }


    /**
     * Shows a progress dialog and loads the header: shop info for another company under flag 2, or
     * the user's own company record otherwise.
     */
    private void adapterData2(final String commenId) {
        showProgressDialog(getResources().getString(com.chad.library.R.string.loading));
        // Another company's shop (flag 2 with an id other than ours) takes its header from that
        // company's shop info; the user's own company comes from my-company-info.
        if (mFlag == 2) {
            OKHttpUtils.shop_info_request(commenId, mParam, new MyResultCallback<BaseJson<ValueShopDetail, ?>>() {
                @Override
                public void onResponse(BaseJson<ValueShopDetail, ?> json) {
                    // The header is filled only for code 1 with a value; otherwise just the
                    // message is shown.
                    if (json.getCode() == 1 && json.getValue() != null) {
                        mCompany = json.getValue().getCompany();
                        tv_companyName.setText(mCompany.getCompany_shortname());
                        followerCount = StringUtils.toInt(json.getValue().getFollowerCount());
                        tv_follower.setText("粉丝 " + followerCount);
                        ImageLoader.getInstance().displayImage(mCompany.getCompanyImageListUrl(), iv_avatar, ImageOptionsUtils.company);
                    } else {
                        ToastUtil.showToastTest(json.getMessage());
                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    closeProgressDialog();
                    // Placed in onAfter, so products are requested whether the header call
                    // succeeded or failed, after the dialog closes.
                    request_Product(ShopDetailActivity.this.commenId, true);
                }
            });
            return;
        }
        OKHttpUtils.my_company_info(new MyResultCallback<BaseJson<CompanyEntity, ?>>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            @Override
            public void onResponse(BaseJson<CompanyEntity, ?> json) {
                //刷新数据成功
                if (json.getCode() == 1) {
                    mCompany = json.getValue();
                    tv_companyName.setText(mCompany.getCompany_shortname());
                    // Own company: the follower count comes from the company's stat field, read as
                    // an int.
                    followerCount = StringUtils.toInt(mCompany.getStat_follower());
                    tv_follower.setText("粉丝 " + followerCount);
                    ImageLoader.getInstance().displayImage(mCompany.getCompanyImageListUrl(), iv_avatar, ImageOptionsUtils.company);
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeProgressDialog();
                request_Product(ShopDetailActivity.this.commenId, true);
            }
        });
    }

    /**
     * 切换列表/网格显示，沿用当前数据重建适配器
     */
    private void refreshLayoutManage(boolean isList) {
        if (isList) {
            rc_product.setLayoutManager(layoutLinear);
        } else {
            rc_product.setLayoutManager(layoutGrid);
        }
        mAdapter = new ShopProductDetailAdapter(mInstance, mAdapter.getData());
        mAdapter.setOnItemClickListener(itemListener);
        mAdapter.setIsList(isList);
        rc_product.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Avatar tap opens the company page for the same id.
            case R.id.iv_avatar:
                // 跳转到公司页面
                Intent intent = new Intent(mInstance, CompanyDetailActivity.class);
                intent.putExtra("data", commenId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Puts the refresh view into its loading state; request_Product's onAfter ends it.
        mSwipeRefreshViewUtil.setSwipeRefreshLoadingState();
        request_Product(commenId, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 is the one gotoShopProductInfoByPosition uses; a RESULT_OK return reloads
        // the list from page 1.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            request_Product(commenId, true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__shop_detail;
    }

    private boolean isList = false;
    /**
     * Grid mode opens the photo browser at the tapped item; list mode goes to the product detail.
     */
    AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!mAdapter.isList()) {
                onProductItemClickedInGrid(position);
            } else {
                gotoShopProductInfoByPosition(position);
            }
        }

    };

    /**
     * Server-reported totals from the last successful page, used by the photo browser for its
     * photo count and loading message.
     */
    protected int responseTotalCount = 0;

    protected int responsePageCount = 0;


    protected ProductPhotoBrowser photoBrowser;


    /**
     * Opens the product detail for the item at position only on the user's own shop (mFlag 1); for
     * other shops it does nothing.
     */
    protected void gotoShopProductInfoByPosition(int position) {
        Intent intent = new Intent();
        if (mFlag == 1) {
            intent.setClass(mInstance, ProductDetailActivity.class);
            intent.putExtra("data", (Serializable) mAdapter.getItem(position));
            startActivityForResult(intent, 8);
        }

    }

    protected boolean photoBrowserIsActive() {
        // True only while a browser exists and is showing, so browser updates are skipped
        // otherwise.
        return photoBrowser != null && photoBrowser.isShowing();
    }

    protected void onBeforeLoadData(boolean isRefresh) {
        if (isRefresh) {
            // -1 clears the highlighted item so a refreshed list shows no stale selection.
            mAdapter.setPhotoBrowserSelectedIndex(-1);
        }
    }

    protected void onLoadDataError(Request request, Exception e) {
        if (photoBrowserIsActive()) {
            photoBrowser.hideLoadingMessage();
            photoBrowser.hide();
        }
    }

    protected void onLoadDataResponse(BaseJson<ValuePager<ValueProductDetail>, ?> json) {
        if (photoBrowserIsActive()) {
            photoBrowser.hideLoadingMessage();
            if (json.getCode() == 1) {
                // page was already advanced, so page - 2 is the zero-based number of the page just
                // loaded; e.g. loading page 3 leaves page at 4 and, with 20 per page, reloads
                // index (4 - 2) * 20 = 40, the first item of that page.
                int scrollToIndex = (page - 2) * json.getValue().getPageSize();
                photoBrowser.reloadPhotoAtIndex(scrollToIndex);
            } else {
                photoBrowser.hide();
            }
        }
        if (json.getCode() == 1) {
            // Integer.parseInt throws on text that isn't a plain integer, so both fields must
            // arrive as number strings.
            responseTotalCount = Integer.parseInt(json.getValue().getTotalCount());
            responsePageCount = Integer.parseInt(json.getValue().getPageCount());
        }
    }

    protected void onProductItemClickedInGrid(int position) {
        // The browser's photo count is the server total, not the loaded items, so swiping past
        // what's loaded asks for more through willCreatePage.
        ProductPhotoBrowser photoBrowser = new ProductPhotoBrowser(this);
        photoBrowser.setProductEventListener(this);
        photoBrowser.setPhotoCount(responseTotalCount);
        photoBrowser.setInitializePhotoIndex(position);
        photoBrowser.show(this);
        // Kept in the field so later responses and errors can update or hide this browser.
        this.photoBrowser = photoBrowser;
    }

    @Override
    public void willCreatePage(BasePhotoBrowser photoBrowser, int index, Photo photo) {
        // Loaded items fill the page directly; an index past them shows the page being loaded out
        // of responsePageCount and fetches the next page, after which onLoadDataResponse reloads
        // the photo.
        if (index < mAdapter.getItemCount()) {
            ValueProductDetail valueProductDetail = mAdapter.getItem(index);
            photo.setUrl(valueProductDetail.getProductImagePreviewUrl());
            photo.setRawUrl(valueProductDetail.getImageUrl());

        } else {

            ((ProductPhotoBrowser) photoBrowser).showLoadingMessage(String.format("正在加载第%d页,共%d页", page, responsePageCount));
            request_Product(commenId, false);
        }

    }

    @Override
    public void didChangePage(BasePhotoBrowser photoBrowser, int index) {
        // Keeps the list in step with the browser: scrolls to the photo being viewed and
        // highlights it.
        rc_product.getLayoutManager().scrollToPosition(index);
        mAdapter.setPhotoBrowserSelectedIndex(index);

    }

    @Override
    public void willHide(BasePhotoBrowser photoBrowser) {
        // Redraws the list so the highlight set during browsing is shown after the browser closes.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void didViewProductInfo(ProductPhotoBrowser photoBrowser, int index) {
        // Uses the same rule as a list tap, so it opens the detail only on the user's own shop.
        gotoShopProductInfoByPosition(index);
    }
}
