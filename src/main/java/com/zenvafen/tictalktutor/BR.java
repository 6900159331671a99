/*
 * Numbers each data binding property name so bindings and observable objects can name a property
 * by an int instead of a string. The values are dense, from 0 to 27, and after the first they
 * follow the alphabetical order of the names.
 */
package com.zenvafen.tictalktutor;

/**
 * Data binding property ids: each id is the position of its name in DataBinderMapper's lookup
 * table.
 */
public class BR {
    /**
     * Id 0 is reserved to mean that every property of an object changed at once, so the named
     * properties start at 1.
     */
    public static final int _all = 0;
    public static final int appointmentAmount = 1;
    public static final int audioPrice = 2;
    public static final int avatar = 3;
    public static final int balance = 4;
    public static final int billData = 5;
    public static final int countryId = 6;
    public static final int duration = 7;
    public static final int fansAmount = 8;
    public static final int followed = 9;
    public static final int followersAmount = 10;
    public static final int followingAmount = 11;
    public static final int gender = 12;
    public static final int id = 13;
    public static final int name = 14;
    public static final int nickname = 15;
    public static final int personTime = 16;
    public static final int practiceTimes = 17;
    public static final int price = 18;
    public static final int rate = 19;
    public static final int slogan = 20;
    public static final int stars = 21;
    public static final int state = 22;
    public static final int student = 23;
    public static final int textIntroduction = 24;
    public static final int trialPrice = 25;
    public static final int tutor = 26;
    public static final int voiceIntroduction = 27;
}
