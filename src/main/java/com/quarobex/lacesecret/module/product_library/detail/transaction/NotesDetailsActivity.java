/*
 * Shows a remark string passed in the "remark" intent extra, under a toolbar whose title comes
 * from the toolbar_center_title layout and the remark string resource.
 */
package com.quarobex.lacesecret.module.product_library.detail.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;

public class NotesDetailsActivity extends ToolBarActivity {
    private TextView tv_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The remark view is looked up only after setContentView, because it lives in that layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quavivio__notes_details);
        Intent intent = getIntent();
        String remark = intent.getStringExtra("remark");
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_remark.setText(remark);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Adds the title layout into the toolbar first, so its title view can then be found and
        // given the remark string.
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.title);
        toolbar_title.setText(getResources().getString(R.string.remark));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__notes_details;
    }
}
