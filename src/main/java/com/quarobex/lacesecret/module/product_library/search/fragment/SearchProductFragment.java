/*
 * Lets the user pick a reference image, a search scope and a product category, then starts an
 * image search. The image file goes to OKHttpUtils.getOssImageUrl with the signature that getSign
 * fetches in initData, and the returned URL opens NewSearchActivity together with a
 * ProductSearchBean that describes the query. Images arrive through onActivityResult: request 5
 * from AddPicActivity leads to notChooseModel, which sends the file to ClippingPageActivity
 * (request 3), uses it as is, or shrinks it with compressImage. An image URL set from outside is
 * instead downloaded by loadImage and saved by saveMyBitmap before a crop-or-upload prompt. The
 * field psb collects scope, category, customer ids and image location from the listeners and
 * result handlers, and mImage holds the file a search will send. Successful searches are stored as
 * a JSON history in SPUtil, capped at twelve entries by saveProductSearchBeans, which loadData
 * shows on every onResume.
 */
package com.quarobex.lacesecret.module.product_library.search.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.BaseAdapter;
import com.quarobex.lacesecret.adapter.HistoryProductAdapter;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.CbirOssBean;
import com.quarobex.lacesecret.module.bean.JsonCustomers;
import com.quarobex.lacesecret.module.bean.JsonSearchRange;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.ProductSearchBean;
import com.quarobex.lacesecret.module.bean.UrlBean;
import com.quarobex.lacesecret.module.bean.ValueOfferImage;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.common.LocalImageHelper;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.module.product_library.special_cut.ClippingPageActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.views.MyRadioGroup;
import com.quarobex.lacesecret.views.ProgressFragment;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivio.croplibrary.CropImageActivity;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * findViewById, mActivity, isDoubleClick, showToast and the progress-dialog helpers used here are
 * not declared in this class, so they come from BaseFragment or its ancestors.
 */
