package com.zenvafen.tictalktutor.service.entities;

import com.zenvafen.tictalktutor.model.Student;

/**
 * Answer of GET /tutor/callers/{nim_accid}: the student who is calling (nickname, avatar,
 * balance in cents).
 */
public class CallerResponse {

    int status;

    Student data;

    public int getStatus() {
        return status;
    }

    public Student getData() {
        return data;
    }
}
