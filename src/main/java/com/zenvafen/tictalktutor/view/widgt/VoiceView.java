package com.zenvafen.tictalktutor.view.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the recording volume as a row of bars: the newest reading on the right, older readings
 * moving left. Setting isReset and redrawing clears the bars.
 */
public class VoiceView extends View {

    /** Loudest reading drawn at full height (dB from the recorder's amplitude). */
    private static final int MAX_VOLUME = 60;
    private static final int BAR_COUNT = 15;

    public boolean isReset = false;

    private final int[] mVolumes = new int[BAR_COUNT];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBar = new RectF();

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setVolume(int volume) {
        // keeps the last BAR_COUNT readings, newest last
        System.arraycopy(mVolumes, 1, mVolumes, 0, BAR_COUNT - 1);
        mVolumes[BAR_COUNT - 1] = Math.max(0, Math.min(volume, MAX_VOLUME));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isReset) {
            for (int i = 0; i < BAR_COUNT; i++) {
                mVolumes[i] = 0;
            }
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = (float) width / BAR_COUNT;
        float barWidth = slot / 2f;
        float centerY = getPaddingTop() + height / 2f;
        // a silent bar still shows as a short stub
        float minHeight = barWidth;
        for (int i = 0; i < BAR_COUNT; i++) {
            float barHeight = Math.max(minHeight, (float) height * mVolumes[i] / MAX_VOLUME);
            float left = getPaddingLeft() + slot * i + (slot - barWidth) / 2f;
            mBar.set(left, centerY - barHeight / 2f, left + barWidth, centerY + barHeight / 2f);
            canvas.drawRoundRect(mBar, barWidth / 2f, barWidth / 2f, mPaint);
        }
    }
}
