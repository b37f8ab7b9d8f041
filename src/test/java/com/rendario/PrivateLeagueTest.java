/*
 * Drives private leagues through the app's screens and then checks the backend's JSON state for
 * the results. Creating a league goes lobby card, leagues screen, create form, prize-split screen,
 * team picker. Joining starts from the lobby's join button, by typed code, by scan, or by a QR
 * popup from a match's contest card. fill, percentage and setText type into fields, and
 * lastContest and joined read the contests and joins arrays that the backend records. leagueBy
 * creates a league as another user straight through the app's API, so a join test has a league it
 * did not make.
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rendario.activity.CreateLeague;
import com.rendario.activity.CreateLeagueRanking;
import com.rendario.activity.JoinpvtActivity;
import com.rendario.activity.LandingActivity;
import com.rendario.activity.LeagueDetailsActivity;
import com.rendario.activity.LeaguesActivity;
import com.rendario.activity.MyContestActivity;
import com.rendario.activity.MyMatchesActivity;
import com.rendario.activity.SelectTeamActivity;
import com.rendario.activity.WalletActivity;
import com.rendario.model.request.CreateLeaguePrizeDistribution;
import com.rendario.model.request.CreateLeagueRequest;
import com.rendario.network.RetrofitClient;
import com.rendario.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Private leagues: create one, join by code or QR, invite friends by QR. */
public class PrivateLeagueTest extends AppTest {

    /** The demo user's team for match 2002 (second lobby card) in the seed. */
    private static final String DEMO_TEAM_2002 = "7002";

    @Test
    public void createsLeagueWithEditedSplitThenJoinsIt() {
        // Match 2002, where the demo user has a team, so the final join can pick one.
        CreateLeague create = createLeagueScreen(logIn(DEMO_EMAIL));
        fill(create, "Friends Cup", "1000", "4", "2");
        // The form shows 287.5 as the entry fee for a ₹1000 prize over four places.
        assertEquals("287.5", text(create, R.id.tv_entry_fee));
        ((Switch) create.findViewById(R.id.switch_multiple_team)).setChecked(true);
        create.findViewById(R.id.btn_proceed).performClick();
        CreateLeagueRanking ranking = next(create, CreateLeagueRanking.class);
        RecyclerView rows = ranking.findViewById(R.id.ranking_recycler_view);
        // Two winners give two prize rows.
        waitFor(() -> rows.getChildCount() == 2);
        // a lone decimal point, the start of ".5", counts as nothing yet
        percentage(rows, 0, ".");
        assertEquals("₹ 0.0/-", text(rows.getChildAt(0), R.id.tv_amount_won));
        // A split that does not yet add up keeps Proceed disabled.
        assertFalse(ranking.findViewById(R.id.btn_proceed_ranking).isEnabled());
        percentage(rows, 0, "70");
        percentage(rows, 1, "30");
        // 70 + 30 = 100%, which enables Proceed.
        assertTrue(ranking.findViewById(R.id.btn_proceed_ranking).isEnabled());
        ranking.findViewById(R.id.btn_proceed_ranking).performClick();
        joinWithFirstTeam(awaitNext(ranking, SelectTeamActivity.class));

        // The league just created is the last entry of the backend's contests.
        JsonObject league = lastContest();
        assertEquals("Friends Cup", league.get("name").getAsString());
        assertEquals(6, league.get("code").getAsString().length());
        assertEquals(4, league.get("size").getAsInt());
        assertEquals(287.5, league.get("fee").getAsDouble(), 0);
        // Stored as "1" because the multiple-teams switch was on.
        assertEquals("1", league.get("multiple").getAsString());
        // 70% of 1000 is 700 and 30% is 300.
        assertEquals(700, league.getAsJsonArray("tiers").get(0).getAsJsonObject().get("amount").getAsDouble(), 0);
        assertEquals(300, league.getAsJsonArray("tiers").get(1).getAsJsonObject().get("amount").getAsDouble(), 0);
        // The creator is entered in the new league with the team the picker showed first.
        assertTrue(joined(league.get("id").getAsString(), DEMO_TEAM_2002));
    }

