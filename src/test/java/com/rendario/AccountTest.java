/*
 * Drives the app through its account screens from the launcher, as a user would, and checks both
 * what the screens show and what the test backend records in its users and sessions. Each test
 * starts with launch() and moves from screen to screen with next or awaitNext, which take the
 * Intent the previous screen started. The social logins and the remote config values are set
 * through system properties, which the @After method clears so that nothing leaks into the next
 * test. To prove who is logged in, several checks look up the token kept in Pref in the backend's
 * sessions map.
 */
package com.rendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rendario.activity.ForgotPasswordActivity;
import com.rendario.activity.LandingActivity;
import com.rendario.activity.LoginActivity;
import com.rendario.activity.SignUpActivity;
import com.rendario.db.Pref;
import com.rendario.utils.Functions;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs: sign up, log in (email, Facebook, Google), forgot password, log out, session
 * expiry, the force-update check and the start with a stored session.
 */
public class AccountTest extends AppTest {

    /**
     * Every system property a test here may set. Properties live as long as the JVM, not the test,
     * so clearProperties removes each one after every test.
     */
    private static final String[] PROPERTIES = {"standin.facebook.id", "standin.facebook.email",
            "standin.google.id", "standin.google.email", "remoteconfig.lowest_version_supported_check",
            "remoteconfig.lowest_supported_version", "remoteconfig.force_update_store_url"};

    @After
    public void clearProperties() {
        for (String p : PROPERTIES) {
            System.clearProperty(p);
        }
    }

