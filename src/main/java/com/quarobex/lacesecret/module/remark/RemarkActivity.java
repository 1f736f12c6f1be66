/*
 * Lets the user edit a remark that arrives in the "data" intent extra and returns the edited text
 * to the caller. initView fills the edit box from the launching intent. The toolbar callback
 * inflates a title and a save button; tapping save shows a warning toast for empty text, or else
 * writes the text back under the same "data" key, sets RESULT_OK and finishes.
 */
package com.quarobex.lacesecret.module.remark;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

public class RemarkActivity extends ToolBarActivity {

    /**
     * Created in initView and read by the save listener, so the toolbar callback's click handler
     * depends on initView having run first.
     */
    private EditText et_remark;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__remark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String remark = getIntent().getStringExtra("data");
        et_remark = findViewById(R.id.et_remark);
        et_remark.setText(remark);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_title_right_btn, toolbar);
        TextView textView = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        textView.setText(getResources().getString(R.string.edit_remark));
        TextView tv_save = toolbar.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = et_remark.getText().toString();
                // Empty input leaves the activity open with no result set.
                if (StringUtils.isEmpty(remark)) {
                    ToastUtil.showToastTest(getString(R.string.warning_no_remark));
                } else {
                    // Reuses the launching intent, so any other extras it carried go back to the
                    // caller along with the new remark.
                    Intent intent = getIntent();
                    intent.putExtra("data", remark);
                    RemarkActivity.this.setResult(RESULT_OK, intent);
                    mInstance.finish();
                }
            }
        });
    }
}
