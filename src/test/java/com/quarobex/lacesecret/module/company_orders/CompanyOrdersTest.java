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
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyOrdersTest {
    static final String ORDERS = "{\"statistics\":\"进行中1单\",\"list\":[{\"documentary_number\":\"DD001\","
            + "\"documentary_state\":\"0\",\"documentary_time\":\"2024-05-01\",\"documentary_object\":\"客户甲\","
            + "\"user_name\":\"张三\",\"documentary_summarys\":[{\"documentary_product\":\"花边A\","
            + "\"documentary_color\":\"白\",\"documentary_quantity\":\"100米\"}],"
            + "\"affair_names\":[{\"affair_name\":\"销售订单\",\"documentary_pid_state\":\"0\"}]}]}";
    static final String RULE = "{\"rule\":{\"documentary_modular_adjustment\":\"1\"}}";

    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The first page of orders shows with its summary; a tap opens the order's detail. */
    @Test
    public void ordersShowAndARowOpensItsDetail() throws Exception {
        backend.serve(Constants.DOCUMENTARY_LIST, ORDERS, RULE);
        CompanyOrders activity = Robolectric.buildActivity(CompanyOrders.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "DD001") != null);
        assertEquals("1", backend.last(Constants.DOCUMENTARY_LIST).field("page"));
        assertEquals("6", backend.last(Constants.DOCUMENTARY_LIST).field("pageSize"));
        assertEquals("进行中1单", ((TextView) activity.findViewById(R.id.statistics)).getText().toString());
        assertNotNull(text(list, "花边A"));
        assertNotNull(text(list, "销售订单"));

        row(list, "DD001").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetrailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("DD001", detail.getStringExtra("documentary_number"));
    }

    /** The menu's filter returns the typed product, and the list is fetched again with it as screen. */
    @Test
    public void theFilterIsSentWithTheNextListRequest() throws Exception {
        backend.serve(Constants.DOCUMENTARY_LIST, ORDERS, RULE);
        backend.serve(Constants.ORDER_SCREEN, "[{\"column_id\":1,\"column_control\":0,"
                + "\"column_name\":\"documentary_product\",\"column_title\":\"产品\"}]");
        CompanyOrders activity = Robolectric.buildActivity(CompanyOrders.class).setup().get();
        settle(() -> backend.last(Constants.DOCUMENTARY_LIST) != null);
        activity.menu.performIdentifierAction(R.id.menuFilter, 0);
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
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
        JSONObject screen = new JSONObject(backend.last(Constants.DOCUMENTARY_LIST).field("screen"));
        assertEquals("花边A", screen.getString("documentary_product"));
    }
}
