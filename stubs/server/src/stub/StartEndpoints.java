// Stand-in for the app's back end: the start of the app. Client id and secret, the access token for
// an email and password, the session's user, the splash data (labels, look-ups, features, counts,
// contacts) for the signed-in user, forgot password and logout.
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StartEndpoints {
    private static final String BASE = "api/public/api/";
    private static final String ADMIN = BASE + "standaloneserviceagencyadmin/";

    private StartEndpoints() {
    }

    static void register(StubServer server, Store store) {
        server.open("api/public/customeradmin/getClientIdandSecret", (user, body) -> StubServer.success(store.object("client").deepCopy()));

        server.open(BASE + "oauth/access_token", (user, body) -> {
            JsonObject client = store.object("client");
            if (!"password".equals(text(body, "grant_type"))
                    || !client.get("client_id").getAsString().equals(text(body, "client_id"))
                    || !client.get("client_secret").getAsString().equals(text(body, "client_secret"))) {
                return StubServer.failure("Unknown client");
            }
            JsonObject account = store.find("users", "emailid", text(body, "username"));
            if (account == null || !account.get("password").getAsString().equals(text(body, "password"))) {
                return StubServer.failure("Invalid email or password");
            }
            JsonObject token = new JsonObject();
            token.addProperty("token_type", "Bearer");
            token.addProperty("access_token", store.issueToken(account));
            token.addProperty("refresh_token", store.issueToken(account));
            return StubServer.success(token);
        });

        server.secured(BASE + "loginController/login", (user, body) -> {
            JsonObject session = user.deepCopy();
            session.remove("password");
            return StubServer.success(session);
        });

        server.open(ADMIN + "loginController/ForgotPassword", (user, body) -> {
            JsonObject account = store.find("users", "emailid", text(body, "emailid"));
            if (account == null) {
                return StubServer.failure("No account uses this email");
            }
            return StubServer.message("A link to reset your password has been sent to " + account.get("emailid").getAsString());
        });

        server.secured(ADMIN + "loginController/Logout", (user, body) -> {
            store.revokeTokens(user.get("user_id").getAsInt());
            return StubServer.message("Logged out");
        });

        server.secured(ADMIN + "profilecontroller/getNotificationDetails", (user, body) -> StubServer.success(splash(store, user)));
    }

    /** What the splash screen stores: the shared settings, the labels in the user's language, and the user's status, counts and flags. */
    private static JsonObject splash(Store store, JsonObject user) {
        JsonObject response = store.object("settings").deepCopy();
        response.addProperty("upgrade_type", upgradeType(store.object("app_release"), StubServer.header("appVersion")));
        response.add("multi_language", ProfileEndpoints.labels(store, user));
        JsonObject status = new JsonObject();
        status.addProperty("role_name", user.get("role_name").getAsString());
        status.addProperty("status", user.get("status").getAsInt());
        status.addProperty("push_notification_preference", user.get("push_notification_preference").getAsInt());
        status.addProperty("email_preference", user.get("email_preference").getAsInt());
        response.add("user_status", status);

        int unread = 0;
        for (JsonElement row : store.list("notifications")) {
            JsonObject notification = row.getAsJsonObject();
            if (notification.get("user_id").getAsInt() == user.get("user_id").getAsInt()
                    && notification.get("read_status").getAsInt() == 0) {
                unread++;
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("count", unread);
        response.add("notify_count", count);

        response.addProperty("contactno", user.get("contact_no").getAsString());
        response.addProperty("contact_no_verify", user.get("contact_no_verify").getAsInt());
        response.addProperty("contractflag", user.get("contractflag").getAsBoolean());
        response.addProperty("is_global_serviceengineer", user.get("is_global_serviceengineer").getAsInt());
        response.addProperty("is_already_punch_in", user.get("is_already_punch_in").getAsInt());
        response.add("attendance", user.get("attendance").deepCopy());
        if (user.has("company_features")) {
            // the features the user's company turns on beyond the shared ones
            user.getAsJsonObject("company_features").entrySet()
                    .forEach(feature -> response.getAsJsonObject("features").add(feature.getKey(), feature.getValue().deepCopy()));
        }
        return response;
    }

    /** The update the app's version needs: 1 (forced) below the minimum version, 2 (offered) below the latest, else 0. */
    private static int upgradeType(JsonObject release, String version) {
        if (version == null) {
            return 0;
        }
        return older(version, text(release, "minimum_version")) ? 1 : older(version, text(release, "latest_version")) ? 2 : 0;
    }

    /** Compares dotted version numbers part by part ("3.3.9" is older than "3.3.17"). */
    private static boolean older(String version, String than) {
        String[] parts = version.split("\\.");
        String[] others = than.split("\\.");
        for (int i = 0; i < Math.max(parts.length, others.length); i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int other = i < others.length ? Integer.parseInt(others[i]) : 0;
            if (part != other) {
                return part < other;
            }
        }
        return false;
    }

    static String text(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : "";
    }
}
