/*
 * Hosts two interchangeable ways of adding customers in one content container: a list of phone
 * contacts and a manual form. A radio group switches between them. The phone fragment is shown
 * first and receives the "data" list from the starting intent. The toolbar gets a centred title
 * that shows the activity title.
 */
package com.quarobex.lacesecret.module.customer.add;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.taobao.accs.R;

import java.util.ArrayList;

public class AddCusFromPhoneActivity extends ToolBarActivity {

    private ArrayList<String> Phones;
    private FragmentManager fm;
    private AddCusFromPhoneFragment phoneFragment;
    private AddCusManuallyFragment manuallyFragment;

    @Override
    protected int getLayoutResId() {
        return com.quarobex.lacemi.R.layout.activity_quavivio__add_cus_from_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The list passed in under "data" is handed unchanged to the phone fragment under the same
        // key.
        Phones = (ArrayList<String>) getIntent().getSerializableExtra("data");
        fm = getSupportFragmentManager();
        // Both fragments are created once and reused on every switch, so each keeps its own
        // instance fields while hidden.
        phoneFragment = new AddCusFromPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", Phones);
        phoneFragment.setArguments(bundle);
        manuallyFragment = new AddCusManuallyFragment();
        // The phone list is shown at start, matching rbtn_1 as the initial choice.
        fm.beginTransaction().replace(R.id.content, phoneFragment).commit();
        RadioGroup radioGroup_main = (RadioGroup) findViewById(com.quarobex.lacemi.R.id.radioGroup);
        radioGroup_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbtn_1 shows the manual form.
                if (checkedId == com.quarobex.lacemi.R.id.rbtn_1) {
                    fm.beginTransaction().replace(R.id.content, phoneFragment).commit();
                } else {
                    fm.beginTransaction().replace(R.id.content, manuallyFragment).commit();
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        // The centred title layout is inflated straight into the toolbar, and its title view is
        // then filled with the activity title.
        getLayoutInflater().inflate(com.quarobex.lacemi.R.layout.toolbar_center_title, toolbar);
        TextView mTitleTextView = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        mTitleTextView.setText(getTitle());
    }
}
