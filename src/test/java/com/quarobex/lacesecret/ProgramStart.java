package com.quarobex.lacesecret;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (the README's start command; not part of `mvn test`): does the host's part
 * under Robolectric. It starts the backend stand-in, points the app's own server setting at it,
 * launches the manifest's launcher activity with the real Application, and follows the screens
 * the program opens, writing a PNG of each to target/screens/ and printing its visible texts.
 * Where a screen waits for the user, the run gives its input: it pages through the guide, and
 * signs in with -Daccount/-Dpassword, the stand-in answering with the user in -Dlogin.answer and
 * with the home settings and the personal page below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {
    private static final String LOGIN_ANSWER = "{\"isDebug\":1,\"________\":1,\"st\":\"st-1\",\"user\":{\"userId\":\"1\",\"userName\":\"demo\","
            + "\"userDisplayName\":\"演示用户\",\"userAttributes\":{\"edition\":\"1\",\"companyId\":\"1\",\"companyName\":\"演示公司\"}}}";

    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.login, new Gson().toJson(Collections.singletonMap("data",
                System.getProperty("login.answer", LOGIN_ANSWER))));
        backend.serve(Constants.HOME_INDEX, "{\"edition\":\"1\",\"fastInput\":\"1\"}");
        backend.serve(Constants.MINE_PAGE, "{\"user_realname\":\"演示用户\",\"company_shortname\":\"演示公司\"}");
        backend.serve(Constants.GET_REMINDER_INFO, "{\"product_image_shear\":\"0\"}");
        screens.mkdirs();

        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int step = 0; intent != null && step < 8; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle(1);
            show(activity);
            intent = next(activity);
            if (intent == null) {
                actAsUser(activity);
                intent = next(activity);
            }
        }
    }

    /** What the user does on a screen that waits for them: page through the guide, sign in. */
    private void actAsUser(Activity activity) throws Exception {
        ViewPager guide = activity.findViewById(R.id.viewpager);
        EditText account = activity.findViewById(R.id.et_username);
        if (guide != null && guide.isShown()) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            show(activity);
            activity.findViewById(R.id.iv_start).performClick();
        } else if (account != null) {
            account.setText(System.getProperty("account", "demo"));
            ((EditText) activity.findViewById(R.id.etro_password)).setText(System.getProperty("password", "demo123"));
            ((CheckBox) activity.findViewById(R.id.ckb_privacy)).setChecked(true);
            show(activity);
            activity.findViewById(R.id.tv_login).performClick();
        }
        settle(5);
    }

    /** The app's next screen, if any (system screens such as a permission prompt are passed by). */
    private Intent next(Activity activity) throws Exception {
        for (int i = 0; i < 6; i++) {
            Intent started;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                if (started.getComponent() != null) {
                    return started;
                }
            }
            settle(1);
        }
        return null;
    }

    private void settle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + file + "\n   " + String.join(" | ", texts));
    }

    private void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
