/*
 * Stand-in for the uuch ad-dialog library: its loading view, a row of dots.
 */
package com.uuch.adlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MetaballView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MetaballView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF248EFE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws three still dots, where the library's loading view animates.
        float radius = getHeight() / 4f;
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(getWidth() * (i + 1) / 4f, getHeight() / 2f, radius, paint);
        }
    }
}
