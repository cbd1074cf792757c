/*
 * Captures the largest bitmap size the hardware canvas accepts on the first draw, stores it in
 * BitmapDecoder's static fields, and then stops drawing itself.
 */
package com.mivorio.dev714841.app763496;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout normally skips onDraw, so drawing is enabled here to make sure the first
        // draw reaches onDraw.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The values are only read from a hardware-accelerated canvas on API 14 or later; a
        // software canvas leaves BitmapDecoder unchanged.
        if (Build.VERSION.SDK_INT >= 14 && canvas.isHardwareAccelerated()) {
            BitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
            BitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
        }
        // Turns drawing off after the first pass, even if nothing was captured, so the capture is
        // tried only once.
        setWillNotDraw(true);
    }
}
