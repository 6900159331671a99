/*
 * Drives the login screen under Robolectric against the test server and checks what a login leaves
 * behind. The screen is opened in one of three ways. It can come from the intent the main screen
 * starts for a result once its appointment list is refused with no tutor kept, from a plain
 * intent, or from the intent the authenticator service returns for an added account. logIn is the
 * shared path for a real login: it picks a calling code, asks for an SMS code, reads that code
 * back from the server and presses login. The controller fields hold the screens the running test
 * opened, and closeScreens tears down only those still set, so a test that destroys a screen
 * itself nulls the field afterwards.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvafen.stubserver.StubServer;
import com.zenvafen.tictalktutor.application.AuthenticatorService;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * LoginActivity, opened when the API answers 401 or by the account authenticator: send code,
 * log in, the account kept in AccountManager and DUser, then the screen closes and the list reloads
 * once, or an incomplete profile opens CompleteInformationActivity. Empty number, invalid number
 * and wrong code each give their message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The account type that both the kept-account check and the authenticator requests use;
     * accountKept matches an account by this type with the mobile as its name.
     */
    static final String ACCOUNT_TYPE = "com.zenvafen.tictalktutor";

    StubServer server;
    Application app;
    /**
     * Each controller stays null until a test opens that screen, and closeScreens skips a null
     * one.
     */
    ActivityController<MainActivity> main;
    ActivityController<LoginActivity> login;
    /**
     * Shadow of the main screen, read for the activities it starts and handed the login screen's
     * result.
     */
    ShadowActivity shadowMain;
    /**
     * The intent the main screen started for a result, kept so the result can be handed back
     * against that same request.
     */
    Intent toLogin;

    @Before
    public void setUp() throws Exception {
        // The server the app's requests reach; tests read its tutors and the SMS codes it sent.
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // The device id the login sends needs the phone-state permission the launcher got.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void closeScreens() {
        // The login screen sits on top of the main screen, so it is taken down first, and each
        // only if this test built it and has not already destroyed it.
        if (login != null) {
            login.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    LoginActivity openLogin(Intent intent) {
        // setup runs the screen through create, start and resume; the controller is kept so
        // closeScreens or the test can destroy it.
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        return login.get();
    }

    /** Opens the main screen with no tutor kept: its list's 401 opens the login screen, opened here. */
    LoginActivity openLoginFromTheList() throws Exception {
        DUser.with(app).clearUser();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowMain = shadowOf(main.get());
        // The launch follows the list's answer, so the test polls for it rather than expecting it
        // at once.
        TestSupport.waitUntil(() -> shadowMain.peekNextStartedActivityForResult() != null);
        // getNext takes the intent off the shadow's queue, so a later peek that returns null means
        // the main screen started no second login.
        toLogin = shadowMain.getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Waits for the list's loading dialog to close, so loading() later reflects only dialogs
        // shown from here on.
        TestSupport.waitUntil(() -> !loading());
        return openLogin(toLogin);
    }

    /** Whether a loading dialog is showing. */
    static boolean loading() {
        // getShownDialogs also lists dialogs already dismissed, so each one is checked for still
        // showing, and only a ProgressDialog counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the field's text directly, with no key events.
     */
    void type(int id, String text) {
        ((EditText) login.get().findViewById(id)).setText(text);
    }

    void click(int id) {
        login.get().findViewById(id).performClick();
        // Runs what the click posted to the main looper, so a message it shows is on screen before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the calling code, has the code sent to the number and logs in with the code the server sent. */
    static void logIn(LoginActivity activity, String dialCode, String mobile) throws Exception {
        Spinner codes = (Spinner) activity.findViewById(R.id.login_country_code_sp);
        // Spinner items are maps with a dial_code entry; the loop does not stop at a match, so the
        // last item with that code is selected, and with no match the spinner keeps its current
        // choice.
        for (int i = 0; i < codes.getCount(); i++) {
            if (dialCode.equals(((Map<?, ?>) codes.getItemAtPosition(i)).get("dial_code"))) {
                codes.setSelection(i);
            }
        }
        ((EditText) activity.findViewById(R.id.login_phone_et)).setText(mobile);
        activity.findViewById(R.id.login_send_code_bt).performClick();
        // The sent-code message shows once the server has answered, so only then is there a code
        // to read.
        TestSupport.waitUntil(() -> ScreenTexts.shows(activity, activity.getString(R.string.sms_has_send)));
        ((EditText) activity.findViewById(R.id.login_code_et)).setText(TestSupport.server().smsCode(mobile));
        activity.findViewById(R.id.login_bt).performClick();
        // Runs the work the login click posted; the server's answer may come later, so callers
        // still wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean accountKept(String mobile) {
        // Account equality goes by name and type, so this finds an account named after the mobile
        // under this app's type.
        return Arrays.asList(AccountManager.get(app).getAccountsByType(ACCOUNT_TYPE))
                .contains(new Account(mobile, ACCOUNT_TYPE));
    }

    @Test
    public void loginAfter401KeepsTheAccountClosesAndReloadsTheListOnce() throws Exception {
        LoginActivity activity = openLoginFromTheList();
        // The number of dialogs shown so far, so that only those shown from the login onward are
        // counted below.
        int before = ShadowDialog.getShownDialogs().size();
        logIn(activity, "+86", TestSupport.SEEDED_MOBILE);
        // The login screen finishing marks the end of a successful login.
        TestSupport.waitUntil(activity::isFinishing);
        assertTrue(accountKept(TestSupport.SEEDED_MOBILE));
        assertTrue(DUser.with(app).isLogin());
        assertEquals(TestSupport.SEEDED_MOBILE, DUser.with(app).getMobile());

        // The list gets the screen's result as the system hands it over.
        shadowMain.receiveResult(toLogin, shadowOf(activity).getResultCode(), null);
        // The seeded tutor's appointments fill the latest-appointment header, and the profile tab
        // shows the tutor.
        TestSupport.waitUntil(() -> main.get().findViewById(R.id.latest_appointment_layout).isShown()
                && "Grace".equals(((TextView) main.get().findViewById(R.id.user_name)).getText().toString()));
        // A further second of main-looper time lets any second reload start before the dialogs are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The same dialog shown twice appears twice in this list, so a set of the new entries
        // counts distinct dialogs: one dialog shown twice is two entries but a set of one.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The list's showLoading shows its dialog twice.
        assertEquals("the list loads once", 1, new HashSet<>(shown.subList(before, shown.size())).size());
        assertFalse("a loading dialog is left showing", loading());
        // The first login intent was taken off the queue earlier, so null here means no second
        // login was started.
        assertNull(shadowMain.peekNextStartedActivityForResult());
    }

    @Test
    public void incompleteProfileOfAGermanNumberOpensCompleteInformationOnceThenCloses() throws Exception {
        // Login with this number leads to the profile-completion screen rather than closing.
        String mobile = "15112345678";
        LoginActivity activity = openLoginFromTheList();
        logIn(activity, "+49", mobile);
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CompleteInformationActivity.class.getName(), next.intent.getComponent().getClassName());
        // The tutorId extra must equal the server's id for this tutor; a missing extra would read
        // as 0.
        assertEquals(server.tutor(mobile).get("id").getAsInt(), next.intent.getIntExtra("tutorId", 0));
        // The login screen stays open behind the profile screen, waiting for its result, yet the
        // account is already kept.
        assertFalse(activity.isFinishing());
        assertTrue(accountKept(mobile));
        // The list behind opens no second one.
        TestSupport.waitUntil(() -> !loading());
        assertNull(shadowMain.peekNextStartedActivityForResult());

        // However the profile screen is left, the login screen closes as a success.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Constants.RESULT_CODE_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongCodeGivesItsMessageAndNothingElseHappens() throws Exception {
        // No code is requested for this number here, so the typed code is a wrong one.
        String mobile = "13977770202";
        LoginActivity activity = openLoginFromTheList();
        // The number of dialogs shown before the attempt; it must not grow, so the failed login
        // shows no dialog at all.
        int before = ShadowDialog.getShownDialogs().size();
        type(R.id.login_phone_et, mobile);
        type(R.id.login_code_et, "1234");
        click(R.id.login_bt);
        TestSupport.waitUntil(() -> ScreenTexts.shows(activity, app.getString(R.string.username_or_pwd_is_wrong)));
        // An extra second lets anything the failure triggers run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, ShadowDialog.getShownDialogs().size());
        assertNull(shadowMain.peekNextStartedActivityForResult());
        // The login button is enabled for another try, the screen stays open and no account is
        // added.
        assertTrue(activity.findViewById(R.id.login_bt).isEnabled());
        assertFalse(activity.isFinishing());
        assertFalse(accountKept(mobile));
    }

    @Test
    public void theAccountAuthenticatorOpensLoginAndHearsTheResult() throws Exception {
        // Binding to the authenticator and answering account requests needs this permission
        // granted in the shadow app.
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        // Binding with the authenticator action returns the binder that AccountManager would talk
        // to.
        IBinder binder = Robolectric.setupService(AuthenticatorService.class)
                .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT));
        // One-element arrays let the anonymous response store its results where the test can read
        // them, because captured locals must be effectively final.
        final Bundle[] answer = new Bundle[1];
        final int[] error = new int[1];
        IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle result) {
                answer[0] = result;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int code, String message) {
                // Only the error code is kept, since the cancel check below needs nothing else.
                error[0] = code;
            }
        };
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(binder);
        // The answer arrives before addAccount returns, and it holds the login intent under
        // KEY_INTENT rather than an account.
        authenticator.addAccount(response, ACCOUNT_TYPE, null, null, new Bundle());
        Intent toLogin = answer[0].getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // Cleared so that the next answer read is the one sent when the login ends, not the intent
        // bundle.
        answer[0] = null;
        LoginActivity activity = openLogin(toLogin);
        logIn(activity, "+86", TestSupport.SEEDED_MOBILE);
        TestSupport.waitUntil(activity::isFinishing);
        // The screen is destroyed here and the field nulled, so closeScreens does not destroy it
        // twice.
        login.pause().stop().destroy();
        login = null;
        // The same response object given to addAccount now gets the logged-in account's name and
        // type.
        assertEquals(TestSupport.SEEDED_MOBILE, answer[0].getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(ACCOUNT_TYPE, answer[0].getString(AccountManager.KEY_ACCOUNT_TYPE));

        // Backing out of a second request answers it as cancelled.
        answer[0] = null;
        // A fresh request, which opens a second login screen.
        authenticator.addAccount(response, ACCOUNT_TYPE, null, null, new Bundle());
        activity = openLogin(answer[0].<Intent>getParcelable(AccountManager.KEY_INTENT));
        // Back key down then up, as the system sends it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        login.pause().stop().destroy();
        login = null;
        // The abandoned request is answered through onError with the cancelled code.
        assertEquals(AccountManager.ERROR_CODE_CANCELED, error[0]);
    }

    @Test
    public void emptyNumberGivesItsMessages() throws Exception {
        // A plain intent opens the screen with no request behind it.
        LoginActivity activity = openLogin(new Intent());
        // With no number typed, send code gives the enter-a-number message, checked straight after
        // the click with no wait.
        click(R.id.login_send_code_bt);
        assertTrue(ScreenTexts.shows(activity, app.getString(R.string.please_input_phone_num)));
        // Lets the first snackbar go before the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Login with neither a number nor a code gives the incomplete-information message.
        click(R.id.login_bt);
        TestSupport.waitUntil(() -> ScreenTexts.shows(activity, app.getString(R.string.please_input_complete_info)));
    }

    @Test
    public void invalidNumberGivesItsMessage() throws Exception {
        LoginActivity activity = openLogin(new Intent());
        // Five digits with a code typed fail the number check; the message is asserted straight
        // after the click's idle, with no wait.
        type(R.id.login_phone_et, "12345");
        type(R.id.login_code_et, "1234");
        click(R.id.login_bt);
        assertTrue(ScreenTexts.shows(activity, app.getString(R.string.invalid_phone_number)));
    }
}
