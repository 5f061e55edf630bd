// Stand-in for the app's back end: the user's schedule tasks (tabs, search, QR, filter; accept,
// approve, reject, send an approval back, start), task details with the location check and
// check-in / check-out, the checklist answers with downtime and OTP, and the meter readings.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

final class TaskEndpoints {
    private static final String COMMON = "api/public/api/standaloneserviceagencyadmin/commonController/";
    private static final String ADMIN = "api/public/api/standaloneserviceagencyadmin/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Random RANDOM = new Random();

    private TaskEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-tasks.json");

        StubServer.Handler grid = (user, body) -> taskGrid(store, user, body);
        server.secured(COMMON + "taskBasedGridViewSEAndMS", grid);
        server.secured(COMMON + "taskBasedGridView", grid);

        server.secured(COMMON + "acceptTaskByUser", (user, body) -> {
            JsonObject task = ownTask(store, user, body);
            if (task == null) {
                return StubServer.failure("No such task");
            }
            if (task.get("task_status").getAsInt() != 1) {
                return StubServer.failure("The task has already been answered");
            }
            if (StartEndpoints.text(body, "tentative_date_time").isEmpty()) {
                return StubServer.failure("Please choose a tentative time");
            }
            task.addProperty("task_status", 2);
            task.addProperty("tentative_date_time", StartEndpoints.text(body, "tentative_date_time"));
            return statusReply(task, "The task has been accepted successfully");
        });

        server.secured(COMMON + "ApprovedTaskByUser", (user, body) -> {
            JsonObject task = ownTask(store, user, body);
            if (task == null || task.get("task_type").getAsInt() != 4) {
                return StubServer.failure("No such approval task");
            }
            if (task.get("task_status").getAsInt() != 1) {
                return StubServer.failure("The task has already been answered");
            }
            task.addProperty("task_status", 5);
            task.addProperty("comments", StartEndpoints.text(body, "comments"));
            task.addProperty("user_signature", StartEndpoints.text(body, "user_signature"));
            return statusReply(task, "The task has been approved successfully");
        });

        server.secured(COMMON + "rejectTaskByUser", (user, body) -> {
            JsonObject task = ownTask(store, user, body);
            if (task == null) {
                return StubServer.failure("No such task");
            }
            if (StartEndpoints.text(body, "reason").isBlank()) {
                return StubServer.failure("Please enter the reason");
            }
            if (task.get("task_status").getAsInt() != 1) {
                return StubServer.failure("The task has already been answered");
            }
            task.addProperty("task_status", 3);
            task.addProperty("comments", StartEndpoints.text(body, "reason"));
            return statusReply(task, "The task has been rejected successfully");
        });

        server.secured(COMMON + "getPreviousTaskList", (user, body) -> {
            JsonObject task = ownTask(store, user, body);
            if (task == null) {
                return StubServer.failure("No such task");
            }
            JsonArray previous = new JsonArray();
            JsonObject start = new JsonObject();
            start.addProperty("id", "0");
            start.addProperty("checklist_name", "Start of the schedule");
            previous.add(start);
            for (JsonObject other : rows(store, "my_tasks")) {
                if (other.get("users_schedule_id").getAsInt() == task.get("users_schedule_id").getAsInt()
                        && other.get("task_sequence").getAsInt() < task.get("task_sequence").getAsInt()) {
                    JsonObject item = new JsonObject();
                    item.add("id", other.get("id"));
                    item.add("checklist_name", other.get("checklist_name"));
                    previous.add(item);
                }
            }
            JsonObject response = new JsonObject();
            response.add("previousDetails", previous);
            return StubServer.success(response);
        });

