/*
 * Robolectric tests that drive the home screen through real clicks, pulls and lifecycle calls
 * against a local backend, then check what the views, preferences and backend state show. Each
 * test logs in or launches through helpers inherited from AppTest, waits for asynchronous loads
 * with waitFor, and follows the next started activity with next. The private helpers at the bottom
 * turn gestures and lookups into single calls: opening a drawer item, reading a page's title or
 * text, finding the tutorial overlay, pulling to refresh, running frames and tapping a posted
 * notification. Some tests change shared state (the saved language, the default Locale, the
 * backend's port) and either restore it in finally or stop what they started.
 */
package com.rendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rendario.activity.AboutActivity;
import com.rendario.activity.FaqActivity;
import com.rendario.activity.HelpActivity;
import com.rendario.activity.HowtoplayActivity;
import com.rendario.activity.LandingActivity;
import com.rendario.activity.LanguageActivity;
import com.rendario.activity.LegalActivity;
import com.rendario.activity.LoginActivity;
import com.rendario.activity.MoreActivity;
import com.rendario.activity.NotificationActivity;
import com.rendario.activity.PointsActivity;
import com.rendario.activity.PrivacyActivity;
import com.rendario.activity.ProTipsActivity;
import com.rendario.activity.ProfileActivity;
import com.rendario.activity.PromotionActivity;
import com.rendario.activity.ReferActivity;
import com.rendario.activity.TermsActivity;
import com.rendario.activity.WithdrawalpolicyActivity;
import com.rendario.db.Pref;
import com.rendario.fragment.FootballFragment;
import com.rendario.service.MyFirebaseMessagingService;

