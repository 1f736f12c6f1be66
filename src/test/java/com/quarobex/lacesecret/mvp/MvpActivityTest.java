package com.quarobex.lacesecret.mvp;

import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.employee.level.SelectEmployeeLevelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MvpActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void screenOpensWithItsPresenterAndTopBar() {
        SelectEmployeeLevelActivity activity = Robolectric.buildActivity(SelectEmployeeLevelActivity.class).setup().get();

        assertSame(activity, activity.presenter.view);
        TextView title = activity.findViewById(R.id.tvTopTitle);
        assertEquals("身份描述", title.getText().toString());

        View back = activity.findViewById(R.id.ibTopBack);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
