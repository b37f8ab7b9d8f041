/*
 * Starts the app on a fixed 360 by 640 dp xhdpi screen, once with no session and once with a
 * session token stored beforehand, and checks which screen each start reaches. Each test then
 * calls save, which draws the reached activity's window into a PNG under target/screenshots named
 * after the screen.
 */
package com.rendario;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rendario.activity.LandingActivity;
import com.rendario.activity.LoginActivity;
import com.rendario.db.Pref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start. README's start command runs this class: it saves a picture of the screen
 * each start reaches in target/screenshots.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTest {

    @Test
    public void withoutSessionStartsAtLogin() throws Exception {
        LoginActivity login = next(launch(), LoginActivity.class);
        assertTrue(login.findViewById(R.id.tv_login_btn).isShown());
        save(login, "login");
    }

    @Test
    public void withStoredSessionStartsAtHome() throws Exception {
        // The token must be in Pref before launch, as the start chooses between login and home
        // when it runs.
        Pref.getInstance().setAuthorizationToken(backend.sessionFor(DEMO_EMAIL));
        LandingActivity landing = next(launch(), LandingActivity.class);
        save(landing, "home");
    }

    static void save(Activity activity, String name) throws Exception {
        waitFor(() -> true);
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size in pixels; at xhdpi each dp is two
        // pixels, so a window filling the configured screen gives 720 by 1280.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        // mkdirs creates target/screenshots on the first save; its result is not checked, and a
        // missing folder makes the stream fail to open.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // compress returns false when it cannot write the image, which fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screen saved to " + out.getAbsolutePath());
    }
}
