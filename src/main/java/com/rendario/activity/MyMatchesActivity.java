/*
 * Shows one match's header (team names, flags, and either a live countdown or the start date)
 * above a list of the user's contests for that match, fetched once from the server. onCreate reads
 * the launch extras, binds the views, starts the timer, then attaches an adapter over the shared
 * contestLists, which callMyMatches fills in place. The adapter calls back into onCardClick to
 * open a details screen, and into onShare to show a QR dialog. That dialog's screenshot is saved
 * to external storage and then shared. getTimer needs both initViews and initData to have run
 * first, because it uses tvMatchTimer, tvMatchDate, gameStartsIn and seasonScheduledDate.
 */
package com.rendario.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGEncoder;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.adapter.MyMatchesAdapter;
import com.rendario.model.request.MyMatchesRequest;
import com.rendario.model.response.MyMatchesResponse;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMatchesActivity extends BaseActivity implements MyMatchesAdapter.Listener {
	/**
	 * The adapter holds this same list object, so callMyMatches appends to it and notifies rather
	 * than building a new list; it is never cleared, so a second fetch would add the same contests
	 * again.
	 */
	ArrayList<MyMatchesResponse.ContestList> contestLists = new ArrayList<>();
	MyMatchesAdapter myMatchesAdapter;
	ImageView ivMenu;
	View rootView;
	RecyclerView recyclerView;
	TextView tvLeftTeamName, tvRightTeamName, tvMatchTimer, tvMatchDate;
	ImageView rivLeftTeamFlag, rivRightTeamFlag;
	/**
	 * Filled from the launch intent by initData; each is null when its extra is absent.
	 */
	String homeTeam, awayTeam, homeFlag, awayFlag, leagueDate, leagueId;
	String seasonGameUid, seasonScheduledDate;
	MyMatchesAdapter.Listener listener;
	File imagePath;
	Dialog dialog;
	/**
	 * A moment in milliseconds on the System.currentTimeMillis clock, since getTimer subtracts the
	 * current time from it; it defaults to 0 when the extra is missing, which makes the countdown
	 * difference negative.
	 */
	long gameStartsIn;
	String leftTeamName, rightTeamName, leftTeamFlag, rightTeamFlag;
	int myContestType;
	CountDownTimer countDownTimer;
	/**
	 * Fixed values sent with every contest request.
	 */
	private static final String SPORTS_ID = "7";
	private static final String OFFSET = "0";
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	/**
	 * Both permissions are requested together whenever write access is missing.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		setContentView (R.layout.activity_my_matches);
		ivMenu = findViewById (R.id.iv_menu);

		ivMenu.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View view) {
				finish ();
			}
		});
		// The order matters: the views and the intent data must both exist before getTimer reads
		// them.
		initViews ();
		initData ();
		getTimer ();
		// Default VM policy, so the shared file:// URI is not rejected
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder ();
		StrictMode.setVmPolicy (builder.build ());
		// One dialog for the activity's lifetime; each onShowQRDialog call replaces its content
		// view.
		dialog = new Dialog (this);
		rootView = getWindow ().getDecorView ().findViewById (android.R.id.content);
		tvLeftTeamName.setText (homeTeam);
		tvRightTeamName.setText (awayTeam);
		Glide.with (this).load (homeFlag).into (rivLeftTeamFlag);
		Glide.with (this).load (awayFlag).into (rivRightTeamFlag);

		listener = this;
		// The adapter starts with the still-empty list; rows appear once callMyMatches notifies
		// it.
		myMatchesAdapter = new MyMatchesAdapter (contestLists, listener, myContestType);
		recyclerView = findViewById (R.id.recycler_view_my_matches);
		recyclerView.setLayoutManager (new LinearLayoutManager (this));
		recyclerView.setAdapter (myMatchesAdapter);
		callMyMatches ();
	}

	void initViews () {
		tvLeftTeamName = findViewById (R.id.tv_left_team);
		tvRightTeamName = findViewById (R.id.tv_right_team);
		rivLeftTeamFlag = findViewById (R.id.iv_left_flag);
		rivRightTeamFlag = findViewById (R.id.iv_right_flag);
		tvMatchTimer = findViewById (R.id.tv_match_timer);
		tvMatchDate = findViewById (R.id.tv_match_date);
	}

	void initData () {
		seasonGameUid = getIntent ().getStringExtra ("SeasonGameUid");
		homeTeam = getIntent ().getStringExtra ("homeTeam");
		awayTeam = getIntent ().getStringExtra ("awayTeam");
		homeFlag = getIntent ().getStringExtra ("homeFlag");
		awayFlag = getIntent ().getStringExtra ("awayFlag");
		leagueDate = getIntent ().getStringExtra ("leagueDate");
		myContestType = getIntent ().getIntExtra ("myContestType", 0);
		gameStartsIn = getIntent ().getLongExtra ("getGameStartsIn", 0);
		seasonScheduledDate = getIntent ().getStringExtra ("getSeasonScheduledDate");
		leagueId = getIntent ().getStringExtra ("leagueId");
	}

	void callMyMatches () {
		MyMatchesRequest myMatchesRequest = new MyMatchesRequest (seasonGameUid, SPORTS_ID, OFFSET);
		getDataService.getMyMatches (myMatchesRequest).enqueue (new Callback<MyMatchesResponse> () {
			@Override
			public void onResponse (Call<MyMatchesResponse> call, Response<MyMatchesResponse> response) {
				Functions.logThis ("onResponse "+response.message ());
				// A failed call, or one with no body, leaves the list empty and shows the user
				// nothing; onFailure does nothing either.
				if(response.isSuccessful () && response.body () != null){
					Functions.logThis ("onResponse: callMyMatches "+response.body ().getData ().getContestList ().size ());
					contestLists.addAll (response.body ().getData ().getContestList ());
					myMatchesAdapter.notifyDataSetChanged ();
				}
			}

			@Override
			public void onFailure (Call<MyMatchesResponse> call, Throwable t) {

			}
		});
	}

	@Override
	public void onCardClick (int position, ArrayList<MyMatchesResponse.PrizeDetail> prizeDetailList,
	                         String entryFee, String winAmountLeague,
	                         String guaranteed, int multiEntry,
	                         String maxParticipants,
	                         String participantCount, String contestID, String contestUniqueID,
	                         ArrayList<MyMatchesResponse.Team> teamList, int myContestType,
	                         int totalJoined) {
		// The extra keys must match the ones MyMatchesDetailsActivity reads. The myContestType
		// parameter shadows the field, so the clicked card's type is sent, not the one this screen
		// was opened with.
		Intent i = new Intent (this, MyMatchesDetailsActivity.class);
		i.putExtra ("entryFee", entryFee);
		i.putExtra ("winAmountLeague", winAmountLeague);
		i.putExtra ("guaranteed", guaranteed);
		i.putExtra ("multiEntry", multiEntry);
		i.putExtra ("maxParticipants", maxParticipants);
		i.putExtra ("participantCount", participantCount);
		// The ArrayList goes in as a Serializable extra, so its elements must be serializable for
		// the intent to be delivered.
		i.putExtra ("list", prizeDetailList);
		i.putExtra ("seasonGameUid", seasonGameUid);
		i.putExtra ("contestID", contestID);
		i.putExtra ("contestUniqueID", contestUniqueID);
		i.putExtra ("teamList", teamList);
		i.putExtra ("leftTeamName", homeTeam);
		i.putExtra ("rightTeamName", awayTeam);
		i.putExtra ("leftTeamFlag", homeFlag);
		i.putExtra ("rightTeamFlag", awayFlag);
		i.putExtra ("myContestType", myContestType);
		i.putExtra ("totalJoined", totalJoined);
		i.putExtra ("getGameStartsIn", gameStartsIn);
		i.putExtra ("getSeasonScheduledDate", seasonScheduledDate);
		i.putExtra ("leagueId", leagueId);
		startActivity (i);
	}

	@Override
	public void onShare (String qrcode) {
		Functions.logThis ("onShare " + qrcode);
		// The permission request does not wait for the user's answer, so on a first tap without
		// permission the dialog is skipped and a later tap is needed after granting.
		verifyStoragePermissions (this);
		if (hasPermission (Manifest.permission.WRITE_EXTERNAL_STORAGE))
			onShowQRDialog (qrcode, rootView);
	}

	void onShowQRDialog (String qr, View view) {
		dialog.setContentView (R.layout.popup_qrcode_layout);
		ImageView ivQR = dialog.findViewById (R.id.QR_Image);
		Button btnScreenshot = dialog.findViewById (R.id.take_screenshot);
		TextView leagueCode = dialog.findViewById (R.id.tv_league_code);
		leagueCode.setText (qr);
		onGenerateQR (qr, ivQR);
		// Capture, save and share run in that order; sharing happens only when the file was
		// written.
		btnScreenshot.setOnClickListener (new View.OnClickListener () {
			public void onClick (View v) {

				Bitmap b = takeScreenshot (dialog);
				// Save bitmap to sdcard
				if (saveBitmap (b)) {
					shareIt ();
				}
			}
		});
	}

	/**
	 * Sizes the QR bitmap to three quarters of the screen's shorter side; on a 1080×1920 display
	 * that is 1080 * 3 / 4 = 810 pixels, with the multiply done first so integer division loses
	 * nothing. An empty code only shows a toast, and a WriterException is only logged, yet the
	 * dialog is shown in every case, just without a QR image.
	 */
	void onGenerateQR (String qrcode, ImageView ivQR) {
		if (qrcode.length () > 0) {
			WindowManager manager = (WindowManager) getSystemService (Activity.WINDOW_SERVICE);
			Display display = manager.getDefaultDisplay ();
			Point point = new Point ();
			display.getSize (point);
			int width = point.x;
			int height = point.y;
			int smallerDimension = width < height ? width : height;
			smallerDimension = smallerDimension * 3 / 4;
			QRGEncoder qrgEncoder = new QRGEncoder (qrcode, null, "TEXT_TYPE", smallerDimension);
			try {
				Bitmap bitmap = qrgEncoder.encodeAsBitmap ();
				ivQR.setImageBitmap (bitmap);
			} catch (WriterException e) {
				Log.v ("TAG", e.toString ());
			}
		} else {
			Toast.makeText (this, "Invalid ID", Toast.LENGTH_SHORT).show ();
		}
		dialog.show ();
	}

	public Bitmap takeScreenshot (Dialog dialog) {
		// Captures the dialog window's whole decor view, so the league code text and the button
		// are in the image too.
		View dialogView = dialog.getWindow ().getDecorView ().getRootView ();
		dialogView.setDrawingCacheEnabled (true);
		return dialogView.getDrawingCache ();
	}

	public boolean saveBitmap (Bitmap bitmap) {
		// Fixed file name, overwritten on every share. shareIt reads imagePath, so saveBitmap must
		// run first, and only when it returns true was the file written.
		imagePath = new File (Environment.getExternalStorageDirectory () + "/screenshot.jpg");
		FileOutputStream fos;
		try {
			fos = new FileOutputStream (imagePath);
			// Quality 100 is the highest JPEG setting.
			bitmap.compress (Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush ();
			fos.close ();
			return true;
		} catch (FileNotFoundException e) {
			Log.e ("GREC", e.getMessage (), e);
		} catch (IOException e) {
			Log.e ("GREC", e.getMessage (), e);
		}
		return false;
	}

	private void shareIt () {
		Uri uri = Uri.fromFile (imagePath);
		Intent sharingIntent = new Intent (android.content.Intent.ACTION_SEND);
		sharingIntent.setType ("image/*");
		String shareBody = getString (R.string.share_join_text);
		sharingIntent.putExtra (Intent.EXTRA_SUBJECT, "Have a look to my team");
		sharingIntent.putExtra (Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra (Intent.EXTRA_STREAM, uri);
		startActivity (Intent.createChooser (sharingIntent, "Share via"));
	}

	private boolean hasPermission (String permission) {
		return (ContextCompat.checkSelfPermission (this, permission) == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * Static and bound to no instance; request code 1 is what the activity receives back with the
	 * user's answer.
	 */
	public static void verifyStoragePermissions (Activity activity) {
		Log.i ("TAG", "verify storage perms");
		// Check if we have write permission
		int permission = ActivityCompat.checkSelfPermission (activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions (
					activity,
					PERMISSIONS_STORAGE,
					REQUEST_EXTERNAL_STORAGE
			);
		}
	}

	/**
	 * On the same day as the scheduled date and before the start, shows a per-second countdown in
	 * a digital font; otherwise shows the formatted scheduled date instead. For example, diff =
	 * 5,025,000 ms gives 5025 s: 5025 % 60 = 45 seconds, 83 % 60 = 23 minutes, 1 hour, shown as
	 * "01:23:45".
	 */
	void getTimer(){
		Functions.logThis ("gettimer "+this.seasonScheduledDate);
		Functions.logThis ("gettimer "+gameStartsIn);
		Typeface font = Typeface.createFromAsset(getAssets(), "digital-7m.ttf");

		// Shows the raw millisecond value only until the timer's first tick replaces it.
		tvMatchTimer.setText(""+gameStartsIn);
		tvMatchTimer.setTypeface(font, Typeface.BOLD);
		String date = this.seasonScheduledDate;
		long currentDate = System.currentTimeMillis();
		// Cancels any earlier timer so that two timers never write to the same view.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		long diff = gameStartsIn - currentDate;
		// Takes the countdown branch only when DateUtils.getDays returns 0 for now and the parsed
		// scheduled date.
		if(DateUtils.getDays(currentDate, DateUtils.CounterSheduleDate(date)) == 0) {
			if (diff > 0) {
				tvMatchTimer.setVisibility(View.VISIBLE);
				tvMatchDate.setVisibility(View.GONE);
				// Ticks every 1000 ms and runs for diff milliseconds in total, ending at the start
				// time.
				countDownTimer = new CountDownTimer(diff, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						String sec = "" + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
						String min = "" + TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
						String hr = "" + TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
						// Each total is reduced to its place in a clock reading; hours are also
						// taken modulo 60, which leaves them unchanged on this same-day path.
						int isecond = Integer.valueOf(sec) % 60;
						int iminute = Integer.valueOf(min) % 60;
						int ihour = Integer.valueOf(hr) % 60;
						sec = "";
						min = "";
						hr = "";
						// Pads single digits with a leading zero, so 5 becomes "05".
						if (String.valueOf(isecond).length() < 2) {
							sec = "0" + String.valueOf(isecond);
						} else {
							sec = "" + isecond;
						}
						if (String.valueOf(iminute).length() < 2) {
							min = "0" + String.valueOf(iminute);
						} else {
							min = "" + iminute;
						}
						if (String.valueOf(ihour).length() < 2) {
							hr = "0" + String.valueOf(ihour);
						} else {
							hr = "" + ihour;
						}
						tvMatchDate.setVisibility(View.GONE);
						tvMatchTimer.setText(hr + ":" + min.trim() + ":" + sec.trim());
					}

					@Override
					public void onFinish() {
						// After the start time the timer stays at zero; nothing switches the view
						// back to the date.
						tvMatchTimer.setText("00:00:00");
						tvMatchDate.setVisibility (View.GONE);
					}
				};
				countDownTimer.start();
			} else {
				// Same day but already started: shows the full date and time on one line, year
				// included.
				tvMatchDate.setVisibility(View.VISIBLE);
				tvMatchTimer.setVisibility(View.GONE);
				tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd, yyyy hh:mm a"));
			}
		}else{
			// Another day: shows the date without the year, with the time on a second line.
			tvMatchDate.setVisibility(View.VISIBLE);
			tvMatchTimer.setVisibility(View.GONE);
			tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd\nhh:mm a"));
		}
	}

	// The countdown would tick on, holding this screen, until the match starts.
	@Override
	protected void onDestroy () {
		if (countDownTimer != null) {
			countDownTimer.cancel ();
		}
		super.onDestroy ();
	}

}
