/*
 * Replacement for com.google.speech.levelmeter's level meter: a row of bars, of which the share given by
 * setLevel (0 to 1) is lit.
 */
package com.google.speech.levelmeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BarLevelDrawable extends View {

    private static final int BAR_COUNT = 20;
    private final Paint paint = new Paint();
    private double level;

    public BarLevelDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(double level) {
        this.level = level;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lit = (int) (level * BAR_COUNT);
        float barWidth = getWidth() / (float) BAR_COUNT;
        for (int index = 0; index < BAR_COUNT; index++) {
            paint.setColor(index < lit ? Color.GREEN : Color.DKGRAY);
            canvas.drawRect(index * barWidth + 1, 0, (index + 1) * barWidth - 1, getHeight(), paint);
        }
    }
}
