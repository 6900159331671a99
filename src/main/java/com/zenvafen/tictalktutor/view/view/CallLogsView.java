/*
 * Presenter calls on the call-log list: replace its rows and report the current page and the page
 * count.
 */
package com.zenvafen.tictalktutor.view.view;

import com.zenvafen.tictalktutor.model.CallLog;

import java.util.List;

public interface CallLogsView extends SnackMsgView {
    void notifyListData(List<CallLog> initCallLogs);

    void setCurrentPage(int currentPage);

    void setPageCount(int pageCount);
}
