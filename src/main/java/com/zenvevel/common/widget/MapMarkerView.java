package com.zenvevel.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A map marker drawn in code, for {@code BitmapDescriptorFactory.fromView}: a rounded label with
 * the name, a pointer under it, and a round pin at the bottom centre of the view (where the
 * marker's default anchor puts the map point).
 * <p>
 * The pin's colour comes from the type ({@link #colorOfType}). Not selected: white label with
 * dark text and a coloured border. Selected: the label is filled with the type's colour, the
 * text is white and the pin is larger. It measures and draws itself without being attached.
 */
public class MapMarkerView extends View {

    private final int type;
    private final String name;
    private final boolean selected;
    private final int color;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    private final float paddingH;
    private final float paddingV;
    private final float corner;
    private final float border;
    private final float arrow;
    private final float gap;
    private final float pinRadius;

    public MapMarkerView(Context context, int type, @Nullable String name, boolean selected) {
        super(context);
        this.type = type;
        this.name = name == null ? "" : name;
        this.selected = selected;
        this.color = colorOfType(type);

        paddingH = dp(8);
        paddingV = dp(4);
        corner = dp(4);
        border = dp(1);
        arrow = dp(5);
        gap = dp(2);
        pinRadius = dp(selected ? 8 : 6);

        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, selected ? 14 : 12,
                getResources().getDisplayMetrics()));
        textPaint.setColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(border);
        strokePaint.setColor(color);
    }

    /**
     * The pin colour of a marker type: 1 red, 2 green, 3 orange, 4 grey, anything else (5 is the
     * unit marker of the maps) the theme blue.
     */
    public static int colorOfType(int type) {
        switch (type) {
            case 1:
                return Color.parseColor("#F5222D");
            case 2:
                return Color.parseColor("#52C41A");
            case 3:
                return Color.parseColor("#F5A623");
            case 4:
                return Color.parseColor("#999999");
            default:
                return Color.parseColor("#2F7CF6");
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float labelWidth() {
        return textPaint.measureText(name) + 2 * paddingH;
    }

    private float labelHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (fm.descent - fm.ascent) + 2 * paddingV;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = Math.max(labelWidth(), 2 * pinRadius) + 2 * border;
        float h = labelHeight() + arrow + gap + 2 * pinRadius + 2 * border;
        setMeasuredDimension(resolveSize((int) Math.ceil(w), widthMeasureSpec),
                resolveSize((int) Math.ceil(h), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float cx = w / 2f;
        float labelW = Math.min(labelWidth(), w - 2 * border);
        float labelH = labelHeight();

        // label with its pointer
        float left = cx - labelW / 2f;
        float top = border;
        float bottom = top + labelH;
        rect.set(left, top, left + labelW, bottom);
        path.reset();
        path.addRoundRect(rect, corner, corner, Path.Direction.CW);
        Path pointer = new Path();
        pointer.moveTo(cx - arrow, bottom - border);
        pointer.lineTo(cx, bottom + arrow);
        pointer.lineTo(cx + arrow, bottom - border);
        pointer.close();
        path.op(pointer, Path.Op.UNION);
        fillPaint.setColor(selected ? color : Color.WHITE);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + paddingV - fm.ascent;
        canvas.save();
        canvas.clipRect(rect);
        canvas.drawText(name, left + paddingH, baseline, textPaint);
        canvas.restore();

        // pin: a coloured disc with a white centre, its bottom at the view's bottom
        float pinCy = h - border - pinRadius;
        fillPaint.setColor(color);
        canvas.drawCircle(cx, pinCy, pinRadius, fillPaint);
        fillPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, pinCy, pinRadius * 0.4f, fillPaint);
    }
}
