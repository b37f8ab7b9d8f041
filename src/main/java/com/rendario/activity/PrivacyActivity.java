/*
 * Privacy page: the shared info page with the privacy title and text.
 */
package com.rendario.activity;

import com.rendario.R;

public class PrivacyActivity extends InfoPageActivity {

    public PrivacyActivity() {
        super(R.string.page_privacy_title, R.string.page_privacy_text);
    }
}
