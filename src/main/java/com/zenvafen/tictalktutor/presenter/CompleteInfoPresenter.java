/*
 * Declares the presenter operations for completing tutor information: loading introductions,
 * uploading files, keeping the tag ids selected for each label, and setting the country flag and
 * audio introduction. completeInfo submits the name, gender, text introduction and country.
 */
package com.zenvafen.tictalktutor.presenter;

import com.zenvafen.tictalktutor.model.Tag;
import com.zenvafen.tictalktutor.model.TagCombinedList;

import java.io.File;
import java.util.List;

public interface CompleteInfoPresenter extends Presenter {

    void getIntroductions(int tutorId);

    void getPolicy(File file, int fileType, int imageType);

    void uploadFile(File file, int fileType, int imageType);

    int[] getTagIdByTagLable(TagCombinedList.TagLable tagLable);

    void addTagsToList(int id, int[] tagId);

    void removeTagsFromList(int[] tagIds);

    boolean isAllTagSortSelected();

    int[] getTagIdsByLableId(int lid);

    void completeInfo(int tutorId, String name, int gender, String textIntroduction, int countryId);

    int[] getTagIdList(List<Tag> selectedList);

    void setCountryFlag(int countryId);

    void setAudioIntroUrl(String s3Url);

    String getAudioIntroductionUrl();

    void setAudioFile(File file);
}
