package com.rendario.activity;

import com.rendario.R;

public class ReferActivity extends InfoPageActivity {

    public ReferActivity() {
        super(R.string.page_refer_title, R.string.page_refer_text);
    }
}
