/*
 * Full-screen viewer for one image that, in edit mode, also lets the user replace it and saves the
 * change to the server. onCreate loads the image from the "path" extra. The camera button offers
 * camera or gallery, and onActivityResult passes the chosen bitmap to showAndUploadBitmap, which
 * displays it, saves it to a file and opens the upload dialog. When saved attachments come back
 * through onAttachmentsSaved, the first file location is merged into the "json_data" extra and
 * posted by updateEquipmentImage, whose reply becomes this activity's result. The "type" extra
 * (100 or 101) chooses both the endpoint and the reply field copied back.
 */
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

public final class PinchInPinchOutActivity extends BaseActivity implements View.OnClickListener, AttachmentUploadDialogFragment.DialogCloseListener {
    /**
     * File the camera writes to. It is set before the camera launches and kept across recreation
     * through onSaveInstanceState, so handleCameraResult can still find it.
     */
    private String cameraImagePath = "";
    /**
     * Created in onCreate; methods that use it throw if it is still null.
     */
    private AssetViewModel commonViewModel;
    private ScaleImageBinding zoomableImageLayoutBinding;


    /**
     * A null Intent does nothing; otherwise the bitmap read from it goes to showAndUploadBitmap,
     * which handles null with a toast.
     */
    private final void handleGalleryResult(Intent data) {
        if (data != null) {
            showAndUploadBitmap(AssistHelper.companion.readBitmapFromIntent(this, data));
        }
    }

    private final void handleCameraResult() {
        // Reads the image from cameraImagePath, which the options dialog set when it launched the
        // camera.
        showAndUploadBitmap(AssistHelper.companion.loadThumbnail(this, cameraImagePath));
    }

    private final void showAndUploadBitmap(Bitmap bitmap) {
        String savedPath;
        if (bitmap != null) {
            if (zoomableImageLayoutBinding != null) {
                // The new image is shown at once, before any upload has run.
                zoomableImageLayoutBinding.scaleImage.setImageBitmap(bitmap);
                savedPath = AssistHelper.companion.saveBitmapToFile(this, bitmap);
                // A failed save becomes an empty path rather than null, so the attachment is still
                // built and the dialog still opens.
                if (savedPath == null) {
                    savedPath = "";
                }
                File file = new File(savedPath);
                ArrayList<AttachmentsModel> attachments = new ArrayList<AttachmentsModel>();
                String absolutePath = file.getAbsolutePath();
                Calendar now = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(now, "Calendar.getInstance()");
                // The display name uses the current time in milliseconds, independent of the saved
                // file's name; the MIME type is fixed to image/jpeg.
                attachments.add(new AttachmentsModel(absolutePath, "IMG" + now.getTimeInMillis() + ".jpg", "image/jpeg"));
                // Opens the upload dialog with request code 1005 and this activity as its
                // DialogCloseListener; onAttachmentsSaved is the listener method where the upload
                // continues.
                new AttachmentUploadDialogFragment(this).newInstance(1005, "", attachments).show(getSupportFragmentManager(), "");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                throw null;
            }
        } else {
            // No bitmap means nothing to show or upload, so only an error toast appears.
            AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG"));
        }
    }

