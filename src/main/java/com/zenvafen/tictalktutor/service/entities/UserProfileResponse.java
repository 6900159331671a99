/*
 * Gson fills status and data, and getData().getTutor() gives the profile for both the own-profile
 * request and the by-id request. Keys missing from the answer leave these fields null.
 */
package com.zenvafen.tictalktutor.service.entities;

import com.zenvafen.tictalktutor.model.Tutor;

/**
 * Answer of GET /tutor/profile and GET /tutor/{tutor_id}.
 */
public class UserProfileResponse {

    int status;

    Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        Tutor tutor;

        public Tutor getTutor() {
            return tutor;
        }
    }
}
