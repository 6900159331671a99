package com.zenvafen.tictalktutor.service.entities;

/**
 * The plain answer of a request that returns no data: only the status code (Constants.STATUS_*).
 */
public class Status {

    int status;

    public int getStatus() {
        return status;
    }
}
