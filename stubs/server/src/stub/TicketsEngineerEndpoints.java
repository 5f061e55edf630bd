// Stand-in for the app's back end: the service engineer's side of tickets. The assigned list by
// tab, accept and reject, the ticket's details, check in and out, request for support and the
// solution bank. Rows live in the "tickets" list (seed.json) with the engineer's fields added.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

final class TicketsEngineerEndpoints {
    private static final String TICKETS = "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/";
    private static final int ACCEPTED = 3;
    private static final int RELEASED = 4;
    private static final int IN_PROGRESS = 5;
    private static final int FIXED = 12;
    private static final int ASSIGN_REJECTED = 18;
    private static final int ASSIGN_SUPPORT = 3;

    private TicketsEngineerEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-engineer-tickets.json");
        // the engineer's ticket statuses as the app's code uses them (1 raised, the tracking's first
        // step; 2 new, 3 accepted, 4 released by a reject or a request for support, 5 to 10 at
        // work, 11 fixed on trial, 12 fixed, 13 fix confirmed, 14 closed), in place of the
        // splash's first guess
        store.object("settings").getAsJsonObject("look_up")
                .add("service_engineer_ticket_status", store.list("se_ticket_status_lookup").deepCopy());

        server.secured(TICKETS + "getEngineersTickets", (user, body) -> list(store, user, body));
        server.secured(TICKETS + "acceptAssignedTickets", (user, body) -> {
            JsonObject ticket = assigned(store, user, body);
            if (ticket == null) {
                return StubServer.failure("No such ticket");
            }
            if (status(ticket) >= ACCEPTED) {
                return StubServer.failure("The ticket has already been answered");
            }
            RaisedTicketEndpoints.engineerStatus(store, ticket, user.get("user_id").getAsString(), ACCEPTED);
            ticket.addProperty("ticket_status", 2);
            ticket.addProperty("tentative_date_time", StartEndpoints.text(body, "tentative_date_time"));
            RaisedTicketEndpoints.log(store, ticket, user, "Accepted");
            JsonObject response = new JsonObject();
            response.addProperty("message", "ASSIST_THE_TICKET_HAS_BEEN_ACCEPTED_SUCCESSFULLY");
            response.addProperty("downtime", false);
            return StubServer.success(response);
        });
        server.secured(TICKETS + "rejectAssignedTickets", (user, body) -> {
            JsonObject ticket = assigned(store, user, body);
            if (ticket == null) {
                return StubServer.failure("No such ticket");
            }
            if (StartEndpoints.text(body, "reason_to_reject").isBlank()) {
                return StubServer.failure("Please enter the reason to reject");
            }
            RaisedTicketEndpoints.engineerStatus(store, ticket, user.get("user_id").getAsString(), RELEASED);
            ticket.addProperty("assigned_status", ASSIGN_REJECTED);
            ticket.addProperty("reason_to_reject", StartEndpoints.text(body, "reason_to_reject"));
            RaisedTicketEndpoints.log(store, ticket, user, "Rejected: " + StartEndpoints.text(body, "reason_to_reject"));
            JsonObject response = new JsonObject();
            response.addProperty("message", "ASSIST_TICKET_HAS_BEEN_REJECTED");
            response.addProperty("assign_status", ASSIGN_REJECTED);
            return StubServer.success(response);
        });
        server.secured(TICKETS + "serviceEngineerTicketGetAction", (user, body) -> {
            JsonObject ticket = assigned(store, user, body);
            if (ticket == null) {
                return StubServer.failure("No such ticket");
            }
            JsonObject details = forApp(ticket);
            details.add("attachments", new JsonArray());
            JsonObject other = checkedInElsewhere(store, user, ticket);
            JsonObject response = new JsonObject();
            response.add("ticketDetails", details);
            response.addProperty("checkedinanotherticket", other == null ? 0 : 1);
            response.addProperty("checkedticketID", other == null ? "" : other.get("ticket_id").getAsString());
            response.addProperty("fixedOnTrial", 1);
            return StubServer.success(response);
        });
        server.secured(TICKETS + "ticketsCheckIn", (user, body) -> {
            JsonObject ticket = assigned(store, user, body);
            if (ticket == null || !inProgress(ticket)) {
                return StubServer.failure("The ticket cannot be checked in");
            }
            JsonObject other = checkedInElsewhere(store, user, ticket);
            if (other != null || ticket.get("isAlreadyCheckedIn").getAsInt() != 0) {
                return StubServer.failure("ASSIST_ALREADY_YOU_HAVE_CHECKEDIN_IN_ANOTHER_TASK");
            }
            JsonArray checkins = store.list("ticket_checkins");
            int checkinId = checkins.size() + 1;
            String time = serverTime(StartEndpoints.text(body, "checkin_time"));
            JsonObject checkin = new JsonObject();
            checkin.addProperty("checkin_id", checkinId);
            checkin.addProperty("ticket_id", ticket.get("id").getAsString());
            checkin.addProperty("user_id", user.get("user_id").getAsInt());
            checkin.addProperty("checkin_time", time);
            checkin.addProperty("check_lat", StartEndpoints.text(body, "check_lat"));
            checkin.addProperty("check_long", StartEndpoints.text(body, "check_long"));
            checkin.addProperty("checkout_time", "");
            checkins.add(checkin);
            ticket.addProperty("isAlreadyCheckedIn", checkinId);
            ticket.addProperty("checkin_time", time);
            if (body.has("expected_finish_time")) {
                ticket.addProperty("expected_finish_time", StartEndpoints.text(body, "expected_finish_time"));
            }
            if (status(ticket) == ACCEPTED) {
                RaisedTicketEndpoints.engineerStatus(store, ticket, user.get("user_id").getAsString(), IN_PROGRESS);
            }
            RaisedTicketEndpoints.log(store, ticket, user, "Checked in");
            JsonObject response = new JsonObject();
            response.addProperty("checkin_time", time);
            response.addProperty("total_time", "00:00:00");
            response.addProperty("checkin_id", checkinId);
            response.addProperty("message", "ASSIST_CHECK_IN_UPDATED_SUCCESSFULLY");
            return StubServer.success(response);
        });
        server.secured(TICKETS + "ticketsCheckOut", (user, body) -> {
            JsonObject ticket = assigned(store, user, body);
            if (ticket == null) {
                return StubServer.failure("No such ticket");
            }
            JsonObject checkin = store.find("ticket_checkins", "checkin_id", StartEndpoints.text(body, "checkin_id"));
            if (checkin == null || !checkin.get("ticket_id").getAsString().equals(ticket.get("id").getAsString())
                    || !checkin.get("checkout_time").getAsString().isEmpty()) {
                return StubServer.failure("You have not checked in to this ticket");
            }
            checkin.addProperty("checkout_time", serverTime(StartEndpoints.text(body, "checkout_time")));
            ticket.addProperty("isAlreadyCheckedIn", 0);
            RaisedTicketEndpoints.log(store, ticket, user, "Checked out");
            return StubServer.message("ASSIST_CHECK_OUT_UPDATED_SUCCESSFULLY");
        });
        server.secured(TICKETS + "ticketRequestForSupport", (user, body) -> {
            JsonObject ticket = assigned(store, user, body);
            if (ticket == null || !inProgress(ticket)) {
                return StubServer.failure("Support cannot be requested for this ticket");
            }
            if (StartEndpoints.text(body, "comments").isEmpty()) {
                return StubServer.failure("ASSIST_PLEASE_ENTER_YOUR_COMMENTS");
            }
            RaisedTicketEndpoints.engineerStatus(store, ticket, user.get("user_id").getAsString(), RELEASED);
            ticket.addProperty("assigned_status", ASSIGN_SUPPORT);
            ticket.addProperty("support_comments", StartEndpoints.text(body, "comments"));
            ticket.addProperty("completed_status", StartEndpoints.text(body, "completed_status"));
            ticket.addProperty("isAlreadyCheckedIn", 0);
            RaisedTicketEndpoints.log(store, ticket, user, "Support requested: " + StartEndpoints.text(body, "comments"));
            JsonObject response = new JsonObject();
            response.addProperty("message", "Support has been requested");
            response.addProperty("assign_status", ASSIGN_SUPPORT);
            return StubServer.success(response);
        });
        // where the ticket's asset stands (tracking_for 1: a ticket), for the check-in's distance check
        // the asset tracking of tickets (tracking_for 1); a task's goes on to the tasks' handler
        StubServer.Handler taskTracking = server.securedHandler("api/public/api/standaloneserviceagencyadmin/commonController/getAssetTracking");
        server.secured("api/public/api/standaloneserviceagencyadmin/commonController/getAssetTracking", (user, body) -> {
            if (!StartEndpoints.text(body, "tracking_for").equals("1") && taskTracking != null) {
                return taskTracking.handle(user, body);
            }
            JsonObject ticket = assigned(store, user, body);
            if (ticket == null) {
                return StubServer.failure("No such ticket");
            }
            JsonObject response = new JsonObject();
            response.addProperty("current_lattitude", ticket.get("current_equipment_location_latitude").getAsString());
            response.addProperty("current_longitude", ticket.get("current_equipment_location_longitude").getAsString());
            return StubServer.success(response);
        });
        server.secured(TICKETS + "getSolutionBank", (user, body) -> {
            JsonObject ticket = assigned(store, user, body);
            if (ticket == null) {
                return StubServer.failure("No such ticket");
            }
            String defect = ticket.has("defect") ? ticket.get("defect").getAsString() : "";
            JsonArray matching = new JsonArray();
            for (JsonElement row : store.list("solution_bank")) {
                if (row.getAsJsonObject().get("defect_type").getAsString().equalsIgnoreCase(defect)) {
                    matching.add(row.deepCopy());
                }
            }
            JsonObject response = new JsonObject();
            response.add("list", page(matching, body));
            return StubServer.success(response);
        });
    }

    private static JsonObject list(Store store, JsonObject user, JsonObject body) {
        int tab = body.has("ticket_type") ? body.get("ticket_type").getAsInt() : 0;
        String day = dayOf(StartEndpoints.text(body, "date_range"));
        String qr = StartEndpoints.text(body, "qr_searchdata");
        String search = StartEndpoints.text(body, "searchdata").toLowerCase(Locale.ROOT);
        JsonObject filter = body.has("filterdata") && body.get("filterdata").isJsonObject()
                ? body.getAsJsonObject("filterdata") : new JsonObject();
        JsonArray matching = new JsonArray();
        for (JsonElement row : store.list("tickets")) {
            JsonObject ticket = row.getAsJsonObject();
            if (!ticket.has("service_engineer_ticket_status") || !mine(user, ticket) || !inTab(ticket, tab)) {
                continue;
            }
            if (!day.isEmpty() && !day.equals(ticket.get("ticket_date").getAsString())) {
                continue;
            }
            if (!qr.isEmpty() && !qr.equalsIgnoreCase(ticket.get("qrcode").getAsString())) {
                continue;
            }
            if (!search.isEmpty() && !(ticket.get("ticket_id").getAsString().toLowerCase(Locale.ROOT).contains(search)
                    || ticket.get("equipments_name").getAsString().toLowerCase(Locale.ROOT).contains(search))) {
                continue;
            }
            if (!matchesFilter(ticket, filter)) {
                continue;
            }
            JsonObject copy = forApp(ticket);
            // the customer who raised it, as the customer info screen reads the row (the address
            // as customer_geo_location)
            JsonObject raiser = store.find("users", "user_id", StartEndpoints.text(ticket, "raised_by"));
            for (String field : new String[] {"user_firstname", "user_lastname", "company_name", "zipcode"}) {
                if (raiser != null && raiser.has(field) && !copy.has(field)) {
                    copy.add(field, raiser.get(field));
                }
            }
            if (raiser != null && raiser.has("address")) {
                copy.add("customer_geo_location", raiser.get("address"));
            }
            matching.add(copy);
        }
        JsonObject response = new JsonObject();
        response.add("list", page(matching, body));
        return StubServer.success(response);
    }

    /** The row as the engineer's screens read it: ticket_date with its time (the raising). */
    private static JsonObject forApp(JsonObject ticket) {
        JsonObject copy = ticket.deepCopy();
        copy.add("ticket_date", ticket.get("created_date"));
        return copy;
    }

    /** Tab 1 new, 2 in progress, 3 overdue, 4 history; 0 (a day of the calendar) every open one. */
    private static boolean inTab(JsonObject ticket, int tab) {
        int status = status(ticket);
        boolean overdue = ticket.get("overdue").getAsInt() == 1;
        boolean done = status == RELEASED || status >= FIXED;
        switch (tab) {
            case 1:
                return status < ACCEPTED && !overdue;
            case 2:
                return status >= ACCEPTED && !done && !overdue;
            case 3:
                return overdue && !done;
            case 4:
                return done;
            default:
                return !done;
        }
    }

    private static boolean matchesFilter(JsonObject ticket, JsonObject filter) {
        for (Map.Entry<String, JsonElement> entry : filter.entrySet()) {
            String wanted = entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : "";
            if (!wanted.isEmpty() && (!ticket.has(entry.getKey()) || !wanted.equalsIgnoreCase(ticket.get(entry.getKey()).getAsString()))) {
                return false;
            }
        }
        return true;
    }

    static JsonArray page(JsonArray rows, JsonObject body) {
        int count = body.has("count") ? body.get("count").getAsInt() : 10;
        int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * count; i < rows.size() && i < page * count; i++) {
            result.add(rows.get(i));
        }
        return result;
    }

    /** The engineer's own ticket that the request's id names, or null. */
    static JsonObject assigned(Store store, JsonObject user, JsonObject body) {
        JsonObject ticket = store.find("tickets", "id", StartEndpoints.text(body, "id"));
        return ticket != null && ticket.has("service_engineer_ticket_status") && mine(user, ticket) ? ticket : null;
    }

    private static boolean mine(JsonObject user, JsonObject ticket) {
        return DashboardEndpoints.sees(user, ticket);
    }

    static int status(JsonObject ticket) {
        return ticket.get("service_engineer_ticket_status").getAsInt();
    }

    static boolean inProgress(JsonObject ticket) {
        int status = status(ticket);
        return status >= ACCEPTED && status <= 10 && status != RELEASED;
    }

    private static JsonObject checkedInElsewhere(Store store, JsonObject user, JsonObject ticket) {
        for (JsonElement row : store.list("tickets")) {
            JsonObject other = row.getAsJsonObject();
            if (other != ticket && other.has("isAlreadyCheckedIn") && other.get("isAlreadyCheckedIn").getAsInt() != 0
                    && mine(user, other)) {
                return other;
            }
        }
        return null;
    }

    /** The calendar's day (dd-MM-yyyy) as the rows' ticket_date (yyyy-MM-dd); "" for none. */
    private static String dayOf(String dayCode) {
        if (dayCode.isEmpty()) {
            return "";
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).parse(dayCode));
        } catch (ParseException e) {
            throw new IllegalArgumentException("date_range must be dd-MM-yyyy");
        }
    }

    /** The device's "yyyy-MM-dd HH:mm:ssZ" time as the server stores it. */
    private static String serverTime(String deviceTime) {
        return deviceTime.length() >= 19 ? deviceTime.substring(0, 19) : deviceTime;
    }
}
