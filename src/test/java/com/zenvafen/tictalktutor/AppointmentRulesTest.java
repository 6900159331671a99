/*
 * Checks, with the JVM default zone pinned to Asia/Shanghai, two things: how
 * transformAppointmentData puts type-1 title rows among type-2 appointments, and how TimeUtils
 * splits days and formats dates, clock times and durations. fixZone swaps the default zone before
 * each test, and restoreZone puts the saved one back afterwards so that later tests in the same
 * JVM keep their own zone. The appointments helper builds its input through Gson from JSON, so the
 * objects are filled the way a parsed answer fills them.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.model.AppointmentData;
import com.zenvafen.tictalktutor.presenter.AppointmentRecordListPresenterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * The day title rows transformAppointmentData puts in the appointment list, and the TimeUtils
 * helpers the appointment and profile screens show, in a fixed zone (UTC+8).
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentRulesTest {

    /** 2026-12-16 00:00 UTC. */
    static final int DAY = 1797379200;
    /**
     * The default zone that was in force before the test; restoreZone sets it back.
     */
    TimeZone saved;

    @Before
    public void fixZone() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    static List<AppointmentData> appointments(int... schedules) {
        StringBuilder json = new StringBuilder("[");
        for (int s : schedules) {
            // A comma goes before every object except the first, because the builder holds only
            // "[" (length 1) until an object is appended. For example, schedules 5 and 7 give
            // [{"type":2,"schedule":5},{"type":2,"schedule":7}].
            json.append(json.length() > 1 ? "," : "").append("{\"type\":2,\"schedule\":").append(s).append('}');
        }
        // Copied into an ArrayList so the result can grow or shrink, unlike the fixed-size view
        // that Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json + "]", AppointmentData[].class)));
    }

    @Test
    public void aTitleGoesBeforeTheFirstAppointmentAndEachNewUtcDay() {
        // 01:00 and 23:00 on one UTC day, then 00:30 on the next (the same local day as 23:00).
        List<AppointmentData> in = appointments(DAY + 3600, DAY + 82800, DAY + 86400 + 1800);
        List<AppointmentData> out = new AppointmentRecordListPresenterImpl(null).transformAppointmentData(in);
        // The result is three appointments plus two titles. The first appointment gets a title;
        // the second does not, being on the same UTC day; the third does, being past UTC midnight,
        // even though in UTC+8 it falls on the same local day as the second.
        assertEquals(5, out.size());
        assertEquals(1, out.get(0).getType());
        // assertSame shows that the input objects themselves are placed between the titles, not
        // copies of them.
        assertSame(in.get(0), out.get(1));
        assertSame(in.get(1), out.get(2));
        assertEquals(1, out.get(3).getType());
        assertSame(in.get(2), out.get(4));
        assertEquals(2, out.get(4).getType());
        // An empty input gives an empty result, with no stray title.
        assertTrue(new AppointmentRecordListPresenterImpl(null).transformAppointmentData(appointments()).isEmpty());
    }

    @Test
    public void daysSplitAtUtcMidnight() {
        assertTrue(TimeUtils.isSameDay(DAY, DAY + 86399));
        // DAY + 86399 is the last second of a UTC day and DAY + 86400 the first second of the
        // next, so the split falls at UTC midnight even though the default zone is UTC+8.
        assertFalse(TimeUtils.isSameDay(DAY + 86399, DAY + 86400));
    }

    @Test
    public void latestAppointmentShowsTheLocalDateAndTheTimeWithoutTheZoneOffset() {
        // 23:00 UTC on Dec 16 is 07:00 on Dec 17 in UTC+8.
        assertEquals(28800, TimeUtils.getTimeZoneOffset());
        assertEquals("12/17", TimeUtils.getDateByUnixtime(DAY + 82800));
        // Subtracting the offset of 28800 seconds (8 hours) before formatting cancels the local
        // shift, so the time shows the UTC hour, 23:00, while the date is still the local one.
        assertEquals("23:00", TimeUtils.getHourAndMinByUnixtime(DAY + 82800 - TimeUtils.getTimeZoneOffset()));
    }

    @Test
    public void profileTalkTimeIsHoursAndMinutes() {
        // 3959 seconds is 1 h 5 min 59 s, and the leftover seconds are dropped, not rounded up.
        // 3599 is one second short of an hour, so the hour part is left out rather than shown as
        // 0h.
        assertEquals("1h5m", TimeUtils.convertDurationToHHMM(3900 + 59));
        assertEquals("59m", TimeUtils.convertDurationToHHMM(3599));
    }
}
