/*
 * Butter Knife binding for MainActivity: the constructor looks up the pager and both tab bars in
 * the given view, by default the window's decor view, and assigns them to the activity's fields,
 * failing if any is missing or of the wrong type; unbind clears them and may run only once.
 */
package com.quarobex.lacesecret.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.MainTabView;
import com.quarobex.lacesecret.widget.MainTabView_a;
import com.quavivio.library.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", NoScrollViewPager.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", MainTabView.class);
    target.tabView_a = Utils.findRequiredViewAsType(source, R.id.tabView_a, "field 'tabView_a'", MainTabView_a.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.tabView = null;
    target.tabView_a = null;
  }
}
