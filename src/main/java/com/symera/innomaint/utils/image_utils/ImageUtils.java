/*
 * Static bitmap and image helpers for the screens in this package. The two decodeSampled methods
 * read only the image bounds first, let calculateInSampleSize pick a power-of-two shrink factor,
 * then decode for real. getExifRotation and rotateBitmap together turn a photo upright. loadImage
 * routes URLs and local paths to different loaders with a shared no-image placeholder, and
 * getMimeType resolves a type from a content resolver or a file extension.
 */
package com.symera.innomaint.utils.image_utils;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;

import java.io.File;
import java.io.FileDescriptor;

public class ImageUtils {

    public static Bitmap decodeSampledFileDescriptor(FileDescriptor fileDescriptor, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass only fills outWidth and outHeight and returns no bitmap, so no memory is
        // spent on the full-size image.
        options.inJustDecodeBounds = true;
        options.inScaled = false;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }

    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inScaled = false;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Doubles the factor while both halved sides, divided by it, stay above the request, so each
     * decoded side stays roughly above the requested size. Example: 4000x3000 with 120x120 gives
     * half sides 2000 and 1500; the factor rises 2, 4, 8, 16 and stops when 1500/16 = 93 is no
     * longer above 120, so it returns 16 and decodes to about 250x187.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // An image no larger than the request on both sides keeps factor 1.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static void loadImage(String imageUrl, final ImageView imageView) {
        // Shows the placeholder directly when defaultIfEmpty maps the value to "--". Any string
        // containing "http" goes to Universal Image Loader; everything else is treated as a local
        // file path for Glide.
        if (!AppHelper.utils.defaultIfEmpty(imageUrl).equals("--")) {
            if (imageUrl.contains("http") || imageUrl.contains("https")) {
                // Failure and cancel swap in the placeholder; start and complete need no action
                // because displayImage sets the bitmap on the view itself.
                ImageLoader.getInstance().displayImage(imageUrl, imageView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                    }

                    @Override
                    public void onLoadingCancelled(String str, View view) {
                        ((ImageView) view).setImageResource(R.drawable.se_ic_no_img);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        ((ImageView) view).setImageResource(R.drawable.se_ic_no_img);
                    }

                    @Override
                    public void onLoadingStarted(String str, View view) {
                    }
                });
            } else {
                Glide.with(imageView.getContext()).load(new File(imageUrl)).into(imageView);
            }
        } else {
            imageView.setImageResource(R.drawable.se_ic_no_img);
        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives 180
     * and ROTATE_270 gives 270. Normal, flipped or missing tags and any read error give 0.
     */
    public static int getExifRotation(String path) {
        try {
            ExifInterface ei = new ExifInterface(new File(path).getAbsolutePath());
            int orientation = ei.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            int rotation = 90;
            if (orientation != ExifInterface.ORIENTATION_ROTATE_180) {
                if (orientation != ExifInterface.ORIENTATION_ROTATE_90) {
                    if (orientation != ExifInterface.ORIENTATION_ROTATE_270) {
                        return 0;
                    }
                    rotation = 270;
                }
                return rotation;
            }
            return 180;
        } catch (Exception e) {
            AssistHelper.companion.logException(e);
            return 0;
        }
    }

    public static String getMimeType(Uri uri, Context context) {
        String mimeType;
        if (uri.getScheme().equals("content")) {
            mimeType = context.getContentResolver().getType(uri);
        } else {
            // Non-content URIs get their type from the lowercased extension of the URI string,
            // e.g. photo.JPG becomes jpg before the lookup.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
        }
        return mimeType;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Returns a new filtered bitmap; for 90 or 270 degrees its width and height are swapped
        // relative to the input.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