        server.secured(COMMON + "rejectApprovalTaskByUser", (user, body) -> {
            JsonObject task = ownTask(store, user, body);
            if (task == null || task.get("task_type").getAsInt() != 4) {
                return StubServer.failure("No such approval task");
            }
            if (StartEndpoints.text(body, "reason").isBlank()) {
                return StubServer.failure("Please enter the reason");
            }
            String skip = StartEndpoints.text(body, "skipTaskID");
            JsonObject back = store.find("my_tasks", "id", skip);
            if (!skip.equals("0") && (back == null
                    || back.get("users_schedule_id").getAsInt() != task.get("users_schedule_id").getAsInt())) {
                return StubServer.failure("Choose a task of this schedule");
            }
            task.addProperty("task_status", 3);
            task.addProperty("comments", StartEndpoints.text(body, "reason"));
            // the chosen task (or, with "0", every earlier task) is opened again
            for (JsonObject other : rows(store, "my_tasks")) {
                boolean sameSchedule = other.get("users_schedule_id").getAsInt() == task.get("users_schedule_id").getAsInt();
                if (sameSchedule && (other == back || (skip.equals("0") && other != task))) {
                    other.addProperty("task_status", 2);
                }
            }
            return statusReply(task, "The task has been sent back");
        });

        server.secured(ADMIN + "schedulemanagementcontroller/startScheduleTask", (user, body) -> {
            JsonObject task = ownTask(store, user, body);
            if (task == null) {
                return StubServer.failure("No such task");
            }
            int status = task.get("task_status").getAsInt();
            if (status != 2 && status != 4) {
                return StubServer.failure("Accept the task before starting it");
            }
            task.addProperty("task_status", 4);
            if (task.get("trackingID").getAsInt() == 0) {
                task.addProperty("trackingID", newTrackingId(store));
            }
            JsonObject schedule = scheduleOf(store, task);
            JsonObject response = new JsonObject();
            response.addProperty("message", "The task has been started");
            response.add("schedule", schedule);
            return StubServer.success(response);
        });

        server.secured(COMMON + "getActionTaskBasedGridViewSEAndMS", (user, body) -> {
            JsonObject task = store.find("my_tasks", "id", StartEndpoints.text(body, "id"));
            if (task == null || !DashboardEndpoints.sees(user, task)) {
                return StubServer.failure("No such task");
            }
            JsonObject details = served(store, user, task);
            details.add("checklist_list", itemsOf(store, task));
            return StubServer.success(details);
        });

        server.secured(COMMON + "getAssetTracking", (user, body) -> {
            JsonObject schedule = store.find("schedules", "id", StartEndpoints.text(body, "id"));
            JsonObject response = new JsonObject();
            if (schedule == null || !schedule.has("current_lattitude")) {
                response.addProperty("mapped_to_location", 0);
            } else {
                response.add("current_lattitude", schedule.get("current_lattitude"));
                response.add("current_longitude", schedule.get("current_longitude"));
            }
            return StubServer.success(response);
        });

        server.secured(COMMON + "checkInByUser", (user, body) -> {
            JsonObject task = ownTask(store, user, body);
            if (task == null) {
                return StubServer.failure("No such task");
            }
            if (openCheckin(store, user) != null) {
                return StubServer.failure("You have already checked in to another task");
            }
            String now = sentOrNow(body, "checkin_time");
            JsonObject checkin = new JsonObject();
            int checkinId = newTrackingId(store);
            checkin.addProperty("checkinID", checkinId);
            checkin.addProperty("trackingID", checkinId);
            checkin.addProperty("user_id", user.get("user_id").getAsInt());
            checkin.add("taskID", task.get("id"));
            checkin.addProperty("checkin_time", now);
            checkin.addProperty("check_lat", StartEndpoints.text(body, "check_lat"));
            checkin.addProperty("check_long", StartEndpoints.text(body, "check_long"));
            checkin.addProperty("expected_finish_time", StartEndpoints.text(body, "expected_finish_time"));
            store.list("task_checkins").add(checkin);
            task.addProperty("task_status", 4);
            task.addProperty("isAlreadyCheckedIn", checkinId);
            task.addProperty("trackingID", checkinId);
            task.addProperty("checkin_time", now);
            JsonObject response = new JsonObject();
            response.addProperty("message", "Check in updated successfully");
            response.addProperty("checkinTime", now);
            response.addProperty("trackingID", checkinId);
            response.addProperty("checkinID", checkinId);
            response.addProperty("total_time", "00:00:00");
            response.addProperty("task_status", 4);
            return StubServer.success(response);
        });

