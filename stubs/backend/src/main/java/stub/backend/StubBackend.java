// Stand-in backend for local runs and tests: one local HTTP server for the app's GraphQL content,
// its REST services (TV provider registration, entitlements, profile sign-in, progress, CDN
// decision, concurrency sessions, newsletters) and a placeholder stream. Sign-in works only through
// the registration code authorised at /stub/authorize; billing never pays, licence checks refuse.
package stub.backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Binds one HttpServer to the loopback address and loads the catalogue with {base} replaced by the
 * server's own address. Every request goes through route, which tries path patterns in a fixed
 * order; the first match wins, and a request that matches none gets a 404. Sign-in state is kept
 * in concurrent maps and sets that the handlers share: a registration or profile code becomes a
 * signed-in device or profile once /stub/authorize names it. Any exception in a handler becomes a
 * 500 carrying its text, and nothing is served until start is called.
 */
public final class StubBackend {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final HttpServer server;
    private final String base;
    private final Map<String, Object> catalogue;
    private final ContentGraph graph;
    /** Registration codes: code -> device id; authorised codes are in [authorised]. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Set<String> authorised = ConcurrentHashMap.newKeySet();
    /** Devices signed in with a TV provider. */
    private final Set<String> signedIn = ConcurrentHashMap.newKeySet();
    /** Profile sign-in codes (/ssa/activate): code -> device id; the devices whose code is authorised. */
    private final Map<String, String> profileCodes = new ConcurrentHashMap<>();
    private final Set<String> profiles = ConcurrentHashMap.newKeySet();
    /** Open stream sessions per subject. */
    private final Map<String, Set<String>> sessions = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        catalogue = JSON.readValue(resource("catalogue.json").replace("{base}", base), Map.class);
        graph = new ContentGraph(resource("schema.graphqls"), catalogue, new ConcurrentHashMap<>());
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    }

    public String start() { server.start(); return base; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        System.out.println("Stub backend listening on " + new StubBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8787).start());
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = StubBackend.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) throw new IOException("Missing resource " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            route(x);
        } catch (Exception e) {
            send(x, 500, Map.of("error", String.valueOf(e)));
        } finally {
            x.close();
        }
    }

    @SuppressWarnings("unchecked")
    private void route(HttpExchange x) throws Exception {
        String method = x.getRequestMethod(), path = x.getRequestURI().getPath();
        Map<String, String> q = form(x.getRequestURI().getRawQuery());
        byte[] body = x.getRequestBody().readAllBytes();
        Matcher m;
        if (method.equals("POST") && path.endsWith("/graphql")) {
            send(x, 200, graph.execute(JSON.readValue(body, Map.class)));
        } else if ((m = match("/media/([^/]+)/index\\.m3u8", path)) != null) {
            send(x, 200, "application/vnd.apple.mpegurl", Media.playlist().getBytes(StandardCharsets.UTF_8));
        } else if ((m = match("/media/([^/]+)/seg(\\d+)\\.ts", path)) != null && Integer.parseInt(m.group(2)) < Media.SEGMENTS) {
            send(x, 200, "video/mp2t", Media.segment(Integer.parseInt(m.group(2))));
        } else if (String.valueOf(x.getRequestURI().getRawQuery()).contains("format=redirect")) {
            // Signed video URL: redirect to the stream of the video named by the last path segment.
            x.getResponseHeaders().add("Location", base + "/media/" + path.substring(path.lastIndexOf('/') + 1) + "/index.m3u8");
            send(x, 302, Map.of());
        } else if (path.equals("/stub/authorize") && (codes.containsKey(q.getOrDefault("code", "")) || profileCodes.containsKey(q.getOrDefault("code", "")))) {
            authorised.add(q.get("code"));
            if (codes.containsKey(q.get("code"))) signedIn.add(codes.get(q.get("code")));
            else profiles.add(profileCodes.get(q.get("code")));
            send(x, 200, Map.of("authorized", q.get("code")));
        } else if (path.equals("/stub/minimumVersion") && q.containsKey("version")) {
            // The config's native.minimumVersion, which the app's forced-update check compares with its version code.
            ((Map<String, Object>) ((Map<String, Object>) catalogue.get("config")).get("native")).put("minimumVersion", q.get("version"));
            send(x, 200, Map.of("minimumVersion", q.get("version")));
        } else if ((m = match(".*/reggie/v1/[^/]+/regcode", path)) != null && method.equals("POST")) {
            Map<String, String> f = form(new String(body, StandardCharsets.UTF_8));
            String code = newCode();
            codes.put(code, f.getOrDefault("deviceId", ""));
            long ttl = Long.parseLong(f.getOrDefault("ttl", "1800"));
            send(x, 201, Map.of("code", code, "expires", System.currentTimeMillis() + ttl * 1000));
        } else if ((m = match(".*/reggie/v1/[^/]+/regcode/([^/]+)", path)) != null) {
            codes.remove(m.group(1));
            authorised.remove(m.group(1));
            send(x, 204, null);
        } else if (path.endsWith("/api/v1/checkauthn") || path.endsWith("/api/v1/authorize") || path.endsWith("/api/v1/tokens/authz")) {
            send(x, signedIn.contains(q.get("deviceId")) ? 200 : 403, Map.of());
        } else if (path.endsWith("/api/v1/tokens/authn")) {
            send(x, signedIn.contains(q.get("deviceId")) ? 200 : 404, Map.of("mvpd", mvpd().get("id")));
        } else if (path.endsWith("/api/v1/tokens/usermetadata")) {
            send(x, signedIn.contains(q.get("deviceId")) ? 200 : 404,
                    Map.of("data", Map.of("userId", "user-" + hash(q.get("deviceId")).substring(0, 12), "hbaStatus", "false")));
        } else if (path.endsWith("/api/v1/tokens/media")) {
            boolean in = signedIn.contains(q.get("deviceId"));
            send(x, in ? 200 : 403, Map.of("serializedToken", Base64.getEncoder().encodeToString(
                    (q.get("resource") + "|" + q.get("deviceId") + "|" + hash(q.get("resource") + q.get("deviceId"))).getBytes(StandardCharsets.UTF_8))));
        } else if (path.endsWith("/api/v1/logout")) {
            signedIn.remove(q.get("deviceId"));
            send(x, 204, null);
        } else if (match(".*/api/v1/config/[^/]+", path) != null) {
            send(x, 200, Map.of("requestor", Map.of("mvpds", Map.of("mvpd", catalogue.get("mvpds")))));
        } else if ((m = match(".*/v2/sessions/([^/]+)/([^/]+)(?:/([^/]+))?", path)) != null) {
            sessions(x, method, m.group(2), m.group(3));
        } else if (path.endsWith("/v2/cdns") || path.endsWith("/cdn/decision")) {
            cdns(x);
        } else if (path.endsWith("/newsletters")) {
            send(x, 200, Map.of("code", 200, "status", "ok", "data", Map.of(), "results", catalogue.get("newsletters")));
        } else if (path.endsWith("/newsletters/subscribe")) {
            Map<String, String> f = form(new String(body, StandardCharsets.UTF_8));
            send(x, 200, Map.of("status", "subscribed", "code", 200, "results", Map.of("email", f.getOrDefault("email", ""))));
        } else if (path.endsWith("/progress") && method.equals("POST")) {
            Map<String, String> f = form(new String(body, StandardCharsets.UTF_8));
            graph.progress.put(f.get("videoId"), Map.of("id", f.get("videoId"),
                    "position", Double.parseDouble(f.getOrDefault("position", "0")), "runtime", Double.parseDouble(f.getOrDefault("duration", "0"))));
            send(x, 200, Map.of());
        } else if (path.startsWith("/images/")) {
            // A plain grey 16:9 placeholder for every image URL of the catalogue.
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(Color.GRAY);
            graphics.fillRect(0, 0, 160, 90);
            ImageIO.write(image, "png", png);
            send(x, 200, "image/png", png.toByteArray());
        } else if (path.endsWith("/livetv/nowplaying")) {
            send(x, 200, Map.of("data", graph.nowPlaying(System.currentTimeMillis() / 1000)));
        } else if (path.endsWith("/merge")) {
            send(x, 200, Map.of());
        } else if (path.startsWith("/ssa/")) {
            ssa(x, path, q, body);
        } else if (path.startsWith("/entitlements/")) {
            entitlements(x, method, path.substring("/entitlements/".length()));
        } else {
            send(x, 404, Map.of("error", "No stub for " + method + " " + path));
        }
    }

    /** Concurrency monitoring: at most the catalogue's limit of open sessions per subject; more gives 409. */
    private void sessions(HttpExchange x, String method, String subject, String session) throws IOException {
        Set<String> open = sessions.computeIfAbsent(subject, s -> ConcurrentHashMap.newKeySet());
        int limit = ((Number) catalogue.getOrDefault("concurrencyLimit", 2)).intValue();
        ZonedDateTime now = ZonedDateTime.now();
        x.getResponseHeaders().add("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(now));
        if (session == null && method.equals("POST")) {
            if (open.size() >= limit) { send(x, 409, Map.of("message", "Too many streams: " + limit)); return; }
            String id = UUID.randomUUID().toString();
            open.add(id);
            x.getResponseHeaders().add("Location", id);
            x.getResponseHeaders().add("Expires", DateTimeFormatter.RFC_1123_DATE_TIME.format(now.plusMinutes(3)));
            send(x, 201, Map.of());
        } else if (session != null && !open.contains(session)) {
            send(x, 410, Map.of());
        } else if (method.equals("DELETE")) {
            open.remove(session);
            send(x, 204, null);
        } else {
            x.getResponseHeaders().add("Location", session);
            x.getResponseHeaders().add("Expires", DateTimeFormatter.RFC_1123_DATE_TIME.format(now.plusMinutes(3)));
            send(x, 200, Map.of());
        }
    }

    /** The CDN decision: the key must be the config's; each CDN carries a token signed from the request. */
    @SuppressWarnings("unchecked")
    private void cdns(HttpExchange x) throws Exception {
        Map<String, Object> cdn = (Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) catalogue.get("config")).get("vendor")).get("cdnDecision");
        String key = x.getRequestHeaders().getFirst("X-Api-Key");
        if (key != null && !key.equals(cdn.get("apiKey"))) { send(x, 401, Map.of()); return; }
        long window = System.currentTimeMillis() / 600_000;
        send(x, 200, Map.of("cdns", List.of(
                Map.of("name", "stub-primary", "custom", Map.of("cdn", "primary", "token", hash("primary" + window + key))),
                Map.of("name", "stub-backup", "custom", Map.of("cdn", "backup", "token", hash("backup" + window + key))))));
    }

    /**
     * Profile sign-in: /ssa/activate issues a new code for the posted device (its rdid); that code,
     * once authorised at /stub/authorize, signs its device in at /ssa/signin; others are refused.
     * Silent status (/ssa/status) confirms a posted uuid and signature of a signed-in device, else
     * answers a body without a user.
     */
    private void ssa(HttpExchange x, String path, Map<String, String> q, byte[] body) throws IOException {
        if (path.endsWith("/logout")) { send(x, 204, null); return; }
        if (path.endsWith("/activate")) {
            String device = String.valueOf(JSON.readValue(body, Map.class).get("rdid")), code = newCode();
            profileCodes.put(code, device);
            send(x, 200, Map.of("code", 200, "deviceId", device, "regcode", code));
            return;
        }
        String code = q.get("regcode");
        String device = code != null ? profileCodes.get(code) : null;
        boolean ok = code != null ? authorised.contains(code) : !signedIn.isEmpty();
        boolean status = path.endsWith("/status");
        if (status) {
            Map<?, ?> meta = body.length > 0 ? JSON.readValue(body, Map.class) : Map.of();
            device = profiles.stream().filter(d -> uid(d).equals(meta.get("uuid"))).findFirst().orElse(null);
            ok = device != null && hash("signature" + meta.get("uuid")).equals(meta.get("signature"));
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("code", ok ? 200 : 401);
        user.put("deviceId", device != null ? device : q.get("deviceId"));
        user.put("regcode", code);
        if (ok) {
            user.put("uid", uid(String.valueOf(user.get("deviceId"))));
            user.put("email", "viewer@localhost");
            user.put("firstName", "Viewer");
            user.put("signature", hash("signature" + user.get("uid")));
            user.put("signature_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        send(x, ok || status ? 200 : 401, user);
    }

    private static String newCode() {
        return Long.toString(Math.abs(new Random().nextLong()), 36).substring(0, 6).toUpperCase(Locale.ROOT);
    }

    private static String uid(String device) {
        return "user-" + hash(device).substring(0, 12);
    }

    /** Entitlements: no subscription is ever active; purchases and password sign-in are refused. */
    private void entitlements(HttpExchange x, String method, String rest) throws IOException {
        if (rest.equals("subscriptions") && method.equals("GET")) send(x, 200, Map.of("results", List.of()));
        else if (rest.startsWith("subscriptions/status/")) send(x, 200, Map.of("active", false, "status", "unpaid"));
        else if (rest.startsWith("subscriptions/") && method.equals("GET")) send(x, 404, Map.of("message", "No subscription"));
        else if (rest.startsWith("subscriptions/")) send(x, 402, Map.of("message", "Payment required"));
        else if (rest.equals("users/exist")) send(x, 200, Map.of("exist", false));
        else send(x, 401, Map.of("code", 401, "message", "Not signed in"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> mvpd() {
        return (Map<String, Object>) ((List<Object>) catalogue.get("mvpds")).get(0);
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static String hash(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange x, int status, Object json) throws IOException {
        send(x, status, "application/json", json == null ? null : JSON.writeValueAsBytes(json));
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        if (body != null) x.getResponseHeaders().add("Content-Type", type);
        x.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) x.getResponseBody().write(body);
    }
}
