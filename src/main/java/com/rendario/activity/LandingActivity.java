/*
 * LandingActivity is the home screen after login. It combines a toolbar, a navigation drawer whose
 * ten entries open other screens or log out, and a ViewPager of a cricket and a football fragment
 * under custom tabs. It also shows header widgets for the wallet balance, the unread-notification
 * badge and the profile picture. onCreate wires the views first and then enqueues asynchronous
 * calls on the inherited getDataService for notifications, profile and balance, whose callbacks
 * write back into those views. Loading the profile blocks touches on the window until the request
 * finishes, and onRestart refetches the profile and notifications each time the user comes back.
 */
package com.rendario.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.adapter.NavigationListAdapter;
import com.rendario.db.Pref;
import com.rendario.fragment.CricketFragment;
import com.rendario.fragment.FootballFragment;
import com.rendario.model.request.LogoutRequest;
import com.rendario.model.request.NotificationRequest;
import com.rendario.model.response.GetReadAllResponse;
import com.rendario.model.response.LogoutResponse;
import com.rendario.model.response.NotificationResponse;
import com.rendario.model.response.ProfileResponse;
import com.rendario.model.response.UserBalenceResponse;
import com.rendario.utils.ForceUpdateChecker;
import com.rendario.utils.Functions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing OnUpdateNeededListener lets the ForceUpdateChecker started in onCreate call back
 * into onUpdateNeeded on this activity.
 */
