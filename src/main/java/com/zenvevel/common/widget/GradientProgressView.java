package com.zenvevel.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

/**
 * A ring progress: a grey track, an arc from the top clockwise over {@code percent} of the
 * circle (0..100) coloured from the start colour to the end colour, and a text in the middle
 * (e.g. "余3月" or "45.5%"). {@link #updateAnimator} animates the arc from where it stands to
 * the new percent. Built in code; its natural size is 100dp square.
 */
public class GradientProgressView extends View {

    private static final long ANIMATION_MS = 1000L;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final Matrix gradientMatrix = new Matrix();

    private int startColor = Color.parseColor("#7DB5FF");
    private int endColor = Color.parseColor("#2F7CF6");
    private float strokeWidth;
    private final int defaultSize;

    /** The percent drawn now (0..100), moved by the animator. */
    private float progress;
    /** The percent the last updateAnimator asked for. */
    private float targetProgress;
    private String text = "";
    @Nullable
    private ValueAnimator animator;

    public GradientProgressView(Context context) {
        this(context, null);
    }

    public GradientProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = dp(8);
        defaultSize = Math.round(dp(100));

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));

        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setStartColor(int color) {
        startColor = color;
        updateShader();
        invalidate();
    }

    public void setEndColor(int color) {
        endColor = color;
        updateShader();
        invalidate();
    }

    /**
     * Shows {@code text} in the middle at once and animates the arc from the current percent to
     * {@code percent}, clamped to 0..100 (NaN counts as 0).
     */
    public void updateAnimator(float percent, @Nullable String text) {
        this.text = text == null ? "" : text;
        float to = Float.isNaN(percent) ? 0f : Math.max(0f, Math.min(100f, percent));
        targetProgress = to;
        if (animator != null) animator.cancel();
        ValueAnimator a = ValueAnimator.ofFloat(progress, to);
        a.setDuration(ANIMATION_MS);
        a.setInterpolator(new DecelerateInterpolator());
        a.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator = a;
        a.start();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            progress = targetProgress;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    private void updateBounds(int w, int h) {
        float contentW = w - getPaddingLeft() - getPaddingRight();
        float contentH = h - getPaddingTop() - getPaddingBottom();
        float diameter = Math.max(0f, Math.min(contentW, contentH) - strokeWidth);
        float cx = getPaddingLeft() + contentW / 2f;
        float cy = getPaddingTop() + contentH / 2f;
        arcBounds.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
        updateShader();
    }

    /** The gradient runs clockwise from the top of the ring: start colour there, end colour just before it. */
    private void updateShader() {
        float cx = arcBounds.centerX();
        float cy = arcBounds.centerY();
        SweepGradient gradient = new SweepGradient(cx, cy,
                new int[]{startColor, endColor, endColor}, new float[]{0f, 0.95f, 1f});
        gradientMatrix.setRotate(-90f, cx, cy);
        gradient.setLocalMatrix(gradientMatrix);
        arcPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint);
        float sweep = 360f * progress / 100f;
        if (sweep > 0f) {
            canvas.drawArc(arcBounds, -90f, sweep, false, arcPaint);
        }
        if (!text.isEmpty()) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = arcBounds.centerY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, arcBounds.centerX(), baseline, textPaint);
        }
    }
}
