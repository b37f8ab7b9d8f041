/*
 * Builds fantasy teams through the create-team screen against the seeded backend, using the role
 * lists in the class comment, where a row's credits and side follow from its position. Helpers
 * open a match card, reach the team screen from the contest list or the match's team sheet, wait
 * until all four role tabs have rows, then tap rows by tab and position, scrolling each into view
 * first. The screen's counters, tab titles, step bar and toasts are checked after picks against
 * sums taken from those lists, and a finished team is read back from the backend's lineups. Two
 * tests rebuild the lists' views or recreate the activity to check picks are neither lost nor
 * counted twice.
 */
package com.rendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rendario.activity.CreateTeamActivity;
import com.rendario.activity.LandingActivity;
import com.rendario.activity.LeaguesActivity;
import com.rendario.activity.SelectTeamActivity;
import com.rendario.adapter.ChoosePlayerAdapter;
import com.rendario.fragment.ARCategoryFragment;
import com.rendario.fragment.BATCategoryFragment;
import com.rendario.fragment.BOWCategoryFragment;
import com.rendario.fragment.WKCategoryFragment;
import com.rendario.helper.TeamConstraint;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Team building: create a team, edit it, the player card and the preview, and the team rules.
 * The roster lists of a match are sorted by credits, home side first on a tie; for MUM v CHE:
 * WK 9 9 8 8, BAT 10 10 9.5 9.5 8.5 8.5 8 8 7.5 7.5, BOW 9.5 9.5 9 9 8.5 8.5 8 8 7.5 7.5,
 * AR 9.5 9.5 8.5 8.5 8 8; even rows are MUM, odd rows CHE.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeamTest extends AppTest {

    /**
     * Tabs are named by their fragment classes: list finds a tab's list by instance type and pick
     * maps each class to a tab position.
     */
    private static final Class<?> WK = WKCategoryFragment.class, BAT = BATCategoryFragment.class,
            BOW = BOWCategoryFragment.class, AR = ARCategoryFragment.class;

    @Test
    public void createTeam() throws Exception {
        LeaguesActivity leagues = openMatch(0);
        RecyclerView contests = leagues.findViewById(R.id.rv_league_list);
        waitFor(() -> contests.findViewHolderForAdapterPosition(0) != null);
        // Joining the first contest starts the team screen, which openTeam waits for.
        contests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_join).performClick();
        CreateTeamActivity team = openTeam(leagues);

        pick(team, WK, 2);
        pick(team, BAT, 6, 7, 8, 9);
        pick(team, BOW, 6, 7, 8, 9);
        pick(team, AR, 3);
        // Ten picks, WK 8, BAT 8 8 7.5 7.5, BOW the same and AR 8.5, cost 78.5 credits.
        assertEquals("10", text(team, R.id.tv_player_count));
        assertFalse(team.findViewById(R.id.tv_next_btn).isEnabled());
        pick(team, AR, 4);
        assertEquals("Player added to your team", ShadowToast.getTextOfLatestToast());
        assertEquals("11", text(team, R.id.tv_player_count));
        // AR row 4 adds 8, so eleven cost 86.5 and 13.5 is left of 100; even rows WK 2, BAT 6 and
        // 8, BOW 6 and 8 and AR 4 make six MUM players, the other five are CHE.
        assertEquals("13.5", text(team, R.id.tv_remaining_credits));
        assertEquals("6/7", text(team, R.id.tv_leftteam_count));
        assertEquals("5/7", text(team, R.id.tv_rightteam_count));
        // The step bar counts from 0, so eleven players fill up to dot 10.
        assertEquals(10, dot(team));
        // Each tab title ends with the count picked, then a part that stays the same for that role
        // in every test, such as 4/3-5 for BAT.
        assertTabs(team, "1/1-1", "4/3-5", "4/3-5", "2/1-3");
        // a twelfth pick is refused and left unticked
        pick(team, AR, 5);
        assertEquals("You can not exceed total player allowed", ShadowToast.getTextOfLatestToast());
        // The refused row must still show the unpicked background.
        assertFalse(ticked(team, AR, 5));
        assertEquals("11", text(team, R.id.tv_player_count));
        // Next follows the team: off again once a pick is taken back
        pick(team, AR, 4);
        assertFalse(team.findViewById(R.id.tv_next_btn).isEnabled());
        pick(team, AR, 4);
        assertTrue(team.findViewById(R.id.tv_next_btn).isEnabled());

        team.findViewById(R.id.tv_next_btn).performClick();
        Dialog cvc = ShadowDialog.getLatestDialog();
        RecyclerView choose = cvc.findViewById(R.id.recycler_view_c_vc);
        // The dialog lists all eleven picks; Done turns on only once both a captain and a
        // vice-captain are chosen.
        assertEquals(11, choose.getAdapter().getItemCount());
        View done = cvc.findViewById(R.id.tv_done_btn);
        item(choose, 1).findViewById(R.id.tv_captain_choice).performClick();
        assertFalse(done.isEnabled());
        item(choose, 0).findViewById(R.id.tv_vice_captain_choice).performClick();
        // The test waits for Done to turn on rather than asserting it straight after the tap.
        waitFor(done::isEnabled);
        // taking the captain back turns Done off until one is chosen again
        item(choose, 1).findViewById(R.id.tv_captain_choice).performClick();
        assertFalse(done.isEnabled());
        item(choose, 1).findViewById(R.id.tv_captain_choice).performClick();
        waitFor(done::isEnabled);
        done.performClick();

        // Done saves the lineup and moves to the team list, which must come to hold exactly this
        // one team.
        SelectTeamActivity select = awaitNext(team, SelectTeamActivity.class);
        JsonObject saved = lineupOf("2001");
        assertEquals(11, saved.getAsJsonArray("players").size());
        // the captain is the second pick, the BAT of row 6, the vice-captain the wicket-keeper
        assertEquals("2001106", saved.get("captain").getAsString());
        assertEquals("2001102", saved.get("vice").getAsString());
        RecyclerView teams = select.findViewById(R.id.recycler_view_team);
        waitFor(() -> teams.getAdapter().getItemCount() == 1);
    }

    @Test
    public void editTeam() throws Exception {
        // the demo user's seeded team for DEL v KOL: BAT rows 0 2 5 7, BOW rows 0 2 5 7, 98 credits
        LeaguesActivity leagues = openMatch(1);
        item(openMyTeams(leagues), 0).findViewById(R.id.iv_edit).performClick();
        CreateTeamActivity team = openTeam(leagues);
        assertEquals("11", text(team, R.id.tv_player_count));
        // 98 of 100 credits used leaves 2.0, shown with one decimal.
        assertEquals("2.0", text(team, R.id.tv_remaining_credits));
        assertEquals("6/7", text(team, R.id.tv_leftteam_count));
        assertTabs(team, "1/1-1", "4/3-5", "4/3-5", "2/1-3");
        assertTrue(team.findViewById(R.id.tv_next_btn).isEnabled());
        // Of the ten BAT rows, rows 0, 2, 5 and 7 must show as picked and all others not.
        for (int row = 0; row < 10; row++) {
            assertEquals("BAT row " + row, row == 0 || row == 2 || row == 5 || row == 7, ticked(team, BAT, row));
        }
        assertTrue(ticked(team, BOW, 7));

        // swap the BAT of DEL for 10 credits for the one of KOL for 7.5
        pick(team, BAT, 0);
        assertFalse(ticked(team, BAT, 0));
        // Taking a player off leaves ten, so Next turns off.
        assertFalse(team.findViewById(R.id.tv_next_btn).isEnabled());
        pick(team, BAT, 9);
        // 2.0 plus 10 back from the removed BAT minus 7.5 for row 9 leaves 4.5; one DEL player
        // becomes a KOL one, so 6/7 and 5/7 turn into 5/7 and 6/7.
        assertEquals("4.5", text(team, R.id.tv_remaining_credits));
        assertEquals("5/7", text(team, R.id.tv_leftteam_count));
        assertEquals("6/7", text(team, R.id.tv_rightteam_count));
        team.findViewById(R.id.tv_next_btn).performClick();
        Dialog cvc = ShadowDialog.getLatestDialog();
        RecyclerView choose = cvc.findViewById(R.id.recycler_view_c_vc);
        // The first row's name is kept, since the team card's captain line must later start with
        // it followed by a space.
        String captain = ((TextView) item(choose, 0).findViewById(R.id.tv_player_name)).getText().toString();
        item(choose, 0).findViewById(R.id.tv_captain_choice).performClick();
        item(choose, 1).findViewById(R.id.tv_vice_captain_choice).performClick();
        View done = cvc.findViewById(R.id.tv_done_btn);
        waitFor(done::isEnabled);
        done.performClick();
        // Editing finishes the team screen instead of moving to another, so the wait is on
        // isFinishing.
        waitFor(team::isFinishing);

        JsonObject saved = lineupOf("2002");
        JsonArray players = saved.getAsJsonArray("players");
        assertEquals(11, players.size());
        // The players are checked as JSON text: one id must now be in it and another gone, while
        // the count stays eleven, so the edit replaced a player rather than adding one.
        assertTrue(players.toString(), players.toString().contains("\"2002207\""));
        assertFalse(players.toString(), players.toString().contains("\"2002103\""));
        // Reopening My Teams shows the edited team's card first.
        View card = item(openMyTeams(leagues), 0);
        assertTrue(((TextView) card.findViewById(R.id.tv_team_captain)).getText().toString().startsWith(captain + " "));
    }

    @Test
    public void teamRules() throws Exception {
        CreateTeamActivity team = openTeam(newTeam());

        // credits: ten players for 94.5, then one for 9.5
        pick(team, WK, 0);
        pick(team, BAT, 0, 1, 2, 3);
        pick(team, BOW, 0, 1, 2, 3);
        pick(team, AR, 0);
        // WK row 0 at 9, BAT rows 0 to 3 at 10 10 9.5 9.5, BOW rows 0 to 3 at 9.5 9.5 9 9 and AR
        // row 0 at 9.5 add to 94.5, leaving 5.5.
        assertEquals("5.5", text(team, R.id.tv_remaining_credits));
        // AR row 1 costs 9.5, more than the 5.5 left, so it is refused and the count stays ten.
        pick(team, AR, 1);
        assertEquals("You can not exceed allowed credit", ShadowToast.getTextOfLatestToast());
        assertFalse(ticked(team, AR, 1));
        assertEquals("10", text(team, R.id.tv_player_count));

        // removing picks, after their rows were scrolled away and back
        row(team, BAT, 9);
        pick(team, BAT, 0, 1, 2, 3);
        assertEquals("6", text(team, R.id.tv_player_count));
        // Six players fill up to dot 5.
        assertEquals(5, dot(team));
        // Removing the four BAT gives back 39: 5.5 plus 39 is 44.5; of the six left, WK 0, BOW 0
        // and 2 and AR 0 are MUM, BOW 1 and 3 CHE.
        assertEquals("44.5", text(team, R.id.tv_remaining_credits));
        assertEquals("4/7", text(team, R.id.tv_leftteam_count));
        assertEquals("2/7", text(team, R.id.tv_rightteam_count));
        assertTabs(team, "1/1-1", "0/3-5", "4/3-5", "1/1-3");

        // one wicket-keeper at most
        pick(team, WK, 1);
        // WK row 0 is already picked, so row 1 is refused.
        assertEquals("You can not add more player of this category", ShadowToast.getTextOfLatestToast());
        assertFalse(ticked(team, WK, 1));

        // seven from one side at most
        pick(team, BAT, 4, 6);
        // BAT rows 4 and 6 and AR row 2 are even rows, three more MUM players on top of four, so
        // MUM reaches 7/7 and BAT row 8, another MUM player, is refused.
        pick(team, AR, 2);
        assertEquals("7/7", text(team, R.id.tv_leftteam_count));
        pick(team, BAT, 8);
        assertEquals("You can not add more than 7 players from same team", ShadowToast.getTextOfLatestToast());
        assertFalse(ticked(team, BAT, 8));

        // eleven that miss a role minimum: taken, but Next stays off
        pick(team, BOW, 5);
        pick(team, AR, 5);
        assertEquals("You need to add at least 3 Batsmans", ShadowToast.getTextOfLatestToast());
        assertEquals("11", text(team, R.id.tv_player_count));
        assertFalse(team.findViewById(R.id.tv_next_btn).isEnabled());
    }

    @Test
    public void playerCard() throws Exception {
        CreateTeamActivity team = openTeam(newTeam());
        // With no rows given, pick only selects the BOW tab, so its list is shown before row 2 is
        // tapped.
        pick(team, BOW);
        // Tapping the card area rather than the add box opens the player's details instead of
        // picking him.
        row(team, BOW, 2).findViewById(R.id.card_container).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("Pranav Gokhale", ((TextView) card.findViewById(R.id.tv_player_name)).getText().toString());
        assertEquals("MUM, Right-arm medium", ((TextView) card.findViewById(R.id.tv_player_details)).getText().toString());
        // BOW row 2 is a MUM bowler at 9 credits in the class comment's list, and the card shows
        // it without a decimal.
        assertEquals("9", ((TextView) card.findViewById(R.id.tv_player_credits)).getText().toString());
        // his last matches: KOL v MUM, live, 26 points, then DEL v MUM, completed
        RecyclerView matches = card.findViewById(R.id.recycler_view_5matches);
        View match = item(matches, 0);
        assertEquals(2, matches.getAdapter().getItemCount());
        assertEquals("KOL vs MUM", ((TextView) match.findViewById(R.id.tv_teams)).getText().toString());
        assertEquals("26", ((TextView) match.findViewById(R.id.tv_match_score)).getText().toString());
    }

    @Test
    public void preview() throws Exception {
        CreateTeamActivity team = openTeam(newTeam());
        // The countdown is shown before the preview opens; the same check at the end follows
        // closing the preview.
        assertTrue(team.findViewById(R.id.tv_match_timer).isShown());
        pick(team, WK, 2);
        pick(team, BAT, 6, 7);
        pick(team, BOW, 9);
        // Five players leave most role slots empty: the preview fills the first slots and hides
        // the rest, such as bat3 and bow2.
        pick(team, AR, 3);
        team.findViewById(R.id.tv_team_preview_btn).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertEquals("Kunal Shetty", ((TextView) preview.findViewById(R.id.tv_wk_player_name)).getText().toString());
        assertEquals("Tanmay Kulkarni", ((TextView) preview.findViewById(R.id.tv_bat1_player_name)).getText().toString());
        assertEquals("Senthil Kumar", ((TextView) preview.findViewById(R.id.tv_bat2_player_name)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.bat3_select).getVisibility());
        assertEquals("Prasanna Venkat", ((TextView) preview.findViewById(R.id.tv_bow1_player_name)).getText().toString());
        // BOW row 9 costs 7.5, the credit value the detail line shows.
        assertEquals("7.5 " + team.getString(R.string.credits), ((TextView) preview.findViewById(R.id.tv_bow1_player_detail)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.bow2_select).getVisibility());
        assertEquals("Bharath Selvam", ((TextView) preview.findViewById(R.id.tv_ar1_player_name)).getText().toString());
        String date = ((TextView) preview.findViewById(R.id.tv_match_date)).getText().toString();
        // The match date must be shown formatted: neither empty nor still in the raw
        // year-month-day form.
        assertFalse(date, date.isEmpty() || date.matches("\\d{4}-\\d\\d-\\d\\d .*"));
        // The preview's iv_menu closes it.
        preview.findViewById(R.id.iv_menu).performClick();
        assertFalse(preview.isShowing());
        // the team screen keeps its countdown
        assertTrue(team.findViewById(R.id.tv_match_timer).isShown());
    }

    // ------------------------------------------------------------------------------ helpers

    /** Logs in and opens the lobby's match card at this position. */
    private LeaguesActivity openMatch(int card) {
        // Every match test logs in as the demo user, whose lineups lineupOf reads.
        LandingActivity landing = logIn(DEMO_EMAIL);
        RecyclerView matches = landing.findViewById(R.id.match_list_recycler);
        waitFor(() -> matches.findViewHolderForAdapterPosition(card) != null);
        matches.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.card_container).performClick();
        return next(landing, LeaguesActivity.class);
    }

    /** Opens the match's My Teams sheet; returns its list of teams. */
    /** Opens the first match's team sheet and taps Create team there; returns the match's screen. */
    private LeaguesActivity newTeam() {
        LeaguesActivity leagues = openMatch(0);
        openMyTeams(leagues);
        // The sheet's Create team button starts the team screen, which callers wait for with
        // openTeam.
        myTeams(leagues).getView().findViewById(R.id.tv_create_team_btn).performClick();
        return leagues;
    }

    private static RecyclerView openMyTeams(LeaguesActivity leagues) {
        leagues.findViewById(R.id.container_my_team).performClick();
        // The sheet is a fragment found by tag, and its view exists only after the fragment is
        // created, so the wait covers both.
        waitFor(() -> myTeams(leagues) != null && myTeams(leagues).getView() != null);
        return myTeams(leagues).getView().findViewById(R.id.my_teams_recycler_view);
    }

    private static Fragment myTeams(LeaguesActivity leagues) {
        return leagues.getSupportFragmentManager().findFragmentByTag("myTeamsExpandableLayout");
    }

    /** The team screen the given one opened, once its four lists have their players. */
    private static CreateTeamActivity openTeam(Activity from) {
        CreateTeamActivity team = awaitNext(from, CreateTeamActivity.class);
        for (Class<?> tab : new Class<?>[]{WK, BAT, BOW, AR}) {
            // Waiting on row 0 of all four tabs lets later picks in any tab find their rows.
            waitFor(() -> list(team, tab).findViewHolderForAdapterPosition(0) != null);
        }
        return team;
    }

    private static RecyclerView list(CreateTeamActivity team, Class<?> tab) {
        for (Fragment f : team.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                // Fragments are matched by class, so if two are of the same class the first listed
                // is used.
                return f.getView().findViewById(R.id.player_recycler_view);
            }
        }
        // A missing tab fails the test with its class name.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Shows the tab and taps the add box of these rows, scrolling each into view. */
    private static void pick(CreateTeamActivity team, Class<?> tab, int... rows) {
        TabLayout tabs = team.findViewById(R.id.create_team_);
        // Tab positions are fixed: WK 0, BAT 1, BOW 2, and any other class goes to 3, the AR tab.
        tabs.getTabAt(tab == WK ? 0 : tab == BAT ? 1 : tab == BOW ? 2 : 3).select();
        for (int row : rows) {
            row(team, tab, row).findViewById(R.id.iv_select_player).performClick();
        }
    }

    private static View row(CreateTeamActivity team, Class<?> tab, int row) {
        return item(list(team, tab), row);
    }

    /** The row of a list, scrolled into view. */
    private static View item(RecyclerView list, int row) {
        // The view holder may not exist straight after scrollToPosition, so it is waited for
        // before it is read.
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Whether the row shows as picked. */
    private static boolean ticked(CreateTeamActivity team, Class<?> tab, int row) {
        View card = row(team, tab, row).findViewById(R.id.ll_player_container);
        // Picked state is judged from the resource id the row's background was created from.
        return shadowOf(card.getBackground()).getCreatedFromResId() == R.drawable.bg_card_player_selected;
    }

    private static void assertTabs(CreateTeamActivity team, String... counts) {
        TabLayout tabs = team.findViewById(R.id.create_team_);
        for (int i = 0; i < counts.length; i++) {
            // Only the end of each title after a newline is compared, so the role text before it
            // is not checked; a mismatch reports the whole title.
            assertTrue(tabs.getTabAt(i).getText().toString(), tabs.getTabAt(i).getText().toString().endsWith("\n" + counts[i]));
        }
    }

    /** The last filled dot of the step bar. */
    private static int dot(CreateTeamActivity team) throws Exception {
        // The step bar's currentDot field is not public, so it is read through reflection.
        Field f = team.findViewById(R.id.dpb_player_count).getClass().getDeclaredField("currentDot");
        f.setAccessible(true);
        return f.getInt(team.findViewById(R.id.dpb_player_count));
    }

    /** The demo user's one kept lineup for the match. */
    private JsonObject lineupOf(String match) {
        JsonObject found = null;
        for (JsonElement e : backend.state().getAsJsonArray("lineups")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("userId").getAsString().equals("1001") && l.get("matchId").getAsString().equals(match)) {
                // A second lineup for the same user and match fails here, so a save that adds
                // instead of replacing is caught; if none is found, null is returned.
                assertEquals(null, found);
                found = l;
            }
        }
        return found;
    }

    /** The sport's rules carry the positions and their names, as the default rules do. */
    @Test
    public void teamConstraintOfASport() {
        // Built from the string 7, the rules must list the four positions in tab order, expand WK,
        // and allow seven from one side, the limit the toast in teamRules names.
        TeamConstraint cricket = new TeamConstraint("7");
        assertEquals(Arrays.asList("WK", "BAT", "BOW", "AR"), cricket.getPositions());
        assertEquals("Wicket Keeper", cricket.getAcronymExpansion("WK"));
        assertEquals(7, cricket.getValue("SAME_TEAM_MAX"));
    }

    @Test
    public void playerListsKeepEachPlayerOnceWhenTheirViewsAreRebuilt() throws Exception {
        CreateTeamActivity team = openTeam(newTeam());
        // A pick is made first, so a lost tick shows up after the rebuild as well as any change in
        // list sizes.
        pick(team, WK, 2);
        // the lists' views are rebuilt while their retained fragments are kept, as on a rotation
        FragmentManager fm = team.getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ChoosePlayerAdapter.Listener) {
                // Detach then attach destroys and recreates each list fragment's view while the
                // fragment instance stays; commitNow applies each step at once.
                fm.beginTransaction().detach(f).commitNow();
                fm.beginTransaction().attach(f).commitNow();
            }
        }
        Thread.sleep(500); // time for the answer to any request the rebuilt lists send
        waitFor(() -> true);
        // 4, 10, 10 and 6 are the roster sizes in the class comment; a list that appended a second
        // load of players would report more.
        assertEquals(4, list(team, WK).getAdapter().getItemCount());
        assertEquals(10, list(team, BAT).getAdapter().getItemCount());
        assertEquals(10, list(team, BOW).getAdapter().getItemCount());
        assertEquals(6, list(team, AR).getAdapter().getItemCount());
        assertTrue(ticked(team, WK, 2));
    }

    @Test
    public void picksAreCountedOnceAfterTheScreenIsTurned() {
        LeaguesActivity leagues = newTeam();
        // The team screen is built from the intent newTeam started, through a controller so the
        // test can recreate it as a configuration change would.
        ActivityController<CreateTeamActivity> screen = Robolectric.buildActivity(CreateTeamActivity.class,
                shadowOf(leagues).getNextStartedActivity()).setup();
        waitFor(() -> list(screen.get(), BAT).findViewHolderForAdapterPosition(0) != null);
        pick(screen.get(), BAT, 0, 1);
        // recreate destroys the activity and builds a new one, so screen.get must be read again
        // afterwards.
        screen.recreate();
        CreateTeamActivity team = screen.get();
        waitFor(() -> list(team, BAT).findViewHolderForAdapterPosition(1) != null);
        assertTrue(ticked(team, BAT, 1));
        // With BAT rows 0 and 1 picked, tapping row 1 again takes it off and leaves a count of 1;
        // picks counted twice after the recreate would leave a different count.
        pick(team, BAT, 1);
        assertEquals("1", text(team, R.id.tv_player_count));
        // the turned screen's preview shows the team its lists hold
        team.findViewById(R.id.tv_team_preview_btn).performClick();
        // The blank-team message must be hidden, as the remaining pick is in the team the preview
        // shows.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_blank_team).getVisibility());
    }
}
