package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NetEase IM SDK's NIMClient (com.netease.nimlib:basesdk): init sets up the
 * sign-in service that getService hands out. No IM server is reached: a login succeeds for a
 * non-empty account and token and fails otherwise, with the result delivered on the main thread.
 */
public class NIMClient {

    /**
     * The code passed to onFailed for a rejected login.
     */
    private static final int CODE_LOGIN_REJECTED = 302;

    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * loginInfo (an automatic login) and options are not used by the stand-in.
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        services.put(AuthService.class, new AuthService() {
            @Override
            public InvocationFuture<LoginInfo> login(final LoginInfo info) {
                return new InvocationFuture<LoginInfo>() {
                    @Override
                    public void setCallback(final RequestCallback<LoginInfo> callback) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
                                    callback.onSuccess(info);
                                } else {
                                    callback.onFailed(CODE_LOGIN_REJECTED);
                                }
                            }
                        });
                    }
                };
            }

            @Override
            public void logout() {
                // The stand-in keeps no session, so there is nothing to end.
            }
        });
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }
}
