package com.quarobex.lacesecret.module.company.tag;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;

/**
 * Only host in which TagFragment offers deleting a tag by long press.
 */
public class CompanyTagsActivity extends ToolBarActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.view_layout_viewpage_tab;
	}
}
