/*
 * Builds the task filter list with counts and holds fixed tables that map action label keys to
 * numeric codes and status codes to label keys. Callers use the FilterHelper instance in the
 * static companion field. Its map getters go through the static methods at the bottom, which
 * return the shared static maps themselves. A change made through one caller is therefore seen by
 * every later caller. The anonymous HashMap subclasses only forward each overridden method to
 * HashMap and fill their entries in an instance initializer when the class loads.
 */
package com.symera.innomaint.taskactions.filter;

import android.app.Activity;
import android.content.Context;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.common.model.FilterBean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public final class TaskFilters {
    /**
     * Shared helper instance through which callers reach the filter logic.
     */
    public static final FilterHelper companion = new FilterHelper(null);
    /**
     * Maps the three action keys that getActionButtons can return to codes 32 to 34.
     */
    private static final HashMap<String, Integer> actionCodes = new HashMap<String, Integer>() {

        public boolean containsKey(String key) {
            return super.containsKey(key);
        }

        public boolean containsValue(Integer value) {
            return super.containsValue(value);
        }

        public Set entrySet() {
            return super.entrySet();
        }

        public Integer get(String key) {
            return super.get(key);
        }

        public Set keySet() {
            return super.keySet();
        }

        public Integer getOrDefault(String key, Integer defaultValue) {
            return super.getOrDefault(key, defaultValue);
        }

        public int size() {
            return super.size();
        }

        public Collection values() {
            return super.values();
        }

        public Integer remove(String key) {
            return super.remove(key);
        }

        public boolean remove(String key, Integer value) {
            return super.remove(key, value);
        }

        {
            // Runs once, when the anonymous map is created during class initialisation.
            put("ASSIST_CONFIRM", 32);
            put("ASSIST_RESCHEDULE", 34);
            put("ASSIST_CANCEL", 33);
        }
    };
    /**
     * Maps the two keys returned by getExtendActions to codes 35 and 36.
     */
    private static final HashMap<String, Integer> extendCloseCodes = new HashMap<String, Integer>() {

        public boolean containsKey(String key) {
            return super.containsKey(key);
        }

        public boolean containsValue(Integer value) {
            return super.containsValue(value);
        }

        public Set entrySet() {
            return super.entrySet();
        }

        public Integer get(String key) {
            return super.get(key);
        }

        public Set keySet() {
            return super.keySet();
        }

        public Integer getOrDefault(String key, Integer defaultValue) {
            return super.getOrDefault(key, defaultValue);
        }

        public int size() {
            return super.size();
        }

        public Collection values() {
            return super.values();
        }

        public Integer remove(String key) {
            return super.remove(key);
        }

        public boolean remove(String key, Integer value) {
            return super.remove(key, value);
        }

        {
            put("ASSIST_EXTEND", 35);
            put("ASSIST_CLOSE", 36);
        }
    };
    /**
     * Status code to label key. Two codes share APPROVED (48 and 53) and two share CANCELLED (49
     * and 54). Codes not listed, such as 50 or 52, give null from get.
     */
    private static final HashMap<Integer, String> codeToStatusLabel = new HashMap<Integer, String>() {

        public boolean containsKey(Integer key) {
            return super.containsKey(key);
        }

        public boolean containsValue(String value) {
            return super.containsValue(value);
        }

        public Set entrySet() {
            return super.entrySet();
        }

        public String get(Integer key) {
            return super.get(key);
        }

        public Set keySet() {
            return super.keySet();
        }

        public String getOrDefault(Integer key, String defaultValue) {
            return super.getOrDefault(key, defaultValue);
        }

        public int size() {
            return super.size();
        }

        public Collection values() {
            return super.values();
        }

        public String remove(Integer key) {
            return super.remove(key);
        }

        public boolean remove(Integer key, String value) {
            return super.remove(key, value);
        }

        {
            put(47, "ASSIST_PENDING");
            put(48, "ASSIST_APPROVED");
            put(51, "ASSIST_SCHEDULED");
            put(53, "ASSIST_APPROVED");
            put(54, "ASSIST_CANCELLED");
            put(55, "ASSIST_CHECKED_IN");
            put(56, "ASSIST_EXTENDED");
            put(57, "ASSIST_COMPLETED");
            put(58, "ASSIST_CHECKEDOUT");
            put(49, "ASSIST_CANCELLED");
        }
    };

    public static final class FilterHelper {
        private FilterHelper() {
        }

        public FilterHelper(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns up to six filters in a fixed order, with ids 1, 5, 6, 4, 2 and 3. Each filter
         * pairs a localized label with the matching count from countDetails.
         */
        public final ArrayList<FilterBean> buildFilterList(Context ctx, JSONObject countDetails) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(countDetails, "countDetails");
            ArrayList<FilterBean> filters = new ArrayList<>();
            // A missing or non-integer count throws at that entry, and the exception is logged.
            // The list built so far is returned; for example, a missing "today" leaves only
            // pending, approved, invited and scheduled.
            try {
                filters.add(new FilterBean(1, AssistHelper.companion.getLocalizedString(ctx, "ASSIST_PENDING"), Integer.valueOf(countDetails.getInt("pending"))));
                filters.add(new FilterBean(5, AssistHelper.companion.getLocalizedString(ctx, "ASSIST_APPROVED"), Integer.valueOf(countDetails.getInt("approved"))));
                filters.add(new FilterBean(6, AssistHelper.companion.getLocalizedString(ctx, "ASSIST_INVITE"), Integer.valueOf(countDetails.getInt("invited"))));
                filters.add(new FilterBean(4, AssistHelper.companion.getLocalizedString(ctx, "ASSIST_SCHEDULED"), Integer.valueOf(countDetails.getInt("scheduled"))));
                filters.add(new FilterBean(2, AssistHelper.companion.getLocalizedString(ctx, "ASSIST_TODAY"), Integer.valueOf(countDetails.getInt("today"))));
                filters.add(new FilterBean(3, AssistHelper.companion.getLocalizedString(ctx, "ASSIST_CHECKED_IN"), Integer.valueOf(countDetails.getInt("checkedin"))));
            } catch (Exception e) {
                AssistHelper.companion.logException(e);
            }
            return filters;
        }

        public final boolean canShowDialog(Activity ctx) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            // Delegates the decision entirely to the type-three role check in AssistHelper.
            return AssistHelper.companion.isRoleType3(ctx);
        }

        /**
         * Cancel is always added last. Confirm comes first when isClosed is true and the status is
         * not 48 or 51. Reschedule is added only for status 47. For example, (true, 47) gives
         * confirm, reschedule, cancel, while (true, 48) gives cancel only.
         */
        public final ArrayList<String> getActionButtons(boolean isClosed, int taskStatus) {
            ArrayList<String> actions = new ArrayList<>();
            if (isClosed && taskStatus != 48 && taskStatus != 51) {
                actions.add("ASSIST_CONFIRM");
            }
            if (taskStatus == 47) {
                actions.add("ASSIST_RESCHEDULE");
            }
            actions.add("ASSIST_CANCEL");
            return actions;
        }

        public final HashMap<Integer, String> getStatusCodeMap() {
            // Returns the shared static map, not a copy.
            return TaskFilters.getStatusLabelMap();
        }

        /**
         * Builds a fresh list on each call, so callers may change it freely.
         */
        public final ArrayList<String> getExtendActions() {
            ArrayList<String> actions = new ArrayList<>();
            actions.add("ASSIST_EXTEND");
            actions.add("ASSIST_CLOSE");
            return actions;
        }

        public final HashMap<String, Integer> getActionCodeMap() {
            return TaskFilters.getActionCodeMap();
        }

        public final HashMap<String, Integer> getExtendCodeMap() {
            return TaskFilters.getExtendCodeMap();
        }

        /**
         * 53 is one of the two codes the status map labels APPROVED; 48 is not treated as approved
         * here.
         */
        public final boolean isApproved(int statusCode) {
            return statusCode == 53;
        }

        /**
         * 57 is the code the status map labels COMPLETED.
         */
        public final boolean isCompleted(int statusCode) {
            return statusCode == 57;
        }

        /**
         * 55 is the code the status map labels CHECKED_IN.
         */
        public final boolean isCheckedIn(int statusCode) {
            return statusCode == 55;
        }
    }

    /**
     * Raw HashMap return type; the value is the single static instance.
     */
    public static final HashMap getStatusLabelMap() {
        return codeToStatusLabel;
    }

    public static final HashMap getActionCodeMap() {
        return actionCodes;
    }

    public static final HashMap getExtendCodeMap() {
        return extendCloseCodes;
    }
}