public class LandingActivity extends BaseActivity implements ForceUpdateChecker.OnUpdateNeededListener{
    public ImageView ivMenu;
    ImageView ivNotificationbell;
    public ImageView ivWallet;
    LinearLayout ll_landing_container;
    /**
     * Both dialogs are created once in onCreate and reused; dialogLogout gets its content view
     * reset on every onShowLogout, while dialogPro is filled and shown only during onCreate.
     */
    Dialog dialogPro, dialogLogout;
    public TabLayout tabLayout;
    /**
     * tvWalletBalance and tvWalletBalance1 always receive the same formatted total from
     * getUserBalance, one in the toolbar area and one in the drawer.
     */
    TextView tvProfileName, tvWalletBalance, tvWalletBalance1, tvAddFunds;
    /**
     * Badge for unread notifications, hidden when the server reports zero and otherwise showing
     * the count, set by both callNotifications and callReadAll.
     */
    TextView unreadCount;
    Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    ImageView ivWalletNavigation;
    RelativeLayout navbarHeader;
    LinearLayout llWallet;
    private DrawerLayout drawerLayout;
    RoundedImageView rivProfilePic;
    /**
     * Icons pair index by index with listitems in onCreate and with the position branches in the
     * drawer click listener. All three must keep ten entries in the same order, with logout at
     * index 8 and language after it.
     */
    Integer[] imgid = {
            R.drawable.ic_notification_bell,
            R.drawable.ic_megaphone,
            R.drawable.ic_refer,
            R.drawable.ic_auction,
            R.drawable.ic_information_navbar,
            R.drawable.ic_terms,
            R.drawable.ic_padlock,

            R.drawable.ic_withdrawal,
            R.drawable.ic_logout,
            R.drawable.ic_language,

    };
    ListView listView;
    /**
     * Set in onCreate before getUserBalance is enqueued, so the balance callback can prefix
     * amounts with it.
     */
    String currency;
    /**
     * Holds the last non-null profile body; it is only read inside the profile callback right
     * after being assigned.
     */
    ProfileResponse profileResponse;
    public FancyShowCaseQueue fancyShowCaseQueue;
    /**
     * True only during the two seconds after a first back press; onBackPressed sets it and a
     * delayed Runnable resets it.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public boolean buttonClickTime() {
        return super.buttonClickTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        navbarHeader = findViewById(R.id.navbar_header);
        // Pref must be initialized before any Pref.getInstance() call below, including those made
        // later from network callbacks and drawer listeners.
        Pref.initializeInstance(this);
        // The check may call onUpdateNeeded, which shows a blocking dialog on top of everything
        // built below.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
        dialogPro = new Dialog(this);
        dialogLogout = new Dialog(this);

        llWallet = findViewById(R.id.ll_wallet_amount);
        ll_landing_container = findViewById(R.id.ll_landing_container);
        ivWallet = findViewById(R.id.iv_wallet);

        toolbar = findViewById(R.id.toolbar_header);
        setSupportActionBar(toolbar);
        // Order matters: position n here pairs with imgid[n] in the adapter and with the position
        // == n branch in the item click listener.
        String listitems[] = {
                getResources().getString(R.string.notifications),
                getResources().getString(R.string.promotions),
                getResources().getString(R.string.refer),
                getResources().getString(R.string.legal),
                getResources().getString(R.string.about),
                getResources().getString(R.string.terms_of_use),
                getResources().getString(R.string.privacy_policy),
                getResources().getString(R.string.withdrawal_policy),

                getResources().getString(R.string.logout),
                getResources().getString(R.string.language),
        };


        ivNotificationbell = findViewById(R.id.iv_notificationbell);

        ivMenu = findViewById(R.id.iv_menu);
        tvProfileName = findViewById(R.id.tv_profile_name);
        rivProfilePic = findViewById(R.id.riv_profile_pic);
        tvWalletBalance = findViewById(R.id.tv_wallet_amount);
        tvWalletBalance1 = findViewById(R.id.tv_wallet_amount1);
        ivWalletNavigation = findViewById(R.id.iv_wallet_navigation);
        tvAddFunds = findViewById(R.id.tv_add_funds);
        unreadCount = findViewById(R.id.unread_count);

        // These calls are enqueued only after the views their callbacks touch (unreadCount, the
        // wallet TextViews) have been looked up, so the callbacks never see null fields.
        callNotifications();
        callAllProfileDataApi();
        // The stored name is shown immediately; the profile response below does not overwrite it.
        tvProfileName.setText(Pref.getInstance().getUserName());

        // Must precede getUserBalance, otherwise the callback would prefix the balance with null.
        currency = getCurrency(this);
        getUserBalance();


        // The promo dialog is shown every time the activity is created; tapping anywhere in its
        // container dismisses it, and setCancelable(true) also allows back or an outside tap.
        dialogPro.setContentView(R.layout.popup_pro_dialog);
        RelativeLayout dialog_container = dialogPro.findViewById(R.id.dialog_container);
        dialog_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPro.dismiss();
            }
        });
        // A transparent window background lets only the layout's own shape show instead of the
        // default dialog frame.
        dialogPro.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogPro.show();
        dialogPro.setCancelable(true);

        Log.e("TAG", "onCreate: profile pic" + Pref.getInstance().getUserImage());
        // An empty image path falls back to the bundled logo, here and when the drawer listeners
        // below reload the picture.
        if (!TextUtils.isEmpty(Pref.getInstance().getUserImage()))
            Glide.with(this).load(Pref.getInstance().getUserImage()).into(rivProfilePic);
        else
            Glide.with(this).load(R.drawable.apne11_logo).into(rivProfilePic);
        ivNotificationbell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read-all request and the activity start happen together; the badge update
                // from callReadAll may arrive while NotificationActivity is already in front, and
                // onRestart refreshes the count again on return.
                callReadAll();
                startActivity(new Intent(LandingActivity.this, NotificationActivity.class));
            }
        });
        tvAddFunds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addFundIntent = new Intent(LandingActivity.this, WalletActivity.class);
                // Unlike openWallet, this passes fundFragmentFlag as true so WalletActivity can
                // tell it was opened from the add-funds link.
                addFundIntent.putExtra("fundFragmentFlag", true);
                startActivity(addFundIntent);
            }
        });
        navbarHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithAnimFade(new Intent(LandingActivity.this, ProfileActivity.class));
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        ivWalletNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWallet();
            }
        });
        llWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWallet();
            }
        });
        ivWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWallet();
            }
        });

        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle reloads the profile picture whenever the drawer opens or closes, so a picture
        // changed in ProfileActivity shows up without recreating the activity; error() falls back
        // to the bundled logo if loading fails.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open_drawer, R.string.close_drawer) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                Glide.with(LandingActivity.this).load(Pref.getInstance().getUserImage()).error(R.drawable.apne11_logo).into(rivProfilePic);
            }

            @Override
            public void onDrawerOpened(View drawerView) {

                super.onDrawerOpened(drawerView);
                Glide.with(LandingActivity.this).load(Pref.getInstance().getUserImage()).error(R.drawable.apne11_logo).into(rivProfilePic);

            }
        };

        //Setting the actionbarToggle to drawer layout
        drawerToggle.setDrawerIndicatorEnabled(true);
        // Registering the toggle as a drawer listener is what makes the two overrides above fire;
        // syncState then aligns the indicator with the drawer's current open or closed state.
        drawerLayout.addDrawerListener(drawerToggle);

        drawerToggle.syncState();

        // The adapter receives the parallel label and icon arrays, so both must have the same
        // length.
        NavigationListAdapter navigationListAdapter = new NavigationListAdapter(this, listitems, imgid);
        listView = findViewById(R.id.list_navigation_item);
        listView.setAdapter(navigationListAdapter);
        ViewPager viewPager = findViewById(R.id.sport_viewpager);

        // The pager gets its adapter before tabLayout.setupWithViewPager runs below, which is what
        // gives the tab layout its two tabs to customize.
        setupViewPager(viewPager);

        NavigationView navigationView = findViewById(R.id.nav_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each branch matches one index of listitems; most open a screen with a fade and
                // close the drawer, and the Toast texts are fixed English strings regardless of
                // the translated labels.
                if (position == 0) {
                    startActivityWithAnimFade(new Intent(LandingActivity.this, NotificationActivity.class));
                    Toast.makeText(getApplicationContext(), "NOTIFICATIONS", Toast.LENGTH_SHORT).show();
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else if (position == 1) {
                    startActivityWithAnimFade(new Intent(LandingActivity.this, PromotionActivity.class));
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Toast.makeText(getApplicationContext(), "PROMOTIONS", Toast.LENGTH_SHORT).show();
                } else if (position == 2) {
                    startActivityWithAnimFade(new Intent(LandingActivity.this, ReferActivity.class));
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Toast.makeText(getApplicationContext(), "REFER A FRIEND", Toast.LENGTH_SHORT).show();
                } else if (position == 3) {
                    startActivityWithAnimFade(new Intent(LandingActivity.this, LegalActivity.class));
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Toast.makeText(getApplicationContext(), "Legal", Toast.LENGTH_SHORT).show();


                } else if (position == 4) {
                    startActivityWithAnimFade(new Intent(LandingActivity.this, AboutActivity.class));
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Toast.makeText(getApplicationContext(), "About Us", Toast.LENGTH_SHORT).show();

                } else if (position == 5) {
                    startActivityWithAnimFade(new Intent(LandingActivity.this, TermsActivity.class));
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Toast.makeText(getApplicationContext(), "Terms of Use", Toast.LENGTH_SHORT).show();

                } else if (position == 6) {
                    startActivityWithAnimFade(new Intent(LandingActivity.this, PrivacyActivity.class));
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Toast.makeText(getApplicationContext(), "PRIVACY POLICY", Toast.LENGTH_SHORT).show();

                } else if (position == 7) {
                    startActivityWithAnimFade(new Intent(LandingActivity.this, WithdrawalpolicyActivity.class));
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Toast.makeText(getApplicationContext(), "WITHDRAWAL POLICY", Toast.LENGTH_SHORT).show();

                } else if (position == 8) {
                    // Logout starts no screen; it only closes the drawer and asks for confirmation
                    // through onShowLogout.
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    onShowLogout();

                } else if (position == 9) {
                    startActivityWithAnimFade(new Intent(LandingActivity.this, LanguageActivity.class));
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        });

        // Indexed by tab position, so both arrays need at least as many entries as the adapter has
        // fragments (two: cricket at 0, football at 1).
        int[] tabIcons = new int[]{R.drawable.ic_cricket,
                R.drawable.ic_football};

        int[] tabTitles = new int[]{R.string.cricket,
                R.string.football
        };

        tabLayout = findViewById(R.id.sport_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // Replaces every tab's default view with an icon-and-text label; a third fragment without
        // a third entry here would throw ArrayIndexOutOfBoundsException on tabTitles[i].
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            LinearLayout custom_tab_layout =
                    (LinearLayout) LayoutInflater.from(this).
                            inflate(R.layout.tab_side_icons, null);
            TextView tabText = custom_tab_layout.findViewById(R.id.tabContent);
            // The leading spaces put a gap between the left compound icon and the title text.
            tabText.setText("    " + getResources().getString(tabTitles[i]));
            tabText.setCompoundDrawablesWithIntrinsicBounds(tabIcons[i], 0, 0, 0);
            tabLayout.getTabAt(i).setCustomView(tabText);
        }
    }

    /**
     * Throws unconditionally; the View parameter gives it the signature a layout onClick attribute
     * needs.
     */
    public void forceCrash(View view) {
        throw new RuntimeException("This is a crash");
    }

