/*
 * Signs in through SPUtil and opens MainActivity via MainScreen.open with a served home-index
 * answer. It takes HomeFragment from page 0 of the main ViewPager's adapter. It then checks how
 * the edition, fastInput and imageSearch values change the home titles and which screens its
 * entries start. One test reloads the settings and removes the fragment before the answer can
 * arrive, then waits for the value to be saved anyway.
 */
package com.quarobex.lacesecret.module.home;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bill.list.BillListActivity;
import com.quarobex.lacesecret.module.customized.CustomizedListActivity;
import com.quarobex.lacesecret.module.machine_manager.list.MachineManagerActivity;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.module.main.MainScreen;
import com.quarobex.lacesecret.module.product_library.product.ChooseProductActivity;
import com.quarobex.lacesecret.module.product_library.search.SearchActivity;
import com.quarobex.lacesecret.module.report.list.ReportFormListActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;
import com.quavivio.library.adapter.MyFragmentPageAdapter;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The login flag is set before main is opened, so main starts in the signed-in state.
        SPUtil.getInstance().putLogin(true);
    }

    /** The home tab of main, once the presenter has stored the settings that the backend served. */
    private HomeFragment openHome(String index) throws Exception {
        MainActivity main = MainScreen.open(backend, index);
        ViewPager pages = main.findViewById(R.id.vpMain);
        // The cast relies on page 0 of the main pager being HomeFragment.
        return (HomeFragment) ((MyFragmentPageAdapter) pages.getAdapter()).getItem(0);
    }

    private static String opened(ShadowActivity host) {
        // Consumes the recorded start, so each call returns the start caused by the click just
        // before it.
        return host.getNextStartedActivity().getComponent().getClassName();
    }

    /** The manufacturer edition titles home so and sends the middle entries to machines, bills and reports. */
    @Test
    public void manufacturerEditionEntriesOpenTheirScreens() throws Exception {
        // Edition "1" with fastInput "0" and imageSearch "1".
        HomeFragment home = openHome("{\"edition\":\"1\",\"fastInput\":\"0\",\"imageSearch\":\"1\"}");
        ShadowActivity host = shadowOf(home.getActivity());
        assertEquals("厂家版", ((TextView) home.topHome.findViewById(R.id.tvTopTitle)).getText().toString());
        // With these settings the middle label reads 公司票据; the merchant test shows another text
        // for edition "2" with fastInput "1".
        assertEquals("公司票据", home.tv_machine.getText().toString());
        // The same three views start different screens than in the merchant edition below.
        home.tvCompanyStatement.performClick();
        assertEquals(MachineManagerActivity.class.getName(), opened(host));
        home.hcbMachineManager.performClick();
        assertEquals(BillListActivity.class.getName(), opened(host));
        home.tvCompanyInfo.performClick();
        assertEquals(ReportFormListActivity.class.getName(), opened(host));
        home.hcbProductLibrary.performClick();
        assertEquals(ChooseProductActivity.class.getName(), opened(host));
        home.ibPicSearch.performClick();
        assertEquals(SearchActivity.class.getName(), opened(host));
    }

    /** Leaving home while its settings are still on their way doesn't crash the app; they are still saved. */
    @Test
    public void leavingHomeBeforeItsSettingsArrive() throws Exception {
        HomeFragment home = openHome("{\"edition\":\"1\",\"fastInput\":\"0\",\"imageSearch\":\"1\"}");
        // A different answer is served for the reload: imageSearch becomes "0", so seeing "0"
        // stored proves this later answer was saved.
        backend.serve(Constants.HOME_INDEX, "{\"edition\":\"1\",\"fastInput\":\"0\",\"imageSearch\":\"0\"}");
        // initData sends the settings request again.
        home.initData();
        // commitNow removes the fragment at once, before the request's answer is handled.
        home.getFragmentManager().beginTransaction().remove(home).commitNow();
        // Passing requires only that no crash occurs and that the later imageSearch value reaches
        // storage.
        TestBackend.await(() -> "0".equals(SPUtil.getInstance().getImageSearch()));
    }

    /** The merchant edition sends them to reports, customized lists and bills; picture search stays shut when off. */
    @Test
    public void merchantEditionEntriesOpenTheirScreens() throws Exception {
        // Edition "2" with fastInput "1" and imageSearch "0".
        HomeFragment home = openHome("{\"edition\":\"2\",\"fastInput\":\"1\",\"imageSearch\":\"0\"}");
        ShadowActivity host = shadowOf(home.getActivity());
        assertEquals("快速录入", home.tv_machine.getText().toString());
        home.tvCompanyStatement.performClick();
        assertEquals(ReportFormListActivity.class.getName(), opened(host));
        home.hcbMachineManager.performClick();
        assertEquals(CustomizedListActivity.class.getName(), opened(host));
        home.tvCompanyInfo.performClick();
        assertEquals(BillListActivity.class.getName(), opened(host));
        home.ibPicSearch.performClick();
        // With imageSearch "0" the picture-search tap starts nothing.
        assertNull(host.getNextStartedActivity());
    }
}
