package com.ralsaria.wzc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery drawn in code: an outline with a cap on the right, filled from the left in proportion
 * to the charge level (0-100). The fill is green, red at 20 and below.
 */
public class BatteryStatus extends View {
    private static final int COLOR_FRAME = Color.parseColor("#888888");
    private static final int COLOR_FULL = Color.parseColor("#88C324");
    private static final int COLOR_LOW = Color.parseColor("#F25C5C");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int level;

    public BatteryStatus(Context context) {
        this(context, null);
    }

    public BatteryStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the charge level in percent; values outside 0-100 are clamped.
     */
    public void setLevel(int level) {
        this.level = Math.max(0, Math.min(100, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = Math.max(1f, density);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float capWidth = w / 12f;
        float bodyRight = left + w - capWidth;

        // outline
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(COLOR_FRAME);
        rect.set(left + stroke / 2, top + stroke / 2, bodyRight - stroke / 2, top + h - stroke / 2);
        canvas.drawRoundRect(rect, stroke * 2, stroke * 2, paint);

        // cap
        paint.setStyle(Paint.Style.FILL);
        rect.set(bodyRight, top + h / 4, left + w, top + h * 3 / 4);
        canvas.drawRect(rect, paint);

        // charge
        float inset = stroke * 2;
        float fullWidth = bodyRight - left - inset * 2;
        paint.setColor(level <= 20 ? COLOR_LOW : COLOR_FULL);
        rect.set(left + inset, top + inset, left + inset + fullWidth * level / 100f, top + h - inset);
        canvas.drawRect(rect, paint);
    }
}
