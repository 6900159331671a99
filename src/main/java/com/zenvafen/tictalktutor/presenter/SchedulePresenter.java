/*
 * Contract for a schedule presenter: loading available schedules, submitting settings, and
 * splitting a schedule list into lists.
 */
package com.zenvafen.tictalktutor.presenter;

import com.zenvafen.tictalktutor.model.Schedule;

import java.util.List;

public interface SchedulePresenter extends Presenter {

    void schduleSetting(List<List<Schedule>> schedules);

    void getAvailableSchedules();

    List<List<Schedule>> getWeekList(List<Schedule> scheduleList);
}
