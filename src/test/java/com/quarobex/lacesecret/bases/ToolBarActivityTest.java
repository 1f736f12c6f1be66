/*
 * Opens RegisterActivity as a sample toolbar screen and checks the frame the base gives it. It
 * expects a support action bar, a centred title view that mirrors the activity title, the screen's
 * own layout placed directly inside fl_tool_bar_content, and a back button in the toolbar that
 * finishes the activity.
 */
package com.quarobex.lacesecret.bases;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.login.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToolBarActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void screenOpensUnderItsTitleBarAndTheBackArrowLeaves() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        // the centred title that the screen put into the toolbar shows the screen's title
        TextView title = toolbar.findViewById(R.id.title);
        assertEquals(activity.getTitle().toString(), title.getText().toString());
        // This rules out the case where both texts are empty and the equality above holds
        // trivially.
        assertTrue(title.getText().length() > 0);

        // the screen's own layout sits under the toolbar
        View content = activity.findViewById(R.id.fl_tool_bar_content);
        // The check is on the direct parent, so any wrapper view between the two would fail it.
        assertSame(content, activity.findViewById(R.id.registerFragment).getParent());

        // The toolbar's navigation button is found as an ImageButton child; if there are several,
        // the last one found is clicked.
        ImageButton back = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                back = (ImageButton) toolbar.getChildAt(i);
            }
        }
        assertNotNull(back);
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
