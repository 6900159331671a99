// Stand-in for me.drakeet.labelview.LabelView, written from this app's calls.
package me.drakeet.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app only sets text on it, so it is a plain TextView usable from layouts.
 */
public class LabelView extends TextView {
    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
