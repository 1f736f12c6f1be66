/*
 * Shows one searched product passed in through the "data" intent extra. initView binds the views
 * and click listeners, then initData fills them from the entity that loadData stores in mEntity.
 * mEntity is shared by the menu and click handlers, which read its image URL, phone number and
 * preview URL from it. The toolbar menu item opens SearchActivity with the product image URL. The
 * save action downloads the full image through ImageLoader and writes it to local storage through
 * FileUtils.
 */
package com.quarobex.lacesecret.module.product_library.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.ValueSearchProduct;
import com.quarobex.lacesecret.module.product_library.search.SearchActivity;
import com.quarobex.lacesecret.views.TelDialog;
import com.quarobex.lacesecret.widget.photo_browser.SinglePhotoBrowser;
import com.quavivio.library.utils.CheckNumberUtil;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class SearchDetailActivity extends ToolBarActivity implements View.OnClickListener {
    private ImageView iv_picture;
    private TextView tv_save;
    private TextView tv_see_original;
    private TextView tv_see_detail;
    private TextView tv_product_type;
    private TextView tv_category;
    private TextView tv_ctime;
    private TextView tv_company_name;
    private ValueSearchProduct.ModelsEntity mEntity;
    /**
     * Labels indexed by the numeric product type string, so valid type values are 0 through 4, one
     * for each of the five entries.
     */
    private String[] type = new String[]{"", "面料", "大边", "睫毛", "小边"};

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_search_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only iv_same_kind is handled here, and super still runs for every item, including this
        // one.
        switch (item.getItemId()) {
            case R.id.iv_same_kind:
                if (mEntity != null) {
                    // Passes the product image URL to SearchActivity under the "imageurl" key, and
                    // only when an entity was loaded.
                    Intent intent = new Intent(mInstance, SearchActivity.class);
                    intent.putExtra("imageurl", mEntity.getImageUrl());
                    startActivity(intent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Opens the overflow menu right away, then inflates the toolbar_title layout into the
        // toolbar and sets the detail title string on it.
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_title, toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.title);
        toolbar_title.setText(getResources().getString(R.string.search_title_detail));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__search_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_picture = findViewById(R.id.iv_picture);
        tv_save = findViewById(R.id.tv_save);
        tv_see_original = findViewById(R.id.tv_see_original);
        tv_see_detail = findViewById(R.id.tv_see_detail);
        tv_product_type = findViewById(R.id.tv_product_type);
        tv_category = findViewById(R.id.tv_category);
        tv_ctime = findViewById(R.id.tv_ctime);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_save.setOnClickListener(this);
        tv_see_original.setOnClickListener(this);
        tv_see_detail.setOnClickListener(this);
        tv_company_name.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        Intent intent = getIntent();
        // The entity must have been put as a Serializable under "data". Every later step and click
        // handler in this class reads it.
        mEntity = (ValueSearchProduct.ModelsEntity) intent.getSerializableExtra("data");
        tv_product_type.setText(mEntity.getPname());
        // The category label is set only when type is present and passes the numeric check. The
        // parsed number then indexes the type array, for example "2" selects the third label.
        if (mEntity.getType() != null) {
            if (CheckNumberUtil.checkIsNub(mEntity.getType()))
                tv_category.setText(type[Integer.parseInt(mEntity.getType())]);
        }

        tv_company_name.setText(mEntity.getCname());
        // Shows the first ten characters of ctime followed by the update suffix, so ctime must
        // hold at least ten characters.
        tv_ctime.setText(mEntity.getCtime().substring(0, 10) + "更新");
        ImageLoader.getInstance().displayImage(mEntity.getImageUrl(), iv_picture);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //销售公司
            case R.id.tv_company_name:
                // Tapping the company name opens a dialog built from the product phone number,
                // tagged "dialog" in the support fragment manager.
                TelDialog.newInstance(mEntity.getTel())
                        .show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.tv_save:
                // Loads the full image without a target view. The listener shows a progress dialog
                // when loading starts and closes it both on completion and on failure.
                ImageLoader.getInstance().loadImage(mEntity.getImageUrl(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        super.onLoadingStarted(imageUri, view);
                        showProgressDialog("正在下载...");
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // Success is judged by whether the file returned by saveMyBitmap exists
                        // after it writes the bitmap for this URI.
                        File file = FileUtils.saveMyBitmap(mInstance, imageUri, loadedImage);
                        if (file.exists()) {
                            ToastUtil.showToastTest("图片已经保存到本地");
                        } else {
                            ToastUtil.showToastTest("图片保存失败");
                        }
                        closeProgressDialog();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        closeProgressDialog();
                        ToastUtil.showToastTest("图片保存失败");
                    }
                });
                break;
            case R.id.tv_see_detail:
                if (mEntity.getVid() != null) {
                    showToast("jump Quavivio_InnerInfoActivity");
                }
                break;
            case R.id.tv_see_original:
                if (mEntity != null) {
                    // The photo browser gets both the list preview URL and the full image URL of
                    // the product.
                    Photo photo = new Photo(mEntity.getImagePreviewUrl4List(), mEntity.getImageUrl());
                    new SinglePhotoBrowser(this, photo).show();
                }
                break;
        }
    }
}
