/*
 * Plain Gson model for one schedule slot: two int values and an occupied flag, which is read from
 * the JSON key is_occupied while the other fields use their own names as keys.
 */
package com.zenvafen.tictalktutor.model;

import com.google.gson.annotations.SerializedName;

public class Schedule {

    int schedule;

    @SerializedName("is_occupied")
    boolean isOccupied;

    int dayTime;

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public boolean isOccupied() {
        return isOccupied;
    }

    public void setOccupied(boolean occupied) {
        isOccupied = occupied;
    }

    public int getDayTime() {
        return dayTime;
    }

    public void setDayTime(int dayTime) {
        this.dayTime = dayTime;
    }
}
