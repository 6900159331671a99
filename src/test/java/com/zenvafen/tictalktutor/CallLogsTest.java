/*
 * Drives CallLogsActivity as the seeded tutor and compares the rows its list shows with rows built
 * from the tutor API's callList answer for the same page. expectedRows asks the API directly and
 * groups the calls under day titles in ScreenChecks.ZONE. shownRows reads the adapter back into
 * the same string form, so the two can be compared as plain string lists. pullToRefresh and
 * scrollToEnd are static so that FansListTest can drive its own list with them, and both block
 * until the screen has reacted. setUp pins the default zone and logs in before each test, and
 * restoreZone puts the zone back afterwards.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvafen.tictalktutor.model.CallLog;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.view.ui.activity.CallLogsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** The seeded tutor's calls, a page at a time under day titles, refreshed and extended. */
@RunWith(RobolectricTestRunner.class)
public class CallLogsTest {

    TimeZone zone;
    Application app;

    @Before
    public void setUp() throws Exception {
        // Saved so that the zone set here does not leak into later tests in the same JVM.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(ScreenChecks.ZONE);
        app = RuntimeEnvironment.getApplication();
        TestSupport.login(app, TestSupport.SEEDED_MOBILE);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** A pull on the list: the spinner shows and the refresh is reported; waits for the spinner to stop. */
    static void pullToRefresh(Activity activity) throws Exception {
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.pull_load_more_swipe);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Polls until the spinner is off again, which the test takes as the end of the reload.
        TestSupport.waitUntil(() -> !swipe.isRefreshing());
    }

    /** Scrolls to the last row, which asks for the next page; waits until the list holds more rows. */
    static void scrollToEnd(final RecyclerView list) throws Exception {
        final int before = list.getAdapter().getItemCount();
        list.scrollToPosition(before - 1);
        // Idling the main looper for 100 ms lets the list's scroll handling run after the jump to
        // the last row. The wait then polls until the adapter holds more rows than the count taken
        // before the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > before);
    }

    static RecyclerView open() throws Exception {
        Activity activity = Robolectric.buildActivity(CallLogsActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.pull_load_more_rv);
        // Waits for the first page to arrive; the following 100 ms idle lets pending layout run so
        // the rows can be read.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    /** The rows a page of the server's calls should give: a day title before each new local day. */
    List<String> expectedRows(int page) {
        List<String> rows = new ArrayList<>();
        String day = null;
        for (CallLog call : ServiceRest.getInstance(app).getTutorApi().callList(page).toBlocking().first()
                .getData().getCallLogs()) {
            // getCreated is read as epoch seconds and placed in the same zone the test set as the
            // default, so the dates and times match what the screen formats.
            ZonedDateTime time = Instant.ofEpochSecond(call.getCreated()).atZone(ScreenChecks.ZONE.toZoneId());
            String date = time.format(DateTimeFormatter.ofPattern("MM/dd"));
            // day starts as null, so the first call always gets a title; after that, a title is
            // added only when the MM/dd changes. For example, calls on 12/17, 12/17 and 12/18 give
            // title, call, call, title, call.
            if (!date.equals(day)) {
                rows.add(date);
                day = date;
            }
            rows.add(call.getStudent().getNickname() + " " + time.format(DateTimeFormatter.ofPattern("HH:mm")));
        }
        return rows;
    }

    static List<String> shownRows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = ScreenChecks.row(list, i);
            // A row that holds list_date_title_tv is a title and contributes only its date. Any
            // other row contributes "name HH:mm", the same form expectedRows builds.
            rows.add(row.findViewById(R.id.list_date_title_tv) != null
                    ? ScreenChecks.text(row, R.id.list_date_title_tv)
                    : ScreenChecks.text(row, R.id.student_name_tv) + " " + ScreenChecks.text(row, R.id.call_time_tv));
        }
        return rows;
    }

    @Test
    public void pagesShowUnderDayTitlesRefreshReplacesAndScrollingAddsTheNext() throws Exception {
        RecyclerView list = open();
        List<String> expected = expectedRows(1);
        assertEquals(expected, shownRows(list));
        pullToRefresh((Activity) list.getContext());
        // After a refresh the list holds page 1 once again, not page 1 twice.
        assertEquals(expected, shownRows(list));
        scrollToEnd(list);
        // every page starts with a title
        expected.addAll(expectedRows(2));
        assertEquals(expected, shownRows(list));
        // Once the next page has arrived, the load-more footer must be hidden again.
        assertEquals(View.GONE, ((Activity) list.getContext()).findViewById(R.id.pull_load_more_footer).getVisibility());
    }
}
