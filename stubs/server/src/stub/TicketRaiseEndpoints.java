// Stand-in for the app's back end: the pickers of the create-ticket and filter screens
// (getCustomerBasedAssets, with service categories and a customer's AMC contracts and services),
// the asset an AMC service covers, raising a generic or a breakdown ticket, the self-diagnosis
// questions of a defect, the per-engineer actions of a raised ticket, the engineer's last location
// and the customer info. Seed in seed-ticket-raise.json.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

final class TicketRaiseEndpoints {
    private static final String ADMIN = "api/public/api/standaloneserviceagencyadmin/";
    private static final String TICKETS = ADMIN + "ticketmanagementcontroller/";
    private static final int CUSTOMER_LOGIN = 2;

    private TicketRaiseEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-ticket-raise.json");
        for (JsonElement row : store.list("more_ticket_engineers")) {
            store.list("ticket_engineers").add(row.deepCopy());
        }

        server.secured(ADMIN + "commonController/getCustomerBasedAssets", (user, body) -> {
            synchronized (store) {
                return StubServer.success(pickerLists(store, user, body));
            }
        });

        // the asset of an AMC service that covers one model: the customer's first serial of that model
        server.secured(ADMIN + "amcmanagementController/getAMCServiceBasedAsset", (user, body) -> {
            synchronized (store) {
                JsonObject service = store.find("customer_amc_services", "customer_amc_service_id", StartEndpoints.text(body, "customer_amc_service_id"));
                if (service == null) {
                    return StubServer.failure("No such service");
                }
                JsonObject model = store.find("assets", "equipments_model_id", StartEndpoints.text(body, "model_id"));
                JsonObject contract = store.find("customer_amcs", "customer_amc_id", service.get("customer_amc_id").getAsString());
                for (JsonElement s : model == null ? new JsonArray() : model.getAsJsonArray("equip_traceablities")) {
                    if (StartEndpoints.text(s.getAsJsonObject(), "fk_customers_id").equals(StartEndpoints.text(contract, "fk_customers_id"))) {
                        JsonObject info = new JsonObject();
                        info.addProperty("id", s.getAsJsonObject().get("id").getAsString());
                        info.add("equipments_model_id", model.get("equipments_model_id"));
                        info.add("equipid", model.get("equipments_id"));
                        info.add("manufacturer", model.get("manufacturer_id"));
                        for (String field : new String[] {"equipment_model_name", "equipments_name", "manufacturer_name", "asset_type"}) {
                            info.add(field, model.get(field));
                        }
                        JsonObject response = new JsonObject();
                        response.add("asset_info", info);
                        return StubServer.success(response);
                    }
                }
                return StubServer.failure("The service covers no asset of the customer");
            }
        });

        StubServer.Handler assign = server.securedHandler(TICKETS + "assignServiceEngineer");
        server.secured(TICKETS + "raiseGenericTicket", (user, body) -> {
            synchronized (store) {
                if (StartEndpoints.text(body, "task_title").isBlank() || StartEndpoints.text(body, "comments").isBlank()) {
                    return StubServer.failure("Enter the title and the comments");
                }
                if (StartEndpoints.text(body, "priority").isEmpty()) {
                    return StubServer.failure("Select the severity");
                }
                JsonObject customer = store.find("customers", "id", StartEndpoints.text(body, "customer_id"));
                if (customer == null) {
                    return StubServer.failure("Select the customer");
                }
                JsonObject ticket = newTicket(store, user, 2);
                ticket.addProperty("defect", StartEndpoints.text(body, "task_title"));
                ticket.addProperty("ticket_comments", StartEndpoints.text(body, "comments"));
                ticket.addProperty("priority", StartEndpoints.text(body, "priority"));
                JsonObject priority = store.find("priorities", "ticket_priority_id", StartEndpoints.text(body, "priority"));
                ticket.addProperty("priority_label", priority == null ? "" : priority.get("priority_label").getAsString());
                JsonObject service = store.find("customer_amc_services", "customer_amc_service_id", StartEndpoints.text(body, "customer_amc_service_id"));
                if (service != null) {
                    ticket.add("contract_number", store.find("customer_amcs", "customer_amc_id", service.get("customer_amc_id").getAsString()).get("contract_number"));
                    ticket.add("service_name", service.get("service_name"));
                }
                JsonObject category = store.find("service_categories", "service_category_id", StartEndpoints.text(body, "service_category_id"));
                if (category != null) {
                    ticket.add("service_category_id", category.get("service_category_id"));
                    ticket.add("service_category_name", category.get("service_category_name"));
                }
                ticket.addProperty("customer_name", customer.get("name").getAsString());
                ticket.addProperty("fk_customers_id", customer.get("id").getAsInt());
                located(ticket, customer);
                if (body.has("attachments") && (body.get("attachments").isJsonArray() || body.get("attachments").isJsonObject())) {
                    // the app sends its files as {"0": {...}, "1": {...}}
                    Iterable<JsonElement> files = body.get("attachments").isJsonArray() ? body.getAsJsonArray("attachments")
                            : body.getAsJsonObject("attachments").asMap().values();
                    for (JsonElement file : files) {
                        JsonObject row = file.getAsJsonObject().deepCopy();
                        row.addProperty("fk_ticket_id", ticket.get("id").getAsString());
                        // also under the names the ticket's details read
                        row.addProperty("ticket_files_name", StartEndpoints.text(row, "file_name"));
                        row.addProperty("ticket_files_location", StartEndpoints.text(row, "file_path"));
                        row.addProperty("ticket_thumb_image", StartEndpoints.text(row, "video_thumb_image"));
                        store.list("ticket_files").add(row);
                    }
                }
                store.list("tickets").add(ticket);
                return raised(store, user, ticket, body, assign);
            }
        });

