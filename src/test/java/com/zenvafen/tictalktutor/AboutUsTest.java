/*
 * Builds AboutUsActivity, clicks the official-site and usage-rule rows, and checks each started
 * Intent's target screen and title extra. It then opens DisplayWebviewActivity with the rules
 * Intent and checks the URL it loads, JavaScript and the toolbar title.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvafen.tictalktutor.view.ui.activity.AboutUsActivity;
import com.zenvafen.tictalktutor.view.ui.activity.DisplayWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about screen shows the version and opens its pages, under their titles, in DisplayWebviewActivity. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void rowsOpenTheirPagesInTheWebScreen() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // setup() runs the screen through resume, so the version text is already filled in.
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.version_name)).getText().toString());

        about.findViewById(R.id.officail_web_layout).performClick();
        Intent official = shadowOf(about).getNextStartedActivity();
        assertEquals(DisplayWebviewActivity.class.getName(), official.getComponent().getClassName());
        // The default of 0 makes a missing toolbarTitle extra fail, since a resource id is never
        // 0.
        assertEquals(R.string.offical_web, official.getIntExtra("toolbarTitle", 0));
        about.findViewById(R.id.use_rule_layout).performClick();
        Intent rules = shadowOf(about).getNextStartedActivity();
        assertEquals(DisplayWebviewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(R.string.user_rule, rules.getIntExtra("toolbarTitle", 0));
        assertTrue(rules.getStringExtra("url").endsWith("/" + DisplayWebviewActivity.KEY_AGREEMENT));

        // Built from the same Intent the about screen sent, so the page receives exactly those
        // extras.
        DisplayWebviewActivity page = Robolectric.buildActivity(DisplayWebviewActivity.class, rules).setup().get();
        WebView web = (WebView) page.findViewById(R.id.display_webview);
        assertEquals(rules.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The title extra carries a string resource id, and the page must show the resolved text.
        assertEquals(about.getString(R.string.user_rule), page.getSupportActionBar().getTitle().toString());
    }
}
