/*
 * Calls a presenter makes on the appointment screen: a titled loading state and its end, the
 * appointment rows, profile and verification-status updates, and starting screens for results.
 */
package com.zenvafen.tictalktutor.view.view;

import android.content.Intent;

import com.zenvafen.tictalktutor.model.AppointmentData;

import java.util.List;

public interface AppointmentListView extends SnackMsgView {
    void showLoading(String title, String content);

    void showContent();

    void notifyData(List<AppointmentData> datas);

    void updateCompleteInfo();

    void updateTutorVerifiedStatus(int status);

    void startActivityForResult(Intent intent, int requestCode);
}
