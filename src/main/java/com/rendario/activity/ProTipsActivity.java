/*
 * Pro tips page: the shared info page with the pro tips title and text.
 */
package com.rendario.activity;

import com.rendario.R;

public class ProTipsActivity extends InfoPageActivity {

    public ProTipsActivity() {
        super(R.string.page_protips_title, R.string.page_protips_text);
    }
}
