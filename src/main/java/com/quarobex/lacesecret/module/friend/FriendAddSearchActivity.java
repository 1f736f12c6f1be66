/*
 * Activity on ToolBarActivity that only supplies its layout resource; all other behaviour is
 * inherited.
 */
package com.quarobex.lacesecret.module.friend;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;

public class FriendAddSearchActivity extends ToolBarActivity {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio_add_friend_search;
    }
}
