/*
 * Draws three circles centred in equal thirds of the width on a line; all but the first get a
 * white inside, leaving it solid.
 */
package com.layer_net.stepindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Replacement for the step-indicator library (not served here): three step circles on a line
 * (mobile, PAN card, withdraw), the first one, the current step, filled.
 */
public class StepIndicator extends View {

    private static final int STEP_COUNT = 3;
    private static final int CURRENT_STEP = 0;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFF56BAB6);
        linePaint.setStrokeWidth(4);
        emptyPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getWidth() / STEP_COUNT;
        float radius = Math.min(cell, getHeight()) / 3;
        float cy = getHeight() / 2f;
        canvas.drawLine(cell / 2, cy, getWidth() - cell / 2, cy, linePaint);
        for (int i = 0; i < STEP_COUNT; i++) {
            float cx = cell * i + cell / 2;
            canvas.drawCircle(cx, cy, radius, linePaint);
            if (i != CURRENT_STEP) {
                canvas.drawCircle(cx, cy, radius - 4, emptyPaint);
            }
        }
    }
}
