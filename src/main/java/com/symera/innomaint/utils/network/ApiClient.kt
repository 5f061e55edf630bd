/*
 * Sends the app's POST requests through one shared OkHttpClient and returns each outcome to a
 * ResponseCallback on the main thread. JSON posts go from sendRequest to enqueue. There OkHttp's
 * worker thread reads the body and posts the rest to the main-thread Handler. Each upload builds a
 * new Retrofit UploadApi on the same client and runs through RxJava on the io scheduler, observed
 * on the main thread. Both paths dismiss the optional ProgressHud and then end in deliver, which
 * parses the body and chooses onSuccess or onError.
 */
package com.symera.innomaint.utils.network

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.utils.views.ProgressHud
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP client. Every request is a POST of a JSON object (or a file) with the headers of
 * AppHelper.getRequestHeaders; the reply's JSON goes to the callback's onSuccess on the main thread
 * with the caller's request code, and a failure to onError. With a loader, a progress dialog shows
 * while the request runs.
 */
class ApiClient {

    class RequestHelper {

        @JvmOverloads
        fun sendRequest(
            context: Context, url: String, jsonObject: JSONObject, isLoader: Boolean,
            listener: ResponseCallback, requestType: Int = 0, tokenId: String = ""
        ) {
            // The body is the JSON object's string form sent as application/json in UTF-8, and the
            // headers come from AppHelper's request headers through headers().
            val request = Request.Builder().url(url).headers(headers(context))
                .post(jsonObject.toString().toRequestBody(JSON)).build()
            enqueue(context, request, isLoader, listener, requestType)
        }

        @JvmOverloads
        fun request(
            context: Context, url: String, jsonObject: JSONObject, isLoader: Boolean,
            listener: ResponseCallback, requestType: Int = 0, tokenId: String = ""
        ) = sendRequest(context, url, jsonObject, isLoader, listener, requestType, tokenId)

        @JvmOverloads
        fun postRequest(
            context: Context, url: String, jsonObject: JSONObject, isLoader: Boolean,
            listener: ResponseCallback, requestType: Int = 0, tokenId: String = ""
        ) = sendRequest(context, url, jsonObject, isLoader, listener, requestType, tokenId)

        /** Sends the file as the multipart part "file"; the upload progress goes to onProgress. */
        @JvmOverloads
        fun uploadFile(
            context: Context, url: String, filePath: String, isLoader: Boolean,
            listener: ResponseCallback, requestType: Int = 0, tokenId: String = ""
        ) {
            val file = File(filePath)
            // The part is named "file" and is always typed application/octet-stream, whatever the
            // file holds. ProgressRequestBody wraps the file so its writes can report progress to
            // the listener.
            val part = MultipartBody.Part.createFormData(
                "file", file.name, ProgressRequestBody(file, listener, "application/octet-stream".toMediaType())
            )
            val hud = showLoader(context, isLoader)
            val uploadApi = Retrofit.Builder().baseUrl(baseOf(url)).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(UploadApi::class.java)
            AppHelper.utils.getAccessCache().add(
                uploadApi.uploadPart(AppHelper.utils.getRequestHeaders(context), url, part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        hud?.dismiss()
                        // A reply with an error status keeps its text in errorBody, so the success
                        // body is tried first, then the error body, then an empty string, which
                        // deliver turns into onError.
                        val body = response.body()?.string() ?: response.errorBody()?.string() ?: ""
                        deliver(listener, requestType, response.code(), body)
                    }, { error ->
                        hud?.dismiss()
                        listener.onError(requestType, error)
                    })
            )
        }

        private fun headers(context: Context): okhttp3.Headers {
            val builder = okhttp3.Headers.Builder()
            for ((name, value) in AppHelper.utils.getRequestHeaders(context)) {
                builder.add(name, value)
            }
            return builder.build()
        }

        /**
         * Both OkHttp callbacks run on a worker thread, so every step that touches the dialog or
         * the listener is posted to mainThread.
         */
        private fun enqueue(
            context: Context, request: Request, isLoader: Boolean, listener: ResponseCallback, requestCode: Int
        ) {
            val hud = showLoader(context, isLoader)
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainThread.post {
                        hud?.dismiss()
                        listener.onError(requestCode, e)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = try {
                        // The body is read here, off the main thread, because string() does
                        // network I/O. use closes the response afterwards, and a missing body
                        // becomes an empty string.
                        response.use { it.body?.string() ?: "" }
                    } catch (e: IOException) {
                        mainThread.post {
                            hud?.dismiss()
                            listener.onError(requestCode, e)
                        }
                        // Returning here keeps a failed read from also reaching deliver, so the
                        // listener hears once.
                        return
                    }
                    mainThread.post {
                        hud?.dismiss()
                        deliver(listener, requestCode, response.code, body)
                    }
                }
            })
        }

        /**
         * Runs on the main thread in both paths. Any body that parses as a JSON object goes to
         * onSuccess, whatever its HTTP code. Anything else, such as an HTML page or a JSON array,
         * becomes onError; e.g. a 502 page gives "HTTP 502: not a JSON reply".
         */
        private fun deliver(listener: ResponseCallback, requestCode: Int, httpCode: Int, body: String) {
            val json = try {
                JSONObject(body)
            } catch (e: JSONException) {
                listener.onError(requestCode, IOException("HTTP $httpCode: not a JSON reply", e))
                return
            }
            // A JSONException thrown inside the caller's onSuccess, e.g. on a missing key, goes to
            // onError under the same request code; other exceptions pass through.
            try {
                listener.onSuccess(requestCode, json)
            } catch (e: JSONException) {
                listener.onError(requestCode, e)
            }
        }

        private fun showLoader(context: Context, isLoader: Boolean): ProgressHud? {
            // Only a live Activity can host the dialog, so any other case gives null and the later
            // hud?.dismiss() calls do nothing.
            if (!isLoader || context !is Activity || context.isFinishing) {
                return null
            }
            return ProgressHud.show(context, "", false, null)
        }

        /** Retrofit needs a base URL even though the upload names the whole URL. */
        private fun baseOf(url: String): String {
            val start = url.indexOf("://").let { if (it < 0) 0 else it + 3 }
            val slash = url.indexOf('/', start)
            return if (slash < 0) "$url/" else url.substring(0, slash + 1)
        }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /**
         * One client serves every request and upload, so they share its connection pool and its
         * 60-second connect and read timeouts.
         */
        private val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        private val mainThread = Handler(Looper.getMainLooper())

        /** The names under which callers reach the request helper. */
        @JvmField
        val helper = RequestHelper()

        @JvmField
        val instance = helper
    }
}
