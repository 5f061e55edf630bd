// Stand-in for the app's back end: the dashboard. The counts of new, in-progress and overdue
// tickets and schedules that the user sees, and the calendar's event count per day.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class DashboardEndpoints {
    private static final String ADMIN = "api/public/api/standaloneserviceagencyadmin/";
    private static final String TICKETS = ADMIN + "ticketmanagementcontroller/";
    private static final int SERVICE_ENGINEER = 6;

    private DashboardEndpoints() {
    }

    static void register(StubServer server, Store store) {
        // each tile counts the rows of the list that tapping it opens: an engineer's (or another
        // restricted role's) tasks and assigned tickets, everyone else's schedules and raised tickets
        StubServer.Handler counts = (user, body) -> {
            int role = user.get("role_type").getAsInt();
            boolean restricted = listsTasks(role) && role != 7;
            JsonObject response = new JsonObject();
            response.add("ticket", count(server, user, restricted ? TICKETS + "getEngineersTickets" : TICKETS + "gridview", "ticket_type"));
            response.add("schedule", count(server, user, listsTasks(role) ? ADMIN + "commonController/taskBasedGridViewSEAndMS"
                    : ADMIN + "schedulemonitoringcontroller/gridView", "schedule_type"));
            return StubServer.success(response);
        };
        server.secured(ADMIN + "dashboardController/index", counts);
        server.secured(ADMIN + "dashboardController/serviceEngineerDashboard", counts);

        server.secured(ADMIN + "eventcalendarcontroller/getCalendarCount", (user, body) -> {
            boolean tickets = StartEndpoints.text(body, "eventmgmttype").equals("1");
            // a restricted role's day tap lists its tasks, everyone else's the schedules
            String list = tickets ? "tickets" : listsTasks(user.get("role_type").getAsInt()) ? "my_tasks" : "schedules";
            String dateField = tickets ? "ticket_date" : "schedule_date";
            // the month the calendar shows, as its title ("MMMM yyyy")
            String title = StartEndpoints.text(body, "calendartitle");
            YearMonth month = title.isEmpty() ? null : YearMonth.parse(title, DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
            Map<String, Integer> perDay = new TreeMap<>();
            for (JsonElement row : store.list(list)) {
                JsonObject item = row.getAsJsonObject();
                if (sees(user, item) && (month == null || item.get(dateField).getAsString().startsWith(month.toString()))) {
                    perDay.merge(item.get(dateField).getAsString().substring(0, 10), 1, Integer::sum);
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

    /** Whether the role's schedule lists (the tile's and the calendar day's) are its own tasks. */
    private static boolean listsTasks(int role) {
        return role == SERVICE_ENGINEER || role == 4 || role == 7 || role == 9 || role == 12;
    }

    /** An engineer sees what is assigned to them; everyone else sees all of the company's. */
    static boolean sees(JsonObject user, JsonObject item) {
        return user.get("role_type").getAsInt() != SERVICE_ENGINEER
                || item.get("assigned_user_id").getAsInt() == user.get("user_id").getAsInt();
    }

    /** The rows the list endpoint answers for its tabs 1 (new), 2 (in progress) and 3 (overdue), all on one page. */
    private static JsonObject count(StubServer server, JsonObject user, String list, String tabField) {
        JsonObject counts = new JsonObject();
        String[] tiles = {"new", "inprogress", "overdue"};
        for (int tab = 1; tab <= tiles.length; tab++) {
            JsonObject request = new JsonObject();
            request.addProperty(tabField, tab);
            request.addProperty("count", Integer.MAX_VALUE);
            // the schedule grid reads its tab and page size from tabledata
            request.add("tabledata", request.deepCopy());
            JsonObject reply = server.securedHandler(list).handle(user, request);
            counts.addProperty(tiles[tab - 1], reply.getAsJsonObject("response").getAsJsonArray("list").size());
        }
        return counts;
    }
}
