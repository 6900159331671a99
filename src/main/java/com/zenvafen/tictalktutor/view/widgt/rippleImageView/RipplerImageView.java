/*
 * A ValueAnimator is started on attach and runs a progress value from 0 to 1 every RIPPLE_DURATION
 * (3000 ms) without end. Each frame it stores the value and redraws. onDraw turns that progress
 * into three rings, each a third of a cycle apart. On detach the animator is cancelled and
 * dropped, and a view added to a window again builds a fresh one.
 */
package com.zenvafen.tictalktutor.view.widgt.rippleImageView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * The caller's avatar area on the call screen: holds the avatar and draws rings that spread out
 * from behind it and fade, for as long as the view is on screen.
 */
public class RipplerImageView extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final long RIPPLE_DURATION = 3000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mProgress;

    public RipplerImageView(Context context) {
        this(context, null);
    }

    public RipplerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RipplerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default; clearing this flag lets the rings be drawn, and
        // they sit behind the children, which are drawn after onDraw.
        setWillNotDraw(false);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(RIPPLE_DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // rings start at the avatar's edge (half the radius) and spread to the view's edge
        float minRadius = maxRadius / 2f;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // With progress 0.8 the rings get fractions 0.8, 0.1333 and 0.4667, so one is near the
            // edge and fading while another has just left the avatar.
            float fraction = (mProgress + (float) i / RIPPLE_COUNT) % 1f;
            // Alpha falls linearly from 120 at the avatar's edge to 0 at the view's edge; at
            // fraction 0.5 it is 60.
            mPaint.setAlpha((int) (120 * (1f - fraction)));
            canvas.drawCircle(cx, cy, minRadius + (maxRadius - minRadius) * fraction, mPaint);
        }
    }
}
