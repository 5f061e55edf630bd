// Stand-in for the cafe.adriel android-audio-recorder library (not served by any registry): the
// recorder screen. It records from the chosen source into the file path; "Record" starts, "Done"
// stops and returns RESULT_OK, back returns RESULT_CANCELED.
package cafe.adriel.androidaudiorecorder;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.IOException;

public class AudioRecorderActivity extends Activity {
    private MediaRecorder recorder;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(getIntent().getIntExtra(AndroidAudioRecorder.EXTRA_COLOR, 0xFF000000));
        button = new Button(this);
        button.setText("Record");
        button.setOnClickListener(v -> {
            if (recorder == null) {
                start();
            } else {
                stop();
                setResult(RESULT_OK);
                finish();
            }
        });
        layout.addView(button);
        setContentView(layout);
        if (getIntent().getBooleanExtra(AndroidAudioRecorder.EXTRA_KEEP_DISPLAY_ON, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (getIntent().getBooleanExtra(AndroidAudioRecorder.EXTRA_AUTO_START, false)) {
            start();
        }
    }

    private void start() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(getIntent().getIntExtra(AndroidAudioRecorder.EXTRA_SOURCE, MediaRecorder.AudioSource.MIC));
        // Writes AAC in a 3GPP container; the library's recorder writes uncompressed WAV to the
        // file path.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(getIntent().getIntExtra(AndroidAudioRecorder.EXTRA_CHANNELS, 1));
        recorder.setAudioSamplingRate(getIntent().getIntExtra(AndroidAudioRecorder.EXTRA_SAMPLE_RATE, 44100));
        recorder.setOutputFile(getIntent().getStringExtra(AndroidAudioRecorder.EXTRA_FILE_PATH));
        try {
            recorder.prepare();
            recorder.start();
            button.setText("Done");
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void stop() {
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopping right after starting records nothing; the file stays as it is
        }
        recorder.release();
        recorder = null;
    }

    @Override
    protected void onDestroy() {
        if (recorder != null) {
            stop();
        }
        super.onDestroy();
    }
}
