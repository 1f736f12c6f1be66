/*
 * Checks that the invite screen, built and set up directly through Robolectric, fills both its
 * code label and its company list from the single invite-list response the backend serves.
 */
package com.quarobex.lacesecret.module.personal.invite;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyInviteActivityTest {

    /** 我的邀请 (opened only from the other personal-page version, so started directly) shows my code and who joined with it. */
    @Test
    public void showsCodeAndInvitedCompanies() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The response holds one company with ctime 2021-03-02, and the row check below expects
        // that date followed by 入驻.
        backend.serve(Constants.MINE_INVITE_LIST, "{\"referralCode\":\"LACE88\",\"companyList\":[{\"company_id\":\"40\","
                + "\"company_shortname\":\"新丝厂\",\"company_type\":\"1\",\"ctime\":\"2021-03-02\"}]}");
        MyInviteActivity screen = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
        // The code label is checked first. Both the label and the list come from the same
        // response, so the list can be read once the code shows LACE88.
        settle(() -> "LACE88".equals(((TextView) screen.findViewById(R.id.tv_invite_code)).getText().toString()));
        ListView list = screen.findViewById(R.id.lv_inivate);
        // The adapter builds row 0 directly, so the row can be read without laying out the
        // ListView.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2021-03-02入驻", ((TextView) row.findViewById(R.id.tv_ctime)).getText().toString());
    }
}
