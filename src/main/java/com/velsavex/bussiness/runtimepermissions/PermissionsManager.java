package com.velsavex.bussiness.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the dangerous permissions the manifest requests. No screen forwards
 * onRequestPermissionsResult, so the answers reported are the states checkSelfPermission gives
 * when asking: a permission still being asked for is reported as denied.
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 100;
    private static PermissionsManager instance;

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    /**
     * Requests, in one system dialog, every dangerous manifest permission not yet granted and
     * reports each of them to action.onDenied; with none missing, action.onGranted runs instead.
     * Permissions this Android does not define are skipped.
     */
    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : getManifestPermissions(activity)) {
            Permissions state = getState(activity, permission);
            if (state == Permissions.DENIED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            for (String permission : missing) {
                action.onDenied(permission);
            }
        } else {
            action.onGranted();
        }
    }

    private String[] getManifestPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new String[0];
    }

    /**
     * GRANTED for a granted or non-dangerous permission, DENIED for a dangerous one not granted,
     * NOT_FOUND for one this Android does not define.
     */
    private Permissions getState(Activity activity, String permission) {
        PermissionInfo info;
        try {
            info = activity.getPackageManager().getPermissionInfo(permission, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return Permissions.NOT_FOUND;
        }
        if ((info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) != PermissionInfo.PROTECTION_DANGEROUS) {
            return Permissions.GRANTED;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return Permissions.GRANTED;
        }
        return Permissions.DENIED;
    }
}
