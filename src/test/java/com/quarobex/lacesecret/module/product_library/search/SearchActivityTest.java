/*
 * Tests the two search modes of the search screen. For shops, the title's popup menu switches the
 * mode, and the search button starts a result screen. The test builds that screen from the started
 * Intent, waits for the shop list, and checks that a tapped row opens the shop with its id. For
 * pictures, the product fragment first fetches an upload signature. A picked and cropped photo is
 * then uploaded with the signature's fields to the host named in the signature. The upload
 * answer's url is sent to the picture search, whose matches are listed on NewSearchActivity.
 */
package com.quarobex.lacesecret.module.product_library.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.lacesecret.module.product_library.search.fragment.NewSearchActivity;
import com.quarobex.lacesecret.module.product_library.search.fragment.SearchProductFragment;
import com.quarobex.lacesecret.module.shop.detail.ShopDetailActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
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
        // One shop with company_id "3"; that id is what the tapped row passes on.
        backend.serve(Constants.SEARCH_SHOP, "{\"list\":[{\"company_id\":\"3\",\"company_shortname\":\"花边厂\",\"newPublicProducts\":[]}]}");
        backend.serve(Constants.HISTORY_S_C_LIST, "{\"logs\":[]}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Tapping the title opens a popup menu, which is reached through the application's shadow
        // as the latest popup window.
        search.findViewById(R.id.title).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RadioGroup) menu.getContentView().findViewById(R.id.radiogroup_title)).check(R.id.rb_search_shop);
        // Lets the radio group's change reach its listener before the name is typed.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) search.findViewById(R.id.et_search_item)).setText("花边");
        // The search button starts the result screen, and the result screen sends the search, so
        // the test builds that screen from the started Intent.
        search.findViewById(R.id.iv_search).performClick();
        Intent toResult = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), toResult.getComponent().getClassName());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, toResult).setup().get();
        final ListView shops = result.findViewById(R.id.lv_shop);
        // The adapter can still be null until the answer arrives, so it is checked before its
        // count.
        TestBackend.await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
        assertEquals("花边", backend.last(Constants.SEARCH_SHOP).field("keyword"));

        shadowOf(shops).performItemClick(0);
        Intent toShop = shadowOf(result).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), toShop.getComponent().getClassName());
        // The shop id travels as the "data" extra.
        assertEquals("3", toShop.getStringExtra("data"));
    }

    /**
     * 图片搜索: the product search fetches its upload signature on opening; a photo from the phone is
     * uploaded with it to the signature's host, and the products found for the picture are listed.
     */
    @Test
    public void pictureIsUploadedWithTheSignatureAndTheMatchesListed() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The signature's host ends in /cbir-upload, which is the path served next, so the upload
        // reaches the recorded backend.
        backend.serve("/api/cbir-oss-sign", "{\"OSSAccessKeyId\":\"key-1\",\"host\":\"https://oss.example/cbir-upload\",\"policy\":\"pol-1\","
                + "\"signature\":\"sig-1\",\"expire\":\"1700000000\",\"callback\":\"cb-1\",\"dir\":\"cbir/image/\",\"success_action_status\":\"200\"}");
        backend.serve("/cbir-upload", "{\"url\":\"http://oss.example/cbir/image/lace.jpg\"}");
        backend.serve(Constants.SEARCH_PRODUCT_CBIR, "{\"totalCount\":\"2\",\"rule\":{\"product_modular_public_see\":\"1\"},\"list\":["
                + "{\"product_id\":\"7\",\"itemId\":\"7\",\"itemName\":\"LX-7\",\"is_cabinet\":\"0\"},"
                + "{\"product_id\":\"8\",\"itemId\":\"8\",\"itemName\":\"LX-8\",\"is_cabinet\":\"0\"}]}");
        PersonalTab.addImage("lace.jpg");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final SearchProductFragment product = (SearchProductFragment) search.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // The upload needs the signature fields, so the test waits until the fragment has stored
        // them before picking a photo.
        TestBackend.await(() -> product.cbirOssBean != null);

        search.findViewById(R.id.layout_upload).performClick();
        File cropped = PersonalTab.pickCropped(search);
        // Answers the dialog shown after the pick by tapping "否".
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否").performClick();

        search.findViewById(R.id.proSearchsearch).performClick();
        final Intent[] toResults = new Intent[1];
        // The picture flow may start other screens first, so the started Intents are drained until
        // one targets NewSearchActivity.
        TestBackend.await(() -> {
            Intent next = shadowOf(search).getNextStartedActivity(); // past the picture's screens
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(NewSearchActivity.class.getName())) toResults[0] = next;
            return toResults[0] != null;
        });
        BackendStandIn.Recorded upload = backend.last("/cbir-upload");
        // The uploaded file is the cropped one, and the form fields are the ones from the
        // signature answer.
        assertEquals(cropped.getName(), upload.files.get(0).fileName);
        assertEquals("key-1", upload.field("OSSAccessKeyId"));
        assertEquals("pol-1", upload.field("policy"));
        assertEquals("sig-1", upload.field("signature"));

        NewSearchActivity results = Robolectric.buildActivity(NewSearchActivity.class, toResults[0]).setup().get();
        final RecyclerView rows = results.findViewById(R.id.recyclerView);
        TestBackend.await(() -> rows.getChildCount() == 2);
        // The picture search sends the url returned by the upload answer, not the local path.
        assertEquals("http://oss.example/cbir/image/lace.jpg", backend.last(Constants.SEARCH_PRODUCT_CBIR).field("url"));
    }
}
