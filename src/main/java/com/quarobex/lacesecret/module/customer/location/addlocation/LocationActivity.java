/*
 * Edits one customer address in place and returns it. initVariable takes the passed address, or a
 * new empty one, and the position, which defaults to -1. initView fills the three fields from the
 * address. save writes the trimmed fields back into the same object and returns it with the
 * position unchanged.
 */
package com.quarobex.lacesecret.module.customer.location.addlocation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;

/**
 * 客户地址: one address of a customer (name, address, notes) for CustomerEditActivity. Opened with
 * "customerAdd" and its "position" to edit one, or with neither to add one; returns the address as
 * "customerAdd" with the same "position" (-1 for a new address). latitude_longitude is kept as it
 * came.
 */
public class LocationActivity extends BaseActivity {

    TopBar topBar;
    EditText etTitle;
    EditText etBody;
    EditText etNotes;

    /**
     * The object that save returns. Fields this screen does not show go back exactly as they came
     * in.
     */
    CustomerDetailResponse.CustomerAdd customerAdd;
    int position;

    @Override
    protected void initVariable() {
        customerAdd = getIntent().getParcelableExtra("customerAdd");
        if (customerAdd == null) {
            customerAdd = new CustomerDetailResponse.CustomerAdd();
        }
        // -1 tells the caller this is a new address. An edit passes its index, which is returned
        // as it is.
        position = getIntent().getIntExtra("position", -1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_location;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar = (TopBar) findViewById(R.id.topBar);
        etTitle = (EditText) findViewById(R.id.etTitle);
        etBody = (EditText) findViewById(R.id.etBody);
        etNotes = (EditText) findViewById(R.id.etNotes);

        topBar.setText("客户地址");
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                save();
            }
        });
        etTitle.setText(customerAdd.title);
        etBody.setText(customerAdd.body);
        etNotes.setText(customerAdd.notes);
    }

    private void save() {
        String title = etTitle.getText().toString().trim();
        // A name is required; body and notes may be empty. The name is trimmed first, so a name of
        // only spaces is also rejected.
        if (StringUtils.isEmpty(title)) {
            toast("请输入地址名称");
            return;
        }
        customerAdd.title = title;
        customerAdd.body = etBody.getText().toString().trim();
        customerAdd.notes = etNotes.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("customerAdd", customerAdd);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
