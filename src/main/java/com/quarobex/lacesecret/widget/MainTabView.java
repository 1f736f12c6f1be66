/*
 * Shows a 68 dp bottom tab bar inflated from tab_man, with five tab containers that all send their
 * clicks here. Only home, transaction and personal are mapped, to indexes 0, 1 and 2, so clicks on
 * work or message select nothing. The chosen tab's text view is marked selected, and the previous
 * one is cleared. selectedTabIndex starts at -1 and is set to 0 during construction without
 * notifying the listener.
 */
package com.quarobex.lacesecret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quavivio.library.utils.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class MainTabView extends LinearLayout implements View.OnClickListener {

    private OnTabSelectListener onTabSelectListener;

    View llyTabHome, llyTabTransaction, llyTabWork, llyTabMessage, llyTabPersonal;
    TextView tvMainTabHome, tvMainTabTransaction, tvMainTabWork, tvMainTabMessage, tvMainTabPersonal;
    TextView tvMarkHome, tvMarkTransaction, tvMarkWork, tvMarkMessage, tvMarkPersonal;

    /**
     * A value of -1 means no tab is marked yet. It only holds before initView's first
     * setSelectedTab call.
     */
    private int selectedTabIndex = -1;

    public int getSelectedTabIndex() {
        return selectedTabIndex;
    }

    /**
     * The position in this list is the tab index used by setSelectedTab and reported to the
     * listener.
     */
    private List<TextView> tabs = new ArrayList<>();

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public MainTabView(Context context) {
        super(context);
        initView();
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View v = inflate(getContext(), R.layout.tab_man, this);
        // Inflating with this view as the root returns the same view, so these params make the bar
        // match its parent's width and stand 68 dp tall.
        v.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelUtil.Dp2Px(getContext(), 68)));
        llyTabHome = findViewById(R.id.llyTabHome);
        llyTabTransaction = findViewById(R.id.llyTabTransaction);
        llyTabWork = findViewById(R.id.llyTabWork);
        llyTabMessage = findViewById(R.id.llyTabMessage);
        llyTabPersonal = findViewById(R.id.llyTabPersonal);

        tvMainTabHome = (TextView) findViewById(R.id.tvMainTabHome);
        tvMainTabTransaction = (TextView) findViewById(R.id.tvMainTabTransaction);
        tvMainTabWork = (TextView) findViewById(R.id.tvMainTabWork);
        tvMainTabMessage = (TextView) findViewById(R.id.tvMainTabMessage);
        tvMainTabPersonal = (TextView) findViewById(R.id.tvMainTabPersonal);

        // Only three text views are added, so valid indexes are 0 to 2: home, transaction and
        // personal.
        tabs.add(tvMainTabHome);
        tabs.add(tvMainTabTransaction);
        tabs.add(tvMainTabPersonal);

        tvMarkHome = (TextView) findViewById(R.id.tvMarkHome);
        tvMarkTransaction = (TextView) findViewById(R.id.tvMarkTransaction);
        tvMarkWork = (TextView) findViewById(R.id.tvMarkWork);
        tvMarkMessage = (TextView) findViewById(R.id.tvMarkMessage);
        tvMarkPersonal = (TextView) findViewById(R.id.tvMarkPersonal);

        llyTabHome.setOnClickListener(this);
        llyTabTransaction.setOnClickListener(this);
        llyTabWork.setOnClickListener(this);
        llyTabMessage.setOnClickListener(this);
        llyTabPersonal.setOnClickListener(this);

        // Home is marked by default. The listener is not notified, and it cannot be set yet at
        // this point anyway.
        setSelectedTab(0, false);
    }


    /**
     * The index must be in the range 0 to 2. Anything else makes tabs.get throw
     * IndexOutOfBoundsException, and if the previous index is valid it has already been deselected
     * by then.
     */
    public void setSelectedTab(int index, boolean notify) {
        // Selecting the current tab again neither changes the view nor calls the listener.
        if (index == selectedTabIndex) return;

        if (selectedTabIndex >= 0) {
            tabs.get(selectedTabIndex).setSelected(false);
        }

        tabs.get(index).setSelected(true);

        selectedTabIndex = index;

        // The listener is called only when notify is true, so code can change the tab without
        // getting a callback, while a user click passes true.
        if (notify && onTabSelectListener != null) {
            onTabSelectListener.onSelect(index);
        }
    }

    @Override
    public void onClick(View v) {
        // The work and message containers match no case, so their clicks do nothing.
        switch (v.getId()) {
            case R.id.llyTabHome:
                setSelectedTab(0, true);
                break;
            case R.id.llyTabTransaction:
                setSelectedTab(1, true);
                break;
            case R.id.llyTabPersonal:
                setSelectedTab(2, true);
                break;
        }
    }

    public interface OnTabSelectListener {
        void onSelect(int index);
    }
}
