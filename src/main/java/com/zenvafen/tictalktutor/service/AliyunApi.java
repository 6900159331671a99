/*
 * Declares a single POST to the root of the base URL, with a caller-set Accept header and a raw
 * body, emitting the parsed OSSCallback.
 */
package com.zenvafen.tictalktutor.service;

import com.zenvafen.tictalktutor.service.entities.OSSCallback;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 阿里云的请求接口
 * 处理上传回调
 */

public interface AliyunApi {

    @POST("/")
    Observable<OSSCallback> getCallback(
            @Header("Accept") String accept,
            @Body RequestBody body
    );
}
