/*
 * Collects the non-empty text of each shown TextView under a view, depth first in child order, and
 * `shows` searches that list from an activity's decor view.
 */
package com.zenvafen.tictalktutor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a screen shows: the texts of its visible TextViews (buttons and snackbars included).
 */
final class ScreenTexts {

    private ScreenTexts() {
    }

    static List<String> of(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static boolean shows(Activity activity, String text) {
        return of(activity.getWindow().getDecorView()).contains(text);
    }

    private static void collect(View view, List<String> texts) {
        // `isShown` is false when this view or any ancestor is not visible, so a hidden branch is
        // dropped with all its children.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so a blank label adds no entry to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
