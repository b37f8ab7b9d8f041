/*
 * Promotion page: the shared info page with the promotion title and text.
 */
package com.rendario.activity;

import com.rendario.R;

public class PromotionActivity extends InfoPageActivity {

    public PromotionActivity() {
        super(R.string.page_promotion_title, R.string.page_promotion_text);
    }
}
