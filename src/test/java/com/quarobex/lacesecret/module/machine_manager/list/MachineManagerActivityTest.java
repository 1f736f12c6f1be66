/*
 * Robolectric tests drive the machine list, its add and edit screen, the long-press menu and the
 * location screen against a test backend. setUp serves the LIST response with two machines, and
 * open(rows) builds MachineManagerActivity and waits for that many row views. Each test acts
 * through views or adapter callbacks, then checks the next started intent or the last recorded
 * request for an endpoint. Child results are delivered back with receiveResult. A reload counts as
 * seen once the list endpoint's last recording is no longer the same object as before.
 */
package com.quarobex.lacesecret.module.machine_manager.list;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.machine_manager.detail.main.MachineMainActivity;
import com.quarobex.lacesecret.module.machine_manager.edit.EditMachineActivity;
import com.quarobex.lacesecret.module.machine_manager.loctionsetting.MachineSettingsListActivity;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MachineManagerActivityTest {
    /**
     * Two machines. Machine 3 has number "12" and state "2", and its row is expected to read
     * "12号机台" with the producing label for 蕾丝A. Machine 4's number "7号机台" is expected unchanged.
     * The rule's record flag "1" returns as the detail intent's machine_modular_record extra.
     */
    static final String LIST = "{\"rule\":{\"role_id\":\"1\",\"machine_modular_add\":\"1\",\"machine_modular_edit\":\"1\","
            + "\"machine_modular_record\":\"1\"},\"machineList\":["
            + "{\"machine_id\":\"3\",\"machine_number\":\"12\",\"model_name\":\"花边机\",\"machine_state\":\"2\","
            + "\"product_pname\":\"蕾丝A\",\"Surplus\":\"3\",\"wait_production\":\"2\",\"needle_position\":\"5\"},"
            + "{\"machine_id\":\"4\",\"machine_number\":\"7号机台\",\"model_name\":\"经编机\",\"machine_state\":\"0\","
            + "\"product_pname\":\"\",\"Surplus\":\"0\",\"wait_production\":\"0\",\"needle_position\":\"8\"}]}";

    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        backend.serve(Constants.GET_MACHINE_LIST, LIST);
    }

    /**
     * Waits on the RecyclerView's laid-out child count; every test here passes 2, one row per
     * machine in LIST.
     */
    private MachineManagerActivity open(final int rows) throws Exception {
        final MachineManagerActivity activity = Robolectric.buildActivity(MachineManagerActivity.class).setup().get();
        settle(() -> activity.recyclerView.getChildCount() == rows);
        return activity;
    }

    /** The list shows each machine with its state; the search narrows it; a row opens the machine. */
    @Test
    public void machinesShowFilterAndOpen() throws Exception {
        MachineManagerActivity activity = open(2);
        RecyclerView list = activity.recyclerView;
        // The list request sends modular "1".
        assertEquals("1", backend.last(Constants.GET_MACHINE_LIST).field("modular"));
        assertNotNull(text(list, "12号机台"));
        assertNotNull(text(list, "状态：正在生产蕾丝A"));
        assertNotNull(text(list, "7号机台"));

        ((EditText) activity.searchView.findViewById(R.id.etSearchView)).setText("经编");
        // The search text 经编 matches only machine 4's model 经编机, leaving one row, so row 0 below
        // is machine 4.
        settle(() -> list.getChildCount() == 1);
        assertNull(text(list, "12号机台"));

        // The opened detail gets id "4" and LIST's record flag "1".
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MachineMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("EXTRA_MACHINE_ID"));
        assertEquals("1", opened.getStringExtra("machine_modular_record"));
    }

    /** The add button opens the editor: a number and a chosen model are saved, and the list reloads. */
    @Test
    public void aMachineIsAddedAndTheListReloads() throws Exception {
        MachineManagerActivity activity = open(2);
        // The first right-hand top-bar button opens the editor for result.
        activity.topBar.getRightBtnList().get(0).performClick();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditMachineActivity.class.getName(), add.intent.getComponent().getClassName());

        backend.serve(Constants.GET_MACHINE_MODEL_LIST, "[{\"model_id\":\"1\",\"model_name\":\"花边机\"},{\"model_id\":\"2\",\"model_name\":\"经编机\"}]");
        final EditMachineActivity edit = Robolectric.buildActivity(EditMachineActivity.class, add.intent).setup().get();
        final RecyclerView models = edit.findViewById(R.id.recyclerView);
        // Two models give three rows; aMachineIsEdited shows that the last row opens a dialog for
        // adding a model.
        settle(() -> models.getChildCount() == 3);
        ((EditText) edit.findViewById(R.id.etMachineNo)).setText("15");
        // Saving with a number but no chosen model shows the choose-model toast, and nothing is
        // recorded for ADD_MACHINE.
        edit.findViewById(R.id.tvTopRightText).performClick();
        assertEquals("请选择公司机型", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.ADD_MACHINE));

        // Row 1 is the second model, 经编机, which the save then sends as model_name.
        models.getChildAt(1).performClick();
        ((EditText) edit.findViewById(R.id.etHorse)).setText("40");
        Thread.sleep(700);
        edit.findViewById(R.id.tvTopRightText).performClick();
        settle(edit::isFinishing);
        BackendStandIn.Recorded saved = backend.last(Constants.ADD_MACHINE);
        assertEquals("15", saved.field("Machine[machine_number]"));
        assertEquals("经编机", saved.field("Machine[model_name]"));
        assertEquals("40", saved.field("Machine[machine_horse]"));

        // Kept by identity so that the wait below ends only when a newer list request has been
        // recorded.
        final BackendStandIn.Recorded firstLoad = backend.last(Constants.GET_MACHINE_LIST);
        // RESULT_OK with null data is expected to make the list reload.
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, null);
        settle(() -> backend.last(Constants.GET_MACHINE_LIST) != firstLoad);
    }

    /** A row's swipe button edits the machine: its model is preselected, a new model is added, the save sends the id. */
    @Test
    public void aMachineIsEdited() throws Exception {
        MachineManagerActivity activity = open(2);
        // tvDelete in row 0, machine 3, opens the editor for result.
        activity.recyclerView.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        backend.serve(Constants.GET_MACHINE_MODEL_LIST, "[{\"model_id\":\"1\",\"model_name\":\"花边机\"},{\"model_id\":\"2\",\"model_name\":\"经编机\"}]");
        // The detail response supplies only horse and description; the number and model come from
        // elsewhere.
        backend.serve(Constants.GET_MACHINE_DETAIL, "{\"machine_horse\":\"40\",\"machine_des\":\"旧机\"}");
        final EditMachineActivity edit = Robolectric.buildActivity(EditMachineActivity.class, open.intent).setup().get();
        final RecyclerView models = edit.findViewById(R.id.recyclerView);
        // Waits for both the model rows and the loaded description, since they arrive from
        // separate requests.
        settle(() -> models.getChildCount() == 3 && "旧机".equals(((EditText) edit.findViewById(R.id.etDesc)).getText().toString()));
        assertEquals("3", backend.last(Constants.GET_MACHINE_DETAIL).field("Machine[machine_id]"));
        // Model 1, 花边机, matches machine 3's model_name in LIST and shows its check mark.
        assertEquals(View.VISIBLE, models.getChildAt(0).findViewById(R.id.ivCheck).getVisibility());

        // The last row opens the add-model dialog, and its confirmed name goes to
        // ADD_MACHINE_MODEL.
        models.getChildAt(2).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etDepartmentName)).setText("贾卡机");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> backend.last(Constants.ADD_MACHINE_MODEL) != null);
        assertEquals("贾卡机", backend.last(Constants.ADD_MACHINE_MODEL).field("MachineModel[model_name]"));

        ((EditText) edit.findViewById(R.id.etMachineNo)).setText("12A");
        // The save sends the id, the new number, the still-selected model and the description
        // loaded from the detail response.
        edit.findViewById(R.id.tvTopRightText).performClick();
        settle(edit::isFinishing);
        BackendStandIn.Recorded saved = backend.last(Constants.EDIT_MACHINE);
        assertEquals("3", saved.field("Machine[machine_id]"));
        assertEquals("12A", saved.field("Machine[machine_number]"));
        // Adding 贾卡机 did not move the selection, so model_name stays 花边机.
        assertEquals("花边机", saved.field("Machine[model_name]"));
        assertEquals("旧机", saved.field("Machine[machine_des]"));
    }

    /**
     * Clicks the view showing the given text inside the latest dialog's window; used for
     * long-press menu items.
     */
    private static void choose(String item) {
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
    }

    /** A long press offers deletion: confirmed, the machine is deleted and the list reloads. */
    @Test
    public void aMachineIsDeletedFromTheLongPressMenu() throws Exception {
        MachineManagerActivity activity = open(2);
        final BackendStandIn.Recorded firstLoad = backend.last(Constants.GET_MACHINE_LIST);
        // Long press on row 1, which is machine 4.
        activity.recyclerView.getChildAt(1).performLongClick();
        choose("删除机台");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete assertion is made only after the reload has been seen.
        settle(() -> backend.last(Constants.GET_MACHINE_LIST) != firstLoad);
        assertEquals("4", backend.last(Constants.DELETE_MACHINE).field("Machine[machine_id]"));
    }

    /** The long-press menu's location management: a dragged machine sends the new order. */
    @Test
    public void machinesAreReorderedInLocationManagement() throws Exception {
        MachineManagerActivity activity = open(2);
        activity.recyclerView.getChildAt(0).performLongClick();
        choose("位置管理");
        ShadowActivity.IntentForResult location = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MachineSettingsListActivity.class.getName(), location.intent.getComponent().getClassName());

        // Built from the captured intent and expected to list both machines.
        MachineSettingsListActivity settings = Robolectric.buildActivity(MachineSettingsListActivity.class, location.intent).setup().get();
        final RecyclerView rows = settings.findViewById(R.id.recyclerView);
        settle(() -> rows.getChildCount() == 2);
        assertNotNull(text(rows, "12号机台"));
        // The drag runs through the adapter's drag callbacks rather than touch events: start on
        // row 0, move onto row 1, end there.
        BaseItemDraggableAdapter<?, ?> adapter = (BaseItemDraggableAdapter<?, ?>) rows.getAdapter();
        adapter.onItemDragStart(rows.findViewHolderForAdapterPosition(0));
        adapter.onItemDragMoving(rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        adapter.onItemDragEnd(rows.findViewHolderForAdapterPosition(1));
        settle(() -> backend.last(Constants.CHANGE_POSITION) != null);
        // After machine 3 moves below machine 4, the new order is sent as the comma-separated ids
        // "4,3", with position_type "3".
        assertEquals("4,3", backend.last(Constants.CHANGE_POSITION).field("groupIds"));
        assertEquals("3", backend.last(Constants.CHANGE_POSITION).field("position_type"));
    }
}
