// Stand-in for the app's back end: the work order of a schedule or a ticket. The
// groups and a group's items, the spares to pick, save (submitted for approval), accept or reject.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Serves work orders for schedules and tickets from a shared Store: register loads seed data,
 * marks schedule 2002, its tasks and ticket 1002 as needing approval, then binds eight secured
 * routes, the list, save and accept-or-reject routes in a schedule and a ticket version. Each
 * route first resolves the schedule or ticket through parent, which drops one the user does not
 * see. save refuses an order already at status 3 or 4, needs a known group and at least one item
 * or spare, copies each spare's name and number from the spares list, and creates an order
 * numbered 7001 plus the count of existing orders. acceptOrReject acts only on an order at status
 * 3, so a save must come first. statusReply then writes the new status onto the order, its parent
 * and, for a schedule, each task whose users_schedule_id matches the schedule's id.
 */
final class WorkOrderEndpoints {
    private static final String PATH = "api/public/api/standaloneserviceagencyadmin/WorkOrderManagement/";
    private static final int SUBMITTED = 3;
    private static final int APPROVED = 4;
    private static final int REJECTED = 5;

    private WorkOrderEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-work-orders.json");
        // the seed's schedule SC-2002 and its tasks ask for a work order approval
        store.find("schedules", "id", "2002").addProperty("schedule_workorder_approval_required", 1);
        for (JsonElement task : store.list("my_tasks")) {
            if (task.getAsJsonObject().get("users_schedule_id").getAsString().equals("2002")) {
                task.getAsJsonObject().addProperty("schedule_workorder_approval_required", 1);
            }
        }
        // and the ticket TK-1002 (workorder_approved: its work order needs an approval)
        store.find("tickets", "id", "1002").addProperty("workorder_approved", 1);

