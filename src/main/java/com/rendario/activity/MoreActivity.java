/*
 * Shows a menu screen whose FAQ, points, help and how-to-play rows each open their own activity,
 * while the menu icon closes this screen.
 */
package com.rendario.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rendario.R;

public class MoreActivity extends AppCompatActivity {
    ImageView ivMenu;
    RelativeLayout rlFaq;
    RelativeLayout rlHelp;
    RelativeLayout rlHowtoplay;
    RelativeLayout rlPointssystem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ivMenu = findViewById(R.id.iv_menu);
        rlFaq = findViewById(R.id.rl_faq);
        rlHelp = findViewById(R.id.rl_help);
        rlHowtoplay = findViewById(R.id.rl_howtoplay);
        rlPointssystem = findViewById(R.id.rl_points);
        // The menu icon acts as a back button: finishing reveals the activity beneath it on the
        // stack.
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each row starts a new activity on top without finishing this one, so Back from that
        // screen returns here.
        rlFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, FaqActivity.class));
            }
        });

        rlPointssystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, PointsActivity.class));

            }
        });

        rlHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, HelpActivity.class));

            }
        });
        rlHowtoplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, HowtoplayActivity.class));
            }
        });
    }


}
