/*
 * Tests the profile tab of MainActivity against the seeded tutor on the server. setUp logs in,
 * builds MainActivity, takes the TutorProfileFragment from the field userProfileFragment and waits
 * until the tutor's name shows. `text` reads a TextView of that fragment's view. `tap` clicks a
 * row and returns the next activity it started. The logout test ends by logging in another tutor
 * and rebuilding MainActivity, so it reassigns `controller` and `root`, and tearDown destroys
 * whichever MainActivity is left alive.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.view.ui.activity.AboutUsActivity;
import com.zenvafen.tictalktutor.view.ui.activity.DisplayWebviewActivity;
import com.zenvafen.tictalktutor.view.ui.activity.LoginActivity;
import com.zenvafen.tictalktutor.view.ui.activity.MainActivity;
import com.zenvafen.tictalktutor.view.ui.activity.SetCallPriceActivity;
import com.zenvafen.tictalktutor.view.ui.activity.UserBalanceAvtivity;
import com.zenvafen.tictalktutor.view.ui.fragment.AppointmentListFragment;
import com.zenvafen.tictalktutor.view.ui.fragment.TutorProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/** The profile tab of MainActivity shows the tutor the server keeps, opens its screens and logs out. */
@RunWith(RobolectricTestRunner.class)
public class TutorProfileTest {

    Application app;
    ActivityController<MainActivity> controller;
    View root;

