/*
 * Gson fills url with the upload address and params with the form fields from POST
 * /service/policy. Each Params getter hands on one field's value for the form post.
 */
package com.zenvafen.tictalktutor.service.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The upload URL and the form fields posted before the file, as CompleteInfoPresenterImpl sends
 * them.
 */
public class PolicyData {

    String url;

    Params params;

    public String getUrl() {
        return url;
    }

    public Params getParams() {
        return params;
    }

    public static class Params {

        String key;

        @SerializedName("OSSAccessKeyId")
        String OSSAccessKeyId;

        @SerializedName("Signature")
        String signature;

        String callback;

        String policy;

        @SerializedName("Content-Type")
        String contentType;

        public String getKey() {
            return key;
        }

        public String getOSSAccessKeyId() {
            return OSSAccessKeyId;
        }

        public String getSignature() {
            return signature;
        }

        public String getCallback() {
            return callback;
        }

        public String getPolicy() {
            return policy;
        }

        public String getContentType() {
            return contentType;
        }
    }
}
