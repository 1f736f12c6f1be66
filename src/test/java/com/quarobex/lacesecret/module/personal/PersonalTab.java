package com.quarobex.lacesecret.module.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.module.pic.SonOfImageGridActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.MainTabView;
import com.quarobex.standin.backend.BackendStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the main screen as a signed-in user reaches it, its personal tab, and the screens they open. */
public final class PersonalTab {
    /** The signed-in user that v1/my/my-user serves (an administrator, role 1). */
    public static final String USER = "{\"user_id\":\"8\",\"user_name\":\"zhangsan\",\"user_realname\":\"张三\","
            + "\"company_shortname\":\"花边厂\",\"role_id\":\"1\",\"role_text\":\"管理员\",\"user_phonenum\":\"13800000000\","
            + "\"login_mode\":\"3\",\"login_mode_time\":\"24\",\"sale_total_type\":\"1\",\"stop_using\":\"0\","
            + "\"product_image_share_type\":\"0\",\"product_thumbnails_list\":\"100\",\"product_thumbnails_perview\":\"800\","
            + "\"report_password_type\":\"文本密码\",\"bill_header\":\"\",\"report_header\":\"月报\"}";

    /** The reminder settings that GET_REMINDER_INFO serves. */
    public static final String REMINDER = "{\"sale_price_reminder\":\"1\",\"purchase_price_reminder\":\"2\","
            + "\"customer_tag_reminder\":\"0\",\"documentary_add_reminder\":\"1\",\"documentary_add_son_reminder\":\"0\","
            + "\"documentary_join_reminder\":\"0\",\"documentary_new_affair_join_reminder\":\"0\","
            + "\"product_image_shear\":\"2\",\"documentary_copy_order\":\"1\"}";

    /** The home index: three tabs, and the units of the goods (models) screens. */
    public static final String HOME = "{\"edition\":\"0\",\"allUnit\":{\"collection\":{"
            + "\"collection_price_unit\":[{\"key\":\"1\",\"value\":\"元/码\",\"def\":true},{\"key\":\"2\",\"value\":\"元/米\"}],"
            + "\"collection_width_unit\":[{\"key\":\"1\",\"value\":\"cm\",\"def\":true}],"
            + "\"collection_height_unit\":[{\"key\":\"1\",\"value\":\"cm\",\"def\":true}],"
            + "\"collection_freeheight_unit\":[{\"key\":\"1\",\"value\":\"cm\",\"def\":true}],"
            + "\"collection_weight_unit\":[{\"key\":\"1\",\"value\":\"kg\",\"def\":true}],"
            + "\"collection_inventory_unit\":[{\"key\":\"1\",\"value\":\"码\",\"def\":true}]}}}";

    public final MainActivity main;
    public final PersonalFragment fragment;

    private PersonalTab(MainActivity main, PersonalFragment fragment) {
        this.main = main;
        this.fragment = fragment;
    }

    /** Signs in, opens the main screen (three tabs) and turns to the personal tab once it has loaded and shows the user. */
    public static PersonalTab open(BackendStandIn backend) throws Exception {
        SPUtil.getInstance().putLogin(true);
        backend.serve(Constants.HOME_INDEX, HOME);
        backend.serve(Constants.MINE_PAGE, USER);
        backend.serve(Constants.GET_REMINDER_INFO, REMINDER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFromLogin", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ((MainTabView) main.findViewById(R.id.tabView)).setSelectedTab(2, true);
        PersonalFragment[] found = new PersonalFragment[1];
        settle(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalFragment && f.getView() != null) found[0] = (PersonalFragment) f;
            }
            return found[0] != null && found[0].info != null && "张三".equals(((TextView) found[0].getView().findViewById(R.id.myUserName)).getText().toString());
        });
        return new PersonalTab(main, found[0]);
    }

    /** The main screen's page of that type (the home page, ...). */
    public <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Taps a row of the tab and returns the intent of the screen it started. */
    public Intent tap(int rowId) throws Exception {
        Thread.sleep(700); // past the rows' double-tap guard
        fragment.getView().findViewById(rowId).performClick();
        return nextScreen(main);
    }

    /** The next screen the activity started, past the system's permission requests. */
    public static Intent nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** Hands the result of the screen that activity started last back to it (as the system does). */
    public static void handBack(Activity from, Activity to) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Adds an (empty) image file to the device's media store, as a photo on the phone; returns its path. */
    public static String addImage(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            file.createNewFile();
            return file.getPath();
        }
    }

    /**
     * On the picture screen that from opened: the album, the first photo added, then the crop,
     * whose result is handed back to from; returns the cropped file.
     */
    public static File pickCropped(Activity from) throws Exception {
        AddPicActivity pick = start(shadowOf(from).peekNextStartedActivityForResult().intent);
        pick.findViewById(R.id.addPicGallery).performClick();
        SonOfImageGridActivity grid = start(shadowOf(pick).peekNextStartedActivityForResult().intent);
        GridView images = grid.findViewById(R.id.gridview);
        images.getAdapter().getView(1, null, images).performClick();
        grid.findViewById(R.id.btn_ok).performClick();
        handBack(grid, pick);

        ShadowActivity.IntentForResult crop = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.createNewFile();
        shadowOf(pick).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        handBack(pick, from);
        return cropped;
    }

    /** Opens the screen an intent names (as the system would), through its whole start. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
