/*
 * Gson fills status and data, and data holds one page of calls plus its paging. A caller compares
 * getCurrentPage() with getPages() to know whether more pages remain.
 */
package com.zenvafen.tictalktutor.service.entities;

import com.google.gson.annotations.SerializedName;
import com.zenvafen.tictalktutor.model.CallLog;

import java.util.List;

/**
 * Answer of GET /tutor/calls?page=: one page of the tutor's calls, newest first.
 */
public class CallListResponse {

    int status;

    Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * The JSON key is calls; only the Java name differs.
         */
        @SerializedName("calls")
        List<CallLog> callLogs;

        Pagination pagination;

        public List<CallLog> getCallLogs() {
            return callLogs;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
