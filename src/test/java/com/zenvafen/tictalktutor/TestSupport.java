package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zenvafen.stubserver.StubServer;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.TutorApi;
import com.zenvafen.tictalktutor.service.entities.LoginResponse;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Shared by the tests: one stand-in server for the whole run (ServiceRest keeps the first base URL
 * it is given), logging a tutor in through the app's own API, and waiting for the presenters'
 * answers on the main looper.
 */
public final class TestSupport {
    /** The seeded, complete and verified tutor of stubs/seed.json. */
    public static final String SEEDED_MOBILE = "13800138000";

    private static StubServer server;
    private static TutorApi realTutorApi;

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

    /**
     * Makes the app's TutorApi answer the call of this name with this observable (a server that
     * never answers: Observable.never()); every other call goes to the stand-in server.
     */
    public static void tutorApiAnswers(Context context, final String name, final Observable<?> answer) {
        if (realTutorApi == null) {
            realTutorApi = ServiceRest.getInstance(context).getTutorApi();
        }
        final TutorApi real = realTutorApi;
        TutorApi api = (TutorApi) Proxy.newProxyInstance(TutorApi.class.getClassLoader(), new Class<?>[]{TutorApi.class},
                (proxy, method, args) -> method.getName().equals(name) ? answer : method.invoke(real, args));
        ReflectionHelpers.setStaticField(ServiceRest.class, "tutorApi", api);
    }

    /** Undoes tutorApiAnswers. */
    public static void restoreTutorApi() {
        if (realTutorApi != null) {
            ReflectionHelpers.setStaticField(ServiceRest.class, "tutorApi", realTutorApi);
        }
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
