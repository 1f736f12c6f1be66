/*
 * Robolectric tests of CompanyModelActivity, the 货源库 goods list, reached from the home page button
 * after PersonalTab.open signs in. MODELS and open are shared with the add and detail tests, so
 * changing them changes what those tests see. The tests check the first page request and its
 * fields, and that a searched model number is sent as both keyword and collection_pname. They also
 * check that an answer carrying no value leaves the empty view showing.
 */
package com.quarobex.lacesecret.module.material;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.home.HomeFragment;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CompanyModelActivityTest {
    /** Two goods of the company, as collection-list serves them (edit and delete allowed). */
    public static final String MODELS = "{\"page\":1,\"pageSize\":9,\"totalCount\":\"2\",\"pageCount\":\"1\","
            + "\"rule\":{\"material_modular_edit\":\"1\",\"material_modular_delete\":\"1\"},\"list\":["
            + "{\"collection_id\":\"51\",\"itemId\":\"51\",\"itemName\":\"A12\",\"collection_pname\":\"A12\",\"collection_cname\":\"锦绣厂\",\"utime\":\"2021-01-02\"},"
            + "{\"collection_id\":\"52\",\"itemId\":\"52\",\"itemName\":\"B7\",\"collection_pname\":\"B7\",\"collection_cname\":\"新丝厂\",\"utime\":\"2021-01-03\"}]}";

    /** Opens 货源库 from the home page's button, signed in, once its goods are listed. */
    public static CompanyModelActivity open(BackendStandIn backend) throws Exception {
        // This is served before the screen exists, because the list is requested as the activity
        // starts.
        backend.serve(Constants.COLLECTION_SEARCH, MODELS);
        PersonalTab main = PersonalTab.open(backend);
        main.page(HomeFragment.class).getView().findViewById(R.id.hcbSupplyLibrary).performClick();
        // nextScreen takes the activity that main started from the button, and start builds it.
        CompanyModelActivity models = PersonalTab.start(PersonalTab.nextScreen(main.main));
        RecyclerView list = models.findViewById(R.id.recyclerView);
        settle(() -> text(list, "B7") != null);
        return models;
    }

    /** The company's goods are listed page by page; a searched model number is sent as the keyword. */
    @Test
    public void listsAndSearchesGoods() throws Exception {
        BackendStandIn backend = TestBackend.start();
        CompanyModelActivity models = open(backend);
        BackendStandIn.Recorded first = backend.last(Constants.COLLECTION_SEARCH);
        // The first load asks for page 1, with modular "1".
        assertEquals("1", first.field("page"));
        assertEquals("1", first.field("modular"));
        assertEquals("锦绣厂", text(models.findViewById(R.id.recyclerView), "锦绣厂").getText().toString());

        EditText search = models.findViewById(R.id.etSearchView);
        search.setText("A12");
        // Fires the keyboard's search action, which sends the new list request.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> "A12".equals(backend.last(Constants.COLLECTION_SEARCH).field("keyword")));
        // The same text also goes out as collection_pname.
        assertEquals("A12", backend.last(Constants.COLLECTION_SEARCH).field("collection_pname"));
    }

    /** A list answer that carries no value leaves the empty view up instead of crashing. */
    @Test
    public void anAnswerWithoutGoodsShowsTheEmptyView() throws Exception {
        BackendStandIn backend = TestBackend.start();
        PersonalTab main = PersonalTab.open(backend);
        // No COLLECTION_SEARCH answer is served in this test, so the list request gets back no
        // value.
        main.page(HomeFragment.class).getView().findViewById(R.id.hcbSupplyLibrary).performClick();
        CompanyModelActivity models = PersonalTab.start(PersonalTab.nextScreen(main.main));
        // Waits for the request to be recorded and for the latest dialog to close before reading
        // the view.
        settle(() -> backend.last(Constants.COLLECTION_SEARCH) != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, models.findViewById(R.id.fl_no_data).getVisibility());
    }
}
