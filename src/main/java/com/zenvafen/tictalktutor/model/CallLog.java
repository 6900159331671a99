package com.zenvafen.tictalktutor.model;

/**
 * One row of the call logs. type is CallLogsPresenterImpl.TYPE_TITLE (a day title the presenter
 * inserts) or TYPE_CONTENT_NORMAL (a call). created is the call's start in unix seconds, duration
 * its length in seconds and amount what the tutor earned, in cents.
 */
public class CallLog {

    int type;

    int created;

    int duration;

    int amount;

    Student student;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCreated() {
        return created;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmount() {
        return amount;
    }

    public Student getStudent() {
        return student;
    }
}