        // A breakdown ticket for one serial, refused as checkDefectTicket refuses an open defect
        StubServer.Handler check = server.securedHandler(TICKETS + "checkDefectTicket");
        server.secured(TICKETS + "raiseBreakdownTicket", (user, body) -> {
            synchronized (store) {
                JsonObject checked = check.handle(user, body);
                if (!checked.get("status").getAsBoolean()) {
                    return checked;
                }
                if (StartEndpoints.text(body, "comments").isBlank()) {
                    return StubServer.failure("Enter the comments");
                }
                String serialId = body.getAsJsonObject("selectserialno").get("id").getAsString();
                JsonObject model = null;
                JsonObject serial = null;
                for (JsonElement row : store.list("assets")) {
                    for (JsonElement s : row.getAsJsonObject().getAsJsonArray("equip_traceablities")) {
                        if (s.getAsJsonObject().get("id").getAsString().equals(serialId)) {
                            model = row.getAsJsonObject();
                            serial = s.getAsJsonObject();
                        }
                    }
                }
                if (serial == null || !AssetEndpoints.sees(store, user, serial)) {
                    return StubServer.failure("No such asset");
                }
                JsonObject ticket = newTicket(store, user, 1);
                String defectId = body.getAsJsonObject("defecttypes").get("id").getAsString();
                ticket.addProperty("defect", StartEndpoints.text(body, "otherdefects"));
                ticket.addProperty("defect_types_id", Integer.parseInt(defectId));
                ticket.addProperty("ticket_comments", StartEndpoints.text(body, "comments"));
                ticket.addProperty("equipments_name", model.get("equipments_name").getAsString());
                ticket.addProperty("equipment_model_name", model.get("equipment_model_name").getAsString());
                ticket.addProperty("fk_equipment_traceability_id", Integer.parseInt(serialId));
                ticket.add("serialnumber", serial.get("serialnumber"));
                ticket.add("category_name", model.get("category_name"));
                // the asset's state as the ticket's (ticket_asset_status: 1 working, 2 not working)
                ticket.add("working_in_problem", serial.get("is_running"));
                ticket.addProperty("qr_code", serial.get("qr_code").getAsString());
                ticket.addProperty("qrcode", serial.get("qr_code").getAsString());
                ticket.add("asset_type", model.get("asset_type"));
                located(ticket, store.find("customers", "id", StartEndpoints.text(serial, "fk_customers_id")));
                ticket.addProperty("customer_name", serial.get("company_name").getAsString());
                ticket.addProperty("location_name", serial.get("location_name").getAsString());
                if (body.has("self_diagnosis") && body.get("self_diagnosis").isJsonArray()) {
                    JsonObject tree = store.find("defect_questions", "defect_types_id", defectId);
                    for (JsonElement answer : body.getAsJsonArray("self_diagnosis")) {
                        JsonObject row = answer.getAsJsonObject().deepCopy();
                        row.addProperty("fk_ticket_id", ticket.get("id").getAsString());
                        // the question as the ticket's self-diagnosis reads it: its type, its options
                        // and the answer (a picked option's title)
                        JsonObject question = node(tree.getAsJsonObject("tree"), row.get("id").getAsString());
                        row.add("type", question.get("type"));
                        JsonArray options = new JsonArray();
                        for (JsonElement o : question.getAsJsonArray("nodes")) {
                            JsonObject option = new JsonObject();
                            option.add("id", o.getAsJsonObject().get("id"));
                            option.add("title", o.getAsJsonObject().get("title"));
                            options.add(option);
                            if (question.get("type").getAsString().equals("1") && option.get("id").getAsString().equals(StartEndpoints.text(row, "answer_id"))) {
                                row.add("answer", option.get("title"));
                            }
                        }
                        row.add("nodes", options);
                        store.list("ticket_self_diagnosis").add(row);
                    }
                }
                store.list("tickets").add(ticket);
                return raised(store, user, ticket, body, assign);
            }
        });

