/*
 * A TextView that paints a rounded-rectangle gradient background before drawing its normal text.
 * When the current sort field equals either of two string resources, the sign of extent selects
 * the gradient and adds a " +" or " -" marker. onSizeChanged builds the rectangle and paints from
 * the view's size, so onDraw depends on it having run first. setCurrentSortFieldName must be
 * called before the first draw, because onDraw calls equals on that field.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;

public class PriceBoardItemView extends TextView {
    private LinearGradient linearGradientShader;
    private Paint bgPaint, fgPaint;
    private RectF bgRect;
    private float baseX;
    private float baseY;
    private String currentSortFieldName;
    private int rectWith;
    private int rectHeight;
    /**
     * Signed value set through setExtent; only its sign is used when drawing.
     */
    private float extent;

    private Context context;

    public PriceBoardItemView(Context context) {
        super(context);
        this.context = context;
    }

    public PriceBoardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PriceBoardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public String getCurrentSortFieldName() {
        return currentSortFieldName;
    }

    public float getExtent() {
        return extent;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float extent = getExtent();
        // The comparison is against resource strings, so it follows the app's current locale.
        if (currentSortFieldName.equals(context.getResources().getString(R.string.change_ratio))
                || currentSortFieldName.equals(context.getResources().getString(R.string.change_size))) {
            // Negative, positive and zero extent each get a different gradient. Only negative and
            // positive draw a sign marker, at baseX, baseY.
            if (extent < 0) {
                linearGradientShader = new LinearGradient(0, 0, rectWith, rectHeight, -16732656,
                        -16749296, Shader.TileMode.MIRROR);
                bgPaint.setShader(linearGradientShader);
                canvas.drawRoundRect(bgRect, 5, 5, bgPaint);
                canvas.drawText(" -", baseX, baseY, fgPaint);
            } else if (extent > 0) {
                linearGradientShader = new LinearGradient(0, 0, rectWith, rectHeight, -4387824,
                        -6548464, Shader.TileMode.MIRROR);
                bgPaint.setShader(linearGradientShader);
                canvas.drawRoundRect(bgRect, 5, 5, bgPaint);
                canvas.drawText(" +", baseX, baseY, fgPaint);
            } else {
                linearGradientShader = new LinearGradient(0, 0, rectWith, rectHeight, -11908790,
                        -10855078, Shader.TileMode.MIRROR);
                bgPaint.setShader(linearGradientShader);
                canvas.drawRoundRect(bgRect, 5, 5, bgPaint);
            }
        } else {
            linearGradientShader = new LinearGradient(0, 0, rectWith, rectHeight, -11908790,
                    -10855078, Shader.TileMode.MIRROR);
            bgPaint.setShader(linearGradientShader);
            canvas.drawRoundRect(bgRect, 5, 5, bgPaint);
        }
        // Text is forced to white on every draw, replacing any colour set earlier.
        setTextColor(Color.WHITE);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        rectWith = w;
        rectHeight = h;
        // The rectangle is inset 5 px at top and bottom; for example, h=40 gives a rectangle from
        // y=5 to y=35.
        bgRect = new RectF(0, 5, rectWith, rectHeight - 5);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fgPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        fgPaint.setColor(Color.WHITE);
        // Paint text size is in pixels.
        fgPaint.setTextSize(20);
        Paint.FontMetrics fm = fgPaint.getFontMetrics();
        baseX = 0;
        // The cast applies to the ceil result, and /4 is then integer division. Example: descent
        // minus ascent of 23.4 gives ceil 24, divided by 4 gives 6, so baseY is 31.
        baseY = 25 + (int) Math.ceil(fm.descent - fm.ascent) / 4;
    }

    public void setCurrentSortFieldName(String currentSortFieldName) {
        this.currentSortFieldName = currentSortFieldName;
    }

    public void setExtent(float extent) {
        this.extent = extent;
    }
}
