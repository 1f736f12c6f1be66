/*
 * Adds a loading dialog and a second set of setup hooks on top of MvpActivity. getLayoutResId,
 * initVariable and initView forward to getLayoutId, initParams, initIntent, getIntentData and
 * initViews, so a subclass may fill in either set. The error and empty-layout methods do nothing
 * here; subclasses can override them.
 */
package com.quarobex.lacesecret.bases;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.MvpActivity;

/**
 * 封装了加载对话框
 */
public abstract class QuavivioBaseActivity<V, P extends BasePresent<V>> extends MvpActivity<V, P> {
    /**
     * Created on the first showProgress call and reused after that; it stays null if showProgress
     * is never called.
     */
    ProgressDialog progressDialog;

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍后...");
        }
        // A repeated call while the dialog is up does nothing, so overlapping loads show a single
        // dialog.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The base's own dialog: some screens override hideProgress with their own dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Some screens override the base hooks under these names (layout, reading the intent, views);
     * they run in the places of getLayoutResId, initVariable and initView.
     */
    protected int getLayoutId() {
        // Returning 0 chooses no layout unless a subclass overrides this method or getLayoutResId.
        return 0;
    }

    protected void initParams() {
    }

    protected void initIntent() {
    }

    protected void getIntentData() {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutResId() {
        return getLayoutId();
    }

    @Override
    protected void initVariable() {
        // Runs the three hooks in this order; their default bodies are empty, so a subclass
        // overrides only the ones it needs.
        initParams();
        initIntent();
        getIntentData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    public void hideErrorLayout() {

    }

    public void showNullLayout() {

    }

    public void hideNullLayout() {

    }
}
