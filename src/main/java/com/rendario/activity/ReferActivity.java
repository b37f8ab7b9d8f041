package com.rendario.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rendario.R;
import com.rendario.db.Pref;

public class ReferActivity extends InfoPageActivity {

    public ReferActivity() {
        super(R.string.page_refer_title, R.string.page_refer_text);
    }

    /** The page also shows the user's own code, the one login stored. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_info_text)).append(getString(R.string.page_refer_code, Pref.getInstance().getReferCode()));
    }
}
