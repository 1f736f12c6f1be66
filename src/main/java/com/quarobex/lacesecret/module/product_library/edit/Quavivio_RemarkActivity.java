/*
 * Lets the user edit a remark: the text from the "data" extra fills an EditText, and the toolbar
 * save button returns the edited text under the same "data" key with RESULT_OK before finishing.
 */
package com.quarobex.lacesecret.module.product_library.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;

public class Quavivio_RemarkActivity extends ToolBarActivity {
    private EditText et_remark;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // A missing extra gives null, which setText shows as empty text.
        String data = getIntent().getStringExtra("data");
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_remark.setText(data);
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_quavivio__remark;
    }

    @Override public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_title_right_btn, toolbar);
        TextView title = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        TextView save = (TextView) toolbar.findViewById(R.id.tv_save);
        title.setText(getResources().getString(R.string.edit_remark));
        save.setOnClickListener(new View.OnClickListener() {
            // et_remark is read only at tap time, so it does not matter whether this toolbar is
            // built before initView runs.
            @Override public void onClick(View v) {
                String tag = et_remark.getText().toString();
                // The launching Intent is reused, so any other extras it carried go back to the
                // caller as well.
                Intent intent = getIntent();
                intent.putExtra("data", tag);
                setResult(RESULT_OK, intent);
                mInstance.finish();
            }
        });
    }
}
