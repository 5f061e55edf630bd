package com.symera.innomaint.utils;

/**
 * The base of screens that add media (photos, videos, documents) to what they send: a
 * BasePermissionActivity, so the camera and storage permissions can be asked for before picking.
 */
public class MediaPickerActivity extends BasePermissionActivity {
}
