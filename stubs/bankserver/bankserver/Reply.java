// Stand-in for the fund's bank server (test support only, not part of the app): one HTTP reply.
package bankserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** What a route answers: status, content type, body bytes and optional extra headers. */
public class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body == null ? new byte[0] : body;
    }

    public static Reply json(JsonElement e) { return json(BankServer.GSON.toJson(e)); }

    public static Reply json(String json) {
        return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(String s) { return text(200, s); }

    public static Reply text(int status, String s) {
        return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String s) {
        return new Reply(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply xml(int status, String s) {
        return new Reply(status, "text/xml; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] data) { return new Reply(200, contentType, data); }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
