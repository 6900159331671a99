/*
 * Presenter contract that loads the appointment list into its view.
 */
package com.zenvafen.tictalktutor.presenter;

public interface AppointmentRecordListPresenter extends Presenter {
    void getListData();
}
