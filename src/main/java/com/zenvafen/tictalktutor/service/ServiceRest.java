/*
 * Keeps one Retrofit instance for the JSON backend and hands out API proxies built from it.
 * getInstance stores the given Context in a static field before touching the holder class, so the
 * constructor, which runs on the first call, uses that first context for the header interceptor
 * and the certificate resource. The constructor builds an OkHttp client with logging, headers,
 * 15-second timeouts and TLS that trusts only the bundled certificate. Each get...Api method
 * creates its proxy on first use and caches it in a static field.
 */
package com.zenvafen.tictalktutor.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.service.interceptor.HeaderInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Service的请求集合
 */

public class ServiceRest {

    private static ServiceApi serviceApi;
    private static Retrofit retrofit;
    private static TutorApi tutorApi;
    private static AliyunApi aliyunApi;
    // The trust manager getSSLConfig builds; OkHttp takes it beside the socket factory.
    private static X509TrustManager trustManager;
    private static Context mContext;

    private static class SingletonHolder {
        /**
         * Loaded only when getInstance first reads it, and class initialization runs once, so the
         * constructor runs at most once per process.
         */
        private static final ServiceRest instance = new ServiceRest();
    }

    private ServiceRest() {

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs only request and response lines, not headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Stays null if any of the checked exceptions below is caught, and is handed to the
        // Retrofit builder that way.
        OkHttpClient client = null;
        try {
            // Arguments are evaluated left to right, so getSSLConfig assigns trustManager before
            // it is read as the second argument.
            client = new OkHttpClient.Builder().addInterceptor(interceptor)
                    .addInterceptor(new HeaderInterceptor(Constants.CLIENT_VERSION, mContext))
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS)
                    .sslSocketFactory(getSSLConfig(mContext).getSocketFactory(), trustManager)
                    .build();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        // The tictalk.api.url system property overrides the default base URL when set.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("tictalk.api.url", "https://api.service.example:10901"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }

    public static ServiceRest getInstance(Context context) {
        // Each call replaces the stored context, but only the one present at first construction
        // reaches the client.
        ServiceRest.mContext = context;
        return SingletonHolder.instance;
    }

    public AliyunApi getAliyunApi() {
        if (aliyunApi == null) {
            // Uses the same base URL and client as the other proxies, unlike AliServiceRest, which
            // takes its endpoint on each call.
            aliyunApi = retrofit.create(AliyunApi.class);
        }

        return aliyunApi;
    }

    public ServiceApi getServiceApi() {
        if (serviceApi == null) {
            serviceApi = retrofit.create(ServiceApi.class);
        }

        return serviceApi;
    }

    public TutorApi getTutorApi() {
        if (tutorApi == null) {
            tutorApi = retrofit.create(TutorApi.class);
        }

        return tutorApi;
    }

    /**
     * 配置https证书
     */
    private static SSLContext getSSLConfig(Context context) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        // Loading CAs from an InputStream
        CertificateFactory cf = null;
        cf = CertificateFactory.getInstance("X.509");

        Certificate ca;

        InputStream cert = null;
        try {
            cert = context.getResources().openRawResource(R.raw.api_tictalkin_com);
            try {
                ca = cf.generateCertificate(cert);
            } catch (CertificateException e) {
                e.printStackTrace();
                // A parse failure is only logged, leaving ca null for the key store entry below.
                ca = null;
            }
        } finally {
            if (cert != null) {
                cert.close();
            }
        }


        // Creating a KeyStore containing our trusted CAs
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with null initializes an empty key store; setCertificateEntry throws
        // KeyStoreException on an uninitialized one.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // Creating a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);
        // Only the first trust manager is kept; the cast assumes the default factory yields an
        // X509TrustManager there.
        trustManager = (X509TrustManager) tmf.getTrustManagers()[0];

        // Creating an SSLSocketFactory that uses our TrustManager
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate, and a null SecureRandom selects the
        // default source.
        sslContext.init(null, tmf.getTrustManagers(), null);

        return sslContext;
    }


}
