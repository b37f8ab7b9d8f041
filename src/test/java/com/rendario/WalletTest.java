/*
 * Robolectric tests drive the app's wallet screens and check the results against the JSON state of
 * the backend object inherited from AppTest: balances, deposit orders, transactions and the stored
 * profile. Each test logs in, opens the wallet from the landing screen and reaches a tab page
 * through page, which treats a fragment's position in the fragment manager as its tab index.
 * Payments go through pay, which catches the gateway activity the screen starts, lets it finish
 * and hands its result back to the caller. Whether that gateway reports success is a static flag
 * set by reflection and reset after each test. Setup the UI cannot do, such as signup, phone
 * checks, lineups and extra deposits, is sent straight to the backend by post.
 */
package com.rendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendario.activity.FundActivity;
import com.rendario.activity.LeaguesActivity;
import com.rendario.activity.SelectTeamActivity;
import com.rendario.activity.LandingActivity;
import com.rendario.activity.PaytmTransactionActivity;
import com.rendario.activity.ProfileActivity;
import com.rendario.activity.WalletActivity;
import com.rendario.db.Pref;
import com.rendario.fragment.DepositFragment;
import com.rendario.fragment.TransactionFragment;
import com.rendario.fragment.WithdrawFragment;
import com.rendario.model.PayUMoneyInfoModel;
import com.rendario.payumoney.PaymentGatewayActivity;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet: balances, deposit through the payment gateways, transaction history and withdraw.
 */
public class WalletTest extends AppTest {

    /**
     * Runs after each test, so a test that switched the gateway to paid cannot carry that answer
     * into the next one.
     */
    @After
    public void gatewayUnpaid() throws Exception {
        setPaid(false);
    }

