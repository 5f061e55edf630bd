package com.symera.innomaint.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Label keys of the font views, by view id: the add-ids map gives a view's text (its hint for an
 * edit text), the set-hint map its hint. The views look their id up when they are inflated.
 */
public final class TextIdRegistry {

    public static final Registry registry = new Registry();

    private TextIdRegistry() {
    }

    public static final class Registry {
        private final Map<Integer, String> addIdsMap = new HashMap<>();
        private final Map<Integer, String> setHintIdMap = new HashMap<>();

        public Map<Integer, String> getAddIdsMap() {
            return addIdsMap;
        }

        public Map<Integer, String> getSetHintIdMap() {
            return setHintIdMap;
        }
    }
}
