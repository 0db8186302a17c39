// Stands in for the app's own HTTP API server (the Retrofit interfaces in com.lanlatra.xlabel.api,
// under <base>/api/v2/) and for the Aliyun OSS file store with its CDN, neither of which can be had
// here. Serves only the paths the app calls, on 127.0.0.1, doing the work itself: templates, share
// sessions and cloud files are kept per user (the accessToken header), fonts and logos come from a
// data folder (stubs/server-data), objects put by the OSS SDK are kept and served back.
// Point the app at it with -Dxlabel.server=http://127.0.0.1:<port> (an IP, so the OSS SDK uses
// path-style object URLs: /<bucket>/<key>).
package com.lanlatra.xlabel.standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XlabelServer {

    static final String API = "/api/v2/";
    static final long CREDENTIAL_LIFETIME_MS = 60 * 60 * 1000L;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final File dataDir;
    private final JsonArray fonts;
    private final JsonArray logoKinds;
    private final Map<String, byte[]> fontFiles = new HashMap<>();

    // state, guarded by this
    private final Map<Long, Template> templates = new LinkedHashMap<>();
    private final Map<String, String> shareSessions = new HashMap<>();
    private final Map<Long, CloudFile> cloudFiles = new LinkedHashMap<>();
    private final Map<String, Credential> credentials = new HashMap<>();
    private final Map<String, StoredObject> objects = new HashMap<>();
    private long nextTemplateId = 1;
    private long nextFileId = 1;

    private HttpServer http;
    private ExecutorService executor;

    static class Template {
        long id;
        String user;
        Map<String, String> fields;
    }

    static class CloudFile {
        long id;
        String user;
        String name;
        String url;
        int type;
        String createTime;
    }

    static class Credential {
        String user;
        String secret;
        String securityToken;
        long expires;
    }

    static class StoredObject {
        byte[] bytes;
        String contentType;
        String etag;
    }

    /** Reads fonts.json and logos.json of the data folder and copies each font's source file under its data name. */
    public XlabelServer(File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        fonts = JsonParser.parseString(read(new File(this.dataDir, "fonts.json"))).getAsJsonArray();
        logoKinds = JsonParser.parseString(read(new File(this.dataDir, "logos.json"))).getAsJsonArray();
        for (JsonElement e : fonts) {
            JsonObject font = e.getAsJsonObject();
            File source = new File(font.get("source").getAsString());
            if (source.isFile()) {
                fontFiles.put(font.get("file").getAsString(), Files.readAllBytes(source.toPath()));
            } else {
                System.err.println("xlabel server: font source missing: " + source);
            }
        }
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with the given data folder. */
    public static XlabelServer start(int port, File dataDir) throws IOException {
        XlabelServer server = new XlabelServer(dataDir);
        server.listen(port);
        return server;
    }

    /** Starts a server with the data folder of xlabel.server.data, or stubs/server-data. */
    public static XlabelServer start(int port) throws IOException {
        return start(port, new File(System.getProperty("xlabel.server.data", "stubs/server-data")));
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the app's xlabel.server setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** java ... XlabelServer PORT [DATA_DIR] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8888;
        XlabelServer server = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("xlabel server on " + server.getBaseUrl() + " (data " + server.dataDir + ")");
        System.out.println("run the app with -Dxlabel.server=" + server.getBaseUrl());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith(API)) {
                api(ex, path.substring(API.length()));
            } else if ("PUT".equals(method)) {
                putObject(ex, path);
            } else if ("GET".equals(method)) {
                getFile(ex, path);
            } else {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String route) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = contentType.startsWith("application/x-www-form-urlencoded")
                ? parseForm(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
        String user = ex.getRequestHeaders().getFirst("accessToken");
        JsonObject reply;
        switch (route) {
            case "font/getFont":
                reply = fontList();
                break;
            case "logo/getLogoKindList":
                reply = logoKindList(intOf(form, "language", 2), hostUrl(ex));
                break;
            case "logo/getLogoPage":
                reply = logoPage(intOf(form, "language", 2), intOf(form, "logoKindId", 0),
                        intOf(form, "pageNumber", 1), intOf(form, "pageSize", 10), hostUrl(ex));
                break;
            case "oss/getAssumeRole":
                reply = user == null ? notLoggedIn() : assumeRole(user);
                break;
            case "templet/addTemplet":
                reply = user == null ? notLoggedIn() : saveTemplate(user, null, form);
                break;
            case "templet/updateTemplet":
                reply = user == null ? notLoggedIn() : saveTemplate(user, form.get("id"), form);
                break;
            case "templet/getShareSessionByTemplateString":
                reply = user == null ? notLoggedIn() : shareSession(new String(body, StandardCharsets.UTF_8));
                break;
            case "cloudfile/list":
                reply = user == null ? notLoggedIn() : fileList(user, ok());
                break;
            case "cloudfile/upload":
                reply = user == null ? notLoggedIn() : fileUpload(user, form);
                break;
            case "cloudfile/delete":
                reply = user == null ? notLoggedIn() : fileDelete(user, form.get("id"));
                break;
            default:
                send(ex, 404, "text/plain", ("no such api: " + route).getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- fonts and logos

    private JsonObject fontList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : fonts) {
            JsonObject font = e.getAsJsonObject().deepCopy();
            String file = font.remove("file").getAsString();
            font.remove("source");
            // relative: the app puts its base URL in front
            font.addProperty("fontUrl", "/fonts/" + file);
            list.add(font);
        }
        JsonObject reply = ok();
        reply.add("list", list);
        return reply;
    }

    private static String kindName(JsonObject kind, int language) {
        JsonObject names = kind.getAsJsonObject("names");
        JsonElement name = names.get(String.valueOf(language));
        return (name != null ? name : names.get("2")).getAsString();
    }

    private JsonObject logoKindList(int language, String host) {
        JsonArray items = new JsonArray();
        for (JsonElement e : logoKinds) {
            JsonObject kind = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("logoKindId", kind.get("logoKindId").getAsInt());
            item.addProperty("logoKindName", kindName(kind, language));
            JsonArray logos = kind.getAsJsonArray("logos");
            if (logos.size() > 0) {
                item.addProperty("logoImg", host + "/" + logos.get(0).getAsJsonObject().get("file").getAsString());
            }
            items.add(item);
        }
        JsonObject reply = ok();
        reply.add("items", items);
        return reply;
    }

    private JsonObject logoPage(int language, int logoKindId, int pageNumber, int pageSize, String host) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : logoKinds) {
            JsonObject kind = e.getAsJsonObject();
            if (kind.get("logoKindId").getAsInt() != logoKindId) continue;
            for (JsonElement l : kind.getAsJsonArray("logos")) {
                JsonObject logo = l.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("logoId", logo.get("logoId").getAsInt());
                item.addProperty("logoKindId", logoKindId);
                item.addProperty("logoKindName", kindName(kind, language));
                // absolute: the editors download images whose address starts with http
                item.addProperty("logoImg", host + "/" + logo.get("file").getAsString());
                all.add(item);
            }
        }
        int size = Math.max(1, pageSize);
        int number = Math.max(1, pageNumber);
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNumber", number);
        page.addProperty("pageSize", size);
        page.addProperty("totalRow", all.size());
        page.addProperty("totalPage", (all.size() + size - 1) / size);
        page.add("list", list);
        JsonObject reply = ok();
        reply.add("page", page);
        return reply;
    }

    // ---------------------------------------------------------------- templates and sharing

    private synchronized JsonObject saveTemplate(String user, String id, Map<String, String> form) {
        String name = String.valueOf(form.get("name"));
        Template template;
        if (id == null) {
            template = new Template();
            template.user = user;
        } else {
            template = templates.get(parseLong(id));
            if (template == null || !template.user.equals(user)) {
                return fail(5002, "No such template: " + id);
            }
        }
        for (Template other : templates.values()) {
            if (other != template && other.user.equals(user) && name.equals(other.fields.get("name"))) {
                return fail(5001, "A template named " + name + " already exists");
            }
        }
        Map<String, String> fields = new LinkedHashMap<>(form);
        fields.remove("id");
        template.fields = fields;
        if (id == null) {
            template.id = nextTemplateId++;
            templates.put(template.id, template);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", template.id);
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /** Keeps the template string under a share password; the same string gets the same password. */
    private synchronized JsonObject shareSession(String templateJson) {
        String normalized = gson.toJson(JsonParser.parseString(templateJson));
        String password = null;
        for (Map.Entry<String, String> e : shareSessions.entrySet()) {
            if (e.getValue().equals(normalized)) password = e.getKey();
        }
        if (password == null) {
            String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            do {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 8; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
                password = sb.toString();
            } while (shareSessions.containsKey(password));
            shareSessions.put(password, normalized);
        }
        JsonObject reply = ok();
        reply.addProperty("data", password);
        return reply;
    }

    /** The fields of the templates a user (accessToken) has saved, by template id. */
    public synchronized Map<Long, Map<String, String>> getTemplates(String user) {
        Map<Long, Map<String, String>> result = new LinkedHashMap<>();
        for (Template t : templates.values()) {
            if (t.user.equals(user)) result.put(t.id, new LinkedHashMap<>(t.fields));
        }
        return result;
    }

    /** The template string stored under a share password, or null. */
    public synchronized String getSharedTemplate(String password) {
        return shareSessions.get(password);
    }

    // ---------------------------------------------------------------- cloud files

    private synchronized JsonObject fileList(String user, JsonObject reply) {
        JsonArray list = new JsonArray();
        for (CloudFile f : cloudFiles.values()) {
            if (!f.user.equals(user)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", f.id);
            item.addProperty("name", f.name);
            item.addProperty("url", f.url);
            item.addProperty("type", f.type);
            item.addProperty("createTime", f.createTime);
            list.add(item);
        }
        reply.add("list", list);
        return reply;
    }

    /** override absent: a name already there is refused (5003); "1" replaces that file; "0" keeps both. */
    private synchronized JsonObject fileUpload(String user, Map<String, String> form) {
        String name = String.valueOf(form.get("name"));
        int type = intOf(form, "type", 0);
        String override = form.get("override");
        CloudFile existing = null;
        for (CloudFile f : cloudFiles.values()) {
            if (f.user.equals(user) && f.type == type && f.name.equals(name)) existing = f;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (existing != null && override == null) {
            return fail(5003, "A file named " + name + " already exists");
        }
        if (existing != null && "1".equals(override)) {
            existing.url = form.get("url");
            existing.createTime = now;
        } else {
            CloudFile f = new CloudFile();
            f.id = nextFileId++;
            f.user = user;
            f.name = name;
            f.url = form.get("url");
            f.type = type;
            f.createTime = now;
            cloudFiles.put(f.id, f);
        }
        return fileList(user, ok());
    }

    private synchronized JsonObject fileDelete(String user, String ids) {
        int deleted = 0;
        for (String id : String.valueOf(ids).split(",")) {
            CloudFile f = cloudFiles.get(parseLong(id.trim()));
            if (f != null && f.user.equals(user)) {
                cloudFiles.remove(f.id);
                deleted++;
            }
        }
        return deleted == 0 ? fail(5004, "No such file: " + ids) : ok();
    }

    // ---------------------------------------------------------------- file store (OSS) and static files

    private synchronized JsonObject assumeRole(String user) {
        Credential c = new Credential();
        c.user = user;
        c.secret = UUID.randomUUID().toString().replace("-", "");
        c.securityToken = UUID.randomUUID().toString() + UUID.randomUUID().toString();
        c.expires = System.currentTimeMillis() + CREDENTIAL_LIFETIME_MS;
        String keyId = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        credentials.put(keyId, c);
        JsonObject data = new JsonObject();
        data.addProperty("statusCode", "200");
        data.addProperty("accessKeyId", keyId);
        data.addProperty("accessKeySecret", c.secret);
        data.addProperty("securityToken", c.securityToken);
        data.addProperty("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(c.expires)));
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /** An OSS PutObject: "Authorization: OSS keyId:signature" with the security token of that key. */
    private void putObject(HttpExchange ex, String path) throws IOException {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
        // Only the key id before the colon is read from the Authorization header, and the
        // signature after it is never checked. Aliyun OSS, by contrast, recomputes the signature
        // with that key's secret and refuses the request when the two differ.
        String keyId = auth.startsWith("OSS ") && auth.indexOf(':') > 0 ? auth.substring(4, auth.indexOf(':')) : "";
        byte[] body = readAll(ex.getRequestBody());
        String error = null;
        synchronized (this) {
            Credential c = credentials.get(keyId);
            if (c == null) {
                error = "InvalidAccessKeyId";
            } else if (c.expires < System.currentTimeMillis()) {
                error = "SecurityTokenExpired";
            } else if (!c.securityToken.equals(token)) {
                error = "InvalidSecurityToken";
            } else {
                StoredObject o = new StoredObject();
                o.bytes = body;
                o.contentType = ex.getRequestHeaders().getFirst("Content-Type");
                o.etag = "\"" + md5(body) + "\"";
                // Any bucket named in the path is accepted, and its object is stored under the
                // full path. Aliyun OSS instead answers NoSuchBucket when the bucket does not
                // exist.
                objects.put(path, o);
                ex.getResponseHeaders().set("ETag", o.etag);
            }
        }
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        if (error == null) {
            send(ex, 200, null, new byte[0]);
        } else {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + error + "</Code><Message>" + error
                    + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>";
            send(ex, 403, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Objects by their path (/bucket/key) or, as the CDN in front of the store, by /key; fonts; files of the data folder. */
    private void getFile(HttpExchange ex, String path) throws IOException {
        StoredObject o;
        synchronized (this) {
            o = objects.get(path);
            if (o == null) {
                for (Map.Entry<String, StoredObject> e : objects.entrySet()) {
                    String key = e.getKey();
                    int slash = key.indexOf('/', 1);
                    if (slash > 0 && key.substring(slash).equals(path)) o = e.getValue();
                }
            }
        }
        if (o != null) {
            ex.getResponseHeaders().set("ETag", o.etag);
            send(ex, 200, o.contentType != null ? o.contentType : "application/octet-stream", o.bytes);
            return;
        }
        if (path.startsWith("/fonts/") && fontFiles.containsKey(path.substring(7))) {
            send(ex, 200, "font/ttf", fontFiles.get(path.substring(7)));
            return;
        }
        Path file = dataDir.toPath().resolve(path.substring(1)).normalize();
        if (file.startsWith(dataDir.toPath()) && Files.isRegularFile(file)) {
            String name = file.getFileName().toString();
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".json") ? "application/json" : "application/octet-stream";
            send(ex, 200, type, Files.readAllBytes(file));
            return;
        }
        send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "success");
        return reply;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** The code the app's workers take for a missing or expired session. */
    private static JsonObject notLoggedIn() {
        return fail(10001, "Please log in");
    }

    private static String hostUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.put(key, value);
        }
        return form;
    }

    private static int intOf(Map<String, String> form, String key, int otherwise) {
        try {
            return Integer.parseInt(form.get(key).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
