package com.marcok.stepprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Replacement for the stepprogressbar library (not served here): a row of dots, one per player
 * of a team of 11, where the dots up to the current one are filled.
 */
public class StepProgressBar extends View {

    private static final int DOT_COUNT = 11;

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentDot = -1;

    public StepProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        activePaint.setColor(0xFF56BAB6);
        inactivePaint.setColor(0xFFCCCCCC);
    }

    /** Fills the dots 0..dot; -1 leaves all empty. */
    public void setCurrentProgressDot(int dot) {
        currentDot = dot;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getWidth() / DOT_COUNT;
        float radius = Math.min(cell, getHeight()) / 3;
        float cy = getHeight() / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            canvas.drawCircle(cell * i + cell / 2, cy, radius, i <= currentDot ? activePaint : inactivePaint);
        }
    }
}