    @Test
    public void walletShowsBalancesInfoAndTabs() {
        WalletActivity wallet = openWallet(logIn(DEMO_EMAIL));
        // The demo user has 500 deposited, 200 in winnings (the figure after the slash) and 50
        // bonus, so the total waits for 500 + 200 + 50 = 750.
        waitFor(() -> text(wallet, R.id.tvTotalBal).equals("₹750.00"));
        assertEquals("₹500.0/200.0", text(wallet, R.id.tvDeposit));
        assertEquals("₹50.0", text(wallet, R.id.tvBonus));

        // Each pair is an info icon and the string its popup must show. The text is found by
        // searching the dialog's whole view tree, and the dialog must close on its OK view.
        int[][] popups = {{R.id.iv_deposit, R.string.deposit_info}, {R.id.iv_bonus, R.string.bonus_info},
                {R.id.iv_total, R.string.total_info}};
        for (int[] popup : popups) {
            wallet.findViewById(popup[0]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(shows(dialog.getWindow().getDecorView(), wallet.getString(popup[1])));
            dialog.findViewById(R.id.tv_ok).performClick();
            assertFalse(dialog.isShowing());
        }

        TabLayout tabs = wallet.findViewById(R.id.transactionTab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Transactions", tabs.getTabAt(0).getText().toString());
        assertEquals("Deposit", tabs.getTabAt(1).getText().toString());
        assertEquals("Withdraw", tabs.getTabAt(2).getText().toString());
        // Tapping the third tab must move the pager to index 2 as well, so the tabs and pages stay
        // linked.
        tab(wallet, 2);
        assertEquals(2, ((ViewPager) wallet.findViewById(R.id.transactionPager)).getCurrentItem());
    }

    @Test
    public void unpaidDepositIsReportedFailedAndBalanceStays() {
        WalletActivity wallet = openWallet(logIn(DEMO_EMAIL));
        View deposit = page(wallet, DepositFragment.class);
        EditText amount = deposit.findViewById(R.id.etAmount);
        // An empty amount and a zero amount are tapped but must create no order. Later exactly one
        // order is expected, and that check is what proves both were refused.
        for (String refused : new String[]{"", "0"}) {
            amount.setText(refused);
            deposit.findViewById(R.id.btDeposit).performClick();
        }
        amount.setText("100");
        deposit.findViewById(R.id.btDeposit).performClick();
        // The gateway request carries the amount as typed and an order id that must match the
        // order the backend recorded.
        Intent request = pay(wallet, PaymentGatewayActivity.class);
        PayUMoneyInfoModel info = (PayUMoneyInfoModel) request.getSerializableExtra(wallet.getString(R.string.deposite_via_payumoney));
        assertEquals("100", info.getAmount());
        // With the gateway unpaid, the order must settle at status 2 and the real balance stays at
        // the demo user's 500.
        waitFor(() -> order().get("status").getAsInt() == 2);
        assertEquals(info.getOrderId(), order().get("id").getAsString());
        assertEquals(1, backend.state().getAsJsonArray("orders").size());
        assertEquals(500, userOf(DEMO_EMAIL).get("real").getAsDouble(), 0);
    }

    @Test
    public void paidDepositRaisesTheBalance() throws Exception {
        // The gateway now reports paid, so the 120 deposit must settle at status 1 and lift real
        // money from 500 to 620.
        setPaid(true);
        LandingActivity landing = logIn(DEMO_EMAIL);
        WalletActivity wallet = openWallet(landing);
        View deposit = page(wallet, DepositFragment.class);
        ((EditText) deposit.findViewById(R.id.etAmount)).setText("120");
        deposit.findViewById(R.id.btDeposit).performClick();
        pay(wallet, PaymentGatewayActivity.class);
        waitFor(() -> order().get("status").getAsInt() == 1);
        assertEquals(620, userOf(DEMO_EMAIL).get("real").getAsDouble(), 0);

        // A fresh wallet opened from the same landing screen reloads balances to 620 + 200 + 50 =
        // 870 and lists the new 120 deposit as its first row.
        WalletActivity again = openWallet(landing);
        waitFor(() -> text(again, R.id.tvTotalBal).equals("₹870.00"));
        assertEquals("₹620.0/200.0", text(again, R.id.tvDeposit));
        RecyclerView list = again.findViewById(R.id.rvTransaction);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("Deposit", text(list.getChildAt(0), R.id.tvLabel));
        assertEquals("₹120.0", text(list.getChildAt(0), R.id.tvAmount));
    }

    @Test
    public void paytmChoiceGoesThroughPaytm() throws Exception {
        setPaid(true);
        WalletActivity wallet = openWallet(logIn(DEMO_EMAIL));
        View deposit = page(wallet, DepositFragment.class);
        // Choosing the second gateway shows its logo and makes the deposit start the other gateway
        // activity; a paid 40 gives 500 + 40 = 540.
        deposit.findViewById(R.id.rb_paytm).performClick();
        assertTrue(deposit.findViewById(R.id.iv_paytm_logo).isShown());
        ((EditText) deposit.findViewById(R.id.etAmount)).setText("40");
        deposit.findViewById(R.id.btDeposit).performClick();
        pay(wallet, PaytmTransactionActivity.class);
        waitFor(() -> order().get("status").getAsInt() == 1);
        assertEquals(540, userOf(DEMO_EMAIL).get("real").getAsDouble(), 0);
    }

    @Test
    public void shortBalanceOnJoinOpensTheFundScreen() throws Exception {
        String email = "neha@example.com";
        // A new account with no money is created through the API, its phone is verified and an
        // eleven-player lineup is saved. Joining a contest then finds a team but no funds.
        post(null, "user/auth/signup", "{email:'" + email + "',user_name:'neha',password:'" + PASSWORD + "',dob:'Jan 21, 1995'}");
        verifyPhone(email, "9000000001");
        post(email, "fantasy/cricket_lineup/lineup/lineup_proccess", "{season_game_uid:'2001',lineup_master_id:'',lineup:["
                + "{player_id:'2001202'},{player_id:'2001203',player_role:'1'},{player_id:'2001104'},{player_id:'2001105'},"
                + "{player_id:'2001207'},{player_id:'2001208'},{player_id:'2001110'},{player_id:'2001111'},"
                + "{player_id:'2001212'},{player_id:'2001114',player_role:'2'},{player_id:'2001215'}]}");
        setPaid(true);
        LandingActivity landing = logIn(email);
        RecyclerView matches = landing.findViewById(R.id.match_list_recycler);
        waitFor(() -> matches.getChildCount() > 0);
        // Opens the first match, taps join on its first contest and picks the first team. Join
        // stays disabled until a team is chosen, hence the wait.
        matches.getChildAt(0).findViewById(R.id.card_container).performClick();
        LeaguesActivity leagues = next(landing, LeaguesActivity.class);
        RecyclerView contests = leagues.findViewById(R.id.rv_league_list);
        waitFor(() -> contests.getChildCount() > 0);
        contests.getChildAt(0).findViewById(R.id.tv_join).performClick();
        SelectTeamActivity select = awaitNext(leagues, SelectTeamActivity.class);
        RecyclerView teams = select.findViewById(R.id.recycler_view_team);
        waitFor(() -> teams.getChildCount() > 0);
        teams.getChildAt(0).findViewById(R.id.card_layout_container).performClick();
        waitFor(() -> select.findViewById(R.id.btn_join).isEnabled());
        select.findViewById(R.id.btn_join).performClick();

        // With a zero balance and a 10 entry fee, the fund screen must offer the amounts 10, 20
        // and 50. Paying exactly 10 makes the real balance 0 + 10 = 10.
        FundActivity fund = awaitNext(select, FundActivity.class);
        waitFor(() -> text(fund, R.id.tvBalence).equals("₹ 0.00"));
        assertEquals("₹ 10/-", text(fund, R.id.tvEntryFee));
        assertEquals("10 20 50", text(fund, R.id.tvDiff) + " " + text(fund, R.id.tvDouble) + " " + text(fund, R.id.tvFifth));
        ((EditText) fund.findViewById(R.id.etAmount)).setText("10");
        fund.findViewById(R.id.tvAddFund).performClick();
        pay(fund, PaymentGatewayActivity.class);
        waitFor(() -> order().get("status").getAsInt() == 1);
        assertEquals(10, userOf(email).get("real").getAsDouble(), 0);
    }

    @Test
    public void transactionsPageOnScrollAndRefreshOnPull() throws Exception {
        // Four deposits sent through the API create four orders and add to the history. The first
        // page then shows ten rows, and scrolling to the bottom must bring the count to eleven.
        for (int i = 0; i < 4; i++) {
            post(DEMO_EMAIL, "user/finance/deposit", "{amount:'10'}");
        }
        WalletActivity wallet = openWallet(logIn(DEMO_EMAIL));
        RecyclerView list = wallet.findViewById(R.id.rvTransaction);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        // The deposit from the UI becomes the fifth order, index 4. The gateway is unpaid, so the
        // test waits for its status 2 before going back to the history.
        View deposit = page(wallet, DepositFragment.class);
        ((EditText) deposit.findViewById(R.id.etAmount)).setText("75");
        deposit.findViewById(R.id.btDeposit).performClick();
        pay(wallet, PaymentGatewayActivity.class);
        waitFor(() -> backend.state().getAsJsonArray("orders").get(4).getAsJsonObject().get("status").getAsInt() == 2);
        // Back on the history at the top, a pull refresh must reload a single page of ten with the
        // 75 deposit first, labelled Deposit with status Credit.
        page(wallet, TransactionFragment.class);
        list.scrollBy(0, -100000);
        refresh(wallet.findViewById(R.id.swipe_rl));
        waitFor(() -> list.getAdapter().getItemCount() == 10
                && text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvAmount).equals("₹75.0"));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Deposit", text(row, R.id.tvLabel));
        assertEquals("Credit", text(row, R.id.tvStatus));
    }

    @Test
    public void bankWithdrawalLowersWinningsWithinThem() {
        WalletActivity wallet = openWallet(logIn(DEMO_EMAIL));
        // Withdrawals may only come from winnings, which are 200 here. 201 is refused at once with
        // a toast, while 150 succeeds and leaves 200 - 150 = 50.
        waitFor(() -> text(wallet, R.id.tvTotalBal).equals("₹750.00"));
        View withdraw = page(wallet, WithdrawFragment.class);
        waitFor(() -> withdraw.findViewById(R.id.rlBank).isShown());
        // The bank form is prefilled with the account's full name.
        assertEquals("Demo Player", text(withdraw, R.id.et_full_name));
        EditText amount = withdraw.findViewById(R.id.et_withdrawal_amount);
        amount.setText("201");
        withdraw.findViewById(R.id.btnWithdraw).performClick();
        assertEquals("Insufficient amount in your winnings", ShadowToast.getTextOfLatestToast());

        amount.setText("150");
        withdraw.findViewById(R.id.btnWithdraw).performClick();
        // Success is signalled by a dialog holding ok_btn, and only then are the winnings and the
        // newest transaction read from the backend.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn) != null);
        assertEquals(50, userOf(DEMO_EMAIL).get("winning").getAsDouble(), 0);
        assertEquals("Withdrawal to bank", lastTransaction().get("trans_desc").getAsString());
    }

    @Test
    public void paytmWithdrawalIsRefusedBeyondWinnings() {
        WalletActivity wallet = openWallet(logIn(DEMO_EMAIL));
        View withdraw = page(wallet, WithdrawFragment.class);
        waitFor(() -> withdraw.findViewById(R.id.rlBank).isShown());
        // The second payout method shows the saved phone number and has its own amount field. 300
        // is more than the 200 winnings and is refused with the winnings untouched, then 80 leaves
        // 120.
        withdraw.findViewById(R.id.rb_paytm).performClick();
        assertEquals("9876543210", text(withdraw, R.id.et_paytm_number));
        EditText amount = withdraw.findViewById(R.id.et_withdrawal_amount_paytm);
        amount.setText("300");
        withdraw.findViewById(R.id.btnWithdraw).performClick();
        waitFor(() -> "Withdraw amount is more than your winning amount".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, userOf(DEMO_EMAIL).get("winning").getAsDouble(), 0);

        amount.setText("80");
        withdraw.findViewById(R.id.btnWithdraw).performClick();
        waitFor(() -> userOf(DEMO_EMAIL).get("winning").getAsDouble() == 120);
        assertEquals("Withdrawal to Paytm", lastTransaction().get("trans_desc").getAsString());
    }

    @Test
    public void withdrawWalksMobileAndPanStepsToThePayout() throws Exception {
        String ravi = "ravi@example.com";
        // The phone number is set through the API first. Logging in must then raise an alert whose
        // positive button leads to the profile screen.
        post(ravi, "user/my_profile/update_profile", "{phone_no:'9000000002'}");
        LandingActivity landing = logIn(ravi);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(landing).peekNextStartedActivity() != null);
        assertEquals(ProfileActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        WalletActivity wallet = openWallet(landing);
        View withdraw = page(wallet, WithdrawFragment.class);
        EditText mobile = withdraw.findViewById(R.id.etMobileOtp);
        // the button is enabled for ten digits only, once the profile is in
        waitFor(() -> {
            mobile.setText("900000000");
            return !withdraw.findViewById(R.id.btnVerifyMobile).isEnabled();
        });
        // Until the mobile step is done, the PAN step stays hidden.
        assertTrue(withdraw.findViewById(R.id.mobileLayout).isShown());
        assertFalse(withdraw.findViewById(R.id.pancardLayout).isShown());
        // A full ten-digit number enables verification, which must open the OTP dialog.
        mobile.setText("9000000002");
        withdraw.findViewById(R.id.btnVerifyMobile).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otp_et) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.otp_et)).setText("111111");
        // A wrong code must give the Invalid OTP toast and keep the dialog. The code the backend
        // recorded must replace it with a confirmation dialog, whose OK closes both.
        otp.findViewById(R.id.verify_tv).performClick();
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) otp.findViewById(R.id.otp_et)).setText(otpSentTo(ravi));
        otp.findViewById(R.id.verify_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != otp);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertFalse(otp.isShowing());

        // Once the phone is verified, the PAN step appears with the name and date of birth filled
        // from the profile.
        assertTrue(withdraw.findViewById(R.id.pancardLayout).isShown());
        assertEquals("Ravi Kumar", text(withdraw, R.id.etFullname));
        assertEquals("Jul 14, 1992", text(withdraw, R.id.etDob));
        ((EditText) withdraw.findViewById(R.id.etPancard)).setText("ABCDE1234F");
        // The photo area opens a chooser whose negative button must start the camera. The result
        // is handed back as a 40 by 25 bitmap in the data extra, where the Android camera puts its
        // thumbnail, and the upload prompt must then hide.
        withdraw.findViewById(R.id.container_photo).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Intent camera = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(wallet).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888)));
        assertFalse(withdraw.findViewById(R.id.containerPanUpload).isShown());
        withdraw.findViewById(R.id.cardNext).performClick();
        // Next must lead to the bank form. The stored profile must then hold the verified flag,
        // the PAN, an image and the name split into first and last parts.
        waitFor(() -> withdraw.findViewById(R.id.rlBank).isShown());

        JsonObject profile = userOf(ravi).getAsJsonObject("profile");
        assertEquals("1", profile.get("phone_verfied").getAsString());
        assertEquals("ABCDE1234F", profile.get("pan_no").getAsString());
        assertTrue(profile.has("pan_image"));
        assertEquals("Ravi", profile.get("first_name").getAsString());
        assertEquals("Kumar", profile.get("last_name").getAsString());
        assertEquals("Jul 14, 1992", profile.get("dob").getAsString());
    }

    @Test
    public void panStepRefusesBadPanAndMissingPhoto() {
        // This user starts on the PAN step. Three refusals are checked in turn: a PAN that fails
        // validation (nine characters here), a valid PAN with no photo, and a date of birth one
        // day short of 18 years.
        WalletActivity wallet = openWallet(logIn("priya@example.com"));
        View withdraw = page(wallet, WithdrawFragment.class);
        waitFor(() -> withdraw.findViewById(R.id.pancardLayout).isShown());
        ((EditText) withdraw.findViewById(R.id.etPancard)).setText("ABCD12345");
        withdraw.findViewById(R.id.cardNext).performClick();
        assertEquals(wallet.getString(R.string.val_pan_number), ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.etPancard)).setText("ABCDE1234F");
        withdraw.findViewById(R.id.cardNext).performClick();
        assertEquals(wallet.getString(R.string.pancard_upload_required), ShadowToast.getTextOfLatestToast());
        // born 18 years ago tomorrow: still 17
        Calendar dob = Calendar.getInstance();
        dob.add(Calendar.YEAR, -18);
        dob.add(Calendar.DAY_OF_MONTH, 1);
        ((EditText) withdraw.findViewById(R.id.etDob)).setText(new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(dob.getTime()));
        withdraw.findViewById(R.id.cardNext).performClick();
        assertEquals(wallet.getString(R.string.valid_date), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unauthorizedHistoryAfterLeavingTheWalletRestartsTheApp() throws Throwable {
        // The wallet is built by hand from the intent the landing screen started, so the test owns
        // its lifecycle and can destroy it.
        LandingActivity landing = logIn(DEMO_EMAIL);
        landing.findViewById(R.id.iv_wallet).performClick();
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup();
        RecyclerView list = wallet.get().findViewById(R.id.rvTransaction);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && text(wallet.get(), R.id.tvTotalBal).equals("₹750.00"));
        // the session ends; the user pulls to refresh and leaves before the answer
        post(DEMO_EMAIL, "user/auth/logout", "{session_key:'" + Pref.getInstance().getAuthorizationToken() + "'}");
        answerAfter(() -> {
            refresh(wallet.get().findViewById(R.id.swipe_rl));
            wallet.pause().stop().destroy();
        });
        // Even with the wallet destroyed, the rejected session on that refresh must request
        // SplashActivity from it.
        assertEquals(SplashActivity.class.getName(), shadowOf(wallet.get()).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------------------ helpers

    private static WalletActivity openWallet(LandingActivity landing) {
        // Taps the landing screen's wallet icon and hands the landing screen to next, which
        // returns the WalletActivity.
        landing.findViewById(R.id.iv_wallet).performClick();
        return next(landing, WalletActivity.class);
    }

    /** Taps the wallet's tab at the index. */
    private static void tab(WalletActivity wallet, int index) {
        // The tab views are the children of the TabLayout's first child, in order, so index counts
        // the tabs from the left.
        TabLayout tabs = wallet.findViewById(R.id.transactionTab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        waitFor(() -> true);
    }

    /** Taps the tab of the wallet's page of this type and returns the page's view. */
    private static View page(WalletActivity wallet, Class<? extends Fragment> type) {
        // A fragment's position in the fragment manager's list is used as its tab index, so this
        // holds only while the pages are added in tab order. A type with no page fails the test.
        int index = 0;
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                tab(wallet, index);
                return f.getView();
            }
            index++;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Waits for the screen to start the payment gateway for a result, runs the gateway and hands its
     * result back as Android would; returns the request.
     */
    private static Intent pay(Activity from, Class<? extends Activity> gateway) {
        // The request is peeked rather than taken and kept, so the result can be matched to it
        // after next has turned it into the gateway screen.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent request = shadowOf(from).peekNextStartedActivity();
        Activity screen = next(from, gateway);
        // The gateway screen must have finished itself. Its result code and data are then
        // delivered to the caller against the original request, as a returning activity's result
        // would be.
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return request;
    }

    /** Sets the payment gateway stand-in to answer paid or unpaid. */
    private static void setPaid(boolean paid) throws Exception {
        // The flag is static, hence the null target in set. setAccessible lets reflection write it
        // whatever its access.
        Field field = payment.PaymentGateway.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.set(null, paid);
    }

    /** Verifies the user's phone number through the stand-in's endpoints. */
    private void verifyPhone(String email, String phone) throws Exception {
        // Asks the backend to send a code to the phone, then submits the code it recorded for this
        // user.
        post(email, "user/auth/resend_otp", "{phone_no:'" + phone + "'}");
        post(email, "user/auth/validate_otp", "{otp:'" + otpSentTo(email) + "'}");
    }

    /** Sends a request to the backend stand-in as the user (none: no session); returns its data. */
    private JsonElement post(String email, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // With no email no session header is sent, as the signup call needs.
        if (email != null) {
            c.setRequestProperty("session_key", backend.sessionFor(email));
        }
        // Gson's parser accepts the loose notation used in these tests (single quotes, bare keys),
        // and toString writes it back as strict JSON before sending.
        c.getOutputStream().write(JsonParser.parseString(json).toString().getBytes(StandardCharsets.UTF_8));
        // Any status other than 200 fails the test, with the path as the message.
        assertEquals(path, 200, c.getResponseCode());
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // Only the data member of the reply is returned, which is null when the reply has
            // none.
            return JsonParser.parseReader(in).getAsJsonObject().get("data");
        }
    }

    /** Whether a text view under the view shows this text. */
    private static boolean shows(View view, String text) {
        // A depth-first search over the view tree. Matching is exact, so a text with extra spaces
        // or a different case is not found; an EditText counts, being a TextView.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The backend's only deposit order. */
    private JsonObject order() {
        // Always reads index 0, so it only fits tests where the backend holds a single order. The
        // test with several orders indexes the array itself.
        return backend.state().getAsJsonArray("orders").get(0).getAsJsonObject();
    }

    private JsonObject lastTransaction() {
        // The newest transaction is taken to be the array's last element, and an empty array makes
        // the get throw.
        JsonArray transactions = backend.state().getAsJsonArray("transactions");
        return transactions.get(transactions.size() - 1).getAsJsonObject();
    }

}
