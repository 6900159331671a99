/*
 * Builds Aliyun API proxies for an endpoint chosen on each call, with XML response parsing. The
 * constructor creates one logging OkHttp client that every later getAliyunApi call shares. Each
 * getAliyunApi call builds a fresh Retrofit and proxy and overwrites the stored ones.
 */
package com.zenvafen.tictalktutor.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class AliServiceRest {

    private Retrofit retrofit;
    private AliyunApi aliyunApi;
    private Context mContext;
    private OkHttpClient client;
    private Gson gson;

    public AliServiceRest(Context context) {
        mContext = context;
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies as well as headers.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        client = new OkHttpClient.Builder().addInterceptor(interceptor)
                .build();

    }

    public AliyunApi getAliyunApi(String endPoint) {

        // Retrofit rejects an endPoint whose path does not end in a slash, and the API's absolute
        // path "/" resolves to the endpoint's host root.
        retrofit = new Retrofit.Builder()
                .baseUrl(endPoint)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();

        aliyunApi = retrofit.create(AliyunApi.class);
        return aliyunApi;
    }
}
