/*
 * Gives fragments the same lazily created loading dialog as the activity base. finish, setTitle,
 * toast(int) and the layout-state methods are empty here so that subclasses can override them;
 * only toast(CharSequence) does anything of its own.
 */
package com.quarobex.lacesecret.bases;

import android.app.ProgressDialog;
import android.view.View;

import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.MvpFragment;
import com.quavivio.library.utils.ToastUtil;

public abstract class QuavivioBaseFragment<V, P extends BasePresent<V>> extends MvpFragment<V, P> {


    /**
     * Does nothing here; it does not close the host activity.
     */
    public void finish() {
    }

    public void setTitle(CharSequence title) {
    }

    public void setTitle(int title) {
    }


    public void toast(int resId) {
    }

    public void toast(CharSequence text) {
        // Calls toString on text, so a null argument throws NullPointerException before any toast
        // is shown.
        ToastUtil.showToastTest(text.toString());
    }

    ProgressDialog progressDialog;

    public void showProgress() {
        if (progressDialog == null) {
            // Built on whichever activity hosts the fragment at the first call, and reused for
            // every later call.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("请稍后...");
        }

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
    public void onDestroy() {
        // The base's own dialog: some screens override hideProgress with their own dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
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