    @Test
    public void createLeagueRefusesValuesOutOfBounds() {
        CreateLeague create = createLeagueScreen(logIn(DEMO_EMAIL));
        TextView proceed = create.findViewById(R.id.btn_proceed);
        // the size typed last enables Proceed
        fill(create, "Friends Cup", "1000", "", "2");
        assertFalse(proceed.isEnabled());
        setText(create, R.id.et_league_size, "4");
        assertTrue(proceed.isEnabled());
        // A size of 1 or 11 is refused, as is an empty one, while 4 passes.
        setText(create, R.id.et_league_size, "1");
        assertFalse(proceed.isEnabled());
        setText(create, R.id.et_league_size, "11");
        assertFalse(proceed.isEnabled());
        setText(create, R.id.et_league_size, "");
        assertFalse(proceed.isEnabled());
        setText(create, R.id.et_league_size, "4");
        // Five winners for four places is refused, and so is zero.
        setText(create, R.id.et_number_winners, "5");
        assertFalse(proceed.isEnabled());
        setText(create, R.id.et_number_winners, "0");
        assertFalse(proceed.isEnabled());
        setText(create, R.id.et_number_winners, "2");
        // ₹10001 is refused and ₹10000 accepted, so 10000 is the largest allowed prize.
        setText(create, R.id.et_winning_amount, "10001");
        assertFalse(proceed.isEnabled());
        setText(create, R.id.et_winning_amount, "10000");
        assertTrue(proceed.isEnabled());
    }

