/*
 * Tests UserBalanceAvtivity with the seeded tutor: the balance, the bill list split under month
 * titles, and the withdraw button. It also tests the presenter's grouping of two bills across a
 * month boundary. setUp logs in and sets the default time zone to ScreenChecks.ZONE, so month
 * boundaries do not depend on the machine, and restoreZone puts the previous zone back. `open`
 * starts the screen with the extras the profile tab passes and returns once the bill list has
 * rows.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvafen.tictalktutor.model.BillData;
import com.zenvafen.tictalktutor.presenter.UserBalancePresenterImpl;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.view.ui.activity.UserBalanceAvtivity;
import com.zenvafen.tictalktutor.view.ui.activity.WithdrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The balance and the seeded tutor's bills under their month titles; on to the withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class UserBalanceTest {
    /**
     * String resources of the month names, indexed by month value minus one, so January is at 0
     * and December at 11.
     */
    static final int[] MONTHS = {R.string.month_jan, R.string.month_feb, R.string.month_march,
            R.string.month_april, R.string.month_may, R.string.month_jun, R.string.month_july,
            R.string.month_august, R.string.month_sept, R.string.month_oct, R.string.month_nov,
            R.string.month_dec};

    TimeZone zone;
    Application app;
    JsonObject tutor;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(ScreenChecks.ZONE);
        app = RuntimeEnvironment.getApplication();
        TestSupport.login(app, TestSupport.SEEDED_MOBILE);
        tutor = TestSupport.server().tutor(TestSupport.SEEDED_MOBILE);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Opened as the profile tab opens it for a tutor with a pay account. */
    UserBalanceAvtivity open() throws Exception {
        JsonObject account = tutor.getAsJsonArray("pay_accounts").get(0).getAsJsonObject();
        Intent intent = new Intent(app, UserBalanceAvtivity.class)
                .putExtra("balance", tutor.get("balance").getAsInt())
                .putExtra("name", tutor.get("name").getAsString())
                .putExtra("isFirstWithdraw", false)
                .putExtra("pay_name", account.get("name").getAsString())
                .putExtra("pay_account", account.get("account").getAsString());
        UserBalanceAvtivity activity = Robolectric.buildActivity(UserBalanceAvtivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.bill_list);
        // Bills load from the server after setup, so this waits until the adapter holds any row,
        // then idles another 100 ms of main-looper time.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void balanceAndBillsUnderMonthTitlesShowAndWithdrawOpensThePrefilledForm() throws Exception {
        // The expected rows are built from the same bills the screen loads. A month title goes
        // before the first bill and again whenever a bill's month differs from the previous one's,
        // then one "bill" entry per bill. Bills in March, March and February give [March, bill,
        // bill, February, bill].
        List<String> expected = new ArrayList<>();
        YearMonth last = null;
        for (BillData bill : ServiceRest.getInstance(app).getTutorApi().getBills().toBlocking().first().getData().getBills()) {
            // getCreated is in seconds since the epoch, and the month is taken in
            // ScreenChecks.ZONE, the same zone set as default.
            YearMonth month = YearMonth.from(Instant.ofEpochSecond(bill.getCreated()).atZone(ScreenChecks.ZONE.toZoneId()));
            if (!month.equals(last)) {
                expected.add(app.getString(MONTHS[month.getMonthValue() - 1]));
                last = month;
            }
            expected.add("bill");
        }
        UserBalanceAvtivity activity = open();
        assertEquals(String.valueOf(tutor.get("balance").getAsInt() / 100),
                ((TextView) activity.findViewById(R.id.balance_num_tv)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.bill_list);
        assertTrue(list.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is created and bound off-screen through ScreenChecks.row. A row with a
            // month_tv counts as a title, and any other row counts as a bill.
            TextView month = (TextView) ScreenChecks.row(list, i).findViewById(R.id.month_tv);
            shown.add(month != null ? month.getText().toString() : "bill");
        }
        assertEquals(expected, shown);

        // Withdraw opens the form with isFirstWithdraw false and the pay account's name and
        // account copied from this screen's extras.
        activity.findViewById(R.id.charge_bt_layout).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), form.getComponent().getClassName());
        assertFalse(form.getBooleanExtra("isFirstWithdraw", true));
        JsonObject account = tutor.getAsJsonArray("pay_accounts").get(0).getAsJsonObject();
        assertEquals(account.get("name").getAsString(), form.getStringExtra("pay_name"));
        assertEquals(account.get("account").getAsString(), form.getStringExtra("pay_account"));
    }

    @Test
    public void billsHoursApartAcrossTheFirstOfTheMonthGetTwoTitles() {
        // Two audio bills six hours apart in ZONE: 20:00 on the last day of one month and 02:00 on
        // the first of the next. In UTC both times fall in the same month, so only grouping in the
        // local zone separates them.
        BillData december = new BillData();
        december.setType(BillData.TYPE_AUDIO);
        december.setCreated((int) ZonedDateTime.of(2026, 12, 1, 2, 0, 0, 0, ScreenChecks.ZONE.toZoneId()).toEpochSecond());
        BillData november = new BillData();
        november.setType(BillData.TYPE_AUDIO);
        november.setCreated((int) ZonedDateTime.of(2026, 11, 30, 20, 0, 0, 0, ScreenChecks.ZONE.toZoneId()).toEpochSecond());
        // The private sortDatas is called by reflection on a presenter built with null. It returns
        // the bills with a title row of type 0 inserted before each month's first bill.
        List<BillData> rows = ReflectionHelpers.callInstanceMethod(new UserBalancePresenterImpl(null), "sortDatas",
                ClassParameter.from(List.class, Arrays.asList(december, november)));
        List<Integer> types = new ArrayList<>();
        for (BillData row : rows) {
            types.add(row.getType());
        }
        // Two months give two title rows, each followed by its bill.
        assertEquals(Arrays.asList(0, BillData.TYPE_AUDIO, 0, BillData.TYPE_AUDIO), types);
    }
}
