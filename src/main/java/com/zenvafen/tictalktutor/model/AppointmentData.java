package com.zenvafen.tictalktutor.model;

/**
 * One row of the appointment list. type 1 is a day title that
 * AppointmentRecordListPresenterImpl.transformAppointmentData inserts (no schedule, no student);
 * type 2 is an appointment. schedule is the booked half hour in unix seconds.
 */
public class AppointmentData {

    int type;

    int schedule;

    Student student;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSchedule() {
        return schedule;
    }

    public Student getStudent() {
        return student;
    }
}
