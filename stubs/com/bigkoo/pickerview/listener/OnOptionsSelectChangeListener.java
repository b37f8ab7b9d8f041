package com.bigkoo.pickerview.listener;

/**
 * Replacement for Android-PickerView's listener (library not served here): called each time
 * another option is chosen in the picker, before it is confirmed.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
