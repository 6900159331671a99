package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zenvafen.stubserver.StubServer;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.view.ui.activity.CompleteInformationActivity;
import com.zenvafen.tictalktutor.view.ui.activity.LoginActivity;
import com.zenvafen.tictalktutor.view.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/**
 * Job 2: LoginActivity, opened when the API answers 401: send code, log in, the account kept in
 * AccountManager and DUser, then the screen closes with RESULT_CODE_OK and the list reloads, or an
 * incomplete profile opens CompleteInformationActivity. Empty number, invalid number and wrong code
 * each give their message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static final String ACCOUNT_TYPE = "com.zenvafen.tictalktutor";

    StubServer server;
    Application app;
    ActivityController<MainActivity> main;
    ActivityController<LoginActivity> login;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // The device id the login sends needs the phone-state permission the launcher got.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void closeScreens() {
        if (login != null) {
            login.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    LoginActivity openLogin(Intent intent) {
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        return login.get();
    }

    void type(int id, String text) {
        ((EditText) login.get().findViewById(id)).setText(text);
    }

    void click(int id) {
        login.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the code to the number and logs in with the code the server sent. */
    void logIn(String mobile) throws Exception {
        type(R.id.login_phone_et, mobile);
        click(R.id.login_send_code_bt);
        TestSupport.waitUntil(() -> ScreenTexts.shows(login.get(), app.getString(R.string.sms_has_send)));
        type(R.id.login_code_et, server.smsCode(mobile));
        click(R.id.login_bt);
    }

    boolean accountKept(String mobile) {
        return Arrays.asList(AccountManager.get(app).getAccountsByType(ACCOUNT_TYPE))
                .contains(new Account(mobile, ACCOUNT_TYPE));
    }

    @Test
    public void loginAfter401KeepsTheAccountClosesAndReloadsTheList() throws Exception {
        DUser.with(app).clearUser();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity shadowMain = shadowOf(main.get());
        TestSupport.waitUntil(() -> shadowMain.peekNextStartedActivityForResult() != null);
        Intent toLogin = shadowMain.getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity activity = openLogin(toLogin);
        logIn(TestSupport.SEEDED_MOBILE);
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(Constants.RESULT_CODE_OK, shadowOf(activity).getResultCode());
        assertTrue(accountKept(TestSupport.SEEDED_MOBILE));
        assertTrue(DUser.with(app).isLogin());
        assertEquals(TestSupport.SEEDED_MOBILE, DUser.with(app).getMobile());

        shadowMain.receiveResult(toLogin, Constants.RESULT_CODE_OK, null);
        // The seeded tutor's appointments fill the latest-appointment header.
        TestSupport.waitUntil(() -> main.get().findViewById(R.id.latest_appointment_layout).isShown());
    }

    @Test
    public void incompleteProfileOpensCompleteInformationThenCloses() throws Exception {
        String mobile = "13977770101";
        LoginActivity activity = openLogin(new Intent());
        logIn(mobile);
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CompleteInformationActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(server.tutor(mobile).get("id").getAsInt(), next.intent.getIntExtra("tutorId", 0));
        assertFalse(activity.isFinishing());
        assertTrue(accountKept(mobile));

        // However the profile screen is left, the login screen closes as a success.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Constants.RESULT_CODE_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void emptyNumberGivesItsMessages() throws Exception {
        LoginActivity activity = openLogin(new Intent());
        click(R.id.login_send_code_bt);
        assertTrue(ScreenTexts.shows(activity, app.getString(R.string.please_input_phone_num)));
        // Lets the first snackbar go before the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(R.id.login_bt);
        TestSupport.waitUntil(() -> ScreenTexts.shows(activity, app.getString(R.string.please_input_complete_info)));
    }

    @Test
    public void invalidNumberGivesItsMessage() throws Exception {
        LoginActivity activity = openLogin(new Intent());
        type(R.id.login_phone_et, "12345");
        type(R.id.login_code_et, "1234");
        click(R.id.login_bt);
        assertTrue(ScreenTexts.shows(activity, app.getString(R.string.invalid_phone_number)));
    }

    @Test
    public void wrongCodeGivesItsMessageAndKeepsNoAccount() throws Exception {
        String mobile = "13977770202";
        LoginActivity activity = openLogin(new Intent());
        type(R.id.login_phone_et, mobile);
        type(R.id.login_code_et, "1234");
        click(R.id.login_bt);
        TestSupport.waitUntil(() -> ScreenTexts.shows(activity, app.getString(R.string.username_or_pwd_is_wrong)));
        assertTrue(activity.findViewById(R.id.login_bt).isEnabled());
        assertFalse(activity.isFinishing());
        assertFalse(accountKept(mobile));
    }
}
