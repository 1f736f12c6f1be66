/*
 * Wraps a ProgressDialog in a DialogFragment whose message is carried in the fragment arguments.
 */
package com.quarobex.lacesecret.views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ProgressFragment extends DialogFragment {
    public static ProgressFragment newInstance(String msg) {
        ProgressFragment fragment = new ProgressFragment();
        Bundle args = new Bundle();
        // Arguments are restored when the fragment is recreated, so the message survives
        // recreation such as rotation.
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage(bundle.getString("msg"));
        return pd;
    }
}
