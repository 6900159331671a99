/*
 * onSizeChanged rebuilds one circular Path for each new size, and onDraw clips the canvas to that
 * path before the ImageView draws its picture. The canvas is restored afterwards, so the clip does
 * not carry over into later drawing.
 */
package com.zenvafen.tictalktutor.view.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round avatar image: draws its picture clipped to the largest circle that fits the view.
 */
public class BezelImageView extends ImageView {

    private final Path mClipPath = new Path();

    public BezelImageView(Context context) {
        this(context, null);
    }

    public BezelImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // clipPath needs software drawing on old hardware-accelerated canvases
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // The centre and radius come from the view size: for 200 by 120 the circle sits at (100,
        // 60) with radius 60, so the left and right sides are cut off.
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
