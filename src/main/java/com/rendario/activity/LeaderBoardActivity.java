/*
 * Shows a tabbed pager with a leaderboard page and a football page, and closes the screen from the
 * menu icon. onCreate builds the adapter first, then links the TabLayout to the pager and relabels
 * its tabs.
 */
package com.rendario.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.rendario.R;
import com.rendario.adapter.viewpager.ViewPagerCommonAdapter;
import com.rendario.fragment.FootballFragment;
import com.rendario.fragment.FragmentMainLeaderBoard;

public class LeaderBoardActivity extends BaseActivity {

    ImageView ivMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);

        ViewPager viewPager = findViewById(R.id.sport_viewpager);
        setupViewPager(viewPager);

        ivMenu = findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });


        TabLayout tabLayout = findViewById(R.id.sport_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates one tab per adapter page, so indexes 0 and 1 exist only
        // because setupViewPager adds exactly two fragments. Their labels are set here because
        // both pages were added with null titles.
        tabLayout.getTabAt(0).setText("Leaderboard");
        tabLayout.getTabAt(1).setText("Football");

        // A second click listener is set on the same menu id. If findView returns the same view,
        // it replaces the earlier one, so a tap runs the fade finish.
        findView(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivityWithAnimFade();
            }
        });
    }

    /**
     * Page order here fixes which tab gets which label in onCreate.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerCommonAdapter adapter = new ViewPagerCommonAdapter(getSupportFragmentManager());
        adapter.addFrag(new FragmentMainLeaderBoard(), null);
        adapter.addFrag(new FootballFragment(), null);
        viewPager.setAdapter(adapter);
    }

}
