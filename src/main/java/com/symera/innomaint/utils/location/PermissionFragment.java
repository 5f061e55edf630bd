/*
 * Fragment version of the permission check: it stores a permission list and a listener, calls the
 * listener at once when everything is granted, and otherwise asks the system for the missing
 * permissions with request code 200. The answer arrives in onRequestPermissionsResult and is
 * passed, with the listener, to AssistHelper.companion.handlePermissionResult.
 */
package com.symera.innomaint.utils.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    private String[] permissions;
    private PermissionListener callback;

    protected PermissionFragment setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Below API 23 every permission counts as granted, as install-time permissions need no
     * request.
     */
    public boolean isPermissionGranted(Context context, String permission) {
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public PermissionFragment checkPermissions() {
        requestMissingPermissions(permissions);
        return PermissionFragment.this;
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this must
     * run while it is attached. setPermissions must have been called first, because the loop reads
     * the stored array.
     */
    private void requestMissingPermissions(String[] permissions) {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions)
            if (!isPermissionGranted(requireActivity(), permission))
                missingPermissions.add(permission);

        if (missingPermissions.isEmpty()) {
            if (callback != null) callback.onGranted();
        } else
            ActivityCompat.requestPermissions(requireActivity(), missingPermissions.toArray(new String[missingPermissions.size()]), 200);
    }

    public PermissionFragment setCallback(PermissionListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AssistHelper.companion.handlePermissionResult(requestCode, grantResults, callback);
    }
}
