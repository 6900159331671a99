package com.zenvafen.tictalktutor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.TimeZone;

/** What t4's screen tests read: snackbar texts, list rows, and a fixed zone for the day rules. */
final class ScreenChecks {
    /** A zone with no daylight saving, so day and week rules give the same answer on any date. */
    static final TimeZone ZONE = TimeZone.getTimeZone("GMT-05:00");

    private ScreenChecks() {
    }

    /**
     * Advances the clock in steps until a snackbar with this text shows (the server may answer
     * first), then lets it time out so the next one is new; its text or the last one seen.
     */
    static String snackbar(Activity activity, String expected) throws InterruptedException {
        String seen = null;
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            seen = findSnackbar(activity.getWindow().getDecorView());
            if (expected.equals(seen)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                return seen;
            }
            Thread.sleep(20);
        }
        return seen;
    }

    private static String findSnackbar(View view) {
        if (view.getId() == R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = findSnackbar(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Row position of the list as its adapter draws it, laid out or not. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
