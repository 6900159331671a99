/*
 * Declares the Retrofit calls under /service: form-encoded requests for an SMS code and an upload
 * policy, and a GET for a country's flag.
 */
package com.zenvafen.tictalktutor.service;

import com.zenvafen.tictalktutor.service.entities.Policy;
import com.zenvafen.tictalktutor.service.entities.Status;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Service部分的请求接口
 */

public interface ServiceApi {

    /**
     * Joined into each annotation at compile time, so every path here starts with /service.
     */
    String base = "/service";

    @FormUrlEncoded
    @POST(base + "/account_sms")
    Observable<Status> getRegisterSMS(@Field("country_code") String countryCode,
                                      @Field("mobile") String phoneNumber,
                                      @Field("sms_type") String smsType);

    /**
     * The id fills the path segment, so 86 requests /service/flags/86.
     */
    @GET(base + "/flags/{country_id}")
    Observable<Status> getCountryFlagUrl(@Path("country_id") int countryId);


    @FormUrlEncoded
    @POST(base + "/policy")
    Observable<Policy> policy(@Field("file_type") int fileType, @Field("content_type") String contentType);


}
