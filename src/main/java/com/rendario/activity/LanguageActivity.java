/*
 * Lets the user choose between English and Hindi, stores the choice as a language code in Pref,
 * and reapplies the app locale when they tap save. When the screen opens, the stored language
 * decides which radio button starts checked and highlighted. The radio group listener then moves
 * the highlight and records the choice in two flags. The save handler reads only those flags, so
 * the selection reaches Pref only after the user has changed it.
 */
package com.rendario.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rendario.ApneSingleton;
import com.rendario.R;
import com.rendario.db.Pref;

public class LanguageActivity extends BaseActivity {

    ImageView ivMenu;
    RadioButton rbHindi, rbEnglish;
    RadioGroup radioGroup;
    TextView tvSave;

    /**
     * Only the radio group listener sets these flags, and it always sets one true and the other
     * false. Both stay false until the user changes the selection, because the stored language is
     * applied before the listener is attached.
     */
    boolean isEnglishSelected, isHindiSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        rbHindi = findViewById(R.id.rbHindi);
        rbEnglish = findViewById(R.id.rbEnglish);
        radioGroup = findViewById(R.id.rg_language);
        tvSave = findViewById(R.id.tvSave);


        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When neither flag is set, nothing is written to Pref, but setLocale and the
                // toast still run, so the stored language is applied again.
                if (isHindiSelected) {
                    Pref.getInstance().setLanguage("hi");
                }
                if (isEnglishSelected) {
                    Pref.getInstance().setLanguage("en");
                }

                ApneSingleton application = (ApneSingleton) getApplication();
                application.getLocaleManager().setLocale(LanguageActivity.this);
                Toast.makeText(application, getString(R.string.language_saved), Toast.LENGTH_SHORT).show();
            }
        });
        ivMenu = findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivityWithAnimFade();
            }
        });

        // These drawables are shared by the initial setup and the listener. The checked button
        // gets imgSelected under its text, and the other gets imgNonSelected.
        final Drawable imgSelected = getResources().getDrawable(R.drawable.ic_heart_selected);
        final Drawable imgNonSelected = getResources().getDrawable(R.drawable.ic_heart_select);


        String language = Pref.getInstance().getLanguage();

        // The comparison ignores case, so a stored "EN" also selects English. Any code other than
        // en or hi leaves both buttons unchecked and without a highlight.
        if (language.equalsIgnoreCase("en")) {
            rbEnglish.setChecked(true);
            rbEnglish.setBackground(getResources().getDrawable(R.drawable.bg_light_white_accent_border));
            rbHindi.setBackground(getResources().getDrawable(R.drawable.bg_light_white));
            rbEnglish.setCompoundDrawablesWithIntrinsicBounds(null, null, null, imgSelected);
            rbHindi.setCompoundDrawablesWithIntrinsicBounds(null, null, null, imgNonSelected);
        } else if (language.equalsIgnoreCase("hi")) {
            rbHindi.setChecked(true);
            rbHindi.setBackground(getResources().getDrawable(R.drawable.bg_light_white_accent_border));
            rbEnglish.setBackground(getResources().getDrawable(R.drawable.bg_light_white));
            rbHindi.setCompoundDrawablesWithIntrinsicBounds(null, null, null, imgSelected);
            rbEnglish.setCompoundDrawablesWithIntrinsicBounds(null, null, null, imgNonSelected);
        }


        // This listener is attached after the initial setChecked call, so restoring the stored
        // language does not fire it or set the flags. It styles the buttons from the group's
        // current checked id.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rbEnglish:
                        isEnglishSelected = true;
                        isHindiSelected = false;
                        rbEnglish.setBackground(getResources().getDrawable(R.drawable.bg_light_white_accent_border));
                        rbHindi.setBackground(getResources().getDrawable(R.drawable.bg_light_white));
                        rbEnglish.setCompoundDrawablesWithIntrinsicBounds(null, null, null, imgSelected);
                        rbHindi.setCompoundDrawablesWithIntrinsicBounds(null, null, null, imgNonSelected);
                        break;
                    case R.id.rbHindi:
                        isHindiSelected = true;
                        isEnglishSelected = false;
                        rbHindi.setBackground(getResources().getDrawable(R.drawable.bg_light_white_accent_border));
                        rbEnglish.setBackground(getResources().getDrawable(R.drawable.bg_light_white));
                        rbHindi.setCompoundDrawablesWithIntrinsicBounds(null, null, null, imgSelected);
                        rbEnglish.setCompoundDrawablesWithIntrinsicBounds(null, null, null, imgNonSelected);
                        break;
                }
            }
        });
    }

}
