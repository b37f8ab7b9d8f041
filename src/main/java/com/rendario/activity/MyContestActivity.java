/*
 * Shows the user's contests in four swipeable tabs (upcoming, live, delayed and completed), each
 * backed by its own fragment. setupViewPager fills MyContestPagerAdapter and must run before
 * setupWithViewPager, which creates one tab per page. The tab labels are then set by index from
 * string resources.
 */
package com.rendario.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.rendario.R;
import com.rendario.fragment.CompletedContestFragment;
import com.rendario.fragment.DelayedContestFragment;
import com.rendario.fragment.LiveContestFragment;
import com.rendario.fragment.UpComingContestFragment;

import java.util.ArrayList;
import java.util.List;

public class MyContestActivity extends BaseActivity {
    ImageView ivMenu;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contest);
        ivMenu = findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewPager viewPager = findViewById(R.id.contest_view_pager);
        setupViewPager(viewPager);
        TabLayout tabLayout = findViewById(R.id.contest_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // Labels are set here because addFrag drops its title and the adapter supplies no page
        // titles. getTabAt(0) to getTabAt(3) rely on the four fragments added in setupViewPager,
        // in the same order.
        tabLayout.getTabAt(0).setText(getString(R.string.tab_upcoming));
        tabLayout.getTabAt(1).setText(getString(R.string.tab_live));
        tabLayout.getTabAt(2).setText(getString(R.string.tab_delayed));
        tabLayout.getTabAt(3).setText(getString(R.string.tab_completed));
    }


    private void setupViewPager(ViewPager viewPager) {
        MyContestPagerAdapter adapter = new MyContestPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new UpComingContestFragment(), null);
        adapter.addFrag(new LiveContestFragment(), null);
        adapter.addFrag(new DelayedContestFragment(), null);
        adapter.addFrag(new CompletedContestFragment(), null);
        // Keeps every page but the current one alive offscreen: with four fragments the limit is 4
        // - 1 = 3, so all four stay loaded. A single page still gets limit 1.
        int limit = (adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(limit);
    }

    /**
     * Keeps fragments in a list in the order they were added, and each position maps straight to
     * that list. setupViewPager adds all four before setting the adapter on the pager.
     */
    public class MyContestPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();

        public MyContestPagerAdapter(FragmentManager fm) {
            super(fm);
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
         * The title argument is ignored; only the fragment is stored.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);

        }
    }

}
