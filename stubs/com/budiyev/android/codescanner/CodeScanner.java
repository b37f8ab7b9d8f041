package com.budiyev.android.codescanner;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/**
 * Stand-in for the code-scanner library's scanner (no camera here). Instead of the camera, a run
 * or test hands a code to {@link CodeScannerView#scanCode(String)}; while the preview is started
 * it reaches the decode callback as a QR code {@link Result}.
 */
public class CodeScanner {

    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
        view.setCodeScanner(this);
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    /** Decodes text as the camera would have: only while the preview runs and a callback is set. */
    boolean decode(String text) {
        if (!previewActive || decodeCallback == null) {
            return false;
        }
        decodeCallback.onDecoded(new Result(text, text.getBytes(), null, BarcodeFormat.QR_CODE));
        return true;
    }
}