    @Test
    public void prizeSplitCountsEveryRowAndKeepsEditsOfRowsScrolledAway() {
        CreateLeague create = createLeagueScreen(logIn(DEMO_EMAIL));
        // Ten places and ten winners start with ten rows.
        fill(create, "Ten", "1000", "10", "10");
        create.findViewById(R.id.btn_proceed).performClick();
        CreateLeagueRanking ranking = next(create, CreateLeagueRanking.class);
        RecyclerView rows = ranking.findViewById(R.id.ranking_recycler_view);
        waitFor(() -> rows.getChildCount() > 0);
        // the rows below, not shown yet, keep their 10% each
        percentage(rows, 0, "80");
        assertFalse(ranking.findViewById(R.id.btn_proceed_ranking).isEnabled());
        // 19 + 8 × 10 = 99%, one short until the last row changes.
        percentage(rows, 0, "19");
        for (int i = 1; i <= 9; i++) {
            // Scrolling row by row binds each one. The always-true wait just gives the list a turn
            // to lay out.
            rows.scrollToPosition(i);
            waitFor(() -> true);
        }
        // Row 9 goes to 1%, making 19 + 80 + 1 = 100.
        percentage(rows, 9, "1");
        rows.scrollToPosition(0);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // Row 0 was recycled while scrolled away yet still shows 19, so the edit lives in the
        // data, not the view.
        assertEquals("19", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.et_winning_percentage)).getText().toString());
        assertTrue(ranking.findViewById(R.id.btn_proceed_ranking).isEnabled());
        ranking.findViewById(R.id.btn_proceed_ranking).performClick();
        awaitNext(ranking, SelectTeamActivity.class);
        StringBuilder split = new StringBuilder();
        for (JsonElement t : lastContest().getAsJsonArray("tiers")) {
            split.append(t.getAsJsonObject().get("amount").getAsInt()).append(' ');
        }
        // From 1000: 19% is 190, eight rows at 10% give 100 each and 1% gives 10.
        assertEquals("190 100 100 100 100 100 100 100 100 10 ", split.toString());
    }

    @Test
    public void joinsLeagueByTypedCode() {
        // The join screen holds a camera scanner, so the permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JoinpvtActivity join = joinScreen(logIn(DEMO_EMAIL));
        // Code L30005 leads to contest 30005, as the join check below confirms.
        setText(join, R.id.et_league_code, "L30005");
        join.findViewById(R.id.btn_join).performClick();
        LeagueDetailsActivity details = awaitNext(join, LeagueDetailsActivity.class);
        details.findViewById(R.id.tv_joinpvtleague_btn).performClick();
        joinWithFirstTeam(awaitNext(details, SelectTeamActivity.class));
        assertTrue(joined("30005", DEMO_TEAM_2002));
        // back on this screen, a code whose match has started (2005) is not taken as found
        setText(join, R.id.et_league_code, "L30017");
        join.findViewById(R.id.btn_join).performClick();
        // The not-found popup answers a code whose match has begun.
        awaitDialog(R.string.contest_not_found);
    }

    @Test
    public void joinByCodeRefusesEmptyUnknownAndUnaffordableCodes() throws Exception {
        // The demo user's two-place league with a 575 fee, which priya cannot afford.
        String dear = leagueBy(DEMO_EMAIL, "2", "575");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JoinpvtActivity join = joinScreen(logIn("priya@example.com"));
        // A code of only a space is refused as empty.
        setText(join, R.id.et_league_code, " ");
        join.findViewById(R.id.btn_join).performClick();
        assertEquals("Please enter league code!!", ShadowToast.getTextOfLatestToast());

        // priya has 100 against a fee of 575
        setText(join, R.id.et_league_code, dear);
        join.findViewById(R.id.btn_join).performClick();
        Dialog lowBalance = awaitDialog(R.string.low_balance);
        // OK on the low-balance popup opens the wallet on its second page.
        lowBalance.findViewById(R.id.tv_ok).performClick();
        WalletActivity wallet = next(join, WalletActivity.class);
        assertEquals(1, ((ViewPager) wallet.findViewById(R.id.transactionPager)).getCurrentItem());

        setText(join, R.id.et_league_code, "NOSUCH");
        join.findViewById(R.id.btn_join).performClick();
        // An unknown code gets the same not-found popup.
        awaitDialog(R.string.contest_not_found).dismiss();
        // a contest of a match that has started (2005) is no longer open
        setText(join, R.id.et_league_code, "L30017");
        join.findViewById(R.id.btn_join).performClick();
        // OK on not-found closes the join screen.
        awaitDialog(R.string.contest_not_found).findViewById(R.id.tv_ok).performClick();
        assertTrue(join.isFinishing());
    }

    @Test
    public void joinsLeagueByScanningItsQrCode() throws Exception {
        String code = leagueBy("ravi@example.com", "4", "287.5");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JoinpvtActivity join = joinScreen(logIn(DEMO_EMAIL));
        // Feeding the code to the scanner view must be accepted.
        assertTrue(((CodeScannerView) join.findViewById(R.id.scanner_view)).scanCode(code));
        LeagueDetailsActivity details = awaitNext(join, LeagueDetailsActivity.class);
        // The details screen receives the league's id and its fee as typed, still "287.5".
        assertEquals(lastContest().get("id").getAsString(), details.getIntent().getStringExtra("contestID"));
        assertEquals("287.5", details.getIntent().getStringExtra("entryFee"));
    }

    @Test
    public void invitesFriendsWithTheLeagueQrCode() throws Exception {
        // Sharing saves a screenshot file, so storage permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LandingActivity home = logIn(DEMO_EMAIL);
        home.findViewById(R.id.ll_container_mycontests).performClick();
        MyContestActivity contests = next(home, MyContestActivity.class);
        ViewPager pager = contests.findViewById(R.id.contest_view_pager);
        // Page 0 of the pager holds the upcoming matches.
        RecyclerView upcoming = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.completed_recycler_view);
        waitFor(() -> upcoming.getChildCount() > 0);
        upcoming.getChildAt(0).findViewById(R.id.cv_container_match).performClick();
        MyMatchesActivity matches = next(contests, MyMatchesActivity.class);
        RecyclerView cards = matches.findViewById(R.id.recycler_view_my_matches);
        waitFor(() -> cards.getChildCount() > 0);
        cards.getChildAt(0).findViewById(R.id.tv_invite).performClick();

        // The invite popup shows the league code as text and as a QR image.
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("L30008", ((TextView) qr.findViewById(R.id.tv_league_code)).getText().toString());
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.QR_Image)).getDrawable()).getBitmap();
        // Packed ARGB pixels, the form RGBLuminanceSource reads.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // Decoding the shown image with ZXing must give back the same code as the text.
        assertEquals("L30008", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
        waitFor(() -> true); // the popup is laid out before its screenshot
        qr.findViewById(R.id.take_screenshot).performClick();
        // The share goes through a chooser whose EXTRA_INTENT wraps the ACTION_SEND.
        Intent chooser = shadowOf(matches).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        File shot = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The screenshot file exists and is not empty.
        assertTrue(shot.length() > 0);
    }

    private static CreateLeague createLeagueScreen(LandingActivity home) {
        RecyclerView matches = home.findViewById(R.id.match_list_recycler);
        // the second card: match 2002, where the demo user has a team
        waitFor(() -> matches.getChildCount() > 1);
        matches.getChildAt(1).findViewById(R.id.card_container).performClick();
        LeaguesActivity leagues = next(home, LeaguesActivity.class);
        leagues.findViewById(R.id.tv_createpvtleague_btn).performClick();
        return next(leagues, CreateLeague.class);
    }

    private static JoinpvtActivity joinScreen(LandingActivity home) {
        home.findViewById(R.id.fab_join_league).performClick();
        return next(home, JoinpvtActivity.class);
    }

    /**
     * Picks the first team, joins, and expects the picker to close with the success toast.
     */
    private static void joinWithFirstTeam(SelectTeamActivity select) {
        RecyclerView teams = select.findViewById(R.id.recycler_view_team);
        waitFor(() -> teams.getChildCount() > 0);
        teams.getChildAt(0).findViewById(R.id.card_layout_container).performClick();
        select.findViewById(R.id.btn_join).performClick();
        waitFor(select::isFinishing);
        assertEquals("Contest joined successfully", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Types the fields in this order, so winners is always entered last.
     */
    private static void fill(CreateLeague create, String name, String amount, String size, String winners) {
        setText(create, R.id.et_contest_name, name);
        setText(create, R.id.et_winning_amount, amount);
        setText(create, R.id.et_league_size, size);
        setText(create, R.id.et_number_winners, winners);
    }

    /**
     * The row must be bound: findViewHolderForAdapterPosition returns null for a row off screen.
     */
    private static void percentage(RecyclerView rows, int position, String value) {
        ((EditText) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.et_winning_percentage)).setText(value);
    }

    private static void setText(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Waits for the popup with the given title to show. */
    private static Dialog awaitDialog(int title) {
        // The popup is found by its visible text, since it may not be created at once.
        String text = RuntimeEnvironment.getApplication().getString(title);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shadowOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).innerText().contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** A one-winner league on match 2002 created through the app's API by another user; returns its code. */
    private String leagueBy(String email, String size, String fee) throws Exception {
        // One tier for one winner.
        ArrayList<CreateLeaguePrizeDistribution> split = new ArrayList<>();
        split.add(new CreateLeaguePrizeDistribution("1", "1", "100", "1000"));
        // execute runs the call synchronously, so the league exists before the code is read.
        RetrofitClient.createAPI(backend.sessionFor(email), RuntimeEnvironment.getApplication())
                .createLeague(new CreateLeagueRequest("101", "2002", size, "0", "1000", "Big League", "1", split, fee))
                .execute();
        // New contests are appended, so the last entry is this league.
        return lastContest().get("code").getAsString();
    }

    private JsonObject lastContest() {
        JsonArray all = backend.state().getAsJsonArray("contests");
        // Throws if the backend has no contests at all.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private boolean joined(String contestId, String lineupId) {
        // Compares both ids as strings.
        for (JsonElement e : backend.state().getAsJsonArray("joins")) {
            JsonObject j = e.getAsJsonObject();
            if (j.get("contestId").getAsString().equals(contestId) && j.get("lineupId").getAsString().equals(lineupId)) {
                return true;
            }
        }
        return false;
    }

    /** The join screen's rule: is the match time, in the backend's form, before now. */
    @Test
    public void compareDateTellsAMatchTimeBeforeNow() throws Exception {
        Date now = DateUtils.stringtoDate("2026-03-15 12:00:00", DateUtils.LONG_DATE_FORMAT);
        // True when the match time is earlier than now.
        assertTrue(DateUtils.compareDate("2026-03-14 12:00:00", now));
        assertFalse(DateUtils.compareDate("2026-03-16 12:00:00", now));
    }

    @Test
    public void proceedTappedTwiceCreatesTheLeagueOnce() {
        CreateLeague create = createLeagueScreen(logIn(DEMO_EMAIL));
        fill(create, "Duel", "1000", "2", "1");
        create.findViewById(R.id.btn_proceed).performClick();
        CreateLeagueRanking ranking = next(create, CreateLeagueRanking.class);
        RecyclerView rows = ranking.findViewById(R.id.ranking_recycler_view);
        waitFor(() -> rows.getChildCount() == 1);
        // The count before the taps, so exactly one new contest can be checked.
        int contests = backend.state().getAsJsonArray("contests").size();
        // Two touches rather than performClick, so a disabled or busy button ignores the second.
        tap(ranking.findViewById(R.id.btn_proceed_ranking));
        tap(ranking.findViewById(R.id.btn_proceed_ranking));
        awaitNext(ranking, SelectTeamActivity.class);
        assertEquals(contests + 1, backend.state().getAsJsonArray("contests").size());
    }

    /** A finger's tap: unlike performClick, a view that takes no taps ignores it. */
    private static void tap(View view) {
        // Down and up share one time and land at point (1,1) inside the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Lets the resulting work run before the next tap.
        waitFor(() -> true);
    }
}
