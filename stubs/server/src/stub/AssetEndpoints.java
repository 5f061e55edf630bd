// Stand-in for the app's back end: assets (asset models with their serial numbers), found by
// search text, QR code or filter, paged; seed in seed-assets.json.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AssetEndpoints {
    private static final String ADMIN = "api/public/api/standaloneserviceagencyadmin/";
    private static final int CUSTOMER_LOGIN = 2;
    /** FilterActivity's asset filter keys and the fields of a model row they match. */
    private static final Map<String, String> MODEL_FILTERS = Map.of(
            "asset_type", "asset_type", "manufacturer", "manufacturer_id", "category", "category_master_id",
            "model", "equipments_model_id", "assets", "id");
    /** ... and those matched on a serial number. */
    private static final Map<String, String> SERIAL_FILTERS = Map.of(
            "customers", "fk_customers_id", "location", "fk_customers_locations_id");

    private AssetEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-assets.json");

        server.secured(ADMIN + "equipmentcontroller/gridView", (user, body) -> {
            JsonObject filter = body.has("filter") ? body.getAsJsonObject("filter") : new JsonObject();
            JsonObject searchData = filter.has("searchdata") ? filter.getAsJsonObject("searchdata") : new JsonObject();
            String text = filter.has("searchgriddata") ? filter.get("searchgriddata").getAsString().trim().toLowerCase(Locale.ROOT) : "";
            String qrCode = searchData.has("qrcode") ? searchData.get("qrcode").getAsString() : "";
            JsonArray matches = new JsonArray();
            for (JsonElement row : store.list("assets")) {
                JsonObject model = row.getAsJsonObject();
                if (!matchesAll(model, searchData, MODEL_FILTERS)) {
                    continue;
                }
                boolean modelMatchesText = text.isEmpty() || containsText(model, text,
                        "equipments_name", "equipment_model_name", "manufacturer_name", "category_name");
                JsonArray serials = new JsonArray();
                for (JsonElement s : model.getAsJsonArray("equip_traceablities")) {
                    JsonObject serial = s.getAsJsonObject();
                    if (sees(store, user, serial) && matchesAll(serial, searchData, SERIAL_FILTERS)
                            && (qrCode.isEmpty() || qrCode.equalsIgnoreCase(serial.get("qr_code").getAsString())
                                || qrCode.equalsIgnoreCase(serial.get("serialnumber").getAsString()))
                            && (modelMatchesText || containsText(serial, text, "serialnumber", "asset_reference_number"))) {
                        serials.add(serial);
                    }
                }
                if (serials.size() > 0) {
                    JsonObject copy = model.deepCopy();
                    copy.add("equip_traceablities", serials);
                    matches.add(copy);
                }
            }
            JsonObject response = new JsonObject();
            response.add("list", page(matches, body));
            response.addProperty("total", matches.size());
            return StubServer.success(response);
        });

        server.secured(ADMIN + "equipmentmanagementcontroller/getAction", (user, body) -> details(store, user, body));
        server.secured(ADMIN + "commonController/getAssetMaintenanceHistory/gridView", (user, body) -> history(store, body));

        // The installed documents of a serial number ("id"): the reply's response is the list itself
        server.secured(ADMIN + "assetcontroller/getInstallationDocuments", (user, body) -> {
            String id = StartEndpoints.text(body, "id");
            JsonArray documents = new JsonArray();
            for (JsonElement row : store.list("asset_installation_documents")) {
                if (row.getAsJsonObject().get("fk_equipment_traceability_id").getAsString().equals(id)) {
                    documents.add(row);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.add("response", documents);
            return reply;
        });

        // Self-diagnosis: the defects of a model ("id")
        server.secured(ADMIN + "SelfdiagonisisController/getDefectsList", (user, body) -> {
            String modelId = StartEndpoints.text(body, "id");
            JsonArray defects = new JsonArray();
            for (JsonElement row : store.list("asset_defects")) {
                JsonObject defect = row.getAsJsonObject();
                if (defect.get("model_id").getAsString().equals(modelId)) {
                    JsonObject item = new JsonObject();
                    item.add("id", defect.get("id"));
                    item.add("defect_type", defect.get("defect_type"));
                    defects.add(item);
                }
            }
            JsonObject response = new JsonObject();
            response.add("list", defects);
            return StubServer.success(response);
        });

        // Before a ticket is raised for a defect: refused while the serial has an open ticket for it
        server.secured(ADMIN + "ticketmanagementcontroller/checkDefectTicket", (user, body) -> {
            if (!body.has("selectserialno") || !body.has("defecttypes")) {
                return StubServer.failure("Choose the asset and the defect");
            }
            String serialId = body.getAsJsonObject("selectserialno").get("id").getAsString();
            String defectId = body.getAsJsonObject("defecttypes").get("id").getAsString();
            String other = StartEndpoints.text(body, "otherdefects");
            if (defectId.equals("0") && other.isBlank()) {
                return StubServer.failure("Enter the defect");
            }
            for (JsonElement row : store.list("tickets")) {
                JsonObject ticket = row.getAsJsonObject();
                if (ticket.has("fk_equipment_traceability_id") && ticket.has("defect_types_id")
                        && ticket.get("fk_equipment_traceability_id").getAsString().equals(serialId)
                        && ticket.get("defect_types_id").getAsString().equals(defectId)
                        && ticket.get("ticket_status").getAsInt() != 5) {
                    return StubServer.failure("Ticket " + ticket.get("ticket_id").getAsString() + " is already open for this defect");
                }
            }
            return StubServer.message("No open ticket for this defect");
        });

        // The issue was fixed by self-diagnosis: the defect's rating is kept
        server.secured(ADMIN + "equipmentcontroller/addDefectRatings", (user, body) -> {
            String defectId = StartEndpoints.text(body, "defect_types_id");
            if (store.find("asset_defects", "id", defectId) == null) {
                return StubServer.failure("No such defect");
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("defect_types_id", defectId);
            rating.addProperty("model_id", StartEndpoints.text(body, "model_id"));
            rating.addProperty("user_id", user.get("user_id").getAsInt());
            rating.addProperty("comments", StartEndpoints.text(body, "comments"));
            rating.addProperty("ratings_for_equipment", StartEndpoints.text(body, "ratings_for_equipment"));
            store.list("asset_defect_ratings").add(rating);
            return StubServer.message("Thank you for your feedback");
        });
    }

    /** The details of one serial number (general fields, custom fields and the model's spares), by "id". */
    private static JsonObject details(Store store, JsonObject user, JsonObject body) {
        String id = StartEndpoints.text(body, "id");
        for (JsonElement row : store.list("assets")) {
            JsonObject model = row.getAsJsonObject();
            for (JsonElement s : model.getAsJsonArray("equip_traceablities")) {
                JsonObject serial = s.getAsJsonObject();
                if (!serial.get("id").getAsString().equals(id)) {
                    continue;
                }
                if (!sees(store, user, serial)) {
                    break;
                }
                JsonObject response = new JsonObject();
                for (String field : new String[] {"equipments_model_id", "equipment_model_name", "equipment_model_image",
                        "manufacturer_name", "equipments_name", "category_name", "asset_type"}) {
                    response.add(field, model.get(field));
                }
                for (String field : new String[] {"serialnumber", "barcode", "asset_reference_number", "criticality",
                        "installation_date", "year_of_manufacturing", "fk_customers_id", "location_name", "is_running",
                        "customfield_data"}) {
                    response.add(field, serial.get(field));
                }
                response.add("spareparts", model.get("spareparts"));
                return StubServer.success(response);
            }
        }
        return StubServer.failure("No such asset");
    }

    /** The tickets and schedules of one serial number ("id"), newest first, paged. */
    private static JsonObject history(Store store, JsonObject body) {
        String id = StartEndpoints.text(body, "id");
        JsonArray rows = new JsonArray();
        for (String list : new String[] {"tickets", "schedules"}) {
            boolean ticket = list.equals("tickets");
            for (JsonElement e : store.list(list)) {
                JsonObject item = e.getAsJsonObject();
                if (!item.has("fk_equipment_traceability_id") || !item.get("fk_equipment_traceability_id").getAsString().equals(id)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("id", item.get("id"));
                row.add("reference_id", item.get(ticket ? "ticket_id" : "schedule_reference_id"));
                row.add("reference_status", item.get(ticket ? "ticket_status" : "schedule_status"));
                row.addProperty("history_type", ticket ? 1 : 2);
                // the app reads the date as "dd/MM/yyyy HH:mm a"; the store holds "yyyy-MM-dd"
                String[] date = item.get(ticket ? "ticket_date" : "schedule_date").getAsString().split("-");
                row.addProperty("referencedate", date[2] + "/" + date[1] + "/" + date[0] + " 09:00 AM");
                row.add("maintenance_name", item.has("maintenance_name") ? item.get("maintenance_name") : row.get("reference_id"));
                rows.add(row);
            }
        }
        List<JsonElement> sorted = new ArrayList<>();
        rows.forEach(sorted::add);
        sorted.sort(Comparator.comparing((JsonElement r) -> sortable(r.getAsJsonObject().get("referencedate").getAsString())).reversed());
        JsonArray ordered = new JsonArray();
        sorted.forEach(ordered::add);
        JsonObject response = new JsonObject();
        response.add("list", page(ordered, body));
        return StubServer.success(response);
    }

    /** "dd/MM/yyyy ..." as "yyyyMMdd". */
    private static String sortable(String date) {
        String[] parts = date.substring(0, 10).split("/");
        return parts[2] + parts[1] + parts[0];
    }

    /** A customer sees the serials at their own sites; the service company's users see all. */
    static boolean sees(Store store, JsonObject user, JsonObject serial) {
        if (user.get("login_role").getAsInt() != CUSTOMER_LOGIN) {
            return true;
        }
        JsonObject link = store.find("asset_customer_users", "user_id", user.get("user_id").getAsString());
        return link != null && link.get("fk_customers_id").getAsInt() == serial.get("fk_customers_id").getAsInt();
    }

    /** Every filter key the request sends (an id or a list of ids) holds the row's value. */
    private static boolean matchesAll(JsonObject row, JsonObject searchData, Map<String, String> fields) {
        for (Map.Entry<String, String> key : fields.entrySet()) {
            if (!searchData.has(key.getKey())) {
                continue;
            }
            JsonElement wanted = searchData.get(key.getKey());
            String value = row.has(key.getValue()) ? row.get(key.getValue()).getAsString() : "";
            boolean found = false;
            if (wanted.isJsonArray()) {
                for (JsonElement id : wanted.getAsJsonArray()) {
                    found |= id.getAsString().equals(value);
                }
            } else {
                found = wanted.getAsString().equals(value);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    static boolean containsText(JsonObject row, String text, String... fields) {
        for (String field : fields) {
            if (row.has(field) && row.get(field).getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The rows of the requested page ("page" from 1, "count" per page; 10 by default). */
    static JsonArray page(JsonArray rows, JsonObject body) {
        int count = body.has("count") ? body.get("count").getAsInt() : 10;
        int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(rows.size(), page * count); i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
