/*
 * Help page: the shared info page with the help title and text.
 */
package com.rendario.activity;

import com.rendario.R;

public class HelpActivity extends InfoPageActivity {

    public HelpActivity() {
        super(R.string.page_help_title, R.string.page_help_text);
    }
}
