// Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxJava 1), written from this app's calls.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Permission state comes from the platform. When the context is an Activity and some asked
 * permission is not granted, the system is asked for them; the system's permission dialog pauses
 * the activity, and when the activity resumes after that pause every asked permission is emitted
 * with its state as checked then. Otherwise the states are emitted at once.
 */
public class RxPermissions {
    private static final int REQUEST_CODE = 42;

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits one value: true when every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> answers) {
                for (Permission permission : answers) {
                    if (!permission.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Emits one Permission per name, in the order given, then completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(final Subscriber<? super Permission> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty() || !(context instanceof Activity)) {
                    emit(subscriber, permissions);
                    return;
                }
                final Activity activity = (Activity) context;
                activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    boolean paused;

                    @Override
                    public void onActivityPaused(Activity a) {
                        if (a == activity) {
                            paused = true;
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                        if (a == activity && paused) {
                            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                            emit(subscriber, permissions);
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity a) {
                    }
                });
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
            }
        });
    }

    private void emit(Subscriber<? super Permission> subscriber, String[] permissions) {
        for (String permission : permissions) {
            subscriber.onNext(new Permission(permission, isGranted(permission)));
        }
        subscriber.onCompleted();
    }
}
