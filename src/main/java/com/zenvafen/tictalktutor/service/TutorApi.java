/*
 * Declares the Retrofit calls under /tutor: sign-in and registration, profile reads and updates,
 * followers and call history, online status, price, schedules, bills, appointments and withdrawal.
 * Each returns an rx Observable of a response entity. @FormUrlEncoded calls send their @Field
 * arguments as a form body, and the follower and call lists take a page number as a query
 * parameter.
 */
package com.zenvafen.tictalktutor.service;

import com.zenvafen.tictalktutor.service.entities.AppointmentRecordListResponse;
import com.zenvafen.tictalktutor.service.entities.AvailableScheduleResponse;
import com.zenvafen.tictalktutor.service.entities.BillListResponse;
import com.zenvafen.tictalktutor.service.entities.CallListResponse;
import com.zenvafen.tictalktutor.service.entities.CallerResponse;
import com.zenvafen.tictalktutor.service.entities.CurrentCallResponse;
import com.zenvafen.tictalktutor.service.entities.FansListResponse;
import com.zenvafen.tictalktutor.service.entities.LoginResponse;
import com.zenvafen.tictalktutor.service.entities.Status;
import com.zenvafen.tictalktutor.service.entities.UserProfileResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * laoshi
 */

public interface TutorApi {

    String base = "/tutor";

    /**
     * The token argument is sent under the form field uuid.
     */
    @FormUrlEncoded
    @POST(base + "/sessions")
    Observable<LoginResponse> login(@Field("mobile") String mobile,
                                    @Field("country_code") String countryCode,
                                    @Field("captcha") String verifyCode,
                                    @Field("uuid") String token);

    @FormUrlEncoded
    @POST(base + "/register")
    Observable<LoginResponse> register(
            @Field("country_code") String countryCode, @Field("mobile") String mobile, @Field("password") String password,
            @Field("captcha") String verifyCode, @Field("uuid") String deviceId
    );

    /**
     * Looks a caller up by the id given as the nim_accid path segment.
     */
    @GET(base + "/callers/{nim_accid}")
    Observable<CallerResponse> getCaller(@Path("nim_accid") String id);

    @GET(base + "/profile")
    Observable<UserProfileResponse> getUserProfile();

    /**
     * A numeric id fills the segment, so 42 requests /tutor/42; fixed paths like /tutor/profile
     * belong to separate methods.
     */
    @GET(base + "/{tutor_id}")
    Observable<UserProfileResponse> getUserIntroduction(@Path("tutor_id") int id);

    /**
     * page is appended as a query, so page 2 gives /tutor/followers?page=2.
     */
    @GET(base + "/followers")
    Observable<FansListResponse> fansList(@Query("page") int page);

    /**
     * Shares /tutor/calls with callList, and the HTTP method tells them apart. created is sent as
     * an int.
     */
    @FormUrlEncoded
    @POST(base + "/calls")
    Observable<Status> notifyServerCallStart(@Field("tutor_nim_accid") String tutorNimAccId,
                                             @Field("student_nim_accid") String studentNimAccId, @Field("created") int timestamp);

    @GET(base + "/calls")
    Observable<CallListResponse> callList(@Query("page") int page);

    @FormUrlEncoded
    @PUT(base + "/{tutor_id}")
    Observable<Status> completeInfo(@Path("tutor_id") int userId, @Field("avatar") String avatar, @Field("cover") String cover,
                                    @Field("name") String name, @Field("gender") int gender,
                                    @Field("text_introduction") String introduction, @Field("audio_introduction") String introductionVoice,
                                    @Field("country_id") int countryId, @Field("tag_ids") String tagIds);

    @FormUrlEncoded
    @PUT(base + "/status")
    Observable<Status> changeStatus(@Field("status") int status);

    @GET(base + "/schedules")
    Observable<AvailableScheduleResponse> getAvailableSchedule();

    @GET(base + "/current_call")
    Observable<CurrentCallResponse> getCurrentCall();

    /**
     * Both prices are integers sent as decimal form values.
     */
    @FormUrlEncoded
    @PUT(base + "/price")
    Observable<Status> setPrice(@Field("audio_price") int audioPrice, @Field("audio_trial_price") int trialPrice);

    /**
     * All schedules go as one string field; GET /tutor/schedules reads them back through
     * getAvailableSchedule.
     */
    @FormUrlEncoded
    @PUT(base + "/schedules")
    Observable<Status> setSchedule(@Field("schedules") String schedules);

    @GET(base + "/bills")
    Observable<BillListResponse> getBills();

    @GET(base + "/appointments")
    Observable<AppointmentRecordListResponse> getAppointmentList();

    /**
     * amount goes out as given; WithdrawPresenterImpl divides the same value by 100 only for the
     * extra it passes to the response screen.
     */
    @FormUrlEncoded
    @POST(base + "/transfer")
    Observable<Status> transfer(@Field("channel") String channel,
                                @Field("amount") int amount,
                                @Field("name") String name,
                                @Field("account") String account);
}
