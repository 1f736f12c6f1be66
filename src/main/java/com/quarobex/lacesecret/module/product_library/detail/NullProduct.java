/*
 * Fragment that shows only the activity_product_null layout and supplies no presenter, since
 * initPresenter returns null instead of a presenter object.
 */
package com.quarobex.lacesecret.module.product_library.detail;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.BaseView;

public class NullProduct extends QuavivioBaseFragment<BaseView,BasePresent<BaseView>> {


    @Override
    public BasePresent<BaseView> initPresenter() {
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_product_null;
    }
}
