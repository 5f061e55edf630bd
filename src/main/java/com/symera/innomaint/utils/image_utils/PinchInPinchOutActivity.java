package com.symera.innomaint.utils.image_utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.symera.innomaint.R;
import com.symera.innomaint.asset.viewmodel.AssetViewModel;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.ScaleImageBinding;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Shows one image full screen. When the "edit_mode" extra is set, the user can replace it from the
 * camera or the gallery. The new image is uploaded through AttachmentUploadDialogFragment, posted
 * to the server, and the server reply is handed back to the caller with setResult.
 */
public final class PinchInPinchOutActivity extends BaseActivity implements View.OnClickListener, AttachmentUploadDialogFragment.DialogCloseListener {
    private String cameraImagePath = "";
    private AssetViewModel commonViewModel;
    private ScaleImageBinding zoomableImageLayoutBinding;


    /**
     * Static so the anonymous dialog listener in onClick can store the camera file path on the
     * activity.
     */
    public static final void setCameraImagePath(PinchInPinchOutActivity activity, String path) {
        activity.cameraImagePath = path;
    }

    private final void handleGalleryResult(Intent data) {
        if (data != null) {
            showAndUploadBitmap(AssistHelper.companion.readBitmapFromIntent(this, data));
        }
    }

    /**
     * Depends on cameraImagePath being set in the camera branch of onClick before the camera was
     * launched. The camera writes to that file, so the result intent is not read here.
     */
    private final void handleCameraResult() {
        AssistHelper.Companion companion = AssistHelper.companion;
        showAndUploadBitmap(companion.loadThumbnail(this, cameraImagePath));
    }

