package com.quarobex.lacesecret.views;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewDialogTest {

    @Test
    public void dialogShowsARowPerItemBoundByTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerViewDialog<String> dialog = new RecyclerViewDialog<>(activity,
                new ArrayList<>(Arrays.asList("米", "码", "公斤")), R.layout.item_fast_dialog);
        dialog.setRecycleListenner(new RecyclerViewDialog.RecycleListenner<String>() {
            @Override
            public void convert(ViewHolder holder, String unit, int position) {
                holder.setText(R.id.tv_title, position + ":" + unit);
            }
        });
        dialog.show();
        ShadowLooper.idleMainLooper();

        RecyclerView recyclerView = (RecyclerView) dialog.getView(R.id.recyclerView);
        assertEquals(3, recyclerView.getChildCount());
        assertEquals("0:米", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2:公斤", ((TextView) recyclerView.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());
    }
}
