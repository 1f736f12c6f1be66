/*
 * Binds ServerSettingsActivity's annotated view fields to the views in its layout and clears them
 * again. Each constructor looks up every required view by id under a root view, checks its type
 * and assigns it to the matching package-private field. unbind() sets all those fields to null and
 * detaches the binder from its activity, so it can run only once.
 */
package com.quarobex.lacesecret.module.settings.server;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ServerSettingsActivity_ViewBinding implements Unbinder {
  private ServerSettingsActivity target;

  public ServerSettingsActivity_ViewBinding(ServerSettingsActivity target) {
    // Uses the activity window's decor view as the root, so all ids are searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ServerSettingsActivity_ViewBinding(ServerSettingsActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has another
    // type; the quoted field name appears in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etDomain = Utils.findRequiredViewAsType(source, R.id.etDomain, "field 'etDomain'", EditText.class);
    target.etPort = Utils.findRequiredViewAsType(source, R.id.etPort, "field 'etPort'", EditText.class);
    target.etWeiPort = Utils.findRequiredViewAsType(source, R.id.etWeiPort, "field 'etWeiPort'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.ll_domain = Utils.findRequiredViewAsType(source, R.id.ll_domain, "field 'll_domain'", LinearLayout.class);
    target.domain_recyclerView = Utils.findRequiredViewAsType(source, R.id.domain_recyclerView, "field 'domain_recyclerView'", RecyclerView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.ll_safe = Utils.findRequiredViewAsType(source, R.id.ll_safe, "field 'll_safe'", LinearLayout.class);
    target.iv_safe = Utils.findRequiredViewAsType(source, R.id.iv_safe, "field 'iv_safe'", ImageView.class);
  }

  @Override
  public void unbind() {
    ServerSettingsActivity target = this.target;
    // Because target is set to null right after, a second unbind() call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views once unbound.
    target.topBar = null;
    target.etDomain = null;
    target.etPort = null;
    target.etWeiPort = null;
    target.btnConfirm = null;
    target.ll_domain = null;
    target.domain_recyclerView = null;
    target.iv_image = null;
    target.ll_layout = null;
    target.ll_safe = null;
    target.iv_safe = null;
  }
}
