/*
 * Tests CompleteInformationActivity against a stub server. The profile is filled through the
 * screen's own views and dialogs, the results of the activities it starts are handed back with
 * receiveResult, and the saved tutor is then read from the StubServer. open logs a tutor in and
 * waits until the screen's profile presenter holds the tutor. newTutorWithoutTags first saves a
 * profile through the API so that only the tags are missing. The voice test builds
 * TutorIntroService by hand from the intent the screen starts, because Robolectric only records
 * started services. closeScreen restores any replaced API answer and tears the screen down after
 * each test.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenvafen.stubserver.StubServer;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.presenter.UserProfilePrensenter;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.view.service.TutorIntroService;
import com.zenvafen.tictalktutor.view.ui.activity.CompleteInformationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import rx.Observable;

/**
 * CompleteInformationActivity filled in by a fresh tutor and confirmed, its checks
 * (text introduction, tags) with their messages, and the voice introduction played through
 * TutorIntroService.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * 37 characters long, well inside the 11 to 499 that the length test requires.
     */
    static final String TEXT = "I teach spoken English with patience.";

    StubServer server;
    Application app;
    ActivityController<CompleteInformationActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // Camera and storage are granted before any screen opens, so the image flows run without a
        // permission request in between.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeScreen() {
        // Puts back the tutor API that tutorApiAnswers may have replaced, so a call that never
        // answers cannot carry over into the next test.
        TestSupport.restoreTutorApi();
        // controller is still null if a test fails before open has run, for example inside
        // newTutorWithoutTags.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Logs the tutor in and opens the screen as the login does for an incomplete profile. */
    CompleteInformationActivity open(String mobile) throws Exception {
        DUser user = TestSupport.login(app, mobile);
        Intent intent = new Intent(app, CompleteInformationActivity.class)
                .putExtra("tutorId", user.getId()).putExtra("isCompletedInfo", false);
        controller = Robolectric.buildActivity(CompleteInformationActivity.class, intent).setup();
        final CompleteInformationActivity activity = controller.get();
        // The tutor is loaded after setup returns. Polling the presenter's private field is how
        // the test knows the screen's data is in before it touches any fields.
        TestSupport.waitUntil(() -> ((UserProfilePrensenter) ReflectionHelpers
                .getField(activity, "mUserProfilePresenter")).getTutor() != null);
        return activity;
    }

    /** A new tutor given an avatar, a voice introduction (seeded files) and a country, but no tags. */
    void newTutorWithoutTags(String mobile) throws Exception {
        DUser user = TestSupport.login(app, mobile);
        // Blocking on the first answer makes sure the profile is stored before the screen opens
        // and loads it.
        ServiceRest.getInstance(app).getTutorApi().completeInfo(user.getId(), "tutor", null,
                "Ann Lee", 2, TEXT, "tutor", 156, "").toBlocking().first();
    }

    /** Taps a tag row and answers for SelectTagActivity as it answers on save. */
    void pickTags(CompleteInformationActivity activity, int rowId, int label, int... ids) {
        activity.findViewById(rowId).performClick();
        // Nothing is actually launched: getNextStartedActivity takes the recorded intent, and the
        // answer must then be delivered by hand.
        Intent select = shadowOf(activity).getNextStartedActivity();
        // The kind asked for in the intent must match the row that was tapped.
        assertEquals(label, select.getIntExtra("lableId", 0));
        // The answer carries the chosen ids under selectIds, with the kind repeated under lableId.
        shadowOf(activity).receiveResult(select, CompleteInformationActivity.RESULT_OK,
                new Intent().putExtra("selectIds", ids).putExtra("lableId", label));
    }

    /** Picks an image through the dialog this button opens, then answers for the cropper with its 640x640 file. */
    void cropImage(CompleteInformationActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // In the dialog the click goes to the upload row, which must lead to a gallery pick, as
        // the next assertion checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_change_avatar_upload).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, CompleteInformationActivity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(app.getContentResolver()).registerInputStream(Uri.parse("file:///sdcard/temp.png"),
                new ByteArrayInputStream(server.uploadedFile("tutor")));
        shadowOf(activity).receiveResult(crop, CompleteInformationActivity.RESULT_OK, new Intent());
    }

    /** Searches the country picker by name and takes the one row that it leaves. */
    static void pickCountry(CompleteInformationActivity activity, String name) throws Exception {
        activity.findViewById(R.id.country_layout).performClick();
        Dialog countries = ShadowDialog.getLatestDialog();
        ((EditText) countries.findViewById(R.id.select_country_code_et)).setText(name);
        final ListView list = (ListView) countries.findViewById(R.id.select_country_code_list);
        // Typing the name filters the list after the text changes, so the test polls until exactly
        // one row is left. The wait does not end while zero or several rows match.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
    }

    @Test
    public void freshTutorFillsTheProfileUploadsAnAvatarAndConfirms() throws Exception {
        // Each test uses its own mobile number, so the server keeps a separate tutor for each
        // test.
        String mobile = "13903000001";
        CompleteInformationActivity activity = open(mobile);
        ((EditText) activity.findViewById(R.id.nickname_et)).setText("Ann Lee");
        // The male button is expected to become gender 1 on the server, as asserted below.
        activity.findViewById(R.id.male_bt).performClick();
        ((EditText) activity.findViewById(R.id.text_introduce)).setText(TEXT);

        // Avatar: the dialog's gallery row, the picked image, then the cropper's file.
        cropImage(activity, R.id.upload_avatar_bt);
        final Object presenter = ReflectionHelpers.getField(activity, "mPresenter");
        // The avatar upload finishes in the background. Confirming before avatarHash is set would
        // stop at the avatar check, as aCoverAloneIsNoAvatar shows.
        TestSupport.waitUntil(() -> ReflectionHelpers.getField(presenter, "avatarHash") != null);

        pickCountry(activity, "Germany");

        // In each call the first number is the kind that the tapped row must ask for, and the rest
        // are the ids handed back.
        pickTags(activity, R.id.tag_first_language_layout, 1, 2);
        pickTags(activity, R.id.tag_accent_layout, 15, 17);
        pickTags(activity, R.id.tag_adept_layout, 4, 5, 9);
        pickTags(activity, R.id.tag_other_language_layout, 26, 28);

        activity.findViewById(R.id.confirm_bt).performClick();
        // The screen finishing with RESULT_OK is taken as the sign that the save succeeded.
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(CompleteInformationActivity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject tutor = server.tutor(mobile);
        assertEquals("Ann Lee", tutor.get("name").getAsString());
        assertEquals(1, tutor.get("gender").getAsInt());
        assertEquals(TEXT, tutor.get("text_introduction").getAsString());
        // The country picked as "Germany" is expected to be stored as 276.
        assertEquals(276, tutor.get("country_id").getAsInt());
        String avatar = tutor.get("avatar").getAsString();
        // The last path segment of the stored avatar names a file on the stub server; finding it
        // proves the cropped image was uploaded.
        assertNotNull(server.uploadedFile(avatar.substring(avatar.lastIndexOf('/') + 1)));
        // All four kinds are saved. Kind 4 was given ids 5 and 9 in that order, so its second
        // child being 9 shows the picked order is kept.
        assertEquals(4, tutor.getAsJsonObject("tags").size());
        assertEquals(9, tutor.getAsJsonObject("tags").getAsJsonObject("4").getAsJsonArray("children")
                .get(1).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void textIntroductionMustHave11To499CharactersBeforeTheOtherChecks() throws Exception {
        CompleteInformationActivity activity = open("13903000002");
        EditText text = (EditText) activity.findViewById(R.id.text_introduce);
        TextInputLayout layout = (TextInputLayout) activity.findViewById(R.id.text_introduce_layout);
        String invalid = activity.getString(R.string.invalid_text_introduction);
        // One outside each bound: 10 and 500 characters must each put the error on the layout.
        for (int length : new int[]{10, 500}) {
            // The error is cleared first so each assertion sees only the result of this click.
            layout.setError(null);
            // new char[length] is all '\0', and replacing each one gives a string of exactly that
            // many letters a.
            text.setText(new String(new char[length]).replace('\0', 'a'));
            activity.findViewById(R.id.confirm_bt).performClick();
            assertEquals(invalid, String.valueOf(layout.getError()));
        }
        // The bounds themselves, 11 and 499, must pass this check.
        for (int length : new int[]{11, 499}) {
            layout.setError(null);
            text.setText(new String(new char[length]).replace('\0', 'a'));
            activity.findViewById(R.id.confirm_bt).performClick();
            assertNull(layout.getError());
            // A fresh tutor has no avatar: the next check speaks.
            assertEquals(activity.getString(R.string.pls_set_avatar),
                    ScreenChecks.snackbar(activity, activity.getString(R.string.pls_set_avatar)));
        }
    }

    @Test
    public void aCoverAloneIsNoAvatar() throws Exception {
        CompleteInformationActivity activity = open("13903000005");
        ((EditText) activity.findViewById(R.id.text_introduce)).setText(TEXT);
        // Only the background image is uploaded here; the avatar is never set.
        cropImage(activity, R.id.upload_background_bt);
        final Object presenter = ReflectionHelpers.getField(activity, "mPresenter");
        TestSupport.waitUntil(() -> ReflectionHelpers.getField(presenter, "coverHash") != null);
        // With only coverHash set, confirm still stops at the avatar check.
        activity.findViewById(R.id.confirm_bt).performClick();
        String message = activity.getString(R.string.pls_set_avatar);
        assertEquals(message, ScreenChecks.snackbar(activity, message));
    }

    @Test
    public void anUploadThatFailsAndAnAnswerLaterThanFifteenSecondsEachEndTheWaitWithAMessage() throws Exception {
        String mobile = "13903000006";
        // The profile is saved through the API first, so later on only the missing tags and the
        // failing calls decide the outcome.
        newTutorWithoutTags(mobile);
        CompleteInformationActivity activity = open(mobile);
        String wrong = activity.getString(R.string.something_wrong);
        // The recording screen hands back a file that cannot be read.
        activity.findViewById(R.id.audio_call_layout).performClick();
        // A file in the temp directory that the test never creates, so reading the returned
        // recording fails.
        File missing = new File(System.getProperty("java.io.tmpdir"), "no-such-intro.mp3");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), CompleteInformationActivity.RESULT_OK,
                new Intent().putExtra("filePath", missing.getParent()).putExtra("fileName", missing.getName()));
        assertEquals(wrong, ScreenChecks.snackbar(activity, wrong));
        // No dialog may be left showing after the failed upload.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        pickTags(activity, R.id.tag_first_language_layout, 1, 3);
        pickTags(activity, R.id.tag_accent_layout, 15, 16);
        pickTags(activity, R.id.tag_adept_layout, 4, 12);
        pickTags(activity, R.id.tag_other_language_layout, 26, 29);
        // completeInfo now answers with an Observable that never emits or completes, so only the
        // screen's own time limit can end the wait.
        TestSupport.tutorApiAnswers(app, "completeInfo", Observable.never());
        activity.findViewById(R.id.confirm_bt).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Sixteen seconds of looper time is one second past the fifteen the test name gives. After
        // it, the loading dialog must be gone, the error snackbar shown, and the screen still open
        // for another try.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(loading.isShowing());
        assertEquals(wrong, ScreenChecks.snackbar(activity, wrong));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmWantsTagsOfAllFourKinds() throws Exception {
        String mobile = "13903000003";
        newTutorWithoutTags(mobile);
        CompleteInformationActivity activity = open(mobile);
        String message = activity.getString(R.string.pls_select_all_sort_tag_at_least_one);
        // With no tags yet, confirm is refused at once with the tag message.
        activity.findViewById(R.id.confirm_bt).performClick();
        assertEquals(message, ScreenChecks.snackbar(activity, message));

        pickTags(activity, R.id.tag_first_language_layout, 1, 3);
        pickTags(activity, R.id.tag_accent_layout, 15, 16);
        pickTags(activity, R.id.tag_adept_layout, 4, 12);
        // Three of the four kinds are still not enough, so the same message appears.
        activity.findViewById(R.id.confirm_bt).performClick();
        assertEquals(message, ScreenChecks.snackbar(activity, message));
        // Since no ProgressDialog was ever shown, the save request was never sent while a kind was
        // missing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("sent without other-language tags", dialog instanceof ProgressDialog);
        }

        pickTags(activity, R.id.tag_other_language_layout, 26, 29, 31);
        // The country is changed as well, and Brazil is expected to be stored as 76.
        pickCountry(activity, "Brazil");
        activity.findViewById(R.id.confirm_bt).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(4, server.tutor(mobile).getAsJsonObject("tags").size());
        assertEquals(76, server.tutor(mobile).get("country_id").getAsInt());
    }

    @Test
    public void playButtonPlaysTheVoiceIntroductionThroughTheService() throws Exception {
        String mobile = "13903000004";
        newTutorWithoutTags(mobile);
        CompleteInformationActivity activity = open(mobile);
        ImageView play = (ImageView) activity.findViewById(R.id.audio_play_bt);
        String url = server.tutor(mobile).get("audio_introduction").getAsString();
        // ShadowMediaPlayer can only prepare a source that has media info registered for it; here
        // the clip lasts 3000 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));

        play.performClick();
        // The play click starts the service with an action and the clip's URL; Robolectric only
        // records the intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("INTRO_AUDIO_PLAY", start.getAction());
        assertEquals(url, start.getStringExtra("intro_url"));
        ServiceController<TutorIntroService> service =
                Robolectric.buildService(TutorIntroService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The newest broadcast must be the prepare event, and after it the button shows pause.
        assertEquals("INTRO_AUDIO_PREPARE", shadowOf(app).getBroadcastIntents()
                .get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Paused, the clip does not end however long one waits; resumed, it goes on.
        play.performClick();
        // Five seconds is longer than the 3-second clip, so if pause did not hold the player, the
        // service would already have stopped itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        play.performClick();
        // Resuming records no new service start, so the running service carries on with the same
        // clip.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Paused again, then a new introduction recorded and saved: the old clip ends.
        play.performClick();
        activity.findViewById(R.id.audio_call_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Opening the recorder ended the paused clip, and the service stopped itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The stopped service is destroyed by hand, because Robolectric does not tear it down
        // itself.
        service.destroy();
        Intent record = shadowOf(activity).getNextStartedActivity();
        File recorded = File.createTempFile("intro", ".mp3");
        // The temp file gets the seeded file's bytes, so the upload of the new introduction has
        // real content.
        Files.write(recorded.toPath(), server.uploadedFile("tutor"));
        shadowOf(activity).receiveResult(record, CompleteInformationActivity.RESULT_OK, new Intent()
                .putExtra("filePath", recorded.getParent()).putExtra("fileName", recorded.getName()));
        final Object presenter = ReflectionHelpers.getField(activity, "mPresenter");
        // Waits until the new recording is uploaded and its hash is held by the presenter.
        TestSupport.waitUntil(() -> ReflectionHelpers.getField(presenter, "audioIntroductionHash") != null);

        // The next play is the new file, to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        play.performClick();
        start = shadowOf(app).getNextStartedService();
        // The new play points at the local recording, not the URL stored on the server.
        assertEquals(recorded.getAbsolutePath(), start.getStringExtra("intro_url"));
        // A second, fresh service instance with start id 2, built the same way as the first.
        service = Robolectric.buildService(TutorIntroService.class, start).create().startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "mediaPlayer");
        assertEquals(DataSource.toDataSource(recorded.getAbsolutePath()), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // Three seconds passes the 2000 ms clip, so playback completes; the service must then stop
        // itself and the button go back to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        service.destroy();
    }
}
