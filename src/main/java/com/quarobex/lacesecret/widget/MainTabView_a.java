/*
 * Shows a 68 dp bottom tab bar inflated from tab_man_c, with five tab containers that all send
 * their clicks here. Home, transaction, message and personal map to indexes 0 through 3, while
 * work has no index and its clicks are ignored. The chosen tab's text view is marked selected, and
 * the previous one is cleared. selectedTabIndex starts at -1 and becomes 0 during construction
 * without notifying the listener.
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

public class MainTabView_a extends LinearLayout implements View.OnClickListener {

    private OnTabSelectListener onTabSelectListener;

    View llyTabHome, llyTabTransaction, llyTabWork, llyTabMessage, llyTabPersonal;
    TextView tvMainTabHome, tvMainTabTransaction, tvMainTabWork, tvMainTabMessage, tvMainTabPersonal;
    TextView tvMarkHome, tvMarkTransaction, tvMarkWork, tvMarkMessage, tvMarkPersonal;

    /**
     * A value of -1 means no tab is marked yet. It only holds before initView selects tab 0.
     */
    private int selectedTabIndex = -1;

    public int getSelectedTabIndex() {
        return selectedTabIndex;
    }

    /**
     * The position in this list is the tab index shared by setSelectedTab, onClick and the
     * listener.
     */
    private List<TextView> tabs = new ArrayList<>();

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public MainTabView_a(Context context) {
        super(context);
        initView();
    }

    public MainTabView_a(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainTabView_a(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View v = inflate(getContext(), R.layout.tab_man_c, this);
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

        // Four text views are added in the order home, transaction, message, personal. Valid
        // indexes are therefore 0 to 3, and work has none.
        tabs.add(tvMainTabHome);
        tabs.add(tvMainTabTransaction);
        tabs.add(tvMainTabMessage);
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

        // Home is marked by default without a callback, because no listener can be set during
        // construction.
        setSelectedTab(0, false);
    }


    /**
     * The index must be in the range 0 to 3, or tabs.get throws IndexOutOfBoundsException after
     * the previous tab has already been deselected.
     */
    public void setSelectedTab(int index, boolean notify) {
        // Selecting the current tab again is a no-op, so repeated clicks on the active tab do not
        // call the listener.
        if (index == selectedTabIndex) return;

        if (selectedTabIndex >= 0) {
            tabs.get(selectedTabIndex).setSelected(false);
        }

        tabs.get(index).setSelected(true);

        selectedTabIndex = index;

        // Programmatic changes can pass false to avoid the callback, while clicks always pass
        // true.
        if (notify && onTabSelectListener != null) {
            onTabSelectListener.onSelect(index);
        }
    }

    @Override
    public void onClick(View v) {
        // The cases match the list order, so message selects 2 and personal selects 3. The work
        // container has no case, so its clicks do nothing.
        switch (v.getId()) {
            case R.id.llyTabHome:
                setSelectedTab(0, true);
                break;
            case R.id.llyTabTransaction:
                setSelectedTab(1, true);
                break;
            case R.id.llyTabMessage:
                setSelectedTab(2, true);
                break;
            case R.id.llyTabPersonal:
                setSelectedTab(3, true);
                break;
        }
    }

    public interface OnTabSelectListener {
        void onSelect(int index);
    }
}
