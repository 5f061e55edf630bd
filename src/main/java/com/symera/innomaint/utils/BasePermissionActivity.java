/*
 * The permission array and the listener are activity fields shared by checkPermissions and the
 * system's result callback, so both must be set before checkPermissions runs. Only permissions not
 * yet granted are requested. The answer comes back through onRequestPermissionsResult, matched by
 * this class's request code.
 */
package com.symera.innomaint.utils;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.symera.innomaint.utils.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseActivity that asks for runtime permissions: set the permissions and the listener, then
 * checkPermissions; onGranted runs once all are granted, onDenied when one is refused.
 */
public class BasePermissionActivity extends BaseActivity {

    private static final int PERMISSION_REQUEST = 4001;

    /**
     * Defaults to empty, so checkPermissions with nothing set calls onGranted at once; a null
     * array passed to the setter makes the loop throw.
     */
    private String[] requiredPermissions = new String[0];
    private PermissionListener permissionListener;

    public void setRequiredPermissions(String[] permissions) {
        this.requiredPermissions = permissions;
    }

    public void setPermissionListener(PermissionListener listener) {
        this.permissionListener = listener;
    }

    public void checkPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (permissionListener != null) {
                permissionListener.onGranted();
            }
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored here, as are all results when no listener is
        // set.
        if (requestCode != PERMISSION_REQUEST || permissionListener == null) {
            return;
        }
        // An empty result array, which Android returns when the request is interrupted, counts as
        // a denial.
        if (grantResults.length == 0) {
            permissionListener.onDenied();
            return;
        }
        // One refusal is enough: onDenied is called once and onGranted never, even if the other
        // permissions were granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionListener.onDenied();
                return;
            }
        }
        permissionListener.onGranted();
    }
}
