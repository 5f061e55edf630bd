/*
 * Retrofit service with two POST calls that take a caller-supplied URL and headers. One sends a
 * single multipart part and the other a raw request body, and each returns the full response as an
 * RxJava Observable.
 */
package com.symera.innomaint.utils.network;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 上传服务接口
 */
public interface UploadApi {


    @Multipart
    @POST
    Observable<Response<ResponseBody>> uploadPart(@HeaderMap Map<String, String> headers, @Url String urlPath, @Part MultipartBody.Part file);

    @POST
    Observable<Response<ResponseBody>> uploadBody(@HeaderMap Map<String, String> headers, @Url String urlPath, @Body RequestBody file);
}
