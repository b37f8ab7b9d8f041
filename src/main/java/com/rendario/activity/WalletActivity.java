/*
 * Shows the user's wallet: a header with the deposit, bonus and total balances filled from one
 * balance request, three info popups opened from icons, and a tabbed pager with transaction,
 * deposit and withdraw pages. Callers open it through start. The boolean extra from start is read
 * in onCreate before the pager is built, so the pager can open on the deposit page. onCreate finds
 * the balance views and sets the currency prefix before getUserBalance runs, because its callback
 * writes to those fields and also stores the winning amount in Pref.
 */
package com.rendario.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendario.R;
import com.rendario.adapter.viewpager.ViewPagerCommonAdapter;
import com.rendario.db.Pref;
import com.rendario.fragment.DepositFragment;
import com.rendario.fragment.TransactionFragment;
import com.rendario.fragment.WithdrawFragment;
import com.rendario.model.response.UserBalenceResponse;
import com.rendario.utils.Functions;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletActivity extends BaseActivity implements TransactionFragment.OnTransactionListener, DepositFragment.OnDepositListener {
    public static final Integer DEVICE_TYPE_ID = 1;
    boolean fundFragmentFlag = false;
    ImageView ivMenu;
    ImageView ivDeposit;
    ImageView ivBonus;
    ImageView ivTotal;
    /**
     * onCreate creates one Dialog per popup, and the Dialog is reused; each icon tap sets the
     * popup layout again before showing it.
     */
    Dialog dialogDeposit;
    Dialog dialogBonus;
    Dialog dialogTotal;
    /**
     * Prefix for every amount in the header. It is set before the balance request so the callback
     * can use it.
     */
    String currency;
    TextView tvDeposit;
    TextView tvBonus;
    TextView tvTotalBal;

    /**
     * The extra key must match the one read in onCreate; passing true makes the wallet open on the
     * deposit tab.
     */
    public static void start(Context context, boolean fundFragmentFlag) {
        Intent starter = new Intent(context, WalletActivity.class);
        starter.putExtra("fundFragmentFlag", fundFragmentFlag);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_acc);

        dialogDeposit = new Dialog(this);
        dialogBonus = new Dialog(this);
        dialogTotal = new Dialog(this);

        ivMenu = findViewById(R.id.iv_menu);
        ivDeposit = findViewById(R.id.iv_deposit);
        ivBonus = findViewById(R.id.iv_bonus);
        ivTotal = findViewById(R.id.iv_total);

        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OK button is looked up only after setContentView, because it belongs to the
                // popup layout just set.
                dialogDeposit.setContentView(R.layout.popup_deposit);
                dialogDeposit.show();
                TextView tvOK = dialogDeposit.findViewById(R.id.tv_ok);
                tvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogDeposit.dismiss();
                    }
                });

            }
        });
        ivBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBonus.setContentView(R.layout.popup_bonus);
                dialogBonus.show();
                  TextView tvOK = dialogBonus.findViewById(R.id.tv_ok);
                tvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogBonus.dismiss();
                    }
                });
            }
        });
        ivTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTotal.setContentView(R.layout.popup_total);
                dialogTotal.show();
                 TextView tvOK = dialogTotal.findViewById(R.id.tv_ok);
                tvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogTotal.dismiss();
                    }
                });
            }
        });
        // Must run before setupViewPager, which reads this field to choose the starting page.
        fundFragmentFlag = getIntent().getBooleanExtra("fundFragmentFlag", false);

        ViewPager viewpager = findViewById(R.id.transactionPager);
        Pref.initializeInstance(this);

        setupViewPager(viewpager);
        TabLayout tabLayout = findViewById(R.id.transactionTab);

        Pref.initializeInstance(this);

        currency = getCurrency(WalletActivity.this);
        tvDeposit = findViewById(R.id.tvDeposit);
        tvBonus = findViewById(R.id.tvBonus);
        tvTotalBal = findViewById(R.id.tvTotalBal);


        // Tabs are created from the adapter's pages here, so the three getTabAt calls below rely
        // on setupViewPager having added three fragments.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.getTabAt(0).setText(R.string.tab_transaction);
        tabLayout.getTabAt(1).setText(R.string.tab_deposit);
        tabLayout.getTabAt(2).setText(R.string.tab_withdraw);

        getUserBalance();
    }

    /**
     * Pages are added in the order transaction, deposit, withdraw, so index 1, used when
     * fundFragmentFlag is set, is the deposit page.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerCommonAdapter adapter = new ViewPagerCommonAdapter(getSupportFragmentManager());
        adapter.addFrag(TransactionFragment.newInstance(), getResources().getString(R.string.tab_transaction));
        adapter.addFrag(DepositFragment.newInstance(), getResources().getString(R.string.tab_deposit));
        adapter.addFrag(WithdrawFragment.newInstance(), getResources().getString(R.string.tab_withdraw));

        // Keeps every page but the visible one alive offscreen. With three pages the limit is 2,
        // so switching tabs doesn't recreate a fragment; with zero or one page it falls back to 1.
        int offsetLimit = adapter.getCount() > 1 ? adapter.getCount() - 1 : 1;

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(offsetLimit);
        if (fundFragmentFlag) {
            Log.e("TAG", "setupViewPager: ");
            viewPager.setCurrentItem(1);
        }
    }


    @Override
    public void onTransactionListener(Uri uri) {

    }

    @Override
    public void onDeposit(Uri uri) {

    }

    /**
     * Requests the balances for the user id held in Pref and fills the header when a body arrives.
     * A response without a body, or a failure, leaves the header as it was and only logs.
     */
    public void getUserBalance() {
        String userId = Pref.getInstance().getUserId();
        getDataService.getUsertBalence(userId).enqueue(new Callback<UserBalenceResponse>() {
            @Override
            public void onResponse(Call<UserBalenceResponse> call, Response<UserBalenceResponse> response) {

                Functions.logThis("onResponse" + response.message());
                if (response.body() != null) {
                    double winningBalance = response.body().getData().getUserBalance().getWinningAmount();
                    double depositBalance = response.body().getData().getUserBalance().getRealAmount();
                    double bonusBalance = response.body().getData().getUserBalance().getBonusAmount();
                    tvBonus.setText(currency + bonusBalance);

                    try {
                        Log.e("TAG", "onResponse: "+winningBalance+depositBalance);
                        DecimalFormat df = new DecimalFormat();
                        double totalBalance=depositBalance+bonusBalance+winningBalance;
                        // Total minus bonus and winnings gives the deposit amount again, rounded
                        // to a whole number. For deposit 150.6, bonus 20 and winnings 30, the
                        // total is 200.6, this gives 151, and the deposit line reads the currency
                        // then 151/30.0.
                        double amountToAdd=Math.round(totalBalance-(bonusBalance+winningBalance));
                        tvDeposit.setText(currency + amountToAdd+"/"+ winningBalance);
                        // Two decimals here, so the same example shows 200.60, while the bonus
                        // line above prints the raw double, such as 20.0.
                        tvTotalBal.setText(currency + String.format("%.2f", totalBalance));
                        // Saved in its String.valueOf form, such as 30.0.
                        Pref.getInstance().setWinnigAmount(String.valueOf(winningBalance));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBalenceResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: "+t.getLocalizedMessage());

            }
        });
    }

    /**
     * The activity closes itself whenever it comes back from the stopped state, so returning to it
     * from another screen lands on the screen beneath it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        this.finish();
    }

    /**
     * Ignores the context argument and reads the rupees string from this activity's resources.
     */
    public String getCurrency(Context context) {

        return getResources().getString(R.string.rupees);
    }
}
