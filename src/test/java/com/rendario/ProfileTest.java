/*
 * Drives the profile screen through Robolectric against the backend the base class provides, using
 * seeded accounts. Each test logs in and opens the profile, either by answering the home screen's
 * verify prompt or from the drawer header, then waits until the loading layer is hidden. It taps
 * edit to unlock the fields, changes them and taps the tick, then reads what the backend stored
 * through profileOf or userOf and reopens the profile to see the values come back. The helpers
 * assert that every view they tap is enabled and shown, so a step done out of order fails at once
 * instead of doing nothing. Image pickers are answered by feeding results to the shadow activity,
 * and the drawer's slide is ended by hand.
 */
package com.rendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendario.activity.LandingActivity;
import com.rendario.activity.LoginActivity;
import com.rendario.activity.ProfileActivity;
import com.rendario.utils.Functions;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile: view and edit, photo and PAN image, bank details, phone verification.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTest {

    /** Seeded with only a user name and an unverified phone number. */
    private static final String NEW_EMAIL = "asha@example.com";
    /** Seeded with key info and a verified phone, but no images. */
    private static final String RAVI_EMAIL = "ravi@example.com";
    /** Seeded female, with no bank details. */
    private static final String PRIYA_EMAIL = "priya@example.com";

    @After
    public void forgetFacebookUser() {
        // Runs after every test, so the Facebook id that showsNamesOfAUserWithoutEmail sets is
        // gone before the next test starts.
        System.clearProperty("standin.facebook.id");
    }

    @Test
    public void editsTheProfile() {
        LandingActivity landing = logIn(NEW_EMAIL);
        // This account's phone is unverified, so the home screen prompts to verify it, and
        // answering that prompt is how this test reaches the profile.
        ProfileActivity profile = fromVerifyPrompt(landing);
        assertEquals("asha_n", text(profile, R.id.et_username));
        assertEquals("9833344455", text(profile, R.id.tvMobile));
        // Fields stay disabled until edit is tapped, which is why every test calls edit before
        // type, and type fails on a disabled field.
        assertFalse(profile.findViewById(R.id.etFirstName).isEnabled());

        edit(profile);
        // Month 2 counts from 0 and so is March, giving Mar 05, 2000 in the field.
        pickDob(profile, 2000, 2, 5);
        assertEquals("Mar 05, 2000", text(profile, R.id.etDob));
        type(profile, R.id.etFirstName, "Asha");
        type(profile, R.id.etLastName, "Nair");
        click(profile.findViewById(R.id.rb_female));
        type(profile, R.id.tvAddress, "5 Park Street");
        save(profile);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        JsonObject saved = profileOf(NEW_EMAIL);
        assertEquals("Asha", saved.get("first_name").getAsString());
        // the date the picker wrote is one the withdrawal's age check can read
        assertTrue(Functions.isValidDate(saved.get("dob").getAsString()));

        // A new profile screen is opened from the header, so these checks read back what was saved
        // rather than what was typed.
        profile = fromHeader(landing);
        assertEquals("Asha", text(profile, R.id.etFirstName));
        assertEquals("Nair", text(profile, R.id.etLastName));
        assertEquals("Mar 05, 2000", text(profile, R.id.etDob));
        assertEquals("5 Park Street", text(profile, R.id.tvAddress));
        assertTrue(((RadioButton) profile.findViewById(R.id.rb_female)).isChecked());
    }

    @Test
    public void refusesWhatTheFormChecks() {
        ProfileActivity profile = fromVerifyPrompt(logIn(NEW_EMAIL));
        edit(profile);
        // The checks run in a fixed order and each stops at the first failure: the padded
        // two-letter name fails first, then with a valid name the missing gender, then the empty
        // number, then a nine-digit number, one short of the ten digits in the seeded number.
        type(profile, R.id.etFirstName, "  Al ");
        assertRefused(profile, R.string.name_required);
        type(profile, R.id.etFirstName, "Asha");
        assertRefused(profile, R.string.gender_required);
        click(profile.findViewById(R.id.rb_female));
        type(profile, R.id.tvMobile, "");
        assertRefused(profile, R.string.number_required);
        type(profile, R.id.tvMobile, "983334445");
        assertRefused(profile, R.string.digit_number_required);
    }

    @Test
    public void uploadsPhotoAndPanImage() throws Exception {
        LandingActivity landing = logIn(RAVI_EMAIL);
        ProfileActivity profile = fromHeader(landing);
        edit(profile);
        // iv_edit_image and container_photo both open a two-button chooser; the positive button
        // starts the gallery and the negative the camera, and choose returns the intent each one
        // started.
        click(profile.findViewById(R.id.iv_edit_image));
        Intent gallery = choose(profile, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver is given a 32 by 32 red PNG for the picked URI, so when the result
        // arrives the screen reads real image bytes from it.
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(Color.RED)));
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        save(profile);
        // The upload ends after save returns, so the test waits until the stored image field is no
        // longer empty.
        waitFor(() -> !profileOf(RAVI_EMAIL).get("image").getAsString().isEmpty());

        // the drawer header shows the stored photo
        openDrawer(landing);
        ImageView header = landing.findViewById(R.id.riv_profile_pic);
        // centre returns 0 while no drawable is set, and red of 0 is 0, so the wait continues
        // until the red photo is drawn; red above 200 and green below 60 still accept a red pixel
        // after scaling blends it.
        waitFor(() -> Color.red(centre(header)) > 200 && Color.green(centre(header)) < 60);

        profile = fromHeader(landing);
        edit(profile);
        click(profile.findViewById(R.id.container_photo));
        Intent camera = choose(profile, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        // The camera hands back its picture as a 40 by 24 bitmap in the data extra rather than as
        // a URI.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Once a PAN image is picked the upload box is hidden, and the later check shows it is
        // also hidden when a stored PAN image is loaded.
        assertEquals(View.GONE, profile.findViewById(R.id.containerPanUpload).getVisibility());
        save(profile);
        waitFor(() -> profileOf(RAVI_EMAIL).has("pan_image"));
        assertEquals(View.GONE, fromHeader(landing).findViewById(R.id.containerPanUpload).getVisibility());
    }

    @Test
    public void savesBankDetails() {
        LandingActivity landing = logIn(PRIYA_EMAIL);
        ProfileActivity profile = fromHeader(landing);
        edit(profile);
        type(profile, R.id.tvBankName, "Canara Bank");
        type(profile, R.id.tvAccNumber, "445566778899");
        type(profile, R.id.tvIfscCode, "CNRB0000123");
        type(profile, R.id.tvMicrCode, "560015002");
        save(profile);
        // Bank details are read from the user record, not the profile, and bank_name starts empty
        // for this account, so its becoming non-empty marks the save as done.
        waitFor(() -> !userOf(PRIYA_EMAIL).getAsJsonObject("bank").get("bank_name").getAsString().isEmpty());
        JsonObject bank = userOf(PRIYA_EMAIL).getAsJsonObject("bank");
        assertEquals("445566778899", bank.get("ac_number").getAsString());
        // The bank record carries the first name Priya though only bank fields were typed, so the
        // save sends the loaded name along with them.
        assertEquals("Priya", bank.get("first_name").getAsString());
        // saving kept her gender
        assertEquals("female", profileOf(PRIYA_EMAIL).get("gender").getAsString());

        profile = fromHeader(landing);
        assertEquals("Canara Bank", text(profile, R.id.tvBankName));
        assertEquals("445566778899", text(profile, R.id.tvAccNumber));
        assertEquals("CNRB0000123", text(profile, R.id.tvIfscCode));
        assertEquals("560015002", text(profile, R.id.tvMicrCode));
    }

    @Test
    public void verifiesThePhoneByOtp() {
        ProfileActivity profile = fromVerifyPrompt(logIn(NEW_EMAIL));
        edit(profile);
        click(profile.findViewById(R.id.tv_verify_btn));
        // The OTP dialog appears only after a request, so the test waits until the latest dialog
        // holds the OTP field.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.otp_et) != null);
        Dialog otp = ShadowDialog.getLatestDialog();

        ((EditText) otp.findViewById(R.id.otp_et)).setText("654321");
        click(otp.findViewById(R.id.verify_tv));
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", profileOf(NEW_EMAIL).get("phone_verfied").getAsString());

        ((EditText) otp.findViewById(R.id.otp_et)).setText(otpSentTo(NEW_EMAIL));
        click(otp.findViewById(R.id.verify_tv));
        // Success shows a message dialog in place of the OTP dialog, so the wait is for a
        // different latest dialog; its OK button then closes both.
        waitFor(() -> ShadowDialog.getLatestDialog() != otp);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.mobile_verified_success), ((TextView) done.findViewById(R.id.message_tv)).getText().toString());
        click(done.findViewById(R.id.ok_btn));
        assertFalse(otp.isShowing());
        // Once verified, the number can no longer be edited and the verify button gives way to the
        // verified label.
        assertTrue(profile.findViewById(R.id.tv_verified).isShown());
        assertFalse(profile.findViewById(R.id.tv_verify_btn).isShown());
        assertFalse(profile.findViewById(R.id.tvMobile).isEnabled());
        assertEquals("1", profileOf(NEW_EMAIL).get("phone_verfied").getAsString());
    }

    @Test
    public void showsNamesOfAUserWithoutEmail() {
        // The property gives the Facebook login an id; forgetFacebookUser clears it after the
        // test.
        System.setProperty("standin.facebook.id", "fb-4242");
        LoginActivity login = next(launch(), LoginActivity.class);
        click(login.findViewById(R.id.iv_facebook_login));
        Intent facebook = shadowOf(login).getNextStartedActivity();
        // The started Facebook intent is handed back as its own result data, and the login then
        // goes on to the home screen.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, facebook);
        LandingActivity landing = awaitNext(login, LandingActivity.class);
        ProfileActivity profile = fromVerifyPrompt(landing);
        // This account has no email, so the email field is empty, and the names and number typed
        // next must still save and reload.
        assertEquals("", text(profile, R.id.etEmail));
        edit(profile);
        type(profile, R.id.etFirstName, "Kiran");
        type(profile, R.id.etLastName, "Rao");
        click(profile.findViewById(R.id.rb_male));
        type(profile, R.id.tvMobile, "9844455566");
        save(profile);

        profile = fromHeader(landing);
        assertEquals("Kiran", text(profile, R.id.etFirstName));
        assertEquals("Rao", text(profile, R.id.etLastName));
    }

    // ------------------------------------------------------------------------------ helpers

    /** Answers the home screen's prompt to verify the phone, which opens the profile. */
    private static ProfileActivity fromVerifyPrompt(LandingActivity landing) {
        // The prompt is shown after the home screen loads, so the wait covers both that it exists
        // and that it is showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        return loaded(next(landing, ProfileActivity.class));
    }

    /** Opens the drawer of the home screen and taps its header, which closes the drawer. */
    private static ProfileActivity fromHeader(LandingActivity landing) {
        openDrawer(landing);
        click(landing.findViewById(R.id.navbar_header));
        // Ends the closing slide so the drawer is fully shut when a later call opens it again.
        settleDrawer(landing, false);
        return loaded(next(landing, ProfileActivity.class));
    }

    private static void openDrawer(LandingActivity landing) {
        click(landing.findViewById(R.id.iv_menu));
        settleDrawer(landing, true);
    }

    /** The drawer slides frame by frame as it is drawn, which Robolectric does not do: ends the slide. */
    private static void settleDrawer(LandingActivity landing, boolean open) {
        DrawerLayout drawer = landing.findViewById(R.id.drawer_layout);
        if (open) {
            // false as the animate flag sets the end state directly instead of sliding.
            drawer.openDrawer(Gravity.START, false);
        } else {
            drawer.closeDrawer(Gravity.START, false);
        }
        waitFor(() -> true);
    }

    private static ProfileActivity loaded(ProfileActivity profile) {
        // A hidden layout_container is taken as loading finished;
        // staysUsableWhenTheServerCannotBeReached shows it is also hidden after a failed request.
        waitFor(() -> profile.findViewById(R.id.layout_container).getVisibility() == View.GONE);
        return profile;
    }

    /** Taps the edit icon and closes the hint it shows. */
    private static void edit(ProfileActivity profile) {
        click(profile.findViewById(R.id.iv_edit));
        Dialog hint = ShadowDialog.getLatestDialog();
        // The hint dialog must carry the suggestion text, and its OK button closes it before the
        // form is used.
        assertEquals(profile.getString(R.string.dialog_suggestion), ((TextView) hint.findViewById(R.id.tv_msg_text)).getText().toString());
        click(hint.findViewById(R.id.tv_ok_btn));
    }

    /** Picks the date in the date picker the date of birth opens (month from 0), then OK. */
    private static void pickDob(ProfileActivity profile, int year, int month, int day) {
        click(profile.findViewById(R.id.etDob));
        // The picker is looked up in the framework fragment manager, not the support one, under
        // the tag Datepickerdialog.
        DatePickerDialog picker = (DatePickerDialog) profile.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The year and day are set through the picker's own selection callbacks, and OK then
        // commits them to the field.
        picker.onYearSelected(year);
        picker.onDayOfMonthSelected(year, month, day);
        click(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
    }

    /** Taps the tick; the screen closes once the profile is saved. */
    private static void save(ProfileActivity profile) {
        click(profile.findViewById(R.id.iv_tick_update));
        // The activity finishes only after a save, so isFinishing marks the end; a refused form
        // never finishes, as assertRefused checks.
        waitFor(profile::isFinishing);
    }

    /** Taps the tick and checks that the form is refused with the message, and nothing is sent. */
    private void assertRefused(ProfileActivity profile, int message) {
        // The backend's whole state as a string is compared before and after, so any request that
        // changed stored data fails the check.
        String before = backend.state().toString();
        click(profile.findViewById(R.id.iv_tick_update));
        assertEquals(profile.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
        assertEquals(before, backend.state().toString());
    }

    /** Answers the image chooser with the button, and returns the system screen it started. */
    private static Intent choose(ProfileActivity profile, int button) {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
        // The next started activity is the system screen the chosen button launched; the test
        // answers it later with receiveResult.
        return shadowOf(profile).getNextStartedActivity();
    }

    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored and the colour survives exactly.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The colour at the middle of what the image view shows. */
    private static int centre(ImageView view) {
        Drawable drawable = view.getDrawable();
        // With no drawable yet, 0 is returned, a transparent black pixel, which fails any red
        // check.
        if (drawable == null) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        // Drawing at a fixed 32 by 32 size and reading pixel 16,16 samples the middle whatever the
        // view's own size.
        drawable.setBounds(0, 0, 32, 32);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(16, 16);
    }

    private static void click(View view) {
        assertNotNull(view);
        // isShown also needs every parent to be visible, so a tap on a view inside a hidden
        // container fails here rather than firing a click a user could not make.
        assertTrue("not enabled: " + view, view.isEnabled());
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        waitFor(() -> true);
    }

    private static void type(ProfileActivity profile, int id, String text) {
        EditText field = profile.findViewById(id);
        // Only enabled is checked, not shown, as setText needs no tap on the field.
        assertTrue("not enabled: " + field, field.isEnabled());
        field.setText(text);
    }

    @Test
    public void uploadsPhotoAndPanImagePickedForOneSave() {
        ProfileActivity profile = fromHeader(logIn(PRIYA_EMAIL));
        edit(profile);
        // Both pickers are answered from the camera before a single save, so that one save must
        // send both images.
        for (int picker : new int[]{R.id.iv_edit_image, R.id.container_photo}) {
            click(profile.findViewById(picker));
            Intent camera = choose(profile, DialogInterface.BUTTON_NEGATIVE);
            shadowOf(profile).receiveResult(camera, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888)));
        }
        save(profile);
        waitFor(() -> profileOf(PRIYA_EMAIL).has("pan_image") && !profileOf(PRIYA_EMAIL).get("image").getAsString().isEmpty());
    }

    @Test
    public void staysUsableWhenTheServerCannotBeReached() {
        LandingActivity landing = logIn(RAVI_EMAIL);
        ProfileActivity profile = fromHeader(landing);
        edit(profile);
        // With the backend stopped, the save request fails: the loading layer hides again and the
        // screen stays open.
        backend.stop();
        click(profile.findViewById(R.id.iv_tick_update));
        waitFor(() -> profile.findViewById(R.id.layout_container).getVisibility() == View.GONE);
        assertFalse(profile.isFinishing());

        // the profile could not load: the edit icon does nothing
        ProfileActivity unloaded = fromHeader(landing);
        // The icon must still be enabled and shown to be tapped, and it is still shown after the
        // tap.
        click(unloaded.findViewById(R.id.iv_edit));
        assertTrue(unloaded.findViewById(R.id.iv_edit).isShown());
    }
}
