/*
 * Holds a student as Gson reads it from API answers and offers the profile fields to data binding.
 * Each setter of a @Bindable property stores the value and then calls notifyPropertyChanged with
 * that property's BR id, so layouts bound to it redraw. id, balance and nimAccid have getters only
 * and no BR id, so a layout bound to them is never told of a change.
 */
package com.zenvafen.tictalktutor.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.zenvafen.tictalktutor.BR;

/**
 * A student as the API sends it: in the followers list, in appointments, bills and calls, and as
 * the caller of a voice call. balance is in cents.
 */
public class Student extends BaseObservable {

    int id;

    String nickname;

    String avatar;

    String slogan;

    @SerializedName("practice_times")
    int practiceTimes;

    @SerializedName("following_amount")
    int followingAmount;

    int balance;

    /**
     * The student's account on the IM service, the same value that goes into GET
     * /tutor/callers/{nim_accid}.
     */
    @SerializedName("nim_accid")
    String nimAccid;

    public int getId() {
        return id;
    }

    @Bindable
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        // Notifying after the assignment lets bound views read the new value.
        notifyPropertyChanged(BR.nickname);
    }

    @Bindable
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(BR.avatar);
    }

    @Bindable
    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
        notifyPropertyChanged(BR.slogan);
    }

    @Bindable
    public int getPracticeTimes() {
        return practiceTimes;
    }

    public void setPracticeTimes(int practiceTimes) {
        this.practiceTimes = practiceTimes;
        notifyPropertyChanged(BR.practiceTimes);
    }

    @Bindable
    public int getFollowingAmount() {
        return followingAmount;
    }

    public void setFollowingAmount(int followingAmount) {
        this.followingAmount = followingAmount;
        notifyPropertyChanged(BR.followingAmount);
    }

    public int getBalance() {
        return balance;
    }

    public String getNimAccid() {
        return nimAccid;
    }
}
