/*
 * Models a tutor's account and profile as Gson reads it, with @SerializedName mapping snake_case
 * keys while unannotated fields use their own names as keys. It extends BaseObservable so
 * data-bound layouts can observe it. Each @Bindable getter pairs with a setter that calls
 * notifyPropertyChanged, while the remaining setters only assign. Tags arrive grouped as a
 * TagCombinedList, and a static binding adapter loads an avatar URL into an ImageView.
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

import java.io.Serializable;
import java.util.List;

public class Tutor extends BaseObservable implements Serializable {


    /**
     * id, name, avatar, balance, countryId, nimAccid, nimToken, mobile and token are protected,
     * and the other fields package-private, so subclasses outside this package see only the
     * former.
     */
    protected int id;

    protected String name;

    protected String avatar;

    /**
     * Balance is an int here, while TutorDetail stores its balance as a String.
     */
    protected int balance;

    @SerializedName("country_id")
    protected int countryId;

    /**
     * Prices here are ints read from audio_price and audio_trial_price. TutorDetail holds price
     * and trialPrice as floats and reads other keys.
     */
    @SerializedName("audio_price")
    int audioPrice;

    @SerializedName("audio_trial_price")
    int audioTrialPrice;


    @SerializedName("nim_accid")
    protected String nimAccid;

    @SerializedName("nim_token")
    protected String nimToken;

    protected String mobile;

    @SerializedName("country_code")
    String countryCode;

    float rate;

    @SerializedName("person_time")
    int personTime;

    @SerializedName("unique_person_time")
    int uniquePersonTime;

    int gender;


    @SerializedName("pay_accounts")
    List<PayAccounts> payAccounts;


    @SerializedName("invitation_code")
    String invitationCode;

    @SerializedName("appointment_amount")
    int appointmentAmount;

    @SerializedName("followers_amount")
    int followersAmount;

    @SerializedName("is_verified")
    boolean isVerified;

    /**
     * The JSON key is info_completed, whereas TutorDetail reads completed_info for its
     * completedInfo flag, so each class expects its own key.
     */
    @SerializedName("info_completed")
    boolean isCompleted;

    @SerializedName("audio_introduction")
    String audioIntroduction;

    @SerializedName("text_introduction")
    String textIntroduction;


    int state;

    int duration;

    /**
     * Read from a JSON object keyed by group id into four labelled groups, unlike the flat Tag
     * list in TutorDetail.
     */
    TagCombinedList tags;

    protected String token;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    @Bindable
    public String getAvatar() {
        return avatar;
    }

    /**
     * Notifies observers of the avatar property, so any binding on avatar re-evaluates right away.
     */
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
    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
        notifyPropertyChanged(BR.balance);
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Like the other setters without notifyPropertyChanged, this only assigns. A layout already
     * showing the old value does not refresh until it is rebound.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<PayAccounts> getPayAccounts() {
        return payAccounts;
    }

    public void setPayAccounts(List<PayAccounts> payAccounts) {
        this.payAccounts = payAccounts;
    }

    @Bindable
    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
        notifyPropertyChanged(BR.rate);
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    @Bindable
    public int getPersonTime() {
        return personTime;
    }

    public void setPersonTime(int personTime) {
        this.personTime = personTime;
        notifyPropertyChanged(BR.personTime);
    }

    public int getUniquePersonTime() {
        return uniquePersonTime;
    }

    public void setUniquePersonTime(int uniquePersonTime) {
        this.uniquePersonTime = uniquePersonTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    @Bindable
    public int getAudioPrice() {
        return audioPrice;
    }

    public void setAudioPrice(int audioPrice) {
        this.audioPrice = audioPrice;
        notifyPropertyChanged(BR.audioPrice);
    }

    public int getAudioTrialPrice() {
        return audioTrialPrice;
    }

    public void setAudioTrialPrice(int audioTrialPrice) {
        this.audioTrialPrice = audioTrialPrice;
    }


    @Bindable
    public int getFollowersAmount() {
        return followersAmount;
    }

    public void setFollowersAmount(int followersAmount) {
        this.followersAmount = followersAmount;
        notifyPropertyChanged(BR.followersAmount);
    }

    public int getAppointmentAmount() {
        return appointmentAmount;
    }

    public void setAppointmentAmount(int appointmentAmount) {
        this.appointmentAmount = appointmentAmount;
    }


    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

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

    public TagCombinedList getTags() {
        return tags;
    }

    public void setTags(TagCombinedList tags) {
        this.tags = tags;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getTextIntroduction() {
        return textIntroduction;
    }

    public void setTextIntroduction(String textIntroduction) {
        this.textIntroduction = textIntroduction;
    }

    public String getAudioIntroduction() {
        return audioIntroduction;
    }

    public void setAudioIntroduction(String audioIntroduction) {
        this.audioIntroduction = audioIntroduction;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    /**
     * Serves the tutorImageUrl attribute. A null or empty URL sets the default avatar at once.
     * Otherwise Picasso fetches the URL and shows the default avatar as a placeholder until the
     * image loads.
     */
    @BindingAdapter(value = "tutorImageUrl")
    public static void loadUserImage(ImageView imageView, String imageUrl) {

        if (imageUrl != null && !imageUrl.isEmpty())
            Picasso.with(imageView.getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_default_user_avatar)
                    .into(imageView);
        else
            imageView.setImageResource(R.drawable.ic_default_user_avatar);
    }
}
