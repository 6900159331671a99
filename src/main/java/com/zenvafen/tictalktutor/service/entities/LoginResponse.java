package com.zenvafen.tictalktutor.service.entities;

import com.zenvafen.tictalktutor.model.Tutor;

/**
 * Answer of POST /tutor/sessions: the logged-in tutor, with a fresh token.
 */
public class LoginResponse {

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
