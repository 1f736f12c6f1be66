package com.quarobex.lacesecret.widget.photo_browser;

import android.content.Context;
import android.view.View;

import com.quarobex.lacesecret.module.bean.Photo;

import java.util.Map;

/**
 * Browser over a product list that is loaded page by page: it starts with the list's total count
 * of empty photos, and the listener fills each photo in willCreatePage (or loads the next page,
 * then calls reloadPhotoAtIndex). The product-info button hands the current index to the listener.
 */
public class ProductPhotoBrowser extends ListPhotoBrowser {

    public final String ViewTag_ProductInfo = "productInfo";

    protected ProductEventListener productEventListener;

    public ProductPhotoBrowser(Context context) {
        super(context);
    }

    public void setProductEventListener(ProductEventListener productEventListener) {
        this.productEventListener = productEventListener;
        setEventListener(productEventListener);
    }

    /**
     * One empty photo per product; each gets its urls when its page is created.
     */
    public void setPhotoCount(int count) {
        photos.clear();
        for (int i = 0; i < count; i++) {
            photos.add(new Photo(""));
        }
    }

    @Override
    protected void initToolbar() {
        toolbar.addView(createViewOriginToolbarButton());
        toolbar.addView(createSavePhotoToolbarButton());
        toolbar.addView(createToolbarButton("商品详情", ViewTag_ProductInfo));
    }

    @Override
    protected void onToolbarButtonClicked(View v) {
        if (ViewTag_ProductInfo.equals(v.getTag())) {
            if (productEventListener != null) {
                productEventListener.didViewProductInfo(this, viewPager.getCurrentItem());
            }
            return;
        }
        super.onToolbarButtonClicked(v);
    }

    /**
     * Shown in place of the "3/10" status while a page of products loads.
     */
    public void showLoadingMessage(String message) {
        statusTextView.setText(message);
    }

    public void hideLoadingMessage() {
        if (isShowing) {
            updateStatusTextView();
        }
    }

    /**
     * After more products were loaded: the pages that exist from index on ask the listener for
     * their photo again and show it.
     */
    public void reloadPhotoAtIndex(int index) {
        if (!isShowing) {
            return;
        }
        for (Map.Entry<Integer, PhotoPage> entry : photosAdapter.getPhotoPages().entrySet()) {
            int position = entry.getKey();
            if (position < index) {
                continue;
            }
            Photo photo = photosAdapter.getPhotoAt(position);
            willCreatePage(position, photo);
            entry.getValue().displayPhoto(photo.getUrl());
            entry.getValue().setPhotoInfo(photo.getPhotoName(), photo.getCompany_name());
        }
        updateToolbar();
    }

    public interface ProductEventListener extends EventListener {
        void didViewProductInfo(ProductPhotoBrowser browser, int index);
    }
}
