/*
 * Toolbar activity with the tag edit layout; TagFragment and CompanyTagSelectActivity open it with
 * request code 5.
 */
package com.quarobex.lacesecret.module.company.tag;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;

public class CompanyTagEditActivity extends ToolBarActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_quavivio_tag_edit;
	}
}
