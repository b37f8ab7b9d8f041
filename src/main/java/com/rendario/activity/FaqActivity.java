/*
 * FAQ page: the shared info page with the FAQ title and text.
 */
package com.rendario.activity;

import com.rendario.R;

public class FaqActivity extends InfoPageActivity {

    public FaqActivity() {
        super(R.string.page_faq_title, R.string.page_faq_text);
    }
}
