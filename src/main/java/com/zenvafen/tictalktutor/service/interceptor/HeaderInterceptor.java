package com.zenvafen.tictalktutor.service.interceptor;

import android.content.Context;

import com.zenvafen.tictalktutor.common.DUser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client version to every API request and, while a tutor is logged in, the tutor's token.
 */
public class HeaderInterceptor implements Interceptor {
    private final String clientVersion;
    private final Context mContext;

    public HeaderInterceptor(String clientVersion, Context context) {
        this.clientVersion = clientVersion;
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("X-Client-Version", clientVersion);
        // The token is read on every request, so a login or logout applies to the next call.
        String token = DUser.with(mContext).getToken();
        if (token != null && !token.isEmpty()) {
            builder.header("Authorization", "Token " + token);
        }
        return chain.proceed(builder.build());
    }
}
