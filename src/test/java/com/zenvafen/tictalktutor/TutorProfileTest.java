package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.view.ui.activity.AboutUsActivity;
import com.zenvafen.tictalktutor.view.ui.activity.LoginActivity;
import com.zenvafen.tictalktutor.view.ui.activity.MainActivity;
import com.zenvafen.tictalktutor.view.ui.activity.SetCallPriceActivity;
import com.zenvafen.tictalktutor.view.ui.activity.UserBalanceAvtivity;
import com.zenvafen.tictalktutor.view.ui.fragment.TutorProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Job 6: the profile tab of MainActivity shows the tutor the server keeps and opens its screens. */
@RunWith(RobolectricTestRunner.class)
public class TutorProfileTest {

    Application app;
    ActivityController<MainActivity> controller;
    View root;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        TestSupport.login(app, TestSupport.SEEDED_MOBILE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        TutorProfileFragment fragment = ReflectionHelpers.getField(controller.get(), "userProfileFragment");
        root = fragment.getView();
        TestSupport.waitUntil(() -> "Grace".equals(text(R.id.user_name)));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    Intent tap(int id) {
        root.findViewById(id).performClick();
        Intent intent;
        // Skips what MainActivity's other tab may have started.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && intent.getComponent().getClassName().equals(MainActivity.class.getName()));
        return intent;
    }

    @Test
    public void showsTheServersTutorAndOpensBalanceAndPrice() throws Exception {
        JsonObject tutor = TestSupport.server().tutor(TestSupport.SEEDED_MOBILE);
        int balance = tutor.get("balance").getAsInt();
        assertEquals(String.valueOf(balance / 100), text(R.id.account_balance_num_tv));
        assertEquals(String.valueOf(tutor.get("audio_price").getAsInt() / 100.0), text(R.id.schdule_time_tv));
        assertEquals(tutor.get("followers_amount").getAsString(), text(R.id.aty_teacher_detail_fans_tv));
        assertEquals(TimeUtils.convertDurationToHHMM(tutor.get("duration").getAsInt()),
                text(R.id.aty_teacher_detail_time_tv));

        Intent balanceScreen = tap(R.id.account_balance_layout);
        assertEquals(UserBalanceAvtivity.class.getName(), balanceScreen.getComponent().getClassName());
        assertEquals(balance, balanceScreen.getIntExtra("balance", -1));
        assertFalse(balanceScreen.getBooleanExtra("isFirstWithdraw", true));
        JsonObject pay = tutor.getAsJsonArray("pay_accounts").get(0).getAsJsonObject();
        assertEquals(pay.get("account").getAsString(), balanceScreen.getStringExtra("pay_account"));

        Intent priceScreen = tap(R.id.call_price_layout);
        assertEquals(SetCallPriceActivity.class.getName(), priceScreen.getComponent().getClassName());
        assertEquals(tutor.get("audio_trial_price").getAsInt() / 100f, priceScreen.getFloatExtra("trialPrice", -1f), 0f);
        assertEquals(tutor.get("audio_price").getAsInt() / 100f, priceScreen.getFloatExtra("audioPrice", -1f), 0f);

        assertEquals(AboutUsActivity.class.getName(), tap(R.id.about_us_layout).getComponent().getClassName());
    }

    @Test
    public void logoutForgetsTheTutorAndOpensLogin() throws Exception {
        AccountManager manager = AccountManager.get(app);
        manager.addAccountExplicitly(new Account(TestSupport.SEEDED_MOBILE, "com.zenvafen.tictalktutor"), "", null);
        assertEquals(LoginActivity.class.getName(), tap(R.id.logout_layout).getComponent().getClassName());
        TestSupport.waitUntil(() -> manager.getAccountsByType("com.zenvafen.tictalktutor").length == 0);
        assertFalse(DUser.with(app).isLogin());
        assertEquals("", DUser.with(app).getToken());
    }
}
