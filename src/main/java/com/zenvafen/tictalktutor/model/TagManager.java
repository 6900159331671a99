/*
 * Keeps a fixed, in-memory catalogue of tags in four groups, each a SparseArray from tag id to a
 * Tag built from that id and a tagResId, filled once by the constructor. Callers pick a group with
 * a LABLE_ID constant. They then either look up one tag's text id or get all tags or text ids of
 * the group as a new list in ascending id order. Group ids and tag ids share one numbering, with
 * each group id just below its tags' ids: 4 precedes 5 to 14, and 26 precedes 27 to 32.
 */
package com.zenvafen.tictalktutor.model;

import android.util.SparseArray;

import com.zenvafen.tictalktutor.R;

import java.util.LinkedList;
import java.util.List;

public class TagManager {

    public static final int LABLE_ID_FIRST_LANGUAGE = 1;

    public static final int LABLE_ID_ADEPT = 4;

    public static final int LABLE_ID_ACCENT = 15;

    public static final int LABLE_ID_OTHER_LANGUAGE = 26;

    /**
     * These arrays are private and written only in initArray; keys are tag ids and values the Tag
     * for that id.
     */
    private SparseArray<Tag> accentTextArray = new SparseArray<>();

    private SparseArray<Tag> adeptTextArray = new SparseArray<>();

    private SparseArray<Tag> firstLanguageTextArray = new SparseArray<>();

    private SparseArray<Tag> otherLangTextArray = new SparseArray<>();

    public TagManager() {
        initArray();
    }


    /**
     * Keys are appended in ascending order, which SparseArray.append handles by adding at the end.
     * The Chinese text id appears under both id 3 and id 27, so a text id alone does not identify
     * a tag across groups.
     */
    private void initArray() {

        firstLanguageTextArray.append(2, createNewTag(2, R.string.English));
        firstLanguageTextArray.append(3, createNewTag(3, R.string.Chinese));

        adeptTextArray.append(5, createNewTag(5, R.string.IELTS));
        adeptTextArray.append(6, createNewTag(6, R.string.toefl));
        adeptTextArray.append(7, createNewTag(7, R.string.study_aboard));
        adeptTextArray.append(8, createNewTag(8, R.string.four_six_level));
        adeptTextArray.append(9, createNewTag(9, R.string.business));
        adeptTextArray.append(10, createNewTag(10, R.string.work));
        adeptTextArray.append(11, createNewTag(11, R.string.correct_pronounce));
        adeptTextArray.append(12, createNewTag(12, R.string.daily_english));
        adeptTextArray.append(13, createNewTag(13, R.string.tour_english));
        adeptTextArray.append(14, createNewTag(14, R.string.children));

        accentTextArray.append(16, createNewTag(16, R.string.english_pronounce));
        accentTextArray.append(17, createNewTag(17, R.string.american_pronounce));

        otherLangTextArray.append(27, createNewTag(27, R.string.Chinese));
        otherLangTextArray.append(28, createNewTag(28, R.string.Spanish));
        otherLangTextArray.append(29, createNewTag(29, R.string.Japanese));
        otherLangTextArray.append(30, createNewTag(30, R.string.German));
        otherLangTextArray.append(31, createNewTag(31, R.string.French));
        otherLangTextArray.append(32, createNewTag(32, R.string.Russian));
    }


    /**
     * Resolves a text id from a group key and a tag id: getTagTextResId(4, 6) looks in the adept
     * group and returns the toefl text id. An unknown key returns the unknow text id. An id
     * missing from a known group makes get return null, and getTagResId then throws
     * NullPointerException.
     */
    public int getTagTextResId(int key, int value) {

        int textResId;

        switch (key) {

            case LABLE_ID_FIRST_LANGUAGE:

                textResId = firstLanguageTextArray.get(value).getTagResId();
                break;

            case LABLE_ID_ADEPT:

                textResId = adeptTextArray.get(value).getTagResId();
                break;

            case LABLE_ID_ACCENT:

                textResId = accentTextArray.get(value).getTagResId();
                break;

            case LABLE_ID_OTHER_LANGUAGE:

                textResId = otherLangTextArray.get(value).getTagResId();
                break;

            default:
                textResId = R.string.unknow;
        }

        return textResId;
    }


    /**
     * Returns the text ids of every tag in the group, or null for a key that matches no group.
     */
    public List<Integer> getAllTagTextList(int key) {

        List<Integer> textResIdList = null;

        switch (key) {

            case LABLE_ID_FIRST_LANGUAGE:

                textResIdList = createTextList(firstLanguageTextArray);
                break;

            case LABLE_ID_ADEPT:

                textResIdList = createTextList(adeptTextArray);
                break;

            case LABLE_ID_ACCENT:

                textResIdList = createTextList(accentTextArray);
                break;

            case LABLE_ID_OTHER_LANGUAGE:

                textResIdList = createTextList(otherLangTextArray);
                break;
        }

        return textResIdList;
    }

    /**
     * The list holds the group's own Tag objects, so a change made through it is seen by every
     * later lookup. An unknown key gives null.
     */
    public List<Tag> getAllTagList(int key){

        List<Tag> tagList = null;

        switch (key) {

            case LABLE_ID_FIRST_LANGUAGE:

                tagList = createTagList(firstLanguageTextArray);
                break;

            case LABLE_ID_ADEPT:

                tagList = createTagList(adeptTextArray);
                break;

            case LABLE_ID_ACCENT:

                tagList = createTagList(accentTextArray);
                break;

            case LABLE_ID_OTHER_LANGUAGE:

                tagList = createTagList(otherLangTextArray);
                break;
        }

        return tagList;
    }

    public Tag createNewTag(int id, int textResId) {
        return new Tag(id, textResId);
    }

    public List<Integer> createTextList(SparseArray<Tag> tempArray) {

        List<Integer> textResIdList = new LinkedList<>();

        // SparseArray keeps its keys sorted, so keyAt walks them in ascending id order: the adept
        // group yields its ten text ids for ids 5 through 14 in that order.
        for (int i = 0; i < tempArray.size(); i++) {
            textResIdList.add(tempArray.get(tempArray.keyAt(i)).getTagResId());
        }

        return textResIdList;
    }

    public List<Tag> createTagList(SparseArray<Tag> tempArray){

        List<Tag> tagList = new LinkedList<>();

        for (int i = 0; i < tempArray.size(); i++) {
            tagList.add(tempArray.get(tempArray.keyAt(i)));
        }

        return tagList;
    }
}
