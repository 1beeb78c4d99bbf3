// Stand-in for the fund's bank server (test support only, not part of the app): the endpoints of
// the chat with the fund (shared/notes/g6-remittance.md).
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * chatMessages rows (GetMessageresultlist's fields): type "0" from the person, "1" from the fund;
 * seen "true"/"false". Add/Edit/Delete take a GetSendMessage body (Id, Message, File ...).
 */
final class ChatApi {

    static final String[] FIELDS = {"id", "tblPerson_Id", "message", "type", "systemDate", "seen", "file", "date"};

    private ChatApi() {
    }

    static void register(BankServer s) {
        // Newest first, page 1-based.
        s.route("GET", "chat/Get", r -> {
            List<JsonObject> all = messages(s, r);
            if (all == null) return s.error(r, LoginApi.NO_PERSON);
            int page, count;
            try {
                page = Integer.parseInt(r.digits("page"));
                count = Integer.parseInt(r.digits("count"));
            } catch (NumberFormatException e) {
                return s.error(r, "page and count must be numbers");
            }
            all.sort(Comparator.comparing((JsonObject m) -> BankServer.str(m, "systemDate"))
                    .thenComparing(m -> Long.parseLong(BankServer.str(m, "id"))).reversed());
            JsonArray rows = new JsonArray();
            for (int i = Math.max(0, (page - 1) * count); i < all.size() && i < page * count; i++) {
                rows.add(BankServer.pick(all.get(i), FIELDS));
            }
            return s.ok(r, rows);
        });

        s.route("GET", "chat/GetCount", r -> {
            List<JsonObject> all = messages(s, r);
            return all == null ? s.error(r, LoginApi.NO_PERSON) : s.ok(r, String.valueOf(all.size()));
        });

        // The fund's messages the person has not seen.
        s.route("GET", "chat/GetCountNORead", r -> {
            List<JsonObject> all = messages(s, r);
            if (all == null) return s.error(r, LoginApi.NO_PERSON);
            int n = 0;
            for (JsonObject m : all) {
                if (BankServer.str(m, "type").equals("1") && BankServer.str(m, "seen").equalsIgnoreCase("false")) n++;
            }
            return s.ok(r, String.valueOf(n));
        });

        s.route("POST", "chat/Add", r -> {
            if (messages(s, r) == null) return s.error(r, LoginApi.NO_PERSON);
            JsonObject b = r.jsonObject();
            String text = BankServer.str(b, "Message");
            if (text.isEmpty()) return s.error(r, "Message is empty");
            JsonObject m = new JsonObject();
            m.addProperty("id", s.nextId("chatMessages", "id"));
            m.addProperty("tblPerson_Id", r.digits("person_id"));
            m.addProperty("message", text);
            m.addProperty("type", "0");
            m.addProperty("systemDate", Dates.nowIso());
            m.addProperty("seen", "false");
            m.addProperty("file", BankServer.str(b, "File"));
            m.addProperty("date", Dates.todayShamsi());
            s.list("chatMessages").add(m);
            return s.ok(r, BankServer.str(m, "id"));
        });

        s.route("POST", "chat/Edit", r -> {
            JsonObject m = own(s, r);
            String text = BankServer.str(r.jsonObject(), "Message");
            if (m == null || text.isEmpty()) return s.wrap(r, "false", m == null ? "Message not found" : "Message is empty");
            m.addProperty("message", text);
            return s.ok(r, "true");
        });

        s.route("POST", "chat/Delete", r -> {
            JsonObject m = own(s, r);
            if (m == null) return s.wrap(r, "false", "Message not found");
            s.list("chatMessages").remove(m);
            return s.ok(r, "true");
        });

        // By message id only: a message of a person of the request's fund.
        s.route("POST", "chat/UpdateSeen", r -> {
            JsonObject m = s.find("chatMessages", "id", r.digits("Id"));
            if (m == null || LoginApi.personOfFund(s, r, BankServer.str(m, "tblPerson_Id")) == null) {
                return s.wrap(r, "false", "Message not found");
            }
            m.addProperty("seen", "true");
            return s.ok(r, "true");
        });
    }

    /** The messages of the request's person_id, or null when that is no person of the fund. */
    private static List<JsonObject> messages(BankServer s, Request r) {
        String id = r.digits("person_id");
        if (LoginApi.personOfFund(s, r, id) == null) return null;
        return new ArrayList<>(s.where("chatMessages", "tblPerson_Id", id));
    }

    /** The body's message (Id) if it is one the request's person sent, else null. */
    private static JsonObject own(BankServer s, Request r) {
        List<JsonObject> mine = messages(s, r);
        if (mine == null) return null;
        String id = BankServer.str(r.jsonObject(), "Id");
        for (JsonObject m : mine) {
            if (BankServer.str(m, "id").equals(id) && BankServer.str(m, "type").equals("0")) return m;
        }
        return null;
    }
}
