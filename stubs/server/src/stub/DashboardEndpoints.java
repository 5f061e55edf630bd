// Stand-in for the app's back end: the dashboard. The counts of new, in-progress and overdue
// tickets and schedules that the user sees, and the calendar's event count per day.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

final class DashboardEndpoints {
    private static final String ADMIN = "api/public/api/standaloneserviceagencyadmin/";
    private static final int SERVICE_ENGINEER = 6;

    private DashboardEndpoints() {
    }

    static void register(StubServer server, Store store) {
        StubServer.Handler counts = (user, body) -> {
            JsonObject response = new JsonObject();
            response.add("ticket", count(store, "tickets", "ticket_status", user));
            response.add("schedule", count(store, "schedules", "schedule_status", user));
            return StubServer.success(response);
        };
        server.secured(ADMIN + "dashboardController/index", counts);
        server.secured(ADMIN + "dashboardController/serviceEngineerDashboard", counts);

        server.secured(ADMIN + "eventcalendarcontroller/getCalendarCount", (user, body) -> {
            boolean tickets = StartEndpoints.text(body, "eventmgmttype").equals("1");
            String list = tickets ? "tickets" : "schedules";
            String dateField = tickets ? "ticket_date" : "schedule_date";
            Map<String, Integer> perDay = new TreeMap<>();
            for (JsonElement row : store.list(list)) {
                JsonObject item = row.getAsJsonObject();
                if (sees(user, item)) {
                    perDay.merge(item.get(dateField).getAsString(), 1, Integer::sum);
                }
            }
            JsonArray events = new JsonArray();
            for (Map.Entry<String, Integer> day : perDay.entrySet()) {
                JsonObject event = new JsonObject();
                event.addProperty("event_date", day.getKey());
                event.addProperty("eventcount", day.getValue());
                events.add(event);
            }
            JsonObject response = new JsonObject();
            response.add("events", events);
            return StubServer.success(response);
        });
    }

    /** An engineer sees what is assigned to them; everyone else sees all of the company's. */
    static boolean sees(JsonObject user, JsonObject item) {
        return user.get("role_type").getAsInt() != SERVICE_ENGINEER
                || item.get("assigned_user_id").getAsInt() == user.get("user_id").getAsInt();
    }

    private static JsonObject count(Store store, String list, String statusField, JsonObject user) {
        int fresh = 0;
        int inProgress = 0;
        int overdue = 0;
        for (JsonElement row : store.list(list)) {
            JsonObject item = row.getAsJsonObject();
            if (!sees(user, item)) {
                continue;
            }
            if (item.get("overdue").getAsInt() == 1) {
                overdue++;
            } else if (item.get(statusField).getAsInt() == 1) {
                fresh++;
            } else if (item.get(statusField).getAsInt() == 2) {
                inProgress++;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("new", fresh);
        counts.addProperty("inprogress", inProgress);
        counts.addProperty("overdue", overdue);
        return counts;
    }
}
