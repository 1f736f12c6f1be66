/*
 * Opens the personal tab through PersonalTab.open and checks that the user record served by the
 * backend reaches both the screen and SPUtil. It then checks that the settings and
 * customer-service rows start their screens.
 */
package com.quarobex.lacesecret.module.personal;

import android.content.Intent;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.personal.customer_service.CallWaiterActivity;
import com.quarobex.lacesecret.module.personal.setting.MySetActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    /** The tab shows the signed-in user from my-user, keeps it in SPUtil, and its rows open their screens. */
    @Test
    public void showsUserAndOpensRows() throws Exception {
        BackendStandIn backend = TestBackend.start();
        PersonalTab tab = PersonalTab.open(backend);
        // The company short name comes from the served user record.
        assertEquals("花边厂", ((TextView) tab.fragment.getView().findViewById(R.id.myUserCompanyName)).getText().toString());
        // The same record's real name is stored in SPUtil as the display name.
        assertEquals("张三", SPUtil.getInstance().getUserDisname());

        // tap waits past the rows' double-tap guard and skips permission-request intents, so it
        // returns the screen that was actually started.
        Intent settings = tab.tap(R.id.llySetting);
        assertEquals(MySetActivity.class.getName(), settings.getComponent().getClassName());
        Intent service = tab.tap(R.id.llyService);
        assertEquals(CallWaiterActivity.class.getName(), service.getComponent().getClassName());
    }
}
