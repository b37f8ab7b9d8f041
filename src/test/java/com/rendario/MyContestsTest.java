/*
 * Checks the My Contests screens against the seeded backend: matches listed under each match
 * state, the contests joined for one match, a contest's leaderboard and the global leaderboard.
 * Navigation helpers chain from the lobby: openMyContests gives the tabbed screen, tabs pulls each
 * page's list, openMatch taps a match card and openContest taps a contest card. Every check first
 * polls with waitFor until rows are bound, because the screens fill asynchronously from the
 * server. Tests that stop the backend or set the page-size property do so last or undo it in a
 * finally block.
 */
package com.rendario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendario.activity.LandingActivity;
import com.rendario.activity.LeaderBoardActivity;
import com.rendario.activity.MyContestActivity;
import com.rendario.activity.MyMatchesActivity;
import com.rendario.activity.MyMatchesDetailsActivity;
import com.rendario.activity.TeamOnGroundActivity;
import com.rendario.db.Pref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * My contests by match state, the joined contests of a match, a contest's leaderboard and the
 * global leaderboard, each from the lobby's tiles. A tall screen keeps every row laid out.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class MyContestsTest extends AppTest {

    /**
     * Indices into the list built by tabs, which is the order of the first four fragments of the
     * My Contests screen.
     */
    private static final int UPCOMING = 0, LIVE = 1, DELAYED = 2, COMPLETED = 3;

    @Test
    public void myContestsListsMatchesByState() {
        List<RecyclerView> tabs = tabs(openMyContests(logIn(DEMO_EMAIL)));
        // A tab with no bound child would make getChildAt(0) return null below, so all four tabs
        // must show a row first.
        waitFor(() -> tabs.stream().allMatch(rv -> rv.getChildCount() > 0));

        View upcoming = tabs.get(UPCOMING).getChildAt(0);
        // The upcoming card reads teams and joined-contest count, for example "DEL", "KOL" and
        // "1".
        assertEquals("DEL KOL 1", text(upcoming, R.id.tv_left_team_name) + " " + text(upcoming, R.id.tv_right_team_name)
                + " " + text(upcoming, R.id.tv_contest_joined_count));
        View live = tabs.get(LIVE).getChildAt(0);
        // The live card's score text carries its overs on a second line after a newline.
        assertEquals("KOL 112/3\n(14.2)", text(live, R.id.tv_left_team_name) + " " + text(live, R.id.tv_left_team_score));
        assertEquals("CHE", text(tabs.get(DELAYED).getChildAt(0), R.id.tv_left_team_name));
        View completed = tabs.get(COMPLETED).getChildAt(0);
        assertEquals("HYD 3", text(completed, R.id.tv_left_team_name) + " " + text(completed, R.id.tv_contest_joined_count));
        assertEquals("HYD Won", text(completed, R.id.tv_winner_name));
        // The adapter count also covers rows not bound to a view, so each state holds exactly one
        // seeded match.
        for (RecyclerView tab : tabs) {
            assertEquals(1, tab.getAdapter().getItemCount());
        }
    }

    @Test
    public void matchCardListsTheJoinedContests() {
        // The completed tab's only match is HYD against BLR, where the demo user joined three
        // contests.
        MyMatchesActivity matches = openMatch(logIn(DEMO_EMAIL), COMPLETED);
        RecyclerView contests = matches.findViewById(R.id.recycler_view_my_matches);
        // All three contest cards must be bound before they are read in order.
        waitFor(() -> contests.getChildCount() == 3);

        assertEquals("HYD BLR", text(matches.getWindow().getDecorView(), R.id.tv_left_team) + " "
                + text(matches.getWindow().getDecorView(), R.id.tv_right_team));
        // Each card becomes "prize fee filled/size teams", so the whole list is compared in one
        // assertion.
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < contests.getChildCount(); i++) {
            View c = contests.getChildAt(i);
            cards.add(text(c, R.id.tv_winamount_league) + " " + text(c, R.id.tv_entry_fee) + " "
                    + text(c, R.id.tv_participant_count) + " " + text(c, R.id.tv_teams_joined_count));
        }
        assertEquals(Arrays.asList("₹ 4000/- ₹ 50 3/100 1", "₹ 18/- ₹ 10 2/2 1", "₹ 110/- ₹ 25 3/5 1"), cards);
        // the head to head card, bound before the multi-entry Small League, opens as single entry
        contests.getChildAt(1).findViewById(R.id.card_layout_container).performClick();
        // The -1 default tells a missing extra apart from an explicit 0.
        assertEquals(0, shadowOf(matches).getNextStartedActivity().getIntExtra("multiEntry", -1));
    }

    @Test
    public void contestLeaderboardPutsOwnTeamFirstAndOpensAnyTeam() {
        // Card 0 is the ₹4000 league, 3 of 100 places filled.
        MyMatchesDetailsActivity details = openContest(openMatch(logIn(DEMO_EMAIL), COMPLETED), 0);
        RecyclerView winnings = details.findViewById(R.id.winners_recycler_view);
        RecyclerView board = details.findViewById(R.id.leaderboard_recycler_view);
        waitFor(() -> board.getChildCount() > 0);

        // Three prize tiers back the three ranks shown on the board.
        assertEquals(3, winnings.getAdapter().getItemCount());
        // Row 0 is the user's own team pinned as YOU. The full board follows and lists that team
        // again under its name. Tied scores share a rank, so both 315.5 rows read 3, and the
        // ranked rows after them are not sorted by rank.
        assertEquals(Arrays.asList("3 YOU 315.5 ₹200", "3 Demo Player 315.5 ₹200", "1 Priya Sharma 487 ₹1600",
                "2 Ravi Kumar 317.5 ₹800"), leaderboardRows(board));

        // Row 3 is Ravi Kumar's row, as the list above shows.
        board.getChildAt(3).findViewById(R.id.iv_view_team).performClick();
        TeamOnGroundActivity team = next(details, TeamOnGroundActivity.class);
        // Ravi's team on this match: his wicket-keeper is the away side's second player
        waitFor(() -> text(team.getWindow().getDecorView(), R.id.tv_wk_player_name).equals("Sunil"));
    }

    @Test
    public void ownTeamsComeFirstEvenWithoutANameAndTheSpinnerPicksWhichIsYou() {
        // guest_11 has no first or last name, and two teams in this contest
        MyMatchesDetailsActivity details = openContest(openMatch(logIn("guest@example.com"), COMPLETED), 0);
        RecyclerView board = details.findViewById(R.id.leaderboard_recycler_view);
        waitFor(() -> board.getChildCount() > 0);

        // Five rows: the pinned YOU row above the contest's entries.
        assertEquals(5, board.getChildCount());
        assertEquals("YOU Team 1", name(board, 0));
        // With no first or last name the row falls back to the username, guest_11, and each of the
        // user's teams gets its own row.
        assertEquals(Arrays.asList("guest_11 Team 1", "guest_11 Team 2"), Arrays.asList(name(board, 1), name(board, 2)));

        ((Spinner) details.findViewById(R.id.spinner_team)).setSelection(1);
        // The spinner chooses which of the user's teams is pinned as YOU.
        waitFor(() -> name(board, 0).equals("YOU Team 2"));
        // Still five rows, so the pinned row is replaced rather than another added.
        assertEquals(5, board.getChildCount());

        // with no network the loader goes away again
        backend.stop();
        ((Spinner) details.findViewById(R.id.spinner_team)).setSelection(0);
        // Polls the captured log for that tag until the failed request has been reported.
        waitFor(() -> ShadowLog.getLogsForTag("ASDASD").stream().anyMatch(l -> l.msg.startsWith("onFailure")));
        // layout_container is the loader overlay checked across these tests.
        assertEquals(View.GONE, details.findViewById(R.id.layout_container).getVisibility());
    }

    @Test
    public void othersTeamsStayHiddenUntilTheMatchIsLive() {
        MyMatchesDetailsActivity details = openContest(openMatch(logIn(DEMO_EMAIL), DELAYED), 0);
        RecyclerView board = details.findViewById(R.id.leaderboard_recycler_view);
        // The delayed match's contest has three entries: the pinned own team and two ranked rows.
        waitFor(() -> board.getChildCount() == 3);

        assertEquals("Ravi Kumar", text(board.getChildAt(2), R.id.tv_player_name));
        // The user's own team can always be opened.
        assertEquals(View.VISIBLE, board.getChildAt(0).findViewById(R.id.iv_view_team).getVisibility());
        // Other players' view-team icon stays hidden while the match is only delayed.
        assertEquals(View.GONE, board.getChildAt(2).findViewById(R.id.iv_view_team).getVisibility());
    }

    @Test
    public void globalLeaderboardByTournamentAndPeriod() {
        LandingActivity landing = logIn(DEMO_EMAIL);
        landing.findViewById(R.id.ll_container_leaderboard).performClick();
        LeaderBoardActivity leaderboard = next(landing, LeaderBoardActivity.class);
        RecyclerView board = leaderboard.findViewById(R.id.genric_rv);
        TextView tournament = leaderboard.findViewById(R.id.tvSelectedLeagueName);

        // the promoted tournament is the default; the demo user played none of its completed matches
        awaitRows(board, "- You", "1 Priya Sharma", "2 Ravi Kumar", "3 guest_11");
        assertEquals("Premier Cricket League", tournament.getText().toString());

        // its only completed match is ten days old
        leaderboard.findViewById(R.id.tvWeekly).performClick();
        // The weekly period drops the ten-day-old match, so only the pinned row remains.
        awaitRows(board, "- You");

        leaderboard.findViewById(R.id.selectLeague).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the picker is "All Tournaments", confirmed by the label asserted below.
        shadowOf(picker).clickOnItem(0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Across all tournaments the user ranks 3, so "You" appears both pinned at the top and in
        // rank order.
        awaitRows(board, "3 You", "1 Priya Sharma", "2 Ravi Kumar", "3 You");
        assertEquals("All Tournaments", tournament.getText().toString());
        // The sport tabs carry Football second.
        assertEquals("Football", ((TabLayout) leaderboard.findViewById(R.id.sport_tab_layout)).getTabAt(1).getText());
    }

    /**
     * A short screen cannot show every row at once, so scrolling reaches the end of the list and
     * asks for the next page.
     */
    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void globalLeaderboardPagesOnScrollAndHidesItsLoaderOnFailure() {
        // With a page size of two, the first page shows the pinned row plus two ranked rows, three
        // in all.
        System.setProperty("backend.leaderboard_page", "2");
        try {
            LandingActivity landing = logIn(DEMO_EMAIL);
            landing.findViewById(R.id.ll_container_leaderboard).performClick();
            LeaderBoardActivity leaderboard = next(landing, LeaderBoardActivity.class);
            RecyclerView board = leaderboard.findViewById(R.id.genric_rv);
            awaitRows(board, "- You", "1 Priya Sharma", "2 Ravi Kumar");
            // Scrolling far past the end triggers the next page, which brings the adapter to four
            // items.
            board.scrollBy(0, 100000);
            waitFor(() -> board.getAdapter().getItemCount() == 4);
            // a tab starts again from the first rows
            leaderboard.findViewById(R.id.tvMonthly).performClick();
            // Scrolling back to the top lets the first bound children be compared again.
            board.scrollBy(0, -100000);
            awaitRows(board, "- You", "1 Priya Sharma", "2 Ravi Kumar");

            backend.stop();
            leaderboard.findViewById(R.id.tvAll).performClick();
            // The failure on the tournaments-wide request is logged under this tag. Only after
            // that is the loader expected to be hidden.
            waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.startsWith("onFailure")));
            assertEquals(View.GONE, leaderboard.findViewById(R.id.layout_container).getVisibility());
        } finally {
            // Cleared whatever happens so other tests get the default page size.
            System.clearProperty("backend.leaderboard_page");
        }
    }

    @Test
    public void globalLeaderboardOutlivesItsScreenAndAnExpiredSession() throws Throwable {
        // The test passes if neither scenario throws once the screen is gone or the session is
        // refused.
        LandingActivity landing = logIn(DEMO_EMAIL);
        // the user leaves before the tournaments arrive
        answerAfter(() -> {
            landing.findViewById(R.id.ll_container_leaderboard).performClick();
            // The leaderboard screen is built from the intent the lobby fired, then driven through
            // its whole lifecycle to destroy.
            Robolectric.buildActivity(LeaderBoardActivity.class, shadowOf(landing).getNextStartedActivity())
                    .setup().pause().stop().destroy();
        });

        // the server refuses the tournaments of an expired session, and the app starts again
        Pref.getInstance().setAuthorizationToken("expired");
        // A one-element array because the lambda can only capture effectively final locals; it
        // hands out the screen created inside.
        LeaderBoardActivity[] leaderboard = new LeaderBoardActivity[1];
        answerAfter(() -> {
            landing.findViewById(R.id.ll_container_leaderboard).performClick();
            leaderboard[0] = next(landing, LeaderBoardActivity.class);
        });
        // A refused session sends the app back to SplashActivity, started from the leaderboard
        // screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(leaderboard[0]).getNextStartedActivity().getComponent().getClassName());
    }

    private static MyContestActivity openMyContests(LandingActivity landing) {
        landing.findViewById(R.id.ll_container_mycontests).performClick();
        return next(landing, MyContestActivity.class);
    }

    private static List<RecyclerView> tabs(MyContestActivity contests) {
        List<RecyclerView> tabs = new ArrayList<>();
        // Each of the first four fragments is one match-state page, and every page uses the same
        // list id.
        for (Fragment f : contests.getSupportFragmentManager().getFragments().subList(0, 4)) {
            tabs.add(f.getView().findViewById(R.id.completed_recycler_view));
        }
        return tabs;
    }

    /**
     * Opens My Contests, waits for the chosen tab's first match and taps it, returning the screen
     * of that match's contests.
     */
    private static MyMatchesActivity openMatch(LandingActivity landing, int tab) {
        MyContestActivity contests = openMyContests(landing);
        RecyclerView matches = tabs(contests).get(tab);
        waitFor(() -> matches.getChildCount() > 0);
        matches.getChildAt(0).findViewById(R.id.cv_container_match).performClick();
        return next(contests, MyMatchesActivity.class);
    }

    private static MyMatchesDetailsActivity openContest(MyMatchesActivity matches, int position) {
        RecyclerView contests = matches.findViewById(R.id.recycler_view_my_matches);
        // Waits until the card at position is bound; otherwise getChildAt would return null.
        waitFor(() -> contests.getChildCount() > position);
        contests.getChildAt(position).findViewById(R.id.card_layout_container).performClick();
        return next(matches, MyMatchesDetailsActivity.class);
    }

    /** rank, name, points and winnings of each leaderboard row */
    private static List<String> leaderboardRows(RecyclerView board) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            View row = board.getChildAt(i);
            rows.add(text(row, R.id.tv_player_rank) + " " + text(row, R.id.tv_player_name) + " "
                    + text(row, R.id.tv_score) + " " + text(row, R.id.tv_amount_won));
        }
        return rows;
    }

    /** name and team of a leaderboard row */
    private static String name(RecyclerView board, int row) {
        return text(board.getChildAt(row), R.id.tv_player_name) + " " + text(board.getChildAt(row), R.id.tv_team_number);
    }

    /** Waits for the global leaderboard to show these "rank name" rows. */
    private static void awaitRows(RecyclerView board, String... expected) {
        // rows lives outside the polled lambda so the last reading survives a timeout.
        List<String> rows = new ArrayList<>();
        try {
            waitFor(() -> {
                // Rebuilt on every poll, so a partial earlier reading never lingers.
                rows.clear();
                for (int i = 0; i < board.getChildCount(); i++) {
                    rows.add(text(board.getChildAt(i), R.id.tv_player_rank) + " " + text(board.getChildAt(i), R.id.tv_player_name));
                }
                return rows.equals(Arrays.asList(expected));
            });
        } catch (AssertionError e) {
            // On timeout, comparing against the last rows seen reports exactly which rows differ
            // instead of a bare timeout.
            assertEquals(Arrays.asList(expected), rows);
        }
    }

    @Test
    public void contestTabsListEachContestOnceWhenRebuiltAndStopLoadingWithoutTheServer() {
        LandingActivity landing = logIn(DEMO_EMAIL);
        MyContestActivity contests = openMyContests(landing);
        FragmentManager fm = contests.getSupportFragmentManager();
        // Copied so the same fragment objects are checked after detach and attach, whatever the
        // manager's list holds later.
        List<Fragment> pages = new ArrayList<>(fm.getFragments().subList(0, 4));
        waitFor(() -> loaded(pages));
        // each page's view is rebuilt while its fragment is kept, as a pager or the back stack does
        for (Fragment f : pages) {
            // commitNow runs each transaction at once, so the page's view is torn down and rebuilt
            // before the next check.
            fm.beginTransaction().detach(f).commitNow();
            fm.beginTransaction().attach(f).commitNow();
        }
        waitFor(() -> loaded(pages));
        for (Fragment f : pages) {
            // A rebuilt view that reloaded on top of its old rows would hold two items; exactly
            // one means each contest is listed once.
            assertEquals(1, ((RecyclerView) f.getView().findViewById(R.id.completed_recycler_view)).getAdapter().getItemCount());
        }

        backend.stop();
        // A fresh My Contests screen with the server stopped must still hide the loader on each of
        // its four pages.
        List<Fragment> offline = openMyContests(landing).getSupportFragmentManager().getFragments().subList(0, 4);
        waitFor(() -> loaded(offline));
    }

    /** Whether none of these pages shows its loader. */
    private static boolean loaded(List<Fragment> pages) {
        // Every page's view must exist; a detached page would throw here.
        return pages.stream().allMatch(f -> f.getView().findViewById(R.id.layout_container).getVisibility() == View.GONE);
    }
}
