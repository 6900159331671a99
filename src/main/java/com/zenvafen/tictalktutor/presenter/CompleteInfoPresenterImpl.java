/*
 * Drives the tutor profile-completion screen. getPolicy fetches an upload policy for an image or
 * audio file and then calls uploadFile, which posts the file as a multipart form to the policy's
 * URL and keeps the returned hash as the avatar, cover or audio hash. Tag picks are kept per
 * parent label in a map and joined into a comma-separated id string when completeInfo submits the
 * name, gender, text intro, country and hashes. getIntroductions prefills the form from the
 * server, and every request's subscription goes into mSubscription from the base presenter, with
 * results delivered on the main thread.
 */
package com.zenvafen.tictalktutor.presenter;

import android.app.Activity;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.common.MultiPartUtils;
import com.zenvafen.tictalktutor.model.Tag;
import com.zenvafen.tictalktutor.model.Tutor;
import com.zenvafen.tictalktutor.model.TagCombinedList;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.Policy;
import com.zenvafen.tictalktutor.service.entities.PolicyData;
import com.zenvafen.tictalktutor.service.entities.Status;
import com.zenvafen.tictalktutor.service.entities.UserProfileResponse;
import com.zenvafen.tictalktutor.view.common.event.UpdateUserProfileEvent;
import com.zenvafen.tictalktutor.view.ui.activity.CompleteInformationActivity;
import com.zenvafen.tictalktutor.view.view.CompleteInfoView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompleteInfoPresenterImpl extends BasePresenterImpl implements CompleteInfoPresenter {
    /**
     * Passed as the file type to the policy call and used to choose the policy, MIME type and hash
     * field for an upload; getPolicy ignores any other value.
     */
    public static final int UPLAOD_FILE_TYPE_IMAGE = 1;
    public static final int UPLAOD_FILE_TYPE_AUDIO = 2;

    /**
     * Receives every loading, message and result callback; set once in the constructor.
     */
    CompleteInfoView mView;

    /**
     * Policies from the last accepted policy call per file type; uploadFile reads the URL and form
     * params from these, so getPolicy must have stored one for that type first.
     */
    PolicyData mPolicyImageData;
    PolicyData mPolicyAudioData;

    private List<Integer> selectedTagIds = new LinkedList<>();

    /**
     * 存放 各个标签id 和对应的几个子标签id
     */
    private Map<Integer, List<Integer>> selecterdTagMap = new HashMap<>();

    /**
     * Hashes returned by the upload endpoint and sent by completeInfo; a later upload of the same
     * kind overwrites the earlier hash.
     */
    String avatarHash;
    String coverHash;
    String audioIntroductionHash;
    /**
     * Remote audio intro address from getIntroductions or setAudioIntroUrl; the local recording
     * path below takes precedence over it in getAudioIntroductionUrl.
     */
    String audioIntroductionUrl;
    private String localAudioFilePath;

    public CompleteInfoPresenterImpl(CompleteInfoView view) {
        mView = view;
    }

    @Override
    public void completeInfo(final int tutorId, final String name, final int gender, final String textIntroduction, final int countryId) {
        // The loading indicator is hidden again in onError and in both branches of onNext.
        mView.showLoading(null, getString(mView, R.string.loading));
        // avatarHash, coverHash and audioIntroductionHash come from earlier uploads and stay null
        // for any upload that never succeeded. With no selected tag getIdResultString gives "".
        Subscription sub = ServiceRest.getInstance(mView.getApplicationContext()).getTutorApi()
                .completeInfo(tutorId, avatarHash, coverHash, name, gender, textIntroduction, audioIntroductionHash, countryId, getIdResultString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(15L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Status>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showContent();
                        handleError(mView, e);
                    }

                    @Override
                    public void onNext(Status status) {
                        // On success the name and gender are also stored locally through DUser, an
                        // UpdateUserProfileEvent is posted on the default EventBus, and the screen
                        // closes; any other status keeps the screen open with a failure message.
                        if (status.getStatus() == Constants.STATUS_OK) {
                            mView.setResult(Constants.RESULT_CODE_OK);

                            DUser user = DUser.with(mView.getApplicationContext());
                            user.setName(name);
                            user.setGender(gender);

                            mView.setResult(Activity.RESULT_OK);
                            EventBus.getDefault().post(new UpdateUserProfileEvent());

                            mView.showContent();
                            mView.finish();
                        } else {
                            mView.showContent();
                            mView.showSnackbarMessage(getString(mView, R.string.complete_info_failed));
                        }
                    }
                });

        mSubscription.add(sub);
    }

    @Override
    public void getPolicy(final File file, final int fileType, final int imageType) {
        if (fileType == UPLAOD_FILE_TYPE_IMAGE || fileType == UPLAOD_FILE_TYPE_AUDIO) {
            // The content type sent with the policy request comes from getContentTypeString:
            // "image/png" for images, "audio/mp3" for audio.
            Subscription sub = ServiceRest.getInstance(mView.getApplicationContext()).getServiceApi()
                    .policy(fileType, getContentTypeString(fileType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Policy>() {
                        // The upload starts only after the policy call completes, so the policy
                        // from onNext is already stored. Nothing is uploaded after an error or a
                        // refused policy.
                        @Override
                        public void onCompleted() {
                            // Only images carry an imageType (avatar or cover), which picks the
                            // hash field later; audio passes 0 because it has a single hash field.
                            if (fileType == UPLAOD_FILE_TYPE_IMAGE) {
                                uploadFile(file, fileType, imageType);
                            } else {
                                uploadFile(file, fileType, 0);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleError(mView, e);
                        }

                        @Override
                        public void onNext(Policy policy) {
                            // If the status is not 0, the stored policy keeps its earlier value, and
                            // unsubscribing keeps onCompleted from uploading with it.
                            if (policy.getStatus() == Constants.STATUS_OK) {
                                if (fileType == UPLAOD_FILE_TYPE_IMAGE) {
                                    mPolicyImageData = policy.getData();
                                } else if (fileType == UPLAOD_FILE_TYPE_AUDIO) {
                                    mPolicyAudioData = policy.getData();
                                }
                            } else {
                                mView.showSnackbarMessage(getString(mView, R.string.something_wrong));
                                unsubscribe();
                            }
                        }
                    });
            mSubscription.add(sub);
        }
    }

    @Override
    public void uploadFile(final File file, final int fileType, final int imageType) {
        if (file == null) {
            // 图片分析出错或option
            mView.showSnackbarMessage(getString(mView, R.string.analays_image_failed));
        } else {
            RequestBody body = null;
            // Each type shows its own loading title.
            if (fileType == UPLAOD_FILE_TYPE_IMAGE) {
                mView.showLoading(getString(mView, R.string.upload_image), getString(mView, R.string.loading));
                body = RequestBody.create(MediaType.parse("image/jpg"), file);
            } else if (fileType == UPLAOD_FILE_TYPE_AUDIO) {
                mView.showLoading(getString(mView, R.string.upload_audio), getString(mView, R.string.loading));
                body = RequestBody.create(MediaType.parse("audio"), file);
            }
            // Read on the calling thread, so the form fields come from the policy stored when the
            // upload began.
            final PolicyData.Params params = fileType == UPLAOD_FILE_TYPE_AUDIO ?
                    mPolicyAudioData.getParams() : mPolicyImageData.getParams();

            // The POST runs on an io thread: it emits the whole response body as one string and
            // completes, or passes an IOException to onError.
            Subscription sub = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    try {
                        MultiPartUtils multipart;
                        String contentType;
                        if (fileType == UPLAOD_FILE_TYPE_AUDIO) {
                            multipart = new MultiPartUtils(mPolicyAudioData.getUrl(), "UTF-8");
                            contentType = mPolicyAudioData.getParams().getContentType();
                        } else {
                            multipart = new MultiPartUtils(mPolicyImageData.getUrl(), "UTF-8");
                            contentType = mPolicyImageData.getParams().getContentType();
                        }

                        // The policy's fields are copied into the form as they are, followed by
                        // the file part under the name "file".
                        multipart.addFormField("key", params.getKey());
                        multipart.addFormField("OSSAccessKeyId", params.getOSSAccessKeyId());
                        multipart.addFormField("Signature", params.getSignature());
                        multipart.addFormField("callback", params.getCallback());
                        multipart.addFormField("policy", params.getPolicy());
                        multipart.addFormField("Content-Type", params.getContentType());
                        multipart.addFilePart("file", file, contentType);
                        List<String> response = multipart.finish();

                        // Response lines are joined with no separator, so a JSON body spread over
                        // lines becomes one parseable string, e.g. ["{\"data\":",
                        // "{\"hash\":\"h\"}}"] gives {"data":{"hash":"h"}}.
                        String value = "";
                        for (int i = 0; i < response.size(); i++) {
                            value = value + response.get(i);
                        }
                        subscriber.onNext(value);
                        subscriber.onCompleted();
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            // Runs after onNext has stored the hash, so the loading indicator
                            // stays up until the result is kept.
                            mView.showContent();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showContent();
                            handleError(mView, e);
                        }

                        @Override
                        public void onNext(String stat) {
                            try {
                                // The hash is read from data.hash, and fileType plus imageType
                                // choose the field; an image whose imageType is neither avatar nor
                                // cover stores nothing. A parse failure is only printed and leaves
                                // the earlier hash.
                                JSONObject jsonObject = new JSONObject(stat);
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (fileType == UPLAOD_FILE_TYPE_IMAGE && imageType == CompleteInformationActivity.UPLOAD_AVATAR) {
                                    avatarHash = data.optString("hash");
                                } else if (fileType == UPLAOD_FILE_TYPE_IMAGE && imageType == CompleteInformationActivity.UPLOAD_COVER) {
                                    coverHash = data.optString("hash");
                                } else if (fileType == UPLAOD_FILE_TYPE_AUDIO) {
                                    audioIntroductionHash = data.optString("hash");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

            mSubscription.add(sub);
        }
    }

    @Override
    public void addTagsToList(int tagId, int[] tagIds) {
        // Replaces the picks for one label: an existing list is cleared and refilled in place, and
        // an empty array removes the label so it no longer counts in isAllTagSortSelected. A label
        // not yet present is added even with an empty array, e.g. addTagsToList(3, new int[0])
        // stores 3 -> [].
        if (selecterdTagMap.get(tagId) != null) {
            selecterdTagMap.get(tagId).clear();
            if (tagIds.length > 0) {
                selecterdTagMap.get(tagId).addAll(changeArrayToList(tagIds));
            } else {
                selecterdTagMap.remove(tagId);
            }
        } else {
            selecterdTagMap.put(tagId, changeArrayToList(tagIds));
        }
    }

    @Override
    public void removeTagsFromList(int[] tagIds) {
        for (int i = 0; i < tagIds.length; i++) {
            // Boxing to Integer makes List.remove(Object) remove by value; with a plain int it
            // would remove by index.
            Integer tagId = tagIds[i];
            // Removed from every label's picks in selecterdTagMap, which addTagsToList fills.
            for (List<Integer> lableTagIds : selecterdTagMap.values()) {
                lableTagIds.remove(tagId);
            }
        }
    }

    private List<Integer> changeArrayToList(int[] array) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }

    @Override
    public int[] getTagIdList(List<Tag> tags) {
        int[] tagIds;

        // A null list gives an empty array, never null.
        if (tags == null) {
            tagIds = new int[0];
        } else {
            tagIds = new int[tags.size()];
            for (int i = 0; i < tags.size(); i++) {
                tagIds[i] = tags.get(i).getId();
            }
        }

        return tagIds;
    }

    @Override
    public int[] getTagIdByTagLable(TagCombinedList.TagLable lable) {
        // A null label gives an empty array.
        if (lable == null) {
            return new int[]{};
        }
        return getTagIdList(lable.getChildren());
    }

    @Override
    public int[] getTagIdsByLableId(int lableId) {
        // Copies the picks stored for the label into a new array; a label with no entry gives an
        // empty array.
        List<Integer> tagIds = selecterdTagMap.get(lableId);
        int[] result = null;

        if (tagIds == null) {
            result = new int[0];
        } else {
            result = new int[tagIds.size()];
            for (int i = 0; i < tagIds.size(); i++) {
                result[i] = tagIds.get(i);
            }
        }

        return result;
    }



    @Override
    public void getIntroductions(int id) {
        // Prefills the form; fields are applied only on STATUS_OK, and any other status is dropped
        // without a message.
        Subscription subscription = ServiceRest.getInstance(mView.getApplicationContext())
                .getTutorApi()
                .getUserIntroduction(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .timeout(15L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfileResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(mView, e);
                    }

                    @Override
                    public void onNext(UserProfileResponse userProfileResponse) {
                        if (userProfileResponse.getStatus() == Constants.STATUS_OK) {
                            Tutor tutor = userProfileResponse.getData().getTutor();
                            mView.setTextIntroduction(tutor.getTextIntroduction());
                            // Only the remote URL is stored here; a local recording set through
                            // setAudioFile still wins in getAudioIntroductionUrl.
                            audioIntroductionUrl = tutor.getAudioIntroduction();
                            mView.updataCountryIdValue(tutor.getCountryId());
                        }
                    }
                });

        mSubscription.add(subscription);
    }

    @Override
    public String getAudioIntroductionUrl() {

        return localAudioFilePath != null ? localAudioFilePath : audioIntroductionUrl;
    }

    private String getIdResultString() {
        StringBuilder stringBuilder = new StringBuilder();

        // Ids are joined label by label in the HashMap's key order, which is not fixed, e.g.
        // {1:[10,11], 2:[20]} gives "10,11,20" or "20,10,11"; the trailing comma is cut by the
        // substring.
        Object[] array = selecterdTagMap.keySet().toArray();
        for (int i = 0; i < array.length; i++) {
            List<Integer> tagIds = selecterdTagMap.get(array[i]);
            for (int j = 0; j < tagIds.size(); j++) {
                stringBuilder.append(tagIds.get(j)).append(",");
            }
        }

        // With no picked ids the builder is empty and the result is an empty string.
        return stringBuilder.length() == 0 ? "" : stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    /**
     * Any other file type gives "".
     */
    private String getContentTypeString(int fileType) {
        String contentType = "";
        switch (fileType) {
            case UPLAOD_FILE_TYPE_IMAGE:
                contentType = "image/png";
                break;

            case UPLAOD_FILE_TYPE_AUDIO:
                contentType = "audio/mp3";
                break;
        }
        return contentType;
    }

    @Override
    public void setCountryFlag(int countryId) {
        // The country id becomes the image file name in the flag URL, e.g. id 86 ends in
        // "/86.png"; the view loads that URL.
        String url = String.format("http://static1.flags.example/img/flags/%s.png", countryId + "");
        mView.updateFlagView(url);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void setAudioFile(File mAudio) {
        // Stores the absolute path, which getAudioIntroductionUrl then returns instead of the
        // remote URL.
        this.localAudioFilePath = mAudio.getAbsolutePath();
    }

    @Override
    public void setAudioIntroUrl(String audioIntroUrl) {
        this.audioIntroductionUrl = audioIntroUrl;
    }

    @Override
    public boolean isAllTagSortSelected() {
        // Counts labels that have an entry in the map; a label whose picks were all taken out
        // through removeTagsFromList keeps its empty list and still counts.
        return selecterdTagMap.keySet().size() == 4;
    }
}
