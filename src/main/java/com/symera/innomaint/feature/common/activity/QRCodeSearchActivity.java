/*
 * Runs a continuous camera scanner and acts on the first new code it reads. It beeps, then either
 * hands the text back to the calling screen or opens SearchActivity with it, and closes. onCreate
 * reads search_type and the optional position from the launching intent and registers
 * barcodeCallback. onResume and onPause start and stop the scanner view, and the callback picks
 * where the result goes by searchType.
 */
package com.symera.innomaint.feature.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import android.view.View;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.ActivityQrCodeSearchBinding;
import com.symera.innomaint.utils.BaseActivity;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;
import java.util.Objects;

public final class QRCodeSearchActivity extends BaseActivity {
    static {
        // Lets AppCompat load vector drawables from resources on older platform versions. It sits
        // in a static block so it takes effect when the class loads, before any layout is
        // inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private ActivityQrCodeSearchBinding binding;
    private BeepManager beepManager;
    private int searchType;
    /**
     * Holds the last accepted code. A result equal to it is dropped, which stops the continuous
     * decoder from handling the same code over and over while it stays in view.
     */
    private String scannedText = "";
    private int position;
    private final BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result.getText() == null || Objects.equals(result.getText(), QRCodeSearchActivity.this.scannedText)) {
                return;
            }
            QRCodeSearchActivity activity = QRCodeSearchActivity.this;
            String text = result.getText();
            activity.scannedText = text;
            QRCodeSearchActivity.this.beepManager.playBeepSoundAndVibrate();
            // Allow the same code to be scanned again after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    QRCodeSearchActivity.this.scannedText = "";
                }
            }, 1500L);
            int type = QRCodeSearchActivity.this.searchType;
            // Search types 3, 4, 12, 13 and 18 return the code to the caller as scanned_text,
            // together with the position received at launch. Any other type, including the default
            // 0 when no search_type was sent, starts SearchActivity with search_type and
            // search_text instead.
            if (type == 3 || type == 4 || type == 12 || type == 13 || type == 18) {
                Intent intent = new Intent();
                intent.putExtra("scanned_text", QRCodeSearchActivity.this.scannedText);
                intent.putExtra("position", QRCodeSearchActivity.this.position);
                QRCodeSearchActivity.this.setResult(Activity.RESULT_OK, intent);
            } else {
                QRCodeSearchActivity currentActivity = QRCodeSearchActivity.this;
                currentActivity.startActivity(new Intent(currentActivity, SearchActivity.class).putExtra("search_type", QRCodeSearchActivity.this.searchType).putExtra("search_text", QRCodeSearchActivity.this.scannedText));
            }
            // Both branches finish, so one accepted scan ends this screen. setResult runs before
            // finish so the caller receives RESULT_OK with the data.
            QRCodeSearchActivity.this.finish();
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
        setTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_QR_CODE_SCAN"));
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_search);
        this.binding = (ActivityQrCodeSearchBinding) viewDataBinding;
        this.searchType = getIntent().getIntExtra("search_type", 0);
        if (getIntent().hasExtra("position")) {
            // Without this extra, position keeps its default of 0 and is still sent back in the
            // result.
            this.position = getIntent().getIntExtra("position", 0);
        }
        ActivityQrCodeSearchBinding activityQrCodeSearchBinding = this.binding;
        activityQrCodeSearchBinding.barcodeView.decodeContinuous(this.barcodeCallback);
        this.beepManager = new BeepManager(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ActivityQrCodeSearchBinding activityQrCodeSearchBinding = this.binding;
        // The scanner view gets each key first; only keys it does not consume reach the normal
        // activity handling.
        return activityQrCodeSearchBinding.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityQrCodeSearchBinding activityQrCodeSearchBinding = this.binding;
        activityQrCodeSearchBinding.barcodeView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityQrCodeSearchBinding activityQrCodeSearchBinding = this.binding;
        activityQrCodeSearchBinding.barcodeView.resume();
    }
}
