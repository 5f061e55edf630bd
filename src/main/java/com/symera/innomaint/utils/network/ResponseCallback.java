package com.symera.innomaint.utils.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口回调
 */
public interface ResponseCallback {

    /**
     * 响应成功
     *
     * @param responseCode 响应码
     * @param json         返回Json数据
     */
    void onSuccess(int responseCode, JSONObject json) throws JSONException;

    /**
     * 显示上传进度
     */
    default void onProgress(int progress){}

    /**
     * 错误结果
     *
     * @param errorCode 错误码
     * @param ex        错误信息
     */
    void onError(int errorCode, Throwable ex);

    /** The default bodies, for implementations that hand a call on to them. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void onProgressDefault(ResponseCallback callback, int progress) {
        }
    }
}
