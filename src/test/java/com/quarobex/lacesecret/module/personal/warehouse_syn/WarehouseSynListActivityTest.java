/*
 * Tests the sync list reached from the settings screen. GET_GENEREAL_SET_LIST fills a RecyclerView
 * of named settings with their values, and clicking a row starts SettingActivity with that row as
 * a WarehouseSyn extra.
 */
package com.quarobex.lacesecret.module.personal.warehouse_syn;

import android.content.Intent;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.WarehouseSyn;
import com.quarobex.lacesecret.module.customized.set.SettingActivity;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.lacesecret.module.personal.setting.MySetActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WarehouseSynListActivityTest {

    /** Settings' 库存同步 lists the sync settings; a row opens its setting screen with that row. */
    @Test
    public void listsSettingsAndOpensOne() throws Exception {
        BackendStandIn backend = TestBackend.start();
        PersonalTab tab = PersonalTab.open(backend);
        // The reply has two entries, ids 4 and 5. The test opens the second, so the extra must
        // carry 5, not the first row's 4.
        backend.serve(Constants.GET_GENEREAL_SET_LIST, "[{\"affair_id\":\"4\",\"affair_name\":\"销售出库\",\"affair_value\":\"同步\"},"
                + "{\"affair_id\":\"5\",\"affair_name\":\"采购入库\",\"affair_value\":\"不同步\"}]");
        MySetActivity set = PersonalTab.start(tab.tap(R.id.llySetting));
        set.findViewById(R.id.tv_warehouse_syn_label).performClick();
        // The settings label starts the list with a plain start, so the intent is read with
        // getNextStartedActivity.
        WarehouseSynListActivity list = PersonalTab.start(shadowOf(set).getNextStartedActivity());

        // Rows appear once the list reply arrives, so the test waits for the 采购入库 row.
        settle(() -> text(list.recyclerView, "采购入库") != null);
        assertEquals("不同步", text(list.recyclerView, "不同步").getText().toString());
        ((View) text(list.recyclerView, "采购入库").getParent()).performClick();
        // The click goes to the parent of the 采购入库 label, not to the label itself, and that click
        // starts the setting screen.
        Intent setting = shadowOf(list).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        // The warehouse_syn extra is a parcelable WarehouseSyn whose affair_id is 5.
        assertEquals("5", ((WarehouseSyn) setting.getParcelableExtra("warehouse_syn")).affair_id);
    }
}
