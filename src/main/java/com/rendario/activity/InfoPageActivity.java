package com.rendario.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.rendario.R;

/**
 * A page that only shows a title and a text, both from string resources. Each information page of
 * the drawer, the "More" screen and the pro tips is one of these.
 */
public class InfoPageActivity extends AppCompatActivity {

    private final int titleId, textId;

    protected InfoPageActivity(int titleId, int textId) {
        this.titleId = titleId;
        this.textId = textId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
        Toolbar toolbar = findViewById(R.id.toolbar_info);
        toolbar.setTitle(titleId);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_info_text)).setText(textId);
    }
}
