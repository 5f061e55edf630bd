/*
 * Sends payment requests through ApiClient and turns the replies into LiveData for the UI.
 * fetchPendingPayments posts a payload to the pending-invoice endpoint. It parses the reply's
 * response array with Gson into PendingPaymentModel objects and publishes the list in one shared
 * field. A parse failure or a request error publishes an empty list instead. fetchPaymentData
 * posts to the payment-received endpoint and gives PaymentJsonCallback a new live data, which
 * receives the raw reply object.
 */
package com.symera.innomaint.feature.payment.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.payment.model.PendingPaymentModel;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PendingPaymentViewModel holds the pending payment list and requests payment data from the server.
 */
public final class PendingPaymentViewModel extends ViewModel {
    /**
     * Every fetchPendingPayments call shares this field, so a later reply replaces the list that
     * observers already hold.
     */
    private final MutableLiveData<ArrayList<PendingPaymentModel>> pendingPayments = new MutableLiveData<>();

    /**
     * Loads the pending payment records and publishes them to the shared live data.
     */
    public final LiveData<ArrayList<PendingPaymentModel>> fetchPendingPayments(Context ctx, JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // The live data returned below gets its value from this callback, so observers see the
        // list only once the callback has run.
        ApiClient.helper.sendRequest(
                ctx,
                ApiUrls.Companion.getInstanceFor(false, ctx).getPendingInvoicePayment(),
                jsonObject,
                false,
                new ResponseCallback() {
                    @Override
                    public void onProgress(int tag) {
                        ResponseCallback.DefaultImpls.onProgressDefault(this, tag);
                    }

                    @Override
                    public void onSuccess(int tag, JSONObject newJsObj) {
                        Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
                        try {
                            // A missing or non-array "response" key throws here. The catch logs it
                            // and publishes an empty list.
                            JSONArray jsonArray = newJsObj.getJSONArray("response");
                            MutableLiveData liveData = PendingPaymentViewModel.this.getPendingPayments();
                            // Each reply builds a new Gson with NullToDashAdapterFactory
                            // registered. The type token supplies the full generic list type,
                            // because a plain ArrayList class would lose the element type.
                            GsonBuilder builder = new GsonBuilder();
                            builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                            Object generatedObject = builder
                                    .create()
                                    .fromJson(jsonArray.toString(), new PendingPaymentListTypeToken().getType());
                            // The cast is unchecked and relies on Gson building an ArrayList from
                            // the token's type. For example, an array of two objects gives a
                            // two-item list, and an empty array gives an empty list.
                            liveData.setValue((ArrayList) generatedObject);
                        } catch (Exception e) {
                            AssistHelper.companion.logException(e);
                            // Any exception in reading or parsing the reply still publishes a
                            // value: an empty list replaces whatever was there before.
                            PendingPaymentViewModel.this.getPendingPayments().setValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(int tag, Throwable error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        // postValue, unlike the setValue calls above, may be called from any
                        // thread, and the value is delivered later on the main thread.
                        PendingPaymentViewModel.this.getPendingPayments().postValue(new ArrayList<>());
                    }
                },
                100,
                ""
        );
        // The same field is returned on every call, so observing the result of several calls means
        // observing one object.
        return pendingPayments;
    }

    /**
     * Returns the mutable field; fetchPendingPayments hands out the same object typed as read-only
     * LiveData.
     */
    public final MutableLiveData<ArrayList<PendingPaymentModel>> getPendingPayments() {
        return pendingPayments;
    }

    /**
     * Posts the given payload and exposes the raw JSON response.
     */
    public final LiveData<JSONObject> fetchPaymentData(Context ctx, JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // Each call gets a new live data, so each caller observes only the reply to its own
        // request.
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.helper.sendRequest(
                ctx,
                ApiUrls.Companion.getInstanceFor(false, ctx).getPaymentReceived(),
                jsonObject,
                true,
                new PaymentJsonCallback(liveData),
                0,
                ""
        );
        return liveData;
    }
}
