/*
 * Legal page: the shared info page with the legal title and text.
 */
package com.rendario.activity;

import com.rendario.R;

public class LegalActivity extends InfoPageActivity {

    public LegalActivity() {
        super(R.string.page_legal_title, R.string.page_legal_text);
    }
}
