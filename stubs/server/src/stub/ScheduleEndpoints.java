// Stand-in for the app's back end: preventive-maintenance schedules. The schedule grid
// and its filters, a schedule's details with its tasks and loaner, skip, reopen, reschedule,
// loaner assignment, comments and the work log, kept in the in-memory store.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

final class ScheduleEndpoints {
    private static final String ADMIN = "api/public/api/standaloneserviceagencyadmin/";
    private static final String MONITORING = ADMIN + "schedulemonitoringcontroller/";
    private static final String MANAGEMENT = ADMIN + "schedulemanagementcontroller/";
    private static final String COMMON = ADMIN + "commonController/";

    private ScheduleEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-schedules.json");

        server.secured(MONITORING + "gridView", (user, body) -> grid(store, user, body));

        server.secured(MANAGEMENT + "getScheduleDetails", (user, body) -> {
            JsonObject schedule = schedule(store, user, body.get("id"));
            if (schedule == null) {
                return StubServer.failure("No such schedule");
            }
            JsonObject detail = reply(schedule);
            JsonArray tasks = new JsonArray();
            for (JsonElement row : store.list("schedule_tasks")) {
                if (text(row.getAsJsonObject(), "schedule_id").equals(text(schedule, "id"))) {
                    tasks.add(row);
                }
            }
            detail.add("schedule_list", tasks);
            JsonArray children = new JsonArray();
            for (JsonElement row : store.list("schedules")) {
                if (text(row.getAsJsonObject(), "parent_schedule_id").equals(text(schedule, "id"))) {
                    children.add(reply(row.getAsJsonObject()));
                }
            }
            detail.add("child_Schedule_list", children);
            JsonObject response = new JsonObject();
            response.add("schedule", detail);
            int loanerId = schedule.has("fk_equipment_traceability_loaner_id") ? schedule.get("fk_equipment_traceability_loaner_id").getAsInt() : 0;
            if (loanerId != 0) {
                response.add("loaner", store.find("loaner_assets", "id", String.valueOf(loanerId)));
            }
            return StubServer.success(response);
        });

        server.secured(MONITORING + "skipSchedule", (user, body) -> {
            JsonObject schedule = schedule(store, user, body.get("id"));
            if (schedule == null) {
                return StubServer.failure("No such schedule");
            }
            if (text(body, "comments").isBlank()) {
                return StubServer.failure("Please enter the reason to skip");
            }
            int status = schedule.get("schedule_status").getAsInt();
            if (status != 1 && status != 2) {
                return StubServer.failure("Only an open schedule can be skipped");
            }
            schedule.addProperty("schedule_status", 6);
            schedule.addProperty("comments", text(body, "comments"));
            log(store, schedule, user, "Skipped: " + text(body, "comments"));
            return StubServer.message("Schedule skipped");
        });

