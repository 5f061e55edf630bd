/*
 * Wraps the site inspection network calls for the UI as LiveData. Most methods post a JSON body to
 * one endpoint from ApiUrls and return a new MutableLiveData that is set only with the success
 * response. loadSiteInsList works differently. It parses the returned list, tags each row with its
 * tab type and stores the rows through TicketDao. It then returns the DAO's LiveData for that tab,
 * and the shared loading flag tracks the fetch.
 */
package com.symera.innomaint.siteinspection;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.siteinspection.model.SiteInsModel;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Site Inspection ViewModel
 */
public final class SiteInsViewModel extends ViewModel {

   /**
    * Set to true when loadSiteInsList starts. An empty or unreadable response, or an error, sets it back to false.
    * getLoading and isLoading return this same object.
    */
   private MutableLiveData<Boolean> loading = new MutableLiveData<>();

   /**
    * Returns the mutable flag itself, so callers of this getter can also set it; isLoading hands
    * out the same object typed read-only.
    */
   public final MutableLiveData<Boolean> getLoading() {
      return loading;
   }

   public SiteInsViewModel(){
   }

   /**
    * Posts the body to the getSiteAcceptedByUser endpoint. Each call creates its own LiveData, so
    * observers of an earlier call's result never see this call's response.
    */
   public final LiveData<JSONObject> requestSiteInsInfo(Context ctx, JSONObject jsonObject) {
      String siteInsUrls = ApiUrls.companion.getUrls(false, ctx).getSiteAcceptedByUser();
      final MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.helper.request(ctx, siteInsUrls, jsonObject, true, new ResponseCallback() {
         @Override
         public void onProgress(int progress) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, progress);
         }

         @Override
         public void onSuccess(int requestCode, JSONObject newJsObj) {
            result.setValue(newJsObj);
         }

         @Override
         public void onError(int requestCode, Throwable error) {
         }
      }, 0, "");
      return result;
   }

   /**
    * Same single-shot pattern as requestSiteInsInfo, but posts to the getSiteCheckInByUser
    * endpoint.
    */
   public final LiveData<JSONObject> requestSiteInsCreate(Context ctx, JSONObject jsonObject) {
      String siteInsUrls = ApiUrls.companion.getUrls(false, ctx).getSiteCheckInByUser();
      final MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.helper.request(ctx, siteInsUrls , jsonObject, true, new ResponseCallback() {
         @Override
         public void onProgress(int progress) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, progress);
         }

         @Override
         public void onSuccess(int requestCode, JSONObject newJsObj) {
            result.setValue(newJsObj);
         }

         @Override
         public void onError(int requestCode, Throwable error) {
         }
      }, 0, "");
      return result;
   }


   /**
    * Same single-shot pattern, posting to the getSiteCheckOutByUser endpoint.
    */
   public final LiveData<JSONObject> requestSiteInsDelete(Context ctx, JSONObject jsonObject) {
      String siteInsUrls = ApiUrls.companion.getUrls(false, ctx).getSiteCheckOutByUser();
      final MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.helper.request(ctx, siteInsUrls, jsonObject, true, new ResponseCallback() {
         @Override
         public void onProgress(int progress) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, progress);
         }

         @Override
         public void onSuccess(int requestCode, JSONObject newJsObj) {
            result.setValue(newJsObj);
         }

         @Override
         public void onError(int requestCode, Throwable error) {
         }
      }, 0, "");
      return result;
   }
   /**
    * Same single-shot pattern, posting to the getSiteInspectionDetails endpoint.
    */
   public final LiveData<JSONObject> requestSiteInsStatus(Context ctx, JSONObject jsonObject) {
      String siteInsUrls = ApiUrls.companion.getUrls(false, ctx).getSiteInspectionDetails();
      final MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.helper.request(ctx, siteInsUrls, jsonObject, true,  new ResponseCallback() {
         @Override
         public void onProgress(int progress) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, progress);
         }

         @Override
         public void onSuccess(int requestCode, JSONObject newJsObj) {
            result.setValue(newJsObj);
         }

         @Override
         public void onError(int requestCode, Throwable error) {
         }
      }, 0, "");
      return result;
   }



   /**
    * Starts a fetch of one tab's rows and returns the DAO's LiveData for tabType. The parsed rows
    * reach callers only by being inserted through TicketDao, not through the callback. The request
    * passes false, 100 and the caller's tag, where the single-shot requests pass true, 0 and an
    * empty string.
    */
   public final LiveData<List<SiteInsModel>> loadSiteInsList(final Context ctx, JSONObject jsonObject, String tag, final int tabType) {
      // MutableLiveData.setValue must run on the main thread, so this method is for main-thread
      // callers.
      loading.setValue(true);
      String reqUrl = ApiUrls.companion.getUrls(false, ctx).getAmcGridViewForSiteUser();
      ApiClient.helper.request(ctx,
              reqUrl, jsonObject, false, new ResponseCallback() {
         @Override
         public void onProgress(int progress) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, progress);
         }

         @Override
         public void onSuccess(int requestCode, JSONObject newJsObj) {
            try {
               // A missing "response" or "list" key throws JSONException. It is caught and logged
               // below, and loading is then set back to false.
               JSONArray responseListObj = newJsObj.getJSONObject("response").getJSONArray("list");
               // An empty list stores nothing, so rows already in the database for this tab are
               // left as they were.
               if (responseListObj.length() == 0) {
                  SiteInsViewModel.this.getLoading().setValue(false);
               } else {
                  GsonBuilder gson_builder = new GsonBuilder();
                  gson_builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                  Gson gson = gson_builder.create();
                  // The anonymous TypeToken subclass captures the full generic type, so Gson
                  // builds SiteInsModel objects rather than plain maps.
                  Type leadType = (new TypeToken<ArrayList<SiteInsModel>>() {
                  }).getType();
                  ArrayList parsedList = (ArrayList)gson.fromJson(responseListObj.toString(), leadType);

                  // the tab type is not part of the response, so stamp it before storing
                  for (SiteInsModel siteInsModel : (ArrayList<SiteInsModel>) parsedList ){
                     siteInsModel.setTab_type(tabType);
                  }

                  // The database is looked up again from ctx inside the callback. If it or its DAO
                  // is null, the parsed rows are not stored anywhere.
                  InnomaintDatabase database = InnomaintDatabase.Companion.getDatabase(ctx);
                  if (database != null) {
                     TicketDao siteInsDao = database.ticketDao();
                     if (siteInsDao != null) {
                        List<SiteInsModel> siteInsList = (List<SiteInsModel>)parsedList;
                        siteInsDao.insertAll(siteInsList);
                     }
                  }
               }
            } catch (Exception e) {
               // A parse failure or a failing insert both end here.
               AssistHelper.companion.logException(e);
               SiteInsViewModel.this.getLoading().setValue(false);
            }

         }

         @Override
         public void onError(int requestCode, Throwable error) {
            SiteInsViewModel.this.getLoading().setValue(false);
         }
      }, 100, tag);
      // The returned LiveData comes from this query, not from the request, so what callers first
      // see is whatever is already stored for tabType.
      InnomaintDatabase database = InnomaintDatabase.Companion.getDatabase(ctx);
      if (database != null) {
         TicketDao ticketDao = database.ticketDao();
         if (ticketDao != null) {
            return ticketDao.getSiteInsByTabType(tabType);
         }
      }
      // Null when the database or its DAO is unavailable, so callers must check before observing.
      return null;

   }


   /**
    * Same single-shot pattern, posting to the getSiteRejectedByUser endpoint.
    */
   public final LiveData<JSONObject> requestSiteInsExtra(Context ctx, JSONObject jsonObject) {
      String siteInsUrls = ApiUrls.companion.getUrls(false, ctx).getSiteRejectedByUser();
      final MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.helper.request(ctx, siteInsUrls, jsonObject, true,  new ResponseCallback() {
         @Override
         public void onProgress(int progress) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, progress);
         }

         @Override
         public void onSuccess(int requestCode, JSONObject newJsObj) {
            result.setValue(newJsObj);
         }

         @Override
         public void onError(int requestCode, Throwable error) {
         }
      }, 0, "");
      return result;

   }


   /**
    * Same single-shot pattern for an endpoint the caller names. The url is used as given, without
    * going through ApiUrls.
    */
   public final LiveData<JSONObject> postToUrl(Context ctx, JSONObject jsonObject, String url) {
      final MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.helper.request(ctx, url, jsonObject, true, new ResponseCallback() {
         @Override
         public void onProgress(int progress) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, progress);
         }

         @Override
         public void onSuccess(int requestCode, JSONObject newJsObj) {
            result.setValue(newJsObj);
         }

         @Override
         public void onError(int requestCode, Throwable error) {
         }
      }, 0, "");

      return result;
   }

   /**
    * Read-only view of loading for observers; it is the same object getLoading returns.
    */
   public final LiveData<Boolean> isLoading() {
      return loading;
   }

}
