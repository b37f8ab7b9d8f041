/*
 * Walks through a match's contest screens from the lobby. It covers the contest list with its
 * sort, filter and paging, a contest's details with its winnings and participants tabs, joining
 * with a team, the My Teams sheet, the team preview with its share, and another user's team opened
 * from a leaderboard. Each step taps real views, then runs the main looper until the app's network
 * answer has filled the next list. Results are checked against the test backend's records of
 * users, joins and lineups. The paging tests set backend.contest_page to 2 and clear it in
 * finally, so that page size reaches no other test.
 */
package com.rendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rendario.activity.CreateTeamActivity;
import com.rendario.activity.FundActivity;
import com.rendario.activity.LandingActivity;
import com.rendario.activity.LeagueDetailsActivity;
import com.rendario.activity.LeaguesActivity;
import com.rendario.activity.MyContestActivity;
import com.rendario.activity.MyMatchesActivity;
import com.rendario.activity.MyMatchesDetailsActivity;
import com.rendario.activity.SelectTeamActivity;
import com.rendario.activity.TeamOnGroundActivity;
import com.rendario.fragment.LiveContestFragment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Contests of a match: the contest list with its sort, filter and paging, a contest's details,
 * joining it with a team, the My Teams sheet and the team preview. The lobby lists the upcoming
 * matches by start: 0 is MUM v CHE (2001, no team of the demo user), 1 is DEL v KOL (2002, the
 * demo user's "Team 1", already in its Practice Contest).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h480dp-xhdpi")
public class ContestsTest extends AppTest {

    /** Contest ids of match 2002 in the stand-in's seed. */
    private static final String MEGA_2002 = "30005";
    private static final String PRACTICE_2002 = "30008";

    @Test
    public void matchCardListsContestsWithSortFilterAndPaging() {
        // With two contests per page, match 0's four contests come in two pages.
        System.setProperty("backend.contest_page", "2");
        try {
            LeaguesActivity leagues = openMatch(logIn(DEMO_EMAIL), 0);
            assertEquals("MUM", text(leagues, R.id.tv_left_team));
            RecyclerView list = leagues.findViewById(R.id.rv_league_list);
            // first page: the most joined contest first, then the featured one split into title and label
            assertEquals("₹ 10,₹ 50,", fees(list));
            View regular = holder(list, 0);
            // A regular card shows WIN as its title and its prize as the label.
            assertEquals("WIN", text(regular, R.id.tv_win_kapilstar));
            assertEquals("₹ 18/-", text(regular, R.id.tv_winamount_league));
            assertEquals("1/2", text(regular, R.id.tv_participant_count));
            View featured = holder(list, 1);
            assertEquals("Mega", text(featured, R.id.tv_win_kapilstar));
            // The featured contest is named Mega Contest. Its first word becomes the title, and
            // the rest, keeping its leading space, becomes the label.
            assertEquals(" Contest", text(featured, R.id.tv_winamount_league));

            loadMore(list);
            // The second page is added after the first and does not replace it.
            assertEquals("₹ 10,₹ 50,₹ 25,₹ 0,", fees(list));

            // This sort reloads from the first page, which holds 50 and then 25: the highest fees,
            // in descending order.
            sortBy(leagues, R.id.rb_sort_entry_fee_2);
            assertEquals("₹ 50,₹ 25,", fees(list));

            // The Free entry-fee filter leaves only the contest with fee 0, and the active-filter
            // marker shows.
            filterEntryFee(leagues, "Free");
            assertEquals("₹ 0,", fees(list));
            assertEquals(View.VISIBLE, leagues.findViewById(R.id.v_active_filter).getVisibility());
        } finally {
            System.clearProperty("backend.contest_page");
        }
    }

    @Test
    public void sortedOrResetListsPageThroughEachContestOnce() {
        System.setProperty("backend.contest_page", "2");
        try {
            LeaguesActivity leagues = openMatch(logIn(DEMO_EMAIL), 0);
            RecyclerView list = leagues.findViewById(R.id.rv_league_list);
            // the first page after a sort must not come again as the second
            sortBy(leagues, R.id.rb_sort_entry_fee);
            loadMore(list);
            assertEquals("₹ 0,₹ 10,₹ 25,₹ 50,", fees(list));

            // after a reset the next page follows the default order, not the filter reset away
            filterEntryFee(leagues, "Free");
            // Opening the filter and applying Free leaves its dialog as the latest one; its reset
            // button clears the filter.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_filter_reset_btn).performClick();
            // The reset reloads a first page of two contests.
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(View.GONE, leagues.findViewById(R.id.v_active_filter).getVisibility());
            loadMore(list);
            // The second page continues the default order with 25 and then 0, the same as the
            // unsorted list in the first test.
            assertEquals("₹ 10,₹ 50,₹ 25,₹ 0,", fees(list));
        } finally {
            System.clearProperty("backend.contest_page");
        }
    }

    @Test
    public void contestCardOpensDetailsWithWinningsAndParticipants() {
        LeaguesActivity leagues = openMatch(logIn(DEMO_EMAIL), 0);
        RecyclerView list = leagues.findViewById(R.id.rv_league_list);
        // Card 0 of match 0 is the contest with fee 10.
        holder(list, 0).findViewById(R.id.card_layout_container).performClick();
        LeagueDetailsActivity details = next(leagues, LeagueDetailsActivity.class);
        assertEquals("₹ 10", text(details, R.id.tv_entry_fee));
        assertEquals("₹ 18/-", text(details, R.id.tv_winamount_league));
        assertEquals("1", text(details, R.id.tv_participants_left));
        assertEquals("1", text(details, R.id.tv_winner_count));
        RecyclerView winners = details.findViewById(R.id.winners_recycler_view);
        // The winners list is filled by a separate request, so the test waits for its single row.
        waitFor(() -> winners.getChildCount() == 1);
        assertEquals("Rank 1", text(winners.getChildAt(0), R.id.tv_rank));
        ((TabLayout) details.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView participants = details.findViewById(R.id.participants_recycler_view);
        waitFor(() -> participants.getChildCount() == 1);
        assertEquals("Ravi Kumar", text(participants.getChildAt(0), R.id.tv_participant_name));
        // The participant row shows the number of teams in parentheses.
        assertEquals("(1)", text(participants.getChildAt(0), R.id.tv_participant_teams));

        // the featured, guaranteed contest keeps its badge and its three prize rows
        holder(list, 1).findViewById(R.id.card_layout_container).performClick();
        LeagueDetailsActivity mega = next(leagues, LeagueDetailsActivity.class);
        assertEquals(View.VISIBLE, mega.findViewById(R.id.tv_guaranteed1).getVisibility());
        // The winner count is 10 on both the card and the details screen.
        assertEquals("10", text(holder(list, 1), R.id.tv_winner_count));
        assertEquals("10", text(mega, R.id.tv_winner_count));
        RecyclerView tiers = mega.findViewById(R.id.winners_recycler_view);
        waitFor(() -> tiers.getChildCount() == 3);
        // The third prize row covers ranks 3 to 10.
        assertEquals("Rank 3 - 10", text(tiers.getChildAt(2), R.id.tv_rank));
    }

    @Test
    public void joiningFromDetailsWithATeamTakesTheFee() {
        // In match 1, card 1 is the Mega contest with fee 50, MEGA_2002.
        LeaguesActivity leagues = openMatch(logIn(DEMO_EMAIL), 1);
        SelectTeamActivity select = selectTeamFromDetails(leagues, 1);
        assertEquals("₹ 50", text(select, R.id.tv_entry_fee));
        join(select, 0);
        // A successful join closes the team selection screen.
        waitFor(select::isFinishing);
        assertEquals("Contest joined successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(joined("1001", MEGA_2002));
        // The balances are read from the backend's user record, not from the screen: 450 cash and
        // 200 winnings after the fee.
        assertEquals(450, user("1001").get("real").getAsDouble(), 0);
        assertEquals(200, user("1001").get("winning").getAsDouble(), 0);
    }

    @Test
    public void joinWithoutTeamCreatesOneAndTheSameTeamTwiceIsRefused() {
        LandingActivity landing = logIn(DEMO_EMAIL);
        LeaguesActivity noTeam = openMatch(landing, 0);
        // The demo user has no team in match 0, so Join goes to team creation instead of team
        // selection.
        holder(noTeam.findViewById(R.id.rv_league_list), 0).findViewById(R.id.tv_join).performClick();
        assertEquals(CreateTeamActivity.class.getName(), started(noTeam).getComponent().getClassName());
        // Finished, so that its started Intents play no part in the rest of the test.
        noTeam.finish();

        LeaguesActivity leagues = openMatch(landing, 1);
        RecyclerView list = leagues.findViewById(R.id.rv_league_list);
        // Card 0 of match 1 is the free Practice Contest, which the demo user's team has already
        // joined.
        assertEquals("₹ 0", text(holder(list, 0), R.id.tv_entry_fee));
        holder(list, 0).findViewById(R.id.tv_join).performClick();
        SelectTeamActivity select = awaitNext(leagues, SelectTeamActivity.class);
        // The joins are counted and the current dialog is kept, so the wait below ends only when a
        // new popup appears.
        int joins = backend.state().getAsJsonArray("joins").size();
        Dialog before = ShadowDialog.getLatestDialog();
        join(select, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.findViewById(R.id.tv_ok).isShown());
        assertFalse(select.isFinishing());
        assertTrue(joined("1001", PRACTICE_2002));
        // The join was refused: the seed's join is still there, and no new one was recorded.
        assertEquals(joins, backend.state().getAsJsonArray("joins").size());
    }

    @Test
    public void balanceShortOfTheFeeOpensFunds() {
        // the seed's Kiran has 20 in cash and 10 bonus, which does not count
        LeaguesActivity leagues = openMatch(logIn("kiran@example.com"), 1);
        SelectTeamActivity select = selectTeamFromDetails(leagues, 1);
        join(select, 0);
        FundActivity fund = awaitNext(select, FundActivity.class);
        // The funds screen receives the fee, 50, as a string extra named entryFee.
        assertEquals("50", fund.getIntent().getStringExtra("entryFee"));
        assertFalse(joined("1004", MEGA_2002));
        // The cash balance is unchanged at 20, so nothing was charged.
        assertEquals(20, user("1004").get("real").getAsDouble(), 0);
    }

    @Test
    public void myTeamsSheetListsTeamsToViewEditOrCreate() {
        LeaguesActivity leagues = openMatch(logIn(DEMO_EMAIL), 1);
        RecyclerView teams = openMyTeams(leagues);
        View team = teams.getChildAt(0);
        assertEquals("Team 1", text(team, R.id.tv_team_number));
        assertEquals("Ankit Chawla", text(team, R.id.tv_team_captain));
        assertEquals("Soumya Chatterjee", text(team, R.id.tv_team_vice_captain));
        // Joins the six counts into one string, in this order: wicket keepers, batsmen,
        // all-rounders, bowlers, players from the left team, players from the right team.
        assertEquals("1 4 2 4 6 5", text(team, R.id.tv_wk_count) + " " + text(team, R.id.tv_batsman_count) + " "
                + text(team, R.id.tv_allrounder_count) + " " + text(team, R.id.tv_bowler_count) + " "
                + text(team, R.id.tv_left_team_player_count) + " " + text(team, R.id.tv_right_team_player_count));
        // The backend's lineup id for the demo user in match 2002, which both the preview and the
        // edit must carry.
        String lineup = lineupOf("1001", "2002").get("id").getAsString();

        team.findViewById(R.id.iv_preview).performClick();
        Intent view = started(leagues);
        assertEquals(TeamOnGroundActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(lineup, view.getStringExtra("lineupMasterId"));

        team.findViewById(R.id.iv_edit).performClick();
        Intent edit = started(leagues);
        assertEquals(CreateTeamActivity.class.getName(), edit.getComponent().getClassName());
        // Edit carries activityFlag true and the lineup id. Create, further down, carries
        // activity_flag set to createMyTeams instead.
        assertTrue(edit.getBooleanExtra("activityFlag", false));
        assertEquals(lineup, edit.getStringExtra("lineupMasterId"));

        // The sheet is opened again before its create button is used.
        openMyTeams(leagues);
        sheetView(leagues, R.id.tv_create_team_btn).performClick();
        Intent create = started(leagues);
        assertEquals(CreateTeamActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("createMyTeams", create.getStringExtra("activity_flag"));
    }

    @Test
    public void teamPreviewDrawsPlayersByRoleAndSharesAScreenshot() throws Exception {
        LeaguesActivity leagues = openMatch(logIn(DEMO_EMAIL), 1);
        openMyTeams(leagues).getChildAt(0).findViewById(R.id.iv_preview).performClick();
        TeamOnGroundActivity ground = next(leagues, TeamOnGroundActivity.class);
        // The wicket keeper's name fills in only after the lineup request answers.
        waitFor(() -> text(ground, R.id.tv_wk_player_name).length() > 0);
        assertEquals("Rahul", text(ground, R.id.tv_wk_player_name));
        assertEquals("Ankit Gaurav Anirban Subhajit", text(ground, R.id.tv_bat1_player_name) + " " + text(ground, R.id.tv_bat2_player_name)
                + " " + text(ground, R.id.tv_bat3_player_name) + " " + text(ground, R.id.tv_bat4_player_name));
        // The lineup has four batsmen, so the fifth batting slot is hidden.
        assertEquals(View.GONE, ground.findViewById(R.id.bat5_select).getVisibility());
        assertEquals("C", text(ground, R.id.tv_bat1_cvc));
        assertEquals("VC", text(ground, R.id.tv_ar2_cvc));
        // In the user's own preview, the detail line shows credits.
        assertEquals("10 credits", text(ground, R.id.tv_bat1_player_detail));

        // as on a device for an app targeting SDK 24 and above, a file:// URI may not leave the app
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            ground.findViewById(R.id.iv_share).performClick();
            // The first tap has no storage permission, so the app asks for it and does not share
            // yet.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(ground).getNextStartedActivity().getAction());
            // Once the permission is granted, the second tap shares.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ground.findViewById(R.id.iv_share).performClick();
        } finally {
            // Put back to LAX in finally, so the strict policy cannot reach later tests.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        Intent chooser = shadowOf(ground).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream's path is read as a file; a length above zero shows the screenshot was
        // written.
        File shot = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shot.length() > 0);
    }

    @Test
    public void leaderboardOpensAnotherUsersTeam() {
        LandingActivity landing = logIn(DEMO_EMAIL);
        landing.findViewById(R.id.ll_container_mycontests).performClick();
        MyContestActivity myContests = next(landing, MyContestActivity.class);
        RecyclerView live = null;
        for (Fragment f : myContests.getSupportFragmentManager().getFragments()) {
            // Of the My Contests fragments, the live contest fragment's list is the one kept.
            live = f instanceof LiveContestFragment ? f.getView().findViewById(R.id.completed_recycler_view) : live;
        }
        RecyclerView matches = live;
        waitFor(() -> matches.getChildCount() > 0);
        matches.getChildAt(0).findViewById(R.id.cv_container_match).performClick();
        MyMatchesActivity myMatches = next(myContests, MyMatchesActivity.class);
        RecyclerView contests = myMatches.findViewById(R.id.recycler_view_my_matches);
        waitFor(() -> contests.getChildCount() > 0);
        contests.getChildAt(0).findViewById(R.id.card_layout_container).performClick();
        MyMatchesDetailsActivity contest = next(myMatches, MyMatchesDetailsActivity.class);
        ((TabLayout) contest.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView rows = contest.findViewById(R.id.leaderboard_recycler_view);
        waitFor(() -> rows.getChildCount() > 0);
        View priya = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Looks for the leaderboard row whose player name matches the user being checked.
            priya = text(rows.getChildAt(i), R.id.tv_player_name).equals("Priya Sharma") ? rows.getChildAt(i) : priya;
        }
        priya.findViewById(R.id.iv_view_team).performClick();
        TeamOnGroundActivity ground = next(contest, TeamOnGroundActivity.class);
        waitFor(() -> text(ground, R.id.tv_wk_player_name).length() > 0);
        assertEquals("Arnab", text(ground, R.id.tv_wk_player_name));
        // In a leaderboard team, the detail line shows points instead of the credits the own-team
        // preview shows.
        assertEquals("6 points", text(ground, R.id.tv_wk_player_detail));
        // On this team the fourth batsman is the captain.
        assertEquals("C", text(ground, R.id.tv_bat4_cvc));
        assertEquals("Sameer", text(ground, R.id.tv_bat4_player_name));
    }

    // ------------------------------------------------------------------------------ helpers

    /** Taps the lobby's match card at this position and waits for the match's contests. */
    private static LeaguesActivity openMatch(LandingActivity landing, int index) {
        RecyclerView matches = landing.findViewById(R.id.match_list_recycler);
        // Waits until the lobby has a card at this index.
        waitFor(() -> matches.getChildCount() > index);
        matches.getChildAt(index).findViewById(R.id.card_container).performClick();
        LeaguesActivity leagues = next(landing, LeaguesActivity.class);
        RecyclerView list = leagues.findViewById(R.id.rv_league_list);
        // The contest list loads asynchronously; a first card means it has arrived.
        waitFor(() -> list.getChildCount() > 0);
        return leagues;
    }

    /** Contest card → details → Join contest → the team selection screen with its teams shown. */
    private static SelectTeamActivity selectTeamFromDetails(LeaguesActivity leagues, int card) {
        // Taps the card itself, not its Join button, so the details screen opens.
        holder(leagues.findViewById(R.id.rv_league_list), card).findViewById(R.id.card_layout_container).performClick();
        LeagueDetailsActivity details = next(leagues, LeagueDetailsActivity.class);
        details.findViewById(R.id.tv_joinpvtleague_btn).performClick();
        return awaitNext(details, SelectTeamActivity.class);
    }

    /** Picks the team at this position and taps Join contest. */
    private static void join(SelectTeamActivity select, int team) {
        RecyclerView teams = select.findViewById(R.id.recycler_view_team);
        waitFor(() -> teams.getChildCount() > team);
        teams.getChildAt(team).findViewById(R.id.card_layout_container).performClick();
        // Waits for btn_join to be enabled after the pick, so the tap does not fall on a disabled
        // button.
        waitFor(() -> select.findViewById(R.id.btn_join).isEnabled());
        select.findViewById(R.id.btn_join).performClick();
    }

    /** Taps the My Teams bar and waits for the sheet's teams. */
    private static RecyclerView openMyTeams(LeaguesActivity leagues) {
        leagues.findViewById(R.id.container_my_team).performClick();
        // The sheet is a fragment added under this tag; the test waits for it to exist before
        // reading its views.
        waitFor(() -> leagues.getSupportFragmentManager().findFragmentByTag("myTeamsExpandableLayout") != null);
        RecyclerView teams = (RecyclerView) sheetView(leagues, R.id.my_teams_recycler_view);
        waitFor(() -> teams.getChildCount() > 0);
        return teams;
    }

    /** A view of the My Teams sheet. */
    private static View sheetView(LeaguesActivity leagues, int id) {
        // Reaches the sheet's views through its fragment.
        return leagues.getSupportFragmentManager().findFragmentByTag("myTeamsExpandableLayout").getView().findViewById(id);
    }

    private static void sortBy(LeaguesActivity leagues, int choice) {
        RecyclerView list = leagues.findViewById(R.id.rv_league_list);
        leagues.findViewById(R.id.tv_sort_btn).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(choice).performClick();
        sort.findViewById(R.id.tv_sort_submit_btn).performClick();
        // Waits until the dialog has closed and the reloaded list has items.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && !sort.isShowing());
    }

    private static void filterEntryFee(LeaguesActivity leagues, String choice) {
        RecyclerView list = leagues.findViewById(R.id.rv_league_list);
        leagues.findViewById(R.id.tv_filter_btn).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        Spinner fee = filter.findViewById(R.id.sp_filter_entryFee);
        // Selects the spinner item whose text equals choice. If none matches, the selection is
        // left as it was.
        for (int i = 0; i < fee.getCount(); i++) {
            if (choice.equals(fee.getItemAtPosition(i))) {
                fee.setSelection(i);
            }
        }
        // One idle pass lets the spinner's selection reach the dialog before Apply is tapped.
        waitFor(() -> true);
        filter.findViewById(R.id.tv_filter_apply_btn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    /** Scrolls to the end of the list and waits for the next page. */
    private static void loadMore(RecyclerView list) {
        int before = list.getAdapter().getItemCount();
        // Scrolls to the top first, so the big scroll that follows has a positive dy. LoadMore
        // reacts only to a downward scroll that reaches the end.
        list.scrollToPosition(0);
        waitFor(() -> true);
        // 10000 pixels is far past the end of these short lists.
        list.scrollBy(0, 10000);
        // Waits until the next page has added items.
        waitFor(() -> list.getAdapter().getItemCount() > before);
    }

    /** The entry fees of all cards, scrolling each into view. */
    private static String fees(RecyclerView list) {
        StringBuilder fees = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Builds, for example, "₹ 10,₹ 50," with a comma after every fee.
            fees.append(text(holder(list, i), R.id.tv_entry_fee)).append(',');
        }
        return fees.toString();
    }

    private static View holder(RecyclerView list, int position) {
        // Rows outside the screen have no holder, so the row is scrolled into view and the test
        // waits for it to be bound.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the screen has started another one and returns its Intent. */
    private static Intent started(Activity from) {
        // Waits for the Intent, then takes it off the queue so the next call sees the next one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private JsonObject user(String id) {
        // Looks up the backend user by id; it fails the test if there is none.
        for (JsonElement u : backend.state().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsString().equals(id)) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + id);
    }

    private JsonObject lineupOf(String userId, String match) {
        // Returns the first lineup that matches both the user and the match.
        for (JsonElement l : backend.state().getAsJsonArray("lineups")) {
            JsonObject o = l.getAsJsonObject();
            if (o.get("userId").getAsString().equals(userId) && o.get("matchId").getAsString().equals(match)) {
                return o;
            }
        }
        throw new AssertionError("no lineup of " + userId + " for " + match);
    }

    private boolean joined(String userId, String contestId) {
        // True if the backend has recorded a join of this user to this contest.
        for (JsonElement j : backend.state().getAsJsonArray("joins")) {
            JsonObject o = j.getAsJsonObject();
            if (o.get("userId").getAsString().equals(userId) && o.get("contestId").getAsString().equals(contestId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void lostConnectionHidesTheLoaderAndSaysSo() throws Exception {
        LeaguesActivity leagues = openMatch(logIn(DEMO_EMAIL), 1);
        holder(leagues.findViewById(R.id.rv_league_list), 1).findViewById(R.id.card_layout_container).performClick();
        LeagueDetailsActivity details = next(leagues, LeagueDetailsActivity.class);
        details.findViewById(R.id.tv_joinpvtleague_btn).performClick();
        // Waits until team selection has been started but not yet created, then stops the backend
        // so the new screen's request finds no server.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        backend.stop();
        // Creating the screen now sends its team request with no server to answer.
        SelectTeamActivity select = next(details, SelectTeamActivity.class);
        waitFor(() -> select.findViewById(R.id.layout_container).getVisibility() == View.GONE);
        assertEquals(select.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());

        // Clears the earlier toast, so the check below can only pass with a new one.
        ShadowToast.reset();
        RecyclerView list = leagues.findViewById(R.id.rv_league_list);
        // Pull to refresh on the contest list, which is still alive behind the other screens.
        refresh(leagues.findViewById(R.id.swipe_rl));
        waitFor(() -> leagues.findViewById(R.id.layout_container).getVisibility() == View.GONE);
        assertEquals(leagues.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // no rows left of the list the refresh cleared
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void featuredContestNamedInOneWordShowsItAsTheTitle() {
        LandingActivity landing = logIn(DEMO_EMAIL);
        // Renames the backend's Mega Contest to a single word, through reflection on its store,
        // before match 0 is opened.
        for (Object c : (List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(backend, "store"), "contests")) {
            if ("Mega Contest".equals(ReflectionHelpers.getField(c, "name"))) {
                ReflectionHelpers.setField(c, "name", "Jackpot");
            }
        }
        View featured = holder(openMatch(landing, 0).findViewById(R.id.rv_league_list), 1);
        assertEquals("Jackpot", text(featured, R.id.tv_win_kapilstar));
        // With no second word, the label is empty.
        assertEquals("", text(featured, R.id.tv_winamount_league));
    }
}
