/*
 * Drives CompanyDetailActivity under Robolectric against a backend started for each test, and
 * checks which request fills the screen and whether editing is offered. With flag 1 the screen
 * reads my-company-info, and its edit button starts Quavivio_CompamyEditActivity for a result that
 * carries the company id. A RESULT_OK from that screen triggers a second fetch. Without the flag
 * the screen reads shop-info, keyed by companyId, and hides the edit button.
 */
package com.quarobex.lacesecret.module.company.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.company.edit.Quavivio_CompamyEditActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetailActivityTest {
    /**
     * Joined to Constants.API_HOST. The first test serves this path twice, so the new name shows
     * whether the reload happened.
     */
    static final String MY_COMPANY = "v1/my/my-company-info";
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // A new backend for each test keeps the responses served in one test out of the next.
        backend = TestBackend.start();
    }

    /**
     * Reads a TextView's text by id. The cast throws ClassCastException if the view is not a
     * TextView.
     */
    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user's own company comes from my-company-info, can be edited, and is reloaded after an edit. */
    @Test
    public void ownCompanyIsShownEditedAndReloaded() throws Exception {
        backend.serve(Constants.API_HOST + MY_COMPANY, "{\"company_id\":\"3\",\"company_name\":\"华美纺织\",\"company_tel\":\"0571-1234\"}");
        final Activity activity = Robolectric.buildActivity(CompanyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("data", "3").putExtra("flag", 1))
                .setup().get();
        // The name is awaited before the phone is checked, so the assertion runs only once the
        // load has filled the screen.
        settle(() -> "华美纺织".equals(shown(activity, R.id.tv_name)));
        assertEquals("0571-1234", shown(activity, R.id.tv_tel));

        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(Quavivio_CompamyEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("3", edit.intent.getStringExtra("data"));

        // Served before the result is delivered, so the fetch triggered by RESULT_OK gets the
        // renamed company. The name changes only if that fetch runs.
        backend.serve(Constants.API_HOST + MY_COMPANY, "{\"company_id\":\"3\",\"company_name\":\"华美纺织集团\"}");
        shadow.receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        settle(() -> "华美纺织集团".equals(shown(activity, R.id.tv_name)));
    }

    /** Another company comes from its shop info and offers no edit. */
    @Test
    public void otherCompanyComesFromItsShopInfo() throws Exception {
        backend.serve(Constants.API_HOST + "v1/shop/shop-info", "{\"company\":{\"company_name\":\"锦华花边\",\"company_addr\":\"绍兴\"}}");
        final Activity activity = Robolectric.buildActivity(CompanyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("data", "9"))
                .setup().get();
        settle(() -> "锦华花边".equals(shown(activity, R.id.tv_name)));
        // The intent extra "data" value 9 is sent as the companyId field of the shop-info request.
        assertEquals("9", backend.last(Constants.API_HOST + "v1/shop/shop-info").field("companyId"));
        assertEquals("绍兴", shown(activity, R.id.tv_addr));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_edit).getVisibility());
    }
}
