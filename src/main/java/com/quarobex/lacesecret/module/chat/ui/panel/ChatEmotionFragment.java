/*
 * Builds the emoji grid in code, with no layout file. An ArrayAdapter shows each string in
 * EMOTIONS as a text cell. Taps go to the shared listener from GlobalOnItemClickManagerUtils,
 * which puts the tapped string into whichever EditText it is attached to.
 */
package com.quarobex.lacesecret.module.chat.ui.panel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.quarobex.lacesecret.module.chat.util.GlobalOnItemClickManagerUtils;

/**
 * 表情面板：一格一个表情（Unicode 表情字符），最后一格是删除键；点击交给 GlobalOnItemClickManagerUtils。
 */
public class ChatEmotionFragment extends Fragment {
    /**
     * Public so the click listener can tell the delete cell from an emoji by comparing the tapped
     * item with it.
     */
    public static final String DELETE = "\u232B";

    private static final String[] EMOTIONS = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C",
            "\uD83D\uDE0E", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F",
            "\uD83D\uDCAA", "\uD83C\uDF39", "\u2764", "\uD83C\uDF89", "\u2615", "\uD83D\uDC4C", DELETE};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridView gridView = new GridView(getActivity());
        // The 21 entries fill exactly three rows of seven, which puts the delete cell at the
        // bottom right.
        gridView.setNumColumns(7);
        gridView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, EMOTIONS));
        gridView.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener());
        return gridView;
    }
}
