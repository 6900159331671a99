package com.zenvafen.tictalktutor.service.entities;

/**
 * Answer of POST /service/policy: where and with which signed fields a file is uploaded.
 */
public class Policy {

    int status;

    PolicyData data;

    public int getStatus() {
        return status;
    }

    public PolicyData getData() {
        return data;
    }
}
