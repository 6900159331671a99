package com.zenvafen.tictalktutor.model;

import java.io.Serializable;

/**
 * An account the tutor's withdrawals are paid to (Tutor's pay_accounts): the channel, the holder's
 * name and the account.
 */
public class PayAccounts implements Serializable {

    String channel;

    String name;

    String account;

    public String getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }
}