        server.secured(PATH + "getWorkOrderGroupListForSchedule", (user, body) -> groupList(store, user, "schedule_id", body));
        server.secured(PATH + "getWorkOrderGroupListForTicket", (user, body) -> groupList(store, user, "ticket_id", body));
        StubServer.Handler items = (user, body) -> {
            JsonObject response = new JsonObject();
            response.add("work_order_items", groupItems(store, StartEndpoints.text(body, "id")));
            return StubServer.success(response);
        };
        server.secured(PATH + "getWorkOrderItems", items);
        server.secured(PATH + "getTicketWorkOrderItems", items);
        server.secured(PATH + "saveScheduleWorkOrderItems", (user, body) -> save(store, user, "schedule_id", body));
        server.secured(PATH + "saveTicketWorkOrderItems", (user, body) -> save(store, user, "ticket_id", body));
        server.secured(PATH + "acceptOrRejectWorkOrder", (user, body) -> acceptOrReject(store, user, "schedule_id", body));
        server.secured(PATH + "acceptOrRejectWorkOrderForTicket", (user, body) -> acceptOrReject(store, user, "ticket_id", body));
    }

    private static JsonObject groupList(Store store, JsonObject user, String key, JsonObject body) {
        JsonObject parent = parent(store, user, key, body);
        if (parent == null) {
            return StubServer.failure("No such " + (key.equals("schedule_id") ? "schedule" : "ticket"));
        }
        JsonObject response = new JsonObject();
        response.add("work_order_group", store.list("work_order_groups"));
        response.add("spare_list", store.list("work_order_spares"));
        response.add("default_taxes", new JsonArray());
        JsonObject order = store.find("work_orders", key, StartEndpoints.text(body, key));
        if (order != null) {
            JsonObject workorder = new JsonObject();
            for (String field : new String[] {"id", "workorder_reference_number", "grand_total", "fk_work_order_group_id"}) {
                workorder.add(field, order.get(field));
            }
            response.add("workorder", workorder);
            response.add("work_order_items", order.get("work_order_items"));
            response.add("spare_replacement", order.get("spare_replacement"));
        }
        return StubServer.success(response);
    }

    private static JsonObject save(Store store, JsonObject user, String key, JsonObject body) {
        JsonObject parent = parent(store, user, key, body);
        if (parent == null) {
            return StubServer.failure("No such " + (key.equals("schedule_id") ? "schedule" : "ticket"));
        }
        JsonObject order = store.find("work_orders", key, StartEndpoints.text(body, key));
        if (order != null && (order.get("work_order_status").getAsInt() == SUBMITTED || order.get("work_order_status").getAsInt() == APPROVED)) {
            return StubServer.failure("The work order can no longer be changed");
        }
        String group = StartEndpoints.text(body, "work_order_group_id");
        if (store.find("work_order_groups", "id", group) == null) {
            return StubServer.failure("Please choose a work order group");
        }
        JsonArray items = body.has("work_order_items") ? body.getAsJsonArray("work_order_items") : new JsonArray();
        JsonArray spares = body.has("spare_replacement") ? body.getAsJsonArray("spare_replacement") : new JsonArray();
        if (items.isEmpty() && spares.isEmpty()) {
            return StubServer.failure("Add an item or a spare to the work order");
        }
        // the app sends a spare's id, quantity and price: its name and number come from the spares list
        for (JsonElement element : spares) {
            JsonObject spare = element.getAsJsonObject();
            JsonObject known = store.find("work_order_spares", "fk_equipment_spareparts_id", StartEndpoints.text(spare, "fk_equipment_spareparts_id"));
            if (known == null) {
                return StubServer.failure("No such spare part");
            }
            spare.add("spareparts_name", known.get("spareparts_name"));
            spare.add("spareparts_id", known.get("spareparts_id"));
        }
        if (order == null) {
            order = new JsonObject();
            int id = 7001 + store.list("work_orders").size();
            order.addProperty("id", id);
            order.addProperty("workorder_reference_number", "WO-" + id);
            order.addProperty(key, StartEndpoints.text(body, key));
            store.list("work_orders").add(order);
        }
        // the group ids are text, as the screen compares them with the groups' ids
        order.addProperty("fk_work_order_group_id", group);
        order.add("work_order_items", items);
        order.add("spare_replacement", spares);
        order.addProperty("grand_total", StartEndpoints.text(body, "grand_total"));
        return statusReply(store, parent, key, order, SUBMITTED, "Work order submitted for approval");
    }

    private static JsonObject acceptOrReject(Store store, JsonObject user, String key, JsonObject body) {
        JsonObject parent = parent(store, user, key, body);
        JsonObject order = store.find("work_orders", "id", StartEndpoints.text(body, "workorder_id"));
        if (parent == null || order == null || !StartEndpoints.text(order, key).equals(StartEndpoints.text(body, key))) {
            return StubServer.failure("No such work order");
        }
        if (user.get("role_type").getAsInt() == 6) {
            return StubServer.failure("You cannot approve this work order");
        }
        if (order.get("work_order_status").getAsInt() != SUBMITTED) {
            return StubServer.failure("The work order is not waiting for approval");
        }
        String approve = StartEndpoints.text(body, "approve");
        if (!approve.equals("1") && !approve.equals("2")) {
            return StubServer.failure("Bad approval");
        }
        return approve.equals("1") ? statusReply(store, parent, key, order, APPROVED, "Work order approved")
                : statusReply(store, parent, key, order, REJECTED, "Work order rejected");
    }

    /** Keeps the status on the work order, its schedule or ticket (and the schedule's tasks). */
    private static JsonObject statusReply(Store store, JsonObject parent, String key, JsonObject order, int status, String message) {
        order.addProperty("work_order_status", status);
        parent.addProperty("work_order_status", status);
        parent.add("workorder_id", order.get("id"));
        if (key.equals("schedule_id")) {
            for (JsonElement task : store.list("my_tasks")) {
                if (task.getAsJsonObject().get("users_schedule_id").getAsString().equals(StartEndpoints.text(parent, "id"))) {
                    task.getAsJsonObject().addProperty("work_order_status", status);
                }
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        response.add("work_order_id", order.get("id"));
        response.addProperty("work_order_status", status);
        return StubServer.success(response);
    }

    private static JsonArray groupItems(Store store, String group) {
        JsonArray items = new JsonArray();
        for (JsonElement row : store.list("work_order_group_items")) {
            if (row.getAsJsonObject().get("group_id").getAsString().equals(group)) {
                JsonObject item = row.getAsJsonObject().deepCopy();
                item.remove("group_id");
                items.add(item);
            }
        }
        return items;
    }

    /** The schedule or ticket the request names, if the user sees it. */
    private static JsonObject parent(Store store, JsonObject user, String key, JsonObject body) {
        JsonObject parent = store.find(key.equals("schedule_id") ? "schedules" : "tickets", "id", StartEndpoints.text(body, key));
        return parent != null && DashboardEndpoints.sees(user, parent) ? parent : null;
    }
}
