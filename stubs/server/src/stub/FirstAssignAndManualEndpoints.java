// Stand-in for the app's back end: a site-inspection coordinator (role 4) with a service
// quote awaiting its first engineer, and the seeded asset manuals served as files.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class FirstAssignAndManualEndpoints {
    private static final String ASSETS = "api/public/api/standaloneserviceagencyadmin/equipmentcontroller/gridView";

    private FirstAssignAndManualEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-first-assign-manuals.json");
        for (JsonElement user : store.list("coordinator_users")) {
            store.list("users").add(user);
        }
        for (JsonElement contract : store.list("coordinator_amc_contracts")) {
            store.list("amc_contracts").add(contract);
        }

        // a seeded manual's relative path names a file the stand-in keeps (on the first list read);
        // the app downloads the path as it is, so the list gives its full URL
        Map<String, String> kept = new HashMap<>();
        StubServer.Handler assets = server.securedHandler(ASSETS);
        server.secured(ASSETS, (user, body) -> {
            JsonObject reply = assets.handle(user, body);
            synchronized (kept) {
                if (!reply.get("status").getAsBoolean()) {
                    return reply;
                }
                for (JsonElement model : reply.getAsJsonObject("response").getAsJsonArray("list")) {
                    for (JsonElement attachment : attachments(model)) {
                        for (String field : new String[] {"attachment_file_path", "attachmentfilepath"}) {
                            String path = StartEndpoints.text(attachment.getAsJsonObject(), field);
                            if (!path.isEmpty() && !path.startsWith("http")) {
                                String name = kept.computeIfAbsent(path, p -> store.keepFile(p.substring(p.lastIndexOf('/') + 1),
                                        ("%PDF-1.4 " + p).getBytes(StandardCharsets.UTF_8)));
                                attachment.getAsJsonObject().addProperty(field, server.baseUrl() + "files/" + name);
                            }
                        }
                    }
                }
                return reply;
            }
        });
    }

    private static JsonArray attachments(JsonElement model) {
        JsonObject row = model.getAsJsonObject();
        return row.has("attachments") && row.get("attachments").isJsonArray() ? row.getAsJsonArray("attachments") : new JsonArray();
    }
}
