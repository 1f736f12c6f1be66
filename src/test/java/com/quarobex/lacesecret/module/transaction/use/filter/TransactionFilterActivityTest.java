/*
 * Checks that the filter screen shows the choices in a TransactionFilterBean passed in, and
 * returns the changed choices in the same coded form.
 */
package com.quarobex.lacesecret.module.transaction.use.filter;

import android.content.Intent;
import android.widget.RadioButton;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransactionFilterActivityTest {

    /**
     * The filter shows the choices it was given; changed choices come back coded (弹性: all 0,
     * not elastic 1, elastic 2; 归属人 我的 is the signed-in user's id).
     */
    @Test
    public void givenChoicesShowAndChangedOnesComeBackCoded() throws Exception {
        TestBackend.start();
        // The stored id 42 is what choosing 我的 must put into user_id.
        SPUtil.getInstance().putUserId("42");
        TransactionFilterBean given = new TransactionFilterBean();
        // orderField 1 must show as the rbTimeAdd button being checked.
        given.orderField = 1;
        // product_elasticity 2 is the elastic choice, shown by rbElasticHas.
        given.product_elasticity = 2;
        TransactionFilterActivity activity = Robolectric.buildActivity(TransactionFilterActivity.class,
                new Intent().putExtra(TransactionFilterActivity.EXTRA_FILTER, given)).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.rbTimeAdd)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbElasticHas)).isChecked());

        activity.findViewById(R.id.rbElasticNot).performClick();
        activity.findViewById(R.id.rbOwnerMe).performClick();
        activity.findViewById(R.id.tvConfirm).performClick();
        TransactionFilterBean result = shadowOf(activity).getResultIntent().getParcelableExtra(TransactionFilterActivity.EXTRA_FILTER);
        // The order was not touched, so it comes back as given.
        assertEquals(1, result.orderField);
        // Switching to rbElasticNot codes elasticity as 1.
        assertEquals(1, result.product_elasticity);
        assertEquals(42, result.user_id);
    }
}
