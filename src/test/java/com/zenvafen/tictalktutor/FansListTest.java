/*
 * Compares FansListActivity's list with the tutor API's fansList answers for pages 1 and 2, which
 * are fetched directly before the screen opens. The seeded data reports two pages, so one scroll
 * to the end loads everything, with CallLogsTest's scrollToEnd and pullToRefresh driving the list.
 * After a refresh the list must hold page 1 alone again, and a second scroll must bring page 2
 * back.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.TutorApi;
import com.zenvafen.tictalktutor.service.entities.FansListResponse;
import com.zenvafen.tictalktutor.view.ui.activity.FansListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The seeded tutor's followers, a page at a time, extended to the last page and refreshed from the first. */
@RunWith(RobolectricTestRunner.class)
public class FansListTest {

    @Test
    public void firstPageShowsScrollingAddsTheLastPageAndRefreshStartsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.login(app, TestSupport.SEEDED_MOBILE);
        TutorApi api = ServiceRest.getInstance(app).getTutorApi();
        // Page 1 is kept whole for its students and its pagination; only the size of page 2 is
        // needed.
        FansListResponse.Data first = api.fansList(1).toBlocking().first().getData();
        int second = api.fansList(2).toBlocking().first().getData().getStudents().size();

        Activity activity = Robolectric.buildActivity(FansListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.pull_load_more_rv);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(first.getStudents().size(), list.getAdapter().getItemCount());
        assertEquals(first.getStudents().get(0).getNickname(), ScreenChecks.text(ScreenChecks.row(list, 0), R.id.fans_name_tv));

        // Idles so the first layout passes run before the scroll to the last row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CallLogsTest.scrollToEnd(list);
        // The list now holds both pages, with no title rows among them.
        assertEquals(first.getStudents().size() + second, list.getAdapter().getItemCount());
        // Pagination reports two pages, so page 2 is the last one.
        assertEquals(2, first.getPagination().getPages());

        // A refresh after the last page starts again from the first, and scrolling brings the rest.
        CallLogsTest.pullToRefresh(activity);
        assertEquals(first.getStudents().size(), list.getAdapter().getItemCount());
        assertEquals(first.getStudents().get(0).getNickname(), ScreenChecks.text(ScreenChecks.row(list, 0), R.id.fans_name_tv));
        // Goes back to the top first, so the scroll to the last row inside scrollToEnd is a real
        // move.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CallLogsTest.scrollToEnd(list);
        assertEquals(first.getStudents().size() + second, list.getAdapter().getItemCount());

        // the last page is loaded: the end of the list asks for nothing more
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // At the last page the footer stays hidden, so no further page was asked for.
        assertEquals(View.GONE, activity.findViewById(R.id.pull_load_more_footer).getVisibility());
    }
}
