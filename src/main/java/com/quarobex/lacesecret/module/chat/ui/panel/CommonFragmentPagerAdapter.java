package com.quarobex.lacesecret.module.chat.ui.panel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quavivio.library.adapter.MyFragmentPageAdapter;

import java.util.List;

/**
 * Pages of the input panel, one fragment each, in list order.
 */
public class CommonFragmentPagerAdapter extends MyFragmentPageAdapter {

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        for (Fragment fragment : fragments) {
            addFragment(fragment);
        }
    }
}
