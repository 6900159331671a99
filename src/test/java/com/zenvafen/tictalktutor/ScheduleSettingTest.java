/*
 * Checks the schedule screen and its presenter. The grid holds seven days of 48 half-hour rows,
 * starting at local midnight today; the tests check which slots show as taken and the comma-joined
 * string of taken slots sent on save. Slots are compared as seconds into the week from Sunday
 * 00:00 UTC, worked out by weekSecond from Unix times built on localMidnightToday. Each test sets
 * the default time zone to ScreenChecks.ZONE and puts the old one back afterwards, since local
 * midnight and the rows' times depend on it. The first test drives the screen and the server,
 * while the other two call the presenter directly with a null view.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.zenvafen.tictalktutor.model.Schedule;
import com.zenvafen.tictalktutor.presenter.SchedulePresenterImpl;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.view.ui.activity.ScheduleSettingActivity;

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
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The week of half-hour slots, toggled and saved to the server; the grid and the saved string. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleSettingTest {
    /**
     * Seconds in a day, 86400.
     */
    static final int DAY = 24 * 3600;

    TimeZone zone;
    Application app;

    @Before
    public void setUp() {
        // The zone in force before the test, put back in restoreZone.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(ScreenChecks.ZONE);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Seconds since Sunday 00:00 UTC, the form the server keeps slots in. */
    static int weekSecond(long unixtime) {
        // Unix time 0 falls on a Thursday, four days after Sunday, so adding four days counts from
        // Sunday, and floorMod keeps the result within 0 to 604799 even for earlier times. For
        // example, 0 gives 345600, four days into the week, and 259200, three days later and so a
        // Sunday, gives 604800 mod 604800 = 0.
        return (int) Math.floorMod(unixtime + 4L * DAY, 7L * DAY);
    }

    static long localMidnightToday() {
        ZoneId id = ScreenChecks.ZONE.toZoneId();
        // Start of today in that zone, as seconds since the epoch.
        return LocalDate.now(id).atStartOfDay(id).toEpochSecond();
    }

    /** Opens the screen and waits for the server's slots; the grid of the day with this offset from today. */
    static RecyclerView openDay(int day) throws Exception {
        ScheduleSettingActivity activity = Robolectric.buildActivity(ScheduleSettingActivity.class).setup().get();
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab);
        TestSupport.waitUntil(() -> tabs.getTabCount() == 7);
        // 100 ms of looper time lets the pager lay out its pages and grid rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return grid(activity, day);
    }

    static RecyclerView grid(Activity activity, int day) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // instantiateItem gives the page's fragment, whose root view is the grid.
        return (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, day)).getView();
    }

    static String status(RecyclerView grid, int slot) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so slot must be one
        // of them.
        return ScreenChecks.text(grid.findViewHolderForAdapterPosition(slot).itemView, R.id.schedule_status_tv);
    }

    @Test
    public void tappedSlotsAreSavedAndShownTakenWhenReopened() throws Exception {
        // The tutor whose schedule this test saves on the server.
        TestSupport.login(app, "13900000411");
        RecyclerView grid = openDay(0);
        // Rows 2 and 5 of today are 01:00 and 02:30 local time.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(app.getString(R.string.screens_slot_taken), status(grid, 5));

        Activity activity = (Activity) grid.getContext();
        // Saving finishes the screen with RESULT_OK once the server has the slots.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Integer> saved = new ArrayList<>();
        for (Schedule s : ServiceRest.getInstance(app).getTutorApi().getAvailableSchedule()
                .toBlocking().first().getData().getSchedules()) {
            saved.add(s.getSchedule());
        }
        long midnight = localMidnightToday();
        // The slots are saved in row order: midnight plus 2 × 1800 s is 01:00 and plus 5 × 1800 s
        // is 02:30, each as week seconds.
        assertEquals(Arrays.asList(weekSecond(midnight + 2 * 1800), weekSecond(midnight + 5 * 1800)), saved);

        RecyclerView reopened = openDay(0);
        assertEquals(app.getString(R.string.screens_slot_taken), status(reopened, 2));
        // Row 3 was never tapped, so it stays free.
        assertEquals(app.getString(R.string.screens_slot_free), status(reopened, 3));
        // each day shows its slots as local half hours from midnight
        for (int day = 0; day < 7; day++) {
            RecyclerView days = grid((Activity) reopened.getContext(), day);
            assertEquals(48, days.getAdapter().getItemCount());
            for (int half = 0; half < 48; half++) {
                // Row half reads half/2 hours and half%2 × 30 minutes, so row 3 reads "01:30".
                String time = String.format("%02d:%02d", half / 2, half % 2 * 30);
                assertEquals("day " + day, time, ScreenChecks.text(ScreenChecks.row(days, half), R.id.schedule_time_tv));
            }
        }
    }

    @Test
    public void gridIsSevenDaysOfFortyEightHalfHoursFromLocalMidnightWithServerSlotsTaken() {
        long midnight = localMidnightToday();
        Schedule taken = new Schedule();
        // The taken slot is three days on, row 21, which is 10:30 local time.
        taken.setSchedule(weekSecond(midnight + 3 * DAY + 21 * 1800));
        // A null view is enough for getWeekList; the list passed in is mutable.
        List<List<Schedule>> grid = new SchedulePresenterImpl(null).getWeekList(new ArrayList<>(Arrays.asList(taken)));
        assertEquals(7, grid.size());
        for (int day = 0; day < 7; day++) {
            assertEquals(48, grid.get(day).size());
            for (int half = 0; half < 48; half++) {
                Schedule slot = grid.get(day).get(half);
                // Each slot's value is local midnight plus day × 86400 plus half × 1800, as week
                // seconds; for day 1, row 1 that is midnight plus 88200.
                assertEquals(weekSecond(midnight + day * DAY + half * 1800), slot.getSchedule());
                assertEquals(day == 3 && half == 21, slot.isOccupied());
            }
        }
    }

    @Test
    public void savedStringJoinsTakenSlotsInGridOrderWithCommas() {
        SchedulePresenterImpl presenter = new SchedulePresenterImpl(null);
        // A null list gives a week with every slot free.
        List<List<Schedule>> grid = presenter.getWeekList(null);
        // getScheduleTime is called through reflection, with the grid passed as its List argument.
        ClassParameter<List> arg = ClassParameter.from(List.class, grid);
        // With no slot taken, the string is empty.
        assertEquals("", ReflectionHelpers.callInstanceMethod(presenter, "getScheduleTime", arg));
        // The last slot of day 0 and the first two of day 6 check that the order runs through the
        // days and then the rows.
        grid.get(0).get(47).setOccupied(true);
        grid.get(6).get(0).setOccupied(true);
        grid.get(6).get(1).setOccupied(true);
        String sent = ReflectionHelpers.callInstanceMethod(presenter, "getScheduleTime", arg);
        // The values are joined with commas, with none before the first or after the last.
        assertEquals(grid.get(0).get(47).getSchedule() + "," + grid.get(6).get(0).getSchedule() + ","
                + grid.get(6).get(1).getSchedule(), sent);
    }
}