public class SearchProductFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_upload;
    private ImageView layout_upload;
    private TextView tv_clear;
    private EditText et_compay_name;
    private EditText et_product_type;
    private boolean hasType;
    private boolean hasAvatar;
    private boolean isHave;

    /**
     * 搜索
     */
    private TextView proSearchsearch;
    private GridView gv_product;
    private LinearLayout layout_1, layout_2;
    private TextView tv_category;
    private RecyclerView recyclerView_customer;
    private AddCustomerAdapter addCustomerAdapter;

    //搜素档次
    private static final int SCOPE_COMPANY_REPOSITORY = 210;//公司产品库
    private static final int SCOPE_COLLECTION = 0x00D3;//我的收藏
    private static final int SCOPE_TEST_REPOSITORY = 2;
    private static final int SCOPE_ALL_SHOP = 3;
    private static final int SCOPE_CUSTOMER_SHOP = 0x0006;
    private static final int SCOPE_STRATEGIC_PARTNER = 0x0007;
    private static final int SCOPE_TRADE_STOREFRONT = 0x0008;
    /**
     * Starts at the company-repository scope to match psb's default. Only scopeListener changes
     * it, and the search button passes it to getUrl as text.
     */
    private int mScope = SCOPE_COMPANY_REPOSITORY;

    private static final String IMAGE_FILE_NAME = "avatarImage.png";//临时头像文件名

    //Type
    public static final int CATEGORY_FABRIC = 1;
    public static final int CATEGORY_BLACE = 2;
    public static final int CATEGORY_EYELASH = 3;
    public static final int CATEGORY_SLACE = 4;
    /**
     * Mirrors the checked category radio button and starts at CATEGORY_FABRIC, the same default
     * written into psb by initView.
     */
    private int mCategory = CATEGORY_FABRIC;
    private ArrayList<String> mCustomerIds = new ArrayList<>();

    private MyRadioGroup layout_root;
    private MyRadioGroup rg_scope, rg_customer_scope;
    /**
     * The query being built. A new search sends it to NewSearchActivity, and after a successful
     * search it is written into the stored history.
     */
    private ProductSearchBean psb;//搜索实体类
    private String mUploadImagPath;
    private RadioButton rb_type_3, rb_type_4,rb_type_1,rb_type_2;
    private boolean isCustomerShop;//是否客户店铺
    private List<JsonSearchRange> mRangeList;
    private String mCampanyName = "";
    private String mImageKey = "";
    private String mProductType;//产品类型
    /**
     * Read only by chooseWhich. 0 and 1 are the only values that change anything there.
     */
    private int choose;//在外部选择搜索的范围
    /**
     * -1 means no radio button is chosen yet. Otherwise it holds a 1-based id of a button built by
     * getSearchRange, where id i+1 stands for mRangeList entry i.
     */
    private int mDefault_check = -1;//默认选择
    /**
     * Read only during initView, so setImageUrl must be called before the fragment is created for
     * the image to be downloaded.
     */
    private String imageUrl ;//由外部传入的图片链接（除了界面的选择以外还有其他界面的链接传入）
    /**
     * The history entry tapped most recently in the grid. getUrl sends it instead of psb when
     * called with isHistory true.
     */
    ProductSearchBean psb2;
    /**
     * Shown when the history is empty or has been cleared, and hidden when loadData finds entries.
     */
    private TextView noDataViewUtils ;
    //初始化外部传入的数据
    public void setChoose(int choose) {
        this.choose = choose;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        // Looked up before initView because the clear handler and loadData both toggle this view.
        noDataViewUtils = (TextView) findViewById(R.id.tv_no_data);
        initView();
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_search_product;
    }

    private void initView() {
        // psb gets its scope and category defaults here, so a search with untouched radio groups
        // still sends valid values.
        psb = new ProductSearchBean();
        psb.setScrop(mScope);
        psb.setScrop_text("产品库");
        psb.setCategory(CATEGORY_FABRIC);
        psb.setCategory_text("面料");
        gv_product = (GridView) findViewById(R.id.gv_product);
        et_compay_name = (EditText) findViewById(R.id.et_compay_name);
        et_product_type = (EditText) findViewById(R.id.et_product_type);
        rg_scope = (MyRadioGroup) findViewById(R.id.rg_scope);
        rg_customer_scope = (MyRadioGroup) findViewById(R.id.rg_customer_scope);
        layout_root = (MyRadioGroup) findViewById(R.id.layout_root);
        tv_clear = (TextView) findViewById(R.id.tv_clear);
        layout_1 = (LinearLayout) findViewById(R.id.layout_1);
        layout_2 = (LinearLayout) findViewById(R.id.layout_2);
        proSearchsearch = (TextView) findViewById(R.id.proSearchsearch);
        tv_upload = (TextView) findViewById(R.id.tv_upload);
        tv_category = (TextView) findViewById(R.id.tv_category);
        layout_upload = (ImageView) findViewById(R.id.layout_upload);
        rb_type_1 = (RadioButton) findViewById(R.id.rb_type_1);
        rb_type_2 = (RadioButton) findViewById(R.id.rb_type_2);
        rb_type_3 = (RadioButton) findViewById(R.id.rb_type_3);
        rb_type_4 = (RadioButton) findViewById(R.id.rb_type_4);

        layout_1.setOnClickListener(this);
        layout_upload.setOnClickListener(this);
        proSearchsearch.setOnClickListener(this);
        // Only the scope group is wired at this point. The customer-scope group gets its listener
        // later, inside getSearchRange.
        rg_scope.setOnCheckedChangeListener(scopeListener);//搜索范围
        tv_category.setText("面料");
        recyclerView_customer = (RecyclerView) findViewById(R.id.recyclerView_customer);
        // Horizontal layout so selected customers, followed by the add tile, scroll sideways.
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_customer.setLayoutManager(layout);
        addCustomerAdapter = new AddCustomerAdapter(getActivity());
        recyclerView_customer.setAdapter(addCustomerAdapter);
        // An image URL given from outside is shown right away and downloaded in the background.
        // loadImage then saves it locally and asks whether to crop it.
        if (!StringUtils.isEmpty(getImageUrl())) {
            psb.setAvatarUrl(getImageUrl());
            ImageLoader.getInstance().displayImage(getImageUrl(), layout_upload, ImageOptionsUtils.search);
            loadImage(getImageUrl());
            tv_upload.setVisibility(View.GONE);
            hasAvatar = true;
        }

        layout_root.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Looked up before the switch because its label becomes psb's category text, even
                // for an id that matches none of the cases.
                RadioButton rb = (RadioButton) findViewById(checkedId);
                switch (checkedId) {
                    case R.id.rb_type_1:
                        mCategory = CATEGORY_FABRIC;
                        tv_category.setText("面料");
                        hasType = true;
                        break;
                    case R.id.rb_type_2:
                        mCategory = CATEGORY_BLACE;
                        tv_category.setText("大边");
                        hasType = true;
                        break;
                    case R.id.rb_type_3:
                        mCategory = CATEGORY_EYELASH;
                        tv_category.setText("睫毛");
                        hasType = true;
                        break;
                    case R.id.rb_type_4:
                        mCategory = CATEGORY_SLACE;
                        tv_category.setText("小边");
                        hasType = true;
                        break;
                }
                // psb's category text comes from the button's own label, while tv_category gets a
                // fixed string. An unmatched id leaves mCategory unchanged.
                psb.setCategory_text(rb.getText().toString());
                psb.setCategory(mCategory);
            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation appears only when a history adapter exists and holds data, and
                // only after the double-click guard passes.
                if (!isDoubleClick(tv_clear)) {
                    if (mAdapter!=null){
                        if (!ListUtils.isEmpty(mAdapter.getData())){
                            new AlertView("提示", "请问是否清除产品搜索记录？", "取消", null, new String[]{"确定"}, mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    // Acts only for a position above -1, so the cancel choice
                                    // leaves the history untouched.
                                    if (position > -1) {
                                        mAdapter.clear();
                                        noDataViewUtils.setVisibility(View.VISIBLE);
                                        // This local list shadows the field psb. It is read from
                                        // storage only to be emptied, so the stored history
                                        // becomes an empty JSON array.
                                        List<ProductSearchBean> psb = getProductSearchBeans();
                                        psb.clear();
                                        SPUtil.getInstance().putProductSearchBeans(new Gson().toJson(psb));
                                    }
                                }
                            }).setCancelable(false).show();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        //查询签名信息 上传用
        getSign();
    }

    private void loadData() {
        // Each call rebuilds the grid from the stored JSON, so entries written by
        // saveProductSearchBeans appear after returning to this fragment.
        final List<ProductSearchBean> productSearchBeans = getProductSearchBeans();
               if (ListUtils.isEmpty(productSearchBeans)){
                   noDataViewUtils.setVisibility(View.VISIBLE);
               }else {
                   noDataViewUtils.setVisibility(View.GONE);
                   // A fresh adapter replaces the old one. mAdapter is the reference that the
                   // clear handler empties.
                   mAdapter = new HistoryProductAdapter(productSearchBeans, mActivity);
                   gv_product.setAdapter(mAdapter);
                   gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                       @Override
                       public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                               // The click is handled only when CommonUtil.isFastClick() returns
                               // true.
                               if (!CommonUtil.isFastClick()) return;
                            psb2 = productSearchBeans.get(position);
                           if (psb2 == null){
                               showToast("未选择图片或者选择的图片不存在！");
                               return;
                           }
                           // The history keeps the local file path as the avatar URL, so the entry
                           // can be replayed only while that file still exists.
                           mImage = new File(psb2.getAvatarUrl());
                           if (mImage == null||!mImage.exists()){
                               showToast("未选择图片或者选择的图片不存在！");
                           }else {
                               // A replayed search reuses the scope and category stored in the
                               // entry. isHistory true makes getUrl send psb2 and skip re-saving
                               // it.
                               getUrl(cbirOssBean, mImage, psb2.getScrop() + "", psb2.getCategory() + "",true);
                           }

                       }
                   });
               }
    }

    private void showAddCustomerBtn() {
        // isCustomerShop records whether the customer-shop scope is active. layout_1 (add
        // customer) and layout_2 swap visibility.
        isCustomerShop = true;
        layout_1.setVisibility(View.VISIBLE);
        layout_2.setVisibility(View.GONE);
    }

    private void hideCustomerBtn() {
        isCustomerShop = false;
        layout_1.setVisibility(View.GONE);
        layout_2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // Reloads the history on each resume, so a search saved by getUrl shows up when the user
        // comes back from NewSearchActivity.
        super.onResume();
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_upload:
                // Opens the picker with request code 5. onActivityResult then hands the first
                // returned image to notChooseModel.
                Intent intent = new Intent(getActivity(), AddPicActivity.class);
                intent.putExtra("data", true);
                intent.putExtra("isCrop", true);
                intent.putExtra("isSearchProduct", true);
                startActivityForResult(intent, 5);
                break;
            case R.id.proSearchsearch:
                if (!isDoubleClick(v)) {
                    //搜索逻辑
                    if (mImage != null && mImage.exists()){
                        getUrl(cbirOssBean, mImage, mScope + "", mCategory + "",false);
                    }else {
                        ToastUtil.showToastTest("请选择搜索图片");
                    }
                }
                break;
        }
    }

    /**
     * Filled by getSign and passed on every getUrl call.
     */
    public CbirOssBean cbirOssBean;

    private void getSign() {
        // Fetches the signature needed by getOssImageUrl.
        OKHttpUtils.getCbirOssSign(new MyResultCallback<BaseJson<CbirOssBean, ?>>() {
            @Override
            public void onResponse(BaseJson<CbirOssBean, ?> response) {
                if (response.isSuccess()){
                    cbirOssBean = response.getValue();
                }else {
                    showToast(response.getMessage());
                    mActivity.finish();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors only reach the base callback, and cbirOssBean stays as it was.
                super.onError(request, e);
            }
        });
    }

    /**
     * Uploads the file with the signature, opens the results screen with the returned URL, and
     * stores new searches in history. The progress dialog is opened here and closed in onFinish.
     */
    private void getUrl(CbirOssBean cbirOssBean, final File file, final String scope, final String category, final boolean isHistory) {
        showProgressDialog("加载中...");
        OKHttpUtils.getOssImageUrl(cbirOssBean, file, new MyResultCallback<BaseJson<UrlBean.Url, ?>>() {
            @Override
            public void onResponse(BaseJson<UrlBean.Url, ?> response) {
                if (response.isSuccess()){
                    Intent intent = new Intent(getContext(), NewSearchActivity.class);
                    // History replays send the tapped entry psb2. A new search sends the bean
                    // built by the radio groups and image pickers.
                    if (isHistory){
                        intent.putExtra("data", psb2);
                    }else {
                        intent.putExtra("data", psb);
                    }

                    intent.putExtra("url", response.getValue().url);
                    startActivity(intent);
                    // Only new searches are saved, so replaying a history entry does not add or
                    // reorder entries.
                    if (!isHistory){
                        psb.setAvatarUrl(file.getAbsolutePath());
                        saveProductSearchBeans();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the dialog that getUrl opened with showProgressDialog. This is separate
                // from mProgressDialog used by createDialog.
                closeProgressDialog();
            }

        });
    }

    /**
     * 保存历史记录
     */
    private void saveProductSearchBeans() {
        // The stored list can be null, for example when nothing has been saved yet, so an empty
        // list is used instead.
        List<ProductSearchBean> productSearchBeans = getProductSearchBeans();
        if (productSearchBeans == null) {
            productSearchBeans = new ArrayList<>();
        }
        boolean flag = true;
        // An entry with the same avatar path is updated in place with the current scope and
        // category. It keeps its position, and psb is not inserted again.
        for (ProductSearchBean productSearchBean : productSearchBeans) {
            if (productSearchBean.getAvatarUrl().equals(psb.getAvatarUrl())){
                flag = false;
                productSearchBean.setScrop_text(psb.getScrop_text());
                productSearchBean.setScrop(psb.getScrop());
                productSearchBean.setCategory_text(psb.getCategory_text());
                productSearchBean.setCategory(psb.getCategory());
            }
        }
        if (flag){
            // New entries go to the front, so index 11 holds the oldest. Example: with 12 entries,
            // index 11 is removed, leaving 11, and adding psb restores 12.
            if (productSearchBeans.size() >=12){
                // The evicted entry's file is deleted only when its path contains that cache
                // folder fragment. Other images are left on disk.
                if (productSearchBeans.get(11).getAvatarUrl().contains("Quavivio/cach/PostPicture")){
                    File file = new File(productSearchBeans.get(11).getAvatarUrl());
                    if (file.exists()) {
                        file.delete();
                    }
                }
                productSearchBeans.remove(11);
            }
            productSearchBeans.add(0,psb);
        }
        Gson gson = new Gson();
        // The whole list is rewritten as one JSON string, which getProductSearchBeans reads back
        // as a List of ProductSearchBean.
        SPUtil.getInstance().putProductSearchBeans(gson.toJson(productSearchBeans));
    }

    /**
     * 获取历史记录
     */
    private List<ProductSearchBean> getProductSearchBeans() {
        String json = SPUtil.getInstance().getProductSearchBeans();
        Gson gson = new Gson();
        List<ProductSearchBean> gsonCustomerDatas = gson.fromJson(json, new TypeToken<List<ProductSearchBean>>() {
        }.getType());
        return gsonCustomerDatas;
    }

    /**
     * The file a search will send. It is set by the crop, clip, compress and direct-use paths and
     * by a successful uploadImage.
     */
    private File mImage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 2 comes from cropImageUri, 3 from startPhotoZoom, 5 from the picker
        // opened in onClick, and 7 carries a list of chosen customers.
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra("data");
                    File file = new File(path);
                    ImageLoader.getInstance().displayImage("file:///" + file.getAbsolutePath(), layout_upload, ImageOptionsUtils.search);
                    mImage = file;
                    psb.setAvatarUrl(file.getAbsolutePath());
                    // mImage and psb are set even when the file is missing. Only a hint is shown,
                    // and the search button later rejects a file that does not exist.
                    if (!file.exists()) {
                        ToastUtil.showToastTest(R.string.hint_image);
                    }
                }
                break;

            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    String resultFilePath = data.getStringExtra("result");
                    // The clipping page returns the result path under the "result" extra. An empty
                    // path leads to the long toast instead.
                    if (!StringUtils.isEmpty(resultFilePath)) {
                        ImageLoader.getInstance().displayImage("file:///" + resultFilePath, layout_upload, ImageOptionsUtils.search);
                        mImage = new File(resultFilePath);
                        tv_upload.setVisibility(View.GONE);
                        psb.setAvatarUrl(resultFilePath);
                    } else {
                        Toast.makeText(getContext(), "手机内存不足或图片太大", Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case 5:

                // data is checked for null here because the picker result is cast and read
                // straight away.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<Local_AddImage> list = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                    // Only the first picked image is used, and an empty list does nothing.
                    if (list.size() > 0) {
                        notChooseModel(list.get(0).getImagePath());
                    }
                }
                break;
            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    //客户店铺逻辑
                    ArrayList<JsonCustomers> choose_customers = (ArrayList<JsonCustomers>) data.getSerializableExtra("data");

                    // Customers already in the adapter are skipped by id. Example: adapter holds A
                    // and B, chosen are B and C, so only C is added.
                    if ((choose_customers != null) && choose_customers.size() > 0) {
                        final ArrayList<JsonCustomers> dataHistory = addCustomerAdapter.getData();
                        isHave = false;
                        ArrayList<JsonCustomers> goodDatas = new ArrayList<>();
                        for (JsonCustomers indexCustomer : choose_customers) {
                            String data_id = indexCustomer.getId();
                            boolean exists = false;
                            for (JsonCustomers nowData : dataHistory) {
                                if (data_id.equals(nowData.getId())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                goodDatas.add(indexCustomer);
                            }
                        }
                        addCustomerAdapter.addData(goodDatas);
                        addCustomerAdapter.notifyDataSetChanged();
                            // The scroll waits one second, and the last position is the add tile,
                            // because getItemCount counts one more than the data.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView_customer.scrollToPosition(addCustomerAdapter.getItemCount() - 1);
                                }
                            }, 1000);
                        // Stores each customer's company id, not the customer id.
                        // getUserValueArray returns null when no customers remain.
                        psb.setCustomerIds(addCustomerAdapter.getUserValueArray());
                    }
                }
                break;
        }
    }

    /**
     * One dialog shared by loadImage, saveMyBitmap, dialog and uploadImage. createDialog reuses it
     * and only changes its message.
     */
    private ProgressDialog mProgressDialog = null;

    /**
     * Downloads an outside image with ImageLoader. On success saveMyBitmap writes it to storage
     * and prompts for crop or upload. Each failure path dismisses the dialog.
     */
    private void loadImage(String foreignstyle) {
        createDialog("正在下载图片");
        ImageLoader.getInstance().loadImage(foreignstyle, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ToastUtil.showToastTest("图片下载失败");
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // With no URI there is no name to save under, so the callback returns without
                // dismissing the dialog.
                if (imageUri == null) return;
                try {
                    Log.e("xyz", imageUri);
                    saveMyBitmap(imageUri, loadedImage);

                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showToastTest("图片保存失败");
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

    }

    /**
     * 保存下载的图片并询问是否裁剪
     *
     * @param name
     * @param bitmap
     * @throws IOException
     */
    public void saveMyBitmap(String name, Bitmap bitmap) throws IOException {
        FileOutputStream fos = null;
        // The file name is the URL tail from the last "/", cut before the last "@" if there is
        // one. Example: ".../img/abc.png@200w" gives "/abc.png", with the leading slash kept.
        if (name.lastIndexOf("@") != -1) {
            name = name.substring(name.lastIndexOf("/"), name.lastIndexOf("@"));
        } else {
            name = name.substring(name.lastIndexOf("/"));
        }
        // FileUtils.creatSDFile builds the target file from that name, and the stream below
        // overwrites its contents.
        File file = FileUtils.creatSDFile(name);
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            Log.e("xyz", "下载失败3");
            // Without a stream nothing is written, so no crop or upload prompt appears.
            return;
        }
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            Log.e("xyz", "下载失败2");
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            Log.e("xyz", "下载失败1");
        }
        // The prompt is shown before the dialog is dismissed. dialog itself does nothing if the
        // file was not created.
        if (file != null) {
            dialog(file);
        }

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Asks whether to crop. Crop goes to CropImageActivity and comes back as request 2; declining
     * uploads the file as is.
     */
    private void dialog(final File file) {
        if (file.exists()) {
            new AlertDialog.Builder(mActivity).setMessage(R.string.iscut).setPositiveButton(R.string.cut, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    cropImageUri(Uri.fromFile(file));
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    uploadImage(file);
                }
            }).create().show();
        }
    }

    /**
     * The same URI is passed as the input and as MediaStore.EXTRA_OUTPUT. The result comes back in
     * onActivityResult case 2, which reads the path from the "data" extra.
     */
    private void cropImageUri(Uri uri) {
        Intent intent = new Intent(mActivity, CropImageActivity.class);
        intent.setDataAndType(uri, "image-path");
        intent.putExtra("crop", "true");

        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 2);
    }

    /**
     * A successful upload (code 1) replaces psb's avatar with the server preview URL and stores
     * the image key. mImage becomes the uploaded file.
     */
    private void uploadImage(final File file) {
        // Uploads under the "imageSearch" label with 0 as the second argument. The dialog opens in
        // onBefore and closes in onAfter, so both happen around the request.
        OKHttpUtils.image_upload("imageSearch", 0, file, new MyResultCallback<BaseJson<ValueOfferImage, ?>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                createDialog("正在上传图片");
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            @Override
            public void onResponse(BaseJson<ValueOfferImage, ?> response) {
                // Only code 1 counts as success. Any other code shows the server message and
                // leaves psb and mImage unchanged.
                if (response.getCode() == 1) {
                    if (response.getValue() != null) {
                        mImageKey = response.getValue().getKey();
                        psb.setImageKey(mImageKey);
                        psb.setAvatarUrl(response.getValue().getImagePreview());
                        mImage = file;
                        hasAvatar = true;
                    }

                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Dismissed only if showing, because another path may already have closed the
                // shared dialog.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Set in onDestroy and checked by getSearchRange so a late response does not build views for a
     * destroyed fragment.
     */
    boolean isDestory;
    AlertView alertView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    /**
     * The history grid adapter. It stays null until loadData finds at least one entry, and the
     * clear handler checks that.
     */
    HistoryProductAdapter mAdapter;

    /**
     * Fetches the scope choices from the server and builds them as radio buttons, three per row,
     * inside rg_customer_scope. A ProgressFragment covers the request and is dismissed in onAfter.
     */
    private void getSearchRange() {
        final ProgressFragment customProgressDialog = ProgressFragment.newInstance(getResources().getString(com.chad.library.R.string.loading));
        customProgressDialog.show(mActivity.getSupportFragmentManager(), "dialog");
        OKHttpUtils.search_range(new MyResultCallback<BaseJson<List<JsonSearchRange>, ?>>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                customProgressDialog.dismiss();
            }

            @Override
            public void onResponse(BaseJson<List<JsonSearchRange>, ?> response) {
                if (isDestory) return;
                if (response.getCode() == 1) {
                    ArrayList<LinearLayout> list = new ArrayList<LinearLayout>();
                    mRangeList = response.getValue();
                    int i1 = 0;
                    // One row is created for every third item, giving ceil(n/3) rows. Example: 7
                    // ranges create rows at i = 0, 3 and 6, so 3 rows.
                    for (int i = 0; i < mRangeList.size(); i++) {
                        if (i % 3 == 0) {
                            list.add(new LinearLayout(mActivity));
                        }
                    }

                    // i1_index starts at -1 and steps up at each multiple of 3. With 7 items, i =
                    // 0–2 use row 0, i = 3–5 row 1, and i = 6 row 2.
                    for (int i = 0,i1_index= -1; i < mRangeList.size(); i++) {
                        if (i % 3 == 0) {
                            i1_index++;
                        }

                        LinearLayout linearLayout = list.get(i1_index);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        RadioButton radioButton = new RadioButton(mActivity);
                        // Zero width with weight 1 splits each row evenly among its buttons, so a
                        // last row with fewer buttons stretches them.
                        radioButton.setLayoutParams(new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        radioButton.setPadding(0, 15, 0, 15);
                        ((LinearLayout.LayoutParams) radioButton.getLayoutParams()).setMargins(5, 4, 5, 4);
                        radioButton.setGravity(Gravity.CENTER);
                        radioButton.setText(mRangeList.get(i).getRangeText());
                        radioButton.setTextSize(12);
                        radioButton.setTextColor(getResources().getColorStateList(R.color.rb_text_white_blue_bg));
                        radioButton.setButtonDrawable(getResources().getDrawable(android.R
                                .color.transparent));
                        // Ids start at 1 so the checked id minus one indexes mRangeList in the
                        // listener below.
                        radioButton.setId(i + 1);
                        radioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.radiobtn_blue_grey_bg));
                        // A value already set, such as by chooseWhich, wins. Otherwise the first
                        // range marked isDefSelect becomes the default.
                        if (mDefault_check != -1) {
                        } else if (mRangeList.get(i).isDefSelect()) {
                            mDefault_check = i + 1;
                        }
                        linearLayout.addView(radioButton);
                    }
                    for (i1 = 0; i1 < list.size(); i1++) {
                        MyRadioGroup.LayoutParams layoutParams = new MyRadioGroup.LayoutParams
                                (MyRadioGroup.LayoutParams.MATCH_PARENT, MyRadioGroup.LayoutParams.WRAP_CONTENT);
                        rg_customer_scope.addView(list.get(i1), i1, layoutParams);
                    }
                    // The default is checked before the listener is attached, so this first
                    // selection does not update psb or the customer buttons.
                    rg_customer_scope.check(mDefault_check);
                    if (mDefault_check == 1) {
                        layout_2.setVisibility(View.GONE);
                    }
                    // Maps the checked button back to its range and writes its value and label
                    // into psb. The value must be an integer string for Integer.parseInt.
                    rg_customer_scope.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                            JsonSearchRange jsonSearchRange = mRangeList.get(checkedId - 1);
                            psb.setScrop(Integer.parseInt(jsonSearchRange.getRangeValue()));
                            psb.setScrop_text(jsonSearchRange.getRangeText());

                            // The customer-shop and company-repository cases are recognised by
                            // comparing the range label with string resources, not by the range
                            // value.
                            if (jsonSearchRange.getRangeText().equals(getResources().getString(R.string.kehudianpu))) {
                                showAddCustomerBtn();
                            } else {
                                hideCustomerBtn();
                            }
                            if (jsonSearchRange.getRangeText().equals(getResources().getString(R.string.gongsichanpinku))) {
                                layout_2.setVisibility(View.GONE);
                            } else {
                                layout_2.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }


    /**
     * Turns the outside choice into a default button id for getSearchRange. Any value other than 0
     * or 1 leaves mDefault_check and layout_2 unchanged.
     */
    private void chooseWhich() {
        switch (choose) {
            case 0://商品库
                mDefault_check = 2;
                layout_2.setVisibility(View.VISIBLE);
                break;
            case 1://本公司产品库
                mDefault_check = 1;
                layout_2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Creates the shared dialog once, with outside touches not dismissing it. Later calls only
     * change the message and show it if hidden.
     */
    private void createDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Maps each scope button to a scope constant and toggles the customer and layout_2 areas. psb
     * always receives the checked button's label and the current mScope.
     */
    MyRadioGroup.OnCheckedChangeListener scopeListener = new MyRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(MyRadioGroup group, int checkedId) {
            RadioButton rb = (RadioButton) findViewById(checkedId);
            switch (checkedId) {
                case R.id.rb_scope_1:
                    mScope = SCOPE_COLLECTION;
                    hideCustomerBtn();
                    layout_2.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_scope_2://公司商品库
                    mScope = SCOPE_COMPANY_REPOSITORY;

                    hideCustomerBtn();

                    layout_2.setVisibility(View.GONE);

                    break;
                case R.id.rb_scope_3://测试商品库 or商品库
                    mScope = SCOPE_TEST_REPOSITORY;

                    hideCustomerBtn();

                    layout_2.setVisibility(View.VISIBLE);

                    break;
                case R.id.rb_scope_4://商品库
                // Two buttons share a scope value. The same holds for rb_scope_8 and rb_scope_9
                // below.
                case R.id.rb_scope_6:
                    mScope = SCOPE_ALL_SHOP;

                    hideCustomerBtn();

                    layout_2.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_scope_5://客户商品库
                    mScope = SCOPE_CUSTOMER_SHOP;
                    // Only this scope shows the add-customer area, and it leaves layout_2 as it
                    // was.
                    showAddCustomerBtn();
                    break;
                case R.id.rb_scope_7://战略合作伙伴
                    mScope = SCOPE_STRATEGIC_PARTNER;
                    hideCustomerBtn();
                    layout_2.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_scope_8:
                case R.id.rb_scope_9:
                    mScope = SCOPE_TRADE_STOREFRONT;
                    hideCustomerBtn();
                    layout_2.setVisibility(View.VISIBLE);
                    break;
            }
            // An id outside the cases keeps the previous mScope but still takes this button's
            // label.
            psb.setScrop_text(rb.getText().toString());
            psb.setScrop(mScope);
        }
    };

    /**
     * Request code used only by startPhotoZoom1.
     */
    static final int RESULT_REQUEST_CODE = 4097;
    File cropFile;//缩放后的文件

    /**
     * Starts a system crop intent that writes a JPEG to cropFile, located at LocalImageHelper's
     * current camera image path.
     */
    public void startPhotoZoom1(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "false");
        intent.putExtra("return-data", false);
        cropFile = new File(LocalImageHelper.getInstance().getCameraImgPath());//裁剪输出文件
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//以jpg输出图片
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));//输出到cropFile中
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }


    /**
     * Asks whether to adjust the picked image. "Yes" opens the clipping page; "No" uses the file
     * directly, or a compressed copy when it exceeds 800×1200.
     */
    private void notChooseModel(final String filePath) {
        final File file = new File(filePath);
        alertView = new AlertView("提示", "请问是否要调整图片？", null, null,
                new String[]{"是", "否"}, mActivity, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // A fresh camera image path is set before clipping or compressing, because
                    // compressImage writes its output to that path.
                    LocalImageHelper.getInstance().setCameraImgPath();
                    startPhotoZoom(file.getAbsolutePath());
                } else if (position == 1) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the size. In this mode decodeFile fills outWidth and outHeight
                    // and returns no bitmap.
                    options.inJustDecodeBounds = true;
                    //解析文件
                    Bitmap originalBitmap = BitmapFactory.decodeFile(filePath, options);
                    // Example: a 1080×1920 photo has a height above 1200, so it is compressed; a
                    // 720×1000 image is used as is.
                    if (options.outWidth > 800 || options.outHeight > 1200) {
                        LocalImageHelper.getInstance().setCameraImgPath();
                        compressImage(filePath);
                    } else {
                        Log.d("g", "onItemClick: " + filePath);
                        ImageLoader.getInstance().displayImage("file:///" + filePath, layout_upload, ImageOptionsUtils.search);
                        tv_upload.setVisibility(View.GONE);
                        psb.setAvatarUrl("file:///" + filePath);
                        mImage = file;
                    }
                    // Guards the recycle, since a bounds-only decode normally gives no bitmap.
                    if (originalBitmap != null) {
                        originalBitmap.recycle();
                    }
                }
            }
        });
        alertView.setCancelable(false).show();
    }

    //图片压缩
    private void compressImage(String imagePath) {
        Log.d("compressImage", "compressImage: " + imagePath);
        // 目标宽高
        final int ReqWidth = 800;
        final int ReqHeight = 1200;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        //解析文件
        BitmapFactory.decodeFile(imagePath, options);
        // 计算宽高比例
        options.inJustDecodeBounds = false;
        Log.d("compressImage", "compressImage: " + options.outHeight + "===" + options.outWidth);
        // Integer ratios against 800×1200. Example: 4000×3000 gives widthRatio 5 and heightRatio
        // 2, so (5/2)+1 = 3, and the sample size requested is 6.
        int heightRatio = options.outHeight / ReqHeight;
        int widthRatio = options.outWidth / ReqWidth;

        // Adding 1 makes the result at least 1, so the doubled sample size requested is always an
        // even number of 2 or more.
        int inSampleSize = (heightRatio > widthRatio ? heightRatio : widthRatio) / 2 + 1;
        // 采样率取偶数
        options.inSampleSize = inSampleSize * 2;
        Log.d("inSampleSize", "compressImage: " + options.inSampleSize);
        //上面已将参数准备完毕，开始进行抽样解析图片
        Bitmap scaledBitmap = BitmapFactory.decodeFile(imagePath, options);

        // Writes to the camera image path that notChooseModel set just before calling this method.
        String avatarImagePath = LocalImageHelper.getInstance().getCameraImgPath();
        File cropFile = new File(avatarImagePath);
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 压缩格式为 JPEG ，质量为 100%，输出到 baos
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        Log.d("ccaa", "compressImage: " + scaledBitmap.getWidth());
        Log.d("cc", "compressImage: " + scaledBitmap.getHeight());
        int compressSize = 1024 * 1024; // 图片最大多大，就循环压缩
        // Encoding repeats at quality 100, 95, 90 and so on until the JPEG is at most 1048576
        // bytes or quality 0 has been used. Each pass starts from the same scaled bitmap and never from the previous output.
        while (baos.toByteArray().length > compressSize && quality >= 0) { //循环判断如果压缩后图片是否大于*kb,大于继续压缩
            baos.reset(); //重置baos即让下一次的写入覆盖之前的内容
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 5; //每次都减少5
        }
        try {
            // The stream is closed in finally even if writing fails. Any exception skips the
            // preview and leaves mImage unchanged.
            FileOutputStream fos = new FileOutputStream(cropFile);
            try {
                baos.writeTo(fos);
                fos.flush();
            } finally {
                fos.close();
            }
            ImageLoader.getInstance().displayImage(Uri.fromFile(cropFile).toString(), layout_upload, ImageOptionsUtils.search);
            tv_upload.setVisibility(View.GONE);
            // The avatar is stored as a file URI, and mImage points at the compressed copy rather
            // than the original.
            psb.setAvatarUrl(Uri.fromFile(cropFile).toString());
            mImage = cropFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (scaledBitmap != null)
            scaledBitmap.recycle();
    }

    /**
     * Opens the clipping page with request code 3. onActivityResult reads its output path from the
     * "result" extra.
     */
    public void startPhotoZoom(String filePath) {
        Intent intent = new Intent(getContext(), ClippingPageActivity.class);
        //启动截图页面
        intent.putExtra("type", "selectPicture");
        intent.putExtra("path", filePath);
        intent.putExtra("isSearchProduct",true);
        startActivityForResult(intent, 3);
    }


    /**
     * Lists the chosen customers and always appends one extra tile at the end. Taps are told apart
     * by view id, and the position stored in each view's tag says which item was hit.
     */
    public class AddCustomerAdapter extends BaseAdapter<JsonCustomers, AddCustomerAdapter.ViewHolderCustomer> implements View.OnClickListener {

        public AddCustomerAdapter(Context mContext, ArrayList<JsonCustomers> customers) {
            super(mContext, customers);
        }

        public AddCustomerAdapter(Context mContext) {
            super(mContext);

        }

        @Override
        public void onBindViewHolder(ViewHolderCustomer holder, int i) {
            // The last position has no data item: it shows the add-client image with delete hidden
            // and empty texts.
            if (i == getItemCount() - 1) {
                holder.delete.setVisibility(View.GONE);
                holder.ivAvatar.setImageResource(R.mipmap.addclient);
                holder.companyName.setText("");
                holder.name.setText("");

            } else {
                holder.delete.setVisibility(View.VISIBLE);
                JsonCustomers customers = getItem(i);
                ImageLoader.getInstance().displayImage(customers.getAvatarImage(), holder.ivAvatar, ImageOptionsUtils.roundUser);
                holder.companyName.setText(customers.getCompanyName());
                holder.name.setText(customers.getName());
            }
            // Positions are stored as tags at bind time. notifyDataSetChanged after a removal
            // rebinds views, so the tags match the new positions.
            holder.delete.setTag(i);
            holder.ivAvatar.setTag(i);

        }

        @Override
        public void onClick(View v) {
            final int index = (Integer) v.getTag();
            switch (v.getId()) {
                case R.id.iv_delete:
                    // Removes by the bound position and refreshes the whole list. The add tile's
                    // delete icon is hidden, so it cannot be tapped.
                    rmoveItem(index);
                    notifyDataSetChanged();
                    break;
                default:
                    // A tap on the add tile only shows a test toast.
                    if (index == getItemCount() - 1) {
                        ToastUtil.showToastTest("jump AddCustomerActivity");
                    }
                    break;
            }
        }

        @Override
        public ViewHolderCustomer onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolderCustomer holderInfo = new ViewHolderCustomer(inflater.inflate(R.layout.view_item_single_customer, parent, false));

            return holderInfo;
        }

        @Override
        public int getItemCount() {
            // One more than the data size, for the add tile. With no customers the list still
            // shows that single tile.
            return super.getItemCount() + 1;
        }

        public class ViewHolderCustomer extends RecyclerView.ViewHolder {
            public final ImageView delete;
            public TextView companyName;
            public TextView name;
            public ImageView ivAvatar;

            public ViewHolderCustomer(View itemView) {
                super(itemView);

                delete = (ImageView) itemView.findViewById(R.id.iv_delete);
                ivAvatar = (ImageView) itemView.findViewById(R.id.imageView);
                name = (TextView) itemView.findViewById(R.id.tv_name);
                companyName = (TextView) itemView.findViewById(R.id.tv_commpanyName);
                // Both clickable views use the adapter as their listener, so the adapter's onClick
                // handles all taps.
                delete.setOnClickListener(AddCustomerAdapter.this);
                ivAvatar.setOnClickListener(AddCustomerAdapter.this);


            }
        }

        /**
         * Joins customer ids with commas. Example: ids "a" and "b" give "a,b", and an empty list
         * gives null.
         */
        public String getUserValue() {
            StringBuffer stringBuffer = new StringBuffer();
            for (JsonCustomers jsonCustomers : getData()) {
                stringBuffer.append(jsonCustomers.getId() + ",");
            }
            if (stringBuffer.length() > 0) {
                return stringBuffer.substring(0, stringBuffer.length() - 1);
            }
            return null;
        }

        /**
         * Collects each customer's company id in list order, returning null instead of an empty
         * list.
         */
        public ArrayList<String> getUserValueArray() {
            ArrayList<String> stringBuffer = new ArrayList<String>();
            for (JsonCustomers jsonCustomers : getData()) {
                stringBuffer.add(jsonCustomers.getCustomerCompanyId());
            }
            if (stringBuffer.size() > 0) {
                return stringBuffer;
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }
}
