/*
 * Zooms its image with a two-finger pinch by gathering the scale into one Matrix that serves as
 * the image matrix. The ScaleGestureDetector built in the constructor receives every touch. Its
 * onScale callback multiplies both the running scale and the matrix by the same clamped factor, so
 * the two stay in step.
 */
package com.renvora.pakistaniurdurecipes.util;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that a pinch zooms, between its own size and four times it.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * The total zoom so far, kept equal to the matrix's scale; the clamp in onScale reads it to
     * bound the next factor.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is cut so that the total scale stays within the bounds.
                float factor = Math.max(MIN_SCALE / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                // At scale 3.5, a gesture factor of 1.5 is cut to 4 / 3.5, about 1.14, so the
                // total lands exactly on 4.
                scale *= factor;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture, so later move and up events keep arriving;
        // since the superclass is never called, no click handling runs.
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
