// Stand-in for the app's back end: the signed-in user's own things. Punch in and out, the
// notifications list and its read mark, mobile number verification by OTP, the profile, the
// password, the settings (languages, notification switches), the engineer's unavailability and
// location, and the offline sync of queued actions.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Handlers change the signed-in user's JsonObject in place and append rows to Store lists.
 * Punch-in sets is_already_punch_in and returns the log ids that punch-out must send back.
 * checkcontactno stores a random six-digit code, and updateotpverify checks it against the last
 * code stored for that user and number, then removes it. A password change revokes the user's
 * tokens. labels lays the chosen language's texts over the English table, and language falls back
 * to the first listed language when the preference names none.
 */
final class ProfileEndpoints {
    private static final String BASE = "api/public/api/";
    private static final String ADMIN = BASE + "standaloneserviceagencyadmin/";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Random RANDOM = new Random();

    private ProfileEndpoints() {
    }

    static void register(StubServer server, Store store) {
        store.addSeed("/seed-profile.json");

        server.secured(ADMIN + "attendanceManagementController/userPunchIn", (user, body) -> {
            if (user.get("is_already_punch_in").getAsInt() == 1) {
                return StubServer.failure("You have already punched in");
            }
            JsonArray logs = store.list("attendance_logs");
            JsonObject log = new JsonObject();
            log.addProperty("users_attendance_id", user.get("user_id").getAsInt());
            log.addProperty("users_attendance_log_id", logs.size() + 1);
            log.addProperty("user_id", user.get("user_id").getAsInt());
            log.addProperty("punch_in_lat", StartEndpoints.text(body, "punch_in_lat"));
            log.addProperty("punch_in_lang", StartEndpoints.text(body, "punch_in_lang"));
            log.addProperty("punch_in_location", StartEndpoints.text(body, "punch_in_location"));
            log.addProperty("status", "in");
            logs.add(log);
            JsonObject ids = new JsonObject();
            ids.addProperty("users_attendance_id", log.get("users_attendance_id").getAsInt());
            ids.addProperty("users_attendance_log_id", log.get("users_attendance_log_id").getAsInt());
            user.addProperty("is_already_punch_in", 1);
            user.add("attendance", ids.deepCopy());
            JsonObject response = new JsonObject();
            response.addProperty("message", "Punched in");
            response.add("postdata", ids);
            return StubServer.success(response);
        });

        server.secured(ADMIN + "attendanceManagementController/userPunchOut", (user, body) -> {
            JsonObject log = store.find("attendance_logs", "users_attendance_log_id", StartEndpoints.text(body, "users_attendance_log_id"));
            if (log == null || log.get("user_id").getAsInt() != user.get("user_id").getAsInt()
                    || !"in".equals(log.get("status").getAsString())
                    || !StartEndpoints.text(body, "users_attendance_id").equals(log.get("users_attendance_id").getAsString())) {
                return StubServer.failure("No open attendance to punch out of");
            }
            log.addProperty("punch_out_lat", StartEndpoints.text(body, "punch_out_lat"));
            log.addProperty("punch_out_lang", StartEndpoints.text(body, "punch_out_lang"));
            log.addProperty("punch_out_location", StartEndpoints.text(body, "punch_out_location"));
            log.addProperty("status", "out");
            user.addProperty("is_already_punch_in", 0);
            return StubServer.message("Punched out");
        });

        server.secured(ADMIN + "notificationscontroller/gridView", (user, body) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement row : store.list("notifications")) {
                JsonObject item = row.getAsJsonObject();
                if (item.get("user_id").getAsInt() == user.get("user_id").getAsInt()) {
                    mine.add(item);
                }
            }
            mine.sort((a, b) -> b.get("created_date").getAsString().compareTo(a.get("created_date").getAsString()));
            int count = body.has("count") ? body.get("count").getAsInt() : 10;
            int page = body.has("page") ? body.get("page").getAsInt() : 1;
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * count; i < Math.min(mine.size(), page * count); i++) {
                list.add(notification(mine.get(i)));
            }
            JsonObject response = new JsonObject();
            response.add("list", list);
            response.addProperty("total", mine.size());
            return StubServer.success(response);
        });

        server.secured(ADMIN + "notificationscontroller/saveAction", (user, body) -> {
            JsonObject item = store.find("notifications", "id", StartEndpoints.text(body, "id"));
            if (item == null || item.get("user_id").getAsInt() != user.get("user_id").getAsInt()) {
                return StubServer.failure("No such notification");
            }
            item.addProperty("read_status", 1);
            return StubServer.success(notification(item));
        });

        server.secured(ADMIN + "profileController/checkcontactno", (user, body) -> {
            String number = StartEndpoints.text(body, "contactno").trim();
            if (!number.matches("\\+?[0-9]{10,15}")) {
                return StubServer.failure("Enter a valid mobile number");
            }
            for (JsonElement row : store.list("users")) {
                JsonObject other = row.getAsJsonObject();
                if (other != user && other.get("contact_no").getAsString().equals(number)) {
                    return StubServer.failure("This mobile number is used by another account");
                }
            }
            JsonObject otp = new JsonObject();
            otp.addProperty("user_id", user.get("user_id").getAsInt());
            otp.addProperty("contactno", number);
            otp.addProperty("mobile_otp", String.format("%06d", RANDOM.nextInt(1_000_000)));
            store.list("mobile_otps").add(otp);
            return StubServer.message("An OTP has been sent to " + number);
        });

        server.secured(ADMIN + "profileController/updateotpverify", (user, body) -> {
            String number = StartEndpoints.text(body, "contactno");
            JsonObject latest = null;
            for (JsonElement row : store.list("mobile_otps")) {
                JsonObject otp = row.getAsJsonObject();
                if (otp.get("user_id").getAsInt() == user.get("user_id").getAsInt() && otp.get("contactno").getAsString().equals(number)) {
                    latest = otp;
                }
            }
            if (latest == null || !latest.get("mobile_otp").getAsString().equals(StartEndpoints.text(body, "mobile_otp"))) {
                return StubServer.failure("The verification code is wrong");
            }
            store.list("mobile_otps").remove(latest);
            user.addProperty("contact_no", number);
            user.addProperty("contact_no_verify", 1);
            JsonObject response = new JsonObject();
            response.addProperty("message", "Your mobile number is verified");
            response.addProperty("contact_no_verify", 1);
            return StubServer.success(response);
        });

        server.secured(ADMIN + "profilecontroller/getAction", (user, body) -> {
            JsonObject details = new JsonObject();
            for (String field : new String[]{"user_firstname", "user_lastname", "emailid", "contact_no", "profile_image", "address", "company_name"}) {
                details.add(field, user.get(field));
            }
            details.addProperty("userloginname", user.has("userloginname") ? user.get("userloginname").getAsString() : user.get("emailid").getAsString());
            JsonObject response = new JsonObject();
            response.add("profileDetails", details);
            return StubServer.success(response);
        });

        server.secured(ADMIN + "profilecontroller/saveAction", (user, body) -> {
            String first = StartEndpoints.text(body, "user_firstname").trim();
            String email = StartEndpoints.text(body, "emailid").trim();
            if (first.isEmpty()) {
                return StubServer.failure("The first name is required");
            }
            if (!EMAIL.matcher(email).matches()) {
                return StubServer.failure("Enter a valid email");
            }
            user.addProperty("user_firstname", first);
            user.addProperty("user_lastname", StartEndpoints.text(body, "user_lastname").trim());
            user.addProperty("address", StartEndpoints.text(body, "address"));
            user.addProperty("userloginname", StartEndpoints.text(body, "userloginname"));
            if (body.has("profile_image")) {
                user.addProperty("profile_image", StartEndpoints.text(body, "profile_image"));
            }
            user.addProperty("user_name", first + " " + user.get("user_lastname").getAsString());
            String number = StartEndpoints.text(body, "contact_no").trim();
            JsonObject response = new JsonObject();
            if (!number.equals(user.get("contact_no").getAsString())) {
                user.addProperty("contact_no", number);
                user.addProperty("contact_no_verify", 0);
            }
            response.addProperty("message", "Profile updated");
            response.addProperty("contact_no_verify", user.get("contact_no_verify").getAsInt());
            return StubServer.success(response);
        });

        server.secured(ADMIN + "profilecontroller/changeUserPassword", (user, body) -> {
            String password = StartEndpoints.text(body, "password");
            if (!user.get("password").getAsString().equals(StartEndpoints.text(body, "currentpassword"))) {
                return StubServer.failure("The current password is wrong");
            }
            if (password.length() < 6) {
                return StubServer.failure("The new password needs at least 6 characters");
            }
            if (!password.equals(StartEndpoints.text(body, "confirmpassword"))) {
                return StubServer.failure("The passwords do not match");
            }
            user.addProperty("password", password);
            store.revokeTokens(user.get("user_id").getAsInt());
            return StubServer.message("Your password has been changed");
        });

        server.secured(BASE + "profilecontroller/getSettingsInfo", (user, body) -> {
            JsonObject status = new JsonObject();
            status.addProperty("push_notification_preference", user.get("push_notification_preference").getAsInt());
            status.addProperty("email_preference", user.get("email_preference").getAsInt());
            JsonObject language = language(store, user);
            status.addProperty("language_preference", language.get("name").getAsString());
            status.addProperty("is_rtl", language.get("is_rtl").getAsInt());
            JsonObject response = new JsonObject();
            response.add("user_status", status);
            response.add("languages", store.list("languages").deepCopy());
            return StubServer.success(response);
        });

        server.secured(ADMIN + "profilecontroller/updateLanguagePreference", (user, body) -> {
            JsonObject language = store.find("languages", "name", StartEndpoints.text(body, "language_preference"));
            if (language == null) {
                return StubServer.failure("Choose a language");
            }
            user.addProperty("language_preference", language.get("name").getAsString());
            JsonObject response = new JsonObject();
            response.addProperty("message", "Language updated");
            response.add("multi_language", labels(store, user));
            return StubServer.success(response);
        });

        server.secured(ADMIN + "profilecontroller/notificationStatus", (user, body) -> {
            String type = StartEndpoints.text(body, "notify_type");
            String field = "1".equals(type) ? "email_preference" : "2".equals(type) ? "push_notification_preference" : null;
            String value = StartEndpoints.text(body, "notification_status");
            if (field == null || !(value.equals("0") || value.equals("1"))) {
                return StubServer.failure("Unknown notification setting");
            }
            user.addProperty(field, Integer.parseInt(value));
            return StubServer.message("Notification setting updated");
        });

        server.secured(ADMIN + "serviceengineermanagementcontroller/UpdateAvailability", (user, body) -> {
            if (user.get("role_type").getAsInt() != 6) {
                return StubServer.failure("Only service engineers set their availability");
            }
            String type = StartEndpoints.text(body, "unavailability_type");
            if (StartEndpoints.text(body, "unavailability_reason").isBlank()) {
                return StubServer.failure("The reason is required");
            }
            if ("2".equals(type) ? StartEndpoints.text(body, "unavailability_time_from").isEmpty() || StartEndpoints.text(body, "unavailability_time_to").isEmpty()
                    : StartEndpoints.text(body, "unavailability_date").isEmpty()) {
                return StubServer.failure("The dates or times are required");
            }
            JsonObject row = body.deepCopy();
            row.addProperty("user_id", user.get("user_id").getAsInt());
            store.list("engineer_unavailability").add(row);
            return StubServer.message("Availability updated");
        });

        server.secured(ADMIN + "profilecontroller/updateServiceEngineerLocation", (user, body) -> {
            if (StartEndpoints.text(body, "serviceengineer_current_latitude").isEmpty() || StartEndpoints.text(body, "serviceengineer_current_longitude").isEmpty()) {
                return StubServer.failure("The location is required");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user.get("user_id").getAsInt());
            row.addProperty("latitude", StartEndpoints.text(body, "serviceengineer_current_latitude"));
            row.addProperty("longitude", StartEndpoints.text(body, "serviceengineer_current_longitude"));
            store.list("engineer_locations").add(row);
            return StubServer.message("Location updated");
        });

        server.secured(ADMIN + "OfflineSyncController/syncofflineData", (user, body) -> {
            if (!body.has("sync_data")) {
                return StubServer.failure("Nothing to sync");
            }
            JsonObject row = body.deepCopy();
            row.addProperty("user_id", user.get("user_id").getAsInt());
            store.list("offline_sync_batches").add(row);
            return StubServer.message("Synced");
        });
    }

    /** A notification under the names the app reads. */
    private static JsonObject notification(JsonObject item) {
        JsonObject out = new JsonObject();
        out.addProperty("id", item.get("id").getAsString());
        out.addProperty("notification_title", item.has("title") ? item.get("title").getAsString() : "");
        out.addProperty("notification_message", item.get("message").getAsString());
        out.addProperty("notification_reference_id", item.has("reference_id") ? item.get("reference_id").getAsString() : "");
        out.addProperty("notification_sub_reference_id", item.has("sub_reference_id") ? item.get("sub_reference_id").getAsString() : "");
        out.addProperty("notification_read_status", item.get("read_status").getAsInt());
        out.addProperty("notification_type", item.get("notification_type").getAsInt());
        out.addProperty("createddatetime", item.get("created_date").getAsString());
        return out;
    }

    /** The labels in the user's language: the English table (settings.multi_language) with the language's own texts over it. */
    static JsonObject labels(Store store, JsonObject user) {
        JsonObject labels = store.object("settings").getAsJsonObject("multi_language").deepCopy();
        JsonObject translated = store.object("language_labels").getAsJsonObject(language(store, user).get("name").getAsString());
        if (translated != null) {
            translated.entrySet().forEach(e -> labels.add(e.getKey(), e.getValue()));
        }
        return labels;
    }

    private static JsonObject language(Store store, JsonObject user) {
        String name = user.has("language_preference") ? user.get("language_preference").getAsString() : "English";
        JsonObject language = store.find("languages", "name", name);
        return language != null ? language : store.list("languages").get(0).getAsJsonObject();
    }
}