    /**
     * A null bitmap only shows a localized error toast and starts no upload. Otherwise the bitmap
     * is shown at once, saved to a file, and offered to the upload dialog as a single JPEG
     * attachment under request code 1005.
     */
    private final void showAndUploadBitmap(Bitmap bitmap) {
        String saveBitmapToFile;
        if (bitmap != null) {
            ScaleImageBinding scaleImageBinding = zoomableImageLayoutBinding;
            if (scaleImageBinding != null) {
                scaleImageBinding.scaleImage.setImageBitmap(bitmap);
                AssistHelper.Companion companion = AssistHelper.companion;
                PinchInPinchOutActivity instance = this;
                saveBitmapToFile = companion.saveBitmapToFile(instance, bitmap);
                if (saveBitmapToFile == null) {
                    saveBitmapToFile = "";
                }
                File file = new File(saveBitmapToFile);
                ArrayList<AttachmentsModel> arrayList = new ArrayList<AttachmentsModel>();
                String absolutePath = file.getAbsolutePath();
                Calendar instance2 = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance2, "Calendar.getInstance()");
                // The display name comes from the current time in milliseconds, so a time of 1234
                // gives "IMG1234.jpg".
                arrayList.add(new AttachmentsModel(absolutePath, "IMG" + instance2.getTimeInMillis() + ".jpg", "image/jpeg"));
                new AttachmentUploadDialogFragment(instance).newInstance(1005, "", arrayList).show(getSupportFragmentManager(), "");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                throw null;
            }
        } else {
            AppHelper.Utils utils = AppHelper.utils;
            PinchInPinchOutActivity instance3 = this;
            utils.showToast(instance3, AssistHelper.companion.getLocalizedString(instance3, "ASSIST_SOMETHING_WENT_WRONG"));
        }
    }

    /**
     * Posts the request JSON to the given URL. A non-null reply becomes the activity result. The
     * reply must hold a "response" object with "message", and the request must hold "position".
     * Otherwise a JSONException is rethrown unchecked through sneakyThrow.
     */
    private final void updateEquipmentImage(JSONObject json, String str) {
        AssetViewModel commonViewModel2 = commonViewModel;
        if (commonViewModel2 != null) {
            PinchInPinchOutActivity instance = this;
            commonViewModel2.postJson(instance, json, str, true).observe(instance, new Observer<JSONObject>() {
                @Override
                public final void onChanged(JSONObject jSONObject) {
                    try {
                        // A null reply sets no result, so the caller sees whatever result was set
                        // before.
                        if (jSONObject == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("position", json.getInt("position"));
                        // The "type" extra picks the field copied back: 100 returns
                        // "equipment_model_image" and 101 returns "image". Any other type returns
                        // only the position.
                        if (getIntent().getIntExtra("type", 0) == 100) {
                            Intrinsics.checkNotNullExpressionValue(intent.putExtra("equipment_model_image", jSONObject.getJSONObject("response").getString("equipment_model_image")), "resultIntent.putExtra(\"e\u2026\"equipment_model_image\"))");
                        } else if (getIntent().getIntExtra("type", 0) == 101) {
                            intent.putExtra("image", jSONObject.getJSONObject("response").getString("image"));
                        }
                        AppHelper.Utils utils = AppHelper.utils;
                        PinchInPinchOutActivity pinchInPinchOutActivity = PinchInPinchOutActivity.this;
                        AssistHelper.Companion companion = AssistHelper.companion;
                        String string = jSONObject.getJSONObject("response").getString("message");
                        Intrinsics.checkNotNullExpressionValue(string, "responseJSON.getJSONObje\u2026se\").getString(\"message\")");
                        utils.showToast(pinchInPinchOutActivity, companion.getLocalizedString(pinchInPinchOutActivity, string));
                        // Setting the result does not finish the activity, so the
                        // caller receives it only once the user closes the screen.
                        PinchInPinchOutActivity.this.setResult(Activity.RESULT_OK, intent);
                    } catch (Throwable th) {
                        throw sneakyThrow(th);
                    }
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("commonViewModel");
        throw null;
    }


    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 3: photo taken with the camera, 4: image picked from the gallery
        if (i2 == -1) {
            // Only RESULT_OK gets here, so a cancelled camera or picker does nothing. Other
            // request codes are ignored.
            if (i != 3) {
                if (i == 4) {
                    handleGalleryResult(intent);
                }
            } else {
                handleCameraResult();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches neither button.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.ic_close) {
            finish();
        } else if (valueOf != null && valueOf.intValue() == R.id.ic_camera) {
            // The order of these entries is the contract with the listener below: index 0 takes a
            // photo, 1 opens the library, 2 cancels.
            final CharSequence[] charSequenceArr = {AssistHelper.companion.getLocalizedString(this, "ASSIST_TAKE_PHOTO"), AssistHelper.companion.getLocalizedString(this, "ASSIST_CHOOSE_FROM_LIBRARY"), AssistHelper.companion.getLocalizedString(this, "ASSIST_CANCEL")};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_ADD_PHOTO"));
            builder.setItems(charSequenceArr, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    if (i != 0) {
                        if (i != 1) {
                            if (i == 2) {
                                dialogInterface.dismiss();
                            }
                        } else {
                            AssistHelper.companion.pickImage(PinchInPinchOutActivity.this);
                        }
                    } else {
                        AssistHelper.Companion companion2 = AssistHelper.companion;
                        PinchInPinchOutActivity pinchInPinchOutActivity = PinchInPinchOutActivity.this;

                        // The target file is created and its path stored before launching the
                        // camera, because handleCameraResult reads the picture back from that
                        // path.
                        File file = companion2.createImageFile(pinchInPinchOutActivity);
                        PinchInPinchOutActivity pinchInPinchOutActivity2 = PinchInPinchOutActivity.this;
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "mediaFile.absolutePath");
                        PinchInPinchOutActivity.setCameraImagePath(pinchInPinchOutActivity2, absolutePath);
                        AssistHelper.Companion companion3 = AssistHelper.companion;
                        PinchInPinchOutActivity pinchInPinchOutActivity3 = PinchInPinchOutActivity.this;
                        companion3.launchCamera(pinchInPinchOutActivity3, companion2.getFileUri(pinchInPinchOutActivity3, file));
                    }
                }
            });
            builder.show();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            cameraImagePath = bundle.getString("camera_image_path", "");
        }
        // The layout must bind to ScaleImageBinding. Every later step uses
        // zoomableImageLayoutBinding.
        ViewDataBinding f = DataBindingUtil.setContentView(this, R.layout.zoomable_image_layout);
        Intrinsics.checkNotNullExpressionValue(f, "DataBindingUtil.setConte\u2026ut.zoomable_image_layout)");
        ScaleImageBinding scaleImageBinding = (ScaleImageBinding) f;
        zoomableImageLayoutBinding = scaleImageBinding;
        if (scaleImageBinding != null) {
            scaleImageBinding.icClose.setImageResource(R.drawable.ic_clear);
            ScaleImageBinding scaleImageBinding2 = zoomableImageLayoutBinding;
            if (scaleImageBinding2 != null) {
                scaleImageBinding2.icClose.setOnClickListener(this);
                ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(AssetViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider.NewIns\u2026monViewModel::class.java)");
                commonViewModel = (AssetViewModel) viewModel;
                // The camera button is shown and clickable only in edit mode. Otherwise it is
                // GONE, so onClick never sees its id.
                if (getIntent().getBooleanExtra("edit_mode", false)) {
                    ScaleImageBinding scaleImageBinding3 = zoomableImageLayoutBinding;
                    if (scaleImageBinding3 != null) {
                        ImageView imageView = scaleImageBinding3.icCamera;
                        Intrinsics.checkNotNullExpressionValue(imageView, "zoomableImageLayoutBinding.icCamera");
                        imageView.setVisibility(View.VISIBLE);
                        ScaleImageBinding scaleImageBinding4 = zoomableImageLayoutBinding;
                        if (scaleImageBinding4 != null) {
                            scaleImageBinding4.icCamera.setOnClickListener(this);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                        throw null;
                    }
                } else {
                    ScaleImageBinding scaleImageBinding5 = zoomableImageLayoutBinding;
                    if (scaleImageBinding5 != null) {
                        ImageView imageView2 = scaleImageBinding5.icCamera;
                        Intrinsics.checkNotNullExpressionValue(imageView2, "zoomableImageLayoutBinding.icCamera");
                        imageView2.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                        throw null;
                    }
                }
                try {
                    // A missing "path" extra is treated as an empty string. Three cases follow:
                    // "--" shows the no-image drawable, http-style paths are loaded remotely, and
                    // anything else is decoded as a local file.
                    String stringExtra = getIntent().getStringExtra("path");
                    if (stringExtra == null) {
                        stringExtra = "";
                    }
                    if (!StringsKt.equals(AppHelper.utils.defaultIfEmpty(stringExtra), "--", true)) {
                        if (StringsKt.contains(stringExtra, "http", false)) {
                            ScaleImageBinding scaleImageBinding6 = zoomableImageLayoutBinding;
                            if (scaleImageBinding6 != null) {
                                ImageUtils.loadImage(stringExtra, scaleImageBinding6.scaleImage);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                                throw null;
                            }
                        } else {
                            int exifRotation = ImageUtils.getExifRotation(stringExtra);
                            // Local files are downsampled against size_120 in both directions, so
                            // the view gets a reduced bitmap rather than the full-resolution
                            // image.
                            Bitmap decodeSampledFile = ImageUtils.decodeSampledFile(stringExtra, (int) getResources().getDimension(R.dimen.size_120), (int) getResources().getDimension(R.dimen.size_120));
                            // Only an EXIF rotation above zero creates a rotated copy. A rotation
                            // of 0 keeps the decoded bitmap.
                            if (exifRotation > 0) {
                                decodeSampledFile = ImageUtils.rotateBitmap(decodeSampledFile, exifRotation);
                            }
                            ScaleImageBinding scaleImageBinding7 = zoomableImageLayoutBinding;
                            if (scaleImageBinding7 != null) {
                                scaleImageBinding7.scaleImage.setImageBitmap(decodeSampledFile);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                                throw null;
                            }
                        }
                    } else {
                        ScaleImageBinding scaleImageBinding8 = zoomableImageLayoutBinding;
                        if (scaleImageBinding8 != null) {
                            scaleImageBinding8.scaleImage.setImageResource(R.drawable.se_ic_no_img);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                            throw null;
                        }
                    }
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                    return;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
        throw null;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_image_path", cameraImagePath);
    }

    @Override
    public void onAttachmentsSaved(int i, String str, ArrayList<AttachmentsModel> arrayList) {
        // Called by the upload dialog once attachments are saved. An empty list posts nothing.
        // Only the first attachment's location is sent.
        try {
            Intrinsics.checkNotNullParameter(str, "imagePath");
            Intrinsics.checkNotNullParameter(arrayList, "attachmentModel");
            if (!arrayList.isEmpty()) {
                String jsonData = getIntent().getStringExtra("json_data");
                // A missing "json_data" extra starts from an empty object, and then
                // updateEquipmentImage fails for lack of "position".
                JSONObject jSONObject = new JSONObject(jsonData == null ? "{}" : jsonData);
                int intExtra = getIntent().getIntExtra("type", 0);
                String url = intExtra != 100 ? intExtra != 101 ? "" : ApiUrls.Companion.getInstance(false, this).getSaveSparePartsImage() : ApiUrls.Companion.getInstance(false, this).getSaveAssetModelImage();
                // Both keys get the same location, so the request carries the field expected by
                // either type 100 or type 101.
                jSONObject.put("equipment_model_image", arrayList.get(0).getFiles_location());
                jSONObject.put("image", arrayList.get(0).getFiles_location());
                updateEquipmentImage(jSONObject, url);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
