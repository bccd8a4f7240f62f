package com.zenvevel.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A ring showing a percent (0..100): the arc from the top clockwise, the value with its unit in
 * the middle and the hint under it.
 */
public class CircleProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value;
    private String hint = "";
    private String unit = "";

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dp(6));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(12));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setHint(String hint) {
        this.hint = hint;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setValue(float value) {
        this.value = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    public String getText() {
        return String.format("%s%s", value == (int) value ? String.valueOf((int) value) : String.valueOf(value), unit);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(half, half, size - half, size - half);
        ringPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(bounds, 0f, 360f, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#2F7CF6"));
        canvas.drawArc(bounds, -90f, 3.6f * value, false, ringPaint);
        textPaint.setColor(Color.parseColor("#333333"));
        canvas.drawText(getText(), bounds.centerX(), bounds.centerY(), textPaint);
        textPaint.setColor(Color.parseColor("#999999"));
        canvas.drawText(hint, bounds.centerX(), bounds.centerY() + textPaint.getTextSize() * 1.4f, textPaint);
    }
}