        // The question tree of a defect ("id"): the root question under self_diagnosis
        server.secured(ADMIN + "SelfdiagonisisController/getdefectSelfdiagnosis", (user, body) -> {
            synchronized (store) {
                if (store.find("asset_defects", "id", StartEndpoints.text(body, "id")) == null) {
                    return StubServer.failure("No such defect");
                }
                JsonObject response = new JsonObject();
                JsonObject questions = store.find("defect_questions", "defect_types_id", StartEndpoints.text(body, "id"));
                if (questions != null) {
                    response.add("self_diagnosis", questions.get("tree"));
                }
                return StubServer.success(response);
            }
        });

        // Per-engineer actions on a raised ticket: mark fixed (11 to 12), reopen the work (11 to 4),
        // spare parts received (8 to 10)
        server.secured(ADMIN + "ticketmonitoringcontroller/updateserviceengineerstatus",
                (user, body) -> engineerAction(store, user, body, 11, 12, "Issue marked as fixed"));
        server.secured(TICKETS + "breakdownTicketReopen", (user, body) -> {
            if (StartEndpoints.text(body, "comments").isBlank()) {
                return StubServer.failure("Enter the comments");
            }
            return engineerAction(store, user, body, 11, 4, "The engineer's work is reopened");
        });
        server.secured(TICKETS + "ticketSpareReceived",
                (user, body) -> engineerAction(store, user, body, 8, 10, "Spare parts marked as received"));