        server.secured(COMMON + "checkOutByUser", (user, body) -> {
            JsonObject task = ownTask(store, user, body);
            JsonObject checkin = store.find("task_checkins", "trackingID", StartEndpoints.text(body, "trackingID"));
            if (task == null || checkin == null || !checkin.get("taskID").getAsString().equals(task.get("id").getAsString())) {
                return StubServer.failure("You have not checked in to this task");
            }
            if (checkin.has("checkout_time")) {
                return StubServer.failure("You have already checked out");
            }
            String now = sentOrNow(body, "checkout_time");
            long seconds = Duration.between(LocalDateTime.parse(checkin.get("checkin_time").getAsString(), TIME), LocalDateTime.parse(now, TIME)).getSeconds();
            checkin.addProperty("checkout_time", now);
            checkin.addProperty("total_time", String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            task.addProperty("isAlreadyCheckedIn", 0);
            JsonObject response = new JsonObject();
            response.addProperty("message", "Check out updated successfully");
            response.add("total_time", checkin.get("total_time"));
            return StubServer.success(response);
        });

        server.secured(ADMIN + "schedulemonitoringcontroller/getScheduleItems", (user, body) -> {
            JsonObject task = store.find("my_tasks", "id", StartEndpoints.text(body, "id"));
            if (task == null) {
                return StubServer.failure("No such task");
            }
            JsonObject items = new JsonObject();
            items.add("checklist_list", itemsOf(store, task));
            JsonObject response = new JsonObject();
            response.add("items", items);
            return StubServer.success(response);
        });

        server.secured(ADMIN + "ticketmanagementcontroller/getDownTimeDetails", (user, body) -> {
            JsonObject task = store.find("my_tasks", "id", StartEndpoints.text(body, "id"));
            if (task == null) {
                return StubServer.failure("No such task");
            }
            // the asset's recorded downtime while the schedule ran
            JsonObject response = new JsonObject();
            String recorded = StartEndpoints.text(task, "downtime_recorded");
            response.addProperty("downtimecalculation", recorded.isEmpty() ? "00:00" : recorded);
            return StubServer.success(response);
        });

        server.secured(COMMON + "otpResend", (user, body) -> {
            String schedule = StartEndpoints.text(body, "schedule_id");
            if (store.find("my_tasks", "users_schedule_id", schedule) == null) {
                return StubServer.failure("No such schedule");
            }
            JsonObject otp = store.find("task_otps", "schedule_id", schedule);
            if (otp == null) {
                otp = new JsonObject();
                otp.addProperty("schedule_id", schedule);
                store.list("task_otps").add(otp);
            }
            newOtp(otp);
            return StubServer.message("The OTP has been sent to the customer");
        });

        server.secured(COMMON + "otpVerification", (user, body) -> {
            JsonObject otp = store.find("task_otps", "schedule_id", StartEndpoints.text(body, "schedule_id"));
            if (otp == null || !otp.get("otp_code").getAsString().equals(StartEndpoints.text(body, "otp_code"))) {
                return StubServer.failure("Invalid OTP");
            }
            otp.addProperty("verified", true);
            return StubServer.message("OTP verified successfully");
        });

        server.secured(COMMON + "saveTaskAnswerSEAndMS", (user, body) -> {
            JsonObject task = store.find("my_tasks", "id", StartEndpoints.text(body, "id"));
            if (task == null || !DashboardEndpoints.sees(user, task)) {
                return StubServer.failure("No such task");
            }
            if (task.get("task_status").getAsInt() != 4) {
                return StubServer.failure("Start the task before saving its answers");
            }
            if (task.get("is_otp").getAsBoolean()) {
                JsonObject otp = store.find("task_otps", "schedule_id", task.get("users_schedule_id").getAsString());
                if (otp == null || !otp.get("verified").getAsBoolean()) {
                    return StubServer.failure("Please verify the OTP to continue");
                }
            }
            int status = body.get("task_status").getAsInt();
            if (status != 4 && status != 5 && status != 8) {
                return StubServer.failure("Bad task status");
            }
            JsonArray answers = body.getAsJsonArray("taks_list");
            for (JsonElement element : answers) {
                JsonObject answer = element.getAsJsonObject().deepCopy();
                answer.add("task_id", task.get("id"));
                store.list("task_answers").add(answer);
                for (JsonObject item : itemRows(store, task)) {
                    if (StartEndpoints.text(item, "fk_schedule_check_list_item_master_id").equals(StartEndpoints.text(answer, "fk_schedule_check_list_item_master_id"))) {
                        for (String field : new String[] {"answers", "problem_status", "problem_comments"}) {
                            item.add(field, answer.get(field));
                        }
                    }
                }
            }
            // the schedule's task shows its user's new status
            JsonObject scheduleTask = store.find("schedule_tasks", "id", StartEndpoints.text(task, "schedule_task_id"));
            for (JsonElement taskUser : scheduleTask == null ? new JsonArray() : scheduleTask.getAsJsonArray("taskUsers")) {
                if (StartEndpoints.text(taskUser.getAsJsonObject(), "task_users_id").equals(StartEndpoints.text(task, "task_users_id"))) {
                    taskUser.getAsJsonObject().addProperty("task_status", status);
                }
            }
            task.addProperty("task_status", status);
            task.addProperty("downtime_entered", StartEndpoints.text(body, "downtime"));
            task.addProperty("user_signature", StartEndpoints.text(body, "user_signature"));
            task.addProperty("completed_comments", StartEndpoints.text(body, "completed_comments"));
            return StubServer.message("Status updated successfully");
        });

        server.secured(ADMIN + "meterreadingController/gridView", (user, body) -> {
            if ("history".equals(StartEndpoints.text(body, "from"))) {
                JsonObject filter = body.getAsJsonObject("filter");
                List<JsonObject> matches = new ArrayList<>();
                for (JsonObject reading : rows(store, "meter_readings")) {
                    if (matches(reading, filter, "fk_equipment_traceability_id")
                            && matches(reading, filter, "fk_equipment_traceability_monitoring_points_id")) {
                        matches.add(0, reading);
                    }
                }
                return listReply(matches, body);
            }
            String search = StartEndpoints.text(body, "searchdata").toLowerCase(Locale.ROOT);
            List<JsonObject> matches = new ArrayList<>();
            for (JsonObject point : rows(store, "meter_points")) {
                if (DashboardEndpoints.sees(user, point) && (search.isEmpty()
                        || point.get("equipments_name").getAsString().toLowerCase(Locale.ROOT).contains(search)
                        || point.get("serialnumber").getAsString().toLowerCase(Locale.ROOT).contains(search))) {
                    JsonObject row = point.deepCopy();
                    row.addProperty("server_date", now());
                    matches.add(row);
                }
            }
            return listReply(matches, body);
        });

        server.secured(ADMIN + "meterreadingController/saveAction", (user, body) -> {
            JsonObject point = store.find("meter_points", "id", StartEndpoints.text(body, "id"));
            if (point == null || !DashboardEndpoints.sees(user, point)) {
                return StubServer.failure("No such meter");
            }
            double value;
            try {
                value = Double.parseDouble(StartEndpoints.text(body, "meter_value"));
            } catch (NumberFormatException e) {
                return StubServer.failure("Enter the reading as a number");
            }
            if (value < point.get("previous_meter_value").getAsDouble()) {
                return StubServer.failure("The reading is lower than the previous one");
            }
            JsonObject reading = new JsonObject();
            reading.addProperty("id", String.valueOf(9500 + store.list("meter_readings").size() + 1));
            reading.add("point_id", point.get("id"));
            reading.add("fk_equipment_traceability_id", point.get("fk_equipment_traceability_id"));
            reading.add("fk_equipment_traceability_monitoring_points_id", point.get("fk_equipment_traceability_monitoring_points_id"));
            reading.addProperty("meter_value", value);
            reading.addProperty("meterreading_date", now());
            reading.add("measuring_type", point.get("measuring_type"));
            store.list("meter_readings").add(reading);
            point.addProperty("meter_value", value);
            point.addProperty("meter_reading_date", reading.get("meterreading_date").getAsString());
            return StubServer.message("Meter reading saved successfully");
        });
    }

