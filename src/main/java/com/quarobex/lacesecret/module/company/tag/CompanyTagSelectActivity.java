/*
 * Hosts a TagFragment in select mode and hands the chosen tags back to the caller. initView reads
 * the isCustomer extra, puts the fragment into the content container, and wires the done view to
 * read the fragment's selection and finish with RESULT_OK. The toolbar's add action opens
 * CompanyTagEditActivity through the fragment with request code 5, so the fragment gets the result
 * and reloads its tags.
 */
package com.quarobex.lacesecret.module.company.tag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.JsonTag;
import com.taobao.accs.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyTagSelectActivity extends ToolBarActivity {
    /**
     * Read from the caller's "isCustomer" extra, default false, and passed both to the fragment
     * and to the edit screen.
     */
    private boolean isCustomer;

    private TagFragment mTagFragment;

    @Override
    protected void initView(Bundle bundle) {
        isCustomer = getIntent().getBooleanExtra("isCustomer", false);

        // The second argument true puts the list into select mode, where at most eight tags can be
        // checked.
        mTagFragment = TagFragment.getInstance(isCustomer, true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        mTransaction.replace(R.id.content, mTagFragment);
        mTransaction.commit();

        ((TextView) findViewById(com.quarobex.lacemi.R.id.tv_all)).setText(com.quarobex.lacemi.R.string.hint_select_max_tag);
        findViewById(com.quarobex.lacemi.R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, ArrayList<JsonTag>> tagMap =  mTagFragment.getTagValue();
                if (tagMap != null) {
                    Intent intent = new Intent();
                    // The result carries the map's first key under "data" and that key's tag list
                    // under "flag".
                    String key = tagMap.keySet().iterator().next();
                    intent.putExtra("data", key);
                    intent.putExtra("flag", tagMap.get(key));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // With no selection the caller still gets RESULT_OK, with an empty "data"
                    // string and no "flag" extra.
                    Intent intent = new Intent();
                    intent.putExtra("data",  "");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return com.quarobex.lacemi.R.layout.activity_quavivio_tag_select;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.quarobex.lacemi.R.menu.toolbar_add_customer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Adds a custom title view to the toolbar and fills it with the activity title.
        getLayoutInflater().inflate(com.quarobex.lacemi.R.layout.toolbar_title, toolbar);
        ((TextView) findViewById(cn.jiguang.imui.R.id.title)).setText(getTitle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; in every case the base class handling still runs afterward.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == cn.jiguang.imui.R.id.add) {
            Intent intent = new Intent(mInstance, CompanyTagEditActivity.class);
            intent.putExtra("isCustomer", isCustomer);
            mTagFragment.startActivityForResult(intent, 5);
        }
        return super.onOptionsItemSelected(item);
    }
}
