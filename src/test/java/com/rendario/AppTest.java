package com.rendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rendario.activity.LandingActivity;
import com.rendario.activity.LoginActivity;
import com.rendario.db.Pref;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: a fresh backend stand-in for each test, on the one port the app was
 * pointed at, and helpers that run the app from its start as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String DEMO_EMAIL = "demo@example.com";
    protected static final String PASSWORD = "password123";
    private static final String STOP = "rendario.backend.stop";

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The app reads its address once per class loader, so every test's server takes the same
        // port; the server of an earlier test may belong to another class loader.
        Runnable stopEarlier = (Runnable) System.getProperties().get(STOP);
        if (stopEarlier != null) {
            stopEarlier.run();
        }
        String api = System.getProperty("rendario.api");
        backend = new BackendServer(api == null ? 0 : Integer.parseInt(api.replaceAll(".*:(\\d+)/$", "$1")));
        System.getProperties().put(STOP, (Runnable) backend::stop);
        System.setProperty("rendario.api", backend.baseUrl());
        // Pref keeps its first instance for the life of the class loader: give it this test's app.
        Field instance = Pref.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Pref.initializeInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void idleLast() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as the app's network answers come in. */
    protected static void waitFor(Callable<Boolean> condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for the app");
    }

    /** Creates and shows the screen that the given one started, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until the given screen starts another one, then shows it. */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** Starts the app at its launcher. */
    protected static Activity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Starts the app and logs in on its login screen; returns the home screen. */
    protected static LandingActivity logIn(String email) {
        LoginActivity login = next(launch(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.tv_login_btn).performClick();
        return awaitNext(login, LandingActivity.class);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs a pull to refresh's listener, which the layout calls at the end of an animation that is not drawn here. */
    protected static void refresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The backend stand-in's record of the user with this email. */
    protected JsonObject userOf(String email) {
        for (JsonElement u : backend.state().getAsJsonArray("users")) {
            if (email.equals(u.getAsJsonObject().getAsJsonObject("profile").get("email").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + email);
    }

    /** The code the backend stand-in sent to the user's phone (to its log, as it sends no SMS). */
    protected String otpSentTo(String email) {
        return userOf(email).get("otp").getAsString();
    }

    protected JsonObject profileOf(String email) {
        return userOf(email).getAsJsonObject("profile");
    }

    /** Runs the steps while the backend stand-in holds back its answers, then runs the app as they come in. */
    protected void answerAfter(ThrowingRunnable steps) throws Throwable {
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        synchronized (store.get(backend)) {
            steps.run();
        }
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
