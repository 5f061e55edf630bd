// Stand-in for the app's back end: AMC contracts (the customer's list, details, accept, reject,
// renew or stop), the quote user's service quotes, site-inspection engineers and site inspections.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AmcEndpoints {
    private static final String AMC = "api/public/api/standaloneserviceagencyadmin/amcmanagementController/";
    private static final String SITE = "api/public/api/standaloneserviceagencyadmin/siteInspectionController/";

    private AmcEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-amc.json");
        for (JsonElement user : store.list("amc_users")) {
            store.list("users").add(user);
        }
        registerSites(server, store);

        // the customer's contracts: tab 1 new (awaiting approval), 2 in progress, 3 live, 4 expired, 5 rejected
        server.secured(AMC + "amcGridView", (user, body) -> {
            int tab = number(body, "amc_tab");
            String search = search(body);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : store.list("amc_contracts")) {
                JsonObject contract = row.getAsJsonObject();
                if (number(contract, "customer_user_id") == userId(user)
                        && (tab == 0 || customerTab(number(contract, "customer_amc_status")) == tab)
                        && matches(search, contract, "request_number", "contract_name")) {
                    JsonObject item = contract.deepCopy();
                    item.remove("service");
                    rows.add(item);
                }
            }
            return page(rows, body);
        });

        // the quote user's services: tab 1 new, 2 in progress (saved), 3 confirmed (submitted), 4 rejected
        server.secured(AMC + "amcGridViewForQuoteUser", (user, body) -> {
            int tab = number(body, "amc_tab");
            String search = search(body);
            List<JsonObject> rows = new ArrayList<>();
            forEachService(store, (contract, service) -> {
                if (number(service, "quote_user_id") == userId(user)
                        && (tab == 0 || number(service, "quote_status") == tab)
                        && matches(search, contract, "request_number", "contract_name")) {
                    rows.add(serviceRow(contract, service));
                }
            });
            return page(rows, body);
        });

        server.secured(AMC + "getamcDetails", (user, body) -> {
            JsonObject contract = contract(store, user, body);
            return contract == null ? StubServer.failure("No such contract") : StubServer.success(withUom(contract.deepCopy()));
        });

        server.secured(AMC + "amcConfirmed", (user, body) -> decide(store, user, body, 6, "comments",
                "The contract has been accepted"));
        server.secured(AMC + "amcRejectedByCustomer", (user, body) -> decide(store, user, body, 10, "reason_for_reject",
                "The contract has been rejected"));

        server.secured(AMC + "amcRenewRequest", (user, body) -> {
            JsonObject contract = contract(store, user, body);
            int type = number(body, "renewal_request_type");
            if (contract == null) {
                return StubServer.failure("No such contract");
            }
            int status = number(contract, "customer_amc_status");
            if ((status != 8 && status != 9) || !isNull(contract, "renewal_request_status")) {
                return StubServer.failure("This contract cannot be renewed or stopped now");
            }
            if (type < 1 || type > 3) {
                return StubServer.failure("Choose how to renew the contract");
            }
            contract.addProperty("renewal_request_status", 1);
            contract.addProperty("renewal_request_type", type);
            contract.addProperty("renewal_request_message", StartEndpoints.text(body, "renewal_request_message"));
            return StubServer.message(type == 3 ? "Your request to stop the service has been sent"
                    : "Your renewal request has been sent");
        });
    }

    static void registerSites(StubServer server, Store store) {
        // the engineer's site inspections: tab 1 new, 2 in progress (accepted, checked in or out), 3 completed
        server.secured(AMC + "amcGridViewForSiteUser", (user, body) -> {
            int tab = number(body, "amc_tab");
            String search = search(body);
            List<JsonObject> rows = new ArrayList<>();
            forEachService(store, (contract, service) -> {
                if (number(service, "amc_service_site_users_id") == userId(user)
                        && (tab == 0 || siteTab(number(service, "site_status")) == tab)
                        && matches(search, contract, "request_number", "contract_name")) {
                    JsonObject row = serviceRow(contract, service);
                    row.addProperty("site_assigned_date", StartEndpoints.text(service, "service_assigned_date"));
                    rows.add(row);
                }
            });
            return page(rows, body);
        });
        server.secured(SITE + "siteAcceptedByUser", (user, body) -> decideSite(store, user, body, 5,
                "The site inspection has been accepted"));
        server.secured(SITE + "siteRejectedByUser", (user, body) -> decideSite(store, user, body, 6,
                "The site inspection has been rejected"));
    }

    static int siteTab(int status) {
        switch (status) {
            case 1:
                return 1;
            case 3:
                return 3;
            case 6:
                return 0;
            default:
                return 2;
        }
    }

    private static JsonObject decideSite(Store store, JsonObject user, JsonObject body, int status, String done) {
        JsonObject[] found = new JsonObject[1];
        forEachService(store, (contract, service) -> {
            if (number(service, "customer_amc_service_site_id") == number(body, "customer_amc_service_site_id")
                    && number(service, "amc_service_site_users_id") == userId(user)) {
                found[0] = service;
            }
        });
        if (found[0] == null) {
            return StubServer.failure("No such site inspection");
        }
        if (number(found[0], "site_status") != 1) {
            return StubServer.failure("This site inspection has already been answered");
        }
        found[0].addProperty("site_status", status);
        found[0].addProperty("site_comments", StartEndpoints.text(body, "comments"));
        return StubServer.message(done);
    }

    interface ServiceVisitor {
        void visit(JsonObject contract, JsonObject service);
    }

    static void forEachService(Store store, ServiceVisitor visitor) {
        for (JsonElement row : store.list("amc_contracts")) {
            JsonObject contract = row.getAsJsonObject();
            for (JsonElement service : contract.getAsJsonArray("service")) {
                visitor.visit(contract, service.getAsJsonObject());
            }
        }
    }

    /** A list row for one service: the contract's fields, then the service's own. */
    static JsonObject serviceRow(JsonObject contract, JsonObject service) {
        JsonObject item = contract.deepCopy();
        item.remove("service");
        for (String key : service.keySet()) {
            if (!key.equals("service_task") && !key.equals("model") && !key.equals("spareparts")) {
                item.add(key, service.get(key));
            }
        }
        item.addProperty("id", number(service, "customer_amc_service_id"));
        return item;
    }

    static JsonObject withUom(JsonObject contract) {
        JsonArray uom = new JsonArray();
        JsonObject hours = new JsonObject();
        hours.addProperty("id", 1);
        hours.addProperty("uom_name", "Hours");
        hours.addProperty("name", "Hours");
        uom.add(hours);
        contract.add("uom", uom);
        return contract;
    }

    private static JsonObject decide(Store store, JsonObject user, JsonObject body, int status, String field, String done) {
        JsonObject contract = contract(store, user, body);
        if (contract == null) {
            return StubServer.failure("No such contract");
        }
        if (number(contract, "customer_amc_status") != 5) {
            return StubServer.failure("This contract is not awaiting your approval");
        }
        if (StartEndpoints.text(body, field).isBlank()) {
            return StubServer.failure("Please enter a comment");
        }
        contract.addProperty("customer_amc_status", status);
        contract.addProperty(status == 10 ? "reason_for_reject" : "comments", StartEndpoints.text(body, field));
        return StubServer.message(done);
    }

    /** The user's contract that the request names by customer_amc_id, or null. */
    private static JsonObject contract(Store store, JsonObject user, JsonObject body) {
        JsonObject contract = store.find("amc_contracts", "customer_amc_id", String.valueOf(number(body, "customer_amc_id")));
        if (contract == null || (number(contract, "customer_user_id") != userId(user) && !isQuoteUser(contract, user))) {
            return null;
        }
        return contract;
    }

    private static boolean isQuoteUser(JsonObject contract, JsonObject user) {
        for (JsonElement service : contract.getAsJsonArray("service")) {
            if (number(service.getAsJsonObject(), "quote_user_id") == userId(user)) {
                return true;
            }
        }
        return false;
    }

    static int customerTab(int status) {
        switch (status) {
            case 1:
            case 5:
                return 1;
            case 8:
                return 3;
            case 9:
                return 4;
            case 10:
                return 5;
            default:
                return 2;
        }
    }

    static JsonObject page(List<JsonObject> rows, JsonObject body) {
        int count = body.has("count") ? number(body, "count") : 10;
        int page = Math.max(1, body.has("page") ? number(body, "page") : 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(rows.size(), page * count); i++) {
            list.add(rows.get(i));
        }
        JsonObject response = new JsonObject();
        response.add("list", list);
        response.addProperty("total", rows.size());
        return StubServer.success(response);
    }

    /** The search text of filterdata.searchdata (a plain text or an object with searchdata). */
    static String search(JsonObject body) {
        if (!body.has("filterdata") || !body.get("filterdata").isJsonObject()) {
            return "";
        }
        JsonElement search = body.getAsJsonObject("filterdata").get("searchdata");
        if (search == null || search.isJsonNull()) {
            return "";
        }
        return search.isJsonPrimitive() ? search.getAsString().trim().toLowerCase() : "";
    }

    static boolean matches(String search, JsonObject row, String... fields) {
        if (search.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (row.has(field) && row.get(field).getAsString().toLowerCase().contains(search)) {
                return true;
            }
        }
        return false;
    }

    static int number(JsonObject row, String field) {
        JsonElement value = row.get(field);
        if (value == null || value.isJsonNull() || value.getAsString().isBlank()) {
            return 0;
        }
        return (int) Double.parseDouble(value.getAsString());
    }

    static boolean isNull(JsonObject row, String field) {
        return !row.has(field) || row.get(field).isJsonNull();
    }

    static int userId(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

}
