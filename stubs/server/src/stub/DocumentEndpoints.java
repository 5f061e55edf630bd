// Stand-in endpoints of attachments and documents: files added to tickets and checklist
// answers, a ticket's installation documents, contract documents, the offline sync, asset images.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class DocumentEndpoints {
    private static final String ADMIN = "api/public/api/standaloneserviceagencyadmin/";

    public static void register(StubServer server, Store store) {
        store.addSeed("/seed-documents.json");
        contracts(server, store);

        // A new image of an asset model (mode_id) or of a spare part (spareparts_id): its uploaded path is kept
        server.secured(ADMIN + "equipmentcontroller/saveAssetModelImage", (user, body) -> image(store,
                "assets", "equipments_model_id", StartEndpoints.text(body, "mode_id"), "equipment_model_image", "equipment_model_image", StartEndpoints.text(body, "equipment_model_image")));
        server.secured(ADMIN + "sparepartsstockcontroller/saveSparePartsImage", (user, body) -> image(store,
                "spare_stock", "id", StartEndpoints.text(body, "spareparts_id"), "spareparts_image", "image", StartEndpoints.text(body, "image")));

        server.secured(ADMIN + "ticketmanagementcontroller/addTicketFiles", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = RaisedTicketEndpoints.ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                JsonObject files = body.has("attachments") && body.get("attachments").isJsonObject()
                        ? body.getAsJsonObject("attachments") : new JsonObject();
                JsonArray added = new JsonArray();
                for (Map.Entry<String, JsonElement> entry : files.entrySet()) {
                    JsonObject row = fileRow(entry.getValue().getAsJsonObject());
                    if (row == null) {
                        return StubServer.failure("A file has not been uploaded");
                    }
                    row.addProperty("fk_ticket_id", ticket.get("id").getAsString());
                    store.list("ticket_files").add(row);
                    added.add(row);
                }
                if (added.isEmpty()) {
                    return StubServer.failure("Add at least one file");
                }
                return files(added, "Files added");
            }
        });

        server.secured(ADMIN + "commonController/saveTaskAnswerAttachment", (user, body) -> {
            synchronized (store) {
                JsonArray files = body.has("checklist_files") ? body.getAsJsonArray("checklist_files") : new JsonArray();
                JsonArray added = new JsonArray();
                for (JsonElement file : files) {
                    JsonObject sent = file.getAsJsonObject();
                    JsonObject row = fileRow(sent);
                    if (row == null || StartEndpoints.text(sent, "fk_users_schedule_id").isEmpty()) {
                        return StubServer.failure("A file has not been uploaded");
                    }
                    row.addProperty("fk_users_schedule_id", StartEndpoints.text(sent, "fk_users_schedule_id"));
                    row.addProperty("fk_schedule_check_list_item_master_id", StartEndpoints.text(sent, "fk_schedule_check_list_item_master_id"));
                    store.list("task_answer_files").add(row);
                    added.add(row);
                }
                if (added.isEmpty()) {
                    return StubServer.failure("Add at least one file");
                }
                return files(added, "Files added");
            }
        });

        // A ticket's installation documents (its asset's) and breakdown documents (the files added to it)
        server.secured(ADMIN + "assetcontroller/getTicketInstallationDocuments", (user, body) -> {
            synchronized (store) {
                JsonObject ticket = RaisedTicketEndpoints.ticket(store, body, "id");
                if (ticket == null) {
                    return StubServer.failure("No such ticket");
                }
                String id = ticket.get("id").getAsString();
                JsonArray installation = new JsonArray();
                for (JsonElement row : store.list("ticket_installation_docs")) {
                    if (row.getAsJsonObject().get("fk_ticket_id").getAsString().equals(id)) {
                        installation.add(withFile(server, store, row.getAsJsonObject(), "files_location"));
                    }
                }
                JsonArray breakdown = new JsonArray();
                for (JsonElement row : store.list("ticket_files")) {
                    JsonObject file = row.getAsJsonObject();
                    if (file.get("fk_ticket_id").getAsString().equals(id)) {
                        JsonObject doc = new JsonObject();
                        doc.add("id", file.get("id"));
                        doc.add("ticket_files_name", file.get("item_files_name"));
                        doc.add("ticket_files_location", file.get("item_files_location"));
                        doc.add("files_location", file.get("item_files_location"));
                        doc.addProperty("files_type", new String[]{"", "image/jpeg", "video/mp4", "audio/m4a", "application/document"}[file.get("file_type").getAsInt()]);
                        breakdown.add(doc);
                    }
                }
                JsonObject response = new JsonObject();
                response.add("installation_docs", installation);
                response.add("breakdown_docs", breakdown);
                return StubServer.success(response);
            }
        });
    }

    /** The user's contract (1), compliance (2) and general (3) documents, and their save. */
    private static void contracts(StubServer server, Store store) {
        server.secured(ADMIN + "contractcompliancecontroller/getUserContractComplianceList", (user, body) -> {
            synchronized (store) {
                JsonObject response = new JsonObject();
                String[] kinds = {"contracts", "compliances", "general"};
                for (String kind : kinds) {
                    response.add(kind, new JsonArray());
                }
                for (JsonElement row : store.list("contract_documents")) {
                    JsonObject document = row.getAsJsonObject();
                    if (document.get("user_id").getAsInt() == user.get("user_id").getAsInt()) {
                        response.getAsJsonArray(kinds[document.get("kind").getAsInt() - 1]).add(document);
                    }
                }
                return StubServer.success(response);
            }
        });

        server.secured(ADMIN + "contractcompliancecontroller/savecontract", (user, body) -> {
            synchronized (store) {
                JsonArray list = body.has("list") ? body.getAsJsonArray("list") : new JsonArray();
                if (list.isEmpty()) {
                    return StubServer.failure("No document to save");
                }
                for (JsonElement item : list) {
                    JsonObject sent = item.getAsJsonObject();
                    JsonObject document = store.find("contract_documents", "id", StartEndpoints.text(sent, "id"));
                    if (document == null || document.get("user_id").getAsInt() != user.get("user_id").getAsInt()) {
                        return StubServer.failure("No such document");
                    }
                    if (StartEndpoints.text(sent, "contract_url").isEmpty()) {
                        return StubServer.failure("Upload the document");
                    }
                    if ("1".equals(StartEndpoints.text(sent, "expiry_date_flag")) && StartEndpoints.text(sent, "expiry_date").isEmpty()) {
                        return StubServer.failure("Select the expiry date");
                    }
                }
                for (JsonElement item : list) {
                    JsonObject sent = item.getAsJsonObject();
                    JsonObject document = store.find("contract_documents", "id", StartEndpoints.text(sent, "id"));
                    document.addProperty("contract_document", StartEndpoints.text(sent, "contract_url"));
                    document.addProperty("contract_document_path", StartEndpoints.text(sent, "contract_url"));
                    document.addProperty("contract_start_date", StartEndpoints.text(sent, "start_date"));
                    document.addProperty("expiry_date", StartEndpoints.text(sent, "expiry_date"));
                    document.addProperty("verification_status", 1);
                }
                return StubServer.message("Documents submitted for verification");
            }
        });
    }

    private static JsonObject image(Store store, String list, String idField, String id, String rowField, String field, String path) {
        synchronized (store) {
            if (path.isEmpty()) {
                return StubServer.failure("Upload the image");
            }
            boolean found = false;
            for (JsonElement row : store.list(list)) {
                if (row.getAsJsonObject().get(idField).getAsString().equals(id)) {
                    row.getAsJsonObject().addProperty(rowField, path);
                    found = true;
                }
            }
            if (!found) {
                return StubServer.failure("No such item");
            }
            JsonObject response = new JsonObject();
            response.addProperty("message", "Image updated");
            response.addProperty(field, path);
            return StubServer.success(response);
        }
    }

    /** A seeded row's file: kept in the store once, its URL in the row's field. */
    private static JsonObject withFile(StubServer server, Store store, JsonObject row, String urlField) {
        if (row.has("seed_file")) {
            String name = store.keepFile(row.remove("seed_file").getAsString(), ("%PDF-1.4 " + row.get("id")).getBytes());
            row.addProperty("stored_file", name);
        }
        JsonObject copy = row.deepCopy();
        copy.remove("stored_file");
        copy.addProperty(urlField, server.baseUrl() + "files/" + row.get("stored_file").getAsString());
        return copy;
    }

    /** A stored file row (the app's TaskAttachmentModel fields) from a sent file, or null without its uploaded path. */
    private static JsonObject fileRow(JsonObject sent) {
        String path = StartEndpoints.text(sent, "file_path");
        if (path.isEmpty()) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(System.nanoTime()));
        row.addProperty("item_files_location", path);
        row.addProperty("item_files_name", StartEndpoints.text(sent, "file_name"));
        row.addProperty("item_files_size", StartEndpoints.text(sent, "file_size"));
        row.addProperty("item_files_duration", StartEndpoints.text(sent, "item_files_duration"));
        row.addProperty("thumb_image", StartEndpoints.text(sent, "video_thumb_image"));
        // 1 image, 2 video, 3 audio, 4 document: the app sends media_type 1 for images and documents alike,
        // and the MIME type (file_type) that tells them apart
        int media = sent.has("media_type") ? sent.get("media_type").getAsInt() : 1;
        row.addProperty("file_type", media == 1 && StartEndpoints.text(sent, "file_type").startsWith("application/") ? 4 : media);
        row.addProperty("is_before", sent.has("is_before") ? sent.get("is_before").getAsInt() : 0);
        return row;
    }

    private static JsonObject files(JsonArray added, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        response.add("attachments", added);
        return StubServer.success(response);
    }
}
