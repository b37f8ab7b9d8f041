package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Replacement for FancyShowCaseView (library not served here): a tutorial overlay over the
 * activity's content, translucent except for a hole over the focused view, with a title. A tap
 * anywhere dismisses it.
 */
public class FancyShowCaseView extends FrameLayout {

    private static final int OVERLAY_COLOR = 0xBB000000;

    private final Activity activity;
    private final View focusView;
    private final FocusShape focusShape;
    private final int roundRectRadius;
    private final boolean autoTextPosition;
    private final TextView titleView;
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF focusRect = new RectF();
    private final Path overlayPath = new Path();
    private Runnable onDismissListener;

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        focusShape = builder.focusShape;
        roundRectRadius = builder.roundRectRadius;
        autoTextPosition = builder.autoTextPosition;
        setWillNotDraw(false);
        overlayPaint.setColor(OVERLAY_COLOR);

        titleView = new TextView(activity);
        titleView.setTextAppearance(activity, builder.titleStyle);
        titleView.setGravity(builder.titleTextGravity);
        titleView.setText(builder.title);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                builder.titleGravity));
        setOnClickListener(v -> hide());
    }

    /** Adds the overlay over the activity's content. */
    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the overlay and tells the queue, if any. */
    public void hide() {
        ((ViewGroup) getParent()).removeView(this);
        if (onDismissListener != null) {
            onDismissListener.run();
        }
    }

    void setOnDismissListener(Runnable listener) {
        onDismissListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The focused view is laid out already; find its place relative to the content (where the
        // overlay sits) and, with auto text position, put the title in the larger part beside it.
        if (focusView != null) {
            int[] focusAt = new int[2];
            int[] contentAt = new int[2];
            focusView.getLocationInWindow(focusAt);
            ((View) getParent()).getLocationInWindow(contentAt);
            float left = focusAt[0] - contentAt[0];
            float top = focusAt[1] - contentAt[1];
            focusRect.set(left, top, left + focusView.getWidth(), top + focusView.getHeight());
            if (autoTextPosition) {
                LayoutParams params = (LayoutParams) titleView.getLayoutParams();
                int height = MeasureSpec.getSize(heightMeasureSpec);
                if (focusRect.centerY() < height / 2f) {
                    params.topMargin = (int) focusRect.bottom;
                    params.bottomMargin = 0;
                } else {
                    params.topMargin = 0;
                    params.bottomMargin = height - (int) focusRect.top;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusView != null) {
            float radius = focusShape == FocusShape.ROUNDED_RECTANGLE ? roundRectRadius : 0;
            overlayPath.addRoundRect(focusRect, radius, radius, Path.Direction.CW);
        }
        canvas.drawPath(overlayPath, overlayPaint);
    }

    public static class Builder {

        private final Activity activity;
        private View focusView;
        private FocusShape focusShape;
        private int roundRectRadius;
        private int titleStyle;
        private int titleTextGravity = Gravity.NO_GRAVITY;
        private int titleGravity = Gravity.CENTER;
        private boolean autoTextPosition;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            focusShape = shape;
            return this;
        }

        public Builder roundRectRadius(int radius) {
            roundRectRadius = radius;
            return this;
        }

        /** Text appearance of the title, and the gravity of its text. */
        public Builder titleStyle(int style, int gravity) {
            titleStyle = style;
            titleTextGravity = gravity;
            return this;
        }

        /** Where the title sits on the overlay. */
        public Builder titleGravity(int gravity) {
            titleGravity = gravity;
            return this;
        }

        /** Puts the title above or below the focused view, wherever there is more room. */
        public Builder enableAutoTextPosition() {
            autoTextPosition = true;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
