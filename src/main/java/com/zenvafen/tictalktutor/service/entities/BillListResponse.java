/*
 * Gson fills status with the answer's status code and data with a wrapper whose bills list callers
 * read through getData().getBills(). Keys missing from the answer leave these fields null.
 */
package com.zenvafen.tictalktutor.service.entities;

import com.zenvafen.tictalktutor.model.BillData;

import java.util.List;

/**
 * Answer of GET /tutor/bills: the tutor's bills, newest first.
 */
public class BillListResponse {

    int status;

    Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        List<BillData> bills;

        public List<BillData> getBills() {
            return bills;
        }
    }
}