import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.toptas.fancyshowcase.FancyShowCaseView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The home screen: lobby, tournament filter, header, drawer and its pages, notifications, the
 * first-run tutorial, the football tab, language and push notifications.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest extends AppTest {

    @Test
    public void lobbyListsUpcomingMatchesAndPullToRefreshReloadsThem() throws Exception {
        LandingActivity landing = logIn(DEMO_EMAIL);
        RecyclerView list = landing.findViewById(R.id.match_list_recycler);
        // The adapter holds three matches, but only the rows laid out on the 640dp-high screen
        // become children, so the wait is for at least two children rather than three.
        waitFor(() -> list.getChildCount() >= 2);
        assertEquals(3, list.getAdapter().getItemCount());
        View today = list.getChildAt(0), later = list.getChildAt(1);
        assertEquals("PCL", text(today, R.id.tv_series_name));
        assertEquals("MUM", text(today, R.id.tv_left_team_name));
        assertEquals("CHE", text(today, R.id.tv_right_team_name));
        // The first row is a match close enough to show a running HH:MM:SS countdown; the second
        // shows a day, a date and a 12-hour time on two lines instead.
        assertTrue(text(today, R.id.tv_match_timer).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("DEL", text(later, R.id.tv_left_team_name));
        assertTrue(text(later, R.id.tv_match_date).matches("\\w{3}, \\w{3} \\d\\d\n\\d\\d:\\d\\d [AP]M"));
        waitFor(() -> ((ImageView) today.findViewById(R.id.riv_left_team_flag)).getDrawable() != null);

        pullDown(landing.findViewById(R.id.swipe_rl));
        // The refresh clears the adapter at once, so the count is 0 right after the pull and
        // climbs back to 3 only when the reload answers.
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void filterListsOnlyTheChosenTournamentsMatches() throws Exception {
        LandingActivity landing = logIn(DEMO_EMAIL);
        RecyclerView list = landing.findViewById(R.id.match_list_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        landing.findViewById(R.id.tv_filter_btn).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView leagues = filter.findViewById(R.id.cricket_filter_recycler_view);
        // Row 1 of the filter's tournament list is the one whose matches are a subset; tapping its
        // name selects it for the submit below.
        waitFor(() -> leagues.getChildCount() == 2);
        assertEquals("TWS", text(leagues.getChildAt(1), R.id.tv_tournament_name));
        leagues.getChildAt(1).findViewById(R.id.tv_tournament_name).performClick();
        waitFor(() -> true); // the tap armed the submit button, and the row is bound again, selected
        filter.findViewById(R.id.tv_submit_btn).performClick();
        // Both the adapter count and the child count must reach 1, so the old rows are gone from
        // the layout as well as from the data.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("BLR", text(list.getChildAt(0), R.id.tv_left_team_name));
        assertFalse(filter.isShowing());
        View activeFilter = landing.findViewById(R.id.v_active_filter);
        assertEquals(View.VISIBLE, activeFilter.getVisibility());

        // pull to refresh lists every tournament again, so the filter no longer shows as active
        pullDown(landing.findViewById(R.id.swipe_rl));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, activeFilter.getVisibility());
    }

    @Test
    public void headerShowsProfileAndBalanceAndOpensProfile() {
        LandingActivity landing = logIn(DEMO_EMAIL);
        TextView balance = landing.findViewById(R.id.tv_wallet_amount);
        waitFor(() -> balance.getText().length() > 0);
        assertEquals("₹750.00", balance.getText().toString());
        assertEquals("₹750.00", text(landing.getWindow().getDecorView(), R.id.tv_wallet_amount1));
        assertEquals("demo", text(landing.getWindow().getDecorView(), R.id.tv_profile_name));
        // The window stays untouchable while the lobby loads; the flag clearing means the screen
        // accepts input again.
        waitFor(() -> (landing.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
        // No AlertDialog appears for this user, unlike the unverified-phone case below.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // the demo user has no picture: the drawer shows the logo in its place
        landing.findViewById(R.id.iv_menu).performClick();
        // The drawer slides open by animation, so frames must run before isDrawerOpen reports
        // true.
        frames(landing);
        assertTrue(((DrawerLayout) landing.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        waitFor(() -> ((ImageView) landing.findViewById(R.id.riv_profile_pic)).getDrawable() != null);
        landing.findViewById(R.id.navbar_header).performClick();
        next(landing, ProfileActivity.class);
    }

    @Test
    public void unverifiedPhoneIsPromptedToTheProfile() {
        LandingActivity landing = logIn("asha@example.com");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Verify Phone", shadowOf(prompt).getTitle().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // awaitNext is used rather than next because the profile starts only after the dialog's
        // click is handled.
        awaitNext(landing, ProfileActivity.class);
    }

    @Test
    public void lobbyStaysUsableWhenTheServerCannotBeReached() {
        // With a session token already saved, launch goes straight to the lobby, whose calls then
        // fail because the backend is stopped first.
        Pref.getInstance().setAuthorizationToken(backend.sessionFor(DEMO_EMAIL));
        backend.stop();
        LandingActivity landing = next(launch(), LandingActivity.class);
        View loader = landing.findViewById(R.id.layout_container);
        // The loading container must be hidden even though every request failed.
        waitFor(() -> loader.getVisibility() == View.GONE);
        waitFor(() -> (landing.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
    }

    @Test
    public void drawerItemsAndTilesOpenTheirPages() {
        LandingActivity landing = logIn(DEMO_EMAIL);
        ListView drawer = landing.findViewById(R.id.list_navigation_item);
        List<Class<? extends Activity>> pages = Arrays.asList(NotificationActivity.class, PromotionActivity.class, ReferActivity.class, LegalActivity.class,
                AboutActivity.class, TermsActivity.class, PrivacyActivity.class, WithdrawalpolicyActivity.class);
        for (int i = 0; i < pages.size(); i++) {
            String label = (String) drawer.getAdapter().getItem(i);
            // clickItem checks that the tapped row opens the activity at the same index of pages,
            // so the list order must match the drawer's order.
            Activity page = clickItem(landing, drawer, i, pages.get(i));
            // Index 0 opens the notification list, so the title and info-text checks start at
            // index 1.
            if (i > 0) {
                assertEquals(label, pageTitle(page));
                assertFalse(pageText(page).isEmpty());
            }
            if (page instanceof ReferActivity) {
                // the user's own code, the one the backend made at sign-up
                assertTrue(pageText(page).endsWith("Your referral code: R1001"));
            }
        }

        landing.findViewById(R.id.ll_container_protips).performClick();
        assertEquals("Pro Tips", pageTitle(next(landing, ProTipsActivity.class)));
        landing.findViewById(R.id.ll_container_more).performClick();
        MoreActivity more = next(landing, MoreActivity.class);
        int[] rows = {R.id.rl_howtoplay, R.id.rl_points, R.id.rl_faq, R.id.rl_help};
        List<Class<? extends Activity>> morePages = Arrays.asList(HowtoplayActivity.class, PointsActivity.class, FaqActivity.class, HelpActivity.class);
        for (int i = 0; i < rows.length; i++) {
            View row = more.findViewById(rows[i]);
            row.performClick();
            // Each row's first child is its label, compared without case to the opened page's
            // toolbar title.
            assertTrue(pageTitle(next(more, morePages.get(i)))
                    .equalsIgnoreCase(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString()));
        }
    }

    @Test
    public void notificationsListFilledAndReadingThemClearsTheCount() {
        LandingActivity landing = logIn(DEMO_EMAIL);
        TextView count = landing.findViewById(R.id.unread_count);
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        // The badge shows the unread count before the list is opened.
        assertEquals("2", count.getText().toString());

        landing.findViewById(R.id.iv_notificationbell).performClick();
        NotificationActivity page = next(landing, NotificationActivity.class);
        RecyclerView list = page.findViewById(R.id.notification_recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Congratulations! You won ₹200 in Mega Contest with rank 3", text(list.getChildAt(0), R.id.notification_message));
        assertEquals("You have joined Mega Contest for ₹50", text(list.getChildAt(1), R.id.notification_message));
        assertEquals("₹500 has been added to your wallet", text(list.getChildAt(2), R.id.notification_message));
        // Opening the list marks the notifications read, and the lobby's badge is hidden once the
        // count drops.
        waitFor(() -> count.getVisibility() == View.GONE);
        for (JsonElement n : backend.state().getAsJsonArray("notifications")) {
            JsonObject o = n.getAsJsonObject();
            // Only rows whose user_id is "1001" must now read "1"; every other user's rows must
            // still be "0", so reading marks no one else's notifications.
            assertEquals(o.get("user_id").getAsString().equals("1001") ? "1" : "0", o.get("is_read").getAsString());
        }
    }

    @Test
    public void tutorialWalksItsStepsOnceOnTheFirstLobby() {
        LandingActivity landing = logIn(DEMO_EMAIL);
        List<String> titles = new ArrayList<>();
        // Each tap dismisses the current step; the loop ends when no overlay is left on the
        // content view, so the titles list holds every step in order.
        for (FancyShowCaseView step = overlay(landing); step != null; step = overlay(landing)) {
            titles.add(((TextView) step.getChildAt(0)).getText().toString());
            step.performClick();
        }
        assertEquals(4, titles.size());
        assertTrue(titles.get(0).startsWith("Welcome to the world of fantasy gaming!"));
        assertTrue(titles.get(3).startsWith("View your joined contests"));

        // A second launch of the lobby must show no tutorial, since it runs once.
        LandingActivity again = next(launch(), LandingActivity.class);
        assertNull(overlay(again));
    }

    @Test
    public void secondTabShowsFootball() {
        LandingActivity landing = logIn(DEMO_EMAIL);
        TabLayout tabs = landing.findViewById(R.id.sport_tab_layout);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        ViewPager pager = landing.findViewById(R.id.sport_viewpager);
        Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertTrue(shown instanceof FootballFragment && shown.isAdded());
        assertEquals("Coming soon", ((TextView) ((ViewGroup) shown.getView()).getChildAt(1)).getText().toString());
    }

    @Test
    public void languageChosenFromTheDrawerShowsTheAppInItFromTheNextStart() {
        // The default Locale is saved here and restored in finally, so later tests in the same JVM
        // start from the locale they had before.
        Locale before = Locale.getDefault();
        try {
            LandingActivity landing = logIn(DEMO_EMAIL);
            // The label is read before switching, so the first call returns the English label and
            // the second the Hindi one.
            assertEquals("Language", chooseLanguage(landing, R.id.rbHindi));
            assertEquals("hi", Pref.getInstance().getLanguage());
            assertEquals("भाषा सहेजी गई", ShadowToast.getTextOfLatestToast());
            // Drawer item 4 opens the About page, whose title is already in Hindi right after
            // saving.
            assertEquals("हमारे बारे में", pageTitle(clickItem(landing, drawerOf(landing), 4, AboutActivity.class)));

            LandingActivity hindi = next(launch(), LandingActivity.class);
            assertEquals("भाषा", chooseLanguage(hindi, R.id.rbEnglish));
            assertEquals("    क्रिकेट", sportTab(hindi, 0));
            // A third launch after choosing English must show the drawer's language item in
            // English again.
            assertEquals("Language", drawerOf(next(launch(), LandingActivity.class)).getAdapter().getItem(9));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void pushOfTypeThreeOpensHomeWhenLoggedIn() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        logIn(DEMO_EMAIL);
        // A token received before login is stored in preferences and still there after logging in.
        assertEquals("fcm-token-1", Pref.getInstance().getFcmToken());
        service.onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com")
                .addData("notification_type", "3").addData("contest_id", "30021").setNotification("T", "B").build());
        // Type "3" carries a contest_id, which the tap's Intent must pass on to the lobby.
        Intent tap = tap(1410, "T", "B");
        assertEquals(LandingActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("30021", tap.getStringExtra("contest_id"));
        service.onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com")
                .addData("notification_type", "6").setNotification("T6", "B6").build());
        assertEquals(LandingActivity.class.getName(), tap(1410, "T6", "B6").getComponent().getClassName());
        // Starting the lobby from the tapped Intent checks that it can be built with those extras.
        Robolectric.buildActivity(LandingActivity.class, tap).setup();
    }

    @Test
    public void pushWithoutSessionOpensTheLauncher() throws Exception {
        // Reaching the login screen first means no session exists when the push arrives.
        next(launch(), LoginActivity.class);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com")
                .addData("notification_type", "3").setNotification("T", "B").build());
        Intent tap = tap(1410, "T", "B");
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The launcher started by the tap forwards to the login screen when no one is logged in.
        next(Robolectric.buildActivity(SplashActivity.class, tap).setup().get(), LoginActivity.class);
    }

    // ------------------------------------------------------------------------------ helpers

    private static ListView drawerOf(Activity landing) {
        return landing.findViewById(R.id.list_navigation_item);
    }

    /** Saves a language from the drawer's last item; returns that item's label. */
    private static String chooseLanguage(LandingActivity landing, int button) {
        // Item 9 of the drawer is the language entry; its label is read before the click changes
        // screens.
        Object label = drawerOf(landing).getAdapter().getItem(9);
        LanguageActivity language = clickItem(landing, drawerOf(landing), 9, LanguageActivity.class);
        language.findViewById(button).performClick();
        language.findViewById(R.id.tvSave).performClick();
        return (String) label;
    }

    private static String sportTab(LandingActivity landing, int position) {
        return text(((TabLayout) landing.findViewById(R.id.sport_tab_layout)).getTabAt(position).getCustomView(), R.id.tabContent);
    }

    private static String pageText(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_info_text)).getText().toString();
    }

    private static String pageTitle(Activity page) {
        return ((Toolbar) page.findViewById(R.id.toolbar_info)).getTitle().toString();
    }

    private static <T extends Activity> T clickItem(Activity from, ListView list, int position, Class<T> expected) {
        // The row view comes from the adapter with no recycled view, and position is passed as
        // both position and id, as a real tap on that row would report.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(from, expected);
    }

    /** The tutorial overlay on the screen, or null. */
    private static FancyShowCaseView overlay(Activity activity) {
        // Only direct children of android.R.id.content are checked, and the first
        // FancyShowCaseView found is returned.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FancyShowCaseView) {
                return (FancyShowCaseView) content.getChildAt(i);
            }
        }
        return null;
    }

    /** Drags a finger down the list, as a pull to refresh does. */
    private static void pullDown(SwipeRefreshLayout view) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The drag starts 10px from the top at mid-width; ten moves 10ms apart each go 60px
        // further down, so the last move is at y = 10 + 10 × 60 = 610, where the finger lifts at t
        // + 120ms, 600px below the start.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 610, 0));
        // The drag must have started a refresh; refresh then lets it finish.
        assertTrue(view.isRefreshing());
        refresh(view);
    }

    /** Runs a second of the screen's frames (the screen is drawn off-screen), for its animations. */
    private static void frames(Activity activity) {
        // A 1×1 bitmap is enough to draw into, since only the drawing pass matters, not the
        // pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            // Twenty steps of 50ms each advance the main looper by 1000ms, with a draw after each
            // step so animations progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Checks the shown notification and taps it; returns the Intent the tap started. */
    private static Intent tap(int id, String title, String body) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The notification is looked up by the id it was posted under; a null means the service
        // posted nothing under that id.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        assertNotNull(shown);
        assertEquals(title, shadowOf(shown).getContentTitle().toString());
        assertEquals(body, shadowOf(shown).getContentText().toString());
        // Sending the content Intent is what a tap does; the activity it starts is then read from
        // the application's started-activity queue.
        shown.contentIntent.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void lobbyStaysUsableWhenTheProfileComesBackWithoutABody() throws Exception {
        Pref.getInstance().setAuthorizationToken(backend.sessionFor(DEMO_EMAIL));
        // The port is read before stopping the backend so the stub server can take the same
        // address the app already uses.
        int port = new URL(backend.baseUrl()).getPort();
        backend.stop();
        // a server that answers every call with an error and no body
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        failing.createContext("/", x -> {
            // A response length of -1 makes HttpServer send the 500 status with no body at all.
            x.sendResponseHeaders(500, -1);
            x.close();
        });
        failing.start();
        try {
            LandingActivity landing = next(launch(), LandingActivity.class);
            // The lobby passes if input is enabled again after every call fails this way.
            waitFor(() -> (landing.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
        } finally {
            // The stub is stopped even when the wait fails, so the port is freed for later tests.
            failing.stop(0);
        }
    }

    @Test
    public void notificationWithoutAValueTakesNoneFromTheOneAbove() {
        // an older notification of Ravi's whose content came without its amount
        JsonObject older = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(backend, "store"), "notify",
                ClassParameter.from(String.class, "1002"), ClassParameter.from(String.class, "6"),
                ClassParameter.from(String.class, "₹{{amount}} has been added to your wallet"), ClassParameter.from(JsonObject.class, new JsonObject()));
        // An early added_date places this notification below the newer one in the list.
        older.addProperty("added_date", "2019-01-01 10:00:00");
        LandingActivity landing = logIn("ravi@example.com");
        landing.findViewById(R.id.iv_notificationbell).performClick();
        RecyclerView list = next(landing, NotificationActivity.class).findViewById(R.id.notification_recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("₹300 has been added to your wallet", text(list.getChildAt(0), R.id.notification_message));
        // The older row must not borrow the amount shown in the row above it.
        assertFalse(text(list.getChildAt(1), R.id.notification_message).contains("300"));
    }

    @Test
    public void lobbyCountdownStopsOnceTheLobbyIsClosed() {
        Pref.getInstance().setAuthorizationToken(backend.sessionFor(DEMO_EMAIL));
        // An ActivityController is kept, unlike in the other tests, so the lobby can be paused,
        // stopped and destroyed by hand.
        ActivityController<LandingActivity> lobby = Robolectric.buildActivity(LandingActivity.class,
                shadowOf(launch()).getNextStartedActivity()).setup();
        RecyclerView list = lobby.get().findViewById(R.id.match_list_recycler);
        waitFor(() -> list.getChildCount() > 0);
        TextView timer = list.getChildAt(0).findViewById(R.id.tv_match_timer);
        waitFor(() -> timer.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // The view is still held after destroy, so its text can be read.
        lobby.pause().stop().destroy();
        String shown = timer.getText().toString();
        // Three seconds of main-looper time pass with no change to the text, so the countdown no
        // longer ticks once the lobby is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, timer.getText().toString());
    }
}
