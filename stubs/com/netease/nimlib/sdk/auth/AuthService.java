package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

/**
 * Stand-in for the IM SDK's AuthService: sign in and out of the IM service (got from
 * NIMClient.getService).
 */
public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
