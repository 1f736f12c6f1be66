/*
 * Runs the company profile from display through editing with a new logo. The info screen is opened
 * from the personal tab, and its 编辑 button starts a second instance of the same activity for
 * editing. The logo is picked through the picture screen and its album grid, and each result is
 * handed back in turn. Saving uploads the image, then sends the company with the name of the
 * uploaded file, after which the info screen reloads. The image must be in the media store before
 * the album opens, so that the grid has a photo to pick.
 */
package com.quarobex.lacesecret.module.personal.company;

import android.content.Intent;
import android.widget.GridView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.module.pic.SonOfImageGridActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.quarobex.lacesecret.module.personal.PersonalTab.start;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyInfoActivityTest {

    /**
     * 公司信息 shows my company; 编辑 edits it: a new logo picked from the phone's album is uploaded,
     * then the company is saved with it, and the info screen reloads.
     */
    @Test
    public void showsAndEditsMyCompanyWithNewLogo() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The full endpoint is kept here because the last check counts requests whose path it ends
        // with.
        String myCompany = Constants.API_HOST + "v1/my/my-company-info";
        backend.serve(myCompany, "{\"company_shortname\":\"花边厂\",\"company_name\":\"某某花边有限公司\",\"company_addr\":\"长乐\","
                + "\"company_tel\":\"0591-1234\",\"company_phone\":\"13800000000\",\"company_email\":\"hb@example.com\"}");
        // The upload answers with an md5 and an extension, and the save below joins them into the
        // logo name.
        backend.serve(Constants.COMMON_UPLOAD, "{\"md5\":\"9e10\",\"extension\":\"jpg\"}");
        // The image is added before the tab opens so that the album grid lists it.
        String photo = PersonalTab.addImage("logo.jpg");
        PersonalTab tab = PersonalTab.open(backend);
        CompanyInfoActivity info = start(tab.tap(R.id.llyCompany));
        settle(() -> "某某花边有限公司".equals(info.tvCompanyName.getText().toString()));
        // The phone field is read-only on the info screen; editing happens in the second instance.
        assertFalse(info.etPhone.isEnabled());

        text(info.topBar, "编辑").performClick();
        // The edit screen is the same activity started for a result, so peek leaves the request in
        // place for the later handBack.
        CompanyInfoActivity edit = start(shadowOf(info).peekNextStartedActivityForResult().intent);
        settle(() -> "长乐".equals(edit.etAddress.getText().toString()));
        // Only the phone is changed, yet the company name must still be sent unchanged.
        edit.etPhone.setText("0591-5678");

        tap(edit.ivAvatar);
        AddPicActivity pick = start(shadowOf(edit).peekNextStartedActivityForResult().intent);
        pick.findViewById(R.id.addPicGallery).performClick();
        Intent gridIntent = shadowOf(pick).peekNextStartedActivityForResult().intent;
        assertEquals(SonOfImageGridActivity.class.getName(), gridIntent.getComponent().getClassName());
        SonOfImageGridActivity grid = start(gridIntent);
        GridView images = grid.findViewById(R.id.gridview);
        // Position 1 is taken as the added photo, as PersonalTab.pickCropped also does.
        images.getAdapter().getView(1, null, images).performClick();
        grid.findViewById(R.id.btn_ok).performClick();
        // Results go back in reverse start order: first the grid's choice to the picture screen,
        // then the picture screen's result to the edit screen. Each handBack pops the pending
        // start of the screen it delivers to.
        PersonalTab.handBack(grid, pick);
        PersonalTab.handBack(pick, edit);

        text(edit.topBar, "保存").performClick();
        // The test waits for the edit screen to finish before it reads what was sent.
        settle(edit::isFinishing);
        BackendStandIn.Recorded upload = backend.last(Constants.COMMON_UPLOAD);
        // The upload carries category 20 and the picked file's own name.
        assertEquals("20", upload.field("category"));
        assertEquals(new File(photo).getName(), upload.files.get(0).fileName);
        BackendStandIn.Recorded saved = backend.last(Constants.COMPANY_UPDATA);
        // The saved logo name is the md5 plus the extension from the upload answer: 9e10 and jpg
        // give 9e10.jpg.
        assertEquals("9e10.jpg", saved.field("Company[company_copy]"));
        assertEquals("0591-5678", saved.field("Company[company_tel]"));
        assertEquals("某某花边有限公司", saved.field("Company[company_name]"));

        // Handing the edit result back makes the info screen request the company again.
        PersonalTab.handBack(edit, info);
        // Three requests are expected: the info screen's first load, the edit screen's load and
        // the reload after the result.
        settle(() -> backend.requests().stream().filter(r -> myCompany.endsWith(r.path)).count() == 3);
    }
}
