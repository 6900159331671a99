/*
 * Presenter calls on the fans list: replace its student rows and report the current page and the
 * page count.
 */
package com.zenvafen.tictalktutor.view.view;

import com.zenvafen.tictalktutor.model.Student;

import java.util.List;

public interface FansListView extends SnackMsgView {
    void notifyData(List<Student> datas);

    void setCurrentPage(int currentPage);

    void setPageCount(int pageCount);
}
