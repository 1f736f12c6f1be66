/*
 * Drives the shop detail screen, and the product and promotion screens it leads to, under
 * Robolectric against a local backend that answers each endpoint with fixed JSON and records the
 * fields of each request. setUp stores company id "3" and one default unit for every shop product
 * unit list. It then serves our company's info, another company's shop info (id "9", 5 followers)
 * and a one-product list. Tests add or override answers before building an activity, because the
 * activity requests its data on setup. Each flow follows the intent the previous screen started to
 * build the next screen, and it waits on views with TestBackend.await because the answers arrive
 * asynchronously.
 */
package com.quarobex.lacesecret.module.shop.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.company.detail.CompanyDetailActivity;
import com.quarobex.lacesecret.module.shop.product.detail.ProductDetailActivity;
import com.quarobex.lacesecret.module.shop.product.promotion.Quavivio_ProductProEditActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {
    /**
     * Relative endpoint paths, prefixed with Constants.API_HOST wherever they are served or looked
     * up; the Constants endpoints below are used as they stand.
     */
    private static final String COMPANY_INFO = "v1/my/my-company-info";
    private static final String SHOP_INFO = "v1/shop/shop-info";
    /**
     * Created again in each setUp; tests register answers on it and read back the last request
     * recorded per endpoint.
     */
    private BackendStandIn backend;

    /**
     * Runs before every test, so each test can override any answer served here, as the header test
     * does to get 12 followers.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The signed-in user's company; the product list request is expected to carry it as
        // companyId.
        SPUtil.getInstance().putCompanyId("3");
        // A single unit with key "1" marked def:true; the stock-unit test expects that key, not
        // its label, to be sent as product_shop_inventory_unit.
        String units = "[{\"key\":\"1\",\"value\":\"米\",\"def\":true}]";
        // Only the allUnit part of the parsed ValueIndex is stored, and the same one-unit list
        // backs the original price, sale price and inventory units.
        SPUtil.getInstance().putUnit(new Gson().fromJson("{\"allUnit\":{\"shopProduct\":{\"product_shop_price_origin_unit\":" + units
                + ",\"product_shop_price_on_sale_unit\":" + units + ",\"product_shop_inventory_unit\":" + units + "}}}", ValueIndex.class).getAllUnit());
        // Our company: its short name fills the default shop header, and its full name fills the
        // company detail screen.
        backend.serve(Constants.API_HOST + COMPANY_INFO, "{\"company_id\":\"3\",\"company_shortname\":\"花边厂\",\"company_name\":\"花边厂有限公司\",\"stat_follower\":\"5\"}");
        // Another company's shop, used when a test opens the shop with flag 2 and data "9".
        backend.serve(Constants.API_HOST + SHOP_INFO, "{\"company\":{\"company_id\":\"9\",\"company_shortname\":\"锦纶厂\"},\"followerCount\":\"5\"}");
        // Exactly one product, id "7", so the list or grid holds one child once loaded.
        backend.serve(Constants.SHOP_PRODUCT_LIST, "{\"totalCount\":\"1\",\"pageCount\":\"1\",\"list\":[{\"product_id\":\"7\",\"itemName\":\"LX-7\"}]}");
    }

    /**
     * Our shop lists its products; a product opened from the list starts a promotion, which is
     * sent with its price, end date and stock and comes back as a change for the list.
     */
    @Test
    public void promotionStartedFromTheShopsProductIsSent() throws Exception {
        // Price "20" with unit text "元/米": the detail screen is expected to join them as "20元/米",
        // while the promotion form shows the bare "20".
        backend.serve(Constants.PRODUCT_DETAIL_INFO, "{\"product_id\":\"7\",\"product_pname\":\"LX-7\",\"shopProduct\":"
                + "{\"product_shop_price_origin\":\"20\",\"product_shop_price_origin_unit_text\":\"元/米\",\"product_is_promotion\":\"0\"}}");
        // Built with no extras, the shop shows the user's own company.
        final ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class).setup().get();
        final RecyclerView products = shop.findViewById(R.id.recyclerView);
        // Rows appear only after the asynchronous list answer, so the test waits for the one row
        // before asserting.
        TestBackend.await(() -> products.getChildCount() == 1);
        assertEquals("花边厂", ((TextView) shop.findViewById(R.id.tv_companyName)).getText().toString());
        assertEquals("3", backend.last(Constants.SHOP_PRODUCT_LIST).field("companyId"));

        // Toggling list/grid rebuilds the rows, hence a second wait before clicking the first
        // child.
        shop.findViewById(R.id.checkbox_list_grid_exchange).performClick();
        TestBackend.await(() -> products.getChildCount() == 1);
        products.getChildAt(0).performClick();
        // The product is opened for a result, so a change made further on can flow back to the
        // shop.
        Intent toProduct = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(ProductDetailActivity.class.getName(), toProduct.getComponent().getClassName());
        // Building from the started intent carries whatever extras the shop put in, such as the
        // product id.
        final ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, toProduct).setup().get();
        final TextView price = product.findViewById(R.id.tv_price);
        TestBackend.await(() -> "20元/米".equals(price.getText().toString()));
        assertEquals("LX-7", ((TextView) product.findViewById(R.id.tv_name)).getText().toString());

        // The promotion editor is also opened for a result, which is handed back to the detail
        // screen further down.
        product.findViewById(R.id.tv_promotion).performClick();
        Intent toPromotion = shadowOf(product).getNextStartedActivityForResult().intent;
        assertEquals(Quavivio_ProductProEditActivity.class.getName(), toPromotion.getComponent().getClassName());
        final Quavivio_ProductProEditActivity promotion = Robolectric.buildActivity(Quavivio_ProductProEditActivity.class, toPromotion).setup().get();
        final EditText origin = promotion.findViewById(R.id.tv_price);
        // Waits until the product detail has loaded into the form before filling in the end date,
        // sale price and stock.
        TestBackend.await(() -> "20".equals(origin.getText().toString()));
        ((TextView) promotion.findViewById(R.id.et_end_time)).setText("2030-1-1");
        ((EditText) promotion.findViewById(R.id.et_end_price)).setText("15");
        ((EditText) promotion.findViewById(R.id.et_product_inventory)).setText("100");
        // Save is expected to send PRODUCT_ON and finish the editor; the assertions below read the
        // request once the editor is finishing.
        promotion.findViewById(R.id.tv_save).performClick();
        TestBackend.await(promotion::isFinishing);
        BackendStandIn.Recorded on = backend.last(Constants.PRODUCT_ON);
        // The request must carry operType "2", the product id "7" from the shop list, and the
        // typed sale price and end date.
        assertEquals("2", on.field("operType"));
        assertEquals("7", on.field("productId"));
        assertEquals("15", on.field("product_shop_price_on_sale"));
        assertEquals("2030-1-1", on.field("product_promotion_end"));

        // Returns the editor's result intent to the detail screen as if the editor had closed; the
        // detail screen must then set RESULT_OK itself, so the change reaches the shop.
        shadowOf(product).receiveResult(toPromotion, Activity.RESULT_OK, shadowOf(promotion).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(product).getResultCode());
    }

    /** A promotion sends the stock's unit under the name the server reads. */
    @Test
    public void promotionSendsTheStockUnit() throws Exception {
        // No unit text is served here, because only the sent fields are checked.
        backend.serve(Constants.PRODUCT_DETAIL_INFO, "{\"product_id\":\"7\",\"product_pname\":\"LX-7\",\"shopProduct\":"
                + "{\"product_shop_price_origin\":\"20\",\"product_is_promotion\":\"0\"}}");
        // Opens the editor directly, with the product id in "data", skipping the shop and detail
        // screens.
        final Quavivio_ProductProEditActivity promotion = Robolectric.buildActivity(Quavivio_ProductProEditActivity.class,
                new Intent().putExtra("data", "7")).setup().get();
        final EditText origin = promotion.findViewById(R.id.tv_price);
        TestBackend.await(() -> "20".equals(origin.getText().toString()));
        ((TextView) promotion.findViewById(R.id.et_end_time)).setText("2030-1-1");
        ((EditText) promotion.findViewById(R.id.et_end_price)).setText("15");
        ((EditText) promotion.findViewById(R.id.et_product_inventory)).setText("100");
        promotion.findViewById(R.id.tv_save).performClick();
        TestBackend.await(promotion::isFinishing);
        BackendStandIn.Recorded on = backend.last(Constants.PRODUCT_ON);
        // The stock goes out as typed, and its unit goes out as the key "1" of the stored default
        // unit.
        assertEquals("100", on.field("product_shop_inventory"));
        assertEquals("1", on.field("product_shop_inventory_unit"));
    }

    /** The shop's avatar opens our company's detail, which shows the company. */
    @Test
    public void avatarOpensTheCompanyDetail() throws Exception {
        // The default shop is for the user's own company.
        final ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class).setup().get();
        shop.findViewById(R.id.iv_avatar).performClick();
        // Started with a plain startActivity, not for a result.
        Intent toCompany = shadowOf(shop).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), toCompany.getComponent().getClassName());
        final CompanyDetailActivity company = Robolectric.buildActivity(CompanyDetailActivity.class, toCompany).setup().get();
        final TextView name = company.findViewById(R.id.tv_name);
        // The company detail loads COMPANY_INFO and shows company_name, the full name, rather than
        // the short name in the shop header.
        TestBackend.await(() -> "花边厂有限公司".equals(name.getText().toString()));
    }

    /** Another company's shop is followed by the first tap on 关注, and its follower count goes up. */
    @Test
    public void firstTapOnFollowFollowsTheShop() throws Exception {
        // An empty object is enough for the follow request to succeed.
        backend.serve(Constants.ATTENTION_ADD, "{}");
        // Flag 2 with data "9" opens the other company's shop, which loads SHOP_INFO with
        // followerCount "5".
        final ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("flag", 2).putExtra("data", "9")).setup().get();
        final TextView follower = shop.findViewById(R.id.tv_follower);
        // Waits for the loaded count before tapping, so the tap acts on the loaded state.
        TestBackend.await(() -> "粉丝 5".equals(follower.getText().toString()));
        shop.findViewById(R.id.checkbox_attention).performClick();
        // After the follow succeeds, the count is expected to go from "粉丝 5" to "粉丝 6".
        TestBackend.await(() -> "粉丝 6".equals(follower.getText().toString()));
        assertEquals("9", backend.last(Constants.ATTENTION_ADD).field("companyId"));
        // The first tap only follows; no cancel request may be sent.
        assertNull(backend.last(Constants.ATTENTION_CANCEL));
    }

    /** Another company's shop shows that company's name and follower count, not the user's own. */
    @Test
    public void otherCompanysShopShowsThatCompanyInItsHeader() throws Exception {
        // Overrides the setUp answer with 12 followers, distinct from our company's stat_follower
        // 5, so a header built from the wrong company shows up.
        backend.serve(Constants.API_HOST + SHOP_INFO, "{\"company\":{\"company_id\":\"9\",\"company_shortname\":\"锦纶厂\"},\"followerCount\":\"12\"}");
        final ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("flag", 2).putExtra("data", "9")).setup().get();
        // Waits until the product list has been requested, then checks the header.
        TestBackend.await(() -> backend.last(Constants.SHOP_PRODUCT_LIST) != null);
        assertEquals("锦纶厂", ((TextView) shop.findViewById(R.id.tv_companyName)).getText().toString());
        assertEquals("粉丝 12", ((TextView) shop.findViewById(R.id.tv_follower)).getText().toString());
        // The shop info request carries the id passed in "data".
        assertEquals("9", backend.last(Constants.API_HOST + SHOP_INFO).field("companyId"));
    }

    /** With no shop product units stored, the promotion screen still shows the product's price. */
    @Test
    public void promotionScreenShowsThePriceWithoutStoredUnits() throws Exception {
        // Overrides setUp with empty unit lists for all three kinds, so no default unit can be
        // found.
        SPUtil.getInstance().putUnit(new Gson().fromJson("{\"allUnit\":{\"shopProduct\":{\"product_shop_price_origin_unit\":[]"
                + ",\"product_shop_price_on_sale_unit\":[],\"product_shop_inventory_unit\":[]}}}", ValueIndex.class).getAllUnit());
        backend.serve(Constants.PRODUCT_DETAIL_INFO, "{\"product_id\":\"7\",\"product_pname\":\"LX-7\",\"shopProduct\":"
                + "{\"product_shop_price_origin\":\"20\",\"product_is_promotion\":\"0\"}}");
        final Quavivio_ProductProEditActivity promotion = Robolectric.buildActivity(Quavivio_ProductProEditActivity.class,
                new Intent().putExtra("data", "7")).setup().get();
        // The price is read from tv_price2 here, not from tv_price as in the other promotion
        // tests.
        final TextView origin = promotion.findViewById(R.id.tv_price2);
        TestBackend.await(() -> "20".equals(origin.getText().toString()));
    }

    /** A product marked as promoted whose promotion kind is empty is still listed, in the grid and in the list. */
    @Test
    public void promotedProductWithoutKindIsListed() throws Exception {
        // product_is_promotion "1" with an empty product_promotion is the case under test.
        backend.serve(Constants.SHOP_PRODUCT_LIST, "{\"totalCount\":\"1\",\"pageCount\":\"1\",\"list\":[{\"product_id\":\"7\",\"itemName\":\"LX-7\","
                + "\"shopProduct\":{\"product_is_promotion\":\"1\",\"product_promotion\":\"\"}}]}");
        final ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class).setup().get();
        final RecyclerView products = shop.findViewById(R.id.recyclerView);
        TestBackend.await(() -> products.getChildCount() == 1);
        // In the initial layout, the product's name is expected in tv_product_type.
        assertEquals("LX-7", ((TextView) products.getChildAt(0).findViewById(R.id.tv_product_type)).getText().toString());
        // After the switch, the same product is bound through tv_product_name, so both layouts
        // must handle the empty promotion kind.
        shop.findViewById(R.id.checkbox_list_grid_exchange).performClick();
        TestBackend.await(() -> products.getChildCount() == 1);
        assertEquals("LX-7", ((TextView) products.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
    }
}
