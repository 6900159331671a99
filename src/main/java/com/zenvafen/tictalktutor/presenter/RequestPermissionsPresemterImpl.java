/*
 * Asks for the six runtime permissions the app needs and opens MainActivity once all are granted.
 * requestPermissions requests them together, counting grants in grantedPermissionCount and
 * collecting denials, then shows one dialog for each denied permission. Confirming a dialog asks
 * for that permission again through requestSinglePermission, which adds to the same counter, so
 * the count reaching 6 by either path starts MainActivity. Cancelling a dialog finishes the view.
 * getPermissionName supplies the readable permission names from string resources.
 */
package com.zenvafen.tictalktutor.presenter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.view.ui.activity.MainActivity;
import com.zenvafen.tictalktutor.view.view.SnackMsgView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class RequestPermissionsPresemterImpl extends BasePresenterImpl implements RequestPermissionsPresenter {
    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Shared by both request paths and never reset, so it counts grants from the first batch and
     * from every later single request.
     */
    int grantedPermissionCount = 0;
    /**
     * On a denial, this listener shows the same explanation dialog used after the batch request.
     */
    OnPermissionRejectedListener rejectedListener = new OnPermissionRejectedListener() {
        @Override
        public void onRejected(String permission) {
            String permissionName = getPermissionName(permission);
            String msg = String.format(getString(view, R.string.we_need), permissionName);
            showRequestPermissionDialog(permission, msg);
        }
    };
    SnackMsgView view;

    public RequestPermissionsPresemterImpl(SnackMsgView view) {
        this.view = view;
    }

    @Override
    public void requestPermissions() {
        final List<String> rejectedPermissions = new ArrayList<>();
        // requestEach emits one Permission for each name below, so onNext runs six times before
        // onCompleted.
        RxPermissions.getInstance(view.getContext()).requestEach(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.GET_ACCOUNTS
        ).subscribe(new Subscriber<Permission>() {
            @Override
            public void onCompleted() {
                // All denied permissions get their dialogs at once, and each dialog waits for its
                // own confirm or cancel.
                for (String permission : rejectedPermissions) {
                    String permissionName = getPermissionName(permission);
                    String msg = String.format(getString(view, R.string.we_need), permissionName);
                    showRequestPermissionDialog(permission, msg);
                }
                // Example: 4 granted and 2 denied leaves the count at 4, so nothing starts here.
                // Granting both later through the dialogs raises it to 6 inside
                // requestSinglePermission.
                if (grantedPermissionCount == 6) {
                    view.finish();
                    view.startActivity(new Intent(view.getContext(), MainActivity.class));
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Permission permission) {
                if (!permission.granted) {
                    rejectedPermissions.add(permission.name);
                } else {
                    grantedPermissionCount++;
                }
            }
        });

    }

    /**
     * 只请求一个权限时使用
     */
    public void requestSinglePermission(final String permission, final OnPermissionRejectedListener rejectedListener) {
        RxPermissions.getInstance(view.getContext()).request(permission)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // The same count of 6 is checked after every single request, so the last
                        // grant made from a dialog starts MainActivity.
                        if (grantedPermissionCount == 6) {
                            view.startActivity(new Intent(view.getContext(), MainActivity.class));
                            view.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // A denial calls the given listener. When the listener is null, as it is
                        // from the dialog's confirm button, the view is finished instead.
                        if (!granted) {
                            if (rejectedListener != null) {
                                rejectedListener.onRejected(permission);
                            } else {
                                view.finish();
                            }
                        } else {
                            grantedPermissionCount++;
                        }
                    }
                });

    }

    @Override
    public boolean isPermissionGranted(String name) {
        // Reads the current grant state from RxPermissions without showing a prompt.
        return RxPermissions.getInstance(view.getContext()).isGranted(name);
    }

    @Override
    public void goSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme followed by the app id points the details settings screen at this
        // app.
        Uri uri = Uri.parse(PACKAGE_URL_SCHEME + "com.zenvafen.tictalktutor");
        intent.setData(uri);
        view.startActivity(intent);
    }

    @Override
    public String getRejectMsg(String permission) {
        // we_need is a format string that takes the permission name as its only argument.
        return String.format(getString(view, R.string.we_need), getPermissionName(permission));
    }

    final String getPermissionName(String permission) {
        String name;
        // Only the six requested permissions have names, and any other string gets the unknow
        // resource.
        switch (permission) {
            case Manifest.permission.READ_PHONE_STATE:
                name = getString(view, R.string.read_phone_state);
                break;
            case Manifest.permission.CAMERA:
                name = getString(view, R.string.camera_permission);
                break;
            case Manifest.permission.RECORD_AUDIO:
                name = getString(view, R.string.record_audio);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                name = getString(view, R.string.extra_storage);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                name = getString(view, R.string.location_permission);
                break;
            case Manifest.permission.GET_ACCOUNTS:
                name = getString(view, R.string.get_accounts_permission);
                break;
            default:
                name = getString(view, R.string.unknow);
        }
        return name;
    }

    final void showRequestPermissionDialog(final String permission, String msg) {
        new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.request_permissions)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestSinglePermission(permission, null);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.finish();
                    }
                }).show();
    }

    public interface OnPermissionRejectedListener {
        void onRejected(String permission);
    }
}
