package com.zenvafen.tictalktutor.service.entities;

import com.zenvafen.tictalktutor.model.Schedule;

import java.util.List;

/**
 * Answer of GET /tutor/schedules: the half-hour slots the tutor has opened.
 */
public class AvailableScheduleResponse {

    int status;

    Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        List<Schedule> schedules;

        public List<Schedule> getSchedules() {
            return schedules;
        }
    }
}
