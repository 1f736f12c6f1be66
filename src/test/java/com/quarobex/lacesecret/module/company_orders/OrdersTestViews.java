package com.quarobex.lacesecret.module.company_orders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quarobex.lacesecret.module.transaction.use.UseTestViews;

import java.lang.reflect.Field;
import java.util.List;

/** Test helpers: the row of a list that shows a text; a tap on an item of the shown popup menu. */
public final class OrdersTestViews {
    private OrdersTestViews() {
    }

    public static View row(ViewGroup list, String text) {
        View view = UseTestViews.text(list, text);
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the item titled so in the newest window (a PopupMenu shows its items in a list there). */
    @SuppressWarnings("unchecked")
    public static void tapPopupItem(String title) throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View item = UseTestViews.text(roots.get(i), title);
            while (item != null && !(item.getParent() instanceof ListView)) {
                item = (View) item.getParent();
            }
            if (item != null) {
                ListView list = (ListView) item.getParent();
                int position = list.getPositionForView(item);
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }
}
