/*
 * Walks a tutor through a withdrawal against the test server, then checks the form's local amount
 * rules and the result screen's wording. Each test logs in a tutor by mobile number before any
 * screen that calls the server. The form sends the request, finishes when the server answers, and
 * starts the result screen with the status and amount as extras. The result screen chooses its
 * title and tip by status, and its check-balance button passes the amount on to the balance screen
 * and closes. Screens are built from the intents their predecessors started, so the extras travel
 * as the app itself passes them.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvafen.tictalktutor.view.ui.activity.UserBalanceAvtivity;
import com.zenvafen.tictalktutor.view.ui.activity.WithdrawActivity;
import com.zenvafen.tictalktutor.view.ui.activity.WithdrawResponseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The withdrawal form, its amount check, the result screen for each server answer, and the balance after it. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    Application app;

    @Before
    public void setUp() {
        // Taken before each test for the logins, the intents and the string lookups.
        app = RuntimeEnvironment.getApplication();
    }

    static String text(android.app.Activity activity, int id) {
        // Also reads the EditText fields, since EditText extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets amount and name, then taps confirm; the account field is left as the intent or the test
     * filled it.
     */
    static void fill(WithdrawActivity activity, String amount, String name) {
        ((EditText) activity.findViewById(R.id.withdraw_money_et)).setText(amount);
        ((EditText) activity.findViewById(R.id.withdraw_name_et)).setText(name);
        activity.findViewById(R.id.confirm_withdraw_button).performClick();
    }

    @Test
    public void aRequestGoesToTheServerAndItsAnswerOpensTheResultThenTheBalance() throws Exception {
        // A new tutor has no balance, so the server refuses with 4004.
        TestSupport.login(app, "13900000441");
        // With isFirstWithdraw false, the pay_name and pay_account extras prefill the name and
        // account fields, as the next two assertions check.
        Intent form = new Intent(app, WithdrawActivity.class).putExtra("isFirstWithdraw", false)
                .putExtra("pay_name", "Li Lei").putExtra("pay_account", "lilei@example.com");
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, form).setup().get();
        assertEquals("Li Lei", text(activity, R.id.withdraw_name_et));
        assertEquals("lilei@example.com", text(activity, R.id.withdraw_account_et));
        fill(activity, "50", "Li Lei");
        // The form finishes only after the server has answered, so the test waits on that.
        TestSupport.waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawResponseActivity.class.getName(), result.getComponent().getClassName());
        // The -1 defaults tell a missing extra apart from a real value.
        assertEquals(4004, result.getIntExtra("status", -1));
        assertEquals(50, result.getIntExtra("amount", -1));

        WithdrawResponseActivity response = Robolectric.buildActivity(WithdrawResponseActivity.class, result).setup().get();
        assertEquals(app.getString(R.string.no_enough_balance), text(response, R.id.recharge_status_tip_tv));
        // The check-balance button forwards the amount and marks the visit as coming from a
        // withdrawal result.
        response.findViewById(R.id.check_balance_bt).performClick();
        Intent balance = shadowOf(response).getNextStartedActivity();
        assertEquals(UserBalanceAvtivity.class.getName(), balance.getComponent().getClassName());
        assertEquals(50, balance.getIntExtra("amount", -1));
        assertTrue(balance.getBooleanExtra("isWithdrawResponse", false));
        assertTrue(response.isFinishing());
    }

    @Test
    public void checkingTheBalanceAfterAWithdrawalShowsWhatIsLeftAndTheBills() throws Exception {
        // The seeded tutor Ivy has 950 on her balance.
        String mobile = "13800138950";
        TestSupport.login(app, mobile);
        // Reads the tutor's record straight from the test server, so the balance extra matches
        // what the server holds.
        JsonObject tutor = TestSupport.server().tutor(mobile);
        Intent intent = new Intent(app, UserBalanceAvtivity.class)
                .putExtra("balance", tutor.get("balance").getAsInt()).putExtra("name", "Ivy")
                .putExtra("isFirstWithdraw", false).putExtra("pay_name", "Ivy Chen").putExtra("pay_account", "ivy@example.com");
        UserBalanceAvtivity balance = Robolectric.buildActivity(UserBalanceAvtivity.class, intent).setup().get();
        assertEquals("950", text(balance, R.id.balance_num_tv));
        // This button opens the withdrawal form, whose intent is picked up next.
        balance.findViewById(R.id.charge_bt_layout).performClick();
        WithdrawActivity form = Robolectric.buildActivity(WithdrawActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        // 80 passes every local rule: at least 50, a whole ten, at most five digits.
        fill(form, "80", "Ivy Chen");
        TestSupport.waitUntil(form::isFinishing);
        WithdrawResponseActivity response = Robolectric.buildActivity(WithdrawResponseActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.withdraw_success), text(response, R.id.recharge_status_tv));
        response.findViewById(R.id.check_balance_bt).performClick();

        UserBalanceAvtivity after = Robolectric.buildActivity(UserBalanceAvtivity.class,
                shadowOf(response).getNextStartedActivity()).setup().get();
        // 950 less the 80 just withdrawn gives 870.
        assertEquals("870", text(after, R.id.balance_num_tv));
        final RecyclerView bills = (RecyclerView) after.findViewById(R.id.bill_list);
        // Bills load asynchronously, so the test waits for both rows before reading the second
        // one.
        TestSupport.waitUntil(() -> bills.getAdapter().getItemCount() == 2);
        assertEquals("Ivy", ScreenChecks.text(ScreenChecks.row(bills, 1), R.id.recharge_name_tv));
    }

    @Test
    public void amountsUnderFiftyNotWholeTensOverFiveDigitsOrEmptyAndAMissingNameAreRefused() throws Exception {
        TestSupport.login(app, "13900000442");
        // Built with no extras, so the account is typed in by hand on the next line.
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.withdraw_account_et)).setText("lilei@example.com");
        String invalid = app.getString(R.string.invalid_withdraw_money);
        // 40 is under fifty.
        fill(activity, "40", "Li Lei");
        assertEquals(invalid, ScreenChecks.snackbar(activity, invalid));
        // 55 is not a whole ten.
        fill(activity, "55", "Li Lei");
        assertEquals(invalid, ScreenChecks.snackbar(activity, invalid));
        // Six digits at once are more than the field takes: it stays empty, and empty is refused.
        fill(activity, "123450", "Li Lei");
        assertEquals("", text(activity, R.id.withdraw_money_et));
        assertEquals(invalid, ScreenChecks.snackbar(activity, invalid));
        String missing = app.getString(R.string.pls_input_info);
        // A name made of spaces counts as missing, even with a valid amount of 60.
        fill(activity, "60", "  ");
        assertEquals(missing, ScreenChecks.snackbar(activity, missing));
        // No attempt was let through, so no screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theResultScreenNamesEachRefusalOfTheServer() {
        // Each row holds a server status, the title expected for it and the tip expected for it; 0
        // is the only success.
        int[][] answers = {
                {0, R.string.withdraw_success, R.string.pls_wait_for_money_get},
                {4003, R.string.withdraw_unsuccess, R.string.invalid_withdraw_money},
                {4004, R.string.withdraw_unsuccess, R.string.no_enough_balance},
                {4005, R.string.withdraw_unsuccess, R.string.invalid_withdraw_channel},
                {4006, R.string.withdraw_unsuccess, R.string.no_more_chance_to_withdraw_this_month}};
        for (int[] answer : answers) {
            // Only the status is given; the screen still has to show its texts with no amount.
            Intent intent = new Intent(app, WithdrawResponseActivity.class).putExtra("status", answer[0]);
            WithdrawResponseActivity screen = Robolectric.buildActivity(WithdrawResponseActivity.class, intent).setup().get();
            // The message names the status, so a failing row can be told apart.
            assertEquals("status " + answer[0], app.getString(answer[1]), text(screen, R.id.recharge_status_tv));
            assertEquals("status " + answer[0], app.getString(answer[2]), text(screen, R.id.recharge_status_tip_tv));
        }
    }
}
