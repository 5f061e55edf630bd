// Stand-in for the app's back end: a schedule task's user and approvers (assign,
// reassign), acknowledging and closing a schedule with its work-order summary, and a schedule
// task's checklist items for raising tickets from its problem items.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ScheduleAssignEndpoints {
    private static final String ADMIN = "api/public/api/standaloneserviceagencyadmin/";
    private static final String COMMON = ADMIN + "commonController/";
    private static final String MANAGEMENT = ADMIN + "schedulemanagementcontroller/";

    private ScheduleAssignEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-schedule-assign.json");

        // candidates: a fresh assignment offers every engineer, a reassignment all but the task's current users
        server.secured(COMMON + "getUserRoles", (user, body) -> candidates(store, body, 6, null));
        server.secured(COMMON + "getUserForReassign", (user, body) -> {
            JsonObject task = task(store, user, body);
            return task == null ? StubServer.failure("No such task") : candidates(store, body, 6, task);
        });
        server.secured(COMMON + "getUsersForApprovalReassign", (user, body) -> {
            JsonObject task = task(store, user, body);
            return task == null ? StubServer.failure("No such task") : candidates(store, body, body.get("role_id").getAsInt(), task);
        });

        server.secured(COMMON + "assignUserForTask", (user, body) -> {
            JsonObject task = task(store, user, body);
            JsonObject assignee = candidate(store, body.get("userID"));
            if (task == null) {
                return StubServer.failure("No such task");
            }
            if (assignee == null) {
                return StubServer.failure("Please select the user");
            }
            if (ScheduleEndpoints.text(body, "comments").isBlank()) {
                return StubServer.failure("Please enter your comments");
            }
            if (active(task) != null) {
                return StubServer.failure("The task already has a user");
            }
            addUser(task, assignee, 1, ScheduleEndpoints.text(body, "comments"));
            return StubServer.message("User assigned");
        });

        server.secured(COMMON + "replaceUserForTask", (user, body) -> replace(store, user, body, "User reassigned"));
        server.secured(COMMON + "replaceUserForApprovalTask", (user, body) -> replace(store, user, body, "Approver reassigned"));

        server.secured(COMMON + "getUsersForApproval", (user, body) -> {
            JsonObject task = task(store, user, body);
            if (task == null || task.get("task_type").getAsInt() != 4) {
                return StubServer.failure("No such approval task");
            }
            JsonArray levels = new JsonArray();
            for (JsonElement row : store.list("approval_levels")) {
                JsonObject level = row.getAsJsonObject();
                if (ScheduleEndpoints.text(level, "task_id").equals(ScheduleEndpoints.text(task, "id"))) {
                    JsonObject approver = new JsonObject();
                    approver.addProperty("userID", 0);
                    approver.addProperty("userName", "");
                    approver.addProperty("comments", "");
                    JsonArray roles = new JsonArray();
                    for (JsonElement c : store.list("candidates")) {
                        if (c.getAsJsonObject().get("role_id").getAsInt() == level.get("role_id").getAsInt()) {
                            JsonObject role = new JsonObject();
                            role.add("id", c.getAsJsonObject().get("id"));
                            role.addProperty("username", ScheduleEndpoints.text(c.getAsJsonObject(), "fname") + ScheduleEndpoints.text(c.getAsJsonObject(), "lname"));
                            role.add("role_name", c.getAsJsonObject().get("role_name"));
                            roles.add(role);
                        }
                    }
                    approver.add("rolesuserslist", roles);
                    levels.add(approver);
                }
            }
            JsonObject response = new JsonObject();
            response.add("usersList", levels);
            return StubServer.success(response);
        });

        server.secured(COMMON + "assignUserForApproval", (user, body) -> {
            JsonObject task = task(store, user, body);
            if (task == null || task.get("task_type").getAsInt() != 4) {
                return StubServer.failure("No such approval task");
            }
            JsonArray users = body.has("users") ? body.getAsJsonArray("users") : new JsonArray();
            if (users.isEmpty()) {
                return StubServer.failure("Please select the user");
            }
            for (JsonElement row : users) {
                if (candidate(store, row.getAsJsonObject().get("user")) == null) {
                    return StubServer.failure("Please select the user");
                }
            }
            int sequence = 1;
            for (JsonElement row : users) {
                addUser(task, candidate(store, row.getAsJsonObject().get("user")), sequence++, ScheduleEndpoints.text(row.getAsJsonObject(), "comment"));
            }
            return StubServer.message("Approvers assigned");
        });

        // acknowledging moves a completed schedule (8) to acknowledged (9); closing moves 9 to closed (10)
        server.secured(MANAGEMENT + "scheduleAcknowledgement", (user, body) -> {
            JsonObject schedule = ScheduleEndpoints.schedule(store, user, body.get("schedule_id"));
            if (schedule == null || schedule.get("schedule_status").getAsInt() != 8) {
                return StubServer.failure("Only a completed schedule can be acknowledged");
            }
            // comments are asked only when every rating is below 5
            boolean topRating = false;
            for (String rating : new String[]{"ratings_for_service", "ratings_for_agency", "ratings_for_asset"}) {
                topRating |= body.has(rating) && body.get(rating).getAsDouble() >= 5;
            }
            if (!topRating && ScheduleEndpoints.text(body, "comments").isBlank()) {
                return StubServer.failure("Please enter your comments");
            }
            schedule.addProperty("schedule_status", 9);
            schedule.addProperty("feedback_comments", ScheduleEndpoints.text(body, "comments"));
            for (String rating : new String[]{"ratings_for_service", "ratings_for_agency", "ratings_for_asset"}) {
                schedule.add(rating, body.get(rating));
            }
            schedule.add("user_signature", body.get("user_signature"));
            ScheduleEndpoints.log(store, schedule, user, "Acknowledged");
            return done(schedule, "Schedule acknowledged");
        });

        server.secured(MANAGEMENT + "scheduleApprovalToComplete", (user, body) -> {
            JsonObject schedule = ScheduleEndpoints.schedule(store, user, body.get("schedule_id"));
            if (schedule == null || schedule.get("schedule_status").getAsInt() != 9) {
                return StubServer.failure("Only an acknowledged schedule can be closed");
            }
            schedule.addProperty("schedule_status", 10);
            schedule.addProperty("close_comments", ScheduleEndpoints.text(body, "comments"));
            schedule.add("user_signature", body.get("user_signature"));
            if (ScheduleEndpoints.text(body, "return_loaner").equals("1")) {
                JsonObject loaner = store.find("loaner_assets", "assigned_schedule_id", ScheduleEndpoints.text(schedule, "id"));
                if (loaner != null) {
                    loaner.addProperty("assigned_schedule_id", "");
                }
                schedule.addProperty("fk_equipment_traceability_loaner_id", 0);
            }
            ScheduleEndpoints.log(store, schedule, user, "Closed");
            return done(schedule, "Schedule closed");
        });

        // a schedule task's checklist (the details send the schedule's id and the task's taskid);
        // other callers (my tasks) keep the existing endpoint
        StubServer.Handler items = server.securedHandler(ADMIN + "schedulemonitoringcontroller/getScheduleItems");
        server.secured(ADMIN + "schedulemonitoringcontroller/getScheduleItems", (user, body) -> {
            if (!body.has("taskid")) {
                return items.handle(user, body);
            }
            JsonObject task = store.find("schedule_tasks", "id", ScheduleEndpoints.text(body, "taskid"));
            if (task == null || ScheduleEndpoints.schedule(store, user, body.get("id")) == null
                    || !ScheduleEndpoints.text(task, "schedule_id").equals(ScheduleEndpoints.text(body, "id"))) {
                return StubServer.failure("No such task");
            }
            JsonArray list = new JsonArray();
            for (JsonElement row : store.list("task_items")) {
                if (ScheduleEndpoints.text(row.getAsJsonObject(), "task_id").equals(ScheduleEndpoints.text(task, "id"))) {
                    JsonObject copy = row.getAsJsonObject().deepCopy();
                    copy.remove("task_id");
                    list.add(copy);
                }
            }
            JsonObject itemsObject = new JsonObject();
            itemsObject.add("checklist_list", list);
            JsonObject response = new JsonObject();
            response.add("items", itemsObject);
            return StubServer.success(response);
        });
    }

    /** The reply of a completion step: its message and the schedule's new status. */
    private static JsonObject done(JsonObject schedule, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        response.add("schedule_status", schedule.get("schedule_status"));
        return StubServer.success(response);
    }

    private static JsonObject replace(Store store, JsonObject user, JsonObject body, String done) {
        JsonObject task = task(store, user, body);
        if (task == null) {
            return StubServer.failure("No such task");
        }
        JsonObject old = null;
        for (JsonElement row : task.getAsJsonArray("taskUsers")) {
            JsonObject taskUser = row.getAsJsonObject();
            if (ScheduleEndpoints.text(taskUser, "userID").equals(ScheduleEndpoints.text(body, "userID"))
                    && (!taskUser.has("replaced_status") || taskUser.get("replaced_status").getAsInt() == 0)) {
                old = taskUser;
            }
        }
        JsonObject assignee = candidate(store, body.get("reassignedUserID"));
        if (old == null) {
            return StubServer.failure("The user is not assigned to the task");
        }
        if (assignee == null || ScheduleEndpoints.text(assignee, "id").equals(ScheduleEndpoints.text(old, "userID"))) {
            return StubServer.failure("Please select another user");
        }
        if (ScheduleEndpoints.text(body, "comments").isBlank()) {
            return StubServer.failure("Please enter your comments");
        }
        old.addProperty("replaced_status", 1);
        addUser(task, assignee, old.get("task_sequence").getAsInt(), ScheduleEndpoints.text(body, "comments"));
        return StubServer.message(done);
    }

    /** The schedule task of the request, if its schedule is one the user sees. */
    private static JsonObject task(Store store, JsonObject user, JsonObject body) {
        JsonObject task = store.find("schedule_tasks", "id", ScheduleEndpoints.text(body, "taskID"));
        if (task == null || ScheduleEndpoints.schedule(store, user, body.get("scheduleID")) == null
                || !ScheduleEndpoints.text(task, "schedule_id").equals(ScheduleEndpoints.text(body, "scheduleID"))) {
            return null;
        }
        return task;
    }

    private static JsonObject candidates(Store store, JsonObject body, int roleId, JsonObject task) {
        // the one being replaced and the task's other active approvers are not offered
        java.util.Set<String> current = new java.util.HashSet<>();
        for (JsonElement row : task == null ? new JsonArray() : task.getAsJsonArray("taskUsers")) {
            JsonObject taskUser = row.getAsJsonObject();
            if (!taskUser.has("replaced_status") || taskUser.get("replaced_status").getAsInt() == 0) {
                current.add(ScheduleEndpoints.text(taskUser, "userID"));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement row : store.list("candidates")) {
            JsonObject candidate = row.getAsJsonObject();
            if (candidate.get("role_id").getAsInt() == roleId && !current.contains(ScheduleEndpoints.text(candidate, "id"))) {
                list.add(candidate);
            }
        }
        JsonObject response = new JsonObject();
        response.add("usersList", list);
        return StubServer.success(response);
    }

    private static JsonObject candidate(Store store, JsonElement id) {
        return id == null || id.isJsonNull() ? null : store.find("candidates", "id", id.getAsString());
    }

    /** The task's user that is not replaced, if any. */
    private static JsonObject active(JsonObject task) {
        JsonObject active = null;
        for (JsonElement row : task.getAsJsonArray("taskUsers")) {
            JsonObject taskUser = row.getAsJsonObject();
            if (!taskUser.has("replaced_status") || taskUser.get("replaced_status").getAsInt() == 0) {
                active = taskUser;
            }
        }
        return active;
    }

    private static void addUser(JsonObject task, JsonObject candidate, int sequence, String comments) {
        JsonArray users = task.getAsJsonArray("taskUsers");
        JsonObject taskUser = new JsonObject();
        taskUser.addProperty("task_users_id", 510 + users.size() + Integer.parseInt(ScheduleEndpoints.text(task, "id")) * 10);
        taskUser.add("userID", candidate.get("id"));
        taskUser.addProperty("username", ScheduleEndpoints.text(candidate, "fname") + ScheduleEndpoints.text(candidate, "lname"));
        taskUser.addProperty("task_status", 1);
        taskUser.addProperty("assigned_status", 1);
        taskUser.addProperty("task_sequence", sequence);
        taskUser.add("role_id", candidate.get("role_id"));
        taskUser.add("user_type", candidate.get("user_type"));
        taskUser.addProperty("replaced_status", 0);
        taskUser.addProperty("comments", comments);
        users.add(taskUser);
    }
}
