// Stand-in for the fund's bank server (test support only, not part of the app). It answers the
// app's REST, SOAP and ASMX-GET calls from its own data (bankdata.json), kept in memory.
package bankserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The bank server stand-in. Areas add their endpoints in their own class (XxxApi.register(this),
 * one line each in the constructor) with {@link #route}, {@link #soap}; handlers read and change
 * {@link #data()}; {@link #reset()} reloads bankdata.json.
 */
public class BankServer {

    /** A REST/other HTTP route. */
    public interface Handler { Reply handle(Request r) throws Exception; }

    /** An ASMX web method: answers both the SOAP POST and GET /MobileBankWebService.asmx/&lt;Method&gt;. */
    public interface SoapMethod { String call(Request r) throws Exception; }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    public static final String ASMX = "/mobilebankwebservice.asmx";
    static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, SoapMethod> soapMethods = new LinkedHashMap<>();
    private final List<String[]> outbox = new ArrayList<>();
    private final AtomicLong replyIds = new AtomicLong();
    private JsonObject data;
    private HttpServer http;
    private ExecutorService pool;
    private volatile boolean echoSms;

    private static BankServer shared;

    public BankServer() {
        LoginApi.register(this);
        HomeApi.register(this);
        TurnoverApi.register(this);
        LoanApi.register(this);
        TransferApi.register(this);
        RemittanceApi.register(this);
        ChatApi.register(this);
        MainApi.register(this);
        reset();
    }

    // ---------------------------------------------------------------- life cycle

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public synchronized BankServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bankserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    /** One server per JVM on a free port; sets System property hamrahbank.server to its url(). */
    public static synchronized BankServer shared() {
        if (shared == null) {
            BankServer s = new BankServer();
            // Started from a daemon thread, so the HTTP dispatcher thread is a daemon too and
            // does not keep the test JVM alive.
            Throwable[] err = new Throwable[1];
            Thread t = new Thread(() -> {
                try {
                    s.start(0);
                } catch (Throwable e) {
                    err[0] = e;
                }
            });
            t.setDaemon(true);
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (err[0] != null) throw new IllegalStateException("bank server did not start", err[0]);
            shared = s;
            System.setProperty("hamrahbank.server", s.url());
        }
        return shared;
    }

    /** Runs it alone: java bankserver.BankServer [port] (default 8080). SMS texts are printed. */
    public static void main(String[] args) throws IOException {
        BankServer s = new BankServer();
        s.echoSms = true;
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Bank server stand-in at " + s.url() + " (sent SMS: " + s.url() + "/stand-in/sms)");
    }

    /** Reloads bankdata.json (relative dates made real) and clears the SMS outbox. */
    public synchronized void reset() {
        try (Reader r = new InputStreamReader(openData(), StandardCharsets.UTF_8)) {
            data = Dates.expand(new JsonParser().parse(r)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read bankdata.json", e);
        }
        outbox.clear();
    }

    private static InputStream openData() throws IOException {
        InputStream in = BankServer.class.getResourceAsStream("/bankdata.json");
        if (in != null) return in;
        for (String p : new String[]{System.getProperty("bankserver.data", ""), "stubs/bankserver/bankdata.json", "bankdata.json", "../bankdata.json"}) {
            Path f = Paths.get(p);
            if (!p.isEmpty() && Files.isRegularFile(f)) return Files.newInputStream(f);
        }
        throw new IOException("bankdata.json not on the class path (set -Dbankserver.data=<file>)");
    }

    // ---------------------------------------------------------------- registration

    /**
     * Adds a route. Path case and a leading/trailing slash do not matter; a path ending in "/*"
     * matches everything under it (Request.rest() gives the remainder). Returns the route's
     * previous handler, if any.
     */
    public Handler route(String method, String path, Handler h) {
        return routes.put(method.toUpperCase(Locale.ROOT) + " " + Request.normalize(path), h);
    }

    /** Adds an ASMX web method by name (case-insensitive). */
    public void soap(String method, SoapMethod m) {
        soapMethods.put(method.toLowerCase(Locale.ROOT), m);
    }

    // ---------------------------------------------------------------- data

    /** The whole data tree (bankdata.json after reset(), with all changes since). */
    public synchronized JsonObject data() { return data; }

    /** A top-level array of the data, created empty when missing (e.g. list("persons")). */
    public synchronized JsonArray list(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The objects of a top-level array whose field equals value (compared as text, trimmed). */
    public synchronized List<JsonObject> where(String list, String field, String value) {
        return where(list(list), field, value);
    }

    public static List<JsonObject> where(JsonArray a, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject() && str(e.getAsJsonObject(), field).equals(value == null ? null : value.trim())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first object of a top-level array whose field equals value, or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        List<JsonObject> l = where(list, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** One more than the largest numeric id in that field of the list, as text. */
    public synchronized String nextId(String list, String idField) {
        long max = 0;
        for (JsonElement e : list(list)) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), idField)));
            } catch (RuntimeException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** The fund with that id (kind), or null. */
    public JsonObject fund(String kind) { return find("funds", "id", kind); }

    /** A fund setting (key case-insensitive), or null when the fund or the key is unknown. */
    public synchronized String setting(String kind, String key) {
        JsonObject f = fund(kind);
        if (f == null || !f.has("settings")) return null;
        for (Map.Entry<String, JsonElement> e : f.getAsJsonObject("settings").entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue().isJsonNull() ? null : e.getValue().getAsString();
        }
        return null;
    }

    /** The person with that tblPerson_ID, or null. */
    public JsonObject person(String id) { return find("persons", "tblPerson_ID", id); }

    /** The account with that tblAccount_ID, or null. */
    public JsonObject account(String id) { return find("accounts", "tblAccount_ID", id); }

    /** A field as text ("" when missing or null). */
    public static String str(JsonObject o, String field) {
        if (o == null) return "";
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** A copy of just these fields (missing ones as null): a reply row in the app's model shape. */
    public static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.add(f, src != null && src.has(f) ? src.get(f).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    // ---------------------------------------------------------------- SMS gateway

    /** "Sends" an SMS: it is kept in the outbox (and printed when run alone). */
    public synchronized void sendSms(String number, String text) {
        outbox.add(new String[]{number, text});
        if (echoSms) System.out.println("SMS to " + number + ": " + text);
    }

    /** Every SMS sent since the last reset(), oldest first: {number, text}. */
    public synchronized List<String[]> smsOutbox() { return new ArrayList<>(outbox); }

    /** The text of the last SMS to that number, or null. */
    public synchronized String lastSms(String number) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i)[0].equals(number)) return outbox.get(i)[1];
        return null;
    }

    // ---------------------------------------------------------------- JSON wrapper

    /** {"id","dateTime","status","kind","error","result"} with a result (String, number, JsonElement, …). */
    public Reply ok(Request r, Object result) { return wrap(r, result, ""); }

    /** The wrapper with result null and this error text. */
    public Reply error(Request r, String error) { return wrap(r, null, error); }

    public Reply wrap(Request r, Object result, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(replyIds.incrementAndGet()));
        o.addProperty("dateTime", Dates.nowIso());
        o.addProperty("status", error == null || error.isEmpty() ? "ok" : "error");
        o.addProperty("kind", r.kind());
        o.addProperty("error", error);
        o.add("result", result == null ? JsonNull.INSTANCE : result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- dispatch

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(), headers, body);
            synchronized (this) {
                reply = dispatch(r);
            }
        } catch (Exception e) {
            reply = Reply.text(500, "stand-in error: " + e);
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(reply.body);
        }
    }

    Reply dispatch(Request r) throws Exception {
        String m = r.method.equals("HEAD") ? "GET" : r.method;
        if (r.path.equals(ASMX) && m.equals("POST")) return soapCall(r);
        if (r.path.startsWith(ASMX + "/")) return asmxGet(r);
        if (r.path.equals("/stand-in/sms")) return Reply.json(GSON.toJsonTree(outbox));
        Handler h = routes.get(m + " " + r.path);
        if (h == null) {
            String best = null;
            for (String k : routes.keySet()) {
                if (!k.endsWith("/*") || !k.startsWith(m + " ")) continue;
                String prefix = k.substring(m.length() + 1, k.length() - 1);
                if ((r.path + "/").startsWith(prefix) && (best == null || k.length() > best.length())) best = k;
            }
            if (best != null) {
                h = routes.get(best);
                int n = best.length() - m.length() - 2; // the prefix with its trailing "/"
                r.rest = r.casedPath.length() > n ? r.casedPath.substring(n) : "";
            }
        }
        if (h != null) return h.handle(r);
        for (String k : routes.keySet()) {
            if (k.substring(k.indexOf(' ') + 1).equals(r.path)) return Reply.text(405, "method not allowed");
        }
        return Reply.text(404, "not found: " + r.rawPath);
    }

    private Reply asmxGet(Request r) throws Exception {
        String name = r.rawPath.substring(r.rawPath.toLowerCase(Locale.ROOT).indexOf(".asmx/") + 6).replace("/", "");
        SoapMethod sm = soapMethods.get(name.toLowerCase(Locale.ROOT));
        if (sm == null) return Reply.text(500, "Request format is unrecognized for URL unexpectedly ending in '/" + name + "'.");
        String v = sm.call(r);
        return Reply.xml(200, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">" + esc(v) + "</string>");
    }

    private Reply soapCall(Request r) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(r.bytes()));
        Element body = null;
        NodeList bodies = doc.getElementsByTagNameNS("*", "Body");
        if (bodies.getLength() > 0) body = (Element) bodies.item(0);
        Element call = body == null ? null : firstElement(body);
        String name = call != null ? call.getLocalName() : null;
        if (name == null) {
            String action = r.header("SOAPAction");
            name = action == null ? "" : action.replace("\"", "").replaceAll(".*/", "");
        }
        if (call != null) {
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) r.params.put(n.getLocalName().toLowerCase(Locale.ROOT), n.getTextContent());
            }
        }
        SoapMethod sm = soapMethods.get(name.toLowerCase(Locale.ROOT));
        if (sm == null) {
            return Reply.xml(500, envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown method "
                    + esc(name) + "</faultstring></soap:Fault>"));
        }
        String v = sm.call(r);
        return Reply.xml(200, envelope("<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + esc(v)
                + "</" + name + "Result></" + name + "Response>"));
    }

    private static Element firstElement(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        return null;
    }

    private static String envelope(String inner) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP11
                + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + inner + "</soap:Body></soap:Envelope>";
    }

    /** XML text escaping. */
    public static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