    @Test
    public void signUpThenLogIn() {
        // With no stored session, the launcher goes on to the login screen.
        LoginActivity login = next(launch(), LoginActivity.class);
        login.findViewById(R.id.tv_signup_btn).performClick();
        SignUpActivity signUp = next(login, SignUpActivity.class);
        fillSignUp(signUp, "newbie", "newbie@example.com", "secret123", true);
        signUp.findViewById(R.id.tv_signup_btn).performClick();
        // The sign-up request is answered asynchronously, so the toast and the backend's new
        // profile are checked only once the screen has finished itself.
        waitFor(signUp::isFinishing);
        assertEquals("Signup successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("newbie", profileOf("newbie@example.com").get("user_name").getAsString());

        // The same login screen is used again: sign-up finished back onto it, and the new
        // credentials must log in there.
        type(login, "newbie@example.com", "secret123");
        login.findViewById(R.id.tv_login_btn).performClick();
        awaitNext(login, LandingActivity.class);
        // The token Pref kept maps, in the backend's sessions, to the id of the new user.
        assertEquals(profileOf("newbie@example.com").get("user_id").getAsString(), sessionUser());
    }

    @Test
    public void signUpRefusesBadFormsBeforeSending() {
        LoginActivity login = next(launch(), LoginActivity.class);
        login.findViewById(R.id.tv_signup_btn).performClick();
        SignUpActivity signUp = next(login, SignUpActivity.class);
        // The users are counted before any attempt, so the end of the test can show that no
        // attempt added one.
        int users = backend.state().getAsJsonArray("users").size();
        // Each row holds a user name, an email, a password, whether the terms are ticked, and the
        // toast expected. Each row breaks one rule: an empty name, a malformed email, a
        // 5-character password, or unticked terms.
        String[][] forms = {
                {"", "a@example.com", "secret123", "true", signUp.getString(R.string.error_user_name)},
                {"abc", "not-an-email", "secret123", "true", signUp.getString(R.string.error_email)},
                {"abc", "a@example.com", "short", "true", signUp.getString(R.string.error_password)},
                {"abc", "a@example.com", "secret123", "false", signUp.getString(R.string.error_terms)}};
        for (String[] form : forms) {
            fillSignUp(signUp, form[0], form[1], form[2], Boolean.parseBoolean(form[3]));
            signUp.findViewById(R.id.tv_signup_btn).performClick();
            // The toast is checked without waiting, so each refusal is shown at once, before any
            // request is sent.
            assertEquals(form[4], ShadowToast.getTextOfLatestToast());
        }

        // a taken email: the server's error is shown and the screen stays
        fillSignUp(signUp, "abc", DEMO_EMAIL, "secret123", true);
        signUp.findViewById(R.id.tv_signup_btn).performClick();
        // This refusal comes from the server, so the test waits for its message.
        waitFor(() -> "Email already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signUp.isFinishing());
        assertEquals(users, backend.state().getAsJsonArray("users").size());
    }

    @Test
    public void logInWithEmailAndPassword() {
        LandingActivity landing = logIn(DEMO_EMAIL);
        assertEquals(profileOf(DEMO_EMAIL).get("user_id").getAsString(), sessionUser());
        // The home screen shows the profile name of the account that logged in.
        assertEquals("demo", ((TextView) landing.findViewById(R.id.tv_profile_name)).getText().toString());
    }

    @Test
    public void logInRefusesBadCredentials() {
        LoginActivity login = next(launch(), LoginActivity.class);
        // refused on the screen: a bad email, a password under 8 characters
        for (String[] credentials : new String[][]{{"demo", PASSWORD}, {DEMO_EMAIL, "pass"}}) {
            type(login, credentials[0], credentials[1]);
            login.findViewById(R.id.tv_login_btn).performClick();
            // The popup shows without a network call. Its OK button closes it, so the next case is
            // checked against its own popup.
            assertTrue(invalidLoginPopup().isShowing());
            invalidLoginPopup().findViewById(R.id.tv_ok).performClick();
        }
        // refused by the server: a wrong password
        type(login, DEMO_EMAIL, "wrongpassword");
        login.findViewById(R.id.tv_login_btn).performClick();
        // This time the popup only appears once the server has answered.
        waitFor(() -> invalidLoginPopup().isShowing());
        assertFalse(login.isFinishing());
        // A refused login leaves no session on the server, and Pref's token stays empty.
        assertEquals(0, backend.state().getAsJsonObject("sessions").size());
        assertEquals("", Pref.getInstance().getAuthorizationToken());
        // no server to answer: the loader goes and the user is told
        backend.stop();
        type(login, DEMO_EMAIL, PASSWORD);
        login.findViewById(R.id.tv_login_btn).performClick();
        waitFor(() -> "Network is unreachable".equals(ShadowToast.getTextOfLatestToast()));
        // layout_container is the loader overlay; it must be GONE after the failed call.
        assertEquals(View.GONE, login.findViewById(R.id.layout_container).getVisibility());
    }

    @Test
    public void logInWithFacebookCreatesTheUser() {
        // Sets, through system properties, the Facebook account that this login will come back
        // with.
        System.setProperty("standin.facebook.id", "fb-777");
        System.setProperty("standin.facebook.email", "fan@example.com");
        LoginActivity login = next(launch(), LoginActivity.class);
        login.findViewById(R.id.iv_facebook_login).performClick();
        // The login screen started the sign-in for a result; returnSignIn hands that result back.
        returnSignIn(login);
        awaitNext(login, LandingActivity.class);
        JsonObject user = userOf("fan@example.com");
        // The Facebook login made a new backend user, which carries the Facebook id and owns the
        // session.
        assertEquals("fb-777", user.get("facebookId").getAsString());
        assertEquals(user.get("id").getAsString(), sessionUser());
        // The stored name, "fan", matches the part of the email before the @.
        assertEquals("fan", Pref.getInstance().getUserName());
    }

    @Test
    public void logInWithGoogleFindsTheUserByEmail() {
        System.setProperty("standin.google.id", "g-42");
        System.setProperty("standin.google.email", DEMO_EMAIL);
        // Counted so the end can show that no user was added: the Google account was matched to
        // the existing user by email, and that user gained the googleId.
        int users = backend.state().getAsJsonArray("users").size();
        LoginActivity login = next(launch(), LoginActivity.class);
        login.findViewById(R.id.iv_google_login).performClick();
        returnSignIn(login);
        awaitNext(login, LandingActivity.class);
        assertEquals(users, backend.state().getAsJsonArray("users").size());
        assertEquals("g-42", userOf(DEMO_EMAIL).get("googleId").getAsString());
        assertEquals(userOf(DEMO_EMAIL).get("id").getAsString(), sessionUser());
    }

    @Test
    public void forgotPassword() {
        LoginActivity login = next(launch(), LoginActivity.class);
        login.findViewById(R.id.tv_forgot_password).performClick();
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        EditText email = forgot.findViewById(R.id.et_email);

        // an unknown email: the server refuses it, nothing is shown and the screen stays
        email.setText("nobody@example.com");
        forgot.findViewById(R.id.tv_login_btn).performClick();
        // The refusal puts nothing on the screen, so the test waits for the error answer in the
        // app's log under this tag.
        waitFor(() -> ShadowLog.getLogsForTag("ASDASD").stream()
                .anyMatch(l -> l.msg.equals("onResponse: Internal Server Error")));
        assertFalse(forgot.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // The address is padded with spaces on both sides, and the reset must still go through.
        email.setText(" " + DEMO_EMAIL + " ");
        forgot.findViewById(R.id.tv_login_btn).performClick();
        waitFor(forgot::isFinishing);
        assertEquals("Password reset link sent to your email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutFromTheDrawer() {
        LandingActivity landing = logIn(DEMO_EMAIL);
        ListView drawer = landing.findViewById(R.id.list_navigation_item);
        // Position 8 of the drawer is the logout entry. Its row view is built from the adapter so
        // that performItemClick has a view to pass.
        drawer.performItemClick(drawer.getAdapter().getView(8, null, drawer), 8, 8);
        // Confirms the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        awaitNext(landing, LoginActivity.class);
        assertTrue(landing.isFinishing());
        // Logging out removed the session on the server.
        assertEquals(0, backend.state().getAsJsonObject("sessions").size());
        // the app, started again, asks for a login
        next(launch(), LoginActivity.class);
    }

    @Test
    public void expiredSessionRestartsAtLogin() {
        // A token the backend does not know, together with a user name, so the launcher goes
        // straight to the home screen.
        Pref.getInstance().setAuthorizationToken("expired-session");
        Pref.getInstance().setUserName("demo");
        LandingActivity landing = next(launch(), LandingActivity.class);
        // every call of the home screen is refused; each restarts the app at its launcher
        List<String> started = new ArrayList<>();
        waitFor(() -> {
            // Takes every Intent started so far on each pass, since each refused call can start
            // one. The wait ends once the home screen is finishing and the launcher is among the
            // started screens.
            for (Intent i; (i = shadowOf(landing).getNextStartedActivity()) != null; ) {
                started.add(i.getComponent().getClassName());
            }
            return landing.isFinishing() && started.contains(SplashActivity.class.getName());
        });
        // Launches again, as the restart would. By then the toast reads Unauthorized and both the
        // token and the user name in Pref have been emptied.
        Activity splash = launch();
        assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast());
        assertEquals("", Pref.getInstance().getAuthorizationToken());
        assertEquals("", Pref.getInstance().getUserName());
        next(splash, LoginActivity.class);
    }

    @Test
    public void forceUpdateWhenTheAppIsTooOld() {
        System.setProperty("remoteconfig.lowest_version_supported_check", "true");
        System.setProperty("remoteconfig.force_update_store_url", "https://store.example/rendario");
        System.setProperty("remoteconfig.lowest_supported_version", "0.9");
        // A lowest supported version of 0.9 is below the app's 1.0, so no dialog shows.
        next(launch(), LoginActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // 2.0 is above 1.0, so exactly one dialog shows, over the login screen.
        System.setProperty("remoteconfig.lowest_supported_version", "2.0");
        LoginActivity login = next(launch(), LoginActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("New version available", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A condition that is always true runs one idle pass of the main looper, so the click's
        // work is done before the store Intent is read.
        waitFor(() -> true);
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/rendario", store.getDataString());
        // After sending the user to the store, the login screen closes.
        assertTrue(login.isFinishing());
    }

    @Test
    public void forceUpdateComparesDottedVersions() {
        System.setProperty("remoteconfig.lowest_version_supported_check", "true");
        // the app is version 1.0
        String[][] cases = {{"0.9.9", "false"}, {"1.0.0", "false"}, {"1.2.3", "true"}};
        for (String[] c : cases) {
            System.setProperty("remoteconfig.lowest_supported_version", c[0]);
            // Clears the dialogs of earlier launches, so getLatestAlertDialog sees only this
            // launch's dialog.
            ShadowDialog.reset();
            next(launch(), LoginActivity.class);
            assertEquals("lowest supported " + c[0], Boolean.parseBoolean(c[1]),
                    ShadowAlertDialog.getLatestAlertDialog() != null);
        }
    }

    @Test
    public void storedSessionStartsAtHome() {
        // logIn leaves the token in Pref. A fresh launch then skips the login screen and keeps
        // that same token.
        logIn(DEMO_EMAIL);
        String session = Pref.getInstance().getAuthorizationToken();
        LandingActivity landing = next(launch(), LandingActivity.class);
        assertEquals("demo", ((TextView) landing.findViewById(R.id.tv_profile_name)).getText().toString());
        assertEquals(session, Pref.getInstance().getAuthorizationToken());
    }

    /**
     * Fills every field of the sign-up form; each call overwrites what the previous form left.
     */
    private static void fillSignUp(SignUpActivity signUp, String userName, String email, String password, boolean terms) {
        ((EditText) signUp.findViewById(R.id.et_user_name)).setText(userName);
        ((EditText) signUp.findViewById(R.id.et_email)).setText(email);
        ((EditText) signUp.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) signUp.findViewById(R.id.cb_terms)).setChecked(terms);
    }

    private static void type(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }

    /** Hands the sign-in screen's result back to the login screen, as the signed-in account. */
    private static void returnSignIn(LoginActivity login) {
        // Takes the Intent the login screen started for a result.
        ShadowActivity.IntentForResult r = shadowOf(login).getNextStartedActivityForResult();
        // Removes the same launch from the plain queue of started screens, so the later awaitNext
        // sees only the home screen's Intent.
        shadowOf(login).getNextStartedActivity();
        // The request Intent goes back as the result data, with RESULT_OK.
        shadowOf(login).receiveResult(r.intent, Activity.RESULT_OK, r.intent);
    }

    private static Dialog invalidLoginPopup() {
        // The latest dialog must have a tv_ok button, which tells the invalid-login popup apart
        // from any other dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.tv_ok) != null);
        return dialog;
    }

    /** The user id of the session the app keeps, as the backend knows it. */
    private String sessionUser() {
        // Returns null when the Pref token has no entry in the backend's sessions.
        JsonElement user = backend.state().getAsJsonObject("sessions").get(Pref.getInstance().getAuthorizationToken());
        return user == null ? null : user.getAsString();
    }

    /** The version rule in Functions, kept in step with the force-update check's; the app is 1.0. */
    @Test
    public void versionRuleOfFunctionsMatchesTheForceUpdateCheck() {
        // The same cases as forceUpdateComparesDottedVersions, run on Functions.versionCompare
        // directly. The result is true for 1.2.3 and false for 0.9.9 and 1.0.0.
        String[][] cases = {{"0.9.9", "false"}, {"1.0.0", "false"}, {"1.2.3", "true"}};
        for (String[] c : cases) {
            assertEquals("lowest supported " + c[0], Boolean.parseBoolean(c[1]), Functions.versionCompare("1.0", c[0]));
        }
    }
}
