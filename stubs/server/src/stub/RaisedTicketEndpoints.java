// Stand-in for the app's back end: the raised side of tickets. The ticket list by tab, search, QR
// code and filter; a ticket's details with its engineers, spare parts, comments and attachments;
// raising, cancelling, reopening, assigning engineers, confirming and closing; comments, the work
// log, the tracking steps, the engineer's last location, the self-diagnosis and the customer info.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class RaisedTicketEndpoints {
    private static final String TICKETS = "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/";
    private static final int SERVICE_ENGINEER = 6;
    private static final int CUSTOMER_LOGIN = 2;

    private RaisedTicketEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-raised-tickets.json");
        registerClose(server, store);

        server.secured("api/public/api/standaloneserviceagencyadmin/SelfdiagonisisController/getTicketSelfdiagnosis", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                JsonObject diagnosis = new JsonObject();
                diagnosis.add("self_diagnosis", rowsOf(store, "ticket_self_diagnosis", ticket.get("id").getAsString()));
                JsonObject response = new JsonObject();
                response.add("self_diagnosis", diagnosis);
                return StubServer.success(response);
            }
        });

        server.secured(TICKETS + "gridview", (user, body) -> {
            int tab = body.has("ticket_type") ? body.get("ticket_type").getAsInt() : 0;
            int page = body.has("page") ? body.get("page").getAsInt() : 1;
            int count = body.has("count") ? body.get("count").getAsInt() : 10;
            String qr = StartEndpoints.text(body, "qr_searchdata");
            JsonObject filter = body.has("filterdata") && body.get("filterdata").isJsonObject()
                    ? body.getAsJsonObject("filterdata") : new JsonObject();
            String search = StartEndpoints.text(filter, "searchdata").toLowerCase();
            String traceability = StartEndpoints.text(body, "fk_equipment_traceability_id");
            JsonArray list = new JsonArray();
            int skip = (page - 1) * count;
            synchronized (store) {
                for (JsonElement row : store.list("tickets")) {
                    JsonObject ticket = row.getAsJsonObject();
                    if (!sees(user, ticket) || !inTab(ticket, tab)
                            || !qr.isEmpty() && !qr.equalsIgnoreCase(StartEndpoints.text(ticket, "qr_code"))
                            || !traceability.isEmpty() && !traceability.equals(StartEndpoints.text(ticket, "fk_equipment_traceability_id"))
                            || !search.isEmpty() && !matches(ticket, search)
                            || !matchesFilter(ticket, filter)) {
                        continue;
                    }
                    if (skip-- > 0) {
                        continue;
                    }
                    if (list.size() < count) {
                        list.add(listed(ticket));
                    }
                }
            }
            JsonObject response = new JsonObject();
            response.add("list", list);
            return StubServer.success(response);
        });

        server.secured(TICKETS + "getTicketDetails", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                JsonObject details = listed(ticket);
                String id = ticket.get("id").getAsString();
                JsonObject accordion = new JsonObject();
                accordion.add("serviceEnginners", rowsOf(store, "ticket_engineers", id));
                JsonArray accordionData = new JsonArray();
                accordionData.add(accordion);
                details.add("accordionData", accordionData);
                details.add("sparePartsDetails", rowsOf(store, "ticket_spare_parts", id));
                details.add("comments", rowsOf(store, "ticket_comments", id));
                details.add("attachments", rowsOf(store, "ticket_files", id));
                JsonObject response = new JsonObject();
                response.add("ticketDetails", details);
                return StubServer.success(response);
            }
        });

        server.secured(TICKETS + "cancelTicket", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                if (StartEndpoints.text(body, "reason").isBlank()) {
                    return StubServer.failure("Enter the reason to cancel");
                }
                int status = ticket.get("ticket_status").getAsInt();
                if (status != 1 && status != 2) {
                    return StubServer.failure("This ticket can no longer be cancelled");
                }
                ticket.addProperty("ticket_status", 5);
                ticket.addProperty("ticket_cancel_comment", StartEndpoints.text(body, "reason"));
                log(store, ticket, user, "Cancelled: " + StartEndpoints.text(body, "reason"));
                return StubServer.message("Ticket cancelled");
            }
        });

        server.secured(TICKETS + "ticketReopen", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = ticket(store, body, "ticket_id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                if (StartEndpoints.text(body, "comments").isBlank()) {
                    return StubServer.failure("Enter the comments");
                }
                int status = ticket.get("ticket_status").getAsInt();
                if (status != 6 && status != 3) {
                    return StubServer.failure("Only a fixed ticket can be reopened");
                }
                ticket.addProperty("ticket_status", 2);
                addComment(store, ticket, user, StartEndpoints.text(body, "comments"));
                log(store, ticket, user, "Reopened");
                return StubServer.message("Ticket reopened");
            }
        });

        server.secured(TICKETS + "getRaisedTicketComments", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                JsonObject response = new JsonObject();
                response.add("list", rowsOf(store, "ticket_comments", ticket.get("id").getAsString()));
                return StubServer.success(response);
            }
        });

        // the engineer attending the ticket comments through ticketComment, possibly for internal use only
        StubServer.Handler comment = (user, body) -> {
            synchronized (store) {
                JsonObject ticket = ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                String text = StartEndpoints.text(body, "comments");
                if (text.isBlank()) {
                    return StubServer.failure("Enter a comment");
                }
                int status = ticket.get("ticket_status").getAsInt();
                if (status == 4 || status == 5) {
                    return StubServer.failure("The ticket is closed");
                }
                addComment(store, ticket, user, text).addProperty("comment_type", StockAppointmentVisitorEndpoints.intOf(body, "comment_type", 0));
                return StubServer.message("Comment added");
            }
        };
        server.secured(TICKETS + "addComments", comment);
        server.secured(TICKETS + "ticketComment", comment);

        server.secured(TICKETS + "getTicketWorkLog", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                JsonObject response = new JsonObject();
                response.add("history", rowsOf(store, "ticket_work_log", ticket.get("id").getAsString()));
                return StubServer.success(response);
            }
        });

        server.secured(TICKETS + "getTicketTrackingInfo", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                JsonObject response = new JsonObject();
                response.add("list", rowsOf(store, "ticket_tracking", ticket.get("id").getAsString()));
                return StubServer.success(response);
            }
        });
        server.secured(TICKETS + "getUsersForAssign", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                JsonArray users = new JsonArray();
                for (JsonElement row : store.list("users")) {
                    JsonObject engineer = row.getAsJsonObject();
                    if (engineer.get("role_type").getAsInt() != SERVICE_ENGINEER) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("id", engineer.get("user_id").getAsInt());
                    item.addProperty("fname", engineer.get("user_firstname").getAsString());
                    item.addProperty("lname", engineer.get("user_lastname").getAsString());
                    item.addProperty("emailid", engineer.get("emailid").getAsString());
                    item.addProperty("role_name", engineer.get("role_name").getAsString());
                    item.addProperty("profile_image", "");
                    item.addProperty("contact_no", engineer.get("contact_no").getAsString());
                    item.addProperty("skillset", "");
                    item.addProperty("ticketcount", 0);
                    item.addProperty("taskcount", 0);
                    item.addProperty("team", "");
                    item.addProperty("select_status", false);
                    users.add(item);
                }
                JsonObject response = new JsonObject();
                response.add("users", users);
                return StubServer.success(response);
            }
        });

        server.secured(TICKETS + "assignServiceEngineer", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                JsonArray ids = body.has("user_id") && body.get("user_id").isJsonArray() ? body.getAsJsonArray("user_id") : new JsonArray();
                if (ids.isEmpty()) {
                    return StubServer.failure("Select an engineer");
                }
                if (ticket.get("ticket_status").getAsInt() != 1) {
                    return StubServer.failure("The ticket is already assigned");
                }
                // every engineer is checked before any is written, so a refusal leaves no rows
                java.util.List<JsonObject> engineers = new java.util.ArrayList<>();
                for (JsonElement id : ids) {
                    JsonObject engineer = store.find("users", "user_id", id.getAsString());
                    // a service engineer, or the raiser taking the ticket (assign to me)
                    if (engineer == null || engineer.get("role_type").getAsInt() != SERVICE_ENGINEER
                            && !id.getAsString().equals(StartEndpoints.text(ticket, "raised_by"))) {
                        return StubServer.failure("No such engineer");
                    }
                    engineers.add(engineer);
                }
                for (JsonObject engineer : engineers) {
                    addEngineer(store, ticket, engineer);
                }
                ticket.addProperty("ticket_status", 2);
                assignTo(store, ticket, engineers.get(0), 1);
                if (!StartEndpoints.text(body, "defect").isEmpty()) {
                    ticket.addProperty("defect", StartEndpoints.text(body, "defect"));
                }
                log(store, ticket, user, "Engineer assigned");
                return StubServer.message("Service engineer assigned");
            }
        });

        server.secured(TICKETS + "serviceEngineerReplace", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                JsonObject current = null;
                for (JsonElement row : store.list("ticket_engineers")) {
                    JsonObject item = row.getAsJsonObject();
                    if (item.get("fk_ticket_id").getAsString().equals(ticket.get("id").getAsString())
                            && item.get("id").getAsString().equals(StartEndpoints.text(body, "user_id"))
                            && item.get("replaced_status").getAsInt() != 1) {
                        current = item;
                    }
                }
                JsonObject engineer = store.find("users", "user_id", StartEndpoints.text(body, "reassigned_user_id"));
                if (current == null || engineer == null || engineer.get("role_type").getAsInt() != SERVICE_ENGINEER) {
                    return StubServer.failure("No such engineer");
                }
                current.addProperty("replaced_status", 1);
                addEngineer(store, ticket, engineer);
                // the new engineer gets the ticket as rescheduled (assigned_status 2)
                assignTo(store, ticket, engineer, 2);
                log(store, ticket, user, "Engineer replaced");
                return StubServer.message("Service engineer replaced");
            }
        });
    }

    /** Confirming a fix (6 to 3, with the customer's ratings) and closing a confirmed ticket (3 to 4). */
    private static void registerClose(StubServer server, Store store) {
        server.secured(TICKETS + "customerAcknowledged", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                if (ticket.get("ticket_status").getAsInt() != 6) {
                    return StubServer.failure("The ticket is not fixed yet");
                }
                ticket.addProperty("ticket_status", 3);
                for (String rating : new String[]{"ratings_for_equipment", "ratings_for_serviceagency", "ratings_for_serviceengineer"}) {
                    if (body.has(rating)) {
                        ticket.add(rating, body.get(rating));
                    }
                }
                ticket.addProperty("feedback_comments", StartEndpoints.text(body, "comments"));
                engineersDone(store, ticket, 12, 13);
                log(store, ticket, user, "Fix confirmed");
                return StubServer.message("Thank you for confirming the fix");
            }
        });

        server.secured(TICKETS + "closeTicket", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                if (ticket.get("ticket_status").getAsInt() != 3) {
                    return StubServer.failure("Only a confirmed ticket can be closed");
                }
                ticket.addProperty("ticket_status", 4);
                engineersDone(store, ticket, 13, 14);
                log(store, ticket, user, "Closed");
                return StubServer.message("Ticket closed");
            }
        });
    }

    private static void addEngineer(Store store, JsonObject ticket, JsonObject engineer) {
        JsonObject item = new JsonObject();
        item.addProperty("fk_ticket_id", ticket.get("id").getAsString());
        item.addProperty("id", engineer.get("user_id").getAsInt());
        item.addProperty("user_firstname", engineer.get("user_firstname").getAsString());
        item.addProperty("user_lastname", engineer.get("user_lastname").getAsString());
        item.addProperty("profile_image", "");
        item.addProperty("contact_no", engineer.get("contact_no").getAsString());
        item.addProperty("service_engineer_ticket_status", 2);
        item.addProperty("replaced_status", 0);
        store.list("ticket_engineers").add(item);
    }

    /**
     * The ticket as its engineer's list, check-in and actions read it: the engineer's status
     * (2 assigned), not checked in, and a step of the tracking.
     */
    private static void assignTo(Store store, JsonObject ticket, JsonObject engineer, int assignedStatus) {
        ticket.addProperty("assigned_user_id", engineer.get("user_id").getAsInt());
        ticket.addProperty("service_engineer_ticket_status", 2);
        ticket.addProperty("assigned_status", assignedStatus);
        ticket.addProperty("replaced_status", 0);
        ticket.addProperty("isAlreadyCheckedIn", 0);
        ticket.add("checkin_time", com.google.gson.JsonNull.INSTANCE);
        ticket.addProperty("assigned_date", now());
        track(store, ticket, 2);
    }

    /**
     * An engineer's status on the ticket, kept in step in both places it is read: the engineer's
     * row of the details and, when they are the ticket's engineer, the ticket's own; a step of the
     * tracking.
     */
    static void engineerStatus(Store store, JsonObject ticket, String engineerId, int status) {
        String id = ticket.get("id").getAsString();
        for (JsonElement row : store.list("ticket_engineers")) {
            JsonObject engineer = row.getAsJsonObject();
            if (engineer.get("fk_ticket_id").getAsString().equals(id) && engineer.get("id").getAsString().equals(engineerId)
                    && engineer.get("replaced_status").getAsInt() != 1) {
                engineer.addProperty("service_engineer_ticket_status", status);
            }
        }
        if (StartEndpoints.text(ticket, "assigned_user_id").equals(engineerId) && ticket.has("service_engineer_ticket_status")) {
            ticket.addProperty("service_engineer_ticket_status", status);
        }
        track(store, ticket, status);
    }

    /** The engineers whose work was done (from) move on with the ticket (confirmed 13, closed 14). */
    private static void engineersDone(Store store, JsonObject ticket, int from, int to) {
        java.util.Set<String> done = new java.util.LinkedHashSet<>();
        for (JsonElement row : store.list("ticket_engineers")) {
            JsonObject engineer = row.getAsJsonObject();
            if (engineer.get("fk_ticket_id").getAsString().equals(ticket.get("id").getAsString())
                    && engineer.get("replaced_status").getAsInt() != 1 && engineer.get("service_engineer_ticket_status").getAsInt() == from) {
                done.add(engineer.get("id").getAsString());
            }
        }
        if (ticket.has("service_engineer_ticket_status") && ticket.get("service_engineer_ticket_status").getAsInt() == from) {
            done.add(StartEndpoints.text(ticket, "assigned_user_id"));
        }
        for (String engineerId : done) {
            engineerStatus(store, ticket, engineerId, to);
        }
        if (done.isEmpty()) {
            track(store, ticket, to);
        }
    }

    /** A step of the ticket's tracking (the engineer's status codes, 1 raised), stamped now. */
    static void track(Store store, JsonObject ticket, int status) {
        JsonObject step = new JsonObject();
        step.addProperty("fk_ticket_id", ticket.get("id").getAsString());
        step.addProperty("service_engineer_ticket_status", status);
        step.addProperty("log_date", now());
        store.list("ticket_tracking").add(step);
    }

    /** Customers see the tickets they raised; engineers those they raised or work on; others all. */
    static boolean sees(JsonObject user, JsonObject ticket) {
        int userId = user.get("user_id").getAsInt();
        if (user.get("login_role").getAsInt() == CUSTOMER_LOGIN) {
            return ticket.get("raised_by").getAsInt() == userId;
        }
        return user.get("role_type").getAsInt() != SERVICE_ENGINEER
                || ticket.get("raised_by").getAsInt() == userId
                || ticket.get("assigned_user_id").getAsInt() == userId;
    }

    /** Tabs: 1 new, 2 in progress (fixed and confirmed too), 3 overdue, 4 history (closed, cancelled). */
    static boolean inTab(JsonObject ticket, int tab) {
        int status = ticket.get("ticket_status").getAsInt();
        boolean done = status == 4 || status == 5;
        boolean overdue = ticket.get("overdue").getAsInt() == 1 && !done;
        switch (tab) {
            case 1:
                return status == 1 && !overdue;
            case 2:
                return !done && status != 1 && !overdue;
            case 3:
                return overdue;
            case 4:
                return done;
            default:
                return true;
        }
    }

    private static boolean matches(JsonObject ticket, String search) {
        for (String field : new String[]{"ticket_id", "equipments_name", "defect", "customer_name", "location_name"}) {
            if (StartEndpoints.text(ticket, field).toLowerCase().contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** The filter screen's choices: each key that is a field of the ticket must match it. */
    private static boolean matchesFilter(JsonObject ticket, JsonObject filter) {
        for (String key : filter.keySet()) {
            JsonElement value = filter.get(key);
            // the filter screen's choices come as lists under "searchfilter"; a ticket without the field does not match
            if (key.equals("searchfilter") && value.isJsonObject()) {
                for (String field : value.getAsJsonObject().keySet()) {
                    JsonElement choices = value.getAsJsonObject().get(field);
                    boolean any = !choices.isJsonArray() || choices.getAsJsonArray().isEmpty();
                    for (JsonElement choice : choices.isJsonArray() ? choices.getAsJsonArray() : new JsonArray()) {
                        any |= ticket.has(field) && choice.getAsString().equals(ticket.get(field).getAsString());
                    }
                    if (!any) {
                        return false;
                    }
                }
                continue;
            }
            if (!ticket.has(key) || !value.isJsonPrimitive() || value.getAsString().isEmpty()) {
                continue;
            }
            boolean any = false;
            for (String choice : value.getAsString().split(",")) {
                any |= choice.trim().equalsIgnoreCase(ticket.get(key).getAsString());
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** A ticket as the lists read it: the stored row with the names the app maps. */
    private static JsonObject listed(JsonObject ticket) {
        JsonObject row = ticket.deepCopy();
        row.addProperty("ticket_overdue", ticket.get("overdue").getAsInt());
        row.addProperty("fk_users_id", ticket.get("raised_by").getAsInt());
        // the stored day keys the dashboard's calendar; the app reads the ticket's date and time
        row.addProperty("ticket_date", StartEndpoints.text(ticket, "created_date"));
        String priority = StartEndpoints.text(ticket, "priority");
        row.addProperty("color_code", priority.equals("3") ? "E53935" : priority.equals("2") ? "FB8C00" : "43A047");
        return row;
    }

    static JsonObject ticket(Store store, JsonObject body, String field) {
        String id = StartEndpoints.text(body, field);
        return id.isEmpty() ? null : store.find("tickets", "id", id);
    }

    /** The rows of a per-ticket list (keyed by fk_ticket_id). */
    private static JsonArray rowsOf(Store store, String list, String ticketId) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : store.list(list)) {
            if (row.getAsJsonObject().get("fk_ticket_id").getAsString().equals(ticketId)) {
                JsonObject item = row.getAsJsonObject().deepCopy();
                item.remove("fk_ticket_id");
                rows.add(item);
            }
        }
        return rows;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String name(JsonObject user) {
        return user.get("user_firstname").getAsString() + " " + user.get("user_lastname").getAsString();
    }

    private static JsonObject addComment(Store store, JsonObject ticket, JsonObject user, String text) {
        JsonArray comments = store.list("ticket_comments");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", 5000 + comments.size() + 1);
        comment.addProperty("fk_ticket_id", ticket.get("id").getAsString());
        comment.addProperty("comment_type", 0);
        comment.addProperty("comments", text);
        comment.addProperty("created_date", now());
        comment.addProperty("user_type", user.get("login_role").getAsInt());
        comment.addProperty("username", name(user));
        comment.addProperty("profile_image", "");
        comments.add(comment);
        return comment;
    }

    /** An entry of the work log; its status is the step as the log's icons read it (the engineer's status once assigned). */
    static void log(Store store, JsonObject ticket, JsonObject user, String action) {
        JsonArray history = store.list("ticket_work_log");
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(6000 + history.size() + 1));
        entry.addProperty("fk_ticket_id", ticket.get("id").getAsString());
        entry.addProperty("logdate", now());
        entry.add("ticket_status", ticket.get(ticket.has("service_engineer_ticket_status") ? "service_engineer_ticket_status" : "ticket_status"));
        entry.addProperty("action", action);
        entry.addProperty("updated_by", name(user));
        history.add(entry);
    }
}
