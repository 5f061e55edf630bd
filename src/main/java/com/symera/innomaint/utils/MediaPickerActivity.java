package com.symera.innomaint.utils;

/**
 * Base of the screens that gather photos, videos, audio and documents before sending them: a
 * BaseActivity2, so a screen can ask for the camera, microphone and storage permissions its
 * pickers need (setRequiredPermissions, setPermissionListener, checkPermissions).
 */
public class MediaPickerActivity extends BaseActivity2 {
}
