/*
 * Drives the fast input editor for a list of grouped columns. The form is fetched for the list id,
 * saved through a toolbar button and a confirm dialog, and sent as one JSON data field in an add
 * request. When the form has a choice with printer candidates, saving first opens the user
 * chooser. The chooser's menu can add printers or other people, and its save returns the chosen
 * users to the form. saveWithAPrinterChoice builds that case and returns the form just after the
 * confirm tap. Each test starts its own backend and serves every path before the screen that calls
 * it.
 */
package com.quarobex.lacesecret.module.customized.edit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.back;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.next;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FastInputEditActivityTest {
    /**
     * One group 基本 with a single required text column remark, no saved values and no choices.
     * Tests change parts of it with String.replace, so the exact substrings they match must stay
     * in this text.
     */
    static final String FORM = "{\"groups\":[{\"group_name\":\"基本\",\"group_type\":\"0\",\"columns\":[{\"column_id\":\"1\","
            + "\"column_control\":0,\"column_name\":\"remark\",\"column_title\":\"备注\",\"column_is_require\":1}],"
            + "\"group_values\":[]}],\"other_choices\":[]}";

    /**
     * A new input: the form of the list loads, an empty required field stops the save, and the
     * typed value is sent with the add request, which closes the form with OK.
     */
    @Test
    public void aTypedInputIsAddedAndTheFormCloses() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.FAST_INPUT_FORM, FORM);
        backend.serve(Constants.FAST_INPUT_ADD, "{}");
        final FastInputEditActivity edit = Robolectric.buildActivity(FastInputEditActivity.class, new Intent()
                .putExtra("customized_id", "7").putExtra("customized_title", "出货快录").putExtra("role_id", "1")).setup().get();
        final View form = edit.findViewById(R.id.recyclerView);
        // The label is shown with a trailing colon, and every lookup of it includes that colon.
        settle(() -> text(form, "备注:") != null);
        assertEquals("7", backend.last(Constants.FAST_INPUT_FORM).field("customized_id"));

        tap(text(edit.findViewById(R.id.topBar), "保存"));
        // A required column left empty stops the save with a toast naming its title, and no add
        // request is recorded.
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.FAST_INPUT_ADD));

        View row = text(form, "备注:");
        // Climbs from the label to the first ancestor that holds the value field, which is that
        // column's row.
        while (row.findViewById(R.id.etValue) == null) {
            row = (View) row.getParent();
        }
        EditText remark = row.findViewById(R.id.etValue);
        remark.requestFocus();
        remark.setText("加急");
        tap(text(edit.findViewById(R.id.topBar), "保存"));
        // Saving asks for confirmation, and the add request is only sent after tv_ok is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        settle(edit::isFinishing);
        JSONObject data = new JSONObject(backend.last(Constants.FAST_INPUT_ADD).field("data"));
        assertEquals("7", data.getString("customized_id"));
        // The typed value lands under the column name in the first entry of group_values of the
        // first group.
        assertEquals("加急", data.getJSONArray("groups").getJSONObject(0).getJSONArray("group_values").getJSONObject(0).getString("remark"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // With a default of 0, a missing extra cannot pass; the form must put -1 in the result.
        assertEquals(-1, shadowOf(edit).getResultIntent().getIntExtra("position", 0));
    }

    /**
     * A choice that needs its printer picked sends the form to the user chooser first; the
     * printer tapped there is sent with the add request.
     */
    @Test
    public void aChoicesPrinterIsChosenBeforeTheInputIsAdded() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.FAST_INPUT_ADD, "{}");
        // An empty moreChoices leaves the printer choice as the only choice.
        final FastInputEditActivity edit = saveWithAPrinterChoice(backend, "");
        ChooseUsersActivity choose = next(edit, ChooseUsersActivity.class);
        final RecyclerView choices = choose.findViewById(R.id.recyclerView);
        // The chooser loads the printer candidates itself, so the test waits for the served name
        // to appear.
        settle(() -> text(choices, "李四") != null);
        assertNotNull(text(choices, "出库打印人"));
        ((View) text(choices, "李四").getParent()).performClick();
        // The candidate's row was clicked just before, which selects it; btn_save then returns the
        // choice.
        choose.findViewById(R.id.btn_save).performClick();
        // After the chooser's result is back with the form, the form carries on with its save and
        // finishes.
        back(edit, choose);
        settle(edit::isFinishing);
        JSONObject choice = new JSONObject(backend.last(Constants.FAST_INPUT_ADD).field("data")).getJSONArray("other_choices").getJSONObject(0);
        assertEquals("出库", choice.getString("choice_name"));
        // User id 3 is the one printer candidate served by the helper.
        assertEquals("3", choice.getString("choice_user"));
    }

    /**
     * With only a printer choice, the chooser's add-object menu opens the employee picker with
     * nobody ticked.
     */
    @Test
    public void theAddObjectMenuOpensThePickerWithoutAnObjectChoice() throws Exception {
        // This test only checks the started intent and expects no add request, so the backend is
        // not kept.
        ChooseUsersActivity choose = next(saveWithAPrinterChoice(TestBackend.start(), ""), ChooseUsersActivity.class);
        choose.findViewById(R.id.topBtnMore).performClick();
        // Invokes the menu item by its id, as a tap on it in the opened popup would.
        choose.popupMenu.getMenu().performIdentifierAction(R.id.addInfomationer, 0);
        Intent picker = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(SelectEmployeeActivity.class.getName(), picker.getComponent().getClassName());
        // With no object choice in the form there is nobody to preselect, so the list is present
        // but empty.
        assertEquals(0, picker.getParcelableArrayListExtra("EXTRA_SELECTED_LIST").size());
    }

    /**
     * Cancelling the add-printer picker leaves the row's printers as they were, so the printer
     * tapped next is the one chosen.
     */
    @Test
    public void aPrinterTappedAfterTheCancelledPickerIsChosen() throws Exception {
        ChooseUsersActivity choose = next(saveWithAPrinterChoice(TestBackend.start(), ""), ChooseUsersActivity.class);
        final RecyclerView choices = choose.findViewById(R.id.recyclerView);
        settle(() -> text(choices, "李四") != null);
        choose.findViewById(R.id.topBtnMore).performClick();
        choose.popupMenu.getMenu().performIdentifierAction(R.id.addPrinter, 0);
        // A cancel with no data must leave the row's candidates unchanged.
        shadowOf(choose).receiveResult(shadowOf(choose).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ((View) text(choices, "李四").getParent()).performClick();
        // The candidate was tapped after the cancel, and btn_save must still return it.
        choose.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // The chooser returns the choices to the form under other_choices, as a list of choice
        // beans.
        ArrayList<FastInfobean.ChoiceBean> chosen = shadowOf(choose).getResultIntent().getParcelableArrayListExtra("other_choices");
        assertEquals("3", chosen.get(0).getChoice_user());
    }

    /**
     * Once the picked printers are saved the chooser's rows are drawn again; the printer row still
     * shows when it is drawn in a view that a hidden choice had.
     */
    @Test
    public void thePrinterRowStillShowsAfterThePrintersAreSaved() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // A fixed choice, repeated five times below, gives the chooser more rows than the printer
        // choice alone. A redraw can then place the printer row in a view that another row used
        // before.
        String fixed = ",{\"choice_name\":\"入库\",\"choice_type\":\"1\",\"choice_edit\":\"0\",\"relation_group_name\":[\"基本\"]}";
        // Saving the added printer posts to UPDATE_PRINTER before the candidates are fetched
        // again.
        backend.serve(Constants.UPDATE_PRINTER, "{}");
        ChooseUsersActivity choose = next(saveWithAPrinterChoice(backend, fixed + fixed + fixed + fixed + fixed), ChooseUsersActivity.class);
        final RecyclerView choices = choose.findViewById(R.id.recyclerView);
        settle(() -> text(choices, "李四") != null);
        choose.findViewById(R.id.topBtnMore).performClick();
        choose.popupMenu.getMenu().performIdentifierAction(R.id.addPrinter, 0);
        shadowOf(choose).receiveResult(shadowOf(choose).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("BACK_DATE_ID", "3"));
        // Two PRINTER_LIST requests show that both the first load and the reload after the printer
        // save took place.
        settle(() -> backend.requests().stream().filter(r -> Constants.PRINTER_LIST.endsWith(r.path)).count() == 2);
        // After the redraw, the printer row must still have a height above zero.
        assertTrue(((View) text(choices, "出库打印人").getParent()).getHeight() > 0);
    }

    /**
     * A row with a picture column and a video column uploads both files, each kept in its own
     * column.
     */
    @Test
    public void pictureAndVideoColumnsKeepTheirOwnFiles() throws Exception {
        // Real files are created because the upload reads them from disk.
        File picture = File.createTempFile("look", ".jpg");
        File video = File.createTempFile("clip", ".mp4");
        BackendStandIn backend = TestBackend.start();
        // Makes remark optional so the save goes through, and adds two columns whose values are
        // the paths of the temporary files.
        backend.serve(Constants.FAST_INPUT_FORM, FORM.replace("\"column_is_require\":1}", "\"column_is_require\":0},"
                + "{\"column_id\":\"2\",\"column_control\":4,\"column_name\":\"pics\",\"column_title\":\"图片\",\"column_name_value\":\"" + picture + "\"},"
                + "{\"column_id\":\"3\",\"column_control\":5,\"column_name\":\"clips\",\"column_title\":\"视频\",\"column_name_value\":\"" + video + "\"}"));
        // Both uploads get this same reply.
        backend.serve(Constants.COMMON_UPLOAD, "{\"url\":\"http://files.example/up/f.mp4@3\"}");
        backend.serve(Constants.FAST_INPUT_ADD, "{}");
        // No role_id extra is passed here, unlike in the first test.
        final FastInputEditActivity edit = Robolectric.buildActivity(FastInputEditActivity.class, new Intent()
                .putExtra("customized_id", "7").putExtra("customized_title", "出货快录")).setup().get();
        settle(() -> text(edit.findViewById(R.id.recyclerView), "备注:") != null);
        tap(text(edit.findViewById(R.id.topBar), "保存"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        settle(edit::isFinishing);
        JSONObject row = new JSONObject(backend.last(Constants.FAST_INPUT_ADD).field("data")).getJSONArray("groups")
                .getJSONObject(0).getJSONArray("group_values").getJSONObject(0);
        // One upload per file, counted by request path.
        assertEquals(2, backend.requests().stream().filter(r -> Constants.COMMON_UPLOAD.endsWith(r.path)).count());
        // The video column keeps f.mp4@0, not the full returned url.
        assertEquals("f.mp4@0", row.getString("clips"));
    }

    /**
     * Saves a form whose choices are a printer choice 出库 and then more (JSON objects, each led
     * by a comma), with 李四 its one printer candidate; the form then opens the user chooser.
     */
    private static FastInputEditActivity saveWithAPrinterChoice(BackendStandIn backend, String moreChoices) throws Exception {
        // Makes remark optional and places the printer choice 出库 first, followed by moreChoices
        // inside the same array.
        backend.serve(Constants.FAST_INPUT_FORM, FORM.replace("\"column_is_require\":1", "\"column_is_require\":0")
                .replace("\"other_choices\":[]", "\"other_choices\":[{\"choice_name\":\"出库\",\"choice_type\":\"2\","
                        + "\"choice_edit\":\"1\",\"choice_value\":\"2\",\"relation_group_name\":[\"基本\"]}" + moreChoices + "]"));
        // A single printer candidate, with user id 3.
        backend.serve(Constants.PRINTER_LIST, "[{\"user_id\":\"3\",\"user_realname\":\"李四\"}]");
        final FastInputEditActivity edit = Robolectric.buildActivity(FastInputEditActivity.class, new Intent()
                .putExtra("customized_id", "7").putExtra("customized_title", "出货快录")).setup().get();
        settle(() -> text(edit.findViewById(R.id.recyclerView), "备注:") != null);
        tap(text(edit.findViewById(R.id.topBar), "保存"));
        // The returned form has already started the chooser; callers take it from the form with
        // next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        return edit;
    }
}
