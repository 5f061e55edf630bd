// Stand-in for the app's back end: the quote user's service quote (details, save, submit), the
// work group's site-inspection engineers and their assignment, and a site inspection's details,
// check in / check out and its saved or confirmed report.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Registers handlers that read and change the service rows in the shared Store, each located by
 * find, which walks every contract's services and keeps the last match (a value of 0 never
 * matches). A quote moves from quote_status 1 or 2 to 2 when saved or 3 when submitted. Its
 * site_status moves from 0 or 6 to 1 on assignment, from 5 or 4 to 4 on check-in, and through
 * report to 2, 4 or 3. Check-in appends a site_trackings row that stays open until check-out sets
 * its checkout_time, and openCheckIn refuses a second open row for the same user.
 */
final class InspectionEndpoints {
    private static final String AMC = "api/public/api/standaloneserviceagencyadmin/amcmanagementController/";
    private static final String SITE = "api/public/api/standaloneserviceagencyadmin/siteInspectionController/";

    private InspectionEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-inspections.json");
        for (JsonElement contract : store.list("inspection_amc_contracts")) {
            store.list("amc_contracts").add(contract);
        }
        JsonObject pump = find(store, "customer_amc_service_id", 21)[1];
        pump.addProperty("inspection_img_document", store.keepFile("pump.jpg", new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}));

        // the quote user's service with its tasks, checklists and units
        server.secured(AMC + "getAMCServiceDetailsForQuoteUser", (user, body) -> {
            JsonObject[] found = find(store, "customer_amc_service_id", AmcEndpoints.number(body, "customer_amc_service_id"));
            if (found == null || AmcEndpoints.number(found[1], "quote_user_id") != AmcEndpoints.userId(user)) {
                return StubServer.failure("No such service quote");
            }
            return StubServer.success(details(server, found));
        });

        server.secured(AMC + "saveamcServiceQuote", (user, body) -> {
            JsonObject[] found = find(store, "customer_amc_service_id", AmcEndpoints.number(body, "customer_amc_service_id"));
            if (found == null || AmcEndpoints.number(found[1], "quote_user_id") != AmcEndpoints.userId(user)) {
                return StubServer.failure("No such service quote");
            }
            JsonObject service = found[1];
            int status = AmcEndpoints.number(body, "quote_status");
            if (AmcEndpoints.number(service, "quote_status") != 1 && AmcEndpoints.number(service, "quote_status") != 2) {
                return StubServer.failure("This quote has already been submitted");
            }
            if (AmcEndpoints.number(body, "no_of_service") <= 0 || !body.has("service_task")) {
                return StubServer.failure("Please fill in the number of services");
            }
            for (String field : new String[] {"no_of_service", "no_of_asset", "price_per_service", "service_total_price"}) {
                service.add(field, body.get(field));
            }
            for (JsonElement sent : body.getAsJsonArray("service_task")) {
                JsonObject task = sent.getAsJsonObject();
                for (JsonElement kept : service.getAsJsonArray("service_task")) {
                    if (AmcEndpoints.number(kept.getAsJsonObject(), "customer_amc_service_users_task_id")
                            == AmcEndpoints.number(task, "customer_amc_service_users_task_id")) {
                        for (String field : new String[] {"per_frequency_price", "no_of_qty", "service_task_total_price"}) {
                            kept.getAsJsonObject().add(field, task.get(field));
                        }
                    }
                }
            }
            service.addProperty("quote_status", status == 3 ? 3 : 2);
            return StubServer.message(status == 3 ? "The quote has been submitted" : "The quote has been saved");
        });

        // the engineers of the service's work group
        server.secured(AMC + "getWorkGroupUsers", (user, body) -> {
            JsonObject[] found = find(store, "customer_amc_service_users_id", AmcEndpoints.number(body, "customer_amc_service_users_id"));
            if (found == null) {
                return StubServer.failure("No such service");
            }
            JsonArray engineers = new JsonArray();
            for (JsonElement row : store.list("amc_workgroup_users")) {
                JsonObject member = row.getAsJsonObject();
                if (AmcEndpoints.number(member, "workgroup_id") == AmcEndpoints.number(found[1], "work_group_id")) {
                    JsonObject engineer = new JsonObject();
                    engineer.add("user_id", member.get("user_id"));
                    engineer.add("username", member.get("name"));
                    engineers.add(engineer);
                }
            }
            JsonObject response = new JsonObject();
            response.add("workgroup_users_inspection", engineers);
            return StubServer.success(response);
        });

        server.secured(AMC + "assignToWorkGroup", (user, body) -> {
            JsonArray users = body.has("assign_users") ? body.getAsJsonArray("assign_users") : new JsonArray();
            if (users.size() == 0) {
                return StubServer.failure("Please select an engineer");
            }
            JsonObject assigned = users.get(0).getAsJsonObject();
            JsonObject[] found = find(store, "customer_amc_service_id", AmcEndpoints.number(assigned, "customer_amc_service_id"));
            if (found == null || AmcEndpoints.number(found[1], "quote_user_id") != AmcEndpoints.userId(user)) {
                return StubServer.failure("No such service");
            }
            JsonObject engineer = null;
            for (JsonElement row : store.list("amc_workgroup_users")) {
                JsonObject member = row.getAsJsonObject();
                if (AmcEndpoints.number(member, "user_id") == AmcEndpoints.number(assigned, "user_id")
                        && AmcEndpoints.number(member, "workgroup_id") == AmcEndpoints.number(found[1], "work_group_id")) {
                    engineer = member;
                }
            }
            int site = AmcEndpoints.number(found[1], "site_status");
            if (engineer == null) {
                return StubServer.failure("This engineer is not in the service's work group");
            }
            if (site != 0 && site != 6) {
                return StubServer.failure("The site inspection is already assigned");
            }
            found[1].add("amc_service_site_users_id", engineer.get("user_id"));
            found[1].add("amc_service_site_users_name", engineer.get("name"));
            found[1].addProperty("site_status", 1);
            found[1].addProperty("is_assigned_site_inspection", 1);
            found[1].addProperty("assign_comments", StartEndpoints.text(assigned, "comments"));
            return StubServer.message("The site inspection has been assigned");
        });

        // a site inspection for its engineer or its quote user
        server.secured(SITE + "getSiteInspectionDetails", (user, body) -> {
            JsonObject[] found = site(store, user, body);
            if (found == null) {
                return StubServer.failure("No such site inspection");
            }
            JsonObject details = details(server, found);
            JsonObject open = openCheckIn(store, AmcEndpoints.number(found[1], "amc_service_site_users_id"));
            if (open != null) {
                details.add("fk_customer_amc_service_site_users_id", open.get("customer_amc_service_site_id"));
                details.add("checkedin_reference_number", open.get("request_number"));
            }
            return StubServer.success(details);
        });

        server.secured(SITE + "siteCheckInByUser", (user, body) -> {
            JsonObject[] found = site(store, user, body);
            if (found == null || AmcEndpoints.number(found[1], "amc_service_site_users_id") != AmcEndpoints.userId(user)) {
                return StubServer.failure("No such site inspection");
            }
            int status = AmcEndpoints.number(found[1], "site_status");
            if (status != 5 && status != 4) {
                return StubServer.failure("Accept the site inspection before checking in");
            }
            if (openCheckIn(store, AmcEndpoints.userId(user)) != null) {
                return StubServer.failure("You are already checked in at a site");
            }
            JsonArray trackings = store.list("site_trackings");
            JsonObject tracking = new JsonObject();
            tracking.addProperty("tracking_id", 500 + trackings.size() + 1);
            tracking.add("customer_amc_service_site_id", found[1].get("customer_amc_service_site_id"));
            tracking.add("request_number", found[0].get("request_number"));
            tracking.addProperty("user_id", AmcEndpoints.userId(user));
            tracking.add("check_in_lat", body.get("check_lat"));
            tracking.add("check_in_long", body.get("check_long"));
            tracking.addProperty("checkin_time", now());
            trackings.add(tracking);
            found[1].add("sitetrackingId", tracking.get("tracking_id"));
            found[1].add("checkin_time", tracking.get("checkin_time"));
            found[1].addProperty("site_status", 4);
            JsonObject response = new JsonObject();
            response.addProperty("message", "You have checked in");
            response.add("tracking_id", tracking.get("tracking_id"));
            response.add("checkin_time", tracking.get("checkin_time"));
            return StubServer.success(response);
        });

        server.secured(SITE + "siteCheckOutByUser", (user, body) -> {
            JsonObject open = openCheckIn(store, AmcEndpoints.userId(user));
            if (open == null || AmcEndpoints.number(open, "tracking_id") != AmcEndpoints.number(body, "tracking_id")
                    || AmcEndpoints.number(open, "customer_amc_service_site_id") != AmcEndpoints.number(body, "customer_amc_service_site_id")) {
                return StubServer.failure("You are not checked in at this site");
            }
            open.add("check_out_lat", body.get("check_lat"));
            open.add("check_out_long", body.get("check_long"));
            open.addProperty("checkout_time", now());
            JsonObject[] found = site(store, user, body);
            found[1].addProperty("sitetrackingId", 0);
            found[1].add("checkout_time", open.get("checkout_time"));
            return StubServer.message("You have checked out");
        });

        // the engineer saves (4) or submits (2) the report; the quote user confirms it (3)
        server.secured(SITE + "saveSiteInspectionDetails", (user, body) -> report(store, user, body, false));
        server.secured(SITE + "confirmSiteInspectionDetails", (user, body) -> report(store, user, body, true));
    }

    private static JsonObject report(Store store, JsonObject user, JsonObject body, boolean confirm) {
        JsonObject[] found = site(store, user, body);
        if (found == null) {
            return StubServer.failure("No such site inspection");
        }
        JsonObject service = found[1];
        int status = AmcEndpoints.number(service, "site_status");
        if (confirm ? AmcEndpoints.number(service, "quote_user_id") != AmcEndpoints.userId(user) || status != 2
                : AmcEndpoints.number(service, "amc_service_site_users_id") != AmcEndpoints.userId(user) || (status != 4 && status != 5)) {
            return StubServer.failure(confirm ? "Only a submitted inspection can be confirmed" : "Check in to the site before saving the inspection");
        }
        if (StartEndpoints.text(body, "comments").isBlank()) {
            return StubServer.failure("Please enter a description");
        }
        for (String field : new String[] {"comments", "asset", "inspection_img_document", "inspection_img_details_info",
                "inspection_pdf_document", "inspection_pdf_details_info"}) {
            if (body.has(field)) {
                service.add(field, body.get(field));
            }
        }
        int next = confirm ? 3 : AmcEndpoints.number(body, "site_status") == 2 ? 2 : 4;
        service.addProperty("site_status", next);
        return StubServer.message(next == 3 ? "The site inspection has been confirmed"
                : next == 2 ? "The site inspection has been submitted" : "The site inspection has been saved");
    }

    /** The contract and service whose field holds the value, or null. */
    private static JsonObject[] find(Store store, String field, int value) {
        JsonObject[] found = new JsonObject[2];
        AmcEndpoints.forEachService(store, (contract, service) -> {
            if (value != 0 && AmcEndpoints.number(service, field) == value) {
                found[0] = contract;
                found[1] = service;
            }
        });
        return found[1] == null ? null : found;
    }

    /** The site the request names, when the user is its engineer or its quote user. */
    private static JsonObject[] site(Store store, JsonObject user, JsonObject body) {
        JsonObject[] found = find(store, "customer_amc_service_site_id", AmcEndpoints.number(body, "customer_amc_service_site_id"));
        if (found == null || (AmcEndpoints.number(found[1], "amc_service_site_users_id") != AmcEndpoints.userId(user)
                && AmcEndpoints.number(found[1], "quote_user_id") != AmcEndpoints.userId(user))) {
            return null;
        }
        return found;
    }

    private static JsonObject openCheckIn(Store store, int userId) {
        for (JsonElement row : store.list("site_trackings")) {
            JsonObject tracking = row.getAsJsonObject();
            if (AmcEndpoints.number(tracking, "user_id") == userId && !tracking.has("checkout_time")) {
                return tracking;
            }
        }
        return null;
    }

    /** The service row with its tasks (checklist items named as the app reads them) and units. */
    private static JsonObject details(StubServer server, JsonObject[] found) {
        JsonObject details = AmcEndpoints.withUom(AmcEndpoints.serviceRow(found[0], found[1]));
        JsonArray tasks = found[1].getAsJsonArray("service_task").deepCopy();
        for (JsonElement task : tasks) {
            for (JsonElement item : task.getAsJsonObject().getAsJsonArray("service_task_items")) {
                JsonObject row = item.getAsJsonObject();
                if (!row.has("service_task_item") && row.has("item_name")) {
                    row.add("service_task_item", row.get("item_name"));
                }
            }
        }
        details.add("service_task", tasks);
        for (String document : new String[] {"inspection_img_document", "inspection_pdf_document"}) {
            String name = StartEndpoints.text(found[1], document);
            details.addProperty(document + "_url", name.isEmpty() || name.startsWith("http") ? name : server.baseUrl() + "files/" + name);
        }
        details.add("model", found[1].has("model") ? found[1].get("model") : new JsonArray());
        details.add("spareparts", found[1].has("spareparts") ? found[1].get("spareparts") : new JsonArray());
        return details;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