    @Before
    public void setUp() throws Exception {
        // Starts the shared server before anything else, though login would also start it on first
        // use.
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        TestSupport.login(app, TestSupport.SEEDED_MOBILE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        TutorProfileFragment fragment = ReflectionHelpers.getField(controller.get(), "userProfileFragment");
        root = fragment.getView();
        // The profile is filled from the server asynchronously, so a test begins only once the
        // seeded tutor's name is on screen.
        TestSupport.waitUntil(() -> "Grace".equals(text(R.id.user_name)));
    }

    @After
    public void tearDown() {
        // The logout test may already have destroyed the activity it built, so only a live one is
        // torn down here.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    Intent tap(int id) {
        root.findViewById(id).performClick();
        Intent intent;
        // Skips what MainActivity's other tab may have started.
        do {
            // Reads the application's started-activity queue, skipping intents for MainActivity
            // itself. It returns null once nothing else is queued.
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && intent.getComponent().getClassName().equals(MainActivity.class.getName()));
        return intent;
    }

    @Test
    public void showsTheServersTutorAndOpensBalanceAndPrice() throws Exception {
        JsonObject tutor = TestSupport.server().tutor(TestSupport.SEEDED_MOBILE);
        int balance = tutor.get("balance").getAsInt();
        // Money arrives in cents. The balance shows whole units by integer division (12345 gives
        // "123"), and the price shows as a double (300 gives "3.0").
        assertEquals(String.valueOf(balance / 100), text(R.id.account_balance_num_tv));
        assertEquals(String.valueOf(tutor.get("audio_price").getAsInt() / 100.0), text(R.id.schdule_time_tv));
        assertEquals(tutor.get("followers_amount").getAsString(), text(R.id.aty_teacher_detail_fans_tv));
        // The talk duration is shown in the format TimeUtils.convertDurationToHHMM produces from
        // the server's raw value.
        assertEquals(TimeUtils.convertDurationToHHMM(tutor.get("duration").getAsInt()),
                text(R.id.aty_teacher_detail_time_tv));

        Intent balanceScreen = tap(R.id.account_balance_layout);
        assertEquals(UserBalanceAvtivity.class.getName(), balanceScreen.getComponent().getClassName());
        // The balance screen receives the raw cents, not the shown value, along with
        // isFirstWithdraw false and the first pay account's account string.
        assertEquals(balance, balanceScreen.getIntExtra("balance", -1));
        assertFalse(balanceScreen.getBooleanExtra("isFirstWithdraw", true));
        JsonObject pay = tutor.getAsJsonArray("pay_accounts").get(0).getAsJsonObject();
        assertEquals(pay.get("account").getAsString(), balanceScreen.getStringExtra("pay_account"));

        Intent priceScreen = tap(R.id.call_price_layout);
        assertEquals(SetCallPriceActivity.class.getName(), priceScreen.getComponent().getClassName());
        // The price screen receives floats in whole units, compared with zero delta: for example,
        // 100 cents must arrive as exactly 1.0f.
        assertEquals(tutor.get("audio_trial_price").getAsInt() / 100f, priceScreen.getFloatExtra("trialPrice", -1f), 0f);
        assertEquals(tutor.get("audio_price").getAsInt() / 100f, priceScreen.getFloatExtra("audioPrice", -1f), 0f);

        assertEquals(AboutUsActivity.class.getName(), tap(R.id.about_us_layout).getComponent().getClassName());
    }

    /** The title the web screen shows for the page a row opens. */
    String pageTitle(int id) {
        // Builds the web screen from the row's intent and destroys it after reading the action bar
        // title, so no web screen stays alive between the two pages.
        Intent page = tap(id);
        ActivityController<DisplayWebviewActivity> web = Robolectric.buildActivity(DisplayWebviewActivity.class, page).setup();
        String title = String.valueOf(web.get().getSupportActionBar().getTitle());
        web.pause().stop().destroy();
        return title;
    }

    @Test
    public void webPagesShowTheirOwnTitles() {
        assertEquals(app.getString(R.string.screens_get_luck), pageTitle(R.id.getLuck));
        assertEquals(app.getString(R.string.screens_customer_service), pageTitle(R.id.call_server_layout));
    }

    @Test
    public void logoutWhileOnlineGoesOfflineClosesTheMainScreenAndTheNextLoginShowsTheNewTutor() throws Exception {
        AccountManager manager = AccountManager.get(app);
        // Adds an account of the app's type, so the logout can be seen removing it (none left
        // afterwards).
        manager.addAccountExplicitly(new Account(TestSupport.SEEDED_MOBILE, "com.zenvafen.tictalktutor"), "", null);
        final AppointmentListFragment list = ReflectionHelpers.getField(controller.get(), "appointmentFragment");
        // Going offline is done from the main screen. The wait ends when the appointment list
        // reports it cannot exit, and the server must then hold state 1 for the tutor.
        controller.get().findViewById(R.id.ofline_bt).performClick();
        TestSupport.waitUntil(() -> !list.canExit());
        assertEquals(1, state());

        // Logout from that state must move the server state to 3, finish MainActivity, remove the
        // account, clear the login flag and empty the stored token.
        root.findViewById(R.id.logout_layout).performClick();
        TestSupport.waitUntil(controller.get()::isFinishing);
        assertEquals(3, state());
        controller.pause().stop().destroy();
        assertEquals(0, manager.getAccountsByType("com.zenvafen.tictalktutor").length);
        assertFalse(DUser.with(app).isLogin());
        assertEquals("", DUser.with(app).getToken());

        // Login opens over a new main screen.
        Map<String, Intent> started = new HashMap<>();
        // Drains everything logout started and keys it by class name, so the order of the new
        // MainActivity and LoginActivity in the queue does not matter.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.put(intent.getComponent().getClassName(), intent);
        }
        Intent newMain = started.get(MainActivity.class.getName());
        Intent toLogin = started.get(LoginActivity.class.getName());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        // Logs another number in through LoginTest's helper. The new MainActivity is then built
        // from its queued intent, and the test waits for the new tutor's name.
        LoginTest.logIn(login.get(), "+86", "13800138039");
        TestSupport.waitUntil(login.get()::isFinishing);
        login.pause().stop().destroy();

        controller = Robolectric.buildActivity(MainActivity.class, newMain).setup();
        TutorProfileFragment fragment = ReflectionHelpers.getField(controller.get(), "userProfileFragment");
        root = fragment.getView();
        TestSupport.waitUntil(() -> "Henry".equals(text(R.id.user_name)));
    }

    int state() throws Exception {
        return TestSupport.server().tutor(TestSupport.SEEDED_MOBILE).get("state").getAsInt();
    }
}
