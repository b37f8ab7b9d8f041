package com.budiyev.android.codescanner;

import android.support.annotation.NonNull;

import com.google.zxing.Result;

/**
 * Stand-in for the code-scanner library's callback (no camera here): receives each decoded code.
 */
public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
