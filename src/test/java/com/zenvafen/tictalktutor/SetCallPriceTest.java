/*
 * Drives SetCallPriceActivity through `open`, which passes both prices as floats in whole units,
 * and `save`, which types both fields and presses the save menu item. Accepted prices are read
 * back from the server in cents. Refused ones are seen as a snackbar through
 * ScreenChecks.snackbar. One test replaces the app's TutorApi through TestSupport.tutorApiAnswers,
 * so restoreApi puts the real one back after every test. Each test logs in a different tutor
 * number, so prices saved in one test are not seen by another.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.service.TutorApi;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.view.ui.activity.SetCallPriceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import rx.Observable;

/** The call prices, checked on the screen and sent to the server in cents. */
@RunWith(RobolectricTestRunner.class)
public class SetCallPriceTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreApi() {
        TestSupport.restoreTutorApi();
    }

    /** Opened as the profile tab opens it, with the prices in whole units. */
    SetCallPriceActivity open() {
        // The float extras 1f and 3f show in the fields as "1.0" and "3.0", as the first test
        // asserts.
        Intent intent = new Intent(app, SetCallPriceActivity.class)
                .putExtra("trialPrice", 1f).putExtra("audioPrice", 3f);
        return Robolectric.buildActivity(SetCallPriceActivity.class, intent).setup().get();
    }

    /**
     * The audio price goes in the first field and the trial price in the second, which fixes the
     * argument order.
     */
    static void save(SetCallPriceActivity activity, String audio, String trial) {
        ((EditText) activity.findViewById(R.id.set_call_price_et)).setText(audio);
        ((EditText) activity.findViewById(R.id.set_trial_call_price_et)).setText(trial);
        shadowOf(activity).clickMenuItem(R.id.menu_save);
    }

    @Test
    public void pricesAtAndWithinTheBoundsAreSavedInWholeCentsAndCloseTheScreen() throws Exception {
        TestSupport.login(app, "13900000421");
        // Each row gives the audio text, the trial text, and the cents the server must then hold.
        // For example, 4.2 and 1.3 become 420 and 130, while 5.0 and 0.5 are the bounds 500 and 50
        // and are still accepted.
        for (String[] prices : new String[][]{{"4.2", "1.3", "420", "130"}, {"5.0", "0.5", "500", "50"}}) {
            // A fresh screen is built each round, since an accepted save finishes the previous
            // one.
            SetCallPriceActivity activity = open();
            assertEquals("3.0", ((EditText) activity.findViewById(R.id.set_call_price_et)).getText().toString());
            assertEquals("1.0", ((EditText) activity.findViewById(R.id.set_trial_call_price_et)).getText().toString());
            save(activity, prices[0], prices[1]);
            // The save goes through the server asynchronously, so the screen finishes only after
            // its answer has been handled on the main looper.
            TestSupport.waitUntil(activity::isFinishing);
            assertEquals(Constants.RESULT_CODE_OK, shadowOf(activity).getResultCode());
            JsonObject tutor = TestSupport.server().tutor("13900000421");
            assertEquals(prices[2], tutor.get("audio_price").getAsString());
            assertEquals(prices[3], tutor.get("audio_trial_price").getAsString());
        }
    }

    @Test
    public void pricesOutsideFiftyToFiveHundredCentsOrNotNumbersAreRefused() throws Exception {
        TestSupport.login(app, "13900000422");
        SetCallPriceActivity activity = open();
        String invalid = app.getString(R.string.invalid_price);
        // 5.1 is 510 cents, above 500. 0.4 is 40, below 50. An empty audio field is not a number.
        // The same screen is reused because a refused save leaves it open.
        for (String[] prices : new String[][]{{"5.1", "1.0"}, {"3.0", "0.4"}, {"", "1.0"}}) {
            save(activity, prices[0], prices[1]);
            // `snackbar` idles until the message shows and then past its timeout, so each round
            // sees its own snackbar. The failure message names the pair that failed.
            assertEquals(prices[0] + "/" + prices[1], invalid, ScreenChecks.snackbar(activity, invalid));
        }
        assertFalse(activity.isFinishing());
        // The server's audio price is still 0, so none of the refused saves reached it.
        assertEquals(0, TestSupport.server().tutor("13900000422").get("audio_price").getAsInt());
    }

    @Test
    public void aServerSilentForFifteenSecondsEndsTheWaitWithAMessageOnTheScreen() throws Exception {
        TestSupport.login(app, "13900000424");
        // setPrice now answers with Observable.never, so the request neither succeeds nor fails on
        // its own.
        TestSupport.tutorApiAnswers(app, "setPrice", Observable.never());
        SetCallPriceActivity activity = open();
        save(activity, "4.0", "1.0");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Sixteen seconds of main-looper time goes past the fifteen-second wait. By then the
        // loading dialog must be closed and the generic error shown, with the screen still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(loading.isShowing());
        String wrong = app.getString(R.string.something_wrong);
        assertEquals(wrong, ScreenChecks.snackbar(activity, wrong));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aChangeBeyondTheMonthlyLimitShowsItsMessageAndKeepsTheScreen() throws Exception {
        TestSupport.login(app, "13900000423");
        TutorApi api = ServiceRest.getInstance(app).getTutorApi();
        // Sets 300/100 cents directly through the API up to ten times, stopping at the first
        // answer whose status is not OK. This spends the month's allowed changes before the screen
        // saves.
        for (int i = 0; i < 10 && api.setPrice(300, 100).toBlocking().first().getStatus() == Constants.STATUS_OK; i++) {
            // uses up this month's changes
        }
        SetCallPriceActivity activity = open();
        save(activity, "4.0", "1.0");
        String runOut = app.getString(R.string.set_price_time_has_run_out);
        assertEquals(runOut, ScreenChecks.snackbar(activity, runOut));
        assertFalse(activity.isFinishing());
        // The server still holds the 300 cents from the last direct change, so the refused 4.0
        // never landed.
        assertEquals(300, TestSupport.server().tutor("13900000423").get("audio_price").getAsInt());
    }
}
