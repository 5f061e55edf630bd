// Stand-in for the app's back end: appointment requests for schedules that need one, the
// approver's reschedule and confirm, and the visitor requests' steps, approval, check-in and the
// host's extend or close of the visit.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

final class VisitorAppointmentEndpoints {
    private static final String ADMIN = "api/public/api/standaloneserviceagencyadmin/";
    private static final String MANAGEMENT = ADMIN + "schedulemanagementcontroller/";
    private static final String MONITORING = ADMIN + "schedulemonitoringcontroller/";
    private static final String APPOINTMENTS = ADMIN + "appointmentmanagementcontroller/";

    private VisitorAppointmentEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-visitors-appointments.json");
        registerAppointments(server, store);
        registerVisitors(server, store);
        registerVisitActions(server, store);
    }

    // ---- appointments: the schedules the appointments name, and their appointment status ----
    private static void registerAppointments(StubServer server, Store store) {
        // the customers' schedules that need an appointment come first on page 1 when the tab and filters keep them
        StubServer.Handler grid = server.securedHandler(MONITORING + "gridView");
        server.secured(MONITORING + "gridView", (user, body) -> {
            JsonObject reply = grid.handle(user, body);
            JsonObject table = body.has("tabledata") ? body.getAsJsonObject("tabledata") : new JsonObject();
            if (StockAppointmentVisitorEndpoints.intOf(table, "page", 1) != 1) {
                return reply;
            }
            JsonObject response = reply.getAsJsonObject("response");
            JsonArray list = new JsonArray();
            for (JsonObject schedule : StockAppointmentVisitorEndpoints.rows(store, "appointment_schedules",
                    row -> row.getAsJsonArray("customer_user_ids").contains(user.get("user_id")) && ScheduleEndpoints.kept(row, body))) {
                list.add(withTime(schedule));
            }
            response.addProperty("total", response.get("total").getAsInt() + list.size());
            list.addAll(response.getAsJsonArray("list"));
            response.add("list", list);
            return reply;
        });
        StubServer.Handler details = server.securedHandler(MANAGEMENT + "getScheduleDetails");
        server.secured(MANAGEMENT + "getScheduleDetails", (user, body) -> {
            JsonObject schedule = store.find("appointment_schedules", "id", StartEndpoints.text(body, "id"));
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
            for (JsonObject schedule : StockAppointmentVisitorEndpoints.rows(store, "appointment_schedules",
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
                    setStatus(store, body, StockAppointmentVisitorEndpoints.intOf(body, "approve", 0), null);
                    JsonArray range = body.has("appointmentdaterange") ? body.getAsJsonArray("appointmentdaterange") : new JsonArray();
                    JsonObject schedule = store.find("appointment_schedules", "id", text(body, "id"));
                    if (!range.isEmpty() && schedule != null) {
                        // the requester's reschedule screen reads the proposed days as dd/MM/yyyy, and the comment;
                        // the appointment's row and the schedule's (yyyy-MM-dd) show the first of them
                        JsonArray days = new JsonArray();
                        range.forEach(day -> days.add(LocalDate.parse(day.getAsString()).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
                        schedule.add("appointment_date_range_display", days);
                        schedule.addProperty("commentsrejected", text(body, "comment"));
                        store.find("appointments", "scheduleref", text(body, "id")).add("appointment_date", days.get(0));
                        schedule.addProperty("appointment_date", range.get(0).getAsString());
                    }
                }
            }
            return reply;
        });
    }

    // ---- visitor requests: the request's steps, the host's action, the front desk's scan ----
    private static final String VISITOR = "api/public/api/visitormanagement/";
    private static final String USER = VISITOR + "usercontroller/";
    private static final String HOST = VISITOR + "contactpersoncontroller/";
    private static final int SECURITY = 16;

    private static void registerVisitors(StubServer server, Store store) {
        // the purposes of a visit go with the hosts
        StubServer.Handler dependencies = server.securedHandler(VISITOR + "predmastercontroller/getRequestDependencies");
        server.secured(VISITOR + "predmastercontroller/getRequestDependencies", (user, body) -> {
            JsonObject reply = dependencies.handle(user, body);
            reply.getAsJsonObject("response").add("master_data", store.list("visit_purposes").deepCopy());
            return reply;
        });
        // step 1 opens a draft (or updates it): the request joins the lists once submitted
        server.secured(USER + "visitorInfoAppRequest", (user, body) -> {
            if (text(body, "first_name").isEmpty() || text(body, "mobile_no").isEmpty() || !text(body, "email_id").contains("@")) {
                return StubServer.failure("Enter the visitor's name, contact number and e-mail");
            }
            synchronized (store) {
                JsonObject draft = store.find("visitor_drafts", "request_id", text(body, "request_id"));
                if (draft == null) {
                    draft = new JsonObject();
                    int highest = 600;
                    for (String list : new String[]{"visitor_drafts", "visitor_requests"}) {
                        for (JsonObject row : StockAppointmentVisitorEndpoints.rows(store, list, any -> true)) {
                            highest = Math.max(highest, row.get("request_id").getAsInt());
                        }
                    }
                    draft.addProperty("request_id", String.valueOf(highest + 1));
                    draft.addProperty("created_by", user.get("user_id").getAsInt());
                    draft.addProperty("request_by", text(user, "user_name"));
                    draft.addProperty("company", text(user, "company_name"));
                    store.list("visitor_drafts").add(draft);
                }
                for (String field : new String[]{"first_name", "last_name", "mobile_no", "email_id"}) {
                    draft.addProperty(field, text(body, field));
                }
                draft.addProperty("name", (text(body, "first_name") + " " + text(body, "last_name")).trim());
                JsonObject response = new JsonObject();
                response.addProperty("request_id", text(draft, "request_id"));
                return visitorReply(response, "Visitor details saved");
            }
        });
        server.secured(USER + "proofInfoAppRequest", (user, body) -> {
            JsonArray proofs = body.has("proof_files") ? body.getAsJsonArray("proof_files") : new JsonArray();
            return updateDraft(store, body, proofs.isEmpty() ? "Add the visitor's proof" : null, draft -> {
                draft.add("proof_files", proofs.deepCopy());
                if (body.has("photo_file")) {
                    draft.addProperty("photo", text(body.getAsJsonObject("photo_file"), "file_path"));
                }
            }, "Proof saved");
        });
        server.secured(USER + "whomToMeetAppRequest", (user, body) -> {
            JsonObject host = store.find("visitor_hosts", "id", text(body, "fk_host_id"));
            JsonObject purpose = store.find("visit_purposes", "data_id", text(body, "fk_purpose"));
            String refused = host == null ? "Select whom to meet" : purpose == null ? "Select the purpose"
                    : text(body, "meeting_date").isEmpty() || text(body, "time_from").isEmpty() ? "Select the date and time" : null;
            return updateDraft(store, body, refused, draft -> {
                draft.addProperty("fk_host_id", host.get("id").getAsInt());
                draft.addProperty("whom_to_meet", text(host, "name"));
                draft.addProperty("fk_purpose", purpose.get("data_id").getAsInt());
                draft.addProperty("purpose_name", text(purpose, "title"));
                for (String field : new String[]{"meeting_date", "time_from", "time_to"}) {
                    draft.addProperty(field, text(body, field));
                }
            }, "Meeting details saved");
        });
        server.secured(USER + "toolsCarriedAppRequest", (user, body) -> updateDraft(store, body, null,
                draft -> draft.add("toolscarried", body.has("toolscarried") ? body.getAsJsonArray("toolscarried").deepCopy() : new JsonArray()),
                "Tools saved"));
        server.secured(USER + "submitAppRequest", (user, body) -> {
            synchronized (store) {
                JsonObject draft = store.find("visitor_drafts", "request_id", text(body, "request_id"));
                if (draft == null || !draft.has("fk_host_id") || !draft.has("proof_files")) {
                    return StubServer.failure("Complete the visitor's details, proof and whom to meet");
                }
                store.list("visitor_drafts").remove(draft);
                draft.addProperty("status", 1);
                draft.addProperty("curr_status_value", "Pending");
                store.list("visitor_requests").add(draft);
            }
            return visitorReply(new JsonObject(), "Visitor request submitted");
        });
        // one request's details, flat (the screens read the reply itself as the request, status the request's); the
        // front desk's read of an approved pass checks the visitor in, of a checked-in one out
        server.secured(HOST + "getFromRequestId", (user, body) -> {
            synchronized (store) {
                JsonObject request = store.find("visitor_requests", "request_id", text(body, "request_id"));
                if (request == null) {
                    return StubServer.failure("No such visitor request");
                }
                if (user.get("role_type").getAsInt() == SECURITY) {
                    int visit = StockAppointmentVisitorEndpoints.intOf(request, "visit_status", 0);
                    if (request.get("status").getAsInt() != 2 || visit == 58) {
                        return StubServer.failure("This pass is not valid now");
                    }
                    request.addProperty("visit_status", visit == 0 ? 55 : 58);
                    request.addProperty(visit == 0 ? "checked_in_by" : "checked_out_by", text(user, "user_name"));
                }
                JsonObject reply = request.deepCopy();
                reply.addProperty("status", statusCode(request));
                reply.addProperty("confirm", request.get("status").getAsInt() == 1);
                reply.addProperty("fk_host_name", text(request, "whom_to_meet"));
                return reply;
            }
        });
        // the host confirms (32), cancels (33) or moves (34) a pending request
        server.secured(HOST + "actionByHost", (user, body) -> {
            synchronized (store) {
                JsonObject request = store.find("visitor_requests", "request_id", text(body, "request_id"));
                int action = StockAppointmentVisitorEndpoints.intOf(body, "fk_action_id", 0);
                if (request == null || request.get("fk_host_id").getAsInt() != user.get("user_id").getAsInt()) {
                    return StubServer.failure("No such request for you");
                }
                if (request.get("status").getAsInt() != 1 || action < 32 || action > 34) {
                    return StubServer.failure("This request is not pending");
                }
                if (action == 34) {
                    for (String field : new String[]{"meeting_date", "time_from", "time_to"}) {
                        request.addProperty(field, text(body, field));
                    }
                } else {
                    request.addProperty("status", action == 32 ? 2 : 3);
                    request.addProperty("curr_status_value", action == 32 ? "Approved" : "Rejected");
                }
                request.addProperty("host_comment", text(body, "comment"));
            }
            return visitorReply(new JsonObject(), "Request updated");
        });
    }

    /** The host extends (35) or closes (36) the visit of a checked-in visitor. */
    private static void registerVisitActions(StubServer server, Store store) {
        server.secured(HOST + "actionByHostAfterCheckedIn", (user, body) -> {
            int action = StockAppointmentVisitorEndpoints.intOf(body, "fk_action_id", 0);
            synchronized (store) {
                JsonObject request = store.find("visitor_requests", "request_id", text(body, "request_id"));
                if (request == null || request.get("fk_host_id").getAsInt() != user.get("user_id").getAsInt()) {
                    return StubServer.failure("No such request for you");
                }
                int visit = StockAppointmentVisitorEndpoints.intOf(request, "visit_status", 0);
                if ((visit != 55 && visit != 56) || (action != 35 && action != 36)) {
                    return StubServer.failure("The visitor is not checked in");
                }
                request.addProperty("visit_status", action == 35 ? 56 : 57);
                request.addProperty("host_comment", text(body, "comment"));
            }
            return visitorReply(new JsonObject(), action == 35 ? "Visit extended" : "Visit closed");
        });
    }

    /** The status the app maps: the visit's (55 to 58) once checked in, else 47 pending, 48 approved or 49 rejected. */
    static int statusCode(JsonObject request) {
        int visit = StockAppointmentVisitorEndpoints.intOf(request, "visit_status", 0);
        return visit != 0 ? visit : new int[]{47, 47, 48, 49}[request.get("status").getAsInt()];
    }

    /** The visitor endpoints carry the message at the top of the reply too. */
    private static JsonObject visitorReply(JsonObject response, String message) {
        response.addProperty("message", message);
        JsonObject reply = StubServer.success(response);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject updateDraft(Store store, JsonObject body, String refused,
                                          java.util.function.Consumer<JsonObject> change, String message) {
        synchronized (store) {
            JsonObject draft = store.find("visitor_drafts", "request_id", text(body, "request_id"));
            if (draft == null) {
                return StubServer.failure("Enter the visitor's details first");
            }
            if (refused != null) {
                return StubServer.failure(refused);
            }
            change.accept(draft);
        }
        return visitorReply(new JsonObject(), message);
    }

    /** The schedule as the app reads it: the day and the time in one field. */
    private static JsonObject withTime(JsonObject schedule) {
        JsonObject reply = schedule.deepCopy();
        reply.addProperty("schedule_date", text(schedule, "schedule_date") + " " + text(schedule, "schedule_time"));
        return reply;
    }

    private static void setStatus(Store store, JsonObject body, int status, String day) {
        JsonObject schedule = store.find("appointment_schedules", "id", StartEndpoints.text(body, "id"));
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