        // The last location of an engineer ("id") working on a ticket ("ticket_id"): the last one
        // the engineer's app posted (engineer_locations), else the one known before (seed); and
        // where the ticket's customer stands
        server.secured(TICKETS + "getSELatAndLong", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = RaisedTicketEndpoints.ticket(store, body, "ticket_id");
                JsonObject location = store.find("last_engineer_locations", "user_id", StartEndpoints.text(body, "id"));
                for (JsonElement row : store.list("engineer_locations")) {
                    JsonObject posted = row.getAsJsonObject();
                    if (posted.get("user_id").getAsString().equals(StartEndpoints.text(body, "id"))) {
                        location = new JsonObject();
                        location.add("serviceengineer_current_latitude", posted.get("latitude"));
                        location.add("serviceengineer_current_longitude", posted.get("longitude"));
                    }
                }
                if (ticket == null || !RaisedTicketEndpoints.sees(user, ticket)) {
                    return StubServer.failure("No such ticket");
                }
                if (location == null) {
                    return StubServer.failure("The engineer's location is not known");
                }
                JsonObject selist = location.deepCopy();
                selist.remove("user_id");
                JsonObject customer = store.find("customers", "name", StartEndpoints.text(ticket, "customer_name"));
                selist.add("customer_geo_lattitude", customer == null ? new JsonPrimitive(0) : customer.get("latitude"));
                selist.add("customer_geo_longitude", customer == null ? new JsonPrimitive(0) : customer.get("longitude"));
                JsonObject response = new JsonObject();
                response.add("selist", selist);
                response.addProperty("refreshtime", 2);
                return StubServer.success(response);
            }
        });

        // The contact of a customer ("id"); the path is the one the app builds
        server.secured("api/public/api/standaloneserviceagencyadmin/commonController/getCustomerInfo", (user, body) -> {
            synchronized (store) {
                JsonObject customer = store.find("customers", "id", StartEndpoints.text(body, "id"));
                if (customer == null) {
                    return StubServer.failure("No such customer");
                }
                JsonObject info = new JsonObject();
                for (String field : new String[] {"company_name", "contact_number", "contact_email"}) {
                    info.add(field, customer.get(field));
                }
                JsonArray list = new JsonArray();
                list.add(info);
                JsonObject reply = new JsonObject();
                reply.addProperty("status", true);
                reply.add("response", list);
                return reply;
            }
        });
    }

    private static JsonObject engineerAction(Store store, JsonObject user, JsonObject body, int from, int to, String message) {
        synchronized (store) {
            JsonObject ticket = RaisedTicketEndpoints.ticket(store, body, "id");
            if (ticket == null || !RaisedTicketEndpoints.sees(user, ticket)) {
                return StubServer.failure("No such ticket");
            }
            for (JsonElement row : store.list("ticket_engineers")) {
                JsonObject engineer = row.getAsJsonObject();
                if (engineer.get("fk_ticket_id").getAsString().equals(ticket.get("id").getAsString())
                        && engineer.get("id").getAsString().equals(StartEndpoints.text(body, "serviceengineerID"))
                        && engineer.get("replaced_status").getAsInt() != 1) {
                    if (engineer.get("service_engineer_ticket_status").getAsInt() != from) {
                        return StubServer.failure("Not possible at the engineer's present status");
                    }
                    RaisedTicketEndpoints.engineerStatus(store, ticket, engineer.get("id").getAsString(), to);
                    RaisedTicketEndpoints.log(store, ticket, user, message);
                    return StubServer.message(message);
                }
            }
            return StubServer.failure("No such engineer on this ticket");
        }
    }

    /** The lists asked for by requested_response; a paginated request (the pickers) gets {params, list}. */
    private static JsonObject pickerLists(Store store, JsonObject user, JsonObject body) {
        boolean paged = body.has("is_paginate");
        String search = StartEndpoints.text(body, "searchdata").toLowerCase();
        JsonObject response = new JsonObject();
        for (JsonElement code : body.has("requested_response") ? body.getAsJsonArray("requested_response") : new JsonArray()) {
            Map<String, String> rows = new LinkedHashMap<>();
            String key;
            switch (code.getAsInt()) {
                case 3:
                    key = "customers";
                    for (JsonElement row : store.list("customers")) {
                        if (seesCustomer(store, user, row.getAsJsonObject().get("id").getAsString())) {
                            rows.put(row.getAsJsonObject().get("id").getAsString(), row.getAsJsonObject().get("name").getAsString());
                        }
                    }
                    break;
                case 4:
                    key = "location";
                    for (JsonElement row : store.list("customers")) {
                        JsonObject customer = row.getAsJsonObject();
                        if (seesCustomer(store, user, customer.get("id").getAsString()) && chosen(body, "customerid", customer.get("id"))) {
                            for (JsonElement l : customer.getAsJsonArray("locations")) {
                                rows.put(l.getAsJsonObject().get("id").getAsString(), l.getAsJsonObject().get("name").getAsString());
                            }
                        }
                    }
                    break;
                case 18:
                    key = "ticket_priority";
                    break;
                case 0:
                    key = "service_category";
                    break;
                case 8:
                    key = "amc";
                    break;
                case 9:
                    key = "amc_services";
                    break;
                case 23:
                    response.add("asset_info", assetInfo(store, user, StartEndpoints.text(body, "trace_id")));
                    continue;
                case 24: {
                    JsonObject customer = store.find("customers", "id", StartEndpoints.text(body, "customer_id"));
                    if (customer != null) {
                        JsonObject info = new JsonObject();
                        for (String field : new String[] {"id", "name", "amc_count", "workorder_required"}) {
                            info.add(field, customer.get(field));
                        }
                        response.add("customer_info", info);
                    }
                    continue;
                }
                case 10: key = "manufacturer"; break;
                case 11: key = "categroy"; break;
                case 13: key = "assets"; break;
                case 14: key = "model"; break;
                case 15: key = "serialnumber"; break;
                case 5: key = "building"; break;
                case 6: key = "floor"; break;
                case 7: key = "department"; break;
                default:
                    continue;
            }
            JsonArray list = new JsonArray();
            if (key.equals("ticket_priority")) {
                list = store.list("priorities").deepCopy();
            } else if (key.equals("service_category") || key.equals("amc") || key.equals("amc_services")) {
                list = storedRows(store, key, body, search);
            } else {
                assetRows(store, user, body, code.getAsInt(), rows);
                for (Map.Entry<String, String> row : rows.entrySet()) {
                    if (search.isEmpty() || row.getValue().toLowerCase().contains(search)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", Integer.parseInt(row.getKey()));
                        item.addProperty("name", row.getValue());
                        list.add(item);
                    }
                }
            }
            if (paged) {
                JsonObject params = new JsonObject();
                params.addProperty("total", list.size());
                JsonObject wrapped = new JsonObject();
                wrapped.add("params", params);
                wrapped.add("list", AssetEndpoints.page(list, body));
                response.add(key, wrapped);
            } else {
                response.add(key, list);
            }
        }
        return response;
    }

    /**
     * The pickers whose rows are the stored objects themselves: the service categories, the chosen
     * customer's AMC contracts and the chosen contract's services.
     */
    private static JsonArray storedRows(Store store, String key, JsonObject body, String search) {
        JsonArray list = new JsonArray();
        String source = key.equals("service_category") ? "service_categories" : key.equals("amc") ? "customer_amcs" : "customer_amc_services";
        String name = key.equals("service_category") ? "service_category_name" : key.equals("amc") ? "contract_number" : "service_name";
        for (JsonElement row : store.list(source)) {
            JsonObject item = row.getAsJsonObject();
            boolean fits = key.equals("amc") ? chosen(body, "customerid", item.get("fk_customers_id"))
                    : !key.equals("amc_services") || chosen(body, "customer_amc_id", item.get("customer_amc_id"));
            if (fits && StartEndpoints.text(item, name).toLowerCase().contains(search)) {
                list.add(item.deepCopy());
            }
        }
        return list;
    }

    /** The asset pickers: each narrows by the choices made above it (customer, manufacturer, category, asset, model). */
    private static void assetRows(Store store, JsonObject user, JsonObject body, int code, Map<String, String> rows) {
        String barcode = StartEndpoints.text(body, "barcode");
        for (JsonElement m : store.list("assets")) {
            JsonObject model = m.getAsJsonObject();
            if (!chosen(body, "asset_type", model.get("asset_type")) || !chosen(body, "manufacturer", model.get("manufacturer_id"))
                    || !chosen(body, "category", model.get("category_master_id")) || !chosen(body, "asset", model.get("equipments_id"))
                    || !chosen(body, "model", model.get("equipments_model_id"))) {
                continue;
            }
            for (JsonElement s : model.getAsJsonArray("equip_traceablities")) {
                JsonObject serial = s.getAsJsonObject();
                if (!AssetEndpoints.sees(store, user, serial) || !chosen(body, "customerid", serial.get("fk_customers_id"))
                        || !barcode.isEmpty() && !barcode.equalsIgnoreCase(serial.get("barcode").getAsString())) {
                    continue;
                }
                switch (code) {
                    case 10: rows.put(model.get("manufacturer_id").getAsString(), model.get("manufacturer_name").getAsString()); break;
                    case 11: rows.put(model.get("category_master_id").getAsString(), model.get("category_name").getAsString()); break;
                    case 13: rows.put(model.get("equipments_id").getAsString(), model.get("equipments_name").getAsString()); break;
                    case 14: rows.put(model.get("equipments_model_id").getAsString(), model.get("equipment_model_name").getAsString()); break;
                    case 15: rows.put(serial.get("id").getAsString(), serial.get("serialnumber").getAsString()); break;
                    default: break;
                }
            }
        }
    }

    /** A serial number as the create-ticket form fills itself from it. */
    private static JsonObject assetInfo(Store store, JsonObject user, String serialId) {
        for (JsonElement m : store.list("assets")) {
            JsonObject model = m.getAsJsonObject();
            for (JsonElement s : model.getAsJsonArray("equip_traceablities")) {
                JsonObject serial = s.getAsJsonObject();
                if (!serial.get("id").getAsString().equals(serialId) || !AssetEndpoints.sees(store, user, serial)) {
                    continue;
                }
                JsonObject info = new JsonObject();
                info.addProperty("id", serial.get("id").getAsInt());
                info.addProperty("name", serial.get("serialnumber").getAsString());
                info.add("asset_type", model.get("asset_type"));
                info.add("fk_customers_id", serial.get("fk_customers_id"));
                info.add("customer_name", serial.get("company_name"));
                info.add("fk_manufacturer_id", model.get("manufacturer_id"));
                info.add("manufacturer_name", model.get("manufacturer_name"));
                info.add("fk_category_id", model.get("category_master_id"));
                info.add("category_name", model.get("category_name"));
                info.add("fk_equipments_id", model.get("equipments_id"));
                info.add("equipments_name", model.get("equipments_name"));
                info.add("fk_equipments_model_id", model.get("equipments_model_id"));
                info.add("equipment_model_name", model.get("equipment_model_name"));
                info.add("is_running", serial.get("is_running"));
                return info;
            }
        }
        return new JsonObject();
    }

    /** The request's choice for a key (a value or a list of values) holds the value; no choice holds all. */
    private static boolean chosen(JsonObject body, String key, JsonElement value) {
        if (!body.has(key) || body.get(key).isJsonNull()) {
            return true;
        }
        JsonElement wanted = body.get(key);
        JsonArray choices = wanted.isJsonArray() ? wanted.getAsJsonArray() : new JsonArray();
        if (!wanted.isJsonArray()) {
            choices.add(wanted);
        }
        for (JsonElement choice : choices) {
            if (choice.getAsString().equals(value.getAsString())) {
                return true;
            }
        }
        return choices.isEmpty();
    }

    private static boolean seesCustomer(Store store, JsonObject user, String customerId) {
        if (user.get("login_role").getAsInt() != CUSTOMER_LOGIN) {
            return true;
        }
        JsonObject link = store.find("asset_customer_users", "user_id", user.get("user_id").getAsString());
        return link != null && link.get("fk_customers_id").getAsString().equals(customerId);
    }

    private static JsonObject newTicket(Store store, JsonObject user, int type) {
        int id = 1000;
        for (JsonElement row : store.list("tickets")) {
            id = Math.max(id, row.getAsJsonObject().get("id").getAsInt());
        }
        id++;
        LocalDateTime now = LocalDateTime.now();
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", String.valueOf(id));
        ticket.addProperty("ticket_id", "TK-" + id);
        ticket.addProperty("ticket_status", 1);
        ticket.addProperty("overdue", 0);
        ticket.addProperty("raised_by", user.get("user_id").getAsInt());
        ticket.addProperty("assigned_user_id", 0);
        ticket.addProperty("ticket_date", now.format(DateTimeFormatter.ISO_LOCAL_DATE));
        ticket.addProperty("created_date", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        ticket.addProperty("ticket_type", type);
        ticket.addProperty("equipments_name", "");
        ticket.addProperty("equipment_model_name", "");
        ticket.addProperty("qr_code", "");
        ticket.addProperty("qrcode", "");
        ticket.addProperty("fk_equipment_traceability_id", 0);
        ticket.addProperty("customer_name", "");
        ticket.addProperty("location_name", "");
        ticket.addProperty("raisedby", user.get("user_firstname").getAsString() + " " + user.get("user_lastname").getAsString());
        return ticket;
    }

    /** The node of a question tree with the id, or null. */
    private static JsonObject node(JsonObject tree, String id) {
        if (tree.get("id").getAsString().equals(id)) {
            return tree;
        }
        for (JsonElement child : tree.getAsJsonArray("nodes")) {
            JsonObject found = node(child.getAsJsonObject(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Where the ticket's customer stands, as the engineer's check-in compares it with the device's;
     * and whether the customer asks for its OTP at the fix.
     */
    private static void located(JsonObject ticket, JsonObject customer) {
        ticket.addProperty("is_otp", customer != null && customer.has("is_otp") && customer.get("is_otp").getAsBoolean());
        ticket.addProperty("current_equipment_location_latitude", customer == null ? "" : customer.get("latitude").getAsString());
        ticket.addProperty("current_equipment_location_longitude", customer == null ? "" : customer.get("longitude").getAsString());
    }

    /**
     * The reply to a raise; the raise is the first step of the tracking and the work log. Raised
     * with "assigntome" 1, the ticket is assigned to the raiser as the assign endpoint does it.
     */
    private static JsonObject raised(Store store, JsonObject user, JsonObject ticket, JsonObject body, StubServer.Handler assign) {
        RaisedTicketEndpoints.track(store, ticket, 1);
        RaisedTicketEndpoints.log(store, ticket, user, "Raised");
        if (StartEndpoints.text(body, "assigntome").equals("1")) {
            JsonObject request = new JsonObject();
            request.addProperty("id", ticket.get("id").getAsString());
            request.add("user_id", new JsonArray());
            request.getAsJsonArray("user_id").add(user.get("user_id"));
            assign.handle(user, request);
        }
        JsonObject response = new JsonObject();
        response.addProperty("message", "Ticket raised");
        response.addProperty("ticketid", ticket.get("ticket_id").getAsString());
        return StubServer.success(response);
    }
}
