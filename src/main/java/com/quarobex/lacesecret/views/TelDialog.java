/*
 * Builds an alert dialog that lists contact entries passed in as one semicolon-separated string,
 * one text view per entry, and turns phone numbers into tappable links. An empty or missing string
 * shows a single placeholder line instead.
 */
package com.quarobex.lacesecret.views;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.utils.StringUtils;

public class TelDialog extends DialogFragment {

    /**
     * The string is stored in the fragment arguments rather than a field, so the dialog can
     * rebuild it when the fragment is recreated.
     */
    public static TelDialog newInstance(String data) {
        TelDialog fragment = new TelDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tel_item,null);
        LinearLayout layoutRoot = (LinearLayout) v.findViewById(R.id.layout_root);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same params object, with 15 dp top and bottom margins, is shared by every text view
        // added below.
        params.setMargins(0, PixelUtil.Dp2Px(getActivity(),15), 0, PixelUtil.Dp2Px(getActivity(),15));
        // getArguments is only filled in when the fragment is created through newInstance.
        String data = getArguments().getString("data");
        if (!StringUtils.isEmpty(data)){
            // For example, "123;456" gives two rows. Java's split drops trailing empty strings, so
            // "123;" gives one row.
            String[] split = data.split(";");
            for (int i = 0; i < split.length; i++) {
                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(params);
                tv.setText(split[i]);
                tv.setTextSize(20);
                Linkify.addLinks(tv,Linkify.PHONE_NUMBERS);
                tv.setLinkTextColor(getResources().getColor(R.color.c_title_bg));
                layoutRoot.addView(tv);
            }

        }else {
            TextView tv = new TextView(getActivity());
            tv.setLayoutParams(params);
            tv.setText("暂无联系方式");
            tv.setTextSize(20);
            layoutRoot.addView(tv);
        }
        builder.setView(v);
        return builder.create();
    }
}
