/*
 * Checks that the licence screen, reached from the personal tab's llySoftRole row, shows the
 * fields of the GET_MY_AUTH response. The answer is registered before the tab opens, so it is
 * ready when the screen asks for it.
 */
package com.quarobex.lacesecret.module.personal.SoftRule;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SoftRuleActivityTest {

    /** 软件授权 shows the licence the backend reports. */
    @Test
    public void showsLicence() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_MY_AUTH, "{\"expiryDate\":\"2030-12-31\",\"authCompanyName\":\"花边厂\",\"authLevelName\":\"专业版\","
                + "\"authLevelString\":\"全部功能\",\"authAccountNumbers\":\"20\",\"authReportForms\":\"10\",\"authBills\":\"5\"}");
        PersonalTab tab = PersonalTab.open(backend);
        SoftRuleActivity rule = PersonalTab.start(tab.tap(R.id.llySoftRole));
        // The test waits for the expiry field because the response arrives after the screen
        // starts; the other fields come from the same response.
        settle(() -> "2030-12-31".equals(rule.tv_expiryDate.getText().toString()));
        assertEquals("专业版", rule.tv_authLevelName.getText().toString());
        // Account and bill counts are shown exactly as the strings that were sent.
        assertEquals("20", rule.tv_authAccountNumbers.getText().toString());
        assertEquals("5", rule.tv_authBills.getText().toString());
    }
}
