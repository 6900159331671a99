package com.zenvafen.tictalktutor.service.entities;

/**
 * Answer of GET /tutor/current_call: the tutor's call in progress, with when it started (unix
 * seconds), the price per minute and the student's balance (both in cents).
 */
public class CurrentCallResponse {

    int status;

    Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        int created;

        int price;

        int balance;

        public int getCreated() {
            return created;
        }

        public int getPrice() {
            return price;
        }

        public int getBalance() {
            return balance;
        }
    }
}
