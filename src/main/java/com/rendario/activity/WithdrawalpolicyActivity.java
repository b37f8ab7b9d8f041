/*
 * Withdrawal policy page: the shared info page with the withdrawal policy title and text.
 */
package com.rendario.activity;

import com.rendario.R;

public class WithdrawalpolicyActivity extends InfoPageActivity {

    public WithdrawalpolicyActivity() {
        super(R.string.page_withdrawal_policy_title, R.string.page_withdrawal_policy_text);
    }
}
