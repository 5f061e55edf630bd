// Stand-in for the app's back end: a ticket's spare part requests (the engineer's request,
// the customer's approval, the dispatch, the history before a rescheduled ticket is accepted) and
// the payments received against a customer's pending invoices. Requests live in
// "spare_requests", their parts in "spare_parts", invoices in "invoices".
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class SparePaymentEndpoints {
    private static final String SPARES = "api/public/api/standaloneserviceagencyadmin/sparepartscontroller/";
    private static final String TICKETS = "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/";
    private static final String MATERIALS = "api/public/api/standaloneserviceagencyadmin/materialsrequestcontroller/";
    private static final String PAYMENTS = "api/public/api/standaloneserviceagencyadmin/PaymentReceiptController/";
    // part statuses: 1 replaced, 2 requested (as the engineer sends it), 3 awaiting approval,
    // 5 approved (to dispatch), 6 dispatched, 7 rejected
    private static final int REPLACED = 1;
    private static final int AWAITING = 3;
    private static final int APPROVED = 5;
    private static final int DISPATCHED = 6;
    private static final int REJECTED = 7;
    // the engineer's ticket status: 6 spares awaiting approval, 8 awaiting dispatch, 9 dispatched
    private static final int SPARE_APPROVAL = 6;
    private static final int SPARE_TO_DISPATCH = 8;
    private static final int SPARE_DISPATCHED = 9;

    private SparePaymentEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-spare-payment.json");
        for (JsonElement row : store.list("ticket_customers")) {
            JsonObject ticket = store.find("tickets", "id", row.getAsJsonObject().get("ticket_id").getAsString());
            if (ticket != null && !ticket.has("customer_id")) {
                ticket.add("customer_id", row.getAsJsonObject().get("customer_id"));
            }
        }

        server.secured(SPARES + "getPendingSpareParts", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = TicketsEngineerEndpoints.assigned(store, user, body);
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                JsonArray equipment = new JsonArray();
                for (JsonElement row : store.list("spare_stock")) {
                    JsonObject stock = row.getAsJsonObject();
                    JsonObject spare = new JsonObject();
                    spare.add("id", stock.get("id"));
                    spare.addProperty("spare_id", stock.get("id").getAsInt());
                    spare.add("spareparts_name", stock.get("spareparts_name"));
                    spare.add("spareparts_id", stock.get("spareparts_id"));
                    spare.add("spareparts_price", stock.get("spareparts_price"));
                    spare.add("qr_code", stock.get("qr_code"));
                    spare.addProperty("equipment_spareparts_image", "");
                    spare.add("stock", stock.get("current_stock"));
                    equipment.add(spare);
                }
                JsonArray requests = new JsonArray();
                for (JsonObject request : requestsOf(store, ticket)) {
                    JsonObject item = request.deepCopy();
                    JsonArray details = new JsonArray();
                    for (JsonObject part : partsOf(store, request)) {
                        JsonObject detail = new JsonObject();
                        detail.addProperty("id", part.get("sparepartsID").getAsString());
                        detail.add("spare_id", part.get("spare_id"));
                        detail.add("spareparts_details_id", part.get("sparepartsID"));
                        detail.addProperty("qty", part.get("requested_quantity").getAsString());
                        detail.addProperty("unit_cost", part.get("per_unit_cost").getAsString());
                        detail.addProperty("total_cost", part.get("total_cost").getAsString());
                        detail.add("spare_parts_name", part.get("spareparts_name"));
                        detail.add("equipment_spareparts_image", part.get("equipment_spareparts_image"));
                        detail.add("spareparts_request_status", part.get("spareparts_request_status"));
                        details.add(detail);
                    }
                    item.add("requestDetails", details);
                    requests.add(item);
                }
                JsonObject response = new JsonObject();
                response.add("equipment_spareparts", equipment);
                response.add("spareparts", requests);
                return StubServer.success(response);
            }
        });

        server.secured(TICKETS + "ticketSparePartsRequest", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = TicketsEngineerEndpoints.assigned(store, user, body);
                if (ticket == null || !TicketsEngineerEndpoints.inProgress(ticket)) {
                    return StubServer.failure("Spare parts cannot be requested for this ticket");
                }
                JsonArray details = body.has("spare_parts_details") ? body.getAsJsonArray("spare_parts_details") : new JsonArray();
                if (details.size() == 0) {
                    return StubServer.failure("ASSIST_PLEASE_ADD_SPARE_PARTS");
                }
                JsonObject request = store.find("spare_requests", "sparepartsRequestID", StartEndpoints.text(body, "sparepartsRequestID"));
                if (request == null || !request.get("fk_ticket_id").getAsString().equals(ticket.get("id").getAsString())) {
                    JsonArray requests = store.list("spare_requests");
                    request = new JsonObject();
                    request.addProperty("sparepartsRequestID", requests.size() + 1);
                    request.addProperty("spareparts_request_id", String.format(Locale.ROOT, "SR-%04d", requests.size() + 1));
                    request.addProperty("fk_ticket_id", ticket.get("id").getAsString());
                    request.addProperty("sparepartsrequest_date", now());
                    requests.add(request);
                }
                boolean requested = false;
                JsonArray parts = store.list("spare_parts");
                for (JsonElement element : details) {
                    JsonObject detail = element.getAsJsonObject();
                    if (detail.get("qty").getAsDouble() <= 0) {
                        return StubServer.failure("ASSIST_PLEASE_ENTER_VALID_QUANTITY");
                    }
                    JsonObject part = store.find("spare_parts", "sparepartsID", StartEndpoints.text(detail, "spareparts_details_id"));
                    if (part == null) {
                        JsonObject stock = store.find("spare_stock", "id", StartEndpoints.text(detail, "id"));
                        if (stock == null) {
                            return StubServer.failure("No such spare part");
                        }
                        part = new JsonObject();
                        part.addProperty("sparepartsID", parts.size() + 1);
                        part.addProperty("fk_ticket_id", ticket.get("id").getAsString());
                        part.addProperty("spare_id", stock.get("id").getAsInt());
                        part.add("spareparts_name", stock.get("spareparts_name"));
                        part.addProperty("equipment_spareparts_image", "");
                        part.addProperty("fk_equipment_spareparts_id", stock.get("id").getAsInt());
                        part.addProperty("fk_users_id", user.get("user_id").getAsInt());
                        part.add("serviceengineername", user.get("user_name"));
                        part.addProperty("spareparts_requested_date", now());
                        parts.add(part);
                    }
                    int status = detail.get("spareparts_request_status").getAsInt();
                    part.add("requestID", request.get("sparepartsRequestID"));
                    part.addProperty("requested_quantity", detail.get("qty").getAsDouble());
                    part.addProperty("per_unit_cost", detail.get("unit_cost").getAsDouble());
                    part.addProperty("total_cost", detail.get("total_cost").getAsDouble());
                    part.addProperty("spareparts_request_status", status == REPLACED ? REPLACED : AWAITING);
                    requested |= status != REPLACED;
                }
                request.addProperty("spareparts_request_status", requested ? 2 : 1);
                if (requested) {
                    RaisedTicketEndpoints.engineerStatus(store, ticket, user.get("user_id").getAsString(), SPARE_APPROVAL);
                    RaisedTicketEndpoints.log(store, ticket, user, "Spare parts requested");
                }
                JsonObject response = new JsonObject();
                response.addProperty("message", "ASSIST_SPARE_PARTS_REQUESTED_SUCCESSFULLY");
                response.add("ticket_status", ticket.get("service_engineer_ticket_status"));
                return StubServer.success(response);
            }
        });

        server.secured(TICKETS + "removeSparePartsRequest", (user, body) -> {
            synchronized (store) {
                JsonObject part = store.find("spare_parts", "sparepartsID", StartEndpoints.text(body, "id"));
                if (part == null || !part.get("requestID").getAsString().equals(StartEndpoints.text(body, "spare_parts_request_id"))) {
                    return StubServer.failure("No such spare part");
                }
                int status = part.get("spareparts_request_status").getAsInt();
                if (status != REPLACED && status != AWAITING) {
                    return StubServer.failure("The spare part has already been approved");
                }
                store.list("spare_parts").remove(part);
                return StubServer.message("ASSIST_SPARE_PART_REMOVED");
            }
        });

        // the engineer's earlier requests (before accepting a rescheduled ticket)
        server.secured(SPARES + "getTicketSpareParts", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = TicketsEngineerEndpoints.assigned(store, user, body);
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                JsonArray requests = new JsonArray();
                for (JsonObject request : requestsOf(store, ticket)) {
                    JsonObject item = request.deepCopy();
                    JsonArray details = new JsonArray();
                    for (JsonObject part : partsOf(store, request)) {
                        details.add(part.deepCopy());
                    }
                    item.add("requestDetails", details);
                    requests.add(item);
                }
                JsonObject response = new JsonObject();
                if (requests.size() > 0) {
                    response.add("spareparts", requests);
                }
                return StubServer.success(response);
            }
        });

        // the raised ticket's details carry its spare parts (the approval screen's list)
        StubServer.Handler details = server.securedHandler(TICKETS + "getTicketDetails");
        server.secured(TICKETS + "getTicketDetails", (user, body) -> {
            JsonObject reply = details.handle(user, body);
            synchronized (store) {
                if (reply.get("status").getAsBoolean()) {
                    JsonObject ticketDetails = reply.getAsJsonObject("response").getAsJsonObject("ticketDetails");
                    JsonArray spares = ticketDetails.has("sparePartsDetails") ? ticketDetails.getAsJsonArray("sparePartsDetails") : new JsonArray();
                    for (JsonElement row : store.list("spare_parts")) {
                        if (row.getAsJsonObject().get("fk_ticket_id").getAsString().equals(StartEndpoints.text(body, "id"))) {
                            JsonObject part = row.getAsJsonObject().deepCopy();
                            part.addProperty("fk_ticket_id", part.get("fk_ticket_id").getAsInt());
                            part.add("spareparts_request_id", store.find("spare_requests", "sparepartsRequestID",
                                    part.get("requestID").getAsString()).get("spareparts_request_id"));
                            spares.add(part);
                        }
                    }
                    ticketDetails.add("sparePartsDetails", spares);
                }
            }
            return reply;
        });

        server.secured(MATERIALS + "approveSparePartsAgency", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = RaisedTicketEndpoints.ticket(store, body, "ticket_id");
                if (ticket == null || !RaisedTicketEndpoints.sees(user, ticket)) {
                    return StubServer.failure("No such ticket");
                }
                JsonArray chosen = body.has("spareparts_id") ? body.getAsJsonArray("spareparts_id") : new JsonArray();
                if (chosen.size() == 0) {
                    return StubServer.failure("ASSIST_PLEASE_SELECT_SPARE_PARTS_FOR_APPROVAL");
                }
                boolean approved = false;
                for (JsonElement element : chosen) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject part = store.find("spare_parts", "sparepartsID", StartEndpoints.text(item, "sparepartsID"));
                    if (part == null || part.get("spareparts_request_status").getAsInt() != AWAITING) {
                        continue;
                    }
                    boolean selected = StartEndpoints.text(item, "selected").equals("1");
                    part.addProperty("spareparts_request_status", selected ? APPROVED : REJECTED);
                    part.addProperty("requested_quantity", item.get("requested_quantity").getAsDouble());
                    part.addProperty("per_unit_cost", item.get("per_unit_cost").getAsDouble());
                    part.addProperty("total_cost", item.get("total_cost").getAsDouble());
                    part.addProperty("spareparts_requested_date", StartEndpoints.text(item, "spareparts_requested_date"));
                    approved |= selected;
                }
                ticket.addProperty("service_engineer_ticket_status", approved ? SPARE_TO_DISPATCH : 5);
                engineers(store, ticket, SPARE_APPROVAL, approved ? SPARE_TO_DISPATCH : 5);
                RaisedTicketEndpoints.log(store, ticket, user, approved ? "Spare parts approved" : "Spare parts rejected");
                return StubServer.message("ASSIST_SPARE_PARTS_STATUS_UPDATED_SUCCESSFULLY");
            }
        });

        StubServer.Handler engineers = server.securedHandler(TICKETS + "getUsersForAssign");
        server.secured(MATERIALS + "listServiceEngineer", engineers::handle);

        server.secured(MATERIALS + "dispatchSparePartsAgency", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = RaisedTicketEndpoints.ticket(store, body, "ticket_id");
                if (ticket == null || !RaisedTicketEndpoints.sees(user, ticket)) {
                    return StubServer.failure("No such ticket");
                }
                if (StartEndpoints.text(body, "comments").isBlank()) {
                    return StubServer.failure("ASSIST_PLEASE_ENTER_THE_COMMENT");
                }
                int through = body.get("dispatched_through").getAsInt();
                if (through == 1 && StartEndpoints.text(body, "service_enginner_id").isEmpty()) {
                    return StubServer.failure("ASSIST_PLEASE_SELECT_ONE_ENGINEER");
                }
                int dispatched = 0;
                for (JsonElement element : body.getAsJsonArray("spareparts_id")) {
                    JsonObject part = store.find("spare_parts", "sparepartsID", StartEndpoints.text(element.getAsJsonObject(), "sparepartsID"));
                    if (part != null && part.get("spareparts_request_status").getAsInt() == APPROVED) {
                        part.addProperty("spareparts_request_status", DISPATCHED);
                        part.addProperty("dispatched_through", through);
                        part.addProperty("dispatched_by_engineer", StartEndpoints.text(body, "service_enginner_id"));
                        part.addProperty("dispatch_comments", StartEndpoints.text(body, "comments"));
                        dispatched++;
                    }
                }
                if (dispatched == 0) {
                    return StubServer.failure("No approved spare parts to dispatch");
                }
                ticket.addProperty("service_engineer_ticket_status", SPARE_DISPATCHED);
                engineers(store, ticket, SPARE_TO_DISPATCH, SPARE_DISPATCHED);
                RaisedTicketEndpoints.log(store, ticket, user, "Spare parts dispatched");
                return StubServer.message("ASSIST_SPARE_PARTS_DISPATCHED_SUCCESSFULLY");
            }
        });

        server.secured(PAYMENTS + "getPendingInvoicePayment", (user, body) -> {
            synchronized (store) {
                String customer = StartEndpoints.text(body, "customer_id");
                String module = StartEndpoints.text(body, "module_type_id");
                JsonArray pending = new JsonArray();
                for (JsonElement row : store.list("invoices")) {
                    JsonObject invoice = row.getAsJsonObject();
                    if (invoice.get("customer_id").getAsString().equals(customer)
                            && (module.isEmpty() || module.equals("0") || invoice.get("module_type_id").getAsString().equals(module))
                            && invoice.get("balance_amount").getAsDouble() > 0) {
                        pending.add(invoice.deepCopy());
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", true);
                reply.add("response", pending);
                return reply;
            }
        });

        server.secured(PAYMENTS + "paymentReceived", (user, body) -> {
            synchronized (store) {
                JsonObject invoice = store.find("invoices", "invoice_id", StartEndpoints.text(body, "invoice_id"));
                if (invoice == null) {
                    return StubServer.failure("No such invoice");
                }
                double amount;
                try {
                    amount = Double.parseDouble(StartEndpoints.text(body, "paid_total_amount"));
                } catch (NumberFormatException e) {
                    return StubServer.failure("ASSIST_ENTER_AMOUNT");
                }
                double balance = invoice.get("balance_amount").getAsDouble();
                if (amount <= 0 || amount > balance) {
                    return StubServer.failure("ASSIST_AMOUNT_LIMIT_IS_EXCEDEED");
                }
                if (StartEndpoints.text(body, "type_of_payment").matches("0?") || StartEndpoints.text(body, "mode_of_payment").matches("0?")
                        || StartEndpoints.text(body, "payment_remarks").isBlank()) {
                    return StubServer.failure("Type, mode and remarks are required");
                }
                JsonObject payment = body.deepCopy();
                payment.addProperty("received_by", user.get("user_id").getAsInt());
                store.list("payments").add(payment);
                double paid = invoice.get("paid_amount").getAsDouble() + amount;
                invoice.addProperty("paid_amount", plain(paid));
                invoice.addProperty("balance_amount", plain(balance - amount));
                invoice.addProperty("paid_status", balance - amount == 0 ? 2 : 1);
                return StubServer.message("ASSIST_PAYMENT_RECEIVED_SUCCESSFULLY");
            }
        });
    }

    // the ticket's engineers (the raised ticket's details) move on with the spare requests
    private static void engineers(Store store, JsonObject ticket, int from, int to) {
        for (JsonElement row : store.list("ticket_engineers")) {
            JsonObject engineer = row.getAsJsonObject();
            if (engineer.get("fk_ticket_id").getAsString().equals(ticket.get("id").getAsString())
                    && engineer.get("service_engineer_ticket_status").getAsInt() == from) {
                engineer.addProperty("service_engineer_ticket_status", to);
            }
        }
        RaisedTicketEndpoints.track(store, ticket, to);
    }

    private static java.util.List<JsonObject> requestsOf(Store store, JsonObject ticket) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement row : store.list("spare_requests")) {
            if (row.getAsJsonObject().get("fk_ticket_id").getAsString().equals(ticket.get("id").getAsString())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    private static java.util.List<JsonObject> partsOf(Store store, JsonObject request) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement row : store.list("spare_parts")) {
            if (row.getAsJsonObject().get("requestID").getAsString().equals(request.get("sparepartsRequestID").getAsString())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    private static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
