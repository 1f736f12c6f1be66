/*
 * Base for the app's fragments. It caches one inflated root view across view recreations, binds
 * ButterKnife in onViewCreated, and then calls initVariable, onBaseCreate, initView and initData
 * in that order. The host must be a BaseActivity, because onAttach casts the context and the
 * progress dialog is built on it. onDestroy marks the fragment destroyed, closes the dialog and
 * unbinds.
 */
package com.quarobex.lacesecret.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavivio.library.utils.ToastUtil;

import java.util.Objects;

/**
 *
 *BaseFragment
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private View rootView;
    public BaseActivity mActivity;
    private boolean isDestory = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("currentActivity::::::: ", "launch(" + this.getClass().getSimpleName() + ".java:" + 1 + ")");
        // The root view is inflated once and kept, so when the view is recreated, e.g. on
        // returning from the back stack, the same instance is reused.
        if (rootView == null) {
            rootView = inflater.inflate(getLayout(), null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view that still has a parent cannot be added to a new container, so the cached root is
        // detached from its old one first.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    public <T extends View> T findViewById(int id) {
        // Fails with a message when called before onCreateView has inflated the layout.
        Objects.requireNonNull(rootView, "rootView is null, run getLayout() is ture ?");
        return rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initVariable();
        onBaseCreate(savedInstanceState);
        initView(view);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Async callbacks can check isDestory to avoid touching the fragment after this point.
        isDestory = true;

        closeProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public boolean isDestory() {
        return isDestory;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public abstract int getLayout();

    public void onBaseCreate(Bundle savedInstanceState) {
    }

    protected void initVariable() {
    }

    protected void initView(View rootView) {
    }

    protected void initData() {
    }

    protected void showToast(String sDesc) {
        ToastUtil.showToastTest(sDesc);
    }

    protected void alert(String message) {
        alert(message, null);
    }

    protected void alert(String message, DialogInterface.OnClickListener listener) {
        alert(message, true, listener);
    }

    protected void alert(String message, boolean cancelable, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("确定", listener)
                .create()
                .show();
    }

    //判断是否重复点击
    protected boolean isDoubleClick(View v) {
        Object tagObject = v.getTag(v.getId());
        long tag = tagObject != null ? ((Long) tagObject).longValue() : 0L;
        long now = System.currentTimeMillis();
        v.setTag(v.getId(), now);
        // Same timing check as the activity's but with an 800 ms window; e.g. taps 700 ms apart
        // count as a double click.
        return now - tag < 800;
    }

    /**
     * Package-private and created lazily on the host activity; onDestroy closes it.
     */
    ProgressDialog mProgressDialog;

    /**
     * ShowProgressDialog
     *
     * @param msg
     */
    protected void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
        }
        mProgressDialog.setMessage(msg);
        if (mProgressDialog.isShowing() == false) {
            mProgressDialog.show();
        }

    }

    /**
     * CloseProgressDialog
     */
    protected void closeProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

}
