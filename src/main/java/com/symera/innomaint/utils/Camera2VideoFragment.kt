/*
 * Records one video clip from the first back-facing camera with the Camera2 API, showing a live
 * preview in an auto-fitting texture view and handing the file path back to the host activity as
 * its result. onStart starts a background handler thread and opens the camera once the texture
 * surface exists. The opened device first gets a preview-only capture session. A tap on the video
 * button replaces that session with one that feeds both the preview and the MediaRecorder surface.
 * A one-permit semaphore keeps opening and closing apart, and stopping the recording, whether by a
 * tap, by onPause or by a duration or size limit, finishes the activity with an OK or cancelled
 * result.
 */
package com.symera.innomaint.utils

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Size
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.utils.views.TextViewFont
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * Fragment that is also the click listener for its own record button; its nullable fields fill in
 * over the lifecycle: views in onViewCreated, sizes and recorder in openCamera, the device in the
 * state callback, and the session in the session callbacks.
 */
class Camera2VideoFragment : Fragment(), View.OnClickListener {

    companion object {

        /**
         * Runs once, when the companion object is first initialized, and turns on AppCompat's
         * vector-from-resources support for the whole process before any button icon is set.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
        /**
         * Recorder orientation hints per screen rotation, for sensors mounted at 90 and 270 degrees.
         */
        private val orientationHints90 = SparseIntArray()
        private val orientationHints270 = SparseIntArray()

        /**
         * Each table maps a Surface rotation constant to the clockwise degrees given to
         * setOrientationHint; each entry of the 270 table is the 90 entry plus 180, modulo 360,
         * e.g. ROTATION_0 gives 90 for a 90-degree sensor and 270 for a 270-degree one.
         */
        init {
            orientationHints90.append(Surface.ROTATION_0, 90)
            orientationHints90.append(Surface.ROTATION_90, 0)
            orientationHints90.append(Surface.ROTATION_180, 270)
            orientationHints90.append(Surface.ROTATION_270, 180)

            orientationHints270.append(Surface.ROTATION_0, 270)
            orientationHints270.append(Surface.ROTATION_90, 180)
            orientationHints270.append(Surface.ROTATION_180, 90)
            orientationHints270.append(Surface.ROTATION_270, 0)
        }

        /**
         * Keeps the sizes that have the same aspect ratio as videoSize and are at least as large
         * as the view in both dimensions, then returns the smallest of them by area; e.g. for a
         * 640x480 video and a 1080x720 view, 1280x960 qualifies because 1280*480/640 = 960, while
         * 1024x768 is rejected because it is narrower than 1080.
         */
        private fun choosePreviewSize(sizes: Array<Size>, textureViewWidth: Int, textureViewHeight: Int, videoSize: Size?): Size {
            val bigEnough = ArrayList<Size>()
            val width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) videoSize!!.width else 0
            val height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) videoSize!!.height else 0