    /** The user's tasks of the tab, narrowed by the search text, QR code, day and filter. */
    private static JsonObject taskGrid(Store store, JsonObject user, JsonObject body) {
        int tab = body.has("schedule_type") ? body.get("schedule_type").getAsInt() : 0;
        String search = StartEndpoints.text(body, "searchdata").toLowerCase(Locale.ROOT);
        String qr = StartEndpoints.text(body, "qr_searchdata");
        // the calendar's day comes as dd-MM-yyyy, the tasks' dates are yyyy-MM-dd HH:mm:ss
        String day = StartEndpoints.text(body, "date_range").isEmpty() ? ""
                : LocalDate.parse(StartEndpoints.text(body, "date_range"), DateTimeFormatter.ofPattern("dd-MM-yyyy")).toString();
        JsonObject filter = body.has("filterdata") && body.get("filterdata").isJsonObject()
                ? body.getAsJsonObject("filterdata") : new JsonObject();
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject task : rows(store, "my_tasks")) {
            if (!DashboardEndpoints.sees(user, task) || !inTab(task, tab)) {
                continue;
            }
            if (!search.isEmpty() && !(task.get("checklist_name").getAsString().toLowerCase(Locale.ROOT).contains(search)
                    || task.get("schedule_reference_id").getAsString().toLowerCase(Locale.ROOT).contains(search)
                    || task.get("maintenance_name").getAsString().toLowerCase(Locale.ROOT).contains(search))) {
                continue;
            }
            if (!qr.isEmpty() && !qr.equals(StartEndpoints.text(task, "qrcode"))) {
                continue;
            }
            if (!day.isEmpty() && !task.get("schedule_date").getAsString().startsWith(day)) {
                continue;
            }
            boolean kept = true;
            for (String field : filter.keySet()) {
                JsonElement wanted = filter.get(field);
                if (task.has(field) && wanted.isJsonPrimitive() && !wanted.getAsString().isEmpty()
                        && !task.get(field).getAsString().equals(wanted.getAsString())) {
                    kept = false;
                }
            }
            if (kept) {
                matches.add(served(store, user, task));
            }
        }
        return listReply(matches, body);
    }

    /** 1 new, 2 in progress, 3 overdue, 4 upcoming, 5 history; 0 (a search) every tab. */
    private static boolean inTab(JsonObject task, int tab) {
        int status = task.get("task_status").getAsInt();
        boolean overdue = task.get("schedule_overdue").getAsInt() == 1;
        boolean upcoming = task.get("isupcomming").getAsInt() == 1;
        boolean done = status == 3 || status == 5 || status == 8;
        switch (tab) {
            case 1:
                return status == 1 && !overdue && !upcoming;
            case 2:
                return (status == 2 || status == 4) && !overdue;
            case 3:
                return overdue && !done;
            case 4:
                return upcoming && !done;
            case 5:
                return done;
            default:
                return true;
        }
    }

    /** The server's clock as the app reads its times. */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The time the device sent (a queued action's, its zone left off), else the server's clock. */
    private static String sentOrNow(JsonObject body, String field) {
        String sent = StartEndpoints.text(body, field);
        return sent.length() >= 19 ? sent.substring(0, 19) : now();
    }

    /** A new tracking number: a task's start and a check in draw from this one counter. */
    private static int newTrackingId(Store store) {
        synchronized (store) {
            JsonArray issued = store.list("task_tracking_ids");
            issued.add(6000 + issued.size() + 1);
            return issued.get(issued.size() - 1).getAsInt();
        }
    }

    /** Sends a new random six-digit code (never the one sent before) and forgets any verification. */
    static void newOtp(JsonObject otp) {
        String code;
        do {
            code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        } while (code.equals(StartEndpoints.text(otp, "otp_code")));
        otp.addProperty("otp_code", code);
        otp.addProperty("verified", false);
    }

    private static JsonObject listReply(List<JsonObject> matches, JsonObject body) {
        int count = body.has("count") ? body.get("count").getAsInt() : 10;
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(matches.size(), page * count); i++) {
            list.add(matches.get(i));
        }
        JsonObject response = new JsonObject();
        response.add("list", list);
        response.addProperty("total", matches.size());
        return StubServer.success(response);
    }

    private static boolean matches(JsonObject row, JsonObject filter, String field) {
        return filter == null || !filter.has(field) || row.get(field).getAsString().equals(filter.get(field).getAsString());
    }

    /** The task the request's scheduleID and taskID name, when the user may act on it. */
    private static JsonObject ownTask(Store store, JsonObject user, JsonObject body) {
        JsonObject task = store.find("my_tasks", "id", StartEndpoints.text(body, "taskID"));
        if (task == null || !task.get("users_schedule_id").getAsString().equals(StartEndpoints.text(body, "scheduleID"))
                || task.get("assigned_user_id").getAsInt() != user.get("user_id").getAsInt()) {
            return null;
        }
        return task;
    }

    /** The user's check in without a check out, or null. */
    private static JsonObject openCheckin(Store store, JsonObject user) {
        for (JsonObject checkin : rows(store, "task_checkins")) {
            if (checkin.get("user_id").getAsInt() == user.get("user_id").getAsInt()
                    && !checkin.has("checkout_time")) {
                return checkin;
            }
        }
        return null;
    }

    /** A copy of the task as served; while the user is checked in on another task, it names that task. */
    private static JsonObject served(Store store, JsonObject user, JsonObject task) {
        JsonObject copy = task.deepCopy();
        JsonObject checkin = openCheckin(store, user);
        if (checkin != null && !checkin.get("taskID").getAsString().equals(task.get("id").getAsString())) {
            copy.addProperty("checkedinanothertask", 1);
            copy.add("checkedTaskID", checkin.get("taskID"));
        }
        return copy;
    }

    private static JsonObject statusReply(JsonObject task, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        response.add("task_status", task.get("task_status"));
        return StubServer.success(response);
    }

    /** The started task as the checklist screen reads it. */
    private static JsonObject scheduleOf(Store store, JsonObject task) {
        JsonObject schedule = new JsonObject();
        for (String field : new String[] {"id", "users_schedule_id", "schedule_status", "task_sequence",
                "task_users_id", "task_status", "trackingID", "fk_schedule_check_list_master_id", "task_type", "downtime", "is_otp"}) {
            schedule.add(field, task.get(field));
        }
        schedule.add("checklist_list", itemsOf(store, task));
        return schedule;
    }

    private static JsonArray itemsOf(Store store, JsonObject task) {
        JsonArray items = new JsonArray();
        for (JsonObject item : itemRows(store, task)) {
            JsonObject copy = item.deepCopy();
            copy.remove("task_id");
            items.add(copy);
        }
        return items;
    }

    /** The task's checklist items; a task linked to its schedule's task shares that task's items. */
    private static List<JsonObject> itemRows(Store store, JsonObject task) {
        boolean linked = task.has("schedule_task_id");
        String id = StartEndpoints.text(task, linked ? "schedule_task_id" : "id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : rows(store, linked ? "task_items" : "task_checklist_items")) {
            if (item.get("task_id").getAsString().equals(id)) {
                items.add(item);
            }
        }
        return items;
    }

    private static List<JsonObject> rows(Store store, String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : store.list(name)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }
}
