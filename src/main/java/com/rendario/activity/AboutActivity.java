/*
 * About page: the shared info page with the about title and text.
 */
package com.rendario.activity;

import com.rendario.R;

public class AboutActivity extends InfoPageActivity {

    public AboutActivity() {
        super(R.string.page_about_title, R.string.page_about_text);
    }
}
