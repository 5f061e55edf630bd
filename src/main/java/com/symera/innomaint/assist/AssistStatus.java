/*
 * Maps assist status codes 1 to 3 to key strings, answers role- and code-based visibility
 * questions for assist, AMC and warranty actions through AssistHelper's companion, and fills a
 * model Spinner from a list of AmcQuoteModelModel. setupModelSpinner builds the name list and
 * preselects the saved model, and formatModelId maps a chosen position back to an id using the
 * list collectModelIds builds. statusNames is one static map that getStatusNames hands out
 * directly, so any change to it is seen by every caller.
 */
package com.symera.innomaint.assist;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.symera.innomaint.feature.amc.model.AmcQuoteModelModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public final class AssistStatus {

    public static final Companion Companion = new Companion();

    /** The name under which callers reach the companion. */
    public static final Companion instance = Companion;

    /**
     * Only Integer keys reach the underlying map: each Object override checks the type and returns
     * false, null or the default for anything else, while the typed overloads call super directly
     * so they do not recurse back into the overrides.
     */
    private static final HashMap<Integer, String> statusNames = new HashMap<Integer, String>() {
        {
            put(1, "ASSIST_REQUESTED");
            put(2, "ASSIST_APPROVED");
            put(3, "ASSIST_REJECTED");
        }

        public boolean containsKey(Integer key) {
            return super.containsKey((Object) key);
        }

        @Override
        public boolean containsKey(Object key) {
            if (key instanceof Integer) {
                return containsKey((Integer) key);
            }
            return false;
        }

        public boolean containsValue(String value) {
            return super.containsValue((Object) value);
        }

        @Override
        public boolean containsValue(Object value) {
            if (value instanceof String) {
                return containsValue((String) value);
            }
            return false;
        }

        public String get(Integer key) {
            return (String) super.get((Object) key);
        }

        public Set getEntries() {
            return super.entrySet();
        }

        @Override
        public Set<Map.Entry<Integer, String>> entrySet() {
            return getEntries();
        }

        public Set getKeys() {
            return super.keySet();
        }

        @Override
        public Set<Integer> keySet() {
            return getKeys();
        }

        public int getSize() {
            return super.size();
        }

        @Override
        public int size() {
            return getSize();
        }

        public Collection getValues() {
            return super.values();
        }

        @Override
        public Collection<String> values() {
            return getValues();
        }

        public String remove(Integer key) {
            return (String) super.remove((Object) key);
        }

        public boolean remove(Integer key, String value) {
            return super.remove((Object) key, (Object) value);
        }

        @Override
        public String remove(Object key) {
            if (key instanceof Integer) {
                return remove((Integer) key);
            }
            return null;
        }

        @Override
        public boolean remove(Object key, Object value) {
            // A null key passes this check and the cast, so remove(null, v) reaches HashMap; a
            // non-null value must be a String.
            if (key != null && !(key instanceof Integer)) {
                return false;
            }
            if (value != null ? value instanceof String : true) {
                return remove((Integer) key, (String) value);
            }
            return false;
        }

        @Override
        public String get(Object key) {
            if (key instanceof Integer) {
                return get((Integer) key);
            }
            return null;
        }

        public String getOrDefault(Integer key, String defaultValue) {
            return super.getOrDefault((Object) key, defaultValue);
        }

        @Override
        public String getOrDefault(Object key, String defaultValue) {
            // A null key is passed through to HashMap's lookup rather than answered with the
            // default here.
            if (key != null && !(key instanceof Integer)) {
                return defaultValue;
            }
            return getOrDefault((Integer) key, defaultValue);
        }
    };

    public static final class Companion {
        private Companion() {
        }

        /**
         * Linear search returning the first model whose id equals the parsed string, so with
         * duplicate ids the earlier one wins; no match or a "--" id gives "". Once not "--", str
         * must be numeric text or parseInt throws NumberFormatException.
         */
        private final String findModelName(String str, ArrayList<AmcQuoteModelModel> arrayList) {
            String normalized = AppHelper.Companion.defaultIfEmpty(str);
            if (!"--".equals(normalized)) {
                Iterator<AmcQuoteModelModel> it = arrayList.iterator();
                while (it.hasNext()) {
                    AmcQuoteModelModel amcQuoteModelModel = (AmcQuoteModelModel) it.next();
                    if (Integer.parseInt(str) == amcQuoteModelModel.getModel_id()) {
                        return amcQuoteModelModel.getModel_name();
                    }
                }
            }
            return "";
        }

        private final LinkedList<String> buildModelNames(ArrayList<AmcQuoteModelModel> arrayList) {
            LinkedList<String> linkedList = new LinkedList<>();
            // The leading "select" entry shifts every model to list index plus one in the spinner.
            linkedList.add("select");
            Iterator<AmcQuoteModelModel> it = arrayList.iterator();
            while (it.hasNext()) {
                linkedList.add(((AmcQuoteModelModel) it.next()).getModel_name());
            }
            return linkedList;
        }

        public final boolean isValidTransition(int status, int requestType) {
            if (requestType == 0 && status == 0) {
                return true;
            }
            // Only two pairs pass: status 0 with requestType 0, and status 3 with requestType 1;
            // for example (3, 0) gives false.
            return status == 3 && requestType == 1;
        }

        public final String formatModelId(String selectedItemString, LinkedList<Integer> modelID, int position) {
            // Positions line up because collectModelIds and buildModelNames both start with one
            // leading entry; for models with ids 7 and 9 the id list is [placeholder, 7, 9], so
            // position 2 gives "9".
            return !"select".equals(selectedItemString) ? String.valueOf(modelID.get(position)) : "";
        }

        public final LinkedList<Integer> collectModelIds(ArrayList<AmcQuoteModelModel> model) {
            LinkedList<Integer> linkedList = new LinkedList<>();
            // Placeholder id matching the leading "select" entry of the spinner
            linkedList.add(1111111);
            Iterator<AmcQuoteModelModel> it = model.iterator();
            while (it.hasNext()) {
                linkedList.add(Integer.valueOf(((AmcQuoteModelModel) it.next()).getModel_id()));
            }
            return linkedList;
        }

        public final HashMap<Integer, String> getStatusNames() {
            return AssistStatus.statusNames;
        }

        public final boolean isAssistRejected(int status) {
            return status == 3;
        }

        public final void setupModelSpinner(Context ctx, Spinner spinner, String modelId, ArrayList<AmcQuoteModelModel> model) {
            // The adapter is set in every case; a selection is made only afterwards, and only when
            // a name was found.
            String findModelName = findModelName(modelId, model);
            ArrayAdapter arrayAdapter = new ArrayAdapter(ctx, android.R.layout.simple_spinner_item, buildModelNames(model));
            spinner.setAdapter(arrayAdapter);
            String normalized = AppHelper.Companion.defaultIfEmpty(findModelName);
            if ("--".equals(normalized)) {
                return;
            }
            // getPosition looks the name up in the adapter list, which includes "select", so the
            // first model sits at 1; with duplicate names the first match is chosen.
            spinner.setSelection(arrayAdapter.getPosition(findModelName));
        }

        public final boolean isAssistEnabled(Context ctx) {
            AssistHelper.Companion companion = AssistHelper.Companion;
            return companion.isRoleType5(ctx);
        }

        public final boolean isAssistVisible(Context context, int status, int assistStatus, int assistType) {
            // Differs from isAmcVisible only in also accepting status 9; both need role 5,
            // assistStatus 0 and assistType 2.
            return AssistHelper.Companion.isRoleType5(context) && (status == 8 || status == 9) && assistStatus == 0 && assistType == 2;
        }

        public final boolean isAmcVisible(Context context, int status, int assistStatus, int assistType) {
            return AssistHelper.Companion.isRoleType5(context) && status == 8 && assistStatus == 0 && assistType == 2;
        }

        public final boolean isWarrantyVisible(Context ctx, int status, int assistStatus) {
            // Here the role check is isRoleType4 and status must be 0, unlike the role 5 checks
            // above.
            return AssistHelper.Companion.isRoleType4(ctx) && assistStatus == 0 && status == 0;
        }

        public final boolean isAssistActive(int status) {
            return status == 1 || status == 2;
        }
    }
}