    /**
     * Keeps fragments in insertion order and serves them by position; as an inner class it holds a
     * reference to this activity.
     */
    public class MatchListPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public MatchListPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * The title argument is ignored, so the tabs get their text only from the custom views
         * built in onCreate.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
        }
    }

    private void openWallet() {
        startActivity(new Intent(LandingActivity.this, WalletActivity.class));
    }

    /**
     * Cricket is added first and football second, matching index 0 and 1 of tabIcons and tabTitles
     * in onCreate.
     */
    private void setupViewPager(ViewPager viewPager) {
        MatchListPagerAdapter adapter = new MatchListPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new CricketFragment(), null);
        adapter.addFrag(new FootballFragment(), null);

        viewPager.setAdapter(adapter);
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setMessage("Please, update app to new version to continue reposting.")
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                redirectStore(updateUrl);
                            }
                        }).setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                // Calling finish alone could leave other activities of the app in
                                // the back stack; System.exit(0) ends the whole process.
                                System.exit(0);
                            }
                        }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Opens the update link with ACTION_VIEW, letting the system choose a handler, then finishes
     * so the outdated screen is not left behind.
     */
    private void redirectStore(String updateUrl) {
        Log.e("TAG", "redirectStore: ######################" + updateUrl);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updateUrl));
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button press used to open or close the drawer; anything
        // else falls through to the default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sums the real, bonus and winning amounts into one total, shows it with two decimals and
     * stores it in Pref. Example: real 100, bonus 20, winning 5.5 gives 125.5, shown as currency
     * followed by "125.50".
     */
    public void getUserBalance() {

        String uid = Pref.getInstance().getUserId();
        getDataService.getUsertBalence(uid).enqueue(new Callback<UserBalenceResponse>() {
            @Override
            public void onResponse(Call<UserBalenceResponse> call, Response<UserBalenceResponse> response) {
                Functions.logThis("onResponse" + response.message());
                // Only a null body is filtered out; the getData().getUserBalance() chains above
                // the try block are not guarded, so an exception there escapes the callback.
                if (response.body() != null) {
                    double winningAmount = response.body().getData().getUserBalance().getWinningAmount();
                    double realAmount = response.body().getData().getUserBalance().getRealAmount();
                    double bonusBalance = response.body().getData().getUserBalance().getBonusAmount();

                    try {
                        Log.e("TAG", "onResponse: " + winningAmount + realAmount);
                        DecimalFormat df = new DecimalFormat();
                        double totalBalance = (realAmount + bonusBalance + winningAmount);
                        double realBalance = totalBalance - (bonusBalance + winningAmount);
                        Math.round(realBalance);
                        // String.format uses the default locale, so the decimal separator follows
                        // the device settings.
                        tvWalletBalance.setText(currency + "" + String.format("%.2f", (totalBalance)));
                        tvWalletBalance1.setText(currency + "" + String.format("%.2f", (totalBalance)));
                        // Amounts are stored with String.valueOf, unformatted, so 125.5 is saved
                        // as "125.5" rather than "125.50".
                        Pref.getInstance().setWinnigAmount(String.valueOf(winningAmount));
                        Pref.getInstance().setTotalBalance(String.valueOf(totalBalance));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(Call<UserBalenceResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * The context argument is ignored; the currency string always comes from this activity's
     * resources.
     */
    public String getCurrency(Context mContext) {

        return this.getResources().getString(R.string.rupees);

    }

    // logout


    void onShowLogout() {
        // Setting the content view anew each time creates fresh buttons, so the listeners below
        // attach to the views actually shown.
        dialogLogout.setContentView(R.layout.popup_logout_confirm);

        TextView okBtn = dialogLogout.findViewById(R.id.ok_btn);
        TextView cancelBtn = dialogLogout.findViewById(R.id.cancel_btn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLogout.dismiss();
                // The dialog closes before the request is sent; if logout then fails, the user
                // stays on this screen with no message.
                onLogout();


            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLogout.dismiss();

            }
        });

        dialogLogout.show();
    }

    void callNotifications() {

        NotificationRequest notificationRequest = new NotificationRequest("20", "0", "added_date", "DESC");
        // Only the unread count is used from this response; the notifications themselves are not
        // shown here.
        getDataService.getNotificatons(notificationRequest).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                Functions.logThis("onResponse " + response.message());
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.e("TAG", "onResponse: " + response.body().getData().getUnreadCount());
                        // A count of zero hides the badge completely instead of showing "0".
                        if ((response.body().getData().getUnreadCount() == 0)) {
                            unreadCount.setVisibility(View.GONE);

                        } else {
                            unreadCount.setVisibility(View.VISIBLE);
                            unreadCount.setText(String.valueOf(response.body().getData().getUnreadCount()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                Functions.logThis("onFailure " + t.getMessage());

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing the flag first lifts any block left by the phone-verification dialog;
        // callAllProfileDataApi then sets it again until its own response arrives.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        callAllProfileDataApi();
        callNotifications();
    }

    void callReadAll() {
        // The response handling matches callNotifications: the badge is hidden or updated from the
        // unread count the server returns.
        getDataService.getReadAll().enqueue(new Callback<GetReadAllResponse>() {
            @Override
            public void onResponse(Call<GetReadAllResponse> call, Response<GetReadAllResponse> response) {
                Functions.logThis("onResponse: " + response.message());
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Functions.logThis("onResponse: service " + response.body().getServiceName());
                        if ((response.body().getData().getUnreadCount() == 0)) {
                            unreadCount.setVisibility(View.GONE);

                        } else {
                            unreadCount.setVisibility(View.VISIBLE);
                            unreadCount.setText(String.valueOf(response.body().getData().getUnreadCount()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetReadAllResponse> call, Throwable t) {
                Functions.logThis("onFailure: ");
            }
        });
    }

    void onLogout() {
        Functions.logThis("onLogout");

        // token is inherited by the activity and is sent so the server can end that session.
        LogoutRequest logoutRequest = new LogoutRequest(token);
        getDataService.logoutAuth(logoutRequest).enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                Functions.logThis("onResponse " + response.message());
                // Logout counts as done only when the server message contains "successfully"; any
                // other reply leaves the user logged in with no feedback.
                if (response.isSuccessful() && response.body() != null && response.body().getMessage().contains("successfully")) {
                    Toast.makeText(getApplicationContext(), "LOGOUT", Toast.LENGTH_SHORT).show();
                    // The stored authorization token is overwritten before moving to login, so the
                    // stale token is not used after this point.
                    Pref.getInstance().setAuthorizationToken("");
                    startActivity(new Intent(LandingActivity.this, LoginActivity.class));
                    // Finishing removes this screen, so pressing back on the login screen does not
                    // return here.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                Functions.logThis("onFailure " + t.getMessage());
            }
        });
    }

    /**
     * Touches on this window stay blocked until a response arrives or the request fails.
     */
    private void callAllProfileDataApi() {
        // block touches until the profile has loaded
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Because onRestart clears the flag and then calls this again, every return to the screen
        // blocks touches until the profile request finishes.
        getDataService.getUserProfile().enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                Functions.logThis("onResponse" + response.message());
                // The block is lifted before the phone check, with or without a body. The
                // verification dialog below is a separate window, but this window has to respond
                // again once the profile is known.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (response.body() != null) {
                    profileResponse = response.body();
                    Log.e("TAG", "onResponse: " + profileResponse.getData().getUserProfile().toString());
                    Log.e("TAG", "onResponse: keyinfo " + profileResponse.getData().getUserProfile().getKeyInfoUpdated());

                    // Only the exact value "0", compared ignoring case, counts as unverified; the
                    // user is then sent to ProfileActivity through a dialog that back cannot
                    // close.
                    if (profileResponse.getData().getUserProfile().getPhoneVerfied().equalsIgnoreCase("0")) {
                        AlertDialog dialog = new AlertDialog.Builder(LandingActivity.this)
                                .setTitle("Verify Phone")
                                .setMessage("Please, verify your phone number to proceed")
                                .setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(LandingActivity.this, ProfileActivity.class));
                                                    dialog.dismiss();
                                                // This re-block is lifted when the user returns,
                                                // either by onRestart or by the next profile
                                                // response.
                                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                                         WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                            }
                                        }).create();
                        // Non-cancelable, so the user can only leave it by pressing Ok, which
                        // leads to the profile screen.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
                // Clearing the flag on failure keeps the screen from staying unresponsive when the
                // network call fails.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A second press while the flag is still set runs the default back handling, which
        // finishes the activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The reset runs 2000 ms after the first press. Example: pressing at 0 s and again at 1.5
        // s exits, while a second press at 2.5 s only shows the toast again and restarts the
        // window.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }


}
