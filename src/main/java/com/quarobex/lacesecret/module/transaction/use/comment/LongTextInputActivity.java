/*
 * Shows one editable text field prefilled from the launching intent and returns the edited text to
 * the caller as an activity result. launch() packs the title, starting value and a request
 * position; initVariable reads them before initView fills the top bar and field. In quantity mode,
 * turned on only by an EXTRA_IS_QUANTITY_INFO extra that launch() does not add, a text watcher
 * restores the last saved text whenever an edit breaks the plus-separated decimal format. The
 * top-bar action and the confirm button both end in saveData.
 */
package com.quarobex.lacesecret.module.transaction.use.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;

import java.util.regex.Pattern;

/**
 * 长文本输入页面.
 */
public class LongTextInputActivity extends QuavivioBaseActivity<LongTextInputView, LongTextInputPresenter> implements LongTextInputView {
    public static final String EXTRA_INPUT = "EXTRA_INPUT";
    /**
     * Defaults to false when absent, leaving free text input.
     */
    public static final String EXTRA_IS_QUANTITY_INFO = "EXTRA_IS_QUANTITY_INFO";

    TopBar topBar;
    EditText etLongText;
    Button btnConfirm;
    private Boolean isQuantityInfo;
    /**
     * Fallback text the quantity watcher writes back when an edit fails its check.
     */
    private String oldColumnValue;
    private String columnValue;

    public LongTextInputPresenter initPresenter() {
        return new LongTextInputPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initVariable() {
        isQuantityInfo = getIntent().getBooleanExtra(EXTRA_IS_QUANTITY_INFO, false);
        columnValue = getIntent().getStringExtra("value");
        // Seeds the fallback with the incoming value.
        oldColumnValue = columnValue;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText(getIntent().getStringExtra("title"));
        topBar.setRightText("完成", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                saveData();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
        etLongText.setText(columnValue);
        etLongText.setSelection(etLongText.getText().toString().length());
        if (isQuantityInfo) {
            // The raw input type only picks the keyboard; the format itself is enforced by
            // MyTextWatcher.
            etLongText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            etLongText.addTextChangedListener(new MyTextWatcher());
        }
    }

    private void saveData() {
        InputMethodManager imm = (InputMethodManager) mInstance.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInstance.getWindow().getDecorView().getWindowToken(), 0);
        }
        // Reusing the launching intent sends its title, value and EXTRA_REQUEST_POSITION extras
        // back alongside EXTRA_INPUT.
        Intent data = getIntent();

        String result = etLongText.getText().toString();
        if (isQuantityInfo && !StringUtils.isEmpty(result)) {
            result = StringUtils.trim(StringUtils.trim(result, "."), "+");
        }

        data.putExtra(EXTRA_INPUT, result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Example: "1.5+20" is kept; "1..2" fails the pair test, "3a" fails the character class, and
     * "0.1234567" fails for seven digits after the point.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isQuantityInfo) {
                String value = etLongText.getText().toString();
                if (StringUtils.isEmpty(value)) {
                    // An empty field is accepted and becomes the fallback.
                    oldColumnValue = etLongText.getText().toString();
                    return;
                }
                boolean check = true;
                if (Pattern.matches("^[0-9\\.\\+]+$", value)
                        && !(value.contains("..") || value.contains("++") || value.contains(".+") || value.contains("+."))) {
                    // A leading or trailing '+' gives empty items, which are skipped, so "+5" and
                    // "5+" pass.
                    String[] values = value.split("\\+");
                    for (String itemValue : values) { //每一项最多六位小数
                        if (StringUtils.isEmpty(itemValue))
                            continue;
                        // Each item must start with a digit and may hold one '.' with at most six
                        // digits after it, so "12." passes while ".5" and "1.2.3" fail.
                        if (!Pattern.matches("^[0-9]+(.[0-9]{0,6})?$", itemValue)) {
                            check = false;
                            break;
                        }
                    }
                } else {
                    check = false;
                }
                if (check) {
                    oldColumnValue = etLongText.getText().toString();
                } else {
                    // Setting the saved text runs this watcher again with that text, then the
                    // cursor goes to its end.
                    etLongText.setText(oldColumnValue);
                    etLongText.setSelection(oldColumnValue.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_long_text_input;
    }

    public static void launch(Activity activity, String title, String value, int requestPosition, int startActivityCode) {
        Intent intent = new Intent(activity, LongTextInputActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("value", value);
        intent.putExtra("EXTRA_REQUEST_POSITION", requestPosition);
        activity.startActivityForResult(intent, startActivityCode);
    }
}
