/*
 * Builds two id-to-key HashMaps once, in a static initializer, and exposes them through the single
 * static registry field. Keys are R.id integers and values are label keys starting with ASSIST_.
 * One key may serve many ids, but each id appears only once across both maps. The getters hand out
 * the live maps, so anything added at runtime is visible to every later lookup.
 */
package com.symera.innomaint.utils;

import com.symera.innomaint.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Label keys of the font views, by view id: the add-ids map gives a view's text (its hint for an
 * edit text), the set-hint map its hint. The views look their id up when they are inflated.
 */
public final class TextIdRegistry {

    /**
     * The reference is final but the maps inside it are mutable, so code anywhere can add or
     * replace entries at runtime.
     */
    public static final Registry registry = new Registry();

    static {
        // Runs once, during class initialization, which the JVM finishes before any other thread
        // can use the class; entries written later from other threads would need their own
        // synchronization because HashMap has none.
        registry.getAddIdsMap().put(R.id.txt_welcome, "ASSIST_WELCOME");
        registry.getAddIdsMap().put(R.id.txt_maintanace_services, "ASSIST_ASSET_MAINTENANCE_SERVICES");
        registry.getAddIdsMap().put(R.id.btn_login, "ASSIST_LOGIN");
        registry.getAddIdsMap().put(R.id.forgot_password, "ASSIST_FORGOT_PASSWORD");
        registry.getAddIdsMap().put(R.id.txt_assign_service_engineer, "ASSIST_ASSIGN_SERVICE_ENGINEER");
        registry.getAddIdsMap().put(R.id.txt_cancel_ticket, "ASSIST_CANCEL_TICKET");
        registry.getAddIdsMap().put(R.id.txt_fixed, "ASSIST_FIXED");
        registry.getAddIdsMap().put(R.id.txt_close, "ASSIST_CLOSE");
        registry.getAddIdsMap().put(R.id.txt_reassign, "ASSIST_REASSIGN");
        registry.getAddIdsMap().put(R.id.txt_service_engineers, "ASSIST_SERVICE_ENGINEER");
        registry.getAddIdsMap().put(R.id.tv_select_spare_parts, "ASSIST_SPARE_PARTS_NAME");
        registry.getAddIdsMap().put(R.id.tv_quantity, "ASSIST_QUANTITY");
        registry.getAddIdsMap().put(R.id.tv_unit_cost, "ASSIST_UNIT_COST");
        registry.getAddIdsMap().put(R.id.tv_label_cost_estimation, "ASSIST_COST_ESTIMATION");
        registry.getAddIdsMap().put(R.id.btn_replace, "ASSIST_REPLACE");
        // Entries are per id, not per layout: any view inflated with action_button_one or
        // action_button_two gets EDIT or DELETE, whatever screen it is on.
        registry.getAddIdsMap().put(R.id.action_button_one, "ASSIST_EDIT");
        registry.getAddIdsMap().put(R.id.action_button_two, "ASSIST_DELETE");
        registry.getAddIdsMap().put(R.id.btn_assign, "ASSIST_ASSIGN");
        registry.getAddIdsMap().put(R.id.btn_dispatched, "ASSIST_DISPATCHED");
        registry.getAddIdsMap().put(R.id.btn_change_document, "ASSIST_CHANGE_DOCUMENT");
        registry.getAddIdsMap().put(R.id.txt_issue_fixed, "ASSIST_ISSUE_FIXED");
        registry.getAddIdsMap().put(R.id.txt_issue_still_exist, "ASSIST_ISSUE_STILL_EXISTS");
        registry.getAddIdsMap().put(R.id.btn_next, "ASSIST_NEXT");
        registry.getAddIdsMap().put(R.id.txt_label_defect, "ASSIST_DEFECT");
        registry.getAddIdsMap().put(R.id.txt_label_root_cause, "ASSIST_ROOT_CAUSE");
        registry.getAddIdsMap().put(R.id.txt_label_solution, "ASSIST_SOLUTION");
        registry.getAddIdsMap().put(R.id.txt_track_loc, "ASSIST_TRACK");
        registry.getAddIdsMap().put(R.id.txt_reopen, "ASSIST_REOPEN");
        registry.getAddIdsMap().put(R.id.txt_spare_received, "ASSIST_SPARE_RECEIVED");
        registry.getAddIdsMap().put(R.id.tv_verify_otp, "ASSIST_VERIFY_OTP");
        registry.getAddIdsMap().put(R.id.tv_downtime, "ASSIST_DOWNTIME");
        registry.getAddIdsMap().put(R.id.label_ticket_monitor, "ASSIST_MONITORING_PERIOD");
        registry.getAddIdsMap().put(R.id.verifyButton, "ASSIST_VERIFY");
        // Several ids share one key: cancelButton, txt_dia_cancel and btn_cancel all map to
        // ASSIST_CANCEL, so a change to that key's text reaches all three.
        registry.getAddIdsMap().put(R.id.cancelButton, "ASSIST_CANCEL");
        registry.getAddIdsMap().put(R.id.view_details, "ASSIST_VIEW");
        registry.getAddIdsMap().put(R.id.txt_no_result, "ASSIST_NO_RESULTS_FOUND");
        registry.getAddIdsMap().put(R.id.txt_confirm, "ASSIST_CONFIRM");
        registry.getAddIdsMap().put(R.id.txt_reschedule, "ASSIST_RESCHEDULE");
        registry.getAddIdsMap().put(R.id.txt_dia_choose, "ASSIST_CHOOSE_FROM_LIBRARY");
        registry.getAddIdsMap().put(R.id.txt_dia_cancel, "ASSIST_CANCEL");
        registry.getAddIdsMap().put(R.id.send, "ASSIST_SEND");
        registry.getAddIdsMap().put(R.id.btn_update, "ASSIST_UPDATE");
        registry.getAddIdsMap().put(R.id.btn_cancel, "ASSIST_CANCEL");
        registry.getAddIdsMap().put(R.id.btn_submit, "ASSIST_SUBMIT");
        registry.getAddIdsMap().put(R.id.btn_prev, "ASSIST_PREVIOUS");
        registry.getAddIdsMap().put(R.id.txt_view_all_tasks, "ASSIST_VIEW_ALL_TASKS");
        // txt_start_schedule and txt_start_task both show ASSIST_START_TASK.
        registry.getAddIdsMap().put(R.id.txt_start_schedule, "ASSIST_START_TASK");
        registry.getAddIdsMap().put(R.id.txt_start_task, "ASSIST_START_TASK");
        registry.getAddIdsMap().put(R.id.txt_reject, "ASSIST_REJECT");
        registry.getAddIdsMap().put(R.id.txt_raise_ticket, "ASSIST_RAISE_TICKET");
        registry.getAddIdsMap().put(R.id.txt_view_assigned, "ASSIST_ASSIGNED_USERS");
        registry.getAddIdsMap().put(R.id.label_first, "ASSIST_CALL");
        registry.getAddIdsMap().put(R.id.txt_confirmed, "ASSIST_TRACK");
        registry.getAddIdsMap().put(R.id.txt_date, "ASSIST_COMMENTS");
        // From here on ids go to the hint map; no id is put in both maps and none is put twice in
        // one map, so the order of these lines does not change the result.
        registry.getSetHintIdMap().put(R.id.edt_email_id, "ASSIST_EMAIL");
        registry.getSetHintIdMap().put(R.id.edt_password, "ASSIST_PASSWORD");
        registry.getSetHintIdMap().put(R.id.secondary_input_field, "ASSIST_ENTER_THE_COST");
        registry.getSetHintIdMap().put(R.id.input_field, "ASSIST_ENTER_THE_QUANTITY");
        // spareQuanitity and input_field share ASSIST_ENTER_THE_QUANTITY, just as unitCost and
        // secondary_input_field share ASSIST_ENTER_THE_COST.
        registry.getSetHintIdMap().put(R.id.spareQuanitity, "ASSIST_ENTER_THE_QUANTITY");
        registry.getSetHintIdMap().put(R.id.unitCost, "ASSIST_ENTER_THE_COST");
        registry.getSetHintIdMap().put(R.id.edt_comments, "ASSIST_COMMENTS");
        registry.getSetHintIdMap().put(R.id.edt_user_login_name, "ASSIST_USER_LOGIN_NAME");
        registry.getSetHintIdMap().put(R.id.edt_first_name, "ASSIST_FIRST_NAME");
        registry.getSetHintIdMap().put(R.id.edt_last_name, "ASSIST_LAST_NAME");
        // edt_email and edt_email_id both get the ASSIST_EMAIL hint.
        registry.getSetHintIdMap().put(R.id.edt_email, "ASSIST_EMAIL");
        registry.getSetHintIdMap().put(R.id.edt_phone, "ASSIST_CONTACT_NO");
        registry.getSetHintIdMap().put(R.id.edt_company_name, "ASSIST_COMPANY_NAME");
        registry.getSetHintIdMap().put(R.id.edt_address, "ASSIST_ADDRESS");
        registry.getSetHintIdMap().put(R.id.edt_down_time_hours, "ASSIST_HOURS");
        registry.getSetHintIdMap().put(R.id.edt_down_time_mins, "ASSIST_MINUTES");
        registry.getSetHintIdMap().put(R.id.edt_otp, "ASSIST_ENTER_VERIFICATION_CODE");
        registry.getSetHintIdMap().put(R.id.edt_problem, "ASSIST_DEFECT");
        registry.getSetHintIdMap().put(R.id.edt_root_cause, "ASSIST_ROOT_CAUSE");
        registry.getSetHintIdMap().put(R.id.edt_solutions, "ASSIST_SOLUTION");
        registry.getSetHintIdMap().put(R.id.edt_completion_notes, "ASSIST_COMPLETION_NOTES");
        registry.getSetHintIdMap().put(R.id.edt_monitoring_time, "ASSIST_DURATION");
        // enterVerificationCodeEditText shares ASSIST_ENTER_VERIFICATION_CODE with edt_otp.
        registry.getSetHintIdMap().put(R.id.mobNoEditText, "ASSIST_ENTER_MOBILE_NUMBER");
        registry.getSetHintIdMap().put(R.id.enterVerificationCodeEditText, "ASSIST_ENTER_VERIFICATION_CODE");
        registry.getSetHintIdMap().put(R.id.txt_contract_start_date, "ASSIST_START_DATE");
        registry.getSetHintIdMap().put(R.id.txt_contract_end_date, "ASSIST_END_DATE");
        registry.getSetHintIdMap().put(R.id.doc_expiry_date, "ASSIST_DOCUMENT_EXPIRY_DATE");
        // Both document pickers use ASSIST_CHOOSE_DOCUMENT.
        registry.getSetHintIdMap().put(R.id.edt_uploaded_document, "ASSIST_CHOOSE_DOCUMENT");
        registry.getSetHintIdMap().put(R.id.edt_policy_document, "ASSIST_CHOOSE_DOCUMENT");
        registry.getSetHintIdMap().put(R.id.edt_policy_name, "ASSIST_POLICY_NAME");
        registry.getSetHintIdMap().put(R.id.edt_policy_producer, "ASSIST_POLICY_PRODUCER");
        registry.getSetHintIdMap().put(R.id.edt_producer_no, "ASSIST_PRODUCER_NUMBER");
        registry.getSetHintIdMap().put(R.id.txt_insurance_effective_on, "ASSIST_INSURANCE_EFFECTIVE_ON");
        registry.getSetHintIdMap().put(R.id.edt_insurance_expiry_on, "ASSIST_INSURANCE_EXPIRY_ON");
        registry.getSetHintIdMap().put(R.id.search_input, "ASSIST_COMMENTS");
        registry.getSetHintIdMap().put(R.id.edt_answer, "ASSIST_ENTER_YOUR_ANSWER");
        // Each of the three password fields has its own hint key.
        registry.getSetHintIdMap().put(R.id.edt_current_password, "ASSIST_CURRENT_PASSWORD");
        registry.getSetHintIdMap().put(R.id.edt_new_password, "ASSIST_NEW_PASSWORD");
        registry.getSetHintIdMap().put(R.id.edt_confirm_password, "ASSIST_CONFIRM_PASSWORD");
        registry.getSetHintIdMap().put(R.id.ed_search, "ASSIST_SEARCH");
        registry.getSetHintIdMap().put(R.id.edt_reason, "ASSIST_REASON");
        registry.getSetHintIdMap().put(R.id.edt_desc, "ASSIST_DESCRIPTION");
        registry.getSetHintIdMap().put(R.id.et_user_name, "ASSIST_USER");
        registry.getSetHintIdMap().put(R.id.et_comments, "ASSIST_COMMENTS");
    }

    /**
     * No instances: everything is reached through the static registry.
     */
    private TextIdRegistry() {
    }

    /**
     * Holds the two maps; a new Registry starts empty, and only the static instance is filled by
     * the block above.
     */
    public static final class Registry {
        /**
         * HashMap gives null for an id with no entry, so a lookup must handle null for any view
         * not listed.
         */
        private final Map<Integer, String> addIdsMap = new HashMap<>();
        private final Map<Integer, String> setHintIdMap = new HashMap<>();

        /**
         * Returns the map itself, not a copy, so a put by the caller changes what every later
         * lookup sees.
         */
        public Map<Integer, String> getAddIdsMap() {
            return addIdsMap;
        }

        public Map<Integer, String> getSetHintIdMap() {
            return setHintIdMap;
        }
    }
}
