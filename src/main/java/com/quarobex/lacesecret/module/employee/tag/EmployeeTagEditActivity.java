/*
 * Tag picker that adds a tag to an employee's tag library. It reads the tag category and the user
 * id from extras under its two key constants. It gives the category to the base picker through
 * getType, and a tap on a tag sends the category, user id and tag to the presenter.
 */
package com.quarobex.lacesecret.module.employee.tag;

import android.os.Bundle;

import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.tag.select.SelectTagAbstractActivity;

public class EmployeeTagEditActivity extends SelectTagAbstractActivity{

    static public final String EXTRA_TAG_TYPE = "EXTRA_TAG_TYPE";
    static public final String EXTRA_USER_ID = "EXTRA_USER_ID";

    String tag_category;
    String user_id;

    @Override
    protected void initVariable() {
        super.initVariable();
        tag_category = getIntent().getStringExtra(EXTRA_TAG_TYPE);
        user_id = getIntent().getStringExtra(EXTRA_USER_ID);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        topBar.setText("标签库");
    }

    @Override
    protected String getType() {
        return tag_category;
    }

    public String getUserId_2() {
        return user_id;
    }

    @Override
    protected void onTagClick(TagModel tag) {
        presenter.updateEmployeeTag(getType(), getUserId_2(), tag);
    }
}
