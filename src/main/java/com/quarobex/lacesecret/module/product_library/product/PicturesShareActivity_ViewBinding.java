/*
 * Butter Knife binding for PicturesShareActivity that finds fourteen views by id under a root view
 * and stores them in the activity's fields, then nulls the same fields in unbind. With the
 * one-argument constructor the root is the window's decor view, so the activity's layout has to be
 * in place first.
 */
package com.quarobex.lacesecret.module.product_library.product;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class PicturesShareActivity_ViewBinding implements Unbinder {
    private PicturesShareActivity target;

    public PicturesShareActivity_ViewBinding(PicturesShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of another type makes the matching lookup throw with the field
     * description string.
     */
    public PicturesShareActivity_ViewBinding(PicturesShareActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // rt_password is bound as an EditText despite its prefix, like et_content and et_title.
        target.rt_password = Utils.findRequiredViewAsType(source, R.id.rt_password, "field 'rt_password'", EditText.class);
        // Each entry from tv_wx to tv_rule_set is bound as a plain TextView.
        target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
        target.tv_QQ = Utils.findRequiredViewAsType(source, R.id.tv_QQ, "field 'tv_QQ'", TextView.class);
        target.tv_pengyouquan = Utils.findRequiredViewAsType(source, R.id.tv_pengyouquan, "field 'tv_pengyouquan'", TextView.class);
        target.tv_kongjian = Utils.findRequiredViewAsType(source, R.id.tv_kongjian, "field 'tv_kongjian'", TextView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        target.tv_rule_set = Utils.findRequiredViewAsType(source, R.id.tv_rule_set, "field 'tv_rule_set'", TextView.class);
    }

    @Override
    public void unbind() {
        PicturesShareActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so it must not touch them again.
        target.topBar = null;
        target.et_content = null;
        target.et_title = null;
        target.tv_time = null;
        target.rt_password = null;
        target.tv_wx = null;
        target.tv_QQ = null;
        target.tv_pengyouquan = null;
        target.tv_kongjian = null;
        target.tv_more = null;
        target.tv_text = null;
        target.tv_product = null;
        target.tv_sort = null;
        target.tv_rule_set = null;
    }
}
