package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the code-scanner library's camera view (no camera here): draws an empty viewfinder
 * frame. {@link #scanCode(String)} hands it a code as the camera would.
 */
public class CodeScannerView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CodeScanner codeScanner;

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(6);
    }

    void setCodeScanner(CodeScanner scanner) {
        codeScanner = scanner;
    }

    /**
     * Shows the code to the scanner, as the camera would. Returns false when nothing was
     * decoded: no scanner, or its preview is not started (e.g. no camera permission yet).
     */
    public boolean scanCode(String text) {
        return codeScanner != null && codeScanner.decode(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = Math.min(getWidth(), getHeight()) * 0.7f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }
}
