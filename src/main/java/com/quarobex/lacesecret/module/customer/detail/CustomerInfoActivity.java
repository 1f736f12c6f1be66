/*
 * Toolbar activity that supplies only its layout resource and declares itself a click listener.
 */
package com.quarobex.lacesecret.module.customer.detail;

import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;

public class CustomerInfoActivity extends ToolBarActivity implements View.OnClickListener
{

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_quavivio__customer_info;
	}

	@Override
	public void onClick(View v) {

	}
}
