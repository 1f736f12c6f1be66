/*
 * Robolectric tests of the customer filter chooser. The first test opens the chooser from the
 * manage list, types a name and carries the chooser's result intent back to the list. The list
 * must then request customers filtered by that name. The second test sets the tag row and then
 * clears it through the tag chooser, and reads the columns handed back. Both tests serve an empty
 * ORDER_SCREEN response before building the chooser.
 */
package com.quarobex.lacesecret.module.customer.choose;

import android.app.Activity;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.customer.manage.CustomerManageListActivity;
import com.quarobex.lacesecret.module.customer.manage.CustomerManageListActivityTest;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.customer.CustomerTestViews.pickTags;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.row;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.tagsShown;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.tap;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerChooseActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The manage list's filter: a name typed in the chooser comes back and filters the list by it. */
    @Test
    public void typedNameFiltersTheManageList() throws Exception {
        // The list is opened through CustomerManageListActivityTest's helper, which is given the
        // same backend.
        CustomerManageListActivity manage = CustomerManageListActivityTest.open(backend);
        // The top bar's first right button starts the chooser for a result.
        tap(((TopBar) manage.findViewById(R.id.topBar)).getRightBtnList().get(0));
        ShadowActivity.IntentForResult opened = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(CustomerChooseActivity.class.getName(), opened.intent.getComponent().getClassName());

        backend.serve(Constants.ORDER_SCREEN, "[]");
        // The chooser is built from the intent the list started, so it gets the same extras.
        final Activity choose = Robolectric.buildActivity(CustomerChooseActivity.class, opened.intent).setup().get();
        settle(() -> text(choose, "客户姓名") != null);
        ((EditText) row(text(choose, "客户姓名")).findViewById(R.id.evValue)).setText("张三");
        // The wantOrderCompony view confirms the filter and finishes the chooser at once.
        choose.findViewById(R.id.wantOrderCompony).performClick();
        assertTrue(choose.isFinishing());

        // The chooser's result intent is handed back to the list under the request it was opened
        // with.
        shadowOf(manage).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        // The filter reaches the list only as a later list request that carries customer_name 张三.
        settle(() -> "张三".equals(backend.last(Constants.CUSTOMER_MANAGE_LIST).field("customer_name")));
    }

    /** Tags all taken off in the tag chooser leave the tag row empty, shown and handed back. */
    @Test
    public void tagsTakenOffInTheChooserAreClearedInTheFilter() throws Exception {
        backend.serve(Constants.ORDER_SCREEN, "[]");
        final CustomerChooseActivity choose = Robolectric.buildActivity(CustomerChooseActivity.class).setup().get();
        settle(() -> text(choose, "客户标签") != null);
        TagFavoriteModel lace = new TagFavoriteModel();
        lace.tag_id = "7";
        lace.tag_title = "蕾丝";
        pickTags(choose, "客户标签", lace);
        settle(() -> "蕾丝".equals(tagsShown(choose, "客户标签")));

        // Returning no tags puts an empty list in the result, and the row must then be cleared
        // rather than keep 蕾丝.
        pickTags(choose, "客户标签");
        settle(() -> "".equals(tagsShown(choose, "客户标签")));
        choose.findViewById(R.id.wantOrderCompony).performClick();
        ArrayList<ScreenColumnBean> back = (ArrayList<ScreenColumnBean>) shadowOf(choose).getResultIntent()
                .getSerializableExtra(CustomerChooseActivity.BACK_TO_PRODUCT);
        // The tag column is read by position: the seventh column returned is qTagIds, and its key
        // is empty once the tags are taken off.
        assertEquals("qTagIds", back.get(6).column_name);
        assertEquals("", back.get(6).column_key);
    }
}