        server.secured(MANAGEMENT + "getScheduleDetailList", (user, body) -> {
            JsonObject schedule = schedule(store, user, body.get("id"));
            if (schedule == null) {
                return StubServer.failure("No such schedule");
            }
            JsonArray list = new JsonArray();
            JsonObject entire = new JsonObject();
            entire.addProperty("id", "0");
            entire.addProperty("checklist_name", "Entire schedule");
            list.add(entire);
            for (JsonElement row : store.list("schedule_tasks")) {
                JsonObject task = row.getAsJsonObject();
                if (text(task, "schedule_id").equals(text(schedule, "id"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", text(task, "id"));
                    item.addProperty("checklist_name", text(task, "checklist_name"));
                    list.add(item);
                }
            }
            JsonObject response = new JsonObject();
            response.add("list", list);
            return StubServer.success(response);
        });

        server.secured(MANAGEMENT + "scheduleRejectedByAdmin", (user, body) -> {
            JsonObject schedule = schedule(store, user, body.get("scheduleID"));
            if (schedule == null) {
                return StubServer.failure("No such schedule");
            }
            int status = schedule.get("schedule_status").getAsInt();
            if (status != 8 && status != 9) {
                return StubServer.failure("Only a completed schedule can be reopened");
            }
            if (text(body, "comments").isBlank()) {
                return StubServer.failure("Please enter your comments");
            }
            // skipTaskID 0 reopens the entire schedule, from its first task
            boolean entire = text(body, "skipTaskID").equals("0");
            JsonObject task = store.find("schedule_tasks", "id", text(body, "skipTaskID"));
            if (!entire && (task == null || !text(task, "schedule_id").equals(text(schedule, "id")))) {
                return StubServer.failure("Please select the task");
            }
            schedule.addProperty("schedule_status", 2);
            schedule.addProperty("current_sequence", entire ? 1 : task.get("task_sequence").getAsInt());
            schedule.addProperty("commentsrejected", text(body, "comments"));
            log(store, schedule, user, "Reopened from " + (entire ? "the start" : text(task, "checklist_name")));
            return StubServer.message("Schedule reopened");
        });

        server.secured(MONITORING + "saveReSchedule", (user, body) -> {
            JsonObject schedule = schedule(store, user, body.get("id"));
            if (schedule == null) {
                return StubServer.failure("No such schedule");
            }
            LocalDate date;
            try {
                date = LocalDate.parse(text(body, "re_scheduled_date"), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            } catch (RuntimeException e) {
                return StubServer.failure("Please select the date");
            }
            LocalTime time;
            try {
                time = LocalTime.parse(text(body, "re_scheduled_time"));
            } catch (RuntimeException e) {
                return StubServer.failure("Please select the time");
            }
            schedule.addProperty("schedule_date", date.toString());
            // kept as HH:mm:ss, the form in which the app reads the schedule's date and time
            schedule.addProperty("schedule_time", time.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            schedule.addProperty("is_rescheduled", 1);
            schedule.addProperty("schedule_type", body.get("scheduletype").getAsInt());
            log(store, schedule, user, "Rescheduled to " + date);
            return StubServer.message("Schedule rescheduled");
        });

        server.secured(MANAGEMENT + "getAvailableLoanerAssetList", (user, body) -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : store.list("loaner_assets")) {
                if (text(row.getAsJsonObject(), "assigned_schedule_id").isEmpty()) {
                    list.add(row);
                }
            }
            JsonObject response = new JsonObject();
            response.add("loanerlist", list);
            return StubServer.success(response);
        });

        server.secured(MANAGEMENT + "assignLoanerForSchedule", (user, body) -> {
            JsonObject schedule = schedule(store, user, body.get("schedule_id"));
            JsonObject loaner = store.find("loaner_assets", "id", text(body, "loaner_asset_id"));
            if (schedule == null || loaner == null) {
                return StubServer.failure("Please select a loaner asset");
            }
            if (!text(loaner, "assigned_schedule_id").isEmpty()) {
                return StubServer.failure("This loaner asset is already assigned");
            }
            loaner.addProperty("assigned_schedule_id", text(schedule, "id"));
            schedule.addProperty("fk_equipment_traceability_loaner_id", loaner.get("id").getAsInt());
            return StubServer.message("Loaner asset assigned");
        });

        server.secured(MONITORING + "getScheduleComments", (user, body) -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : store.list("schedule_comments")) {
                if (text(row.getAsJsonObject(), "fk_users_schedule_id").equals(text(body, "id"))) {
                    list.add(row);
                }
            }
            JsonObject response = new JsonObject();
            response.add("list", list);
            return StubServer.success(response);
        });

        server.secured(MONITORING + "scheduleComment", (user, body) -> {
            JsonObject schedule = schedule(store, user, body.get("id"));
            if (schedule == null) {
                return StubServer.failure("No such schedule");
            }
            if (text(body, "comments").isBlank()) {
                return StubServer.failure("Please enter the comment");
            }
            JsonArray comments = store.list("schedule_comments");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", String.valueOf(comments.size() + 1));
            comment.addProperty("fk_users_schedule_id", text(schedule, "id"));
            comment.addProperty("fk_users_id", user.get("user_id").getAsInt());
            comment.addProperty("comments", text(body, "comments"));
            comment.addProperty("username", text(user, "user_name"));
            comment.addProperty("created_date", TaskEndpoints.now());
            comments.add(comment);
            return StubServer.message("Comment added");
        });

