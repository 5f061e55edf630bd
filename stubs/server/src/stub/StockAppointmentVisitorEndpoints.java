// Stand-in for the app's back end: spare stock and its logs, the appointment list and its
// decisions, and the visitor management hub's lists.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class StockAppointmentVisitorEndpoints {
    private static final String ADMIN = "api/public/api/standaloneserviceagencyadmin/";

    private StockAppointmentVisitorEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-stock-appointments-visitors.json");
        registerSpares(server, store);
        registerAppointments(server, store);
        registerVisitors(server, store);
    }

    // ---- spare stock ----
    private static void registerSpares(StubServer server, Store store) {
        server.secured(ADMIN + "sparepartsstockcontroller/gridView", (user, body) -> {
            String qr = StartEndpoints.text(body, "qr_code");
            String search = body.has("filter") && body.get("filter").isJsonObject()
                    ? StartEndpoints.text(body.getAsJsonObject("filter"), "searchdata").toLowerCase() : "";
            return StubServer.success(page(body, rows(store, "spare_stock", row ->
                    (qr.isEmpty() || qr.equalsIgnoreCase(row.get("qr_code").getAsString()))
                            && (search.isEmpty() || (row.get("spareparts_id").getAsString() + " "
                            + row.get("spareparts_name").getAsString()).toLowerCase().contains(search)))));
        });
        server.secured(ADMIN + "sparecontroller/getLocationStockBasedOnSpare", (user, body) -> {
            String id = StartEndpoints.text(body, "id");
            if (store.find("spare_stock", "id", id) == null) {
                return StubServer.failure("No such spare part");
            }
            JsonObject response = new JsonObject();
            response.add("location_stock", array(rows(store, "spare_location_stock", row -> row.get("spare_id").getAsString().equals(id))));
            response.add("user_spare_stock", array(rows(store, "spare_user_stock", row -> row.get("spare_id").getAsString().equals(id))));
            return StubServer.success(response);
        });
        server.secured(ADMIN + "sparepartsstockcontroller/gridlogView", (user, body) -> {
            String spare = body.has("formdata") ? StartEndpoints.text(body.getAsJsonObject("formdata"), "fk_equipment_spareparts_id") : "";
            return StubServer.success(page(body, rows(store, "spare_stock_log",
                    row -> row.get("fk_equipment_spareparts_id").getAsString().equals(spare))));
        });
    }

    // ---- appointments ----
    private static void registerAppointments(StubServer server, Store store) {
        server.secured(ADMIN + "appointmentmanagementcontroller/gridView", (user, body) -> {
            JsonObject table = body.has("tabledata") ? body.getAsJsonObject("tabledata") : new JsonObject();
            String status = StartEndpoints.text(table, "appointment_status");
            return StubServer.success(page(table, rows(store, "appointments",
                    row -> status.isEmpty() || row.get("appointment_status").getAsString().equals(status))));
        });
        server.secured(ADMIN + "appointmentmanagementcontroller/appointmentAcceptReject", (user, body) -> {
            JsonObject appointment = store.find("appointments", "scheduleref", StartEndpoints.text(body, "id"));
            int approve = intOf(body, "approve", 0);
            if (appointment == null) {
                return StubServer.failure("No such appointment");
            }
            if (approve != 2 && approve != 3) {
                return StubServer.failure("Approve or reschedule the appointment");
            }
            // sent as yyyy-MM-dd, read by the appointment list as dd/MM/yyyy
            String approved = StartEndpoints.text(body, "approved_date").isEmpty() ? ""
                    : LocalDate.parse(StartEndpoints.text(body, "approved_date")).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            synchronized (store) {
                appointment.addProperty("appointment_status", approve);
                appointment.addProperty("status", approve == 2 ? "Confirmed" : "Rescheduled");
                appointment.addProperty("approveduserusername", user.get("user_name").getAsString());
                appointment.addProperty(approve == 2 ? "confirm_comment" : "reschedule_comment", StartEndpoints.text(body, "comment"));
                if (!approved.isEmpty()) {
                    appointment.addProperty("appointment_approved_date", approved);
                }
            }
            return StubServer.message(approve == 2 ? "Appointment confirmed" : "Appointment rescheduled");
        });
        server.secured(ADMIN + "appointmentmanagementcontroller/saveAppointmentRequest", (user, body) -> {
            String scheduleId = StartEndpoints.text(body, "id");
            JsonArray dates = body.has("appointment_date") && body.get("appointment_date").isJsonArray()
                    ? body.getAsJsonArray("appointment_date") : new JsonArray();
            if (scheduleId.isEmpty() || dates.isEmpty()) {
                return StubServer.failure("Select the schedule and the appointment dates");
            }
            synchronized (store) {
                JsonObject appointment = store.find("appointments", "scheduleref", scheduleId);
                if (appointment == null) {
                    appointment = new JsonObject();
                    int id = store.list("appointments").size() + 1;
                    appointment.addProperty("id", String.valueOf(id));
                    appointment.addProperty("scheduleref", scheduleId);
                    JsonObject schedule = store.find("appointment_schedules", "id", scheduleId);
                    appointment.addProperty("schedule_reference_id", schedule == null ? "" : StartEndpoints.text(schedule, "schedule_reference_id"));
                    appointment.addProperty("appointment_reference_number", String.format("APT-%04d", id));
                    appointment.addProperty("requestedusername", user.get("user_name").getAsString());
                    store.list("appointments").add(appointment);
                }
                appointment.addProperty("appointment_status", 1);
                appointment.addProperty("status", "Requested");
                appointment.addProperty("appointment_date", dates.get(0).getAsString());
                appointment.add("requested_dates", dates.deepCopy());
                appointment.addProperty("appointmenttype", intOf(body, "appointmenttype", 0));
            }
            return StubServer.message("Appointment requested");
        });
    }

    // ---- visitor management ----
    private static final String VISITOR = "api/public/api/visitormanagement/";

    private static void registerVisitors(StubServer server, Store store) {
        server.secured(VISITOR + "predmastercontroller/getRequestDependencies", (user, body) -> {
            String search = StartEndpoints.text(body, "search_val").toLowerCase();
            JsonObject response = new JsonObject();
            response.add("users", array(rows(store, "visitor_hosts",
                    row -> row.get("name").getAsString().toLowerCase().contains(search))));
            return StubServer.success(response);
        });
        server.secured(VISITOR + "contactpersoncontroller/getAllRequests", (user, body) -> {
            int host = intOf(body, "fk_host_id", 0);
            return visitorPage(store, body, 1, row -> host == 0 || row.get("fk_host_id").getAsInt() == host);
        });
        server.secured(VISITOR + "contactpersoncontroller/getMyRequest", (user, body) ->
                visitorPage(store, body, 0, row -> row.get("created_by").getAsInt() == user.get("user_id").getAsInt()));
    }

    /**
     * The requests the filter keeps, with the status filter paged, and their counts. Filter 0, the list's first view,
     * lists as first does: the host's pending requests (1), or all of the requester's own (0).
     */
    private static JsonObject visitorPage(Store store, JsonObject body, int first, Predicate<JsonObject> keep) {
        int status = intOf(body, "status_filter", 0) == 0 ? first : intOf(body, "status_filter", 0);
        List<JsonObject> all = rows(store, "visitor_requests", keep);
        JsonObject response = page(body, rows(store, "visitor_requests",
                row -> keep.test(row) && (status == 0 || filtered(row, status))));
        // the rows carry the status codes the app maps, as a request's details do
        for (JsonElement row : response.getAsJsonArray("list")) {
            row.getAsJsonObject().addProperty("status", VisitorAppointmentEndpoints.statusCode(row.getAsJsonObject()));
        }
        JsonObject counts = new JsonObject();
        String[] keys = {"pending", "today", "checkedin", "scheduled", "approved", "invited"};
        for (int filter = 1; filter <= keys.length; filter++) {
            int id = filter;
            counts.addProperty(keys[id - 1], all.stream().filter(row -> filtered(row, id)).count());
        }
        response.add("count_details", counts);
        return StubServer.success(response);
    }

    /**
     * Whether the request is one that the app's filter id names: 1 pending, 2 meeting today, 3 checked in (or
     * extended), 4 scheduled (approved, meeting after today), 5 approved (not yet checked in), 6 invited (raised
     * by its host).
     */
    private static boolean filtered(JsonObject row, int filter) {
        int status = row.get("status").getAsInt();
        int visit = intOf(row, "visit_status", 0);
        String today = LocalDate.now().toString();
        String day = StartEndpoints.text(row, "meeting_date");
        switch (filter) {
            case 1: return status == 1;
            case 2: return status != 3 && day.equals(today);
            case 3: return visit == 55 || visit == 56;
            case 4: return status == 2 && visit == 0 && day.compareTo(today) > 0;
            case 5: return status == 2 && visit == 0;
            case 6: return row.get("created_by").getAsInt() == row.get("fk_host_id").getAsInt();
            default: return false;
        }
    }

    // ---- helpers ----
    static List<JsonObject> rows(Store store, String list, Predicate<JsonObject> keep) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonElement row : store.list(list)) {
                if (keep.test(row.getAsJsonObject())) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(row -> array.add(row.deepCopy()));
        return array;
    }

    /** {"list": [...], "total": n}: the page the request's page and count name (page from 1). */
    static JsonObject page(JsonObject body, List<JsonObject> rows) {
        int count = intOf(body, "count", 10);
        int page = Math.max(1, intOf(body, "page", 1));
        int from = Math.min(rows.size(), (page - 1) * count);
        JsonObject response = new JsonObject();
        response.add("list", array(rows.subList(from, Math.min(rows.size(), from + count))));
        response.addProperty("total", rows.size());
        return response;
    }

    static int intOf(JsonObject body, String field, int fallback) {
        String value = StartEndpoints.text(body, field);
        return value.isEmpty() ? fallback : Integer.parseInt(value);
    }
}
