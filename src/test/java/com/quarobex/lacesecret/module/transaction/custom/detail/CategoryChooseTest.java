/*
 * Covers picking and managing the category of a kind through CategoryChoose. A new kind opened
 * from the list shows 未设置类别, takes 销售 when that row is picked, and sends its id on save. Adding a
 * category needs a name; when one is given, the name and note are sent and the list is requested
 * again. The list shows the served category and a local unset row, and a long press on that unset
 * row opens no dialog. All three tests serve the same CATEGORIES list.
 */
package com.quarobex.lacesecret.module.transaction.custom.detail;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.transaction.custom.list.CustomTransactionListActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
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
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CategoryChooseTest {

    /**
     * One category, id "6" titled 销售; its id is sent as a string.
     */
    static final String CATEGORIES = "[{\"affair_group_id\":\"6\",\"affair_group_title\":\"销售\",\"affair_group_notes\":\"\"}]";

    /** A kind added from the list goes into the category picked for it. */
    @Test
    public void aNewKindIsSavedInThePickedCategory() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_CUSTOM_TRANSACTION_LIST, "[]");
        backend.serve(Constants.AFFAIR_GROUP_LIST, CATEGORIES);
        backend.serve(Constants.CUSTOM_TRANSACTION_ADD, "{}");
        CustomTransactionListActivity list = Robolectric.buildActivity(CustomTransactionListActivity.class).setup().get();
        // The first right button of the top bar opens the detail screen for a new kind.
        tap(((TopBar) list.findViewById(R.id.topBar)).getRightBtnList().get(0));
        CustomTransactionDetailActivity detail = next(list, CustomTransactionDetailActivity.class);
        final TextView category = detail.findViewById(R.id.things_group_name);
        // A new kind shows 未设置类别 until a category is picked.
        assertEquals("未设置类别", category.getText().toString());

        tap(detail.findViewById(R.id.thing_category_choose));
        CategoryChoose choose = next(detail, CategoryChoose.class);
        final ListView rows = choose.findViewById(R.id.categorychoose_list);
        // One served category gives two rows: 销售 at position 0 and the local unset row at position
        // 1.
        settle(() -> rows.getChildCount() == 2);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        back(detail, choose);
        // Coming back from the picker puts the picked title on the detail screen.
        assertEquals("销售", category.getText().toString());

        ((EditText) detail.findViewById(R.id.etTransactionName)).setText("退货");
        detail.findViewById(R.id.tvTopRightText).performClick();
        settle(detail::isFinishing);
        JSONObject raw = new JSONObject(backend.last(Constants.CUSTOM_TRANSACTION_ADD).field("raw"));
        assertEquals("退货", raw.getString("affair_name"));
        // The picked category's id "6" goes into the saved kind as affair_group_id.
        assertEquals("6", raw.getString("affair_group_id"));
    }

    /** 添加 needs a category name; a named one is sent with its note and the list reloads. */
    @Test
    public void aCategoryIsAddedOnlyWithAName() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.AFFAIR_GROUP_LIST, CATEGORIES);
        // The add call is answered with a null body.
        backend.serve(Constants.AFFAIR_GROUP_ADD, "null");
        CategoryChoose choose = Robolectric.buildActivity(CategoryChoose.class).setup().get();
        final ListView rows = choose.findViewById(R.id.categorychoose_list);
        settle(() -> rows.getChildCount() == 2);
        choose.findViewById(R.id.tvTopRightText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_determine_group).performClick();
        // An empty name is refused with a toast before any add request is made.
        assertEquals("类别名不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.editText_group_name)).setText("外发");
        ((EditText) dialog.findViewById(R.id.editText_group_note)).setText("加工");
        dialog.findViewById(R.id.dialog_determine_group).performClick();
        // Three requests are the first list load, the add and the reload of the list.
        settle(() -> backend.requests().size() == 3);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The name and the note go out as separate fields of the add request.
        assertEquals("外发", backend.last(Constants.AFFAIR_GROUP_ADD).field("affair_group_title"));
        assertEquals("加工", backend.last(Constants.AFFAIR_GROUP_ADD).field("affair_group_notes"));
    }

    /** The local 未设置类型 row offers no edit or delete menu on a long press. */
    @Test
    public void theUnsetRowHasNoMenu() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.AFFAIR_GROUP_LIST, CATEGORIES);
        CategoryChoose choose = Robolectric.buildActivity(CategoryChoose.class).setup().get();
        final ListView rows = choose.findViewById(R.id.categorychoose_list);
        settle(() -> rows.getChildCount() == 2);
        // The long-click listener is called directly for position 1, the unset row; no dialog
        // should follow.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(1), 1, 0);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
