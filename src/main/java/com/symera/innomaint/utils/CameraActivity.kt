package com.symera.innomaint.utils

import android.os.Bundle
import android.widget.FrameLayout
import com.symera.innomaint.R
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the video capture screen (Camera2VideoFragment) for the file path in the "path" extra; the
 * fragment returns that path as the result when recording stops.
 */
class CameraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.container
        setContentView(container)
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                .replace(R.id.container, Camera2VideoFragment.newInstance(intent.getStringExtra("path")))
                .commit()
        }
    }
}
