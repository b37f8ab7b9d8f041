/*
 * Terms page: the shared info page with the terms title and text.
 */
package com.rendario.activity;

import com.rendario.R;

public class TermsActivity extends InfoPageActivity {

    public TermsActivity() {
        super(R.string.page_terms_title, R.string.page_terms_text);
    }
}
