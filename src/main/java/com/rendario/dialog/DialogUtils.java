/*
 * Builds three styled modal dialogs on the given context: a one-button notice, an OK/Cancel prompt
 * and a one-time-code entry. Each one removes the title bar, makes the window background
 * transparent, inflates its own layout and stops a tap outside from dismissing it. Button clicks
 * go to the caller's View.OnClickListener, and the view passed in (for the code dialog, also its
 * tag) tells the caller which action was taken.
 */
package com.rendario.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rendario.R;

public class DialogUtils {

    public static void showOkDialog(final Context context, String title, String message, final View.OnClickListener onClickOn) {
        final Dialog dialog = new Dialog(context);
        // The window feature has to be requested before setContentView, which is why it comes
        // first in each builder.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_dialog);
        dialog.setCanceledOnTouchOutside(false);

        TextView title_tv = dialog.findViewById(R.id.title_tv);
        // An empty title hides the title view so the message sits at the top; title must not be
        // null, because equalsIgnoreCase is called on it.
        if (title.equalsIgnoreCase("")) {
            title_tv.setVisibility(View.GONE);

        } else {
            title_tv.setVisibility(View.VISIBLE);
            title_tv.setText(title);
        }
        TextView message_tv = dialog.findViewById(R.id.message_tv);
        message_tv.setText(message);

        TextView ok_btn = dialog.findViewById(R.id.ok_btn);
        // Tagging the button with its dialog lets the caller's listener reach the dialog through
        // view.getTag().
        ok_btn.setTag(dialog);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs first and the dialog closes only after it returns, so
                // an exception thrown there leaves the dialog open.
                onClickOn.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * One listener serves both buttons, and the caller tells them apart by the view it receives,
     * which is cancel_btn or ok_btn. Both buttons dismiss the dialog after the listener returns.
     */
    public static void showOkCancelDialog(final Context context, String message,
                                          final View.OnClickListener clickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_cancel_dialog);
        dialog.setCanceledOnTouchOutside(false);

        TextView message_tv = dialog.findViewById(R.id.message_tv);
        message_tv.setText(message);

        TextView cancel_btn = dialog.findViewById(R.id.cancel_btn);
        cancel_btn.setTag(dialog);

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(cancel_btn);
                dialog.dismiss();
            }
        });
        TextView ok_btn = dialog.findViewById(R.id.ok_btn);
        ok_btn.setTag(dialog);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(ok_btn);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns the shown dialog because Verify never dismisses it, so the caller closes it once the
     * code is accepted; Resend does close it.
     */
    public static Dialog showOTPDialog(final Context context,
                                       String phone,
                                       final View.OnClickListener clickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Asks for the soft keyboard to open with the dialog so the code field can be typed into
        // at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(R.layout.dialog_verify_otp);
        dialog.setCanceledOnTouchOutside(false);

        final EditText mOTPET = dialog.findViewById(R.id.otp_et);

        final TextView resend_tv = dialog.findViewById(R.id.resend_tv);
        final TextView verifyTv = dialog.findViewById(R.id.verify_tv);
        verifyTv.setClickable(true);
        resend_tv.setClickable(true);
        resend_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "resend" tag is how the shared listener tells this click from Verify, whose
                // tag is the typed code.
                view.setTag("resend");
                resend_tv.setClickable(false);
                clickListener.onClick(view);
                dialog.dismiss();
            }
        });
        verifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three branches do the same thing: the tag becomes the trimmed input and the
                // listener runs, so the caller must reject empty or short codes itself. Length is
                // measured before trimming, so " 12 " (length 4) reaches the last branch with tag
                // "12".
                if (mOTPET.getText().toString().length() == 0) {
                    //no enterd
                    view.setTag(mOTPET.getText().toString().trim());
                    clickListener.onClick(view);

                }else if (mOTPET.getText().toString().length() < 4) {
                    //invalid OTP
                    view.setTag(mOTPET.getText().toString().trim());
                    clickListener.onClick(view);

                } else {
                    view.setTag(mOTPET.getText().toString().trim());
                    clickListener.onClick(view);
                }
            }
        });

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }


    public enum AlertType {
        Error,
        Success,
    }
}
