/*
 * Presenter contract for paged call-log requests and for converting a call-log list before
 * display.
 */
package com.zenvafen.tictalktutor.presenter;

import com.zenvafen.tictalktutor.model.CallLog;

import java.util.List;

public interface CallLogsPresenter extends Presenter {
    /**
     * request call list.
     */
    void getLogsData(int page);

    /**
     * transform calllog
     */
    List<CallLog> initCallLog(List<CallLog> list);
}
