/*
 * Decides from AssistHelper role checks and numeric status, type and contract codes whether
 * assist, warranty prompts and contract details apply to an asset, and turns an asset JSON
 * object's "manual" array into AssetManualsModel objects. All logic lives in the stateless nested
 * Companion, a single object also reachable through the instance and companion fields; the static
 * parseManuals forwards to it.
 */
package com.symera.innomaint.assist;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.feature.asset.model.AssetManualsModel;
import com.symera.innomaint.utils.NullToDashAdapterFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AssetAssistHelper {

    public static final Companion Companion = new Companion();

    /** The other names under which callers reach the companion. */
    public static final Companion instance = Companion;
    public static final Companion companion = Companion;

    /** Kotlin callers read the manuals through the class itself. */
    public static ArrayList<AssetManualsModel> parseManuals(JSONObject jsonObject) throws JSONException {
        return Companion.parseManuals(jsonObject);
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean canShowAssist(Context context) {
            AssistHelper.Companion companion = AssistHelper.Companion;
            // && binds tighter than ||, so isTypeThreeRole alone is enough, while isTypeTwo also
            // needs role 5 or role 7.
            return (companion.isTypeTwo(context) && (companion.isRoleType5(context) || companion.isRoleType7(context))) || companion.isTypeThreeRole(context);
        }

        public final boolean isAmcRequested(String amcAssistId, int status) {
            String normalized = AppHelper.Companion.defaultIfEmpty(amcAssistId);
            // Both parts must hold: an id that defaultIfEmpty does not turn into "--", and status
            // 3; status 3 with no id gives false.
            return !"--".equals(normalized) && status == 3;
        }

        public final boolean isApproved(int status) {
            return status == 2;
        }

        /**
         * Contract types 5 (AMC) and 8 (warranty), the codes getContractLabel names, carry a
         * contract name and dates.
         */
        public final boolean hasContractDetails(int contractType) {
            return contractType == 5 || contractType == 8;
        }

        public final boolean isAssistable(int status) {
            return status == 1 || status == 2;
        }

        public final boolean isPendingStatus(int status) {
            return status == 1 || status == 2;
        }

        public final boolean isStatusOne(int status) {
            return status == 1;
        }

        public final boolean isStatusPending(int status) {
            return status == 1;
        }

        public final boolean needsWarrantyPrompt(Context context, int assistType) {
            AssistHelper.Companion companion = AssistHelper.Companion;
            // True only for assistType 1 when the user is not role 5 and not both role 7 and type
            // two; for example role 7 without type two still yields true.
            return (!companion.isRoleType7(context) || !companion.isTypeTwo(context)) && !companion.isRoleType5(context) && assistType == 1;
        }

        public final String getAssistLabel(Context context, int assistType) {
            if (assistType == 1) {
                return AssistHelper.Companion.getLocalizedString(context, "ASSIST_WARRANTY");
            }
            if (assistType != 2) {
                return "--";
            }
            return AssistHelper.Companion.getLocalizedString(context, "ASSIST_AMC");
        }

        public final ArrayList<AssetManualsModel> parseManuals(JSONObject jsonObject) throws JSONException {
            ArrayList<AssetManualsModel> arrayList = new ArrayList<>();
            // A missing "manual" key gives an empty list; a present key whose value is not an
            // array makes getJSONArray throw JSONException.
            if (jsonObject.has("manual")) {
                JSONArray manualArray = jsonObject.getJSONArray("manual");
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                // The array is turned back into text for Gson, and ManualListToken supplies the
                // full generic type so elements become AssetManualsModel objects rather than maps.
                Object parsed = gsonBuilder.create().fromJson(manualArray.toString(), new ManualListToken().getType());
                arrayList = (ArrayList<AssetManualsModel>) parsed;
            }
            return arrayList;
        }
    }
}
