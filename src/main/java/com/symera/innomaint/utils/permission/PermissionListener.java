/*
 * Callback pair for a permission request being granted or denied.
 */
package com.symera.innomaint.utils.permission;

public interface PermissionListener {

    void onGranted();

    void onDenied();
}
