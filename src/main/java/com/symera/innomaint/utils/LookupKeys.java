/*
 * Holds a fixed set of lookup category names as private static strings, exposes each through an
 * instance getter on the INSTANCE singleton, and collects all of them in lookupKeyMap, where every
 * key maps to itself in insertion order. The map is an anonymous LinkedHashMap whose standard Map
 * methods are final and forward to typed helpers (hasKey, getValue, removeKey and so on), and
 * those helpers call the LinkedHashMap implementation directly. Declaration order matters: the
 * string fields, then INSTANCE, then lookupKeyMap must initialize in that sequence, because the
 * map's initializer reads the fields through INSTANCE's getters.
 */
package com.symera.innomaint.utils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LookupKeys {
    /**
     * Each field is one lookup category name, read only through the getters below. Java runs
     * static initializers in textual order, so these fields must stay declared above lookupKeyMap,
     * or its initializer would store null keys and values.
     */
    private static String maintenanceType = "maintenance_type";
    private static String ticketType = "ticket_type";
    private static String meterFrequencyInterval = "meter_frequency_interval";
    private static String scheduleAppointmentRequest = "schedule_appointment_request";
    private static String monitoringTypeDropdown = "monitoring_type_dropdown";
    private static String ticketAssetStatus = "ticket_asset_status";
    private static String priorityStatus = "priority_status";
    private static String scheduleFrequencyIntervalMob = "schedule_frequency_interval_mob";
    private static String meterType = "meter_type";
    private static String languages = "languages";
    private static String taskStatus = "task_status";
    private static String assetScheduleTaskType = "asset_schedule_task_type";
    private static String checklistItemType = "checklist_item_type";
    private static String measurementType = "measurement_type";
    private static String overallTicketStatus = "overall_ticket_status";
    private static String ticketPriorityDropdown = "ticket_proirity_dropdown";
    private static String notificationStatusDropdown = "notification_status_dropdown";
    private static String searchTicketStatus = "search_ticket_status";
    private static String sparePartsLifespanDropdown = "spareparts_lifespan_dropdown";
    private static String mcqType = "mcq_type";
    private static String spareReplacementStatus = "spare_replacement_status";
    private static String ticketPriorityStatus = "ticket_proirity_status";
    private static String serviceEngineerTicketStatus = "service_engineer_ticket_status";
    private static String sparePartsRequestStatus = "spareparts_request_status";
    private static String workorderStatus = "workorder_status";
    private static String taskStatusLabel = "task_status_label";
    private static String scheduleStatus = "schedule_status";
    private static String scheduleFrequencyInterval = "schedule_frequency_interval";
    private static String contractStatus = "contract_status";
    private static String currencyType = "currency_type";
    private static String sparePartsScheduleStatus = "spare_parts_schedule_status";
    private static String workingCondition = "working_condition";
    private static String slaSettingsFrequencyList = "sla_settings_frequencyList";

    private static String scheduleBasedType = "schedule_based_type";
    private static String schedulePriority = "schedule_priority";

    /**
     * Created after the string fields and before lookupKeyMap. The map's initializer calls
     * instance getters on INSTANCE, so if this declaration moved below the map, those calls would
     * throw NullPointerException during class initialization.
     */
    public static final LookupKeys INSTANCE = new LookupKeys();

    /**
     * Private, so INSTANCE is the only LookupKeys this class creates.
     */
    private LookupKeys() {
    }

    /**
     * Every entry maps a category name to the same string, e.g. "task_status" -> "task_status", so
     * get returns its argument for a known name and null otherwise. After initialization it holds
     * 35 entries, one per string field. The map is public, static and mutable, so a removal made
     * by any caller affects every later lookup.
     */
    public static LinkedHashMap<String, String> lookupKeyMap = new LinkedHashMap() {
        {
            // The order of these puts is the iteration order of keySet, values and entrySet,
            // starting with "languages" and ending with "meter_type". Putting a name a second time
            // would replace its value but keep its first position.
            put(INSTANCE.getLanguagesKey(), INSTANCE.getLanguagesKey());
            put(INSTANCE.getTaskStatusKey(), INSTANCE.getTaskStatusKey());
            put(INSTANCE.getAssetScheduleTaskType(), INSTANCE.getAssetScheduleTaskType());
            put(INSTANCE.getChecklistItemType(), INSTANCE.getChecklistItemType());
            put(INSTANCE.getMeasurementType(), INSTANCE.getMeasurementType());
            put(INSTANCE.getOverallTicketStatus(), INSTANCE.getOverallTicketStatus());
            put(INSTANCE.getTicketPriorityDropdown(), INSTANCE.getTicketPriorityDropdown());
            put(INSTANCE.getNotificationStatusDropdown(), INSTANCE.getNotificationStatusDropdown());
            put(INSTANCE.getSearchTicketStatus(), INSTANCE.getSearchTicketStatus());
            put(INSTANCE.getSparePartsLifespanDropdown(), INSTANCE.getSparePartsLifespanDropdown());
            put(INSTANCE.getMcqType(), INSTANCE.getMcqType());
            put(INSTANCE.getSpareReplacementStatus(), INSTANCE.getSpareReplacementStatus());
            put(INSTANCE.getTicketPriorityStatus(), INSTANCE.getTicketPriorityStatus());
            put(INSTANCE.getServiceEngineerTicketStatus(), INSTANCE.getServiceEngineerTicketStatus());
            put(INSTANCE.getSparePartsRequestStatus(), INSTANCE.getSparePartsRequestStatus());
            put(INSTANCE.getWorkorderStatus(), INSTANCE.getWorkorderStatus());
            put(INSTANCE.getTaskStatusLabel(), INSTANCE.getTaskStatusLabel());
            put(INSTANCE.getScheduleStatus(), INSTANCE.getScheduleStatus());
            put(INSTANCE.getScheduleFrequencyInterval(), INSTANCE.getScheduleFrequencyInterval());
            put(INSTANCE.getContractStatus(), INSTANCE.getContractStatus());
            put(INSTANCE.getCurrencyType(), INSTANCE.getCurrencyType());
            put(INSTANCE.getSparePartsScheduleStatus(), INSTANCE.getSparePartsScheduleStatus());
            put(INSTANCE.getWorkingCondition(), INSTANCE.getWorkingCondition());
            put(INSTANCE.getSlaSettingsFrequencyList(), INSTANCE.getSlaSettingsFrequencyList());
            put(INSTANCE.getScheduleBasedType(), INSTANCE.getScheduleBasedType());
            put(INSTANCE.getSchedulePriority(), INSTANCE.getSchedulePriority());
            put(INSTANCE.getMaintenanceType(), INSTANCE.getMaintenanceType());
            put(INSTANCE.getTicketType(), INSTANCE.getTicketType());
            put(INSTANCE.getMeterFrequencyInterval(), INSTANCE.getMeterFrequencyInterval());
            put(INSTANCE.getScheduleAppointmentRequest(), INSTANCE.getScheduleAppointmentRequest());
            put(INSTANCE.getMonitoringTypeDropdown(), INSTANCE.getMonitoringTypeDropdown());
            put(INSTANCE.getTicketAssetStatus(), INSTANCE.getTicketAssetStatus());
            put(INSTANCE.getPriorityStatus(), INSTANCE.getPriorityStatus());
            put(INSTANCE.getScheduleFrequencyIntervalMob(), INSTANCE.getScheduleFrequencyIntervalMob());
            put(INSTANCE.getMeterType(), INSTANCE.getMeterType());
        }

        // Returns the live entry view of the underlying LinkedHashMap, so removing through it
        // removes from the map; the entrySet override forwards here.
        public Set getEntries() {
            return super.entrySet();
        }

        // Calls super.containsKey rather than containsKey, because the final override below
        // forwards to hasKey and calling it here would recurse until the stack overflows. Every
        // helper/override pair in this map follows the same pattern.
        public boolean hasKey(String objKey) {
            return super.containsKey(objKey);
        }

        // A non-String argument, including null, returns false without consulting the map.
        @Override
        public final boolean containsKey(Object key) {
            if (key instanceof String) {
                return hasKey((String) key);
            }
            return false;
        }

        public boolean hasValue(String objValue) {
            return super.containsValue(objValue);
        }

        @Override
        public final boolean containsValue(Object value) {
            if (value instanceof String) {
                return hasValue((String) value);
            }
            return false;
        }

        public Set getKeys() {
            return super.keySet();
        }

        public Collection getValueList() {
            return super.values();
        }

        // defaultValue is returned only when objKey has no entry; a present key yields its own
        // name as stored.
        public String getValueOrDefault(String objKey, String defaultValue) {
            return (String) super.getOrDefault(objKey, defaultValue);
        }

        // A non-String key returns defaultValue unchanged. A String key casts defaultValue to
        // String, so a non-String default then throws ClassCastException. Example: ("mcq_type",
        // "x") gives "mcq_type", while ("unknown", "x") gives "x".
        @Override
        public final Object getOrDefault(Object key, Object defaultValue) {
            if (key instanceof String) {
                return getValueOrDefault((String) key, (String) defaultValue);
            }
            return defaultValue;
        }

        @Override
        public final Set<Map.Entry<String, String>> entrySet() {
            return getEntries();
        }

        public String getValue(String objKey) {
            return (String) super.get(objKey);
        }

        // A non-String key returns null, the same result as a missing String key, so callers
        // cannot tell the two cases apart.
        @Override
        public final Object get(Object key) {
            if (key instanceof String) {
                return getValue((String) key);
            }
            return null;
        }

        public int count() {
            return super.size();
        }

        // Reports 35 right after class initialization and drops as entries are removed.
        @Override
        public final int size() {
            return count();
        }

        public String removeKey(String objKey) {
            return (String) super.remove(objKey);
        }

        public boolean removeEntry(String objKey, String objVal) {
            return super.remove(objKey, objVal);
        }

        // Returns the removed value, or null for a non-String or absent key.
        @Override
        public final Object remove(Object key) {
            if (key instanceof String) {
                return removeKey((String) key);
            }
            return null;
        }


        // Null passes the type check for either argument, while any other non-String argument
        // makes the call return false. Otherwise the pair is removed only when the key currently
        // maps to exactly that value, e.g. ("mcq_type", "mcq_type") returns true but ("mcq_type",
        // "x") returns false.
        @Override
        public final boolean remove(Object key, Object value) {
            return ((key != null ? key instanceof String : true) && (value != null ? value instanceof String : true))
                    && removeEntry((String) key, (String) value);
        }

        // keySet and values return live views of the underlying map, in the insertion order set by
        // the initializer above.
        @Override
        public final Set<String> keySet() {
            return getKeys();
        }

        @Override
        public final Collection<String> values() {
            return getValueList();
        }

    };


    /**
     * Each getter returns one static field. The INSTANCE qualifier does not change the result,
     * since the field is static and shared by the whole class.
     */
    public final String getTaskStatusKey() {
        return INSTANCE.taskStatus;
    }

    public final String getTaskStatusLabel() {
        return INSTANCE.taskStatusLabel;
    }

    public final String getAssetScheduleTaskType() {
        return INSTANCE.assetScheduleTaskType;
    }

    public final String getTicketAssetStatus() {
        return INSTANCE.ticketAssetStatus;
    }

    public final String getTicketPriorityDropdown() {
        return INSTANCE.ticketPriorityDropdown;
    }

    public final String getTicketPriorityStatus() {
        return INSTANCE.ticketPriorityStatus;
    }

    public final String getTicketType() {
        return INSTANCE.ticketType;
    }

    public final String getWorkingCondition() {
        return INSTANCE.workingCondition;
    }

    public final String getWorkorderStatus() {
        return INSTANCE.workorderStatus;
    }

    public final String getChecklistItemType() {
        return INSTANCE.checklistItemType;
    }

    public final String getContractStatus() {
        return INSTANCE.contractStatus;
    }

    public final String getCurrencyType() {
        return INSTANCE.currencyType;
    }

    public final String getLanguagesKey() {
        return INSTANCE.languages;
    }

    public final String getMaintenanceType() {
        return INSTANCE.maintenanceType;
    }

    public final String getMcqType() {
        return INSTANCE.mcqType;
    }

    public final String getMeasurementType() {
        return INSTANCE.measurementType;
    }

    public final String getMeterFrequencyInterval() {
        return INSTANCE.meterFrequencyInterval;
    }

    public final String getMonitoringTypeDropdown() {
        return INSTANCE.monitoringTypeDropdown;
    }

    public final String getNotificationStatusDropdown() {
        return INSTANCE.notificationStatusDropdown;
    }

    public final String getOverallTicketStatus() {
        return INSTANCE.overallTicketStatus;
    }

    public final String getMeterType() {
        return INSTANCE.meterType;
    }

    public final String getPriorityStatus() {
        return INSTANCE.priorityStatus;
    }

    public final String getScheduleAppointmentRequest() {
        return INSTANCE.scheduleAppointmentRequest;
    }

    public final String getScheduleBasedType() {
        return INSTANCE.scheduleBasedType;
    }

    public final String getScheduleFrequencyInterval() {
        return INSTANCE.scheduleFrequencyInterval;
    }

    public final String getScheduleFrequencyIntervalMob() {
        return INSTANCE.scheduleFrequencyIntervalMob;
    }

    public final String getSchedulePriority() {
        return INSTANCE.schedulePriority;
    }

    public final String getScheduleStatus() {
        return INSTANCE.scheduleStatus;
    }

    public final String getSearchTicketStatus() {
        return INSTANCE.searchTicketStatus;
    }

    public final String getServiceEngineerTicketStatus() {
        return INSTANCE.serviceEngineerTicketStatus;
    }

    public final String getSlaSettingsFrequencyList() {
        return INSTANCE.slaSettingsFrequencyList;
    }

    public final String getSparePartsLifespanDropdown() {
        return INSTANCE.sparePartsLifespanDropdown;
    }

    public final String getSparePartsRequestStatus() {
        return INSTANCE.sparePartsRequestStatus;
    }

    public final String getSparePartsScheduleStatus() {
        return INSTANCE.sparePartsScheduleStatus;
    }

    public final String getSpareReplacementStatus() {
        return INSTANCE.spareReplacementStatus;
    }
}
