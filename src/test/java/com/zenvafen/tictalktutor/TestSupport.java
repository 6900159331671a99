package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zenvafen.stubserver.StubServer;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.LoginResponse;

import java.util.concurrent.Callable;

/**
 * Shared by the tests: one stand-in server for the whole run (ServiceRest keeps the first base URL
 * it is given), logging a tutor in through the app's own API, and waiting for the presenters'
 * answers on the main looper.
 */
public final class TestSupport {
    /** The seeded, complete and verified tutor of stubs/seed.json. */
    public static final String SEEDED_MOBILE = "13800138000";

    private static StubServer server;

    private TestSupport() {
    }

    /** The in-process stand-in server; started once and pointed at by the setting. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("tictalk.api.url", server.getBaseUrl());
        }
        return server;
    }

    /** Logs the tutor with this number in through the API and keeps it in DUser, as LoginPresenterImpl does. */
    public static DUser login(Context context, String mobile) throws Exception {
        StubServer stub = server();
        ServiceRest rest = ServiceRest.getInstance(context);
        rest.getServiceApi().getRegisterSMS("86", mobile, "login").toBlocking().first();
        LoginResponse login = rest.getTutorApi()
                .login(mobile, "86", stub.smsCode(mobile), "uuid").toBlocking().first();
        DUser user = DUser.with(context);
        user.updateFromUser(login.getData().getTutor());
        user.setLogin(true);
        return user;
    }

    /** Runs the main looper until the condition holds; fails after fifteen seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }
}
