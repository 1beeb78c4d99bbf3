// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// remittance (transfer) requests and their files (shared/notes/g6-remittance.md).
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Base64;

/** Transfer requests of a person's accounts (type 0 withdrawal, 1 deposit), the fund's bank accounts, request images. */
final class RemittanceApi {

    /** TransferRequestresultlist's fields: a request row as the app reads it. */
    static final String[] REQUEST_FIELDS = {"id", "tblAccount_ID", "tblAccount_Code", "cardNumber", "iban", "depositNumber",
            "depositOwner", "amount", "bankName", "date", "time", "description", "idPey", "status", "type", "transferRequestBank_ID"};

    private RemittanceApi() {
    }

    static void register(BankServer s) {
        // The person's requests (all types) dated FromDate..ToDate (Shamsi, inclusive).
        s.route("GET", "TransferRequest", r -> {
            JsonObject p = LoginApi.personOfFund(s, r, r.digits("Person_ID"));
            if (p == null) return s.error(r, LoginApi.NO_PERSON);
            LocalDate from, to;
            try {
                from = Dates.fromShamsi(r.param("FromDate", ""));
                to = Dates.fromShamsi(r.param("ToDate", ""));
            } catch (RuntimeException e) {
                return s.error(r, "Invalid date");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("transferRequests")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject a = s.account(BankServer.str(t, "tblAccount_ID"));
                if (!BankServer.str(a, "tblAccount__tblPerson_ID").equals(BankServer.str(p, "tblPerson_ID"))) continue;
                LocalDate d = Dates.fromShamsi(BankServer.str(t, "date"));
                if (!d.isBefore(from) && !d.isAfter(to)) rows.add(BankServer.pick(t, REQUEST_FIELDS));
            }
            return s.ok(r, rows);
        });

        // A new request from one of the fund's accounts, stored as sent (status 0, checking); the result is its id.
        s.route("POST", "TransferRequest", r -> {
            JsonObject t = r.jsonObject();
            JsonObject a = s.account(BankServer.str(t, "tblAccount_ID"));
            JsonObject p = a == null ? null : LoginApi.personOfFund(s, r, BankServer.str(a, "tblAccount__tblPerson_ID"));
            if (p == null) return s.wrap(r, "0", "Account not found");
            long amount;
            try {
                amount = Long.parseLong(BankServer.str(t, "amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) return s.wrap(r, "0", "Invalid amount");
            String id = s.nextId("transferRequests", "id");
            t.addProperty("id", id);
            t.addProperty("status", 0);
            s.list("transferRequests").add(t);
            return s.ok(r, id);
        });

        s.route("GET", "TransferRequest/GetTransferRequestBank", r -> {
            JsonObject f = s.fund(r.kind());
            if (f == null) return s.error(r, LoginApi.NO_FUND);
            return s.ok(r, f.has("bankAccounts") ? f.get("bankAccounts") : new JsonArray());
        });

        // One image (the first part with a file) of the request ID; the result is the new file's id.
        s.route("POST", "TransferRequest/AddFile", r -> {
            String requestId = r.digits("ID");
            if (s.find("transferRequests", "id", requestId) == null) return s.error(r, "Transfer request not found");
            Request.Part part = null;
            for (Request.Part x : r.parts()) if (x.filename != null && part == null) part = x;
            if (part == null || part.data.length == 0) return s.error(r, "No file");
            String id = s.nextId("transferFiles", "id");
            JsonObject file = new JsonObject();
            file.addProperty("id", id);
            file.addProperty("transferRequest_ID", requestId);
            file.addProperty("fileName", part.filename);
            file.addProperty("contentType", part.contentType == null ? "application/octet-stream" : part.contentType);
            file.addProperty("base64", Base64.getEncoder().encodeToString(part.data));
            s.list("transferFiles").add(file);
            return s.ok(r, id);
        });

        // The ids of the request's files.
        s.route("GET", "TransferRequest/GetFiles", r -> {
            JsonArray ids = new JsonArray();
            for (JsonObject f : s.where("transferFiles", "transferRequest_ID", r.digits("ID"))) ids.add(BankServer.str(f, "id"));
            return s.ok(r, ids);
        });

        // The file's bytes.
        s.route("GET", "TransferRequest/GetFile", r -> {
            JsonObject f = s.find("transferFiles", "id", r.digits("File_Id"));
            if (f == null) return Reply.text(404, "file not found");
            return Reply.bytes(BankServer.str(f, "contentType"), Base64.getDecoder().decode(BankServer.str(f, "base64")));
        });
    }
}