    /**
     * Observes the reply with this activity as lifecycle owner, so the observer is dropped when
     * the activity is destroyed.
     */
    private final void updateEquipmentImage(JSONObject json, String url) {
        if (commonViewModel != null) {
            commonViewModel.postJson(this, json, url, true).observe(this, new Observer<JSONObject>() {
                @Override
                public final void onChanged(JSONObject jSONObject) {
                    try {
                        // A null reply sets no result and shows no message.
                        if (jSONObject == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        // The request JSON must contain an integer "position", which comes from
                        // the json_data extra; without it getInt throws a JSONException that is
                        // rethrown below.
                        intent.putExtra("position", json.getInt("position"));
                        // Type 100 returns the new "equipment_model_image" value and type 101 the
                        // "image" value; other types return only the position.
                        if (getIntent().getIntExtra("type", 0) == 100) {
                            Intrinsics.checkNotNullExpressionValue(intent.putExtra("equipment_model_image", jSONObject.getJSONObject("response").getString("equipment_model_image")), "resultIntent.putExtra(\"e\u2026\"equipment_model_image\"))");
                        } else if (getIntent().getIntExtra("type", 0) == 101) {
                            intent.putExtra("image", jSONObject.getJSONObject("response").getString("image"));
                        }
                        // The reply message is used as the key for getLocalizedString, just like
                        // the fixed keys elsewhere in this class.
                        String message = jSONObject.getJSONObject("response").getString("message");
                        Intrinsics.checkNotNullExpressionValue(message, "responseJSON.getJSONObje\u2026se\").getString(\"message\")");
                        AppHelper.utils.showToast(PinchInPinchOutActivity.this, AssistHelper.companion.getLocalizedString(PinchInPinchOutActivity.this, message));
                        // Setting the result does not finish the activity, so the
                        // caller receives it only once the user closes the screen.
                        PinchInPinchOutActivity.this.setResult(Activity.RESULT_OK, intent);
                    } catch (Throwable th) {
                        // Rethrows anything raised in the handler, JSONException included, without
                        // wrapping it.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 3: photo taken with the camera, 4: image picked from the gallery
        if (resultCode == Activity.RESULT_OK) {
            // Other request codes and cancelled results are ignored.
            if (requestCode != 3) {
                if (requestCode == 4) {
                    handleGalleryResult(intent);
                }
            } else {
                handleCameraResult();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id and matches neither button.
        Integer clickedId = view != null ? Integer.valueOf(view.getId()) : null;
        if (clickedId != null && clickedId.intValue() == R.id.ic_close) {
            finish();
        } else if (clickedId != null && clickedId.intValue() == R.id.ic_camera) {
            // The item order is fixed: index 0 takes a photo, 1 opens the gallery and 2 cancels,
            // and the click handler below depends on it.
            final CharSequence[] options = {AssistHelper.companion.getLocalizedString(this, "ASSIST_TAKE_PHOTO"), AssistHelper.companion.getLocalizedString(this, "ASSIST_CHOOSE_FROM_LIBRARY"), AssistHelper.companion.getLocalizedString(this, "ASSIST_CANCEL")};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_ADD_PHOTO"));
            builder.setItems(options, new DialogInterface.OnClickListener() {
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
                        // handleCameraResult reads the image from this path, so the file is
                        // created and its path stored before the camera starts.
                        File file = AssistHelper.companion.createImageFile(PinchInPinchOutActivity.this);
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "mediaFile.absolutePath");
                        PinchInPinchOutActivity.this.cameraImagePath = absolutePath;
                        AssistHelper.companion.launchCamera(PinchInPinchOutActivity.this, AssistHelper.companion.getFileUri(PinchInPinchOutActivity.this, file));
                    }
                }
            });
            builder.show();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restores the camera target path when the activity is recreated, for example after the
        // system ended it while the camera app was open.
        if (bundle != null) {
            cameraImagePath = bundle.getString("camera_image_path", "");
        }
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.zoomable_image_layout);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "DataBindingUtil.setConte\u2026ut.zoomable_image_layout)");
        zoomableImageLayoutBinding = (ScaleImageBinding) contentBinding;
        if (zoomableImageLayoutBinding != null) {
            zoomableImageLayoutBinding.icClose.setImageResource(R.drawable.ic_clear);
            if (zoomableImageLayoutBinding != null) {
                zoomableImageLayoutBinding.icClose.setOnClickListener(this);
                // NewInstanceFactory builds a fresh AssetViewModel on every onCreate instead of
                // reusing one kept across configuration changes.
                ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(AssetViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider.NewIns\u2026monViewModel::class.java)");
                commonViewModel = (AssetViewModel) viewModel;
                // The camera button is shown and clickable only when "edit_mode" is true;
                // otherwise it is hidden and gets no listener.
                if (getIntent().getBooleanExtra("edit_mode", false)) {
                    if (zoomableImageLayoutBinding != null) {
                        ImageView cameraButton = zoomableImageLayoutBinding.icCamera;
                        Intrinsics.checkNotNullExpressionValue(cameraButton, "zoomableImageLayoutBinding.icCamera");
                        cameraButton.setVisibility(View.VISIBLE);
                        if (zoomableImageLayoutBinding != null) {
                            zoomableImageLayoutBinding.icCamera.setOnClickListener(this);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                        throw null;
                    }
                } else {
                    if (zoomableImageLayoutBinding != null) {
                        ImageView cameraButton = zoomableImageLayoutBinding.icCamera;
                        Intrinsics.checkNotNullExpressionValue(cameraButton, "zoomableImageLayoutBinding.icCamera");
                        cameraButton.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                        throw null;
                    }
                }
                try {
                    // A missing "path" extra is treated as empty and then passed through
                    // defaultIfEmpty.
                    String imagePath = getIntent().getStringExtra("path");
                    if (imagePath == null) {
                        imagePath = "";
                    }
                    // A value mapped to "--" (compared ignoring case) shows the no-image
                    // placeholder.
                    if (!StringsKt.equals(AppHelper.utils.defaultIfEmpty(imagePath), "--", true)) {
                        // Any path containing "http" is loaded remotely; everything else is read
                        // as a local file.
                        if (StringsKt.contains(imagePath, "http", false)) {
                            if (zoomableImageLayoutBinding != null) {
                                ImageUtils.loadImage(imagePath, zoomableImageLayoutBinding.scaleImage);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                                throw null;
                            }
                        } else {
                            int exifRotation = ImageUtils.getExifRotation(imagePath);
                            // Uses the size_120 dimension as both target sides, so a large photo
                            // is sampled down by a power of two before it is rotated and shown.
                            Bitmap decodedBitmap = ImageUtils.decodeSampledFile(imagePath, (int) getResources().getDimension(R.dimen.size_120), (int) getResources().getDimension(R.dimen.size_120));
                            // Zero means no rotation is needed or the tag could not be read.
                            if (exifRotation > 0) {
                                decodedBitmap = ImageUtils.rotateBitmap(decodedBitmap, exifRotation);
                            }
                            if (zoomableImageLayoutBinding != null) {
                                zoomableImageLayoutBinding.scaleImage.setImageBitmap(decodedBitmap);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                                throw null;
                            }
                        }
                    } else {
                        if (zoomableImageLayoutBinding != null) {
                            zoomableImageLayoutBinding.scaleImage.setImageResource(R.drawable.se_ic_no_img);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("zoomableImageLayoutBinding");
                            throw null;
                        }
                    }
                } catch (Exception e) {
                    // Decode or load errors are only logged, and the image view keeps whatever the
                    // layout gave it.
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
        // Persists the camera target so the restore in onCreate can read it back.
        outState.putString("camera_image_path", cameraImagePath);
    }

    @Override
    public void onAttachmentsSaved(int requestCode, String imagePath, ArrayList<AttachmentsModel> attachmentModel) {
        try {
            Intrinsics.checkNotNullParameter(imagePath, "imagePath");
            Intrinsics.checkNotNullParameter(attachmentModel, "attachmentModel");
            // An empty list sends nothing.
            if (!attachmentModel.isEmpty()) {
                String jsonData = getIntent().getStringExtra("json_data");
                // A missing json_data extra starts from an empty object, yet the reply handler
                // still expects a "position" key.
                JSONObject requestJson = new JSONObject(jsonData == null ? "{}" : jsonData);
                int type = getIntent().getIntExtra("type", 0);
                // Type 100 posts to the asset-model image URL, 101 to the spare-parts image URL,
                // and any other type to an empty URL.
                String url = type != 100 ? type != 101 ? "" : ApiUrls.Companion.getInstance(false, this).getSaveSparePartsImage() : ApiUrls.Companion.getInstance(false, this).getSaveAssetModelImage();
                // Only the first attachment is used; its location is written under both field
                // names whatever the type is.
                requestJson.put("equipment_model_image", attachmentModel.get(0).getFiles_location());
                requestJson.put("image", attachmentModel.get(0).getFiles_location());
                updateEquipmentImage(requestJson, url);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original throwable propagates
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
