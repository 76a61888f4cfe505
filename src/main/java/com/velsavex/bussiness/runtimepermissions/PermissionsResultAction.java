package com.velsavex.bussiness.runtimepermissions;

/**
 * What to do with the answers PermissionsManager gets: onDenied for each permission that is not
 * granted, then onGranted once, only if none was denied.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
