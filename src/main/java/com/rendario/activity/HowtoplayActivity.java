/*
 * How-to-play page: the shared info page with its own title and text.
 */
package com.rendario.activity;

import com.rendario.R;

public class HowtoplayActivity extends InfoPageActivity {

    public HowtoplayActivity() {
        super(R.string.page_how_to_play_title, R.string.page_how_to_play_text);
    }
}
