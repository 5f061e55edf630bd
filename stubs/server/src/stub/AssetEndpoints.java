// Stand-in for the app's back end: assets (asset models with their serial numbers), found by
// search text, QR code or filter, paged; seed in seed-jobsf.json.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        store.addSeed("/seed-jobsf.json");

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
