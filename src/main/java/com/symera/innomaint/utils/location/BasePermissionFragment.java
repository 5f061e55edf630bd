/*
 * Checks a stored list of runtime permissions and either reports success straight to a listener or
 * asks the system for the missing ones. setPermissions and setCallback should both run before
 * checkPermissions, which reads the stored array. The system's answer arrives in
 * onRequestPermissionsResult and is passed, with the same listener, to
 * AssistHelper.companion.handlePermissionResult.
 */
package com.symera.innomaint.utils.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment that requests the permissions it needs.
 */
public class BasePermissionFragment extends androidx.fragment.app.DialogFragment {
    private PermissionListener callback;
    private String[] permissions;

    protected BasePermissionFragment setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Below API 23 permissions are granted at install time, so there every permission counts as
     * granted without asking.
     */
    public boolean isPermissionGranted(Context context, String permission) {
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public BasePermissionFragment checkPermissions() {
        requestMissingPermissions(permissions);
        return BasePermissionFragment.this;
    }

    /**
     * Only ungranted permissions are requested. If two of three are granted, one is asked for with
     * request code 200; if none are missing, the listener, when set, is called at once and no
     * dialog appears.
     */
    private void requestMissingPermissions(String[] permissions) {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions)
            if (!isPermissionGranted(getActivity(), permission))
                missingPermissions.add(permission);

        if (missingPermissions.isEmpty()) {
            if (callback != null) callback.onGranted();
        } else
            ActivityCompat.requestPermissions(getActivity(), missingPermissions.toArray(new String[missingPermissions.size()]), 200);
    }

    public BasePermissionFragment setCallback(PermissionListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AssistHelper.companion.handlePermissionResult(requestCode, grantResults, callback);
    }
}