            for (option in sizes) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The ratio test uses integer arithmetic, multiplying before dividing, so it
                    // matches exactly only when option.width * height divides evenly by width.
                    if (option.height == option.width * height / width &&
                            option.width >= textureViewWidth && option.height >= textureViewHeight) {
                        bigEnough.add(option)
                    }
                }
            }

            // CompareSizesByArea orders by width times height, so min picks the candidate with the
            // fewest pixels.
            return if (bigEnough.size > 0) {
                // Pick the smallest of those, assuming we found any
                Collections.min(bigEnough, CompareSizesByArea())
            } else {
                DebugLog.logInfo("Camera2VideoFragment", "Couldn't find any suitable preview size")
                // When nothing qualifies, the first size the device lists is used, whatever its
                // ratio or size.
                sizes[0]
            }
        }

        /**
         * Returns the first size, in device order, that is exactly 4:3 under integer math and at
         * most 1080 wide; e.g. 1440x1080 fails the width limit while 960x720 passes since 720*4/3
         * = 960. Falls back to the last listed size.
         */
        private fun chooseVideoSize(sizes: Array<Size>): Size {
            for (option in sizes) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (option.width == option.height * 4 / 3 && option.width <= 1080) {
                        return option
                    }
                }
            }
            DebugLog.logInfo("Camera2VideoFragment", "Couldn't find any suitable video size")
            return sizes[sizes.size - 1]
        }

        /**
         * Stores the path under the "path" argument key, which onCreateView reads back into
         * videoPath; a null or empty path makes prepareMediaRecorder generate one.
         */
        @JvmStatic
        fun newInstance(videoPath: String?): Camera2VideoFragment {
            val fragment = Camera2VideoFragment()
            val args = Bundle()
            args.putString("path", videoPath)
            fragment.arguments = args
            return fragment
        }
    }

    private var textureView: AutoFitTextureView? = null
    private var videoButton: ImageView? = null

    /**
     * Set in onOpened and cleared on disconnect, error, closeCamera and the stop tap; most camera
     * methods return early while it is null.
     */
    private var cameraDevice: CameraDevice? = null
    /**
     * Holds the current session, preview-only or recording; closePreviewSession closes and clears
     * it before any new session is built.
     */
    private var captureSession: CameraCaptureSession? = null
    private var previewSize: Size? = null
    private var videoSize: Size? = null
    /**
     * Created in openCamera before the device opens, configured in prepareMediaRecorder, reset
     * after each stop and released in closeCamera.
     */
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Becomes true only on the UI thread, once the recording session is configured and the
     * recorder has started; onClick and onPause branch on it.
     */
    private var isRecording = false
    /**
     * Session creation and repeating requests run on backgroundHandler; the device state callbacks
     * are registered with a null handler instead.
     */
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    /**
     * Read from the camera characteristics; only the values 90 and 270 lead to an orientation
     * hint.
     */
    private var sensorOrientation: Int? = null
    private var outputFilePath: String? = null
    /**
     * Rebuilt for each session from the preview or the record template; updatePreview sets auto
     * control mode on it and issues it as the repeating request.
     */
    private var requestBuilder: CaptureRequest.Builder? = null
    private var recorderSurface: Surface? = null

    /**
     * Output file path: taken from the arguments, replaced by a generated path when null or empty,
     * and returned in the result intent.
     */
    private var videoPath: String? = null

    private var savedViews: HashMap<Any, Any>? = null

    /**
     * Installed by onStart only when the texture is not yet available; the camera opens as soon as
     * the surface appears, and size changes recompute the transform.
     */
    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {

        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            openCamera(width, height)
        }

        override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            configureTransform(width, height)
        }

        // Returning true lets the TextureView release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            return true
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it drives the on-screen
     * timer.
     */
    private val uiHandler = Handler()
    /**
     * One permit: openCamera takes it with a timeout and the device callbacks give it back, while
     * closeCamera holds it around teardown, so a close waits until an open in flight reaches
     * onOpened, onDisconnected or onError.
     */
    private val cameraOpenCloseLock = Semaphore(1)
    private val cameraStateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(cameraDevice: CameraDevice) {
            // The device is stored before createPreviewSession, which returns early while
            // cameraDevice is null.
            this@Camera2VideoFragment.cameraDevice = cameraDevice
            createPreviewSession()
            cameraOpenCloseLock.release()
            val textureView = textureView
            if (textureView != null) {
                configureTransform(textureView.width, textureView.height)
            }
        }

        // Releases the permit first, so a waiting closeCamera can go on, then closes and forgets
        // the device.
        override fun onDisconnected(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cameraDevice.close()
            }
            this@Camera2VideoFragment.cameraDevice = null
        }

        override fun onError(cameraDevice: CameraDevice, error: Int) {
            cameraOpenCloseLock.release()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cameraDevice.close()
            }
            this@Camera2VideoFragment.cameraDevice = null
            // An error finishes the host activity without setting a result here.
            val activity = activity
            activity?.finish()
        }
    }
    private var timerView: TextViewFont? = null
    private var recordingStartTime: Long = 0

    /**
     * Reposts itself every second on uiHandler until stopRecording removes it; elapsed whole
     * seconds are split into minutes and zero-padded seconds, e.g. 75 s shows "1:15" followed by
     * the fixed suffix.
     */
    private val timerRunnable = object : Runnable {

        override fun run() {
            val diff = ((SystemClock.uptimeMillis() - recordingStartTime) / 1000).toInt()
            val m = diff / 60
            val s = diff % 60
            timerView!!.text = "$m:${String.format("%02d", s)}/1.00"
            uiHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Starts a preview-only session: returns without doing anything until the device and the
     * texture surface exist and a preview size has been chosen, then builds a preview-template
     * request aimed at a single texture surface; onConfigured hands it to updatePreview. Called
     * from onOpened and from the failure path of startRecording.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun createPreviewSession() {
        if (null == cameraDevice) {
            return
        }

        val textureView = textureView!!

        val previewSize = previewSize
        if (!textureView.isAvailable || previewSize == null) {
            return
        }

        try {
            // A previous session on the device is closed before a new one is created.
            closePreviewSession()

            val texture = textureView.surfaceTexture!!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The buffer is sized to the chosen preview size, which is the size
                // configureTransform scales from.
                texture.setDefaultBufferSize(previewSize.width, previewSize.height)
            }

            val device = cameraDevice!!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requestBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            }

            val previewSurface = Surface(texture)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requestBuilder!!.addTarget(previewSurface)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                device.createCaptureSession(listOf(previewSurface), object : CameraCaptureSession.StateCallback() {

                    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                        // The session is stored before updatePreview, which reads captureSession.
                        captureSession = cameraCaptureSession
                        this@Camera2VideoFragment.updatePreview()
                    }

                    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                        val activity = activity
                        if (null != activity) {
                            // A failed configuration only shows a toast; the device stays open
                            // without a session.
                            Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show()
                        }
                    }
                }, backgroundHandler)
            }
        } catch (e: CameraAccessException) {
            AssistHelper.logException(e)
        }

    }

    /**
     * Swaps the preview session for one that streams to both the texture and the recorder surface,
     * using the record template. The recorder is prepared first because its surface exists only
     * after prepare. The recorder start, the stop icon and isRecording are deferred to
     * onConfigured on the UI thread. Any exception resets the recorder and goes back to a preview
     * session.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun startRecording() {
        val device = cameraDevice ?: return

        val textureView = textureView!!

        val previewSize = previewSize
        if (!textureView.isAvailable || previewSize == null) {
            return
        }

        try {
            closePreviewSession()
            prepareMediaRecorder()

            val texture = textureView.surfaceTexture!!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                texture.setDefaultBufferSize(previewSize.width, previewSize.height)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requestBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
            }

            // The list is nullable because recorderSurface is a nullable field.
            val surfaces = ArrayList<Surface?>()

            // Set up Surface for the camera preview
            val previewSurface = Surface(texture)
            surfaces.add(previewSurface)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requestBuilder!!.addTarget(previewSurface)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The recorder surface is valid only after prepare with the SURFACE video source,
                // which prepareMediaRecorder sets.
                recorderSurface = mediaRecorder!!.surface
            }

            surfaces.add(recorderSurface)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requestBuilder!!.addTarget(recorderSurface!!)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                device.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {


                    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                        captureSession = cameraCaptureSession
                        updatePreview()
                        // activity is read inside the background-thread callback, and the recorder
                        // starts only here, after both targets are attached.
                        activity.runOnUiThread {
                            videoButton!!.setImageResource(R.drawable.ic_stop_video)
                            isRecording = true
                            mediaRecorder!!.start()
                        }
                    }

                    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                        val activity = activity
                        if (null != activity) {
                            AppHelper.showToast(activity, AssistHelper.getLocalizedString(activity, "ASSIST_FAILED"))
                        }

                    }
                }, backgroundHandler)
            }

            // The timer counts from the moment the session is requested, before onConfigured
            // starts the recorder.
            recordingStartTime = SystemClock.uptimeMillis()
            uiHandler.postDelayed(timerRunnable, 0)

        } catch (e: Exception) {
            // Restores the idle state: the recorder returns to its initial state, the preview
            // session is rebuilt, and a localized failure toast is shown.
            isRecording = false
            AssistHelper.logException(e)
            mediaRecorder?.reset()
            createPreviewSession()
            val activity = activity
            if (null != activity) {
                AppHelper.showToast(activity, AssistHelper.getLocalizedString(activity, "ASSIST_FAILED"))
            }
        }

    }

    /**
     * Ends the clip and the screen together: the button is hidden so it cannot be tapped again,
     * the timer is removed, and the activity finishes with the path. Called from onClick, from
     * onPause and from the recorder's limit listener.
     */
    private fun stopRecording() {
        isRecording = false
        videoButton!!.setImageResource(R.drawable.ic_take_video)
        videoButton!!.visibility = View.GONE
        // Decides whether the result is RESULT_OK or RESULT_CANCELED.
        var stopped = true
        try {
            mediaRecorder!!.stop()
        } catch (e: RuntimeException) {
            // stop() fails when nothing was recorded; no OK result is returned then
            stopped = false
        }

        // reset puts the recorder back in its initial state; it is released only in closeCamera.
        mediaRecorder!!.reset()
        uiHandler.removeCallbacks(timerRunnable)
        val activity = activity
        if (activity != null) {
            val intent = Intent()
            // The result carries the path passed to newInstance, or the generated one when none
            // was passed, the same one handed to setOutputFile.
            intent.putExtra("path", videoPath)
            activity.setResult(if (stopped) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
            activity.finish()
        }
    }

    /**
     * Applies auto control mode to the current builder and issues it as the session's repeating
     * request on backgroundHandler; both session callbacks set captureSession and requestBuilder
     * before calling this.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun updatePreview() {
        if (null == cameraDevice) {
            return
        }
        try {

            setAutoControlMode(requestBuilder)

            val thread = HandlerThread("CameraPreview")
            thread.start()
            thread.quit()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                captureSession!!.setRepeatingRequest(requestBuilder!!.build(), null, backgroundHandler)
            }
        } catch (e: CameraAccessException) {
            AssistHelper.logException(e)
        }

    }

    /**
     * Takes the permit, blocking without a timeout, then closes the session and the device and
     * releases the recorder; the finally block gives the permit back even when acquire is
     * interrupted.
     */
    private fun closeCamera() {
        try {
            cameraOpenCloseLock.acquire()
            closePreviewSession()
            val cameraDevice = cameraDevice
            if (null != cameraDevice) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cameraDevice.close()
                }
                this.cameraDevice = null
            }
            val mediaRecorder = mediaRecorder
            if (null != mediaRecorder) {
                mediaRecorder.release()
                this.mediaRecorder = null
            }
        } catch (e: InterruptedException) {
            // The interruption becomes an unchecked exception, and the finally block still runs.
            throw RuntimeException("Interrupted while trying to lock camera closing.")
        } finally {
            cameraOpenCloseLock.release()
        }

    }

    /**
     * Closes whichever session is current, preview or recording, and does nothing when there is
     * none.
     */
    private fun closePreviewSession() {
        val session = captureSession
        if (session != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                session.close()
            }
            captureSession = null
        }

    }

    /**
     * Configures the [android.graphics.Matrix] transformation of [textureView].
     * Should be called once the preview size is chosen and the size of the view is fixed.
     *
     * @param viewWidth  The width of the texture view
     * @param viewHeight The height of the texture view
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val activity = activity
        val textureView = textureView
        val previewSize = previewSize
        // Returns early until openCamera has chosen previewSize and the views are bound.
        if (null == textureView || null == previewSize || null == activity) {
            return
        }
        val windowManager = activity!!.windowManager
        val display = windowManager.defaultDisplay
        val rotation = display.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        var bufferRect: RectF? = null
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The buffer rectangle swaps the preview's width and height, so its proportions are
            // those of the preview turned a quarter turn.
            bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
        }
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        // Only ROTATION_90 and ROTATION_270 change the matrix; the other rotations apply the
        // identity matrix.
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect!!.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale: Float
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                val scaleY = viewHeight.toFloat() / previewSize.height
                val scaleX = viewWidth.toFloat() / previewSize.width
                // The larger ratio makes the preview cover the view, e.g. a 1920x1080 view with a
                // 1280x960 preview gives scaleY 1.125 and scaleX 1.5, so the scale is 1.5.
                scale = Math.max(scaleY, scaleX)
            } else {
                scale = 0f
            }

            matrix.postScale(scale, scale, centerX, centerY)
            // 90 * (rotation - 2) gives -90 for ROTATION_90 (value 1) and 90 for ROTATION_270
            // (value 3).
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        }
        textureView.setTransform(matrix)
    }

    /**
     * Walks the camera id list in order and returns the first id whose lens faces back; returns
     * null when none does or when reading characteristics throws CameraAccessException.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun getBackCameraId(manager: CameraManager): String? {
        try {
            var f = 0
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                for (cameraId in manager.cameraIdList) {
                    var characteristics: CameraCharacteristics? = null
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        characteristics = manager.getCameraCharacteristics(cameraId)
                    }
                    // Use the first back-facing camera.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        val facing = characteristics!!.get(CameraCharacteristics.LENS_FACING)!!
                        f = facing
                    }
                    if (f == CameraCharacteristics.LENS_FACING_BACK) {
                        return cameraId
                    }
                }
            }
        } catch (e: CameraAccessException) {
            AssistHelper.logException(e)
        }

        return null
    }

    /**
     * Builds a name from the current time in milliseconds plus ".mp4" inside the app's external
     * files directory; the !! throws when that directory is unavailable.
     */
    private fun createVideoFilePath(context: Context): String {
        val dir = context.getExternalFilesDir(null)
        return dir!!.absolutePath + "/" + System.currentTimeMillis() + ".mp4"
    }

    /**
     * Runs in a fixed order: check the activity, take the permit within 2500 ms, pick the camera,
     * choose the video size and then the preview size (which depends on the video's ratio), fit
     * the view, set the transform, create the recorder, check the permission and open. On success
     * the permit stays held until a device callback releases it; every early return and the access
     * and null-pointer catches release it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun openCamera(width: Int, height: Int) {
        val activity = activity
        if (null == activity || activity.isFinishing) {
            return
        }
        val manager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }
            val cameraId = getBackCameraId(manager)
            if (cameraId == null) {
                cameraOpenCloseLock.release()
                return
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

                // Choose the sizes for camera preview and video recording
                val characteristics = manager.getCameraCharacteristics(cameraId)
                val streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)

                // The video size is chosen from the recorder's output sizes first, because the
                // preview size must match its ratio.
                val videoSize = chooseVideoSize(streamConfigurationMap!!.getOutputSizes(MediaRecorder::class.java))
                this@Camera2VideoFragment.videoSize = videoSize
                previewSize = choosePreviewSize(streamConfigurationMap.getOutputSizes(SurfaceTexture::class.java),
                        width, height, videoSize)

                // Portrait orientation passes the preview dimensions swapped, so the view takes
                // the shape of the preview turned a quarter turn.
                val orientation = resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    textureView!!.setAspectRatio(previewSize!!.width, previewSize!!.height)
                } else {
                    textureView!!.setAspectRatio(previewSize!!.height, previewSize!!.width)
                }
                configureTransform(width, height)
                // The recorder is created before the permission check, so it exists even when the
                // camera is never opened; closeCamera releases it.
                mediaRecorder = MediaRecorder()
                if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED) {
                    cameraOpenCloseLock.release()
                    return
                }
                manager.openCamera(cameraId, cameraStateCallback, null)
            }
        } catch (e: CameraAccessException) {
            cameraOpenCloseLock.release()
            Toast.makeText(activity, AssistHelper.getLocalizedString(activity, "ASSIST_CANNOT_ACCESS_THE_CAMERA"), Toast.LENGTH_SHORT).show()
            // Access failures show a localized toast and end the activity.
            activity.finish()
        } catch (e: NullPointerException) {
            cameraOpenCloseLock.release()
            AssistHelper.logException(e)
        } catch (e: InterruptedException) {
            // The permit was not acquired when tryAcquire is interrupted, so it is not released
            // here.
            throw RuntimeException(AssistHelper.getLocalizedString(activity, "ASSIST_INTERRUPTED_WHILE_TRYING_TO_LOCK_CAMERA_OPENING"))
        }

    }


    /**
     * Sets CONTROL_MODE_AUTO, which lets the device's own exposure, focus and white-balance
     * routines run according to their individual modes; the builder must be non-null on Lollipop
     * and above.
     */
    private fun setAutoControlMode(builder: CaptureRequest.Builder?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder!!.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO)
        }
    }


    /**
     * Configures the recorder in the order its state machine needs: audio and video sources first,
     * then the output file, limits and profile, then the orientation hint, and prepare last.
     * Returns early when the activity or the device is gone.
     */
    private fun prepareMediaRecorder() {
        if (null == activity || null == cameraDevice) {
            return
        }

        val mediaRecorder = mediaRecorder!!

        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        // A path is generated only once and is then reused by later recordings in this fragment.
        if (videoPath.isNullOrEmpty()) {
            outputFilePath = createVideoFilePath(activity!!)
            videoPath = outputFilePath
        }
        mediaRecorder.setOutputFile(videoPath)
        mediaRecorder.setVideoEncodingBitRate(10000000)
        // Both limits fire the info listener below: 60000 ms and 10 * 1024 * 1024 = 10,485,760
        // bytes.
        mediaRecorder.setMaxDuration(60000) // 1 minute
        mediaRecorder.setMaxFileSize(1024 * 1024 * 10L)

        // CIF quality is preferred, with 480P as the fallback.
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_CIF)) {
            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_CIF))
        } else {
            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P))
        }

        val windowManager = activity!!.windowManager
        val display = windowManager.defaultDisplay
        val rotation = display.rotation
        // Sensor orientations other than 90 and 270 leave the hint at its default.
        if (sensorOrientation != null && sensorOrientation == 90) {
            mediaRecorder.setOrientationHint(orientationHints90.get(rotation))
        } else if (sensorOrientation != null && sensorOrientation == 270) {
            mediaRecorder.setOrientationHint(orientationHints270.get(rotation))
        }

        // prepare must come before startRecording reads the recorder surface.
        mediaRecorder.prepare()

        // Reaching either limit shows a localized toast and calls stopRecording, which finishes
        // the activity.
        mediaRecorder.setOnInfoListener(object : MediaRecorder.OnInfoListener {

            override fun onInfo(mr: MediaRecorder, what: Int, extra: Int) {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    AppHelper.showToast(activity, AssistHelper.getLocalizedString(activity!!, "ASSIST_MAXIMUM_DURATION_REACHED"))
                    stopRecording()
                }
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                    AppHelper.showToast(activity, AssistHelper.getLocalizedString(activity!!, "ASSIST_MAXIMUM_FILE_SIZE_REACHED"))
                    stopRecording()
                }
            }
        })
    }

    /**
     * A new thread and handler are created on each onStart, and onStop quits the thread.
     */
    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("CameraBackground")
        backgroundThread!!.start()
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    /**
     * Orders sizes by pixel count, using long products; signum reduces the difference to -1, 0 or
     * 1.
     */
    private class CompareSizesByArea : Comparator<Size> {
        override fun compare(lhs: Size, rhs: Size): Int {
            // We cast here to ensure the multiplications won't overflow
            return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
        }
    }

    fun clearSavedViews() {
        savedViews?.clear()
    }

    /**
     * While recording, a tap disables the button and closes the device before stopping the
     * recorder; otherwise the tap starts a recording.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.video) {
            if (isRecording) {
                videoButton!!.setEnabled(false)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cameraDevice?.close()
                }
                cameraDevice = null
                stopRecording()
            } else {
                startRecording()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Expects the arguments bundle set by newInstance.
        videoPath = arguments.getString("path")
        return inflater.inflate(R.layout.fragment_camera2_video, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearSavedViews()
    }

    /**
     * Stopping here also finishes the host activity with a result.
     */
    override fun onPause() {
        if (isRecording) {
            stopRecording()
        }
        super.onPause()
    }

    /**
     * textureView is bound in onViewCreated, which runs before onStart; if the surface already
     * exists the camera opens at once, otherwise the listener waits for it.
     */
    override fun onStart() {
        super.onStart()
        startBackgroundThread()

        val textureView = textureView!!

        if (textureView.isAvailable) {
            openCamera(textureView.width, textureView.height)
        } else {
            textureView.surfaceTextureListener = surfaceTextureListener
        }
    }

    /**
     * The camera is closed and the recorder released before the background thread quits.
     */
    override fun onStop() {
        closeCamera()
        backgroundThread?.quit()
        super.onStop()
    }

    /**
     * Binds the three views and registers the fragment as the click listener; the button starts
     * with the record icon.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        textureView = view.findViewById<View>(R.id.texture) as AutoFitTextureView
        videoButton = view.findViewById<View>(R.id.video) as ImageView
        timerView = view.findViewById<View>(R.id.tv_timer) as TextViewFont
        videoButton!!.setOnClickListener(this)
        videoButton!!.setImageResource(R.drawable.ic_take_video)
    }
}
