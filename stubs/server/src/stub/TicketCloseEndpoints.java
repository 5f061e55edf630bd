// Stand-in for the app's back end: closing tickets. The engineers' notes of a ticket being closed,
// marking a ticket fixed (or fixed on trial) with the customer's OTP and the downtime, a closed
// ticket's details with its files, and the queued offline actions of tickets and tasks that the sync uploads.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class TicketCloseEndpoints {
    private static final String TICKETS = "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/";
    private static final String COMMON = "api/public/api/standaloneserviceagencyadmin/commonController/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private TicketCloseEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-ticket-close.json");

        server.secured(TICKETS + "getTechnicianSolution", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = RaisedTicketEndpoints.ticket(store, body, "id");
                if (ticket == null || !RaisedTicketEndpoints.sees(user, ticket)) {
                    return StubServer.failure("No such ticket");
                }
                JsonObject copy = ticket.deepCopy();
                copy.add("ticket_date", ticket.get("created_date"));
                JsonArray engineers = new JsonArray();
                for (JsonElement row : store.list("ticket_solutions")) {
                    if (row.getAsJsonObject().get("fk_ticket_id").getAsString().equals(ticket.get("id").getAsString())) {
                        engineers.add(row.deepCopy());
                    }
                }
                JsonObject response = new JsonObject();
                response.add("ticket", copy);
                response.add("engineers", engineers);
                return StubServer.success(response);
            }
        });

        // closing keeps the comments and the engineers' notes as the customer sent them
        StubServer.Handler close = server.securedHandler(TICKETS + "closeTicket");
        server.secured(TICKETS + "closeTicket", (user, body) -> {
            JsonObject reply = close.handle(user, body);
            if (reply.get("status").getAsBoolean()) {
                synchronized (store) {
                    JsonObject ticket = RaisedTicketEndpoints.ticket(store, body, "id");
                    ticket.addProperty("close_comments", StartEndpoints.text(body, "comments"));
                    ticket.addProperty("user_signature", StartEndpoints.text(body, "user_signature"));
                    JsonArray engineers = body.has("engineers") ? body.getAsJsonArray("engineers") : new JsonArray();
                    for (JsonElement element : engineers) {
                        JsonObject sent = element.getAsJsonObject();
                        for (JsonElement row : store.list("ticket_solutions")) {
                            JsonObject solution = row.getAsJsonObject();
                            if (solution.get("fk_ticket_id").getAsString().equals(ticket.get("id").getAsString())
                                    && solution.get("ticketEngID").getAsString().equals(StartEndpoints.text(sent, "ticketEngID"))) {
                                for (String field : new String[]{"completion_notes", "ticket_problems", "ticket_rootcase", "ticket_solution"}) {
                                    solution.addProperty(field, StartEndpoints.text(sent, field));
                                }
                            }
                        }
                    }
                }
            }
            return reply;
        });

        // the ticket's OTP (ticket_id) beside the tasks' (schedule_id)
        StubServer.Handler taskResend = server.securedHandler(COMMON + "otpResend");
        server.secured(COMMON + "otpResend", (user, body) -> {
            if (!body.has("ticket_id")) {
                return taskResend.handle(user, body);
            }
            synchronized (store) {
                JsonObject ticket = TicketsEngineerEndpoints.assigned(store, user, ticketBody(body));
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                TaskEndpoints.newOtp(otp(store, ticket));
                return StubServer.message("The OTP has been sent to the customer");
            }
        });
        StubServer.Handler taskVerify = server.securedHandler(COMMON + "otpVerification");
        server.secured(COMMON + "otpVerification", (user, body) -> {
            if (!body.has("ticket_id")) {
                return taskVerify.handle(user, body);
            }
            synchronized (store) {
                JsonObject ticket = TicketsEngineerEndpoints.assigned(store, user, ticketBody(body));
                JsonObject otp = ticket == null ? null : store.find("ticket_otps", "ticket_id", ticket.get("id").getAsString());
                if (otp == null || !otp.has("otp_code") || !otp.get("otp_code").getAsString().equals(StartEndpoints.text(body, "otp_code"))) {
                    return StubServer.failure("Invalid OTP");
                }
                otp.addProperty("verified", true);
                return StubServer.message("OTP verified successfully");
            }
        });

        // a ticket's downtime (type 1) beside a task's (type 2)
        StubServer.Handler taskDowntime = server.securedHandler(TICKETS + "getDownTimeDetails");
        server.secured(TICKETS + "getDownTimeDetails", (user, body) -> {
            if (!StartEndpoints.text(body, "type").equals("1")) {
                return taskDowntime.handle(user, body);
            }
            synchronized (store) {
                JsonObject ticket = TicketsEngineerEndpoints.assigned(store, user, body);
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                long minutes = Duration.between(LocalDateTime.parse(ticket.get("created_date").getAsString(), TIME), LocalDateTime.now()).toMinutes();
                JsonObject response = new JsonObject();
                response.addProperty("downtimecalculation", minutes / 60 + ":" + minutes % 60);
                return StubServer.success(response);
            }
        });

        // fixed (12) or fixed on trial (11): the engineer's notes close the check-in; a fixed
        // ticket waits for the customer's confirmation (6). A refusal names the unchanged status.
        server.secured(TICKETS + "ticketFixed", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = TicketsEngineerEndpoints.assigned(store, user, body);
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                String refused = refusal(store, ticket, body);
                if (refused != null) {
                    JsonObject reply = StubServer.failure(refused);
                    reply.getAsJsonObject("response").addProperty("ticket_status", TicketsEngineerEndpoints.status(ticket));
                    return reply;
                }
                int status = body.get("ticket_status").getAsInt();
                RaisedTicketEndpoints.engineerStatus(store, ticket, user.get("user_id").getAsString(), status);
                if (status == 12) {
                    ticket.addProperty("ticket_status", 6);
                } else {
                    ticket.addProperty("trial_period_duration", StartEndpoints.text(body, "trial_period_duration"));
                    ticket.addProperty("trial_period_duration_type", StartEndpoints.text(body, "trial_period_duration_type"));
                }
                ticket.addProperty("downtime_entered", StartEndpoints.text(body, "downtime"));
                if (body.has("ratings_for_customer")) {
                    ticket.add("ratings_for_customer", body.get("ratings_for_customer"));
                }
                if (body.has("attachments")) {
                    ticket.add("fixed_attachments", body.get("attachments"));
                }
                JsonObject checkin = store.find("ticket_checkins", "checkin_id", StartEndpoints.text(body, "checkin_id"));
                if (checkin != null && checkin.get("checkout_time").getAsString().isEmpty()) {
                    checkin.addProperty("checkout_time", LocalDateTime.now().format(TIME));
                }
                ticket.addProperty("isAlreadyCheckedIn", 0);
                JsonObject solution = store.find("ticket_solutions", "fk_ticket_id", ticket.get("id").getAsString());
                if (solution == null) {
                    solution = new JsonObject();
                    solution.addProperty("fk_ticket_id", ticket.get("id").getAsString());
                    solution.addProperty("ticketEngID", user.get("user_id").getAsInt());
                    solution.addProperty("fk_users_id", user.get("user_id").getAsInt());
                    solution.addProperty("name", user.get("user_firstname").getAsString() + " " + user.get("user_lastname").getAsString());
                    store.list("ticket_solutions").add(solution);
                }
                solution.addProperty("completion_notes", StartEndpoints.text(body, "completion_notes"));
                solution.addProperty("ticket_problems", StartEndpoints.text(body, "ticket_problems"));
                solution.addProperty("ticket_rootcase", StartEndpoints.text(body, "ticket_rootcase"));
                solution.addProperty("ticket_solution", StartEndpoints.text(body, "ticket_solution"));
                RaisedTicketEndpoints.log(store, ticket, user, status == 12 ? "Fixed" : "Fixed on trial");
                JsonObject response = new JsonObject();
                response.addProperty("message", "ASSIST_STATUS_UPDATED_SUCCESSFULLY");
                response.addProperty("ticket_status", status);
                return StubServer.success(response);
            }
        });

        // a closed ticket's details carry the files that were kept for it
        StubServer.Handler details = server.securedHandler(TICKETS + "serviceEngineerTicketGetAction");
        server.secured(TICKETS + "serviceEngineerTicketGetAction", (user, body) -> {
            JsonObject reply = details.handle(user, body);
            if (reply.get("status").getAsBoolean()) {
                synchronized (store) {
                    JsonArray files = new JsonArray();
                    for (JsonElement row : store.list("ticket_files")) {
                        if (row.getAsJsonObject().get("fk_ticket_id").getAsString().equals(StartEndpoints.text(body, "id"))) {
                            files.add(row.deepCopy());
                        }
                    }
                    reply.getAsJsonObject("response").getAsJsonObject("ticketDetails").add("attachments", files);
                }
            }
            return reply;
        });

        // the offline queue's actions take effect when they arrive
        StubServer.Handler sync = server.securedHandler("api/public/api/standaloneserviceagencyadmin/OfflineSyncController/syncofflineData");
        server.secured("api/public/api/standaloneserviceagencyadmin/OfflineSyncController/syncofflineData", (user, body) -> {
            JsonObject reply = sync.handle(user, body);
            if (reply.get("status").getAsBoolean()) {
                synchronized (store) {
                    for (JsonElement element : body.getAsJsonArray("sync_data")) {
                        applyOffline(server, store, user, element.getAsJsonObject());
                    }
                }
            }
            return reply;
        });
    }

    private static String refusal(Store store, JsonObject ticket, JsonObject body) {
        if (!TicketsEngineerEndpoints.inProgress(ticket) || ticket.get("isAlreadyCheckedIn").getAsInt() == 0) {
            return "Check in to the ticket first";
        }
        int status = body.has("ticket_status") ? body.get("ticket_status").getAsInt() : 0;
        if (status != 11 && status != 12) {
            return "Bad ticket status";
        }
        // an installation reports its notes and documents, no problem
        boolean installation = StartEndpoints.text(ticket, "working_in_problem").equals("3");
        if (!installation && StartEndpoints.text(body, "ticket_problems").isBlank()) {
            return "ASSIST_PLEASE_FILL_ALL_THE_FIELDS";
        }
        if (ticket.has("is_otp") && ticket.get("is_otp").getAsBoolean()) {
            JsonObject otp = store.find("ticket_otps", "ticket_id", ticket.get("id").getAsString());
            if (otp == null || !otp.get("verified").getAsBoolean()) {
                return "Please verify the OTP to continue";
            }
        }
        return null;
    }

    private static void applyOffline(StubServer server, Store store, JsonObject user, JsonObject action) {
        if (action.has("task_user_id")) {
            applyOfflineTask(server, store, user, action);
            return;
        }
        JsonObject ticket = TicketsEngineerEndpoints.assigned(store, user, idBody(StartEndpoints.text(action, "ticket_id")));
        if (ticket == null) {
            return;
        }
        applyOfflineTicket(server, user, ticket, action, "accept", "acceptAssignedTickets");
        applyOfflineTicket(server, user, ticket, action, "reject", "rejectAssignedTickets");
        if (action.has("check_in") && ticket.get("isAlreadyCheckedIn").getAsInt() == 0) {
            JsonObject in = action.getAsJsonObject("check_in");
            JsonArray checkins = store.list("ticket_checkins");
            JsonObject checkin = new JsonObject();
            checkin.addProperty("checkin_id", checkins.size() + 1);
            checkin.addProperty("ticket_id", ticket.get("id").getAsString());
            checkin.addProperty("user_id", user.get("user_id").getAsInt());
            checkin.addProperty("checkin_time", StartEndpoints.text(in, "checkin_time"));
            checkin.addProperty("checkout_time", "");
            checkins.add(checkin);
            ticket.addProperty("isAlreadyCheckedIn", checkins.size());
            RaisedTicketEndpoints.engineerStatus(store, ticket, user.get("user_id").getAsString(), 5);
        }
        applyOfflineTicket(server, user, ticket, action, "fixed", "ticketFixed");
        if (action.has("check_out")) {
            JsonObject checkin = store.find("ticket_checkins", "checkin_id", ticket.get("isAlreadyCheckedIn").getAsString());
            if (checkin != null) {
                checkin.addProperty("checkout_time", StartEndpoints.text(action.getAsJsonObject("check_out"), "checkout_time"));
            }
            ticket.addProperty("isAlreadyCheckedIn", 0);
        }
    }

    /** A ticket's queued action through its online endpoint; a fix queued after an offline check in names the sync's check in. */
    private static void applyOfflineTicket(StubServer server, JsonObject user, JsonObject ticket, JsonObject action, String step, String endpoint) {
        if (action.has(step)) {
            JsonObject body = action.getAsJsonObject(step).deepCopy();
            body.add("id", ticket.get("id"));
            if (!body.has("checkin_id")) {
                body.add("checkin_id", ticket.get("isAlreadyCheckedIn"));
            }
            server.securedHandler(TICKETS + endpoint).handle(user, body);
        }
    }

    /** A task's queued actions in the order the engineer takes them, each through its online endpoint. */
    private static void applyOfflineTask(StubServer server, Store store, JsonObject user, JsonObject action) {
        JsonObject task = null;
        for (JsonElement row : store.list("my_tasks")) {
            if (StartEndpoints.text(row.getAsJsonObject(), "task_users_id").equals(StartEndpoints.text(action, "task_user_id"))
                    && StartEndpoints.text(row.getAsJsonObject(), "users_schedule_id").equals(StartEndpoints.text(action, "users_schedule_id"))) {
                task = row.getAsJsonObject();
            }
        }
        String[][] endpoints = {{"accept", "acceptTaskByUser"}, {"reject", "rejectTaskByUser"}, {"check_in", "checkInByUser"},
                {"check_out", "checkOutByUser"}, {"fixed", "saveTaskAnswerSEAndMS"}};
        for (String[] endpoint : endpoints) {
            if (task != null && action.has(endpoint[0])) {
                JsonObject body = action.getAsJsonObject(endpoint[0]).deepCopy();
                body.add("scheduleID", task.get("users_schedule_id"));
                body.add("taskID", task.get("id"));
                body.add("id", task.get("id"));
                // a check out queued after an offline check in names the check in the sync made
                if (StartEndpoints.text(body, "trackingID").matches("0?")) {
                    body.add("trackingID", task.get("trackingID"));
                }
                server.securedHandler(COMMON + endpoint[1]).handle(user, body);
            }
        }
    }

    private static JsonObject otp(Store store, JsonObject ticket) {
        JsonObject otp = store.find("ticket_otps", "ticket_id", ticket.get("id").getAsString());
        if (otp == null) {
            otp = new JsonObject();
            otp.addProperty("ticket_id", ticket.get("id").getAsString());
            store.list("ticket_otps").add(otp);
        }
        return otp;
    }

    private static JsonObject ticketBody(JsonObject body) {
        return idBody(StartEndpoints.text(body, "ticket_id"));
    }

    private static JsonObject idBody(String id) {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        return body;
    }
}
