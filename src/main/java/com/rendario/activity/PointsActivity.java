/*
 * Points page: the shared info page with the points title and text.
 */
package com.rendario.activity;

import com.rendario.R;

public class PointsActivity extends InfoPageActivity {

    public PointsActivity() {
        super(R.string.page_points_title, R.string.page_points_text);
    }
}
