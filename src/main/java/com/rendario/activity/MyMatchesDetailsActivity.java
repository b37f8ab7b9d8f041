/*
 * Shows a joined contest as two swipeable tabs, the winnings breakup first and the leaderboard
 * second, under a title built from the two team names. The Intent's extras are passed on as
 * fragment arguments, and the winnings tab gets extra keys added.
 */
package com.rendario.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.rendario.R;
import com.rendario.adapter.viewpager.ViewPagerCommonAdapter;
import com.rendario.fragment.LeaderboardFragment;
import com.rendario.fragment.WinningsBreakupFragment;

/**
 * One joined contest of a match: its winnings breakup and its leaderboard. Both tabs take the
 * extras MyMatchesActivity sends.
 */
public class MyMatchesDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_matches_details);
        findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_match_title)).setText(getString(R.string.match_title,
                extras.getString("leftTeamName"), extras.getString("rightTeamName")));

        // A copy, so the keys added below reach only the winnings tab and the leaderboard's
        // arguments stay as they arrived.
        Bundle winnings = new Bundle(extras);
        winnings.putString("activity", "my_matches");
        // The prize list arrives under list and is stored again under matchesPrizeList for the
        // winnings tab.
        winnings.putSerializable("matchesPrizeList", extras.getSerializable("list"));
        WinningsBreakupFragment winningsBreakupFragment = new WinningsBreakupFragment();
        winningsBreakupFragment.setArguments(winnings);
        LeaderboardFragment leaderboardFragment = new LeaderboardFragment();
        leaderboardFragment.setArguments(extras);

        ViewPagerCommonAdapter adapter = new ViewPagerCommonAdapter(getSupportFragmentManager());
        // Tabs appear in addFrag order, and the titles given here become the tab labels.
        adapter.addFrag(winningsBreakupFragment, getString(R.string.winnings_breakup));
        adapter.addFrag(leaderboardFragment, getString(R.string.leaderboard));
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
