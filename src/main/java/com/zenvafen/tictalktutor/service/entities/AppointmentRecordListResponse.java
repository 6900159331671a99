/*
 * Gson fills status with the answer's Constants.STATUS_* code and data with a wrapper whose
 * appointments list callers take through getData().getAppointments(). Keys missing from the answer
 * leave these fields null.
 */
package com.zenvafen.tictalktutor.service.entities;

import com.zenvafen.tictalktutor.model.AppointmentData;

import java.util.List;

/**
 * Answer of GET /tutor/appointments: the tutor's appointments, earliest first.
 */
public class AppointmentRecordListResponse {

    int status;

    Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        List<AppointmentData> appointments;

        public List<AppointmentData> getAppointments() {
            return appointments;
        }
    }
}
