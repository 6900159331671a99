package com.zenvafen.tictalktutor.model;

/**
 * One row of the bill list. type 0 is a month title that UserBalancePresenterImpl.sortDatas
 * inserts; the server sends TYPE_AUDIO for a call's income (student, duration) and TYPE_WITHDRAW
 * for a transfer out. created is in unix seconds, amount in cents.
 */
public class BillData {

    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_WITHDRAW = 2;

    int type;

    int created;

    int amount;

    int duration;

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

    public void setCreated(int created) {
        this.created = created;
    }

    public int getAmount() {
        return amount;
    }

    public int getDuration() {
        return duration;
    }

    public Student getStudent() {
        return student;
    }
}
