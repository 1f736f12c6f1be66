package com.quarobex.lacesecret.module.product_library.search;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.shop.detail.ShopDetailActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /** Lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void drain() throws Exception {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * The title's menu switches the search to shops; the typed name is searched on the result
     * screen, whose rows open the shop.
     */
    @Test
    public void shopSearchListsTheFoundShopsAndOpensOne() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.SEARCH_SHOP, "{\"list\":[{\"company_id\":\"3\",\"company_shortname\":\"花边厂\",\"newPublicProducts\":[]}]}");
        backend.serve(Constants.HISTORY_S_C_LIST, "{\"logs\":[]}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.title).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RadioGroup) menu.getContentView().findViewById(R.id.radiogroup_title)).check(R.id.rb_search_shop);
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) search.findViewById(R.id.et_search_item)).setText("花边");
        search.findViewById(R.id.iv_search).performClick();
        Intent toResult = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), toResult.getComponent().getClassName());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, toResult).setup().get();
        final ListView shops = result.findViewById(R.id.lv_shop);
        TestBackend.await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
        assertEquals("花边", backend.last(Constants.SEARCH_SHOP).field("keyword"));

        shadowOf(shops).performItemClick(0);
        Intent toShop = shadowOf(result).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), toShop.getComponent().getClassName());
        assertEquals("3", toShop.getStringExtra("data"));
    }
}
