/*
 * Exercises CompanyOrders, the order list, and the screens it opens: order detail, order settings,
 * SelectOrderTransactionActivity for new orders and OrderFormFilterActivity for filtering. Each
 * test serves the list as ORDERS followed by RULE, builds the activity and waits for a row or a
 * request. Results of child screens are passed back by hand with receiveResult. A reload is
 * detected by counting backend requests before and after. When opened with isFromTrans and a
 * data_id, a tapped order takes that record as a sub-order instead of opening its detail.
 */
package com.quarobex.lacesecret.module.company_orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.company_orders.detail.OrderDetrailActivity;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterActivity;
import com.quarobex.lacesecret.module.company_orders.select.SelectOrderTransactionActivity;
import com.quarobex.lacesecret.module.company_orders.setting.OrderSettingActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyOrdersTest {
    /**
     * One order, DD001, with one summary line and one affair. Its statistics text is expected in
     * the statistics view.
     */
    static final String ORDERS = "{\"statistics\":\"进行中1单\",\"list\":[{\"documentary_number\":\"DD001\","
            + "\"documentary_state\":\"0\",\"documentary_time\":\"2024-05-01\",\"documentary_object\":\"客户甲\","
            + "\"user_name\":\"张三\",\"documentary_summarys\":[{\"documentary_product\":\"花边A\","
            + "\"documentary_color\":\"白\",\"documentary_quantity\":\"100米\"}],"
            + "\"affair_names\":[{\"affair_name\":\"销售订单\",\"documentary_pid_state\":\"0\"}]}]}";
    /**
     * Served with ORDERS for the same list URL. With documentary_modular_adjustment set to 1, menu
     * item 2, 订单设置, is expected.
     */
    static final String RULE = "{\"rule\":{\"documentary_modular_adjustment\":\"1\"}}";

    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The first page of orders shows with its summary; a tap opens the order's detail; an adjuster gets 订单设置. */
    @Test
    public void ordersShowAndARowOpensItsDetail() throws Exception {
        backend.serve(Constants.DOCUMENTARY_LIST, ORDERS, RULE);
        CompanyOrders activity = Robolectric.buildActivity(CompanyOrders.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "DD001") != null);
        // The first request asks for page 1 with a page size of 6.
        assertEquals("1", backend.last(Constants.DOCUMENTARY_LIST).field("page"));
        assertEquals("6", backend.last(Constants.DOCUMENTARY_LIST).field("pageSize"));
        assertEquals("进行中1单", ((TextView) activity.findViewById(R.id.statistics)).getText().toString());
        assertNotNull(text(list, "花边A"));
        assertNotNull(text(list, "销售订单"));

        // row climbs from the matching text to the list's direct child, so the click lands on the
        // whole row rather than on the text.
        row(list, "DD001").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetrailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("DD001", detail.getStringExtra("documentary_number"));

        // menu is a field of CompanyOrders read directly, and the settings item is looked up by
        // the number 2, not by a resource id.
        assertEquals("订单设置", activity.menu.findItem(2).getTitle().toString());
        activity.menu.performIdentifierAction(2, 0);
        assertEquals(OrderSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** 新增订单 lists the records of the order tabs; each chosen record becomes an order and the list reloads. */
    @Test
    public void eachChosenRecordBecomesAnOrder() throws Exception {
        backend.serve(Constants.DOCUMENTARY_LIST, ORDERS, RULE);
        backend.serve(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST, "{\"selected\":[{\"affair_id\":\"5\",\"affair_name\":\"销售订单\"}]}");
        backend.serve(Constants.GET_TRANSACTION_DATA_LIST, "[{\"data_id\":\"21\",\"affair_id\":\"5\",\"affair_name\":\"销售订单\",\"body\":[\"单号：A21\"]}]");
        backend.serve(Constants.ADD_DOCUMENTARY, "{}");
        CompanyOrders activity = Robolectric.buildActivity(CompanyOrders.class).setup().get();
        // theAdd starts the record chooser for a result. The test then builds that screen itself
        // from the started intent.
        activity.menu.performIdentifierAction(R.id.theAdd, 0);
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        final SelectOrderTransactionActivity select = Robolectric.buildActivity(SelectOrderTransactionActivity.class, add.intent).setup().get();
        final RecyclerView records = select.findViewById(R.id.recyclerView);
        settle(() -> text(records, "单号：A21") != null);
        // The tab bar is asked with affair_category 5.
        assertEquals("5", backend.last(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST).field("affair_category"));
        // The first records request carries affair_id 0, while the one served tab has affair_id 5.
        assertEquals("0", backend.last(Constants.GET_TRANSACTION_DATA_LIST).field("affair_id"));
        assertNotNull(text(select.findViewById(R.id.tabLayout), "销售订单"));

        row(records, "单号：A21").performClick();
        tap(select.findViewById(R.id.tv_complete));
        settle(select::isFinishing);
        // The chosen record's data_id 21 is what the add request sends.
        assertEquals("21", backend.last(Constants.ADD_DOCUMENTARY).field("data_id"));
        // The count is taken after the order is added, so any later request comes from the reload.
        int before = backend.requests().size();
        // Forwards the chooser's own result code and intent to the list, as the platform would.
        shadowOf(activity).receiveResult(add.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        settle(() -> backend.requests().size() > before);
        // The reload starts again from page 1.
        assertEquals("1", backend.last(Constants.DOCUMENTARY_LIST).field("page"));
    }

    /** The menu's filter returns the typed product, and the list is fetched again with it as screen. */
    @Test
    public void theFilterIsSentWithTheNextListRequest() throws Exception {
        backend.serve(Constants.DOCUMENTARY_LIST, ORDERS, RULE);
        // One filter column, documentary_product titled 产品. The filter shows its title with a
        // trailing colon.
        backend.serve(Constants.ORDER_SCREEN, "[{\"column_id\":1,\"column_control\":0,"
                + "\"column_name\":\"documentary_product\",\"column_title\":\"产品\"}]");
        CompanyOrders activity = Robolectric.buildActivity(CompanyOrders.class).setup().get();
        settle(() -> backend.last(Constants.DOCUMENTARY_LIST) != null);
        activity.menu.performIdentifierAction(R.id.menuFilter, 0);
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        // PUT_DATA_TYPE 2 is passed to the filter, which sends it as type to ORDER_SCREEN.
        assertEquals("2", open.intent.getStringExtra(CompanyOrders.PUT_DATA_TYPE));

        final OrderFormFilterActivity filter = Robolectric.buildActivity(OrderFormFilterActivity.class, open.intent).setup().get();
        final ListView columns = filter.findViewById(R.id.listView);
        settle(() -> text(columns, "产品:") != null);
        assertEquals("2", backend.last(Constants.ORDER_SCREEN).field("type"));
        EditText product = row(columns, "产品:").findViewById(R.id.etValue);
        product.requestFocus();
        product.setText("花边A");
        filter.findViewById(R.id.btnOneSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        int before = backend.requests().size();
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        settle(() -> backend.requests().size() > before);
        // The screen field is a JSON object keyed by column_name, holding the typed values.
        JSONObject screen = new JSONObject(backend.last(Constants.DOCUMENTARY_LIST).field("screen"));
        assertEquals("花边A", screen.getString("documentary_product"));
    }

    /** Opened from a record (isFromTrans): a tapped order, once confirmed, takes the record as a sub-order. */
    @Test
    public void fromARecordATappedOrderTakesItAsSubOrder() throws Exception {
        backend.serve(Constants.DOCUMENTARY_LIST, ORDERS, RULE);
        backend.serve(Constants.ADD_DOCUMENTARY_SLAVE, "{}");
        // isFromTrans with data_id 77 makes a tapped row open a confirm dialog instead of the
        // order detail.
        CompanyOrders activity = Robolectric.buildActivity(CompanyOrders.class,
                new Intent().putExtra("isFromTrans", true).putExtra("data_id", "77")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "DD001") != null);
        // data_id is also sent with the list request in this mode.
        assertEquals("77", backend.last(Constants.DOCUMENTARY_LIST).field("data_id"));

        row(list, "DD001").performClick();
        // The sub-order request goes only after the dialog's OK is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        settle(activity::isFinishing);
        assertEquals("77", backend.last(Constants.ADD_DOCUMENTARY_SLAVE).field("data_id"));
        assertEquals("DD001", backend.last(Constants.ADD_DOCUMENTARY_SLAVE).field("documentary_number"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
