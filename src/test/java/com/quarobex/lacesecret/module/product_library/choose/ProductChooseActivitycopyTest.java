package com.quarobex.lacesecret.module.product_library.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static com.quarobex.lacesecret.module.customer.CustomerTestViews.row;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.tap;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.text;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductChooseActivitycopyTest {

    /** Coming back from the tag chooser with no tag leaves the tag row empty, shown and handed back. */
    @Test
    public void noTagFromTheChooserClearsTheTagRow() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.ORDER_SCREEN, "[]");
        final ProductChooseActivitycopy choose = Robolectric.buildActivity(ProductChooseActivitycopy.class).setup().get();
        ((RecyclerView) choose.findViewById(R.id.listViewChoose)).scrollToPosition(12);
        settle(() -> text(choose, "产品标签") != null);
        TagFavoriteModel lace = new TagFavoriteModel();
        lace.tag_id = "7";
        lace.tag_title = "蕾丝";
        pickTags(choose, lace);
        settle(() -> "蕾丝".equals(tagsShown(choose)));

        pickTags(choose);
        settle(() -> "".equals(tagsShown(choose)));
        choose.findViewById(R.id.wantOrderCompony).performClick();
        ArrayList<ProductChooseActivitycopy.Column> back = (ArrayList<ProductChooseActivitycopy.Column>) shadowOf(choose)
                .getResultIntent().getSerializableExtra(ProductChooseActivitycopy.BACK_TO_PRODUCT);
        assertEquals("qTagIds", back.get(12).getColumn_name());
        assertEquals("", back.get(12).getColumn_key());
    }

    static String tagsShown(ProductChooseActivitycopy choose) {
        return ((TextView) row(text(choose, "产品标签")).findViewById(R.id.tvValue)).getText().toString();
    }

    /** Taps the tag row and comes back from the tag chooser with these tags, delivered as a parcel. */
    static void pickTags(ProductChooseActivitycopy choose, TagFavoriteModel... tags) throws Exception {
        tap(row(text(choose, "产品标签")).findViewById(R.id.tvValue));
        ShadowActivity.IntentForResult opened = shadowOf(choose).getNextStartedActivityForResult();
        Intent picked = new Intent(opened.intent).putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<>(Arrays.asList(tags)));
        Parcel parcel = Parcel.obtain();
        picked.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        shadowOf(choose).receiveResult(opened.intent, Activity.RESULT_OK, Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
