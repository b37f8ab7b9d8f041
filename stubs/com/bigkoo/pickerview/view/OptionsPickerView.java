/*
 * Unlike Android-PickerView, which shows scrolling wheels for up to three linked levels, this stub
 * lists one level in a single-choice AlertDialog. Both listeners always get 0 for the second and
 * third index, and options that are not chosen are always drawn grey.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Replacement for Android-PickerView's options picker (library not served here): lists the
 * options of one level in a single-choice dialog. Choosing an option calls the change listener;
 * the submit button calls the select listener with the chosen index, the cancel button closes.
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private List<T> items;
    private int selected;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        this.selected = options.selectedOption;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void show() {
        final ArrayAdapter<T> adapter = new ArrayAdapter<T>(options.context,
                android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
                view.setTextColor(position == selected ? options.textColorCenter : Color.GRAY);
                return view;
            }
        };

        TextView title = new TextView(options.context);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setBackgroundColor(options.titleBgColor);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);

        AlertDialog dialog = new AlertDialog.Builder(options.context)
                .setCustomTitle(title)
                .setSingleChoiceItems(adapter, selected, (d, which) -> {
                    selected = which;
                    adapter.notifyDataSetChanged();
                    if (options.changeListener != null) {
                        options.changeListener.onOptionsSelectChanged(which, 0, 0);
                    }
                })
                .setNegativeButton(options.cancelText, null)
                .setPositiveButton(options.submitText, (d, which) -> options.selectListener
                        .onOptionsSelect(selected, 0, 0, ((AlertDialog) d).getButton(which)))
                .create();
        dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(options.bgColor));
        dialog.getWindow().setDimAmount(Color.alpha(options.outSideColor) / 255f);
        ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(options.dividerColor));
        listView.setDividerHeight(1);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(options.submitColor);
    }
}
