// Stand-in for the fund's bank server (test support only, not part of the app): one HTTP request.
package bankserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A request as handlers see it. Parameter names are case-insensitive: query parameters,
 * form fields and SOAP properties all land in one map with lower-case keys.
 */
public class Request {
    public final String method;
    /** Normalized path: lower case, no trailing slash ("/" for the root). */
    public final String path;
    /** The path as sent (decoded, original case). */
    public final String rawPath;
    /** rawPath normalized like path but with its case kept. */
    final String casedPath;
    /** For a route registered as "prefix/*": what follows the prefix, original case, no leading slash. */
    String rest = "";
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    private final byte[] bytes;
    private List<Part> parts;

    Request(String method, String rawPath, String query, Map<String, String> headers, byte[] bytes) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.rawPath = rawPath;
        this.path = normalize(rawPath);
        this.casedPath = normalizeKeepCase(rawPath);
        for (Map.Entry<String, String> h : headers.entrySet()) this.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue());
        this.bytes = bytes == null ? new byte[0] : bytes;
        parseForm(query);
        String ct = header("content-type");
        if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) parseForm(body());
    }

    static String normalize(String p) { return normalizeKeepCase(p).toLowerCase(Locale.ROOT); }

    static String normalizeKeepCase(String p) {
        String s = (p == null ? "" : p).replaceAll("/+", "/");
        if (!s.startsWith("/")) s = "/" + s;
        while (s.length() > 1 && s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }

    private void parseForm(String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(decode(k).toLowerCase(Locale.ROOT), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A parameter by any spelling of its name (Sync/sync, UserName/username), or null. */
    public String param(String name) { return params.get(name.toLowerCase(Locale.ROOT)); }

    public String param(String name, String dflt) {
        String v = param(name);
        return v == null ? dflt : v;
    }

    /** The trimmed parameter with Persian digits mapped to Latin, "" when missing. */
    public String digits(String name) { return Dates.latinDigits(param(name, "")).trim(); }

    /** The fund kind sent ("kind" or "LoanKind"), "" when missing. */
    public String kind() { return param("kind", param("loankind", "")).trim(); }

    public Map<String, String> params() { return Collections.unmodifiableMap(params); }

    public String header(String name) { return headers.get(name.toLowerCase(Locale.ROOT)); }

    /** What follows the prefix of a "prefix/*" route (original case). */
    public String rest() { return rest; }

    public byte[] bytes() { return bytes; }

    public String body() { return new String(bytes, StandardCharsets.UTF_8); }

    /** The body parsed as JSON (JsonNull when empty). */
    public JsonElement json() { return new JsonParser().parse(body().isEmpty() ? "null" : body()); }

    public JsonObject jsonObject() {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** One part of a multipart/form-data body. */
    public static class Part {
        public final String name, filename, contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name; this.filename = filename; this.contentType = contentType; this.data = data;
        }
    }

    /** The parts of a multipart body (empty list for other bodies). Text parts also become params. */
    public List<Part> parts() {
        if (parts == null) parts = parseMultipart();
        return parts;
    }

    private List<Part> parseMultipart() {
        List<Part> out = new ArrayList<>();
        String ct = header("content-type");
        if (ct == null || !ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) return out;
        String boundary = null;
        for (String p : ct.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return out;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(bytes, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < bytes.length && bytes[start] == '-' && bytes[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(bytes, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(bytes, start, headEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null, type = null;
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) {
                    name = headerAttr(line, "name");
                    filename = headerAttr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            int end = next - 2; // CRLF before the boundary
            ByteArrayOutputStream d = new ByteArrayOutputStream();
            d.write(bytes, headEnd + 4, Math.max(0, end - headEnd - 4));
            Part part = new Part(name == null ? "" : name, filename, type, d.toByteArray());
            out.add(part);
            if (filename == null && name != null) params.putIfAbsent(name.toLowerCase(Locale.ROOT), new String(part.data, StandardCharsets.UTF_8));
            pos = next;
        }
        return out;
    }

    private static String headerAttr(String line, String attr) {
        for (String p : line.split(";")) {
            p = p.trim();
            int i = p.indexOf('=');
            if (i > 0 && p.substring(0, i).trim().equalsIgnoreCase(attr)) return p.substring(i + 1).trim().replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The first part with that name ("" for the app's unnamed image part), or null. */
    public Part part(String name) {
        for (Part p : parts()) if (p.name.equals(name)) return p;
        return null;
    }
}
