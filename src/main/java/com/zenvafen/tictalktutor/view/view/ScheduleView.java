/*
 * Presenter calls on the schedule screen: a loading state, its end, schedule rows grouped as a
 * list of lists, and the result code.
 */
package com.zenvafen.tictalktutor.view.view;

import com.zenvafen.tictalktutor.model.Schedule;

import java.util.List;

public interface ScheduleView extends SnackMsgView {
    void showLoading(String title, String content);

    void showContent();

    void notifyData(List<List<Schedule>> data);

    void setResult(int resultCode);
}
