/*
 * Models a tutor's profile as Gson reads it, extending BaseObservable so data binding can watch
 * it. Each @Bindable getter has a setter that calls notifyPropertyChanged with its own property,
 * while getters without @Bindable have setters that only assign. Compared with Tutor, it reads
 * several differently named keys and keeps prices as floats, balance as a String and tags as a
 * flat list. Unlike Tutor, it is not Serializable.
 */
package com.zenvafen.tictalktutor.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;
import com.zenvafen.tictalktutor.BR;
import com.zenvafen.tictalktutor.R;

import java.util.List;

public class TutorDetail extends BaseObservable {

    int id;

    @SerializedName("country_id")
    int countryId;

    @SerializedName("text_introduction")
    String textIntroduction;

    /**
     * Read from voice_introduction, while Tutor reads audio_introduction into audioIntroduction.
     */
    @SerializedName("voice_introduction")
    String voiceIntroduction;

    /**
     * autoPrice and autoTrialPrice come from auto_price and auto_trial_price. Unlike the bindable
     * float price and trialPrice, their setters do not notify.
     */
    @SerializedName("auto_price")
    int autoPrice;

    @SerializedName("auto_trial_price")
    int autoTrialPrice;

    int state;

    @SerializedName("fans_amount")
    int fansAmount;

    /**
     * Filled from the key first_price, not from a key named after the field.
     */
    @SerializedName("first_price")
    float trialPrice;

    /**
     * price and stars carry no annotation, so Gson reads the keys price and stars. With rate,
     * these are the three float fields, and only rate has a setter that does not notify.
     */
    float price;

    float rate;

    float stars;

    int duration;

    String avatar;

    @SerializedName("nim_accid")
    String nimAccid;

    @SerializedName("nim_token")
    String nimToken;

    /**
     * A flat list of Tag with no grouping by label. setTags does not notify observers, so bound
     * views see a new list only after rebinding.
     */
    List<Tag> tags;

    /**
     * Maps to the key followed and is bindable, so setFollowed refreshes any binding on it at
     * once.
     */
    boolean followed;

    int gender;

    @SerializedName("invitation_code")
    String invitationCode;

    @SerializedName("person_time")
    int personTime;

    @SerializedName("unique_person_time")
    int uniquePersonTime;

    String name;

    /**
     * Read from completed_info, while Tutor reads info_completed into isCompleted.
     */
    @SerializedName("completed_info")
    boolean completedInfo;

    @SerializedName("is_verified")
    boolean isVerified;

    String token;

    @SerializedName("country_code")
    String countryCode;

    String mobile;

    /**
     * Held as a String, unlike Tutor's int balance, and its setter does not notify observers.
     */
    String balance;


    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }

    @Bindable
    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
        notifyPropertyChanged(BR.countryId);
    }

    @Bindable
    public String getTextIntroduction() {
        return textIntroduction;
    }

    public void setTextIntroduction(String textIntroduction) {
        this.textIntroduction = textIntroduction;
        notifyPropertyChanged(BR.textIntroduction);
    }

    @Bindable
    public String getVoiceIntroduction() {
        return voiceIntroduction;
    }

    public void setVoiceIntroduction(String voiceIntroduction) {
        this.voiceIntroduction = voiceIntroduction;
        notifyPropertyChanged(BR.voiceIntroduction);
    }

    @Bindable
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(BR.avatar);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        notifyPropertyChanged(BR.duration);
    }

    @Bindable
    public float getStars() {
        return stars;
    }

    public void setStars(float stars) {
        this.stars = stars;
        notifyPropertyChanged(BR.stars);
    }

    @Bindable
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        notifyPropertyChanged(BR.state);
    }

    @Bindable
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
        notifyPropertyChanged(BR.price);
    }

    @Bindable
    public float getTrialPrice() {
        return trialPrice;
    }

    public void setTrialPrice(float trialPrice) {
        this.trialPrice = trialPrice;
        notifyPropertyChanged(BR.trialPrice);
    }

    @Bindable
    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        notifyPropertyChanged(BR.followed);
    }

    @Bindable
    public int getFansAmount() {
        return fansAmount;
    }

    public void setFansAmount(int fansAmount) {
        this.fansAmount = fansAmount;
        notifyPropertyChanged(BR.fansAmount);
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    @Bindable
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
        notifyPropertyChanged(BR.gender);
    }

    /**
     * Serves the imageUrl attribute. Null or empty URLs set the default avatar directly, and
     * others load through Picasso with that avatar as a placeholder. The body matches
     * Tutor.loadUserImage, which serves tutorImageUrl.
     */
    @BindingAdapter(value = "imageUrl")
    public static void loadImage(ImageView imageView, String imageUrl) {

        if (imageUrl != null && !imageUrl.isEmpty())
            Picasso.with(imageView.getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_default_user_avatar)
                    .into(imageView);
        else
            imageView.setImageResource(R.drawable.ic_default_user_avatar);
    }

    /**
     * token has no annotation, so Gson reads the key token, and its setter does not notify.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isCompletedInfo() {
        return completedInfo;
    }

    public void setCompletedInfo(boolean completedInfo) {
        this.completedInfo = completedInfo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public int getPersonTime() {
        return personTime;
    }

    public void setPersonTime(int personTime) {
        this.personTime = personTime;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public int getUniquePersonTime() {
        return uniquePersonTime;
    }

    public void setUniquePersonTime(int uniquePersonTime) {
        this.uniquePersonTime = uniquePersonTime;
    }

    public int getAutoPrice() {
        return autoPrice;
    }

    public void setAutoPrice(int autoPrice) {
        this.autoPrice = autoPrice;
    }

    public int getAutoTrialPrice() {
        return autoTrialPrice;
    }

    public void setAutoTrialPrice(int autoTrialPrice) {
        this.autoTrialPrice = autoTrialPrice;
    }

    /**
     * Read from is_verified, the same key Tutor uses.
     */
    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    /**
     * nimAccid and nimToken read the same keys as in Tutor, nim_accid and nim_token.
     */
    public String getNimAccid() {
        return nimAccid;
    }

    public void setNimAccid(String nimAccid) {
        this.nimAccid = nimAccid;
    }

    public String getNimToken() {
        return nimToken;
    }

    public void setNimToken(String nimToken) {
        this.nimToken = nimToken;
    }
}
