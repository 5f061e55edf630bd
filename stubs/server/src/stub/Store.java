// Stand-in for the app's back end: the in-memory data, loaded from seed.json and changed by the
// requests; tokens issued at login name their user.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Store {
    private final JsonObject data;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public Store(JsonObject data) {
        this.data = data;
    }

    public static Store fromSeed() throws IOException {
        return new Store(read("/seed.json"));
    }

    /** Adds the lists and objects of another seed file (an area's data) to the store. */
    public synchronized void addSeed(String resource) {
        try {
            for (Map.Entry<String, JsonElement> entry : read(resource).entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    private static JsonObject read(String resource) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("no " + resource);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public synchronized JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of the list whose field has the value (compared as text), or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        for (JsonElement row : list(list)) {
            JsonObject item = row.getAsJsonObject();
            if (item.has(field) && item.get(field).getAsString().equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }

    /** Keeps an uploaded file under a new name, returned; file(name) gives it back. */
    public synchronized String keepFile(String name, byte[] content) {
        String stored = files.size() + 1 + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(stored, content);
        return stored;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    public synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("user_id").getAsInt());
        return token;
    }

    /** Ends every session of the user. */
    public synchronized void revokeTokens(int userId) {
        tokens.values().removeIf(id -> id == userId);
    }

    /** The user the "Bearer <token>" header names, or null for a missing or unknown token. */
    public synchronized JsonObject userForToken(String authorization) {
        Integer userId = tokens.get(tokenOf(authorization));
        return userId == null ? null : find("users", "user_id", String.valueOf(userId));
    }

    private static String tokenOf(String authorization) {
        if (authorization == null) {
            return "";
        }
        String value = authorization.trim();
        return value.regionMatches(true, 0, "Bearer ", 0, 7) ? value.substring(7).trim() : value;
    }
}
