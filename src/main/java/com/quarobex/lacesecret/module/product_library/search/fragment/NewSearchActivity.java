/*
 * Shows the results of a product search whose scope code, category code and avatar image come from
 * the intent bean psb, and whose endpoint comes from the url extra. getSearchProductList clears
 * the current adapter and fetches a page. On a non-empty result it copies the permission flags
 * from the response rule and builds a fresh three-column grid adapter. The scope and category
 * radio groups write new codes into psb and call it again. The list/grid toggle swaps layout
 * managers over the same data. Taps branch on scope code 210, where locked items need a password
 * via unlockProduct. The activity also feeds and follows the photo browser through its listener
 * callbacks.
 */
package com.quarobex.lacesecret.module.product_library.search.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.BaseAdapter;
import com.quarobex.lacesecret.adapter.SpinnerAdapter;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.JsonOfferTitle;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.ProductSearchBean;
import com.quarobex.lacesecret.module.bean.Spinner_Item;
import com.quarobex.lacesecret.module.bean.ValuePager;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.material.detail.ModelDetailActivity;
import com.quarobex.lacesecret.module.product_library.detail.ProductDetailMainActivity;
import com.quarobex.lacesecret.module.product_library.product.ProductAdapter;
import com.quarobex.lacesecret.views.MyRadioGroup;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.photo_browser.BasePhotoBrowser;
import com.quarobex.lacesecret.widget.photo_browser.ProductPhotoBrowser;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewSearchActivity extends BaseActivity implements ProductPhotoBrowser.ProductEventListener {

    /**
     * Endpoint from the intent; every search passes it through unchanged together with psb's scope
     * and category codes.
     */
    String url;
    ImageView iv_picture;
    LinearLayout proresulthead_layout;
    FrameLayout fl_no_data;
    TextView tv_scope;
    TextView tv_product_type;
    TextView tv_count;
    MyRadioGroup rg_scope;
    RadioButton rb_scope_1;
    RadioButton rb_scope_2;
    MyRadioGroup rg_type;
    RadioButton rb_type_1;
    RadioButton rb_type_2;
    RadioButton rb_type_3;
    RadioButton rb_type_4;
    ImageView iv_list_grid;
    RecyclerView recyclerView;
    LinearLayoutManager layoutLinear;
    GridLayoutManager layoutGrid;
    /**
     * One listener shared by every ProductAdapter instance; it is re-attached each time an adapter
     * is rebuilt by a search or by the list/grid toggle.
     */
    BaseAdapter.MyItemClickListener mMyItemClickListener;
    /**
     * While true, onItemSelected only records the spinner position and does not search;
     * initSpinnerData sets it and the onFinish of every search clears it.
     */
    private boolean isSpinner;//初始化工作

    /**
     * Permission flags copied from the rule of the last non-empty search response. The
     * empty-string defaults fail every equals("1") check, so access is denied until data has
     * loaded. An empty result leaves the previous values in place.
     */
    private String product_modular_public = "";
    private String product_modular_private = "";
    private String product_modular_supplier = "";//供应商权限

    /**
     * At least one of these two must be "1" before a scope-210 item opens its detail screen or
     * browser; each also decides whether its matching pair of extras is sent.
     */
    private String product_modular_public_see = "";
    private String product_modular_private_see = "";


    /**
     * Raw list from the last successful response, set even when it is empty; the photo browser
     * takes its page count from its size.
     */
    private List<ValueProductDetail> valueProductDetails;
    /**
     * Mutable search criteria: the radio and spinner handlers write codes and display texts here,
     * and every search reads them back.
     */
    private ProductSearchBean psb;
    /**
     * Null until the first non-empty result. Searches and the list/grid toggle replace it with a
     * new instance instead of changing it.
     */
    private ProductAdapter productAdapter = null;
    /**
     * Each spinner's adapter built by initSpinnerData is appended here.
     */
    private List<SpinnerAdapter> adapters = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void initVariable() {
        // initView and initData dereference psb, so a missing "data" extra makes initView fail on
        // its first line.
        psb = (ProductSearchBean) getIntent().getSerializableExtra("data");
        url = getIntent().getStringExtra("url");
    }

    //The photo browser for product items.
    protected ProductPhotoBrowser photoBrowser;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (psb.getAvatarUrl().contains("file://")) {
            ImageLoader.getInstance().displayImage(psb.getAvatarUrl(), iv_picture);
        } else {
            ImageLoader.getInstance().displayImage("file:///" + psb.getAvatarUrl(), iv_picture);
        }
        Log.d("psb.getScrop()", "initView: " + psb.getAvatarUrl());
        // Scope code 210 picks the first label and any other code picks the second; once the user
        // changes scope, the label is rebuilt from psb's scope text instead.
        if (psb.getScrop() == 210) {
            tv_scope.setText("\u56fe\u7247\uff1a\u4ea7\u54c1\u5e93");
        } else {
            tv_scope.setText("\u56fe\u7247\uff1a\u8d27\u6e90\u5e93");
        }
        tv_product_type.setText("\u7c7b\u578b\uff1a" + psb.getCategory_text());
        initMyRadioGroup();
        // Item taps: scopes other than 210 open the model detail (list) or the browser (grid) with
        // no permission check. Scope 210 asks for a password on locked items and otherwise goes
        // through onProductItemClicked.
        mMyItemClickListener = new BaseAdapter.MyItemClickListener() {//列表点击事件
            @Override
            public void onItemClick(View contextView, RecyclerView.ViewHolder viewHolder, final int position) {
                if (210 != psb.getScrop()) {
                    if (productAdapter.isList()) {//列表模式
                        Intent intent = new Intent(mInstance, ModelDetailActivity.class);
                        intent.putExtra("collection_id", productAdapter.getItem(position).getItemId());
                        intent.putExtra("collection_name", productAdapter.getItem(position).getItemName());
                        startActivityForResult(intent, 5);
                    } else {
                        onProductItemClickedInGrid(position);
                    }
                } else {
                    // Locked means is_cabinet "2" and not yet unlocked. Unlock state lives on the
                    // item object, so after one success later taps on the same item skip the
                    // dialog.
                    if ("2".equals(productAdapter.getData().get(position).is_cabinet)
                            && !productAdapter.getData().get(position).isUnLock) {//保密模式下未解锁才验证

                        AlertDialog dialog = new AlertDialog.Builder(mInstance).create();
                        View view = View.inflate(mInstance, R.layout.view_edit_text_password, null);
                        final EditText editText = (EditText) view.findViewById(R.id.etDepartmentName);
                        editText.setHint("\u8bf7\u8f93\u5165\u5bc6\u7801\uff0c\u5373\u53ef\u67e5\u770b\u4ea7\u54c1\u56fe\u7247");
                        dialog.setView(view);
                        dialog.setMessage("\u8f93\u5165\u5bc6\u7801");

                        view.setFocusable(true);
                        view.setFocusableInTouchMode(true);

                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // An empty password only shows a toast. The AlertDialog button
                                // still dismisses the dialog, so the user has to tap the item
                                // again.
                                String pwd = editText.getText().toString();
                                if (StringUtils.isEmpty(pwd)) {
                                    toast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                                    return;
                                }
                                // The position captured at tap time is reused in the response
                                // callback to find the item to update.
                                unlockProduct(productAdapter.getData().get(position).getItemId(), pwd, position);
                            }
                        });
                        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "\u53d6\u6d88", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        dialog.show();
                    } else {
                        onProductItemClicked(position);
                    }
                }
            }
        };
        // The toggle's selected state means grid mode. It flips before the null check, so before
        // any data has loaded the icon changes but nothing else happens.
        iv_list_grid.setOnClickListener(new View.OnClickListener() {//列表/网格点击
            @Override
            public void onClick(View view) {
                if (view.isSelected()) {//网格改列表
                    view.setSelected(false);
                    if (productAdapter == null) {
                        return;
                    }
                    recyclerView.setLayoutManager(layoutLinear);
                    // The old adapter's data is read before the field is reassigned, so the new
                    // adapter keeps the same list with the list flag and listener applied again.
                    productAdapter = new ProductAdapter(mInstance, productAdapter.getData());
                    productAdapter.setmListener(mMyItemClickListener);
                    productAdapter.setIsList(true);
                    recyclerView.setAdapter(productAdapter);
                } else {//列表改网格
                    view.setSelected(true);
                    if (productAdapter == null) {
                        return;
                    }
                    recyclerView.setLayoutManager(layoutGrid);
                    productAdapter = new ProductAdapter(mInstance, productAdapter.getData());
                    productAdapter.setmListener(mMyItemClickListener);
                    productAdapter.setIsList(false);
                    recyclerView.setAdapter(productAdapter);
                }
            }
        });
    }

    /**
     * Sends the item id and password. On success it copies the three image URLs into the item,
     * marks it unlocked, and keeps the password, which later goes out as the "password" extra. It
     * then redraws the row and continues through onProductItemClicked, so the permission and
     * grid/list checks still apply. On failure the stored password is cleared. The server message
     * is toasted in both cases, and onFinish closes the progress dialog.
     */
    private void unlockProduct(String itemId, final String psd, final int position) {
        showProgressDialog("\u6b63\u5728\u9a8c\u8bc1\u5bc6\u7801...");
        OKHttpUtils.unLockProduct(itemId, psd, new MyResultCallback<BaseJson<ValueProductDetail, ?>>() {
            @Override
            public void onResponse(BaseJson<ValueProductDetail, ?> response) {
                toast(response.getMessage());
                if (response.isSuccess()) {
                    productAdapter.getData().get(position).setProductImageUrl(response.getValue().getProductImageUrl());
                    productAdapter.getData().get(position).setProductImagePreviewUrl(response.getValue().getProductImagePreviewUrl());
                    productAdapter.getData().get(position).setProductImageListUrl(response.getValue().getProductImageListUrl());

                    productAdapter.getData().get(position).isUnLock = true;
                    productAdapter.getData().get(position).password = psd;
                    productAdapter.notifyItemChanged(position);
                    onProductItemClicked(position);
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

    /**
     * Needs at least one "see" flag equal to "1", else a toast and return. Grid mode goes to the
     * browser; list mode opens ProductDetailMainActivity with request code 4. Optional extras are
     * added only for granted flags. For example, public_see "1" with private_see "0" sends only
     * the public pair.
     */
    protected void onProductItemClicked(int position) {
        if (!"1".equals(product_modular_public_see) && !"1".equals(product_modular_private_see)) {
            Toast.makeText(mInstance, "\u65e0\u6743\u9650\u8bbf\u95ee", Toast.LENGTH_SHORT).show();
            return;
        }


        if (!productAdapter.isList()) {//网格
            onProductItemClickedInGrid(position);
            return;
        }

        ArrayList<ValueProductDetail> products = productAdapter.getData();
        Intent intent = new Intent(mInstance, ProductDetailMainActivity.class);
        intent.putExtra("productId", products.get(position).getItemId());
        intent.putExtra("productName", products.get(position).getItemName());
        intent.putExtra("password", products.get(position).password);
        intent.putExtra("itemName", products.get(position).getItemName());
        intent.putExtra("flag", 1);
        if (product_modular_public_see.equals("1")) {
            intent.putExtra("Product_modular_public", product_modular_public);
            intent.putExtra("product_modular_public_see", product_modular_public_see);
        }
        if (product_modular_private_see.equals("1")) {
            intent.putExtra("Product_modular_private", product_modular_private);
            intent.putExtra("product_modular_private_see", product_modular_private_see);
        }
        if (product_modular_supplier.equals("1")) {//供应商查询是否有编辑权限
            intent.putExtra("product_modular_supplier", product_modular_supplier);
        }
        startActivityForResult(intent, 4);
    }


    //进入产品大图游览
    protected void onProductItemClickedInGrid(int itemIndex) {
        // A new browser is built on every call and this activity is registered as its listener, so
        // pages are filled by willCreatePage and paging is followed by didChangePage. The instance
        // is then kept in the field.
        ProductPhotoBrowser photoBrowser = new ProductPhotoBrowser(NewSearchActivity.this);
        photoBrowser.setProductEventListener(this);
        photoBrowser.setPhotoCount(valueProductDetails.size());
        photoBrowser.setInitializePhotoIndex(itemIndex);
        photoBrowser.show(NewSearchActivity.this);
        this.photoBrowser = photoBrowser;
    }

    /**
     * The first load uses the intent's scope and category codes, turned into strings.
     */
    @Override
    protected void initData() {
        //加载数据
        getSearchProductList("" + psb.getScrop(), "" + psb.getCategory(), url);
    }

    /**
     * Builds one spinner per option group from getTitleValue: equal weight, 45dp high, with a
     * screen-wide dropdown offset 45dp so it opens below the bar. Each option whose name matches
     * psb's category text or scope text is preselected. Both texts are checked against every
     * spinner, so when several options match, the last one wins.
     */
    private void initSpinnerData() {
        // Set before any setSelection call below, so those programmatic selections do not start
        // searches.
        isSpinner = true;//初始化工作
        // Clearing the bar first keeps a rebuild from stacking duplicate spinners.
        proresulthead_layout.removeAllViews();
        List<JsonOfferTitle> option_list = getTitleValue();
        for (JsonOfferTitle offerTitle : option_list) {
            AppCompatSpinner spinnerForm = new AppCompatSpinner(mInstance);
            spinnerForm.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(0, PixelUtil.Dp2Px(mInstance, 45f));
            layoutParams.weight = 1;
            spinnerForm.setLayoutParams(layoutParams);
            spinnerForm.setBackgroundDrawable(null);
            spinnerForm.setDropDownWidth(PixelUtil.getScreenWidth(mInstance));
            spinnerForm.setDropDownVerticalOffset(PixelUtil.Dp2Px(mInstance, 45f));
            SpinnerAdapter adapter = new SpinnerAdapter(mInstance);
            adapter.setTitle(offerTitle.getKey());
            ArrayList<Spinner_Item> spinner_items = new ArrayList<>();//下拉列表内容
            for (int j = 0; j < offerTitle.getValue().size(); j++) {
                spinner_items.add(new Spinner_Item(offerTitle.getValue().get(j).getKey(), offerTitle.getValue().get(j).getValue()));
            }
            adapter.setDatas(spinner_items);
            spinnerForm.setAdapter(adapter);
            proresulthead_layout.addView(spinnerForm);

            for (int j = 0; j < adapter.getData().size(); j++) {
                Log.d("ini", "initSpinnerData: " + psb.getCategory_text() + "==" + adapter.getData().get(j).getItem_name());
                if (psb.getCategory_text().equals(adapter.getData().get(j).getItem_name())) {
                    spinnerForm.setSelection(j);
                    adapter.setCurPostions(j);
                }
                if (psb.getScrop_text().equals(adapter.getData().get(j).getItem_name())) {
                    spinnerForm.setSelection(j);
                    adapter.setCurPostions(j);
                }
            }

            // The listener is attached only after the initial selection is made.
            spinnerForm.setOnItemSelectedListener(listener);
            adapters.add(adapter);
        }
    }

    private void initMyRadioGroup() {
        // Codes outside 210/211 and 1–4 leave no button checked. The buttons are checked before
        // the listeners are attached, so the initial state does not start a search. Button 1 maps
        // to scope 211 and button 2 to scope 210.
        switch (psb.getScrop()) {
            case 210:
                rb_scope_2.setChecked(true);
                break;
            case 211:
                rb_scope_1.setChecked(true);
                break;
        }

        switch (psb.getCategory()) {
            case 1:
                rb_type_1.setChecked(true);
                break;
            case 2:
                rb_type_2.setChecked(true);
                break;
            case 3:
                rb_type_3.setChecked(true);
                break;
            case 4:
                rb_type_4.setChecked(true);
                break;
        }

        rg_scope.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Each case stores the code and the button's own text in psb, refreshes both
                // header labels, and searches again.
                switch (checkedId) {
                    case R.id.rb_scope_1:
                        psb.setScrop(211);
                        psb.setScrop_text(rb_scope_1.getText().toString());
                        tv_scope.setText("\u56fe\u7247\uff1a" + psb.getScrop_text());
                        tv_product_type.setText("\u7c7b\u578b\uff1a" + psb.getCategory_text());
                        getSearchProductList("" + psb.getScrop(), "" + psb.getCategory(), url);
                        break;
                    case R.id.rb_scope_2:
                        psb.setScrop(210);
                        psb.setScrop_text(rb_scope_2.getText().toString());
                        tv_scope.setText("\u56fe\u7247\uff1a" + psb.getScrop_text());
                        tv_product_type.setText("\u7c7b\u578b\uff1a" + psb.getCategory_text());
                        getSearchProductList("" + psb.getScrop(), "" + psb.getCategory(), url);
                        break;
                }
            }
        });
        rg_type.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_type_1:
                        psb.setCategory(1);
                        psb.setCategory_text(rb_type_1.getText().toString());
                        tv_scope.setText("\u56fe\u7247\uff1a" + psb.getScrop_text());
                        tv_product_type.setText("\u7c7b\u578b\uff1a" + psb.getCategory_text());
                        getSearchProductList("" + psb.getScrop(), "" + psb.getCategory(), url);
                        break;
                    case R.id.rb_type_2:
                        psb.setCategory(2);
                        psb.setCategory_text(rb_type_2.getText().toString());
                        tv_scope.setText("\u56fe\u7247\uff1a" + psb.getScrop_text());
                        tv_product_type.setText("\u7c7b\u578b\uff1a" + psb.getCategory_text());
                        getSearchProductList("" + psb.getScrop(), "" + psb.getCategory(), url);
                        break;
                    case R.id.rb_type_3:
                        psb.setCategory(3);
                        psb.setCategory_text(rb_type_3.getText().toString());
                        tv_scope.setText("\u56fe\u7247\uff1a" + psb.getScrop_text());
                        tv_product_type.setText("\u7c7b\u578b\uff1a" + psb.getCategory_text());
                        getSearchProductList("" + psb.getScrop(), "" + psb.getCategory(), url);
                        break;
                    case R.id.rb_type_4:
                        psb.setCategory(4);
                        psb.setCategory_text(rb_type_4.getText().toString());
                        tv_scope.setText("\u56fe\u7247\uff1a" + psb.getScrop_text());
                        tv_product_type.setText("\u7c7b\u578b\uff1a" + psb.getCategory_text());
                        getSearchProductList("" + psb.getScrop(), "" + psb.getCategory(), url);
                        break;
                }
            }
        });
    }

    /**
     * Returns two fixed groups: scope codes "210" and "211", then category codes "1" to "4", each
     * with a label. The codes must stay numeric because the spinner listener parses them with
     * Integer.parseInt. The first group's title is what onItemSelected compares against to tell
     * scope from category.
     */
    private ArrayList<JsonOfferTitle> getTitleValue() {
        ArrayList<JsonOfferTitle> jsonOfferTitles = new ArrayList<>();
        //产品库范围
        JsonOfferTitle.ValueBean valueBean0 = new JsonOfferTitle.ValueBean("210", "\u4ea7\u54c1\u5e93");
        JsonOfferTitle.ValueBean valueBean1 = new JsonOfferTitle.ValueBean("211", "\u8d27\u6e90\u5e93");
        List<JsonOfferTitle.ValueBean> value0 = new ArrayList<>();
        value0.add(valueBean0);
        value0.add(valueBean1);
        JsonOfferTitle jsonOfferTitle0 = new JsonOfferTitle("\u8303\u56f4", value0);
        //类型
        JsonOfferTitle.ValueBean valueBean00 = new JsonOfferTitle.ValueBean("1", "\u9762\u6599");
        JsonOfferTitle.ValueBean valueBean11 = new JsonOfferTitle.ValueBean("2", "\u5927\u8fb9");
        JsonOfferTitle.ValueBean valueBean22 = new JsonOfferTitle.ValueBean("3", "\u776b\u6bdb");
        JsonOfferTitle.ValueBean valueBean33 = new JsonOfferTitle.ValueBean("4", "\u5c0f\u8fb9");
        List<JsonOfferTitle.ValueBean> value1 = new ArrayList<>();
        value1.add(valueBean00);
        value1.add(valueBean11);
        value1.add(valueBean22);
        value1.add(valueBean33);
        JsonOfferTitle jsonOfferTitle1 = new JsonOfferTitle("\u7c7b\u578b", value1);
        jsonOfferTitles.add(jsonOfferTitle0);
        jsonOfferTitles.add(jsonOfferTitle1);
        return jsonOfferTitles;
    }

    /**
     * Clears the existing adapter first so old items disappear while loading. On success with
     * items it stores the rule flags, makes new layout managers and a new grid adapter. On success
     * with no items it shows the no-data view and keeps the old flags. A failed response closes
     * the activity.
     */
    private void getSearchProductList(String scrop, String category, String url) {
        showProgressDialog("");
        if (productAdapter != null) {//清空产品列表
            productAdapter.clean();
        }
        OKHttpUtils.getSearchProductList(scrop, category, url, new MyResultCallback<BaseJson<ValuePager<ValueProductDetail>, ?>>() {
            @Override
            public void onResponse(BaseJson<ValuePager<ValueProductDetail>, ?> response) {
                if (response.isSuccess()) {
                    valueProductDetails = response.getValue().getList();
                    if (ListUtils.isEmpty(valueProductDetails)) {
                        fl_no_data.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        ValuePager<ValueProductDetail> value = response.getValue();
                        product_modular_public = value.rule.product_modular_public;
                        product_modular_public_see = value.rule.product_modular_public_see;
                        product_modular_private_see = value.rule.product_modular_private_see;
                        product_modular_private = value.rule.product_modular_private;
                        product_modular_supplier = value.rule.product_modular_supplier;

                        fl_no_data.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        layoutLinear = new LinearLayoutManager(mInstance);
                        layoutGrid = new GridLayoutManager(mInstance, 3);
                        // Every non-empty load returns to grid mode, whatever the toggle showed
                        // before.
                        iv_list_grid.setSelected(true);
                        recyclerView.setLayoutManager(layoutGrid);
                        productAdapter = new ProductAdapter(mInstance);
                        // The adapter gets a shallow copy: the list is separate but the item
                        // objects are shared, so unlock state set through the adapter is also seen
                        // through valueProductDetails.
                        productAdapter.setData(new ArrayList<ValueProductDetail>(valueProductDetails));
                        productAdapter.setIsList(false);
                        recyclerView.setAdapter(productAdapter);
                        productAdapter.setmListener(mMyItemClickListener);
                    }
                } else {
                    // Failure finishes the activity, including a failure after a filter change
                    // rather than only on the first load.
                    ToastUtil.showToastTest(response.getMessage());
                    finish();
                }
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
                // Cleared after each request ends, success or failure, which ends the setup period
                // that initSpinnerData began.
                isSpinner = false;//初始化工作
            }
        });
    }

    /**
     * Always records the position in the spinner's adapter. Outside setup, a spinner whose title
     * equals the scope group's title updates the scope, and any other spinner updates the
     * category. For example, picking the option with code "211" sets scope 211 and its name, then
     * searches.
     */
    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {//下拉选中事件
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.d("onItemSelected", "onItemSelected: " + isSpinner);//初始化工作
            SpinnerAdapter adapter = (SpinnerAdapter) parent.getAdapter();
            adapter.setCurPostions(position);
            if (!isSpinner) {//初始化工作
                if ("\u8303\u56f4".equals(adapter.getTitle())) {
                    psb.setScrop(Integer.parseInt(adapter.getItem(position).getCode()));
                    psb.setScrop_text(adapter.getItem(position).getItem_name());
                } else {
                    psb.setCategory(Integer.parseInt(adapter.getItem(position).getCode()));
                    psb.setCategory_text(adapter.getItem(position).getItem_name());
                }
                tv_scope.setText("\u56fe\u7247\uff1a" + psb.getScrop_text());
                tv_product_type.setText("\u7c7b\u578b\uff1a" + psb.getCategory_text());
                getSearchProductList("" + psb.getScrop(), "" + psb.getCategory(), url);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    @Override
    public void didViewProductInfo(ProductPhotoBrowser browser, int position) {
        if (210 == psb.getScrop()) {

            if (!"1".equals(product_modular_public_see) && !"1".equals(product_modular_private_see)) {
                Toast.makeText(mInstance, "\u65e0\u6743\u9650\u8bbf\u95ee", Toast.LENGTH_SHORT).show();
                return;
            }


            ArrayList<ValueProductDetail> products = productAdapter.getData();
            if ("2".equals(products.get(position).is_cabinet) && !products.get(position).isUnLock) {//保密模式下未解锁才验证
                // The browser closes first: once unlocked, the item opens again in a new one.
                browser.hide();
                // onItemClick does not use its view or holder arguments, so nulls are safe here;
                // for a locked scope-210 item it shows the password dialog.
                mMyItemClickListener.onItemClick(null, null, position);
                return;
            }
            Intent intent = new Intent(mInstance, ProductDetailMainActivity.class);
            intent.putExtra("productId", products.get(position).getItemId());
            intent.putExtra("productName", products.get(position).getItemName());
            intent.putExtra("password", products.get(position).password);
            intent.putExtra("flag", 1);
            if (product_modular_public_see.equals("1")) {
                intent.putExtra("Product_modular_public", product_modular_public);
                intent.putExtra("product_modular_public_see", product_modular_public_see);
            }
            if (product_modular_private_see.equals("1")) {
                intent.putExtra("Product_modular_private", product_modular_private);
                intent.putExtra("product_modular_private_see", product_modular_private_see);
            }
            if (product_modular_supplier.equals("1")) {//供应商查询是否有编辑权限
                intent.putExtra("product_modular_supplier", product_modular_supplier);
            }
            startActivityForResult(intent, 4);

        } else {
            Intent intent = new Intent(mInstance, ModelDetailActivity.class);
            intent.putExtra("collection_id", productAdapter.getItem(position).getItemId());
            intent.putExtra("collection_name", productAdapter.getItem(position).getItemName());
            startActivityForResult(intent, 5);
        }
    }

    @Override
    public void willCreatePage(BasePhotoBrowser browser, int index, Photo photo) {
        // Guards against page indexes past the adapter's items; such a page keeps whatever the
        // photo already held.
        if (index < productAdapter.getItemCount()) {
            ValueProductDetail product = productAdapter.getItem(index);
            // The page shows the list-image URL, while the raw URL loads the full image; both were
            // refreshed by unlockProduct for items opened by password.
            photo.setUrl(product.productImageListUrl);//网络图片的预览大图url
            photo.setRawUrl(product.getProductImageUrl());//网络图片的原图
            photo.setPhotoName(product.getItemName());//图片的名字
        }
    }

    @Override
    public void didChangePage(BasePhotoBrowser browser, int index) {
        // Scrolls the list or grid behind the browser to the current page and passes the index to
        // the adapter.
        recyclerView.getLayoutManager().scrollToPosition(index);
        productAdapter.setPhotoBrowserSelectedIndex(index);
    }

    @Override
    public void willHide(BasePhotoBrowser browser) {
        // Rebinds every row when the browser closes, so changes made while browsing, such as the
        // index set in didChangePage, are shown.
        productAdapter.notifyDataSetChanged();
    }
}
