/*
 * Runs the customer background service once and checks what it stores. When the backend reports a
 * new version, the service fetches both the screen list and the manage list and caches them with
 * that version. It also stores the picture sizes returned by the params request. The shared list
 * payload and RULE come from the manage-list test.
 */
package com.quarobex.lacesecret.module.customer.service;

import android.content.Intent;

import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.customer.manage.CustomerManageListActivityTest;
import com.quarobex.lacesecret.utils.CustomerCacheUtil;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** A new version refreshes both cached customer lists, and the picture sizes are stored. */
    @Test
    public void newVersionRefreshesTheCachedListsAndPictureSizes() throws Exception {
        // A unique version means the cached versions can only equal it once this run's fetches
        // have been stored.
        final String version = "c" + System.nanoTime();
        backend.serve(Constants.CUSTOMER_VERSION, "{\"version\":\"" + version + "\"}", CustomerManageListActivityTest.RULE);
        backend.serve(Constants.CUSTOMER_SCREEN_LIST, CustomerManageListActivityTest.LIST);
        backend.serve(Constants.CUSTOMER_MANAGE_LIST, CustomerManageListActivityTest.LIST);
        backend.serve(Constants.PICTRUE_PARAMS, "{\"preview\":\"800\",\"list\":\"200\"}");
        // handleIntent calls the service's intent handler directly. The stores that result are
        // awaited below rather than assumed to be done.
        Robolectric.buildIntentService(CustomerService.class, new Intent(RuntimeEnvironment.getApplication(), CustomerService.class))
                .create().handleIntent();
        // The wait covers both versions and the list size, so every assertion after it reads
        // values that are already stored.
        TestBackend.await(() -> version.equals(CustomerCacheUtil.getInstance().getScreenVersion())
                && version.equals(CustomerCacheUtil.getInstance().getManageVersion()) && "200".equals(SPUtil.getInstance().getList()));
        assertEquals("0", backend.last(Constants.CUSTOMER_VERSION).field("modular"));
        // This is the first group title of the first cached manage entry, taken from the shared
        // list.
        assertEquals("面料", CustomerCacheUtil.getInstance().getManageData().get(0).groups.get(0).group_title);
        assertEquals("800", SPUtil.getInstance().getPreview());
    }
}
