/*
 * Contract for the permission presenter: batch and single requests, a grant check, opening app
 * settings, and denial messages.
 */
package com.zenvafen.tictalktutor.presenter;

public interface RequestPermissionsPresenter extends Presenter {
    void requestSinglePermission(final String permission, final RequestPermissionsPresemterImpl.OnPermissionRejectedListener rejectedListener);

    void requestPermissions();

    boolean isPermissionGranted(String name);

    void goSetting();

    String getRejectMsg(String permission);
}
