/*
 * Checks that WBShareActivity is declared in the manifest, by asking the package manager for its
 * ActivityInfo. It also checks that building the activity with an intent naming that component
 * leaves it finishing once setup returns.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.zenvafen.tictalktutor.view.ui.activity.WBShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The share service's callback screen is declared in the manifest, opens and closes once it
 * has taken the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCallbackTest {

    @Test
    public void shareCallbackScreenOpensAndCloses() throws Exception {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), WBShareActivity.class);
        // getActivityInfo throws NameNotFoundException for an undeclared activity, which fails the
        // test through `throws Exception`.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0);
        assertEquals(WBShareActivity.class.getName(), info.name);
        Activity activity = Robolectric.buildActivity(WBShareActivity.class, new Intent().setComponent(name))
                .setup().get();
        assertTrue(activity.isFinishing());
    }
}
