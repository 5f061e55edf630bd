// Stand-in for the app's back end: appointment requests for schedules that need one, the
// approver's reschedule and confirm, and the visitor requests' steps, approval and check-in
// (issue 14, jobs 4, 5, 7, 8 and 9).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

final class R3hEndpoints {
    private static final String ADMIN = "api/public/api/standaloneserviceagencyadmin/";
    private static final String MANAGEMENT = ADMIN + "schedulemanagementcontroller/";
    private static final String MONITORING = ADMIN + "schedulemonitoringcontroller/";
    private static final String APPOINTMENTS = ADMIN + "appointmentmanagementcontroller/";

    private R3hEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-r3h.json");
        registerAppointments(server, store);
    }

    // ---- appointments: the schedules the appointments name, and their appointment status ----
    private static void registerAppointments(StubServer server, Store store) {
        // the customers' schedules that need an appointment come first in their new and all tabs
        StubServer.Handler grid = server.securedHandler(MONITORING + "gridView");
        server.secured(MONITORING + "gridView", (user, body) -> {
            JsonObject reply = grid.handle(user, body);
            JsonObject table = body.has("tabledata") ? body.getAsJsonObject("tabledata") : new JsonObject();
            int type = JobshEndpoints.intOf(table, "schedule_type", 0);
            if (JobshEndpoints.intOf(table, "page", 1) != 1 || (type != 0 && type != 1)) {
                return reply;
            }
            JsonObject response = reply.getAsJsonObject("response");
            JsonArray list = new JsonArray();
            for (JsonObject schedule : JobshEndpoints.rows(store, "r3h_schedules",
                    row -> row.getAsJsonArray("customer_user_ids").contains(user.get("user_id")))) {
                list.add(withTime(schedule));
            }
            response.addProperty("total", response.get("total").getAsInt() + list.size());
            list.addAll(response.getAsJsonArray("list"));
            response.add("list", list);
            return reply;
        });
        StubServer.Handler details = server.securedHandler(MANAGEMENT + "getScheduleDetails");
        server.secured(MANAGEMENT + "getScheduleDetails", (user, body) -> {
            JsonObject schedule = store.find("r3h_schedules", "id", StartEndpoints.text(body, "id"));
            if (schedule == null) {
                return details.handle(user, body);
            }
            JsonObject reply = withTime(schedule);
            reply.add("schedule_list", new JsonArray());
            reply.add("child_Schedule_list", new JsonArray());
            JsonObject response = new JsonObject();
            response.add("schedule", reply);
            return StubServer.success(response);
        });
        // the user's schedules still waiting for an appointment request; the reply's response is the array
        server.secured(APPOINTMENTS + "getDropDownAppointment", (user, body) -> {
            if (!"schedule".equals(text(body, "detailsfor"))) {
                return StubServer.failure("Nothing to list for " + text(body, "detailsfor"));
            }
            JsonArray list = new JsonArray();
            for (JsonObject schedule : JobshEndpoints.rows(store, "r3h_schedules",
                    row -> row.getAsJsonArray("customer_user_ids").contains(user.get("user_id"))
                            && row.get("appointment_status").getAsInt() == 0)) {
                list.add(withTime(schedule));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.add("response", list);
            return reply;
        });
        StubServer.Handler save = server.securedHandler(APPOINTMENTS + "saveAppointmentRequest");
        server.secured(APPOINTMENTS + "saveAppointmentRequest", (user, body) -> {
            JsonObject reply = save.handle(user, body);
            if (reply.get("status").getAsBoolean()) {
                synchronized (store) {
                    // the list shows the requested day as dd/MM/yyyy
                    String day = body.getAsJsonArray("appointment_date").get(0).getAsString();
                    store.find("appointments", "scheduleref", StartEndpoints.text(body, "id")).addProperty("appointment_date",
                            LocalDate.parse(day).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                    setStatus(store, body, 1, day);
                }
            }
            return reply;
        });
        StubServer.Handler acceptReject = server.securedHandler(APPOINTMENTS + "appointmentAcceptReject");
        server.secured(APPOINTMENTS + "appointmentAcceptReject", (user, body) -> {
            JsonObject reply = acceptReject.handle(user, body);
            if (reply.get("status").getAsBoolean()) {
                synchronized (store) {
                    setStatus(store, body, JobshEndpoints.intOf(body, "approve", 0), null);
                    JsonArray range = body.has("appointmentdaterange") ? body.getAsJsonArray("appointmentdaterange") : new JsonArray();
                    if (!range.isEmpty()) {
                        store.find("appointments", "scheduleref", StartEndpoints.text(body, "id")).add("available_dates", range.deepCopy());
                    }
                }
            }
            return reply;
        });
    }

    /** The schedule as the app reads it: the day and the time in one field. */
    private static JsonObject withTime(JsonObject schedule) {
        JsonObject reply = schedule.deepCopy();
        reply.addProperty("schedule_date", text(schedule, "schedule_date") + " " + text(schedule, "schedule_time"));
        return reply;
    }

    private static void setStatus(Store store, JsonObject body, int status, String day) {
        JsonObject schedule = store.find("r3h_schedules", "id", StartEndpoints.text(body, "id"));
        if (schedule != null) {
            schedule.addProperty("appointment_status", status);
            if (day != null) {
                schedule.addProperty("appointment_date", day);
            }
        }
    }

    static String text(JsonObject object, String field) {
        return StartEndpoints.text(object, field);
    }
}
