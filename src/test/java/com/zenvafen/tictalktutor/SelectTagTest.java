/*
 * Tests the tag picker SelectTagActivity, opened either from the profile-edit screen
 * CompleteInformationActivity or directly with intent extras through `open`, and the fixed tag
 * tables of TagManager. `texts` reads the labels of a layout's children in order, which is how the
 * tests see the selected and unselected tag rows. Only the first test logs in and uses the server.
 * The other tests build the picker from extras alone.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.tictalktutor.model.Tag;
import com.zenvafen.tictalktutor.model.TagManager;
import com.zenvafen.tictalktutor.presenter.UserProfilePrensenter;
import com.zenvafen.tictalktutor.view.ui.activity.CompleteInformationActivity;
import com.zenvafen.tictalktutor.view.ui.activity.SelectTagActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SelectTagActivity as the profile screen opens it, its save and single-selection rules,
 * and the tag tables of TagManager that both screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTagTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants the camera and storage permissions to the app before each test, so the activities
        // start with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Casts each child of the layout to TextView in child order, so a child of another type throws
     * ClassCastException. An empty layout gives an empty list.
     */
    static List<String> texts(Activity activity, int layoutId) {
        ViewGroup layout = (ViewGroup) activity.findViewById(layoutId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            texts.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Builds the picker from extras under the keys lableId, selectedIdList and isSingleSelection.
     * With no selected ids, varargs passes an empty array, not null.
     */
    static SelectTagActivity open(int label, boolean single, int... selected) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTagActivity.class)
                .putExtra("lableId", label).putExtra("selectedIdList", selected).putExtra("isSingleSelection", single);
        return Robolectric.buildActivity(SelectTagActivity.class, intent).setup().get();
    }

    @Test
    public void accentIsChangedFromTheProfileScreen() throws Exception {
        TestSupport.login(app, TestSupport.SEEDED_MOBILE);
        // The seeded tutor's accent as the server holds it, and the other one.
        int accentId = TestSupport.server().tutor(TestSupport.SEEDED_MOBILE).getAsJsonObject("tags")
                .getAsJsonObject("15").getAsJsonArray("children").get(0).getAsJsonObject().get("id").getAsInt();
        // The accent label has the two tags 16 and 17 (see the table test), so this is whichever
        // one the tutor does not hold: for accent 16 it is 17.
        int otherId = accentId == 16 ? 17 : 16;
        TagManager tags = new TagManager();
        // Opens the profile-edit screen for tutor 1. It then waits until the presenter, read by
        // reflection from the field mUserProfilePresenter, has loaded a tutor, so the accent row
        // is filled in.
        final CompleteInformationActivity edit = Robolectric.buildActivity(CompleteInformationActivity.class,
                new Intent(app, CompleteInformationActivity.class).putExtra("tutorId", 1)).setup().get();
        TestSupport.waitUntil(() -> ((UserProfilePrensenter) ReflectionHelpers
                .getField(edit, "mUserProfilePresenter")).getTutor() != null);
        TextView accent = (TextView) edit.findViewById(R.id.accent_tag);
        // The row shows the string resource that TagManager maps the pair (label 15, accent id)
        // to.
        assertEquals(edit.getString(tags.getTagTextResId(15, accentId)), accent.getText().toString());

        // Tapping the accent row only records the started intent, which must carry the current
        // accent. The test then builds the picker from that same intent.
        edit.findViewById(R.id.tag_accent_layout).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivity();
        assertArrayEquals(new int[]{accentId}, intent.getIntArrayExtra("selectedIdList"));
        SelectTagActivity select = Robolectric.buildActivity(SelectTagActivity.class, intent).setup().get();
        assertEquals(Arrays.asList(edit.getString(tags.getTagTextResId(15, accentId))),
                texts(select, R.id.tag_selected_layout));
        ((ViewGroup) select.findViewById(R.id.tag_selected_layout)).getChildAt(0).performClick();
        ((ViewGroup) select.findViewById(R.id.tag_unselect_layout)).getChildAt(otherId - 16).performClick();
        // Clicking the single selected tag removes it. Clicking unselected child otherId - 16 then
        // adds the other accent, an index that counts the accent tags in id order from 16 with
        // nothing selected.
        assertEquals(Arrays.asList(edit.getString(tags.getTagTextResId(15, otherId))),
                texts(select, R.id.tag_selected_layout));

        // Saving with one tag chosen finishes the picker and sets a result intent holding the
        // chosen ids under selectIds.
        shadowOf(select).clickMenuItem(R.id.menu_save);
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        assertArrayEquals(new int[]{otherId}, result.getIntArrayExtra("selectIds"));
        // The result is handed back to the edit screen by hand, with the original request intent.
        // The same accent TextView must then show the new tag.
        shadowOf(edit).receiveResult(intent, shadowOf(select).getResultCode(), result);
        assertEquals(edit.getString(tags.getTagTextResId(15, otherId)), accent.getText().toString());
    }

    @Test
    public void savingWithNoTagShowsTheMessageAndStays() {
        // Opens the skill label with 9 and 5 preselected. The selected row lists them in id order,
        // IELTS (5) then business (9), not in the order passed.
        SelectTagActivity select = open(TagManager.LABLE_ID_ADEPT, false, 9, 5);
        assertEquals(Arrays.asList(select.getString(R.string.IELTS), select.getString(R.string.business)),
                texts(select, R.id.tag_selected_layout));
        // Clear empties the selection, so all ten tags of this label are back in the unselected
        // row.
        select.findViewById(R.id.clear_bt).performClick();
        assertEquals(10, texts(select, R.id.tag_unselect_layout).size());
        // Saving with nothing selected shows a toast and neither finishes the screen nor sets a
        // result.
        shadowOf(select).clickMenuItem(R.id.menu_save);
        assertEquals(select.getString(R.string.pls_select_all_sort_tag_at_least_one), ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        assertNull(shadowOf(select).getResultIntent());
    }

    @Test
    public void singleSelectionTakesNoSecondTag() {
        // First language has two tags. In single mode the first click moves English (child 0)
        // across, and the second click lands on the new child 0, Chinese, which stays unselected.
        SelectTagActivity select = open(TagManager.LABLE_ID_FIRST_LANGUAGE, true);
        ((ViewGroup) select.findViewById(R.id.tag_unselect_layout)).getChildAt(0).performClick();
        ((ViewGroup) select.findViewById(R.id.tag_unselect_layout)).getChildAt(0).performClick();
        assertEquals(Arrays.asList(select.getString(R.string.English)), texts(select, R.id.tag_selected_layout));
        assertEquals(Arrays.asList(select.getString(R.string.Chinese)), texts(select, R.id.tag_unselect_layout));
    }

    @Test
    public void tagTablesGiveEachLabelItsTagsInIdOrder() {
        TagManager tags = new TagManager();
        // Row l of ids and texts belongs to labels[l]: that label's tag ids in ascending order and
        // the string resource of each.
        int[][] ids = {{2, 3}, {5, 6, 7, 8, 9, 10, 11, 12, 13, 14}, {16, 17}, {27, 28, 29, 30, 31, 32}};
        int[][] texts = {
                {R.string.English, R.string.Chinese},
                {R.string.IELTS, R.string.toefl, R.string.study_aboard, R.string.four_six_level, R.string.business,
                        R.string.work, R.string.correct_pronounce, R.string.daily_english, R.string.tour_english,
                        R.string.children},
                {R.string.english_pronounce, R.string.american_pronounce},
                {R.string.Chinese, R.string.Spanish, R.string.Japanese, R.string.German, R.string.French, R.string.Russian}};
        int[] labels = {TagManager.LABLE_ID_FIRST_LANGUAGE, TagManager.LABLE_ID_ADEPT,
                TagManager.LABLE_ID_ACCENT, TagManager.LABLE_ID_OTHER_LANGUAGE};
        // Pins the label ids themselves, 1, 4, 15 and 26, each one less than its first tag id.
        assertArrayEquals(new int[]{1, 4, 15, 26}, labels);
        // Each label is checked four ways against the same table: list size, each Tag's id and
        // text resource, the lookup by (label, id), and the text-only list.
        for (int l = 0; l < labels.length; l++) {
            List<Tag> all = tags.getAllTagList(labels[l]);
            assertEquals(ids[l].length, all.size());
            for (int i = 0; i < ids[l].length; i++) {
                assertEquals(ids[l][i], all.get(i).getId());
                assertEquals(texts[l][i], all.get(i).getTagResId());
                assertEquals(texts[l][i], tags.getTagTextResId(labels[l], ids[l][i]));
                assertEquals(texts[l][i], (int) tags.getAllTagTextList(labels[l]).get(i));
            }
        }
        // A label id outside the four, here 2, gives the unknow text for a lookup and null, not an
        // empty list, for the tag list.
        assertEquals(R.string.unknow, tags.getTagTextResId(2, 2));
        assertNull(tags.getAllTagList(2));
    }
}