        server.secured(COMMON + "getScheduleWorkLog", (user, body) -> {
            JsonArray history = new JsonArray();
            for (JsonElement row : store.list("schedule_work_log")) {
                JsonObject entry = row.getAsJsonObject();
                if (text(entry, "schedule_id").equals(text(body, "id"))) {
                    JsonObject item = entry.deepCopy();
                    item.remove("schedule_id");
                    history.add(item);
                }
            }
            JsonObject response = new JsonObject();
            response.add("history", history);
            return StubServer.success(response);
        });
    }

    /** The schedules the user sees, filtered by tab, date range, QR code or search text, one page. */
    private static JsonObject grid(Store store, JsonObject user, JsonObject body) {
        JsonObject table = body.has("tabledata") ? body.getAsJsonObject("tabledata") : new JsonObject();
        int page = table.has("page") ? table.get("page").getAsInt() : 1;
        int count = table.has("count") ? table.get("count").getAsInt() : 10;
        JsonArray matches = new JsonArray();
        for (JsonElement row : store.list("schedules")) {
            JsonObject item = row.getAsJsonObject();
            if (DashboardEndpoints.sees(user, item) && kept(item, body)) {
                matches.add(reply(item));
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(matches.size(), page * count); i++) {
            list.add(matches.get(i));
        }
        JsonObject response = new JsonObject();
        response.add("list", list);
        response.addProperty("total", matches.size());
        return StubServer.success(response);
    }

    /** Whether the schedule is in the grid request's tab and passes its date range, QR code and search text. */
    static boolean kept(JsonObject item, JsonObject body) {
        JsonObject table = body.has("tabledata") ? body.getAsJsonObject("tabledata") : new JsonObject();
        JsonObject filter = body.has("filterdata") ? body.getAsJsonObject("filterdata") : new JsonObject();
        int type = table.has("schedule_type") ? table.get("schedule_type").getAsInt() : 0;
        JsonObject searchFilter = filter.has("searchfilter") ? filter.getAsJsonObject("searchfilter") : new JsonObject();
        String day = text(searchFilter, "date_range");
        String qr = text(filter, "qr_searchdata");
        String search = text(filter, "searchdata").toLowerCase();
        int status = item.get("schedule_status").getAsInt();
        boolean overdue = item.get("overdue").getAsInt() == 1;
        if ((type == 1 && (status != 1 || overdue)) || (type == 2 && (status != 2 || overdue)) || (type == 3 && !overdue)) {
            return false;
        }
        if (!day.isEmpty() && !LocalDate.parse(day, DateTimeFormatter.ofPattern("dd-MM-yyyy")).toString().equals(text(item, "schedule_date"))) {
            return false;
        }
        if (!qr.isEmpty() && !qr.equalsIgnoreCase(text(item, "asset_reference_number"))) {
            return false;
        }
        return search.isEmpty() || (text(item, "schedule_reference_id") + " " + text(item, "maintenance_name")).toLowerCase().contains(search);
    }

    /** A schedule as the app reads it: the store keeps the day and the time apart (the dashboard counts days). */
    private static JsonObject reply(JsonObject schedule) {
        JsonObject copy = schedule.deepCopy();
        copy.addProperty("schedule_date", text(schedule, "schedule_date") + " " + text(schedule, "schedule_time"));
        return copy;
    }

    /** The schedule with the id, if the user sees it. */
    static JsonObject schedule(Store store, JsonObject user, JsonElement id) {
        if (id == null || id.isJsonNull()) {
            return null;
        }
        JsonObject schedule = store.find("schedules", "id", id.getAsString());
        return schedule != null && DashboardEndpoints.sees(user, schedule) ? schedule : null;
    }

    static void log(Store store, JsonObject schedule, JsonObject user, String note) {
        JsonObject entry = new JsonObject();
        entry.addProperty("schedule_id", text(schedule, "id"));
        entry.addProperty("id", store.list("schedule_work_log").size() + 1);
        entry.addProperty("log_date", TaskEndpoints.now());
        entry.addProperty("user_name", text(user, "user_name"));
        entry.addProperty("note", note);
        store.list("schedule_work_log").add(entry);
    }

    static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }
}
