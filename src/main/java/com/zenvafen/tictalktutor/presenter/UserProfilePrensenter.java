/*
 * Contract for loading the tutor profile and reading its prices, id and cached Tutor.
 */
package com.zenvafen.tictalktutor.presenter;

import com.zenvafen.tictalktutor.model.Tutor;

public interface UserProfilePrensenter extends Presenter {
    void getUserProfile();
    float getTrialPrice();

    float getAudioPrice();

    int getTutorId();

    Tutor getTutor();
}
