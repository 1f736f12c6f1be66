package com.quarobex.lacesecret.widget;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * TopBar and SearchView read their XML attributes by index; attrs.xml must put each attribute at
 * the index the view reads.
 */
@RunWith(RobolectricTestRunner.class)
public class StyledAttributesTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void topBarAndSearchViewApplyTheirXmlAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TopBar topBar = new TopBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.topTitle, "服务器设置")
                .addAttribute(R.attr.showLeftBtn, "true")
                .build());
        assertEquals("服务器设置", ((TextView) topBar.findViewById(R.id.tvTopTitle)).getText().toString());
        assertEquals(View.VISIBLE, topBar.findViewById(R.id.ibTopBack).getVisibility());
        assertEquals(View.GONE, topBar.findViewById(R.id.tvTopRightText).getVisibility());

        SearchView searchView = new SearchView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.defaultQueryHint, "搜索客户")
                .build());
        assertEquals("搜索客户", ((EditText) searchView.findViewById(R.id.etSearchView)).getHint().toString());
    }
}
